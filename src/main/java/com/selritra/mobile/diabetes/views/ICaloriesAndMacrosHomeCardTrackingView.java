/*
 * Home card contract for calories and macros tracking: it shows progress from a tracker model or a
 * completed state, and navigates to the goal details view.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.mobile.core.mvp.IView;
import com.selritra.mobile.diabetes.viewmodel.goal.CaloriesAndMacrosHomeTrackerModel;

public interface ICaloriesAndMacrosHomeCardTrackingView extends IView
{
	void ShowTrackingProgressView(CaloriesAndMacrosHomeTrackerModel caloriesAndMacrosHomeTrackerModel);

	void ShowCompletionView();
	void NavigateToCalorieAndMacroGoalDetailsView();
}
