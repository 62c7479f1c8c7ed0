/*
 * Persists question-answer user input rows in the QuestionAnswerUserInput table, each linked by
 * GoalGuid to answer rows managed by the answer DAO. Reads map each row and then fetch its answers
 * by the same GoalGuid. Creates insert the answers first, stamped with the parent's GoalGuid, then
 * the parent row. Deletes go child-first. This class publishes nothing on the event bus itself and
 * only forwards the publish flag to the child delete.
 */
package com.selritra.mobile.diabetes.sync.daos;

import android.database.Cursor;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.android.core.database.SQLDataAccessObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.diabetes.sync.dtos.AnswerUserInputDTO;
import com.selritra.mobile.diabetes.sync.dtos.QuestionAnswerUserInputDTO;

import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteStatement;

public class QuestionAnswerUserInputDAO extends SQLDataAccessObject  
{
	private static final long serialVersionUID = 1L;

	public QuestionAnswerUserInputDAO(SQLiteDatabase database) 
	{
		super(database);
	}

	/**
	 * The cursor must already point at a row. Each mapped row triggers an answer lookup by its
	 * GoalGuid.
	 */
	private QuestionAnswerUserInputDTO GetRecord ( Cursor cursor )
	{
		QuestionAnswerUserInputDTO obj = new QuestionAnswerUserInputDTO();	

		String goalGuidValue = cursor.getString(cursor.getColumnIndex("GoalGuid"));		
		obj.GoalType = cursor.getInt(cursor.getColumnIndex("GoalType"));
		obj.QuestionID = cursor.getInt(cursor.getColumnIndex("QuestionID"));
		obj.CreateElogEntry = cursor.getInt(cursor.getColumnIndex("CreateElogEntry"));
		obj.GoalGuid = cursor.getString(cursor.getColumnIndex("GoalGuid"));

		obj.AnswerUserInputList  = mDaoFactory.getAnswerUserInputDAO().GetRecordList(goalGuidValue);		

		return obj;				
	}
	
	/**
	 * Returns -1 for a "D" DTO without inserting anything, otherwise the insert's row id.
	 */
	public int CreateRecord ( QuestionAnswerUserInputDTO obj)
	{
		if(obj.CRUDOperation.equals("D"))
			return -1;
		
		AnswerUserInputDTO answerUserInputRecord;	
		AnswerUserInputDAO answerUserInputTable;
		
		if(obj.AnswerUserInputList!= null )
		{
			answerUserInputTable = mDaoFactory.getAnswerUserInputDAO();
			
			// Every answer is given the parent's GoalGuid before insert, replacing any value it
			// carried.
			for(int i=0; i<obj.AnswerUserInputList.Count(); i++)
			{
				answerUserInputRecord = (AnswerUserInputDTO) obj.AnswerUserInputList.GetItem(i);				
				// Assign primary key(in QuestionAnswerUserInput) to foreign key (in AnswerUserInput)
				answerUserInputRecord.GoalGuid = obj.GoalGuid;
				answerUserInputTable.CreateRecord(answerUserInputRecord);
			}
		}

		// The bind order below must follow this column list, indexes 1 to 4.
		String sql = "INSERT INTO " +
				"QuestionAnswerUserInput (GoalType, QuestionID, CreateElogEntry, GoalGuid) " +
				"VALUES (?, ?, ?, ?);";

		SQLiteStatement statement = mDatabase.compileStatement(sql);
		int i = 1;
		statement.bindLong(i++, obj.GoalType);
		statement.bindLong(i++, obj.QuestionID);
		statement.bindLong(i++, obj.CreateElogEntry);

		if(obj.GoalGuid != null)
			statement.bindString(i++, obj.GoalGuid);		
		else
			statement.bindNull(i++);		

		int rowNo = (int) statement.executeInsert();
		statement.clearBindings();		
		statement.close();

		return rowNo;
	}	
	
