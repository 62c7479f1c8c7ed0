package com.selritra.mobile.diabetes.sync.daos;

import android.database.Cursor;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.android.core.database.SQLDataAccessObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.diabetes.sync.dtos.SleepApneaCheckinFeedbackMessageMetaInfoResponseUnitDTO;
import com.selritra.mobile.diabetes.sync.dtos.SleepApneaCheckinFeedbackMessageOptionsResponseUnitDTO;

import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteStatement;

/**
 * Parent of the option rows. The two are linked only by MessageKey, and create, read and delete
 * each carry over to the options DAO.
 */
public class SleepApneaCheckinFeedbackMessageMetaInfoResponseUnitDAO extends SQLDataAccessObject {

    private static final long serialVersionUID = 1L;

    /**
    * This method creates one SleepApneaCheckinFeedbackMessageMetaInfoResponseUnit record in the database
    * @param sleepApneaCheckinFeedbackMessageMetaInfoResponseUnitDTO - an instance of the DTO class SleepApneaCheckinFeedbackMessageMetaInfoResponseUnitDTO
    */
    public int CreateRecord(SleepApneaCheckinFeedbackMessageMetaInfoResponseUnitDTO sleepApneaCheckinFeedbackMessageMetaInfoResponseUnitDTO)
    {
        // Records marked for deletion ("D") are not saved
        if(sleepApneaCheckinFeedbackMessageMetaInfoResponseUnitDTO.CRUDOperation.equals("D"))
        {
            // A "D" record also skips its options, so none of them are written either.
            return -1; // To signify that we didn't create anything in the database
        }

        //Sync contained objects first
        if(sleepApneaCheckinFeedbackMessageMetaInfoResponseUnitDTO.SleepApneaCheckinMessageOptions != null)
        {
            // Options are inserted before the parent row. If the parent insert then fails, the
            // options remain in the table without a parent.
            SleepApneaCheckinFeedbackMessageOptionsResponseUnitDAO sleepApneaCheckinFeedbackMessageOptionsResponseUnitDAO = mDaoFactory.getSleepApneaCheckinFeedbackMessageOptionsResponseUnitDAO();
            for(int index = 0; index < sleepApneaCheckinFeedbackMessageMetaInfoResponseUnitDTO.SleepApneaCheckinMessageOptions.Count(); index++)
            {
                SleepApneaCheckinFeedbackMessageOptionsResponseUnitDTO sleepApneaCheckinFeedbackMessageOptionsResponseUnitDTO = (SleepApneaCheckinFeedbackMessageOptionsResponseUnitDTO)sleepApneaCheckinFeedbackMessageMetaInfoResponseUnitDTO.SleepApneaCheckinMessageOptions.GetItem(index);
                // Each option's MessageKey is overwritten with the parent's key so that
                // GetRecordList finds it again. This changes the caller's option DTOs in place.
                sleepApneaCheckinFeedbackMessageOptionsResponseUnitDTO.MessageKey = sleepApneaCheckinFeedbackMessageMetaInfoResponseUnitDTO.MessageKey;
                                // Options marked "D" are skipped by the options DAO. The returned
                                // row ids are not used here.
                                sleepApneaCheckinFeedbackMessageOptionsResponseUnitDAO.CreateRecord(sleepApneaCheckinFeedbackMessageOptionsResponseUnitDTO);
            }
        }

        String sql = "INSERT INTO SleepApneaCheckinFeedbackMessageMetaInfoResponseUnit (Title, MessageKey) VALUES (?, ?);";
        SQLiteStatement insertStmt = mDatabase.compileStatement(sql);
        if(sleepApneaCheckinFeedbackMessageMetaInfoResponseUnitDTO.Title != null)
        {
            insertStmt.bindString(1,sleepApneaCheckinFeedbackMessageMetaInfoResponseUnitDTO.Title );
        }
        else
        {
            insertStmt.bindNull(1);
        }
        if(sleepApneaCheckinFeedbackMessageMetaInfoResponseUnitDTO.MessageKey != null)
        {
            insertStmt.bindString(2,sleepApneaCheckinFeedbackMessageMetaInfoResponseUnitDTO.MessageKey );
        }
        else
        {
            insertStmt.bindNull(2);
        }
        // Same int cast as the other DAOs: rowids above 2147483647 wrap to negative values.
        int TableID = (int) insertStmt.executeInsert();
        insertStmt.clearBindings();
        insertStmt.close();
        return TableID;
    }

