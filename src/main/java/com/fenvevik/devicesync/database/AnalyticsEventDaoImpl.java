/*
 * Implements the analytics DAO against SQLite through Room. Inserts and both deletes each run
 * inside a database transaction. saveWithLimit opens an outer transaction so that its count, trim
 * and insert commit or roll back together. Instant parameters and columns pass through
 * InstantConverters, and null values are bound or read as SQL NULL. The delete statements are
 * prepared once per DAO and borrowed with acquire and release around each call, while queries use
 * pooled RoomSQLiteQuery objects that are released after the cursor closes.
 */
package com.fenvevik.devicesync.database;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.threeten.bp.Instant;

import analytics.AnalyticsEventRecord;
import analytics.InstantConverters;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AnalyticsEventDaoImpl extends AnalyticsEventDao {
  private final RoomDatabase __db;

  // Writes records with INSERT OR REPLACE, binding each record's fields to the four placeholders
  // in column order.
  private final EntityInsertionAdapter<AnalyticsEventRecord> __insertionAdapterOfAnalyticsEventRecord;

  // Reusable compiled statements; each use pairs acquire with release, and the release happens in
  // the finally blocks below.
  private final SharedSQLiteStatement __preparedStmtOfDeleteBefore;

  private final SharedSQLiteStatement __preparedStmtOfDeleteOldest;

  public AnalyticsEventDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAnalyticsEventRecord = new EntityInsertionAdapter<AnalyticsEventRecord>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so new records are not all written under id 0. A
        // nonzero id replaces any existing row with that id.
        return "INSERT OR REPLACE INTO `analytics_event_record` (`id`,`event_generation_time`,`label`,`event_data`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AnalyticsEventRecord value) {
        stmt.bindLong(1, value.getId());
        final Long _tmp;
        _tmp = InstantConverters.instantToMillis(value.getGenerationTime());
        // A null converter result is bound as SQL NULL rather than unboxed into bindLong, which
        // would throw.
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _tmp);
        }
        if (value.getLabel() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLabel());
        }
        if (value.getEventData() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getEventData());
        }
      }
    };
    this.__preparedStmtOfDeleteBefore = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM analytics_event_record WHERE event_generation_time <= ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteOldest = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "Delete from analytics_event_record WHERE id IN (SELECT id FROM analytics_event_record ORDER BY event_generation_time ASC LIMIT ?)";
        return _query;
      }
    };
  }

  @Override
  long[] insertAll(List<AnalyticsEventRecord> eventRecords) {
    // Room check that this blocking call is not made inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id of each record in list order. If any insert throws,
      // setTransactionSuccessful is skipped and endTransaction rolls every row back.
      long[] _result = __insertionAdapterOfAnalyticsEventRecord.insertAndReturnIdsArray(eventRecords);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  void deleteBefore(Instant time) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBefore.acquire();
    int _argIndex = 1;
    final Long _tmp;
    _tmp = InstantConverters.instantToMillis(time);
    // When time converts to null, the WHERE clause compares against NULL, which matches no row, so
    // nothing is deleted.
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, _tmp);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after the transaction ends, even on failure, so the shared statement can be
      // acquired again.
      __preparedStmtOfDeleteBefore.release(_stmt);
    }
  }

  @Override
  void deleteOldest(int deleteRecordCount) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOldest.acquire();
    int _argIndex = 1;
    // A positive count removes that many rows with the earliest generation times; saveWithLimit
    // only calls this with a positive count.
    _stmt.bindLong(_argIndex, deleteRecordCount);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteOldest.release(_stmt);
    }
  }

  @Override
  int count() {
    final String _sql = "SELECT COUNT(*) FROM analytics_event_record";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) yields one row; the zero fallback covers a cursor that has none.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  List<AnalyticsEventRecord> findBefore(Instant time) {
    final String _sql = "SELECT * FROM analytics_event_record WHERE event_generation_time <= ?";
    // Pooled query with one bind argument; the release in the finally block returns it to the
    // pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final Long _tmp;
    _tmp = InstantConverters.instantToMillis(time);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name, so the column order of SELECT * does not matter; a missing
      // column throws.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfGenerationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "event_generation_time");
      final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
      final int _cursorIndexOfEventData = CursorUtil.getColumnIndexOrThrow(_cursor, "event_data");
      final List<AnalyticsEventRecord> _result = new ArrayList<AnalyticsEventRecord>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final AnalyticsEventRecord _item;
        _item = new AnalyticsEventRecord();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final Instant _tmpGenerationTime;
        final Long _tmp_1;
        // A NULL generation time reaches millisToInstant as a null Long.
        if (_cursor.isNull(_cursorIndexOfGenerationTime)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfGenerationTime);
        }
        _tmpGenerationTime = InstantConverters.millisToInstant(_tmp_1);
        _item.setGenerationTime(_tmpGenerationTime);
        final String _tmpLabel;
        if (_cursor.isNull(_cursorIndexOfLabel)) {
          _tmpLabel = null;
        } else {
          _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
        }
        _item.setLabel(_tmpLabel);
        final String _tmpEventData;
        if (_cursor.isNull(_cursorIndexOfEventData)) {
          _tmpEventData = null;
        } else {
          _tmpEventData = _cursor.getString(_cursorIndexOfEventData);
        }
        _item.setEventData(_tmpEventData);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  boolean saveWithLimit(List<AnalyticsEventRecord> eventRecords) {
    __db.beginTransaction();
    try {
      // Runs the base class's count, trim and insert. Their own begin and end transaction calls
      // nest inside this one, so a failure at any step rolls back the whole save, including the
      // deletion of old rows.
      boolean _result = super.saveWithLimit(eventRecords);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Reports that this DAO needs no converter instances from the database, since InstantConverters
  // is called only through static methods.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
