package com.selritra.mobile.diabetes.sync.daos;

import android.database.Cursor;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.android.core.database.SQLDataAccessObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.diabetes.sync.dtos.LessonDTO;

import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteStatement;

/**
 * Data access for the Lesson table, keyed by LessonItemId. Several lessons can share a ParentId
 * and are told apart by StepNumber.
 */
public class LessonDAO extends SQLDataAccessObject
{
	private static final long serialVersionUID = 1L;

	/**
	 * To get Lesson DTO Object from Cursor Object
	 * @param c
	 * @return LessonDTO
	 */
	private LessonDTO GetRecord(Cursor c)
	{
		LessonDTO LessonDTO = new LessonDTO();
		// Columns are found by name, so these names must match the Lesson table's columns. A
		// missing column gives index -1, and the getter then fails.
		LessonDTO.LessonItemId = c.getString(c.getColumnIndex("LessonItemId"));
		LessonDTO.Title = c.getString(c.getColumnIndex("Title"));
		LessonDTO.ImageUrl = c.getString(c.getColumnIndex("ImageUrl"));
		LessonDTO.Content = c.getString(c.getColumnIndex("Content"));
		LessonDTO.ParentId = c.getString(c.getColumnIndex("ParentId"));
		LessonDTO.StepNumber = c.getInt(c.getColumnIndex("StepNumber"));
		LessonDTO.LikeUnlikeStatus = c.getInt(c.getColumnIndex("LikeUnlikeStatus"));
		LessonDTO.FavoriteStatus = c.getInt(c.getColumnIndex("FavoriteStatus"));
		LessonDTO.ReadUnreadStatus = c.getInt(c.getColumnIndex("ReadUnreadStatus"));
		LessonDTO.CreatedDateTimeInMillis = c.getLong(c.getColumnIndex("CreatedDateTimeInMillis"));
		LessonDTO.Type = c.getInt(c.getColumnIndex("Type"));
		LessonDTO.ResourceID = c.getString(c.getColumnIndex("ResourceID"));
		LessonDTO.ResourcePath = c.getString(c.getColumnIndex("ResourcePath"));
		LessonDTO.FavoriteCount = c.getInt(c.getColumnIndex("FavoriteCount"));
		LessonDTO.LikeCount = c.getInt(c.getColumnIndex("LikeCount"));
		LessonDTO.UnlikeCount = c.getInt(c.getColumnIndex("UnlikeCount"));
		return LessonDTO;
	}
	
	/**
	 * To get Lesson DTO Object from DB
	 * @param LibraryEntry
	 * @return LessonDTO
	 */
	public LessonDTO GetRecord(String LibraryEntry)
	{
		LessonDTO LessonDTO;
		// A null id becomes the text "null" and matches only that literal. Only the first matching
		// row is used.
		Cursor c = mDatabase.rawQuery("SELECT * FROM Lesson WHERE LessonItemId =?",  
					new String[] { String.valueOf(LibraryEntry) });
		if (c.moveToFirst())
			LessonDTO = GetRecord(c);
		else
			LessonDTO = null;
		c.close();
		return LessonDTO;
	}

	/**
	 * To create the Lesson SQLDataAccessObject on a DB
	 * @param SQLiteDatabase
	 */
	public LessonDAO(SQLiteDatabase SQLiteDatabase)
	{
		super(SQLiteDatabase);
	}
	
	/**
	 * To create new Lesson in DB
	 * @param Lesson
	 * @return Row ID of the inserted record, or -1
	 */
	public int CreateRecord(LessonDTO Lesson) 
	{
		int InsertRowID = -1;
		// A record marked "D" is skipped and -1 returned. CRUDOperation must not be null.
		if(Lesson.CRUDOperation.equals("D") ) 
			return InsertRowID;
		SQLiteStatement lessonInsert = null;
		lessonInsert = mDatabase
				.compileStatement("INSERT INTO "
						+ "Lesson (LessonItemId, Title, ImageUrl, Content, ParentId, StepNumber, LikeUnlikeStatus, FavoriteStatus, ReadUnreadStatus, CreatedDateTimeInMillis, Type, ResourceID, ResourcePath, FavoriteCount, LikeCount, UnlikeCount) VALUES " 
						+ "(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?);");
		// Null strings are stored as SQL NULL rather than passed to bindString.
		if (Lesson.LessonItemId != null)
			lessonInsert.bindString(1, Lesson.LessonItemId);
		else
		 	lessonInsert.bindNull(1); 
		
		if (Lesson.Title != null)
			lessonInsert.bindString(2, Lesson.Title);
		else
			lessonInsert.bindNull(2); 
		
		if (Lesson.ImageUrl != null)
			lessonInsert.bindString(3, Lesson.ImageUrl);
		else
			lessonInsert.bindNull(3); 
		
		if (Lesson.Content != null)
			lessonInsert.bindString(4, Lesson.Content);
		else
			lessonInsert.bindNull(4); 
		
		if (Lesson.ParentId != null)
			lessonInsert.bindString(5, Lesson.ParentId);
		else
			lessonInsert.bindNull(5); 
		
		// Rows with StepNumber 0 are the ones GetRecordListByfavAndStepNumberQueryDTO selects.
		lessonInsert.bindLong(6, Lesson.StepNumber);
		
		lessonInsert.bindLong(7, Lesson.LikeUnlikeStatus);
		lessonInsert.bindLong(8, Lesson.FavoriteStatus);
		lessonInsert.bindLong(9, Lesson.ReadUnreadStatus);
		lessonInsert.bindLong(10, Lesson.CreatedDateTimeInMillis);
		lessonInsert.bindLong(11, Lesson.Type);
		
		if (Lesson.ResourceID != null)
			lessonInsert.bindString(12, Lesson.ResourceID);
		else
			lessonInsert.bindNull(12); 
		
		if (Lesson.ResourcePath != null)
			lessonInsert.bindString(13, Lesson.ResourcePath);
		else
			lessonInsert.bindNull(13); 
		
		lessonInsert.bindLong(14, Lesson.FavoriteCount);
		lessonInsert.bindLong(15, Lesson.LikeCount);
		lessonInsert.bindLong(16, Lesson.UnlikeCount);
		 
		// The int cast wraps row ids above Integer.MAX_VALUE. For example, 2147483648 becomes
		// -2147483648. -1 still means the insert failed.
		InsertRowID = (int) lessonInsert.executeInsert();
		lessonInsert.clearBindings();
		lessonInsert.close();
		return InsertRowID;
	}

