/*
 * Maps rows of the FoodItem table in a SQLCipher database to FoodItemDTO objects and back. Reads
 * go through rawQuery with SELECT *, and each row is turned into a DTO by the private cursor
 * mapper; writes bind every DTO field to a compiled INSERT. An update is a delete by FoodId
 * followed by a fresh insert, so it follows the insert's rules. The last sync time for food items
 * is kept outside the table, as a long in the flag store reached through mDaoFactory.
 */
package com.selritra.mobile.diabetes.sync.daos;

import android.database.Cursor;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.android.core.database.SQLDataAccessObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.diabetes.sync.dtos.FoodItemDTO;

import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteStatement;

public class FoodItemDAO extends SQLDataAccessObject
{
	private static final long serialVersionUID = 1L;

	/**
	 * Copies one row into a new DTO, so the cursor must already sit on a row and every column
	 * looked up here must be present, which SELECT * over FoodItem supplies. Text columns may come
	 * back null, while the numeric columns are read with getInt, getLong or getDouble to match the
	 * DTO field types.
	 */
	private FoodItemDTO GetRecord(Cursor cursor)
	{
		FoodItemDTO record = new FoodItemDTO();
		record.FoodId = cursor.getString(cursor.getColumnIndex("FoodId"));
		record.EntrySourceId = cursor.getInt(cursor.getColumnIndex("EntrySourceId"));
		record.ObservationStatus = cursor.getInt(cursor.getColumnIndex("ObservationStatus"));
		record.FoodName = cursor.getString(cursor.getColumnIndex("FoodName"));
		record.DefaultServingSize = cursor.getDouble(cursor.getColumnIndex("DefaultServingSize"));
		record.ServingType = cursor.getString(cursor.getColumnIndex("ServingType"));
		record.Carbs = cursor.getDouble(cursor.getColumnIndex("Carbs"));
		record.Fiber = cursor.getDouble(cursor.getColumnIndex("Fiber"));
		record.Fat = cursor.getDouble(cursor.getColumnIndex("Fat"));
		record.Calories = cursor.getDouble(cursor.getColumnIndex("Calories"));
		record.Protein = cursor.getDouble(cursor.getColumnIndex("Protein"));
		record.Sodium = cursor.getDouble(cursor.getColumnIndex("Sodium"));
		record.EntryDateTime = cursor.getLong(cursor.getColumnIndex("EntryDateTime"));
		record.FoodImageId = cursor.getString(cursor.getColumnIndex("FoodImageId"));
		record.IsFoodImageOnly = cursor.getInt(cursor.getColumnIndex("IsFoodImageOnly"));
		record.CategoryId = cursor.getString(cursor.getColumnIndex("CategoryId"));
		record.DisplayOrder = cursor.getInt(cursor.getColumnIndex("DisplayOrder"));
		record.EditedDateTime = cursor.getLong(cursor.getColumnIndex("EditedDateTime"));
		return record;
	}

	public FoodItemDTO GetRecord(String foodId)
	{
		FoodItemDTO returnRecord = null;
		// String.valueOf turns a null id into the text "null", so a null id matches only a row
		// whose FoodId is that text, never a SQL NULL.
		Cursor cursor = mDatabase.rawQuery("SELECT * FROM FoodItem WHERE FoodId =?", new String[] { String.valueOf(foodId) });
		// Only the first matching row is used; when nothing matches the method returns null.
		if (cursor.moveToFirst())
			returnRecord = GetRecord(cursor);
		cursor.close();
		return returnRecord;
	}

	public FoodItemDAO(SQLiteDatabase database)
	{
		super(database);
	}

