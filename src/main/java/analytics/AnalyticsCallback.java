package analytics;

import java.util.List;

/**
 * Told by SyncWorker when stored analytics events are saved, deleted or loaded.
 */
public interface AnalyticsCallback {
    void onEventsSaved(List<AnalyticsEventRecord> events);

    void onEventsDeleted();

    void onEventsLoaded(List<AnalyticsEventRecord> events);
}
