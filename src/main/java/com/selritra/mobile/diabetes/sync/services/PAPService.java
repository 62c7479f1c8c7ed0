/*
 * Sends PAP data to the server as a queued update and reports its success on the event bus.
 * FirePAPUpdateRequest serializes the PAPRequestDTO into a new request stamped 'U'. OnSuccess
 * routes responses with that CRUD type to OnPAPUpdateSuccess, which publishes a
 * NetResponseProcessingCompletedEvent tagged with the request's type and contained-object id,
 * unless UpgradeAppService reports status 1.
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
import com.selritra.mobile.diabetes.sync.dtos.PAPRequestDTO;

/**
 * Encapsulates all the services required by the PAP use cases
 */

public class PAPService extends NetworkService
{
    /**
     * Resolved from the locator once per service instance, at construction.
     */
    private DataAccessObjectFactory mDataAccessObjectFactory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();

    public PAPService(NetRequestQueueHandler netRequestQueueHandler, PeriodicPollingPool periodicPollingPool)
    {
        super(netRequestQueueHandler, periodicPollingPool);
    }

    /**
     * Queues an update request carrying the given PAP data
     * @param inDTO the PAP request to send
     */
    public void FirePAPUpdateRequest( PAPRequestDTO inDTO )
    {
        NetRequestDTO netRequestDTO = new NetRequestDTO();
        // Each call gets its own UUID and creation time, so repeated updates queue as separate
        // requests.
        netRequestDTO.UniqueId = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetUUIDGenerator()
            .GetRandomUUID();
        netRequestDTO.CreatedDateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime()
            .GetTimeInMilliseconds();
        netRequestDTO.DelegateClassName = getClass().getName();
        // 'U' is the only CRUD type OnSuccess in this class hands to OnPAPUpdateSuccess.
        netRequestDTO.CRUDType = 'U';
        netRequestDTO.ClearCacheFlag = 0;
        netRequestDTO.HttpOperationType = 1;
        netRequestDTO.RequestString = JSONHelper.GetJSONString(inDTO);
        netRequestDTO.IsPersistable = false;
        netRequestDTO.IsSynchronousRequest = 0;
        netRequestDTO.PollingIntervalInMillies = 0;
        netRequestDTO.RetryLimitOnFailure = 0;
        // Both tags use the PAPRequestDTO simple name, and that name is what the completion event
        // carries.
        netRequestDTO.RequestType = PAPRequestDTO.class.getSimpleName();
        netRequestDTO.ContainedObjectUniqueId = PAPRequestDTO.class.getSimpleName();
        netRequestDTO.ResponseType = "";
        netRequestDTO.ProtocolVersion = "V4.2";
        netRequestDTO.setCSVRepresentationOfSubscribedFailureTypeNotifyingList("4,5,1,2,3", ",");
        // Set to 1 here, unlike the OTC retrieve and create requests, which set 0.
        netRequestDTO.TreatAnyKindOfResponseAsSuccess = 1;
        netRequestDTO.Priority = 0;
        netRequestDTO.Url = NetRequestTypes.PAP_UPDATE_URL;
        mNetRequestQueueHandler.AddNetRequest(netRequestDTO);
    }

    /**
     * Publishes a processing completed event for the PAP update response
     * @param inDTO the network response
     */
    public void OnPAPUpdateSuccess( NetResponseDTO inDTO )
    {
        // With upgrade status 1 nothing is published for this response.
        if( UpgradeAppService.GetAppUpgradeStatus() == 1 )
        {
            return;
        }

        NetResponseProcessingCompletedEvent netResponseProcessingCompletedEvent =                    new NetResponseProcessingCompletedEvent( inDTO.NetRequest.RequestType,                    inDTO.NetRequest.ContainedObjectUniqueId );
        // The raw NetResponseDTO is attached as the result; ResponseType is empty, so no body
        // parsing happens.
        netResponseProcessingCompletedEvent.setProcessedResultDTO( inDTO );
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus().Publish( netResponseProcessingCompletedEvent );
    }

    @Override
    public void OnSuccess(NetResponseDTO inDTO)
    {
        // Base handling always runs first, whatever the CRUD type.
        super.OnSuccess(inDTO);
        switch( inDTO.NetRequest.CRUDType )
        {
            case 'U' :
            {
                OnPAPUpdateSuccess(inDTO);
                break;
            }

            // Responses of any other CRUD type get only the base handling.
            default:
                break;
        }
    }
}
