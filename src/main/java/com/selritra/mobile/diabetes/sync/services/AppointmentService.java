/*
 * Sends an appointment scheduling request and reports the parsed reply on the event bus.
 * FireSaveAppointmentRequest queues the request with CRUDType 'C'. OnSuccess runs the base handler
 * and then, for that letter, OnSaveAppointmentSuccess. That method parses the body as a
 * HealthInfoResponseDTO and publishes it inside a NetResponseProcessingCompletedEvent, without
 * touching the local database.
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
import com.selritra.mobile.diabetes.sync.dtos.AppointmentRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.HealthInfoResponseDTO;

public class AppointmentService extends NetworkService {

    private DataAccessObjectFactory mDataAccessObjectFactory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();

    public AppointmentService(NetRequestQueueHandler mNetRequestQueueHandler, PeriodicPollingPool periodicPollingPool) {
        super(mNetRequestQueueHandler, periodicPollingPool);
    }

    public void FireSaveAppointmentRequest(AppointmentRequestDTO appointmentRequestDTO) {

        NetRequestDTO netRequest = new NetRequestDTO();

        netRequest.UniqueId = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetUUIDGenerator()
                .GetRandomUUID();

        netRequest.CreatedDateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime()
                .GetTimeInMilliseconds();

        netRequest.DelegateClassName = getClass().getName();

        netRequest.CRUDType = 'C';

        netRequest.ClearCacheFlag = 0;

        netRequest.HttpOperationType = 1;

        netRequest.RequestString = JSONHelper.GetJSONString(appointmentRequestDTO);

        // This is the only request in these services with IsPersistable false and with
        // TreatAnyKindOfResponseAsSuccess 1. It shares a retry limit of 0 only with the completed
        // journals request.
        netRequest.IsPersistable = false;

        netRequest.IsSynchronousRequest = 0;

        netRequest.PollingIntervalInMillies = 0;

        netRequest.RetryLimitOnFailure = 0;

        netRequest.RequestType = "AppointmentRequestDTO";

        // With both RequestType and this id fixed, every appointment completion event has the same
        // key, so subscribers cannot tell two saves apart by it.
        netRequest.ContainedObjectUniqueId = "AppointmentRequestDTO";

        // Names the type OnSaveAppointmentSuccess parses the body into.
        netRequest.ResponseType = "HealthInfoResponseDTO";

        netRequest.ProtocolVersion = "V4.2";

        // Subscribes to five failure types, the widest list in this package.
        netRequest.setCSVRepresentationOfSubscribedFailureTypeNotifyingList("4,5,1,2,3", ",");

        netRequest.TreatAnyKindOfResponseAsSuccess = 1;

        netRequest.Priority = 0;

        netRequest.Url = NetRequestTypes.APPOINTMENT_SCHEDULE_URL;

        mNetRequestQueueHandler.AddNetRequest(netRequest);

    }


    public void OnSaveAppointmentSuccess(NetResponseDTO netResponse) {

        // Returning early skips both the parse and the completion event.
        if (UpgradeAppService.GetAppUpgradeStatus() == 1) { // App Upgrade is In Progress so skipping local DB updation
            return;
        }

        // No fields are checked; the parsed DTO is handed on whole.
        HealthInfoResponseDTO healthInfoResponseDTO = (HealthInfoResponseDTO) JSONHelper
                .GetDTO(netResponse.Response, HealthInfoResponseDTO.class.getName());

        NetResponseProcessingCompletedEvent netResponseProcessingCompletedEvent = new NetResponseProcessingCompletedEvent(
                netResponse.NetRequest.RequestType, netResponse.NetRequest.ContainedObjectUniqueId);

        netResponseProcessingCompletedEvent.setProcessedResultDTO(healthInfoResponseDTO);
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus()
                .Publish(netResponseProcessingCompletedEvent);

    }

    @Override
    public void OnSuccess(NetResponseDTO responseDTO) {
        // Only 'C' gets further handling, and it is the only letter this service sets.
        super.OnSuccess(responseDTO);

        char crudType = responseDTO.NetRequest.CRUDType;

        switch (crudType) {
            case 'C':
                OnSaveAppointmentSuccess(responseDTO);
                break;
        }

    }
}
