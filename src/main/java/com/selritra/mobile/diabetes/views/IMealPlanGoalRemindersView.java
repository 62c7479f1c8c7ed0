/*
 * Declares the meal plan goal reminders screen for three days. Each day has its own show and hide
 * method and its own breakfast, lunch and dinner time setters, nine in all, each taking a
 * MealPlanGoalReminderActivityModel. It also shows a date time picker tied to one activity model,
 * reminder lists, a save button state, and loading and dialog views.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.framework.IDateTime;
import com.selritra.framework.IStringList;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.mvp.IView;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.viewmodel.goal.MealPlanGoalReminderDayModel;
import com.selritra.mobile.diabetes.viewmodel.goal.calendar.MealPlanGoalReminderActivityModel;

public interface IMealPlanGoalRemindersView extends IView {
    void NavigateToPreviousView();
    /**
     * Days are fixed by method rather than passed as an index, so supporting more days means
     * adding methods here.
     */
    void ShowDay1RemindersView(MealPlanGoalReminderDayModel model);
    void ShowDay2RemindersView(MealPlanGoalReminderDayModel model);
    void ShowDay3RemindersView(MealPlanGoalReminderDayModel model);
    void HideDay1RemindersView();
    void HideDay2RemindersView();
    void HideDay3RemindersView();
    void SetTitleAnDescription(String mealType, String description);
    /**
     * Each time setter targets one fixed day and meal pair; for example, SetDay2LunchTime covers
     * the second day's lunch.
     */
    void SetDay1BreakfastTime(MealPlanGoalReminderActivityModel model);
    void SetDay1LunchTime(MealPlanGoalReminderActivityModel model);
    void SetDay1DinnerTime(MealPlanGoalReminderActivityModel model);
    void SetDay2BreakfastTime(MealPlanGoalReminderActivityModel model);
    void SetDay2LunchTime(MealPlanGoalReminderActivityModel model);
    void SetDay2DinnerTime(MealPlanGoalReminderActivityModel model);
    void SetDay3BreakfastTime(MealPlanGoalReminderActivityModel model);
    void SetDay3LunchTime(MealPlanGoalReminderActivityModel model);
    void SetDay3DinnerTime(MealPlanGoalReminderActivityModel model);
    void ShowDialog(IDialogAttributes dialogAttributes);
    void ShowLoadingView(String message);
    void HideLoadingView();
    /**
     * activityData is passed along with the picker settings, and the min and max bounds are named
     * in seconds.
     */
    void ShowDateTimePicker(int type, IDateTime time, String strSelectTime, int timePickerMode, long minTimeInsecond, long maxTimeInsecond, MealPlanGoalReminderActivityModel activityData);
    void ShowDefaultReminderList(IWDObjectList activityList);
    void SetSaveButtonEnabled( boolean status);
    /**
     * Takes the activity list and, separately, the reminderMeal strings.
     */
    void ShowUpdatedReminderList(IWDObjectList activityList, IStringList reminderMeal);
    /**
     * A separate entry point for the permission-denied case, taking only the default activity
     * list.
     */
    void ShowDefaultReminderListOnPermissionDenied(IWDObjectList activityList);
}
