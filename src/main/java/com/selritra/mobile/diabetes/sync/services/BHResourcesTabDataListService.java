/*
 * Queues a read of the resources tab list and publishes the parsed ResourcesResponseDTO when it
 * succeeds. FireGetResourcesRequest builds a NetRequestDTO marked 'R' with no request body and
 * adds it to the inherited queue. OnSuccess routes 'R' responses to OnGetResourcesSuccess, which
 * parses the body and posts a completion event without storing anything locally.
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
import com.selritra.mobile.diabetes.sync.dtos.ResourcesResponseDTO;

/**
 * <p>
 * This is the network service for retrieving the resources tab list.
 * <p>
 * 
 */
public class BHResourcesTabDataListService extends NetworkService{

	private DataAccessObjectFactory mDataAccessObjectFactory = null;
	
	public BHResourcesTabDataListService(NetRequestQueueHandler netRequestQueueHandler,
			PeriodicPollingPool periodicPollingPool) {
		super(netRequestQueueHandler, periodicPollingPool);
		
		mDataAccessObjectFactory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();
	}
	
	
	/**
     * Fires the request, to get all resources
     * 
    */
	public void FireGetResourcesRequest()
	{
		NetRequestDTO netRequestDTO = new NetRequestDTO();
		netRequestDTO.UniqueId = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetUUIDGenerator().GetRandomUUID();
		netRequestDTO.CreatedDateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime().GetTimeInMilliseconds();
		netRequestDTO.DelegateClassName = this.getClass().getName();
		// OnSuccess matches 'R' to reach OnGetResourcesSuccess.
		netRequestDTO.CRUDType = 'R';
		netRequestDTO.ClearCacheFlag = 0;
		netRequestDTO.HttpOperationType = 1; 
		// No RequestString is assigned, so the request carries nothing serialized from a caller.
		netRequestDTO.IsPersistable = true;
		netRequestDTO.IsSynchronousRequest = 0;
		netRequestDTO.PollingIntervalInMillies = 0;
		// Unlike the five-retry list requests, this one is persistable but allows no retries.
		netRequestDTO.RetryLimitOnFailure = 0;
		// A fixed literal that fills both tags, so the completion event is tagged
		// "BHResourceTabListRequest" twice.
		netRequestDTO.RequestType = "BHResourceTabListRequest";
		netRequestDTO.ContainedObjectUniqueId = "BHResourceTabListRequest";
		netRequestDTO.ResponseType = ResourcesResponseDTO.class.getSimpleName();
		netRequestDTO.ProtocolVersion = "V4.2";
		netRequestDTO.setCSVRepresentationOfSubscribedFailureTypeNotifyingList("4,1,3", ",");
		netRequestDTO.TreatAnyKindOfResponseAsSuccess = 0;
		netRequestDTO.Priority = 1;
		netRequestDTO.Url = NetRequestTypes.GET_RESOURCES_URL;
		this.mNetRequestQueueHandler.AddNetRequest(netRequestDTO);
	}
	

	/**
     * On successful retrieval of all resources
     * 
    */
	public void OnGetResourcesSuccess(NetResponseDTO netResponseDTO) 
	{
		// When the upgrade status is 1, the response is dropped: nothing is parsed and no event is
		// published.
		if (UpgradeAppService.GetAppUpgradeStatus() == 1)
		{
			return;
		}
		
		// Parses the raw response text into the same type named in ResponseType on the request.
		ResourcesResponseDTO resourcesResponseDTO = (ResourcesResponseDTO) JSONHelper.GetDTO(netResponseDTO.Response, ResourcesResponseDTO.class.getName());
		// The event takes its tags from the original request, read back through the response.
		NetResponseProcessingCompletedEvent netResponseProcessingCompletedEvent = new NetResponseProcessingCompletedEvent(netResponseDTO.NetRequest.RequestType, netResponseDTO.NetRequest.ContainedObjectUniqueId);
		netResponseProcessingCompletedEvent.setProcessedResultDTO(resourcesResponseDTO);
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus().Publish(netResponseProcessingCompletedEvent);	
	}

	@Override
	public void OnSuccess(NetResponseDTO netResponseDTO)
	{
		// Base handling runs first; only 'R' leads on to the resources handler.
		super.OnSuccess(netResponseDTO);
		switch(netResponseDTO.NetRequest.CRUDType)
		{
			case 'R':
				OnGetResourcesSuccess(netResponseDTO);
				break;
		}
	}	

}
