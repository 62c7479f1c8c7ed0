/*
 * Keeps the local food item and meal tables in step with the server, and sends requests to add or
 * delete custom food. Each of the three Fire methods serializes its DTO to JSON and queues a
 * NetRequestDTO. OnSuccess later calls the base class and then routes each reply by CRUDType: 'C'
 * for add, 'D' for delete and 'R' for the list read. The add and delete handlers only publish a
 * completion event that carries the raw response. The read handler parses the reply, applies the
 * food item changes, stores the sync time, replaces the meal table and then publishes the parsed
 * DTO.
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
import com.selritra.mobile.diabetes.sync.dtos.FoodItemDTO;
import com.selritra.mobile.diabetes.sync.dtos.FoodRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.FoodSuccessResponseDTO;
import com.selritra.mobile.diabetes.sync.dtos.MealDTO;
import com.selritra.mobile.diabetes.sync.dtos.SyncRequestDTO;

public class FoodService extends NetworkService 
{

	/**
	 * Set once in the constructor; read only by OnReadFoodListSuccess, for the food item and meal
	 * DAOs.
	 */
	private DataAccessObjectFactory mDataAccessObjectFactory;
	
	public FoodService(NetRequestQueueHandler pNetRequestQueueHandler,
			PeriodicPollingPool pPeriodicPollingPool) 
	{
		super(pNetRequestQueueHandler, pPeriodicPollingPool);
		
		mDataAccessObjectFactory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();
	}
	
	
	/**
	 * Queues a request to add a custom food. The reply is not parsed, because ResponseType is left
	 * empty.
	 */
	public void FireAddCustomFoodRequest(FoodRequestDTO pFoodRequestDTO) 
	{
		NetRequestDTO lNetRequest = new NetRequestDTO();
		
		lNetRequest.UniqueId = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetUUIDGenerator().GetRandomUUID();
		lNetRequest.CreatedDateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime().GetTimeInMilliseconds();
		lNetRequest.DelegateClassName = getClass().getName();
		
		// 'C' is the key OnSuccess uses to send this reply to OnAddCustomFoodSuccess.
		lNetRequest.CRUDType = 'C';
		lNetRequest.ClearCacheFlag = 0;// FALSE
		lNetRequest.HttpOperationType = 1;
		
		//Create the request string 
		String lRequestString = JSONHelper.GetJSONString(pFoodRequestDTO);
		lNetRequest.RequestString = lRequestString;
		
		// Both the add and the delete requests set IsPersistable to true, unlike the image
		// requests in this package.
		lNetRequest.IsPersistable = true;
		lNetRequest.IsSynchronousRequest=1;// true
		lNetRequest.PollingIntervalInMillies=0;
		
		final short lRetryLimitOnFailure = 5;
		lNetRequest.RetryLimitOnFailure = lRetryLimitOnFailure;
		lNetRequest.RequestType=FoodRequestDTO.class.getSimpleName();
		// The key is the type name itself, so add and delete requests both carry "FoodRequestDTO"
		// in RequestType and in ContainedObjectUniqueId. As a result, their completion events
		// share one key pair.
		lNetRequest.ContainedObjectUniqueId = lNetRequest.RequestType;
		lNetRequest.ResponseType="";
		lNetRequest.ProtocolVersion="V4.2";
		
		  // This list holds fewer codes than the one used by the read request.
		  String lStatusCodesForNotification = "1,3";		
		  
	      lNetRequest.setCSVRepresentationOfSubscribedFailureTypeNotifyingList(lStatusCodesForNotification, ",");
	      
	      lNetRequest.TreatAnyKindOfResponseAsSuccess = 0;// FALSE
	      
	      lNetRequest.Priority= 0;
	      
	      lNetRequest.Url = NetRequestTypes.ADD_CUSTOM_FOOD_URL;
	       
	      mNetRequestQueueHandler.AddNetRequest(lNetRequest);
	    
	}
	
    /**
     * Same shape as the add request; only the CRUDType and the URL differ.
     */
    public void FireDeleteFoodItemRequest(FoodRequestDTO pFoodRequestDTO) 
    {
        NetRequestDTO lNetRequest = new NetRequestDTO();
        
        lNetRequest.UniqueId = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetUUIDGenerator().GetRandomUUID();
        lNetRequest.CreatedDateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime().GetTimeInMilliseconds();
        lNetRequest.DelegateClassName = getClass().getName();
        
        // 'D' routes the reply to OnDeleteFoodItemSuccess; no other request in this class uses it.
        lNetRequest.CRUDType = 'D';
        lNetRequest.ClearCacheFlag = 0;// FALSE
        lNetRequest.HttpOperationType = 1;
        
        //Create the request string 
        String lRequestString = JSONHelper.GetJSONString(pFoodRequestDTO);
        lNetRequest.RequestString = lRequestString;
        
        lNetRequest.IsPersistable = true;
        lNetRequest.IsSynchronousRequest=1;// true
        lNetRequest.PollingIntervalInMillies=0;
        
        final short lRetryLimitOnFailure = 5;
        lNetRequest.RetryLimitOnFailure = lRetryLimitOnFailure;
        lNetRequest.RequestType=FoodRequestDTO.class.getSimpleName();
        lNetRequest.ContainedObjectUniqueId = lNetRequest.RequestType;
        lNetRequest.ResponseType="";
        lNetRequest.ProtocolVersion="V4.2";
        
          String lStatusCodesForNotification = "1,3";       
          
          lNetRequest.setCSVRepresentationOfSubscribedFailureTypeNotifyingList(lStatusCodesForNotification, ",");
          
          lNetRequest.TreatAnyKindOfResponseAsSuccess = 0;// FALSE
          
          lNetRequest.Priority= 0;
          
          lNetRequest.Url = NetRequestTypes.DELETE_FOOD_ITEM_URL;
           
          mNetRequestQueueHandler.AddNetRequest(lNetRequest);
        
    }
	
	
	/**
	 * Queues the read of the food and meal lists described by the caller's SyncRequestDTO.
	 */
	public void FireReadFoodListRequest(SyncRequestDTO pSyncRequestDTO)
	{
		NetRequestDTO lNetRequest = new NetRequestDTO();
		
		lNetRequest.UniqueId = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetUUIDGenerator().GetRandomUUID();
		lNetRequest.CreatedDateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime().GetTimeInMilliseconds();
		lNetRequest.DelegateClassName = getClass().getName();
		
		lNetRequest.CRUDType = 'R';
		lNetRequest.ClearCacheFlag = 0;// FALSE
		lNetRequest.HttpOperationType = 1;
		
		//Create the request string 
		String lRequestString = JSONHelper.GetJSONString(pSyncRequestDTO);
		lNetRequest.RequestString = lRequestString;
		
		lNetRequest.IsPersistable = true;
		lNetRequest.IsSynchronousRequest=1;// true
		lNetRequest.PollingIntervalInMillies=0;
		
		// The retry limit is 0 here, against 5 for the add and delete requests.
		final short lRetryLimitOnFailure = 0;
		lNetRequest.RetryLimitOnFailure = lRetryLimitOnFailure;
		lNetRequest.RequestType=SyncRequestDTO.class.getSimpleName();
		// A fixed key: every list read publishes its completion event under SyncRequestDTO and
		// "Food", whatever DTO the caller passed.
		lNetRequest.ContainedObjectUniqueId = "Food";
		lNetRequest.ResponseType=FoodSuccessResponseDTO.class.getSimpleName();
		lNetRequest.ProtocolVersion="V4.2";
		
		  String lStatusCodesForNotification = "4,1,2,3"; 		
		  
	      lNetRequest.setCSVRepresentationOfSubscribedFailureTypeNotifyingList(lStatusCodesForNotification, ",");
	      
	      lNetRequest.TreatAnyKindOfResponseAsSuccess = 0;// FALSE
	      
	      lNetRequest.Priority= 0;
	      
	      lNetRequest.Url = NetRequestTypes.READ_FOOD_LIST_URL;
	       
	      mNetRequestQueueHandler.AddNetRequest(lNetRequest);
	    
	}
	
	
	/**
	 * Publishes the unparsed NetResponseDTO as the result, because no response type was set for
	 * the add request. An upgrade status of 1 stops it before publishing.
	 */
	public void OnAddCustomFoodSuccess(NetResponseDTO pNetResponseDTO) 
	{
		if (UpgradeAppService.GetAppUpgradeStatus() == 
				1)
		  {
			  return;
		  }
		
		NetResponseProcessingCompletedEvent lEvent = new NetResponseProcessingCompletedEvent(pNetResponseDTO.NetRequest.RequestType, 
				pNetResponseDTO.NetRequest.ContainedObjectUniqueId);
		
		lEvent.setProcessedResultDTO(pNetResponseDTO);
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus().Publish(lEvent);
	}
	
	
	/**
	 * Works like the add handler; the two differ only in which CRUDType routed the reply here.
	 */
	public void OnDeleteFoodItemSuccess(NetResponseDTO pNetResponseDTO) 
	{
		if (UpgradeAppService.GetAppUpgradeStatus() == 
				1)
		  {
			  return;
		  }
		
		NetResponseProcessingCompletedEvent lEvent = new NetResponseProcessingCompletedEvent(pNetResponseDTO.NetRequest.RequestType, 
				pNetResponseDTO.NetRequest.ContainedObjectUniqueId);
		
		lEvent.setProcessedResultDTO(pNetResponseDTO);
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus().Publish(lEvent);
	}
	
	
	
	/**
	 * The steps run in a fixed order: food item changes, then the sync time write, then the meal
	 * replacement, then the event. The event is published only after all local writes have run.
	 */
	public void OnReadFoodListSuccess(NetResponseDTO pNetResponseDTO) 
	{
		if (UpgradeAppService.GetAppUpgradeStatus() == 
				1)
		  {
			  return;
		  }
		
		FoodSuccessResponseDTO lFoodSuccessResponseDTO =(FoodSuccessResponseDTO) JSONHelper.GetDTO(pNetResponseDTO.Response, FoodSuccessResponseDTO.class.getName());
		
		// A null food item list skips the food transaction; an empty one opens it and commits with
		// no write.
		if (lFoodSuccessResponseDTO.FoodItemList != null)
		{
			mDataAccessObjectFactory.getFoodItemDAO().StartTransaction();
			
			for (int i = 0; i < lFoodSuccessResponseDTO.FoodItemList.Count(); i++) 
			{
					FoodItemDTO lFoodItemDTO = (FoodItemDTO)lFoodSuccessResponseDTO.FoodItemList.GetItem(i);
					
					// Each item is dispatched on the first letter of its CRUDOperation. For
					// example, items marked "C", "D" and "X" give a create, a delete by FoodId,
					// and no action.
					switch (lFoodItemDTO.CRUDOperation.charAt(0)) 
					{
						case 'C':
							mDataAccessObjectFactory.getFoodItemDAO().CreateRecord(lFoodItemDTO);
							break;
						case 'U':
							mDataAccessObjectFactory.getFoodItemDAO().UpdateRecord(lFoodItemDTO);
							break;
						case 'D':
							// Deletion uses only FoodId from the item.
							mDataAccessObjectFactory.getFoodItemDAO().DeleteFoodItemById(lFoodItemDTO.FoodId);
							break;
					}
			}
			
			mDataAccessObjectFactory.getFoodItemDAO().CommitTransaction();
				
		}
		
		// Write the food item sync date time, only once the food item list is applied, so a list
		// that stops partway is asked for again. It is still written when both lists are null.
		mDataAccessObjectFactory.getFoodItemDAO().WriteFlag_SyncDateTime(lFoodSuccessResponseDTO.SyncDateTime);
		
		// A null meal list leaves stored meals untouched. A non-null list, even an empty one,
		// first deletes every meal, inside the transaction, so if the list stops partway the
		// rollback keeps the stored meals.
		if (lFoodSuccessResponseDTO.MealList != null)
		{
			mDataAccessObjectFactory.getMealDAO().StartTransaction();

			// DeleteAll the meals
			mDataAccessObjectFactory.getMealDAO().DeleteAll();
			
			// Entries are applied in list order, after DeleteAll has emptied the meal table in
			// this same transaction.
			for (int i = 0; i < lFoodSuccessResponseDTO.MealList.Count(); i++) 
			{
					MealDTO lMealDTO = (MealDTO)lFoodSuccessResponseDTO.MealList.GetItem(i);
					
					// Dispatch works like the food item loop; letters other than C, U or D leave
					// the table as it is.
					switch (lMealDTO.CRUDOperation.charAt(0)) 
					{
						case 'C':
							mDataAccessObjectFactory.getMealDAO().CreateRecord(lMealDTO);
							break;
						case 'U':
							mDataAccessObjectFactory.getMealDAO().UpdateRecord(lMealDTO);
							break;
						case 'D':
							mDataAccessObjectFactory.getMealDAO().DeleteMealById(lMealDTO.MealId);
							break;
					}
			}
			
			mDataAccessObjectFactory.getMealDAO().CommitTransaction();
				
		}
		
		// The event carries the parsed DTO, so subscribers get the reply's lists and SyncDateTime
		// without parsing it again.
		NetResponseProcessingCompletedEvent lEvent = new NetResponseProcessingCompletedEvent(pNetResponseDTO.NetRequest.RequestType, 
				pNetResponseDTO.NetRequest.ContainedObjectUniqueId);
		
		lEvent.setProcessedResultDTO(lFoodSuccessResponseDTO);
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus().Publish(lEvent);
		
	}


    /**
     * The base class runs first. Replies whose CRUDType is not C, D or R reach no handler here.
     */
    @Override
    public void OnSuccess(NetResponseDTO netResponseDTO) {
        super.OnSuccess(netResponseDTO);
        
        switch (netResponseDTO.NetRequest.CRUDType) 
        {
            case 'C':
                OnAddCustomFoodSuccess(netResponseDTO);
                break;
                
            case 'D':
                OnDeleteFoodItemSuccess(netResponseDTO);
                break;
                
            case 'R':
                OnReadFoodListSuccess(netResponseDTO);
                break;
        }
    }

}
