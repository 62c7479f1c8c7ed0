package com.selritra.mobile.diabetes.sync.daos;

import android.database.Cursor;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.android.core.database.SQLDataAccessObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.sync.dtos.DateTimeInfoDTO;
import com.selritra.mobile.diabetes.sync.dtos.JourneyTaskDetailsDTO;
import com.selritra.mobile.diabetes.sync.dtos.JourneyWeekDetailsResponseDTO;

import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteStatement;

/**
 * DAO class to hold Data Access code for JourneyWeekDetailsResponse and sub collections   
 */
public class JourneyWeekDetailsResponseDAO extends SQLDataAccessObject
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
	public  JourneyWeekDetailsResponseDAO(SQLiteDatabase sqlLiteDb)
	{
		super(sqlLiteDb);
	}
		
	

	/**
	 * Create a JourneyWeekDetailsResponseDTO record
	 * @param - JourneyWeekDetailsResponseDTO - dataTransferObject
	 * @return int resultRowId
	 */
	public int CreateRecord(JourneyWeekDetailsResponseDTO dto)
	{
		/*
        * DO NOT CREATE THIS RECORD IF IT's A DELETE AND NOT CREATE OPERATION
        */
        if(dto.CRUDOperation.equals("D"))
            return -1;
        

		/* 
		* process the collection member Type JourneyTaskDetailsDTO
		*/
		if(dto.JourneyTaskDetailsDTOList != null)
		{
			JourneyTaskDetailsDAO dao_JourneyTaskDetails = mDaoFactory.getJourneyTaskDetailsDAO();
			
			JourneyTaskDetailsDTO JourneyTaskDetailsDto = null;
			
			for(int index= 0; index < dto.JourneyTaskDetailsDTOList.Count(); index++)
			{
				// Every list item must be a JourneyTaskDetailsDTO or the cast throws; its
				// JourneyWeekID is overwritten in the caller's object just below.
				JourneyTaskDetailsDto = (JourneyTaskDetailsDTO) dto.JourneyTaskDetailsDTOList.GetItem(index);
				/*
				 * Link the child DTO with the parent key so that we can delete it later for the same parent dto id
				 */
				JourneyTaskDetailsDto.JourneyWeekID = dto.JourneyWeekID;
				
				// Tasks marked "D" are skipped inside this call, and the returned row ids are not
				// checked.
				dao_JourneyTaskDetails.CreateRecord(JourneyTaskDetailsDto);
			}		
		}
		
		/*
		* Now add the record to the database (insert)
		*/
		String statementJourneyWeekDetailsResponse = "INSERT INTO JourneyWeekDetailsResponse (JourneyWeekID, JourneyType, JourneyTitle, JourneyDescription, JourneyWeekEndDate, JourneyWeekNumber, JourneyThumbnail, JourneyWeeklyWorkouts, OlsonId, TimeZoneOffsetInMins, UnixTimeStampInMillis) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?);"; 
		 
	    SQLiteStatement sqlStatement =  mDatabase.compileStatement(statementJourneyWeekDetailsResponse);
	    
	    String tempString = dto.JourneyWeekID;
	    // currentIndex is pre-incremented, so the first bind uses index 1 and the last uses 11;
	    // binds must stay in the column order of the INSERT text.
	    int currentIndex = 0;
	    if(tempString != null)
	    	sqlStatement.bindString(++currentIndex , tempString);
	    else
	    	sqlStatement.bindNull(++currentIndex);
	    
	    sqlStatement.bindLong(++currentIndex, dto.JourneyType);
	    
	    tempString = dto.JourneyTitle;
	    if(tempString != null)
	    	sqlStatement.bindString(++currentIndex, tempString);
	    else
	    	sqlStatement.bindNull(++currentIndex);
	    
	    tempString = dto.JourneyDescription;
	    if(tempString != null)
	    	sqlStatement.bindString(++currentIndex, tempString);
	    else
	    	sqlStatement.bindNull(++currentIndex);
	    
	    sqlStatement.bindLong(++currentIndex, dto.JourneyWeekEndDate);
	    sqlStatement.bindLong(++currentIndex, dto.JourneyWeekNumber);
	        
	    tempString = dto.JourneyThumbnail;
	    if(tempString != null)
	    	sqlStatement.bindString(++currentIndex, tempString);
	    else
	    	sqlStatement.bindNull(++currentIndex);
	    
	    tempString = dto.JourneyWeeklyWorkouts;
	    if(tempString != null)
	    	sqlStatement.bindString(++currentIndex, tempString);
	    else
	    	sqlStatement.bindNull(++currentIndex);
	    
		// JourneyWeekStartDateTimeInfo must be non-null; its three fields fill the last three
		// columns.
		tempString = dto.JourneyWeekStartDateTimeInfo.OlsonId;
	    if(tempString != null)
            sqlStatement.bindString(++currentIndex, tempString);
        else
            sqlStatement.bindNull(++currentIndex);	
	    
	    sqlStatement.bindLong(++currentIndex, dto.JourneyWeekStartDateTimeInfo.TimeZoneOffsetInMins);
	    sqlStatement.bindLong(++currentIndex, dto.JourneyWeekStartDateTimeInfo.UnixTimeStampInMillis);
	  	
        // Only the week row's id is returned; the task inserts above do not affect it.
        int resultRowId = (int) sqlStatement.executeInsert();
        sqlStatement.clearBindings();
        sqlStatement.close();
        
        return resultRowId;
		
	}
	

	/**
	 * Method to delete All JourneyWeekDetailsResponse records and all JourneyTaskDetails records
	 * @return - <boolean>
	 */
	public boolean DeleteAll()
	{
		int search_num = 0;
		
		// Week rows are removed, then every task row in the table; the result reflects only the
		// week table.
		search_num = mDatabase.delete("JourneyWeekDetailsResponse", null, null);
        mDaoFactory.getJourneyTaskDetailsDAO().DeleteAll();	
		
		return search_num > 0 ? true : false;
	}
	
	
	/**
	 * Method to delete a JourneyWeekDetailsResponse and all dependent child records
	 * @param - a JourneyWeekID
	 * @return - <boolean>
	 */
    public boolean DeleteJourneyWeekDetailsResponseById(String journeyWeekId)
    {
        // Always passes true; the flag only reaches the task delete, which does not use it.
        return DeleteJourneyWeekDetailsResponseByIdAndPublish(journeyWeekId, true);
    }
    
    
	
