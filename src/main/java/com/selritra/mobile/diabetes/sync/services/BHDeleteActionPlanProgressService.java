/*
 * Asks the back office to delete the action plan progress described by a caller-supplied
 * ActionProgressRequestDTO and announces when the reply succeeds.
 * FireDeleteActionPlanProgressRequest serialises that DTO to JSON as the request body and queues
 * it. OnSuccess lets the base NetworkService process the reply, then sends replies whose request
 * has CRUD type 'C' to OnDeleteActionPlanProgressSuccess. No response body is parsed: the
 * completion event carries the raw NetResponseDTO.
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
import com.selritra.mobile.diabetes.sync.dtos.ActionProgressRequestDTO;

public class BHDeleteActionPlanProgressService extends NetworkService
{
    private DataAccessObjectFactory mDataAccessObjectFactory;

    public BHDeleteActionPlanProgressService(NetRequestQueueHandler netRequestQueueHandler,
                                                              PeriodicPollingPool periodicPollingPool)
    {
        super(netRequestQueueHandler, periodicPollingPool);

        // The data access factory is resolved once through the locator when the service is
        // constructed.
        mDataAccessObjectFactory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();
    }

    //call Do every time we need to delete action plan progress request from back office
    public void FireDeleteActionPlanProgressRequest(ActionProgressRequestDTO actionProgressRequestDTO)
    {
        NetRequestDTO requestDTO = new NetRequestDTO();
        requestDTO.UniqueId = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetUUIDGenerator()
                .GetRandomUUID();
        requestDTO.CreatedDateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime()
                .GetTimeInMilliseconds();
        requestDTO.DelegateClassName = getClass().getName();
        requestDTO.CRUDType = 'C';
        requestDTO.ClearCacheFlag = 0;
        requestDTO.HttpOperationType = 1;
        // The DTO is turned into a JSON string at call time, so later changes to the caller's
        // object do not alter the queued body.
        requestDTO.RequestString = JSONHelper.GetJSONString(actionProgressRequestDTO);
        requestDTO.IsPersistable = true;
        requestDTO.IsSynchronousRequest = 0;
        requestDTO.PollingIntervalInMillies = 0;
        requestDTO.RetryLimitOnFailure = 0;
        // Both keys use the DTO's simple class name, "ActionProgressRequestDTO", so every delete
        // sent from here yields a completion event with the same two keys.
        requestDTO.RequestType = ActionProgressRequestDTO.class.getSimpleName();
        requestDTO.ContainedObjectUniqueId = ActionProgressRequestDTO.class.getSimpleName();
        // ResponseType is left empty, and the success handler does not parse the reply body.
        requestDTO.ResponseType = "";
        requestDTO.ProtocolVersion = "V4.2";
        requestDTO.setCSVRepresentationOfSubscribedFailureTypeNotifyingList("4,1,3", ",");
        requestDTO.TreatAnyKindOfResponseAsSuccess = 0;
        requestDTO.Priority = 1;
        requestDTO.Url = NetRequestTypes.DELETE_ACTION_PLAN_PROGRESS_URL;

        mNetRequestQueueHandler.AddNetRequest(requestDTO);
    }

    public void OnDeleteActionPlanProgressSuccess(NetResponseDTO response)
    {
        // While the upgrade status is 1 the reply is ignored and no completion event is published.
        if(UpgradeAppService.GetAppUpgradeStatus() == 1)
            return;

        //Alert the presentation layer for processing completion aswell
        NetResponseProcessingCompletedEvent netResponseProcessingCompletedEvent = new
                NetResponseProcessingCompletedEvent(response.NetRequest.RequestType,
                response.NetRequest.ContainedObjectUniqueId);
        // The whole NetResponseDTO is attached as the result, so listeners receive the raw reply
        // together with its originating request.
        netResponseProcessingCompletedEvent.setProcessedResultDTO(response);
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus()
                .Publish(netResponseProcessingCompletedEvent);

    }

    @Override
    public void OnSuccess(NetResponseDTO response)
    {
        super.OnSuccess(response);

        // Only replies to requests tagged 'C', as set in the fire method, reach the delete
        // handler.
        if(response.NetRequest.CRUDType == 'C')
        {
            OnDeleteActionPlanProgressSuccess(response);
        }
    }
}
