package com.selritra.mobile.diabetes.sync.daos;

import android.database.Cursor;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.android.core.database.SQLDataAccessObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.sync.dtos.DateTimeInfoDTO;
import com.selritra.mobile.diabetes.sync.dtos.LabResultDTO;

import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteStatement;

/**
 * DAO class to hold Data Access code for LabResult   
 */
public class LabResultDAO extends SQLDataAccessObject
{
	/*
	*
	* Serial version id
	*
	*/
	private static final long serialVersionUID = 1L;


	/*
	*
	* Parameterized constructor
	*
	*/
	public  LabResultDAO(SQLiteDatabase sqlLiteDb)
	{
		super(sqlLiteDb);
	}


	/**
	 * Create a LabResultDTO record
	 * @param - LabResultDTO - dataTransferObject
	 * @return int resultRowId
	 */
	public int CreateRecord(LabResultDTO dto)
	{
		/*
		* DO NOT CREATE THIS RECORD IF IT's A DELETE AND NOT CREATE OPERATION
		*/
		if(dto.CRUDOperation.equals("D"))
		   return -1;


		/*
		* Now add the record to the database (insert)
		*/
		String statementLabResult = "INSERT INTO LabResult (EntryId, ExternalEntryId, LabResultType, Value, OlsonId, TimeZoneOffsetInMins, UnixTimeStampInMillis) VALUES (?, ?, ?, ?, ?, ?, ?);";

		// Binds 1 to 7 follow the column order of the INSERT text.
		SQLiteStatement sqlStatement =  mDatabase.compileStatement(statementLabResult);

		// Null strings are stored as SQL NULL and read back as null by GetRecord.
		String tempString = dto.EntryId;
		if(tempString != null)
		sqlStatement.bindString(1, tempString);
		else
		sqlStatement.bindNull(1);

		tempString = dto.ExternalEntryId;
		if(tempString != null)
		sqlStatement.bindString(2, tempString);
		else
		sqlStatement.bindNull(2);

		sqlStatement.bindLong(3, dto.LabResultType);
		// Value is bound as a double and read back with getDouble.
		sqlStatement.bindDouble(4, dto.Value);

		// ObservationDateTime must be non-null; it fills the last three columns.
		tempString = dto.ObservationDateTime.OlsonId;
		if(tempString != null)
		sqlStatement.bindString(5, tempString);
		else
		sqlStatement.bindNull(5);	

		sqlStatement.bindLong(6, dto.ObservationDateTime.TimeZoneOffsetInMins);
		sqlStatement.bindLong(7, dto.ObservationDateTime.UnixTimeStampInMillis);


		int resultRowId = (int) sqlStatement.executeInsert();
		sqlStatement.clearBindings();
		sqlStatement.close();   

		return resultRowId;
	}


	/**
	 * Method to delete All LabResult records
	 * @return - <boolean>
	 */
	public boolean DeleteAll()
	{
		int search_num = 0;

		// A null where clause removes every row; the result is false also when the table was
		// already empty.
		search_num = mDatabase.delete("LabResult", null, null);


		return search_num > 0 ? true : false;
	}


	/**
	 * Method to delete a LabResult record
	 * @param - an EntryId
	 * @return - <boolean>
	 */
	public boolean DeleteLabResultById(String entryId)
	{
		// Always passes true; the flag is not used by the delete.
		return DeleteLabResultByIdAndPublish(entryId, true);
	}
	 

/**
	 * Deletes a LabResult record; the notification flag is not used
	 * @param entryId
	 * @param isToBeNotified
	 * @return
	 */
    public boolean DeleteLabResultByIdAndPublish(String entryId, boolean isToBeNotified) 
    {
        boolean bFlag = false;
        String strCondition = "EntryId =?";
        // A null id becomes the text "null" and never matches a SQL NULL row.
        String[] whereparams = { String.valueOf(entryId) };
        int search_num = 0;
        
        search_num = mDatabase.delete("LabResult", strCondition, whereparams);
        
        bFlag = search_num > 0 ? true : false;
        return bFlag;
   }
	
 
	/**
	 * GetClassName Method override
	 * @return - the simple class name
	 */
	@Override
	public String GetClassName() {
		return this.getClass().getSimpleName();
	}
	
	
	
