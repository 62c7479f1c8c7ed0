/*
 * Sends the patient's configuration update to the server and stores whatever the reply carries.
 * FireUpdatePatientConfigurationRequest serializes the request DTO into a NetRequestDTO marked
 * with CRUD type 'U' and queues it. When the queue later reports success, OnSuccess checks that
 * same 'U' mark and passes the response to OnUpdatePatientConfigurationSuccess. That handler
 * parses the reply as a SyncUpdatesResponseDTO and writes each non-null section through the DAO
 * factory kept from construction. It publishes a few sections on the event bus instead of storing
 * them, and finally publishes a completion event carrying the parsed DTO.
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
import com.selritra.mobile.diabetes.sync.dtos.PatientConfigUpdateRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.PatientGoalDetailDTO;
import com.selritra.mobile.diabetes.sync.dtos.PrescriptionDTO;
import com.selritra.mobile.diabetes.sync.dtos.SyncUpdatesResponseDTO;

public class UpdatePatientConfigurationService extends NetworkService
{
    /**
     * Resolved once from the locator in the constructor and reused by every write in the success
     * handler, so whatever the locator returns at construction time is kept for the life of this
     * service.
     */
    private DataAccessObjectFactory mDataAccessObjectFactory;

    public UpdatePatientConfigurationService(NetRequestQueueHandler netRequestQueueHandler, PeriodicPollingPool mPeriodicPollingPool)
    {
                super(netRequestQueueHandler,mPeriodicPollingPool);
        mDataAccessObjectFactory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();
    }

    /**
     * Builds and queues one update request and returns; the reply is handled later through
     * OnSuccess. The request carries the DTO as a JSON string, is not persistable, is asynchronous
     * (IsSynchronousRequest 0), has no polling interval and has a retry limit of 5.
     */
    public void FireUpdatePatientConfigurationRequest(PatientConfigUpdateRequestDTO patientConfigUpdateRequestDTO)
    {
        NetRequestDTO netRequestDTO = new NetRequestDTO();
        // The random UUID and the creation time in milliseconds identify this particular request,
        // while ContainedObjectUniqueId below is a fixed string that every update request shares.
        netRequestDTO.UniqueId = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetUUIDGenerator().GetRandomUUID();
        netRequestDTO.CreatedDateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime().GetTimeInMilliseconds();
        // Uses the runtime class name, so an instance of a subclass would record its own name
        // rather than this class's.
        netRequestDTO.DelegateClassName = getClass().getName();
        // OnSuccess routes a reply to OnUpdatePatientConfigurationSuccess only when this mark is
        // 'U'; changing it here without changing that check would leave replies unprocessed.
        netRequestDTO.CRUDType = 'U';
        netRequestDTO.ClearCacheFlag = 0;
        netRequestDTO.HttpOperationType = 1;
        String requestString = JSONHelper.GetJSONString(patientConfigUpdateRequestDTO);
        netRequestDTO.RequestString = requestString;
        netRequestDTO.IsPersistable = false;
        netRequestDTO.IsSynchronousRequest = 0;
        netRequestDTO.PollingIntervalInMillies = 0;
        netRequestDTO.RetryLimitOnFailure = 5;
        // RequestType and ContainedObjectUniqueId are copied into the completion event at the end
        // of the success handler, so both strings reach that event's subscribers.
        netRequestDTO.RequestType = "PatientConfigUpdateRequestDTO";
        netRequestDTO.ContainedObjectUniqueId  = "PatientConfigUpdateRequestDTO";
        // Names the same type that the success handler deserializes the reply into.
        netRequestDTO.ResponseType = "SyncUpdatesResponseDTO";
        netRequestDTO.ProtocolVersion = "V4.2";
        netRequestDTO.setCSVRepresentationOfSubscribedFailureTypeNotifyingList("4,5,1,2,3"  , ",");
        netRequestDTO.TreatAnyKindOfResponseAsSuccess = 0;
        netRequestDTO.Priority = 0;
        netRequestDTO.Url = NetRequestTypes.UPDATE_PATIENT_CONFIGURATION_URL;
        mNetRequestQueueHandler.AddNetRequest(netRequestDTO);
    }
    @Override
    public void OnSuccess(NetResponseDTO netResponseDTO)
    {
        // The base class handling runs first, and only then is the reply dispatched. Replies to
        // requests with any CRUD type other than 'U' get no further processing here.
        super.OnSuccess(netResponseDTO);
        if (netResponseDTO.NetRequest.CRUDType == 'U')
            OnUpdatePatientConfigurationSuccess(netResponseDTO);
    }

    public void OnUpdatePatientConfigurationSuccess(NetResponseDTO netResponseDTO)
    {
        int forceAppUpgradeStatus = UpgradeAppService.GetAppUpgradeStatus();
        // A forced app upgrade is pending; skip processing
        if (forceAppUpgradeStatus == 1)
        {
            // Returning here also skips the completion event at the end, so nothing from this
            // reply is stored and no subscriber hears that it was processed.
            return;
        }

        String responseString = netResponseDTO.getResponse();

        // Every later step reads fields of this DTO, so the reply must deserialize to a non-null
        // object. Each section below is optional and is skipped when its field is null, which
        // leaves the stored data for that section as it was.
        SyncUpdatesResponseDTO syncUpdatesResponseDTO = (SyncUpdatesResponseDTO) JSONHelper.GetDTO(responseString, SyncUpdatesResponseDTO.class.getName());

        if (syncUpdatesResponseDTO.BGMeterList != null)
        {
            // Lookup-style sections are handed whole to their DAO's Write with null and false as
            // the last two arguments.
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
            // List sections are stored record by record inside one DAO transaction:
            // StartTransaction, then an UpdateRecord per item, then CommitTransaction. A non-null
            // list whose Count() is 0 still opens and commits an empty transaction. If the cast or
            // UpdateRecord throws, CommitTransaction is not reached.
            mDataAccessObjectFactory.getPrescriptionDAO().StartTransaction();
            for (int i = 0; i < syncUpdatesResponseDTO.MedicationPrescriptionList.Count(); i++)
            {
                // Each item is cast to PrescriptionDTO, so a list holding any other element type
                // throws ClassCastException at this point.
                PrescriptionDTO prescriptionDTO = (PrescriptionDTO) syncUpdatesResponseDTO.MedicationPrescriptionList.GetItem(i);
                mDataAccessObjectFactory.getPrescriptionDAO().UpdateRecord(prescriptionDTO);
            }
            mDataAccessObjectFactory.getPrescriptionDAO().CommitTransaction();
        }

        if (syncUpdatesResponseDTO.MedicationList != null)
        {
            // Medications follow the same per-item transaction pattern, with items cast to
            // MedicationDTO.
            mDataAccessObjectFactory.getMedicationDAO().StartTransaction();
            for (int i = 0; i < syncUpdatesResponseDTO.MedicationList.Count(); i++)
            {
                MedicationDTO medicationDTO = (MedicationDTO) syncUpdatesResponseDTO.MedicationList.GetItem(i);
                mDataAccessObjectFactory.getMedicationDAO().UpdateRecord(medicationDTO);
            }
            mDataAccessObjectFactory.getMedicationDAO().CommitTransaction();
        }

        if (syncUpdatesResponseDTO.ImportedMedicationList != null)
        {
            // Imported medications follow the same pattern, with items cast to
            // ImportedMedicationDTO.
            mDataAccessObjectFactory.getImportedMedicationDAO().StartTransaction();
            for (int i = 0; i < syncUpdatesResponseDTO.ImportedMedicationList.Count(); i++)
            {
                ImportedMedicationDTO importedMeds = (ImportedMedicationDTO) syncUpdatesResponseDTO.ImportedMedicationList.GetItem(i);
                mDataAccessObjectFactory.getImportedMedicationDAO().UpdateRecord(importedMeds);
            }
            mDataAccessObjectFactory.getImportedMedicationDAO().CommitTransaction();
        }

        //Store Meal Schedules details in DB
        if (syncUpdatesResponseDTO.MealScheduleList != null)
        {
            mDataAccessObjectFactory.getMealScheduleListLookUpDAO().Write(syncUpdatesResponseDTO.MealScheduleList, null, false);
        }

        //Store Carb Target Details in DB
        if (syncUpdatesResponseDTO.CarbTargetList != null)
        {
            mDataAccessObjectFactory.getPatientCarbTargetListLookUpDAO().Write(syncUpdatesResponseDTO.CarbTargetList, null, false);
        }

        if (syncUpdatesResponseDTO.CalorieGoal != null)
        {
            mDataAccessObjectFactory.getCalorieGoalLookUpDAO().Write(syncUpdatesResponseDTO.CalorieGoal, null, false);
        }

        //Store Patient Configuration details in DB
        if (syncUpdatesResponseDTO.Patient != null)
        {
            // The mobile key is read from the security-information DAO just before this write.
            // Patient is the only section written with a key and true; every other Write in this
            // method passes null and false.
            String mobileSKey = mDataAccessObjectFactory.getSecurityInformationLookUpDAO().GetMobileSKey();
            mDataAccessObjectFactory.getPatientLookUpDAO().Write(syncUpdatesResponseDTO.Patient, mobileSKey, true);
        }

        if (syncUpdatesResponseDTO.REQ != null)
        {
            // REQ is published to the event bus as it is, not stored. Because it is published at
            // this point in the sequence, it goes out before the product refill, survey and later
            // sections are written.
            MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus().Publish(syncUpdatesResponseDTO.REQ);
        }
        //Store ProductRefill details in DB
        if (syncUpdatesResponseDTO.ProductRefill != null)
        {
            mDataAccessObjectFactory.getProductRefillLookUpDAO().Write(syncUpdatesResponseDTO.ProductRefill, null, false);
        }
        //Store Survey details in DB
        if (syncUpdatesResponseDTO.SurveyDetails != null)
        {
            mDataAccessObjectFactory.getSurveyLookUpDAO().Write(syncUpdatesResponseDTO.SurveyDetails, null, false);
        }

        if (syncUpdatesResponseDTO.NotificationList != null)
        {
            // The notification list is wrapped in a ListOfDomainEvent and published; this method
            // does not store it.
            MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus().Publish(new ListOfDomainEvent(syncUpdatesResponseDTO.NotificationList));
        }

        if (syncUpdatesResponseDTO.SplashImageDetails != null)
        {
            mDataAccessObjectFactory.getSplashImageLookUpDAO().Write(syncUpdatesResponseDTO.SplashImageDetails, null, false);
        }

        if (syncUpdatesResponseDTO.WeeklyChallengeList != null)
        {
            mDataAccessObjectFactory.getWeeklyChallengeListLookUpDAO().Write(syncUpdatesResponseDTO.WeeklyChallengeList, null, false);
        }

        if (syncUpdatesResponseDTO.WeeklyGoalList != null)
        {
            mDataAccessObjectFactory.getWeeklyGoalListLookUpDAO().Write(syncUpdatesResponseDTO.WeeklyGoalList, null, false);
        }

        //Store Human source list DB
        if (syncUpdatesResponseDTO.HumanSourceList != null)
        {
            mDataAccessObjectFactory.getHumanSourcesListLookUpDAO().Write(syncUpdatesResponseDTO.HumanSourceList, null, false);
        }

        if (syncUpdatesResponseDTO.SupportedLanguageList != null)
        {
            mDataAccessObjectFactory.getLanguageListLookUpDAO().Write(syncUpdatesResponseDTO.SupportedLanguageList, null, false);
        }
        //Store Weight goals List
        if (syncUpdatesResponseDTO.WeightGoal != null)
        {
            mDataAccessObjectFactory.getWeightGoalEntryLookUpDAO().Write(syncUpdatesResponseDTO.WeightGoal, null, false);
        }

        //Publish Failed Imported medication List
        if (syncUpdatesResponseDTO.FailedImportedMedList != null)
        {
            // Failed imported medications are only published, in the same wrapper as
            // notifications, and this happens after ImportedMedicationList above has already been
            // written.
            MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus().Publish(new ListOfDomainEvent(syncUpdatesResponseDTO.FailedImportedMedList));
        }

        if (syncUpdatesResponseDTO.Account != null)
        {
            mDataAccessObjectFactory.getPatientAccountLookUpDAO().Write(syncUpdatesResponseDTO.Account, null, false);
        }

        if (syncUpdatesResponseDTO.OnboardingStatus != null)
        {
            mDataAccessObjectFactory.getOnboardingStatusLookUpDAO().Write(syncUpdatesResponseDTO.OnboardingStatus, null, false);
        }

        if (syncUpdatesResponseDTO.HFWeeklyGoal != null)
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

        if (syncUpdatesResponseDTO.UserConsentDetail != null)
        {
            mDataAccessObjectFactory.getUserConsentLookUpDAO().Write(syncUpdatesResponseDTO.UserConsentDetail, null, false);
        }

        if (syncUpdatesResponseDTO.AppleHealthLastSyncDateTimeDetails != null)
        {
            mDataAccessObjectFactory.getAppleHealthLastSyncDateTimeDetailsLookUpDAO().Write(syncUpdatesResponseDTO.AppleHealthLastSyncDateTimeDetails, null, false);
        }

        if (syncUpdatesResponseDTO.PatientGoalDetailList != null){
            // Goal details use the same per-item transaction, with items cast to
            // PatientGoalDetailDTO.
            mDataAccessObjectFactory.getPatientGoalDetailDAO().StartTransaction();
            for (int i = 0; i < syncUpdatesResponseDTO.PatientGoalDetailList.Count(); i++)
            {
                PatientGoalDetailDTO patientGoalDetailDTO = (PatientGoalDetailDTO) syncUpdatesResponseDTO.PatientGoalDetailList.GetItem(i);
                mDataAccessObjectFactory.getPatientGoalDetailDAO().UpdateRecord(patientGoalDetailDTO);
            }
            mDataAccessObjectFactory.getPatientGoalDetailDAO().CommitTransaction();

        }

        if(syncUpdatesResponseDTO.HeightEntryList != null) {
            // Height entries use the same per-item transaction, with items cast to HeightEntryDTO.
            mDataAccessObjectFactory.getHeightEntryDAO().StartTransaction();
            for (int i = 0; i < syncUpdatesResponseDTO.HeightEntryList.Count(); i++)
            {
                HeightEntryDTO heightEntryDTO = (HeightEntryDTO) syncUpdatesResponseDTO.HeightEntryList.GetItem(i);
                mDataAccessObjectFactory.getHeightEntryDAO().UpdateRecord(heightEntryDTO);
            }
            mDataAccessObjectFactory.getHeightEntryDAO().CommitTransaction();
        }

        if(syncUpdatesResponseDTO.LatestLabResultA1C != null) {
            // LatestLabResultA1C is a single LabResultDTO rather than a list, but it still gets
            // its own start and commit around one UpdateRecord.
            mDataAccessObjectFactory.getLabResultDAO().StartTransaction();
            LabResultDTO labResultDTO = syncUpdatesResponseDTO.LatestLabResultA1C;
            mDataAccessObjectFactory.getLabResultDAO().UpdateRecord(labResultDTO);
            mDataAccessObjectFactory.getLabResultDAO().CommitTransaction();
        }

        if (syncUpdatesResponseDTO.MedSideEffecCoachingStatusList != null)
        {
            // Coaching statuses use the same per-item transaction, with items cast to
            // MedSideEffectCoachingStatusDTO.
            mDataAccessObjectFactory.getMedSideEffectCoachingStatusDAO().StartTransaction();
            for (int i = 0; i < syncUpdatesResponseDTO.MedSideEffecCoachingStatusList.Count(); i++)
            {
                MedSideEffectCoachingStatusDTO medSideEffectCoachingStatusDTO = (MedSideEffectCoachingStatusDTO) syncUpdatesResponseDTO.MedSideEffecCoachingStatusList.GetItem(i);
                mDataAccessObjectFactory.getMedSideEffectCoachingStatusDAO().UpdateRecord(medSideEffectCoachingStatusDTO);
            }
            mDataAccessObjectFactory.getMedSideEffectCoachingStatusDAO().CommitTransaction();
        }
        
        if (syncUpdatesResponseDTO.DynamicTheme != null){
            mDataAccessObjectFactory.getAppThemeLookUpDAO().Write(syncUpdatesResponseDTO.DynamicTheme, null, false);
        }

        if (syncUpdatesResponseDTO.RegistrationStepsList != null){
            mDataAccessObjectFactory.getRegistrationStepListLookUpDAO().Write(syncUpdatesResponseDTO.RegistrationStepsList, null, false);
        }

        if (syncUpdatesResponseDTO.PatientGraphFilterConfig != null) {
            mDataAccessObjectFactory.getPatientConfigUpdateLookUpDAO().Write(syncUpdatesResponseDTO.PatientGraphFilterConfig, null, false);
        }
        // Published only after every section above has been handled, so subscribers receive it
        // after all writes have been issued. The event carries the request's RequestType and
        // ContainedObjectUniqueId, which are both "PatientConfigUpdateRequestDTO" when the request
        // was built by the fire method above, plus the parsed DTO.
        NetResponseProcessingCompletedEvent responseProcessingCompletedEvent = new NetResponseProcessingCompletedEvent(netResponseDTO.NetRequest.RequestType,netResponseDTO.NetRequest.ContainedObjectUniqueId);
        responseProcessingCompletedEvent.setProcessedResultDTO(syncUpdatesResponseDTO);
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus().Publish(responseProcessingCompletedEvent);
    }

}
