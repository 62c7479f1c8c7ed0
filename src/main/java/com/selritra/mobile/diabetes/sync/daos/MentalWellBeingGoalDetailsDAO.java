package com.selritra.mobile.diabetes.sync.daos;

import android.database.Cursor;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.android.core.database.SQLDataAccessObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.diabetes.sync.dtos.MentalWellBeingGoalDetailsDTO;

import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteStatement;

/*
 * Data Access Object for MentalWellBeingGoalDetails Table
 */
public class MentalWellBeingGoalDetailsDAO extends SQLDataAccessObject  {

	private static final long serialVersionUID = 1L;

	/**
     * Reads a record from the table. It assumes that the cursor is positioned properly
     * 
     * @param cursor
     *            The cursor position on a row which is to be read and return a
     *            DTO
     * @return The record as a Data Transfer Object
     */
    private MentalWellBeingGoalDetailsDTO GetRecord(Cursor cursor) {
        // NULL columns read back as null strings.
        MentalWellBeingGoalDetailsDTO dto = new MentalWellBeingGoalDetailsDTO();
        dto.HashSeparatedHabitList = cursor.getString(cursor
                .getColumnIndex("HashSeparatedHabitList"));
        dto.GoalGuid = cursor.getString(cursor
                .getColumnIndex("GoalGuid"));
        return dto;
    }

    /**
     * Get a record by ID.
     * 
     * @param goalGuid
     *            The ID of a record from the table
     * @return The record as a Data Transfer Object, or null if not found
     */
    public MentalWellBeingGoalDetailsDTO GetRecord(String goalGuid) {

        // A null GUID becomes the text "null" through String.valueOf, so it never matches rows
        // whose GoalGuid is NULL.
        Cursor cursor = this.mDatabase
                .rawQuery(
                        "SELECT * FROM MentalWellBeingGoalDetails WHERE GoalGuid =?",
                        new String[] {String.valueOf(goalGuid)});
        MentalWellBeingGoalDetailsDTO dto = null;
        // If several rows share the GoalGuid, only the first one is returned.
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
    public MentalWellBeingGoalDetailsDAO(SQLiteDatabase database) {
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
    		MentalWellBeingGoalDetailsDTO dto) {

        // A DTO marked "D" is not inserted and yields -1. CRUDOperation must be non-null.
        if (!dto.CRUDOperation
                .equals("D")) {

            String sql = "INSERT INTO MentalWellBeingGoalDetails (HashSeparatedHabitList, GoalGuid) VALUES (?, ?);";

            SQLiteStatement insertStmt = this.mDatabase.compileStatement(sql);

            // bindString is only given non-null values; a null field is stored as SQL NULL.
            if (dto.HashSeparatedHabitList != null)
                insertStmt.bindString(1, dto.HashSeparatedHabitList);
            else
                insertStmt.bindNull(1);
            if (dto.GoalGuid != null)
                insertStmt.bindString(2, dto.GoalGuid);
            else
                insertStmt.bindNull(2);

            // executeInsert gives the new rowid as a long, or -1 on failure; it is narrowed to int
            // here.
            int result = (int) insertStmt.executeInsert();

            insertStmt.clearBindings();
            insertStmt.close();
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
        // Returns false when the table was already empty.
        return this.mDatabase.delete("MentalWellBeingGoalDetails",
                null, null) > 0;
    }

    /**
     * Deletes a record from the table
     * 
     * @param goalGuid
     *            The ID of the record to be deleted
     * @return True if successful, otherwise false
     */
    public boolean DeleteMentalWellBeingGoalDetailsById(String goalGuid) {
        // The publish flag is passed through, but this table ignores it.
        return DeleteMentalWellBeingGoalDetailsByIdAndPublish(goalGuid, true);
    }
    
    /**
     * Deletes a record from the table
     * 
     * @param goalGuid
     *            The ID of the record to be deleted
     * @param publish
     *            Not used by this table
     * @return True if successful, otherwise false
     */
    public boolean DeleteMentalWellBeingGoalDetailsByIdAndPublish(String goalGuid, boolean publish) {
        // Removes every row with this GoalGuid, not just the first.
        return this.mDatabase.delete("MentalWellBeingGoalDetails",
        		"GoalGuid =?", new String[] { String.valueOf(goalGuid) }) > 0;
    }

    /**
     * Get all records from the table
     * 
     * @return A list of all records as DTOs, or null if the table is empty
     */
    public IWDObjectList GetAllRecords() {
        IWDObjectList result = null;
        Cursor cursor = this.mDatabase.rawQuery("SELECT * FROM MentalWellBeingGoalDetails", null);
        // Returns null, not an empty list, when the table has no rows.
        if (cursor.getCount() > 0) {
            result = new WDObjectList();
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
    		MentalWellBeingGoalDetailsDTO dto) {
        // Deletes all rows for the GUID and then inserts one. A DTO marked "D" only deletes and
        // returns -1.
        this.DeleteMentalWellBeingGoalDetailsByIdAndPublish(dto.GoalGuid, false) ;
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
