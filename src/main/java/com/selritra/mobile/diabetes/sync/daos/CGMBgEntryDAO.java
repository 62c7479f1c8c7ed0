/*
 * Moves CGM blood-glucose entries between the CGMBgEntry table and CGMBgEntryDTO objects, using
 * the database connection held by the base class. Every read query sends its rows through the
 * private cursor mapper. The insert binds the same columns in a fixed order, so the mapper, the
 * column list and the bind positions must stay in step with the table. An update is a delete by
 * EntryId followed by a fresh insert. The list queries return null, not an empty list, when no row
 * matches.
 */
package com.selritra.mobile.diabetes.sync.daos;

import android.database.Cursor;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.android.core.database.SQLDataAccessObject;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.sync.dtos.DateTimeInfoDTO;
import com.selritra.mobile.diabetes.sync.dtos.CGMBgEntryDTO;

import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteStatement;

/**
 * 
 * @see CGMBgEntryDTO
 * @see SQLDataAccessObject
 */
public class CGMBgEntryDAO extends SQLDataAccessObject {
	private static final long	serialVersionUID	= 1L;
	
	@Override
	public String GetClassName() {
		return this.getClass().getSimpleName();
	}
	
	/** Builds a DTO from the current row of the cursor. */
	private CGMBgEntryDTO GetRecord(Cursor cursor) {
		
		CGMBgEntryDTO dto = new CGMBgEntryDTO();
		
		// Each value is looked up by column name, so a new column means editing this mapper, the
		// INSERT column list and the bind positions in CreateRecord together.
		dto.ActivityTypeId 					= cursor.getInt(cursor.getColumnIndex("ActivityTypeId"));
		dto.BgCode 							= cursor.getInt(cursor.getColumnIndex("BgCode"));
		dto.CreatedBy	 					= cursor.getString(cursor.getColumnIndex("CreatedBy"));
		dto.EntrySourceId 					= cursor.getInt(cursor.getColumnIndex("EntrySourceId"));
		dto.PatientId 						= cursor.getLong(cursor.getColumnIndex("PatientId"));
		dto.ObservationStatus 				= cursor.getInt(cursor.getColumnIndex("ObservationStatus"));
		dto.BGValue 						= cursor.getDouble(cursor.getColumnIndex("BGValue"));
		dto.ActualBGValue 					= cursor.getDouble(cursor.getColumnIndex("ActualBGValue"));
		dto.UOM 							= cursor.getInt(cursor.getColumnIndex("UOM"));
		dto.IsNormalIndicator 				= cursor.getInt(cursor.getColumnIndex("IsNormalIndicator"));
		dto.ParentEntryId 					= cursor.getString(cursor.getColumnIndex("ParentEntryId"));
		dto.BGRecheckStartTime 				= cursor.getLong(cursor.getColumnIndex("BGRecheckStartTime"));
		dto.BGRecheckDuration 				= cursor.getInt(cursor.getColumnIndex("BGRecheckDuration"));
		dto.EntryDateTime 					= cursor.getLong(cursor.getColumnIndex("EntryDateTime"));
		dto.ModifiedDateTime 				= cursor.getLong(cursor.getColumnIndex("ModifiedDateTime"));
		dto.MeterType 						= cursor.getInt(cursor.getColumnIndex("MeterType"));
		dto.IsFeedbackShown 				= cursor.getInt(cursor.getColumnIndex("IsFeedbackShown"));
		dto.bgValueDecimal 					= cursor.getDouble(cursor.getColumnIndex("bgValueDecimal"));
		dto.GlucoseTrendRate 				= cursor.getDouble(cursor.getColumnIndex("GlucoseTrendRate"));
		dto.deviceIdCGM 					= cursor.getInt(cursor.getColumnIndex("deviceIdCGM"));
		
		// The observation time is stored as three flat columns and regrouped here into one
		// DateTimeInfoDTO. CreateRecord flattens it back into bind positions 21 to 23.
		DateTimeInfoDTO ObservationDateTime = new DateTimeInfoDTO();
		ObservationDateTime.UnixTimeStampInMillis = cursor.getLong(cursor.getColumnIndex("UnixTimeStampInMillis"));
		ObservationDateTime.TimeZoneOffsetInMins = cursor.getInt(cursor.getColumnIndex("TimeZoneOffsetInMins"));
		ObservationDateTime.OlsonId = cursor.getString(cursor.getColumnIndex("OlsonId"));
		dto.ObservationDateTime 			= ObservationDateTime;
		
		dto.EntryId 						= cursor.getString(cursor.getColumnIndex("EntryId"));
		
		return dto;
	}
	
