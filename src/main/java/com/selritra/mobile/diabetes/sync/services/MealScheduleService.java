/*
 * Queues one carb target request and relays its successful response to listeners.
 * FireCarbTargetUpdateRequest stamps the request with CRUDType 'C', and OnSuccess sends that
 * letter to OnCarbTargetUpdateSuccess. That handler publishes the raw response on the platform
 * event bus as a NetResponseProcessingCompletedEvent keyed by PatientCarbTargetRequestDTO, unless
 * the upgrade status reads 1.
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
import com.selritra.mobile.diabetes.sync.dtos.PatientCarbTargetRequestDTO;

public class MealScheduleService extends NetworkService
{
	private DataAccessObjectFactory	mDataAccessObjectFactory;
	
	// *** Service Constructor ****//
	public MealScheduleService(NetRequestQueueHandler netRequestQueueHandler,
			                    PeriodicPollingPool periodicPollingPool)
	{
		super(netRequestQueueHandler, periodicPollingPool);
		this.mDataAccessObjectFactory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();
	}
	
	// *** Service Public Methods *** //
	public void FireCarbTargetUpdateRequest(PatientCarbTargetRequestDTO patientCarbTargetRequestDTO)
	{
		// Unlike the meal requests, this one is asynchronous and not retried, subscribes to a
		// longer failure list and sets TreatAnyKindOfResponseAsSuccess to 1. The JSON body is the
		// given carb target DTO.
		NetRequestDTO netRequestDTO = new NetRequestDTO();

		netRequestDTO.UniqueId = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetUUIDGenerator().GetRandomUUID();
		netRequestDTO.CreatedDateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime().GetTimeInMilliseconds();
		netRequestDTO.DelegateClassName = this.getClass().getName();
		// The letter is 'C' although the method and its handler speak of an update. OnSuccess
		// matches on 'C', so changing the letter here means changing the case below too.
		netRequestDTO.CRUDType = 'C';
		netRequestDTO.ClearCacheFlag = 0;
		netRequestDTO.HttpOperationType = 1;
		netRequestDTO.RequestString = JSONHelper.GetJSONString(patientCarbTargetRequestDTO);
		netRequestDTO.IsPersistable = true;
		netRequestDTO.IsSynchronousRequest = 0;            // This request is asynchronous
		netRequestDTO.PollingIntervalInMillies = 0L;
		netRequestDTO.RetryLimitOnFailure = 0;           // This request should not be retried upon failure
		netRequestDTO.RequestType = "PatientCarbTargetRequestDTO";
		// The request type is repeated here, so the completion event is keyed
		// PatientCarbTargetRequestDTO/PatientCarbTargetRequestDTO for every carb target request.
		netRequestDTO.ContainedObjectUniqueId = "PatientCarbTargetRequestDTO"; // Essentially the request type
		netRequestDTO.ResponseType = "";
		netRequestDTO.ProtocolVersion= "V4.2";
		netRequestDTO.setCSVRepresentationOfSubscribedFailureTypeNotifyingList("4,5,1,2,3", ",");
	    netRequestDTO.TreatAnyKindOfResponseAsSuccess = 1;
	    netRequestDTO.Priority = 0;
	    netRequestDTO.Url = NetRequestTypes.CARB_TARGET_UPDATE_URL;
	    
	    this.mNetRequestQueueHandler.AddNetRequest(netRequestDTO);
	}

	// *** Service On Success Methods ***//
	@Override
	public void OnSuccess(NetResponseDTO netResponseDTO)
	{
		// Base handling runs first; a CRUD letter other than 'C' then matches nothing.
		super.OnSuccess(netResponseDTO);
		
		switch(netResponseDTO.NetRequest.CRUDType)
		{
		case 'C':
			this.OnCarbTargetUpdateSuccess(netResponseDTO);
			break;
		}
	}
	
	// *** Service On Success Methods *** //
	public void OnCarbTargetUpdateSuccess(NetResponseDTO netResponseDTO)
	{	
		// When the upgrade status reads 1, the response is dropped without publishing.
		if(UpgradeAppService.GetAppUpgradeStatus() == 1)
		{
			return;
		}
		
		NetResponseProcessingCompletedEvent	netResponseProcessingCompletedEvent = new com.selritra.mobile.core.sync.NetResponseProcessingCompletedEvent(netResponseDTO.NetRequest.RequestType,
				                                             netResponseDTO.NetRequest.ContainedObjectUniqueId);
		
		// The raw response is attached; nothing is written locally.
		netResponseProcessingCompletedEvent.setProcessedResultDTO(netResponseDTO);
		
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus().Publish(netResponseProcessingCompletedEvent);
	}
}
