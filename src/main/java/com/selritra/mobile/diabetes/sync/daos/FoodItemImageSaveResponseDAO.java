/*
 * Stores FoodItemImageSaveResponse rows, each holding only an image id, in a SQLCipher table and
 * maps them to FoodItemImageSaveResponseDTO. Rows can be inserted, listed or all cleared, with no
 * lookup, single delete or update by id. Listing uses SELECT * and the private cursor mapper.
 */
package com.selritra.mobile.diabetes.sync.daos;

import android.database.Cursor;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.android.core.database.SQLDataAccessObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.diabetes.sync.dtos.FoodItemImageSaveResponseDTO;

import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteStatement;

public class FoodItemImageSaveResponseDAO extends SQLDataAccessObject
{
	private static final long serialVersionUID = 1L;

	public FoodItemImageSaveResponseDAO(SQLiteDatabase database)
	{
		super(database);
	}

	private FoodItemImageSaveResponseDTO GetRecord(Cursor cursor)
	{
		FoodItemImageSaveResponseDTO record = new FoodItemImageSaveResponseDTO();
		record.FoodItemImageId = cursor.getString(cursor.getColumnIndex("FoodItemImageId"));
		return record;
	}

	public int CreateRecord(FoodItemImageSaveResponseDTO objectDTO)
	{
		// DTOs marked "D" are skipped with -1; otherwise the new row ID comes back as int, or -1
		// if the insert fails.
		if (objectDTO.CRUDOperation.equals("D"))
			return (-1);

		SQLiteStatement statement = mDatabase.compileStatement("INSERT INTO FoodItemImageSaveResponse (FoodItemImageId) VALUES (?);");
		// A null id is stored as SQL NULL.
		if (objectDTO.FoodItemImageId != null)
			statement.bindString(1, objectDTO.FoodItemImageId);
		else
			statement.bindNull(1);
		long returnValue = statement.executeInsert();
		statement.clearBindings();
		statement.close();
		return ((int) returnValue);
	}

	public boolean DeleteAll()
	{
		boolean deleteResult = false;
		// True only when at least one row was removed.
		deleteResult = mDatabase.delete("FoodItemImageSaveResponse", null, null) > 0;
		return deleteResult;
	}

	public IWDObjectList GetAllRecords()
	{
		IWDObjectList returnList = null;
		Cursor cursor = mDatabase.rawQuery("SELECT * FROM FoodItemImageSaveResponse", null);
		// Null is returned instead of an empty list when the table has no rows.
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
}
