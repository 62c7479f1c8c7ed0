/*
 * Builds login, token and sync network requests, queues them, and on success parses the server's
 * reply and then stores or publishes what it contains. Each Fire method fills a new NetRequestDTO
 * with a random id, the creation time, a JSON body and fixed settings, then hands it to the
 * inherited request queue. Only the periodic sync request is also put in the polling pool. When a
 * reply arrives, OnSuccess picks a handler by the CRUD type of the request that produced it. Both
 * handlers end by publishing a NetResponseProcessingCompletedEvent keyed by the request's
 * RequestType and ContainedObjectUniqueId, unless the login handler stops early because an app
 * upgrade is pending.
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
import com.selritra.mobile.diabetes.sync.ProfileMismatchHandler;
import com.selritra.mobile.diabetes.sync.dtos.AccessTokenRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.ExternalLoginRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.HeightEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.ImportedMedicationDTO;
import com.selritra.mobile.diabetes.sync.dtos.LARequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.LASuccessResponseDTO;
import com.selritra.mobile.diabetes.sync.dtos.LabResultDTO;
import com.selritra.mobile.diabetes.sync.dtos.MedSideEffectCoachingStatusDTO;
import com.selritra.mobile.diabetes.sync.dtos.MedicationDTO;
import com.selritra.mobile.diabetes.sync.dtos.PatientGoalDetailDTO;
import com.selritra.mobile.diabetes.sync.dtos.PrescriptionDTO;
import com.selritra.mobile.diabetes.sync.dtos.SyncUpdatesRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.SyncUpdatesResponseDTO;

/**
 * The Fire methods use the inherited mNetRequestQueueHandler, and FireSyncUpdatesRequest also uses
 * mPollingPool; the constructor passes both to the superclass.
 */
public class LoginAuthenticationService extends NetworkService
{
	/**
	 * Set once in the constructor and never reassigned in this class; every DAO used by the two
	 * success handlers comes from this factory.
	 */
	private DataAccessObjectFactory mDataAccessObjectFactory;
	
	public LoginAuthenticationService(
			NetRequestQueueHandler aNetRequestQueueHandler,
			PeriodicPollingPool aPeriodicPollingPool)
	{
		super(aNetRequestQueueHandler, aPeriodicPollingPool);
		
		// The diabetes locator must already hold a factory when this service is built, because the
		// class never looks it up again.
		mDataAccessObjectFactory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();
	}
	
	public void FireExternalLoginActivationRequest(ExternalLoginRequestDTO aExternalLoginRequestDTO)
	{
		NetRequestDTO netRequestDTO = new NetRequestDTO();
		
	    // Each call gets a new random UniqueId, so firing the same DTO twice queues two distinct
	    // requests.
	    netRequestDTO.UniqueId = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetUUIDGenerator().GetRandomUUID();
	    netRequestDTO.CreatedDateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime().GetTimeInMilliseconds();
	    netRequestDTO.DelegateClassName = this.getClass().getName();
	    // 'C' makes OnSuccess route the reply to OnExternalLoginActivationSuccess; any other value
	    // would send this LASuccessResponseDTO reply to the sync handler or to no handler at all.
	    netRequestDTO.CRUDType = 'C';
	    netRequestDTO.ClearCacheFlag = 0;
	    netRequestDTO.HttpOperationType = 1;
	    netRequestDTO.RequestString = JSONHelper.GetJSONString(aExternalLoginRequestDTO);
	    netRequestDTO.IsPersistable = false;
	    netRequestDTO.IsSynchronousRequest = 0;
	    netRequestDTO.PollingIntervalInMillies = 0;
	    netRequestDTO.RetryLimitOnFailure = 0;
	    // RequestType and ContainedObjectUniqueId are copied into the completion event, so
	    // listeners match on these exact strings.
	    netRequestDTO.RequestType = "ExternalLoginRequestDTO";
	    netRequestDTO.ContainedObjectUniqueId = "ExternalLoginRequestDTO";
	    netRequestDTO.ResponseType = "LASuccessResponseDTO";
	    netRequestDTO.ProtocolVersion = "V4.2";
	    // The CSV string is split on the comma given as the second argument; login-type requests
	    // subscribe to all five listed failure types.
	    netRequestDTO.setCSVRepresentationOfSubscribedFailureTypeNotifyingList("4,5,1,2,3", ",");
	    // Left at 0 here, unlike FireGetNewAccessTokenRequest, which sets it to 1.
	    netRequestDTO.TreatAnyKindOfResponseAsSuccess = 0;
	    netRequestDTO.Priority = 0;
	    netRequestDTO.Url = NetRequestTypes.AUTH_EXTERNAL_LA_URL;
	    
	    // The request is only queued: its polling interval is 0 and it is never handed to the
	    // polling pool.
	    mNetRequestQueueHandler.AddNetRequest(netRequestDTO);
	}
	
