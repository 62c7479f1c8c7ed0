/*
 * Queues two consent requests and reports only one of them on the event bus.
 * FireSaveMeterConsentRequest queues a 'C' request marked persistable and synchronous with a retry
 * limit of 5. FireUpdateConsentStatusRequest queues a non-persistable 'U' request with a retry
 * limit of 0. OnSuccess routes only 'U' responses to OnUpdateConsentStatusSuccess, so a successful
 * consent save gets just the base handling and no completion event from this class. The update
 * handler publishes nothing while UpgradeAppService reports status 1.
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
import com.selritra.mobile.diabetes.sync.dtos.ConsentRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.PatientConsentRequestDTO;

/**
 * Encapsulates all the services required by Patient Consent use cases
 */

public class PatientConsentService extends NetworkService
{
    /**
     * Resolved from the locator once per service instance, at construction.
     */
    private DataAccessObjectFactory mDataAccessObjectFactory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();

    public PatientConsentService(NetRequestQueueHandler netRequestQueueHandler, PeriodicPollingPool periodicPollingPool)
    {
        super(netRequestQueueHandler, periodicPollingPool);
    }
    /**
     * Queues a persistable create request carrying the patient's meter consent
     * @param inDTO the consent to save
     */
    public void FireSaveMeterConsentRequest(PatientConsentRequestDTO inDTO)
    {
        NetRequestDTO netRequestDTO = new NetRequestDTO();
        // Every call takes a fresh UUID and creation time, so each save is queued as its own
        // request.
        netRequestDTO.UniqueId = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetUUIDGenerator().
            GetRandomUUID();
        netRequestDTO.CreatedDateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory().
            CreateDateTime().GetTimeInMilliseconds();
        netRequestDTO.DelegateClassName = getClass().getName();
        netRequestDTO.CRUDType = 'C';
        netRequestDTO.ClearCacheFlag = 0;
        netRequestDTO.HttpOperationType = 1;
        netRequestDTO.RequestString = JSONHelper.GetJSONString(inDTO);
        // The only request in these services marked persistable and synchronous; with its retry
        // limit of 5 it differs from the status update below in all three settings.
        netRequestDTO.IsPersistable = true;
        netRequestDTO.IsSynchronousRequest = 1;
        netRequestDTO.PollingIntervalInMillies = 0;
        netRequestDTO.RetryLimitOnFailure = 5;
        netRequestDTO.RequestType = PatientConsentRequestDTO.class.getSimpleName();
        netRequestDTO.ContainedObjectUniqueId = PatientConsentRequestDTO.class.getSimpleName();
        netRequestDTO.ResponseType = "";
        netRequestDTO.ProtocolVersion = "V4.2";
        // Subscribes to failure types "1,3", the same list as the OTC retrieve, rather than the
        // longer list the status update uses.
        netRequestDTO.setCSVRepresentationOfSubscribedFailureTypeNotifyingList("1,3", ",");
        netRequestDTO.TreatAnyKindOfResponseAsSuccess = 0;
        netRequestDTO.Priority = 0;
        netRequestDTO.Url = NetRequestTypes.SAVE_METER_CONSENT_URL;
        mNetRequestQueueHandler.AddNetRequest(netRequestDTO);
    }
    /**
     * Queues an update request for the consent status
     * @param inDTO the consent status to send
     */
    public void FireUpdateConsentStatusRequest(ConsentRequestDTO inDTO)
    {
        NetRequestDTO netRequestDTO = new NetRequestDTO();
        // A new UUID and timestamp per call keep repeated status updates distinct in the queue.
        netRequestDTO.UniqueId = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetUUIDGenerator().GetRandomUUID();
        netRequestDTO.CreatedDateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime().GetTimeInMilliseconds();
        netRequestDTO.DelegateClassName = getClass().getName();
        // 'U' is the only CRUD type this class's OnSuccess hands to a handler.
        netRequestDTO.CRUDType = 'U';
        netRequestDTO.ClearCacheFlag = 0;
        netRequestDTO.HttpOperationType = 1;
        netRequestDTO.RequestString = JSONHelper.GetJSONString(inDTO);
        netRequestDTO.IsPersistable = false;
        netRequestDTO.IsSynchronousRequest = 0;
        netRequestDTO.PollingIntervalInMillies = 0;
        netRequestDTO.RetryLimitOnFailure = 0;
        netRequestDTO.RequestType = ConsentRequestDTO.class.getSimpleName();
        netRequestDTO.ContainedObjectUniqueId = ConsentRequestDTO.class.getSimpleName();
        // Set to "ResponseDTO", but OnUpdateConsentStatusSuccess does not parse the body; it
        // forwards the NetResponseDTO as is.
        netRequestDTO.ResponseType = "ResponseDTO";
        netRequestDTO.ProtocolVersion = "V4.2";
        netRequestDTO.setCSVRepresentationOfSubscribedFailureTypeNotifyingList("4,5,1,2,3", ",");
        netRequestDTO.TreatAnyKindOfResponseAsSuccess = 0;
        netRequestDTO.Priority = 0;
        netRequestDTO.Url = NetRequestTypes.UPDATE_CONSENT_STATUS_URL;
        mNetRequestQueueHandler.AddNetRequest(netRequestDTO);
    }
    @Override
    public void OnSuccess(NetResponseDTO inDTO)
    {
        // Base handling runs first for every response, including the 'C' meter consent save.
        super.OnSuccess(inDTO);
        switch( inDTO.NetRequest.CRUDType )
        {
            case 'U' :
            {
                OnUpdateConsentStatusSuccess(inDTO);
                break;
            }
            // No case exists for 'C', so meter consent save responses end here with only the base
            // handling.
            default:
                break;
        }
    }
    /**
     * This method will be notified on the response of Update Status request and raise Network response processing completed event
     * @param inDTO the network response
     */
    public void OnUpdateConsentStatusSuccess(NetResponseDTO inDTO)
    {
        // With upgrade status 1 the response is dropped and no completion event is published.
        if( UpgradeAppService.GetAppUpgradeStatus() == 1 )
        {
            return;
        }

        NetResponseProcessingCompletedEvent netResponseProcessingCompletedEvent =                    new NetResponseProcessingCompletedEvent( inDTO.NetRequest.RequestType,                    inDTO.NetRequest.ContainedObjectUniqueId );
        // The raw NetResponseDTO is the attached result, tagged with the ConsentRequestDTO simple
        // name set at queue time.
        netResponseProcessingCompletedEvent.setProcessedResultDTO( inDTO );
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus().Publish( netResponseProcessingCompletedEvent );
    }
}
