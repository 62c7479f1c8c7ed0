package com.selritra.mobile.diabetes.sync.daos;

import android.database.Cursor;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.android.core.database.SQLDataAccessObject;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.sync.dtos.DateTimeInfoDTO;
import com.selritra.mobile.diabetes.sync.dtos.BPEntryDTO;

import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteStatement;

/**
 * Provides the CRUD implementation for the table: BPEntry
 * 
 * @see com.selritra.mobile.diabetes.sync.dtos.BPEntryDTO
 */
public class BPEntryDAO extends SQLDataAccessObject
{
    private static final long serialVersionUID = 1L;

    /**
     * Constructs a new BPEntryDAO object
     * 
     * @param database The SQLDataBase object to work with
     */
    public BPEntryDAO(SQLiteDatabase database)
    {
        super(database);
    }

    @Override
    public String GetClassName()
    {
        // Uses the runtime class, so this yields "BPEntryDAO" here but a subclass's own name if
        // one extends this class.
        return this.getClass().getSimpleName();
    }

    /**
     * Inserts the passed BPEntry into the table
     * 
     * @param objectToCreate The BPEntry to insert
     * @return the row id of the inserted record, -1 if the record is marked for deletion
     */
    public int CreateRecord(BPEntryDTO objectToCreate)
    {
        // A record flagged "D" is never inserted, so UpdateRecord with a "D" record only deletes.
        // CRUDOperation must be non-null.
        if (objectToCreate.CRUDOperation.equals("D"))
            return -1;
        SQLiteStatement insertStmt;
        // The statement is compiled on every call and closed below. Placeholder positions 1 to 15
        // must keep the same order as this column list.
        insertStmt = mDatabase
                .compileStatement("INSERT INTO BPEntry (PatientId, SystolicValue, DiastolicValue, HeartRateValue, MeasurementSourceID, EntryDateTime, EntrySourceId, ObservationStatus, MeterType, IsFeedbackShown, CreatedBy, OlsonId, TimeZoneOffsetInMins, UnixTimeStampInMillis, EntryId) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?);");
        insertStmt.bindLong(1, objectToCreate.PatientId);
        insertStmt.bindLong(2, objectToCreate.SystolicValue);
        insertStmt.bindLong(3, objectToCreate.DiastolicValue);
        insertStmt.bindLong(4, objectToCreate.HeartRateValue);
        insertStmt.bindLong(5, objectToCreate.MeasurementSourceID);
        insertStmt.bindLong(6, objectToCreate.EntryDateTime);
        insertStmt.bindLong(7, objectToCreate.EntrySourceId);
        insertStmt.bindLong(8, objectToCreate.ObservationStatus);
        insertStmt.bindLong(9, objectToCreate.MeterType);
        // IsFeedbackShown is written as an integer and read back with getInt, so it round-trips as
        // a number, not a boolean.
        insertStmt.bindLong(10, objectToCreate.IsFeedbackShown);
        // Nullable strings go through bindNull, so a null field is stored as SQL NULL rather than
        // being passed to bindString.
        if (objectToCreate.CreatedBy != null)
            insertStmt.bindString(11, objectToCreate.CreatedBy);
        else
            insertStmt.bindNull(11);
        // ObservationDateTime must be non-null. Its three fields are flattened into the OlsonId,
        // TimeZoneOffsetInMins and UnixTimeStampInMillis columns.
        if (objectToCreate.ObservationDateTime.OlsonId != null)
            insertStmt.bindString(12, objectToCreate.ObservationDateTime.OlsonId);
        else
            insertStmt.bindNull(12);
        insertStmt.bindLong(13, objectToCreate.ObservationDateTime.TimeZoneOffsetInMins);
        insertStmt.bindLong(14, objectToCreate.ObservationDateTime.UnixTimeStampInMillis);
        if (objectToCreate.EntryId != null)
            insertStmt.bindString(15, objectToCreate.EntryId);
        else
            insertStmt.bindNull(15);
        int rowid = (int) insertStmt.executeInsert();
        insertStmt.clearBindings();
        insertStmt.close();
        return rowid;
    }

