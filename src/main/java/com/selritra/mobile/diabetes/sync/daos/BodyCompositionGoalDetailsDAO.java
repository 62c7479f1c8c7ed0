/*
 * Maps BodyCompositionGoalDetails rows, one set of body-composition targets per GoalGuid, to and
 * from BodyCompositionGoalDetailsDTO on the database passed in. Lookups run rawQuery and convert
 * rows through the private cursor mapper. CreateRecord binds a compiled INSERT. UpdateRecord
 * deletes by guid and then re-inserts, so each update replaces the row rather than changing it in
 * place.
 */
package com.selritra.mobile.diabetes.sync.daos;

import android.database.Cursor;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.android.core.database.SQLDataAccessObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.diabetes.sync.dtos.BodyCompositionGoalDetailsDTO;

import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteStatement;

public class BodyCompositionGoalDetailsDAO extends SQLDataAccessObject {

	private static final long serialVersionUID = 1L;

	/**
	 * Pulls the three measurements as doubles and PantsFitLength as an int from the row the cursor
	 * already points at, by column name.
	 */
	private BodyCompositionGoalDetailsDTO GetRecord(Cursor currentRow) {

		BodyCompositionGoalDetailsDTO bodyCompositionGoalDetailsDTO = new BodyCompositionGoalDetailsDTO();

		bodyCompositionGoalDetailsDTO.WaistCircumference = currentRow.getDouble(currentRow
				.getColumnIndex("WaistCircumference"));
		bodyCompositionGoalDetailsDTO.BodyFatPercentage = currentRow.getDouble(currentRow
				.getColumnIndex("BodyFatPercentage"));
		bodyCompositionGoalDetailsDTO.MuscleMassPercentage = currentRow.getDouble(currentRow
				.getColumnIndex("MuscleMassPercentage"));
		bodyCompositionGoalDetailsDTO.PantsFitLength = currentRow
				.getInt(currentRow.getColumnIndex("PantsFitLength"));
		bodyCompositionGoalDetailsDTO.GoalGuid = currentRow.getString(currentRow
				.getColumnIndex("GoalGuid"));
		return bodyCompositionGoalDetailsDTO;
	}

	public BodyCompositionGoalDetailsDTO GetRecord(String goalGuid) {

		String query;
		query = "SELECT * FROM BodyCompositionGoalDetails WHERE GoalGuid =?";
		// A null guid becomes the string "null" through String.valueOf, so it never matches a NULL
		// GoalGuid column. Only the first matching row is read, and null means no match.
		Cursor currentRow = mDatabase.rawQuery(query,
				new String[] { String.valueOf(goalGuid) });
		BodyCompositionGoalDetailsDTO rowBodyCompositionGoalDetailsDTO = currentRow
				.moveToFirst() ? GetRecord(currentRow) : null;
		currentRow.close();
		return rowBodyCompositionGoalDetailsDTO;
	}

	public BodyCompositionGoalDetailsDAO(SQLiteDatabase mDatabase) {
		super(mDatabase);
	}

	@Override
	public String GetClassName() {
		return this.getClass().getSimpleName();
	}

	public int CreateRecord(
			BodyCompositionGoalDetailsDTO bodyCompositionGoalDetailsDTO) {
		// Records flagged "D" are skipped with -1 and nothing is written. CRUDOperation must be
		// non-null because equals is called on it.
		if (bodyCompositionGoalDetailsDTO.CRUDOperation.equals("D")) {

			return -1;
		}

		int rowId;
		SQLiteStatement createBodyCompositionGoalDetailsStatement = mDatabase
				.compileStatement("INSERT INTO BodyCompositionGoalDetails (WaistCircumference, BodyFatPercentage, MuscleMassPercentage, PantsFitLength, GoalGuid) VALUES (?, ?, ?, ?, ?);");

		// The four numeric fields are bound directly with no null branch, so they are always
		// stored as numbers. Only GoalGuid can end up NULL.
		createBodyCompositionGoalDetailsStatement.bindDouble(1,
				bodyCompositionGoalDetailsDTO.WaistCircumference);

		createBodyCompositionGoalDetailsStatement.bindDouble(2,
				bodyCompositionGoalDetailsDTO.BodyFatPercentage);

		createBodyCompositionGoalDetailsStatement.bindDouble(3,
				bodyCompositionGoalDetailsDTO.MuscleMassPercentage);

		// The int is widened to long for bindLong, so every int value fits.
		createBodyCompositionGoalDetailsStatement.bindLong(4,
				bodyCompositionGoalDetailsDTO.PantsFitLength);

		if (bodyCompositionGoalDetailsDTO.GoalGuid != null) {
			createBodyCompositionGoalDetailsStatement.bindString(5,
					bodyCompositionGoalDetailsDTO.GoalGuid);
		} else {
			createBodyCompositionGoalDetailsStatement.bindNull(5);
		}

		// The long row id is narrowed to int. A failed insert gives -1, which matches the skip
		// result above.
		rowId = (int) createBodyCompositionGoalDetailsStatement
				.executeInsert();
		// A new statement is compiled on each call and closed here once the insert is done.
		createBodyCompositionGoalDetailsStatement.clearBindings();
		createBodyCompositionGoalDetailsStatement.close();

		return rowId;
	}

	public int UpdateRecord(
			BodyCompositionGoalDetailsDTO bodyCompositionGoalDetailsDTO) {
		// Example: for guid G marked "U", every G row is deleted and one new row is inserted,
		// returning its id. Marked "D", the rows are deleted and -1 comes back.
		this.DeleteBodyCompositionGoalDetailsByIdAndPublish(
				bodyCompositionGoalDetailsDTO.GoalGuid, false);
		return this.CreateRecord(bodyCompositionGoalDetailsDTO);
	}

	public boolean DeleteAll() {

		// Passing null as the where clause empties the table. The result is true only if at least
		// one row was removed.
		boolean deletedRecord = mDatabase.delete("BodyCompositionGoalDetails",
				null, null) > 0;

		return deletedRecord;
	}

	public boolean DeleteBodyCompositionGoalDetailsById(String goalGuid) {
		return DeleteBodyCompositionGoalDetailsByIdAndPublish(goalGuid, true);
	}

	public boolean DeleteBodyCompositionGoalDetailsByIdAndPublish(
			String goalGuid, boolean delete) {

		// Removes every row with the guid, and reports true when one or more matched.
		boolean deletedRecord = mDatabase.delete("BodyCompositionGoalDetails",
				"GoalGuid =?", new String[] { String.valueOf(goalGuid) }) > 0;

		return deletedRecord;
	}

	public IWDObjectList GetAllRecords() {

		IWDObjectList bodyCompositionGoalDetailsDTOList = null;

		String query;
		query = "SELECT * FROM BodyCompositionGoalDetails";
		Cursor currentRow = mDatabase.rawQuery(query, null);

		// No rows gives null instead of an empty list, so callers must check before iterating.
		if (currentRow.getCount() > 0) {
			bodyCompositionGoalDetailsDTOList = new WDObjectList();
			while (currentRow.moveToNext()) {
				bodyCompositionGoalDetailsDTOList
						.AddItem(GetRecord(currentRow));
			}
		}
		currentRow.close();
		return bodyCompositionGoalDetailsDTOList;
	}
}
