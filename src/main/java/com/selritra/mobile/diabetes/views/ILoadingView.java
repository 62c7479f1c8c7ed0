/*
 * Declares what a loading screen must supply during sign-in and activation. Getters hand back the
 * credentials, tokens and a device identifier, and commands move on to login, PIN creation, home
 * or registration, or show one of many failure dialogs. Most dialog methods take an
 * IDialogAttributes, so each dialog's content arrives as one object.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.mobile.core.mvp.IView;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;

public interface ILoadingView extends IView {
    void ShowActivationSuccessfulView(int loadingType);
    void ShowUgradeAppDialog(IDialogAttributes dialogAttributes);
    void ParseDataAndLauchRegistrationView(String json, String userName);
    void ShowAuthenitcateFailureDialog(IDialogAttributes dialogAttributes);
    String GetAccessToken();
    String GetIDToken();
    void ShowLoginView();
    /**
     * Variant of ShowLoginView that also receives a URL string to redirect to.
     */
    void ShowLoginViewWithRedirectUrl(String Url);
    void CloseApplication();
    void ShowOptumServerDownErrorPopUp(IDialogAttributes dialogAttributes);
    void ShowOptumNotEligibleErrorPopUp(IDialogAttributes dialogAttributes);
    void ShowResetTokenExpirationDialog(IDialogAttributes dialogAttributes);
    /**
     * navigateTo is a plain int, and no constants for its values are declared here.
     */
    void ShowCreatePinView(int navigateTo);
    void ShowHomeView();
    String GetPassword();
    String GetUserName();
    String getGoogleToken();
    void NavigateToRegistration(String email);
    void ShowInactiveUserErrorDialog(IDialogAttributes dialogAttributes);
    void ShowLAFailureDialogOnServerError(IDialogAttributes dialogAttributes);
    void ShowUAFailureDialogOnServerError(IDialogAttributes dialogAttributes);
    void ShowLoginAuthenitcateFailureDialogOnLAFailure(IDialogAttributes dialogAttributes);
    void ShowNoNetworkDialog(IDialogAttributes dialogAttributes);
    void ShowUAFailureDialogOnNoNetwork(IDialogAttributes dialogAttributes);
    void ShowLoginAuthenticateFailureDialogOnNoNetwork(IDialogAttributes dialogAttributes);
    void ShowLoginAuthenitcateFailureDialogOnStatusProcessing(IDialogAttributes dialogAttributes);
    void ShowLoginAuthenitcateSuccessDialogOnStatusPrescriptionReceived(IDialogAttributes dialogAttributes);
    void SetLoadingMessage(String loadingMessage);
    /**
     * Named as a request rather than a getter, but it returns the identifier directly as a String.
     */
    String RequestToGetUserDeviceUniqueIdentifier();
    void NavigateToPreviousView();
    /**
     * Takes two raw strings rather than an IDialogAttributes, unlike the other alert methods here.
     */
    void ShowIneligibleAlertDialog(String attribute_IneligibleMessage, String message);
    /**
     * Returns a long id, the only long-typed member of this interface.
     */
    long GetFinishLaterId();

    void ShowErrorDialog(IDialogAttributes attributes);
}
