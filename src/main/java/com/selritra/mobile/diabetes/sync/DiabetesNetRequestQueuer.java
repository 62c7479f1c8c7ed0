/*
 * Turns the app's calls into requests on individual network services. Each public method looks up
 * one service in the shared INetworkServiceCache by its class name, sometimes builds or converts a
 * DTO, and calls one of that service's Fire methods. The login, registration, token and activation
 * methods first rearrange the INetRequestQueueHandler's queues in a fixed order (clear async,
 * resume if paused, pause sync), and QueueREQProtocols later resumes the sync queue. The feedback,
 * download and crash-log paths build their DTOs through CrudDtoBuilder or a DAO query and stop
 * quietly when that step gives null. The constructor wires a NetResponseEventsRouter back to this
 * instance and subscribes it to response events before any method can run.
 */
package com.selritra.mobile.diabetes.sync;

import com.selritra.domain.bloodpressure.elog.BPElogEntry;
import com.selritra.domain.diabetes.elog.DiabetesElogEntry;
import com.selritra.domain.weight.elog.WeightElogEntry;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IMutableString;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.bloodpressure.sync.BPQueuryEnricherFactoryLocator;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.sync.INetRequestQueueHandler;
import com.selritra.mobile.core.sync.INetworkServiceCache;
import com.selritra.mobile.core.sync.dtos.CrashLogListRequestDTO;
import com.selritra.mobile.core.sync.dtos.DynamicUrlDTO;
import com.selritra.mobile.core.sync.dtos.ErrorProtocolRequestDTO;
import com.selritra.mobile.core.sync.dtos.FileDownloadDTO;
import com.selritra.mobile.core.sync.dtos.ProfileExpRequestDTO;
import com.selritra.mobile.core.sync.dtos.PushNotificationRegistrationDTO;
import com.selritra.mobile.core.sync.dtos.UsageTrackingRequestDTO;
import com.selritra.mobile.diabetes.controllers.BaseController;
import com.selritra.mobile.diabetes.medication.MedicationAdministration;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.sync.dtos.AcceptConsentRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.ActionPlanProgressEntryRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.ActionPlanRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.ActionProgressRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.ActivitiyTrackerRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.ActivityFeedbackImageResponseUnitDTO;
import com.selritra.mobile.diabetes.sync.dtos.ActivityGoalSaveRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.AgpGraphRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.AppRatingRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.AppleHealthBGDateRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.AppointmentRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.BGMeterLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.BPFeedbackImageResponseUnitDTO;
import com.selritra.mobile.diabetes.sync.dtos.BPMeterLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.BaselineDataSaveRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.BgGoalSaveRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.BodyCompositionGoalMyProgressRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.BodyCompositionGoalSaveRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.BpGoalSaveRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.CaloiesMacrosGoalSaveRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.CalorieGoalLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.CancelWeeklyChallengeDTO;
import com.selritra.mobile.diabetes.sync.dtos.CarbInsightLikeStatusRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.CarbInsightRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.CgmSyncRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.ChangeMedConditionRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.ChangeMedicationRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.CompletedJournalRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.ConsentRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.CreateLoginForExternalUserDTO;
import com.selritra.mobile.diabetes.sync.dtos.CurriculumLessonProgressRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.CurriculumUnlockProgressRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.ELOGEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.ELogBPEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.ELogWeightEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.EducationalCardRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.ElogBPEntryRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.ElogEntryRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.ElogFoodItemDTO;
import com.selritra.mobile.diabetes.sync.dtos.ElogWeightEntryRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.ExternalAppleLoginRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.ExternalLoginRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.FeedbackImageRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.FeedbackImageResponseUnitDTO;
import com.selritra.mobile.diabetes.sync.dtos.FeedbackMessageRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.FoodAndDrinksGoalSaveRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.FoodItemImageRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.GlucosePredictionRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.GoalDiscontinueRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.GoalReminderRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.GroceryIngredientRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.GroceryIngredientStatusRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.HealthInfoSaveRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.HealthInfoTypeDTO;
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
import com.selritra.mobile.diabetes.sync.dtos.MedPrescriptionDTO;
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
import com.selritra.mobile.diabetes.sync.dtos.SleepApneaCheckinFeedbackImageResponseUnitDTO;
import com.selritra.mobile.diabetes.sync.dtos.SleepApneaEntryFeedbackImageResponseUnitDTO;
import com.selritra.mobile.diabetes.sync.dtos.SleepGoalRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.SyncRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.SyncResourceAttributesRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.TokenValidationRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.UnSubscribeRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.UpdateActivityCoachingMessageSetRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.UpdatePrescreptionTypeDTO;
import com.selritra.mobile.diabetes.sync.dtos.UserConsentRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.BelnovelRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.WeightFeedbackImageResponseUnitDTO;
import com.selritra.mobile.diabetes.sync.dtos.WeightGoalConfidenceCheckInRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.WeightGoalEntryLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.WeightGoalReminderRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.WeightGoalSaveRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.WeightMeterLookUpDTO;
import com.selritra.mobile.diabetes.sync.manualservices.CgmELogEntryService;
import com.selritra.mobile.diabetes.sync.services.AGPGraphService;
import com.selritra.mobile.diabetes.sync.services.AcceptConsentService;
import com.selritra.mobile.diabetes.sync.services.AccessCredentialService;
import com.selritra.mobile.diabetes.sync.services.ActivityFeedbackImageService;
import com.selritra.mobile.diabetes.sync.services.ActivityFeedbackMessageService;
import com.selritra.mobile.diabetes.sync.services.AppRatingService;
import com.selritra.mobile.diabetes.sync.services.AppleHealthSyncDateTimeService;
import com.selritra.mobile.diabetes.sync.services.AppointmentService;
import com.selritra.mobile.diabetes.sync.services.BHActionPlanListService;
import com.selritra.mobile.diabetes.sync.services.BHCompletedActionPlanJOurnalsService;
import com.selritra.mobile.diabetes.sync.services.BHCompletedActionPlansListService;
import com.selritra.mobile.diabetes.sync.services.BHCurrentActionPlanProgressService;
import com.selritra.mobile.diabetes.sync.services.BHDeleteActionPlanProgressService;
import com.selritra.mobile.diabetes.sync.services.BHDeleteMoodRatingDataService;
import com.selritra.mobile.diabetes.sync.services.BHGetFeelingEntryInactivityDetailsService;
import com.selritra.mobile.diabetes.sync.services.BHGetMoodListService;
import com.selritra.mobile.diabetes.sync.services.BHJournalDetailsService;
import com.selritra.mobile.diabetes.sync.services.BHJournalTabDataListService;
import com.selritra.mobile.diabetes.sync.services.BHResourcesTabDataListService;
import com.selritra.mobile.diabetes.sync.services.BHSaveActionPlanProgressService;
import com.selritra.mobile.diabetes.sync.services.BHSaveCompletedActionPlanNotificationStatusService;
import com.selritra.mobile.diabetes.sync.services.BHSaveJournalQuestionAnswersService;
import com.selritra.mobile.diabetes.sync.services.BHSaveJournalTextEntryService;
import com.selritra.mobile.diabetes.sync.services.BPEntryService;
import com.selritra.mobile.diabetes.sync.services.BPFeedbackMessageService;
import com.selritra.mobile.diabetes.sync.services.BPMeterService;
import com.selritra.mobile.diabetes.sync.services.BaselineDataCollectionService;
import com.selritra.mobile.diabetes.sync.services.CalorieGoalService;
import com.selritra.mobile.diabetes.sync.services.CaloriemamaFoodItemSearchService;
import com.selritra.mobile.diabetes.sync.services.CgmActivityCoachingMessageRequestService;
import com.selritra.mobile.diabetes.sync.services.CgmFeedbackMessageRequestService;
import com.selritra.mobile.diabetes.sync.services.CgmFoodCoachingMessageRequestService;
import com.selritra.mobile.diabetes.sync.services.CrashLogService;
import com.selritra.mobile.diabetes.sync.services.CurriculumService;
import com.selritra.mobile.diabetes.sync.services.DPPCurriculumService;
import com.selritra.mobile.diabetes.sync.services.ELOGEntryService;
import com.selritra.mobile.diabetes.sync.services.ExportUserDataService;
import com.selritra.mobile.diabetes.sync.services.ExternalActivityTrackerService;
import com.selritra.mobile.diabetes.sync.services.ExternalCGMService;
import com.selritra.mobile.diabetes.sync.services.ExternalLoginLinkingStatusService;
import com.selritra.mobile.diabetes.sync.services.ExternalLoginRegistrationStatusService;
import com.selritra.mobile.diabetes.sync.services.FatSecretFoodItemSearchService;
import com.selritra.mobile.diabetes.sync.services.FatsecretAccesstokenService;
import com.selritra.mobile.diabetes.sync.services.FeedbackImageService;
import com.selritra.mobile.diabetes.sync.services.FeedbackMessageService;
import com.selritra.mobile.diabetes.sync.services.FileDownloadService;
import com.selritra.mobile.diabetes.sync.services.FoodItemImageService;
import com.selritra.mobile.diabetes.sync.services.FoodService;
import com.selritra.mobile.diabetes.sync.services.GetFoodCarbInsightMessageService;
import com.selritra.mobile.diabetes.sync.services.GoalService;
import com.selritra.mobile.diabetes.sync.services.GroceryIngredientService;
import com.selritra.mobile.diabetes.sync.services.GroceryService;
import com.selritra.mobile.diabetes.sync.services.GuidedJourneyService;
import com.selritra.mobile.diabetes.sync.services.HFWeightFeedbackImageService;
import com.selritra.mobile.diabetes.sync.services.HFWeightFeedbackService;
import com.selritra.mobile.diabetes.sync.services.HealthInfoService;
import com.selritra.mobile.diabetes.sync.services.HeightWeightEntryService;
import com.selritra.mobile.diabetes.sync.services.HomeTaskService;
import com.selritra.mobile.diabetes.sync.services.IDCQuizService;
import com.selritra.mobile.diabetes.sync.services.IOBConfigurationService;
import com.selritra.mobile.diabetes.sync.services.InspirationResourceService;
import com.selritra.mobile.diabetes.sync.services.LastSyncedDateTimeService;
import com.selritra.mobile.diabetes.sync.services.LearningLibrarySearchService;
import com.selritra.mobile.diabetes.sync.services.LearningLibraryService;
import com.selritra.mobile.diabetes.sync.services.LoginAuthenticationService;
import com.selritra.mobile.diabetes.sync.services.MealPlanEntryService;
import com.selritra.mobile.diabetes.sync.services.MealScheduleService;
import com.selritra.mobile.diabetes.sync.services.MealService;
import com.selritra.mobile.diabetes.sync.services.MedElogEntryService;
import com.selritra.mobile.diabetes.sync.services.MeterService;
import com.selritra.mobile.diabetes.sync.services.MicroChallengeService;
import com.selritra.mobile.diabetes.sync.services.MoodRatingService;
import com.selritra.mobile.diabetes.sync.services.OTCToRxUpgradeService;
import com.selritra.mobile.diabetes.sync.services.OnboardingService;
import com.selritra.mobile.diabetes.sync.services.PAPService;
import com.selritra.mobile.diabetes.sync.services.PatientAdditionalInfoService;
import com.selritra.mobile.diabetes.sync.services.PatientConsentService;
import com.selritra.mobile.diabetes.sync.services.PatientDeleteAccountService;
import com.selritra.mobile.diabetes.sync.services.PatientProfileService;
import com.selritra.mobile.diabetes.sync.services.PatternListingService;
import com.selritra.mobile.diabetes.sync.services.PreLoginService;
import com.selritra.mobile.diabetes.sync.services.PrescriptionScheduleService;
import com.selritra.mobile.diabetes.sync.services.PrescriptionService;
import com.selritra.mobile.diabetes.sync.services.ProductFeedbackService;
import com.selritra.mobile.diabetes.sync.services.ProductRefillService;
import com.selritra.mobile.diabetes.sync.services.ProtocolErrorService;
import com.selritra.mobile.diabetes.sync.services.PsychoSocialSurveyService;
import com.selritra.mobile.diabetes.sync.services.PushNotificationRegistrationService;
import com.selritra.mobile.diabetes.sync.services.RegisterUserService;
import com.selritra.mobile.diabetes.sync.services.RegisterUserValidationService;
import com.selritra.mobile.diabetes.sync.services.ReminderService;
import com.selritra.mobile.diabetes.sync.services.ResetTokenValidationService;
import com.selritra.mobile.diabetes.sync.services.ResourceAttributesService;
import com.selritra.mobile.diabetes.sync.services.RewardsService;
import com.selritra.mobile.diabetes.sync.services.SHealthService;
import com.selritra.mobile.diabetes.sync.services.SaveFoodCarbInsightLikeService;
import com.selritra.mobile.diabetes.sync.services.SideEffectTipsService;
import com.selritra.mobile.diabetes.sync.services.SleepApneaCheckInFeedbackImageService;
import com.selritra.mobile.diabetes.sync.services.SleepApneaCheckInFeedbackMessageService;
import com.selritra.mobile.diabetes.sync.services.SleepApneaFeedbackImageService;
import com.selritra.mobile.diabetes.sync.services.SleepApneaFeedbackMessageService;
import com.selritra.mobile.diabetes.sync.services.SymptomTrackerEntryService;
import com.selritra.mobile.diabetes.sync.services.SyncUpdatesAknowledgementService;
import com.selritra.mobile.diabetes.sync.services.TokenValidationService;
import com.selritra.mobile.diabetes.sync.services.TrainingService;
import com.selritra.mobile.diabetes.sync.services.UpdateMedPrescriptionTypeService;
import com.selritra.mobile.diabetes.sync.services.UpdatePatientConfigurationService;
import com.selritra.mobile.diabetes.sync.services.UsageTrackingService;
import com.selritra.mobile.diabetes.sync.services.UserConsentService;
import com.selritra.mobile.diabetes.sync.services.BelnovelActivityTrackerService;
import com.selritra.mobile.diabetes.sync.services.BelnovelCredentialService;
import com.selritra.mobile.diabetes.sync.services.WeeklyChallengeService;
import com.selritra.mobile.diabetes.sync.services.WeightEntryService;
import com.selritra.mobile.diabetes.sync.services.WeightFeedbackMessageService;
import com.selritra.mobile.diabetes.sync.services.WeightGoalEntryService;
import com.selritra.mobile.diabetes.sync.services.WeightGoalPredictionService;
import com.selritra.mobile.diabetes.sync.services.WeightGoalReminderService;
import com.selritra.mobile.diabetes.sync.services.WeightMeterService;
import com.selritra.mobile.diabetes.sync.services.SelritraSdkAuthService;
import com.selritra.mobile.diabetes.sync.services.XMLLookUpService;
import com.selritra.mobile.diabetes.util.PatientUtil;
import com.selritra.mobile.diabetes.viewmodel.MedPrescriptionModel;
import com.selritra.mobile.weight.sync.WeightQueuryEnricherFactoryLocator;

/**
 * Concrete implementation of IDiabetesNetRequestQueuer.
 */
public class DiabetesNetRequestQueuer implements IDiabetesNetRequestQueuer
{
	/**
	 * Fixed identifier that GetClassName hands out; being a static constant, it is the same string
	 * for every instance.
	 */
	public static final String CLASS_NAME = "DiabetesNetRequestQueuer";
	/**
	 * Created in the constructor with a reference to this queuer and subscribed there to response
	 * events; being final, one router stays with the queuer for its whole life and is reachable
	 * through getNetResponseEventRouter.
	 */
	private final NetResponseEventsRouter 		netResponseEventsRouter;
	/**
	 * Shared queue controller. The login, registration, token and activation methods change its
	 * state before they fire, QueueREQProtocols resumes its sync queue, and
	 * QueueExportUserDataRequest passes it into the DTO builder.
	 */
	private final INetRequestQueueHandler requestQueueHandler;
	/**
	 * Source of every network service used here. Each lookup passes a service class's fully
	 * qualified name and casts the result to that same class, so the lookup key and the cast must
	 * always name the same type, or the cast throws ClassCastException.
	 */
	private final INetworkServiceCache networkServiceCache;

	/**
	 * Page number that GetDownloadPageUrl appends to NetRequestTypes.DOWNLOAD_PAGE_URL; it is set
	 * once in the constructor and never changes.
	 */
	private final int downloadPageId;


	/**
	 * Starts registration of a new user from a filled RegistrationRequestDTO. Like the other
	 * login-type methods it reshapes the queues first, so the registration request is fired only
	 * after the async queue has been cleared and the sync queue paused.
	 */
	@Override
	@SuppressWarnings("unused")
	public void QueueAuthenticateRegistrationRequest(RegistrationRequestDTO firstTimeLoginDTO) 
	{
		System.out.println("Queue : FireRegisterUserRequest...");
		// The order matters: ClearAsyncQ first, then ResumeQueues only when AreQueuesPaused
		// reports true, then PauseSyncQ. Resuming before pausing lifts any earlier pause, and only
		// the sync queue is paused again. It stays paused after this method returns until
		// something calls ResumeSyncQ, as QueueREQProtocols does, or ResumeQueues.
		requestQueueHandler.ClearAsyncQ();
		if(requestQueueHandler.AreQueuesPaused() == true)
		{
			requestQueueHandler.ResumeQueues();
		}
		requestQueueHandler.PauseSyncQ();
		{
			RegisterUserService networkService = (RegisterUserService)networkServiceCache.getNetworkService(RegisterUserService.class.getName());
			networkService.FireRegisterUserRequest(firstTimeLoginDTO);
		}

	}

