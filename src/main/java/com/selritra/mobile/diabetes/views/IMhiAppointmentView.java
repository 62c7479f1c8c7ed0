/*
 * Declares the appointment screen contract: set the title, date, time and alert texts, open a
 * date/time or alert picker, and show delete and no-network dialogs and a progress view.
 * IsAlertViewVisible is the one query that reads state back from the view.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.framework.IDateTime;
import com.selritra.mobile.core.mvp.IView;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.viewmodel.PickerAttributes;

public interface IMhiAppointmentView extends IView{

    void SetTitle(String title);

    void SetDateValue(String date);

    void SetTimeValue(String time);

    void ShowDeleteAppointmentButton();

    void ShowDeleteConfirmationDialog(IDialogAttributes dialogAttributes);

    void ShowDateTimePicker(int tag, IDateTime date, String title, int target, long minDate, long maxdate);

    void NavigateToProviderView();

    void SetAlertValue(String alert);

    void ShowAlertSelectPickerView(PickerAttributes pickerAttributes);

    void HideAlertView();

    boolean IsAlertViewVisible();

    void ShowProviderName(String providerName);

    /**
     * One button serves both add and done, so its title is set to match the current mode.
     */
    void SetAddOrDoneButtonTitle(String title);

    void ShowNoNetworkDialogForAppointment(IDialogAttributes dialogAttributes);

    void ShowProgressView();

    void HideProgressView();
}
