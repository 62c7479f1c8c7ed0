/*
 * Heads a three-level chain: a message row, a metadata row with the same MessageKey, and that
 * metadata's options. Reading a message rebuilds the whole chain through the metadata DAO.
 * Creating writes the metadata and its options before the message row, and deleting cascades down
 * through both child DAOs. It also lists viewed messages and keeps a CSS path in the flag store.
 */
package com.selritra.mobile.diabetes.sync.daos;

import android.database.Cursor;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.android.core.database.SQLDataAccessObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.diabetes.sync.dtos.WeightFeedbackMessageMetaInfoResponseUnitDTO;
import com.selritra.mobile.diabetes.sync.dtos.WeightFeedbackMessageResponseUnitDTO;

import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteStatement;

public class WeightFeedbackMessageResponseUnitDAO extends SQLDataAccessObject {

	private static final long serialVersionUID = 1L;

	public WeightFeedbackMessageResponseUnitDAO(SQLiteDatabase database) {
		super(database);

	}

	@Override
	public String GetClassName() {
		return getClass().getSimpleName();
	}

	/**
	 * The message's own key doubles as the lookup key for its metadata, so
	 * WeightMessageContentInfo is null when no metadata row shares it.
	 */
	private WeightFeedbackMessageResponseUnitDTO GetRecord(Cursor cursor) {

		WeightFeedbackMessageResponseUnitDTO returnRecord = new WeightFeedbackMessageResponseUnitDTO();

		String grandChildPKID = cursor.getString(cursor.getColumnIndex("MessageKey"));

		returnRecord.MessageKey = cursor.getString(cursor.getColumnIndex("MessageKey"));

		returnRecord.MessageContentText = cursor.getString(cursor.getColumnIndex("MessageContentText"));

		returnRecord.NextDownloadFrequency = cursor.getInt(cursor.getColumnIndex("NextDownloadFrequency"));

		returnRecord.MessageTrackingId = cursor.getString(cursor.getColumnIndex("MessageTrackingId"));

		returnRecord.IsViewed = cursor.getInt(cursor.getColumnIndex("IsViewed"));

		returnRecord.ViewedDateTime = cursor.getLong(cursor.getColumnIndex("ViewedDateTime"));

		returnRecord.WeightMessageContentInfo = this.mDaoFactory.getWeightFeedbackMessageMetaInfoResponseUnitDAO()
				.GetRecord(grandChildPKID);

		return returnRecord;
	}

	/**
	 * Returns the first row with this key, with metadata and options attached, or null when there
	 * is none.
	 */
	public WeightFeedbackMessageResponseUnitDTO GetRecord(String argMessageKey) {

		String[] selectionArgs = new String[] {
				String.valueOf(argMessageKey),
		};

		Cursor cursor = mDatabase.rawQuery("SELECT * FROM WeightFeedbackMessageResponseUnit WHERE MessageKey =?",
				selectionArgs);

		WeightFeedbackMessageResponseUnitDTO returnRecord = null;

		if (cursor.moveToFirst())
			returnRecord = GetRecord(cursor);

		cursor.close();

		return returnRecord;
	}

	public boolean DeleteWeightFeedbackMessageResponseUnitById(String argMessageKey) {

		return DeleteWeightFeedbackMessageResponseUnitByIdAndPublish(argMessageKey, true);
	}

	/**
	 * Cascades to the metadata DAO, which in turn removes the options, before deleting the message
	 * row; only the message-table deletion decides the result.
	 */
	public boolean DeleteWeightFeedbackMessageResponseUnitByIdAndPublish(String argMessageKey, boolean isPublish) {

		WeightFeedbackMessageResponseUnitDTO existingRecord = GetRecord(argMessageKey);

		if (existingRecord != null) {
			String grandChildPKID = existingRecord.MessageKey;

			this.mDaoFactory.getWeightFeedbackMessageMetaInfoResponseUnitDAO()
					.DeleteWeightFeedbackMessageMetaInfoResponseUnitByIdAndPublish(grandChildPKID, isPublish);
		}

		String[] whereArgs = new String[] {
				String.valueOf(argMessageKey),
		};

		return mDatabase.delete("WeightFeedbackMessageResponseUnit", "MessageKey =?", whereArgs) > 0;
	}

	/**
	 * Returns null on an empty table; each row triggers a metadata query and an options query.
	 */
	public IWDObjectList GetAllRecords() {

		WDObjectList returnObjectList = null;
		Cursor cursor = mDatabase.rawQuery("SELECT * FROM WeightFeedbackMessageResponseUnit", null);

		int resultCount = cursor.getCount();

		if (resultCount > 0) {
			returnObjectList = new WDObjectList();

			while (cursor.moveToNext()) {

				WeightFeedbackMessageResponseUnitDTO record = GetRecord(cursor);

				returnObjectList.AddItem(record);
			}
		}
		cursor.close();
		return returnObjectList;
	}

