/*
 * Builds network requests for CGM blood glucose sync and glucose prediction, queues them on the
 * handler inherited from NetworkService, and applies the replies. Both
 * FireReadCGMBGEntryListRequest overloads serialize their DTO to JSON and mark the request 'R', so
 * OnSuccess sends every reply to OnReadCGMBGEntryListSuccess. That method stores the sync time,
 * writes any prediction, starts a thread that applies CGM entries and feedback messages, and
 * publishes a completion event. The event is published without waiting for that thread, so
 * subscribers can run before the entries are stored.
 */
package com.selritra.mobile.diabetes.sync.manualservices;

import com.selritra.android.core.jsonparsing.JSONHelper;
import com.selritra.android.core.net.NetRequestQueueHandler;
import com.selritra.android.core.net.NetworkService;
import com.selritra.android.core.net.PeriodicPollingPool;
import com.selritra.android.core.sync.DataAccessObjectFactory;
import com.selritra.framework.IMutableString;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.services.UpgradeAppService;
import com.selritra.mobile.core.sync.NetResponseProcessingCompletedEvent;
import com.selritra.mobile.core.sync.dtos.NetRequestDTO;
import com.selritra.mobile.core.sync.dtos.NetResponseDTO;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.dtos.CGMBGSyncResponseDTO;
import com.selritra.mobile.diabetes.sync.dtos.CGMELOGEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.CgmFeedbackMessageFragmentDTO;
import com.selritra.mobile.diabetes.sync.dtos.CgmSyncRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.GlucosePredictionRequestDTO;

public class CgmELogEntryService extends NetworkService {

    /***********************
     * 	Attributes
     ***********************/

	private static String serviceBaseUrl = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider().GetString("portal_url") + "MeshService";

	/**
	 * The parts are joined with no separator, so for a portal_url value P this is P followed by
	 * "MeshService/api/ElogMesh/SyncCGMBG".
	 */
	public static String READ_C_G_M_B_G_ENTRY_LIST_URL = buildUrl(serviceBaseUrl, "/api/ElogMesh/SyncCGMBG");

    public static String GET_CGM_PREDICTION_URL = buildUrl(serviceBaseUrl, "/api/CGMPrediction/GetCGMProbabilityPrediction");

	/**
	 * Fetched once per instance and shared by the success handler and every MyRunnable this
	 * instance starts.
	 */
	private DataAccessObjectFactory dataAccessObjectFactory;

    public CgmELogEntryService(NetRequestQueueHandler par_NetRequestQueueHandler, PeriodicPollingPool par_PollingPool) {

        super(par_NetRequestQueueHandler, par_PollingPool);

        dataAccessObjectFactory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();

    }

    /**
     * Static so the static URL fields can call it during class initialisation, before any instance
     * exists.
     */
    private static String buildUrl(String serviceBaseUrl, String par_suffix)
	 {
        IMutableString tempMutableString = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateMutableString();
        tempMutableString.AppendString(serviceBaseUrl);
        tempMutableString.AppendString(par_suffix);
        String finalurl = tempMutableString.ReturnString();
        return finalurl;
	}
	
	
	
	
	public void FireReadCGMBGEntryListRequest(CgmSyncRequestDTO cgmSyncRequestDTO) {

        NetRequestDTO netRequest = new NetRequestDTO();

        netRequest.UniqueId = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetUUIDGenerator().GetRandomUUID();
        netRequest.CreatedDateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime().GetTimeInMilliseconds();
        netRequest.DelegateClassName = this.getClass().getName();
        // OnSuccess dispatches on this character, and 'R' is the only value it acts on.
        netRequest.CRUDType = 'R';
        netRequest.ClearCacheFlag = 0;
        netRequest.HttpOperationType = 1;
        netRequest.RequestString = JSONHelper.GetJSONString(cgmSyncRequestDTO);
        netRequest.IsPersistable = false;
        netRequest.IsSynchronousRequest = 0;
        netRequest.PollingIntervalInMillies = 0;
        netRequest.RetryLimitOnFailure = 1;
        // RequestType and ContainedObjectUniqueId are copied into the completion event, letting
        // subscribers tell this sync reply from a prediction reply.
        netRequest.RequestType = "SyncRequestDTO";
        netRequest.ContainedObjectUniqueId = "CGMBG";
        netRequest.ResponseType = CGMBGSyncResponseDTO.class.getSimpleName();
        netRequest.ProtocolVersion = "V4.2";
        netRequest.setCSVRepresentationOfSubscribedFailureTypeNotifyingList("1,3", ",");
        netRequest.TreatAnyKindOfResponseAsSuccess = 0;
        netRequest.Priority = 0;
        netRequest.Url = READ_C_G_M_B_G_ENTRY_LIST_URL;

        mNetRequestQueueHandler.AddNetRequest(netRequest);

	}

