/*
 * Carries a default-reminder switch change through the exact-alarm permission check. On a grant
 * the controller receives the state captured at construction; on a denial the controller is told
 * off and the default switch is unchecked through the fragment's static accessor.
 */
package com.selritra.platform.android.ui.goal.reminders;

import com.selritra.android.core.DsmActivity;

class DefaultReminderPermissionListener implements DsmActivity.AlarmPermissionListener {
    final GoalRemindersFragment fragment;
    final boolean isChecked;

    DefaultReminderPermissionListener(GoalRemindersFragment fragment, boolean isChecked) {
        this.fragment = fragment;
        this.isChecked = isChecked;
    }

    @Override
    public void onPermissionDenied() {
        GoalRemindersFragment.getController(fragment).OnDefaultReminderSwitchStateChange(false);
        GoalRemindersFragment.getDefaultReminderSwitch(fragment).setChecked(false);
    }

    @Override
    public void onPermissionGranted() {
        GoalRemindersFragment.getController(fragment).OnDefaultReminderSwitchStateChange(isChecked);
    }
}
