package com.selritra.mobile.diabetes.sync.daos;

import android.database.Cursor;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.android.core.database.SQLDataAccessObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.diabetes.sync.dtos.ReadViewedSleepApneaCheckinFeedbackImageCategoryListQueryDTO;
import com.selritra.mobile.diabetes.sync.dtos.SleepApneaCheckinFeedbackImageResponseUnitDTO;

import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteStatement;

/**
 * Rows of this table are looked up, replaced and deleted by CategoryName. Nothing here stops two
 * rows from sharing a name, so each of those operations acts on every row with that name.
 */
public class SleepApneaCheckinFeedbackImageResponseUnitDAO extends SQLDataAccessObject {

    private static final long serialVersionUID = 1L;

    /**
    * This method creates one SleepApneaCheckinFeedbackImageResponseUnit record in the database
    * @param sleepApneaCheckinFeedbackImageResponseUnitDTO - an instance of the DTO class SleepApneaCheckinFeedbackImageResponseUnitDTO
    */
    public int CreateRecord(SleepApneaCheckinFeedbackImageResponseUnitDTO sleepApneaCheckinFeedbackImageResponseUnitDTO)
    {
        // Records marked for deletion ("D") are not saved
        if(sleepApneaCheckinFeedbackImageResponseUnitDTO.CRUDOperation.equals("D"))
        {
            // The "D" check calls equals on CRUDOperation, so CRUDOperation must be non-null. The
            // -1 here is the same value executeInsert returns when an insert fails, so callers
            // cannot tell the two cases apart.
            return -1; // To signify that we didn't create anything in the database
        }

        // The column order sets the bind positions 1 to 7 used below. Adding or moving a column
        // means renumbering every bind call.
        String sql = "INSERT INTO SleepApneaCheckinFeedbackImageResponseUnit (CategoryName, FileName, ImageURL, NextDownloadFrequency, ImageRelativeURL, IsViewed, IsDownloaded) VALUES (?, ?, ?, ?, ?, ?, ?);";
        SQLiteStatement insertStmt = mDatabase.compileStatement(sql);
        // bindString does not accept null, so each null string field is bound as SQL NULL instead.
        if(sleepApneaCheckinFeedbackImageResponseUnitDTO.CategoryName != null)
        {
            insertStmt.bindString(1,sleepApneaCheckinFeedbackImageResponseUnitDTO.CategoryName );
        }
        else
        {
            insertStmt.bindNull(1);
        }
        if(sleepApneaCheckinFeedbackImageResponseUnitDTO.FileName != null)
        {
            insertStmt.bindString(2,sleepApneaCheckinFeedbackImageResponseUnitDTO.FileName );
        }
        else
        {
            insertStmt.bindNull(2);
        }
        if(sleepApneaCheckinFeedbackImageResponseUnitDTO.ImageURL != null)
        {
            insertStmt.bindString(3,sleepApneaCheckinFeedbackImageResponseUnitDTO.ImageURL );
        }
        else
        {
            insertStmt.bindNull(3);
        }
        // NextDownloadFrequency, IsViewed and IsDownloaded are bound with bindLong, so rows
        // created here always hold a number in these columns, never NULL.
        insertStmt.bindLong(4, sleepApneaCheckinFeedbackImageResponseUnitDTO.NextDownloadFrequency);
        if(sleepApneaCheckinFeedbackImageResponseUnitDTO.ImageRelativeURL != null)
        {
            insertStmt.bindString(5,sleepApneaCheckinFeedbackImageResponseUnitDTO.ImageRelativeURL );
        }
        else
        {
            insertStmt.bindNull(5);
        }
        // The queries below treat IsViewed as 1 for viewed and IsDownloaded as 0 for not yet
        // downloaded. Other values are stored but matched by neither query.
        insertStmt.bindLong(6, sleepApneaCheckinFeedbackImageResponseUnitDTO.IsViewed);
        insertStmt.bindLong(7, sleepApneaCheckinFeedbackImageResponseUnitDTO.IsDownloaded);
        // The rowid is a long and is cast to int. A rowid of 2147483648 would come back as
        // -2147483648.
        int TableID = (int) insertStmt.executeInsert();
        // A new statement is compiled on every call, and it is closed here so it is not left open.
        insertStmt.clearBindings();
        insertStmt.close();
        return TableID;
    }

    /**
    * This method reads all the records of the type SleepApneaCheckinFeedbackImageResponseUnit in the database
    * @return list - a list of DTO object of class SleepApneaCheckinFeedbackImageResponseUnitDTO
    */
    public IWDObjectList GetAllRecords()
    {
        // The result stays null when the table is empty, so callers must check for null rather
        // than an empty list.
        IWDObjectList list = null;
        SQLiteDatabase db = this.mDatabase;
        //Data Access Object is using the main database instance
        Cursor cursor = db.rawQuery("SELECT * FROM SleepApneaCheckinFeedbackImageResponseUnit", null);
        if (cursor.getCount()>0) {
            list = new WDObjectList();
            // A new cursor starts before the first row, so the first moveToNext lands on row one.
            while(cursor.moveToNext())
            {
                SleepApneaCheckinFeedbackImageResponseUnitDTO sleepApneaCheckinFeedbackImageResponseUnitDTO = GetRecord(cursor);
                list.AddItem(sleepApneaCheckinFeedbackImageResponseUnitDTO);
            }
        }
        cursor.close();
        return list;
    }

