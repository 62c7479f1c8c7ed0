/*
 * Stores and reads checkin feedback messages in the SleepApneaCheckinFeedbackMessageResponseUnit
 * table, keyed by MessageKey. Each message can have one meta info record, which a separate DAO
 * from the inherited mDaoFactory manages. Writes insert the parent row first and then the meta
 * info row under the same key. Reads rebuild the DTO from a cursor row and then fetch the meta
 * info by that key. Deletes run in the other order, removing the meta info before the parent row,
 * and UpdateRecord is a delete followed by a fresh insert.
 */
package com.selritra.mobile.diabetes.sync.daos;

import android.database.Cursor;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.android.core.database.SQLDataAccessObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.diabetes.sync.dtos.SleepApneaCheckinFeedbackMessageMetaInfoResponseUnitDTO;
import com.selritra.mobile.diabetes.sync.dtos.SleepApneaCheckinFeedbackMessageResponseUnitDTO;

import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteStatement;

public class SleepApneaCheckinFeedbackMessageResponseUnitDAO extends
		SQLDataAccessObject 
{

	private static final long serialVersionUID = 1L;

	/**
	 * Initializes a newly created SleepApneaCheckinFeedbackMessageResponseUnitDAO
	 * object with the specified database.
	 * 
	 * @param db
	 *            the database to operate on
	 */
	public SleepApneaCheckinFeedbackMessageResponseUnitDAO(SQLiteDatabase db) 
	{
		super(db);
	}

	@Override
	public String GetClassName() 
	{
		return this.getClass().getSimpleName();
	}

	public int CreateRecord(
			SleepApneaCheckinFeedbackMessageResponseUnitDTO data) {
		// A DTO whose CRUDOperation is "D" is never inserted, and -1 tells the caller nothing was
		// written. CRUDOperation must be non-null or equals throws here.
		if (data.CRUDOperation.equals("D")) {
			return -1;
		}

		StringBuilder sql = new StringBuilder();
		sql
				.append("INSERT INTO SleepApneaCheckinFeedbackMessageResponseUnit (MessageKey, MessageContentText, NextDownloadFrequency, MessageTrackingId, IsViewed, ViewedDateTime) VALUES (?, ?, ?, ?, ?, ?);");

		SQLiteStatement stmt = mDatabase.compileStatement(sql.toString());

		// Each string column gets NULL when its field is null, because bindString does not accept
		// null. The three numeric columns are bound directly.
		if (data.MessageKey != null) {
			stmt.bindString(1, data.MessageKey);
		} else {
			stmt.bindNull(1);
		}
		if (data.MessageContentText != null) {
			stmt.bindString(2, data.MessageContentText);
		} else {
			stmt.bindNull(2);
		}

		stmt.bindLong(3, data.NextDownloadFrequency);

		if (data.MessageTrackingId != null) {
			stmt.bindString(4, data.MessageTrackingId);
		} else {
			stmt.bindNull(4);
		}

		stmt.bindLong(5, data.IsViewed);

		stmt.bindLong(6, data.ViewedDateTime);

		int id;
		try {
			// executeInsert returns the new row id as a long, or -1 on failure, and it is narrowed
			// to int here. The finally block closes the statement even when the insert throws.
			id = (int) stmt.executeInsert();
			stmt.clearBindings();
		} finally {
			stmt.close();
		}

		if (data.SleepMessageContentInfo != null) {
			SleepApneaCheckinFeedbackMessageMetaInfoResponseUnitDAO dao = mDaoFactory
					.getSleepApneaCheckinFeedbackMessageMetaInfoResponseUnitDAO();

			// The meta info is given this record's key before insertion, replacing any key it
			// carried, so GetRecord can later find it by the parent key.
			data.SleepMessageContentInfo.MessageKey = data.MessageKey;

			// The meta info row is inserted after this row, and its result is not checked. A
			// parent insert that throws leaves no child behind.
			dao.CreateRecord(data.SleepMessageContentInfo);
		}
		return id;
	}

	/**
	 * Builds a DTO from the row the cursor is already positioned on. Each call runs one more query
	 * for the meta info, so reading N rows runs N further queries.
	 */
	private SleepApneaCheckinFeedbackMessageResponseUnitDTO GetRecord(
			Cursor cursor) {
		SleepApneaCheckinFeedbackMessageResponseUnitDTO sleepApneaCheckinFeedbackMessageResponseUnitDTO = new SleepApneaCheckinFeedbackMessageResponseUnitDTO();

		String MessageKey = cursor.getString(cursor.getColumnIndex("MessageKey"));
		sleepApneaCheckinFeedbackMessageResponseUnitDTO.MessageKey = cursor.getString(cursor
				.getColumnIndex("MessageKey"));

		sleepApneaCheckinFeedbackMessageResponseUnitDTO.MessageContentText = cursor.getString(cursor
				.getColumnIndex("MessageContentText"));

		sleepApneaCheckinFeedbackMessageResponseUnitDTO.NextDownloadFrequency = cursor.getInt(cursor
				.getColumnIndex("NextDownloadFrequency"));

		sleepApneaCheckinFeedbackMessageResponseUnitDTO.MessageTrackingId = cursor.getString(cursor
				.getColumnIndex("MessageTrackingId"));

		sleepApneaCheckinFeedbackMessageResponseUnitDTO.IsViewed = cursor.getInt(cursor
				.getColumnIndex("IsViewed"));

		sleepApneaCheckinFeedbackMessageResponseUnitDTO.ViewedDateTime = cursor.getLong(cursor
				.getColumnIndex("ViewedDateTime"));

		// The meta info record shares this record's MessageKey
		SleepApneaCheckinFeedbackMessageMetaInfoResponseUnitDAO sleepApneaCheckinFeedbackMessageMetaInfoResponseUnitDAO = mDaoFactory
				.getSleepApneaCheckinFeedbackMessageMetaInfoResponseUnitDAO();
		sleepApneaCheckinFeedbackMessageResponseUnitDTO.SleepMessageContentInfo = sleepApneaCheckinFeedbackMessageMetaInfoResponseUnitDAO
				.GetRecord(MessageKey);

		return sleepApneaCheckinFeedbackMessageResponseUnitDTO;
	}

	public boolean DeleteSleepApneaCheckinFeedbackMessageResponseUnitById(
			String MessageKey) {
		return DeleteSleepApneaCheckinFeedbackMessageResponseUnitByIdAndPublish(MessageKey, true);
	}

	public boolean DeleteSleepApneaCheckinFeedbackMessageResponseUnitByIdAndPublish(
			String MessageKey, boolean publishEvent) {
		// The existing record is read only to get the key for the child delete. If no row matches,
		// the meta info delete is skipped, and the parent delete below still runs and returns
		// false.
		SleepApneaCheckinFeedbackMessageResponseUnitDTO sleepApneaCheckinFeedbackMessageResponseUnitDTO = GetRecord(MessageKey);

		if (sleepApneaCheckinFeedbackMessageResponseUnitDTO != null) {
			String sleepMessageContentInfoId = sleepApneaCheckinFeedbackMessageResponseUnitDTO.MessageKey;
			// publishEvent is passed on, so the child delete follows the caller's choice.
			mDaoFactory
					.getSleepApneaCheckinFeedbackMessageMetaInfoResponseUnitDAO()
					.DeleteSleepApneaCheckinFeedbackMessageMetaInfoResponseUnitByIdAndPublish(
							sleepMessageContentInfoId, publishEvent);
		}

		// String.valueOf turns a null key into the text "null", so a null argument matches only a
		// row whose key is that text.
		int affectedRows = mDatabase.delete(
				"SleepApneaCheckinFeedbackMessageResponseUnit",
				"MessageKey =?", new String[] { String.valueOf(MessageKey) });

		return affectedRows > 0;
	}

	public boolean DeleteAll() {
		// Clears every parent row, then every meta info row. The result reflects only the parent
		// table, so an empty parent table gives false even if meta info rows were removed.
		int affectedRows = mDatabase.delete(
				"SleepApneaCheckinFeedbackMessageResponseUnit",
				null, null);

		mDaoFactory
				.getSleepApneaCheckinFeedbackMessageMetaInfoResponseUnitDAO()
				.DeleteAll();

		return affectedRows > 0;
	}

	/**
	 * Replaces the record by key and passes false as publishEvent for the delete. If CRUDOperation
	 * is "D", the old row and its meta info are removed and nothing is inserted, so the call
	 * returns -1.
	 */
	public int UpdateRecord(SleepApneaCheckinFeedbackMessageResponseUnitDTO data) {
		DeleteSleepApneaCheckinFeedbackMessageResponseUnitByIdAndPublish(
				data.MessageKey, false);
		return CreateRecord(data);
	}

	/**
	 * Returns every row whose IsViewed is exactly 1, each with its meta info; a row with IsViewed
	 * 2 is left out. When no row matches, the result is null rather than an empty list.
	 */
	public IWDObjectList ReadViewedSleepApneaCheckinFeedbackMessageKeyListQueryDTO() {
		Cursor cursor;
		cursor = mDatabase
				.rawQuery(
						"SELECT * FROM SleepApneaCheckinFeedbackMessageResponseUnit WHERE IsViewed == 1",
						null);
		IWDObjectList wdObjectList = null;
		if (cursor.getCount() > 0) {
			wdObjectList = new WDObjectList();
			// A new cursor starts before the first row, so the first moveToNext lands on row one.
			while (cursor.moveToNext()) {
				SleepApneaCheckinFeedbackMessageResponseUnitDTO sleepApneaCheckinFeedbackMessageResponseUnitDTO;
				sleepApneaCheckinFeedbackMessageResponseUnitDTO = GetRecord(cursor);
				wdObjectList.AddItem(sleepApneaCheckinFeedbackMessageResponseUnitDTO);
			}
		}
		cursor.close();

		return wdObjectList;
	}

	/**
	 * Returns the first row with the key, or null when none matches.
	 */
	public SleepApneaCheckinFeedbackMessageResponseUnitDTO GetRecord(
			String MessageKey) {

		Cursor cursor;
		cursor = mDatabase
				.rawQuery(
						"SELECT * FROM SleepApneaCheckinFeedbackMessageResponseUnit WHERE MessageKey =?",
						new String[] { String.valueOf(MessageKey) });
		SleepApneaCheckinFeedbackMessageResponseUnitDTO sleepApneaCheckinFeedbackMessageResponseUnitDTO = null;
		if (cursor.moveToFirst()) {
			sleepApneaCheckinFeedbackMessageResponseUnitDTO = GetRecord(cursor);
		}

		cursor.close();

		return sleepApneaCheckinFeedbackMessageResponseUnitDTO;
	}

	/**
	 * Returns all rows in query order, or null for an empty table.
	 */
	public IWDObjectList GetAllRecords() {
		Cursor cursor;
		cursor = mDatabase
				.rawQuery(
						"SELECT * FROM SleepApneaCheckinFeedbackMessageResponseUnit",
						null);
		IWDObjectList wdObjectList = null;
		if (cursor.getCount() > 0) {
			wdObjectList = new WDObjectList();
			while (cursor.moveToNext()) {
				SleepApneaCheckinFeedbackMessageResponseUnitDTO sleepApneaCheckinFeedbackMessageResponseUnitDTO;
				sleepApneaCheckinFeedbackMessageResponseUnitDTO = GetRecord(cursor);
				wdObjectList.AddItem(sleepApneaCheckinFeedbackMessageResponseUnitDTO);
			}
		}
		cursor.close();

		return wdObjectList;
	}

	public String ReadFlag_AbsoluteCSSPath() {
		// The key is built from the DTO name, giving
		// "Flag_SleepApneaCheckinFeedbackMessageResponseUnitDTO_AbsoluteCSSPath". null is passed
		// to GetString as its fallback value.
		String fieldName = "Flag_" + "SleepApneaCheckinFeedbackMessageResponseUnitDTO" + "_" + "AbsoluteCSSPath";

		return mDaoFactory.getFlagManagerLookUpDAO().Read(null, false)
				.GetString(fieldName, null);
	}

	public void WriteFlag_AbsoluteCSSPath(String data) {
		// This must build the same key as ReadFlag_AbsoluteCSSPath, or the value written here will
		// not be read back.
		String fieldName = "Flag_" + "SleepApneaCheckinFeedbackMessageResponseUnitDTO" + "_" + "AbsoluteCSSPath";

		mDaoFactory.getFlagManagerLookUpDAO().Read(null, false)
				.PutString(fieldName, data);
	}

}
