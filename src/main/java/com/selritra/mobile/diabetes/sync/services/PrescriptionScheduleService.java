/*
 * Sends a medication schedule to the server as a queued update request, and stores the sync data
 * carried by the reply in local tables. FireUpdatePrescriptionScheduleRequest builds a
 * NetRequestDTO tagged with CRUD type 'U' and hands it to the queue inherited from NetworkService.
 * OnSuccess overrides the NetworkService callback and passes 'U' responses to
 * OnUpdatePrescriptionScheduleSuccess. That method does nothing while the app upgrade status is 1.
 * Otherwise it parses the reply as a SyncUpdatesResponseDTO, writes each non-null section through
 * a DAO or publishes it on the event bus, and then publishes a
 * NetResponseProcessingCompletedEvent.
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
import com.selritra.mobile.diabetes.sync.dtos.HeightEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.ImportedMedicationDTO;
import com.selritra.mobile.diabetes.sync.dtos.LabResultDTO;
import com.selritra.mobile.diabetes.sync.dtos.MedScheduleDTO;
import com.selritra.mobile.diabetes.sync.dtos.MedSideEffectCoachingStatusDTO;
import com.selritra.mobile.diabetes.sync.dtos.MedicationDTO;
import com.selritra.mobile.diabetes.sync.dtos.PatientGoalDetailDTO;
import com.selritra.mobile.diabetes.sync.dtos.PrescriptionDTO;
import com.selritra.mobile.diabetes.sync.dtos.SyncUpdatesResponseDTO;

public class PrescriptionScheduleService extends NetworkService
{
	/**
	 * Fetched once from the locator in the constructor, and every write in the response handler
	 * goes through it. The locator must therefore be ready before this service is constructed.
	 */
	private DataAccessObjectFactory mDataAccessObjectFactory;
	
	/**
	 * The queue handler passed to NetworkService is what FireUpdatePrescriptionScheduleRequest
	 * later reaches as the inherited mNetRequestQueueHandler.
	 */
	public PrescriptionScheduleService(NetRequestQueueHandler netRequestQueueHandler, PeriodicPollingPool periodicPollingPool)
	{
		super(netRequestQueueHandler, periodicPollingPool);
		mDataAccessObjectFactory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();
	}

	/**
	 * Builds one request per call, with a fresh random UUID and the creation time in milliseconds.
	 * The schedule is serialized to JSON as the body. The request is not persistable, and its
	 * retry limit and polling interval are both zero.
	 */
	public void FireUpdatePrescriptionScheduleRequest(MedScheduleDTO medScheduleDTO)  
	{
		NetRequestDTO netRequest = new NetRequestDTO();

		netRequest.UniqueId = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetUUIDGenerator().GetRandomUUID();
		netRequest.CreatedDateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime().GetTimeInMilliseconds();
		// getClass() gives the runtime class, so a subclass instance records its own name rather
		// than this class's name.
		netRequest.DelegateClassName = getClass().getName();
		// OnSuccess switches on this value. If it changes here without a matching case there, the
		// response handler is never reached.
		netRequest.CRUDType = 'U';
		netRequest.ClearCacheFlag = 0;
		netRequest.HttpOperationType = 1;
		netRequest.RequestString = JSONHelper.GetJSONString(medScheduleDTO);            
		netRequest.IsPersistable = false;
		netRequest.IsSynchronousRequest = 0;
		netRequest.PollingIntervalInMillies = 0L;
		netRequest.RetryLimitOnFailure = 0;
		// RequestType and ContainedObjectUniqueId are copied into the completion event at the end
		// of the response handler, so listeners identify this request by these two strings.
		netRequest.RequestType = "MedScheduleDTO";
		netRequest.ContainedObjectUniqueId = "MedScheduleDTO";
		// Names the DTO type that OnUpdatePrescriptionScheduleSuccess parses the reply into.
		netRequest.ResponseType = "SyncUpdatesResponseDTO";
		netRequest.ProtocolVersion = "V4.2";

		// The failure types are given as one string split on the comma separator passed as the
		// second argument.
		netRequest.setCSVRepresentationOfSubscribedFailureTypeNotifyingList("4,5,1,2,3", ",");
		netRequest.TreatAnyKindOfResponseAsSuccess = 1;
		netRequest.Priority = 0;


		netRequest.Url = NetRequestTypes.UPDATE_PRESCRIPTION_SCHEDULE_URL;

		// Every field must be set before this call, because the request object is handed to the
		// queue as it stands.
		mNetRequestQueueHandler.AddNetRequest(netRequest);
	}

	@Override
	public void OnSuccess(NetResponseDTO netResponse)
	{
		super.OnSuccess(netResponse);

		switch(netResponse.NetRequest.CRUDType)
		{
		case 'U':
			OnUpdatePrescriptionScheduleSuccess(netResponse);
			break;
		}	
	}
	
	/**
	 * Each section of the reply is handled on its own, in a fixed order. A null section leaves its
	 * stored data untouched. For example, a reply holding only a MedicationList of two items calls
	 * UpdateRecord twice inside one medication transaction, skips every other table, and then
	 * publishes the completion event.
	 */
	public void OnUpdatePrescriptionScheduleSuccess(NetResponseDTO netResponse)
	{
		//Ignore the response of sending prescription schedule while the app upgrade status is set
		if(UpgradeAppService.GetAppUpgradeStatus() == 1)
		{
			// This return also skips the completion event at the end, so listeners get no
			// completion notice for a reply received while the upgrade status is 1.
			return;
		}
		
		// The raw response string is parsed by class name. The cast depends on JSONHelper building
		// that exact type.
		SyncUpdatesResponseDTO syncUpdatesResponseDTO = (SyncUpdatesResponseDTO) JSONHelper.GetDTO(netResponse.Response, SyncUpdatesResponseDTO.class.getName());
		if(syncUpdatesResponseDTO.BGMeterList!=null)
		{
			// Lookup-style sections are written with a null key and false; the Patient section
			// further down is the only one that passes a key and true.
			mDataAccessObjectFactory.getBGMeterListLookUpDAO().Write(syncUpdatesResponseDTO.BGMeterList, null, false);
		}
		if(syncUpdatesResponseDTO.BPMeterList!=null)
		{
			mDataAccessObjectFactory.getBPMeterListLookUpDAO().Write(syncUpdatesResponseDTO.BPMeterList, null, false);
		}
		if(syncUpdatesResponseDTO.WeightMeterList!=null)
		{
			mDataAccessObjectFactory.getWeightMeterListLookUpDAO().Write(syncUpdatesResponseDTO.WeightMeterList, null, false);
		}
		if(syncUpdatesResponseDTO.MedicationPrescriptionList!=null)
		{
			// Prescriptions are replaced wholesale. Every stored row is deleted first, then the
			// received list is written. A non-null but empty list therefore clears all
			// prescriptions. The delete is issued inside the transaction, so if the list stops
			// partway the rollback keeps the stored prescriptions.
			mDataAccessObjectFactory.getPrescriptionDAO().StartTransaction();
			mDataAccessObjectFactory.getPrescriptionDAO().DeleteAll();
			// Count() is checked again on each pass. Each item is cast to PrescriptionDTO, so an
			// element of another type throws ClassCastException before CommitTransaction is
			// reached.
			for(int index=0; index<syncUpdatesResponseDTO.MedicationPrescriptionList.Count(); index++)
			{
				PrescriptionDTO prescriptionDTO = (PrescriptionDTO) syncUpdatesResponseDTO.MedicationPrescriptionList.GetItem(index);
				mDataAccessObjectFactory.getPrescriptionDAO().UpdateRecord(prescriptionDTO);
			}
			mDataAccessObjectFactory.getPrescriptionDAO().CommitTransaction();
		}

		if(syncUpdatesResponseDTO.MedicationList!=null)
		{
			// Unlike prescriptions, medications are not cleared first. No DeleteAll precedes the
			// loop, so an empty list writes nothing and stored rows stay as they are.
			mDataAccessObjectFactory.getMedicationDAO().StartTransaction();

			for(int index=0; index<syncUpdatesResponseDTO.MedicationList.Count(); index++)
			{
				MedicationDTO medicationDTO = (MedicationDTO) syncUpdatesResponseDTO.MedicationList.GetItem(index);
				mDataAccessObjectFactory.getMedicationDAO().UpdateRecord(medicationDTO);
			}
			mDataAccessObjectFactory.getMedicationDAO().CommitTransaction();
		}

		if(syncUpdatesResponseDTO.ImportedMedicationList!=null)
		{
			// This section follows the medication pattern: one transaction, UpdateRecord for each
			// item, and no prior delete.
			mDataAccessObjectFactory.getImportedMedicationDAO().StartTransaction();

			for(int index=0; index<syncUpdatesResponseDTO.ImportedMedicationList.Count(); index++)
			{
				ImportedMedicationDTO medicationDTO = (ImportedMedicationDTO) syncUpdatesResponseDTO.ImportedMedicationList.GetItem(index);
				mDataAccessObjectFactory.getImportedMedicationDAO().UpdateRecord(medicationDTO);
			}
			mDataAccessObjectFactory.getImportedMedicationDAO().CommitTransaction();
		}

		if(syncUpdatesResponseDTO.MealScheduleList!=null)
		{
			mDataAccessObjectFactory.getMealScheduleListLookUpDAO().Write(syncUpdatesResponseDTO.MealScheduleList, null, false);
		}
		if(syncUpdatesResponseDTO.CarbTargetList!=null)
		{
			mDataAccessObjectFactory.getPatientCarbTargetListLookUpDAO().Write(syncUpdatesResponseDTO.CarbTargetList, null, false);
		}
		if(syncUpdatesResponseDTO.CalorieGoal!=null)
		{
			mDataAccessObjectFactory.getCalorieGoalLookUpDAO().Write(syncUpdatesResponseDTO.CalorieGoal, null, false);
		}
		if(syncUpdatesResponseDTO.Patient!=null)
		{
			// The key is read from the security information DAO each time a Patient section
			// arrives. It is passed to the Patient write together with true.
			String mSKey = mDataAccessObjectFactory.getSecurityInformationLookUpDAO().GetMobileSKey();
			mDataAccessObjectFactory.getPatientLookUpDAO().Write(syncUpdatesResponseDTO.Patient,mSKey, true);
		}
		if(syncUpdatesResponseDTO.REQ!=null)
		{
			// REQ is published on the event bus as it is, not stored.
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus().Publish(syncUpdatesResponseDTO.REQ);
		}
		if(syncUpdatesResponseDTO.ProductRefill!=null)
		{
			mDataAccessObjectFactory.getProductRefillLookUpDAO().Write(syncUpdatesResponseDTO.ProductRefill, null, false);
		}
		if(syncUpdatesResponseDTO.SurveyDetails!=null)
		{
			mDataAccessObjectFactory.getSurveyLookUpDAO().Write(syncUpdatesResponseDTO.SurveyDetails, null, false);
		}
		if(syncUpdatesResponseDTO.NotificationList!=null)
		{
			// The list is wrapped in a ListOfDomainEvent before publishing, so subscribers receive
			// the whole list as a single event.
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus().Publish(new ListOfDomainEvent(syncUpdatesResponseDTO.NotificationList));
		}
		if(syncUpdatesResponseDTO.SplashImageDetails!=null)
		{
			mDataAccessObjectFactory.getSplashImageLookUpDAO().Write(syncUpdatesResponseDTO.SplashImageDetails, null,false);
		}
		if(syncUpdatesResponseDTO.WeeklyChallengeList!=null)
		{
			mDataAccessObjectFactory.getWeeklyChallengeListLookUpDAO().Write(syncUpdatesResponseDTO.WeeklyChallengeList, null, false);
		}
		if(syncUpdatesResponseDTO.WeeklyGoalList!=null)
		{
			mDataAccessObjectFactory.getWeeklyGoalListLookUpDAO().Write(syncUpdatesResponseDTO.WeeklyGoalList, null, false);
		}
		if(syncUpdatesResponseDTO.HumanSourceList!=null)
		{
			mDataAccessObjectFactory.getHumanSourcesListLookUpDAO().Write(syncUpdatesResponseDTO.HumanSourceList, null, false);
		}
		if(syncUpdatesResponseDTO.SupportedLanguageList!=null)
		{
			mDataAccessObjectFactory.getLanguageListLookUpDAO().Write(syncUpdatesResponseDTO.SupportedLanguageList, null, false);
		}
		if(syncUpdatesResponseDTO.WeightGoal!=null)
		{
			mDataAccessObjectFactory.getWeightGoalEntryLookUpDAO().Write(syncUpdatesResponseDTO.WeightGoal, null, false);
		}
		if(syncUpdatesResponseDTO.FailedImportedMedList!=null)
		{
			// The failed imports are reported on the event bus in the same wrapped form as
			// notifications, not written to a table.
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus().Publish(new ListOfDomainEvent(syncUpdatesResponseDTO.FailedImportedMedList));
		}
		if(syncUpdatesResponseDTO.Account!=null)
		{
			mDataAccessObjectFactory.getPatientAccountLookUpDAO().Write(syncUpdatesResponseDTO.Account, null, false);
		}
		if(syncUpdatesResponseDTO.OnboardingStatus!=null)
		{
			mDataAccessObjectFactory.getOnboardingStatusLookUpDAO().Write(syncUpdatesResponseDTO.OnboardingStatus, null, false);
		}
		if(syncUpdatesResponseDTO.HFWeeklyGoal!=null)
		{
			mDataAccessObjectFactory.getHFWeeklyGoalLookUpDAO().Write(syncUpdatesResponseDTO.HFWeeklyGoal, null, false);
		}
		if(syncUpdatesResponseDTO.TestStripSubscriptionAddressList!=null)
		{
			mDataAccessObjectFactory.getPatientShippingAddressListLookUpDAO().Write(syncUpdatesResponseDTO.TestStripSubscriptionAddressList, null, false);
		}
		if(syncUpdatesResponseDTO.LastSyncedDeviceDetail!=null)
		{
			mDataAccessObjectFactory.getLastSyncedDeviceDetailsLookUpDAO().Write(syncUpdatesResponseDTO.LastSyncedDeviceDetail, null, false);
		}
		if(syncUpdatesResponseDTO.UserConsentDetail!=null)
		{
			mDataAccessObjectFactory.getUserConsentLookUpDAO().Write(syncUpdatesResponseDTO.UserConsentDetail, null, false);
		}
		if(syncUpdatesResponseDTO.AppleHealthLastSyncDateTimeDetails!=null)
		{
			mDataAccessObjectFactory.getAppleHealthLastSyncDateTimeDetailsLookUpDAO().Write(syncUpdatesResponseDTO.AppleHealthLastSyncDateTimeDetails, null, false);
		}
		if(syncUpdatesResponseDTO.PatientGoalDetailList!=null)
		{
			// Goal details use the per-item transaction pattern without a prior delete, so goals
			// left out of the list are not removed here.
			mDataAccessObjectFactory.getPatientGoalDetailDAO().StartTransaction();

			for(int index=0; index<syncUpdatesResponseDTO.PatientGoalDetailList.Count(); index++)
			{
				PatientGoalDetailDTO patientGoalDetailDTO = (PatientGoalDetailDTO) syncUpdatesResponseDTO.PatientGoalDetailList.GetItem(index);
				mDataAccessObjectFactory.getPatientGoalDetailDAO().UpdateRecord(patientGoalDetailDTO);
			}
			mDataAccessObjectFactory.getPatientGoalDetailDAO().CommitTransaction();
		}

		if(syncUpdatesResponseDTO.HeightEntryList!=null)
		{
			// Height entries are written one by one inside a single transaction; an empty list
			// starts and commits a transaction with no writes.
			mDataAccessObjectFactory.getHeightEntryDAO().StartTransaction();

			for(int index=0; index<syncUpdatesResponseDTO.HeightEntryList.Count(); index++)
			{
				HeightEntryDTO heightEntryDTO = (HeightEntryDTO) syncUpdatesResponseDTO.HeightEntryList.GetItem(index);
				mDataAccessObjectFactory.getHeightEntryDAO().UpdateRecord(heightEntryDTO);
			}
			mDataAccessObjectFactory.getHeightEntryDAO().CommitTransaction();
		}

		if(syncUpdatesResponseDTO.LatestLabResultA1C!=null)
		{
			// Only a single lab result arrives here, not a list, but it is still wrapped in its
			// own transaction like the list sections.
			mDataAccessObjectFactory.getLabResultDAO().StartTransaction();

			LabResultDTO labResultDTO = syncUpdatesResponseDTO.LatestLabResultA1C;
			mDataAccessObjectFactory.getLabResultDAO().UpdateRecord(labResultDTO);
			mDataAccessObjectFactory.getLabResultDAO().CommitTransaction();
		}

		if(syncUpdatesResponseDTO.MedSideEffecCoachingStatusList!=null)
		{
			// The DTO field is spelled MedSideEffecCoaching while the DAO and item type use
			// MedSideEffectCoaching, so both spellings must match their declarations.
			mDataAccessObjectFactory.getMedSideEffectCoachingStatusDAO().StartTransaction();

			for(int index=0; index<syncUpdatesResponseDTO.MedSideEffecCoachingStatusList.Count(); index++)
			{
				MedSideEffectCoachingStatusDTO medSideEffectCoachingStatusDTO = 
						(MedSideEffectCoachingStatusDTO) syncUpdatesResponseDTO.MedSideEffecCoachingStatusList.GetItem(index);
				mDataAccessObjectFactory.getMedSideEffectCoachingStatusDAO().UpdateRecord(medSideEffectCoachingStatusDTO);
			}
			mDataAccessObjectFactory.getMedSideEffectCoachingStatusDAO().CommitTransaction();
		}
		
		if(syncUpdatesResponseDTO.DynamicTheme!=null)
		{
			mDataAccessObjectFactory.getAppThemeLookUpDAO().Write(syncUpdatesResponseDTO.DynamicTheme, null, false);
		}

		if(syncUpdatesResponseDTO.RegistrationStepsList!=null)
		{
			mDataAccessObjectFactory.getRegistrationStepListLookUpDAO().Write(syncUpdatesResponseDTO.RegistrationStepsList, null, false);
		}
		
		if(syncUpdatesResponseDTO.PatientGraphFilterConfig!=null)
		{
			mDataAccessObjectFactory.getPatientConfigUpdateLookUpDAO().Write(syncUpdatesResponseDTO.PatientGraphFilterConfig, null, false);
		}

		// The event is built from the original request's RequestType and ContainedObjectUniqueId,
		// which are both "MedScheduleDTO" when the request was sent by this class.
		NetResponseProcessingCompletedEvent netResponseProcessingCompletedEvent = 
				new NetResponseProcessingCompletedEvent(netResponse.NetRequest.RequestType, netResponse.NetRequest.ContainedObjectUniqueId);
		netResponseProcessingCompletedEvent.setProcessedResultDTO(syncUpdatesResponseDTO);
		// The event is published last, after every write and publish above has run, and it carries
		// the parsed DTO for listeners that need the full reply.
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus().Publish(netResponseProcessingCompletedEvent);
	}
}
