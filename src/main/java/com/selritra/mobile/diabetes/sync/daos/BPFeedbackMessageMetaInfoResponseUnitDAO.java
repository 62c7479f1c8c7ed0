/*
 * Stores BPFeedbackMessageMetaInfoResponseUnit rows (Title, MessageKey) and owns their option
 * rows, which the options DAO keeps in a separate table linked by MessageKey. Parsing a row also
 * loads its options through that DAO, so each parsed record costs a second query. Creating writes
 * the children first, stamped with the parent's key, and then the parent row. Deleting by key
 * removes the children before the parent, and DeleteAll clears both tables. UpdateRecord replaces
 * a record by going through that delete and then that create.
 */
package com.selritra.mobile.diabetes.sync.daos;

import android.database.Cursor;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.android.core.database.SQLDataAccessObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.diabetes.sync.dtos.BPFeedbackMessageMetaInfoResponseUnitDTO;
import com.selritra.mobile.diabetes.sync.dtos.BPFeedbackMessageOptionsResponseUnitDTO;

import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteStatement;

public class BPFeedbackMessageMetaInfoResponseUnitDAO extends SQLDataAccessObject {
  
 	// Version and serialization details
	private static final long serialVersionUID = 1L;

    // Parse a record from the cursor
    private BPFeedbackMessageMetaInfoResponseUnitDTO GetRecord(Cursor cursor) {
        BPFeedbackMessageMetaInfoResponseUnitDTO dto = new BPFeedbackMessageMetaInfoResponseUnitDTO();

	    // The options are looked up by this row's MessageKey. Because GetRecordList returns null
	    // when no options match, BPMessageOptions can be null rather than empty.
	    String messageKey = cursor.getString(cursor.getColumnIndex("MessageKey"));
	    dto.Title = cursor.getString(cursor.getColumnIndex("Title"));
	    dto.MessageKey = cursor.getString(cursor.getColumnIndex("MessageKey"));
	    // This adds one query per parsed row, so GetAllRecords over N rows runs N+1 queries.
	    dto.BPMessageOptions = this.mDaoFactory.getBPFeedbackMessageOptionsResponseUnitDAO().GetRecordList(messageKey);

        return dto;
    }

    public BPFeedbackMessageMetaInfoResponseUnitDTO GetRecord(String messageKey) {
        // A null key is sent as the text "null", so it never matches rows holding SQL NULL.
        Cursor cursor = mDatabase.rawQuery("SELECT * FROM BPFeedbackMessageMetaInfoResponseUnit WHERE MessageKey =?", new String[] {String.valueOf (messageKey)});
        
        BPFeedbackMessageMetaInfoResponseUnitDTO dto = null;
        if (cursor.moveToFirst()) {
            dto = GetRecord(cursor);        	        	
        }
        
        cursor.close();

        return dto;
    }

    public BPFeedbackMessageMetaInfoResponseUnitDAO(SQLiteDatabase db) {
        super(db);
    }

    /**
     * Create an BPFeedbackMessageMetaInfoResponseUnit
     */
    public int CreateRecord(BPFeedbackMessageMetaInfoResponseUnitDTO bpfeedbackmessagemetainforesponseunit) {
        long rowId = -1;

        // A "D" record inserts neither the parent nor any of its options and returns -1.
        if (bpfeedbackmessagemetainforesponseunit.CRUDOperation.equals("D")) 
        	return -1;

	    if (bpfeedbackmessagemetainforesponseunit.BPMessageOptions != null) {
	    	BPFeedbackMessageOptionsResponseUnitDAO bpfeedbackmessageoptionsresponseunitdao = this.mDaoFactory.getBPFeedbackMessageOptionsResponseUnitDAO();
	        // Every option is given the parent's MessageKey, overwriting its own, so the link
	        // always follows the parent. The options DAO skips options marked "D", and their row
	        // ids are ignored.
	        for (int i=0; i<bpfeedbackmessagemetainforesponseunit.BPMessageOptions.Count(); i++) {
	    	    BPFeedbackMessageOptionsResponseUnitDTO bpfeedbackmessageoptionsresponseunit = (BPFeedbackMessageOptionsResponseUnitDTO) bpfeedbackmessagemetainforesponseunit.BPMessageOptions.GetItem(i);
                bpfeedbackmessageoptionsresponseunit.MessageKey = bpfeedbackmessagemetainforesponseunit.MessageKey;
	            bpfeedbackmessageoptionsresponseunitdao.CreateRecord(bpfeedbackmessageoptionsresponseunit);
		    }
	    }

        // SQLite statement for insert
        SQLiteStatement insertStmt = mDatabase.compileStatement("INSERT INTO BPFeedbackMessageMetaInfoResponseUnit (Title, MessageKey) VALUES (?, ?);");

        // Bind the variables
        
        if (bpfeedbackmessagemetainforesponseunit.Title != null)
	        insertStmt.bindString(1, bpfeedbackmessagemetainforesponseunit.Title);
        else 
	        insertStmt.bindNull(1);

        // A null MessageKey is stored as NULL, and the options above then carry a null key too.
        if (bpfeedbackmessagemetainforesponseunit.MessageKey != null)
	        insertStmt.bindString(2, bpfeedbackmessagemetainforesponseunit.MessageKey);
        else 
	        insertStmt.bindNull(2);

        // Now execute the statement
        rowId = insertStmt.executeInsert();
        insertStmt.clearBindings();
        insertStmt.close();

        // Only the parent's row id is returned, narrowed to int.
        return (int) rowId;
    }

