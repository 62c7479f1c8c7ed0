/*
 * Declares the preventive health entry screen contract. The screening selector is filled in one
 * call with a label, hint, options and selected index, and it can be shown or hidden. A date
 * picker sets the date, save is enabled or disabled explicitly, and dialogs, progress and a return
 * to history complete the contract.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.framework.IDateTime;
import com.selritra.framework.IStringList;
import com.selritra.mobile.core.mvp.IView;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;

public interface IMhiPreventiveHealthEntryView extends IView {

    void SetTitle(String title);

    /**
     * examSelectedIndex is a position in examList.
     */
    void SetScreeningView(String examLabel, String examHint, IStringList examList, int examSelectedIndex);

    void ShowBackConfirmationDialog(IDialogAttributes dialogAttributes);

    void ShowProgressView(String message);

    void ShowDateTimePicker(int tag, IDateTime date, String title, int target, long minDate, long maxdate);

    void ShowErrorDialog(IDialogAttributes dialogAttributes);

    void HideProgressView();

    void NavigateToPreventiveHealthHistoryView();

    void ShowScreeningView();

    void HideScreeningView();

    void EnableSaveButton();

    void DisableSaveButton();

    void SetSelectedDate(String date);
}
