/*
 * Stores goal confidence check-ins, a selected confidence id and a GoalGuid, in a single table
 * with no child tables. Reads look rows up by GoalGuid, and updates replace the rows through a
 * delete followed by an insert.
 */
package com.selritra.mobile.diabetes.sync.daos;

import android.database.Cursor;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.android.core.database.SQLDataAccessObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.diabetes.sync.dtos.WeightGoalConfidenceCheckInDTO;

import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteStatement;

public class WeightGoalConfidenceCheckInDAO extends SQLDataAccessObject {

	private static final long	serialVersionUID	= 1L;

	public WeightGoalConfidenceCheckInDAO(SQLiteDatabase database) {
		super(database);

	}

	@Override
	public String GetClassName() {
		return getClass().getSimpleName();
	}

	/**
	 * Maps the current row; no further queries are made.
	 */
	private WeightGoalConfidenceCheckInDTO GetRecord(Cursor cursor) {

		WeightGoalConfidenceCheckInDTO returnRecord = new WeightGoalConfidenceCheckInDTO();

		returnRecord.SelectedGoalConfidenceId = cursor.getInt(cursor.getColumnIndex("SelectedGoalConfidenceId"));

		returnRecord.GoalGuid = cursor.getString(cursor.getColumnIndex("GoalGuid"));

		return returnRecord;
	}

	/**
	 * Returns the first row with this GoalGuid or null; String.valueOf makes a null argument match
	 * only the text "null".
	 */
	public WeightGoalConfidenceCheckInDTO GetRecord(String argGoalGuid) {

		String[] selectionArgs = new String[] {
				String.valueOf(argGoalGuid),
		};

		Cursor cursor = mDatabase.rawQuery("SELECT * FROM WeightGoalConfidenceCheckIn WHERE GoalGuid =?", selectionArgs);

		WeightGoalConfidenceCheckInDTO returnRecord = null;

		if (cursor.moveToFirst())
			returnRecord = GetRecord(cursor);

		cursor.close();

		return returnRecord;
	}

	public boolean DeleteWeightGoalConfidenceCheckInById(String argGoalGuid) {

		return DeleteWeightGoalConfidenceCheckInByIdAndPublish(argGoalGuid, true);
	}

	/**
	 * Removes every row with this GoalGuid and returns true when at least one was removed.
	 */
	public boolean DeleteWeightGoalConfidenceCheckInByIdAndPublish(String argGoalGuid, boolean isPublish) {
		String[] whereArgs = new String[] {
				String.valueOf(argGoalGuid),
		};

		return mDatabase.delete("WeightGoalConfidenceCheckIn", "GoalGuid =?", whereArgs) > 0;
	}

	/**
	 * Returns null, not an empty list, when the table is empty.
	 */
	public IWDObjectList GetAllRecords() {

		WDObjectList returnObjectList = null;
		Cursor cursor = mDatabase.rawQuery("SELECT * FROM WeightGoalConfidenceCheckIn", null);

		int resultCount = cursor.getCount();

		if (resultCount > 0) {
			returnObjectList = new WDObjectList();

			while (cursor.moveToNext()) {

				WeightGoalConfidenceCheckInDTO record = GetRecord(cursor);

				returnObjectList.AddItem(record);
			}
		}
		cursor.close();
		return returnObjectList;
	}

	public int CreateRecord(WeightGoalConfidenceCheckInDTO argDTO) {

		// Returns the new row ID narrowed to int, or -1 when CRUDOperation is "D";
		// SelectedGoalConfidenceId is always bound as a number.
		int returnValue = -1;

		if (argDTO.CRUDOperation.equals("D"))
			return returnValue;

		String sql = "INSERT INTO WeightGoalConfidenceCheckIn (SelectedGoalConfidenceId, GoalGuid) VALUES (?, ?);";
		SQLiteStatement statement = mDatabase.compileStatement(sql);

		statement.bindLong(1, argDTO.SelectedGoalConfidenceId);

		if (argDTO.GoalGuid != null)
			statement.bindString(2, argDTO.GoalGuid);
		else
			statement.bindNull(2);

		returnValue = (int) statement.executeInsert();

		statement.clearBindings();
		statement.close();

		return returnValue;

	}

	/**
	 * For example, if two rows share GoalGuid G, both are deleted and a single new row replaces
	 * them, unless the DTO is marked "D".
	 */
	public int UpdateRecord(WeightGoalConfidenceCheckInDTO argDTO) {
		DeleteWeightGoalConfidenceCheckInByIdAndPublish(argDTO.GoalGuid, false);
		return CreateRecord(argDTO);
	}

	public boolean DeleteAll() {
		int returnValue = 0;
		// Empties the whole check-in table; true when any row was removed.
		returnValue = mDatabase.delete("WeightGoalConfidenceCheckIn", null, null);

		return returnValue > 0;
	}

}
