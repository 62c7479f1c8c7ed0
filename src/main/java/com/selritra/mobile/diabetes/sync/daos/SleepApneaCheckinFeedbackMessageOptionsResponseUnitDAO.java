package com.selritra.mobile.diabetes.sync.daos;

import android.database.Cursor;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.android.core.database.SQLDataAccessObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.diabetes.sync.dtos.SleepApneaCheckinFeedbackMessageOptionsResponseUnitDTO;

import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteStatement;

/**
 * Option rows have no id of their own. Delete works on the whole group of rows that share a
 * MessageKey; update works on the rows that share both MessageKey and Key.
 */
public class SleepApneaCheckinFeedbackMessageOptionsResponseUnitDAO extends SQLDataAccessObject {

    private static final long serialVersionUID = 1L;

    /**
    * This method creates one SleepApneaCheckinFeedbackMessageOptionsResponseUnit record in the database
    * @param sleepApneaCheckinFeedbackMessageOptionsResponseUnitDTO - an instance of the DTO class SleepApneaCheckinFeedbackMessageOptionsResponseUnitDTO
    */
    public int CreateRecord(SleepApneaCheckinFeedbackMessageOptionsResponseUnitDTO sleepApneaCheckinFeedbackMessageOptionsResponseUnitDTO)
    {
        // Records marked for deletion ("D") are not saved
        if(sleepApneaCheckinFeedbackMessageOptionsResponseUnitDTO.CRUDOperation.equals("D"))
        {
            // When called from the parent DAO, a "D" option is skipped while its siblings are
            // still written.
            return -1; // To signify that we didn't create anything in the database
        }

        // The bind positions follow this column order: Key 1, Value 2, MessageKey 3.
        String sql = "INSERT INTO SleepApneaCheckinFeedbackMessageOptionsResponseUnit (Key, Value, MessageKey) VALUES (?, ?, ?);";
        SQLiteStatement insertStmt = mDatabase.compileStatement(sql);
        if(sleepApneaCheckinFeedbackMessageOptionsResponseUnitDTO.Key != null)
        {
            insertStmt.bindString(1,sleepApneaCheckinFeedbackMessageOptionsResponseUnitDTO.Key );
        }
        else
        {
            insertStmt.bindNull(1);
        }
        if(sleepApneaCheckinFeedbackMessageOptionsResponseUnitDTO.Value != null)
        {
            insertStmt.bindString(2,sleepApneaCheckinFeedbackMessageOptionsResponseUnitDTO.Value );
        }
        else
        {
            insertStmt.bindNull(2);
        }
        // A row stored with a NULL MessageKey never matches "MessageKey =?". Only GetAllRecords
        // and DeleteAll reach it.
        if(sleepApneaCheckinFeedbackMessageOptionsResponseUnitDTO.MessageKey != null)
        {
            insertStmt.bindString(3,sleepApneaCheckinFeedbackMessageOptionsResponseUnitDTO.MessageKey );
        }
        else
        {
            insertStmt.bindNull(3);
        }
        // The rowid is cast to int, the same as in the other DAOs.
        int TableID = (int) insertStmt.executeInsert();
        insertStmt.clearBindings();
        insertStmt.close();
        return TableID;
    }

    /**
    * This method reads all the records of the type SleepApneaCheckinFeedbackMessageOptionsResponseUnit in the database
    * @return list - a list of DTO object of class SleepApneaCheckinFeedbackMessageOptionsResponseUnitDTO
    */
    public IWDObjectList GetAllRecords()
    {
        // The result is null when the table is empty.
        IWDObjectList list = null;
        SQLiteDatabase db = this.mDatabase;
        //Data Access Object is using the main database instance
        Cursor cursor = db.rawQuery("SELECT * FROM SleepApneaCheckinFeedbackMessageOptionsResponseUnit", null);
        if (cursor.getCount()>0) {
            list = new WDObjectList();
            while(cursor.moveToNext())
            {
                SleepApneaCheckinFeedbackMessageOptionsResponseUnitDTO sleepApneaCheckinFeedbackMessageOptionsResponseUnitDTO = GetRecord(cursor);
                list.AddItem(sleepApneaCheckinFeedbackMessageOptionsResponseUnitDTO);
            }
        }
        cursor.close();
        return list;
    }

    /**
    * This method gets an instance of SleepApneaCheckinFeedbackMessageOptionsResponseUnit DTO class on a given row
    * @param cursor - provides random read-write access to the result set of a database query
    * @return SleepApneaCheckinFeedbackMessageOptionsResponseUnitDTO - an instance of SleepApneaCheckinFeedbackMessageOptionsResponseUnitDTO
    */
    private SleepApneaCheckinFeedbackMessageOptionsResponseUnitDTO GetRecord(Cursor cursor)
    {
        SleepApneaCheckinFeedbackMessageOptionsResponseUnitDTO sleepApneaCheckinFeedbackMessageOptionsResponseUnitDTO = new SleepApneaCheckinFeedbackMessageOptionsResponseUnitDTO();
        sleepApneaCheckinFeedbackMessageOptionsResponseUnitDTO.Key = cursor.getString(cursor.getColumnIndex("Key"));
        sleepApneaCheckinFeedbackMessageOptionsResponseUnitDTO.Value = cursor.getString(cursor.getColumnIndex("Value"));
        sleepApneaCheckinFeedbackMessageOptionsResponseUnitDTO.MessageKey = cursor.getString(cursor.getColumnIndex("MessageKey"));
        return sleepApneaCheckinFeedbackMessageOptionsResponseUnitDTO;
    }

