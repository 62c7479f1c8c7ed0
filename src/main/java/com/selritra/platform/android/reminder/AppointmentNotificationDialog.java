package com.selritra.platform.android.reminder;

import com.selritra.platform.android.ui.customcomponents.PopUpDialog;

/**
 * The appointment reminder has a single OK button, which only closes the dialog.
 */
public class AppointmentNotificationDialog extends PopUpDialog {

    @Override
    protected void onOkButtonClick() {
        finish();
    }

    @Override
    protected void onYesButtonClick() {
        finish();
    }
}
