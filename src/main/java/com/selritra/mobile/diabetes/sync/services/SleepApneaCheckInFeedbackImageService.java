/*
 * Fetches sleep apnea check-in feedback image data from the server and mirrors the returned
 * records into the local store. FireSleepApneaCheckInFeedbackImageRequest serialises the caller's
 * request DTO into a persistable read request and adds it to the queue. OnSuccess sends responses
 * whose request CRUDType is 'R' to OnSleepApneaCheckInFeedbackImageSuccess. That handler applies
 * each returned unit's create, update or delete inside one DAO transaction, then publishes a
 * completion event. The only state of its own is the DAO factory, fetched once in the constructor.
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
import com.selritra.mobile.diabetes.sync.dtos.FeedbackImageRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.SleepApneaCheckinFeedbackImageResponseDTO;
import com.selritra.mobile.diabetes.sync.dtos.SleepApneaCheckinFeedbackImageResponseUnitDTO;

public class SleepApneaCheckInFeedbackImageService extends NetworkService {

	/**
	 * Set in the constructor from DataAccessObjectFactoryLocator; only the success handler reads
	 * it, to reach the check-in image response unit DAO.
	 */
	private DataAccessObjectFactory mDataAccessObjectFactory = null;

	/**
	 * Passes the queue handler and polling pool to NetworkService; the fire method later enqueues
	 * through the inherited mNetRequestQueueHandler.
	 */
	public SleepApneaCheckInFeedbackImageService(
			NetRequestQueueHandler iNetRequestQueueHandler,
			PeriodicPollingPool iPeriodicPollingPool) {

		super(iNetRequestQueueHandler, iPeriodicPollingPool);
		mDataAccessObjectFactory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();
	}

	public void FireSleepApneaCheckInFeedbackImageRequest(
			FeedbackImageRequestDTO aFeedbackImageRequestDTO) {
		
		NetRequestDTO netRequesDTO = new NetRequestDTO();
		netRequesDTO.UniqueId = MobilePlatformFactoryLocator
				.GetMobilePlatformFactory().GetUUIDGenerator().GetRandomUUID();
		netRequesDTO.CreatedDateTime = MobilePlatformFactoryLocator
				.GetMobilePlatformFactory().CreateDateTime()
				.GetTimeInMilliseconds();
		netRequesDTO.DelegateClassName = this.getClass().getName();
		// OnSuccess switches on this CRUDType, so 'R' is what routes the response to the
		// persistence handler.
		netRequesDTO.CRUDType = 'R';
		// ClearCacheFlag, IsSynchronousRequest and TreatAnyKindOfResponseAsSuccess are int flags;
		// each false ? 1 : 0 evaluates to 0, and changing the literal to true would give 1.
		netRequesDTO.ClearCacheFlag = false ? 1 : 0;
		netRequesDTO.HttpOperationType = 1;
		netRequesDTO.RequestString = JSONHelper
				.GetJSONString(aFeedbackImageRequestDTO);
		netRequesDTO.IsPersistable = true;
		netRequesDTO.IsSynchronousRequest = false ? 1 : 0;
		netRequesDTO.PollingIntervalInMillies = 0;
		netRequesDTO.RetryLimitOnFailure = 5;
		netRequesDTO.RequestType = "FeedbackImageRequestDTO";
		// Both image services send RequestType "FeedbackImageRequestDTO", so this
		// "SleepApneaCheckIn" value is what tells this service's completion events apart from
		// SleepApneaFeedbackImageService's, which use "SleepApnea".
		netRequesDTO.ContainedObjectUniqueId = "SleepApneaCheckIn";
		netRequesDTO.ResponseType = "SleepApneaCheckinFeedbackImageResponseDTO";
		netRequesDTO.ProtocolVersion = "V4.2";
		// Subscribes failure types 1 and 3, given as a list split on ",".
		netRequesDTO.setCSVRepresentationOfSubscribedFailureTypeNotifyingList(
				"1,3", ",");
		netRequesDTO.TreatAnyKindOfResponseAsSuccess = false ? 1 : 0;
		netRequesDTO.Priority = 0;
		netRequesDTO.Url = NetRequestTypes.SLEEP_APNEA_CHECK_IN_FEEDBACK_IMAGE_URL;

		// Nothing is parsed or stored here; that work happens in the success handler below.
		this.mNetRequestQueueHandler.AddNetRequest(netRequesDTO);
	}

	public void OnSleepApneaCheckInFeedbackImageSuccess(
			NetResponseDTO aNetResponseDTO) {

		// When the upgrade status is 1, the handler returns before parsing, so no records are
		// written and no completion event is published.
		int appUpdateState = UpgradeAppService.GetAppUpgradeStatus();
		if (appUpdateState == 1) {

			return;
		}

		// Maps the raw Response JSON to the response DTO by class name; the cast relies on GetDTO
		// building that class.
		SleepApneaCheckinFeedbackImageResponseDTO sleepApneaCheckinFeedbackImageResponseDTO = (SleepApneaCheckinFeedbackImageResponseDTO) JSONHelper
				.GetDTO(aNetResponseDTO.Response,
						SleepApneaCheckinFeedbackImageResponseDTO.class
								.getName());

		// A null unit list skips the transaction entirely, but the completion event below is still
		// published with the parsed DTO.
		if (sleepApneaCheckinFeedbackImageResponseDTO.SleepApneaCheckinImageAttributes != null) {
				
			// Every unit of one response is applied between this StartTransaction and the single
			// CommitTransaction after the loop.
			mDataAccessObjectFactory.getSleepApneaCheckinFeedbackImageResponseUnitDAO().StartTransaction();
			// Update SleepApneaCheckinFeedbackImageResponseUnit records received
			// from the server
			for (int iIndex = 0; iIndex < sleepApneaCheckinFeedbackImageResponseDTO.SleepApneaCheckinImageAttributes
					.Count(); iIndex++) {

				SleepApneaCheckinFeedbackImageResponseUnitDTO iSleepApneaCheckinFeedbackImageResponseUnitDTO = (SleepApneaCheckinFeedbackImageResponseUnitDTO) sleepApneaCheckinFeedbackImageResponseDTO.SleepApneaCheckinImageAttributes
						.GetItem(iIndex);

				// Only the first character of CRUDOperation is read, so it must be non-empty. 'R'
				// and any unlisted character leave the store unchanged. For example, units marked
				// "C", "R", "D" produce one CreateRecord, nothing, then one delete.
				switch (iSleepApneaCheckinFeedbackImageResponseUnitDTO.CRUDOperation
						.charAt(0)) {

				case 'C':
					mDataAccessObjectFactory.getSleepApneaCheckinFeedbackImageResponseUnitDAO()
							.CreateRecord(
									iSleepApneaCheckinFeedbackImageResponseUnitDTO);
					break;

				case 'R':
					break;

				case 'U':
					mDataAccessObjectFactory.getSleepApneaCheckinFeedbackImageResponseUnitDAO()
							.UpdateRecord(
									iSleepApneaCheckinFeedbackImageResponseUnitDTO);
					break;

				case 'D':
					// Deletes are keyed by the unit's CategoryName, whereas create and update take
					// the whole unit DTO.
					mDataAccessObjectFactory.getSleepApneaCheckinFeedbackImageResponseUnitDAO()
							.DeleteSleepApneaCheckinFeedbackImageResponseUnitById(
									iSleepApneaCheckinFeedbackImageResponseUnitDTO.CategoryName);
					break;
				}

			}

			mDataAccessObjectFactory.getSleepApneaCheckinFeedbackImageResponseUnitDAO().CommitTransaction();
		}

		// The event echoes the originating request's RequestType and ContainedObjectUniqueId,
		// which for requests built above are "FeedbackImageRequestDTO" and "SleepApneaCheckIn".
		NetResponseProcessingCompletedEvent iNetResponseProcessingCompletedEvent = new NetResponseProcessingCompletedEvent(
				aNetResponseDTO.NetRequest.RequestType,
				aNetResponseDTO.NetRequest.ContainedObjectUniqueId);

		iNetResponseProcessingCompletedEvent
				.setProcessedResultDTO(sleepApneaCheckinFeedbackImageResponseDTO);
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus()
				.Publish(iNetResponseProcessingCompletedEvent);

	}

	/**
	 * Runs the base NetworkService handling first, then dispatches on the originating request's
	 * CRUDType; only 'R' does work, and the 'D', 'U' and 'C' branches do nothing.
	 */
	@Override
	public void OnSuccess(NetResponseDTO aNetResponseDTO) {

		super.OnSuccess(aNetResponseDTO);
		switch (aNetResponseDTO.NetRequest.CRUDType) {
		case 'R':
			this.OnSleepApneaCheckInFeedbackImageSuccess(aNetResponseDTO);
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
