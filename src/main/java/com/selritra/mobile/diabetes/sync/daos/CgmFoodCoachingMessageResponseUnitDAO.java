package com.selritra.mobile.diabetes.sync.daos;

import android.database.Cursor;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.android.core.database.SQLDataAccessObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.diabetes.sync.dtos.CgmFoodCoachingMessageResponseUnitDTO;

import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteStatement;

/**
 * Data access for the CgmFoodCoachingMessageResponseUnit table, keyed by MessageKey. It has the
 * same column set as the activity coaching table.
 */
public class CgmFoodCoachingMessageResponseUnitDAO extends SQLDataAccessObject
{
    
    private static final long serialVersionUID = 1;
    
    
    /**
     * This method reads the contents of a SQLite cursor object and fills a instance of CgmFoodCoachingMessageResponseUnitDTO
     *
     * @param cursor The current SQLite cursor object
     * @return An instance of CgmFoodCoachingMessageResponseUnitDTO
     */
    private CgmFoodCoachingMessageResponseUnitDTO GetRecord(final Cursor cursor)
    {
        final CgmFoodCoachingMessageResponseUnitDTO cgmFoodCoachingMessageResponseUnit = new CgmFoodCoachingMessageResponseUnitDTO();
        // Column names must match the table exactly, because getColumnIndex gives -1 for an
        // unknown name and the read then fails. A NULL IsViewed or ViewedDateTime reads as 0.
        cgmFoodCoachingMessageResponseUnit.MessageKey = cursor.getString(cursor.getColumnIndex("MessageKey"));
        cgmFoodCoachingMessageResponseUnit.MessageContent = cursor.getString(cursor.getColumnIndex("MessageContent"));
        cgmFoodCoachingMessageResponseUnit.IsViewed = cursor.getInt(cursor.getColumnIndex("IsViewed"));
        cgmFoodCoachingMessageResponseUnit.ViewedDateTime = cursor.getLong(cursor.getColumnIndex("ViewedDateTime"));
        return cgmFoodCoachingMessageResponseUnit;
    }
    
    
    /**
     * Creates the DAO on top of the given database.
     *
     * @param database
     *            The current Android SQLite database object
     */
    public CgmFoodCoachingMessageResponseUnitDAO(final SQLiteDatabase database)
    {
        super(database);
    }
    
    
    /**
     * This method inserts a record into the CgmFoodCoachingMessageResponseUnit database table.
     *
     * If the record's CRUDOperation attribute equals 'D', the record is not inserted into the database table
     *
     * @param cgmFoodCoachingMessageResponseUnit An instance of CgmFoodCoachingMessageResponseUnitDTO
     * @return The row ID of the inserted record, -1 otherwise
     */
    public int CreateRecord(final CgmFoodCoachingMessageResponseUnitDTO cgmFoodCoachingMessageResponseUnit)
    {
        // Do not create a record with a D operation code
        if (cgmFoodCoachingMessageResponseUnit.CRUDOperation.equals("D"))
        {
            // CRUDOperation must be non-null, or equals throws. A 'D' record returns -1.
            // UpdateRecord deletes first, so an update with 'D' only removes the key's row.
            return -1;
        }
        
        // Bind the creation automatically generated SQL statement
        final SQLiteStatement sqlStatement = mDatabase.compileStatement(
                "INSERT INTO CgmFoodCoachingMessageResponseUnit (" +
                    "MessageKey, " +
                    "MessageContent, " +
                    "IsViewed, " +
                    "ViewedDateTime) " +
                    "VALUES (?, ?, ?, ?);");
        
        // Bind the parameters
        if (cgmFoodCoachingMessageResponseUnit.MessageKey != null)
        {
            sqlStatement.bindString(1, cgmFoodCoachingMessageResponseUnit.MessageKey);
        }
        else
        {
            sqlStatement.bindNull(1);
        }
        
        if (cgmFoodCoachingMessageResponseUnit.MessageContent != null)
        {
            sqlStatement.bindString(2, cgmFoodCoachingMessageResponseUnit.MessageContent);
        }
        else
        {
            sqlStatement.bindNull(2);
        }
        
        // Primitive fields are always bound, never NULL. An unset value is stored as 0.
        sqlStatement.bindLong(3, cgmFoodCoachingMessageResponseUnit.IsViewed);
        sqlStatement.bindLong(4, cgmFoodCoachingMessageResponseUnit.ViewedDateTime);
        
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
        // A null where clause empties the table. The result only tells whether any row was
        // removed.
        final int deleted = mDatabase.delete("CgmFoodCoachingMessageResponseUnit",
                null,
                null);
        return deleted > 0;
    }
    
