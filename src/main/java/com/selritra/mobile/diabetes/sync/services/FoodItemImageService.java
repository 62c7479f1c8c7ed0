/*
 * Sends food item image fetch and save requests through the shared request queue and stores the
 * server's replies. Each Fire method fills a NetRequestDTO, serializes the caller's
 * FoodItemImageRequestDTO to JSON as its body and queues it. The response later reaches OnSuccess,
 * which calls the base class and then picks a handler by the request's CRUDType: 'R' for fetch and
 * 'C' for save. Each handler parses the JSON reply, writes it through a DAO between
 * StartTransaction and CommitTransaction, and publishes a completion event on the platform event
 * bus. When the app upgrade status reads 1, a handler does none of this.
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
import com.selritra.mobile.diabetes.sync.dtos.FoodItemImageRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.FoodItemImageResponseDTO;
import com.selritra.mobile.diabetes.sync.dtos.FoodItemImageSaveResponseDTO;

public class FoodItemImageService extends NetworkService 
{

	/**
	 * Set once in the constructor from the locator; both success handlers read it to reach their
	 * DAOs.
	 */
	private DataAccessObjectFactory mDataAccessObjectFactory;

	public FoodItemImageService(NetRequestQueueHandler pNetRequestQueueHandler, PeriodicPollingPool pPeriodicPollingPool) {
		super(pNetRequestQueueHandler, pPeriodicPollingPool);
		mDataAccessObjectFactory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();
	}

	
	/**
	 * Builds and queues the fetch request; it returns nothing, and the reply is handled later in
	 * OnSuccess.
	 */
	public void FireGetFoodItemImageRequest(
			FoodItemImageRequestDTO pFoodItemImageRequest)
	{
		NetRequestDTO lNetRequest = new NetRequestDTO();
		
		// A new random UniqueId is drawn on every call, so two calls with the same DTO still queue
		// two distinct requests.
		lNetRequest.UniqueId = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetUUIDGenerator().GetRandomUUID();
		lNetRequest.CreatedDateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime().GetTimeInMilliseconds();
		lNetRequest.DelegateClassName = getClass().getName();
		// OnSuccess switches on this CRUDType, so 'R' is what routes the reply to
		// OnGetFoodItemImageSuccess.
		lNetRequest.CRUDType = 'R';
		lNetRequest.ClearCacheFlag = 0;// FALSE
		lNetRequest.HttpOperationType = 1;
		
		//Create the request string 
		String lRequestString = JSONHelper.GetJSONString(pFoodItemImageRequest);
		lNetRequest.RequestString = lRequestString;
		lNetRequest.IsPersistable = false;
		lNetRequest.IsSynchronousRequest=1;// true
		lNetRequest.PollingIntervalInMillies=0;
		
		final short lRetryLimitOnFailure = 5;
		lNetRequest.RetryLimitOnFailure = lRetryLimitOnFailure;
		lNetRequest.RequestType=FoodItemImageRequestDTO.class.getSimpleName();
		// The caller's RequestId is carried into the completion event's key, which lets a
		// subscriber match the event to this particular call.
		lNetRequest.ContainedObjectUniqueId = pFoodItemImageRequest.RequestId;
		lNetRequest.ResponseType=FoodItemImageResponseDTO.class.getSimpleName();
		lNetRequest.ProtocolVersion="V4.2";
		
        String lStatusCodesForNotification = "4,1,2,3";
        // The status-code list is passed as text and split on the comma given as the second
        // argument.
        lNetRequest.setCSVRepresentationOfSubscribedFailureTypeNotifyingList(lStatusCodesForNotification, ",");
        lNetRequest.TreatAnyKindOfResponseAsSuccess = 0;// FALSE
        lNetRequest.Priority= 0;
        
        lNetRequest.Url = NetRequestTypes.GET_FOOD_ITEM_IMAGE_URL;
        
        mNetRequestQueueHandler.AddNetRequest(lNetRequest);
	}
		
	
	/**
	 * Builds the request the same way as the fetch, except for its CRUDType, ResponseType,
	 * ContentType and URL.
	 */
	public void FireSaveFoodItemImageRequest(
			FoodItemImageRequestDTO pFoodItemImageRequest)
	{
		NetRequestDTO lNetRequest = new NetRequestDTO();
		
		lNetRequest.UniqueId = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetUUIDGenerator().GetRandomUUID();
		lNetRequest.CreatedDateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime().GetTimeInMilliseconds();
		lNetRequest.DelegateClassName = getClass().getName();
		// 'C' sends the reply to OnSaveFoodItemImageSuccess when OnSuccess dispatches it.
		lNetRequest.CRUDType = 'C';
		lNetRequest.ClearCacheFlag = 0;// FALSE
		lNetRequest.HttpOperationType = 1;
		
		//Create the request string 
		String lRequestString = JSONHelper.GetJSONString(pFoodItemImageRequest);
		lNetRequest.RequestString = lRequestString;
		lNetRequest.IsPersistable = false;
		lNetRequest.IsSynchronousRequest=1;// true
		lNetRequest.PollingIntervalInMillies=0;
		
		final short lRetryLimitOnFailure = 5;
		lNetRequest.RetryLimitOnFailure = lRetryLimitOnFailure;
		lNetRequest.RequestType=FoodItemImageRequestDTO.class.getSimpleName();
		lNetRequest.ContainedObjectUniqueId = pFoodItemImageRequest.RequestId;
		lNetRequest.ResponseType=FoodItemImageSaveResponseDTO.class.getSimpleName();
		lNetRequest.ProtocolVersion="V4.2";
		
        String lStatusCodesForNotification = "4,1,2,3";
        lNetRequest.setCSVRepresentationOfSubscribedFailureTypeNotifyingList(lStatusCodesForNotification, ",");
        lNetRequest.TreatAnyKindOfResponseAsSuccess = 0;// FALSE
        lNetRequest.Priority= 0;
        
        // Of the two image requests, only this one sets ContentType.
        lNetRequest.ContentType =1;
        
        lNetRequest.Url = NetRequestTypes.SAVE_FOOD_ITEM_IMAGE_URL;
        
        mNetRequestQueueHandler.AddNetRequest(lNetRequest);
	}
		

	public void OnGetFoodItemImageSuccess(NetResponseDTO pNetResponseDTO) {
		
		// With an upgrade status of 1 the reply is dropped: nothing is stored and this handler
		// publishes no completion event.
		if (UpgradeAppService.GetAppUpgradeStatus() 
				== 1)
		{
			return;
		}
		
		FoodItemImageResponseDTO lFoodItemImageResponseDTO =  (FoodItemImageResponseDTO)JSONHelper.GetDTO(pNetResponseDTO.Response, FoodItemImageResponseDTO.class.getName());
		
		mDataAccessObjectFactory.getFoodItemImageResponseDAO().StartTransaction();
		
		// Only the first character of CRUDOperation is read. For any other letter, such as 'X',
		// the default case does nothing, and the transaction opens and commits with no write.
		switch (lFoodItemImageResponseDTO.CRUDOperation.charAt(0)) 
		{
			case 'C':
				mDataAccessObjectFactory.getFoodItemImageResponseDAO().CreateRecord(lFoodItemImageResponseDTO);
				break;
			case 'U':
				mDataAccessObjectFactory.getFoodItemImageResponseDAO().UpdateRecord(lFoodItemImageResponseDTO);
				break;
			case 'D':
				// A delete needs only the image id from the reply; the other fields are not used.
				mDataAccessObjectFactory.getFoodItemImageResponseDAO().DeleteFoodItemImageResponseById(lFoodItemImageResponseDTO.FoodItemImageId);
				break;
			default:
		}
		
		
		mDataAccessObjectFactory.getFoodItemImageResponseDAO().CommitTransaction();
		
		
		NetResponseProcessingCompletedEvent lNetResponseProcessingCompletedEvent = new NetResponseProcessingCompletedEvent(pNetResponseDTO.NetRequest.RequestType,pNetResponseDTO.NetRequest.ContainedObjectUniqueId);
		lNetResponseProcessingCompletedEvent.setProcessedResultDTO(lFoodItemImageResponseDTO);
		
		// Publish completion event to the message bus
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus().Publish(lNetResponseProcessingCompletedEvent);
		
	}
	
	
