package com.selritra.mobile.diabetes.sync.daos;

import android.database.Cursor;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.android.core.database.SQLDataAccessObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.diabetes.sync.dtos.CgmFeedbackMessageFragmentDTO;

import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteStatement;

/**
 * Data access for CgmFeedbackMessageFragment. One MessageKey can hold several rows that differ by
 * FragmentType, but delete and update match on the key alone. For example, updating the type 1
 * fragment of a key that also has type 2 leaves only the new type 1 row.
 */
public class CgmFeedbackMessageFragmentDAO extends SQLDataAccessObject
{
    
    private static final long serialVersionUID = 1;
    
    
    /**
     * This method reads the contents of a SQLite cursor object and fills a instance of CgmFeedbackMessageFragmentDTO
     *
     * @param cursor The current SQLite cursor object
     * @return An instance of CgmFeedbackMessageFragmentDTO
     */
    private CgmFeedbackMessageFragmentDTO GetRecord(final Cursor cursor)
    {
        final CgmFeedbackMessageFragmentDTO cgmFeedbackMessageFragment = new CgmFeedbackMessageFragmentDTO();
        // Column names must match the table, because an unknown name gives index -1 and the read
        // fails. A NULL FragmentType or ViewedDateTime reads as 0.
        cgmFeedbackMessageFragment.MessageKey = cursor.getString(cursor.getColumnIndex("MessageKey"));
        cgmFeedbackMessageFragment.FragmentType = cursor.getInt(cursor.getColumnIndex("FragmentType"));
        cgmFeedbackMessageFragment.MessageContent = cursor.getString(cursor.getColumnIndex("MessageContent"));
        cgmFeedbackMessageFragment.AssociatedImageIds = cursor.getString(cursor.getColumnIndex("AssociatedImageIds"));
        cgmFeedbackMessageFragment.ViewedDateTime = cursor.getLong(cursor.getColumnIndex("ViewedDateTime"));
        return cgmFeedbackMessageFragment;
    }
    
    
    /**
     * Creates the DAO on top of the given database.
     *
     * @param database
     *            The current Android SQLite database object
     */
    public CgmFeedbackMessageFragmentDAO(final SQLiteDatabase database)
    {
        super(database);
    }
    
    
    /**
     * This method inserts a record into the CgmFeedbackMessageFragment database table.
     *
     * If the record's CRUDOperation attribute equals 'D', the record is not inserted into the database table
     *
     * @param cgmFeedbackMessageFragment An instance of CgmFeedbackMessageFragmentDTO
     * @return The row ID of the inserted record, -1 otherwise
     */
    public int CreateRecord(final CgmFeedbackMessageFragmentDTO cgmFeedbackMessageFragment)
    {
        // Do not create a record with a D operation code
        if (cgmFeedbackMessageFragment.CRUDOperation.equals("D"))
        {
            // CRUDOperation must be non-null. A 'D' record returns -1. Because UpdateRecord
            // deletes first, an update with 'D' removes every fragment for the key and inserts
            // none.
            return -1;
        }
        
        // Bind the creation automatically generated SQL statement
        final SQLiteStatement sqlStatement = mDatabase.compileStatement(
                "INSERT INTO CgmFeedbackMessageFragment (" +
                    "MessageKey, " +
                    "FragmentType, " +
                    "MessageContent, " +
                    "AssociatedImageIds, " +
                    "ViewedDateTime) " +
                    "VALUES (?, ?, ?, ?, ?);");
        
        // Bind the parameters
        if (cgmFeedbackMessageFragment.MessageKey != null)
        {
            sqlStatement.bindString(1, cgmFeedbackMessageFragment.MessageKey);
        }
        else
        {
            sqlStatement.bindNull(1);
        }
        
        // FragmentType and ViewedDateTime are primitives, so they are always bound. Unset values
        // go in as 0.
        sqlStatement.bindLong(2, cgmFeedbackMessageFragment.FragmentType);
        
        if (cgmFeedbackMessageFragment.MessageContent != null)
        {
            sqlStatement.bindString(3, cgmFeedbackMessageFragment.MessageContent);
        }
        else
        {
            sqlStatement.bindNull(3);
        }
        
        if (cgmFeedbackMessageFragment.AssociatedImageIds != null)
        {
            sqlStatement.bindString(4, cgmFeedbackMessageFragment.AssociatedImageIds);
        }
        else
        {
            sqlStatement.bindNull(4);
        }
        
        sqlStatement.bindLong(5, cgmFeedbackMessageFragment.ViewedDateTime);
        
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
        // A null where clause removes every row. The result only tells whether any row existed.
        final int deleted = mDatabase.delete("CgmFeedbackMessageFragment",
                null,
                null);
        return deleted > 0;
    }
    
