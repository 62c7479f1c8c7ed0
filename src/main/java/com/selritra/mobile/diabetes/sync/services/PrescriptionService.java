/*
 * Queues three update requests to the server (add prescription, change medication condition and
 * change medication) and applies the sync data that comes back. Each Fire method serialises its
 * DTO to JSON in a new NetRequestDTO, hands it to the inherited queue handler and returns; the
 * reply arrives later through OnSuccess. All three requests set CRUDType 'U', so OnSuccess passes
 * each of their responses to OnAddPrescriptionSuccess. That method parses a
 * SyncUpdatesResponseDTO, writes each non-null part through the DAO factory or publishes it on the
 * event bus, and finally publishes a completion event.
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
import com.selritra.mobile.diabetes.sync.dtos.ChangeMedConditionRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.ChangeMedicationRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.HeightEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.ImportedMedicationDTO;
import com.selritra.mobile.diabetes.sync.dtos.LabResultDTO;
import com.selritra.mobile.diabetes.sync.dtos.MedPrescriptionDTO;
import com.selritra.mobile.diabetes.sync.dtos.MedSideEffectCoachingStatusDTO;
import com.selritra.mobile.diabetes.sync.dtos.MedicationDTO;
import com.selritra.mobile.diabetes.sync.dtos.PatientGoalDetailDTO;
import com.selritra.mobile.diabetes.sync.dtos.PrescriptionDTO;
import com.selritra.mobile.diabetes.sync.dtos.SyncUpdatesResponseDTO;

public class PrescriptionService extends NetworkService
{
	/**
	 * Resolved once when the service is constructed; every DAO used by the response handler comes
	 * from this one factory.
	 */
	private DataAccessObjectFactory mDataAccessObjectFactory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();

	/**
	 * Both collaborators go straight to NetworkService; the Fire methods reach the queue through
	 * its mNetRequestQueueHandler field.
	 */
	public PrescriptionService(NetRequestQueueHandler _NetRequestQueueHandler,
							   PeriodicPollingPool _PeriodicPollingPool)
	{
		super(_NetRequestQueueHandler, _PeriodicPollingPool);
	}
	
	/**
	 * This method adds prescription request
	 * @param _MedPrescriptionDTO
	 */
	public void FireAddPrescriptionRequest(MedPrescriptionDTO _MedPrescriptionDTO)
	{
		// Each call builds a new request with a fresh random UUID as its id and the current
		// platform time in milliseconds as its creation time, so two calls with the same DTO are
		// queued as two distinct requests.
		NetRequestDTO lNetRequestDTO = new NetRequestDTO();
		lNetRequestDTO.UniqueId = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetUUIDGenerator().GetRandomUUID();
		lNetRequestDTO.CreatedDateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime().GetTimeInMilliseconds();
		// getClass() gives the runtime class, so a subclass of this service would be recorded here
		// instead of PrescriptionService.
		lNetRequestDTO.DelegateClassName =  getClass().getName();
		// 'U' is the value OnSuccess tests for; without it the response would get only the
		// base-class handling and nothing would be written locally.
		lNetRequestDTO.CRUDType = 'U';
		lNetRequestDTO.ClearCacheFlag = 0;
		lNetRequestDTO.HttpOperationType = 1;
		// The payload is the JSON string built at this moment, so changes made to the DTO after
		// the call are not sent.
		lNetRequestDTO.RequestString = JSONHelper.GetJSONString(_MedPrescriptionDTO);
		// This request is not persisted and has a retry limit of 0, unlike the product refill
		// request, which sets IsPersistable true and a retry limit of 5.
		lNetRequestDTO.IsPersistable = false;
		lNetRequestDTO.IsSynchronousRequest = 0;
		lNetRequestDTO.PollingIntervalInMillies = 0;
		lNetRequestDTO.RetryLimitOnFailure = 0;
		lNetRequestDTO.RequestType = "MedPrescriptionDTO";
		// This differs from RequestType. Both strings are copied into the
		// NetResponseProcessingCompletedEvent published at the end of OnAddPrescriptionSuccess, so
		// subscribers waiting for this save must match "MedPrescriptionDTO" together with
		// "SaveMedPrescription".
		lNetRequestDTO.ContainedObjectUniqueId = "SaveMedPrescription";
		// The response body is parsed as SyncUpdatesResponseDTO by OnAddPrescriptionSuccess, for
		// this request and the two below.
		lNetRequestDTO.ResponseType = "SyncUpdatesResponseDTO";
		lNetRequestDTO.ProtocolVersion = "V4.2";
		lNetRequestDTO.setCSVRepresentationOfSubscribedFailureTypeNotifyingList("4,5,1,2,3",",");
		lNetRequestDTO.TreatAnyKindOfResponseAsSuccess = 1; 
		lNetRequestDTO.Priority = 0;
		lNetRequestDTO.Url = NetRequestTypes.ADD_PRESCRIPTION_URL;

		// Returns as soon as the request is queued; nothing is written locally until the response
		// is handled.
		mNetRequestQueueHandler.AddNetRequest(lNetRequestDTO);
	}


	/**
	 * This method fires the change med condition request
	 * @param _ChangeMedConditionRequestDTO
	 */
	public void FireChangeMedConditionRequest(ChangeMedConditionRequestDTO _ChangeMedConditionRequestDTO)
	{
		// Same settings as the add-prescription request except the payload, the
		// RequestType/ContainedObjectUniqueId pair and the URL. The response still lands in
		// OnAddPrescriptionSuccess because CRUDType is 'U'.
		NetRequestDTO lNetRequestDTO = new NetRequestDTO();
		lNetRequestDTO.UniqueId = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetUUIDGenerator().GetRandomUUID();
		lNetRequestDTO.CreatedDateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime().GetTimeInMilliseconds();
		lNetRequestDTO.DelegateClassName =  getClass().getName(); 
		lNetRequestDTO.CRUDType = 'U'; 
		lNetRequestDTO.ClearCacheFlag = 0;
		lNetRequestDTO.HttpOperationType = 1; 
		lNetRequestDTO.RequestString = JSONHelper.GetJSONString(_ChangeMedConditionRequestDTO);
		lNetRequestDTO.IsPersistable = false;
		lNetRequestDTO.IsSynchronousRequest = 0;
		lNetRequestDTO.PollingIntervalInMillies = 0;
		lNetRequestDTO.RetryLimitOnFailure = 0;
		lNetRequestDTO.RequestType = "ChangeMedConditionRequestDTO";
		lNetRequestDTO.ContainedObjectUniqueId = "ChangeMedConditionRequestDTO";
		lNetRequestDTO.ResponseType = "SyncUpdatesResponseDTO";
		lNetRequestDTO.ProtocolVersion = "V4.2";
		lNetRequestDTO.setCSVRepresentationOfSubscribedFailureTypeNotifyingList("4,5,1,2,3",",");
		lNetRequestDTO.TreatAnyKindOfResponseAsSuccess = 1; 
		lNetRequestDTO.Priority = 0;
		lNetRequestDTO.Url = NetRequestTypes.CHANGE_MED_CONDITION_URL;

		mNetRequestQueueHandler.AddNetRequest(lNetRequestDTO);
	}
	
	
	
	/**
	 * This method fires the change medication request
	 * @param _ChangeMedicationRequestDTO
	 */
	public void FireChangeMedicationRequest(ChangeMedicationRequestDTO _ChangeMedicationRequestDTO)
	{
		// Mirrors FireChangeMedConditionRequest; only the payload type, the id strings and
		// CHANGE_MEDICATION_URL differ, and its response is applied by the same handler.
		NetRequestDTO lNetRequestDTO = new NetRequestDTO();
		lNetRequestDTO.UniqueId = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetUUIDGenerator().GetRandomUUID();
		lNetRequestDTO.CreatedDateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime().GetTimeInMilliseconds();
		lNetRequestDTO.DelegateClassName =  getClass().getName(); 
		lNetRequestDTO.CRUDType = 'U'; 
		lNetRequestDTO.ClearCacheFlag = 0;
		lNetRequestDTO.HttpOperationType = 1;
		lNetRequestDTO.RequestString = JSONHelper.GetJSONString(_ChangeMedicationRequestDTO);
		lNetRequestDTO.IsPersistable = false;
		lNetRequestDTO.IsSynchronousRequest = 0;
		lNetRequestDTO.PollingIntervalInMillies = 0;
		lNetRequestDTO.RetryLimitOnFailure = 0;
		lNetRequestDTO.RequestType = "ChangeMedicationRequestDTO";
		lNetRequestDTO.ContainedObjectUniqueId = "ChangeMedicationRequestDTO";
		lNetRequestDTO.ResponseType = "SyncUpdatesResponseDTO";
		lNetRequestDTO.ProtocolVersion = "V4.2";
		lNetRequestDTO.setCSVRepresentationOfSubscribedFailureTypeNotifyingList("4,5,1,2,3",",");
		lNetRequestDTO.TreatAnyKindOfResponseAsSuccess = 1; 
		lNetRequestDTO.Priority = 0;
		lNetRequestDTO.Url = NetRequestTypes.CHANGE_MEDICATION_URL;

		mNetRequestQueueHandler.AddNetRequest(lNetRequestDTO);
	}
	
	/**
	 * Handles the responses of all three Fire methods, not only add-prescription, since OnSuccess
	 * dispatches on CRUDType alone. Each field of the parsed SyncUpdatesResponseDTO is applied
	 * only when non-null, so a field the server omits leaves the matching stored data as it was.
	 */
	public void OnAddPrescriptionSuccess(NetResponseDTO _NetResponseDTO)
	{
		// When the upgrade status is 1 the method returns before parsing. Nothing is written and
		// no completion event is published, so subscribers waiting on that event are not notified.
		if(UpgradeAppService.GetAppUpgradeStatus()==1){
			return;
		}

		// _NetResponseDTO.Response must hold JSON for SyncUpdatesResponseDTO; the cast assumes
		// GetDTO builds that type from the class name given.
		SyncUpdatesResponseDTO lSyncUpdatesResponseDTO = (SyncUpdatesResponseDTO)JSONHelper.GetDTO(_NetResponseDTO.Response, SyncUpdatesResponseDTO.class.getName());
		// Single objects and lookup lists go through one Write call each, with a null second
		// argument and false; compare the Patient write below.
		if (lSyncUpdatesResponseDTO.BGMeterList != null)
			mDataAccessObjectFactory.getBGMeterListLookUpDAO().Write(lSyncUpdatesResponseDTO.BGMeterList, null,false);
		if (lSyncUpdatesResponseDTO.BPMeterList != null)
			mDataAccessObjectFactory.getBPMeterListLookUpDAO().Write(lSyncUpdatesResponseDTO.BPMeterList, null,false);
		if (lSyncUpdatesResponseDTO.WeightMeterList != null)
			mDataAccessObjectFactory.getWeightMeterListLookUpDAO().Write(lSyncUpdatesResponseDTO.WeightMeterList, null,false);
		if (lSyncUpdatesResponseDTO.MedicationPrescriptionList != null)
		{
			// Prescriptions are the only list cleared before writing. The stored set becomes
			// exactly the list received, and a non-null empty list leaves no prescriptions at all.
			// DeleteAll runs inside the transaction that commits the new rows, so if the list
			// stops partway the rollback keeps the stored prescriptions.
			// Each list below is written inside one StartTransaction/CommitTransaction pair on its
			// own DAO.
			mDataAccessObjectFactory.getPrescriptionDAO().StartTransaction();
			mDataAccessObjectFactory.getPrescriptionDAO().DeleteAll();
			for (int i=0; i<lSyncUpdatesResponseDTO.MedicationPrescriptionList.Count(); i++)
			{
				PrescriptionDTO lPrescriptionDTO
						= (PrescriptionDTO)lSyncUpdatesResponseDTO.MedicationPrescriptionList.GetItem(i);
				mDataAccessObjectFactory.getPrescriptionDAO().UpdateRecord(lPrescriptionDTO);
			}
			mDataAccessObjectFactory.getPrescriptionDAO().CommitTransaction();
		}


		// Medications are not deleted first. Each item goes through UpdateRecord, and this code
		// deletes nothing, so stored medications missing from the list stay.
		if (lSyncUpdatesResponseDTO.MedicationList != null)
		{
			mDataAccessObjectFactory.getMedicationDAO().StartTransaction();
			for (int i=0; i<lSyncUpdatesResponseDTO.MedicationList.Count(); i++)
			{
				MedicationDTO lMedicationDTO
						= (MedicationDTO)lSyncUpdatesResponseDTO.MedicationList.GetItem(i);
				mDataAccessObjectFactory.getMedicationDAO().UpdateRecord(lMedicationDTO);
			}
			mDataAccessObjectFactory.getMedicationDAO().CommitTransaction();
		}

		// Same per-item pattern as medications, in its own transaction on the imported-medication
		// DAO.
		if (lSyncUpdatesResponseDTO.ImportedMedicationList != null)
		{
			mDataAccessObjectFactory.getImportedMedicationDAO().StartTransaction();
			for (int i=0; i<lSyncUpdatesResponseDTO.ImportedMedicationList.Count(); i++)
			{
				ImportedMedicationDTO lImportedMedicationDTO
						= (ImportedMedicationDTO)lSyncUpdatesResponseDTO.ImportedMedicationList.GetItem(i);
				mDataAccessObjectFactory.getImportedMedicationDAO().UpdateRecord(lImportedMedicationDTO);
			}
			mDataAccessObjectFactory.getImportedMedicationDAO().CommitTransaction();
		}

		if (lSyncUpdatesResponseDTO.MealScheduleList != null)
			mDataAccessObjectFactory.getMealScheduleListLookUpDAO().Write(lSyncUpdatesResponseDTO.MealScheduleList, null,false);
		if (lSyncUpdatesResponseDTO.CarbTargetList != null)
			mDataAccessObjectFactory.getPatientCarbTargetListLookUpDAO().Write(lSyncUpdatesResponseDTO.CarbTargetList, null,false);
		if (lSyncUpdatesResponseDTO.CalorieGoal != null)
			mDataAccessObjectFactory.getCalorieGoalLookUpDAO().Write(lSyncUpdatesResponseDTO.CalorieGoal, null,false);
		if (lSyncUpdatesResponseDTO.Patient != null)
		{
			// Patient is the only write that passes a key and true; the key is read from the
			// security-information DAO just before the write.
			String mobileSKey = mDataAccessObjectFactory.getSecurityInformationLookUpDAO().GetMobileSKey();
			mDataAccessObjectFactory.getPatientLookUpDAO().Write(lSyncUpdatesResponseDTO.Patient, mobileSKey, true);
		}
		if (lSyncUpdatesResponseDTO.REQ != null)
		{
			// REQ is published on the event bus as it is and is not stored here; what follows
			// depends on its subscribers.
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus().Publish(lSyncUpdatesResponseDTO.REQ);
		}
		if(lSyncUpdatesResponseDTO.ProductRefill != null){
			mDataAccessObjectFactory.getProductRefillLookUpDAO().Write(lSyncUpdatesResponseDTO.ProductRefill, null, false);
		}
		if(lSyncUpdatesResponseDTO.SurveyDetails !=null){
			mDataAccessObjectFactory.getSurveyLookUpDAO().Write( lSyncUpdatesResponseDTO.SurveyDetails, null, false);
		}
		if(lSyncUpdatesResponseDTO.NotificationList !=null){
			// Notifications, like FailedImportedMedList below, are wrapped in a ListOfDomainEvent
			// and published rather than written to a DAO.
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus().Publish(new ListOfDomainEvent(lSyncUpdatesResponseDTO.NotificationList));		
		}
		if(lSyncUpdatesResponseDTO.SplashImageDetails != null){
			mDataAccessObjectFactory.getSplashImageLookUpDAO().Write(lSyncUpdatesResponseDTO.SplashImageDetails, null, false) ;
		}

		if (lSyncUpdatesResponseDTO.WeeklyChallengeList != null)
			mDataAccessObjectFactory.getWeeklyChallengeListLookUpDAO().Write( lSyncUpdatesResponseDTO.WeeklyChallengeList,null,false);
		
		if (lSyncUpdatesResponseDTO.WeeklyGoalList != null)
			mDataAccessObjectFactory.getWeeklyGoalListLookUpDAO().Write( lSyncUpdatesResponseDTO.WeeklyGoalList, null, false);
		
		if(lSyncUpdatesResponseDTO.HumanSourceList != null)
			mDataAccessObjectFactory.getHumanSourcesListLookUpDAO().Write(lSyncUpdatesResponseDTO.HumanSourceList,null,false);
		
		if(lSyncUpdatesResponseDTO.SupportedLanguageList !=null)
			mDataAccessObjectFactory.getLanguageListLookUpDAO().Write( lSyncUpdatesResponseDTO.SupportedLanguageList,null,false);
		
		if(lSyncUpdatesResponseDTO.WeightGoal != null)
			mDataAccessObjectFactory.getWeightGoalEntryLookUpDAO().Write(lSyncUpdatesResponseDTO.WeightGoal, null, false);
		
		if(lSyncUpdatesResponseDTO.FailedImportedMedList != null)
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus().Publish(new ListOfDomainEvent(lSyncUpdatesResponseDTO.FailedImportedMedList));
		
		if(lSyncUpdatesResponseDTO.Account != null)
			mDataAccessObjectFactory.getPatientAccountLookUpDAO().Write(lSyncUpdatesResponseDTO.Account, null, false);
	
		if(lSyncUpdatesResponseDTO.OnboardingStatus !=null)
			mDataAccessObjectFactory.getOnboardingStatusLookUpDAO().Write(lSyncUpdatesResponseDTO.OnboardingStatus,null,false);

		if(lSyncUpdatesResponseDTO.HFWeeklyGoal !=null)
			mDataAccessObjectFactory.getHFWeeklyGoalLookUpDAO().Write(lSyncUpdatesResponseDTO.HFWeeklyGoal,null,false);

		if (lSyncUpdatesResponseDTO.TestStripSubscriptionAddressList != null)
			mDataAccessObjectFactory.getPatientShippingAddressListLookUpDAO().Write(lSyncUpdatesResponseDTO.TestStripSubscriptionAddressList, null,false);
		
		if (lSyncUpdatesResponseDTO.LastSyncedDeviceDetail != null)
			mDataAccessObjectFactory.getLastSyncedDeviceDetailsLookUpDAO().Write(lSyncUpdatesResponseDTO.LastSyncedDeviceDetail, null,false);
		
		if(lSyncUpdatesResponseDTO.UserConsentDetail !=null)
			mDataAccessObjectFactory.getUserConsentLookUpDAO().Write(lSyncUpdatesResponseDTO.UserConsentDetail,null,false);

		// Writes run one after another in this order with no catch. If any one throws, every later
		// field is skipped and the completion event is not published, and writes before it are not
		// undone here.
		if(null != lSyncUpdatesResponseDTO.AppleHealthLastSyncDateTimeDetails)
				mDataAccessObjectFactory.getAppleHealthLastSyncDateTimeDetailsLookUpDAO().Write(lSyncUpdatesResponseDTO.AppleHealthLastSyncDateTimeDetails,null,false);

		// Goal details, height entries and coaching statuses follow the medication pattern: one
		// transaction per DAO, UpdateRecord per item, no prior delete.
		if (lSyncUpdatesResponseDTO.PatientGoalDetailList != null) {
			mDataAccessObjectFactory.getPatientGoalDetailDAO().StartTransaction();
			for (int i = 0; i < lSyncUpdatesResponseDTO.PatientGoalDetailList.Count(); i++) {
				PatientGoalDetailDTO lPatientGoalDetailDTO
						= (PatientGoalDetailDTO) lSyncUpdatesResponseDTO.PatientGoalDetailList.GetItem(i);
				mDataAccessObjectFactory.getPatientGoalDetailDAO().UpdateRecord(lPatientGoalDetailDTO);
			}
			mDataAccessObjectFactory.getPatientGoalDetailDAO().CommitTransaction();
		}

		if (lSyncUpdatesResponseDTO.HeightEntryList != null) {
			mDataAccessObjectFactory.getHeightEntryDAO().StartTransaction();
			for (int i = 0; i < lSyncUpdatesResponseDTO.HeightEntryList.Count(); i++) {
				HeightEntryDTO lHeightEntryDTO
						= (HeightEntryDTO) lSyncUpdatesResponseDTO.HeightEntryList.GetItem(i);
				mDataAccessObjectFactory.getHeightEntryDAO().UpdateRecord(lHeightEntryDTO);
			}
			mDataAccessObjectFactory.getHeightEntryDAO().CommitTransaction();
		}

		// The A1C result is a single LabResultDTO, not a list, but it is still written inside its
		// own transaction.
		if (lSyncUpdatesResponseDTO.LatestLabResultA1C != null) {
			mDataAccessObjectFactory.getLabResultDAO().StartTransaction();
			LabResultDTO lLabResultDTO = lSyncUpdatesResponseDTO.LatestLabResultA1C;
			mDataAccessObjectFactory.getLabResultDAO().UpdateRecord(lLabResultDTO);
			mDataAccessObjectFactory.getLabResultDAO().CommitTransaction();
		}

		if (lSyncUpdatesResponseDTO.MedSideEffecCoachingStatusList != null) {
			mDataAccessObjectFactory.getMedSideEffectCoachingStatusDAO().StartTransaction();
			for (int i = 0; i < lSyncUpdatesResponseDTO.MedSideEffecCoachingStatusList.Count(); i++) {
				MedSideEffectCoachingStatusDTO lMedSideEffectCoachingStatusDTO
						= (MedSideEffectCoachingStatusDTO) lSyncUpdatesResponseDTO.MedSideEffecCoachingStatusList.GetItem(i);
				mDataAccessObjectFactory.getMedSideEffectCoachingStatusDAO().UpdateRecord(lMedSideEffectCoachingStatusDTO);
			}
			mDataAccessObjectFactory.getMedSideEffectCoachingStatusDAO().CommitTransaction();
		}

		if (lSyncUpdatesResponseDTO.DynamicTheme != null)
			mDataAccessObjectFactory.getAppThemeLookUpDAO().Write(
					lSyncUpdatesResponseDTO.DynamicTheme,
					null, false);

		if (lSyncUpdatesResponseDTO.RegistrationStepsList != null)
			mDataAccessObjectFactory.getRegistrationStepListLookUpDAO().Write(
					lSyncUpdatesResponseDTO.RegistrationStepsList, null, false);

		if (lSyncUpdatesResponseDTO.PatientGraphFilterConfig != null)
			mDataAccessObjectFactory.getPatientConfigUpdateLookUpDAO().Write(
					lSyncUpdatesResponseDTO.PatientGraphFilterConfig, null, false);

		//publish a NetResponseProcessingCompletedEvent with the request's type and contained object id
		NetResponseProcessingCompletedEvent lNetResponseProcessingCompletedEvent = new NetResponseProcessingCompletedEvent(_NetResponseDTO.NetRequest.RequestType, _NetResponseDTO.NetRequest.ContainedObjectUniqueId);
		// Subscribers get the parsed SyncUpdatesResponseDTO, published only after every field
		// above has been written, so they can read the new local data; ProductRefillService
		// attaches the raw NetResponseDTO instead.
		lNetResponseProcessingCompletedEvent.setProcessedResultDTO(lSyncUpdatesResponseDTO);
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus().Publish(lNetResponseProcessingCompletedEvent);
		
	}
	
	/**
	 * Runs NetworkService's handling first, then applies the sync data only for 'U' requests;
	 * requests with any other CRUDType get the base handling alone.
	 */
	@Override
	public void OnSuccess(NetResponseDTO _NetResponseDTO) {
		super.OnSuccess(_NetResponseDTO);

		if (_NetResponseDTO.NetRequest.CRUDType == 'U')
			OnAddPrescriptionSuccess(_NetResponseDTO);

	}
}
