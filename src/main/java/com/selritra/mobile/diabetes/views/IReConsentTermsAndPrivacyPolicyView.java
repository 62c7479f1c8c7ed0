/*
 * Declares the re-consent screen: consent text with clickable spans, dialogs, loading view, a
 * browser link, agree and disagree actions, and navigation home or to login.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.mobile.core.mvp.IView;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;

public interface IReConsentTermsAndPrivacyPolicyView extends IView {
    /**
     * Three start and end pairs mark the terms, privacy and disclosure spans inside
     * consentToProcess, so each pair must lie within that string's length.
     */
    void SetReConsentTermsAndPrivacyToProcessText(String consentToProcess,
                                                  int termsClickableStart, int termsClickableEnd,
                                                  int privacyClickableStart, int privacyClickableEnd,
                                                  int discloseClickableStart, int discloseClickableEnd);
    void ShowDialog(IDialogAttributes dialogMsg);
    void ShowLoadingView(String message);
    void LaunchBrowserWithUrl(String url);
    void OnAgreeButtonClick();
    void OnDoNotAgreeButtonClick();
    void ShowTermsAndPrivacyChangedDialog(String title,String message,String agree, String doesnotAgree);
    void HideLoadingView();
    void ShowNoNetworkDialog(IDialogAttributes dialogMsg);
    void NavigatetToHomeView();
    void NavigateToLoginView();
}
