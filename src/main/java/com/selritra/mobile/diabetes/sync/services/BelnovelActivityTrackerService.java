/*
 * Builds and queues the two Belnovel network requests and turns their responses into events on the
 * platform event bus. Each Fire method fills a new NetRequestDTO with a random id, a creation
 * time, this class's name as delegate and a one-letter CRUD type, then hands it to the queue
 * handler inherited from NetworkService. When a response returns, OnSuccess first lets the base
 * class handle it, then switches on the CRUD type carried back on the request to pick a handler.
 * Both handlers parse the body into their DTO and publish it without storing anything, unless the
 * app upgrade status reads 1.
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
import com.selritra.mobile.diabetes.sync.dtos.BelnovelAPIDevicesResponseDTO;
import com.selritra.mobile.diabetes.sync.dtos.BelnovelRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.BelnovelResponseDTO;

/**
 * Network service for the two Belnovel calls. Responses come back through OnSuccess and are routed
 * by the CRUD type stamped on each request.
 */
public class BelnovelActivityTrackerService extends NetworkService {

    //region ------------ FIELDS --------------------------------------------------------------------------------------
    private DataAccessObjectFactory                    mDataAccessObjectFactory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();
    //endregion

    //region ------------ SERVICE CONSTRUCTOR -------------------------------------------------------------------------
    public BelnovelActivityTrackerService(NetRequestQueueHandler netRequestQueueHandler,
                                         PeriodicPollingPool periodicPollingPool)
    {
        // The inherited mNetRequestQueueHandler that both Fire methods queue into comes from this
        // argument.
        super(netRequestQueueHandler,periodicPollingPool);
    }
    //endregion

    //region ------------ SERVICE METHODS FOR FIRING NETREQUESTS ------------------------------------------------------
    public void FireGetBelnovelOAuthUrlRequest(BelnovelRequestDTO belnovelRequestDTO)
    {
        NetRequestDTO netRequestDTO = new NetRequestDTO();

        // A new random UUID on each call, so two calls produce two requests with distinct ids.
        netRequestDTO.UniqueId                  = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetUUIDGenerator().GetRandomUUID();
        netRequestDTO.CreatedDateTime           = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime().GetTimeInMilliseconds();
        netRequestDTO.DelegateClassName         = this.getClass().getName();
        // 'S' is the key OnSuccess uses to route this response to OnGetBelnovelOAuthUrlSuccess, so
        // changing it here means changing the switch too.
        netRequestDTO.CRUDType                  = 'S';
        netRequestDTO.ClearCacheFlag            = 0;
        netRequestDTO.HttpOperationType         = 1;
        // The caller's DTO is turned into a JSON string now, at fire time, so later changes to
        // belnovelRequestDTO do not alter the queued body.
        netRequestDTO.RequestString             = JSONHelper.GetJSONString(belnovelRequestDTO);
        // Not persistable and RetryLimitOnFailure 0 below, where the credential request uses true
        // and 5.
        netRequestDTO.IsPersistable             = false;
        netRequestDTO.IsSynchronousRequest      = 0;
        netRequestDTO.PollingIntervalInMillies  = 0L;
        netRequestDTO.Priority                  = 0;
        netRequestDTO.ProtocolVersion           = "V4.2";
        netRequestDTO.RequestType               = "BelnovelRequestDTO";
        netRequestDTO.ContainedObjectUniqueId   = "BelnovelRequestDTO";
        // Names BelnovelResponseDTO, the same class OnGetBelnovelOAuthUrlSuccess parses the body
        // into; the two must stay matched.
        netRequestDTO.ResponseType              = "BelnovelResponseDTO";
        netRequestDTO.RetryLimitOnFailure       = 0;
        netRequestDTO.setCSVRepresentationOfSubscribedFailureTypeNotifyingList("4,5,1,2,3", ",");
        netRequestDTO.TreatAnyKindOfResponseAsSuccess = 1;
        netRequestDTO.Url                       = NetRequestTypes.GET_BELNOVEL_O_AUTH_URL_URL;

        // Only queues the request; the result is not returned here but arrives later through
        // OnSuccess.
        mNetRequestQueueHandler.AddNetRequest(netRequestDTO);
    }
    