    // </editor-fold>
    
    
    /**
     * This method deletes a record in the CgmFeedbackMessageFragment database table based on the ID of the deleted record.
     *
     * @param messageKey Unique ID of the record
     * @return True if a record was deleted, false otherwise
     */
    public boolean DeleteCgmFeedbackMessageFragmentById(final String messageKey)
    {
        // notify is ignored by the callee, so both delete methods act alike.
        return DeleteCgmFeedbackMessageFragmentByIdAndPublish(messageKey, true);
    }
    
    
    /**
     * This method deletes a record in the CgmFeedbackMessageFragment database table based on the ID of the deleted record.
     *
     * @param messageKey Unique ID of the record
     * @param notify     Not used by this implementation
     * @return True if a record was deleted, false otherwise
     */
    public boolean DeleteCgmFeedbackMessageFragmentByIdAndPublish(final String messageKey,
                                                                  final boolean notify)
    {
        // Removes all fragments with the key, whatever their FragmentType. A null key becomes the
        // text "null" and never matches a NULL key.
        final int deleted = mDatabase.delete("CgmFeedbackMessageFragment",
                "MessageKey =?",
                new String[]
                        {
                                String.valueOf(messageKey)
                        });
        
        return deleted > 0;
    }
    
    
    /**
     * This method selects all the records in the CgmFeedbackMessageFragment database table.
     *
     * @return An IWDObjectList containing the records, or null if there are none
     */
    public IWDObjectList GetAllRecords()
    {
        // Null, not an empty list, when the table has no rows.
        IWDObjectList objectList = null;
        
        // Get all records
        final Cursor cursor = mDatabase.rawQuery("SELECT * FROM CgmFeedbackMessageFragment", null);
        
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
    public CgmFeedbackMessageFragmentDTO GetRecord(final String messageKey)
    {
        // Returns whichever row for the key comes first, of any FragmentType, and null when none
        // exists.
        final Cursor cursor = mDatabase.rawQuery("SELECT * FROM CgmFeedbackMessageFragment WHERE MessageKey =?",
                new String[]
                        {
                                String.valueOf(messageKey)
                        });
        
        CgmFeedbackMessageFragmentDTO cgmFeedbackMessageFragment = null;
        
        // Verify if the record exists
        if (cursor.moveToFirst())
        {
            cgmFeedbackMessageFragment = GetRecord(cursor);
        }
        
        cursor.close();
        
        return cgmFeedbackMessageFragment;
    }
    
    
    /**
     * This method returns the first record matching both the message key and the fragment type.
     *
     * @param messageKey Record filter using the MessageKey property
     * @param fragmentType Record filter using the FragmentType property
     * @return A record that matches the requested criteria, or null if none
     */
    public CgmFeedbackMessageFragmentDTO GetCgmMessageByMessageKeyAndFragmentTypeQueryDTO(final String messageKey,
                                                                                          final int fragmentType)
    {
        // Both filters are bound as text. LIMIT 1 means that if several rows share the key and
        // type, only one is returned.
        final Cursor cursor = mDatabase.rawQuery("SELECT * FROM CgmFeedbackMessageFragment WHERE MessageKey = ? AND " +
                        "FragmentType = ? LIMIT 1",
                new String[]
                        {
                                String.valueOf(messageKey),
                                String.valueOf(fragmentType)
                        });
        
        CgmFeedbackMessageFragmentDTO cgmFeedbackMessageFragment = null;
        
        // Null when no row matches both filters.
        if (cursor.getCount() > 0 && cursor.moveToFirst())
        {
            cgmFeedbackMessageFragment = GetRecord(cursor);
        }
        
        cursor.close();
        
        return cgmFeedbackMessageFragment;
    }
    
    
    /**
     * This method updates a record in the CgmFeedbackMessageFragment database table based on the ID of the updated record.
     *
     * @param cgmFeedbackMessageFragment An instance of CgmFeedbackMessageFragmentDTO which contains updated information of the record to be updated
     * @return The row ID of the re-inserted record, -1 otherwise
     */
    public int UpdateRecord(final CgmFeedbackMessageFragmentDTO cgmFeedbackMessageFragment)
    {
        // Delete the record before executing the creation, without notifying the listeners about the deletion
        DeleteCgmFeedbackMessageFragmentByIdAndPublish(cgmFeedbackMessageFragment.MessageKey, false);
        
        // Perform the creation of the object in the database table
        return CreateRecord(cgmFeedbackMessageFragment);
    }
}
