/*
 * Reports the result of an exact-alarm permission check for the all-reminders switch back to the
 * fragment's controller. A grant forwards the switch state captured at construction, while a
 * denial turns both the controller state and the on-screen switch off.
 */
package com.selritra.platform.android.ui.goal.reminders;

import com.selritra.android.core.DsmActivity;

class AllRemindersPermissionListener implements DsmActivity.AlarmPermissionListener {
    final GoalRemindersFragment fragment;
    final boolean isChecked;

    AllRemindersPermissionListener(GoalRemindersFragment fragment, boolean isChecked) {
        this.fragment = fragment;
        this.isChecked = isChecked;
    }

    @Override
    public void onPermissionDenied() {
        GoalRemindersFragment.getController(fragment).OnAllRemindersSwitchStateChange(false);
        fragment.SetAllRemindersSwitchStatus(false);
    }

    @Override
    public void onPermissionGranted() {
        GoalRemindersFragment.getController(fragment).OnAllRemindersSwitchStateChange(isChecked);
    }
}