    public boolean DeleteAll() {
    	// The result reflects only the parent table. The options table is cleared as well,
    	// including option rows that have no parent.
    	int rowId = mDatabase.delete("BPFeedbackMessageMetaInfoResponseUnit", null, null);
        BPFeedbackMessageOptionsResponseUnitDAO bpfeedbackmessageoptionsresponseunitdao = this.mDaoFactory.getBPFeedbackMessageOptionsResponseUnitDAO();
        bpfeedbackmessageoptionsresponseunitdao.DeleteAll();
    	return rowId > 0;
    }

    public boolean DeleteBPFeedbackMessageMetaInfoResponseUnitById(String messageKey) {
        return DeleteBPFeedbackMessageMetaInfoResponseUnitByIdAndPublish(messageKey, true);
    }

    public boolean DeleteBPFeedbackMessageMetaInfoResponseUnitByIdAndPublish(String messageKey, boolean publish) {
	    	            
	    // The parent is loaded, which also loads its options, only to check that it exists.
	    // Options are deleted only when a parent row with this key is found, so option rows with
	    // no parent are left in place.
	    BPFeedbackMessageMetaInfoResponseUnitDTO bpfeedbackmessagemetainforesponseunit = GetRecord(messageKey);
	    if (bpfeedbackmessagemetainforesponseunit != null) {
	    	String recordMessageKey = bpfeedbackmessagemetainforesponseunit.MessageKey; 
	        BPFeedbackMessageOptionsResponseUnitDAO bpfeedbackmessageoptionsresponseunitdao = this.mDaoFactory.getBPFeedbackMessageOptionsResponseUnitDAO();
	        // The publish flag is passed straight through to the options delete.
	        bpfeedbackmessageoptionsresponseunitdao.DeleteBPFeedbackMessageOptionsResponseUnitByIdAndPublish(recordMessageKey, publish);
	    }
	    	        
        // The parent rows are removed after their children; true means at least one parent row was
        // deleted.
        return mDatabase.delete("BPFeedbackMessageMetaInfoResponseUnit", "MessageKey =?",
                new String[] {String.valueOf(messageKey)}) > 0;
    
    }

    public IWDObjectList GetAllRecords() {
        IWDObjectList list = null;

        Cursor cursor = mDatabase.rawQuery("SELECT * FROM BPFeedbackMessageMetaInfoResponseUnit", null);
        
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
     * Save the bpfeedbackmessagemetainforesponseunit
     */
    public int UpdateRecord(BPFeedbackMessageMetaInfoResponseUnitDTO bpfeedbackmessagemetainforesponseunit) {
        // Replace the existing record by deleting and re-creating it
    	DeleteBPFeedbackMessageMetaInfoResponseUnitByIdAndPublish(bpfeedbackmessagemetainforesponseunit.MessageKey, false);
    	// When the DTO is marked "D", its parent and options are deleted and nothing is
    	// re-inserted, so the update returns -1.
    	return CreateRecord(bpfeedbackmessagemetainforesponseunit);
    }
    
}
