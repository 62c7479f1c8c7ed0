/*
 * Keeps carb image rows in the ElogCarbImage table, found and deleted by EntryId, with each cursor
 * row mapped column by column to a DTO. Creates skip DTOs marked "D" and otherwise insert one row,
 * returning its rowid. An update deletes by EntryId and then inserts again, and list reads return
 * null when the table is empty. Nothing here posts events.
 */
package com.selritra.mobile.diabetes.sync.daos;

import android.database.Cursor;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.android.core.database.SQLDataAccessObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.diabetes.sync.dtos.ElogCarbImageDTO;

import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteStatement;

public class ElogCarbImageDAO extends SQLDataAccessObject {

    private static final long serialVersionUID = 1L;

    /**
     * Fills the DTO from the current cursor row. CarbImage and EntryId come back null where the
     * column holds NULL.
     */
    private ElogCarbImageDTO GetRecord(Cursor cursorResults) {
		
		ElogCarbImageDTO elogcarbimagedto = new ElogCarbImageDTO();
		
        elogcarbimagedto.EntryDateTime = cursorResults.getLong(cursorResults.getColumnIndex("EntryDateTime"));
        elogcarbimagedto.CarbImage = cursorResults.getString(cursorResults.getColumnIndex("CarbImage"));
        elogcarbimagedto.ObservationStatus = cursorResults.getInt(cursorResults.getColumnIndex("ObservationStatus"));
        elogcarbimagedto.EntryId = cursorResults.getString(cursorResults.getColumnIndex("EntryId"));

		return elogcarbimagedto;
	}

	/**
	 * String.valueOf on a null EntryId yields the text "null", so the query then matches only that
	 * literal value. It never matches a NULL column.
	 */
	public ElogCarbImageDTO GetRecord(String EntryId) {
		
		ElogCarbImageDTO elogcarbimagedto = null;
		
		Cursor cursorResults = mDatabase.rawQuery("SELECT * FROM ElogCarbImage WHERE EntryId =?", new String[] { String.valueOf(EntryId) });	
		if (cursorResults.moveToFirst())
		{
			elogcarbimagedto = GetRecord(cursorResults);
		}
		
		cursorResults.close();
		
		return elogcarbimagedto;
	}

	public ElogCarbImageDAO(SQLiteDatabase mDatabase) {
		super(mDatabase);
	}

	/**
	 * Returns -1 for a DTO marked "D", else the rowid. Either string may be bound as SQL NULL, so
	 * a row can be stored without an EntryId; such a row cannot be found by GetRecord(String) or
	 * deleted by id.
	 */
	public int CreateRecord(ElogCarbImageDTO elogCarbImageDTO) {
		if (elogCarbImageDTO.CRUDOperation.equals("D"))
		{
			return -1;
		}
		
		SQLiteStatement statement = mDatabase.compileStatement("INSERT INTO ElogCarbImage (EntryDateTime, CarbImage, ObservationStatus, EntryId) VALUES (?, ?, ?, ?);");
		statement.bindLong(1, elogCarbImageDTO.EntryDateTime);
		
		if (elogCarbImageDTO.CarbImage != null)
		{
			statement.bindString(2, elogCarbImageDTO.CarbImage);
		}
		else
		{
			statement.bindNull(2);
		}
		statement.bindLong(3, elogCarbImageDTO.ObservationStatus);
		
		if (elogCarbImageDTO.EntryId != null)
		{
			statement.bindString(4, elogCarbImageDTO.EntryId);
		}
		else
		{
			statement.bindNull(4);
		}

		int result = (int)statement.executeInsert();

		statement.clearBindings();
		statement.close();

		return result;		
	}

	public boolean DeleteElogCarbImageById(String EntryId) {
		return DeleteElogCarbImageByIdAndPublish(EntryId, true);
	}

	/**
	 * Returns true when at least one row with that EntryId was removed.
	 */
	public boolean DeleteElogCarbImageByIdAndPublish(String EntryId, boolean publish) {
		int result = mDatabase.delete("ElogCarbImage", "EntryId =?", new String[] { String.valueOf(EntryId) });
		return result > 0;
	}

	public boolean DeleteAll() {
		int result = mDatabase.delete("ElogCarbImage", null, null);
		return result > 0;
	}

	/**
	 * With a DTO marked "D", the delete runs but nothing is inserted, so the row ends up removed
	 * and -1 is returned.
	 */
	public int UpdateRecord(ElogCarbImageDTO elogCarbImageDTO) {
		DeleteElogCarbImageByIdAndPublish(elogCarbImageDTO.EntryId,false);
		return CreateRecord(elogCarbImageDTO);
	}

	/**
	 * Returns null rather than an empty list when the table is empty.
	 */
	public IWDObjectList GetAllRecords() {
		IWDObjectList elogcarbimagedtolist = null;
		Cursor cursorResults = mDatabase.rawQuery("SELECT * FROM ElogCarbImage", null);		
		if (cursorResults.getCount() > 0)
		{
			elogcarbimagedtolist = new WDObjectList();
			while (cursorResults.moveToNext())
			{
				ElogCarbImageDTO elogcarbimagedto = GetRecord(cursorResults);			
				elogcarbimagedtolist.AddItem(elogcarbimagedto);
			}
		}
		cursorResults.close();
		return elogcarbimagedtolist;
	}

	@Override
    public String GetClassName() {
    	return this.getClass().getSimpleName();
    }
}
