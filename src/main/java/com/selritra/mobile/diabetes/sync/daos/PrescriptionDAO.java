/*
 * Stores prescriptions in the Prescription table and assembles each one with its doses and
 * medication frequency, which live in separate tables keyed by PrescriptionGuid. Every read path
 * runs its query and passes each row to the private cursor mapper, which copies the columns and
 * then fetches the matching dose list and frequency record through mDaoFactory. Creation writes
 * the children first, stamping them with the parent GUID, then inserts the parent and publishes it
 * on the event bus once a row id comes back. An update is a non-publishing delete of the old
 * prescription and its children followed by a fresh create.
 */
package com.selritra.mobile.diabetes.sync.daos;

import android.database.Cursor;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.android.core.database.SQLDataAccessObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.diabetes.sync.dtos.DoseDTO;
import com.selritra.mobile.diabetes.sync.dtos.MedicationFrequencyDTO;
import com.selritra.mobile.diabetes.sync.dtos.PrescriptionDTO;

import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteStatement;

public class PrescriptionDAO extends SQLDataAccessObject  
{
	private static final long serialVersionUID = 1L;
		
	/**
	 * Maps the cursor's current row, so the caller must already have positioned the cursor. Each
	 * call also reaches the dose and frequency DAOs, so a list read of N prescriptions makes 2N
	 * child lookups besides the main query.
	 */
	private PrescriptionDTO GetRecord(Cursor cursor)
	{
		PrescriptionDTO obj = new PrescriptionDTO();
				
		//DoseDTO -separate SQLite table, One to Many relationship	
		// primary key in Prescription table
		String prescriptionGuidValue = cursor.getString(cursor.getColumnIndex("PrescriptionGuid"));
		obj.PrescriptionGuid = cursor.getString(cursor.getColumnIndex("PrescriptionGuid"));
		
		obj.PrescriptionId = cursor.getLong(cursor.getColumnIndex("PrescriptionId"));
		obj.MedName = cursor.getString(cursor.getColumnIndex("MedName"));
		obj.MedStrength = cursor.getString(cursor.getColumnIndex("MedStrength"));
		obj.Note = cursor.getString(cursor.getColumnIndex("Note"));
		obj.MedId = cursor.getInt(cursor.getColumnIndex("MedId"));
		obj.MedCategoryId = cursor.getInt(cursor.getColumnIndex("MedCategoryId"));
		obj.PrescriptionStatus = cursor.getInt(cursor.getColumnIndex("PrescriptionStatus"));
		obj.ValidationStatus = cursor.getInt(cursor.getColumnIndex("ValidationStatus"));
		obj.DiscontinuedReasonText = cursor.getString(cursor.getColumnIndex("DiscontinuedReasonText"));
		obj.DiscontinuedReasonID = cursor.getInt(cursor.getColumnIndex("DiscontinuedReasonID"));
		obj.DiscontinuedDate = cursor.getLong(cursor.getColumnIndex("DiscontinuedDate"));
		obj.TakenReasonText = cursor.getString(cursor.getColumnIndex("TakenReasonText"));
		obj.TakenReasonID = cursor.getInt(cursor.getColumnIndex("TakenReasonID"));
		obj.StartDate = cursor.getLong(cursor.getColumnIndex("StartDate"));
		obj.CreatedDate = cursor.getLong(cursor.getColumnIndex("CreatedDate"));
		obj.RowVersionID = cursor.getString(cursor.getColumnIndex("RowVersionID"));
		obj.BGUomID = cursor.getInt(cursor.getColumnIndex("BGUomID"));
		obj.DIA = cursor.getDouble(cursor.getColumnIndex("DIA"));
		obj.DIAOffset = cursor.getDouble(cursor.getColumnIndex("DIAOffset"));
		obj.MedDosageFormId = cursor.getInt(cursor.getColumnIndex("MedDosageFormId"));
		
		// Children are loaded by the parent GUID, not by PrescriptionId.
		obj.DoseList  = mDaoFactory.getDoseDAO().GetRecordList(prescriptionGuidValue);		
		
		obj.MedFrequency = mDaoFactory.getMedicationFrequencyDAO().GetRecord(prescriptionGuidValue);
		
		return obj;
	}	

