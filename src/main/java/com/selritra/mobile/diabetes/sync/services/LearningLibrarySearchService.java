/*
 * Sends a learning library search to the server and merges the items it returns into the local
 * learning library table. FireLearningLibrarySearchRequest wraps the search DTO as JSON in a read
 * request and adds it to the inherited request queue. When the queue reports success, OnSuccess
 * routes read responses to OnLearningLibrarySearchSuccess. That method applies each returned
 * item's create, update or delete to the learning library DAO inside one transaction, then
 * publishes a completion event carrying the parsed response. Unlike the sync in
 * LearningLibraryService, nothing is wiped first, so search results are added to rows already
 * stored.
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
import com.selritra.mobile.diabetes.sync.dtos.LearningLibraryDTO;
import com.selritra.mobile.diabetes.sync.dtos.LearningLibrarySearchRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.LearningLibrarySearchResponseDTO;

public class LearningLibrarySearchService extends NetworkService
{
	/**
	 * Set from the locator when the instance is constructed; every DAO call in this class goes
	 * through it.
	 */
	private DataAccessObjectFactory mDataAccessObjectFactory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();
	
	public LearningLibrarySearchService(NetRequestQueueHandler netRequestQueueHandler, PeriodicPollingPool mobilePlatformNetRequestPeriodicPollingPool)
	{
		super(netRequestQueueHandler, mobilePlatformNetRequestPeriodicPollingPool);
	}
	
	/**
	 * Returns nothing itself; callers get results only through the completion event published by
	 * OnLearningLibrarySearchSuccess.
	 */
	public void FireLearningLibrarySearchRequest(LearningLibrarySearchRequestDTO learningLibrarySearchRequestDTO)
	{
		NetRequestDTO learningLibrarySearchNetRequest = new NetRequestDTO();			
		learningLibrarySearchNetRequest.UniqueId = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetUUIDGenerator().GetRandomUUID();					
		learningLibrarySearchNetRequest.CreatedDateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime().GetTimeInMilliseconds();
		learningLibrarySearchNetRequest.DelegateClassName = getClass().getName();
		// OnSuccess switches on this 'R' to reach OnLearningLibrarySearchSuccess, so any other
		// value here would leave the response with only the base-class handling.
		learningLibrarySearchNetRequest.CRUDType = 'R';
		learningLibrarySearchNetRequest.ClearCacheFlag = 0;
		learningLibrarySearchNetRequest.HttpOperationType = 1;
		learningLibrarySearchNetRequest.RequestString = JSONHelper.GetJSONString(learningLibrarySearchRequestDTO);
		// The search request is not persistable, while both requests in LearningLibraryService set
		// IsPersistable to true.
		learningLibrarySearchNetRequest.IsPersistable = false;
		learningLibrarySearchNetRequest.IsSynchronousRequest = 0;
		learningLibrarySearchNetRequest.PollingIntervalInMillies = 0;
		learningLibrarySearchNetRequest.RetryLimitOnFailure = 5;
		// RequestType and ContainedObjectUniqueId both hold the search DTO's simple name. They
		// come back on the response and become the keys of the completion event, so subscribers
		// match on that name.
		learningLibrarySearchNetRequest.RequestType = LearningLibrarySearchRequestDTO.class.getSimpleName();
		learningLibrarySearchNetRequest.ContainedObjectUniqueId = LearningLibrarySearchRequestDTO.class.getSimpleName();
		learningLibrarySearchNetRequest.ResponseType = LearningLibrarySearchResponseDTO.class.getSimpleName();		
		learningLibrarySearchNetRequest.ProtocolVersion = "V4.2";
		learningLibrarySearchNetRequest.setCSVRepresentationOfSubscribedFailureTypeNotifyingList("4,5,1,2,3",",");
		// Set to 1 here, while both requests in LearningLibraryService set it to 0.
		learningLibrarySearchNetRequest.TreatAnyKindOfResponseAsSuccess = 1;		
		learningLibrarySearchNetRequest.Priority = 0;
		learningLibrarySearchNetRequest.Url = NetRequestTypes.LEARNING_LIBRARY_SEARCH_URL;
		mNetRequestQueueHandler.AddNetRequest(learningLibrarySearchNetRequest);
	}
	
	/**
	 * Lets the base class handle the response first, then dispatches on the CRUD type stored on
	 * the original request; any type other than 'R' gets only the base handling.
	 */
	@Override
	public void OnSuccess(NetResponseDTO netResponseDTO) {
		super.OnSuccess(netResponseDTO);
		
		switch(netResponseDTO.NetRequest.CRUDType)
		{
		case 'R':
			OnLearningLibrarySearchSuccess(netResponseDTO);
			break;	
		}
	}
	
	public void OnLearningLibrarySearchSuccess(NetResponseDTO netResponseDTO)
	{		
		// Skip processing while an app upgrade is pending
		if(!(UpgradeAppService.GetAppUpgradeStatus() == 1))
		{	
		
		// Parses the raw response body into the search response type, located by its fully
		// qualified class name.
		LearningLibrarySearchResponseDTO learningLibrarySearchResponseDTO = (LearningLibrarySearchResponseDTO)JSONHelper.GetDTO(netResponseDTO.Response, LearningLibrarySearchResponseDTO.class.getName());	
						
		// An empty or unparsable body is published as a search without results.
		if (learningLibrarySearchResponseDTO == null) {
			learningLibrarySearchResponseDTO = new LearningLibrarySearchResponseDTO();
		}
		// A response without an item list skips the database entirely but still publishes the
		// event below.
		if (learningLibrarySearchResponseDTO.LearningLibrarySearchItemList != null) {
			mDataAccessObjectFactory.getLearningLibraryDAO().StartTransaction();
			// Items are applied in list order inside one transaction. For example, items [C id 7,
			// U id 7, D id 9] create row 7, update it, then delete row 9. The first character of
			// CRUDOperation picks the action, so that string must be non-empty; any other letter
			// is skipped.
			for (int count = 0; count < learningLibrarySearchResponseDTO.LearningLibrarySearchItemList
					.Count(); count++) {
				LearningLibraryDTO learningLibraryDTO = (LearningLibraryDTO) learningLibrarySearchResponseDTO.LearningLibrarySearchItemList
						.GetItem(count);
				switch (learningLibraryDTO.CRUDOperation.charAt(0)) {
				case 'C':
					mDataAccessObjectFactory.getLearningLibraryDAO().CreateRecord(learningLibraryDTO);
					break;
				case 'D':
					mDataAccessObjectFactory.getLearningLibraryDAO().DeleteLearningLibraryById(
							learningLibraryDTO.LibraryItemId);
					break;
				case 'U':
					mDataAccessObjectFactory.getLearningLibraryDAO().UpdateRecord(learningLibraryDTO);
					break;
				}
			}
			mDataAccessObjectFactory.getLearningLibraryDAO().CommitTransaction();
		}				
		
		// Carries either the parsed response or the empty fallback. When the upgrade status is 1,
		// no event is published at all.
		NetResponseProcessingCompletedEvent netResponseProcessingCompletedEvent = new NetResponseProcessingCompletedEvent(netResponseDTO.NetRequest.RequestType,netResponseDTO.NetRequest.ContainedObjectUniqueId);
		netResponseProcessingCompletedEvent.setProcessedResultDTO(learningLibrarySearchResponseDTO);
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus().Publish(netResponseProcessingCompletedEvent);
		
		}
	}

}