    // </editor-fold>
    
    
    /**
     * This method deletes a record in the CgmFoodCoachingMessageResponseUnit database table based on the ID of the deleted record.
     *
     * @param messageKey Unique ID of the record
     * @return True if a record was deleted, false otherwise
     */
    public boolean DeleteCgmFoodCoachingMessageResponseUnitById(final String messageKey)
    {
        // notify is ignored by the callee, so this is the same as calling the AndPublish form.
        return DeleteCgmFoodCoachingMessageResponseUnitByIdAndPublish(messageKey, true);
    }
    
    
    /**
     * This method deletes a record in the CgmFoodCoachingMessageResponseUnit database table based on the ID of the deleted record.
     *
     * @param messageKey Unique ID of the record
     * @param notify     Not used by this implementation
     * @return True if a record was deleted, false otherwise
     */
    public boolean DeleteCgmFoodCoachingMessageResponseUnitByIdAndPublish(final String messageKey,
                                                                          final boolean notify)
    {
        // Removes every row with the key. A null key becomes the text "null" through
        // String.valueOf and never matches a NULL key.
        final int deleted = mDatabase.delete("CgmFoodCoachingMessageResponseUnit",
                "MessageKey =?",
                new String[]
                        {
                                String.valueOf(messageKey)
                        });
        
        return deleted > 0;
    }
    
    
    /**
     * This method selects all the records in the CgmFoodCoachingMessageResponseUnit database table.
     *
     * @return An IWDObjectList containing the records, or null if there are none
     */
    public IWDObjectList GetAllRecords()
    {
        // Null when the table is empty, so callers must check for null.
        IWDObjectList objectList = null;
        
        // Get all records
        final Cursor cursor = mDatabase.rawQuery("SELECT * FROM CgmFoodCoachingMessageResponseUnit", null);
        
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
     * This method returns a record based on its identifier.
     *
     * @param messageKey Identifier of the object to return
     * @return A record that matches the requested identifier
     */
    public CgmFoodCoachingMessageResponseUnitDTO GetRecord(final String messageKey)
    {
        // Only the first matching row is used, and null is returned when the key has none.
        final Cursor cursor = mDatabase.rawQuery("SELECT * FROM CgmFoodCoachingMessageResponseUnit WHERE MessageKey =?",
                new String[]
                        {
                                String.valueOf(messageKey)
                        });
        
        CgmFoodCoachingMessageResponseUnitDTO cgmFoodCoachingMessageResponseUnit = null;
        
        // Verify if the record exists
        if (cursor.moveToFirst())
        {
            cgmFoodCoachingMessageResponseUnit = GetRecord(cursor);
        }
        
        cursor.close();
        
        return cgmFoodCoachingMessageResponseUnit;
    }
    
    
    /**
     *
     * @return Value in Flag_CgmFoodCoachingMessageResponseUnitDTO_AbsoluteCSSPath Flag
     */
    public String ReadFlag_AbsoluteCSSPath()
    {
        // Read from the flag lookup store with null as the fallback, so an unset flag yields null.
        return mDaoFactory.getFlagManagerLookUpDAO().Read(null, false).GetString("Flag_CgmFoodCoachingMessageResponseUnitDTO_AbsoluteCSSPath", null);
    }
    
    
    /**
     * This method updates a record in the CgmFoodCoachingMessageResponseUnit database table based on the ID of the updated record.
     *
     * @param cgmFoodCoachingMessageResponseUnit An instance of CgmFoodCoachingMessageResponseUnitDTO which contains updated information of the record to be updated
     * @return The row ID of the re-inserted record, -1 otherwise
     */
    public int UpdateRecord(final CgmFoodCoachingMessageResponseUnitDTO cgmFoodCoachingMessageResponseUnit)
    {
        // Delete the record before executing the creation, without notifying the listeners about the deletion
        DeleteCgmFoodCoachingMessageResponseUnitByIdAndPublish(cgmFoodCoachingMessageResponseUnit.MessageKey, false);
        
        // Perform the creation of the object in the database table
        return CreateRecord(cgmFoodCoachingMessageResponseUnit);
    }
    
    
    /**
     * Write to Flag_CgmFoodCoachingMessageResponseUnitDTO_AbsoluteCSSPath Flag
     */
    public void WriteFlag_AbsoluteCSSPath(String value)
    {
        // Writes to the same store and key that ReadFlag_AbsoluteCSSPath reads.
        mDaoFactory.getFlagManagerLookUpDAO().Read(null, false)
                .PutString("Flag_CgmFoodCoachingMessageResponseUnitDTO_AbsoluteCSSPath", value);
    }
}
