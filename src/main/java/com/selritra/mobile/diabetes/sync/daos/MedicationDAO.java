package com.selritra.mobile.diabetes.sync.daos;

import android.database.Cursor;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.android.core.database.SQLDataAccessObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.diabetes.sync.dtos.MedicationDTO;

import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteStatement;

/*
 * Data Access Object for Medication Table
 */
public class MedicationDAO extends SQLDataAccessObject {

	private static final long serialVersionUID = 1L;

	/**
     * Reads a record from the table. It assumes that the cursor is positioned properly
     * 
     * @param cursor
     *            The cursor position on a row which is to be read and return a
     *            DTO
     * @return The record as a Data Transfer Object
     */
    private MedicationDTO GetRecord(Cursor cursor) {
        // Integer and real columns read as 0 when NULL, so a missing value looks the same as zero
        // in the DTO.
        MedicationDTO dto = new MedicationDTO();
        dto.MedId = cursor
                .getInt(cursor.getColumnIndex("MedId"));
        dto.MedNameCount = cursor
                .getInt(cursor.getColumnIndex("MedNameCount"));
        dto.MedNameID = cursor
                .getInt(cursor.getColumnIndex("MedNameID"));
        dto.MedName = cursor.getString(cursor
                .getColumnIndex("MedName"));
        dto.MedStrength = cursor.getString(cursor
                .getColumnIndex("MedStrength"));
        dto.MedStrengthUOM = cursor.getString(cursor
                .getColumnIndex("MedStrengthUOM"));
        dto.IsMetabolic = cursor
                .getInt(cursor.getColumnIndex("IsMetabolic"));
        dto.MedClassId = cursor.getInt(cursor
                .getColumnIndex("MedClassId"));
        dto.MedCategoryId = cursor.getInt(cursor
                .getColumnIndex("MedCategoryId"));
        dto.MaxSingleDose = cursor
                .getDouble(cursor.getColumnIndex("MaxSingleDose"));
        dto.MaxDailyDose = cursor
                .getDouble(cursor.getColumnIndex("MaxDailyDose"));
        dto.DoseUOM = cursor.getString(cursor
                .getColumnIndex("DoseUOM"));
        dto.MedPrescriptionRoute = cursor.getString(cursor
                .getColumnIndex("MedPrescriptionRoute"));
        dto.MedPrescriptionRouteLayman = cursor.getString(cursor
                .getColumnIndex("MedPrescriptionRouteLayman"));
        dto.MedDosageForm = cursor.getString(cursor
                .getColumnIndex("MedDosageForm"));
        dto.InsulinType = cursor.getString(cursor
                .getColumnIndex("InsulinType"));
        dto.DIA = cursor.getDouble(cursor
                .getColumnIndex("DIA"));
        dto.DIAOffset = cursor.getDouble(cursor
                .getColumnIndex("DIAOffset"));
        
        return dto;
    }

