package com.selritra.mobile.diabetes.sync.daos;

import android.database.Cursor;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.android.core.database.SQLDataAccessObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.diabetes.sync.dtos.MealPlanFoodDTO;

import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteStatement;

/**
 * Data access for the MealPlanFood table. Rows are flat, are matched by FoodId for lookups and
 * deletes, and have no child rows.
 */
public class MealPlanFoodDAO extends SQLDataAccessObject {
	private static final long serialVersionUID = 1L;

	public MealPlanFoodDAO(SQLiteDatabase database) {
		super(database);
	}

	@Override
	public String GetClassName() {
		return this.getClass().getSimpleName();
	}

	/**
	 * Generates MealPlanFoodDTO object from a database cursor
	 * 
	 * @param cursor
	 *            database row cursor
	 * @return MealPlanFoodDTO object
	 */
	private MealPlanFoodDTO GetRecord(Cursor cursor) {
		MealPlanFoodDTO entryDTO = new MealPlanFoodDTO();
		entryDTO.FoodId = cursor.getString(cursor.getColumnIndex("FoodId"));
		entryDTO.FoodName = cursor.getString(cursor.getColumnIndex("FoodName"));
		entryDTO.ServingType = cursor.getString(cursor.getColumnIndex("ServingType"));
		entryDTO.Carbs = cursor.getDouble(cursor.getColumnIndex("Carbs"));
		entryDTO.Fiber = cursor.getDouble(cursor.getColumnIndex("Fiber"));
		entryDTO.Fat = cursor.getDouble(cursor.getColumnIndex("Fat"));
		entryDTO.Calories = cursor.getDouble(cursor.getColumnIndex("Calories"));
		entryDTO.Protein = cursor.getDouble(cursor.getColumnIndex("Protein"));
		entryDTO.Sodium = cursor.getDouble(cursor.getColumnIndex("Sodium"));
		entryDTO.SaturatedFat = cursor.getDouble(cursor.getColumnIndex("SaturatedFat"));
		entryDTO.PolyUnSaturatedFat = cursor.getDouble(cursor.getColumnIndex("PolyUnSaturatedFat"));
		entryDTO.MonoUnSaturatedFat = cursor.getDouble(cursor.getColumnIndex("MonoUnSaturatedFat"));
		entryDTO.TransFat = cursor.getDouble(cursor.getColumnIndex("TransFat"));
		entryDTO.Cholestrol = cursor.getDouble(cursor.getColumnIndex("Cholestrol"));
		entryDTO.Potassium = cursor.getDouble(cursor.getColumnIndex("Potassium"));
		entryDTO.Sugar = cursor.getDouble(cursor.getColumnIndex("Sugar"));
		entryDTO.StatusId = cursor.getInt(cursor.getColumnIndex("StatusId"));
		entryDTO.EntrySourceId = cursor.getInt(cursor.getColumnIndex("EntrySourceId"));
		entryDTO.ServingSize = cursor.getDouble(cursor.getColumnIndex("ServingSize"));
		entryDTO.AddedSugars = cursor.getDouble(cursor.getColumnIndex("AddedSugars"));
		return entryDTO;
	}

	/**
	 * Insert a MealPlanFoodDTO object into the database
	 * 
	 * @param entryDTO
	 *            MealPlanFoodDTO object to be inserted
	 * @return -1 if entryDTO is a delete operation or insertion failed, the id
	 *         of the inserted row otherwise
	 */
	public int CreateRecord(MealPlanFoodDTO entryDTO) {
		// A "D" operation is never stored. A null CRUDOperation throws here before anything is
		// written.
		if (entryDTO.CRUDOperation.equals("D")) { return -1; }
		int id = -1;
		String insertQuery = "INSERT INTO MealPlanFood";
		insertQuery += " (";
		// The column order must match the bind indices 1 to 20 below and the twenty placeholders.
		// Adding a column means updating all three.
		insertQuery += " FoodId, FoodName, ServingType, Carbs, Fiber, Fat, Calories, Protein, Sodium, SaturatedFat, PolyUnSaturatedFat, MonoUnSaturatedFat, TransFat, Cholestrol, Potassium, Sugar, StatusId, EntrySourceId, ServingSize, AddedSugars";
		insertQuery += ") ";
		insertQuery += "VALUES";
		insertQuery += " (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?);";
		SQLiteStatement insertStatement = mDatabase.compileStatement(insertQuery);
		// The three text columns are bound as NULL when absent. All numeric fields are always
		// bound.
		if (entryDTO.FoodId != null)
			insertStatement.bindString(1, entryDTO.FoodId);
		else
			insertStatement.bindNull(1);
		if (entryDTO.FoodName != null)
			insertStatement.bindString(2, entryDTO.FoodName);
		else
			insertStatement.bindNull(2);
		if (entryDTO.ServingType != null)
			insertStatement.bindString(3, entryDTO.ServingType);
		else
			insertStatement.bindNull(3);
		insertStatement.bindDouble(4, entryDTO.Carbs);
		insertStatement.bindDouble(5, entryDTO.Fiber);
		insertStatement.bindDouble(6, entryDTO.Fat);
		insertStatement.bindDouble(7, entryDTO.Calories);
		insertStatement.bindDouble(8, entryDTO.Protein);
		insertStatement.bindDouble(9, entryDTO.Sodium);
		insertStatement.bindDouble(10, entryDTO.SaturatedFat);
		insertStatement.bindDouble(11, entryDTO.PolyUnSaturatedFat);
		insertStatement.bindDouble(12, entryDTO.MonoUnSaturatedFat);
		insertStatement.bindDouble(13, entryDTO.TransFat);
		insertStatement.bindDouble(14, entryDTO.Cholestrol);
		insertStatement.bindDouble(15, entryDTO.Potassium);
		insertStatement.bindDouble(16, entryDTO.Sugar);
		insertStatement.bindLong(17, entryDTO.StatusId);
		insertStatement.bindLong(18, entryDTO.EntrySourceId);
		insertStatement.bindDouble(19, entryDTO.ServingSize);
		insertStatement.bindDouble(20, entryDTO.AddedSugars);
		// executeInsert returns the new rowid, or -1 on failure. Casting to int wraps rowids above
		// Integer.MAX_VALUE.
		id = (int) insertStatement.executeInsert();
		insertStatement.clearBindings();
		insertStatement.close();
		return id;
	}

