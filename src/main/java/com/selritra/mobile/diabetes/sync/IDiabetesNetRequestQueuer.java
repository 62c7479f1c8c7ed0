package com.selritra.mobile.diabetes.sync;

import com.selritra.domain.bloodpressure.elog.BPElogEntry;
import com.selritra.domain.diabetes.elog.DiabetesElogEntry;
import com.selritra.domain.weight.elog.WeightElogEntry;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.sync.INetRequestQueuer;
import com.selritra.mobile.core.sync.dtos.DynamicUrlDTO;
import com.selritra.mobile.diabetes.sync.dtos.AcceptConsentRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.ActionPlanProgressEntryRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.ActionPlanRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.ActionProgressRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.ActivitiyTrackerRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.ActivityGoalSaveRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.AgpGraphRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.AppRatingRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.AppleHealthBGDateRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.AppointmentRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.BGMeterLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.BPMeterLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.BaselineDataSaveRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.BgGoalSaveRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.BodyCompositionGoalMyProgressRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.BodyCompositionGoalSaveRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.BpGoalSaveRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.CaloiesMacrosGoalSaveRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.CalorieGoalLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.CarbInsightLikeStatusRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.CarbInsightRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.ChangeMedConditionRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.ChangeMedicationRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.CompletedJournalRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.ConsentRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.CreateLoginForExternalUserDTO;
import com.selritra.mobile.diabetes.sync.dtos.CurriculumLessonProgressRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.CurriculumUnlockProgressRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.EducationalCardRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.ElogFoodItemDTO;
import com.selritra.mobile.diabetes.sync.dtos.ExternalAppleLoginRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.ExternalLoginRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.FoodAndDrinksGoalSaveRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.FoodItemImageRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.GlucosePredictionRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.GoalDiscontinueRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.GoalReminderRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.GroceryIngredientRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.GroceryIngredientStatusRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.HealthInfoSaveRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.HeightWeightEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.HomeScreenTaskRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.IDCQuizAnswersRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.IsUsernameExistRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.JournalEntryRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.JournalQuestionAnswerEntryRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.JourneyMapDetailsRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.JourneyStatusUpdateRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.JourneyWeekDetailsRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.LanguageLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.LastSyncedDeviceDetailsLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.LearningLibraryLikeFavoriteRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.LearningLibrarySearchRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.MealDTO;
import com.selritra.mobile.diabetes.sync.dtos.MealPlanEntryRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.MealPlanGoalSaveRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.MealPlanGroceryShopOnlineRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.MedElogEntryRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.MedScheduleDTO;
import com.selritra.mobile.diabetes.sync.dtos.MentalWellBeingGoalSaveRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.MicroChallengeCreateRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.MicroChallengeTaskRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.MicroChallengeUpdateRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.MobileMedPrescriptionIOBValuesUpdateRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.MobilePatientProfileRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.MoodAndJournalByDateRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.MoodEntryRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.MoodListRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.MoodRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.NotificationStatusRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.OTCToRxProviderRequestDetailDTO;
import com.selritra.mobile.diabetes.sync.dtos.OnboardingStatusRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.PAPDeviceGoalSaveRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.PAPRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.PantsFitSaveRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.PatientCarbTargetRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.PatientConfigUpdateRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.PatientConsentRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.PatientDeleteAccountRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.PatientLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.ProductFeedbackRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.PsychoSocialSurveyRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.PsychoSocialSurveySaveRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.REQPollingDTO;
import com.selritra.mobile.diabetes.sync.dtos.RegistrationRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.ReminderRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.ResetTokenDTO;
import com.selritra.mobile.diabetes.sync.dtos.ResourceAttributeDTO;
import com.selritra.mobile.diabetes.sync.dtos.RewardsRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.SHealthRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.SideEffectTipsRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.SleepApneaCheckInQuestionnaireRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.SleepGoalRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.SyncResourceAttributesRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.TokenValidationRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.UnSubscribeRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.UpdatePrescreptionTypeDTO;
import com.selritra.mobile.diabetes.sync.dtos.UserConsentRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.BelnovelRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.WeightGoalConfidenceCheckInRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.WeightGoalEntryLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.WeightGoalReminderRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.WeightGoalSaveRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.WeightMeterLookUpDTO;
import com.selritra.mobile.diabetes.viewmodel.MedPrescriptionModel;

/**
 * Request queuer for the diabetes app, extending INetRequestQueuer. Every method here returns
 * void, so no server reply comes back through these calls and callers must read outcomes some
 * other way. A class implementing this must supply every method below as well as those of
 * INetRequestQueuer.
 */
