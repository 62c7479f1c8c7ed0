/*
 * Stores and loads blood pressure log entries. Each entry is a header row in ELogBPEntry, keyed by
 * EntryId with a millisecond timestamp, plus a BPEntry record, a BPCommentEntry list and a
 * BPCommentEntryFreeText record, each kept by its own DAO from mDaoFactory under the same EntryId.
 * Inserts write the children first, stamped with the header's id, and add the header only if at
 * least one child insert succeeds. Reads rebuild the DTO by querying each child DAO with the
 * header's id, and updates delete then reinsert. Successful inserts and publishing deletes post
 * the DTO on the platform event bus.
 */
package com.selritra.mobile.diabetes.sync.daos;

import android.database.Cursor;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.android.core.database.SQLDataAccessObject;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.diabetes.sync.dtos.BPCommentEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.ELogBPEntryDTO;

import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteStatement;

public class ELogBPEntryDAO extends SQLDataAccessObject
{
	private static final long serialVersionUID = 1L;

	/**
	 * Fills the header fields from the current row, then runs one lookup per child DAO with the
	 * row's EntryId, which adds three queries per row.
	 */
	private ELogBPEntryDTO GetRecord(Cursor cursor)
	{
		ELogBPEntryDTO rec = new ELogBPEntryDTO();
		String PrimaryId = cursor.getString(cursor.getColumnIndex("EntryId"));
		rec.EntryId = cursor.getString(cursor.getColumnIndex("EntryId"));
		rec.UnixTimeStampInMillis = cursor.getLong(cursor.getColumnIndex("UnixTimeStampInMillis"));
		rec.BPEntry = mDaoFactory.getBPEntryDAO().GetRecord(PrimaryId);
		rec.BPCommentEntry = mDaoFactory.getBPCommentEntryDAO().GetRecordList(PrimaryId);
		rec.BPCommentEntryFreeText = mDaoFactory.getBPCommentEntryFreeTextDAO().GetRecord(PrimaryId);
		return rec;
	}

	public ELogBPEntryDAO(SQLiteDatabase database)
	{
		super(database);
	}

	/**
	 * Returns the stored sync time in milliseconds for this entry type, or 0 if it was never
	 * written. The key differs from the general log's key, so the two are tracked apart.
	 */
	public long ReadFlag_SyncDateTime()
	{
		return mDaoFactory.getFlagManagerLookUpDAO().Read(null, false)
				.GetLong("Flag_ELogBPEntryDTO_SyncDateTime", 0);
	}

	public void WriteFlag_SyncDateTime(long syncDateTimeInMillis)
	{
		mDaoFactory.getFlagManagerLookUpDAO().Read(null, false)
				.PutLong("Flag_ELogBPEntryDTO_SyncDateTime", syncDateTimeInMillis);
	}

	@Override
	public String GetClassName()
	{
		return this.getClass().getSimpleName();
	}

	/**
	 * Returns the header rowid, or -1 if the DTO is marked "D" or none of its children was
	 * inserted. CRUDOperation must not be null.
	 */
	public int CreateRecord(ELogBPEntryDTO newRecordObj)
	{
		// Records marked for deletion are not inserted
		boolean IsCRUDObject = !newRecordObj.CRUDOperation.equals("D");

		if (!IsCRUDObject)
			return -1;

		// Any child insert that returns above -1 sets this. For example, a DTO holding only a
		// free-text comment that inserts successfully still gets a header row.
		boolean IsRecordInserted = false;

		if (newRecordObj.BPEntry != null)
		{
			BPEntryDAO lookUpDao = mDaoFactory.getBPEntryDAO();
			newRecordObj.BPEntry.EntryId = newRecordObj.EntryId;
			IsRecordInserted |= lookUpDao.CreateRecord(newRecordObj.BPEntry) > -1;
		}

		if (newRecordObj.BPCommentEntry != null)
		{
			BPCommentEntryDAO lookUpDao = mDaoFactory.getBPCommentEntryDAO();
			// Each comment in the list is stamped with the parent id and inserted in order; an
			// empty list inserts nothing.
			for (int i = 0; i < newRecordObj.BPCommentEntry.Count(); i++)
			{
				BPCommentEntryDTO rec = (BPCommentEntryDTO) newRecordObj.BPCommentEntry.GetItem(i);
				rec.EntryId = newRecordObj.EntryId;
				IsRecordInserted |= lookUpDao.CreateRecord(rec) > -1;

			}
		}

		if (newRecordObj.BPCommentEntryFreeText != null)
		{
			BPCommentEntryFreeTextDAO lookUpDao = mDaoFactory.getBPCommentEntryFreeTextDAO();
			newRecordObj.BPCommentEntryFreeText.EntryId = newRecordObj.EntryId;
			IsRecordInserted |= lookUpDao.CreateRecord(newRecordObj.BPCommentEntryFreeText) > -1;
		}

		if (!IsRecordInserted)
			return -1;

		SQLiteStatement stmt = mDatabase
				.compileStatement("INSERT INTO ELogBPEntry ("
						+ "EntryId, UnixTimeStampInMillis) VALUES (?, ?);");
		int i = 1;

		if (newRecordObj.EntryId != null)
			stmt.bindString(i++, newRecordObj.EntryId);
		else
			stmt.bindNull(i++);

		stmt.bindLong(i++, newRecordObj.UnixTimeStampInMillis);

		// The rowid from executeInsert is narrowed to int. A value of -1 marks a failed insert and
		// suppresses the event.
		int returnInt = (int) stmt.executeInsert();
		stmt.clearBindings();
		stmt.close();

		if (returnInt > 0)
		{
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus()
					.Publish(newRecordObj);
		}
		return returnInt;
	}