    /**
     * Return the BPEntry assumed to be found at the location of the passed cursor.
     * 
     * @param value The Cursor to read the BPEntry from
     * @return The read BPEntry from the passed Cursor
     */
    private BPEntryDTO GetRecord(Cursor value)
    {
        BPEntryDTO dataObject = new BPEntryDTO();
        // Columns are looked up by name, so the column order of SELECT * does not matter. The
        // cursor must already be positioned on a row.
        dataObject.PatientId = value.getLong((value.getColumnIndex("PatientId")));

        dataObject.SystolicValue = value.getInt((value.getColumnIndex("SystolicValue")));

        dataObject.DiastolicValue = value.getInt((value.getColumnIndex("DiastolicValue")));

        dataObject.HeartRateValue = value.getInt((value.getColumnIndex("HeartRateValue")));

        dataObject.MeasurementSourceID = value.getInt((value.getColumnIndex("MeasurementSourceID")));

        dataObject.EntryDateTime = value.getLong((value.getColumnIndex("EntryDateTime")));

        dataObject.EntrySourceId = value.getInt((value.getColumnIndex("EntrySourceId")));

        dataObject.ObservationStatus = value.getInt((value.getColumnIndex("ObservationStatus")));

        dataObject.MeterType = value.getInt((value.getColumnIndex("MeterType")));

        dataObject.IsFeedbackShown = value.getInt((value.getColumnIndex("IsFeedbackShown")));

        dataObject.CreatedBy = value.getString((value.getColumnIndex("CreatedBy")));

        // Rebuilds the nested date-time object from the three flat columns that CreateRecord
        // writes.
        DateTimeInfoDTO ObservationDateTimeDTO = new DateTimeInfoDTO();

        ObservationDateTimeDTO.UnixTimeStampInMillis = value.getLong((value.getColumnIndex("UnixTimeStampInMillis")));
        ObservationDateTimeDTO.TimeZoneOffsetInMins = value.getInt((value.getColumnIndex("TimeZoneOffsetInMins")));
        ObservationDateTimeDTO.OlsonId = value.getString((value.getColumnIndex("OlsonId")));
        dataObject.ObservationDateTime = ObservationDateTimeDTO;
        dataObject.EntryId = value.getString((value.getColumnIndex("EntryId")));

        return dataObject;
    }

    /**
     * Retrieves the BPEntry record with the specified EntryId from the table
     * 
     * @param entryId The EntryId of the BPEntry record to be retrieved
     * @return The first BPEntry with this EntryId, null if none was found
     */
    public BPEntryDTO GetRecord(String entryId)
    {
        BPEntryDTO resultElem = null;
        Cursor resultCursor =
                mDatabase.rawQuery("SELECT * FROM BPEntry WHERE EntryId =?", new String[] {String.valueOf(entryId)});
        // Only the first matching row is read. Without ORDER BY, which duplicate comes first is
        // not defined.
        if (resultCursor.moveToFirst())
        {
            resultElem = GetRecord(resultCursor);
        }
        resultCursor.close();
        return resultElem;
    }

    /**
     * Retrieves all BPEntry records in instances of BPEntry from the table
     * 
     * @return An IWDObjectList that has the records, null if none were found
     */
    public IWDObjectList GetAllRecords()
    {
        // Stays null when the table is empty, so callers must check for null rather than for an
        // empty list.
        IWDObjectList resultList = null;

        Cursor resultCursor = mDatabase.rawQuery("SELECT * FROM BPEntry", null);
        if (resultCursor.getCount() > 0)
        {
            resultList = new WDObjectList();
            while (resultCursor.moveToNext())
            {
                BPEntryDTO objectToAdd = GetRecord(resultCursor);
                resultList.AddItem(objectToAdd);
            }
        }
        resultCursor.close();
        return resultList;
    }

    public boolean DeleteAll()
    {
        // Returns false when the table was already empty; that is not treated as an error.
        int rowsAffected = mDatabase.delete("BPEntry", null, null);
        return rowsAffected > 0;
    }

    /**
     * Replaces the BPEntry that has the same EntryId with the passed one
     * 
     * @param objectToUpdate The BPEntry to store
     * @return the row id of the inserted record, -1 if the record is marked for deletion
     */
    public int UpdateRecord(BPEntryDTO objectToUpdate)
    {
        // An update is a delete followed by an insert, keyed on EntryId. The returned row id is a
        // new one, and a missing EntryId makes this a plain insert. Several rows sharing the
        // EntryId collapse into one.
        DeleteBPEntryByIdAndPublish(objectToUpdate.EntryId, false);
        return CreateRecord(objectToUpdate);
    }

