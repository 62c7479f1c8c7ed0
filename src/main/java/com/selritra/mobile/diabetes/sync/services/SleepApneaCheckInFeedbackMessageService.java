/*
 * Fetches sleep apnea check-in feedback messages from the server and keeps the local message
 * records in step with them. FireFeedbackSleepApneaCheckInMessageRequest turns the caller's
 * request DTO into a persistable read request and adds it to the queue. OnSuccess passes responses
 * from 'R' requests to OnFeedbackSleepApneaCheckInMessageSuccess. That handler applies each
 * returned message unit's create, update or delete in a single DAO transaction, then announces
 * completion on the event bus. The DAO factory fetched in the constructor is the only state the
 * class keeps itself.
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
import com.selritra.mobile.diabetes.sync.dtos.FeedbackMessageRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.SleepApneaCheckinFeedbackMessageResponseDTO;
import com.selritra.mobile.diabetes.sync.dtos.SleepApneaCheckinFeedbackMessageResponseUnitDTO;

public class SleepApneaCheckInFeedbackMessageService extends NetworkService{

	/**
	 * Filled in by the constructor and used only by the success handler to reach the check-in
	 * message response unit DAO.
	 */
	private DataAccessObjectFactory mDataAccessObjectFactory = null;
	
	/**
	 * Gives the queue handler and polling pool to NetworkService; the fire method uses the
	 * inherited mNetRequestQueueHandler to enqueue.
	 */
	public SleepApneaCheckInFeedbackMessageService(NetRequestQueueHandler iNetRequestQueueHandler,
			PeriodicPollingPool iPeriodicPollingPool) {
		
		super(iNetRequestQueueHandler, iPeriodicPollingPool);
		mDataAccessObjectFactory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();
	}

	public void FireFeedbackSleepApneaCheckInMessageRequest(FeedbackMessageRequestDTO aFeedbackMessageRequestDTO) {
		
		NetRequestDTO netRequesDTO = new NetRequestDTO();
		netRequesDTO.UniqueId = MobilePlatformFactoryLocator.GetMobilePlatformFactory()
				.GetUUIDGenerator().GetRandomUUID();
		netRequesDTO.CreatedDateTime = MobilePlatformFactoryLocator
				.GetMobilePlatformFactory().CreateDateTime()
				.GetTimeInMilliseconds();			
		netRequesDTO.DelegateClassName = this.getClass().getName();
		// 'R' is the value OnSuccess matches to run the persistence handler for this request's
		// response.
		netRequesDTO.CRUDType = 'R'; 
		// These int flags take 0 from each false ? 1 : 0; swapping in true would set 1.
		netRequesDTO.ClearCacheFlag = false ? 1 : 0;
		netRequesDTO.HttpOperationType = 1;
		netRequesDTO.RequestString = JSONHelper.GetJSONString(aFeedbackMessageRequestDTO);
		netRequesDTO.IsPersistable = true;
		netRequesDTO.IsSynchronousRequest = false ? 1 : 0;
		netRequesDTO.PollingIntervalInMillies = 0;
		netRequesDTO.RetryLimitOnFailure = 5;
		netRequesDTO.RequestType = "FeedbackMessageRequestDTO";
		// SleepApneaFeedbackMessageService sends the same RequestType "FeedbackMessageRequestDTO",
		// so this "SleepApneaCheckIn" value is what separates this service's completion events
		// from that service's "SleepApnea" ones.
		netRequesDTO.ContainedObjectUniqueId = "SleepApneaCheckIn";
		netRequesDTO.ResponseType = "SleepApneaCheckinFeedbackMessageResponseDTO";
		netRequesDTO.ProtocolVersion = "V4.2";
		// Failure types 1 and 3 are subscribed, passed as a string split on ",".
		netRequesDTO
				.setCSVRepresentationOfSubscribedFailureTypeNotifyingList(
						"1,3", ",");
		netRequesDTO.TreatAnyKindOfResponseAsSuccess = false ? 1 : 0;
		netRequesDTO.Priority = 0;
		netRequesDTO.Url = NetRequestTypes.FEEDBACK_SLEEP_APNEA_CHECK_IN_MESSAGE_URL;
		
		// Enqueuing is the last step; parsing and storage happen in the success handler.
		this.mNetRequestQueueHandler.AddNetRequest(netRequesDTO);
	}
	
	public void OnFeedbackSleepApneaCheckInMessageSuccess(
			NetResponseDTO aNetResponseDTO) {

		// A status of 1 ends the handler before the response is read, so the store is untouched
		// and no event is published.
		int appUpdateState = UpgradeAppService.GetAppUpgradeStatus();
		if (appUpdateState == 1) {

			return;
		}

		// The Response JSON is turned into the check-in message response DTO by class name; the
		// cast relies on GetDTO building that class.
		SleepApneaCheckinFeedbackMessageResponseDTO aFeedbackMessageResponseAttributeDTO = (SleepApneaCheckinFeedbackMessageResponseDTO) JSONHelper
				.GetDTO(
						aNetResponseDTO.Response,
						SleepApneaCheckinFeedbackMessageResponseDTO.class
								.getName());

		// With no SleepMessageContents the store is left as is, yet the event below still carries
		// the parsed DTO.
		if (aFeedbackMessageResponseAttributeDTO.SleepMessageContents != null) {
				
			// One transaction wraps all units of this response and is committed once, after the
			// loop ends.
			mDataAccessObjectFactory.getSleepApneaCheckinFeedbackMessageResponseUnitDAO().StartTransaction();
			// Update SleepApneaCheckinFeedbackMessageResponseUnit records
			// received from the server
			for (int iIndex = 0; iIndex < aFeedbackMessageResponseAttributeDTO.SleepMessageContents
					.Count(); iIndex++) {

				SleepApneaCheckinFeedbackMessageResponseUnitDTO iSleepApneaCheckinFeedbackMessageResponseUnitDTO = (SleepApneaCheckinFeedbackMessageResponseUnitDTO) aFeedbackMessageResponseAttributeDTO.SleepMessageContents
						.GetItem(iIndex);

				// Only the first character of CRUDOperation decides the action, so the string must
				// be non-empty. 'R' and unknown characters are skipped. For example, "U", "X"
				// gives one UpdateRecord, and the second unit is ignored.
				switch (iSleepApneaCheckinFeedbackMessageResponseUnitDTO.CRUDOperation
						.charAt(0)) {

				case 'C':
					mDataAccessObjectFactory.getSleepApneaCheckinFeedbackMessageResponseUnitDAO()
							.CreateRecord(
									iSleepApneaCheckinFeedbackMessageResponseUnitDTO);
					break;

				case 'R':
					break;

				case 'U':
					mDataAccessObjectFactory.getSleepApneaCheckinFeedbackMessageResponseUnitDAO()
							.UpdateRecord(
									iSleepApneaCheckinFeedbackMessageResponseUnitDTO);
					break;

				case 'D':
					// Removal uses the unit's MessageKey as its identifier, while create and
					// update take the whole DTO.
					mDataAccessObjectFactory.getSleepApneaCheckinFeedbackMessageResponseUnitDAO()
							.DeleteSleepApneaCheckinFeedbackMessageResponseUnitById(
									iSleepApneaCheckinFeedbackMessageResponseUnitDTO.MessageKey);
					break;
				}

			}

			mDataAccessObjectFactory.getSleepApneaCheckinFeedbackMessageResponseUnitDAO().CommitTransaction();
		}

		// The request's own RequestType and ContainedObjectUniqueId are copied into the event,
		// that is "FeedbackMessageRequestDTO" and "SleepApneaCheckIn" for requests made by this
		// class.
		NetResponseProcessingCompletedEvent iNetResponseProcessingCompletedEvent = new NetResponseProcessingCompletedEvent(
					aNetResponseDTO.NetRequest.RequestType,
					aNetResponseDTO.NetRequest.ContainedObjectUniqueId);
		iNetResponseProcessingCompletedEvent
				.setProcessedResultDTO(aFeedbackMessageResponseAttributeDTO);
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus()
				.Publish(iNetResponseProcessingCompletedEvent);

	}
	
	/**
	 * Base handling runs before the dispatch; only a read request leads to the message handler,
	 * and 'D', 'U' and 'C' are no-ops.
	 */
	@Override
	public void OnSuccess(NetResponseDTO aNetResponseDTO) {

		super.OnSuccess(aNetResponseDTO);
		switch (aNetResponseDTO.NetRequest.CRUDType) {
		case 'R':
			this.OnFeedbackSleepApneaCheckInMessageSuccess(aNetResponseDTO);
			break;
		case 'D':
			break;
		case 'U':
			break;
		case 'C':
			break;
		}

	}

}
