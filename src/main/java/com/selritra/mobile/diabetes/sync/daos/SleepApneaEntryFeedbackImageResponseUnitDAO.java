/*
 * Stores and reads feedback image entries in the SleepApneaEntryFeedbackImageResponseUnit table,
 * using CategoryName as the key for lookups and deletes. No child records are involved, so each
 * operation touches only this table. Two queries pick out subsets by flag. Rows whose IsViewed is
 * 1 come back as category-name DTOs, and rows whose IsDownloaded is 0 come back as full DTOs.
 * UpdateRecord deletes every row with the category and then inserts the new one, and a flag pair
 * reads and writes a path string through the flag lookup DAO.
 */
package com.selritra.mobile.diabetes.sync.daos;

import android.database.Cursor;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.android.core.database.SQLDataAccessObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.diabetes.sync.dtos.ReadViewedSleepApneaFeedbackImageCategoryListQueryDTO;
import com.selritra.mobile.diabetes.sync.dtos.SleepApneaEntryFeedbackImageResponseUnitDTO;

import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteStatement;

public class SleepApneaEntryFeedbackImageResponseUnitDAO extends
		SQLDataAccessObject 
{

	private static final long serialVersionUID = 1L;

	/**
	 * Initializes a newly created SleepApneaEntryFeedbackImageResponseUnitDAO
	 * object with the specified database.
	 * 
	 * @param db
	 *            the database to operate on
	 */
	public SleepApneaEntryFeedbackImageResponseUnitDAO(SQLiteDatabase db) 
	{
		super(db);
	}

	/**
	 * Uses the runtime class, so a subclass would report its own simple name.
	 */
	@Override
	public String GetClassName() 
	{
		return this.getClass().getSimpleName();
	}

	public int CreateRecord(SleepApneaEntryFeedbackImageResponseUnitDTO data) 
	{
		// A DTO whose CRUDOperation is "D" is not inserted and yields -1. CRUDOperation must not
		// be null.
		if (data.CRUDOperation.equals("D")) 
		{
			return -1;
		}
		StringBuilder sql = new StringBuilder();
		sql
				.append("INSERT INTO SleepApneaEntryFeedbackImageResponseUnit (CategoryName, FileName, ImageURL, NextDownloadFrequency, ImageRelativeURL, IsViewed, IsDownloaded) VALUES (?, ?, ?, ?, ?, ?, ?);");

		SQLiteStatement stmt = mDatabase.compileStatement(sql.toString());

		// String columns get NULL for a null field because bindString rejects null.
		// NextDownloadFrequency, IsViewed and IsDownloaded are bound as numbers.
		if (data.CategoryName != null) 
		{
			stmt.bindString(1, data.CategoryName);
		} 
		else 
		{
			stmt.bindNull(1);
		}
		if (data.FileName != null) 
		{
			stmt.bindString(2, data.FileName);
		} 
		else 
		{
			stmt.bindNull(2);
		}
		if (data.ImageURL != null) 
		{
			stmt.bindString(3, data.ImageURL);
		} 
		else 
		{
			stmt.bindNull(3);
		}

		stmt.bindLong(4, data.NextDownloadFrequency);

		if (data.ImageRelativeURL != null) 
		{
			stmt.bindString(5, data.ImageRelativeURL);
		} 
		else 
		{
			stmt.bindNull(5);
		}

		stmt.bindLong(6, data.IsViewed);

		stmt.bindLong(7, data.IsDownloaded);

		// The row id from executeInsert is narrowed to int and is -1 when the insert fails. The
		// bindings are cleared before the statement is closed.
		int id = (int) stmt.executeInsert();
		stmt.clearBindings();
		stmt.close();
		return id;
	}

	/**
	 * Needs a cursor positioned on a row that holds every column read here; getColumnIndex gives
	 * -1 for a column absent from the result.
	 */
	private SleepApneaEntryFeedbackImageResponseUnitDTO GetRecord(Cursor cursor) 
	{
		SleepApneaEntryFeedbackImageResponseUnitDTO sleepApneaEntryFeedbackImageResponseUnitDTO = new SleepApneaEntryFeedbackImageResponseUnitDTO();

		sleepApneaEntryFeedbackImageResponseUnitDTO.CategoryName = cursor
				.getString(cursor.getColumnIndex("CategoryName"));

		sleepApneaEntryFeedbackImageResponseUnitDTO.FileName = cursor
				.getString(cursor.getColumnIndex("FileName"));

		sleepApneaEntryFeedbackImageResponseUnitDTO.ImageURL = cursor
				.getString(cursor.getColumnIndex("ImageURL"));

		sleepApneaEntryFeedbackImageResponseUnitDTO.NextDownloadFrequency = cursor
				.getInt(cursor.getColumnIndex("NextDownloadFrequency"));

		sleepApneaEntryFeedbackImageResponseUnitDTO.ImageRelativeURL = cursor
				.getString(cursor.getColumnIndex("ImageRelativeURL"));

		sleepApneaEntryFeedbackImageResponseUnitDTO.IsViewed = cursor
				.getInt(cursor.getColumnIndex("IsViewed"));

		sleepApneaEntryFeedbackImageResponseUnitDTO.IsDownloaded = cursor
				.getInt(cursor.getColumnIndex("IsDownloaded"));

		return sleepApneaEntryFeedbackImageResponseUnitDTO;
	}

	public boolean DeleteSleepApneaEntryFeedbackImageResponseUnitById(
			String CategoryName) {
		return DeleteSleepApneaEntryFeedbackImageResponseUnitByIdAndPublish(
				CategoryName, true);
	}

	public boolean DeleteSleepApneaEntryFeedbackImageResponseUnitByIdAndPublish(
			String CategoryName, boolean publishEvent) {
		// Removes every row with the given category, not just one, and returns true when at least
		// one went. A null category becomes the text "null" through String.valueOf.
		int affectedRows = mDatabase.delete(
				"SleepApneaEntryFeedbackImageResponseUnit", 
				"CategoryName =?",
				new String[] { String.valueOf(CategoryName) });

		return affectedRows > 0;
	}

	public boolean DeleteAll() {
		// True only when the table held at least one row.
		int affectedRows = mDatabase.delete(
				"SleepApneaEntryFeedbackImageResponseUnit", 
				null, null);

		return affectedRows > 0;
	}

	/**
	 * With duplicate rows for a category, all of them are removed and one new row is inserted, so
	 * two rows for "A" become one. With CRUDOperation "D" the rows are deleted and -1 is returned.
	 */
	public int UpdateRecord(SleepApneaEntryFeedbackImageResponseUnitDTO data) 
	{
		DeleteSleepApneaEntryFeedbackImageResponseUnitByIdAndPublish(
				data.CategoryName, false);
		return CreateRecord(data);
	}

	/**
	 * The query selects only CategoryName, so each row fills a small category DTO directly instead
	 * of going through GetRecord(cursor), which reads every column. Only an IsViewed of exactly 1
	 * counts, and an empty result gives null.
	 */
	public IWDObjectList ReadViewedSleepApneaFeedbackImageCategoryListQueryDTO() 
	{
		Cursor cursor;
		cursor = mDatabase
				.rawQuery(
						"SELECT CategoryName FROM SleepApneaEntryFeedbackImageResponseUnit WHERE IsViewed == 1",
						null);
		IWDObjectList wdObjectList = null;
		if (cursor.getCount() > 0) 
		{
			wdObjectList = new WDObjectList();
			while (cursor.moveToNext()) 
			{
				ReadViewedSleepApneaFeedbackImageCategoryListQueryDTO readViewedSleepApneaFeedbackImageCategoryListQueryDTO = new ReadViewedSleepApneaFeedbackImageCategoryListQueryDTO();
				readViewedSleepApneaFeedbackImageCategoryListQueryDTO.CategoryName = cursor
						.getString(cursor.getColumnIndex("CategoryName"));

				wdObjectList
						.AddItem(readViewedSleepApneaFeedbackImageCategoryListQueryDTO);
			}
		}
		cursor.close();

		return wdObjectList;
	}

	/**
	 * Lists rows whose IsDownloaded is exactly 0; rows holding 1 or any other value are left out.
	 * Returns null when none match.
	 */
	public IWDObjectList GetDownloadRequiredSleepApneaFeedbackImageCategoryListQueryDTO() 
	{
		Cursor cursor;
		cursor = mDatabase
				.rawQuery(
						"SELECT * FROM SleepApneaEntryFeedbackImageResponseUnit WHERE IsDownloaded == 0",
						null);
		IWDObjectList wdObjectList = null;
		if (cursor.getCount() > 0) 
		{
			wdObjectList = new WDObjectList();
			while (cursor.moveToNext()) 
			{
				SleepApneaEntryFeedbackImageResponseUnitDTO sleepApneaEntryFeedbackImageResponseUnitDTO;
				sleepApneaEntryFeedbackImageResponseUnitDTO = GetRecord(cursor);
				wdObjectList
						.AddItem(sleepApneaEntryFeedbackImageResponseUnitDTO);
			}
		}
		cursor.close();

		return wdObjectList;
	}

	/**
	 * When several rows share the category, only the first one the query returns is read.
	 */
	public SleepApneaEntryFeedbackImageResponseUnitDTO GetRecord(
			String CategoryName) 
	{
		Cursor cursor;
		cursor = mDatabase
				.rawQuery(
						"SELECT * FROM SleepApneaEntryFeedbackImageResponseUnit WHERE CategoryName =?",
						new String[] { String.valueOf(CategoryName) });
		SleepApneaEntryFeedbackImageResponseUnitDTO sleepApneaEntryFeedbackImageResponseUnitDTO = null;
		if (cursor.moveToFirst()) 
		{
			sleepApneaEntryFeedbackImageResponseUnitDTO = GetRecord(cursor);
		}

		cursor.close();

		return sleepApneaEntryFeedbackImageResponseUnitDTO;
	}

	/**
	 * Returns null rather than an empty list when the table has no rows.
	 */
	public IWDObjectList GetAllRecords() 
	{
		Cursor cursor;
		cursor = mDatabase
				.rawQuery(
						"SELECT * FROM SleepApneaEntryFeedbackImageResponseUnit",
						null);
		IWDObjectList wdObjectList = null;
		if (cursor.getCount() > 0) 
		{
			wdObjectList = new WDObjectList();
			while (cursor.moveToNext()) 
			{
				SleepApneaEntryFeedbackImageResponseUnitDTO sleepApneaEntryFeedbackImageResponseUnitDTO;
				sleepApneaEntryFeedbackImageResponseUnitDTO = GetRecord(cursor);
				wdObjectList.AddItem(sleepApneaEntryFeedbackImageResponseUnitDTO);
			}
		}
		cursor.close();

		return wdObjectList;
	}

	public String ReadFlag_AbsoluteCSSPath() 
	{
		// The key is "Flag_SleepApneaEntryFeedbackImageResponseUnitDTO_AbsoluteCSSPath", which
		// differs from the checkin message DAO's key because the DTO name is part of it.
		String fieldName = "Flag_" + "SleepApneaEntryFeedbackImageResponseUnitDTO" + "_" + "AbsoluteCSSPath";

		return mDaoFactory.getFlagManagerLookUpDAO().Read(null, false)
				.GetString(fieldName, null);
	}

	public void WriteFlag_AbsoluteCSSPath(String data) 
	{
		// This must build the same key as ReadFlag_AbsoluteCSSPath.
		String fieldName = "Flag_" + "SleepApneaEntryFeedbackImageResponseUnitDTO" + "_" + "AbsoluteCSSPath";

		mDaoFactory.getFlagManagerLookUpDAO().Read(null, false)
				.PutString(fieldName, data);
	}
}
