/*
 * Builds and queues two read requests, one for feeling entries and one for the mood list, and
 * handles their responses when the queue reports success. Each Fire method fills a NetRequestDTO
 * and adds it to the inherited request queue. OnSuccess picks a handler only by the request's
 * CRUDType: 'R' goes to the feeling handler and 'S' goes to the mood handler. Feeling responses
 * are written to the local feeling-entry store in one transaction before an event is published,
 * while mood responses are only parsed and published.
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
import com.selritra.mobile.diabetes.sync.dtos.FeelingEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.FeelingEntryResponseDTO;
import com.selritra.mobile.diabetes.sync.dtos.MoodEntryResponseDTO;
import com.selritra.mobile.diabetes.sync.dtos.MoodListRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.SyncRequestDTO;

/**
 * <p>
 * This is the network service for retrieving the moods and feelings.
 * <p>
 * 
 */
public class BHGetMoodListService extends NetworkService{

	/**
	 * Set from DataAccessObjectFactoryLocator in the constructor; the feeling handler uses it to
	 * reach the feeling-entry DAO.
	 */
	private DataAccessObjectFactory mDataAccessObjectFactory = null;
	
	public BHGetMoodListService(NetRequestQueueHandler netRequestQueueHandler,
			PeriodicPollingPool periodicPollingPool) {
		super(netRequestQueueHandler, periodicPollingPool);
		
		mDataAccessObjectFactory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();
	}
	
	
	/**
     * Fires the request, to get all feeling records
     * 
    */
    public void FireGetFeelingEntryListRequest(SyncRequestDTO syncRequestDTO)
    {
    	NetRequestDTO netRequestDTO = new NetRequestDTO();
    	netRequestDTO.UniqueId = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetUUIDGenerator().GetRandomUUID();
    	netRequestDTO.CreatedDateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime().GetTimeInMilliseconds();
    	netRequestDTO.DelegateClassName = this.getClass().getName();
    	// OnSuccess matches 'R' to send this response to OnGetFeelingEntryListSuccess, so changing
    	// it without changing that switch sends the response to another handler or to none.
    	netRequestDTO.CRUDType = 'R';
    	netRequestDTO.ClearCacheFlag = 0;
    	netRequestDTO.HttpOperationType = 1; 
    	// The whole SyncRequestDTO is serialized to JSON and becomes the request text.
    	netRequestDTO.RequestString = JSONHelper.GetJSONString(syncRequestDTO);
    	netRequestDTO.IsPersistable = true; 
    	netRequestDTO.IsSynchronousRequest = 0;
    	netRequestDTO.PollingIntervalInMillies = 0;
    	netRequestDTO.RetryLimitOnFailure = 5;
    	// This literal matches the parameter's class name. It is copied, along with
    	// ContainedObjectUniqueId, into the completion event, so that event is tagged
    	// "SyncRequestDTO" and "FeelingEntry".
    	netRequestDTO.RequestType = "SyncRequestDTO";
    	netRequestDTO.ContainedObjectUniqueId = "FeelingEntry";
    	netRequestDTO.ResponseType = FeelingEntryResponseDTO.class.getSimpleName();
    	netRequestDTO.ProtocolVersion = "V4.2";
    	// Subscribes to two failure types, where the mood request below subscribes to three.
    	netRequestDTO.setCSVRepresentationOfSubscribedFailureTypeNotifyingList("1,3", ",");
    	netRequestDTO.TreatAnyKindOfResponseAsSuccess = 0;
    	netRequestDTO.Priority = 1;  
    	netRequestDTO.Url = NetRequestTypes.GET_FEELING_ENTRY_LIST_URL; 
    	this.mNetRequestQueueHandler.AddNetRequest(netRequestDTO);
    }
	
	/**
     * Fires the request, to get all mood records
     * 
    */
	public void FireGetMoodListRequest(MoodListRequestDTO moodListRequestDTO)
	{
		NetRequestDTO netRequestDTO = new NetRequestDTO();
		netRequestDTO.UniqueId = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetUUIDGenerator().GetRandomUUID();
		netRequestDTO.CreatedDateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime().GetTimeInMilliseconds();
		netRequestDTO.DelegateClassName = this.getClass().getName();
		// 'S' keeps this response apart from the feeling request's 'R' in OnSuccess, which routes
		// it to OnGetMoodListSuccess.
		netRequestDTO.CRUDType = 'S';
		netRequestDTO.ClearCacheFlag = 0;
		netRequestDTO.HttpOperationType = 1; //This corresponds to GET, POST or PUT
		netRequestDTO.RequestString = JSONHelper.GetJSONString(moodListRequestDTO);
		netRequestDTO.IsPersistable = true;
		netRequestDTO.IsSynchronousRequest = 0;
		netRequestDTO.PollingIntervalInMillies = 0;
		netRequestDTO.RetryLimitOnFailure = 5;
		// Both tags are the request DTO's simple class name, so the published event reads
		// "MoodListRequestDTO" for each.
		netRequestDTO.RequestType = MoodListRequestDTO.class.getSimpleName();
		netRequestDTO.ContainedObjectUniqueId = MoodListRequestDTO.class.getSimpleName();
		netRequestDTO.ResponseType = MoodEntryResponseDTO.class.getSimpleName();
		netRequestDTO.ProtocolVersion = "V4.2";
		netRequestDTO.setCSVRepresentationOfSubscribedFailureTypeNotifyingList("4,1,3", ",");
		netRequestDTO.TreatAnyKindOfResponseAsSuccess = 0;
		netRequestDTO.Priority = 1;
		netRequestDTO.Url = NetRequestTypes.GET_MOOD_LIST_URL;
		this.mNetRequestQueueHandler.AddNetRequest(netRequestDTO);
	}
	

