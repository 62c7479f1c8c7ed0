/*
 * Queues two provider-request network calls and turns their successful responses into event-bus
 * events. Each Fire method builds a new NetRequestDTO and hands it to mNetRequestQueueHandler. The
 * CRUD type it stamps ('R' for the retrieve, 'C' for the create) is what OnSuccess later switches
 * on to pick a handler. Both handlers do nothing while UpgradeAppService reports status 1.
 * Otherwise each publishes a NetResponseProcessingCompletedEvent tagged with the original
 * request's RequestType and ContainedObjectUniqueId, and the retrieve handler first publishes the
 * parsed detail list as a ListOfDomainEvent.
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
import com.selritra.mobile.diabetes.sync.dtos.OTCToRxProviderRequestDetailDTO;
import com.selritra.mobile.diabetes.sync.dtos.OTCToRxProviderRequestDetailResponseDTO;

/**
 * Encapsulates all the services required by OTC to Rx upgrade
 */

public class OTCToRxUpgradeService extends NetworkService
{
    /**
     * Resolved from the locator once per service instance, when the object is constructed.
     */
    private DataAccessObjectFactory mDataAccessObjectFactory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();

    public OTCToRxUpgradeService(NetRequestQueueHandler netRequestQueueHandler, PeriodicPollingPool periodicPollingPool)
    {
        super(netRequestQueueHandler, periodicPollingPool);
    }

    /**
     * Queues a retrieve request for the saved provider requests
     */
    public void FireSaveProviderRequestsRequest()
    {
        NetRequestDTO netRequestDTO = new NetRequestDTO();
        // A fresh UUID and creation time are taken on every call, so calling this twice queues two
        // separate requests rather than reusing one.
        netRequestDTO.UniqueId = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetUUIDGenerator()
            .GetRandomUUID();
        netRequestDTO.CreatedDateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime()
            .GetTimeInMilliseconds();
        netRequestDTO.DelegateClassName = getClass().getName();
        // OnSuccess maps 'R' to OnSaveProviderRequestsSuccess; changing this value changes which
        // handler, if any, processes the response.
        netRequestDTO.CRUDType = 'R';
        netRequestDTO.ClearCacheFlag = 0;
        netRequestDTO.HttpOperationType = 1;
        netRequestDTO.IsPersistable = false;
        netRequestDTO.IsSynchronousRequest = 0;
        netRequestDTO.PollingIntervalInMillies = 0;
        // This retrieve carries no RequestString and gets a RetryLimitOnFailure of 5, whereas the
        // create request below uses 0.
        netRequestDTO.RetryLimitOnFailure = 5;
        netRequestDTO.RequestType = "SaveProviderRequests";
        // RequestType and ContainedObjectUniqueId share one literal, and both are copied into the
        // completion event, so the event is tagged "SaveProviderRequests".
        netRequestDTO.ContainedObjectUniqueId = "SaveProviderRequests";
        // Names the same class that OnSaveProviderRequestsSuccess deserializes the response into,
        // so keep the two in step.
        netRequestDTO.ResponseType = OTCToRxProviderRequestDetailResponseDTO.class.getSimpleName();
        netRequestDTO.ProtocolVersion = "V4.2";
        netRequestDTO.setCSVRepresentationOfSubscribedFailureTypeNotifyingList("1,3", ",");
        netRequestDTO.TreatAnyKindOfResponseAsSuccess = 0;
        netRequestDTO.Priority = 0;
        netRequestDTO.Url = NetRequestTypes.SAVE_PROVIDER_REQUESTS_URL;
        mNetRequestQueueHandler.AddNetRequest(netRequestDTO);
    }

