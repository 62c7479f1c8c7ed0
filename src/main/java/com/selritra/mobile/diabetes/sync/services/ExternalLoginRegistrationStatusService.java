/*
 * Sends an external-login registration-status request and publishes the parsed authorization
 * result as an event. The Fire method serializes the caller's login request DTO into the request
 * body and queues it on the inherited queue handler. The reply later arrives in OnSuccess, which
 * runs the base handling and then, for 'R' requests, calls OnGetRegistrationStatusSuccess. That
 * method parses the body into an authorization DTO and publishes a
 * NetResponseProcessingCompletedEvent keyed by request type and contained object id.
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
import com.selritra.mobile.diabetes.sync.dtos.AppleAuthorizationDTO;
import com.selritra.mobile.diabetes.sync.dtos.ExternalAppleLoginRequestDTO;

public class ExternalLoginRegistrationStatusService extends NetworkService {
    private DataAccessObjectFactory mDataAccessObjectFactory;

    public ExternalLoginRegistrationStatusService(NetRequestQueueHandler netRequestQueueHandler,
                                                  PeriodicPollingPool periodicPollingPool) {
        super(netRequestQueueHandler, periodicPollingPool);

        mDataAccessObjectFactory = DataAccessObjectFactoryLocator
                .getDataAccessObjectFactory();
    }


    /**
     * Matches the linking-status request field for field except for ResponseType and URL. The
     * argument is serialized once here, so later changes to it are not sent.
     */
    public void FireGetRegistrationStatusRequest(ExternalAppleLoginRequestDTO externalAppleLogin) {

        NetRequestDTO netRequestDTO = new NetRequestDTO();
        netRequestDTO.UniqueId = MobilePlatformFactoryLocator
                .GetMobilePlatformFactory().GetUUIDGenerator()
                .GetRandomUUID();
        netRequestDTO.CreatedDateTime = MobilePlatformFactoryLocator
                .GetMobilePlatformFactory().CreateDateTime()
                .GetTimeInMilliseconds();
        netRequestDTO.DelegateClassName = this.getClass().getName();

        netRequestDTO.CRUDType = 'R';

        netRequestDTO.ClearCacheFlag = 0;

        netRequestDTO.HttpOperationType = 1;

        // JSONHelper turns the caller's DTO into the JSON string sent as the request body.
        netRequestDTO.RequestString = JSONHelper.GetJSONString(externalAppleLogin);

        netRequestDTO.IsPersistable = false;

        netRequestDTO.IsSynchronousRequest = 0;

        netRequestDTO.PollingIntervalInMillies = 0L;
        // Allows up to 5 retries on failure, the same limit as the linking-status request.
        netRequestDTO.RetryLimitOnFailure = 5;
        // ExternalLoginLinkingStatusService uses the same type-name pair for its events. The two
        // services' completion events share RequestType and ContainedObjectUniqueId, and only the
        // type of the attached result tells them apart.
        netRequestDTO.RequestType = "ExternalAppleLoginRequestDTO";
        netRequestDTO.ContainedObjectUniqueId = "ExternalAppleLoginRequestDTO";

        // Names the reply type that OnGetRegistrationStatusSuccess deserializes into.
        netRequestDTO.ResponseType = "AppleAuthorizationDTO";

        netRequestDTO.ProtocolVersion = "V4.2";

        // failure types that subscribers are notified about
        netRequestDTO
                .setCSVRepresentationOfSubscribedFailureTypeNotifyingList("4,1,3", ",");

        netRequestDTO.TreatAnyKindOfResponseAsSuccess = 0;

        netRequestDTO.Priority = 1;

        netRequestDTO.Url = NetRequestTypes.APPLE_LOGIN_STATUS_URL;

        this.mNetRequestQueueHandler.AddNetRequest(netRequestDTO);
    }

    /**
     * Returns without publishing when the upgrade status is 1. Otherwise it parses the Response
     * string into the authorization DTO by class name and wraps it in an event built from the
     * originating request's type and contained id. It then publishes that event on the platform
     * event bus.
     */
    public void OnGetRegistrationStatusSuccess(NetResponseDTO netResponseDTO) {
        if (UpgradeAppService.GetAppUpgradeStatus() == 1)
            return;

        AppleAuthorizationDTO responseDTO = (AppleAuthorizationDTO) JSONHelper.GetDTO(netResponseDTO.Response,
                AppleAuthorizationDTO.class.getName());


        NetResponseProcessingCompletedEvent netResponseProcessingCompletedEvent = new NetResponseProcessingCompletedEvent(
                netResponseDTO.NetRequest.RequestType,
                netResponseDTO.NetRequest.ContainedObjectUniqueId);

        netResponseProcessingCompletedEvent.setProcessedResultDTO(responseDTO);

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus()
                .Publish(netResponseProcessingCompletedEvent);

    }

    /**
     * The base handler always runs first. The registration handler is called only for 'R'
     * requests, which is the CRUD type set by FireGetRegistrationStatusRequest.
     */
    @Override
    public void OnSuccess(NetResponseDTO netResponseDTO) {
        super.OnSuccess(netResponseDTO);
        if (netResponseDTO.NetRequest.CRUDType != 'R')
            return;

        OnGetRegistrationStatusSuccess(netResponseDTO);
    }
}
