/*
 * Queues a request-trainer call to the server and publishes a completion event when it succeeds.
 * FireRequestTrainerRequest builds a single non-persisted 'U' request with no RequestString set,
 * no retries and a zero polling interval. It passes the request to the inherited queue handler.
 * OnSuccess runs the base handling, then forwards only 'U' responses to OnRequestTrainerSuccess.
 * That method publishes the raw response unless the app upgrade status is 1.
 */
package com.selritra.mobile.diabetes.sync.services;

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

public class TrainingService extends NetworkService
{
	private DataAccessObjectFactory mDataAccessObjectFactory;

	public TrainingService(NetRequestQueueHandler netTaskQueue, PeriodicPollingPool periodicPollingPool)
	{
		super(netTaskQueue, periodicPollingPool);
		mDataAccessObjectFactory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();
	}

	public void FireRequestTrainerRequest()
	{
		NetRequestDTO netRequestDTO = new NetRequestDTO();

		netRequestDTO.UniqueId = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetUUIDGenerator().GetRandomUUID();
		netRequestDTO.CreatedDateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime().GetTimeInMilliseconds();
		netRequestDTO.DelegateClassName = this.getClass().getName();
		// 'U' is matched in OnSuccess; without it the success path stops after the base handling.
		netRequestDTO.CRUDType = 'U';
		netRequestDTO.ClearCacheFlag = 0;
		// No RequestString is assigned, so the request goes out with whatever default
		// NetRequestDTO holds for that field.
		netRequestDTO.HttpOperationType = 1;
		netRequestDTO.IsPersistable = false;
		netRequestDTO.IsSynchronousRequest = 0;
		netRequestDTO.PollingIntervalInMillies = 0;
		netRequestDTO.RetryLimitOnFailure = 0;
		// A literal "RequestTrainerDTO" is used instead of a class name; it becomes both keys of
		// the completion event, so subscribers must match this exact string.
		netRequestDTO.RequestType = "RequestTrainerDTO";
		netRequestDTO.ContainedObjectUniqueId = "RequestTrainerDTO";
		netRequestDTO.ResponseType = "";
		netRequestDTO.ProtocolVersion = "V4.2";
		netRequestDTO.setCSVRepresentationOfSubscribedFailureTypeNotifyingList("4,5,1,2,3", ",");
		// Set to 1 here, while the check-in and token requests use 0.
		netRequestDTO.TreatAnyKindOfResponseAsSuccess = 1;
		netRequestDTO.Priority = 0;
		netRequestDTO.Url = NetRequestTypes.REQUEST_TRAINER_URL;

		mNetRequestQueueHandler.AddNetRequest(netRequestDTO);
	}

	@Override
	public void OnSuccess(NetResponseDTO netResponseDTO)
	{
		super.OnSuccess(netResponseDTO);

		if (netResponseDTO.NetRequest.CRUDType != 'U')
			return;

		OnRequestTrainerSuccess(netResponseDTO);
	}

	public void OnRequestTrainerSuccess(NetResponseDTO netResponseDTO)
	{
		// Upgrade status 1 suppresses the event, and no other work follows in this method.
		if (UpgradeAppService.GetAppUpgradeStatus() == 1)
			return;

		NetResponseProcessingCompletedEvent netResponseProcessingCompletedEvent = new NetResponseProcessingCompletedEvent(netResponseDTO.NetRequest.RequestType, netResponseDTO.NetRequest.ContainedObjectUniqueId);
		// The unparsed response is published as the result.
		netResponseProcessingCompletedEvent.setProcessedResultDTO(netResponseDTO);
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus().Publish(netResponseProcessingCompletedEvent);
	}
}