    /**
    * This method reads all the records of the type SleepApneaCheckinFeedbackMessageMetaInfoResponseUnit in the database
    * @return list - a list of DTO object of class SleepApneaCheckinFeedbackMessageMetaInfoResponseUnitDTO
    */
    public IWDObjectList GetAllRecords()
    {
        // The result is null, not empty, when the table has no rows.
        IWDObjectList list = null;
        SQLiteDatabase db = this.mDatabase;
        //Data Access Object is using the main database instance
        Cursor cursor = db.rawQuery("SELECT * FROM SleepApneaCheckinFeedbackMessageMetaInfoResponseUnit", null);
        if (cursor.getCount()>0) {
            list = new WDObjectList();
            while(cursor.moveToNext())
            {
                SleepApneaCheckinFeedbackMessageMetaInfoResponseUnitDTO sleepApneaCheckinFeedbackMessageMetaInfoResponseUnitDTO = GetRecord(cursor);
                list.AddItem(sleepApneaCheckinFeedbackMessageMetaInfoResponseUnitDTO);
            }
        }
        cursor.close();
        return list;
    }

    /**
    * This method gets an instance of SleepApneaCheckinFeedbackMessageMetaInfoResponseUnit DTO class on a given row
    * @param cursor - provides random read-write access to the result set of a database query
    * @return SleepApneaCheckinFeedbackMessageMetaInfoResponseUnitDTO - an instance of SleepApneaCheckinFeedbackMessageMetaInfoResponseUnitDTO
    */
    private SleepApneaCheckinFeedbackMessageMetaInfoResponseUnitDTO GetRecord(Cursor cursor)
    {
        SleepApneaCheckinFeedbackMessageMetaInfoResponseUnitDTO sleepApneaCheckinFeedbackMessageMetaInfoResponseUnitDTO = new SleepApneaCheckinFeedbackMessageMetaInfoResponseUnitDTO();
        // Each row read runs one more query for its options. GetAllRecords over 10 messages
        // therefore runs 11 queries.
        String messageKey = cursor.getString(cursor.getColumnIndex("MessageKey"));
        sleepApneaCheckinFeedbackMessageMetaInfoResponseUnitDTO.Title = cursor.getString(cursor.getColumnIndex("Title"));
        sleepApneaCheckinFeedbackMessageMetaInfoResponseUnitDTO.MessageKey = cursor.getString(cursor.getColumnIndex("MessageKey"));
        // Read the one-to-many option records for this message
        sleepApneaCheckinFeedbackMessageMetaInfoResponseUnitDTO.SleepApneaCheckinMessageOptions = mDaoFactory.getSleepApneaCheckinFeedbackMessageOptionsResponseUnitDAO().GetRecordList(messageKey);
        // GetRecordList returns null when a message has no options, so
        // SleepApneaCheckinMessageOptions can be null here.
        return sleepApneaCheckinFeedbackMessageMetaInfoResponseUnitDTO;
    }

    /**
    * This method gets an instance of SleepApneaCheckinFeedbackMessageMetaInfoResponseUnit DTO class by message key
    * @param messageKey - MessageKey
    * @return SleepApneaCheckinFeedbackMessageMetaInfoResponseUnitDTO
    */
    public SleepApneaCheckinFeedbackMessageMetaInfoResponseUnitDTO GetRecord(String messageKey)
    {
        SleepApneaCheckinFeedbackMessageMetaInfoResponseUnitDTO sleepApneaCheckinFeedbackMessageMetaInfoResponseUnitDTO = null;
        // A null key is passed as the text "null" and never matches a NULL MessageKey.
        Cursor cursor = mDatabase.rawQuery("SELECT * FROM SleepApneaCheckinFeedbackMessageMetaInfoResponseUnit WHERE MessageKey =?", new String[]{String.valueOf(messageKey)});
        if(cursor.moveToFirst())
        {
            sleepApneaCheckinFeedbackMessageMetaInfoResponseUnitDTO = GetRecord(cursor);
        }
        cursor.close();
        return sleepApneaCheckinFeedbackMessageMetaInfoResponseUnitDTO;
    }

