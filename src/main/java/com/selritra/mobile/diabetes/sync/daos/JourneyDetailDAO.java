/*
 * Stores journey detail rows in the JourneyDetail table and maps them to JourneyDetailDTO. On
 * insert, the DTO's nested date-time info is flattened into the UnixTimeStampInMillis,
 * TimeZoneOffsetInMins and OlsonId columns; on read it is rebuilt as a new DateTimeInfoDTO. Rows
 * are grouped by TaskID: lookups by task return a list, and delete and update act on every row of
 * a task. Nothing is published to an event bus.
 */
package com.selritra.mobile.diabetes.sync.daos;

import android.database.Cursor;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.android.core.database.SQLDataAccessObject;
import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.sync.dtos.DateTimeInfoDTO;
import com.selritra.mobile.diabetes.sync.dtos.JourneyDetailDTO;

import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteStatement;

public class JourneyDetailDAO extends SQLDataAccessObject {
    public JourneyDetailDAO(SQLiteDatabase db) {
        super(db);
    }

    /**
     * Maps the row under the cursor, building a fresh DateTimeInfoDTO from the three time columns
     * so no two DTOs share one. The caller must position the cursor.
     */
    private JourneyDetailDTO GetRecord(Cursor cursor) {
        JourneyDetailDTO dto = new JourneyDetailDTO();
        dto.JourneyWeekID = cursor.getString(cursor.getColumnIndex("JourneyWeekID"));
        dto.JourneyType = cursor.getInt(cursor.getColumnIndex("JourneyType"));
        dto.JourneyTitle = cursor.getString(cursor.getColumnIndex("JourneyTitle"));
        dto.JourneyColor = cursor.getString(cursor.getColumnIndex("JourneyColor"));
        dto.JourneyTextColor = cursor.getString(cursor.getColumnIndex("JourneyTextColor"));
        dto.JourneyImagePath = cursor.getString(cursor.getColumnIndex("JourneyImagePath"));
        dto.JourneyCardType = cursor.getInt(cursor.getColumnIndex("JourneyCardType"));
        dto.JourneyStatus = cursor.getInt(cursor.getColumnIndex("JourneyStatus"));
        dto.ExternalLink = cursor.getString(cursor.getColumnIndex("ExternalLink"));
        dto.MedNameId = cursor.getInt(cursor.getColumnIndex("MedNameId"));
        dto.WeekTaskId = cursor.getLong(cursor.getColumnIndex("WeekTaskId"));
        DateTimeInfoDTO logDateTimeInfo = new DateTimeInfoDTO();
        logDateTimeInfo.UnixTimeStampInMillis =
                cursor.getLong(cursor.getColumnIndex("UnixTimeStampInMillis"));
        logDateTimeInfo.TimeZoneOffsetInMins =
                cursor.getInt(cursor.getColumnIndex("TimeZoneOffsetInMins"));
        logDateTimeInfo.OlsonId = cursor.getString(cursor.getColumnIndex("OlsonId"));
        dto.JourneyDetailsDateTimeInfo = logDateTimeInfo;
        dto.TaskID = cursor.getString(cursor.getColumnIndex("TaskID"));
        return dto;
    }