	/**
	 * Get a MealPlanFoodDTO object based on FoodId field
	 * 
	 * @param FoodId
	 *            FoodId of the MealPlanFoodDTO object
	 * @return MealPlanFoodDTO object
	 */
	public MealPlanFoodDTO GetRecord(String FoodId) {
		MealPlanFoodDTO queryDTO = null;
		String selectQuery = "SELECT * FROM MealPlanFood";
		selectQuery += " WHERE ";
		selectQuery += "FoodId =?";
		// A null FoodId becomes the text "null" and matches no NULL column. If FoodId is
		// duplicated, only the first row is read.
		Cursor cursor = mDatabase.rawQuery(selectQuery, new String[] { String.valueOf(FoodId) });
		if (cursor.moveToFirst()) {
			queryDTO = GetRecord(cursor);
		}
		cursor.close();
		return queryDTO;
	}

	/**
	 * Get a List of MealPlanFoodDTO objects
	 * 
	 * @return a List of MealPlanFoodDTO objects
	 */
	public IWDObjectList GetAllRecords() {
		IWDObjectList queryList = null;
		String selectQuery = "SELECT * FROM MealPlanFood";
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
	 * Update a MealPlanFoodDTO object in the database
	 * 
	 * @param mealPlanFoodDTO
	 *            MealPlanFoodDTO object to be updated
	 * @return -1 if insertion failed or id of the newly inserted
	 */
	public int UpdateRecord(MealPlanFoodDTO mealPlanFoodDTO) {
		// Every row with this FoodId is removed before the insert. A "D" operation therefore ends
		// as a plain delete that returns -1.
		DeleteMealPlanFoodByIdAndPublish(mealPlanFoodDTO.FoodId, false);
		return CreateRecord(mealPlanFoodDTO);
	}

	/**
	 * Delete MealPlanFoodDTO objects with the input FoodId
	 * 
	 * @param FoodId
	 *            FoodId of the MealPlanFoodDTO object to be deleted
	 * @return false if deletion failed, true otherwise
	 */
	public boolean DeleteMealPlanFoodById(String FoodId) {
		return DeleteMealPlanFoodByIdAndPublish(FoodId, true);
	}

	/**
	 * Delete MealPlanFoodDTO objects with the input FoodId
	 * 
	 * @param FoodId
	 *            FoodId of the MealPlanFoodDTO object to be deleted
	 * @param SYNC
	 *            not used
	 * @return false if deletion failed, true otherwise
	 */
	public boolean DeleteMealPlanFoodByIdAndPublish(String FoodId, boolean SYNC) {
		// SYNC is ignored, so both delete methods behave the same.
		int deleteCount = 0;
		String whereClause = "FoodId =?";
		// Removes all rows sharing the FoodId, not just one.
		deleteCount = mDatabase.delete("MealPlanFood", whereClause, new String[] { String.valueOf(FoodId) });
		return (deleteCount > 0);
	}

	/**
	 * Delete all MealPlanFoodDTO objects
	 * 
	 * @return false if nothing was deleted, true otherwise
	 */
	public boolean DeleteAll() {
		int deleteCount = 0;
		deleteCount = mDatabase.delete("MealPlanFood", null, null);
		return (deleteCount > 0);
	}
}
