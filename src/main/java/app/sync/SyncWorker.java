/*
 * Runs analytics repository operations off the calling thread and reports each result through an
 * AnalyticsCallback. Each public method creates its own single-thread executor, submits one task
 * and shuts the executor down. The task still runs to completion, but separate calls are not
 * ordered against each other, and every callback runs on the worker thread.
 */
package app.sync;

import android.content.Context;

import analytics.AnalyticsCallback;
import analytics.AnalyticsEventRecord;

import com.fenvevik.devicesync.database.AnalyticsRepository;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.threeten.bp.Instant;

public class SyncWorker {

    public static void uploadEvents(Context context, List<AnalyticsEventRecord> eventList, AnalyticsCallback analyticsCallback) {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> saveEvents(context, eventList, analyticsCallback));
        // shutdown lets the submitted task finish and then lets the thread end, so no executor
        // outlives the call.
        executor.shutdown();
    }

    public static void deleteEventsBefore(Context context, Instant instant, AnalyticsCallback analyticsCallback) {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> removeEventsBefore(context, instant, analyticsCallback));
        executor.shutdown();
    }

    public static void loadEventsSince(Context context, Instant instant, AnalyticsCallback analyticsCallback) {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> fetchEventsSince(context, instant, analyticsCallback));
        executor.shutdown();
    }

    /**
     * If the repository reports the save failed, the callback is skipped and the caller learns
     * nothing.
     */
    private static void saveEvents(Context context, List eventList, AnalyticsCallback analyticsCallback) {
        AnalyticsRepository analyticsRepository = AnalyticsRepository.getInstance(context);
        boolean isSaved = analyticsRepository.saveEvents(eventList);
        if (isSaved) {
            analyticsCallback.onEventsSaved(eventList);
        }
    }

    private static void removeEventsBefore(Context context, Instant instant, AnalyticsCallback analyticsCallback) {
        AnalyticsRepository analyticsRepository = AnalyticsRepository.getInstance(context);
        analyticsRepository.deleteEventsBefore(instant);
        // onEventsDeleted is called once deleteEventsBefore returns, without any result check.
        analyticsCallback.onEventsDeleted();
    }

    private static void fetchEventsSince(Context context, Instant instant, AnalyticsCallback analyticsCallback) {
        AnalyticsRepository analyticsRepository = AnalyticsRepository.getInstance(context);
        // Passes on whatever getEventsBefore returns for the instant, possibly an empty list,
        // which AnalyticsService ignores.
        List<AnalyticsEventRecord> eventList = analyticsRepository.getEventsBefore(instant);
        analyticsCallback.onEventsLoaded(eventList);
    }
}
