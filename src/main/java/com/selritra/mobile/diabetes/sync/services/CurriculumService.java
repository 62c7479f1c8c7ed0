/*
 * Builds and queues network requests that report starting or completing a curriculum lesson, then
 * stores the progress the server sends back. Each Fire method serialises the caller's DTO to JSON,
 * fills a NetRequestDTO whose DelegateClassName is this class's name, and hands it to the queue
 * handler inherited from NetworkService. OnSuccess dispatches on the request's CRUDType. Both Fire
 * methods use 'U', so replies to either request go to OnStartCurriculumLessonSuccess, which writes
 * topic and course progress through DAOs and then publishes a completion event.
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
import com.selritra.mobile.diabetes.sync.dtos.CurriculumCourseProgressDTO;
import com.selritra.mobile.diabetes.sync.dtos.CurriculumLessonProgressRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.CurriculumProgressDTO;

public class CurriculumService extends NetworkService
{
	/**
	 * Set once in the constructor from the locator; it supplies every DAO that
	 * OnStartCurriculumLessonSuccess writes through.
	 */
	private DataAccessObjectFactory mDataAccessObjectFactory;
	
	public CurriculumService(NetRequestQueueHandler netRequestQueueHandler, PeriodicPollingPool periodicPollingPool) 
	{
		super(netRequestQueueHandler, periodicPollingPool);
		mDataAccessObjectFactory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();		
	}

	/** 
	 * Queues a request to complete a lesson.
	 * @param aRequestObject
	 */
	public void FireCompleteCurriculumLessonRequest(CurriculumLessonProgressRequestDTO aRequestObject)
	{
		// The completion request is persistable, synchronous and retried up to 5 times, whereas
		// the start request below is not persisted, is asynchronous and has no retries.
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
		_aNetRequestDTO.RequestType = "CurriculumLessonProgressRequestDTO";
		// "LessonCompleted" is passed on as the completion event's second argument, which lets
		// subscribers tell a completion reply from a start reply, since both requests share
		// RequestType and ResponseType.
		_aNetRequestDTO.ContainedObjectUniqueId = "LessonCompleted";
		_aNetRequestDTO.ResponseType = "CurriculumProgressDTO";
		_aNetRequestDTO.ProtocolVersion = "V4.2";
		// Only failure types 1 and 3 are subscribed here, compared with all five listed for the
		// start request.
		_aNetRequestDTO.setCSVRepresentationOfSubscribedFailureTypeNotifyingList("1,3", ",");
		_aNetRequestDTO.TreatAnyKindOfResponseAsSuccess = 0;
		_aNetRequestDTO.Priority = 0;
		_aNetRequestDTO.Url = NetRequestTypes.COMPLETE_CURRICULUM_LESSON_URL;
		this.mNetRequestQueueHandler.AddNetRequest(_aNetRequestDTO);
	}

	/** 
	 * Queues a request to start a lesson.
	 * @param aRequestObject
	 */
	public void FireStartCurriculumLessonRequest(CurriculumLessonProgressRequestDTO aRequestObject)
	{
		NetRequestDTO _aNetRequestDTO = new NetRequestDTO();
		_aNetRequestDTO.UniqueId = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetUUIDGenerator().GetRandomUUID();
		_aNetRequestDTO.CreatedDateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime().GetTimeInMilliseconds();
		_aNetRequestDTO.DelegateClassName = this.getClass().getName();
		_aNetRequestDTO.CRUDType = 'U';
		_aNetRequestDTO.ClearCacheFlag = 0; 
		_aNetRequestDTO.HttpOperationType = 1;
		_aNetRequestDTO.RequestString = JSONHelper.GetJSONString(aRequestObject);
		// Not persisted and has a retry limit of 0, unlike the completion request above.
		_aNetRequestDTO.IsPersistable = false;
		_aNetRequestDTO.IsSynchronousRequest = 0;
		_aNetRequestDTO.PollingIntervalInMillies = 0;		
		_aNetRequestDTO.RetryLimitOnFailure = 0;
		_aNetRequestDTO.RequestType = "CurriculumLessonProgressRequestDTO";
		_aNetRequestDTO.ContainedObjectUniqueId = "CurriculumLessonProgressRequestDTO";
		_aNetRequestDTO.ResponseType = "CurriculumProgressDTO";
		_aNetRequestDTO.ProtocolVersion = "V4.2";
		// Any kind of response is treated as a success for this request.
		_aNetRequestDTO.setCSVRepresentationOfSubscribedFailureTypeNotifyingList("4,5,1,2,3", ",");
		_aNetRequestDTO.TreatAnyKindOfResponseAsSuccess = 1;
		_aNetRequestDTO.Priority = 0;
		_aNetRequestDTO.Url = NetRequestTypes.START_CURRICULUM_LESSON_URL;
		this.mNetRequestQueueHandler.AddNetRequest(_aNetRequestDTO);
	}

	public void OnStartCurriculumLessonSuccess(NetResponseDTO aNetResponseDTO) 
	{
		// While the upgrade status is 1 the reply is ignored completely: nothing is written and no
		// completion event is published.
		if (UpgradeAppService.GetAppUpgradeStatus() == 1)
		{
			return;
		}
		
		// Parsed as CurriculumProgressDTO, which matches the ResponseType that both Fire methods
		// set.
		CurriculumProgressDTO aCurriculumProgressDTO = (CurriculumProgressDTO) JSONHelper.GetDTO(aNetResponseDTO.Response, CurriculumProgressDTO.class.getName()); 
		
		// Topic and course progress are each optional, and each is written only when present, so a
		// reply that lacks one leaves that stored data untouched.
		if(aCurriculumProgressDTO.CurriculumProgressTopicDTO != null)
		{
			mDataAccessObjectFactory.getCurriculumProgressTopicLookUpDAO().Write(aCurriculumProgressDTO.CurriculumProgressTopicDTO, null, false);
		}
		
		if(aCurriculumProgressDTO.CurriculumCourseProgressList != null)
		{
			// All course updates share one transaction, so the list is committed as a unit; an
			// empty list still opens and commits a transaction with no updates.
			mDataAccessObjectFactory.getCurriculumCourseProgressDAO().StartTransaction();
			for(int nIndex = 0; nIndex < aCurriculumProgressDTO.CurriculumCourseProgressList.Count(); nIndex++)
			{
				CurriculumCourseProgressDTO _aCurriculumCourseProgressDTO = (CurriculumCourseProgressDTO)aCurriculumProgressDTO.CurriculumCourseProgressList.GetItem(nIndex);	
				mDataAccessObjectFactory.getCurriculumCourseProgressDAO().UpdateRecord(_aCurriculumCourseProgressDTO);
			}
			mDataAccessObjectFactory.getCurriculumCourseProgressDAO().CommitTransaction();
		}
		
		// Built from the originating request, so it carries "LessonCompleted" for a completion
		// reply or "CurriculumLessonProgressRequestDTO" for a start reply, with the parsed DTO
		// attached as its result.
		NetResponseProcessingCompletedEvent aNetResponseProcessingCompletedEvent = new NetResponseProcessingCompletedEvent(aNetResponseDTO.NetRequest.RequestType, 
																														  aNetResponseDTO.NetRequest.ContainedObjectUniqueId);
		aNetResponseProcessingCompletedEvent.setProcessedResultDTO(aCurriculumProgressDTO);
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus().Publish(aNetResponseProcessingCompletedEvent);			
	}

	@Override
	public void OnSuccess(NetResponseDTO netResponseDTO)
	{
		// The base handling always runs first, and the switch then handles only CRUDType 'U'; any
		// other type gets no further processing here.
		super.OnSuccess(netResponseDTO);
		switch (netResponseDTO.NetRequest.CRUDType)
		{
		case 'U':
			this.OnStartCurriculumLessonSuccess(netResponseDTO);
			break;
		}
	}
}
