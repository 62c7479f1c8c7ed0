/*
 * Sends the chosen application language to the server as a queued update and reports its success
 * on the event bus. FireUpdateApplicationLanguageRequest serializes the LanguageLookUpDTO into a
 * new request stamped 'U'. OnSuccess sends responses with that CRUD type to
 * OnUpdateApplicationLanguageSuccess. That method publishes a NetResponseProcessingCompletedEvent
 * carrying the raw response, except while UpgradeAppService reports status 1.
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
import com.selritra.mobile.diabetes.sync.dtos.LanguageLookUpDTO;

/**
 * Encapsulates all the services required by the Patient additional info use cases
 */

public class PatientAdditionalInfoService extends NetworkService
{
    /**
     * Resolved from the locator once per service instance, at construction.
     */
    private DataAccessObjectFactory mDataAccessObjectFactory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();

    public PatientAdditionalInfoService(NetRequestQueueHandler netRequestQueueHandler, PeriodicPollingPool periodicPollingPool)
    {
        super(netRequestQueueHandler, periodicPollingPool);
    }

    /**
     * Queues an update request for the application language
     * @param inDTO the selected language
     */
    public void FireUpdateApplicationLanguageRequest(LanguageLookUpDTO inDTO)
    {
        NetRequestDTO netRequestDTO = new NetRequestDTO();
        // A new UUID and timestamp per call mean two language changes queue two distinct requests.
        netRequestDTO.UniqueId = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetUUIDGenerator().GetRandomUUID();
        netRequestDTO.CreatedDateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime().GetTimeInMilliseconds();
        netRequestDTO.DelegateClassName = getClass().getName();
        // 'U' is the CRUD type OnSuccess routes to OnUpdateApplicationLanguageSuccess.
        netRequestDTO.CRUDType = 'U';
        netRequestDTO.ClearCacheFlag = 0;
        netRequestDTO.HttpOperationType = 1;
        netRequestDTO.RequestString = JSONHelper.GetJSONString(inDTO);
        netRequestDTO.IsPersistable = false;
        netRequestDTO.IsSynchronousRequest = 0;
        netRequestDTO.PollingIntervalInMillies = 0;
        netRequestDTO.RetryLimitOnFailure = 0;
        // The tag is the literal "LanguageDTO", not the simple name of the LanguageLookUpDTO
        // argument, so the completion event carries "LanguageDTO".
        netRequestDTO.RequestType = "LanguageDTO";
        netRequestDTO.ContainedObjectUniqueId = "LanguageDTO";
        netRequestDTO.ResponseType = "";
        netRequestDTO.ProtocolVersion = "V4.2";
        netRequestDTO.setCSVRepresentationOfSubscribedFailureTypeNotifyingList("4,5,1,2,3", ",");
        // Set to 1 here, as in the PAP update, unlike the consent status update, which sets 0.
        netRequestDTO.TreatAnyKindOfResponseAsSuccess = 1;
        netRequestDTO.Priority = 0;
        netRequestDTO.Url = NetRequestTypes.LANGUAGE_UPDATE_URL;
        mNetRequestQueueHandler.AddNetRequest(netRequestDTO);
    }

    @Override
    public void OnSuccess(NetResponseDTO inDTO)
    {
        // Base handling runs before the switch, for every CRUD type.
        super.OnSuccess(inDTO);
        switch( inDTO.NetRequest.CRUDType )
        {
            case 'U' :
            {
                OnUpdateApplicationLanguageSuccess(inDTO);
                break;
            }
            // Other CRUD types get only the base handling.
            default:
                break;
        }
    }

    /**
     * This method will be notified on the response of update language request and raise Network response processing completed event
     * @param inDTO the network response
     */
    public void OnUpdateApplicationLanguageSuccess(NetResponseDTO inDTO)
    {
        // When the upgrade status is 1 the response is dropped without publishing anything.
        if( UpgradeAppService.GetAppUpgradeStatus() == 1 )
        {
            return;
        }
        NetResponseProcessingCompletedEvent netResponseProcessingCompletedEvent =                             new NetResponseProcessingCompletedEvent( inDTO.NetRequest.RequestType,                             inDTO.NetRequest.ContainedObjectUniqueId );
        // The unparsed NetResponseDTO is the result, since ResponseType was left empty when the
        // request was queued.
        netResponseProcessingCompletedEvent.setProcessedResultDTO( inDTO );
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus().Publish( netResponseProcessingCompletedEvent );
    }
}
