package com.selritra.mobile.diabetes.sync.daos;

import android.database.Cursor;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.android.core.database.SQLDataAccessObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.diabetes.sync.dtos.CGMBgEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.CGMELOGEntryDTO;

import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteStatement;

/**
 * 
 * @see CGMELOGEntryDTO
 * @see SQLDataAccessObject
 */
public class CGMELOGEntryDAO extends SQLDataAccessObject {
	private static final long	serialVersionUID	= 1L;
	
	@Override
	public String GetClassName() {
		return this.getClass().getSimpleName();
	}
	
	/** Builds a DTO from the current row of the cursor, including its linked CGM BG entry. */
	private CGMELOGEntryDTO GetRecord(Cursor cursor) {
		
		CGMELOGEntryDTO dto = new CGMELOGEntryDTO();
		
		String EntryId 						= cursor.getString(cursor.getColumnIndex("EntryId"));
		dto.EntryId 						= EntryId;
		dto.UnixTimeStampInMillis 			= cursor.getLong(cursor.getColumnIndex("UnixTimeStampInMillis"));
		// The linked BG entry shares this row's EntryId. This costs one extra query per row, and
		// CGMBG is null when no BG row exists.
		dto.CGMBG 							= this.mDaoFactory.getCGMBgEntryDAO().GetRecord(EntryId);
		
		return dto;
	}
	
	/** Returns the record with matching the primary key value. */
	public CGMELOGEntryDTO GetRecord(String entryId) {
		final String SQL_SELECT = "SELECT * FROM CGMELOGEntry WHERE EntryId =?";
		Cursor cursor = this.mDatabase.rawQuery(SQL_SELECT, new String[] {String.valueOf(entryId) });
		
		CGMELOGEntryDTO CGMELOGEntryDTO = null;
		if (cursor.moveToFirst()) {
			CGMELOGEntryDTO = GetRecord(cursor);
		}
		cursor.close();
		
		return (CGMELOGEntryDTO);
	}
	
	//----------------------------------------------------------------------------------------------------------------------------------------
	// Custom Constructor
	//----------------------------------------------------------------------------------------------------------------------------------------
	/** Creates a new instance and initializes with an existing connection */
	public CGMELOGEntryDAO(SQLiteDatabase dataAccessContext) {
		super(dataAccessContext);
	}
	
	/** Creates the new record represented by this object to the datastore */
	public int CreateRecord(CGMELOGEntryDTO CGMELOGEntryDTO) {
		// A DTO marked "D" is not inserted and -1 is returned; CRUDOperation must be non-null.
		if (CGMELOGEntryDTO.CRUDOperation.equals("D") == true) {
			return -1;
		}
		
		boolean isCreatedCGMBG = false;
		if (CGMELOGEntryDTO.CGMBG != null) {
			CGMBgEntryDAO DAO = this.mDaoFactory.getCGMBgEntryDAO();
			CGMBgEntryDTO DTO = CGMELOGEntryDTO.CGMBG;
			// The BG entry is given the parent's EntryId, because GetRecord finds the child by
			// that shared key.
			DTO.EntryId = CGMELOGEntryDTO.EntryId;
			int result = DAO.CreateRecord(CGMELOGEntryDTO.CGMBG);
			if (result > -1) {
				isCreatedCGMBG = true;
			}
		}
		
		// No ELOG row is written without a successfully inserted BG entry. The BG row already
		// inserted stays if the ELOG insert below fails.
		if (isCreatedCGMBG == false) {
			return -1;
		}
		
		final String SQL_INSERT = "INSERT INTO CGMELOGEntry (EntryId, UnixTimeStampInMillis) VALUES (?, ?);";
		
		SQLiteStatement statement = mDatabase.compileStatement(SQL_INSERT);
		
		if (null != CGMELOGEntryDTO.EntryId) {
			statement.bindString(1, CGMELOGEntryDTO.EntryId);
		} else {
			statement.bindNull(1);
		}
		statement.bindLong(2, CGMELOGEntryDTO.UnixTimeStampInMillis);
		
		int success = (int) statement.executeInsert();
		statement.clearBindings();
		statement.close();
		
		// The event is published only for a positive rowid; a failed insert returns -1 without an
		// event.
		if (success > 0) {
			// publish the created EntityDTO
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus().Publish(CGMELOGEntryDTO);
		}
		return success;
	}
	
