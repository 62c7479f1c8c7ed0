/*
 * Stores meal plan day entries in the MealPlanDayItem table of an SQLCipher database and maps its
 * rows back to MealPlanDayItemDTO objects. Inserts use a compiled statement that binds each DTO
 * field by position, and reads turn each cursor row into a DTO by column name. Deletes match on
 * EntryId, on a combination of item, activity and date, or on every row. Updating is a delete by
 * EntryId followed by a fresh insert, so no in-place UPDATE is issued. The list readers return
 * null rather than an empty list when nothing matches.
 */
package com.selritra.mobile.diabetes.sync.daos;

import android.database.Cursor;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.android.core.database.SQLDataAccessObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.diabetes.sync.dtos.MealPlanDayItemDTO;

import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteStatement;

//Step: 3 - Creating Concrete DAO for each DTO from DTO Class and extending base DAO Class
public class MealPlanDayItemDAO extends SQLDataAccessObject {

    private static final long serialVersionUID = 1L;

    //Method to fill DTO object from the current cursor row based on column index
    private MealPlanDayItemDTO GetRecord(Cursor lCursor) {

        // Columns are looked up by name, so their order in the table does not matter, but each
        // named column must be present in the result; every query in this class selects all
        // columns.
        MealPlanDayItemDTO lMealPlanDayItemDTO = new MealPlanDayItemDTO();

        lMealPlanDayItemDTO.MealEntryType = lCursor.getInt(
                lCursor.getColumnIndex("MealEntryType"));
        lMealPlanDayItemDTO.MealDateInMillis = lCursor.getLong(
                lCursor.getColumnIndex("MealDateInMillis"));
        lMealPlanDayItemDTO.MealTypeItemId = lCursor.getString(
                lCursor.getColumnIndex("MealTypeItemId"));
        lMealPlanDayItemDTO.ActivityTypeId = lCursor.getInt(
                lCursor.getColumnIndex("ActivityTypeId"));
        lMealPlanDayItemDTO.EntrySourceId = lCursor.getInt(
                lCursor.getColumnIndex("EntrySourceId"));
        lMealPlanDayItemDTO.StatusId = lCursor.getInt(
                lCursor.getColumnIndex("StatusId"));
        lMealPlanDayItemDTO.TimezoneOffset = lCursor.getInt(
                lCursor.getColumnIndex("TimezoneOffset"));
        lMealPlanDayItemDTO.Timezone = lCursor.getString(
                lCursor.getColumnIndex("Timezone"));
        lMealPlanDayItemDTO.ServingSize = lCursor.getDouble(
                lCursor.getColumnIndex("ServingSize"));
        lMealPlanDayItemDTO.ServingType = lCursor.getString(
                lCursor.getColumnIndex("ServingType"));
        lMealPlanDayItemDTO.EntryId = lCursor.getString(
                lCursor.getColumnIndex("EntryId"));

        return lMealPlanDayItemDTO;
    }


    //Constructor the base DAO requires
    public MealPlanDayItemDAO(SQLiteDatabase pDatabase) {
        super(pDatabase);
    }

    //Method to create a single record
    public int CreateRecord(MealPlanDayItemDTO pDTO) {
        // -1 is returned both for a delete-flagged DTO and when executeInsert reports a failed
        // insert, so callers see one value for both cases. CRUDOperation must be non-null because
        // equals is called on it directly.
        int lResult = -1;
        //Return the Inserted ID if success and -1 if failure

        //Return failure when CRUDOperation is D as a new record is being inserted with Delete Flag
        if(pDTO.CRUDOperation.equals("D"))
        {
            return lResult;
        }


        SQLiteStatement lSqLiteStatement = null;
        // The placeholders follow the column list in order, so the bind indexes 1 to 11 below must
        // match it; adding a column means renumbering every bind after it.
        lSqLiteStatement = mDatabase.compileStatement("INSERT INTO MealPlanDayItem (MealEntryType, MealDateInMillis, MealTypeItemId, ActivityTypeId, EntrySourceId, StatusId, TimezoneOffset, Timezone, ServingSize, ServingType, EntryId) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?);");
        lSqLiteStatement.bindLong(1,pDTO.MealEntryType);
        lSqLiteStatement.bindLong(2,pDTO.MealDateInMillis);
        // String fields are bound as SQL NULL when null, since bindString rejects null; numeric
        // fields are primitives and are always bound.
        if(pDTO.MealTypeItemId!=null)
        {
            lSqLiteStatement.bindString(3,pDTO.MealTypeItemId);
        }
        else
        {
            lSqLiteStatement.bindNull(3);
        }
        lSqLiteStatement.bindLong(4,pDTO.ActivityTypeId);
        lSqLiteStatement.bindLong(5,pDTO.EntrySourceId);
        lSqLiteStatement.bindLong(6,pDTO.StatusId);
        lSqLiteStatement.bindLong(7,pDTO.TimezoneOffset);
        if(pDTO.Timezone!=null)
        {
            lSqLiteStatement.bindString(8,pDTO.Timezone);
        }
        else
        {
            lSqLiteStatement.bindNull(8);
        }
        lSqLiteStatement.bindDouble(9,pDTO.ServingSize);
        if(pDTO.ServingType!=null)
        {
            lSqLiteStatement.bindString(10,pDTO.ServingType);
        }
        else
        {
            lSqLiteStatement.bindNull(10);
        }
        if(pDTO.EntryId!=null)
        {
            lSqLiteStatement.bindString(11,pDTO.EntryId);
        }
        else
        {
            lSqLiteStatement.bindNull(11);
        }

        // executeInsert returns the new row id as a long, which is narrowed to int here.
        lResult = (int)lSqLiteStatement.executeInsert();
        // The statement is compiled anew on every call, so it is cleared and closed right after
        // its single use.
        lSqLiteStatement.clearBindings();
        lSqLiteStatement.close();
        return lResult;
    }

