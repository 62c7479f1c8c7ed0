/*
 * Stores feedback message rows keyed by MessageKey and keeps each message's meta-info row, handled
 * by a second DAO taken from mDaoFactory, in step with it. Reading a row through the private
 * cursor mapper also looks up its meta info by the same key; writing saves the meta info under the
 * parent's key first and then the parent row; deleting removes the meta row before the parent. An
 * update is a delete followed by a create. Two further methods read and write one string flag
 * through the flag lookup DAO.
 */
package com.selritra.mobile.diabetes.sync.daos;

import android.database.Cursor;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.android.core.database.SQLDataAccessObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.diabetes.sync.dtos.SleepApneaEntryFeedbackMessageMetaInfoResponseUnitDTO;
import com.selritra.mobile.diabetes.sync.dtos.SleepApneaEntryFeedbackMessageResponseUnitDTO;

import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteStatement;

@SuppressWarnings("fallthrough")
public class SleepApneaEntryFeedbackMessageResponseUnitDAO  extends SQLDataAccessObject
{
	private static final long serialVersionUID = 1L;
	/**
	 * Maps the current cursor row and then runs a separate meta-info lookup by its MessageKey, so
	 * each row read costs one extra query; SleepApneaEntryMessageContentInfo is set to whatever
	 * the meta-info DAO returns for that key.
	 */
	private SleepApneaEntryFeedbackMessageResponseUnitDTO GetRecord(Cursor cursor)
	{
		SleepApneaEntryFeedbackMessageResponseUnitDTO mRecord = new SleepApneaEntryFeedbackMessageResponseUnitDTO();
		String mGetSleepApneaEntryFeedbackMessageMetaInfoResponseUnitDAO_MessageKey0 = cursor.getString(cursor.getColumnIndex("MessageKey"));
		mRecord.MessageKey = cursor.getString(cursor.getColumnIndex("MessageKey"));
		mRecord.MessageContentText = cursor.getString(cursor.getColumnIndex("MessageContentText"));
		mRecord.NextDownloadFrequency = cursor.getInt(cursor.getColumnIndex("NextDownloadFrequency"));
		mRecord.MessageTrackingId = cursor.getString(cursor.getColumnIndex("MessageTrackingId"));
		mRecord.StatusId = cursor.getInt(cursor.getColumnIndex("StatusId"));
		mRecord.IsViewed = cursor.getInt(cursor.getColumnIndex("IsViewed"));
		mRecord.ViewedDateTime = cursor.getLong(cursor.getColumnIndex("ViewedDateTime"));
		SleepApneaEntryFeedbackMessageMetaInfoResponseUnitDAO mSleepApneaEntryFeedbackMessageMetaInfoResponseUnitDAO = mDaoFactory.getSleepApneaEntryFeedbackMessageMetaInfoResponseUnitDAO();
		SleepApneaEntryFeedbackMessageMetaInfoResponseUnitDTO GetRecord = mSleepApneaEntryFeedbackMessageMetaInfoResponseUnitDAO.GetRecord(mGetSleepApneaEntryFeedbackMessageMetaInfoResponseUnitDAO_MessageKey0);
		mRecord.SleepApneaEntryMessageContentInfo = GetRecord;
		return mRecord;
	}

	/**
	 * Reads the first row with the given key, or returns null when none exists; String.valueOf
	 * makes a null key match the text "null".
	 */
	public SleepApneaEntryFeedbackMessageResponseUnitDTO GetRecord(String pMessageKey)
	{
		SleepApneaEntryFeedbackMessageResponseUnitDTO mRecord = null;
		String mQueryCriteria = "SELECT * FROM SleepApneaEntryFeedbackMessageResponseUnit WHERE MessageKey =?";
		String[] PartitionKeys = new String[]{String.valueOf(pMessageKey)};
		Cursor cursor = mDatabase.rawQuery(mQueryCriteria, PartitionKeys);
		if(cursor.moveToFirst())
		{
			mRecord = GetRecord(cursor);
		}
		cursor.close();
		return mRecord;
	}
	public SleepApneaEntryFeedbackMessageResponseUnitDAO(SQLiteDatabase pSQLiteDatabase) 
	{
		super(pSQLiteDatabase);
	}

