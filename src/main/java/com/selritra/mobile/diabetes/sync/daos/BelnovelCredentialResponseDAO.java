/*
 * Stores and reads rows of the BelnovelCredentialResponse table through the inherited mDatabase
 * connection, turning each row into a BelnovelCredentialResponseDTO with three text columns.
 * CreateRecord binds a DTO's fields into an INSERT. GetAllRecords walks a full-table cursor
 * through GetRecord to rebuild DTOs, and DeleteAll empties the table. There is no lookup or
 * removal by key, so replacing the stored content means DeleteAll followed by CreateRecord.
 */
package com.selritra.mobile.diabetes.sync.daos;

import android.database.Cursor;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.android.core.database.SQLDataAccessObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.diabetes.sync.dtos.BelnovelCredentialResponseDTO;

import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteStatement;

/**
 * DAO for BelnovelCredentialResponse rows, each holding an organization id, a user id and an access
 * token as text.
 */
public class BelnovelCredentialResponseDAO extends SQLDataAccessObject
{
	
	private static final long serialVersionUID = 1L;

	public BelnovelCredentialResponseDAO(SQLiteDatabase connection)
	{
		super(connection);
	}

	/**
	 * Reads the row at the cursor's current position, so the caller must already have moved the
	 * cursor onto a row. Columns are found by name, which makes the table's column order
	 * irrelevant here.
	 */
	private BelnovelCredentialResponseDTO GetRecord(Cursor result)
	{
		BelnovelCredentialResponseDTO obj = new BelnovelCredentialResponseDTO();
		obj.organizationId = result.getString(result.getColumnIndex("organizationId"));
		obj.userId = result.getString(result.getColumnIndex("userId"));
		obj.accessToken = result.getString(result.getColumnIndex("accessToken"));
		return obj;
	}

	/**
	 * Returns the new row id from executeInsert narrowed to int. When CRUDOperation is "D" it
	 * returns -1 and leaves the table untouched. CRUDOperation must be non-null because equals is
	 * called on it. Null fields are bound as SQL NULL so that every placeholder receives a value.
	 */
	public int CreateRecord(BelnovelCredentialResponseDTO dtoObject)
	{
		int id = -1;
		if (dtoObject.CRUDOperation.equals("D"))
			return id;
		
		SQLiteStatement insertStmt = mDatabase.compileStatement("INSERT INTO BelnovelCredentialResponse (organizationId, userId, accessToken) VALUES (?, ?, ?);");
		if (dtoObject.organizationId != null)
			insertStmt.bindString(1, dtoObject.organizationId);
		else
			insertStmt.bindNull(1);
		if (dtoObject.userId != null)
			insertStmt.bindString(2, dtoObject.userId);
		else
			insertStmt.bindNull(2);
		if (dtoObject.accessToken != null)
			insertStmt.bindString(3, dtoObject.accessToken);
		else
			insertStmt.bindNull(3);
		id = (int) insertStmt.executeInsert();
		insertStmt.clearBindings();
		insertStmt.close();
		return id;
	}

	/**
	 * Returns true only if at least one row was removed, so on a table that is already empty it
	 * returns false even though the table ends up empty.
	 */
	public boolean DeleteAll()
	{
		int affectedRows = mDatabase.delete("BelnovelCredentialResponse", null, null);
		if (affectedRows > 0)
		{
			return true;
		}
		return false;
	}

	/**
	 * Returns null rather than an empty list when the table has no rows, so callers must
	 * null-check before iterating. The cursor is closed before the method returns.
	 */
	public IWDObjectList GetAllRecords()
	{
		IWDObjectList recordList = null;
		Cursor result = mDatabase.rawQuery("SELECT * FROM BelnovelCredentialResponse", null);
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