	/**
	 * Returns null when no row has this GUID; if several rows share it, only the first is mapped.
	 */
	public PrescriptionDTO GetRecord(String primaryKey)
	{				
		PrescriptionDTO obj = null;				
		String sql = "SELECT * FROM Prescription WHERE PrescriptionGuid =?";
		String []args = new String[]{String.valueOf(primaryKey)}; 
		Cursor cursor = mDatabase.rawQuery(sql, args);
		
		// moveToFirst is false on an empty result, so obj stays null.
		if (cursor.moveToFirst())
			obj = GetRecord(cursor);						
		
		cursor.close();			
		return obj;	
	}	

	public PrescriptionDAO(SQLiteDatabase database) {
		super(database);
	}

	/**
	 * Returns -1 without writing anything when the DTO is marked "D", otherwise the value from
	 * executeInsert. CRUDOperation must not be null, because equals is called on it.
	 */
	public int CreateRecord ( PrescriptionDTO obj )
	{
		if(obj.CRUDOperation.equals("D"))
			return -1;
		
		DoseDTO doseRecord;	
		DoseDAO doseTable;
		
		if(obj.DoseList!= null )
		{
			doseTable = mDaoFactory.getDoseDAO();
			
			// Each dose's PrescriptionGuid is overwritten with the parent's before insert, so
			// whatever GUID the dose carried is replaced.
			for(int i=0; i<obj.DoseList.Count(); i++)
			{
				doseRecord = (DoseDTO) obj.DoseList.GetItem(i);				
				// Assign primary key(in Prescription) to foreign key (in Dose)
				doseRecord.PrescriptionGuid = obj.PrescriptionGuid;
				doseTable.CreateRecord(doseRecord);
			}
		}
		
		MedicationFrequencyDTO medFrequencyRecord;
		MedicationFrequencyDAO medFrequencyTable;
		
		if(obj.MedFrequency != null)
		{
			medFrequencyTable = mDaoFactory.getMedicationFrequencyDAO();			
			medFrequencyRecord = obj.MedFrequency;
			// Assign primary key(in Prescription) to foreign key (in MedFrequency)
			medFrequencyRecord.PrescriptionGuid = obj.PrescriptionGuid;
			medFrequencyTable.CreateRecord(medFrequencyRecord);		
		}
		
		// The column order here must match the bind order below, one placeholder for each of the
		// 21 columns.
		String sql = "INSERT INTO " + 
					 "Prescription (PrescriptionGuid, PrescriptionId, MedName, MedStrength, Note, MedId, MedCategoryId, PrescriptionStatus, ValidationStatus, DiscontinuedReasonText, DiscontinuedReasonID, DiscontinuedDate, TakenReasonText, TakenReasonID, StartDate, CreatedDate, RowVersionID, BGUomID, DIA, DIAOffset, MedDosageFormId) " + 
					 "VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?);";

		SQLiteStatement statement = mDatabase.compileStatement(sql);
		
		// i is the 1-based parameter index. Each branch advances it by exactly one, whether it
		// binds a value or NULL, so later columns stay aligned; for example a null MedName still
		// uses index 3 and MedStrength lands on 4.
		int i  = 1;		
		if(obj.PrescriptionGuid != null)
			statement.bindString(i++, obj.PrescriptionGuid);				
		else
			statement.bindNull(i++);
		
		statement.bindLong(i++, obj.PrescriptionId);
		
		if(obj.MedName != null)
			statement.bindString(i++, obj.MedName);		
		else
			statement.bindNull(i++);
		
		if(obj.MedStrength != null)
			statement.bindString(i++, obj.MedStrength);		
		else
			statement.bindNull(i++);
		
		if (obj.Note != null)
			statement.bindString(i++, obj.Note);
		else 
			statement.bindNull(i++);		
		
		statement.bindLong(i++, obj.MedId);
		statement.bindLong(i++, obj.MedCategoryId);
		statement.bindLong(i++, obj.PrescriptionStatus);
		statement.bindLong(i++, obj.ValidationStatus);
		
		if(obj.DiscontinuedReasonText != null)
			statement.bindString(i++, obj.DiscontinuedReasonText);		
		else
			statement.bindNull(i++);
		
		statement.bindLong(i++, obj.DiscontinuedReasonID);
		statement.bindLong(i++, obj.DiscontinuedDate);
		
		if (obj.TakenReasonText != null)
			statement.bindString(i++, obj.TakenReasonText);
		else 
			statement.bindNull(i++);		
		
		statement.bindLong(i++, obj.TakenReasonID);
		statement.bindLong(i++, obj.StartDate);
		statement.bindLong(i++, obj.CreatedDate);
		
		if (obj.RowVersionID != null)
			statement.bindString(i++, obj.RowVersionID);
		else 
			statement.bindNull(i++);		
		
		statement.bindLong(i++, obj.BGUomID);
		statement.bindDouble(i++, obj.DIA);
		statement.bindDouble(i++, obj.DIAOffset);
		statement.bindLong(i++, obj.MedDosageFormId);		
		
		// executeInsert yields -1 when the insert fails, and that value skips the publish below.
		int rowNo = (int) statement.executeInsert();
		
		statement.clearBindings();		
		statement.close();
		
		// Only a successful parent insert is announced. The dose and frequency rows were written
		// before this point regardless.
		if(rowNo>0)
		{
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus().Publish(obj);
		}
		
		return rowNo;
	}	
	
