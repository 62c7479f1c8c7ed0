/*
 * Stores step-count observations in the Step table of a SQLCipher database and converts rows to
 * and from StepDTO objects. Every read goes through rawQuery and then the private cursor mapper,
 * which also rebuilds the nested observation time from three flat columns. Inserts use a compiled
 * statement with fourteen positional parameters. UpdateRecord replaces a row by deleting on
 * EntryId and inserting again, so EntryId is the key that ties an update to an existing row. When
 * nothing matches, single-row queries return null, and list queries also return null instead of an
 * empty list.
 */
package com.selritra.mobile.diabetes.sync.daos;

import android.database.Cursor;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.android.core.database.SQLDataAccessObject;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.sync.dtos.DateTimeInfoDTO;
import com.selritra.mobile.diabetes.sync.dtos.StepDTO;

import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteStatement;

public class StepDAO extends SQLDataAccessObject
{
	private static final long serialVersionUID = 1L;

	/**
	 * Maps the row under the cursor's current position, so the caller must have moved the cursor
	 * onto a row first. Columns are looked up by name, which is why every query in this class
	 * selects all columns with SELECT *.
	 */
	private StepDTO GetRecord(Cursor lCursor)
	{
		StepDTO lStepDTO = new StepDTO();
		lStepDTO.CreatedBy = lCursor.getString(lCursor.getColumnIndex("CreatedBy"));
		lStepDTO.EntrySourceId = lCursor.getInt(lCursor.getColumnIndex("EntrySourceId"));
		lStepDTO.PatientId = lCursor.getLong(lCursor.getColumnIndex("PatientId"));
		lStepDTO.ObservationStatus = lCursor.getInt(lCursor.getColumnIndex("ObservationStatus"));
		lStepDTO.NumberOfSteps = lCursor.getInt(lCursor.getColumnIndex("NumberOfSteps"));
		lStepDTO.CaloriesBurnedInKiloCalories = lCursor.getDouble(lCursor.getColumnIndex("CaloriesBurnedInKiloCalories"));
		lStepDTO.DistanceInMeters = lCursor.getDouble(lCursor.getColumnIndex("DistanceInMeters"));
		lStepDTO.StartDateTimeInMillis = lCursor.getLong(lCursor.getColumnIndex("StartDateTimeInMillis"));
		lStepDTO.EndDateTimeInMillis = lCursor.getLong(lCursor.getColumnIndex("EndDateTimeInMillis"));
		lStepDTO.HealthConnectMetaDataId = lCursor.getString(lCursor.getColumnIndex("HealthConnectMetaDataId"));

		// Composite Elements
		DateTimeInfoDTO lDateTimeInfoDTO = new DateTimeInfoDTO();
		// These three columns are the ones CreateRecord binds at positions 11 to 13.
		// UnixTimeStampInMillis is also the column that all the time-based queries below filter
		// and sort on.
		lDateTimeInfoDTO.UnixTimeStampInMillis = lCursor.getLong(lCursor.getColumnIndex("UnixTimeStampInMillis"));
		lDateTimeInfoDTO.TimeZoneOffsetInMins = lCursor.getInt(lCursor.getColumnIndex("TimeZoneOffsetInMins"));
		lDateTimeInfoDTO.OlsonId = lCursor.getString(lCursor.getColumnIndex("OlsonId"));
		lStepDTO.ObservationDateTime = lDateTimeInfoDTO;

		lStepDTO.EntryId = lCursor.getString(lCursor.getColumnIndex("EntryId"));
		return lStepDTO;
	}

	/**
	 * Returns the record based on EntryId
	 * @param aEntryId Entry id
	 * @return DTO
	 */
	public StepDTO GetRecord(String aEntryId)
	{		
		StepDTO lStepDTO = null;
		// String.valueOf turns a null id into the text "null", so a null argument matches only
		// rows holding that text and never rows whose EntryId is SQL NULL.
		Cursor lCursor = mDatabase.rawQuery("SELECT * FROM Step WHERE EntryId =?", new String[] {String.valueOf(aEntryId)});
		// If several rows share the EntryId, only the first one returned is mapped. With no match
		// the method returns null.
		if(lCursor.moveToFirst() == true)
		{
			lStepDTO = GetRecord(lCursor);
		}
		lCursor.close();
		return lStepDTO;
	}

	public StepDAO(SQLiteDatabase aDatabase)
	{
		super(aDatabase);
	}

