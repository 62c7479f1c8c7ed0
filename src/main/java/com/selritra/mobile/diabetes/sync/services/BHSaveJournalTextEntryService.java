/*
 * Queues a request that sends a journal entry to the server and, once that request succeeds,
 * republishes the response on the platform event bus. FireSaveJournalEntryRequest serializes the
 * entry to JSON and puts it in a NetRequestDTO. That DTO names this class as its delegate and goes
 * to the queue handler inherited from NetworkService. The base class then hands replies to
 * OnSuccess, which passes requests marked 'R' to OnSaveJournalEntrySuccess. Listeners receive a
 * NetResponseProcessingCompletedEvent keyed by request type and entry ID.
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
import com.selritra.mobile.diabetes.sync.dtos.JournalEntryRequestDTO;

public class BHSaveJournalTextEntryService extends NetworkService
{
    
    private DataAccessObjectFactory mDataAccessObjectFactory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();
    
    /**
     * @param mNetRequestQueue - the queue handler requests are added to
     * @param threadTimer - the polling pool
     */
    public BHSaveJournalTextEntryService(NetRequestQueueHandler mNetRequestQueue, PeriodicPollingPool threadTimer)
    {
        super(mNetRequestQueue, threadTimer);
        
    }
    
    /**
     * Each call builds a new request with a fresh random UUID and the current time in
     * milliseconds; it is queued as asynchronous and persistable, with a retry limit of five.
     */
    public void FireSaveJournalEntryRequest(JournalEntryRequestDTO entryRequestDTO)
    {
        NetRequestDTO dto = new NetRequestDTO();
        dto.UniqueId = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetUUIDGenerator().GetRandomUUID();
        dto.CreatedDateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime().GetTimeInMilliseconds();
        dto.DelegateClassName = this.getClass().getName();
        // This 'R' must match the case in OnSuccess; changing one without the other means
        // OnSaveJournalEntrySuccess never runs for this request.
        dto.CRUDType = 'R';
        dto.ClearCacheFlag = 0;
        dto.HttpOperationType = 1;
        dto.RequestString = JSONHelper.GetJSONString(entryRequestDTO);
        dto.IsPersistable = true;
        dto.IsSynchronousRequest = 0;
        // Set the polling time interval to 0 millies
        dto.PollingIntervalInMillies = 0;
        dto.RetryLimitOnFailure = 5;
        dto.RequestType = "JournalEntryRequestDTO";
        // The entry's ID becomes the second key of the completion event, so a listener can tell
        // which entry's save finished.
        dto.ContainedObjectUniqueId = entryRequestDTO.EntryID;
        dto.ResponseType = "";
        dto.ProtocolVersion = "V4.2";
        dto.setCSVRepresentationOfSubscribedFailureTypeNotifyingList("4,1,3", ",");
        dto.TreatAnyKindOfResponseAsSuccess = 0;
        dto.Priority = 1;
        dto.Url = NetRequestTypes.SAVE_JOURNAL_ENTRY_URL;
        this.mNetRequestQueueHandler.AddNetRequest(dto);
    }
    
    /**
     * A continuation method to <b>FireSaveJournalEntryRequest</b>.
     * @param netResponse - the response DTO
     */
    public void OnSaveJournalEntrySuccess (NetResponseDTO netResponse)
    {
        // While an app upgrade is pending (status 1) the response is dropped and no event is
        // published.
        if(UpgradeAppService.GetAppUpgradeStatus() == 1)
        {
            return;
        }      
        NetResponseProcessingCompletedEvent event = new NetResponseProcessingCompletedEvent(netResponse.NetRequest.RequestType,netResponse.NetRequest.ContainedObjectUniqueId);
        event.setProcessedResultDTO(netResponse);
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus().Publish(event);
    }
    
    /**
     * A overridden method from the base class to handle the response from the
     * server for this service
     * 
     * @param netResponse
     *            - the response DTO
     * */
    @Override
    public void OnSuccess(NetResponseDTO netResponse)
    {
        // The base handling always runs first; a CRUD type other than 'R' gets only that base
        // handling and publishes nothing.
        super.OnSuccess(netResponse);
        switch (netResponse.NetRequest.CRUDType)
        {
            case 'R':
                this.OnSaveJournalEntrySuccess(netResponse);
                break;
        }
    }
}
