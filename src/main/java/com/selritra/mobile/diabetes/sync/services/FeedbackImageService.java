/*
 * Queues three kinds of feedback-image requests (general, weight and blood-pressure) and applies
 * their JSON replies to local storage. Each Fire method builds a NetRequestDTO and hands it to the
 * inherited queue handler. Each method stamps a different CRUDType, which OnSuccess later reads
 * back from the response's NetRequest to pick one of three handlers. Each handler parses the reply
 * into its own DTO type and applies the listed units inside a transaction on the matching DAO. It
 * then publishes a NetResponseProcessingCompletedEvent carrying the parsed DTO. The DAO factory is
 * fetched once in the constructor and shared by all handlers.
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
import com.selritra.mobile.diabetes.sync.dtos.BPFeedbackImageResponseDTO;
import com.selritra.mobile.diabetes.sync.dtos.BPFeedbackImageResponseUnitDTO;
import com.selritra.mobile.diabetes.sync.dtos.FeedbackImageRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.FeedbackImageResponseDTO;
import com.selritra.mobile.diabetes.sync.dtos.FeedbackImageResponseUnitDTO;
import com.selritra.mobile.diabetes.sync.dtos.WeightFeedbackImageResponseDTO;
import com.selritra.mobile.diabetes.sync.dtos.WeightFeedbackImageResponseUnitDTO;

public class FeedbackImageService extends NetworkService {
	/**
	 * Resolved once from DataAccessObjectFactoryLocator at construction; the three success
	 * handlers each obtain their own unit DAO from it on every call rather than caching the DAOs.
	 */
	private DataAccessObjectFactory mDataAccessObjectFactory;

	public FeedbackImageService(NetRequestQueueHandler netRequestQueueHandler,
			PeriodicPollingPool pollingPool) {
		super(netRequestQueueHandler, pollingPool);
		mDataAccessObjectFactory = DataAccessObjectFactoryLocator
				.getDataAccessObjectFactory();
	}

	/**
	 * Queues a blood-pressure image request: the request DTO is serialised to JSON as the body,
	 * and the CRUDType 'T' is what later routes the reply to OnBPFeedbackImageSuccess.
	 */
	public void FireBPFeedbackImageRequest(FeedbackImageRequestDTO request) {
		NetRequestDTO netRequestDto = new NetRequestDTO();
		netRequestDto.UniqueId = MobilePlatformFactoryLocator.GetMobilePlatformFactory()
				.GetUUIDGenerator().GetRandomUUID();
		netRequestDto.CreatedDateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory()
				.CreateDateTime().GetTimeInMilliseconds();
		netRequestDto.DelegateClassName = this.getClass().getName();
		// Must stay distinct from 'R' and 'S' used by the other Fire methods, because OnSuccess
		// selects the handler, and therefore the response DTO type to parse, from this character
		// alone.
		netRequestDto.CRUDType = 'T';
		netRequestDto.ClearCacheFlag = 0;
		netRequestDto.HttpOperationType = 1;
		netRequestDto.RequestString = JSONHelper.GetJSONString(request);
		netRequestDto.IsPersistable = true;
		netRequestDto.IsSynchronousRequest = 0;
		netRequestDto.PollingIntervalInMillies = 0L;
		netRequestDto.RetryLimitOnFailure = 5;
		netRequestDto.RequestType = "FeedbackImageRequestDTO";
		netRequestDto.ContainedObjectUniqueId = "BP";
		netRequestDto.ResponseType = "BPFeedbackImageResponseDTO";
		netRequestDto.ProtocolVersion = "V4.2";
		// The second argument is the separator used to split the first, so "1,3" is read as two
		// entries.
		netRequestDto.setCSVRepresentationOfSubscribedFailureTypeNotifyingList(
				"1,3", ",");
		netRequestDto.TreatAnyKindOfResponseAsSuccess = 0;
		netRequestDto.Priority = 0;
		netRequestDto.Url = NetRequestTypes.B_P_FEEDBACK_IMAGE_URL;

		mNetRequestQueueHandler.AddNetRequest(netRequestDto);
	}

	/**
	 * Queues the general feedback-image request; CRUDType 'R' sends its reply to
	 * OnFeedbackImageSuccess, which parses it as FeedbackImageResponseDTO to match ResponseType
	 * here.
	 */
	public void FireFeedbackImageRequest(FeedbackImageRequestDTO request) {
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
		netRequestDto.RequestType = "FeedbackImageRequestDTO";
		netRequestDto.ContainedObjectUniqueId = "FeedbackImageRequestDTO";
		netRequestDto.ResponseType = "FeedbackImageResponseDTO";
		netRequestDto.ProtocolVersion = "V4.2";
		netRequestDto.setCSVRepresentationOfSubscribedFailureTypeNotifyingList(
				"1,3", ",");
		netRequestDto.TreatAnyKindOfResponseAsSuccess = 0;
		netRequestDto.Priority = 0;
		netRequestDto.Url = NetRequestTypes.FEEDBACK_IMAGE_URL;

		mNetRequestQueueHandler.AddNetRequest(netRequestDto);
	}

	/**
	 * Differs from FireWeightFeedbackImageRequest only in the Url; CRUDType,
	 * ContainedObjectUniqueId and ResponseType are identical. Replies from both endpoints
	 * therefore go through OnWeightFeedbackImageSuccess and publish events that listeners cannot
	 * tell apart by request type or contained id.
	 */
	public void FireLifestyleWeightFeedbackImageRequest(
			FeedbackImageRequestDTO request) {
		NetRequestDTO netRequestDto = new NetRequestDTO();
		netRequestDto.UniqueId = MobilePlatformFactoryLocator.GetMobilePlatformFactory()
				.GetUUIDGenerator().GetRandomUUID();
		netRequestDto.CreatedDateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory()
				.CreateDateTime().GetTimeInMilliseconds();
		netRequestDto.DelegateClassName = this.getClass().getName();
		netRequestDto.CRUDType = 'S';
		netRequestDto.ClearCacheFlag = 0;
		netRequestDto.HttpOperationType = 1;
		netRequestDto.RequestString = JSONHelper.GetJSONString(request);
		netRequestDto.IsPersistable = true;
		netRequestDto.IsSynchronousRequest = 0;
		netRequestDto.PollingIntervalInMillies = 0L;
		netRequestDto.RetryLimitOnFailure = 5;
		netRequestDto.RequestType = "FeedbackImageRequestDTO";
		netRequestDto.ContainedObjectUniqueId = "Weight";
		netRequestDto.ResponseType = "WeightFeedbackImageResponseDTO";
		netRequestDto.ProtocolVersion = "V4.2";
		netRequestDto.setCSVRepresentationOfSubscribedFailureTypeNotifyingList(
				"1,3", ",");
		netRequestDto.TreatAnyKindOfResponseAsSuccess = 0;
		netRequestDto.Priority = 0;
		netRequestDto.Url = NetRequestTypes.LIFESTYLE_WEIGHT_FEEDBACK_IMAGE_URL;

		mNetRequestQueueHandler.AddNetRequest(netRequestDto);
	}

	/**
	 * Queues the weight feedback-image request under CRUDType 'S', sharing the reply handling of
	 * the lifestyle variant above.
	 */
	public void FireWeightFeedbackImageRequest(FeedbackImageRequestDTO request) {
		NetRequestDTO netRequestDto = new NetRequestDTO();
		netRequestDto.UniqueId = MobilePlatformFactoryLocator.GetMobilePlatformFactory()
				.GetUUIDGenerator().GetRandomUUID();
		netRequestDto.CreatedDateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory()
				.CreateDateTime().GetTimeInMilliseconds();
		netRequestDto.DelegateClassName = this.getClass().getName();
		netRequestDto.CRUDType = 'S';
		netRequestDto.ClearCacheFlag = 0;
		netRequestDto.HttpOperationType = 1;
		netRequestDto.RequestString = JSONHelper.GetJSONString(request);
		netRequestDto.IsPersistable = true;
		netRequestDto.IsSynchronousRequest = 0;
		netRequestDto.PollingIntervalInMillies = 0L;
		netRequestDto.RetryLimitOnFailure = 5;
		netRequestDto.RequestType = "FeedbackImageRequestDTO";
		netRequestDto.ContainedObjectUniqueId = "Weight";
		netRequestDto.ResponseType = "WeightFeedbackImageResponseDTO";
		netRequestDto.ProtocolVersion = "V4.2";
		netRequestDto.setCSVRepresentationOfSubscribedFailureTypeNotifyingList(
				"1,3", ",");
		netRequestDto.TreatAnyKindOfResponseAsSuccess = 0;
		netRequestDto.Priority = 0;
		netRequestDto.Url = NetRequestTypes.WEIGHT_FEEDBACK_IMAGE_URL;

		mNetRequestQueueHandler.AddNetRequest(netRequestDto);
	}

	@Override
	public void OnSuccess(NetResponseDTO thisResponse) {
		super.OnSuccess(thisResponse);
		// The base OnSuccess runs first, then the CRUDType of the originating request picks the
		// handler. A type other than 'R', 'S' or 'T' gets only the base handling: nothing is
		// stored and no completion event is published.
		switch (thisResponse.NetRequest.CRUDType) {
		case 'R':
			OnFeedbackImageSuccess(thisResponse);
			break;
		case 'S':
			OnWeightFeedbackImageSuccess(thisResponse);
			break;
		case 'T':
			OnBPFeedbackImageSuccess(thisResponse);
		}
	}

	/**
	 * Parses the reply as FeedbackImageResponseDTO and applies each ImageAttributes unit to the
	 * feedback-image DAO inside one transaction. Listeners then receive the parsed DTO through the
	 * event bus.
	 */
	public void OnFeedbackImageSuccess(NetResponseDTO thisResponse) {
		// While the upgrade status is 1, the reply is dropped entirely. Nothing is written and no
		// completion event is published, so listeners waiting on this request are not notified.
		if (UpgradeAppService.GetAppUpgradeStatus() == 1)
			return;

		FeedbackImageResponseDTO respDto = (FeedbackImageResponseDTO) JSONHelper
				.GetDTO(thisResponse.Response,
						FeedbackImageResponseDTO.class.getName());
		// A null list skips the transaction completely but still falls through to publish the
		// event, so listeners are notified even when the reply carried no units.
		if (respDto.ImageAttributes != null) {
			mDataAccessObjectFactory.getFeedbackImageResponseUnitDAO()
					.StartTransaction();
			for (int i = 0; i < respDto.ImageAttributes.Count(); i++) {
				FeedbackImageResponseUnitDTO responseUnitDto = (FeedbackImageResponseUnitDTO) respDto.ImageAttributes
						.GetItem(i);
				// Only the first character of CRUDOperation is read, e.g. "Create" and "C" both
				// create. Any other first letter matches no case and the unit is skipped silently.
				// An empty string would throw from charAt(0) before CommitTransaction is reached.
				switch (responseUnitDto.CRUDOperation.charAt(0)) {
				case 'C':
					mDataAccessObjectFactory.getFeedbackImageResponseUnitDAO()
							.CreateRecord(responseUnitDto);
					break;
				// Deletes are keyed by CategoryName, so that field acts as the record's identifier
				// in this DAO.
				case 'D':
					mDataAccessObjectFactory.getFeedbackImageResponseUnitDAO()
							.DeleteFeedbackImageResponseUnitById(
									responseUnitDto.CategoryName);
					break;
				case 'U':
					mDataAccessObjectFactory.getFeedbackImageResponseUnitDAO()
							.UpdateRecord(responseUnitDto);
				}
			}
			mDataAccessObjectFactory.getFeedbackImageResponseUnitDAO()
					.CommitTransaction();
		}
		// The event is keyed by the originating request's RequestType and ContainedObjectUniqueId,
		// letting subscribers match it to what they fired.
		NetResponseProcessingCompletedEvent thisEvent = new NetResponseProcessingCompletedEvent(
				thisResponse.NetRequest.RequestType,
				thisResponse.NetRequest.ContainedObjectUniqueId);
		thisEvent.setProcessedResultDTO(respDto);

		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus()
				.Publish(thisEvent);
	}

	/**
	 * Same flow as OnFeedbackImageSuccess, but parses WeightFeedbackImageResponseDTO and writes
	 * WeightImageAttributes units through the weight DAO. It serves replies from both weight Fire
	 * methods.
	 */
	public void OnWeightFeedbackImageSuccess(NetResponseDTO NetResponse) {
		if (UpgradeAppService.GetAppUpgradeStatus() == 1)
			return;

		WeightFeedbackImageResponseDTO respDto = (WeightFeedbackImageResponseDTO) JSONHelper
				.GetDTO(NetResponse.Response,
						WeightFeedbackImageResponseDTO.class.getName());
		if (respDto.WeightImageAttributes != null) {
			mDataAccessObjectFactory.getWeightFeedbackImageResponseUnitDAO()
					.StartTransaction();

			for (int i = 0; i < respDto.WeightImageAttributes.Count(); i++) {
				WeightFeedbackImageResponseUnitDTO responseUnitDto = (WeightFeedbackImageResponseUnitDTO) respDto.WeightImageAttributes
						.GetItem(i);
				switch (responseUnitDto.CRUDOperation.charAt(0)) {
				case 'C':
					mDataAccessObjectFactory
							.getWeightFeedbackImageResponseUnitDAO()
							.CreateRecord(responseUnitDto);
					break;
				case 'D':
					mDataAccessObjectFactory
							.getWeightFeedbackImageResponseUnitDAO()
							.DeleteWeightFeedbackImageResponseUnitById(
									responseUnitDto.CategoryName);
					break;
				case 'U':
					mDataAccessObjectFactory
							.getWeightFeedbackImageResponseUnitDAO()
							.UpdateRecord(responseUnitDto);
				}
			}
			mDataAccessObjectFactory.getWeightFeedbackImageResponseUnitDAO()
					.CommitTransaction();
		}
		NetResponseProcessingCompletedEvent thisEvent = new NetResponseProcessingCompletedEvent(
				NetResponse.NetRequest.RequestType,
				NetResponse.NetRequest.ContainedObjectUniqueId);
		thisEvent.setProcessedResultDTO(respDto);

		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus()
				.Publish(thisEvent);
	}

	/**
	 * Same flow as OnFeedbackImageSuccess, but parses BPFeedbackImageResponseDTO and writes
	 * BPImageAttributes units through the blood-pressure DAO, again deleting by CategoryName.
	 */
	public void OnBPFeedbackImageSuccess(NetResponseDTO NetResponse) {
		if (UpgradeAppService.GetAppUpgradeStatus() == 1)
			return;

		BPFeedbackImageResponseDTO respDto = (BPFeedbackImageResponseDTO) JSONHelper
				.GetDTO(NetResponse.Response,
						BPFeedbackImageResponseDTO.class.getName());

		if (respDto.BPImageAttributes != null) {
			mDataAccessObjectFactory.getBPFeedbackImageResponseUnitDAO()
					.StartTransaction();
			for (int i = 0; i < respDto.BPImageAttributes.Count(); i++) {
				BPFeedbackImageResponseUnitDTO responseUnitDto = (BPFeedbackImageResponseUnitDTO) respDto.BPImageAttributes
						.GetItem(i);
				switch (responseUnitDto.CRUDOperation.charAt(0)) {
				case 'C':
					mDataAccessObjectFactory
							.getBPFeedbackImageResponseUnitDAO()
							.CreateRecord(responseUnitDto);
					break;
				case 'D':
					mDataAccessObjectFactory
							.getBPFeedbackImageResponseUnitDAO()
							.DeleteBPFeedbackImageResponseUnitById(
									responseUnitDto.CategoryName);
					break;
				case 'U':
					mDataAccessObjectFactory
							.getBPFeedbackImageResponseUnitDAO()
							.UpdateRecord(responseUnitDto);
				}
			}
			mDataAccessObjectFactory.getBPFeedbackImageResponseUnitDAO()
					.CommitTransaction();
		}
		NetResponseProcessingCompletedEvent thisEvent = new NetResponseProcessingCompletedEvent(
				NetResponse.NetRequest.RequestType,
				NetResponse.NetRequest.ContainedObjectUniqueId);
		thisEvent.setProcessedResultDTO(respDto);

		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus()
				.Publish(thisEvent);
	}
}
