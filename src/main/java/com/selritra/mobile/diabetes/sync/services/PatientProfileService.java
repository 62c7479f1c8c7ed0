/*
 * Queues two requests, one fetching access-code details and one updating the patient profile, and
 * publishes each successful response on the event bus. The fire methods stamp a CRUD type ('S' or
 * 'U') into the NetRequestDTO, and OnSuccess reads it back from the response's request to choose
 * the handler. Both handlers return early while the upgrade status reads 1. Otherwise they attach
 * the raw NetResponseDTO to a NetResponseProcessingCompletedEvent keyed by the request's
 * RequestType and ContainedObjectUniqueId.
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
import com.selritra.mobile.diabetes.sync.dtos.PatientLookUpDTO;

public class PatientProfileService extends NetworkService {

    private DataAccessObjectFactory mDataAccessObjectFactory;

    public PatientProfileService(NetRequestQueueHandler netRequestQueueHandler, PeriodicPollingPool periodicPollingPool) {
        super(netRequestQueueHandler, periodicPollingPool);
        mDataAccessObjectFactory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();
    }

    /*
     * Dispatches by the CRUD type that was set when the request was fired.
     */
    @Override
    public void OnSuccess(NetResponseDTO result) {
        super.OnSuccess(result);

        // 'U' and 'S' must match the letters the fire methods set; a response carrying any other
        // CRUD type falls to default and publishes nothing.
        switch (result.NetRequest.CRUDType) {

            case 'U':
                OnUpdatePatientProfileSuccess(result);
                break;

            case 'S':
                OnGetAccessCodeDetailsSuccess(result);
                break;

            default:
                break;
        }
    }

    public void FireGetAccessCodeDetailsRequest() {
        NetRequestDTO netRequest = new NetRequestDTO();
        netRequest.UniqueId = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetUUIDGenerator()
                .GetRandomUUID();
        netRequest.CreatedDateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime()
                .GetTimeInMilliseconds();
        netRequest.DelegateClassName = this.getClass().getName();
        // 'S' is the letter OnSuccess matches to reach OnGetAccessCodeDetailsSuccess.
        netRequest.CRUDType = 'S';
        netRequest.ClearCacheFlag = 0;
        // HttpOperationType is 0 here and no RequestString is set, unlike every other request in
        // these services, so no body is serialised for this call.
        netRequest.HttpOperationType = 0;
        netRequest.IsPersistable = false;
        netRequest.IsSynchronousRequest = 0;
        netRequest.PollingIntervalInMillies = 0;
        netRequest.RetryLimitOnFailure = 0;
        netRequest.RequestType = "GetAccessCodeDetails";
        netRequest.ContainedObjectUniqueId = "GetAccessCodeDetails";
        // ResponseType names AuthenticateAccessCodeResponseDTO, yet OnGetAccessCodeDetailsSuccess
        // does not parse the body; it publishes the raw NetResponseDTO.
        netRequest.ResponseType = "AuthenticateAccessCodeResponseDTO";
        netRequest.ProtocolVersion = "V4.2";
        netRequest.setCSVRepresentationOfSubscribedFailureTypeNotifyingList("4,5,1,2,3",
                ",");
        netRequest.TreatAnyKindOfResponseAsSuccess = 1;
        netRequest.Priority = 0;
        netRequest.Url = NetRequestTypes.GET_ACCESS_CODE_DETAILS_URL;

        mNetRequestQueueHandler.AddNetRequest(netRequest);

    }

    /**
     * @param requestObject
     */
    public void FireUpdatePatientProfileRequest(PatientLookUpDTO requestObject) {
        NetRequestDTO netRequest = new NetRequestDTO();
        netRequest.UniqueId = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetUUIDGenerator()
                .GetRandomUUID();
        netRequest.CreatedDateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime()
                .GetTimeInMilliseconds();
        netRequest.DelegateClassName = this.getClass().getName();
        // 'U' routes the response to OnUpdatePatientProfileSuccess.
        netRequest.CRUDType = 'U';
        netRequest.ClearCacheFlag = 0;
        netRequest.HttpOperationType = 1;
        // The lookup DTO is serialised to JSON now, so edits to requestObject after this call do
        // not change what is sent.
        netRequest.RequestString = JSONHelper.GetJSONString(requestObject);
        netRequest.IsPersistable = false;
        // IsSynchronousRequest is 1 only on this request among these services; how that flag is
        // honoured is left to the queue handler.
        netRequest.IsSynchronousRequest = 1;
        netRequest.PollingIntervalInMillies = 0;
        netRequest.RetryLimitOnFailure = 0;
        // Subscribers recognise this completion by 'PatientDTO', which is used for both
        // RequestType and ContainedObjectUniqueId.
        netRequest.RequestType = "PatientDTO";
        netRequest.ContainedObjectUniqueId = "PatientDTO";
        netRequest.ResponseType = "";
        netRequest.ProtocolVersion = "V4.2";
        netRequest.setCSVRepresentationOfSubscribedFailureTypeNotifyingList("4,5,1,2,3",
                ",");
        netRequest.TreatAnyKindOfResponseAsSuccess = 1;
        netRequest.Priority = 0;
        netRequest.Url = NetRequestTypes.UPDATE_PATIENT_PROFILE_URL;

        mNetRequestQueueHandler.AddNetRequest(netRequest);

    }
    /**
     * @param netResponseDTO
     *            the {@link NetResponseDTO} object that is associated with the
     *            completed request
     */
    public void OnGetAccessCodeDetailsSuccess(NetResponseDTO netResponseDTO) {
        // Upgrade status 1 makes the handler return before any event is built, so listeners
        // waiting on 'GetAccessCodeDetails' hear nothing.
        if (UpgradeAppService.GetAppUpgradeStatus() == 1) {
            return;
        }

        NetResponseProcessingCompletedEvent eventObject = new NetResponseProcessingCompletedEvent(
                netResponseDTO.NetRequest.RequestType, netResponseDTO.NetRequest.ContainedObjectUniqueId);
        // The raw response is attached, and subscribers must parse its body themselves.
        eventObject.setProcessedResultDTO(netResponseDTO);
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus().Publish(eventObject);
    }


    /**
     * @param netResponseDTO
     *            the {@link NetResponseDTO} object that is associated with the
     *            completed request
     */
    public void OnUpdatePatientProfileSuccess(NetResponseDTO netResponseDTO) {
        // Same guard as OnGetAccessCodeDetailsSuccess: status 1 suppresses the 'PatientDTO'
        // completion event.
        if (UpgradeAppService.GetAppUpgradeStatus() == 1) {
            return;
        }

        NetResponseProcessingCompletedEvent eventObject = new NetResponseProcessingCompletedEvent(
                netResponseDTO.NetRequest.RequestType, netResponseDTO.NetRequest.ContainedObjectUniqueId);
        eventObject.setProcessedResultDTO(netResponseDTO);
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus().Publish(eventObject);
    }

}
