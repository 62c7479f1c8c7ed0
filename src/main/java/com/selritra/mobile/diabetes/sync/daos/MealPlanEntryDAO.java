package com.selritra.mobile.diabetes.sync.daos;

import android.database.Cursor;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.android.core.database.SQLDataAccessObject;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.diabetes.sync.dtos.MealPlanDayItemDTO;
import com.selritra.mobile.diabetes.sync.dtos.MealPlanEntryDTO;

import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteStatement;

/**
 * Data access for the MealPlanEntry table. Each entry owns MealPlanDayItem rows that share its
 * EntryId. Reads attach those rows, inserts write them first, and deletes remove them with the
 * entry.
 */
public class MealPlanEntryDAO extends SQLDataAccessObject {
	private static final long serialVersionUID = 1L;

	public MealPlanEntryDAO(SQLiteDatabase database) {
		super(database);
	}

	@Override
	public String GetClassName() {
		return this.getClass().getSimpleName();
	}

	/**
	 * Generates MealPlanEntryDTO object from a database cursor, including its
	 * MealPlanDayItem list
	 * 
	 * @param cursor
	 *            database row cursor
	 * @return MealPlanEntryDTO object
	 */
	private MealPlanEntryDTO GetRecord(Cursor cursor) {
		MealPlanEntryDTO entryDTO = new MealPlanEntryDTO();
		// The id is read into a local so it can be passed to the day item lookup below.
		String entryId = cursor.getString(cursor.getColumnIndex("EntryId"));
		entryDTO.EntryId = cursor.getString(cursor.getColumnIndex("EntryId"));
		entryDTO.EntrySourceId = cursor.getInt(cursor.getColumnIndex("EntrySourceId"));
		entryDTO.EntryDateTimeInMillis = cursor.getLong(cursor.getColumnIndex("EntryDateTimeInMillis"));
		entryDTO.WeekStartDateInMillis = cursor.getLong(cursor.getColumnIndex("WeekStartDateInMillis"));
		entryDTO.WeekEndDateInMillis = cursor.getLong(cursor.getColumnIndex("WeekEndDateInMillis"));
		entryDTO.StatusId = cursor.getInt(cursor.getColumnIndex("StatusId"));
		entryDTO.Timezone = cursor.getString(cursor.getColumnIndex("Timezone"));
		entryDTO.TimezoneOffset = cursor.getInt(cursor.getColumnIndex("TimezoneOffset"));
		// This runs one extra query per entry, so a list of N entries costs N + 1 queries.
		entryDTO.MealPlanDayItemList = mDaoFactory.getMealPlanDayItemDAO().GetRecordList(entryId);
		return entryDTO;
	}

	/**
	 * Insert a MealPlanEntryDTO object and its MealPlanDayItem records into the
	 * database
	 * 
	 * @param entryDTO
	 *            MealPlanEntryDTO object to be inserted
	 * @return -1 if entryDTO is a delete operation, no day item was inserted or
	 *         insertion failed, the id of the inserted row otherwise
	 */
	public int CreateRecord(MealPlanEntryDTO entryDTO) {
		// A "D" operation is never stored. A null CRUDOperation throws here before anything is
		// written.
		if (entryDTO.CRUDOperation.equals("D")) { return -1; }
		boolean itemsInserted = false;
		if (entryDTO.MealPlanDayItemList != null) {
			MealPlanDayItemDAO mealPlanDayItemDAO = mDaoFactory.getMealPlanDayItemDAO();
			for (int i = 0; i < entryDTO.MealPlanDayItemList.Count(); i++) {
				MealPlanDayItemDTO itemDTO = (MealPlanDayItemDTO) entryDTO.MealPlanDayItemList.GetItem(i);
				// Each day item takes the parent's EntryId, replacing its own, so that
				// GetRecordList(entryId) finds it again.
				itemDTO.EntryId = entryDTO.EntryId;
				// The |= means one successful item is enough. A failed item does not stop the loop
				// or undo earlier inserts.
				itemsInserted |= (mealPlanDayItemDAO.CreateRecord(itemDTO) > -1);
			}
		}
		// An entry with a null or empty day item list, or whose items all failed, is never stored.
		// Day items are inserted before the entry, so if the entry insert below fails, those items
		// stay in the table.
		if (!itemsInserted) { return -1; }
		int id = -1;
		String insertQuery = "INSERT INTO MealPlanEntry";
		insertQuery += " (";
		// The column order must match the bind indices 1 to 8 below and the eight placeholders.
		insertQuery += " EntryId, EntrySourceId, EntryDateTimeInMillis, WeekStartDateInMillis, WeekEndDateInMillis, StatusId, Timezone, TimezoneOffset";
		insertQuery += ") ";
		insertQuery += "VALUES";
		insertQuery += " (?, ?, ?, ?, ?, ?, ?, ?);";
		SQLiteStatement insertStatement = mDatabase.compileStatement(insertQuery);
		if (entryDTO.EntryId != null)
			insertStatement.bindString(1, entryDTO.EntryId);
		else
			insertStatement.bindNull(1);
		insertStatement.bindLong(2, entryDTO.EntrySourceId);
		insertStatement.bindLong(3, entryDTO.EntryDateTimeInMillis);
		insertStatement.bindLong(4, entryDTO.WeekStartDateInMillis);
		insertStatement.bindLong(5, entryDTO.WeekEndDateInMillis);
		insertStatement.bindLong(6, entryDTO.StatusId);
		if (entryDTO.Timezone != null)
			insertStatement.bindString(7, entryDTO.Timezone);
		else
			insertStatement.bindNull(7);
		insertStatement.bindLong(8, entryDTO.TimezoneOffset);
		// executeInsert returns the new rowid, or -1 on failure. Casting to int wraps rowids above
		// Integer.MAX_VALUE.
		id = (int) insertStatement.executeInsert();
		insertStatement.clearBindings();
		insertStatement.close();
		return id;
	}

