package com.selritra.mobile.diabetes.sync.daos;

import android.database.Cursor;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.android.core.database.SQLDataAccessObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.diabetes.sync.dtos.CgmActivityCoachingMessageResponseUnitDTO;

import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteStatement;

/**
 * Data access for the CgmActivityCoachingMessageResponseUnit table, keyed by MessageKey. Writes go
 * through compiled statements, and rows are mapped back to DTOs by GetRecord(Cursor).
 */
public class CgmActivityCoachingMessageResponseUnitDAO extends SQLDataAccessObject
{
    
    private static final long serialVersionUID = 1;
    
    
    /**
     * This method reads the contents of a SQLite cursor object and fills a instance of CgmActivityCoachingMessageResponseUnitDTO
     *
     * @param cursor The current SQLite cursor object
     * @return An instance of CgmActivityCoachingMessageResponseUnitDTO
     */
    private CgmActivityCoachingMessageResponseUnitDTO GetRecord(final Cursor cursor)
    {
        final CgmActivityCoachingMessageResponseUnitDTO cgmActivityCoachingMessageResponseUnit = new CgmActivityCoachingMessageResponseUnitDTO();
        // Column names here must match the table exactly, because getColumnIndex gives -1 for an
        // unknown name and the get call that follows then fails. A NULL in IsViewed or
        // ViewedDateTime reads back as 0.
        cgmActivityCoachingMessageResponseUnit.MessageKey = cursor.getString(cursor.getColumnIndex("MessageKey"));
        cgmActivityCoachingMessageResponseUnit.MessageContent = cursor.getString(cursor.getColumnIndex("MessageContent"));
        cgmActivityCoachingMessageResponseUnit.IsViewed = cursor.getInt(cursor.getColumnIndex("IsViewed"));
        cgmActivityCoachingMessageResponseUnit.ViewedDateTime = cursor.getLong(cursor.getColumnIndex("ViewedDateTime"));
        return cgmActivityCoachingMessageResponseUnit;
    }
    
    
    /**
     * Creates the DAO on top of the given database.
     *
     * @param database
     *            The current Android SQLite database object
     */
    public CgmActivityCoachingMessageResponseUnitDAO(final SQLiteDatabase database)
    {
        super(database);
    }
    
    
    /**
     * This method inserts a record into the CgmActivityCoachingMessageResponseUnit database table.
     *
     * If the record's CRUDOperation attribute equals 'D', the record is not inserted into the database table
     *
     * @param cgmActivityCoachingMessageResponseUnit An instance of CgmActivityCoachingMessageResponseUnitDTO
     * @return The row ID of the inserted record, -1 otherwise
     */
    public int CreateRecord(final CgmActivityCoachingMessageResponseUnitDTO cgmActivityCoachingMessageResponseUnit)
    {
        // Do not create a record with a D operation code
        if (cgmActivityCoachingMessageResponseUnit.CRUDOperation.equals("D"))
        {
            // CRUDOperation must be non-null, or equals throws before anything is written. A 'D'
            // record returns -1. UpdateRecord deletes first, so an update with 'D' removes the row
            // for the key and inserts nothing.
            return -1;
        }
        
        // Bind the creation automatically generated SQL statement
        final SQLiteStatement sqlStatement = mDatabase.compileStatement(
                "INSERT INTO CgmActivityCoachingMessageResponseUnit (" +
                    "MessageKey, " +
                    "MessageContent, " +
                    "IsViewed, " +
                    "ViewedDateTime) " +
                    "VALUES (?, ?, ?, ?);");
        
        // Bind the parameters
        if (cgmActivityCoachingMessageResponseUnit.MessageKey != null)
        {
            sqlStatement.bindString(1, cgmActivityCoachingMessageResponseUnit.MessageKey);
        }
        else
        {
            sqlStatement.bindNull(1);
        }
        
        if (cgmActivityCoachingMessageResponseUnit.MessageContent != null)
        {
            sqlStatement.bindString(2, cgmActivityCoachingMessageResponseUnit.MessageContent);
        }
        else
        {
            sqlStatement.bindNull(2);
        }
        
        // IsViewed and ViewedDateTime are primitives, so they are always bound and never NULL. An
        // unset value is stored as 0.
        sqlStatement.bindLong(3, cgmActivityCoachingMessageResponseUnit.IsViewed);
        sqlStatement.bindLong(4, cgmActivityCoachingMessageResponseUnit.ViewedDateTime);
        
        // executeInsert yields a long row ID, which is narrowed to int here. The -1 from a failed
        // insert stays -1.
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
        // A null where clause removes every row. The result only tells whether at least one row
        // was there.
        final int deleted = mDatabase.delete("CgmActivityCoachingMessageResponseUnit",
                null,
                null);
        return deleted > 0;
    }
    
