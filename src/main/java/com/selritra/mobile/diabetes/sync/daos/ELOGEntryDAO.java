/*
 * Stores and loads composite log entries. Each entry is a header row in the ELOGEntry table, keyed
 * by EntryId with a millisecond timestamp, plus twelve kinds of child records, each kept by its
 * own DAO from mDaoFactory under the same EntryId. Inserts write the children first, stamping each
 * one with the header's EntryId, and add the header row only if at least one child insert
 * succeeds. Reads take a header row and query every child DAO with its id to rebuild the full DTO.
 * Deletes and updates remove the children together with the header, and successful inserts and
 * publishing deletes post the DTO on the platform event bus.
 */
package com.selritra.mobile.diabetes.sync.daos;

import android.database.Cursor;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.android.core.database.SQLDataAccessObject;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.diabetes.sync.dtos.CommentEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.ELOGEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.MedEntryDTO;

import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteStatement;

public class ELOGEntryDAO extends SQLDataAccessObject
{
	private static final long serialVersionUID = 1L;

	/**
	 * Builds a DTO from the cursor's current row, then fills each child field with a separate
	 * lookup on that child's DAO using the row's EntryId, so every header row loaded costs twelve
	 * further queries.
	 */
	private ELOGEntryDTO GetRecord(Cursor cursor)
	{
		ELOGEntryDTO rec = new ELOGEntryDTO();
		String PrimaryId = cursor.getString(cursor.getColumnIndex("EntryId"));		
		rec.EntryId = cursor.getString(cursor.getColumnIndex("EntryId"));
		rec.UnixTimeStampInMillis = cursor.getLong(cursor.getColumnIndex("UnixTimeStampInMillis"));
		rec.EBG = mDaoFactory.getBgEntryDAO().GetRecord(PrimaryId);
		rec.EMedAdminstration = mDaoFactory.getMedEntryDAO().GetRecordList(PrimaryId);
		rec.ECarbs = mDaoFactory.getCarbsEntryDAO().GetRecord(PrimaryId);
		rec.EComments = mDaoFactory.getCommentEntryDAO().GetRecordList(PrimaryId);
		rec.ECommentFreeText = mDaoFactory.getCommentEntryFreeTextDAO().GetRecord(PrimaryId);
		rec.EExercise = mDaoFactory.getExerciseEntryDAO().GetRecord(PrimaryId);
		rec.ECarbImage=mDaoFactory.getElogCarbImageDAO().GetRecord(PrimaryId);
		rec.ESleep=mDaoFactory.getSleepDAO().GetRecord(PrimaryId);
		rec.EStep=mDaoFactory.getStepDAO().GetRecord(PrimaryId);
		rec.EWater=mDaoFactory.getElogWaterDAO().GetRecord(PrimaryId);
		rec.EFruit=mDaoFactory.getElogFruitDAO().GetRecord(PrimaryId);
		rec.EVegetable=mDaoFactory.getElogVegetableDAO().GetRecord(PrimaryId);
		return rec;
	}

	public ELOGEntryDAO(SQLiteDatabase database)
	{
		super(database);
	}

	/**
	 * Returns the last sync time in milliseconds stored under this class's flag key, or 0 if the
	 * flag has never been written.
	 */
	public long ReadFlag_SyncDateTime()
	{
		return mDaoFactory.getFlagManagerLookUpDAO().Read(null, false)
				.GetLong("Flag_ELOGEntryDTO_SyncDateTime", 0);
	}

	/**
	 * Writes under the same key that ReadFlag_SyncDateTime reads, so the two key strings must stay
	 * identical.
	 */
	public void WriteFlag_SyncDateTime(long syncDateTimeInMillis)
	{
		mDaoFactory.getFlagManagerLookUpDAO().Read(null, false)
				.PutLong("Flag_ELOGEntryDTO_SyncDateTime", syncDateTimeInMillis);
	}

	@Override
	public String GetClassName()
	{
		return this.getClass().getSimpleName();
	}