	/**
	 * Returns the entry with its children, or null if no header row has this id.
	 */
	public ELogBPEntryDTO GetRecord(String Id)
	{
		Cursor cursor = mDatabase.rawQuery(
				"SELECT * FROM ELogBPEntry WHERE EntryId =?",
				new String[]
				{ String.valueOf(Id) });

		ELogBPEntryDTO returnBGRecordObj = null;

		if (cursor.moveToFirst())
			returnBGRecordObj = GetRecord(cursor);

		cursor.close();
		return returnBGRecordObj;
	}


	/**
	 * Deletes the old header and children without publishing before inserting. A replacement
	 * marked "D", or one with no child that inserts, leaves nothing stored and returns -1.
	 */
	public int UpdateRecord(ELogBPEntryDTO updateRecordObj)
	{
		DeleteELogBPEntryByIdAndPublish(updateRecordObj.EntryId, false);
		return CreateRecord(updateRecordObj);
	}


	/**
	 * Header rows are deleted first, then each child table. The return value reflects only the
	 * header table.
	 */
	public boolean DeleteAll()
	{
		int returnInt = mDatabase.delete(
				"ELogBPEntry", null, null);

		mDaoFactory.getBPEntryDAO().DeleteAll();
		mDaoFactory.getBPCommentEntryDAO().DeleteAll();
		mDaoFactory.getBPCommentEntryFreeTextDAO().DeleteAll();

		return (returnInt > 0);

	}


	/**
	 * Loads every header row with its children, and returns null instead of an empty list when the
	 * table is empty.
	 */
	public IWDObjectList GetAllRecords()
	{
		Cursor cursor = mDatabase.rawQuery("SELECT * FROM ELogBPEntry", null);

		IWDObjectList returnBGRecordObjList = null;

		if (cursor.getCount() > 0)
		{
			returnBGRecordObjList = new WDObjectList();

			while (cursor.moveToNext())
			{
				returnBGRecordObjList.AddItem(GetRecord(cursor));
			}
		}

		cursor.close();
		return returnBGRecordObjList;
	}

	/**
	 * The range includes both ends and results come newest first. Returns null rather than an
	 * empty list when no row falls in the range.
	 */
	public IWDObjectList GetBPElogEntryListBetweenDateTimesQueryDTO(
			IDateTime startObservationDateTime, IDateTime endObservationDateTime)
	{
		Cursor cursor = mDatabase.rawQuery(
				"SELECT * FROM ELogBPEntry WHERE "
						+ "UnixTimeStampInMillis BETWEEN ? AND ? ORDER BY UnixTimeStampInMillis DESC",
				new String[]
						{
								String.valueOf(startObservationDateTime.GetTimeInMilliseconds()),
								String.valueOf(endObservationDateTime.GetTimeInMilliseconds()) });

		IWDObjectList returnGDObjList = null;

		if (cursor.getCount() > 0)
		{
			returnGDObjList = new WDObjectList();

			while (cursor.moveToNext())
			{
				ELogBPEntryDTO rec = this.GetRecord(cursor);
				returnGDObjList.AddItem(rec);
			}
		}

		cursor.close();
		return returnGDObjList;
	}


	public boolean DeleteELogBPEntryById(String Id)

	{
		return DeleteELogBPEntryByIdAndPublish(Id, true);
	}

	/**
	 * Loads the header first so its children are removed by the stored id and the event carries
	 * the full DTO. A missing header leaves children untouched, and nothing is published because
	 * no row is deleted.
	 */
	public boolean DeleteELogBPEntryByIdAndPublish(String Id, boolean publish)
	{
		ELogBPEntryDTO obj = GetRecord(Id);
		if (obj != null)
		{
			String entryId = obj.EntryId;
			mDaoFactory.getBPEntryDAO().DeleteBPEntryByIdAndPublish(entryId, publish);
			mDaoFactory.getBPCommentEntryDAO().DeleteBPCommentEntryByIdAndPublish(entryId, publish);
			mDaoFactory.getBPCommentEntryFreeTextDAO().DeleteBPCommentEntryFreeTextByIdAndPublish(entryId, publish);
		}

		int returnInt = mDatabase.delete(
				"ELogBPEntry",
				"EntryId =?",
				new String[]
						{ String.valueOf(Id) });

		if (publish && returnInt > 0)
		{
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus().Publish(obj);
		}

		return returnInt > 0;
	}

}
