/*
 * Stores and reads weight-feedback image entries, keyed by category name, in the
 * WeightFeedbackImageResponseUnit table. A cursor mapper builds the DTOs, a compiled insert writes
 * them, and an update deletes by CategoryName before inserting again. Besides full-record queries,
 * it returns the categories whose images still need downloading and the names of viewed
 * categories. An absolute CSS path is kept outside the table, as a named string in the
 * flag-manager lookup object reached through the inherited DAO factory.
 */
package com.selritra.mobile.diabetes.sync.daos;

import android.database.Cursor;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.android.core.database.SQLDataAccessObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.diabetes.sync.dtos.ReadViewedWeightFeedbackImageCategoryListQueryDTO;
import com.selritra.mobile.diabetes.sync.dtos.WeightFeedbackImageResponseUnitDTO;

import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteStatement;

public class WeightFeedbackImageResponseUnitDAO extends SQLDataAccessObject {

    private static final long serialVersionUID = 1L;

    /**
     * Maps the cursor's current row, so the cursor must already be positioned on it. IsViewed and
     * IsDownloaded are read as integers; the queries below test them for 1 and 0.
     */
    private WeightFeedbackImageResponseUnitDTO GetRecord(Cursor cursor) {
        WeightFeedbackImageResponseUnitDTO object = new WeightFeedbackImageResponseUnitDTO();
        object.CategoryName = cursor.getString(cursor.getColumnIndex("CategoryName"));
        object.FileName = cursor.getString(cursor.getColumnIndex("FileName"));
        object.ImageURL = cursor.getString(cursor.getColumnIndex("ImageURL"));
        object.NextDownloadFrequency = cursor.getInt(cursor.getColumnIndex("NextDownloadFrequency"));
        object.ImageRelativeURL = cursor.getString(cursor.getColumnIndex("ImageRelativeURL"));
        object.IsViewed = cursor.getInt(cursor.getColumnIndex("IsViewed"));
        object.IsDownloaded = cursor.getInt(cursor.getColumnIndex("IsDownloaded"));
        return object;
    }

    public WeightFeedbackImageResponseUnitDTO GetRecord(String categoryName) {
        Cursor cursor = mDatabase.rawQuery("SELECT * FROM WeightFeedbackImageResponseUnit WHERE CategoryName =?", new String[]{String.valueOf(categoryName)});
        WeightFeedbackImageResponseUnitDTO res = null;
        // Returns the first row with this category name, or null when none exists.
        if (cursor.moveToFirst()) {
            res = GetRecord(cursor);
        }
        cursor.close();
        return res;
    }


    public WeightFeedbackImageResponseUnitDAO(SQLiteDatabase database) {
        super(database);
    }

    public int CreateRecord(WeightFeedbackImageResponseUnitDTO requestData) {
        // Records flagged "D" are skipped, and -1 is returned in place of a row ID.
        if (requestData.CRUDOperation.equals("D")) {
            return -1;
        }

        String sql = "INSERT INTO WeightFeedbackImageResponseUnit (CategoryName, FileName, ImageURL, NextDownloadFrequency, ImageRelativeURL, IsViewed, IsDownloaded) VALUES (?, ?, ?, ?, ?, ?, ?);";
        SQLiteStatement statement = mDatabase.compileStatement(sql);
        // bindString rejects null, so each nullable text column is bound as SQL NULL instead.
        if (requestData.CategoryName != null) {
            statement.bindString(1, requestData.CategoryName);
        } else {
            statement.bindNull(1);
        }
        if (requestData.FileName != null) {
            statement.bindString(2, requestData.FileName);
        } else {
            statement.bindNull(2);
        }
        if (requestData.ImageURL != null) {
            statement.bindString(3, requestData.ImageURL);
        } else {
            statement.bindNull(3);
        }
        statement.bindLong(4, requestData.NextDownloadFrequency);
        if (requestData.ImageRelativeURL != null) {
            statement.bindString(5, requestData.ImageRelativeURL);
        } else {
            statement.bindNull(5);
        }
        statement.bindLong(6, requestData.IsViewed);
        statement.bindLong(7, requestData.IsDownloaded);
        long recordId = statement.executeInsert();
        statement.clearBindings();
        statement.close();
        // Returns the row ID from the insert, narrowed to int.
        return ((int) recordId);
    }

