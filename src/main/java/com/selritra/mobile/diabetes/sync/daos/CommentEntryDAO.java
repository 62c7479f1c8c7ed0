package com.selritra.mobile.diabetes.sync.daos;

import android.database.Cursor;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.android.core.database.SQLDataAccessObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.sync.dtos.DateTimeInfoDTO;
import com.selritra.mobile.diabetes.sync.dtos.CommentEntryDTO;

import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteStatement;

/**
 * Data access for CommentEntry, keyed by EntryId. The observation time is stored flat in three
 * columns and rebuilt into a DateTimeInfoDTO on read.
 */
public class CommentEntryDAO extends SQLDataAccessObject
{
    
    private static final long serialVersionUID = 1;
    
    
    /**
     * This method reads the contents of a SQLite cursor object and fills a instance of CommentEntryDTO
     *
     * @param cursor The current SQLite cursor object
     * @return An instance of CommentEntryDTO
     */
    private CommentEntryDTO GetRecord(final Cursor cursor)
    {
        final CommentEntryDTO commentEntry = new CommentEntryDTO();
        // Column names must match the table, because an unknown name gives index -1 and the read
        // fails. NULL numeric columns read as 0.
        commentEntry.ActivityTypeId = cursor.getInt(cursor.getColumnIndex("ActivityTypeId"));
        commentEntry.CreatedBy = cursor.getString(cursor.getColumnIndex("CreatedBy"));
        commentEntry.EntrySourceId = cursor.getInt(cursor.getColumnIndex("EntrySourceId"));
        commentEntry.PatientId = cursor.getLong(cursor.getColumnIndex("PatientId"));
        commentEntry.ObservationStatus = cursor.getInt(cursor.getColumnIndex("ObservationStatus"));
        commentEntry.CommentId = cursor.getInt(cursor.getColumnIndex("CommentId"));
        commentEntry.EntryDateTime = cursor.getLong(cursor.getColumnIndex("EntryDateTime"));
        
        // A new DateTimeInfoDTO is built for each row, so records never share one. A NULL OlsonId
        // stays null.
        final DateTimeInfoDTO observationDateTime = new DateTimeInfoDTO();
        observationDateTime.UnixTimeStampInMillis = cursor.getLong(cursor.getColumnIndex("UnixTimeStampInMillis"));
        observationDateTime.TimeZoneOffsetInMins = cursor.getInt(cursor.getColumnIndex("TimeZoneOffsetInMins"));
        observationDateTime.OlsonId = cursor.getString(cursor.getColumnIndex("OlsonId"));
        commentEntry.ObservationDateTime = observationDateTime;
        
        commentEntry.EntryId = cursor.getString(cursor.getColumnIndex("EntryId"));
        return commentEntry;
    }
    
    
    /**
     * Creates the DAO on top of the given database.
     *
     * @param database
     *            The current Android SQLite database object
     */
    public CommentEntryDAO(final SQLiteDatabase database)
    {
        super(database);
    }
    
    
    /**
     * This method inserts a record into the CommentEntry database table.
     *
     * If the record's CRUDOperation attribute equals 'D', the record is not inserted into the database table
     *
     * @param commentEntry An instance of CommentEntryDTO
     * @return The row ID of the inserted record, -1 otherwise
     */
    public int CreateRecord(final CommentEntryDTO commentEntry)
    {
        // Do not create a record with a D operation code
        if (commentEntry.CRUDOperation.equals("D"))
        {
            // CRUDOperation must be non-null. A 'D' record returns -1. UpdateRecord deletes first,
            // so an update with 'D' removes every row with the EntryId and inserts none.
            return -1;
        }
        
        // Bind the creation automatically generated SQL statement
        final SQLiteStatement sqlStatement = mDatabase.compileStatement(
                "INSERT INTO CommentEntry (" +
                    "ActivityTypeId, " +
                    "CreatedBy, " +
                    "EntrySourceId, " +
                    "PatientId, " +
                    "ObservationStatus, " +
                    "CommentId, " +
                    "EntryDateTime, " +
                    "OlsonId, " +
                    "TimeZoneOffsetInMins, " +
                    "UnixTimeStampInMillis, " +
                    "EntryId) " +
                    "VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?);");
        
        // Bind the parameters
        sqlStatement.bindLong(1, commentEntry.ActivityTypeId);
        
        if (commentEntry.CreatedBy != null)
        {
            sqlStatement.bindString(2, commentEntry.CreatedBy);
        }
        else
        {
            sqlStatement.bindNull(2);
        }
        
        // Primitive fields are always bound, never NULL.
        sqlStatement.bindLong(3, commentEntry.EntrySourceId);
        sqlStatement.bindLong(4, commentEntry.PatientId);
        sqlStatement.bindLong(5, commentEntry.ObservationStatus);
        sqlStatement.bindLong(6, commentEntry.CommentId);
        sqlStatement.bindLong(7, commentEntry.EntryDateTime);
        // ObservationDateTime must be non-null here, or reading its fields throws.
        if (commentEntry.ObservationDateTime.OlsonId != null)
        {
            sqlStatement.bindString(8, commentEntry.ObservationDateTime.OlsonId);
        }
        else
        {
            sqlStatement.bindNull(8);
        }
        // Bind positions follow the INSERT column list, where OlsonId, TimeZoneOffsetInMins and
        // UnixTimeStampInMillis sit at 8, 9 and 10. This is not the order GetRecord reads them in.
        // Adding a column means renumbering every later index.
        sqlStatement.bindLong(9, commentEntry.ObservationDateTime.TimeZoneOffsetInMins);
        sqlStatement.bindLong(10, commentEntry.ObservationDateTime.UnixTimeStampInMillis);
        if (commentEntry.EntryId != null)
        {
            sqlStatement.bindString(11, commentEntry.EntryId);
        }
        else
        {
            sqlStatement.bindNull(11);
        }
        
        // The long row ID is narrowed to int. The -1 from a failed insert stays -1.
        final int returnValue = (int) sqlStatement.executeInsert();
        
        // Clear all the binding variables
        sqlStatement.clearBindings();
        
        // Close the statement
        sqlStatement.close();
        
        return returnValue;
    }
    
    
    // <editor-fold defaultstate="collapsed" desc="DeleteAll() method">
    
