/*
 * Stores and reads blood glucose entry rows in an SQLCipher-backed SQLite table, turning each row
 * into a BgEntryDTO with a nested DateTimeInfoDTO that holds the observation time. Every SELECT *
 * query passes its cursor rows through the private GetRecord(Cursor) mapper, so a new column has
 * to be added there and in CreateRecord's column list and bind indices. Single-row lookups return
 * null when nothing matches, and list queries also return null rather than an empty list. Updates
 * are a delete by EntryId followed by a fresh insert. Each method opens and closes its own cursor
 * or statement, so calls share nothing but the database handle.
 */
package com.selritra.mobile.diabetes.sync.daos;

import android.database.Cursor;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.android.core.database.SQLDataAccessObject;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.sync.dtos.DateTimeInfoDTO;
import com.selritra.mobile.diabetes.sync.dtos.BgEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.GetGraphableEntryListQueryDTO;

import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteStatement;

public class BgEntryDAO extends SQLDataAccessObject
{
	/**
	 * Fixed version id for Java serialization of this DAO.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Copies the row the cursor is currently positioned on into a new DTO, looking each column up
	 * by name. The cursor must already sit on a row, and its result must include every column read
	 * here, which is why callers use SELECT *; the graph query, which selects only a few columns,
	 * builds its own objects instead.
	 */
	private BgEntryDTO GetRecord(Cursor cursor)
	{
      	BgEntryDTO bgEntryDTO = new BgEntryDTO();
      	bgEntryDTO.ActivityTypeId = cursor.getInt(cursor.getColumnIndex("ActivityTypeId"));
      	bgEntryDTO.BgCode = cursor.getInt(cursor.getColumnIndex("BgCode"));
      	bgEntryDTO.CreatedBy = cursor.getString(cursor.getColumnIndex("CreatedBy"));
      	bgEntryDTO.EntrySourceId = cursor.getInt(cursor.getColumnIndex("EntrySourceId"));
      	bgEntryDTO.PatientId = cursor.getLong(cursor.getColumnIndex("PatientId"));
      	bgEntryDTO.ObservationStatus = cursor.getInt(cursor.getColumnIndex("ObservationStatus"));
      	bgEntryDTO.BGValue = cursor.getDouble(cursor.getColumnIndex("BGValue"));
      	bgEntryDTO.ActualBGValue = cursor.getDouble(cursor.getColumnIndex("ActualBGValue"));
      	bgEntryDTO.UOM = cursor.getInt(cursor.getColumnIndex("UOM"));
      	bgEntryDTO.IsNormalIndicator = cursor.getInt(cursor.getColumnIndex("IsNormalIndicator"));
      	bgEntryDTO.ParentEntryId = cursor.getString(cursor.getColumnIndex("ParentEntryId"));
      	bgEntryDTO.BGRecheckStartTime = cursor.getLong(cursor.getColumnIndex("BGRecheckStartTime"));
      	bgEntryDTO.BGRecheckDuration = cursor.getInt(cursor.getColumnIndex("BGRecheckDuration"));
      	bgEntryDTO.EntryDateTime = cursor.getLong(cursor.getColumnIndex("EntryDateTime"));
      	bgEntryDTO.MeterType = cursor.getInt(cursor.getColumnIndex("MeterType"));
      	bgEntryDTO.IsFeedbackShown = cursor.getInt(cursor.getColumnIndex("IsFeedbackShown"));
      	bgEntryDTO.ExternalEntryID = cursor.getString(cursor.getColumnIndex("ExternalEntryID"));
      	bgEntryDTO.bgValueDecimal = cursor.getDouble(cursor.getColumnIndex("bgValueDecimal"));
      	bgEntryDTO.AfterMealTimeSlot = cursor.getInt(cursor.getColumnIndex("AfterMealTimeSlot"));
      	// The three time columns are stored flat in the row but are regrouped here into one
      	// DateTimeInfoDTO.
      	DateTimeInfoDTO observationDateTime = new DateTimeInfoDTO();
      	observationDateTime.UnixTimeStampInMillis = cursor.getLong(cursor.getColumnIndex("UnixTimeStampInMillis"));
      	observationDateTime.TimeZoneOffsetInMins = cursor.getInt(cursor.getColumnIndex("TimeZoneOffsetInMins"));
      	observationDateTime.OlsonId = cursor.getString(cursor.getColumnIndex("OlsonId"));
      	bgEntryDTO.ObservationDateTime = observationDateTime;
      	bgEntryDTO.EntryId = cursor.getString(cursor.getColumnIndex("EntryId"));
      	return bgEntryDTO;
	}
	
