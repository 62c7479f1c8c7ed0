/*
 * Stores sleep entries in the Sleep table keyed by EntryId. On insert each entry's
 * ObservationDateTime is flattened into the UnixTimeStampInMillis, TimeZoneOffsetInMins and
 * OlsonId columns, and on read it is rebuilt from them. Every query passes its rows through the
 * private cursor mapper; single-row reads return null when nothing matches, and list reads return
 * null rather than an empty list. An update deletes the rows with the record's EntryId and inserts
 * the record again. Further queries pick the newest entry by observation time, look an entry up by
 * Health Connect metadata ID and source, or list entries within a time range.
 */
package com.selritra.mobile.diabetes.sync.daos;

import android.database.Cursor;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.android.core.database.SQLDataAccessObject;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.sync.dtos.DateTimeInfoDTO;
import com.selritra.mobile.diabetes.sync.dtos.SleepDTO;

import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteStatement;

@SuppressWarnings("fallthrough")
public class SleepDAO  extends SQLDataAccessObject
{
	private static final long serialVersionUID = 1L;
	/**
	 * Builds a new DateTimeInfoDTO from the three flattened time columns; each other field maps to
	 * one column of the same name.
	 */
	private SleepDTO GetRecord(Cursor cursor)
	{
		SleepDTO mRecord = new SleepDTO();
		mRecord.CreatedBy = cursor.getString(cursor.getColumnIndex("CreatedBy"));
		mRecord.EntrySourceId = cursor.getInt(cursor.getColumnIndex("EntrySourceId"));
		mRecord.PatientId = cursor.getLong(cursor.getColumnIndex("PatientId"));
		mRecord.ObservationStatus = cursor.getInt(cursor.getColumnIndex("ObservationStatus"));
		mRecord.StartDateTimeInMillis = cursor.getLong(cursor.getColumnIndex("StartDateTimeInMillis"));
		mRecord.EndDateTimeInMillis = cursor.getLong(cursor.getColumnIndex("EndDateTimeInMillis"));
		mRecord.SleepRating = cursor.getInt(cursor.getColumnIndex("SleepRating"));
		mRecord.Notes = cursor.getString(cursor.getColumnIndex("Notes"));
		mRecord.PAPUsage = cursor.getInt(cursor.getColumnIndex("PAPUsage"));
		mRecord.AverageEventEachHour = cursor.getDouble(cursor.getColumnIndex("AverageEventEachHour"));
		mRecord.HealthConnectMetaDataId = cursor.getString(cursor.getColumnIndex("HealthConnectMetaDataId"));
		DateTimeInfoDTO ObservationDateTime = new DateTimeInfoDTO();
		ObservationDateTime.UnixTimeStampInMillis = cursor.getLong(cursor.getColumnIndex("UnixTimeStampInMillis"));
		ObservationDateTime.TimeZoneOffsetInMins = cursor.getInt(cursor.getColumnIndex("TimeZoneOffsetInMins"));
		ObservationDateTime.OlsonId = cursor.getString(cursor.getColumnIndex("OlsonId"));
		mRecord.ObservationDateTime = ObservationDateTime;
		mRecord.EntryId = cursor.getString(cursor.getColumnIndex("EntryId"));
		return mRecord;
	}

	/**
	 * Returns the first row with this EntryId, or null; a null id becomes the text "null" through
	 * String.valueOf.
	 */
	public SleepDTO GetRecord(String pEntryId)
	{
		SleepDTO mRecord = null;
		String mQueryCriteria = "SELECT * FROM Sleep WHERE EntryId =?";
		String[] PartitionKeys = new String[]{String.valueOf(pEntryId)};
		Cursor cursor = mDatabase.rawQuery(mQueryCriteria, PartitionKeys);
		if(cursor.moveToFirst())
		{
			mRecord = GetRecord(cursor);
		}
		cursor.close();
		return mRecord;
	}
	public SleepDAO(SQLiteDatabase pSQLiteDatabase) 
	{
		super(pSQLiteDatabase);
	}

