/*
 * Queues read requests for activity feedback images and, when a response comes back, applies the
 * returned image records to local storage and announces completion on the event bus. The two Fire
 * methods build the same NetRequestDTO apart from the URL and hand it to the inherited queue
 * handler, with this class recorded as the delegate. OnSuccess lets only read requests through to
 * OnActivityFeedbackImageSuccess. That method parses the JSON, replays each create, update or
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
import com.selritra.mobile.diabetes.sync.dtos.ActivityFeedbackImageResponseDTO;
import com.selritra.mobile.diabetes.sync.dtos.ActivityFeedbackImageResponseUnitDTO;
import com.selritra.mobile.diabetes.sync.dtos.FeedbackImageRequestDTO;

public class ActivityFeedbackImageService extends NetworkService 
{
    /**
     * Taken once from DataAccessObjectFactoryLocator in the constructor; the success handler asks
     * it for the image-unit DAO on every storage call.
     */
    private DataAccessObjectFactory mDataAccessObjectFactory;

    public ActivityFeedbackImageService(NetRequestQueueHandler netRequestQueueHandler, PeriodicPollingPool periodicPollingPool)
    {
    	super(netRequestQueueHandler, periodicPollingPool);
    	
    	mDataAccessObjectFactory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();
    }
    public void FireActivityFeedbackImageRequest(FeedbackImageRequestDTO feedbackImageRequest) {

		NetRequestDTO netRequestDTO = new NetRequestDTO();
		// Each request gets a fresh UUID and a creation time in milliseconds, so two calls with
		// the same payload still carry distinct ids.
		netRequestDTO.UniqueId = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetUUIDGenerator()
				.GetRandomUUID();
		netRequestDTO.CreatedDateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime()
				.GetTimeInMilliseconds();
		// getClass() returns the runtime class, so a subclass calling this method would record its
		// own name here, not this class's name.
		netRequestDTO.DelegateClassName = getClass().getName();
		// 'R' is the only CRUD type that OnSuccess passes on to parsing; any other value here
		// would skip storage and the completion event.
		netRequestDTO.CRUDType = 'R';
		netRequestDTO.ClearCacheFlag = 0;
		netRequestDTO.HttpOperationType = 1;
		// The caller's DTO is turned into a JSON string at this point, so changes made to it after
		// the call do not reach the request.
		netRequestDTO.RequestString = JSONHelper.GetJSONString(feedbackImageRequest);
		netRequestDTO.IsPersistable = true;
		netRequestDTO.IsSynchronousRequest = 0;
		netRequestDTO.PollingIntervalInMillies = 0;
		netRequestDTO.RetryLimitOnFailure = 5;
		// RequestType and ContainedObjectUniqueId are copied into the completion event, so
		// subscribers recognise this response by the pair "FeedbackImageRequestDTO" and
		// "Activity".
		netRequestDTO.RequestType = "FeedbackImageRequestDTO";
		netRequestDTO.ContainedObjectUniqueId = "Activity";
		netRequestDTO.ResponseType = "ActivityFeedbackImageResponseDTO";
		netRequestDTO.ProtocolVersion = "V4.2";
		netRequestDTO.setCSVRepresentationOfSubscribedFailureTypeNotifyingList("1,3", ",");
		netRequestDTO.TreatAnyKindOfResponseAsSuccess = 0;
		netRequestDTO.Priority = 0;
		netRequestDTO.Url = NetRequestTypes.ACTIVITY_FEEDBACK_IMAGE_URL;
		mNetRequestQueueHandler.AddNetRequest(netRequestDTO);
	}

	/**
	 * Builds the same request as FireActivityFeedbackImageRequest except for the lifestyle URL;
	 * RequestType and ContainedObjectUniqueId also match, so the completion event cannot tell the
	 * two sources apart.
	 */
	public void FireLifestyleActivityFeedbackImageRequest(FeedbackImageRequestDTO feedbackImageRequest) {

		NetRequestDTO netRequestDTO = new NetRequestDTO();
		netRequestDTO.UniqueId = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetUUIDGenerator()
				.GetRandomUUID();
		netRequestDTO.CreatedDateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime()
				.GetTimeInMilliseconds();
		netRequestDTO.DelegateClassName = getClass().getName();
		netRequestDTO.CRUDType = 'R';
		netRequestDTO.ClearCacheFlag = 0;
		netRequestDTO.HttpOperationType = 1;
		netRequestDTO.RequestString = JSONHelper.GetJSONString(feedbackImageRequest);
		netRequestDTO.IsPersistable = true;
		netRequestDTO.IsSynchronousRequest = 0;
		netRequestDTO.PollingIntervalInMillies = 0;
		netRequestDTO.RetryLimitOnFailure = 5;
		netRequestDTO.RequestType = "FeedbackImageRequestDTO";
		netRequestDTO.ContainedObjectUniqueId = "Activity";
		netRequestDTO.ResponseType = "ActivityFeedbackImageResponseDTO";
		netRequestDTO.ProtocolVersion = "V4.2";
		netRequestDTO.setCSVRepresentationOfSubscribedFailureTypeNotifyingList("1,3", ",");
		netRequestDTO.TreatAnyKindOfResponseAsSuccess = 0;
		netRequestDTO.Priority = 0;
		netRequestDTO.Url = NetRequestTypes.LIFESTYLE_ACTIVITY_FEEDBACK_IMAGE_URL;
		mNetRequestQueueHandler.AddNetRequest(netRequestDTO);
	}
    
    public void OnActivityFeedbackImageSuccess(NetResponseDTO netResponseDTO)
    {
    	// When the upgrade status is 1 the handler returns before parsing, so nothing is stored
    	// and no completion event is published for this response.
    	if (UpgradeAppService.GetAppUpgradeStatus() == 1)
        {
            return;
        }
    	
    	ActivityFeedbackImageResponseDTO activityFeedbackImageResponseDTO = (ActivityFeedbackImageResponseDTO)JSONHelper.GetDTO(netResponseDTO.Response, ActivityFeedbackImageResponseDTO.class.getName());
    	
    	// A null attribute list skips storage but still publishes the event with the parsed DTO;
    	// an empty list opens and commits a transaction that does no work.
    	if(activityFeedbackImageResponseDTO.ActivityImageAttributes != null)
        {
            mDataAccessObjectFactory.getActivityFeedbackImageResponseUnitDAO().StartTransaction();
            for (int counter = 0; counter < activityFeedbackImageResponseDTO.ActivityImageAttributes.Count(); counter++)
            {
                ActivityFeedbackImageResponseUnitDTO activityFeedbackImageResponseUnitDTO = (ActivityFeedbackImageResponseUnitDTO)activityFeedbackImageResponseDTO.ActivityImageAttributes.GetItem(counter);
                // Only the first character of CRUDOperation is checked, so "Create" behaves like
                // "C"; any other letter is ignored, and an empty string makes charAt throw.
                switch(activityFeedbackImageResponseUnitDTO.CRUDOperation.charAt(0))
                {
                    case 'C':
                    	mDataAccessObjectFactory.getActivityFeedbackImageResponseUnitDAO().CreateRecord(activityFeedbackImageResponseUnitDTO);
                    break;
                    case 'D':
                    	// Deletes are keyed by the unit's CategoryName.
                    	mDataAccessObjectFactory.getActivityFeedbackImageResponseUnitDAO().DeleteActivityFeedbackImageResponseUnitById(activityFeedbackImageResponseUnitDTO.CategoryName);
                    break;
                    case 'U':
                    	mDataAccessObjectFactory.getActivityFeedbackImageResponseUnitDAO().UpdateRecord(activityFeedbackImageResponseUnitDTO);
                    break;
                }
            }
            // All rows from one response are committed together, and the event below is published
            // only after this commit returns.
            mDataAccessObjectFactory.getActivityFeedbackImageResponseUnitDAO().CommitTransaction();
        }
    	
        NetResponseProcessingCompletedEvent netResponseProcessingCompletedEvent = new NetResponseProcessingCompletedEvent(netResponseDTO.NetRequest.RequestType, netResponseDTO.NetRequest.ContainedObjectUniqueId);
        
        netResponseProcessingCompletedEvent.setProcessedResultDTO(activityFeedbackImageResponseDTO);

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus().Publish(netResponseProcessingCompletedEvent);
    }
    
	@Override
	public void OnSuccess(NetResponseDTO netResponseDTO)
	{
		super.OnSuccess(netResponseDTO);
		
		// Responses to requests of any type other than 'R' stop after the base-class handling.
		if(netResponseDTO.NetRequest.CRUDType !='R') return;
		
        OnActivityFeedbackImageSuccess(netResponseDTO);
	}
}