	/**
	 * Overload that takes only an activation code. It prepares the queues exactly as the DTO
	 * overload does, but sends an external login activation through LoginAuthenticationService
	 * instead of a registration through RegisterUserService.
	 */
	@Override
	public void QueueAuthenticateRegistrationRequest(String activationCode) 
	{
		System.out.println("Queue : QueueExternalLoginActivationRequest...");
		requestQueueHandler.ClearAsyncQ();
		if(requestQueueHandler.AreQueuesPaused() == true)
		{
			requestQueueHandler.ResumeQueues();
		}
		requestQueueHandler.PauseSyncQ();
		{
			LoginAuthenticationService networkService = (LoginAuthenticationService)networkServiceCache.getNetworkService(LoginAuthenticationService.class.getName());
			// CrudDtoBuilder wraps the raw code into the external activation DTO; there is no null
			// or empty check here, so any string passed in goes to the builder unchanged.
			networkService.FireExternalLoginActivationRequest(CrudDtoBuilder.CreateExternalLARequestDTO(activationCode));
		}

	}

	/**
	 * Stores all three collaborators before it creates the router, because the router receives
	 * this instance and is subscribed straight away; anything the router later calls on this
	 * queuer then finds the cache, queue handler and page id already assigned.
	 */
	public DiabetesNetRequestQueuer(INetworkServiceCache networkServiceCache, INetRequestQueueHandler requestQueueHandler, int downloadPageId)
	{
		this.networkServiceCache = networkServiceCache;
		this.requestQueueHandler = requestQueueHandler;
		this.downloadPageId = downloadPageId;

		// The router is given this queuer, so it holds a reference back to the object that issues
		// the requests.
		this.netResponseEventsRouter = new NetResponseEventsRouter(this);
		// Subscription happens in the constructor, so each DiabetesNetRequestQueuer that is
		// created subscribes its own new router; a second instance adds a second subscription.
		this.netResponseEventsRouter.SubscribeToNetResponseEvents();
	}

	// Inspects the entry's meter type and medication statuses; has no effect on the entry.
	private void checkMedicationStatuses(DiabetesElogEntry elogEntry) 
	{
		if(elogEntry.IsEditEntry() && elogEntry.GetBloodGlucose() != null)
		{
			elogEntry.GetBloodGlucose().GetMeterType();
		}
		if(elogEntry.IsEditEntry() && elogEntry.GetMedicationList().Count() > 0)
		{
			for(int i = 0; i < elogEntry.GetMedicationList().Count(); i++)
			{
				if(((MedicationAdministration)elogEntry.GetMedicationList().GetItem(i)).GetStatus() != 3)
				{
					return;
				}
			}
		}
	}

	/**
	 * The behavioural-health reads and writes from here on need no queue preparation. Each one
	 * resolves its own BH service and fires either with no argument or with the caller's DTO
	 * unchanged.
	 */
	@Override
	public void BHFetchCompletedActionPlans() {
		BHCompletedActionPlansListService networkService = 
				(BHCompletedActionPlansListService)networkServiceCache.getNetworkService(BHCompletedActionPlansListService.class.getName());
		networkService.FireGetCompletedActionPlansRequest();
	}

	/**
	 * Reads the journal tab data through BHJournalTabDataListService; the service call it makes is
	 * the mood-and-journal list request, and it takes no DTO.
	 */
	@Override
	public void BHFetchJournalTablList() {
		BHJournalTabDataListService networkService = 
				(BHJournalTabDataListService)networkServiceCache.getNetworkService(BHJournalTabDataListService.class.getName());
		networkService.FireGetMoodAndJournalListRequest();
		
	}

	/**
	 * Passes the caller's CompletedJournalRequestDTO through unchanged to the service that returns
	 * the journals of completed action plans.
	 */
	@Override
	public void BHFetchJournalsForActionPlan(CompletedJournalRequestDTO requestDTO) {
		BHCompletedActionPlanJOurnalsService networkService = 
				(BHCompletedActionPlanJOurnalsService)networkServiceCache.getNetworkService(BHCompletedActionPlanJOurnalsService.class.getName());
		networkService.FireGetCompletedJournalsRequest(requestDTO);
	}

	/**
	 * Takes no argument; the resources tab list is requested through its own BH service with no
	 * request body built here.
	 */
	@Override
	public void BHFetchResourceTabList() {
		BHResourcesTabDataListService networkService = 
				(BHResourcesTabDataListService)networkServiceCache.getNetworkService(BHResourcesTabDataListService.class.getName());
		networkService.FireGetResourcesRequest();
	}

	/**
	 * Asks for feeling-entry inactivity details without a DTO; what counts as inactivity is
	 * decided outside this class.
	 */
	@Override
	public void BHGetFeelingEntryInactivityDetails() {
		BHGetFeelingEntryInactivityDetailsService networkService = 
				(BHGetFeelingEntryInactivityDetailsService)networkServiceCache.getNetworkService(BHGetFeelingEntryInactivityDetailsService.class.getName());
		networkService.FireGetFeelingEntryInactivityDetailsRequest();
		
	}

	/**
	 * Looks up mood and journal details for the date carried in the caller's
	 * MoodAndJournalByDateRequestDTO; this class adds nothing to that DTO.
	 */
	@Override
	public void BHGetJournalAndMoodDetails(
			MoodAndJournalByDateRequestDTO requestDTO) {
		BHJournalDetailsService networkService = 
				(BHJournalDetailsService)networkServiceCache.getNetworkService(BHJournalDetailsService.class.getName());
		networkService.FireGetMoodAndJournalListDetailsByDateRequest(requestDTO);
	}

	/**
	 * Marks a completed action plan's notification as read by forwarding the status DTO to the
	 * save-notification-status service.
	 */
	@Override
	public void BHMarkNotificationReadForCompletedAP(
			NotificationStatusRequestDTO requestDTO) {
		BHSaveCompletedActionPlanNotificationStatusService networkService = 
				(BHSaveCompletedActionPlanNotificationStatusService)networkServiceCache.getNetworkService(BHSaveCompletedActionPlanNotificationStatusService.class.getName());
		networkService.FireSaveCompletedActionPlanNotificationStatusRequest(requestDTO);
	}

	/**
	 * Delete of a mood entry; the DTO type is MoodRequestDTO, while saving uses
	 * MoodEntryRequestDTO in BHRatingScalesDataSave.
	 */
	@Override
	public void BHMoodAndJournalDelete(MoodRequestDTO requestDTO) {
		BHDeleteMoodRatingDataService networkService = 
				(BHDeleteMoodRatingDataService)networkServiceCache.getNetworkService(BHDeleteMoodRatingDataService.class.getName());
		networkService.FireDeleteMoodEntryRequest(requestDTO);
	}

	/**
	 * Fetches the rating scale data as a mood list through BHGetMoodListService, using the
	 * caller's MoodListRequestDTO as is.
	 */
	@Override
	public void BHRatingScalesDataFetch(MoodListRequestDTO requestDTO) {
		BHGetMoodListService networkService = 
				(BHGetMoodListService)networkServiceCache.getNetworkService(BHGetMoodListService.class.getName());
		networkService.FireGetMoodListRequest(requestDTO);
	}

	/**
	 * The save side of the rating scales goes through MoodRatingService rather than a BH-prefixed
	 * service; its read counterpart is BHRatingScalesDataFetch.
	 */
	@Override
	public void BHRatingScalesDataSave(MoodEntryRequestDTO requestDTO) {
		MoodRatingService networkService = 
				(MoodRatingService)networkServiceCache.getNetworkService(MoodRatingService.class.getName());
		networkService.FireSaveMoodEntryRequest(requestDTO);
	}

	/**
	 * Journal question answers and free-text journal entries (BHSaveJournalTextEntry) are sent
	 * through two separate services with different DTO types.
	 */
	@Override
	public void BHSaveJournalAnswers(JournalQuestionAnswerEntryRequestDTO requestDTO) {
		BHSaveJournalQuestionAnswersService networkService = 
				(BHSaveJournalQuestionAnswersService)networkServiceCache.getNetworkService(BHSaveJournalQuestionAnswersService.class.getName());
		networkService.FireSaveJournalQuestionAnswerRequest(requestDTO);
	}

	@Override
	public void BHSaveJournalTextEntry(JournalEntryRequestDTO requestDTO) {
		BHSaveJournalTextEntryService networkService = 
				(BHSaveJournalTextEntryService)networkServiceCache.getNetworkService(BHSaveJournalTextEntryService.class.getName());
		networkService.FireSaveJournalEntryRequest(requestDTO);
		
	}

	/**
	 * Deletes action plan progress; the matching save is SaveBHActionPlanProgress, which uses
	 * another service and another DTO type.
	 */
	@Override
	public void DeleteBHActionPlanProgress(ActionProgressRequestDTO requestDTO) {
		BHDeleteActionPlanProgressService networkService = 
				(BHDeleteActionPlanProgressService)networkServiceCache.getNetworkService(BHDeleteActionPlanProgressService.class.getName());
		networkService.FireDeleteActionPlanProgressRequest(requestDTO);
	}

	/**
	 * Forwards the side-effect tips query DTO unchanged; no queue state is touched.
	 */
	@Override
	public void FectchSideEffectTips(SideEffectTipsRequestDTO requestDTO) {
		SideEffectTipsService networkService = 
				(SideEffectTipsService)networkServiceCache.getNetworkService(SideEffectTipsService.class.getName());
		networkService.FireGetSideEffectTipsDetailsRequest(requestDTO);
	}

	/**
	 * GuidedJourneyService handles three calls in this class: the journey map here, week task
	 * details in FireGetJourneyWeekTaskDetailsRequest, and status updates in
	 * FireUpdateJourneyWeekTaskDetailsStatusRequest.
	 */
	@Override
	public void FetchJourneyMapDetails(JourneyMapDetailsRequestDTO requestDTO) {
		GuidedJourneyService networkService = 
				(GuidedJourneyService)networkServiceCache.getNetworkService(GuidedJourneyService.class.getName());
		networkService.FireGetJourneyMapDetailsRequest(requestDTO);
	}

	/**
	 * Queues one file download for each activity feedback image category that the local DAO
	 * reports as needing download. Nothing is sent when the query returns null or an empty list.
	 */
	@Override
	public void FireActivityFeedbackImageDownloadRequests()
	{
		// The list comes from a local data-access query, not from the server, so what gets
		// downloaded depends on what is already stored on the device.
		IWDObjectList downloadRequiredActivityFeedbackImageCategoryList = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getActivityFeedbackImageResponseUnitDAO().GetDownloadRequiredActivityFeedbackImageCategoryListQueryDTO();
		if(downloadRequiredActivityFeedbackImageCategoryList != null)
		{
			for(int i=0; i< downloadRequiredActivityFeedbackImageCategoryList.Count(); i++)
			{
				ActivityFeedbackImageResponseUnitDTO activityFeedbackImageResponseUnit = (ActivityFeedbackImageResponseUnitDTO)downloadRequiredActivityFeedbackImageCategoryList.GetItem(i);
				FileDownloadDTO fileDownloadDTO = CrudDtoBuilder.CreateActivityFeedbackImageFileDownloadDTO(activityFeedbackImageResponseUnit);
				// A null download DTO skips only this category and the loop carries on; for
				// example, with three categories where the builder gives null for the second, two
				// download requests are fired.
				if(fileDownloadDTO == null)
				{
					continue;
				}
				// The service is looked up again for each item, and each image becomes its own
				// FireFileDownloadRequest rather than one batched request.
				FileDownloadService networkService = (FileDownloadService)networkServiceCache.getNetworkService(FileDownloadService.class.getName());
				System.out.println("Queue : FireFileDownloadRequest... for " + fileDownloadDTO.FileName);
				networkService.FireFileDownloadRequest(fileDownloadDTO);
			}
		}
	}

	/**
	 * Saves an appointment by passing the caller's DTO straight to AppointmentService; no queue
	 * state is changed.
	 */
	@Override
	public void FireAppointmentRequest(AppointmentRequestDTO appointmentRequest) 
	{
		AppointmentService networkService = 
				(AppointmentService)networkServiceCache.getNetworkService(AppointmentService.class.getName());
		networkService.FireSaveAppointmentRequest(appointmentRequest);

	}

	/**
	 * Checks whether a username is valid. It uses the same queue reset as the login paths (clear
	 * async, resume if paused, pause sync) before the check is fired.
	 */
	@Override
	public void FireAuthenticateUserName(IsUsernameExistRequestDTO dto)
	{
		System.out.println("Queue : FireIsUsernameValidRequest...");
		requestQueueHandler.ClearAsyncQ();
		if(requestQueueHandler.AreQueuesPaused() == true)
		{
			requestQueueHandler.ResumeQueues();
		}
		requestQueueHandler.PauseSyncQ();
		{
			RegisterUserValidationService networkService = (RegisterUserValidationService)networkServiceCache.getNetworkService(RegisterUserValidationService.class.getName());
			networkService.FireIsUsernameValidRequest(dto);
		}
	}

	/**
	 * Despite the Current in its name, this method forwards the action plan DTO to the service's
	 * action-plan list request.
	 */
	@Override
	public void FireBHCurrentActionPlanDetails(ActionPlanRequestDTO actionPlanRequest) {
		BHActionPlanListService networkService = 
				(BHActionPlanListService)networkServiceCache.getNetworkService(BHActionPlanListService.class.getName());
		networkService.FireGetActionPlanListRequest(actionPlanRequest);
	}
	/**
	 * Reads current action plan progress with no argument, through
	 * BHCurrentActionPlanProgressService.
	 */
	@Override
	public void FireBHGetCurrentActionPlanRequest() {
		BHCurrentActionPlanProgressService networkService = 
				(BHCurrentActionPlanProgressService)networkServiceCache.getNetworkService(BHCurrentActionPlanProgressService.class.getName());
		networkService.FireGetActionPlanProgressRequest();
		
	}

	/**
	 * Reads the pattern list with no argument through PatternListingService.
	 */
	@Override
	public void FireBHPatternsListRequest() {
		PatternListingService networkService = 
				(PatternListingService)networkServiceCache.getNetworkService(PatternListingService.class.getName());
		networkService.FireGetPatternListRequest();
	}

	/**
	 * Same download loop as the activity feedback images, but driven by the BP feedback image DAO
	 * query and the BP-specific DTO builder; a null list fires nothing and a null DTO skips that
	 * category.
	 */
	@Override
	public void FireBPFeedbackImageDownloadRequests() {
		
		IWDObjectList downloadRequiredBpeedbackImageCategoryList = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getBPFeedbackImageResponseUnitDAO().GetDownloadRequiredBPFeedbackImageCategoryListQueryDTO();
		if(downloadRequiredBpeedbackImageCategoryList != null)
		{
			for(int i=0; i< downloadRequiredBpeedbackImageCategoryList.Count(); i++)
			{
				BPFeedbackImageResponseUnitDTO bpFeedbackImageResponseUnit = (BPFeedbackImageResponseUnitDTO)downloadRequiredBpeedbackImageCategoryList.GetItem(i);
				FileDownloadDTO fileDownloadDTO = CrudDtoBuilder.CreateBPFeedbackImageFileDownloadDTO(bpFeedbackImageResponseUnit);
				if(fileDownloadDTO == null)
				{
					continue;
				}
				// Each BP feedback image is fired as its own download request through the shared
				// FileDownloadService.
				FileDownloadService networkService = (FileDownloadService)networkServiceCache.getNetworkService(FileDownloadService.class.getName());
				System.out.println("Queue : FireFileDownloadRequest... for " + fileDownloadDTO.FileName);
				networkService.FireFileDownloadRequest(fileDownloadDTO);
			}
		}
	}

	/**
	 * GoalService is shared by many methods in this class (body composition progress, pants fit,
	 * activity, BG, BP, calorie macros, food and drinks, meal plan, mental well-being, sleep, PAP
	 * device, weight, goal reminders and stopping a goal); each calls a different Fire method on
	 * it.
	 */
	@Override
	public void FireBodyCompositionMyProgressReadRequest(
			BodyCompositionGoalMyProgressRequestDTO requestDTO) {
		GoalService myProgressService = 
				(GoalService)networkServiceCache.getNetworkService(GoalService.class.getName());
		myProgressService.FireGetBodyCompositionGoalMyProgressRequest(requestDTO);
	}

	/**
	 * Builds a new UpdateActivityCoachingMessageSetRequestDTO and sets only MessageKey, so the
	 * service receives whatever key the caller passes, null included.
	 */
	@Override
	public void FireCgmActivityCoachingMessagesRequest(String messageKey)
	{
		CgmActivityCoachingMessageRequestService networkService = 
				(CgmActivityCoachingMessageRequestService)networkServiceCache.getNetworkService(CgmActivityCoachingMessageRequestService.class.getName());
		UpdateActivityCoachingMessageSetRequestDTO message = new UpdateActivityCoachingMessageSetRequestDTO(); 
		message.MessageKey = messageKey;
		networkService.FireGetCgmActivityCoachingMessageListRequest(message);
	}

	/**
	 * Sends the CGM feedback request only when at least one of three patient conditions holds;
	 * otherwise the method does nothing and no service is looked up.
	 */
	@Override
	public void FireCgmFeedbackMessagesRequest()
	{
		// Any one condition is enough: a type 2 or combination disease type, pregnancy details
		// present, or insulin pump details present. For example, a patient with insulin pump
		// details but no pregnancy details and another disease type still gets the request.
		if(AppSupportResource.IsDiseaseType2DiabetesOrCombination() 
				|| AppSupportResource.GetPatient().PregnancyDetails != null 
				|| AppSupportResource.GetPatient().InsulinPumpDetails != null)
		{
			CgmFeedbackMessageRequestService networkService = 
					(CgmFeedbackMessageRequestService)networkServiceCache.getNetworkService(CgmFeedbackMessageRequestService.class.getName());
			networkService.FireGetCgmFeedbackMessageFragmentListRequest();
		}
	}

