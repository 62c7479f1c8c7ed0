/*
 * Sends a read request for a list of message records and stores the reply locally.
 * FireGetCgmActivityCoachingMessageListRequest serializes the caller's DTO to JSON and queues it.
 * When the reply succeeds, OnSuccess sees the 'R' CRUD type and passes the response to
 * OnGetCgmActivityCoachingMessageListSuccess. That handler parses the reply and replays each
 * item's create, delete or update against the DAO inside one transaction. It then publishes a
 * completion event carrying the parsed DTO, using the DAO factory fetched once in the constructor.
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
import com.selritra.mobile.diabetes.sync.dtos.CgmActivityCoachingMessageResponseDTO;
import com.selritra.mobile.diabetes.sync.dtos.CgmActivityCoachingMessageResponseUnitDTO;
import com.selritra.mobile.diabetes.sync.dtos.UpdateActivityCoachingMessageSetRequestDTO;

public class CgmActivityCoachingMessageRequestService extends NetworkService {

       private DataAccessObjectFactory mDataAccessObjectFactory;

       public CgmActivityCoachingMessageRequestService(NetRequestQueueHandler netRequestQueueHandler,
				PeriodicPollingPool periodicPollingPool) {
			super(netRequestQueueHandler, periodicPollingPool);
			mDataAccessObjectFactory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();
		}




        /**
         * This method's only effect is handing the request to the queue handler; the reply is
         * stored later, in OnGetCgmActivityCoachingMessageListSuccess.
         */
        public void FireGetCgmActivityCoachingMessageListRequest(UpdateActivityCoachingMessageSetRequestDTO updateActivityCoachingMessageResponseSetDTO) {
			NetRequestDTO netRequestDTO = new NetRequestDTO();

			netRequestDTO.UniqueId = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetUUIDGenerator()
					.GetRandomUUID();
			netRequestDTO.CreatedDateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime()
					.GetTimeInMilliseconds();
			netRequestDTO.DelegateClassName = this.getClass().getName();
			// OnSuccess switches on this same CRUD type, so it must stay 'R' for the reply to
			// reach the list handler.
			netRequestDTO.CRUDType = 'R';
			netRequestDTO.ClearCacheFlag = 0;
			netRequestDTO.HttpOperationType = 1;
			// The argument is serialized as the request body, but the reply is parsed into a
			// different type, the one named in ResponseType below.
			netRequestDTO.RequestString = JSONHelper
					.GetJSONString((updateActivityCoachingMessageResponseSetDTO));
			netRequestDTO.IsPersistable = true;
			netRequestDTO.IsSynchronousRequest = 0;
			netRequestDTO.PollingIntervalInMillies = 0;
			netRequestDTO.RetryLimitOnFailure = 5;
			// RequestType and ContainedObjectUniqueId are copied into the completion event
			// published after processing, so subscribers identify this request by these two
			// strings.
			netRequestDTO.RequestType = "UpdateActivityCoachingMessageSetRequestDTO";
			netRequestDTO.ContainedObjectUniqueId = "UpdateActivityCoachingMessageSetRequestDTO";
			// Only the simple class name is stored here, while the handler parses using the fully
			// qualified name.
			netRequestDTO.ResponseType = CgmActivityCoachingMessageResponseDTO.class.getSimpleName();
			netRequestDTO.ProtocolVersion = "V4.2";
			netRequestDTO
					.setCSVRepresentationOfSubscribedFailureTypeNotifyingList("1,3", ",");
			netRequestDTO.TreatAnyKindOfResponseAsSuccess = 0;
			netRequestDTO.Priority = 0;
			netRequestDTO.Url = NetRequestTypes.GET_CGM_ACTIVITY_COACHING_MESSAGE_LIST_URL;

			mNetRequestQueueHandler.AddNetRequest(netRequestDTO);
		}

	public void OnGetCgmActivityCoachingMessageListSuccess(NetResponseDTO netResponse) {
		// With upgrade status 1 the handler returns before parsing, so no records are written and
		// no completion event is published.
		if (UpgradeAppService.GetAppUpgradeStatus() == 1) {
			return;
		}

		CgmActivityCoachingMessageResponseDTO cgmActivityCoachingMessageResponseDTO = (CgmActivityCoachingMessageResponseDTO) JSONHelper
				.GetDTO(netResponse.Response, CgmActivityCoachingMessageResponseDTO.class.getName());

		// A null list skips all database work, but the completion event is still published with
		// the parsed DTO.
		if (cgmActivityCoachingMessageResponseDTO.ActivityCoachingMessageList != null) {
			mDataAccessObjectFactory.getCgmActivityCoachingMessageResponseUnitDAO().StartTransaction();

			for (int i = 0; i < cgmActivityCoachingMessageResponseDTO.ActivityCoachingMessageList.Count(); i++) {
				CgmActivityCoachingMessageResponseUnitDTO cgmActivityCoachingMessageResponseUnitDTO = (CgmActivityCoachingMessageResponseUnitDTO) cgmActivityCoachingMessageResponseDTO.ActivityCoachingMessageList
						.GetItem(i);

				// Only the first character is read and the match is case-sensitive. Items with an
				// empty or missing CRUDOperation are skipped.
				if (cgmActivityCoachingMessageResponseUnitDTO.CRUDOperation == null
						|| cgmActivityCoachingMessageResponseUnitDTO.CRUDOperation.isEmpty()) {
					continue;
				}
				// Example: an item with CRUDOperation "Delete" maps to 'D', and only its
				// MessageKey goes to the delete-by-id DAO call. For 'C' and 'U' the whole item is
				// passed; any other first letter leaves the item untouched.
				switch (cgmActivityCoachingMessageResponseUnitDTO.CRUDOperation.charAt(0)) {
				case 'C':
					mDataAccessObjectFactory.getCgmActivityCoachingMessageResponseUnitDAO().CreateRecord(cgmActivityCoachingMessageResponseUnitDTO);
					break;
				case 'D':

					mDataAccessObjectFactory.getCgmActivityCoachingMessageResponseUnitDAO()
							.DeleteCgmActivityCoachingMessageResponseUnitById(cgmActivityCoachingMessageResponseUnitDTO.MessageKey);
					break;
				case 'U':

					mDataAccessObjectFactory.getCgmActivityCoachingMessageResponseUnitDAO().UpdateRecord(cgmActivityCoachingMessageResponseUnitDTO);
					break;
				default:
					break;
				}
			}

			// Items are applied in list order, and the commit follows the last one, so one
			// response's changes share one transaction.
			mDataAccessObjectFactory.getCgmActivityCoachingMessageResponseUnitDAO().CommitTransaction();
		}

		NetRequestDTO netRequest = netResponse.NetRequest;
		NetResponseProcessingCompletedEvent netResponseSaveCompletedEvent = new NetResponseProcessingCompletedEvent(
				netRequest.RequestType, netRequest.ContainedObjectUniqueId);
		// Subscribers receive the parsed response DTO with its item list, not the raw
		// NetResponseDTO.
		netResponseSaveCompletedEvent.setProcessedResultDTO(cgmActivityCoachingMessageResponseDTO);
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus().Publish(netResponseSaveCompletedEvent);

	}

	@Override
	public void OnSuccess(NetResponseDTO netResponse) {
		// The base class handling runs before any local storage or event publishing.
		super.OnSuccess(netResponse);

		switch (netResponse.NetRequest.CRUDType) {
		case 'R':
			// GET CgmActivityCoachingMessageResponseUnit

			OnGetCgmActivityCoachingMessageListSuccess(netResponse);
			break;
		default:
			break;
		}
	}
}
