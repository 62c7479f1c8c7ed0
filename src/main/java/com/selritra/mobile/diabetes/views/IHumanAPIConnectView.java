/*
 * Declares a loading bar pair whose show call takes message text, a browser launch for an OAuth
 * connection URL, and backward navigation.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.mobile.core.mvp.IView;

/**
 * View of HumanAPIConnectController.
 */
public interface IHumanAPIConnectView extends IView {
	void HideLoadingBar();
	void LaunchOauthConnectBrowser(String oauthConnectionUrl);
	void NavigateToPreviousView();
	void ShowLoadingBar(String loadingbarMessage);
}
