/*
 * Handles each fired reminder alarm. onReceive copies the alarm's extras into instance fields and
 * first re-arms the next occurrence through scheduleNextAlarm. When the app is in the foreground
 * it posts an in-app notification through the platform notification center; otherwise
 * launchReminderActivity builds a launch intent and posts a system notification. Both display
 * paths drop reminders scheduled more than three minutes ago. The fields are the state shared
 * between onReceive and the private helpers, so the helpers only make sense after onReceive has
 * filled them, and the reminder type code selects the extras, flags, titles and notification ids
 * used.
 */
package com.selritra.platform.android.reminder;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import androidx.preference.PreferenceManager;

import com.selritra.android.core.DsmApplication;
import com.selritra.framework.IPlatformFactory;
import com.selritra.framework.IStringList;
import com.selritra.framework.IStringService;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.notification.INotificationCenter;
import com.selritra.mobile.core.sync.INetworkTaskHandler;
import com.selritra.mobile.core.sync.manualdtos.FlagManagerLookUpDTO;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.DiabetesNetRequestQueuer;
import com.selritra.platform.android.R;
import com.selritra.platform.android.notification.NotificationHelper;
import com.selritra.platform.android.ui.SplashActivity;
import com.selritra.platform.android.util.PreferenceUtils;

import java.util.Calendar;

/**
 * @Module Reminders
 * @Description Receiver that handles the scheduled reminder alarms
 */
public class ReminderReceiver extends BroadcastReceiver {

    /**
     * Alarm payload copied from the intent extras on every onReceive; the helper methods read
     * these fields instead of taking parameters, so they always reflect the most recent broadcast
     * handled by this instance.
     */
    private int frequency;
    private String title;
    private String description;
    private int id;
    private int type;
    private int slotId;
    private long reminderTime;
    private boolean tookAllMeds;
    /**
     * Application singleton, used for the foreground check and as the context of the custom
     * launcher intent.
     */
    private DsmApplication app;
    private Context context;
    /**
     * Class name read from manifest meta-data on each broadcast; null selects SplashActivity as
     * the launch target.
     */
    private String launcherClass;

