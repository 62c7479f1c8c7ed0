/*
 * Keeps FoodItemImageResponse rows, each an image id paired with a text column named
 * Base64EncodedFoodItemImage, in a SQLCipher table and maps them to and from
 * FoodItemImageResponseDTO. Lookups run SELECT * and pass each row through the private cursor
 * mapper, while inserts bind both fields to a compiled statement. UpdateRecord deletes by image id
 * and then inserts, so a DTO marked "D" ends deleted and not reinserted.
 */
package com.selritra.mobile.diabetes.sync.daos;

import android.database.Cursor;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.android.core.database.SQLDataAccessObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.diabetes.sync.dtos.FoodItemImageResponseDTO;

import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteStatement;

public class FoodItemImageResponseDAO extends SQLDataAccessObject
{
	private static final long serialVersionUID = 1L;

	/**
	 * Expects the cursor on a row that holds both columns.
	 */
	private FoodItemImageResponseDTO GetRecord(Cursor cursor)
	{
		FoodItemImageResponseDTO record = new FoodItemImageResponseDTO();
		record.FoodItemImageId = cursor.getString(cursor.getColumnIndex("FoodItemImageId"));
		record.Base64EncodedFoodItemImage = cursor.getString(cursor.getColumnIndex("Base64EncodedFoodItemImage"));
		return record;
	}

	public FoodItemImageResponseDTO GetRecord(String foodItemImageId)
	{
		FoodItemImageResponseDTO returnRecord = null;
		// A null id becomes the text "null" through String.valueOf; with no matching row the
		// method returns null.
		Cursor cursor = mDatabase.rawQuery("SELECT * FROM FoodItemImageResponse WHERE FoodItemImageId =?", new String[] { String.valueOf(foodItemImageId) });
		if (cursor.moveToFirst())
			returnRecord = GetRecord(cursor);
		cursor.close();
		return returnRecord;
	}

	public FoodItemImageResponseDAO(SQLiteDatabase database)
	{
		super(database);
	}

	public int CreateRecord(FoodItemImageResponseDTO objectDTO)
	{
		// DTOs marked "D" return -1 and insert nothing.
		if (objectDTO.CRUDOperation.equals("D"))
			return (-1);

		// Each field is bound as NULL when it is null, so a row can be stored without an id or
		// without image text.
		SQLiteStatement statement = mDatabase.compileStatement("INSERT INTO FoodItemImageResponse (FoodItemImageId, Base64EncodedFoodItemImage) VALUES (?, ?);");
		if (objectDTO.FoodItemImageId != null)
			statement.bindString(1, objectDTO.FoodItemImageId);
		else
			statement.bindNull(1);
		if (objectDTO.Base64EncodedFoodItemImage != null)
			statement.bindString(2, objectDTO.Base64EncodedFoodItemImage);
		else
			statement.bindNull(2);
		// Returns the new row ID as int, or -1 when the insert fails.
		long returnValue = statement.executeInsert();
		statement.clearBindings();
		statement.close();
		return ((int) returnValue);
	}

	public boolean DeleteAll()
	{
		boolean deleteResult = false;
		deleteResult = mDatabase.delete("FoodItemImageResponse", null, null) > 0;
		return deleteResult;
	}

	public boolean DeleteFoodItemImageResponseById(String foodItemImageId)
	{
		return (DeleteFoodItemImageResponseByIdAndPublish(foodItemImageId, true));
	}

	public boolean DeleteFoodItemImageResponseByIdAndPublish(String foodItemImageId, boolean publish)
	{
		// True when at least one row with that image id was removed.
		return (mDatabase.delete("FoodItemImageResponse", "FoodItemImageId =?", new String[] { String.valueOf(foodItemImageId) }) > 0);
	}

	public IWDObjectList GetAllRecords()
	{
		IWDObjectList returnList = null;
		Cursor cursor = mDatabase.rawQuery("SELECT * FROM FoodItemImageResponse", null);
		// No rows gives null, not an empty list.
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

	@Override
	public String GetClassName()
	{
		return getClass().getSimpleName();
	}

	public int UpdateRecord(FoodItemImageResponseDTO objectDTO)
	{
		// Removing the old row by id first keeps one row per image id after a successful insert.
		DeleteFoodItemImageResponseByIdAndPublish(objectDTO.FoodItemImageId, false);
		return (CreateRecord(objectDTO));
	}
}
