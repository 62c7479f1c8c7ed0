/*
 * Stores goal reminder rows in the GoalReminder table of a SQLCipher database and reads them back
 * as GoalReminderDTO objects. CreateRecord binds the five DTO fields into an insert. GetAllRecords
 * and GetRecordList walk a cursor through the private GetRecord mapper to fill a WDObjectList. The
 * delete methods remove either all rows or the rows for one goal GUID, and UpdateRecord chains a
 * delete and an insert keyed on GoalGuid. The database handle is the inherited mDatabase.
 */
package com.selritra.mobile.diabetes.sync.daos;

import android.database.Cursor;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.android.core.database.SQLDataAccessObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.diabetes.sync.dtos.GoalReminderDTO;

import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteStatement;

public class GoalReminderDAO extends SQLDataAccessObject {

    private static final long serialVersionUID = 1L;

    public GoalReminderDAO(SQLiteDatabase db) {
        super(db);
    }

    /**
     * Maps the cursor's current row to a new DTO, finding each column by name. The cursor must
     * already sit on a row, which the list methods ensure by calling moveToNext before each call.
     */
    private GoalReminderDTO GetRecord(Cursor cursor) {
        GoalReminderDTO goalReminderDTO = new GoalReminderDTO();
        goalReminderDTO.StartDateInMilliSeconds = cursor.getLong(cursor.getColumnIndex("StartDateInMilliSeconds"));
        goalReminderDTO.dayOfWeek = cursor.getInt(cursor.getColumnIndex("dayOfWeek"));
        goalReminderDTO.reminderTimeInMinutes = cursor.getInt(cursor.getColumnIndex("reminderTimeInMinutes"));
        goalReminderDTO.reminderSlotId = cursor.getInt(cursor.getColumnIndex("reminderSlotId"));
        goalReminderDTO.GoalGuid = cursor.getString(cursor.getColumnIndex("GoalGuid"));
        return goalReminderDTO;
    }

    /**
     * String Sql query "INSERT INTO GoalReminder (StartDateInMilliSeconds, dayOfWeek, reminderTimeInMinutes, reminderSlotId, GoalGuid) VALUES (?, ?, ?, ?, ?);"
     */

    public int CreateRecord(GoalReminderDTO goalReminderDTO) {
        // A DTO marked "D" is not inserted and -1 is returned in place of a row id. UpdateRecord
        // passes that -1 on, so an update of a "D" DTO ends up only deleting that goal's rows.
        if (goalReminderDTO.CRUDOperation.equals("D")) {
            return -1;
        }

        SQLiteStatement sqlStatement = mDatabase.compileStatement("INSERT INTO GoalReminder (StartDateInMilliSeconds, dayOfWeek, reminderTimeInMinutes, reminderSlotId, GoalGuid) " + "VALUES (?, ?, ?, ?, ?);");
        sqlStatement.bindLong(1, goalReminderDTO.StartDateInMilliSeconds);
        sqlStatement.bindLong(2, goalReminderDTO.dayOfWeek);
        sqlStatement.bindLong(3, goalReminderDTO.reminderTimeInMinutes);
        sqlStatement.bindLong(4, goalReminderDTO.reminderSlotId);
        // A null GoalGuid is stored as SQL NULL instead of being handed to bindString.
        if (goalReminderDTO.GoalGuid != null) {
            sqlStatement.bindString(5, goalReminderDTO.GoalGuid);
        } else {
            sqlStatement.bindNull(5);
        }
        // executeInsert returns the new row's id as a long, which is narrowed to int for the
        // return value.
        int lastInsertedRow = (int) sqlStatement.executeInsert();
        sqlStatement.clearBindings();
        sqlStatement.close();
        return lastInsertedRow;
    }

    /**
     * String Sql query "DELETE FROM GoalReminder"
     */

    public boolean DeleteAll() {
        // With no where clause every row is deleted. The result is false when the table was
        // already empty, not only when the delete fails.
        int deleteRow = mDatabase.delete("GoalReminder", null, null);
        boolean deleteStatus = deleteRow > 0;
        return deleteStatus;
    }

    public boolean DeleteGoalReminderById(String GoalGuid) {
        // Forwards to DeleteGoalReminderByIdAndPublish with publish set to true.
        return DeleteGoalReminderByIdAndPublish(GoalGuid, true);
    }

    /**
     * String Sql query "DELETE FROM GoalReminder WHERE GoalGuid =?"
     */
    public boolean DeleteGoalReminderByIdAndPublish(String GoalGuid, boolean publish) {
        // Removes every row with a matching GoalGuid, so all reminders of one goal go together.
        // String.valueOf turns a null GUID into the text "null", which matches only rows holding
        // that text and not SQL NULL rows.
        int deleteRow = mDatabase.delete("GoalReminder", "GoalGuid =?", new String[]{String.valueOf(GoalGuid)});
        boolean deleteStatus = deleteRow > 0;
        return deleteStatus;
    }

    /**
     * String Sql query "SELECT * FROM GoalReminder"
     */

    public IWDObjectList GetAllRecords() {

        Cursor cursor = mDatabase.rawQuery("SELECT * FROM GoalReminder", null);
        IWDObjectList objList = null;
        // An empty table yields null rather than an empty list, so callers must check for null
        // before iterating.
        if (cursor.getCount() > 0) {
            objList = new WDObjectList();
            while (cursor.moveToNext()) {
                GoalReminderDTO goalReminderDTO = GetRecord(cursor);
                objList.AddItem(goalReminderDTO);
            }
        }
        cursor.close();
        return objList;
    }

    @Override
    public String GetClassName() {

        return getClass().getSimpleName();
    }

    /**
     * String Sql query "SELECT * FROM GoalReminder WHERE GoalGuid =?"
     */
    public IWDObjectList GetRecordList(String GoalGuid) {

        // Returns null rather than an empty list when no row has this GUID, and a null GUID is
        // queried as the text "null".
        Cursor cursor = mDatabase.rawQuery("SELECT * FROM GoalReminder WHERE GoalGuid =?", new String[]{String.valueOf(GoalGuid)});
        IWDObjectList objectList = null;

        if (cursor.getCount() > 0) {
            objectList = new WDObjectList();

            while (cursor.moveToNext()) {
                GoalReminderDTO goalReminderDTO = GetRecord(cursor);
                objectList.AddItem(goalReminderDTO);
            }
        }
        cursor.close();
        return objectList;
    }

    /**
     * String Sql query "DELETE FROM GoalReminder WHERE GoalGuid =?"
     * String Sql query "INSERT INTO GoalReminder (StartDateInMilliSeconds, dayOfWeek, reminderTimeInMinutes, reminderSlotId, GoalGuid) VALUES (?, ?, ?, ?, ?);"
     */

    public int UpdateRecord(GoalReminderDTO goalReminderDTO) {
        // The delete runs first so that the inserted row replaces every existing row for the GUID
        // instead of joining them. Its result is ignored, so a GUID with no rows is simply
        // inserted.
        DeleteGoalReminderByIdAndPublish(goalReminderDTO.GoalGuid, false);

        return CreateRecord(goalReminderDTO);
    }

}
