/*
 * Fetches the action plan list and broadcasts it on the event bus without storing it locally.
 * FireGetActionPlanListRequest queues a read with CRUDType 'R'. On success, OnSuccess runs the
 * base handler and then OnGetActionPlanListSuccess. That method parses the body as an
 * ActionPlanResponseDTO, publishes the list as a ListOfDomainEvent when one is present, and then
 * publishes a NetResponseProcessingCompletedEvent.
 */
package com.selritra.mobile.diabetes.sync.services;

import com.selritra.android.core.jsonparsing.JSONHelper;
import com.selritra.android.core.net.NetRequestQueueHandler;
import com.selritra.android.core.net.NetworkService;
import com.selritra.android.core.net.PeriodicPollingPool;
import com.selritra.android.core.sync.DataAccessObjectFactory;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.eventbus.ListOfDomainEvent;
import com.selritra.mobile.core.services.UpgradeAppService;
import com.selritra.mobile.core.sync.NetResponseProcessingCompletedEvent;
import com.selritra.mobile.core.sync.dtos.NetRequestDTO;
import com.selritra.mobile.core.sync.dtos.NetResponseDTO;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.NetRequestTypes;
import com.selritra.mobile.diabetes.sync.dtos.ActionPlanRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.ActionPlanResponseDTO;

public class BHActionPlanListService extends NetworkService {

    private DataAccessObjectFactory mDataAccessObjectFactory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();

    public BHActionPlanListService(NetRequestQueueHandler mNetRequestQueueHandler, PeriodicPollingPool periodicPollingPool) {
        super(mNetRequestQueueHandler, periodicPollingPool);
    }

    public void FireGetActionPlanListRequest(ActionPlanRequestDTO actionPlanRequestDTO) {

        NetRequestDTO netRequest = new NetRequestDTO();

        netRequest.UniqueId = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetUUIDGenerator()
                .GetRandomUUID();

        netRequest.CreatedDateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime()
                .GetTimeInMilliseconds();

        netRequest.DelegateClassName = getClass().getName();

        // 'R' is the letter OnSuccess matches to reach OnGetActionPlanListSuccess.
        netRequest.CRUDType = 'R';

        netRequest.ClearCacheFlag = 0;

        netRequest.HttpOperationType = 1;

        netRequest.RequestString = JSONHelper.GetJSONString(actionPlanRequestDTO);

        // IsPersistable true with IsSynchronousRequest 0 is the same pair the Apple Health and
        // completed journals requests use.
        netRequest.IsPersistable = true;

        netRequest.IsSynchronousRequest = 0;

        netRequest.PollingIntervalInMillies = 0;

        // A single retry, against the five used by the app rating requests.
        netRequest.RetryLimitOnFailure = 1;

        netRequest.RequestType = "ActionPlanRequestDTO";
        netRequest.ContainedObjectUniqueId = "ActionPlanRequestDTO";

        // Matches the DTO class OnGetActionPlanListSuccess parses the body into.
        netRequest.ResponseType = "ActionPlanResponseDTO";

        netRequest.ProtocolVersion = "V4.2";

        netRequest.setCSVRepresentationOfSubscribedFailureTypeNotifyingList("4,1,3", ",");
        netRequest.TreatAnyKindOfResponseAsSuccess = 0;

        netRequest.Priority = 1;

        netRequest.Url = NetRequestTypes.GET_ACTION_PLAN_LIST_URL;

        mNetRequestQueueHandler.AddNetRequest(netRequest);

    }


    public void OnGetActionPlanListSuccess(NetResponseDTO netResponse) {

        // While the upgrade status is 1, neither the list event nor the completion event is
        // published.
        if (UpgradeAppService.GetAppUpgradeStatus() == 1) { // App Upgrade is In Progress so skipping local DB updation
            return;
        }

        ActionPlanResponseDTO actionPlanResponseDTO = (ActionPlanResponseDTO) JSONHelper
                .GetDTO(netResponse.Response, ActionPlanResponseDTO.class.getName());

        // A response whose list is null still produces a completion event carrying the parsed DTO,
        // but no ListOfDomainEvent.
        if (actionPlanResponseDTO.ActionPlanList != null) {
            // To prevent NPE in case of 200 with no data
            MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus().Publish(new ListOfDomainEvent
                    (actionPlanResponseDTO.ActionPlanList));

        }

        // The two events go out in this order, the list first and then the completion event with
        // the whole parsed DTO.
        NetResponseProcessingCompletedEvent netResponseProcessingCompletedEvent = new NetResponseProcessingCompletedEvent(
                netResponse.NetRequest.RequestType, netResponse.NetRequest.ContainedObjectUniqueId);

        netResponseProcessingCompletedEvent.setProcessedResultDTO(actionPlanResponseDTO);
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus()
                .Publish(netResponseProcessingCompletedEvent);

    }

    @Override
    public void OnSuccess(NetResponseDTO responseDTO) {
        // Only 'R' responses get further handling, the one letter this service sends.
        super.OnSuccess(responseDTO);

        char crudType = responseDTO.NetRequest.CRUDType;

        switch (crudType) {
            case 'R':
                OnGetActionPlanListSuccess(responseDTO);
                break;
        }

    }


}
