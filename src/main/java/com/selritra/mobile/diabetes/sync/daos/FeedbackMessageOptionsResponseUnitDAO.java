/*
 * Holds the option rows of feedback messages in the FeedbackMessageOptionsResponseUnit table, each
 * tied to its message by MessageKey and told apart by Key. The message header DAO calls
 * CreateRecord, GetRecordList and the delete by key to keep a message's options in step with the
 * header. UpdateRecord here replaces a single option, and the by-key delete removes them all.
 */
package com.selritra.mobile.diabetes.sync.daos;

import android.database.Cursor;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.android.core.database.SQLDataAccessObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.diabetes.sync.dtos.FeedbackMessageOptionsResponseUnitDTO;

import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteStatement;

public class FeedbackMessageOptionsResponseUnitDAO extends SQLDataAccessObject {

	private static final long serialVersionUID = 1L;

	public FeedbackMessageOptionsResponseUnitDAO(SQLiteDatabase database) {
        super(database);
    }

	@Override
	public String GetClassName() {
	    return this.getClass().getSimpleName();
	}

	private FeedbackMessageOptionsResponseUnitDTO GetRecord(Cursor cursor) {
		FeedbackMessageOptionsResponseUnitDTO dto = new FeedbackMessageOptionsResponseUnitDTO();
		// Read the fields of the record.
		dto.Key = cursor.getString(cursor.getColumnIndex("Key"));
		dto.Value = cursor.getString(cursor.getColumnIndex("Value"));
		dto.MessageKey = cursor.getString(cursor.getColumnIndex("MessageKey"));
		return dto;
	}


	public int CreateRecord(FeedbackMessageOptionsResponseUnitDTO
											dto) {
		// A DTO marked "D" is not inserted, and -1 is returned.
		if (dto.CRUDOperation.equals("D")) {
			return -1;
		}


		SQLiteStatement statement = this.mDatabase.compileStatement("INSERT INTO FeedbackMessageOptionsResponseUnit (Key, Value, MessageKey) VALUES (?, ?, ?);");

		// Bind the fields of the record to the statement.
		String fieldValue = dto.Key;
		if (fieldValue != null) {
			statement.bindString(1, fieldValue);
		}
		else {
			statement.bindNull(1);
		}
		fieldValue = dto.Value;
		if (fieldValue != null) {
			statement.bindString(2, fieldValue);
		}
		else {
			statement.bindNull(2);
		}
		fieldValue = dto.MessageKey;
		if (fieldValue != null) {
			statement.bindString(3, fieldValue);
		}
		else {
			statement.bindNull(3);
		}

		// Execute the statement.
		int rowId = (int)statement.executeInsert();

		// Clear the statement bindings and close it.
		statement.clearBindings();
		statement.close();
		
		return rowId;
	}


	public boolean DeleteAll() {
		// True only when at least one row was removed.
		return this.mDatabase.delete("FeedbackMessageOptionsResponseUnit", null, null) > 0;
	}

	public boolean DeleteFeedbackMessageOptionsResponseUnitById(String messageKey) {
		return DeleteFeedbackMessageOptionsResponseUnitByIdAndPublish(messageKey, true);
	}

	public boolean DeleteFeedbackMessageOptionsResponseUnitByIdAndPublish(String messageKey, boolean publishDeleteNotification) {
		// Removes every option row with this MessageKey, not just one option. A null key becomes
		// the text "null" through String.valueOf.
		return this.mDatabase.delete("FeedbackMessageOptionsResponseUnit", "MessageKey =?", new String[] { String.valueOf(messageKey) }) > 0;
	}

	public IWDObjectList GetAllRecords() {
		IWDObjectList dtoList = null;

		Cursor cursor = this.mDatabase.rawQuery("SELECT * FROM FeedbackMessageOptionsResponseUnit", null);
		if (cursor.getCount() > 0) {
			dtoList = new WDObjectList();
		    while (cursor.moveToNext()) {
		    	dtoList.AddItem(GetRecord(cursor));
	        }
		}
		cursor.close();
		
		return dtoList;
	}

	public int UpdateRecord(FeedbackMessageOptionsResponseUnitDTO
											dto) {
		// Only this option of the message is replaced; its siblings sharing the MessageKey are kept.
		if (dto.Key != null) {
			// For example, with options A and B stored under message M, updating B deletes only
			// the M/B row and then inserts the new B, leaving A as it was.
			this.mDatabase.delete("FeedbackMessageOptionsResponseUnit", "MessageKey =? AND Key =?", new String[] { String.valueOf(dto.MessageKey), dto.Key });
		}
		else {
			// SQL equality never matches NULL, so a null Key needs IS NULL to find the option to
			// replace.
			this.mDatabase.delete("FeedbackMessageOptionsResponseUnit", "MessageKey =? AND Key IS NULL", new String[] { String.valueOf(dto.MessageKey) });
		}
		return CreateRecord(dto);
	}

	public IWDObjectList GetRecordList(String messageKey) {
		IWDObjectList dtoList = null;

        Cursor cursor = this.mDatabase.rawQuery("SELECT * FROM FeedbackMessageOptionsResponseUnit WHERE MessageKey =?", new String[] { String.valueOf(messageKey) });
        // Null, not an empty list, is returned when the message has no options, and the header DAO
        // stores that null in MessageOptions.
        if (cursor.getCount() > 0) {
			dtoList = new WDObjectList();
		    while (cursor.moveToNext()) {
		    	dtoList.AddItem(GetRecord(cursor));
	        }
		}
		cursor.close();
        
        return dtoList;
    }
}
