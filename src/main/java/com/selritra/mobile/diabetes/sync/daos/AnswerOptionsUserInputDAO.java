/*
 * Keeps the user's selected answer options as rows under a GoalGuid. They are written either
 * directly or by AnswerUserInputDAO, which stamps its own GoalGuid on each option before calling
 * CreateRecord. GetRecordList returns every option of one goal and is what AnswerUserInputDAO uses
 * to attach options to each answer it reads. Deletes work per goal or on the whole table, while
 * UpdateRecord narrows the delete to one option before reinserting it.
 */
package com.selritra.mobile.diabetes.sync.daos;

import android.database.Cursor;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.android.core.database.SQLDataAccessObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.diabetes.sync.dtos.AnswerOptionsUserInputDTO;

import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteStatement;

/**
 * Option rows chosen for answers. Many rows share one GoalGuid, which is the only key used for
 * lookup and delete; an update also matches AnswerOptionsID.
 */
public class AnswerOptionsUserInputDAO extends SQLDataAccessObject
{
    private static final long serialVersionUID = 1L;




    public AnswerOptionsUserInputDAO(SQLiteDatabase database)
    {
        super( database );
    }


    /**
     * Returns the new rowid, or -1 when the insert fails or CRUDOperation is "D". CRUDOperation
     * must be non-null.
     */
    public int CreateRecord( AnswerOptionsUserInputDTO dto )
    {
        // Records marked for deletion are not inserted.
        if ( dto.CRUDOperation.equals( "D" ) )
        {
            return -1;
        }



        SQLiteStatement preparedStatement = mDatabase
                .compileStatement( "INSERT INTO AnswerOptionsUserInput (AnswerOptionsID, AnswerOptionValue, GoalGuid) VALUES (?, ?, ?);" );



        // AnswerOptionsID is a primitive bound with bindLong, so it is always written and has no
        // NULL case.
        preparedStatement.bindLong( 1, dto.AnswerOptionsID );



        if ( dto.AnswerOptionValue != null )
        {
            preparedStatement.bindString( 2, dto.AnswerOptionValue );
        }
        else
        {
            preparedStatement.bindNull( 2 );
        }



        if ( dto.GoalGuid != null )
        {
            preparedStatement.bindString( 3, dto.GoalGuid );
        }
        else
        {
            preparedStatement.bindNull( 3 );
        }


        int recordID = (int) preparedStatement.executeInsert();


        preparedStatement.clearBindings();
        preparedStatement.close();


        return recordID;
    }




    public boolean DeleteAnswerOptionsUserInputById( String id )
    {
        return DeleteAnswerOptionsUserInputByIdAndPublish( id, true );
    }




    public boolean DeleteAnswerOptionsUserInputByIdAndPublish( String id, boolean publish )
    {
        // Removes all options under the goal in one statement. Returns true if at least one row
        // went.
        return mDatabase.delete( "AnswerOptionsUserInput", "GoalGuid =?", new String[] { String.valueOf( id ) } ) > 0;
    }






    /**
     * Returns null when the table is empty, one DTO per row otherwise.
     */
    public IWDObjectList GetAllRecords()
    {
        IWDObjectList mObjectList = null;


        final String strQry = "SELECT * FROM AnswerOptionsUserInput";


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






    public boolean DeleteAll()
    {
        return mDatabase.delete( "AnswerOptionsUserInput", null, null ) > 0;
    }



    private AnswerOptionsUserInputDTO GetRecord( Cursor cursor )
    {
        AnswerOptionsUserInputDTO dto = new AnswerOptionsUserInputDTO();




        dto.AnswerOptionsID = cursor.getInt( cursor.getColumnIndex( "AnswerOptionsID" ) );
        dto.AnswerOptionValue = cursor.getString( cursor.getColumnIndex( "AnswerOptionValue" ) );
        dto.GoalGuid = cursor.getString( cursor.getColumnIndex( "GoalGuid" ) );


        return dto;
    }






    /**
     * Example: goal G with options 3 and 7 yields a list of two DTOs, and a goal with no stored
     * options yields null rather than an empty list.
     */
    public IWDObjectList GetRecordList( String goalGuid )
    {
        Cursor mCursor = null;
        IWDObjectList mObjectList = null;


        String strQry = "SELECT * FROM AnswerOptionsUserInput WHERE GoalGuid =?";



        mCursor = mDatabase.rawQuery( strQry, new String[] { String.valueOf( goalGuid ) } );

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
     * Removes the row of this option (dto.AnswerOptionsID under dto.GoalGuid) and inserts it
     * again, so the goal's other options stay.
     */
    public int UpdateRecord( AnswerOptionsUserInputDTO dto )
    {
        // Example: goal G holds options 3 and 7. Updating option 7 removes only the G/7 row and
        // then inserts the DTO, leaving option 3 untouched. If no G/7 row exists, this is a plain
        // insert.
        mDatabase.delete( "AnswerOptionsUserInput", "GoalGuid =? AND AnswerOptionsID =?",
                new String[] { String.valueOf( dto.GoalGuid ), String.valueOf( dto.AnswerOptionsID ) } );
        return CreateRecord( dto );
    }



    @Override
    public String GetClassName()
    {
        return getClass().getSimpleName();
    }
}
