/*
 * Issues a read request to a URL supplied by the caller for a food item search. The parsed
 * ExternalFoodResponseDTO is handed to event-bus subscribers, and nothing is stored locally.
 * FireReadFoodItemSearchRequest tags the request 'R' and reuses the caller's RequestId as
 * ContainedObjectUniqueId, so a completion event can be matched to the search that started it.
 * After base processing, OnSuccess sends 'R' replies to OnReadFoodItemSearchSuccess.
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
import com.selritra.mobile.core.sync.dtos.DynamicUrlDTO;
import com.selritra.mobile.core.sync.dtos.NetRequestDTO;
import com.selritra.mobile.core.sync.dtos.NetResponseDTO;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.dtos.ExternalFoodResponseDTO;

public class CaloriemamaFoodItemSearchService extends NetworkService {
	
	private DataAccessObjectFactory mDataAccessObjectFactory;
	
	public CaloriemamaFoodItemSearchService(NetRequestQueueHandler nrqh, PeriodicPollingPool ppp) {
		super(nrqh, ppp);
    	mDataAccessObjectFactory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();
	}
	
	public void FireReadFoodItemSearchRequest( DynamicUrlDTO requestDTO ){
		NetRequestDTO netRequestDTO = new NetRequestDTO();
		
		netRequestDTO.UniqueId = MobilePlatformFactoryLocator
				.GetMobilePlatformFactory().GetUUIDGenerator().GetRandomUUID();
		netRequestDTO.CreatedDateTime = MobilePlatformFactoryLocator
				.GetMobilePlatformFactory().CreateDateTime()
				.GetTimeInMilliseconds();
		
		netRequestDTO.DelegateClassName = this.getClass().getName();
		netRequestDTO.CRUDType = 'R';
		netRequestDTO.ClearCacheFlag = 0;
		// HttpOperationType is 0 here, while the other requests use 1. No RequestString is set, so
		// the request carries only its URL.
		netRequestDTO.HttpOperationType = 0;
		netRequestDTO.IsPersistable = false;
		netRequestDTO.IsSynchronousRequest = 0;
		netRequestDTO.PollingIntervalInMillies = 0;
		netRequestDTO.RetryLimitOnFailure = 0;
		netRequestDTO.RequestType = "DynamicUrlDTO";
		// This is the value subscribers see as ContainedObjectUniqueId in the completion event.
		// Two searches that share a RequestId cannot be told apart.
		netRequestDTO.ContainedObjectUniqueId = requestDTO.RequestId;
		netRequestDTO.ResponseType = "ExternalFoodResponseDTO";
		netRequestDTO.ProtocolVersion = "V4.2";
		netRequestDTO.setCSVRepresentationOfSubscribedFailureTypeNotifyingList("4,5", ",");
		netRequestDTO.TreatAnyKindOfResponseAsSuccess = 1;
		netRequestDTO.Priority = 0;
		// The URL comes from the caller's DynamicUrl rather than from a NetRequestTypes constant.
		netRequestDTO.Url = requestDTO.DynamicUrl;	
		mNetRequestQueueHandler.AddNetRequest(netRequestDTO);		
	}
	
	public void OnReadFoodItemSearchSuccess( NetResponseDTO netResponseDTO ){
		// With upgrade status 1, the search result is dropped and no event is published.
		if(UpgradeAppService.GetAppUpgradeStatus() == 1){
			return;
		}
		
		// The reply is only parsed here; no DAO is touched.
		ExternalFoodResponseDTO responseDTO = (ExternalFoodResponseDTO)JSONHelper.GetDTO( netResponseDTO.Response, ExternalFoodResponseDTO.class.getName() );
		
		//Notify subscribers that processing of the response is complete
		NetResponseProcessingCompletedEvent netResponseProcessingCompletedEvent = new NetResponseProcessingCompletedEvent(netResponseDTO.NetRequest.RequestType,netResponseDTO.NetRequest.ContainedObjectUniqueId);
		netResponseProcessingCompletedEvent.setProcessedResultDTO(responseDTO);
    	MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus().Publish(netResponseProcessingCompletedEvent);
	}
	
    @Override
	public void OnSuccess(NetResponseDTO aDTO) {

		// Base class processing
		super.OnSuccess(aDTO);

		// Any CRUD type other than 'R' returns after base processing.
		switch (aDTO.NetRequest.CRUDType) {

			case 'R': {
				OnReadFoodItemSearchSuccess( aDTO );
			}
			break;
			default:
				return;
			
		}

	}
    
    
}
