/*
 * Declares the terms screen: consent text comes with start and end positions for three spans
 * (notice, rights, privacy), and links open in a browser by URL.
 */
package com.selritra.mobile.diabetes.views.listeners;

import com.selritra.mobile.core.mvp.IView;

/**
 * View of OusTermsAndConditionsController.
 */
public interface IOusTermsAndConditionsView extends IView {
	void LaunchBrowser(String url);
	void SetConsentToProcessText(String consentText, int startNotice, int endNotice, int startRights, int endRights, int startPrivacy, int endPrivacy);
}
