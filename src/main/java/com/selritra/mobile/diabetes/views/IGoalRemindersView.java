/*
 * Declares the goal reminders screen contract. The caller shows header, frequency and description
 * text, sets an all-reminders switch, a default row and one row per weekday with text and checked
 * state, and toggles the save button. It can also show a loading view, a dialog, or a date-time
 * picker bounded by min and max dates.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.framework.IDateTime;
import com.selritra.mobile.core.mvp.IView;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;

public interface IGoalRemindersView extends IView {

	void NavigateToPreviousView();

	void ShowHeaderView(String headerText);

	void SetFrequency(String frequencyText);

	void SetAllRemindersSwitchStatus(boolean isChecked);

	void SetDefaultReminderView(String reminderViewText, boolean isChecked);


    /**
     * Each weekday has its own setter that takes display text and a checked flag, seven in all.
     */
    void SetMondayReminderView(String reminderViewText, boolean isChecked);

    void SetTuesdayReminderView(String reminderViewText, boolean isChecked);

    void SetWednesdayReminderView(String reminderViewText, boolean isChecked);

    void SetThursdayReminderView(String reminderViewText, boolean isChecked);

    void SetFridayReminderView(String reminderViewText, boolean isChecked);

    void SetSaturdayReminderView(String reminderViewText, boolean isChecked);

    void SetSundayReminderView(String reminderViewText, boolean isChecked);

	void ShowLoadingView(String loadingText);

	void HideLoadingView();

	void SetDescription(String description);

	void SetDefaultView(String reminderViewText);

	void SetReminderView(String reminderViewText);

	void SetSaveButtonEnabled(boolean enable);

	void ShowDialog(IDialogAttributes dialogAttributes);

	void ShowDateTimePicker(int controllerIdentifier, IDateTime initialDate, String topMessage,
            int displayFormatResourceID, long minDate, long maxDate);

}
