package util;

import android.content.Context;

import com.fenvevik.devicesync.logging.LoggingService;

import org.json.JSONObject;

/**
 * Reports the licence the server returned to the SDK's log and keeps the latest report in Prefs.
 */
public final class LicenseReporter {
    private final Context context;

    public LicenseReporter(Context context) {
        this.context = context;
    }

    public void report(JSONObject report) {
        Prefs.putString(context, "LICENSE_REPORT", report.toString());
        LoggingService.getInstance().log(context, "License report: " + report);
    }
}
