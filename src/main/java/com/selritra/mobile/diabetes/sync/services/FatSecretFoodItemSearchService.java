/*
 * Runs a food search against a URL supplied by the caller and publishes the parsed results as an
 * event. FireReadFoodItemSearchRequest takes both the full URL and a request id from a
 * DynamicUrlDTO and queues a request with no body through the inherited queue handler. The
 * caller's id becomes the contained object id, so each search's completion event carries that id.
 * OnSuccess runs the base handling and then, for 'R' requests, parses the reply and publishes it.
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
import com.selritra.mobile.core.sync.dtos.DynamicUrlDTO;
import com.selritra.mobile.core.sync.dtos.NetRequestDTO;
import com.selritra.mobile.core.sync.dtos.NetResponseDTO;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.dtos.ExternalFoodResponseDTO;

public class FatSecretFoodItemSearchService extends NetworkService
{
    private DataAccessObjectFactory mDataAccessObjectFactory;

    public FatSecretFoodItemSearchService(NetRequestQueueHandler netRequestQueueHandler, PeriodicPollingPool periodicPollingPool)
    {
        super(netRequestQueueHandler, periodicPollingPool);


        mDataAccessObjectFactory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();
    }

    /**
     * requestDto is dereferenced for both RequestId and DynamicUrl. The URL is used exactly as
     * given, with no constant from NetRequestTypes involved.
     */
    public void FireReadFoodItemSearchRequest(DynamicUrlDTO requestDto)
    {
        NetRequestDTO netRequestDTO = new NetRequestDTO();
        netRequestDTO.UniqueId = MobilePlatformFactoryLocator.GetMobilePlatformFactory()
                .GetUUIDGenerator().GetRandomUUID();
        netRequestDTO.CreatedDateTime = MobilePlatformFactoryLocator
                .GetMobilePlatformFactory().CreateDateTime()
                .GetTimeInMilliseconds();
        netRequestDTO.DelegateClassName = this.getClass().getName();

        netRequestDTO.CRUDType = 'R';

        netRequestDTO.ClearCacheFlag = 0;

        // Operation type 0 with no RequestString set, matching the access-token request. The
        // disconnect and login requests use 1.
        netRequestDTO.HttpOperationType = 0;
        netRequestDTO.IsPersistable = false;

        netRequestDTO.IsSynchronousRequest = 0;

        netRequestDTO.PollingIntervalInMillies = 0L;
        netRequestDTO.RetryLimitOnFailure = 0;
        netRequestDTO.RequestType = "DynamicUrlDTO";
        // The contained id is taken from the caller instead of being a fixed string. When several
        // searches are in flight, a listener can match each completion event to its own search.
        netRequestDTO.ContainedObjectUniqueId = requestDto.RequestId;

        netRequestDTO.ResponseType = "ExternalFoodResponseDTO";

        netRequestDTO.ProtocolVersion = "V4.2";

        // failure types that subscribers are notified about
        netRequestDTO.setCSVRepresentationOfSubscribedFailureTypeNotifyingList("4,5", ",");

        netRequestDTO.TreatAnyKindOfResponseAsSuccess = 1;

        netRequestDTO.Priority = 0;

        netRequestDTO.Url = requestDto.DynamicUrl;

        this.mNetRequestQueueHandler.AddNetRequest(netRequestDTO);
    }




    /**
     * When the upgrade status is 1, nothing is parsed or published. Otherwise the Response string
     * is deserialized into the external food response DTO. An event keyed by "DynamicUrlDTO" and
     * the caller's request id then carries that DTO on the platform event bus.
     */
    public void OnReadFoodItemSearchSuccess(NetResponseDTO netResponseDTO)
    {
        if(UpgradeAppService.GetAppUpgradeStatus() == 1)
            return;

        ExternalFoodResponseDTO responseDTO = (ExternalFoodResponseDTO) JSONHelper.GetDTO(netResponseDTO.Response, ExternalFoodResponseDTO.class.getName());


        NetResponseProcessingCompletedEvent netResponseProcessingCompletedEvent = new NetResponseProcessingCompletedEvent(netResponseDTO.NetRequest.RequestType, netResponseDTO.NetRequest.ContainedObjectUniqueId);

        netResponseProcessingCompletedEvent.setProcessedResultDTO(responseDTO);

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus().Publish(netResponseProcessingCompletedEvent);
    }



    /**
     * Calls the base handler first and forwards only 'R' requests, the CRUD type every search
     * request gets.
     */
    @Override
    public void OnSuccess(NetResponseDTO netResponseDTO)
    {
        super.OnSuccess(netResponseDTO);
        if(netResponseDTO.NetRequest.CRUDType != 'R')
            return;

        OnReadFoodItemSearchSuccess(netResponseDTO);

    }
}
