/*
 * Declares the contract that a view for connecting a peripheral implements, extending IView. Seven
 * of its nine methods are void commands. The other two return values the caller reads back: a
 * BaseController and a boolean pairing flag.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.mobile.core.mvp.IView;
import com.selritra.mobile.diabetes.controllers.BaseController;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;

public interface IBelnovelConnectPeripheralView extends IView {
    BaseController GetBaseController();

    void NavigateToPreviousView();

    void ShowNoMeterFoundDialog(IDialogAttributes dialog);

    boolean IsOTRMeterPaired();

    void ShowPhoneBluetoothTurnOnOption();

    void NavigateToDataSyncingScreen();

    void ShowPairingScreen();

    void PairPeripheral();

    /**
     * The title comes first and the instructions second; both are plain strings, so swapped
     * arguments would still compile.
     */
    void ShowPairingInstructionScreen(String categoryTitle, String instructions);
}
