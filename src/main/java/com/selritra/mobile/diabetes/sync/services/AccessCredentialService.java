/*
 * Sends account-credential and profile requests to the server and handles their successful
 * replies. Each Fire method builds a NetRequestDTO, tags it with a one-letter CRUDType, serializes
 * its argument to JSON and adds it to the inherited request queue. OnSuccess later reads that same
 * letter back from the response's request to pick a handler. Three handlers publish a
 * NetResponseProcessingCompletedEvent carrying the raw response. The profile-update handler first
 * parses the body into a SyncUpdatesResponseDTO and writes each section that is present to local
 * storage through the DAO factory. Every handler returns without publishing when the app upgrade
 * status reads 1.
 */
package com.selritra.mobile.diabetes.sync.services;

import com.selritra.android.core.jsonparsing.JSONHelper;
import com.selritra.android.core.net.NetRequestQueueHandler;
import com.selritra.android.core.net.NetworkService;
import com.selritra.android.core.net.PeriodicPollingPool;
import com.selritra.android.core.sync.DataAccessObjectFactory;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.eventbus.ListOfDomainEvent;
import com.selritra.mobile.core.services.UpgradeAppService;
import com.selritra.mobile.core.sync.NetResponseProcessingCompletedEvent;
import com.selritra.mobile.core.sync.dtos.NetRequestDTO;
import com.selritra.mobile.core.sync.dtos.NetResponseDTO;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.NetRequestTypes;
import com.selritra.mobile.diabetes.sync.dtos.CreateLoginForExternalUserDTO;
import com.selritra.mobile.diabetes.sync.dtos.ExternalLoginRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.HeightEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.ImportedMedicationDTO;
import com.selritra.mobile.diabetes.sync.dtos.LabResultDTO;
import com.selritra.mobile.diabetes.sync.dtos.MedSideEffectCoachingStatusDTO;
import com.selritra.mobile.diabetes.sync.dtos.MedicationDTO;
import com.selritra.mobile.diabetes.sync.dtos.MobilePatientProfileRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.PatientGoalDetailDTO;
import com.selritra.mobile.diabetes.sync.dtos.PrescriptionDTO;
import com.selritra.mobile.diabetes.sync.dtos.SyncUpdatesResponseDTO;

/**
 * Queues four kinds of requests and, on success, routes each reply back by CRUDType. Only the
 * profile-update reply touches local storage; the others just announce completion on the event
 * bus.
 */
public class AccessCredentialService extends NetworkService
{
	/**
	 * Obtained once in the constructor from the locator. Only OnUpdateCredentialSuccess reads it,
	 * to reach the per-entity DAOs that store synced data.
	 */
	private DataAccessObjectFactory mDataAccessObjectFactory;

	/**
	 * Passes the queue handler and polling pool to NetworkService, which exposes the handler as
	 * mNetRequestQueueHandler for the Fire methods. The DAO factory must already be registered
	 * with DataAccessObjectFactoryLocator when this runs, because it is fetched here rather than
	 * on each use.
	 */
	public AccessCredentialService(NetRequestQueueHandler aNetRequestQueueHandler, PeriodicPollingPool aPeriodicPollingPool)
	{
		super(aNetRequestQueueHandler, aPeriodicPollingPool);
		mDataAccessObjectFactory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory(); 
	}
	