	/**
	 * This request uses the same reply type and CRUD type 'C' as an activation, so its reply is
	 * also handled by OnExternalLoginActivationSuccess.
	 */
	public void FireGetNewAccessTokenRequest(AccessTokenRequestDTO aAccessTokenRequestDTO)
	{
		NetRequestDTO netRequestDTO = new NetRequestDTO();
		
	    netRequestDTO.UniqueId = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetUUIDGenerator().GetRandomUUID();
	    netRequestDTO.CreatedDateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime().GetTimeInMilliseconds();
	    netRequestDTO.DelegateClassName = this.getClass().getName();
	    netRequestDTO.CRUDType = 'C';
	    netRequestDTO.ClearCacheFlag = 0;
	    netRequestDTO.HttpOperationType = 1;
	    netRequestDTO.RequestString = JSONHelper.GetJSONString(aAccessTokenRequestDTO);
	    netRequestDTO.IsPersistable = false;
	    netRequestDTO.IsSynchronousRequest = 0;
	    netRequestDTO.PollingIntervalInMillies = 0;
	    netRequestDTO.RetryLimitOnFailure = 0;
	    netRequestDTO.RequestType = "AccessTokenRequestDTO";
	    netRequestDTO.ContainedObjectUniqueId = "AccessTokenRequestDTO";
	    netRequestDTO.ResponseType = "LASuccessResponseDTO";
	    netRequestDTO.ProtocolVersion = "V4.2";
	    netRequestDTO.setCSVRepresentationOfSubscribedFailureTypeNotifyingList("4,5,1,2,3", ",");
	    // This is the only 'C' request that sets this flag to 1.
	    netRequestDTO.TreatAnyKindOfResponseAsSuccess = 1;
	    netRequestDTO.Priority = 0;
	    netRequestDTO.Url = NetRequestTypes.ACCESS_TOKEN_URL;
	    
	    mNetRequestQueueHandler.AddNetRequest(netRequestDTO);
	}
	
	/**
	 * This request uses the same settings as the external login request except for the body, the
	 * type strings and the URL; its reply also goes through OnExternalLoginActivationSuccess.
	 */
	public void FireNewLoginActivationRequest(LARequestDTO aLARequestDTO)
	{
		NetRequestDTO netRequestDTO = new NetRequestDTO();
		
	    netRequestDTO.UniqueId = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetUUIDGenerator().GetRandomUUID();
	    netRequestDTO.CreatedDateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime().GetTimeInMilliseconds();
	    netRequestDTO.DelegateClassName = this.getClass().getName();
	    netRequestDTO.CRUDType = 'C';
	    netRequestDTO.ClearCacheFlag = 0;
	    netRequestDTO.HttpOperationType = 1;
	    netRequestDTO.RequestString = JSONHelper.GetJSONString(aLARequestDTO);
	    netRequestDTO.IsPersistable = false;
	    netRequestDTO.IsSynchronousRequest = 0;
	    netRequestDTO.PollingIntervalInMillies = 0;
	    netRequestDTO.RetryLimitOnFailure = 0;
	    netRequestDTO.RequestType = "LARequestDTO";
	    netRequestDTO.ContainedObjectUniqueId = "LARequestDTO";
	    netRequestDTO.ResponseType = "LASuccessResponseDTO";
	    netRequestDTO.ProtocolVersion = "V4.2";
	    netRequestDTO.setCSVRepresentationOfSubscribedFailureTypeNotifyingList("4,5,1,2,3", ",");
	    netRequestDTO.TreatAnyKindOfResponseAsSuccess = 0;
	    netRequestDTO.Priority = 0;
	    netRequestDTO.Url = NetRequestTypes.AUTH_LA_URL;
	    
	    mNetRequestQueueHandler.AddNetRequest(netRequestDTO);
	}
	
