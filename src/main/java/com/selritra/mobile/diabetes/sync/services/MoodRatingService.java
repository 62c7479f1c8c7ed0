/*
 * Sends mood entries to the server and publishes the parsed reply once the save succeeds.
 * FireSaveMoodEntryRequest serializes the entry into a NetRequestDTO tagged 'C', with this class
 * named as the delegate. OnSuccess reads that letter back and passes only 'C' replies to
 * OnSaveMoodEntrySuccess. That handler does nothing while the app upgrade status is 1. Otherwise
 * it parses the reply as a MoodRTFBResponseDTO and publishes it in a completion event.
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
import com.selritra.mobile.diabetes.sync.dtos.MoodEntryRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.MoodRTFBResponseDTO;

public class MoodRatingService extends NetworkService {

	private DataAccessObjectFactory mDataAccessObjectFactory;
	
	public MoodRatingService(NetRequestQueueHandler netRequestQueueHandler,
			PeriodicPollingPool periodicPollingPool) {
		super(netRequestQueueHandler, periodicPollingPool);
		
		mDataAccessObjectFactory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();
	}

	public void FireSaveMoodEntryRequest(MoodEntryRequestDTO moodEntryRequestDTO) {
		
		NetRequestDTO requestDTO = new NetRequestDTO();	
		
		requestDTO.UniqueId = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetUUIDGenerator().GetRandomUUID();
		requestDTO.CreatedDateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime().GetTimeInMilliseconds();
		
		requestDTO.DelegateClassName = this.getClass().getName();			
		requestDTO.CRUDType = 'C';
		requestDTO.ClearCacheFlag = 0;
		requestDTO.HttpOperationType = 1;
		
		requestDTO.RequestString = JSONHelper.GetJSONString(moodEntryRequestDTO);
		requestDTO.IsPersistable = false;
		requestDTO.IsSynchronousRequest = 0; 
		requestDTO.PollingIntervalInMillies = 0;
		requestDTO.RetryLimitOnFailure = 0;
		requestDTO.RequestType = "MoodEntryRequestDTO";
		// Unlike the micro-challenge requests, the contained-object id here is the entry's own
		// EntryID. The completion event therefore names the specific mood entry it belongs to.
		requestDTO.ContainedObjectUniqueId = moodEntryRequestDTO.EntryID;
		requestDTO.ResponseType = "MoodRTFBResponseDTO";			
		requestDTO.ProtocolVersion = "V4.2";
		// These three settings differ from the micro-challenge requests, which use "4,5,1,2,3", 1
		// and 0.
		requestDTO.setCSVRepresentationOfSubscribedFailureTypeNotifyingList("4,1,3", ",");
		requestDTO.TreatAnyKindOfResponseAsSuccess = 0;
		requestDTO.Priority = 1;	
		requestDTO.Url = NetRequestTypes.SAVE_MOOD_ENTRY_URL;
		mNetRequestQueueHandler.AddNetRequest(requestDTO);
		
	}

	@Override
	public void OnSuccess(NetResponseDTO netResponseDTO) {		
		super.OnSuccess(netResponseDTO);
		
		// Only 'C' is handled, matching the single letter FireSaveMoodEntryRequest sets. Any other
		// letter gets just the base handling.
		switch (netResponseDTO.NetRequest.CRUDType) {
		case 'C':
			OnSaveMoodEntrySuccess(netResponseDTO);
			break;			
		}
		
	}

	public void OnSaveMoodEntrySuccess(NetResponseDTO netResponseDTO) {
		
		if (UpgradeAppService.GetAppUpgradeStatus() == 1) {
			return;
		}
		
		// The reply is parsed into a MoodRTFBResponseDTO. That object, not the raw response,
		// becomes the event's result, so listeners receive the parsed reply.
		MoodRTFBResponseDTO moodRTFBResponseDTO = (MoodRTFBResponseDTO) JSONHelper.GetDTO(netResponseDTO.Response, MoodRTFBResponseDTO.class.getName());
		
		NetResponseProcessingCompletedEvent netResponseProcessingCompletedEvent = new  NetResponseProcessingCompletedEvent(
								netResponseDTO.NetRequest.RequestType, 
									netResponseDTO.NetRequest.ContainedObjectUniqueId);

		netResponseProcessingCompletedEvent.setProcessedResultDTO(moodRTFBResponseDTO);

		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus().Publish(netResponseProcessingCompletedEvent);		
		
	}

}
