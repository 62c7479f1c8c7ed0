/*
 * Reads the user's height and weight entry from the server and saves edits to it.
 * FireReadHeightWeightRequest queues a read built from fixed fields only, and
 * FireSaveHeightWeightRequest queues the caller's HeightWeightEntryDTO as a create-type request.
 * OnSuccess routes by the request's CRUDType. Read replies are parsed, their single weight entry
 * is applied to the e-log weight DAO in a transaction, and the parsed DTO is published. Save
 * replies are published as the raw NetResponseDTO without parsing.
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
import com.selritra.mobile.diabetes.sync.dtos.ELogWeightEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.HeightWeightEntryDTO;

public class HeightWeightEntryService extends NetworkService {
    private DataAccessObjectFactory mDataAccessObjectFactory;

    public HeightWeightEntryService(NetRequestQueueHandler netRequestQueueHandler, PeriodicPollingPool periodicPollingPool) {
        super(netRequestQueueHandler, periodicPollingPool);
        mDataAccessObjectFactory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();
    }

    /**
     * Takes no argument and leaves RequestString unset, so nothing from the caller goes into this
     * request.
     */
    public void FireReadHeightWeightRequest() {
        NetRequestDTO netRequestDTO = new NetRequestDTO();
        netRequestDTO.UniqueId = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetUUIDGenerator().GetRandomUUID();
        netRequestDTO.CreatedDateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime().GetTimeInMilliseconds();
        netRequestDTO.DelegateClassName = getClass().getName();
        netRequestDTO.CRUDType = 'R';
        netRequestDTO.ClearCacheFlag = 0;
        netRequestDTO.HttpOperationType = 1;
        netRequestDTO.IsPersistable = false;
        netRequestDTO.IsSynchronousRequest = 0;
        netRequestDTO.PollingIntervalInMillies = 0;
        netRequestDTO.RetryLimitOnFailure = 0;
        // The read uses "HeightWeightEntry" for RequestType and ContainedObjectUniqueId, while the
        // save uses "HeightWeightEntryDTO", so listeners can tell read and save completion events
        // apart.
        netRequestDTO.RequestType = "HeightWeightEntry";
        netRequestDTO.ContainedObjectUniqueId = "HeightWeightEntry";
        netRequestDTO.ResponseType = "HeightWeightEntryDTO";
        netRequestDTO.ProtocolVersion = "V4.2";
        netRequestDTO.setCSVRepresentationOfSubscribedFailureTypeNotifyingList("4,5,1,2,3", ",");
        netRequestDTO.TreatAnyKindOfResponseAsSuccess = 1;
        netRequestDTO.Priority = 0;
        netRequestDTO.Url = NetRequestTypes.HEIGHT_WEIGHT_READ_URL;
        mNetRequestQueueHandler.AddNetRequest(netRequestDTO);
    }

    /**
     * Queues the caller's entry, serialized to JSON, under CRUDType 'C'. The reply reaches
     * OnSaveHeightWeightSuccess, which does not parse it.
     */
    public void FireSaveHeightWeightRequest(HeightWeightEntryDTO requestDTO) {
        NetRequestDTO netRequestDTO = new NetRequestDTO();
        netRequestDTO.UniqueId = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetUUIDGenerator().GetRandomUUID();
        netRequestDTO.CreatedDateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime().GetTimeInMilliseconds();
        netRequestDTO.DelegateClassName = getClass().getName();
        netRequestDTO.CRUDType = 'C';
        netRequestDTO.ClearCacheFlag = 0;
        netRequestDTO.HttpOperationType = 1;
        netRequestDTO.RequestString = JSONHelper.GetJSONString(requestDTO);
        netRequestDTO.IsPersistable = false;
        netRequestDTO.IsSynchronousRequest = 0;
        netRequestDTO.PollingIntervalInMillies = 0;
        netRequestDTO.RetryLimitOnFailure = 0;
        netRequestDTO.RequestType = "HeightWeightEntryDTO";
        netRequestDTO.ContainedObjectUniqueId = "HeightWeightEntryDTO";
        netRequestDTO.ResponseType = "";
        netRequestDTO.ProtocolVersion = "V4.2";
        netRequestDTO.setCSVRepresentationOfSubscribedFailureTypeNotifyingList("4,5,1,2,3", ",");
        netRequestDTO.TreatAnyKindOfResponseAsSuccess = 1;
        netRequestDTO.Priority = 0;
        netRequestDTO.Url = NetRequestTypes.HEIGHT_WEIGHT_UPDATE_URL;
        mNetRequestQueueHandler.AddNetRequest(netRequestDTO);
    }

    public void OnReadHeightWeightSuccess(NetResponseDTO response) {
        if(UpgradeAppService.GetAppUpgradeStatus() == 1){
            return;
        }
        HeightWeightEntryDTO heightWeightEntryDTO = (HeightWeightEntryDTO) JSONHelper.GetDTO(response.Response, HeightWeightEntryDTO.class.getName());
        // Unlike the feedback services, the reply carries one WeightEntryDTO rather than a list,
        // so at most one DAO change is made per response. A null entry skips the DAO but still
        // publishes the event.
        if(heightWeightEntryDTO.WeightEntryDTO != null) {
            ELogWeightEntryDTO eLogWeightEntryDTO2Process;
            // The transaction wraps that single change and is committed after the switch.
            mDataAccessObjectFactory.getELogWeightEntryDAO().StartTransaction();
            eLogWeightEntryDTO2Process = heightWeightEntryDTO.WeightEntryDTO;
            // The first character of the entry's CRUDOperation must exist and picks the action:
            // 'D' deletes by EntryId, while 'C' creates and 'U' updates from the whole entry. For
            // example, "Update" updates, but a lowercase "delete" matches no case and changes
            // nothing.
            switch ( eLogWeightEntryDTO2Process.CRUDOperation.charAt(0)) {
                case 'D':
                    mDataAccessObjectFactory.getELogWeightEntryDAO().DeleteELogWeightEntryById(eLogWeightEntryDTO2Process.EntryId);
                    break;
                case 'C':
                    mDataAccessObjectFactory.getELogWeightEntryDAO().CreateRecord(eLogWeightEntryDTO2Process);
                    break;
                case 'U':
                    mDataAccessObjectFactory.getELogWeightEntryDAO().UpdateRecord(eLogWeightEntryDTO2Process);
                    break;
                default:
                    break;

            }

            mDataAccessObjectFactory.getELogWeightEntryDAO().CommitTransaction();
        }
        NetResponseProcessingCompletedEvent netResponseProcessingCompletedEvent = new NetResponseProcessingCompletedEvent(response.NetRequest.RequestType, response.NetRequest.ContainedObjectUniqueId);
        // Subscribers get the whole parsed HeightWeightEntryDTO, not just its weight entry.
        netResponseProcessingCompletedEvent.setProcessedResultDTO(heightWeightEntryDTO);
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus().Publish(netResponseProcessingCompletedEvent);
    }

    public void OnSaveHeightWeightSuccess(NetResponseDTO response) {
        // As in the read handler, an upgrade status of 1 stops the method before any event is
        // published.
        if(UpgradeAppService.GetAppUpgradeStatus() == 1){
            return;
        }
        NetResponseProcessingCompletedEvent netResponseProcessingCompletedEvent = new NetResponseProcessingCompletedEvent(response.NetRequest.RequestType, response.NetRequest.ContainedObjectUniqueId);
        // The raw NetResponseDTO is attached as the processed result, so subscribers must read its
        // Response themselves if they need the server's reply.
        netResponseProcessingCompletedEvent.setProcessedResultDTO(response);
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus().Publish(netResponseProcessingCompletedEvent);
    }

    @Override
    public void OnSuccess(NetResponseDTO response) {
        // super.OnSuccess runs for every response. 'C' then goes to the save handler and 'R' to
        // the read handler, matching the types the two Fire methods set.
        super.OnSuccess(response);
        switch (response.NetRequest.CRUDType) {
            case 'C':
                OnSaveHeightWeightSuccess(response);
                break;
            case 'R':
                OnReadHeightWeightSuccess(response);
                break;
            default:
                break;
        }
    }
}