	/**
	 * A record marked "D" is dropped before anything is written, meta info included. Otherwise the
	 * meta info, when present, is saved first with the parent's MessageKey copied onto it, which
	 * changes the caller's child DTO. Then the parent row is inserted, and the returned value is
	 * that row's new ID, cast to int.
	 */
	public int CreateRecord(SleepApneaEntryFeedbackMessageResponseUnitDTO mRecord)
	{
		if(mRecord.CRUDOperation.equals("D"))
		{
			return -1;
		}
		if(mRecord.SleepApneaEntryMessageContentInfo != null)
		{
			SleepApneaEntryFeedbackMessageMetaInfoResponseUnitDAO mSleepApneaEntryFeedbackMessageMetaInfoResponseUnitDAO = mDaoFactory.getSleepApneaEntryFeedbackMessageMetaInfoResponseUnitDAO();
			SleepApneaEntryFeedbackMessageMetaInfoResponseUnitDTO mSleepApneaEntryMessageContentInfo1 = mRecord.SleepApneaEntryMessageContentInfo;
			mSleepApneaEntryMessageContentInfo1.MessageKey = mRecord.MessageKey;
			mSleepApneaEntryFeedbackMessageMetaInfoResponseUnitDAO.CreateRecord(mSleepApneaEntryMessageContentInfo1);
		}
		String pQueryCriteria = "INSERT INTO SleepApneaEntryFeedbackMessageResponseUnit (MessageKey, MessageContentText, NextDownloadFrequency, MessageTrackingId, StatusId, IsViewed, ViewedDateTime) VALUES (?, ?, ?, ?, ?, ?, ?);";
		SQLiteDatabase mSQLiteDatabase = this.mDatabase;
		SQLiteStatement mSQLiteStatement = mSQLiteDatabase.compileStatement(pQueryCriteria);
		if(mRecord.MessageKey != null){mSQLiteStatement.bindString(1, mRecord.MessageKey);}else{mSQLiteStatement.bindNull(1);}
		if(mRecord.MessageContentText != null){mSQLiteStatement.bindString(2, mRecord.MessageContentText);}else{mSQLiteStatement.bindNull(2);}
		// The int and long fields have no null case, so they are bound directly with bindLong.
		mSQLiteStatement.bindLong(3, mRecord.NextDownloadFrequency);
		if(mRecord.MessageTrackingId != null){mSQLiteStatement.bindString(4, mRecord.MessageTrackingId);}else{mSQLiteStatement.bindNull(4);}
		mSQLiteStatement.bindLong(5, mRecord.StatusId);
		mSQLiteStatement.bindLong(6, mRecord.IsViewed);
		mSQLiteStatement.bindLong(7, mRecord.ViewedDateTime);
		int mId = (int) mSQLiteStatement.executeInsert();
		mSQLiteStatement.clearBindings();
		mSQLiteStatement.close();
		return mId;
	}
	public boolean DeleteAll()
	{
		int mNoOfRows = mDatabase.delete("SleepApneaEntryFeedbackMessageResponseUnit", null, null);
		// The meta-info table is cleared as well, but the result reports only whether message rows
		// were removed.
		SleepApneaEntryFeedbackMessageMetaInfoResponseUnitDAO mSleepApneaEntryFeedbackMessageMetaInfoResponseUnitDAO = mDaoFactory.getSleepApneaEntryFeedbackMessageMetaInfoResponseUnitDAO();
		mSleepApneaEntryFeedbackMessageMetaInfoResponseUnitDAO.DeleteAll();
		return (mNoOfRows > 0);
	}
	public boolean DeleteSleepApneaEntryFeedbackMessageResponseUnitById(String MessageKey)
	{
		return DeleteSleepApneaEntryFeedbackMessageResponseUnitByIdAndPublish(MessageKey, true);
	}

