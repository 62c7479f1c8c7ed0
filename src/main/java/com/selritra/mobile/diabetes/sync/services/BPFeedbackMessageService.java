/*
 * Sends a read request for BP feedback messages through the shared request queue, and when a reply
 * arrives writes each returned message record to local storage and then announces completion on
 * the event bus. FireFeedbackBPMessageRequest builds a NetRequestDTO, tags it with CRUD type 'R'
 * and this class's name as delegate, and queues it. OnSuccess runs the base handling first. It
 * then sends responses whose request carried 'R' to OnFeedbackBPMessageSuccess. That handler
 * reaches storage through the DAO factory that the constructor stores.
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
import com.selritra.mobile.diabetes.sync.dtos.BPFeedbackMessageResponseDTO;
import com.selritra.mobile.diabetes.sync.dtos.BPFeedbackMessageResponseUnitDTO;
import com.selritra.mobile.diabetes.sync.dtos.FeedbackMessageRequestDTO;

public class BPFeedbackMessageService extends NetworkService {
	
	/**
	 * Set once in the constructor. The success handler gets the BP feedback message DAO from this
	 * factory every time it needs it.
	 */
	private DataAccessObjectFactory mDataAccessObjectFactory;
	
	public BPFeedbackMessageService(NetRequestQueueHandler nrqh, PeriodicPollingPool ppp) {
		super(nrqh, ppp);
    	mDataAccessObjectFactory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();
	}
	
	public void FireFeedbackBPMessageRequest( FeedbackMessageRequestDTO requestDTO ){
		NetRequestDTO netRequestDTO = new NetRequestDTO();
		
		netRequestDTO.UniqueId = MobilePlatformFactoryLocator
				.GetMobilePlatformFactory().GetUUIDGenerator().GetRandomUUID();
		netRequestDTO.CreatedDateTime = MobilePlatformFactoryLocator
				.GetMobilePlatformFactory().CreateDateTime()
				.GetTimeInMilliseconds();
		
		netRequestDTO.DelegateClassName = this.getClass().getName();
		// OnSuccess switches on this letter, so changing it would stop OnFeedbackBPMessageSuccess
		// from ever seeing the reply.
		netRequestDTO.CRUDType = 'R';
		netRequestDTO.ClearCacheFlag = 0;
		netRequestDTO.HttpOperationType = 1;
		netRequestDTO.RequestString = JSONHelper.GetJSONString (requestDTO);
		// Persisted, asynchronous and not polled, with a retry limit of 5.
		netRequestDTO.IsPersistable = true;
		netRequestDTO.IsSynchronousRequest = 0;
		netRequestDTO.PollingIntervalInMillies = 0;
		netRequestDTO.RetryLimitOnFailure = 5;
		netRequestDTO.RequestType = "FeedbackMessageRequestDTO";
		// The completion event repeats this RequestType and ContainedObjectUniqueId pair, so
		// subscribers match on FeedbackMessageRequestDTO together with "BP".
		netRequestDTO.ContainedObjectUniqueId = "BP";
		netRequestDTO.ResponseType = "BPFeedbackMessageResponseDTO";
		netRequestDTO.ProtocolVersion = "V4.2";
		netRequestDTO.setCSVRepresentationOfSubscribedFailureTypeNotifyingList("1,3", ",");
		netRequestDTO.TreatAnyKindOfResponseAsSuccess = 0;
		netRequestDTO.Priority = 0; 
		netRequestDTO.Url = NetRequestTypes.FEEDBACK_B_P_MESSAGE_URL;
		
		mNetRequestQueueHandler.AddNetRequest(netRequestDTO);		
	}
	
	/**
	 * While the upgrade status is 1, the handler returns before parsing, storing or publishing, so
	 * subscribers get no completion event in that state.
	 */
	public void OnFeedbackBPMessageSuccess( NetResponseDTO netResponseDTO ){
		if(UpgradeAppService.GetAppUpgradeStatus() == 1){
			return;
		}
		
		BPFeedbackMessageResponseDTO responseDTO = (BPFeedbackMessageResponseDTO)JSONHelper.GetDTO( netResponseDTO.Response, BPFeedbackMessageResponseDTO.class.getName() );
		
		// A null content list skips all storage work, but the completion event below is still
		// published.
		if( responseDTO.BPMessageContents != null ){
			// All records are written inside one transaction that is committed once, after the
			// loop.
			mDataAccessObjectFactory.getBPFeedbackMessageResponseUnitDAO().StartTransaction();
			for( int i = 0; i < responseDTO.BPMessageContents.Count(); i++ ){
				BPFeedbackMessageResponseUnitDTO responseUnitDTO = (BPFeedbackMessageResponseUnitDTO)responseDTO.BPMessageContents.GetItem( i );
		
				// The first character of CRUDOperation picks the action: 'C' creates the record,
				// 'U' updates it, and 'D' deletes by MessageKey. 'R' and any other letter leave
				// the record untouched. charAt(0) needs a non-empty CRUDOperation.
				switch( responseUnitDTO.CRUDOperation.charAt(0) ){
				case 'C':{
					mDataAccessObjectFactory.getBPFeedbackMessageResponseUnitDAO().CreateRecord( responseUnitDTO );
				}break;
				case 'R':{
					// No Implementation Currently
				}break;
				case 'U':{
					mDataAccessObjectFactory.getBPFeedbackMessageResponseUnitDAO().UpdateRecord( responseUnitDTO );
				}break;
				case 'D':{
					mDataAccessObjectFactory.getBPFeedbackMessageResponseUnitDAO().DeleteBPFeedbackMessageResponseUnitById( responseUnitDTO.MessageKey );
				}break;
				default:
					break;
				}
			}
			mDataAccessObjectFactory.getBPFeedbackMessageResponseUnitDAO().CommitTransaction();
		}
		
		//Notify subscribers that processing of the response is complete
		NetResponseProcessingCompletedEvent netResponseProcessingCompletedEvent = new NetResponseProcessingCompletedEvent(netResponseDTO.NetRequest.RequestType,netResponseDTO.NetRequest.ContainedObjectUniqueId);
		// Subscribers receive the parsed response DTO, not the raw NetResponseDTO.
		netResponseProcessingCompletedEvent.setProcessedResultDTO(responseDTO);
    	MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus().Publish(netResponseProcessingCompletedEvent);
	}
	
    @Override
	public void OnSuccess(NetResponseDTO aDTO) {

		// Base class processing
		super.OnSuccess(aDTO);

		// Only replies to requests tagged 'R' are processed further. Any other CRUD type returns
		// after base processing.
		switch (aDTO.NetRequest.CRUDType) {

			case 'R': {
				OnFeedbackBPMessageSuccess( aDTO );
			}
			break;
			default:
				return;
			
		}

	}

}