	/**
	 * Get a MealPlanEntryDTO object based on EntryId field
	 * 
	 * @param EntryId
	 *            EntryId of the MealPlanEntryDTO object
	 * @return MealPlanEntryDTO object
	 */
	public MealPlanEntryDTO GetRecord(String EntryId) {
		MealPlanEntryDTO queryDTO = null;
		String selectQuery = "SELECT * FROM MealPlanEntry";
		selectQuery += " WHERE ";
		selectQuery += "EntryId =?";
		// String.valueOf(null) yields the text "null", so a null EntryId matches no NULL column
		// value.
		Cursor cursor = mDatabase.rawQuery(selectQuery, new String[] { String.valueOf(EntryId) });
		// Only the first row is read when several rows share an EntryId.
		if (cursor.moveToFirst()) {
			queryDTO = GetRecord(cursor);
		}
		cursor.close();
		return queryDTO;
	}

	/**
	 * Get a List of MealPlanEntryDTO objects
	 * 
	 * @return a List of MealPlanEntryDTO objects
	 */
	public IWDObjectList GetAllRecords() {
		IWDObjectList queryList = null;
		String selectQuery = "SELECT * FROM MealPlanEntry";
		Cursor cursor = mDatabase.rawQuery(selectQuery, null);
		// If no rows match, null is returned rather than an empty list, so callers must check for
		// null.
		if (cursor.getCount() > 0) {
			queryList = new WDObjectList();
			while (cursor.moveToNext())
				queryList.AddItem(GetRecord(cursor));
		}
		cursor.close();
		return queryList;
	}

	/**
	 * Get a List of MealPlanEntryDTO objects not in status 4 whose
	 * WeekEndDateInMillis is greater than or equal to the given date
	 * 
	 * @return List of MealPlanEntryDTO
	 */
	public IWDObjectList GetActiveMealPlanSmallerThanOrEqualToWeekEndDateTimeListQueryDTO(IDateTime weekEndDate) {
		IWDObjectList queryList = null;
		String selectQuery = "SELECT * FROM MealPlanEntry";
		selectQuery += " WHERE ";
		// The comparison is inclusive, so an entry whose week ends exactly at weekEndDate is
		// included. Results are ordered by earliest week end first.
		selectQuery += "WeekEndDateInMillis >= ?";
		selectQuery += " AND StatusId != 4";
		selectQuery += " ORDER BY WeekEndDateInMillis ASC";
		Cursor cursor = mDatabase.rawQuery(selectQuery,
				new String[] { String.valueOf(weekEndDate.GetTimeInMilliseconds()) });
		if (cursor.getCount() > 0) {
			queryList = new WDObjectList();
			while (cursor.moveToNext())
				queryList.AddItem(GetRecord(cursor));
		}
		cursor.close();
		return queryList;
	}

	/**
	 * Get a List of MealPlanEntryDTO objects not in status 4 whose
	 * WeekStartDateInMillis lies between the two given dates
	 * 
	 * @return List of MealPlanEntryDTO
	 */
	public IWDObjectList GetActiveMealPlanBetweenWeekStartDateTimesListQueryDTO(IDateTime weekStartDateFrom, IDateTime weekStartDateTo) {
		IWDObjectList queryList = null;
		String selectQuery = "SELECT * FROM MealPlanEntry";
		selectQuery += " WHERE ";
		// BETWEEN includes both bounds. If the from date is later than the to date, nothing is
		// returned.
		selectQuery += "WeekStartDateInMillis BETWEEN ? AND ?";
		selectQuery += " AND StatusId != 4";
		selectQuery += " ORDER BY WeekStartDateInMillis ASC";
		Cursor cursor = mDatabase.rawQuery(selectQuery, new String[] {
				String.valueOf(weekStartDateFrom.GetTimeInMilliseconds()),
				String.valueOf(weekStartDateTo.GetTimeInMilliseconds()) });
		if (cursor.getCount() > 0) {
			queryList = new WDObjectList();
			while (cursor.moveToNext())
				queryList.AddItem(GetRecord(cursor));
		}
		cursor.close();
		return queryList;
	}