	public boolean DeleteSleepApneaEntryFeedbackMessageResponseUnitByIdAndPublish(String MessageKey, boolean pPublish)
	{
		// The record is loaded first so its meta-info row can be deleted by the stored key; when
		// no message row exists, the meta-info table is left untouched even if it holds a row for
		// this key.
		SleepApneaEntryFeedbackMessageResponseUnitDTO mSleepApneaEntryFeedbackMessageResponseUnitDTO1 = GetRecord(MessageKey);
		if(mSleepApneaEntryFeedbackMessageResponseUnitDTO1 != null)
		{
			String FeedbackMessageKey2 = mSleepApneaEntryFeedbackMessageResponseUnitDTO1.MessageKey;
			SleepApneaEntryFeedbackMessageMetaInfoResponseUnitDAO mSleepApneaEntryFeedbackMessageMetaInfoResponseUnitDAO = mDaoFactory.getSleepApneaEntryFeedbackMessageMetaInfoResponseUnitDAO();
			mSleepApneaEntryFeedbackMessageMetaInfoResponseUnitDAO.DeleteSleepApneaEntryFeedbackMessageMetaInfoResponseUnitByIdAndPublish(FeedbackMessageKey2, pPublish);
		}
		int mNoOfRows = mDatabase.delete("SleepApneaEntryFeedbackMessageResponseUnit", "MessageKey =?", new String[]{String.valueOf(MessageKey)});
		return (mNoOfRows > 0);
	}
	public IWDObjectList GetAllRecords()
	{
		IWDObjectList mList = null;
		SQLiteDatabase mDatabase = this.mDatabase;
		Cursor cursor = mDatabase.rawQuery("SELECT * FROM SleepApneaEntryFeedbackMessageResponseUnit", null);
		// Null when the table is empty; each row also triggers its own meta-info query through the
		// cursor mapper.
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
	public String ReadFlag_AbsoluteCSSPath() 
	{
		// Returns the string stored under this fixed flag key, or null, the default passed to
		// GetString, when nothing is stored.
		String mReadString1 = mDaoFactory.getFlagManagerLookUpDAO().Read(null, false).GetString("Flag_SleepApneaEntryFeedbackMessageResponseUnitDTO_AbsoluteCSSPath", (String)null);
		return mReadString1;
	}
	public IWDObjectList ReadViewedSleepApneaFeedbackMessageKeyListQueryDTO() 
	{
		IWDObjectList mList = null;
		SQLiteDatabase mDatabase = this.mDatabase;
		// Returns full message records, not only their keys, for rows whose IsViewed is 1, or null
		// when there are none.
		String pQueryCriteria = "SELECT * FROM SleepApneaEntryFeedbackMessageResponseUnit WHERE IsViewed == 1";
		Cursor mCursor = mDatabase.rawQuery(pQueryCriteria, null);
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

	public int UpdateRecord(SleepApneaEntryFeedbackMessageResponseUnitDTO mRecord1) 
	{
		// The old meta row is deleted here, so a new record whose
		// SleepApneaEntryMessageContentInfo is null leaves the message without meta info. A record
		// marked "D" is deleted but not inserted again, because CreateRecord returns -1 for it.
		DeleteSleepApneaEntryFeedbackMessageResponseUnitByIdAndPublish(mRecord1.MessageKey, false);
		return CreateRecord(mRecord1);
	}
	public void WriteFlag_AbsoluteCSSPath(String mWriteStringProperty1) 
	{
		// Puts the value under the same key that ReadFlag_AbsoluteCSSPath reads, on the object
		// returned by the flag lookup DAO's Read(null, false).
		mDaoFactory.getFlagManagerLookUpDAO().Read(null, false).PutString("Flag_SleepApneaEntryFeedbackMessageResponseUnitDTO_AbsoluteCSSPath", mWriteStringProperty1);
	}
}
