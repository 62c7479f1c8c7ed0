package com.selritra.platform.android.reminder;

import com.selritra.mobile.diabetes.controllers.NavigationBarController;
import com.selritra.platform.android.ui.customcomponents.PopUpDialog;

/**
 * Yes (Record) opens the weight entry through the NavigationBarController registered under
 * "NavigationBarController"; No only closes the dialog.
 */
public class WeightReminderNotificationDialog extends PopUpDialog {

    @Override
    protected void onYesButtonClick() {
        NavigationBarController navigationBarController = ((NavigationBarController) mDsmApplication.getController("NavigationBarController"));
        navigationBarController.OnWeightReminderRecordButtonClick();
        finish();
    }

    @Override
    protected void onNoButtonClick() {
        finish();
    }
}
