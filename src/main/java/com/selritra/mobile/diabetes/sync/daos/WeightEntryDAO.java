/*
 * Maps WeightEntry rows of an SQLCipher database to WeightEntryDTO objects and back. Each query
 * runs raw SQL on the inherited database handle and turns each returned row into a DTO through the
 * private cursor mapper. That mapper also rebuilds the nested observation time from three flat
 * columns. Writes go through a compiled insert statement, and an update is a delete by EntryId
 * followed by a fresh insert. List queries return null rather than an empty list when nothing
 * matches, and single-row queries return null when no row is found.
 */
package com.selritra.mobile.diabetes.sync.daos;

import android.database.Cursor;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.android.core.database.SQLDataAccessObject;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.sync.dtos.DateTimeInfoDTO;
import com.selritra.mobile.diabetes.sync.dtos.WeightEntryDTO;

import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteStatement;

public class WeightEntryDAO extends SQLDataAccessObject {

    private static final long serialVersionUID = 1L;

    /**
     * Reads the row the cursor currently points at, so the caller must already have moved it onto
     * a row. Columns are looked up by name, which relies on the query selecting all of them, as
     * SELECT * does.
     */
    private WeightEntryDTO GetRecord(Cursor cursor) {
        WeightEntryDTO object = new WeightEntryDTO();
        object.PatientId = cursor.getLong(cursor.getColumnIndex("PatientId"));
        object.Weight = cursor.getDouble(cursor.getColumnIndex("Weight"));
        object.MeasurementSourceID = cursor.getInt(cursor.getColumnIndex("MeasurementSourceID"));
        object.EntryDateTime = cursor.getLong(cursor.getColumnIndex("EntryDateTime"));
        object.EntrySourceId = cursor.getInt(cursor.getColumnIndex("EntrySourceId"));
        object.ObservationStatus = cursor.getInt(cursor.getColumnIndex("ObservationStatus"));
        object.MeterType = cursor.getInt(cursor.getColumnIndex("MeterType"));
        object.IsFeedbackShown = cursor.getInt(cursor.getColumnIndex("IsFeedbackShown"));
        object.SourceReferenceID = cursor.getString(cursor.getColumnIndex("SourceReferenceID"));
        object.HealthConnectMetaDataId = cursor.getString(cursor.getColumnIndex("HealthConnectMetaDataId"));
        object.IsBaselineWeight = cursor.getInt(cursor.getColumnIndex("IsBaselineWeight"));
        // The observation time is stored flat in the UnixTimeStampInMillis, TimeZoneOffsetInMins
        // and OlsonId columns and is put back together into one DateTimeInfoDTO here.
        DateTimeInfoDTO ObservationDateTime = new DateTimeInfoDTO();
        ObservationDateTime.UnixTimeStampInMillis = cursor.getLong(cursor.getColumnIndex("UnixTimeStampInMillis"));
        ObservationDateTime.TimeZoneOffsetInMins = cursor.getInt(cursor.getColumnIndex("TimeZoneOffsetInMins"));
        ObservationDateTime.OlsonId = cursor.getString(cursor.getColumnIndex("OlsonId"));
        object.ObservationDateTime = ObservationDateTime;
        object.EntryId = cursor.getString(cursor.getColumnIndex("EntryId"));
        return object;
    }

    public WeightEntryDTO GetRecord(String entryId) {
        Cursor cursor = mDatabase.rawQuery("SELECT * FROM WeightEntry WHERE EntryId =?", new String[]{String.valueOf(entryId)});
        WeightEntryDTO res = null;
        // Only the first matching row is used, so extra rows with the same EntryId are ignored; no
        // match yields null.
        if (cursor.moveToFirst()) {
            res = GetRecord(cursor);
        }
        cursor.close();
        return res;
    }


    public WeightEntryDAO(SQLiteDatabase database) {
        super(database);
    }

