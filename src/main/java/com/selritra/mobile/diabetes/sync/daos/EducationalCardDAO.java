/*
 * Keeps educational card rows keyed by LibraryItemId in the EducationalCard table, mapping each
 * cursor row to a DTO by column name. Single lookups return null when nothing matches, and list
 * reads return null for an empty table. An update is a delete by LibraryItemId followed by a fresh
 * insert. No method here posts to the event bus.
 */
package com.selritra.mobile.diabetes.sync.daos;

import android.database.Cursor;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.android.core.database.SQLDataAccessObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.diabetes.sync.dtos.EducationalCardDTO;

import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteStatement;

public class EducationalCardDAO extends SQLDataAccessObject {

    private static final long serialVersionUID = 1L;

    /**
     * Reads the four columns from the row the cursor sits on. LibraryItemId is read as a long;
     * ContentType and CategoryId are read as ints.
     */
    private EducationalCardDTO GetRecord(Cursor cursorResults) {
		
		EducationalCardDTO educationalcarddto = new EducationalCardDTO();
		
        educationalcarddto.LibraryItemId = cursorResults.getLong(cursorResults.getColumnIndex("LibraryItemId"));
        educationalcarddto.ContentType = cursorResults.getInt(cursorResults.getColumnIndex("ContentType"));
        educationalcarddto.ContentId = cursorResults.getString(cursorResults.getColumnIndex("ContentId"));
        educationalcarddto.CategoryId = cursorResults.getInt(cursorResults.getColumnIndex("CategoryId"));

		return educationalcarddto;
	}

	/**
	 * Passes the id to the query as a string argument. Returns the first match or null, and closes
	 * the cursor either way.
	 */
	public EducationalCardDTO GetRecord(long LibraryItemId) {
		
		EducationalCardDTO educationalcarddto = null;
		
		Cursor cursorResults = mDatabase.rawQuery("SELECT * FROM EducationalCard WHERE LibraryItemId =?", new String[] { String.valueOf(LibraryItemId) });	
		if (cursorResults.moveToFirst())
		{
			educationalcarddto = GetRecord(cursorResults);
		}
		
		cursorResults.close();
		
		return educationalcarddto;
	}

	public EducationalCardDAO(SQLiteDatabase mDatabase) {
		super(mDatabase);
	}

	/**
	 * Returns -1 without touching the table when the DTO is marked "D". Otherwise it returns the
	 * rowid from executeInsert, which is -1 if the insert fails. Only ContentId may be null, in
	 * which case it is stored as SQL NULL; the int fields are widened to long for binding.
	 */
	public int CreateRecord(EducationalCardDTO educationalCardDTO) {
		if (educationalCardDTO.CRUDOperation.equals("D"))
		{
			return -1;
		}
		
		SQLiteStatement statement = mDatabase.compileStatement("INSERT INTO EducationalCard (LibraryItemId, ContentType, ContentId, CategoryId) VALUES (?, ?, ?, ?);");
		statement.bindLong(1, educationalCardDTO.LibraryItemId);
		statement.bindLong(2, educationalCardDTO.ContentType);
		
		if (educationalCardDTO.ContentId != null)
		{
			statement.bindString(3, educationalCardDTO.ContentId);
		}
		else
		{
			statement.bindNull(3);
		}
		statement.bindLong(4, educationalCardDTO.CategoryId);

		int result = (int)statement.executeInsert();

		statement.clearBindings();
		statement.close();

		return result;		
	}

	public boolean DeleteEducationalCardById(long LibraryItemId) {
		return DeleteEducationalCardByIdAndPublish(LibraryItemId, true);
	}

	/**
	 * Returns true when at least one row with that LibraryItemId was removed.
	 */
	public boolean DeleteEducationalCardByIdAndPublish(long LibraryItemId, boolean publish) {
		int result = mDatabase.delete("EducationalCard", "LibraryItemId =?", new String[] { String.valueOf(LibraryItemId) });
		return result > 0;
	}

	/**
	 * Removes every card; false means the table was already empty.
	 */
	public boolean DeleteAll() {
		int result = mDatabase.delete("EducationalCard", null, null);
		return result > 0;
	}

	/**
	 * If the DTO is marked "D", the delete still runs and the create returns -1, so the card ends
	 * up removed.
	 */
	public int UpdateRecord(EducationalCardDTO educationalCardDTO) {
		DeleteEducationalCardByIdAndPublish(educationalCardDTO.LibraryItemId,false);
		return CreateRecord(educationalCardDTO);
	}

	/**
	 * Returns null, not an empty list, when the table is empty.
	 */
	public IWDObjectList GetAllRecords() {
		IWDObjectList educationalcarddtolist = null;
		Cursor cursorResults = mDatabase.rawQuery("SELECT * FROM EducationalCard", null);		
		if (cursorResults.getCount() > 0)
		{
			educationalcarddtolist = new WDObjectList();
			while (cursorResults.moveToNext())
			{
				EducationalCardDTO educationalcarddto = GetRecord(cursorResults);			
				educationalcarddtolist.AddItem(educationalcarddto);
			}
		}
		cursorResults.close();
		return educationalcarddtolist;
	}

	@Override
    public String GetClassName() {
    	return this.getClass().getSimpleName();
    }
}