	public void FireSyncUpdatesRequest(SyncUpdatesRequestDTO aSyncUpdatesRequestDTO)
	{
		NetRequestDTO netRequestDTO = new NetRequestDTO();
		
	    netRequestDTO.UniqueId = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetUUIDGenerator().GetRandomUUID();
	    netRequestDTO.CreatedDateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime().GetTimeInMilliseconds();
	    netRequestDTO.DelegateClassName = this.getClass().getName();
	    // 'U' sends the reply to OnSyncUpdatesSuccess.
	    netRequestDTO.CRUDType = 'U';
	    netRequestDTO.ClearCacheFlag = 0;
	    netRequestDTO.HttpOperationType = 1;
	    netRequestDTO.RequestString = JSONHelper.GetJSONString(aSyncUpdatesRequestDTO);
	    netRequestDTO.IsPersistable = false;
	    netRequestDTO.IsSynchronousRequest = 0;
	    // 15 * 60 * 1000 = 900000 ms, which is 15 minutes; every other request in this class keeps
	    // 0.
	    netRequestDTO.PollingIntervalInMillies = 15 * 60 * 1000;
	    netRequestDTO.RetryLimitOnFailure = 0;
	    netRequestDTO.RequestType = "SyncUpdatesRequestDTO";
	    // "ARequest" separates this periodic sync from the upgrade activation, which has the same
	    // RequestType "SyncUpdatesRequestDTO" but uses "UARequest"; completion-event listeners can
	    // tell the two apart only by this value.
	    netRequestDTO.ContainedObjectUniqueId = "ARequest";
	    netRequestDTO.ResponseType = "SyncUpdatesResponseDTO";
	    netRequestDTO.ProtocolVersion = "V4.2";
	    // Subscribes to three failure types and leaves out 2 and 4, which the other requests
	    // include.
	    netRequestDTO.setCSVRepresentationOfSubscribedFailureTypeNotifyingList("1,3,5", ",");
	    netRequestDTO.TreatAnyKindOfResponseAsSuccess = 1;
	    netRequestDTO.Priority = 0;
	    netRequestDTO.Url = NetRequestTypes.SYNC_UPDATES_URL;
	    
	    mNetRequestQueueHandler.AddNetRequest(netRequestDTO);
	    // The same object is both queued now and registered with the pool, and each call passes a
	    // new NetRequestDTO with its own UniqueId to AddToPool.
	    mPollingPool.AddToPool(netRequestDTO);
	}
	
	/**
	 * Sent once to the upgrade activation URL without polling; because its CRUDType is 'U' and its
	 * ResponseType is SyncUpdatesResponseDTO, OnSyncUpdatesSuccess unpacks its reply like a
	 * regular sync.
	 */
	public void FireUpgradeActivationRequest(SyncUpdatesRequestDTO aSyncUpdatesRequestDTO)
	{
		NetRequestDTO netRequestDTO = new NetRequestDTO();
		
	    netRequestDTO.UniqueId = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetUUIDGenerator().GetRandomUUID();
	    netRequestDTO.CreatedDateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime().GetTimeInMilliseconds();
	    netRequestDTO.DelegateClassName = this.getClass().getName();
	    netRequestDTO.CRUDType = 'U';
	    netRequestDTO.ClearCacheFlag = 0;
	    netRequestDTO.HttpOperationType = 1;
	    netRequestDTO.RequestString = JSONHelper.GetJSONString(aSyncUpdatesRequestDTO);
	    netRequestDTO.IsPersistable = false;
	    netRequestDTO.IsSynchronousRequest = 0;
	    netRequestDTO.PollingIntervalInMillies = 0;
	    netRequestDTO.RetryLimitOnFailure = 0;
	    netRequestDTO.RequestType = "SyncUpdatesRequestDTO";
	    netRequestDTO.ContainedObjectUniqueId = "UARequest";
	    netRequestDTO.ResponseType = "SyncUpdatesResponseDTO";
	    netRequestDTO.ProtocolVersion = "V4.2";
	    // Unlike the periodic sync, this request subscribes to the full five-code failure list and
	    // does not treat every response as success.
	    netRequestDTO.setCSVRepresentationOfSubscribedFailureTypeNotifyingList("4,5,1,2,3", ",");
	    netRequestDTO.TreatAnyKindOfResponseAsSuccess = 0;
	    netRequestDTO.Priority = 0;
	    netRequestDTO.Url = NetRequestTypes.UPGRADE_ACTIVATION_URL;
	    
	    mNetRequestQueueHandler.AddNetRequest(netRequestDTO);
	}
	
