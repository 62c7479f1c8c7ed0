/*
 * Sends a user-registration request through the shared network request queue and publishes the raw
 * response on the platform event bus once the request completes. FireRegisterUserRequest
 * serializes the registration DTO into a NetRequestDTO marked as a create. When the response
 * returns, the overridden OnSuccess passes create responses to OnRegisterUserSuccess. That handler
 * wraps the whole NetResponseDTO in a completion event keyed on "RegistrationRequestDTO". Unlike
 * the survey, error and push handlers, this path does not check the app upgrade status before
 * publishing.
 */
package com.selritra.mobile.diabetes.sync.services;

import com.selritra.android.core.jsonparsing.JSONHelper;
import com.selritra.android.core.net.NetRequestQueueHandler;
import com.selritra.android.core.net.NetworkService;
import com.selritra.android.core.net.PeriodicPollingPool;
import com.selritra.android.core.sync.DataAccessObjectFactory;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.sync.NetResponseProcessingCompletedEvent;
import com.selritra.mobile.core.sync.dtos.NetRequestDTO;
import com.selritra.mobile.core.sync.dtos.NetResponseDTO;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.NetRequestTypes;
import com.selritra.mobile.diabetes.sync.dtos.RegistrationRequestDTO;

public class RegisterUserService extends NetworkService {
    private DataAccessObjectFactory mDataAccessObjectFactory;

    /**
     * The base class receives the queue handler and polling pool, and the data-access factory is
     * looked up once from the locator.
     */
    public RegisterUserService(final NetRequestQueueHandler netRequestQueueHandler, final PeriodicPollingPool pool) {

        super(netRequestQueueHandler, pool);
        mDataAccessObjectFactory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();
    }

    /**
     * Queues one asynchronous create request for the new account; callers learn the outcome only
     * from the completion event.
     */
    public void FireRegisterUserRequest(final RegistrationRequestDTO registrationRquestDTO) {
        NetRequestDTO objNetRequestDTO = new NetRequestDTO();

        objNetRequestDTO.UniqueId = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetUUIDGenerator().GetRandomUUID();
        objNetRequestDTO.CreatedDateTime = (MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime().GetTimeInMilliseconds());
        objNetRequestDTO.DelegateClassName = getClass().getName();
        // 'C' is the CRUD type that OnSuccess matches to reach OnRegisterUserSuccess.
        objNetRequestDTO.CRUDType = 'C';
        objNetRequestDTO.ClearCacheFlag = 0;
        objNetRequestDTO.HttpOperationType = 1;
        objNetRequestDTO.RequestString = JSONHelper.GetJSONString(registrationRquestDTO);
        objNetRequestDTO.IsPersistable = false;
        objNetRequestDTO.IsSynchronousRequest = 0;
        objNetRequestDTO.PollingIntervalInMillies = 0;
        // The request is not persisted and has no retries, so a single failed attempt ends it.
        objNetRequestDTO.RetryLimitOnFailure = 0;
        objNetRequestDTO.RequestType = "RegistrationRequestDTO";
        objNetRequestDTO.ContainedObjectUniqueId = "RegistrationRequestDTO";
        // The response type is empty because the handler does not parse the body and forwards the
        // NetResponseDTO unchanged.
        objNetRequestDTO.ResponseType = "";
        objNetRequestDTO.ProtocolVersion = "V4.2";
        // Splitting "4,5,1,2,3" on "," subscribes five failure types.
        objNetRequestDTO.setCSVRepresentationOfSubscribedFailureTypeNotifyingList("4,5,1,2,3", ",");
        // At 1, any kind of response counts as success, so subscribers must inspect the forwarded
        // response themselves to tell acceptance from rejection.
        objNetRequestDTO.TreatAnyKindOfResponseAsSuccess = 1;
        objNetRequestDTO.Priority = 0;
        objNetRequestDTO.Url = NetRequestTypes.REGISTRATION_URL;
        mNetRequestQueueHandler.AddNetRequest(objNetRequestDTO);
    }

    /**
     * Publishes the raw response every time it is called; there is no upgrade-status guard.
     */
    public void OnRegisterUserSuccess(NetResponseDTO objNetResponseDTO) {

        final NetRequestDTO netReqObj = objNetResponseDTO.NetRequest;
        // Both event keys come from the original request and equal "RegistrationRequestDTO".
        final NetResponseProcessingCompletedEvent completedEvent = new NetResponseProcessingCompletedEvent(netReqObj.RequestType, netReqObj.ContainedObjectUniqueId);
        completedEvent.setProcessedResultDTO(objNetResponseDTO);
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus().Publish(completedEvent);
    }

    @Override
    public void OnSuccess(final NetResponseDTO objNetResponseDTO) {
        // The base class handles the response before dispatch runs.
        super.OnSuccess(objNetResponseDTO);
        final NetRequestDTO objNetRequestDTO = objNetResponseDTO.NetRequest;

        // Only 'C' is matched; any other CRUD type gets only the base handling.
        switch (objNetRequestDTO.CRUDType) {

            case 'C':
                OnRegisterUserSuccess(objNetResponseDTO);
                break;
        }
    }

}