	public int CreateRecord(WeightFeedbackMessageResponseUnitDTO argDTO) {

		// Returns the new row ID narrowed to int, or -1 without writing anything when
		// CRUDOperation is "D"; CRUDOperation must be non-null.
		int returnValue = -1;

		if (argDTO.CRUDOperation.equals("D"))
			return returnValue;

		if (argDTO.WeightMessageContentInfo != null) {

			WeightFeedbackMessageMetaInfoResponseUnitDAO child = this.mDaoFactory
					.getWeightFeedbackMessageMetaInfoResponseUnitDAO();

			WeightFeedbackMessageMetaInfoResponseUnitDTO record = argDTO.WeightMessageContentInfo;
			// Copies the message key onto the caller's metadata DTO so the later lookup by
			// MessageKey finds it; that DTO's own "D" flag can still skip its insert.
			record.MessageKey = argDTO.MessageKey;
			child.CreateRecord(record);

		}

		String sql = "INSERT INTO WeightFeedbackMessageResponseUnit (MessageKey, MessageContentText, NextDownloadFrequency, MessageTrackingId, IsViewed, ViewedDateTime) VALUES (?, ?, ?, ?, ?, ?);";
		SQLiteStatement statement = mDatabase.compileStatement(sql);

		if (argDTO.MessageKey != null)
			statement.bindString(1, argDTO.MessageKey);
		else
			statement.bindNull(1);

		if (argDTO.MessageContentText != null)
			statement.bindString(2, argDTO.MessageContentText);
		else
			statement.bindNull(2);

		// Numeric fields are always bound as numbers, never as SQL NULL.
		statement.bindLong(3, argDTO.NextDownloadFrequency);

		if (argDTO.MessageTrackingId != null)
			statement.bindString(4, argDTO.MessageTrackingId);
		else
			statement.bindNull(4);

		statement.bindLong(5, argDTO.IsViewed);

		statement.bindLong(6, argDTO.ViewedDateTime);

		returnValue = (int) statement.executeInsert();

		statement.clearBindings();
		statement.close();

		return returnValue;

	}

	/**
	 * isPublish false is passed down the cascade, so the metadata and options are removed with the
	 * same flag before the whole chain is rewritten.
	 */
	public int UpdateRecord(WeightFeedbackMessageResponseUnitDTO argDTO) {
		DeleteWeightFeedbackMessageResponseUnitByIdAndPublish(argDTO.MessageKey, false);
		return CreateRecord(argDTO);
	}

	/**
	 * Clears three tables in all, because the metadata DAO's DeleteAll also empties the options
	 * table.
	 */
	public boolean DeleteAll() {
		int returnValue = 0;
		returnValue = mDatabase.delete("WeightFeedbackMessageResponseUnit", null, null);

		this.mDaoFactory.getWeightFeedbackMessageMetaInfoResponseUnitDAO().DeleteAll();

		return returnValue > 0;
	}

	/**
	 * Returns full DTOs, with metadata and options, for rows whose IsViewed is 1, or null when
	 * none match.
	 */
	public IWDObjectList ReadViewedWeightFeedbackMessageKeyListQueryDTO() {
		WDObjectList returnObjectList = null;

		Cursor cursor = mDatabase.rawQuery("SELECT * FROM WeightFeedbackMessageResponseUnit WHERE IsViewed == 1", null);

		int resultCount = cursor.getCount();

		if (resultCount > 0) {

			returnObjectList = new WDObjectList();

			while (cursor.moveToNext()) {

				WeightFeedbackMessageResponseUnitDTO returnRecord = GetRecord(cursor);

				returnObjectList.AddItem(returnRecord);
			}
		}
		cursor.close();

		return returnObjectList;
	}

	/**
	 * Reads the value from the store returned by Read(null, false), giving null when it was never
	 * set.
	 */
	public String ReadFlag_AbsoluteCSSPath() {
		return mDaoFactory.getFlagManagerLookUpDAO().Read(null, false)
				.GetString("Flag_WeightFeedbackMessageResponseUnitDTO_AbsoluteCSSPath", null);
	}

	/**
	 * Stores the value under the same key that ReadFlag_AbsoluteCSSPath reads.
	 */
	public void WriteFlag_AbsoluteCSSPath(String argValue) {
		mDaoFactory.getFlagManagerLookUpDAO().Read(null, false)
				.PutString("Flag_WeightFeedbackMessageResponseUnitDTO_AbsoluteCSSPath", argValue);

	}

}
