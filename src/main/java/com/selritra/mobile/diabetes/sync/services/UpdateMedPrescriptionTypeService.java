/*
 * Sends a prescription-type update to the server as a queued network request, then applies the
 * sync payload that comes back to local storage. FireUpdatePrescriptionTypeRequest turns the DTO
 * into JSON, wraps it in a NetRequestDTO tagged 'R', and hands it to the queue handler inherited
 * from NetworkService. OnSuccess, an override of the NetworkService callback, sends 'R' responses
 * to OnUpdatePrescriptionTypeSuccess. That method parses the body as a SyncUpdatesResponseDTO and
 * writes each non-null section through DAOs from the factory this instance looked up once. It
 * publishes a few sections on the event bus instead of storing them, and ends by publishing a
 * completion event.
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
import com.selritra.mobile.diabetes.sync.dtos.PatientGoalDetailDTO;
import com.selritra.mobile.diabetes.sync.dtos.PrescriptionDTO;
import com.selritra.mobile.diabetes.sync.dtos.SyncUpdatesResponseDTO;
import com.selritra.mobile.diabetes.sync.dtos.UpdatePrescreptionTypeDTO;

public class UpdateMedPrescriptionTypeService extends NetworkService {
	private DataAccessObjectFactory mDataAccessObjectFactory = null;

	/**
	 * Passes the queue handler and polling pool to NetworkService, which supplies the
	 * mNetRequestQueueHandler used when firing. The DAO factory is fetched once here, so a factory
	 * set in the locator after construction is not seen by this instance.
	 */
	public UpdateMedPrescriptionTypeService(NetRequestQueueHandler netRequestQueueHandler, PeriodicPollingPool pollingPool) {
		super(netRequestQueueHandler, pollingPool);
		mDataAccessObjectFactory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();
	}

	/**
	 * Builds and enqueues the request, then returns at once; results come back only through
	 * OnSuccess. Each call gets a new UUID and creation time, so two calls with the same DTO
	 * become two separate requests.
	 */
	public void FireUpdatePrescriptionTypeRequest(UpdatePrescreptionTypeDTO updatePrescreptionTypeDTO)
	{
		NetRequestDTO netRequestDTO = new NetRequestDTO();
		netRequestDTO.UniqueId = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetUUIDGenerator().GetRandomUUID();
		netRequestDTO.CreatedDateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime().GetTimeInMilliseconds();
		// Uses the runtime class name, so a subclass would record its own name rather than this
		// one.
		netRequestDTO.DelegateClassName = this.getClass().getName();
		netRequestDTO.CRUDType ='R'; // Retrieve Type / Read Type / GET Type...
		netRequestDTO.ClearCacheFlag =0;
		netRequestDTO.HttpOperationType = 1;
		// The whole update DTO is sent as the JSON request body.
		netRequestDTO.RequestString = JSONHelper.GetJSONString(updatePrescreptionTypeDTO);
		netRequestDTO.IsPersistable = false;
		netRequestDTO.IsSynchronousRequest = 0;
		netRequestDTO.PollingIntervalInMillies = 0;
		netRequestDTO.RetryLimitOnFailure = 0;
		// RequestType and ContainedObjectUniqueId are copied into the completion event at the end
		// of OnUpdatePrescriptionTypeSuccess. Listeners therefore see these exact strings, and
		// changing them changes what those listeners receive.
		netRequestDTO.RequestType = "UpdatePrescreptionTypeDTO";
		netRequestDTO.ContainedObjectUniqueId =  "UpdatePrescreptionTypeDTO";
		// Names the DTO that the response is later parsed into and cast to; the two must stay in
		// step.
		netRequestDTO.ResponseType = "SyncUpdatesResponseDTO";
		netRequestDTO.ProtocolVersion = "V4.2";
		netRequestDTO.setCSVRepresentationOfSubscribedFailureTypeNotifyingList("4,5,1,2,3",",");
		netRequestDTO.TreatAnyKindOfResponseAsSuccess = 1; // If set to true, it will notify any kind of response as success.
		netRequestDTO.Priority = 0;
		netRequestDTO.Url = NetRequestTypes.UPDATE_PRESCRIPTION_TYPE_URL;
		// The request is only queued here; nothing in this method waits for it to be sent.
		mNetRequestQueueHandler.AddNetRequest(netRequestDTO);

	}

	/**
	 * The base handler runs first, then dispatch uses the CRUDType of the original request carried
	 * back in the response. Requests built by FireUpdatePrescriptionTypeRequest always carry 'R',
	 * so they reach the handler. Any other type falls to the default and is ignored here.
	 */
	@Override
	public void OnSuccess(NetResponseDTO netResponseDTO) {
		super.OnSuccess(netResponseDTO);
		switch(netResponseDTO.NetRequest.CRUDType )
		{
			case 'R':
				OnUpdatePrescriptionTypeSuccess(netResponseDTO);
				break;
			default:
				break;
		}
	}

	/**
	 * Each section is written only when the server sent it (non-null), so a missing section leaves
	 * the stored data as it was. List sections of records are applied one by one inside a DAO
	 * transaction. Other sections are written whole in a single Write call. The completion event
	 * at the end is published even when every section is null.
	 */
	public void OnUpdatePrescriptionTypeSuccess(NetResponseDTO netResponseDTO)
	{
		// Skip processing while the app is upgrading
		if((UpgradeAppService.GetAppUpgradeStatus()== 1))
		{
			// This early return also skips the completion event, so listeners get no notice for a
			// response dropped during an upgrade.
			return ;
		}
		// The body is parsed by class name and cast to SyncUpdatesResponseDTO, which matches the
		// ResponseType set on the request.
		SyncUpdatesResponseDTO syncUpdatesResponseDTO = (SyncUpdatesResponseDTO) JSONHelper.GetDTO(netResponseDTO.Response, SyncUpdatesResponseDTO.class.getName());


		if (syncUpdatesResponseDTO.BGMeterList != null)
		{
			// Lookup sections are written as Write(section, null, false); only the Patient section
			// below passes a key and true.
			mDataAccessObjectFactory.getBGMeterListLookUpDAO().Write(syncUpdatesResponseDTO.BGMeterList, null, false);
		}

		if (syncUpdatesResponseDTO.BPMeterList != null)
		{
			mDataAccessObjectFactory.getBPMeterListLookUpDAO().Write(syncUpdatesResponseDTO.BPMeterList, null, false);
		}

		if (syncUpdatesResponseDTO.WeightMeterList != null)
		{

			mDataAccessObjectFactory.getWeightMeterListLookUpDAO().Write(syncUpdatesResponseDTO.WeightMeterList, null, false);
		}
		if (syncUpdatesResponseDTO.MedicationPrescriptionList != null)
		{
			// Start, apply each item, then commit. Items are applied in list order, so a 'C'
			// followed by a 'D' for the same id leaves the record deleted. Create and update take
			// the whole DTO, while delete takes only the id.
			mDataAccessObjectFactory.getPrescriptionDAO().StartTransaction();

			for (int index = 0; index < syncUpdatesResponseDTO.MedicationPrescriptionList.Count(); index++)
			{
				PrescriptionDTO dto = (PrescriptionDTO)syncUpdatesResponseDTO.MedicationPrescriptionList.GetItem(index);

				// Only the first character of CRUDOperation counts, so "Update" acts as 'U', and
				// codes other than C, U and D are passed over. The value must be non-empty for
				// charAt(0) to succeed.
				switch (dto.CRUDOperation.charAt(0))
				{
					case 'C':
						mDataAccessObjectFactory.getPrescriptionDAO().CreateRecord(dto);
						break;
					case 'U':
						mDataAccessObjectFactory.getPrescriptionDAO().UpdateRecord(dto);
						break;
					case 'D':
						// Prescriptions are deleted by PrescriptionGuid alone.
						mDataAccessObjectFactory.getPrescriptionDAO().DeletePrescriptionById(dto.PrescriptionGuid);
						break;
				}
			}
			mDataAccessObjectFactory.getPrescriptionDAO().CommitTransaction();
		}
		if (syncUpdatesResponseDTO.MedicationList != null)
		{
			// Medications follow the same transaction pattern; deletion is keyed on MedId.
			mDataAccessObjectFactory.getMedicationDAO().StartTransaction();

			for (int index = 0; index < syncUpdatesResponseDTO.MedicationList.Count(); index++)
			{
				MedicationDTO dto = (MedicationDTO)syncUpdatesResponseDTO.MedicationList.GetItem(index);

				switch (dto.CRUDOperation.charAt(0))
				{
					case 'C':
						mDataAccessObjectFactory.getMedicationDAO().CreateRecord(dto);
						break;
					case 'U':
						mDataAccessObjectFactory.getMedicationDAO().UpdateRecord(dto);
						break;
					case 'D':
						mDataAccessObjectFactory.getMedicationDAO().DeleteMedicationById(dto.MedId);
						break;
				}
			}
			mDataAccessObjectFactory.getMedicationDAO().CommitTransaction();
		}
		if(syncUpdatesResponseDTO.ImportedMedicationList != null)
		{
			// Imported medications follow the same pattern, keyed on ImportedMedicationID for
			// deletion. They are committed before FailedImportedMedList is published further down.
			mDataAccessObjectFactory.getImportedMedicationDAO().StartTransaction();
			for (int i = 0; i < syncUpdatesResponseDTO.ImportedMedicationList.Count() ; i++) {
				ImportedMedicationDTO importedMedicationDTO = (ImportedMedicationDTO) syncUpdatesResponseDTO.ImportedMedicationList.GetItem(i);
				switch (importedMedicationDTO.CRUDOperation.charAt(0)) {
					case 'C':
						mDataAccessObjectFactory.getImportedMedicationDAO().CreateRecord(importedMedicationDTO);
						break;
					case 'U':
						mDataAccessObjectFactory.getImportedMedicationDAO().UpdateRecord(importedMedicationDTO);
						break;
					case 'D':
						mDataAccessObjectFactory.getImportedMedicationDAO().DeleteImportedMedicationById(importedMedicationDTO.ImportedMedicationID);
						break;

				}
			}
			mDataAccessObjectFactory.getImportedMedicationDAO().CommitTransaction();
		}
		if(syncUpdatesResponseDTO.MealScheduleList!= null)
		{
			mDataAccessObjectFactory.getMealScheduleListLookUpDAO().Write(syncUpdatesResponseDTO.MealScheduleList, null, false);
		}
		if(syncUpdatesResponseDTO.CarbTargetList != null)
		{
			// Write the carb target returned from server in db.
			mDataAccessObjectFactory.getPatientCarbTargetListLookUpDAO().Write(syncUpdatesResponseDTO.CarbTargetList, null, false);
		}
		if(syncUpdatesResponseDTO.CalorieGoal!=null)
		{
			mDataAccessObjectFactory.getCalorieGoalLookUpDAO().Write(syncUpdatesResponseDTO.CalorieGoal, null, false);
		}
		if(syncUpdatesResponseDTO.Patient!=null)
		{
			// The patient record is the only section written with the mobile S key read from the
			// security DAO and a true flag. It is the only section that needs a second DAO.
			String mobileSKey = mDataAccessObjectFactory.getSecurityInformationLookUpDAO().GetMobileSKey();
			mDataAccessObjectFactory.getPatientLookUpDAO().Write(syncUpdatesResponseDTO.Patient,
					mobileSKey, true);
		}
		if (syncUpdatesResponseDTO.REQ != null)
		{
			// REQ is passed to the event bus as it is and is not stored by this method.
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
		if (syncUpdatesResponseDTO.NotificationList != null)
		{
			// Notifications are wrapped in a ListOfDomainEvent and published, not persisted here.
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus().Publish(new ListOfDomainEvent(syncUpdatesResponseDTO.NotificationList));
		}
		if(syncUpdatesResponseDTO.SplashImageDetails!=null)
		{
			mDataAccessObjectFactory.getSplashImageLookUpDAO().Write(syncUpdatesResponseDTO.SplashImageDetails, null, false);
		}
		if(syncUpdatesResponseDTO.WeeklyChallengeList!=null)
		{
			mDataAccessObjectFactory.getWeeklyChallengeListLookUpDAO().Write(syncUpdatesResponseDTO.WeeklyChallengeList,null,false);
		}
		if(syncUpdatesResponseDTO.WeeklyGoalList!=null)
		{
			mDataAccessObjectFactory.getWeeklyGoalListLookUpDAO().Write(syncUpdatesResponseDTO.WeeklyGoalList,null,false);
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
		if(syncUpdatesResponseDTO.FailedImportedMedList != null)
		{
			// Published after the ImportedMedicationList transaction above has been committed.
			// Subscribers therefore run once this response's imported-medication changes are
			// already stored.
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
		if (syncUpdatesResponseDTO.TestStripSubscriptionAddressList != null)
		{
			mDataAccessObjectFactory.getPatientShippingAddressListLookUpDAO().Write(syncUpdatesResponseDTO.TestStripSubscriptionAddressList, null, false);
		}
		if (syncUpdatesResponseDTO.LastSyncedDeviceDetail != null)
		{
			mDataAccessObjectFactory.getLastSyncedDeviceDetailsLookUpDAO().Write(syncUpdatesResponseDTO.LastSyncedDeviceDetail, null, false);
		}
		if (syncUpdatesResponseDTO.UserConsentDetail != null) {
			mDataAccessObjectFactory.getUserConsentLookUpDAO().Write(syncUpdatesResponseDTO.UserConsentDetail, null, false);
		}
		if(syncUpdatesResponseDTO.AppleHealthLastSyncDateTimeDetails != null)
		{
			mDataAccessObjectFactory.getAppleHealthLastSyncDateTimeDetailsLookUpDAO().Write(syncUpdatesResponseDTO.AppleHealthLastSyncDateTimeDetails, null, false);
		}
		if (syncUpdatesResponseDTO.PatientGoalDetailList != null)
		{
			// Patient goal details use the create/update/delete pattern; deletion is keyed on
			// GoalGuid.
			mDataAccessObjectFactory.getPatientGoalDetailDAO().StartTransaction();

			for (int index = 0; index < syncUpdatesResponseDTO.PatientGoalDetailList.Count(); index++)
			{
				PatientGoalDetailDTO dto = (PatientGoalDetailDTO)syncUpdatesResponseDTO.PatientGoalDetailList.GetItem(index);

				switch (dto.CRUDOperation.charAt(0))
				{
					case 'C':
						mDataAccessObjectFactory.getPatientGoalDetailDAO().CreateRecord(dto);
						break;
					case 'U':
						mDataAccessObjectFactory.getPatientGoalDetailDAO().UpdateRecord(dto);
						break;
					case 'D':
						mDataAccessObjectFactory.getPatientGoalDetailDAO().DeletePatientGoalDetailById(dto.GoalGuid);
						break;
				}
			}
			mDataAccessObjectFactory.getPatientGoalDetailDAO().CommitTransaction();
		}

		if (syncUpdatesResponseDTO.HeightEntryList != null)
		{
			// Height entries use the same pattern, deleted by EntryId.
			mDataAccessObjectFactory.getHeightEntryDAO().StartTransaction();

			for (int index = 0; index < syncUpdatesResponseDTO.HeightEntryList.Count(); index++)
			{
				HeightEntryDTO dto = (HeightEntryDTO)syncUpdatesResponseDTO.HeightEntryList.GetItem(index);

				switch (dto.CRUDOperation.charAt(0))
				{
					case 'C':
						mDataAccessObjectFactory.getHeightEntryDAO().CreateRecord(dto);
						break;
					case 'U':
						mDataAccessObjectFactory.getHeightEntryDAO().UpdateRecord(dto);
						break;
					case 'D':
						mDataAccessObjectFactory.getHeightEntryDAO().DeleteHeightEntryById(dto.EntryId);
						break;
				}
			}
			mDataAccessObjectFactory.getHeightEntryDAO().CommitTransaction();
		}

		// A single lab result, not a list, but it still goes through a one-item transaction and
		// the same first-character dispatch. Deletion is by EntryId.
		if (syncUpdatesResponseDTO.LatestLabResultA1C != null)
		{
			mDataAccessObjectFactory.getLabResultDAO().StartTransaction();

			LabResultDTO dto = syncUpdatesResponseDTO.LatestLabResultA1C;

			switch (dto.CRUDOperation.charAt(0))
			{
			case 'C':
				mDataAccessObjectFactory.getLabResultDAO().CreateRecord(dto);
				break;
			case 'U':
				mDataAccessObjectFactory.getLabResultDAO().UpdateRecord(dto);
				break;
			case 'D':
				mDataAccessObjectFactory.getLabResultDAO().DeleteLabResultById(dto.EntryId);
				break;
			}

			mDataAccessObjectFactory.getLabResultDAO().CommitTransaction();
		}

		if(syncUpdatesResponseDTO.MedSideEffecCoachingStatusList != null)
		{
			// Side-effect coaching statuses are deleted by AnswerOptionId rather than by a record
			// id.
			mDataAccessObjectFactory.getMedSideEffectCoachingStatusDAO().StartTransaction();

			for (int index = 0; index < syncUpdatesResponseDTO.MedSideEffecCoachingStatusList.Count(); index++)
			{
				MedSideEffectCoachingStatusDTO dto = (MedSideEffectCoachingStatusDTO)syncUpdatesResponseDTO.MedSideEffecCoachingStatusList.GetItem(index);

				switch (dto.CRUDOperation.charAt(0))
				{
				case 'C':
					mDataAccessObjectFactory.getMedSideEffectCoachingStatusDAO().CreateRecord(dto);
					break;
				case 'U':
					mDataAccessObjectFactory.getMedSideEffectCoachingStatusDAO().UpdateRecord(dto);
					break;
				case 'D':
					mDataAccessObjectFactory.getMedSideEffectCoachingStatusDAO().DeleteMedSideEffectCoachingStatusById(dto.AnswerOptionId);
					break;
				}
			}
			mDataAccessObjectFactory.getMedSideEffectCoachingStatusDAO().CommitTransaction();
		}
		// Theme, registration steps and graph filter config are the last lookup sections, written
		// whole.
		if (syncUpdatesResponseDTO.DynamicTheme != null)
		{
			mDataAccessObjectFactory.getAppThemeLookUpDAO().Write(syncUpdatesResponseDTO.DynamicTheme,null,false);
		}
		if (syncUpdatesResponseDTO.RegistrationStepsList != null)
		{
			mDataAccessObjectFactory.getRegistrationStepListLookUpDAO().Write(syncUpdatesResponseDTO.RegistrationStepsList,null,false);
		}
		if (syncUpdatesResponseDTO.PatientGraphFilterConfig != null)
		{
			mDataAccessObjectFactory.getPatientConfigUpdateLookUpDAO().Write(syncUpdatesResponseDTO.PatientGraphFilterConfig,null,false);
		}

		// Published last, after every write and commit above, so listeners that read storage see
		// this response's changes. The event carries the request's type and contained-object id,
		// which are both "UpdatePrescreptionTypeDTO" for requests built here. It also carries the
		// full parsed DTO, so listeners can use sections that were only published or not stored.
		NetResponseProcessingCompletedEvent netResponseProcessingCompletedEvent = new NetResponseProcessingCompletedEvent(netResponseDTO.NetRequest.RequestType, netResponseDTO.NetRequest.ContainedObjectUniqueId);
		netResponseProcessingCompletedEvent.setProcessedResultDTO(syncUpdatesResponseDTO);
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus().Publish(netResponseProcessingCompletedEvent);
	}
}
