/*
 * Queues network requests that create, update or bulk-create log entries on the server or read the
 * server's entry list, and handles their successful responses. Each Fire method builds a
 * NetRequestDTO, names this class as DelegateClassName and hands the request to the inherited
 * request queue. The CRUDType letter it sets comes back on Obj.NetRequest, so OnSuccess can route
 * the response. The read handler applies the returned entries to the local entry table inside one
 * transaction and stores the returned sync time. Each handler then publishes a
 * NetResponseProcessingCompletedEvent on the platform event bus, unless the upgrade status is 1.
 */
package com.selritra.mobile.diabetes.sync.services;

import com.selritra.android.core.jsonparsing.JSONHelper;
import com.selritra.android.core.net.NetRequestQueueHandler;
import com.selritra.android.core.net.NetworkService;
import com.selritra.android.core.net.PeriodicPollingPool;
import com.selritra.android.core.sync.DataAccessObjectFactory;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.services.UpgradeAppService;
import com.selritra.mobile.core.sync.NetResponseProcessingCompletedEvent;
import com.selritra.mobile.core.sync.dtos.NetRequestDTO;
import com.selritra.mobile.core.sync.dtos.NetResponseDTO;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.NetRequestTypes;
import com.selritra.mobile.diabetes.sync.dtos.ELOGEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.ELOGSyncSuccessDTO;
import com.selritra.mobile.diabetes.sync.dtos.ElogEntryRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.ElogSaveResponseDTO;
import com.selritra.mobile.diabetes.sync.dtos.SyncRequestDTO;

public class ELOGEntryService extends NetworkService {
	/**
	 * Data access factory looked up once in the constructor; in this class only the read handler
	 * uses it, to reach the entry DAO.
	 */
	private DataAccessObjectFactory mDataAccessObjectFactory;
	@Override
	public void OnSuccess(NetResponseDTO Obj) {
		super.OnSuccess(Obj);
		// The letter is the one the Fire method set: FireCreateElogEntryRequest and
		// FireCreateBulkElogEntryRequest both use 'C', so their responses share one handler, and
		// any letter other than C, R or U gets no handling here after the base class has seen the
		// response.
		switch (Obj.NetRequest.CRUDType) {
		case 'C':
			OnCreateElogEntrySuccess(Obj);
			break;
		case 'R':
			OnReadElogEntryListSuccess(Obj);
			break;
		case 'U':
			OnUpdateElogEntrySuccess(Obj);
			break;
		default:
			break;
		}
	}

	public void OnCreateElogEntrySuccess(NetResponseDTO Obj) {

		// When the upgrade status is 1 the response is dropped: nothing is parsed and no
		// completion event reaches the event bus for this request.
		if (UpgradeAppService.GetAppUpgradeStatus() == 1) {
			return;
		} 
		
		// Parsed as ElogSaveResponseDTO, the ResponseType both create requests declare. The event
		// is keyed by the request's RequestType and ContainedObjectUniqueId, e.g. "ELOGEntryDTO"
		// with the entry's EntryId for a single create, or "ElogEntryRequestDTO" for both keys on
		// a bulk create.
		ElogSaveResponseDTO lResponseDTO = (ElogSaveResponseDTO) JSONHelper.GetDTO(Obj.Response, ElogSaveResponseDTO.class.getName());
		NetResponseProcessingCompletedEvent l_NetResponseProcessingCompletedEvent = new NetResponseProcessingCompletedEvent(Obj.NetRequest.RequestType, Obj.NetRequest.ContainedObjectUniqueId);

		l_NetResponseProcessingCompletedEvent.setProcessedResultDTO(lResponseDTO);
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus().Publish(l_NetResponseProcessingCompletedEvent);

	}

