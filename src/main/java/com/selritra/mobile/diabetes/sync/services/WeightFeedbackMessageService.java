/*
 * Requests weight feedback messages from the server and stores the returned message units locally.
 * Both Fire methods build identical read requests that differ only in Url and queue them on
 * mNetRequestQueueHandler. Because both set CRUDType 'R', OnSuccess sends every response to
 * OnFeedbackWeightMessageSuccess. That handler applies the units inside one DAO transaction and
 * then publishes a completion event, unless the upgrade status is 1.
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
import com.selritra.mobile.diabetes.sync.dtos.FeedbackMessageRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.WeightFeedbackMessageResponseDTO;
import com.selritra.mobile.diabetes.sync.dtos.WeightFeedbackMessageResponseUnitDTO;

public class WeightFeedbackMessageService extends NetworkService {
	/**
	 * Obtained when the service is constructed and used only to reach the feedback message unit
	 * DAO.
	 */
	private DataAccessObjectFactory mDataAccessObjectFactory=DataAccessObjectFactoryLocator.getDataAccessObjectFactory();
	
	public WeightFeedbackMessageService(NetRequestQueueHandler rqh, PeriodicPollingPool ppp) {
		super(rqh, ppp);
	}
	/**
	 * IsSynchronousRequest is 0 here, while the weight-entry requests set 1. The feedback request
	 * DTO is sent as JSON unchanged.
	 */
	public void FireFeedbackWeightMessageRequest(FeedbackMessageRequestDTO rdt){
		NetRequestDTO nrdt=new NetRequestDTO();
		
		nrdt.UniqueId=MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetUUIDGenerator().GetRandomUUID();
		nrdt.CreatedDateTime=MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime().GetTimeInMilliseconds();
		nrdt.DelegateClassName=this.getClass().getName();
		nrdt.CRUDType='R';
		nrdt.ClearCacheFlag=0;
		nrdt.HttpOperationType=1;
		nrdt.RequestString=JSONHelper.GetJSONString(rdt);
		nrdt.IsPersistable=true;
		nrdt.IsSynchronousRequest=0;
		nrdt.PollingIntervalInMillies=0;
		nrdt.RetryLimitOnFailure=5;
		nrdt.RequestType="FeedbackMessageRequestDTO";
		nrdt.ContainedObjectUniqueId="Weight";
		nrdt.ResponseType="WeightFeedbackMessageResponseDTO";
		nrdt.ProtocolVersion="V4.2";
		nrdt.setCSVRepresentationOfSubscribedFailureTypeNotifyingList("1,3", ",");
		nrdt.TreatAnyKindOfResponseAsSuccess=0;
		nrdt.Priority=0;
		nrdt.Url=NetRequestTypes.FEEDBACK_WEIGHT_MESSAGE_URL;
		
		this.mNetRequestQueueHandler.AddNetRequest(nrdt);
		
	}
	
	/**
	 * Same settings as FireFeedbackWeightMessageRequest except the Url. Both share RequestType
	 * "FeedbackMessageRequestDTO" and ContainedObjectUniqueId "Weight", so their completion events
	 * carry the same key and cannot be told apart by it.
	 */
	public void FireLifestyleFeedbackWeightMessageRequest(FeedbackMessageRequestDTO rdt){
		NetRequestDTO nrdt=new NetRequestDTO();
		
		nrdt.UniqueId=MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetUUIDGenerator().GetRandomUUID();
		nrdt.CreatedDateTime=MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime().GetTimeInMilliseconds();
		nrdt.DelegateClassName=this.getClass().getName();
		nrdt.CRUDType='R';
		nrdt.ClearCacheFlag=0;
		nrdt.HttpOperationType=1;
		nrdt.RequestString=JSONHelper.GetJSONString(rdt);
		nrdt.IsPersistable=true;
		nrdt.IsSynchronousRequest=0;
		nrdt.PollingIntervalInMillies=0;
		nrdt.RetryLimitOnFailure=5;
		nrdt.RequestType="FeedbackMessageRequestDTO";
		nrdt.ContainedObjectUniqueId="Weight";
		nrdt.ResponseType="WeightFeedbackMessageResponseDTO";
		nrdt.ProtocolVersion="V4.2";
		nrdt.setCSVRepresentationOfSubscribedFailureTypeNotifyingList("1,3", ",");
		nrdt.TreatAnyKindOfResponseAsSuccess=0;
		nrdt.Priority=0;
		nrdt.Url=NetRequestTypes.LIFESTYLE_FEEDBACK_WEIGHT_MESSAGE_URL;
		
		this.mNetRequestQueueHandler.AddNetRequest(nrdt);
		
	}

	@Override
	public void OnSuccess(NetResponseDTO nrdt) {
		// After the base handling, only 'R' is dispatched; both Fire methods set 'R', so responses
		// from either URL take the same path.
		super.OnSuccess(nrdt);
		char CRUDOperation=nrdt.NetRequest.CRUDType;
		switch(CRUDOperation){
		case 'R':
			OnFeedbackWeightMessageSuccess(nrdt);
			break;
		}
		
	}
	public void OnFeedbackWeightMessageSuccess(NetResponseDTO nrdt){
		// While the upgrade status is 1 the response is dropped: no parse, no database change and
		// no event.
		if(UpgradeAppService.GetAppUpgradeStatus()==1)
			return;
		WeightFeedbackMessageResponseDTO rdt=(WeightFeedbackMessageResponseDTO)JSONHelper.GetDTO(nrdt.Response, WeightFeedbackMessageResponseDTO.class.getName());
		// A null WeightMessageContents skips the transaction, but the event below is still
		// published with the parsed DTO.
		if(rdt.WeightMessageContents!=null){
			mDataAccessObjectFactory.getWeightFeedbackMessageResponseUnitDAO().StartTransaction();
			for(int i=0;i<rdt.WeightMessageContents.Count();i++){
				WeightFeedbackMessageResponseUnitDTO qrdt=(WeightFeedbackMessageResponseUnitDTO)rdt.WeightMessageContents.GetItem(i);
				
				// The action is chosen from the first character of CRUDOperation: 'C' creates, 'U'
				// updates and 'D' deletes by MessageKey; units with any other letter are left
				// untouched.
				switch(qrdt.CRUDOperation.charAt(0)){
				case 'C':
					mDataAccessObjectFactory.getWeightFeedbackMessageResponseUnitDAO().CreateRecord(qrdt);
					break;
				case 'U':
					mDataAccessObjectFactory.getWeightFeedbackMessageResponseUnitDAO().UpdateRecord(qrdt);
					break;
				case 'D':
					mDataAccessObjectFactory.getWeightFeedbackMessageResponseUnitDAO().DeleteWeightFeedbackMessageResponseUnitById(qrdt.MessageKey);
					break;
				}
			}
			mDataAccessObjectFactory.getWeightFeedbackMessageResponseUnitDAO().CommitTransaction();
		}
		
		// The event is keyed by "FeedbackMessageRequestDTO" and "Weight" copied from the request,
		// whichever of the two URLs was called.
		NetResponseProcessingCompletedEvent npce=new NetResponseProcessingCompletedEvent(nrdt.NetRequest.RequestType, nrdt.NetRequest.ContainedObjectUniqueId);
		npce.setProcessedResultDTO(rdt);
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus().Publish(npce);
	}

}
