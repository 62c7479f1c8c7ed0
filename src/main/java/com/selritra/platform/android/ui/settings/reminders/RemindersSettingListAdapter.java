/*
 * Backs a list of reminder settings rows, each with a title, an on/off switch and an edit-schedule
 * link that is visible only while the reminder is on. Turning a switch off is reported to the
 * controller at once. Turning it on first asks the hosting activity whether exact alarms can be
 * scheduled, and an AlarmPermissionCallback reports the result. Tapping the edit link passes the
 * row position to the controller.
 */
package com.selritra.platform.android.ui.settings.reminders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.selritra.android.core.DsmActivity;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.diabetes.controllers.ReminderSettingsController;
import com.selritra.mobile.diabetes.viewmodel.ReminderViewModel;
import com.selritra.platform.android.R;

public class RemindersSettingListAdapter extends BaseAdapter {

    private final IWDObjectList items;
    private final LayoutInflater inflater;
    private final DsmActivity activity;

    private final ReminderSettingsController controller;

    public RemindersSettingListAdapter(Context context, IWDObjectList items, ReminderSettingsController controller){
        this.items = items;
        this.controller = controller;
        // The context must be a DsmActivity, because switching a reminder on calls into it; any
        // other context fails this cast with a ClassCastException.
        activity = (DsmActivity) context;
        inflater = LayoutInflater.from(context);
    }

    // Gives the alarm permission callback access to the controller
    static ReminderSettingsController getController(RemindersSettingListAdapter adapter) {
        return adapter.controller;
    }

    @Override
    public int getCount() {
        return items.Count();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position rather than the model; getView reads the model from items itself.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView( int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call, so each row's listeners are bound to its own
        // position and views.
        View itemView = inflater.inflate(R.layout.setting_reminder_list_items, null);
        ReminderViewModel reminderViewModel = (ReminderViewModel) items.GetItem(position);

        TextView titleText = itemView.findViewById(R.id.reminder_type_textView);
        TextView editText = itemView.findViewById(R.id.edit_schedule_textview);

        //Set item title in the setting item
        titleText.setText(reminderViewModel.title);

        //check switch state on/off
        SwitchCompat reminderSwitch = itemView.findViewById(R.id.goal_reminder_switch);
        // The switch state is set before its listener is attached, so this initial setChecked
        // reaches neither the controller nor the permission check.
        reminderSwitch.setChecked(reminderViewModel.isReminderOn);
        editText.setVisibility(reminderViewModel.isReminderOn ? View.VISIBLE : View.GONE);
        // Marks the title as the accessibility label of the switch.
        titleText.setLabelFor(reminderSwitch.getId());

        //Listeners to enable/disable reminders for respective goal and edit reminder schedule
        reminderSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> onReminderSwitchChanged(editText, position, reminderSwitch, buttonView, isChecked));
        editText.setOnClickListener(view -> onEditScheduleClicked(position, view));

        return itemView;

    }

    private void onReminderSwitchChanged(TextView editText, int position, SwitchCompat reminderSwitch, CompoundButton buttonView, boolean isChecked) {
            if(!isChecked) {
                editText.setVisibility(View.GONE);
                controller.OnGoalReminderSwitchStateChange(position, false);

            } else {
                // Nothing changes yet and the switch stays checked; AlarmPermissionCallback
                // updates the text and the controller once the activity answers.
                activity.canScheduleExactAlarms(new AlarmPermissionCallback(this, editText, position, reminderSwitch));
            }
    }

    private void onEditScheduleClicked(int position, View view) {
        controller.OnGoalEditScheduleClick(position);
    }
}
