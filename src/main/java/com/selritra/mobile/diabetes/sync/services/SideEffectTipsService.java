/*
 * Requests side effect tips details from the server and, after success, parses the reply into a
 * SideEffectTipsDetailsDTO and publishes it on the event bus. The fire method stamps CRUDType 'R',
 * which OnSuccess routes to OnGetSideEffectTipsDetailsSuccess; that handler returns without
 * publishing when the upgrade status reads 1. Nothing is written to storage, so the published
 * event is the only way the result leaves this class.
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
import com.selritra.mobile.diabetes.sync.dtos.SideEffectTipsDetailsDTO;
import com.selritra.mobile.diabetes.sync.dtos.SideEffectTipsRequestDTO;

public class SideEffectTipsService extends NetworkService
{
	private DataAccessObjectFactory mDataAccessObjectFactory;
	
	public SideEffectTipsService(NetRequestQueueHandler netRequestQueueHandler,	PeriodicPollingPool periodicPollingPool) 
	{
		super(netRequestQueueHandler, periodicPollingPool);
		mDataAccessObjectFactory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();
	}

	/**This method handles fire get side effect tips details request*/
	public void FireGetSideEffectTipsDetailsRequest(SideEffectTipsRequestDTO sideEffectTipsRequestDTO) 
	{
		NetRequestDTO request = new NetRequestDTO();
    	request.UniqueId=MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetUUIDGenerator().GetRandomUUID();
    	request.CreatedDateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime().GetTimeInMilliseconds();
    	request.DelegateClassName = this.getClass().getName();
    	// 'R' is the value OnSuccess matches to reach the success handler; the two must change
    	// together.
    	request.CRUDType = 'R';
    	request.ClearCacheFlag = 0;
    	request.HttpOperationType = 1;
    	request.RequestString = JSONHelper.GetJSONString(sideEffectTipsRequestDTO);
    	// A non-persistable read, like the rewards read, with no retries set.
    	request.IsPersistable = false;
    	request.IsSynchronousRequest = 0;
    	request.PollingIntervalInMillies = 0;
    	request.RetryLimitOnFailure = 0;
    	request.RequestType = SideEffectTipsRequestDTO.class.getSimpleName();
    	request.ContainedObjectUniqueId = SideEffectTipsRequestDTO.class.getSimpleName();
    	// Names the DTO the success handler parses the response into.
    	request.ResponseType = SideEffectTipsDetailsDTO.class.getSimpleName();
    	request.ProtocolVersion = "V4.2";
    	// The longest failure list among these services.
    	request.setCSVRepresentationOfSubscribedFailureTypeNotifyingList("4,5,1,2,3",",");
    	request.TreatAnyKindOfResponseAsSuccess = 0;
    	request.Priority = 0;
    	request.Url = NetRequestTypes.GET_SIDE_EFFECT_TIPS_DETAILS_URL;
    	mNetRequestQueueHandler.AddNetRequest(request);		    	
	}
	
	@Override
	public void OnSuccess(NetResponseDTO netResponseDTO) 
	{
		// Base handling runs first; any CRUDType other than 'R' is ignored.
		super.OnSuccess(netResponseDTO);
		switch (netResponseDTO.NetRequest.CRUDType) 
        {
	        case 'R':
	        	OnGetSideEffectTipsDetailsSuccess(netResponseDTO);
	        	break;
        }
	}
	
	/**This method handles on get side effect tips details success*/
	public void OnGetSideEffectTipsDetailsSuccess(NetResponseDTO netResponseDTO)
	{
		// Upgrade status 1 drops the response before parsing.
		if (UpgradeAppService.GetAppUpgradeStatus() == 1) return;
		
		// The response JSON is parsed into the details DTO, which becomes the event payload
		// instead of the raw response.
		SideEffectTipsDetailsDTO sideEffectTipsDetailsDTO=(SideEffectTipsDetailsDTO)JSONHelper.GetDTO(netResponseDTO.Response, SideEffectTipsDetailsDTO.class.getName());
		
		// Put the returned response into the event bus
		NetResponseProcessingCompletedEvent netResponseProcessingCompletedEvent =new NetResponseProcessingCompletedEvent(netResponseDTO.NetRequest.RequestType, netResponseDTO.NetRequest.ContainedObjectUniqueId);
		// The event is keyed by RequestType and ContainedObjectUniqueId, both
		// "SideEffectTipsRequestDTO".
		netResponseProcessingCompletedEvent.setProcessedResultDTO(sideEffectTipsDetailsDTO);
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus().Publish(netResponseProcessingCompletedEvent);		
	}	
}
