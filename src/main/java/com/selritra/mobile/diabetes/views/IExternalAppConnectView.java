/*
 * Declares the connect screen for a single external provider. A caller shows its image and
 * terms-of-use text with URLs, confirms disconnects through a dialog, and routes to the provider
 * or CGM flow by int provider id.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.mobile.core.mvp.IView;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;

public interface IExternalAppConnectView extends IView {
    void NavigateToAppAndDevicesListView();
    void NavigateToHumanApiConnectView();
    void NavigateToHomeView();
    void ShowDisconnectConfirmationDialog(IDialogAttributes attributes);
    void ShowContinueLabel(String deviceContinuePreText);
    /**
     * Takes an int provider id; the CGM variant below adds an int offset.
     */
    void NavigateToExternalProvider(int ProviderId);
    void ShowProviderImage(String deviceImageUrl);
    void NavigateToCGMProvider(int ProviderId, int offset);
    void ShowTermsOfUseInfoLabel(String termsOfUseText, String URL);
    /**
     * Takes separate help and terms URLs, unlike the single-URL label above.
     */
    void ShowTermsOfUseInfoLabelForCGM(String continueButtonPreText, String deviceHelpUrl,
                                       String deviceTermsOfUseUrl);
    /**
     * Pairs the dialog with a request code, which identifies the dialog to the caller.
     */
    void ShowPopUpDialog(IDialogAttributes attributes, int requestCode);

}
