/*
 * Drives the screen side of pairing a new scale: starting a session, loading, bluetooth checks,
 * help and finish-later dialogs, dialing a number, and moving to the pair-scale step. Every member
 * returns void.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.mobile.core.mvp.IView;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.sync.dtos.DeviceDTO;

public interface IPairNewScaleView extends IView {
    /**
     * Three Strings come before the boolean, user id, access token and org id in that order, so a
     * swap still compiles.
     */
    public void StartBelnovelSession(String UserID, String AccessToken, String OrgId, boolean NewUser);

    void ShowLoadingView(String pairingwithvalidicmobile);

    void HideLoadingView();

    void CheckForPhoneBluetoothStatus();

    void ShowPhoneBluetoothTurnOnOption();

    public void NavigateToLoginView();

    void ShowFinishLaterAlertDialog(IDialogAttributes attribute);

    void ShowHelpInfoDialog(IDialogAttributes attribute);

    void CallTheNumber(String number);

    /**
     * Carries the device and an int step index along with the type into the next pairing screen.
     */
    void NavigateToPairScaleScreen(int type, DeviceDTO oDevice, int currentStep);
}
