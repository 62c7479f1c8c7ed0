/*
 * Keeps micro challenge history rows in the MicroChallengeHistory table of a SQLCipher database,
 * with their task rows held in MicroChallengeHistoryTasks through the tasks DAO taken from
 * mDaoFactory. Every read maps a history row to a DTO and then loads that entry's tasks by
 * MicroChallengeEntryID, so each returned DTO carries its TasksList, which is null when the entry
 * has no tasks. Writes handle the tasks first: CreateRecord inserts the tasks before the parent
 * row, and each delete removes task rows along with history rows. UpdateRecord is a delete
 * followed by a fresh insert, not an SQL UPDATE.
 */
package com.selritra.mobile.diabetes.sync.daos;

import android.database.Cursor;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.android.core.database.SQLDataAccessObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.diabetes.sync.dtos.MicroChallengeHistoryDTO;
import com.selritra.mobile.diabetes.sync.dtos.MicroChallengeHistoryTasksDTO;

import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteStatement;

public class MicroChallengeHistoryDAO extends SQLDataAccessObject {
    private static final long serialVersionUID = 1L;

    /**
     * Get record based on cursor
     * @param cursor cursor
     * @return record
     */
    private MicroChallengeHistoryDTO GetRecord(Cursor cursor) {
        // Columns are read by name, so the cursor must already be positioned on a row, and the
        // column order of the table does not matter.
        MicroChallengeHistoryDTO record = new MicroChallengeHistoryDTO();
        // The entry id is also kept in a local because it is the key used below to load this
        // entry's tasks.
        String microChallengeEntryID = cursor.getString(cursor.getColumnIndex("MicroChallengeEntryID"));
        record.MicroChallengeEntryID = cursor.getString(cursor.getColumnIndex("MicroChallengeEntryID"));
        record.CategoryID = cursor.getInt(cursor.getColumnIndex("CategoryID"));
        record.ChallengeID = cursor.getInt(cursor.getColumnIndex("ChallengeID"));
        record.ChallengeStatus = cursor.getInt(cursor.getColumnIndex("ChallengeStatus"));
        record.StartDate = cursor.getLong(cursor.getColumnIndex("StartDate"));
        record.EndDate = cursor.getLong(cursor.getColumnIndex("EndDate"));
        record.TimeZoneOffsetInMins = cursor.getInt(cursor.getColumnIndex("TimeZoneOffsetInMins"));
        record.RowversionId = cursor.getString(cursor.getColumnIndex("RowversionId"));

        // Each history row runs its own task query, so a list of N rows costs N+1 queries.
        MicroChallengeHistoryTasksDAO microChallengeHistoryTasksDAO = mDaoFactory.getMicroChallengeHistoryTasksDAO();
        record.TasksList = microChallengeHistoryTasksDAO.GetRecordList(microChallengeEntryID);

        return record;
    }
    
