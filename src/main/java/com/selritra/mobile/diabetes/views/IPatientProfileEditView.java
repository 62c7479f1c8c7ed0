/*
 * Declares the operations a profile-editing screen exposes to whoever drives it, extending IView.
 * Calls flow two ways: Set and Show methods push values, error texts, dialogs and section
 * visibility into the screen, while Get and Is methods read back what the user typed or a flag the
 * screen holds. Most input fields pair a Show...Error method with a Hide... counterpart, so a
 * caller that shows an error must call the matching hide to clear it. A separate create-account
 * popup has its own error and getter methods, distinct from the main form's.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.framework.IStringList;
import com.selritra.mobile.core.mvp.IView;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;

public interface IPatientProfileEditView extends IView {
    /**
     * Receives the picture as raw image bytes rather than a path or URL; NavigateToCroppingView
     * likewise passes bytes.
     */
    void SetProfilePicture(byte[] image);

    void RefreshScreen();

    String GetUserName();

    /**
     * Several setters take both a value and a dispValue, so the value held and the text shown are
     * passed separately.
     */
    void SetGender(String value, String dispValue);

    void SetName(String name);

    void SetDob(String value, String dispValue);

    void SetMemberId(String memberId, String dispValue);

    /**
     * SetUserName and SetUsername differ only in letter case, which Java treats as two separate
     * methods, so an implementation must provide both; this one takes a single value, the other a
     * value and display text.
     */
    void SetUserName(String value);

    void SetPassword(String value);

    void SetEmail(String value, String dispValue);

    void SetUsername(String value, String dispValue);

    void SetMobileNumber(String value, String dispValue);

    void ShowUserNameError(String value);

    void ShowErrorDialog(IDialogAttributes dialogAttributes);

    void HideUserNameError();

    void ShowCurrentPasswordError(String value);

    void HideCurrentPasswordErrorMessage();

    void ShowNewPasswordError(String value);

    void HideNewPasswordError();

    void ShowConfirmPasswordError(String value);

    void HideConfirmPasswordErrorMessage();

    void ShowEmailError(String value);

    void HideEmailError();

    void ShowMemberIdError(String value);

    void HideMemberIdError();

    void ShowMemberIdView();

    void ShowMobileNumberError(String value);

    void HideMobileNumberError();

    void ShowProgressOverLay(String value);

    void HideProgressOverLay();

    void DisableSaveButton();

    void EnableSaveButton();

    void ShowProfilePictureSelectionOptionsList();

    void HideProfilePictureSelectionOptionsList();

    void LaunchCameraView();

    void LaunchGalleryView();

    void NavigateToSettingsListView();

    void NavigateToPatientProfileEditView();

    void ShowChangeLanguageItem();

    void NavigateToLoginView();

    void NavigateToCroppingView(byte[] icon);

    void ShowPhoneNumberEmptyError(String value);

    /**
     * Takes one string and returns another; unlike its neighbours its name starts in lower case,
     * and callers must use it as spelled.
     */
    String convertImage(String s);

    void ShowAppleAccountLinkLabel(boolean visible, String username);

    void ShowLinkAppleAccountView();

    void HideLinkAppleAccountView();

    boolean IsAppleLoginApplicable();

    boolean isLaunchFromGlobalNavigationDrawer();

    boolean IsEditButtonEnabled();

    void ShowBluestarAccountLinkedWithGoogleTextAndHideLinkWithGoogleButton(String email);

    void EnabelEmailEdit();

    void DisabelEmailEdit();

    void HideLinkWithGoogleButton();

    void HideUserName();

    void AuthenticateWithAppleAccount();

    void ShowLinkLabel(boolean visible, String email);

    void ShowGoogleLoginInBrowser(String linkWithGoogelZeroPlusIdUrl);

    void ShowAlreadyAppleLinkedAccountErrorDialog(IDialogAttributes googleLinkErrorDialogAttributes);

    void ShowAlreadyGoogleLinkedAccountErrorDialog(IDialogAttributes applelinkErrorDialogAttributes);

    void ShowDeleteAccountView();

    void HideDeleteAccountView();

    void ShowPrivacyAndDeleteAccountView();

    void HidePrivacyAndDeleteAccountView();

    void NavigateToDeleteAccountView();

    void HideUpdatePasswordFields();

    void HideUserNameAndPasswordSection();

    void ShowUpdatePasswordFields();

    void ShowAllHideCreateBlueStarAccountButton();

    void HideCreateBlueStarAccountButtonShowUsernameAndPassword();

    void HideUsernameAndPasswordAndShowCreateBlueStarAccountButton();

    void ShowCreateBluestarAccountPopUp();

    void ShowUserNameErrorInPopup(String value);

    void ShowNewPasswordErrorInPopup(String value);

    void ShowConfirmPasswordErrorInPopup(String value);

    /**
     * Reads the popup's own username field; GetUserName reads the main form, so the two are not
     * interchangeable.
     */
    String GetUserNameInPopUp();

    String GetNewPasswordInPopup();

    String GetConfirmPasswordInPopup();

    void HideCreateBluestarAccountPopUp();

    void HideUserNameErrorInPopup();

    void HideNewPasswordErrorInPopup();

    void HideConfirmPasswordErrorMessageInPopu();

    void ShowDeleteAccountConfirmationPopUp();

    void ShowAccountDeletionFailureDialog(String title, String message);

    void ShowCancelConfirmationDialog(IDialogAttributes cancelConfirmationDialogAttributes);

    void ShowLinkedSuccuessFullDialog(IDialogAttributes successFullyLinkedDialogAttributes);

    void ShowDeleteAccountWarningPopup(IDialogAttributes dialogAttributes);

    void ShowAlreadyLinkedDialog(IDialogAttributes accountAlreadyLinkedDialog);

    void ShowSuccessDialog(IDialogAttributes accountDeletionSuccessDialog);

    String GetMobileNumber();

    void ShowLanguageSelector(IStringList languageList);

    String GetEmailId();

    String GetMemberId();

    String GetNewPassword();

    String GetConfirmPassword();

    String GetCurrentPassword();

    /**
     * Applies the opt-in state, whether it may be changed, and two display strings in a single
     * call, so all four are supplied together.
     */
    void UpdateTextMessageOptInStatus(boolean optIn, boolean changeAccessEnabled, String changePhoneNumberTitle, String optInMessage);
}
