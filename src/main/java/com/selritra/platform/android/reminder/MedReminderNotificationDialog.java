package com.selritra.platform.android.reminder;

import com.selritra.mobile.diabetes.controllers.NavigationBarController;
import com.selritra.platform.android.ui.customcomponents.PopUpDialog;

/**
 * Yes (Record) opens the medication record view through the NavigationBarController registered
 * under "NavigationBarController"; No only closes the dialog.
 */
public class MedReminderNotificationDialog extends PopUpDialog {

    @Override
    protected void onYesButtonClick() {
        NavigationBarController navigationBarController = ((NavigationBarController) mDsmApplication.getController("NavigationBarController"));
        navigationBarController.OnMedicationReminderRecordButtonClick();
        finish();
    }

    @Override
    protected void onNoButtonClick() {
        finish();
    }
}
