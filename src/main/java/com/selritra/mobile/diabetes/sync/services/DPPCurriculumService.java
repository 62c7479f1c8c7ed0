/*
 * Builds and queues network requests that report starting or completing a lesson in the
 * unlock-progress curriculum, then stores the unlock progress the server returns. Each Fire method
 * serialises the caller's DTO to JSON, fills a NetRequestDTO naming this class as its delegate,
 * and adds it to the inherited queue handler. OnSuccess routes every CRUDType 'U' reply to
 * OnStartCurriculumLessonSuccess, and both Fire methods set 'U', so start and completion replies
 * share that handler. The handler writes the unlock progress list in one DAO transaction and
 * publishes a completion event.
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
import com.selritra.mobile.diabetes.sync.dtos.CurriculumUnlockProgressRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.DPPCurriculumUnlockProgressDTO;
import com.selritra.mobile.diabetes.sync.dtos.DPPCurriculumUnlockProgressResponseDTO;

public class DPPCurriculumService extends NetworkService
{
	/**
	 * Set once in the constructor from the locator and used only to reach the unlock-progress DAO.
	 */
	private DataAccessObjectFactory mDataAccessObjectFactory;
	
	public DPPCurriculumService(NetRequestQueueHandler netRequestQueueHandler, PeriodicPollingPool periodicPollingPool) 
	{
		super(netRequestQueueHandler, periodicPollingPool);
		mDataAccessObjectFactory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();		
	}

	/** 
	 * Queues a request to complete a lesson.
	 * @param aRequestObject
	 */
	public void FireCompleteCurriculumLessonRequest(CurriculumUnlockProgressRequestDTO aRequestObject)
	{
		// Persistable, synchronous, retried up to 5 times, and subscribed only to failure types 1
		// and 3.
		NetRequestDTO _aNetRequestDTO = new NetRequestDTO();
		_aNetRequestDTO.UniqueId = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetUUIDGenerator().GetRandomUUID();
		_aNetRequestDTO.CreatedDateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime().GetTimeInMilliseconds();
		_aNetRequestDTO.DelegateClassName = this.getClass().getName();
		_aNetRequestDTO.CRUDType = 'U';
		_aNetRequestDTO.ClearCacheFlag = 0; 
		_aNetRequestDTO.HttpOperationType = 1;
		_aNetRequestDTO.RequestString = JSONHelper.GetJSONString(aRequestObject);
		_aNetRequestDTO.IsPersistable = true;
		_aNetRequestDTO.IsSynchronousRequest = 1;
		_aNetRequestDTO.PollingIntervalInMillies = 0;		
		_aNetRequestDTO.RetryLimitOnFailure = 5;
		_aNetRequestDTO.RequestType = "CurriculumUnlockProgressRequestDTO";
		// Becomes the completion event's second argument; it is the only field that separates a
		// completion reply from a start reply, because RequestType and ResponseType are the same
		// in both.
		_aNetRequestDTO.ContainedObjectUniqueId = "LessonCompleted";
		_aNetRequestDTO.ResponseType = "DPPCurriculumUnlockProgressResponseDTO";
		_aNetRequestDTO.ProtocolVersion = "V4.2";
		_aNetRequestDTO.setCSVRepresentationOfSubscribedFailureTypeNotifyingList("1,3", ",");
		_aNetRequestDTO.TreatAnyKindOfResponseAsSuccess = 0;
		_aNetRequestDTO.Priority = 0;
		_aNetRequestDTO.Url = NetRequestTypes.DPP_COMPLETE_CURRICULUM_LESSON_URL;
		this.mNetRequestQueueHandler.AddNetRequest(_aNetRequestDTO);
	}

	/** 
	 * Queues a request to start a lesson.
	 * @param aRequestObject
	 */
	public void FireStartCurriculumLessonRequest(CurriculumUnlockProgressRequestDTO aRequestObject)
	{
		NetRequestDTO _aNetRequestDTO = new NetRequestDTO();
		_aNetRequestDTO.UniqueId = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetUUIDGenerator().GetRandomUUID();
		_aNetRequestDTO.CreatedDateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime().GetTimeInMilliseconds();
		_aNetRequestDTO.DelegateClassName = this.getClass().getName();
		_aNetRequestDTO.CRUDType = 'U';
		_aNetRequestDTO.ClearCacheFlag = 0; 
		_aNetRequestDTO.HttpOperationType = 1;
		_aNetRequestDTO.RequestString = JSONHelper.GetJSONString(aRequestObject);
		// Persistable like the completion request, but asynchronous and with a retry limit of 0.
		_aNetRequestDTO.IsPersistable = true;
		_aNetRequestDTO.IsSynchronousRequest = 0;
		_aNetRequestDTO.PollingIntervalInMillies = 0;		
		_aNetRequestDTO.RetryLimitOnFailure = 0;
		_aNetRequestDTO.RequestType = "CurriculumUnlockProgressRequestDTO";
		// Reusing the request type name as the contained id gives start replies a different event
		// key from the "LessonCompleted" key that completion replies carry.
		_aNetRequestDTO.ContainedObjectUniqueId = "CurriculumUnlockProgressRequestDTO";
		_aNetRequestDTO.ResponseType = "DPPCurriculumUnlockProgressResponseDTO";
		_aNetRequestDTO.ProtocolVersion = "V4.2";
		// Any kind of response is treated as a success for this request.
		_aNetRequestDTO.setCSVRepresentationOfSubscribedFailureTypeNotifyingList("4,5,1,2,3", ",");
		_aNetRequestDTO.TreatAnyKindOfResponseAsSuccess = 1;
		_aNetRequestDTO.Priority = 0;
		_aNetRequestDTO.Url = NetRequestTypes.DPP_START_CURRICULUM_LESSON_URL;
		this.mNetRequestQueueHandler.AddNetRequest(_aNetRequestDTO);
	}

	public void OnStartCurriculumLessonSuccess(NetResponseDTO aNetResponseDTO) 
	{
		// While the upgrade status is 1 the reply is discarded: no records are updated and no
		// completion event is published.
		if (UpgradeAppService.GetAppUpgradeStatus() == 1)
		{
			return;
		}
		
		// Parsed as DPPCurriculumUnlockProgressResponseDTO, which matches the ResponseType set by
		// both Fire methods.
		DPPCurriculumUnlockProgressResponseDTO aDPPCurriculumUnlockProgressResponseDTO = (DPPCurriculumUnlockProgressResponseDTO) JSONHelper.GetDTO(aNetResponseDTO.Response, DPPCurriculumUnlockProgressResponseDTO.class.getName()); 		
		// A reply without an unlock list skips the database entirely but still publishes the
		// completion event below.
		if(aDPPCurriculumUnlockProgressResponseDTO.CurriculumUnlockProgressList != null)
		{
			// The updates share one transaction so the list is committed together; an empty list
			// opens and commits a transaction with no updates.
			mDataAccessObjectFactory.getDPPCurriculumUnlockProgressDAO().StartTransaction();
			for(int nIndex = 0; nIndex < aDPPCurriculumUnlockProgressResponseDTO.CurriculumUnlockProgressList.Count(); nIndex++)
			{
				DPPCurriculumUnlockProgressDTO _aDPPCurriculumUnlockProgressDTO = (DPPCurriculumUnlockProgressDTO) aDPPCurriculumUnlockProgressResponseDTO.CurriculumUnlockProgressList.GetItem(nIndex);	
				mDataAccessObjectFactory.getDPPCurriculumUnlockProgressDAO().UpdateRecord(_aDPPCurriculumUnlockProgressDTO);
			}
			mDataAccessObjectFactory.getDPPCurriculumUnlockProgressDAO().CommitTransaction();
		}
		
		// Keyed by the originating request's RequestType and ContainedObjectUniqueId, with the
		// parsed response attached as the result for subscribers.
		NetResponseProcessingCompletedEvent aNetResponseProcessingCompletedEvent = new NetResponseProcessingCompletedEvent(aNetResponseDTO.NetRequest.RequestType, 
																														  aNetResponseDTO.NetRequest.ContainedObjectUniqueId);
		aNetResponseProcessingCompletedEvent.setProcessedResultDTO(aDPPCurriculumUnlockProgressResponseDTO);
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus().Publish(aNetResponseProcessingCompletedEvent);			
	}

	@Override
	public void OnSuccess(NetResponseDTO netResponseDTO)
	{
		// Base handling always runs first; the switch then handles only CRUDType 'U', and any
		// other type gets no further work here.
		super.OnSuccess(netResponseDTO);
		switch (netResponseDTO.NetRequest.CRUDType)
		{
		case 'U':
			this.OnStartCurriculumLessonSuccess(netResponseDTO);
			break;
		}
	}
}
