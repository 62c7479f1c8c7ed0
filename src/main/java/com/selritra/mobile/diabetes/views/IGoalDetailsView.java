/*
 * Declares the goal details screen contract. The caller sets titles and date ranges, toggles the
 * on-track and off-track charts, feeds chart models for sleep duration and rating, runs a check-in
 * with answers and feedback, and shows loading, error and stop-goal dialogs.
 * CreateAndShowCalendarWithDataView returns a calendar view that the caller then drives.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.framework.IDateTime;
import com.selritra.framework.IStringList;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.sync.dtos.PatientGoalDetailDTO;
import com.selritra.mobile.diabetes.viewmodel.goal.CaloriesAndMacroLineChartModel;
import com.selritra.mobile.diabetes.viewmodel.goal.GoalDetailsModel;
import com.selritra.mobile.diabetes.viewmodel.goal.SleepRatingChartDetailsModel;

public interface IGoalDetailsView extends INavigatableView{
	public void SetTitle(String goalTitle);
	public void SetGoalDurationDateRange(String dateDuration);
	public void SetCalendarHeader(String goalDurationHeader);
	public void ShowThreeMonthChart();
	public void HideTrackMessageView();
	public void NavigateToHomeView();
	public void ShowLoadingView(String message);
	public void HideLoadingView();
	public void ShowAndHideOnTrackChartView(boolean ShowView);
	public void ShowAndHideOffTrackChartView(boolean show);
	public void ShowGraphForSleepAvgDuration(CaloriesAndMacroLineChartModel caloriesAndMacroLineChartModel);
	/**
	 * The answer list comes here, while SetCheckInTitleAndQuestion supplies the question text
	 * separately.
	 */
	public void ShowCheckInView(IStringList answers);
	public void ShowCheckInFeedbackView(int resourceId, String message);
	public void SetCheckInTitleAndQuestion(String title, String question);
	public void ShowErrorDialog(IDialogAttributes attributes);
	/**
	 * The third argument is an int image identifier, shown with the title and description.
	 */
	public void SetTrackMessage(String modaltitletext, String description, int imgTrackOnBracelet);
	public void ShowCompletionCardView(String goalCompletionTyp, String goalStartDate);
	public void HideCheckInView();
	public void ShowGoalDetailsView(GoalDetailsModel goalDetailsModel);
	public void NavigateToPreviewMealView(PatientGoalDetailDTO patientGoalDetails);
	/**
	 * ShowPickerList supplies the options, and SetPickerSelectionContent passes the selected index
	 * with its message.
	 */
	public void ShowPickerList(IStringList weightUnits);
	public void SetPickerSelectionContent(int pickListSelection, String message);
	public void ReloadGraph();
	/**
	 * Takes the goal start date and a day count from that start, and returns the created calendar
	 * view so the caller keeps a handle to it.
	 */
	public ICalendarWithDataView CreateAndShowCalendarWithDataView(IDateTime goalStartdate, int nofDaysFromGoalStart);
	public void ShowGraphForSleepAvgRating(
		SleepRatingChartDetailsModel sleepRatingChartDetailsModel);
	void ShowStopGoalButtonVisibility(boolean ShowStopGoal);
	void ShowStopGoalDialog(IDialogAttributes stopAlertResources);
}