	/**
	 * To Delete all Lesson records from DB
	 * @return true if any record was deleted
	 */
	public boolean DeleteAll() {
		return mDatabase.delete("Lesson", null, null) > 0;
	}
	
	
	/**
	 * To Delete a single Lesson from DB
	 * @param LibraryEntry
	 */
	public boolean DeleteLessonById(String LibraryEntry)
	{
		return DeleteLessonByIdAndPublish(LibraryEntry, true);
	}
	
	/**
	 * To Delete a single Lesson from DB
	 * @param LibraryEntry
	 */
	public boolean DeleteLessonByIdAndPublish(String LibraryEntry, boolean Publish)
	{
		// This removes every row with this LessonItemId, whatever its StepNumber.
		return mDatabase.delete("Lesson", "LessonItemId =?", 
				new String[] { String.valueOf(LibraryEntry) }) > 0;
	}
	
	/**
	 * To Get All Lesson records from DB
	 * @return list of records, or null if there are none
	 */
	public IWDObjectList GetAllRecords()
	{
		IWDObjectList WDObjectList = null;
		Cursor c = mDatabase.rawQuery("SELECT * FROM Lesson", null);
		// An empty table gives null, not an empty list.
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
	
	public LessonDTO GetRecordByStepNumberQueryDTO(String ParentId, int StepNumber)
	{
		LessonDTO lessonDTO = null;
		// SQLite column names ignore case, so ParentID here matches the ParentId column. If
		// several rows match, which one is returned is unspecified.
		Cursor c = mDatabase.rawQuery("SELECT * FROM Lesson WHERE ParentID = ? AND StepNumber = ?",  
				new String[] { String.valueOf(ParentId), String.valueOf(StepNumber) });
		if (c.getCount() > 0)
		{
			if(c.moveToFirst())
			{
				lessonDTO = GetRecord(c);
			}
		}
		c.close();
		return lessonDTO;
	}
	
	public LessonDTO GetRecordByitemIdAndStepNumberQueryDTO(String LessonItemId, int stepNumber)
	{
		LessonDTO lessonDTO = null;
		// Only the first match is returned. Null means no lesson has this id at this step.
		Cursor c = mDatabase.rawQuery("SELECT * FROM Lesson WHERE LessonItemId = ? AND StepNumber = ?",  
				new String[] { String.valueOf(LessonItemId), String.valueOf(stepNumber) });
		if (c.getCount() > 0)
		{
			if(c.moveToFirst())
			{
				lessonDTO = GetRecord(c);
			}
		}
		c.close();
		return lessonDTO;
	}

	/**
	 * @param ParentId
	 * @return lessons of the parent except type 4, ordered by step number, or null if there are none
	 */
	public IWDObjectList GetRecordListByParentIdQueryDTO(String ParentId)
	{
		IWDObjectList WDObjectList = null;
		// Type 4 rows are left out. Steps come back in ascending order, so list position follows
		// StepNumber.
		Cursor c = mDatabase.rawQuery("SELECT * FROM Lesson WHERE ParentID = ? AND Type != 4 ORDER BY StepNumber ASC", 
				new String[] { String.valueOf(ParentId) });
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
	 * To get short list of lessons Fav
	 * @return list of records, or null if there are none
	 */
	public IWDObjectList GetRecordListByfavAndStepNumberQueryDTO()
	{
		IWDObjectList WDObjectList = null;
		// This takes only rows at StepNumber 0 with FavoriteStatus exactly 1. Null means none
		// qualify.
		Cursor c = mDatabase.rawQuery("SELECT * FROM Lesson WHERE StepNumber = 0 AND FavoriteStatus = 1", null);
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
	 * To Update a single Lesson into DB
	 * @param lessonDTO
	 * @return Row ID of the inserted record, or -1
	 */
	public int UpdateRecord(LessonDTO lessonDTO)
	{
		// This is a delete then an insert, with no transaction here. Every row with this
		// LessonItemId is removed, including other steps, before one row is inserted. If the DTO
		// is marked "D", nothing is reinserted.
		DeleteLessonByIdAndPublish(lessonDTO.LessonItemId, false);
		return CreateRecord(lessonDTO); 
	}
}
