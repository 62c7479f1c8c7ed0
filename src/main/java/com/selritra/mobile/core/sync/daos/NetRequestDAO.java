/*
 * Stores queued network requests as rows of the NetRequest table and reads them back as
 * NetRequestDTO objects. CreateRecord binds each DTO field to one column, and the private
 * GetRecord(Cursor) reverses that mapping for every query that returns whole rows. Successful
 * inserts and published deletes push the affected DTO onto the platform event bus. Updates are
 * done as a silent delete followed by a fresh insert. The database handle comes from the
 * SQLDataAccessObject superclass through the constructor.
 */
package com.selritra.mobile.core.sync.daos;

import android.database.Cursor;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.android.core.database.SQLDataAccessObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.sync.dtos.GetSyncRequestPriorityListQueryDTO;
import com.selritra.mobile.core.sync.dtos.NetRequestDTO;

import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteStatement;

public class NetRequestDAO extends  SQLDataAccessObject 
{
	private static final long	serialVersionUID	= 1L;


	/**
	 * Copies the cursor's current row into a new DTO by looking up each column by name, so it
	 * works with SELECT * whatever the column order. The caller must already have positioned the
	 * cursor on a row.
	 */
	private NetRequestDTO GetRecord(Cursor cur)
	{
		NetRequestDTO dto = new NetRequestDTO();
		           
				   dto.UniqueId = cur.getString(cur.getColumnIndex("UniqueId"));    
				   dto.RequestType = cur.getString(cur.getColumnIndex("RequestType"));    
				   dto.ResponseType = cur.getString(cur.getColumnIndex("ResponseType"));    
				   dto.HttpOperationType = cur.getInt(cur.getColumnIndex("HttpOperationType"));    
				   dto.ClearCacheFlag = cur.getInt(cur.getColumnIndex("ClearCacheFlag"));    
				   dto.CurrentDataFormat = cur.getInt(cur.getColumnIndex("CurrentDataFormat"));    
				   dto.Url = cur.getString(cur.getColumnIndex("Url"));    
				   dto.IsSynchronousRequest = cur.getInt(cur.getColumnIndex("IsSynchronousRequest"));    
				   dto.DelegateClassName = cur.getString(cur.getColumnIndex("DelegateClassName"));    
				   dto.RequestString = cur.getString(cur.getColumnIndex("RequestString"));    
				   dto.FailureCount = cur.getInt(cur.getColumnIndex("FailureCount"));    
				   dto.CreatedDateTime = cur.getLong(cur.getColumnIndex("CreatedDateTime"));    
				   dto.ProtocolVersion = cur.getString(cur.getColumnIndex("ProtocolVersion"));    
				   dto.Priority = cur.getInt(cur.getColumnIndex("Priority"));    
				   // The char is stored as its integer code and cast back here, so a CRUDType of
				   // 'U' is written as 85 and read back as 'U'.
				   dto.CRUDType = (char) cur.getInt(cur.getColumnIndex("CRUDType")); 
				   dto.PollingIntervalInMillies = cur.getLong(cur.getColumnIndex("PollingIntervalInMillies"));    
				   dto.TreatAnyKindOfResponseAsSuccess = cur.getInt(cur.getColumnIndex("TreatAnyKindOfResponseAsSuccess"));    
				   // The list is kept in one text column joined with the "!~*~!" separator;
				   // CreateRecord writes it with the same separator, and both sides must keep
				   // matching or the list splits wrongly.
				   dto.setCSVRepresentationOfSubscribedFailureTypeNotifyingList(cur.getString(cur.getColumnIndex("SubscribedFailureTypeNotifyingList")), "!~*~!");    
				   dto.ContainedObjectUniqueId = cur.getString(cur.getColumnIndex("ContainedObjectUniqueId"));    
				   dto.RetryLimitOnFailure = cur.getInt(cur.getColumnIndex("RetryLimitOnFailure"));   
		
	
		return dto;
	}
	
