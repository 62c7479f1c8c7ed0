/*
 * Stores height observations in the HeightEntry table of a SQLCipher database. Each row flattens
 * the DTO's nested ObservationDateTime into three columns: the millisecond timestamp, the
 * time-zone offset and the Olson id. The private cursor mapper rebuilds that nesting and serves
 * the lookup by EntryId, the two newest-entry queries and the full-table list. CreateRecord
 * inserts a row, and UpdateRecord replaces the rows for an EntryId by deleting them and inserting
 * again.
 */
package com.selritra.mobile.diabetes.sync.daos;

import android.database.Cursor;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.android.core.database.SQLDataAccessObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.sync.dtos.DateTimeInfoDTO;
import com.selritra.mobile.diabetes.sync.dtos.HeightEntryDTO;

import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteStatement;

public class HeightEntryDAO extends SQLDataAccessObject {

    private static final long serialVersionUID = 1L;

    public HeightEntryDAO(SQLiteDatabase db) {
        super(db);
    }

    /**
     * The cursor must already be on a row. A fresh DateTimeInfoDTO is built per row, so returned
     * DTOs never share a timestamp object.
     */
    private HeightEntryDTO GetRecord(Cursor cursor) {
        HeightEntryDTO heightEntryDTO = new HeightEntryDTO();
        heightEntryDTO.EntryId = cursor.getString(cursor.getColumnIndex("EntryId"));
        heightEntryDTO.ExternalEntryId = cursor.getString(cursor.getColumnIndex("ExternalEntryId"));
        heightEntryDTO.HeightInInches = cursor.getInt(cursor.getColumnIndex("HeightInInches"));
        heightEntryDTO.ObservationStatus = cursor.getInt(cursor.getColumnIndex("ObservationStatus"));

        DateTimeInfoDTO ObservationDateTime = new DateTimeInfoDTO();
        ObservationDateTime.UnixTimeStampInMillis = cursor.getLong(cursor.getColumnIndex("UnixTimeStampInMillis"));
        ObservationDateTime.TimeZoneOffsetInMins = cursor.getInt(cursor.getColumnIndex("TimeZoneOffsetInMins"));
        ObservationDateTime.OlsonId = cursor.getString(cursor.getColumnIndex("OlsonId"));
        heightEntryDTO.ObservationDateTime = ObservationDateTime;
        return heightEntryDTO;
    }

    /**
     * String Sql query "SELECT * FROM HeightEntry WHERE EntryId =?"
     */
    public HeightEntryDTO GetRecord(String entryId) {

        // Only the first matching row is returned, and the result is null when none matches. A
        // null entryId is queried as the text "null".
        Cursor cursor = mDatabase.rawQuery("SELECT * FROM HeightEntry WHERE EntryId =?", new String[]{String.valueOf(entryId)});
        HeightEntryDTO heightEntryDTO = null;
        if (cursor.moveToFirst()) {
            heightEntryDTO = GetRecord(cursor);
        }
        cursor.close();
        return heightEntryDTO;
    }

    /**
     * String Sql query "INSERT INTO HeightEntry (EntryId, ExternalEntryId, HeightInInches, ObservationStatus, OlsonId, TimeZoneOffsetInMins, UnixTimeStampInMillis) VALUES (?, ?, ?, ?, ?, ?, ?);"
     */

    public int CreateRecord(HeightEntryDTO heightEntryDTO) {

        // A DTO marked "D" is skipped and -1 is returned instead of a row id.
        if (heightEntryDTO.CRUDOperation.equals("D")) {
            return -1;
        }
        // The column order in this statement fixes the bind indexes below: the two ids are 1 and
        // 2, height 3, status 4, and the date parts 5 to 7.
        SQLiteStatement sqlStatement = mDatabase.compileStatement("INSERT INTO HeightEntry (EntryId, ExternalEntryId, HeightInInches, ObservationStatus, OlsonId, TimeZoneOffsetInMins, UnixTimeStampInMillis) " + "VALUES (?, ?, ?, ?, ?, ?, ?);");

        if (heightEntryDTO.EntryId != null) {
            sqlStatement.bindString(1, heightEntryDTO.EntryId);
        } else {
            sqlStatement.bindNull(1);
        }
        if (heightEntryDTO.ExternalEntryId != null) {
            sqlStatement.bindString(2, heightEntryDTO.ExternalEntryId);
        } else {
            sqlStatement.bindNull(2);
        }

        sqlStatement.bindLong(3, heightEntryDTO.HeightInInches);
        sqlStatement.bindLong(4, heightEntryDTO.ObservationStatus);
        // ObservationDateTime is dereferenced without a check, so it must be set on the DTO before
        // this call. Only its OlsonId may be null, and it is then stored as SQL NULL.
        if (heightEntryDTO.ObservationDateTime.OlsonId != null) {
            sqlStatement.bindString(5, heightEntryDTO.ObservationDateTime.OlsonId);
        } else {
            sqlStatement.bindNull(5);
        }
        sqlStatement.bindLong(6, heightEntryDTO.ObservationDateTime.TimeZoneOffsetInMins);
        sqlStatement.bindLong(7, heightEntryDTO.ObservationDateTime.UnixTimeStampInMillis);
        // The long row id from executeInsert is narrowed to int.
        int lastInsertedRow = (int) sqlStatement.executeInsert();
        sqlStatement.clearBindings();
        sqlStatement.close();
        return lastInsertedRow;
    }

