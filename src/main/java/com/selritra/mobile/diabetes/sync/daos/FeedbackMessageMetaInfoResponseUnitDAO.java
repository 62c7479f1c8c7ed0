/*
 * Stores message headers in the FeedbackMessageMetaInfoResponseUnit table and their option lists
 * in a child table handled by FeedbackMessageOptionsResponseUnitDAO, taken from the DAO factory,
 * with the two linked by MessageKey. Creating a record writes the options first and then the
 * header. Reading a header also loads its options, and deleting by key removes the options before
 * the header. UpdateRecord is that delete followed by CreateRecord, so a message's whole option
 * list is replaced.
 */
package com.selritra.mobile.diabetes.sync.daos;

import android.database.Cursor;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.android.core.database.SQLDataAccessObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.diabetes.sync.dtos.FeedbackMessageMetaInfoResponseUnitDTO;
import com.selritra.mobile.diabetes.sync.dtos.FeedbackMessageOptionsResponseUnitDTO;

import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteStatement;

public class FeedbackMessageMetaInfoResponseUnitDAO extends SQLDataAccessObject {

	private static final long serialVersionUID = 1L;

	public FeedbackMessageMetaInfoResponseUnitDAO(SQLiteDatabase database) {
        super(database);
    }

	@Override
	public String GetClassName() {
	    return this.getClass().getSimpleName();
	}

	/**
	 * MessageKey is read once for the child lookup and again for the DTO, and the two values are
	 * the same. MessageOptions stays null when the message has no options.
	 */
	private FeedbackMessageMetaInfoResponseUnitDTO GetRecord(Cursor cursor) {
		FeedbackMessageMetaInfoResponseUnitDTO dto = new FeedbackMessageMetaInfoResponseUnitDTO();
		// Read the fields of the record.
		String oneToManyMessageKey = cursor.getString(cursor.getColumnIndex("MessageKey"));
		dto.Title = cursor.getString(cursor.getColumnIndex("Title"));
		dto.MessageKey = cursor.getString(cursor.getColumnIndex("MessageKey"));
		
		// Read the One to Many relation.
		dto.MessageOptions = mDaoFactory.getFeedbackMessageOptionsResponseUnitDAO().GetRecordList(oneToManyMessageKey);
		
		return dto;
	}


	public int CreateRecord(FeedbackMessageMetaInfoResponseUnitDTO
											dto) {
		// This check runs before any option is written, so a DTO marked "D" writes nothing at all.
		if (dto.CRUDOperation.equals("D")) {
			return -1;
		}
		
		// Create the one to many records.
		if (dto.MessageOptions != null) {
			FeedbackMessageOptionsResponseUnitDAO oneToManydao =  mDaoFactory.getFeedbackMessageOptionsResponseUnitDAO();
			for (int i=0; i<dto.MessageOptions.Count(); i++) {
				FeedbackMessageOptionsResponseUnitDTO oneToManyDTO = (FeedbackMessageOptionsResponseUnitDTO)dto.MessageOptions.GetItem(i) ;
				// Each option gets the parent's key before it is inserted, which changes the DTOs
				// in the caller's list, so that GetRecordList can find them by that key later.
				oneToManyDTO.MessageKey = dto.MessageKey ;
				oneToManydao.CreateRecord(oneToManyDTO);
			}
		}


		// The returned row id belongs to the header row, not to any option.
		SQLiteStatement statement = this.mDatabase.compileStatement("INSERT INTO FeedbackMessageMetaInfoResponseUnit (Title, MessageKey) VALUES (?, ?);");

		// Bind the fields of the record to the statement.
		String fieldValue = dto.Title;
		if (fieldValue != null) {
			statement.bindString(1, fieldValue);
		}
		else {
			statement.bindNull(1);
		}
		fieldValue = dto.MessageKey;
		if (fieldValue != null) {
			statement.bindString(2, fieldValue);
		}
		else {
			statement.bindNull(2);
		}

		// Execute the statement.
		int rowId = (int)statement.executeInsert();

		// Clear the statement bindings and close it.
		statement.clearBindings();
		statement.close();
		
		return rowId;
	}


	public boolean DeleteAll() {
		// The result reflects only the header table. The options table is cleared regardless, so
		// false can come back even after options were deleted.
		boolean result = this.mDatabase.delete("FeedbackMessageMetaInfoResponseUnit", null, null) > 0;
		mDaoFactory.getFeedbackMessageOptionsResponseUnitDAO().DeleteAll();
		return result;
	}

	public FeedbackMessageMetaInfoResponseUnitDTO GetRecord(String messageKey) {
        FeedbackMessageMetaInfoResponseUnitDTO dto = null;
        
        Cursor cursor = this.mDatabase.rawQuery("SELECT * FROM FeedbackMessageMetaInfoResponseUnit WHERE MessageKey =?", new String[] { String.valueOf(messageKey) });
        if (cursor.moveToFirst()) {
        	// Read the fields of the record.
        	dto = GetRecord(cursor);
        }
        cursor.close();

        return dto;
    }

	public boolean DeleteFeedbackMessageMetaInfoResponseUnitById(String messageKey) {
		return DeleteFeedbackMessageMetaInfoResponseUnitByIdAndPublish(messageKey, true);
	}

	public boolean DeleteFeedbackMessageMetaInfoResponseUnitByIdAndPublish(String messageKey, boolean publishDeleteNotification) {
		// The header is read first only to get its key. Options are deleted only when a header
		// with this key exists, so options under a key that has no header are kept.
		FeedbackMessageMetaInfoResponseUnitDTO dtoread = this.GetRecord(messageKey);
		if (dtoread != null) {
			String oneToManyMessageKey = dtoread.MessageKey;
			mDaoFactory.getFeedbackMessageOptionsResponseUnitDAO().DeleteFeedbackMessageOptionsResponseUnitByIdAndPublish(oneToManyMessageKey, publishDeleteNotification);
			}

		return this.mDatabase.delete("FeedbackMessageMetaInfoResponseUnit", "MessageKey =?", new String[] { String.valueOf(messageKey) }) > 0;
	}

	public IWDObjectList GetAllRecords() {
		IWDObjectList dtoList = null;

		Cursor cursor = this.mDatabase.rawQuery("SELECT * FROM FeedbackMessageMetaInfoResponseUnit", null);
		if (cursor.getCount() > 0) {
			dtoList = new WDObjectList();
		    while (cursor.moveToNext()) {
		    	dtoList.AddItem(GetRecord(cursor));
	        }
		}
		cursor.close();
		
		return dtoList;
	}

	public int UpdateRecord(FeedbackMessageMetaInfoResponseUnitDTO
											dto) {
		// For example, updating a message that has 3 stored options with a DTO that holds 2 leaves
		// one header row and 2 option rows.
		DeleteFeedbackMessageMetaInfoResponseUnitByIdAndPublish(dto.MessageKey, false);
		return CreateRecord(dto);
	}
}