	/**
	 * Asks for CGM food coaching messages with no argument; unlike FireCgmFeedbackMessagesRequest,
	 * no patient condition is checked.
	 */
	@Override
	public void FireCgmFoodCoachingMessagesRequest()
	{
		CgmFoodCoachingMessageRequestService networkService = 
				(CgmFoodCoachingMessageRequestService)networkServiceCache.getNetworkService(CgmFoodCoachingMessageRequestService.class.getName());
		networkService.FireGetCgmFoodCoachingMessageListRequest();
	}

	/**
	 * Medication change requests and medical condition changes (QueueChangeMedConditionRequest)
	 * both go through PrescriptionService with different DTO types.
	 */
	@Override
	public void FireChangeMedicationRequest(ChangeMedicationRequestDTO changeMedicationRequest) 
	{
		PrescriptionService networkService = 
				(PrescriptionService)networkServiceCache.getNetworkService(PrescriptionService.class.getName());
		networkService.FireChangeMedicationRequest(changeMedicationRequest);
		
	}

	/**
	 * Marks a curriculum lesson complete. The start of a lesson uses the same CurriculumService
	 * and DTO type in FireStartCurriculumLessonRequest.
	 */
	@Override
	public void FireCompleteCurriculumLessonRequest(CurriculumLessonProgressRequestDTO curriculumRequest) 
	{
		System.out.println("Queue : QueueCurriculumLessonProgressRequest....");
		CurriculumService curriculumService = (CurriculumService)networkServiceCache.getNetworkService(CurriculumService.class.getName());
		curriculumService.FireCompleteCurriculumLessonRequest(curriculumRequest);
		
	}
	
	/**
	 * DPP variant: it takes a CurriculumUnlockProgressRequestDTO and goes to DPPCurriculumService,
	 * even though the Fire method has the same name as the non-DPP one.
	 */
	@Override
	public void FireCompleteDPPCurriculumLessonRequest(CurriculumUnlockProgressRequestDTO curriculumRequest) 
	{
		System.out.println("Queue : QueueCurriculumUnlockProgressRequest....");
		DPPCurriculumService curriculumService = (DPPCurriculumService)networkServiceCache.getNetworkService(DPPCurriculumService.class.getName());
		curriculumService.FireCompleteCurriculumLessonRequest(curriculumRequest);
	}

	/**
	 * MicroChallengeService handles challenge creation here, task creation, history, intro
	 * date-time and challenge updates, each with its own Fire method.
	 */
	@Override
	public void FireCreateChallengeRequest(MicroChallengeCreateRequestDTO challengeRequest) {
		MicroChallengeService microchallengeService = (MicroChallengeService)networkServiceCache.getNetworkService(MicroChallengeService.class.getName());
		microchallengeService.FireCreateChallengeRequest(challengeRequest);
		
	}

	/**
	 * AccessCredentialService is shared by credential creation, external account linking,
	 * credential updates and profile image updates.
	 */
	@Override
	public void FireCreateCredentialRequest(CreateLoginForExternalUserDTO newCredential) 
	{
		AccessCredentialService networkService = 
				(AccessCredentialService)networkServiceCache.getNetworkService(AccessCredentialService.class.getName());
		networkService.FireCreateCredentialRequest(newCredential);

	}

	/**
	 * Creates a health info record. The read side, FireHealthInfoRequest, uses the same
	 * HealthInfoService with only a type id.
	 */
	@Override
	public void FireCreateHealthInfoRequest(HealthInfoSaveRequestDTO healthInfoSaveRequestDTO) 
	{
		HealthInfoService networkService = 
				(HealthInfoService)networkServiceCache.getNetworkService(HealthInfoService.class.getName());
		networkService.FireCreateHealthInfoRequest(healthInfoSaveRequestDTO);
	}
	
	/**
	 * Creates a micro-challenge task from the caller's task DTO; it shares MicroChallengeService
	 * with FireCreateChallengeRequest.
	 */
	@Override
	public void FireCreateTaskRequest(MicroChallengeTaskRequestDTO taskRequest) 
	{
		MicroChallengeService microchallengeService = 
				(MicroChallengeService)networkServiceCache.getNetworkService(MicroChallengeService.class.getName());
		microchallengeService.FireCreateTaskRequest(taskRequest);
	}

	/**
	 * Creating and stopping a weight goal entry (QueueStopWeightGoalEntryRequest) take the same
	 * WeightGoalEntryLookUpDTO type and the same service, but call different Fire methods.
	 */
	@Override
	public void FireCreateWeightGoalEntryRequest(
			WeightGoalEntryLookUpDTO elogWeightGoalEntryRequestDTO) {
		WeightGoalEntryService weightGoalEntryService = 
				(WeightGoalEntryService)networkServiceCache.getNetworkService(WeightGoalEntryService.class.getName());
		weightGoalEntryService.FireCreateWeightGoalEntryRequest(elogWeightGoalEntryRequestDTO);
	}

	/**
	 * Both delete methods take a PatientDeleteAccountRequestDTO and use
	 * PatientDeleteAccountService; this one calls the patient-account delete, and the next one
	 * calls the patient-profile-account delete.
	 */
	@Override
	public void FireDeleteAccountRequest(PatientDeleteAccountRequestDTO deleteAccountDTO) 
	{
		PatientDeleteAccountService networkService = 
				(PatientDeleteAccountService)networkServiceCache.getNetworkService(PatientDeleteAccountService.class.getName());
		networkService.FireDeletePatientAccountRequest(deleteAccountDTO);
	}

	
	/**
	 * Profile-account variant of the delete; the only difference from FireDeleteAccountRequest is
	 * the Fire method that is called.
	 */
	@Override
	public void FireDeletePatientProfileAccountRequest(
			PatientDeleteAccountRequestDTO deleteAccountDTO) {
		
		PatientDeleteAccountService networkService = 
				(PatientDeleteAccountService)networkServiceCache.getNetworkService(PatientDeleteAccountService.class.getName());
		networkService.FireDeletePatientProfileAccountRequest(deleteAccountDTO);		
	}
	
	/**
	 * General feedback image download loop: it has the same null-list and null-DTO skipping rules
	 * as the activity and BP loops, with the general feedback DAO query and DTO builder.
	 */
	@Override
	public void FireFeedbackImageDownloadRequests()
	{
		IWDObjectList downloadRequiredFeedbackImageCategoryList = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getFeedbackImageResponseUnitDAO().GetDownloadRequiredFeedbackImageCategoryListQueryDTO();
		if(downloadRequiredFeedbackImageCategoryList != null)
		{
			for(int i=0; i< downloadRequiredFeedbackImageCategoryList.Count(); i++)
			{
				FeedbackImageResponseUnitDTO feedbackImageResponseUnit = (FeedbackImageResponseUnitDTO)downloadRequiredFeedbackImageCategoryList.GetItem(i);
				FileDownloadDTO fileDownloadDTO = CrudDtoBuilder.CreateFeedbackImageFileDownloadDTO(feedbackImageResponseUnit);
				if(fileDownloadDTO == null)
				{
					continue;
				}
				// Each general feedback image becomes its own download request, and the file name
				// is logged before each one is fired.
				FileDownloadService networkService = (FileDownloadService)networkServiceCache.getNetworkService(FileDownloadService.class.getName());
				System.out.println("Queue : FireFileDownloadRequest... for " + fileDownloadDTO.FileName);
				networkService.FireFileDownloadRequest(fileDownloadDTO);
			}
		}
	}

	/**
	 * Forwards the carb insight query; the parameter is a CarbInsightRequestDTO, even though its
	 * name suggests a service.
	 */
	@Override
	public void FireGetFoodCarbInsightMessageRequest(CarbInsightRequestDTO carbInsightService) {
		GetFoodCarbInsightMessageService networkService = 
				(GetFoodCarbInsightMessageService)networkServiceCache.getNetworkService(GetFoodCarbInsightMessageService.class.getName());
		networkService.FireGetFoodCarbInsightMessageRequest(carbInsightService);		
	}

	/**
	 * Reads the week's task details through the same GuidedJourneyService that returns the journey
	 * map.
	 */
	@Override
	public void FireGetJourneyWeekTaskDetailsRequest(JourneyWeekDetailsRequestDTO requestDTO) {
		GuidedJourneyService networkService = 
				(GuidedJourneyService)networkServiceCache.getNetworkService(GuidedJourneyService.class.getName());
		networkService.FireGetJourneyWeekTaskDetailsRequest(requestDTO);
	}
	/**
	 * Reads micro-challenge history with no argument; any filtering is left to the service.
	 */
	@Override
	public void FireGetMicroChallengeHistoryDetailsRequest() 
	{
		MicroChallengeService microchallengeService = (MicroChallengeService)networkServiceCache.getNetworkService(MicroChallengeService.class.getName());
		microchallengeService.FireGetMicroChallengeHistoryDetailsRequest();
	 	
	}

	/**
	 * Takes no argument and calls the OTC-to-Rx service's FireSaveProviderRequestsRequest;
	 * FireOTCToRxAddProRequest uses the same service with a provider detail DTO.
	 */
	@Override
	public void FireGetPrescriptionRequest() {
		OTCToRxUpgradeService otcRxService = 
				(OTCToRxUpgradeService)networkServiceCache.getNetworkService(OTCToRxUpgradeService.class.getName());
		otcRxService.FireSaveProviderRequestsRequest();
		
	}

	/**
	 * Survey questions are read and answers saved (FireSavePsychosocialSurveyRequest) through the
	 * same PsychoSocialSurveyService with different DTO types.
	 */
	@Override
	public void FireGetPsychosocialSurveyQuestionsRequest(
			PsychoSocialSurveyRequestDTO psychoSocialSurveyRequestDTO) {
		PsychoSocialSurveyService psychoSocialSurveyService = 
				(PsychoSocialSurveyService)networkServiceCache.getNetworkService(PsychoSocialSurveyService.class.getName());
		psychoSocialSurveyService.FireGetPsychoSocialSurveyQuestionsRequest(psychoSocialSurveyRequestDTO);
	}

	/**
	 * Reads the stored Belnovel credentials with no argument; the OAuth URL and activity tracker
	 * reads use BelnovelActivityTrackerService instead.
	 */
	@Override
	public void FireGetBelnovelCredentialRequest() {
		BelnovelCredentialService belnovelCredetialService = 
				(BelnovelCredentialService)networkServiceCache.getNetworkService(BelnovelCredentialService.class.getName());
		belnovelCredetialService.FireGetBelnovelCredentialsRequest();
	}

	/**
	 * Wraps the bare type id into a new HealthInfoTypeDTO before reading; any int is accepted, and
	 * no range check happens here.
	 */
	@Override
	public void FireHealthInfoRequest(int healthInfoTypeId)
	{
		HealthInfoService networkService = 
				(HealthInfoService)networkServiceCache.getNetworkService(HealthInfoService.class.getName());
		HealthInfoTypeDTO healthInfoTypeDTO = new HealthInfoTypeDTO();
		healthInfoTypeDTO.HealthInfoTypeId = healthInfoTypeId;
		networkService.FireReadHealthInfoRequest(healthInfoTypeDTO);
		
	}

	/**
	 * Passes the learning library search DTO through unchanged; the sync of the whole library is
	 * QueueLearningLibrarySyncRequest.
	 */
	@Override
	public void FireLearningLibrarySearchRequest(LearningLibrarySearchRequestDTO request) {
		LearningLibrarySearchService learningLibSearchService 
			= (LearningLibrarySearchService)networkServiceCache.getNetworkService(LearningLibrarySearchService.class.getName());
		learningLibSearchService.FireLearningLibrarySearchRequest(request);
		
	}

	/**
	 * Links an external login to the account; this takes an ExternalLoginRequestDTO, while the
	 * Apple status checks take ExternalAppleLoginRequestDTO.
	 */
	@Override
	public void FireLinkExternalAccountRequest(ExternalLoginRequestDTO externalLoginDTO) 
	{
		AccessCredentialService networkService = 
				(AccessCredentialService)networkServiceCache.getNetworkService(AccessCredentialService.class.getName());
		networkService.FireLinkExternalAccountRequest(externalLoginDTO);

	}

	/**
	 * Sends a provider-add request for the OTC-to-Rx upgrade with the caller's detail DTO.
	 */
	@Override
	public void FireOTCToRxAddProRequest(
			OTCToRxProviderRequestDetailDTO otcToRxProviderRequestDetail) {
		OTCToRxUpgradeService otcRxService = 
				(OTCToRxUpgradeService)networkServiceCache.getNetworkService(OTCToRxUpgradeService.class.getName());
		otcRxService.FireSendAddProviderRequestRequest(otcToRxProviderRequestDetail);

	}

	/**
	 * PAP info updates go through PAPService, while PAP device goals go through GoalService in
	 * QueueWearPAPDeviceGoalSaveRequest.
	 */
	@Override
	public void FirePapInfoRequest(PAPRequestDTO papDetails) {
		PAPService networkService = 
				(PAPService)networkServiceCache.getNetworkService(PAPService.class.getName());
		networkService.FirePAPUpdateRequest(papDetails);

	}

	/**
	 * Saves meter consent through PatientConsentService; FireSaveConsentStatusRequest uses the
	 * same service for general consent status.
	 */
	@Override
	public void FirePatientConsentRequest(PatientConsentRequestDTO consentRequest) 
	{
		System.out.println("Queue : FirePatientConsentRequest...");
		PatientConsentService consentService = (PatientConsentService)networkServiceCache.getNetworkService(PatientConsentService.class.getName());
		consentService.FireSaveMeterConsentRequest(consentRequest);
		
	}
	
	/**
	 * Product feedback is forwarded unchanged; no queue state or DTO building is involved.
	 */
	@Override
	public void FireProductFeedbackRequest(ProductFeedbackRequestDTO productFeedback) 
	{
		ProductFeedbackService productFeedbackService = 
				(ProductFeedbackService)networkServiceCache.getNetworkService(ProductFeedbackService.class.getName());
		productFeedbackService.FireSaveProductFeedbackRequest(productFeedback);
		
	}

	/**
	 * Reads AGP graph data for the range or settings in the caller's AgpGraphRequestDTO.
	 */
	@Override
	public void FireReadAGPGraphDataRequest(
			AgpGraphRequestDTO agpGraphRequest) {
		AGPGraphService agpGraphService = 
				(AGPGraphService)networkServiceCache.getNetworkService(AGPGraphService.class.getName());
		agpGraphService.FireReadAGPGraphDataRequest(agpGraphRequest);
	}

	/**
	 * The Apple linking-status check and the Apple registration-status check
	 * (FireReadRegistrationStatusOfAppleUserRequest) take the same DTO type but go to two
	 * different services.
	 */
	@Override
	public void FireReadAccountLinkingStatusOfAppleUserRequest(ExternalAppleLoginRequestDTO linkingRequestDTO) 
	{
		ExternalLoginLinkingStatusService externalLinkingGetService = 
				(ExternalLoginLinkingStatusService)networkServiceCache.getNetworkService(ExternalLoginLinkingStatusService.class.getName());
		externalLinkingGetService.FireGetExternalLoginLinkingStatusRequest(linkingRequestDTO);
	}

	/**
	 * Same DynamicUrlDTO as FireReadFoodItemSearchRequest, but sent through
	 * CaloriemamaFoodItemSearchService; the caller picks the search backend by which method it
	 * calls.
	 */
	public void FireReadCalorieMamaFoodItemSearchRequest(
			DynamicUrlDTO searchElogFoodItemRequestDto) {
		
		CaloriemamaFoodItemSearchService foodItemSearchService = 
				(CaloriemamaFoodItemSearchService)networkServiceCache.getNetworkService(CaloriemamaFoodItemSearchService.class.getName());
		foodItemSearchService.FireReadFoodItemSearchRequest(searchElogFoodItemRequestDto);
	}

	/**
	 * Reads the external activity tracker details through the Belnovel activity tracker service,
	 * with no argument.
	 */
	@Override
	public void FireReadExternalActivityTrackerListRequest() 
	{
		BelnovelActivityTrackerService activityTrackerListService =
				(BelnovelActivityTrackerService)networkServiceCache.getNetworkService(BelnovelActivityTrackerService.class.getName());
		activityTrackerListService.FireReadExternalActivityTrackerDetailRequest();
	}

	/**
	 * FatSecret food search. FireUpdateFatsecretAccessTokenRequest fetches the access token
	 * through FatsecretAccesstokenService, but nothing here ties the two calls together or orders
	 * them.
	 */
	@Override
	public void FireReadFoodItemSearchRequest(
			DynamicUrlDTO searchElogFoodItemRequestDto) {
		FatSecretFoodItemSearchService foodItemSearchService = 
				(FatSecretFoodItemSearchService)networkServiceCache.getNetworkService(FatSecretFoodItemSearchService.class.getName());
		foodItemSearchService.FireReadFoodItemSearchRequest(searchElogFoodItemRequestDto);
	}

	/**
	 * Reads height and weight with no argument; FireSaveHeightWeightRequest writes through the
	 * same HeightWeightEntryService.
	 */
	@Override
	public void FireReadHeightWeightRequest() 
	{
		HeightWeightEntryService networkService = 
				(HeightWeightEntryService)networkServiceCache.getNetworkService(HeightWeightEntryService.class.getName());
		networkService.FireReadHeightWeightRequest();

	}

	/**
	 * Reads quiz questions; FireSaveIDCQuizAnswersRequest sends answers through the same
	 * IDCQuizService.
	 */
	@Override
	public void FireReadIDCQuizQuestionsRequest() {
		IDCQuizService idcQuizQuestionsListService = (IDCQuizService)networkServiceCache.getNetworkService(IDCQuizService.class.getName());
	    idcQuizQuestionsListService.FireReadIDCQuizQuestionsRequest();
	}