public interface IDiabetesNetRequestQueuer extends INetRequestQueuer
{
    /**
     * Queues a request to send an elog entry to the server.
     *
     * @param elogEntry
     *            An elog entry to send to the server
     *
     */
    public void SendElogEntryToServer(DiabetesElogEntry elogEntry);

    /**
     * Queues a request to send a med elog entry to the server.
     *
     * @param medElogEntryRequestDTO
     *            A med elog request DTO
     *
     */
    public void SendMedElogEntryToServer(MedElogEntryRequestDTO medElogEntryRequestDTO);

    /**
     * Queues a persistable request to send an BPelog entry to the server.
     *
     * @param bpelog
     *            An elog entry to store persistently, and send to the server
     */
    public void SendBPElogEntryToServer(BPElogEntry bpelog);

    /**
     * Queues a persistable request to send BPelog entries to the server.
     *
     * @param list
     *            An list of elog entries to store persistently, and send to the server
     */
    public void SendBulkBPElogEntryToServer(IWDObjectList list);

    /**
     * Queues a persistable request to send an Weightelog entry to the server.
     *
     * @param weightelogEntry
     *            An elog entry to store persistently, and send to the server
     */
    public void SendWeightElogEntryToServer(WeightElogEntry weightelogEntry);

    /**
     * Queues a persistable request to send Weightelog entries to the server.
     *
     * @param list
     *            An list of elog entries to store persistently, and send to the server
     */
    public void SendBulkWeightElogEntryToServer(IWDObjectList list);

    /**
     * Queues a persistable request to send elog entries to the server.
     *
     * @param list
     *            An list of elog entries to store persistently, and send to the server
     */
    public void SendBulkElogEntryToServer(IWDObjectList list);

    /** Fire all med schedule details of the patient to the server. */
    public void SendAllMedScheduleDetailsToServer(MedScheduleDTO medScheduleDTO);

    /**
     * Queues a request for user feedback.
     */
    public void QueueFeedbackMessageRequest(int resourceId);

    /**
     * Queues a request for user BP feedback.
     */
    public void QueueBPFeedbackMessageRequest(int resourceId);

    /**
     * Queues a request for Weight user feedback.
     */
    public void QueueWeightFeedbackMessageRequest(int resourceId);

    /**
     * Queues a request for reminders.
     */
    public void QueueReminderRequest();

    /**
     * Queues a request for user feedback images.
     *
     */
    public void QueueFeedbackImageAttributesRequest(int resourceID);

    /** Queue a request for user bp feedback images attributes. */
    public void QueueBPFeedbackImageAttibutesRequest(int resourceID);

    /** Queue a request for user weight feedback images attributes. */
    public void QueueWeightFeedbackImageAttributesRequest(int resourceID);

    /** Queues a request for activity feedback messages. */
    public void QueueActivityFeedbackMessageRequest(int resourceId);

    /** Queue a request for activity feedback image attributes. */
    public void QueueActivityFeedbackImageAttributesRequest(int resourceID);

    /** Queue a request to get resource attributes. */
    public void QueueResourceAttributesRequest(ResourceAttributeDTO resourceAttributeDTO);

    /**
     * Takes a SyncResourceAttributesRequestDTO, a different type from the ResourceAttributeDTO
     * used by QueueResourceAttributesRequest just above. The two calls cannot be swapped.
     */
    public void QueueGetResourcesAttributesRequest(SyncResourceAttributesRequestDTO requestDTO);

    /** Queue a request to get sleep apnea check-in feedback messages. */
    public void QueueSleepApneaCheckinFeedbackMessageRequest(int resourceId);

    /** Queue a request to get PAP device usage feedback messages. */
    public void QueueSleepApneaPapDeviceUsageFeedbackMessageRequest(int resourceId);

    /** Queue a request to get sleep apnea check-in feedback attributes. */
    public void QueueSleepApneaCheckinFeedbackImageAttributesRequest(int resourceID);

    /** Queue a request to get PAP device usage feedback attributes. */
    public void QueueSleepApneaPapDeviceUsageFeedbackImageAttributesRequest(int resourceID);

    /**
     * Queues a request to obtain Patient Profile Information.
     *
     * @param profileInfo
     *            A DTO identifying the patient.
     */
    public void QueuePatientProfileUpdateRequest(PatientLookUpDTO profileInfo);

    /** Queues a request to obtain feedback images. */
    public void FireFeedbackImageDownloadRequests();

    /** Queues a request to obtain feedback images. */
    public void FireBPFeedbackImageDownloadRequests();

