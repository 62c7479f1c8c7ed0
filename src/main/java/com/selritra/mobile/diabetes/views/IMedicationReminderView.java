/*
 * Declares the medication reminder screen contract. The view can be shown or hidden along with a
 * summary, and all its texts are filled in one call. The next button is gated, a time picker can
 * be opened, and the chosen reminder time and on/off status are pushed back to the display.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.framework.IDateTime;
import com.selritra.mobile.core.mvp.IView;

/**
 * Specifies methods for Managing and returning a settings specific view for Medication Reminder screen
 */
public interface IMedicationReminderView extends IView {
    void ShowMedicationReminderScreen();

    void HideMedicationReminderScreen();

    /**
     * All five Strings are set together, so the caller must supply every text in the one call.
     */
    void SetMedicationReminderScreen(String title, String annualFeeTitle, String message, String buttonTitle, String disclaimer);

    void NavigateToPreviousScreen();

    void NavigateToAboutYouScreen();

    void EnableNextButton();

    void DisableNextButton();

    void ShowDateTimePicker(int tag, IDateTime date, String title, int target, long minDate, long maxdate);

    void setReminderTime(String time);

    void setReminderStatus(boolean status, String statusTitle);

    void ShowMedSummaryView();

    void HideMedSummaryView();
}
