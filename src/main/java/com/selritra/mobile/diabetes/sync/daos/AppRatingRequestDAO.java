/*
 * Keeps one app rating prompt record per feature in the AppRatingRequest SQL table, keyed by
 * FeatureID, and posts inserted and deleted records on the platform event bus. Reads run through
 * rawQuery and the private cursor mapper, which rebuilds the nested prompted date-time from three
 * flat columns. CreateRecord flattens that date-time back into the same three columns. An update
 * is a delete that does not publish followed by an insert that publishes when it succeeds. A sync
 * timestamp is kept outside the table, in the flag store reached through the DAO factory.
 */
package com.selritra.mobile.diabetes.sync.daos;

import android.database.Cursor;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.android.core.database.SQLDataAccessObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.sync.dtos.DateTimeInfoDTO;
import com.selritra.mobile.diabetes.sync.dtos.AppRatingRequestDTO;

import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteStatement;

public class AppRatingRequestDAO extends SQLDataAccessObject
{ 
	private static final long serialVersionUID = 1L;

	public AppRatingRequestDAO(SQLiteDatabase sqlDatabase)
	{
		super(sqlDatabase);
	}

	/**
	 * The cursor must already sit on a row; columns are looked up by name. UnixTimeStampInMillis,
	 * TimeZoneOffsetInMins and OlsonId are folded into a new DateTimeInfoDTO held in
	 * PromptedDateTime.
	 */
	private AppRatingRequestDTO GetRecord(Cursor cursor)
	{
		AppRatingRequestDTO dto = new AppRatingRequestDTO();

		dto.FeatureID = cursor.getString(cursor.getColumnIndex("FeatureID"));
		dto.PromptStatus = cursor.getInt(cursor.getColumnIndex("PromptStatus"));
		dto.FeatureUsedCount = cursor.getInt(cursor.getColumnIndex("FeatureUsedCount"));
		dto.PromptCount = cursor.getInt(cursor.getColumnIndex("PromptCount"));

		DateTimeInfoDTO PromptedDateTime = new DateTimeInfoDTO();
		PromptedDateTime.UnixTimeStampInMillis = cursor.getLong(cursor.getColumnIndex("UnixTimeStampInMillis"));
		PromptedDateTime.TimeZoneOffsetInMins = cursor.getInt(cursor.getColumnIndex("TimeZoneOffsetInMins"));
		PromptedDateTime.OlsonId = cursor.getString(cursor.getColumnIndex("OlsonId"));
		dto.PromptedDateTime = PromptedDateTime;

		return dto;
	}
	
	/**
	 * Returns the first matching row, or null when none matches. A null id goes through
	 * String.valueOf and is bound as the text "null".
	 */
	public AppRatingRequestDTO GetRecord(String id)
	{
		AppRatingRequestDTO dto = null;
		Cursor cursor = null;
	
		cursor = mDatabase.rawQuery("SELECT * FROM AppRatingRequest WHERE FeatureID =?",new String[]{String.valueOf(id)});
		
		if(cursor.moveToFirst())
		{
			dto = GetRecord(cursor);
		}

		cursor.close();
		return dto;
	}

	/**
	 * Returns null rather than an empty list when the table has no rows, so callers must check for
	 * null. The cursor starts before the first row, so the first moveToNext lands on row one and
	 * the loop visits every row.
	 */
	public IWDObjectList GetAllRecords()
	{
		IWDObjectList list = null;
		Cursor cursor = null;

		cursor = mDatabase.rawQuery("SELECT * FROM AppRatingRequest",null);

		if(cursor.getCount() > 0)
		{
			list = new WDObjectList();			
			while(cursor.moveToNext())
			{
				list.AddItem(GetRecord(cursor));
			}
		}

		cursor.close();
		return list;
	}

