/*
 * Sends health information to the server and reads it back, forwarding each parsed reply to
 * listeners without storing anything locally. FireCreateHealthInfoRequest and
 * FireReadHealthInfoRequest each serialize a caller DTO into a queued net request, marked 'C' and
 * 'R' respectively. OnSuccess uses that mark to choose OnCreateHealthInfoSuccess or
 * OnReadHealthInfoSuccess. Both handlers parse the response into their own DTO type and publish it
 * in a completion event keyed by the request's type and contained-object id.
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
import com.selritra.mobile.diabetes.sync.dtos.HealthInfoResponseDTO;
import com.selritra.mobile.diabetes.sync.dtos.HealthInfoSaveRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.HealthInfoSaveResponseDTO;
import com.selritra.mobile.diabetes.sync.dtos.HealthInfoTypeDTO;

public class HealthInfoService extends NetworkService {
    private DataAccessObjectFactory mDataAccessObjectFactory;

    public HealthInfoService(NetRequestQueueHandler netRequestQueueHandler, PeriodicPollingPool periodicPollingPool) {
        super(netRequestQueueHandler, periodicPollingPool);
        mDataAccessObjectFactory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();
    }

    /**
     * Queues a save of the given health info. The reply is handled in OnCreateHealthInfoSuccess
     * because CRUDType is 'C'.
     */
    public void FireCreateHealthInfoRequest(HealthInfoSaveRequestDTO requestDTO) {
        NetRequestDTO netRequestDTO = new NetRequestDTO();
        netRequestDTO.UniqueId = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetUUIDGenerator().GetRandomUUID();
        netRequestDTO.CreatedDateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime().GetTimeInMilliseconds();
        netRequestDTO.DelegateClassName = getClass().getName();
        netRequestDTO.CRUDType = 'C';
        netRequestDTO.ClearCacheFlag = 0;
        netRequestDTO.HttpOperationType = 1;
        netRequestDTO.RequestString = JSONHelper.GetJSONString(requestDTO);
        // IsPersistable false and a retry limit of 0 differ from the feedback requests, which use
        // true and 5.
        netRequestDTO.IsPersistable = false;
        netRequestDTO.IsSynchronousRequest = 0;
        netRequestDTO.PollingIntervalInMillies = 0;
        netRequestDTO.RetryLimitOnFailure = 0;
        netRequestDTO.RequestType = "HealthInfoSaveRequestDTO";
        // RequestType and ContainedObjectUniqueId are both "HealthInfoSaveRequestDTO". A save's
        // completion event therefore carries that name twice and differs from a read's
        // "HealthInfoTypeDTO" pair.
        netRequestDTO.ContainedObjectUniqueId = "HealthInfoSaveRequestDTO";
        netRequestDTO.ResponseType = "HealthInfoSaveResponseDTO";
        netRequestDTO.ProtocolVersion = "V4.2";
        // This request subscribes to failure types 4, 5, 1, 2 and 3, a wider list than the
        // feedback requests' "1,3".
        netRequestDTO.setCSVRepresentationOfSubscribedFailureTypeNotifyingList("4,5,1,2,3", ",");
        netRequestDTO.TreatAnyKindOfResponseAsSuccess = 1;
        netRequestDTO.Priority = 0;
        netRequestDTO.Url = NetRequestTypes.CREATE_HEALTH_INFO_URL;
        mNetRequestQueueHandler.AddNetRequest(netRequestDTO);
    }

    /**
     * Queues a read for the health info type described by requestDTO. Its flags match the save
     * request except for CRUDType 'R', the type names and the URL.
     */
    public void FireReadHealthInfoRequest(HealthInfoTypeDTO requestDTO) {
        NetRequestDTO netRequestDTO = new NetRequestDTO();
        netRequestDTO.UniqueId = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetUUIDGenerator().GetRandomUUID();
        netRequestDTO.CreatedDateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime().GetTimeInMilliseconds();
        netRequestDTO.DelegateClassName = getClass().getName();
        netRequestDTO.CRUDType = 'R';
        netRequestDTO.ClearCacheFlag = 0;
        netRequestDTO.HttpOperationType = 1;
        netRequestDTO.RequestString = JSONHelper.GetJSONString(requestDTO);
        netRequestDTO.IsPersistable = false;
        netRequestDTO.IsSynchronousRequest = 0;
        netRequestDTO.PollingIntervalInMillies = 0;
        netRequestDTO.RetryLimitOnFailure = 0;
        netRequestDTO.RequestType = "HealthInfoTypeDTO";
        netRequestDTO.ContainedObjectUniqueId = "HealthInfoTypeDTO";
        netRequestDTO.ResponseType = "HealthInfoResponseDTO";
        netRequestDTO.ProtocolVersion = "V4.2";
        netRequestDTO.setCSVRepresentationOfSubscribedFailureTypeNotifyingList("4,5,1,2,3", ",");
        netRequestDTO.TreatAnyKindOfResponseAsSuccess = 1;
        netRequestDTO.Priority = 0;
        netRequestDTO.Url = NetRequestTypes.READ_HEALTH_INFO_URL;
        mNetRequestQueueHandler.AddNetRequest(netRequestDTO);
    }

    public void OnCreateHealthInfoSuccess(NetResponseDTO response) {
        // An upgrade status of 1 drops the save reply before parsing, so no event is published.
        if(UpgradeAppService.GetAppUpgradeStatus() == 1){
            return;
        }
        // The reply is parsed into HealthInfoSaveResponseDTO and passed on unchanged; no DAO call
        // is made for a save reply.
        HealthInfoSaveResponseDTO healthInfoSaveResponseDTO = (HealthInfoSaveResponseDTO) JSONHelper.GetDTO(response.Response, HealthInfoSaveResponseDTO.class.getName());
        NetResponseProcessingCompletedEvent netResponseProcessingCompletedEvent = new NetResponseProcessingCompletedEvent(response.NetRequest.RequestType, response.NetRequest.ContainedObjectUniqueId);
        netResponseProcessingCompletedEvent.setProcessedResultDTO(healthInfoSaveResponseDTO);
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus().Publish(netResponseProcessingCompletedEvent);
    }

    /**
     * Mirrors the save handler but parses HealthInfoResponseDTO. The read result reaches callers
     * only through the published event.
     */
    public void OnReadHealthInfoSuccess(NetResponseDTO response) {
        if(UpgradeAppService.GetAppUpgradeStatus() == 1){
            return;
        }
        HealthInfoResponseDTO healthInfoResponseDTO = (HealthInfoResponseDTO) JSONHelper.GetDTO(response.Response, HealthInfoResponseDTO.class.getName());
        NetResponseProcessingCompletedEvent netResponseProcessingCompletedEvent = new NetResponseProcessingCompletedEvent(response.NetRequest.RequestType, response.NetRequest.ContainedObjectUniqueId);
        netResponseProcessingCompletedEvent.setProcessedResultDTO(healthInfoResponseDTO);
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus().Publish(netResponseProcessingCompletedEvent);
    }

    @Override
    public void OnSuccess(NetResponseDTO response) {
        // The base class sees every response first. CRUDType 'C' then goes to the save handler and
        // 'R' to the read handler; any other value gets no further handling.
        super.OnSuccess(response);
        switch (response.NetRequest.CRUDType) {
            case 'C':
                OnCreateHealthInfoSuccess(response);
                break;
            case 'R':
                OnReadHealthInfoSuccess(response);
                break;
            default:
                break;
        }
    }
}