    /** Queues a request to obtain feedback images. */
    public void FireWeightFeedbackImageDownloadRequests();

    /** Queues a request to obtain activity feedback images. */
    public void FireActivityFeedbackImageDownloadRequests();

    /** Queues a request to register the device push notification id. */
    public void QueueSDKRegistrationRequestRequest(String pushNotificationId);

    /** Queues a request to register the device registration id. */
    public void QueueDeviceRegistrationIdRequest(String pushNotificationId);

    /** Queues a request to read application xml lookup data. */
    public void QueueXMLLookupSyncRequest();

    /** Queues a request to read Learning library resource Category List. */
    public void QueueLearningLibrarySyncRequest();

    /**
     * Search criteria travel in the DTO, unlike QueueLearningLibrarySyncRequest, which takes none.
     */
    public void FireLearningLibrarySearchRequest(LearningLibrarySearchRequestDTO requestDTO);

    /** Queues a request to get IDC Quiz questions. */
    public void FireReadIDCQuizQuestionsRequest();

    /** Queues a request to get height weight entries. */
    public void FireReadHeightWeightRequest();

    /** Queues a request to save height and weight values. */
    public void FireSaveHeightWeightRequest(final HeightWeightEntryDTO requestDTO);

    /** Queues a request to save answers to the IDC Quiz questions. */
    public void FireSaveIDCQuizAnswersRequest(final IDCQuizAnswersRequestDTO requestDTO);

    /** Queues a request to check patient credential status */
    public void FireAuthenticateUserName(final IsUsernameExistRequestDTO requestDTO);

    /** Queues a request to get patient home task list. */
    public void QueueHomeTaskListRequest();

    /** Queues a request to update task status change as viewed. */
    public void QueueHomeTaskViewedRequest(final HomeScreenTaskRequestDTO requestDTO);

    /** Queues a request to update task status change as viewed and persistable. */
    public void QueueHomeTaskUpdatePersistableRequest(final HomeScreenTaskRequestDTO requestDTO);

    /** Queues a request to update Educational Card details. */
    public void FireUpdateEducationalCardDetailsRequest(final EducationalCardRequestDTO requestDTO);

    /** Queues a request to save reminder settings. */
    public void FireSaveRemindersRequest(final ReminderRequestDTO requestDTO);

    /** Queues a request to create patient credential. */
    public void QueueAuthenticateRegistrationRequest(final RegistrationRequestDTO registrationRequestDTO);

    /** Queues a request to get the inspiration resource list. */
    public void QueueInspirationResourceListRequest();

    /** Queues a request to get medication options. */
    public void FireGetPrescriptionRequest();

    /** Queues a request to change patient medication. */
    public void FireChangeMedicationRequest(final ChangeMedicationRequestDTO prescriptionRequestDTO);

    /**
     * Takes ChangeMedConditionRequestDTO, separate from the ChangeMedicationRequestDTO used by
     * FireChangeMedicationRequest.
     */
    public void QueueChangeMedConditionRequest(ChangeMedConditionRequestDTO requestDTO);

    /**
     * Takes MedPrescriptionModel from the viewmodel package instead of a request DTO. This ties
     * the interface to that view model, and changes to it reach every implementation.
     */
    public void QueueMedPrescriptionSaveRequest(MedPrescriptionModel medPrescriptionModel);

    /** Queues a request to auto sync all BP elog Entries. */
    public void QueueBPElogSyncRequest();

    /**
     * Queues a request to sync CGM BG entries.
     *
     */
    public void QueueCGMBGSyncRequest(boolean permanent);

    /**
     * Queue request to unsubscribe CGM.
     *
     * */

    public void QueueUnscribeCGMRequest();

    /**
     * Queues a request to sync elog entries.
     */

    public void QueueElogSyncRequest();

    /**
     * Queues a request to sync weight elog entries.
     *
     */
    public void QueueWeightElogSyncRequest();

    /** Queue Update Last Synced Time. */
    public void FireUpdateLastSyncedDateTimeRequest(final LastSyncedDeviceDetailsLookUpDTO deviceDetailsLookUpDTO);

    /** Queue Update LastBGRecord synced date to server. */
    public void FireUpdateMeterLastSyncDateTime(final BGMeterLookUpDTO bgMeterLookUpDTO);

    /** Queue Update LastBPRecord synced date to server. */
    public void FireUpdateOmronBPMeterLastSyncDateTime(final BPMeterLookUpDTO bpMeterLookUpDTO);

    /** Queue Update LastWeightRecord synced date to server. */
    public void FireWeightMeterLastSyncDateTime(final WeightMeterLookUpDTO weightMeterLookUpDTO);

