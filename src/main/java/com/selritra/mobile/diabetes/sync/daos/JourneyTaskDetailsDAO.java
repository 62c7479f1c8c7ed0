package com.selritra.mobile.diabetes.sync.daos;

import android.database.Cursor;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.android.core.database.SQLDataAccessObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.diabetes.sync.dtos.JourneyTaskDetailsDTO;

import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteStatement;

/**
 * DAO class to hold Data Access code for JourneyTaskDetails 
 */
public class JourneyTaskDetailsDAO extends SQLDataAccessObject
{
	/*
	*
	* Serial version id
	*
	*/
	private static final long serialVersionUID = 1L;

	
	
	
	/**
	 * Parameterized constructor to hold the Database object reference
	 * @param sqlLiteDb - <SQLiteDatabase>
	 */
	public  JourneyTaskDetailsDAO(SQLiteDatabase sqlLiteDb)
	{
		super(sqlLiteDb);
	}
	
	
	
	
	/**
	 * Create the JourneyTaskDetails record
	 * @param - JourneyTaskDetailsDTO - dataTransferObject
	 * @return the inserted row id, or -1 for a delete operation
	 */
	public int CreateRecord(JourneyTaskDetailsDTO dto)
	{
		/*
        * DO NOT CREATE THIS RECORD IF IT's A DELETE AND NOT CREATE OPERATION
        */
        if(dto.CRUDOperation.equals("D"))
            return -1;
		
        /*
        * CREATE THE INSERT statement for JourneyTaskDetailsDTO
        */
		String statementJourneyTaskDetails = "INSERT INTO JourneyTaskDetails (JourneyTaskID, TaskCategoryTitle, TaskCategoryType, TaskCardColorCode, TaskTextColorCode, TaskPath, TaskImage, TaskImageThumbnail, TaskStatus, LibraryItemId, EntryID, PodcastId, GameID, ExternalSiteLink, JourneyWeekID) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?);";
		 
	    // A new statement is compiled on every call and closed before returning, so nothing is
	    // kept between inserts.
	    SQLiteStatement sqlStatement =  mDatabase.compileStatement(statementJourneyTaskDetails);
	    // Bind indexes 1 to 15 follow the column order of the INSERT text; adding or moving a
	    // column means renumbering every bind below.
	    sqlStatement.bindLong(1, dto.JourneyTaskID);
	    
	    // Null strings are bound with bindNull so the column stores SQL NULL; GetRecord reads
	    // these back as null.
	    String tempString = dto.TaskCategoryTitle;
	    if(tempString != null)
	    	sqlStatement.bindString(2, tempString);
	    else
	    	sqlStatement.bindNull(2);
        
        // Primitive fields have no null case and are always bound as integers.
        sqlStatement.bindLong(3, dto.TaskCategoryType);
	    
	    tempString = dto.TaskCardColorCode;
	    if(tempString != null)
	    	sqlStatement.bindString(4, tempString);
	    else
	    	sqlStatement.bindNull(4);
	    
	    tempString = dto.TaskTextColorCode;
	    if(tempString != null)
	    	sqlStatement.bindString(5, tempString);
	    else
	    	sqlStatement.bindNull(5);
	    
	    tempString = dto.TaskPath;
	    if(tempString != null)
	    	sqlStatement.bindString(6, tempString);
	    else
	    	sqlStatement.bindNull(6);
	    
	    tempString = dto.TaskImage;
	    if(tempString != null)
	    	sqlStatement.bindString(7, tempString);
	    else
	    	sqlStatement.bindNull(7);
	    
	    tempString = dto.TaskImageThumbnail;
	    if(tempString != null)
	    	sqlStatement.bindString(8, tempString);
	    else
	    	sqlStatement.bindNull(8);
	    
        sqlStatement.bindLong(9, dto.TaskStatus);
	    
	    tempString = dto.LibraryItemId;
	    if(tempString != null)
	    	sqlStatement.bindString(10, tempString);
	    else
	    	sqlStatement.bindNull(10);
	    
	    tempString = dto.EntryID;
	    if(tempString != null)
	    	sqlStatement.bindString(11, tempString);
	    else
	    	sqlStatement.bindNull(11);
	    
	    tempString = dto.PodcastId;
	    if(tempString != null)
	    	sqlStatement.bindString(12, tempString);
	    else
	    	sqlStatement.bindNull(12);
	    
	    tempString = dto.GameID;
	    if(tempString != null)
	    	sqlStatement.bindString(13, tempString);
	    else
	    	sqlStatement.bindNull(13);
	    
	    tempString = dto.ExternalSiteLink;
	    if(tempString != null)
	    	sqlStatement.bindString(14, tempString);
	    else
	    	sqlStatement.bindNull(14);
	    
	    tempString = dto.JourneyWeekID;
	    if(tempString != null)
	    	sqlStatement.bindString(15, tempString);
	    else
	    	sqlStatement.bindNull(15);
	    
        int resultRowId = (int) sqlStatement.executeInsert();
        // The statement belongs to this call only, so clearing and closing it here leaves nothing
        // behind for the next insert.
        sqlStatement.clearBindings();
        sqlStatement.close();
        
        return resultRowId;
		
	}
	
	
	/**
	 * Method to delete All JourneyTaskDetails records
	 * 
	 * @return - <boolean>
	 */
	public boolean DeleteAll()
	{
		int search_num = 0;
		
		// A null where clause removes every row; the result is false also when the table was
		// already empty.
		search_num = mDatabase.delete("JourneyTaskDetails", null, null);
		
		return search_num > 0 ? true : false;
	}
	
	
	
/**
 * Method to delete the journey task details records of a journey week
 * @param - a JourneyWeekID
 * @return - <boolean>
 */
	public boolean DeleteJourneyTaskDetailsById(String journeyWeekId)
	{
	    // Always passes true, though the flag has no effect on the delete.
	    return DeleteJourneyTaskDetailsByIdAndPublish(journeyWeekId, true);
	}
	 
	
/**
 * Deletes the journey task details records of a journey week; the notification flag is not used
 * @param journeyWeekId
 * @param isToBeNotified
 * @return
 */
    public boolean DeleteJourneyTaskDetailsByIdAndPublish(String journeyWeekId, boolean isToBeNotified) 
    {
        boolean bFlag = false;
        String strCondition = "JourneyWeekID =?";
        // String.valueOf on a null id yields the text "null", so a null id matches only rows
        // holding that text, never SQL NULL rows.
        String[] whereparams = { String.valueOf(journeyWeekId) };
        int search_num = 0;
        
        // True only when at least one task row of the week was removed.
        search_num = mDatabase.delete("JourneyTaskDetails", strCondition, whereparams);
        
        bFlag = search_num > 0 ? true : false;
        return bFlag;
    }
    