    public int CreateRecord(WeightEntryDTO requestData) {
        // Entries flagged "D" are not inserted and report -1 instead of a row ID.
        if (requestData.CRUDOperation.equals("D")) {
            return -1;
        }

        String sql = "INSERT INTO WeightEntry (PatientId, Weight, MeasurementSourceID, EntryDateTime, EntrySourceId, ObservationStatus, MeterType, IsFeedbackShown, SourceReferenceID, HealthConnectMetaDataId, IsBaselineWeight, OlsonId, TimeZoneOffsetInMins, UnixTimeStampInMillis, EntryId) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?);";
        SQLiteStatement statement = mDatabase.compileStatement(sql);
        statement.bindLong(1, requestData.PatientId);
        statement.bindDouble(2, requestData.Weight);
        statement.bindLong(3, requestData.MeasurementSourceID);
        statement.bindLong(4, requestData.EntryDateTime);
        statement.bindLong(5, requestData.EntrySourceId);
        statement.bindLong(6, requestData.ObservationStatus);
        statement.bindLong(7, requestData.MeterType);
        statement.bindLong(8, requestData.IsFeedbackShown);
        // bindString rejects null, so each nullable text column is bound as SQL NULL instead,
        // keeping all 15 placeholders filled in column order.
        if (requestData.SourceReferenceID != null) {
            statement.bindString(9, requestData.SourceReferenceID);
        } else {
            statement.bindNull(9);
        }
        if (requestData.HealthConnectMetaDataId != null) {
            statement.bindString(10, requestData.HealthConnectMetaDataId);
        } else {
            statement.bindNull(10);
        }
        statement.bindLong(11, requestData.IsBaselineWeight);
        // ObservationDateTime itself is read without a check, so it must be set even when its
        // OlsonId is null.
        if (requestData.ObservationDateTime.OlsonId != null) {
            statement.bindString(12, requestData.ObservationDateTime.OlsonId);
        } else {
            statement.bindNull(12);
        }
        statement.bindLong(13, requestData.ObservationDateTime.TimeZoneOffsetInMins);
        statement.bindLong(14, requestData.ObservationDateTime.UnixTimeStampInMillis);
        if (requestData.EntryId != null) {
            statement.bindString(15, requestData.EntryId);
        } else {
            statement.bindNull(15);
        }
        // The row ID from the insert is narrowed to int for the caller.
        long recordId = statement.executeInsert();
        statement.clearBindings();
        statement.close();
        return ((int) recordId);
    }

    public boolean DeleteAll() {
        int rowAffected = mDatabase.delete("WeightEntry", null, null);
        // True only if at least one row was removed; an already empty table gives false.
        boolean res = (rowAffected > 0) ? true : false;
        return res;
    }

    public boolean DeleteWeightEntryById(String entryId) {
        return DeleteWeightEntryByIdAndPublish(entryId, true);
    }

    public boolean DeleteWeightEntryByIdAndPublish(String entryId, boolean isPublish) {
        // Returns true if any row with this EntryId was removed and false when none matched.
        int rowAffected = mDatabase.delete("WeightEntry", "EntryId =?", new String[]{String.valueOf(entryId)});
        boolean res = (rowAffected > 0) ? true : false;
        return res;
    }

    public IWDObjectList GetAllRecords() {
        IWDObjectList list = null;
        Cursor cursor = mDatabase.rawQuery("SELECT * FROM WeightEntry", null);
        // With no rows the method returns null, not an empty list. moveToNext from the cursor's
        // start position walks each row once.
        if (cursor.getCount() > 0) {
            list = new WDObjectList();
            while (cursor.moveToNext()) {
                list.AddItem(GetRecord(cursor));
            }
        }
        cursor.close();
        return list;
    }

