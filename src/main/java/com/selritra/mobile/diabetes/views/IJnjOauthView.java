/*
 * Declares a screen that loads a URL into a web view, hides its progress bar and navigates back.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.mobile.core.mvp.IView;

/**
 * View of JnjOauthController.
 */
public interface IJnjOauthView extends IView {
	void HideProgressBar();
	void LoadWebViewWithUrl(String url);
	void NavigateToPreviousView();
}
