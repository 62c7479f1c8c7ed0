package com.selritra.mobile.diabetes.sync.daos;

import android.database.Cursor;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.android.core.database.SQLDataAccessObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.sync.dtos.DateTimeInfoDTO;
import com.selritra.mobile.diabetes.sync.dtos.BPCommentEntryFreeTextDTO;

import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteStatement;

/**
 * Provides the CRUD implementation for the table: BPCommentEntryFreeText
 *
 * @see com.selritra.mobile.diabetes.sync.dtos.BPCommentEntryFreeTextDTO
 */
public class BPCommentEntryFreeTextDAO extends SQLDataAccessObject
{
    private static final long serialVersionUID = 1L;

    /**
     * Constructs a new BPCommentEntryFreeTextDAO object
     *
     * @param database The SQLDataBase object to work with
     */
    public BPCommentEntryFreeTextDAO(SQLiteDatabase database)
    {
        super(database);
    }

    @Override
    public String GetClassName()
    {
        // Uses the runtime class, so this yields "BPCommentEntryFreeTextDAO" here but a subclass's
        // own name if one extends this class.
        return this.getClass().getSimpleName();
    }

    /**
     * Inserts the passed BPCommentEntryFreeText into the table
     *
     * @param objectToCreate The BPCommentEntryFreeText to insert
     * @return the row id of the inserted record, -1 if the record is marked for deletion
     */
    public int CreateRecord(BPCommentEntryFreeTextDTO objectToCreate)
    {
        // A record flagged "D" is never inserted, so UpdateRecord with a "D" record ends with the
        // old row gone and -1 returned. CRUDOperation must be non-null.
        if (objectToCreate.CRUDOperation.equals("D"))
            return -1;
        SQLiteStatement insertStmt;
        // The statement is compiled on every call and closed below. Placeholder positions 1 to 11
        // must keep the same order as this column list.
        insertStmt = mDatabase
                .compileStatement("INSERT INTO BPCommentEntryFreeText (ActivityTypeId, CreatedBy, EntrySourceId, PatientId, ObservationStatus, CommentEntryFreeText, EntryDateTime, OlsonId, TimeZoneOffsetInMins, UnixTimeStampInMillis, EntryId) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?);");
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
        // The free text may be null and is then stored as SQL NULL. GetRecord reads it back as
        // null.
        if (objectToCreate.CommentEntryFreeText != null)
            insertStmt.bindString(6, objectToCreate.CommentEntryFreeText);
        else
            insertStmt.bindNull(6);
        insertStmt.bindLong(7, objectToCreate.EntryDateTime);
        // ObservationDateTime must be non-null. Its three fields are flattened into the OlsonId,
        // TimeZoneOffsetInMins and UnixTimeStampInMillis columns.
        if (objectToCreate.ObservationDateTime.OlsonId != null)
            insertStmt.bindString(8, objectToCreate.ObservationDateTime.OlsonId);
        else
            insertStmt.bindNull(8);
        insertStmt.bindLong(9, objectToCreate.ObservationDateTime.TimeZoneOffsetInMins);
        insertStmt.bindLong(10,
                objectToCreate.ObservationDateTime.UnixTimeStampInMillis);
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
     * Return the BPCommentEntryFreeText assumed to be found at the location of the passed cursor.
     *
     * @param value The Cursor to read the BPCommentEntryFreeText from
     * @return The read BPCommentEntryFreeText from the passed Cursor
     */
    private BPCommentEntryFreeTextDTO GetRecord(Cursor value)
    {
        BPCommentEntryFreeTextDTO dataObject = new BPCommentEntryFreeTextDTO();
        // Columns are looked up by name, so the column order of SELECT * does not matter. The
        // cursor must already be positioned on a row.
        dataObject.ActivityTypeId = value.getInt((value.getColumnIndex("ActivityTypeId")));

        dataObject.CreatedBy = value.getString((value.getColumnIndex("CreatedBy")));

        dataObject.EntrySourceId = value.getInt((value.getColumnIndex("EntrySourceId")));

        dataObject.PatientId = value.getLong((value.getColumnIndex("PatientId")));

        dataObject.ObservationStatus = value.getInt((value.getColumnIndex("ObservationStatus")));

        dataObject.CommentEntryFreeText = value.getString((value.getColumnIndex("CommentEntryFreeText")));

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

    /**
     * Retrieves all BPCommentEntryFreeText records in instances of BPCommentEntryFreeText from the table
     *
     * @return An IWDObjectList that has the records, null if none were found
     */
    public IWDObjectList GetAllRecords()
    {
        // Stays null when the table is empty, so callers must check for null rather than for an
        // empty list.
        IWDObjectList resultList = null;

        Cursor resultCursor = mDatabase.rawQuery("SELECT * FROM BPCommentEntryFreeText", null);
        if (resultCursor.getCount() > 0)
        {
            resultList = new WDObjectList();
            while (resultCursor.moveToNext())
            {
                BPCommentEntryFreeTextDTO objectToAdd = GetRecord(resultCursor);
                resultList.AddItem(objectToAdd);
            }
        }
        resultCursor.close();
        return resultList;
    }

    public boolean DeleteAll()
    {
        // Returns false when the table was already empty; that is not treated as an error.
        int rowsAffected = mDatabase.delete("BPCommentEntryFreeText", null, null);
        return rowsAffected > 0;
    }

    /**
     * Replaces the BPCommentEntryFreeText that has the same EntryId with the passed one
     *
     * @param objectToUpdate The BPCommentEntryFreeText to store
     * @return the row id of the inserted record, -1 if the record is marked for deletion
     */
    public int UpdateRecord(BPCommentEntryFreeTextDTO objectToUpdate)
    {
        // An update is a delete followed by an insert, keyed on EntryId. The returned row id is a
        // new one, and a missing EntryId makes this a plain insert. Several rows sharing the
        // EntryId collapse into one.
        DeleteBPCommentEntryFreeTextByIdAndPublish(objectToUpdate.EntryId, false);
        return CreateRecord(objectToUpdate);
    }

    /**
     * Retrieves the BPCommentEntryFreeText record with the specified EntryId from the table
     *
     * @param iD The EntryId of the BPCommentEntryFreeText record to be retrieved
     * @return The first BPCommentEntryFreeText with this EntryId, null if none was found
     */
    public BPCommentEntryFreeTextDTO GetRecord(String iD)
    {
        BPCommentEntryFreeTextDTO resultElem = null;
        String idToQuery = String.valueOf(iD);
        Cursor resultCursor =
                mDatabase.rawQuery("SELECT * FROM BPCommentEntryFreeText WHERE EntryId =?", new String[] {String
                        .valueOf(idToQuery)});
        // Only the first matching row is read. The query has no ORDER BY, so when an EntryId
        // repeats, which row comes first is not defined.
        if (resultCursor.moveToFirst())
        {
            resultElem = GetRecord(resultCursor);
        }
        resultCursor.close();
        return resultElem;
    }

    /**
     * Deletes a BPCommentEntryFreeText with the specified EntryId
     *
     * @return true if a BPCommentEntryFreeText with this EntryId is found and deleted
     */
    public boolean DeleteBPCommentEntryFreeTextById(String iD)
    {
        // The flag is ignored by the called method, so this deletes exactly as UpdateRecord's call
        // with false does.
        return DeleteBPCommentEntryFreeTextByIdAndPublish(iD, true);
    }

    /**
     * Deletes a BPCommentEntryFreeText with the specified EntryId
     *
     * @param id the specified EntryId
     * @param isWDUserInitiated This parameter is currently not used
     * @return true if a BPCommentEntryFreeText with this EntryId is found and deleted
     */
    public boolean DeleteBPCommentEntryFreeTextByIdAndPublish(String id, boolean isWDUserInitiated)
    {
        int rowsAffected = 0;
        String idToDelete = String.valueOf(id);
        // Removes all rows with this EntryId and returns true if at least one was deleted.
        rowsAffected =
                mDatabase.delete("BPCommentEntryFreeText", "EntryId =?", new String[] {String.valueOf(idToDelete)});
        return rowsAffected > 0;
    }

}
