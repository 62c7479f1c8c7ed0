package com.selritra.mobile.diabetes.sync.daos;

import android.database.Cursor;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.android.core.database.SQLDataAccessObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.diabetes.sync.dtos.MealItemDTO;

import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteStatement;

//Step: 3 - Creating Concrete DAO for each DTO from DTO Class and extending base DAO Class
public class MealItemDAO extends SQLDataAccessObject {

    private static final long serialVersionUID = 1L;

    //Method to fill DTO object from the current cursor row based on column index
    private MealItemDTO GetRecord(Cursor lCursor) {

        // Columns are looked up by name. A NULL numeric column reads back as 0 and a NULL text
        // column as null.
        MealItemDTO lMealItemDTO  = new MealItemDTO();

        lMealItemDTO.FoodName = lCursor.getString(
                lCursor.getColumnIndex("FoodName"));
        lMealItemDTO.FoodId = lCursor.getString(
                lCursor.getColumnIndex("FoodId"));
        lMealItemDTO.DefaultServingSize = lCursor.getDouble(
                lCursor.getColumnIndex("DefaultServingSize"));
        lMealItemDTO.ServingsConsumed = lCursor.getDouble(
                lCursor.getColumnIndex("ServingsConsumed"));
        lMealItemDTO.ServingType = lCursor.getString(
                lCursor.getColumnIndex("ServingType"));
        lMealItemDTO.Carbs = lCursor.getDouble(
                lCursor.getColumnIndex("Carbs"));
        lMealItemDTO.Fiber = lCursor.getDouble(
                lCursor.getColumnIndex("Fiber"));
        lMealItemDTO.Fat = lCursor.getDouble(
                lCursor.getColumnIndex("Fat"));
        lMealItemDTO.Calories = lCursor.getDouble(
                lCursor.getColumnIndex("Calories"));
        lMealItemDTO.Protein = lCursor.getDouble(
                lCursor.getColumnIndex("Protein"));
        lMealItemDTO.Sodium = lCursor.getDouble(
                lCursor.getColumnIndex("Sodium"));
        lMealItemDTO.ExternalSourceID = lCursor.getInt(
                lCursor.getColumnIndex("ExternalSourceID"));
        lMealItemDTO.FoodItemImageID = lCursor.getString(
                lCursor.getColumnIndex("FoodItemImageID"));
        lMealItemDTO.SaturatedFat = lCursor.getDouble(
                lCursor.getColumnIndex("SaturatedFat"));
        lMealItemDTO.MealId = lCursor.getString(
                lCursor.getColumnIndex("MealId"));

        return lMealItemDTO;
    }


    //Constructor the base DAO requires
    public MealItemDAO(SQLiteDatabase pDatabase) {
        super(pDatabase);
    }

