/*
 * Contract for the calories and macros goal details screen. It shows goal details, highlights, pie
 * and line macro charts, a macro picker list and activity progress data. It also covers the
 * completion card, error and stop-goal dialogs, and loading states with separate show and hide
 * calls.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.framework.IStringList;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.mvp.IView;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.viewmodel.goal.CaloriesAndMacroLineChartModel;
import com.selritra.mobile.diabetes.viewmodel.goal.CaloriesAndMacrosGoalDetailsInfoModel;
import com.selritra.mobile.diabetes.viewmodel.goal.CaloriesAndMacrosPieChartModel;
import com.selritra.mobile.diabetes.viewmodel.goal.GoalDetailsModel;
import com.selritra.mobile.diabetes.viewmodel.goal.GoalHighlightsInfoModel;

public interface ICaloriesAndMacrosGoalDetailsView extends IView
{
    void HideLoadingView();

    void ShowLoadingView(String message);

    void ShowGoalDetailsView(GoalDetailsModel goalDetails);

    /**
     * The details model and the highlights model are passed together in one call.
     */
    void ShowDetailsAndHighlightsView(CaloriesAndMacrosGoalDetailsInfoModel caloriesAndMacrosGoalDetailsInfoModel, GoalHighlightsInfoModel highlightsInfoModel);

    void NavigateToHomeView();

    void ShowCompletionCardView();

    void ShowPieGraphForMacros(CaloriesAndMacrosPieChartModel caloriesAndMacrosPieChartModel);

    void showMacroPickerList(IStringList benefits);

    /**
     * currentSelectedIndex picks which macro type the line chart shows.
     */
    void ShowLineGraphForMacrosByType(CaloriesAndMacroLineChartModel caloriesAndMacroLineChartModel, int currentSelectedIndex);

    void ShowStopGoalButtonVisibility(boolean shouldShow);

    /**
     * Activity values come as ready-made strings for calories, steps, active minutes and distance,
     * with a list of summary types.
     */
    void ShowActivityProgressData(IWDObjectList activitySummaryType, String calories, String stepsData, String activeMinute, String distance);

    void ShowErrorDialog(IDialogAttributes attributes);

    void ShowStopGoalDialog(IDialogAttributes attributes);
}
