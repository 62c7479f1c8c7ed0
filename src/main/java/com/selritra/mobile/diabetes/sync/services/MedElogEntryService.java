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
import com.selritra.mobile.diabetes.sync.dtos.HeightEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.ImportedMedicationDTO;
import com.selritra.mobile.diabetes.sync.dtos.LabResultDTO;
import com.selritra.mobile.diabetes.sync.dtos.MedElogEntryRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.MedSideEffectCoachingStatusDTO;
import com.selritra.mobile.diabetes.sync.dtos.MedicationDTO;
import com.selritra.mobile.diabetes.sync.dtos.PatientGoalDetailDTO;
import com.selritra.mobile.diabetes.sync.dtos.PrescriptionDTO;
import com.selritra.mobile.diabetes.sync.dtos.SyncUpdatesResponseDTO;

/**
 * This class handles requests and responses from servers for MedElog entry requests
 *
 */
public class MedElogEntryService extends NetworkService{

	//  Private members
    private DataAccessObjectFactory mDataAccessObjectFactory;
    
	//  Constructor
	public MedElogEntryService(NetRequestQueueHandler iNetRequestQueueHandler, PeriodicPollingPool iPeriodicPollingPool) { 
		// The base class keeps the queue handler as mNetRequestQueueHandler, which
		// FireSaveMedElogEntryRequest uses to enqueue requests.
		super(iNetRequestQueueHandler, iPeriodicPollingPool);
		
		// The factory is fetched once here. Every local write in OnSaveMedElogEntrySuccess goes
		// through this instance.
		mDataAccessObjectFactory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();
	}
	/**
	 * Creates a Save MedElogEntry Request and pushes it to the NetworkRequestHandler
	 * @param iMedElogEntry - MedElog entry for which request is to be sent
	 */
	public void FireSaveMedElogEntryRequest(MedElogEntryRequestDTO iMedElogEntry) {
    	//  Create a Net request DTO and add it to Network Request Handler.
        NetRequestDTO aNetRequest = new NetRequestDTO();
        
        // A fresh random id is made on every call, so two saves of identical entries are queued as
        // two separate requests.
        aNetRequest.UniqueId = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetUUIDGenerator().GetRandomUUID();
        aNetRequest.CreatedDateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime().GetTimeInMilliseconds();
        aNetRequest.DelegateClassName = this.getClass().getName();
        // OnSuccess routes only 'U' responses to OnSaveMedElogEntrySuccess. Changing this type
        // stops the sync updates from being written.
        aNetRequest.CRUDType = 'U';
        aNetRequest.ClearCacheFlag = 0;
        aNetRequest.HttpOperationType = 1;
        // The entry is serialized now, so changes made to iMedElogEntry after this call are not
        // sent.
        aNetRequest.RequestString = JSONHelper.GetJSONString(iMedElogEntry);
        // Unlike the meter create request, this one is not persistable, not synchronous and has no
        // retries.
        aNetRequest.IsPersistable = false;
        aNetRequest.IsSynchronousRequest = 0;
        aNetRequest.PollingIntervalInMillies = 0;
        aNetRequest.RetryLimitOnFailure = 0;
        aNetRequest.RequestType = "MedElogEntryRequestDTO";
        // The contained id is the request type string, so every save request carries the same
        // pair. The completion event built from them cannot tell two saves apart.
        aNetRequest.ContainedObjectUniqueId = aNetRequest.RequestType;
        // This must match the class that OnSaveMedElogEntrySuccess parses the response body into.
        aNetRequest.ResponseType = "SyncUpdatesResponseDTO";
        aNetRequest.ProtocolVersion = "V4.2";
        // The first argument is split on the separator given as the second argument.
        aNetRequest.setCSVRepresentationOfSubscribedFailureTypeNotifyingList("4,5,1,2,3", ",");
        aNetRequest.TreatAnyKindOfResponseAsSuccess = 1;
        aNetRequest.Priority = 0;
        aNetRequest.Url = NetRequestTypes.SAVE_MED_ELOG_ENTRY_URL;
        
        //  Add net request DTO to network request queue handler.
        mNetRequestQueueHandler.AddNetRequest(aNetRequest);
	}

