/*
 * Sends the two weekly-challenge calls, a cancel-notification update and a start request, and
 * handles the start response. Both fire methods serialize their DTO into the request body, stamp a
 * CRUD type and queue the request through the inherited queue handler. OnSuccess routes only type
 * 'C', the start request, to OnStartWeeklyChallengeSuccess, which writes any returned challenge
 * list through the look-up DAO and publishes the parsed response. A successful cancel response,
 * type 'U', gets the base-class handling alone and publishes no event.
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
import com.selritra.mobile.diabetes.sync.dtos.CancelWeeklyChallengeDTO;
import com.selritra.mobile.diabetes.sync.dtos.SyncUpdatesRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.WeeklyChallengeResponseDTO;

public class WeeklyChallengeService extends NetworkService {

    //region ------------ FIELDS --------------------------------------------------------------------------------------
    private DataAccessObjectFactory    mDataAccessObjectFactory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();
    //endregion

    //region ------------ SERVICE CONSTRUCTOR -------------------------------------------------------------------------
    public WeeklyChallengeService(NetRequestQueueHandler netRequestQueueHandler,
                                  PeriodicPollingPool periodicPollingPool)
    {
        // The inherited mNetRequestQueueHandler that both Fire methods queue into comes from this
        // argument.
        super(netRequestQueueHandler,periodicPollingPool);
    }
    //endregion

    //region ------------ SERVICE METHODS FOR FIRING NETREQUESTS ------------------------------------------------------
    public void FireCancelWeeklyChallengeNotificationRequest(CancelWeeklyChallengeDTO cancelWeeklyChallengeDTO)
    {
        NetRequestDTO netRequestDTO = new NetRequestDTO();

        netRequestDTO.UniqueId                  = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetUUIDGenerator().GetRandomUUID();
        netRequestDTO.CreatedDateTime           = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime().GetTimeInMilliseconds();
        netRequestDTO.DelegateClassName         = this.getClass().getName();
        // 'U' has no case in OnSuccess, so a successful cancel produces no DAO write or event from
        // this class.
        netRequestDTO.CRUDType                  = 'U';
        netRequestDTO.ClearCacheFlag            = 0;
        netRequestDTO.HttpOperationType         = 1;
        netRequestDTO.RequestString             = JSONHelper.GetJSONString(cancelWeeklyChallengeDTO);
        // Persistable with up to 5 retries and failure types "1,3", the same settings as the
        // credential request and the opposite of the start request below.
        netRequestDTO.IsPersistable             = true;
        netRequestDTO.IsSynchronousRequest      = 0;
        netRequestDTO.PollingIntervalInMillies  = 0L;
        netRequestDTO.RetryLimitOnFailure       = 5;
        // Both keys are "CancelWeeklyChallengeDTO", but no handler here builds an event from them.
        netRequestDTO.RequestType               = "CancelWeeklyChallengeDTO";
        netRequestDTO.ContainedObjectUniqueId   = "CancelWeeklyChallengeDTO";
        netRequestDTO.ResponseType              = "";
        netRequestDTO.ProtocolVersion           = "V4.2";
        netRequestDTO.setCSVRepresentationOfSubscribedFailureTypeNotifyingList("1,3", ",");
        netRequestDTO.TreatAnyKindOfResponseAsSuccess = 0;
        netRequestDTO.Priority                  = 0;
        netRequestDTO.Url                       = NetRequestTypes.CANCEL_WEEKLY_CHALLENGE_NOTIFICATION_URL;

        mNetRequestQueueHandler.AddNetRequest(netRequestDTO);
    }

    /**
     * The body is a SyncUpdatesRequestDTO, so RequestType below is "SyncUpdatesRequestDTO" while
     * ContainedObjectUniqueId is "WeeklyChallenge"; the published event carries that pair, and
     * listeners must match both strings.
     */
    public void FireStartWeeklyChallengeRequest(SyncUpdatesRequestDTO syncUpdatesRequest)
    {
        NetRequestDTO netRequestDTO = new NetRequestDTO();

        netRequestDTO.UniqueId                          = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetUUIDGenerator().GetRandomUUID();
        netRequestDTO.CreatedDateTime                   = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime().GetTimeInMilliseconds();
        netRequestDTO.DelegateClassName                 = this.getClass().getName();
        // 'C' is the one type OnSuccess routes, sending the response to
        // OnStartWeeklyChallengeSuccess.
        netRequestDTO.CRUDType                          = 'C';
        netRequestDTO.ClearCacheFlag                    = 0;
        netRequestDTO.HttpOperationType                 = 1;
        netRequestDTO.RequestString                     = JSONHelper.GetJSONString(syncUpdatesRequest);
        // Not persistable, no retries and the longer "4,5,1,2,3" failure list, unlike the cancel
        // request.
        netRequestDTO.IsPersistable                     = false;
        netRequestDTO.IsSynchronousRequest              = 0;
        netRequestDTO.PollingIntervalInMillies          = 0L;
        netRequestDTO.RetryLimitOnFailure               = 0;
        netRequestDTO.RequestType                       = "SyncUpdatesRequestDTO";
        netRequestDTO.ContainedObjectUniqueId           = "WeeklyChallenge";
        netRequestDTO.ResponseType                      = "WeeklyChallengeResponseDTO";
        netRequestDTO.ProtocolVersion                   = "V4.2";
        netRequestDTO.setCSVRepresentationOfSubscribedFailureTypeNotifyingList("4,5,1,2,3", ",");
        netRequestDTO.TreatAnyKindOfResponseAsSuccess   = 0;
        netRequestDTO.Priority                          = 0;
        netRequestDTO.Url                               = NetRequestTypes.START_WEEKLY_CHALLENGE_URL;

        // Only queues the request; the challenge list arrives later through OnSuccess.
        mNetRequestQueueHandler.AddNetRequest(netRequestDTO);
    }

    //endregion

    //region ------------ REQUEST TRIAGE METHODS ----------------------------------------------------------------------
    public void OnStartWeeklyChallengeSuccess(NetResponseDTO netResponseDTO)
    {
        // At upgrade status 1 the response is dropped before parsing, with no list stored and no
        // event published.
        if (UpgradeAppService.GetAppUpgradeStatus() == 1)
            return;

        WeeklyChallengeResponseDTO responseJSON = (WeeklyChallengeResponseDTO) JSONHelper.GetDTO(netResponseDTO.Response, WeeklyChallengeResponseDTO.class.getName());

        // A null list skips the DAO write, yet the event below is still published, so listeners
        // can receive a response whose list was never stored.
        if(responseJSON.WeeklyChallengeList != null)
            mDataAccessObjectFactory.getWeeklyChallengeListLookUpDAO().Write(responseJSON.WeeklyChallengeList,null,false);

        NetResponseProcessingCompletedEvent event =
                new NetResponseProcessingCompletedEvent(netResponseDTO.NetRequest.RequestType,
                        netResponseDTO.NetRequest.ContainedObjectUniqueId);

        // The event carries the whole parsed response, including WeeklyChallengeList whether or
        // not it was written.
        event.setProcessedResultDTO(responseJSON);

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus().Publish(event);
    }

    @Override
    public void OnSuccess(NetResponseDTO netResponseDTO)
    {
        // The base class handles the response before routing, for every CRUD type.
        super.OnSuccess(netResponseDTO);

        char CRUDType = netResponseDTO.NetRequest.CRUDType;

        switch(CRUDType)
        {
            case 'C':
                OnStartWeeklyChallengeSuccess(netResponseDTO);
                break;
            // Any CRUD type other than 'C', including the cancel request's 'U', gets only the
            // base-class handling.
            default:
                break;
        }
    }

    //endregion
}