	/**
	 * Clears the parent table and then both child tables. The result reflects only the
	 * Prescription delete, so it is false on an empty Prescription table even if child rows were
	 * removed.
	 */
	public boolean DeleteAll()
	{
		int result = mDatabase.delete("Prescription", null, null);
		
		mDaoFactory.getDoseDAO().DeleteAll();					
		mDaoFactory.getMedicationFrequencyDAO().DeleteAll();	
		
		return (result>0);
	}	
			
	/**
	 * Deletes and always publishes the removed prescription.
	 */
	public boolean DeletePrescriptionById(String prescriptionGuidValue)
	{				
		return DeletePrescriptionByIdAndPublish(prescriptionGuidValue ,true);
	}
	
	/**
	 * Loads the full record first so its children can be deleted by its GUID and the loaded DTO
	 * can be published once the row is gone. When nothing matches, the children are left untouched
	 * and the delete below removes no rows.
	 */
	public boolean DeletePrescriptionByIdAndPublish(String prescriptionGuidValue , boolean publish)
	{				
		PrescriptionDTO prescriptionDTO = GetRecord(prescriptionGuidValue);
		if(prescriptionDTO!=null)
		{
			String primaryKey = prescriptionDTO.PrescriptionGuid;
		
			mDaoFactory.getDoseDAO().DeleteDoseByIdAndPublish(primaryKey,publish);		
			mDaoFactory.getMedicationFrequencyDAO().DeleteMedicationFrequencyByIdAndPublish(primaryKey,publish);
		}
		String sql = "PrescriptionGuid =?";		
		String []args = new String[]{ String.valueOf(prescriptionGuidValue) }; 		
		int result = mDatabase.delete("Prescription", sql, args);
		
		// UpdateRecord passes false here, so replacing a prescription does not announce a deletion
		// before the create publishes the new record.
		if(publish && result>0)
		{
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus().Publish(prescriptionDTO);
		}
		
		return (result>0);
	}

	/**
	 * In these queries "active" means PrescriptionStatus = 1. Returns null rather than an empty
	 * list when nothing matches, so callers must check for null.
	 */
	public IWDObjectList RetrieveActivePrescriptionListByMedCategoryIdQueryDTO(int medCategoryId)
	{			
		IWDObjectList objList = null;		
		String sql="SELECT * FROM Prescription WHERE MedCategoryId = ? AND PrescriptionStatus = 1";		
		String []args = new String[]{String.valueOf(medCategoryId)};		
		Cursor cursor = mDatabase.rawQuery(sql, args);
		
		// The count check is why an empty result gives null. moveToNext from the initial
		// before-first position visits every row.
		if (cursor.getCount() > 0)
		{	
			objList = new WDObjectList();	
			while (cursor.moveToNext())
			{	
				objList.AddItem(GetRecord(cursor));
			}
		}
		
		cursor.close();
		return objList;
	}
	
	/**
	 * Same as the category query but filtered by MedId; null when no active row matches.
	 */
	public IWDObjectList RetrieveActivePrescriptionListForMedicationQueryDTO(int medId)
	{			
		IWDObjectList objList = null;		
		String sql="SELECT * FROM Prescription WHERE MedId = ? AND PrescriptionStatus = 1";		
		String []args = new String[]{String.valueOf(medId)};		
		Cursor cursor = mDatabase.rawQuery(sql, args);
		
		if (cursor.getCount() > 0)
		{	
			objList = new WDObjectList();	
			while (cursor.moveToNext())
			{	
				objList.AddItem(GetRecord(cursor));
			}
		}
		
		cursor.close();
		return objList;
	}
	
