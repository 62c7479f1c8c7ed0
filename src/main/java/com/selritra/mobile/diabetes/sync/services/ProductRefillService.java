/*
 * Queues a product-refill-option request to the server and, once it succeeds, publishes a
 * completion event without storing anything. FireProductRefillOptionSelectedRequest serialises the
 * DTO into a persistable request and queues it. OnSuccess later routes the 'U' response to
 * OnProductRefillOptionSelectedSuccess, which only publishes the event.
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
import com.selritra.mobile.diabetes.sync.dtos.ProductRefillRequestDTO;

public class ProductRefillService extends NetworkService{
private DataAccessObjectFactory mDataAccessObjectFactory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();

	public ProductRefillService(NetRequestQueueHandler _NetRequestQueueHandler, PeriodicPollingPool _PeriodicPollingPool) {
		super(_NetRequestQueueHandler, _PeriodicPollingPool);
	}

	/**
	 * fired on the selection of a product refill option
	 * @param _ProductRefillRequestDTO
	 */
	public void FireProductRefillOptionSelectedRequest(ProductRefillRequestDTO _ProductRefillRequestDTO) {
		// Unlike the prescription requests, this one sets IsPersistable true, RetryLimitOnFailure
		// 5 and TreatAnyKindOfResponseAsSuccess 0; most other settings match theirs.
		NetRequestDTO lNetRequestDTO = new NetRequestDTO();
		lNetRequestDTO.UniqueId = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetUUIDGenerator().GetRandomUUID();
		lNetRequestDTO.CreatedDateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime().GetTimeInMilliseconds();
		lNetRequestDTO.DelegateClassName = getClass().getName();
		lNetRequestDTO.CRUDType = 'U';
		lNetRequestDTO.ClearCacheFlag = 0;
		lNetRequestDTO.HttpOperationType = 1;
		lNetRequestDTO.RequestString = JSONHelper.GetJSONString(_ProductRefillRequestDTO);
		lNetRequestDTO.IsPersistable	 = true;
		lNetRequestDTO.IsSynchronousRequest = 0;
		lNetRequestDTO.PollingIntervalInMillies = 0;
		lNetRequestDTO.RetryLimitOnFailure = 5;
		lNetRequestDTO.RequestType = "ProductRefillRequestDTO";
		lNetRequestDTO.ContainedObjectUniqueId = "ProductRefillRequestDTO";
		lNetRequestDTO.ResponseType = "";
		lNetRequestDTO.ProtocolVersion = "V4.2";
		lNetRequestDTO.setCSVRepresentationOfSubscribedFailureTypeNotifyingList("4,5,1,2,3",",");
		lNetRequestDTO.TreatAnyKindOfResponseAsSuccess = 0;
		lNetRequestDTO.Priority = 0;
		lNetRequestDTO.Url = NetRequestTypes.PRODUCT_REFILL_OPTION_SELECTED_URL;

		mNetRequestQueueHandler.AddNetRequest(lNetRequestDTO);
	}

	/**
	 * No response body is parsed or written locally. The handler's only effect is the completion
	 * event, and it is skipped entirely when the upgrade status is 1.
	 */
	public void OnProductRefillOptionSelectedSuccess(NetResponseDTO _NetResponseDTO) {
		if(UpgradeAppService.GetAppUpgradeStatus() == 1) {
			return;
		}
		//publish a NetResponseProcessingCompletedEvent with the request's type and contained object id
		NetResponseProcessingCompletedEvent lNetResponseProcessingCompletedEvent = new NetResponseProcessingCompletedEvent( _NetResponseDTO.NetRequest.RequestType, _NetResponseDTO.NetRequest.ContainedObjectUniqueId);
		// The payload is the raw NetResponseDTO, so subscribers read the server's reply themselves
		// instead of receiving a parsed DTO.
		lNetResponseProcessingCompletedEvent.setProcessedResultDTO(_NetResponseDTO);
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus().Publish(lNetResponseProcessingCompletedEvent);
	}

	@Override
	public void OnSuccess(NetResponseDTO _NetResponseDTO) {
		super.OnSuccess(_NetResponseDTO);
		// Only requests with CRUDType 'U', which FireProductRefillOptionSelectedRequest always
		// sets, reach the completion handler after the base handling.
		if(_NetResponseDTO.NetRequest.CRUDType == 'U'){
			OnProductRefillOptionSelectedSuccess(_NetResponseDTO);
		}
	}
}