    /**
     * Returns the newest entry at or after sinceTime whose BGValue is at or below bg, or null if
     * none. The comparison is inclusive, so with bg 70 an entry of exactly 70 matches here but not
     * in GetBgEntryListLessThanBgValueQueryDTO, which uses a strict less-than.
     */
    public BgEntryDTO GetEntryMadeForBgLessThanQueryDTO(double bg, IDateTime sinceTime)
    {
    	BgEntryDTO bgEntryDTO = null;
        // SQLite table names are case-insensitive, so BGEntry and BgEntry name the same table
        // throughout this class.
        Cursor cursor = mDatabase.rawQuery("SELECT * FROM BGEntry WHERE BGValue <= ? AND UnixTimeStampInMillis >= ? ORDER BY UnixTimeStampInMillis DESC LIMIT 1", new String[]{String.valueOf(bg), String.valueOf(sinceTime.GetTimeInMilliseconds())});
        // Leaves the result null when the query finds no row, so callers must null-check.
        if (cursor.getCount() > 0 && cursor.moveToFirst())
        {
           bgEntryDTO = GetRecord(cursor);
        }
        cursor.close();
    	return bgEntryDTO;
    }
    
    /**
     * Same inclusive BGValue test as the overload above, but time-bounded on both sides. BETWEEN
     * includes both ends, so an entry stamped exactly at endTime still counts.
     */
    public BgEntryDTO GetEntryMadeForBgLessThanQueryDTO(double bg, IDateTime sinceTime, IDateTime endTime)
    {
    	BgEntryDTO bgEntryDTO = null;
        Cursor cursor = mDatabase.rawQuery("SELECT * FROM BGEntry WHERE BGValue <= ? AND UnixTimeStampInMillis BETWEEN ? AND ? ORDER BY UnixTimeStampInMillis DESC LIMIT 1", new String[]{String.valueOf(bg), String.valueOf(sinceTime.GetTimeInMilliseconds()), String.valueOf(endTime.GetTimeInMilliseconds())});
        if (cursor.getCount() > 0 && cursor.moveToFirst())
        {
           bgEntryDTO = GetRecord(cursor); 
        }
        cursor.close();
    	
    	return bgEntryDTO;
    }

    /**
     * Looks up one entry by EntryId, or returns null. Without ORDER BY, if several rows share the
     * id, SQLite decides which one comes first.
     */
    public BgEntryDTO GetRecord(String entryId)
    {
    	BgEntryDTO bgEntryDTO = null;
        // String.valueOf on a null entryId yields the text "null", so a null argument matches only
        // rows whose EntryId is that literal text.
        Cursor cursor = mDatabase.rawQuery("SELECT * FROM BgEntry WHERE EntryId =?", new String[]{String.valueOf(entryId)});
        if(cursor.moveToFirst())
        {
            bgEntryDTO = GetRecord(cursor);
        }
        
        cursor.close();
        return bgEntryDTO;
    }

	/**
	 * Hands the database to the base class; every query here runs on the inherited mDatabase.
	 */
	public BgEntryDAO(SQLiteDatabase database)
	{
		super(database);
	}

