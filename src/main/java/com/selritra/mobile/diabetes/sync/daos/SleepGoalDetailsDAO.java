/*
 * Keeps sleep goal details, a habit list string and its GoalGuid, in the SleepGoalDetails table of
 * a SQLCipher database reached through the inherited mDatabase. GoalGuid is the key for single-row
 * reads and deletes. Rows come back as DTOs through the private cursor mapper, and an update
 * replaces the row by deleting and then inserting it.
 */
package com.selritra.mobile.diabetes.sync.daos;

import android.database.Cursor;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.android.core.database.SQLDataAccessObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.diabetes.sync.dtos.SleepGoalDetailsDTO;

import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteStatement;

public class SleepGoalDetailsDAO extends SQLDataAccessObject
{
    private static final long serialVersionUID = 1L;
    public SleepGoalDetailsDAO(SQLiteDatabase database)
    {
        super(database);
    }

    /**
     * Skips the insert and returns -1 when CRUDOperation is "D"; otherwise it returns the new row
     * id cast to int. CRUDOperation must not be null.
     */
    public int CreateRecord(SleepGoalDetailsDTO sleepGoalDetailsDTOInput)
    {
        if(sleepGoalDetailsDTOInput.CRUDOperation.equals("D"))
        {
            return -1;
        }
        else
        {
            long id;

            SQLiteStatement insertStatement = mDatabase.compileStatement("INSERT INTO SleepGoalDetails (HashSeparatedHabitList, GoalGuid) VALUES (?, ?);");

            if(sleepGoalDetailsDTOInput.HashSeparatedHabitList != null)
            {
                insertStatement.bindString(1, sleepGoalDetailsDTOInput.HashSeparatedHabitList);
            }
            else
            {
                insertStatement.bindNull(1);
            }
            if(sleepGoalDetailsDTOInput.GoalGuid != null)
            {
                insertStatement.bindString(2, sleepGoalDetailsDTOInput.GoalGuid);
            }
            else
            {
                insertStatement.bindNull(2);
            }
            // The statement is compiled per call, so it is cleared and closed here before the id
            // is returned.
            id = insertStatement.executeInsert();
            insertStatement.clearBindings();
            insertStatement.close();

            return (int)id;
        }
    }

    /**
     * Deletes every row with the DTO's GoalGuid and then inserts the DTO. A DTO marked "D"
     * therefore ends with no row for that goal and a result of -1.
     */
    public int UpdateRecord(SleepGoalDetailsDTO sleepGoalDetailsDTOInput)
    {
        DeleteSleepGoalDetailsByIdAndPublish(sleepGoalDetailsDTOInput.GoalGuid,false);
        return CreateRecord(sleepGoalDetailsDTOInput);
    }

    @Override
    public String GetClassName()
    {
        return this.getClass().getSimpleName();
    }

    private SleepGoalDetailsDTO GetRecord(Cursor cur)
    {
        SleepGoalDetailsDTO sleepGoalDetailsDTO = new SleepGoalDetailsDTO();

        sleepGoalDetailsDTO.HashSeparatedHabitList = cur.getString(cur.getColumnIndex("HashSeparatedHabitList"));
        sleepGoalDetailsDTO.GoalGuid = cur.getString(cur.getColumnIndex("GoalGuid"));
        return sleepGoalDetailsDTO;
    }

    public boolean DeleteSleepGoalDetailsById(String GoalGuid)
    {
        return DeleteSleepGoalDetailsByIdAndPublish(GoalGuid, true);
    }

    public boolean DeleteSleepGoalDetailsByIdAndPublish(String GoalGuid,boolean publishDelete)
    {
        int resultCount;
        String whereClause;
        String[] whereArgs;

        whereClause ="GoalGuid =?";
        // A null GoalGuid becomes the text "null" here, so it never matches rows whose GoalGuid is
        // NULL.
        whereArgs = new String[]{
                String.valueOf(GoalGuid),
        };

        resultCount = mDatabase.delete("SleepGoalDetails", whereClause, whereArgs);

        return (resultCount > 0);
    }

    /**
     * Returns only the first matching row, or null when none matches.
     */
    public SleepGoalDetailsDTO GetRecord(String GoalGuid)
    {
        SleepGoalDetailsDTO dto = null;
        String selectString = "SELECT * FROM SleepGoalDetails WHERE GoalGuid =?";
        Cursor cursor = mDatabase.rawQuery(selectString, new String[] {String.valueOf(GoalGuid) });
        if (cursor.moveToFirst())
        {
            dto = GetRecord(cursor);
        }
        cursor.close();
        return dto;
    }

    public boolean DeleteAll()
    {
        int resultCount = mDatabase.delete("SleepGoalDetails", null, null);
        return (resultCount > 0);
    }

    /**
     * Gives null, not an empty list, for an empty table; otherwise each row becomes one DTO, in
     * cursor order.
     */
    public IWDObjectList GetAllRecords()
    {
        IWDObjectList sleepGoalDetailsDTOList = null;
        String selectQuery = "SELECT * FROM SleepGoalDetails";

        Cursor cur = mDatabase.rawQuery(selectQuery, null);
        if (cur.getCount() > 0)
        {
            sleepGoalDetailsDTOList =  new WDObjectList();
            while (cur.moveToNext())
            {
                SleepGoalDetailsDTO dto = GetRecord(cur);
                sleepGoalDetailsDTOList.AddItem(dto);
            }
        }
        cur.close();
        return sleepGoalDetailsDTOList;
    }

}
