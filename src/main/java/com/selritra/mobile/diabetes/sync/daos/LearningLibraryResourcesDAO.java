package com.selritra.mobile.diabetes.sync.daos;

import android.database.Cursor;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.android.core.database.SQLDataAccessObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.diabetes.sync.dtos.LearningLibraryResourcesDTO;

import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteStatement;

/**
 * Data access for the LearningLibraryResources table. Rows are looked up, deleted and replaced by
 * LibraryItemId.
 */
public class LearningLibraryResourcesDAO extends SQLDataAccessObject
{
	private static final long serialVersionUID = 1L;

	/**
	 * To get LearningLibraryResources DTO Object from Cursor Object
	 * @param c
	 * @return LearningLibraryResourcesDTO
	 */
	private LearningLibraryResourcesDTO GetRecord(Cursor c)
	{
		LearningLibraryResourcesDTO LearningLibraryResourcesDTO = new LearningLibraryResourcesDTO();
		// Columns are found by name, so these names must match the table's columns. A missing
		// column gives index -1, and the getter then fails.
		LearningLibraryResourcesDTO.LibraryItemId = c.getString(c.getColumnIndex("LibraryItemId"));
		LearningLibraryResourcesDTO.ItemId = c.getString(c.getColumnIndex("ItemId"));
		LearningLibraryResourcesDTO.ContentType = c.getInt(c.getColumnIndex("ContentType"));
		LearningLibraryResourcesDTO.LikeUnlikeStatus = c.getInt(c.getColumnIndex("LikeUnlikeStatus"));
		LearningLibraryResourcesDTO.FavoriteStatus = c.getInt(c.getColumnIndex("FavoriteStatus"));
		LearningLibraryResourcesDTO.ReadUnreadStatus = c.getInt(c.getColumnIndex("ReadUnreadStatus"));
		LearningLibraryResourcesDTO.FavouriteCount = c.getLong(c.getColumnIndex("FavouriteCount"));
		LearningLibraryResourcesDTO.LikeCount = c.getLong(c.getColumnIndex("LikeCount"));
		return LearningLibraryResourcesDTO;
	}
	
	/**
	 * To get LearningLibraryResources DTO Object from DB
	 * @param LibraryItemId
	 * @return LearningLibraryResourcesDTO
	 */
	public LearningLibraryResourcesDTO GetRecord(String LibraryItemId)
	{
		LearningLibraryResourcesDTO LearningLibraryResourcesDTO;
		// String.valueOf turns a null id into the text "null". The query then matches that literal
		// text, not rows whose id is SQL NULL.
		Cursor c = mDatabase.rawQuery("SELECT * FROM LearningLibraryResources WHERE LibraryItemId =?",  
					new String[] { String.valueOf(LibraryItemId) });
		// If several rows share the id, only the first one the cursor returns is used. Null is
		// returned when nothing matches.
		if (c.moveToFirst())
			LearningLibraryResourcesDTO = GetRecord(c);
		else
			LearningLibraryResourcesDTO = null;
		c.close();
		return LearningLibraryResourcesDTO;
	}

	/**
	 * To create the LearningLibraryResources SQLDataAccessObject on a DB
	 * @param SQLiteDatabase
	 */
	public LearningLibraryResourcesDAO(SQLiteDatabase SQLiteDatabase)
	{
		super(SQLiteDatabase);
	}
	
	/**
	 * To create new LearningLibraryResources in DB
	 * @param LearningLibraryResources
	 * @return Row ID of the inserted record, or -1
	 */
	public int CreateRecord(LearningLibraryResourcesDTO LearningLibraryResources) 
	{
		int InsertRowID = -1;
		// A record marked "D" is never inserted and the method returns -1. CRUDOperation must not
		// be null, or this line throws.
		if(LearningLibraryResources.CRUDOperation.equals("D") ) //whether this is a delete record or not
			return InsertRowID;
		SQLiteStatement learningLibraryResourcesInsert = null;
		learningLibraryResourcesInsert = mDatabase
				.compileStatement("INSERT INTO "
						+ "LearningLibraryResources (LibraryItemId, ItemId, ContentType, LikeUnlikeStatus, FavoriteStatus, ReadUnreadStatus, FavouriteCount, LikeCount) VALUES " 
						+ "(?, ?, ?, ?, ?, ?, ?, ?);");
				
		// A null string is bound as SQL NULL instead of being handed to bindString.
		if (LearningLibraryResources.LibraryItemId != null)
		 	learningLibraryResourcesInsert.bindString(1, LearningLibraryResources.LibraryItemId); 
		else
			learningLibraryResourcesInsert.bindNull(1);
		
		if (LearningLibraryResources.ItemId != null)
			learningLibraryResourcesInsert.bindString(2, LearningLibraryResources.ItemId);
		else
			learningLibraryResourcesInsert.bindNull(2);
		
		// The int fields widen to long for bindLong without loss.
		learningLibraryResourcesInsert.bindLong(3, LearningLibraryResources.ContentType);
		learningLibraryResourcesInsert.bindLong(4, LearningLibraryResources.LikeUnlikeStatus);
		learningLibraryResourcesInsert.bindLong(5, LearningLibraryResources.FavoriteStatus);
		learningLibraryResourcesInsert.bindLong(6, LearningLibraryResources.ReadUnreadStatus);
		learningLibraryResourcesInsert.bindLong(7, LearningLibraryResources.FavouriteCount);
		learningLibraryResourcesInsert.bindLong(8, LearningLibraryResources.LikeCount);
		// executeInsert returns a long row id, or -1 on failure. The int cast wraps ids above
		// Integer.MAX_VALUE, so 2147483648 comes back as -2147483648.
		InsertRowID = (int) learningLibraryResourcesInsert.executeInsert();
		// The statement is compiled on every call and released here, so nothing stays open between
		// inserts.
		learningLibraryResourcesInsert.clearBindings();
		learningLibraryResourcesInsert.close();
		return InsertRowID;
	}

