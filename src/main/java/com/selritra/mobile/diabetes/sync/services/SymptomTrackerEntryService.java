/*
 * Sends a sleep-apnea check-in questionnaire to the server and announces the result on the
 * platform event bus. FireSleepApneaCheckInRequest serializes the questionnaire to JSON, wraps it
 * in a single non-persisted request with no retries, and hands it to the inherited request queue.
 * When a response arrives, OnSuccess runs the base handling first. It then uses the 'U' CRUD
 * marker set at fire time to pass the response on to OnSleepApneaCheckInSuccess. That method
 * publishes a completion event keyed by the request's type and contained-object id.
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
import com.selritra.mobile.diabetes.sync.dtos.SleepApneaCheckInQuestionnaireRequestDTO;

public class SymptomTrackerEntryService extends NetworkService {

	private DataAccessObjectFactory mDataAccessObjectFactory;
	
	public SymptomTrackerEntryService(NetRequestQueueHandler netRequestQueueHandler, PeriodicPollingPool periodicPollingPool) 
	{
		super(netRequestQueueHandler, periodicPollingPool);
		mDataAccessObjectFactory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();
	}
	
	public void FireSleepApneaCheckInRequest(SleepApneaCheckInQuestionnaireRequestDTO sleepApneaCheckInQuestionnaireRequestDTO)
	{
		NetRequestDTO netRequestDTO = new NetRequestDTO();
		
		// A fresh random UUID per call, so firing the same questionnaire twice queues two distinct
		// requests.
		netRequestDTO.UniqueId = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetUUIDGenerator().GetRandomUUID();
		netRequestDTO.CreatedDateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime().GetTimeInMilliseconds();
		netRequestDTO.DelegateClassName = this.getClass().getName();
		// 'U' is the value OnSuccess compares against, so changing it here without changing that
		// check means no completion event is ever published.
		netRequestDTO.CRUDType = 'U';
		netRequestDTO.ClearCacheFlag = 0;
		netRequestDTO.HttpOperationType = 1;
		// The JSON string is built now, so edits made to the questionnaire object after this call
		// are not sent.
		netRequestDTO.RequestString =  JSONHelper.GetJSONString(sleepApneaCheckInQuestionnaireRequestDTO);
		netRequestDTO.IsPersistable = false;
		netRequestDTO.IsSynchronousRequest = 0;
		netRequestDTO.PollingIntervalInMillies = 0;
		netRequestDTO.RetryLimitOnFailure = 0;
		// RequestType and ContainedObjectUniqueId both become
		// "SleepApneaCheckInQuestionnaireRequestDTO", and they are the two keys of the published
		// completion event, so subscribers match on this exact name.
		netRequestDTO.RequestType = SleepApneaCheckInQuestionnaireRequestDTO.class.getSimpleName();
		netRequestDTO.ContainedObjectUniqueId = SleepApneaCheckInQuestionnaireRequestDTO.class.getSimpleName();
		netRequestDTO.ResponseType = "";
		netRequestDTO.ProtocolVersion = "V4.2";
		// Only failure types 1 and 3 are subscribed for notification here, unlike the "4,5,1,2,3"
		// list in the token validation service.
		netRequestDTO.setCSVRepresentationOfSubscribedFailureTypeNotifyingList("1,3",",");
		netRequestDTO.TreatAnyKindOfResponseAsSuccess = 0;
		netRequestDTO.Priority = 0;
		netRequestDTO.Url = NetRequestTypes.SLEEP_APNEA_CHECK_IN_URL;
		
		mNetRequestQueueHandler.AddNetRequest(netRequestDTO);
	}
	
	@Override
	public void OnSuccess(NetResponseDTO netResponseDTO) 
	{
		// Base success handling always runs, even for responses this subclass ignores.
		super.OnSuccess(netResponseDTO);
		if (netResponseDTO.NetRequest.CRUDType != 'U')
			return;			
		
		OnSleepApneaCheckInSuccess(netResponseDTO);
	}

	public void OnSleepApneaCheckInSuccess(NetResponseDTO netResponseDTO)
	{
		// When the upgrade status is 1 the response is dropped silently, with no event published.
		if(UpgradeAppService.GetAppUpgradeStatus() == 1)
			return;
		NetResponseProcessingCompletedEvent netResponseProcessingCompletedEvent = new NetResponseProcessingCompletedEvent(netResponseDTO.NetRequest.RequestType, netResponseDTO.NetRequest.ContainedObjectUniqueId);
		// The raw response DTO is passed as the result unparsed, so subscribers must read
		// netResponseDTO.Response themselves.
		netResponseProcessingCompletedEvent.setProcessedResultDTO(netResponseDTO);
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus().Publish(netResponseProcessingCompletedEvent);
	}
}
