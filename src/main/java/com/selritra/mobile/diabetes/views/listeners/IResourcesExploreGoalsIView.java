/*
 * Declares the contract a presenter uses to drive the explore-goals screen. Through it the
 * presenter shows the goal list, marks the selected goal, enables the next button, toggles the
 * intro title and baseline data collection panels, and moves to the intro, sub-goal, resources or
 * baseline screens.
 */
package com.selritra.mobile.diabetes.views.listeners;

import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.mvp.IView;

public interface IResourcesExploreGoalsIView extends IView {
	public void ShowGoalsList(IWDObjectList iwdObjectList, boolean launchScreenRequested);

	public void SetGoalSelect(int goalUid);

	public void SetNextButtonEnabled(boolean pEnable);

	public void NavigateToBaselineDataCollectionView();

	public void NavigateToGoalIntroView(int pPosition);

	public void NavigateToResourcesView();

	public void ShowNoActiveGoalContentAndHideExploreGoalsIntroTitleView();

	public void ShowExploreGoalsIntroTitleView();

	public void NavigateToSubGoalView(int goalUid);

	public void HideBaseLineDataCollectionView();

	public void ShowBaseLineDataCollectionView();
}
