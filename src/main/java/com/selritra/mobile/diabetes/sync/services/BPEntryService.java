/*
 * Sends BP log entries to the server, in bulk or one at a time, and reads back a list of entry
 * changes to apply to the local store. Each Fire method builds a NetRequestDTO naming this class
 * as delegate and adds it to the shared queue handler. The base class then calls OnSuccess, which
 * routes by the request's CRUD type: 'C' replies are parsed as ElogBPSaveResponseDTO and 'R'
 * replies as ELogBPSyncSuccessDTO. The read path writes each entry through the ELogBPEntryDAO
 * inside one transaction and stores the server's sync time. Both paths end by publishing a
 * NetResponseProcessingCompletedEvent keyed by request type and contained-object ID.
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
import com.selritra.mobile.diabetes.sync.dtos.ELogBPEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.ELogBPSyncSuccessDTO;
import com.selritra.mobile.diabetes.sync.dtos.ElogBPEntryRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.ElogBPSaveResponseDTO;
import com.selritra.mobile.diabetes.sync.dtos.SyncRequestDTO;

public class BPEntryService extends NetworkService
{
    /**
     * Resolved once when the service is built; only the read-list handler uses it, to reach the BP
     * entry DAO.
     */
    private DataAccessObjectFactory mDataAccessObjectFactory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();
    
    public BPEntryService(NetRequestQueueHandler mNetRequestQueueHandler, PeriodicPollingPool periodicPollingPool)
    {
        super(mNetRequestQueueHandler, periodicPollingPool);
    }
    
    /**
     * Fire method for CreateBulkBPEntryRequest invocation Resulting in BP entries getting saved on the server
     * 
     * @param elogBPEntryRequestDTO - the BP entries to send
     */
    public void FireCreateBulkBPEntryRequest(ElogBPEntryRequestDTO elogBPEntryRequestDTO)
    {
        // Both create paths share CRUD type 'C' and response type ElogBPSaveResponseDTO, so
        // OnSuccess sends either reply to the same handler. Listeners tell them apart by request
        // type; here that is "ElogBPEntryRequestDTO", which also serves as the contained ID.
        NetRequestDTO dto = new NetRequestDTO();
        dto.UniqueId = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetUUIDGenerator().GetRandomUUID();
        dto.CreatedDateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime().GetTimeInMilliseconds();
        dto.DelegateClassName = this.getClass().getName();
        dto.CRUDType = 'C';
        dto.ClearCacheFlag = 0;
        dto.HttpOperationType = 1;
        dto.RequestString = JSONHelper.GetJSONString(elogBPEntryRequestDTO);
        dto.IsPersistable = true;
        dto.IsSynchronousRequest = 1;
        // Set the polling time interval to 0 millies
        dto.PollingIntervalInMillies = 0;
        dto.RetryLimitOnFailure = 5;
        dto.RequestType = "ElogBPEntryRequestDTO";
        dto.ContainedObjectUniqueId = dto.RequestType;
        dto.ResponseType = "ElogBPSaveResponseDTO";
        dto.ProtocolVersion = "V4.2";
        dto.setCSVRepresentationOfSubscribedFailureTypeNotifyingList("1,3", ",");
        dto.TreatAnyKindOfResponseAsSuccess = 0;
        dto.Priority = 1;
        dto.Url = NetRequestTypes.CREATE_BULK_B_P_ENTRY_URL;
        this.mNetRequestQueueHandler.AddNetRequest(dto);
    }
    
    /**
     * Fire method for CreateUpdateElogEntryRequest invocation. Resulting in BP entry getting saved to the server.
     * 
     * @param elogBPEntryRequestDTO - the BP entry to send
     */
    public void FireCreateUpdateElogEntryRequest(ELogBPEntryDTO elogBPEntryRequestDTO)
    {
        NetRequestDTO dto = new NetRequestDTO();
        dto.UniqueId = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetUUIDGenerator().GetRandomUUID();
        dto.CreatedDateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime().GetTimeInMilliseconds();
        dto.DelegateClassName = this.getClass().getName();
        dto.CRUDType = 'C';
        dto.ClearCacheFlag = 0;
        dto.HttpOperationType = 1;
        dto.RequestString = JSONHelper.GetJSONString(elogBPEntryRequestDTO);
        dto.IsPersistable = true;
        dto.IsSynchronousRequest = 1;
        // Set the polling time interval to 0 millies
        dto.PollingIntervalInMillies = 0;
        dto.RetryLimitOnFailure = 5;
        dto.RequestType = "ELogBPEntryDTO";
        // Keying by the entry's ID lets a listener match the completion event to the one entry
        // that was saved, whereas the bulk request is keyed by its type name.
        dto.ContainedObjectUniqueId = elogBPEntryRequestDTO.EntryId;
        dto.ResponseType = "ElogBPSaveResponseDTO";
        dto.ProtocolVersion = "V4.2";
        dto.setCSVRepresentationOfSubscribedFailureTypeNotifyingList("1,3", ",");
        dto.TreatAnyKindOfResponseAsSuccess = 0;
        // Priority 0 here, while the bulk and read-list requests use 1.
        dto.Priority = 0;
        dto.Url = NetRequestTypes.CREATE_UPDATE_ELOG_ENTRY_URL;
        
        this.mNetRequestQueueHandler.AddNetRequest(dto);
    }
    
    /**
     * Fire a request for retrieving the list of BP entry records
     */
    public void FireReadBPElogEntryListRequest(SyncRequestDTO request)
    {
        NetRequestDTO dto = new NetRequestDTO();
        dto.UniqueId = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetUUIDGenerator().GetRandomUUID();
        dto.CreatedDateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime().GetTimeInMilliseconds();
        dto.DelegateClassName = this.getClass().getName();
        // 'R' sends the reply to OnReadBPElogEntryListSuccess, which parses it as the
        // ELogBPSyncSuccessDTO named in ResponseType below.
        dto.CRUDType = 'R';
        dto.ClearCacheFlag = 0;
        dto.HttpOperationType = 1;
        dto.RequestString = JSONHelper.GetJSONString(request);
        dto.IsPersistable = true;
        dto.IsSynchronousRequest = 1;
        // Set the polling time interval to 0 millies
        dto.PollingIntervalInMillies = 0;
        dto.RetryLimitOnFailure = 5;
        dto.RequestType = "SyncRequestDTO";
        // A fixed key, so every read-list completion event carries the same pair
        // ("SyncRequestDTO", "BPElog").
        dto.ContainedObjectUniqueId = "BPElog";
        dto.ResponseType = "ELogBPSyncSuccessDTO";
        dto.ProtocolVersion = "V4.2";
        dto.setCSVRepresentationOfSubscribedFailureTypeNotifyingList("1,3", ",");
        dto.TreatAnyKindOfResponseAsSuccess = 0;
        dto.Priority = 1;
        dto.Url = NetRequestTypes.READ_B_P_ELOG_ENTRY_LIST_URL;
        this.mNetRequestQueueHandler.AddNetRequest(dto);
    }
    
    public void OnCreateUpdateElogEntrySuccess(NetResponseDTO netResponse)
    {
        // A pending upgrade (status 1) drops the reply before it is parsed, so no event is
        // published.
        if (UpgradeAppService.GetAppUpgradeStatus() == 1)
        {
            return;
        }
        // The parsed save result, not the raw NetResponseDTO, is what goes into the event.
        ElogBPSaveResponseDTO elogBPSaveResponseDTO = (ElogBPSaveResponseDTO) JSONHelper.GetDTO(netResponse.Response, ElogBPSaveResponseDTO.class.getName());
        
        NetResponseProcessingCompletedEvent event = new NetResponseProcessingCompletedEvent(netResponse.NetRequest.RequestType,netResponse.NetRequest.ContainedObjectUniqueId);
        event.setProcessedResultDTO(elogBPSaveResponseDTO);
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus().Publish(event);
    }
    
    public void OnReadBPElogEntryListSuccess(NetResponseDTO netResponse)
    {
        // Returning here skips the DAO writes and the sync-time update, so the local store and its
        // stored sync time stay as they were.
        if (UpgradeAppService.GetAppUpgradeStatus() == 1)
        {
            return;
        }
        
        ELogBPSyncSuccessDTO elogBPSyncSuccessDTO = (ELogBPSyncSuccessDTO) JSONHelper.GetDTO(netResponse.Response, ELogBPSyncSuccessDTO.class.getName());
        
        // A null list skips the transaction entirely, so nothing is started that would need
        // committing.
        if (elogBPSyncSuccessDTO.ELogBPEntryList != null)
        {
            ELogBPEntryDTO ELogBPEntryDTO = null;
            // All changes in the list go through one transaction. An exception in the loop leaves
            // CommitTransaction unreached, for example when an empty CRUDOperation makes charAt(0)
            // throw.
            mDataAccessObjectFactory.getELogBPEntryDAO().StartTransaction();
            for (int index = 0; index < elogBPSyncSuccessDTO.ELogBPEntryList.Count(); index++)
            {
                ELogBPEntryDTO = (ELogBPEntryDTO) elogBPSyncSuccessDTO.ELogBPEntryList.GetItem(index);
                // Only the first character of CRUDOperation counts: entries marked "C", "U" and
                // "D" are created, updated and deleted by EntryId in turn. An entry whose code
                // starts with any other character is skipped.
                switch (ELogBPEntryDTO.CRUDOperation.charAt(0))
                {
                    case 'C':
                        mDataAccessObjectFactory.getELogBPEntryDAO().CreateRecord(ELogBPEntryDTO);
                        break;
                    case 'U':
                        mDataAccessObjectFactory.getELogBPEntryDAO().UpdateRecord(ELogBPEntryDTO);
                        break;
                    case 'D':
                        mDataAccessObjectFactory.getELogBPEntryDAO().DeleteELogBPEntryById(ELogBPEntryDTO.EntryId);
                }
                
            }
            mDataAccessObjectFactory.getELogBPEntryDAO().CommitTransaction();
        }
        // The sync time is stored only once the list is applied, so a list that stops partway is
        // asked for again. It still advances when the reply carries no entries.
        mDataAccessObjectFactory.getELogBPEntryDAO().WriteFlag_SyncDateTime(elogBPSyncSuccessDTO.SyncDateTime);

        
        // Published only after the commit and the sync-time write, and it carries the parsed sync
        // DTO rather than the raw response.
        NetResponseProcessingCompletedEvent event = new NetResponseProcessingCompletedEvent(netResponse.NetRequest.RequestType,netResponse.NetRequest.ContainedObjectUniqueId);
        event.setProcessedResultDTO(elogBPSyncSuccessDTO);
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus().Publish(event);
    }
    
    /**
     * A overridden method from the base class to handle the response from the server for this service
     * 
     * @param netResponse
     *            - the response DTO
     * */
    @Override
    public void OnSuccess(NetResponseDTO netResponse)
    {
        // Base handling always runs first; 'C' replies then go to the save handler and 'R' replies
        // to the list reader, and any other type gets only the base handling.
        super.OnSuccess(netResponse);
        switch (netResponse.NetRequest.CRUDType)
        {
            case 'C':
                this.OnCreateUpdateElogEntrySuccess(netResponse);
                break;
            case 'R':
                this.OnReadBPElogEntryListSuccess(netResponse);
        }
    }
}
