/*
 * Handles the three buttons of a reminder pop-up. Every button restarts the app at HomeActivity in
 * a fresh task with "LaunchedFromOnboarding" set to 2, then finishes both the current activity and
 * the dialog. Only the OK button also raises a static flag first.
 */
package com.selritra.platform.android.reminder;

import android.content.Intent;

import com.selritra.platform.android.ui.customcomponents.PopUpDialog;
import com.selritra.platform.android.ui.home.HomeActivity;

public class BHReminderNotificationDialog extends PopUpDialog {

    /**
     * Process-wide flag that only onOkButtonClick sets to true; nothing in this class resets it.
     */
    public static boolean launchedFromBHReminderClick = false;

    @Override
    protected void onYesButtonClick() {
        Intent intent = new Intent(mDsmApplication.getCurrentActivity(), HomeActivity.class);
        // NEW_TASK with CLEAR_TASK discards the existing back stack, so HomeActivity becomes the
        // root of the task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("LaunchedFromOnboarding", 2);
        mDsmApplication.getCurrentActivity().startActivity(intent);
        // The activity that was current is finished after the start request, and the dialog itself
        // is finished on the next line.
        mDsmApplication.getCurrentActivity().finish();
        finish();
    }

    @Override
    protected void onOkButtonClick() {
        launchedFromBHReminderClick = true;
        Intent intent = new Intent(mDsmApplication.getCurrentActivity(), HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("LaunchedFromOnboarding", 2);
        mDsmApplication.getCurrentActivity().startActivity(intent);
        mDsmApplication.getCurrentActivity().finish();
        finish();
    }

    @Override
    protected void onNoButtonClick() {
        Intent intent = new Intent(mDsmApplication.getCurrentActivity(), HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("LaunchedFromOnboarding", 2);
        mDsmApplication.getCurrentActivity().startActivity(intent);
        mDsmApplication.getCurrentActivity().finish();
        finish();
    }
}
