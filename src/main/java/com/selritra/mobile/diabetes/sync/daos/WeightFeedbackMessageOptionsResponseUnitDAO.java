/*
 * Persists the key/value options that belong to weight-feedback messages, in one table where
 * MessageKey links each option to its parent message; these rows have no children of their own.
 * The parent metadata DAO reads a message's options with GetRecordList and removes them by
 * MessageKey. Inserts and whole-message deletes go by MessageKey, while UpdateRecord targets a
 * single MessageKey and Key pair.
 */
package com.selritra.mobile.diabetes.sync.daos;

import android.database.Cursor;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.android.core.database.SQLDataAccessObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.diabetes.sync.dtos.WeightFeedbackMessageOptionsResponseUnitDTO;

import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteStatement;

public class WeightFeedbackMessageOptionsResponseUnitDAO extends SQLDataAccessObject {

	private static final long	serialVersionUID	= 1L;

	public WeightFeedbackMessageOptionsResponseUnitDAO(SQLiteDatabase database) {
		super(database);

	}

	@Override
	public String GetClassName() {
		return getClass().getSimpleName();
	}

	/**
	 * Maps the current row directly; no further queries are made.
	 */
	private WeightFeedbackMessageOptionsResponseUnitDTO GetRecord(Cursor cursor) {

		WeightFeedbackMessageOptionsResponseUnitDTO returnRecord = new WeightFeedbackMessageOptionsResponseUnitDTO();

		returnRecord.Key = cursor.getString(cursor.getColumnIndex("Key"));

		returnRecord.Value = cursor.getString(cursor.getColumnIndex("Value"));

		returnRecord.MessageKey = cursor.getString(cursor.getColumnIndex("MessageKey"));

		return returnRecord;
	}

	/**
	 * Deleting by parent key removes every option of that message, not a single option.
	 */
	public boolean DeleteWeightFeedbackMessageOptionsResponseUnitById(String argMessageKey) {

		return DeleteWeightFeedbackMessageOptionsResponseUnitByIdAndPublish(argMessageKey, true);
	}

	public boolean DeleteWeightFeedbackMessageOptionsResponseUnitByIdAndPublish(String argMessageKey, boolean isPublish) {
		String[] whereArgs = new String[] {
				String.valueOf(argMessageKey),
		};

		// True when at least one option row was removed.
		return mDatabase.delete("WeightFeedbackMessageOptionsResponseUnit", "MessageKey =?", whereArgs) > 0;
	}

	/**
	 * Returns null, not an empty list, when the table has no rows.
	 */
	public IWDObjectList GetAllRecords() {

		WDObjectList returnObjectList = null;
		Cursor cursor = mDatabase.rawQuery("SELECT * FROM WeightFeedbackMessageOptionsResponseUnit", null);

		int resultCount = cursor.getCount();

		if (resultCount > 0) {
			returnObjectList = new WDObjectList();

			while (cursor.moveToNext()) {

				WeightFeedbackMessageOptionsResponseUnitDTO record = GetRecord(cursor);

				returnObjectList.AddItem(record);
			}
		}
		cursor.close();
		return returnObjectList;
	}

	public int CreateRecord(WeightFeedbackMessageOptionsResponseUnitDTO argDTO) {

		// Returns the new row ID narrowed to int, or -1 when CRUDOperation is "D"; CRUDOperation
		// must be non-null.
		int returnValue = -1;

		if (argDTO.CRUDOperation.equals("D"))
			return returnValue;

		String sql = "INSERT INTO WeightFeedbackMessageOptionsResponseUnit (Key, Value, MessageKey) VALUES (?, ?, ?);";
		SQLiteStatement statement = mDatabase.compileStatement(sql);

		// Null fields are bound explicitly as SQL NULL.
		if (argDTO.Key != null)
			statement.bindString(1, argDTO.Key);
		else
			statement.bindNull(1);

		if (argDTO.Value != null)
			statement.bindString(2, argDTO.Value);
		else
			statement.bindNull(2);

		if (argDTO.MessageKey != null)
			statement.bindString(3, argDTO.MessageKey);
		else
			statement.bindNull(3);

		returnValue = (int) statement.executeInsert();

		statement.clearBindings();
		statement.close();

		return returnValue;

	}

	/**
	 * Collects every option whose MessageKey equals argParentId, in cursor order, and returns null
	 * when there are none; the parent DAO stores that null as it is.
	 */
	public IWDObjectList GetRecordList(String argParentId) {

		String[] selectionArgs = new String[] {
				String.valueOf(argParentId),
		};

		Cursor cursor = mDatabase
				.rawQuery("SELECT * FROM WeightFeedbackMessageOptionsResponseUnit WHERE MessageKey =?", selectionArgs);

		WDObjectList objectList = null;

		int resultCount = cursor.getCount();

		if (resultCount > 0) {
			objectList = new WDObjectList();

			while (cursor.moveToNext()) {

				WeightFeedbackMessageOptionsResponseUnitDTO productsDTO = GetRecord(cursor);

				objectList.AddItem(productsDTO);
			}
		}
		cursor.close();
		return objectList;

	}

	/**
	 * The delete is by MessageKey and Key, so updating one option replaces only that option and
	 * leaves its siblings.
	 */
	public int UpdateRecord(WeightFeedbackMessageOptionsResponseUnitDTO argDTO) {
		String[] whereArgs = new String[] {
				String.valueOf(argDTO.MessageKey),
				String.valueOf(argDTO.Key),
		};
		mDatabase.delete("WeightFeedbackMessageOptionsResponseUnit", "MessageKey =? AND Key =?", whereArgs);
		// If argDTO is marked "D", the matching option has already been deleted here and is not
		// recreated.
		return CreateRecord(argDTO);
	}

	public boolean DeleteAll() {
		int returnValue = 0;
		// Empties the whole options table across all messages.
		returnValue = mDatabase.delete("WeightFeedbackMessageOptionsResponseUnit", null, null);

		return returnValue > 0;
	}

}
