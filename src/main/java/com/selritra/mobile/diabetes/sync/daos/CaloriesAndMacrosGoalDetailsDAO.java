/*
 * Maps CaloriesAndMacrosGoalDetailsDTO objects to rows of the CaloriesAndMacrosGoalDetails table,
 * keyed by GoalGuid, on the database handed to the SQLDataAccessObject base. The private cursor
 * reader builds one DTO from the current row, and both the single-record query and the all-records
 * query share it. Writes are inserts only: UpdateRecord deletes the rows for the goal's GoalGuid
 * and then inserts the DTO again, so an update produces a new row id. A DTO flagged with CRUD
 * operation "D" is never inserted.
 */
package com.selritra.mobile.diabetes.sync.daos;

import android.database.Cursor;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.android.core.database.SQLDataAccessObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.diabetes.sync.dtos.CaloriesAndMacrosGoalDetailsDTO;

import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteStatement;

/**
 * The DAO implementation for a CaloriesAndMacrosGoalDetails.
 * 
 */
public class CaloriesAndMacrosGoalDetailsDAO extends SQLDataAccessObject
{
    /**
     * Serial version UID of this class.
     */
    private static final long serialVersionUID = 1L;


    /**
     * Reads the current cursor row by column name, so the column order in the table does not
     * matter, but the cursor must already be positioned on a row. The four availability flags are
     * read as ints, not booleans.
     */
    private CaloriesAndMacrosGoalDetailsDTO GetRecord(Cursor iCursor)
    {
        CaloriesAndMacrosGoalDetailsDTO sCaloriesAndMacrosGoalDetailsDTO = new CaloriesAndMacrosGoalDetailsDTO();
        sCaloriesAndMacrosGoalDetailsDTO.Calories = iCursor.getDouble(iCursor.getColumnIndex("Calories"));
        sCaloriesAndMacrosGoalDetailsDTO.SuggestedCarbohydratesInGrams = iCursor
                .getDouble(iCursor
                .getColumnIndex("SuggestedCarbohydratesInGrams"));
        sCaloriesAndMacrosGoalDetailsDTO.SuggestedProteinInGrams = iCursor.getDouble(iCursor
                .getColumnIndex("SuggestedProteinInGrams"));
        sCaloriesAndMacrosGoalDetailsDTO.SuggestedFatInGrams = iCursor.getDouble(iCursor
                .getColumnIndex("SuggestedFatInGrams"));
        sCaloriesAndMacrosGoalDetailsDTO.SuggestedCarbohydratesInPercentage = iCursor
                .getDouble(iCursor
                        .getColumnIndex("SuggestedCarbohydratesInPercentage"));
        sCaloriesAndMacrosGoalDetailsDTO.SuggestedProteinInPercentage = iCursor
                .getDouble(iCursor
                .getColumnIndex("SuggestedProteinInPercentage"));
        sCaloriesAndMacrosGoalDetailsDTO.SuggestedFatInPercentage = iCursor.getDouble(iCursor
                .getColumnIndex("SuggestedFatInPercentage"));
        sCaloriesAndMacrosGoalDetailsDTO.IsCaloriesAvailable = iCursor.getInt(iCursor
                .getColumnIndex("IsCaloriesAvailable"));
        sCaloriesAndMacrosGoalDetailsDTO.IsProtiensAvailable = iCursor.getInt(iCursor
                .getColumnIndex("IsProtiensAvailable"));
        sCaloriesAndMacrosGoalDetailsDTO.IsCarbohydratesAvailable = iCursor.getInt(iCursor
                .getColumnIndex("IsCarbohydratesAvailable"));
        sCaloriesAndMacrosGoalDetailsDTO.IsFatAvailable = iCursor.getInt(iCursor
                .getColumnIndex("IsFatAvailable"));
        sCaloriesAndMacrosGoalDetailsDTO.GoalGuid = iCursor.getString(iCursor.getColumnIndex("GoalGuid"));
        return sCaloriesAndMacrosGoalDetailsDTO;
    }


    /**
     * Returns the first row whose GoalGuid matches, or null when none does. String.valueOf turns a
     * null guid into the text "null", so a null argument matches only rows holding that text.
     */
    public CaloriesAndMacrosGoalDetailsDTO GetRecord(String iGoalGuid)
    {
        Cursor sCursor = mDatabase.rawQuery("SELECT * FROM CaloriesAndMacrosGoalDetails WHERE GoalGuid =?",
                new String[] { String.valueOf(iGoalGuid) });
        CaloriesAndMacrosGoalDetailsDTO sCaloriesAndMacrosGoalDetailsDTO = sCursor.moveToFirst() ? GetRecord(sCursor)
                : null;
        // The cursor is closed on both paths, whether or not a row was found, before the DTO is
        // returned.
        sCursor.close();
        return sCaloriesAndMacrosGoalDetailsDTO;
    }


    public CaloriesAndMacrosGoalDetailsDAO(SQLiteDatabase iDatabase)
    {
        super(iDatabase);
    }


