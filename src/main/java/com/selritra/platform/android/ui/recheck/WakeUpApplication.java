/*
 * Receives the recheck-reminder broadcast and builds a localized message that includes the current
 * date and time. If the app is in the foreground, the message goes through the in-app notification
 * center. Otherwise a system notification is posted only while the alarm window is still open, and
 * the app exits when the window has passed and no activity is showing. onReceive must fill
 * context, app, activityClassName and notificationBody before showRecheckNotification reads them.
 */
package com.selritra.platform.android.ui.recheck;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import com.selritra.android.core.DsmApplication;
import com.selritra.framework.IPlatformFactory;
import com.selritra.framework.IStringList;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.diabetes.res.StringResource;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.dtos.PatientLookUpDTO;
import com.selritra.platform.android.R;
import com.selritra.platform.android.notification.NotificationHelper;
import com.selritra.platform.android.ui.SplashActivity;
import com.selritra.platform.android.ui.elog.ElogCacheLoader;
import com.selritra.platform.android.ui.settings.PinEntryActivity;
import com.selritra.platform.android.util.ActivityUtil;

public class WakeUpApplication extends BroadcastReceiver {
    private String notificationBody;
    private String activityClassName;
    private Context context;
    private DsmApplication app;

    private void showRecheckNotification() {
        // When an earlier activity exists, the stack is trimmed to HomeController, and the cache
        // loader runs only if that activity was not PIN entry.
        if (app.getPreviousActivity() != null) {
            //removing all activities but HomeController from the stack
            app.removeAllBut("HomeController");
            if (!(app.getPreviousActivity() instanceof PinEntryActivity)) {
                ElogCacheLoader.CreateElogCacheLoader(getClass().getSimpleName()).execute();
            }

        }
        Intent intent;

        // A null class name opens the splash screen. A name that cannot be resolved throws, which
        // stops the notification from being posted.
        if (activityClassName == null) {
            intent = new Intent(context.getApplicationContext(), SplashActivity.class);
        } else {

            Class<?> destC;
            try {
                destC = Class.forName(activityClassName);
            } catch (ClassNotFoundException e) {
                throw new RuntimeException(e);
            }
            intent = new Intent(context.getApplicationContext(), destC);
        }

        //removing all activities from the stack
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("LAUNCHED_BY_RECHECK_REMINDER", true);
        // The launch is marked in both the flag store and default preferences before posting, so
        // the opened activity can detect a reminder launch either way.
        DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getFlagManagerLookUpDAO().Read(null, false)
                .PutBoolean("Flag_APP_LAUNCHED_BY_ALARAM", true);
        SharedPreferences preference = PreferenceManager.getDefaultSharedPreferences(context);
        preference.edit().putBoolean("launchedByReminder", true).apply();
        PendingIntent contentIntent;
        // A fixed request code with FLAG_UPDATE_CURRENT makes each reminder update the same
        // pending intent instead of creating another one.
        contentIntent = PendingIntent.getActivity(context, 2048, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationHelper notificationHelper = new NotificationHelper(context);
        String titleAlert = context.getString(R.string.RecheckReminder_DIALOG_TITLE);
        notificationHelper.postNotification(notificationBody, titleAlert, contentIntent);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        app = DsmApplication.getInstance();
        this.context = context;
        activityClassName = ActivityUtil.GetClassNameFromString(context);
        IPlatformFactory platformFactory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();
        PatientLookUpDTO patient = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher().GetPatient();
        String key = platformFactory.GetResourceProvider().GetString("LOCALIZED_DATE_MMM_d_h_mm_a");
        // With 24-hour device time, the am/pm letter is stripped and the hour is widened. For
        // example, "MMM d h:mm a" first becomes "MMM d h:mm " and then "MMM d HH:mm ".
        if (MobilePlatformFactoryLocator.GetMobilePlatformFactory().IsDeviceTimeFormatIs24Hours() && MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateStringService().IsContains(key, "a")) {
            key = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateStringService().ReplaceAll(key, "a", "");
            key = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateStringService().ReplaceAll(key, "h:mm", "HH:mm");
        }
        String localDateAndTime = platformFactory.CreateFormatDataType().FormatDateTime(platformFactory.CreateDateTime(), key, null, 0);
        // The " Uhr" suffix is added only for 24-hour time and a patient whose CountryId is 38.
        if (MobilePlatformFactoryLocator.GetMobilePlatformFactory().IsDeviceTimeFormatIs24Hours() && patient != null && patient.CountryId == 38) {
            localDateAndTime += " Uhr";
        }
        String bodyMessage = platformFactory.GetResourceProvider().GetString("RecheckReminder_DIALOG_BODY");
        // Only the first "%@" placeholder in the body text receives the formatted date and time.
        notificationBody = StringResource.replaceFirst(bodyMessage, "%@", localDateAndTime);

        if (app.isApplicationRunningInForeground()) {
            IStringList data = platformFactory.CreateStringList();
            data.AddItem(notificationBody);
            MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetNotificationCenter().PostNotification(37, data);
        } else {
            // The notification is shown only while wake time plus window has not passed. For
            // example, a wake time of 10:00 with a 15-minute window qualifies until 10:15. If both
            // extras are missing they default to 0, so the sum is in the past and no notification
            // is posted.
            if (intent.getLongExtra("WakeUpTimeInMillies", 0) + intent.getLongExtra("WindowTimeInMillies", 0) >= System.currentTimeMillis()) {
                showRecheckNotification();
            } else if (app.getCurrentActivity() == null) {
                app.exitApplication();
            }
        }
    }
}
