/*
 * Schedules and cancels reminder broadcasts to ReminderReceiver through AlarmManager exact alarms.
 * SetReminder builds a PendingIntent whose request code is the reminder's ClientReminderId and
 * whose extras describe the reminder. It then sets a one-shot wake-up alarm for the frequency ids
 * it lists. CancelReminder rebuilds a matching PendingIntent from the same id and cancels it. Both
 * paths do nothing without the exact-alarm permission, and the callback overloads call OnResult
 * afterward whether or not anything changed.
 */
package com.selritra.platform.android.reminder;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.selritra.mobile.core.ICallback;
import com.selritra.mobile.core.IReminderJobHandler;
import com.selritra.mobile.diabetes.sync.dtos.ReminderDTO;
import com.selritra.mobile.diabetes.sync.dtos.ReminderEventDTO;
import com.selritra.mobile.diabetes.sync.dtos.ReminderFrequencyDTO;
import com.selritra.mobile.diabetes.util.MedicationUtil;
import com.selritra.platform.android.util.PermissionsUtils;

/**
 * This class is used to handle the reminder scheduling and un scheduling with exact alarms.
 */
public class ReminderJobHandler implements IReminderJobHandler {
    /**
     * The AlarmManager is fetched once in the constructor and used for every set and cancel.
     */
    private final  AlarmManager alarmManager;
    private final Context context;

    public ReminderJobHandler(Context context)
    {
        this.context = context;
        alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }
    @Override
    public void CancelReminder(int id, ICallback callback) {
        // OnResult is called even when the permission check skipped the cancel.
        CancelReminder(id);
        callback.OnResult();
    }

    @Override
    public void SetReminder(ReminderDTO reminderDTO, ICallback callback) {
        SetReminder(reminderDTO);
        callback.OnResult();
    }

    @Override
    public void CancelReminder(int id) {
        // Without the exact-alarm permission, both cancelling and scheduling silently do nothing.
        if (PermissionsUtils.hasScheduleExactAlarmsPermission(context)) {
            Intent intent = new Intent(context, ReminderReceiver.class);
            // Extras are ignored when Android matches PendingIntents, so this bare intent with
            // request code id matches the one built in createReminderPendingIntent when id equals
            // ClientReminderId.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context.getApplicationContext(), id, intent, PendingIntent.FLAG_IMMUTABLE);
            alarmManager.cancel(pendingIntent);
        }
    }

    @Override
    public void SetReminder(ReminderDTO reminderDTO) {
        if (PermissionsUtils.hasScheduleExactAlarmsPermission(context)) {
            ReminderFrequencyDTO frequency = reminderDTO.Frequency;
            // A reminder with no frequency or a negative FrequencyId is skipped.
            if(frequency!=null&&frequency.FrequencyId>=0) {
                // The pending intent is built for every frequency; only the listed ones get an alarm
                PendingIntent pendingIntent = createReminderPendingIntent(reminderDTO, context);
                switch (frequency.FrequencyId) {
                    case 1:
                    // Each alarm fires once, even in idle mode; nothing here sets a repeat
                    // interval, so later occurrences need SetReminder to be called again.
                    alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, reminderDTO.ReminderFireTimeInMillis, pendingIntent);
                    System.out.println("Alarm set for Daily...." + reminderDTO.ReminderFireTimeInMillis);
                    break;

                    case 2:
                    alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, reminderDTO.ReminderFireTimeInMillis, pendingIntent);
                    System.out.println("Alarm set for Weekly...." + reminderDTO.ReminderFireTimeInMillis);
                    break;

                    case 3:
                    case  5:
                    case  9:
                    case  10:
                    alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, reminderDTO.ReminderFireTimeInMillis, pendingIntent);
                    System.out.println("Alarm set for FREQUENCY "+frequency.FrequencyId+"...." + reminderDTO.ReminderFireTimeInMillis);
                    break;
                }
            }
        }
    }

    private PendingIntent createReminderPendingIntent(ReminderDTO reminderDTO, Context context)
    {

        Intent intent=new Intent(context, ReminderReceiver.class);
        intent.putExtra("FREQUENCY", reminderDTO.Frequency.FrequencyId);
        intent.putExtra("TITLE", reminderDTO.Title);
        intent.putExtra("DESCRIPTION", reminderDTO.Description);
        intent.putExtra("INSIDE_TITLE", reminderDTO.InsideAppTitle);
        intent.putExtra("INSIDE_DESCRIPTION", reminderDTO.InsideAppDescription);
        intent.putExtra("ID", reminderDTO.ClientReminderId);
        intent.putExtra("TYPE", reminderDTO.Type);
        // ReminderEventList must hold at least one item, and only the first event's slot id is
        // sent.
        final ReminderEventDTO reminderEventDTO = ((ReminderEventDTO) reminderDTO.ReminderEventList.GetItem(0));
        intent.putExtra("REMINDER_TIME", reminderDTO.ReminderFireTimeInMillis);
        intent.putExtra("REMINDER_SLOT_ID", reminderEventDTO.EventSlotId);
        // The extra is added only when the check is true, so a receiver sees it as missing
        // otherwise.
        if(MedicationUtil.isOtherThanShortActingMedAvailableForToday(reminderEventDTO.EventSlotId)){
            intent.putExtra("REMINDER_MEDICATION_TOOK_ALL_MEDS_TYPE", true);
        }

        // FLAG_CANCEL_CURRENT cancels any earlier PendingIntent with this ClientReminderId, so the
        // scheduled broadcast carries the extras built here.
        return PendingIntent.getBroadcast(context.getApplicationContext(), reminderDTO.ClientReminderId, intent, PendingIntent.FLAG_IMMUTABLE|PendingIntent.FLAG_CANCEL_CURRENT);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String GetClassName() {
        return getClass().getSimpleName();
    }
}
