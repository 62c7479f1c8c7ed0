/*
 * Declares the clinical result entry screen contract. The input is configured with a keyboard
 * type, a maximum length, a unit label and unit options. The typed text is read back through
 * GetValue and, when the paired field is shown, GetPairedValue. Errors are shown per field with
 * show/hide icon pairs, and save is toggled by explicit enable and disable calls.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.framework.IDateTime;
import com.selritra.framework.IStringList;
import com.selritra.mobile.core.mvp.IView;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;

public interface IMhiClinicalResultEntryView extends IView {

    void ShowProgressView(String message);

    void HideProgressView();

    void SetTitle(String title);

    void SetItemLabel(String mhiTitle);

    void SetSelectedDate(String date);

    void ShowDateTimePicker(int tag, IDateTime date, String title, int target, long minDate, long maxdate);

    void HideErrorIcon();

    void ShowErrorIcon(String errorMessage);

    /**
     * The first int selects the keyboard type and the second caps how many characters can be
     * entered.
     */
    void SetKeyBoardTypeAndMaxInputLengthForObservation(int decimalPadKeyBoardType, int maxInput);

    void SetUomLabel(String uomTitle);

    /**
     * selectedItemPosition is an index into uomOptions.
     */
    void SetUomOptionList(IStringList uomOptions, int selectedItemPosition);

    void NavigateToClinicalResultHistoryView();

    void ShowErrorDialog(IDialogAttributes dialogAttributes);

    void SetDateLabel(String dateLabel);

    void EnableSaveButton();

    void SetPairedLabel(String pairedTitle);

    void ShowPairedView();

    void SetPairedUomLabel(String pairedUomTitle);

    /**
     * Values come back as raw Strings, so parsing and range checks rest with the caller.
     */
    String GetValue();

    void DisableSaveButton();

    String GetPairedValue();

    void ShowBackConfirmationDialog(IDialogAttributes dialogAttributes);

    void ShowPairedErrorIcon(String errorMessage);

    void HidePairedErrorIcon();
}
