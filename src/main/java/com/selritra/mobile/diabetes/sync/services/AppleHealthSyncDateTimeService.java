/*
 * Queues a request carrying an AppleHealthBGDateRequestDTO to the last-sync-date endpoint and adds
 * no handling of its own for the reply. It overrides no response handler, so the inherited
 * NetworkService behaviour is all that runs on success, and this class publishes no completion
 * event.
 */
package com.selritra.mobile.diabetes.sync.services;

import com.selritra.android.core.jsonparsing.JSONHelper;
import com.selritra.android.core.net.NetRequestQueueHandler;
import com.selritra.android.core.net.NetworkService;
import com.selritra.android.core.net.PeriodicPollingPool;
import com.selritra.android.core.sync.DataAccessObjectFactory;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.sync.dtos.NetRequestDTO;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.NetRequestTypes;
import com.selritra.mobile.diabetes.sync.dtos.AppleHealthBGDateRequestDTO;

public class AppleHealthSyncDateTimeService extends NetworkService {

    private DataAccessObjectFactory mDataAccessObjectFactory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();

    public AppleHealthSyncDateTimeService(NetRequestQueueHandler mNetRequestQueueHandler, PeriodicPollingPool periodicPollingPool) {
        super(mNetRequestQueueHandler, periodicPollingPool);
    }

    public void FireUpdateLastSyncDateTimeRequest(AppleHealthBGDateRequestDTO appleHealthBackFillRequestDTO) {

        NetRequestDTO netRequest = new NetRequestDTO();

        netRequest.UniqueId = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetUUIDGenerator()
                .GetRandomUUID();

        netRequest.CreatedDateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime()
                .GetTimeInMilliseconds();

        netRequest.DelegateClassName = getClass().getName();

        // 'U' is the only CRUD type this service sends; with OnSuccess not overridden, no switch
        // in this class reads it.
        netRequest.CRUDType = 'U';

        netRequest.ClearCacheFlag = 0;

        netRequest.HttpOperationType = 1;

        netRequest.RequestString = JSONHelper.GetJSONString(appleHealthBackFillRequestDTO);

        netRequest.IsPersistable = true;

        // Unlike the app rating requests, this one is queued with IsSynchronousRequest 0.
        netRequest.IsSynchronousRequest = 0;

        netRequest.PollingIntervalInMillies = 0;

        netRequest.RetryLimitOnFailure = 5;

        netRequest.RequestType = "AppleHealthBGDateRequestDTO";
        // RequestType and ContainedObjectUniqueId are both the fixed DTO name, so every request
        // from this service shares one identity whatever its payload.
        netRequest.ContainedObjectUniqueId = "AppleHealthBGDateRequestDTO";

        netRequest.ResponseType = "";

        netRequest.ProtocolVersion = "V4.2";

        // Subscribes to failure types 4,1,3, one more than the 1,3 used by the app rating
        // requests.
        netRequest.setCSVRepresentationOfSubscribedFailureTypeNotifyingList("4,1,3", ",");

        netRequest.TreatAnyKindOfResponseAsSuccess = 0;

        netRequest.Priority = 1;

        netRequest.Url = NetRequestTypes.UPDATE_LAST_SYNC_DATE_TIME_URL;

        mNetRequestQueueHandler.AddNetRequest(netRequest);

    }
}