    /**
     * Saves patient configuration from a PatientConfigUpdateRequestDTO.
     */
    public void FireSavePatientConfigDetails(final PatientConfigUpdateRequestDTO configUpdateRequestDTO);

    /**
     * Queues a request to get patient journey map details.
     */
    public void FetchJourneyMapDetails(final JourneyMapDetailsRequestDTO testDetailsRequestDTO);

    /**
     * Queues a request to update patient journey task status completed.
     */
    public void FireUpdateJourneyWeekTaskDetailsStatusRequest(final JourneyStatusUpdateRequestDTO testDetailsRequestDTO);

    /**
     * Queues a request to get patient journey task details.
     */
    public void FireGetJourneyWeekTaskDetailsRequest(final JourneyWeekDetailsRequestDTO testDetailsRequestDTO);

    /** Queues a request to update Products last refilled details. */
    public void SendProductRefillStatusToServer(int aProductID, long aRefilledDate, String aRefillSource);

    /** Queues a request to get side effect tips entries. */
    public void FectchSideEffectTips(final SideEffectTipsRequestDTO requestDTO);

    /** Queues a request to get app rating entries. */

    public void QueueAppRatingEntryListRequest();

    /** Queues a request to save app rating details. */
    public void FireSaveAppRatingRequest(final AppRatingRequestDTO ratingRequestDTO);

    /** Save IOB times and IOB minutes */
    public void FireUpdateIOBSettingsRequest(MobileMedPrescriptionIOBValuesUpdateRequestDTO iobRequestDTO);

    /**
     * Queues a request to create a micro challenge task.
     */
    public void FireCreateTaskRequest(final MicroChallengeTaskRequestDTO microChallengeRequestDTO);

    /**
     * Queue a save food request
     */
    public void QueueCreateMealRequest(final MealDTO mealDTO);

    /**
     * Queue a delete meal request.
     */
    public void QueueDeleteMealRequest(final MealDTO mealDTO);

    /**
     * Queue a update meal request to updating the Food details
     */
    public void QueueUpdateMealRequest(final MealDTO mealDTO);

    /**
     * Creates a micro challenge. Tasks go through FireCreateTaskRequest with
     * MicroChallengeTaskRequestDTO instead.
     */
    public void FireCreateChallengeRequest(MicroChallengeCreateRequestDTO MicroChallengeCreateDTO);

    /**
     * Updates a micro challenge with MicroChallengeUpdateRequestDTO.
     */
    public void FireUpdateChallengeRequest(MicroChallengeUpdateRequestDTO MicroChallengeUpdateDTO);

    /**
     * Takes no arguments, so the request is built from the implementation's own state.
     */
    public void FireWeeklyChallengeStartRequest();

    /**
     * Takes no arguments.
     */
    public void QueueWeeklyChallengeCancelNotificationRequest();

    /**
     * get belnovel request to get credentials for user/patient.
     */
    public void FireGetBelnovelCredentialRequest();

    /**
     * set belnovel request to save credentials for user/patient.
     */
    public void QueueGetBelnovelOAuthUrlRequest(final BelnovelRequestDTO belnovelRequestDTO);

    /**
     * delete account request to delete/unlink patient account.
     */
    public void FireDeleteAccountRequest(final PatientDeleteAccountRequestDTO patientDeleteAccountRequestDTO);

    /** Queues a request to submit CarbInsightLikeStatus . */
    public void FireSaveFoodCarbInsightLikeStatusequest(final CarbInsightLikeStatusRequestDTO requestDTO);

    /**
     * Queues a request to save a custom food.
     */
    public void QueueSaveCustomFoodRequest(final ElogFoodItemDTO aPersDevDPResult);

    /**
     * Takes no arguments, like QueueElogSyncRequest.
     */
    public void QueueMyFoodSyncRequest();

    /** Queues a request for calorie goal detail */
    public void FireSaveCalorieGoalRequest(final CalorieGoalLookUpDTO requestDTO);

    /** Queues a request to get patient mood entries. */
    public void BHRatingScalesDataFetch(final MoodListRequestDTO requestDTO);

    /** Queues a request to save patient mood entries. */
    public void BHRatingScalesDataSave(final MoodEntryRequestDTO requestDTO);

    /** Queues a request to fetch patient journal entries. */
    public void BHFetchJournalTablList();

    /** Queues a request to save patient journal entries. */
    public void BHSaveJournalTextEntry(final JournalEntryRequestDTO requestDTO);

    /** Queues a request to save patient journal entries. */
    public void BHSaveJournalAnswers(final JournalQuestionAnswerEntryRequestDTO requestDTO);

