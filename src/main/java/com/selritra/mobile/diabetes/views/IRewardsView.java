/*
 * Declares the rewards summary screen, with a how-to-earn panel that can be shown or hidden and
 * share data passed out as a string dictionary.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.framework.IIntWDObjectDictionary;
import com.selritra.framework.IStringDictionary;
import com.selritra.mobile.core.mvp.IView;

/**
 * View of RewardsSummaryController.
 */
public interface IRewardsView extends IView {
	void HideHowToEarnPointsView();
	void NavigateToPreviousScreen();
	void SetNavBarTitle(String navBarTitle);
	void ShowHowToEarnPointsView();
	void ShowShareView(IStringDictionary data);
	/**
	 * One call refreshes the whole points card: current and maximum points, today's value, their
	 * display texts, and a points dictionary keyed by int.
	 */
	void UpdateRewardPointsCardContent(long currentPoints, String currentPointsText, String todayPointsText, long maxPoints, long today, IIntWDObjectDictionary pointsDictionary);
	void UpdateShareCardContent(String badgeNameText, String achieveText, String bgImage, String img);
}