	/** Returns the record with matching the primary key value. */
	public CGMBgEntryDTO GetRecord(String entryId) {
		final String SQL_SELECT = "SELECT * FROM CGMBgEntry WHERE EntryId =?";
		// String.valueOf turns a null id into the text "null", so a null argument searches for
		// that literal value instead of failing.
		Cursor cursor = this.mDatabase.rawQuery(SQL_SELECT, new String[] {String.valueOf(entryId) });
		
		CGMBgEntryDTO CGMBgEntryDTO = null;
		// Only the first matching row is mapped. The method returns null when no row matches.
		if (cursor.moveToFirst()) {
			CGMBgEntryDTO = GetRecord(cursor);
		}
		// The cursor is closed before returning, because the DTO holds only the primitive and
		// String values read from the row.
		cursor.close();
		
		return (CGMBgEntryDTO);
	}
	
	//----------------------------------------------------------------------------------------------------------------------------------------
	// Custom Constructor
	//----------------------------------------------------------------------------------------------------------------------------------------
	/** Creates a new instance and initializes with an existing connection */
	public CGMBgEntryDAO(SQLiteDatabase dataAccessContext) {
		super(dataAccessContext);
	}
	
	/** Creates the new record represented by this object to the datastore */
	public int CreateRecord(CGMBgEntryDTO CGMBgEntryDTO) {
		
		// Entries marked "D" are not inserted, and -1 is returned. A failed insert also gives -1,
		// so callers cannot tell the two cases apart from the result.
		if (CGMBgEntryDTO.CRUDOperation.equals("D") == true) {
			return -1;
		}
		
		final String SQL_INSERT =
				"INSERT INTO CGMBgEntry (ActivityTypeId, BgCode, CreatedBy, EntrySourceId, PatientId, ObservationStatus, BGValue, ActualBGValue, UOM, IsNormalIndicator, ParentEntryId, BGRecheckStartTime, BGRecheckDuration, EntryDateTime, ModifiedDateTime, MeterType, IsFeedbackShown, bgValueDecimal, GlucoseTrendRate, deviceIdCGM, OlsonId, TimeZoneOffsetInMins, UnixTimeStampInMillis, EntryId) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?);";
		
		// Bind positions follow the order of the columns in SQL_INSERT. For example, position 1 is
		// ActivityTypeId, 20 is deviceIdCGM and 24 is EntryId.
		SQLiteStatement statement = mDatabase.compileStatement(SQL_INSERT);
		
		statement.bindLong(1, CGMBgEntryDTO.ActivityTypeId);
		statement.bindLong(2, CGMBgEntryDTO.BgCode);
		// A null string is bound with bindNull because bindString does not accept null. The same
		// pattern is used for ParentEntryId, OlsonId and EntryId.
		if (null != CGMBgEntryDTO.CreatedBy) {
			statement.bindString(3, CGMBgEntryDTO.CreatedBy);
		} else {
			statement.bindNull(3);
		}
		statement.bindLong(4, CGMBgEntryDTO.EntrySourceId);
		statement.bindLong(5, CGMBgEntryDTO.PatientId);
		statement.bindLong(6, CGMBgEntryDTO.ObservationStatus);
		statement.bindDouble(7, CGMBgEntryDTO.BGValue);
		statement.bindDouble(8, CGMBgEntryDTO.ActualBGValue);
		statement.bindLong(9, CGMBgEntryDTO.UOM);
		statement.bindLong(10, CGMBgEntryDTO.IsNormalIndicator);
		if (null != CGMBgEntryDTO.ParentEntryId) {
			statement.bindString(11, CGMBgEntryDTO.ParentEntryId);
		} else {
			statement.bindNull(11);
		}
		statement.bindLong(12, CGMBgEntryDTO.BGRecheckStartTime);
		statement.bindLong(13, CGMBgEntryDTO.BGRecheckDuration);
		statement.bindLong(14, CGMBgEntryDTO.EntryDateTime);
		statement.bindLong(15, CGMBgEntryDTO.ModifiedDateTime);
		statement.bindLong(16, CGMBgEntryDTO.MeterType);
		statement.bindLong(17, CGMBgEntryDTO.IsFeedbackShown);
		statement.bindDouble(18, CGMBgEntryDTO.bgValueDecimal);
		statement.bindDouble(19, CGMBgEntryDTO.GlucoseTrendRate);
		statement.bindLong(20, CGMBgEntryDTO.deviceIdCGM);
		
		// ObservationDateTime must be non-null here, because its fields are read for positions 21
		// to 23.
		if (null != CGMBgEntryDTO.ObservationDateTime.OlsonId) {
			statement.bindString(21, CGMBgEntryDTO.ObservationDateTime.OlsonId);
		} else {
			statement.bindNull(21);
		}
		statement.bindLong(22, CGMBgEntryDTO.ObservationDateTime.TimeZoneOffsetInMins);
		statement.bindLong(23, CGMBgEntryDTO.ObservationDateTime.UnixTimeStampInMillis);
		
		if (null != CGMBgEntryDTO.EntryId) {
			statement.bindString(24, CGMBgEntryDTO.EntryId);
		} else {
			statement.bindNull(24);
		}
		
		// executeInsert returns the new row ID, or -1 if the insert failed. That value becomes the
		// method's result.
		int success = (int) statement.executeInsert();
		// Clearing and closing release the compiled statement, since a new one is compiled on
		// every call.
		statement.clearBindings();
		statement.close();
		
		return success;
	}
	