	public int CreateRecord(FoodItemDTO objectDTO)
	{
		// A DTO marked "D" is never written and yields -1 without touching the table, so
		// UpdateRecord on such a DTO ends with the row deleted and nothing inserted.
		if (objectDTO.CRUDOperation.equals("D"))
			return (-1);

		SQLiteStatement statement = mDatabase.compileStatement("INSERT INTO FoodItem (FoodId, EntrySourceId, ObservationStatus, FoodName, DefaultServingSize, ServingType, Carbs, Fiber, Fat, Calories, Protein, Sodium, EntryDateTime, FoodImageId, IsFoodImageOnly, CategoryId, DisplayOrder, EditedDateTime) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?);");
		// String columns are bound as NULL when the field is null, while the primitive numeric
		// fields are always bound as values. Placeholder numbers follow the column order in the
		// INSERT, so adding a column means renumbering every later bind.
		if (objectDTO.FoodId != null)
			statement.bindString(1, objectDTO.FoodId);
		else
			statement.bindNull(1);
		statement.bindLong(2, objectDTO.EntrySourceId);
		statement.bindLong(3, objectDTO.ObservationStatus);
		if (objectDTO.FoodName != null)
			statement.bindString(4, objectDTO.FoodName);
		else
			statement.bindNull(4);
		statement.bindDouble(5, objectDTO.DefaultServingSize);
		if (objectDTO.ServingType != null)
			statement.bindString(6, objectDTO.ServingType);
		else
			statement.bindNull(6);
		statement.bindDouble(7, objectDTO.Carbs);
		statement.bindDouble(8, objectDTO.Fiber);
		statement.bindDouble(9, objectDTO.Fat);
		statement.bindDouble(10, objectDTO.Calories);
		statement.bindDouble(11, objectDTO.Protein);
		statement.bindDouble(12, objectDTO.Sodium);
		statement.bindLong(13, objectDTO.EntryDateTime);
		if (objectDTO.FoodImageId != null)
			statement.bindString(14, objectDTO.FoodImageId);
		else
			statement.bindNull(14);
		statement.bindLong(15, objectDTO.IsFoodImageOnly);
		if (objectDTO.CategoryId != null)
			statement.bindString(16, objectDTO.CategoryId);
		else
			statement.bindNull(16);
		statement.bindLong(17, objectDTO.DisplayOrder);
		statement.bindLong(18, objectDTO.EditedDateTime);
		// executeInsert gives the new row ID, or -1 if the insert fails; the result is narrowed to
		// int on return.
		long returnValue = statement.executeInsert();
		statement.clearBindings();
		statement.close();
		return ((int) returnValue);
	}

	public boolean DeleteAll()
	{
		boolean deleteResult = false;
		// A null where clause deletes every row; the result is true only if at least one row was
		// removed.
		deleteResult = mDatabase.delete("FoodItem", null, null) > 0;
		return deleteResult;
	}

	public boolean DeleteFoodItemById(String foodId)
	{
		return (DeleteFoodItemByIdAndPublish(foodId, true));
	}

	public boolean DeleteFoodItemByIdAndPublish(String foodId, boolean publish)
	{
		// Returns true when at least one row with that FoodId was removed.
		return (mDatabase.delete("FoodItem", "FoodId =?", new String[] { String.valueOf(foodId) }) > 0);
	}

	public IWDObjectList GetAllRecords()
	{
		IWDObjectList returnList = null;
		Cursor cursor = mDatabase.rawQuery("SELECT * FROM FoodItem", null);
		// An empty result gives null rather than an empty list, so callers must check for null.
		if (cursor.getCount() > 0)
		{
			returnList = new WDObjectList();
			// The cursor starts before the first row, so the first moveToNext lands on row one.
			while (cursor.moveToNext())
			{
				returnList.AddItem(GetRecord(cursor));
			}
		}
		cursor.close();
		return (returnList);
	}

	@Override
	public String GetClassName()
	{
		return getClass().getSimpleName();
	}

	public IWDObjectList GetListByCategoryIdQueryDTO(String categoryId)
	{
		IWDObjectList returnList = null;
		// Rows come by DisplayOrder ascending, ties newest EditedDateTime first: with
		// (DisplayOrder, EditedDateTime) pairs (1,100), (1,200), (0,50), the order is (0,50),
		// (1,200), (1,100).
		Cursor cursor = mDatabase.rawQuery("SELECT * FROM FoodItem WHERE CategoryId = ? ORDER BY DisplayOrder,EditedDateTime DESC", new String[] { String.valueOf(categoryId) });
		if (cursor.getCount() > 0)
		{
			returnList = new WDObjectList();
			while (cursor.moveToNext())
			{
				returnList.AddItem(GetRecord(cursor));
			}
		}
		cursor.close();
		return (returnList);
	}

	/**
	 * This method reads the Flag_FoodItemDTO_SyncDateTime flag from the application flag
	 * 
	 * @return sync date time
	 */
	public long ReadFlag_SyncDateTime()
	{
		// Returns 0 when the flag has never been written.
		return (mDaoFactory.getFlagManagerLookUpDAO().Read(null, false).GetLong("Flag_FoodItemDTO_SyncDateTime", 0L));
	}

	public int UpdateRecord(FoodItemDTO objectDTO)
	{
		// Deleting by FoodId first makes the insert replace an existing row instead of adding a
		// second row with the same id.
		DeleteFoodItemByIdAndPublish(objectDTO.FoodId, false);
		return (CreateRecord(objectDTO));
	}

	/**
	 * This method writes the Flag_FoodItemDTO_SyncDateTime flag to the application flag
	 * 
	 * @param syncDateTime
	 *            date time
	 */
	public void WriteFlag_SyncDateTime(long syncDateTime)
	{
		// Stores the value under the same key that ReadFlag_SyncDateTime reads.
		mDaoFactory.getFlagManagerLookUpDAO().Read(null, false).PutLong("Flag_FoodItemDTO_SyncDateTime", syncDateTime);
	}
}
