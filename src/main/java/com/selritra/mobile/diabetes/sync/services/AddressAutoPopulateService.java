/*
 * Sends address auto-populate searches to a URL the caller supplies and republishes each parsed
 * response on the event bus without storing it. FireReadAddressAutoPopulateItemSearchRequest
 * queues a non-persistable request with no retries, tagged with the caller's RequestId. OnSuccess
 * forwards read responses to OnReadAddressAutoPopulateItemSearchSuccess, which parses an
 * AddressAutoPopulateResponseDTO and publishes a NetResponseProcessingCompletedEvent.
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
import com.selritra.mobile.core.sync.dtos.AddressAutoPopulateRequestDTO;
import com.selritra.mobile.core.sync.dtos.NetRequestDTO;
import com.selritra.mobile.core.sync.dtos.NetResponseDTO;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.dtos.AddressAutoPopulateResponseDTO;

public class AddressAutoPopulateService extends NetworkService 
{
    private DataAccessObjectFactory mDataAccessObjectFactory;

    public AddressAutoPopulateService(NetRequestQueueHandler netRequestQueueHandler, PeriodicPollingPool periodicPollingPool)
    {
    	super(netRequestQueueHandler, periodicPollingPool);
    	
    	mDataAccessObjectFactory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();
    }
    
	public void FireReadAddressAutoPopulateItemSearchRequest(AddressAutoPopulateRequestDTO addressAutoPopulateRequestDTO) {

		NetRequestDTO netRequestDTO = new NetRequestDTO();
		netRequestDTO.UniqueId = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetUUIDGenerator()
				.GetRandomUUID();
		netRequestDTO.CreatedDateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime()
				.GetTimeInMilliseconds();
		netRequestDTO.DelegateClassName = getClass().getName();
		netRequestDTO.CRUDType = 'R';
		netRequestDTO.ClearCacheFlag = 0;
		netRequestDTO.HttpOperationType = 0;
		// Not persistable and no retries, whereas the feedback requests here use true and 5.
		netRequestDTO.IsPersistable = false;
		netRequestDTO.IsSynchronousRequest = 0;
		netRequestDTO.PollingIntervalInMillies = 0;
		netRequestDTO.RetryLimitOnFailure = 0;
		netRequestDTO.RequestType = "AddressAutoPopulateRequestDTO";
		// The caller's RequestId is carried into the completion event, so a subscriber can match
		// each response to the search that asked for it, for example by dropping results for an
		// older query.
		netRequestDTO.ContainedObjectUniqueId = addressAutoPopulateRequestDTO.RequestId;
		netRequestDTO.ResponseType = "AddressAutoPopulateResponseDTO";
		netRequestDTO.ProtocolVersion = "V4.2";
		netRequestDTO.setCSVRepresentationOfSubscribedFailureTypeNotifyingList("4,5", ",");
		netRequestDTO.TreatAnyKindOfResponseAsSuccess = 1;
		netRequestDTO.Priority = 0;
		// The URL comes from the request DTO rather than from NetRequestTypes, so callers must
		// fill AddressAutoPopulateUrl before firing.
		netRequestDTO.Url = addressAutoPopulateRequestDTO.AddressAutoPopulateUrl;
		mNetRequestQueueHandler.AddNetRequest(netRequestDTO);
	}
    
	public void OnReadAddressAutoPopulateItemSearchSuccess(NetResponseDTO netResponseDTO)
	{
		// Upgrade status 1 returns before parsing, so no completion event reaches subscribers for
		// this search.
		if (UpgradeAppService.GetAppUpgradeStatus() == 1)
		{
			return;
		}

		// The parsed result is never written to storage; subscribers to the event are its only
		// consumers.
		AddressAutoPopulateResponseDTO addressAutoPopulateResponseDTO = (AddressAutoPopulateResponseDTO) JSONHelper
				.GetDTO(netResponseDTO.Response, AddressAutoPopulateResponseDTO.class.getName());
		
		NetResponseProcessingCompletedEvent netResponseProcessingCompletedEvent = new NetResponseProcessingCompletedEvent(
				netResponseDTO.NetRequest.RequestType, netResponseDTO.NetRequest.ContainedObjectUniqueId);
				
		netResponseProcessingCompletedEvent.setProcessedResultDTO(addressAutoPopulateResponseDTO);

		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus()
				.Publish(netResponseProcessingCompletedEvent);
	}

	@Override
	public void OnSuccess(NetResponseDTO netResponseDTO)
	{
		super.OnSuccess(netResponseDTO);
		
		// Only read requests, which is the only type this service fires, reach the parsing step.
		if(netResponseDTO.NetRequest.CRUDType !='R') return;
		
		OnReadAddressAutoPopulateItemSearchSuccess(netResponseDTO);
	}
}
