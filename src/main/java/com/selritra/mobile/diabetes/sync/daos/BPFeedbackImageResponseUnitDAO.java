/*
 * Keeps one row per category in the BPFeedbackImageResponseUnit table of a SQLCipher database and
 * maps those rows to and from BPFeedbackImageResponseUnitDTO objects. Every full-row read goes
 * through the private cursor parser. Two filtered queries return either the rows with IsDownloaded
 * 0 or the names of the rows with IsViewed 1. UpdateRecord deletes the rows with the DTO's
 * category name and then inserts the DTO again through CreateRecord. A CSS path setting is stored
 * outside the table, in the flag store reached through the inherited DAO factory, and every list
 * query returns null instead of an empty list when nothing matches.
 */
package com.selritra.mobile.diabetes.sync.daos;

import android.database.Cursor;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.android.core.database.SQLDataAccessObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.diabetes.sync.dtos.BPFeedbackImageResponseUnitDTO;
import com.selritra.mobile.diabetes.sync.dtos.ReadViewedBPFeedbackImageCategoryListQueryDTO;

import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteStatement;

public class BPFeedbackImageResponseUnitDAO extends SQLDataAccessObject {
  
 	// Version and serialization details
	private static final long serialVersionUID = 1L;

    // Parse a record from the cursor
    private BPFeedbackImageResponseUnitDTO GetRecord(Cursor cursor) {
        // Reads only the row the cursor is on, so the caller must position it first. Columns are
        // found by name, so every one of the seven named columns must be present in the result
        // set.
        BPFeedbackImageResponseUnitDTO dto = new BPFeedbackImageResponseUnitDTO();

	    dto.CategoryName = cursor.getString(cursor.getColumnIndex("CategoryName"));
	    dto.FileName = cursor.getString(cursor.getColumnIndex("FileName"));
	    dto.ImageURL = cursor.getString(cursor.getColumnIndex("ImageURL"));
	    // The integer columns are read with getInt; IsViewed and IsDownloaded act as 0/1 flags,
	    // which is how the queries further down filter them.
	    dto.NextDownloadFrequency = cursor.getInt(cursor.getColumnIndex("NextDownloadFrequency"));
	    dto.ImageRelativeURL = cursor.getString(cursor.getColumnIndex("ImageRelativeURL"));
	    dto.IsViewed = cursor.getInt(cursor.getColumnIndex("IsViewed"));
	    dto.IsDownloaded = cursor.getInt(cursor.getColumnIndex("IsDownloaded"));

        return dto;
    }

    public BPFeedbackImageResponseUnitDTO GetRecord(String categoryName) {
        // String.valueOf turns a null name into the text "null", so a null argument matches rows
        // whose name is that literal text and never rows holding SQL NULL.
        Cursor cursor = mDatabase.rawQuery("SELECT * FROM BPFeedbackImageResponseUnit WHERE CategoryName =?", new String[] {String.valueOf (categoryName)});
        
        BPFeedbackImageResponseUnitDTO dto = null;
        // When several rows share the name, only the first one returned is parsed; with no match
        // the method returns null.
        if (cursor.moveToFirst()) {
            dto = GetRecord(cursor);        	        	
        }
        
        cursor.close();

        return dto;
    }

    public BPFeedbackImageResponseUnitDAO(SQLiteDatabase db) {
        super(db);
    }

    /**
     * Create an BPFeedbackImageResponseUnit
     */
    public int CreateRecord(BPFeedbackImageResponseUnitDTO bpfeedbackimageresponseunit) {
        long rowId = -1;

        // A DTO whose CRUDOperation is "D" is never inserted, and the caller gets -1.
        // CRUDOperation must not be null, or equals is called on null and throws.
        if (bpfeedbackimageresponseunit.CRUDOperation.equals("D"))
        	return -1;
        
        // SQLite statement for insert
        SQLiteStatement insertStmt = mDatabase.compileStatement("INSERT INTO BPFeedbackImageResponseUnit (CategoryName, FileName, ImageURL, NextDownloadFrequency, ImageRelativeURL, IsViewed, IsDownloaded) VALUES (?, ?, ?, ?, ?, ?, ?);");

        // Bind the variables
        
        if (bpfeedbackimageresponseunit.CategoryName != null)
	        insertStmt.bindString(1, bpfeedbackimageresponseunit.CategoryName);
        else 
	        insertStmt.bindNull(1);

        // Each string field is checked because bindString does not take null; a null field is
        // stored as SQL NULL in its column.
        if (bpfeedbackimageresponseunit.FileName != null)
	        insertStmt.bindString(2, bpfeedbackimageresponseunit.FileName);
        else 
	        insertStmt.bindNull(2);

        if (bpfeedbackimageresponseunit.ImageURL != null)
	        insertStmt.bindString(3, bpfeedbackimageresponseunit.ImageURL);
        else 
	        insertStmt.bindNull(3);

        // The int fields are widened to long because bindLong is the integer binder, so they are
        // always stored as numbers and never as NULL.
        insertStmt.bindLong(4, (long) bpfeedbackimageresponseunit.NextDownloadFrequency);

        if (bpfeedbackimageresponseunit.ImageRelativeURL != null)
	        insertStmt.bindString(5, bpfeedbackimageresponseunit.ImageRelativeURL);
        else 
	        insertStmt.bindNull(5);

        insertStmt.bindLong(6, (long) bpfeedbackimageresponseunit.IsViewed);
        insertStmt.bindLong(7, (long) bpfeedbackimageresponseunit.IsDownloaded);

        // Now execute the statement
        rowId = insertStmt.executeInsert();
        // The statement is compiled on every call and released here, so nothing is cached between
        // inserts.
        insertStmt.clearBindings();
        insertStmt.close();

        // The long row id is narrowed to int; -1 from a skipped "D" record passes through
        // unchanged.
        return (int) rowId;
    }

