/*
 * Supplies the host app's side of IWDSdkNavigationHelper: storing and refreshing the push token,
 * parsing notification JSON through FCMJsonHelper, reporting foreground state, looking up the push
 * controller, reading the device identifier and opening the home screen. Foreground state and the
 * controller come from the DsmApplication passed to the constructor. Preferences, settings and
 * activity launches use the static DsmApplication.getContext().
 */
package com.selritra.platform.android.wdsdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.Settings;

import androidx.preference.PreferenceManager;

import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.selritra.android.core.DsmApplication;
import com.selritra.framework.IStringDictionary;
import com.selritra.mobile.diabetes.controllers.PushNotificationController;
import com.selritra.mobile.wdlibrary.wdcommon.wdmodel.NotificationIdDto;
import com.selritra.mobile.wdlibrary.wdcommon.wdviews.IWDSdkNavigationHelper;
import com.selritra.platform.android.ui.home.HomeActivity;
import com.selritra.platform.android.util.FCMJsonHelper;

import org.json.JSONException;

public class SelritraSdkPlatformFactory implements IWDSdkNavigationHelper {
    public static final String TAG = "SelritraSdkPlatformFactory";

    private final DsmApplication application;

    public SelritraSdkPlatformFactory(DsmApplication application) {
        this.application = application;
    }

    @Override
    public String GetClassName() {
        return TAG;
    }

    @Override
    public void RegisterPushToken(String pushToken) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(DsmApplication.getContext());
        // The token is saved under registrationId with apply, which updates memory at once and
        // writes to disk in the background. A fresh Firebase token request then starts.
        preferences.edit().putString("registrationId", pushToken).apply();
        registerPushTokenForCurrentUser();
    }

    @Override
    public NotificationIdDto ProcessNotificationJson(String remoteMessageJson, String userId) {
        NotificationIdDto dto = null;
        try {
            dto = FCMJsonHelper.getSendbirdJsonValue(remoteMessageJson, userId);
        } catch (JSONException e) {
            // Malformed JSON surfaces as an unchecked RuntimeException instead of a null result.
            throw new RuntimeException(e);
        }
        return dto;
    }

    @Override
    public NotificationIdDto ProcessWDNotificationJson(String remoteMessageJson, IStringDictionary dictionary) {
        return FCMJsonHelper.getWDJsonValue(remoteMessageJson, dictionary);
    }

    @Override
    public boolean isApplicationIsInForeground() {
        return this.application.isApplicationRunningInForeground();
    }

    @Override
    public PushNotificationController GetPushNotificationController() {
        // The controller is looked up by name and cast, so an object of another type under that
        // name throws ClassCastException.
        return (PushNotificationController) application.getController("PushNotificationController");
    }

    @Override
    public String RequestToGetUserDeviceUniqueIdentifier() {
        return Settings.Secure.getString(DsmApplication.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    @Override
    public void ShowSelritraHomeScreen(int screenId, String subScreenId) {
        final Context context = DsmApplication.getContext();
        final Intent i = new Intent(context, HomeActivity.class);
        // Starting an activity from the application context rather than from an Activity needs
        // FLAG_ACTIVITY_NEW_TASK.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The screen and sub-screen ids travel as extras under screen_intent and
        // sub_screen_intent.
        i.putExtra("screen_intent", screenId);
        i.putExtra("sub_screen_intent", subScreenId);
        DsmApplication.getContext().startActivity(i);
    }

    /**
     * Trigger Firebase logic to get push token
     */
    public static void registerPushTokenForCurrentUser() {
        // A one-element array lets the listener lambda store the result, because lambdas can only
        // capture effectively final locals.
        String[] registrationToken = {""};
        // getToken completes asynchronously, so this method returns before the token is known.
        Task<String> firebaseTokenTask = FirebaseMessaging.getInstance().getToken();
        firebaseTokenTask.addOnCompleteListener(task -> {
            // A failed task leaves the array entry unchanged.
            if (task.isSuccessful()) {
                // Get new FCM registration token
                registrationToken[0] = task.getResult();
            }
        });
    }
}
