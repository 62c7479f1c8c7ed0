/*
 * Manages the top of a three-level chain: BPFeedbackMessageResponseUnit rows hold message text,
 * tracking id, download frequency and viewed state, and each row links by MessageKey to one
 * meta-info row, which in turn owns option rows. Parsing a message loads its meta-info through the
 * meta-info DAO, which loads its options, so one message read costs three queries. Creating
 * inserts the meta-info and its options before the message row, and deleting by key or DeleteAll
 * cascades down through the meta-info DAO into the options table. A CSS path flag is kept in the
 * flag store under its own key.
 */
package com.selritra.mobile.diabetes.sync.daos;

import android.database.Cursor;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.android.core.database.SQLDataAccessObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.diabetes.sync.dtos.BPFeedbackMessageMetaInfoResponseUnitDTO;
import com.selritra.mobile.diabetes.sync.dtos.BPFeedbackMessageResponseUnitDTO;

import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteStatement;

public class BPFeedbackMessageResponseUnitDAO extends SQLDataAccessObject {
  
 	// Version and serialization details
	private static final long serialVersionUID = 1L;

    // Parse a record from the cursor
    private BPFeedbackMessageResponseUnitDTO GetRecord(Cursor cursor) {
        BPFeedbackMessageResponseUnitDTO dto = new BPFeedbackMessageResponseUnitDTO();

	    String messageKey = cursor.getString(cursor.getColumnIndex("MessageKey"));
	    dto.MessageKey = cursor.getString(cursor.getColumnIndex("MessageKey"));
	    dto.MessageContentText = cursor.getString(cursor.getColumnIndex("MessageContentText"));
	    dto.NextDownloadFrequency = cursor.getInt(cursor.getColumnIndex("NextDownloadFrequency"));
	    dto.MessageTrackingId = cursor.getString(cursor.getColumnIndex("MessageTrackingId"));
	    dto.IsViewed = cursor.getInt(cursor.getColumnIndex("IsViewed"));
	    // ViewedDateTime is read as a full long, matching the uncast bindLong in CreateRecord.
	    dto.ViewedDateTime = cursor.getLong(cursor.getColumnIndex("ViewedDateTime"));

	    // Loads the meta-info and its options; null when no meta-info row has this key.
	    dto.BPMessageContentInfo = this.mDaoFactory.getBPFeedbackMessageMetaInfoResponseUnitDAO().GetRecord(messageKey);

        return dto;
    }

    public BPFeedbackMessageResponseUnitDTO GetRecord(String messageKey) {
        Cursor cursor = mDatabase.rawQuery("SELECT * FROM BPFeedbackMessageResponseUnit WHERE MessageKey =?", new String[] {String.valueOf (messageKey)});
        
        BPFeedbackMessageResponseUnitDTO dto = null;
        // Only the first row with the key is parsed; with no match, null is returned.
        if (cursor.moveToFirst()) {
            dto = GetRecord(cursor);        	        	
        }
        
        cursor.close();

        return dto;
    }

    public BPFeedbackMessageResponseUnitDAO(SQLiteDatabase db) {
        super(db);
    }

    /**
     * Create an BPFeedbackMessageResponseUnit
     */
    public int CreateRecord(BPFeedbackMessageResponseUnitDTO bpfeedbackmessageresponseunit) {
        long rowId = -1;

        // A "D" message writes nothing, neither the message nor its meta-info, and returns -1.
        if (bpfeedbackmessageresponseunit.CRUDOperation.equals("D")) 
        	return -1;

	    if (bpfeedbackmessageresponseunit.BPMessageContentInfo != null) {
	    	BPFeedbackMessageMetaInfoResponseUnitDAO bpfeedbackmessagemetainforesponseunitdao = this.mDaoFactory.getBPFeedbackMessageMetaInfoResponseUnitDAO();
	        // The nested DTO is changed in place: it is given the message's key before insert, so
	        // both levels always share one MessageKey.
	        BPFeedbackMessageMetaInfoResponseUnitDTO bpfeedbackmessagemetainforesponseunit = bpfeedbackmessageresponseunit.BPMessageContentInfo;
            bpfeedbackmessagemetainforesponseunit.MessageKey = bpfeedbackmessageresponseunit.MessageKey;
            bpfeedbackmessagemetainforesponseunitdao.CreateRecord(bpfeedbackmessagemetainforesponseunit);
	    }

        // SQLite statement for insert
        SQLiteStatement insertStmt = mDatabase.compileStatement("INSERT INTO BPFeedbackMessageResponseUnit (MessageKey, MessageContentText, NextDownloadFrequency, MessageTrackingId, IsViewed, ViewedDateTime) VALUES (?, ?, ?, ?, ?, ?);");

        // Bind the variables
        
        if (bpfeedbackmessageresponseunit.MessageKey != null)
	        insertStmt.bindString(1, bpfeedbackmessageresponseunit.MessageKey);
        else 
	        insertStmt.bindNull(1);

        if (bpfeedbackmessageresponseunit.MessageContentText != null)
	        insertStmt.bindString(2, bpfeedbackmessageresponseunit.MessageContentText);
        else 
	        insertStmt.bindNull(2);

        // The int fields are widened for bindLong; ViewedDateTime is already a long and is bound
        // without a cast.
        insertStmt.bindLong(3, (long) bpfeedbackmessageresponseunit.NextDownloadFrequency);

        if (bpfeedbackmessageresponseunit.MessageTrackingId != null)
	        insertStmt.bindString(4, bpfeedbackmessageresponseunit.MessageTrackingId);
        else 
	        insertStmt.bindNull(4);

        insertStmt.bindLong(5, (long) bpfeedbackmessageresponseunit.IsViewed);
        insertStmt.bindLong(6, bpfeedbackmessageresponseunit.ViewedDateTime);

        // Now execute the statement
        rowId = insertStmt.executeInsert();
        insertStmt.clearBindings();
        insertStmt.close();

        // Only the message row's id is returned, narrowed to int; the nested insert results are
        // ignored.
        return (int) rowId;
    }

