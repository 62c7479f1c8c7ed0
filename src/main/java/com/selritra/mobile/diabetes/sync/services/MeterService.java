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
import com.selritra.mobile.diabetes.sync.dtos.BGMeterLookUpDTO;

/*
 * This class fires and handles appropriate meter related entry requests and responses
 * 
 */
public class MeterService extends NetworkService{
	 
	//	Private members;
	private DataAccessObjectFactory mDataAccessObjectFactory;
	/**
	 * Constructor
	 * @param iNetRequestQueueHandler
	 * @param iPeriodicPollingPool
	 */
	public MeterService(NetRequestQueueHandler iNetRequestQueueHandler, PeriodicPollingPool iPeriodicPollingPool) {
		super(iNetRequestQueueHandler, iPeriodicPollingPool);

		// The factory is fetched once at construction.
		mDataAccessObjectFactory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();
	}
		
	/**
	 * Creates an Meter Entry Request and pushes it to the NetworkRequestHandler
	 * @param iBGMeterDTO - Meter Entry to be created
	 */
	public void FireCreateMeterEntryRequest(BGMeterLookUpDTO iBGMeterDTO)
    {
    	//  Create a Net request DTO and add it to Network Request Handler.
        NetRequestDTO aNetRequest = new NetRequestDTO();
        aNetRequest.UniqueId = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetUUIDGenerator().GetRandomUUID();
        aNetRequest.CreatedDateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime().GetTimeInMilliseconds();
        aNetRequest.DelegateClassName = this.getClass().getName();
        // OnSuccess acts only on 'C' responses, so this type is what triggers the completion event
        // for a meter create.
        aNetRequest.CRUDType = 'C';
        aNetRequest.ClearCacheFlag = 0;
        aNetRequest.HttpOperationType = 1;
        aNetRequest.RequestString = JSONHelper.GetJSONString(iBGMeterDTO);
        // Unlike the MedElog save, this request is persistable, synchronous, retried up to 5 times
        // and sent at priority 1.
        aNetRequest.IsPersistable = true;
        aNetRequest.IsSynchronousRequest = 1;
        aNetRequest.PollingIntervalInMillies = 0;
        aNetRequest.RetryLimitOnFailure = 5;
        aNetRequest.RequestType = "BGMeterDTO";
        aNetRequest.ContainedObjectUniqueId = aNetRequest.RequestType;
        // No response type is declared. The success handler passes the raw NetResponseDTO on
        // without parsing the body.
        aNetRequest.ResponseType = "";
        aNetRequest.ProtocolVersion = "V4.2";
        aNetRequest.setCSVRepresentationOfSubscribedFailureTypeNotifyingList("1,3", ",");
        // Not every response counts as success here, unlike the MedElog save request.
        aNetRequest.TreatAnyKindOfResponseAsSuccess = 0;
        aNetRequest.Priority = 1;
        aNetRequest.Url = NetRequestTypes.CREATE_METER_ENTRY_URL;
        
        //  Add net request DTO to network request queue handler.
        mNetRequestQueueHandler.AddNetRequest(aNetRequest);
        
    }
	
	
	
	/**
	 * Service's activity to be performed on Create Meter Entry Success
	 * @param iNetResponseDTO - NetResponseDTO for the specified request
	 */
	public void OnCreateMeterEntrySuccess(NetResponseDTO iNetResponseDTO)
    {
        //  Check if the app is already upgraded. Nothing further to do.
        if( UpgradeAppService.GetAppUpgradeStatus() == 1)
            return;
        
        // The event is keyed by the request's type and contained id. Both equal "BGMeterDTO" for
        // every meter create, so separate creates are indistinguishable by these keys.
        NetResponseProcessingCompletedEvent aNetResponseProcessingCompletedEvent = new NetResponseProcessingCompletedEvent(
        		iNetResponseDTO.NetRequest.RequestType, iNetResponseDTO.NetRequest.ContainedObjectUniqueId);
        
        // Set the processed result dto to the response object
        aNetResponseProcessingCompletedEvent.setProcessedResultDTO(iNetResponseDTO);
        
        //  Publish to event bus
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().
              GetEventBus().Publish(aNetResponseProcessingCompletedEvent);
    }
	
	@Override
	
	/**
     * Handle the response from the server appropriately
     * @param iNetResponseDTO - Response DTO containing appropriate details
     */
    public void OnSuccess(NetResponseDTO iNetResponseDTO)
    {
        // Base handling runs first. Then only 'C' responses reach the meter-specific handler.
        super.OnSuccess(iNetResponseDTO);
        
        //  Check if this is a successful BG meter creation request
        if (iNetResponseDTO.NetRequest.CRUDType == 'C')
        {
        	OnCreateMeterEntrySuccess(iNetResponseDTO);
        }
        
    }
	

}
