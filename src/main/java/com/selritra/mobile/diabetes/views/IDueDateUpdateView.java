/*
 * Declares a value update screen. A caller opens a date-time picker bounded by min and max dates,
 * fills feet and inch lists and selects by index, and reports height and weight errors as strings.
 * It toggles done and save buttons and a progress view, then routes to the logbook.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.framework.IDateTime;
import com.selritra.framework.IIntList;
import com.selritra.mobile.core.mvp.IView;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;

public interface IDueDateUpdateView extends IView {
    void SetTitle(String title);
    void SetWeight(String weight);
    /**
     * The dateType, duration and long minDate/maxDate bounds are passed through as given; the same
     * signature appears on IElogEntryView.
     */
    void ShowDateTimePicker(int dateType,
                                   IDateTime model,
                                   String submitButtonText,
                                   int duration,
                                   long minDate,
                                   long maxDate);

    void HideWeightErrorMessage();
    /**
     * The list is sent first, and the Select call then gives an index into it, so the index must
     * fall within that list's size.
     */
    void DisplayHeightListInFeet(IIntList LoadHeightFeet);
    void SelectFeetList(int selIndexFeet);
    void HideProgressView();
    void DisplayHeightListInInches(IIntList LoadHeightInch);
    void SelectInchesList(int selIndexInch);
    void ShowHeightErrorMessage(String message);
    void ShowWeightErrorMessage(String message);
    void HideDoneButton();
    void ShowDoneButton();
    /**
     * A button handler declared on the view contract, so callers can trigger cancel through the
     * interface.
     */
    void OnCancelButtonClick();
    void EnableDoneButton();
    void DisableDoneButton();
    void HideHomeViewUpdateView();
    void SetRightButtonText(String text);
    void SetValue(String value);
    void ShowErrorDialog(IDialogAttributes attributes);
    void ShowProgressView(String message);
    void EnableSaveButton();
    void DisableSaveButton();
    void ShowHomeViewUpdateView();
    void NavigateToLogBook();
}