    /** Queues a request to get activity tracker status. */
    public void QueueActivitiyTrackerStatusRequest(final ActivitiyTrackerRequestDTO requestDTO);

    /**
     * Queues a request to get activity tracker list.
     */
    public void FireReadExternalActivityTrackerListRequest();

    /**
     * Queues a request to get patient patterns list.
     */
    public void FireBHPatternsListRequest();

    /**
     * Queues a request to Validate token.
     */
    public void QueueValidateResetTokenRequest(final ResetTokenDTO resetTokenDTO);

    /**
     * Separate from QueueValidateResetTokenRequest, which takes ResetTokenDTO. This one takes
     * TokenValidationRequestDTO.
     */
    public void FireTokenValidationRequest(TokenValidationRequestDTO requestDTO);

    /**
     * Queues a request to save Rewards details.
     */
    public void FireSaveRewardsDataRequest(final RewardsRequestDTO rewardsRequestDTO);

    /**
     * Queues a request to get Rewards details.
     */
    public void QueueGetRewardsDataRequest();

    /** Queues a request to fetch patient Journal Tabs entries. */
    public void BHFetchResourceTabList();

    /**
     * Queues a request for food item search.
     */
    public void FireReadFoodItemSearchRequest(final DynamicUrlDTO dynamicUrlDTO);

    /**
     * Queues a request to get Food and Drinks item images.
     */
    public void QueueGetFoodImageRequest(FoodItemImageRequestDTO requestDTO);

    /** Queues a request to upload Food and Drinks item images. */
    public void QueueFoodImageUploadRequest(FoodItemImageRequestDTO requestDTO);

    /** Queues a request to update the patient carb target. */
    public void QueueCarbTargetUpdateRequest(PatientCarbTargetRequestDTO targetRequestDTO);

    /**
     * Queues a request to delete the patient profile account.
     */
    public void FireDeletePatientProfileAccountRequest(PatientDeleteAccountRequestDTO patientDeleteAccountRequestDTO);

    /** Save micro challenge intro date time to server. */
    public void FireSaveMicroChallengeIntroDateTimeRequest();

    /** Send S Health data to server. */
    public void FireSHealthDataRequest(final SHealthRequestDTO sActivityDto);

    /** Send Apple HealthKit BG Sync date Time to server. */
    public void QueueAppleHealthBgSyncDateTimeUpdateRequest(final AppleHealthBGDateRequestDTO aRequestDTO);

    /** Send Application, user selected language to server. */
    public void QueueApplicationLanguageUpdateRequest(final LanguageLookUpDTO aLookUpDTO);

    /**
     * Queues a request to update re-consent details.
     */
    public void FireUpdateReConsentRequest(final AcceptConsentRequestDTO requestDTO);

    /**
     * Send Consents details to server.
     */
    public void FireSaveConsentStatusRequest(final ConsentRequestDTO requestDTO);

    /**
     * One of three consent calls, each with its own DTO: AcceptConsentRequestDTO for re-consent,
     * ConsentRequestDTO for consent status, and UserConsentRequestDTO here.
     */
    public void FireSaveUserConsentRequest(UserConsentRequestDTO requestDTO);

    /** Send product feedback */
    public void FireProductFeedbackRequest(final ProductFeedbackRequestDTO requestDTO);

    /**
     * Queues a request to get Consents given by user.
     */
    public void FirePatientConsentRequest(final PatientConsentRequestDTO requestDTO);

    /**
     * Queues a request to save patient pants fit details.
     */
    public void FireSavePantsFitDetailsRequest(PantsFitSaveRequestDTO pantsFitSaveRequestDTO);

    /**
     * Queue request to save diabetes baseline data
     *
     * */
    public void QueueBaselineDataSaveRequest(BaselineDataSaveRequestDTO requestDTO);

    /**
     * Queues a request to save the goals and its targets
     */
    public void QueueBgGoalSaveRequest(BgGoalSaveRequestDTO bgGoalSaveRequestDTO);

    /**
     * Saves a BP goal with BpGoalSaveRequestDTO. Each goal kind below has its own DTO type.
     */
    public void QueueBpGoalSaveRequest(BpGoalSaveRequestDTO bpGoalSaveRequestDTO);

    /**
     * Saves an activity goal with ActivityGoalSaveRequestDTO.
     */
    public void QueueActivityGoalSaveRequest(ActivityGoalSaveRequestDTO activityGoalSaveRequestDTO);

