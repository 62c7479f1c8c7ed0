/*
 * Fetches the license from a remote service, one request at a time, and keeps its status in Prefs.
 * syncLicense sends a request only when none is in flight, the network is up, the base class says
 * a sync is due and needsSync agrees. needsSync reads the stored status, the last sync time and
 * the last app update time. A successful response sets the analytics tracking flag, stores the
 * status and passes expiry, identifiers and signature to LicenseReporter. getInstance creates the
 * single shared instance on first use.
 */
package license;

import app.sync.AnalyticsService;
import app.sync.BaseSyncService;

import android.content.Context;

import androidx.annotation.NonNull;

import com.fenvevik.devicesync.strings.StringType;
import com.fenvevik.devicesync.logging.LoggingService;
import com.fenvevik.devicesync.license.model.LicenseStatus;

import java.util.List;

import model.LicenseData;
import model.LicenseResponse;

import api.LicenseApi;

import util.Prefs;
import util.LicenseReporter;

import org.json.JSONException;
import org.json.JSONObject;
import org.threeten.bp.Duration;
import org.threeten.bp.Instant;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LicenseManager2 extends BaseSyncService {

    private Context appContext;
    /**
     * Set before the request is enqueued and cleared in both callbacks, so calls to syncLicense
     * while a request is in flight do nothing.
     */
    private boolean syncing = false;
    private static LicenseManager2 instance;

    public void syncLicense() {
        if (!syncing && isNetworkAvailable(appContext) && isSyncDue() && needsSync())  {
            syncing = true;
            LicenseApi.getService().getLicense(getHeaders()).enqueue(new Callback<LicenseResponse>() {
                @Override
                public void onResponse(@NonNull Call<LicenseResponse> call, @NonNull Response<LicenseResponse> response) {

                    // A failed HTTP status, or a body without a license, leaves the stored status
                    // and sync time untouched, but syncing is still cleared so a later call can
                    // retry.
                    if (response.isSuccessful()) {
                        if (response.body() != null && response.body().getLicense() != null) {
                            LicenseData licenseResponse = response.body().getLicense();

                            AnalyticsService.getInstance(appContext).setTrackingFlag(licenseResponse.getTrackingFlag());

                            storeStatus(licenseResponse.getStatus());
                            sendReport(licenseResponse.getExpires(), licenseResponse.getAndroidAppIdentifiers(), licenseResponse.getIosBundleIdentifiers(), licenseResponse.getSignature());
                        }
                    }
                    syncing = false;
                }

                @Override
                public void onFailure(@NonNull Call<LicenseResponse> call, @NonNull Throwable t) {
                    LoggingService.getInstance().log(appContext, String.format(StringType.MCK_LICENSE_ERROR.get(), t.getLocalizedMessage()));
                    syncing = false;
                }
            });

        }
    }

    /**
     * Joins with commas and no trailing separator: ["a", "b"] gives "a,b", and an empty list gives
     * "".
     */
    private String joinIdentifiers(List<String> identifiers) {
        StringBuilder sb = new StringBuilder();
        for (String specIdentifier : identifiers) {
            sb.append(specIdentifier).append(",");
        }
        if (sb.length() > 0) {
            sb.setLength(sb.length() - 1);
        }
        return sb.toString();
    }

    /**
     * A null identifier list leaves its key out. A JSONException is only printed, and the report
     * is still sent with whatever keys were added before it.
     */
    private void sendReport(String expires, List<String> androidIds, List<String> iosIds, String signature) {

        JSONObject report = new JSONObject();
        try {

            report.put("Expires", expires);

            if (androidIds != null) {
                report.put("Android App Identifiers", joinIdentifiers(androidIds));
            }

            if (iosIds != null) {
                report.put("iOS Bundle Identifiers", joinIdentifiers(iosIds));
            }

            report.put("Signature", signature);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        new LicenseReporter(appContext).report(report);
    }

    /**
     * With no stored status the license has never been stored, so it syncs. An app update newer
     * than the last sync also forces a sync. Otherwise TERMINATE stops syncing, INACTIVE and
     * EXPIRED sync only inside the grace period, and every other status syncs.
     */
    private boolean needsSync() {
        String lsStatus = Prefs.getString(appContext, "KEY_LICENSE_STATUS");
        if (lsStatus == null) {
            return true;
        }

        if (Instant.ofEpochMilli(Prefs.getLong(appContext, "KEY_LAST_APP_UPDATED")).isAfter(Instant.ofEpochMilli(Prefs.getLong(appContext, "KEY_LAST_SYNC_TIME")))) {
            return true;
        }

        // valueOf throws IllegalArgumentException if the stored string names no LicenseStatus
        // constant.
        switch (LicenseStatus.valueOf(lsStatus)) {
            case TERMINATE:
                return false;
            case INACTIVE:
            case EXPIRED:
                return isWithinGracePeriod();
            default:
                return true;
        }
    }

    private boolean isWithinGracePeriod() {
        // toDays truncates, so 30 days and 23 hours after the status change still counts as 30 and
        // is within the grace period, while 31 days is not.
        return Duration.between(Instant.ofEpochMilli(Prefs.getLong(appContext, "KEY_LICENSE_STATUS_CHANGED")), Instant.now()).toDays() <= 30L;
    }

    /**
     * The change time is stamped only on a move into INACTIVE or EXPIRED from some other stored
     * status. Moving from INACTIVE to EXPIRED keeps the first stamp, so the grace period does not
     * restart. When no status was stored before, no stamp is written.
     */
    private void storeStatus(String licenseStatus) {
        String lastLicenseStatus = Prefs.getString(appContext, "KEY_LICENSE_STATUS");
        if (lastLicenseStatus != null) {

            // An unknown status string throws here, before anything is written to Prefs.
            LicenseStatus ls = LicenseStatus.valueOf(licenseStatus);

            if (ls.equals(LicenseStatus.INACTIVE) || LicenseStatus.valueOf(licenseStatus).equals(LicenseStatus.EXPIRED)) {

                boolean terminemus = LicenseStatus.valueOf(lastLicenseStatus).equals(LicenseStatus.INACTIVE);
                boolean expirus = LicenseStatus.valueOf(lastLicenseStatus).equals(LicenseStatus.EXPIRED);

                if (!terminemus && !expirus) {
                    Prefs.putLong(appContext, "KEY_LICENSE_STATUS_CHANGED", Instant.now().toEpochMilli());
                }

            }

        }
        // Status and sync time are written on every successful response, whatever the transition.
        Prefs.putString(appContext, "KEY_LICENSE_STATUS", licenseStatus);
        Prefs.putLong(appContext, "KEY_LAST_SYNC_TIME", Instant.now().toEpochMilli());
    }

    /**
     * Only the context from the first call is kept; contexts passed to later calls are ignored.
     */
    public static LicenseManager2 getInstance(Context context) {
        if (instance == null) instance = new LicenseManager2(context);
        return instance;
    }

    private LicenseManager2(Context context) {
        super(context);
        appContext = context;
    }
}