	/**
	 * Deletes all records in the table in the current datastore and returns true; Returns false if no matching records are 
	 * found
	 */
	public boolean DeleteAll() {
		
		// A null where clause deletes every row and returns the number removed. An already empty
		// table therefore gives false.
		int success = this.mDatabase.delete("CGMBgEntry", null, null);
		
		return success > 0;
	}
	
	/** Deletes the record with the given entry id from the datastore. Returns true if successful */
	public boolean DeleteCGMBgEntryById(String EntryId) {
		// Delegates with shallPublish set to true, so both delete entry points run the same delete
		// by EntryId.
		boolean success = DeleteCGMBgEntryByIdAndPublish(EntryId, true);
		return success;
	}
	
	/** Deletes the record with the given entry id from the datastore. Returns true if successful */
	public boolean DeleteCGMBgEntryByIdAndPublish(String EntryId, boolean shallPublish) {
		
		int success = this.mDatabase.delete("CGMBgEntry", "EntryId =?", new String[] {String.valueOf(EntryId) });
		
		return success > 0;
	}
	
	/** Returns all the records in this table of the current datastore */
	public IWDObjectList GetAllRecords() {
		IWDObjectList CGMBgEntryList = null;
		final String SQL_SELECT = "SELECT * FROM CGMBgEntry";
		Cursor cursor = this.mDatabase.rawQuery(SQL_SELECT, null);
		
		CGMBgEntryDTO CGMBgEntryDTO = null;
		// The list is created only when the cursor has rows, so an empty table yields null.
		// moveToNext starts before the first row, so the loop visits every row.
		if (cursor.getCount() > 0) {
			CGMBgEntryList = new WDObjectList();
			while (cursor.moveToNext()) {
				CGMBgEntryDTO = GetRecord(cursor);
				CGMBgEntryList.AddItem(CGMBgEntryDTO);
			}
		}
		cursor.close();
		return CGMBgEntryList;
	}
	
