/*
 * Sends a reset-password token for validation and relays the server's reply on the event bus.
 * FireValidateResetPasswordTokenRequest queues a request stamped with CRUDType 'U'. When the
 * response returns, OnSuccess runs the base handler and routes 'U' to
 * OnValidateResetPasswordTokenSuccess. That handler publishes the raw NetResponseDTO unless the
 * app upgrade status is 1.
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
import com.selritra.mobile.diabetes.sync.dtos.ResetTokenDTO;

public class ResetTokenValidationService extends NetworkService
{
	private DataAccessObjectFactory mDataAccessObjectFactory = null; 

	public ResetTokenValidationService(NetRequestQueueHandler netRequestQueueHandler, PeriodicPollingPool periodicPollingPool)
	{
		super(netRequestQueueHandler, periodicPollingPool);

		mDataAccessObjectFactory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();
	}



	/**
	 * Returns nothing; on success, the outcome reaches callers as a published
	 * NetResponseProcessingCompletedEvent.
	 */
	public void FireValidateResetPasswordTokenRequest(ResetTokenDTO resetTokenDTO)
    {
	        NetRequestDTO netRequest = new NetRequestDTO();

        netRequest.UniqueId = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetUUIDGenerator().GetRandomUUID();
        netRequest.CreatedDateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime().GetTimeInMilliseconds();
        netRequest.DelegateClassName = getClass().getName();


		// 'U' is the only type this class's OnSuccess handles, so this value must stay in step
		// with that switch.
		netRequest.CRUDType = 'U';
		netRequest.ClearCacheFlag = 0;
		netRequest.HttpOperationType = 1;
		netRequest.RequestString = JSONHelper.GetJSONString(resetTokenDTO);
		netRequest.IsPersistable = false;
		netRequest.IsSynchronousRequest = 0;
		netRequest.PollingIntervalInMillies = 0;
		netRequest.RetryLimitOnFailure = 5;
		netRequest.RequestType = "ResetTokenDTO";
		netRequest.ContainedObjectUniqueId = "ResetTokenDTO";
		// ResponseType names ResetPasswordResponseDTO, but the success handler does not parse into
		// it; subscribers get the NetResponseDTO with its body unparsed.
		netRequest.ResponseType = "ResetPasswordResponseDTO";
		netRequest.ProtocolVersion = "V4.2";
		netRequest.setCSVRepresentationOfSubscribedFailureTypeNotifyingList("4,5,1,2,3", ",");
		netRequest.TreatAnyKindOfResponseAsSuccess = 0;
		netRequest.Priority = 0;


        netRequest.Url = NetRequestTypes.RESET_TOKEN_VALIDATION_URL;


	 mNetRequestQueueHandler.AddNetRequest(netRequest);
    }






	public void OnValidateResetPasswordTokenSuccess(NetResponseDTO netResponseDTO)
	{
		// With upgrade status 1 the reply is dropped and nothing is published.
		if(UpgradeAppService.GetAppUpgradeStatus() == 1)
		{
			return;
		}
		// The event is keyed by "ResetTokenDTO" for both RequestType and ContainedObjectUniqueId,
		// as set in the Fire method.
		NetResponseProcessingCompletedEvent netResponseProcessingCompletedEvent = new NetResponseProcessingCompletedEvent(netResponseDTO.NetRequest.RequestType, netResponseDTO.NetRequest.ContainedObjectUniqueId);

		netResponseProcessingCompletedEvent.setProcessedResultDTO(netResponseDTO);

		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus().Publish(netResponseProcessingCompletedEvent);
	}




	/**
	 * Any CRUDType other than 'U' gets only the base OnSuccess handling.
	 */
	@Override
	public void OnSuccess(NetResponseDTO netResponseDTO)
	{

		super.OnSuccess(netResponseDTO);

		switch (netResponseDTO.NetRequest.CRUDType)
		{


                case 'U':
                    OnValidateResetPasswordTokenSuccess(netResponseDTO);
                    break;
        }
    }
}
