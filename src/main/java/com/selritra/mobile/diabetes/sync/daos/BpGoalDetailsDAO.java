/*
 * Maps rows of the BpGoalDetails table, keyed by GoalGuid, to and from BpGoalDetailsDTO on the
 * database supplied to the constructor. Queries go through rawQuery and the private cursor mapper.
 * Inserts bind a compiled statement with NULL for missing strings. UpdateRecord is a
 * delete-by-guid followed by CreateRecord.
 */
package com.selritra.mobile.diabetes.sync.daos;

import android.database.Cursor;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.android.core.database.SQLDataAccessObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.diabetes.sync.dtos.BpGoalDetailsDTO;

import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteStatement;

public class BpGoalDetailsDAO extends SQLDataAccessObject {

	private static final long serialVersionUID = 1L;

	/**
	 * Fills the DTO from whatever row the cursor is currently on, looking up each column by name.
	 */
	private BpGoalDetailsDTO GetRecord(Cursor currentRow) {

		BpGoalDetailsDTO bpGoalDetailsDTO = new BpGoalDetailsDTO();

		bpGoalDetailsDTO.PipeSeparatedHabitList = currentRow.getString(currentRow
				.getColumnIndex("PipeSeparatedHabitList"));
		bpGoalDetailsDTO.GoalGuid = currentRow.getString(currentRow
				.getColumnIndex("GoalGuid"));
		return bpGoalDetailsDTO;
	}

	public BpGoalDetailsDTO GetRecord(String goalGuid) {

		String query;
		query = "SELECT * FROM BpGoalDetails WHERE GoalGuid =?";
		// A null guid is sent as the text "null", matching no NULL GoalGuid. The first matching
		// row is returned, or null when nothing matches.
		Cursor currentRow = mDatabase.rawQuery(query,
				new String[] { String.valueOf(goalGuid) });
		BpGoalDetailsDTO rowBpGoalDetailsDTO = currentRow.moveToFirst() ? GetRecord(currentRow)
				: null;
		currentRow.close();
		return rowBpGoalDetailsDTO;
	}

	public BpGoalDetailsDAO(SQLiteDatabase mDatabase) {
		super(mDatabase);
	}

	@Override
	public String GetClassName() {
		return this.getClass().getSimpleName();
	}

	public int CreateRecord(BpGoalDetailsDTO bpGoalDetailsDTO) {
		// DTOs flagged "D" return -1 without inserting. CRUDOperation is dereferenced, so it must
		// be set.
		if (bpGoalDetailsDTO.CRUDOperation.equals("D")) {

			return -1;
		}

		int rowId;
		SQLiteStatement createBpGoalDetailsStatement = mDatabase
				.compileStatement("INSERT INTO BpGoalDetails (PipeSeparatedHabitList, GoalGuid) VALUES (?, ?);");

		if (bpGoalDetailsDTO.PipeSeparatedHabitList != null) {
			createBpGoalDetailsStatement.bindString(1,
					bpGoalDetailsDTO.PipeSeparatedHabitList);
		} else {
			createBpGoalDetailsStatement.bindNull(1);
		}

		if (bpGoalDetailsDTO.GoalGuid != null) {
			createBpGoalDetailsStatement.bindString(2,
					bpGoalDetailsDTO.GoalGuid);
		} else {
			createBpGoalDetailsStatement.bindNull(2);
		}

		// A failed insert also returns -1, so the result alone cannot distinguish a skipped record
		// from a failure.
		rowId = (int) createBpGoalDetailsStatement.executeInsert();
		createBpGoalDetailsStatement.clearBindings();
		createBpGoalDetailsStatement.close();

		return rowId;
	}

	public int UpdateRecord(BpGoalDetailsDTO bpGoalDetailsDTO) {
		// Example: a DTO with guid G deletes every G row, then inserts one. If it is flagged "D",
		// the deletion still happens and -1 is returned.
		this.DeleteBpGoalDetailsByIdAndPublish(bpGoalDetailsDTO.GoalGuid,
				false);
		return this.CreateRecord(bpGoalDetailsDTO);
	}

	public boolean DeleteAll() {

		// A null where clause removes all rows. The result is true when at least one was removed.
		boolean deletedRecord = mDatabase.delete("BpGoalDetails", null, null) > 0;

		return deletedRecord;
	}

	public boolean DeleteBpGoalDetailsById(String goalGuid) {
		return DeleteBpGoalDetailsByIdAndPublish(goalGuid, true);
	}

	public boolean DeleteBpGoalDetailsByIdAndPublish(String goalGuid,
			boolean delete) {

		boolean deletedRecord = mDatabase.delete("BpGoalDetails",
				"GoalGuid =?", new String[] { String.valueOf(goalGuid) }) > 0;

		return deletedRecord;
	}

	public IWDObjectList GetAllRecords() {

		IWDObjectList bpGoalDetailsDTOList = null;

		String query;
		query = "SELECT * FROM BpGoalDetails";
		Cursor currentRow = mDatabase.rawQuery(query, null);

		// An empty table returns null rather than an empty list, so callers must null-check before
		// iterating.
		if (currentRow.getCount() > 0) {
			bpGoalDetailsDTOList = new WDObjectList();
			while (currentRow.moveToNext()) {
				bpGoalDetailsDTOList.AddItem(GetRecord(currentRow));
			}
		}
		currentRow.close();
		return bpGoalDetailsDTOList;
	}
}