    /**
     * Get a record by ID.
     * 
     * @param medId
     *            The ID of a record from the table
     * @return The record as a Data Transfer Object, or null if not found
     */
    public MedicationDTO GetRecord(int medId) {

        Cursor cursor = this.mDatabase
                .rawQuery(
                        "SELECT * FROM Medication WHERE MedId =?",
                        new String[] {String.valueOf(medId)});
        MedicationDTO dto = null;
        // If several rows share the MedId, only the first one is returned.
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
    public MedicationDAO(SQLiteDatabase database) {
        super(database);
    }

    /**
     * Creates a new record in the table and publishes it on success
     * 
     * @param dto
     *            The data transfer object containing details for the new record
     * @return The integer id of the created record, or -1 for a delete operation
     */
    public int CreateRecord(MedicationDTO dto) {

        // A DTO marked "D" is not inserted, nothing is published, and -1 is returned.
        // CRUDOperation must be non-null.
        if (!dto.CRUDOperation
                .equals("D")) {

            String sql = "INSERT INTO Medication (MedId, MedNameCount, MedNameID, MedName, MedStrength, MedStrengthUOM, IsMetabolic, MedClassId, MedCategoryId, MaxSingleDose, MaxDailyDose, DoseUOM, MedPrescriptionRoute, MedPrescriptionRouteLayman, MedDosageForm, InsulinType, DIA, DIAOffset) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?);";

            SQLiteStatement insertStmt = this.mDatabase.compileStatement(sql);

            // Integer and real fields have no null case, so a 0 in the DTO is stored as 0, never
            // as NULL.
            insertStmt.bindLong(1, dto.MedId);
            insertStmt.bindLong(2, dto.MedNameCount);
            insertStmt.bindLong(3, dto.MedNameID);
            // bindString is only given non-null values; a null field is stored as SQL NULL.
            if (dto.MedName != null)
                insertStmt.bindString(4, dto.MedName);
            else
                insertStmt.bindNull(4);
            if (dto.MedStrength != null)
                insertStmt.bindString(5, dto.MedStrength);
            else
                insertStmt.bindNull(5);
            if (dto.MedStrengthUOM != null)
                insertStmt.bindString(6, dto.MedStrengthUOM);
            else
                insertStmt.bindNull(6);
            insertStmt.bindLong(7, dto.IsMetabolic);
            insertStmt.bindLong(8, dto.MedClassId);
            insertStmt.bindLong(9, dto.MedCategoryId);
            insertStmt.bindDouble(10, dto.MaxSingleDose);
            insertStmt.bindDouble(11, dto.MaxDailyDose);
            if (dto.DoseUOM != null)
                insertStmt.bindString(12, dto.DoseUOM);
            else
                insertStmt.bindNull(12);

            if (dto.MedPrescriptionRoute != null)
                insertStmt.bindString(13, dto.MedPrescriptionRoute);
            else
                insertStmt.bindNull(13);
            
            if (dto.MedPrescriptionRouteLayman != null)
                insertStmt.bindString(14, dto.MedPrescriptionRouteLayman);
            else
                insertStmt.bindNull(14);
            
            if (dto.MedDosageForm != null)
                insertStmt.bindString(15, dto.MedDosageForm);
            else
                insertStmt.bindNull(15);
            
            if (dto.InsulinType != null)
                insertStmt.bindString(16, dto.InsulinType);
            else
                insertStmt.bindNull(16);
            
            insertStmt.bindDouble(17, dto.DIA);
            insertStmt.bindDouble(18, dto.DIAOffset);

            // executeInsert gives the new rowid as a long, or -1 on failure; it is narrowed to int
            // here.
            int result = (int) insertStmt.executeInsert();

            insertStmt.clearBindings();
            insertStmt.close();
            
            // Only a successful insert is published on the event bus. A failed insert (-1)
            // publishes nothing.
            if ( result > 0 )
                MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus().Publish(dto);
            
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
        // Returns false when the table was already empty. No delete events are published for the
        // removed rows.
        return this.mDatabase.delete("Medication", null, null) > 0;
    }

    /**
     * Deletes a record from the table
     * 
     * @param medId
     *            The ID of the record to be deleted
     * @return True if successful, otherwise false
     */
    public boolean DeleteMedicationById(int medId) {
		// This overload always publishes the deleted record.
		return DeleteMedicationByIdAndPublish(medId, true);
	}
    
    /**
     * Deletes a record from the table
     * 
     * @param medId
     *            The ID of the record to be deleted
     * @param publish
     *            Whether to publish the deleted record on the event bus
     *             
     * @return True if successful, otherwise false
     */
    public boolean DeleteMedicationByIdAndPublish(int medId, boolean publish) {
    	// The row is read before the delete so the published DTO carries the removed values. It is
    	// null when no row matches, but then result is 0 and nothing is published.
    	MedicationDTO dto = GetRecord(medId);
		int result = this.mDatabase.delete("Medication",
        		"MedId =?", new String[] { String.valueOf(medId) });
		
		// With publish false, UpdateRecord can delete silently so that only the re-created record
		// is published.
		if ( publish && result > 0 )
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus().Publish(dto);
		
        return result > 0;
	}

    /**
     * Get all records from the table
     * 
     * @return A list of all records as DTOs, or null if the table is empty
     */
    public IWDObjectList GetAllRecords() {
        IWDObjectList result = null;
        Cursor cursor = this.mDatabase.rawQuery("SELECT * FROM Medication", null);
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
    public int UpdateRecord(MedicationDTO dto) {
        // An update is a silent delete followed by an insert that CreateRecord publishes on
        // success. With "D", the row is removed with no event and -1 is returned.
        this.DeleteMedicationByIdAndPublish(dto.MedId, false) ;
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

	/**
	 * Returns every medication in the given category, or null when none match.
	 */
	public IWDObjectList RetrieveMedListByMedCategoryIdQueryDTO(int medCategoryId) {
		IWDObjectList result = null;
        Cursor cursor = this.mDatabase.rawQuery("SELECT * FROM Medication WHERE MedCategoryId = ?", new String[]{
        		String.valueOf(medCategoryId)});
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
	 * Returns the first row whose MedName equals the argument, or null if none does. A null name
	 * searches for the text "null".
	 */
	public MedicationDTO RetrieveMedicationByMedNameQueryDTO(String medName) {
		MedicationDTO dto = null;
		
        Cursor cursor = this.mDatabase.rawQuery("SELECT * FROM Medication WHERE MedName = ?", new String[]{
        		String.valueOf(medName)});
        if (cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                dto = this.GetRecord(cursor);
            }
        }
        cursor.close();
        
        return dto;
	}

	/**
	 * Short-acting means InsulinType is 's' or 'S'. Returns null when no row matches.
	 */
	public IWDObjectList RetrieveShortActingMedicationListQueryDTO() {
		IWDObjectList result = null;
        Cursor cursor = this.mDatabase.rawQuery("SELECT * FROM Medication WHERE InsulinType = 's' OR InsulinType = 'S'", null);
        if (cursor.getCount() > 0) {
            result = new WDObjectList();
            while (cursor.moveToNext()) {
                result.AddItem(this.GetRecord(cursor));
            }
        }
        cursor.close();
        return result;
	}

}
