/*
 * Requests completed action plan journals and forwards the parsed reply on the event bus without
 * storing it. Although the methods are named Get, the request is queued with CRUDType 'C'.
 * OnSuccess dispatches on that same letter to OnGetCompletedJournalsSuccess. That method parses
 * the body as a CompletedJournalResponseDTO and publishes it in a
 * NetResponseProcessingCompletedEvent.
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
import com.selritra.mobile.diabetes.sync.dtos.CompletedJournalRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.CompletedJournalResponseDTO;

public class BHCompletedActionPlanJOurnalsService extends NetworkService {

    private DataAccessObjectFactory mDataAccessObjectFactory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();

    public BHCompletedActionPlanJOurnalsService(NetRequestQueueHandler mNetRequestQueueHandler, PeriodicPollingPool periodicPollingPool) {
        super(mNetRequestQueueHandler, periodicPollingPool);
    }

    public void FireGetCompletedJournalsRequest(CompletedJournalRequestDTO completedJournalRequestDTO) {

        NetRequestDTO netRequest = new NetRequestDTO();

        netRequest.UniqueId = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetUUIDGenerator()
                .GetRandomUUID();

        netRequest.CreatedDateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime()
                .GetTimeInMilliseconds();

        netRequest.DelegateClassName = getClass().getName();

        // 'C' rather than 'R' is what the switch in OnSuccess expects; the two must be changed
        // together, or the response gets only the base handling.
        netRequest.CRUDType = 'C';

        netRequest.ClearCacheFlag = 0;

        netRequest.HttpOperationType = 1;

        netRequest.RequestString = JSONHelper.GetJSONString(completedJournalRequestDTO);

        netRequest.IsPersistable = true;

        netRequest.IsSynchronousRequest = 0;

        netRequest.PollingIntervalInMillies = 0;

        // No retries on failure, even though the request is marked persistable.
        netRequest.RetryLimitOnFailure = 0;

        netRequest.RequestType = "CompletedJournalRequestDTO";
        // A fixed id, so every completion event from this service carries the same key pair.
        netRequest.ContainedObjectUniqueId = "CompletedJournalRequestDTO";

        netRequest.ResponseType = "CompletedJournalResponseDTO";

        netRequest.ProtocolVersion = "V4.2";

        // Failure types 4,1,3, as for the action plan list request.
        netRequest.setCSVRepresentationOfSubscribedFailureTypeNotifyingList("4,1,3", ",");
        netRequest.TreatAnyKindOfResponseAsSuccess = 0;

        netRequest.Priority = 1;

        netRequest.Url = NetRequestTypes.GET_COMPLETED_JOURNALS_URL;

        mNetRequestQueueHandler.AddNetRequest(netRequest);

    }


    public void OnGetCompletedJournalsSuccess(NetResponseDTO netResponse) {

        // Returning here skips the completion event as well.
        if (UpgradeAppService.GetAppUpgradeStatus() == 1) { // App Upgrade is In Progress so skipping local DB updation
            return;
        }

        // The parsed DTO is published whole, with no null check on its contents and no
        // ListOfDomainEvent of the kind the action plan list service sends.
        CompletedJournalResponseDTO completedJournalResponseDTO = (CompletedJournalResponseDTO) JSONHelper
                .GetDTO(netResponse.Response, CompletedJournalResponseDTO.class.getName());

        NetResponseProcessingCompletedEvent netResponseProcessingCompletedEvent = new NetResponseProcessingCompletedEvent(
                netResponse.NetRequest.RequestType, netResponse.NetRequest.ContainedObjectUniqueId);

        netResponseProcessingCompletedEvent.setProcessedResultDTO(completedJournalResponseDTO);
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus()
                .Publish(netResponseProcessingCompletedEvent);

    }

    @Override
    public void OnSuccess(NetResponseDTO responseDTO) {
        // The base handler runs first; only 'C' responses get the journal processing.
        super.OnSuccess(responseDTO);

        char crudType = responseDTO.NetRequest.CRUDType;

        switch (crudType) {
            case 'C':
                OnGetCompletedJournalsSuccess(responseDTO);
                break;
        }

    }
}
