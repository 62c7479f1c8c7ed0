/*
 * Sends app rating requests through the shared request queue and turns their successful responses
 * into local database changes and event bus notifications. Each Fire method builds a
 * NetRequestDTO, stamps it with a fresh UUID and creation time, serialises the payload to JSON and
 * queues it. The CRUDType letter it sets ('R' for the list read, 'C' for a save) is what OnSuccess
 * later switches on to pick a handler. Both handlers return at once while the app upgrade status
 * is 1. Otherwise each ends by publishing a NetResponseProcessingCompletedEvent keyed by the
 * request's RequestType and ContainedObjectUniqueId.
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
import com.selritra.mobile.diabetes.sync.dtos.AppRatingRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.AppRatingResponseDTO;
import com.selritra.mobile.diabetes.sync.dtos.SyncRequestDTO;

public class AppRatingService extends NetworkService {
    /**
     * Obtained once per instance from the locator; only the read handler uses it, for the app
     * rating DAO and its transaction.
     */
    private DataAccessObjectFactory mDataAccessObjectFactory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();

    public AppRatingService(NetRequestQueueHandler mNetRequestQueueHandler, PeriodicPollingPool periodicPollingPool) {
        super(mNetRequestQueueHandler, periodicPollingPool);
    }

    public void FireReadAppRatingEntryListRequest(SyncRequestDTO syncRequestDTO) {

        NetRequestDTO netRequest = new NetRequestDTO();

        netRequest.UniqueId = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetUUIDGenerator()
                .GetRandomUUID();

        netRequest.CreatedDateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime()
                .GetTimeInMilliseconds();

        netRequest.DelegateClassName = getClass().getName();

        // 'R' is the letter OnSuccess matches to send this request's response to
        // OnReadAppRatingEntryListSuccess, so changing it here without changing that switch leaves
        // the response with only the base handling.
        netRequest.CRUDType = 'R';

        netRequest.ClearCacheFlag = 0;

        netRequest.HttpOperationType = 1;

        netRequest.RequestString = JSONHelper.GetJSONString(syncRequestDTO);

        netRequest.IsPersistable = true;

        netRequest.IsSynchronousRequest = 1;

        netRequest.PollingIntervalInMillies = 0;

        netRequest.RetryLimitOnFailure = 5;

        netRequest.RequestType = "SyncRequestDTO";
        // This fixed "AppRating" id, together with RequestType, becomes the key of the completion
        // event published after the list is processed.
        netRequest.ContainedObjectUniqueId = "AppRating";

        netRequest.ResponseType = "AppRatingResponseDTO";

        netRequest.ProtocolVersion = "V4.2";

        netRequest.setCSVRepresentationOfSubscribedFailureTypeNotifyingList("1,3", ",");

        netRequest.TreatAnyKindOfResponseAsSuccess = 0;

        netRequest.Priority = 1;

        netRequest.Url = NetRequestTypes.READ_APP_RATING_ENTRY_LIST_URL;

        mNetRequestQueueHandler.AddNetRequest(netRequest);

    }

    public void FireSaveAppRatingRequest(AppRatingRequestDTO AppRatingRequestDTO) {

        NetRequestDTO netRequest = new NetRequestDTO();

        netRequest.UniqueId = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetUUIDGenerator()
                .GetRandomUUID();

        netRequest.CreatedDateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime()
                .GetTimeInMilliseconds();

        netRequest.DelegateClassName = getClass().getName();

        // 'C' routes the response through OnSuccess to OnSaveAppRatingSuccess.
        netRequest.CRUDType = 'C';

        netRequest.ClearCacheFlag = 0;

        netRequest.HttpOperationType = 1;

        netRequest.RequestString = JSONHelper.GetJSONString(AppRatingRequestDTO);

        netRequest.IsPersistable = true;

        netRequest.IsSynchronousRequest = 1;

        netRequest.PollingIntervalInMillies = 0;

        netRequest.RetryLimitOnFailure = 5;

        netRequest.RequestType = "AppRatingRequestDTO";
        // Uses the rating's FeatureID instead of a fixed id, so the completion event for each save
        // carries the feature it belongs to.
        netRequest.ContainedObjectUniqueId =AppRatingRequestDTO.FeatureID;

        // No response type is named here; OnSaveAppRatingSuccess does not parse the body and
        // forwards the whole NetResponseDTO instead.
        netRequest.ResponseType = "";

        netRequest.ProtocolVersion = "V4.2";

        netRequest.setCSVRepresentationOfSubscribedFailureTypeNotifyingList("1,3", ",");

        netRequest.TreatAnyKindOfResponseAsSuccess = 0;

        netRequest.Priority = 0;

        netRequest.Url = NetRequestTypes.SAVE_APP_RATING_URL;

        mNetRequestQueueHandler.AddNetRequest(netRequest);
    }

    public void OnReadAppRatingEntryListSuccess(NetResponseDTO netResponse) {
        // Returning here also skips the completion event, so subscribers hear nothing for a
        // response handled while the upgrade status is 1.
        if (UpgradeAppService.GetAppUpgradeStatus() == 1) { // App Upgrade is In Progress so skipping local DB updation
            return;
        }
        AppRatingResponseDTO appRatingResponse = (AppRatingResponseDTO) JSONHelper
                .GetDTO(netResponse.Response, AppRatingResponseDTO.class.getName());
        // When the list is null the database is left untouched, but the parsed response is still
        // published below.
        if (appRatingResponse.AppRatingList != null) { // To prevent NPE in case of 200 with no data
            // All rows are written inside one transaction. The finally block calls
            // CommitTransaction even when a DAO call throws part way through the list, and the
            // exception then still propagates.
            mDataAccessObjectFactory.getAppRatingRequestDAO().StartTransaction();
            try {
            for (int i = 0; i < appRatingResponse.AppRatingList.Count(); i++) {
                AppRatingRequestDTO appRatingRequestDTO = (AppRatingRequestDTO) appRatingResponse.AppRatingList.GetItem(i);
                // Only the first letter of CRUDOperation decides the action: for items marked "C",
                // "U" and "X" the loop creates the first, updates the second and ignores the third
                // through the default branch.
                char crudOperation = appRatingRequestDTO.CRUDOperation.charAt(0);
                switch (crudOperation) {
                    case 'C':
                        mDataAccessObjectFactory.getAppRatingRequestDAO().CreateRecord(appRatingRequestDTO);
                        break;

                    case 'U':
                        mDataAccessObjectFactory.getAppRatingRequestDAO().UpdateRecord(appRatingRequestDTO);
                        break;

                    case 'D':
                        // Deletion goes by FeatureID alone, so no other field of the item is used
                        // for 'D'.
                        mDataAccessObjectFactory.getAppRatingRequestDAO().DeleteAppRatingRequestById(appRatingRequestDTO.FeatureID);
                        break;

                    default:
                        break;
                }
            }
            } finally {
                mDataAccessObjectFactory.getAppRatingRequestDAO().CommitTransaction();
            }
        }
        NetResponseProcessingCompletedEvent netResponseProcessingCompletedEvent = new NetResponseProcessingCompletedEvent(
                netResponse.NetRequest.RequestType, netResponse.NetRequest.ContainedObjectUniqueId);
        netResponseProcessingCompletedEvent.setProcessedResultDTO(appRatingResponse);
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus()
                .Publish(netResponseProcessingCompletedEvent);

    }

    public void OnSaveAppRatingSuccess(NetResponseDTO netResponse) {
        if (UpgradeAppService.GetAppUpgradeStatus() == 1) { // App Upgrade is In Progress so skipping local DB updation
            return;
        }
        NetResponseProcessingCompletedEvent netResponseProcessingCompletedEvent = new NetResponseProcessingCompletedEvent(
                netResponse.NetRequest.RequestType, netResponse.NetRequest.ContainedObjectUniqueId);

        netResponseProcessingCompletedEvent.setProcessedResultDTO(netResponse);

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus()
                .Publish(netResponseProcessingCompletedEvent);

    }

    @Override
    public void OnSuccess(NetResponseDTO responseDTO) {
        // The base handler runs first. The switch then adds the rating processing for the two CRUD
        // types this class sends, and any other letter gets nothing more.
        super.OnSuccess(responseDTO);

        char crudType = responseDTO.NetRequest.CRUDType;

        switch (crudType) {
            case 'R':
                OnReadAppRatingEntryListSuccess(responseDTO);
                break;

            case 'C':
                OnSaveAppRatingSuccess(responseDTO);
                break;
        }
    }
}
