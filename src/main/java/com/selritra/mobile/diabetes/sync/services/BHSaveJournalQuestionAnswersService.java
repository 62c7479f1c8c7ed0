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
import com.selritra.mobile.diabetes.sync.dtos.JournalQuestionAnswerEntryRequestDTO;

/**
 * Behavior class of the save journal question answer service.
 * 
 * */
public class BHSaveJournalQuestionAnswersService extends NetworkService{

	private DataAccessObjectFactory mDataAccessObjectFactory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();
	
	  public BHSaveJournalQuestionAnswersService(NetRequestQueueHandler mNetRequestQueueHandler,
	            PeriodicPollingPool periodicPollingPool)
	    {
	        super(mNetRequestQueueHandler, periodicPollingPool);
	    }
	
	/**
	 * Invokes the service to save the journal question answer details
	 * 
	 * @param request - the journal question answers to send
	 */
	public void FireSaveJournalQuestionAnswerRequest(JournalQuestionAnswerEntryRequestDTO request)
	   {
		   NetRequestDTO dto = new NetRequestDTO();
		   dto.UniqueId = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetUUIDGenerator().GetRandomUUID();
		   dto.CreatedDateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime().GetTimeInMilliseconds();
		   dto.DelegateClassName = this.getClass().getName();
		   // This is 'R' even though the request saves data. OnSuccess dispatches only 'R', so the
		   // two must change together.
		   dto.CRUDType = 'R';
		   dto.ClearCacheFlag = 0;
		   dto.HttpOperationType = 1;
		   dto.RequestString = JSONHelper.GetJSONString(request);
		   dto.IsPersistable =true;
		   // Marked synchronous, unlike the journal text entry save.
		   dto.IsSynchronousRequest = 1;
		   //Set the polling time interval to 0 millies
		   dto.PollingIntervalInMillies = 0;
		   // Retried up to five times on failure.
		   dto.RetryLimitOnFailure = 5;
		   dto.RequestType = "JournalQuestionAnswerEntryRequestDTO";
		   // The event is keyed by the action plan ID, so a listener can match the reply to the
		   // plan it saved answers for.
		   dto.ContainedObjectUniqueId = request.ActionPlanID;
		   dto.ResponseType = "";
		   dto.ProtocolVersion = "V4.2";
		   dto.setCSVRepresentationOfSubscribedFailureTypeNotifyingList("4,1,3", ",");
		   dto.TreatAnyKindOfResponseAsSuccess = 0;
		   // Priority 2, a value no other request in these services uses.
		   dto.Priority = 2;
		   dto.Url = NetRequestTypes.SAVE_JOURNAL_QUESTION_ANSWER_URL;
		   this.mNetRequestQueueHandler.AddNetRequest(dto);
	   }

	 /**
     * A continuation method that publishes a processing-completed event carrying the response,
     * unless an app upgrade is pending
     * @param netResponse - the response DTO
     * */
	public void OnSaveJournalQuestionAnswerSuccess(NetResponseDTO netResponse)
    {
		// While an upgrade is pending (status 1), the response is discarded without publishing.
		if(UpgradeAppService.GetAppUpgradeStatus() == 1)
        {
            return;
        }
		NetResponseProcessingCompletedEvent event = new NetResponseProcessingCompletedEvent(
				netResponse.NetRequest.RequestType,netResponse.NetRequest.ContainedObjectUniqueId);
		event.setProcessedResultDTO(netResponse);
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus().Publish(event);
    }
	
	/**
     * A overridden method from the base class to handle the response from the server for this service
     * @param netResponse - the response DTO
     * */
    @Override
    public void OnSuccess(NetResponseDTO netResponse)
    {
        super.OnSuccess(netResponse);
        // A request of any type other than 'R' publishes nothing here.
        switch(netResponse.NetRequest.CRUDType)
        {
            case 'R':
                this.OnSaveJournalQuestionAnswerSuccess(netResponse);
                break;
        }
    }
}
