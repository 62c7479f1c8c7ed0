package com.selritra.mobile.diabetes.sync.daos;

import android.database.Cursor;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.android.core.database.SQLDataAccessObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.diabetes.sync.dtos.MealDTO;
import com.selritra.mobile.diabetes.sync.dtos.MealItemDTO;

import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteStatement;

//Step: 3 - Creating Concrete DAO for each DTO from DTO Class and extending base DAO Class
public class MealDAO extends SQLDataAccessObject {

    private static final long serialVersionUID = 1L;

    //Method to fill DTO object from the current cursor row based on column index
    private MealDTO GetRecord(Cursor lCursor) {

        // Builds one MealDTO from the cursor's current row and then runs a second query to load
        // that meal's items, so each meal read costs one extra query.
        MealDTO lMealDTO = new MealDTO();

        //Below step is used to get relational records of parent dto
        String lMealId= lCursor.getString(lCursor.getColumnIndex("MealId"));

        lMealDTO.MealId = lCursor.getString(
                lCursor.getColumnIndex("MealId"));
        lMealDTO.Name = lCursor.getString(
                lCursor.getColumnIndex("Name"));
        lMealDTO.EditedDateTime = lCursor.getLong(
                lCursor.getColumnIndex("EditedDateTime"));

        // GetRecordList returns null, not an empty list, when the meal has no items, so
        // MealItemList can be null on a loaded meal.
        lMealDTO.MealItemList = mDaoFactory.getMealItemDAO().GetRecordList(lMealId);


        return lMealDTO;
    }

    //Method to return a single record based on the primary key passed
    public MealDTO GetRecord( String lMealId) {
        MealDTO lResult = null;

        // String.valueOf turns a null id into the text "null", so a null id is matched against
        // that text instead of SQL NULL.
        Cursor lCursor = mDatabase.rawQuery("SELECT * FROM Meal WHERE MealId =?", new String[] {String.valueOf(lMealId)});
        // Only the first matching row is read. The result stays null when no meal has this id.
        if (lCursor.moveToFirst()){
            lResult = GetRecord(lCursor);
        }
        lCursor.close();
        return lResult;
    }

    //Constructor the base DAO requires
    public MealDAO(SQLiteDatabase pDatabase) {
        super(pDatabase);
    }

    //Method to create a single record
    public int CreateRecord(MealDTO pDTO) {
        // CRUDOperation must be non-null, or equals throws. A "D" record is never inserted and
        // yields -1.
        int lResult = -1;
        //Return the Inserted ID if success and -1 if failure

        //Return failure when CRUDOperation is D as a new record is being inserted with Delete Flag
        if(pDTO.CRUDOperation.equals("D"))
        {
            return lResult;
        }
        MealItemDAO lMealItemDAO;
        SQLiteStatement lSqLiteStatement = null;

        // Items are written before the meal row and are given the parent's MealId to link them.
        // They are rolled back together with the meal row if the meal insert below fails.
        mDatabase.beginTransaction();
        try {
        if(pDTO.MealItemList != null)
        {
            lMealItemDAO = mDaoFactory.getMealItemDAO();
            for(int i=0;i<pDTO.MealItemList.Count();i++)
            {
                MealItemDTO lMealItemDTO = (MealItemDTO)pDTO.MealItemList.GetItem(i);
                lMealItemDTO.MealId = pDTO.MealId;
                lMealItemDAO.CreateRecord(lMealItemDTO);

            }
        }

        lSqLiteStatement = mDatabase.compileStatement("INSERT INTO Meal (MealId, Name, EditedDateTime) VALUES (?, ?, ?);");
        if(pDTO.MealId!=null)
        {
            lSqLiteStatement.bindString(1,pDTO.MealId);
        }
        else
        {
            lSqLiteStatement.bindNull(1);
        }
        if(pDTO.Name!=null)
        {
            lSqLiteStatement.bindString(2,pDTO.Name);
        }
        else
        {
            lSqLiteStatement.bindNull(2);
        }
        lSqLiteStatement.bindLong(3,pDTO.EditedDateTime);

        // executeInsert gives the new rowid or -1 on failure. The cast to int keeps only the low
        // 32 bits of larger rowids.
        lResult = (int)lSqLiteStatement.executeInsert();
        lSqLiteStatement.clearBindings();
        mDatabase.setTransactionSuccessful();
        } finally {
            if (lSqLiteStatement != null) {
                lSqLiteStatement.close();
            }
            mDatabase.endTransaction();
        }
        return lResult;
    }