    // </editor-fold>
    
    
    /**
     * This method deletes a record in the CgmActivityCoachingMessageResponseUnit database table based on the ID of the deleted record.
     *
     * @param messageKey Unique ID of the record
     * @return True if a record was deleted, false otherwise
     */
    public boolean DeleteCgmActivityCoachingMessageResponseUnitById(final String messageKey)
    {
        // notify is passed as true but the callee ignores it, so this method and the AndPublish
        // form behave the same.
        return DeleteCgmActivityCoachingMessageResponseUnitByIdAndPublish(messageKey, true);
    }
    
    
    /**
     * This method deletes a record in the CgmActivityCoachingMessageResponseUnit database table based on the ID of the deleted record.
     *
     * @param messageKey Unique ID of the record
     * @param notify     Not used by this implementation
     * @return True if a record was deleted, false otherwise
     */
    public boolean DeleteCgmActivityCoachingMessageResponseUnitByIdAndPublish(final String messageKey,
                                                                              final boolean notify)
    {
        // Every row with this key is removed, not just one. String.valueOf turns a null key into
        // the text "null", so a null key never matches a row whose key is NULL.
        final int deleted = mDatabase.delete("CgmActivityCoachingMessageResponseUnit",
                "MessageKey =?",
                new String[]
                        {
                                String.valueOf(messageKey)
                        });
        
        return deleted > 0;
    }
    
    
    /**
     * This method selects all the records in the CgmActivityCoachingMessageResponseUnit database table.
     *
     * @return An IWDObjectList containing the records, or null if there are none
     */
    public IWDObjectList GetAllRecords()
    {
        // Stays null when the table is empty, so callers must check for null rather than for an
        // empty list.
        IWDObjectList objectList = null;
        
        // Get all records
        final Cursor cursor = mDatabase.rawQuery("SELECT * FROM CgmActivityCoachingMessageResponseUnit", null);
        
        // If records are found
        if (cursor.getCount() > 0)
        {
            // A fresh cursor sits before the first row, so moveToNext visits every row, the first
            // included.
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
     * This method returns a record based on its identifier.
     *
     * @param messageKey Identifier of the object to return
     * @return A record that matches the requested identifier
     */
    public CgmActivityCoachingMessageResponseUnitDTO GetRecord(final String messageKey)
    {
        // Only the first matching row is returned, and null if the key has none. A null key
        // follows the same "null" text rule as the delete.
        final Cursor cursor = mDatabase.rawQuery("SELECT * FROM CgmActivityCoachingMessageResponseUnit WHERE MessageKey =?",
                new String[]
                        {
                                String.valueOf(messageKey)
                        });
        
        CgmActivityCoachingMessageResponseUnitDTO cgmActivityCoachingMessageResponseUnit = null;
        
        // Verify if the record exists
        if (cursor.moveToFirst())
        {
            cgmActivityCoachingMessageResponseUnit = GetRecord(cursor);
        }
        
        cursor.close();
        
        return cgmActivityCoachingMessageResponseUnit;
    }
    
    
    /**
     *
     * @return Value in Flag_CgmActivityCoachingMessageResponseUnitDTO_AbsoluteCSSPath Flag
     */
    public String ReadFlag_AbsoluteCSSPath()
    {
        // The flag is kept in the flag lookup store, not in this table. Null is passed as the
        // fallback, so an unset flag reads as null.
        return mDaoFactory.getFlagManagerLookUpDAO().Read(null, false).GetString("Flag_CgmActivityCoachingMessageResponseUnitDTO_AbsoluteCSSPath", null);
    }
    
    
    /**
     * This method updates a record in the CgmActivityCoachingMessageResponseUnit database table based on the ID of the updated record.
     *
     * @param cgmActivityCoachingMessageResponseUnit An instance of CgmActivityCoachingMessageResponseUnitDTO which contains updated information of the record to be updated
     * @return The row ID of the re-inserted record, -1 otherwise
     */
    public int UpdateRecord(final CgmActivityCoachingMessageResponseUnitDTO cgmActivityCoachingMessageResponseUnit)
    {
        // Delete the record before executing the creation, without notifying the listeners about the deletion
        DeleteCgmActivityCoachingMessageResponseUnitByIdAndPublish(cgmActivityCoachingMessageResponseUnit.MessageKey, false);
        
        // Perform the creation of the object in the database table
        return CreateRecord(cgmActivityCoachingMessageResponseUnit);
    }
    
    
    /**
     * Write to Flag_CgmActivityCoachingMessageResponseUnitDTO_AbsoluteCSSPath Flag
     */
    public void WriteFlag_AbsoluteCSSPath(String value)
    {
        // Writes to the same store and key that ReadFlag_AbsoluteCSSPath reads.
        mDaoFactory.getFlagManagerLookUpDAO().Read(null, false)
                .PutString("Flag_CgmActivityCoachingMessageResponseUnitDTO_AbsoluteCSSPath", value);
    }
}
