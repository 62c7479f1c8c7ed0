/*
 * Stores food categories in the FoodCategory table keyed by CategoryId, each with a carb value, a
 * display name and a display order. Category list reads go through GetRecord(Cursor), so every
 * query must return all four columns. Updating is a delete followed by a re-insert, and no events
 * are published. The ordered list query returns categories ready for display, sorted by
 * DisplayOrder.
 */
package com.selritra.mobile.diabetes.sync.daos;

import android.database.Cursor;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.android.core.database.SQLDataAccessObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.diabetes.sync.dtos.FoodCategoryDTO;

import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteStatement;

public class FoodCategoryDAO extends SQLDataAccessObject {

	private static final long serialVersionUID = 1L;

	public FoodCategoryDAO(SQLiteDatabase database) {
		super(database);
	}

	/**
	 * Reads four columns by name. A query that left one out would give an index of -1 here, so any
	 * new query must select all of them.
	 */
	private FoodCategoryDTO GetRecord(Cursor cursor) {
		FoodCategoryDTO obj = new FoodCategoryDTO();
		obj.CategoryId = cursor.getString(cursor.getColumnIndex("CategoryId"));
		obj.CarbValue = cursor.getInt(cursor.getColumnIndex("CarbValue"));
		obj.DisplayName = cursor.getString(cursor.getColumnIndex("DisplayName"));
		obj.DisplayOrder = cursor.getInt(cursor.getColumnIndex("DisplayOrder"));
		return obj;
	}

	/**
	 * Returns null when no category has this id; otherwise it maps the first match.
	 */
	public FoodCategoryDTO GetRecord(String CategoryId) {
		FoodCategoryDTO obj = null;
		Cursor cursor = mDatabase.rawQuery("SELECT * FROM FoodCategory WHERE CategoryId =?", new String[] { String.valueOf(CategoryId) });
		if (cursor.moveToFirst()) {
			obj = GetRecord(cursor);
		}
		cursor.close();
		return obj;
	}

	/**
	 * A DTO whose CRUDOperation is "D" is skipped and -1 is returned; null strings are bound as
	 * SQL NULL.
	 */
	public int CreateRecord(FoodCategoryDTO obj) {
		if (obj.CRUDOperation.equals("D")) {
			return -1;
		}
		int generatedId = -1;
		SQLiteStatement stmt = mDatabase.compileStatement("INSERT INTO FoodCategory (CategoryId, CarbValue, DisplayName, DisplayOrder) VALUES (?, ?, ?, ?);");

		if (obj.CategoryId != null) {
			stmt.bindString(1, obj.CategoryId);
		} else {
			stmt.bindNull(1);
		}
		stmt.bindLong(2, obj.CarbValue);
		if (obj.DisplayName != null) {
			stmt.bindString(3, obj.DisplayName);
		} else {
			stmt.bindNull(3);
		}
		stmt.bindLong(4, obj.DisplayOrder);
		generatedId = (int) stmt.executeInsert();
		stmt.clearBindings();
		stmt.close();
		return generatedId;
	}

	/**
	 * The old row is removed without publishing and the DTO is inserted again; a "D" DTO is
	 * therefore only removed.
	 */
	public int UpdateRecord(FoodCategoryDTO obj) {
		DeleteFoodCategoryByIdAndPublish(obj.CategoryId, false);
		return CreateRecord(obj);
	}

	public boolean DeleteAll() {
		int deleted = mDatabase.delete("FoodCategory", null, null);
		return deleted > 0;
	}

	public boolean DeleteFoodCategoryById(String CategoryId) {
		return DeleteFoodCategoryByIdAndPublish(CategoryId, true);
	}

	/**
	 * The publish argument is ignored; the result is true when at least one row was deleted.
	 */
	public boolean DeleteFoodCategoryByIdAndPublish(String CategoryId, boolean publish) {
		String categoryId = String.valueOf(CategoryId);
		int deleted = mDatabase.delete("FoodCategory", "CategoryId =?", new String[] { categoryId });
		return deleted > 0;
	}

	@Override
	public String GetClassName() {
		return this.getClass().getSimpleName();
	}

	/**
	 * Categories come back in ascending DisplayOrder, so orders 3, 1 and 2 are listed as 1, 2, 3.
	 * The method returns null when the table is empty.
	 */
	public IWDObjectList GetFoodCategoryListQueryDTO() {
		IWDObjectList list = null;
		Cursor cursor = mDatabase.rawQuery("SELECT CategoryId, CarbValue, DisplayName, DisplayOrder FROM FoodCategory ORDER BY DisplayOrder ASC", null);
		if (cursor.getCount() > 0) {
			list = new WDObjectList();
			while (cursor.moveToNext()) {
				list.AddItem(GetRecord(cursor));
			}
		}
		cursor.close();
		return list;
	}

	/**
	 * Returns rows in whatever order the table yields, and null when there are none.
	 */
	public IWDObjectList GetAllRecords() {
		IWDObjectList list = null;
		Cursor cursor = mDatabase.rawQuery("SELECT * FROM FoodCategory", null);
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