	/**
	 * Inserts one row and returns its SQLite row id cast to int, not the EntryId. CRUDOperation
	 * and ObservationDateTime must be non-null, or a NullPointerException is thrown before any
	 * insert.
	 */
	public int CreateRecord(BgEntryDTO BgEntryDTO)
	{
		// A DTO flagged "D" is never inserted; -1 is returned instead. UpdateRecord relies on this
		// to turn an update carrying that flag into a plain delete.
		if(BgEntryDTO.CRUDOperation.equals("D"))
			return -1;
		
		// The 23 column names, the 23 placeholders and bind indices 1 to 23 below must stay in the
		// same order; moving one column without the others silently writes values into the wrong
		// fields.
		String sqlQuery = "INSERT INTO BgEntry "
        		+ "("
        		+ "ActivityTypeId, BgCode, CreatedBy, EntrySourceId, PatientId, ObservationStatus, BGValue, ActualBGValue, UOM, IsNormalIndicator, ParentEntryId, BGRecheckStartTime, BGRecheckDuration, EntryDateTime, MeterType, IsFeedbackShown, ExternalEntryID, bgValueDecimal, AfterMealTimeSlot, OlsonId, TimeZoneOffsetInMins, UnixTimeStampInMillis, EntryId"
        		+ ") "
        		+ "VALUES "
        		+ "(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?);";
        
        SQLiteStatement statement = mDatabase.compileStatement(sqlQuery);
        
        statement.bindLong(1, BgEntryDTO.ActivityTypeId);
        statement.bindLong(2, BgEntryDTO.BgCode);
        // Nullable string fields go through bindNull instead of bindString, so a null becomes SQL
        // NULL. The other fields are primitives and are bound directly.
        if(BgEntryDTO.CreatedBy != null)
        	statement.bindString(3, BgEntryDTO.CreatedBy);
        else
        	statement.bindNull(3);
        
        statement.bindLong(4, BgEntryDTO.EntrySourceId);
        statement.bindLong(5, BgEntryDTO.PatientId);
        statement.bindLong(6, BgEntryDTO.ObservationStatus);
        statement.bindDouble(7, BgEntryDTO.BGValue);
        statement.bindDouble(8, BgEntryDTO.ActualBGValue);
        statement.bindLong(9, BgEntryDTO.UOM);
        statement.bindLong(10, BgEntryDTO.IsNormalIndicator);
        
        if(BgEntryDTO.ParentEntryId != null)
        	statement.bindString(11, BgEntryDTO.ParentEntryId);
        else
        	statement.bindNull(11);
        
        statement.bindLong(12, BgEntryDTO.BGRecheckStartTime);
        statement.bindLong(13, BgEntryDTO.BGRecheckDuration);
        statement.bindLong(14, BgEntryDTO.EntryDateTime);
        statement.bindLong(15, BgEntryDTO.MeterType);
        statement.bindLong(16, BgEntryDTO.IsFeedbackShown);
        
        if(BgEntryDTO.ExternalEntryID != null)
        	statement.bindString(17, BgEntryDTO.ExternalEntryID);
        else
        	statement.bindNull(17);
        
        statement.bindDouble(18, BgEntryDTO.bgValueDecimal);
        statement.bindLong(19, BgEntryDTO.AfterMealTimeSlot);
        
        // Indices 20 to 22 write the observation time, which GetRecord reads back into
        // ObservationDateTime.
        if(BgEntryDTO.ObservationDateTime.OlsonId != null)
        	statement.bindString(20, BgEntryDTO.ObservationDateTime.OlsonId); 
        else
        	statement.bindNull(20);
        
        statement.bindLong(21, BgEntryDTO.ObservationDateTime.TimeZoneOffsetInMins);
        statement.bindLong(22, BgEntryDTO.ObservationDateTime.UnixTimeStampInMillis);
        
        if(BgEntryDTO.EntryId != null)
        	statement.bindString(23, BgEntryDTO.EntryId);
        else
        	statement.bindNull(23);
        
        
        // executeInsert returns the new row id, or -1 if the insert fails. The cast to int below
        // truncates ids beyond the int range.
        long insertedID = statement.executeInsert();
        statement.clearBindings();
        statement.close();

		return (int)insertedID;
	}

	/**
	 * Removes every entry; returns false when the table was already empty, because no row was
	 * deleted.
	 */
	public boolean DeleteAll()
	{
		return mDatabase.delete("BgEntry", null, null) > 0;
	}
    
    /**
     * Deletes by EntryId, passing true as the publish flag.
     */
    public boolean DeleteBgEntryById(String entryID)
    {
    	return DeleteBgEntryByIdAndPublish(entryID, true);
    }
    
    /**
     * Returns true if at least one row was removed; several rows go at once if they share the
     * EntryId.
     */
    public boolean DeleteBgEntryByIdAndPublish(String entryID, boolean isPublishNeeded)
    {
    	return mDatabase.delete("BgEntry", "EntryId =?", new String[]{String.valueOf(entryID)}) > 0;
    }

	/**
	 * Returns every entry, or null when the table is empty. No ORDER BY, so row order is whatever
	 * SQLite produces.
	 */
	public IWDObjectList GetAllRecords()
	{
		IWDObjectList records = null;
		Cursor cursor = mDatabase.rawQuery("SELECT * FROM BgEntry", null);
        
        // The list is created only when rows exist, which is why an empty result is null rather
        // than an empty list.
        if(cursor.getCount() > 0)
        {
            records = new WDObjectList();
        	while(cursor.moveToNext())
            {
        		BgEntryDTO bgEntryDTO = GetRecord(cursor);
        		records.AddItem(bgEntryDTO);
            }
        }
        cursor.close();
        return records;
    }
	
