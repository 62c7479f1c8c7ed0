/*
 * Fetches weight feedback messages from the server and keeps a local copy in step with the
 * server's changes. FireHFFeedbackWeightMessageRequest serializes the caller's request into a
 * read-type net request and enqueues it. OnSuccess later passes read responses to
 * OnHFFeedbackWeightMessageSuccess, which parses the message list, applies each unit to the
 * message-unit DAO within one transaction, and then publishes a completion event. The DAO factory
 * is resolved once at construction and reused for every response.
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
import com.selritra.mobile.diabetes.sync.dtos.FeedbackMessageRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.WeightFeedbackMessageResponseDTO;
import com.selritra.mobile.diabetes.sync.dtos.WeightFeedbackMessageResponseUnitDTO;

public class HFWeightFeedbackService extends NetworkService {
    private DataAccessObjectFactory mDataAccessObjectFactory;

    public HFWeightFeedbackService(NetRequestQueueHandler netRequestQueueHandler, PeriodicPollingPool periodicPollingPool) {
        super(netRequestQueueHandler, periodicPollingPool);
        mDataAccessObjectFactory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();
    }

    public void FireHFFeedbackWeightMessageRequest(FeedbackMessageRequestDTO requestDTO) {
        NetRequestDTO netRequestDTO = new NetRequestDTO();
        netRequestDTO.UniqueId = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetUUIDGenerator().GetRandomUUID();
        netRequestDTO.CreatedDateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime().GetTimeInMilliseconds();
        netRequestDTO.DelegateClassName = getClass().getName();
        netRequestDTO.CRUDType = 'R';
        netRequestDTO.ClearCacheFlag = 0;
        netRequestDTO.HttpOperationType = 1;
        // The request DTO is turned into a JSON string here, so the queued request holds that text
        // rather than the object.
        netRequestDTO.RequestString = JSONHelper.GetJSONString(requestDTO);
        netRequestDTO.IsPersistable = true;
        netRequestDTO.IsSynchronousRequest = 0;
        netRequestDTO.PollingIntervalInMillies = 0;
        // The retry limit of 5 and the persistable flag match the image feedback request; the
        // health-info and height-weight requests use 0 and false.
        netRequestDTO.RetryLimitOnFailure = 5;
        netRequestDTO.RequestType = "FeedbackMessageRequestDTO";
        // This value is shared with the image feedback request, so the completion event's
        // RequestType, "FeedbackMessageRequestDTO", is what separates the two for listeners.
        netRequestDTO.ContainedObjectUniqueId = "Weight";
        netRequestDTO.ResponseType = "WeightFeedbackMessageResponseDTO";
        netRequestDTO.ProtocolVersion = "V4.2";
        netRequestDTO.setCSVRepresentationOfSubscribedFailureTypeNotifyingList("1,3", ",");
        netRequestDTO.TreatAnyKindOfResponseAsSuccess = 0;
        netRequestDTO.Priority = 0;
        netRequestDTO.Url = NetRequestTypes.H_F_FEEDBACK_WEIGHT_MESSAGE_URL;
        mNetRequestQueueHandler.AddNetRequest(netRequestDTO);
    }

    public void OnHFFeedbackWeightMessageSuccess(NetResponseDTO response) {
        // An upgrade status of 1 returns before parsing, so the DAO is not touched and no
        // completion event is sent for this response.
        if(UpgradeAppService.GetAppUpgradeStatus() == 1){
            return;
        }
        WeightFeedbackMessageResponseDTO weightFeedbackMessageResponseDTO = (WeightFeedbackMessageResponseDTO)JSONHelper.GetDTO(response.Response, WeightFeedbackMessageResponseDTO.class.getName());
        // When WeightMessageContents is null no transaction is opened, but listeners are still
        // notified below with the parsed DTO.
        if(weightFeedbackMessageResponseDTO.WeightMessageContents != null) {
            WeightFeedbackMessageResponseUnitDTO weightFeedbackMessageResponseUnitDTO2Process;
            mDataAccessObjectFactory.getWeightFeedbackMessageResponseUnitDAO().StartTransaction();
            for(int count = 0; count < weightFeedbackMessageResponseDTO.WeightMessageContents.Count(); count++) {
                weightFeedbackMessageResponseUnitDTO2Process = (WeightFeedbackMessageResponseUnitDTO)weightFeedbackMessageResponseDTO.WeightMessageContents.GetItem(count);
                // The action comes from the first character of CRUDOperation, which must be
                // non-empty. "D..." deletes by MessageKey, while "C..." creates and "U..." updates
                // from the whole unit. Any other letter, lowercase ones included, leaves the item
                // untouched.
                switch (weightFeedbackMessageResponseUnitDTO2Process.CRUDOperation.charAt(0)) {
                    case 'D':
                        mDataAccessObjectFactory.getWeightFeedbackMessageResponseUnitDAO().DeleteWeightFeedbackMessageResponseUnitById(weightFeedbackMessageResponseUnitDTO2Process.MessageKey);
                        break;
                    case 'C':
                        mDataAccessObjectFactory.getWeightFeedbackMessageResponseUnitDAO().CreateRecord(weightFeedbackMessageResponseUnitDTO2Process);
                        break;
                    case 'U':
                        mDataAccessObjectFactory.getWeightFeedbackMessageResponseUnitDAO().UpdateRecord(weightFeedbackMessageResponseUnitDTO2Process);
                        break;
                    default:
                        break;
                }
            }
            mDataAccessObjectFactory.getWeightFeedbackMessageResponseUnitDAO().CommitTransaction();
        }
        NetResponseProcessingCompletedEvent netResponseProcessingCompletedEvent = new NetResponseProcessingCompletedEvent(response.NetRequest.RequestType, response.NetRequest.ContainedObjectUniqueId);
        // Subscribers receive the parsed response DTO, not the raw NetResponseDTO, as the
        // processed result.
        netResponseProcessingCompletedEvent.setProcessedResultDTO(weightFeedbackMessageResponseDTO);
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus().Publish(netResponseProcessingCompletedEvent);
    }

    @Override
    public void OnSuccess(NetResponseDTO response) {
        // super.OnSuccess always runs first. The switch adds storage only for read responses, and
        // 'R' is the only CRUDType this class fires.
        super.OnSuccess(response);
        switch (response.NetRequest.CRUDType) {
            case 'R':
                OnHFFeedbackWeightMessageSuccess(response);
                break;
            default:
                break;
        }
    }
}
