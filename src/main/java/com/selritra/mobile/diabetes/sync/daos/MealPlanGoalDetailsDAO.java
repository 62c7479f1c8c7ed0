package com.selritra.mobile.diabetes.sync.daos;

import android.database.Cursor;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.android.core.database.SQLDataAccessObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.diabetes.sync.dtos.MealPlanGoalDetailsDTO;

import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteStatement;

/**
 * Data access for the MealPlanGoalDetails table. It has two columns, and GoalGuid is the key used
 * for lookups, updates and deletes.
 */
public class MealPlanGoalDetailsDAO extends SQLDataAccessObject {
	private static final long serialVersionUID = 1L;

	public MealPlanGoalDetailsDAO(SQLiteDatabase database) {
		super(database);
	}

	@Override
	public String GetClassName() {
		return this.getClass().getSimpleName();
	}

	/**
	 * Generates MealPlanGoalDetailsDTO object from a database cursor
	 * 
	 * @param cursor
	 *            database row cursor
	 * @return MealPlanGoalDetailsDTO object
	 */
	private MealPlanGoalDetailsDTO GetRecord(Cursor cursor) {
		MealPlanGoalDetailsDTO entryDTO = new MealPlanGoalDetailsDTO();
		entryDTO.MealType = cursor.getInt(cursor.getColumnIndex("MealType"));
		entryDTO.GoalGuid = cursor.getString(cursor.getColumnIndex("GoalGuid"));
		return entryDTO;
	}

	/**
	 * Insert a MealPlanGoalDetailsDTO object into the database
	 * 
	 * @param entryDTO
	 *            MealPlanGoalDetailsDTO object to be inserted
	 * @return -1 if entryDTO is a delete operation or insertion failed, the id
	 *         of the inserted row otherwise
	 */
	public int CreateRecord(MealPlanGoalDetailsDTO entryDTO) {
		// A "D" operation is never stored. A null CRUDOperation throws here before anything is
		// written.
		if (entryDTO.CRUDOperation.equals("D")) { return -1; }
		int id = -1;
		String insertQuery = "INSERT INTO MealPlanGoalDetails";
		insertQuery += " (";
		insertQuery += " MealType, GoalGuid";
		insertQuery += ") ";
		insertQuery += "VALUES";
		insertQuery += " (?, ?);";
		SQLiteStatement insertStatement = mDatabase.compileStatement(insertQuery);
		// MealType is always bound. GoalGuid is bound as NULL when absent.
		insertStatement.bindLong(1, entryDTO.MealType);
		if (entryDTO.GoalGuid != null)
			insertStatement.bindString(2, entryDTO.GoalGuid);
		else
			insertStatement.bindNull(2);
		// Casting the rowid to int wraps values above Integer.MAX_VALUE. A failed insert returns
		// -1.
		id = (int) insertStatement.executeInsert();
		insertStatement.clearBindings();
		insertStatement.close();
		return id;
	}

	/**
	 * Get a MealPlanGoalDetailsDTO object based on GoalGuid field
	 * 
	 * @param GoalGuid
	 *            GoalGuid of the MealPlanGoalDetailsDTO object
	 * @return MealPlanGoalDetailsDTO object
	 */
	public MealPlanGoalDetailsDTO GetRecord(String GoalGuid) {
		MealPlanGoalDetailsDTO queryDTO = null;
		String selectQuery = "SELECT * FROM MealPlanGoalDetails";
		selectQuery += " WHERE ";
		selectQuery += "GoalGuid =?";
		// A null GoalGuid becomes the text "null" and matches no NULL column. Only the first
		// matching row is read.
		Cursor cursor = mDatabase.rawQuery(selectQuery, new String[] { String.valueOf(GoalGuid) });
		if (cursor.moveToFirst()) {
			queryDTO = GetRecord(cursor);
		}
		cursor.close();
		return queryDTO;
	}

	/**
	 * Get a List of MealPlanGoalDetailsDTO objects
	 * 
	 * @return a List of MealPlanGoalDetailsDTO objects
	 */
	public IWDObjectList GetAllRecords() {
		IWDObjectList queryList = null;
		String selectQuery = "SELECT * FROM MealPlanGoalDetails";
		Cursor cursor = mDatabase.rawQuery(selectQuery, null);
		// If the table is empty, null is returned rather than an empty list.
		if (cursor.getCount() > 0) {
			queryList = new WDObjectList();
			while (cursor.moveToNext())
				queryList.AddItem(GetRecord(cursor));
		}
		cursor.close();
		return queryList;
	}

	/**
	 * Update a MealPlanGoalDetailsDTO object in the database
	 * 
	 * @param mealPlanGoalDetailsDTO
	 *            MealPlanGoalDetailsDTO object to be updated
	 * @return -1 if insertion failed or id of the newly inserted
	 */
	public int UpdateRecord(MealPlanGoalDetailsDTO mealPlanGoalDetailsDTO) {
		// All rows with this GoalGuid are deleted first. A "D" operation therefore ends as a
		// delete that returns -1.
		DeleteMealPlanGoalDetailsByIdAndPublish(mealPlanGoalDetailsDTO.GoalGuid, false);
		return CreateRecord(mealPlanGoalDetailsDTO);
	}

	/**
	 * Delete MealPlanGoalDetailsDTO objects with the input GoalGuid
	 * 
	 * @param GoalGuid
	 *            GoalGuid of the MealPlanGoalDetailsDTO object to be deleted
	 * @return false if deletion failed, true otherwise
	 */
	public boolean DeleteMealPlanGoalDetailsById(String GoalGuid) {
		return DeleteMealPlanGoalDetailsByIdAndPublish(GoalGuid, true);
	}

	/**
	 * Delete MealPlanGoalDetailsDTO objects with the input GoalGuid
	 * 
	 * @param GoalGuid
	 *            GoalGuid of the MealPlanGoalDetailsDTO object to be deleted
	 * @param SYNC
	 *            not used
	 * @return false if deletion failed, true otherwise
	 */
	public boolean DeleteMealPlanGoalDetailsByIdAndPublish(String GoalGuid, boolean SYNC) {
		// SYNC is ignored. Every row sharing the GoalGuid is removed.
		int deleteCount = 0;
		String whereClause = "GoalGuid =?";
		deleteCount = mDatabase.delete("MealPlanGoalDetails", whereClause,
				new String[] { String.valueOf(GoalGuid) });
		return (deleteCount > 0);
	}

	/**
	 * Delete all MealPlanGoalDetailsDTO objects
	 * 
	 * @return false if nothing was deleted, true otherwise
	 */
	public boolean DeleteAll() {
		int deleteCount = 0;
		deleteCount = mDatabase.delete("MealPlanGoalDetails", null, null);
		return (deleteCount > 0);
	}
}
