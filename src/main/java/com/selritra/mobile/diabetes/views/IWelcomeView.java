package com.selritra.mobile.diabetes.views;

import com.selritra.mobile.core.mvp.IView;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;

public interface IWelcomeView extends IView {

    void SetSignInLabel(String labelSign);

    void SetSignUpLabel(String labelSign);

    void ShowPatientRegistrationView();

    void ShowLoginView();

    void CloseApplication();

    void NavigateToSSOLoginFlow();

    void NavigateToSSOSignUpFlow();

    /**
     * Three strings and an int are passed, with the int launchMode between idToken and message.
     */
    void ShowSSOLoadingView(String accessToken, String idToken, int launchMode, String message);

    void ShowNoNetworkDialog(IDialogAttributes dialogAttributes);
}