    /**
     * Takes no argument and assigns no RequestString, unlike the OAuth request, and its 'R' type
     * routes the response to OnReadExternalActivityTrackerDetailSuccess.
     */
    public void FireReadExternalActivityTrackerDetailRequest()
    {
        NetRequestDTO netRequestDTO = new NetRequestDTO();

        netRequestDTO.UniqueId                  = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetUUIDGenerator().GetRandomUUID();
        netRequestDTO.CreatedDateTime           = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime().GetTimeInMilliseconds();
        netRequestDTO.DelegateClassName         = this.getClass().getName();
        netRequestDTO.CRUDType                  = 'R';
        netRequestDTO.ClearCacheFlag            = 0;
        netRequestDTO.HttpOperationType         = 1;
        netRequestDTO.IsPersistable             = false;
        netRequestDTO.IsSynchronousRequest      = 0;
        netRequestDTO.PollingIntervalInMillies  = 0L;
        netRequestDTO.Priority                  = 0;
        netRequestDTO.ProtocolVersion           = "V4.2";
        // Both event keys for this call are "ReadExternalActivityDetail", so listeners must match
        // that string rather than the class name.
        netRequestDTO.RequestType               = "ReadExternalActivityDetail";
        netRequestDTO.ContainedObjectUniqueId   = "ReadExternalActivityDetail";
        netRequestDTO.ResponseType              = "BelnovelAPIDevicesResponseDTO";
        netRequestDTO.RetryLimitOnFailure       = 0;
        netRequestDTO.setCSVRepresentationOfSubscribedFailureTypeNotifyingList("4,5,1,2,3", ",");
        netRequestDTO.TreatAnyKindOfResponseAsSuccess = 1;
        netRequestDTO.Url                       = NetRequestTypes.READ_BELNOVEL_ACTIVITY_TRACKER_URL;

        mNetRequestQueueHandler.AddNetRequest(netRequestDTO);
    }

    //endregion

    //region ------------ REQUEST TRIAGE METHODS ----------------------------------------------------------------------
    public void OnGetBelnovelOAuthUrlSuccess(NetResponseDTO netResponseDTO)
    {
        // At upgrade status 1 the response is dropped before parsing, so listeners keyed on
        // "BelnovelRequestDTO" receive no event at all.
        if (UpgradeAppService.GetAppUpgradeStatus() == 1)
            return;

        // The class name passed to GetDTO and the cast must name the same type, or the cast fails
        // at run time.
        BelnovelResponseDTO belnovelResponseDTO = (BelnovelResponseDTO) JSONHelper.GetDTO(netResponseDTO.Response, BelnovelResponseDTO.class.getName());

        // The event is keyed by RequestType and ContainedObjectUniqueId copied from the request,
        // both "BelnovelRequestDTO" here. Those strings must stay in step with whatever listens for
        // them.
        NetResponseProcessingCompletedEvent event =
                new NetResponseProcessingCompletedEvent(netResponseDTO.NetRequest.RequestType,
                        netResponseDTO.NetRequest.ContainedObjectUniqueId);

        event.setProcessedResultDTO(belnovelResponseDTO);

        // Publishing is this handler's only effect; no DAO write happens, unlike the credential
        // service.
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus().Publish(event);
    }



    /**
     * Same shape as the OAuth handler, but the body becomes a BelnovelAPIDevicesResponseDTO and
     * the event keys are "ReadExternalActivityDetail".
     */
    public void OnReadExternalActivityTrackerDetailSuccess(NetResponseDTO netResponseDTO)
    {
        if (UpgradeAppService.GetAppUpgradeStatus() == 1)
            return;

        BelnovelAPIDevicesResponseDTO responseJSON = (BelnovelAPIDevicesResponseDTO) JSONHelper.GetDTO(netResponseDTO.Response, BelnovelAPIDevicesResponseDTO.class.getName());

        NetResponseProcessingCompletedEvent event =
                new NetResponseProcessingCompletedEvent(netResponseDTO.NetRequest.RequestType,
                        netResponseDTO.NetRequest.ContainedObjectUniqueId);

        event.setProcessedResultDTO(responseJSON);

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus().Publish(event);
    }

    @Override
    public void OnSuccess(NetResponseDTO netResponseDTO)
    {
        // The base class handles the response before routing, so its work happens even when the
        // CRUD type matches no case below.
        super.OnSuccess(netResponseDTO);

        char CRUDType = netResponseDTO.NetRequest.CRUDType;

        switch(CRUDType)
        {
            case 'R':
                OnReadExternalActivityTrackerDetailSuccess(netResponseDTO);
                break;

            case 'S':
                OnGetBelnovelOAuthUrlSuccess(netResponseDTO);
                break;

            // Any other CRUD type gets only the base-class handling and publishes no event; a new
            // Fire method with a new type needs its own case here.
            default:
                break;
        }
    }

    //endregion
}
