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
import com.selritra.mobile.diabetes.sync.dtos.NotificationStatusRequestDTO;

/**
 * Behavior class for the "SaveCompletedActionPlanNotificationStatus" service. This is the delegate class of the
 * requests it queues.
 */
public class BHSaveCompletedActionPlanNotificationStatusService extends NetworkService
{
    private DataAccessObjectFactory mDataAccessObjectFactory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();
    
    public BHSaveCompletedActionPlanNotificationStatusService(NetRequestQueueHandler mNetRequestQueueHandler, PeriodicPollingPool periodicPollingPool)
    {
        super(mNetRequestQueueHandler, periodicPollingPool);
    }
    
    /**
     * Invokes the service to save the notification status of the completed action plan
     * 
     * @param request - the notification status to send
     */
    public void FireSaveCompletedActionPlanNotificationStatusRequest(NotificationStatusRequestDTO request)
    {
        NetRequestDTO dto = new NetRequestDTO();
        dto.UniqueId = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetUUIDGenerator().GetRandomUUID();
        dto.CreatedDateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime().GetTimeInMilliseconds();
        // The request names this class as its delegate, so the server's reply comes back to
        // OnSuccess here.
        dto.DelegateClassName = getClass().getName();
        // Must stay 'C', because OnSuccess publishes the completion event only for requests marked
        // 'C'.
        dto.CRUDType = 'C';
        dto.ClearCacheFlag = 0;
        dto.HttpOperationType = 1;
        dto.RequestString = JSONHelper.GetJSONString(request);
        dto.IsPersistable = true;
        dto.IsSynchronousRequest = 0;
        // Set the polling time interval to 0 millies
        dto.PollingIntervalInMillies = 0;
        // No retries on failure, where the journal and BP save requests allow five.
        dto.RetryLimitOnFailure = 0;
        dto.RequestType = "NotificationStatusRequestDTO";
        // Every notification status request shares this one key. Subscribers see the same
        // ("NotificationStatusRequestDTO", "NotificationStatusRequestDTO") pair for each send and
        // cannot tell two sends apart.
        dto.ContainedObjectUniqueId = dto.RequestType;
        dto.ResponseType = "";
        dto.ProtocolVersion = "V4.2";
        // A comma-separated list of failure types to be notified of; "4,1,3" yields three entries.
        dto.setCSVRepresentationOfSubscribedFailureTypeNotifyingList("4,1,3", ",");
        dto.TreatAnyKindOfResponseAsSuccess = 0;
        dto.Priority = 1;
        dto.Url = NetRequestTypes.SAVE_COMPLETED_ACTION_PLAN_NOTIFICATION_STATUS_URL;
        this.mNetRequestQueueHandler.AddNetRequest(dto);
    }
    
    /**
     * A continuation method that publishes a processing-completed event carrying the response,
     * unless an app upgrade is pending
     * 
     * @param netResponse - the response DTO
     */
    public void OnSaveCompletedActionPlanNotificationStatusSuccess(NetResponseDTO netResponse)
    {
        // Status 1 means an app upgrade is pending. The reply is then dropped and no listener
        // hears of it.
        if (UpgradeAppService.GetAppUpgradeStatus() == 1)
        {
            return;
        }
        NetResponseProcessingCompletedEvent event = new NetResponseProcessingCompletedEvent(netResponse.NetRequest.RequestType, netResponse.NetRequest.ContainedObjectUniqueId);
        event.setProcessedResultDTO(netResponse);
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus().Publish(event);
    }
    
    /**
     * A overridden method from the base class to handle the response from the server for this service
     * 
     * @param netResponse - the response DTO
     */
    @Override
    public void OnSuccess(NetResponseDTO netResponse)
    {
        // The base class handles the response before the event is published.
        super.OnSuccess(netResponse);
        // A CRUD type other than 'C' publishes nothing.
        switch (netResponse.NetRequest.CRUDType)
        {
            case 'C':
                this.OnSaveCompletedActionPlanNotificationStatusSuccess(netResponse);
                break;
                
        }
    }
    
}
