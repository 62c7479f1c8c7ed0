/*
 * Stores living-with-diabetes content rows in an SQLCipher table and maps each row to and from a
 * DTO. Reads run a query, turn each cursor row into a DTO through the private cursor mapper, and
 * close the cursor before returning. Writes bind the DTO's fields to a compiled INSERT. An update
 * deletes the row with the same id and then inserts the DTO again. List queries return null rather
 * than an empty list when nothing matches.
 */
package com.selritra.mobile.diabetes.sync.daos;

import android.database.Cursor;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.android.core.database.SQLDataAccessObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.diabetes.sync.dtos.LivingWithDiabetesDTO;

import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteStatement;

public class LivingWithDiabetesDAO extends SQLDataAccessObject
{

	
	private static final long serialVersionUID = 1L;

	/**
	 * Reads columns by name, so the cursor must come from a query that selects all of them, as the
	 * SELECT * queries here do; the cursor is left on its current row.
	 */
	private LivingWithDiabetesDTO GetRecord(Cursor c){
	
		LivingWithDiabetesDTO LivingWithDiabetesDTO = new LivingWithDiabetesDTO();
		LivingWithDiabetesDTO.LivingWithDiabetesId = c.getString(c.getColumnIndex("LivingWithDiabetesId"));
		LivingWithDiabetesDTO.Title = c.getString(c.getColumnIndex("Title"));
		LivingWithDiabetesDTO.ImageUrl = c.getString(c.getColumnIndex("ImageUrl"));
		LivingWithDiabetesDTO.Content = c.getString(c.getColumnIndex("Content"));
		LivingWithDiabetesDTO.LikeUnlikeStatus = c.getInt(c.getColumnIndex("LikeUnlikeStatus"));
		LivingWithDiabetesDTO.FavoriteStatus = c.getInt(c.getColumnIndex("FavoriteStatus"));
		LivingWithDiabetesDTO.ReadUnreadStatus = c.getInt(c.getColumnIndex("ReadUnreadStatus"));
		LivingWithDiabetesDTO.Disclaimer = c.getString(c.getColumnIndex("Disclaimer"));
		LivingWithDiabetesDTO.FavoriteCount = c.getLong(c.getColumnIndex("FavoriteCount"));
		LivingWithDiabetesDTO.LikeCount = c.getLong(c.getColumnIndex("LikeCount"));
		LivingWithDiabetesDTO.UnlikeCount = c.getLong(c.getColumnIndex("UnlikeCount"));
		return LivingWithDiabetesDTO;
	}
	/**
	 * To get LivingWithDiabetes DTO Object from DB
	 * @param LivingWithDiabetesId
	 */
	public LivingWithDiabetesDTO GetRecord(String LivingWithDiabetesId){
		
		LivingWithDiabetesDTO LivingWithDiabetesDTO;
		Cursor c = mDatabase.rawQuery("SELECT * FROM LivingWithDiabetes WHERE LivingWithDiabetesId =?",  
						new String[] { String.valueOf(LivingWithDiabetesId) });
		// Only the first matching row is used; null signals that no row has this id.
		if (c.moveToFirst()){
			LivingWithDiabetesDTO = GetRecord(c);
		}
		else
			LivingWithDiabetesDTO = null;
		c.close();
		return LivingWithDiabetesDTO;
	}
	
