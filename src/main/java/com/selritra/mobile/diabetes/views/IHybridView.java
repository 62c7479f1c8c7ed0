/*
 * Declares the hybrid web screen. It loads a URL or raw content into a web view, hands URLs to the
 * device browser or dialler, and shows loading views and overlays. Survey completion, web view
 * errors and network errors are reported through dialogs built from IDialogAttributes. Legal
 * content is requested by id through GetLegalContent and delivered later as a DTO to
 * LoadLegalContent.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.sync.dtos.LegalContentLookUpDTO;

public interface IHybridView extends INavigatableView {
    void ShowLoadingView(String titleText, String subtitle, int authenticationResultImage, String title);

    void ShowSurveyCompletedDialog(IDialogAttributes dialogAttributes);

    void ShowWebViewErrorDialog(IDialogAttributes dialogAttributes);

    void GetLegalContent(final int loclId);

    void ShowLoginView();

    void ShowNetworkErrorDialog(IDialogAttributes dialogAttributes);

    void LoadLegalContent(LegalContentLookUpDTO legalContentLookUpDTO);

    void ShowHomeView();

    void LoadWithBottomDialog(String titleText, String subtitle);

    void HideLoadingOverlay();

    void LoadWebViewWithUrl(String surveyURL,String surveyCardTitle, String surveyCardSubtitle, boolean smallPadding);

    void NavigateToURL(String surveyURL);

    void ShowDeviceBrowserView(String surveyURL);

    void ShowDeviceCallView(String surveyURL);

    void ShowLoadingOverlay(String message);

    void SetTitle(String title);

    /**
     * Raw content is loaded with a base URL and a flag for image-loading substitutions.
     */
    void LoadWebViewWithContent(String contentToLoad, boolean useImageLoadingSubstitutions, String baseUrl);

    void RemoveHybridView();
}
