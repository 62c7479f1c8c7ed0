/*
 * Declares the insulin dose entry screen. The presenter drives it through setters for the date and
 * time labels, the visibility and enabled state of both dose fields, per-field error messages, and
 * banners. It reads the typed doses back through GetInsulinDose and GetInsulinDoseForFood, the
 * only members that return a value. Dialogs carry IDialogAttributes, and ShowAlertDialog also
 * takes an id to tell dialogs apart.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.framework.IDateTime;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.viewmodel.PickerAttributes;
import com.selritra.mobile.diabetes.viewmodel.medication.ShortActingInsulinMedDisplayModel;

public interface IInsulinEntryView extends INavigatableView {

    /**
     * The picker id and the minimum date, plus a minimum and maximum time as longs, set what can
     * be picked; the title and text colour only style the picker.
     */
    void ShowDateTimePicker(int dateTimePickerId, IDateTime minDateValue,String titleText, int textColor, long minimumTimeValue, long maximumTimeValue);

    void SetDateLabel(String fuzzyDate);

    void SetTimeLabel(String fuzzyTime);

    void ShowAlertDialog(IDialogAttributes alertDialogValues, int dialogId);

    void SetDateAndTimeEnabled(boolean normalState);

    void SetUseOfInsulinCalculatorLinkVisibility(boolean visibility);

    void SetCalculateCurrentDoseOptionVisibility(boolean visibility);

    void SetInsulinDoseForFoodVisibility(boolean visibility);

    void SetInsulinNameAndDoseDescription(ShortActingInsulinMedDisplayModel displaySource);

    void SetInsulinDoseForFoodEnabled(boolean enabled);

    void SetInsulinDoseEnabled(boolean enabled);

    void ShowInsulinCalculatorScreen();

    void LaunchInsulinCalculatorVideoScreen();

    /**
     * The button id selects which action button the enabled flag applies to.
     */
    void SetActionButtonEnabled(boolean enabled, int actionButtonId);

    void NavigateToPreviousView();
    void SetDosingRegimenChangedBannerVisibility(boolean visible);

    void SetInsulinPickerVisibility(boolean visibility, PickerAttributes pickerAttributes);

    /**
     * Doses come back as raw strings, so parsing and checking the numbers is left to the caller.
     * SetInsulinDose and SetInsulinDoseForFood write the same fields as text.
     */
    String GetInsulinDose();

    String GetInsulinDoseForFood();

    void SetInsulinLabel(String selectedInsulinName);

    void SetInsulinLabelRightArrowVisibility(boolean visible);

    void SetInsulinDoseForFood(String s);

    void SetInsulinDose(String s);

    void SetDoseOptionScreenVisibility(boolean visible);

    void SetSaveOptionScreenVisibility(boolean visible);

    void ShowImportYourMedsDialog(String message, String positiveButtonText, String negativeButtonText, String title);

    /**
     * A single call both toggles the field's error and supplies its message;
     * SetInsulinDoseErrorVisibility does the same for the other dose field.
     */
    void SetInsulinDoseForFoodErrorVisibility(boolean visibility, String errorMessage);

    void SetInsulinDoseErrorVisibility(boolean visibility, String errorMessage);

    void HideInsulinTakenInLastTwoHoursText();

    void ShowInsulinTakenInLastTwoHoursText(String insulinTakenInLastTwoHoursText);

    void SetLastRecordedDoseLabel(String labelToDisplay);

    void ShowTwoHoursDoseAlertDialog(IDialogAttributes valuesForTwoHoursAlertDialog);

    void ShowIOBDetailsScreen();
    void ShowOTCToRxPrescriptionRequestScreen();

    void NavigateToImportYourMedsView(int iD);

    void HideImportYourMedsDialog();

}
