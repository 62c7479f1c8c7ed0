/*
 * Stores weight log entries in the ELogWeightEntry table, with the weight details kept in a
 * separate row written through the factory's weight-entry DAO under the same EntryId. Reads build
 * each DTO from a cursor row and then ask that DAO for the nested record by EntryId. Creates store
 * the nested record first and insert the log row only if that worked, and deletes remove both
 * rows. Successful inserts, and deletes that publish, post the DTO on the platform event bus; an
 * update is a silent delete followed by a create, so it raises one insert event. A per-table sync
 * time is kept in the flag lookup store.
 */
package com.selritra.mobile.diabetes.sync.daos;

import android.database.Cursor;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.android.core.database.SQLDataAccessObject;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.diabetes.sync.dtos.ELogWeightEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.WeightEntryDTO;

import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteStatement;

public class ELogWeightEntryDAO extends SQLDataAccessObject {

    private static final long serialVersionUID = 1L;
    
	/**
	 * Maps the row the cursor already sits on to a DTO. Each call also asks the weight-entry DAO
	 * for the nested record, so listing rows costs one extra lookup per row.
	 */
	private ELogWeightEntryDTO GetRecord(Cursor cursorResults) {
		
		ELogWeightEntryDTO elogweightentrydto = new ELogWeightEntryDTO();
		
		String EntryId =  cursorResults.getString(cursorResults.getColumnIndex("EntryId"));

        elogweightentrydto.EntryId = cursorResults.getString(cursorResults.getColumnIndex("EntryId"));
        elogweightentrydto.UnixTimeStampInMillis = cursorResults.getLong(cursorResults.getColumnIndex("UnixTimeStampInMillis"));
        elogweightentrydto.WeightEntry = mDaoFactory.getWeightEntryDAO().GetRecord(EntryId);

		return elogweightentrydto;
	}

	/**
	 * Returns the first row matching EntryId, or null when none match. The cursor is closed in
	 * both cases.
	 */
	public ELogWeightEntryDTO GetRecord(String EntryId) {
		
		ELogWeightEntryDTO elogweightentrydto = null;
		
		Cursor cursorResults = mDatabase.rawQuery("SELECT * FROM ELogWeightEntry WHERE EntryId =?", new String[] { String.valueOf(EntryId) });	
		if (cursorResults.moveToFirst())
		{
			elogweightentrydto = GetRecord(cursorResults);
		}
		
		cursorResults.close();
		
		return elogweightentrydto;
	}

	public ELogWeightEntryDAO(SQLiteDatabase mDatabase) {
		super(mDatabase);
	}

	/**
	 * Returns the new rowid from executeInsert. It returns -1 when the DTO is marked "D", when
	 * WeightEntry is null, or when the weight DAO reports -1.
	 */
	public int CreateRecord(ELogWeightEntryDTO eLogWeightEntryDTO) {
		if (eLogWeightEntryDTO.CRUDOperation.equals("D"))
		{
			return -1;
		}
		
		// the weight entry has to be stored first; without it nothing is inserted
		boolean delete_success = false;
		if(eLogWeightEntryDTO.WeightEntry != null)
		{
		    WeightEntryDAO weightEntryDAO= null;
            weightEntryDAO = mDaoFactory.getWeightEntryDAO();
            // Gives the weight entry the log's EntryId so both rows share the key that GetRecord
            // and the delete path use to find it.
            eLogWeightEntryDTO.WeightEntry.EntryId = eLogWeightEntryDTO.EntryId; 
            // Any return of zero or more from the weight DAO counts as stored.
            if(weightEntryDAO.CreateRecord(eLogWeightEntryDTO.WeightEntry) > -1)
            {
                delete_success=true;
            }
		}
		
		if (!delete_success)
		{
			return -1;
		}
		
		
		SQLiteStatement statement = mDatabase.compileStatement("INSERT INTO ELogWeightEntry (EntryId, UnixTimeStampInMillis) VALUES (?, ?);");
		
		if (eLogWeightEntryDTO.EntryId != null)
		{
			statement.bindString(1, eLogWeightEntryDTO.EntryId);
		}
		else
		{
			statement.bindNull(1);
		}
		statement.bindLong(2, eLogWeightEntryDTO.UnixTimeStampInMillis);

		// executeInsert gives the SQLite rowid, or -1 if the insert fails.
		int result = (int)statement.executeInsert();

		statement.clearBindings();
		statement.close();
		
		//if successfully inserted  into the database, generate a new event
		if (result > 0)
		{
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus().Publish(eLogWeightEntryDTO);
		}

		return result;		
	}

	public boolean DeleteELogWeightEntryById(String EntryId) {
		return DeleteELogWeightEntryByIdAndPublish(EntryId, true);
	}

