package com.selritra.platform.android.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Looks up the screen that reminder notifications open.
 */
public class ActivityUtil {

    /**
     * Returns the class name held by the "reminder_launcher_class" meta-data entry of the
     * application manifest, or null when there is none (the caller then opens SplashActivity).
     */
    public static String GetClassNameFromString(Context context) {
        try {
            return context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA)
                    .metaData.getString("reminder_launcher_class");
        } catch (Exception e) {
            return null;
        }
    }
}
