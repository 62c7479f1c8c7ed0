/*
 * Stores weight goal details in the WeightGoalDetails table of a SQLCipher database and maps rows
 * to and from WeightGoalDetailsDTO objects. Both the GoalGuid lookup and the full-table read go
 * through the private cursor mapper, so the column names used for reads live in one place.
 * UpdateRecord replaces rather than edits: it deletes every row with the DTO's GoalGuid and
 * inserts the DTO again, so callers get a new row ID. The database handle is the superclass's
 * mDatabase.
 */
package com.selritra.mobile.diabetes.sync.daos;

import android.database.Cursor;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.android.core.database.SQLDataAccessObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.diabetes.sync.dtos.WeightGoalDetailsDTO;

import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteStatement;

public class WeightGoalDetailsDAO extends SQLDataAccessObject {

	private static final long serialVersionUID = 1L;
		
	/**
	 * Reads the row the cursor is already on without moving it, so callers must position the
	 * cursor first. The two flag columns come back as ints, not booleans.
	 */
	private WeightGoalDetailsDTO GetRecord(Cursor Cursor)
	{
		WeightGoalDetailsDTO WeightGoalDetailsDTO = new WeightGoalDetailsDTO();
		WeightGoalDetailsDTO.StartGoalWeightInPounds = Cursor.getDouble(Cursor.getColumnIndex("StartGoalWeightInPounds"));
		WeightGoalDetailsDTO.TargetGoalWeightInPounds = Cursor.getDouble(Cursor.getColumnIndex("TargetGoalWeightInPounds"));
		WeightGoalDetailsDTO.CompletedGoalWeightInPounds = Cursor.getDouble(Cursor.getColumnIndex("CompletedGoalWeightInPounds"));
		WeightGoalDetailsDTO.IsDPPGoalCompletedByTimeFrame = Cursor.getInt(Cursor.getColumnIndex("IsDPPGoalCompletedByTimeFrame"));
		WeightGoalDetailsDTO.ToShowStopGoalButtonForDPP = Cursor.getInt(Cursor.getColumnIndex("ToShowStopGoalButtonForDPP"));
		WeightGoalDetailsDTO.GoalGuid = Cursor.getString(Cursor.getColumnIndex("GoalGuid"));
		return WeightGoalDetailsDTO;
	}
	
	public WeightGoalDetailsDTO GetRecord(String GoalGuid)
	{
		WeightGoalDetailsDTO WeightGoalDetailsDTO = null;
		// Only the first matching row is used; with no match the cursor is still closed and null
		// is returned.
		Cursor Cursor = mDatabase.rawQuery("SELECT * FROM WeightGoalDetails WHERE GoalGuid =?", new String[]{String.valueOf(GoalGuid)});
		if(Cursor.moveToFirst())
		{
			WeightGoalDetailsDTO = GetRecord(Cursor);
		}
		Cursor.close();
		return WeightGoalDetailsDTO;
	}

	public WeightGoalDetailsDAO(SQLiteDatabase database) {
		super(database);
	}
	
	public int CreateRecord(WeightGoalDetailsDTO WeightGoalDetailsDTO) {
		
		// A DTO marked "D" is never inserted and yields -1. CRUDOperation must not be null, or
		// equals throws.
		if(WeightGoalDetailsDTO.CRUDOperation.equals("D"))
			return -1;

		int RecordID = -1;
		String mCreateSQL = "INSERT INTO WeightGoalDetails (StartGoalWeightInPounds, TargetGoalWeightInPounds, CompletedGoalWeightInPounds, IsDPPGoalCompletedByTimeFrame, ToShowStopGoalButtonForDPP, GoalGuid) VALUES (?, ?, ?, ?, ?, ?);";
		SQLiteStatement Statement = mDatabase.compileStatement(mCreateSQL);
		Statement.bindDouble(1, WeightGoalDetailsDTO.StartGoalWeightInPounds);
		Statement.bindDouble(2, WeightGoalDetailsDTO.TargetGoalWeightInPounds);
		Statement.bindDouble(3, WeightGoalDetailsDTO.CompletedGoalWeightInPounds);
		Statement.bindLong(4, WeightGoalDetailsDTO.IsDPPGoalCompletedByTimeFrame);
		Statement.bindLong(5, WeightGoalDetailsDTO.ToShowStopGoalButtonForDPP);
		// A null GoalGuid is stored as SQL NULL rather than bound as a string.
		if(WeightGoalDetailsDTO.GoalGuid != null)
			Statement.bindString(6, WeightGoalDetailsDTO.GoalGuid);
		else
			Statement.bindNull(6);
		// executeInsert returns the new row ID, or -1 on failure, and the long is narrowed to int.
		RecordID = (int)Statement.executeInsert();

		// Reset the Statement
		Statement.clearBindings();
		Statement.close();
		
		return RecordID;
	}

	public boolean DeleteAll() {
		boolean IsDeleted = false;
		// A null where clause deletes every row. The result is false when the table was already
		// empty.
		int Rows = mDatabase.delete("WeightGoalDetails", null, null);
		if (Rows > 0)
			IsDeleted = true;
		return IsDeleted;
	}
	
	public boolean DeleteWeightGoalDetailsById(String GoalGuid)
	{
		return DeleteWeightGoalDetailsByIdAndPublish(GoalGuid, true);
	}
	
	public boolean DeleteWeightGoalDetailsByIdAndPublish(String GoalGuid, boolean Publish)
	{
		boolean IsDeleted = false;
		int Rows = mDatabase.delete("WeightGoalDetails", "GoalGuid =?", new String[]{String.valueOf(GoalGuid)});
		if (Rows > 0)
			IsDeleted = true;
		return IsDeleted;
	}

	public IWDObjectList GetAllRecords() {
		IWDObjectList mObjList = null;

		Cursor Cursor;
		Cursor = mDatabase.rawQuery("SELECT * FROM WeightGoalDetails",null);

		// An empty table gives null, not an empty list, so callers must check for null.
		if(Cursor.getCount()>0)
		{
			mObjList = new WDObjectList();
			while(Cursor.moveToNext())
			{
				mObjList.AddItem(GetRecord(Cursor));
			}
		}

		// Close the Cursor
		Cursor.close();

		return mObjList;
	}

	@Override
	public String GetClassName() {
		return this.getClass().getSimpleName();
	}

	public int UpdateRecord(WeightGoalDetailsDTO WeightGoalDetailsDTO) {
		int RecordID = -1;
		// The delete result is ignored, so a GoalGuid with no existing row is simply inserted. A
		// DTO marked "D" is deleted here, and then CreateRecord returns -1.
		DeleteWeightGoalDetailsByIdAndPublish(WeightGoalDetailsDTO.GoalGuid, false);
		RecordID = CreateRecord(WeightGoalDetailsDTO);
		return RecordID;
	}
}
