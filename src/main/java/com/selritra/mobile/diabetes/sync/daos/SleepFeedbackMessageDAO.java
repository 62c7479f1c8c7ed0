/*
 * Stores sleep feedback messages as rows of the SleepFeedbackMessage table in a SQLCipher
 * database, using the mDatabase handle that the constructor passes to SQLDataAccessObject.
 * MessageKey serves as the lookup key for single-row reads and deletes. GetRecord(String) and
 * GetAllRecords both turn rows into DTOs through the private cursor mapper. An update is a delete
 * by key followed by a fresh insert.
 */
package com.selritra.mobile.diabetes.sync.daos;

import android.database.Cursor;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.android.core.database.SQLDataAccessObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.diabetes.sync.dtos.SleepFeedbackMessageDTO;

import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteStatement;

public class SleepFeedbackMessageDAO extends SQLDataAccessObject
{
    private static final long serialVersionUID = 1L;
    public SleepFeedbackMessageDAO(SQLiteDatabase database)
    {
        super(database);
    }

    /**
     * Returns -1 without touching the table when CRUDOperation is "D", so a delete-marked DTO is
     * never stored. CRUDOperation must not be null, because equals is called on it.
     */
    public int CreateRecord(SleepFeedbackMessageDTO sleepFeedbackMessageDTOInput)
    {
        if(sleepFeedbackMessageDTOInput.CRUDOperation.equals("D"))
        {
            return -1;
        }
        else
        {
            long id;

            SQLiteStatement insertStatement = mDatabase.compileStatement("INSERT INTO SleepFeedbackMessage (MessageKey, Header, Title, Content, ImageName, ResourcePath) VALUES (?, ?, ?, ?, ?, ?);");

            // Each text field is bound by position in the order of the column list, and a null
            // field goes in as SQL NULL through bindNull.
            if(sleepFeedbackMessageDTOInput.MessageKey != null)
            {
                insertStatement.bindString(1, sleepFeedbackMessageDTOInput.MessageKey);
            }
            else
            {
                insertStatement.bindNull(1);
            }
            if(sleepFeedbackMessageDTOInput.Header != null)
            {
                insertStatement.bindString(2, sleepFeedbackMessageDTOInput.Header);
            }
            else
            {
                insertStatement.bindNull(2);
            }
            if(sleepFeedbackMessageDTOInput.Title != null)
            {
                insertStatement.bindString(3, sleepFeedbackMessageDTOInput.Title);
            }
            else
            {
                insertStatement.bindNull(3);
            }
            if(sleepFeedbackMessageDTOInput.Content != null)
            {
                insertStatement.bindString(4, sleepFeedbackMessageDTOInput.Content);
            }
            else
            {
                insertStatement.bindNull(4);
            }
            if(sleepFeedbackMessageDTOInput.ImageName != null)
            {
                insertStatement.bindString(5, sleepFeedbackMessageDTOInput.ImageName);
            }
            else
            {
                insertStatement.bindNull(5);
            }
            if(sleepFeedbackMessageDTOInput.ResourcePath != null)
            {
                insertStatement.bindString(6, sleepFeedbackMessageDTOInput.ResourcePath);
            }
            else
            {
                insertStatement.bindNull(6);
            }
            // The statement is compiled anew on each call, so it is cleared and closed before
            // returning. A new row with row id 12, for example, makes the method return 12.
            id = insertStatement.executeInsert();
            insertStatement.clearBindings();
            insertStatement.close();

            return (int)id;
        }
    }

    /**
     * The delete runs even when the DTO is marked "D". In that case CreateRecord then returns -1,
     * and the update leaves no row for that key.
     */
    public int UpdateRecord(SleepFeedbackMessageDTO sleepFeedbackMessageDTOInput)
    {
        DeleteSleepFeedbackMessageByIdAndPublish(sleepFeedbackMessageDTOInput.MessageKey,false);
        return CreateRecord(sleepFeedbackMessageDTOInput);
    }

    @Override
    public String GetClassName()
    {
        return this.getClass().getSimpleName();
    }

    /**
     * Reads the cursor's current row by column name; callers position the cursor beforehand and
     * close it afterwards.
     */
    private SleepFeedbackMessageDTO GetRecord(Cursor cur)
    {
        SleepFeedbackMessageDTO sleepFeedbackMessageDTO = new SleepFeedbackMessageDTO();

        sleepFeedbackMessageDTO.MessageKey = cur.getString(cur.getColumnIndex("MessageKey"));
        sleepFeedbackMessageDTO.Header = cur.getString(cur.getColumnIndex("Header"));
        sleepFeedbackMessageDTO.Title = cur.getString(cur.getColumnIndex("Title"));
        sleepFeedbackMessageDTO.Content = cur.getString(cur.getColumnIndex("Content"));
        sleepFeedbackMessageDTO.ImageName = cur.getString(cur.getColumnIndex("ImageName"));
        sleepFeedbackMessageDTO.ResourcePath = cur.getString(cur.getColumnIndex("ResourcePath"));
        return sleepFeedbackMessageDTO;
    }

    public boolean DeleteSleepFeedbackMessageById(String MessageKey)
    {
        return DeleteSleepFeedbackMessageByIdAndPublish(MessageKey, true);
    }

    public boolean DeleteSleepFeedbackMessageByIdAndPublish(String MessageKey,boolean publishDelete)
    {
        int resultCount;
        String whereClause;
        String[] whereArgs;

        whereClause ="MessageKey =?";
        // String.valueOf turns a null key into the text "null", so a null MessageKey matches only
        // rows whose key is that text, not rows whose key is NULL.
        whereArgs = new String[]{
                String.valueOf(MessageKey),
        };

        resultCount = mDatabase.delete("SleepFeedbackMessage", whereClause, whereArgs);

        // True only when at least one row was removed; a key with no row gives false.
        return (resultCount > 0);
    }

    /**
     * Returns the first matching row, or null when none matches; the cursor is closed on both
     * paths.
     */
    public SleepFeedbackMessageDTO GetRecord(String MessageKey)
    {
        SleepFeedbackMessageDTO messageDTO = null;
        String selectString = "SELECT * FROM SleepFeedbackMessage WHERE MessageKey =?";
        Cursor cursor = mDatabase.rawQuery(selectString, new String[] {String.valueOf(MessageKey) });
        if (cursor.moveToFirst())
        {
            messageDTO = GetRecord(cursor);
        }
        cursor.close();
        return messageDTO;
    }

    public boolean DeleteAll()
    {
        int resultCount = mDatabase.delete("SleepFeedbackMessage", null, null);
        // An already empty table gives false.
        return (resultCount > 0);
    }

    /**
     * Returns null rather than an empty list when the table has no rows. The cursor starts before
     * the first row, so moveToNext visits each row once.
     */
    public IWDObjectList GetAllRecords()
    {
        IWDObjectList sleepFeedbackMessageDTOList = null;
        String selectQuery = "SELECT * FROM SleepFeedbackMessage";

        Cursor cur = mDatabase.rawQuery(selectQuery, null);
        if (cur.getCount() > 0)
        {
            sleepFeedbackMessageDTOList =  new WDObjectList();
            while (cur.moveToNext())
            {
                SleepFeedbackMessageDTO dto = GetRecord(cur);
                sleepFeedbackMessageDTOList.AddItem(dto);
            }
        }
        cur.close();
        return sleepFeedbackMessageDTOList;
    }

}
