/*
 * Maps rows of the Reminder table in the SQLCipher database to ReminderDTO and back. Each
 * reminder's frequency lives in ReminderFrequency and its events in ReminderEvent, linked by
 * ReminderId and reached through sibling DAOs from mDaoFactory. Reading a row also loads both
 * children. Creating inserts the children before the parent, deleting by id removes the children
 * and then the parent, and updating is a delete followed by a create. The last sync time is kept
 * as a long in the flag manager lookup, not in the database.
 */
package com.selritra.mobile.diabetes.sync.daos;

import android.database.Cursor;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.android.core.database.SQLDataAccessObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.sync.daos.FlagManagerLookUpDAO;
import com.selritra.mobile.diabetes.sync.dtos.ReminderDTO;
import com.selritra.mobile.diabetes.sync.dtos.ReminderEventDTO;
import com.selritra.mobile.diabetes.sync.dtos.ReminderFrequencyDTO;

import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteStatement;

public class ReminderDAO extends SQLDataAccessObject 
{
	private static final long serialVersionUID = 1L;

	/**
	 * Maps the cursor's current row and never moves the cursor, so callers must position it first.
	 * Columns are looked up by name, so column order in the table does not matter.
	 */
	private ReminderDTO GetRecord( Cursor resultRow )
	{
		ReminderDTO record = new ReminderDTO();

		// The id is held in a local because it keys the two child lookups below.
		String ReminderId = resultRow.getString(resultRow.getColumnIndex("ReminderId"));
		
		record.ReminderId = resultRow.getString(resultRow.getColumnIndex("ReminderId"));
		record.ClientReminderId = resultRow.getInt(resultRow.getColumnIndex("ClientReminderId"));
		record.Type = resultRow.getInt(resultRow.getColumnIndex("Type"));
		record.Title = resultRow.getString(resultRow.getColumnIndex("Title"));
		record.Description = resultRow.getString(resultRow.getColumnIndex("Description"));
		record.InsideAppTitle = resultRow.getString(resultRow.getColumnIndex("InsideAppTitle"));
		record.InsideAppDescription = resultRow.getString(resultRow.getColumnIndex("InsideAppDescription"));
		// The event times are stored as one string joined with "!~*~!". CreateRecord writes with
		// the same separator, and both sides must match.
		record.setCSVRepresentationOfEventTimeInMinutesList(resultRow.getString(resultRow.getColumnIndex("EventTimeInMinutesList")), "!~*~!");
		record.TimeDifferenceInMinutesToShowReminder = resultRow.getInt(resultRow.getColumnIndex("TimeDifferenceInMinutesToShowReminder"));
		record.StartDate = resultRow.getLong(resultRow.getColumnIndex("StartDate"));
		record.EndDate = resultRow.getLong(resultRow.getColumnIndex("EndDate"));
		record.RRule = resultRow.getString(resultRow.getColumnIndex("RRule"));
		record.ReminderFireTimeInMillis = resultRow.getLong(resultRow.getColumnIndex("ReminderFireTimeInMillis"));
		record.ReminderStatus = resultRow.getInt(resultRow.getColumnIndex("ReminderStatus"));
		record.Status = resultRow.getInt(resultRow.getColumnIndex("Status"));
		record.ReminderMappingId = resultRow.getString(resultRow.getColumnIndex("ReminderMappingId"));
		record.DayOfTheWeek = resultRow.getInt(resultRow.getColumnIndex("DayOfTheWeek"));
	
		// Each mapped row runs two more queries, so reading n reminders costs 1 + 2n queries.
		// Frequency is null when the reminder has no frequency row, and ReminderEventList is null
		// when it has no events.
		record.Frequency		= this.mDaoFactory.getReminderFrequencyDAO().GetRecord(ReminderId);
		record.ReminderEventList		= this.mDaoFactory.getReminderEventDAO().GetRecordList(ReminderId);

		return record;
	}
	

