/*
 * Sends a usage-tracking request to the server and, on a successful reply, records the returned
 * sync time, deletes all rows held by the usage-details DAO and publishes a completion event.
 * FireUsageDetailsRequest queues a request marked with CRUD type 'C', and OnSuccess routes replies
 * for 'C' requests to OnUsageDetailsSuccess, which does the parsing, the DAO updates and the
 * publishing.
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
import com.selritra.mobile.core.sync.dtos.UsageTrackingRequestDTO;
import com.selritra.mobile.core.sync.dtos.UsageTrackingSuccessResponseDTO;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.NetRequestTypes;

public class UsageTrackingService extends NetworkService
{
    /**
     * Taken from the locator once at construction; used only by the success handler to reach the
     * usage-details DAO.
     */
    private DataAccessObjectFactory mDataAccessObjectFactory;
    public UsageTrackingService(NetRequestQueueHandler netRequestQueueHandler, PeriodicPollingPool mPeriodicPollingPool)
    {
                super(netRequestQueueHandler,mPeriodicPollingPool);
        mDataAccessObjectFactory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();
    }

    public void FireUsageDetailsRequest(UsageTrackingRequestDTO usageTrackingRequestDTO)
    {
        NetRequestDTO netRequestDTO = new NetRequestDTO();
        netRequestDTO.UniqueId = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetUUIDGenerator().GetRandomUUID();
        netRequestDTO.CreatedDateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime().GetTimeInMilliseconds();
        netRequestDTO.DelegateClassName = getClass().getName();
        // OnSuccess checks for this 'C'. Unlike the patient-configuration and consent requests in
        // this package, which use 'U', IsPersistable false and IsSynchronousRequest 0, this
        // request sets IsPersistable true and IsSynchronousRequest 1.
        netRequestDTO.CRUDType = 'C';
        netRequestDTO.ClearCacheFlag = 0;
        netRequestDTO.HttpOperationType = 1;
        String requestString = JSONHelper.GetJSONString(usageTrackingRequestDTO);
        netRequestDTO.RequestString = requestString;
        netRequestDTO.IsPersistable = true;
        netRequestDTO.IsSynchronousRequest = 1;
        netRequestDTO.PollingIntervalInMillies = 0;
        netRequestDTO.RetryLimitOnFailure = 5;
        netRequestDTO.RequestType = "UsageTrackingRequestDTO";
        netRequestDTO.ContainedObjectUniqueId  = "UsageTrackingRequestDTO";
        netRequestDTO.ResponseType = "UsageTrackingSuccessResponseDTO";
        netRequestDTO.ProtocolVersion = "V4.2";
        // Subscribes to a shorter comma-separated list of failure codes than the other two
        // services here.
        netRequestDTO.setCSVRepresentationOfSubscribedFailureTypeNotifyingList("1,3" , ",");
        netRequestDTO.TreatAnyKindOfResponseAsSuccess = 0;
        netRequestDTO.Priority = 0;
        netRequestDTO.Url = NetRequestTypes.USAGE_DETAILS_URL;
        mNetRequestQueueHandler.AddNetRequest(netRequestDTO);
    }
    @Override
    public void OnSuccess(NetResponseDTO mNetResponseDTO)
    {
        super.OnSuccess(mNetResponseDTO);
        // The base class handling has already run for every reply, but only replies to requests
        // marked 'C' continue to the usage handler.
        if (mNetResponseDTO.NetRequest.CRUDType == 'C')
            OnUsageDetailsSuccess(mNetResponseDTO);
    }

    public void OnUsageDetailsSuccess(NetResponseDTO netResponseDTO)
    {
        int forceAppUpgradeStatus = UpgradeAppService.GetAppUpgradeStatus();
        // A forced app upgrade is pending; skip processing
        if(forceAppUpgradeStatus == 1)
        {
            // Returning here skips the sync-time write, the delete and the completion event, so
            // the stored usage details stay in place.
            return;
        }
        String responseString = netResponseDTO.getResponse();
        UsageTrackingSuccessResponseDTO usageTrackingSuccessResponseDTO = (UsageTrackingSuccessResponseDTO)JSONHelper.GetDTO(responseString,UsageTrackingSuccessResponseDTO.class.getName());
        // The server's sync time is written before DeleteAll empties the usage details. Both run
        // only on this success path, after the reply has parsed, and the parsed DTO must be
        // non-null for this field read.
        mDataAccessObjectFactory.getUsageDetailsDAO().WriteFlag_SyncDateTime(usageTrackingSuccessResponseDTO.SyncDateTime);
        mDataAccessObjectFactory.getUsageDetailsDAO().DeleteAll();
        // For requests built by the fire method, both strings are "UsageTrackingRequestDTO"; the
        // event also carries the parsed success DTO.
        NetResponseProcessingCompletedEvent responseProcessingCompletedEvent = new NetResponseProcessingCompletedEvent (netResponseDTO.NetRequest.RequestType  , netResponseDTO.NetRequest.ContainedObjectUniqueId);
        responseProcessingCompletedEvent.setProcessedResultDTO(usageTrackingSuccessResponseDTO);
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus().Publish(responseProcessingCompletedEvent);
    }
}
