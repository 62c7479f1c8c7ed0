/*
 * Requests an access token, stores the parsed reply through the data access layer and then
 * publishes it as an event. Unlike the other services here, the request is marked 'C' and
 * persistable. OnSuccess runs the base handling and forwards only 'C' replies to
 * OnGetAccessTokenSuccess. That method writes the parsed lookup DTO with the factory's DAO before
 * it publishes a NetResponseProcessingCompletedEvent keyed by the "accesstoken" pair.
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
import com.selritra.mobile.diabetes.sync.dtos.FatSecretAccessTokenLookUpDTO;

public class FatsecretAccesstokenService extends NetworkService {
    /**
     * Fetched once from the locator in the constructor. OnGetAccessTokenSuccess uses it to reach
     * the lookup DAO.
     */
    private DataAccessObjectFactory mDataAccessObjectFactory;

    public FatsecretAccesstokenService(NetRequestQueueHandler netRequestQueueHandler,
                                       PeriodicPollingPool periodicPollingPool) {
        super(netRequestQueueHandler, periodicPollingPool);

        mDataAccessObjectFactory = DataAccessObjectFactoryLocator
                .getDataAccessObjectFactory();
    }


    /**
     * Takes no input, so each call queues an identical request apart from its fresh UUID and
     * creation time.
     */
    public void FireGetAccessTokenRequest() {

        NetRequestDTO netRequestDTO = new NetRequestDTO();
        netRequestDTO.UniqueId = MobilePlatformFactoryLocator
                .GetMobilePlatformFactory().GetUUIDGenerator()
                .GetRandomUUID();
        netRequestDTO.CreatedDateTime = MobilePlatformFactoryLocator
                .GetMobilePlatformFactory().CreateDateTime()
                .GetTimeInMilliseconds();
        netRequestDTO.DelegateClassName = this.getClass().getName();

        // 'C' here and the matching check in OnSuccess must agree. A different value would leave
        // the reply handled only by the base class, with nothing stored and no event published.
        netRequestDTO.CRUDType = 'C';

        netRequestDTO.ClearCacheFlag = 0;

        netRequestDTO.HttpOperationType = 0;
        // This is the only request in these services marked persistable. It allows up to 2
        // retries, between the zero used by the disconnect and food-search requests and the 5 used
        // by the login requests.
        netRequestDTO.IsPersistable = true;

        netRequestDTO.IsSynchronousRequest = 0;

        netRequestDTO.PollingIntervalInMillies = 0L;
        netRequestDTO.RetryLimitOnFailure = 2;
        netRequestDTO.RequestType = "accesstoken";
        // A fixed "accesstoken" pair, so every token request's completion event carries the same
        // keys.
        netRequestDTO.ContainedObjectUniqueId = "accesstoken";

        netRequestDTO.ResponseType = "FatSecretAccessTokenDTO";

        netRequestDTO.ProtocolVersion = "V4.2";

        // failure types that subscribers are notified about
        netRequestDTO
                .setCSVRepresentationOfSubscribedFailureTypeNotifyingList("4,5,1,2,3", ",");

        netRequestDTO.TreatAnyKindOfResponseAsSuccess = 0;

        netRequestDTO.Priority = 1;

        netRequestDTO.Url = NetRequestTypes.FATSECRET_ACCESS_TOKEN_URL;

        this.mNetRequestQueueHandler.AddNetRequest(netRequestDTO);
    }

    /**
     * An upgrade status of 1 skips both the DAO write and the event. Otherwise the reply is
     * deserialized into the lookup DTO and passed to the lookup DAO's Write. The same object is
     * then attached to the event and published on the platform event bus.
     */
    public void OnGetAccessTokenSuccess(NetResponseDTO netResponseDTO) {
        if (UpgradeAppService.GetAppUpgradeStatus() == 1)
            return;

        FatSecretAccessTokenLookUpDTO responseDTO = (FatSecretAccessTokenLookUpDTO)
                JSONHelper.GetDTO(netResponseDTO.Response, FatSecretAccessTokenLookUpDTO.class.getName());

        // Write is called with null and false as its extra arguments. This happens before the
        // event is built and published.
        mDataAccessObjectFactory.getFatSecretAccessTokenLookUpDAO().Write(responseDTO,null,false);

        NetResponseProcessingCompletedEvent netResponseProcessingCompletedEvent = new NetResponseProcessingCompletedEvent(
                netResponseDTO.NetRequest.RequestType,
                netResponseDTO.NetRequest.ContainedObjectUniqueId);

        netResponseProcessingCompletedEvent.setProcessedResultDTO(responseDTO);

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus()
                .Publish(netResponseProcessingCompletedEvent);

    }

    /**
     * Runs the base handler first. Replies to requests other than 'C' return here, and 'C' is the
     * type FireGetAccessTokenRequest sets.
     */
    @Override
    public void OnSuccess(NetResponseDTO netResponseDTO) {
        super.OnSuccess(netResponseDTO);
        if (netResponseDTO.NetRequest.CRUDType != 'C')
            return;

        OnGetAccessTokenSuccess(netResponseDTO);
    }
}
