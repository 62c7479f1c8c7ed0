/*
 * Stores vegetable log entries in the encrypted ElogVegetable table and reads them back as
 * ElogVegetableDTO objects. CreateRecord binds each DTO field to a positional insert, and
 * UpdateRecord deletes any row with the same EntryId before calling CreateRecord, so an update is
 * really a replace. Every read query passes its cursor rows through the private cursor-based
 * GetRecord, which rebuilds the nested DateTimeInfoDTO from three flat columns. List queries
 * return null, not an empty list, when no row matches.
 */
package com.selritra.mobile.diabetes.sync.daos;

import android.database.Cursor;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.android.core.database.SQLDataAccessObject;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.sync.dtos.DateTimeInfoDTO;
import com.selritra.mobile.diabetes.sync.dtos.ElogVegetableDTO;

import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteStatement;

public class ElogVegetableDAO extends SQLDataAccessObject
{
    private static final long serialVersionUID = 1;

    @Override
    public String GetClassName() {
        return getClass().getSimpleName();
    }

    /**
     * Maps only the cursor's current row, so the caller must position the cursor first. Columns
     * are found by name, so the column order of SELECT * does not matter, but each name here must
     * match a column of the table. The three time columns are gathered into one DateTimeInfoDTO
     * that becomes ObservationDateTime.
     */
    private ElogVegetableDTO GetRecord( Cursor cursor )
    {
            ElogVegetableDTO dto = new ElogVegetableDTO();
            int index;
            index = cursor.getColumnIndex( "CreatedBy" );
            dto.CreatedBy = cursor.getString( index );

            index = cursor.getColumnIndex( "UpdateSourceId" );
            dto.UpdateSourceId = cursor.getInt( index );

            index = cursor.getColumnIndex( "PatientId" );
            dto.PatientId = cursor.getLong( index );

            index = cursor.getColumnIndex( "ObservationStatus" );
            dto.ObservationStatus = cursor.getInt( index );

            index = cursor.getColumnIndex( "ServingSize" );
            dto.ServingSize = cursor.getInt( index );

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
    public ElogVegetableDAO( SQLiteDatabase dbHandler )
    {
        super( dbHandler );
    }

    public int CreateRecord( ElogVegetableDTO record )
    {
        // A record whose CRUDOperation is "D" is never inserted and -1 is returned. Reached
        // through UpdateRecord, this makes the update a pure delete.
        if ( record.CRUDOperation.equals( "D" ) )
            return -1;

        // Placeholder order must match the bind indexes below. OlsonId sits at 7, ahead of
        // TimeZoneOffsetInMins at 8 and UnixTimeStampInMillis at 9.
        SQLiteStatement stmt = mDatabase.compileStatement( "INSERT INTO ElogVegetable (CreatedBy, UpdateSourceId, PatientId, ObservationStatus, ServingSize, EntryDateTime, OlsonId, TimeZoneOffsetInMins, UnixTimeStampInMillis, EntryId) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?);" );
        // Nullable text fields need an explicit bindNull. ObservationDateTime itself must not be
        // null, because its fields are read without a check.
        if ( record.CreatedBy != null )
                stmt.bindString( 1, record.CreatedBy) ;
            else
        stmt.bindNull( 1 );
        stmt.bindLong(2, record.UpdateSourceId);
        stmt.bindLong(3, record.PatientId);
        stmt.bindLong(4, record.ObservationStatus);
        stmt.bindLong(5, record.ServingSize);
        stmt.bindLong(6, record.EntryDateTime);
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

        // executeInsert gives the new row id as a long, and it is narrowed to int for the caller.
        int success = (int)stmt.executeInsert();
        stmt.clearBindings();
        stmt.close();
        return success;
    }

    /**
     * The delete runs first so the insert does not leave two rows sharing this EntryId. If no row
     * existed, nothing is removed and the call acts as a plain insert.
     */
    public int UpdateRecord( ElogVegetableDTO record )
    {
        //update with just create since we are removing that record and inserting a new one
                DeleteElogVegetableByIdAndPublish( record.EntryId, false ) ;
                return CreateRecord( record);
    }

    public boolean DeleteAll()
    {
         // A null where clause removes every row. The result is true only if at least one row
         // went.
         return mDatabase.delete( "ElogVegetable", null, null )
                > 0;
    }
    public boolean DeleteElogVegetableById( String entryId  )
    {
        return DeleteElogVegetableByIdAndPublish(entryId, true ) ;
    }
    public boolean DeleteElogVegetableByIdAndPublish( String entryId, boolean publish )
    {
        // True when at least one row with this EntryId was removed, false when none matched.
        return mDatabase.delete( "ElogVegetable", "EntryId =?", new String[] {  String.valueOf(entryId )} )
                                               > 0;
    }
    public ElogVegetableDTO GetRecord( String entryId  )
    {
        ElogVegetableDTO record = null;
        // Only the first matching row is mapped; null is returned when the id has no row.
        Cursor cursor = mDatabase.rawQuery( "SELECT * FROM ElogVegetable WHERE EntryId =?", new String[] {  String.valueOf(entryId )} );
        if ( cursor.moveToFirst() )
            record = GetRecord( cursor );

        cursor.close();
        return record;
    }

    public IWDObjectList GetVegetablesEntryListBetweenDateTimesQueryDTO(  IDateTime dateTime1,  IDateTime dateTime2  )
    {
        IWDObjectList returnList = null;
        // BETWEEN includes both ends, so with bounds 1000 and 2000 rows stamped 1000, 1500 and
        // 2000 all match. If dateTime1 is later than dateTime2, no row matches.
        Cursor cursor = mDatabase.rawQuery( "SELECT * FROM ElogVegetable WHERE UnixTimeStampInMillis BETWEEN ? AND ?", new String[] {  String.valueOf(dateTime1.GetTimeInMilliseconds()), String.valueOf(dateTime2.GetTimeInMilliseconds())} );
                if ( cursor.getCount() > 0 )
                {
                    returnList = new WDObjectList();
                        // A new cursor sits before the first row, so the first moveToNext lands on
                        // row one.
                        while ( cursor.moveToNext() )
                        {
                            ElogVegetableDTO dto = GetRecord( cursor );
                            returnList.AddItem( dto );
                        }
                }

        cursor.close();
        return returnList;
    }
    public IWDObjectList GetAllRecords()
    {
        IWDObjectList returnList = null;
        // Returns null for an empty table, otherwise every row in cursor order.
        Cursor cursor = mDatabase.rawQuery( "SELECT * FROM ElogVegetable", null );
        if ( cursor.getCount() > 0 )
        {
            returnList = new WDObjectList();
            while ( cursor.moveToNext() )
            {
                ElogVegetableDTO dto = GetRecord( cursor );
                returnList.AddItem( dto );
            }
        }

        cursor.close();
        return returnList;
    }

}
