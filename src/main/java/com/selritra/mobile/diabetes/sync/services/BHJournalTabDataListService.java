/*
 * Queues a read of all mood and journal entries for the journal tab and publishes the parsed list
 * when the request succeeds. The Fire method takes no input and assigns no request body. OnSuccess
 * routes 'R' responses to the handler, which parses a MoodAndJournalResponseDTO and publishes it
 * on the event bus without touching local storage.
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
import com.selritra.mobile.diabetes.sync.dtos.MoodAndJournalResponseDTO;

/**
 * <p>
 * This is the network service for retrieving the moods and journal tab list.
 * <p>
 * 
 */
public class BHJournalTabDataListService extends NetworkService{

	private DataAccessObjectFactory mDataAccessObjectFactory = null;
	
	public BHJournalTabDataListService(NetRequestQueueHandler netRequestQueueHandler,
			PeriodicPollingPool periodicPollingPool) {
		super(netRequestQueueHandler, periodicPollingPool);
		
		mDataAccessObjectFactory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();
	}
	
	
	/**
     * Fires the request, to get all mood and journal entries
     * 
    */
	public void FireGetMoodAndJournalListRequest()
	{
		NetRequestDTO netRequestDTO = new NetRequestDTO();
		netRequestDTO.UniqueId = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetUUIDGenerator().GetRandomUUID();
		netRequestDTO.CreatedDateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime().GetTimeInMilliseconds();
		netRequestDTO.DelegateClassName = this.getClass().getName();
		// OnSuccess matches 'R' to reach OnGetMoodAndJournalListSuccess.
		netRequestDTO.CRUDType = 'R';
		netRequestDTO.ClearCacheFlag = 0;
		netRequestDTO.HttpOperationType = 1; //This corresponds to GET, POST or PUT
		// No RequestString is assigned, so unlike the Fire methods that take a DTO, nothing from a
		// caller is serialized into this request.
		netRequestDTO.IsPersistable = true;
		netRequestDTO.IsSynchronousRequest = 0;
		netRequestDTO.PollingIntervalInMillies = 0;
		// Allows up to five retries, where the by-date details request allows none.
		netRequestDTO.RetryLimitOnFailure = 5;
		// These are fixed literals rather than class names, so the completion event is tagged
		// "BHJournalTabDataList" in both fields.
		netRequestDTO.RequestType = "BHJournalTabDataList";
		netRequestDTO.ContainedObjectUniqueId = "BHJournalTabDataList";
		// Same response type as the by-date details request, so both results come back as
		// MoodAndJournalResponseDTO.
		netRequestDTO.ResponseType = MoodAndJournalResponseDTO.class.getSimpleName();
		netRequestDTO.ProtocolVersion = "V4.2";
		netRequestDTO.setCSVRepresentationOfSubscribedFailureTypeNotifyingList("4,1,3", ",");
		netRequestDTO.TreatAnyKindOfResponseAsSuccess = 0;
		netRequestDTO.Priority = 1;
		netRequestDTO.Url = NetRequestTypes.GET_MOOD_AND_JOURNAL_LIST_URL;
		this.mNetRequestQueueHandler.AddNetRequest(netRequestDTO);
	}
	

	/**
     * On successful retrieval of all mood and journal entries
     * 
    */
	public void OnGetMoodAndJournalListSuccess(NetResponseDTO netResponseDTO) 
	{
		// When the upgrade status is 1, the response is dropped and no event is published.
		if (UpgradeAppService.GetAppUpgradeStatus() == 1)
		{
			return;
		}
		
		// The list is parsed but not stored; it reaches the rest of the app only through the
		// published event.
		MoodAndJournalResponseDTO moodAndJournalResponseDTO = (MoodAndJournalResponseDTO) JSONHelper.GetDTO(netResponseDTO.Response, MoodAndJournalResponseDTO.class.getName());
		// The event reuses the request's two literal tags, read back through the response's
		// NetRequest.
		NetResponseProcessingCompletedEvent netResponseProcessingCompletedEvent = new NetResponseProcessingCompletedEvent(netResponseDTO.NetRequest.RequestType, netResponseDTO.NetRequest.ContainedObjectUniqueId);
		netResponseProcessingCompletedEvent.setProcessedResultDTO(moodAndJournalResponseDTO);
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus().Publish(netResponseProcessingCompletedEvent);	
	}

	@Override
	public void OnSuccess(NetResponseDTO netResponseDTO)
	{
		// Base handling runs before dispatch; CRUDType values other than 'R' get nothing more.
		super.OnSuccess(netResponseDTO);
		switch(netResponseDTO.NetRequest.CRUDType)
		{
			case 'R':
				OnGetMoodAndJournalListSuccess(netResponseDTO);
				break;
		}
	}	

}
