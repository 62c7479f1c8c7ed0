/*
 * Declares the login screen. It reads the typed user name and password, toggles ticks and the
 * login button as input changes, and sets each label's text at runtime. It shows loading and error
 * dialogs and offers browser-based and account-based sign-in plus a touch id option. Labels that
 * carry links also take start and end indices into the given string.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.mobile.core.mvp.IView;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;

public interface ILoginView extends IView {
    void DisableLoginButton();
    void EnableLoginButton();
    void ShowUserNameTick();
    void HideUserNameTick();
    void ShowPasswordTick();
    void HidePasswordTick();
    String GetUserName();
    String GetPassword();
    void ClearPasswordInput();
    void ClearUserNameInput();
    void ShowLoadingView(String message);
    /**
     * Three ShowLoadingView overloads: the longer ones add a loading type and a name, and the
     * longest adds a user name or email as well.
     */
    void ShowLoadingView(String message, int loadingType, String name);
    void ShowLoadingView(String message, String UsernameOrEmail, int loadingType, String name);
    void HideLoadingView();
    void ShowRegisterDialog(IDialogAttributes dialogAttributes);
    void NavigateToRegistrationView();
    void ShowInvalidPasswordDialog(IDialogAttributes dialogAttributes);
    void ShowInvalidUserNameDialog(IDialogAttributes dialogAttributes);
    /**
     * Hands over the raw response string with the typed user name, a network error flag and an
     * error code, leaving parsing to the view.
     */
    void ParseJsonStringNavigateToRegistration(String responseStr, String enteredUserName, boolean networkError,int errorResponseCode);
    /**
     * signUpStartIndex and signUpEndIndex mark a span inside SignUpForAccount.
     */
    void SetSignUpLabel(String SignUpForAccount,int signUpStartIndex, int signUpEndIndex);
    void SetUserNameLabel(String UserName);
    void SetPasswordLabel(String Password);
    void SetForgotPassword(String ForgotPassword,int ForgotPasswordStartIndex, int ForgotPasswordEndIndex);
    /**
     * Two spans in one string, one for the forgotten user name part and one for the forgotten
     * password part.
     */
    void SetForgotUsernamePassword(String ForgotUsernameOrPassword,int ForgotUsernameStartIndex, int ForgotUsernameEndIndex, int ForgotPasswordStartIndex, int ForgotPasswordEndIndex);
    void SetCopyrightContentLabel(String CopyrightContent);
    void SetLoginButtonLabel(String LoginButton);
    void SetHeaderLogo();
    void ShowFAQView(String url, int tag, String title);
    void HideFAQ();
    void SetFAQLabel(String FaqLabelText);
    void ShowWelcomeView();
    /**
     * Both checks return booleans, so the caller can decide whether to show the touch id view.
     */
    boolean IsEnableTouchIdChecked();
    boolean IsTouchIdCompatiableWithDevice();
    void ShowTouchIdView();
    void ClearCookies();
    void ShowNeedsHelpMessageView(IDialogAttributes dialogAttributes);
    void CallTheNumber(String number);
    void ShowHelpInfoDialog(IDialogAttributes dialogAttributes);
    void ShowGoogleLoginInBrowser(String url);
    void AuthenticateWithAppleAccount();
    void HideLoginWithGoogleButton();
    void ShowAppleLoginErrorDialog(IDialogAttributes dialogAttributes);
    void HideSignInWithAppleView();
}
