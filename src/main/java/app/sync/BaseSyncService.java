/*
 * Shared base for the sync services. It holds the context and provides helpers that decide whether
 * a sync is due, build request headers, check the licence asset, gate each analytics label by the
 * stored tracking flag and test connectivity. The subclasses call isTrackingEnabled and getHeaders
 * on their send paths, while validateAssets and isNetworkAvailable are static and need only a
 * context.
 */
package app.sync;

import android.content.Context;
import android.content.res.AssetManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import com.fenvevik.devicesync.analytics.enums.AnalyticsEventLabel;
import com.fenvevik.devicesync.analytics.enums.AnalyticsTrackingFlag;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import util.MedicationDialogListener;
import util.Prefs;

import org.threeten.bp.Duration;
import org.threeten.bp.Instant;

public class BaseSyncService {

    /**
     * Used for every preference read made by the helpers below.
     */
    private final Context context;

    protected BaseSyncService(Context context) {
        this.context = context;
    }

    // True once at least 24 hours have passed since the last sync
    protected boolean isSyncDue() {
        Instant currentTime = Instant.now();
        Instant lastSyncTime = Instant.ofEpochMilli(Prefs.getLong
                (context, "KEY_LAST_SYNC_TIME"));
        Duration schedulingInterval = Duration.between(lastSyncTime, currentTime);
        // Duration.toHours truncates, so 23 h 59 min gives 23 and returns false, while exactly 24
        // h returns true. A stored time later than now gives a negative value and also false.
        long hoursDifference = schedulingInterval.toHours();
        return hoursDifference >= 24;
    }

    // The bundle id header carries the encrypted package name
    private String getBundleId() {
        // The package name is read from the application context's ApplicationInfo.
        Context appContext = context.getApplicationContext();
        String bundleId = null;
        try {
            bundleId = MedicationDialogListener.encrypt(appContext.getApplicationInfo().packageName);
        } catch (
                NoSuchAlgorithmException | InvalidKeyException | NoSuchPaddingException |
                IllegalBlockSizeException |
                BadPaddingException | InvalidAlgorithmParameterException e) {
            // Any of these exceptions is only logged and leaves bundleId null.
            e.printStackTrace();
        }
        // A null result becomes an empty string, so the header map never holds null; trim also
        // strips surrounding whitespace from the encrypted text.
        return bundleId == null ? "" : bundleId.trim();
    }

