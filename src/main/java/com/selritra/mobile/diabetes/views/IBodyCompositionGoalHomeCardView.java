/*
 * Home card contract for a body composition goal: it shows the card from a tracking model,
 * progress statistics or a completion state, and navigates to goal details or data entry.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.mvp.IView;
import com.selritra.mobile.diabetes.viewmodel.goal.BodyCompositionTrackingModel;

public interface IBodyCompositionGoalHomeCardView extends IView
{
	void ShowCardDetail(BodyCompositionTrackingModel bodyCompositionTrackingModel);
	void ShowTrackingProgressView(IWDObjectList statistics);
	void ShowGoalCompletionView();
	void NavigateToGoalDetailsView(int goalId);
	/**
	 * Passes the tracking model on together with the goal id, so the entry screen gets both.
	 */
	void NavigateToAddData(BodyCompositionTrackingModel bodyCompositionTrackingModel, int goalId);
}