	/**
	 * Entries stamped within the inclusive window, excluding one entry source.
	 */
	public IWDObjectList GetBGEntryListBetweenDateTimesExceptGivenEntrySourceTypeQueryDTO(IDateTime startDateTime, IDateTime endDateTime, int exceptEntrySourceId)
    {
		IWDObjectList records = null;
		// The != test also drops rows whose EntrySourceId is NULL, since a comparison with NULL is
		// never true.
		Cursor cursor = mDatabase.rawQuery("SELECT * FROM BGEntry WHERE UnixTimeStampInMillis BETWEEN ? AND ? AND EntrySourceId != ?", new String[]{String.valueOf(startDateTime.GetTimeInMilliseconds()), String.valueOf(endDateTime.GetTimeInMilliseconds()), String.valueOf(exceptEntrySourceId)});
		if(cursor.getCount() > 0)
        {
			records = new WDObjectList();
            while(cursor.moveToNext())
            {
            	BgEntryDTO bgEntryDTO = GetRecord(cursor);
            	records.AddItem(bgEntryDTO);
            }
        }
        cursor.close();
        return records;
    }
    
	/**
	 * All entries within the inclusive UTC millisecond window, in no guaranteed order.
	 */
	public IWDObjectList GetBGEntryListBetweenDateTimesQueryDTO(IDateTime startDateTime, IDateTime endDateTime)
    {
		IWDObjectList records = null;
		Cursor cursor = mDatabase.rawQuery("SELECT * FROM BGEntry WHERE UnixTimeStampInMillis BETWEEN ? AND ?", new String[]{String.valueOf(startDateTime.GetTimeInMilliseconds()), String.valueOf(endDateTime.GetTimeInMilliseconds())});
		if(cursor.getCount() > 0)
		{
			records = new WDObjectList();
            while(cursor.moveToNext())
            {
            	BgEntryDTO bgEntryDTO = GetRecord(cursor);
            	records.AddItem(bgEntryDTO);
            }
        }
        cursor.close();
        return records;
    }
    
	/**
	 * Entries within the window that come from exactly one entry source.
	 */
	public IWDObjectList GetBGEntryListBetweenDateTimesWithGivenEntrySourceTypeQueryDTO(IDateTime startDateTime, IDateTime endDateTime, int entrySourceId)
    {
		IWDObjectList records = null;
		// In SQLite, == is the same equality test as =.
		Cursor cursor = mDatabase.rawQuery("SELECT * FROM BGEntry WHERE UnixTimeStampInMillis BETWEEN ? AND ? AND EntrySourceId == ?", new String[]{String.valueOf(startDateTime.GetTimeInMilliseconds()), String.valueOf(endDateTime.GetTimeInMilliseconds()), String.valueOf(entrySourceId)});
		if(cursor.getCount() > 0)
		{
			records = new WDObjectList();
            while(cursor.moveToNext())
            {
            	BgEntryDTO bgEntryDTO = GetRecord(cursor);
            	records.AddItem(bgEntryDTO);
            }
        }
        cursor.close();
        return records;
    }

    /**
     * Entries of one activity type within the inclusive window, unordered.
     */
    public IWDObjectList GetBGEntryListByActivityTypeIdBetweenDateTimesQueryDTO(int activityTypeId, IDateTime startDateTime, IDateTime endDateTime)
    {
    	IWDObjectList records = null;
		Cursor cursor = mDatabase.rawQuery("SELECT * FROM BgEntry WHERE ActivityTypeId = ? AND UnixTimeStampInMillis BETWEEN ? AND ?", new String[]{String.valueOf(activityTypeId), String.valueOf(startDateTime.GetTimeInMilliseconds()), String.valueOf(endDateTime.GetTimeInMilliseconds())});
		if(cursor.getCount() > 0)
		{
			records = new WDObjectList();
            while(cursor.moveToNext())
            {
            	BgEntryDTO bgEntryDTO = GetRecord(cursor);
            	records.AddItem(bgEntryDTO);
            }
        }
        cursor.close();
        return records;
    }
    
