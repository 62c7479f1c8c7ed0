/*
 * Maps ReminderFrequency rows, each holding a frequency id, an expression string and the owning
 * ReminderId. ReminderDAO reads one row per reminder through GetRecord(String), inserts one with
 * the parent's id on create, and deletes them by reminder id. Update replaces all of a reminder's
 * rows with the given one.
 */
package com.selritra.mobile.diabetes.sync.daos;

import android.database.Cursor;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.android.core.database.SQLDataAccessObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.diabetes.sync.dtos.ReminderFrequencyDTO;

import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteStatement;

public class ReminderFrequencyDAO extends SQLDataAccessObject
{
	private static final long serialVersionUID = 1L;

	/**
	 * Maps the cursor's current row. The caller must already have positioned the cursor.
	 */
	private ReminderFrequencyDTO GetRecord( Cursor resultRow )
	{
		ReminderFrequencyDTO record = new ReminderFrequencyDTO();

		record.FrequencyId = resultRow.getInt(resultRow.getColumnIndex("FrequencyId"));
		record.Expression = resultRow.getString(resultRow.getColumnIndex("Expression"));
		record.ReminderId = resultRow.getString(resultRow.getColumnIndex("ReminderId"));

		return record;
	}
	

	public ReminderFrequencyDTO GetRecord( String ReminderId )
	{
		// If several rows share a ReminderId, only the first one returned is used, and the query
		// sets no order.
		final String query = "SELECT * FROM ReminderFrequency WHERE ReminderId =?";

		final String[] selectionArgs = {String.valueOf(ReminderId)};

		Cursor cursor = this.mDatabase.rawQuery(query, selectionArgs);

		ReminderFrequencyDTO record = null;

		// An empty result leaves the record null, which ReminderDAO stores as a null Frequency.
		if(cursor.moveToFirst())
			record = GetRecord(cursor);

		cursor.close();

		return record;
	}

	public ReminderFrequencyDAO(SQLiteDatabase database)
	{
		super(database);
	}

	public int CreateRecord( ReminderFrequencyDTO Input )
	{
		// A "D" operation returns -1 and inserts nothing. CRUDOperation must not be null.
		if( Input.CRUDOperation.equals("D") ) return -1;
	
		final String statementText = "INSERT INTO ReminderFrequency " +
				"(FrequencyId, Expression, ReminderId) VALUES " +
				"(?, ?, ?);";

		final SQLiteStatement statemnet = this.mDatabase.compileStatement(statementText);
		
		// FrequencyId is always bound, while Expression and ReminderId fall back to NULL.
		statemnet.bindLong( 1, Input.FrequencyId  );
		if ( Input.Expression != null)
			statemnet.bindString( 2, Input.Expression  );
		else 
			statemnet.bindNull( 2 );
		if ( Input.ReminderId != null)
			statemnet.bindString( 3, Input.ReminderId  );
		else 
			statemnet.bindNull( 3 );

		// The long row id, or -1 on failure, is narrowed to int.
		final int createId = (int) statemnet.executeInsert();

		statemnet.clearBindings();

		statemnet.close();

		return createId;		
	}

	public boolean DeleteAll()
	{
		int noOfRowsaffected = this.mDatabase.delete("ReminderFrequency", null, null);
		
		return noOfRowsaffected > 0;
	}

	public boolean DeleteReminderFrequencyById( String Input )
	{
		return DeleteReminderFrequencyByIdAndPublish(Input, true);
	}

	/**
	 * Removes all frequency rows of the reminder. Returns true if any were deleted.
	 */
	public boolean DeleteReminderFrequencyByIdAndPublish( String Input, boolean publish )
	{
		final String selectionClause = "ReminderId =?";

		final String[] selectionArgs = new String[]{String.valueOf(Input)};
		
		int noOfRowsaffected = this.mDatabase.delete("ReminderFrequency", selectionClause ,selectionArgs);

		return noOfRowsaffected > 0;
	}

	public IWDObjectList GetAllRecords()
	{
		final String query = "SELECT * FROM ReminderFrequency";

		Cursor cursor = this.mDatabase.rawQuery(query, null);

		// The result stays null when the table is empty, so callers must check for null rather
		// than for Count() == 0.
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

	public int UpdateRecord( ReminderFrequencyDTO Input )
	{  
		// After this delete, at most the one row created below remains for the reminder. With a
		// "D" input, none remains and the result is -1.
		DeleteReminderFrequencyByIdAndPublish(Input.ReminderId, false);
		int result = CreateRecord(Input);
		return result;
	}
}
