/*
 * Receives a reminder notification's action broadcast and forwards its reminder time and slot id
 * to ActionNotificationIntentService.
 */
package com.selritra.platform.android.reminder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;

public class NotificationActionReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent){
        long reminderTime = intent.getLongExtra("REMINDER_TIME", System.currentTimeMillis());
        int slotId = intent.getIntExtra("REMINDER_SLOT_ID", 0);
        Intent intentMain = new Intent(context, ActionNotificationIntentService.class);
        intentMain.putExtra("REMINDER_TIME", reminderTime);
        intentMain.putExtra("REMINDER_SLOT_ID", slotId);
        // The service is started as a foreground service, so it must call startForeground
        // promptly, which ActionNotificationIntentService does as its first step.
        ContextCompat.startForegroundService(context, intentMain);
    }
}
