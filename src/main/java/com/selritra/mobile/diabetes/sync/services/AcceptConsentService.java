/*
 * Sends a consent acceptance as a queued network request and, once a successful response arrives,
 * announces completion on the platform event bus. FireAcceptConsentRequest serializes an
 * AcceptConsentRequestDTO into an asynchronous, non-persisted request marked with CRUD type 'U'.
 * OnSuccess runs the base handling and then forwards only 'U' responses to OnAcceptConsentSuccess.
 * No response body is parsed; the whole NetResponseDTO is attached to the published event.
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
import com.selritra.mobile.diabetes.sync.dtos.AcceptConsentRequestDTO;

/**
 * This is a Service class meant for acceptConsent Service call.
 */
public class AcceptConsentService extends NetworkService {

    private DataAccessObjectFactory mDataAccessObjectFactory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();

    /**
     * Passes the queue handler and polling pool to NetworkService, which provides the
     * mNetRequestQueueHandler used when firing the request.
     */
    public AcceptConsentService(NetRequestQueueHandler paramNetRequestQueueHandler, PeriodicPollingPool paramPeriodicPollingPool)
    {
        super(paramNetRequestQueueHandler, paramPeriodicPollingPool);
    }

    public void FireAcceptConsentRequest(AcceptConsentRequestDTO paramAcceptConsentRequestDTO) {
        NetRequestDTO localNetRequestDTO = new NetRequestDTO();
        localNetRequestDTO.UniqueId = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetUUIDGenerator().GetRandomUUID();
        localNetRequestDTO.CreatedDateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime().GetTimeInMilliseconds();
        localNetRequestDTO.DelegateClassName = getClass().getName();
        // 'U' must match the check in OnSuccess; any other value would stop responses from
        // reaching OnAcceptConsentSuccess.
        localNetRequestDTO.CRUDType = 'U';
        localNetRequestDTO.ClearCacheFlag = 0;
        localNetRequestDTO.HttpOperationType = 1;
        // Serialized at call time, so the queued JSON reflects the DTO as it was when this method
        // ran.
        localNetRequestDTO.RequestString = JSONHelper.GetJSONString(paramAcceptConsentRequestDTO);
        localNetRequestDTO.IsPersistable = false;
        localNetRequestDTO.IsSynchronousRequest = 0;
        localNetRequestDTO.PollingIntervalInMillies = 0L;
        localNetRequestDTO.RetryLimitOnFailure = 0;
        // These two strings key the completion event built in OnAcceptConsentSuccess, so listeners
        // waiting for consent results match on "AcceptConsentRequestDTO".
        localNetRequestDTO.RequestType = "AcceptConsentRequestDTO";
        localNetRequestDTO.ContainedObjectUniqueId = "AcceptConsentRequestDTO";
        localNetRequestDTO.ResponseType = "";
        localNetRequestDTO.ProtocolVersion = "V4.2";
        localNetRequestDTO.setCSVRepresentationOfSubscribedFailureTypeNotifyingList("4,5,1,2,3", ",");
        localNetRequestDTO.TreatAnyKindOfResponseAsSuccess = 1;
        localNetRequestDTO.Priority = 0;
        localNetRequestDTO.Url = NetRequestTypes.ACCEPT_CONSENT_URL;
        mNetRequestQueueHandler.AddNetRequest(localNetRequestDTO);
    }

    public void OnAcceptConsentSuccess(NetResponseDTO paramNetResponseDTO)
    {
        // An upgrade status of 1 suppresses the event, so listeners receive nothing for this
        // response.
        if(UpgradeAppService.GetAppUpgradeStatus() == 1)
        {
            return;
        }
        NetResponseProcessingCompletedEvent rpce = new NetResponseProcessingCompletedEvent(paramNetResponseDTO.NetRequest.RequestType,
                paramNetResponseDTO.NetRequest.ContainedObjectUniqueId);
        // The raw NetResponseDTO is attached as the processed result, so subscribers must read the
        // response themselves rather than receiving a typed DTO.
        rpce.setProcessedResultDTO(paramNetResponseDTO);
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus().Publish(rpce);

    }

    @Override
    public void OnSuccess(NetResponseDTO paramNetResponseDTO)
    {
        // The base handler always runs first, even for responses whose CRUD type is not 'U' and
        // that are ignored below.
        super.OnSuccess(paramNetResponseDTO);
        if(paramNetResponseDTO.NetRequest.CRUDType != 'U') {
            return;
        }
        OnAcceptConsentSuccess(paramNetResponseDTO);
        return;
    }
}
