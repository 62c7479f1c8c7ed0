/*
 * Queues a request for Belnovel credentials, and on a successful response saves it through the
 * credential DAO and then announces it on the event bus. FireGetBelnovelCredentialsRequest stamps
 * CRUD type 'R', and OnSuccess routes that type to OnGetBelnovelCredentialsSuccess after the base
 * class has seen the response. The DAO write runs between StartTransaction and CommitTransaction
 * before the event is built, so listeners hear of a response only after CommitTransaction has
 * returned.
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
import com.selritra.mobile.diabetes.sync.dtos.BelnovelCredentialResponseDTO;

/**
 * Fetches Belnovel credentials and stores each response through the credential DAO before
 * announcing it.
 */
public class BelnovelCredentialService extends NetworkService {

    //region ------------ FIELDS --------------------------------------------------------------------------------------
    private DataAccessObjectFactory                    mDataAccessObjectFactory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();
    //endregion

    //region ------------ SERVICE CONSTRUCTOR -------------------------------------------------------------------------
    public BelnovelCredentialService(NetRequestQueueHandler netRequestQueueHandler,
                                    PeriodicPollingPool periodicPollingPool)
    {
        // The inherited mNetRequestQueueHandler used by FireGetBelnovelCredentialsRequest comes
        // from this argument.
        super(netRequestQueueHandler,periodicPollingPool);
    }
    //endregion

    //region ------------ SERVICE METHODS FOR FIRING NETREQUESTS ------------------------------------------------------
    public void FireGetBelnovelCredentialsRequest()
    {
        // Takes no input, so no RequestString is serialized for this request.
        NetRequestDTO netRequestDTO                     = new NetRequestDTO();

        netRequestDTO.UniqueId                          = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetUUIDGenerator().GetRandomUUID();
        netRequestDTO.CreatedDateTime                   = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime().GetTimeInMilliseconds();
        netRequestDTO.DelegateClassName                 = this.getClass().getName();
        // 'R' is what routes the response to OnGetBelnovelCredentialsSuccess.
        netRequestDTO.CRUDType                          = 'R';
        netRequestDTO.ClearCacheFlag                    = 0;
        netRequestDTO.HttpOperationType                 = 1;
        // Persistable with up to 5 retries, where both activity-tracker requests use false and 0.
        netRequestDTO.IsPersistable                     = true;
        netRequestDTO.IsSynchronousRequest              = 0;
        netRequestDTO.PollingIntervalInMillies          = 0L;
        netRequestDTO.RetryLimitOnFailure               = 5;
        netRequestDTO.RequestType                       = "BelnovelCredential";
        netRequestDTO.ContainedObjectUniqueId           = "BelnovelCredential";
        netRequestDTO.ResponseType                      = "BelnovelCredentialResponseDTO";
        netRequestDTO.ProtocolVersion                   = "V4.2";
        // Subscribes to failure types "1,3" only, a shorter list than the "4,5,1,2,3" the
        // activity-tracker requests use, and TreatAnyKindOfResponseAsSuccess is 0 rather than 1.
        netRequestDTO.setCSVRepresentationOfSubscribedFailureTypeNotifyingList("1,3", ",");
        netRequestDTO.TreatAnyKindOfResponseAsSuccess   = 0;
        netRequestDTO.Priority                          = 0;
        netRequestDTO.Url                               = NetRequestTypes.GET_BELNOVEL_CREDENTIALS_URL;

        // Only queues the request; the credential arrives later through OnSuccess.
        mNetRequestQueueHandler.AddNetRequest(netRequestDTO);
    }

    //endregion

    //region ------------ REQUEST TRIAGE METHODS ----------------------------------------------------------------------
    public void OnGetBelnovelCredentialsSuccess(NetResponseDTO netResponseDTO)
    {
        // At upgrade status 1 the response is dropped before parsing, so no record is written and
        // no event is published.
        if (UpgradeAppService.GetAppUpgradeStatus() == 1)
            return;

        BelnovelCredentialResponseDTO responseJSON = (BelnovelCredentialResponseDTO) JSONHelper.GetDTO(netResponseDTO.Response, BelnovelCredentialResponseDTO.class.getName());

        // If CreateRecord throws, CommitTransaction is never reached and the exception leaves the
        // method before any event is published.
        mDataAccessObjectFactory.getBelnovelCredentialResponseDAO().StartTransaction();
        mDataAccessObjectFactory.getBelnovelCredentialResponseDAO().CreateRecord(responseJSON);
        mDataAccessObjectFactory.getBelnovelCredentialResponseDAO().CommitTransaction();

        // The event carries the same DTO that was just written, keyed by "BelnovelCredential" for
        // both request type and contained-object id.
        NetResponseProcessingCompletedEvent event =
                new NetResponseProcessingCompletedEvent(netResponseDTO.NetRequest.RequestType,
                        netResponseDTO.NetRequest.ContainedObjectUniqueId);

        event.setProcessedResultDTO(responseJSON);

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus().Publish(event);
    }

    @Override
    public void OnSuccess(NetResponseDTO netResponseDTO)
    {
        // The base class handles the response first, whatever its CRUD type.
        super.OnSuccess(netResponseDTO);

        char CRUDType = netResponseDTO.NetRequest.CRUDType;

        switch(CRUDType)
        {
            case 'R':
                OnGetBelnovelCredentialsSuccess(netResponseDTO);
                break;

            // Any CRUD type other than 'R' gets only the base-class handling, with no DAO write
            // and no event.
            default:
                break;
        }
    }

    //endregion
}
