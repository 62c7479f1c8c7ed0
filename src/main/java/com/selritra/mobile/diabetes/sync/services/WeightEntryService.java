/*
 * Queues weight-entry requests on the shared request queue and turns their successful responses
 * into local database changes and a completion event. Each Fire method fills a new NetRequestDTO,
 * serializes its argument to JSON as RequestString and hands it to mNetRequestQueueHandler.
 * OnSuccess routes each response by the CRUDType stored on its request, so both create requests
 * share one handler and the list read has another. Both handlers return early while the upgrade
 * status is 1. Otherwise each publishes a NetResponseProcessingCompletedEvent keyed by the
 * request's RequestType and ContainedObjectUniqueId.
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
import com.selritra.mobile.diabetes.sync.dtos.ELogWeightEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.ElogWeightEntryRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.ElogWeightSaveResponseDTO;
import com.selritra.mobile.diabetes.sync.dtos.ElogWeightSyncSuccessDTO;
import com.selritra.mobile.diabetes.sync.dtos.SyncRequestDTO;

public class WeightEntryService extends NetworkService {
	/**
	 * Fetched once per service instance; only the list-read handler writes through it.
	 */
	private DataAccessObjectFactory mDataAccessObjectFactory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();

	public WeightEntryService(NetRequestQueueHandler rqh, PeriodicPollingPool ppp) {
		super(rqh, ppp);
	}
	/**
	 * ContainedObjectUniqueId is the fixed string "ElogWeightEntryRequestDTO", so every batch save
	 * publishes its completion under the same key, unlike the single-entry save, which is keyed by
	 * entry id; Priority is 1 here and 0 there.
	 */
	public void FireCreateBulkWeightEntryRequest(ElogWeightEntryRequestDTO rdt){
		NetRequestDTO nrdt=new NetRequestDTO();
		
		// Each call gets its own UUID and creation time, so queuing the same DTO twice yields two
		// separate requests.
		nrdt.UniqueId=MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetUUIDGenerator().GetRandomUUID();
		nrdt.CreatedDateTime=MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime().GetTimeInMilliseconds();
		nrdt.DelegateClassName=this.getClass().getName();
		nrdt.CRUDType='C';
		nrdt.ClearCacheFlag=0;
		nrdt.HttpOperationType=1;
		nrdt.RequestString=JSONHelper.GetJSONString(rdt);
		nrdt.IsPersistable=true;
		nrdt.IsSynchronousRequest=1;
		nrdt.PollingIntervalInMillies=0;
		nrdt.RetryLimitOnFailure=5;
		nrdt.RequestType="ElogWeightEntryRequestDTO";
		nrdt.ContainedObjectUniqueId="ElogWeightEntryRequestDTO";
		nrdt.ResponseType="ElogWeightSaveResponseDTO";
		nrdt.ProtocolVersion="V4.2";
		nrdt.setCSVRepresentationOfSubscribedFailureTypeNotifyingList("1,3", ",");
		nrdt.TreatAnyKindOfResponseAsSuccess=0;
		nrdt.Priority=1;
		nrdt.Url=NetRequestTypes.CREATE_BULK_WEIGHT_ENTRY_URL;
		
		this.mNetRequestQueueHandler.AddNetRequest(nrdt);
		
	}
	
	/**
	 * The completion event for this request is keyed by entryDTO.EntryId, so a listener can tell
	 * which entry finished; a null entryDTO throws NullPointerException when EntryId is read.
	 */
	public void FireCreateUpdateWeightEntryRequest(ELogWeightEntryDTO entryDTO){
		
		NetRequestDTO nrdt=new NetRequestDTO();
		nrdt.UniqueId=MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetUUIDGenerator().GetRandomUUID();
		nrdt.CreatedDateTime=MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime().GetTimeInMilliseconds();
		nrdt.DelegateClassName=this.getClass().getName();
		
		nrdt.CRUDType='C';
		nrdt.ClearCacheFlag=0;
		nrdt.HttpOperationType=1;
		nrdt.RequestString=JSONHelper.GetJSONString(entryDTO);
		nrdt.IsPersistable=true;
		nrdt.IsSynchronousRequest=1;
		nrdt.PollingIntervalInMillies=0;
		nrdt.RetryLimitOnFailure=5;
		nrdt.RequestType="ELogWeightEntryDTO";
		nrdt.ContainedObjectUniqueId=entryDTO.EntryId;
		nrdt.ResponseType="ElogWeightSaveResponseDTO";
		nrdt.ProtocolVersion="V4.2";
		nrdt.setCSVRepresentationOfSubscribedFailureTypeNotifyingList("1,3", ",");
		nrdt.TreatAnyKindOfResponseAsSuccess=0;
		nrdt.Priority=0;
		nrdt.Url=NetRequestTypes.CREATE_UPDATE_WEIGHT_ENTRY_URL;
		
		this.mNetRequestQueueHandler.AddNetRequest(nrdt);
		
	}
	
	/**
	 * CRUDType 'R' sends the response to OnReadWeightEntryListSuccess, which parses it as the
	 * ResponseType named here, ElogWeightSyncSuccessDTO.
	 */
	public void FireReadWeightEntryListRequest(SyncRequestDTO srdt){
		NetRequestDTO nrdt=new NetRequestDTO();
		
		nrdt.UniqueId=MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetUUIDGenerator().GetRandomUUID();
		nrdt.CreatedDateTime=MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime().GetTimeInMilliseconds();
		nrdt.DelegateClassName=this.getClass().getName();
		
		nrdt.CRUDType='R';
		nrdt.ClearCacheFlag=0;
		nrdt.HttpOperationType=1;
		nrdt.RequestString=JSONHelper.GetJSONString(srdt);
		nrdt.IsPersistable=true;
		nrdt.IsSynchronousRequest=1;
		nrdt.PollingIntervalInMillies=0;
		nrdt.RetryLimitOnFailure=5;
		nrdt.RequestType="SyncRequestDTO";
		nrdt.ContainedObjectUniqueId="WeightElog";
		nrdt.ResponseType="ElogWeightSyncSuccessDTO";
		nrdt.ProtocolVersion="V4.2";
		nrdt.setCSVRepresentationOfSubscribedFailureTypeNotifyingList("1,3", ",");
		nrdt.TreatAnyKindOfResponseAsSuccess=0;
		nrdt.Priority=1;
		nrdt.Url=NetRequestTypes.READ_WEIGHT_ENTRY_LIST_URL;
		
		this.mNetRequestQueueHandler.AddNetRequest(nrdt);
		
	}
	
	

	@Override
	public void OnSuccess(NetResponseDTO nrdt) {
		// The base handling runs first; only 'C' and 'R' are dispatched, so a response for any
		// other CRUD type does nothing further here.
		super.OnSuccess(nrdt);
		char CRUDOperation=nrdt.NetRequest.CRUDType;
		switch(CRUDOperation){
		case 'C':
			OnCreateUpdateWeightEntrySuccess(nrdt);
			break;
		case 'R':
			OnReadWeightEntryListSuccess(nrdt);
			break;
		}
		
	}
	/**
	 * Reached by both the batch and the single-entry save, since both set CRUDType 'C'; the parsed
	 * save response goes out in the event and nothing is written locally.
	 */
	public void OnCreateUpdateWeightEntrySuccess(NetResponseDTO nrdt){
		// With status 1 the response is not parsed and no event is published, so listeners waiting
		// on this request hear nothing.
		if(UpgradeAppService.GetAppUpgradeStatus()==1)
			return;
		ElogWeightSaveResponseDTO rdt=(ElogWeightSaveResponseDTO)JSONHelper.GetDTO(nrdt.Response, ElogWeightSaveResponseDTO.class.getName());
		NetResponseProcessingCompletedEvent npce=new NetResponseProcessingCompletedEvent(nrdt.NetRequest.RequestType, nrdt.NetRequest.ContainedObjectUniqueId);
		npce.setProcessedResultDTO(rdt);
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus().Publish(npce);
	}
	public void OnReadWeightEntryListSuccess(NetResponseDTO nrdt){
		if(UpgradeAppService.GetAppUpgradeStatus()==1)
			return;
		ElogWeightSyncSuccessDTO rdt=(ElogWeightSyncSuccessDTO)JSONHelper.GetDTO(nrdt.Response, ElogWeightSyncSuccessDTO.class.getName());
    	if(rdt.ELogWeightEntryList!=null){
    		// The whole list is applied between one StartTransaction and one CommitTransaction; a
    		// null list skips the database entirely but still reaches the sync-date write and the
    		// event.
    		mDataAccessObjectFactory.getELogWeightEntryDAO().StartTransaction();
    		
    		for(int i=0;i<rdt.ELogWeightEntryList.Count();i++){
    			ELogWeightEntryDTO qrdt=(ELogWeightEntryDTO)rdt.ELogWeightEntryList.GetItem(i);
    	    	
    			// The first character of each entry's CRUDOperation picks the action, for example
    			// "U" calls UpdateRecord. Any other letter is skipped. A delete needs only
    			// EntryId.
    			switch(qrdt.CRUDOperation.charAt(0)){
    			case 'C':
    				mDataAccessObjectFactory.getELogWeightEntryDAO().CreateRecord(qrdt);
    				break;
    			case 'U':
    				mDataAccessObjectFactory.getELogWeightEntryDAO().UpdateRecord(qrdt);
    				break;
    			case 'D':
    				mDataAccessObjectFactory.getELogWeightEntryDAO().DeleteELogWeightEntryById(qrdt.EntryId);
    				break;
    			}
    		}
    		mDataAccessObjectFactory.getELogWeightEntryDAO().CommitTransaction();
    	}
		// Stored only once the list is applied, so a list that stops partway is asked for again.
		mDataAccessObjectFactory.getELogWeightEntryDAO().WriteFlag_SyncDateTime(rdt.SyncDateTime);
		
		// The event carries the whole parsed sync DTO, the same object whose entries were just
		// applied.
		NetResponseProcessingCompletedEvent npce=new NetResponseProcessingCompletedEvent(nrdt.NetRequest.RequestType, nrdt.NetRequest.ContainedObjectUniqueId);
		npce.setProcessedResultDTO(rdt);
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus().Publish(npce);
	}

}