    /**
     * Same as the activity-type window query, but also requiring an exact AfterMealTimeSlot match.
     */
    public IWDObjectList GetBGEntryListByActivityTypeIdBetweenDateTimesWithAfterMealTimeSlotQueryDTO(int activityTypeId, IDateTime startDateTime, IDateTime endDateTime, int afterMealTimeSlot)
    {
    	IWDObjectList records = null;
		Cursor cursor = mDatabase.rawQuery("SELECT * FROM BgEntry WHERE ActivityTypeId = ? AND UnixTimeStampInMillis BETWEEN ? AND ? AND AfterMealTimeSlot = ?", new String[]{String.valueOf(activityTypeId), String.valueOf(startDateTime.GetTimeInMilliseconds()), String.valueOf(endDateTime.GetTimeInMilliseconds()), String.valueOf(afterMealTimeSlot)});
		if(cursor.getCount() > 0)
		{
			records = new WDObjectList();
            while(cursor.moveToNext())
            {
            	BgEntryDTO bgEntryDTO = GetRecord(cursor);
            	records.AddItem(bgEntryDTO);
            }
        }
        cursor.close();
        return records;
    }
    
    /**
     * Entries of either of two activity types within the window. Passing the same id twice just
     * matches that one type.
     */
    public IWDObjectList GetBGEntryListForActivityTypesBetweenDateTimesQueryDTO(IDateTime startDateTime, IDateTime endDateTime, int firstActivity, int secondActivity)
    {
		IWDObjectList records = null;
		// Sorted by BGValue from lowest to highest, not by time, so the first item is the lowest
		// reading in the window.
		Cursor cursor = mDatabase.rawQuery("SELECT * FROM BGEntry WHERE UnixTimeStampInMillis BETWEEN ? AND ? AND ActivityTypeId IN (?, ?) ORDER BY BGValue ASC", new String[]{String.valueOf(startDateTime.GetTimeInMilliseconds()), String.valueOf(endDateTime.GetTimeInMilliseconds()), String.valueOf(firstActivity), String.valueOf(secondActivity)});
		if(cursor.getCount() > 0)
		{
			records = new WDObjectList();
            while(cursor.moveToNext())
            {
            	BgEntryDTO bgEntryDTO = GetRecord(cursor);
            	records.AddItem(bgEntryDTO);
            }
        }
        cursor.close();
        return records;
    }
    
    
    /**
     * Filters and sorts on each entry's local time instead of its UTC stamp, so the bounds must be
     * local wall-clock times expressed as milliseconds.
     */
    public IWDObjectList GetBGEntryListInAnyTimeZoneQueryDTO(IDateTime startTime, IDateTime endTime)
    {
		IWDObjectList records = null;
		
		// Local time is the UTC stamp plus the offset in minutes times 60,000. For example,
		// 1,000,000,000 ms with a 330-minute offset adds 19,800,000 to give 1,019,800,000, and
		// that sum is what is compared with the bounds.
		Cursor cursor = mDatabase.rawQuery("SELECT * FROM BGEntry WHERE (UnixTimeStampInMillis + TimeZoneOffsetInMins*60*1000) BETWEEN ? AND ? ORDER BY UnixTimeStampInMillis + TimeZoneOffsetInMins*60*1000", new String[]{String.valueOf(startTime.GetTimeInMilliseconds()), String.valueOf(endTime.GetTimeInMilliseconds())});
	       
	    if(cursor.getCount() > 0)
	    {
			records = new WDObjectList();
	        while(cursor.moveToNext())
	        {
	           BgEntryDTO bgEntryDTO = GetRecord(cursor);
	           records.AddItem(bgEntryDTO);
	        }
	    }
	    
	    cursor.close();
	    return records;
    }
    
    
    /**
     * Newest entry stamped at or after startTime, or null if there is none.
     */
    public BgEntryDTO GetBGEntryWithLatestObservationDateTimeQueryDTO(IDateTime startTime)
    {
    	BgEntryDTO bgEntryDTO = null;
    	
        Cursor cursor = mDatabase.rawQuery("SELECT * FROM BGEntry WHERE UnixTimeStampInMillis >= ? ORDER BY UnixTimeStampInMillis DESC LIMIT 1", new String[]{String.valueOf(startTime.GetTimeInMilliseconds())});
        if (cursor.getCount() > 0 && cursor.moveToFirst())
        {
        	bgEntryDTO = GetRecord(cursor);
        }
        
        cursor.close();
        return bgEntryDTO;
    }
    
    /**
     * All entries strictly below bg within the inclusive window, newest first; null if none.
     */
    public IWDObjectList GetBgEntryListLessThanBgValueQueryDTO(double bg, IDateTime sinceTime, IDateTime endTime)
    {
		IWDObjectList records = null;
		// Uses < where the single-entry lookups above use <=, so a reading equal to bg is left out
		// here.
		Cursor cursor = mDatabase.rawQuery("SELECT * FROM BGEntry WHERE BGValue < ? AND UnixTimeStampInMillis BETWEEN ? AND ? ORDER BY UnixTimeStampInMillis DESC", new String[]{String.valueOf(bg), String.valueOf(sinceTime.GetTimeInMilliseconds()), String.valueOf(endTime.GetTimeInMilliseconds())});
		if(cursor.getCount() > 0)
		{
			records = new WDObjectList();
            while(cursor.moveToNext())
            {
            	BgEntryDTO bgEntryDTO = GetRecord(cursor);
            	records.AddItem(bgEntryDTO);   
            }
        }
        cursor.close();
        return records;
    }
    
