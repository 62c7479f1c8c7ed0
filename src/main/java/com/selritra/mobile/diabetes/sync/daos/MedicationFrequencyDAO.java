package com.selritra.mobile.diabetes.sync.daos;

import android.database.Cursor;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.android.core.database.SQLDataAccessObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.diabetes.sync.dtos.MedicationFrequencyDTO;

import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteStatement;

/*
 * Data Access Object for MedicationFrequency Table
 */
public class MedicationFrequencyDAO extends SQLDataAccessObject  {

	private static final long serialVersionUID = 1L;

	/**
     * Reads a record from the table. It assumes that the cursor is positioned properly
     * 
     * @param cursor
     *            The cursor position on a row which is to be read and return a
     *            DTO
     * @return The record as a Data Transfer Object
     */
    private MedicationFrequencyDTO GetRecord(Cursor cursor) {
        // A NULL FrequencyId reads as 0. A NULL Expression or PrescriptionGuid reads as null.
        MedicationFrequencyDTO dto = new MedicationFrequencyDTO();
        dto.FrequencyId = cursor.getInt(cursor
                .getColumnIndex("FrequencyId"));
        dto.Expression = cursor.getString(cursor
                .getColumnIndex("Expression"));
        dto.PrescriptionGuid = cursor
                .getString(cursor
                        .getColumnIndex("PrescriptionGuid"));
        return dto;
    }

    /**
     * Get a record by ID.
     * 
     * @param prescriptionGuid
     *            The ID of a record from the table
     * @return The record as a Data Transfer Object, or null if not found
     */
    public MedicationFrequencyDTO GetRecord(String prescriptionGuid) {

        // A null GUID becomes the text "null" through String.valueOf, so it never matches rows
        // whose PrescriptionGuid is NULL.
        Cursor cursor = this.mDatabase
                .rawQuery(
                        "SELECT * FROM MedicationFrequency WHERE PrescriptionGuid =?",
                        new String[] {String.valueOf(prescriptionGuid)});
        MedicationFrequencyDTO dto = null;
        // If several rows share the PrescriptionGuid, only the first one is returned.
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
    public MedicationFrequencyDAO(SQLiteDatabase database) {
        super(database);
    }

    /**
     * Creates a new record in the table
     * 
     * @param dto
     *            The data transfer object containing details for the new record
     * @return The integer id of the created record, or -1 for a delete operation
     */
    public int CreateRecord(MedicationFrequencyDTO dto) {

        // A DTO marked "D" is not inserted and yields -1. CRUDOperation must be non-null.
        if (!dto.CRUDOperation
                .equals("D")) {

            String sql = "INSERT INTO MedicationFrequency (FrequencyId, Expression, PrescriptionGuid) VALUES (?, ?, ?);";

            SQLiteStatement insertStmt = this.mDatabase.compileStatement(sql);

            // FrequencyId is always bound as an integer, so it is never stored as NULL.
            insertStmt.bindLong(1, dto.FrequencyId);
            if (dto.Expression != null)
                insertStmt.bindString(2, dto.Expression);
            else
                insertStmt.bindNull(2);
            if (dto.PrescriptionGuid != null)
                insertStmt.bindString(3, dto.PrescriptionGuid);
            else
                insertStmt.bindNull(3);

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
        return this.mDatabase.delete("MedicationFrequency",
                null, null) > 0;
    }

    /**
     * Deletes a record from the table
     * 
     * @param prescriptionGuid
     *            The ID of the record to be deleted
     * @return True if successful, otherwise false
     */
    public boolean DeleteMedicationFrequencyById(String prescriptionGuid) {
        // The publish flag is passed through, but this table ignores it.
        return DeleteMedicationFrequencyByIdAndPublish(prescriptionGuid, true);
    }
    
    /**
     * Deletes a record from the table
     * 
     * @param prescriptionGuid
     *            The ID of the record to be deleted
     * @param publish
     *            Not used by this table
     * @return True if successful, otherwise false
     */
    public boolean DeleteMedicationFrequencyByIdAndPublish(String prescriptionGuid, boolean publish) {
        // Removes every row with this PrescriptionGuid, not just the first.
        return this.mDatabase.delete("MedicationFrequency",
        		"PrescriptionGuid =?", new String[] { String.valueOf(prescriptionGuid) }) > 0;
    }

    /**
     * Get all records from the table
     * 
     * @return A list of all records as DTOs, or null if the table is empty
     */
    public IWDObjectList GetAllRecords() {
        IWDObjectList result = null;
        Cursor cursor = this.mDatabase.rawQuery("SELECT * FROM MedicationFrequency", null);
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
    		MedicationFrequencyDTO dto) {
        // Deletes all rows for the GUID and then inserts one. A DTO marked "D" only deletes and
        // returns -1.
        this.DeleteMedicationFrequencyByIdAndPublish(dto.PrescriptionGuid, false) ;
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
