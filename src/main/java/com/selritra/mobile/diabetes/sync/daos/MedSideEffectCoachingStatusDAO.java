package com.selritra.mobile.diabetes.sync.daos;

import android.database.Cursor;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.android.core.database.SQLDataAccessObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.diabetes.sync.dtos.MedSideEffectCoachingStatusDTO;

import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteStatement;

/*
 * Data Access Object for MedSideEffectCoachingStatus Table
 */
public class MedSideEffectCoachingStatusDAO extends SQLDataAccessObject  {

	private static final long serialVersionUID = 1L;

	/**
     * Reads a record from the table. It assumes that the cursor is positioned properly
     * 
     * @param cursor
     *            The cursor position on a row which is to be read and return a
     *            DTO
     * @return The record as a Data Transfer Object
     */
    private MedSideEffectCoachingStatusDTO GetRecord(Cursor cursor) {
        // Reads columns by name, so the cursor must come from a query that selected them, as
        // SELECT * does. A NULL column reads back as a null string.
        MedSideEffectCoachingStatusDTO dto = new MedSideEffectCoachingStatusDTO();
        dto.AnswerOptionId = cursor.getString(cursor
                .getColumnIndex("AnswerOptionId"));
        dto.QuestionId = cursor.getString(cursor
                .getColumnIndex("QuestionId"));
        dto.ViewedCoachingMessageId = cursor
                .getString(cursor
                        .getColumnIndex("ViewedCoachingMessageId")); 
        return dto;
    }

    /**
     * Get a record by ID.
     * 
     * @param answerOptionId
     *            The ID of a record from the table
     * @return The record as a Data Transfer Object, or null if not found
     */
    public MedSideEffectCoachingStatusDTO GetRecord(String answerOptionId) {

        // String.valueOf turns a null ID into the text "null", so a null argument matches that
        // literal, not rows whose AnswerOptionId is NULL.
        Cursor cursor = this.mDatabase
                .rawQuery(
                        "SELECT * FROM MedSideEffectCoachingStatus WHERE AnswerOptionId =?",
                        new String[] {String.valueOf(answerOptionId)});
        MedSideEffectCoachingStatusDTO dto = null;
        // If several rows share the AnswerOptionId, only the first one is returned.
        if (cursor.moveToFirst()) {
            dto = this.GetRecord(cursor);
        }
        cursor.close();
        return dto;
    }

    /**
     * Creates a new DAO instance which provides access to the SQL database.
     * 
     * @param database
     *            The database that this DAO instance relates to.
     */
    public MedSideEffectCoachingStatusDAO(SQLiteDatabase database) {
        super(database);
    }

    /**
     * Creates a new record in the table
     * 
     * @param dto
     *            The data transfer object containing details for the new record
     * @return The integer id of the created record, or -1 for a delete operation
     */
    public int CreateRecord(
    		MedSideEffectCoachingStatusDTO dto) {

        // A DTO marked "D" is not inserted and yields -1. CRUDOperation must be non-null, or this
        // line throws NullPointerException.
        if (!dto.CRUDOperation
                .equals("D")) {

            String sql = "INSERT INTO MedSideEffectCoachingStatus (AnswerOptionId, QuestionId, ViewedCoachingMessageId) VALUES (?, ?, ?);";

            SQLiteStatement insertStmt = this.mDatabase.compileStatement(sql);

            // bindString is only given non-null values; a null field is stored as SQL NULL.
            if (dto.AnswerOptionId != null)
                insertStmt.bindString(1, dto.AnswerOptionId);
            else
                insertStmt.bindNull(1);
            
            if (dto.QuestionId != null)
                insertStmt.bindString(2, dto.QuestionId);
            else
                insertStmt.bindNull(2);
            
            if (dto.ViewedCoachingMessageId != null)
                insertStmt.bindString(3, dto.ViewedCoachingMessageId);
            else
                insertStmt.bindNull(3);

            // executeInsert gives the new rowid as a long, or -1 on failure; it is narrowed to int
            // here.
            int result;
            try {
                result = (int) insertStmt.executeInsert();
            } finally {
                // The statement is compiled for each call and closed before returning; it is not
                // reused.
                insertStmt.clearBindings();
                insertStmt.close();
            }
            return result;
        }
        return -1;
    }

    /**
     * Deletes all records from the table
     * 
     * @return True if successful, otherwise false
     */
    public boolean DeleteAll() {
        // Returns false when the table was already empty, because it reports only whether any row
        // was removed.
        return this.mDatabase.delete("MedSideEffectCoachingStatus",
                null, null) > 0;
    }

    /**
     * Deletes a record from the table
     * 
     * @param answerOptionId
     *            The ID of the record to be deleted
     * @return True if successful, otherwise false
     */
    public boolean DeleteMedSideEffectCoachingStatusById(String answerOptionId) {
        // The publish flag is passed through, but this table ignores it.
        return DeleteMedSideEffectCoachingStatusByIdAndPublish(answerOptionId, true);
    }
    
    /**
     * Deletes a record from the table
     * 
     * @param answerOptionId
     *            The ID of the record to be deleted
     * @param publish
     *            Not used by this table
     * @return True if successful, otherwise false
     */
    public boolean DeleteMedSideEffectCoachingStatusByIdAndPublish(String answerOptionId, boolean publish) {
        return this.mDatabase.delete("MedSideEffectCoachingStatus",
        		"AnswerOptionId =?", new String[] { String.valueOf(answerOptionId) }) > 0;
    }

    /**
     * Get all records from the table
     * 
     * @return A list of all records as DTOs, or null if the table is empty
     */
    public IWDObjectList GetAllRecords() {
        IWDObjectList result = null;
        Cursor cursor = this.mDatabase.rawQuery("SELECT * FROM MedSideEffectCoachingStatus", null);
        // Returns null, not an empty list, when there are no rows, so callers must check for null.
        if (cursor.getCount() > 0) {
            result = new WDObjectList();
            // A new cursor sits before the first row, so moveToNext visits every row starting with
            // the first.
            while (cursor.moveToNext()) {
                result.AddItem(this.GetRecord(cursor));
            }
        }
        cursor.close();
        return result;
    }

    /**
     * Updates a record in the table
     * 
     * @param dto
     *            The data transfer object containing details for the record
     *            to be updated
     * @return The integer ID of the updated record
     */
    public int UpdateRecord(
    		MedSideEffectCoachingStatusDTO dto) {
        // Replaces the row by deleting and then inserting; if no row existed this is a plain
        // insert. A DTO marked "D" only removes the row and returns -1.
        this.DeleteMedSideEffectCoachingStatusByIdAndPublish(dto.AnswerOptionId, false) ;
        return this.CreateRecord(dto);
    }
	
	/* (non-Javadoc)
	 * @see com.selritra.framework.IWDObject#GetClassName()
	 */
	@Override
	public String GetClassName()
	{
		return this.getClass().getSimpleName();
	}

}