	/**
	 * Queues a request to create login credentials for an external user. Its reply is dispatched
	 * to OnCreateCredentialSuccess through the 'C' tag.
	 */
	public void FireCreateCredentialRequest(CreateLoginForExternalUserDTO aCreateLoginForExternalUserDTO)
    {		      
        NetRequestDTO lNetRequestDTO = new NetRequestDTO();
        lNetRequestDTO.UniqueId = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetUUIDGenerator().GetRandomUUID();
        lNetRequestDTO.CreatedDateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime().GetTimeInMilliseconds();
        // Records this object's runtime class name on the request, alongside the UUID and the
        // creation time in milliseconds taken from the platform factory.
        lNetRequestDTO.DelegateClassName = this.getClass().getName();
        // OnSuccess switches on this letter, so each Fire method must use a distinct value that
        // has a matching case there. Changing it here without changing the switch sends the reply
        // to the wrong handler or to none.
        lNetRequestDTO.CRUDType = 'C';
        lNetRequestDTO.ClearCacheFlag = 0;
        lNetRequestDTO.HttpOperationType  = 1;
        // The caller's DTO is serialized to JSON at enqueue time, so later changes to that object
        // do not reach the queued request.
        lNetRequestDTO.RequestString = JSONHelper.GetJSONString(aCreateLoginForExternalUserDTO);
        lNetRequestDTO.IsPersistable = false;
        lNetRequestDTO.IsSynchronousRequest = 0;
        lNetRequestDTO.PollingIntervalInMillies = 0;
        lNetRequestDTO.RetryLimitOnFailure = 5;
		// RequestType and ContainedObjectUniqueId are passed unchanged into the completion event
		// built in the success handler, so event subscribers see these exact strings.
		lNetRequestDTO.RequestType = "CreateLoginForExternalUserDTO";
        lNetRequestDTO.ContainedObjectUniqueId = "AccessCredential";
        // An empty ResponseType matches how OnCreateCredentialSuccess behaves: it forwards the raw
        // NetResponseDTO and never parses the body.
        lNetRequestDTO.ResponseType = "";
        lNetRequestDTO.ProtocolVersion = "V4.2";
        lNetRequestDTO.setCSVRepresentationOfSubscribedFailureTypeNotifyingList("4,5,1,2,3", ",");
        lNetRequestDTO.TreatAnyKindOfResponseAsSuccess = 1;
        lNetRequestDTO.Priority = 0;
        lNetRequestDTO.Url = NetRequestTypes.USER_CREDENTIAL_SAVE_URL;
        // Enqueues the request and returns at once. IsSynchronousRequest is 0, and the result
        // arrives later through OnSuccess.
        mNetRequestQueueHandler.AddNetRequest(lNetRequestDTO);
    }

	/**
	 * Queues a request that links an external account, built like the create request apart from
	 * its JSON body, RequestType, URL and the 'R' tag, which OnSuccess maps to
	 * OnLinkExternalAccountSuccess.
	 */
	public void FireLinkExternalAccountRequest(ExternalLoginRequestDTO aExternalLoginRequestDTO)
	{
		NetRequestDTO lNetRequestDTO = new NetRequestDTO();
        lNetRequestDTO.UniqueId = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetUUIDGenerator().GetRandomUUID();
        lNetRequestDTO.CreatedDateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime().GetTimeInMilliseconds();
        lNetRequestDTO.DelegateClassName = this.getClass().getName();
        lNetRequestDTO.CRUDType = 'R';
        lNetRequestDTO.ClearCacheFlag = 0;
        lNetRequestDTO.HttpOperationType  = 1;
        lNetRequestDTO.RequestString = JSONHelper.GetJSONString(aExternalLoginRequestDTO);
        lNetRequestDTO.IsPersistable = false;
        lNetRequestDTO.IsSynchronousRequest = 0;
        lNetRequestDTO.PollingIntervalInMillies = 0;
        lNetRequestDTO.RetryLimitOnFailure = 5;
		lNetRequestDTO.RequestType = "ExternalLoginRequestDTO";
        lNetRequestDTO.ContainedObjectUniqueId = "AccessCredential";
        lNetRequestDTO.ResponseType = "";
        lNetRequestDTO.ProtocolVersion = "V4.2";
        lNetRequestDTO.setCSVRepresentationOfSubscribedFailureTypeNotifyingList("4,5,1,2,3", ",");
        lNetRequestDTO.TreatAnyKindOfResponseAsSuccess = 1;
        lNetRequestDTO.Priority = 0;
        lNetRequestDTO.Url = NetRequestTypes.LINK_EXTERNAL_ACCOUNT_URL;
		mNetRequestQueueHandler.AddNetRequest(lNetRequestDTO);
	}

