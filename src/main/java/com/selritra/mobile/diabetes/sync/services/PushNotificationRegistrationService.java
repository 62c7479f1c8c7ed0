/*
 * Registers the device for push notifications through the shared network request queue and
 * publishes the server's reply on the platform event bus. FireRegisterDeviceRequest serializes the
 * registration DTO into a NetRequestDTO and queues it. When the response returns, the overridden
 * OnSuccess matches the create CRUD type and calls OnRegisterDeviceSuccess. That handler
 * deserializes the response body back into a PushNotificationRegistrationDTO and publishes it in a
 * completion event keyed on that DTO's name. The same DTO type is used for both the outgoing
 * request and the parsed reply.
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
import com.selritra.mobile.core.sync.dtos.PushNotificationRegistrationDTO;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.NetRequestTypes;

public class PushNotificationRegistrationService extends NetworkService {

    private DataAccessObjectFactory mDataAccessObjectFactory;

    /**
     * The constructor gives the queue handler and polling pool to the base class and takes the
     * data-access factory from the locator.
     */
    public PushNotificationRegistrationService(final NetRequestQueueHandler netRequestQueueHandler, final PeriodicPollingPool pool) {

        super(netRequestQueueHandler, pool);
        mDataAccessObjectFactory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();

    }

    /**
     * Queues one asynchronous create request for the device registration; the outcome is delivered
     * only through the event published in OnRegisterDeviceSuccess.
     */
    public void FireRegisterDeviceRequest(PushNotificationRegistrationDTO objPushNotificationRegistrationDTO) {

        NetRequestDTO objNetRequestDTO = new NetRequestDTO();

        objNetRequestDTO.UniqueId = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetUUIDGenerator().GetRandomUUID();
        objNetRequestDTO.CreatedDateTime = (MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime().GetTimeInMilliseconds());
        objNetRequestDTO.DelegateClassName = getClass().getName();
        // 'C' is the only CRUD type OnSuccess handles, so the response of this request reaches
        // OnRegisterDeviceSuccess.
        objNetRequestDTO.CRUDType = 'C';
        objNetRequestDTO.ClearCacheFlag = 0;
        objNetRequestDTO.HttpOperationType = 1;
        objNetRequestDTO.RequestString = JSONHelper.GetJSONString(objPushNotificationRegistrationDTO);
        // The request is not persisted, but it may be retried up to 5 times on failure.
        objNetRequestDTO.IsPersistable = false;
        objNetRequestDTO.IsSynchronousRequest = 0;
        objNetRequestDTO.PollingIntervalInMillies = 0;
        objNetRequestDTO.RetryLimitOnFailure = 5;
        objNetRequestDTO.RequestType = "PushNotificationRegistrationDTO";
        objNetRequestDTO.ContainedObjectUniqueId = "PushNotificationRegistrationDTO";
        // The response type names the same DTO as the request, which matches the class
        // OnRegisterDeviceSuccess parses the reply into.
        objNetRequestDTO.ResponseType = "PushNotificationRegistrationDTO";
        objNetRequestDTO.ProtocolVersion = "V4.2";
        // The string "1,3" split on "," subscribes two failure types, 1 and 3.
        objNetRequestDTO.setCSVRepresentationOfSubscribedFailureTypeNotifyingList("1,3", ",");
        // At 0, only responses that the base class treats as successful reach OnSuccess.
        objNetRequestDTO.TreatAnyKindOfResponseAsSuccess = 0;
        objNetRequestDTO.Priority = 0;
        objNetRequestDTO.Url = NetRequestTypes.REGISTER_DEVICE_URL;
        mNetRequestQueueHandler.AddNetRequest(objNetRequestDTO);

    }

    /**
     * Parses the reply and publishes it to listeners keyed on "PushNotificationRegistrationDTO".
     */
    public void OnRegisterDeviceSuccess(final NetResponseDTO objNetResponseDTO) {
        // When the upgrade status reads 1, the reply is dropped before it is parsed, so no event
        // is published.
        if (UpgradeAppService.GetAppUpgradeStatus() == 1) {
            return;

        }
        // The response body is read as JSON and converted into the DTO named by its fully
        // qualified class name.
        final PushNotificationRegistrationDTO objPushNotificationRegistrationDTO = (PushNotificationRegistrationDTO) JSONHelper.GetDTO(objNetResponseDTO.Response,
                PushNotificationRegistrationDTO.class.getName());

        final NetRequestDTO netReqObj = objNetResponseDTO.NetRequest;
        // The event keys come from the original request, so both hold
        // "PushNotificationRegistrationDTO".
        final NetResponseProcessingCompletedEvent completedEvent = new NetResponseProcessingCompletedEvent(netReqObj.RequestType, netReqObj.ContainedObjectUniqueId);
        completedEvent.setProcessedResultDTO(objPushNotificationRegistrationDTO);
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
                OnRegisterDeviceSuccess(objNetResponseDTO);
                break;
        }
    }
}