/**
 * Handles a save reply, which is always stored with CreateRecord; its CRUDOperation is not
 * consulted.
 */
public void OnSaveFoodItemImageSuccess(NetResponseDTO pNetResponseDTO) 
	{
	if (UpgradeAppService.GetAppUpgradeStatus() == 1)
    {
    	return;
    }
        
	 // The reply is parsed as FoodItemImageSaveResponseDTO, the type this service's save request
	 // names as its ResponseType.
	 FoodItemImageSaveResponseDTO lFoodItemImageSaveResponseDTO =  (FoodItemImageSaveResponseDTO)JSONHelper.GetDTO(pNetResponseDTO.Response,FoodItemImageSaveResponseDTO.class.getName());
		
		mDataAccessObjectFactory.getFoodItemImageSaveResponseDAO().StartTransaction();
		
		mDataAccessObjectFactory.getFoodItemImageSaveResponseDAO().CreateRecord(lFoodItemImageSaveResponseDTO);
		
		
		mDataAccessObjectFactory.getFoodItemImageSaveResponseDAO().CommitTransaction();
		
		
		NetResponseProcessingCompletedEvent lNetResponseProcessingCompletedEvent = new NetResponseProcessingCompletedEvent(pNetResponseDTO.NetRequest.RequestType,pNetResponseDTO.NetRequest.ContainedObjectUniqueId);
		lNetResponseProcessingCompletedEvent.setProcessedResultDTO(lFoodItemImageSaveResponseDTO);
		
		// Publish completion event to the message bus
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus().Publish(lNetResponseProcessingCompletedEvent);
	
 }


    /**
     * The base class sees every reply first; after that, a CRUDType other than 'C' or 'R' matches
     * no case and no handler runs.
     */
    @Override
    public void OnSuccess(NetResponseDTO netResponseDTO) {
        super.OnSuccess(netResponseDTO);
        
        switch (netResponseDTO.NetRequest.CRUDType) 
        {
            case 'C':
                OnSaveFoodItemImageSuccess(netResponseDTO);
                break;
                
            case 'R':
                OnGetFoodItemImageSuccess(netResponseDTO);
                break;
        }
    }

}