    //Method to create a single record
    public int CreateRecord(MealItemDTO pDTO) {
        // CRUDOperation must be non-null. A "D" record is skipped with -1 and no insert.
        int lResult = -1;
        //Return the Inserted ID if success and -1 if failure

        //Return failure when CRUDOperation is D as a new record is being inserted with Delete Flag
        if(pDTO.CRUDOperation.equals("D"))
        {
            return lResult;
        }


        SQLiteStatement lSqLiteStatement = null;
        // The 15 placeholders are bound by position, so the bind indexes below must follow this
        // column order.
        lSqLiteStatement = mDatabase.compileStatement("INSERT INTO MealItem (FoodName, FoodId, DefaultServingSize, ServingsConsumed, ServingType, Carbs, Fiber, Fat, Calories, Protein, Sodium, ExternalSourceID, FoodItemImageID, SaturatedFat, MealId) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?);");
        if(pDTO.FoodName!=null)
        {
            lSqLiteStatement.bindString(1,pDTO.FoodName);
        }
        else
        {
            lSqLiteStatement.bindNull(1);
        }
        if(pDTO.FoodId!=null)
        {
            lSqLiteStatement.bindString(2,pDTO.FoodId);
        }
        else
        {
            lSqLiteStatement.bindNull(2);
        }
        // Numeric fields are always bound as values, never NULL, so an unset field is stored as 0.
        lSqLiteStatement.bindDouble(3,pDTO.DefaultServingSize);
        lSqLiteStatement.bindDouble(4,pDTO.ServingsConsumed);
        if(pDTO.ServingType!=null)
        {
            lSqLiteStatement.bindString(5,pDTO.ServingType);
        }
        else
        {
            lSqLiteStatement.bindNull(5);
        }
        lSqLiteStatement.bindDouble(6,pDTO.Carbs);
        lSqLiteStatement.bindDouble(7,pDTO.Fiber);
        lSqLiteStatement.bindDouble(8,pDTO.Fat);
        lSqLiteStatement.bindDouble(9,pDTO.Calories);
        lSqLiteStatement.bindDouble(10,pDTO.Protein);
        lSqLiteStatement.bindDouble(11,pDTO.Sodium);
        // The int field is widened to long for binding.
        lSqLiteStatement.bindLong(12,pDTO.ExternalSourceID);
        if(pDTO.FoodItemImageID!=null)
        {
            lSqLiteStatement.bindString(13,pDTO.FoodItemImageID);
        }
        else
        {
            lSqLiteStatement.bindNull(13);
        }
        lSqLiteStatement.bindDouble(14,pDTO.SaturatedFat);
        if(pDTO.MealId!=null)
        {
            lSqLiteStatement.bindString(15,pDTO.MealId);
        }
        else
        {
            lSqLiteStatement.bindNull(15);
        }

        // Returns the new rowid, truncated to int, or -1 if the insert failed.
        lResult = (int)lSqLiteStatement.executeInsert();
        lSqLiteStatement.clearBindings();
        lSqLiteStatement.close();
        return lResult;
    }

    //Method to update record based on column value
    public int UpdateRecord(MealItemDTO pDTO) {
        // The delete is keyed by MealId and FoodId, so it removes only this item's row and the
        // meal's other items stay.
        mDatabase.delete("MealItem", "MealId =? AND FoodId =?", new String[] {String.valueOf(pDTO.MealId), String.valueOf(pDTO.FoodId)});

        return this.CreateRecord(pDTO);
    }

    //Method to delete record based on column value
    public boolean DeleteMealItemById( String lMealId) {
        return DeleteMealItemByIdAndPublish( lMealId, true);
    }

    public boolean DeleteMealItemByIdAndPublish( String lMealId, boolean lPublishFlag) {
        // Removes all items sharing the meal id and returns true if at least one row went. A null
        // id matches the text "null".
        return mDatabase.delete("MealItem", "MealId =?", new String[] {String.valueOf(lMealId)}) > 0;
    }

    //Method to delete all records
    public boolean DeleteAll() {
        // True only if at least one row was removed.
        int lResult = mDatabase.delete("MealItem", null, null);

        return lResult > 0;
    }


    //Method to return the simple name of this class
    @Override
    public String GetClassName()
    {
        return this.getClass().getSimpleName();
    }



    //Method to return all records belonging to the given meal
    public IWDObjectList GetRecordList( String lMealId) {
        // Returns null, not an empty list, when the meal has no items. MealDAO stores that null as
        // the meal's item list.
        WDObjectList lResult = null;

        Cursor lCursor = mDatabase.rawQuery("SELECT * FROM MealItem WHERE MealId =?", new String[] {String.valueOf(lMealId)});
        if (lCursor.getCount()>0) {
            lResult = new WDObjectList();
            while (lCursor.moveToNext()) {
                MealItemDTO lMealItemDTO = GetRecord(lCursor);
                lResult.AddItem( lMealItemDTO);
            }
        }
        lCursor.close();
        return lResult;
    }



    //Method to return all records
    public IWDObjectList GetAllRecords() {
        IWDObjectList lResult = null;

        // Null when the table is empty.
        Cursor lCursor = mDatabase.rawQuery("SELECT * FROM MealItem", null);
        if (lCursor.getCount()>0) {
            lResult = new WDObjectList();
            while (lCursor.moveToNext()) {
                MealItemDTO lMealItemDTO = GetRecord( lCursor);
                lResult.AddItem( lMealItemDTO);
            }
        }
        lCursor.close();
        return lResult;
    }


}