	public void OnReadElogEntryListSuccess(NetResponseDTO Obj) {
		
		if (UpgradeAppService.GetAppUpgradeStatus() == 1) {
			return;
		} 

		// Parsed as ELOGSyncSuccessDTO, matching the ResponseType set in
		// FireReadElogEntryListRequest.
		ELOGSyncSuccessDTO lResponseDTO = (ELOGSyncSuccessDTO) JSONHelper.GetDTO(Obj.Response, ELOGSyncSuccessDTO.class.getName());
		
		//Creating/Deleting/Updating the data into the existing database
		
		if(lResponseDTO.EEntry != null) {
			
		 	// All changes from one response run inside one DAO transaction, which is only opened
		 	// when EEntry is present; with EEntry null no transaction starts, but the sync time
		 	// below is still written.
		 	mDataAccessObjectFactory.getELOGEntryDAO().StartTransaction();
			try {
		
			// Entries are applied in list order, so their order within EEntry matters when two of
			// them share an EntryId.
			for (int index = 0; index < lResponseDTO.EEntry.Count(); index++) {
				
				ELOGEntryDTO elogEntry = (ELOGEntryDTO) lResponseDTO.EEntry.GetItem(index);
				
				// Only the first character of CRUDOperation is read. A missing or empty value, and
				// letters other than C, U and D, skip the entry without a change.
				if (elogEntry.CRUDOperation == null || elogEntry.CRUDOperation.length() == 0) {
					continue;
				}
				switch(elogEntry.CRUDOperation.charAt(0)){
				case 'C':
					mDataAccessObjectFactory.getELOGEntryDAO().CreateRecord(elogEntry);
					break;							
				case 'U':
					mDataAccessObjectFactory.getELOGEntryDAO().UpdateRecord(elogEntry);
					break;	
				case 'D':
					// Deletes go by EntryId alone; none of the entry's other fields reach the DAO.
					mDataAccessObjectFactory.getELOGEntryDAO().DeleteELOGEntryById(elogEntry.EntryId);
					break;
				}
			}
			
			} finally {
	 			// The commit sits in finally, so it also runs when a DAO call throws: entries
	 			// applied before the failure are committed. The exception then leaves this method,
	 			// which skips the sync-time write and the event.
	 			mDataAccessObjectFactory.getELOGEntryDAO().CommitTransaction();
			}
		}
		// Written after the transaction, and also when EEntry is null, so the stored sync time
		// advances even when the server returned no entries.
		mDataAccessObjectFactory.getELOGEntryDAO().WriteFlag_SyncDateTime(lResponseDTO.SyncDateTime);

		NetResponseProcessingCompletedEvent l_NetResponseProcessingCompletedEvent = new NetResponseProcessingCompletedEvent(Obj.NetRequest.RequestType,
				Obj.NetRequest.ContainedObjectUniqueId);

		// The event carries the whole parsed sync DTO, keyed by "SyncRequestDTO" and "Elog" as set
		// in FireReadElogEntryListRequest.
		l_NetResponseProcessingCompletedEvent.setProcessedResultDTO(lResponseDTO);
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus().Publish(l_NetResponseProcessingCompletedEvent);
	
	}

	public void OnUpdateElogEntrySuccess(NetResponseDTO Obj) {
		
		if (UpgradeAppService.GetAppUpgradeStatus() == 1) {
			return;
		} 

		NetResponseProcessingCompletedEvent l_NetResponseProcessingCompletedEvent = new NetResponseProcessingCompletedEvent(Obj.NetRequest.RequestType,
				Obj.NetRequest.ContainedObjectUniqueId);

		// No body is parsed, which matches the empty ResponseType of FireUpdateElogEntryRequest;
		// subscribers receive the raw NetResponseDTO instead of a typed DTO.
		l_NetResponseProcessingCompletedEvent.setProcessedResultDTO(Obj);
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus().Publish(l_NetResponseProcessingCompletedEvent);
	
	}

	public ELOGEntryService(NetRequestQueueHandler netRequestQueueHandler,	PeriodicPollingPool periodicPollingPool) {
		super(netRequestQueueHandler, periodicPollingPool);
		mDataAccessObjectFactory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();
	}