    public boolean DeleteAll() {
        int rowAffected = mDatabase.delete("WeightFeedbackImageResponseUnit", null, null);
        // True only if at least one row was removed.
        boolean res = (rowAffected > 0) ? true : false;
        return res;
    }

    public boolean DeleteWeightFeedbackImageResponseUnitById(String categoryName) {
        return DeleteWeightFeedbackImageResponseUnitByIdAndPublish(categoryName, true);
    }

    public boolean DeleteWeightFeedbackImageResponseUnitByIdAndPublish(String categoryName, boolean isPublish) {
        int rowAffected = mDatabase.delete("WeightFeedbackImageResponseUnit", "CategoryName =?", new String[]{String.valueOf(categoryName)});
        boolean res = (rowAffected > 0) ? true : false;
        return res;
    }

    public IWDObjectList GetAllRecords() {
        IWDObjectList list = null;
        Cursor cursor = mDatabase.rawQuery("SELECT * FROM WeightFeedbackImageResponseUnit", null);
        // An empty table yields null rather than an empty list.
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
        return getClass().getSimpleName();
    }

    public IWDObjectList GetDownloadRequiredWeightFeedbackImageCategoryListQueryDTO() {
        // Rows whose IsDownloaded is 0 still need their image fetched; null is returned, not an
        // empty list, when there are none.
        Cursor cursor = mDatabase.rawQuery("SELECT * FROM WeightFeedbackImageResponseUnit WHERE IsDownloaded == 0", null);
        IWDObjectList list = null;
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
        // Reads the flag object with no key and unencrypted, and passes null as the default when
        // the path key is absent.
        return mDaoFactory.getFlagManagerLookUpDAO().Read(null, false)
                .GetString("Flag_WeightFeedbackImageResponseUnitDTO_AbsoluteCSSPath", null);
    }

    public IWDObjectList ReadViewedWeightFeedbackImageCategoryListQueryDTO() {
        // Only CategoryName is selected, so each item is a query DTO holding just that name rather
        // than a full record; null comes back if nothing has been viewed.
        Cursor cursor = mDatabase.rawQuery("SELECT CategoryName FROM WeightFeedbackImageResponseUnit WHERE IsViewed == 1", null);
        IWDObjectList list = null;
        if (cursor.getCount() > 0) {
            list = new WDObjectList();
            while (cursor.moveToNext()) {
                ReadViewedWeightFeedbackImageCategoryListQueryDTO dtoObject = new ReadViewedWeightFeedbackImageCategoryListQueryDTO();
                dtoObject.CategoryName = cursor.getString(cursor.getColumnIndex("CategoryName"));
                list.AddItem(dtoObject);
            }
        }
        cursor.close();
        return list;
    }

    public int UpdateRecord(WeightFeedbackImageResponseUnitDTO requestData) {
        // Deletes and then inserts, keyed on CategoryName; a DTO flagged "D" is only deleted, and
        // the call returns -1.
        DeleteWeightFeedbackImageResponseUnitByIdAndPublish(requestData.CategoryName, false);
        return CreateRecord(requestData);
    }

    public void WriteFlag_AbsoluteCSSPath(String value) {
        // Puts the value under the same key that ReadFlag_AbsoluteCSSPath reads, in the flag
        // object just read.
        mDaoFactory.getFlagManagerLookUpDAO().Read(null, false)
                .PutString("Flag_WeightFeedbackImageResponseUnitDTO_AbsoluteCSSPath", value);
    }
}
