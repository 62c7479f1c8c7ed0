/*
 * Pop-up for a blood-glucose reminder. Yes hands over to the navigation bar controller, and No
 * only closes the dialog.
 */
package com.selritra.platform.android.reminder;

import com.selritra.mobile.diabetes.controllers.NavigationBarController;
import com.selritra.platform.android.ui.customcomponents.PopUpDialog;

public class BgReminderNotificationDialog extends PopUpDialog {

    @Override
    protected void onYesButtonClick() {
        // Looks the controller up by its registered name, and the cast expects the registry to
        // hold a NavigationBarController under it.
        NavigationBarController navigationBarController = ((NavigationBarController)mDsmApplication.getController("NavigationBarController"));
        navigationBarController.OnBgReminderRecordButtonClick();
        finish();
    }

    @Override
    protected void onNoButtonClick() {
        finish();
    }
}