	/**
	 * Asks whether an Apple-signed-in user is registered, through
	 * ExternalLoginRegistrationStatusService.
	 */
	@Override
	public void FireReadRegistrationStatusOfAppleUserRequest(ExternalAppleLoginRequestDTO registrationRequestDTO) {
		ExternalLoginRegistrationStatusService externalLoginRegistrationGetService = 
				(ExternalLoginRegistrationStatusService)networkServiceCache.getNetworkService(ExternalLoginRegistrationStatusService.class.getName());
		externalLoginRegistrationGetService.FireGetRegistrationStatusRequest(registrationRequestDTO);
    
	}

	/**
	 * Reads weight goal reminders with no argument; updates go through the same service in
	 * FireUpdateWeightGoalReminderRequest.
	 */
	@Override
	public void FireReadWeightGoalReminderRequest() {
		WeightGoalReminderService weightGoalReminderService = (WeightGoalReminderService)networkServiceCache.getNetworkService(WeightGoalReminderService.class.getName());
		weightGoalReminderService.FireReadWeightGoalReminderRequest();	
		 
	}

	/** Requests a trainer for the patient (RequestTrainerController). */
	public void FireRequestTrainerRequest() {
		// No DTO is built: the trainer request is fired with no argument through TrainingService.
		TrainingService trainingService = (TrainingService)networkServiceCache.getNetworkService(TrainingService.class.getName());
		trainingService.FireRequestTrainerRequest();
	}

	/**
	 * Forwards the SHealth data DTO to SHealthService's update call; the tracker sync status is
	 * QueueActivitiyTrackerStatusRequest.
	 */
	@Override
	public void FireSHealthDataRequest(SHealthRequestDTO sHealthRequestDTO) {
		System.out.println("Queue : FireSHealthDataRequest....");
		SHealthService sHealthService = (SHealthService)networkServiceCache.getNetworkService(SHealthService.class.getName());
		sHealthService.FireUpdateSHealthDataRequest(sHealthRequestDTO);
	}

	/**
	 * Saves an app rating; reading the rating entries is QueueAppRatingEntryListRequest on the
	 * same AppRatingService.
	 */
	@Override
	public void FireSaveAppRatingRequest(AppRatingRequestDTO requestDTO) {
		AppRatingService appRatingService = 
				(AppRatingService)networkServiceCache.getNetworkService(AppRatingService.class.getName());
		appRatingService.FireSaveAppRatingRequest(requestDTO);

	}

	/**
	 * Saves the calorie goal through CalorieGoalService, which is separate from the
	 * calorie-and-macros goal that goes through GoalService.
	 */
	@Override
	public void FireSaveCalorieGoalRequest(CalorieGoalLookUpDTO calorieGoalRequest) 
	{
		CalorieGoalService calorieGoalService = (CalorieGoalService)networkServiceCache.getNetworkService(CalorieGoalService.class.getName());
		calorieGoalService.FireSaveCalorieGoalRequest(calorieGoalRequest);
		
	}

	/**
	 * Updates general consent status; meter consent is FirePatientConsentRequest on the same
	 * PatientConsentService.
	 */
	@Override
	public void FireSaveConsentStatusRequest(ConsentRequestDTO consentRequestDTO) 
	{
		PatientConsentService consentService = 
				(PatientConsentService)networkServiceCache.getNetworkService(PatientConsentService.class.getName());
		consentService.FireUpdateConsentStatusRequest(consentRequestDTO);
	}

	/**
	 * Saves whether the user liked a carb insight; this uses a service separate from the one that
	 * reads the insight message.
	 */
	@Override
	public void FireSaveFoodCarbInsightLikeStatusequest(CarbInsightLikeStatusRequestDTO carbInsightLikeStatusRequest) {
		SaveFoodCarbInsightLikeService saveFoodCarbInsightLike = (SaveFoodCarbInsightLikeService)networkServiceCache.getNetworkService(SaveFoodCarbInsightLikeService.class.getName());
		saveFoodCarbInsightLike.FireSaveFoodCarbInsightLikeStatusRequest(carbInsightLikeStatusRequest);
	}

	/**
	 * Saves height and weight from the caller's HeightWeightEntryDTO.
	 */
	@Override
	public void FireSaveHeightWeightRequest(HeightWeightEntryDTO heightWeightEntryDTO) 
	{
		HeightWeightEntryService heightWeightService = 
				(HeightWeightEntryService)networkServiceCache.getNetworkService(HeightWeightEntryService.class.getName());
		heightWeightService.FireSaveHeightWeightRequest(heightWeightEntryDTO);
	}

	/**
	 * Sends quiz answers through the same IDCQuizService that reads the questions.
	 */
	@Override
	public void FireSaveIDCQuizAnswersRequest(IDCQuizAnswersRequestDTO answers) {
		IDCQuizService idcQuizQuestionsListService = (IDCQuizService)networkServiceCache.getNetworkService(IDCQuizService.class.getName());
	    idcQuizQuestionsListService.FireSaveIDCQuizAnswersRequest(answers);	
		
	}

	/**
	 * Records the micro-challenge intro date-time with no argument; any time value is set
	 * elsewhere.
	 */
	@Override
	public void FireSaveMicroChallengeIntroDateTimeRequest() {
		MicroChallengeService microchallengeService = (MicroChallengeService)networkServiceCache.getNetworkService(MicroChallengeService.class.getName());
		microchallengeService.FireSaveMicroChallengeIntroDateTimeRequest();
	}


	/**
	 * Pants fit details go through GoalService like the other goal saves.
	 */
	@Override
	public void FireSavePantsFitDetailsRequest(PantsFitSaveRequestDTO pantsFitSaveRequest) {
		GoalService goalService =
				(GoalService)networkServiceCache.getNetworkService(GoalService.class.getName());
		goalService.FireSavePantsFitDetailsRequest(pantsFitSaveRequest);
		
	}
	
	/**
	 * Sends patient configuration changes through UpdatePatientConfigurationService unchanged.
	 */
	@Override
	public void FireSavePatientConfigDetails(PatientConfigUpdateRequestDTO configRequest) {
		
		UpdatePatientConfigurationService updatePatientConfigurationService = 
				(UpdatePatientConfigurationService)networkServiceCache.getNetworkService(UpdatePatientConfigurationService.class.getName());
		updatePatientConfigurationService.FireUpdatePatientConfigurationRequest(configRequest);
	}

	/**
	 * Saves survey answers; the questions come from FireGetPsychosocialSurveyQuestionsRequest.
	 */
	@Override
	public void FireSavePsychosocialSurveyRequest(
			PsychoSocialSurveySaveRequestDTO psychosocialSurveyDTO) 
	{
		PsychoSocialSurveyService psychoSocialSurveyService = 
				(PsychoSocialSurveyService)networkServiceCache.getNetworkService(PsychoSocialSurveyService.class.getName());
		psychoSocialSurveyService.FireSavePsychoSocialSurveyRequest(psychosocialSurveyDTO);
	}

	/**
	 * Saves reminders; reading them is QueueReminderRequest, which also subscribes reminder events
	 * first.
	 */
	@Override
	public void FireSaveRemindersRequest(ReminderRequestDTO reminderRequest) 
	{
		ReminderService reminderService = (ReminderService)networkServiceCache.getNetworkService(ReminderService.class.getName());
		reminderService.FireSaveRemindersRequest(reminderRequest);
		
	}

	/**
	 * Saves rewards data; QueueGetRewardsDataRequest reads it with a sync DTO built by
	 * CrudDtoBuilder.
	 */
	@Override
	public void FireSaveRewardsDataRequest(RewardsRequestDTO rewardsRequestDTO) {
		RewardsService rewardsService = (RewardsService)networkServiceCache.getNetworkService(RewardsService.class.getName());
		rewardsService.FireSaveRewardsDataRequest(rewardsRequestDTO);
	}

	/**
	 * User consent goes to UserConsentService, which is separate from PatientConsentService and
	 * AcceptConsentService.
	 */
	@Override
	public void FireSaveUserConsentRequest(UserConsentRequestDTO userConsentDTO) 
	{
		UserConsentService userConsentService = 
				(UserConsentService)networkServiceCache.getNetworkService(UserConsentService.class.getName());
		userConsentService.FireSaveUserConsentRequest(userConsentDTO);
	}

	/**
	 * Download loop for sleep apnea check-in feedback images. It reads the check-in DAO query and
	 * builds DTOs exactly as FireSleepApneaCheckinFeedbackImageDownloadRequests does, so calling
	 * either method runs the same steps on the same list.
	 */
	@Override
	public void FireSleepApneaCheckInFeedbackImageDownloadRequests() {

		IWDObjectList downloadRequiredSleepApneaCheckinFeedbackImageCategoryList = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getSleepApneaCheckinFeedbackImageResponseUnitDAO().GetDownloadRequiredSleepApneaCheckinFeedbackImageCategoryListQueryDTO();
		if(downloadRequiredSleepApneaCheckinFeedbackImageCategoryList != null)
		{
			for(int i=0; i< downloadRequiredSleepApneaCheckinFeedbackImageCategoryList.Count(); i++)
			{
				SleepApneaCheckinFeedbackImageResponseUnitDTO sleepApneaCheckinFeedbackImageResponseUnit = (SleepApneaCheckinFeedbackImageResponseUnitDTO)downloadRequiredSleepApneaCheckinFeedbackImageCategoryList.GetItem(i);
				FileDownloadDTO fileDownloadDTO = CrudDtoBuilder.CreateSleepApneaCheckinFeedbackImageFileDownloadDTO(sleepApneaCheckinFeedbackImageResponseUnit);
				if(fileDownloadDTO == null)
				{
					continue;
				}
				// Each check-in image is fired as its own download request; a null DTO earlier
				// skips only that image.
				FileDownloadService networkService = (FileDownloadService)networkServiceCache.getNetworkService(FileDownloadService.class.getName());
				System.out.println("Queue : FireFileDownloadRequest... for " + fileDownloadDTO.FileName);
				networkService.FireFileDownloadRequest(fileDownloadDTO);
			}
		}
	
		
	}

	/**
	 * Same steps as the method above, from the same DAO query and the same DTO builder; only the
	 * capitalisation of the method name differs.
	 */
	@Override
	public void FireSleepApneaCheckinFeedbackImageDownloadRequests() {
		IWDObjectList downloadRequiredSleepApneaCheckinFeedbackImageCategoryList = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getSleepApneaCheckinFeedbackImageResponseUnitDAO().GetDownloadRequiredSleepApneaCheckinFeedbackImageCategoryListQueryDTO();
		if(downloadRequiredSleepApneaCheckinFeedbackImageCategoryList != null)
		{
			for(int i=0; i< downloadRequiredSleepApneaCheckinFeedbackImageCategoryList.Count(); i++)
			{
				SleepApneaCheckinFeedbackImageResponseUnitDTO sleepApneaCheckinFeedbackImageResponseUnit = (SleepApneaCheckinFeedbackImageResponseUnitDTO)downloadRequiredSleepApneaCheckinFeedbackImageCategoryList.GetItem(i);
				FileDownloadDTO fileDownloadDTO = CrudDtoBuilder.CreateSleepApneaCheckinFeedbackImageFileDownloadDTO(sleepApneaCheckinFeedbackImageResponseUnit);
				if(fileDownloadDTO == null)
				{
					continue;
				}
				FileDownloadService networkService = (FileDownloadService)networkServiceCache.getNetworkService(FileDownloadService.class.getName());
				System.out.println("Queue : FireFileDownloadRequest... for " + fileDownloadDTO.FileName);
				networkService.FireFileDownloadRequest(fileDownloadDTO);
			}
		}
	}

	/**
	 * Download loop for sleep apnea entry feedback images. It uses the entry DAO, not the check-in
	 * DAO, and the sleep apnea feedback DTO builder.
	 */
	@Override
	public void FireSleepApneaFeedbackImageDownloadRequests() {
		
		IWDObjectList downloadRequiredSleepFeedbackImageCategoryList = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getSleepApneaEntryFeedbackImageResponseUnitDAO().GetDownloadRequiredSleepApneaFeedbackImageCategoryListQueryDTO();
		if(downloadRequiredSleepFeedbackImageCategoryList != null)
		{
			for(int i=0; i< downloadRequiredSleepFeedbackImageCategoryList.Count(); i++)
			{
				SleepApneaEntryFeedbackImageResponseUnitDTO sleepFeedbackImageResponseUnit = (SleepApneaEntryFeedbackImageResponseUnitDTO)downloadRequiredSleepFeedbackImageCategoryList.GetItem(i);
				FileDownloadDTO fileDownloadDTO = CrudDtoBuilder.CreateSleepApneaFeedbackImageFileDownloadDTO(sleepFeedbackImageResponseUnit);
				if(fileDownloadDTO == null)
				{
					continue;
				}
				// One download request is fired per sleep apnea entry image, with the same
				// per-item null skipping as the other loops.
				FileDownloadService networkService = (FileDownloadService)networkServiceCache.getNetworkService(FileDownloadService.class.getName());
				System.out.println("Queue : FireFileDownloadRequest... for " + fileDownloadDTO.FileName);
				networkService.FireFileDownloadRequest(fileDownloadDTO);
			}
		}
		
	}

	/**
	 * Starts a curriculum lesson; it shares CurriculumService and DTO type with
	 * FireCompleteCurriculumLessonRequest.
	 */
	@Override
	public void FireStartCurriculumLessonRequest(CurriculumLessonProgressRequestDTO curriculumRequest) 
	{
		System.out.println("Queue : QueueCurriculumLessonProgressRequest....");
		CurriculumService curriculumService = (CurriculumService)networkServiceCache.getNetworkService(CurriculumService.class.getName());
		curriculumService.FireStartCurriculumLessonRequest(curriculumRequest);
		
	}
	
	/**
	 * Starts a DPP lesson through DPPCurriculumService with the unlock progress DTO.
	 */
	@Override
	public void FireStartDPPCurriculumLessonRequest(CurriculumUnlockProgressRequestDTO curriculumRequest) 
	{
		System.out.println("Queue : QueueCurriculumUnlockProgressRequest....");
		DPPCurriculumService curriculumService = (DPPCurriculumService)networkServiceCache.getNetworkService(DPPCurriculumService.class.getName());
		curriculumService.FireStartCurriculumLessonRequest(curriculumRequest);
		
	}
	/**
	 * Validates a token after the same queue reset as login (clear async, resume if paused, pause
	 * sync). It has no log line and no scoping block, but the order of calls is the same.
	 */
	@Override
	public void FireTokenValidationRequest(TokenValidationRequestDTO tokenValidationDTO){
		requestQueueHandler.ClearAsyncQ();
		if(requestQueueHandler.AreQueuesPaused() == true)
		{
			requestQueueHandler.ResumeQueues();
		}
		requestQueueHandler.PauseSyncQ();
		TokenValidationService networkService = (TokenValidationService)networkServiceCache.getNetworkService(TokenValidationService.class.getName());
		networkService.FireValidateTokenRequest(tokenValidationDTO);
	}

	/**
	 * Unsubscribes an external activity tracker; the same ExternalActivityTrackerService reports
	 * sync status in QueueActivitiyTrackerStatusRequest.
	 */
	@Override
	public void FireUnscribeExternalActivityTrackerRequest(UnSubscribeRequestDTO unSubscribeDTO) 
	{
		System.out.println("Queue : UnsuscribeExternalTracker....");
		ExternalActivityTrackerService networkService =
				(ExternalActivityTrackerService)networkServiceCache.getNetworkService(ExternalActivityTrackerService.class.getName());
		networkService.FireUnSubscribeExternalActivityTrackerRequest(unSubscribeDTO);
	}

	/**
	 * Updates an existing micro-challenge from the caller's update DTO.
	 */
	@Override
	public void FireUpdateChallengeRequest(MicroChallengeUpdateRequestDTO updateRequest) {
	
		MicroChallengeService microChallengeService = (MicroChallengeService)networkServiceCache.getNetworkService(MicroChallengeService.class.getName());
		microChallengeService.FireUpdateChallengeRequest(updateRequest);
	}

	/**
	 * Credential updates and profile image updates both send a MobilePatientProfileRequestDTO
	 * through AccessCredentialService, with different Fire methods.
	 */
	@Override
	public void FireUpdateCredentialRequest(MobilePatientProfileRequestDTO updatedDetails) {
		AccessCredentialService networkService = 
					(AccessCredentialService)networkServiceCache.getNetworkService(AccessCredentialService.class.getName());
		networkService.FireUpdateCredentialRequest(updatedDetails);
	}

	/**
	 * Updates curriculum resource attributes; ResourceAttributesService also serves
	 * QueueGetResourcesAttributesRequest and QueueResourceAttributesRequest.
	 */
	@Override
	public void FireUpdateCurriculumResourceAttributesRequest(
			LearningLibraryLikeFavoriteRequestDTO updateRequest) {
		
		ResourceAttributesService resourceAttributesService = 
				(ResourceAttributesService)networkServiceCache.getNetworkService(ResourceAttributesService.class.getName());
		resourceAttributesService.FireUpdateCurriculumResourceAttributesRequest(updateRequest);
	}

	/**
	 * Updates an educational card through LearningLibraryService, the same service that syncs the
	 * library.
	 */
	@Override
	public void FireUpdateEducationalCardDetailsRequest(EducationalCardRequestDTO updatedCard) {
		
		LearningLibraryService learningLibraryService = 
				(LearningLibraryService)networkServiceCache.getNetworkService(LearningLibraryService.class.getName());
		learningLibraryService.FireUpdateEducationalCardDetailsRequest(updatedCard);
	}

