/*
 * Queues micro-challenge network requests and handles their successful replies. Each Fire method
 * fills a new NetRequestDTO, tags it with a CRUD letter and this class's name, and hands it to the
 * inherited request queue without waiting. OnSuccess later reads that same letter from the
 * response's originating request and calls the matching handler. While the app upgrade status
 * reads 1, the handlers return early. Otherwise they publish a NetResponseProcessingCompletedEvent
 * on the platform event bus. Only the history handler writes to local storage, applying the
 * server's history entries inside one DAO transaction before it publishes.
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
import com.selritra.mobile.diabetes.sync.dtos.MicroChallengeCreateRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.MicroChallengeHistoryDTO;
import com.selritra.mobile.diabetes.sync.dtos.MicroChallengeHistoryResponseDTO;
import com.selritra.mobile.diabetes.sync.dtos.MicroChallengeTaskRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.MicroChallengeUpdateRequestDTO;

public class MicroChallengeService extends NetworkService {

	/**
	 * Taken once from the locator when the service is built. Only the history handler uses it, to
	 * reach the micro-challenge history DAO for both its transaction and its record changes.
	 */
	private DataAccessObjectFactory mDataAccessObjectFactory;
	
	public MicroChallengeService(NetRequestQueueHandler netRequestQueueHandler,
			PeriodicPollingPool periodicPollingPool) {
		super(netRequestQueueHandler, periodicPollingPool);
		
		mDataAccessObjectFactory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();
	}

	/**
	 * Serializes the given create request to JSON and queues it for the create-challenge URL. The
	 * result arrives later through OnSuccess, not from this call. Because the type string doubles
	 * as the contained-object id, every create request carries the same id in its completion
	 * event.
	 */
	public void FireCreateChallengeRequest(MicroChallengeCreateRequestDTO microChallengeCreateRequestDTO) {
		
		NetRequestDTO requestDTO = new NetRequestDTO();		
		
		// Each call draws a fresh random id and the current time in milliseconds from the platform
		// factory. Two queued requests therefore differ in identity even when their payloads
		// match.
		requestDTO.UniqueId = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetUUIDGenerator().GetRandomUUID();
		requestDTO.CreatedDateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime().GetTimeInMilliseconds();
		
		requestDTO.DelegateClassName = this.getClass().getName();			
		// This letter is the routing key OnSuccess switches on, so each Fire method in this class
		// uses a distinct one. A letter with no case in that switch gets only the base success
		// handling, and no event is published.
		requestDTO.CRUDType = 'C';
		requestDTO.ClearCacheFlag = 0;
		requestDTO.HttpOperationType = 1;
		
		requestDTO.RequestString = JSONHelper.GetJSONString(microChallengeCreateRequestDTO);
		requestDTO.IsPersistable = false;
		requestDTO.IsSynchronousRequest = 0; 
		requestDTO.PollingIntervalInMillies = 0;
		requestDTO.RetryLimitOnFailure = 0;
		requestDTO.RequestType = "MicroChallengeCreateRequestDTO";
		requestDTO.ContainedObjectUniqueId = "MicroChallengeCreateRequestDTO"; 
		requestDTO.ResponseType = "MicroChallengeResponseDTO";			
		requestDTO.ProtocolVersion = "V4.2";
		// The failure types are given as comma-separated text, with the separator passed as the
		// second argument.
		requestDTO.setCSVRepresentationOfSubscribedFailureTypeNotifyingList("4,5,1,2,3", ",");
		requestDTO.TreatAnyKindOfResponseAsSuccess = 1;
		requestDTO.Priority = 0;	
		requestDTO.Url = NetRequestTypes.CREATE_CHALLENGE_URL;
		mNetRequestQueueHandler.AddNetRequest(requestDTO);
		
	}

	/**
	 * Same setup as the challenge create, but tagged 'S' so that its success goes to
	 * OnCreateTaskSuccess. The reply is typed as the generic ResponseDTO.
	 */
	public void FireCreateTaskRequest(MicroChallengeTaskRequestDTO microChallengeTaskRequestDTO) {
		
		NetRequestDTO requestDTO = new NetRequestDTO();		
				
		requestDTO.UniqueId = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetUUIDGenerator().GetRandomUUID();
		requestDTO.CreatedDateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime().GetTimeInMilliseconds();
		
		requestDTO.DelegateClassName = this.getClass().getName();			
		requestDTO.CRUDType = 'S'; 
		requestDTO.ClearCacheFlag = 0;
		requestDTO.HttpOperationType = 1;
		
		requestDTO.RequestString = JSONHelper.GetJSONString(microChallengeTaskRequestDTO);
		requestDTO.IsPersistable = false;
		requestDTO.IsSynchronousRequest = 0; 
		requestDTO.PollingIntervalInMillies = 0;
		requestDTO.RetryLimitOnFailure = 0;
		requestDTO.RequestType = "MicroChallengeTaskRequestDTO";
		requestDTO.ContainedObjectUniqueId = "MicroChallengeTaskRequestDTO"; 
		requestDTO.ResponseType = "ResponseDTO";			
		requestDTO.ProtocolVersion = "V4.2";
		requestDTO.setCSVRepresentationOfSubscribedFailureTypeNotifyingList("4,5,1,2,3", ",");
		requestDTO.TreatAnyKindOfResponseAsSuccess = 1;
		requestDTO.Priority = 0;
		requestDTO.Url = NetRequestTypes.CREATE_TASK_URL;
		mNetRequestQueueHandler.AddNetRequest(requestDTO);
		
	}
	
	/**
	 * Queues a read of the challenge history. No request body is set, so only the URL and the type
	 * fields describe the request. Its 'R' success is the only path in this class that parses the
	 * reply and changes the local store.
	 */
	public void FireGetMicroChallengeHistoryDetailsRequest() {
		NetRequestDTO requestDTO = new NetRequestDTO();
		
		requestDTO.UniqueId = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetUUIDGenerator().GetRandomUUID();
		requestDTO.CreatedDateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime().GetTimeInMilliseconds();
		
		requestDTO.DelegateClassName = this.getClass().getName();			
		requestDTO.CRUDType = 'R';
		requestDTO.ClearCacheFlag = 0;
		requestDTO.HttpOperationType = 1;
		
		requestDTO.IsPersistable = false;
		requestDTO.IsSynchronousRequest = 0; 
		requestDTO.PollingIntervalInMillies = 0;
		requestDTO.RetryLimitOnFailure = 0;
		requestDTO.RequestType = "MicroChallengeHistoryDetails";
		requestDTO.ContainedObjectUniqueId = "MicroChallengeHistoryDetails"; 
		requestDTO.ResponseType = "MicroChallengeHistoryResponseDTO";			
		requestDTO.ProtocolVersion = "V4.2";
		requestDTO.setCSVRepresentationOfSubscribedFailureTypeNotifyingList("4,5,1,2,3", ",");
		requestDTO.TreatAnyKindOfResponseAsSuccess = 1;
		requestDTO.Priority = 0;
		
		requestDTO.Url = NetRequestTypes.GET_MICRO_CHALLENGE_HISTORY_DETAILS_URL;
		
		mNetRequestQueueHandler.AddNetRequest(requestDTO);
	}

	/**
	 * Queues the intro date-time save with no body and an empty response type. This matches its
	 * success handler, which forwards the raw response and never parses it.
	 */
	public void FireSaveMicroChallengeIntroDateTimeRequest() {
		NetRequestDTO requestDTO = new NetRequestDTO();
		
		requestDTO.UniqueId = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetUUIDGenerator().GetRandomUUID();
		requestDTO.CreatedDateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime().GetTimeInMilliseconds();
		
		requestDTO.DelegateClassName = this.getClass().getName();			
		requestDTO.CRUDType = 'T'; 
		requestDTO.ClearCacheFlag = 0;
		requestDTO.HttpOperationType = 1;
		
		requestDTO.IsPersistable = false;
		requestDTO.IsSynchronousRequest = 0; 
		requestDTO.PollingIntervalInMillies = 0;
		requestDTO.RetryLimitOnFailure = 0;
		requestDTO.RequestType = "MicroChallengeIntroDateTime";
		requestDTO.ContainedObjectUniqueId = "MicroChallengeIntroDateTime"; 
		requestDTO.ResponseType = "";			
		requestDTO.ProtocolVersion = "V4.2";
		requestDTO.setCSVRepresentationOfSubscribedFailureTypeNotifyingList("4,5,1,2,3", ",");
		requestDTO.TreatAnyKindOfResponseAsSuccess = 1;
		requestDTO.Priority = 0;
		
		requestDTO.Url = NetRequestTypes.SAVE_MICRO_CHALLENGE_INTRO_DATE_TIME_URL; 
		
		mNetRequestQueueHandler.AddNetRequest(requestDTO); 
		
	}

	/**
	 * Serializes the update request and queues it under 'U', which OnSuccess routes to
	 * OnUpdateChallengeSuccess. Apart from the letter, URL and type strings, it is set up like the
	 * create request.
	 */
	public void FireUpdateChallengeRequest(	MicroChallengeUpdateRequestDTO microChallengeUpdateRequestDTO) {
		
		NetRequestDTO requestDTO = new NetRequestDTO();		
				
		requestDTO.UniqueId = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetUUIDGenerator().GetRandomUUID();
		requestDTO.CreatedDateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime().GetTimeInMilliseconds();
		
		requestDTO.DelegateClassName = this.getClass().getName();			
		requestDTO.CRUDType = 'U';
		requestDTO.ClearCacheFlag = 0;
		requestDTO.HttpOperationType = 1;
		
		requestDTO.RequestString = JSONHelper.GetJSONString(microChallengeUpdateRequestDTO);
		requestDTO.IsPersistable = false;
		requestDTO.IsSynchronousRequest = 0; 
		requestDTO.PollingIntervalInMillies = 0;
		requestDTO.RetryLimitOnFailure = 0;
		requestDTO.RequestType = "MicroChallengeUpdateRequestDTO";
		requestDTO.ContainedObjectUniqueId = "MicroChallengeUpdateRequestDTO"; 
		requestDTO.ResponseType = "ResponseDTO";			
		requestDTO.ProtocolVersion = "V4.2";
		requestDTO.setCSVRepresentationOfSubscribedFailureTypeNotifyingList("4,5,1,2,3", ",");
		requestDTO.TreatAnyKindOfResponseAsSuccess = 1;
		requestDTO.Priority = 0;
		
		requestDTO.Url = NetRequestTypes.UPDATE_CHALLENGE_URL;
		mNetRequestQueueHandler.AddNetRequest(requestDTO);
		
	}

	@Override
	public void OnSuccess(NetResponseDTO netResponseDTO) {

		// The base handling runs first for every reply, before this class dispatches on the
		// letter.
		super.OnSuccess(netResponseDTO);
		
		// Dispatch by the CRUD type the request was fired with
		switch (netResponseDTO.NetRequest.CRUDType) {
		case 'C':
			OnCreateChallengeSuccess(netResponseDTO);
			break;

		case 'S':
			OnCreateTaskSuccess(netResponseDTO);
			break;
			
		case 'R':
			OnGetMicroChallengeHistoryDetailsSuccess(netResponseDTO);
			break;

		case 'T':
			OnSaveMicroChallengeIntroDateTimeSuccess(netResponseDTO);
			break;

		case 'U':
			OnUpdateChallengeSuccess(netResponseDTO);
			break;
		}
		
	}

	public void OnCreateChallengeSuccess(NetResponseDTO netResponseDTO) {

		// While the upgrade status reads 1, the reply is dropped: no event is published.
		if (UpgradeAppService.GetAppUpgradeStatus() == 1) {
			return;
		}
		
		// The event carries the type and contained-object id copied from the originating request.
		// This lets listeners relate it to the Fire call that produced it.
		NetResponseProcessingCompletedEvent netResponseProcessingCompletedEvent = new  NetResponseProcessingCompletedEvent(
								netResponseDTO.NetRequest.RequestType,
									netResponseDTO.NetRequest.ContainedObjectUniqueId);

		// The raw NetResponseDTO is the result here, so listeners for this type must read the
		// response themselves.
		netResponseProcessingCompletedEvent.setProcessedResultDTO(netResponseDTO);

		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus().Publish(netResponseProcessingCompletedEvent);
		
	}

	/**
	 * Same flow as the create-challenge handler. It publishes the raw response for task-creation
	 * replies, and publishes nothing while the upgrade status is 1.
	 */
	public void OnCreateTaskSuccess(NetResponseDTO netResponseDTO) {

		if (UpgradeAppService.GetAppUpgradeStatus() == 1) {
			return;
		}
		
		NetResponseProcessingCompletedEvent netResponseProcessingCompletedEvent = new  NetResponseProcessingCompletedEvent(
		  					netResponseDTO.NetRequest.RequestType, 
		  						netResponseDTO.NetRequest.ContainedObjectUniqueId);

		netResponseProcessingCompletedEvent.setProcessedResultDTO(netResponseDTO);

		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus().Publish(netResponseProcessingCompletedEvent);		
		
		return;
	}

	/**
	 * Parses the history reply, mirrors each listed change into the local history table, and then
	 * publishes the parsed object.
	 */
	public void OnGetMicroChallengeHistoryDetailsSuccess(NetResponseDTO netResponseDTO) {
		
		if (UpgradeAppService.GetAppUpgradeStatus() == 1) {
			return;
		}
		
		MicroChallengeHistoryDTO microChallengeHistoryDto = null;
		MicroChallengeHistoryResponseDTO microChallengeHistoryResponseDto = null;
		
		// The reply JSON is turned into the history response object. A null list skips the store
		// entirely, but the event below is still published.
		microChallengeHistoryResponseDto = (MicroChallengeHistoryResponseDTO) JSONHelper.GetDTO(netResponseDTO.Response, MicroChallengeHistoryResponseDTO.class.getName());
		
		if (microChallengeHistoryResponseDto.MicroChallengeHistoryList != null)
		{
			// All changes from one reply go into a single transaction, which is committed only
			// after the loop has applied every entry. For example, the list [C for entry 7, D for
			// entry 9] creates a record from the first DTO, deletes the record whose
			// MicroChallengeEntryID is 9, and then commits both together.
			mDataAccessObjectFactory.getMicroChallengeHistoryDAO().StartTransaction();
		 
			// Apply each history entry to the local store according to its CRUD operation
			for (int index=0; index < microChallengeHistoryResponseDto.MicroChallengeHistoryList.Count(); index++) 
			{
				microChallengeHistoryDto = (MicroChallengeHistoryDTO) microChallengeHistoryResponseDto.MicroChallengeHistoryList.GetItem(index);
				
				// Only the first character of CRUDOperation is read, so that string must be
				// non-empty. Letters other than C, U and D match no case, and the store is left
				// unchanged for that entry.
				switch (microChallengeHistoryDto.CRUDOperation.charAt(0)) {
			
					case 'C':
						mDataAccessObjectFactory.getMicroChallengeHistoryDAO().CreateRecord(microChallengeHistoryDto);
						break;
						
					case 'U':
						mDataAccessObjectFactory.getMicroChallengeHistoryDAO().UpdateRecord(microChallengeHistoryDto);
						break;

					case 'D':
						mDataAccessObjectFactory.getMicroChallengeHistoryDAO().DeleteMicroChallengeHistoryById(microChallengeHistoryDto.MicroChallengeEntryID);
						break;
				}
			}
			
			mDataAccessObjectFactory.getMicroChallengeHistoryDAO().CommitTransaction();
		}
		
		NetResponseProcessingCompletedEvent netResponseProcessingCompletedEvent = new  NetResponseProcessingCompletedEvent(
								netResponseDTO.NetRequest.RequestType, 
									netResponseDTO.NetRequest.ContainedObjectUniqueId);

		// Unlike the other handlers in this class, the parsed history response is published rather
		// than the raw NetResponseDTO.
		netResponseProcessingCompletedEvent.setProcessedResultDTO(microChallengeHistoryResponseDto);

		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus().Publish(netResponseProcessingCompletedEvent);	
		
	}

	/**
	 * Forwards the raw response for the intro date-time save. It publishes nothing while the
	 * upgrade status is 1.
	 */
	public void OnSaveMicroChallengeIntroDateTimeSuccess(NetResponseDTO netResponseDTO) {
		
		if (UpgradeAppService.GetAppUpgradeStatus() == 1) {
			return;
		}
		
		NetResponseProcessingCompletedEvent netResponseProcessingCompletedEvent = new  NetResponseProcessingCompletedEvent(
								netResponseDTO.NetRequest.RequestType, 
									netResponseDTO.NetRequest.ContainedObjectUniqueId);

		netResponseProcessingCompletedEvent.setProcessedResultDTO(netResponseDTO);

		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus().Publish(netResponseProcessingCompletedEvent);	
		
	}

	/**
	 * Forwards the raw response for challenge updates, following the same upgrade-status rule as
	 * the other handlers.
	 */
	public void OnUpdateChallengeSuccess(NetResponseDTO netResponseDTO) {
		
		if (UpgradeAppService.GetAppUpgradeStatus() == 1) {
			return;
		}
		
		NetResponseProcessingCompletedEvent netResponseProcessingCompletedEvent = new  NetResponseProcessingCompletedEvent(
								netResponseDTO.NetRequest.RequestType, 
									netResponseDTO.NetRequest.ContainedObjectUniqueId);

		netResponseProcessingCompletedEvent.setProcessedResultDTO(netResponseDTO);

		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus().Publish(netResponseProcessingCompletedEvent);	
		
	}
	
}