    /**
     * Queues a profile update. This is the only builder here whose reply is parsed and persisted:
     * OnUpdateCredentialSuccess handles it through the 'U' tag.
     */
    public void FireUpdateCredentialRequest(MobilePatientProfileRequestDTO aMobilePatientProfileRequestDTO)
    {
        NetRequestDTO lNetRequestDTO = new NetRequestDTO();
        lNetRequestDTO.UniqueId = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetUUIDGenerator().GetRandomUUID();
        lNetRequestDTO.CreatedDateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime().GetTimeInMilliseconds();
        lNetRequestDTO.DelegateClassName = this.getClass().getName();
        lNetRequestDTO.CRUDType = 'U';
        lNetRequestDTO.ClearCacheFlag = 0;
        lNetRequestDTO.HttpOperationType  = 1;
        lNetRequestDTO.RequestString = JSONHelper.GetJSONString(aMobilePatientProfileRequestDTO);
        lNetRequestDTO.IsPersistable = false;
        lNetRequestDTO.IsSynchronousRequest = 0;
        lNetRequestDTO.PollingIntervalInMillies = 0;
        lNetRequestDTO.RetryLimitOnFailure = 5;
        lNetRequestDTO.RequestType = "MobilePatientProfileRequestDTO";
        lNetRequestDTO.ContainedObjectUniqueId = "AccessCredential";
        // Declares the reply body as a SyncUpdatesResponseDTO, the same type
        // OnUpdateCredentialSuccess parses the Response into.
        lNetRequestDTO.ResponseType = "SyncUpdatesResponseDTO";
        lNetRequestDTO.ProtocolVersion = "V4.2";
        lNetRequestDTO.setCSVRepresentationOfSubscribedFailureTypeNotifyingList("4,5,1,2,3", ",");
        lNetRequestDTO.TreatAnyKindOfResponseAsSuccess = 1;
        lNetRequestDTO.Priority = 0;
        lNetRequestDTO.Url = NetRequestTypes.ACCESS_CREDENTIAL_UPDATE_URL;
        mNetRequestQueueHandler.AddNetRequest(lNetRequestDTO);
    }

	/**
	 * Uploads a profile image. It takes the same MobilePatientProfileRequestDTO as
	 * FireUpdateCredentialRequest but is tagged 'S', so its reply reaches OnUpdateImageSuccess and
	 * is not parsed as sync data.
	 */
	public void FireUpdateImageRequest(MobilePatientProfileRequestDTO aMobilePatientProfileRequestDTO)
	{
		NetRequestDTO lNetRequestDTO = new NetRequestDTO();
        lNetRequestDTO.UniqueId = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetUUIDGenerator().GetRandomUUID();
        lNetRequestDTO.CreatedDateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime().GetTimeInMilliseconds();
        lNetRequestDTO.DelegateClassName = this.getClass().getName();
        // 'S' keeps the image reply out of the 'U' branch, which would otherwise run the full
        // sync-parsing path on the upload response.
        lNetRequestDTO.CRUDType = 'S';
        lNetRequestDTO.ClearCacheFlag = 0;
        lNetRequestDTO.HttpOperationType  = 1;
        lNetRequestDTO.RequestString = JSONHelper.GetJSONString(aMobilePatientProfileRequestDTO);
        lNetRequestDTO.IsPersistable = false;
        lNetRequestDTO.IsSynchronousRequest = 0;
        lNetRequestDTO.PollingIntervalInMillies = 0;
        lNetRequestDTO.RetryLimitOnFailure = 5;
		lNetRequestDTO.RequestType = "MobilePatientProfileRequestDTO";
        // Both this request and the profile update carry RequestType
        // "MobilePatientProfileRequestDTO". "ImageUpload" versus "AccessCredential" is therefore
        // the only part of the completion event's key that tells the two apart.
        lNetRequestDTO.ContainedObjectUniqueId = "ImageUpload";
        lNetRequestDTO.ResponseType = "";
        lNetRequestDTO.ProtocolVersion = "V4.2";
        lNetRequestDTO.setCSVRepresentationOfSubscribedFailureTypeNotifyingList("4,5,1,2,3", ",");
        lNetRequestDTO.TreatAnyKindOfResponseAsSuccess = 1;
        lNetRequestDTO.Priority = 0;
        // ContentType is set only on this request. Every other field matches the other three
        // builders apart from the tag, body, type strings and URL.
        lNetRequestDTO.ContentType = 1;
        lNetRequestDTO.Url = NetRequestTypes.USER_PROFILE_IMAGE_SAVE_URL;
		mNetRequestQueueHandler.AddNetRequest(lNetRequestDTO);
	}
	
