/*
 * Keeps TrendingBGDTO readings in the TrendingBG table, one row per DTO. The nested
 * ObservationDateTime is flattened into the columns UnixTimeStampInMillis, TimeZoneOffsetInMins
 * and OlsonId. CreateRecord flattens it on insert and GetRecord rebuilds it on read, so the two
 * must name the same columns. Rows are grouped by TaskID: GetRecordList and
 * DeleteTrendingBGByIdAndPublish select by it. UpdateRecord uses that delete before re-inserting.
 */
package com.selritra.mobile.diabetes.sync.daos;

import android.database.Cursor;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.android.core.database.SQLDataAccessObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.sync.dtos.DateTimeInfoDTO;
import com.selritra.mobile.diabetes.sync.dtos.TrendingBGDTO;

import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteStatement;

public class TrendingBGDAO extends SQLDataAccessObject
{

	
	private static final long serialVersionUID = 1L;

	public TrendingBGDAO(SQLiteDatabase connection)
	{
		super(connection);
	}

	/**
	 * Builds a fresh DateTimeInfoDTO from the three flattened columns and attaches it as
	 * ObservationDateTime, reversing the flattening done in CreateRecord.
	 */
	private TrendingBGDTO GetRecord(Cursor result)
	{
		TrendingBGDTO obj = new TrendingBGDTO();
		obj.BGValue = result.getDouble(result.getColumnIndex("BGValue"));
		obj.BGDisplayOrder = result.getInt(result.getColumnIndex("BGDisplayOrder"));
		obj.BgSectionId = result.getInt(result.getColumnIndex("BgSectionId"));
		obj.BGCode = result.getInt(result.getColumnIndex("BGCode"));
		DateTimeInfoDTO dateTimeInfoDTO = new DateTimeInfoDTO();
		dateTimeInfoDTO.UnixTimeStampInMillis = result.getLong(result.getColumnIndex("UnixTimeStampInMillis"));
		dateTimeInfoDTO.TimeZoneOffsetInMins = result.getInt(result.getColumnIndex("TimeZoneOffsetInMins"));
		dateTimeInfoDTO.OlsonId = result.getString(result.getColumnIndex("OlsonId"));
		obj.ObservationDateTime = dateTimeInfoDTO;
		obj.TaskID = result.getString(result.getColumnIndex("TaskID"));
		return obj;
	}

	/**
	 * ObservationDateTime must be non-null because its fields are read without a check. Only
	 * OlsonId and TaskID may be null, and they are bound as SQL NULL; the numeric fields are
	 * always bound as values. The placeholder order differs from GetRecord's read order, which is
	 * harmless because reads go by column name. Returns -1 and inserts nothing when CRUDOperation
	 * is "D".
	 */
	public int CreateRecord(TrendingBGDTO dtoObject)
	{
		int id = -1;
		if (dtoObject.CRUDOperation.equals("D"))
			return id;
		
		SQLiteStatement insertStmt = mDatabase.compileStatement("INSERT INTO TrendingBG (BGValue, BGDisplayOrder, BgSectionId, BGCode, OlsonId, TimeZoneOffsetInMins, UnixTimeStampInMillis, TaskID) VALUES (?, ?, ?, ?, ?, ?, ?, ?);");
		insertStmt.bindDouble(1, dtoObject.BGValue);
		insertStmt.bindLong(2, dtoObject.BGDisplayOrder);
		insertStmt.bindLong(3, dtoObject.BgSectionId);
		insertStmt.bindLong(4, dtoObject.BGCode);
		if (dtoObject.ObservationDateTime.OlsonId != null)
			insertStmt.bindString(5, dtoObject.ObservationDateTime.OlsonId);
		else
			insertStmt.bindNull(5);
		insertStmt.bindLong(6, dtoObject.ObservationDateTime.TimeZoneOffsetInMins);
		insertStmt.bindLong(7, dtoObject.ObservationDateTime.UnixTimeStampInMillis);
		if (dtoObject.TaskID != null)
			insertStmt.bindString(8, dtoObject.TaskID);
		else
			insertStmt.bindNull(8);
		id = (int) insertStmt.executeInsert();
		insertStmt.clearBindings();
		insertStmt.close();
		return id;
	}

	/**
	 * Returns false when nothing was deleted, which includes the case of an already empty table.
	 */
	public boolean DeleteAll()
	{
		int affectedRows = mDatabase.delete("TrendingBG", null, null);
		if (affectedRows > 0)
		{
			return true;
		}
		return false;
	}

	public boolean DeleteTrendingBGById(String taskID)
	{
		return DeleteTrendingBGByIdAndPublish(taskID, true);
	}

	/**
	 * Removes every row whose TaskID equals the argument and reports whether any existed.
	 * String.valueOf turns a null taskID into the text "null", so rows holding a NULL TaskID are
	 * not matched.
	 */
	public boolean DeleteTrendingBGByIdAndPublish(String taskID, boolean publish)
	{
		int affectedRows = mDatabase.delete("TrendingBG", "TaskID =?", new String[] { String.valueOf(taskID) });
		if (affectedRows > 0)
		{
			return true;
		}
		return false;
	}

	/**
	 * Returns null, not an empty list, when the table is empty.
	 */
	public IWDObjectList GetAllRecords()
	{
		IWDObjectList recordList = null;
		Cursor result = mDatabase.rawQuery("SELECT * FROM TrendingBG", null);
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

	/**
	 * Returns every row for one task id, or null when none match. The result is a list because
	 * nothing in this class limits a TaskID to a single row.
	 */
	public IWDObjectList GetRecordList(String taskID)
	{
		IWDObjectList recordList = null;
		Cursor result = mDatabase.rawQuery("SELECT * FROM TrendingBG WHERE TaskID =?",new String[] { String.valueOf(taskID) });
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

	/**
	 * Deletes first, then inserts. All rows with the DTO's TaskID are removed and one row is
	 * added, so three stored rows for task "T1" become one. If CRUDOperation is "D", the delete
	 * still runs but CreateRecord inserts nothing and returns -1, so the update acts as a delete.
	 */
	public int UpdateRecord(TrendingBGDTO dtoObject)
	{
		DeleteTrendingBGByIdAndPublish(dtoObject.TaskID, false);
		int id = CreateRecord(dtoObject);
		return id;
	}

}
