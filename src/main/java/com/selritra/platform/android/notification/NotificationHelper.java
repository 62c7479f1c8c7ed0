/*
 * Builds and posts app notifications through a wrapped Context. The constructor creates the
 * high-importance default channel, and every builder from getNotificationBuilder posts to it;
 * getNotification instead creates a separate IMPORTANCE_NONE channel and returns a bare
 * notification. Notification IDs come from the caller, from a random number between 1000 and 9998,
 * or from the current time in seconds. The NotificationManager is fetched on first use and cached.
 */
package com.selritra.platform.android.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.selritra.platform.android.R;
import com.selritra.platform.android.util.WebUtils;

import java.security.SecureRandom;

public class NotificationHelper extends ContextWrapper {
    /**
     * These fixed IDs sit at the top of the int range, away from the 1000–9998 random IDs; posting
     * again with one of them replaces the notification already shown under that ID.
     */
    public static final int NOTIFICATION_ID_REMINDER_ACTION = Integer.MAX_VALUE - 3;
    public static final int NOTIFICATION_ID_HEALTH_CONNECT = Integer.MAX_VALUE - 2;
    public static final int NOTIFICATION_ID_GOOGLE_FIT = Integer.MAX_VALUE - 1;
    public static final int NOTIFICATION_ID_VIDEO_CALL = Integer.MAX_VALUE;
    public static final int NOTIFICATION_ID_CHAT = 0;
    private static final String CHANNEL_ID = "channel_id";

    public static final String VIDEO_CALL_CHANNEL_ID = "video_call_channel_id";
    public static final String OTHER_CHANNEL_ID = "other_channel_id";
    private NotificationManager notificationManager;

    public NotificationHelper(Context base) {
        super(base);
        // Creating a channel whose ID already exists does not change its sound, lights or
        // importance after the first creation, so edits to those settings in createDefaultChannel
        // do not reach existing installs.
        createDefaultChannel();
    }

    public void postNotification(String message, String title, PendingIntent intent) {
        // nextInt(8999) returns 0–8998, so IDs fall in 1000–9998; two posts that draw the same
        // number share one slot, and the later one replaces the earlier.
        postNotification(message, title, intent, new SecureRandom().nextInt(8999) + 1000);
    }

    public void postNotification(String message, String title, PendingIntent intent, int notificationId) {
        NotificationCompat.Builder builder = getNotificationBuilder(message, title);
        builder.setContentIntent(intent);
        // Auto-cancel removes the notification when the user taps it.
        builder.setAutoCancel(true);
        NotificationManager manager = getNotificationManager();
        manager.notify(notificationId, builder.build());
    }

    public void postNotification(String message, String title, PendingIntent contentIntent, PendingIntent actionIntent, String actionLabel) {

        NotificationCompat.Builder builder = getNotificationBuilder(title, message);
        builder.addAction(R.drawable.food_diary_plus_sign, actionLabel, actionIntent);
        builder.setContentIntent(contentIntent);
        builder.setAutoCancel(true);
        NotificationManager manager = getNotificationManager();
        // The ID is the current time in whole seconds, so two posts within the same second share
        // an ID, and the second replaces the first.
        int notificationId = (int) (System.currentTimeMillis() / 1000);
        manager.notify(notificationId, builder.build());
    }

    private void createDefaultChannel() {
        NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, getAppName(), NotificationManager.IMPORTANCE_HIGH);
        notificationChannel.enableLights(true);
        notificationChannel.setLightColor(Color.WHITE);
        notificationChannel.setSound(getReminderSoundUri(), Notification.AUDIO_ATTRIBUTES_DEFAULT);
        notificationChannel.enableVibration(true);
        NotificationManager manager = getNotificationManager();
        manager.createNotificationChannel(notificationChannel);
    }

    private int getWhiteColor() {
        return ContextCompat.getColor(this, R.color.white);
    }

    private NotificationManager getNotificationManager() {
        if (notificationManager == null)
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        return notificationManager;
    }

    private int getNotificationIcon() {
        return R.drawable.app_icon;
    }

    private Uri getReminderSoundUri() {
        return Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://"
                + getPackageName() + "/" + R.raw.reminder);
    }

    private String getAppName() {
        return getString(R.string.global_label_APPLICATION_NAME);
    }

    public Notification getNotification() {
        String channelName = getString(R.string.WEEKLY_REPORT_OTHERS_LBL);
        String channelId = OTHER_CHANNEL_ID;
        NotificationManager notificationManager = getNotificationManager();
        // IMPORTANCE_NONE makes the system hide notifications on this channel; the channel is
        // created again on each call, which has no effect once it exists.
        NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_NONE);
        notificationManager.createNotificationChannel(notificationChannel);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, channelId);
        builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
        builder.setSmallIcon(R.drawable.app_icon);
        Notification notification = builder.build();
        return notification;
    }

    public NotificationCompat.Builder getNotificationBuilder(String message, String title) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID);
        builder.setSmallIcon(getNotificationIcon());
        builder.setColor(getColor(R.color.red));
        // A null or empty title falls back to the application name.
        if (!TextUtils.isEmpty(title))
            builder.setContentTitle(title);
        else
            builder.setContentTitle(getAppName());
        builder.setContentText(WebUtils.fromHtml(message));

        builder.setStyle(new NotificationCompat.BigTextStyle());
        return builder;
    }

    public void postBHNotification(String title, String message, PendingIntent intent) {
        NotificationCompat.Builder builder = getNotificationBuilder(message, title);
        // Setting the title again overrides the app-name fallback, so an empty title leaves the
        // notification with no title. Unlike the other post methods this one does not auto-cancel,
        // so the notification stays after a tap.
        builder.setContentTitle(title);
        builder.setContentIntent(intent);
        NotificationManager manager = getNotificationManager();
        manager.notify(new SecureRandom().nextInt(8999) + 1000, builder.build());
    }
}