	/**
	 * Returns -1 without writing anything when CRUDOperation is "D". Otherwise it returns the new
	 * row id. CRUDOperation must be non-null because equals is called on it.
	 */
	public int CreateRecord(StepDTO aStepDTO)
	{
		if(aStepDTO.CRUDOperation.equals("D"))
		{
			return -1;
		}	

		// The order of the columns fixes the bind positions used below. Positions 11 to 13 hold
		// the ObservationDateTime parts, in the reverse of the order in which the cursor mapper
		// reads them.
		String INSERT_QUERY = "INSERT INTO Step (CreatedBy, EntrySourceId, PatientId, ObservationStatus, NumberOfSteps, CaloriesBurnedInKiloCalories, DistanceInMeters, StartDateTimeInMillis, EndDateTimeInMillis, HealthConnectMetaDataId, OlsonId, TimeZoneOffsetInMins, UnixTimeStampInMillis, EntryId) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?);";

		SQLiteStatement lStatement = mDatabase.compileStatement(INSERT_QUERY);
		
		// Each text field that may be absent is bound explicitly as NULL, so a missing value is
		// stored as SQL NULL.
		if(aStepDTO.CreatedBy != null)
		{
			lStatement.bindString(1, aStepDTO.CreatedBy);
		}
		else
		{
			lStatement.bindNull(1);
		}

		lStatement.bindLong(2, aStepDTO.EntrySourceId);

		lStatement.bindLong(3, aStepDTO.PatientId);

		lStatement.bindLong(4, aStepDTO.ObservationStatus);

		lStatement.bindLong(5, aStepDTO.NumberOfSteps);

		lStatement.bindDouble(6, aStepDTO.CaloriesBurnedInKiloCalories);

		lStatement.bindDouble(7, aStepDTO.DistanceInMeters);

		lStatement.bindLong(8, aStepDTO.StartDateTimeInMillis);

		lStatement.bindLong(9, aStepDTO.EndDateTimeInMillis);

		if(aStepDTO.HealthConnectMetaDataId != null)
		{
			lStatement.bindString(10, aStepDTO.HealthConnectMetaDataId);
		}
		else
		{
			lStatement.bindNull(10);
		}
		// ObservationDateTime itself must be non-null, because its fields are read here without a
		// check.
		if(aStepDTO.ObservationDateTime.OlsonId != null)
		{
			lStatement.bindString(11, aStepDTO.ObservationDateTime.OlsonId);
		}
		else
		{
			lStatement.bindNull(11);
		}

		lStatement.bindLong(12, aStepDTO.ObservationDateTime.TimeZoneOffsetInMins);

		lStatement.bindLong(13, aStepDTO.ObservationDateTime.UnixTimeStampInMillis);

		if(aStepDTO.EntryId != null)
		{
			lStatement.bindString(14, aStepDTO.EntryId);
		}
		else
		{
			lStatement.bindNull(14);
		}
		// executeInsert returns the row id as a long, and it is narrowed to int for the caller.
		int lInsertID = (int)lStatement.executeInsert();
		// Clearing the bindings and then closing the statement releases it. A new statement is
		// compiled on each call.
		lStatement.clearBindings();
		lStatement.close();
		return lInsertID;
	}

	public boolean DeleteAll()
	{	
		// A null where clause removes every row. The result is false when the table was already
		// empty, because no rows were deleted.
		return mDatabase.delete("Step", null, null) > 0;
	}

	/**
	 * Deletes a record based on EntryId.
	 * @param aEntryId Entry id
	 * @return True if record is deleted
	 */
	public boolean DeleteStepById(String aEntryId)
	{
		// Delegates to the two-argument form with the publish flag set to true.
		return DeleteStepByIdAndPublish(aEntryId, true);
	}

	/**
	 * Deletes a record based on EntryId
	 * @param aEntryId Entry Id
	 * @param aPublish Not used; no change notification is published
	 * @return True if record is deleted
	 */
	public boolean DeleteStepByIdAndPublish(String aEntryId, boolean aPublish)
	{			
		// Removes every row with this EntryId, so duplicates all go. The result is true when at
		// least one row was deleted.
		return mDatabase.delete("Step", "EntryId =?", new String[] {String.valueOf(aEntryId)}) > 0;
	}

	public IWDObjectList GetAllRecords()
	{
		// Stays null when the table is empty, so callers must check for null rather than for an
		// empty list.
		IWDObjectList lObjectList = null;

		Cursor lCursor = mDatabase.rawQuery("SELECT * FROM Step", null);
		if(lCursor.getCount() > 0)
		{
			lObjectList = new WDObjectList();
			// A fresh cursor starts before the first row, so moveToNext visits each row once. The
			// order of the rows is not defined because the query has no ORDER BY.
			while(lCursor.moveToNext())
			{
				StepDTO lStepDTO = GetRecord(lCursor);
				lObjectList.AddItem(lStepDTO);
			}
		}
		lCursor.close();

		return lObjectList;
	}

	@Override
	public String GetClassName()
	{
		return this.getClass().getSimpleName();
	}	

	/**
	 * Composite Query
	 * No Parameters Dependency
	 */
	public StepDTO GetLatestStepsEntryQueryDTO()
	{
		StepDTO lStepDTO = null;

		// Picks the row with the largest UnixTimeStampInMillis. With several rows on the same
		// timestamp, any one of them may come back.
		Cursor lCursor = mDatabase.rawQuery("SELECT * FROM Step ORDER BY UnixTimeStampInMillis DESC LIMIT 1", null);
		if(lCursor.getCount() > 0 && lCursor.moveToFirst() == true)
		{
			lStepDTO = GetRecord(lCursor);
		}
		lCursor.close();
		return lStepDTO;
	}