	/**
	 * Entry point for every successful reply to a request this service queued. The handler is
	 * chosen from the CRUDType stored on the originating request.
	 */
	@Override
    public void OnSuccess(NetResponseDTO aNetResponseDTO)
    {
    		// The base class runs its success handling before this class dispatches on CRUDType.
    		super.OnSuccess(aNetResponseDTO);
    		NetRequestDTO mNetRequestDTO;
    		mNetRequestDTO = aNetResponseDTO.NetRequest;
	        // There is no default branch, so a request carrying any other letter gets only the
	        // base-class handling above.
	        switch (mNetRequestDTO.CRUDType)
	        {
	            case 'C':
	            	OnCreateCredentialSuccess(aNetResponseDTO);
	                break;
	            case 'U':
	            	OnUpdateCredentialSuccess(aNetResponseDTO);
	                break;
	            case 'R':
	            	OnLinkExternalAccountSuccess(aNetResponseDTO);
	                break;
	            case 'S':
	            	OnUpdateImageSuccess(aNetResponseDTO);
	                break;
	        }
    }
	
	/**
	 * Announces completion of credential creation without reading the response body, so
	 * subscribers receive the whole NetResponseDTO.
	 */
	public void OnCreateCredentialSuccess(NetResponseDTO aNetResponseDTO)
	   {
	       //if an upgrade is progress nothing should be executed
	       if(UpgradeAppService.GetAppUpgradeStatus() == 1)
	           return;
	       // The event is keyed by the original request's RequestType and ContainedObjectUniqueId.
	       // For this reply they are "CreateLoginForExternalUserDTO" and "AccessCredential".
	       NetResponseProcessingCompletedEvent lNetResponseProcessingCompletedEvent = new NetResponseProcessingCompletedEvent(aNetResponseDTO.NetRequest.RequestType, aNetResponseDTO.NetRequest.ContainedObjectUniqueId);
	       lNetResponseProcessingCompletedEvent.setProcessedResultDTO(aNetResponseDTO);
	       MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus().Publish(lNetResponseProcessingCompletedEvent);
	   }
	
	/**
	 * Handles the same way as OnCreateCredentialSuccess. The only difference is the key,
	 * "ExternalLoginRequestDTO" with "AccessCredential", copied from the request.
	 */
	public void OnLinkExternalAccountSuccess(NetResponseDTO aNetResponseDTO)
	{
		//if an upgrade is progress nothing should be executed
	    if(UpgradeAppService.GetAppUpgradeStatus() == 1)
	       return;
	    NetResponseProcessingCompletedEvent lNetResponseProcessingCompletedEvent = new NetResponseProcessingCompletedEvent(aNetResponseDTO.NetRequest.RequestType, aNetResponseDTO.NetRequest.ContainedObjectUniqueId);
	    lNetResponseProcessingCompletedEvent.setProcessedResultDTO(aNetResponseDTO);
	    MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus().Publish(lNetResponseProcessingCompletedEvent);
	}