    /**
     * Saves a sleep goal. Its DTO is SleepGoalRequestDTO, unlike the SaveRequestDTO types around
     * it.
     */
    public void QueueSleepGoalSaveRequest(SleepGoalRequestDTO sleepGoalSaveRequestDTO);

    /**
     * Saves the PAP device wear goal with PAPDeviceGoalSaveRequestDTO.
     */
    public void QueueWearPAPDeviceGoalSaveRequest(PAPDeviceGoalSaveRequestDTO papDeviceGoalSaveRequestDTO);

    /**
     * Saves a food and drinks goal with FoodAndDrinksGoalSaveRequestDTO.
     */
    public void QueueFoodAndDrinksGoalSaveRequest(FoodAndDrinksGoalSaveRequestDTO requestDTO);

    /**
     * Stops a goal with GoalDiscontinueRequestDTO. Weight goal entries stop through
     * QueueStopWeightGoalEntryRequest instead.
     */
    public void QueueStopGoalRequest(GoalDiscontinueRequestDTO requestDTO);

    /**
     * Updates goal reminders. Weight goal reminders go through FireUpdateWeightGoalReminderRequest
     * with WeightGoalReminderRequestDTO.
     */
    public void QueueUpdateGoalRemindersRequest(GoalReminderRequestDTO requestDTO);

    /** Queue a request to get REQ protocols. */
    public void QueueREQProtocols(REQPollingDTO reqPollingRequestDTO);

    /**
     * Queue a request to save identity login account for external user
     */
    public void FireCreateCredentialRequest(final CreateLoginForExternalUserDTO requestDTO);

    /**
     * Queue a request to unsubscribe a activity tracker
     */
    public void FireUnscribeExternalActivityTrackerRequest(final UnSubscribeRequestDTO requestDTO);

    /**
     * Queue a request to save identity update account for external user
     */
    public void FireUpdateCredentialRequest(final MobilePatientProfileRequestDTO requestDTO);

    /**
     * Queue a request to save identity update Profile Image for external user
     */
    public void FireUpdateProfileImageRequest(final MobilePatientProfileRequestDTO requestDTO);

    /**
     * Queue a request to save confidence check-in answers
     */
    public void QueueWeightGoalConfidenceCheckInRequest(WeightGoalConfidenceCheckInRequestDTO requestDTO);

    /**
     * Queue a request to get meal plan grocery list details
     */
    public void QueueGetMealPlanGroceryListRequest(final GroceryIngredientRequestDTO requestDTO);

    /**
     * Queue a request to get CGM prediction for meal plan functionality

     */
    public void QueueCGMPredictionRequest(final GlucosePredictionRequestDTO requestDTO);

    /**
     * Queue request to save meal plan details
     *
     * */
    public void QueueSaveMealPlanRequest(final MealPlanEntryRequestDTO requestDTO);

    /**
     * Queue request to update choose meal plan details
     *
     * */
    public void QueueUpdateMealPlanRequest(final MealPlanEntryRequestDTO requestDTO);

    /**
     * Takes no arguments, like QueueMyFoodSyncRequest and QueueElogSyncRequest.
     */
    public void QueueMealPlanSyncRequest();

    /**
     * Queue request to save meal plan goal details
     *
     * */
    public void QueueMealPlanGoalSaveRequest(final MealPlanGoalSaveRequestDTO requestDTO);

    /**
     * Queue request to update grocery ingredient list details
     *
     * */
    public void QueueUpdateGroceryIngredientListRequest(final GroceryIngredientStatusRequestDTO requestDTO);

    /**
     * Queue request to add grocery ingredient list details
     *
     * */
    public void QueueAddGroceryIngredientRequest(final GroceryIngredientRequestDTO requestDTO);

    /**
     * Queue a request to save weight goal details
     */
    public void QueueWeightGoalSaveRequest(WeightGoalSaveRequestDTO requestDTO);

    /**
     * Takes the same WeightGoalEntryLookUpDTO as QueueStopWeightGoalEntryRequest. The method
     * chosen, not the DTO type, decides whether an entry is created or stopped.
     */
    public void FireCreateWeightGoalEntryRequest(WeightGoalEntryLookUpDTO requestDTO);

    /**
     * Shares its parameter type with FireCreateWeightGoalEntryRequest. A DTO built for creating
     * compiles here too, so pick the method with care.
     */
    public void QueueStopWeightGoalEntryRequest(WeightGoalEntryLookUpDTO requestDTO);

    /**
     * Queue a request to get weight goal reminder details
     */
    public void FireReadWeightGoalReminderRequest();

    /**
     * Queue a request to update weight goal reminder details
     */
    public void FireUpdateWeightGoalReminderRequest(final WeightGoalReminderRequestDTO requestDTO);

