/*
 * Requests feedback messages from the server and stores the returned message units locally.
 * FireFeedbackMessageRequest queues a request marked with CRUDType 'R'. When it succeeds,
 * OnSuccess routes it to OnFeedbackMessageSuccess. That handler parses the JSON reply and applies
 * its create, delete and update units in one DAO transaction. It then publishes a completion event
 * carrying the parsed DTO.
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
import com.selritra.mobile.diabetes.sync.dtos.FeedbackMessageResponseDTO;
import com.selritra.mobile.diabetes.sync.dtos.FeedbackMessageResponseUnitDTO;

public class FeedbackMessageService extends NetworkService {
	private DataAccessObjectFactory mDataAccessObjectFactory;

	public FeedbackMessageService(NetRequestQueueHandler netRequestQueueHandler,
			PeriodicPollingPool pollingPool) {
		super(netRequestQueueHandler, pollingPool);
		mDataAccessObjectFactory = DataAccessObjectFactoryLocator
				.getDataAccessObjectFactory();
	}

	/**
	 * Serialises the request DTO to JSON as the body and queues it. The 'R' CRUDType must match
	 * the only case OnSuccess handles, or the reply would never be stored.
	 */
	public void FireFeedbackMessageRequest(FeedbackMessageRequestDTO request) {
		NetRequestDTO netRequestDto = new NetRequestDTO();
		netRequestDto.UniqueId = MobilePlatformFactoryLocator.GetMobilePlatformFactory()
				.GetUUIDGenerator().GetRandomUUID();
		netRequestDto.CreatedDateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory()
				.CreateDateTime().GetTimeInMilliseconds();
		netRequestDto.DelegateClassName = this.getClass().getName();
		netRequestDto.CRUDType = 'R';
		netRequestDto.ClearCacheFlag = 0;
		netRequestDto.HttpOperationType = 1;
		netRequestDto.RequestString = JSONHelper.GetJSONString(request);
		netRequestDto.IsPersistable = true;
		netRequestDto.IsSynchronousRequest = 0;
		netRequestDto.PollingIntervalInMillies = 0L;
		netRequestDto.RetryLimitOnFailure = 5;
		netRequestDto.RequestType = "FeedbackMessageRequestDTO";
		netRequestDto.ContainedObjectUniqueId = "FeedbackMessageRequestDTO";
		netRequestDto.ResponseType = "FeedbackMessageResponseDTO";
		netRequestDto.ProtocolVersion = "V4.2";
		netRequestDto.setCSVRepresentationOfSubscribedFailureTypeNotifyingList(
				"1,3", ",");
		netRequestDto.TreatAnyKindOfResponseAsSuccess = 0;
		netRequestDto.Priority = 0;
		netRequestDto.Url = NetRequestTypes.FEEDBACK_MESSAGE_URL;

		mNetRequestQueueHandler.AddNetRequest(netRequestDto);
	}

	@Override
	public void OnSuccess(NetResponseDTO thisResponse) {
		super.OnSuccess(thisResponse);
		// Only 'R' is handled; a reply whose request carries any other CRUDType gets the base
		// handling and nothing else.
		switch (thisResponse.NetRequest.CRUDType) {
		case 'R':
			OnFeedbackMessageSuccess(thisResponse);
		}
	}

	public void OnFeedbackMessageSuccess(NetResponseDTO thisResponse) {

		// While the upgrade status is 1 the reply is discarded without storing anything or
		// publishing the completion event.
		if (UpgradeAppService.GetAppUpgradeStatus() == 1)
			return;
		FeedbackMessageResponseDTO feedbackMessageResponseDto = (FeedbackMessageResponseDTO) JSONHelper
				.GetDTO(thisResponse.Response,
						FeedbackMessageResponseDTO.class.getName());
		// With no MessageContents the transaction is skipped, but the event below is still
		// published with the parsed DTO.
		if (feedbackMessageResponseDto.MessageContents != null) {
			mDataAccessObjectFactory.getFeedbackMessageResponseUnitDAO()
					.StartTransaction();
			for (int i = 0; i < feedbackMessageResponseDto.MessageContents
					.Count(); i++) {
				FeedbackMessageResponseUnitDTO responseUnitDto = (FeedbackMessageResponseUnitDTO) feedbackMessageResponseDto.MessageContents
						.GetItem(i);
				// Dispatch uses only the first character of CRUDOperation. Letters other than C, D
				// and U leave the unit unapplied, and an empty string throws before the commit.
				switch (responseUnitDto.CRUDOperation.charAt(0)) {
				case 'C':
					mDataAccessObjectFactory.getFeedbackMessageResponseUnitDAO()
							.CreateRecord(responseUnitDto);
					break;
				// Message deletes are keyed by MessageKey, unlike the image services, which key by
				// CategoryName.
				case 'D':
					mDataAccessObjectFactory
							.getFeedbackMessageResponseUnitDAO()
							.DeleteFeedbackMessageResponseUnitById(
									responseUnitDto.MessageKey);
					break;
				case 'U':
					mDataAccessObjectFactory.getFeedbackMessageResponseUnitDAO()
							.UpdateRecord(responseUnitDto);

				}
			}
			mDataAccessObjectFactory.getFeedbackMessageResponseUnitDAO()
					.CommitTransaction();
		}
		// Subscribers identify the event by the original request's RequestType and
		// ContainedObjectUniqueId, both "FeedbackMessageRequestDTO" here.
		NetResponseProcessingCompletedEvent thisEvent = new NetResponseProcessingCompletedEvent(
				thisResponse.NetRequest.RequestType,
				thisResponse.NetRequest.ContainedObjectUniqueId);
		thisEvent.setProcessedResultDTO(feedbackMessageResponseDto);

		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus()
				.Publish(thisEvent);
	}
}
