/*
 * Queues meal plan requests on the shared NetRequestQueueHandler and handles their successful
 * responses. The three Fire methods build NetRequestDTOs that differ in CRUD letter, payload type,
 * URL, response type and priority. When a response arrives, OnSuccess picks a handler from the
 * CRUDType stored on the request that produced it. Create and update results go straight to
 * listeners as a NetResponseProcessingCompletedEvent on the platform event bus. A sync result is
 * first applied to the local meal plan entry and food tables through the DAO factory fetched in
 * the constructor. Every handler returns without publishing when the upgrade status reads 1.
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
import com.selritra.mobile.diabetes.sync.dtos.MealPlanEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.MealPlanEntryRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.MealPlanFoodDTO;
import com.selritra.mobile.diabetes.sync.dtos.MealPlanSyncSuccessDTO;
import com.selritra.mobile.diabetes.sync.dtos.SyncRequestDTO;

public class MealPlanEntryService extends NetworkService
{
	/**
	 * Data access factory taken from DataAccessObjectFactoryLocator at construction; only
	 * OnSyncMealPlanSuccess uses it, to reach the meal plan entry and food DAOs.
	 */
	private DataAccessObjectFactory	mDataAccessObjectFactory;
	
	// *** Service Constructor ****//
	public MealPlanEntryService(NetRequestQueueHandler netRequestQueueHandler,
			                    PeriodicPollingPool periodicPollingPool)
	{
		super(netRequestQueueHandler, periodicPollingPool);
		this.mDataAccessObjectFactory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();
	}
	
	// *** Service Public Methods *** //
	public void FireCreateMealPlanEntryRequest(MealPlanEntryRequestDTO mealPlanEntryRequestDTO)
	{
		// Builds a create request whose JSON body is the given request DTO. It differs from
		// FireUpdateMealPlanEntryRequest only in CRUDType 'C' and the URL, so OnSuccess tells the
		// two apart by that letter alone.
		NetRequestDTO netRequestDTO = new NetRequestDTO();
		
		// A fresh random UUID and the creation time in milliseconds are stamped on each request,
		// so two calls with the same DTO still yield two requests with different ids.
		netRequestDTO.UniqueId = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetUUIDGenerator().GetRandomUUID();
		netRequestDTO.CreatedDateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime().GetTimeInMilliseconds();
		// Uses the runtime class name, so a subclass records its own name rather than
		// MealPlanEntryService.
		netRequestDTO.DelegateClassName = this.getClass().getName();
		netRequestDTO.CRUDType = 'C';
		netRequestDTO.ClearCacheFlag = 0;
		netRequestDTO.HttpOperationType = 1;
		netRequestDTO.RequestString = JSONHelper.GetJSONString(mealPlanEntryRequestDTO);
		netRequestDTO.IsPersistable = true;
		netRequestDTO.IsSynchronousRequest = 1;
		netRequestDTO.PollingIntervalInMillies = 0; // Fire the request now
		netRequestDTO.RetryLimitOnFailure = 5;
		// RequestType and ContainedObjectUniqueId later become the key of the published completion
		// event. Create and update both use this same pair, so a listener must read the CRUDType
		// on the attached response to tell them apart.
		netRequestDTO.RequestType = "MealPlanEntryRequestDTO";
		netRequestDTO.ContainedObjectUniqueId = "MealPlanEntryRequestDTO"; // Essentially the request type
		netRequestDTO.ResponseType = "";
		netRequestDTO.ProtocolVersion= "V4.2";
		netRequestDTO.setCSVRepresentationOfSubscribedFailureTypeNotifyingList("1,3", ",");
	    netRequestDTO.TreatAnyKindOfResponseAsSuccess = 0;
	    netRequestDTO.Priority = 0;
	    netRequestDTO.Url = NetRequestTypes.CREATE_MEAL_PLAN_ENTRY_URL;
	    
	    // Only queues the request. The response is handled in OnSuccess, which reads back the
	    // CRUDType set above.
	    this.mNetRequestQueueHandler.AddNetRequest(netRequestDTO);
	}

	public void FireSyncMealPlanRequest(SyncRequestDTO syncRequestDTO)
	{
		// Builds the read request that pulls meal plan changes. Unlike the create and update
		// requests, it names MealPlanSyncSuccessDTO as ResponseType, keys its event as
		// SyncRequestDTO/MealPlan and sets Priority 1 instead of 0.
		NetRequestDTO netRequestDTO = new NetRequestDTO();
		
		netRequestDTO.UniqueId = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetUUIDGenerator().GetRandomUUID();
		netRequestDTO.CreatedDateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime().GetTimeInMilliseconds();
		netRequestDTO.DelegateClassName = this.getClass().getName();
		// 'R' is the letter OnSuccess routes to OnSyncMealPlanSuccess.
		netRequestDTO.CRUDType = 'R';
		netRequestDTO.ClearCacheFlag = 0;
		netRequestDTO.HttpOperationType = 1;
		netRequestDTO.RequestString = JSONHelper.GetJSONString(syncRequestDTO);
		netRequestDTO.IsPersistable = true;
		netRequestDTO.IsSynchronousRequest = 1;
		netRequestDTO.PollingIntervalInMillies = 0; // Fire the request now
		netRequestDTO.RetryLimitOnFailure = 5;
		netRequestDTO.RequestType = "SyncRequestDTO";
		netRequestDTO.ContainedObjectUniqueId = "MealPlan";
		netRequestDTO.ResponseType = "MealPlanSyncSuccessDTO";
		netRequestDTO.ProtocolVersion= "V4.2";
		netRequestDTO.setCSVRepresentationOfSubscribedFailureTypeNotifyingList("1,3", ",");
	    netRequestDTO.TreatAnyKindOfResponseAsSuccess = 0;
	    netRequestDTO.Priority = 1;
	    netRequestDTO.Url = NetRequestTypes.SYNC_MEAL_PLAN_URL;
	    
	    this.mNetRequestQueueHandler.AddNetRequest(netRequestDTO);
	}
	
    public void FireUpdateMealPlanEntryRequest(MealPlanEntryRequestDTO mealPlanEntryRequestDTO)
    {
		// Same as the create request except for CRUDType 'U' and the update URL; see
		// FireCreateMealPlanEntryRequest for the shared fields.
		NetRequestDTO netRequestDTO = new NetRequestDTO();
		
		netRequestDTO.UniqueId = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetUUIDGenerator().GetRandomUUID();
		netRequestDTO.CreatedDateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime().GetTimeInMilliseconds();
		netRequestDTO.DelegateClassName = this.getClass().getName();
		netRequestDTO.CRUDType = 'U';
		netRequestDTO.ClearCacheFlag = 0;
		netRequestDTO.HttpOperationType = 1;
		netRequestDTO.RequestString = JSONHelper.GetJSONString(mealPlanEntryRequestDTO);
		netRequestDTO.IsPersistable = true;
		netRequestDTO.IsSynchronousRequest = 1;
		netRequestDTO.PollingIntervalInMillies = 0; // Fire the request now
		netRequestDTO.RetryLimitOnFailure = 5;
		netRequestDTO.RequestType = "MealPlanEntryRequestDTO";
		netRequestDTO.ContainedObjectUniqueId = "MealPlanEntryRequestDTO"; // Essentially the request type
		netRequestDTO.ResponseType = "";
		netRequestDTO.ProtocolVersion= "V4.2";
		netRequestDTO.setCSVRepresentationOfSubscribedFailureTypeNotifyingList("1,3", ",");
	    netRequestDTO.TreatAnyKindOfResponseAsSuccess = 0;
	    netRequestDTO.Priority = 0;
	    netRequestDTO.Url = NetRequestTypes.UPDATE_MEAL_PLAN_ENTRY_URL;
	    
	    this.mNetRequestQueueHandler.AddNetRequest(netRequestDTO);
	}
	
	// *** Service On Success Methods ***//
	@Override
	public void OnSuccess(NetResponseDTO netResponseDTO)
	{
		// The base class handling runs first, before any handler in this class.
		super.OnSuccess(netResponseDTO);
		
		// The CRUD letter comes from the request that produced this response, as set by a Fire
		// method: 'C' create, 'U' update, 'R' sync. Any other letter matches no case, and only the
		// base handling runs.
		char crudType = netResponseDTO.NetRequest.CRUDType;
		switch(crudType)
		{
		case 'C':
			this.OnCreateMealPlanEntrySuccess(netResponseDTO);
			break;
		case 'U':
			this.OnUpdateMealPlanEntrySuccess(netResponseDTO);
			break;
		case 'R':
			this.OnSyncMealPlanSuccess(netResponseDTO);
			break;
		}
	}
	
	// *** Service On Success Methods *** //
	public void OnUpdateMealPlanEntrySuccess(NetResponseDTO netResponseDTO)
	{	
		// When the upgrade status reads 1, the response is dropped here and no event is published.
		// The same check opens each handler in this class.
		if(UpgradeAppService.GetAppUpgradeStatus() == 1)
		{
			return;
		}
		
		NetResponseProcessingCompletedEvent netResponseProcessingCompletedEvent =
				new com.selritra.mobile.core.sync.NetResponseProcessingCompletedEvent(netResponseDTO.NetRequest.RequestType,
				                                             netResponseDTO.NetRequest.ContainedObjectUniqueId);
		
		// The raw NetResponseDTO is attached unchanged; nothing is written locally for an update.
		netResponseProcessingCompletedEvent.setProcessedResultDTO(netResponseDTO);
		
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus().Publish(netResponseProcessingCompletedEvent);
	}
	
	/**
	 * Mirrors OnUpdateMealPlanEntrySuccess: it checks the upgrade status, then publishes the raw
	 * response under the same MealPlanEntryRequestDTO key, with nothing written locally.
	 */
	public void OnCreateMealPlanEntrySuccess(NetResponseDTO netResponseDTO)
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
	
	/**
	 * Applies a sync reply to local storage and then announces it. The steps run in a fixed order:
	 * entries in one transaction, then the sync time, then foods in a second transaction, then the
	 * event.
	 */
	public void OnSyncMealPlanSuccess(NetResponseDTO netResponseDTO)
	{
		if(UpgradeAppService.GetAppUpgradeStatus() == 1)
		{
			return;
		}
		
		// The Response text is parsed into a MealPlanSyncSuccessDTO by class name, and the result
		// is cast without further checks.
		MealPlanSyncSuccessDTO mealPlanSyncSuccessDTO = (MealPlanSyncSuccessDTO) JSONHelper.GetDTO(netResponseDTO.Response, MealPlanSyncSuccessDTO.class.getName());
		if(mealPlanSyncSuccessDTO.MealPlanEntry != null)
		{
			// Every DAO change for the entries below sits between StartTransaction and
			// CommitTransaction; if a call throws, the commit line is not reached.
			mDataAccessObjectFactory.getMealPlanEntryDAO().StartTransaction();
			
			for(int count = 0; count < mealPlanSyncSuccessDTO.MealPlanEntry.Count(); count++)
			{
				MealPlanEntryDTO nextEntry = (MealPlanEntryDTO) mealPlanSyncSuccessDTO.MealPlanEntry.GetItem(count);
				
				// Only the first character of CRUDOperation is read. For example, 'C' and 'Create'
				// both create, 'D' deletes by EntryId and 'U' updates. Any other letter leaves the
				// entry untouched, and an empty string throws from charAt(0).
				char crudFlag = nextEntry.CRUDOperation.charAt(0);
				switch(crudFlag)
				{
				case 'C':
					mDataAccessObjectFactory.getMealPlanEntryDAO().CreateRecord(nextEntry);
					break;
				case 'D':
					mDataAccessObjectFactory.getMealPlanEntryDAO().DeleteMealPlanEntryById(nextEntry.EntryId);
					break;
				case 'U':
					mDataAccessObjectFactory.getMealPlanEntryDAO().UpdateRecord(nextEntry);
					break;
				}
			}
			
			mDataAccessObjectFactory.getMealPlanEntryDAO().CommitTransaction();
		}
		// The sync time is stored only once the entries are applied, so an entry list that stops
		// partway is asked for again. It is still stored when the list is null.
		mDataAccessObjectFactory.getMealPlanEntryDAO().WriteFlag_SyncDateTime(mealPlanSyncSuccessDTO.SyncDateTime);
		
		// Foods are applied after entries, in a separate transaction. Entry changes and the sync
		// time are therefore already stored if a food record call throws.
		if(mealPlanSyncSuccessDTO.MealPlanFood != null)
		{
			mDataAccessObjectFactory.getMealPlanFoodDAO().StartTransaction();
			
			for(int count = 0; count < mealPlanSyncSuccessDTO.MealPlanFood.Count(); count++)
			{
				// Foods follow the same letter rules as entries, with deletion keyed by FoodId.
				MealPlanFoodDTO nextFoodEntry = (MealPlanFoodDTO) mealPlanSyncSuccessDTO.MealPlanFood.GetItem(count);
				
				char crudFlag = nextFoodEntry.CRUDOperation.charAt(0);
				switch(crudFlag)
				{
				case 'C':
					mDataAccessObjectFactory.getMealPlanFoodDAO().CreateRecord(nextFoodEntry);
					break;
				case 'D':
					mDataAccessObjectFactory.getMealPlanFoodDAO().DeleteMealPlanFoodById(nextFoodEntry.FoodId);
					break;
				case 'U':
					mDataAccessObjectFactory.getMealPlanFoodDAO().UpdateRecord(nextFoodEntry);
					break;
				}
			}
			mDataAccessObjectFactory.getMealPlanFoodDAO().CommitTransaction();
		}
		
		// The event uses the request's key (SyncRequestDTO, MealPlan). It carries the parsed
		// MealPlanSyncSuccessDTO, not the raw response as the create and update handlers do, and
		// is published only after both lists are applied.
		NetResponseProcessingCompletedEvent netResponseProcessingCompletedEvent =
				new com.selritra.mobile.core.sync.NetResponseProcessingCompletedEvent(netResponseDTO.NetRequest.RequestType,
         	                                             netResponseDTO.NetRequest.ContainedObjectUniqueId);

		netResponseProcessingCompletedEvent.setProcessedResultDTO(mealPlanSyncSuccessDTO);

		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus().Publish(netResponseProcessingCompletedEvent);
	}
}
