/*
 * Stores activity feedback messages and keeps each message's metadata row in step with it, through
 * the metadata DAO that mDaoFactory provides. CreateRecord inserts the nested metadata under the
 * message's MessageKey before inserting the message itself. The delete paths remove the metadata
 * for a key before the message rows. The private GetRecord rebuilds the nesting by fetching the
 * metadata for each row it maps, and UpdateRecord is a delete followed by an insert on MessageKey.
 * Two further methods read and write a path string in a flag store reached through the same
 * factory.
 */
package com.selritra.mobile.diabetes.sync.daos;

import android.database.Cursor;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.android.core.database.SQLDataAccessObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.diabetes.sync.dtos.ActivityFeedbackMessageMetaInfoResponseUnitDTO;
import com.selritra.mobile.diabetes.sync.dtos.ActivityFeedbackMessageResponseUnitDTO;

import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteStatement;

public class ActivityFeedbackMessageResponseUnitDAO extends SQLDataAccessObject
{
    private static final long serialVersionUID = 1L;




    public ActivityFeedbackMessageResponseUnitDAO(SQLiteDatabase database)
    {
        super( database );



    }


    /**
     * Returns the message row's id from executeInsert, or -1 for a "D" record, in which case
     * neither table is written. The metadata insert's return value is not used.
     */
    public int CreateRecord( ActivityFeedbackMessageResponseUnitDTO dto )
    {
        // Records marked for deletion are not inserted.
        if ( dto.CRUDOperation.equals( "D" ) )
        {
            return -1;
        }

        if ( dto.ActivityMessageContentInfo != null )
        {
            ActivityFeedbackMessageMetaInfoResponseUnitDAO metaInfoDAO = mDaoFactory
                    .getActivityFeedbackMessageMetaInfoResponseUnitDAO();

            ActivityFeedbackMessageMetaInfoResponseUnitDTO metaInfoDTO = dto.ActivityMessageContentInfo;
            // The shared key is written onto the nested DTO object itself, so the caller's
            // metadata DTO changes too, whatever key it held before.
            metaInfoDTO.MessageKey = dto.MessageKey;
            metaInfoDAO.CreateRecord( metaInfoDTO );
        }

        SQLiteStatement preparedStatement = mDatabase.compileStatement(
                "INSERT INTO ActivityFeedbackMessageResponseUnit (MessageKey, MessageContentText, NextDownloadFrequency, MessageTrackingId, IsViewed, ViewedDateTime) VALUES (?, ?, ?, ?, ?, ?);" );


        if ( dto.MessageKey != null )
        {
            preparedStatement.bindString( 1, dto.MessageKey );
        }
        else
        {
            preparedStatement.bindNull( 1 );
        }



        if ( dto.MessageContentText != null )
        {
            preparedStatement.bindString( 2, dto.MessageContentText );
        }
        else
        {
            preparedStatement.bindNull( 2 );
        }




        // NextDownloadFrequency, IsViewed and ViewedDateTime are bound as integers and always set,
        // so unlike the string columns they never get a NULL case.
        preparedStatement.bindLong( 3, dto.NextDownloadFrequency );



        if ( dto.MessageTrackingId != null )
        {
            preparedStatement.bindString( 4, dto.MessageTrackingId );
        }
        else
        {
            preparedStatement.bindNull( 4 );
        }



        preparedStatement.bindLong( 5, dto.IsViewed );
        preparedStatement.bindLong( 6, dto.ViewedDateTime );

        int recordID = (int) preparedStatement.executeInsert();


        preparedStatement.clearBindings();
        preparedStatement.close();

        return recordID;
    }

    /**
     * Public lookup by key, an overload of the private cursor mapper. If several rows share the
     * key, only the first row the cursor returns is used. Returns null when no row matches.
     */
    public ActivityFeedbackMessageResponseUnitDTO GetRecord( String msgKey )
    {
        Cursor mCursor = null;
        ActivityFeedbackMessageResponseUnitDTO mObjectList = null;



        String selectQuery = "SELECT * FROM ActivityFeedbackMessageResponseUnit WHERE MessageKey =?";


        mCursor = mDatabase.rawQuery( selectQuery, new String[] { String.valueOf( msgKey ) } );

        if ( mCursor.moveToFirst() == true )
        {
            mObjectList = GetRecord( mCursor );
        }



        mCursor.close();


        return mObjectList;
    }





    public boolean DeleteActivityFeedbackMessageResponseUnitById( String id )
    {
        return DeleteActivityFeedbackMessageResponseUnitByIdAndPublish( id, true );
    }


    /**
     * Looks the message up first. Metadata is deleted only when a message row is found, and then
     * under dto.MessageKey, which equals id because the query matched on it. The message rows are
     * deleted in either case, and publish is passed through to the metadata DAO.
     */
    public boolean DeleteActivityFeedbackMessageResponseUnitByIdAndPublish( String id, boolean publish )
    {
        ActivityFeedbackMessageResponseUnitDTO dto = GetRecord( id );
        if ( dto != null )
        {
            String messageKey = dto.MessageKey;
            ActivityFeedbackMessageMetaInfoResponseUnitDAO metaInfoDAO = mDaoFactory
                    .getActivityFeedbackMessageMetaInfoResponseUnitDAO();

            metaInfoDAO.DeleteActivityFeedbackMessageMetaInfoResponseUnitByIdAndPublish( messageKey, publish );


        }
        return mDatabase.delete( "ActivityFeedbackMessageResponseUnit", "MessageKey =?", new String[] { String.valueOf( id ) } ) > 0;
    }






