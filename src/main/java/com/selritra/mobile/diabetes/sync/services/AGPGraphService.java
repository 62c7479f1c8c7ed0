/*
 * Sends a read request for AGP graph data through the shared network request queue and, on
 * success, turns the JSON response into an AgpGraphDTO that is published on the platform event
 * bus. FireReadAGPGraphDataRequest builds and queues an asynchronous, non-persisted request marked
 * with CRUD type 'R'. OnSuccess runs the base-class handling first and then passes only 'R'
 * responses to OnReadAGPGraphDataSuccess, which wraps the parsed result in a completion event.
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
import com.selritra.mobile.diabetes.sync.dtos.AgpGraphDTO;
import com.selritra.mobile.diabetes.sync.dtos.AgpGraphRequestDTO;

/**
 * This is a service class meant for AGPGraph Data .
 *
 */
public class AGPGraphService extends NetworkService{

    private DataAccessObjectFactory mDataAccessObjectFactory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();

    /**
     * Hands the queue handler and polling pool to NetworkService; the fire method below queues
     * through the inherited mNetRequestQueueHandler.
     */
    public AGPGraphService(NetRequestQueueHandler paramNetRequestQueueHandler,
                             PeriodicPollingPool pollingPool) {
        super(paramNetRequestQueueHandler, pollingPool);
    }

    public void FireReadAGPGraphDataRequest(AgpGraphRequestDTO paramAgpGraphRequestDTO){
        NetRequestDTO localNetRequestDTO = new NetRequestDTO();
        // A fresh random UUID per call gives each queued request its own identity, even when the
        // same graph query is fired twice.
        localNetRequestDTO.UniqueId = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetUUIDGenerator().GetRandomUUID();
        localNetRequestDTO.CreatedDateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime().GetTimeInMilliseconds();
        localNetRequestDTO.DelegateClassName = getClass().getName();
        // 'R' is the value OnSuccess checks before dispatching to the read handler, so changing it
        // here would stop responses from reaching OnReadAGPGraphDataSuccess.
        localNetRequestDTO.CRUDType = 'R';
        localNetRequestDTO.ClearCacheFlag = 0;
        localNetRequestDTO.HttpOperationType = 1;
        // The caller's DTO is serialized to JSON at call time, so later changes to that object do
        // not alter the queued request.
        localNetRequestDTO.RequestString = JSONHelper.GetJSONString(paramAgpGraphRequestDTO);
        localNetRequestDTO.IsPersistable = false;
        localNetRequestDTO.IsSynchronousRequest = 0;
        localNetRequestDTO.PollingIntervalInMillies = 0L;
        localNetRequestDTO.RetryLimitOnFailure = 0;
        // RequestType and ContainedObjectUniqueId are the two strings later read back from the
        // response's NetRequest to build the completion event, which is how listeners match the
        // published result.
        localNetRequestDTO.RequestType = "AgpGraphRequestDTO";
        localNetRequestDTO.ContainedObjectUniqueId = "AgpGraphRequestDTO";
        localNetRequestDTO.ResponseType = "AgpGraphDTO";
        localNetRequestDTO.ProtocolVersion = "V4.2";
        localNetRequestDTO.setCSVRepresentationOfSubscribedFailureTypeNotifyingList("4,5,1,2,3", ",");
        localNetRequestDTO.TreatAnyKindOfResponseAsSuccess = 1;
        localNetRequestDTO.Priority = 0;
        localNetRequestDTO.Url = NetRequestTypes.READ_AGP_GRAPH_DATA_URL;
        mNetRequestQueueHandler.AddNetRequest(localNetRequestDTO);
    }

    public void OnReadAGPGraphDataSuccess(NetResponseDTO paramNetResponseDTO){
        // When the upgrade status reads 1, the response is dropped and no event is published.
        if(UpgradeAppService.GetAppUpgradeStatus() == 1)
        {
            return;
        }
        // Parses the response body into an AgpGraphDTO by naming the target class; the cast relies
        // on the JSON matching that type.
        AgpGraphDTO localAgpGraphDTO = (AgpGraphDTO)JSONHelper.GetDTO(paramNetResponseDTO.Response, AgpGraphDTO.class.getName());
        NetResponseProcessingCompletedEvent rpce = new NetResponseProcessingCompletedEvent(paramNetResponseDTO.NetRequest.RequestType,
                paramNetResponseDTO.NetRequest.ContainedObjectUniqueId);
        rpce.setProcessedResultDTO(localAgpGraphDTO);
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus().Publish(rpce);
    }

    @Override
    public void OnSuccess(NetResponseDTO paramNetResponseDTO)
    {
        // Base-class success handling runs for every response, before the CRUD-type filter below.
        super.OnSuccess(paramNetResponseDTO);
        if(paramNetResponseDTO.NetRequest.CRUDType != 'R') {
            return;
        }
        OnReadAGPGraphDataSuccess(paramNetResponseDTO);
        return;
    }
}
