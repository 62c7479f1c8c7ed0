/*
 * Declares a paged registration content screen: title, content, adverse event text, consent text
 * with clickable spans, back and next labels, paging, phone call, browser link and a logout
 * confirmation.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.mobile.core.mvp.IView;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;

public interface IRegistrationContentView extends IView {
    void SetScreenTitle(String titleText, int titleColor, int registrationRightHeaderTitle);

    void SetScreenContent(String contentText);

    /**
     * Moving forward passes the next page id with the total page count, plus that page's title and
     * subtitle.
     */
    void NavigateToNextPage(int nextPageId, int totalPages, String title, String subTitle);

    void SetAdverseEventText(String advText, int color, int link);

    void CallOnMobileNumber(String mobileNumber);

    void LaunchBrowserWithUrl(String url);

    void SetTermsAndPrivacyToProcessText(String consentToProcess,
                                         int termsClickableStart, int termsClickableEnd,
                                         int privacyClickableStart, int privacyClickableEnd,
                                         int discloseClickableStart, int discloseClickableEnd);

    void NavigateToPreviousPage();

    void SetBackAndNextBtnContent(String backText, String nextText);

    void ShowLoggingOutConfirmationDialog(IDialogAttributes msgDialog);
}