    /**
     * Newest entry whose ParentEntryId equals the given id, or null. A null argument becomes the
     * text "null" through String.valueOf.
     */
    public BgEntryDTO GetChildEntryForParentQueryDTO(String parentEntryId)
    {
    	BgEntryDTO bgEntryDTO = null;
    	
        Cursor cursor = mDatabase.rawQuery("SELECT * FROM BGEntry WHERE ParentEntryId = ? ORDER BY UnixTimeStampInMillis DESC LIMIT 1", new String[]{String.valueOf(parentEntryId)});
        if (cursor.getCount() > 0 && cursor.moveToFirst())
        {
           bgEntryDTO = GetRecord(cursor);
        }
        
        cursor.close();
        return bgEntryDTO;
    }

	/**
	 * Uses the runtime class, so a subclass reports its own simple name.
	 */
	@Override
	public String GetClassName()
	{
		return this.getClass().getSimpleName();
	}
    
    /**
     * Earliest entry of the given activity type within the window; ascending order plus LIMIT 1
     * picks the oldest.
     */
    public BgEntryDTO GetFirstBGEntryByActivityTypeBetweenDateTimesQueryDTO(int activityTypeId, IDateTime startTime, IDateTime endTime)
    {
    	BgEntryDTO bgEntryDTO = null;
    	
        Cursor cursor = mDatabase.rawQuery("SELECT * FROM BgEntry WHERE ActivityTypeId = ? AND UnixTimeStampInMillis BETWEEN ? AND ? ORDER BY UnixTimeStampInMillis ASC LIMIT 1", new String[]{String.valueOf(activityTypeId), String.valueOf(startTime.GetTimeInMilliseconds()), String.valueOf(endTime.GetTimeInMilliseconds())});
        if (cursor.getCount() > 0 && cursor.moveToFirst())
        {
        	bgEntryDTO = GetRecord(cursor);
        }
        
        cursor.close();
        return bgEntryDTO;
    }

    /**
     * Builds lightweight graph points instead of full DTOs, newest first, reading only the columns
     * it selects.
     */
    public IWDObjectList GetGraphableEntryListQueryDTO(IDateTime todayDate, IDateTime startTime, IDateTime endTime)
    {
		IWDObjectList records = null;
		// The two time tests combine, so the effective lower bound is the later of todayDate and
		// startTime. For example, today 1000, start 500 and end 2000 keep rows from 1000 to 2000.
		// The CASE yields 1 for activity types 1, 3, 5 and 14 and 2 for any other type, including
		// NULL.
		Cursor cursor = mDatabase.rawQuery("SELECT EntryId, BGValue, ActivityTypeId, OlsonId, TimeZoneOffsetInMins, UnixTimeStampInMillis, CASE WHEN ActivityTypeId = 1 THEN 1 WHEN ActivityTypeId = 3 THEN 1 WHEN ActivityTypeId = 5 THEN 1 WHEN ActivityTypeId = 14 THEN 1 ELSE 2 END AS MealEntryType FROM BgEntry WHERE UnixTimeStampInMillis >= ? AND UnixTimeStampInMillis BETWEEN ? AND ? ORDER BY UnixTimeStampInMillis DESC", new String[]{String.valueOf(todayDate.GetTimeInMilliseconds()), String.valueOf(startTime.GetTimeInMilliseconds()), String.valueOf(endTime.GetTimeInMilliseconds())});
		if(cursor.getCount() > 0)
		{
			records = new WDObjectList();
            while(cursor.moveToNext())
            {
            	GetGraphableEntryListQueryDTO graphObject = new GetGraphableEntryListQueryDTO();
            	graphObject.EntryId = cursor.getString(cursor.getColumnIndex("EntryId"));
            	graphObject.BGValue = cursor.getDouble(cursor.getColumnIndex("BGValue"));
            	graphObject.ActivityTypeId = cursor.getInt(cursor.getColumnIndex("ActivityTypeId"));
            	// MealEntryType is an integer expression read with getString, so it arrives as the
            	// text "1" or "2".
            	graphObject.MealEntryType = cursor.getString(cursor.getColumnIndex("MealEntryType"));
            	
            	DateTimeInfoDTO dateInfo = new DateTimeInfoDTO();
            	dateInfo.UnixTimeStampInMillis = cursor.getLong(cursor.getColumnIndex("UnixTimeStampInMillis"));
            	dateInfo.TimeZoneOffsetInMins = cursor.getInt(cursor.getColumnIndex("TimeZoneOffsetInMins"));
            	dateInfo.OlsonId = cursor.getString(cursor.getColumnIndex("OlsonId"));
            	graphObject.ObservationDateTime = dateInfo;
            	
            	records.AddItem(graphObject);
            }
        }
        
        cursor.close();
        return records;
    }
    
