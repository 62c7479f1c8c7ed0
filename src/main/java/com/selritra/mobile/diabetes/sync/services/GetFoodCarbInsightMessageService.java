/*
 * Asks the server for a food carbohydrate insight message and stores the reply locally.
 * FireGetFoodCarbInsightMessageRequest serializes the caller's CarbInsightRequestDTO to JSON and
 * queues it with CRUDType 'C'. OnSuccess sends such replies to OnGetFoodCarbInsightMessageSuccess,
 * which parses a FoodCarbInsightMessageLookUpDTO, writes it through its DAO and publishes it in a
 * completion event, unless the upgrade status reads 1.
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
import com.selritra.mobile.diabetes.sync.dtos.CarbInsightRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.FoodCarbInsightMessageLookUpDTO;

public class GetFoodCarbInsightMessageService extends NetworkService 
{

	private DataAccessObjectFactory mDataAccessObjectFactory;

	public GetFoodCarbInsightMessageService(NetRequestQueueHandler pNetRequestQueueHandler, PeriodicPollingPool pPeriodicPollingPool) {
		super(pNetRequestQueueHandler, pPeriodicPollingPool);
		mDataAccessObjectFactory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();
	}


	/**
	 * Although this is a fetch, it is tagged 'C', because that is the only CRUDType OnSuccess here
	 * routes to a handler.
	 */
	public void FireGetFoodCarbInsightMessageRequest(CarbInsightRequestDTO pCarbInsightRequestDTO)
	{
		NetRequestDTO lNetRequest = new NetRequestDTO();
		
		lNetRequest.UniqueId = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetUUIDGenerator().GetRandomUUID();
		lNetRequest.CreatedDateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime().GetTimeInMilliseconds();
		lNetRequest.DelegateClassName = getClass().getName();
		
		lNetRequest.CRUDType = 'C';
		lNetRequest.ClearCacheFlag = 0;// FALSE
		lNetRequest.HttpOperationType = 1;
		
		//Create the request string 
		String lRequestString = JSONHelper.GetJSONString(pCarbInsightRequestDTO);
		lNetRequest.RequestString = lRequestString;
		
		lNetRequest.IsPersistable = false;
		// This request differs from the other food services in this package: IsSynchronousRequest
		// is 0 and Priority is 1.
		lNetRequest.IsSynchronousRequest=0;// false
		lNetRequest.PollingIntervalInMillies=0;
		
		final short lRetryLimitOnFailure = 0;
		lNetRequest.RetryLimitOnFailure = lRetryLimitOnFailure;
		lNetRequest.RequestType=CarbInsightRequestDTO.class.getSimpleName();
		lNetRequest.ContainedObjectUniqueId = lNetRequest.RequestType;
		// ResponseType is a string literal rather than a class's simple name, so renaming a DTO
		// class will not change it.
		lNetRequest.ResponseType="FoodCarbInsightMessageDTO";
		lNetRequest.ProtocolVersion="V4.2";
		
		  String lStatusCodesForNotification = "4,1,3";       
		  
	      lNetRequest.setCSVRepresentationOfSubscribedFailureTypeNotifyingList(lStatusCodesForNotification, ",");
	      
	      lNetRequest.TreatAnyKindOfResponseAsSuccess = 0;// FALSE
	      
	      lNetRequest.Priority= 1;
	      
	      lNetRequest.Url = NetRequestTypes.GET_FOOD_CARB_INSIGHT_MESSAGE_URL;
	       
	      mNetRequestQueueHandler.AddNetRequest(lNetRequest);
	    
		
	}
	
	
	/**
	 * With an upgrade status of 1 the reply is dropped, and nothing is written or published.
	 */
	public void OnGetFoodCarbInsightMessageSuccess(NetResponseDTO pNetResponseDTO) 
	{
		if (UpgradeAppService.GetAppUpgradeStatus() == 
				1)
		  {
			  return;
		  }
		
        FoodCarbInsightMessageLookUpDTO lFoodCarbInsightMessageLookUpDTO = (FoodCarbInsightMessageLookUpDTO)JSONHelper.GetDTO(pNetResponseDTO.Response, FoodCarbInsightMessageLookUpDTO.class.getName());	
		
		// save in db
		mDataAccessObjectFactory.getFoodCarbInsightMessageLookUpDAO().Write(lFoodCarbInsightMessageLookUpDTO, null,false);
		
		
		NetResponseProcessingCompletedEvent lEvent = new NetResponseProcessingCompletedEvent(pNetResponseDTO.NetRequest.RequestType, 
				pNetResponseDTO.NetRequest.ContainedObjectUniqueId);
		
		lEvent.setProcessedResultDTO(lFoodCarbInsightMessageLookUpDTO);
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus().Publish(lEvent);
	}


    /**
     * Only 'C' replies reach a handler after the base class has run; any other CRUDType is left to
     * the base class alone.
     */
    @Override
    public void OnSuccess(NetResponseDTO netResponseDTO) {
        super.OnSuccess(netResponseDTO);
        
        switch (netResponseDTO.NetRequest.CRUDType) 
        {
            case 'C':
                OnGetFoodCarbInsightMessageSuccess(netResponseDTO);
                break;
        }
    }

}