	/**
	 * To Delete all LearningLibraryResources records from DB
	 * @return true if any record was deleted
	 */
	public boolean DeleteAll() {
		// A null where-clause deletes every row. The result is false only when the table was
		// already empty.
		return mDatabase.delete("LearningLibraryResources", null, null) > 0;
	}
	
	
	/**
	 * To Delete a single LearningLibraryResources from DB
	 * @param LibraryItemId
	 */
	public boolean DeleteLearningLibraryResourcesById(String LibraryItemId)
	{
		return DeleteLearningLibraryResourcesByIdAndPublish(LibraryItemId, true);
	}
	
	/**
	 * To Delete a single LearningLibraryResources from DB
	 * @param LibraryItemId
	 */
	public boolean DeleteLearningLibraryResourcesByIdAndPublish(String LibraryItemId, boolean Publish)
	{
		// This deletes every row with this id. It returns true only if at least one row was
		// removed.
		return mDatabase.delete("LearningLibraryResources", "LibraryItemId =?", 
				new String[] { String.valueOf(LibraryItemId) }) > 0;
	}
	
	/**
	 * To Get All LearningLibraryResources records from DB
	 * @return list of records, or null if there are none
	 */
	public IWDObjectList GetAllRecords()
	{
		IWDObjectList WDObjectList = null;
		Cursor c = mDatabase.rawQuery("SELECT * FROM LearningLibraryResources", null);
		// An empty table gives null, not an empty list, so callers must check for null. The cursor
		// starts before the first row, so moveToNext visits every row.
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
	
	/**
	 * @param ItemId
	 * @param ItemId1
	 * @param ContentType
	 */
	public LearningLibraryResourcesDTO GetRecordByContentAndContentTypeQueryDTO(String ItemId, String ItemId1, int ContentType)
	{
		LearningLibraryResourcesDTO learningLibraryResourcesDTO = null;
		// ItemId is an exact match, while ItemId1 is a LIKE pattern, so % and _ in it act as
		// wildcards. ContentType is passed as text. With no ORDER BY, which row comes first is
		// unspecified.
		Cursor c = mDatabase.rawQuery("SELECT * FROM LearningLibraryResources WHERE  (ItemId = ? OR ItemId LIKE ?) AND ContentType = ?",  
				new String[] { String.valueOf(ItemId), String.valueOf(ItemId1), String.valueOf(ContentType) });
		if (c.getCount() > 0)
		{
			if(c.moveToFirst())
			{
				learningLibraryResourcesDTO = GetRecord(c);
			}
		}
		c.close();
		return learningLibraryResourcesDTO;
	}
	
	/** To Read the Last SyncDate-time
	 * @return long value of flag
	 */
	public long ReadFlag_SyncDateTime(){
		// This must use the same key as WriteFlag_SyncDateTime. 0L is the fallback passed to
		// GetLong.
		return mDaoFactory.getFlagManagerLookUpDAO().Read(null, false)
				.GetLong("Flag_LearningLibraryResourcesDTO_SyncDateTime", 0L);
	}
	/** To Write the Last SyncDate-time in FlagManagerLookUpDTO
	 * @param value Date-time value as long
	 */
	
	public void WriteFlag_SyncDateTime(long value){
		mDaoFactory.getFlagManagerLookUpDAO().Read(null, false)
				.PutLong("Flag_LearningLibraryResourcesDTO_SyncDateTime", value);
	}
	
	/**
	 * To Update a single LearningLibraryResources into DB
	 * @param learningLibraryResourcesDTO
	 * @return Row ID of the inserted record, or -1
	 */
	public int UpdateRecord(LearningLibraryResourcesDTO learningLibraryResourcesDTO)
	{
		// An update is a delete followed by an insert, with no transaction here. The row gets a
		// new row id. If the DTO is marked "D", the old row is removed and -1 is returned.
		DeleteLearningLibraryResourcesByIdAndPublish(learningLibraryResourcesDTO.LibraryItemId, false);
		return CreateRecord(learningLibraryResourcesDTO);
	}
}