	public int CreateRecord(SleepDTO mRecord)
	{
		// A record marked "D" is not written and yields -1.
		if(mRecord.CRUDOperation.equals("D"))
		{
			return -1;
		}
		// Bind positions follow this column list: positions 12 to 14 hold the flattened
		// ObservationDateTime as OlsonId, TimeZoneOffsetInMins and UnixTimeStampInMillis, and the
		// mapper reads them back by name.
		String pQueryCriteria = "INSERT INTO Sleep (CreatedBy, EntrySourceId, PatientId, ObservationStatus, StartDateTimeInMillis, EndDateTimeInMillis, SleepRating, Notes, PAPUsage, AverageEventEachHour, HealthConnectMetaDataId, OlsonId, TimeZoneOffsetInMins, UnixTimeStampInMillis, EntryId) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?);";
		SQLiteDatabase mSQLiteDatabase = this.mDatabase;
		SQLiteStatement mSQLiteStatement = mSQLiteDatabase.compileStatement(pQueryCriteria);
		if(mRecord.CreatedBy != null){mSQLiteStatement.bindString(1, mRecord.CreatedBy);}else{mSQLiteStatement.bindNull(1);}
		mSQLiteStatement.bindLong(2, mRecord.EntrySourceId);
		mSQLiteStatement.bindLong(3, mRecord.PatientId);
		mSQLiteStatement.bindLong(4, mRecord.ObservationStatus);
		mSQLiteStatement.bindLong(5, mRecord.StartDateTimeInMillis);
		mSQLiteStatement.bindLong(6, mRecord.EndDateTimeInMillis);
		mSQLiteStatement.bindLong(7, mRecord.SleepRating);
		if(mRecord.Notes != null){mSQLiteStatement.bindString(8, mRecord.Notes);}else{mSQLiteStatement.bindNull(8);}
		mSQLiteStatement.bindLong(9, mRecord.PAPUsage);
		// AverageEventEachHour is the only real-valued field, so it uses bindDouble.
		mSQLiteStatement.bindDouble(10, mRecord.AverageEventEachHour);
		if(mRecord.HealthConnectMetaDataId != null){mSQLiteStatement.bindString(11, mRecord.HealthConnectMetaDataId);}else{mSQLiteStatement.bindNull(11);}
		// ObservationDateTime is dereferenced here, so a record must carry one before it can be
		// inserted.
		if(mRecord.ObservationDateTime.OlsonId != null){mSQLiteStatement.bindString(12, mRecord.ObservationDateTime.OlsonId);}else{mSQLiteStatement.bindNull(12);}
		mSQLiteStatement.bindLong(13, mRecord.ObservationDateTime.TimeZoneOffsetInMins);
		mSQLiteStatement.bindLong(14, mRecord.ObservationDateTime.UnixTimeStampInMillis);
		if(mRecord.EntryId != null){mSQLiteStatement.bindString(15, mRecord.EntryId);}else{mSQLiteStatement.bindNull(15);}
		int mId = (int) mSQLiteStatement.executeInsert();
		mSQLiteStatement.clearBindings();
		mSQLiteStatement.close();
		return mId;
	}
	public boolean DeleteAll()
	{
		// Returns true only when at least one row was removed; an empty table gives false.
		int mNoOfRows = mDatabase.delete("Sleep", null, null);
		return (mNoOfRows > 0);
	}
	public boolean DeleteSleepById(String EntryId)
	{
		return DeleteSleepByIdAndPublish(EntryId, true);
	}