	/**
	 * Serialises one entry to JSON and queues it as a persistable create request with a retry
	 * limit of 5. The entry's EntryId becomes ContainedObjectUniqueId, which later keys the
	 * completion event.
	 */
	public void FireCreateElogEntryRequest(ELOGEntryDTO objElogEntry) {
		NetRequestDTO tempNetRequestDTO = new NetRequestDTO();
		tempNetRequestDTO.UniqueId = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetUUIDGenerator().GetRandomUUID();
		tempNetRequestDTO.CreatedDateTime = MobilePlatformFactoryLocator
				.GetMobilePlatformFactory().CreateDateTime().GetTimeInMilliseconds();
		tempNetRequestDTO.DelegateClassName = this.getClass().getName();
		tempNetRequestDTO.CRUDType = 'C';
		tempNetRequestDTO.ClearCacheFlag = 0;
		tempNetRequestDTO.HttpOperationType = 1;
		tempNetRequestDTO.RequestString = JSONHelper.GetJSONString(objElogEntry);
		tempNetRequestDTO.IsPersistable = true;
		tempNetRequestDTO.IsSynchronousRequest = 1;
		tempNetRequestDTO.PollingIntervalInMillies = 0;
		tempNetRequestDTO.RetryLimitOnFailure = 5;
		tempNetRequestDTO.RequestType = "ELOGEntryDTO";
		tempNetRequestDTO.ContainedObjectUniqueId = objElogEntry.EntryId;
		tempNetRequestDTO.ResponseType = "ElogSaveResponseDTO";
		tempNetRequestDTO.ProtocolVersion = "V4.2";
		tempNetRequestDTO.setCSVRepresentationOfSubscribedFailureTypeNotifyingList("1,3", ",");
		tempNetRequestDTO.TreatAnyKindOfResponseAsSuccess = 0;
		tempNetRequestDTO.Priority = 0;
		tempNetRequestDTO.Url = NetRequestTypes.CREATE_ELOG_ENTRY_URL;
		mNetRequestQueueHandler.AddNetRequest(tempNetRequestDTO);
	}

	/**
	 * Uses the same settings as the create request except for CRUDType 'U', an empty ResponseType
	 * and the update URL, so the response reaches OnUpdateElogEntrySuccess unparsed.
	 */
	public void FireUpdateElogEntryRequest(ELOGEntryDTO objElogEntry) {
		NetRequestDTO tempNetRequestDTO = new NetRequestDTO();
		tempNetRequestDTO.UniqueId = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetUUIDGenerator().GetRandomUUID();
		tempNetRequestDTO.CreatedDateTime = MobilePlatformFactoryLocator
				.GetMobilePlatformFactory().CreateDateTime().GetTimeInMilliseconds();
		tempNetRequestDTO.DelegateClassName = this.getClass().getName();
		tempNetRequestDTO.CRUDType = 'U';
		tempNetRequestDTO.ClearCacheFlag = 0;
		tempNetRequestDTO.HttpOperationType = 1;
		tempNetRequestDTO.RequestString = JSONHelper.GetJSONString(objElogEntry);
		tempNetRequestDTO.IsPersistable = true;
		tempNetRequestDTO.IsSynchronousRequest = 1;
		tempNetRequestDTO.PollingIntervalInMillies = 0;
		tempNetRequestDTO.RetryLimitOnFailure = 5;
		tempNetRequestDTO.RequestType = "ELOGEntryDTO";
		tempNetRequestDTO.ContainedObjectUniqueId = objElogEntry.EntryId;
		tempNetRequestDTO.ResponseType = "";
		tempNetRequestDTO.ProtocolVersion = "V4.2";
		tempNetRequestDTO.setCSVRepresentationOfSubscribedFailureTypeNotifyingList("1,3", ",");
		tempNetRequestDTO.TreatAnyKindOfResponseAsSuccess = 0;
		tempNetRequestDTO.Priority = 0;
		tempNetRequestDTO.Url = NetRequestTypes.UPDATE_ELOG_ENTRY_URL;
		mNetRequestQueueHandler.AddNetRequest(tempNetRequestDTO);
		
	}