    /**
     * Queues a create request that sends the given provider request detail
     * @param inDTO the provider request detail to send
     */
    public void FireSendAddProviderRequestRequest(OTCToRxProviderRequestDetailDTO inDTO)
    {
        NetRequestDTO netRequestDTO = new NetRequestDTO();
        netRequestDTO.UniqueId = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetUUIDGenerator()
            .GetRandomUUID();
        netRequestDTO.CreatedDateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime()
            .GetTimeInMilliseconds();
        netRequestDTO.DelegateClassName = getClass().getName();
        netRequestDTO.CRUDType = 'C';
        netRequestDTO.ClearCacheFlag = 0;
        netRequestDTO.HttpOperationType = 1;
        // The argument is serialized to JSON as the request body here, at queue time.
        netRequestDTO.RequestString = JSONHelper.GetJSONString(inDTO);
        netRequestDTO.IsPersistable = false;
        netRequestDTO.IsSynchronousRequest = 0;
        netRequestDTO.PollingIntervalInMillies = 0;
        netRequestDTO.RetryLimitOnFailure = 0;
        // Tagged with the argument class's simple name rather than a literal, so renaming that
        // class changes the tag carried by the completion event.
        netRequestDTO.RequestType = OTCToRxProviderRequestDetailDTO.class.getSimpleName();
        netRequestDTO.ContainedObjectUniqueId = OTCToRxProviderRequestDetailDTO.class.getSimpleName();
        // Left empty because OnSendAddProviderRequestSuccess does not parse the body; it forwards
        // the whole NetResponseDTO.
        netRequestDTO.ResponseType = "";
        netRequestDTO.ProtocolVersion = "V4.2";
        netRequestDTO.setCSVRepresentationOfSubscribedFailureTypeNotifyingList("4,5,1,2,3", ",");
        netRequestDTO.TreatAnyKindOfResponseAsSuccess = 0;
        netRequestDTO.Priority = 0;
        netRequestDTO.Url = NetRequestTypes.SEND_ADD_PROVIDER_REQUEST_URL;
        mNetRequestQueueHandler.AddNetRequest(netRequestDTO);
    }

    /**
     * Publishes the received provider request details and a processing completed event
     * @param inDTO the network response
     */
    public void OnSaveProviderRequestsSuccess(NetResponseDTO inDTO)
    {
        // With upgrade status 1 the response is dropped: neither the domain events nor the
        // completion event are published.
        if( UpgradeAppService.GetAppUpgradeStatus() == 1 )
        {
            return;
        }
        // Parses the raw response text into the type recorded as ResponseType when the request was
        // fired.
        OTCToRxProviderRequestDetailResponseDTO detailResponseDTO = (OTCToRxProviderRequestDetailResponseDTO) JSONHelper.GetDTO(inDTO.Response, OTCToRxProviderRequestDetailResponseDTO.class.getName() );
        // A null list skips only the domain-event publish; the completion event below is still
        // sent, carrying the parsed DTO.
        if( detailResponseDTO.OTCToRxProviderRequestDetailList != null )
        {
            // Published before the completion event, so the list is on the bus by the time the
            // completion event is published.
            ListOfDomainEvent eventsList = new ListOfDomainEvent( detailResponseDTO.OTCToRxProviderRequestDetailList );
            MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus().Publish(eventsList);
        }

        NetResponseProcessingCompletedEvent netResponseProcessingCompletedEvent =                    new NetResponseProcessingCompletedEvent( inDTO.NetRequest.RequestType,                    inDTO.NetRequest.ContainedObjectUniqueId );
        netResponseProcessingCompletedEvent.setProcessedResultDTO( detailResponseDTO );
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus().Publish( netResponseProcessingCompletedEvent );

    }

    /**
     * Publishes a processing completed event for the add provider request response
     * @param inDTO the network response
     */
    public void OnSendAddProviderRequestSuccess( NetResponseDTO inDTO )
    {
        if( UpgradeAppService.GetAppUpgradeStatus() == 1 )
        {
            return;
        }

        NetResponseProcessingCompletedEvent netResponseProcessingCompletedEvent =                    new NetResponseProcessingCompletedEvent( inDTO.NetRequest.RequestType,                    inDTO.NetRequest.ContainedObjectUniqueId );
        // Unlike the retrieve path, the processed result here is the unparsed NetResponseDTO
        // itself.
        netResponseProcessingCompletedEvent.setProcessedResultDTO( inDTO );
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus().Publish( netResponseProcessingCompletedEvent );
    }

    @Override
    public void OnSuccess(NetResponseDTO inDTO)
    {
        // Base handling runs first, before any event from this class, and it runs even for CRUD
        // types the switch ignores.
        super.OnSuccess(inDTO);
        switch (inDTO.NetRequest.CRUDType)
        {
            case 'C' :
                OnSendAddProviderRequestSuccess(inDTO);
                break;
            case 'R' :
                OnSaveProviderRequestsSuccess(inDTO);
                break;
            // Any other CRUD type gets only the base handling.
            default:
                break;
        }
    }
}
