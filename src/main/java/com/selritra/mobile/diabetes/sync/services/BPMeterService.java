/*
 * Queues a create request that carries a BP meter lookup DTO, and on success announces completion
 * on the event bus without parsing or storing anything. FireCreateBPMeterEntryRequest tags the
 * request with CRUD type 'C' and names this class as delegate. After base processing, OnSuccess
 * uses that letter to send the reply to OnCreateBPMeterEntrySuccess.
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
import com.selritra.mobile.diabetes.sync.dtos.BPMeterLookUpDTO;

public class BPMeterService extends NetworkService {

	private DataAccessObjectFactory mDataAccessObjectFactory;

	public BPMeterService(NetRequestQueueHandler nrqh, PeriodicPollingPool ppp) {
		super(nrqh, ppp);
		mDataAccessObjectFactory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();
	}

	public void FireCreateBPMeterEntryRequest(BPMeterLookUpDTO requestDTO) {
		NetRequestDTO netRequestDTO = new NetRequestDTO();

		netRequestDTO.UniqueId = MobilePlatformFactoryLocator
				.GetMobilePlatformFactory().GetUUIDGenerator().GetRandomUUID();
		netRequestDTO.CreatedDateTime = MobilePlatformFactoryLocator
				.GetMobilePlatformFactory().CreateDateTime()
				.GetTimeInMilliseconds();

		netRequestDTO.DelegateClassName = this.getClass().getName();
		// OnSuccess only handles 'C', so this letter must match it for the reply to reach
		// OnCreateBPMeterEntrySuccess.
		netRequestDTO.CRUDType = 'C';
		netRequestDTO.ClearCacheFlag = 0;
		netRequestDTO.HttpOperationType = 1;
		netRequestDTO.RequestString = JSONHelper.GetJSONString(requestDTO);
		netRequestDTO.IsPersistable = true;
		// This request is marked synchronous (1) and given priority 1, while the other requests in
		// these services use 0 for both.
		netRequestDTO.IsSynchronousRequest = 1;
		netRequestDTO.PollingIntervalInMillies = 0;
		netRequestDTO.RetryLimitOnFailure = 5;
		netRequestDTO.RequestType = "BPMeterDTO";
		netRequestDTO.ContainedObjectUniqueId = "BPMeterDTO";
		// Left empty because the reply is never parsed into a DTO.
		netRequestDTO.ResponseType = "";
		netRequestDTO.ProtocolVersion = "V4.2";
		netRequestDTO.setCSVRepresentationOfSubscribedFailureTypeNotifyingList("1,3", ",");
		netRequestDTO.TreatAnyKindOfResponseAsSuccess = 0;
		netRequestDTO.Priority = 1;
		netRequestDTO.Url = NetRequestTypes.CREATE_B_P_METER_ENTRY_URL;

		mNetRequestQueueHandler.AddNetRequest(netRequestDTO);
	}

	public void OnCreateBPMeterEntrySuccess( NetResponseDTO netResponseDTO ) {
		// With upgrade status 1, no completion event is published for this reply.
		if(UpgradeAppService.GetAppUpgradeStatus() == 1){
			return;
		}
		// Notify subscribers that processing of the response is complete
		NetResponseProcessingCompletedEvent netResponseProcessingCompletedEvent = new NetResponseProcessingCompletedEvent(
				netResponseDTO.NetRequest.RequestType,
				netResponseDTO.NetRequest.ContainedObjectUniqueId);
		// The raw NetResponseDTO becomes the processed result, so subscribers read its Response
		// field themselves.
		netResponseProcessingCompletedEvent.setProcessedResultDTO(netResponseDTO);
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus().Publish(netResponseProcessingCompletedEvent);
	}

	@Override
	public void OnSuccess(NetResponseDTO aDTO) {

		// Base class processing
		super.OnSuccess(aDTO);

		// Any CRUD type other than 'C' returns after base processing.
		switch (aDTO.NetRequest.CRUDType) {

		case 'C': {
				OnCreateBPMeterEntrySuccess(aDTO);
			}
			break;
		default:
			return;

		}

	}

}
