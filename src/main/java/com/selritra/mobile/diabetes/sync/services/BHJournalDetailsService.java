/*
 * Queues one read of mood and journal details for a given date and publishes the parsed result
 * when it succeeds. FireGetMoodAndJournalListDetailsByDateRequest serializes the date request into
 * a NetRequestDTO marked 'R' and adds it to the inherited queue. OnSuccess sends 'R' responses to
 * the handler, which parses a MoodAndJournalResponseDTO and publishes a completion event. Nothing
 * is written to the local database.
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
import com.selritra.mobile.diabetes.sync.dtos.MoodAndJournalByDateRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.MoodAndJournalResponseDTO;

/**
 * <p>
 * This is the network service for retrieving the details by date for the journal view
 * <p>
 * 
 */
public class BHJournalDetailsService extends NetworkService {

	private DataAccessObjectFactory mDataAccessObjectFactory = null;
	
	public BHJournalDetailsService(NetRequestQueueHandler netRequestQueueHandler,
			PeriodicPollingPool periodicPollingPool) {
		super(netRequestQueueHandler, periodicPollingPool);
		
		mDataAccessObjectFactory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();
	}
	

	/**
     * Fires the request, to get all journal by date records
     * 
    */
	public void FireGetMoodAndJournalListDetailsByDateRequest(MoodAndJournalByDateRequestDTO moodAndJournalByDateRequestDTO)
	{
		NetRequestDTO netRequestDTO = new NetRequestDTO();
		netRequestDTO.UniqueId = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetUUIDGenerator().GetRandomUUID();
		netRequestDTO.CreatedDateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime().GetTimeInMilliseconds();
		netRequestDTO.DelegateClassName = this.getClass().getName();
		// 'R' is the only CRUDType OnSuccess handles in this class, so this value must match that
		// switch.
		netRequestDTO.CRUDType = 'R';
		netRequestDTO.ClearCacheFlag = 0;
		netRequestDTO.HttpOperationType = 1; //This corresponds to GET, POST or PUT
		netRequestDTO.RequestString = JSONHelper.GetJSONString(moodAndJournalByDateRequestDTO);
		// Unlike the mood and feeling requests, this one is set up as not persistable, and
		// RetryLimitOnFailure below is 0.
		netRequestDTO.IsPersistable = false;
		netRequestDTO.IsSynchronousRequest = 0;
		netRequestDTO.PollingIntervalInMillies = 0;
		netRequestDTO.RetryLimitOnFailure = 0;      //NO_RETRIES
		// Both tags are the request DTO's simple class name, "MoodAndJournalByDateRequestDTO", and
		// both are copied into the completion event.
		netRequestDTO.RequestType = MoodAndJournalByDateRequestDTO.class.getSimpleName();
		netRequestDTO.ContainedObjectUniqueId = MoodAndJournalByDateRequestDTO.class.getSimpleName();
		netRequestDTO.ResponseType = MoodAndJournalResponseDTO.class.getSimpleName();
		netRequestDTO.ProtocolVersion = "V4.2";
		// Subscribes to the same three failure types as the mood list request.
		netRequestDTO.setCSVRepresentationOfSubscribedFailureTypeNotifyingList("4,1,3", ",");
		netRequestDTO.TreatAnyKindOfResponseAsSuccess = 0;
		netRequestDTO.Priority = 1;
		netRequestDTO.Url = NetRequestTypes.GET_MOOD_AND_JOURNAL_LIST_DETAILS_BY_DATE_URL;
		this.mNetRequestQueueHandler.AddNetRequest(netRequestDTO);	
	}
	

	/**
     * On successful retrieval of all journal by date records
     * 
    */
	public void OnGetMoodAndJournalListDetailsByDateSuccess(NetResponseDTO netResponseDTO)
	{
		// When the upgrade status is 1, the response is discarded and no completion event is
		// published, so a screen waiting on it gets nothing.
		if (UpgradeAppService.GetAppUpgradeStatus() == 1)
		{
			return;
		}
		// The details are parsed but not stored; subscribers receive them only through the event
		// below.
		MoodAndJournalResponseDTO moodAndJournalResponseDTO = (MoodAndJournalResponseDTO) JSONHelper.GetDTO(netResponseDTO.Response, MoodAndJournalResponseDTO.class.getName());
		// The event is tagged with the originating request's RequestType and
		// ContainedObjectUniqueId, read back from the response.
		NetResponseProcessingCompletedEvent netResponseProcessingCompletedEvent = new NetResponseProcessingCompletedEvent(netResponseDTO.NetRequest.RequestType, netResponseDTO.NetRequest.ContainedObjectUniqueId);
		netResponseProcessingCompletedEvent.setProcessedResultDTO(moodAndJournalResponseDTO); 
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus().Publish(netResponseProcessingCompletedEvent);
	}

	@Override
	public void OnSuccess(NetResponseDTO netResponseDTO)
	{
		// Base handling runs before dispatch.
		super.OnSuccess(netResponseDTO);
		// Any CRUDType other than 'R' gets only the base handling.
		switch(netResponseDTO.NetRequest.CRUDType)
		{
			case 'R':
				OnGetMoodAndJournalListDetailsByDateSuccess(netResponseDTO);
				break;
		}
	}	

}