    /**
     * Retrieves the blood pressure entry with the highest UnixTimeStampInMillis.
     * 
     * @return the blood pressure entry with the highest UnixTimeStampInMillis. If no entry is found, returns null
     */
    public BPEntryDTO GetLatestBPEntryQueryDTO()
    {
        BPEntryDTO resultElem = null;
        // DESC with LIMIT 1 returns the single row with the largest UnixTimeStampInMillis. When
        // several rows tie on that value, which one is returned is not defined. An empty table
        // gives null.
        Cursor resultCursor =
                mDatabase.rawQuery("SELECT * FROM BPEntry  ORDER BY UnixTimeStampInMillis DESC LIMIT 1", null);
        if (resultCursor.getCount() > 0)
        {
            if (resultCursor.moveToFirst())
            {
                resultElem = GetRecord(resultCursor);
            }
        }
        resultCursor.close();
        return resultElem;
    }

    /**
     * Retrieves the latest blood pressure entry by the passed user.
     * 
     * @param createdByUser The user ID to retrieve.
     * @return the latest blood pressure entry by the passed user. If no data found, returns null.
     */
    public BPEntryDTO GetLatestEntryForCreatedByQueryDTO(String createdByUser)
    {
        BPEntryDTO resultElem = null;
        // An equality match on CreatedBy never selects rows whose CreatedBy is NULL. The latest
        // row is chosen by UnixTimeStampInMillis, as in GetLatestBPEntryQueryDTO.
        Cursor resultCursor =
                mDatabase.rawQuery(
                        "SELECT * FROM BPEntry WHERE CreatedBy = ? ORDER BY UnixTimeStampInMillis DESC LIMIT 1",
                        new String[] {String.valueOf(createdByUser)});
        if (resultCursor.getCount() > 0)
        {
            if (resultCursor.moveToFirst())
            {
                resultElem = GetRecord(resultCursor);
            }
        }
        resultCursor.close();
        return resultElem;
    }

    /**
     * Deletes a BPEntry with the specified EntryId
     * 
     * @return true if a BPEntry with this EntryId is found and deleted
     */
    public boolean DeleteBPEntryById(String iD)
    {
        // The flag is ignored by the called method, so this deletes exactly as UpdateRecord's call
        // with false does.
        return DeleteBPEntryByIdAndPublish(iD, true);
    }

    /**
     * Deletes a BPEntry with the specified EntryId
     * 
     * @param iD the specified EntryId
     * @param isWDUserInitiated This parameter is currently not used
     * @return true if a BPEntry with this EntryId is found and deleted
     */
    public boolean DeleteBPEntryByIdAndPublish(String iD, boolean isWDUserInitiated)
    {
        int rowsAffected = 0;
        String idToDelete = String.valueOf(iD);
        // Removes all rows with this EntryId and returns true if at least one was deleted.
        rowsAffected = mDatabase.delete("BPEntry", "EntryId =?", new String[] {String.valueOf(idToDelete)});
        return rowsAffected > 0;
    }

    /**
     * Retrieves blood pressure objects entered between unix timestamp fromdatetime to unix timestamp todatetime
     * 
     * @param fromdatetime starttime/UnixTimeStampInMillis
     * @param todatetime endtime/UnixTimeStampInMillis
     * @return <code>IWDObjectList</code> of <code>BPEntryDTO</code>, null if none were found
     */
    public IWDObjectList GetBPEntryListBetweenDateTimesQueryDTO(IDateTime fromdatetime, IDateTime todatetime)
    {
        IWDObjectList resultList = null;
        // BETWEEN includes both ends: from 1000 to 2000 returns rows stamped exactly 1000 and
        // 2000. If from is later than to, nothing matches and the result is null. Both arguments
        // must be non-null.
        Cursor resultCursor =
                mDatabase.rawQuery("SELECT * FROM BPEntry WHERE UnixTimeStampInMillis BETWEEN ? AND ?", new String[] {
                        String.valueOf(fromdatetime.GetTimeInMilliseconds()),
                        String.valueOf(todatetime.GetTimeInMilliseconds())});
        if (resultCursor.getCount() > 0)
        {
            resultList = new WDObjectList();
            while (resultCursor.moveToNext())
            {
                BPEntryDTO objectToAdd = GetRecord(resultCursor);
                resultList.AddItem(objectToAdd);
            }
        }
        resultCursor.close();
        return resultList;
    }
}
