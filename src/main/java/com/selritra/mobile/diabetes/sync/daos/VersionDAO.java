/*
 * Stores VersionDTO rows in the Version table, each with a numeric version, its text content and
 * an IsVisible integer. CreateRecord writes these three columns, GetRecord reads them back by
 * name, GetAllRecords returns every row and DeleteAll clears the table. Nothing here selects a
 * single version, so callers receive all rows and choose among them.
 */
package com.selritra.mobile.diabetes.sync.daos;

import android.database.Cursor;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.android.core.database.SQLDataAccessObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.diabetes.sync.dtos.VersionDTO;

import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteStatement;

public class VersionDAO extends SQLDataAccessObject
{
	
	private static final long serialVersionUID = 1L;

	public VersionDAO(SQLiteDatabase connection)
	{
		super(connection);
	}

	/**
	 * Version is read as a double, so a stored 2.1 comes back as a floating-point number that
	 * compares numerically rather than as text.
	 */
	private VersionDTO GetRecord(Cursor result)
	{
		VersionDTO obj = new VersionDTO();
		obj.Version = result.getDouble(result.getColumnIndex("Version"));
		obj.Content = result.getString(result.getColumnIndex("Content"));
		obj.IsVisible = result.getInt(result.getColumnIndex("IsVisible"));
		return obj;
	}

	/**
	 * Only Content may be null and be bound as SQL NULL; Version and IsVisible are primitives and
	 * are always bound as values. Returns -1 and inserts nothing when CRUDOperation is "D".
	 */
	public int CreateRecord(VersionDTO dtoObject)
	{
		int id = -1;
		if (dtoObject.CRUDOperation.equals("D"))
			return id;
		
		SQLiteStatement insertStmt = mDatabase.compileStatement("INSERT INTO Version (Version, Content, IsVisible) VALUES (?, ?, ?);");
		insertStmt.bindDouble(1, dtoObject.Version);
		if (dtoObject.Content != null)
			insertStmt.bindString(2, dtoObject.Content);
		else
			insertStmt.bindNull(2);
		insertStmt.bindLong(3, dtoObject.IsVisible);
		id = (int) insertStmt.executeInsert();
		insertStmt.clearBindings();
		insertStmt.close();
		return id;
	}

	/**
	 * Returns false when no row was removed, including when the table was already empty.
	 */
	public boolean DeleteAll()
	{
		int affectedRows = mDatabase.delete("Version", null, null);
		if (affectedRows > 0)
		{
			return true;
		}
		return false;
	}

	/**
	 * Returns null, not an empty list, when the table is empty.
	 */
	public IWDObjectList GetAllRecords()
	{
		IWDObjectList recordList = null;
		Cursor result = mDatabase.rawQuery("SELECT * FROM Version", null);
		if (result.getCount() > 0)
		{
			recordList = new WDObjectList();
			while (result.moveToNext())
			{
				recordList.AddItem(GetRecord(result));
			}
		}
		result.close();
		return recordList;
	}

	@Override
	public String GetClassName()
	{
		return this.getClass().getSimpleName();
	}

}