    /**
     * Looks up the "reminder_launcher_class" entry in this package's application meta-data. Any
     * exception, including a null metaData bundle, is swallowed and turns into null, so callers
     * treat null as "use the default launcher".
     */
    private String getLauncherClassName() {
        try {
            return context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA)
                    .metaData.getString("reminder_launcher_class");
        } catch (Exception e) {
            return null;
        }
    }

    private void launchReminderActivity() {
        // The current time comes from the platform date-time abstraction, the same source the
        // foreground path in onReceive uses for its freshness check.
        IPlatformFactory platformFactory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();
        long currentTimeMillis = platformFactory.CreateDateTime().GetTimeInMilliseconds();
        // Reminders older than three minutes are ignored
        if ((currentTimeMillis - reminderTime) <= 180000L) {
            // Example: an alarm for 10:00:00.000 handled at 10:02:59 gives a difference of 179000
            // ms and is shown; handled at 10:03:01 it gives 181000 ms and nothing happens, not
            // even the preference write below.
            Intent reminderIntent = null;
            String launcherClass = this.launcherClass;
            // Without a configured class the splash screen is launched from the application
            // context; with one, the class is resolved by reflection and the intent is built
            // against the current activity.
            if (launcherClass == null) {
                reminderIntent = new Intent(context.getApplicationContext(), SplashActivity.class);
            } else {
                Class<?> clazz = null;
                try {
                    // A name that does not resolve to a class is rethrown unchecked, so onReceive
                    // fails instead of falling back to SplashActivity.
                    clazz = Class.forName(launcherClass);
                } catch (ClassNotFoundException exception) {
                    throw new RuntimeException(exception);
                }
                reminderIntent =
                        new Intent(app.getCurrentActivity(), clazz);
            }
            // Each reminder type below marks the launch both as an intent extra and as a flag on
            // this record, so the origin is recorded in two places.
            FlagManagerLookUpDTO flagManagerDTO =
                    DataAccessObjectFactoryLocator.getDataAccessObjectFactory()
                            .getFlagManagerLookUpDAO().Read(null, false);
            // When no flag record can be read, the method returns before any preference write or
            // notification, so this occurrence is silently dropped.
            if (flagManagerDTO == null) {
                return;
            }

            // Several codes share a branch (5, 6 and 11; 7 and 8; 4, 9 and 13). Codes without a
            // case, such as 2 or 3, add no extra or flag but still reach the notification step
            // below.
            switch (type) {
                case 1: {
                    // Medication reminders also carry the slot id, both in the intent and in the
                    // flag record, so the launched screen can tell which slot fired.
                    reminderIntent.putExtra(
                            "INTENT_EXTRA_BOOLEAN_APP_LAUNCHED_BY_REMINDER_MEDICATION",
                            true);
                    reminderIntent.putExtra(
                            "Flag_APP_LAUNCHED_BY_MEDICATION_REMINDER", true);
                    reminderIntent.putExtra("Flag_MEDICATION_REMINDER_SLOT_ID",
                            slotId);
                    flagManagerDTO.PutBoolean(
                            "Flag_APP_LAUNCHED_BY_MEDICATION_REMINDER", true);
                    flagManagerDTO.PutInt("Flag_MEDICATION_REMINDER_SLOT_ID",
                            slotId);
                    break;
                }
                case 5:
                case 6:
                case 11: {
                    reminderIntent.putExtra(
                            "INTENT_EXTRA_BOOLEAN_APP_LAUNCHED_BY_REMINDER_BG_ENTRY",
                            true);
                    flagManagerDTO.PutBoolean(
                            "Flag_APP_LAUNCHED_BY_REMINDER_BG_ENTRY", true);
                    break;
                }
                case 7:
                case 8: {
                    reminderIntent.putExtra("LAUNCHED_BY_BHStar_REMINDER", true);
                    flagManagerDTO.PutBoolean("Flag_APP_LAUNCHED_BY_BHStar_REMINDER", true);
                    // Types 7 and 8 flush the event bus and, when a network task handler exists,
                    // resubscribe its response router before the notification is posted; the
                    // handler's queuer is cast to DiabetesNetRequestQueuer.
                    MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus().FlushBus();
                    INetworkTaskHandler networkTaskHandler =
                            MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetNetworkTaskHandler();
                    if (networkTaskHandler != null) {
                        ((DiabetesNetRequestQueuer) networkTaskHandler.GetNetRequestQueuer())
                                .getNetResponseEventRouter().SubscribeToNetResponseEvents();
                    }
                    break;
                }
                case 10: {
                    reminderIntent.putExtra(
                            "INTENT_EXTRA_BOOLEAN_APP_LAUNCHED_BY_REMINDER_FOOD_ENTRY",
                            true);
                    flagManagerDTO.PutBoolean(
                            "Flag_APP_LAUNCHED_BY_REMINDER_FOOD_ENTRY", true);
                    break;
                }
                case 4:
                case 9:
                case 13: {
                    reminderIntent.putExtra(
                            "INTENT_EXTRA_BOOLEAN_APP_LAUNCHED_BY_REMINDER_WEIGHT_ENTRY",
                            true);
                    flagManagerDTO.PutBoolean(
                            "Flag_APP_LAUNCHED_BY_REMINDER_WEIGHT_ENTRY",
                            true);
                    break;
                }
                case 12: {
                    reminderIntent.putExtra(
                            "INTENT_EXTRA_BOOLEAN_APP_LAUNCHED_BY_REMINDER_BP_ENTRY",
                            true);
                    flagManagerDTO.PutBoolean(
                            "Flag_APP_LAUNCHED_BY_REMINDER_BP_ENTRY",
                            true);
                    break;
                }

                case 14: {
                    reminderIntent.putExtra(
                            "INTENT_EXTRA_BOOLEAN_APP_LAUNCHED_BY_ANXIETY_ENTRY",
                            true);
                    flagManagerDTO.PutBoolean(
                            "Flag_APP_LAUNCHED_BY_REMINDER_ANXIETY_ENTRY",
                            true);
                    break;
                }
                case 16: {
                    reminderIntent.putExtra(
                            "INTENT_EXTRA_BOOLEAN_APP_LAUNCHED_BY_ACTIVITY_ENTRY",
                            true);
                    flagManagerDTO.PutBoolean(
                            "Flag_APP_LAUNCHED_BY_REMINDER_ACTIVITY_ENTRY",
                            true);
                    break;
                }
                case 15: {
                    reminderIntent.putExtra(
                            "INTENT_EXTRA_BOOLEAN_APP_LAUNCHED_BY_MOOD_ENTRY",
                            true);
                    flagManagerDTO.PutBoolean(
                            "Flag_APP_LAUNCHED_BY_REMINDER_MOOD_ENTRY",
                            true);
                    break;
                }

                case 18: {
                    reminderIntent.putExtra(
                            "INTENT_EXTRA_BOOLEAN_APP_LAUNCHED_BY_SLEEP_ENTRY",
                            true);
                    flagManagerDTO.PutBoolean(
                            "Flag_APP_LAUNCHED_BY_REMINDER_SLEEP_ENTRY", true);
                    break;
                }
                case 17: {
                    reminderIntent.putExtra(
                            "INTENT_EXTRA_BOOLEAN_APP_LAUNCHED_BY_REMINDER_FOOD_AND_DRINKS_ENTRY",
                            true);
                    flagManagerDTO.PutBoolean(
                            "Flag_APP_LAUNCHED_BY_REMINDER_FOOD_AND_DRINKS_ENTRY",
                            true);
                    break;
                }
                case 19: {
                    reminderIntent.putExtra(
                            "INTENT_EXTRA_BOOLEAN_APP_LAUNCHED_BY_WEAR_A_PAP_DEVICE_ENTRY",
                            true);
                    flagManagerDTO.PutBoolean(
                            "Flag_APP_LAUNCHED_BY_REMINDER_WEAR_A_PAP_DEVICE_ENTRY",
                            true);
                    break;
                }
                case 20: {
                    reminderIntent.putExtra(
                            "INTENT_EXTRA_BOOLEAN_APP_LAUNCHED_BY_MEAL_PLAN",
                            true);
                    flagManagerDTO.PutBoolean(
                            "Flag_APP_LAUNCHED_BY_REMINDER_MEAL_PLAN",
                            true);
                    break;
                }
                case 21: {
                    reminderIntent.putExtra(
                            "public static final String INTENT_EXTRA_BOOLEAN_APP_LAUNCHED_BY_BODY_FAT_AND_MUSCLE",
                            true);
                    flagManagerDTO.PutBoolean(
                            "Flag_APP_LAUNCHED_BY_REMINDER_BODY_FAT_AND_MUSCLE_ENTRY",
                            true);
                    break;
                }
                case 22: {
                    reminderIntent.putExtra(
                            "INTENT_EXTRA_BOOLEAN_APP_LAUNCHED_BY_WAIST_CIRCUMFERENCE",
                            true);
                    flagManagerDTO.PutBoolean(
                            "Flag_APP_LAUNCHED_BY_REMINDER_WAIST_CIRCUMFERENCE_ENTRY",
                            true);
                    break;
                }
                case 23: {
                    reminderIntent.putExtra(
                            "INTENT_EXTRA_BOOLEAN_APP_LAUNCHED_BY_HOW_MY_PANTS_FIT",
                            true);
                    flagManagerDTO.PutBoolean(
                            "Flag_APP_LAUNCHED_BY_REMINDER_HOW_MY_PANT_FIT_AND_ENTRY",
                            true);
                    break;
                }
                default:
                    break;
            }

            // Launch Reminder activity
            SharedPreferences preferences =
                    PreferenceManager.getDefaultSharedPreferences(this.context);
            // Written for every type before the notification is posted, whether or not the user
            // later taps it.
            preferences.edit().putBoolean("launchedByReminder", true).apply();

            NotificationHelper notificationHelper = new NotificationHelper(context);
            // The two-action layout is used only for medication reminders with tookAllMeds set;
            // every other case, including medication without that flag, gets a single tap-to-open
            // notification.
            if ((type == 1) && tookAllMeds) {
                // Request code must be unique for each Medication Reminder
                PendingIntent formScreenPendingIntent =
                        PendingIntent.getActivity(context, (4096 * (slotId + 1)), reminderIntent,
                                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

                // Request codes scale with the slot: slot 0 uses 4096 for the screen and 4097 for
                // the action, slot 2 uses 12288 and 12291. The action broadcasts to
                // NotificationActionReceiver with the slot and original reminder time, so that
                // receiver can act without opening the app.
                Intent takeAllMedsIntent =
                        new Intent(context, NotificationActionReceiver.class);
                takeAllMedsIntent
                        .putExtra("LAUNCHED_BY_MED_REMINDER", true);
                takeAllMedsIntent
                        .putExtra("REMINDER_SLOT_ID", slotId);
                takeAllMedsIntent
                        .putExtra("REMINDER_TIME", reminderTime);
                PendingIntent takeAllMedsPendingIntent =
                        PendingIntent.getBroadcast(context, (4097 * (slotId + 1)), takeAllMedsIntent,
                                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

                // The title here comes from the medication string resource, not from the alarm's
                // TITLE extra; the trailing empty string is passed through as is.
                notificationHelper
                        .postNotification(context.getResources().getString(R.string.MedicationReminder_DIALOG_TITLE), description,
                                formScreenPendingIntent,
                                takeAllMedsPendingIntent,
                                "");
            } else {
                // NEW_TASK is needed to start an activity from a non-activity context, and
                // CLEAR_TASK makes the launched screen replace any existing task.
                reminderIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                // Every single-action reminder uses request code 4096, so FLAG_UPDATE_CURRENT
                // replaces the extras of an earlier pending intent with that code.
                PendingIntent pendingIntent = PendingIntent
                        .getActivity(context, 4096, reminderIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                if (type == 7
                        || type == 8) {
                    // Types 7 and 8 use the dedicated BH notification with the raw title; all
                    // others derive the title from the type through getNotificationTitle.
                    notificationHelper.postBHNotification(title, description, pendingIntent);
                }else{
                    String notificationTitle = getNotificationTitle(type);
                    notificationHelper.postNotification(description, notificationTitle,
                            pendingIntent);
                }
            }
        }
    }

    /**
     * schedule the next alram
     */
    private void scheduleNextAlarm() {
        // Advances from the time that just fired, not from now, so a late delivery does not shift
        // the schedule: a daily 08:00 alarm handled at 08:02 is re-armed for 08:00 the next day.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(reminderTime);

        // Frequency 1 adds a day, 2 a week, 3 a month and 10 two weeks. Any other value, including
        // -1 when the extra is missing, sets no further alarm, so the reminder fires once. Adding
        // a month to 31 January gives the last day of February, and later months continue from
        // that day.
        switch (frequency) {
            case 1:
                calendar.add(Calendar.DAY_OF_MONTH, 1);
                break;
            case 2:
                calendar.add(Calendar.WEEK_OF_YEAR, 1);
                break;
            case 3:
                calendar.add(Calendar.MONTH, 1);
                break;
            case 10:
                calendar.add(Calendar.WEEK_OF_YEAR, 2);
                break;
            default:
                return;
        }
        // This local shadows the field, so the field still holds the time that fired and the
        // freshness checks later in onReceive use that value.
        long reminderTime = calendar.getTimeInMillis();
        /* Setup Local Notification trigger */
        Intent alarmIntent = new Intent(context, ReminderReceiver.class);
        // These extras mirror those read in onReceive so the next broadcast rebuilds the same
        // state; INSIDE_TITLE and INSIDE_DESCRIPTION are not carried forward.
        alarmIntent.putExtra("FREQUENCY", frequency);
        alarmIntent.putExtra("TITLE", title);
        alarmIntent.putExtra("DESCRIPTION", description);
        alarmIntent.putExtra("ID", id);
        alarmIntent.putExtra("TYPE", type);
        alarmIntent.putExtra("REMINDER_TIME", reminderTime);
        alarmIntent.putExtra("REMINDER_SLOT_ID", slotId);
        alarmIntent.putExtra("REMINDER_MEDICATION_TOOK_ALL_MEDS_TYPE",
                tookAllMeds);
        // The reminder id is the request code, so rescheduling the same id updates the existing
        // PendingIntent, and AlarmManager replaces an alarm set with an equal PendingIntent
        // instead of adding a second one.
        PendingIntent pendingIntent = PendingIntent
                .getBroadcast(context, id, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT|PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager =
                (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        System.out.println(
                "Alarm set for FREQUENCY " + frequency + "...."
                        + reminderTime);

        // An exact RTC_WAKEUP alarm that is allowed while idle fires at wall-clock time and wakes
        // the device even in Doze.
        alarmManager
                .setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, reminderTime,
                        pendingIntent);
    }

    /**
     * @param type Defining the type of notification
     * @return notification title
     * @Method getNotificationTitle Method to return notification title
     */
    private String getNotificationTitle(int type) {
        // Returns the medication string resource for type 1 and the alarm's own title for the
        // listed entry types. Anything else, such as 5, 6 or 3, yields an empty string.
        String notificationTitle = "";
        switch (type) {
            case 1:
                notificationTitle = context.getResources().getString(R.string.MedicationReminder_DIALOG_TITLE);
                break;
            case 4:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
            case 21:
            case 22:
            case 23:
                notificationTitle = title;
                break;
            default:
                break;
        }
        return notificationTitle;
    }

    /*
     * (non-Javadoc)
     * @see android.content.BroadcastReceiver#onReceive(android.content.Context,
     * android.content.Intent)
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // Every field is overwritten here before any helper runs, because the helpers read fields
        // rather than parameters.
        app = DsmApplication.getInstance();
        this.context = context.getApplicationContext();
        launcherClass = getLauncherClassName();
        frequency = intent.getIntExtra("FREQUENCY", -1);
        description = intent.getStringExtra("DESCRIPTION");
        title = intent.getStringExtra("TITLE");
        // The inside title and description stay local; only the foreground path for types 7 and 8
        // uses them.
        String dialogTitle = intent.getStringExtra("INSIDE_TITLE");
        String dialogDescription = intent.getStringExtra("INSIDE_DESCRIPTION");
        id = intent.getIntExtra("ID", -1);
        // A missing REMINDER_TIME defaults to the current time, so such an alarm always passes the
        // three-minute check.
        reminderTime = intent
                .getLongExtra("REMINDER_TIME", System.currentTimeMillis());
        slotId = intent.getIntExtra("REMINDER_SLOT_ID", 0);
        type = intent.getIntExtra("TYPE", 0);
        tookAllMeds = intent
                .getBooleanExtra("REMINDER_MEDICATION_TOOK_ALL_MEDS_TYPE",
                        false);

        // Rescheduling happens before any early return, so the recurrence continues even when this
        // occurrence is suppressed, stale or not posted.
        scheduleNextAlarm();

        // Type 7 is dropped entirely when the notifications preference is off; type 8 is not
        // covered by this check.
        if ((type == 7)
                && (!PreferenceUtils.getNotifications())) {
            return;
        }
        // In the background a system notification is posted; in the foreground the platform
        // notification center shows the reminder in-app.
        if (!app.isApplicationRunningInForeground()) {
            launchReminderActivity();
        } else {
            IPlatformFactory platformFactory =
                    MobilePlatformFactoryLocator.GetMobilePlatformFactory();
            long currentTimeMillis = platformFactory.CreateDateTime().GetTimeInMilliseconds();
            // Reminders older than three minutes are ignored
            if ((currentTimeMillis - reminderTime) <= 180000L) {
                // The payload order is title, description, slot id and reminder time, all as
                // strings; every in-app reminder id below receives this layout except types 7 and
                // 8.
                IStringService stringService = platformFactory.CreateStringService();
                IStringList stringList = platformFactory.CreateStringList();
                stringList.AddItem(title);
                stringList.AddItem(description);
                stringList.AddItem(stringService.GetStringValueOfInt(slotId));
                stringList.AddItem(stringService.GetStringValueOfLong(reminderTime));
                INotificationCenter notificationCenter =
                        MobilePlatformFactoryLocator.GetMobilePlatformFactory()
                                .GetNotificationCenter();
                // Each type maps to its own notification id, with 5 and 6 sharing one and 9 and 13
                // sharing another. Types without a case, such as 2, post nothing in the
                // foreground.
                switch (type) {
                    case 1:
                        notificationCenter
                                .PostNotification(33,
                                        stringList);
                        break;
                    case 3:
                        notificationCenter
                                .PostNotification(34,
                                        stringList);
                        break;
                    case 4:
                        notificationCenter
                                .PostNotification(35,
                                        stringList);
                        break;
                    case 5:
                    case 6:
                        notificationCenter
                                .PostNotification(36,
                                        stringList);
                        break;
                    case 9:
                    case 13:
                        notificationCenter
                                .PostNotification(38,
                                        stringList);
                        break;
                    case 10:
                        notificationCenter
                                .PostNotification(39,
                                        stringList);
                        break;
                    case 11:
                        notificationCenter
                                .PostNotification(40,
                                        stringList);
                        break;
                    case 12:
                        notificationCenter
                                .PostNotification(41,
                                        stringList);
                        break;
                    case 14: {
                        notificationCenter
                                .PostNotification(47,
                                        stringList);
                        break;
                    }
                    case 16: {
                        notificationCenter
                                .PostNotification(43,
                                        stringList);
                        break;
                    }
                    case 15: {
                        notificationCenter
                                .PostNotification(48,
                                        stringList);
                        break;
                    }
                    case 18: {
                        notificationCenter
                                .PostNotification(45,
                                        stringList);
                        break;
                    }
                    case 17: {
                        notificationCenter
                                .PostNotification(42,
                                        stringList);
                        break;
                    }
                    case 19: {
                        notificationCenter
                                .PostNotification(44,
                                        stringList);
                        break;
                    }
                    case 20: {
                        notificationCenter
                                .PostNotification(46,
                                        stringList);
                        break;
                    }
                    case 23: {
                        notificationCenter
                                .PostNotification(10014,
                                        stringList);
                        break;
                    }
                    case 21: {
                        notificationCenter
                                .PostNotification(10013,
                                        stringList);
                        break;
                    }
                    case 22: {
                        notificationCenter
                                .PostNotification(10012,
                                        stringList);
                        break;
                    }
                    case 7:
                    case 8: {
                        // Types 7 and 8 replace the payload with a title and description only,
                        // preferring the inside values when INSIDE_TITLE was sent;
                        // INSIDE_DESCRIPTION is then used even if it is null.
                        stringList.RemoveAll();
                        if (dialogTitle != null) {
                            stringList.AddItem(dialogTitle);
                            stringList.AddItem(dialogDescription);
                        } else {
                            stringList.AddItem(title);
                            stringList.AddItem(description);
                        }
                        notificationCenter
                                .PostNotification(49,
                                        stringList);
                        break;
                    }
                    default:
                        break;
                }
            }
        }
    }
}
