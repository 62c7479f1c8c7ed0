/*
 * Persists inspiration messages in the InspirationMessage table and maps rows to
 * InspirationMessageDTO by column name. Single-row and full-table reads share the cursor mapper,
 * and inserts bind each field by position. An update is a delete by ID followed by a fresh insert,
 * and no event is published on insert or delete.
 */
package com.selritra.mobile.diabetes.sync.daos;

import android.database.Cursor;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.android.core.database.SQLDataAccessObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.diabetes.sync.dtos.InspirationMessageDTO;

import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteStatement;

public class InspirationMessageDAO extends SQLDataAccessObject {
    /**
     * Maps the row under the cursor; the caller positions and closes the cursor.
     */
    private InspirationMessageDTO GetRecord(Cursor cursor) {
        InspirationMessageDTO dto = new InspirationMessageDTO();
        dto.ID = cursor.getString(cursor.getColumnIndex("ID"));
        dto.SetNumber = cursor.getInt(cursor.getColumnIndex("SetNumber"));
        dto.MessageTitle = cursor.getString(cursor.getColumnIndex("MessageTitle"));
        dto.ImageCategory = cursor.getString(cursor.getColumnIndex("ImageCategory"));
        dto.Content = cursor.getString(cursor.getColumnIndex("Content"));
        return dto;
    }

    /**
     * Returns the first row whose ID matches, or null when none does. A null ID is sent as the
     * text "null".
     */
    public InspirationMessageDTO GetRecord(String ID) {
        Cursor cursor =
                this.mDatabase.rawQuery("SELECT * FROM InspirationMessage WHERE ID =?",
                        new String[]{String.valueOf(ID),});
        InspirationMessageDTO dto = null;
        if (cursor.moveToFirst())
            dto = GetRecord(cursor);
        cursor.close();
        return dto;
    }

    public InspirationMessageDAO(SQLiteDatabase db) {
        super(db);
    }

    /**
     * Returns the new row ID, or -1 when the DTO is marked "D" or the insert fails. CRUDOperation
     * must not be null.
     */
    public int CreateRecord(InspirationMessageDTO dto) {
        if (dto.CRUDOperation.equals("D")) {
            return -1;
        }
        int ret = -1;
        SQLiteStatement statement =
                this.mDatabase
                        .compileStatement(
                                "INSERT INTO InspirationMessage (ID, SetNumber, MessageTitle, ImageCategory, Content) VALUES (?, ?, ?, ?, ?);");
        // Null strings are bound as SQL NULL; positions 1 to 5 follow the column list in the
        // INSERT.
        if (dto.ID != null) {
            statement.bindString(1, dto.ID);
        } else {
            statement.bindNull(1);
        }
        statement.bindLong(2, dto.SetNumber);
        if (dto.MessageTitle != null) {
            statement.bindString(3, dto.MessageTitle);
        } else {
            statement.bindNull(3);
        }
        if (dto.ImageCategory != null) {
            statement.bindString(4, dto.ImageCategory);
        } else {
            statement.bindNull(4);
        }
        if (dto.Content != null) {
            statement.bindString(5, dto.Content);
        } else {
            statement.bindNull(5);
        }
        ret = (int) statement.executeInsert();
        statement.clearBindings();
        statement.close();
        return ret;
    }

    /**
     * Returns true only if at least one row was removed.
     */
    public boolean DeleteAll() {
        return this.mDatabase.delete("InspirationMessage", null, null) > 0;
    }

    public boolean DeleteInspirationMessageById(String ID) {
        return this.DeleteInspirationMessageByIdAndPublish(ID, true);
    }

    /**
     * Deletes every row with the given ID and returns true if any were removed.
     */
    public boolean DeleteInspirationMessageByIdAndPublish(String ID, boolean markDirty) {
        return this.mDatabase.delete("InspirationMessage", "ID =?",
                new String[]{String.valueOf(ID),}) > 0;
    }

    /**
     * Returns null, not an empty list, when the table is empty.
     */
    public IWDObjectList GetAllRecords() {
        IWDObjectList result = null;
        Cursor cursor = this.mDatabase.rawQuery("SELECT * FROM InspirationMessage", null);
        if (cursor.getCount() > 0) {
            result = new WDObjectList();
            while (cursor.moveToNext()) {
                result.AddItem(this.GetRecord(cursor));
            }
        }
        cursor.close();
        return result;
    }

    @Override
    public String GetClassName() {
        return this.getClass().getSimpleName();
    }

    /**
     * Deletes the row with the DTO's ID, then inserts the DTO. A DTO marked "D" therefore leaves
     * the message deleted and returns -1.
     */
    public int UpdateRecord(InspirationMessageDTO dto) {
        DeleteInspirationMessageByIdAndPublish(dto.ID, false);
        return CreateRecord(dto);
    }

    // ~ Static Final/Instance Fields
    // ..............................................................

    private static final long serialVersionUID = 1L;
}
