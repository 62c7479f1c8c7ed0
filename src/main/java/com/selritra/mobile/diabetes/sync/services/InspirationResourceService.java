/*
 * Fetches the list of inspiration messages from the server and applies each returned item to the
 * local inspiration message store as a create, update or delete. FireInspirationsListRequest
 * queues a request with CRUD type 'R' and ContainedObjectUniqueId "Inspirations". OnSuccess sends
 * 'R' responses to OnInspirationsListSuccess, which parses a TouchPointMessageDTO, applies the
 * messages inside one transaction and then publishes a completion event.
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
import com.selritra.mobile.diabetes.sync.dtos.InspirationMessageDTO;
import com.selritra.mobile.diabetes.sync.dtos.SyncRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.TouchPointMessageDTO;

public class InspirationResourceService extends NetworkService {

	private DataAccessObjectFactory mDataAccessObjectFactory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();

	public InspirationResourceService(NetRequestQueueHandler netRequestQueueHandler, PeriodicPollingPool periodicPollingPool) {
		super(netRequestQueueHandler, periodicPollingPool);
	}

	/**
	 * The body is the sync request as JSON. This request is persistable and synchronous (1),
	 * unlike a request that leaves both off.
	 */
	public void FireInspirationsListRequest(SyncRequestDTO syncRequestDTO) {
		NetRequestDTO netRequest = new NetRequestDTO();

		netRequest.UniqueId = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetUUIDGenerator().GetRandomUUID();
		netRequest.CreatedDateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime().GetTimeInMilliseconds();
		netRequest.DelegateClassName = this.getClass().getName();
		// OnSuccess matches this 'R' when it picks the list handler.
		netRequest.CRUDType = 'R';
		netRequest.ClearCacheFlag = 0;
		netRequest.HttpOperationType = 1;
		netRequest.RequestString = JSONHelper.GetJSONString(syncRequestDTO);

		netRequest.IsPersistable = true;
		netRequest.IsSynchronousRequest = 1;
		netRequest.PollingIntervalInMillies = 0L;
		netRequest.RetryLimitOnFailure = 5;
		netRequest.RequestType = SyncRequestDTO.class.getSimpleName();
		// Listeners tell this request's completion event apart by the pair of the SyncRequestDTO
		// class name and "Inspirations".
		netRequest.ContainedObjectUniqueId = "Inspirations";

		netRequest.ResponseType = TouchPointMessageDTO.class.getSimpleName();

		netRequest.ProtocolVersion = "V4.2";

		// Subscribes to three failure types, 4, 1 and 3, split on the comma delimiter.
		netRequest.setCSVRepresentationOfSubscribedFailureTypeNotifyingList("4,1,3", ",");

		netRequest.TreatAnyKindOfResponseAsSuccess = 0;
		netRequest.Priority = 1;

		netRequest.Url = NetRequestTypes.INSPIRATIONS_LIST_URL;

		mNetRequestQueueHandler.AddNetRequest(netRequest);
	}

	/**
	 * When the upgrade status is 1 it returns before parsing, so nothing is stored and no event is
	 * published.
	 */
	public void OnInspirationsListSuccess(NetResponseDTO result) {
		if (UpgradeAppService.GetAppUpgradeStatus() == 1)
			return;

		TouchPointMessageDTO touchPointMessageDTO = (TouchPointMessageDTO) JSONHelper.GetDTO(result.Response, TouchPointMessageDTO.class.getName());

		if (touchPointMessageDTO.InspirationMessageList != null) {
			// The commit sits in a finally block, so the transaction is closed even if an item
			// throws. The exception still propagates, and in that case the completion event is
			// skipped.
			mDataAccessObjectFactory.getInspirationMessageDAO().StartTransaction();
			try {
			InspirationMessageDTO inspirationMessageDTO;
			for (int i = 0; i < touchPointMessageDTO.InspirationMessageList.Count(); i++) {
				inspirationMessageDTO = (InspirationMessageDTO) touchPointMessageDTO.InspirationMessageList.GetItem(i);
				// The first character of CRUDOperation selects the action, and any other letter is
				// skipped. An empty or null value is skipped the same way.
				switch (inspirationMessageDTO.CRUDOperation == null || inspirationMessageDTO.CRUDOperation.length() == 0
						? ' ' : inspirationMessageDTO.CRUDOperation.charAt(0)) {
				// For example, a CRUDOperation of "Update" gives 'U' and an UpdateRecord call.
				// Delete uses only the message ID.
				case 'C':
					mDataAccessObjectFactory.getInspirationMessageDAO().CreateRecord(inspirationMessageDTO);
					break;
				case 'U':
					mDataAccessObjectFactory.getInspirationMessageDAO().UpdateRecord(inspirationMessageDTO);
					break;
				case 'D':
					mDataAccessObjectFactory.getInspirationMessageDAO().DeleteInspirationMessageById(inspirationMessageDTO.ID);
					break;
				}
			}
			} finally {
				mDataAccessObjectFactory.getInspirationMessageDAO().CommitTransaction();
			}
		}

		// Published even when the message list is null. In that case the event only reports that
		// processing finished.
		NetResponseProcessingCompletedEvent event = new NetResponseProcessingCompletedEvent(result.NetRequest.RequestType, result.NetRequest.ContainedObjectUniqueId);
		event.setProcessedResultDTO(touchPointMessageDTO);
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus().Publish(event);
	}

	@Override
	public void OnSuccess(NetResponseDTO result) {
		super.OnSuccess(result);
		if (result.NetRequest.CRUDType == 'R') {
			OnInspirationsListSuccess(result);
		}
	}
}