    /**
    * This method reads a list of SleepApneaCheckinFeedbackImageResponseUnitDTO which has key IsDownloaded = 0
    * @return list - a list of DTO object of class SleepApneaCheckinFeedbackImageResponseUnitDTO
    */
    public IWDObjectList GetDownloadRequiredSleepApneaCheckinFeedbackImageCategoryListQueryDTO()
    {

        IWDObjectList list = null;
        SQLiteDatabase db = this.mDatabase;
        //Data Access Object is using the main database instance
        Cursor cursor = db.rawQuery("SELECT * FROM SleepApneaCheckinFeedbackImageResponseUnit WHERE IsDownloaded == 0", null);
        if (cursor.getCount()>0) {
            list = new WDObjectList();
            while(cursor.moveToNext())
            {
                SleepApneaCheckinFeedbackImageResponseUnitDTO sleepApneaCheckinFeedbackImageResponseUnitDTO = GetRecord(cursor);
                list.AddItem(sleepApneaCheckinFeedbackImageResponseUnitDTO);
            }
        }
        cursor.close();
        return list;
    }

    /**
    * This method gets an instance of SleepApneaCheckinFeedbackImageResponseUnit DTO class on a given row
    * @param cursor - provides random read-write access to the result set of a database query
    * @return SleepApneaCheckinFeedbackImageResponseUnitDTO - an instance of SleepApneaCheckinFeedbackImageResponseUnitDTO
    */
    private SleepApneaCheckinFeedbackImageResponseUnitDTO GetRecord(Cursor cursor)
    {
        SleepApneaCheckinFeedbackImageResponseUnitDTO sleepApneaCheckinFeedbackImageResponseUnitDTO = new SleepApneaCheckinFeedbackImageResponseUnitDTO();
        // The cursor must contain all seven columns, which SELECT * guarantees. The
        // category-name-only query further down builds its own DTO for that reason and does not
        // use this method.
        sleepApneaCheckinFeedbackImageResponseUnitDTO.CategoryName = cursor.getString(cursor.getColumnIndex("CategoryName"));
        sleepApneaCheckinFeedbackImageResponseUnitDTO.FileName = cursor.getString(cursor.getColumnIndex("FileName"));
        sleepApneaCheckinFeedbackImageResponseUnitDTO.ImageURL = cursor.getString(cursor.getColumnIndex("ImageURL"));
        sleepApneaCheckinFeedbackImageResponseUnitDTO.NextDownloadFrequency = cursor.getInt(cursor.getColumnIndex("NextDownloadFrequency"));
        sleepApneaCheckinFeedbackImageResponseUnitDTO.ImageRelativeURL = cursor.getString(cursor.getColumnIndex("ImageRelativeURL"));
        sleepApneaCheckinFeedbackImageResponseUnitDTO.IsViewed = cursor.getInt(cursor.getColumnIndex("IsViewed"));
        sleepApneaCheckinFeedbackImageResponseUnitDTO.IsDownloaded = cursor.getInt(cursor.getColumnIndex("IsDownloaded"));
        return sleepApneaCheckinFeedbackImageResponseUnitDTO;
    }

    /**
    * This method gets an instance of SleepApneaCheckinFeedbackImageResponseUnit DTO class by category name
    * @param sleepCheckinFeedbackImageUnitCategoryName - CategoryName
    * @return SleepApneaCheckinFeedbackImageResponseUnitDTO
    */
    public SleepApneaCheckinFeedbackImageResponseUnitDTO GetRecord(String sleepCheckinFeedbackImageUnitCategoryName)
    {
        SleepApneaCheckinFeedbackImageResponseUnitDTO sleepApneaCheckinFeedbackImageResponseUnitDTO = null;
        // String.valueOf turns a null name into the text "null", so a null argument looks for that
        // literal and never matches NULL rows. If several rows share the name, only the first one
        // returned is read.
        Cursor cursor = mDatabase.rawQuery("SELECT * FROM SleepApneaCheckinFeedbackImageResponseUnit WHERE CategoryName =?", new String[]{String.valueOf(sleepCheckinFeedbackImageUnitCategoryName)});
        if(cursor.moveToFirst())
        {
            sleepApneaCheckinFeedbackImageResponseUnitDTO = GetRecord(cursor);
        }
        cursor.close();
        return sleepApneaCheckinFeedbackImageResponseUnitDTO;
    }

    /**
    * Creates the DAO on the given database
    * @param database - database managed by sqlite
    */
    public SleepApneaCheckinFeedbackImageResponseUnitDAO(SQLiteDatabase database)
    {
        super(database);
    }

