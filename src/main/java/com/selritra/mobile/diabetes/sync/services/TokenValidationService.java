/*
 * Checks a token with the server and stores the security information that comes back.
 * FireValidateTokenRequest queues a single non-persisted 'C' request whose expected response type
 * is LASuccessResponseDTO. On success, OnSuccess filters on that 'C' marker and calls
 * OnValidateTokenSuccess. That method parses the response and runs a profile-mismatch check on its
 * SecurityInformation. It stores the information when present and queues a user-data export if a
 * mismatch was found. Only then does it publish a completion event carrying the parsed DTO.
 * Persistence and export happen before the upgrade-status check, so they still run when event
 * publishing is suppressed.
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
import com.selritra.mobile.diabetes.sync.dtos.LASuccessResponseDTO;
import com.selritra.mobile.diabetes.sync.dtos.TokenValidationRequestDTO;

public class TokenValidationService extends NetworkService {
	
	private DataAccessObjectFactory mDataAccessObjectFactory;

	public TokenValidationService(NetRequestQueueHandler netRequestTaskHandler,
			PeriodicPollingPool periodicPollingPool) {
		super(netRequestTaskHandler, periodicPollingPool);
		mDataAccessObjectFactory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();
	}
	
	public void FireValidateTokenRequest(TokenValidationRequestDTO tokenValidationRequestDTO)
	{
		NetRequestDTO netRequestDTO = new NetRequestDTO();
		
		netRequestDTO.UniqueId = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetUUIDGenerator().GetRandomUUID();
		netRequestDTO.CreatedDateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime().GetTimeInMilliseconds();
		netRequestDTO.DelegateClassName = this.getClass().getName();
		// 'C' is what OnSuccess checks before parsing, so it must stay in step with that
		// comparison.
		netRequestDTO.CRUDType = 'C';
		netRequestDTO.ClearCacheFlag = 0;
		netRequestDTO.HttpOperationType = 1;
		netRequestDTO.RequestString =  JSONHelper.GetJSONString(tokenValidationRequestDTO);
		netRequestDTO.IsPersistable = false;
		netRequestDTO.IsSynchronousRequest = 0;
		netRequestDTO.PollingIntervalInMillies = 0;
		netRequestDTO.RetryLimitOnFailure = 0;
		netRequestDTO.RequestType = TokenValidationRequestDTO.class.getSimpleName();
		netRequestDTO.ContainedObjectUniqueId = TokenValidationRequestDTO.class.getSimpleName();
		// Names the DTO that OnValidateTokenSuccess parses Response into.
		netRequestDTO.ResponseType = LASuccessResponseDTO.class.getSimpleName();
		netRequestDTO.ProtocolVersion = "V4.2";
		// Subscribes to five failure types, a wider list than the "1,3" used by the symptom
		// check-in request.
		netRequestDTO.setCSVRepresentationOfSubscribedFailureTypeNotifyingList("4,5,1,2,3",",");
		netRequestDTO.TreatAnyKindOfResponseAsSuccess = 0;
		netRequestDTO.Priority = 0;
		netRequestDTO.Url = NetRequestTypes.TOKEN_VALIDATION_URL;

		mNetRequestQueueHandler.AddNetRequest(netRequestDTO);
	}
	
	@Override
	public void OnSuccess(NetResponseDTO netResponseDTO) 
	{
		super.OnSuccess(netResponseDTO);
		if (netResponseDTO.NetRequest.CRUDType != 'C')
			return;
		
		OnValidateTokenSuccess(netResponseDTO);
	}
	
	public void OnValidateTokenSuccess(NetResponseDTO netResponseDTO)
	{
		// The response body is parsed by fully qualified class name and cast, so it must
		// deserialize as an LASuccessResponseDTO.
		LASuccessResponseDTO laSuccessResponseDTO = (LASuccessResponseDTO)JSONHelper.GetDTO(netResponseDTO.Response,LASuccessResponseDTO.class.getName());

		// The mismatch check runs before the write below, so it sees the incoming
		// SecurityInformation before it replaces the stored one; it is called even when that field
		// is null.
		boolean isProfileMismatchFound = ProfileMismatchHandler.HandleProfileMismatchIfFound(laSuccessResponseDTO.SecurityInformation);		
		// A response without SecurityInformation leaves the stored security information untouched.
		if (laSuccessResponseDTO.SecurityInformation != null)
		{
			mDataAccessObjectFactory.getSecurityInformationLookUpDAO().Write(laSuccessResponseDTO.SecurityInformation,null, false);
		}

		if (isProfileMismatchFound)
		{
			// The export is queued after the new security information is written, and regardless
			// of the upgrade status checked next.
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetNetworkTaskHandler().GetNetRequestQueuer().QueueExportUserDataRequest();
		}
		
		// Placed after storage and export on purpose in effect: upgrade status 1 only suppresses
		// the event, not the side effects above.
		if(UpgradeAppService.GetAppUpgradeStatus() == 1)
			return;
		
		NetResponseProcessingCompletedEvent netResponseProcessingCompletedEvent = new NetResponseProcessingCompletedEvent(netResponseDTO.NetRequest.RequestType, netResponseDTO.NetRequest.ContainedObjectUniqueId);
		// Subscribers receive the parsed LASuccessResponseDTO, not the raw NetResponseDTO as in
		// the other services.
		netResponseProcessingCompletedEvent.setProcessedResultDTO(laSuccessResponseDTO);
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus().Publish(netResponseProcessingCompletedEvent);
	}

}
