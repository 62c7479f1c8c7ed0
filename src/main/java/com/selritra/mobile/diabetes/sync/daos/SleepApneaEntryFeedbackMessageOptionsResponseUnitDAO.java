/*
 * Maps the SleepApneaEntryFeedbackMessageOptionsResponseUnit table, whose rows hold Key and Value
 * text tied to a parent message by MessageKey, to and from DTOs over a SQLCipher database. Rows
 * are written through a compiled INSERT, and every list query reads them back through the private
 * cursor mapper; deletes are plain SQL deletes, either by MessageKey or on the whole table.
 */
package com.selritra.mobile.diabetes.sync.daos;

import android.database.Cursor;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.android.core.database.SQLDataAccessObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.diabetes.sync.dtos.SleepApneaEntryFeedbackMessageOptionsResponseUnitDTO;

import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteStatement;

@SuppressWarnings("fallthrough")
public class SleepApneaEntryFeedbackMessageOptionsResponseUnitDAO  extends SQLDataAccessObject
{
	private static final long serialVersionUID = 1L;
	public SleepApneaEntryFeedbackMessageOptionsResponseUnitDAO(SQLiteDatabase pSQLiteDatabase) 
	{
		super(pSQLiteDatabase);
	}

	/**
	 * Copies the three text columns of the cursor's current row into a new DTO; the caller must
	 * already have positioned the cursor, and looking columns up by name keeps this independent of
	 * the column order of SELECT *.
	 */
	private SleepApneaEntryFeedbackMessageOptionsResponseUnitDTO GetRecord(Cursor cursor)
	{
		SleepApneaEntryFeedbackMessageOptionsResponseUnitDTO mRecord = new SleepApneaEntryFeedbackMessageOptionsResponseUnitDTO();
		mRecord.Key = cursor.getString(cursor.getColumnIndex("Key"));
		mRecord.Value = cursor.getString(cursor.getColumnIndex("Value"));
		mRecord.MessageKey = cursor.getString(cursor.getColumnIndex("MessageKey"));
		return mRecord;
	}

	/**
	 * Returns -1 without writing when the record is marked "D"; otherwise it binds each null field
	 * as SQL NULL rather than text and returns the new row ID from executeInsert, cast to int.
	 */
	public int CreateRecord(SleepApneaEntryFeedbackMessageOptionsResponseUnitDTO mRecord)
	{
		if(mRecord.CRUDOperation.equals("D"))
		{
			return -1;
		}
		SQLiteStatement mSQLiteStatement = mDatabase.compileStatement("INSERT INTO SleepApneaEntryFeedbackMessageOptionsResponseUnit (Key, Value, MessageKey) VALUES (?, ?, ?);");
		if(mRecord.Key != null){mSQLiteStatement.bindString(1, mRecord.Key);}else{mSQLiteStatement.bindNull(1);}
		if(mRecord.Value != null){mSQLiteStatement.bindString(2, mRecord.Value);}else{mSQLiteStatement.bindNull(2);}
		if(mRecord.MessageKey != null){mSQLiteStatement.bindString(3, mRecord.MessageKey);}else{mSQLiteStatement.bindNull(3);}
		int mId = (int) mSQLiteStatement.executeInsert();
		mSQLiteStatement.clearBindings();
		mSQLiteStatement.close();
		return mId;
	}
	public boolean DeleteAll()
	{
		// Returns true only when at least one row was removed, so clearing an already empty table
		// reports false.
		int mNoOfRows = mDatabase.delete("SleepApneaEntryFeedbackMessageOptionsResponseUnit", null, null);
		return (mNoOfRows > 0);
	}
	public boolean DeleteSleepApneaEntryFeedbackMessageOptionsResponseUnitById(String MessageKey)
	{
		return DeleteSleepApneaEntryFeedbackMessageOptionsResponseUnitByIdAndPublish(MessageKey, true);
	}

	public boolean DeleteSleepApneaEntryFeedbackMessageOptionsResponseUnitByIdAndPublish(String MessageKey, boolean pPublish)
	{
		// String.valueOf turns a null key into the text "null", so a null MessageKey matches only
		// rows that hold that text, not NULL rows; every option of the message is removed,
		// whatever its Key.
		int mNoOfRows = mDatabase.delete("SleepApneaEntryFeedbackMessageOptionsResponseUnit", "MessageKey =?", new String[]{String.valueOf(MessageKey)});
		return (mNoOfRows > 0);
	}
	public IWDObjectList GetAllRecords()
	{
		IWDObjectList mList = null;
		SQLiteDatabase mDatabase = this.mDatabase;
		Cursor cursor = mDatabase.rawQuery("SELECT * FROM SleepApneaEntryFeedbackMessageOptionsResponseUnit", null);
		// Yields null, not an empty list, when the table has no rows, so callers must check for
		// null before iterating.
		if(cursor.getCount() > 0)
		{
			mList = new WDObjectList();
			while(cursor.moveToNext())
			{
				mList.AddItem(GetRecord(cursor));
			}
		}
		cursor.close();
		return mList;
	}
	@Override
	public String GetClassName() 
	{
		return getClass().getSimpleName();
	}

	/**
	 * Returns every option row of one message, in no set order, or null when no row matches the
	 * key.
	 */
	public IWDObjectList GetRecordList(String GetSleepApneaEntryFeedbackMessageOptionsResponseUnitDTOViaMessageKey) 
	{
		IWDObjectList mList = null;
		String sqlQuery = "SELECT * FROM SleepApneaEntryFeedbackMessageOptionsResponseUnit WHERE MessageKey =?";
		String[] PartitionKeys = new String[]{String.valueOf(GetSleepApneaEntryFeedbackMessageOptionsResponseUnitDTOViaMessageKey)};
		Cursor mCursor = mDatabase.rawQuery(sqlQuery, PartitionKeys);
		if(mCursor.getCount() > 0)
		{
			mList = new WDObjectList();
			while(mCursor.moveToNext())
			{
				mList.AddItem(GetRecord(mCursor));
			}
		}
		mCursor.close();
		return mList;
	}

	/**
	 * The update deletes and then inserts by MessageKey and Key. Only this option's row is dropped
	 * and inserted again, so the other options of the message are kept.
	 */
	public int UpdateRecord(SleepApneaEntryFeedbackMessageOptionsResponseUnitDTO mRecord1) 
	{
		mDatabase.delete("SleepApneaEntryFeedbackMessageOptionsResponseUnit", "MessageKey =? AND Key =?", new String[]{String.valueOf(mRecord1.MessageKey), String.valueOf(mRecord1.Key)});
		return CreateRecord(mRecord1);
	}
}