    /**
    * This method writes the absolute CSS path flag
    */
    public void WriteFlag_AbsoluteCSSPath(String AbsoluteCSSPath)
    {
        // This value is kept in the flag manager, not in this table, so DeleteAll leaves it in
        // place. The key text must match the one in ReadFlag_AbsoluteCSSPath exactly.
        mDaoFactory.getFlagManagerLookUpDAO().Read(null , false).PutString("Flag_SleepApneaCheckinFeedbackImageResponseUnitDTO_AbsoluteCSSPath", AbsoluteCSSPath);
    }

    /**
    * This method reads the absolute CSS path flag
    */
    public String ReadFlag_AbsoluteCSSPath()
    {
        // Returns null if the flag has never been written.
        return mDaoFactory.getFlagManagerLookUpDAO().Read(null, false).GetString("Flag_SleepApneaCheckinFeedbackImageResponseUnitDTO_AbsoluteCSSPath", null);
    }

    /**
    * This method update one SleepApneaCheckinFeedbackImageResponseUnitDTO record in the database
    * @param sleepApneaCheckinFeedbackImageResponseUnitDTO - an instance of the DTO class SleepApneaCheckinFeedbackImageResponseUnitDTO
    */
    public int UpdateRecord(SleepApneaCheckinFeedbackImageResponseUnitDTO sleepApneaCheckinFeedbackImageResponseUnitDTO)
    {
        // Replace the existing record by deleting and re-creating it
        DeleteSleepApneaCheckinFeedbackImageResponseUnitByIdAndPublish(sleepApneaCheckinFeedbackImageResponseUnitDTO.CategoryName, false);
        // All rows with this CategoryName are removed before the insert. If the DTO is marked "D",
        // the old rows are still deleted, nothing is inserted, and -1 is returned.
        return CreateRecord(sleepApneaCheckinFeedbackImageResponseUnitDTO);
    }

    /**
    * This method deletes all SleepApneaCheckinFeedbackImageResponseUnit records in the database
    * @return true - the deletion is successful
    */
    public boolean DeleteAll()
    {
        // delete returns the number of rows removed. An already empty table therefore gives false,
        // which does not mean an error.
        return mDatabase.delete("SleepApneaCheckinFeedbackImageResponseUnit", null, null) > 0;
    }

    /**
    * This method deletes a SleepApneaCheckinFeedbackImageResponseUnit record in the database
    * @param sleepCheckinFeedbackImageUnitCategoryName - CategoryName
    * @return true - the deletion is successful
    */
    public boolean DeleteSleepApneaCheckinFeedbackImageResponseUnitById(String sleepCheckinFeedbackImageUnitCategoryName)
    {
        // This goes through the same delete path with NeedToPublish set to true.
        return DeleteSleepApneaCheckinFeedbackImageResponseUnitByIdAndPublish(sleepCheckinFeedbackImageUnitCategoryName, true);
    }

    /**
    * This method deletes a SleepApneaCheckinFeedbackImageResponseUnit record in the database
    * @param sleepCheckinFeedbackImageUnitCategoryName - CategoryName
    * @return true - the deletion is successful
    */
    public boolean DeleteSleepApneaCheckinFeedbackImageResponseUnitByIdAndPublish(String sleepCheckinFeedbackImageUnitCategoryName, boolean NeedToPublish)
    {
        // Delete DTO
        return mDatabase.delete("SleepApneaCheckinFeedbackImageResponseUnit", "CategoryName =?", new String[]{String.valueOf(sleepCheckinFeedbackImageUnitCategoryName)}) > 0;
    }

    /**
    * @return simple name of this DAO class
    */
    @Override
    public String GetClassName() {
        // getSimpleName reports the runtime class, so a subclass returns its own name.
        return this.getClass().getSimpleName();
    }

    /**
    * This method reads a list of ReadViewedSleepApneaCheckinFeedbackImageCategoryListQueryDTO which has key IsViewed = 1
    * @return list - a list of DTO object of class ReadViewedSleepApneaCheckinFeedbackImageCategoryListQueryDTO
    */
    public IWDObjectList ReadViewedSleepApneaCheckinFeedbackImageCategoryListQueryDTO()
    {

        IWDObjectList list = null;
        SQLiteDatabase db = this.mDatabase;
        //Data Access Object is using the main database instance
        Cursor cursor = db.rawQuery("SELECT CategoryName FROM SleepApneaCheckinFeedbackImageResponseUnit WHERE IsViewed == 1", null);
        if (cursor.getCount()>0) {
            list = new WDObjectList();
            while(cursor.moveToNext())
            {
                ReadViewedSleepApneaCheckinFeedbackImageCategoryListQueryDTO sleepApneaCheckinFeedbackImageResponseUnitDTO = new ReadViewedSleepApneaCheckinFeedbackImageCategoryListQueryDTO();
                sleepApneaCheckinFeedbackImageResponseUnitDTO.CategoryName = cursor.getString(cursor.getColumnIndex("CategoryName"));
                list.AddItem(sleepApneaCheckinFeedbackImageResponseUnitDTO);
            }
        }
        cursor.close();
        return list;
    }

}
