/*
 * Sends updated prescription values to the server as a queued network request and, when the server
 * answers, applies the sync payload in the response to local storage.
 * FireUpdateIOBConfigurationRequest builds a NetRequestDTO with CRUD type 'U', names this class as
 * its delegate and adds it to the inherited request queue. OnSuccess then passes responses whose
 * request had type 'U' to OnUpdateIOBConfigurationSuccess. That handler parses the body as a
 * SyncUpdatesResponseDTO and writes each non-null section through the shared DAO factory, or
 * publishes it on the event bus. Its last step is to publish a completion event that carries the
 * parsed DTO.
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
import com.selritra.mobile.diabetes.sync.dtos.MedSideEffectCoachingStatusDTO;
import com.selritra.mobile.diabetes.sync.dtos.MedicationDTO;
import com.selritra.mobile.diabetes.sync.dtos.MobileMedPrescriptionIOBValuesUpdateRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.PatientGoalDetailDTO;
import com.selritra.mobile.diabetes.sync.dtos.PrescriptionDTO;
import com.selritra.mobile.diabetes.sync.dtos.SyncUpdatesResponseDTO;

public class IOBConfigurationService extends NetworkService {

	/**
	 * The DAO factory is taken from the locator once, when the instance is created, and every
	 * write in the success handler goes through it.
	 */
	private DataAccessObjectFactory mDataAccessObjectFactory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();

	public IOBConfigurationService(NetRequestQueueHandler netRequestQueueHandler, PeriodicPollingPool periodicPollingPool) {
		super(netRequestQueueHandler, periodicPollingPool);
	}

	/**
	 * The request is only queued here; the server's answer comes back later through OnSuccess.
	 * RequestType and ContainedObjectUniqueId both get the same literal, and the completion event
	 * later carries both, so any listener has to match that literal.
	 */
	public void FireUpdateIOBConfigurationRequest(MobileMedPrescriptionIOBValuesUpdateRequestDTO requestDTO) {
		NetRequestDTO netRequest = new NetRequestDTO();

		netRequest.UniqueId = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetUUIDGenerator().GetRandomUUID();
		netRequest.CreatedDateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime().GetTimeInMilliseconds();
		netRequest.DelegateClassName = this.getClass().getName();
		// OnSuccess matches this 'U'. Changing it means the response never reaches
		// OnUpdateIOBConfigurationSuccess.
		netRequest.CRUDType = 'U';
		netRequest.ClearCacheFlag = 0;
		netRequest.HttpOperationType = 1;
		// The body of the request is the caller's DTO serialized to JSON.
		netRequest.RequestString = JSONHelper.GetJSONString(requestDTO);

		// This request is not persistable, is asynchronous (0), has no polling interval and is
		// retried up to 5 times on failure.
		netRequest.IsPersistable = false;
		netRequest.IsSynchronousRequest = 0;
		netRequest.PollingIntervalInMillies = 0L;
		netRequest.RetryLimitOnFailure = 5;
		netRequest.RequestType = "MobileMedPrescriptionIOBValuesUpdateRequestDTO";
		netRequest.ContainedObjectUniqueId = "MobileMedPrescriptionIOBValuesUpdateRequestDTO";
		// ResponseType names the same DTO class that the success handler parses the response into.
		netRequest.ResponseType = SyncUpdatesResponseDTO.class.getSimpleName();
		netRequest.ProtocolVersion = "V4.2";
		// Subscribes to failure types 1 and 3, given as a list split on the comma delimiter passed
		// in the second argument.
		netRequest.setCSVRepresentationOfSubscribedFailureTypeNotifyingList("1,3", ",");
		netRequest.TreatAnyKindOfResponseAsSuccess = 0;
		netRequest.Priority = 1;

		netRequest.Url = NetRequestTypes.UPDATE_I_O_B_CONFIGURATION_URL;

		mNetRequestQueueHandler.AddNetRequest(netRequest);
	}

	/**
	 * The base class handles the response first. After that, only requests created with CRUD type
	 * 'U' go on to the update handler.
	 */
	@Override
	public void OnSuccess(NetResponseDTO result) {
		super.OnSuccess(result);
		if (result.NetRequest.CRUDType == 'U') {
			OnUpdateIOBConfigurationSuccess(result);
		}
	}

	/**
	 * Returns at once, before any parsing, when the upgrade status is 1, and so publishes no
	 * completion event in that case. Otherwise it handles the sections in a fixed order: lookups
	 * first, then record lists inside transactions, and the completion event last, so listeners
	 * see the stored data.
	 */
	public void OnUpdateIOBConfigurationSuccess(NetResponseDTO result) {

		if (UpgradeAppService.GetAppUpgradeStatus() == 1)
			return;

		SyncUpdatesResponseDTO syncUpdatesResponseDTO = (SyncUpdatesResponseDTO) JSONHelper.GetDTO(result.Response,
				SyncUpdatesResponseDTO.class.getName());

		// Every section is optional. A null field leaves the stored data for that section as it
		// was. Every lookup write except Patient passes a null key and false.
		if (syncUpdatesResponseDTO.BGMeterList != null) {
			mDataAccessObjectFactory.getBGMeterListLookUpDAO().Write(syncUpdatesResponseDTO.BGMeterList, null, false);
		}

		if (syncUpdatesResponseDTO.BPMeterList != null) {
			mDataAccessObjectFactory.getBPMeterListLookUpDAO().Write(syncUpdatesResponseDTO.BPMeterList, null, false);
		}

		if (syncUpdatesResponseDTO.WeightMeterList != null) {
			mDataAccessObjectFactory.getWeightMeterListLookUpDAO().Write(syncUpdatesResponseDTO.WeightMeterList, null, false);
		}

		// List sections are applied record by record inside one DAO transaction, which starts
		// before the first UpdateRecord and is committed after the last. For example, a list of
		// three prescriptions gives three UpdateRecord calls and one commit. An empty list still
		// starts and commits a transaction, with no updates in between.
		if (syncUpdatesResponseDTO.MedicationPrescriptionList != null) {
			mDataAccessObjectFactory.getPrescriptionDAO().StartTransaction();
			PrescriptionDTO prescriptionDTO = null;
			for (int i = 0; i < syncUpdatesResponseDTO.MedicationPrescriptionList.Count(); i++) {
				// GetItem returns an untyped item, so it is cast to the DTO type that the
				// prescription DAO expects.
				prescriptionDTO = (PrescriptionDTO) syncUpdatesResponseDTO.MedicationPrescriptionList.GetItem(i);
				mDataAccessObjectFactory.getPrescriptionDAO().UpdateRecord(prescriptionDTO);
			}
			mDataAccessObjectFactory.getPrescriptionDAO().CommitTransaction();
		}

		// Follows the same transaction pattern as prescriptions, through the medication DAO.
		if (syncUpdatesResponseDTO.MedicationList != null) {
			mDataAccessObjectFactory.getMedicationDAO().StartTransaction();
			MedicationDTO medDTO = null;
			for (int i = 0; i < syncUpdatesResponseDTO.MedicationList.Count(); i++) {
				medDTO = (MedicationDTO) syncUpdatesResponseDTO.MedicationList.GetItem(i);
				mDataAccessObjectFactory.getMedicationDAO().UpdateRecord(medDTO);

			}
			mDataAccessObjectFactory.getMedicationDAO().CommitTransaction();
		}

		// Imported medications are updated the same way, each through its own DAO and transaction.
		if (syncUpdatesResponseDTO.ImportedMedicationList != null) {
			mDataAccessObjectFactory.getImportedMedicationDAO().StartTransaction();
			ImportedMedicationDTO medDTO = null;
			for (int i = 0; i < syncUpdatesResponseDTO.ImportedMedicationList.Count(); i++) {
				medDTO = (ImportedMedicationDTO) syncUpdatesResponseDTO.ImportedMedicationList.GetItem(i);
				mDataAccessObjectFactory.getImportedMedicationDAO().UpdateRecord(medDTO);

			}
			mDataAccessObjectFactory.getImportedMedicationDAO().CommitTransaction();

		}

		if (syncUpdatesResponseDTO.MealScheduleList != null) {
			mDataAccessObjectFactory.getMealScheduleListLookUpDAO().Write(syncUpdatesResponseDTO.MealScheduleList, null, false);
		}

		if (syncUpdatesResponseDTO.CarbTargetList != null) {
			mDataAccessObjectFactory.getPatientCarbTargetListLookUpDAO().Write(syncUpdatesResponseDTO.CarbTargetList, null, false);
		}

		if (syncUpdatesResponseDTO.CalorieGoal != null) {
			mDataAccessObjectFactory.getCalorieGoalLookUpDAO().Write(syncUpdatesResponseDTO.CalorieGoal, null, false);

		}

		// Patient is the only section written with a key and with the flag set to true. The key is
		// read from the security lookup just before the write.
		if (syncUpdatesResponseDTO.Patient != null) {

			String key = mDataAccessObjectFactory.getSecurityInformationLookUpDAO().GetMobileSKey();
			mDataAccessObjectFactory.getPatientLookUpDAO().Write(syncUpdatesResponseDTO.Patient, key, true);
		}

		// REQ is not stored. It is published on the event bus as it is, for subscribers to handle.
		if (syncUpdatesResponseDTO.REQ != null) {

			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus().Publish(syncUpdatesResponseDTO.REQ);
		}
		if (syncUpdatesResponseDTO.ProductRefill != null) {
			mDataAccessObjectFactory.getProductRefillLookUpDAO().Write(syncUpdatesResponseDTO.ProductRefill, null, false);
		}

		if (syncUpdatesResponseDTO.SurveyDetails != null) {
			mDataAccessObjectFactory.getSurveyLookUpDAO().Write(syncUpdatesResponseDTO.SurveyDetails, null, false);
		}

		// Notifications are wrapped in a ListOfDomainEvent before they are published, and are not
		// written to storage.
		if (syncUpdatesResponseDTO.NotificationList != null) {
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus().Publish(new ListOfDomainEvent(syncUpdatesResponseDTO.NotificationList));
		}

		if (syncUpdatesResponseDTO.SplashImageDetails != null) {
			mDataAccessObjectFactory.getSplashImageLookUpDAO().Write(syncUpdatesResponseDTO.SplashImageDetails, null, false);
		}

		if (syncUpdatesResponseDTO.WeeklyChallengeList != null) {
			mDataAccessObjectFactory.getWeeklyChallengeListLookUpDAO().Write(syncUpdatesResponseDTO.WeeklyChallengeList, null, false);
		}

		if (syncUpdatesResponseDTO.WeeklyGoalList != null) {
			mDataAccessObjectFactory.getWeeklyGoalListLookUpDAO().Write(syncUpdatesResponseDTO.WeeklyGoalList, null, false);
		}

		if (syncUpdatesResponseDTO.HumanSourceList != null) {
			mDataAccessObjectFactory.getHumanSourcesListLookUpDAO().Write(syncUpdatesResponseDTO.HumanSourceList, null, false);
		}

		if (syncUpdatesResponseDTO.SupportedLanguageList != null) {
			mDataAccessObjectFactory.getLanguageListLookUpDAO().Write(syncUpdatesResponseDTO.SupportedLanguageList, null, false);
		}

		if (syncUpdatesResponseDTO.WeightGoal != null) {

			mDataAccessObjectFactory.getWeightGoalEntryLookUpDAO().Write(syncUpdatesResponseDTO.WeightGoal, null, false);
		}

		// Failed imported medications also go out as a ListOfDomainEvent rather than being stored.
		if (syncUpdatesResponseDTO.FailedImportedMedList != null) {
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus().Publish(new ListOfDomainEvent(syncUpdatesResponseDTO.FailedImportedMedList));
		}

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
		
		if (syncUpdatesResponseDTO.LastSyncedDeviceDetail != null) {
			mDataAccessObjectFactory.getLastSyncedDeviceDetailsLookUpDAO().Write(syncUpdatesResponseDTO.LastSyncedDeviceDetail, null, false);
		}
		if (syncUpdatesResponseDTO.UserConsentDetail != null) {
			mDataAccessObjectFactory.getUserConsentLookUpDAO().Write(syncUpdatesResponseDTO.UserConsentDetail, null, false);
		}
		if (syncUpdatesResponseDTO.AppleHealthLastSyncDateTimeDetails != null) {
			mDataAccessObjectFactory.getAppleHealthLastSyncDateTimeDetailsLookUpDAO().Write(syncUpdatesResponseDTO.AppleHealthLastSyncDateTimeDetails, null, false);
		}
		
		// Patient goal details use the same update-in-transaction pattern as the medication lists.
		if(syncUpdatesResponseDTO.PatientGoalDetailList != null) {
			mDataAccessObjectFactory.getPatientGoalDetailDAO().StartTransaction();
			PatientGoalDetailDTO patientGoalDetailDTO = null;
			for(int i = 0; i < syncUpdatesResponseDTO.PatientGoalDetailList.Count(); i++) {
				patientGoalDetailDTO = (PatientGoalDetailDTO)syncUpdatesResponseDTO.PatientGoalDetailList.GetItem(i);
				mDataAccessObjectFactory.getPatientGoalDetailDAO().UpdateRecord(patientGoalDetailDTO);
			}
			mDataAccessObjectFactory.getPatientGoalDetailDAO().CommitTransaction();
		}
		
		// Height entries are updated one by one in a single height-entry transaction.
		if(syncUpdatesResponseDTO.HeightEntryList != null) {
			mDataAccessObjectFactory.getHeightEntryDAO().StartTransaction();
			HeightEntryDTO heightEntryDTO = null;
			for(int i = 0; i < syncUpdatesResponseDTO.HeightEntryList.Count(); i++) {
				heightEntryDTO = (HeightEntryDTO)syncUpdatesResponseDTO.HeightEntryList.GetItem(i);
				mDataAccessObjectFactory.getHeightEntryDAO().UpdateRecord(heightEntryDTO);
			}
			mDataAccessObjectFactory.getHeightEntryDAO().CommitTransaction();
		}
		
		// The latest lab result is a single record rather than a list, yet it still gets its own
		// start and commit around one UpdateRecord.
		if(syncUpdatesResponseDTO.LatestLabResultA1C != null) {
			mDataAccessObjectFactory.getLabResultDAO().StartTransaction();
			LabResultDTO labResultDTO = syncUpdatesResponseDTO.LatestLabResultA1C;
			mDataAccessObjectFactory.getLabResultDAO().UpdateRecord(labResultDTO);
			mDataAccessObjectFactory.getLabResultDAO().CommitTransaction();
		}
		
		// The coaching status list follows the same per-record update pattern, committed once
		// after the loop.
		if(syncUpdatesResponseDTO.MedSideEffecCoachingStatusList != null) {
			mDataAccessObjectFactory.getMedSideEffectCoachingStatusDAO().StartTransaction();
			MedSideEffectCoachingStatusDTO medSideEffectCoachingStatusDTO = null;
			for(int i = 0; i < syncUpdatesResponseDTO.MedSideEffecCoachingStatusList.Count(); i++) {
				medSideEffectCoachingStatusDTO = (MedSideEffectCoachingStatusDTO)syncUpdatesResponseDTO.MedSideEffecCoachingStatusList.GetItem(i);
				mDataAccessObjectFactory.getMedSideEffectCoachingStatusDAO().UpdateRecord(medSideEffectCoachingStatusDTO);
			}
			mDataAccessObjectFactory.getMedSideEffectCoachingStatusDAO().CommitTransaction();
		}
		
		if(syncUpdatesResponseDTO.DynamicTheme != null) {
			mDataAccessObjectFactory.getAppThemeLookUpDAO().Write(syncUpdatesResponseDTO.DynamicTheme, null, false);
		}
		
		if(syncUpdatesResponseDTO.RegistrationStepsList != null) {
			mDataAccessObjectFactory.getRegistrationStepListLookUpDAO().Write(syncUpdatesResponseDTO.RegistrationStepsList, null, false);
		}
		
		if(syncUpdatesResponseDTO.PatientGraphFilterConfig != null) {
			mDataAccessObjectFactory.getPatientConfigUpdateLookUpDAO().Write(syncUpdatesResponseDTO.PatientGraphFilterConfig, null, false);
		}
		
		// The completion event is keyed by the request's RequestType and ContainedObjectUniqueId,
		// both set to the same literal when the request was built. It carries the parsed DTO, so
		// listeners need not parse the response again.
		NetResponseProcessingCompletedEvent event = new NetResponseProcessingCompletedEvent(result.NetRequest.RequestType, result.NetRequest.ContainedObjectUniqueId);
		event.setProcessedResultDTO(syncUpdatesResponseDTO);
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus().Publish(event);

	}

}
