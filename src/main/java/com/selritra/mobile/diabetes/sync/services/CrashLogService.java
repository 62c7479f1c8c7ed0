/*
 * Uploads a crash log list and announces when the upload succeeds. FireSaveCrashLogRequest
 * serializes the caller's list into a create-type request and queues it. OnSuccess routes replies
 * with CRUD type 'C' to OnSaveCrashLogSuccess, which publishes a completion event carrying the raw
 * response. No reply body is parsed and nothing is stored locally.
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
import com.selritra.mobile.core.sync.dtos.CrashLogListRequestDTO;
import com.selritra.mobile.core.sync.dtos.NetRequestDTO;
import com.selritra.mobile.core.sync.dtos.NetResponseDTO;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.NetRequestTypes;

public class CrashLogService extends NetworkService {

	private DataAccessObjectFactory mDataAccessObjectFactory;

	public CrashLogService(NetRequestQueueHandler netRequestQueueHandler, PeriodicPollingPool periodicPollingPool) {
		super(netRequestQueueHandler, periodicPollingPool);
		mDataAccessObjectFactory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();
	}

	public void FireSaveCrashLogRequest(CrashLogListRequestDTO crashLogListRequestDTO) {
		NetRequestDTO netRequestDTO = new NetRequestDTO();

		netRequestDTO.UniqueId = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetUUIDGenerator()
				.GetRandomUUID();
		netRequestDTO.CreatedDateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime()
		.GetTimeInMilliseconds();
		netRequestDTO.DelegateClassName = this.getClass().getName();
		// OnSuccess matches 'C', so changing this value would stop OnSaveCrashLogSuccess from
		// running.
		netRequestDTO.CRUDType = 'C';
		netRequestDTO.ClearCacheFlag = 0;
		netRequestDTO.HttpOperationType = 1;
		// The whole crash log list goes out as a single JSON body.
		netRequestDTO.RequestString = JSONHelper.GetJSONString((crashLogListRequestDTO));
		netRequestDTO.IsPersistable = true;
		netRequestDTO.IsSynchronousRequest = 1;
		netRequestDTO.PollingIntervalInMillies = 0;
		netRequestDTO.RetryLimitOnFailure = 5;
		// Both identifiers use the simple name of CrashLogListRequestDTO, and the completion event
		// hands these strings to subscribers.
		netRequestDTO.RequestType = CrashLogListRequestDTO.class.getSimpleName();
		netRequestDTO.ContainedObjectUniqueId = CrashLogListRequestDTO.class.getSimpleName();
		// Left empty because the success handler never parses the reply into a DTO.
		netRequestDTO.ResponseType = "";
		netRequestDTO.ProtocolVersion = "V4.2";
		netRequestDTO
				.setCSVRepresentationOfSubscribedFailureTypeNotifyingList("1,3", ",");
		netRequestDTO.TreatAnyKindOfResponseAsSuccess = 0;
		netRequestDTO.Priority = 0;
		netRequestDTO.Url = NetRequestTypes.SAVE_CRASH_LOG_URL;

		mNetRequestQueueHandler.AddNetRequest(netRequestDTO);
	}

	public void OnSaveCrashLogSuccess(NetResponseDTO netResponse) {
		// Upgrade status 1 suppresses the completion event entirely.
		if (UpgradeAppService.GetAppUpgradeStatus() == 1) {
			return;
		}
		NetRequestDTO netRequest = netResponse.NetRequest;
		NetResponseProcessingCompletedEvent netResponseSaveCompletedEvent = new NetResponseProcessingCompletedEvent(
				netRequest.RequestType, netRequest.ContainedObjectUniqueId);
		// The full NetResponseDTO is attached, so subscribers see the raw reply and its
		// originating request rather than a parsed result.
		netResponseSaveCompletedEvent.setProcessedResultDTO(netResponse);
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus().Publish(netResponseSaveCompletedEvent);
	}

	@Override
	public void OnSuccess(NetResponseDTO netResponse) {
		// Base class handling runs first; the event is published only afterwards.
		super.OnSuccess(netResponse);

		switch (netResponse.NetRequest.CRUDType) {
		case 'C':
			// SAVE CrashLog

			OnSaveCrashLogSuccess(netResponse);
			break;
		default:
			break;
		}
	}
}