	/**
	 * Get a List of MealPlanEntryDTO objects whose WeekStartDateInMillis lies
	 * between the two given dates
	 * 
	 * @return List of MealPlanEntryDTO
	 */
	public IWDObjectList GetMealPlanBetweenWeekStartDateTimesListQueryDTO(IDateTime weekStartDateFrom, IDateTime weekStartDateTo) {
		IWDObjectList queryList = null;
		String selectQuery = "SELECT * FROM MealPlanEntry";
		selectQuery += " WHERE ";
		// Unlike the query above, this one also keeps rows with StatusId 4.
		selectQuery += "WeekStartDateInMillis BETWEEN ? AND ?";
		selectQuery += " ORDER BY WeekStartDateInMillis ASC";
		Cursor cursor = mDatabase.rawQuery(selectQuery, new String[] {
				String.valueOf(weekStartDateFrom.GetTimeInMilliseconds()),
				String.valueOf(weekStartDateTo.GetTimeInMilliseconds()) });
		if (cursor.getCount() > 0) {
			queryList = new WDObjectList();
			while (cursor.moveToNext())
				queryList.AddItem(GetRecord(cursor));
		}
		cursor.close();
		return queryList;
	}

	/**
	 * Update a MealPlanEntryDTO object in the database
	 * 
	 * @param mealPlanEntryDTO
	 *            MealPlanEntryDTO object to be updated
	 * @return -1 if insertion failed or id of the newly inserted
	 */
	public int UpdateRecord(MealPlanEntryDTO mealPlanEntryDTO) {
		// Remove the previous MealPlanEntry and its day items with the same
		// EntryId before inserting again
		DeleteMealPlanEntryByIdAndPublish(mealPlanEntryDTO.EntryId, false);
		// The old entry and its day items are already deleted at this point. A "D" operation, or a
		// list with no insertable items, therefore ends as a plain delete that returns -1.
		return CreateRecord(mealPlanEntryDTO);
	}

	/**
	 * Get the MealPlanEntryDTO object having the earliest WeekStartDateInMillis
	 * 
	 * @return MealPlanEntryDTO object
	 */
	public MealPlanEntryDTO GetAllSavedMealPlansQueryDTO() {
		MealPlanEntryDTO queryDTO = null;
		// Only the first row of this ordering is used, which is the entry with the earliest week
		// start.
		String selectQuery = "SELECT * FROM MealPlanEntry ORDER BY WeekStartDateInMillis ASC";
		Cursor cursor = mDatabase.rawQuery(selectQuery, null);
		// moveToFirst already returns false on an empty cursor, so this count check adds nothing.
		if (cursor.getCount() > 0) {
			if (cursor.moveToFirst()) {
				queryDTO = GetRecord(cursor);
			}
		}
		cursor.close();
		return queryDTO;
	}

	/**
	 * Delete any MealPlanDayItem records of the entry and then the
	 * MealPlanEntryDTO object with the input EntryId
	 * 
	 * @param EntryId
	 *            EntryId of the MealPlanEntryDTO object to be deleted
	 * @return false if deletion failed, true otherwise
	 */
	public boolean DeleteMealPlanEntryById(String EntryId) {
		return DeleteMealPlanEntryByIdAndPublish(EntryId, true);
	}

	/**
	 * Delete any MealPlanDayItem records of the entry and then the
	 * MealPlanEntryDTO object with the input EntryId
	 * 
	 * @param EntryId
	 *            EntryId of the MealPlanEntryDTO object to be deleted
	 * @param SYNC
	 *            passed on to the deletion of the MealPlanDayItem records
	 * @return false if deletion failed, true otherwise
	 */
	public boolean DeleteMealPlanEntryByIdAndPublish(String EntryId,
			boolean SYNC) {
		// The entry is looked up first. Day items are removed only when the entry exists, using
		// its stored EntryId.
		MealPlanEntryDTO mealPlanEntryDTO = GetRecord(EntryId);
		if (mealPlanEntryDTO != null) {
			String entryId = mealPlanEntryDTO.EntryId;
			mDaoFactory
					.getMealPlanDayItemDAO()
					.DeleteMealPlanDayItemByIdAndPublish(
							entryId, SYNC);
		}
		int deleteCount = 0;
		String whereClause = "EntryId =?";
		// The entry row is deleted whether or not day items were found. The result reflects only
		// this table.
		deleteCount = mDatabase.delete("MealPlanEntry", whereClause, new String[] { String.valueOf(EntryId) });
		return (deleteCount > 0);
	}