    public WeightEntryDTO GetBaselineWeightEntryQueryDTO() {
        // If several rows are flagged as baseline, only the first one the database returns is
        // used.
        Cursor cursor = mDatabase.rawQuery("SELECT * FROM WeightEntry WHERE IsBaselineWeight = 1", null);
        WeightEntryDTO res = null;
        if (cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                res = GetRecord(cursor);
            }
        }
        cursor.close();
        return res;
    }

    @Override
    public String GetClassName() {
        return getClass().getSimpleName();
    }

    public IWDObjectList GetPreviousWeightEntryListBelowObservationDateTimeQueryDTO(IDateTime currentDateTime) {
        // Entries stamped exactly at the given time are included, newest first. For example,
        // entries at 100, 200 and 300 ms with a current time of 200 give [200, 100].
        Cursor cursor = mDatabase.rawQuery("SELECT * FROM WeightEntry WHERE UnixTimeStampInMillis <= ? ORDER BY UnixTimeStampInMillis DESC", new String[]{String.valueOf(currentDateTime.GetTimeInMilliseconds())});
        IWDObjectList list = null;
        if (cursor.getCount() > 0) {
            list = new WDObjectList();
            while (cursor.moveToNext()) {
                list.AddItem(GetRecord(cursor));
            }
        }
        cursor.close();
        return list;
    }

    public WeightEntryDTO GetPreviousWeightEntryWithLatestObservationDateTimeQueryDTO() {
        // OFFSET 1 skips the newest entry and returns the second newest. With entries at 100, 200
        // and 300 ms this returns the one at 200, and with fewer than two entries the result is
        // null.
        Cursor cursor = mDatabase.rawQuery("SELECT * FROM WeightEntry ORDER BY UnixTimeStampInMillis DESC LIMIT 1 OFFSET 1", null);
        WeightEntryDTO res = null;
        if (cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                res = GetRecord(cursor);
            }
        }
        cursor.close();
        return res;
    }

    public WeightEntryDTO GetVeryFirstWeightEntryQueryDTO() {
        // Returns the oldest entry by observation time, or null when the table is empty.
        Cursor cursor = mDatabase.rawQuery("SELECT * FROM WeightEntry ORDER BY UnixTimeStampInMillis ASC LIMIT 1", null);
        WeightEntryDTO res = null;
        if (cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                res = GetRecord(cursor);
            }
        }
        cursor.close();
        return res;
    }

    public WeightEntryDTO GetWeightEntryByHealthConnectMetaDataIdAndSourceTypeQueryDTO(String metaDataId, int sourceType) {
        // sourceType is compared against EntrySourceId; only the first match is returned, or null
        // if none.
        Cursor cursor = mDatabase.rawQuery("SELECT * FROM WeightEntry WHERE HealthConnectMetaDataId = ? AND EntrySourceId = ?LIMIT 1", new String[]{String.valueOf(metaDataId), String.valueOf(sourceType)});
        WeightEntryDTO res = null;
        if (cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                res = GetRecord(cursor);
            }
        }
        cursor.close();
        return res;
    }

    public IWDObjectList GetWeightEntryListBetweenDateTimesQueryDTO(IDateTime fromDateTime, IDateTime toDateTime) {
        // BETWEEN is inclusive at both ends, so a range from 1000 to 2000 ms also returns entries
        // stamped 1000 and 2000. No ORDER BY is given, so the row order is not fixed.
        Cursor cursor = mDatabase.rawQuery("SELECT * FROM WeightEntry WHERE UnixTimeStampInMillis BETWEEN ? AND ?", new String[]{String.valueOf(fromDateTime.GetTimeInMilliseconds()), String.valueOf(toDateTime.GetTimeInMilliseconds())});
        IWDObjectList list = null;
        if (cursor.getCount() > 0) {
            list = new WDObjectList();
            while (cursor.moveToNext()) {
                list.AddItem(GetRecord(cursor));
            }
        }
        cursor.close();
        return list;
    }

    public IWDObjectList GetWeightEntryListWithLatestObservationDateTimeQueryDTO() {
        // Returns up to the two newest entries, newest first; a table with one entry yields a
        // one-item list.
        Cursor cursor = mDatabase.rawQuery("SELECT * FROM WeightEntry ORDER BY UnixTimeStampInMillis DESC LIMIT 2", null);
        IWDObjectList list = null;
        if (cursor.getCount() > 0) {
            list = new WDObjectList();
            while (cursor.moveToNext()) {
                list.AddItem(GetRecord(cursor));
            }
        }
        cursor.close();
        return list;
    }

    public WeightEntryDTO GetWeightEntryWithLatestObservationDateTimeQueryDTO() {
        Cursor cursor = mDatabase.rawQuery("SELECT * FROM WeightEntry ORDER BY UnixTimeStampInMillis DESC LIMIT 1", null);
        WeightEntryDTO res = null;
        if (cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                res = GetRecord(cursor);
            }
        }
        cursor.close();
        return res;
    }

    public int UpdateRecord(WeightEntryDTO requestData) {
        // Deleting first means the insert replaces the stored row with this EntryId. If the DTO is
        // flagged "D", CreateRecord then inserts nothing, so the call ends as a plain delete
        // returning -1.
        DeleteWeightEntryByIdAndPublish(requestData.EntryId, false);
        return CreateRecord(requestData);
    }
}
