/*
 * Process-wide entry point that builds the analytics Room database once and forwards reads,
 * time-based deletes and capped saves to its DAO.
 */
package com.fenvevik.devicesync.database;

import android.content.Context;

import androidx.room.Room;

import java.util.List;

import org.threeten.bp.Instant;

import analytics.AnalyticsEventRecord;

public class AnalyticsRepository {

    private static AnalyticsRepository instance;

    private AnalyticsDatabase database;

    private AnalyticsRepository(final Context context) {
        // The database file is named BgRecordDatabase; changing the name would open a different,
        // empty file.
        database = Room.databaseBuilder(context, AnalyticsDatabase.class, "BgRecordDatabase").build();
    }

    /**
     * Synchronized, so concurrent first calls build only one database. The context from the first
     * call is kept and later contexts are ignored.
     */
    public static synchronized AnalyticsRepository getInstance(final Context context) {
        if (instance == null) {
            instance = new AnalyticsRepository(context);
        }
        return instance;
    }

    public List<AnalyticsEventRecord> getEventsBefore(Instant time) {
        return database.eventDao().findBefore(time);
    }

    public void deleteEventsBefore(Instant time) {
        database.eventDao().deleteBefore(time);
    }

    public boolean saveEvents(List<AnalyticsEventRecord> events) {
        return database.eventDao().saveWithLimit(events);
    }
}