    //Method to update record based on column value
    public int UpdateRecord(MealDTO pDTO) {
        // An update is a delete followed by a re-insert of the meal and all its items from the
        // DTO. If the DTO is marked "D", the old rows are removed, nothing is inserted, and the
        // result is -1.
        DeleteMealByIdAndPublish( pDTO.MealId, false);

        return this.CreateRecord(pDTO);
    }

    //Method to delete record based on column value
    public boolean DeleteMealById( String lMealId) {
        return DeleteMealByIdAndPublish( lMealId, true);
    }

    public boolean DeleteMealByIdAndPublish( String lMealId, boolean lPublishFlag) {

        // Items are removed only when the meal row exists. Loading the meal here also reads its
        // items.
        MealDTO lMealDTO = this.GetRecord( lMealId);
        if( lMealDTO != null) {
            //remove the meal item records of this meal
            MealItemDAO lMealItemDAO = mDaoFactory.getMealItemDAO();

            lMealItemDAO.DeleteMealItemByIdAndPublish(lMealDTO.MealId, lPublishFlag);

        }

        // The result reflects only Meal rows: true when at least one was deleted, whatever
        // happened to the items.
        return mDatabase.delete("Meal", "MealId =?", new String[] {String.valueOf(lMealId)}) > 0;
    }

    //Method to delete all records
    public boolean DeleteAll() {
        // The result counts only Meal rows. The MealItem table is cleared even when Meal was
        // already empty.
        int lResult = mDatabase.delete("Meal", null, null);

        //finally remove the meal item records
        MealItemDAO lMealItemDAO = mDaoFactory.getMealItemDAO();
        lMealItemDAO.DeleteAll();

        return lResult > 0;
    }


    //Method to return all records
    public IWDObjectList GetAllRecords() {
        IWDObjectList lResult = null;

        // Returns null, not an empty list, when the table has no rows.
        Cursor lCursor = mDatabase.rawQuery("SELECT * FROM Meal", null);
        if (lCursor.getCount()>0) {
            lResult = new WDObjectList();
            while (lCursor.moveToNext()) {
                MealDTO lMealDTO = GetRecord( lCursor);
                lResult.AddItem( lMealDTO);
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



    //Parameterized Query to get a single record based on the parameter passed
    public MealDTO GetRecordByNameQueryDTO( String lNameInputs) {
        MealDTO lMealQueryDTO = null;

        // Name is matched exactly and only the first row is used if several meals share it.
        // Returns null when none match.
        Cursor lCursor = mDatabase.rawQuery("SELECT * FROM Meal WHERE Name = ?", new String[] { String.valueOf(lNameInputs)  });
        if ((lCursor.getCount()>0 ) &&lCursor.moveToFirst()) {
            lMealQueryDTO = GetRecord( lCursor);
        }

        lCursor.close();
        return lMealQueryDTO;
    }


    //Parameterized Query to get a collections of records in the name ASC order
    public IWDObjectList GetRecordListInAscendingOrderOfNameQueryDTO() {
        IWDObjectList lMealQueryDTOList= null;

        //iterate through all records and add to the IWDObjectList
        Cursor lCursor = mDatabase.rawQuery("SELECT * FROM Meal ORDER BY Name ASC",null);
        if (lCursor.getCount()>0) {
            lMealQueryDTOList = new WDObjectList();
            while (lCursor.moveToNext()) {
                MealDTO lMealDTO = GetRecord(lCursor);
                lMealQueryDTOList.AddItem( lMealDTO);
            }
        }
        lCursor.close();
        return lMealQueryDTOList;
    }


    //Parameterized Query to get a collections of records in the EditedDateTime DESC order
    public IWDObjectList GetRecordListInDescendingOrderOfEditedDateTimeQueryDTO() {
        IWDObjectList lMealQueryDTOList= null;

        //iterate through all records and add to the IWDObjectList
        Cursor lCursor = mDatabase.rawQuery("SELECT * FROM Meal ORDER BY EditedDateTime DESC",null);
        if (lCursor.getCount()>0) {
            lMealQueryDTOList = new WDObjectList();
            while (lCursor.moveToNext()) {
                MealDTO lMealDTO = GetRecord(lCursor);
                lMealQueryDTOList.AddItem( lMealDTO);
            }
        }
        lCursor.close();
        return lMealQueryDTOList;
    }

}
