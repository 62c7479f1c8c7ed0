/*
 * Saves one analytics event through SyncWorker, reads it back through the callback, then sends it
 * with ServerSyncService to a local LicenseServer and checks the posted body. Around each test a
 * system property points LicenseApi's base URL at that server and is then cleared, so it is in
 * place before any upload runs. The save, load and send steps chain through callbacks. The test
 * waits on a latch for the load and on a polled flag for the send.
 */
package app.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import analytics.AnalyticsCallback;
import analytics.AnalyticsEventRecord;

import api.LicenseApi;

import com.fenvevik.devicesync.analytics.enums.AnalyticsEventLabel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.threeten.bp.Instant;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import standin.LicenseServer;

/**
 * Events kept in the Room table are loaded and posted to the (stand-in) cloud.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AnalyticsUploadTest {
    private LicenseServer server;
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() throws Exception {
        server = new LicenseServer();
        System.setProperty(LicenseApi.BASE_URL_SETTING, server.url());
    }

    @After
    public void stopServer() {
        System.clearProperty(LicenseApi.BASE_URL_SETTING);
        server.stop();
    }

    @Test
    public void storedEventsAreLoadedAndPosted() throws Exception {
        AnalyticsEventRecord record = new AnalyticsEventRecord();
        // Dated one minute back; the label is stored as the enum constant's name, which the load
        // check below expects to read back.
        record.setGenerationTime(Instant.now().minusSeconds(60));
        record.setLabel(AnalyticsEventLabel.METER_TYPE.toString());
        record.setEventData("{\"value\":\"SELECT_PLUS2\"}");

        CountDownLatch loaded = new CountDownLatch(1);
        AtomicReference<List<AnalyticsEventRecord>> events = new AtomicReference<>();
        AnalyticsCallback callback = new AnalyticsCallback() {
            @Override
            public void onEventsSaved(List<AnalyticsEventRecord> saved) {
                // The load is started from inside the save callback, so it only runs once the save
                // has reported; it reuses this callback, so its result arrives in onEventsLoaded.
                SyncWorker.loadEventsSince(context, Instant.now(), this);
            }

            @Override
            public void onEventsDeleted() {
            }

            @Override
            public void onEventsLoaded(List<AnalyticsEventRecord> list) {
                events.set(list);
                loaded.countDown();
            }
        };
        SyncWorker.uploadEvents(context, Collections.singletonList(record), callback);
        // Waits up to 60 seconds for onEventsLoaded; the assertions below read events only after
        // the latch has opened.
        assertTrue(loaded.await(60, TimeUnit.SECONDS));
        assertEquals(1, events.get().size());
        assertEquals("METER_TYPE", events.get().get(0).getLabel());

        AtomicBoolean uploaded = new AtomicBoolean();
        ServerSyncService.getInstance(context).sendEvents(events.get(), () -> uploaded.set(true));
        // Polls up to 1200 times with 50 ms sleeps, about 60 seconds, idling the Robolectric main
        // looper on each pass so callbacks posted to it, such as the one setting uploaded, can
        // run.
        for (int i = 0; i < 1200 && !uploaded.get(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(uploaded.get());
        String posted = server.getPostedEvents().get(0);
        // The posted body carries the stored event under its display label, "Meter Type" rather
        // than METER_TYPE, plus a "Server Sync Time" event the send adds; the body is the
        // assertion message, so a failure shows it.
        assertTrue(posted, posted.contains("\"label\":\"Meter Type\"") && posted.contains("\"label\":\"Server Sync Time\""));
    }
}
