/*
 * Declares the contract for a splash screen, extending ILaunchFlowHostView. It takes image bytes,
 * a display duration as an int, and a warning dialog with an int x position.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.mobile.diabetes.feedback.IDialogAttributes;

public interface ISplashView extends ILaunchFlowHostView {
    void SetImage(byte[] data);

    void ShowSplashScreenViewForDuration(int duration);

    void CloseApplication();

    void ShowPrivateScreenWarning(IDialogAttributes dialogAttributes,int xPosition);

    void CheckForBluestoothPermisssionAndInitOmron();
}
