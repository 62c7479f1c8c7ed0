/*
 * Declares the contract for a sleep entry screen, extending INavigatableView. Wake time and bed
 * time are each split into three labels (time, AM/PM and date), and the duration into separate
 * hour and minute strings. It also covers PAP usage, rating, average events per hour, notes and
 * tracker views. Getters expose the feedback visitor controller, the feedback message visitor and
 * an INotesView.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.domain.sleep.feedback.messages.ISleepFeedbackMessageVisitor;
import com.selritra.framework.IDateTime;
import com.selritra.mobile.diabetes.controllers.SleepFeedbackVisitorController;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;

public interface ISleepView extends INavigatableView {
    void SetWakeTimeLabel(String wakeTimeLabel);
    void SetWakeTimeAMPMLabel(String amPmLabel);
    void SetWakeTimeDateLabel(String dateLabel);
    void SetBedTimeLabel(String bedTimeLabel);
    void SetBedTimeAMPMLabel(String amPMLabel);
    void SetBedTimeDateLabel(String dateLabel);
    /**
     * Argument order is picker type, initial date, title, request code, then min and max as longs.
     * ITobaccoUsageView's picker puts max before min, and since both are longs, a swap still
     * compiles.
     */
    void ShowDateTimePicker(int picketType,IDateTime initialDate,String title,int requestCode, long min, long max);
    void ShowErrorDialog(IDialogAttributes errorDialogAttributes);
    void SetDurationInHrs(String hours );
    void SetDurationInMins(String minutes);
    void  EnableSaveButton();
    void DisableSaveButton();
    SleepFeedbackVisitorController GetSleepFeedBackVisitorController();
    ISleepFeedbackMessageVisitor GetSleepFeedbackMessageVisitor();
    void ShowPAPUsageSelectionView(int selectedIndex,int categorySelected);
    void UpdatePAPUsageData(String papUsage);
    void ShowHideSleepRatingView(boolean isVisible);
    void UpdateRatingData(int rating);
    /**
     * The text and its visibility flag travel together, so one call both sets the message and
     * shows or hides it.
     */
    void ShowOrHidePAPUsageErrorMessage(String messageToShowOnUI, boolean isVisible);
    void ShowOrHideAverageEventErrorMessage(String messageToShowOnUI, boolean isVisible);
    /**
     * Takes the value as a double, while UpdateRatingData takes the rating as an int.
     */
    void UpdateAverageEventEachHourData(double averageEventPerHourValue);
    void ShowInfoIconPopup(IDialogAttributes snoredIconInfoDialog);
    void UpdateNotesData(String  existingNotesValue);
    void ShowHideEditing(boolean isEdit);
    void NavigateToPreviousView();
    INotesView GetNotesView();
    void ShowConnectTrackerView();
    void ShowTrackerConnectedView(String trackerName);
    void HidePapUsageView();
}
