/*
 * Reminder pop-up whose Yes button reports its dialog id, with 0, to the navigation bar controller
 * and then closes.
 */
package com.selritra.platform.android.reminder;

import com.selritra.mobile.diabetes.controllers.NavigationBarController;
import com.selritra.platform.android.ui.customcomponents.PopUpDialog;

public class ReminderNotificationDialog extends PopUpDialog {


    @Override
    protected void onYesButtonClick() {
        NavigationBarController navigationBarController = ((NavigationBarController) mDsmApplication.getController("NavigationBarController"));
        // The dialog id comes from the attributes the dialog was opened with, so the controller
        // can tell which reminder dialog was answered.
        navigationBarController.OnDialogButtonClick(mAttributes.getDialogId(),0);
        finish();
    }
}