	/**
	 * Returns the entries whose observation timestamp lies in the inclusive range from fromTimeUtc
	 * to toTimeUtc, newest first. For bounds 1000 and 2000, rows stamped 1000, 1500 and 2000 are
	 * all returned, ordered 2000, 1500, 1000. Both bounds are passed as millisecond strings. The
	 * method returns null if no row falls in the range.
	 */
	public IWDObjectList GetCGMBGEntryListBetweenDateTimesQueryDTO(IDateTime fromTimeUtc, IDateTime toTimeUtc) {
		
		IWDObjectList CGMBgEntryList = null;
		
		final String SQL_SELECT = "SELECT * FROM CGMBgEntry WHERE UnixTimeStampInMillis BETWEEN ? AND ? ORDER BY UnixTimeStampInMillis DESC";
		
		Cursor cursor = this.mDatabase.rawQuery(SQL_SELECT, new String[] { String.valueOf(fromTimeUtc.GetTimeInMilliseconds()),

				String.valueOf(toTimeUtc.GetTimeInMilliseconds()) });
		
		CGMBgEntryDTO CGMBgEntryDTO = null;
		if (cursor.getCount() > 0) {
			CGMBgEntryList = new WDObjectList();
			while (cursor.moveToNext()) {
				CGMBgEntryDTO = GetRecord(cursor);
				CGMBgEntryList.AddItem(CGMBgEntryDTO);
			}
		}
		cursor.close();
		
		return CGMBgEntryList;
	}
	
	/**
	 * Returns the single entry with the highest UnixTimeStampInMillis, or null when the table is
	 * empty. Ordering is by observation time, not by insert order.
	 */
	public CGMBgEntryDTO GetLatestCgmEGVEntryQueryDTO() {
		CGMBgEntryDTO CGMBgEntryDTO = null;
		
		final String SQL_SELECT = "SELECT * FROM CGMBgEntry ORDER BY UnixTimeStampInMillis DESC LIMIT 1";
		
		Cursor cursor = this.mDatabase.rawQuery(SQL_SELECT, null);
		
		if (cursor.getCount() > 0) {
			if (cursor.moveToFirst()) {
				CGMBgEntryDTO = GetRecord(cursor);
			}
		}
		
		cursor.close();
		
		return CGMBgEntryDTO;
	}
	
	/**
	 * Returns up to four entries, newest observation first. Fewer come back when the table holds
	 * fewer rows, and null when it is empty.
	 */
	public IWDObjectList GetLatestFourCGMBGEntryListQueryDTO() {
		
		IWDObjectList CGMBgEntryList = null;
		
		final String SQL_SELECT = "SELECT * FROM CGMBgEntry ORDER BY UnixTimeStampInMillis DESC LIMIT 4";
		
		Cursor cursor = this.mDatabase.rawQuery(SQL_SELECT, null);
		
		CGMBgEntryDTO CGMBgEntryDTO = null;
		if (cursor.getCount() > 0) {
			CGMBgEntryList = new WDObjectList();
			while (cursor.moveToNext()) {
				CGMBgEntryDTO = GetRecord(cursor);
				CGMBgEntryList.AddItem(CGMBgEntryDTO);
			}
		}
		
		cursor.close();
		
		return CGMBgEntryList;
	}
	
	/** Replaces the existing record with the given DTO and returns the result of CreateRecord */
	public int UpdateRecord(CGMBgEntryDTO CGMBgEntryDTO) {
		// Every row with this EntryId is deleted first, so after a successful insert the table
		// holds one row for it. The delete and the insert are separate calls, so if CreateRecord
		// returns -1 the earlier row is already gone.
		DeleteCGMBgEntryByIdAndPublish(CGMBgEntryDTO.EntryId, false);
		
		return CreateRecord(CGMBgEntryDTO);
	}
	
}
