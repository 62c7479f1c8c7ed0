/*
 * Declares the weekly goal dashboard, an INavigatableView. A caller sets the date and percentage
 * texts and the challenge description list. It feeds each progress area a DPPWeeklyGoalModel plus
 * an IIntList series and a completion label count. Exercise, food and weight entry screens are
 * opened for a given IDateTime.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.framework.IDateTime;
import com.selritra.framework.IIntList;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.viewmodel.DPPWeeklyGoalModel;

public interface IDPPWeeklyGoalView extends INavigatableView {
    void SetWeeklyChallengeDateText(String weeklyChallengeDateText);
    void SetWeeklyGoalPercentageText(String weeklyGoalPercentageText);
    void SetWeeklyChallengeDescription(IWDObjectList weeklyChallengeDescription);
    /**
     * The three show methods take the same DPPWeeklyGoalModel, so one model instance can feed
     * every progress area.
     */
    void showExerciseProgressView(DPPWeeklyGoalModel weeklyGoalModel);
    void showFoodProgressView(DPPWeeklyGoalModel weeklyGoalModel);
    void showWeightProgressView(DPPWeeklyGoalModel weeklyGoalModel);
    void NavigateToCurriculumPage(String courseId);
    void ShowDataNotAvailableDialog(IDialogAttributes attributes);
    /**
     * Takes an int progress whose scale is set by the caller.
     */
    void setWeeklyCompletionProgress(int progress);

    void setWeeklyGoalViewData(DPPWeeklyGoalModel weeklyGoalModel);
    void setWeightCompletionProgressLabel(int weightList);

    void UpdateWeeklyGoalView(DPPWeeklyGoalModel weeklyGoalModel);

    /**
     * Each series arrives as an IIntList; for example, a list of five ints gives that area five
     * data points.
     */
    void setExerciseData(IIntList activeDayList);
    void setWeightData(IIntList progress);
    void setFoodData(IIntList progress);
    /**
     * Takes a long day count, while the other completion labels take int.
     */
    void setFoodCompletionProgressLabel(long daysCompleted);
    void setCourseCompletionProgressLabel(int curriculumCompletion);

    void setExerciseCompletionProgressLabel(int exerciseUpdateCount);

    /**
     * Each entry navigation carries the IDateTime the target screen should open on.
     */
    void NavigateToFoodDiaryEntry(IDateTime date);

    void NavigateToWeightEntry(IDateTime date);

    void NavigateToActivityEntry(IDateTime date);
}
