/*
 * Fetches a list of message fragments and mirrors it into the local DAO.
 * FireGetCgmFeedbackMessageFragmentListRequest queues a read request built without any caller
 * input. On a successful reply, OnSuccess dispatches CRUD type 'R' to
 * OnGetCgmFeedbackMessageFragmentListSuccess. That handler parses the JSON, applies each
 * fragment's create, delete or update inside one transaction, then publishes a completion event
 * with the parsed DTO. The DAO factory is fetched once in the constructor and shared by these
 * calls.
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
import com.selritra.mobile.diabetes.sync.dtos.CgmFeedbackMessageFragmentDTO;
import com.selritra.mobile.diabetes.sync.dtos.CgmFeedbackMessageFragmentResponseDTO;

public class CgmFeedbackMessageRequestService extends NetworkService {

       private DataAccessObjectFactory mDataAccessObjectFactory;

       public CgmFeedbackMessageRequestService(NetRequestQueueHandler netRequestQueueHandler,
				PeriodicPollingPool periodicPollingPool) {
			super(netRequestQueueHandler, periodicPollingPool);
			mDataAccessObjectFactory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();
		}




        /**
         * This method sets no RequestString, so the request is built from fixed values and the
         * queue handler alone.
         */
        public void FireGetCgmFeedbackMessageFragmentListRequest() {
			NetRequestDTO netRequestDTO = new NetRequestDTO();

			netRequestDTO.UniqueId = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetUUIDGenerator()
					.GetRandomUUID();
			netRequestDTO.CreatedDateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime()
					.GetTimeInMilliseconds();
			netRequestDTO.DelegateClassName = this.getClass().getName();
			// OnSuccess dispatches on this value, so it must stay 'R' for fragments to be stored.
			netRequestDTO.CRUDType = 'R';
			netRequestDTO.ClearCacheFlag = 0;
			netRequestDTO.HttpOperationType = 1;
			netRequestDTO.IsPersistable = true;
			netRequestDTO.IsSynchronousRequest = 0;
			netRequestDTO.PollingIntervalInMillies = 0;
			netRequestDTO.RetryLimitOnFailure = 5;
			// Both strings are copied into the completion event, so subscribers recognise this
			// request by "CgmFeedbackMessages".
			netRequestDTO.RequestType = "CgmFeedbackMessages";
			netRequestDTO.ContainedObjectUniqueId = "CgmFeedbackMessages";
			netRequestDTO.ResponseType = CgmFeedbackMessageFragmentResponseDTO.class.getSimpleName();
			netRequestDTO.ProtocolVersion = "V4.2";
			netRequestDTO
					.setCSVRepresentationOfSubscribedFailureTypeNotifyingList("1,3", ",");
			netRequestDTO.TreatAnyKindOfResponseAsSuccess = 0;
			netRequestDTO.Priority = 0;
			netRequestDTO.Url = NetRequestTypes.GET_CGM_FEEDBACK_MESSAGE_FRAGMENT_LIST_URL;

			mNetRequestQueueHandler.AddNetRequest(netRequestDTO);
		}

	public void OnGetCgmFeedbackMessageFragmentListSuccess(NetResponseDTO netResponse) {
		// With upgrade status 1 nothing is parsed, stored or published.
		if (UpgradeAppService.GetAppUpgradeStatus() == 1) {
			return;
		}

		CgmFeedbackMessageFragmentResponseDTO cgmFeedbackMessageFragmentResponseDTO = (CgmFeedbackMessageFragmentResponseDTO) JSONHelper
				.GetDTO(netResponse.Response, CgmFeedbackMessageFragmentResponseDTO.class.getName());

		// A null list means no transaction is opened, yet the completion event below is still
		// published.
		if (cgmFeedbackMessageFragmentResponseDTO.CgmMessageList != null) {
			mDataAccessObjectFactory.getCgmFeedbackMessageFragmentDAO().StartTransaction();

			try {
			for (int i = 0; i < cgmFeedbackMessageFragmentResponseDTO.CgmMessageList.Count(); i++) {
				// Fragments are applied in list order. For example, "Update" maps to 'U' and
				// passes the whole fragment to UpdateRecord.
				CgmFeedbackMessageFragmentDTO cgmFeedbackMessageFragmentDTO = (CgmFeedbackMessageFragmentDTO) cgmFeedbackMessageFragmentResponseDTO.CgmMessageList
						.GetItem(i);

				// Only the first character is read and the match is case-sensitive. A fragment
				// with an empty CRUDOperation is skipped.
				switch (cgmFeedbackMessageFragmentDTO.CRUDOperation.isEmpty() ? ' '
						: cgmFeedbackMessageFragmentDTO.CRUDOperation.charAt(0)) {
				case 'C':
					mDataAccessObjectFactory.getCgmFeedbackMessageFragmentDAO().CreateRecord(cgmFeedbackMessageFragmentDTO);
					break;
				case 'D':

					// Deletion needs only MessageKey, whereas create and update hand the full
					// fragment to the DAO.
					mDataAccessObjectFactory.getCgmFeedbackMessageFragmentDAO()
							.DeleteCgmFeedbackMessageFragmentById(cgmFeedbackMessageFragmentDTO.MessageKey);
					break;
				case 'U':

					mDataAccessObjectFactory.getCgmFeedbackMessageFragmentDAO().UpdateRecord(cgmFeedbackMessageFragmentDTO);
					break;
				default:
					break;
				}
			}
			} finally {
				// Because this is in finally, CommitTransaction is still called when a DAO call
				// throws. The exception then propagates and the completion event is not published.
				mDataAccessObjectFactory.getCgmFeedbackMessageFragmentDAO().CommitTransaction();
			}
		}

		NetRequestDTO netRequest = netResponse.NetRequest;
		NetResponseProcessingCompletedEvent netResponseSaveCompletedEvent = new NetResponseProcessingCompletedEvent(
				netRequest.RequestType, netRequest.ContainedObjectUniqueId);
		// The parsed response DTO, not the raw response, is what subscribers receive.
		netResponseSaveCompletedEvent.setProcessedResultDTO(cgmFeedbackMessageFragmentResponseDTO);
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus().Publish(netResponseSaveCompletedEvent);

	}

	@Override
	public void OnSuccess(NetResponseDTO netResponse) {
		super.OnSuccess(netResponse);

		switch (netResponse.NetRequest.CRUDType) {
		case 'R':
			// GET CgmFeedbackMessageFragmentResponse

			OnGetCgmFeedbackMessageFragmentListSuccess(netResponse);
			break;
		default:
			break;
		}
	}
}
