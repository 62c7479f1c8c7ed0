/*
 * Decides whether the running app may proceed under its license. Listed package names pass at
 * once. Otherwise a license sync may be triggered first, then bundled assets and the stored
 * license status are both checked. Any exception during validation is logged and counts as
 * failure.
 */
package com.fenvevik.devicesync.licensecheck;

import android.content.Context;

import androidx.annotation.NonNull;

import com.fenvevik.devicesync.strings.StringType;
import com.fenvevik.devicesync.license.model.LicenseStatus;
import com.fenvevik.devicesync.logging.LoggingService;

import java.util.Arrays;
import java.util.List;

import app.sync.BaseSyncService;
import license.LicenseManager2;
import util.AnalyticsFlags;
import util.Prefs;

import org.jetbrains.annotations.NotNull;

public final class LicenseChecker {

    // Apps that skip the license check
    static List<String> allowedPackages = Arrays.asList(
            "com.fenvevik.reveal.dev",
            "com.fenvevik.reveal.demo",
            "com.fenvevik.reveal.prestage",
            "com.fenvevik.reveal.stage",
            "com.fenvevik.reveal.stagehf",
            "com.fenvevik.reveal.adhoctest",
            "com.fenvevik.reveal",
            "com.fenvevik.norfolk",
            "com.fenvevik.norfolk.development",
            "com.fenvevik.norfolk.demo",
            "com.fenvevik.norfolk.stage",
            "com.fenvevik.norfolk.adhoctest"
            );

    /**
     * Both checks are evaluated before logging, so when both fail, two separate errors are logged.
     */
    private static boolean validateLicense(@NotNull Context c) {
        boolean validAssets = BaseSyncService.validateAssets(c, c.getAssets());
        boolean validStatus =isStatusActive(c);
        if (!validAssets)
            LoggingService.getInstance().log(c, String.format(StringType.MCK_LICENSE_ERROR.get(), "Invalid license"));
        if (!validStatus)
            LoggingService.getInstance().log(c, String.format(StringType.MCK_LICENSE_ERROR.get(), "Status is not active"));
        return validAssets && validStatus;
    }

    public static boolean checkLicense(@NonNull Context c) {

        // Matching is exact on the full package name, so a suffix not in the list, such as an
        // extra ".test", is not exempt.
        if (allowedPackages.contains(c.getPackageName()))
            return true;

        // The sync runs before validation so that the stored status read next can reflect it.
        if (AnalyticsFlags.isLicenseSyncEnabled() || AnalyticsFlags.isLicenseSyncDue()) {
            LicenseManager2.getInstance(c).syncLicense();
        }
        // Any error during validation is logged and the license is treated as invalid
        try {
            return validateLicense(c);
        } catch (Exception e) {
            LoggingService.getInstance().log(c, String.format(StringType.MCK_LICENSE_ERROR.get(), e.getLocalizedMessage()));
        }
        return false;

    }

    /**
     * If no status is stored, the license counts as active.
     */
    private static boolean isStatusActive(Context c){
        String licenseState = Prefs.getString(c, "KEY_LICENSE_STATUS");
        if (licenseState != null) {
            // A stored string that names no LicenseStatus constant makes valueOf throw
            // IllegalArgumentException, which checkLicense catches and turns into false.
            return LicenseStatus.valueOf(licenseState).equals(LicenseStatus.ACTIVE);
        }
        return true;
    }

}
