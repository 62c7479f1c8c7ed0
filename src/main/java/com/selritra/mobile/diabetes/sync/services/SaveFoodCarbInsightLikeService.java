/*
 * Sends a food carb insight like status to the server and, after success, parses the reply into a
 * CarbInsightLikeStatusDTO and publishes it on the event bus. The fire method stamps CRUDType 'C',
 * which OnSuccess routes to OnSaveFoodCarbInsightLikeStatusSuccess; that handler returns without
 * publishing when the upgrade status reads 1. No storage is written on either path.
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
import com.selritra.mobile.diabetes.sync.dtos.CarbInsightLikeStatusDTO;
import com.selritra.mobile.diabetes.sync.dtos.CarbInsightLikeStatusRequestDTO;

public class SaveFoodCarbInsightLikeService extends NetworkService 
{
	private DataAccessObjectFactory mDataAccessObjectFactory;
	
	public SaveFoodCarbInsightLikeService(NetRequestQueueHandler netRequestQueueHandler,	PeriodicPollingPool periodicPollingPool) 
	{
		super(netRequestQueueHandler, periodicPollingPool);
		mDataAccessObjectFactory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();
	}

	/**This method handles fire save food carb insight like status request*/
	public void FireSaveFoodCarbInsightLikeStatusRequest(CarbInsightLikeStatusRequestDTO carbInsightLikeStatusRequestDTO) 
	{
		NetRequestDTO request = new NetRequestDTO();
    	request.UniqueId=MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetUUIDGenerator().GetRandomUUID();
    	request.CreatedDateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime().GetTimeInMilliseconds();
    	request.DelegateClassName = this.getClass().getName();
    	// 'C' is the value OnSuccess matches to reach the success handler.
    	request.CRUDType = 'C';
    	request.ClearCacheFlag = 0;
    	request.HttpOperationType = 1;
    	// The like status DTO is turned into JSON when the request is built.
    	request.RequestString = JSONHelper.GetJSONString(carbInsightLikeStatusRequestDTO);
    	request.IsPersistable = true;
    	request.IsSynchronousRequest = 0;
    	request.PollingIntervalInMillies = 0;
    	// Zero here, where the rewards and SHealth requests set 5.
    	request.RetryLimitOnFailure = 0;
    	request.RequestType = CarbInsightLikeStatusRequestDTO.class.getSimpleName();
    	request.ContainedObjectUniqueId = CarbInsightLikeStatusRequestDTO.class.getSimpleName();
    	// Names the DTO the success handler parses the response body into.
    	request.ResponseType = CarbInsightLikeStatusDTO.class.getSimpleName();
    	request.ProtocolVersion = "V4.2";
    	request.setCSVRepresentationOfSubscribedFailureTypeNotifyingList("4,1,3",",");
    	request.TreatAnyKindOfResponseAsSuccess = 0;
    	// Set to 1, where the other requests in these services use 0.
    	request.Priority = 1;
    	request.Url = NetRequestTypes.SAVE_FOOD_CARB_INSIGHT_LIKE_STATUS_URL;
    	mNetRequestQueueHandler.AddNetRequest(request);		    	
	}
	
	@Override
	public void OnSuccess(NetResponseDTO netResponseDTO) 
	{
		// Base handling runs first; any CRUDType other than 'C' is ignored.
		super.OnSuccess(netResponseDTO);
		switch (netResponseDTO.NetRequest.CRUDType) 
        {
	        case 'C':
	        	OnSaveFoodCarbInsightLikeStatusSuccess(netResponseDTO);
	        	break;
        }
	}
	
	/**This method handles on save food carb insight like status success*/
	public void OnSaveFoodCarbInsightLikeStatusSuccess(NetResponseDTO netResponseDTO)
	{
		// Upgrade status 1 drops the response before parsing.
		if (UpgradeAppService.GetAppUpgradeStatus() == 1) return;
		
		// The parsed DTO, not the raw response, becomes the event payload.
		CarbInsightLikeStatusDTO carbInsightLikeStatusDTO=(CarbInsightLikeStatusDTO)JSONHelper.GetDTO(netResponseDTO.Response, CarbInsightLikeStatusDTO.class.getName());
		
		// Put the returned response into the event bus
		NetResponseProcessingCompletedEvent netResponseProcessingCompletedEvent =new NetResponseProcessingCompletedEvent(netResponseDTO.NetRequest.RequestType, netResponseDTO.NetRequest.ContainedObjectUniqueId);
		// The event is keyed by RequestType and ContainedObjectUniqueId, both
		// "CarbInsightLikeStatusRequestDTO".
		netResponseProcessingCompletedEvent.setProcessedResultDTO(carbInsightLikeStatusDTO);
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus().Publish(netResponseProcessingCompletedEvent);	
	}	
}
