/*
 * Keeps the analytics event table capped at a fixed size. saveWithLimit counts the stored rows,
 * removes the oldest by generation time, then inserts the batch, all in one transaction. The other
 * queries read or delete rows at or before a given time.
 */
package com.fenvevik.devicesync.database;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import java.util.List;

import org.threeten.bp.Instant;

import analytics.AnalyticsEventRecord;

/**
 * DAO for Analytics event record
 */
@Dao
abstract class AnalyticsEventDao {

    private static final int MAX_EVENT_RECORDS = 500;

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract long[] insertAll(final List<AnalyticsEventRecord> eventRecords);

    @Transaction
    boolean saveWithLimit(final List<AnalyticsEventRecord> eventRecords) {
        int existingCount = count();
        // Delete older events if there are more than MAX_EVENT_RECORDS
        if (existingCount + eventRecords.size() > MAX_EVENT_RECORDS) {
            // Example: 480 stored rows plus 40 new ones exceed 500 by 20, so the 20 rows with the
            // earliest event_generation_time are deleted before the insert, which leaves exactly
            // 500.
            deleteOldest(eventRecords.size() + existingCount - MAX_EVENT_RECORDS);
        }
        long[] eventIds = insertAll(eventRecords);
        // An empty batch inserts nothing and returns false.
        return eventIds.length > 0;
    }

    @Query("SELECT COUNT(*) FROM analytics_event_record")
    abstract int count();

    @Query("Delete from analytics_event_record WHERE id IN " +
        "(SELECT id FROM analytics_event_record ORDER BY event_generation_time ASC LIMIT :deleteRecordCount)")
    abstract void deleteOldest(int deleteRecordCount);

    @Query("SELECT * FROM analytics_event_record WHERE event_generation_time <= :time")
    abstract List<AnalyticsEventRecord> findBefore(Instant time);

    @Query("DELETE FROM analytics_event_record WHERE event_generation_time <= :time")
    abstract void deleteBefore(Instant time);

}
