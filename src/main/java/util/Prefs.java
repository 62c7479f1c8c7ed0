/*
 * Keeps every SDK setting in one private SharedPreferences file reached through the application
 * context; reads never fail on a missing key but return null, 0 or false, and writes go through
 * apply.
 */
package util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's own settings: licence status, sync times, analytics flags and marks.
 */
public final class Prefs {
    private static final String PREFS_NAME = "devicesync_prefs";

    private Prefs() {
    }

    private static SharedPreferences prefs(Context context) {
        // Using the application context means any Context reaches the same file; a null context
        // throws.
        return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key) {
        return prefs(context).getString(key, null);
    }

    public static long getLong(Context context, String key) {
        // A never-written time reads as 0, so AnalyticsFlags treats a licence sync as due on first
        // use.
        return prefs(context).getLong(key, 0L);
    }

    public static boolean getBoolean(Context context, String key) {
        return prefs(context).getBoolean(key, false);
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static void putLong(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static void saveValue(Context context, String key, String value) {
        putString(context, key, value);
    }
}