	public boolean DeleteSleepByIdAndPublish(String EntryId, boolean pPublish)
	{
		// Returns true if any row with this EntryId was removed.
		int mNoOfRows = mDatabase.delete("Sleep", "EntryId =?", new String[]{String.valueOf(EntryId)});
		return (mNoOfRows > 0);
	}
	public IWDObjectList GetAllRecords()
	{
		IWDObjectList mList = null;
		SQLiteDatabase mDatabase = this.mDatabase;
		Cursor cursor = mDatabase.rawQuery("SELECT * FROM Sleep", null);
		if(cursor.getCount() > 0)
		{
			mList = new WDObjectList();
			while(cursor.moveToNext())
			{
				mList.AddItem(GetRecord(cursor));
			}
		}
		cursor.close();
		return mList;
	}
	@Override
	public String GetClassName() 
	{
		return getClass().getSimpleName();
	}
	public SleepDTO GetLatestSleepEntryByObservationStatusQueryDTO() 
	{
		SleepDTO mRecord1 = null;
		StringBuilder mQueryCriteria = new StringBuilder();
		mQueryCriteria.append("SELECT * FROM Sleep ");
		// Skips rows whose ObservationStatus is 3 and takes the one with the largest
		// UnixTimeStampInMillis, or returns null when no row qualifies.
		mQueryCriteria.append(" WHERE ObservationStatus != 3 ORDER BY UnixTimeStampInMillis DESC LIMIT 1");
		Cursor cursor = mDatabase.rawQuery(mQueryCriteria.toString(), null);
		if(cursor.getCount() > 0 && cursor.moveToFirst())
		{
			mRecord1 = GetRecord(cursor);
		}
		cursor.close();
		return mRecord1;
	}
	public SleepDTO GetLatestSleepEntryQueryDTO() 
	{
		SleepDTO mRecord1 = null;
		StringBuilder mQueryCriteria = new StringBuilder();
		mQueryCriteria.append("SELECT * FROM Sleep ");
		// Takes the newest entry by observation time whatever its status, or returns null on an
		// empty table.
		mQueryCriteria.append(" ORDER BY UnixTimeStampInMillis DESC LIMIT 1");
		Cursor cursor = mDatabase.rawQuery(mQueryCriteria.toString(), null);
		if(cursor.getCount() > 0 && cursor.moveToFirst())
		{
			mRecord1 = GetRecord(cursor);
		}
		cursor.close();
		return mRecord1;
	}
	public SleepDTO GetSleepEntryByHealthConnectMetaDataIdForSourceTypeQueryDTO(String pHealthConnectMetaDataId2, int pEntrySourceId3) 
	{
		SleepDTO mRecord1 = null;
		StringBuilder mQueryCriteria = new StringBuilder();
		mQueryCriteria.append("SELECT * FROM Sleep WHERE HealthConnectMetaDataId = ? AND EntrySourceId = ?");
		mQueryCriteria.append("LIMIT 1");
		// Both arguments are bound as text, the int source ID through String.valueOf, so a source
		// ID of 2 is bound as "2".
		Cursor cursor = mDatabase.rawQuery(mQueryCriteria.toString(), new String[]{String.valueOf(pHealthConnectMetaDataId2), String.valueOf(pEntrySourceId3)});
		if(cursor.getCount() > 0 && cursor.moveToFirst())
		{
			mRecord1 = GetRecord(cursor);
		}
		cursor.close();
		return mRecord1;
	}
	public IWDObjectList GetSleepListBetweenDateTimesQueryDTO(IDateTime pStartDateTime, IDateTime pEndDateTime) 
	{
		IWDObjectList mList = null;
		StringBuilder mQueryCriteria = new StringBuilder();
		mQueryCriteria.append("SELECT * FROM Sleep WHERE ");
		mQueryCriteria.append("UnixTimeStampInMillis");
		// BETWEEN includes both ends, so an entry stamped exactly at either bound is returned, and
		// a start later than the end matches nothing; both IDateTime arguments must be non-null.
		mQueryCriteria.append(" BETWEEN ? AND ?");
		Cursor mCursor = mDatabase.rawQuery(mQueryCriteria.toString(), new String[]{String.valueOf(pStartDateTime.GetTimeInMilliseconds()), String.valueOf(pEndDateTime.GetTimeInMilliseconds())});
		if(mCursor.getCount() > 0)
		{
			mList = new WDObjectList();
			while(mCursor.moveToNext())
			{
				mList.AddItem(GetRecord(mCursor));
			}
		}
		mCursor.close();
		return mList;
	}

	public int UpdateRecord(SleepDTO mRecord1) 
	{
		// Deleting every row with this EntryId before inserting collapses earlier duplicates of
		// the id into one row. A record marked "D" is removed here but not inserted again, because
		// CreateRecord returns -1 for it.
		DeleteSleepByIdAndPublish(mRecord1.EntryId, false);
		return CreateRecord(mRecord1);
	}
}