	/**
	 * Composite Query
	 * Parameters Dependency [ObservationDateTime]
	 */
	public StepDTO GetPreviousStepEntryWithObservationDateTimeQueryDTO(IDateTime aObservationDateTime)
	{
		StepDTO lStepDTO = null;

		// The comparison is strict. For example, given 1000 with rows at 900 and 1000, the row at
		// 900 is returned.
		Cursor lCursor = mDatabase.rawQuery("SELECT * FROM Step WHERE UnixTimeStampInMillis < ? ORDER BY UnixTimeStampInMillis DESC LIMIT 1", new String[] {String.valueOf(aObservationDateTime.GetTimeInMilliseconds())});
		if(lCursor.getCount() > 0 && lCursor.moveToFirst() == true)
		{
			lStepDTO = GetRecord(lCursor);
		}
		lCursor.close();
		return lStepDTO;
	}

	/**
	 * Composite Query
	 * No Parameters Dependency
	 */
	public StepDTO GetPreviousStepsEntryQueryDTO()
	{
		StepDTO lStepDTO = null;

		// OFFSET 1 skips the newest row and returns the second newest. With only one row in the
		// table the result is null.
		Cursor lCursor = mDatabase.rawQuery("SELECT * FROM Step ORDER BY UnixTimeStampInMillis DESC LIMIT 1 OFFSET 1", null);
		if(lCursor.getCount() > 0 && lCursor.moveToFirst() == true)
		{
			lStepDTO = GetRecord(lCursor);
		}
		lCursor.close();
		return lStepDTO;
	}

	/**
	 * Composite Query
	 * Parameters Dependency [HealthConnectMetaDataId EntrySourceId]
	 */
	public StepDTO GetStepsEntryByHealthConnectMetaDataIdForSourceTypeQueryDTO(String aHealthConnectMetaDataId, int aEntrySourceId)
	{
		StepDTO lStepDTO = null;

		// Both the metadata id and the source id must match, and at most one row is returned. A
		// null metadata id is sent as the text "null".
		Cursor lCursor = mDatabase.rawQuery("SELECT * FROM Step WHERE HealthConnectMetaDataId = ? AND EntrySourceId = ?LIMIT 1", new String[] {String.valueOf(aHealthConnectMetaDataId), String.valueOf(aEntrySourceId)});
		if(lCursor.getCount() > 0 && lCursor.moveToFirst() == true)
		{
			lStepDTO = GetRecord(lCursor);
		}
		lCursor.close();
		return lStepDTO;
	}

	/**
	 * Composite Query
	 * Parameters Dependency [StartDateTime EndDateTime EntrySourceId]
	 */
	public IWDObjectList GetStepsEntryListBetweenDateTimesForSourceTypeQueryDTO(IDateTime aStartDateTime, IDateTime aEndDateTime, int aEntrySourceId)
	{
		IWDObjectList lObjectList = null;

		// BETWEEN includes both ends, and the start must not be later than the end or nothing
		// matches. The rows come back in no defined order.
		Cursor lCursor = mDatabase.rawQuery("SELECT * FROM Step WHERE UnixTimeStampInMillis BETWEEN ? AND ? AND EntrySourceId = ?", new String[] {String.valueOf(aStartDateTime.GetTimeInMilliseconds()), String.valueOf(aEndDateTime.GetTimeInMilliseconds()), String.valueOf(aEntrySourceId)});
		if(lCursor.getCount() > 0)
		{
			lObjectList = new WDObjectList();
			while(lCursor.moveToNext())
			{
				StepDTO lStepDTO = GetRecord(lCursor);
				lObjectList.AddItem(lStepDTO);
			}
		}
		lCursor.close();
		return lObjectList;
	}

	/**
	 * Composite Query
	 * Parameters Dependency [ObservationDateTime ObservationDateTime]
	 */
	public IWDObjectList GetStepsEntryListBetweenDateTimesQueryDTO(IDateTime aObservationDateTime, IDateTime aObservationDateTime1)
	{
		IWDObjectList lObjectList = null;

		// Uses the same inclusive range but returns the newest rows first. For example, arguments
		// 1000 and 2000 give the rows at 2000 down to the rows at 1000. Swapping the arguments
		// gives no rows.
		Cursor lCursor = mDatabase.rawQuery("SELECT * FROM Step WHERE UnixTimeStampInMillis BETWEEN ? AND ? ORDER BY UnixTimeStampInMillis DESC", new String[] {String.valueOf(aObservationDateTime.GetTimeInMilliseconds()), String.valueOf(aObservationDateTime1.GetTimeInMilliseconds())});
		if(lCursor.getCount() > 0)
		{
			lObjectList = new WDObjectList();
			while(lCursor.moveToNext())
			{
				StepDTO lStepDTO = GetRecord(lCursor);
				lObjectList.AddItem(lStepDTO);
			}
		}
		lCursor.close();
		return lObjectList;
	}

	public int UpdateRecord(StepDTO aStepDTO)
	{
		// The delete and the insert are two separate steps. If CRUDOperation is "D", the existing
		// row is deleted, nothing is inserted and the method returns -1.
		DeleteStepByIdAndPublish(aStepDTO.EntryId, false);
		return CreateRecord(aStepDTO);
	}
}
// Class StepDAO -- END