	/**
	 * Reads the record first so the nested weight entry can be removed by its key and the DTO can
	 * go out with the delete event. The publish flag is passed on so a silent delete stays silent
	 * for the weight row too. Returns true when at least one log row was removed.
	 */
	public boolean DeleteELogWeightEntryByIdAndPublish(String EntryId, boolean publish) {
	    ELogWeightEntryDTO eLogWeightEntryDTO = GetRecord(EntryId);
	    if(eLogWeightEntryDTO != null)
        {
	        String entryId = eLogWeightEntryDTO.EntryId;
	        mDaoFactory.getWeightEntryDAO().DeleteWeightEntryByIdAndPublish(entryId,publish);
        }
	    
		int result = mDatabase.delete("ELogWeightEntry", "EntryId =?", new String[] { String.valueOf(EntryId) });
		//if successfully deleted from the database, generate a new event
		if (publish && result > 0)
		{
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus().Publish(eLogWeightEntryDTO);
		}
		return result > 0;
	}

	/**
	 * Clears the log table, then the whole weight-entry table through its DAO. The return reflects
	 * only the log table, so false means no log rows existed even if weight rows were removed.
	 */
	public boolean DeleteAll() {
		int result = mDatabase.delete("ELogWeightEntry", null, null);

		mDaoFactory.getWeightEntryDAO().DeleteAll();

		return result > 0;
	}

	/**
	 * Deletes without an event, then creates. If the DTO is marked "D", the create returns -1 and
	 * the old record stays deleted, so the update acts as a silent delete.
	 */
	public int UpdateRecord(ELogWeightEntryDTO eLogWeightEntryDTO) {
		DeleteELogWeightEntryByIdAndPublish(eLogWeightEntryDTO.EntryId,false);
		return CreateRecord(eLogWeightEntryDTO);
	}

	/**
	 * Returns null rather than an empty list when the table has no rows. moveToNext starts from
	 * before the first row.
	 */
	public IWDObjectList GetAllRecords() {
		IWDObjectList elogweightentrydtolist = null;
		Cursor cursorResults = mDatabase.rawQuery("SELECT * FROM ELogWeightEntry", null);		
		if (cursorResults.getCount() > 0)
		{
			elogweightentrydtolist = new WDObjectList();
			while (cursorResults.moveToNext())
			{
				ELogWeightEntryDTO elogweightentrydto = GetRecord(cursorResults);			
				elogweightentrydtolist.AddItem(elogweightentrydto);
			}
		}
		cursorResults.close();
		return elogweightentrydtolist;
	}

	public IWDObjectList GetWeightElogEntryListBetweenDateTimesQueryDTO(IDateTime start, IDateTime end) {
		IWDObjectList elogweightentrylist = null;		
		// BETWEEN is inclusive at both ends, so with start 1000 and end 2000 ms, rows stamped
		// exactly 1000 or 2000 are included. Rows come newest first, and null is returned when
		// none match.
		Cursor cursorResults = mDatabase.rawQuery("SELECT * FROM ELogWeightEntry WHERE UnixTimeStampInMillis BETWEEN ? AND ? ORDER BY UnixTimeStampInMillis DESC", new String[]{String.valueOf(start.GetTimeInMilliseconds()), String.valueOf(end.GetTimeInMilliseconds())});
		if (cursorResults.getCount() > 0)
		{			
			elogweightentrylist = new WDObjectList(); 
			while (cursorResults.moveToNext())
			{
				ELogWeightEntryDTO elogweightentry = GetRecord(cursorResults);
				elogweightentrylist.AddItem(elogweightentry);
			}
		}
		
		cursorResults.close();
		return elogweightentrylist;
	}
	
	public ELogWeightEntryDTO GetLatestWeightElogEntryBetweenDateTimesQueryDTO(IDateTime start, IDateTime end) 
	{	
		ELogWeightEntryDTO record = null;
		// Descending order with LIMIT 1 picks the newest row in range. For example, rows at 1200
		// and 1800 within 1000..2000 yield the 1800 row.
		Cursor cursorResults = mDatabase.rawQuery("SELECT * FROM ELogWeightEntry WHERE UnixTimeStampInMillis BETWEEN ? AND ? ORDER BY UnixTimeStampInMillis DESC LIMIT 1", new String[]{String.valueOf(start.GetTimeInMilliseconds()), String.valueOf(end.GetTimeInMilliseconds())});
		if (cursorResults.getCount() > 0 && cursorResults.moveToFirst())
		{
			record = GetRecord(cursorResults);
		}
		
		cursorResults.close();
		return record;
	}

	@Override
    public String GetClassName() {
    	return this.getClass().getSimpleName();
    }

	/**
	 * Returns the stored sync time for this table, or 0 when the flag key is absent.
	 */
	public long ReadFlag_SyncDateTime()
	{
	    //Read the last sync date time of this table
		return mDaoFactory.getFlagManagerLookUpDAO().Read(null, false)
				.GetLong("Flag_ELogWeightEntryDTO_SyncDateTime", 0L);
	}

	/**
	 * Writes under the same key that ReadFlag_SyncDateTime reads.
	 */
	public void WriteFlag_SyncDateTime(long syncsysdatetime)
	{
		mDaoFactory.getFlagManagerLookUpDAO().Read(null, false)
				.PutLong("Flag_ELogWeightEntryDTO_SyncDateTime", syncsysdatetime);
	}

}
