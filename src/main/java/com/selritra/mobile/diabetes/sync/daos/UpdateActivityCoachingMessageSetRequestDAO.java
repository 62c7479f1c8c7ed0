/*
 * Stores UpdateActivityCoachingMessageSetRequestDTO entries in a one-column table, each row
 * holding a single MessageKey string. CreateRecord inserts one key. GetAllRecords reads every
 * stored key back as DTOs through GetRecord, and DeleteAll clears the table. There is no lookup or
 * removal of a single key, so the table is handled as a whole set.
 */
package com.selritra.mobile.diabetes.sync.daos;

import android.database.Cursor;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.android.core.database.SQLDataAccessObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.diabetes.sync.dtos.UpdateActivityCoachingMessageSetRequestDTO;

import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteStatement;

public class UpdateActivityCoachingMessageSetRequestDAO extends SQLDataAccessObject
{
	
	private static final long serialVersionUID = 1L;

	public UpdateActivityCoachingMessageSetRequestDAO(SQLiteDatabase connection)
	{
		super(connection);
	}

	/**
	 * Only MessageKey is restored; every other field keeps the value a newly constructed DTO
	 * starts with, including CRUDOperation.
	 */
	private UpdateActivityCoachingMessageSetRequestDTO GetRecord(Cursor result)
	{
		UpdateActivityCoachingMessageSetRequestDTO obj = new UpdateActivityCoachingMessageSetRequestDTO();
		obj.MessageKey = result.getString(result.getColumnIndex("MessageKey"));
		return obj;
	}

	/**
	 * Returns the row id from executeInsert cast to int, or -1 with no insert when CRUDOperation
	 * is "D". A null MessageKey is stored as SQL NULL. A repeated key is inserted as another row
	 * because nothing here checks for an existing one.
	 */
	public int CreateRecord(UpdateActivityCoachingMessageSetRequestDTO dtoObject)
	{
		int id = -1;
		if (dtoObject.CRUDOperation.equals("D"))
			return id;
		
		SQLiteStatement insertStmt = mDatabase.compileStatement("INSERT INTO UpdateActivityCoachingMessageSetRequest (MessageKey) VALUES (?);");
		if (dtoObject.MessageKey != null)
			insertStmt.bindString(1, dtoObject.MessageKey);
		else
			insertStmt.bindNull(1);
		id = (int) insertStmt.executeInsert();
		insertStmt.clearBindings();
		insertStmt.close();
		return id;
	}

	/**
	 * Reports whether any row was removed, so it returns false on an empty table.
	 */
	public boolean DeleteAll()
	{
		int affectedRows = mDatabase.delete("UpdateActivityCoachingMessageSetRequest", null, null);
		if (affectedRows > 0)
		{
			return true;
		}
		return false;
	}

	/**
	 * Returns null when there are no rows; otherwise each row becomes a new DTO in the order the
	 * cursor yields them.
	 */
	public IWDObjectList GetAllRecords()
	{
		IWDObjectList recordList = null;
		Cursor result = mDatabase.rawQuery("SELECT * FROM UpdateActivityCoachingMessageSetRequest", null);
		if (result.getCount() > 0)
		{
			recordList = new WDObjectList();
			while (result.moveToNext())
			{
				recordList.AddItem(GetRecord(result));
			}
		}
		result.close();
		return recordList;
	}

	@Override
	public String GetClassName()
	{
		return this.getClass().getSimpleName();
	}

}
