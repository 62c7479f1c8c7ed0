/*
 * Fetches sleep apnea entry feedback image data and stores the returned records locally.
 * FireSleepApneaFeedbackImageRequest packs the caller's request DTO into a persistable read
 * request and places it on the shared queue. OnSuccess sends 'R' responses to
 * OnSleepApneaFeedbackImageSuccess. That method parses the reply, applies each unit's create,
 * update or delete to the entry image DAO inside one transaction, and publishes a completion
 * event. Apart from inherited members, the only state is the DAO factory set up in the
 * constructor.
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
import com.selritra.mobile.diabetes.sync.dtos.SleepApneaEntryFeedbackImageResponseDTO;
import com.selritra.mobile.diabetes.sync.dtos.SleepApneaEntryFeedbackImageResponseUnitDTO;

public class SleepApneaFeedbackImageService extends NetworkService {

	/**
	 * Assigned once in the constructor and read only by the success handler to get the entry image
	 * response unit DAO.
	 */
	private DataAccessObjectFactory mDataAccessObjectFactory = null;
	
	/**
	 * Forwards both collaborators to NetworkService; enqueuing later goes through the inherited
	 * mNetRequestQueueHandler.
	 */
	public SleepApneaFeedbackImageService(
			NetRequestQueueHandler iNetRequestQueueHandler,
			PeriodicPollingPool iPeriodicPollingPool) {

		super(iNetRequestQueueHandler, iPeriodicPollingPool);
		mDataAccessObjectFactory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();
	}

	public void FireSleepApneaFeedbackImageRequest(FeedbackImageRequestDTO aFeedbackImageRequestDTO) {
		
		NetRequestDTO netRequesDTO = new NetRequestDTO();
		netRequesDTO.UniqueId = MobilePlatformFactoryLocator
				.GetMobilePlatformFactory().GetUUIDGenerator().GetRandomUUID();
		netRequesDTO.CreatedDateTime = MobilePlatformFactoryLocator
				.GetMobilePlatformFactory().CreateDateTime()
				.GetTimeInMilliseconds();
		netRequesDTO.DelegateClassName = this.getClass().getName();
		// The CRUDType here must stay 'R', since OnSuccess calls the entry image handler only for
		// that value.
		netRequesDTO.CRUDType = 'R';
		// Each false ? 1 : 0 stores 0 in these int flags; with true it would store 1.
		netRequesDTO.ClearCacheFlag = false ? 1 : 0;
		netRequesDTO.HttpOperationType = 1;
		netRequesDTO.RequestString = JSONHelper
				.GetJSONString(aFeedbackImageRequestDTO);
		netRequesDTO.IsPersistable = true;
		netRequesDTO.IsSynchronousRequest = false ? 1 : 0;
		netRequesDTO.PollingIntervalInMillies = 0;
		netRequesDTO.RetryLimitOnFailure = 5;
		netRequesDTO.RequestType = "FeedbackImageRequestDTO";
		// Requests from SleepApneaCheckInFeedbackImageService carry the same RequestType, so
		// "SleepApnea" here is what marks completion events as coming from this entry service
		// rather than from the check-in one.
		netRequesDTO.ContainedObjectUniqueId = "SleepApnea";
		netRequesDTO.ResponseType = "SleepApneaEntryFeedbackImageResponseDTO";
		netRequesDTO.ProtocolVersion = "V4.2";
		// Subscribes to failure types 1 and 3, parsed from a comma-separated string.
		netRequesDTO.setCSVRepresentationOfSubscribedFailureTypeNotifyingList(
				"1,3", ",");
		netRequesDTO.TreatAnyKindOfResponseAsSuccess = false ? 1 : 0;
		netRequesDTO.Priority = 0;
		netRequesDTO.Url = NetRequestTypes.SLEEP_APNEA_FEEDBACK_IMAGE_URL;

		// The request is only queued; its response is processed by the success handler.
		this.mNetRequestQueueHandler.AddNetRequest(netRequesDTO);
	}

	public void OnSleepApneaFeedbackImageSuccess(
			NetResponseDTO aNetResponseDTO) {

		// Returning on status 1 skips parsing, storage and the completion event alike.
		int appUpdateState = UpgradeAppService.GetAppUpgradeStatus();
		if (appUpdateState == 1) {

			return;
		}

		// Parses the Response JSON into the entry image response DTO named by class; the cast
		// assumes GetDTO returns that class.
		SleepApneaEntryFeedbackImageResponseDTO sleepApneaEntryFeedbackImageResponseDTO = (SleepApneaEntryFeedbackImageResponseDTO) JSONHelper
				.GetDTO(aNetResponseDTO.Response,
						SleepApneaEntryFeedbackImageResponseDTO.class
								.getName());

		// A null SleepApneaEntryImageAttributes list means no DAO calls, but the completion event
		// is still published.
		if (sleepApneaEntryFeedbackImageResponseDTO.SleepApneaEntryImageAttributes != null) {
				
			// All unit changes from this response sit inside one transaction that is committed
			// after the final unit.
			mDataAccessObjectFactory.getSleepApneaEntryFeedbackImageResponseUnitDAO().StartTransaction();
			// Update SleepApneaEntryFeedbackImageResponseUnit records received
			// from the server
			for (int iIndex = 0; iIndex < sleepApneaEntryFeedbackImageResponseDTO.SleepApneaEntryImageAttributes
					.Count(); iIndex++) {

				SleepApneaEntryFeedbackImageResponseUnitDTO iSleepApneaEntryFeedbackImageResponseUnitDTO = (SleepApneaEntryFeedbackImageResponseUnitDTO) sleepApneaEntryFeedbackImageResponseDTO.SleepApneaEntryImageAttributes
						.GetItem(iIndex);

				// The switch uses CRUDOperation.charAt(0), so each unit needs a non-empty
				// operation string. 'R' and other characters change nothing. For example, "C",
				// "C", "U" gives two CreateRecord calls and one UpdateRecord.
				switch (iSleepApneaEntryFeedbackImageResponseUnitDTO.CRUDOperation
						.charAt(0)) {

				case 'C':
					mDataAccessObjectFactory.getSleepApneaEntryFeedbackImageResponseUnitDAO()
							.CreateRecord(
									iSleepApneaEntryFeedbackImageResponseUnitDTO);
					break;

				case 'R':
					break;

				case 'U':
					mDataAccessObjectFactory.getSleepApneaEntryFeedbackImageResponseUnitDAO()
							.UpdateRecord(
									iSleepApneaEntryFeedbackImageResponseUnitDTO);
					break;

				case 'D':
					// The entry image unit is deleted by CategoryName, while create and update
					// pass the whole DTO.
					mDataAccessObjectFactory.getSleepApneaEntryFeedbackImageResponseUnitDAO()
							.DeleteSleepApneaEntryFeedbackImageResponseUnitById(
									iSleepApneaEntryFeedbackImageResponseUnitDTO.CategoryName);
					break;
				}

			}

			mDataAccessObjectFactory.getSleepApneaEntryFeedbackImageResponseUnitDAO().CommitTransaction();
		}

		// The event takes RequestType and ContainedObjectUniqueId from the originating request,
		// "FeedbackImageRequestDTO" and "SleepApnea" when it was built by this class.
		NetResponseProcessingCompletedEvent iNetResponseProcessingCompletedEvent = new NetResponseProcessingCompletedEvent(
				aNetResponseDTO.NetRequest.RequestType,
				aNetResponseDTO.NetRequest.ContainedObjectUniqueId);

		iNetResponseProcessingCompletedEvent
				.setProcessedResultDTO(sleepApneaEntryFeedbackImageResponseDTO);
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus()
				.Publish(iNetResponseProcessingCompletedEvent);

	}

	/**
	 * The superclass handles the response first. After that, only the 'R' case calls the entry
	 * image handler, and the other listed cases do nothing.
	 */
	@Override
	public void OnSuccess(NetResponseDTO aNetResponseDTO) {

		super.OnSuccess(aNetResponseDTO);
		switch (aNetResponseDTO.NetRequest.CRUDType) {
		case 'R':
			this.OnSleepApneaFeedbackImageSuccess(aNetResponseDTO);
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