    /**
     * Inserts one row and returns its row ID, or -1 when the DTO is marked "D" or the insert
     * fails. CRUDOperation and JourneyDetailsDateTimeInfo must both be non-null, because fields of
     * each are read.
     */
    public int CreateRecord(JourneyDetailDTO dto) {
        if (dto.CRUDOperation.equals("D")) {
            return -1;
        }
        int ret = -1;
        SQLiteStatement statement =
                this.mDatabase
                        .compileStatement("INSERT INTO JourneyDetail (JourneyWeekID, JourneyType, JourneyTitle, JourneyColor, JourneyTextColor, JourneyImagePath, JourneyCardType, JourneyStatus, ExternalLink, MedNameId, WeekTaskId, OlsonId, TimeZoneOffsetInMins, UnixTimeStampInMillis, TaskID) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?);");
        // Null strings are bound as SQL NULL. The 15 placeholders follow the column list, which
        // orders the time columns as OlsonId, offset, timestamp, while the read side looks them up
        // by name.
        if (dto.JourneyWeekID != null) {
            statement.bindString(1, dto.JourneyWeekID);
        } else {
            statement.bindNull(1);
        }
        statement.bindLong(2, dto.JourneyType);
        if (dto.JourneyTitle != null) {
            statement.bindString(3, dto.JourneyTitle);
        } else {
            statement.bindNull(3);
        }
        if (dto.JourneyColor != null) {
            statement.bindString(4, dto.JourneyColor);
        } else {
            statement.bindNull(4);
        }
        if (dto.JourneyTextColor != null) {
            statement.bindString(5, dto.JourneyTextColor);
        } else {
            statement.bindNull(5);
        }
        if (dto.JourneyImagePath != null) {
            statement.bindString(6, dto.JourneyImagePath);
        } else {
            statement.bindNull(6);
        }
        statement.bindLong(7, dto.JourneyCardType);
        statement.bindLong(8, dto.JourneyStatus);
        if (dto.ExternalLink != null) {
            statement.bindString(9, dto.ExternalLink);
        } else {
            statement.bindNull(9);
        }
        statement.bindLong(10, dto.MedNameId);
        statement.bindLong(11, dto.WeekTaskId);
        // The nested time info fills positions 12 to 14, and only its OlsonId may be null.
        if (dto.JourneyDetailsDateTimeInfo.OlsonId != null) {
            statement.bindString(12, dto.JourneyDetailsDateTimeInfo.OlsonId);
        } else {
            statement.bindNull(12);
        }
        statement.bindLong(13, dto.JourneyDetailsDateTimeInfo.TimeZoneOffsetInMins);
        statement.bindLong(14, dto.JourneyDetailsDateTimeInfo.UnixTimeStampInMillis);
        if (dto.TaskID != null) {
            statement.bindString(15, dto.TaskID);
        } else {
            statement.bindNull(15);
        }
        ret = (int) statement.executeInsert();
        statement.clearBindings();
        statement.close();
        return ret;
    }

    /**
     * Returns true only if at least one row was removed.
     */
    public boolean DeleteAll() {
        return this.mDatabase.delete("JourneyDetail", null, null) > 0;
    }

    public boolean DeleteJourneyDetailById(String TaskID) {
        return this.DeleteJourneyDetailByIdAndPublish(TaskID, true);
    }

    /**
     * Removes every row of the task, not just one, and returns true if any was removed.
     */
    public boolean DeleteJourneyDetailByIdAndPublish(String TaskID, boolean markDirty) {
        return this.mDatabase.delete("JourneyDetail", "TaskID =?", new String[]{
                String.valueOf(TaskID),
        }) > 0;
    }

    /**
     * Returns all rows, or null when the table is empty.
     */
    public IWDObjectList GetAllRecords() {
        IWDObjectList result = null;
        Cursor cursor = this.mDatabase.rawQuery("SELECT * FROM JourneyDetail", null);
        if (cursor.getCount() > 0) {
            result = new WDObjectList();
            while (cursor.moveToNext()) {
                result.AddItem(this.GetRecord(cursor));
            }
        }
        cursor.close();
        return result;
    }

    @Override
    public String GetClassName() {
        return this.getClass().getSimpleName();
    }

    /**
     * Returns all rows for a task in query order, or null when the task has none. A null TaskID is
     * sent as the text "null", so it matches no row stored with a NULL TaskID.
     */
    public IWDObjectList GetRecordList(String TaskID) {
        IWDObjectList list = null;
        Cursor cursor =
                this.mDatabase.rawQuery("SELECT * FROM JourneyDetail WHERE TaskID =?",
                        new String[]{String.valueOf(TaskID),});
        if (cursor.getCount() > 0) {
            list = new WDObjectList();
            while (cursor.moveToNext()) {
                IWDObject record = this.GetRecord(cursor);
                list.AddItem(record);
            }
        }
        cursor.close();
        return list;
    }

    /**
     * Collapses a task to the single given row: if task "t" held three rows, all three are deleted
     * and only this DTO is inserted. With a DTO marked "D", the task's rows are removed and -1 is
     * returned.
     */
    public int UpdateRecord(JourneyDetailDTO dto) {
        DeleteJourneyDetailByIdAndPublish(dto.TaskID, false);
        return CreateRecord(dto);
    }

    private static final long serialVersionUID = 1L;
}
