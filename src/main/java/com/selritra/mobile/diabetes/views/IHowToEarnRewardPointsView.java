/*
 * Declares what a presenter sets on the reward-points rules screen (title and rules text), plus
 * its back and close handlers.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.mobile.core.mvp.IView;

/**
 * View of HowToEarnRewardPointListController.
 */
public interface IHowToEarnRewardPointsView extends IView {
	void OnBackButtonClick();
	void OnClosedButtonClicked();
	void SetTitle(String title);
	void ShowHowToEarnRules(String rulesText);
}