	/**
	 * Asks for a new FatSecret access token with no argument.
	 */
	@Override
	public void FireUpdateFatsecretAccessTokenRequest() {
		FatsecretAccesstokenService accessTokenFetcherService = 
				(FatsecretAccesstokenService)networkServiceCache.getNetworkService(FatsecretAccesstokenService.class.getName());
		accessTokenFetcherService.FireGetAccessTokenRequest();
		
	}

	/**
	 * Sends insulin-on-board settings through IOBConfigurationService with the caller's DTO
	 * unchanged.
	 */
	@Override
	public void FireUpdateIOBSettingsRequest(MobileMedPrescriptionIOBValuesUpdateRequestDTO iobSettingsDTO) 
	{
		System.out.println("Queue : QueueMobileMedPrescriptionIOBValuesUpdateRequest....");
		IOBConfigurationService iobConfigurationService = (IOBConfigurationService)networkServiceCache.getNetworkService(IOBConfigurationService.class.getName());
		iobConfigurationService.FireUpdateIOBConfigurationRequest(iobSettingsDTO);
		
	}

	/**
	 * Updates a journey week task's status through GuidedJourneyService.
	 */
	@Override
	public void FireUpdateJourneyWeekTaskDetailsStatusRequest(
			JourneyStatusUpdateRequestDTO requestDTO) {
		
		GuidedJourneyService guidedJourneyService = (GuidedJourneyService)networkServiceCache.getNetworkService(GuidedJourneyService.class.getName());
		guidedJourneyService.FireUpdateJourneyStatusRequest(requestDTO);
	}

	/**
	 * Reports the last synced device details through LastSyncedDateTimeService.
	 */
	@Override
	public void FireUpdateLastSyncedDateTimeRequest(LastSyncedDeviceDetailsLookUpDTO lastSyncDetails)
	{
		LastSyncedDateTimeService lastSyncDateTimeService = (LastSyncedDateTimeService)networkServiceCache.getNetworkService(LastSyncedDateTimeService.class.getName());
		lastSyncDateTimeService.FireUpdateLastSyncedDateTimeRequest(lastSyncDetails);
	}

	/**
	 * Updates a BG meter's last sync time by sending the meter details to MeterService's
	 * create-meter-entry call.
	 */
	@Override
	public void FireUpdateMeterLastSyncDateTime(BGMeterLookUpDTO meterDetails) 
	{
		MeterService meterService=(MeterService)networkServiceCache.getNetworkService(MeterService.class.getName());
		meterService.FireCreateMeterEntryRequest(meterDetails);
	}

	/**
	 * BP meter counterpart: BPMeterService receives the details through its create call.
	 */
	@Override
	public void FireUpdateOmronBPMeterLastSyncDateTime(BPMeterLookUpDTO meterDetails) 
	{
		BPMeterService meterService=(BPMeterService)networkServiceCache.getNetworkService(BPMeterService.class.getName());
		meterService.FireCreateBPMeterEntryRequest(meterDetails);
	}

	/**
	 * Changes a prescription's type through UpdateMedPrescriptionTypeService.
	 */
	@Override
	public void FireUpdatePrescriptionDetailsRequest(UpdatePrescreptionTypeDTO updatePrescription) {
		
		UpdateMedPrescriptionTypeService updateMedPrescriptionTypeService = 
				(UpdateMedPrescriptionTypeService)networkServiceCache.getNetworkService(UpdateMedPrescriptionTypeService.class.getName());
		updateMedPrescriptionTypeService.FireUpdatePrescriptionTypeRequest(updatePrescription);
	}

	/**
	 * Sends the profile image within a MobilePatientProfileRequestDTO, the same DTO type used for
	 * credential updates.
	 */
	@Override
	public void FireUpdateProfileImageRequest(MobilePatientProfileRequestDTO updatedImage ) {
		AccessCredentialService networkService = 
					(AccessCredentialService)networkServiceCache.getNetworkService(AccessCredentialService.class.getName());
		networkService.FireUpdateImageRequest(updatedImage);

	}

	/**
	 * Re-consent is sent as an accept-consent request through AcceptConsentService.
	 */
	@Override
	public void FireUpdateReConsentRequest(
			AcceptConsentRequestDTO reConsentRequestDTO) {
		AcceptConsentService acceptConsentservice = 
				(AcceptConsentService)networkServiceCache.getNetworkService(AcceptConsentService.class.getName());
		acceptConsentservice.FireAcceptConsentRequest(reConsentRequestDTO);
		
	}

	/**
	 * Updates weight goal reminders through the service that also reads them.
	 */
	@Override
	public void FireUpdateWeightGoalReminderRequest(WeightGoalReminderRequestDTO weightGoalRequestDTO) {
		
		WeightGoalReminderService weightGoalReminderService = (WeightGoalReminderService)networkServiceCache.getNetworkService(WeightGoalReminderService.class.getName());
		weightGoalReminderService.FireUpdateWeightGoalReminderRequest(weightGoalRequestDTO);
	}

	/**
	 * Starts the weekly challenge with a new sync-updates DTO from CrudDtoBuilder, the same
	 * builder call used by the home task list and upgrade activation.
	 */
	@Override
	public void FireWeeklyChallengeStartRequest() 
	{
		WeeklyChallengeService microchallengeService = (WeeklyChallengeService)networkServiceCache.getNetworkService(WeeklyChallengeService.class.getName());
	 	microchallengeService.FireStartWeeklyChallengeRequest(CrudDtoBuilder.CreateSyncUpdatesRequestDTO());
		
	}

	/**
	 * Weight feedback image download loop: a null list does nothing, a null DTO skips that
	 * category, and one download request is fired per remaining category.
	 */
	@Override
	public void FireWeightFeedbackImageDownloadRequests() 
	{
		IWDObjectList downloadRequiredWeightFeedbackImageCategoryList = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getWeightFeedbackImageResponseUnitDAO().GetDownloadRequiredWeightFeedbackImageCategoryListQueryDTO();
		if(downloadRequiredWeightFeedbackImageCategoryList != null)
		{
			for(int i=0; i< downloadRequiredWeightFeedbackImageCategoryList.Count(); i++)
			{
				WeightFeedbackImageResponseUnitDTO weightFeedbackImageResponseUnit = (WeightFeedbackImageResponseUnitDTO)downloadRequiredWeightFeedbackImageCategoryList.GetItem(i);
				FileDownloadDTO fileDownloadDTO = CrudDtoBuilder.CreateWeightFeedbackImageFileDownloadDTO(weightFeedbackImageResponseUnit);
				if(fileDownloadDTO == null)
				{
					continue;
				}
				// Each weight image is fired separately through FileDownloadService after its file
				// name is logged.
				FileDownloadService networkService = (FileDownloadService)networkServiceCache.getNetworkService(FileDownloadService.class.getName());
				System.out.println("Queue : FireFileDownloadRequest... for " + fileDownloadDTO.FileName);
				networkService.FireFileDownloadRequest(fileDownloadDTO);
			}
		}
	}

	/**
	 * Weight meter counterpart to the BG and BP meter sync-time updates; it calls
	 * WeightMeterService's create-entry method.
	 */
	@Override
	public void FireWeightMeterLastSyncDateTime(WeightMeterLookUpDTO meterDetails) 
	{
		WeightMeterService networkService = 
				(WeightMeterService)networkServiceCache.getNetworkService(WeightMeterService.class.getName());
		networkService.FireCreateWeightMeterEntryRequest(meterDetails);
	}

	@Override
	public String GetClassName() {
		return CLASS_NAME;
	}

	/**
	 * Builds the URL by appending the page id to the base constant; for example, with
	 * downloadPageId 42 the result is DOWNLOAD_PAGE_URL followed directly by "42", with no
	 * separator added.
	 */
	@Override
	public String GetDownloadPageUrl() 
	{
		// A new mutable string is created on each call, so every call builds the URL again from
		// the base constant and the field.
		IMutableString downloadPageUrl = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateMutableString();
		downloadPageUrl.AppendString(NetRequestTypes.DOWNLOAD_PAGE_URL).AppendInt(downloadPageId);
		return downloadPageUrl.ReturnString();
	}
	@Override
	public String GetLoginRequestType() 
	{
		// Fixed request-type name that callers use to identify the login request; it does not
		// depend on instance state.
		return "LARequestDTO";
	}
	/**
	 * Refreshes the access token. Unlike the login paths it never calls ClearAsyncQ, so whatever
	 * is in the async queue is kept; it still resumes the queues if they are paused and then
	 * pauses the sync queue before firing.
	 */
	@Override
	public void QueueAccessTokenRequest() 
	{
		if(requestQueueHandler.AreQueuesPaused() == true)
		{
			requestQueueHandler.ResumeQueues();
		}
		requestQueueHandler.PauseSyncQ();
		{
			LoginAuthenticationService networkService = (LoginAuthenticationService)networkServiceCache.getNetworkService(LoginAuthenticationService.class.getName());
			networkService.FireGetNewAccessTokenRequest(CrudDtoBuilder.CreateAccessTokenRequestDTO());
		}
	}

	@Override
	public void QueueActivitiyTrackerStatusRequest(ActivitiyTrackerRequestDTO requestDTO)
	{
		System.out.println("Queue : QueueActivitiyTrackerStatusRequest....");
		ExternalActivityTrackerService activityTrackerService = 
				(ExternalActivityTrackerService)networkServiceCache.getNetworkService(ExternalActivityTrackerService.class.getName());
		activityTrackerService.FireSHealthSyncStatusRequest(requestDTO);
	}

	/**
	 * Requests the activity feedback image attributes for one feedback id; it logs first, then
	 * stops without a service lookup when the builder gives null for that id.
	 */
	@Override
	public void QueueActivityFeedbackImageAttributesRequest(int feedbackId)
	{
		System.out.println("Queue : QueueActivityFeedbackImageAttributesRequest...");
		FeedbackImageRequestDTO activityFeedbackImageRequestDTO = CrudDtoBuilder.CreateActivityFeedbackImageRequestDTO(feedbackId);
		if(activityFeedbackImageRequestDTO == null)
		{
			return;
		}
		ActivityFeedbackImageService activityFeedbackImageService = 
				(ActivityFeedbackImageService)networkServiceCache.getNetworkService(ActivityFeedbackImageService.class.getName());
		// The lifestyle check runs at call time, so the same feedback id can go to the lifestyle
		// or the standard endpoint depending on the current app support state.
		if (AppSupportResource.IsLifeStyleEnabled()) {
			activityFeedbackImageService.FireLifestyleActivityFeedbackImageRequest(activityFeedbackImageRequestDTO);
		} else {
			activityFeedbackImageService.FireActivityFeedbackImageRequest(activityFeedbackImageRequestDTO);
		}
	}

	/**
	 * Activity feedback message counterpart to the image request above: the same null early return
	 * and the same lifestyle-or-standard choice, but no log line.
	 */
	@Override
	public void QueueActivityFeedbackMessageRequest(int feedbackId) 
	{
		FeedbackMessageRequestDTO activityFeedbackMessageRequestDTO = CrudDtoBuilder.CreateActivityFeedbackMessageRequestDTO(feedbackId);
		if(activityFeedbackMessageRequestDTO == null)
		{
			return;
		}
		ActivityFeedbackMessageService activityFeedbackMessageService = 
				(ActivityFeedbackMessageService)networkServiceCache.getNetworkService(ActivityFeedbackMessageService.class.getName());
		if (AppSupportResource.IsLifeStyleEnabled()) {
			activityFeedbackMessageService.FireLifestyleFeedbackActivityMessageRequest(activityFeedbackMessageRequestDTO);
		} else {
			activityFeedbackMessageService.FireFeedbackActivityMessageRequest(activityFeedbackMessageRequestDTO);
		}
		
	}

	/**
	 * Activity goal save through GoalService with the caller's DTO.
	 */
	@Override
	public void QueueActivityGoalSaveRequest(ActivityGoalSaveRequestDTO requestDTO) 
	{
		GoalService activityGoalService = 
				(GoalService)networkServiceCache.getNetworkService(GoalService.class.getName());
		activityGoalService.FireActivityGoalSaveRequest(requestDTO);
		
	}

	/**
	 * Adding a grocery ingredient goes through GroceryIngredientService, while listing and status
	 * updates go through GroceryService.
	 */
	@Override
	public void QueueAddGroceryIngredientRequest(
			GroceryIngredientRequestDTO elogGroceryIngredientRequestDTO) {
		System.out.println("Queue : QueueAddGroceryIngredientRequest...");
		GroceryIngredientService groceryIngredientService = 
				(GroceryIngredientService)networkServiceCache.getNetworkService(GroceryIngredientService.class.getName());
		groceryIngredientService.FireAddIngredientRequest(elogGroceryIngredientRequestDTO);
	}

	/**
	 * Reads app rating entries with a SyncRequestDTO built by CrudDtoBuilder; the caller supplies
	 * nothing.
	 */
	@Override
	public void QueueAppRatingEntryListRequest() 
	{
		System.out.println("Queue : QueueAppRatingEntryListRequest...");
		SyncRequestDTO appRatingSyncRequest = CrudDtoBuilder.CreateAppRatingSyncRequestDTO();
		AppRatingService appRatingService = (AppRatingService)networkServiceCache.getNetworkService(AppRatingService.class.getName());
		appRatingService.FireReadAppRatingEntryListRequest(appRatingSyncRequest);
	}

	/**
	 * Records the last Apple Health BG sync date-time through AppleHealthSyncDateTimeService.
	 */
	@Override
	public void QueueAppleHealthBgSyncDateTimeUpdateRequest(
			AppleHealthBGDateRequestDTO appleHealthBgSyncRequestDTO) {
		System.out.println("Queue : QueueAppleHealthBgSyncDateTimeUpdateRequest...");
		AppleHealthSyncDateTimeService appleHealthBgDataSyncTimestampService = 
				(AppleHealthSyncDateTimeService)networkServiceCache.getNetworkService(AppleHealthSyncDateTimeService.class.getName());
		appleHealthBgDataSyncTimestampService.FireUpdateLastSyncDateTimeRequest(appleHealthBgSyncRequestDTO);
	}

	/**
	 * The app language is sent as additional patient info through PatientAdditionalInfoService.
	 */
	@Override
	public void QueueApplicationLanguageUpdateRequest(LanguageLookUpDTO languageLookUp) {
		PatientAdditionalInfoService patientAdditionalInfoService = 
				(PatientAdditionalInfoService)networkServiceCache.getNetworkService(PatientAdditionalInfoService.class.getName());
		patientAdditionalInfoService.FireUpdateApplicationLanguageRequest(languageLookUp);
	}

	/**
	 * Reads the BP e-log list with a sync DTO from CrudDtoBuilder; sending entries is
	 * SendBPElogEntryToServer or SendBulkBPElogEntryToServer.
	 */
	@SuppressWarnings("unused")
	@Override
	public void QueueBPElogSyncRequest() 
	{
		SyncRequestDTO bpSyncRequest = CrudDtoBuilder.CreateBPELogBPSyncRequestDTO();
		BPEntryService bpService = (BPEntryService)networkServiceCache.getNetworkService(BPEntryService.class.getName());
		bpService.FireReadBPElogEntryListRequest(bpSyncRequest);
	}

	/**
	 * BP feedback images go through the general FeedbackImageService, the same service as general
	 * and non-HF weight feedback images; the BP Fire method picks the endpoint.
	 */
	@Override
	public void QueueBPFeedbackImageAttibutesRequest(int bpFeedbackId) {
		System.out.println("Queue : QueueBPFeedbackImageAttibutesRequest...");
		FeedbackImageRequestDTO bpFeedbackImageRequestDTO = CrudDtoBuilder.CreateBPFeedbackImageRequestDTO(bpFeedbackId);
		if(bpFeedbackImageRequestDTO == null)
		{
			return;
		}
		FeedbackImageService bpFeedbackImageService = 
				(FeedbackImageService)networkServiceCache.getNetworkService(FeedbackImageService.class.getName());
		bpFeedbackImageService.FireBPFeedbackImageRequest(bpFeedbackImageRequestDTO);
	}

	/**
	 * BP feedback messages use their own BPFeedbackMessageService; a null DTO returns before the
	 * lookup.
	 */
	@Override
	public void QueueBPFeedbackMessageRequest(int bpFeedbackId) {
		FeedbackMessageRequestDTO bpFeedbackMessageRequestDTO = CrudDtoBuilder.CreateBPFeedbackMessageRequestDTO(bpFeedbackId);
		if(bpFeedbackMessageRequestDTO == null)
		{
			return;
		}
		BPFeedbackMessageService bpFeedbackMessageService = 
				(BPFeedbackMessageService)networkServiceCache.getNetworkService(BPFeedbackMessageService.class.getName());
		bpFeedbackMessageService.FireFeedbackBPMessageRequest(bpFeedbackMessageRequestDTO);
	}

	/**
	 * Saves baseline data through BaselineDataCollectionService unchanged.
	 */
	@Override
	public void QueueBaselineDataSaveRequest(BaselineDataSaveRequestDTO baselineData) {
		BaselineDataCollectionService baselineDataCollectionService=(BaselineDataCollectionService)networkServiceCache.getNetworkService(BaselineDataCollectionService.class.getName());
		baselineDataCollectionService.FireBaselineDataSaveRequest(baselineData);
		
	}
	
	/**
	 * BG goal save through GoalService.
	 */
	@Override
	public void QueueBgGoalSaveRequest(BgGoalSaveRequestDTO requestDTO) 
	{
		GoalService bgGoalService = 
				(GoalService)networkServiceCache.getNetworkService(GoalService.class.getName());
		bgGoalService.FireBgGoalSaveRequest(requestDTO);
		
	}

