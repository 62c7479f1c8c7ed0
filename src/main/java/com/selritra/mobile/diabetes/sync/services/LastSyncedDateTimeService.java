/*
 * Sends the details of the last synced device to the server and, on success, announces completion
 * without reading anything from the response body. FireUpdateLastSyncedDateTimeRequest queues a
 * persistable, synchronous request with CRUD type 'U'. OnSuccess sends 'U' responses to
 * OnUpdateLastSyncedDateTimeSuccess, which publishes a completion event holding the raw response.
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
import com.selritra.mobile.diabetes.sync.dtos.LastSyncedDeviceDetailsLookUpDTO;

public class LastSyncedDateTimeService extends NetworkService {

	private DataAccessObjectFactory mDataAccessObjectFactory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();

	public LastSyncedDateTimeService(NetRequestQueueHandler netRequestQueueHandler, PeriodicPollingPool periodicPollingPool) {
		super(netRequestQueueHandler, periodicPollingPool);
	}

	/**
	 * The body is the given lookup DTO as JSON. Both RequestType and ContainedObjectUniqueId are
	 * the literal "LastSyncedDeviceDetailsDTO", which is not the parameter's class name, so
	 * listeners must match this literal.
	 */
	public void FireUpdateLastSyncedDateTimeRequest(LastSyncedDeviceDetailsLookUpDTO requestDTO) {
		NetRequestDTO netRequest = new NetRequestDTO();

		netRequest.UniqueId = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetUUIDGenerator().GetRandomUUID();
		netRequest.CreatedDateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime().GetTimeInMilliseconds();
		netRequest.DelegateClassName = this.getClass().getName();
		// OnSuccess checks for this 'U' before it calls the completion handler.
		netRequest.CRUDType = 'U';
		netRequest.ClearCacheFlag = 0;
		netRequest.HttpOperationType = 1;
		netRequest.RequestString = JSONHelper.GetJSONString(requestDTO);

		netRequest.IsPersistable = true;
		netRequest.IsSynchronousRequest = 1;
		netRequest.PollingIntervalInMillies = 0L;
		netRequest.RetryLimitOnFailure = 5;
		netRequest.RequestType = "LastSyncedDeviceDetailsDTO";
		netRequest.ContainedObjectUniqueId = "LastSyncedDeviceDetailsDTO";
		netRequest.ResponseType = "";
		netRequest.ProtocolVersion = "V4.2";
		// Subscribes to failure types 1 and 3, split on the comma delimiter.
		netRequest.setCSVRepresentationOfSubscribedFailureTypeNotifyingList("1,3", ",");
		netRequest.TreatAnyKindOfResponseAsSuccess = 0;
		// Priority is set to 0 here, not 1. The request is retried up to 5 times on failure and is
		// not polled.
		netRequest.Priority = 0;

		netRequest.Url = NetRequestTypes.UPDATE_LAST_SYNCED_DATE_TIME_URL;

		mNetRequestQueueHandler.AddNetRequest(netRequest);
	}

	@Override
	public void OnSuccess(NetResponseDTO result) {
		super.OnSuccess(result);
		if (result.NetRequest.CRUDType == 'U') {
			OnUpdateLastSyncedDateTimeSuccess(result);
		}
	}

	/**
	 * Returns without publishing anything when the upgrade status is 1, so listeners get no
	 * completion event in that case.
	 */
	public void OnUpdateLastSyncedDateTimeSuccess(NetResponseDTO result) {
		if (UpgradeAppService.GetAppUpgradeStatus() == 1)
			return;

		// The response carries no payload; the raw response is passed on as the processed result.
		NetResponseProcessingCompletedEvent event = new NetResponseProcessingCompletedEvent(result.NetRequest.RequestType, result.NetRequest.ContainedObjectUniqueId);
		event.setProcessedResultDTO(result);
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus().Publish(event);
	}
}
