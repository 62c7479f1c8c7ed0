/*
 * Declares the weight and height entry screen contract. Height can be entered through feet and
 * inch lists, filled by SetFeetList and SetInchList, or through a plain entry field. The view
 * hands back weight and height as Strings. Per-field error messages and explicit enable and
 * disable calls on save let the caller validate before saving.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.framework.IDateTime;
import com.selritra.framework.IStringList;
import com.selritra.mobile.core.mvp.IView;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;

public interface IMhiWeightAndHeightEntryView extends IView {

    void ShowProgressView(String message);

    void HideProgressView();

    void SetTitle(String title);

    void SetWeightLabel(String weightTitle);

    void SetSelectedDate(String date);

    void SetWeightUomLabel(String weightUomTitle);

    void ShowErrorDialog(IDialogAttributes dialogAttributes);

    void ShowHeightView();

    void SetHeightLabel(String heightTitle);

    void ShowDateTimePicker(int tag, IDateTime date, String title, int target, long minDate, long maxdate);

    void SetInchList(IStringList adapter);

    void SetFeetList(IStringList feetAdapter);

    void HideHeightFeetInchView();

    void ShowBackConfirmationDialog(IDialogAttributes dialogAttributes);

    void ShowWeightErrorMessage(String errorMessage);

    void ShowHeightErrorMessage(String errorMessage);

    void EnableSaveButton();

    void DisableSaveButton();

    void ShowWeightView();

    void NavigateToWeightAndHeightHistoryView();

    void ShowEntryFieldForHeight();

    /**
     * Both getters return Strings, so numeric parsing and unit handling happen in the caller.
     */
    String GetUserEnteredWeightValue();

    String GetHeightInCm();
}