    /**
     * String Sql query "DELETE FROM HeightEntry"
     */

    public boolean DeleteAll() {
        // Deletes every row and returns false when the table was already empty.
        int deleteRow = mDatabase.delete("HeightEntry", null, null);
        boolean deleteStatus = deleteRow > 0;
        return deleteStatus;
    }

    public boolean DeleteHeightEntryById(String entryId) {
        // Forwards to DeleteHeightEntryByIdAndPublish with publish set to true.
        return DeleteHeightEntryByIdAndPublish(entryId, true);
    }

    /**
     * String Sql query "DELETE FROM HeightEntry WHERE EntryId =?"
     */
    public boolean DeleteHeightEntryByIdAndPublish(String entryId, boolean publish) {
        // Deletes every row with this EntryId; the result is true if at least one was removed.
        int deleteRow = mDatabase.delete("HeightEntry", "EntryId =?", new String[]{String.valueOf(entryId)});
        boolean deleteStatus = deleteRow > 0;
        return deleteStatus;
    }

    /**
     * String Sql query "SELECT * FROM HeightEntry"
     */

    public IWDObjectList GetAllRecords() {

        Cursor cursor = mDatabase.rawQuery("SELECT * FROM HeightEntry", null);

        IWDObjectList objList = null;
        // Returns null rather than an empty list when the table has no rows.
        if (cursor.getCount() > 0) {
            objList = new WDObjectList();
            while (cursor.moveToNext()) {
                HeightEntryDTO heightEntryDTO = GetRecord(cursor);
                objList.AddItem(heightEntryDTO);
            }
        }
        cursor.close();
        return objList;
    }

    @Override
    public String GetClassName() {

        return getClass().getSimpleName();
    }

    /**
     * String Sql query "SELECT * FROM HeightEntry WHERE ObservationStatus = 1 ORDER BY UnixTimeStampInMillis DESC LIMIT 1"
     */
    public HeightEntryDTO GetLatestActiveHeightQueryDTO() {
        // Only rows with ObservationStatus 1 are considered. Sorting by timestamp in descending
        // order with LIMIT 1 picks the newest, so active rows at 1000 and 2000 ms give the 2000 ms
        // row; among equal timestamps SQLite's row order decides.
        Cursor cursor = mDatabase.rawQuery("SELECT * FROM HeightEntry WHERE ObservationStatus = 1 ORDER BY UnixTimeStampInMillis DESC LIMIT 1", null);
        HeightEntryDTO heightEntryDTO = null;
        // The result stays null when no row qualifies.
        if (cursor.getCount() > 0 && cursor.moveToFirst()) {
            heightEntryDTO = GetRecord(cursor);
        }
        cursor.close();
        return heightEntryDTO;
    }

    /**
     * String Sql query "SELECT * FROM HeightEntry ORDER BY UnixTimeStampInMillis DESC LIMIT 1"
     */
    public HeightEntryDTO GetLatestHeightQueryDTO() {
        // Same query without the status filter, so the newest row is returned even if its
        // ObservationStatus is not 1.
        Cursor cursor = mDatabase.rawQuery("SELECT * FROM HeightEntry ORDER BY UnixTimeStampInMillis DESC LIMIT 1", null);
        HeightEntryDTO heightEntryDTO = null;
        if (cursor.getCount() > 0 && cursor.moveToFirst()) {
            heightEntryDTO = GetRecord(cursor);
        }
        cursor.close();
        return heightEntryDTO;
    }

    /**
     * String Sql query "INSERT INTO HeightEntry (EntryId, ExternalEntryId, HeightInInches, ObservationStatus, OlsonId, TimeZoneOffsetInMins, UnixTimeStampInMillis) VALUES (?, ?, ?, ?, ?, ?, ?);"
     * String Sql query "DELETE FROM HeightEntry WHERE EntryId =?"
     */

    public int UpdateRecord(HeightEntryDTO heightEntryDTO) {
        // The delete comes before the insert so the new row replaces any existing rows with the
        // same EntryId instead of adding a duplicate.
        DeleteHeightEntryByIdAndPublish(heightEntryDTO.EntryId, false);

        return CreateRecord(heightEntryDTO);
    }

}