    public boolean DeleteAll() {
    	// Clears the message table, then through the meta-info DAO both lower tables; true only if
    	// message rows existed.
    	int rowId = mDatabase.delete("BPFeedbackMessageResponseUnit", null, null);
        BPFeedbackMessageMetaInfoResponseUnitDAO bpfeedbackmessagemetainforesponseunitdao = this.mDaoFactory.getBPFeedbackMessageMetaInfoResponseUnitDAO();
        bpfeedbackmessagemetainforesponseunitdao.DeleteAll();
    	return rowId > 0;
    }

    public boolean DeleteBPFeedbackMessageResponseUnitById(String messageKey) {
        return DeleteBPFeedbackMessageResponseUnitByIdAndPublish(messageKey, true);
    }

    public boolean DeleteBPFeedbackMessageResponseUnitByIdAndPublish(String messageKey, boolean publish) {
	    	            
	    // Loading the full record runs three queries just to check existence. The cascade runs
	    // only when a message row with this key is found.
	    BPFeedbackMessageResponseUnitDTO bpfeedbackmessageresponseunit = GetRecord(messageKey);
	    if (bpfeedbackmessageresponseunit != null) {
	    	String recordMessageKey = bpfeedbackmessageresponseunit.MessageKey; 
	        BPFeedbackMessageMetaInfoResponseUnitDAO bpfeedbackmessagemetainforesponseunitdao = this.mDaoFactory.getBPFeedbackMessageMetaInfoResponseUnitDAO();
	        // The meta-info DAO deletes the options for this key, then the meta-info row, before
	        // the message row itself is removed below.
	        bpfeedbackmessagemetainforesponseunitdao.DeleteBPFeedbackMessageMetaInfoResponseUnitByIdAndPublish(recordMessageKey, publish);
	    }
	    	        
        return mDatabase.delete("BPFeedbackMessageResponseUnit", "MessageKey =?",
                new String[] {String.valueOf(messageKey)}) > 0;
    
    }

    public IWDObjectList GetAllRecords() {
        IWDObjectList list = null;

        Cursor cursor = mDatabase.rawQuery("SELECT * FROM BPFeedbackMessageResponseUnit", null);
        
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

    public String ReadFlag_AbsoluteCSSPath() {
        return mDaoFactory.getFlagManagerLookUpDAO().Read(null, false).GetString("Flag_BPFeedbackMessageResponseUnitDTO_AbsoluteCSSPath", null);
    }

    /**
     * Despite the name, each match is parsed into a full DTO with its meta-info and options, so
     * every viewed row costs two more queries.
     */
    public IWDObjectList ReadViewedBPFeedbackMessageKeyListQueryDTO() {
        IWDObjectList list = null;

        Cursor cursor = mDatabase.rawQuery("SELECT * FROM BPFeedbackMessageResponseUnit WHERE IsViewed == 1", null);

        if (cursor.getCount() > 0) {
            list = new WDObjectList();

            while (cursor.moveToNext()) {
	            list.AddItem(GetRecord(cursor));
            }
        }

        cursor.close();

        return list;
    }

    /**
     * Save the bpfeedbackmessageresponseunit
     */
    public int UpdateRecord(BPFeedbackMessageResponseUnitDTO bpfeedbackmessageresponseunit) {
        // Replace the existing record by deleting and re-creating it
    	DeleteBPFeedbackMessageResponseUnitByIdAndPublish(bpfeedbackmessageresponseunit.MessageKey, false);
    	// A "D" DTO ends up as a cascading delete through all three tables, and the method returns
    	// -1.
    	return CreateRecord(bpfeedbackmessageresponseunit);
    }

    public void WriteFlag_AbsoluteCSSPath(String value) {
        // Writes under the same key that ReadFlag_AbsoluteCSSPath reads, which is distinct from
        // the image DAO's flag key.
        mDaoFactory.getFlagManagerLookUpDAO().Read(null, false).PutString("Flag_BPFeedbackMessageResponseUnitDTO_AbsoluteCSSPath", value);
    }
    
}