    /**
     * Method to delete  journey taskdetails by journeyweekdId and JourneyTaskId
     * @param journey Task Id and JourneyWeekId
     * @return - <boolean>
     */
    public boolean DeleteJourneyTaskDetailsByTaskIdQueryDTO(String journeyWeekId, long taskId) {
        
        boolean bFlag = false;
        String strCondition = "JourneyWeekID = ? AND JourneyTaskID = ?";
        // The long task id is passed as text, like every selection argument in this class.
        String[] whereparams = { String.valueOf(journeyWeekId), String.valueOf(taskId) };
        int search_num = 0;
        
        search_num = mDatabase.delete("JourneyTaskDetails", strCondition, whereparams);
        
        bFlag = search_num > 0 ? true : false;
        return bFlag;
    
   }
    
   /**
     * Method to get list of journey Task details records based on journey week Id AND task type
     * @param journey week , task type 
     * @return - <IWDObjectList> collection
     */
    public IWDObjectList GetRecordListBasedOnJourneyWeekIDQueryDTO(String journeyWeekId,
            int taskCategoryType) {
        
        IWDObjectList returnListObject = null;
        JourneyTaskDetailsDTO dto = null;
        Cursor cursor = null;
        
        // Both the week id and the category type are bound as text.
        cursor = mDatabase.rawQuery("SELECT * FROM JourneyTaskDetails WHERE JourneyWeekID = ?  AND TaskCategoryType = ?", 
                                        new String[]{ String.valueOf(journeyWeekId), String.valueOf(taskCategoryType)});
        // With no matching rows the method returns null rather than an empty list, so callers must
        // check for null.
        if(cursor.getCount()>0)
        {
            returnListObject = new WDObjectList();
            
            // The cursor starts before the first row, so moveToNext visits every row once.
            while(cursor.moveToNext()) 
            {
               dto = GetRecord(cursor);		// compose the dto from the cursor position
               returnListObject.AddItem(dto);   // add dto to list
            }
        }
       
        cursor.close();
   
        return returnListObject;
    }
	
	
	
