/*
 * Sends two kinds of request to the server: one posts an ActivitiyTrackerRequestDTO to the
 * sync-status URL, the other posts an UnSubscribeRequestDTO to the unsubscribe URL. Each success
 * publishes a completion event on the platform event bus. The CRUDType letter serves only as a
 * routing key: the status request is tagged 'D' and the unsubscribe request 'U', and OnSuccess
 * maps those letters back to their handlers. Both requests share the same settings: not
 * persistable, retry limit 0, protocol "V2.6" and TreatAnyKindOfResponseAsSuccess set to 1.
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
import com.selritra.mobile.diabetes.sync.dtos.ActivitiyTrackerRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.SHealthSyncResponseDTO;
import com.selritra.mobile.diabetes.sync.dtos.UnSubscribeRequestDTO;

public class ExternalActivityTrackerService extends NetworkService
{
	private DataAccessObjectFactory mDataAccessObjectFactory;

	public ExternalActivityTrackerService(NetRequestQueueHandler netRequestQueueHandler, PeriodicPollingPool periodicPollingPool)
	{
			super(netRequestQueueHandler, periodicPollingPool);
			mDataAccessObjectFactory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();
	}
	
	/**
	 * Tagged 'D' so that its success reaches OnSHealthSyncStatusSuccess; no local record is
	 * deleted on that path. The response is parsed as SHealthSyncResponseDTO, the ResponseType set
	 * here, and the event is keyed by "ActivitiyTrackerRequestDTO" and "SHealthSync".
	 */
	public void FireSHealthSyncStatusRequest(ActivitiyTrackerRequestDTO objActivitiyTrackerRequestDTO)
	{
		NetRequestDTO tempNetRequestDTO = new NetRequestDTO();

		tempNetRequestDTO.UniqueId = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetUUIDGenerator().GetRandomUUID();
		tempNetRequestDTO.CreatedDateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime().GetTimeInMilliseconds();
		tempNetRequestDTO.DelegateClassName = this.getClass().getName();
		tempNetRequestDTO.CRUDType = 'D';														
		tempNetRequestDTO.ClearCacheFlag = 0;
		tempNetRequestDTO.HttpOperationType = 1;
		tempNetRequestDTO.RequestString = JSONHelper.GetJSONString(objActivitiyTrackerRequestDTO);
		tempNetRequestDTO.IsPersistable = false;
		tempNetRequestDTO.IsSynchronousRequest = 0;
		tempNetRequestDTO.PollingIntervalInMillies = 0;
		tempNetRequestDTO.RetryLimitOnFailure = 0;
		tempNetRequestDTO.RequestType = "ActivitiyTrackerRequestDTO";
		tempNetRequestDTO.ContainedObjectUniqueId = "SHealthSync";
		tempNetRequestDTO.ResponseType = "SHealthSyncResponseDTO";
		tempNetRequestDTO.ProtocolVersion = "V2.6";
		tempNetRequestDTO.setCSVRepresentationOfSubscribedFailureTypeNotifyingList("4,5,1,2,3",",");
		tempNetRequestDTO.TreatAnyKindOfResponseAsSuccess = 1;
		tempNetRequestDTO.Priority = 0;
		tempNetRequestDTO.Url = NetRequestTypes.SAVE_SHEALTH_SYNC_STATUS_URL;

		mNetRequestQueueHandler.AddNetRequest(tempNetRequestDTO);
	}

	/**
	 * Tagged 'U' to route its success to OnUnSubscribeExternalActivityTrackerSuccess. ResponseType
	 * is empty, so that handler publishes the raw NetResponseDTO, keyed by "UnSubscribeRequestDTO"
	 * for both RequestType and ContainedObjectUniqueId.
	 */
	public void FireUnSubscribeExternalActivityTrackerRequest(UnSubscribeRequestDTO objUnSubscribeRequestDTO)
	{
		NetRequestDTO tempNetRequestDTO = new NetRequestDTO();

		tempNetRequestDTO.UniqueId = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetUUIDGenerator().GetRandomUUID();
		tempNetRequestDTO.CreatedDateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime().GetTimeInMilliseconds();
		tempNetRequestDTO.DelegateClassName = this.getClass().getName();
		tempNetRequestDTO.CRUDType = 'U';														
		tempNetRequestDTO.ClearCacheFlag = 0;
		tempNetRequestDTO.HttpOperationType = 1;
		tempNetRequestDTO.RequestString = JSONHelper.GetJSONString(objUnSubscribeRequestDTO);
		tempNetRequestDTO.IsPersistable = false;
		tempNetRequestDTO.IsSynchronousRequest = 0;
		tempNetRequestDTO.PollingIntervalInMillies = 0;
		tempNetRequestDTO.RetryLimitOnFailure = 0;
		tempNetRequestDTO.RequestType = "UnSubscribeRequestDTO";
		tempNetRequestDTO.ContainedObjectUniqueId = "UnSubscribeRequestDTO";
		tempNetRequestDTO.ResponseType = "";
		tempNetRequestDTO.ProtocolVersion = "V2.6";
		tempNetRequestDTO.setCSVRepresentationOfSubscribedFailureTypeNotifyingList("4,5,1,2,3",",");
		tempNetRequestDTO.TreatAnyKindOfResponseAsSuccess = 1;
		tempNetRequestDTO.Priority = 0;
		tempNetRequestDTO.Url = NetRequestTypes.UNSUBSCRIBE_EXTERNAL_ACTIVITY_TRACKER_URL;
		
		mNetRequestQueueHandler.AddNetRequest(tempNetRequestDTO);
	}

	
	@Override
	public void OnSuccess(NetResponseDTO Obj)
	{
		super.OnSuccess(Obj);
		
		// Only 'D' and 'U' are routed, and a request with any other letter is handled by the base
		// class alone. A new request type added here needs a letter these two do not already use.
		switch (Obj.NetRequest.CRUDType) {
			case 'D': 
			{
				OnSHealthSyncStatusSuccess(Obj);
			}break;
			case 'U': 
			{
				OnUnSubscribeExternalActivityTrackerSuccess(Obj);
			}break;
		}
	}
	
	public void OnSHealthSyncStatusSuccess(NetResponseDTO Obj) 
	{
		// When the upgrade status is 1 the response is neither parsed nor reported on the event
		// bus.
		if (UpgradeAppService.GetAppUpgradeStatus() == 1) 
		{
			return;
		}

		// The parsed SHealthSyncResponseDTO becomes the event's result for subscribers.
		SHealthSyncResponseDTO lSHealthSyncResponseDTO = (SHealthSyncResponseDTO) JSONHelper.GetDTO(Obj.Response,SHealthSyncResponseDTO.class.getName());
		NetResponseProcessingCompletedEvent l_NetResponseProcessingCompletedEvent = new NetResponseProcessingCompletedEvent(
				Obj.NetRequest.RequestType,	Obj.NetRequest.ContainedObjectUniqueId);
		l_NetResponseProcessingCompletedEvent.setProcessedResultDTO(lSHealthSyncResponseDTO);
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus().Publish(l_NetResponseProcessingCompletedEvent);
	}
	
	public void OnUnSubscribeExternalActivityTrackerSuccess(NetResponseDTO Obj) 
	{
		// Same upgrade-status check as the status handler; nothing is parsed here, and the event
		// carries the whole NetResponseDTO.
		if (UpgradeAppService.GetAppUpgradeStatus() == 1) 
		{
			return;
		}

		NetResponseProcessingCompletedEvent l_NetResponseProcessingCompletedEvent = new NetResponseProcessingCompletedEvent(Obj.NetRequest.RequestType,Obj.NetRequest.ContainedObjectUniqueId);

		l_NetResponseProcessingCompletedEvent.setProcessedResultDTO(Obj);
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus().Publish(l_NetResponseProcessingCompletedEvent);
	}
}
