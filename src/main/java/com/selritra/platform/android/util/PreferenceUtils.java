/*
 * Reads and writes app settings as static calls on one private SharedPreferences file, opened
 * through the stored context on every access. init must run before any other call, since
 * getSharedPreferences dereferences appContext and a null context throws. Each setter commits with
 * apply, which updates the in-memory values at once and writes to disk in the background. Getters
 * supply a default when a key is absent.
 */
package com.selritra.platform.android.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceUtils {

    private static final String EXTERNAL_USER_ID_KEY = "externalUserId";
    private static final String EXTERNAL_ACCOUNT_ID_KEY = "externalAccountId";
    private static final String LAST_READ_KEY = "last_read";
    private static final String NOTIFICATIONS_KEY = "notifications";
    private static final String NOTIFICATIONS_TIME_KEY = "notificationsTime";
    private static final String BH_RATING_SCALE_INTRO_KEY = "bhRatingScaleIntroScreen";
    private static final String CONSENT_TO_ALL_KEY = "MyConsentToAllPrefs";


    /**
     * Set only by init and shared by every method; it keeps whatever Context is passed in for the
     * rest of the process.
     */
    private static Context appContext;

    private PreferenceUtils() {
    }

    /**
     * Returns null when the key has never been written.
     */
    public static String getBHRatingScaleIntroPref() {
        return getSharedPreferences().getString(BH_RATING_SCALE_INTRO_KEY, null);
    }

    public static boolean getConsentToAllPref() {
        return getSharedPreferences().getBoolean(CONSENT_TO_ALL_KEY, false);
    }

    public static String getExternalAccountid() {
        return getSharedPreferences().getString(EXTERNAL_ACCOUNT_ID_KEY, null);
    }

    public static String getExternalUserid() {
        return getSharedPreferences().getString(EXTERNAL_USER_ID_KEY, null);
    }

    /**
     * The key is the prefix plus the channel URL, so channel "abc" is stored under "last_readabc";
     * a channel never written returns Long.MAX_VALUE.
     */
    public static long getLastRead(String channelUrl) {
        return getSharedPreferences().getLong(LAST_READ_KEY + channelUrl, Long.MAX_VALUE);
    }

    /**
     * Notifications count as on when the key was never set.
     */
    public static boolean getNotifications() {
        return getSharedPreferences().getBoolean(NOTIFICATIONS_KEY, true);
    }

    public static int getNotificationsTime() {
        return getSharedPreferences().getInt(NOTIFICATIONS_TIME_KEY, 0);
    }

    /**
     * Looked up on each call rather than cached; the file name is fixed here, so every accessor
     * shares one file.
     */
    public static SharedPreferences getSharedPreferences() {
        return appContext.getSharedPreferences("sendbird", Context.MODE_PRIVATE);
    }

    public static void init(Context context) {
        appContext = context;
    }

    public static void setBHRatingScaleIntroPref(String showIntro) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        if (showIntro == null)
            editor.remove(BH_RATING_SCALE_INTRO_KEY).apply();
        editor.putString(BH_RATING_SCALE_INTRO_KEY, showIntro).apply();
    }

    public static void setConsentToAllPref(boolean isConsentedToAll) {
        getSharedPreferences().edit().putBoolean(CONSENT_TO_ALL_KEY, isConsentedToAll).apply();
    }

    public static void setExternalAccountID(final String id) {
        getSharedPreferences().edit().putString(EXTERNAL_ACCOUNT_ID_KEY, id).apply();
    }

    public static void setExternalUserID(final String id) {
        getSharedPreferences().edit().putString(EXTERNAL_USER_ID_KEY, id).apply();
    }

    public static void setLastRead(String channelUrl, long ts) {
        getSharedPreferences().edit().putLong(LAST_READ_KEY + channelUrl, ts).apply();
    }

    public static void setNotifications(boolean value) {
        getSharedPreferences().edit().putBoolean(NOTIFICATIONS_KEY, value).apply();
    }

    public static void setNotificationsTime(int value) {
        getSharedPreferences().edit().putInt(NOTIFICATIONS_TIME_KEY, value).apply();
    }
}