	/**
	 * Returns the first matching row, or null when there is none.
	 */
	public ReminderDTO GetRecord( String ReminderId )
	{
		final String query = "SELECT * FROM Reminder WHERE ReminderId =?";

		// String.valueOf on a null id gives the text "null", so a null argument searches for that
		// literal value.
		final String[] selectionArgs = {String.valueOf(ReminderId)};

		Cursor cursor = this.mDatabase.rawQuery(query, selectionArgs);

		ReminderDTO record = null;

		// moveToFirst is false on an empty result, so the record stays null.
		if(cursor.moveToFirst())
			record = GetRecord(cursor);

		cursor.close();

		return record;
	}

	public ReminderDAO(SQLiteDatabase database)
	{
		super(database);
	}

	/**
	 * Returns -1 and writes nothing when CRUDOperation is "D", which must therefore be non-null.
	 * Otherwise it returns the new Reminder row id.
	 */
	public int CreateRecord( ReminderDTO Input )
	{
		if( Input.CRUDOperation.equals("D") ) return -1;
		
		// Each child is stamped with the parent's ReminderId before insert. This changes the
		// objects held by Input and overrides any id they carried.
		if ( Input.Frequency != null )
		{
			ReminderFrequencyDAO reminderFrequencyDAO = this.mDaoFactory.getReminderFrequencyDAO();
			ReminderFrequencyDTO reminderFrequencyDTO = Input.Frequency;
			reminderFrequencyDTO.ReminderId  = Input.ReminderId;
			reminderFrequencyDAO.CreateRecord(reminderFrequencyDTO);			
		}
		
		if ( Input.ReminderEventList != null )
		{
			ReminderEventDAO reminderEventDAO = this.mDaoFactory.getReminderEventDAO();
			for (int i = 0; i < Input.ReminderEventList.Count(); i++)
			{
				// Every list item must be a ReminderEventDTO, or the cast throws.
				ReminderEventDTO reminderEventDTO = (ReminderEventDTO)Input.ReminderEventList.GetItem(i);
				reminderEventDTO.ReminderId = Input.ReminderId;
				reminderEventDAO.CreateRecord(reminderEventDTO);				
			}
		}
		
		// There are 17 placeholders, one per column in this order. The 1-based bind indices below
		// must follow the same order.
		final String statementText = "INSERT INTO Reminder " +
				"(ReminderId, ClientReminderId, Type, Title, Description, InsideAppTitle, InsideAppDescription, EventTimeInMinutesList, TimeDifferenceInMinutesToShowReminder, StartDate, EndDate, RRule, ReminderFireTimeInMillis, ReminderStatus, Status, ReminderMappingId, DayOfTheWeek) VALUES " +
				"(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?);";

		final SQLiteStatement statemnet = this.mDatabase.compileStatement(statementText);

		// Nullable text fields are bound as NULL explicitly, while numeric fields are always
		// bound.
		if ( Input.ReminderId != null)
			statemnet.bindString( 1 ,Input.ReminderId  );
		else 
			statemnet.bindNull( 1 );
		
		statemnet.bindLong( 2 ,Input.ClientReminderId  );
		statemnet.bindLong( 3 ,Input.Type  );
		if ( Input.Title != null)
			statemnet.bindString( 4 ,Input.Title  );
		else 
			statemnet.bindNull( 4 );
		
		if ( Input.Description != null)
			statemnet.bindString( 5 ,Input.Description  );
		else 
			statemnet.bindNull( 5 );
		
		if ( Input.InsideAppTitle != null)
			statemnet.bindString( 6 ,Input.InsideAppTitle  );
		else 
			statemnet.bindNull( 6 );
		
		if ( Input.InsideAppDescription != null)
			statemnet.bindString( 7 ,Input.InsideAppDescription  );
		else 
			statemnet.bindNull( 7 );
		
		if ( Input.EventTimeInMinutesList != null)
			statemnet.bindString( 8 ,Input.getCSVRepresentationOfEventTimeInMinutesList("!~*~!")  );
		else 
			statemnet.bindNull( 8 );
		
		statemnet.bindLong( 9 ,Input.TimeDifferenceInMinutesToShowReminder  );
		statemnet.bindLong( 10 ,Input.StartDate  );
		statemnet.bindLong( 11 ,Input.EndDate  );
		if ( Input.RRule != null)
			statemnet.bindString( 12 ,Input.RRule  );
		else 
			statemnet.bindNull( 12 );
		
		statemnet.bindLong( 13 ,Input.ReminderFireTimeInMillis  );
		statemnet.bindLong( 14 ,Input.ReminderStatus  );
		statemnet.bindLong( 15 ,Input.Status  );
		if ( Input.ReminderMappingId != null)
			statemnet.bindString( 16 ,Input.ReminderMappingId  );
		else 
			statemnet.bindNull( 16 );
		
		statemnet.bindLong( 17 ,Input.DayOfTheWeek  );

		// executeInsert returns the row id as a long, or -1 on failure. The cast to int drops the
		// high bits of ids above Integer.MAX_VALUE.
		final int createReminderId = (int) statemnet.executeInsert();

		statemnet.clearBindings();

		statemnet.close();

		return createReminderId;
	}

