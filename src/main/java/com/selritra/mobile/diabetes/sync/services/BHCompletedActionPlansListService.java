/*
 * Requests the completed action plan list from the back office and, when the reply succeeds, turns
 * its JSON body into a CompletedActionPlanResponseDTO and publishes it on the platform event bus.
 * FireGetCompletedActionPlansRequest only queues a NetRequestDTO. The reply later arrives through
 * OnSuccess, which lets the base NetworkService handle it first and then passes replies whose
 * originating request has CRUD type 'C' to OnGetCompletedActionPlansSuccess. Nothing is written
 * locally; listeners receive the parsed result inside a NetResponseProcessingCompletedEvent.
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
import com.selritra.mobile.diabetes.sync.dtos.CompletedActionPlanResponseDTO;

public class BHCompletedActionPlansListService extends NetworkService
{
    private DataAccessObjectFactory mDataAccessObjectFactory;

    public BHCompletedActionPlansListService(NetRequestQueueHandler netRequestQueueHandler,
                                             PeriodicPollingPool periodicPollingPool)
    {
        super(netRequestQueueHandler, periodicPollingPool);

        // The data access factory is resolved once through the locator at construction and kept
        // for the life of this service instance.
        mDataAccessObjectFactory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();
    }

    //call Do every time we need to load the CompletedActionPlanList request from back office
    public void FireGetCompletedActionPlansRequest()
    {
        // Every call builds a new request with its own random UUID and the current time in
        // milliseconds, so repeated calls queue separate requests rather than reusing one.
        NetRequestDTO requestDTO = new NetRequestDTO();
        requestDTO.UniqueId = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetUUIDGenerator()
                .GetRandomUUID();
        requestDTO.CreatedDateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime()
                .GetTimeInMilliseconds();
        // The runtime class name is recorded as the delegate, so a subclass would record its own
        // name here rather than this class's.
        requestDTO.DelegateClassName = getClass().getName();
        // OnSuccess forwards to the success handler only when the returned request carries 'C', so
        // this value and that check must change together.
        requestDTO.CRUDType = 'C';
        requestDTO.ClearCacheFlag = 0;
        requestDTO.HttpOperationType = 1;
        requestDTO.IsPersistable = true;
        requestDTO.IsSynchronousRequest = 0;
        requestDTO.PollingIntervalInMillies = 0;
        requestDTO.RetryLimitOnFailure = 0;
        requestDTO.RequestType = "BHCompletedActionPlanList";
        // Both keys are fixed strings that are copied into the completion event, so listeners
        // identify this reply by the text "BHCompletedActionPlanList".
        requestDTO.ContainedObjectUniqueId = "BHCompletedActionPlanList";
        requestDTO.ResponseType = CompletedActionPlanResponseDTO.class.getSimpleName();
        requestDTO.ProtocolVersion = "V4.2";
        requestDTO.setCSVRepresentationOfSubscribedFailureTypeNotifyingList("4,1,3", ",");
        requestDTO.TreatAnyKindOfResponseAsSuccess = 0;
        requestDTO.Priority = 1;
        requestDTO.Url = NetRequestTypes.GET_COMPLETED_ACTION_PLANS_URL;

        mNetRequestQueueHandler.AddNetRequest(requestDTO);
    }

    public void OnGetCompletedActionPlansSuccess(NetResponseDTO response)
    {
        // While the upgrade status is 1 the reply is dropped: nothing is parsed and no event is
        // published.
        if(UpgradeAppService.GetAppUpgradeStatus() == 1)
            return;

        CompletedActionPlanResponseDTO completedActionPlanResponseDTO = (CompletedActionPlanResponseDTO) JSONHelper
                .GetDTO(response.Response, CompletedActionPlanResponseDTO.class.getName());

        //Alert the presentation layer for processing completion aswell
        NetResponseProcessingCompletedEvent netResponseProcessingCompletedEvent = new
                NetResponseProcessingCompletedEvent(response.NetRequest.RequestType,
                response.NetRequest.ContainedObjectUniqueId);
        netResponseProcessingCompletedEvent.setProcessedResultDTO(completedActionPlanResponseDTO);
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus()
                .Publish(netResponseProcessingCompletedEvent);

    }

    @Override
    public void OnSuccess(NetResponseDTO response)
    {
        // The base class processes the reply before the type-specific handling below, so its work
        // always happens first.
        super.OnSuccess(response);

        if(response.NetRequest.CRUDType == 'C')
        {
            OnGetCompletedActionPlansSuccess(response);
        }
    }
}
