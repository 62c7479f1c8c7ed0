/*
 * Declares a reduced success screen with the same four signatures that IDPPSuccessView also
 * carries: login navigation, help, calling and finish-later dialogs.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.mobile.core.mvp.IView;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;

public interface IDppLabReportSuccessView extends IView {
    void NavigateToLoginView();

    void ShowHelpInfoDialog(IDialogAttributes dialogAttributes);

    void CallTheNumber(String phoneNumber);

    void ShowFinishLaterAlertDialog(IDialogAttributes computedFinishLaterAlertDialog);
}
