/*
 * Declares the PIN input screen's contract: labels and error messages, the re-entry field, the
 * fingerprint switch, keyboard and progress overlay, dialogs, and navigation. Most visual states
 * come as Show/Hide or Enable/Disable pairs, so each state that is set must later be reset through
 * its counterpart. IsEnableTouchIdChecked is the one query, letting the caller read the switch
 * before acting on it.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.mobile.core.mvp.IView;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;

public interface IPinInputView extends IView {
    void ShowHomeView();

    void ShowSignUpSuccessfulLabel();

    /**
     * Receives the activated program as an int id rather than a name.
     */
    void ShowActivationSuccessfulView(int activatedProgramId);

    void HideBadPinLabel();

    void ShowSettingsChangePinDoneDialog(IDialogAttributes changePinCompletedParameter);

    void HidePinMismatchErrorMessage();

    void ShowBadPinLabel(String badPin);

    void SetForgotPinLabel(String text);

    void ShowForgotPinLabel();

    void HideForgotPinLabel();

    void ShowSettingsView();

    void SetPinMismatchErrorMessage(String text);

    boolean IsEnableTouchIdChecked();

    void ChangeVisibilityOfEnableTouchId(boolean visible);

    void ChangeVisibilityOfFingerPrintImage(boolean enabled);

    /**
     * The re-entry label, field and dividers are hidden or shown together by one call each, not
     * individually.
     */
    void HideReEntryLabel_Field_And_Dividers();

    void ShowReEntryLabel_Field_And_Dividers();

    void ClearEnterAndReEnterFieldsAndSetFocusToEnterField();

    void ClearPinReEntryEditTextFieldAndSetFocus();

    void EnableOrDisableFingerPrintTouchIdSwitch(boolean enable);

    /**
     * Mismatch and maximum-attempt cases each have their own dialog method, both taking prepared
     * dialog attributes.
     */
    void ShowPinMismatchErrorDialog(IDialogAttributes pinMismatchErrorDialogAttributes);

    void ShowMaximumWrongPinAttemptsDialog(IDialogAttributes maximumWrongPinAttemptAlertDialogAttributes);

    void HideVirutalKeyboard();

    void ShowVirutalKeyboard();

    void DisableReEntryField();

    void EnableReEntryField();

    void callFingerPrintFlow(boolean enabledFingerprintFlow);

    void ShowProgressOverLay(String message);

    void HideProgressOverLay();

    void SetActionButtonEnabled(boolean isReEntryVisibleAndPinTokensLessThanSix);

    void SetActionButtonVisibility(boolean buttonVisibility);

    void SetEnterPinLabel(String fourDigitPin);

    void SetReEnterPinLabel(String reEnterYourPin);

    void ShowLoginView();

    void SetChangePinEntryView();

    void ShowErrorDialog(IDialogAttributes dialogAttributes);

    void ShowOptumNotEligibleErrorPopUp(IDialogAttributes notEligibleDialogAttributes);

    void ShowOptumServerDownErrorPopUp(IDialogAttributes serverDownDialogAttributes);

    void ShowErrorOnSwitchingPopupDialog(IDialogAttributes switchOffPopupDialogAttributes);

    void ShowHelpInfoDialog(IDialogAttributes helpInfoDialogAttributes);

    void CallTheNumber(String phoneNumber);

    void NavigateToLoginView();

    void NavigateToDppLoginView();

    /**
     * The header title arrives as an int while the message is a string.
     */
    void ShowLoadingView(int rightHeaderTitle, String message);
}
