package com.selritra.mobile.diabetes.sync.daos;

import android.database.Cursor;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.android.core.database.SQLDataAccessObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.diabetes.sync.dtos.MicroChallengeHistoryTasksDTO;

import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteStatement;

/**
 * DAO for MicroChallengeHistoryTasks. Rows are grouped by MicroChallengeEntryID, the key of their
 * parent MicroChallengeHistory row, and are addressed individually only by UpdateRecord.
 */
public class MicroChallengeHistoryTasksDAO extends SQLDataAccessObject {
    private static final long serialVersionUID = 1L;

    /**
     * Get record from cursor
     * @param cursor cursor
     * @return record
     */
    private MicroChallengeHistoryTasksDTO GetRecord(Cursor cursor) {
        // Maps the current cursor row. Every listed column must be present in the result set.
        MicroChallengeHistoryTasksDTO record = new MicroChallengeHistoryTasksDTO();
        record.TaskID = cursor.getInt(cursor.getColumnIndex("TaskID"));
        record.Title = cursor.getString(cursor.getColumnIndex("Title"));
        record.Description = cursor.getString(cursor.getColumnIndex("Description"));
        record.Status = cursor.getInt(cursor.getColumnIndex("Status"));
        record.ResourcesLink = cursor.getString(cursor.getColumnIndex("ResourcesLink"));
        record.NavigationID = cursor.getInt(cursor.getColumnIndex("NavigationID"));
        record.AnalyticsEventName = cursor.getString(cursor.getColumnIndex("AnalyticsEventName"));
        record.MicroChallengeEntryID = cursor.getString(cursor.getColumnIndex("MicroChallengeEntryID"));

        return record;
    }

    public MicroChallengeHistoryTasksDAO(SQLiteDatabase database) {
        super(database);
    }

    /**
     * Create record
     * @param record record
     * @return id
     */
    public int CreateRecord(MicroChallengeHistoryTasksDTO record) {
        // CRUDOperation must not be null. "D" records are skipped with -1, which
        // MicroChallengeHistoryDAO.CreateRecord counts as a task that did not go in.
        if (record.CRUDOperation.equals("D")) { // Checks the CRUDOperation D
            return -1;
        }

        int result = -1;
        SQLiteStatement sqliteStatement = this.mDatabase.compileStatement("INSERT INTO MicroChallengeHistoryTasks (TaskID, Title, Description, Status, ResourcesLink, NavigationID, AnalyticsEventName, MicroChallengeEntryID) VALUES (?, ?, ?, ?, ?, ?, ?, ?);");

        sqliteStatement.bindLong(1, record.TaskID);

        if (record.Title != null)
        {
            sqliteStatement.bindString(2, record.Title);
        } else {
            sqliteStatement.bindNull(2);
        }
        if (record.Description != null)
        {
            sqliteStatement.bindString(3, record.Description);
        } else {
            sqliteStatement.bindNull(3);
        }
        sqliteStatement.bindLong(4, record.Status);
        if (record.ResourcesLink != null)
        {
            sqliteStatement.bindString(5, record.ResourcesLink);
        } else {
            sqliteStatement.bindNull(5);
        }
        sqliteStatement.bindLong(6, record.NavigationID);
        if (record.AnalyticsEventName != null)
        {
            sqliteStatement.bindString(7, record.AnalyticsEventName);
        } else {
            sqliteStatement.bindNull(7);
        }
        // MicroChallengeHistoryDAO.CreateRecord sets this before calling. A task stored with a
        // null id is not found by GetRecordList for any entry.
        if (record.MicroChallengeEntryID != null)
        {
            sqliteStatement.bindString(8, record.MicroChallengeEntryID);
        } else {
            sqliteStatement.bindNull(8);
        }
        // The new row id, narrowed to int. MicroChallengeHistoryDAO treats any value above -1 as
        // success.
        result = (int)sqliteStatement.executeInsert();
        sqliteStatement.clearBindings();
        sqliteStatement.close();

        return result;
    }

    /**
     * Delete all records
     * @return boolean
     */
    public boolean DeleteAll() {
        int result = this.mDatabase.delete("MicroChallengeHistoryTasks", null, null);

        return result > 0;
    }

    /**
     * Delete records by id
     * @param microChallengeEntryID micro challenge entry ID
     * @return boolean
     */
    public boolean DeleteMicroChallengeHistoryTasksById(String microChallengeEntryID) {
        return DeleteMicroChallengeHistoryTasksByIdAndPublish(microChallengeEntryID, true);
    }
    
    /**
     * Delete records by id and publish
     * @param microChallengeEntryID micro challenge entry ID
     * @param publish publish
     * @return boolean
     */
    public boolean DeleteMicroChallengeHistoryTasksByIdAndPublish(String microChallengeEntryID, boolean publish) {
        // Removes every task of the entry, not a single task.
        int deleted = this.mDatabase.delete("MicroChallengeHistoryTasks", "MicroChallengeEntryID =?", new String[] { String.valueOf(microChallengeEntryID) });

        return deleted > 0;
    }

    /**
     * Get all records
     * @return all records
     */
    public IWDObjectList GetAllRecords() {
        Cursor cursor = this.mDatabase.rawQuery("SELECT * FROM MicroChallengeHistoryTasks", null);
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
     * Get records by micro challenge entry ID
     * @param microChallengeEntryID micro challenge entry ID
     * @return matching records
     */
    public IWDObjectList GetRecordList(String microChallengeEntryID) {
        // Returns null rather than an empty list when the entry has no tasks.
        Cursor cursor = this.mDatabase.rawQuery("SELECT * FROM MicroChallengeHistoryTasks WHERE MicroChallengeEntryID =?", new String[] { String.valueOf(microChallengeEntryID) });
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

    /**
     * Update record
     * @param record record
     * @return id
     */
    public int UpdateRecord(MicroChallengeHistoryTasksDTO record) {
        // Deletes only the task with this entry id and TaskID, then inserts it again, so the
        // other tasks of the entry are kept.
        this.mDatabase.delete("MicroChallengeHistoryTasks", "MicroChallengeEntryID =? AND TaskID =?", new String[] { String.valueOf(record.MicroChallengeEntryID), String.valueOf(record.TaskID) });
        return CreateRecord(record);
    }
}
