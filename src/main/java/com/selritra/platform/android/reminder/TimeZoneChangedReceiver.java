/*
 * Reacts to time zone changes, manual clock changes and boot. Unless the upgrade status is 1, it
 * reruns reminder scheduling through ResetReminderTask when a database connector exists. For time
 * and time zone changes it then judges whether the change is significant against the last clock
 * time or zone ID saved in the TimePrefs file, which each such broadcast updates. A significant
 * change posts notification 551 and raises the DsmActivity time zone flag.
 */
package com.selritra.platform.android.reminder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.selritra.android.core.DsmActivity;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.analytics.RemoteLogger;
import com.selritra.mobile.core.database.DataStoreFactoryLocator;
import com.selritra.mobile.core.services.UpgradeAppService;

import java.util.TimeZone;

/**
 * @Module Reminders
 * @Description Receiver registered to listen to Time zone / device time change in the settings
 */
public class TimeZoneChangedReceiver extends BroadcastReceiver {
    // Shared Preferences file and keys
    public static final String PREFS_NAME = "TimePrefs";
    /**
     * Epoch milliseconds recorded at the previous ACTION_TIME_CHANGED broadcast.
     */
    public static final String KEY_TIME = "last_time";
    /**
     * Zone ID recorded at the previous ACTION_TIMEZONE_CHANGED broadcast.
     */
    public static final String KEY_TIMEZONE = "last_timezone";
    private static final long TIME_CHANGE_THRESHOLD_MS = 5 * 1000L; // 5s
    private static final String logTag = "TimeChangeReceiver";

    /*
     * (non-Javadoc)
     * @see
     * android.content.BroadcastReceiver#onReceive(android.content.Context,
     * android.content.Intent)
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        final String action = intent.getAction();
        if                    (action == null) return;
        RemoteLogger.i("TimezoneChangedReceiver", action);
        // Returns before any reminder reset or preference update, so changes received in this
        // state are never recorded.
        if (UpgradeAppService.GetAppUpgradeStatus() == 1) {
            return;
        }
        if (action.equals(Intent.ACTION_TIMEZONE_CHANGED)
                || action.equals(Intent.ACTION_BOOT_COMPLETED)
                || action.equals(Intent.ACTION_TIME_CHANGED)) {
            // Reminders are reset only when a SQLite connector exists; a boot broadcast goes no
            // further than this step.
            if (DataStoreFactoryLocator.GetDataStoreFactory().GetSQLiteConnector() != null) {
                ResetReminderTask resetReminderTask = new ResetReminderTask();
                resetReminderTask.ResetReminders();
            }
            // For time or time zone changes, post a notification when the change is significant
            if (action.equals(Intent.ACTION_TIMEZONE_CHANGED)
                    || action.equals(Intent.ACTION_TIME_CHANGED)) {
                SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME,
                        Context.MODE_PRIVATE);
                // Retrieve the last recorded timezone and time
                long lastTime = prefs.getLong(KEY_TIME, -1);
                String lastTimezone = prefs.getString(KEY_TIMEZONE, "");

                // Get current timezone and time
                long currentTime = System.currentTimeMillis();
                String currentTimezone = TimeZone.getDefault().getID();
                // Compares the current time with the time saved at the previous clock-change
                // broadcast, not with the clock before the change. A save at 12:00:00 and a
                // broadcast at 12:00:03 differ by 3000 ms and post nothing. With no saved value
                // the default of -1 makes the difference exceed the threshold, so the first change
                // always notifies.
                if (Intent.ACTION_TIME_CHANGED.equals(action)) {
                    // Check if the time difference is more than 5 seconds
                    if (Math.abs(currentTime - lastTime) > TIME_CHANGE_THRESHOLD_MS) {
                        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetNotificationCenter()
                                .PostNotification(551, null);
                        DsmActivity.IsTimeZoneChanged(true);
                    }
                    // Update the shared preferences
                    prefs.edit().putLong(KEY_TIME, currentTime).apply();
                } else if (Intent.ACTION_TIMEZONE_CHANGED.equals(intent.getAction())) {
                    // Any zone ID that differs from the saved one notifies; the saved ID is then
                    // overwritten whether or not it changed.
                    if (!currentTimezone.equals(lastTimezone)) {
                        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetNotificationCenter()
                                .PostNotification(551, null);
                        DsmActivity.IsTimeZoneChanged(true);
                    }
                    // Update the shared preferences
                    prefs.edit().putString(KEY_TIMEZONE, currentTimezone).apply();
                }
            }
        }
    }
}
