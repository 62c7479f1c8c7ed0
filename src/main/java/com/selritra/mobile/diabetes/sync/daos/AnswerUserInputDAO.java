/*
 * Stores answers keyed by GoalGuid together with their selected options, which live in the
 * AnswerOptionsUserInput table and are reached through the options DAO from mDaoFactory.
 * CreateRecord writes the options first, each stamped with the answer's GoalGuid, and then the
 * answer row. The private GetRecord reads an answer and attaches every option row of its goal, and
 * the delete paths clear options before answers. Both tables are linked only by GoalGuid, so an
 * answer read back carries all options stored for its goal, not just the ones it was saved with.
 */
package com.selritra.mobile.diabetes.sync.daos;

import android.database.Cursor;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.android.core.database.SQLDataAccessObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.diabetes.sync.dtos.AnswerOptionsUserInputDTO;
import com.selritra.mobile.diabetes.sync.dtos.AnswerUserInputDTO;

import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteStatement;

public class AnswerUserInputDAO extends SQLDataAccessObject
{
    private static final long serialVersionUID = 1L;




    public AnswerUserInputDAO(SQLiteDatabase database)
    {
        super( database );

    }


    /**
     * Returns the answer row's id, or -1 if that insert fails or the DTO is marked "D"; for "D",
     * no options are written either.
     */
    public int CreateRecord( AnswerUserInputDTO dto )
    {
        // Records marked for deletion are not inserted.
        if ( dto.CRUDOperation.equals( "D" ) )
        {
            return -1;
        }

        //if child object exist then insert entry into child table too.
        if ( dto.selectedOptionUserInputList != null )
        {
            AnswerOptionsUserInputDAO answerOptionsUserInputDAO = mDaoFactory.getAnswerOptionsUserInputDAO();
            for ( int iterator = 0; iterator < dto.selectedOptionUserInputList.Count(); iterator++ )
            {
                AnswerOptionsUserInputDTO selectedOptionUserInput_DTO = (AnswerOptionsUserInputDTO) dto.selectedOptionUserInputList
                        .GetItem( iterator );
                // Sets GoalGuid on the caller's option DTOs themselves, so every option row is
                // filed under the parent's goal whatever it held before.
                selectedOptionUserInput_DTO.GoalGuid = dto.GoalGuid;
                answerOptionsUserInputDAO.CreateRecord( selectedOptionUserInput_DTO );
            }
        }



        SQLiteStatement preparedStatement = mDatabase
                .compileStatement( "INSERT INTO AnswerUserInput (AnswerID, answerValue, GoalGuid) VALUES (?, ?, ?);" );



        // AnswerID is a primitive bound with bindLong, so it is always written.
        preparedStatement.bindLong( 1, dto.AnswerID );



        if ( dto.answerValue != null )
        {
            preparedStatement.bindString( 2, dto.answerValue );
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




    public boolean DeleteAnswerUserInputById( String id )
    {
        return DeleteAnswerUserInputByIdAndPublish( id, true );
    }




    /**
     * Reads the goal's answers first. When any exist, the options under that same GoalGuid are
     * deleted once per answer: the first call removes them and later calls find none. With no
     * answer rows stored, the goal's options are left in place. Returns true when any answer row
     * was removed.
     */
    public boolean DeleteAnswerUserInputByIdAndPublish( String id, boolean publish )
    {
        // Delete the child entities first.
        IWDObjectList selectedOptionUserInputList = GetRecordList( id );

        if ( selectedOptionUserInputList != null && selectedOptionUserInputList.Count() > 0 )
        {
            for ( int iterator = 0; iterator < selectedOptionUserInputList.Count(); iterator++ )
            {
                // GetRecordList on this class adds AnswerUserInputDTOs, so the cast matches what
                // the list holds.
                AnswerUserInputDTO dto = (AnswerUserInputDTO) selectedOptionUserInputList.GetItem( iterator );
                String key = dto.GoalGuid;

                mDaoFactory.getAnswerOptionsUserInputDAO().DeleteAnswerOptionsUserInputByIdAndPublish( key, publish );
            }
        }




        return mDatabase.delete( "AnswerUserInput", "GoalGuid =?", new String[] { String.valueOf( id ) } ) > 0;
    }






    public IWDObjectList GetAllRecords()
    {
        IWDObjectList mObjectList = null;


        final String strQry = "SELECT * FROM AnswerUserInput";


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
     * Clears both tables but returns true only if answer rows were removed, whatever the options
     * delete did.
     */
    public boolean DeleteAll()
    {

        int count = mDatabase.delete( "AnswerUserInput", null, null );

        mDaoFactory.getAnswerOptionsUserInputDAO().DeleteAll();

        return count > 0;
    }



    /**
     * Example: two answers under goal G and options 3 and 7 under G: each answer's list holds both
     * options, because the lookup matches only on GoalGuid. The list is null when the goal has no
     * options.
     */
    private AnswerUserInputDTO GetRecord( Cursor cursor )
    {
        AnswerUserInputDTO dto = new AnswerUserInputDTO();




        String keyForChild = cursor.getString( cursor.getColumnIndex( "GoalGuid" ) );



        dto.AnswerID = cursor.getInt( cursor.getColumnIndex( "AnswerID" ) );
        dto.answerValue = cursor.getString( cursor.getColumnIndex( "answerValue" ) );
        dto.GoalGuid = cursor.getString( cursor.getColumnIndex( "GoalGuid" ) );





        AnswerOptionsUserInputDAO answerOptionsUserInputDAO = mDaoFactory.getAnswerOptionsUserInputDAO();

        dto.selectedOptionUserInputList = answerOptionsUserInputDAO.GetRecordList( keyForChild );




        return dto;
    }






    /**
     * Each row mapped here runs one options query as well, so k answers cost k + 1 queries.
     * Returns null when the goal has no answers.
     */
    public IWDObjectList GetRecordList( String goalGuid )
    {
        Cursor mCursor = null;
        IWDObjectList mObjectList = null;


        String strQry = "SELECT * FROM AnswerUserInput WHERE GoalGuid =?";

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
     * Removes the row of this answer (dto.AnswerID under dto.GoalGuid) and the rows of its listed
     * options, and inserts them again, so the goal's other answers and options stay.
     */
    public int UpdateRecord( AnswerUserInputDTO dto )
    {
        // Deletes only this answer's row and the options listed on the DTO, each matched by
        // GoalGuid and AnswerOptionsID. Options stored for the goal but absent from the list
        // remain. CreateRecord then inserts the answer and the listed options again.
        mDatabase.delete( "AnswerUserInput", "GoalGuid =? AND AnswerID =?",
                new String[] { String.valueOf( dto.GoalGuid ), String.valueOf( dto.AnswerID ) } );
        if ( dto.selectedOptionUserInputList != null )
        {
            for ( int iterator = 0; iterator < dto.selectedOptionUserInputList.Count(); iterator++ )
            {
                AnswerOptionsUserInputDTO selectedOptionUserInput_DTO = (AnswerOptionsUserInputDTO) dto.selectedOptionUserInputList
                        .GetItem( iterator );
                mDatabase.delete( "AnswerOptionsUserInput", "GoalGuid =? AND AnswerOptionsID =?",
                        new String[] { String.valueOf( dto.GoalGuid ), String.valueOf( selectedOptionUserInput_DTO.AnswerOptionsID ) } );
            }
        }
        return CreateRecord( dto );
    }



    @Override
    public String GetClassName()
    {
        // Uses the runtime class, so a subclass reports its own simple name.
        return getClass().getSimpleName();
    }
}
