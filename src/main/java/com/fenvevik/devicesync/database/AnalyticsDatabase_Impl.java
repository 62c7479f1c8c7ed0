/*
 * A Room database for analytics events, with one table at schema version 1. createOpenHelper
 * builds the delegate that creates, drops and validates the table, and passes it to
 * RoomOpenHelper. The invalidation tracker watches the same table, and the DAO is built lazily
 * once per database instance.
 */
package com.fenvevik.devicesync.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * Room implementation of AnalyticsDatabase, found by Room.databaseBuilder under this name. It
 * creates and checks the analytics_event_record table and hands out AnalyticsEventDaoImpl.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AnalyticsDatabase_Impl extends AnalyticsDatabase {
  private static final String TABLE = "analytics_event_record";

  private volatile AnalyticsEventDao _analyticsEventDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration config) {
    // Version 1 and the identity hash given to RoomOpenHelper below are checked against the stored
    // database when it opens.
    final RoomOpenHelper.Delegate delegate = new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull SupportSQLiteDatabase db) {
        // id is the only NOT NULL column; the other three may be null. IF NOT EXISTS lets this run
        // on a database that already has the table.
        db.execSQL("CREATE TABLE IF NOT EXISTS `analytics_event_record` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `event_generation_time` INTEGER, `label` TEXT, `event_data` TEXT)");
      }

      @Override
      public void dropAllTables(@NonNull SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `analytics_event_record`");
      }

      @Override
      public void onCreate(@NonNull SupportSQLiteDatabase db) {
      }

      @Override
      public void onOpen(@NonNull SupportSQLiteDatabase db) {
        // mDatabase must be set before the invalidation tracker is initialised on this connection.
        mDatabase = db;
        internalInitInvalidationTracker(db);
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase db) {
        // Each column here must match the table exactly in type, nullability and primary key
        // position (id at 1, the others 0). Any difference fails validation, and Room then refuses
        // to open the database, giving the expected and found layouts in its message.
        final Map<String, TableInfo.Column> columns = new HashMap<>(4);
        columns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        columns.put("event_generation_time", new TableInfo.Column("event_generation_time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columns.put("label", new TableInfo.Column("label", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columns.put("event_data", new TableInfo.Column("event_data", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The empty sets mean the table is expected to have no foreign keys and no indices.
        final TableInfo expected = new TableInfo(TABLE, columns, new HashSet<>(0), new HashSet<>(0));
        final TableInfo existing = TableInfo.read(db, TABLE);
        if (!expected.equals(existing)) {
          return new RoomOpenHelper.ValidationResult(false, TABLE + "\n Expected:\n" + expected + "\n Found:\n" + existing);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    };
    final SupportSQLiteOpenHelper.Callback callback = new RoomOpenHelper(config, delegate, "analytics-event-record-v1");
    final SupportSQLiteOpenHelper.Configuration configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name).callback(callback).build();
    return config.sqliteOpenHelperFactory.create(configuration);
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), TABLE);
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless main-thread queries were allowed in the builder.
    super.assertNotMainThread();
    final SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // DELETE keeps the table, and with AUTOINCREMENT the id sequence is not reset, so new rows
      // continue after the highest id used. endTransaction in finally rolls back if the delete
      // throws.
      db.execSQL("DELETE FROM `analytics_event_record`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> result = new HashMap<>();
    result.put(AnalyticsEventDao.class, AnalyticsEventDaoImpl.getRequiredConverters());
    return result;
  }

  @Override
  public AnalyticsEventDao eventDao() {
    // Double-checked lazy creation: the volatile field lets the fast path skip locking once the
    // DAO exists.
    if (_analyticsEventDao != null) {
      return _analyticsEventDao;
    }
    synchronized (this) {
      if (_analyticsEventDao == null) {
        _analyticsEventDao = new AnalyticsEventDaoImpl(this);
      }
      return _analyticsEventDao;
    }
  }
}
