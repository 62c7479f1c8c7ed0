/*
 * Maps rows of the DefaultReminder table, a reminder time in minutes and a GoalGuid, to and from
 * DefaultReminderDTO objects. GoalGuid serves as the key: GetRecord(String) and the deletes match
 * on it. UpdateRecord deletes every row for that GoalGuid before inserting the DTO again, so after
 * an update whose insert succeeds exactly one row holds that GoalGuid.
 */
package com.selritra.mobile.diabetes.sync.daos;

import android.database.Cursor;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.android.core.database.SQLDataAccessObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.diabetes.sync.dtos.DefaultReminderDTO;

import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteStatement;

public class DefaultReminderDAO extends SQLDataAccessObject
{
	private static final long serialVersionUID = 1L;

	public DefaultReminderDAO(SQLiteDatabase database)
	{
		super(database);
	}

	@Override
	public String GetClassName()
	{
		return getClass().getSimpleName();
	}

	private DefaultReminderDTO GetRecord(Cursor cursor)
	{
		DefaultReminderDTO aDefaultReminderDTO = new DefaultReminderDTO();

		// reminderTimeInMinutes is read as an int and written back with bindLong, which widens it
		// without loss.
		aDefaultReminderDTO.reminderTimeInMinutes = cursor.getInt(cursor.getColumnIndex("reminderTimeInMinutes"));
		aDefaultReminderDTO.GoalGuid = cursor.getString(cursor.getColumnIndex("GoalGuid"));

		return aDefaultReminderDTO;
	}

	/**
	 * Returns null rather than an empty list when the table is empty.
	 */
	public IWDObjectList GetAllRecords()
	{
		IWDObjectList aWDObjectList = null;

		Cursor cursor = mDatabase.rawQuery("SELECT * FROM DefaultReminder", null);

		int count = cursor.getCount();

		if (count > 0)
		{
			aWDObjectList = new WDObjectList();

			while(cursor.moveToNext())
			{
				DefaultReminderDTO aDefaultReminderDTO = GetRecord(cursor);
				aWDObjectList.AddItem(aDefaultReminderDTO);
			}
		}

		cursor.close();

		return aWDObjectList;
	}

	public DefaultReminderDTO GetRecord(String id)
	{
		DefaultReminderDTO aDefaultReminderDTO = null;

		// A null id becomes the text "null" through String.valueOf. Only the first matching row is
		// returned, and the result is null when nothing matches.
		Cursor cursor = mDatabase.rawQuery("SELECT * FROM DefaultReminder WHERE GoalGuid =?", new String[]{ String.valueOf(id) });

		if (cursor.moveToFirst())
		{
			aDefaultReminderDTO = GetRecord(cursor);
		}

		cursor.close();

		return aDefaultReminderDTO;
	}

	public int CreateRecord(DefaultReminderDTO aDefaultReminderDTO)
	{
		int newID = -1;

		// A DTO marked "D" is skipped and gets -1. CRUDOperation must not be null, since equals is
		// called on it.
		if (aDefaultReminderDTO.CRUDOperation.equals("D"))
		{
			return newID;
		}

		SQLiteStatement sqLiteStatement = mDatabase.compileStatement("INSERT INTO DefaultReminder (reminderTimeInMinutes, GoalGuid) VALUES (?, ?);");

		sqLiteStatement.bindLong(1, aDefaultReminderDTO.reminderTimeInMinutes);
		if (aDefaultReminderDTO.GoalGuid != null)
			sqLiteStatement.bindString(2, aDefaultReminderDTO.GoalGuid);
		else
			sqLiteStatement.bindNull(2);

		// The new row id is narrowed to int, and it is -1 when the insert fails.
		newID = (int)sqLiteStatement.executeInsert();

		sqLiteStatement.clearBindings();
		sqLiteStatement.close();

		return newID;
	}

	public boolean DeleteDefaultReminderById(String id)
	{
		return DeleteDefaultReminderByIdAndPublish(id, true);
	}

	/**
	 * The publish flag is not used, so both delete methods behave the same. The result is true
	 * when at least one row with this GoalGuid was removed.
	 */
	public boolean DeleteDefaultReminderByIdAndPublish(String id, boolean isPublishRequestEnabled)
	{
		int result = mDatabase.delete("DefaultReminder", "GoalGuid =?", new String[]{ String.valueOf(id) });

		return result > 0;
	}


	/**
	 * For a DTO marked "D", this removes the goal's reminder and returns -1 without inserting.
	 */
	public int UpdateRecord(DefaultReminderDTO aDefaultReminderDTO)
	{
		DeleteDefaultReminderByIdAndPublish(aDefaultReminderDTO.GoalGuid, false);

		int newID = CreateRecord(aDefaultReminderDTO);

		return newID;
	}

	/**
	 * Returns false when there were no rows to delete.
	 */
	public boolean DeleteAll()
	{
		int result = mDatabase.delete("DefaultReminder", null, null);

		if (result > 0)
			return true;
		else
			return false;
	}
}
