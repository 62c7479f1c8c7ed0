/*
 * Keeps water intake entries in the ElogWater table and converts rows to and from ElogWaterDTO.
 * Inserts bind ten columns by position, and updates are done as delete-then-insert keyed on
 * EntryId. Single and bulk reads share the private cursor mapper, which regroups the time columns
 * into a DateTimeInfoDTO. Unlike the vegetable store, the insert releases its statement in a
 * finally block.
 */
package com.selritra.mobile.diabetes.sync.daos;

import android.database.Cursor;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.android.core.database.SQLDataAccessObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.sync.dtos.DateTimeInfoDTO;
import com.selritra.mobile.diabetes.sync.dtos.ElogWaterDTO;

import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteStatement;

public class ElogWaterDAO extends SQLDataAccessObject
{
    private static final long serialVersionUID = 1;

    @Override
    public String GetClassName() {
        return getClass().getSimpleName();
    }

    /**
     * Reads whatever row the cursor currently points at, looking each column up by name.
     * WaterQuantity is the only column specific to this table.
     */
    private ElogWaterDTO GetRecord( Cursor cursor )
    {
            ElogWaterDTO dto = new ElogWaterDTO();
            int index;
            index = cursor.getColumnIndex( "CreatedBy" );
            dto.CreatedBy = cursor.getString( index );

            index = cursor.getColumnIndex( "UpdateSourceId" );
            dto.UpdateSourceId = cursor.getInt( index );

            index = cursor.getColumnIndex( "PatientId" );
            dto.PatientId = cursor.getLong( index );

            index = cursor.getColumnIndex( "ObservationStatus" );
            dto.ObservationStatus = cursor.getInt( index );

            index = cursor.getColumnIndex( "WaterQuantity" );
            dto.WaterQuantity = cursor.getInt( index );

            index = cursor.getColumnIndex( "EntryDateTime" );
            dto.EntryDateTime = cursor.getLong( index );

            DateTimeInfoDTO dateTimeInfoDTO = new DateTimeInfoDTO();
            {
                index = cursor.getColumnIndex( "UnixTimeStampInMillis" );
                dateTimeInfoDTO.UnixTimeStampInMillis = cursor.getLong( index );

                index = cursor.getColumnIndex( "TimeZoneOffsetInMins" );
                dateTimeInfoDTO.TimeZoneOffsetInMins = cursor.getInt( index );

                index = cursor.getColumnIndex( "OlsonId" );
                dateTimeInfoDTO.OlsonId = cursor.getString( index );

            }
            dto.ObservationDateTime = dateTimeInfoDTO;

            index = cursor.getColumnIndex( "EntryId" );
            dto.EntryId = cursor.getString( index );

        return dto;
    }
    public ElogWaterDAO( SQLiteDatabase dbHandler )
    {
        super( dbHandler );
    }

    public int CreateRecord( ElogWaterDTO record )
    {
        // Entries marked "D" are skipped with a -1 result, so UpdateRecord on such an entry only
        // deletes it.
        if ( record.CRUDOperation.equals( "D" ) )
            return -1;

        SQLiteStatement stmt = mDatabase.compileStatement( "INSERT INTO ElogWater (CreatedBy, UpdateSourceId, PatientId, ObservationStatus, WaterQuantity, EntryDateTime, OlsonId, TimeZoneOffsetInMins, UnixTimeStampInMillis, EntryId) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?);" );
        // The finally block closes the compiled statement even when a bind or executeInsert
        // throws. clearBindings runs only on the success path.
        try {
        if ( record.CreatedBy != null )
                stmt.bindString( 1, record.CreatedBy) ;
            else
        stmt.bindNull( 1 );
        stmt.bindLong(2, record.UpdateSourceId);
        stmt.bindLong(3, record.PatientId);
        stmt.bindLong(4, record.ObservationStatus);
        stmt.bindLong(5, record.WaterQuantity);
        stmt.bindLong(6, record.EntryDateTime);
            // OlsonId may be null and is stored as SQL NULL. ObservationDateTime itself is
            // dereferenced unconditionally and must be set.
            if ( record.ObservationDateTime.OlsonId != null )
                stmt.bindString( 7, record.ObservationDateTime.OlsonId) ;
            else
        stmt.bindNull( 7 );
        stmt.bindLong(8, record.ObservationDateTime.TimeZoneOffsetInMins);

        stmt.bindLong(9, record.ObservationDateTime.UnixTimeStampInMillis);
            if ( record.EntryId != null )
                stmt.bindString( 10, record.EntryId) ;
            else
                stmt.bindNull( 10 );

        // The row id returned by the insert is cast to int before being handed back.
        int success = (int)stmt.executeInsert();
        stmt.clearBindings();
        return success;
        } finally {
        stmt.close();
        }
    }

    public int UpdateRecord( ElogWaterDTO record )
    {
        //update with just create since we are removing that record and inserting a new one
                DeleteElogWaterByIdAndPublish( record.EntryId, false ) ;
                return CreateRecord( record);
    }

    public boolean DeleteAll()
    {
         // No where clause, so the whole table is cleared. Returns false if the table was already
         // empty.
         return mDatabase.delete( "ElogWater", null, null )
                > 0;
    }
    public boolean DeleteElogWaterById( String entryId  )
    {
        return DeleteElogWaterByIdAndPublish(entryId, true ) ;
    }
    public boolean DeleteElogWaterByIdAndPublish( String entryId, boolean publish )
    {
        return mDatabase.delete( "ElogWater", "EntryId =?", new String[] {  String.valueOf(entryId )} )
                                               > 0;
    }
    public ElogWaterDTO GetRecord( String entryId  )
    {
        ElogWaterDTO record = null;
        // The id is passed as a bound argument. A first-row hit is mapped, and no hit yields null.
        Cursor cursor = mDatabase.rawQuery( "SELECT * FROM ElogWater WHERE EntryId =?", new String[] {  String.valueOf(entryId )} );
        if ( cursor.moveToFirst() )
            record = GetRecord( cursor );

        cursor.close();
        return record;
    }


    public IWDObjectList GetAllRecords()
    {
        IWDObjectList returnList = null;
        // A table with no rows gives null instead of an empty WDObjectList, so callers must check
        // for null.
        Cursor cursor = mDatabase.rawQuery( "SELECT * FROM ElogWater", null );
        if ( cursor.getCount() > 0 )
        {
            returnList = new WDObjectList();
            while ( cursor.moveToNext() )
            {
                ElogWaterDTO dto = GetRecord( cursor );
                returnList.AddItem( dto );
            }
        }

        cursor.close();
        return returnList;
    }

}
