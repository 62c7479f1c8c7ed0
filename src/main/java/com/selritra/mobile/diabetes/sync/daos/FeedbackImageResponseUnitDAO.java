/*
 * Maps FeedbackImageResponseUnitDTO objects to rows of the FeedbackImageResponseUnit table in the
 * SQLCipher database given at construction, addressed by CategoryName. Every query that returns
 * full records maps them through the private GetRecord(Cursor). The viewed-category query instead
 * fills a narrower DTO that holds only the category name. UpdateRecord deletes the category's rows
 * and then calls CreateRecord, so updating with a DTO marked "D" leaves the category removed. The
 * CSS path flag is kept outside the table, on the object that the factory's flag manager DAO
 * returns.
 */
package com.selritra.mobile.diabetes.sync.daos;

import android.database.Cursor;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.android.core.database.SQLDataAccessObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.diabetes.sync.dtos.FeedbackImageResponseUnitDTO;
import com.selritra.mobile.diabetes.sync.dtos.ReadViewedFeedbackImageCategoryListQueryDTO;

import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteStatement;

public class FeedbackImageResponseUnitDAO extends SQLDataAccessObject {

	private static final long serialVersionUID = 1L;

	public FeedbackImageResponseUnitDAO(SQLiteDatabase database) {
        super(database);
    }

	@Override
	public String GetClassName() {
	    return this.getClass().getSimpleName();
	}

	/**
	 * Columns are looked up by name, so this works for any query that selects all seven columns,
	 * whatever their order.
	 */
	private FeedbackImageResponseUnitDTO GetRecord(Cursor cursor) {
		FeedbackImageResponseUnitDTO dto = new FeedbackImageResponseUnitDTO();
		// Read the fields of the record.
		dto.CategoryName = cursor.getString(cursor.getColumnIndex("CategoryName"));
		dto.FileName = cursor.getString(cursor.getColumnIndex("FileName"));
		dto.ImageURL = cursor.getString(cursor.getColumnIndex("ImageURL"));
		dto.NextDownloadFrequency = cursor.getInt(cursor.getColumnIndex("NextDownloadFrequency"));
		dto.ImageRelativeURL = cursor.getString(cursor.getColumnIndex("ImageRelativeURL"));
		dto.IsViewed = cursor.getInt(cursor.getColumnIndex("IsViewed"));
		dto.IsDownloaded = cursor.getInt(cursor.getColumnIndex("IsDownloaded"));
		return dto;
	}


	public int CreateRecord(FeedbackImageResponseUnitDTO
											dto) {
		// DTOs marked for deletion are skipped, and -1 is returned instead of a row id.
		if (dto.CRUDOperation.equals("D")) {
			return -1;
		}


		SQLiteStatement statement = this.mDatabase.compileStatement("INSERT INTO FeedbackImageResponseUnit (CategoryName, FileName, ImageURL, NextDownloadFrequency, ImageRelativeURL, IsViewed, IsDownloaded) VALUES (?, ?, ?, ?, ?, ?, ?);");

		// Bind the fields of the record to the statement.
		String fieldValue = dto.CategoryName;
		// Null strings are bound as SQL NULL explicitly because bindString rejects null.
		if (fieldValue != null) {
			statement.bindString(1, fieldValue);
		}
		else {
			statement.bindNull(1);
		}
		fieldValue = dto.FileName;
		if (fieldValue != null) {
			statement.bindString(2, fieldValue);
		}
		else {
			statement.bindNull(2);
		}
		fieldValue = dto.ImageURL;
		if (fieldValue != null) {
			statement.bindString(3, fieldValue);
		}
		else {
			statement.bindNull(3);
		}
		statement.bindLong(4, dto.NextDownloadFrequency);
		fieldValue = dto.ImageRelativeURL;
		if (fieldValue != null) {
			statement.bindString(5, fieldValue);
		}
		else {
			statement.bindNull(5);
		}
		// IsViewed and IsDownloaded are stored as integers, which the queries below compare with 1
		// and 0.
		statement.bindLong(6, dto.IsViewed);
		statement.bindLong(7, dto.IsDownloaded);

		// Execute the statement.
		int rowId = (int)statement.executeInsert();

		// Clear the statement bindings and close it.
		statement.clearBindings();
		statement.close();
		
		return rowId;
	}


