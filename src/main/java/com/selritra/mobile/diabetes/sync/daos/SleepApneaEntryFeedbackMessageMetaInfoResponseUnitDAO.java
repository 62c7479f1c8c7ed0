/*
 * Stores and reads entry feedback meta info in the
 * SleepApneaEntryFeedbackMessageMetaInfoResponseUnit table, keyed by MessageKey. Each record owns
 * a list of option records, which a separate options DAO handles. Inserting writes the options
 * first, each given the parent key, and then the meta row. Reading fills the DTO from a cursor row
 * and loads the options list by that key. Deleting one record removes its options before the row,
 * while DeleteAll clears this table and then the options table.
 */
package com.selritra.mobile.diabetes.sync.daos;

import android.database.Cursor;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.android.core.database.SQLDataAccessObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.diabetes.sync.dtos.SleepApneaEntryFeedbackMessageMetaInfoResponseUnitDTO;
import com.selritra.mobile.diabetes.sync.dtos.SleepApneaEntryFeedbackMessageOptionsResponseUnitDTO;

import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteStatement;

public class SleepApneaEntryFeedbackMessageMetaInfoResponseUnitDAO extends
		SQLDataAccessObject 
{

	private static final long serialVersionUID = 1L;

	/**
	 * Initializes a newly created SleepApneaEntryFeedbackMessageMetaInfoResponseUnitDAO
	 * object with the specified database.
	 * 
	 * @param db
	 *            the database to operate on
	 */
	public SleepApneaEntryFeedbackMessageMetaInfoResponseUnitDAO(
			SQLiteDatabase db) 
	{
		super(db);
	}

	@Override
	public String GetClassName() 
	{
		return this.getClass().getSimpleName();
	}

	public int CreateRecord(
			SleepApneaEntryFeedbackMessageMetaInfoResponseUnitDTO data) {
		// If CRUDOperation is "D", nothing is written, not even the options, and -1 is returned.
		if (data.CRUDOperation.equals("D")) {
			return -1;
		}

		// Options are inserted before the meta row and their results are not checked. If the meta
		// insert below throws, those option rows stay.
		if (data.SleepApneaEntryMessageOptions != null) {
			SleepApneaEntryFeedbackMessageOptionsResponseUnitDAO dao = mDaoFactory
					.getSleepApneaEntryFeedbackMessageOptionsResponseUnitDAO();

			for (int i = 0; i < data.SleepApneaEntryMessageOptions.Count(); i++) {
				SleepApneaEntryFeedbackMessageOptionsResponseUnitDTO currentItem = (SleepApneaEntryFeedbackMessageOptionsResponseUnitDTO) data.SleepApneaEntryMessageOptions
						.GetItem(i);

				// Each option takes the parent's key, replacing its own, so
				// GetRecordList(MessageKey) finds it again. With a Count() of 0 the loop inserts
				// nothing.
				currentItem.MessageKey = data.MessageKey;

				dao.CreateRecord(currentItem);
			}
		}

		StringBuilder sql = new StringBuilder();
		sql
				.append("INSERT INTO SleepApneaEntryFeedbackMessageMetaInfoResponseUnit (Title, MessageKey) VALUES (?, ?);");

		SQLiteStatement stmt = mDatabase.compileStatement(sql.toString());

		if (data.Title != null) {
			stmt.bindString(1, data.Title);
		} else {
			stmt.bindNull(1);
		}
		if (data.MessageKey != null) {
			stmt.bindString(2, data.MessageKey);
		} else {
			stmt.bindNull(2);
		}

		// The returned id belongs to the meta row, not to any option. It is narrowed to int and is
		// -1 on a failed insert.
		int id = (int) stmt.executeInsert();
		stmt.clearBindings();
		stmt.close();
		return id;
	}

	/**
	 * The cursor must already be on a row. One more query per call fetches the options list, so
	 * reading N records runs N further queries.
	 */
	private SleepApneaEntryFeedbackMessageMetaInfoResponseUnitDTO GetRecord(
			Cursor cursor) {
		SleepApneaEntryFeedbackMessageMetaInfoResponseUnitDTO sleepApneaEntryFeedbackMessageMetaInfoResponseUnitDTO = new SleepApneaEntryFeedbackMessageMetaInfoResponseUnitDTO();

		String MessageKey = cursor.getString(cursor.getColumnIndex("MessageKey"));
		sleepApneaEntryFeedbackMessageMetaInfoResponseUnitDTO.Title = cursor.getString(cursor
				.getColumnIndex("Title"));

		sleepApneaEntryFeedbackMessageMetaInfoResponseUnitDTO.MessageKey = cursor.getString(cursor
				.getColumnIndex("MessageKey"));

		// Option records share this record's MessageKey
		SleepApneaEntryFeedbackMessageOptionsResponseUnitDAO sleepApneaEntryFeedbackMessageOptionsResponseUnitDAO = mDaoFactory.getSleepApneaEntryFeedbackMessageOptionsResponseUnitDAO();

		IWDObjectList sleepApneaEntryMessageOptions = sleepApneaEntryFeedbackMessageOptionsResponseUnitDAO
				.GetRecordList(MessageKey);

		sleepApneaEntryFeedbackMessageMetaInfoResponseUnitDTO.SleepApneaEntryMessageOptions = sleepApneaEntryMessageOptions;

		return sleepApneaEntryFeedbackMessageMetaInfoResponseUnitDTO;
	}

	public boolean DeleteSleepApneaEntryFeedbackMessageMetaInfoResponseUnitById(
			String MessageKey) 
	{
		return DeleteSleepApneaEntryFeedbackMessageMetaInfoResponseUnitByIdAndPublish(
				MessageKey, true);
	}

	public boolean DeleteSleepApneaEntryFeedbackMessageMetaInfoResponseUnitByIdAndPublish(
			String MessageKey, boolean publishEvent) 
	{
		
		// The record is read only for the key used in the options delete. If no meta row matches,
		// options stored under that key are left in place and the method returns false.
		SleepApneaEntryFeedbackMessageMetaInfoResponseUnitDTO sleepApneaEntryFeedbackMessageMetaInfoResponseUnitDTO = GetRecord(MessageKey);
		
		if (sleepApneaEntryFeedbackMessageMetaInfoResponseUnitDTO != null) 
		{
			String sleepApneaEntryMessageOptionsId = sleepApneaEntryFeedbackMessageMetaInfoResponseUnitDTO.MessageKey;
			mDaoFactory.getSleepApneaEntryFeedbackMessageOptionsResponseUnitDAO().DeleteSleepApneaEntryFeedbackMessageOptionsResponseUnitByIdAndPublish(sleepApneaEntryMessageOptionsId, publishEvent);
		}

		// Removes all rows with the key and returns true when at least one went. A null key is
		// sent as the text "null".
		int affectedRows = mDatabase.delete(
				"SleepApneaEntryFeedbackMessageMetaInfoResponseUnit",
				"MessageKey =?", new String[] { String.valueOf(MessageKey) });

		return affectedRows > 0;
	}

	public boolean DeleteAll() 
	{
		// The result reflects only this table, not the options cleared next.
		int affectedRows = mDatabase.delete("SleepApneaEntryFeedbackMessageMetaInfoResponseUnit",	null, null);

		mDaoFactory.getSleepApneaEntryFeedbackMessageOptionsResponseUnitDAO().DeleteAll();
		
		return affectedRows > 0;
	}

	public int UpdateRecord(
			SleepApneaEntryFeedbackMessageMetaInfoResponseUnitDTO data) 
	{
		// Passes false as publishEvent for the delete. A DTO with CRUDOperation "D" loses its row
		// and options, and the call returns -1.
		DeleteSleepApneaEntryFeedbackMessageMetaInfoResponseUnitByIdAndPublish(data.MessageKey, false);
		
		return CreateRecord(data);
	}

	/**
	 * Returns the first row with the key, or null. The options come along through
	 * GetRecord(cursor).
	 */
	public SleepApneaEntryFeedbackMessageMetaInfoResponseUnitDTO GetRecord(
			String MessageKey) 
	{
		Cursor cursor;
		cursor = mDatabase
				.rawQuery(
						"SELECT * FROM SleepApneaEntryFeedbackMessageMetaInfoResponseUnit WHERE MessageKey =?",
						new String[] { String.valueOf(MessageKey) });
		SleepApneaEntryFeedbackMessageMetaInfoResponseUnitDTO sleepApneaEntryFeedbackMessageMetaInfoResponseUnitDTO = null;
		if (cursor.moveToFirst()) 
		{
			sleepApneaEntryFeedbackMessageMetaInfoResponseUnitDTO = GetRecord(cursor);
		}

		cursor.close();

		return sleepApneaEntryFeedbackMessageMetaInfoResponseUnitDTO;
	}

	/**
	 * Returns null rather than an empty list for an empty table, and each returned record carries
	 * its options.
	 */
	public IWDObjectList GetAllRecords() 
	{
		Cursor cursor;
		cursor = mDatabase
				.rawQuery(
						"SELECT * FROM SleepApneaEntryFeedbackMessageMetaInfoResponseUnit",
						null);
		IWDObjectList wdObjectList = null;
		if (cursor.getCount() > 0) 
		{
			wdObjectList = new WDObjectList();
			while (cursor.moveToNext()) {
				SleepApneaEntryFeedbackMessageMetaInfoResponseUnitDTO sleepApneaEntryFeedbackMessageMetaInfoResponseUnitDTO;
				sleepApneaEntryFeedbackMessageMetaInfoResponseUnitDTO = GetRecord(cursor);
				wdObjectList
						.AddItem(sleepApneaEntryFeedbackMessageMetaInfoResponseUnitDTO);
			}
		}
		cursor.close();

		return wdObjectList;
	}

}