    //Method to update record based on column value
    public int UpdateRecord(MealPlanDayItemDTO pDTO) {
        // Every row with this EntryId is removed before the insert, so several rows sharing one
        // EntryId end up as one. If the DTO is flagged D, the delete still runs and CreateRecord
        // returns -1, leaving no row for that EntryId.
        DeleteMealPlanDayItemByIdAndPublish( pDTO.EntryId, false);

        return this.CreateRecord(pDTO);
    }

    //Method to delete record based on column value
    public boolean DeleteMealPlanDayItemById( String lEntryId) {
        return DeleteMealPlanDayItemByIdAndPublish( lEntryId, true);
    }

    public boolean DeleteMealPlanDayItemByIdAndPublish( String lEntryId, boolean lPublishFlag) {
        // Returns true when at least one row was deleted, so an absent EntryId gives false.
        // String.valueOf turns a null id into the text "null", which matches only rows holding
        // that text, not SQL NULL rows.
        return mDatabase.delete("MealPlanDayItem", "EntryId =?", new String[] {String.valueOf(lEntryId)}) > 0;
    }

    //Method to delete all records
    public boolean DeleteAll() {
        int lResult = mDatabase.delete("MealPlanDayItem", null, null);

        return lResult > 0;
    }


    //Method to return all records
    public IWDObjectList GetAllRecords() {
        IWDObjectList lResult = null;

        Cursor lCursor = mDatabase.rawQuery("SELECT * FROM MealPlanDayItem", null);
        // An empty table yields null instead of an empty list, so callers must check for null
        // before iterating.
        if (lCursor.getCount()>0) {
            lResult = new WDObjectList();
            while (lCursor.moveToNext()) {
                MealPlanDayItemDTO lMealPlanDayItemDTO = GetRecord( lCursor);
                lResult.AddItem( lMealPlanDayItemDTO);
            }
        }
        lCursor.close();
        return lResult;
    }

    //Method to return the simple name of this class
    @Override
    public String GetClassName()
    {
        return this.getClass().getSimpleName();
    }



    //Method to return all records with the given entry id
    public IWDObjectList GetRecordList( String lEntryId) {
        WDObjectList lResult = null;

        // Returns a list because nothing in this class stops two inserts with the same EntryId; no
        // match gives null, as in GetAllRecords.
        Cursor lCursor = mDatabase.rawQuery("SELECT * FROM MealPlanDayItem WHERE EntryId =?", new String[] {String.valueOf(lEntryId)});
        if (lCursor.getCount()>0) {
            lResult = new WDObjectList();
            while (lCursor.moveToNext()) {
                MealPlanDayItemDTO lMealPlanDayItemDTO = GetRecord(lCursor);
                lResult.AddItem( lMealPlanDayItemDTO);
            }
        }
        lCursor.close();
        return lResult;
    }



    //Method to delete records matching the meal type item, activity type and meal date
    public boolean DeleteMealPlanDayItemByItemIdQueryDTO(String lMealTypeItemId,int lActivityTypeId,long lMealDateTimeMillis )
    {
        // A row is deleted only when all three values match. The int and long arguments are passed
        // as decimal text, so activity 3 and date 86400000 become "3" and "86400000".
        return mDatabase.delete("MealPlanDayItem", "MealTypeItemId = ? AND ActivityTypeId = ? AND MealDateInMillis = ?", new String[] {String.valueOf(lMealTypeItemId),String.valueOf(lActivityTypeId),String.valueOf(lMealDateTimeMillis)}) > 0;
    }
}