    /**
     * Called when a MedElog entry is saved successfully;
     * @param iNetResponseDTO - NetResponseDTO for the specified request
     */
    public void OnSaveMedElogEntrySuccess(NetResponseDTO iNetResponseDTO)
    {
        // With upgrade status 1 nothing is stored and no completion event is published, so
        // listeners waiting on this request get no event.
        if(UpgradeAppService.GetAppUpgradeStatus() == 1)
            return;

        //  Get the sync updates dto from response string
        SyncUpdatesResponseDTO aSyncUpdates = (SyncUpdatesResponseDTO)JSONHelper.GetDTO(iNetResponseDTO.Response , SyncUpdatesResponseDTO.class.getName());
        
        //  Write various top level DTOs into the LookUp DAOs
        
        //Write BGMeter DTO
        if ( aSyncUpdates.BGMeterList != null )
        {	
        	// Each section below runs only when its field is non-null. A null field leaves that
        	// local store as it was. Lookup writes pass a null key and false; only the Patient
        	// write passes a key and true.
        	mDataAccessObjectFactory.getBGMeterListLookUpDAO().Write(aSyncUpdates.BGMeterList, null, false);
        }
        
     	//  Write BPMeter DTO
        if ( aSyncUpdates.BPMeterList != null)
        {	
        	mDataAccessObjectFactory.getBPMeterListLookUpDAO().Write(aSyncUpdates.BPMeterList, null, false);
        }
        
		//  Write WeightMeter DTO
        if ( aSyncUpdates.WeightMeterList != null)
        {	
        	mDataAccessObjectFactory.getWeightMeterListLookUpDAO().Write(aSyncUpdates.WeightMeterList, null, false);
        }
        
        
        //  Delete the existing prescription list
        //  Update the prescription list with the latest results
        if ( aSyncUpdates.MedicationPrescriptionList != null )
        {	
        	// Prescriptions are replaced wholesale. A non-null empty list clears them all, while a
        	// null list keeps them. The delete runs inside the transaction, so if the list stops
        	// partway the rollback keeps the stored prescriptions.
        	
        	//  Do all the updates on prescription records as part single transaction.
        	mDataAccessObjectFactory.getPrescriptionDAO().StartTransaction();
        	mDataAccessObjectFactory.getPrescriptionDAO().DeleteAll();
        	
        	// Count() is read on every pass, and items are written in list order.
        	for ( int anIndex = 0; anIndex < aSyncUpdates.MedicationPrescriptionList.Count(); anIndex++)
        	{
        		PrescriptionDTO aPrescriptionDTO = (PrescriptionDTO) aSyncUpdates.MedicationPrescriptionList.GetItem(anIndex);
        		mDataAccessObjectFactory.getPrescriptionDAO().UpdateRecord(aPrescriptionDTO);
        				
        	}
        	// All prescription updates since StartTransaction are committed together here.
        	mDataAccessObjectFactory.getPrescriptionDAO().CommitTransaction();
        	
        }
        
        //      Update the Medication list with the latest results
        if ( aSyncUpdates.MedicationList != null )
        {	
        	//  Do all the updates on medication records as part single transaction.
        	mDataAccessObjectFactory.getMedicationDAO().StartTransaction();
        	
        	// Medications are not deleted first, so local records absent from this list stay as
        	// they are.
        	for ( int anIndex = 0; anIndex < aSyncUpdates.MedicationList.Count(); anIndex++)
        	{
        		MedicationDTO aMedicationDTO = (MedicationDTO) aSyncUpdates.MedicationList.GetItem(anIndex);
        		mDataAccessObjectFactory.getMedicationDAO().UpdateRecord(aMedicationDTO);
        				
        	}
        	mDataAccessObjectFactory.getMedicationDAO().CommitTransaction();
        	
        }
        
        //      Update the imported Medication list with the latest results
        if ( aSyncUpdates.ImportedMedicationList != null )
        {	
        	//  Do all the updates on imported medication records as part single transaction.
        	mDataAccessObjectFactory.getImportedMedicationDAO().StartTransaction();
        	
        	// As with medications, imported medications are updated in place without clearing the
        	// existing records first.
        	for ( int anIndex = 0; anIndex < aSyncUpdates.ImportedMedicationList.Count(); anIndex++)
        	{
        		ImportedMedicationDTO anImportedMedicationDTO = (ImportedMedicationDTO) aSyncUpdates.ImportedMedicationList.GetItem(anIndex);
        		mDataAccessObjectFactory.getImportedMedicationDAO().UpdateRecord(anImportedMedicationDTO);
        				
        	}
        	mDataAccessObjectFactory.getImportedMedicationDAO().CommitTransaction();
        	
        }
        //  Write MealSchedule DTO
        if ( aSyncUpdates.MealScheduleList != null )
        {
        	// Meal schedule, carb target and calorie goal are each written only when present,
        	// independently of one another.
        	mDataAccessObjectFactory.getMealScheduleListLookUpDAO().Write (aSyncUpdates.MealScheduleList, null, false);
        }

        //  Write PatientCarbTarget DTO
        if ( aSyncUpdates.CarbTargetList != null )
        {
        	mDataAccessObjectFactory.getPatientCarbTargetListLookUpDAO().Write (aSyncUpdates.CarbTargetList, null, false);
        }

        //  Write the Calorie Goal lookup DTO
        if ( aSyncUpdates.CalorieGoal != null )
        {
        	mDataAccessObjectFactory.getCalorieGoalLookUpDAO().Write(aSyncUpdates.CalorieGoal, null, false);
        }
        
        //  Write the Patient dto lookup
        if( aSyncUpdates.Patient != null ){
        
            // Retrieve the mobile key from the security information lookup,
            // it is needed in order to write the patient dto.
            String aMkey = mDataAccessObjectFactory.getSecurityInformationLookUpDAO().GetMobileSKey();

            // This is the only write here that passes a key and true. The mobile key is read from
            // the security lookup just before, on each response.
            mDataAccessObjectFactory.getPatientLookUpDAO().Write(aSyncUpdates.Patient, aMkey, true  );

        }
    	        
        //  Publish REQ Request to Event Bus
        if ( null != aSyncUpdates.REQ){

        	// REQ is published as is. Notification and failed imported medication lists are
        	// wrapped in a ListOfDomainEvent instead.
        	MobilePlatformFactoryLocator.GetMobilePlatformFactory().
				  GetEventBus().Publish(aSyncUpdates.REQ);
        }
        
        
        //   Write Product refill DTO
        if(aSyncUpdates.ProductRefill != null)
        {
        	mDataAccessObjectFactory.getProductRefillLookUpDAO().
				Write(aSyncUpdates.ProductRefill, null, false  );
       
        }
        
        //   Write survey details DTO
        if(aSyncUpdates.SurveyDetails != null)
        {
        	mDataAccessObjectFactory.getSurveyLookUpDAO().
				Write(aSyncUpdates.SurveyDetails, null, false  );
       
        }
        
		//   Send notification list DTO to Event bus
		if(aSyncUpdates.NotificationList != null)	
		{
			//  Publish to event bus
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().
				  GetEventBus().Publish(new ListOfDomainEvent(aSyncUpdates.NotificationList));
		}
        
        //  Write SplashImageDetails DTO
        if ( aSyncUpdates.SplashImageDetails != null )
        {	
        	mDataAccessObjectFactory.getSplashImageLookUpDAO()
        		.Write(aSyncUpdates.SplashImageDetails, null, false);
        }	
        //   Write weekly challenge DTO
        if(aSyncUpdates.WeeklyChallengeList != null)
        {
        	mDataAccessObjectFactory.getWeeklyChallengeListLookUpDAO().
				Write(aSyncUpdates.WeeklyChallengeList, null, false  );
			
        }
        //   Write weekly goal DTO
        if(aSyncUpdates.WeeklyGoalList != null)
        {
        	mDataAccessObjectFactory.getWeeklyGoalListLookUpDAO().
				Write(aSyncUpdates.WeeklyGoalList, null, false  );
			
        }
        //  Write HumanSourcesListDTO DTO
        if(aSyncUpdates.HumanSourceList != null)
        {
        	mDataAccessObjectFactory.getHumanSourcesListLookUpDAO().
				Write(aSyncUpdates.HumanSourceList, null, false  );
			
        }
        
      //  Write SupportedLanguageList DTO
        if(aSyncUpdates.SupportedLanguageList != null)
        {
        	mDataAccessObjectFactory.getLanguageListLookUpDAO().
				Write(aSyncUpdates.SupportedLanguageList, null, false);
			
        }
        // The weight goal is written whenever present, the same way as the other lookups.
        if(aSyncUpdates.WeightGoal != null)
        {
        	mDataAccessObjectFactory.getWeightGoalEntryLookUpDAO().
				Write(aSyncUpdates.WeightGoal, null, false  );
			
        }
        
        //   Send Imported Medication failed Conversion dto to Event bus
		if(aSyncUpdates.FailedImportedMedList != null)	
		{
			//  Publish to event bus
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().
				  GetEventBus().Publish(new ListOfDomainEvent(aSyncUpdates.FailedImportedMedList));
		}
        // The account lookup is written only when the response carries it.
        if(aSyncUpdates.Account != null)
        {
        	mDataAccessObjectFactory.getPatientAccountLookUpDAO()
				.Write(aSyncUpdates.Account, null, false);
        	
        }
        // Responsible for persisting the Onboarding status details obtained from 
        // the backend into local database.
        if(aSyncUpdates.OnboardingStatus != null)
        {
        	mDataAccessObjectFactory.getOnboardingStatusLookUpDAO()
				.Write(aSyncUpdates.OnboardingStatus, null, false);
        	
        }
        // Responsible for saving the HF weekly goal details obtained from 
        // the backend into local database.
        
        if(aSyncUpdates.HFWeeklyGoal != null)
        {
        	mDataAccessObjectFactory.getHFWeeklyGoalLookUpDAO()
				.Write(aSyncUpdates.HFWeeklyGoal, null, false);
        	
        }
        
        // Responsible for persisting the latest address list 
        // obtained from the backend into local database
        if(aSyncUpdates.TestStripSubscriptionAddressList != null)
        {
        	mDataAccessObjectFactory.getPatientShippingAddressListLookUpDAO()
				.Write(aSyncUpdates.TestStripSubscriptionAddressList, null, false);
        	
        }
        // Responsible for persisting the latest LastSyncedDeviceDetails 
        // obtained from the backend into local database
        if(aSyncUpdates.LastSyncedDeviceDetail != null)
        {
        	mDataAccessObjectFactory.getLastSyncedDeviceDetailsLookUpDAO()
				.Write(aSyncUpdates.LastSyncedDeviceDetail, null, false);
        }
        
        // Responsible for persisting the latest UserConsentDetails 
        // obtained from the backend into local database
        if(aSyncUpdates.UserConsentDetail != null)
        {
        	mDataAccessObjectFactory.getUserConsentLookUpDAO()
				.Write(aSyncUpdates.UserConsentDetail, null, false);
        }
        // Responsible for persisting the latest AppleHealthLastSyncDateTimeDetails 
        // obtained from the backend into local database
        if(aSyncUpdates.AppleHealthLastSyncDateTimeDetails != null)
        {
        	mDataAccessObjectFactory.getAppleHealthLastSyncDateTimeDetailsLookUpDAO()
				.Write(aSyncUpdates.AppleHealthLastSyncDateTimeDetails, null, false);
        }
        
        // Goal details are updated one by one inside one transaction, without deleting existing
        // records.
        if( aSyncUpdates.PatientGoalDetailList != null)
        {
        	mDataAccessObjectFactory.getPatientGoalDetailDAO().StartTransaction();
    		PatientGoalDetailDTO aPatientGoalDetailDTO;
    		for(int i=0;i<aSyncUpdates.PatientGoalDetailList.Count();i++){
    			aPatientGoalDetailDTO= (PatientGoalDetailDTO) aSyncUpdates.PatientGoalDetailList.GetItem(i);
    			mDataAccessObjectFactory.getPatientGoalDetailDAO().UpdateRecord(aPatientGoalDetailDTO);
    		}
    		mDataAccessObjectFactory.getPatientGoalDetailDAO().CommitTransaction();
    		
        }
        
     //Responsible for persisting Height entry details obtained from the backend into local db
        if( aSyncUpdates.HeightEntryList != null)
        {
        	// Height entries follow the same update-in-transaction pattern, and existing records
        	// are not cleared.
        	mDataAccessObjectFactory.getHeightEntryDAO().StartTransaction();
    		HeightEntryDTO aHeightEntryDTO;
    		for(int i=0;i<aSyncUpdates.HeightEntryList.Count();i++){
    			aHeightEntryDTO= (HeightEntryDTO) aSyncUpdates.HeightEntryList.GetItem(i);
    			mDataAccessObjectFactory.getHeightEntryDAO().UpdateRecord(aHeightEntryDTO);
    		}
    		mDataAccessObjectFactory.getHeightEntryDAO().CommitTransaction();
    	}    
        
        // Only a single latest A1C result is handled. It is still wrapped in its own transaction
        // like the list writes.
        if( aSyncUpdates.LatestLabResultA1C != null)
        {
        	mDataAccessObjectFactory.getLabResultDAO().StartTransaction();
        	LabResultDTO aLatestLabResultA1C = aSyncUpdates.LatestLabResultA1C;
    		mDataAccessObjectFactory.getLabResultDAO().UpdateRecord(aLatestLabResultA1C);
    		mDataAccessObjectFactory.getLabResultDAO().CommitTransaction();
        }
        
        // The field name is used exactly as the response DTO declares it.
        if( aSyncUpdates.MedSideEffecCoachingStatusList != null)
        {
        	mDataAccessObjectFactory.getMedSideEffectCoachingStatusDAO().StartTransaction();
    		MedSideEffectCoachingStatusDTO aMedSideEffectCoachingStatusDTO;
    		for(int i=0;i<aSyncUpdates.MedSideEffecCoachingStatusList.Count();i++){
    			aMedSideEffectCoachingStatusDTO= (MedSideEffectCoachingStatusDTO) aSyncUpdates.MedSideEffecCoachingStatusList.GetItem(i);
    			mDataAccessObjectFactory.getMedSideEffectCoachingStatusDAO().UpdateRecord(aMedSideEffectCoachingStatusDTO);
    		}
    		mDataAccessObjectFactory.getMedSideEffectCoachingStatusDAO().CommitTransaction();
        }
        
        if( aSyncUpdates.DynamicTheme != null)
        {
        	mDataAccessObjectFactory.getAppThemeLookUpDAO().Write(aSyncUpdates.DynamicTheme, null, false);
        }
        
        //   Write Registration Steps details
        if(aSyncUpdates.RegistrationStepsList != null)
        {
        	mDataAccessObjectFactory.getRegistrationStepListLookUpDAO().
				Write(aSyncUpdates.RegistrationStepsList, null, false  );
        }    
        // The graph filter config is the last store written before the completion event is built.
        if(aSyncUpdates.PatientGraphFilterConfig != null)
        {
        	mDataAccessObjectFactory.getPatientConfigUpdateLookUpDAO().Write(aSyncUpdates.PatientGraphFilterConfig, null, false);
	   }
        // build a response processing completed event
        NetResponseProcessingCompletedEvent aNetResponseProcessingCompletedEvent = new NetResponseProcessingCompletedEvent(
        		iNetResponseDTO.NetRequest.RequestType, iNetResponseDTO.NetRequest.ContainedObjectUniqueId);
        
        // Set the processed result dto to the response object
        aNetResponseProcessingCompletedEvent.setProcessedResultDTO(aSyncUpdates);
        
        //  Publish to event bus
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().
              GetEventBus().Publish(aNetResponseProcessingCompletedEvent);
        
        
    }
	@Override
	/**
     * Handle the response from the server appropriately
     * @param iNetResponseDTO - Response DTO containing appropriate details
     */
    public void OnSuccess(NetResponseDTO iNetResponseDTO)
    {
    	// Base handling runs before the dispatch on CRUD type.
    	super.OnSuccess(iNetResponseDTO);

    	
        //  Check if this is a save MedElog entry request
        if (iNetResponseDTO.NetRequest.CRUDType == 'U'){
        
            // This service fires only 'U' requests, so any other type gets base handling only.
            OnSaveMedElogEntrySuccess(iNetResponseDTO);

        }
    }
	
}
