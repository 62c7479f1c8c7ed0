/*
 * Builds and queues disconnect requests for two continuous glucose monitor endpoints, and turns a
 * successful reply into an event on the platform event bus. Each Fire method fills a fresh
 * NetRequestDTO with a random id, its creation time and this class's name. It then hands the
 * request to the queue handler inherited from NetworkService and returns without waiting. When a
 * reply arrives, OnSuccess runs the base handling first. For read-type requests it then parses the
 * body and publishes a NetResponseProcessingCompletedEvent keyed by the request type and the
 * contained object id.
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
import com.selritra.mobile.diabetes.sync.dtos.UnsubscribeDexcomResponseDTO;

public class ExternalCGMService extends NetworkService
{

    private DataAccessObjectFactory mDataAccessObjectFactory;

    public ExternalCGMService(NetRequestQueueHandler netRequestQueueHandler, PeriodicPollingPool periodicPollingPool)
    {
        super(netRequestQueueHandler, periodicPollingPool);

        mDataAccessObjectFactory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();
    }

    /**
     * Queues the disconnect request for the first endpoint and returns at once. Callers learn the
     * outcome only through the event that OnDisconnectCGMSuccess publishes.
     */
    public void FireDisconnectCGMRequest()
    {

        NetRequestDTO netRequestDTO = new NetRequestDTO();
        // A new random UUID is drawn on every call, so firing twice queues two distinct requests
        // instead of replacing one.
        netRequestDTO.UniqueId = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetUUIDGenerator().GetRandomUUID();
        netRequestDTO.CreatedDateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime().GetTimeInMilliseconds();
        netRequestDTO.DelegateClassName = this.getClass().getName();

        // OnSuccess checks for 'R', so this value is what routes the reply to
        // OnDisconnectCGMSuccess.
        netRequestDTO.CRUDType = 'R';

        netRequestDTO.ClearCacheFlag = 0;

        netRequestDTO.HttpOperationType = 1;
        netRequestDTO.IsPersistable = false;

        netRequestDTO.IsSynchronousRequest = 0;

        netRequestDTO.PollingIntervalInMillies = 0L;

        // The retry limit and the polling interval are both zero here, while the two login
        // services allow up to 5 retries.
        netRequestDTO.RetryLimitOnFailure = 0;

        // The other disconnect method uses the same "UCGM" pair. Completion events from both
        // requests therefore carry identical keys, and listeners cannot tell the two replies apart
        // by those keys.
        netRequestDTO.RequestType = "UCGM";
        netRequestDTO.ContainedObjectUniqueId = "UCGM";

        // Names the reply type that OnDisconnectCGMSuccess actually deserializes into.
        netRequestDTO.ResponseType = "UnsubscribeDexcomResponseDTO";

        netRequestDTO.ProtocolVersion = "V2.6";

        // failure types that subscribers are notified about
        netRequestDTO.setCSVRepresentationOfSubscribedFailureTypeNotifyingList("4,5,1,2,3", ",");

        netRequestDTO.TreatAnyKindOfResponseAsSuccess = 1;

        netRequestDTO.Priority = 0;

        netRequestDTO.Url = NetRequestTypes.UNSUBSCRIBE_CGM_URL;

        this.mNetRequestQueueHandler.AddNetRequest(netRequestDTO);
    }


    /**
     * Identical to FireDisconnectCGMRequest except for the URL and an empty ResponseType. Because
     * CRUDType is also 'R', its reply still passes through OnDisconnectCGMSuccess and is parsed
     * into the same unsubscribe response class.
     */
    public void FireDisconnectLibreCGMRequest()
    {

        NetRequestDTO netRequestDTO = new NetRequestDTO();
        netRequestDTO.UniqueId = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetUUIDGenerator().GetRandomUUID();
        netRequestDTO.CreatedDateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime().GetTimeInMilliseconds();
        netRequestDTO.DelegateClassName = this.getClass().getName();

        netRequestDTO.CRUDType = 'R';

        netRequestDTO.ClearCacheFlag = 0;

        netRequestDTO.HttpOperationType = 1;
        netRequestDTO.IsPersistable = false;

        netRequestDTO.IsSynchronousRequest = 0;

        netRequestDTO.PollingIntervalInMillies = 0L;

        netRequestDTO.RetryLimitOnFailure = 0;

        netRequestDTO.RequestType = "UCGM";
        netRequestDTO.ContainedObjectUniqueId = "UCGM";

        netRequestDTO.ResponseType = "";

        netRequestDTO.ProtocolVersion = "V2.6";

        // failure types that subscribers are notified about
        netRequestDTO.setCSVRepresentationOfSubscribedFailureTypeNotifyingList("4,5,1,2,3", ",");

        netRequestDTO.TreatAnyKindOfResponseAsSuccess = 1;

        netRequestDTO.Priority = 0;

        netRequestDTO.Url = NetRequestTypes.DISCONNECT_LIBRE_C_G_M_URL;

        this.mNetRequestQueueHandler.AddNetRequest(netRequestDTO);
    }


    /**
     * Returns without publishing anything when the upgrade status is 1, so subscribers then
     * receive no completion event. Otherwise it deserializes the raw Response string by class
     * name. It builds the event from the originating request's RequestType and
     * ContainedObjectUniqueId, attaches the parsed object and publishes it on the shared event
     * bus.
     */
    public void OnDisconnectCGMSuccess(NetResponseDTO netResponseDTO)
    {
        if(UpgradeAppService.GetAppUpgradeStatus() == 1)
            return;

        UnsubscribeDexcomResponseDTO responseDTO = (UnsubscribeDexcomResponseDTO) JSONHelper.GetDTO(netResponseDTO.Response, UnsubscribeDexcomResponseDTO.class.getName());

        NetResponseProcessingCompletedEvent netResponseProcessingCompletedEvent = new NetResponseProcessingCompletedEvent(netResponseDTO.NetRequest.RequestType, netResponseDTO.NetRequest.ContainedObjectUniqueId);

        netResponseProcessingCompletedEvent.setProcessedResultDTO(responseDTO);

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus().Publish(netResponseProcessingCompletedEvent);

    }

    /**
     * The base OnSuccess runs before this class's own handling. Only 'R' requests are forwarded,
     * and both Fire methods in this class use 'R', so either reply reaches OnDisconnectCGMSuccess.
     */
    @Override
    public void OnSuccess(NetResponseDTO netResponseDTO)
    {
        super.OnSuccess(netResponseDTO);

        if(netResponseDTO.NetRequest.CRUDType == 'R')
        {
            OnDisconnectCGMSuccess(netResponseDTO);
        }
    }
}
