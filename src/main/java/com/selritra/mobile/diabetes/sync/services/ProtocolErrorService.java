/*
 * Sends error-protocol reports through the shared network request queue and announces each
 * completed report on the platform event bus. FireProtocolErrorRequest serializes the caller's DTO
 * to JSON, wraps it in a NetRequestDTO and adds it to the inherited queue handler. When a response
 * comes back, the overridden OnSuccess routes it by the request's CRUD type to
 * OnProtocolErrorSuccess, which publishes a completion event. The outgoing request and the later
 * event are linked only by the RequestType and ContainedObjectUniqueId strings set when the
 * request is fired.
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
import com.selritra.mobile.core.sync.dtos.ErrorProtocolRequestDTO;
import com.selritra.mobile.core.sync.dtos.NetRequestDTO;
import com.selritra.mobile.core.sync.dtos.NetResponseDTO;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.NetRequestTypes;

public class ProtocolErrorService extends NetworkService {

	private DataAccessObjectFactory mDataAccessObjectFactory;

	/**
	 * The base class receives the queue handler and polling pool, and the data-access factory is
	 * taken from the locator once per instance.
	 */
	public ProtocolErrorService(NetRequestQueueHandler netRequestQueueHandler, PeriodicPollingPool pool) {
		super(netRequestQueueHandler, pool);
		mDataAccessObjectFactory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();

	}


	/**
	 * Builds one asynchronous create request around the serialized DTO and queues it; nothing is
	 * returned, and the result arrives later through OnSuccess.
	 */
	public void FireProtocolErrorRequest(ErrorProtocolRequestDTO objErrorProtocolRequest) {

		NetRequestDTO objNetRequestDTO = new NetRequestDTO();

		// Each call gets a new random id, so firing the same DTO twice queues two distinct
		// requests.
		objNetRequestDTO.UniqueId = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetUUIDGenerator().GetRandomUUID();
		objNetRequestDTO.CreatedDateTime = (MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime().GetTimeInMilliseconds());
		objNetRequestDTO.DelegateClassName = getClass().getName();
		// 'C' is the only CRUD type OnSuccess handles, so changing it here would stop the
		// completion event from being published.
		objNetRequestDTO.CRUDType = 'C';
		objNetRequestDTO.ClearCacheFlag = 0;
		objNetRequestDTO.HttpOperationType = 1;
		objNetRequestDTO.RequestString = JSONHelper.GetJSONString(objErrorProtocolRequest);
		// Unlike the other requests in these services, this one is marked persistable and may be
		// retried up to 5 times.
		objNetRequestDTO.IsPersistable = true;
		objNetRequestDTO.IsSynchronousRequest = 0;
		objNetRequestDTO.PollingIntervalInMillies = 0;
		objNetRequestDTO.RetryLimitOnFailure = 5;
		objNetRequestDTO.RequestType = "ErrorProtocolRequestDTO";
		// RequestType and ContainedObjectUniqueId hold the same literal, and the completion event
		// is built from both, so subscribers must match this exact string.
		objNetRequestDTO.ContainedObjectUniqueId = "ErrorProtocolRequestDTO";
		// The response type is left empty because the success handler does not parse the body and
		// forwards the whole NetResponseDTO instead.
		objNetRequestDTO.ResponseType = "";
		objNetRequestDTO.ProtocolVersion = "V4.2";
		// The string "1,3" split on "," subscribes two failure types, 1 and 3.
		objNetRequestDTO.setCSVRepresentationOfSubscribedFailureTypeNotifyingList("1,3", ",");
		objNetRequestDTO.TreatAnyKindOfResponseAsSuccess = 0;
		objNetRequestDTO.Priority = 0;
		objNetRequestDTO.Url = NetRequestTypes.PROTOCOL_ERROR_URL;
		mNetRequestQueueHandler.AddNetRequest(objNetRequestDTO);
	}

	public void OnProtocolErrorSuccess(NetResponseDTO objNetResponseDTO) {
		// When the upgrade status reads 1, the response is dropped and no event is published.
		if (UpgradeAppService.GetAppUpgradeStatus() == 1) {
			return;

		}
		final NetRequestDTO netReqObj = objNetResponseDTO.NetRequest;
		// The event keys are copied from the original request, not from the response body.
		final NetResponseProcessingCompletedEvent completedEvent = new NetResponseProcessingCompletedEvent(netReqObj.RequestType, netReqObj.ContainedObjectUniqueId);
		completedEvent.setProcessedResultDTO(objNetResponseDTO);
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus().Publish(completedEvent);

	}
	@Override
	public void OnSuccess(final NetResponseDTO objNetResponseDTO) {
		// The base class handles the response before dispatch runs.
		super.OnSuccess(objNetResponseDTO);
		final NetRequestDTO objNetRequestDTO = objNetResponseDTO.NetRequest;


		// Only 'C' is matched; a response with any other CRUD type gets only the base handling.
		switch (objNetRequestDTO.CRUDType) {

		case 'C':
			OnProtocolErrorSuccess(objNetResponseDTO);
			break;
		}
	}

}
