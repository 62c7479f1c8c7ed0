/*
 * Fetches the pattern list and publishes the parsed PatternResponseDTO on the event bus.
 * FireGetPatternListRequest queues a request tagged with CRUD type 'R'. OnSuccess reads that tag
 * back from the response's request and calls OnGetPatternListSuccess, which turns the JSON body
 * into a typed DTO before publishing. Subscribers here receive that DTO, not the raw
 * NetResponseDTO passed by the other handlers in these services.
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
import com.selritra.mobile.diabetes.sync.dtos.PatternResponseDTO;

public class PatternListingService extends NetworkService {

	private DataAccessObjectFactory mDataAccessObjectFactory;
	
	public PatternListingService(NetRequestQueueHandler netRequestQueueHandler,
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
		
		switch(result.NetRequest.CRUDType){
		
		// Only 'R' is handled; a response with any other CRUD type is ignored.
		case 'R' : {OnGetPatternListSuccess(result); break;}
		
		default: break;
		}
	}


	public void FireGetPatternListRequest(){
		NetRequestDTO netRequest = new NetRequestDTO();
		netRequest.UniqueId = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetUUIDGenerator().GetRandomUUID();
		netRequest.CreatedDateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime().GetTimeInMilliseconds();
		netRequest.DelegateClassName = this.getClass().getName();
		netRequest.CRUDType = 'R';
		netRequest.ClearCacheFlag = 0;
		netRequest.HttpOperationType = 1;
		// This request is set up differently from the others in these services. It is persistable,
		// has priority 1, has TreatAnyKindOfResponseAsSuccess set to 0 and subscribes to the
		// shorter failure list "4,1,3".
		netRequest.IsPersistable = true;
		netRequest.IsSynchronousRequest = 0;
		netRequest.PollingIntervalInMillies = 0;
		netRequest.RetryLimitOnFailure = 0;
		netRequest.RequestType = "PatternList";
		netRequest.ContainedObjectUniqueId = "PatternList";
		netRequest.ResponseType = "PatternResponseDTO";
		netRequest.ProtocolVersion = "V4.2";
		netRequest.setCSVRepresentationOfSubscribedFailureTypeNotifyingList(
				"4,1,3",
				",");
		netRequest.TreatAnyKindOfResponseAsSuccess = 0;
		netRequest.Priority = 1;
		netRequest.Url = NetRequestTypes.GET_PATTERN_LIST_URL;
		
		mNetRequestQueueHandler.AddNetRequest(netRequest);
		
	}
	
	
	/**
	 *
	 * @param	netResponseDTO 
	*/
	public void OnGetPatternListSuccess(NetResponseDTO netResponseDTO){
		// When the upgrade status reads 1 the body is neither parsed nor published.
		if (UpgradeAppService.GetAppUpgradeStatus() == 1) {
			return;
		}
		
		// The body is parsed by class name, and the cast relies on JSONHelper building a
		// PatternResponseDTO for that name.
		PatternResponseDTO responseDTO = (PatternResponseDTO)JSONHelper.GetDTO(netResponseDTO.Response, PatternResponseDTO.class.getName());
		
		NetResponseProcessingCompletedEvent eventObject = new NetResponseProcessingCompletedEvent(netResponseDTO.NetRequest.RequestType,
				netResponseDTO.NetRequest.ContainedObjectUniqueId);
		
		// The parsed DTO, not the NetResponseDTO, becomes the processed result, keyed by
		// 'PatternList' from the request.
		eventObject.setProcessedResultDTO(responseDTO);
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus().Publish(eventObject);
		
	}


}
