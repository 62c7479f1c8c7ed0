/*
 * Stores food and drinks goal details in the FoodAndDrinksGoalDetails table, keyed by GoalGuid,
 * with the habits held as a single string column. There are no nested records and no events:
 * UpdateRecord simply deletes the row with the same GoalGuid and inserts the DTO again. Both
 * list-style reads return null when no rows exist.
 */
package com.selritra.mobile.diabetes.sync.daos;

import android.database.Cursor;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.android.core.database.SQLDataAccessObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.diabetes.sync.dtos.FoodAndDrinksGoalDetailsDTO;

import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteStatement;

public class FoodAndDrinksGoalDetailsDAO extends SQLDataAccessObject {

	private static final long serialVersionUID = 1L;

	public FoodAndDrinksGoalDetailsDAO(SQLiteDatabase database) {
		super(database);
	}

	/**
	 * Maps the cursor's current row by column name; the caller positions the cursor.
	 */
	private FoodAndDrinksGoalDetailsDTO GetRecord(Cursor cursor) {
		FoodAndDrinksGoalDetailsDTO obj = new FoodAndDrinksGoalDetailsDTO();
		obj.HashSeparatedHabitList = cursor.getString(cursor.getColumnIndex("HashSeparatedHabitList"));
		obj.FoodType = cursor.getInt(cursor.getColumnIndex("FoodType"));
		obj.GoalGuid = cursor.getString(cursor.getColumnIndex("GoalGuid"));
		return obj;
	}

	/**
	 * Returns null when no row has this GoalGuid; otherwise it maps the first match.
	 */
	public FoodAndDrinksGoalDetailsDTO GetRecord(String GoalGuid) {
		FoodAndDrinksGoalDetailsDTO obj = null;
		Cursor cursor = mDatabase.rawQuery("SELECT * FROM FoodAndDrinksGoalDetails WHERE GoalGuid =?", new String[] { String.valueOf(GoalGuid) });
		if (cursor.moveToFirst()) {
			obj = GetRecord(cursor);
		}
		cursor.close();
		return obj;
	}

	/**
	 * A DTO whose CRUDOperation is "D" is skipped and -1 is returned; otherwise the row id from
	 * the insert is returned, narrowed to int.
	 */
	public int CreateRecord(FoodAndDrinksGoalDetailsDTO obj) {
		if (obj.CRUDOperation.equals("D")) {
			return -1;
		}
		int generatedId = -1;
		SQLiteStatement stmt = mDatabase.compileStatement("INSERT INTO FoodAndDrinksGoalDetails (HashSeparatedHabitList, FoodType, GoalGuid) VALUES (?, ?, ?);");

		if (obj.HashSeparatedHabitList != null) {
			stmt.bindString(1, obj.HashSeparatedHabitList);
		} else {
			stmt.bindNull(1);
		}
		stmt.bindLong(2, obj.FoodType);
		if (obj.GoalGuid != null) {
			stmt.bindString(3, obj.GoalGuid);
		} else {
			stmt.bindNull(3);
		}
		generatedId = (int) stmt.executeInsert();
		stmt.clearBindings();
		stmt.close();
		return generatedId;
	}

	/**
	 * Delete then insert, so a DTO marked "D" ends up removed and the method returns -1.
	 */
	public int UpdateRecord(FoodAndDrinksGoalDetailsDTO obj) {
		DeleteFoodAndDrinksGoalDetailsByIdAndPublish(obj.GoalGuid, false);
		return CreateRecord(obj);
	}

	public boolean DeleteAll() {
		int deleted = mDatabase.delete("FoodAndDrinksGoalDetails", null, null);
		return deleted > 0;
	}

	public boolean DeleteFoodAndDrinksGoalDetailsById(String GoalGuid) {
		return DeleteFoodAndDrinksGoalDetailsByIdAndPublish(GoalGuid, true);
	}

	/**
	 * The publish argument is not used here; this method always deletes the same way and reports
	 * whether at least one row was removed.
	 */
	public boolean DeleteFoodAndDrinksGoalDetailsByIdAndPublish(String GoalGuid, boolean publish) {
		String goalGuid = String.valueOf(GoalGuid);
		int deleted = mDatabase.delete("FoodAndDrinksGoalDetails", "GoalGuid =?", new String[] { goalGuid });
		return deleted > 0;
	}

	@Override
	public String GetClassName() {
		return this.getClass().getSimpleName();
	}

	/**
	 * Returns null rather than an empty list when the table is empty.
	 */
	public IWDObjectList GetAllRecords() {
		IWDObjectList list = null;
		Cursor cursor = mDatabase.rawQuery("SELECT * FROM FoodAndDrinksGoalDetails", null);
		if (cursor.getCount() > 0) {
			list = new WDObjectList();
			while (cursor.moveToNext()) {
				list.AddItem(GetRecord(cursor));
			}
		}
		cursor.close();
		return list;
	}
}
