/*
 * Declares the log entry screen, an INavigatableView. It shows pickers and labels for activity,
 * date and time, toggles save, info icons and messages, and routes to food, meter and help
 * screens. It also exposes its controllers, feedback visitor and two child views,
 * IElogBgAndCarbsView and INotesView, so a caller can reach those through this view alone. Meter
 * sync launches carry a data source and request code.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.domain.core.elog.feedback.messagefamily.IFeedBackMessageVisitor;
import com.selritra.domain.diabetes.elog.DiabetesElogEntry;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IStringList;
import com.selritra.mobile.diabetes.controllers.BaseController;
import com.selritra.mobile.diabetes.controllers.FeedBackVisitorController;
import com.selritra.mobile.diabetes.controllers.HomeController;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;

public interface IElogEntryView extends INavigatableView {
    /**
     * Three controller accessors let callers reach the controllers through the view rather than
     * holding separate references.
     */
    FeedBackVisitorController GetFeedBackVisitorController();
    BaseController GetBaseController();
    HomeController GetHomeController();


    void SetActivityTypeSelectedIndex(int position);
    void SetActivityTypeValue(String activityTypeText);
    void SetDateValue(String date);

    /**
     * The dateType, duration and long minDate/maxDate bounds are passed through as given; the
     * signature matches IDueDateUpdateView's picker.
     */
    void ShowDateTimePicker(int dateType,
                                   IDateTime model,
                                   String submitButtonText,
                                   int duration,
                                   long minDate,
                                   long maxDate);
    /**
     * The list is sent with a position, which must index into that list.
     */
    void ShowActivityTypePicker(IStringList activityTypeList, int position);
    void EnableAndDisableSaveButton(boolean enabled);
    /**
     * Passes the parent DiabetesElogEntry so the food diary opens linked to it.
     */
    void NavigateToFoodDiaryView(DiabetesElogEntry parent);
    void ShowInsulinView(String duration);
    void ShowMedsView();
    /**
     * Takes the hour as an int whose range the caller sets.
     */
    void SetAfterMealTimeHourSelected(int hour);
    void ShowAfterMealTimeSlotView();
    void HideAfterMealTimeSlotView();
    void SetTimeValue(String timeValue);
    void ShowElogHelpView();
    void ShowMedicationCount(String value);

    /**
     * Each info icon and message has its own show and hide call; the caller keeps them in step.
     */
    void HideActivityUpdatedInfoIcon();
    void  ShowActivityUpdatedInfoIcon();
    void  ShowTimeUpdatedInfoIcon();
    void  HideTimeUpdatedInfoIcon();
    void ShowActivityUpdatedInfoMessage(String timestampInfoMessage);
    void  HideActivityUpdatedInfoMessage();
    void ShowTimeUpdatedInfoMessage(String timestampInfoMessage);
    void HideTimeUpdatedInfoMessage();
    void SetTitle(String selectedSubProgramName);
    /**
     * One of three boolean queries, with IsNotesSelected and IsHitToServer elsewhere; callers
     * branch on it before choosing a sync path.
     */
    boolean IsOTRMeterPaired();
    void CancelCurrentlyRunningTimersIfAny();
    void ShowVirtualKeyBoard();
    void HideVirtualKeyBoard();
    /**
     * Returns the visitor used for feedback messages, separate from GetFeedBackVisitorController.
     */
    IFeedBackMessageVisitor  GetFeedBackMessageVisitor();
    void  StartDataSyncing();
    void HideConnectBGMeterDialog();
    /**
     * Dialog text arrives as four separate strings rather than IDialogAttributes.
     */
    void ShowConnectBGMeterDialog(String title, String message, String cancelButtonLabel, String okButtonLabel);
    void  HideInsulinView();
    void  RemoveElogView();
    void  HideMedicationCount();
    void  DisableDateRightArrow();
    void  EnableDateRightArrow();
    /**
     * Returns the child sub-view, so callers drive glucose and carbs input through it.
     */
    IElogBgAndCarbsView GetElogBgAndCarbsView();
    boolean  IsNotesSelected();
    /**
     * Returns the notes child view, paired with IsNotesSelected above.
     */
    INotesView GetNotesView();
    void ShowSyncWithMeterView();
    void  HideSyncWithMeterView();
    /**
     * These dialogs all take ready-built IDialogAttributes.
     */
    void ShowSyncGoingOnDialog(IDialogAttributes attributes);
    void ShowInvalidBloodGlucoseError(IDialogAttributes attributes);
    void ShowTimeStampSyncPopup(IDialogAttributes attributes);
    void ShowRecheckInformationDialog(IDialogAttributes attributes);
    void ShowCancelElogConfirmationDialog(IDialogAttributes attributes);
    /**
     * Takes the glucose source as an int code.
     */
    void NavigateToBGMeterListView(int sourceOfBg);
    /**
     * Both launches take a data source and request code; the request code identifies the launch to
     * the caller.
     */
    void  LaunchOTRMeterSyncView(int dataSource, int requestCode);
    void  LaunchBelnovelSyncView(int dataSource, int requestCode);

    void DisableDateAndTime();
}
