/*
 * Sends a calorie goal to the server and announces when the save completes.
 * FireSaveCalorieGoalRequest serializes the DTO to JSON, wraps it in a persistable NetRequestDTO
 * and hands it to the queue handler held by NetworkService. When a reply arrives, OnSuccess runs
 * the base handling first. It then forwards create-type responses to OnSaveCalorieGoalSuccess,
 * which publishes a completion event on the platform event bus.
 */
package com.selritra.mobile.diabetes.sync.services;

import com.selritra.android.core.jsonparsing.JSONHelper;
import com.selritra.android.core.net.NetRequestQueueHandler;
import com.selritra.android.core.net.NetworkService;
import com.selritra.android.core.net.PeriodicPollingPool;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.services.UpgradeAppService;
import com.selritra.mobile.core.sync.NetResponseProcessingCompletedEvent;
import com.selritra.mobile.core.sync.dtos.NetRequestDTO;
import com.selritra.mobile.core.sync.dtos.NetResponseDTO;
import com.selritra.mobile.diabetes.sync.NetRequestTypes;
import com.selritra.mobile.diabetes.sync.dtos.CalorieGoalLookUpDTO;

/**
 * Saves the patient's calorie goal on the server.
 */
public class CalorieGoalService extends NetworkService {

	public CalorieGoalService(NetRequestQueueHandler netRequestQueueHandler, PeriodicPollingPool periodicPollingPool) {
		super(netRequestQueueHandler, periodicPollingPool);
	}

	public void FireSaveCalorieGoalRequest(CalorieGoalLookUpDTO requestDTO) {
		NetRequestDTO netRequest = new NetRequestDTO();

		// A fresh random UUID is generated on each call, so firing twice with the same DTO queues
		// two separate requests.
		netRequest.UniqueId = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetUUIDGenerator().GetRandomUUID();
		netRequest.CreatedDateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime().GetTimeInMilliseconds();
		netRequest.DelegateClassName = this.getClass().getName();
		netRequest.CRUDType = 'C';
		netRequest.ClearCacheFlag = 0;
		netRequest.HttpOperationType = 1;
		// The DTO is serialized now, so changes made to requestDTO after this call do not reach
		// the queued request.
		netRequest.RequestString = JSONHelper.GetJSONString(requestDTO);
		netRequest.IsPersistable = true;
		netRequest.IsSynchronousRequest = 0;
		netRequest.PollingIntervalInMillies = 0L;
		netRequest.RetryLimitOnFailure = 5;
		netRequest.RequestType = NetRequestTypes.CALORIE_GOAL_D_T_O;
		// Set to the same constant as RequestType, so the completion event carries this constant
		// twice rather than a per-request id.
		netRequest.ContainedObjectUniqueId = NetRequestTypes.CALORIE_GOAL_D_T_O;
		// An empty ResponseType means no DTO is parsed from the reply.
		netRequest.ResponseType = "";
		netRequest.ProtocolVersion = "V4.2";
		// The failure-type list is given as text that is split on the separator passed as the
		// second argument.
		netRequest.setCSVRepresentationOfSubscribedFailureTypeNotifyingList("1,3", ",");
		netRequest.TreatAnyKindOfResponseAsSuccess = 0;
		netRequest.Priority = 0;
		netRequest.Url = NetRequestTypes.SAVE_CALORIE_GOAL_URL;

		mNetRequestQueueHandler.AddNetRequest(netRequest);
	}

	@Override
	public void OnSuccess(NetResponseDTO result) {
		super.OnSuccess(result);
		// 'C' is the CRUDType set in FireSaveCalorieGoalRequest, so save replies take this branch;
		// other CRUD types get only the base handling.
		if (result.NetRequest.CRUDType == 'C') {
			OnSaveCalorieGoalSuccess(result);
		}
	}

	public void OnSaveCalorieGoalSuccess(NetResponseDTO result) {
		// With upgrade status 1, no completion event is published.
		if (UpgradeAppService.GetAppUpgradeStatus() == 1)
			return;

		// The reply carries no payload; the raw response is passed on as the processed result.
		NetResponseProcessingCompletedEvent event = new NetResponseProcessingCompletedEvent(result.NetRequest.RequestType, result.NetRequest.ContainedObjectUniqueId);
		event.setProcessedResultDTO(result);
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus().Publish(event);
	}
}
