/*
 * Sends home-screen task requests through the shared request queue and turns their responses into
 * local storage changes and event-bus notifications. Each Fire method fills a NetRequestDTO with
 * its own CRUD letter, URL, persistence and retry settings, then hands it to the queue handler
 * inherited from the base class. Responses come back through OnSuccess, which routes on that same
 * CRUD letter. A read response replaces the stored task list in one DAO transaction and then
 * publishes a completion event. A 'C' response only publishes its event, with nothing stored. Both
 * handlers return at once while the app upgrade status is 1.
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
import com.selritra.mobile.diabetes.sync.dtos.HomeScreenTaskDTO;
import com.selritra.mobile.diabetes.sync.dtos.HomeScreenTaskRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.HomeScreenTaskResponseDTO;
import com.selritra.mobile.diabetes.sync.dtos.SyncUpdatesRequestDTO;

public class HomeTaskService extends NetworkService
{
	/**
	 * Taken once from the locator at construction; every task DAO call in the read handler goes
	 * through it.
	 */
	private DataAccessObjectFactory mDataAccessObjectFactory = null;
	
	public HomeTaskService(NetRequestQueueHandler p_NetRequestQueueHandler, PeriodicPollingPool p_PeriodicPollingPool)
	{
		super(p_NetRequestQueueHandler, p_PeriodicPollingPool);
		mDataAccessObjectFactory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();		
	}
	
	@Override
	public void OnSuccess(NetResponseDTO oResponseDTO) {
		super.OnSuccess(oResponseDTO);
		
		// Routes on the CRUD letter set by the Fire method that built the request. A 'U' request
		// from FireMarkHomeTaskAsViewedRequest matches neither case, so its response gets only the
		// base class handling above.
		switch(oResponseDTO.NetRequest.CRUDType)
		{

		case 'C':
			
			OnUpdateHomeTaskPersistableSuccess(oResponseDTO);
			break;

		case 'R':
			
			OnReadHomeTaskListSuccess(oResponseDTO);
			break;			
			
		}
		
	}
	public void FireMarkHomeTaskAsViewedRequest(HomeScreenTaskRequestDTO p_HomeScreenTaskRequestDTO)
	{
		NetRequestDTO l_NetRequestDTO = new NetRequestDTO();
		l_NetRequestDTO.UniqueId= MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetUUIDGenerator().GetRandomUUID();
		l_NetRequestDTO.CreatedDateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime().GetTimeInMilliseconds();
		// getClass() gives the runtime class, so a subclass instance records its own name here
		// rather than HomeTaskService.
		l_NetRequestDTO.DelegateClassName = this.getClass().getName();		
		l_NetRequestDTO.CRUDType = 'U';
		l_NetRequestDTO.ClearCacheFlag = 0;
		l_NetRequestDTO.HttpOperationType = 1;
		l_NetRequestDTO.RequestString = JSONHelper.GetJSONString(p_HomeScreenTaskRequestDTO);
		
		// Persistable with 5 retries, unlike the read request, which is not persistable, and the
		// 'C' request, which allows no retries.
		l_NetRequestDTO.IsPersistable = true;
		
		l_NetRequestDTO.IsSynchronousRequest = 0;
		
		l_NetRequestDTO.PollingIntervalInMillies=0;
		
		l_NetRequestDTO.RetryLimitOnFailure = 5;
		l_NetRequestDTO.RequestType = "HomeScreenTaskRequestDTO";
		// ContainedObjectUniqueId and RequestType are copied into the
		// NetResponseProcessingCompletedEvent that the handlers publish, so together they form the
		// key a subscriber sees for the finished request.
		l_NetRequestDTO.ContainedObjectUniqueId = "MarkHomeTaskAsViewed" ;
		l_NetRequestDTO.ResponseType = "";
		l_NetRequestDTO.ProtocolVersion = "V4.2";
		
		// A list of values separated by the second argument; the read request puts "4" ahead of
		// these same two values.
		l_NetRequestDTO.setCSVRepresentationOfSubscribedFailureTypeNotifyingList("1,3",",");
		
		l_NetRequestDTO.TreatAnyKindOfResponseAsSuccess=0;
		
		
		l_NetRequestDTO.Priority = 0;		
		
		l_NetRequestDTO.Url = NetRequestTypes.MARK_HOME_TASK_AS_VIEWED_URL;
		
		mNetRequestQueueHandler.AddNetRequest(l_NetRequestDTO);		
	}
	
	public void FireReadHomeTaskListRequest(SyncUpdatesRequestDTO p_SyncUpdatesRequestDTO)
	{
		NetRequestDTO l_NetRequestDTO = new NetRequestDTO();
		l_NetRequestDTO.UniqueId= MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetUUIDGenerator().GetRandomUUID();
		l_NetRequestDTO.CreatedDateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime().GetTimeInMilliseconds();
		l_NetRequestDTO.DelegateClassName = this.getClass().getName();		
		l_NetRequestDTO.CRUDType = 'R';
		l_NetRequestDTO.ClearCacheFlag = 0;
		l_NetRequestDTO.HttpOperationType = 1;
		// The body is the serialized SyncUpdatesRequestDTO, not a task DTO as in the other two
		// requests.
		l_NetRequestDTO.RequestString = JSONHelper.GetJSONString(p_SyncUpdatesRequestDTO);
		
		l_NetRequestDTO.IsPersistable = false;
		
		l_NetRequestDTO.IsSynchronousRequest = 0;
		
		l_NetRequestDTO.PollingIntervalInMillies=0;
		
		l_NetRequestDTO.RetryLimitOnFailure = 5;
		l_NetRequestDTO.RequestType = "SyncUpdatesRequestDTO";
		l_NetRequestDTO.ContainedObjectUniqueId = "HTRequest";
		// Names the type that OnReadHomeTaskListSuccess deserializes the response text into.
		l_NetRequestDTO.ResponseType = "HomeScreenTaskResponseDTO";
		l_NetRequestDTO.ProtocolVersion = "V4.2";
		
		l_NetRequestDTO.setCSVRepresentationOfSubscribedFailureTypeNotifyingList("4,1,3",",");
		
		l_NetRequestDTO.TreatAnyKindOfResponseAsSuccess=0;
		
		
		l_NetRequestDTO.Priority = 0;		
		
		l_NetRequestDTO.Url = NetRequestTypes.READ_HOME_TASK_LIST_URL;
		
		mNetRequestQueueHandler.AddNetRequest(l_NetRequestDTO);
	}
	
	public void FireUpdateHomeTaskPersistableRequest(HomeScreenTaskRequestDTO p_HomeScreenTaskRequestDTO)
	{
		NetRequestDTO l_NetRequestDTO = new NetRequestDTO();
		l_NetRequestDTO.UniqueId= MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetUUIDGenerator().GetRandomUUID();
		l_NetRequestDTO.CreatedDateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime().GetTimeInMilliseconds();
		l_NetRequestDTO.DelegateClassName = this.getClass().getName();		
		l_NetRequestDTO.CRUDType = 'C';
		l_NetRequestDTO.ClearCacheFlag = 0;
		l_NetRequestDTO.HttpOperationType = 1;
		l_NetRequestDTO.RequestString = JSONHelper.GetJSONString(p_HomeScreenTaskRequestDTO);
		
		l_NetRequestDTO.IsPersistable = true;
		
		l_NetRequestDTO.IsSynchronousRequest = 0;
		
		l_NetRequestDTO.PollingIntervalInMillies=0;
		
		// No retries on failure, whereas the other two requests allow 5.
		l_NetRequestDTO.RetryLimitOnFailure = 0;
		l_NetRequestDTO.RequestType = "HomeScreenTaskRequestDTO";
		l_NetRequestDTO.ContainedObjectUniqueId = "HomeScreenTaskRequestDTO";
		// No response type is named; OnUpdateHomeTaskPersistableSuccess publishes the raw
		// NetResponseDTO instead of deserializing it.
		l_NetRequestDTO.ResponseType = "";
		l_NetRequestDTO.ProtocolVersion = "V4.2";
		
		l_NetRequestDTO.setCSVRepresentationOfSubscribedFailureTypeNotifyingList("1,3",",");
		
		l_NetRequestDTO.TreatAnyKindOfResponseAsSuccess=0;
		
		
		l_NetRequestDTO.Priority = 0;		
		
		l_NetRequestDTO.Url = NetRequestTypes.UPDATE_HOME_TASK_PERSISTABLE_URL;
		
		mNetRequestQueueHandler.AddNetRequest(l_NetRequestDTO);
	}
	
	public void OnReadHomeTaskListSuccess(NetResponseDTO p_RestServiceResponse)
	{
		// With upgrade status 1 the response is dropped: nothing is stored and no completion event
		// is published for this request.
		if(UpgradeAppService.GetAppUpgradeStatus()==1){
			return;
		}
		
		//get the DTOs back, de-serialize them
		HomeScreenTaskResponseDTO l_HomeScreenTaskResponseDTO = (HomeScreenTaskResponseDTO)JSONHelper.GetDTO(p_RestServiceResponse.Response, HomeScreenTaskResponseDTO.class.getName());	        
        
        // A null list skips storage entirely and leaves the stored tasks as they were, but the
        // event below is still published.
        if(l_HomeScreenTaskResponseDTO.HomeScreenNotificationList != null)
        {
        	 
        	// The whole stored task list is cleared before the entries are applied, inside the
        	// transaction, so if the list stops partway the rollback keeps the stored tasks. The
        	// 'D' and 'U' entries below act on the emptied table.
        	mDataAccessObjectFactory.getHomeScreenTaskDAO().StartTransaction();
        	mDataAccessObjectFactory.getHomeScreenTaskDAO().DeleteAll();
        	
        
        	// Entries are applied in list order; for a list of three, iTaskCount runs 0, 1, 2 and
        	// each entry's first letter picks one DAO call.
        	for(int iTaskCount=0; iTaskCount < l_HomeScreenTaskResponseDTO.HomeScreenNotificationList.Count(); iTaskCount++)
        		{
        		
        			HomeScreenTaskDTO l_HomeScreenTaskDTO = (HomeScreenTaskDTO)(l_HomeScreenTaskResponseDTO.HomeScreenNotificationList.GetItem(iTaskCount));
        			// Only the first character counts, so "Create" and "C" both select create. An
        			// empty string makes charAt(0) throw StringIndexOutOfBoundsException before
        			// the commit is reached.
        			char sOperationType = l_HomeScreenTaskDTO.CRUDOperation.charAt(0);
        	    	
        			// Letters other than C, D and U match no case, so that entry is skipped and
        			// the loop moves on.
        			switch(sOperationType)
        			{
        				case 'C':
        					mDataAccessObjectFactory.getHomeScreenTaskDAO().CreateRecord(l_HomeScreenTaskDTO); break;
        				case 'D':
        					mDataAccessObjectFactory.getHomeScreenTaskDAO().DeleteHomeScreenTaskById(l_HomeScreenTaskDTO.TaskID); break;
        				case 'U':
        					mDataAccessObjectFactory.getHomeScreenTaskDAO().UpdateRecord(l_HomeScreenTaskDTO); break;
        			}
        		
        		}	
        	
        	//save progress
        	mDataAccessObjectFactory.getHomeScreenTaskDAO().CommitTransaction();
        
        }
        
        // Published whether or not the list was null, and it carries the deserialized response so
        // subscribers need not parse the JSON again.
        NetResponseProcessingCompletedEvent oNetResponseProcessingCompletedEvent = new NetResponseProcessingCompletedEvent(p_RestServiceResponse.NetRequest.RequestType,p_RestServiceResponse.NetRequest.ContainedObjectUniqueId);
		oNetResponseProcessingCompletedEvent.setProcessedResultDTO(l_HomeScreenTaskResponseDTO);
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus().Publish(oNetResponseProcessingCompletedEvent);		
		
	}
	
	public void OnUpdateHomeTaskPersistableSuccess(NetResponseDTO p_RestServiceResponse)
	{
		
		// Same upgrade gate as the read handler: with status 1 no completion event is published.
		if(UpgradeAppService.GetAppUpgradeStatus()==1){
			return;
		}
		
		NetResponseProcessingCompletedEvent oNetResponseProcessingCompletedEvent = new NetResponseProcessingCompletedEvent(p_RestServiceResponse.NetRequest.RequestType,p_RestServiceResponse.NetRequest.ContainedObjectUniqueId);
		// Unlike the read handler, this passes the whole NetResponseDTO, since no response type is
		// deserialized for 'C' requests.
		oNetResponseProcessingCompletedEvent.setProcessedResultDTO(p_RestServiceResponse);
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus().Publish(oNetResponseProcessingCompletedEvent);		
		
	}
	
}
