/*
 * Stores DiseaseTypeDTO values in the DiseaseType table as two integer columns, DiseaseType and
 * IsSelected. The class offers only a full read, a single insert and a full delete, with no keyed
 * lookup or update. The only way these methods change stored values is to clear the table with
 * DeleteAll and insert each DTO again.
 */
package com.selritra.mobile.diabetes.sync.daos;

import android.database.Cursor;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.android.core.database.SQLDataAccessObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.diabetes.sync.dtos.DiseaseTypeDTO;

import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteStatement;

public class DiseaseTypeDAO extends SQLDataAccessObject
{
	private static final long serialVersionUID = 1L;

	public DiseaseTypeDAO(SQLiteDatabase database)
	{
		super(database);
	}

	@Override
	public String GetClassName()
	{
		return getClass().getSimpleName();
	}

	/**
	 * Both columns are read as ints and written back with bindLong.
	 */
	private DiseaseTypeDTO GetRecord(Cursor cursor)
	{
		DiseaseTypeDTO aDiseaseTypeDTO = new DiseaseTypeDTO();

		aDiseaseTypeDTO.DiseaseType = cursor.getInt(cursor.getColumnIndex("DiseaseType"));
		aDiseaseTypeDTO.IsSelected = cursor.getInt(cursor.getColumnIndex("IsSelected"));

		return aDiseaseTypeDTO;
	}

	/**
	 * Returns null, not an empty list, when the table has no rows.
	 */
	public IWDObjectList GetAllRecords()
	{
		IWDObjectList aWDObjectList = null;

		Cursor cursor = mDatabase.rawQuery("SELECT * FROM DiseaseType", null);

		int count = cursor.getCount();

		if (count > 0)
		{
			aWDObjectList = new WDObjectList();

			while(cursor.moveToNext())
			{
				DiseaseTypeDTO aDiseaseTypeDTO = GetRecord(cursor);
				aWDObjectList.AddItem(aDiseaseTypeDTO);
			}
		}

		cursor.close();

		return aWDObjectList;
	}

	public int CreateRecord(DiseaseTypeDTO aDiseaseTypeDTO)
	{
		int newID = -1;

		// A DTO marked "D" is not inserted and the method returns -1. A null CRUDOperation cannot
		// pass this check, because equals is called on it.
		if (aDiseaseTypeDTO.CRUDOperation.equals("D"))
		{
			return newID;
		}

		SQLiteStatement sqLiteStatement = mDatabase.compileStatement("INSERT INTO DiseaseType (DiseaseType, IsSelected) VALUES (?, ?);");

		sqLiteStatement.bindLong(1, aDiseaseTypeDTO.DiseaseType);
		sqLiteStatement.bindLong(2, aDiseaseTypeDTO.IsSelected);

		// Returns the new row id narrowed to int, or -1 on a failed insert.
		newID = (int)sqLiteStatement.executeInsert();

		sqLiteStatement.clearBindings();
		sqLiteStatement.close();

		return newID;
	}

	/**
	 * Returns true only if at least one row existed and was removed.
	 */
	public boolean DeleteAll()
	{
		int result = mDatabase.delete("DiseaseType", null, null);

		if (result > 0)
			return true;
		else
			return false;
	}
}