	/**
	 * Handles the replies to all three 'C' requests, not only the external login.
	 */
	public void OnExternalLoginActivationSuccess(NetResponseDTO aNetResponseDTO)
	{
		LASuccessResponseDTO laSuccessResponseDTO = null;
		
		laSuccessResponseDTO = (LASuccessResponseDTO)JSONHelper.GetDTO(aNetResponseDTO.Response, LASuccessResponseDTO.class.getName());
				
		// The mismatch check runs before the new SecurityInformation is written below, and it
		// receives that value even when it is null.
		boolean isServerChangeDetected = ProfileMismatchHandler.HandleProfileMismatchIfFound(laSuccessResponseDTO.SecurityInformation);
		
		// A reply without SecurityInformation leaves the stored security information as it was.
		if (laSuccessResponseDTO.SecurityInformation != null){
			mDataAccessObjectFactory.getSecurityInformationLookUpDAO().Write(laSuccessResponseDTO.SecurityInformation, null, false);
		}
		
		// The export is queued after the new security information has been written, whatever the
		// upgrade status is.
		if(isServerChangeDetected){
			//Profile mismatch found, trigger a re-export of the user data
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetNetworkTaskHandler().GetNetRequestQueuer().QueueExportUserDataRequest();
		}
		
		//If the application needs an upgrade, stop processing the response
		if (UpgradeAppService.GetAppUpgradeStatus() == 1){
			// Returning here skips the completion event, so a caller waiting on it gets no event
			// while an upgrade is pending; the write and the export above have already happened.
			return;
		}
		
		NetRequestDTO netRequestDTO = aNetResponseDTO.NetRequest;
		//Acknowledge the original Caller that the Activation request is completed
		NetResponseProcessingCompletedEvent netResponseProcessingCompletedEvent = new NetResponseProcessingCompletedEvent(netRequestDTO.RequestType, netRequestDTO.ContainedObjectUniqueId);
		// Listeners receive the parsed LASuccessResponseDTO itself.
		netResponseProcessingCompletedEvent.setProcessedResultDTO(laSuccessResponseDTO);
		
		//Now publish the event
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus().Publish(netResponseProcessingCompletedEvent);
	}
	
