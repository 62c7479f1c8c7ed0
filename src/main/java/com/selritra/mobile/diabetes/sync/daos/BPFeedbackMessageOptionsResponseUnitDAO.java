/*
 * Stores key/value option rows in BPFeedbackMessageOptionsResponseUnit, each tagged with the
 * MessageKey of the message meta-info that owns it. The meta-info DAO calls GetRecordList to
 * attach options to a parsed record and the by-key delete to cascade its deletes. Many rows may
 * share one MessageKey, so lookups by key return lists and deletes by key remove all of them.
 * UpdateRecord narrows replacement to a single (MessageKey, Key) pair, and empty results come back
 * as null lists.
 */
package com.selritra.mobile.diabetes.sync.daos;

import android.database.Cursor;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.android.core.database.SQLDataAccessObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.diabetes.sync.dtos.BPFeedbackMessageOptionsResponseUnitDTO;

import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteStatement;

public class BPFeedbackMessageOptionsResponseUnitDAO extends SQLDataAccessObject {
  
 	// Version and serialization details
	private static final long serialVersionUID = 1L;

    // Parse a record from the cursor
    private BPFeedbackMessageOptionsResponseUnitDTO GetRecord(Cursor cursor) {
        BPFeedbackMessageOptionsResponseUnitDTO dto = new BPFeedbackMessageOptionsResponseUnitDTO();

	    // All three columns are read as strings from the current cursor row.
	    dto.Key = cursor.getString(cursor.getColumnIndex("Key"));
	    dto.Value = cursor.getString(cursor.getColumnIndex("Value"));
	    dto.MessageKey = cursor.getString(cursor.getColumnIndex("MessageKey"));

        return dto;
    }

    public IWDObjectList GetRecordList(String messageKey) {
        IWDObjectList list = null;
        // A null key is queried as the text "null", so rows holding SQL NULL are not returned.
        Cursor cursor = mDatabase.rawQuery("SELECT * FROM BPFeedbackMessageOptionsResponseUnit WHERE MessageKey =?", new String[] {String.valueOf (messageKey)});

        // No match leaves the list null; otherwise every matching row is added in cursor order.
        if (cursor.getCount() > 0) {
            list = new WDObjectList();
        	
        	while (cursor.moveToNext()) 
            	list.AddItem(GetRecord(cursor));
        }
        
        cursor.close();

        return list;
    }

    public BPFeedbackMessageOptionsResponseUnitDAO(SQLiteDatabase db) {
        super(db);
    }

    /**
     * Create an BPFeedbackMessageOptionsResponseUnit
     */
    public int CreateRecord(BPFeedbackMessageOptionsResponseUnitDTO bpfeedbackmessageoptionsresponseunit) {
        long rowId = -1;

        // Options marked "D" are skipped with -1, which also covers the parent DAO's loop over its
        // children.
        if (bpfeedbackmessageoptionsresponseunit.CRUDOperation.equals("D")) 
        	return -1;

        // SQLite statement for insert
        SQLiteStatement insertStmt = mDatabase.compileStatement("INSERT INTO BPFeedbackMessageOptionsResponseUnit (Key, Value, MessageKey) VALUES (?, ?, ?);");

        // Bind the variables
        
        if (bpfeedbackmessageoptionsresponseunit.Key != null)
	        insertStmt.bindString(1, bpfeedbackmessageoptionsresponseunit.Key);
        else 
	        insertStmt.bindNull(1);

        // A null string field is bound as SQL NULL because bindString does not take null.
        if (bpfeedbackmessageoptionsresponseunit.Value != null)
	        insertStmt.bindString(2, bpfeedbackmessageoptionsresponseunit.Value);
        else 
	        insertStmt.bindNull(2);

        if (bpfeedbackmessageoptionsresponseunit.MessageKey != null)
	        insertStmt.bindString(3, bpfeedbackmessageoptionsresponseunit.MessageKey);
        else 
	        insertStmt.bindNull(3);

        // Now execute the statement
        rowId = insertStmt.executeInsert();
        // A fresh statement is compiled per insert and closed here once the row id is captured.
        insertStmt.clearBindings();
        insertStmt.close();

        return (int) rowId;
    }

    public boolean DeleteAll() {

        // Clears every option of every message; the meta-info DAO's DeleteAll relies on this.
        return mDatabase.delete("BPFeedbackMessageOptionsResponseUnit", null, null) > 0;

    }

    public boolean DeleteBPFeedbackMessageOptionsResponseUnitById(String messageKey) {
        return DeleteBPFeedbackMessageOptionsResponseUnitByIdAndPublish(messageKey, true);
    }

    public boolean DeleteBPFeedbackMessageOptionsResponseUnitByIdAndPublish(String messageKey, boolean publish) {
	    	        
        // Removes all options of one message at once; true when at least one row was deleted.
        return mDatabase.delete("BPFeedbackMessageOptionsResponseUnit", "MessageKey =?",
                new String[] {String.valueOf(messageKey)}) > 0;
    
    }

    public IWDObjectList GetAllRecords() {
        IWDObjectList list = null;

        Cursor cursor = mDatabase.rawQuery("SELECT * FROM BPFeedbackMessageOptionsResponseUnit", null);
        
        if (cursor.getCount() > 0) {
            list = new WDObjectList();
            
            while (cursor.moveToNext()) {
                list.AddItem(GetRecord(cursor));
            }
        }
        
        cursor.close();
        
        return list;
    }
    
	@Override
	public String GetClassName() {
		return this.getClass().getSimpleName();
	}

    /**
     * Save the bpfeedbackmessageoptionsresponseunit
     */
    public int UpdateRecord(BPFeedbackMessageOptionsResponseUnitDTO bpfeedbackmessageoptionsresponseunit) {
        // Replace the existing records by deleting and re-creating them
    	mDatabase.delete("BPFeedbackMessageOptionsResponseUnit", "MessageKey =? AND Key =?",
                new String[] {String.valueOf(bpfeedbackmessageoptionsresponseunit.MessageKey),
                        String.valueOf(bpfeedbackmessageoptionsresponseunit.Key)});
    	// Only the row matching both MessageKey and Key is removed, so sibling options stay. A
    	// null field is compared as the text "null", so stored NULLs are not matched. A "D" option
    	// is deleted and not re-inserted.
    	return CreateRecord(bpfeedbackmessageoptionsresponseunit);
    }
    
}
