/*
 * Queues an update of SHealth data to the server and, after a successful response, publishes a
 * completion event carrying the raw response. FireUpdateSHealthDataRequest stamps CRUDType 'U',
 * the only value OnSuccess routes to OnUpdateSHealthDataSuccess; that handler parses and stores
 * nothing and returns early when the upgrade status reads 1.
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
import com.selritra.mobile.diabetes.sync.dtos.SHealthRequestDTO;

public class SHealthService  extends NetworkService
{
	private DataAccessObjectFactory mDataAccessObjectFactory;
	
	public SHealthService(NetRequestQueueHandler netRequestQueueHandler,	PeriodicPollingPool periodicPollingPool) 
	{
		super(netRequestQueueHandler, periodicPollingPool);
		mDataAccessObjectFactory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();
	}

	/**This method handles fire update shealth data request*/
	public void FireUpdateSHealthDataRequest(SHealthRequestDTO sHealthRequestDTO) 
	{
		NetRequestDTO request = new NetRequestDTO();
    	request.UniqueId=MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetUUIDGenerator().GetRandomUUID();
    	request.CreatedDateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime().GetTimeInMilliseconds();
    	request.DelegateClassName = this.getClass().getName();
    	// Must stay 'U' to match the single case in OnSuccess; any other value would leave the
    	// success unrouted.
    	request.CRUDType = 'U';
    	request.ClearCacheFlag = 0;
    	request.HttpOperationType = 1;
    	request.RequestString = JSONHelper.GetJSONString(sHealthRequestDTO);
    	// Persistable with an empty ResponseType, since the success path forwards the response
    	// unparsed.
    	request.IsPersistable = true;
    	request.IsSynchronousRequest = 0;
    	request.PollingIntervalInMillies = 0;
    	request.RetryLimitOnFailure = 5;
    	request.RequestType = SHealthRequestDTO.class.getSimpleName();
    	request.ContainedObjectUniqueId = SHealthRequestDTO.class.getSimpleName();
    	request.ResponseType = "";
    	request.ProtocolVersion = "V4.2";
    	// A shorter failure list than the other requests in these services use.
    	request.setCSVRepresentationOfSubscribedFailureTypeNotifyingList("1,3",",");
    	request.TreatAnyKindOfResponseAsSuccess = 0;
    	request.Priority = 0;
    	request.Url = NetRequestTypes.UPDATE_S_HEALTH_DATA_URL;
    	mNetRequestQueueHandler.AddNetRequest(request);		    	
	}
	
	@Override
	public void OnSuccess(NetResponseDTO netResponseDTO)
	{
		// Base handling runs first; only 'U' requests reach the handler below, and other types are
		// ignored.
		super.OnSuccess(netResponseDTO);
		switch (netResponseDTO.NetRequest.CRUDType) 
        {
	        case 'U':
	        	OnUpdateSHealthDataSuccess(netResponseDTO);
	        	break;
        }
	}
	
	/**This method handles onupdate s health data success*/
	public void OnUpdateSHealthDataSuccess(NetResponseDTO netResponseDTO) 
	{
		// Upgrade status 1 suppresses the event entirely.
		if (UpgradeAppService.GetAppUpgradeStatus() == 1) return;
		
		// Put the returned response into the event bus
		NetResponseProcessingCompletedEvent netResponseProcessingCompletedEvent =new NetResponseProcessingCompletedEvent(netResponseDTO.NetRequest.RequestType, netResponseDTO.NetRequest.ContainedObjectUniqueId);
		// Listeners get the whole NetResponseDTO, keyed by RequestType and
		// ContainedObjectUniqueId, both "SHealthRequestDTO".
		netResponseProcessingCompletedEvent.setProcessedResultDTO(netResponseDTO);
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus().Publish(netResponseProcessingCompletedEvent);
	}
}
