/*
 * Stores habit lists against goal GUIDs in the PAPDeviceGoalDetails table of the SQLCipher
 * database passed in at construction. CreateRecord turns DTOs into rows. The private cursor-based
 * GetRecord turns rows back into DTOs, and both GetAllRecords and the GUID lookup use it. An
 * update is a delete by GUID followed by a fresh insert, so the row id changes on each update.
 */
package com.selritra.mobile.diabetes.sync.daos;

import android.database.Cursor;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.android.core.database.SQLDataAccessObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.diabetes.sync.dtos.PAPDeviceGoalDetailsDTO;

import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteStatement;

public class PAPDeviceGoalDetailsDAO extends SQLDataAccessObject
{
	
	private static final long serialVersionUID = 1L;

	public PAPDeviceGoalDetailsDAO(SQLiteDatabase database) 
	{
		
		super(database);
		
	}

	public int CreateRecord(PAPDeviceGoalDetailsDTO paPDeviceGoalDetailsDTO) 
	{
		
		// DTOs marked "D" are not inserted, and -1 is returned in place of a row id.
		if(paPDeviceGoalDetailsDTO.CRUDOperation.equals("D"))
			return -1; 
		
		SQLiteStatement insertStatement = mDatabase.compileStatement("INSERT INTO PAPDeviceGoalDetails (HashSeparatedHabitList, GoalGuid) VALUES (?, ?);");
		
		if(paPDeviceGoalDetailsDTO.HashSeparatedHabitList != null)
			insertStatement.bindString(1, paPDeviceGoalDetailsDTO.HashSeparatedHabitList);
		else
			insertStatement.bindNull(1);
		
		if(paPDeviceGoalDetailsDTO.GoalGuid != null)
			insertStatement.bindString(2, paPDeviceGoalDetailsDTO.GoalGuid);
		else
			insertStatement.bindNull(2);

		// The long row id is narrowed to int, and SQLite's executeInsert gives -1 when the insert
		// fails.
		int recordId = (int) insertStatement.executeInsert();
		
		insertStatement.clearBindings();
		
		insertStatement.close();
        
		return recordId;
		
	}

	public boolean DeleteAll() 
	{
		
		int rowsAffected = mDatabase.delete("PAPDeviceGoalDetails", null, null);
		
		// An already empty table gives false even though the call succeeded.
		return (rowsAffected > 0) ? true : false;
		
	}

	public boolean DeletePAPDeviceGoalDetailsById(String goalGuid) 
	{
		
		return DeletePAPDeviceGoalDetailsByIdAndPublish(goalGuid, true);
		
	}
	
	public boolean DeletePAPDeviceGoalDetailsByIdAndPublish(String goalGuid, boolean isPublishMessage) 
	{
		
		// Every row with this GUID is removed, including duplicates left by repeated inserts.
		int rowsAffected = mDatabase.delete("PAPDeviceGoalDetails", "GoalGuid =?", new String[] {String.valueOf(goalGuid)});
		
		return (rowsAffected > 0) ? true : false;
		
	}

	public IWDObjectList GetAllRecords() 
	{
		
		IWDObjectList papDeviceGoalDetailsDTOList = null;
		
		Cursor cursor = mDatabase.rawQuery("SELECT * FROM PAPDeviceGoalDetails", null);

        // An empty table gives null rather than an empty list, so callers must check for null.
        if(cursor.getCount() > 0)
        {
        	papDeviceGoalDetailsDTOList = new WDObjectList();
        	
            while(cursor.moveToNext()) 
            {  
            	papDeviceGoalDetailsDTOList.AddItem(GetRecord(cursor));
            } 
            
        } 
        
        cursor.close();
        
        return papDeviceGoalDetailsDTOList;
	}
	
	private PAPDeviceGoalDetailsDTO GetRecord(Cursor cursor)
	{
		
		PAPDeviceGoalDetailsDTO papDeviceGoalDetailsDTO = new PAPDeviceGoalDetailsDTO();
		
		// Columns are looked up by name, so the SELECT * queries must keep returning columns with
		// these names.
		papDeviceGoalDetailsDTO.HashSeparatedHabitList =  cursor.getString(cursor.getColumnIndex("HashSeparatedHabitList"));
		
		papDeviceGoalDetailsDTO.GoalGuid =  cursor.getString(cursor.getColumnIndex("GoalGuid"));
		
		return  papDeviceGoalDetailsDTO;
		
	}

	public PAPDeviceGoalDetailsDTO GetRecord(String goalGuid)
	{
		
		Cursor cursor = mDatabase.rawQuery("SELECT * FROM PAPDeviceGoalDetails WHERE GoalGuid =?", new String[] {String.valueOf(goalGuid)});
		
		PAPDeviceGoalDetailsDTO papDeviceGoalDetailsDTO = null;
		
		// Only the first matching row is read, and no match gives null.
		if(cursor.moveToFirst())
			papDeviceGoalDetailsDTO = GetRecord(cursor);
		
		cursor.close();

		return papDeviceGoalDetailsDTO;
		
	}
	
	public int UpdateRecord(PAPDeviceGoalDetailsDTO paPDeviceGoalDetailsDTO) 
	{
		
		// The delete runs first. For a DTO marked "D", the old row is removed and CreateRecord
		// returns -1, so the update acts as a delete.
		DeletePAPDeviceGoalDetailsByIdAndPublish(paPDeviceGoalDetailsDTO.GoalGuid, false);
		
		return CreateRecord(paPDeviceGoalDetailsDTO);
		
	}

	@Override
	public String GetClassName() 
	{
		
		return this.getClass().getSimpleName();
		
	}
	
}