	/**
	 * To create the LivingWithDiabetes SQLDataAccessObject on a DB
	 * @param SQLiteDatabase
	 */
	public LivingWithDiabetesDAO(SQLiteDatabase SQLiteDatabase){
		super(SQLiteDatabase);
	}
	/**
	 * To create new LivingWithDiabetes in DB
	 * @param LivingWithDiabetes
	 * @return Row ID of the inserted record, or -1
	 */
	public int CreateRecord(LivingWithDiabetesDTO LivingWithDiabetes){
		
		int InsertRowID = -1;
		// CRUDOperation must not be null; a DTO marked for deletion is not written and yields -1.
		if(LivingWithDiabetes.CRUDOperation.equals("D") ) 
		return InsertRowID;
		SQLiteStatement livingWithDiabetesInsert = null;
		livingWithDiabetesInsert = mDatabase
				.compileStatement("INSERT INTO "
						+ "LivingWithDiabetes (LivingWithDiabetesId, Title, ImageUrl, Content, LikeUnlikeStatus, FavoriteStatus, ReadUnreadStatus, Disclaimer, FavoriteCount, LikeCount, UnlikeCount) VALUES " 
						+ "(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?);");
		// bindString does not take null, so each nullable text field is bound as SQL NULL instead.
		if (LivingWithDiabetes.LivingWithDiabetesId != null)
			livingWithDiabetesInsert.bindString(1, LivingWithDiabetes.LivingWithDiabetesId);
		else
			livingWithDiabetesInsert.bindNull(1); 
		
		if (LivingWithDiabetes.Title != null)
			livingWithDiabetesInsert.bindString(2, LivingWithDiabetes.Title);
		else
			livingWithDiabetesInsert.bindNull(2); 
		
		if (LivingWithDiabetes.ImageUrl != null)
			livingWithDiabetesInsert.bindString(3, LivingWithDiabetes.ImageUrl);
		else
			livingWithDiabetesInsert.bindNull(3); 
		
		if (LivingWithDiabetes.Content != null)
			livingWithDiabetesInsert.bindString(4, LivingWithDiabetes.Content);
		else
			livingWithDiabetesInsert.bindNull(4); 
		
		livingWithDiabetesInsert.bindLong(5, LivingWithDiabetes.LikeUnlikeStatus);
		livingWithDiabetesInsert.bindLong(6, LivingWithDiabetes.FavoriteStatus);
		livingWithDiabetesInsert.bindLong(7, LivingWithDiabetes.ReadUnreadStatus);
		
		if (LivingWithDiabetes.Disclaimer != null)
			livingWithDiabetesInsert.bindString(8, LivingWithDiabetes.Disclaimer);
		else
			livingWithDiabetesInsert.bindNull(8); 
		
		livingWithDiabetesInsert.bindLong(9, LivingWithDiabetes.FavoriteCount);
		livingWithDiabetesInsert.bindLong(10, LivingWithDiabetes.LikeCount);
		livingWithDiabetesInsert.bindLong(11, LivingWithDiabetes.UnlikeCount);
		
		// The long row ID is narrowed to int; -1 comes back when the insert fails.
		InsertRowID = (int) livingWithDiabetesInsert.executeInsert();
		livingWithDiabetesInsert.clearBindings();
		// The statement is compiled on each call and closed here, so nothing is kept between
		// inserts.
		livingWithDiabetesInsert.close();
		return InsertRowID;
	}

	/**
	 * To Delete all LivingWithDiabetes records from DB
	 * @return true if any record was deleted
	 */
	public boolean DeleteAll() {
		// A null where clause deletes every row; delete returns the row count, so a table that is
		// already empty gives false.
		return mDatabase.delete("LivingWithDiabetes", null, null) > 0;
	}
	
	
	/**
	 * To Delete a single LivingWithDiabetes from DB
	 * @param LivingWithDiabetesId
	 */
	public boolean DeleteLivingWithDiabetesById(String LivingWithDiabetesId)
	{
		return DeleteLivingWithDiabetesByIdAndPublish(LivingWithDiabetesId, true);
	}
	
	public boolean DeleteLivingWithDiabetesByIdAndPublish(String LivingWithDiabetesId, boolean Publish)
	{
		// True only when at least one row with this id was removed.
		return mDatabase.delete("LivingWithDiabetes", "LivingWithDiabetesId =?", 
				new String[] { String.valueOf(LivingWithDiabetesId) }) > 0;
	}
	
	/**
	 * To Get All LivingWithDiabetes records from DB
	 * @return list of records, or null if there are none
	 */
	public IWDObjectList GetAllRecords()
	{
		IWDObjectList WDObjectList = null;
		Cursor c = mDatabase.rawQuery("SELECT * FROM LivingWithDiabetes", null);
		// An empty result returns null instead of an empty list; the cursor starts before the
		// first row, so moveToNext visits every row.
		if (c.getCount() > 0)
		{
			WDObjectList = new WDObjectList();

			while (c.moveToNext())
				WDObjectList.AddItem(GetRecord(c));
		}
		c.close();
		return WDObjectList;
	}
	
	/**
	 * To get the Class Name
	 * @return simple class name
	 */
	@Override
	public String GetClassName()
	{
		return this.getClass().getSimpleName();
	}
	public IWDObjectList GetRecordListByIdQueryDTO(String livingWithDiabetesId)
	{
		IWDObjectList WDObjectList = null;
		// The id is used as a LIKE pattern, so % and _ in it act as wildcards and ASCII letters
		// match regardless of case; for example "abc%" returns every row whose id starts with abc.
		Cursor c = mDatabase.rawQuery("SELECT * FROM LivingWithDiabetes WHERE  LivingWithDiabetesId LIKE ? ", 
				new String[] { String.valueOf(livingWithDiabetesId) });
		if (c.getCount() > 0)
		{
			WDObjectList = new WDObjectList();

			while (c.moveToNext())
				WDObjectList.AddItem(GetRecord(c));
		}
		c.close();
		return WDObjectList;
	}
	
	/**
	 * To Update a single LivingWithDiabetes into DB
	 * @param livingWithDiabetesDTO
	 * @return Row ID of the inserted record, or -1
	 */
	public int UpdateRecord(LivingWithDiabetesDTO livingWithDiabetesDTO)
	{
		// The delete and the insert run as two separate statements; if the DTO is marked "D", the
		// old row is removed, nothing is inserted and the result is -1.
		DeleteLivingWithDiabetesByIdAndPublish(livingWithDiabetesDTO.LivingWithDiabetesId, false);
		return CreateRecord(livingWithDiabetesDTO); 
	}
}
