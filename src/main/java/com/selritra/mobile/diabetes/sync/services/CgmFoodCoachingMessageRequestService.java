/*
 * Fetches a list of message records and applies them to a local DAO.
 * FireGetCgmFoodCoachingMessageListRequest queues a read request with no caller input. When the
 * reply succeeds, OnSuccess routes CRUD type 'R' to OnGetCgmFoodCoachingMessageListSuccess. That
 * handler parses the JSON, replays each item's create, delete or update within one transaction,
 * and finally publishes a completion event holding the parsed DTO. The DAO factory is looked up
 * once, in the constructor.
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
import com.selritra.mobile.diabetes.sync.dtos.CgmFoodCoachingMessageResponseDTO;
import com.selritra.mobile.diabetes.sync.dtos.CgmFoodCoachingMessageResponseUnitDTO;

public class CgmFoodCoachingMessageRequestService extends NetworkService {

       private DataAccessObjectFactory mDataAccessObjectFactory;

       public CgmFoodCoachingMessageRequestService(NetRequestQueueHandler netRequestQueueHandler,
				PeriodicPollingPool periodicPollingPool) {
			super(netRequestQueueHandler, periodicPollingPool);
			mDataAccessObjectFactory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();
		}




        /**
         * Only builds and enqueues the request; storing its reply is left to the success handler.
         */
        public void FireGetCgmFoodCoachingMessageListRequest() {
			NetRequestDTO netRequestDTO = new NetRequestDTO();

			netRequestDTO.UniqueId = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetUUIDGenerator()
					.GetRandomUUID();
			netRequestDTO.CreatedDateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime()
					.GetTimeInMilliseconds();
			netRequestDTO.DelegateClassName = this.getClass().getName();
			// The success dispatch in OnSuccess matches 'R', so this value decides whether the
			// list handler runs.
			netRequestDTO.CRUDType = 'R';
			netRequestDTO.ClearCacheFlag = 0;
			netRequestDTO.HttpOperationType = 1;
			netRequestDTO.IsPersistable = true;
			netRequestDTO.IsSynchronousRequest = 0;
			netRequestDTO.PollingIntervalInMillies = 0;
			netRequestDTO.RetryLimitOnFailure = 5;
			// These strings travel unchanged into the completion event, which is how subscribers
			// tell this request apart.
			netRequestDTO.RequestType = "CgmFoodCoaching";
			netRequestDTO.ContainedObjectUniqueId = "CgmFoodCoaching";
			// Holds the simple class name, while parsing in the handler uses the fully qualified
			// one.
			netRequestDTO.ResponseType = CgmFoodCoachingMessageResponseDTO.class.getSimpleName();
			netRequestDTO.ProtocolVersion = "V4.2";
			netRequestDTO
					.setCSVRepresentationOfSubscribedFailureTypeNotifyingList("1,3", ",");
			netRequestDTO.TreatAnyKindOfResponseAsSuccess = 0;
			netRequestDTO.Priority = 0;
			netRequestDTO.Url = NetRequestTypes.GET_CGM_FOOD_COACHING_MESSAGE_LIST_URL;

			mNetRequestQueueHandler.AddNetRequest(netRequestDTO);
		}

	public void OnGetCgmFoodCoachingMessageListSuccess(NetResponseDTO netResponse) {
		// Upgrade status 1 makes the handler return at once, with no database writes and no event.
		if (UpgradeAppService.GetAppUpgradeStatus() == 1) {
			return;
		}

		CgmFoodCoachingMessageResponseDTO cgmFoodCoachingMessageResponseDTO = (CgmFoodCoachingMessageResponseDTO) JSONHelper
				.GetDTO(netResponse.Response, CgmFoodCoachingMessageResponseDTO.class.getName());

		// When the list is null the transaction is skipped, but the completion event is still
		// published.
		if (cgmFoodCoachingMessageResponseDTO.FoodCoachingMessageList != null) {
			mDataAccessObjectFactory.getCgmFoodCoachingMessageResponseUnitDAO().StartTransaction();
			try {

			// Items are processed in list order. Example: "Create" gives 'C' and the whole item
			// goes to CreateRecord.
			for (int i = 0; i < cgmFoodCoachingMessageResponseDTO.FoodCoachingMessageList.Count(); i++) {
				CgmFoodCoachingMessageResponseUnitDTO cgmFoodCoachingMessageResponseUnitDTO = (CgmFoodCoachingMessageResponseUnitDTO) cgmFoodCoachingMessageResponseDTO.FoodCoachingMessageList
						.GetItem(i);

				// Only the first character is read and the match is case-sensitive. Items
				// with a missing or empty CRUDOperation are skipped.
				if (cgmFoodCoachingMessageResponseUnitDTO.CRUDOperation == null
						|| cgmFoodCoachingMessageResponseUnitDTO.CRUDOperation.length() == 0) {
					continue;
				}
				switch (cgmFoodCoachingMessageResponseUnitDTO.CRUDOperation.charAt(0)) {
				case 'C':
					mDataAccessObjectFactory.getCgmFoodCoachingMessageResponseUnitDAO().CreateRecord(cgmFoodCoachingMessageResponseUnitDTO);
					break;
				case 'D':

					// Removal is keyed only by MessageKey; the other fields of the item are
					// ignored.
					mDataAccessObjectFactory.getCgmFoodCoachingMessageResponseUnitDAO()
							.DeleteCgmFoodCoachingMessageResponseUnitById(cgmFoodCoachingMessageResponseUnitDTO.MessageKey);
					break;
				case 'U':

					mDataAccessObjectFactory.getCgmFoodCoachingMessageResponseUnitDAO().UpdateRecord(cgmFoodCoachingMessageResponseUnitDTO);
					break;
				default:
					break;
				}
			}

			} finally {
				// Sitting in finally, CommitTransaction runs even when a DAO call throws. The
				// exception then escapes and no completion event is published.
				mDataAccessObjectFactory.getCgmFoodCoachingMessageResponseUnitDAO().CommitTransaction();
			}
		}

		NetRequestDTO netRequest = netResponse.NetRequest;
		NetResponseProcessingCompletedEvent netResponseSaveCompletedEvent = new NetResponseProcessingCompletedEvent(
				netRequest.RequestType, netRequest.ContainedObjectUniqueId);
		// Subscribers get the parsed response DTO, not the raw NetResponseDTO.
		netResponseSaveCompletedEvent.setProcessedResultDTO(cgmFoodCoachingMessageResponseDTO);
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus().Publish(netResponseSaveCompletedEvent);

	}

	@Override
	public void OnSuccess(NetResponseDTO netResponse) {
		super.OnSuccess(netResponse);

		switch (netResponse.NetRequest.CRUDType) {
		case 'R':
			// GET CgmFoodCoachingMessageResponseUnit

			OnGetCgmFoodCoachingMessageListSuccess(netResponse);
			break;
		default:
			break;
		}
	}
}
