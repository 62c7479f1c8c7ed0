/*
 * Keeps the option rows of activity feedback messages in an SQLCipher table and reads them back as
 * DTOs. CreateRecord binds a DTO into a compiled insert. GetRecordList and GetAllRecords walk a
 * cursor and turn each row into a DTO through the private GetRecord. The delete methods remove
 * rows with plain SQL deletes. The class declares no fields beyond serialVersionUID and does all
 * its work through mDatabase, inherited from SQLDataAccessObject.
 */
package com.selritra.mobile.diabetes.sync.daos;

import android.database.Cursor;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.android.core.database.SQLDataAccessObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.diabetes.sync.dtos.ActivityFeedbackMessageOptionsResponseUnitDTO;

import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteStatement;

/**
 * Stores option rows for activity feedback messages. Several rows can share one MessageKey, and
 * deletes match on that key; updates match on MessageKey and Key.
 */
public class ActivityFeedbackMessageOptionsResponseUnitDAO extends SQLDataAccessObject
{
    private static final long serialVersionUID = 1L;




    public ActivityFeedbackMessageOptionsResponseUnitDAO(SQLiteDatabase database)
    {
        super( database );
    }


    /**
     * Returns the rowid from executeInsert, which is -1 if the insert fails, and the cast keeps
     * only its low 32 bits. A "D" record also returns -1 and leaves the table untouched.
     * CRUDOperation must not be null, since equals is called on it.
     */
    public int CreateRecord( ActivityFeedbackMessageOptionsResponseUnitDTO dto )
    {
        // Records marked for deletion are not inserted.
        if ( dto.CRUDOperation.equals( "D" ) )
        {
            return -1;
        }



        SQLiteStatement preparedStatement = mDatabase
                .compileStatement( "INSERT INTO ActivityFeedbackMessageOptionsResponseUnit (Key, Value, MessageKey) VALUES (?, ?, ?);" );


        // A null field is bound with bindNull, because bindString throws on a null value; the same
        // pattern repeats for each string column.
        if ( dto.Key != null )
        {
            preparedStatement.bindString( 1, dto.Key );
        }
        else
        {
            preparedStatement.bindNull( 1 );
        }



        if ( dto.Value != null )
        {
            preparedStatement.bindString( 2, dto.Value );
        }
        else
        {
            preparedStatement.bindNull( 2 );
        }



        if ( dto.MessageKey != null )
        {
            preparedStatement.bindString( 3, dto.MessageKey );
        }
        else
        {
            preparedStatement.bindNull( 3 );
        }


        int recordID = (int) preparedStatement.executeInsert();


        // A new statement is compiled on every call, so it is cleared and closed here before
        // returning.
        preparedStatement.clearBindings();
        preparedStatement.close();


        return recordID;
    }




    public boolean DeleteActivityFeedbackMessageOptionsResponseUnitById( String id )
    {
        return DeleteActivityFeedbackMessageOptionsResponseUnitByIdAndPublish( id, true );
    }




    /**
     * The id is compared to MessageKey, so one call removes every option of that message. A null
     * id becomes the text "null" through String.valueOf, so rows whose MessageKey is NULL are
     * never matched. Returns true when at least one row was removed.
     */
    public boolean DeleteActivityFeedbackMessageOptionsResponseUnitByIdAndPublish( String id, boolean publish )
    {
        return mDatabase.delete( "ActivityFeedbackMessageOptionsResponseUnit", "MessageKey =?",
                new String[] { String.valueOf( id ) } ) > 0;
    }






    /**
     * Returns null, not an empty list, when the table has no rows. Otherwise it returns one DTO
     * per row in cursor order. The cursor starts before the first row, so moveToNext visits each
     * row exactly once.
     */
    public IWDObjectList GetAllRecords()
    {
        IWDObjectList mObjectList = null;


        final String strQry = "SELECT * FROM ActivityFeedbackMessageOptionsResponseUnit";


        Cursor mCursor = mDatabase.rawQuery( strQry, null );

        if ( mCursor.getCount() > 0 )
        {
            mObjectList = new WDObjectList();


            while ( mCursor.moveToNext() == true )
            {
                mObjectList.AddItem( GetRecord( mCursor ) );
            }
        }


        mCursor.close();


        return mObjectList;
    }






    /**
     * Passing null as the where clause deletes every row. Returns true only if at least one row
     * was removed.
     */
    public boolean DeleteAll()
    {
        return mDatabase.delete( "ActivityFeedbackMessageOptionsResponseUnit", null, null ) > 0;
    }



    /**
     * Maps the row at the cursor's current position, which the caller sets. Columns are looked up
     * by name, so the column order of SELECT * does not matter.
     */
    private ActivityFeedbackMessageOptionsResponseUnitDTO GetRecord( Cursor cursor )
    {
        ActivityFeedbackMessageOptionsResponseUnitDTO dto = new ActivityFeedbackMessageOptionsResponseUnitDTO();



        dto.Key = cursor.getString( cursor.getColumnIndex( "Key" ) );
        dto.Value = cursor.getString( cursor.getColumnIndex( "Value" ) );
        dto.MessageKey = cursor.getString( cursor.getColumnIndex( "MessageKey" ) );


        return dto;
    }






    /**
     * Works like GetAllRecords but filters on MessageKey. For example, a message with three
     * options gives a list of three DTOs, and a message with none gives null.
     */
    public IWDObjectList GetRecordList( String messageKey )
    {
        Cursor mCursor = null;
        IWDObjectList mObjectList = null;


        String strQry = "SELECT * FROM ActivityFeedbackMessageOptionsResponseUnit WHERE MessageKey =?";



        mCursor = mDatabase.rawQuery( strQry, new String[] { String.valueOf( messageKey ) } );

        if ( mCursor.getCount() > 0 )
        {

            mObjectList = new WDObjectList();


            while ( mCursor.moveToNext() == true )
            {
                mObjectList.AddItem( GetRecord( mCursor ) );
            }
        }


        mCursor.close();


        return mObjectList;
    }



    /**
     * Removes the option with dto.MessageKey and dto.Key and then inserts this one, so the other
     * options of the message are kept. A DTO marked "D" is only removed, since CreateRecord skips it.
     */
    public int UpdateRecord( ActivityFeedbackMessageOptionsResponseUnitDTO dto )
    {
        // Example: message M has options A and B. Updating B deletes only the M/B row, so A stays.
        // If no M/B row exists yet, the delete matches nothing and the call just inserts.
        mDatabase.delete( "ActivityFeedbackMessageOptionsResponseUnit", "MessageKey =? AND Key =?", new String[] { String.valueOf( dto.MessageKey ), String.valueOf( dto.Key ) } );
        return CreateRecord( dto );
    }



    @Override
    public String GetClassName()
    {
        // Uses the runtime class, so a subclass reports its own simple name.
        return getClass().getSimpleName();
    }
}
