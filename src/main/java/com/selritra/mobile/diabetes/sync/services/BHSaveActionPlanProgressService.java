/*
 * Sends action plan progress to the server and announces when the save succeeds.
 * FireSaveActionPlanProgressRequest serializes the progress DTO into a NetRequestDTO marked 'C'
 * and adds it to the inherited queue. OnSuccess routes 'C' responses to
 * OnSaveActionPlanProgressSuccess, which does not parse a typed result but publishes a completion
 * event tagged with the request's names.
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
import com.selritra.mobile.diabetes.sync.dtos.ActionPlanProgressEntryRequestDTO;

/**
 * <p>
 * This is the network service for handling the save action plan progress data.
 * <p>
 * 
 */
public class BHSaveActionPlanProgressService extends NetworkService{

	private DataAccessObjectFactory mDataAccessObjectFactory = null;
	
	public BHSaveActionPlanProgressService(NetRequestQueueHandler netRequestQueueHandler,
			PeriodicPollingPool periodicPollingPool) {
		super(netRequestQueueHandler, periodicPollingPool);
		
		mDataAccessObjectFactory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();
	}
	
	
	/**
     * Fires the request, to save action plan progress data
     * 
    */
	public void FireSaveActionPlanProgressRequest(ActionPlanProgressEntryRequestDTO actionPlanProgressEntryRequestDTO)
	{
		NetRequestDTO netRequestDTO = new NetRequestDTO();
		netRequestDTO.UniqueId = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetUUIDGenerator().GetRandomUUID();
		netRequestDTO.CreatedDateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime().GetTimeInMilliseconds();
		netRequestDTO.DelegateClassName = this.getClass().getName();
		// 'C' is the value OnSuccess matches to reach the save handler, and it is the only write
		// type among these services.
		netRequestDTO.CRUDType = 'C';
		netRequestDTO.ClearCacheFlag = 0;
		netRequestDTO.HttpOperationType = 1; //This corresponds to GET, POST or PUT
		netRequestDTO.RequestString = JSONHelper.GetJSONString(actionPlanProgressEntryRequestDTO);
		netRequestDTO.IsPersistable = true;
		// The only request in these services marked synchronous (1); every other Fire method sets
		// 0.
		netRequestDTO.IsSynchronousRequest = 1;
		netRequestDTO.PollingIntervalInMillies = 0;
		// Allows five retries, and the request is persistable.
		netRequestDTO.RetryLimitOnFailure = 5;
		// Both tags are the request DTO's simple class name, "ActionPlanProgressEntryRequestDTO",
		// which the completion event carries.
		netRequestDTO.RequestType = ActionPlanProgressEntryRequestDTO.class.getSimpleName();
		netRequestDTO.ContainedObjectUniqueId = ActionPlanProgressEntryRequestDTO.class.getSimpleName();
		netRequestDTO.ResponseType = "";
		netRequestDTO.ProtocolVersion = "V4.2";
		netRequestDTO.setCSVRepresentationOfSubscribedFailureTypeNotifyingList("4,1,3", ",");
		netRequestDTO.TreatAnyKindOfResponseAsSuccess = 0;
		// Priority 2, where each fetch request in these services uses 1.
		netRequestDTO.Priority = 2;
		netRequestDTO.Url = NetRequestTypes.SAVE_ACTION_PLAN_PROGRESS_URL;
		this.mNetRequestQueueHandler.AddNetRequest(netRequestDTO);	
	}
	

	/**
     * On successful save of the action plan progress data
     * 
    */
	public void OnSaveActionPlanProgressSuccess(NetResponseDTO netResponseDTO)
	{
		// When the upgrade status is 1, the success is dropped and no event is published.
		if (UpgradeAppService.GetAppUpgradeStatus() == 1)
		{
			return;
		}
				
		// No response body is parsed here, so the event is built straight from the request's
		// RequestType and ContainedObjectUniqueId.
		NetResponseProcessingCompletedEvent netResponseProcessingCompletedEvent = new NetResponseProcessingCompletedEvent(netResponseDTO.NetRequest.RequestType, netResponseDTO.NetRequest.ContainedObjectUniqueId);
		netResponseProcessingCompletedEvent.setProcessedResultDTO(netResponseDTO); //The response DTO itself is passed on as the result
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus().Publish(netResponseProcessingCompletedEvent);	
	}

	@Override
	public void OnSuccess(NetResponseDTO netResponseDTO)
	{
		// Base handling runs first; only CRUDType 'C' leads on to the save handler.
		super.OnSuccess(netResponseDTO);
		switch(netResponseDTO.NetRequest.CRUDType)
		{
			case 'C':
				OnSaveActionPlanProgressSuccess(netResponseDTO);
				break;
		}
	}	

}
