/*
 * Drives a web-based community screen: a consent pop-up with guideline text and a proceed button,
 * a progress overlay, and a web view loaded with a URL and an access token, plus an error dialog.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.mobile.core.mvp.IView;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;

/**
 * View of CommunityForumController.
 */
public interface ICommunityView extends IView {
	void EnableOrDisableProceedButton(boolean isEnable);
	void HideProgressOverLay();
	void LoadWebViewWithUrl(String url, String accessToken);
	void NavigateToPreviousScreen();
	/**
	 * The two ints mark where the hyperlink text starts and ends inside guidelinesLabel.
	 */
	void SetCommunityGuidelinesLabel(String guidelinesLabel, int hyperLinkTextStart, int hyperLinkTextEnd);
	void SetTitle(String title);
	void ShowOrHideConsentPopup(boolean isVisible);
	void ShowProgressOverLay(String message);
	void ShowWebViewErrorDialog(IDialogAttributes dialogAttributes);
}
