/*
 * Declares the Room database that holds one table of analytics event records, uses
 * InstantConverters for Instant fields, and supplies its event DAO.
 */
package com.fenvevik.devicesync.database;

import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import analytics.AnalyticsEventRecord;
import analytics.InstantConverters;

/**
 * Class for Analytics event database
 */

@Database(entities = {AnalyticsEventRecord.class}, version = 1, exportSchema = false)
@TypeConverters(InstantConverters.class)
public abstract class AnalyticsDatabase extends RoomDatabase {

    public abstract AnalyticsEventDao eventDao();

}