    /**
     * Queue a request to update onboarding status details
     */
    public void QueueOnboardingStatusRequest(OnboardingStatusRequestDTO requestDTO);

    /**
     * Queue request to save mental wellbeing goal details
     *
     * */
    public void QueueMentalWellBeingGoalSaveRequest(final MentalWellBeingGoalSaveRequestDTO requestDTO);

    /**
     * Queue request to save Sleep Apnea CheckIn tracker entries
     *
     * */

    public void QueueSleepApneaCheckInTrackerEntryRequest(SleepApneaCheckInQuestionnaireRequestDTO requestDTO);

    /**
     * Queue a request to save Psychosocial survey details
     */
    public void FireSavePsychosocialSurveyRequest(PsychoSocialSurveySaveRequestDTO requestDTO);

    /**
     * Queue a request to get Psychosocial survey questions
     */
    public void FireGetPsychosocialSurveyQuestionsRequest(PsychoSocialSurveyRequestDTO requestDTO);

    /**
     * Queue a request to get OTC To Rx Provider details
     */
    public void FireOTCToRxAddProRequest(OTCToRxProviderRequestDetailDTO requestDTO);

    /**
     * Uses the same CurriculumLessonProgressRequestDTO as FireStartCurriculumLessonRequest. Only
     * the method name separates completing a lesson from starting one.
     */
    public void FireCompleteCurriculumLessonRequest(CurriculumLessonProgressRequestDTO requestDTO);

    /**
     * Starts a curriculum lesson. It is paired with FireCompleteCurriculumLessonRequest over the
     * same DTO type.
     */
    public void FireStartCurriculumLessonRequest(CurriculumLessonProgressRequestDTO requestDTO);

    /**
     * Takes a LearningLibraryLikeFavoriteRequestDTO, so curriculum resource attributes reuse the
     * learning library like and favourite type.
     */
    public void FireUpdateCurriculumResourceAttributesRequest(LearningLibraryLikeFavoriteRequestDTO learningLibraryLikeFavoriteRequestDTO);

    /**
     * DPP counterpart of FireStartCurriculumLessonRequest. It takes
     * CurriculumUnlockProgressRequestDTO rather than CurriculumLessonProgressRequestDTO, so the
     * two lesson flows cannot be swapped.
     */
    public void FireStartDPPCurriculumLessonRequest(CurriculumUnlockProgressRequestDTO curriculumUnlockProgressRequestDTO);

    /**
     * Completes a DPP curriculum lesson, sharing CurriculumUnlockProgressRequestDTO with
     * FireStartDPPCurriculumLessonRequest.
     */
    public void FireCompleteDPPCurriculumLessonRequest(CurriculumUnlockProgressRequestDTO curriculumUnlockProgressRequestDTO);

    /**
     * Reads carb insight messages. The like status goes through
     * FireSaveFoodCarbInsightLikeStatusequest with CarbInsightLikeStatusRequestDTO.
     */
    public void FireGetFoodCarbInsightMessageRequest(final CarbInsightRequestDTO carbInsightRequestDTO);

    /**
     * Takes no arguments.
     */
    public void FireGetMicroChallengeHistoryDetailsRequest();

    /**
     * Takes a MoodAndJournalByDateRequestDTO.
     */
    public void BHGetJournalAndMoodDetails(MoodAndJournalByDateRequestDTO request);

    /**
     * Takes an AppointmentRequestDTO.
     */
    public void FireAppointmentRequest(AppointmentRequestDTO requestDTO);

    /**
     * Reads body composition progress. Saving goes through QueueBodyCompositionGoalSaveRequest
     * with a separate DTO type.
     */
    public void FireBodyCompositionMyProgressReadRequest(BodyCompositionGoalMyProgressRequestDTO requestDTO);

    /**
     * Saves a body composition goal with BodyCompositionGoalSaveRequestDTO.
     */
    public void QueueBodyCompositionGoalSaveRequest(BodyCompositionGoalSaveRequestDTO request);

    /**
     * Queue a request to get meal plan grocery shop online urls
     */
    public void QueueGetShopOnlineLaunchUrl(MealPlanGroceryShopOnlineRequestDTO requestDTO);

    /**
     * Differs from FireSaveCalorieGoalRequest, which takes CalorieGoalLookUpDTO. This one saves
     * calorie and macro goals through CaloiesMacrosGoalSaveRequestDTO.
     */
    public void QueueCalorieMacroGoalSaveRequest(CaloiesMacrosGoalSaveRequestDTO requestDTO);