    /**
     * Newest entry from any source other than the given one; rows whose source is NULL are
     * excluded as well.
     */
    public BgEntryDTO GetLatestBGEntryExceptEntrySourceIdQueryDTO(int entrySourceId)
    {
    	BgEntryDTO bgEntryDTO = null;
    	
        Cursor cursor = mDatabase.rawQuery("SELECT * FROM BgEntry  WHERE EntrySourceId != ? ORDER BY UnixTimeStampInMillis DESC LIMIT 1", new String[]{String.valueOf(entrySourceId)});
        if (cursor.getCount() > 0 && cursor.moveToFirst())
        {
           bgEntryDTO = GetRecord(cursor);            
        }
        
        cursor.close();
    	return bgEntryDTO;
    }
    
    /**
     * Newest entry of all by UTC stamp, or null when the table is empty.
     */
    public BgEntryDTO GetLatestBGEntryQueryDTO()
    {
    	BgEntryDTO bgEntryDTO = null;
    	
        Cursor cursor = mDatabase.rawQuery("SELECT * FROM BgEntry  ORDER BY UnixTimeStampInMillis DESC LIMIT 1", null);
        if (cursor.getCount() > 0 && cursor.moveToFirst())
        {
           bgEntryDTO = GetRecord(cursor);            
        }
        
        cursor.close();
    	return bgEntryDTO;
    }
    
    /**
     * Newest entry of one activity type within the inclusive window.
     */
    public BgEntryDTO GetLatestBloodGlucoseEntryForActivityTypeIdQueryDTO(IDateTime startTime, IDateTime endTime, int activityType)
    {
    	BgEntryDTO bgEntryDTO = null;
    	
        Cursor cursor = mDatabase.rawQuery("SELECT * FROM BgEntry WHERE UnixTimeStampInMillis BETWEEN ? AND ? AND ActivityTypeId = ? ORDER BY UnixTimeStampInMillis DESC LIMIT 1", new String[]{String.valueOf(startTime.GetTimeInMilliseconds()), String.valueOf(endTime.GetTimeInMilliseconds()), String.valueOf(activityType)});
        if (cursor.getCount() > 0 && cursor.moveToFirst())
        {
           bgEntryDTO = GetRecord(cursor);            
        }
        
        cursor.close();
    	return bgEntryDTO;
    }
    
    /**
     * For each of the two activity types, returns the entry with the latest stamp in the window,
     * so usually zero to two rows, oldest first.
     */
    public IWDObjectList GetLatestBloodGlucoseEntryListForActivityTypeIdsBetweenDateTimeQueryDTO(IDateTime startTime, IDateTime endTime, int firstActivity, int secondActivity)
    {
		IWDObjectList records = null;
		// The inner query finds the latest stamp per activity type within the window. The outer
		// query keeps rows matching a type and its maximum, so a matching row is always inside the
		// window. Two rows of one type that share that stamp are both returned.
		Cursor cursor = mDatabase.rawQuery("SELECT * FROM BgEntry A  WHERE EXISTS (SELECT 1 FROM (SELECT MAX(UnixTimeStampInMillis) as UnixTimeStampInMillis, ActivityTypeId FROM BgEntry WHERE UnixTimeStampInMillis BETWEEN ? AND ? AND ActivityTypeId IN (?, ?) GROUP BY ActivityTypeId) B WHERE A.UnixTimeStampInMillis = B.UnixTimeStampInMillis AND A.ActivityTypeId = B.ActivityTypeId) ORDER BY UnixTimeStampInMillis ASC", new String[]{String.valueOf(startTime.GetTimeInMilliseconds()), String.valueOf(endTime.GetTimeInMilliseconds()), String.valueOf(firstActivity), String.valueOf(secondActivity)});
		if(cursor.getCount() > 0)
		{
			records = new WDObjectList();
            while(cursor.moveToNext())
            {
            	BgEntryDTO bgEntryDTO = GetRecord(cursor);
            	records.AddItem(bgEntryDTO); 
            }
        }
        cursor.close();
        return records;
        
    }
    