    /**
     * Returns null rather than an empty list when no row has this status, so callers must check
     * for null.
     */
    public IWDObjectList GetRecordListBasedOnChallengeStatusQueryDTO(int challengeStatus) {
        Cursor cursor = this.mDatabase.rawQuery("SELECT * FROM MicroChallengeHistory WHERE ChallengeStatus = ?", new String[] { String.valueOf(challengeStatus) });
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
     * All three filters are bound as text parameters. For example, status 1, category 3 and
     * challenge 7 bind {"1","3","7"}, and only rows matching all three are returned. Returns null
     * when nothing matches.
     */
    public IWDObjectList GetRecordListBasedOnChallengeStatusQueryDTO(int challengeStatus, int categoryId, int challengeId) {
        Cursor cursor = this.mDatabase.rawQuery("SELECT * FROM MicroChallengeHistory WHERE ChallengeStatus = ?  AND CategoryID = ? AND ChallengeID = ?", new String[] { String.valueOf(challengeStatus), String.valueOf(categoryId), String.valueOf(challengeId) });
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
     * Get record based on microChallengeEntryID
     * @param microChallengeEntryID microChallengeEntryID
     * @return record
     */
    public MicroChallengeHistoryDTO GetRecord(String microChallengeEntryID) {
        // Only the first matching row is mapped. Returns null when no row has this id.
        Cursor cursor = this.mDatabase.rawQuery("SELECT * FROM MicroChallengeHistory WHERE MicroChallengeEntryID =?", new String[] { String.valueOf(microChallengeEntryID) });
        MicroChallengeHistoryDTO record = null;
        if (cursor.moveToFirst()) {
            record = this.GetRecord(cursor);
        }
        cursor.close();
        return record;
    }

    public MicroChallengeHistoryDAO(SQLiteDatabase database) {
        super(database);
    }

    /**
     * Create record
     * @param record record
     * @return id
     */
    public int CreateRecord(MicroChallengeHistoryDTO record) {
        // Records flagged "D" are never inserted; -1 tells the caller that nothing was written.
        if (record.CRUDOperation.equals("D")) { // Checks the CRUDOperation D
            return -1;
        }

        // Set when at least one task was inserted
        boolean result = false;
        if (record.TasksList != null) {
            MicroChallengeHistoryTasksDAO microChallengeHistoryTasksDAO = mDaoFactory.getMicroChallengeHistoryTasksDAO();
            for (int i = 0; i < record.TasksList.Count(); i++) {
                Object object = record.TasksList.GetItem(i);
                MicroChallengeHistoryTasksDTO microChallengeHistoryTasksDTO = (MicroChallengeHistoryTasksDTO) object;
                // Each task is stamped with the parent's entry id so that GetRecord can find it
                // again through the tasks DAO.
                microChallengeHistoryTasksDTO.MicroChallengeEntryID = record.MicroChallengeEntryID;
                boolean currentResult = false;
                // The task insert returns the new row id or -1, so any non-negative value counts
                // as a success.
                if (microChallengeHistoryTasksDAO.CreateRecord(microChallengeHistoryTasksDTO) > -1) {
                    currentResult = true;
                }
                // The OR keeps result true once any single task has gone in. For example, with
                // three tasks where only the second inserts, result ends true.
                result |= currentResult;
            }
        }

        // The history row is written only when at least one task row was inserted. A null or empty
        // TasksList, or one where every task is flagged D or fails, returns -1 with no history
        // row.
        if (result == false) {
            return -1; 
        }

        // Parameters 1 to 8 follow the column list in order. The string columns bind NULL
        // explicitly when their field is null, while the numeric fields are always bound.
        SQLiteStatement sqliteStatement = this.mDatabase.compileStatement("INSERT INTO MicroChallengeHistory (MicroChallengeEntryID, CategoryID, ChallengeID, ChallengeStatus, StartDate, EndDate, TimeZoneOffsetInMins, RowversionId) VALUES (?, ?, ?, ?, ?, ?, ?, ?);");

        if (record.MicroChallengeEntryID != null) {
            sqliteStatement.bindString(1, record.MicroChallengeEntryID);
        } else {
            sqliteStatement.bindNull(1);
        }

        sqliteStatement.bindLong(2, record.CategoryID);

        sqliteStatement.bindLong(3, record.ChallengeID);

        sqliteStatement.bindLong(4, record.ChallengeStatus);

        sqliteStatement.bindLong(5, record.StartDate);

        sqliteStatement.bindLong(6, record.EndDate);

        sqliteStatement.bindLong(7, record.TimeZoneOffsetInMins);

        if (record.RowversionId != null) {
            sqliteStatement.bindString(8, record.RowversionId);
        } else {
            sqliteStatement.bindNull(8);
        }

        // executeInsert gives the new rowid as a long, or -1 on failure, and the value is narrowed
        // to int for the caller.
        int created = (int)sqliteStatement.executeInsert();
        // A new statement is compiled on each call, so it is cleared and closed here rather than
        // reused.
        sqliteStatement.clearBindings();
        sqliteStatement.close();

        return created;
    }

    /**
     * Delete all records
     * @return boolean
     */
    public boolean DeleteAll() {
        // History rows are cleared first and then every task row. The result reflects only the
        // history table, so it is false when that table was already empty, even if task rows were
        // removed.
        int deleted = this.mDatabase.delete("MicroChallengeHistory", null, null);

        MicroChallengeHistoryTasksDAO microChallengeHistoryTasksDAO = mDaoFactory.getMicroChallengeHistoryTasksDAO();
        microChallengeHistoryTasksDAO.DeleteAll();

        return deleted > 0;
    }

    /**
     * Delete micro challenge history based on id
     * @param microChallengeEntryID micro challenge entry ID
     * @return boolean
     */
    public boolean DeleteMicroChallengeHistoryById(String microChallengeEntryID) {
        // Same as the two-argument form with publish set to true.
        return DeleteMicroChallengeHistoryByIdAndPublish(microChallengeEntryID, true);
    }

    /**
     * Delete micro challenge history based on id and publish
     * @param microChallengeEntryID micro challenge entry ID
     * @param publish publish
     * @return boolean
     */
    public boolean DeleteMicroChallengeHistoryByIdAndPublish(String microChallengeEntryID, boolean publish) {
        MicroChallengeHistoryDTO microChallengeHistoryDTO;
        // The lookup decides whether task rows are removed: tasks are deleted only when a history
        // row with this id exists.
        microChallengeHistoryDTO = GetRecord(microChallengeEntryID);
        if (microChallengeHistoryDTO != null) {
            String microChallengeEntryId = microChallengeHistoryDTO.MicroChallengeEntryID;

            MicroChallengeHistoryTasksDAO microChallengeHistoryTasksDAO = mDaoFactory.getMicroChallengeHistoryTasksDAO();
            microChallengeHistoryTasksDAO.DeleteMicroChallengeHistoryTasksByIdAndPublish(microChallengeEntryId, publish);
        }

        // The history row is deleted whether or not the lookup found it. Returns true only if at
        // least one history row was removed.
        int deleted = this.mDatabase.delete("MicroChallengeHistory", "MicroChallengeEntryID =?", new String[] { String.valueOf(microChallengeEntryID) });

        return deleted > 0;
    }

    /**
     * Get all records
     * @return all records
     */
    public IWDObjectList GetAllRecords() {
        // Null instead of an empty list when the table has no rows.
        Cursor cursor = this.mDatabase.rawQuery("SELECT * FROM MicroChallengeHistory", null);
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
     * @param record record
     * @return id
     */
    public int UpdateRecord(MicroChallengeHistoryDTO record) {
        // The old row and its tasks are removed without publishing before the insert. If
        // CreateRecord then returns -1, because the record is flagged D or no task was inserted,
        // the entry stays deleted.
        DeleteMicroChallengeHistoryByIdAndPublish(record.MicroChallengeEntryID, false);
        return CreateRecord(record);
    }
}