	/**
	 * Delete all MealPlanEntryDTO objects and all MealPlanDayItem records
	 * 
	 * @return false if no MealPlanEntry was deleted, true otherwise
	 */
	public boolean DeleteAll() {
		int deleteCount = 0;
		deleteCount = mDatabase.delete("MealPlanEntry", null, null);
		// Day items are cleared even when no entry rows existed, but the return value counts entry
		// rows only.
		mDaoFactory.getMealPlanDayItemDAO().DeleteAll();
		return (deleteCount > 0);
	}

	/**
	 * Get a List of MealPlanEntryDTO objects with WeekStartDateInMillis is
	 * smaller than input week start date.
	 * 
	 * @return List of MealPlanEntryDTO
	 */
	public IWDObjectList GetMealPlanLessThanWeekStartDateTimeListQueryDTO(IDateTime weekStartDate) {
		IWDObjectList queryList = null;
		String selectQuery = "SELECT * FROM MealPlanEntry";
		selectQuery += " WHERE ";
		// The comparison is strict, so an entry starting exactly at weekStartDate is excluded.
		// This query matches the one in the next method.
		selectQuery += "WeekStartDateInMillis < ?";
		selectQuery += " ORDER BY WeekStartDateInMillis ASC";
		Cursor cursor = mDatabase.rawQuery(selectQuery,
				new String[] { String.valueOf(weekStartDate.GetTimeInMilliseconds()) });
		if (cursor.getCount() > 0) {
			queryList = new WDObjectList();
			while (cursor.moveToNext())
				queryList.AddItem(GetRecord(cursor));
		}
		cursor.close();
		return queryList;
	}

	/**
	 * Get a List of MealPlanEntryDTO objects with WeekStartDateInMillis is
	 * smaller than input week start date.
	 * 
	 * @return List of MealPlanEntryDTO
	 */
	public IWDObjectList GetMealPlanHavingWeekStartDateTimeLessThanGivenWeekStartDateTimeListQueryDTO(IDateTime weekStartDate) {
		IWDObjectList queryList = null;
		String selectQuery = "SELECT * FROM MealPlanEntry";
		selectQuery += " WHERE ";
		selectQuery += "WeekStartDateInMillis < ?";
		selectQuery += " ORDER BY WeekStartDateInMillis ASC";
		Cursor cursor = mDatabase.rawQuery(selectQuery,
				new String[] { String.valueOf(weekStartDate.GetTimeInMilliseconds()) });
		if (cursor.getCount() > 0) {
			queryList = new WDObjectList();
			while (cursor.moveToNext())
				queryList.AddItem(GetRecord(cursor));
		}
		cursor.close();
		return queryList;
	}

	/**
	 * Get a List of MealPlanEntryDTO objects with WeekStartDateInMillis is
	 * bigger than input week start date.
	 * 
	 * @return List of MealPlanEntryDTO
	 */
	public IWDObjectList GetMealPlanGreaterThanWeekStartDateTimeListQueryDTO(IDateTime weekStartDate) {
		IWDObjectList queryList = null;
		String selectQuery = "SELECT * FROM MealPlanEntry";
		selectQuery += " WHERE ";
		// The comparison is strict, so an entry starting exactly at weekStartDate is excluded.
		selectQuery += "WeekStartDateInMillis > ?";
		selectQuery += " ORDER BY WeekStartDateInMillis ASC";
		Cursor cursor = mDatabase.rawQuery(selectQuery,
				new String[] { String.valueOf(weekStartDate.GetTimeInMilliseconds()) });
		if (cursor.getCount() > 0) {
			queryList = new WDObjectList();
			while (cursor.moveToNext())
				queryList.AddItem(GetRecord(cursor));
		}
		cursor.close();
		return queryList;
	}

	/**
	 * The sync time is stored under a fixed key in the flag store. It is read back by
	 * ReadFlag_SyncDateTime below.
	 */
	public void WriteFlag_SyncDateTime(long syncDateTime) {
		mDaoFactory
				.getFlagManagerLookUpDAO()
				.Read(null, false)
				.PutLong("Flag_MealPlanEntryDTO_SyncDateTime",
						syncDateTime);
	}

	public long ReadFlag_SyncDateTime() {
		long syncDateTime = 0;
		// Returns 0 when the flag has never been written.
		syncDateTime = mDaoFactory
				.getFlagManagerLookUpDAO()
				.Read(null, false)
				.GetLong("Flag_MealPlanEntryDTO_SyncDateTime",
						0L);
		return syncDateTime;
	}
}
