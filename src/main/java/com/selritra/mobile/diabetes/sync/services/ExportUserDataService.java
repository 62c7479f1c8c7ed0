/*
 * Queues a request that sends a ProfileExpRequestDTO to the export URL and, when it succeeds,
 * publishes a NetResponseProcessingCompletedEvent carrying the raw response on the platform event
 * bus. FireExportUserDataRequest tags the request with CRUDType 'C', and OnSuccess routes only
 * that letter to OnExportUserDataSuccess. The other letters fall through with no action after the
 * base class has handled the response.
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
import com.selritra.mobile.core.sync.dtos.ProfileExpRequestDTO;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.NetRequestTypes;

public class ExportUserDataService extends NetworkService {
	@Override
	public void OnSuccess(NetResponseDTO Obj) {
		super.OnSuccess(Obj);
		switch (Obj.NetRequest.CRUDType) {
		case 'R':
			break;
		case 'C':
			OnExportUserDataSuccess(Obj);
			break;
		case 'D':
			break;
		case 'U':
			break;
		default:
			break;
		}
	}
	/**
	 * Returns without publishing when the upgrade status is 1. Otherwise the event is keyed by
	 * "ProfileExpRequestDTO" for both RequestType and ContainedObjectUniqueId, and the body is not
	 * parsed because the request's ResponseType is empty.
	 */
	public void OnExportUserDataSuccess(NetResponseDTO Obj){
		if (UpgradeAppService.GetAppUpgradeStatus() == 1) {
			return;
		}

		NetResponseProcessingCompletedEvent l_NetResponseProcessingCompletedEvent = new NetResponseProcessingCompletedEvent(Obj.NetRequest.RequestType,
				Obj.NetRequest.ContainedObjectUniqueId);

		l_NetResponseProcessingCompletedEvent.setProcessedResultDTO(Obj);
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus().Publish(l_NetResponseProcessingCompletedEvent);

	}

	private DataAccessObjectFactory mDataAccessObjectFactory;

	/**
	 * Builds a persistable request with a retry limit of 5. Unlike the log-entry requests it sets
	 * IsSynchronousRequest to 0. Because ContainedObjectUniqueId is fixed, every export request
	 * yields completion events with the same keys.
	 */
	public void FireExportUserDataRequest(ProfileExpRequestDTO objExportUserDataRequestDTO)
	{
		NetRequestDTO tempNetRequestDTO = new NetRequestDTO();
		tempNetRequestDTO.UniqueId = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetUUIDGenerator().GetRandomUUID();
		tempNetRequestDTO.CreatedDateTime = MobilePlatformFactoryLocator
				.GetMobilePlatformFactory().CreateDateTime().GetTimeInMilliseconds();
		tempNetRequestDTO.DelegateClassName = this.getClass().getName();
		tempNetRequestDTO.CRUDType = 'C';
		tempNetRequestDTO.ClearCacheFlag = 0;
		tempNetRequestDTO.HttpOperationType = 1;
		tempNetRequestDTO.RequestString = JSONHelper.GetJSONString(objExportUserDataRequestDTO);
		tempNetRequestDTO.IsPersistable = true;
		tempNetRequestDTO.IsSynchronousRequest = 0;
		tempNetRequestDTO.PollingIntervalInMillies = 0;
		tempNetRequestDTO.RetryLimitOnFailure = 5;
		tempNetRequestDTO.RequestType = "ProfileExpRequestDTO";
		tempNetRequestDTO.ContainedObjectUniqueId = "ProfileExpRequestDTO";
		tempNetRequestDTO.ResponseType = "";
		tempNetRequestDTO.ProtocolVersion = "V4.2";
		tempNetRequestDTO.setCSVRepresentationOfSubscribedFailureTypeNotifyingList("1,3", ",");
		tempNetRequestDTO.TreatAnyKindOfResponseAsSuccess = 0;
		tempNetRequestDTO.Priority = 0;
		tempNetRequestDTO.Url = NetRequestTypes.EXPORT_USER_DATA_URL;
		mNetRequestQueueHandler.AddNetRequest(tempNetRequestDTO);
	}
	
	public ExportUserDataService(NetRequestQueueHandler netRequestQueueHandler,	PeriodicPollingPool periodicPollingPool) {
		super(netRequestQueueHandler, periodicPollingPool);
		mDataAccessObjectFactory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();
	}
}
