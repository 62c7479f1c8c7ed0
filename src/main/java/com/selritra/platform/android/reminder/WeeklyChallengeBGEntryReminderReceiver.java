/*
 * Handles the weekly challenge reminder alarm. In the foreground it posts the current schedule
 * reminder text to the platform notification center as an in-app notification. Otherwise it trims
 * the back stack, builds a splash-screen launch intent, marks the launch in the flag record and
 * default preferences, and posts a system notification. The reminder text comes from
 * WeeklyChallengeReminderScheduleController when the alarm fires, not from the intent.
 */
package com.selritra.platform.android.reminder;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import com.selritra.android.core.DsmApplication;
import com.selritra.framework.IStringList;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.sync.manualdtos.FlagManagerLookUpDTO;
import com.selritra.mobile.diabetes.controllers.WeeklyChallengeReminderScheduleController;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.platform.android.notification.NotificationHelper;
import com.selritra.platform.android.ui.SplashActivity;
import com.selritra.platform.android.ui.elog.ElogCacheLoader;
import com.selritra.platform.android.ui.settings.PinEntryActivity;

/**
 * @Module Reminders
 * @Description Receiver for the weekly challenge reminder. Shows an in-app alert when the
 * application is in the foreground, otherwise a system notification
 */
public class WeeklyChallengeBGEntryReminderReceiver extends BroadcastReceiver {

    /**
     * Assigned at the start of each onReceive; showRecheckNotification depends on it being set
     * first.
     */
    private DsmApplication app;

    /*
     * Posts a system notification with the current weekly challenge reminder text
     */
    private void showRecheckNotification() {
        String notificationText = WeeklyChallengeReminderScheduleController.GetCurrentScheduleReminderText();

        // When a previous activity exists, activities other than "HomeController" are removed and,
        // unless the user was on the PIN entry screen, an elog cache loader is started.
        if (app.getPreviousActivity() != null) {
            app.removeAllBut("HomeController");
            if (!(app.getPreviousActivity() instanceof PinEntryActivity)) {
                ElogCacheLoader loader = ElogCacheLoader.CreateElogCacheLoader(getClass().getSimpleName());
                loader.execute();
            }
        }
        Intent reminderScreenIntent =
                new Intent(DsmApplication.getContext(), SplashActivity.class);
        // NEW_TASK is needed when starting from the application context, and CLEAR_TASK restarts
        // the task at the splash screen.
        reminderScreenIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        reminderScreenIntent.putExtra("LAUNCHED_BY_RECHECK_REMINDER", true);
        reminderScreenIntent
                .putExtra("isWeeklyChallengeReminder", true);
        FlagManagerLookUpDTO flagManagerDTO =
                DataAccessObjectFactoryLocator.getDataAccessObjectFactory()
                        .getFlagManagerLookUpDAO()
                        .Read(null, false);
        // The launch is marked in the flag record and in the launchedByReminder preference before
        // the notification is shown.
        flagManagerDTO.PutBoolean("Flag_APP_LAUNCHED_BY_ALARAM", true);
        SharedPreferences preferences =
                PreferenceManager.getDefaultSharedPreferences(DsmApplication.getContext());
        preferences.edit().putBoolean("launchedByReminder", true).apply();
        // The fixed request code 8192 means each new weekly reminder updates the same
        // PendingIntent's extras instead of adding another.
        PendingIntent pendingIntent = PendingIntent
                .getActivity(DsmApplication.getContext(), 8192, reminderScreenIntent,  PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationHelper notificationHelper = new NotificationHelper(DsmApplication.getContext());
        // Only the schedule text is passed; the second argument is left empty.
        notificationHelper.postNotification(notificationText, "", pendingIntent);
    }

    /*
     * (non-Javadoc)
     * @see android.content.BroadcastReceiver#onReceive(android.content.Context,
     * android.content.Intent)
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        app = DsmApplication.getInstance();
        if (app.isApplicationRunningInForeground()) {
            IStringList stringList =
                    MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateStringList();
            // The single-item payload holds the schedule text only.
            stringList.AddItem(WeeklyChallengeReminderScheduleController.GetCurrentScheduleReminderText());
            MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetNotificationCenter()
                    .PostNotification(37,
                            stringList);
        } else {
            showRecheckNotification();
        }
    }
}
