/*
 * Sends weight-goal create and stop requests and reports their results through the event bus. The
 * two Fire methods build differently configured NetRequestDTOs and queue them on
 * mNetRequestQueueHandler. OnSuccess dispatches 'C' responses to the create handler and 'U'
 * responses to the stop handler. Only the create handler touches the local database, writing the
 * returned goal through the weight-goal DAO. Both handlers stay silent while the upgrade status is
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
import com.selritra.mobile.diabetes.sync.dtos.WeightGoalEntryLookUpDTO;

public class WeightGoalEntryService extends NetworkService {
	private DataAccessObjectFactory mDataAccessObjectFactory=DataAccessObjectFactoryLocator.getDataAccessObjectFactory();

	public WeightGoalEntryService(NetRequestQueueHandler rqh, PeriodicPollingPool ppp) {
		super(rqh, ppp);
	}
	
	/**
	 * Unlike the stop request, this one is not persisted, has a retry limit of 0 and
	 * TreatAnyKindOfResponseAsSuccess set to 1. It also subscribes to the longer failure list
	 * "4,5,1,2,3".
	 */
	public void FireCreateWeightGoalEntryRequest(WeightGoalEntryLookUpDTO rdt){
		NetRequestDTO nrdt=new NetRequestDTO();
		nrdt.UniqueId=MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetUUIDGenerator().GetRandomUUID();
		nrdt.CreatedDateTime=MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime().GetTimeInMilliseconds();
		nrdt.DelegateClassName=this.getClass().getName();
		
		nrdt.CRUDType='C';
		nrdt.ClearCacheFlag=0;
		nrdt.HttpOperationType=1;
		nrdt.RequestString=JSONHelper.GetJSONString(rdt);
		nrdt.IsPersistable=false;
		nrdt.IsSynchronousRequest=0;
		nrdt.PollingIntervalInMillies=0;
		nrdt.RetryLimitOnFailure=0;
		nrdt.RequestType="WeightGoalEntryDTO";
		nrdt.ContainedObjectUniqueId="CreateWeightGoal";
		nrdt.ResponseType="WeightGoalEntryDTO";
		nrdt.ProtocolVersion="V4.2";
		
		nrdt.setCSVRepresentationOfSubscribedFailureTypeNotifyingList("4,5,1,2,3", ",");
		nrdt.TreatAnyKindOfResponseAsSuccess=1;
		nrdt.Priority=0;
		nrdt.Url=NetRequestTypes.WEIGHT_GOAL_CREATE_URL;
		this.mNetRequestQueueHandler.AddNetRequest(nrdt);
	}
	/**
	 * Uses CRUDType 'U' so OnSuccess routes its response to OnStopWeightGoalEntrySuccess. It is
	 * persisted and retried up to 5 times. ResponseType is empty because that handler never parses
	 * the body.
	 */
	public void FireStopWeightGoalEntryRequest(WeightGoalEntryLookUpDTO rdt){
		NetRequestDTO nrdt=new NetRequestDTO();
		nrdt.UniqueId=MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetUUIDGenerator().GetRandomUUID();
		nrdt.CreatedDateTime=MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime().GetTimeInMilliseconds();
		nrdt.DelegateClassName=this.getClass().getName();
		
		nrdt.CRUDType='U';
		nrdt.ClearCacheFlag=0;
		nrdt.HttpOperationType=1;
		nrdt.RequestString=JSONHelper.GetJSONString(rdt);
		nrdt.IsPersistable=true;
		nrdt.IsSynchronousRequest=1;
		nrdt.PollingIntervalInMillies=0;
		nrdt.RetryLimitOnFailure=5;
		nrdt.RequestType="WeightGoalEntryDTO";
		nrdt.ContainedObjectUniqueId="StopWeightGoal";
		nrdt.ResponseType="";
		nrdt.ProtocolVersion="V4.2";
		nrdt.setCSVRepresentationOfSubscribedFailureTypeNotifyingList("1,3", ",");
		nrdt.TreatAnyKindOfResponseAsSuccess=0;
		nrdt.Priority=0;
		nrdt.Url=NetRequestTypes.WEIGHT_GOAL_UPDATE_URL;
		this.mNetRequestQueueHandler.AddNetRequest(nrdt);
		
	}

	@Override
	public void OnSuccess(NetResponseDTO nrdt) {
		// Runs the base handling first; CRUD types other than 'C' and 'U' are ignored.
		super.OnSuccess(nrdt);
		char CRUDOperation=nrdt.NetRequest.CRUDType;
		
		switch(CRUDOperation){
		case 'C':
			OnCreateWeightGoalEntrySuccess(nrdt);
			break;
		case 'U':
			OnStopWeightGoalEntrySuccess(nrdt);
			break;
		}
		
	}
	public void OnCreateWeightGoalEntrySuccess(NetResponseDTO nrdt){
		if(UpgradeAppService.GetAppUpgradeStatus()==1)
			return;
		// The response body is parsed as a WeightGoalEntryLookUpDTO, stored through the DAO's
		// Write, and then passed along as the event payload.
		WeightGoalEntryLookUpDTO rdt=(WeightGoalEntryLookUpDTO)JSONHelper.GetDTO(nrdt.Response, WeightGoalEntryLookUpDTO.class.getName());
		mDataAccessObjectFactory.getWeightGoalEntryLookUpDAO().Write(rdt, null, false);
		NetResponseProcessingCompletedEvent npce=new NetResponseProcessingCompletedEvent(nrdt.NetRequest.RequestType, nrdt.NetRequest.ContainedObjectUniqueId);
		npce.setProcessedResultDTO(rdt);
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus().Publish(npce);
	}
	public void OnStopWeightGoalEntrySuccess(NetResponseDTO nrdt){
		if(UpgradeAppService.GetAppUpgradeStatus()==1)
			return;
		// The event is keyed by "WeightGoalEntryDTO" and "StopWeightGoal", so listeners can
		// separate it from the create event, which uses "CreateWeightGoal".
		NetResponseProcessingCompletedEvent npce=new NetResponseProcessingCompletedEvent(nrdt.NetRequest.RequestType, nrdt.NetRequest.ContainedObjectUniqueId);
		// With no response type to parse, the raw NetResponseDTO itself becomes the processed
		// result.
		npce.setProcessedResultDTO(nrdt);
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus().Publish(npce);
	}

}