    /**
     * Same name and settings as the sync overload, differing only in body, identifiers and URL.
     * The reply is therefore routed to the same handler and parsed as CGMBGSyncResponseDTO.
     */
    public void FireReadCGMBGEntryListRequest(GlucosePredictionRequestDTO glucosePredictionRequestDTO) {

        NetRequestDTO netRequest = new NetRequestDTO();

        netRequest.UniqueId = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetUUIDGenerator().GetRandomUUID();
        netRequest.CreatedDateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime().GetTimeInMilliseconds();
        netRequest.DelegateClassName = this.getClass().getName();
        netRequest.CRUDType = 'R';
        netRequest.ClearCacheFlag = 0;
        netRequest.HttpOperationType = 1;
        netRequest.RequestString = JSONHelper.GetJSONString(glucosePredictionRequestDTO);
        netRequest.IsPersistable = false;
        netRequest.IsSynchronousRequest = 0;
        netRequest.PollingIntervalInMillies = 0;
        netRequest.RetryLimitOnFailure = 1;
        netRequest.RequestType = GlucosePredictionRequestDTO.class.getSimpleName();
        // Both identifiers are the prediction DTO's simple name, unlike the sync request's
        // "SyncRequestDTO" and "CGMBG" pair.
        netRequest.ContainedObjectUniqueId = GlucosePredictionRequestDTO.class.getSimpleName();
        netRequest.ResponseType = CGMBGSyncResponseDTO.class.getSimpleName();
        netRequest.ProtocolVersion = "V4.2";
        netRequest.setCSVRepresentationOfSubscribedFailureTypeNotifyingList("1,3", ",");
        netRequest.TreatAnyKindOfResponseAsSuccess = 0;
        netRequest.Priority = 0;
        netRequest.Url = GET_CGM_PREDICTION_URL;

        mNetRequestQueueHandler.AddNetRequest(netRequest);

    }

    public void OnReadCGMBGEntryListSuccess(NetResponseDTO netResponseDTO) {

        // With upgrade status 1 the reply is dropped whole: no sync time, no entries, no
        // prediction and no completion event.
        if (UpgradeAppService.GetAppUpgradeStatus() == 1) {

            return;

        }

        CGMBGSyncResponseDTO cgmbgSyncResponseDTO = (CGMBGSyncResponseDTO) JSONHelper.GetDTO(netResponseDTO.Response, CGMBGSyncResponseDTO.class.getName());
        // Saved before the entry and prediction checks, so the sync time advances even when the
        // reply carries neither.
        dataAccessObjectFactory.getCGMELOGEntryDAO().WriteFlag_SyncDateTime(cgmbgSyncResponseDTO.SyncDateTime);

        if (cgmbgSyncResponseDTO.ECGMEntry != null) {

            // Entries are applied on a new thread, so this method goes on to the prediction and
            // the event without waiting for them.
            Runnable runnable = new MyRunnable(cgmbgSyncResponseDTO);

            new Thread(runnable).start();


        }

        if (cgmbgSyncResponseDTO.GlucosePrediction != null) {

            // Written with a null context and encryption off.
            dataAccessObjectFactory.getGlucosePredictionLookUpDAO().Write(cgmbgSyncResponseDTO.GlucosePrediction, null, false);

        }

        // Built from the original request, not the reply, so the type and id match what the Fire
        // method set.
        NetResponseProcessingCompletedEvent netResponseProcessingCompletedEvent = new NetResponseProcessingCompletedEvent(netResponseDTO.NetRequest.RequestType, netResponseDTO.NetRequest.ContainedObjectUniqueId);

        netResponseProcessingCompletedEvent.setProcessedResultDTO(cgmbgSyncResponseDTO);

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus().Publish(netResponseProcessingCompletedEvent);
    }