	/**
	 * A DTO whose CRUDOperation is "D" is not inserted, and the result is -1. Otherwise the result
	 * is the row id from executeInsert cast to int, which is -1 on failure. PromptedDateTime is
	 * read without a null check, so it must be set.
	 */
	public int CreateRecord(AppRatingRequestDTO dto)
	{	
		if(dto.CRUDOperation.equals("D")) return -1;
		int result = -1;
		SQLiteStatement sqlStatement = null;

		String sql = "INSERT INTO AppRatingRequest ";
		sql += "(FeatureID, PromptStatus, FeatureUsedCount, PromptCount, OlsonId, TimeZoneOffsetInMins, UnixTimeStampInMillis) ";
		sql += "VALUES (?, ?, ?, ?, ?, ?, ?);";

		sqlStatement = mDatabase.compileStatement(sql);

		if(dto.FeatureID != null)
			sqlStatement.bindString(1,dto.FeatureID);
		else
			sqlStatement.bindNull(1);


		// Parameter positions follow the column list above, so OlsonId is 5, the offset is 6 and
		// the timestamp is 7.
		sqlStatement.bindLong(2,dto.PromptStatus);

		sqlStatement.bindLong(3,dto.FeatureUsedCount);

		sqlStatement.bindLong(4,dto.PromptCount);

		if(dto.PromptedDateTime.OlsonId != null)
			sqlStatement.bindString(5,dto.PromptedDateTime.OlsonId);
		else
			sqlStatement.bindNull(5);


		sqlStatement.bindLong(6,dto.PromptedDateTime.TimeZoneOffsetInMins);

		sqlStatement.bindLong(7,dto.PromptedDateTime.UnixTimeStampInMillis);

		result = (int)sqlStatement.executeInsert();
		sqlStatement.clearBindings();
		sqlStatement.close();
		// The DTO is published only when the insert produced a positive row id.
		if(result > 0)
		{
            MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus().Publish(dto);
        }
		return result;
	}

	/**
	 * Any row with the same FeatureID is removed without an event, then the DTO is inserted and
	 * CreateRecord's result is returned. For a DTO marked "D", the old row is still deleted and -1
	 * comes back.
	 */
	public int UpdateRecord(AppRatingRequestDTO dto)
	{
		DeleteAppRatingRequestByIdAndPublish(dto.FeatureID,false);
		return CreateRecord(dto);
	}

	public boolean DeleteAppRatingRequestById(String id)
	{
		return DeleteAppRatingRequestByIdAndPublish(id,true);
	}

	public boolean DeleteAppRatingRequestByIdAndPublish(String id,boolean isPublish)
	{
		int result = -1;
        // The row is read before it is deleted, so the published event carries the removed
        // record's data. It is null if no row matched.
        AppRatingRequestDTO dto = GetRecord(id);
		result = mDatabase.delete("AppRatingRequest","FeatureID =?",new String[]{String.valueOf(id)});
        if(isPublish)
        {
            // With isPublish true, an event fires only when at least one row was deleted.
            if(result > 0)
                MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus().Publish(dto);
        }

		if (result > 0) return true;
		else return false;
	}

	/**
	 * Returns false on an empty table. Nothing is published here.
	 */
	public boolean DeleteAll()
	{
		int result = mDatabase.delete("AppRatingRequest",null,null);
		if (result > 0) return true;
		else return false;
	}

	/**
	 * Key under which the last sync time is stored in the flag lookup.
	 */
	private final String Flag_AppRatingRequestDTO_SyncDateTime = "Flag_AppRatingRequestDTO_SyncDateTime";

	public void WriteFlag_SyncDateTime(long flag)
	{
		mDaoFactory.getFlagManagerLookUpDAO().Read(null, false).PutLong(Flag_AppRatingRequestDTO_SyncDateTime, flag);
	}

	public long ReadFlag_SyncDateTime()
	{
		// Returns 0 when no value has been written under the key.
		return mDaoFactory.getFlagManagerLookUpDAO().Read(null, false).GetLong(Flag_AppRatingRequestDTO_SyncDateTime, 0L);
	}


	@Override
	public String GetClassName()
	{
		return this.getClass().getSimpleName();
	}
}
