/*
 * Maps ReminderEvent rows, each holding an event time in minutes, a slot id and the owning
 * ReminderId. A reminder can have several event rows. ReminderDAO inserts them with the parent's
 * id on create, loads them per reminder on read, and removes them all by reminder id on delete.
 */
package com.selritra.mobile.diabetes.sync.daos;

import android.database.Cursor;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.android.core.database.SQLDataAccessObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.diabetes.sync.dtos.ReminderEventDTO;

import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteStatement;

public class ReminderEventDAO extends SQLDataAccessObject
{
	private static final long serialVersionUID = 1L;

	public ReminderEventDAO(SQLiteDatabase database)
	{
		super(database);
	}

	/**
	 * Maps the cursor's current row without moving it.
	 */
	private ReminderEventDTO GetRecord( Cursor resultRow )
	{
		ReminderEventDTO record = new ReminderEventDTO();

		record.EventTimeInMinutes = resultRow.getInt(resultRow.getColumnIndex("EventTimeInMinutes"));
		record.EventSlotId = resultRow.getInt(resultRow.getColumnIndex("EventSlotId"));
		record.ReminderId = resultRow.getString(resultRow.getColumnIndex("ReminderId"));

		return record;
	}

	/**
	 * Returns -1 with no insert when CRUDOperation is "D". Otherwise it returns the new row id
	 * cast to int.
	 */
	public int CreateRecord( ReminderEventDTO Input )
	{
		if( Input.CRUDOperation.equals("D") ) return -1;
	
		final String statementText = "INSERT INTO ReminderEvent " +
				"(EventTimeInMinutes, EventSlotId, ReminderId) VALUES " +
				"(?, ?, ?);";

		final SQLiteStatement statemnet = this.mDatabase.compileStatement(statementText);

		statemnet.bindLong( 1, Input.EventTimeInMinutes  );
		statemnet.bindLong( 2, Input.EventSlotId  );
		// A null ReminderId is stored as NULL. Such a row cannot be found by GetRecordList, which
		// matches with "=".
		if ( Input.ReminderId != null)
			statemnet.bindString( 3, Input.ReminderId  );
		else 
			statemnet.bindNull( 3 );

		final int createId = (int) statemnet.executeInsert();

		statemnet.clearBindings();

		statemnet.close();

		return createId;
	}

	public boolean DeleteAll()
	{
		int noOfRowsaffected = this.mDatabase.delete("ReminderEvent", null, null);
		
		return noOfRowsaffected > 0;
	}

	public boolean DeleteReminderEventById( String Input )
	{
		return DeleteReminderEventByIdAndPublish(Input, true);
	}

	/**
	 * Removes every event row of the reminder, not just one slot. Returns true if at least one row
	 * was deleted.
	 */
	public boolean DeleteReminderEventByIdAndPublish( String Input, boolean publish)
	{
		final String selectionClause = "ReminderId =?";

		final String[] selectionArgs = new String[]{String.valueOf(Input)};
		
		int noOfRowsaffected = this.mDatabase.delete("ReminderEvent", selectionClause ,selectionArgs);

		return noOfRowsaffected > 0;
	}

	public IWDObjectList GetAllRecords()
	{
		// Returns null when the table is empty.
		final String query = "SELECT * FROM ReminderEvent";

		Cursor cursor = this.mDatabase.rawQuery(query, null);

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


	@Override
	public String GetClassName() {
		return getClass().getSimpleName();
	}

	public IWDObjectList GetRecordList( String ReminderId )
	{
		// Returns null when the reminder has no events, and ReminderDAO stores that null as the
		// DTO's ReminderEventList.
		final String query = "SELECT * FROM ReminderEvent WHERE ReminderId =?";

		final String[] selectionArgs = {String.valueOf(ReminderId)};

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

	public int UpdateRecord( ReminderEventDTO Input )
	{  
		// Only the stored event in Input's slot of that reminder is replaced; other events of the
		// reminder are kept.
		this.mDatabase.delete("ReminderEvent", "ReminderId =? AND EventSlotId =?",
				new String[]{String.valueOf(Input.ReminderId), String.valueOf(Input.EventSlotId)});
		// For a "D" input, the slot's old row is already gone here, so nothing is inserted and the
		// result is -1.
		int result = CreateRecord(Input);
		return result;
	}
}