    /**
    * This method reads the option records that belong to the given message key
    * @param sleepApneaCheckinFeedbackMessageMetaInfoResponseUnitMessageKey - MessageKey
    * @return list - a list of DTO object of class SleepApneaCheckinFeedbackMessageOptionsResponseUnitDTO, or null if none
    */
    public IWDObjectList GetRecordList(String sleepApneaCheckinFeedbackMessageMetaInfoResponseUnitMessageKey)
    {
        // The result stays null when the key has no options. The parent DAO stores that null in
        // SleepApneaCheckinMessageOptions.
        IWDObjectList list = null;
        //Data Access Object is using the main database instance
        Cursor cursor = mDatabase.rawQuery("SELECT * FROM SleepApneaCheckinFeedbackMessageOptionsResponseUnit WHERE MessageKey =?", new String[]{String.valueOf(sleepApneaCheckinFeedbackMessageMetaInfoResponseUnitMessageKey)});
        if (cursor.getCount()>0) {
            list = new WDObjectList();
            while (cursor.moveToNext()) {
                SleepApneaCheckinFeedbackMessageOptionsResponseUnitDTO sleepApneaCheckinFeedbackMessageOptionsResponseUnitDTO = GetRecord(cursor);
                list.AddItem(sleepApneaCheckinFeedbackMessageOptionsResponseUnitDTO);
            }
        }
        cursor.close();
        return list;
    }

    /**
    * Creates the DAO on the given database
    * @param database - database managed by sqlite
    */
    public SleepApneaCheckinFeedbackMessageOptionsResponseUnitDAO(SQLiteDatabase database)
    {
        super(database);
    }

    /**
    * This method update one SleepApneaCheckinFeedbackMessageOptionsResponseUnitDTO record in the database
    * @param sleepApneaCheckinFeedbackMessageOptionsResponseUnitDTO - an instance of the DTO class SleepApneaCheckinFeedbackMessageOptionsResponseUnitDTO
    */
    public int UpdateRecord(SleepApneaCheckinFeedbackMessageOptionsResponseUnitDTO sleepApneaCheckinFeedbackMessageOptionsResponseUnitDTO)
    {
        // Replace the existing record for this option by deleting and re-creating
        mDatabase.delete("SleepApneaCheckinFeedbackMessageOptionsResponseUnit", "MessageKey =? AND Key =?", new String[]{String.valueOf(sleepApneaCheckinFeedbackMessageOptionsResponseUnitDTO.MessageKey), String.valueOf(sleepApneaCheckinFeedbackMessageOptionsResponseUnitDTO.Key)});
        // Only the option with this MessageKey and Key is deleted before this record is inserted.
        // The other options of the same message are kept.
        return CreateRecord(sleepApneaCheckinFeedbackMessageOptionsResponseUnitDTO);
    }

    /**
    * This method deletes all SleepApneaCheckinFeedbackMessageOptionsResponseUnit records in the database
    * @return true - the deletion is successful
    */
    public boolean DeleteAll()
    {
        // Returns false for an already empty table.
        return mDatabase.delete("SleepApneaCheckinFeedbackMessageOptionsResponseUnit", null, null) > 0;
    }

    /**
    * This method deletes the SleepApneaCheckinFeedbackMessageOptionsResponseUnit records of a message key in the database
    * @param messageKey - MessageKey
    * @return true - the deletion is successful
    */
    public boolean DeleteSleepApneaCheckinFeedbackMessageOptionsResponseUnitById(String messageKey)
    {
        // This goes through the same delete path with NeedToPublish set to true.
        return DeleteSleepApneaCheckinFeedbackMessageOptionsResponseUnitByIdAndPublish(messageKey, true);
    }

    /**
    * This method deletes the SleepApneaCheckinFeedbackMessageOptionsResponseUnit records of a message key in the database
    * @param messageKey - MessageKey
    * @return true - the deletion is successful
    */
    public boolean DeleteSleepApneaCheckinFeedbackMessageOptionsResponseUnitByIdAndPublish(String messageKey, boolean NeedToPublish)
    {
        // Delete DTO
        return mDatabase.delete("SleepApneaCheckinFeedbackMessageOptionsResponseUnit", "MessageKey =?", new String[]{String.valueOf(messageKey)}) > 0;
    }

    /**
    * @return simple name of this DAO class
    */
    @Override
    public String GetClassName() {
        // Reports the runtime class name, so a subclass returns its own name.
        return this.getClass().getSimpleName();
    }

}