	/**
	 * Returns null when no row has this UniqueId; if several rows match, only the first is
	 * returned.
	 */
	public NetRequestDTO GetRecord(String UniqueId)
	{
		NetRequestDTO dto = null;
		String whereClause = "UniqueId =?" ;
		Cursor cur = this.mDatabase.rawQuery("SELECT * FROM NetRequest WHERE " + whereClause, new String[] { String.valueOf(UniqueId) });
		if (cur.moveToFirst())
		{
			
			dto = GetRecord(cur);
		}
		cur.close();
		return dto;
	}
	
	public NetRequestDAO(SQLiteDatabase Database) 
	{
		super(Database);
	}
	
	/**
	 * CRUDOperation must be non-null. A DTO marked "D" is not inserted and gives -1 without
	 * touching the table.
	 */
	public int CreateRecord(NetRequestDTO netrequestDTO) 
	{
		if (netrequestDTO.CRUDOperation.equals("D"))
		{
			return -1;
		}
		String attrs = "(UniqueId, RequestType, ResponseType, HttpOperationType, ClearCacheFlag, CurrentDataFormat, Url, IsSynchronousRequest, DelegateClassName, RequestString, FailureCount, CreatedDateTime, ProtocolVersion, Priority, CRUDType, PollingIntervalInMillies, TreatAnyKindOfResponseAsSuccess, SubscribedFailureTypeNotifyingList, ContainedObjectUniqueId, RetryLimitOnFailure)" ;
		// The twenty placeholders follow the column order in attrs, and the bind indexes 1 to 20
		// below must stay in that same order.
		SQLiteStatement statement = this.mDatabase.compileStatement("INSERT INTO NetRequest " + attrs + " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?);");
		if (netrequestDTO.UniqueId != null) statement.bindString(1, netrequestDTO.UniqueId);	else statement.bindNull(1);
		if (netrequestDTO.RequestType != null) statement.bindString(2, netrequestDTO.RequestType);	else statement.bindNull(2);
		if (netrequestDTO.ResponseType != null) statement.bindString(3, netrequestDTO.ResponseType);	else statement.bindNull(3);
		statement.bindLong(4, netrequestDTO.HttpOperationType); 	
		statement.bindLong(5, netrequestDTO.ClearCacheFlag); 	
		statement.bindLong(6, netrequestDTO.CurrentDataFormat); 	
		if (netrequestDTO.Url != null) statement.bindString(7, netrequestDTO.Url);	else statement.bindNull(7);
		statement.bindLong(8, netrequestDTO.IsSynchronousRequest); 	
		if (netrequestDTO.DelegateClassName != null) statement.bindString(9, netrequestDTO.DelegateClassName);	else statement.bindNull(9);
		if (netrequestDTO.RequestString != null) statement.bindString(10, netrequestDTO.RequestString);	else statement.bindNull(10);
		statement.bindLong(11, netrequestDTO.FailureCount); 	
		statement.bindLong(12, netrequestDTO.CreatedDateTime); 	
		if (netrequestDTO.ProtocolVersion != null) statement.bindString(13, netrequestDTO.ProtocolVersion);	else statement.bindNull(13);
		statement.bindLong(14, netrequestDTO.Priority); 	
		statement.bindLong(15, netrequestDTO.CRUDType); 	
		statement.bindLong(16, netrequestDTO.PollingIntervalInMillies); 	
		statement.bindLong(17, netrequestDTO.TreatAnyKindOfResponseAsSuccess); 		
		if (netrequestDTO.SubscribedFailureTypeNotifyingList != null) statement.bindString(18, netrequestDTO.getCSVRepresentationOfSubscribedFailureTypeNotifyingList("!~*~!"));	else statement.bindNull(18);
		if (netrequestDTO.ContainedObjectUniqueId != null) statement.bindString(19, netrequestDTO.ContainedObjectUniqueId);	else statement.bindNull(19);
		statement.bindLong(20, netrequestDTO.RetryLimitOnFailure); 	
		
		// executeInsert gives the new row id, or -1 when the insert fails. The id is narrowed to
		// int for the return value.
		int primaryKey = (int) statement.executeInsert();
		statement.clearBindings();	
		statement.close();	
		
		// Notify listeners about the newly inserted request
		if(primaryKey > 0)
		{
			// Publishing only when the row id is positive keeps failed inserts from announcing a
			// request that was never stored.
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus().Publish(netrequestDTO);
		}

		return primaryKey;
	}
	