	/**
	 * Returns prescriptions for the medication in any status; null when there are none.
	 */
	public IWDObjectList RetrievePrescriptionListForMedicationQueryDTO(int medId)
	{			
		IWDObjectList objList = null;		
		String sql="SELECT * FROM Prescription WHERE MedId = ?";		
		String []args = new String[]{String.valueOf(medId)};		
		Cursor cursor = mDatabase.rawQuery(sql, args);
		
		if (cursor.getCount() > 0)
		{	
			objList = new WDObjectList();	
			while (cursor.moveToNext())
			{	
				objList.AddItem(GetRecord(cursor));
			}
		}
		
		cursor.close();
		return objList;
	}
	
	/**
	 * The subquery maps a medication name id to all of its MedIds, and the outer query keeps the
	 * active prescription with the greatest CreatedDate. It returns null when there is none.
	 */
	public PrescriptionDTO RetrieveLatestActivePrescriptionByMedNameIdQueryDTO(int medNameId)
	{			
		PrescriptionDTO dto = null;
		
		String sql = "SELECT * FROM Prescription WHERE MedId IN (SELECT DISTINCT MedId FROM Medication WHERE MedNameID = ?) AND PrescriptionStatus = 1 ORDER BY CreatedDate DESC LIMIT 1";
		
		String[] args = new String[] { String.valueOf(medNameId) };
		
		Cursor cursor = mDatabase.rawQuery(sql, args);
		
		if (cursor.getCount() > 0)
		{		
			if (cursor.moveToFirst())	
			{				
				dto = GetRecord(cursor);	
			}	
		}
		
		cursor.close();
		return dto;
	}	
	
	/**
	 * Same lookup restricted to PrescriptionStatus = 3, with the newest DiscontinuedDate winning.
	 */
	public PrescriptionDTO RetrieveLatestDiscontinuedPrescriptionByMedNameIdQueryDTO(int medNameId)
	{			
		PrescriptionDTO dto = null;
		
		String sql = "SELECT * FROM Prescription WHERE MedId IN (SELECT DISTINCT MedId FROM Medication WHERE MedNameID = ?) AND PrescriptionStatus = 3 ORDER BY DiscontinuedDate DESC LIMIT 1";
		
		String[] args = new String[] { String.valueOf(medNameId) };
		
		Cursor cursor = mDatabase.rawQuery(sql, args);
		
		if (cursor.getCount() > 0)
		{		
			if (cursor.moveToFirst())	
			{				
				dto = GetRecord(cursor);	
			}	
		}
		
		cursor.close();
		return dto;
	}	
	
	/**
	 * Matches rows in either status; passing the same value twice reduces it to a single-status
	 * query. Null when nothing matches.
	 */
	public IWDObjectList GetActiveOrOnHoldPrescriptionListQueryDTO ( int value1 , int value2)
	{	
		IWDObjectList objList = null;		
		String sql="SELECT * FROM Prescription WHERE PrescriptionStatus = ?"  + " OR PrescriptionStatus = ?" ;		
		String []args = new String[]{String.valueOf(value1), String.valueOf(value2)};		
		Cursor cursor = mDatabase.rawQuery(sql, args);
		
		if (cursor.getCount() > 0)
		{	
			objList = new WDObjectList();	
			while (cursor.moveToNext())
			{	
				objList.AddItem(GetRecord(cursor));
			}
		}
		
		cursor.close();		
		return 
				objList;
	}
	
	/**
	 * Every prescription with its children, or null when the table is empty.
	 */
	public IWDObjectList GetAllRecords()
	{			
		IWDObjectList objList = null;		
		String sql = "SELECT * FROM Prescription";
		Cursor cursor = mDatabase.rawQuery(sql, null);
		
		if (cursor.getCount() > 0)
		{	
			objList = new WDObjectList();	
			while (cursor.moveToNext())
			{	
				objList.AddItem(GetRecord(cursor));
			}
		}

		cursor.close();		
		return objList;
	}	
	
	/**
	 * Replaces by delete-then-insert keyed on obj.PrescriptionGuid. Because CreateRecord returns
	 * -1 for "D", updating with a "D" DTO deletes the stored prescription and inserts nothing.
	 */
	public int UpdateRecord(PrescriptionDTO obj)
	{
		DeletePrescriptionByIdAndPublish(obj.PrescriptionGuid ,false);
		
		return CreateRecord(obj);
	}	

	@Override
	public String GetClassName()
	{
		return getClass().getSimpleName();
	}
}
