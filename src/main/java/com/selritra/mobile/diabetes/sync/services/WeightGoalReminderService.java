/*
 * Reads and updates the weight-goal reminder settings on the server.
 * FireReadWeightGoalReminderRequest queues an 'R' request with no RequestString assigned.
 * FireUpdateWeightGoalReminderRequest queues a 'U' request carrying the serialized
 * WeightGoalReminderRequestDTO. OnSuccess uses that CRUD letter to route each reply to its own
 * handler. The read handler parses the reply into a WeightGoalReminderRequestDTO, so the same DTO
 * type goes out on update and comes back on read, while the update handler forwards the raw
 * response. Each handler publishes a NetResponseProcessingCompletedEvent unless the app upgrade
 * status is 1.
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
import com.selritra.mobile.diabetes.sync.dtos.WeightGoalReminderRequestDTO;

public class WeightGoalReminderService extends NetworkService
{
	private DataAccessObjectFactory	mDataAccessObjectFactory;

	public WeightGoalReminderService(NetRequestQueueHandler aNetRequestQueueHandler, PeriodicPollingPool aPeriodicPollingPool)
	{
		super(aNetRequestQueueHandler, aPeriodicPollingPool);
		mDataAccessObjectFactory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();
	}

	/**
	 * Unlike the update call, this one assigns no RequestString, so no caller data is sent. The
	 * reply is expected to parse as the WeightGoalReminderRequestDTO named in ResponseType.
	 */
	public void FireReadWeightGoalReminderRequest()
	{
		NetRequestDTO aNetRequestDTO = new NetRequestDTO();
		aNetRequestDTO.UniqueId = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetUUIDGenerator().GetRandomUUID();
		aNetRequestDTO.CreatedDateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime().GetTimeInMilliseconds();
		aNetRequestDTO.DelegateClassName = this.getClass().getName();
		// 'R' must stay distinct from the 'U' used by the update call, because OnSuccess tells the
		// two replies apart only by this letter.
		aNetRequestDTO.CRUDType = 'R';
		aNetRequestDTO.ClearCacheFlag = 0;
		aNetRequestDTO.HttpOperationType = 1;
		aNetRequestDTO.IsPersistable = false;
		aNetRequestDTO.IsSynchronousRequest = 0;
		aNetRequestDTO.PollingIntervalInMillies = 0;
		aNetRequestDTO.RetryLimitOnFailure = 0;
		aNetRequestDTO.RequestType = "ReadWeightGoalReminderRequest";
		aNetRequestDTO.ContainedObjectUniqueId = "ReadWeightGoalReminderRequest";
		aNetRequestDTO.ResponseType = "WeightGoalReminderRequestDTO";
		aNetRequestDTO.ProtocolVersion = "V4.2";
		aNetRequestDTO.setCSVRepresentationOfSubscribedFailureTypeNotifyingList("4,5,1,2,3", ",");
		aNetRequestDTO.TreatAnyKindOfResponseAsSuccess = 1;
		aNetRequestDTO.Priority = 0;
		aNetRequestDTO.Url = NetRequestTypes.WEIGHT_GOAL_REMINDER_READ_URL;
		this.mNetRequestQueueHandler.AddNetRequest(aNetRequestDTO);
	}

	/**
	 * Serializes the caller's DTO into RequestString and enqueues it. ResponseType is empty, so
	 * the reply is not parsed later.
	 */
	public void FireUpdateWeightGoalReminderRequest(WeightGoalReminderRequestDTO aWeightGoalReminderRequestDTO)
	{
		NetRequestDTO aNetRequestDTO = new NetRequestDTO();
		aNetRequestDTO.UniqueId = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetUUIDGenerator().GetRandomUUID();
		aNetRequestDTO.CreatedDateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime().GetTimeInMilliseconds();
		aNetRequestDTO.DelegateClassName = this.getClass().getName();
		aNetRequestDTO.CRUDType = 'U';
		aNetRequestDTO.ClearCacheFlag = 0;
		aNetRequestDTO.HttpOperationType = 1;
		aNetRequestDTO.RequestString = JSONHelper.GetJSONString(aWeightGoalReminderRequestDTO);
		aNetRequestDTO.IsPersistable = false;
		aNetRequestDTO.IsSynchronousRequest = 0;
		aNetRequestDTO.PollingIntervalInMillies = 0;
		aNetRequestDTO.RetryLimitOnFailure = 0;
		aNetRequestDTO.RequestType = "WeightGoalReminderRequestDTO";
		aNetRequestDTO.ContainedObjectUniqueId = "WeightGoalReminderRequestDTO";
		aNetRequestDTO.ResponseType = "";
		aNetRequestDTO.ProtocolVersion = "V4.2";
		aNetRequestDTO.setCSVRepresentationOfSubscribedFailureTypeNotifyingList("4,5,1,2,3", ",");
		aNetRequestDTO.TreatAnyKindOfResponseAsSuccess = 1;
		aNetRequestDTO.Priority = 0;
		aNetRequestDTO.Url = NetRequestTypes.WEIGHT_GOAL_REMINDER_UPDATE_URL;
		this.mNetRequestQueueHandler.AddNetRequest(aNetRequestDTO);
	}

	@Override
	public void OnSuccess(NetResponseDTO aNetReponseDTO)
	{
		super.OnSuccess(aNetReponseDTO);
		// Read and update replies both arrive here and are separated by the CRUD type stored on
		// the originating request. Any other letter gets just the base handling.
		switch (aNetReponseDTO.NetRequest.CRUDType)
		{
		case 'R':
			OnReadWeightGoalReminderSuccess(aNetReponseDTO);
			break;
		case 'U':
			OnUpdateWeightGoalReminderSuccess(aNetReponseDTO);
			break;
		}
	}

	public void OnReadWeightGoalReminderSuccess(NetResponseDTO aNetReponseDTO)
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
			// Returning before the parse below means the reply is never converted when the upgrade
			// status is 1.
			return;
		}

		// Whatever GetDTO returns, null included, becomes the event result, because nothing is
		// checked between the parse and the publish.
		WeightGoalReminderRequestDTO aWeightGoalReminderRequestDTO = (WeightGoalReminderRequestDTO)JSONHelper.GetDTO(aNetReponseDTO.Response,
				WeightGoalReminderRequestDTO.class.getName());
		// Both identifiers equal "ReadWeightGoalReminderRequest", as set by the read call, which
		// lets subscribers tell this event apart from the update one.
		NetResponseProcessingCompletedEvent ProcessingCompletedEvent = new NetResponseProcessingCompletedEvent(aNetReponseDTO.NetRequest.RequestType,
				aNetReponseDTO.NetRequest.ContainedObjectUniqueId);
		ProcessingCompletedEvent.setProcessedResultDTO(aWeightGoalReminderRequestDTO);
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus().Publish(ProcessingCompletedEvent);
		/***** MANDATORY CODE END *****/
	}

	public void OnUpdateWeightGoalReminderSuccess(NetResponseDTO aNetReponseDTO)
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
			// When the upgrade status is 1, the update reply is dropped without an event.
			return;
		}

		NetResponseProcessingCompletedEvent ProcessingCompletedEvent = new NetResponseProcessingCompletedEvent(aNetReponseDTO.NetRequest.RequestType, aNetReponseDTO.NetRequest.ContainedObjectUniqueId);
		// Publishes the raw NetResponseDTO because the update request declares no response type to
		// parse into.
		ProcessingCompletedEvent.setProcessedResultDTO(aNetReponseDTO);
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus().Publish(ProcessingCompletedEvent);
		/***** MANDATORY CODE END *****/
	}
}