    public boolean DeleteAll() {

        // A null where clause deletes every row. The method returns true only when at least one
        // row was removed, so an empty table gives false.
        return mDatabase.delete("BPFeedbackImageResponseUnit", null, null) > 0;

    }

    public boolean DeleteBPFeedbackImageResponseUnitById(String categoryName) {
        // Same as the publish variant with publish set to true.
        return DeleteBPFeedbackImageResponseUnitByIdAndPublish(categoryName, true);
    }

    public boolean DeleteBPFeedbackImageResponseUnitByIdAndPublish(String categoryName, boolean publish) {
	    	        
        // Removes every row whose CategoryName equals the argument and returns true when at least
        // one went; a null name is compared as the text "null".
        return mDatabase.delete("BPFeedbackImageResponseUnit", "CategoryName =?",
                new String[] {String.valueOf(categoryName)}) > 0;
    
    }

    public IWDObjectList GetAllRecords() {
        IWDObjectList list = null;

        Cursor cursor = mDatabase.rawQuery("SELECT * FROM BPFeedbackImageResponseUnit", null);
        
        // With zero rows the list stays null, so callers must check for null rather than for an
        // empty list. moveToNext starts before the first row and steps through each one.
        if (cursor.getCount() > 0) {
            list = new WDObjectList();
            
            while (cursor.moveToNext()) {
                list.AddItem(GetRecord(cursor));
            }
        }
        
        cursor.close();
        
        return list;
    }
    
	@Override
	public String GetClassName() {
		// Uses the runtime class, so a subclass reports its own simple name.
		return this.getClass().getSimpleName();
	}

    public IWDObjectList GetDownloadRequiredBPFeedbackImageCategoryListQueryDTO() {
        IWDObjectList list = null;

        // Returns full DTOs for rows not yet marked downloaded; CreateRecord always binds a number
        // here, so rows it wrote never hold NULL in this column.
        Cursor cursor = mDatabase.rawQuery("SELECT * FROM BPFeedbackImageResponseUnit WHERE IsDownloaded == 0", null);

        if (cursor.getCount() > 0) {
            list = new WDObjectList();

            while (cursor.moveToNext()) {
	            list.AddItem(GetRecord(cursor));
            }
        }

        cursor.close();

        return list;
    }

    public String ReadFlag_AbsoluteCSSPath() {
        // Reads a string from the object returned by the flag DAO's Read(null, false), under a
        // fixed key, and gives null when no value is set.
        return mDaoFactory.getFlagManagerLookUpDAO().Read(null, false).GetString("Flag_BPFeedbackImageResponseUnitDTO_AbsoluteCSSPath", null);
    }

    public IWDObjectList ReadViewedBPFeedbackImageCategoryListQueryDTO() {
        IWDObjectList list = null;

        // Only CategoryName is selected, so the full-row parser cannot be used here; each result
        // is a ReadViewedBPFeedbackImageCategoryListQueryDTO holding just the name.
        Cursor cursor = mDatabase.rawQuery("SELECT CategoryName FROM BPFeedbackImageResponseUnit WHERE IsViewed == 1", null);

        if (cursor.getCount() > 0) {
            list = new WDObjectList();

            while (cursor.moveToNext()) {
                ReadViewedBPFeedbackImageCategoryListQueryDTO readviewedbpfeedbackimagecategorylistquery = new ReadViewedBPFeedbackImageCategoryListQueryDTO();

                readviewedbpfeedbackimagecategorylistquery.CategoryName = cursor.getString(cursor.getColumnIndex("CategoryName"));

                list.AddItem(readviewedbpfeedbackimagecategorylistquery);
            }
        }

        cursor.close();

        return list;
    }

    /**
     * Save the bpfeedbackimageresponseunit
     */
    public int UpdateRecord(BPFeedbackImageResponseUnitDTO bpfeedbackimageresponseunit) {
        // Replace the existing record by deleting and re-creating it
    	DeleteBPFeedbackImageResponseUnitByIdAndPublish(bpfeedbackimageresponseunit.CategoryName, false);
    	// When the DTO is marked "D", the delete above still removes the old row and CreateRecord
    	// then returns -1, so such an update behaves as a delete.
    	return CreateRecord(bpfeedbackimageresponseunit);
    }

    public void WriteFlag_AbsoluteCSSPath(String value) {
        // Writes under the same key that ReadFlag_AbsoluteCSSPath reads.
        mDaoFactory.getFlagManagerLookUpDAO().Read(null, false).PutString("Flag_BPFeedbackImageResponseUnitDTO_AbsoluteCSSPath", value);
    }
    
}
