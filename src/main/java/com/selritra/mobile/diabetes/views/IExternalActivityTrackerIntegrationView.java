/*
 * Declares the screen for connecting an external activity or CGM source. A caller shows a loading
 * bar during work, then a success view, failure dialog or popup. It can open an OAuth2 consent
 * page by URL or route to app lists, the home screen or a tutorial.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.mobile.core.mvp.IView;
import com.selritra.mobile.diabetes.controllers.BaseController;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;

public interface IExternalActivityTrackerIntegrationView extends IView {
    void ShowDeviceConnectSuccessView(String deviceImageName, String deviceName, String deviceImageUrl);
    void NavigateToHomeView();
    /**
     * Exposes the controller through the view, so callers need only the view reference.
     */
    BaseController GetBaseController();
    void HideLoadingBar();
    void ShowLoadingBar(String message);
    void ShowFullScreenPopUp(IDialogAttributes attributes);
    void NavigateToAppAndDevicesActivity();
    /**
     * A boolean query callers can check before deciding on a server request.
     */
    boolean IsHitToServer();
    void NavigateToCGMTutorialView();
    void ShowGoogleAuthPopUp();
    void ShowCancelForCGM(boolean isCGM);
    /**
     * The second argument is typed Object, so the caller decides what to pass.
     */
    void ShowSHealthConnectionFailureDialog(String errorMessage, Object object);
    /**
     * Receives the consent URL ready to load; building it is the caller's job.
     */
    void ShowOAuth2SupportedProviderLoginPage(String consentUrl);
    void ShowHealthConnectSetUp();
}
