/*
 * Builds and queues two account-deletion requests for different endpoints and republishes each
 * successful response on the platform event bus. Both fire methods fill a NetRequestDTO the same
 * way and hand it to the inherited queue handler. They differ only in CRUD type ('C' or 'R') and
 * URL. OnSuccess later reads that CRUD type back from the request attached to the response to pick
 * the handler, so the letter set at fire time is what links a response to its handler. Both
 * handlers publish the NetResponseDTO unparsed and publish nothing while the upgrade status reads
 * 1.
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
import com.selritra.mobile.diabetes.sync.dtos.PatientDeleteAccountRequestDTO;

public class PatientDeleteAccountService extends NetworkService {

	private DataAccessObjectFactory mDataAccessObjectFactory;

	public PatientDeleteAccountService(
			NetRequestQueueHandler netRequestQueueHandler,
			PeriodicPollingPool periodicPollingPool) {
		super(netRequestQueueHandler, periodicPollingPool);
		mDataAccessObjectFactory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();
	}

	/*
	 * Dispatches by the CRUD type that was set when the request was fired.
	 */
	@Override
	public void OnSuccess(NetResponseDTO result) {
		super.OnSuccess(result);
		
		// The CRUD type comes from the request carried on the response. 'C' was set by
		// FireDeletePatientAccountRequest and 'R' by FireDeletePatientProfileAccountRequest; any
		// other letter falls to default and publishes nothing.
		switch(result.NetRequest.CRUDType){
		
		case 'C' : {OnDeletePatientAccountSuccess(result); break;}
		
		case 'R' : {OnDeletePatientProfileAccountSuccess(result); break;}
		
		default: break;
		}
	}

	
	/**
	 * @param requestObject
	*/
	public void FireDeletePatientAccountRequest(PatientDeleteAccountRequestDTO requestObject){
		NetRequestDTO netRequest = new NetRequestDTO();
		// A fresh random UUID is taken on every call, so firing twice with the same DTO queues two
		// distinct requests.
		netRequest.UniqueId = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetUUIDGenerator().GetRandomUUID();
		netRequest.CreatedDateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime().GetTimeInMilliseconds();
		netRequest.DelegateClassName = this.getClass().getName();
		// 'C' is the letter OnSuccess matches to reach OnDeletePatientAccountSuccess; changing it
		// here without changing the switch cuts the response off from its handler.
		netRequest.CRUDType = 'C';
		netRequest.ClearCacheFlag = 0;
		netRequest.HttpOperationType = 1;
		// The DTO is turned into a JSON string at fire time, so changes made to requestObject
		// after this call do not reach the queued request.
		netRequest.RequestString = JSONHelper.GetJSONString(requestObject);
		netRequest.IsPersistable = false;
		netRequest.IsSynchronousRequest = 0;
		netRequest.PollingIntervalInMillies = 0;
		netRequest.Priority = 0;
		netRequest.ProtocolVersion = "V4.2";
		// Both success handlers copy RequestType and ContainedObjectUniqueId into the completion
		// event, so subscribers see 'PatientDeleteAccountRequestDTO' for both deletion requests
		// and cannot tell them apart by these keys alone.
		netRequest.RequestType = "PatientDeleteAccountRequestDTO";
		netRequest.ContainedObjectUniqueId = "PatientDeleteAccountRequestDTO";
		netRequest.ResponseType = "";
		netRequest.RetryLimitOnFailure = 0;
		netRequest.setCSVRepresentationOfSubscribedFailureTypeNotifyingList("4,5,1,2,3", ","); 
		netRequest.TreatAnyKindOfResponseAsSuccess = 1;
		netRequest.Url = NetRequestTypes.PATIENT_DELETE_ACCOUNT_URL;
		
		mNetRequestQueueHandler.AddNetRequest(netRequest);
		
	}
	
	/**
	 * @param requestObject
	*/
	public void FireDeletePatientProfileAccountRequest(PatientDeleteAccountRequestDTO requestObject){
		NetRequestDTO netRequest = new NetRequestDTO();
		netRequest.UniqueId = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetUUIDGenerator().GetRandomUUID();
		netRequest.CreatedDateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime().GetTimeInMilliseconds();
		netRequest.DelegateClassName = this.getClass().getName();
		// 'R' routes the response to OnDeletePatientProfileAccountSuccess; apart from this letter
		// and the URL, the request is built exactly as in FireDeletePatientAccountRequest.
		netRequest.CRUDType = 'R';
		netRequest.ClearCacheFlag = 0;
		netRequest.HttpOperationType = 1;
		netRequest.RequestString = JSONHelper.GetJSONString(requestObject);
		netRequest.IsPersistable = false;
		netRequest.IsSynchronousRequest = 0;
		netRequest.PollingIntervalInMillies = 0;
		netRequest.Priority = 0;
		netRequest.ProtocolVersion = "V4.2";
		netRequest.RequestType = "PatientDeleteAccountRequestDTO";
		netRequest.ContainedObjectUniqueId = "PatientDeleteAccountRequestDTO";
		netRequest.ResponseType = "";
		netRequest.RetryLimitOnFailure = 0;
		netRequest.setCSVRepresentationOfSubscribedFailureTypeNotifyingList("4,5,1,2,3", ","); 
		netRequest.TreatAnyKindOfResponseAsSuccess = 1;
		netRequest.Url = NetRequestTypes.DELETE_PATIENT_PROFILE_ACCOUNT_URL;
		
		mNetRequestQueueHandler.AddNetRequest(netRequest);
		
	}

	
	/**
	 *
	 * @param	netResponseDTO 
	*/
	public void OnDeletePatientAccountSuccess(NetResponseDTO netResponseDTO){
		// When the upgrade status reads 1 the response is dropped here and no event reaches
		// subscribers.
		if (UpgradeAppService.GetAppUpgradeStatus() == 1) {
			return;
		}
		
		NetResponseProcessingCompletedEvent eventObject = new NetResponseProcessingCompletedEvent(netResponseDTO.NetRequest.RequestType,
				netResponseDTO.NetRequest.ContainedObjectUniqueId);
		
		// The whole NetResponseDTO is attached unparsed, so subscribers must read its Response
		// field themselves.
		eventObject.setProcessedResultDTO(netResponseDTO);
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus().Publish(eventObject);
		
	}
	
	
	/**
	 *
	 * @param	netResponseDTO 
	*/
	public void OnDeletePatientProfileAccountSuccess(NetResponseDTO netResponseDTO){
		// Same upgrade-status guard as OnDeletePatientAccountSuccess: status 1 returns before any
		// event is built.
		if (UpgradeAppService.GetAppUpgradeStatus() == 1) {
			return;
		}
		
		NetResponseProcessingCompletedEvent eventObject = new NetResponseProcessingCompletedEvent(netResponseDTO.NetRequest.RequestType,
				netResponseDTO.NetRequest.ContainedObjectUniqueId);
		
		eventObject.setProcessedResultDTO(netResponseDTO);
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus().Publish(eventObject);
		
	}

}
