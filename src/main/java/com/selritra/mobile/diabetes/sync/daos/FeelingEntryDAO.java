/*
 * Persists feeling entries in the FeelingEntry table keyed by EntryId and announces changes on the
 * platform event bus. A successful insert publishes the new DTO, and a delete publishes the
 * removed DTO only when the caller asks for it. Because UpdateRecord deletes without publishing
 * and then creates, one update yields exactly one event, the one from the insert. It also keeps a
 * sync timestamp flag and answers a date-range query for a single feeling type.
 */
package com.selritra.mobile.diabetes.sync.daos;

import android.database.Cursor;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.android.core.database.SQLDataAccessObject;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.diabetes.sync.dtos.FeelingEntryDTO;

import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteStatement;

public class FeelingEntryDAO extends SQLDataAccessObject {

	private static final long serialVersionUID = 1L;

	public FeelingEntryDAO(SQLiteDatabase database) {
		super(database);
	}

	/**
	 * Maps the cursor's current row by column name; the date fields are read as long values, which
	 * the range query compares against as milliseconds.
	 */
	private FeelingEntryDTO GetRecord(Cursor cursor) {
		FeelingEntryDTO obj = new FeelingEntryDTO();
		obj.EntryId = cursor.getString(cursor.getColumnIndex("EntryId"));
		obj.FeelingType = cursor.getInt(cursor.getColumnIndex("FeelingType"));
		obj.Notes = cursor.getString(cursor.getColumnIndex("Notes"));
		obj.Rating = cursor.getInt(cursor.getColumnIndex("Rating"));
		obj.EntryDateTime = cursor.getLong(cursor.getColumnIndex("EntryDateTime"));
		obj.CreatedDate = cursor.getLong(cursor.getColumnIndex("CreatedDate"));
		obj.TimeZoneId = cursor.getString(cursor.getColumnIndex("TimeZoneId"));
		obj.TimeZoneOffset = cursor.getInt(cursor.getColumnIndex("TimeZoneOffset"));
		obj.ModifiedDate = cursor.getLong(cursor.getColumnIndex("ModifiedDate"));
		return obj;
	}

	/**
	 * Returns null when no entry has this id; otherwise it maps the first matching row.
	 */
	public FeelingEntryDTO GetRecord(String EntryId) {
		FeelingEntryDTO obj = null;
		Cursor cursor = mDatabase.rawQuery("SELECT * FROM FeelingEntry WHERE EntryId =?", new String[] { String.valueOf(EntryId) });
		if (cursor.moveToFirst()) {
			obj = GetRecord(cursor);
		}
		cursor.close();
		return obj;
	}

	/**
	 * A DTO whose CRUDOperation is "D" is not written and returns -1, and no event is published
	 * for it.
	 */
	public int CreateRecord(FeelingEntryDTO obj) {
		if (obj.CRUDOperation.equals("D")) {
			return -1;
		}
		int generatedId = -1;
		SQLiteStatement stmt = mDatabase.compileStatement("INSERT INTO FeelingEntry (EntryId, FeelingType, Notes, Rating, EntryDateTime, CreatedDate, TimeZoneId, TimeZoneOffset, ModifiedDate) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?);");

		if (obj.EntryId != null) {
			stmt.bindString(1, obj.EntryId);
		} else {
			stmt.bindNull(1);
		}
		stmt.bindLong(2, obj.FeelingType);
		if (obj.Notes != null) {
			stmt.bindString(3, obj.Notes);
		} else {
			stmt.bindNull(3);
		}
		stmt.bindLong(4, obj.Rating);
		stmt.bindLong(5, obj.EntryDateTime);
		stmt.bindLong(6, obj.CreatedDate);
		if (obj.TimeZoneId != null) {
			stmt.bindString(7, obj.TimeZoneId);
		} else {
			stmt.bindNull(7);
		}
		stmt.bindLong(8, obj.TimeZoneOffset);
		stmt.bindLong(9, obj.ModifiedDate);
		generatedId = (int) stmt.executeInsert();
		stmt.clearBindings();
		stmt.close();
		// An event goes out only when the returned row id is positive, so an insert that reports
		// zero or less stays silent.
		if (generatedId > 0)
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus().Publish(obj);
		return generatedId;
	}

	/**
	 * The delete passes false for publish, so subscribers see only the event from the insert; a
	 * "D" DTO is removed and then not re-inserted.
	 */
	public int UpdateRecord(FeelingEntryDTO obj) {
		DeleteFeelingEntryByIdAndPublish(obj.EntryId, false);
		return CreateRecord(obj);
	}

	public boolean DeleteAll() {
		int deleted = mDatabase.delete("FeelingEntry", null, null);
		return deleted > 0;
	}

	public boolean DeleteFeelingEntryById(String EntryId) {
		return DeleteFeelingEntryByIdAndPublish(EntryId, true);
	}

	/**
	 * The entry is loaded before deletion so that the removed DTO can be published. If no row
	 * matches, obj is null and deleted is 0, so nothing is published.
	 */
	public boolean DeleteFeelingEntryByIdAndPublish(String EntryId, boolean publish) {
		FeelingEntryDTO obj = GetRecord(EntryId);
		String entryId = String.valueOf(EntryId);
		int deleted = mDatabase.delete("FeelingEntry", "EntryId =?", new String[] { entryId });
		if (publish && deleted > 0)
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus().Publish(obj);
		return deleted > 0;
	}

	@Override
	public String GetClassName() {
		return this.getClass().getSimpleName();
	}

	/**
	 * Returns null rather than an empty list when the table is empty.
	 */
	public IWDObjectList GetAllRecords() {
		IWDObjectList list = null;
		Cursor cursor = mDatabase.rawQuery("SELECT * FROM FeelingEntry", null);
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
	 * The value is 0 until it has been written, which callers can treat as never synced.
	 */
	public long ReadFlag_SyncDateTime() {
		return mDaoFactory.getFlagManagerLookUpDAO().Read(null, false).GetLong("Flag_FeelingEntryDTO_SyncDateTime", 0L);
	}

	public void WriteFlag_SyncDateTime(long value) {
		mDaoFactory.getFlagManagerLookUpDAO().Read(null, false).PutLong("Flag_FeelingEntryDTO_SyncDateTime", value);
	}

        /**
         * Both ends of the range are compared as millisecond values with an inclusive BETWEEN. For
         * example, a start of 1000 and an end of 2000 keep entries stamped 1000 and 2000. Results
         * are ordered newest first, and the method returns null when none match.
         */
        public IWDObjectList GetFeelingEntryListBetweenDateTimesForFeelingTypeQueryDTO(IDateTime StartTime, IDateTime EndTime, int FeelingType) {
                IWDObjectList list = null;
                Cursor cursor = mDatabase.rawQuery("SELECT * FROM FeelingEntry WHERE EntryDateTime BETWEEN ? AND ? AND FeelingType = ? ORDER BY EntryDateTime DESC", new String[] { String.valueOf(StartTime.GetTimeInMilliseconds()), String.valueOf(EndTime.GetTimeInMilliseconds()), String.valueOf(FeelingType) });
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
