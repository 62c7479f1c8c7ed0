package com.selritra.platform.android.reminder;

import com.selritra.mobile.diabetes.controllers.NavigationBarController;
import com.selritra.platform.android.ui.customcomponents.PopUpDialog;

/**
 * Yes (Enter BG) opens the BG entry through the NavigationBarController registered under
 * "NavigationBarController"; No only closes the dialog.
 */
public class RecheckReminderNotificationDialog extends PopUpDialog {

    @Override
    protected void onYesButtonClick() {
        NavigationBarController navigationBarController = ((NavigationBarController) mDsmApplication.getController("NavigationBarController"));
        navigationBarController.OnRecheckReminderRecheckNowButtonClick();
        finish();
    }

    @Override
    protected void onNoButtonClick() {
        finish();
    }
}