    /**
     * Takes no arguments.
     */
    public void BHGetFeelingEntryInactivityDetails();

    /**
     * Takes a CompletedJournalRequestDTO.
     */
    public void BHFetchJournalsForActionPlan(CompletedJournalRequestDTO request);

    /**
     * Deletes using a MoodRequestDTO.
     */
    public void BHMoodAndJournalDelete(MoodRequestDTO request);

    /**
     * A third sleep apnea image download method, without "CheckIn" or "Checkin" in its name.
     */
    public void FireSleepApneaFeedbackImageDownloadRequests();

    /**
     * Differs from the next method only in the case of "CheckIn" versus "Checkin". Java names are
     * case sensitive, so these are two separate methods that every implementation must provide,
     * and a caller gets whichever spelling it writes.
     */
    public void FireSleepApneaCheckInFeedbackImageDownloadRequests();

    /**
     * This is separate from FireSleepApneaCheckInFeedbackImageDownloadRequests above despite the
     * near-identical name. Renaming either one changes which method callers bind to, so check
     * every call site first.
     */
    public void FireSleepApneaCheckinFeedbackImageDownloadRequests();

    /**
     * Takes a NotificationStatusRequestDTO.
     */
    public void BHMarkNotificationReadForCompletedAP(NotificationStatusRequestDTO request);

    /**
     * Takes no arguments.
     */
    public void BHFetchCompletedActionPlans();

    /**
     * Saves action plan progress with ActionPlanProgressEntryRequestDTO. Deletion below uses a
     * different type.
     */
    public void SaveBHActionPlanProgress(ActionPlanProgressEntryRequestDTO request);

    /**
     * Takes ActionProgressRequestDTO, not the entry DTO used for saving progress.
     */
    public void DeleteBHActionPlanProgress(ActionProgressRequestDTO request);

    /**
     * Takes no arguments, whereas FireBHCurrentActionPlanDetails takes an ActionPlanRequestDTO.
     */
    public void FireBHGetCurrentActionPlanRequest();

    /**
     * Takes no arguments, so anything the request needs must come from the implementation's own
     * state.
     */
    public void FireCgmFeedbackMessagesRequest();

    /**
     * Of the three CGM message calls, only this one takes input, and it is a raw String rather
     * than a DTO. The interface sets no format for it, so callers and the implementation must
     * agree on its content.
     */
    public void FireCgmActivityCoachingMessagesRequest(String requestData);

    /**
     * Takes no arguments, like FireCgmFeedbackMessagesRequest.
     */
    public void FireCgmFoodCoachingMessagesRequest();

    /**
     * Takes an AgpGraphRequestDTO.
     */
    public void FireReadAGPGraphDataRequest(AgpGraphRequestDTO requestDTO);

    /**
     * Shares ExternalAppleLoginRequestDTO with FireReadAccountLinkingStatusOfAppleUserRequest.
     * This method reads registration status.
     */
    public void FireReadRegistrationStatusOfAppleUserRequest(ExternalAppleLoginRequestDTO requestDTO);

    /**
     * Reads account linking status using the same ExternalAppleLoginRequestDTO as the registration
     * status call.
     */
    public void FireReadAccountLinkingStatusOfAppleUserRequest(ExternalAppleLoginRequestDTO requestDTO);

    /**
     * Takes ExternalLoginRequestDTO, not the Apple DTO used by the two methods above.
     */
    public void FireLinkExternalAccountRequest(ExternalLoginRequestDTO requestDTO);

    /**
     * Takes an ActionPlanRequestDTO, unlike FireBHGetCurrentActionPlanRequest, which takes none.
     */
    public void FireBHCurrentActionPlanDetails(ActionPlanRequestDTO request);

    /**
     * Takes no arguments, so the token update is built by the implementation.
     */
    public void FireUpdateFatsecretAccessTokenRequest();

    /**
     * Takes an UpdatePrescreptionTypeDTO.
     */
    public void FireUpdatePrescriptionDetailsRequest(UpdatePrescreptionTypeDTO requestDTO);

    /**
     * Takes a PAPRequestDTO.
     */
    public void FirePapInfoRequest(final PAPRequestDTO requestDTO);

    /**
     * The id is a primitive int, so it can never be null. The signature puts no range on it and
     * accepts zero and negative values.
     */
    public void FireHealthInfoRequest(int infoId);

    /**
     * Creates health info from a HealthInfoSaveRequestDTO, whereas FireHealthInfoRequest takes
     * only an int id.
     */
    public void FireCreateHealthInfoRequest(HealthInfoSaveRequestDTO requestDTO);
}