	/**
	 * Method to get the latest record based on Lab Result Type and ORDER BY UnixTimeStampInMillis DESC LIMIT 1.
	 * @param LabResultType
	 * @return - <LabResultDTO>
	 */
	public LabResultDTO GetLatestLabResultBasedOnTypeQueryDTO(int labResultType) {
	    
	    
	    LabResultDTO labResultDTO = null; 
	    // Newest by UnixTimeStampInMillis; among rows with the same timestamp, this query does not
	    // define which one is returned.
	    Cursor cursor = mDatabase.rawQuery("SELECT * FROM LabResult WHERE LabResultType = ?  ORDER BY UnixTimeStampInMillis DESC LIMIT 1", 
	                                                                   new String[]{ String.valueOf(labResultType)});
	
	   
	   // Null when no row has this type.
	   if(cursor.getCount()>0 && cursor.moveToFirst()) 
	   {
	       labResultDTO =  GetRecord(cursor);
	   }
	   cursor.close();
	   return labResultDTO;
	}
	
	

	/*
	 * Method to compose the LabResultDTO object from the database record 
	 * @param - cursor positioned on the record
	 */
	private LabResultDTO GetRecord(Cursor cursor) 
	{
		LabResultDTO dto = new LabResultDTO();



		dto.EntryId = cursor.getString(cursor.getColumnIndex("EntryId"));
		dto.ExternalEntryId = cursor.getString(cursor.getColumnIndex("ExternalEntryId"));
		dto.LabResultType = cursor.getInt(cursor.getColumnIndex("LabResultType"));
		dto.Value = cursor.getDouble(cursor.getColumnIndex("Value"));

		/*--------------------
		DTO Member Type - DateTimeInfo
		--------------------- */
		DateTimeInfoDTO observationDateTimeObj =  new DateTimeInfoDTO();
		observationDateTimeObj.UnixTimeStampInMillis = cursor.getLong(cursor.getColumnIndex("UnixTimeStampInMillis"));
		observationDateTimeObj.TimeZoneOffsetInMins =  cursor.getInt(cursor.getColumnIndex("TimeZoneOffsetInMins"));
		observationDateTimeObj.OlsonId = cursor.getString(cursor.getColumnIndex("OlsonId"));
		dto.ObservationDateTime  =  observationDateTimeObj; 

		return dto;
	}


	/**
	 * Method to get a LabResult based on  primary key EntryId 
	 * @param entryId
	 * @return - <LabResultDTO> object
	 */
	public LabResultDTO GetRecord(String entryId) 
	{
		Cursor cursor = mDatabase.rawQuery("SELECT * FROM LabResult WHERE EntryId =?", new String[]{ String.valueOf(entryId) });
		LabResultDTO returnObject = null;


		// Only the first row is used if the EntryId appears more than once.
		if( cursor.moveToFirst() )
		{
		returnObject = GetRecord(cursor);
		}

		cursor.close();

		return returnObject;
	}



	/**
	 * Update the Lab result record
	 * @param - LabResult - dataTransferObject
	 * @return
	 */
	public int UpdateRecord(LabResultDTO dto)
	{
	    // Deletes every row with this EntryId before inserting; a dto marked "D" is only deleted
	    // and -1 is returned.
	    DeleteLabResultByIdAndPublish(dto.EntryId, false); // delete old ones first for the EntryId
        return CreateRecord(dto);
	}



	/**
	 * Method to an IWDObjectList collection of all LabResult records
	 * @param - none
	 * @return - <IWDObjectList> list
	 */
	public IWDObjectList GetAllRecords() 
	{
		IWDObjectList returnListObject = null;
		LabResultDTO dto = null;
		Cursor cursor = mDatabase.rawQuery("SELECT * FROM LabResult", null);

		// Null, not an empty list, when the table has no rows.
		if(cursor.getCount()>0)
		{
		    returnListObject = new WDObjectList();
			while(cursor.moveToNext()) 
			{
       
			   dto = GetRecord(cursor);		// compose the dto from the cursor position
			   returnListObject.AddItem(dto);   // add dto to list
			}
		}

		cursor.close();

		return returnListObject;
	} 


	


}