/**
 * Deletes a JourneyWeekDetailsResponse and its task details; the notification flag is only passed on
 * @param journeyWeekId
 * @param isToBeNotified
 * @return
 */
    public boolean DeleteJourneyWeekDetailsResponseByIdAndPublish(String journeyWeekId, boolean isToBeNotified) 
    {
        boolean bFlag = false;
        String strCondition = "JourneyWeekID =?";
        String[] whereparams = { String.valueOf(journeyWeekId) };
        int search_num = 0;
        
        // when deleting a journey information delete all the tasks for it
        JourneyWeekDetailsResponseDTO journeyDTO  = GetRecord(journeyWeekId);
        // The week is loaded, with its task list, only to confirm it exists; tasks are deleted
        // only when a week row with this id is found.
        if(journeyDTO != null)
        {
            String journeyWeekIdTemp  = journeyDTO.JourneyWeekID;
            JourneyTaskDetailsDAO dao_JourneyTaskDetails = mDaoFactory.getJourneyTaskDetailsDAO();
            dao_JourneyTaskDetails.DeleteJourneyTaskDetailsByIdAndPublish(journeyWeekIdTemp, isToBeNotified);
        }
        
        // The week row goes after its tasks; the result is true only if a week row was removed.
        search_num = mDatabase.delete("JourneyWeekDetailsResponse", strCondition, whereparams);
        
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
	

	/*
	 * Method to compose the JourneyWeekDetailsResponseDTO object from the database record 
	 * @param - cursor positioned on the record
	 */
	private JourneyWeekDetailsResponseDTO GetRecord(Cursor cursor) 
	{
		JourneyWeekDetailsResponseDTO dto = new JourneyWeekDetailsResponseDTO();
		
		// Kept apart from dto.JourneyWeekID to query the child tasks below.
		String journeyWeekid = cursor.getString(cursor.getColumnIndex("JourneyWeekID"));
		dto.JourneyWeekID = cursor.getString(cursor.getColumnIndex("JourneyWeekID"));
		dto.JourneyType = cursor.getInt(cursor.getColumnIndex("JourneyType"));
		dto.JourneyTitle = cursor.getString(cursor.getColumnIndex("JourneyTitle"));
		dto.JourneyDescription = cursor.getString(cursor.getColumnIndex("JourneyDescription"));
		dto.JourneyWeekEndDate = cursor.getLong(cursor.getColumnIndex("JourneyWeekEndDate"));
		dto.JourneyWeekNumber = cursor.getInt(cursor.getColumnIndex("JourneyWeekNumber"));
		dto.JourneyThumbnail = cursor.getString(cursor.getColumnIndex("JourneyThumbnail"));
		dto.JourneyWeeklyWorkouts = cursor.getString(cursor.getColumnIndex("JourneyWeeklyWorkouts"));

	    /*--------------------
			DTO Member Type - DateTimeInfo
		--------------------- */
		DateTimeInfoDTO dateTimeObj =  new DateTimeInfoDTO();
		dateTimeObj.UnixTimeStampInMillis = cursor.getLong(cursor.getColumnIndex("UnixTimeStampInMillis"));
		dateTimeObj.TimeZoneOffsetInMins =  cursor.getInt(cursor.getColumnIndex("TimeZoneOffsetInMins"));
		dateTimeObj.OlsonId = cursor.getString(cursor.getColumnIndex("OlsonId"));
	    dto.JourneyWeekStartDateTimeInfo  =  dateTimeObj; 

/*-------------------
	Child collection owned by this DTO: the journey task details of the week
-------------------*/
		{
			JourneyTaskDetailsDAO dao_JourneyTaskDetails = mDaoFactory.getJourneyTaskDetailsDAO();
			
			// Tasks are loaded eagerly with one query per week; the list is null when the week has
			// no tasks.
			IWDObjectList child = dao_JourneyTaskDetails.GetRecordList(journeyWeekid);
			
			dto.JourneyTaskDetailsDTOList =	 child;
		}
		
		return dto;
	}
	
	
	/**
	 * Method to get a journeyDetailsWeekResponse based on  primary key JourneyWeekID 
	 * @param journeyWeekId
	 * @return - <IWDObject> object and associated child records
	 */
	public JourneyWeekDetailsResponseDTO GetRecord(String journeyWeekId) 
    {
		// A null id is bound as the text "null".
		Cursor cursor = mDatabase.rawQuery("SELECT * FROM JourneyWeekDetailsResponse WHERE JourneyWeekID =?", new String[]{ String.valueOf(journeyWeekId) });
        JourneyWeekDetailsResponseDTO returnObject = null;


	   // Only the first matching row is used if the id appears more than once.
	   if( cursor.moveToFirst() )
	   {
		   returnObject = GetRecord(cursor);
	   }
	  
	   cursor.close();

	   return returnObject;
	}
	
	
	
	/**
	 * Update the journey details record
	 * @param - JourneyWeekDetailsResponseDTO - dataTransferObject
	 * @return
	 */
	public int UpdateRecord(JourneyWeekDetailsResponseDTO dto)
	{
        // Replaces the week and all its tasks with the dto's contents; a dto marked "D" is only
        // deleted and -1 is returned.
        DeleteJourneyWeekDetailsResponseByIdAndPublish(dto.JourneyWeekID, false); // delete old ones first for the JourneyWeekID
        return CreateRecord(dto);
	}



	/**
	 * Method to an IWDObjectList collection of all JourneyWeekDetailsResponse records
	 * @param - none
	 * @return - <IWDObjectList> list
	 */
	public IWDObjectList GetAllRecords() 
	{
		IWDObjectList returnListObject = null;
		JourneyWeekDetailsResponseDTO dto = null;
		Cursor cursor = mDatabase.rawQuery("SELECT * FROM JourneyWeekDetailsResponse", null);
        
		// Null, not an empty list, when the table has no rows.
		if(cursor.getCount()>0)
		{
			returnListObject = new WDObjectList();
			
			while(cursor.moveToNext()) 
			{
			   // Each row also runs a task query through GetRecord.
			   dto = GetRecord(cursor);		// compose the dto from the cursor position
			   returnListObject.AddItem(dto);   // add dto to list
			}
		}
	   
		cursor.close();
   
		return returnListObject;
	} 
}
