/*
 * Stores the metadata of weight-feedback messages, a title and a MessageKey, in one table, and
 * keeps each message's options in a child table linked by the same MessageKey. Reads attach the
 * options by querying the options DAO with the row's key. Creation writes the options first,
 * stamping each with the parent key, and then inserts the metadata row. Deletion removes the
 * options before the metadata row, and update is a delete followed by a fresh insert; the options
 * DAO is always reached through mDaoFactory.
 */
package com.selritra.mobile.diabetes.sync.daos;

import android.database.Cursor;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.android.core.database.SQLDataAccessObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.diabetes.sync.dtos.WeightFeedbackMessageMetaInfoResponseUnitDTO;
import com.selritra.mobile.diabetes.sync.dtos.WeightFeedbackMessageOptionsResponseUnitDTO;

import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteStatement;

public class WeightFeedbackMessageMetaInfoResponseUnitDAO extends SQLDataAccessObject {

	private static final long serialVersionUID = 1L;

	public WeightFeedbackMessageMetaInfoResponseUnitDAO(SQLiteDatabase database) {
		super(database);

	}

	@Override
	public String GetClassName() {
		return getClass().getSimpleName();
	}

	/**
	 * Maps the cursor's current row and then runs a second query for its options, so
	 * WeightMessageOptions is null when the message has no options, because GetRecordList returns
	 * null for zero rows.
	 */
	private WeightFeedbackMessageMetaInfoResponseUnitDTO GetRecord(Cursor cursor) {

		WeightFeedbackMessageMetaInfoResponseUnitDTO returnRecord = new WeightFeedbackMessageMetaInfoResponseUnitDTO();

		String grandChildPKID = cursor.getString(cursor.getColumnIndex("MessageKey"));

		returnRecord.Title = cursor.getString(cursor.getColumnIndex("Title"));

		returnRecord.MessageKey = cursor.getString(cursor.getColumnIndex("MessageKey"));

		returnRecord.WeightMessageOptions = this.mDaoFactory.getWeightFeedbackMessageOptionsResponseUnitDAO()
				.GetRecordList(grandChildPKID);

		return returnRecord;
	}

	public WeightFeedbackMessageMetaInfoResponseUnitDTO GetRecord(String argMessageKey) {

		// String.valueOf turns a null key into the text "null", so a null argument matches only
		// rows holding that text, never SQL NULL.
		String[] selectionArgs = new String[] {
				String.valueOf(argMessageKey),
		};

		Cursor cursor = mDatabase
				.rawQuery("SELECT * FROM WeightFeedbackMessageMetaInfoResponseUnit WHERE MessageKey =?", selectionArgs);

		WeightFeedbackMessageMetaInfoResponseUnitDTO returnRecord = null;

		// Only the first matching row is used; an empty result leaves the method returning null.
		if (cursor.moveToFirst())
			returnRecord = GetRecord(cursor);

		cursor.close();

		return returnRecord;
	}

	public boolean DeleteWeightFeedbackMessageMetaInfoResponseUnitById(String argMessageKey) {

		return DeleteWeightFeedbackMessageMetaInfoResponseUnitByIdAndPublish(argMessageKey, true);
	}

	public boolean DeleteWeightFeedbackMessageMetaInfoResponseUnitByIdAndPublish(String argMessageKey,
			boolean isPublish) {

		// The row is read first so the option cascade runs only when the metadata row exists; the
		// key read back equals argMessageKey.
		WeightFeedbackMessageMetaInfoResponseUnitDTO existingRecord = GetRecord(argMessageKey);

		if (existingRecord != null) {
			String grandChildPKID = existingRecord.MessageKey;

			this.mDaoFactory.getWeightFeedbackMessageOptionsResponseUnitDAO()
					.DeleteWeightFeedbackMessageOptionsResponseUnitByIdAndPublish(grandChildPKID, isPublish);
		}

		String[] whereArgs = new String[] {
				String.valueOf(argMessageKey),
		};

		// True only when at least one metadata row was removed; whether any options were deleted
		// does not affect the result.
		return mDatabase.delete("WeightFeedbackMessageMetaInfoResponseUnit", "MessageKey =?", whereArgs) > 0;
	}

	/**
	 * Returns null, not an empty list, when the table is empty, and each row costs one extra
	 * options query.
	 */
	public IWDObjectList GetAllRecords() {

		WDObjectList returnObjectList = null;
		Cursor cursor = mDatabase.rawQuery("SELECT * FROM WeightFeedbackMessageMetaInfoResponseUnit", null);

		int resultCount = cursor.getCount();

		if (resultCount > 0) {
			returnObjectList = new WDObjectList();

			while (cursor.moveToNext()) {

				WeightFeedbackMessageMetaInfoResponseUnitDTO record = GetRecord(cursor);

				returnObjectList.AddItem(record);
			}
		}
		cursor.close();
		return returnObjectList;
	}

	public int CreateRecord(WeightFeedbackMessageMetaInfoResponseUnitDTO argDTO) {

		// Returns the new row ID from executeInsert, or -1 when CRUDOperation is "D", in which
		// case nothing is written, options included; CRUDOperation must be non-null.
		int returnValue = -1;

		if (argDTO.CRUDOperation.equals("D"))
			return returnValue;

		if (argDTO.WeightMessageOptions != null) {

			WeightFeedbackMessageOptionsResponseUnitDAO child = this.mDaoFactory
					.getWeightFeedbackMessageOptionsResponseUnitDAO();

			for (int count = 0; count < argDTO.WeightMessageOptions.Count(); count++) {
				WeightFeedbackMessageOptionsResponseUnitDTO record = ((WeightFeedbackMessageOptionsResponseUnitDTO) argDTO.WeightMessageOptions
						.GetItem(count));
				// Overwrites the caller's option DTOs so their MessageKey matches the parent's;
				// each option then passes through the child's own "D" check and may be skipped on
				// its own.
				record.MessageKey = argDTO.MessageKey;
				child.CreateRecord(record);
			}
		}

		String sql = "INSERT INTO WeightFeedbackMessageMetaInfoResponseUnit (Title, MessageKey) VALUES (?, ?);";
		SQLiteStatement statement = mDatabase.compileStatement(sql);

		if (argDTO.Title != null)
			statement.bindString(1, argDTO.Title);
		else
			statement.bindNull(1);

		if (argDTO.MessageKey != null)
			statement.bindString(2, argDTO.MessageKey);
		else
			statement.bindNull(2);

		// executeInsert gives a long row ID, which is narrowed to int here.
		returnValue = (int) statement.executeInsert();

		statement.clearBindings();
		statement.close();

		return returnValue;

	}

	/**
	 * For example, a DTO marked "D" deletes the existing row and its options, then CreateRecord
	 * returns -1, so the net effect is removal only.
	 */
	public int UpdateRecord(WeightFeedbackMessageMetaInfoResponseUnitDTO argDTO) {
		DeleteWeightFeedbackMessageMetaInfoResponseUnitByIdAndPublish(argDTO.MessageKey, false);
		return CreateRecord(argDTO);
	}

	public boolean DeleteAll() {
		int returnValue = 0;
		returnValue = mDatabase.delete("WeightFeedbackMessageMetaInfoResponseUnit", null, null);

		// Both tables are emptied, but the result reflects only the metadata table.
		this.mDaoFactory.getWeightFeedbackMessageOptionsResponseUnitDAO().DeleteAll();

		return returnValue > 0;
	}

}