	/**
	 * Returns the rowid of the inserted header, or -1 if the entry is marked "D" or no child was
	 * inserted. CRUDOperation must not be null because equals is called on it.
	 */
	public int CreateRecord(ELOGEntryDTO newRecordObj)
	{
		// Records marked for deletion are not inserted
		boolean IsCRUDObject = !newRecordObj.CRUDOperation.equals("D");

		if (!IsCRUDObject)
			return -1;

		// Set when any child insert returns a value above -1. A return of 0 still counts, so one
		// successful child is enough for the header to be created.
		boolean IsRecordInserted = false;

		if (newRecordObj.EBG != null)
		{
			BgEntryDAO lookUpDao = mDaoFactory.getBgEntryDAO();
			// Children take the parent's EntryId before insert, overwriting any id they carried,
			// so later reads and deletes by that id find them.
			newRecordObj.EBG.EntryId = newRecordObj.EntryId;
			IsRecordInserted |= lookUpDao.CreateRecord(newRecordObj.EBG) > -1;
		}
		
		if (newRecordObj.EMedAdminstration != null)
		{
			MedEntryDAO lookUpDao = mDaoFactory.getMedEntryDAO();
			// List children are inserted one at a time; an empty list inserts nothing and leaves
			// the flag unchanged.
			for (int i = 0; i < newRecordObj.EMedAdminstration.Count(); i++)
			{
				MedEntryDTO rec = (MedEntryDTO) newRecordObj.EMedAdminstration.GetItem(i);
				rec.EntryId = newRecordObj.EntryId;
				
				IsRecordInserted |= lookUpDao.CreateRecord(rec) > -1;
			}
		}
		
		if (newRecordObj.ECarbs != null)
		{
			CarbsEntryDAO lookUpDao = mDaoFactory.getCarbsEntryDAO();
			newRecordObj.ECarbs.EntryId = newRecordObj.EntryId;
			IsRecordInserted |= lookUpDao.CreateRecord(newRecordObj.ECarbs) > -1;
		}
		
		if (newRecordObj.EComments != null)
		{
			CommentEntryDAO lookUpDao = mDaoFactory.getCommentEntryDAO();
			for (int i = 0; i < newRecordObj.EComments.Count(); i++)
			{
				CommentEntryDTO rec = (CommentEntryDTO) newRecordObj.EComments.GetItem(i);
				rec.EntryId = newRecordObj.EntryId;
				IsRecordInserted |= lookUpDao.CreateRecord(rec) > -1;
				
			}
		}
		
		if (newRecordObj.ECommentFreeText != null)
		{
			CommentEntryFreeTextDAO lookUpDao = mDaoFactory.getCommentEntryFreeTextDAO();
			newRecordObj.ECommentFreeText.EntryId = newRecordObj.EntryId;
			IsRecordInserted |= lookUpDao.CreateRecord(newRecordObj.ECommentFreeText) > -1;
		}
		
		
		if (newRecordObj.EExercise != null)
		{
			ExerciseEntryDAO lookUpDao = mDaoFactory.getExerciseEntryDAO();
			newRecordObj.EExercise.EntryId = newRecordObj.EntryId;
			IsRecordInserted |= lookUpDao.CreateRecord(newRecordObj.EExercise) > -1;
		}
		
		if (newRecordObj.ECarbImage != null)
		{
			ElogCarbImageDAO lookUpDao = mDaoFactory.getElogCarbImageDAO();
			newRecordObj.ECarbImage.EntryId = newRecordObj.EntryId;
			IsRecordInserted |= lookUpDao.CreateRecord(newRecordObj.ECarbImage) > -1;
		}
		
		if (newRecordObj.ESleep != null)
		{
			SleepDAO lookUpDao = mDaoFactory.getSleepDAO();
			newRecordObj.ESleep.EntryId = newRecordObj.EntryId;
			IsRecordInserted |= lookUpDao.CreateRecord(newRecordObj.ESleep) > -1;
		}
		
		if (newRecordObj.EStep != null)
		{
			StepDAO lookUpDao = mDaoFactory.getStepDAO();
			newRecordObj.EStep.EntryId = newRecordObj.EntryId;
			IsRecordInserted |= lookUpDao.CreateRecord(newRecordObj.EStep) > -1;
		}
		
		if (newRecordObj.EWater != null)
		{
			ElogWaterDAO lookUpDao = mDaoFactory.getElogWaterDAO();
			newRecordObj.EWater.EntryId = newRecordObj.EntryId;
			IsRecordInserted |= lookUpDao.CreateRecord(newRecordObj.EWater) > -1;
		}
		
		if (newRecordObj.EFruit != null)
		{
			ElogFruitDAO lookUpDao = mDaoFactory.getElogFruitDAO();
			newRecordObj.EFruit.EntryId = newRecordObj.EntryId;
			IsRecordInserted |= lookUpDao.CreateRecord(newRecordObj.EFruit) > -1;
		}
		
		
		if (newRecordObj.EVegetable != null)
		{
			ElogVegetableDAO lookUpDao = mDaoFactory.getElogVegetableDAO();
			newRecordObj.EVegetable.EntryId = newRecordObj.EntryId;
			IsRecordInserted |= lookUpDao.CreateRecord(newRecordObj.EVegetable) > -1;
		}
		
		// For example, an entry whose child fields are all null, or whose every child insert
		// returns -1, stops here with -1 and no header row.
		if (!IsRecordInserted)
			return -1;

		SQLiteStatement stmt = mDatabase
				.compileStatement("INSERT INTO ELOGEntry ("
						+ "EntryId, UnixTimeStampInMillis) VALUES (?, ?);");
		// Bind positions start at 1. A missing EntryId is bound as NULL rather than skipped, which
		// keeps the timestamp at position 2.
		int i = 1;

		if (newRecordObj.EntryId != null)
			stmt.bindString(i++, newRecordObj.EntryId);
		else
			stmt.bindNull(i++);

		stmt.bindLong(i++, newRecordObj.UnixTimeStampInMillis);

		// executeInsert gives the new rowid, or -1 on failure; the value is narrowed to int for
		// the return.
		int returnInt = (int) stmt.executeInsert();
		stmt.clearBindings();
		stmt.close();

		// The event is posted only after a successful header insert, and it carries the whole DTO
		// with its children.
		if (returnInt > 0)
		{
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus()
					.Publish(newRecordObj);
		}
		return returnInt;
	}

