/*
 * Declares a home goal-tracking card contract. The caller supplies a date model list for a
 * sub-goal, a graph model, a progress title and value, week and date range text, and average and
 * summary texts. It also swaps in a check or completed view, controls the previous and next
 * buttons, and navigates to goal details.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.diabetes.viewmodel.goal.HomePapGoalTrackingModel;

public interface IHomeBgAndBpGoalTrackingView extends INavigatableView
{
    void SetDateViewModelList(IWDObjectList objects, int subGoalId);

    void ShowPapTrackingGraphView(HomePapGoalTrackingModel viewModel);

	void SetGoalProgress(String homeGoalTitle, float goalProgressCurrentValue);

	void HideWeekViewAndShowCheckElogView();

	void HideProgressAndShowCompletedView();

	void SetCurrentWeek(String  CurrentWeek);

	/**
	 * Takes minutes before hours, so callers must pass the arguments in that order.
	 */
	void setAverageEventHours(int totalMinuteEnding, int totalHoursEnding);

	void SetGoalDateRange(String goalDateRange);

	/**
	 * One call sets visibility for both buttons together, while enabling is set per button below.
	 */
	void SetPreviousAndNextButtonVisibility(boolean visible);

	void SetPreviousButtonEnabled(boolean enabled);

	void SetNextButtonEnabled(boolean enabled);

	void NavigateToGoalDetailsView(int goalId);
	
	void SetTextForActivityGoal(String stepAverageDisplayText, String sleepDisplayGoalDesc, String stepDisplayGoalDesc);

	void SetAvgTextForSleepGoal(int nofDataCollectedDays, int currentGoalWeekId, int goalId, String lastTrackedDate);

    void SetFoodAndDrinksDaysLeft(String stepsDesc);
}