    /**
     * Builds a new map on each call, so the bundleId header is encrypted again every time.
     */
    protected Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        headers.put("platform", "ANDROID");
        headers.put("bundleId", getBundleId());
        return headers;
    }

    /**
     * The app's licence for this SDK: the asset devicesync.license must hold the app's package name
     * encrypted as in the bundleId header. A missing or unreadable asset is invalid.
     */
    public static boolean validateAssets(Context context, AssetManager assets) {
        // Try-with-resources closes the asset stream on every path, including the early return.
        try (InputStream in = assets.open("devicesync.license")) {
            // Decoded as ASCII and trimmed, so a trailing newline in the asset file does not break
            // the match.
            String license = new String(in.readAllBytes(), StandardCharsets.US_ASCII).trim();
            return license.equals(MedicationDialogListener.encrypt(context.getPackageName()));
        } catch (IOException | GeneralSecurityException e) {
            return false;
        }
    }

    // Decides from the stored tracking flag whether events with this label are recorded
    boolean isTrackingEnabled(AnalyticsEventLabel label) {
        String trackingFlag = Prefs.getString(context, "ANALYTICS_TRACKING_FLAG");
        boolean isAnalyticsFlagEnabled = Prefs.getBoolean
                (context, "IS_ANALYTICS_FLAG_ENABLED");
        // With the master switch off, every label is disabled whatever flag is stored.
        if (isAnalyticsFlagEnabled) {
            // A missing flag is treated as LOW_BANDWIDTH; a stored string that names no constant
            // makes valueOf throw.
            AnalyticsTrackingFlag trackingFlagEnum = AnalyticsTrackingFlag.valueOf(trackingFlag == null ? AnalyticsTrackingFlag.LOW_BANDWIDTH.toString() : trackingFlag);
            // Labels fall into groups by the flag they need. For example, under HIGH_BANDWIDTH,
            // DEVICE_INFO is enabled but APP_INFO and BG_RECORD_INFO are not. Under DEBUG every
            // listed label is enabled.
            switch (label) {
                case METER_TYPE:
                case ERROR:
                case SERVER_SYNC_TIME:
                case CONNECTION_SCREEN_LAUNCH_TIME:
                case DONE_CLICKED_TIME:
                case METER_PAIR_CONTROL_TRANSFER:
                case OTR_ACCOUNT_CONNECT_CONTROL_TRANSFER:
                case OTR_ACCOUNT_CONNECT_TIME:
                case OTR_ACCOUNT_SKIP_TIME:
                case METER_PAIRING_SKIP_TIME:
                case OTR_ACCOUNT_LAUNCHED_TIME:
                case OTR_ACCOUNT_CONNECTIVITY_ERROR:
                case OTR_ACCOUNT_DISCONNECTED_TIME:
                case UNPAIR_METER_TIME:
                case SYNC_NOW_SUCCESSFUL:
                case SYNC_NOW_TAP:
                case SYNC_TO_OTR_CLOUD:
                case FIRST_TIME_SYNC_SUCCESSFUL:
                case LOCAL_STORAGE:
                case PARTNER_INFO:
                case INSULIN_RECORD:
                case SYNC_TO_OTR_CLOUD_FAIL:
                    // This group is enabled under any flag once the master switch is on.
                    return true;
                case METER_CONNECTION_TIME:
                case METER_DISCONNECTION_TIME:
                case TARGET_RANGES:
                case TARGET_RANGE_LOW:
                case TARGET_RANGE_HIGH:
                case BEFORE_MEAL_LOW:
                case BEFORE_MEAL_HIGH:
                case AFTER_MEAL_LOW:
                case AFTER_MEAL_HIGH:
                case DEVICE_INFO:
                    // Needs one of the two high-bandwidth flags or DEBUG.
                    return trackingFlagEnum.equals(AnalyticsTrackingFlag.HIGH_BANDWIDTH) || trackingFlagEnum.equals(AnalyticsTrackingFlag.HIGH_BANDWIDTH_BLOOD_GLUCOSE) || trackingFlagEnum.equals(AnalyticsTrackingFlag.DEBUG);
                case BG_RECORD_INFO:
                    // Needs one of the two blood-glucose flags or DEBUG.
                    return trackingFlagEnum.equals(AnalyticsTrackingFlag.HIGH_BANDWIDTH_BLOOD_GLUCOSE)
                            || trackingFlagEnum.equals(AnalyticsTrackingFlag.LOW_BANDWIDTH_BLOOD_GLUCOSE)
                            || trackingFlagEnum.equals(AnalyticsTrackingFlag.DEBUG);
                case APP_INFO:
                    // Only plain LOW_BANDWIDTH or DEBUG; the blood-glucose low-bandwidth flag does
                    // not enable it.
                    return trackingFlagEnum.equals(AnalyticsTrackingFlag.LOW_BANDWIDTH) || trackingFlagEnum.equals(AnalyticsTrackingFlag.DEBUG);
                case BLUETOOTH_MANAGER_STATE:
                case FIRMWARE_VERSION:
                case DEVICE_TIME_ZONE:
                    // Enabled under DEBUG alone.
                    return trackingFlagEnum.equals(AnalyticsTrackingFlag.DEBUG);
                default:
                    // Any label not listed above is never tracked.
                    return false;
            }
        }
        return false;
    }

    public static boolean isNetworkAvailable(Context context) {
        boolean isAvailable = false;
        // A null context reports no network.
        if (context != null) {
            ConnectivityManager cm = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            // With no active network it returns false before capabilities are queried.
            Network network = cm.getActiveNetwork();
            if (network == null) {
                return false;
            }

            NetworkCapabilities nCap = cm.getNetworkCapabilities(network);
            // Only these four transport types count as available; the check looks at the transport
            // and nothing else.
            if (nCap != null && (nCap.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                    || nCap.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                    nCap.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ||
                    nCap.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH))) {
                isAvailable = true;
            }
        }
        return isAvailable;
    }

}
