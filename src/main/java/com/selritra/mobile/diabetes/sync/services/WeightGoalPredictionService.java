/*
 * Sends a weight-goal confidence check-in to the server and announces when the save is
 * acknowledged. The fire method serializes the check-in DTO to JSON and queues it as a 'C' request
 * with no declared response type. OnSuccess routes 'C' replies to the save-success handler. That
 * handler parses nothing, and unless the app upgrade status is 1 it publishes a
 * NetResponseProcessingCompletedEvent carrying the raw NetResponseDTO.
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
import com.selritra.mobile.diabetes.sync.dtos.WeightGoalConfidenceCheckInRequestDTO;

public class WeightGoalPredictionService extends NetworkService
{
	private DataAccessObjectFactory	mDataAccessObjectFactory;

	public WeightGoalPredictionService(NetRequestQueueHandler aNetRequestQueueHandler, PeriodicPollingPool aPeriodicPollingPool)
	{
		super(aNetRequestQueueHandler, aPeriodicPollingPool);
		mDataAccessObjectFactory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();
	}

	/**
	 * Only builds and enqueues the request. Each call gets a new random UniqueId and the current
	 * time in milliseconds as its creation time.
	 */
	public void FireWeightGoalConfidenceCheckInSaveRequest(WeightGoalConfidenceCheckInRequestDTO aWeightGoalConfidenceCheckInRequestDTO)
	{
		NetRequestDTO aNetRequestDTO = new NetRequestDTO();
		aNetRequestDTO.UniqueId = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetUUIDGenerator().GetRandomUUID();
		aNetRequestDTO.CreatedDateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime().GetTimeInMilliseconds();
		aNetRequestDTO.DelegateClassName = this.getClass().getName();
		aNetRequestDTO.CRUDType = 'C';
		aNetRequestDTO.ClearCacheFlag = 0;
		aNetRequestDTO.HttpOperationType = 1;
		aNetRequestDTO.RequestString = JSONHelper.GetJSONString(aWeightGoalConfidenceCheckInRequestDTO);
		aNetRequestDTO.IsPersistable = false;
		aNetRequestDTO.IsSynchronousRequest = 0;
		aNetRequestDTO.PollingIntervalInMillies = 0;
		aNetRequestDTO.RetryLimitOnFailure = 0;
		aNetRequestDTO.RequestType = "WeightGoalConfidenceCheckInRequestDTO";
		aNetRequestDTO.ContainedObjectUniqueId = "WeightGoalConfidenceCheckInRequestDTO";
		// The empty ResponseType matches the success handler, which publishes the raw response
		// instead of a parsed DTO.
		aNetRequestDTO.ResponseType = "";
		aNetRequestDTO.ProtocolVersion = "V4.2";
		aNetRequestDTO.setCSVRepresentationOfSubscribedFailureTypeNotifyingList("4,5,1,2,3", ",");
		// TreatAnyKindOfResponseAsSuccess is 0 here, while the auth service and both reminder
		// requests set it to 1.
		aNetRequestDTO.TreatAnyKindOfResponseAsSuccess = 0;
		aNetRequestDTO.Priority = 0;
		aNetRequestDTO.Url = NetRequestTypes.WEIGHT_GOAL_CONFIDENCE_CHECK_IN_SAVE_URL;
		this.mNetRequestQueueHandler.AddNetRequest(aNetRequestDTO);
	}

	@Override
	public void OnSuccess(NetResponseDTO aNetReponseDTO)
	{
		super.OnSuccess(aNetReponseDTO);
		// This class only creates 'C' requests, so any other CRUD type gets just the base
		// OnSuccess handling.
		switch (aNetReponseDTO.NetRequest.CRUDType)
		{
		case 'C':
			OnWeightGoalConfidenceCheckInSaveSuccess(aNetReponseDTO);
			break;
		}
	}

	public void OnWeightGoalConfidenceCheckInSaveSuccess(NetResponseDTO aNetReponseDTO)
	{
		/*
		 * The Code for the success case can send these events to active screen.
		 * You may prevent the event from being fired in error cases.
		 * Do not try to publish any events other than
		 * "NetResponseProcessingCompletedEvent".
		 * Also do not modify the names and calls of the event class.
		 */
		/*****
		 * MANDATORY CODE START CLASSNAME :
		 * NetResponseProcessingCompletedEvent
		 *****/
		if (UpgradeAppService.GetAppUpgradeStatus() == 1)
		{
			// When the upgrade status is 1, processing stops here and no event is published.
			return;
		}

		// Both identifiers come from the queued request and equal the string set in the fire
		// method, so subscribers can match the event by that name.
		NetResponseProcessingCompletedEvent ProcessingCompletedEvent = new NetResponseProcessingCompletedEvent(aNetReponseDTO.NetRequest.RequestType, aNetReponseDTO.NetRequest.ContainedObjectUniqueId);
		// The whole NetResponseDTO is the result, so subscribers read both the server Response and
		// the originating NetRequest from it.
		ProcessingCompletedEvent.setProcessedResultDTO(aNetReponseDTO);
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus().Publish(ProcessingCompletedEvent);
		/***** MANDATORY CODE END *****/
	}
}
