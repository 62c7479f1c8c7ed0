/*
 * Declares the preventive health history screen contract. It shows a screening history list and
 * replaces it through UpdateHistoryList, fills header info and labels, and controls the add
 * button. It also shows progress, error and delete dialogs and navigates back.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.mvp.IView;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;

public interface IMhiPreventiveHealthHistoryView extends IView {

    void NavigateToPreventiveHealthView();

    void ShowPreventiveHealthEntryView();

    void ShowProgressView(String message);

    void HideProgressView();

    void SetTitle(String title);

    /**
     * The add reminder button's visibility arrives as an int, not a boolean, so the caller passes
     * whatever visibility code the implementing view expects.
     */
    void SetInfo(String dateText, String screeningTypeName, int addReminderButtonVisibility);

    void SetSelectedOptionIndex(int modifyOptionIndex);

    void ShowHistoryList(IWDObjectList screeningHistory);

    void ShowErrorDialog(IDialogAttributes dialogAttributes);

    void ShowDeleteConfirmationDialog(IDialogAttributes dialogAttributes);

    void NavigateToParentView();

    void SetResultLabel(String resultTitle);

    void UpdateHistoryList(IWDObjectList screeningHistory);

    void SetAddButtonLabel(String reminderText);

    void HideAddButton();
}