	/**
	 * Returns the entry with its children for the given id, or null if no header row matches. A
	 * null Id is bound as the text "null" by String.valueOf.
	 */
	public ELOGEntryDTO GetRecord(String Id)
	{
		Cursor cursor = mDatabase.rawQuery(
				"SELECT * FROM ELOGEntry WHERE EntryId =?",
				new String[]
				{ String.valueOf(Id) });

		ELOGEntryDTO returnBGRecordObj = null;

		if (cursor.moveToFirst())
			returnBGRecordObj = GetRecord(cursor);

		cursor.close();
		return returnBGRecordObj;
	}
	
	/**
	 * Replaces an entry by deleting the stored header and children without publishing, then
	 * inserting the given DTO. If the new DTO is marked "D" or has no child that inserts, the old
	 * data is gone and -1 is returned.
	 */
	public int UpdateRecord(ELOGEntryDTO updateRecordObj)
	{
		DeleteELOGEntryByIdAndPublish(updateRecordObj.EntryId, false);
		return CreateRecord(updateRecordObj);
	}

	/**
	 * Returns entries with timestamps above 0 and at or before the given time, so rows with a zero
	 * or negative timestamp are excluded. Returns null rather than an empty list when nothing
	 * matches, and row order is left to the database.
	 */
	public IWDObjectList GetAllRecordListBeforeObservationDateTimeQueryDTO(
			long givenObservationDateTimeInMillis)
	{
		Cursor cursor = mDatabase.rawQuery(
				"Select * FROM ELOGEntry WHERE UnixTimeStampInMillis <= ? AND UnixTimeStampInMillis > 0",
				new String[] 
				{ String.valueOf(givenObservationDateTimeInMillis) });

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
	 * Loads every header row with its children, and returns null rather than an empty list when
	 * the table is empty.
	 */
	public IWDObjectList GetAllRecords()
	{
		Cursor cursor = mDatabase.rawQuery("SELECT * FROM ELOGEntry", null);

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
	 * BETWEEN includes both ends and results come newest first. If start is later than end, no
	 * rows match and null is returned.
	 */
	public IWDObjectList GetElogEntryListBetweenDateTimesQueryDTO(
			IDateTime startObservationDateTime, IDateTime endObservationDateTime)
	{
		Cursor cursor = mDatabase.rawQuery(
				"SELECT * FROM ELOGEntry WHERE "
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
				ELOGEntryDTO rec = this.GetRecord(cursor);
				returnGDObjList.AddItem(rec);
			}
		}

		cursor.close();
		return returnGDObjList;
	}

	/**
	 * Finds the newest entry at or after the given time. For example, with rows at 100, 250 and
	 * 300 and a given time of 200, the row at 300 is returned; if every row is earlier than the
	 * given time, null is returned.
	 */
	public ELOGEntryDTO GetElogEntryWithLatestObservationDateTimeQueryDTO(
			IDateTime latestObservationDateTime)
	{
		Cursor cursor = mDatabase
				.rawQuery(
						"SELECT * FROM ELOGEntry WHERE "
								+ "UnixTimeStampInMillis >= ? ORDER BY UnixTimeStampInMillis DESC LIMIT 1",
						new String[]
						{ String.valueOf(latestObservationDateTime.GetTimeInMilliseconds()) });

		ELOGEntryDTO returnGDObject = null;

		if (cursor.getCount() > 0)
		{
			if (cursor.moveToFirst())
			{
				ELOGEntryDTO rec = this.GetRecord(cursor);
				returnGDObject = rec;
			}
		}

		cursor.close();
		return returnGDObject;
	}

	public boolean DeleteELOGEntryById(String Id)
	
	{
		return DeleteELOGEntryByIdAndPublish(Id, true);
	}

	/**
	 * The header is loaded first so children are deleted by its stored EntryId and the event can
	 * carry the full DTO. If no header exists, children are left alone and the delete below
	 * removes nothing. The publish flag is passed to each child DAO, so the silent delete in
	 * UpdateRecord stays silent throughout.
	 */
	public boolean DeleteELOGEntryByIdAndPublish(String Id, boolean publish)
	{
		ELOGEntryDTO obj = GetRecord(Id);
		if (obj != null)
		{
			String entryId = obj.EntryId;
			mDaoFactory.getBgEntryDAO().DeleteBgEntryByIdAndPublish(entryId, publish);
			mDaoFactory.getMedEntryDAO().DeleteMedEntryByIdAndPublish(entryId, publish);
			mDaoFactory.getCarbsEntryDAO().DeleteCarbsEntryByIdAndPublish(entryId, publish);
			mDaoFactory.getCommentEntryDAO().DeleteCommentEntryByIdAndPublish(entryId, publish);
			mDaoFactory.getCommentEntryFreeTextDAO().DeleteCommentEntryFreeTextByIdAndPublish(entryId, publish);
			mDaoFactory.getExerciseEntryDAO().DeleteExerciseEntryByIdAndPublish(entryId, publish);
			mDaoFactory.getElogCarbImageDAO().DeleteElogCarbImageByIdAndPublish(entryId, publish);
			mDaoFactory.getSleepDAO().DeleteSleepByIdAndPublish(entryId, publish);
			mDaoFactory.getStepDAO().DeleteStepByIdAndPublish(entryId, publish);
			mDaoFactory.getElogWaterDAO().DeleteElogWaterByIdAndPublish(entryId, publish);
			mDaoFactory.getElogFruitDAO().DeleteElogFruitByIdAndPublish(entryId, publish);
			mDaoFactory.getElogVegetableDAO().DeleteElogVegetableByIdAndPublish(entryId, publish);
		}
		
		int returnInt = mDatabase.delete(
						"ELOGEntry",
						"EntryId =?",
						new String[]
						{ String.valueOf(Id) });
		
		// Publishes only when asked to and when a header row was actually removed.
		if (publish && returnInt > 0)
		{
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus().Publish(obj);
		}

		return returnInt > 0;
	}
	
	/**
	 * Clears the header table and then every child table. The result reports only header rows, so
	 * clearing child-only data still returns false.
	 */
	public boolean DeleteAll()
	{
		int returnInt = mDatabase.delete(
				"ELOGEntry", null, null);
		
		mDaoFactory.getBgEntryDAO().DeleteAll();
		mDaoFactory.getMedEntryDAO().DeleteAll();
		mDaoFactory.getCarbsEntryDAO().DeleteAll();
		mDaoFactory.getCommentEntryDAO().DeleteAll();
		mDaoFactory.getCommentEntryFreeTextDAO().DeleteAll();
		mDaoFactory.getExerciseEntryDAO().DeleteAll();
		mDaoFactory.getElogCarbImageDAO().DeleteAll();
		mDaoFactory.getSleepDAO().DeleteAll();
		mDaoFactory.getStepDAO().DeleteAll();
		mDaoFactory.getElogWaterDAO().DeleteAll();
		mDaoFactory.getElogFruitDAO().DeleteAll();
		mDaoFactory.getElogVegetableDAO().DeleteAll();
		
		return (returnInt > 0);
		
	}
}