	/**
	 * Clears Reminder and then both child tables. The result reflects only the Reminder rows
	 * removed, so it is false on an empty Reminder table even if child rows were deleted.
	 */
	public boolean DeleteAll()
	{
		int noOfRowsaffected = this.mDatabase.delete("Reminder", null, null);
		
		ReminderFrequencyDAO reminderFrequencyDAO = this.mDaoFactory.getReminderFrequencyDAO();
		reminderFrequencyDAO.DeleteAll();
		
		final ReminderEventDAO reminderEventDAO 	= this.mDaoFactory.getReminderEventDAO();
		reminderEventDAO.DeleteAll();
		
		return noOfRowsaffected > 0;
	}

	/**
	 * Removes only Reminder rows of the given type. Their ReminderFrequency and ReminderEvent rows
	 * stay in place.
	 */
	public boolean DeleteRecordsByReminderTypeQueryDTO(int ReminderType)
	{		
		int noOfRowsaffected = this.mDatabase.delete("Reminder", "Type = ?",
				new String[]{String.valueOf(ReminderType)});

		return noOfRowsaffected > 0;
	}

	public boolean DeleteReminderById( String Input )
	{
		return DeleteReminderByIdAndPublish(Input, true);
	}

	/**
	 * The publish flag is only forwarded to the two child delete calls.
	 */
	public boolean DeleteReminderByIdAndPublish( String Input, boolean publish )
	{
		final String selectionClause = "ReminderId =?";

		final String[] selectionArgs = new String[]{String.valueOf(Input)};
		// The parent is looked up first so its children can be removed by its stored id. If the
		// lookup finds nothing, the children are left alone.
		ReminderDTO dto = GetRecord(Input);
		if ( dto != null )
		{
			String reminderId = dto.ReminderId;
			
			ReminderFrequencyDAO reminderFrequencyDAO = this.mDaoFactory.getReminderFrequencyDAO();
			reminderFrequencyDAO.DeleteReminderFrequencyByIdAndPublish(reminderId, publish);
			
			final ReminderEventDAO reminderEventDAO = this.mDaoFactory.getReminderEventDAO();
			reminderEventDAO.DeleteReminderEventByIdAndPublish(reminderId, publish);
		}
		
		// The parent delete runs whether or not the lookup found a row. The result is true only if
		// at least one Reminder row was removed.
		int noOfRowsaffected = this.mDatabase.delete("Reminder", selectionClause ,selectionArgs);

		return noOfRowsaffected > 0;
	}

	/**
	 * Returns null, not an empty list, when the table has no rows.
	 */
	public IWDObjectList GetAllRecords()
	{
		final String query = "SELECT * FROM Reminder";

		Cursor cursor = this.mDatabase.rawQuery(query, null);

		WDObjectList recordList = null;

		if(cursor.getCount() > 0)
		{
			recordList = new WDObjectList();
			// A new cursor starts before the first row, so moveToNext visits every row, beginning
			// with the first.
			while(cursor.moveToNext())
				recordList.AddItem(GetRecord(cursor));
		}

		cursor.close();

		return recordList;
	}