	/**
	 * Deletes all records in the table and the linked CGM BG entries and returns true; Returns false if no matching records are 
	 * found
	 */
	public boolean DeleteAll() {
		// The BG table is cleared as well, but the result reflects only the ELOG rows deleted.
		int success = this.mDatabase.delete("CGMELOGEntry", null, null);
		mDaoFactory.getCGMBgEntryDAO().DeleteAll();
		return success > 0;
	}
	
	/** Deletes the record with the given entry id from the datastore. Returns true if successful */
	public boolean DeleteCGMELOGEntryById(String EntryId) {
		boolean success = DeleteCGMELOGEntryByIdAndPublish(EntryId, true);
		return success;
	}
	
	/** Deletes the record with the given entry id from the datastore. Returns true if successful */
	public boolean DeleteCGMELOGEntryByIdAndPublish(String EntryId, boolean shallPublish) {
		// The row is read before deletion so the deleted DTO can be published afterwards.
		CGMELOGEntryDTO dto = this.GetRecord(EntryId);
		
		if (dto != null) {
			String CGMBG_EntryId = dto.EntryId;
			mDaoFactory.getCGMBgEntryDAO().DeleteCGMBgEntryByIdAndPublish(CGMBG_EntryId, shallPublish);
		}
		int success = this.mDatabase.delete("CGMELOGEntry", "EntryId =?", new String[] {String.valueOf(EntryId) });
		// A successful delete means the row existed, so dto is non-null whenever this publishes.
		if (shallPublish == true && success > 0) {
			// publish the deleted EntityDTO
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus().Publish(dto);
		}
		
		return success > 0;
	}
	
	/** Returns all the records in this table of the current datastore */
	public IWDObjectList GetAllRecords() {
		IWDObjectList CGMELOGEntryList = null;
		final String SQL_SELECT = "SELECT * FROM CGMELOGEntry";
		Cursor cursor = this.mDatabase.rawQuery(SQL_SELECT, null);
		
		CGMELOGEntryDTO CGMELOGEntryDTO = null;
		if (cursor.getCount() > 0) {
			CGMELOGEntryList = new WDObjectList();
			while (cursor.moveToNext()) {
				CGMELOGEntryDTO = GetRecord(cursor);
				CGMELOGEntryList.AddItem(CGMELOGEntryDTO);
			}
		}
		cursor.close();
		return CGMELOGEntryList;
	}
	
	/** Replaces the existing record with the given DTO and returns the result of CreateRecord */
	public int UpdateRecord(CGMELOGEntryDTO CGMELOGEntryDTO) {
		// The delete does not publish, so an update produces only the create event from
		// CreateRecord.
		DeleteCGMELOGEntryByIdAndPublish(CGMELOGEntryDTO.EntryId, false);
		
		return CreateRecord(CGMELOGEntryDTO);
	}
	
	public long ReadFlag_SyncDateTime() {
		// Read unencrypted with no passphrase; returns 0 when the flag was never set.
		return mDaoFactory.getFlagManagerLookUpDAO().Read(null, false).GetLong("Flag_CGMELOGEntryDTO_SyncDateTime", 0L);
	}
	
	public void WriteFlag_SyncDateTime(long syncDateTime) {
		// Changes only the flag object returned by Read; nothing is written back through Write
		// here.
		mDaoFactory.getFlagManagerLookUpDAO().Read(null, false).PutLong("Flag_CGMELOGEntryDTO_SyncDateTime", syncDateTime);
	}
}
