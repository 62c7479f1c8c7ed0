/*
 * Fetches resource attribute changes from the server and applies them to the learning library
 * store, and also sends two kinds of attribute updates. Three Fire methods queue requests stamped
 * with CRUDType 'R', 'S' or 'U', and OnSuccess routes each reply to the handler for that letter
 * after the base handling. The 'R' handler merges the returned list into the learning library DAO
 * inside one transaction and then records the server's SyncDateTime. The 'S' and 'U' handlers only
 * relay the raw response. Every handler is skipped when the app upgrade status is 1; otherwise
 * each publishes a NetResponseProcessingCompletedEvent keyed by the request's RequestType and
 * ContainedObjectUniqueId.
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
import com.selritra.mobile.diabetes.sync.dtos.LearningLibraryLikeFavoriteRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.LearningLibraryResourcesDTO;
import com.selritra.mobile.diabetes.sync.dtos.ResourceAttributeDTO;
import com.selritra.mobile.diabetes.sync.dtos.SyncResourceAttributesRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.SyncResourceAttributesResponseDTO;

public class ResourceAttributesService extends NetworkService
{
	/**
	 * Set once in the constructor; only OnGetResourceAttributesSuccess uses it, for the learning
	 * library DAO.
	 */
	private DataAccessObjectFactory mDataAccessObjectFactory = null; 

	public ResourceAttributesService(NetRequestQueueHandler netRequestQueueHandler, PeriodicPollingPool periodicPollingPool)
	{
		super(netRequestQueueHandler, periodicPollingPool);

		mDataAccessObjectFactory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();
	}



	/**
	 * Queues the sync read; its reply reaches OnGetResourceAttributesSuccess through the 'R' case
	 * in OnSuccess.
	 */
	public void FireGetResourceAttributesRequest(SyncResourceAttributesRequestDTO syncResourceAttributesRequestDTO)
    {
	        NetRequestDTO netRequest = new NetRequestDTO();

        netRequest.UniqueId = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetUUIDGenerator().GetRandomUUID();
        netRequest.CreatedDateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime().GetTimeInMilliseconds();
        netRequest.DelegateClassName = getClass().getName();


		// If this letter, or 'S' or 'U' below, changes without the same change in OnSuccess, the
		// reply reaches no handler.
		netRequest.CRUDType = 'R';
		netRequest.ClearCacheFlag = 0;
		netRequest.HttpOperationType = 1;
		netRequest.RequestString = JSONHelper.GetJSONString(syncResourceAttributesRequestDTO);
		netRequest.IsPersistable = true;
		netRequest.IsSynchronousRequest = 0;
		netRequest.PollingIntervalInMillies = 0;
		netRequest.RetryLimitOnFailure = 5;
		netRequest.RequestType = "SyncResourceAttributesRequestDTO";
		netRequest.ContainedObjectUniqueId = "SyncResourceAttributesRequestDTO";
		netRequest.ResponseType = "SyncResourceAttributesResponseDTO";
		netRequest.ProtocolVersion = "V4.2";
		netRequest.setCSVRepresentationOfSubscribedFailureTypeNotifyingList("4,5,1,2,3", ",");
		netRequest.TreatAnyKindOfResponseAsSuccess = 0;
		netRequest.Priority = 0;


        netRequest.Url = NetRequestTypes.GET_RESOURCE_ATTRIBUTES_URL;


	 mNetRequestQueueHandler.AddNetRequest(netRequest);
    }

	/**
	 * Queues the request as JSON under CRUDType 'S', the only request here using that letter, so
	 * its reply goes to OnUpdateCurriculumResourceAttributesSuccess.
	 */
	public void FireUpdateCurriculumResourceAttributesRequest(LearningLibraryLikeFavoriteRequestDTO learningLibraryLikeFavoriteRequestDTO)
    {
	        NetRequestDTO netRequest = new NetRequestDTO();

        netRequest.UniqueId = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetUUIDGenerator().GetRandomUUID();
        netRequest.CreatedDateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime().GetTimeInMilliseconds();
        netRequest.DelegateClassName = getClass().getName();


		netRequest.CRUDType = 'S';
		netRequest.ClearCacheFlag = 0;
		netRequest.HttpOperationType = 1;
		netRequest.RequestString = JSONHelper.GetJSONString(learningLibraryLikeFavoriteRequestDTO);
		netRequest.IsPersistable = true;
		// This request and the 'U' request set IsSynchronousRequest to 1 while the read sets it to
		// 0. All three are persistable with a retry limit of 5.
		netRequest.IsSynchronousRequest = 1;
		netRequest.PollingIntervalInMillies = 0;
		netRequest.RetryLimitOnFailure = 5;
		netRequest.RequestType = "LearningLibraryLikeFavoriteRequestDTO";
		netRequest.ContainedObjectUniqueId = "LearningLibraryLikeFavoriteRequestDTO";
		netRequest.ResponseType = "";
		netRequest.ProtocolVersion = "V4.2";
		netRequest.setCSVRepresentationOfSubscribedFailureTypeNotifyingList("4,5,1,2,3", ",");
		netRequest.TreatAnyKindOfResponseAsSuccess = 0;
		netRequest.Priority = 0;


        netRequest.Url = NetRequestTypes.UPDATE_CURRICULUM_RESOURCE_ATTRIBUTES_URL;


	 mNetRequestQueueHandler.AddNetRequest(netRequest);
    }

	/**
	 * Matches the 'S' request except for the letter, the payload and its type names, and the URL;
	 * its reply goes to OnUpdateResourceAttributesSuccess.
	 */
	public void FireUpdateResourceAttributesRequest(ResourceAttributeDTO resourceAttributeDTO)
    {
	        NetRequestDTO netRequest = new NetRequestDTO();

        netRequest.UniqueId = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetUUIDGenerator().GetRandomUUID();
        netRequest.CreatedDateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime().GetTimeInMilliseconds();
        netRequest.DelegateClassName = getClass().getName();


		netRequest.CRUDType = 'U';
		netRequest.ClearCacheFlag = 0;
		netRequest.HttpOperationType = 1;
		netRequest.RequestString = JSONHelper.GetJSONString(resourceAttributeDTO);
		netRequest.IsPersistable = true;
		netRequest.IsSynchronousRequest = 1;
		netRequest.PollingIntervalInMillies = 0;
		netRequest.RetryLimitOnFailure = 5;
		netRequest.RequestType = "ResourceAttributeDTO";
		netRequest.ContainedObjectUniqueId = "ResourceAttributeDTO";
		netRequest.ResponseType = "";
		netRequest.ProtocolVersion = "V4.2";
		netRequest.setCSVRepresentationOfSubscribedFailureTypeNotifyingList("4,5,1,2,3", ",");
		netRequest.TreatAnyKindOfResponseAsSuccess = 0;
		netRequest.Priority = 0;


        netRequest.Url = NetRequestTypes.UPDATE_RESOURCE_ATTRIBUTES_URL;


	 mNetRequestQueueHandler.AddNetRequest(netRequest);
    }




	/**
	 * Merges the server list rather than replacing storage: nothing is deleted first, so stored
	 * items absent from the list stay. Each entry acts by its CRUDOperation letter: 'C' creates,
	 * 'D' deletes by LibraryItemId, 'U' updates, and any other letter is skipped.
	 */
	public void OnGetResourceAttributesSuccess(NetResponseDTO netResponseDTO)
	{
		// Upgrade status 1 returns before parsing, so neither the records nor the sync time
		// change, and no event is sent.
		if(UpgradeAppService.GetAppUpgradeStatus() == 1)
		{
			return;
		}

		// The DTO class is named as a fully qualified string, so moving or renaming
		// SyncResourceAttributesResponseDTO also means editing this literal.
		SyncResourceAttributesResponseDTO syncResourceAttributesResponseDTO = (SyncResourceAttributesResponseDTO) JSONHelper.GetDTO(netResponseDTO.Response,"com.selritra.mobile.diabetes.sync.dtos.SyncResourceAttributesResponseDTO");

		if (syncResourceAttributesResponseDTO.LearningLibraryResourcesList != null)
		{
			mDataAccessObjectFactory.getLearningLibraryResourcesDAO().StartTransaction();
			// Example: the entries [U id 4, D id 6] update item 4 and delete item 6 in the same
			// transaction. An empty list opens and commits a transaction with no changes.
			for (int i = 0; i < syncResourceAttributesResponseDTO.LearningLibraryResourcesList.Count(); i++)
			{
				LearningLibraryResourcesDTO learningLibraryResourcesDTO = (LearningLibraryResourcesDTO) syncResourceAttributesResponseDTO.LearningLibraryResourcesList.GetItem(i);
				// charAt(0) needs a non-empty CRUDOperation on every entry.
				switch (learningLibraryResourcesDTO.CRUDOperation.charAt(0))
				{
					case 'C':
						mDataAccessObjectFactory.getLearningLibraryResourcesDAO().CreateRecord(learningLibraryResourcesDTO);
						break;
					case 'D':
						mDataAccessObjectFactory.getLearningLibraryResourcesDAO().DeleteLearningLibraryResourcesById(learningLibraryResourcesDTO.LibraryItemId);
						break;
					case 'U':
						mDataAccessObjectFactory.getLearningLibraryResourcesDAO().UpdateRecord(learningLibraryResourcesDTO);
						break;
				}
			}
			mDataAccessObjectFactory.getLearningLibraryResourcesDAO().CommitTransaction();
		}
		// The sync time is stored only once the list is applied, so a list that stops partway is
		// asked for again. It is still stored when the list is null.
		mDataAccessObjectFactory.getLearningLibraryResourcesDAO().WriteFlag_SyncDateTime(syncResourceAttributesResponseDTO.SyncDateTime);


		NetResponseProcessingCompletedEvent netResponseProcessingCompletedEvent = new NetResponseProcessingCompletedEvent(netResponseDTO.NetRequest.RequestType, netResponseDTO.NetRequest.ContainedObjectUniqueId);

		// Subscribers get the parsed response, including its SyncDateTime, keyed by
		// "SyncResourceAttributesRequestDTO" as both RequestType and ContainedObjectUniqueId.
		netResponseProcessingCompletedEvent.setProcessedResultDTO(syncResourceAttributesResponseDTO);

		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus().Publish(netResponseProcessingCompletedEvent);
	}

	/**
	 * Relays the 'S' reply unparsed, since that request has an empty ResponseType.
	 */
	public void OnUpdateCurriculumResourceAttributesSuccess(NetResponseDTO netResponseDTO)
	{
		if(UpgradeAppService.GetAppUpgradeStatus() == 1)
		{
			return;
		}
		NetResponseProcessingCompletedEvent netResponseProcessingCompletedEvent = new NetResponseProcessingCompletedEvent(netResponseDTO.NetRequest.RequestType, netResponseDTO.NetRequest.ContainedObjectUniqueId);

		netResponseProcessingCompletedEvent.setProcessedResultDTO(netResponseDTO);

		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus().Publish(netResponseProcessingCompletedEvent);
	}

	/**
	 * Same relay for the 'U' reply; the two handlers differ only in which request's type names key
	 * the event.
	 */
	public void OnUpdateResourceAttributesSuccess(NetResponseDTO netResponseDTO)
	{
		if(UpgradeAppService.GetAppUpgradeStatus() == 1)
		{
			return;
		}
		NetResponseProcessingCompletedEvent netResponseProcessingCompletedEvent = new NetResponseProcessingCompletedEvent(netResponseDTO.NetRequest.RequestType, netResponseDTO.NetRequest.ContainedObjectUniqueId);

		netResponseProcessingCompletedEvent.setProcessedResultDTO(netResponseDTO);

		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus().Publish(netResponseProcessingCompletedEvent);
	}




	/**
	 * Base OnSuccess runs before the dispatch. A CRUDType other than 'R', 'S' or 'U' gets only the
	 * base handling.
	 */
	@Override
	public void OnSuccess(NetResponseDTO netResponseDTO)
	{

		super.OnSuccess(netResponseDTO);

		switch (netResponseDTO.NetRequest.CRUDType)
		{


                case 'R':
                    OnGetResourceAttributesSuccess(netResponseDTO);
                    break;
                case 'S':
                    OnUpdateCurriculumResourceAttributesSuccess(netResponseDTO);
                    break;
                case 'U':
                    OnUpdateResourceAttributesSuccess(netResponseDTO);
                    break;
        }
    }
}
