/*
 * Moves ObesityResource rows, each holding a content item linked to a TaskID, between a SQLCipher
 * table and ObesityResourceDTO objects. All reads go through the private cursor mapper, and the
 * public GetRecord returns only the first row for a TaskID. CreateRecord binds the five columns by
 * position and skips records flagged for deletion. UpdateRecord deletes every row with the
 * record's TaskID and then inserts the record again.
 */
package com.selritra.mobile.diabetes.sync.daos;

import android.database.Cursor;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.android.core.database.SQLDataAccessObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.diabetes.sync.dtos.ObesityResourceDTO;

import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteStatement;

public class ObesityResourceDAO extends SQLDataAccessObject {
    private static final long serialVersionUID = 1L;

    /**
     * Get record based on cursor
     * 
     * @param cursor
     *            cursor
     * @return record based on cursor
     */
    private ObesityResourceDTO GetRecord(Cursor cursor) {
        // The cursor must already sit on a row, and columns are looked up by name.
        ObesityResourceDTO record = new ObesityResourceDTO();
        record.ContentId = cursor.getString(cursor.getColumnIndex("ContentId"));
        record.ContentType = cursor.getInt(cursor.getColumnIndex("ContentType"));
        record.LibraryItemId = cursor.getString(cursor.getColumnIndex("LibraryItemId"));
        record.MedNameID = cursor.getInt(cursor.getColumnIndex("MedNameID"));
        record.TaskID = cursor.getString(cursor.getColumnIndex("TaskID"));

        return record;
    }

    /**
     * Get record based on taskId
     * 
     * @param taskId
     *            task id
     * @return record based on taskId
     */
    public ObesityResourceDTO GetRecord(String taskId) {
        // If several rows share a TaskID, only the first one the query returns is mapped. Returns
        // null when no row matches.
        Cursor cursor = this.mDatabase.rawQuery("SELECT * FROM ObesityResource WHERE TaskID =?",
                new String[] { String.valueOf(taskId) });
        ObesityResourceDTO record = null;
        if (cursor.moveToFirst()) {
            record = this.GetRecord(cursor);
        }
        cursor.close();
        return record;
    }

    public ObesityResourceDAO(SQLiteDatabase database) {
        super(database);
    }

    /**
     * Create record
     * 
     * @param record
     *            record
     * @return id of record
     */
    public int CreateRecord(ObesityResourceDTO record) {
        // A record flagged "D" is not inserted and -1 is returned.
        if (record.CRUDOperation.equals("D")) { // Checks the CRUDOperation D
            return -1;
        }

        int result = -1;
        // Placeholders 1 to 5 follow the column list. The string fields bind NULL when they are
        // null, and ContentType and MedNameID are always bound as numbers.
        SQLiteStatement sqliteStatement = this.mDatabase
                .compileStatement("INSERT INTO ObesityResource (ContentId, ContentType, LibraryItemId, MedNameID, TaskID) VALUES (?, ?, ?, ?, ?);");

        if (record.ContentId != null) {
            sqliteStatement.bindString(1, record.ContentId);
        } else {
            sqliteStatement.bindNull(1);
        }

        sqliteStatement.bindLong(2, record.ContentType);

        if (record.LibraryItemId != null) {
            sqliteStatement.bindString(3, record.LibraryItemId);
        } else {
            sqliteStatement.bindNull(3);
        }

        sqliteStatement.bindLong(4, record.MedNameID);

        if (record.TaskID != null) {
            sqliteStatement.bindString(5, record.TaskID);
        } else {
            sqliteStatement.bindNull(5);
        }
        // The new rowid, or -1 on failure, narrowed to int.
        result = (int) sqliteStatement.executeInsert();
        sqliteStatement.clearBindings();
        sqliteStatement.close();

        return result;
    }

    /**
     * Delete all records
     * 
     * @return boolean
     */
    public boolean DeleteAll() {
        // True only if at least one row was removed, so it is false on an already empty table.
        int result = this.mDatabase.delete("ObesityResource", null, null);

        return result > 0;
    }

    /**
     * Delete ObesityResource by TaskID
     * 
     * @param taskId
     *            task id
     * @return boolean
     */
    public boolean DeleteObesityResourceById(String taskId) {
        return DeleteObesityResourceByIdAndPublish(taskId, true);
    }

    /**
     * Delete ObesityResource by TaskID and publish
     * 
     * @param taskId
     *            task id
     * @param publish
     *            publish
     * @return boolean
     */
    public boolean DeleteObesityResourceByIdAndPublish(String taskId, boolean publish) {
        // Removes every row with this TaskID, not just one.
        int deleted = this.mDatabase.delete("ObesityResource", "TaskID =?", new String[] { String.valueOf(taskId) });

        return deleted > 0; 
    }

    /**
     * Get all records
     * 
     * @return list of wd objects
     */
    public IWDObjectList GetAllRecords() {
        // Null instead of an empty list when the table is empty.
        Cursor cursor = this.mDatabase.rawQuery("SELECT * FROM ObesityResource", null);
        WDObjectList list = null;
        if (cursor.getCount() > 0) {
            list = new WDObjectList();
            while (cursor.moveToNext()) {
                list.AddItem(this.GetRecord(cursor));
            }
        }
        cursor.close();

        return list;
    }

    @Override
    public String GetClassName() {
        return getClass().getSimpleName();
    }

    /**
     * Update record
     * 
     * @param record
     *            record
     * @return id of record
     */
    public int UpdateRecord(ObesityResourceDTO record) {
        // All rows with this TaskID are deleted first, so the table holds just the new row for
        // that TaskID afterwards. With flag D, the old rows are deleted and nothing is inserted.
        DeleteObesityResourceByIdAndPublish(record.TaskID, false);
        return CreateRecord(record);
    }
}