	/**
	 * Saves body composition goal details; reading progress is
	 * FireBodyCompositionMyProgressReadRequest on the same GoalService.
	 */
	@Override
	public void QueueBodyCompositionGoalSaveRequest(BodyCompositionGoalSaveRequestDTO bodyCompositionReq) {
		GoalService bodyCompositionService = 
				(GoalService)networkServiceCache.getNetworkService(GoalService.class.getName());
		bodyCompositionService.FireSaveBodyCompositionGoalDetailsRequest(bodyCompositionReq);
	}

	/**
	 * BP goal save through GoalService; the local variable name is reused in QueueStopGoalRequest.
	 */
	@Override
	public void QueueBpGoalSaveRequest(BpGoalSaveRequestDTO requestDTO) 
	{
		GoalService bPGoalService = 
				(GoalService)networkServiceCache.getNetworkService(GoalService.class.getName());
		bPGoalService.FireBpGoalSaveRequest(requestDTO);
		
	}

	/**
	 * Reads the CGM BG list. isForceSync goes only into the DTO builder; this method behaves the
	 * same for true and false.
	 */
	@Override
	public void QueueCGMBGSyncRequest(boolean isForceSync) 
	{
		System.out.println("Queue : QueueCGMBGSyncRequest...");
		CgmSyncRequestDTO cgmSyncRequest = CrudDtoBuilder.CreateCGMBGSyncRequestDTO(isForceSync);
		CgmELogEntryService cgmElogEntryService = (CgmELogEntryService)networkServiceCache.getNetworkService(CgmELogEntryService.class.getName());
		cgmElogEntryService.FireReadCGMBGEntryListRequest(cgmSyncRequest);
		// Set after the request is fired; it is static, so it is shared by every BaseController
		// user, and nothing in this class sets it back to false.
		BaseController.mIsCGMDataSyncing = true;
	}

	/**
	 * Uses the same FireReadCGMBGEntryListRequest method name as QueueCGMBGSyncRequest, but with a
	 * GlucosePredictionRequestDTO; unlike that method it leaves BaseController.mIsCGMDataSyncing
	 * untouched.
	 */
	@Override
	public void QueueCGMPredictionRequest(
			GlucosePredictionRequestDTO predictionRequestDTO) {
		CgmELogEntryService cgmElogEntryService = (CgmELogEntryService)networkServiceCache.getNetworkService(CgmELogEntryService.class.getName());
		cgmElogEntryService.FireReadCGMBGEntryListRequest(predictionRequestDTO);
		
	}

	/**
	 * Calorie-and-macros goal save through GoalService; the separate calorie goal uses
	 * CalorieGoalService.
	 */
	@Override
	public void QueueCalorieMacroGoalSaveRequest(
			CaloiesMacrosGoalSaveRequestDTO caloiesMacrosGoalReq) {
		GoalService calorieMacroGoalService = 
				(GoalService)networkServiceCache.getNetworkService(GoalService.class.getName());
		calorieMacroGoalService.FireCaloiesMacrosGoalSaveRequest(caloiesMacrosGoalReq);
		
	}

	/**
	 * Carb target updates go through MealScheduleService rather than a goal service.
	 */
	@Override
	public void QueueCarbTargetUpdateRequest(
			PatientCarbTargetRequestDTO patientCarbTargetRequest) {
		MealScheduleService mealScheduleService = (MealScheduleService)networkServiceCache.getNetworkService(MealScheduleService.class.getName());
		mealScheduleService.FireCarbTargetUpdateRequest(patientCarbTargetRequest);
		
	}

	/**
	 * Sends the medical condition change through PrescriptionService, alongside medication
	 * changes.
	 */
	@Override
	public void QueueChangeMedConditionRequest(ChangeMedConditionRequestDTO changeMedConditionRequest) 
	{
		PrescriptionService networkService = 
				(PrescriptionService)networkServiceCache.getNetworkService(PrescriptionService.class.getName());
		networkService.FireChangeMedConditionRequest(changeMedConditionRequest);
	}

	/**
	 * Sends stored crash logs. CrudDtoBuilder decides whether there is anything to send, and a
	 * null result ends the method before any service lookup.
	 */
	@Override
	public void QueueCrashLogs() 
	{
		System.out.println("Queue : QueueCrashLogs...");
		CrashLogListRequestDTO crashLogRequestDTO = CrudDtoBuilder.CreateCrashLogListRequestDTO();
		if(crashLogRequestDTO == null)
		{
			return;
		}
		CrashLogService crashLogService = (CrashLogService)networkServiceCache.getNetworkService(CrashLogService.class.getName());
		crashLogService.FireSaveCrashLogRequest(crashLogRequestDTO);
	}

	/**
	 * Meal create, delete (QueueDeleteMealRequest) and save (QueueUpdateMealRequest) all take a
	 * MealDTO and go through MealService with different Fire methods.
	 */
	@Override
	public void QueueCreateMealRequest(MealDTO requestDTO) 
	{
		MealService mealService = (MealService)networkServiceCache.getNetworkService(MealService.class.getName());
		mealService.FireCreateMealRequest(requestDTO);
		
	}

	@Override
	public void QueueDeleteMealRequest(MealDTO requestDTO) 
	{
		MealService mealService = (MealService)networkServiceCache.getNetworkService(MealService.class.getName());
		mealService.FireDeleteMealRequest(requestDTO);
		
	}

	/**
	 * Registers the device for push notifications. A null id returns after the log line; an empty
	 * string is not checked and is sent.
	 */
	@Override
	public void QueueDeviceRegistrationIdRequest(String registrationId) 
	{
		System.out.println("Queue : QueueDeviceRegistrationIdRequest...");
		if(registrationId == null)
		{
			return;
		}
		PushNotificationRegistrationService pushNotificationRegistrationService = (PushNotificationRegistrationService)networkServiceCache.getNetworkService(PushNotificationRegistrationService.class.getName());
		// A new DTO is built with only DeviceRegistrationID set from the argument.
		PushNotificationRegistrationDTO pushNotificationRegistrationDTO = new PushNotificationRegistrationDTO();
		pushNotificationRegistrationDTO.DeviceRegistrationID = registrationId;
		pushNotificationRegistrationService.FireRegisterDeviceRequest(pushNotificationRegistrationDTO);
	}

	
	/**
	 * Reads the diabetes e-log list with a sync DTO from CrudDtoBuilder.
	 */
	@SuppressWarnings("unused")
	@Override
	public void QueueElogSyncRequest() 
	{
		System.out.println("Queue : QueueElogSyncRequest...");
		SyncRequestDTO elogSyncRequest = CrudDtoBuilder.CreateELOGSyncRequestDTO();
		ELOGEntryService elogService = (ELOGEntryService)networkServiceCache.getNetworkService(ELOGEntryService.class.getName());
		elogService.FireReadElogEntryListRequest(elogSyncRequest);
	}

	/**
	 * The builder receives the queue handler itself, so the export DTO can be built from queue
	 * state; the request is then fired through ExportUserDataService.
	 */
	@SuppressWarnings("unused")
	@Override
	public void QueueExportUserDataRequest() 
	{
		System.out.println("Queue : QueueExportUserDataRequest...");
		ProfileExpRequestDTO exportUserDataRequest = CrudDtoBuilder.CreateProfileExpRequestDTO(requestQueueHandler);
		ExportUserDataService exportUserDataService = (ExportUserDataService)networkServiceCache.getNetworkService(ExportUserDataService.class.getName());
		exportUserDataService.FireExportUserDataRequest(exportUserDataRequest);
	}

	/**
	 * General feedback image attributes: it logs, returns early on a null DTO, and otherwise fires
	 * through FeedbackImageService.
	 */
	@SuppressWarnings("unused")
	@Override
	public void QueueFeedbackImageAttributesRequest(int feedbackId)
	{
		System.out.println("Queue : QueueFeedbackImageAttributesRequest...");
		FeedbackImageRequestDTO feedbackImageRequestDTO = CrudDtoBuilder.CreateFeedbackImageRequestDTO(feedbackId);
		if(feedbackImageRequestDTO == null)
		{
			return;
		}
		FeedbackImageService feedbackImageService = (FeedbackImageService)networkServiceCache.getNetworkService(FeedbackImageService.class.getName());
		feedbackImageService.FireFeedbackImageRequest(feedbackImageRequestDTO);
	}

	/**
	 * General feedback message: it has the same null early return and goes through
	 * FeedbackMessageService.
	 */
	@SuppressWarnings("unused")
	@Override
	public void QueueFeedbackMessageRequest(int feedbackId) {
		System.out.println("Queue : QueueFeedbackMessageRequest...");
		FeedbackMessageRequestDTO feedbackMessageRequestDTO = CrudDtoBuilder.CreateFeedbackMessageRequestDTO(feedbackId);
		if(feedbackMessageRequestDTO == null)
		{
			return;
		}
		FeedbackMessageService feedbackMessageService = (FeedbackMessageService)networkServiceCache.getNetworkService(FeedbackMessageService.class.getName());
		feedbackMessageService.FireFeedbackMessageRequest(feedbackMessageRequestDTO);
	}

	/**
	 * Food and drinks goal save through GoalService.
	 */
	@Override
	public void QueueFoodAndDrinksGoalSaveRequest(FoodAndDrinksGoalSaveRequestDTO foodAndDrinks) {
		GoalService foodAndDrinksService =(GoalService)networkServiceCache.getNetworkService(GoalService.class.getName());
		foodAndDrinksService.FireSaveFoodAndDrinksGoalRequest(foodAndDrinks);
	}

	/**
	 * Upload and read of a food item image (QueueGetFoodImageRequest) take the same DTO type and
	 * service and differ only in the Fire method.
	 */
	@Override
	public void QueueFoodImageUploadRequest(FoodItemImageRequestDTO requestDTO) 
	{
		FoodItemImageService foodItemImageService = (FoodItemImageService)networkServiceCache.getNetworkService(FoodItemImageService.class.getName());
		foodItemImageService.FireSaveFoodItemImageRequest(requestDTO);
		
	}

	@Override
	public void QueueGetFoodImageRequest(FoodItemImageRequestDTO requestDTO) 
	{
		FoodItemImageService foodItemImageService = (FoodItemImageService)networkServiceCache.getNetworkService(FoodItemImageService.class.getName());
		foodItemImageService.FireGetFoodItemImageRequest(requestDTO);
		
	}

	/**
	 * Reads the meal plan grocery list through GroceryService; the log text names a grocery
	 * ingredient sync.
	 */
	@Override
	public void QueueGetMealPlanGroceryListRequest(GroceryIngredientRequestDTO elogGroceryRequestDto)
	{
		System.out.println("Queue : QueueGroceryIngredientSyncRequest...");
		GroceryService groceryIngredientService = (GroceryService)networkServiceCache.getNetworkService(GroceryService.class.getName());
		groceryIngredientService.FireGetIngredientListRequest(elogGroceryRequestDto);
	}

	/**
	 * Reads resource attributes with the caller's sync DTO.
	 */
	@Override
	public void QueueGetResourcesAttributesRequest(SyncResourceAttributesRequestDTO requestDTO) {
		ResourceAttributesService resourceAttributesService = 
				(ResourceAttributesService)networkServiceCache.getNetworkService(ResourceAttributesService.class.getName());
		resourceAttributesService.FireGetResourceAttributesRequest(requestDTO);

	}

	/**
	 * Reads rewards with a sync DTO built by CrudDtoBuilder, not supplied by the caller.
	 */
	@Override
	public void QueueGetRewardsDataRequest() 
	{
		RewardsService rewardsService = (RewardsService)networkServiceCache.getNetworkService(RewardsService.class.getName());
		rewardsService.FireGetRewardsDataRequest(CrudDtoBuilder.CreateRewardsSyncRequestDTO());
	}

	/**
	 * Asks GroceryService for the shop-online launch URL for the caller's request.
	 */
	@Override
	public void QueueGetShopOnlineLaunchUrl(MealPlanGroceryShopOnlineRequestDTO shopOnlineRequestDto) {
		System.out.println("Queue : QueueGetShopOnlineLaunchUrl...");
		GroceryService groceryIngredientService = (GroceryService)networkServiceCache.getNetworkService(GroceryService.class.getName());
		groceryIngredientService.FireGetShopOnlineLaunchUrlRequest(shopOnlineRequestDto);
		
	}

	/**
	 * Asks for the Belnovel OAuth URL through the activity tracker service.
	 */
	@Override
	public void QueueGetBelnovelOAuthUrlRequest(BelnovelRequestDTO belnovelRequestDTO) 
	{
		BelnovelActivityTrackerService activityTrackerService = 
				(BelnovelActivityTrackerService)networkServiceCache.getNetworkService(BelnovelActivityTrackerService.class.getName());
		activityTrackerService.FireGetBelnovelOAuthUrlRequest(belnovelRequestDTO);
	}

	/**
	 * Reads the home task list only for some apps. The service is looked up in every case, but the
	 * request is fired only when the application type is not 8 and the disease type is not mental
	 * well-being.
	 */
	@Override
	public void QueueHomeTaskListRequest() {
		
		System.out.println("Queue : QueueHomeTaskListRequest...");
		HomeTaskService homeTaskService = (HomeTaskService)networkServiceCache.getNetworkService(HomeTaskService.class.getName());
		// Both conditions must hold; for example, application type 8 skips the request whatever
		// the disease type, and a mental well-being patient skips it under any application type.
		if(MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() != 8 
				&& !AppSupportResource.IsDiseaseTypeMentalWellBeing()) {			
		    homeTaskService.FireReadHomeTaskListRequest(CrudDtoBuilder.CreateSyncUpdatesRequestDTO());
		}
		
	}

	/**
	 * Updates a home task's persistable state through HomeTaskService.
	 */
	@Override
	public void QueueHomeTaskUpdatePersistableRequest(HomeScreenTaskRequestDTO requestDTO) {
		System.out.println("Queue : QueueHomeTaskUpdatePersistableRequest...");
		HomeTaskService homeTaskService = (HomeTaskService)networkServiceCache.getNetworkService(HomeTaskService.class.getName());
		homeTaskService.FireUpdateHomeTaskPersistableRequest(requestDTO);
		
	}

	/**
	 * Marks a home task as viewed; the DTO type is the same as the persistable update.
	 */
	@Override
	public void QueueHomeTaskViewedRequest(HomeScreenTaskRequestDTO requestDTO) {
		System.out.println("Queue : QueueHomeTaskViewedRequest...");
		HomeTaskService homeTaskService = (HomeTaskService)networkServiceCache.getNetworkService(HomeTaskService.class.getName());
		homeTaskService.FireMarkHomeTaskAsViewedRequest(requestDTO);
		
	}

	/**
	 * Builds its SyncRequestDTO with the same CrudDtoBuilder method as
	 * QueueAppRatingEntryListRequest, then asks InspirationResourceService for the list.
	 */
	@Override
	public void QueueInspirationResourceListRequest() {
		System.out.println("Queue : QueueInspirationResourceListRequest...");
		SyncRequestDTO inspirationResourceRequest = CrudDtoBuilder.CreateAppRatingSyncRequestDTO();
		InspirationResourceService resourceService = (InspirationResourceService)networkServiceCache.getNetworkService(InspirationResourceService.class.getName());
		resourceService.FireInspirationsListRequest(inspirationResourceRequest);
	}

	/**
	 * Syncs the learning library with a DTO built by CrudDtoBuilder.
	 */
	@Override
	public void QueueLearningLibrarySyncRequest() 
	{
		System.out.println("Queue : QueueLearningLibrarySyncRequest...");
		LearningLibraryService learningLibraryService = (LearningLibraryService)networkServiceCache.getNetworkService(LearningLibraryService.class.getName());
		learningLibraryService.FireLearningLibraryRequest(CrudDtoBuilder.CreateLearningLibrarySyncRequestDTO());
		
	}

	/**
	 * Username/password login. The queues are reset first (clear async, resume if paused, pause
	 * sync), then the credentials and loginTS are packed into the login activation DTO.
	 */
	@SuppressWarnings("unused")
	@Override
	public void QueueLoginActivationRequest(String username, String password, long loginTS) 
	{
		System.out.println("Queue : QueueLoginActivationRequest...");
		requestQueueHandler.ClearAsyncQ();
		if(requestQueueHandler.AreQueuesPaused() == true)
		{
			requestQueueHandler.ResumeQueues();
		}
		requestQueueHandler.PauseSyncQ();
		{
			LoginAuthenticationService networkService = (LoginAuthenticationService)networkServiceCache.getNetworkService(LoginAuthenticationService.class.getName());
			// The builder receives username, password and the timestamp in that order; this method
			// checks none of them for null.
			networkService.FireNewLoginActivationRequest(CrudDtoBuilder.CreateLARequestDTO(username,password,loginTS));
		}
	}

	/**
	 * Meal plan goal save through GoalService.
	 */
	@Override
	public void QueueMealPlanGoalSaveRequest(
			MealPlanGoalSaveRequestDTO mealPlanGoalReq) {
		GoalService mealPlanService = (GoalService)networkServiceCache.getNetworkService(GoalService.class.getName());
		mealPlanService.FireMealPlanGoalSaveRequest(mealPlanGoalReq);
		
	}

	/**
	 * Syncs meal plans with a DTO from CrudDtoBuilder; the log text names the learning library
	 * sync.
	 */
	@Override
	public void QueueMealPlanSyncRequest()
	{
		System.out.println("Queue : QueueLearningLibrarySyncRequest...");
		MealPlanEntryService mealPlanService = (MealPlanEntryService)networkServiceCache.getNetworkService(MealPlanEntryService.class.getName());
		mealPlanService.FireSyncMealPlanRequest(CrudDtoBuilder.CreateMealPlanSyncRequestDTO());
		
	}

