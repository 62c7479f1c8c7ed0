/*
 * Declares the daily medication administration screen. It lists groups, shows the date, and steps
 * to the previous or next date through buttons that can each be disabled. It opens a date time
 * picker or a dose picker and routes to an entry view for a date and item index.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.framework.IDateTime;
import com.selritra.framework.IStringList;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.mvp.IView;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;

public interface IMedAdminDayView extends IView {
    void ShowMedAdminGroupList(IWDObjectList medAdminGroups);
    void ShowDialog(IDialogAttributes dialogAttributes);
    void SetDate(String strDate);
    void ShowDateTimePicker(int type, IDateTime time, String title, int timePickerMode, long minTimeInsecond, long maxTimeInsecond);

    /**
     * index selects a position in items.
     */
    void ShowDosePicker(IStringList items, int index);

    void SetPreviousDateButtonEnabled(boolean isEnabled);
    void SetNextDateButtonEnabled(boolean isEnabled);
    void NavigateToMedAdminEntryView(IDateTime date, int itemIndex);
    void NavigateToPreviousView();
    void SetSaveButtonEnabled(boolean enabled);
    void ShowLoadingView(String message);
    void HideLoadingView();
}