	/**
	 * Queues the pull of the entry list with Priority 1, where single creates and updates use 0.
	 * The fixed ContainedObjectUniqueId "Elog" keys its completion event.
	 */
	public void FireReadElogEntryListRequest(SyncRequestDTO objSyncRequestDTO) {
		NetRequestDTO tempNetRequestDTO = new NetRequestDTO();
		tempNetRequestDTO.UniqueId = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetUUIDGenerator().GetRandomUUID();
		tempNetRequestDTO.CreatedDateTime = MobilePlatformFactoryLocator
				.GetMobilePlatformFactory().CreateDateTime().GetTimeInMilliseconds();
		tempNetRequestDTO.DelegateClassName = this.getClass().getName();
		tempNetRequestDTO.CRUDType = 'R';
		tempNetRequestDTO.ClearCacheFlag = 0;
		tempNetRequestDTO.HttpOperationType = 1;
		tempNetRequestDTO.RequestString = JSONHelper.GetJSONString(objSyncRequestDTO);
		tempNetRequestDTO.IsPersistable = true;
		tempNetRequestDTO.IsSynchronousRequest = 1;
		tempNetRequestDTO.PollingIntervalInMillies = 0;
		tempNetRequestDTO.RetryLimitOnFailure = 5;
		tempNetRequestDTO.RequestType = "SyncRequestDTO";
		tempNetRequestDTO.ContainedObjectUniqueId = "Elog";
		tempNetRequestDTO.ResponseType = "ELOGSyncSuccessDTO";
		tempNetRequestDTO.ProtocolVersion = "V4.2";
		tempNetRequestDTO.setCSVRepresentationOfSubscribedFailureTypeNotifyingList("1,3", ",");
		tempNetRequestDTO.TreatAnyKindOfResponseAsSuccess = 0;
		tempNetRequestDTO.Priority = 1;
		tempNetRequestDTO.Url = NetRequestTypes.READ_ELOG_ENTRY_LIST_URL;
		mNetRequestQueueHandler.AddNetRequest(tempNetRequestDTO);
	}
	
	/**
	 * Sends many entries in one ElogEntryRequestDTO. CRUDType 'C' makes its response share
	 * OnCreateElogEntrySuccess with single creates; the two are told apart by RequestType and
	 * ContainedObjectUniqueId, both "ElogEntryRequestDTO" here.
	 */
	public void FireCreateBulkElogEntryRequest(ElogEntryRequestDTO objElogEntryRequestDTO) {
		NetRequestDTO tempNetRequestDTO = new NetRequestDTO();
		tempNetRequestDTO.UniqueId = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetUUIDGenerator().GetRandomUUID();
		tempNetRequestDTO.CreatedDateTime = MobilePlatformFactoryLocator
				.GetMobilePlatformFactory().CreateDateTime().GetTimeInMilliseconds();
		tempNetRequestDTO.DelegateClassName = this.getClass().getName();
		tempNetRequestDTO.CRUDType = 'C';
		tempNetRequestDTO.ClearCacheFlag = 0;
		tempNetRequestDTO.HttpOperationType = 1;
		tempNetRequestDTO.RequestString = JSONHelper.GetJSONString(objElogEntryRequestDTO);
		tempNetRequestDTO.IsPersistable = true;
		tempNetRequestDTO.IsSynchronousRequest = 1;
		tempNetRequestDTO.PollingIntervalInMillies = 0;
		tempNetRequestDTO.RetryLimitOnFailure = 5;
		tempNetRequestDTO.RequestType = "ElogEntryRequestDTO";
		tempNetRequestDTO.ContainedObjectUniqueId = "ElogEntryRequestDTO";
		tempNetRequestDTO.ResponseType = "ElogSaveResponseDTO";
		tempNetRequestDTO.ProtocolVersion = "V4.2";
		tempNetRequestDTO.setCSVRepresentationOfSubscribedFailureTypeNotifyingList("1,3", ",");
		tempNetRequestDTO.TreatAnyKindOfResponseAsSuccess = 0;
		tempNetRequestDTO.Priority = 1;
		tempNetRequestDTO.Url = NetRequestTypes.CREATE_BULK_ELOG_ENTRY_URL;
		mNetRequestQueueHandler.AddNetRequest(tempNetRequestDTO);
	}	
}
