/*
 * Base for response handlers that turn a server result into calls on the queue handler. OnSuccess
 * always completes the request. OnFailure parses the error text as a FailureResponseDTO, logs it
 * to Crashlytics, and branches on its type to complete, reset or retry the request, in one case
 * also pausing the queues and polling. NetworkServiceCache builds subclasses by reflection,
 * calling their first declared constructor with the queue handler and the polling pool.
 */
package com.selritra.android.core.net;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.selritra.android.core.jsonparsing.JSONHelper;
import com.selritra.mobile.core.IMobilePlatformFactory;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.sync.NetRequestFailedForMaxTimesEvent;
import com.selritra.mobile.core.sync.dtos.FailureResponseDTO;
import com.selritra.mobile.core.sync.dtos.NetRequestDTO;
import com.selritra.mobile.core.sync.dtos.NetResponseDTO;

public abstract class NetworkService {
    public static final String TAG = "NetworkService";
    private static final String LINE_SEPARATOR = System.getProperty("line.separator");

    protected NetRequestQueueHandler mNetRequestQueueHandler;
    protected PeriodicPollingPool mPollingPool;
    /**
     * Taken from the locator once, at construction; used for the event bus.
     */
    protected IMobilePlatformFactory mMobilePlatformFactory;


    public NetworkService(NetRequestQueueHandler netRequestQueueHandler, PeriodicPollingPool pollingPool) {
        super();
        this.mNetRequestQueueHandler = netRequestQueueHandler;
        this.mPollingPool = pollingPool;
        this.mMobilePlatformFactory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();
    }


    private void logResponse(final NetResponseDTO netResponse, final String responseType) {
        if (netResponse == null) {
            return;
        }

        StringBuilder log = new StringBuilder();
        log.append(LINE_SEPARATOR);
        log.append("HttpOperationType = " + netResponse.NetRequest.HttpOperationType);
        log.append(LINE_SEPARATOR);
        log.append("Url = " + netResponse.NetRequest.Url);
        log.append(LINE_SEPARATOR);
        log.append("RequestString = " + netResponse.NetRequest.RequestString);
        log.append(LINE_SEPARATOR);
        log.append(LINE_SEPARATOR);
    }


    /**
     * When the error does not parse to a FailureResponseDTO, no queue callback runs, so the
     * request keeps its processing state.
     */
    public void OnFailure(NetResponseDTO netResponse) {
        FailureResponseDTO failureResponse = null;
        failureResponse = (FailureResponseDTO) JSONHelper.GetDTO(netResponse.Error, FailureResponseDTO
                .class.getName());
        if (failureResponse != null) {
            // Debug information
            FirebaseCrashlytics
                    .getInstance()
                    .log("Url : " + netResponse.NetRequest.Url + "\nFailure Message :" +
                                 failureResponse.Message);

            this.logResponse(netResponse, "OnFailure");

            // Types other than 1, 4, 5 and 503 change no queue state, but they can still be
            // published below.
            switch (failureResponse.Type) {
                case 1:
                    // Type 1 pauses all queues, clears the async queue and stops polling. The
                    // exceptions are the three listed request types and requests with id
                    // "AccessCredential" whose type is not AccessTokenRequestDTO; an
                    // AccessTokenRequestDTO is never exempt.
                    if (!netResponse.NetRequest.RequestType.equals("RegistrationRequestDTO") &&
                        !netResponse.NetRequest.RequestType.equals("EmailAddressValidationRequestDTO") &&
                        !netResponse.NetRequest.RequestType.equals("IsMemberIDExistRequestDTO") &&
                    (!"AccessCredential".equals(netResponse.NetRequest.ContainedObjectUniqueId) || netResponse.NetRequest
                            .RequestType.equals("AccessTokenRequestDTO"))) {
                        mNetRequestQueueHandler.PauseQueues();
                        mNetRequestQueueHandler.ClearAsyncQ();
                        mPollingPool.StopPolling();
                    }
                    // fall through
                case 4:
                case 503:
                    // With TreatAnyKindOfResponseAsSuccess set to 1, the failure counts as a
                    // completion: the sync lists are resumed and then the request is removed.
                    // Otherwise it is only reset to idle for a later resend, and no failure is
                    // counted.
                    if (netResponse.NetRequest.TreatAnyKindOfResponseAsSuccess == 1) {
                        mNetRequestQueueHandler.ResumeSyncQ();
                        mNetRequestQueueHandler.OnRequestComplete(netResponse.NetRequest);
                    } else {
                        mNetRequestQueueHandler.OnRequestInComplete(netResponse.NetRequest);
                    }
                    break;

                case 5:
                    // Type 5 counts against the retry limit only for synchronous or persistable
                    // requests; a non-persistable async request is handled as in the branch above.
                    if (netResponse.NetRequest.IsSynchronousRequest != 1 && netResponse.NetRequest
                            .IsPersistable == false) {
                        if (netResponse.NetRequest.TreatAnyKindOfResponseAsSuccess == 1) {
                            mNetRequestQueueHandler.ResumeSyncQ();
                            mNetRequestQueueHandler.OnRequestComplete(netResponse.NetRequest);
                        } else {
                            mNetRequestQueueHandler.OnRequestInComplete(netResponse.NetRequest);
                        }
                    } else {
                        mNetRequestQueueHandler.OnRequestFailure(netResponse.NetRequest);
                        // This is the same test OnRequestFailure uses, so the event is published
                        // when this failure has just removed the request.
                        if (netResponse.NetRequest.FailureCount > netResponse.NetRequest.RetryLimitOnFailure) {
                            NetRequestFailedForMaxTimesEvent evnt = new NetRequestFailedForMaxTimesEvent
                                    (netResponse.NetRequest);
                            mMobilePlatformFactory.GetEventBus().Publish(evnt);
                        }
                    }
                    break;
            }

            // The DTO is tagged with the request's type and id before it is published, so
            // subscribers can tell which request failed.
            failureResponse.RequestType = netResponse.NetRequest.RequestType;
            failureResponse.ContainedObjectUniqueId = netResponse.NetRequest.ContainedObjectUniqueId;
            // Published only when the request subscribed to this failure type, and only after the
            // queue handling above.
            if (netResponse.NetRequest.SubscribedFailureTypeNotifyingList.Contains(failureResponse.Type)) {
                mMobilePlatformFactory.GetEventBus().Publish(failureResponse);
            }
        }
    }

    public void OnSuccess(NetResponseDTO netResponse) {
        this.logResponse(netResponse, "OnSuccess");

        // Removes the request from its list, deletes the stored copy if it is persistable, and
        // sends the next idle requests.
        mNetRequestQueueHandler.OnRequestComplete(netResponse.NetRequest);

    }

}
