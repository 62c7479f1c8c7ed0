/*
 * Queues an acknowledgement request with no JSON body and, once a reply succeeds, publishes a
 * completion event on the platform event bus. FireSyncUpdatesAcknowledgementRequest takes no
 * arguments and adds its NetRequestDTO, with this class as delegate, to the inherited queue
 * handler. OnSuccess runs the base handling and then passes update-type replies to
 * OnSyncUpdatesAcknowledgementSuccess. That method keys the event by the acknowledgement request
 * type.
 */
package com.selritra.mobile.diabetes.sync.services;

import com.selritra.android.core.net.NetRequestQueueHandler;
import com.selritra.android.core.net.NetworkService;
import com.selritra.android.core.net.PeriodicPollingPool;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.services.UpgradeAppService;
import com.selritra.mobile.core.sync.NetResponseProcessingCompletedEvent;
import com.selritra.mobile.core.sync.dtos.NetRequestDTO;
import com.selritra.mobile.core.sync.dtos.NetResponseDTO;
import com.selritra.mobile.diabetes.sync.NetRequestTypes;

/**
 * Acknowledges the sync updates (REQ) just received. The request has no body.
 */
public class SyncUpdatesAknowledgementService extends NetworkService {

	public SyncUpdatesAknowledgementService(NetRequestQueueHandler netRequestQueueHandler, PeriodicPollingPool periodicPollingPool) {
		super(netRequestQueueHandler, periodicPollingPool);
	}

	/**
	 * Unlike the other fire methods here, RequestString is never set, so it keeps whatever value
	 * NetRequestDTO's constructor gives it.
	 */
	public void FireSyncUpdatesAcknowledgementRequest() {
		NetRequestDTO netRequest = new NetRequestDTO();

		netRequest.UniqueId = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetUUIDGenerator().GetRandomUUID();
		netRequest.CreatedDateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime().GetTimeInMilliseconds();
		netRequest.DelegateClassName = this.getClass().getName();
		// OnSuccess checks for 'U', so the two must change together.
		netRequest.CRUDType = 'U';
		netRequest.ClearCacheFlag = 0;
		netRequest.HttpOperationType = 1;
		netRequest.IsPersistable = false;
		netRequest.IsSynchronousRequest = 0;
		netRequest.PollingIntervalInMillies = 0L;
		netRequest.RetryLimitOnFailure = 0;
		netRequest.RequestType = NetRequestTypes.U_A_C_K;
		// The request type doubles as the object id, and both go into the completion event.
		netRequest.ContainedObjectUniqueId = NetRequestTypes.U_A_C_K;
		// An empty ResponseType means no DTO is parsed from the reply.
		netRequest.ResponseType = "";
		netRequest.ProtocolVersion = "V4.2";
		netRequest.setCSVRepresentationOfSubscribedFailureTypeNotifyingList("1,3", ",");
		netRequest.TreatAnyKindOfResponseAsSuccess = 0;
		netRequest.Priority = 0;
		netRequest.Url = NetRequestTypes.SYNC_UPDATES_ACKNOWLEDGEMENT_URL;

		// The request is only queued here; its reply comes back later through OnSuccess.
		mNetRequestQueueHandler.AddNetRequest(netRequest);
	}

	@Override
	public void OnSuccess(NetResponseDTO result) {
		// Base handling runs before the type check, for every reply.
		super.OnSuccess(result);
		if (result.NetRequest.CRUDType == 'U') {
			OnSyncUpdatesAcknowledgementSuccess(result);
		}
	}

	public void OnSyncUpdatesAcknowledgementSuccess(NetResponseDTO result) {
		// With upgrade status 1, no completion event is published.
		if (UpgradeAppService.GetAppUpgradeStatus() == 1)
			return;

		// The reply carries no payload; the raw response is passed on as the processed result.
		NetResponseProcessingCompletedEvent event = new NetResponseProcessingCompletedEvent(result.NetRequest.RequestType, result.NetRequest.ContainedObjectUniqueId);
		event.setProcessedResultDTO(result);
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus().Publish(event);
	}
}
