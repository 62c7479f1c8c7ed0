/*
 * Sends an external-login account-link request and publishes the parsed link result as an event.
 * The Fire method serializes the caller's login request DTO to JSON as the request body and queues
 * it through the inherited queue handler. The reply comes back through OnSuccess, which runs the
 * base handling and then, for 'R' requests, calls OnGetExternalLoginLinkingStatusSuccess. That
 * method parses the body into a link DTO and publishes a NetResponseProcessingCompletedEvent keyed
 * by request type and contained object id.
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
import com.selritra.mobile.diabetes.sync.dtos.AppleUserLinkDTO;
import com.selritra.mobile.diabetes.sync.dtos.ExternalAppleLoginRequestDTO;

public class ExternalLoginLinkingStatusService extends NetworkService {
    private DataAccessObjectFactory mDataAccessObjectFactory;

    public ExternalLoginLinkingStatusService(NetRequestQueueHandler netRequestQueueHandler,
                                             PeriodicPollingPool periodicPollingPool) {
        super(netRequestQueueHandler, periodicPollingPool);

        mDataAccessObjectFactory = DataAccessObjectFactoryLocator
                .getDataAccessObjectFactory();
    }


    /**
     * The argument is turned into a JSON string during this call. Changes made to it after the
     * call therefore do not reach the queued request.
     */
    public void FireGetExternalLoginLinkingStatusRequest(ExternalAppleLoginRequestDTO externalAppleLogin) {

        NetRequestDTO netRequestDTO = new NetRequestDTO();
        netRequestDTO.UniqueId = MobilePlatformFactoryLocator.GetMobilePlatformFactory()
                .GetUUIDGenerator().GetRandomUUID();
        netRequestDTO.CreatedDateTime = MobilePlatformFactoryLocator
                .GetMobilePlatformFactory().CreateDateTime()
                .GetTimeInMilliseconds();
        netRequestDTO.DelegateClassName = this.getClass().getName();

        netRequestDTO.CRUDType = 'R';

        netRequestDTO.ClearCacheFlag = 0;

        netRequestDTO.HttpOperationType = 1;

        // The body is serialized by JSONHelper at fire time and carried as a plain string on the
        // request.
        netRequestDTO.RequestString = JSONHelper.GetJSONString(externalAppleLogin);

        netRequestDTO.IsPersistable = false;

        netRequestDTO.IsSynchronousRequest = 0;

        netRequestDTO.PollingIntervalInMillies = 0L;
        // Up to 5 retries on failure, where the disconnect and food-search requests allow none.
        netRequestDTO.RetryLimitOnFailure = 5;
        // ExternalLoginRegistrationStatusService uses the same type-name pair. Completion events
        // from the two services therefore share keys, and only the attached result object's type
        // differs.
        netRequestDTO.RequestType = "ExternalAppleLoginRequestDTO";
        netRequestDTO.ContainedObjectUniqueId = "ExternalAppleLoginRequestDTO";

        netRequestDTO.ResponseType = "AppleUserLinkDTO";

        netRequestDTO.ProtocolVersion = "V4.2";

        // failure types that subscribers are notified about
        netRequestDTO
                .setCSVRepresentationOfSubscribedFailureTypeNotifyingList("4,1,3", ",");

        netRequestDTO.TreatAnyKindOfResponseAsSuccess = 0;

        // Priority 1, as in the other login service and the access-token request; the disconnect
        // and food-search requests use 0.
        netRequestDTO.Priority = 1;

        netRequestDTO.Url = NetRequestTypes.LINK_APPLE_ACCOUNT_URL;

        this.mNetRequestQueueHandler.AddNetRequest(netRequestDTO);
    }

    /**
     * Skips parsing and publishing entirely when the upgrade status is 1. Otherwise it
     * deserializes the Response string into the link DTO by class name and attaches it to an event
     * built from the originating request's type and id. The event is then published on the
     * platform event bus.
     */
    public void OnGetExternalLoginLinkingStatusSuccess(NetResponseDTO netResponseDTO) {
        if (UpgradeAppService.GetAppUpgradeStatus() == 1)
            return;

        AppleUserLinkDTO responseDTO = (AppleUserLinkDTO) JSONHelper.GetDTO(netResponseDTO.Response,
                AppleUserLinkDTO.class.getName());


        NetResponseProcessingCompletedEvent netResponseProcessingCompletedEvent = new NetResponseProcessingCompletedEvent(
                netResponseDTO.NetRequest.RequestType,
                netResponseDTO.NetRequest.ContainedObjectUniqueId);

        netResponseProcessingCompletedEvent.setProcessedResultDTO(responseDTO);

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus()
                .Publish(netResponseProcessingCompletedEvent);

    }

    /**
     * The base handler runs first. Anything other than an 'R' request stops here, and the only
     * request this class builds is 'R'.
     */
    @Override
    public void OnSuccess(NetResponseDTO netResponseDTO) {
        super.OnSuccess(netResponseDTO);
        if (netResponseDTO.NetRequest.CRUDType != 'R')
            return;

        OnGetExternalLoginLinkingStatusSuccess(netResponseDTO);
    }
}