	/**
	 * Each section handles one optional field of the reply, and a null field leaves its stored
	 * data unchanged. The sections run in order, so an exception in one keeps the earlier writes
	 * and skips the rest, including the completion event.
	 */
	public void OnSyncUpdatesSuccess(NetResponseDTO aNetResponseDTO)
	{
		SyncUpdatesResponseDTO syncUpdatesResponseDTO = null;
		
		// Parsed by class name; every section below reads fields from the result.
		syncUpdatesResponseDTO = (SyncUpdatesResponseDTO)JSONHelper.GetDTO(aNetResponseDTO.Response, SyncUpdatesResponseDTO.class.getName());
		
		//Unpack the SyncUpdatesResponseDTO and persist all DTOs
		if (syncUpdatesResponseDTO.BGMeterList != null){			
			// Look-up objects are written whole, with no key and false as the last argument; only
			// Patient below is written differently.
			mDataAccessObjectFactory.getBGMeterListLookUpDAO().Write(syncUpdatesResponseDTO.BGMeterList, null, false);
		}
		if (syncUpdatesResponseDTO.BPMeterList != null){			
			mDataAccessObjectFactory.getBPMeterListLookUpDAO().Write(syncUpdatesResponseDTO.BPMeterList, null, false);
		}
		if (syncUpdatesResponseDTO.WeightMeterList != null){			
			mDataAccessObjectFactory.getWeightMeterListLookUpDAO().Write(syncUpdatesResponseDTO.WeightMeterList, null, false);
		}
		if (syncUpdatesResponseDTO.MedicationPrescriptionList != null){						
			// A non-null list, even an empty one, first removes every stored prescription, so the
			// server list replaces the local one. The delete runs inside the transaction below,
			// so if the list stops partway the rollback keeps the stored prescriptions. The other
			// lists are only upserted, so records missing from the response stay stored.
			mDataAccessObjectFactory.getPrescriptionDAO().StartTransaction();
			mDataAccessObjectFactory.getPrescriptionDAO().DeleteAll();
			
			for (int i = 0; i < syncUpdatesResponseDTO.MedicationPrescriptionList.Count(); i++){
				PrescriptionDTO prescriptionDTO = (PrescriptionDTO)syncUpdatesResponseDTO.MedicationPrescriptionList.GetItem(i);
				mDataAccessObjectFactory.getPrescriptionDAO().UpdateRecord(prescriptionDTO);
			}
			mDataAccessObjectFactory.getPrescriptionDAO().CommitTransaction();
		}
		if (syncUpdatesResponseDTO.MedicationList != null){						
			// Each list type gets its own transaction, committed before the next section starts,
			// so a failure in a later section cannot undo this commit.
			mDataAccessObjectFactory.getMedicationDAO().StartTransaction();
			for (int i = 0; i < syncUpdatesResponseDTO.MedicationList.Count(); i++){
				MedicationDTO medicationDTO = (MedicationDTO)syncUpdatesResponseDTO.MedicationList.GetItem(i);
				mDataAccessObjectFactory.getMedicationDAO().UpdateRecord(medicationDTO);
			}
			mDataAccessObjectFactory.getMedicationDAO().CommitTransaction();
		}
		
		if (syncUpdatesResponseDTO.ImportedMedicationList != null){					
			mDataAccessObjectFactory.getImportedMedicationDAO().StartTransaction();
			for (int i = 0; i < syncUpdatesResponseDTO.ImportedMedicationList.Count(); i++){
				ImportedMedicationDTO importedMedicationDTO = (ImportedMedicationDTO)syncUpdatesResponseDTO.ImportedMedicationList.GetItem(i);
				mDataAccessObjectFactory.getImportedMedicationDAO().UpdateRecord(importedMedicationDTO);
			}
			mDataAccessObjectFactory.getImportedMedicationDAO().CommitTransaction();			
		}		
		if (syncUpdatesResponseDTO.MealScheduleList != null){
			mDataAccessObjectFactory.getMealScheduleListLookUpDAO().Write(syncUpdatesResponseDTO.MealScheduleList, null, false);
		}
		if (syncUpdatesResponseDTO.CarbTargetList != null){
			mDataAccessObjectFactory.getPatientCarbTargetListLookUpDAO().Write(syncUpdatesResponseDTO.CarbTargetList, null, false);
		}
		if (syncUpdatesResponseDTO.CalorieGoal != null){
			mDataAccessObjectFactory.getCalorieGoalLookUpDAO().Write(syncUpdatesResponseDTO.CalorieGoal, null, false);
		}
		if (syncUpdatesResponseDTO.Patient != null){
			// The mobile key is read from storage at this point, so it comes from security
			// information saved before this reply. Patient is the only object written with a key
			// and true.
			String mobileSKey = mDataAccessObjectFactory.getSecurityInformationLookUpDAO().GetMobileSKey();
			mDataAccessObjectFactory.getPatientLookUpDAO().Write(syncUpdatesResponseDTO.Patient, mobileSKey, true);			
		}
		
		if (syncUpdatesResponseDTO.REQ != null){
			// REQ is published on the event bus as it is and is not stored.
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus().Publish(syncUpdatesResponseDTO.REQ);
		}
		
		//Product Refill
		if (syncUpdatesResponseDTO.ProductRefill != null){
			mDataAccessObjectFactory.getProductRefillLookUpDAO().Write(syncUpdatesResponseDTO.ProductRefill, null, false);
		}
		
		if(syncUpdatesResponseDTO.SurveyDetails != null){
			mDataAccessObjectFactory.getSurveyLookUpDAO().Write(syncUpdatesResponseDTO.SurveyDetails, null, false);
		}
		if(syncUpdatesResponseDTO.NotificationList != null){
			// Notifications are wrapped in a ListOfDomainEvent and published rather than stored;
			// FailedImportedMedList below is handled the same way.
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus().Publish(new ListOfDomainEvent(syncUpdatesResponseDTO.NotificationList));
		}
		
		if (syncUpdatesResponseDTO.SplashImageDetails != null){			
			mDataAccessObjectFactory.getSplashImageLookUpDAO().Write(syncUpdatesResponseDTO.SplashImageDetails, null, false);	
		}
		
		if (syncUpdatesResponseDTO.WeeklyChallengeList != null){			
			mDataAccessObjectFactory.getWeeklyChallengeListLookUpDAO().Write(syncUpdatesResponseDTO.WeeklyChallengeList, null, false);	
		}
		
		if (syncUpdatesResponseDTO.WeeklyGoalList != null){			
			mDataAccessObjectFactory.getWeeklyGoalListLookUpDAO().Write(syncUpdatesResponseDTO.WeeklyGoalList, null, false);	
		}
		
		if (syncUpdatesResponseDTO.HumanSourceList != null){			
			mDataAccessObjectFactory.getHumanSourcesListLookUpDAO().Write(syncUpdatesResponseDTO.HumanSourceList, null, false);	
		}
		
		if (syncUpdatesResponseDTO.SupportedLanguageList != null){			
			mDataAccessObjectFactory.getLanguageListLookUpDAO().Write(syncUpdatesResponseDTO.SupportedLanguageList, null, false);	
		}
		
		if (syncUpdatesResponseDTO.WeightGoal != null){			
			mDataAccessObjectFactory.getWeightGoalEntryLookUpDAO().Write(syncUpdatesResponseDTO.WeightGoal, null, false);	
		}
		
		if (syncUpdatesResponseDTO.FailedImportedMedList != null){
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus().Publish(
					new ListOfDomainEvent(syncUpdatesResponseDTO.FailedImportedMedList));
		}
		
		//Account
		if (syncUpdatesResponseDTO.Account != null) {
			mDataAccessObjectFactory.getPatientAccountLookUpDAO().Write(syncUpdatesResponseDTO.Account, null, false);	
		}
		
		if (syncUpdatesResponseDTO.OnboardingStatus != null) {
			mDataAccessObjectFactory.getOnboardingStatusLookUpDAO().Write(syncUpdatesResponseDTO.OnboardingStatus, null, false);
		}
		
		if (syncUpdatesResponseDTO.HFWeeklyGoal != null) {		
			mDataAccessObjectFactory.getHFWeeklyGoalLookUpDAO().Write(syncUpdatesResponseDTO.HFWeeklyGoal, null, false);
		}
		
		if (syncUpdatesResponseDTO.TestStripSubscriptionAddressList != null) {
			mDataAccessObjectFactory.getPatientShippingAddressListLookUpDAO().Write(syncUpdatesResponseDTO.TestStripSubscriptionAddressList, null, false);
		}
		
		//Last sync info of other devices
		if (syncUpdatesResponseDTO.LastSyncedDeviceDetail != null) {
			mDataAccessObjectFactory.getLastSyncedDeviceDetailsLookUpDAO().Write(syncUpdatesResponseDTO.LastSyncedDeviceDetail, null, false);
		}
		
		//Device consent
		if (syncUpdatesResponseDTO.UserConsentDetail != null) {
			mDataAccessObjectFactory.getUserConsentLookUpDAO().Write(syncUpdatesResponseDTO.UserConsentDetail, null, false);
		}
		
		if (syncUpdatesResponseDTO.AppleHealthLastSyncDateTimeDetails != null) {
			mDataAccessObjectFactory.getAppleHealthLastSyncDateTimeDetailsLookUpDAO().Write(syncUpdatesResponseDTO.AppleHealthLastSyncDateTimeDetails, null, false);
		}
		
		// Goal details, height entries and coaching statuses follow the medication pattern: one
		// transaction per type, with UpdateRecord called for each item in list order.
		if (syncUpdatesResponseDTO.PatientGoalDetailList != null) {
			mDataAccessObjectFactory.getPatientGoalDetailDAO().StartTransaction();
			
			for (int i = 0; i < syncUpdatesResponseDTO.PatientGoalDetailList.Count(); i++) {
				PatientGoalDetailDTO patientGoalDetailDTO = (PatientGoalDetailDTO)syncUpdatesResponseDTO.PatientGoalDetailList.GetItem(i);
				mDataAccessObjectFactory.getPatientGoalDetailDAO().UpdateRecord(patientGoalDetailDTO);
			}
			
			mDataAccessObjectFactory.getPatientGoalDetailDAO().CommitTransaction();			
		}
				
		if (syncUpdatesResponseDTO.HeightEntryList != null) {
			mDataAccessObjectFactory.getHeightEntryDAO().StartTransaction();
			
			for (int i = 0; i < syncUpdatesResponseDTO.HeightEntryList.Count(); i++) {
				HeightEntryDTO heightEntryDTO = (HeightEntryDTO)syncUpdatesResponseDTO.HeightEntryList.GetItem(i);
				mDataAccessObjectFactory.getHeightEntryDAO().UpdateRecord(heightEntryDTO);
			}
			
			mDataAccessObjectFactory.getHeightEntryDAO().CommitTransaction();			
		}

		// A single lab result, still written inside its own transaction like the list sections.
		if (syncUpdatesResponseDTO.LatestLabResultA1C != null) {
			mDataAccessObjectFactory.getLabResultDAO().StartTransaction();
			
			LabResultDTO labResultDTO = syncUpdatesResponseDTO.LatestLabResultA1C;
			mDataAccessObjectFactory.getLabResultDAO().UpdateRecord(labResultDTO);
			
			mDataAccessObjectFactory.getLabResultDAO().CommitTransaction();			
		}

		if (syncUpdatesResponseDTO.MedSideEffecCoachingStatusList != null) {
			mDataAccessObjectFactory.getMedSideEffectCoachingStatusDAO().StartTransaction();
			for (int i = 0; i < syncUpdatesResponseDTO.MedSideEffecCoachingStatusList.Count(); i++) {
				MedSideEffectCoachingStatusDTO medSideEffectCoachingStatusDTO = (MedSideEffectCoachingStatusDTO)syncUpdatesResponseDTO.MedSideEffecCoachingStatusList.GetItem(i);
				mDataAccessObjectFactory.getMedSideEffectCoachingStatusDAO().UpdateRecord(medSideEffectCoachingStatusDTO);
			}
			mDataAccessObjectFactory.getMedSideEffectCoachingStatusDAO().CommitTransaction();			
		}

		if (syncUpdatesResponseDTO.DynamicTheme != null) {
			mDataAccessObjectFactory.getAppThemeLookUpDAO().Write(syncUpdatesResponseDTO.DynamicTheme, null, false);
		}

		if (syncUpdatesResponseDTO.RegistrationStepsList != null) {
			mDataAccessObjectFactory.getRegistrationStepListLookUpDAO().Write(syncUpdatesResponseDTO.RegistrationStepsList, null, false);
		}

		if (syncUpdatesResponseDTO.PatientGraphFilterConfig != null) {
			mDataAccessObjectFactory.getPatientConfigUpdateLookUpDAO().Write(syncUpdatesResponseDTO.PatientGraphFilterConfig, null, false);
		}
		
		// The completion event is published only after every section has written, so listeners
		// that read storage see this reply's data.
		NetRequestDTO netRequestDTO = aNetResponseDTO.NetRequest;
		//Acknowledge the original Caller that the Sync Update request is completed
		NetResponseProcessingCompletedEvent netResponseProcessingCompletedEvent = new NetResponseProcessingCompletedEvent(netRequestDTO.RequestType, netRequestDTO.ContainedObjectUniqueId);
		// For the upgrade activation the event carries "UARequest" as its ContainedObjectUniqueId;
		// for the periodic sync it carries "ARequest".
		netResponseProcessingCompletedEvent.setProcessedResultDTO(syncUpdatesResponseDTO);
		
		//Now publish the event
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus().Publish(netResponseProcessingCompletedEvent);
	}
	
	/**
	 * The superclass handling runs first, then the reply is routed by the CRUDType that the Fire
	 * method set; any other CRUD type gets only the superclass handling.
	 */
	@Override
	public void OnSuccess(NetResponseDTO aNetResponseDTO){
		super.OnSuccess(aNetResponseDTO);
		
		//Dispatch on the CRUD type of the original request
		switch (aNetResponseDTO.NetRequest.CRUDType){
		// Covers the external login, new login activation and access token replies, all parsed as
		// LASuccessResponseDTO.
		case 'C':
			this.OnExternalLoginActivationSuccess(aNetResponseDTO);
			break;
		// Covers the periodic sync and upgrade activation replies, both parsed as
		// SyncUpdatesResponseDTO.
		case 'U':
			this.OnSyncUpdatesSuccess(aNetResponseDTO);
			break;
		}
	}
}
