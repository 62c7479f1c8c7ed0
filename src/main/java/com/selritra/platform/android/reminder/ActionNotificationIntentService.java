/*
 * Runs a reminder notification's action off the main thread. It first promotes itself to the
 * foreground, then reads the reminder time and slot from the intent and gives them to a
 * NotificationActionTask. Finally it removes the app's notifications.
 */
package com.selritra.platform.android.reminder;

import android.app.IntentService;
import android.app.NotificationManager;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.selritra.platform.android.notification.NotificationHelper;

public class ActionNotificationIntentService extends IntentService {

    public ActionNotificationIntentService() {
        super("ActionNotificationIntentService");
    }
    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        // The receiver starts this with startForegroundService, so it must go to the foreground.
        startForeground(NotificationHelper.NOTIFICATION_ID_REMINDER_ACTION, new NotificationHelper(this).getNotification());
        // When the extras are missing, the current time and slot 0 are used.
        long reminderTime = intent.getLongExtra("REMINDER_TIME", System.currentTimeMillis());
        int slotId = intent.getIntExtra("REMINDER_SLOT_ID", 0);
        NotificationActionTask task = new NotificationActionTask();
        task.PerformAction(getApplicationContext(), reminderTime, slotId);

        NotificationManager notificationManager =  (NotificationManager)  getSystemService(NOTIFICATION_SERVICE);
        // Removes every notification this app has posted, not only the one whose action was
        // tapped.
        notificationManager.cancelAll();
    }
}
