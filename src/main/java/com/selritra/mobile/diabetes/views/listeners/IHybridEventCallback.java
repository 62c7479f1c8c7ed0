package com.selritra.mobile.diabetes.views.listeners;

/**
 * Events of a hybrid (web) screen: a link tapped, a page loaded, an error it cannot recover from.
 */
public interface IHybridEventCallback {
	void OnHyperLinkClick(String url);
	void OnPageLoadingFinish(String url);
	void OnUnrecoverableError(int code, String message, String url);
}
