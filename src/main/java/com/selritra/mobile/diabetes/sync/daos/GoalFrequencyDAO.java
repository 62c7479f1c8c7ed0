/*
 * Maps rows of the GoalFrequency table in a SQLCipher database to GoalFrequencyDTO objects, keyed
 * by GoalGuid. Queries use SELECT * and pass rows through the private cursor mapper, and inserts
 * bind the seven integer fields and the GUID to a compiled statement. UpdateRecord is a delete by
 * GoalGuid followed by CreateRecord, leaving one row for that GUID when the insert succeeds.
 */
package com.selritra.mobile.diabetes.sync.daos;

import android.database.Cursor;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.android.core.database.SQLDataAccessObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.diabetes.sync.dtos.GoalFrequencyDTO;

import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteStatement;

public class GoalFrequencyDAO extends SQLDataAccessObject
{
	private static final long serialVersionUID = 1L;

	/**
	 * The cursor must be on a row holding all eight columns; the seven integer columns go into int
	 * fields and GoalGuid stays text.
	 */
	private GoalFrequencyDTO GetRecord(Cursor cursor)
	{
		GoalFrequencyDTO record = new GoalFrequencyDTO();
		record.DurationInWeeks = cursor.getInt(cursor.getColumnIndex("DurationInWeeks"));
		record.WeeklyFrequency = cursor.getInt(cursor.getColumnIndex("WeeklyFrequency"));
		record.DailyFrequency = cursor.getInt(cursor.getColumnIndex("DailyFrequency"));
		record.DailyFrequencyInMinutes = cursor.getInt(cursor.getColumnIndex("DailyFrequencyInMinutes"));
		record.DailyFrequencyInHours = cursor.getInt(cursor.getColumnIndex("DailyFrequencyInHours"));
		record.DurationInMonths = cursor.getInt(cursor.getColumnIndex("DurationInMonths"));
		record.FrequencyType = cursor.getInt(cursor.getColumnIndex("FrequencyType"));
		record.GoalGuid = cursor.getString(cursor.getColumnIndex("GoalGuid"));
		return record;
	}

	public GoalFrequencyDTO GetRecord(String goalGuid)
	{
		GoalFrequencyDTO returnRecord = null;
		// The first row matching the GUID is returned, or null if none; a null GUID is searched as
		// the text "null".
		Cursor cursor = mDatabase.rawQuery("SELECT * FROM GoalFrequency WHERE GoalGuid =?", new String[] { String.valueOf(goalGuid) });
		if (cursor.moveToFirst())
			returnRecord = GetRecord(cursor);
		cursor.close();
		return returnRecord;
	}

	public GoalFrequencyDAO(SQLiteDatabase database)
	{
		super(database);
	}

	public int CreateRecord(GoalFrequencyDTO objectDTO)
	{
		// A DTO marked "D" inserts nothing and returns -1.
		if (objectDTO.CRUDOperation.equals("D"))
			return (-1);

		SQLiteStatement statement = mDatabase.compileStatement("INSERT INTO GoalFrequency (DurationInWeeks, WeeklyFrequency, DailyFrequency, DailyFrequencyInMinutes, DailyFrequencyInHours, DurationInMonths, FrequencyType, GoalGuid) VALUES (?, ?, ?, ?, ?, ?, ?, ?);");
		// Integer fields are bound as longs and never as NULL, so only GoalGuid can be stored as
		// NULL. Bind indexes follow the INSERT's column list.
		statement.bindLong(1, objectDTO.DurationInWeeks);
		statement.bindLong(2, objectDTO.WeeklyFrequency);
		statement.bindLong(3, objectDTO.DailyFrequency);
		statement.bindLong(4, objectDTO.DailyFrequencyInMinutes);
		statement.bindLong(5, objectDTO.DailyFrequencyInHours);
		statement.bindLong(6, objectDTO.DurationInMonths);
		statement.bindLong(7, objectDTO.FrequencyType);
		if (objectDTO.GoalGuid != null)
			statement.bindString(8, objectDTO.GoalGuid);
		else
			statement.bindNull(8);
		// Gives the new row ID, or -1 on failure, narrowed to int.
		long returnValue = statement.executeInsert();
		statement.clearBindings();
		statement.close();
		return ((int) returnValue);
	}

	public boolean DeleteAll()
	{
		boolean deleteResult = false;
		// Clears the table; true only if at least one row existed.
		deleteResult = mDatabase.delete("GoalFrequency", null, null) > 0;
		return deleteResult;
	}

	public boolean DeleteGoalFrequencyById(String goalGuid)
	{
		return (DeleteGoalFrequencyByIdAndPublish(goalGuid, true));
	}

	public boolean DeleteGoalFrequencyByIdAndPublish(String goalGuid, boolean publish)
	{
		// True when at least one row with that GUID was removed.
		return (mDatabase.delete("GoalFrequency", "GoalGuid =?", new String[] { String.valueOf(goalGuid) }) > 0);
	}

	public IWDObjectList GetAllRecords()
	{
		IWDObjectList returnList = null;
		Cursor cursor = mDatabase.rawQuery("SELECT * FROM GoalFrequency", null);
		// With no rows the result is null, not an empty list.
		if (cursor.getCount() > 0)
		{
			returnList = new WDObjectList();
			while (cursor.moveToNext())
			{
				returnList.AddItem(GetRecord(cursor));
			}
		}
		cursor.close();
		return (returnList);
	}

	@Override
	public String GetClassName()
	{
		return getClass().getSimpleName();
	}

	public int UpdateRecord(GoalFrequencyDTO objectDTO)
	{
		// The delete's result is ignored, so updating an unknown GUID simply inserts it.
		DeleteGoalFrequencyByIdAndPublish(objectDTO.GoalGuid, false);
		return (CreateRecord(objectDTO));
	}
}