    /**
     * Newest entry whose CreatedBy equals the given value, or null.
     */
    public BgEntryDTO GetLatestEntryForCreatedByQueryDTO(String createdBy)
    {
    	BgEntryDTO bgEntryDTO = null;
    	
        Cursor cursor = mDatabase.rawQuery("SELECT * FROM BgEntry WHERE CreatedBy = ? ORDER BY UnixTimeStampInMillis DESC LIMIT 1", new String[]{String.valueOf(createdBy)});
        if (cursor.getCount() > 0 && cursor.moveToFirst())
        {
           bgEntryDTO = GetRecord(cursor);            
        }
        
        cursor.close();
    	
    	return bgEntryDTO;
    }
    
    /**
     * Newest entry of the activity type at or after startTime that has no ParentEntryId, or null.
     */
    public BgEntryDTO GetLatestNonRecheckBloodGlucoseEntryForActivityTypeIdQueryDTO(int activityTypeId, IDateTime startTime)
    {
    	BgEntryDTO bgEntryDTO = null;
    	
        // The subquery picks one EntryId, and the outer query fetches the newest row with that id.
        // If the subquery finds nothing, EntryId = NULL matches no row and the result is null.
        Cursor cursor = mDatabase.rawQuery("SELECT * FROM BgEntry WHERE EntryId = (SELECT EntryId FROM BgEntry WHERE ActivityTypeId = ? AND UnixTimeStampInMillis >= ? AND ParentEntryId IS NULL ORDER BY UnixTimeStampInMillis DESC Limit 1) ORDER BY UnixTimeStampInMillis DESC LIMIT 1", new String[]{String.valueOf(activityTypeId), String.valueOf(startTime.GetTimeInMilliseconds())});
        if (cursor.getCount() > 0 && cursor.moveToFirst())
        {
           bgEntryDTO = GetRecord(cursor);            
        }
        
        cursor.close();
    	
    	return bgEntryDTO;
    }
    
    /**
     * Newest entry within the inclusive window; this is the same ordering as
     * GetLatestBloodGlucoseEntryForActivityTypeIdQueryDTO without the activity filter.
     */
    public BgEntryDTO GetTopmostBGEntryBetweenDateTimesQueryDTO(IDateTime startTime, IDateTime endTime)
    {
    	BgEntryDTO bgEntryDTO = null;
    	
        Cursor cursor = mDatabase.rawQuery("SELECT * FROM BgEntry WHERE UnixTimeStampInMillis BETWEEN ? AND ? ORDER BY UnixTimeStampInMillis DESC LIMIT 1", new String[]{String.valueOf(startTime.GetTimeInMilliseconds()), String.valueOf(endTime.GetTimeInMilliseconds())});
        if (cursor.getCount() > 0 && cursor.moveToFirst())
        {
           bgEntryDTO = GetRecord(cursor);            
        }
        
        cursor.close();
    	return bgEntryDTO;
    }
    
    /**
     * Returns whichever row SQLite produces first, not the newest; use GetLatestBGEntryQueryDTO
     * for that.
     */
    public BgEntryDTO GetTopmostBGEntryQueryDTO()
    {
    	BgEntryDTO bgEntryDTO = null;
    	
        // LIMIT 1 without ORDER BY, so the row chosen depends on SQLite's scan order.
        Cursor cursor = mDatabase.rawQuery("SELECT * FROM BgEntry LIMIT 1", null);
        if (cursor.getCount() > 0 && cursor.moveToFirst())
        {
           bgEntryDTO = GetRecord(cursor);            
        }
        
        cursor.close();
    	
    	return bgEntryDTO;
    }
    
    /**
     * Replaces an entry by deleting every row with its EntryId and inserting the DTO again, so the
     * row gets a new row id, which is returned.
     */
    public int UpdateRecord(BgEntryDTO BgEntryDTO)
	{
		// Deleting first keeps the re-insert from leaving two rows with the same EntryId. If
		// CRUDOperation is "D", the delete still runs and CreateRecord returns -1 without
		// inserting, so the entry is removed.
		DeleteBgEntryByIdAndPublish(BgEntryDTO.EntryId, false);
		return CreateRecord(BgEntryDTO);
	}
}
