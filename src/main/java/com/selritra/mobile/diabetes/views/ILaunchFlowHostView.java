/*
 * Declares the host for the app launch flow, which the presenter moves among loading, PIN entry or
 * creation, login, country and device validation, terms, registration, welcome, self-assessment
 * and home. The PIN views take a launch flow request id. The view hands back a reset token through
 * GetResetToken and clears a temporary token through ClearTemporaryToken.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.mobile.core.mvp.IView;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;

public interface ILaunchFlowHostView extends IView {
    void initializeSHealth();

    void ShowLoadingView(int screenId, String title);

    void ShowPinEntryView(int launchFlowRequestId);

    void ShowCreatePinView(int launchFlowRequestId);

    void ShowLoginView();

    void ShowInvalidCountryView(IDialogAttributes countryDetails);

    void ShowDeviceValidationView(int selectedCoutryId, boolean hasGeolocationWarning);

    void ShowHomeView();

    void NavigateToLoginPage();

    void ShowResetTokenExpirationDialog(IDialogAttributes alertDialogValues);

    void ShowOusTermsAndConditionsView();

    void NavigateToRegistrationFlow();

    void ShowWelcomeView();

    String GetResetToken();

    void ClearTemporaryToken();

    void NavigateToSelfAssessmentView();

    void ShowAccessCodeUsedPopup(IDialogAttributes model);

    void ShowDPPStarLoginView();

}
