/*
 * Sends the user's consent to the server and announces completion without storing anything
 * locally. FireSaveUserConsentRequest queues a request marked with CRUD type 'U', with an empty
 * ResponseType and a retry limit of 1. OnSuccess forwards replies for 'U' requests to
 * OnSaveUserConsentSuccess. Because no response body is parsed, that handler publishes a
 * completion event carrying the raw NetResponseDTO.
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
import com.selritra.mobile.diabetes.sync.dtos.UserConsentRequestDTO;

public class UserConsentService extends NetworkService
{
    private DataAccessObjectFactory mDataAccessObjectFactory;

    public UserConsentService(NetRequestQueueHandler netRequestQueueHandler, PeriodicPollingPool mPeriodicPollingPool) {
        super(netRequestQueueHandler,mPeriodicPollingPool);
        mDataAccessObjectFactory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();
    }

    /**
     * Serializes the consent DTO to JSON and queues it as an asynchronous request that is not
     * persistable; the method returns once the request is queued.
     */
    public void FireSaveUserConsentRequest(UserConsentRequestDTO userConsentRequestDTO)
    {
        NetRequestDTO netRequestDTO = new NetRequestDTO();
        netRequestDTO.UniqueId = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetUUIDGenerator().GetRandomUUID();
        netRequestDTO.CreatedDateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime().GetTimeInMilliseconds();
        netRequestDTO.DelegateClassName = getClass().getName();
        // OnSuccess looks for this 'U' before calling the consent success handler.
        netRequestDTO.CRUDType = 'U';
        netRequestDTO.ClearCacheFlag = 0;
        netRequestDTO.HttpOperationType = 1;
        String requestString = JSONHelper.GetJSONString(userConsentRequestDTO);
        netRequestDTO.RequestString = requestString;
        netRequestDTO.IsPersistable = false;
        netRequestDTO.IsSynchronousRequest = 0;
        netRequestDTO.PollingIntervalInMillies = 0;
        netRequestDTO.RetryLimitOnFailure = 1;
        netRequestDTO.RequestType = "UserConsentRequestDTO";
        netRequestDTO.ContainedObjectUniqueId = "UserConsentRequestDTO";
        // Left empty to match the success handler, which never deserializes the reply.
        netRequestDTO.ResponseType = "";
        netRequestDTO.ProtocolVersion = "V4.2";
        netRequestDTO.setCSVRepresentationOfSubscribedFailureTypeNotifyingList("4,1,3"  , ",");
        netRequestDTO.TreatAnyKindOfResponseAsSuccess = 0;
        // Priority is 1 here, whereas the patient-configuration and usage-tracking requests use 0.
        netRequestDTO.Priority = 1;
        netRequestDTO.Url = NetRequestTypes.USER_CONSENT_REQUEST_URL;
        mNetRequestQueueHandler.AddNetRequest(netRequestDTO);
    }

    public void OnSaveUserConsentSuccess(NetResponseDTO netResponseDTO)
    {
        int forceAppUpgradeStatus = UpgradeAppService.GetAppUpgradeStatus();
        // A forced app upgrade is pending; skip processing
        if (forceAppUpgradeStatus == 1)
        {
            // Returning here means no completion event is published for this reply.
            return;
        }
        NetResponseProcessingCompletedEvent responseProcessingCompletedEvent = new NetResponseProcessingCompletedEvent(netResponseDTO.NetRequest.RequestType , netResponseDTO.NetRequest.ContainedObjectUniqueId);
        // The unparsed NetResponseDTO itself becomes the processed result, so subscribers get the
        // raw response instead of a typed DTO.
        responseProcessingCompletedEvent.setProcessedResultDTO(netResponseDTO);
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus().Publish(responseProcessingCompletedEvent);
    }

    @Override
    public void OnSuccess(NetResponseDTO netResponseDTO)
    {
        // The base class handling runs first for every reply; only requests marked 'U' then reach
        // the consent handler.
        super.OnSuccess(netResponseDTO);
        if (netResponseDTO.NetRequest.CRUDType == 'U')
            OnSaveUserConsentSuccess(netResponseDTO);
    }

}