    /**
    * Creates the DAO on the given database
    * @param database - database managed by sqlite
    */
    public SleepApneaCheckinFeedbackMessageMetaInfoResponseUnitDAO(SQLiteDatabase database)
    {
        super(database);
    }

    /**
    * This method update one SleepApneaCheckinFeedbackMessageMetaInfoResponseUnitDTO record in the database
    * @param sleepApneaCheckinFeedbackMessageMetaInfoResponseUnitDTO - an instance of the DTO class SleepApneaCheckinFeedbackMessageMetaInfoResponseUnitDTO
    */
    public int UpdateRecord(SleepApneaCheckinFeedbackMessageMetaInfoResponseUnitDTO sleepApneaCheckinFeedbackMessageMetaInfoResponseUnitDTO)
    {
        // Replace the existing record by deleting and re-creating it
        DeleteSleepApneaCheckinFeedbackMessageMetaInfoResponseUnitByIdAndPublish(sleepApneaCheckinFeedbackMessageMetaInfoResponseUnitDTO.MessageKey, false);
        // The delete removes the parent and all its options. CreateRecord then writes back only
        // the options on the DTO. If the DTO's option list is null, the message ends up with no
        // options.
        return CreateRecord(sleepApneaCheckinFeedbackMessageMetaInfoResponseUnitDTO);
    }

    /**
    * This method deletes all SleepApneaCheckinFeedbackMessageMetaInfoResponseUnit records in the database
    * @return true - the deletion is successful
    */
    public boolean DeleteAll()
    {
        // This clears every option row, including options whose MessageKey has no parent. The
        // returned value counts only parent rows.
        int returnedrows = mDatabase.delete("SleepApneaCheckinFeedbackMessageMetaInfoResponseUnit", null, null);
        // Delete all option records as well
        mDaoFactory.getSleepApneaCheckinFeedbackMessageOptionsResponseUnitDAO().DeleteAll();
        return returnedrows > 0;
    }

    /**
    * This method deletes a SleepApneaCheckinFeedbackMessageMetaInfoResponseUnit record in the database
    * @param messageKey - MessageKey
    * @return true - the deletion is successful
    */
    public boolean DeleteSleepApneaCheckinFeedbackMessageMetaInfoResponseUnitById(String messageKey)
    {
        return DeleteSleepApneaCheckinFeedbackMessageMetaInfoResponseUnitByIdAndPublish(messageKey, true);
    }

    /**
    * This method deletes a SleepApneaCheckinFeedbackMessageMetaInfoResponseUnit record in the database
    * @param messageKey - MessageKey
    * @return true - the deletion is successful
    */
    public boolean DeleteSleepApneaCheckinFeedbackMessageMetaInfoResponseUnitByIdAndPublish(String messageKey, boolean NeedToPublish)
    {
        // Delete the linked option records first
        SleepApneaCheckinFeedbackMessageMetaInfoResponseUnitDTO sleepApneaCheckinFeedbackMessageMetaInfoResponseUnitDTO = GetRecord(messageKey);
        // Options are deleted only when a parent row with this key exists. Options under a key
        // that has no parent are left in place.
        if(sleepApneaCheckinFeedbackMessageMetaInfoResponseUnitDTO != null)
        {
            // The key comes from the stored row and equals the messageKey used to find it.
            String messageKey_SleepApneaCheckinMessageOptions = sleepApneaCheckinFeedbackMessageMetaInfoResponseUnitDTO.MessageKey;
            mDaoFactory.getSleepApneaCheckinFeedbackMessageOptionsResponseUnitDAO().DeleteSleepApneaCheckinFeedbackMessageOptionsResponseUnitByIdAndPublish(messageKey_SleepApneaCheckinMessageOptions, NeedToPublish);
        }
        // Delete DTO
        return mDatabase.delete("SleepApneaCheckinFeedbackMessageMetaInfoResponseUnit", "MessageKey =?", new String[]{String.valueOf(messageKey)}) > 0;
    }

    /**
    * @return simple name of this DAO class
    */
    @Override
    public String GetClassName() {
        return this.getClass().getSimpleName();
    }

}
