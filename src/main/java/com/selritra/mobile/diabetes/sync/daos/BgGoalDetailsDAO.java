/*
 * Maps rows of the BgGoalDetails table, keyed by GoalGuid, to and from BgGoalDetailsDTO objects on
 * the database given to the constructor. Reads run rawQuery and hand each row to the private
 * cursor mapper. Inserts bind a compiled statement and store NULL for absent strings. An update
 * deletes every row with the guid and then inserts a fresh one.
 */
package com.selritra.mobile.diabetes.sync.daos;

import android.database.Cursor;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.android.core.database.SQLDataAccessObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.diabetes.sync.dtos.BgGoalDetailsDTO;

import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteStatement;

public class BgGoalDetailsDAO extends SQLDataAccessObject {

	private static final long serialVersionUID = 1L;

	/**
	 * Reads the row the cursor is already on, by column name, so the caller must position the
	 * cursor first.
	 */
	private BgGoalDetailsDTO GetRecord(Cursor currentRow) {

		BgGoalDetailsDTO bgGoalDetailsDTO = new BgGoalDetailsDTO();

		bgGoalDetailsDTO.PipeSeparatedHabitList = currentRow.getString(currentRow
				.getColumnIndex("PipeSeparatedHabitList"));
		bgGoalDetailsDTO.GoalGuid = currentRow.getString(currentRow
				.getColumnIndex("GoalGuid"));
		return bgGoalDetailsDTO;
	}

	public BgGoalDetailsDTO GetRecord(String goalGuid) {

		String query;
		query = "SELECT * FROM BgGoalDetails WHERE GoalGuid =?";
		// String.valueOf turns a null guid into the text "null". That matches only rows whose guid
		// is literally that text, never NULL columns. Only the first match is returned, and null
		// when there is none.
		Cursor currentRow = mDatabase.rawQuery(query,
				new String[] { String.valueOf(goalGuid) });
		BgGoalDetailsDTO rowBgGoalDetailsDTO = currentRow.moveToFirst() ? GetRecord(currentRow)
				: null;
		currentRow.close();
		return rowBgGoalDetailsDTO;
	}

	public BgGoalDetailsDAO(SQLiteDatabase mDatabase) {
		super(mDatabase);
	}

	@Override
	public String GetClassName() {
		return this.getClass().getSimpleName();
	}

	public int CreateRecord(BgGoalDetailsDTO bgGoalDetailsDTO) {
		// A DTO marked "D" is never inserted and -1 comes back. CRUDOperation is dereferenced
		// here, so it must be set.
		if (bgGoalDetailsDTO.CRUDOperation.equals("D")) {

			return -1;
		}

		int rowId;
		SQLiteStatement createBgGoalDetailsStatement = mDatabase
				.compileStatement("INSERT INTO BgGoalDetails (PipeSeparatedHabitList, GoalGuid) VALUES (?, ?);");

		if (bgGoalDetailsDTO.PipeSeparatedHabitList != null) {
			createBgGoalDetailsStatement.bindString(1,
					bgGoalDetailsDTO.PipeSeparatedHabitList);
		} else {
			createBgGoalDetailsStatement.bindNull(1);
		}

		if (bgGoalDetailsDTO.GoalGuid != null) {
			createBgGoalDetailsStatement.bindString(2,
					bgGoalDetailsDTO.GoalGuid);
		} else {
			createBgGoalDetailsStatement.bindNull(2);
		}

		// executeInsert gives the new row id, or -1 when the insert fails, so -1 alone does not
		// tell a skipped record from a failed one.
		rowId = (int) createBgGoalDetailsStatement.executeInsert();
		createBgGoalDetailsStatement.clearBindings();
		createBgGoalDetailsStatement.close();

		return rowId;
	}

	public int UpdateRecord(BgGoalDetailsDTO bgGoalDetailsDTO) {
		// Example: updating a DTO with guid G removes all G rows and inserts one. If the DTO
		// carries "D", the rows are still removed and -1 is returned.
		this.DeleteBgGoalDetailsByIdAndPublish(bgGoalDetailsDTO.GoalGuid,
				false);
		return this.CreateRecord(bgGoalDetailsDTO);
	}

	public boolean DeleteAll() {

		// A null where clause removes every row. The result is true only when at least one row
		// existed.
		boolean deletedRecord = mDatabase.delete("BgGoalDetails", null, null) > 0;

		return deletedRecord;
	}

	public boolean DeleteBgGoalDetailsById(String goalGuid) {
		return DeleteBgGoalDetailsByIdAndPublish(goalGuid, true);
	}

	public boolean DeleteBgGoalDetailsByIdAndPublish(String goalGuid,
			boolean delete) {

		boolean deletedRecord = mDatabase.delete("BgGoalDetails",
				"GoalGuid =?", new String[] { String.valueOf(goalGuid) }) > 0;

		return deletedRecord;
	}

	public IWDObjectList GetAllRecords() {

		IWDObjectList bgGoalDetailsDTOList = null;

		String query;
		query = "SELECT * FROM BgGoalDetails";
		Cursor currentRow = mDatabase.rawQuery(query, null);

		// An empty table yields null rather than an empty list, so callers must null-check before
		// iterating.
		if (currentRow.getCount() > 0) {
			bgGoalDetailsDTOList = new WDObjectList();
			while (currentRow.moveToNext()) {
				bgGoalDetailsDTOList.AddItem(GetRecord(currentRow));
			}
		}
		currentRow.close();
		return bgGoalDetailsDTOList;
	}
}
