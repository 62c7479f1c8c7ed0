/*
 * Applies the result of an exact-alarm permission check to one reminder row whose switch was just
 * turned on. A denial hides the edit text, reports the reminder as off and unchecks the switch. A
 * grant shows the text and reports it as on.
 */
package com.selritra.platform.android.ui.settings.reminders;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.selritra.android.core.DsmActivity;

class AlarmPermissionCallback implements DsmActivity.AlarmPermissionListener {
    final RemindersSettingListAdapter adapter;
    final TextView view;
    final int position;
    final SwitchCompat reminderSwitch;

    AlarmPermissionCallback(RemindersSettingListAdapter adapter, TextView view, int position, SwitchCompat reminderSwitch) {
        this.adapter = adapter;
        this.view = view;
        this.position = position;
        this.reminderSwitch = reminderSwitch;
    }

    @Override
    public void onPermissionDenied() {
        view.setVisibility(View.GONE);
        RemindersSettingListAdapter.getController(adapter).OnGoalReminderSwitchStateChange(position, false);
        // The switch is still checked here, so unchecking it fires the adapter's switch listener
        // with false, which hides the text and reports off a second time.
        reminderSwitch.setChecked(false);
    }

    @Override
    public void onPermissionGranted() {
        view.setVisibility(View.VISIBLE);
        RemindersSettingListAdapter.getController(adapter).OnGoalReminderSwitchStateChange(position, true);
    }
}
