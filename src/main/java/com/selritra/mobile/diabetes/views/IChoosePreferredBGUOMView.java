/*
 * Shows or hides a loading view with the given text, and navigates onward with a vendor id, an
 * onboarding step id and a launch mode.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.mobile.core.mvp.IView;

/**
 * View of ChoosePreferredBGUOMController.
 */
public interface IChoosePreferredBGUOMView extends IView {
	void HideLoadingView();
	void NavigateToConnectToOneTouchView(int vendorId, int onboardingCurrentStepId, int launchMode);
	void ShowLoadingView(String text);
}