    /**
     * Returns null for an empty table. Each mapped row runs one extra metadata query, so n
     * messages cost n + 1 queries.
     */
    public IWDObjectList GetAllRecords()
    {
        IWDObjectList mObjectList = null;


        final String strQry = "SELECT * FROM ActivityFeedbackMessageResponseUnit";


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
     * Clears both tables but reports only on the message table: it returns true when any message
     * row was removed, whatever the metadata delete did.
     */
    public boolean DeleteAll()
    {
        int count = mDatabase.delete( "ActivityFeedbackMessageResponseUnit", null, null );
        ActivityFeedbackMessageMetaInfoResponseUnitDAO metaInfoDAO = mDaoFactory.getActivityFeedbackMessageMetaInfoResponseUnitDAO();
        metaInfoDAO.DeleteAll();

        return count > 0;
    }



    /**
     * Maps the current cursor row, then queries the metadata DAO with that row's MessageKey, so
     * the returned DTO carries whatever that DAO's GetRecord gives for the key.
     */
    private ActivityFeedbackMessageResponseUnitDTO GetRecord( Cursor cursor )
    {
        ActivityFeedbackMessageResponseUnitDTO dto = new ActivityFeedbackMessageResponseUnitDTO();



        String msgKey = cursor.getString( cursor.getColumnIndex( "MessageKey" ) );

        dto.MessageKey = cursor.getString( cursor.getColumnIndex( "MessageKey" ) );
        dto.MessageContentText = cursor.getString( cursor.getColumnIndex( "MessageContentText" ) );

        dto.NextDownloadFrequency = cursor.getInt( cursor.getColumnIndex( "NextDownloadFrequency" ) );
        dto.MessageTrackingId = cursor.getString( cursor.getColumnIndex( "MessageTrackingId" ) );
        dto.IsViewed = cursor.getInt( cursor.getColumnIndex( "IsViewed" ) );
        // ViewedDateTime is read as a long and the other two numeric columns as ints, matching how
        // CreateRecord bound them with bindLong.
        dto.ViewedDateTime = cursor.getLong( cursor.getColumnIndex( "ViewedDateTime" ) );

        ActivityFeedbackMessageMetaInfoResponseUnitDAO metaInfoDAO = mDaoFactory.getActivityFeedbackMessageMetaInfoResponseUnitDAO();

        dto.ActivityMessageContentInfo = metaInfoDAO.GetRecord( msgKey );



        return dto;
    }



    /**
     * Calls the delete with publish set to false, then inserts. A DTO marked "D" ends up deleted
     * together with its metadata, is not reinserted, and the call returns -1.
     */
    public int UpdateRecord( ActivityFeedbackMessageResponseUnitDTO dto )
    {
        DeleteActivityFeedbackMessageResponseUnitByIdAndPublish( dto.MessageKey, false );
        return CreateRecord( dto );
    }



    @Override
    public String GetClassName()
    {
        return getClass().getSimpleName();
    }



    /**
     * Returns the messages whose IsViewed is 1, each with its metadata loaded, or null when there
     * are none. SQLite accepts == as an equality operator.
     */
    public IWDObjectList ReadViewedActivityFeedbackMessageKeyListQueryDTO()
    {
        IWDObjectList list = null;


        String strQry = "SELECT * FROM ActivityFeedbackMessageResponseUnit WHERE IsViewed == 1";

        Cursor mCursor = mDatabase.rawQuery( strQry, null );


        if ( mCursor.getCount() > 0 )
        {
            list = new WDObjectList();

            while ( mCursor.moveToNext() == true )
            {
                ActivityFeedbackMessageResponseUnitDTO dto = GetRecord( mCursor );
                list.AddItem( dto );


            }
        }

        mCursor.close();


        return list;
    }



    /**
     * Stores the value under a fixed key in the object returned by the flag lookup DAO's
     * Read(null, false). ReadFlag_AbsoluteCSSPath reads the same key back.
     */
    public void WriteFlag_AbsoluteCSSPath( String value )
    {
        mDaoFactory.getFlagManagerLookUpDAO().Read( null, false )
                .PutString( "Flag_ActivityFeedbackMessageResponseUnitDTO_AbsoluteCSSPath", value );
    }



    /**
     * Reads the same fixed key that WriteFlag_AbsoluteCSSPath writes, passing null as the default
     * value.
     */
    public String ReadFlag_AbsoluteCSSPath()
    {
        return mDaoFactory.getFlagManagerLookUpDAO().Read( null, false )
                .GetString( "Flag_ActivityFeedbackMessageResponseUnitDTO_AbsoluteCSSPath", null );
    }
}
