/*
 * Fetches the current action plan progress from the back office, stores it locally and tells
 * listeners it arrived. FireGetActionPlanProgressRequest queues a read request tagged with CRUD
 * type 'R'. When the reply comes back, OnSuccess runs the base NetworkService handling and then
 * passes 'R' replies to OnGetActionPlanProgressSuccess. That handler parses the JSON into an
 * ActionPlanProgressResponseLookUpDTO and writes it through a DAO from the shared data access
 * factory under the mobile security key. Only after that does it publish a completion event
 * carrying the same DTO.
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
import com.selritra.mobile.diabetes.sync.dtos.ActionPlanProgressResponseLookUpDTO;

public class BHCurrentActionPlanProgressService extends NetworkService
{
    private DataAccessObjectFactory mDataAccessObjectFactory;

    public BHCurrentActionPlanProgressService(NetRequestQueueHandler netRequestQueueHandler,
                                                PeriodicPollingPool periodicPollingPool)
    {
        super(netRequestQueueHandler, periodicPollingPool);

        // Resolved once here; the success handler uses this factory both for the security key
        // lookup and for the progress write.
        mDataAccessObjectFactory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();
    }

    //call Do every time we need to load the ActionPlanProgressResponseLookUp request from back office
    public void FireGetActionPlanProgressRequest()
    {
        // Each call creates a new request with its own random UUID and creation time in
        // milliseconds.
        NetRequestDTO requestDTO = new NetRequestDTO();
        requestDTO.UniqueId = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetUUIDGenerator()
                .GetRandomUUID();
        requestDTO.CreatedDateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime()
                .GetTimeInMilliseconds();
        requestDTO.DelegateClassName = getClass().getName();
        // 'R' is the value OnSuccess checks for; changing one without the other stops the progress
        // from being saved or announced.
        requestDTO.CRUDType = 'R';
        requestDTO.ClearCacheFlag = 0;
        requestDTO.HttpOperationType = 1;
        // This request is marked not persistable and is given priority 2 further down, unlike the
        // other requests built in these services.
        requestDTO.IsPersistable = false;
        requestDTO.IsSynchronousRequest = 0;
        requestDTO.PollingIntervalInMillies = 0;
        requestDTO.RetryLimitOnFailure = 0;
        requestDTO.RequestType = "BHCurrentActionPlanProgress";
        requestDTO.ContainedObjectUniqueId = "BHCurrentActionPlanProgress";
        requestDTO.ResponseType = "ActionPlanProgressResponseDTO";
        requestDTO.ProtocolVersion = "V4.2";
        requestDTO.setCSVRepresentationOfSubscribedFailureTypeNotifyingList("4,5,1,3", ",");
        requestDTO.TreatAnyKindOfResponseAsSuccess = 0;
        requestDTO.Priority = 2;
        requestDTO.Url = NetRequestTypes.GET_ACTION_PLAN_PROGRESS_URL;

        mNetRequestQueueHandler.AddNetRequest(requestDTO);
    }

    public void OnGetActionPlanProgressSuccess(NetResponseDTO response)
    {
        // While the upgrade status is 1 the whole reply is skipped, including the local write and
        // the event.
        if(UpgradeAppService.GetAppUpgradeStatus() == 1)
            return;

        ActionPlanProgressResponseLookUpDTO actionPlanProgressResponseLookUpDTO =
                (ActionPlanProgressResponseLookUpDTO) JSONHelper
                .GetDTO(response.Response, ActionPlanProgressResponseLookUpDTO.class.getName());
        // The mobile key is read again on every reply and passed to Write together with the parsed
        // DTO and the flag true.
        String sKey = mDataAccessObjectFactory.getSecurityInformationLookUpDAO().GetMobileSKey();
        // Because the write is issued before the publish, listeners are notified only after Write
        // has returned.
        mDataAccessObjectFactory.getActionPlanProgressResponseLookUpDAO().Write(actionPlanProgressResponseLookUpDTO,
                sKey, true);

        //Alert the presentation layer for processing completion aswell
        NetResponseProcessingCompletedEvent netResponseProcessingCompletedEvent = new
                NetResponseProcessingCompletedEvent(response.NetRequest.RequestType,
                response.NetRequest.ContainedObjectUniqueId);
        netResponseProcessingCompletedEvent.setProcessedResultDTO(actionPlanProgressResponseLookUpDTO);
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus()
                .Publish(netResponseProcessingCompletedEvent);

    }

    @Override
    public void OnSuccess(NetResponseDTO response)
    {
        // The base class handles the reply first, and the progress-specific work runs only for
        // requests tagged 'R'.
        super.OnSuccess(response);

        if(response.NetRequest.CRUDType == 'R')
        {
            OnGetActionPlanProgressSuccess(response);
        }
    }
}
