/*
 * Asks the server whether a username is valid or already taken, using the shared network request
 * queue, and hands the raw answer to event-bus subscribers. FireIsUsernameValidRequest serializes
 * the lookup DTO into a NetRequestDTO tagged with CRUD type 'T'. The overridden OnSuccess matches
 * that same 'T' and calls OnIsUsernameValidSuccess. That handler publishes the unparsed
 * NetResponseDTO in a completion event keyed on "IsUsernameExistRequestDTO". As in the
 * user-registration service, no upgrade-status check is made before publishing.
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
import com.selritra.mobile.diabetes.sync.dtos.IsUsernameExistRequestDTO;

public class RegisterUserValidationService extends NetworkService {
    private DataAccessObjectFactory mDataAccessObjectFactory;

    /**
     * The base class receives the queue handler and polling pool, and the data-access factory is
     * taken from the locator when the service is built.
     */
    public RegisterUserValidationService(final NetRequestQueueHandler netRequestQueueHandler, final PeriodicPollingPool pool) {

        super(netRequestQueueHandler, pool);
        mDataAccessObjectFactory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();

    }

    /**
     * Queues one asynchronous lookup; the answer is delivered only through the completion event,
     * never as a return value.
     */
    public void FireIsUsernameValidRequest(final IsUsernameExistRequestDTO objRegisterUserValidationRequestDTO) {
        NetRequestDTO objNetRequestDTO = new NetRequestDTO();

        objNetRequestDTO.UniqueId = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetUUIDGenerator().GetRandomUUID();
        objNetRequestDTO.CreatedDateTime = (MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime().GetTimeInMilliseconds());
        objNetRequestDTO.DelegateClassName = getClass().getName();
        // 'T' must stay equal to the case in OnSuccess, or the completion event is never
        // published.
        objNetRequestDTO.CRUDType = 'T';
        objNetRequestDTO.ClearCacheFlag = 0;
        objNetRequestDTO.HttpOperationType = 1;
        objNetRequestDTO.RequestString = JSONHelper.GetJSONString(objRegisterUserValidationRequestDTO);
        // The request is not persisted and has a retry limit of 0, so a failed check is not
        // repeated.
        objNetRequestDTO.IsPersistable = false;
        objNetRequestDTO.IsSynchronousRequest = 0;
        objNetRequestDTO.PollingIntervalInMillies = 0;
        objNetRequestDTO.RetryLimitOnFailure = 0;
        objNetRequestDTO.RequestType = "IsUsernameExistRequestDTO";
        // RequestType and ContainedObjectUniqueId hold the same literal, and subscribers match the
        // completion event on both.
        objNetRequestDTO.ContainedObjectUniqueId = "IsUsernameExistRequestDTO";
        // The response type is empty because the handler forwards the response without
        // deserializing it.
        objNetRequestDTO.ResponseType = "";
        objNetRequestDTO.ProtocolVersion = "V4.2";
        // Splitting "4,5,1,2,3" on "," subscribes five failure types.
        objNetRequestDTO.setCSVRepresentationOfSubscribedFailureTypeNotifyingList("4,5,1,2,3", ",");
        // At 1, any kind of response counts as success, so the forwarded response must be examined
        // to learn the actual answer.
        objNetRequestDTO.TreatAnyKindOfResponseAsSuccess = 1;
        objNetRequestDTO.Priority = 0;
        objNetRequestDTO.Url = NetRequestTypes.IS_VALID_USERNAME_URL;
        mNetRequestQueueHandler.AddNetRequest(objNetRequestDTO);

    }

    /**
     * Wraps the whole response in a completion event and publishes it, with no upgrade-status
     * guard.
     */
    public void OnIsUsernameValidSuccess(NetResponseDTO objNetResponseDTO) {

        final NetRequestDTO netReqObj = objNetResponseDTO.NetRequest;
        // The event keys come from the original request, so both equal
        // "IsUsernameExistRequestDTO".
        final NetResponseProcessingCompletedEvent completedEvent = new NetResponseProcessingCompletedEvent(netReqObj.RequestType, netReqObj.ContainedObjectUniqueId);
        completedEvent.setProcessedResultDTO(objNetResponseDTO);
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus().Publish(completedEvent);
    }

    @Override
    public void OnSuccess(final NetResponseDTO objNetResponseDTO) {
        // The base class handles the response before dispatch runs.
        super.OnSuccess(objNetResponseDTO);
        final NetRequestDTO objNetRequestDTO = objNetResponseDTO.NetRequest;

        // Only 'T' is matched; responses with any other CRUD type get only the base handling.
        switch (objNetRequestDTO.CRUDType) {

            case 'T':
                OnIsUsernameValidSuccess(objNetResponseDTO);
                break;
        }
    }

}