    /**
     * Returns the new row id, or -1 in two cases: the DTO is flagged "D", or executeInsert itself
     * reports -1.
     */
    public int CreateRecord(CaloriesAndMacrosGoalDetailsDTO iCaloriesAndMacrosGoalDetailsDTO)
    {
        int sId = -1;
        // CRUDOperation must be non-null here, because equals is called on it.
        if (iCaloriesAndMacrosGoalDetailsDTO.CRUDOperation.equals("D"))
        {
            return sId;
        }
        SQLiteStatement sStatement = mDatabase
                .compileStatement("INSERT INTO CaloriesAndMacrosGoalDetails (Calories, SuggestedCarbohydratesInGrams, SuggestedProteinInGrams, SuggestedFatInGrams, SuggestedCarbohydratesInPercentage, SuggestedProteinInPercentage, SuggestedFatInPercentage, IsCaloriesAvailable, IsProtiensAvailable, IsCarbohydratesAvailable, IsFatAvailable, GoalGuid) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?);");
        // Parameters are bound by position through the incrementing index, which must follow the
        // column list: the seven doubles at 1 to 7, the four availability flags at 8 to 11 and
        // GoalGuid at 12.
        int sIndex = 1;
        sStatement.bindDouble(sIndex++, iCaloriesAndMacrosGoalDetailsDTO.Calories);
        sStatement.bindDouble(sIndex++, iCaloriesAndMacrosGoalDetailsDTO.SuggestedCarbohydratesInGrams);
        sStatement.bindDouble(sIndex++, iCaloriesAndMacrosGoalDetailsDTO.SuggestedProteinInGrams);
        sStatement.bindDouble(sIndex++, iCaloriesAndMacrosGoalDetailsDTO.SuggestedFatInGrams);
        sStatement.bindDouble(sIndex++, iCaloriesAndMacrosGoalDetailsDTO.SuggestedCarbohydratesInPercentage);
        sStatement.bindDouble(sIndex++, iCaloriesAndMacrosGoalDetailsDTO.SuggestedProteinInPercentage);
        sStatement.bindDouble(sIndex++, iCaloriesAndMacrosGoalDetailsDTO.SuggestedFatInPercentage);
        sStatement.bindLong(sIndex++, iCaloriesAndMacrosGoalDetailsDTO.IsCaloriesAvailable);
        sStatement.bindLong(sIndex++, iCaloriesAndMacrosGoalDetailsDTO.IsProtiensAvailable);
        sStatement.bindLong(sIndex++, iCaloriesAndMacrosGoalDetailsDTO.IsCarbohydratesAvailable);
        sStatement.bindLong(sIndex++, iCaloriesAndMacrosGoalDetailsDTO.IsFatAvailable);
        String sTemp = iCaloriesAndMacrosGoalDetailsDTO.GoalGuid;
        // A null GoalGuid is bound as SQL NULL, because bindString does not accept null.
        if (sTemp != null)
        {
            sStatement.bindString(sIndex++, sTemp);
        }
        else
        {
            sStatement.bindNull(sIndex++);
        }
        // executeInsert returns the row id as a long, and it is narrowed to int here.
        sId = (int) sStatement.executeInsert();
        sStatement.clearBindings();
        sStatement.close();
        return sId;
    }


    /**
     * Returns true only when at least one row was removed, so calling this on a table that is
     * already empty gives false.
     */
    public boolean DeleteAll()
    {
        int sRowsAffected = mDatabase.delete("CaloriesAndMacrosGoalDetails", null, null);
        return sRowsAffected > 0;
    }


    public boolean DeleteCaloriesAndMacrosGoalDetailsById(String iGoalGuid)
    {
        return DeleteCaloriesAndMacrosGoalDetailsByIdAndPublish(iGoalGuid, true);
    }


    /**
     * Deletes every row with this GoalGuid and reports whether any row was removed.
     */
    public boolean DeleteCaloriesAndMacrosGoalDetailsByIdAndPublish(String iGoalGuid, boolean iIsPublish)
    {
        int sRowsAffected = mDatabase.delete("CaloriesAndMacrosGoalDetails", "GoalGuid =?", new String[] { String
                .valueOf(iGoalGuid) });
        return sRowsAffected > 0;
    }


    /**
     * Returns null rather than an empty list when the table has no rows, so callers must check for
     * null. The cursor starts before the first row, so each moveToNext call visits the next row.
     */
    public IWDObjectList GetAllRecords()
    {
        IWDObjectList sData = null;
        Cursor sCursor = mDatabase.rawQuery("SELECT * FROM CaloriesAndMacrosGoalDetails", null);
        if (sCursor.getCount() > 0)
        {
            sData = new WDObjectList();
            while (sCursor.moveToNext())
            {
                sData.AddItem(GetRecord(sCursor));
            }
        }
        sCursor.close();
        return sData;
    }


    @Override
    public String GetClassName()
    {
        return getClass().getSimpleName();
    }


    /**
     * If the DTO is flagged "D", the old rows are still deleted here but nothing is inserted, so
     * the call returns -1 with the goal removed from the table.
     */
    public int UpdateRecord(CaloriesAndMacrosGoalDetailsDTO iCaloriesAndMacrosGoalDetailsDTO)
    {
        DeleteCaloriesAndMacrosGoalDetailsByIdAndPublish(iCaloriesAndMacrosGoalDetailsDTO.GoalGuid, false);
        return CreateRecord(iCaloriesAndMacrosGoalDetailsDTO);
    }
}
