/*
 * Issues three guided-journey requests (journey map details, week task details and journey status
 * update) and turns successful responses into bus events, storing week details locally first. Each
 * Fire method serializes its DTO and fills a NetRequestDTO with a random UUID, a millisecond
 * timestamp and a CRUD letter ('S', 'R' or 'U') before enqueueing it. OnSuccess uses that letter
 * from the returned request to choose the handler. The week-details handler writes the parsed DTO
 * through the DAO from mDataAccessObjectFactory inside a transaction and commits it before the
 * event goes out. Every handler returns without doing anything while the upgrade status is 1.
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
import com.selritra.mobile.diabetes.sync.dtos.JourneyMapAllResponseDTO;
import com.selritra.mobile.diabetes.sync.dtos.JourneyMapDetailsRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.JourneyStatusUpdateRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.JourneyWeekDetailsRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.JourneyWeekDetailsResponseDTO;

public class GuidedJourneyService extends NetworkService 
{
	
	/**
	 * The DAO factory is fetched when each instance is created; only
	 * OnGetJourneyWeekTaskDetailsSuccess uses it.
	 */
	private DataAccessObjectFactory mDataAccessObjectFactory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();
	
	public GuidedJourneyService(NetRequestQueueHandler queueHandler,
			PeriodicPollingPool pollingPool) 
	{
		super(queueHandler, pollingPool);

	}
	
	public void FireGetJourneyMapDetailsRequest(
			JourneyMapDetailsRequestDTO aJourneyMapDetailsRequestDTO
	)
	{
		NetRequestDTO netRequestDTO = new NetRequestDTO();
		// Each request gets a new random UUID and millisecond creation time, so repeated calls
		// produce separate queue entries.
		netRequestDTO.setUniqueId(MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetUUIDGenerator().GetRandomUUID());
		netRequestDTO.setCreatedDateTime(MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime().GetTimeInMilliseconds());
		netRequestDTO.setDelegateClassName(getClass().getName());
		// 'S' sends this response to OnGetJourneyMapDetailsSuccess; the map read and the
		// week-details read use different letters so their handlers stay apart.
		netRequestDTO.setCRUDType('S');
		netRequestDTO.setClearCacheFlag((short)0);
		netRequestDTO.setHttpOperationType((short)1);		
		
		String aJourneyMapDetailsRequestJSON = JSONHelper.GetJSONString(aJourneyMapDetailsRequestDTO);
		
		netRequestDTO.setRequestString(aJourneyMapDetailsRequestJSON);
		netRequestDTO.setIsPersistable(false);
		netRequestDTO.setIsSynchronousRequest((short) 0);
		netRequestDTO.setPollingIntervalInMillies((long)0);
		netRequestDTO.setRetryLimitOnFailure((short)0);
		
		// Request type and contained-object id are copied into the completion event's two keys, so
		// subscribers match on these exact strings.
		netRequestDTO.setRequestType("JourneyMapDetailsRequestDTO");
		netRequestDTO.setContainedObjectUniqueId("JourneyMapDetailsRequestDTO");
		// The response is declared as JourneyMapAllResponseDTO, the same type the matching handler
		// parses into.
		netRequestDTO.setResponseType("JourneyMapAllResponseDTO");

		netRequestDTO.setProtocolVersion("V4.2");
		netRequestDTO.setCSVRepresentationOfSubscribedFailureTypeNotifyingList("4,5,1,2,3", ",");
		
		// Both journey reads set this flag to 0, while the status update sets it to 1.
		netRequestDTO.setTreatAnyKindOfResponseAsSuccess((short) 0);
		netRequestDTO.setPriority((short)0);		
		netRequestDTO.setUrl(NetRequestTypes.GET_JOURNEY_MAP_DETAILS_URL);
		
		mNetRequestQueueHandler.AddNetRequest(netRequestDTO);			
		
	}

	public void FireGetJourneyWeekTaskDetailsRequest(
			JourneyWeekDetailsRequestDTO aJourneyWeekDetailsRequestDTO
	)
	{
		NetRequestDTO netRequestDTO = new NetRequestDTO();
		netRequestDTO.setUniqueId(MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetUUIDGenerator().GetRandomUUID());
		netRequestDTO.setCreatedDateTime(MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime().GetTimeInMilliseconds());
		netRequestDTO.setDelegateClassName(getClass().getName());
		// 'R' here pairs with OnGetJourneyWeekTaskDetailsSuccess, the only handler that writes to
		// local storage.
		netRequestDTO.setCRUDType('R');
		netRequestDTO.setClearCacheFlag((short)0);
		netRequestDTO.setHttpOperationType((short)1);		
		
		String aJourneyWeekDetailsRequestJSON = JSONHelper.GetJSONString(aJourneyWeekDetailsRequestDTO);
		
		netRequestDTO.setRequestString(aJourneyWeekDetailsRequestJSON);
		// This is the only request in the class marked persistable; the map and status requests
		// set false.
		netRequestDTO.setIsPersistable(true);
		netRequestDTO.setIsSynchronousRequest((short) 0);
		netRequestDTO.setPollingIntervalInMillies((long)0);
		netRequestDTO.setRetryLimitOnFailure((short)0);
		
		netRequestDTO.setRequestType("JourneyWeekDetailsRequestDTO");
		netRequestDTO.setContainedObjectUniqueId("JourneyWeekDetailsRequestDTO");
		netRequestDTO.setResponseType("JourneyWeekDetailsResponseDTO");

		netRequestDTO.setProtocolVersion("V4.2");
		netRequestDTO.setCSVRepresentationOfSubscribedFailureTypeNotifyingList("4,5,1,2,3", ",");
		
		netRequestDTO.setTreatAnyKindOfResponseAsSuccess((short) 0);
		netRequestDTO.setPriority((short)0);		
		netRequestDTO.setUrl(NetRequestTypes.GET_JOURNEY_WEEK_TASK_DETAILS_URL);
		
		mNetRequestQueueHandler.AddNetRequest(netRequestDTO);			
		
	}
	
	public void FireUpdateJourneyStatusRequest(
			JourneyStatusUpdateRequestDTO aJourneyStatusUpdateRequestDTO
	)
	{
		NetRequestDTO netRequestDTO = new NetRequestDTO();
		netRequestDTO.setUniqueId(MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetUUIDGenerator().GetRandomUUID());
		netRequestDTO.setCreatedDateTime(MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime().GetTimeInMilliseconds());
		netRequestDTO.setDelegateClassName(getClass().getName());
		// 'U' pairs with OnUpdateJourneyStatusSuccess, which attaches the raw response instead of
		// parsing one.
		netRequestDTO.setCRUDType('U');
		netRequestDTO.setClearCacheFlag((short)0);
		netRequestDTO.setHttpOperationType((short)1);		
		
		String aJourneyStatusUpdateRequestJSON = JSONHelper.GetJSONString(aJourneyStatusUpdateRequestDTO);
		
		netRequestDTO.setRequestString(aJourneyStatusUpdateRequestJSON);
		netRequestDTO.setIsPersistable(false);
		netRequestDTO.setIsSynchronousRequest((short) 0);
		netRequestDTO.setPollingIntervalInMillies((long)0);
		netRequestDTO.setRetryLimitOnFailure((short)0);
		
		netRequestDTO.setRequestType("JourneyStatusUpdateRequestDTO");
		netRequestDTO.setContainedObjectUniqueId("JourneyStatusUpdateRequestDTO");
		// This is left empty because no typed response is parsed for status updates.
		netRequestDTO.setResponseType("");

		netRequestDTO.setProtocolVersion("V4.2");
		netRequestDTO.setCSVRepresentationOfSubscribedFailureTypeNotifyingList("4,5,1,2,3", ",");
		
		netRequestDTO.setTreatAnyKindOfResponseAsSuccess((short) 1);
		netRequestDTO.setPriority((short)0);		
		netRequestDTO.setUrl(NetRequestTypes.UPDATE_JOURNEY_STATUS_URL);
		
		mNetRequestQueueHandler.AddNetRequest(netRequestDTO);			
		
	}
	
	
	
	
	@Override
	public void OnSuccess(NetResponseDTO pNetResponseDTO) 
	{
		super.OnSuccess(pNetResponseDTO);
		
		NetRequestDTO netRequestDTO = pNetResponseDTO.getNetRequest();

		// Dispatch depends only on the CRUD letter copied from the original request. Changing a
		// letter in a Fire method needs the matching case here, or the response reaches only the
		// base-class handler.
		switch(netRequestDTO.getCRUDType())
		{
			case 'S':
				OnGetJourneyMapDetailsSuccess(pNetResponseDTO);
				break;
				
			case 'R':
				OnGetJourneyWeekTaskDetailsSuccess(pNetResponseDTO);
				break;

			case 'U':
				OnUpdateJourneyStatusSuccess(pNetResponseDTO);
				break;
				
			default:
				break;

		}
	}



	public void OnGetJourneyMapDetailsSuccess(NetResponseDTO pNetResponseDTO)
	{
		// At upgrade status 1 the handler exits before parsing, and no event is published.
		if(UpgradeAppService.GetAppUpgradeStatus() == 1)
			return;

		NetRequestDTO netRequestDTO = pNetResponseDTO.getNetRequest();
		
    	String responseJSON = pNetResponseDTO.getResponse();

    	// The class name given to GetDTO must name the cast type; both are
    	// JourneyMapAllResponseDTO.
    	JourneyMapAllResponseDTO journeyMapDetailsResponse = (JourneyMapAllResponseDTO)JSONHelper.GetDTO(
				responseJSON, 
				JourneyMapAllResponseDTO.class.getName()
        );

		
		NetResponseProcessingCompletedEvent netResponseProcessingCompletedEvent = 
				new NetResponseProcessingCompletedEvent(
						netRequestDTO.getRequestType(), 
						netRequestDTO.getContainedObjectUniqueId()
				);
		netResponseProcessingCompletedEvent.setProcessedResultDTO(journeyMapDetailsResponse);
		
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus().Publish(
				netResponseProcessingCompletedEvent
		);

	}
	public void OnGetJourneyWeekTaskDetailsSuccess(NetResponseDTO pNetResponseDTO)
	{
		if(UpgradeAppService.GetAppUpgradeStatus() == 1)
			return;		
		
		NetRequestDTO netRequestDTO = pNetResponseDTO.getNetRequest();
		
    	String responseJSON = pNetResponseDTO.getResponse();

    	JourneyWeekDetailsResponseDTO journeyWeekDetailsResponse = (JourneyWeekDetailsResponseDTO)JSONHelper.GetDTO(
				responseJSON, 
				JourneyWeekDetailsResponseDTO.class.getName()
        );
		
		// The transaction is opened before the switch so the create, update or delete runs inside
		// it. A letter other than C, U or D leaves the transaction empty, but it is still
		// committed.
		mDataAccessObjectFactory.getJourneyWeekDetailsResponseDAO().StartTransaction();
		
		// Only the first character of CRUDOperation counts, so a value such as "Create" takes the
		// 'C' branch. An empty string makes charAt(0) throw after the transaction was started and
		// before it is committed.
		switch(journeyWeekDetailsResponse.CRUDOperation.charAt(0))
		{
		case 'C':
			mDataAccessObjectFactory.getJourneyWeekDetailsResponseDAO().CreateRecord(journeyWeekDetailsResponse);
			break;
			
		case 'U':
			mDataAccessObjectFactory.getJourneyWeekDetailsResponseDAO().UpdateRecord(journeyWeekDetailsResponse);
			break;
			
		case 'D':
			// Deletion is by JourneyWeekID alone, whereas create and update pass the whole DTO.
			mDataAccessObjectFactory.getJourneyWeekDetailsResponseDAO().DeleteJourneyWeekDetailsResponseById(journeyWeekDetailsResponse.JourneyWeekID);
			break;
			
		default:
			break;
		}
		// Committing before the event is built means subscribers reacting to it find the stored
		// change already committed.
		mDataAccessObjectFactory.getJourneyWeekDetailsResponseDAO().CommitTransaction();
		
		NetResponseProcessingCompletedEvent netResponseProcessingCompletedEvent = 
				new NetResponseProcessingCompletedEvent(
						netRequestDTO.getRequestType(), 
						netRequestDTO.getContainedObjectUniqueId()
				);
		// The event carries the parsed DTO whichever branch ran, including the delete and default
		// cases.
		netResponseProcessingCompletedEvent.setProcessedResultDTO(journeyWeekDetailsResponse);
		
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus().Publish(
				netResponseProcessingCompletedEvent
		);

	}

	
	public void OnUpdateJourneyStatusSuccess(NetResponseDTO pNetResponseDTO)
	{
		if(UpgradeAppService.GetAppUpgradeStatus() == 1)
			return;
		NetRequestDTO netRequestDTO = pNetResponseDTO.getNetRequest();

		
		NetResponseProcessingCompletedEvent netResponseProcessingCompletedEvent = 
				new NetResponseProcessingCompletedEvent(
						netRequestDTO.getRequestType(), 
						netRequestDTO.getContainedObjectUniqueId()
				);
		// The whole NetResponseDTO is attached as the result, so subscribers cast to that type,
		// not to a parsed DTO.
		netResponseProcessingCompletedEvent.setProcessedResultDTO(pNetResponseDTO);
		
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus().Publish(
				netResponseProcessingCompletedEvent
		);

	}  
	
}
