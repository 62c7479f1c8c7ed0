package util;

import android.content.Context;

import com.fenvevik.devicesync.BuildConfig;
import com.fenvevik.devicesync.analytics.enums.AnalyticsTrackingFlag;

/**
 * Whether analytics and licence syncs run, and how much tracking the licence server granted.
 * Everything but the build flags needs AnalyticsInitializer to have run.
 */
public final class AnalyticsFlags {
    private static final long SYNC_INTERVAL_MILLIS = 24L * 60 * 60 * 1000;
    private static Context sContext;

    private AnalyticsFlags() {
    }

    static void setContext(Context context) {
        sContext = context;
    }

    public static boolean isAnalyticsEnabled() {
        return !BuildConfig.DEBUG;
    }

    public static boolean isDebugAnalytics() {
        return BuildConfig.DEBUG;
    }

    /**
     * Licence syncs run once analytics are set up.
     */
    public static boolean isLicenseSyncEnabled() {
        return sContext != null;
    }

    /**
     * True when a day has passed since the last licence sync.
     */
    public static boolean isLicenseSyncDue() {
        return sContext != null
                && System.currentTimeMillis() - Prefs.getLong(sContext, "KEY_LAST_SYNC_TIME") >= SYNC_INTERVAL_MILLIS;
    }

    /**
     * Full tracking: the licence granted a high-bandwidth or debug flag.
     */
    public static boolean isTrackingAllowed() {
        AnalyticsTrackingFlag flag = grantedFlag();
        return flag == AnalyticsTrackingFlag.HIGH_BANDWIDTH || flag == AnalyticsTrackingFlag.HIGH_BANDWIDTH_BLOOD_GLUCOSE
                || flag == AnalyticsTrackingFlag.DEBUG;
    }

    /**
     * Limited tracking: the licence granted a low-bandwidth flag.
     */
    public static boolean isLimitedTrackingAllowed() {
        AnalyticsTrackingFlag flag = grantedFlag();
        return flag == AnalyticsTrackingFlag.LOW_BANDWIDTH || flag == AnalyticsTrackingFlag.LOW_BANDWIDTH_BLOOD_GLUCOSE;
    }

    private static AnalyticsTrackingFlag grantedFlag() {
        if (sContext == null || !Prefs.getBoolean(sContext, "IS_ANALYTICS_FLAG_ENABLED")) {
            return null;
        }
        String flag = Prefs.getString(sContext, "ANALYTICS_TRACKING_FLAG");
        return flag == null ? null : AnalyticsTrackingFlag.valueOf(flag);
    }
}
