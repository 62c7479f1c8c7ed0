/*
 * Navigatable contract for a body composition goal's progress screen. It shows highlights,
 * details, a chart model and a duration range, offers a check-in panel that can be shown or
 * hidden, and sends the user to measurement entry. It also covers the completion card, error and
 * stop-goal dialogs, and loading states with separate show and hide calls.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.viewmodel.goal.BodyCompositionGoalChartDetailModel;
import com.selritra.mobile.diabetes.viewmodel.goal.BodyCompositionGoalCheckInModel;
import com.selritra.mobile.diabetes.viewmodel.goal.BodyCompositionGoalProgressModel;
import com.selritra.mobile.diabetes.viewmodel.goal.GoalDetailsModel;
import com.selritra.mobile.diabetes.viewmodel.goal.GoalHighlightsInfoModel;

public interface IBodyCompositionGoalMyProgressView extends INavigatableView 
{
	void ReloadGraph();
	void NavigateToHomeView();

	void ShowGoalHighlightView(GoalHighlightsInfoModel goalHighlightsInfoModel);

	void ShowGoalDetailsView(GoalDetailsModel goalDetailsModel);

	/**
	 * Unlike the other loading views, its single String parameter is named goalStartDate.
	 */
	void ShowLoadingView(String goalStartDate);

	void HideLoadingView();
	void ShowCompletionCardView(String screenTitle, String alertDescriptionText);
	void SetGoalDurationDateRange(String goalDurationDateRange);

	/**
	 * Renders the chart from the whole BodyCompositionGoalChartDetailModel. ReloadGraph takes no
	 * data and only asks for a redraw.
	 */
	void ShowHighChartGraphView(BodyCompositionGoalChartDetailModel bodyCompositionGoalChartDetailModel);

	/**
	 * The same entry view serves both a new entry and an edit, chosen by isEditEntryView.
	 */
	void NavigateToBodyMeasurementEntryView(BodyCompositionGoalCheckInModel model, boolean isEditEntryView);

	/**
	 * Gets the current progress model and a flag for whether a measurement was taken today, so the
	 * view can change the check-in panel.
	 */
	void ShowCheckInView(BodyCompositionGoalProgressModel currentBodyCompositionGoalProgressModel, boolean isMeasureMentTakenToday);

	void HideCheckInView();

	void ShowErrorDialog(IDialogAttributes details);

	void SetTitle(String title);

	void ShowThreeMonthChart();

	/**
	 * Despite the Show prefix, the boolean argument sets the stop button's visibility either way.
	 */
	void ShowStopGoalButtonVisibility(boolean visibility);

	void ShowStopGoalDialog(IDialogAttributes details);

}