	/**
	 * Converts the model to a DTO, stamps the current date-time, optionally sets the C1
	 * dose-change flag, and only then fires the add-prescription request.
	 */
	@Override
	public void QueueMedPrescriptionSaveRequest(
			MedPrescriptionModel medPrescriptionModel) {
		System.out.println("Queue : QueueMedPrescriptionSaveRequest...");
		PrescriptionService medPrescriptionService = (PrescriptionService)networkServiceCache.getNetworkService(PrescriptionService.class.getName());
		MedPrescriptionDTO medPrescriptionRequestDTO = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDomainToDtoObjectConverter().ConvertToMedPrescriptionDTO(medPrescriptionModel);
		// Assigned after conversion, so it replaces any EntryDateTime the converter put there.
		medPrescriptionRequestDTO.EntryDateTime = CrudDtoBuilder.CreateDateTimeInfoDTO();
		// Flags a dose change when the applicable check-in message is "C1" and the dose status is 5.
		if(medPrescriptionModel.getApplicableMedCheckInMessageId() != null) {
			// CompareToIgnoreCase returning 0 means a case-insensitive match, so "c1" also counts.
			// For example, "c1" with dose status 5 gives true, "C1" with status 4 gives false, and
			// a null message id leaves the flag as the converter set it.
			medPrescriptionRequestDTO.IsC1ForDoseChange = (MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateStringService()
															.CompareToIgnoreCase(medPrescriptionModel.getApplicableMedCheckInMessageId(), "C1") == 0)
															&& medPrescriptionModel.getMedDoseStatus() == 5;
		}
		medPrescriptionService.FireAddPrescriptionRequest(medPrescriptionRequestDTO);
		
	}

	/**
	 * Mental well-being goal save through GoalService.
	 */
	@Override
	public void QueueMentalWellBeingGoalSaveRequest(
			MentalWellBeingGoalSaveRequestDTO mentalWellBeingGoalReq) {
		
		GoalService  mentalWellBeingService= (GoalService)networkServiceCache.getNetworkService(GoalService.class.getName());
		mentalWellBeingService.FireSaveMentalWellBeingGoalRequest(mentalWellBeingGoalReq);
	}

	/**
	 * Reads the user's food list with a sync DTO from CrudDtoBuilder.
	 */
	@SuppressWarnings("unused")
	@Override
	public void QueueMyFoodSyncRequest() {
		System.out.println("Queue : QueueMyFoodSyncRequest...");
		SyncRequestDTO foodSyncRequest = CrudDtoBuilder.CreateFoodSyncRequestDTO();
		FoodService foodService = (FoodService)networkServiceCache.getNetworkService(FoodService.class.getName());
		foodService.FireReadFoodListRequest(foodSyncRequest);
	}

	/**
	 * Updates onboarding status through OnboardingService.
	 */
	@Override
	public void QueueOnboardingStatusRequest(
			OnboardingStatusRequestDTO onboardingRequest) {
		OnboardingService onboardingService = 
				(OnboardingService)networkServiceCache.getNetworkService(OnboardingService.class.getName());
		onboardingService.FireUpdateOnboardingStatusRequest(onboardingRequest);
		
	}

	/**
	 * Sends the updated patient details through PatientProfileService.
	 */
	@Override
	public void QueuePatientProfileUpdateRequest(PatientLookUpDTO updatedDetails) 
	{
		System.out.println("Queue : QueuePatientProfileUpdateRequest...");
		PatientProfileService patientProfileService = (PatientProfileService)networkServiceCache.getNetworkService(PatientProfileService.class.getName());
		patientProfileService.FireUpdatePatientProfileRequest(updatedDetails);
	}

	/**
	 * Pre-login request: the same full queue reset as login, then a call to PreLoginService with
	 * no argument.
	 */
	@SuppressWarnings("unused")
	@Override
	public void QueuePreLoginRequest()
	{
		System.out.println("Queue : QueuePreLoginRequest...");
		requestQueueHandler.ClearAsyncQ();
		if(requestQueueHandler.AreQueuesPaused() == true)
		{
			requestQueueHandler.ResumeQueues();
		}
		requestQueueHandler.PauseSyncQ();
		{
			PreLoginService networkService = (PreLoginService)networkServiceCache.getNetworkService(PreLoginService.class.getName());
			networkService.FirePreLoginRequest();
		}
	}

	/**
	 * Wraps the error code, text and time into a DTO through CrudDtoBuilder and sends it; there is
	 * no null check on the built DTO.
	 */
	@SuppressWarnings("unused")
	@Override
	public void QueueProtocolErrorRequest(String errorCode, String errorText,IDateTime dateTime) 
	{
		System.out.println("Queue : QueueProtocolErrorRequest...");
		ErrorProtocolRequestDTO protocolErrorRequest = 
				CrudDtoBuilder.CreateErrorProtocolRequestDTO(errorCode, errorText, dateTime);
		ProtocolErrorService protocolErrorService = (ProtocolErrorService)networkServiceCache.getNetworkService(ProtocolErrorService.class.getName());
		protocolErrorService.FireProtocolErrorRequest(protocolErrorRequest);
	}

	/**
	 * Resumes the sync queue and then hands the polling DTO to REQHandler; this is the call in
	 * this class that lifts the sync pause left by the login-type methods, and it leaves the async
	 * queue as it is.
	 */
	@SuppressWarnings("unused")
	@Override
	public void QueueREQProtocols(REQPollingDTO reqPollingRequest) 
	{
		System.out.println("Queue : QueuePostLoginProtocols...");
		requestQueueHandler.ResumeSyncQ();
		REQHandler.FireREQProtocols(reqPollingRequest);
	}

	/**
	 * Subscribes the platform's reminder events before the read request is fired, so the
	 * subscription is already in place when the reminder list request goes out.
	 */
	@SuppressWarnings("unused")
	@Override
	public void QueueReminderRequest() 
	{
		System.out.println("Queue : QueueReminderRequest...");
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetReminderEventSubscriber().SubscribeEvents();
		ReminderService reminderService = (ReminderService)networkServiceCache.getNetworkService(ReminderService.class.getName());
		reminderService.FireReadReminderListRequest(CrudDtoBuilder.CreateReminderSyncRequestDTO());
	}

	/**
	 * Updates resource attributes with the caller's DTO through ResourceAttributesService.
	 */
	@Override
	public void QueueResourceAttributesRequest(ResourceAttributeDTO resourceAttributeDTO) {
		System.out.println("Queue : QueueResourceAttributesRequest....");
		ResourceAttributesService resourceAttributesService = 
				(ResourceAttributesService)networkServiceCache.getNetworkService(ResourceAttributesService.class.getName());
		resourceAttributesService.FireUpdateResourceAttributesRequest(resourceAttributeDTO);
	}


	/**
	 * SDK registration by user token, after the same queue reset as login; the token is wrapped by
	 * CrudDtoBuilder before FireIsUserValidByusertokenRequest is called.
	 */
	@Override
	public void QueueSDKRegistrationRequestRequest(String userToken) {
		requestQueueHandler.ClearAsyncQ();
		if(requestQueueHandler.AreQueuesPaused() == true)
		{
			requestQueueHandler.ResumeQueues();
		}
		requestQueueHandler.PauseSyncQ();
		{
			SelritraSdkAuthService networkService = (SelritraSdkAuthService)networkServiceCache.getNetworkService(SelritraSdkAuthService.class.getName());
			networkService.FireIsUserValidByusertokenRequest(CrudDtoBuilder.CreateSdkAccessTokenRequestDTO(userToken));
		}
	}

	/**
	 * Wraps the custom food item into a food request DTO through CrudDtoBuilder, then sends it
	 * through FoodService.
	 */
	@Override
	public void QueueSaveCustomFoodRequest(ElogFoodItemDTO foodItem) {
		FoodService foodService = (FoodService)networkServiceCache.getNetworkService(FoodService.class.getName());
		foodService.FireAddCustomFoodRequest(CrudDtoBuilder.CreateFoodRequestDTO(foodItem));
	}

	/**
	 * Creates a meal plan entry; updates use QueueUpdateMealPlanRequest on the same service with
	 * the same DTO type.
	 */
	@Override
	public void QueueSaveMealPlanRequest(MealPlanEntryRequestDTO mealPlanRequest) {
		
		MealPlanEntryService mealPlanService = (MealPlanEntryService)networkServiceCache.getNetworkService(MealPlanEntryService.class.getName());
		mealPlanService.FireCreateMealPlanEntryRequest(mealPlanRequest);
	}

	/**
	 * Sends a sleep apnea check-in questionnaire through SymptomTrackerEntryService.
	 */
	@Override
	public void QueueSleepApneaCheckInTrackerEntryRequest(SleepApneaCheckInQuestionnaireRequestDTO elogRequest) {
		SymptomTrackerEntryService symptonTrackerEntryService = 
				(SymptomTrackerEntryService)networkServiceCache.getNetworkService(SymptomTrackerEntryService.class.getName());
		symptonTrackerEntryService.FireSleepApneaCheckInRequest(elogRequest);
		
	}

	
	/**
	 * Sleep apnea check-in feedback image: a null DTO returns before the lookup; otherwise it
	 * fires through its own image service.
	 */
	@Override
	public void QueueSleepApneaCheckinFeedbackImageAttributesRequest(
			int sleepApneaCheckinFeedbackId) {
		FeedbackImageRequestDTO sleepApneaCheckInFeedbackImageRequestDTO = CrudDtoBuilder.CreateSleepApneaCheckinFeedbackImageRequestDTO(sleepApneaCheckinFeedbackId);
		if(sleepApneaCheckInFeedbackImageRequestDTO == null)
		{
			return;
		}
		SleepApneaCheckInFeedbackImageService sleepApneaCheckInFeedbackImageService = 
				(SleepApneaCheckInFeedbackImageService)networkServiceCache.getNetworkService(SleepApneaCheckInFeedbackImageService.class.getName());
		sleepApneaCheckInFeedbackImageService.FireSleepApneaCheckInFeedbackImageRequest(sleepApneaCheckInFeedbackImageRequestDTO);
	}


	/**
	 * Check-in feedback message: it has the same null early return and its own message service.
	 */
	@Override
	public void QueueSleepApneaCheckinFeedbackMessageRequest(
			int sleepApneaCheckinFeedbackId) {
		FeedbackMessageRequestDTO sleepApneaFeedbackMessageRequestDTO = CrudDtoBuilder.CreateSleepApneaCheckinFeedbackMessageRequestDTO(sleepApneaCheckinFeedbackId);
		if(sleepApneaFeedbackMessageRequestDTO == null)
		{
			return;
		}
		SleepApneaCheckInFeedbackMessageService sleepApneaCheckInFeedbackMessageService =
				(SleepApneaCheckInFeedbackMessageService)networkServiceCache.getNetworkService(SleepApneaCheckInFeedbackMessageService.class.getName());
		sleepApneaCheckInFeedbackMessageService.FireFeedbackSleepApneaCheckInMessageRequest(sleepApneaFeedbackMessageRequestDTO);
		
	}

	/**
	 * PAP device usage feedback image, built with the sleep apnea builder and sent through
	 * SleepApneaFeedbackImageService.
	 */
	@Override
	public void QueueSleepApneaPapDeviceUsageFeedbackImageAttributesRequest(
			int sleepApneaFeedbackId) {
		FeedbackImageRequestDTO sleepApneaFeedbackImageRequestDTO = CrudDtoBuilder.CreateSleepApneaFeedbackImageRequestDTO(sleepApneaFeedbackId);
		if(sleepApneaFeedbackImageRequestDTO == null)
		{
			return;
		}
		SleepApneaFeedbackImageService sleepApneaFeedbackImageService = 
				(SleepApneaFeedbackImageService)networkServiceCache.getNetworkService(SleepApneaFeedbackImageService.class.getName());
		sleepApneaFeedbackImageService.FireSleepApneaFeedbackImageRequest(sleepApneaFeedbackImageRequestDTO);
	}

	/**
	 * PAP device usage feedback message, with the same null early return as the image request.
	 */
	@Override
	public void QueueSleepApneaPapDeviceUsageFeedbackMessageRequest(
			int sleepApneaFeedbackId) {
		FeedbackMessageRequestDTO sleepApneaFeedbackMessageRequestDTO = CrudDtoBuilder.CreateSleepApneaFeedbackMessageRequestDTO(sleepApneaFeedbackId);
		if(sleepApneaFeedbackMessageRequestDTO == null)
		{
			return;
		}
		SleepApneaFeedbackMessageService sleepApneaFeedbackMessageService = 
				(SleepApneaFeedbackMessageService)networkServiceCache.getNetworkService(SleepApneaFeedbackMessageService.class.getName());
		sleepApneaFeedbackMessageService.FireFeedbackSleepApneaMessageRequest(sleepApneaFeedbackMessageRequestDTO);
	}

	/**
	 * Sleep goal save through GoalService.
	 */
	@Override
	public void QueueSleepGoalSaveRequest(SleepGoalRequestDTO sleepGoalRequest) {
		GoalService sleepGoalService = (GoalService)networkServiceCache.getNetworkService(GoalService.class.getName());
		sleepGoalService.FireSaveSleepGoalRequest(sleepGoalRequest);
		
	}

	/**
	 * Discontinues a goal through GoalService; which goal is stopped is set in the caller's DTO.
	 */
	@Override
	public void QueueStopGoalRequest(GoalDiscontinueRequestDTO requestDTO) 
	{
		GoalService bPGoalService = 
				(GoalService)networkServiceCache.getNetworkService(GoalService.class.getName());
		bPGoalService.FireGoalDiscontinueRequest(requestDTO);
		
	}

	/**
	 * Stops a weight goal entry through WeightGoalEntryService.
	 */
	@Override
	public void QueueStopWeightGoalEntryRequest(
			WeightGoalEntryLookUpDTO elogWeightGoalEntryRequestDTO) {
		WeightGoalEntryService weightGoalEntryService = 
				(WeightGoalEntryService)networkServiceCache.getNetworkService(WeightGoalEntryService.class.getName());
		weightGoalEntryService.FireStopWeightGoalEntryRequest(elogWeightGoalEntryRequestDTO);
	}

	
	/**
	 * Sync updates: ResumeQueues is called without first checking AreQueuesPaused and without
	 * ClearAsyncQ, then the sync queue is paused again before the sync request fires.
	 */
	@Override
	public void QueueSyncUpdatesRequest() {
		System.out.println("Queue : QueueAuthenticateRequest...");
		requestQueueHandler.ResumeQueues();
		requestQueueHandler.PauseSyncQ();
		{
			LoginAuthenticationService networkService = (LoginAuthenticationService)networkServiceCache.getNetworkService(LoginAuthenticationService.class.getName());
			networkService.FireSyncUpdatesRequest(CrudDtoBuilder.CreateSyncUpdatesRequestDTO());
		}
	}

	/**
	 * Acknowledges sync updates with no argument through SyncUpdatesAknowledgementService.
	 */
	@SuppressWarnings("unused")
	@Override
	public void QueueUACK() {
		System.out.println("Queue : QueueUACK...");
		SyncUpdatesAknowledgementService uackService = (SyncUpdatesAknowledgementService)networkServiceCache.getNetworkService(SyncUpdatesAknowledgementService.class.getName());
		uackService.FireSyncUpdatesAcknowledgementRequest();
	}

	
	/**
	 * Disconnects the CGM. The patient's CGM device id picks the Libre disconnect or the generic
	 * disconnect; the service is looked up before the id is read.
	 */
	@Override
	public void QueueUnscribeCGMRequest() 
	{
		System.out.println("Queue : UnsuscribeCGM....");
		ExternalCGMService cgmService = 
				(ExternalCGMService)networkServiceCache.getNetworkService(ExternalCGMService.class.getName());
			int cgmDeviceId = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher().GetPatient().CGMDeviceId;
			// Only ids 2 and 3 take the Libre path; any other value, for example 1 or 0, goes to
			// FireDisconnectCGMRequest.
			if(cgmDeviceId == 2 || cgmDeviceId == 3){
 				cgmService.FireDisconnectLibreCGMRequest();
			}else{
 				cgmService.FireDisconnectCGMRequest();
			}
		
	}

	/**
	 * Updates goal reminders through GoalService's patient goal reminders call.
	 */
	@SuppressWarnings("unused")
	@Override
	public void QueueUpdateGoalRemindersRequest(GoalReminderRequestDTO requestDTO)
	{
		GoalService caloriViewMoreService = 
				(GoalService)networkServiceCache.getNetworkService(GoalService.class.getName());
		caloriViewMoreService.FireUpdatePatientGoalRemindersRequest(requestDTO);
	}

	/**
	 * Updates grocery ingredient statuses through GroceryService.
	 */
	@Override
	public void QueueUpdateGroceryIngredientListRequest(
			GroceryIngredientStatusRequestDTO elogGroceryIngredientStatusRequestDTO) {
		System.out.println("Queue : QueueUpdateIngredientListRequest...");
		GroceryService groceryIngredientService = (GroceryService)networkServiceCache.getNetworkService(GroceryService.class.getName());
		groceryIngredientService.FireUpdateIngredientListRequest(elogGroceryIngredientStatusRequestDTO);
		
	}

	/**
	 * Updates an existing meal plan entry with the same DTO type that QueueSaveMealPlanRequest
	 * uses.
	 */
	@Override
	public void QueueUpdateMealPlanRequest(
			MealPlanEntryRequestDTO mealPlanEntryRequestDto) {
		MealPlanEntryService mealPlanEntryService = 
				(MealPlanEntryService)networkServiceCache.getNetworkService(MealPlanEntryService.class.getName());
		mealPlanEntryService.FireUpdateMealPlanEntryRequest(mealPlanEntryRequestDto);
		
	}