	public boolean DeleteAll() {
		// Returns true only when at least one row was removed, so clearing an empty table gives
		// false.
		return this.mDatabase.delete("FeedbackImageResponseUnit", null, null) > 0;
	}

	public FeedbackImageResponseUnitDTO GetRecord(String categoryName) {
        FeedbackImageResponseUnitDTO dto = null;
        
        // String.valueOf turns a null category into the text "null", so a null argument matches
        // only rows that hold that text. If several rows share the category, only the first is
        // mapped.
        Cursor cursor = this.mDatabase.rawQuery("SELECT * FROM FeedbackImageResponseUnit WHERE CategoryName =?", new String[] { String.valueOf(categoryName) });
        if (cursor.moveToFirst()) {
        	// Read the fields of the record.
        	dto = GetRecord(cursor);
        }
        cursor.close();

        return dto;
    }

	public boolean DeleteFeedbackImageResponseUnitById(String categoryName) {
		return DeleteFeedbackImageResponseUnitByIdAndPublish(categoryName, true);
	}

	public boolean DeleteFeedbackImageResponseUnitByIdAndPublish(String categoryName, boolean publishDeleteNotification) {
		return this.mDatabase.delete("FeedbackImageResponseUnit", "CategoryName =?", new String[] { String.valueOf(categoryName) }) > 0;
	}

	public IWDObjectList GetAllRecords() {
		IWDObjectList dtoList = null;

		Cursor cursor = this.mDatabase.rawQuery("SELECT * FROM FeedbackImageResponseUnit", null);
		// An empty result gives null rather than an empty list. moveToNext starts from before the
		// first row, so every row is visited.
		if (cursor.getCount() > 0) {
			dtoList = new WDObjectList();
		    while (cursor.moveToNext()) {
		    	dtoList.AddItem(GetRecord(cursor));
	        }
		}
		cursor.close();
		
		return dtoList;
	}

	public int UpdateRecord(FeedbackImageResponseUnitDTO
											dto) {
		// Every row with this category is removed before the insert, so after the update the
		// category has exactly one row unless CreateRecord skips the insert.
		DeleteFeedbackImageResponseUnitByIdAndPublish(dto.CategoryName, false);
		return CreateRecord(dto);
	}

	public IWDObjectList ReadViewedFeedbackImageCategoryListQueryDTO() {
		ReadViewedFeedbackImageCategoryListQueryDTO dto = null;
		IWDObjectList dtoList = null;
		// SQLite accepts == as equality. Only CategoryName is selected because that is all the
		// narrow DTO holds.
		String sql = "SELECT CategoryName FROM FeedbackImageResponseUnit WHERE IsViewed == 1";
		Cursor cursor = this.mDatabase.rawQuery(sql, null);
		if (cursor.getCount() > 0) {
			dtoList = new WDObjectList();
		    while (cursor.moveToNext()) {
		    	dto = new ReadViewedFeedbackImageCategoryListQueryDTO();
		    	dto.CategoryName = cursor.getString(cursor.getColumnIndex("CategoryName"));
		    	dtoList.AddItem(dto);
	        }
		}
		cursor.close();
		
		return dtoList;
	}


	public IWDObjectList GetDownloadRequiredFeedbackImageCategoryListQueryDTO() {
		IWDObjectList dtoList = null;
		// Returns full records for rows whose IsDownloaded is 0, or null when there are none.
		String sql = "SELECT * FROM FeedbackImageResponseUnit WHERE IsDownloaded == 0";
		Cursor cursor = this.mDatabase.rawQuery(sql, null);
		if (cursor.getCount() > 0) {
			dtoList = new WDObjectList();
		    while (cursor.moveToNext()) {
		    	dtoList.AddItem(GetRecord(cursor));
	        }
		}
		cursor.close();

		return dtoList;
	}


	private final String FlagName_AbsoluteCSSPath = "Flag_FeedbackImageResponseUnitDTO_AbsoluteCSSPath";

	public void WriteFlag_AbsoluteCSSPath(String flag) {
		// Reads the flag manager object unencrypted with a null password and puts the path under
		// the fixed flag name. This method does not itself write that object back.
		mDaoFactory.getFlagManagerLookUpDAO().Read(null, false).PutString(FlagName_AbsoluteCSSPath, flag);
	}

	public String ReadFlag_AbsoluteCSSPath() {
		return mDaoFactory.getFlagManagerLookUpDAO().Read(null, false).GetString(FlagName_AbsoluteCSSPath, null);
	}

}
