/*
 * Queues read requests for activity feedback messages and, when a response comes back, applies the
 * returned message records to local storage and announces completion on the event bus. The two
 * Fire methods build the same NetRequestDTO apart from the URL and pass it to the inherited queue
 * handler, naming this class as the delegate. OnSuccess lets only read requests through to
 * OnFeedbackActivityMessageSuccess. That method parses the JSON, replays each create, update or
 * delete inside one DAO transaction, then publishes a NetResponseProcessingCompletedEvent carrying
 * the parsed DTO.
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
import com.selritra.mobile.diabetes.sync.dtos.ActivityFeedbackMessageResponseDTO;
import com.selritra.mobile.diabetes.sync.dtos.ActivityFeedbackMessageResponseUnitDTO;
import com.selritra.mobile.diabetes.sync.dtos.FeedbackMessageRequestDTO;

public class ActivityFeedbackMessageService extends NetworkService 
{
    /**
     * Fetched once from DataAccessObjectFactoryLocator in the constructor; the success handler
     * asks it for the message-unit DAO on each storage call.
     */
    private DataAccessObjectFactory mDataAccessObjectFactory;

    public ActivityFeedbackMessageService(NetRequestQueueHandler netRequestQueueHandler, PeriodicPollingPool periodicPollingPool)
    {
    	super(netRequestQueueHandler, periodicPollingPool);
    	
    	mDataAccessObjectFactory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();
    }
    
	public void FireFeedbackActivityMessageRequest(FeedbackMessageRequestDTO activityfeedbackMessageRequest) {

		NetRequestDTO netRequestDTO = new NetRequestDTO();
		// A fresh UUID and a millisecond creation time mean repeated calls with the same payload
		// still produce requests with distinct ids.
		netRequestDTO.UniqueId = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetUUIDGenerator()
				.GetRandomUUID();
		netRequestDTO.CreatedDateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime()
				.GetTimeInMilliseconds();
		netRequestDTO.DelegateClassName = getClass().getName();
		// 'R' is what OnSuccess checks for; with any other value the response would be neither
		// stored nor announced.
		netRequestDTO.CRUDType = 'R';
		netRequestDTO.ClearCacheFlag = 0;
		netRequestDTO.HttpOperationType = 1;
		// The payload is serialised to a JSON string now, so later changes to the caller's DTO are
		// not sent.
		netRequestDTO.RequestString = JSONHelper.GetJSONString(activityfeedbackMessageRequest);
		netRequestDTO.IsPersistable = true;
		netRequestDTO.IsSynchronousRequest = 0;
		netRequestDTO.PollingIntervalInMillies = 0;
		netRequestDTO.RetryLimitOnFailure = 5;
		// These two values travel into the completion event, so subscribers see every response
		// from this service under "FeedbackMessageRequestDTO" and "Activity".
		netRequestDTO.RequestType = "FeedbackMessageRequestDTO";
		netRequestDTO.ContainedObjectUniqueId = "Activity";
		netRequestDTO.ResponseType = "ActivityFeedbackMessageResponseDTO";
		netRequestDTO.ProtocolVersion = "V4.2";
		netRequestDTO.setCSVRepresentationOfSubscribedFailureTypeNotifyingList("1,3", ",");
		netRequestDTO.TreatAnyKindOfResponseAsSuccess = 0;
		netRequestDTO.Priority = 0;
		netRequestDTO.Url = NetRequestTypes.FEEDBACK_ACTIVITY_MESSAGE_URL;
		mNetRequestQueueHandler.AddNetRequest(netRequestDTO);
	}

	/**
	 * Same request as FireFeedbackActivityMessageRequest except for the lifestyle URL; because the
	 * identifying fields match as well, subscribers cannot tell from the event which URL answered.
	 */
	public void FireLifestyleFeedbackActivityMessageRequest(FeedbackMessageRequestDTO activityfeedbackMessageRequest) {

		NetRequestDTO netRequestDTO = new NetRequestDTO();
		netRequestDTO.UniqueId = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetUUIDGenerator()
				.GetRandomUUID();
		netRequestDTO.CreatedDateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime()
				.GetTimeInMilliseconds();
		netRequestDTO.DelegateClassName = getClass().getName();
		netRequestDTO.CRUDType = 'R';
		netRequestDTO.ClearCacheFlag = 0;
		netRequestDTO.HttpOperationType = 1;
		netRequestDTO.RequestString = JSONHelper.GetJSONString(activityfeedbackMessageRequest);
		netRequestDTO.IsPersistable = true;
		netRequestDTO.IsSynchronousRequest = 0;
		netRequestDTO.PollingIntervalInMillies = 0;
		netRequestDTO.RetryLimitOnFailure = 5;
		netRequestDTO.RequestType = "FeedbackMessageRequestDTO";
		netRequestDTO.ContainedObjectUniqueId = "Activity";
		netRequestDTO.ResponseType = "ActivityFeedbackMessageResponseDTO";
		netRequestDTO.ProtocolVersion = "V4.2";
		netRequestDTO.setCSVRepresentationOfSubscribedFailureTypeNotifyingList("1,3", ",");
		netRequestDTO.TreatAnyKindOfResponseAsSuccess = 0;
		netRequestDTO.Priority = 0;
		netRequestDTO.Url = NetRequestTypes.LIFESTYLE_FEEDBACK_ACTIVITY_MESSAGE_URL;
		mNetRequestQueueHandler.AddNetRequest(netRequestDTO);
	}
    
	public void OnFeedbackActivityMessageSuccess(NetResponseDTO netResponseDTO)
	{
		// Upgrade status 1 ends the handler before parsing: no rows change and no completion event
		// is published.
		if (UpgradeAppService.GetAppUpgradeStatus() == 1)
		{
			return;
		}

		ActivityFeedbackMessageResponseDTO activityFeedbackMessageResponseDTO = (ActivityFeedbackMessageResponseDTO) JSONHelper
				.GetDTO(netResponseDTO.Response, ActivityFeedbackMessageResponseDTO.class.getName());

		// When ActivityMessageContents is null, storage is skipped but the event is still
		// published with the parsed DTO; an empty list opens and commits an empty transaction.
		if (activityFeedbackMessageResponseDTO.ActivityMessageContents != null) {
			mDataAccessObjectFactory.getActivityFeedbackMessageResponseUnitDAO().StartTransaction();
			for (int counter = 0; counter < activityFeedbackMessageResponseDTO.ActivityMessageContents.Count(); counter++) {
				ActivityFeedbackMessageResponseUnitDTO activityFeedbackMessageResponseUnitDTO = (ActivityFeedbackMessageResponseUnitDTO) activityFeedbackMessageResponseDTO.ActivityMessageContents
						.GetItem(counter);
				// Dispatch uses only the first character, so "Delete" acts like "D"; letters other
				// than C, D and U are ignored, and an empty string makes charAt throw.
				switch (activityFeedbackMessageResponseUnitDTO.CRUDOperation.charAt(0)) {
				case 'C':
					mDataAccessObjectFactory.getActivityFeedbackMessageResponseUnitDAO().CreateRecord(
							activityFeedbackMessageResponseUnitDTO);
					break;
				case 'D':
					// Deletes are keyed by the unit's MessageKey, while creates and updates pass
					// the whole unit DTO.
					mDataAccessObjectFactory.getActivityFeedbackMessageResponseUnitDAO()
							.DeleteActivityFeedbackMessageResponseUnitById(activityFeedbackMessageResponseUnitDTO.MessageKey);
					break;
				case 'U':
					mDataAccessObjectFactory.getActivityFeedbackMessageResponseUnitDAO().UpdateRecord(
							activityFeedbackMessageResponseUnitDTO);
					break;
				}
			}
			// One commit covers every unit in the response, and the event is published only after
			// it returns.
			mDataAccessObjectFactory.getActivityFeedbackMessageResponseUnitDAO().CommitTransaction();
		}

		NetResponseProcessingCompletedEvent netResponseProcessingCompletedEvent = new NetResponseProcessingCompletedEvent(
				netResponseDTO.NetRequest.RequestType, netResponseDTO.NetRequest.ContainedObjectUniqueId);

		netResponseProcessingCompletedEvent.setProcessedResultDTO(activityFeedbackMessageResponseDTO);

		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus()
				.Publish(netResponseProcessingCompletedEvent);
	}

	@Override
	public void OnSuccess(NetResponseDTO netResponseDTO)
	{
		super.OnSuccess(netResponseDTO);
		
		// Only read requests go on to parsing; others end after the base-class handling.
		if(netResponseDTO.NetRequest.CRUDType !='R') return;
		
        OnFeedbackActivityMessageSuccess(netResponseDTO);
	}
}
