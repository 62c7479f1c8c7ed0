/*
 * Stores feedback messages in the FeedbackMessageResponseUnit table, one row per MessageKey, and
 * keeps a companion meta-info record in step through the meta-info DAO obtained from mDaoFactory.
 * Reading a row fills a DTO from the cursor and then loads the meta-info stored under the same
 * key. Creating writes the meta-info first, stamped with the parent's key, and then inserts the
 * row. Updating is a delete followed by a create, and deleting removes the meta-info before the
 * row. It also lists viewed messages and keeps a CSS path string in the flag store.
 */
package com.selritra.mobile.diabetes.sync.daos;

import android.database.Cursor;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.android.core.database.SQLDataAccessObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.diabetes.sync.dtos.FeedbackMessageMetaInfoResponseUnitDTO;
import com.selritra.mobile.diabetes.sync.dtos.FeedbackMessageResponseUnitDTO;

import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteStatement;

public class FeedbackMessageResponseUnitDAO extends SQLDataAccessObject {

	private static final long serialVersionUID = 1L;

	public FeedbackMessageResponseUnitDAO(SQLiteDatabase database) {
		super(database);
	}

	/**
	 * Maps the cursor's current row by column name, so the caller must already have moved the
	 * cursor onto a row. A second query through the meta-info DAO fills MessageContentInfo, so
	 * each row read costs one more lookup.
	 */
	private FeedbackMessageResponseUnitDTO GetRecord(Cursor cursor) {
		FeedbackMessageResponseUnitDTO obj = new FeedbackMessageResponseUnitDTO();
		String MessageKey;
		// Held in a local so the nested meta-info lookup uses the key of the row just read,
		// matching the key CreateRecord stamps on the meta-info.
		MessageKey = cursor.getString(cursor.getColumnIndex("MessageKey"));
		obj.MessageKey = cursor.getString(cursor.getColumnIndex("MessageKey"));
		obj.MessageContentText = cursor.getString(cursor.getColumnIndex("MessageContentText"));
		obj.NextDownloadFrequency = cursor.getInt(cursor.getColumnIndex("NextDownloadFrequency"));
		obj.MessageTrackingId = cursor.getString(cursor.getColumnIndex("MessageTrackingId"));
		obj.MessageCategory = cursor.getInt(cursor.getColumnIndex("MessageCategory"));
		obj.IsViewed = cursor.getInt(cursor.getColumnIndex("IsViewed"));
		obj.ViewedDateTime = cursor.getLong(cursor.getColumnIndex("ViewedDateTime"));
		obj.MessageContentInfo = mDaoFactory.getFeedbackMessageMetaInfoResponseUnitDAO().GetRecord(MessageKey);
		return obj;
	}

	/**
	 * Returns null when no row matches; if several rows share the key, only the first one the
	 * query returns is mapped.
	 */
	public FeedbackMessageResponseUnitDTO GetRecord(String MessageKey) {
		FeedbackMessageResponseUnitDTO obj = null;
		Cursor cursor = mDatabase.rawQuery("SELECT * FROM FeedbackMessageResponseUnit WHERE MessageKey =?", new String[] { String.valueOf(MessageKey) });
		if (cursor.moveToFirst()) {
			obj = GetRecord(cursor);
		}
		cursor.close();
		return obj;
	}

	/**
	 * A DTO whose CRUDOperation is "D" is skipped and -1 is returned with nothing written, so
	 * CRUDOperation must not be null. The nested meta-info gets the parent's MessageKey before it
	 * is saved, which changes the caller's nested DTO, so GetRecord can later find it by that key.
	 */
	public int CreateRecord(FeedbackMessageResponseUnitDTO obj) {
		if (obj.CRUDOperation.equals("D")) {
			return -1;
		}
		if (obj.MessageContentInfo != null) {
			FeedbackMessageMetaInfoResponseUnitDTO metaInfo = obj.MessageContentInfo;
			metaInfo.MessageKey = obj.MessageKey;
			mDaoFactory.getFeedbackMessageMetaInfoResponseUnitDAO().CreateRecord(metaInfo);
		}
		int generatedId = -1;
		SQLiteStatement stmt = mDatabase.compileStatement("INSERT INTO FeedbackMessageResponseUnit (MessageKey, MessageContentText, NextDownloadFrequency, MessageTrackingId, MessageCategory, IsViewed, ViewedDateTime) VALUES (?, ?, ?, ?, ?, ?, ?);");

		// String fields are bound as SQL NULL when null, because Android's bindString rejects a
		// null value.
		if (obj.MessageKey != null) {
			stmt.bindString(1, obj.MessageKey);
		} else {
			stmt.bindNull(1);
		}
		if (obj.MessageContentText != null) {
			stmt.bindString(2, obj.MessageContentText);
		} else {
			stmt.bindNull(2);
		}
		stmt.bindLong(3, obj.NextDownloadFrequency);
		if (obj.MessageTrackingId != null) {
			stmt.bindString(4, obj.MessageTrackingId);
		} else {
			stmt.bindNull(4);
		}
		stmt.bindLong(5, obj.MessageCategory);
		stmt.bindLong(6, obj.IsViewed);
		stmt.bindLong(7, obj.ViewedDateTime);
		// The row id from executeInsert, narrowed to int, is what the method returns.
		generatedId = (int) stmt.executeInsert();
		stmt.clearBindings();
		stmt.close();
		return generatedId;
	}

