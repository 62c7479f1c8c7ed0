/*
 * Persists exercise sessions in the ExerciseEntry table and rebuilds them as ExerciseEntryDTO
 * objects. CreateRecord binds seventeen columns by position, covering integer codes, kilocalorie
 * and metre doubles, an optional HealthConnectMetaDataId and the three observation time columns.
 * UpdateRecord replaces a row by deleting its EntryId and inserting again. The queries look up one
 * entry by EntryId or by HealthConnectMetaDataId plus source, list entries in a time window, fetch
 * the newest entry, or fetch up to three newest entries of a type. All of them map rows through
 * the private cursor-based GetRecord.
 */
package com.selritra.mobile.diabetes.sync.daos;

import android.database.Cursor;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.android.core.database.SQLDataAccessObject;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.sync.dtos.DateTimeInfoDTO;
import com.selritra.mobile.diabetes.sync.dtos.ExerciseEntryDTO;

import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteStatement;

public class ExerciseEntryDAO extends SQLDataAccessObject
{
    private static final long serialVersionUID = 1;

    @Override
    public String GetClassName() {
        return getClass().getSimpleName();
    }

    /**
     * Converts the cursor's current row into a DTO by column name, so it works for any SELECT * on
     * this table. CaloriesBurnedInKiloCalories and DistanceInMeters are read as doubles, and
     * HealthConnectMetaDataId may come back null.
     */
    private ExerciseEntryDTO GetRecord( Cursor cursor )
    {
            ExerciseEntryDTO dto = new ExerciseEntryDTO();
            int index;
            index = cursor.getColumnIndex( "ActivityTypeId" );
            dto.ActivityTypeId = cursor.getInt( index );

            index = cursor.getColumnIndex( "CreatedBy" );
            dto.CreatedBy = cursor.getString( index );

            index = cursor.getColumnIndex( "EntrySourceId" );
            dto.EntrySourceId = cursor.getInt( index );

            index = cursor.getColumnIndex( "PatientId" );
            dto.PatientId = cursor.getLong( index );

            index = cursor.getColumnIndex( "ObservationStatus" );
            dto.ObservationStatus = cursor.getInt( index );

            index = cursor.getColumnIndex( "ExerciseDuration" );
            dto.ExerciseDuration = cursor.getInt( index );

            index = cursor.getColumnIndex( "ExerciseType" );
            dto.ExerciseType = cursor.getInt( index );

            index = cursor.getColumnIndex( "TimeSinceExercise" );
            dto.TimeSinceExercise = cursor.getInt( index );

            index = cursor.getColumnIndex( "ExerciseIntensity" );
            dto.ExerciseIntensity = cursor.getInt( index );

            index = cursor.getColumnIndex( "EntryDateTime" );
            dto.EntryDateTime = cursor.getLong( index );

            index = cursor.getColumnIndex( "CaloriesBurnedInKiloCalories" );
            dto.CaloriesBurnedInKiloCalories = cursor.getDouble( index );

            index = cursor.getColumnIndex( "DistanceInMeters" );
            dto.DistanceInMeters = cursor.getDouble( index );

            index = cursor.getColumnIndex( "HealthConnectMetaDataId" );
            dto.HealthConnectMetaDataId = cursor.getString( index );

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
    public ExerciseEntryDAO( SQLiteDatabase dbHandler )
    {
        super( dbHandler );
    }

    public int CreateRecord( ExerciseEntryDTO record )
    {
        // "D" entries are refused with -1 before any statement is compiled, so UpdateRecord on
        // such an entry leaves it deleted.
        if ( record.CRUDOperation.equals( "D" ) )
            return -1;

        // Seventeen placeholders, filled by index in the same order as the column list: the time
        // zone fields take 14 to 16 and EntryId takes 17.
        SQLiteStatement stmt = mDatabase.compileStatement( "INSERT INTO ExerciseEntry (ActivityTypeId, CreatedBy, EntrySourceId, PatientId, ObservationStatus, ExerciseDuration, ExerciseType, TimeSinceExercise, ExerciseIntensity, EntryDateTime, CaloriesBurnedInKiloCalories, DistanceInMeters, HealthConnectMetaDataId, OlsonId, TimeZoneOffsetInMins, UnixTimeStampInMillis, EntryId) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?);" );
        stmt.bindLong(1, record.ActivityTypeId);
        if ( record.CreatedBy != null )
                stmt.bindString( 2, record.CreatedBy) ;
            else
        stmt.bindNull( 2 );
        stmt.bindLong(3, record.EntrySourceId);
        stmt.bindLong(4, record.PatientId);
        stmt.bindLong(5, record.ObservationStatus);
        stmt.bindLong(6, record.ExerciseDuration);
        stmt.bindLong(7, record.ExerciseType);
        stmt.bindLong(8, record.TimeSinceExercise);
        stmt.bindLong(9, record.ExerciseIntensity);
        stmt.bindLong(10, record.EntryDateTime);
        // Doubles use bindDouble so fractional calories and distances keep their precision, for
        // example 123.5 kcal or 2400.75 m.
        stmt.bindDouble(11, record.CaloriesBurnedInKiloCalories);
        stmt.bindDouble(12, record.DistanceInMeters);
            // Entries not tied to Health Connect carry no metadata id and are stored with NULL
            // here.
            if ( record.HealthConnectMetaDataId != null )
                stmt.bindString( 13, record.HealthConnectMetaDataId) ;
            else
                stmt.bindNull( 13 );
            // ObservationDateTime must be non-null, since its OlsonId, offset and timestamp are
            // all read here.
            if ( record.ObservationDateTime.OlsonId != null )
                stmt.bindString( 14, record.ObservationDateTime.OlsonId) ;
            else
        stmt.bindNull( 14 );
        stmt.bindLong(15, record.ObservationDateTime.TimeZoneOffsetInMins);

        stmt.bindLong(16, record.ObservationDateTime.UnixTimeStampInMillis);
            if ( record.EntryId != null )
                stmt.bindString( 17, record.EntryId) ;
            else
                stmt.bindNull( 17 );

        // The returned row id is narrowed to int. Unlike the water store, the statement is closed
        // only on this success path.
        int success = (int)stmt.executeInsert();
        stmt.clearBindings();
        stmt.close();
        return success;
    }

    public int UpdateRecord( ExerciseEntryDTO record )
    {
                   //update with just create since we are removing that record and inserting a new one
                                                               DeleteExerciseEntryByIdAndPublish( record.EntryId, false ) ;
                                                                          return CreateRecord( record);
    }

    public boolean DeleteAll()
    {
         // Clears every exercise row and reports whether any existed.
         return mDatabase.delete( "ExerciseEntry", null, null )
                > 0;
    }
    public boolean DeleteExerciseEntryById( String entryId  )
    {
        return DeleteExerciseEntryByIdAndPublish(entryId, true ) ;
    }
    public boolean DeleteExerciseEntryByIdAndPublish( String entryId, boolean publish )
    {
        // True only when a row with this EntryId was actually removed.
        return mDatabase.delete( "ExerciseEntry", "EntryId =?", new String[] {  String.valueOf(entryId )} )
                                               > 0;
    }
    public ExerciseEntryDTO GetRecord( String entryId  )
    {
        ExerciseEntryDTO record = null;
        // Returns the first row matching EntryId, or null.
        Cursor cursor = mDatabase.rawQuery( "SELECT * FROM ExerciseEntry WHERE EntryId =?", new String[] {  String.valueOf(entryId )} );
        if ( cursor.moveToFirst() )
            record = GetRecord( cursor );

        cursor.close();
        return record;
    }

    public ExerciseEntryDTO GetExerciseEntryByHealthConnectMetaDataIdForSourceTypeQueryDTO(  String metaDataId, int entrySourceId )
    {
        ExerciseEntryDTO returnDTO = null;
                // Matches on both the metadata id and the source, so the same metadata id under
                // another EntrySourceId is not returned. At most one row is read.
                Cursor cursor = mDatabase.rawQuery( "SELECT * FROM ExerciseEntry WHERE HealthConnectMetaDataId = ? AND EntrySourceId = ?LIMIT 1", new String[] { String.valueOf( metaDataId ), String.valueOf( entrySourceId ) } );
                        if ( cursor.getCount() > 0 && cursor.moveToFirst() )
                            returnDTO = GetRecord( cursor );

                cursor.close();
        return returnDTO;
    }
    public IWDObjectList GetExerciseEntryListBetweenDateTimesQueryDTO(  IDateTime startTime,  IDateTime endTime  )
    {
        IWDObjectList returnList = null;
        // Both bounds are inclusive and compared in epoch milliseconds. A window whose start is
        // after its end returns null.
        Cursor cursor = mDatabase.rawQuery( "SELECT * FROM ExerciseEntry WHERE UnixTimeStampInMillis BETWEEN ? AND ?", new String[] {  String.valueOf(startTime.GetTimeInMilliseconds()), String.valueOf(endTime.GetTimeInMilliseconds())} );
                if ( cursor.getCount() > 0 )
                {
                    returnList = new WDObjectList();
                        while ( cursor.moveToNext() )
                        {
                            ExerciseEntryDTO dto = GetRecord( cursor );
                            returnList.AddItem( dto );
                        }
                }

        cursor.close();
        return returnList;
    }
    public ExerciseEntryDTO GetLatestExerciseEntryQueryDTO( )
    {
        ExerciseEntryDTO returnDTO = null;
                // Sorting by timestamp descending and keeping one row gives the most recent entry.
                // An empty table gives null.
                Cursor cursor = mDatabase.rawQuery( "SELECT * FROM ExerciseEntry  ORDER BY UnixTimeStampInMillis DESC LIMIT 1", null );
                        if ( cursor.getCount() > 0 && cursor.moveToFirst() )
                            returnDTO = GetRecord( cursor );

                cursor.close();
        return returnDTO;
    }

    public IWDObjectList GetLatestThreeExerciseEntryListWithExerciseTypeQueryDTO(  int exerciseType,  int observationStatus, IDateTime startTime,  IDateTime endTime  )
    {
        IWDObjectList returnList = null;
        // Keeps entries of the given type in the window whose status differs from
        // observationStatus. The newest three come first. Example: matches stamped 10, 40, 30 and
        // 20 return 40, 30 and 20 in that order.
        Cursor cursor = mDatabase.rawQuery( "SELECT * FROM ExerciseEntry WHERE ExerciseType = ? AND observationStatus != ? AND UnixTimeStampInMillis BETWEEN ? AND ?  ORDER BY UnixTimeStampInMillis DESC LIMIT 3", new String[] {  String.valueOf(exerciseType), String.valueOf(observationStatus), String.valueOf(startTime.GetTimeInMilliseconds()), String.valueOf(endTime.GetTimeInMilliseconds())} );
                // Fewer than three matches give a shorter list, and none at all gives null.
                if ( cursor.getCount() > 0 )
                {
                    returnList = new WDObjectList();
                        while ( cursor.moveToNext() )
                        {
                            ExerciseEntryDTO dto = GetRecord( cursor );
                            returnList.AddItem( dto );
                        }
                }

        cursor.close();
        return returnList;
    }
    public IWDObjectList GetAllRecords()
    {
        IWDObjectList returnList = null;
        // Every row in cursor order, or null when the table holds nothing.
        Cursor cursor = mDatabase.rawQuery( "SELECT * FROM ExerciseEntry", null );
        if ( cursor.getCount() > 0 )
        {
            returnList = new WDObjectList();
            while ( cursor.moveToNext() )
            {
                ExerciseEntryDTO dto = GetRecord( cursor );
                returnList.AddItem( dto );
            }
        }

        cursor.close();
        return returnList;
    }

}