	/**
     * On successful retrieval of all feeling records
     * 
    */
	public void OnGetFeelingEntryListSuccess(NetResponseDTO netResponseDTO)
	{
		
		// While the upgrade status is 1, the response is dropped: nothing is parsed, stored or
		// published, so no completion event follows.
		if (UpgradeAppService.GetAppUpgradeStatus() == 1)
		{
			return;
		}
		
		FeelingEntryResponseDTO feelingEntryResponseDTO = (FeelingEntryResponseDTO) JSONHelper.GetDTO(netResponseDTO.Response, FeelingEntryResponseDTO.class.getName());
		// A null list skips all database work, but the event below is still published with the
		// parsed DTO.
		if(feelingEntryResponseDTO.FeelingEntryList != null)
		{
			// All changes from one response are grouped in a single transaction, which is
			// committed only after the loop has gone through every entry.
			mDataAccessObjectFactory.getFeelingEntryDAO().StartTransaction();
			for(int i = 0; i < feelingEntryResponseDTO.FeelingEntryList.Count(); i++)
			{
				FeelingEntryDTO feelingEntryDTO = (FeelingEntryDTO) feelingEntryResponseDTO.FeelingEntryList.GetItem(i);
				// Only the first character of CRUDOperation counts, so "Update" acts as 'U'. Codes
				// other than C, D and U match no case and are skipped: entries marked C, U and X
				// give one create, one update and nothing for the third.
				switch (feelingEntryDTO.CRUDOperation.charAt(0))
				{
					case 'C':
					{
						mDataAccessObjectFactory.getFeelingEntryDAO().CreateRecord(feelingEntryDTO);
						break;
					}
					case 'D':
					{
						// A delete uses only the entry's EntryId, not the rest of the DTO.
						mDataAccessObjectFactory.getFeelingEntryDAO().DeleteFeelingEntryById(feelingEntryDTO.EntryId);
						break;
					}
					case 'U':
					{
						mDataAccessObjectFactory.getFeelingEntryDAO().UpdateRecord(feelingEntryDTO);
						break;
					}
				}
			}
			mDataAccessObjectFactory.getFeelingEntryDAO().CommitTransaction();
		}
		
		// Runs after the commit. The event takes the original request's RequestType and
		// ContainedObjectUniqueId, read back through the response's NetRequest, and carries the
		// parsed DTO.
		NetResponseProcessingCompletedEvent netResponseProcessingCompletedEvent = new NetResponseProcessingCompletedEvent(netResponseDTO.NetRequest.RequestType, netResponseDTO.NetRequest.ContainedObjectUniqueId);
		netResponseProcessingCompletedEvent.setProcessedResultDTO(feelingEntryResponseDTO);
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus().Publish(netResponseProcessingCompletedEvent);	
		
	}

	/**
     * On successful retrieval of all mood records
     * 
    */
	public void OnGetMoodListSuccess(NetResponseDTO netResponseDTO) 
	{
		if (UpgradeAppService.GetAppUpgradeStatus() == 1)
		{
			return;
		}
		
		// Mood entries are not stored locally; subscribers get the parsed DTO only through the
		// event.
		MoodEntryResponseDTO moodEntryResponseDTO = (MoodEntryResponseDTO) JSONHelper.GetDTO(netResponseDTO.Response, MoodEntryResponseDTO.class.getName());
		NetResponseProcessingCompletedEvent netResponseProcessingCompletedEvent = new NetResponseProcessingCompletedEvent(netResponseDTO.NetRequest.RequestType, netResponseDTO.NetRequest.ContainedObjectUniqueId);
		netResponseProcessingCompletedEvent.setProcessedResultDTO(moodEntryResponseDTO); 
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus().Publish(netResponseProcessingCompletedEvent);
	}

	@Override
	public void OnSuccess(NetResponseDTO netResponseDTO)
	{
		// The base class handling runs first, before the response is dispatched by type.
		super.OnSuccess(netResponseDTO);
		// Dispatches on the CRUDType set by the Fire method that built the request; any other
		// value gets only the base handling.
		switch(netResponseDTO.NetRequest.CRUDType)
		{
			case 'R':
				OnGetFeelingEntryListSuccess(netResponseDTO);
				break;
				
			case 'S':
				OnGetMoodListSuccess(netResponseDTO);
				break;
		}
	}	

}
