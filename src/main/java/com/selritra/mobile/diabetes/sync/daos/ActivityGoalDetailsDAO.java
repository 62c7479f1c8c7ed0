/*
 * Persists goal details rows keyed by GoalGuid. The two string columns are stored and returned
 * exactly as given, with no parsing here. Callers write with CreateRecord or UpdateRecord, read
 * one goal with GetRecord(String) or every row with GetAllRecords, and remove rows by GoalGuid or
 * clear the whole table. Each call compiles or queries afresh against mDatabase and shares no
 * state with the others.
 */
package com.selritra.mobile.diabetes.sync.daos;

import android.database.Cursor;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.android.core.database.SQLDataAccessObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.diabetes.sync.dtos.ActivityGoalDetailsDTO;

import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteStatement;

public class ActivityGoalDetailsDAO extends SQLDataAccessObject
{
    private static final long serialVersionUID = 1L;




    public ActivityGoalDetailsDAO(SQLiteDatabase database)
    {
        super( database );
    }


    /**
     * Returns the new rowid from executeInsert, or -1 if the insert fails or the record is marked
     * "D". CreateRecord does not look for an existing row with the same GoalGuid, so calling it
     * twice stores two rows.
     */
    public int CreateRecord( ActivityGoalDetailsDTO dto )
    {
        // Records marked for deletion are not inserted.
        if ( dto.CRUDOperation.equals( "D" ) )
        {
            return -1;
        }



        // Null strings go through bindNull below, because bindString throws on null.
        SQLiteStatement preparedStatement = mDatabase.compileStatement( "INSERT INTO ActivityGoalDetails (HashSeparatedHabitList, HashSeparatedHabitAnswerOptionId, GoalGuid) VALUES (?, ?, ?);" );


        if ( dto.HashSeparatedHabitList != null )
        {
            preparedStatement.bindString( 1, dto.HashSeparatedHabitList );
        }
        else
        {
            preparedStatement.bindNull( 1 );
        }



        if ( dto.HashSeparatedHabitAnswerOptionId != null )
        {
            preparedStatement.bindString( 2, dto.HashSeparatedHabitAnswerOptionId );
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




    public boolean DeleteActivityGoalDetailsById( String id )
    {
        return DeleteActivityGoalDetailsByIdAndPublish( id, true );
    }




    /**
     * Removes every row whose GoalGuid equals id. A null id becomes the text "null" and matches no
     * NULL GoalGuid. Returns true if any row was removed.
     */
    public boolean DeleteActivityGoalDetailsByIdAndPublish( String id, boolean publish )
    {
        return mDatabase.delete( "ActivityGoalDetails", "GoalGuid =?", new String[] { String.valueOf( id ) } ) > 0;
    }






    /**
     * Returns null rather than an empty list when the table is empty, so callers must check for
     * null before iterating.
     */
    public IWDObjectList GetAllRecords()
    {
        IWDObjectList mObjectList = null;


        final String strQry = "SELECT * FROM ActivityGoalDetails";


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
        return mDatabase.delete( "ActivityGoalDetails", null, null ) > 0;
    }


    /**
     * Returns the first row for goalGuid, or null when there is none. When writes go through
     * UpdateRecord, at most one row exists per goal.
     */
    public ActivityGoalDetailsDTO GetRecord( String goalGuid )
    {
        Cursor cursor = mDatabase.rawQuery( "SELECT * FROM ActivityGoalDetails WHERE GoalGuid =?", new String[] { String.valueOf( goalGuid ) } );
        ActivityGoalDetailsDTO dto = null;
        if ( cursor.moveToFirst() == true )
        {
            dto = GetRecord( cursor );
        }
        cursor.close();

        return dto;
    }


    /**
     * Maps the row at the cursor's current position, which the public overload sets with
     * moveToFirst.
     */
    private ActivityGoalDetailsDTO GetRecord( Cursor cursor )
    {
        ActivityGoalDetailsDTO dto = new ActivityGoalDetailsDTO();



        dto.HashSeparatedHabitList = cursor.getString( cursor.getColumnIndex( "HashSeparatedHabitList" ) );
        dto.HashSeparatedHabitAnswerOptionId = cursor.getString( cursor.getColumnIndex( "HashSeparatedHabitAnswerOptionId" ) );
        dto.GoalGuid = cursor.getString( cursor.getColumnIndex( "GoalGuid" ) );


        return dto;
    }



    /**
     * Deletes every row for the goal before inserting, so repeated updates do not pile up rows. A
     * DTO marked "D" is removed and not reinserted, and -1 comes back.
     */
    public int UpdateRecord( ActivityGoalDetailsDTO dto )
    {
        DeleteActivityGoalDetailsByIdAndPublish( dto.GoalGuid, false );
        return CreateRecord( dto );
    }



    @Override
    public String GetClassName()
    {
        return getClass().getSimpleName();
    }
}