	/**
	 * Method to an IWDObjectList collection of all journey task details records
	 * @param - none
	 * @return - <IWDObjectList> list
	 */
	public IWDObjectList GetAllRecords() 
	{
		IWDObjectList returnListObject = null;
		JourneyTaskDetailsDTO dto = null;
		Cursor cursor = mDatabase.rawQuery("SELECT * FROM JourneyTaskDetails", null);
        
		if(cursor.getCount()>0)
		{
			returnListObject = new WDObjectList();
			
			while(cursor.moveToNext()) 
			{
			   dto = GetRecord(cursor);			// compose the dto from the cursor position
			   returnListObject.AddItem(dto);   // add dto to list
			}
		}
	   
		cursor.close();
   
		return returnListObject;
	} 
	
	  
	/**
	 * GetClassName Method override
	 * @return - the simple class name
	 */
	@Override
	public String GetClassName() {
		
		// getClass reports the runtime class, so a subclass returns its own name.
		return this.getClass().getSimpleName();
	}
	
	
	
	/**
	 * Method to get the collection of journey task details records by foreign key JourneyWeekID 
	 * @param journeyWeekId
	 * @return - <IWDObjectList> collection
	 */
    public IWDObjectList GetRecordList(String journeyWeekId) 
    {
        IWDObjectList returnListObject = null;
        JourneyTaskDetailsDTO dto = null;
        Cursor cursor = mDatabase.rawQuery("SELECT * FROM JourneyTaskDetails WHERE JourneyWeekID =?", 
                                            new String[]{ String.valueOf(journeyWeekId) });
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
	
    
    
	
	/*
	 * Method to compose the JourneyTaskDetailsDTO object from the database record 
	 * @param - cursor positioned on the record
	 */
	private JourneyTaskDetailsDTO GetRecord(Cursor cursor) 
	{
		JourneyTaskDetailsDTO dto=new JourneyTaskDetailsDTO();
		
		// Columns are looked up by name, so the column order of SELECT * does not matter.
		dto.JourneyTaskID = cursor.getLong(cursor.getColumnIndex("JourneyTaskID"));
		// A NULL column comes back as null here, mirroring the bindNull calls in CreateRecord.
		dto.TaskCategoryTitle = cursor.getString(cursor.getColumnIndex("TaskCategoryTitle"));
		dto.TaskCategoryType = cursor.getInt(cursor.getColumnIndex("TaskCategoryType"));
		dto.TaskCardColorCode = cursor.getString(cursor.getColumnIndex("TaskCardColorCode"));
		dto.TaskTextColorCode = cursor.getString(cursor.getColumnIndex("TaskTextColorCode"));
		dto.TaskPath = cursor.getString(cursor.getColumnIndex("TaskPath"));
		dto.TaskImage = cursor.getString(cursor.getColumnIndex("TaskImage"));
		dto.TaskImageThumbnail = cursor.getString(cursor.getColumnIndex("TaskImageThumbnail"));
		dto.TaskStatus = cursor.getInt(cursor.getColumnIndex("TaskStatus"));
		dto.LibraryItemId = cursor.getString(cursor.getColumnIndex("LibraryItemId"));
		dto.EntryID = cursor.getString(cursor.getColumnIndex("EntryID"));
		dto.PodcastId = cursor.getString(cursor.getColumnIndex("PodcastId"));
		dto.GameID = cursor.getString(cursor.getColumnIndex("GameID"));
		dto.ExternalSiteLink = cursor.getString(cursor.getColumnIndex("ExternalSiteLink"));
		dto.JourneyWeekID = cursor.getString(cursor.getColumnIndex("JourneyWeekID"));
		
		
		return dto;
	}
	
	
	/**
	 * Update the journey task details records
	 * @param - JourneyTaskDetailsDTO - dataTransferObject
	 * @return
	 */
	public int UpdateRecord(JourneyTaskDetailsDTO dto)
	{
	    // This removes only the row of this task in the week, so the other tasks of the week
	    // stay. A dto marked "D" leaves this task deleted and returns -1.
	    DeleteJourneyTaskDetailsByTaskIdQueryDTO(dto.JourneyWeekID, dto.JourneyTaskID); // delete the old row of this task first
        return CreateRecord(dto);
	}
	
	
	
   
}
