/*
 * Uploads a new weight-meter entry to the server and announces when it is acknowledged.
 * FireCreateWeightMeterEntryRequest serializes a WeightMeterLookUpDTO and queues a 'C' request.
 * OnSuccess routes 'C' replies to OnCreateWeightMeterEntrySuccess. Unless the app upgrade status
 * is 1, that handler publishes a NetResponseProcessingCompletedEvent with the raw response.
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
import com.selritra.mobile.diabetes.sync.dtos.WeightMeterLookUpDTO;

public class WeightMeterService extends NetworkService
{
	private DataAccessObjectFactory	mDataAccessObjectFactory;

	public WeightMeterService(NetRequestQueueHandler aNetRequestQueueHandler, PeriodicPollingPool aPeriodicPollingPool)
	{
		super(aNetRequestQueueHandler, aPeriodicPollingPool);
		mDataAccessObjectFactory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();
	}

	/**
	 * Queues the request rather than sending it. Its queue settings differ from every other
	 * request in this package: IsPersistable is true, IsSynchronousRequest is 1,
	 * RetryLimitOnFailure is 5, Priority is 1, and the failure list is the shorter "1,3".
	 */
	public void FireCreateWeightMeterEntryRequest(WeightMeterLookUpDTO aWeightMeterLookUpDTO)
	{
		NetRequestDTO aNetRequestDTO = new NetRequestDTO();
		aNetRequestDTO.UniqueId = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetUUIDGenerator().GetRandomUUID();
		aNetRequestDTO.CreatedDateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime().GetTimeInMilliseconds();
		aNetRequestDTO.DelegateClassName = this.getClass().getName();
		aNetRequestDTO.CRUDType = 'C';
		aNetRequestDTO.ClearCacheFlag = 0;
		aNetRequestDTO.HttpOperationType = 1;
		aNetRequestDTO.RequestString = JSONHelper.GetJSONString(aWeightMeterLookUpDTO);
		aNetRequestDTO.IsPersistable = true;
		aNetRequestDTO.IsSynchronousRequest = 1;
		aNetRequestDTO.PollingIntervalInMillies = 0;
		aNetRequestDTO.RetryLimitOnFailure = 5;
		// RequestType and ContainedObjectUniqueId say "WeightMeterDTO" even though the payload
		// class is WeightMeterLookUpDTO, so subscribers must match the event on "WeightMeterDTO".
		aNetRequestDTO.RequestType = "WeightMeterDTO";
		aNetRequestDTO.ContainedObjectUniqueId = "WeightMeterDTO";
		aNetRequestDTO.ResponseType = "";
		aNetRequestDTO.ProtocolVersion = "V4.2";
		aNetRequestDTO.setCSVRepresentationOfSubscribedFailureTypeNotifyingList("1,3", ",");
		aNetRequestDTO.TreatAnyKindOfResponseAsSuccess = 0;
		aNetRequestDTO.Priority = 1;
		aNetRequestDTO.Url = NetRequestTypes.CREATE_WEIGHT_METER_ENTRY_URL;
		this.mNetRequestQueueHandler.AddNetRequest(aNetRequestDTO);
	}

	@Override
	public void OnSuccess(NetResponseDTO aNetReponseDTO)
	{
		super.OnSuccess(aNetReponseDTO);
		// This class only produces 'C', so other CRUD types receive just the base OnSuccess
		// handling.
		switch (aNetReponseDTO.NetRequest.CRUDType)
		{
		case 'C':
			OnCreateWeightMeterEntrySuccess(aNetReponseDTO);
			break;
		}
	}

	public void OnCreateWeightMeterEntrySuccess(NetResponseDTO aNetReponseDTO)
	{
		/*
		 * The Code for the success case can send these events to active screen.
		 * You may prevent the event from being fired in error cases.
		 * Do not try to publish any events other than
		 * "NetResponseProcessingCompletedEvent".
		 * Also do not modify the names and calls of the event class.
		 */
		/*****
		 * MANDATORY CODE START CLASSNAME :
		 * NetResponseProcessingCompletedEvent
		 *****/
		if (UpgradeAppService.GetAppUpgradeStatus() == 1)
		{
			// When the upgrade status is 1, processing stops here and no event is published.
			return;
		}

		NetResponseProcessingCompletedEvent ProcessingCompletedEvent = new NetResponseProcessingCompletedEvent(aNetReponseDTO.NetRequest.RequestType, aNetReponseDTO.NetRequest.ContainedObjectUniqueId);
		// The raw NetResponseDTO is the result, because ResponseType is empty and nothing is
		// parsed.
		ProcessingCompletedEvent.setProcessedResultDTO(aNetReponseDTO);
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus().Publish(ProcessingCompletedEvent);
		/***** MANDATORY CODE END *****/
	}
}
