/*
 * Builds and queues network requests that read the quiz questions and save quiz answers, then
 * turns the server's replies into local data and event-bus notifications. Each Fire method fills a
 * NetRequestDTO and hands it to the inherited request queue. When a reply arrives, OnSuccess uses
 * the CRUD type set at fire time to pick the handler. The read handler only deserializes the
 * questions and publishes them. The save handler deserializes a SyncUpdatesResponseDTO, writes
 * each non-null part through the data access object factory, and publishes a completion event
 * last. Both handlers return early while the upgrade status reads 1, and in that case no
 * completion event is published at all.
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
import com.selritra.mobile.diabetes.sync.dtos.IDCQuizAnswersRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.IDCQuizQuestionsResponseDTO;
import com.selritra.mobile.diabetes.sync.dtos.ImportedMedicationDTO;
import com.selritra.mobile.diabetes.sync.dtos.LabResultDTO;
import com.selritra.mobile.diabetes.sync.dtos.MedSideEffectCoachingStatusDTO;
import com.selritra.mobile.diabetes.sync.dtos.MedicationDTO;
import com.selritra.mobile.diabetes.sync.dtos.PatientGoalDetailDTO;
import com.selritra.mobile.diabetes.sync.dtos.PrescriptionDTO;
import com.selritra.mobile.diabetes.sync.dtos.SyncUpdatesResponseDTO;

public class IDCQuizService extends NetworkService {
    /**
     * Obtained once in the constructor and used by every write in OnSaveIDCQuizAnswersSuccess; the
     * read path never touches it.
     */
    private DataAccessObjectFactory mDataAccessObjectFactory;

    public IDCQuizService(NetRequestQueueHandler netRequestQueueHandler, PeriodicPollingPool periodicPollingPool) {
        super(netRequestQueueHandler, periodicPollingPool);
        // The locator must already hold a factory when this service is created, because the
        // reference is captured here and never refreshed afterwards.
        mDataAccessObjectFactory= DataAccessObjectFactoryLocator.getDataAccessObjectFactory();
    }

    /**
     * Queues a read request with no request body; its reply reaches OnReadIDCQuizQuestionsSuccess
     * only because CRUDType is set to 'R' below.
     */
    public void FireReadIDCQuizQuestionsRequest() {

        NetRequestDTO netRequestDTO = new NetRequestDTO();
        // Each call gets its own random UniqueId, so firing twice produces two separately
        // identified requests.
        netRequestDTO.UniqueId = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetUUIDGenerator().GetRandomUUID();
        netRequestDTO.CreatedDateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime().GetTimeInMilliseconds();
        // getClass() returns the runtime class, so a subclass of this service would record its own
        // name as the delegate, not IDCQuizService.
        netRequestDTO.DelegateClassName = this.getClass().getName();
        // OnSuccess switches on this character, so it must stay 'R'; changing it to 'C' would send
        // the reply to the save handler, which would parse it as a SyncUpdatesResponseDTO.
        netRequestDTO.CRUDType = 'R';
        netRequestDTO.ClearCacheFlag = 0;
        netRequestDTO.HttpOperationType = 1;
        netRequestDTO.IsPersistable = false;
        netRequestDTO.IsSynchronousRequest = 0;
        netRequestDTO.PollingIntervalInMillies = 0;
        netRequestDTO.Priority = 0;
        netRequestDTO.ProtocolVersion = "V4.2";
        netRequestDTO.RequestType = "IDCQuizQuestions";
        // RequestType and ContainedObjectUniqueId are copied into the
        // NetResponseProcessingCompletedEvent published by the handler, so subscribers that match
        // on these strings depend on their exact values.
        netRequestDTO.ContainedObjectUniqueId = "IDCQuizQuestions";
        // The handler deserializes with IDCQuizQuestionsResponseDTO.class directly rather than
        // reading this field, so the two have to be kept in step by hand.
        netRequestDTO.ResponseType = "IDCQuizQuestionsResponseDTO";
        netRequestDTO.RetryLimitOnFailure = 0;
        // Both Fire methods use the same comma-separated failure-type list with a comma as the
        // separator.
        netRequestDTO.setCSVRepresentationOfSubscribedFailureTypeNotifyingList("4,5,1,2,3",",");
        // Both requests set this flag to 1 with RetryLimitOnFailure at 0, and the handlers parse
        // the response body without checking its shape first.
        netRequestDTO.TreatAnyKindOfResponseAsSuccess = 1;
        netRequestDTO.Url=NetRequestTypes.READ_I_D_C_QUIZ_QUESTIONS_URL;
        // This only queues the request; sending and the later OnSuccess callback belong to the
        // inherited queue handler, so the method returns before any reply exists.
        mNetRequestQueueHandler.AddNetRequest(netRequestDTO);
    }



    /**
     * Serializes the caller's answers into the body and queues a create request whose reply is a
     * general SyncUpdatesResponseDTO rather than an answers-specific type.
     */
    public void FireSaveIDCQuizAnswersRequest(IDCQuizAnswersRequestDTO iDCQuizAnswersRequestDTO) {

        NetRequestDTO netRequestDTO = new NetRequestDTO();
        netRequestDTO.UniqueId = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetUUIDGenerator().GetRandomUUID();
        netRequestDTO.CreatedDateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime().GetTimeInMilliseconds();
        netRequestDTO.DelegateClassName = this.getClass().getName();
        // 'C' routes the reply to OnSaveIDCQuizAnswersSuccess through the switch in OnSuccess.
        netRequestDTO.CRUDType = 'C';
        netRequestDTO.ClearCacheFlag = 0;
        netRequestDTO.HttpOperationType = 1;
        // The JSON string is produced now, at fire time, so changes made to the caller's DTO after
        // this call are not part of the queued body.
        netRequestDTO.RequestString=JSONHelper.GetJSONString(iDCQuizAnswersRequestDTO);
        netRequestDTO.IsPersistable = false;
        netRequestDTO.IsSynchronousRequest = 0;
        netRequestDTO.PollingIntervalInMillies = 0;
        netRequestDTO.Priority = 0;
        netRequestDTO.ProtocolVersion = "V4.2";
        // Unlike the read request, RequestType and ContainedObjectUniqueId here carry the request
        // DTO's class name, and these are the strings placed in the completion event.
        netRequestDTO.RequestType = "IDCQuizAnswersRequestDTO";
        netRequestDTO.ContainedObjectUniqueId = "IDCQuizAnswersRequestDTO";
        netRequestDTO.ResponseType = "SyncUpdatesResponseDTO";
        netRequestDTO.RetryLimitOnFailure = 0;
        netRequestDTO.setCSVRepresentationOfSubscribedFailureTypeNotifyingList("4,5,1,2,3",",");
        netRequestDTO.TreatAnyKindOfResponseAsSuccess = 1;
        netRequestDTO.Url=NetRequestTypes.SAVE_I_D_C_QUIZ_ANSWERS_URL;
        mNetRequestQueueHandler.AddNetRequest(netRequestDTO);
    }


    /**
     * The base handling runs first, then the CRUD type chosen by the Fire method selects the
     * handler. For example, a reply to FireSaveIDCQuizAnswersRequest carries CRUDType 'C' and
     * lands in OnSaveIDCQuizAnswersSuccess. Any other CRUD type matches no case and receives only
     * the base handling.
     */
    @Override
    public void OnSuccess(NetResponseDTO netResponseDTO) {
        super.OnSuccess(netResponseDTO);
        // The queued request travels back on the response, which is how the CRUD type set at fire
        // time is available here.
        NetRequestDTO netRequestDTO = netResponseDTO.NetRequest;
        switch (netRequestDTO.CRUDType) {
            case 'R':
                this.OnReadIDCQuizQuestionsSuccess(netResponseDTO);
                break;
            case 'C':
                this.OnSaveIDCQuizAnswersSuccess(netResponseDTO);
               break;

        }

    }



    /**
     * Parses the questions reply and publishes it without storing anything locally; subscribers
     * get the parsed DTO attached to the completion event.
     */
    public void OnReadIDCQuizQuestionsSuccess(NetResponseDTO netResponseDTO) {
        // Skip processing while an app upgrade is pending
        if (UpgradeAppService.GetAppUpgradeStatus() == 1) return;
        IDCQuizQuestionsResponseDTO iDCQuizQuestionsResponseDTO = (IDCQuizQuestionsResponseDTO) JSONHelper.GetDTO(netResponseDTO.Response, IDCQuizQuestionsResponseDTO.class.getName());
        // For this path both identifying strings on the event are "IDCQuizQuestions", as set in
        // FireReadIDCQuizQuestionsRequest.
        NetResponseProcessingCompletedEvent evt = new NetResponseProcessingCompletedEvent(netResponseDTO.NetRequest.RequestType,netResponseDTO.NetRequest.ContainedObjectUniqueId);
        evt.setProcessedResultDTO(iDCQuizQuestionsResponseDTO);
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus().Publish(evt);
    }

    /**
     * Applies a sync-updates payload: each field that is non-null is either written to its own
     * store or published, and a field left null by the server leaves the matching local data
     * untouched. The sections do not read one another's results, so their order matters only in
     * that the completion event goes out after all of them.
     */
    public void OnSaveIDCQuizAnswersSuccess(NetResponseDTO netResponseDTO) {
        // Skip processing while an app upgrade is pending
        if (UpgradeAppService.GetAppUpgradeStatus() == 1) return;
        // Precondition: the body must parse to a SyncUpdatesResponseDTO, since the result is
        // dereferenced straight away by the checks below.
        SyncUpdatesResponseDTO syncUpdatesResponseDTO= (SyncUpdatesResponseDTO) JSONHelper.GetDTO(netResponseDTO.Response, SyncUpdatesResponseDTO.class.getName());
        if(syncUpdatesResponseDTO.BGMeterList!=null){
            // Lookup-style writes pass null and false as their last two arguments; the Patient
            // write further down is the only one that differs.
            mDataAccessObjectFactory.getBGMeterListLookUpDAO().Write(syncUpdatesResponseDTO.BGMeterList, null, false);
        }
        if(syncUpdatesResponseDTO.BPMeterList!=null){
            mDataAccessObjectFactory.getBPMeterListLookUpDAO().Write(syncUpdatesResponseDTO.BPMeterList, null, false);
        }
        if(syncUpdatesResponseDTO.WeightMeterList!=null){
            mDataAccessObjectFactory.getWeightMeterListLookUpDAO().Write(syncUpdatesResponseDTO.WeightMeterList, null, false);
        }
        // List sections open a transaction on their DAO, create one record per item, then commit
        // once. An empty list still opens and commits a transaction that holds no records.
        if(syncUpdatesResponseDTO.MedicationPrescriptionList!=null){
            mDataAccessObjectFactory.getPrescriptionDAO().StartTransaction();
            for (int i=0;i<syncUpdatesResponseDTO.MedicationPrescriptionList.Count();i++) {
                // GetItem returns an untyped item that is cast to the DTO class, so a list holding
                // another type fails here with a ClassCastException.
                PrescriptionDTO prescriptionDTO = (PrescriptionDTO) syncUpdatesResponseDTO.MedicationPrescriptionList.GetItem(i);
                mDataAccessObjectFactory.getPrescriptionDAO().CreateRecord(prescriptionDTO);
            }
            mDataAccessObjectFactory.getPrescriptionDAO().CommitTransaction();
        }

        if(syncUpdatesResponseDTO.MedicationList!=null){
            mDataAccessObjectFactory.getMedicationDAO().StartTransaction();
            for (int i=0;i<syncUpdatesResponseDTO.MedicationList.Count();i++) {
                MedicationDTO medicationDTO = (MedicationDTO) syncUpdatesResponseDTO.MedicationList.GetItem(i);
                mDataAccessObjectFactory.getMedicationDAO().CreateRecord(medicationDTO);
            }
            mDataAccessObjectFactory.getMedicationDAO().CommitTransaction();
        }
        if(syncUpdatesResponseDTO.ImportedMedicationList!=null){
            mDataAccessObjectFactory.getImportedMedicationDAO().StartTransaction();
            for (int i=0;i<syncUpdatesResponseDTO.ImportedMedicationList.Count();i++) {
                ImportedMedicationDTO importedMedicationDTO = (ImportedMedicationDTO) syncUpdatesResponseDTO.ImportedMedicationList.GetItem(i);
                mDataAccessObjectFactory.getImportedMedicationDAO().CreateRecord(importedMedicationDTO);
            }
            mDataAccessObjectFactory.getImportedMedicationDAO().CommitTransaction();
        }
        if(syncUpdatesResponseDTO.MealScheduleList!=null){
            mDataAccessObjectFactory.getMealScheduleListLookUpDAO().Write(syncUpdatesResponseDTO.MealScheduleList, null,false);
        }
        if(syncUpdatesResponseDTO.CarbTargetList!=null){
            mDataAccessObjectFactory.getPatientCarbTargetListLookUpDAO().Write(syncUpdatesResponseDTO.CarbTargetList, null,false);
        }
        if(syncUpdatesResponseDTO.CalorieGoal!=null){
            mDataAccessObjectFactory.getCalorieGoalLookUpDAO().Write(syncUpdatesResponseDTO.CalorieGoal, null,false);
        }
        if(syncUpdatesResponseDTO.Patient!=null){
            // Unlike the other lookup writes, the Patient write receives the value from
            // GetMobileSKey and passes true, so that value must be readable from the
            // security-information store before the patient record can be written.
            String mobileSKey=mDataAccessObjectFactory.getSecurityInformationLookUpDAO().GetMobileSKey();
            mDataAccessObjectFactory.getPatientLookUpDAO().Write(syncUpdatesResponseDTO.Patient, mobileSKey, true);
        }
        if(syncUpdatesResponseDTO.REQ!=null){
            // REQ is handed to the event bus as it is, so the object itself is the event that
            // subscribers receive.
            MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus().Publish(syncUpdatesResponseDTO.REQ);
        }

        if(syncUpdatesResponseDTO.ProductRefill!=null){
            mDataAccessObjectFactory.getProductRefillLookUpDAO().Write(syncUpdatesResponseDTO.ProductRefill, null,false);
        }
        if(syncUpdatesResponseDTO.SurveyDetails!=null){
            mDataAccessObjectFactory.getSurveyLookUpDAO().Write(syncUpdatesResponseDTO.SurveyDetails, null,false);
        }
        if(syncUpdatesResponseDTO.NotificationList!=null){
            // Notifications are not stored here; they are wrapped in a ListOfDomainEvent and
            // published, the same way as FailedImportedMedList further down.
            MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus().Publish(new ListOfDomainEvent(syncUpdatesResponseDTO.NotificationList));
        }
        if(syncUpdatesResponseDTO.SplashImageDetails!=null){
            mDataAccessObjectFactory.getSplashImageLookUpDAO().Write(syncUpdatesResponseDTO.SplashImageDetails, null,false);
        }
        if(syncUpdatesResponseDTO.WeeklyChallengeList!=null){
            mDataAccessObjectFactory.getWeeklyChallengeListLookUpDAO().Write(syncUpdatesResponseDTO.WeeklyChallengeList, null,false);
        }
        if(syncUpdatesResponseDTO.WeeklyGoalList!=null){
            mDataAccessObjectFactory.getWeeklyGoalListLookUpDAO().Write(syncUpdatesResponseDTO.WeeklyGoalList, null,false);
        }
        if(syncUpdatesResponseDTO.HumanSourceList!=null){
            mDataAccessObjectFactory.getHumanSourcesListLookUpDAO().Write(syncUpdatesResponseDTO.HumanSourceList, null,false);
        }
        if(syncUpdatesResponseDTO.SupportedLanguageList!=null){
            mDataAccessObjectFactory.getLanguageListLookUpDAO().Write(syncUpdatesResponseDTO.SupportedLanguageList, null,false);
        }
        if(syncUpdatesResponseDTO.WeightGoal!=null){
            mDataAccessObjectFactory.getWeightGoalEntryLookUpDAO().Write(syncUpdatesResponseDTO.WeightGoal, null,false);
        }
        if(syncUpdatesResponseDTO.FailedImportedMedList!=null){
            MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus().Publish(new ListOfDomainEvent(syncUpdatesResponseDTO.FailedImportedMedList));
        }
        if(syncUpdatesResponseDTO.Account!=null){
            mDataAccessObjectFactory.getPatientAccountLookUpDAO().Write(syncUpdatesResponseDTO.Account, null,false);
        }
        if(syncUpdatesResponseDTO.OnboardingStatus!=null){
            mDataAccessObjectFactory.getOnboardingStatusLookUpDAO().Write(syncUpdatesResponseDTO.OnboardingStatus, null,false);
        }

        if(syncUpdatesResponseDTO.HFWeeklyGoal!=null){
            mDataAccessObjectFactory.getHFWeeklyGoalLookUpDAO().Write(syncUpdatesResponseDTO.HFWeeklyGoal, null,false);
        }

        if(syncUpdatesResponseDTO.TestStripSubscriptionAddressList!=null){
            mDataAccessObjectFactory.getPatientShippingAddressListLookUpDAO().Write(syncUpdatesResponseDTO.TestStripSubscriptionAddressList, null,false);
        }
        if(syncUpdatesResponseDTO.LastSyncedDeviceDetail!=null){
            mDataAccessObjectFactory.getLastSyncedDeviceDetailsLookUpDAO().Write(syncUpdatesResponseDTO.LastSyncedDeviceDetail, null,false);
        }
        if(syncUpdatesResponseDTO.UserConsentDetail!=null){
            mDataAccessObjectFactory.getUserConsentLookUpDAO().Write(syncUpdatesResponseDTO.UserConsentDetail, null,false);
        }
        if(syncUpdatesResponseDTO.AppleHealthLastSyncDateTimeDetails!=null){
            mDataAccessObjectFactory.getAppleHealthLastSyncDateTimeDetailsLookUpDAO().Write(syncUpdatesResponseDTO.AppleHealthLastSyncDateTimeDetails, null,false);
        }
        // Same transaction pattern as the medication lists: one CreateRecord per goal detail
        // between a single start and commit.
        if(syncUpdatesResponseDTO.PatientGoalDetailList!=null){
            mDataAccessObjectFactory.getPatientGoalDetailDAO().StartTransaction();
            for (int i=0;i<syncUpdatesResponseDTO.PatientGoalDetailList.Count();i++) {
                PatientGoalDetailDTO patientGoalDetailDTO = (PatientGoalDetailDTO) syncUpdatesResponseDTO.PatientGoalDetailList.GetItem(i);
                mDataAccessObjectFactory.getPatientGoalDetailDAO().CreateRecord(patientGoalDetailDTO);
            }
            mDataAccessObjectFactory.getPatientGoalDetailDAO().CommitTransaction();
        }

        if(syncUpdatesResponseDTO.HeightEntryList!=null){
            mDataAccessObjectFactory.getHeightEntryDAO().StartTransaction();
            for (int i=0;i<syncUpdatesResponseDTO.HeightEntryList.Count();i++) {
                HeightEntryDTO heightEntryDTO = (HeightEntryDTO) syncUpdatesResponseDTO.HeightEntryList.GetItem(i);
                mDataAccessObjectFactory.getHeightEntryDAO().CreateRecord(heightEntryDTO);
            }
            mDataAccessObjectFactory.getHeightEntryDAO().CommitTransaction();

        }

        // LatestLabResultA1C is a single LabResultDTO rather than a list, so it gets its own
        // one-record transaction instead of a loop.
        if(syncUpdatesResponseDTO.LatestLabResultA1C!=null){
            mDataAccessObjectFactory.getLabResultDAO().StartTransaction();
            LabResultDTO labResultDTO = syncUpdatesResponseDTO.LatestLabResultA1C;
            mDataAccessObjectFactory.getLabResultDAO().CreateRecord(labResultDTO);
            mDataAccessObjectFactory.getLabResultDAO().CommitTransaction();
        }
        if(syncUpdatesResponseDTO.MedSideEffecCoachingStatusList!=null){
            mDataAccessObjectFactory.getMedSideEffectCoachingStatusDAO().StartTransaction();
            for (int i=0;i<syncUpdatesResponseDTO.MedSideEffecCoachingStatusList.Count();i++) {
                MedSideEffectCoachingStatusDTO medSideEffectCoachingStatusDTO = (MedSideEffectCoachingStatusDTO) syncUpdatesResponseDTO.MedSideEffecCoachingStatusList.GetItem(i);
                mDataAccessObjectFactory.getMedSideEffectCoachingStatusDAO().CreateRecord(medSideEffectCoachingStatusDTO);
            }
            mDataAccessObjectFactory.getMedSideEffectCoachingStatusDAO().CommitTransaction();
        }

        // DynamicTheme follows the same null-guarded lookup write as the other single-object
        // sections.
        if (syncUpdatesResponseDTO.DynamicTheme != null) {
            mDataAccessObjectFactory.getAppThemeLookUpDAO().Write(syncUpdatesResponseDTO.DynamicTheme,null ,false);
        }
        if(syncUpdatesResponseDTO.RegistrationStepsList!=null){
            mDataAccessObjectFactory.getRegistrationStepListLookUpDAO().Write(syncUpdatesResponseDTO.RegistrationStepsList, null,false);
        }
        if(syncUpdatesResponseDTO.PatientGraphFilterConfig!=null){
            mDataAccessObjectFactory.getPatientConfigUpdateLookUpDAO().Write(syncUpdatesResponseDTO.PatientGraphFilterConfig, null,false);
        }
        // This runs after every write above, and the event carries the whole parsed response,
        // including the parts that were already stored.
        NetResponseProcessingCompletedEvent evt = new NetResponseProcessingCompletedEvent(netResponseDTO.NetRequest.RequestType,netResponseDTO.NetRequest.ContainedObjectUniqueId);
        evt.setProcessedResultDTO(syncUpdatesResponseDTO);
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus().Publish(evt);

    }
}
