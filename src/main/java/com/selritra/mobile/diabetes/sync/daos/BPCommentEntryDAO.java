package com.selritra.mobile.diabetes.sync.daos;

import android.database.Cursor;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.android.core.database.SQLDataAccessObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.sync.dtos.DateTimeInfoDTO;
import com.selritra.mobile.diabetes.sync.dtos.BPCommentEntryDTO;

import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteStatement;

/**
 * Provides the CRUD implementation for the table: BPCommentEntry
 *
 * @see com.selritra.mobile.diabetes.sync.dtos.BPCommentEntryDTO
 */
public class BPCommentEntryDAO extends SQLDataAccessObject
{
    private static final long serialVersionUID = 1L;

    /**
     * Constructs a new BPCommentEntryDAO object
     *
     * @param database The SQLDataBase object to work with
     */
    public BPCommentEntryDAO(SQLiteDatabase database)
    {
        super(database);
    }

    @Override
    public String GetClassName()
    {
        // Uses the runtime class, so this yields "BPCommentEntryDAO" here but a subclass's own
        // name if one extends this class.
        return this.getClass().getSimpleName();
    }

    /**
     * Inserts the passed BPCommentEntry into the table
     *
     * @param objectToCreate The BPCommentEntry to insert
     * @return the row id of the inserted record, -1 if the record is marked for deletion
     */
    public int CreateRecord(BPCommentEntryDTO objectToCreate)
    {
        // A record flagged "D" is never inserted, so an update carrying "D" only removes the old
        // row. CRUDOperation must be non-null here.
        if (objectToCreate.CRUDOperation.equals("D"))
            return -1;
        SQLiteStatement insertStmt;
        // The statement is compiled on every call and closed below. Placeholder positions 1 to 11
        // must keep the same order as this column list.
        insertStmt = mDatabase
                .compileStatement("INSERT INTO BPCommentEntry (ActivityTypeId, CreatedBy, EntrySourceId, PatientId, ObservationStatus, CommentId, EntryDateTime, OlsonId, TimeZoneOffsetInMins, UnixTimeStampInMillis, EntryId) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?);");
        insertStmt.bindLong(1, objectToCreate.ActivityTypeId);
        // Nullable strings go through bindNull, so a null field is stored as SQL NULL rather than
        // being passed to bindString.
        if (objectToCreate.CreatedBy != null)
            insertStmt.bindString(2, objectToCreate.CreatedBy);
        else
            insertStmt.bindNull(2);
        insertStmt.bindLong(3, objectToCreate.EntrySourceId);
        insertStmt.bindLong(4, objectToCreate.PatientId);
        insertStmt.bindLong(5, objectToCreate.ObservationStatus);
        insertStmt.bindLong(6, objectToCreate.CommentId);
        insertStmt.bindLong(7, objectToCreate.EntryDateTime);
        // ObservationDateTime must be non-null. Its three fields are flattened into the OlsonId,
        // TimeZoneOffsetInMins and UnixTimeStampInMillis columns.
        if (objectToCreate.ObservationDateTime.OlsonId != null)
            insertStmt.bindString(8, objectToCreate.ObservationDateTime.OlsonId);
        else
            insertStmt.bindNull(8);
        insertStmt.bindLong(9, objectToCreate.ObservationDateTime.TimeZoneOffsetInMins);
        insertStmt.bindLong(10, objectToCreate.ObservationDateTime.UnixTimeStampInMillis);
        if (objectToCreate.EntryId != null)
            insertStmt.bindString(11, objectToCreate.EntryId);
        else
            insertStmt.bindNull(11);
        int rowid = (int) insertStmt.executeInsert();
        insertStmt.clearBindings();
        insertStmt.close();
        return rowid;
    }

