/*
 * Starts the device manager against a local LicenseServer and checks what follows when the licence
 * is not granted. There is one licence request, no stored licence status, analytics tracking is
 * off and LicenseChecker refuses. A paired device is then built and saved, and its glucose read
 * must fail with OPERATION_FAILED, citing the invalid licence. Callbacks run on the Robolectric
 * main looper, so the test idles it after each step that posts work there.
 */
package com.fenvevik.devicesync.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.os.Looper;

import androidx.annotation.NonNull;
import org.robolectric.RuntimeEnvironment;

import api.LicenseApi;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fenvevik.devicesync.enumeration.OneTouchError;
import com.fenvevik.devicesync.licensecheck.LicenseChecker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

import standin.LicenseServer;
import util.AnalyticsFlags;
import util.Prefs;

/**
 * The licence server refuses; the SDK stores no licence and its checks keep every meter
 * operation from starting.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LicenceRefusalTest {
    private LicenseServer server;
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() throws Exception {
        server = new LicenseServer();
        // The base URL is read from this system property, so it is set before the manager is
        // created; the @After method clears it for later tests.
        System.setProperty(LicenseApi.BASE_URL_SETTING, server.url());
        // Bluetooth is on in the shadowed default adapter, so the adapter state is not what stops
        // the read.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    }

    @After
    public void stopServer() {
        System.clearProperty(LicenseApi.BASE_URL_SETTING);
        server.stop();
    }

    private void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // Up to 1200 passes of 50 ms, about 60 seconds, idling the main looper each time; it
        // returns without failing when time runs out, so the caller's own assertion decides.
        for (int i = 0; i < 1200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void refusedLicenceStoresNothingAndMeterOperationsFail() throws Exception {
        OneTouchDeviceManager manager = OneTouchDeviceManager.getInstance(context, false);
        waitFor(() -> !server.getLicenseRequests().isEmpty());
        // The wait ends as soon as a request arrives; this check requires that only one had been
        // made by then.
        assertEquals(1, server.getLicenseRequests().size());
        // Lets the handling of the refusal, posted to the main looper, run before the stored state
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(Prefs.getString(context, "KEY_LICENSE_STATUS"));
        assertFalse(AnalyticsFlags.isTrackingAllowed());
        assertFalse(LicenseChecker.checkLicense(context));

        Map<String, Object> fields = new HashMap<>();
        fields.put("identifier", "00:11:22:33:44:55");
        fields.put("serialNumber", "SN000123");
        fields.put("deviceType", "SELECT_PLUS2");
        // Jackson fills the device from the map's named fields.
        OneTouchDevice device = new ObjectMapper().convertValue(fields, OneTouchDevice.class);
        manager.savePairedDevice(device);

        // A one-slot array is a holder the anonymous listener can write into.
        OneTouchError[] failure = new OneTouchError[1];
        device.operations().getBloodGlucoseRecords(context, null, null, new CompletionListener<BloodGlucoseRecordResponse>() {
            @Override
            public void onFailure(@NonNull OneTouchError error) {
                failure[0] = error;
            }
        });
        // Runs the failure callback if it was posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(OneTouchError.OPERATION_FAILED, failure[0]);
        assertTrue(failure[0].getReason().contains("license is invalid"));
    }
}