    /**
     * Deletes all rows.
     *
     * @return True if any record was deleted.
     */
    public boolean DeleteAll()
    {
        // A null where clause removes every row. The result only tells whether any existed.
        final int deleted = mDatabase.delete("CommentEntry",
                null,
                null);
        return deleted > 0;
    }
    
    // </editor-fold>
    
    
    /**
     * This method deletes a record in the CommentEntry database table based on the ID of the deleted record.
     *
     * @param entryId Unique ID of the record
     * @return True if a record was deleted, false otherwise
     */
    public boolean DeleteCommentEntryById(final String entryId)
    {
        // notify is ignored by the callee, so both delete methods behave alike.
        return DeleteCommentEntryByIdAndPublish(entryId, true);
    }
    
    
    /**
     * This method deletes a record in the CommentEntry database table based on the ID of the deleted record.
     *
     * @param entryId Unique ID of the record
     * @param notify     Not used by this implementation
     * @return True if a record was deleted, false otherwise
     */
    public boolean DeleteCommentEntryByIdAndPublish(final String entryId,
                                                    final boolean notify)
    {
        // Every row with the EntryId goes. A null id becomes the text "null" and never matches a
        // NULL EntryId.
        final int deleted = mDatabase.delete("CommentEntry",
                "EntryId =?",
                new String[]
                        {
                                String.valueOf(entryId)
                        });
        
        return deleted > 0;
    }
    
    
    /**
     * This method selects all the records in the CommentEntry database table.
     *
     * @return An IWDObjectList containing the records, or null if there are none
     */
    public IWDObjectList GetAllRecords()
    {
        // Null, not an empty list, when the table has no rows.
        IWDObjectList objectList = null;
        
        // Get all records
        final Cursor cursor = mDatabase.rawQuery("SELECT * FROM CommentEntry", null);
        
        // If records are found
        if (cursor.getCount() > 0)
        {
            objectList = new WDObjectList();
            
            // Create all the objects that correspond to the records
            while (cursor.moveToNext())
            {
                objectList.AddItem(GetRecord(cursor));
            }
        }
        cursor.close();
        return objectList;
    }
    
    
    /**
     * This method return the current class name.
     *
     * @return See description.
     */
    @Override
    public String GetClassName()
    {
        return this.getClass().getSimpleName();
    }
    
    
    /**
     * This method returns a record list matched by ID.
     *
     * @param entryId Identifier of the objects to return
     * @return A record list that matches the requested identifier
     */
    public IWDObjectList GetRecordList(final String entryId)
    {
        // Returns every row sharing the EntryId, and null if there are none. UpdateRecord
        // collapses such rows to one: three rows with the same EntryId become a single new row.
        IWDObjectList objectList = null;
        
        // Get records based on the provided identifier
        final Cursor cursor = mDatabase.rawQuery("SELECT * FROM CommentEntry WHERE EntryId =?",
                new String[]
                        {
                                String.valueOf(entryId)
                        });
        
        // If records are found
        if (cursor.getCount() > 0)
        {
            objectList = new WDObjectList();
            
            // Create all the objects that correspond to the records
            while (cursor.moveToNext())
            {
                objectList.AddItem(GetRecord(cursor));
            }
        }
        
        // Close the cursor
        cursor.close();
        return objectList;
    }
    
    
    /**
     * This method updates a record in the CommentEntry database table based on the ID of the updated record.
     *
     * @param commentEntry An instance of CommentEntryDTO which contains updated information of the record to be updated
     * @return The row ID of the re-inserted record, -1 otherwise
     */
    public int UpdateRecord(final CommentEntryDTO commentEntry)
    {
        // Delete the record before executing the creation, without notifying the listeners about the deletion
        DeleteCommentEntryByIdAndPublish(commentEntry.EntryId, false);
        
        // Perform the creation of the object in the database table
        return CreateRecord(commentEntry);
    }
}
