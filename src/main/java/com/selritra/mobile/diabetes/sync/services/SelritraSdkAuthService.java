/*
 * Sends a user-token validity check to the server and handles its reply.
 * FireIsUserValidByusertokenRequest serializes the given DTO to JSON, wraps it in a NetRequestDTO
 * marked with CRUD type 'C' and hands it to the inherited queue handler. When a reply succeeds,
 * OnSuccess runs the base handling and routes 'C' replies to OnIsUserValidByusertokenSuccess. That
 * handler parses an LASuccessResponseDTO, checks for a profile mismatch and stores the returned
 * security information. Unless the app upgrade status is 1, it then publishes a
 * NetResponseProcessingCompletedEvent on the platform event bus.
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
import com.selritra.mobile.diabetes.sync.ProfileMismatchHandler;
import com.selritra.mobile.diabetes.sync.dtos.AccessTokenByUserTokenRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.LASuccessResponseDTO;

public class SelritraSdkAuthService extends NetworkService
{
	/**
	 * Obtained from the locator once, at construction, and used on success to reach the
	 * security-information DAO.
	 */
	private DataAccessObjectFactory	mDataAccessObjectFactory;

	public SelritraSdkAuthService(NetRequestQueueHandler aNetRequestQueueHandler, PeriodicPollingPool aPeriodicPollingPool)
	{
		super(aNetRequestQueueHandler, aPeriodicPollingPool);
		mDataAccessObjectFactory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();
	}

	/**
	 * Fills every routing field itself and only enqueues the request, so nothing is sent or
	 * awaited here. Each call gets a fresh random UniqueId and the current time in milliseconds,
	 * so two calls with the same DTO give two distinct queued requests.
	 */
	public void FireIsUserValidByusertokenRequest(AccessTokenByUserTokenRequestDTO aAccessTokenByUserTokenRequestDTO)
	{
		NetRequestDTO aNetRequestDTO = new NetRequestDTO();
		aNetRequestDTO.UniqueId = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetUUIDGenerator().GetRandomUUID();
		aNetRequestDTO.CreatedDateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime().GetTimeInMilliseconds();
		// getClass() yields the runtime class, so an instance of a subclass records the subclass
		// name.
		aNetRequestDTO.DelegateClassName = this.getClass().getName();
		aNetRequestDTO.CRUDType = 'C';
		aNetRequestDTO.ClearCacheFlag = 0;
		aNetRequestDTO.HttpOperationType = 1;
		aNetRequestDTO.RequestString = JSONHelper.GetJSONString(aAccessTokenByUserTokenRequestDTO);
		aNetRequestDTO.IsPersistable = false;
		aNetRequestDTO.IsSynchronousRequest = 0;
		aNetRequestDTO.PollingIntervalInMillies = 0;
		aNetRequestDTO.RetryLimitOnFailure = 0;
		aNetRequestDTO.RequestType = "AccessTokenByUserTokenRequestDTO";
		aNetRequestDTO.ContainedObjectUniqueId = "AccessTokenByUserTokenRequestDTO";
		aNetRequestDTO.ResponseType = "LASuccessResponseDTO";
		aNetRequestDTO.ProtocolVersion = "V4.2";
		aNetRequestDTO.setCSVRepresentationOfSubscribedFailureTypeNotifyingList("4,5,1,2,3", ",");
		// TreatAnyKindOfResponseAsSuccess is 1 here, and the success handler below still returns
		// early when the reply does not parse into an LASuccessResponseDTO.
		aNetRequestDTO.TreatAnyKindOfResponseAsSuccess = 1;
		aNetRequestDTO.Priority = 0;
		aNetRequestDTO.Url = NetRequestTypes.IS_USER_VALID_BY_USER_TOKEN;
		this.mNetRequestQueueHandler.AddNetRequest(aNetRequestDTO);
	}

	@Override
	public void OnSuccess(NetResponseDTO aNetReponseDTO)
	{
		super.OnSuccess(aNetReponseDTO);
		// Dispatches on the CRUD type the request was queued with. This class only builds 'C'
		// requests, and any other value gets just the base handling.
		switch (aNetReponseDTO.NetRequest.CRUDType)
		{
		case 'C':
			OnIsUserValidByusertokenSuccess(aNetReponseDTO);
			break;
		}
	}

	public void OnIsUserValidByusertokenSuccess(NetResponseDTO aNetReponseDTO)
	{
		/*
		 * The Code for the success case can send these events to active screen.
		 * You may prevent the event from being fired in error cases.
		 * Do not try to publish any events other than
		 * "NetResponseProcessingCompletedEvent".
		 * Also do not modify the names and calls of the event class.
		 */
		/*****
		 * MANDATORY CODE START CLASSNAME :
		 * NetResponseProcessingCompletedEvent
		 *****/
		LASuccessResponseDTO aLASuccessResponseDTO = (LASuccessResponseDTO)JSONHelper.GetDTO(aNetReponseDTO.Response, LASuccessResponseDTO.class.getName());
		// A reply that does not parse ends processing here: nothing is stored, no export is queued
		// and no event is published.
		if (aLASuccessResponseDTO == null)
		{
			return;
		}
		// Runs before the Write below, so the mismatch check is made on the incoming
		// SecurityInformation before that information is stored.
		boolean isProfileMismatchFound = ProfileMismatchHandler.HandleProfileMismatchIfFound(aLASuccessResponseDTO.SecurityInformation);

		if (aLASuccessResponseDTO.SecurityInformation != null)
		{
			mDataAccessObjectFactory.getSecurityInformationLookUpDAO().Write(aLASuccessResponseDTO.SecurityInformation, null, false);
		}

		// if there is a profile mismatch, queue an export of the user data
		if (isProfileMismatchFound)
		{
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetNetworkTaskHandler().GetNetRequestQueuer().QueueExportUserDataRequest();
		}

		// This check comes after the store and the export queuing, so both of those happen even
		// when the upgrade status is 1 and the event is suppressed.
		if (UpgradeAppService.GetAppUpgradeStatus() == 1)
		{
			return;
		}

		NetResponseProcessingCompletedEvent ProcessingCompletedEvent = new NetResponseProcessingCompletedEvent(aNetReponseDTO.NetRequest.RequestType, aNetReponseDTO.NetRequest.ContainedObjectUniqueId);
		ProcessingCompletedEvent.setProcessedResultDTO(aLASuccessResponseDTO);
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus().Publish(ProcessingCompletedEvent);
		/***** MANDATORY CODE END *****/
	}
}
