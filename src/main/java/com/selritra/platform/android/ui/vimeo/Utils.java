/*
 * Static helpers for the Vimeo player that format colors and times and check foreground state,
 * display zoom and device make.
 */
package com.selritra.platform.android.ui.vimeo;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

public class Utils {
    /**
     * Masks off the alpha byte and zero-pads to six hex digits, so 0xFF3366CC gives "3366CC" and
     * 0xFF gives "0000FF".
     */
    public static String colorToHex(int color) {
        return String.format("%06X", (0xFFFFFF & color));
    }

    @SuppressLint("DefaultLocale")
    public static String formatTime(float seconds) {
        int minutes = (int) (seconds / 60f);
        float secondsRemaining = (seconds % 60);
        return String.format("%d:%02d", minutes, (int) secondsRemaining);
    }

    /**
     * True when this process ranks as foreground or visible, or when the keyguard restricts input,
     * as on a locked screen.
     */
    public static boolean isAppInForeground(Context context) {
        ActivityManager.RunningAppProcessInfo appProcessInfo = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(appProcessInfo);

        boolean isInBackground = (appProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND ||
                appProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE);

        return isInBackground || ((KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE)).inKeyguardRestrictedInputMode();
    }

    public static boolean isDisplayZoomed(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int deviceDensity = DisplayMetrics.DENSITY_DEVICE_STABLE;

        // Differs when the current density no longer matches the device's stable density, for
        // example after the display size setting changes.
        return displayMetrics.densityDpi != deviceDensity;
    }

    public static boolean isPixelDevice() {
        return Build.MANUFACTURER.equalsIgnoreCase("Google") &&
                Build.BRAND.equalsIgnoreCase("google");
    }
}
