/*
 * Queues create, delete and save requests for a single meal and relays the successful ones to
 * listeners. The three Fire methods build the same NetRequestDTO apart from the CRUD letter (C, D,
 * U) and the URL, and key each request by the meal's MealId. OnSuccess selects a handler by that
 * letter. The create and delete handlers publish the raw response on the platform event bus as a
 * NetResponseProcessingCompletedEvent keyed by MealDTO and the MealId, unless the upgrade status
 * reads 1.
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
import com.selritra.mobile.diabetes.sync.dtos.MealDTO;

public class MealService extends NetworkService
{
	private DataAccessObjectFactory	mDataAccessObjectFactory;
	
	// *** Service Constructor ****//
	public MealService(NetRequestQueueHandler netRequestQueueHandler,
			                    PeriodicPollingPool periodicPollingPool)
	{
		super(netRequestQueueHandler, periodicPollingPool);
		this.mDataAccessObjectFactory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();
	}
	
	// *** Service Public Methods *** //
	public void FireCreateMealRequest(MealDTO mealDTO)
	{
		// Builds the create request. The JSON body is the whole MealDTO and the event key uses its
		// MealId, so mealDTO must not be null.
		NetRequestDTO netRequestDTO = new NetRequestDTO();
		
		netRequestDTO.UniqueId = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetUUIDGenerator().GetRandomUUID();
		netRequestDTO.CreatedDateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime().GetTimeInMilliseconds();
		netRequestDTO.DelegateClassName = this.getClass().getName();
		netRequestDTO.CRUDType = 'C';
		netRequestDTO.ClearCacheFlag = 0;
		netRequestDTO.HttpOperationType = 1;
		netRequestDTO.RequestString = JSONHelper.GetJSONString(mealDTO);
		netRequestDTO.IsPersistable = true;
		netRequestDTO.IsSynchronousRequest = 1;
		netRequestDTO.PollingIntervalInMillies = 0; // Fire the request now
		netRequestDTO.RetryLimitOnFailure = 5;
		netRequestDTO.RequestType = "MealDTO";
		// Keying by MealId lets a listener match the completion event to one meal; requests for
		// different meals carry different keys.
		netRequestDTO.ContainedObjectUniqueId = mealDTO.MealId;
		netRequestDTO.ResponseType = "";
		netRequestDTO.ProtocolVersion= "V4.2";
		netRequestDTO.setCSVRepresentationOfSubscribedFailureTypeNotifyingList("1,3", ",");
	    netRequestDTO.TreatAnyKindOfResponseAsSuccess = 0;
	    netRequestDTO.Priority = 0;
	    netRequestDTO.Url = NetRequestTypes.CREATE_MEAL_URL;
	    
	    this.mNetRequestQueueHandler.AddNetRequest(netRequestDTO);
	}
	
	public void FireDeleteMealRequest(MealDTO mealDTO)
	{
		// Same fields as the create request except CRUDType 'D' and the delete URL; the whole
		// MealDTO is still sent as the body.
		NetRequestDTO netRequestDTO = new NetRequestDTO();
		
		netRequestDTO.UniqueId = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetUUIDGenerator().GetRandomUUID();
		netRequestDTO.CreatedDateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime().GetTimeInMilliseconds();
		netRequestDTO.DelegateClassName = this.getClass().getName();
		netRequestDTO.CRUDType = 'D';
		netRequestDTO.ClearCacheFlag = 0;
		netRequestDTO.HttpOperationType = 1;
		netRequestDTO.RequestString = JSONHelper.GetJSONString(mealDTO);
		netRequestDTO.IsPersistable = true;
		netRequestDTO.IsSynchronousRequest = 1;
		netRequestDTO.PollingIntervalInMillies = 0; // Fire the request now
		netRequestDTO.RetryLimitOnFailure = 5;
		netRequestDTO.RequestType = "MealDTO";
		netRequestDTO.ContainedObjectUniqueId = mealDTO.MealId;
		netRequestDTO.ResponseType = "";
		netRequestDTO.ProtocolVersion= "V4.2";
		netRequestDTO.setCSVRepresentationOfSubscribedFailureTypeNotifyingList("1,3", ",");
	    netRequestDTO.TreatAnyKindOfResponseAsSuccess = 0;
	    netRequestDTO.Priority = 0;
	    netRequestDTO.Url = NetRequestTypes.DELETE_MEAL_URL;
	    
	    this.mNetRequestQueueHandler.AddNetRequest(netRequestDTO);
	}

	public void FireSaveMealRequest(MealDTO mealDTO)
	{
		// Same fields as the create request except CRUDType 'U' and the save URL.
		NetRequestDTO netRequestDTO = new NetRequestDTO();
		
		netRequestDTO.UniqueId = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetUUIDGenerator().GetRandomUUID();
		netRequestDTO.CreatedDateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime().GetTimeInMilliseconds();
		netRequestDTO.DelegateClassName = this.getClass().getName();
		// 'U' has no case in OnSuccess, so a successful save gets only the base class handling and
		// publishes no event from this class.
		netRequestDTO.CRUDType = 'U';
		netRequestDTO.ClearCacheFlag = 0;
		netRequestDTO.HttpOperationType = 1;
		netRequestDTO.RequestString = JSONHelper.GetJSONString(mealDTO);
		netRequestDTO.IsPersistable = true;
		netRequestDTO.IsSynchronousRequest = 1;
		netRequestDTO.PollingIntervalInMillies = 0; // Fire the request now
		netRequestDTO.RetryLimitOnFailure = 5;
		netRequestDTO.RequestType = "MealDTO";
		netRequestDTO.ContainedObjectUniqueId = mealDTO.MealId;
		netRequestDTO.ResponseType = "";
		netRequestDTO.ProtocolVersion= "V4.2";
		netRequestDTO.setCSVRepresentationOfSubscribedFailureTypeNotifyingList("1,3", ",");
	    netRequestDTO.TreatAnyKindOfResponseAsSuccess = 0;
	    netRequestDTO.Priority = 0;
	    netRequestDTO.Url = NetRequestTypes.SAVE_MEAL_URL;
	    
	    this.mNetRequestQueueHandler.AddNetRequest(netRequestDTO);
	}
	
	// *** Service On Success Methods ***//
	@Override
	public void OnSuccess(NetResponseDTO netResponseDTO)
	{
		super.OnSuccess(netResponseDTO);
		
		// Cases exist only for 'C' and 'D'. Any other letter, including the 'U' of a save, falls
		// through after the base handling.
		switch(netResponseDTO.NetRequest.CRUDType)
		{
		case 'C':
			this.OnCreateMealSuccess(netResponseDTO);
			break;
		case 'D':
			this.OnDeleteMealSuccess(netResponseDTO);
			break;
		}
	}
	
	// *** Service On Success Methods *** //
	public void OnCreateMealSuccess(NetResponseDTO netResponseDTO)
	{	
		// When the upgrade status reads 1, the response is dropped without publishing; the delete
		// handler below makes the same check.
		if(UpgradeAppService.GetAppUpgradeStatus() == 1)
		{
			return;
		}
		
		NetResponseProcessingCompletedEvent netResponseProcessingCompletedEvent =
				new com.selritra.mobile.core.sync.NetResponseProcessingCompletedEvent(netResponseDTO.NetRequest.RequestType,
				                                             netResponseDTO.NetRequest.ContainedObjectUniqueId);
		
		// The raw response is attached; no local meal record is written in this class.
		netResponseProcessingCompletedEvent.setProcessedResultDTO(netResponseDTO);
		
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus().Publish(netResponseProcessingCompletedEvent);
	}
	/**
	 * Identical to OnCreateMealSuccess. Both events share the MealDTO/MealId key, so listeners
	 * tell them apart by the CRUDType on the attached response's request.
	 */
	public void OnDeleteMealSuccess(NetResponseDTO netResponseDTO)
	{	
		if(UpgradeAppService.GetAppUpgradeStatus() == 1)
		{
			return;
		}
		
		NetResponseProcessingCompletedEvent netResponseProcessingCompletedEvent =
				new com.selritra.mobile.core.sync.NetResponseProcessingCompletedEvent(netResponseDTO.NetRequest.RequestType,
				                                             netResponseDTO.NetRequest.ContainedObjectUniqueId);
		
		netResponseProcessingCompletedEvent.setProcessedResultDTO(netResponseDTO);
		
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus().Publish(netResponseProcessingCompletedEvent);
	}
}