	/**
	 * Removes every row and returns true only if at least one row existed.
	 */
	public boolean DeleteAll()
	{
		
		int affected = this.mDatabase.delete("NetRequest", null, null);
		return affected > 0; 
	}
	
	/**
	 * Removes only the asynchronous requests, those with IsSynchronousRequest equal to 0;
	 * synchronous ones stay queued.
	 */
	public boolean DeleteAsyncNetRequestDTOsQueryDTO()
	{
		
		String whereClause = "IsSynchronousRequest == 0" ;
		int affected = this.mDatabase.delete("NetRequest", whereClause, null);
		return affected > 0;
		
	}
	
	public boolean DeleteNetRequestById(String UniqueId)
	{
		return DeleteNetRequestByIdAndPublish(UniqueId, true);
	}
	
	/**
	 * The record is read before the delete so that the removed DTO can still be published
	 * afterwards. Nothing is published when no row matched.
	 */
	public boolean DeleteNetRequestByIdAndPublish(String UniqueId, boolean bPublish)
	{		
		NetRequestDTO lNetRequestDTO = GetRecord(UniqueId);
		String whereClause = "UniqueId =?" ;
		int affected = this.mDatabase.delete("NetRequest", whereClause, new String[] { String.valueOf(UniqueId) });
		
		// Reverse of the publish done in CreateRecord
		if(bPublish && affected > 0)
		{
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus().Publish(lNetRequestDTO);	
		}				
		
		return affected > 0; 
	}
	
	/**
	 * Returns null, not an empty list, when the table has no rows.
	 */
	public  IWDObjectList GetAllRecords() 
	{
		IWDObjectList list = null;
		Cursor cur = this.mDatabase.rawQuery("SELECT * FROM NetRequest", null);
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
	 * Matches requests on both the sync flag and the exact priority, oldest CreatedDateTime first.
	 * It returns null when nothing matches.
	 */
	public  IWDObjectList GetNetRequestDTOListQueryDTO(int netRequestIsSynchronousRequestType, int netRequestPriority) 
	{
		
		IWDObjectList list = null;
		String whereClause = "IsSynchronousRequest =? AND Priority =?" ;
		String orderByClause = "CreatedDateTime ASC";
		Cursor cur = this.mDatabase.rawQuery("SELECT * FROM NetRequest WHERE " + whereClause + " ORDER BY " + orderByClause , new String[] { String.valueOf(netRequestIsSynchronousRequestType),String.valueOf(netRequestPriority) } );
		
		if (cur.getCount() > 0)
		{
			list = new WDObjectList();
			while (cur.moveToNext()) 
			{
				NetRequestDTO recordDTO = GetRecord(cur);

				list.AddItem(recordDTO);
			}
		}
		cur.close();
		return list; 
	}

	/**
	 * Selects only the Priority column of the synchronous requests, in ascending order. There is
	 * no DISTINCT, so three queued requests with priority 2 give three entries of 2. It returns
	 * null when none are queued.
	 */
	public  IWDObjectList GetSyncRequestPriorityListQueryDTO() 
	{
		IWDObjectList list = null;
		String whereClause = "IsSynchronousRequest == 1"  ;
		String orderByClause = "Priority" ;
		Cursor cur = this.mDatabase.rawQuery("SELECT Priority FROM NetRequest WHERE " + whereClause + " ORDER BY " + orderByClause , null);
		if (cur.getCount() > 0)
		{
			list = new WDObjectList();
			while (cur.moveToNext()) 
			{
				GetSyncRequestPriorityListQueryDTO recordDTO = new GetSyncRequestPriorityListQueryDTO();

				recordDTO.Priority = cur.getInt(cur.getColumnIndex("Priority"));

				list.AddItem(recordDTO);
			}
		}
		cur.close();
		return list;
	}
	
	/**
	 * The delete is made with publishing off, and CreateRecord then publishes the new row.
	 * Listeners therefore see one event per update, and the row keeps its UniqueId but gets a new
	 * row id.
	 */
	public int UpdateRecord(NetRequestDTO netrequestDTO)
	{		
		DeleteNetRequestByIdAndPublish(netrequestDTO.UniqueId, false);
		return CreateRecord(netrequestDTO);
	}
	
	

}