    /**
     * Return the BPCommentEntry assumed to be found at the location of the passed cursor.
     *
     * @param value The Cursor to read the BPCommentEntry from
     * @return The read BPCommentEntry from the passed Cursor
     */
    private BPCommentEntryDTO GetRecord(Cursor value)
    {
        BPCommentEntryDTO dataObject = new BPCommentEntryDTO();
        // Columns are looked up by name, so the column order of SELECT * does not matter. The
        // cursor must already be positioned on a row.
        dataObject.ActivityTypeId = value.getInt((value.getColumnIndex("ActivityTypeId")));

        dataObject.CreatedBy = value.getString((value.getColumnIndex("CreatedBy")));

        dataObject.EntrySourceId = value.getInt((value.getColumnIndex("EntrySourceId")));

        dataObject.PatientId = value.getLong((value.getColumnIndex("PatientId")));

        dataObject.ObservationStatus = value.getInt((value.getColumnIndex("ObservationStatus")));

        dataObject.CommentId = value.getInt((value.getColumnIndex("CommentId")));

        dataObject.EntryDateTime = value.getLong((value.getColumnIndex("EntryDateTime")));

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

    public boolean DeleteAll()
    {
        // Returns false when the table was already empty; that is not treated as an error.
        int rowsAffected = mDatabase.delete("BPCommentEntry", null, null);
        return rowsAffected > 0;
    }

    /**
     * Replaces the BPCommentEntry that has the same EntryId with the passed one
     *
     * @param objectToUpdate The BPCommentEntry to store
     * @return the row id of the inserted record, -1 if the record is marked for deletion
     */
    public int UpdateRecord(BPCommentEntryDTO objectToUpdate)
    {
        // An update is a delete followed by an insert, keyed on EntryId. The returned row id is a
        // new one, and a missing EntryId makes this a plain insert. Every row sharing the EntryId
        // is replaced by a single row.
        DeleteBPCommentEntryByIdAndPublish(objectToUpdate.EntryId, false);
        return CreateRecord(objectToUpdate);
    }

    /**
     * Retrieves all BPCommentEntry records in instances of BPCommentEntry from the table
     *
     * @return An IWDObjectList that has the records in the form of BPCommentEntry instances, null if none were found
     */
    public IWDObjectList GetAllRecords()
    {
        // Stays null when the table is empty, so callers get null rather than an empty list.
        IWDObjectList resultList = null;
        Cursor resultCursor = mDatabase.rawQuery("SELECT * FROM BPCommentEntry", null);
        if (resultCursor.getCount() > 0)
        {
            resultList = new WDObjectList();
            while (resultCursor.moveToNext())
            {
                BPCommentEntryDTO objectToAdd = GetRecord(resultCursor);
                resultList.AddItem(objectToAdd);
            }
        }
        resultCursor.close();
        return resultList;
    }

    /**
     * Returns every row whose EntryId matches, or null if none do.
     */
    public IWDObjectList GetRecordList(String id)
    {
        IWDObjectList resultList = null;
        String idToQuery = String.valueOf(id);
        Cursor resultCursor =
                mDatabase.rawQuery("SELECT * FROM BPCommentEntry WHERE EntryId =?", new String[] {String
                        .valueOf(idToQuery)});
        if (resultCursor.getCount() > 0)
        {
            resultList = new WDObjectList();
            while (resultCursor.moveToNext())
            {
                BPCommentEntryDTO objectToAdd = GetRecord(resultCursor);
                resultList.AddItem(objectToAdd);
            }
        }
        resultCursor.close();
        return resultList;
    }

    /**
     * Deletes a BPCommentEntry with the specified EntryId
     *
     * @return true if a BPCommentEntry with this EntryId is found and deleted
     */
    public boolean DeleteBPCommentEntryById(String iD)
    {
        // The flag is ignored by the called method, so this removes rows exactly as UpdateRecord's
        // call with false does.
        return DeleteBPCommentEntryByIdAndPublish(iD, true);
    }

    /**
     * Deletes a BPCommentEntry with the specified EntryId
     *
     * @param id the specified EntryId
     * @param isWDUserInitiated This parameter is currently not used
     * @return true if a BPCommentEntry with this EntryId is found and deleted
     */
    public boolean DeleteBPCommentEntryByIdAndPublish(String id, boolean isWDUserInitiated)
    {
        int rowsAffected = 0;
        String idToDelete = String.valueOf(id);
        // Removes all rows with this EntryId and returns true if at least one was deleted.
        rowsAffected = mDatabase.delete("BPCommentEntry", "EntryId =?", new String[] {String.valueOf(idToDelete)});
        return rowsAffected > 0;
    }

}