	/**
	 * Saves changes to a meal through MealService's save call, which is separate from create.
	 */
	@Override
	public void QueueUpdateMealRequest(MealDTO requestDTO) {
		MealService mealService = (MealService)networkServiceCache.getNetworkService(MealService.class.getName());
		mealService.FireSaveMealRequest(requestDTO);
		
	}

	/**
	 * Upgrade activation: the same full queue reset as login, then the request is sent with a new
	 * sync-updates DTO.
	 */
	@SuppressWarnings("unused")
	@Override
	public void QueueUpgradeActivationRequest() 
	{
		System.out.println("Queue : QueueUpdateActivationRequest...");
		requestQueueHandler.ClearAsyncQ();
		if(requestQueueHandler.AreQueuesPaused() == true)
		{
			requestQueueHandler.ResumeQueues();
		}
		requestQueueHandler.PauseSyncQ();
		{
			LoginAuthenticationService networkService = (LoginAuthenticationService)networkServiceCache.getNetworkService(LoginAuthenticationService.class.getName());
			networkService.FireUpgradeActivationRequest(CrudDtoBuilder.CreateSyncUpdatesRequestDTO());
		}
	}

	
	/**
	 * The service is looked up before the DTO is built; when the builder gives null the method
	 * returns without firing.
	 */
	@Override
	public void QueueUsageTrackingRequest() 
	{
		System.out.println("Queue : QueueUsageTrackingRequest...");
		UsageTrackingService usageService = (UsageTrackingService)networkServiceCache.getNetworkService(UsageTrackingService.class.getName());
		UsageTrackingRequestDTO usageRequest = CrudDtoBuilder.CreateUsageTrackingRequestDTO();
		if(usageRequest == null)
		{
			return;
		}
		usageService.FireUsageDetailsRequest(usageRequest);
	}

	/**
	 * Validates a password reset token. It only resumes the queues when they are paused and never
	 * calls ClearAsyncQ or PauseSyncQ, so the queues are left as the resume, or the earlier state,
	 * left them.
	 */
	@Override
	public void QueueValidateResetTokenRequest(ResetTokenDTO dto)
	{
		if(requestQueueHandler.AreQueuesPaused() == true)
		{
			requestQueueHandler.ResumeQueues();
		}
		ResetTokenValidationService networkTokenValidationService = (ResetTokenValidationService)networkServiceCache.getNetworkService(ResetTokenValidationService.class.getName());
		networkTokenValidationService.FireValidateResetPasswordTokenRequest(dto);
	}
	
	/**
	 * PAP device wear goal save through GoalService.
	 */
	@Override
	public void QueueWearPAPDeviceGoalSaveRequest(PAPDeviceGoalSaveRequestDTO requestDTO) 
	{
		GoalService papService =(GoalService)networkServiceCache.getNetworkService(GoalService.class.getName());
		papService.FirePAPDeviceGoalSaveRequest(requestDTO);
		
	}

	/**
	 * Cancels the weekly challenge notification with a new CancelWeeklyChallengeDTO on which this
	 * method sets no fields.
	 */
	@Override
	public void QueueWeeklyChallengeCancelNotificationRequest() 
	{
		WeeklyChallengeService networkService = 
				(WeeklyChallengeService)networkServiceCache.getNetworkService(WeeklyChallengeService.class.getName());
		CancelWeeklyChallengeDTO cancelWeeklyChallengeRequest = new CancelWeeklyChallengeDTO();
		networkService.FireCancelWeeklyChallengeNotificationRequest(cancelWeeklyChallengeRequest);
		
	}
	
	/**
	 * Reads the weight e-log list with a sync DTO from CrudDtoBuilder.
	 */
	@SuppressWarnings("unused")
	@Override
	public void QueueWeightElogSyncRequest()
	{
		SyncRequestDTO weightSyncRequest = CrudDtoBuilder.CreateWeightELogWeightSyncRequestDTO();
		WeightEntryService weightService = (WeightEntryService)networkServiceCache.getNetworkService(WeightEntryService.class.getName());
		weightService.FireReadWeightEntryListRequest(weightSyncRequest);
	}
	
	/**
	 * Weight feedback image: a null DTO returns early; heart failure patients use the HF image
	 * service, and otherwise the lifestyle check chooses between two FeedbackImageService
	 * endpoints.
	 */
	@SuppressWarnings("unused")
	@Override
	public void QueueWeightFeedbackImageAttributesRequest(int weightFeedbackId)
	{
		System.out.println("Queue : QueueWeightFeedbackImageAttributesRequest...");
		FeedbackImageRequestDTO weightFeedbackImageRequestDTO = CrudDtoBuilder.CreateWeightFeedbackImageRequestDTO(weightFeedbackId);
		if(weightFeedbackImageRequestDTO == null)
		{
			return;
		}
		// Heart failure is checked first and takes priority; for example, a heart failure patient
		// for whom lifestyle feedback also applies still goes to the HF service.
		if(AppSupportResource.IsDiseaseHeartFailureOrCombination()) {
			HFWeightFeedbackImageService hfWeightFeedbackImageService = (HFWeightFeedbackImageService)networkServiceCache.getNetworkService(HFWeightFeedbackImageService.class.getName());
			hfWeightFeedbackImageService.FireHFWeightFeedbackImageRequest(weightFeedbackImageRequestDTO);
		} else {
			FeedbackImageService weightFeedbackImageService = (FeedbackImageService)networkServiceCache.getNetworkService(FeedbackImageService.class.getName());
			if(PatientUtil.isWeightLifestyleFeedbackApplicable() == true){
				weightFeedbackImageService.FireLifestyleWeightFeedbackImageRequest(weightFeedbackImageRequestDTO);
			}else{
				weightFeedbackImageService.FireWeightFeedbackImageRequest(weightFeedbackImageRequestDTO);
			}
		}
	}

	/**
	 * Weight feedback message: the same three-way choice as the image request, HF first and then
	 * lifestyle or standard through WeightFeedbackMessageService.
	 */
	@SuppressWarnings("unused")
	@Override
	public void QueueWeightFeedbackMessageRequest(int weightFeedbackId)
	{
		FeedbackMessageRequestDTO weightFeedbackMessageRequestDTO = CrudDtoBuilder.CreateWeightFeedbackMessageRequestDTO(weightFeedbackId);
		if(weightFeedbackMessageRequestDTO == null)
		{
			return;
		}
		
		if(AppSupportResource.IsDiseaseHeartFailureOrCombination()) {
			HFWeightFeedbackService hfWeightFeedbackService = (HFWeightFeedbackService)networkServiceCache.getNetworkService(HFWeightFeedbackService.class.getName());
			hfWeightFeedbackService.FireHFFeedbackWeightMessageRequest(weightFeedbackMessageRequestDTO);
		} else {
			WeightFeedbackMessageService weightFeedbackMessageService = 
					(WeightFeedbackMessageService)networkServiceCache.getNetworkService(WeightFeedbackMessageService.class.getName());
			if(PatientUtil.isWeightLifestyleFeedbackApplicable() == true){
				weightFeedbackMessageService.FireLifestyleFeedbackWeightMessageRequest(weightFeedbackMessageRequestDTO);
			}else{
				weightFeedbackMessageService.FireFeedbackWeightMessageRequest(weightFeedbackMessageRequestDTO);
			}
		}
	}

	/**
	 * The confidence check-in is saved through WeightGoalPredictionService.
	 */
	@Override
	public void QueueWeightGoalConfidenceCheckInRequest(
			WeightGoalConfidenceCheckInRequestDTO requestDTO) {
		WeightGoalPredictionService weightPredictionService = 
				(WeightGoalPredictionService)networkServiceCache.getNetworkService(WeightGoalPredictionService.class.getName());
		weightPredictionService.FireWeightGoalConfidenceCheckInSaveRequest(requestDTO);
		
	}

	/**
	 * Weight goal save through GoalService; weight goal entries use WeightGoalEntryService.
	 */
	@Override
	public void QueueWeightGoalSaveRequest(WeightGoalSaveRequestDTO weightGoalRequest) {
		GoalService weightGoalService = 
				(GoalService)networkServiceCache.getNetworkService(GoalService.class.getName());
		weightGoalService.FireWeightGoalSaveRequest(weightGoalRequest);
	}

	/**
	 * Reads XML lookup data with no argument.
	 */
	@SuppressWarnings("unused")
	@Override
	public void QueueXMLLookupSyncRequest() {
		System.out.println("Queue : QueueXMLLookupSyncRequest...");
		XMLLookUpService xmllookupService = (XMLLookUpService)networkServiceCache.getNetworkService(XMLLookUpService.class.getName());
		xmllookupService.FireReadXMLLookUpDataRequest();
	}

	/**
	 * Saves action plan progress; deleting it is DeleteBHActionPlanProgress on another service.
	 */
	@Override
	public void SaveBHActionPlanProgress(ActionPlanProgressEntryRequestDTO requestDTO) {
		BHSaveActionPlanProgressService networkService =
				(BHSaveActionPlanProgressService)networkServiceCache.getNetworkService(BHSaveActionPlanProgressService.class.getName());
		networkService.FireSaveActionPlanProgressRequest(requestDTO);
	}

	/**
	 * Sends the full medication schedule DTO through PrescriptionScheduleService.
	 */
	@SuppressWarnings("unused")
	@Override
	public void SendAllMedScheduleDetailsToServer(	MedScheduleDTO medScheduleDetails)
	{
		System.out.println("Queue : SendAllMedScheduleDetailsToServer...");
		
		PrescriptionScheduleService prescriptionScheduleService = (PrescriptionScheduleService)networkServiceCache.getNetworkService(PrescriptionScheduleService.class.getName());
		prescriptionScheduleService.FireUpdatePrescriptionScheduleRequest(medScheduleDetails);
	}

	/**
	 * Converts one BP entry with the BP domain-to-DTO converter and sends it through the combined
	 * create-or-update call, with no edit-entry check as in SendElogEntryToServer.
	 */
	@Override
	public void SendBPElogEntryToServer(BPElogEntry bpElogEntry) 
	{
		ELogBPEntryDTO elogBPEntryDTO = BPQueuryEnricherFactoryLocator.GetBPQueryEnricherFactory().GetBpDomainToDtoObjectConverter().ConvertToBPEntryDTO(bpElogEntry);
		BPEntryService bpEntryService = (BPEntryService)networkServiceCache.getNetworkService(BPEntryService.class.getName());
		bpEntryService.FireCreateUpdateElogEntryRequest(elogBPEntryDTO);
	}

	/**
	 * Converts every BP entry into a new list in the same order and sends them all in one bulk
	 * request; an empty list still sends a request with an empty list, and a null list throws at
	 * Count().
	 */
	@SuppressWarnings("unused")
	@Override
	public void SendBulkBPElogEntryToServer(IWDObjectList BpElogEntryList)
	{
		System.out.println("Queue : SendBulkBpElogEntryToServer...");
		IWDObjectList bpElogEntryLists = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateWDObjectList();
		// Every item is cast to BPElogEntry, so a list holding any other type throws
		// ClassCastException before any request is sent.
		for(int i=0;i<BpElogEntryList.Count();i++)
		{
			BPElogEntry entry = (BPElogEntry)BpElogEntryList.GetItem(i);
			ELogBPEntryDTO elogBPEntryDTO = BPQueuryEnricherFactoryLocator.GetBPQueryEnricherFactory().GetBpDomainToDtoObjectConverter().ConvertToBPEntryDTO(entry);
			bpElogEntryLists.AddItem(elogBPEntryDTO);
		}
		ElogBPEntryRequestDTO elogBPEntryRequestDTO = new ElogBPEntryRequestDTO();
		elogBPEntryRequestDTO.BPEntryRequest = bpElogEntryLists;
		BPEntryService bpEntryService = (BPEntryService)networkServiceCache.getNetworkService(BPEntryService.class.getName());
		bpEntryService.FireCreateBulkBPEntryRequest(elogBPEntryRequestDTO);
	}

	/**
	 * Diabetes e-log bulk send: each entry is converted in order into a new list, wrapped in
	 * ElogEntryRequestDTO, and sent as one request; an empty input sends an empty list.
	 */
	@SuppressWarnings("unused")
	@Override
	public void SendBulkElogEntryToServer(IWDObjectList ElogEntryList) 
	{
		System.out.println("Queue : SendBulkElogEntryToServer...");
		IWDObjectList elogEntryLists = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateWDObjectList();
		for(int i=0;i<ElogEntryList.Count();i++)
		{
			DiabetesElogEntry entry = (DiabetesElogEntry)ElogEntryList.GetItem(i);
			ELOGEntryDTO elogEntryDTO = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDomainToDtoObjectConverter().ConvertToELOGEntryDTO(entry);
			elogEntryLists.AddItem(elogEntryDTO);
		}
		ElogEntryRequestDTO elogEntryRequestDTO = new ElogEntryRequestDTO();
		elogEntryRequestDTO.ElogEntryRequest = elogEntryLists;
		ELOGEntryService elogEntryService = (ELOGEntryService)networkServiceCache.getNetworkService(ELOGEntryService.class.getName());
		elogEntryService.FireCreateBulkElogEntryRequest(elogEntryRequestDTO);
	}

	
	/**
	 * Weight e-log bulk send, following the same steps with the weight converter and
	 * ElogWeightEntryRequestDTO.
	 */
	@SuppressWarnings("unused")
	@Override
	public void SendBulkWeightElogEntryToServer(IWDObjectList WeightElogEntryList) {
		System.out.println("Queue : SendBulkWeightElogEntryToServer...");
		
		IWDObjectList weightElogEntryLists = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateWDObjectList();
		for(int i=0;i<WeightElogEntryList.Count();i++)
		{
			WeightElogEntry entry = (WeightElogEntry)WeightElogEntryList.GetItem(i);
			ELogWeightEntryDTO elogWeightEntryDTO = WeightQueuryEnricherFactoryLocator.GetWeightQueryEnricherFactory().GetWeightDomainToDtoObjectConverter().ConvertToWeightEntryDTO(entry);
			weightElogEntryLists.AddItem(elogWeightEntryDTO);
		}
		ElogWeightEntryRequestDTO elogWeightEntryRequestDTO = new ElogWeightEntryRequestDTO();
		elogWeightEntryRequestDTO.WeightEntryRequest = weightElogEntryLists;
		WeightEntryService weightEntryService = (WeightEntryService)networkServiceCache.getNetworkService(WeightEntryService.class.getName());
		weightEntryService.FireCreateBulkWeightEntryRequest(elogWeightEntryRequestDTO);
	}

	
	/**
	 * Runs checkMedicationStatuses on the entry first, then converts it and chooses create or
	 * update.
	 */
	@SuppressWarnings("unused")
	@Override
	public void SendElogEntryToServer(DiabetesElogEntry diabetesElogEntry) {
		checkMedicationStatuses(diabetesElogEntry);
		System.out.println("Queue : SendElogEntryToServer...");
		ELOGEntryDTO elogEntryDTO = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDomainToDtoObjectConverter().ConvertToELOGEntryDTO(diabetesElogEntry);
		ELOGEntryService elogEntryService = (ELOGEntryService)networkServiceCache.getNetworkService(ELOGEntryService.class.getName());
		// IsEditEntry chooses the endpoint: false sends a create and true sends an update, with
		// the same converted DTO in both cases.
		if(!diabetesElogEntry.IsEditEntry()) {
			elogEntryService.FireCreateElogEntryRequest(elogEntryDTO);
		} else {
			elogEntryService.FireUpdateElogEntryRequest(elogEntryDTO);
		}
	}

	
	/**
	 * Sends a medication e-log entry DTO unchanged through MedElogEntryService.
	 */
	@SuppressWarnings("unused")
	@Override
	public void SendMedElogEntryToServer(MedElogEntryRequestDTO medElogEntryRequest)
	{
		System.out.println("Queue : SendMedElogEntryToServer...");
		MedElogEntryService medElogEntryService = (MedElogEntryService)networkServiceCache.getNetworkService(MedElogEntryService.class.getName());
		medElogEntryService.FireSaveMedElogEntryRequest(medElogEntryRequest);
	}
	
	
	/**
	 * Packs id, revision and the selected option into a refill DTO through CrudDtoBuilder and
	 * sends it; the three values are not checked here.
	 */
	@Override
	public void SendProductRefillStatusToServer(int id, long revision, String selectedOption) {
		ProductRefillService productRefillService = (ProductRefillService)networkServiceCache.getNetworkService(ProductRefillService.class.getName());
		productRefillService.FireProductRefillOptionSelectedRequest(CrudDtoBuilder.CreateProductRefillRequestDTO(id, revision, selectedOption));
	}

	/**
	 * Converts one weight entry and sends it through the combined create-or-update call, so no
	 * edit check happens on this side.
	 */
	@SuppressWarnings("unused")
	@Override
	public void SendWeightElogEntryToServer(WeightElogEntry weightElogEntry) 
	{
		ELogWeightEntryDTO elogWeightEntryDTO = WeightQueuryEnricherFactoryLocator.GetWeightQueryEnricherFactory().GetWeightDomainToDtoObjectConverter().ConvertToWeightEntryDTO(weightElogEntry);
		WeightEntryService weightEntryService = (WeightEntryService)networkServiceCache.getNetworkService(WeightEntryService.class.getName());
		weightEntryService.FireCreateUpdateWeightEntryRequest(elogWeightEntryDTO);
	}

	/**
	 * Exposes the router created in the constructor; it is the same instance every time.
	 */
	public NetResponseEventsRouter getNetResponseEventRouter() {
		return netResponseEventsRouter;
	}

}
