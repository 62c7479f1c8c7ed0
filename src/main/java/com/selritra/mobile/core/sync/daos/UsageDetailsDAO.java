/*
 * Keeps usage events in the UsageDetails table and maps them to and from UsageDetailsDTO. The
 * nested TrackedDateTime object is flattened into three columns on insert and rebuilt from them on
 * read. The last usage sync time is not kept in the table. It lives as a long flag inside the
 * FlagManagerLookUpDTO, which is reached through the factory held by the superclass.
 */
package com.selritra.mobile.core.sync.daos;

import android.database.Cursor;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.android.core.database.SQLDataAccessObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.sync.dtos.DateTimeInfoDTO;
import com.selritra.mobile.core.sync.dtos.UsageDetailsDTO;
import com.selritra.mobile.core.sync.manualdtos.FlagManagerLookUpDTO;

import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteStatement;

public class UsageDetailsDAO extends  SQLDataAccessObject 
{
	private static final long	serialVersionUID	= 1L;


	/**
	 * The cursor must already be on a row. A new DateTimeInfoDTO is built for each row from the
	 * OlsonId, offset and timestamp columns.
	 */
	private UsageDetailsDTO GetRecord(Cursor cur)
	{
		UsageDetailsDTO dto = new UsageDetailsDTO();
		           
		dto.EventId = cur.getInt(cur.getColumnIndex("EventId"));    
		dto.EventType = cur.getInt(cur.getColumnIndex("EventType"));    
		dto.AdditionalInfo = cur.getString(cur.getColumnIndex("AdditionalInfo"));   

		DateTimeInfoDTO lTrackedDateTime = new DateTimeInfoDTO();
		lTrackedDateTime.UnixTimeStampInMillis = cur.getLong(cur.getColumnIndex("UnixTimeStampInMillis")); 
		lTrackedDateTime.TimeZoneOffsetInMins = cur.getInt(cur.getColumnIndex("TimeZoneOffsetInMins")); 
		lTrackedDateTime.OlsonId = cur.getString(cur.getColumnIndex("OlsonId")); 
		dto.TrackedDateTime = lTrackedDateTime; 
	
		return dto;
	}

	
	public UsageDetailsDAO(SQLiteDatabase Database) 
	{
		super(Database);
	}
	
	/**
	 * CRUDOperation and TrackedDateTime must both be non-null. A "D" record gives -1 and is not
	 * inserted.
	 */
	public int CreateRecord(UsageDetailsDTO usageDetailsDTO) 
	{
		if (usageDetailsDTO.CRUDOperation.equals("D"))
		{
			return -1;
		}
		String attrs = "(EventId, EventType, AdditionalInfo, OlsonId, TimeZoneOffsetInMins, UnixTimeStampInMillis)" ;
		SQLiteStatement statement = this.mDatabase.compileStatement("INSERT INTO UsageDetails " + attrs + " VALUES (?, ?, ?, ?, ?, ?);");
		statement.bindLong(1, usageDetailsDTO.EventId);
		statement.bindLong(2, usageDetailsDTO.EventType); 	
		if (usageDetailsDTO.AdditionalInfo != null) statement.bindString(3, usageDetailsDTO.AdditionalInfo);	else statement.bindNull(3);
		if (usageDetailsDTO.TrackedDateTime.OlsonId != null) statement.bindString(4, usageDetailsDTO.TrackedDateTime.OlsonId);	else statement.bindNull(4);
		statement.bindLong(5, usageDetailsDTO.TrackedDateTime.TimeZoneOffsetInMins); 	
		statement.bindLong(6, usageDetailsDTO.TrackedDateTime.UnixTimeStampInMillis); 	
		
		// executeInsert returns the new row id, or -1 on failure; the value is narrowed to int.
		int primaryKey = (int) statement.executeInsert();
		statement.clearBindings();	
		statement.close();	
		
		return primaryKey;
	}
	
	public boolean DeleteAll()
	{
		
		int affected = this.mDatabase.delete("UsageDetails", null, null);
		return affected > 0; 
	}
	
	
	/**
	 * Returns null rather than an empty list when the table holds no rows.
	 */
	public  IWDObjectList GetAllRecords() 
	{
		IWDObjectList list = null;
		Cursor cur = this.mDatabase.rawQuery("SELECT * FROM UsageDetails", null);
		if (cur.getCount() > 0)
		{
			list = new WDObjectList();
			while (cur.moveToNext()) 
			{
				list.AddItem(GetRecord(cur));
			}
		}
		cur.close();
		return list;
	}

	/**
	 * This method gives the name of this object's class.
	 * 
	 * @return classname as string
	 */
	@Override
	public String GetClassName() 
	{
		return (getClass()).getSimpleName();
	}
	
	
	/**
	 * Reads the flag object with no password and no encryption, and gets 0 when the flag key holds
	 * no value.
	 */
	public long ReadFlag_SyncDateTime() 
	{
		long Flag_SyncDateTime = 0;
		FlagManagerLookUpDTO flagManagerLookUpDTO = this.mDaoFactory.getFlagManagerLookUpDAO().Read(null, false);
		Flag_SyncDateTime = flagManagerLookUpDTO.GetLong("Flag_UsageDetailsDTO_SyncDateTime", 0L);
		return Flag_SyncDateTime;
	}
	
	 /**
	  * The value is put only on the FlagManagerLookUpDTO object that Read returns, and no Write is
	  * called here. It reaches the file only when that object is saved through
	  * FlagManagerLookUpDAO.Write.
	  */
	 public void WriteFlag_SyncDateTime(long Flag_SyncDateTime)
	{
		FlagManagerLookUpDTO flagManagerLookUpDTO = this.mDaoFactory.getFlagManagerLookUpDAO().Read(null, false);

		flagManagerLookUpDTO.PutLong("Flag_UsageDetailsDTO_SyncDateTime", Flag_SyncDateTime);
	}
	
}