	/**
	 * The result reflects only the parent table, so it is false when that table was already empty,
	 * even if answer rows were removed.
	 */
	public boolean DeleteAll() 
	{		
		int result = mDatabase.delete("QuestionAnswerUserInput", null, null);
		
		//Cascading Delete
		mDaoFactory.getAnswerUserInputDAO().DeleteAll();
		
		return (result>0);		
	}	
	
	public boolean DeleteQuestionAnswerUserInputById( String goalGuidValue ) 
	{		
		return DeleteQuestionAnswerUserInputByIdAndPublish(goalGuidValue ,true);
	}	
	
	/**
	 * GoalGuid is not unique here, so all matching rows are loaded and the child delete runs once
	 * per row with the same key; for example, two rows for a goal means two answer deletes for
	 * that GUID.
	 */
	public boolean DeleteQuestionAnswerUserInputByIdAndPublish( String goalGuidValue , boolean publish ) 
	{		
		IWDObjectList questionAnswerUserInputDTOList = GetRecordList(goalGuidValue);
		
		if(questionAnswerUserInputDTOList != null && questionAnswerUserInputDTOList.Count()>0)
		{
			for(int i=0;i<questionAnswerUserInputDTOList.Count(); i++)
			{
				QuestionAnswerUserInputDTO questionAnswerUserInputDTO = (QuestionAnswerUserInputDTO)questionAnswerUserInputDTOList.GetItem(i);				
				
				//Cascade delete to its child table
				String primaryKey = questionAnswerUserInputDTO.GoalGuid;

				mDaoFactory.getAnswerUserInputDAO().DeleteAnswerUserInputByIdAndPublish(primaryKey,publish);	
			}
		}
	
		// "GoalGuid = ?" never matches a NULL column, so a null key switches to IS NULL and passes
		// no arguments.
		String sql = goalGuidValue != null ? "GoalGuid =?" : "GoalGuid IS NULL";		
		String []args = goalGuidValue != null ? new String[]{goalGuidValue} : null;		
		int result = mDatabase.delete("QuestionAnswerUserInput", sql, args);
		
		return (result>0);		
	}
	
	//Retrieves all records for the given goal
	public IWDObjectList GetRecordList( String goalGuidValue )
	{

		// Returns null rather than an empty list when the goal has no rows.
		IWDObjectList obj = null;		
		String sql = "SELECT * FROM QuestionAnswerUserInput WHERE GoalGuid =?"; 		
		String [] args = new String[]{String.valueOf(goalGuidValue)};		
		Cursor cursor = mDatabase.rawQuery(sql, args);

		if (cursor.getCount() > 0)
		{				
			obj = new WDObjectList();	
			while (cursor.moveToNext())
			{
				obj.AddItem(GetRecord(cursor));
			}
		}

		cursor.close();
		return obj;
	}
	/**
	 * Every row with its answers, or null when the table is empty.
	 */
	public IWDObjectList GetAllRecords()
	{		
		IWDObjectList obj = null;		
		String sql="SELECT * FROM QuestionAnswerUserInput";
		Cursor cursor = mDatabase.rawQuery(sql, null);

		if (cursor.getCount() > 0)
		{	
			obj = new WDObjectList();	
			while (cursor.moveToNext())
			{		
				obj.AddItem(GetRecord(cursor));
			}
		}

		cursor.close();		
		return obj;
	}	

	@Override
	public String GetClassName() 
	{
		return getClass().getSimpleName();
	}
	
	/**
	 * Every row sharing the GoalGuid is removed, so an update replaces the goal's whole set with
	 * this one DTO. A "D" DTO deletes the rows and inserts nothing.
	 */
	public int UpdateRecord ( QuestionAnswerUserInputDTO obj )
	{		
		DeleteQuestionAnswerUserInputByIdAndPublish(obj.GoalGuid ,false);

		return CreateRecord(obj);
	}	
}
