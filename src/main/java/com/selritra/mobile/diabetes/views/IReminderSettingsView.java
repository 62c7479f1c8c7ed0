/*
 * Declares the reminder settings screen: action plan time and details, goal reminder list and
 * footer, consent text span, date-time picker, dialogs, loading view, save button and navigation.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.framework.IDateTime;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.mvp.IView;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;

public interface IReminderSettingsView extends IView {
    void SetActionPlanReminderTime(String reminderTime);

    void SetGoalReminderList(IWDObjectList goalReminderList);

    void SetGoalReminderViewFooter(String footerText);

    /**
     * A single start and end pair marks one clickable range in the text.
     */
    void SetConsentToProcessText(String text, int start, int end);

    void ShowGoalReminderView(boolean visible);

    void ShowActionPlanReminderView(boolean visible);

    /**
     * The picker takes its button text as a string id, an initial IDateTime, a spinner mode, and
     * its bounds as long values.
     */
    void ShowDateTimePicker(int positiveBtnStringId, IDateTime initialDateTime, String title, int spinnerMode, long minDate, long maxDate);

    void ShowDialog(IDialogAttributes dialogMsg);

    void ShowNoActiveActionPlanMessage(IDialogAttributes dialogMsg);

    void NavigateToGoalRemindersView(int medCount, boolean isoneForty);

    void NavigateToMedicationView();

    void NavigateToHomeView();

    void ShowLoadingView(String pleaseWaitText);

    void HideLoadingView();

    void SetSaveButtonEnabled(boolean enabled);


    void NavigateToMealPlanGoalRemindersView();

    void SetActionPlanDetails(String displayText);
}