	/**
	 * Parses the profile-update reply and copies each non-null section into its DAO. The
	 * completion event is published last, after all writes.
	 */
	public void OnUpdateCredentialSuccess(NetResponseDTO aNetResponseDTO)
    {
        //if an upgrade is progress nothing should be executed
        if(UpgradeAppService.GetAppUpgradeStatus() == 1)
            return;

        SyncUpdatesResponseDTO lSyncUpdatesResponseDTO;

        // The Response string is deserialized by class name into the SyncUpdatesResponseDTO type
        // the request declared as its ResponseType. Every section below is read from this one
        // object.
        lSyncUpdatesResponseDTO = (SyncUpdatesResponseDTO)JSONHelper.GetDTO(aNetResponseDTO.Response, SyncUpdatesResponseDTO.class.getName());
        // Each section is optional. A null field skips its write and leaves the stored data for
        // that entity untouched.
        if(lSyncUpdatesResponseDTO.BGMeterList != null)
            mDataAccessObjectFactory.getBGMeterListLookUpDAO().Write(lSyncUpdatesResponseDTO.BGMeterList, null, false);
        if(lSyncUpdatesResponseDTO.BPMeterList != null)
            mDataAccessObjectFactory.getBPMeterListLookUpDAO().Write(lSyncUpdatesResponseDTO.BPMeterList, null, false);
        if(lSyncUpdatesResponseDTO.WeightMeterList != null)
            mDataAccessObjectFactory.getWeightMeterListLookUpDAO().Write(lSyncUpdatesResponseDTO.WeightMeterList, null, false);
		
		// Record lists are written one item at a time inside a transaction on that entity's DAO.
		// For example, three prescriptions give one StartTransaction, three UpdateRecord calls and
		// one CommitTransaction. An empty, non-null list still starts and commits a transaction
		// with no updates.
		if(lSyncUpdatesResponseDTO.MedicationPrescriptionList != null)
        {
            mDataAccessObjectFactory.getPrescriptionDAO().StartTransaction();
            for(int i = 0; i < lSyncUpdatesResponseDTO.MedicationPrescriptionList.Count(); i++)
            {
                // Each item is cast to the expected DTO type. An item of another type throws
                // ClassCastException before the commit is reached.
                PrescriptionDTO entity = (PrescriptionDTO)lSyncUpdatesResponseDTO.MedicationPrescriptionList.GetItem(i);
                mDataAccessObjectFactory.getPrescriptionDAO().UpdateRecord(entity);
            }
            mDataAccessObjectFactory.getPrescriptionDAO().CommitTransaction();
        }
        if(lSyncUpdatesResponseDTO.MedicationList != null)
        {
            mDataAccessObjectFactory.getMedicationDAO().StartTransaction();
            for(int i = 0; i < lSyncUpdatesResponseDTO.MedicationList.Count(); i++)
            {
                MedicationDTO entity = (MedicationDTO)lSyncUpdatesResponseDTO.MedicationList.GetItem(i);
                mDataAccessObjectFactory.getMedicationDAO().UpdateRecord(entity);
            }
            mDataAccessObjectFactory.getMedicationDAO().CommitTransaction();
        }
        if(lSyncUpdatesResponseDTO.ImportedMedicationList != null)
        {
            mDataAccessObjectFactory.getImportedMedicationDAO().StartTransaction();
            for(int i = 0; i < lSyncUpdatesResponseDTO.ImportedMedicationList.Count(); i++)
            {
            	ImportedMedicationDTO entity = (ImportedMedicationDTO)lSyncUpdatesResponseDTO.ImportedMedicationList.GetItem(i);
                mDataAccessObjectFactory.getImportedMedicationDAO().UpdateRecord(entity);
            }
            mDataAccessObjectFactory.getImportedMedicationDAO().CommitTransaction();
        }

		if(lSyncUpdatesResponseDTO.MealScheduleList != null)
            mDataAccessObjectFactory.getMealScheduleListLookUpDAO().Write(lSyncUpdatesResponseDTO.MealScheduleList, null, false);

		if(lSyncUpdatesResponseDTO.CarbTargetList != null)
			mDataAccessObjectFactory.getPatientCarbTargetListLookUpDAO().Write(lSyncUpdatesResponseDTO.CarbTargetList, null, false);

		if(lSyncUpdatesResponseDTO.CalorieGoal != null)
			mDataAccessObjectFactory.getCalorieGoalLookUpDAO().Write(lSyncUpdatesResponseDTO.CalorieGoal, null, false);
		
        // The patient record is the only section written with a key and true as the last two
        // arguments. The other lookup writes pass null and false.
        if(lSyncUpdatesResponseDTO.Patient != null)
        {
            // The key is read from the security-information DAO right before the write, so it must
            // be stored before this reply arrives.
            String lMobileSKey = mDataAccessObjectFactory.getSecurityInformationLookUpDAO().GetMobileSKey();
            mDataAccessObjectFactory.getPatientLookUpDAO().Write(lSyncUpdatesResponseDTO.Patient, lMobileSKey,true);
        }
		
		// REQ is published as-is on the event bus rather than stored. NotificationList and
		// FailedImportedMedList below are wrapped in a ListOfDomainEvent before publishing.
		if(lSyncUpdatesResponseDTO.REQ != null)
        {
            MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus().Publish(lSyncUpdatesResponseDTO.REQ);
        }
		
		if(lSyncUpdatesResponseDTO.ProductRefill != null)
            mDataAccessObjectFactory.getProductRefillLookUpDAO().Write(lSyncUpdatesResponseDTO.ProductRefill, null, false);
		
		if(lSyncUpdatesResponseDTO.SurveyDetails != null)
            mDataAccessObjectFactory.getSurveyLookUpDAO().Write(lSyncUpdatesResponseDTO.SurveyDetails, null, false);
		
		
        if(lSyncUpdatesResponseDTO.NotificationList != null)
        {
            MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus().Publish(new ListOfDomainEvent(lSyncUpdatesResponseDTO.NotificationList));
        }
		//Splash Image Detail
        if(lSyncUpdatesResponseDTO.SplashImageDetails != null)
            mDataAccessObjectFactory.getSplashImageLookUpDAO().Write(lSyncUpdatesResponseDTO.SplashImageDetails, null, false);
		
		if(lSyncUpdatesResponseDTO.WeeklyChallengeList != null)
            mDataAccessObjectFactory.getWeeklyChallengeListLookUpDAO().Write(lSyncUpdatesResponseDTO.WeeklyChallengeList, null, false);
		
		//Weekly Goal List
        if(lSyncUpdatesResponseDTO.WeeklyGoalList != null)
            mDataAccessObjectFactory.getWeeklyGoalListLookUpDAO().Write(lSyncUpdatesResponseDTO.WeeklyGoalList, null, false);
		
		if(lSyncUpdatesResponseDTO.HumanSourceList != null)
            mDataAccessObjectFactory.getHumanSourcesListLookUpDAO().Write(lSyncUpdatesResponseDTO.HumanSourceList, null, false);

		if(lSyncUpdatesResponseDTO.SupportedLanguageList != null)
            mDataAccessObjectFactory.getLanguageListLookUpDAO().Write(lSyncUpdatesResponseDTO.SupportedLanguageList, null, false);
		
		if(lSyncUpdatesResponseDTO.WeightGoal != null)
            mDataAccessObjectFactory.getWeightGoalEntryLookUpDAO().Write(lSyncUpdatesResponseDTO.WeightGoal, null, false);
		
		if(lSyncUpdatesResponseDTO.FailedImportedMedList != null)
        {
            MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus().Publish(new ListOfDomainEvent(lSyncUpdatesResponseDTO.FailedImportedMedList));
        }
		
		if(lSyncUpdatesResponseDTO.Account != null)
            mDataAccessObjectFactory.getPatientAccountLookUpDAO().Write(lSyncUpdatesResponseDTO.Account, null, false);
		
		//Onboarding status
        if(lSyncUpdatesResponseDTO.OnboardingStatus != null)
            mDataAccessObjectFactory.getOnboardingStatusLookUpDAO().Write(lSyncUpdatesResponseDTO.OnboardingStatus, null, false);
		
		if(lSyncUpdatesResponseDTO.HFWeeklyGoal != null)
			mDataAccessObjectFactory.getHFWeeklyGoalLookUpDAO().Write(lSyncUpdatesResponseDTO.HFWeeklyGoal, null, false);
		
		if(lSyncUpdatesResponseDTO.TestStripSubscriptionAddressList != null)
			mDataAccessObjectFactory.getPatientShippingAddressListLookUpDAO().Write(lSyncUpdatesResponseDTO.TestStripSubscriptionAddressList, null, false);
		
        if(lSyncUpdatesResponseDTO.LastSyncedDeviceDetail != null)
            mDataAccessObjectFactory.getLastSyncedDeviceDetailsLookUpDAO().Write(lSyncUpdatesResponseDTO.LastSyncedDeviceDetail, null, false);
		
		if(lSyncUpdatesResponseDTO.UserConsentDetail != null)
			mDataAccessObjectFactory.getUserConsentLookUpDAO().Write(lSyncUpdatesResponseDTO.UserConsentDetail,null,false);

        if(lSyncUpdatesResponseDTO.AppleHealthLastSyncDateTimeDetails != null)
            mDataAccessObjectFactory.getAppleHealthLastSyncDateTimeDetailsLookUpDAO().Write(lSyncUpdatesResponseDTO.AppleHealthLastSyncDateTimeDetails,null,false);
		
		// Patient goal details, height entries and side-effect coaching statuses use the same
		// per-DAO transaction pattern as the medication lists above.
		if(lSyncUpdatesResponseDTO.PatientGoalDetailList != null)
        {
            mDataAccessObjectFactory.getPatientGoalDetailDAO().StartTransaction();
            for(int i = 0; i < lSyncUpdatesResponseDTO.PatientGoalDetailList.Count(); i++)
            {
                PatientGoalDetailDTO entity = (PatientGoalDetailDTO)lSyncUpdatesResponseDTO.PatientGoalDetailList.GetItem(i);
                mDataAccessObjectFactory.getPatientGoalDetailDAO().UpdateRecord(entity);
            }
            mDataAccessObjectFactory.getPatientGoalDetailDAO().CommitTransaction();
        }

		
		
		if(lSyncUpdatesResponseDTO.HeightEntryList != null)
        {
			mDataAccessObjectFactory.getHeightEntryDAO().StartTransaction();
            for(int i = 0; i < lSyncUpdatesResponseDTO.HeightEntryList.Count(); i++)
            {
                HeightEntryDTO entity = (HeightEntryDTO)lSyncUpdatesResponseDTO.HeightEntryList.GetItem(i);
                mDataAccessObjectFactory.getHeightEntryDAO().UpdateRecord(entity);
            }
            mDataAccessObjectFactory.getHeightEntryDAO().CommitTransaction();
        }
		
		// A single lab result rather than a list, but it is still written inside its own
		// transaction with one UpdateRecord call.
		if(lSyncUpdatesResponseDTO.LatestLabResultA1C != null)
		{
			mDataAccessObjectFactory.getLabResultDAO().StartTransaction();
			LabResultDTO entity = lSyncUpdatesResponseDTO.LatestLabResultA1C;
            mDataAccessObjectFactory.getLabResultDAO().UpdateRecord(entity);
            mDataAccessObjectFactory.getLabResultDAO().CommitTransaction();
		}
		
		if(lSyncUpdatesResponseDTO.MedSideEffecCoachingStatusList != null)
        {
			mDataAccessObjectFactory.getMedSideEffectCoachingStatusDAO().StartTransaction();
            for(int i = 0; i < lSyncUpdatesResponseDTO.MedSideEffecCoachingStatusList.Count(); i++)
            {
            	MedSideEffectCoachingStatusDTO entity = (MedSideEffectCoachingStatusDTO)lSyncUpdatesResponseDTO.MedSideEffecCoachingStatusList.GetItem(i);
                mDataAccessObjectFactory.getMedSideEffectCoachingStatusDAO().UpdateRecord(entity);
            }
            mDataAccessObjectFactory.getMedSideEffectCoachingStatusDAO().CommitTransaction();
        }
		
		if(lSyncUpdatesResponseDTO.DynamicTheme != null)
            mDataAccessObjectFactory.getAppThemeLookUpDAO().Write(lSyncUpdatesResponseDTO.DynamicTheme, null, false);
		
		if(lSyncUpdatesResponseDTO.RegistrationStepsList != null)
            mDataAccessObjectFactory.getRegistrationStepListLookUpDAO().Write(lSyncUpdatesResponseDTO.RegistrationStepsList, null, false);
        
        if (lSyncUpdatesResponseDTO.PatientGraphFilterConfig != null)
            mDataAccessObjectFactory.getPatientConfigUpdateLookUpDAO().Write(lSyncUpdatesResponseDTO.PatientGraphFilterConfig, null, false);

		
        // Published after every write above, so a subscriber reacting to this event reads stored
        // data that already includes this reply.
        NetResponseProcessingCompletedEvent lNetResponseProcessingCompletedEvent = new NetResponseProcessingCompletedEvent(aNetResponseDTO.NetRequest.RequestType, aNetResponseDTO.NetRequest.ContainedObjectUniqueId);
        // Unlike the other three handlers, this one attaches the parsed SyncUpdatesResponseDTO,
        // not the raw NetResponseDTO.
        lNetResponseProcessingCompletedEvent.setProcessedResultDTO(lSyncUpdatesResponseDTO);
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus().Publish(lNetResponseProcessingCompletedEvent);
    }

	/**
	 * Completes an image upload without parsing or storing anything from the reply.
	 */
	public void OnUpdateImageSuccess(NetResponseDTO aNetResponseDTO)
    {
        //if an upgrade is progress nothing should be executed
        if(UpgradeAppService.GetAppUpgradeStatus() == 1)
            return;
        // The key is "MobilePatientProfileRequestDTO" with "ImageUpload". Subscribers that match
        // on RequestType alone would also see profile-update completions.
        NetResponseProcessingCompletedEvent lNetResponseProcessingCompletedEvent = new NetResponseProcessingCompletedEvent(aNetResponseDTO.NetRequest.RequestType, aNetResponseDTO.NetRequest.ContainedObjectUniqueId);
        lNetResponseProcessingCompletedEvent.setProcessedResultDTO(aNetResponseDTO);
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus().Publish(lNetResponseProcessingCompletedEvent);
    }



}
