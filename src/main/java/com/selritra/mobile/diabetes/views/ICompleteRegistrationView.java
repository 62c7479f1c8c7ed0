/*
 * Declares the last step of a medication registration flow. A caller drives it with loading
 * overlay calls, back and next button text and state, and dialogs. It leaves through one of many
 * navigation methods, most of which carry the medication name and/or id so the target screen
 * receives them. Implementations must provide every method, including the near-duplicate back
 * navigations.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.mobile.core.mvp.IView;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;

public interface ICompleteRegistrationView extends IView {

    void NavigateToPreviousScreen();
    void ShowLoadingOverlay(String message);
    void HideLoadingOverlay();
    void SetBackBtnText(String text);
    void SetBackBtnVisibility(boolean visibility);
    void SetNextBtnText(String text);
    void NavigateToSafetySummaryScreen(String medicationName,int source);
    void NavigateToHomeScreen();
    /**
     * Takes only the medication id, unlike the navigation methods that also pass the name.
     */
    void ShowMedicationChangeDialog(int medicationId);
    void LoadAddMedicationScreen(String medicationName, int medicationId);
    void ShowDialog(IDialogAttributes attributes);
    void NavigateToChangeMedicationScreen(String medicationName, int medicationId);
    void EnableNextButton();
    void DisableNextButton();
    /**
     * The int screen and number arguments are passed through unchanged; the same triple shape is
     * used by the day-time variant below.
     */
    void NavigateToAddMedicationPropertyScreen(int screen,String medicationName,int number);

    void NavigateToAddMedicationDayTimeScreen(int screen,String medicationName,int number);

    /**
     * Adds a taskType int to the usual screen, name and id arguments.
     */
    void NavigateToAddReminderScreen(int screen, String medicationName, int medicationId,int taskType);

    /**
     * Declared alongside NavigateToPreviousScreen, so an implementation has to supply both.
     */
    void NavigateToPreviousView();

    void NavigateToEditMedication();

    void NavigateToSafetyAndIndicationSummeryPage(String SpecialNote);

}
