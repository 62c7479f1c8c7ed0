/*
 * Fetches psychosocial survey questions and saves survey answers through the shared network
 * request queue, then reports each completed call on the platform event bus. The two Fire methods
 * build almost identical NetRequestDTOs and differ only in the CRUD type, the request and response
 * type names, and the URL. The overridden OnSuccess uses the CRUD type stored on the returned
 * request to pick the matching handler: 'R' goes to the question handler and 'C' goes to the save
 * handler. The question handler parses the response JSON into a PsychoSocialSurveyResponseDTO
 * before publishing it. The save handler publishes the raw NetResponseDTO.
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
import com.selritra.mobile.diabetes.sync.dtos.PsychoSocialSurveyRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.PsychoSocialSurveyResponseDTO;
import com.selritra.mobile.diabetes.sync.dtos.PsychoSocialSurveySaveRequestDTO;

public class PsychoSocialSurveyService extends NetworkService {

	private DataAccessObjectFactory mDataAccessObjectFactory;

	/**
	 * Both the queue handler and the polling pool go to the base class, and the data-access
	 * factory is taken from the locator when the service is built.
	 */
	public PsychoSocialSurveyService(NetRequestQueueHandler netRequestQueueHandler, PeriodicPollingPool pool) {
		super(netRequestQueueHandler, pool);
		mDataAccessObjectFactory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();

	}

	/**
	 * Queues a read request for the survey questions; the parsed answer arrives later as the
	 * payload of a completion event keyed on "PsychoSocialSurveyRequestDTO".
	 */
	public void FireGetPsychoSocialSurveyQuestionsRequest(PsychoSocialSurveyRequestDTO objPsychoSocialSurveyRequestDTO) {
		NetRequestDTO objNetRequestDTO = new NetRequestDTO();

		objNetRequestDTO.UniqueId = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetUUIDGenerator().GetRandomUUID();
		objNetRequestDTO.CreatedDateTime = (MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime().GetTimeInMilliseconds());
		objNetRequestDTO.DelegateClassName = getClass().getName();
		// 'R' routes this request's response to OnGetPsychoSocialSurveyQuestionsSuccess.
		objNetRequestDTO.CRUDType = 'R';
		objNetRequestDTO.ClearCacheFlag = 0;
		objNetRequestDTO.HttpOperationType = 1;
		objNetRequestDTO.RequestString = JSONHelper.GetJSONString(objPsychoSocialSurveyRequestDTO);
		// This request is not persisted and has a retry limit of 0, set below, so it gets no
		// retries on failure.
		objNetRequestDTO.IsPersistable = false;
		objNetRequestDTO.IsSynchronousRequest = 0;
		objNetRequestDTO.PollingIntervalInMillies = 0;
		objNetRequestDTO.Priority = 0;
		objNetRequestDTO.ProtocolVersion = "V4.2";
		objNetRequestDTO.RequestType = "PsychoSocialSurveyRequestDTO";
		objNetRequestDTO.ContainedObjectUniqueId = "PsychoSocialSurveyRequestDTO";
		// This names the DTO that the success handler parses the response into, and it must stay
		// in step with the class used there.
		objNetRequestDTO.ResponseType = "PsychoSocialSurveyResponseDTO";
		objNetRequestDTO.RetryLimitOnFailure = 0;
		// Splitting "4,5,1,2,3" on "," subscribes five failure types, a wider set than the "1,3"
		// used by the error and device-registration requests.
		objNetRequestDTO.setCSVRepresentationOfSubscribedFailureTypeNotifyingList("4,5,1,2,3", ",");
		// This flag is set to 1 here, while the error and device-registration requests leave it at
		// 0.
		objNetRequestDTO.TreatAnyKindOfResponseAsSuccess = 1;
		objNetRequestDTO.Url = NetRequestTypes.PSYCHOSOCIAL_SURVEY_REQUEST_URL;
		mNetRequestQueueHandler.AddNetRequest(objNetRequestDTO);

	}

	/**
	 * Queues a create request carrying the survey answers; the completion event is keyed on
	 * "PsychoSocialSurveySaveRequestDTO" and carries the raw response.
	 */
	public void FireSavePsychoSocialSurveyRequest(PsychoSocialSurveySaveRequestDTO objPsychoSocialSurveySaveRequestDTO) {
		NetRequestDTO objNetRequestDTO = new NetRequestDTO();

		objNetRequestDTO.UniqueId = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetUUIDGenerator().GetRandomUUID();
		objNetRequestDTO.CreatedDateTime = (MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime().GetTimeInMilliseconds());
		objNetRequestDTO.DelegateClassName = getClass().getName();
		// 'C' routes this request's response to OnSavePsychoSocialSurveySuccess.
		objNetRequestDTO.CRUDType = 'C';
		objNetRequestDTO.ClearCacheFlag = 0;
		objNetRequestDTO.HttpOperationType = 1;
		objNetRequestDTO.RequestString = JSONHelper.GetJSONString(objPsychoSocialSurveySaveRequestDTO);
		objNetRequestDTO.IsPersistable = false;
		objNetRequestDTO.IsSynchronousRequest = 0;
		objNetRequestDTO.PollingIntervalInMillies = 0;
		objNetRequestDTO.Priority = 0;
		objNetRequestDTO.ProtocolVersion = "V4.2";
		objNetRequestDTO.RequestType = "PsychoSocialSurveySaveRequestDTO";
		objNetRequestDTO.ContainedObjectUniqueId = "PsychoSocialSurveySaveRequestDTO";
		// The response type is empty because the save handler does not deserialize the body.
		objNetRequestDTO.ResponseType = "";
		objNetRequestDTO.RetryLimitOnFailure = 0;
		objNetRequestDTO.setCSVRepresentationOfSubscribedFailureTypeNotifyingList("4,5,1,2,3", ",");
		objNetRequestDTO.TreatAnyKindOfResponseAsSuccess = 1;
		objNetRequestDTO.Url = NetRequestTypes.PSYCHOSOCIAL_SURVEY_SAVE_REQUEST_URL;
		mNetRequestQueueHandler.AddNetRequest(objNetRequestDTO);

	}

	/**
	 * Converts the response into the survey DTO and publishes it to subscribers waiting on the
	 * question request.
	 */
	public void OnGetPsychoSocialSurveyQuestionsSuccess(final NetResponseDTO objNetResponseDTO) {
		// When the upgrade status reads 1, the response is dropped before it is parsed, so no
		// event is published.
		if (UpgradeAppService.GetAppUpgradeStatus() == 1) {
			return;
		}

		// GetDTO is given the fully qualified class name and reads from the Response body; the
		// result is cast to the survey response type.
		final PsychoSocialSurveyResponseDTO respPsychoSocialSurveyResponseDTO = (PsychoSocialSurveyResponseDTO) JSONHelper.GetDTO(objNetResponseDTO.Response,
				PsychoSocialSurveyResponseDTO.class.getName());

		{
		final NetRequestDTO netReqObj = objNetResponseDTO.NetRequest;
		// The event keys are copied from the original request, so they match the strings set in
		// FireGetPsychoSocialSurveyQuestionsRequest.
		final NetResponseProcessingCompletedEvent completedEvent = new NetResponseProcessingCompletedEvent(netReqObj.RequestType, netReqObj.ContainedObjectUniqueId);
		completedEvent.setProcessedResultDTO(respPsychoSocialSurveyResponseDTO);
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus().Publish(completedEvent);
		}
	}

	/**
	 * Unlike the question handler, this passes the whole NetResponseDTO as the event payload, so
	 * subscribers read the raw response themselves.
	 */
	public void OnSavePsychoSocialSurveySuccess(final NetResponseDTO objNetResponseDTO) {
		if (UpgradeAppService.GetAppUpgradeStatus() == 1) {
			return;
		}
		final NetRequestDTO netReqObj = objNetResponseDTO.NetRequest;
		final NetResponseProcessingCompletedEvent completedEvent = new NetResponseProcessingCompletedEvent(netReqObj.RequestType, netReqObj.ContainedObjectUniqueId);
		completedEvent.setProcessedResultDTO(objNetResponseDTO);
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus().Publish(completedEvent);
	}
	

	@Override
	public void OnSuccess(final NetResponseDTO objNetResponseDTO) {
		// The base class handles the response before it is dispatched here.
		super.OnSuccess(objNetResponseDTO);
		final NetRequestDTO objNetRequestDTO = objNetResponseDTO.NetRequest;

		// The CRUD type stored on the returned request decides which handler runs; responses with
		// any other type get only the base handling.
		switch (objNetRequestDTO.CRUDType) {
		case 'R':
			OnGetPsychoSocialSurveyQuestionsSuccess(objNetResponseDTO);
			break;
		case 'C':
			OnSavePsychoSocialSurveySuccess(objNetResponseDTO);
			break;
		}
	}

}