	/**
	 * The old row and its meta-info are removed without publishing, then the DTO is inserted
	 * again, so the row gets a new row id. If the DTO is marked "D", the delete still happens and
	 * CreateRecord returns -1, so the update ends as a plain removal.
	 */
	public int UpdateRecord(FeedbackMessageResponseUnitDTO obj) {
		DeleteFeedbackMessageResponseUnitByIdAndPublish(obj.MessageKey, false);
		return CreateRecord(obj);
	}

	/**
	 * The result reflects only the main table; the meta-info table is cleared whether or not any
	 * message rows existed.
	 */
	public boolean DeleteAll() {
		int deleted = mDatabase.delete("FeedbackMessageResponseUnit", null, null);
		mDaoFactory.getFeedbackMessageMetaInfoResponseUnitDAO().DeleteAll();
		return deleted > 0;
	}

	public boolean DeleteFeedbackMessageResponseUnitById(String MessageKey) {
		return DeleteFeedbackMessageResponseUnitByIdAndPublish(MessageKey, true);
	}

	/**
	 * The publish flag is only passed on to the meta-info DAO, and that call happens only when a
	 * row with this key is found; this class publishes nothing itself.
	 */
	public boolean DeleteFeedbackMessageResponseUnitByIdAndPublish(String MessageKey, boolean publish) {
		FeedbackMessageResponseUnitDTO obj = GetRecord(MessageKey);
		if (obj != null) {
			mDaoFactory.getFeedbackMessageMetaInfoResponseUnitDAO().DeleteFeedbackMessageMetaInfoResponseUnitByIdAndPublish(obj.MessageKey, publish);
		}
		String messageKey = String.valueOf(MessageKey);
		int deleted = mDatabase.delete("FeedbackMessageResponseUnit", "MessageKey =?", new String[] { messageKey });
		return deleted > 0;
	}

	@Override
	public String GetClassName() {
		return this.getClass().getSimpleName();
	}

	/**
	 * Returns null rather than an empty list when the table has no rows, so callers must check for
	 * null.
	 */
	public IWDObjectList GetAllRecords() {
		IWDObjectList list = null;
		Cursor cursor = mDatabase.rawQuery("SELECT * FROM FeedbackMessageResponseUnit", null);
		if (cursor.getCount() > 0) {
			list = new WDObjectList();
			while (cursor.moveToNext()) {
				list.AddItem(GetRecord(cursor));
			}
		}
		cursor.close();
		return list;
	}

	/**
	 * The flag object is read with a null key and no encryption; the value is null until a path
	 * has been written.
	 */
	public String ReadFlag_AbsoluteCSSPath() {
		return mDaoFactory.getFlagManagerLookUpDAO().Read(null, false).GetString("Flag_FeedbackMessageResponseUnitDTO_AbsoluteCSSPath", null);
	}

	public void WriteFlag_AbsoluteCSSPath(String value) {
		mDaoFactory.getFlagManagerLookUpDAO().Read(null, false).PutString("Flag_FeedbackMessageResponseUnitDTO_AbsoluteCSSPath", value);
	}

	/**
	 * Selects only rows whose IsViewed is 1, each with its meta-info attached; like GetAllRecords,
	 * it returns null when no row matches.
	 */
	public IWDObjectList ReadViewedFeedbackMessageKeyListQueryDTO() {
		IWDObjectList list = null;
		Cursor cursor = mDatabase.rawQuery("SELECT * FROM FeedbackMessageResponseUnit WHERE IsViewed == 1", null);
		if (cursor.getCount() > 0) {
			list = new WDObjectList();
			while (cursor.moveToNext()) {
				list.AddItem(GetRecord(cursor));
			}
		}
		cursor.close();
		return list;
	}
}