	@Override
	public String GetClassName() {
		return getClass().getSimpleName();
	}

	/**
	 * The string argument is matched against ReminderMappingId, not ReminderId, and results are
	 * ordered by StartDate ascending. For example, arguments ("m1", 2) return every type-2
	 * reminder mapped to "m1", earliest StartDate first, or null if none match.
	 */
	public IWDObjectList GetRecordListByReminderTypeAndIdOrderByReminderFireDateQueryDTO(String ReminderId,
			int ReminderType)
	{
		final String query = "SELECT * FROM Reminder WHERE ReminderMappingId = ? AND Type = ? ORDER BY StartDate ASC";

		final String[] selectionArgs = {String.valueOf(ReminderId), String.valueOf(ReminderType)};

		Cursor cursor = this.mDatabase.rawQuery(query, selectionArgs);

		WDObjectList recordList = null;

		if(cursor.getCount() > 0)
		{
			recordList = new WDObjectList();
			while(cursor.moveToNext())
				recordList.AddItem(GetRecord(cursor));
		}

		cursor.close();

		return recordList;
	}

	/**
	 * This is the same filter as above without ORDER BY, so SQLite gives no particular row order.
	 */
	public IWDObjectList GetRecordListByReminderTypeAndIdQueryDTO( String ReminderId, int ReminderType)
	{
		final String query = "SELECT * FROM Reminder WHERE ReminderMappingId = ? AND Type = ?";

		final String[] selectionArgs = {String.valueOf(ReminderId), String.valueOf(ReminderType)};

		Cursor cursor = this.mDatabase.rawQuery(query, selectionArgs);

		WDObjectList recordList = null;

		if(cursor.getCount() > 0)
		{
			recordList = new WDObjectList();
			while(cursor.moveToNext())
				recordList.AddItem(GetRecord(cursor));
		}

		cursor.close();

		return recordList;
	}


	public IWDObjectList GetReminderListForReminderIdQueryDTO( int reminderId )
	{
		// The int argument filters on the Type column, so this returns every reminder of that
		// type, or null when none exist.
		final String query = "SELECT * FROM Reminder WHERE Type = ?";

		final String[] selectionArgs = {String.valueOf(reminderId)};

		Cursor cursor = this.mDatabase.rawQuery(query, selectionArgs);

		WDObjectList recordList = null;

		if(cursor.getCount() > 0)
		{
			recordList = new WDObjectList();
			while(cursor.moveToNext())
				recordList.AddItem(GetRecord(cursor));
		}

		cursor.close();

		return recordList;
	}

	public long ReadFlag_SyncDateTime()
	{
		FlagManagerLookUpDAO flagArchiveDAO = this.mDaoFactory.getFlagManagerLookUpDAO();

		// Reads the unencrypted flag store on each call. Returns 0 when the
		// "Flag_ReminderDTO_SyncDateTime" key has no value.
		return flagArchiveDAO.Read(null,false).GetLong("Flag_ReminderDTO_SyncDateTime", 0L);
	}
	
	public int UpdateRecord( ReminderDTO Input )
	{  
		// The delete runs with publish false before the insert. If Input.CRUDOperation is "D", the
		// delete still happens and CreateRecord returns -1, so the update acts as a plain delete.
		DeleteReminderByIdAndPublish(Input.ReminderId, false);
		int result = CreateRecord(Input);
		return result;
	}
		
	public void WriteFlag_SyncDateTime(long DateTime)
	{
		FlagManagerLookUpDAO flagArchiveDAO = this.mDaoFactory.getFlagManagerLookUpDAO();

		// Puts the value under the same key that ReadFlag_SyncDateTime reads, on the object
		// returned by Read(null, false).
		flagArchiveDAO.Read(null,false).PutLong("Flag_ReminderDTO_SyncDateTime", DateTime);
	}
}
