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
     * Three strings and an int are passed, with the int i between text2 and providers.
     */
    void ShowSSOLoadingView(String text, String text2, int i, String providers);

    void ShowNoNetworkDialog(IDialogAttributes dialogAttributes);
}