	@Override
	public void OnSuccess(NetResponseDTO netResponseDTO) {

        // The base handling runs before dispatch. Replies with 'C', 'U', 'D', 'O' or any other
        // CRUD type are then ignored here.
        super.OnSuccess(netResponseDTO);

		switch (netResponseDTO.NetRequest.CRUDType) {

		case 'C':
			break;

		case 'R':

            OnReadCGMBGEntryListSuccess(netResponseDTO);
			
			break;

		case 'U':
			break;
			
		case 'D':
			break;
			
		case 'O':
			break;


		default:

			break;
		}
	}

    /***********************
    Inner Classes
    ***********************/

    /**
     * Applies the CGM entries and CGM feedback messages returned by the server to the local store.
     */
    public class MyRunnable implements Runnable {

        /**
         * The response whose ECGMEntry list run() applies. It is only constructed when that list
         * is non-null.
         */
        CGMBGSyncResponseDTO syncResponse;

        private MyRunnable(CGMBGSyncResponseDTO syncResponse) {
            this.syncResponse = syncResponse;
        }

        @Override
        public void run() {

            // The entry loop runs inside one DAO transaction, committed only after every entry has
            // been processed.
            dataAccessObjectFactory.getCGMELOGEntryDAO().StartTransaction();

            for (int i = 0; i < syncResponse.ECGMEntry.Count(); i++) {

                CGMELOGEntryDTO dto = (CGMELOGEntryDTO) syncResponse.ECGMEntry.GetItem(i);

                // The first character of CRUDOperation picks create, update or delete; any other
                // character skips the entry.
                switch (dto.CRUDOperation.charAt(0)) {

                    case 'C':

                        dataAccessObjectFactory.getCGMELOGEntryDAO().CreateRecord(dto);
                        break;

                    case 'U':

                        dataAccessObjectFactory.getCGMELOGEntryDAO().UpdateRecord(dto);
                        break;

                    case 'D':

                        // Deletes go by EntryId alone, so the rest of the DTO is not used for 'D'.
                        dataAccessObjectFactory.getCGMELOGEntryDAO().DeleteCGMELOGEntryById(dto.EntryId);
                        break;

                    default:

                        break;

                }
            }

            dataAccessObjectFactory.getCGMELOGEntryDAO().CommitTransaction();


            // The null test is part of the loop condition, so a missing feedback list means zero
            // passes. These writes happen after the commit, outside any transaction.
            for (int i = 0; syncResponse.CgmFeedbackMessageList != null && i < syncResponse.CgmFeedbackMessageList.Count(); i++) {

                CgmFeedbackMessageFragmentDTO dto = (CgmFeedbackMessageFragmentDTO) syncResponse.CgmFeedbackMessageList.GetItem(i);

                switch (dto.CRUDOperation.charAt(0)) {

                    case 'C':

                        dataAccessObjectFactory.getCgmFeedbackMessageFragmentDAO().CreateRecord(dto);
                        break;

                    case 'U':

                        dataAccessObjectFactory.getCgmFeedbackMessageFragmentDAO().UpdateRecord(dto);
                        break;

                    case 'D':

                        // Feedback deletes go by MessageKey.
                        dataAccessObjectFactory.getCgmFeedbackMessageFragmentDAO().DeleteCgmFeedbackMessageFragmentById(dto.MessageKey);
                        break;

                    default:

                        break;

                }
            }

        }
    }

}
