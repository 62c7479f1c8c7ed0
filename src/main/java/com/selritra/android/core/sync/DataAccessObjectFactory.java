/*
 * Hands out the data access objects used by the sync layer. Each is created on its first request
 * and the same instance is returned on every later request to this factory. Database-backed DAOs
 * are built from the SQLite database handle reached through the inherited mDataStoreFactory.
 * Lookup DAOs are built from a string literal and never touch the data store. A few helpers from
 * the manualdaos package and the ElogCache are built from the inherited mContext or with no
 * arguments. Every DAO getter is synchronized on the factory, so the null check and the assignment
 * run as one step and concurrent callers never get two instances of the same type.
 */
package com.selritra.android.core.sync;

import com.selritra.framework.IWDObject;
import android.content.Context;

import com.selritra.android.core.database.SQLiteConnector;
import com.selritra.mobile.core.database.IDataStoreFactory;
import com.selritra.mobile.diabetes.sync.daos.AGPYAxisLabelLookUpDAO;
import com.selritra.mobile.diabetes.sync.daos.AccessDetailsLookUpDAO;
import com.selritra.mobile.diabetes.sync.daos.ActionPlanProgressResponseLookUpDAO;
import com.selritra.mobile.diabetes.sync.daos.ActivityFeedbackImageResponseUnitDAO;
import com.selritra.mobile.diabetes.sync.daos.ActivityFeedbackMessageMetaInfoResponseUnitDAO;
import com.selritra.mobile.diabetes.sync.daos.ActivityFeedbackMessageOptionsResponseUnitDAO;
import com.selritra.mobile.diabetes.sync.daos.ActivityFeedbackMessageResponseUnitDAO;
import com.selritra.mobile.diabetes.sync.daos.ActivityGoalDetailsDAO;
import com.selritra.mobile.diabetes.sync.daos.AnswerOptionsUserInputDAO;
import com.selritra.mobile.diabetes.sync.daos.AnswerUserInputDAO;
import com.selritra.mobile.diabetes.sync.daos.AppRatingRequestDAO;
import com.selritra.mobile.diabetes.sync.daos.AppThemeLookUpDAO;
import com.selritra.mobile.diabetes.sync.daos.AppleHealthLastSyncDateTimeDetailsLookUpDAO;
import com.selritra.mobile.diabetes.sync.daos.ArticleDAO;
import com.selritra.mobile.diabetes.sync.daos.BGMeterListLookUpDAO;
import com.selritra.mobile.diabetes.sync.daos.BGValidationRangeListLookUpDAO;
import com.selritra.mobile.diabetes.sync.daos.BPCommentEntryDAO;
import com.selritra.mobile.diabetes.sync.daos.BPCommentEntryFreeTextDAO;
import com.selritra.mobile.diabetes.sync.daos.BPEntryDAO;
import com.selritra.mobile.diabetes.sync.daos.BPFeedbackImageResponseUnitDAO;
import com.selritra.mobile.diabetes.sync.daos.BPFeedbackMessageMetaInfoResponseUnitDAO;
import com.selritra.mobile.diabetes.sync.daos.BPFeedbackMessageOptionsResponseUnitDAO;
import com.selritra.mobile.diabetes.sync.daos.BPFeedbackMessageResponseUnitDAO;
import com.selritra.mobile.diabetes.sync.daos.BPMeterListLookUpDAO;
import com.selritra.mobile.diabetes.sync.daos.BgEntryDAO;
import com.selritra.mobile.diabetes.sync.daos.BgGoalDetailsDAO;
import com.selritra.mobile.diabetes.sync.daos.BloodGlucoseTargetsLookUpDAO;
import com.selritra.mobile.diabetes.sync.daos.BloodPressureTargetLookUpDAO;
import com.selritra.mobile.diabetes.sync.daos.BodyCompositionGoalDetailsDAO;
import com.selritra.mobile.diabetes.sync.daos.BodyCompositionGoalMyProgressResponseLookUpDAO;
import com.selritra.mobile.diabetes.sync.daos.BolusICRReferenceListLookUpDAO;
import com.selritra.mobile.diabetes.sync.daos.BpGoalDetailsDAO;
import com.selritra.mobile.diabetes.sync.daos.CGMBgEntryDAO;
import com.selritra.mobile.diabetes.sync.daos.CGMBloodGlucoseTargetsLookUpDAO;
import com.selritra.mobile.diabetes.sync.daos.CGMDeviceInfoListLookUpDAO;
import com.selritra.mobile.diabetes.sync.daos.CGMELOGEntryDAO;
import com.selritra.mobile.diabetes.sync.daos.CGMZonesLookUpDAO;
import com.selritra.mobile.diabetes.sync.daos.CalorieGoalLookUpDAO;
import com.selritra.mobile.diabetes.sync.daos.CaloriesAndMacrosGoalDetailsDAO;
import com.selritra.mobile.diabetes.sync.daos.CarbDetailsLookUpDAO;
import com.selritra.mobile.diabetes.sync.daos.CarbsEntryDAO;
import com.selritra.mobile.diabetes.sync.daos.CategoryListLookUpDAO;
import com.selritra.mobile.diabetes.sync.daos.CgmActivityCoachingMessageResponseUnitDAO;
import com.selritra.mobile.diabetes.sync.daos.CgmFeedbackMessageFragmentDAO;
import com.selritra.mobile.diabetes.sync.daos.CgmFoodCoachingMessageResponseUnitDAO;
import com.selritra.mobile.diabetes.sync.daos.ChartBucketLookUpDAO;
import com.selritra.mobile.diabetes.sync.daos.CommentEntryDAO;
import com.selritra.mobile.diabetes.sync.daos.CommentEntryFreeTextDAO;
import com.selritra.mobile.diabetes.sync.daos.ContactListLookUpDAO;
import com.selritra.mobile.diabetes.sync.daos.CopyrightYearLookUpDAO;
import com.selritra.mobile.diabetes.sync.daos.CorrectionFactorDoseDAO;
import com.selritra.mobile.diabetes.sync.daos.CountryListLookUpDAO;
import com.selritra.mobile.diabetes.sync.daos.CurriculumCourseProgressDAO;
import com.selritra.mobile.diabetes.sync.daos.CurriculumProgressTopicLookUpDAO;
import com.selritra.mobile.diabetes.sync.daos.CustomFoodServingTypeListLookUpDAO;
import com.selritra.mobile.diabetes.sync.daos.DPPCurriculumUnlockProgressDAO;
import com.selritra.mobile.diabetes.sync.daos.DefaultReminderDAO;
import com.selritra.mobile.diabetes.sync.daos.DiseaseTypeDAO;
import com.selritra.mobile.diabetes.sync.daos.DoseDAO;
import com.selritra.mobile.diabetes.sync.daos.ELOGEntryDAO;
import com.selritra.mobile.diabetes.sync.daos.ELogBPEntryDAO;
import com.selritra.mobile.diabetes.sync.daos.ELogWeightEntryDAO;
import com.selritra.mobile.diabetes.sync.daos.EducationalCardDAO;
import com.selritra.mobile.diabetes.sync.daos.ElogCarbImageDAO;
import com.selritra.mobile.diabetes.sync.daos.ElogCommentCategoryListLookUpDAO;
import com.selritra.mobile.diabetes.sync.daos.ElogCommentCategoryMappingListLookUpDAO;
import com.selritra.mobile.diabetes.sync.daos.ElogFoodItemDAO;
import com.selritra.mobile.diabetes.sync.daos.ElogFruitDAO;
import com.selritra.mobile.diabetes.sync.daos.ElogVegetableDAO;
import com.selritra.mobile.diabetes.sync.daos.ElogWaterDAO;
import com.selritra.mobile.diabetes.sync.daos.EthnicityListLookUpDAO;
import com.selritra.mobile.diabetes.sync.daos.ExerciseEntryDAO;
import com.selritra.mobile.diabetes.sync.daos.FaqListLookUpDAO;
import com.selritra.mobile.diabetes.sync.daos.FatSecretAccessTokenLookUpDAO;
import com.selritra.mobile.diabetes.sync.daos.FeatureExclusionLookUpDAO;
import com.selritra.mobile.diabetes.sync.daos.FeedbackImageResponseUnitDAO;
import com.selritra.mobile.diabetes.sync.daos.FeedbackMessageMetaInfoResponseUnitDAO;
import com.selritra.mobile.diabetes.sync.daos.FeedbackMessageOptionsResponseUnitDAO;
import com.selritra.mobile.diabetes.sync.daos.FeedbackMessageResponseUnitDAO;
import com.selritra.mobile.diabetes.sync.daos.FeelingEntryDAO;
import com.selritra.mobile.diabetes.sync.daos.FoodAndDrinksGoalDetailsDAO;
import com.selritra.mobile.diabetes.sync.daos.FoodCarbInsightMessageLookUpDAO;
import com.selritra.mobile.diabetes.sync.daos.FoodCategoryDAO;
import com.selritra.mobile.diabetes.sync.daos.FoodItemDAO;
import com.selritra.mobile.diabetes.sync.daos.FoodItemImageResponseDAO;
import com.selritra.mobile.diabetes.sync.daos.FoodItemImageSaveResponseDAO;
import com.selritra.mobile.diabetes.sync.daos.GenderInfoListLookUpDAO;
import com.selritra.mobile.diabetes.sync.daos.GlucosePredictionLookUpDAO;
import com.selritra.mobile.diabetes.sync.daos.GoalDetailsListLookUpDAO;
import com.selritra.mobile.diabetes.sync.daos.GoalFrequencyDAO;
import com.selritra.mobile.diabetes.sync.daos.GoalReminderDAO;
import com.selritra.mobile.diabetes.sync.daos.HFWeeklyGoalLookUpDAO;
import com.selritra.mobile.diabetes.sync.daos.HRReportColoursListLookUpDAO;
import com.selritra.mobile.diabetes.sync.daos.HeartRateTargetListLookUpDAO;
import com.selritra.mobile.diabetes.sync.daos.HeightEntryDAO;
import com.selritra.mobile.diabetes.sync.daos.HelpVideoListLookUpDAO;
import com.selritra.mobile.diabetes.sync.daos.HomeScreenTaskDAO;
import com.selritra.mobile.diabetes.sync.daos.HumanSourcesListLookUpDAO;
import com.selritra.mobile.diabetes.sync.daos.ImportedMedicationDAO;
import com.selritra.mobile.diabetes.sync.daos.InspirationMessageDAO;
import com.selritra.mobile.diabetes.sync.daos.InsulinPumpListLookUpDAO;
import com.selritra.mobile.diabetes.sync.daos.InsulinToCarbRatioDAO;
import com.selritra.mobile.diabetes.sync.daos.JourneyDetailDAO;
import com.selritra.mobile.diabetes.sync.daos.JourneyTaskDetailsDAO;
import com.selritra.mobile.diabetes.sync.daos.JourneyWeekDetailsResponseDAO;
import com.selritra.mobile.diabetes.sync.daos.LabResultDAO;
import com.selritra.mobile.diabetes.sync.daos.LanguageListLookUpDAO;
import com.selritra.mobile.diabetes.sync.daos.LastSyncedDeviceDetailsLookUpDAO;
import com.selritra.mobile.diabetes.sync.daos.LearnCategoryMapDAO;
import com.selritra.mobile.diabetes.sync.daos.LearningLibraryDAO;
import com.selritra.mobile.diabetes.sync.daos.LearningLibraryResourcesDAO;
import com.selritra.mobile.diabetes.sync.daos.LegalContentListLookUpDAO;
import com.selritra.mobile.diabetes.sync.daos.LessonDAO;
import com.selritra.mobile.diabetes.sync.daos.LevelOfEducationListLookUpDAO;
import com.selritra.mobile.diabetes.sync.daos.LivingWithDiabetesDAO;
import com.selritra.mobile.diabetes.sync.daos.MealDAO;
import com.selritra.mobile.diabetes.sync.daos.MealItemDAO;
import com.selritra.mobile.diabetes.sync.daos.MealPlanDayItemDAO;
import com.selritra.mobile.diabetes.sync.daos.MealPlanEntryDAO;
import com.selritra.mobile.diabetes.sync.daos.MealPlanFoodDAO;
import com.selritra.mobile.diabetes.sync.daos.MealPlanGoalDetailsDAO;
import com.selritra.mobile.diabetes.sync.daos.MealPlanGoalItemDAO;
import com.selritra.mobile.diabetes.sync.daos.MealScheduleListLookUpDAO;
import com.selritra.mobile.diabetes.sync.daos.MedCheckInDetailsDAO;
import com.selritra.mobile.diabetes.sync.daos.MedCheckInOptionDAO;
import com.selritra.mobile.diabetes.sync.daos.MedDoseDetailsListLookUpDAO;
import com.selritra.mobile.diabetes.sync.daos.MedEntryDAO;
import com.selritra.mobile.diabetes.sync.daos.MedEvenDoseListLookUpDAO;
import com.selritra.mobile.diabetes.sync.daos.MedSideEffectCoachingMessageListLookUpDAO;
import com.selritra.mobile.diabetes.sync.daos.MedSideEffectCoachingStatusDAO;
import com.selritra.mobile.diabetes.sync.daos.MedicationDAO;
import com.selritra.mobile.diabetes.sync.daos.MedicationFrequencyDAO;
import com.selritra.mobile.diabetes.sync.daos.MedicationTakenReasonListLookUpDAO;
import com.selritra.mobile.diabetes.sync.daos.MentalWellBeingGoalDetailsDAO;
import com.selritra.mobile.diabetes.sync.daos.MicroChallengeHistoryDAO;
import com.selritra.mobile.diabetes.sync.daos.MicroChallengeHistoryTasksDAO;
import com.selritra.mobile.diabetes.sync.daos.MicroChallengesListLookUpDAO;
import com.selritra.mobile.diabetes.sync.daos.NoRefillReasonListLookUpDAO;
import com.selritra.mobile.diabetes.sync.daos.ObesityResourceDAO;
import com.selritra.mobile.diabetes.sync.daos.ObservationTargetListLookUpDAO;
import com.selritra.mobile.diabetes.sync.daos.OnboardingLookUpDAO;
import com.selritra.mobile.diabetes.sync.daos.OnboardingStatusLookUpDAO;
import com.selritra.mobile.diabetes.sync.daos.PAPDeviceGoalDetailsDAO;
import com.selritra.mobile.diabetes.sync.daos.PatientAccountLookUpDAO;
import com.selritra.mobile.diabetes.sync.daos.PatientCarbTargetListLookUpDAO;
import com.selritra.mobile.diabetes.sync.daos.PatientConfigUpdateLookUpDAO;
import com.selritra.mobile.diabetes.sync.daos.PatientGoalDetailDAO;
import com.selritra.mobile.diabetes.sync.daos.PatientLookUpDAO;
import com.selritra.mobile.diabetes.sync.daos.PatientRewardPointsDetailDAO;
import com.selritra.mobile.diabetes.sync.daos.PatientShippingAddressListLookUpDAO;
import com.selritra.mobile.diabetes.sync.daos.PracticeProviderListLookUpDAO;
import com.selritra.mobile.diabetes.sync.daos.PregnancyWeightRangeListLookUpDAO;
import com.selritra.mobile.diabetes.sync.daos.PremixType1ExcludeMedClassResponseListLookUpDAO;
import com.selritra.mobile.diabetes.sync.daos.PrescriptionDAO;
import com.selritra.mobile.diabetes.sync.daos.ProductFeedbackListLookUpDAO;
import com.selritra.mobile.diabetes.sync.daos.ProductRefillLookUpDAO;
import com.selritra.mobile.diabetes.sync.daos.QuestionAnswerUserInputDAO;
import com.selritra.mobile.diabetes.sync.daos.QuestionListLookUpDAO;
import com.selritra.mobile.diabetes.sync.daos.RaceListLookUpDAO;
import com.selritra.mobile.diabetes.sync.daos.RatingFeatureListLookUpDAO;
import com.selritra.mobile.diabetes.sync.daos.RecipeDAO;
import com.selritra.mobile.diabetes.sync.daos.RecipeFilterCategoryListLookUpDAO;
import com.selritra.mobile.diabetes.sync.daos.RecipientRelationshipListLookUpDAO;
import com.selritra.mobile.diabetes.sync.daos.RegistrationStepListLookUpDAO;
import com.selritra.mobile.diabetes.sync.daos.ReminderDAO;
import com.selritra.mobile.diabetes.sync.daos.ReminderEventDAO;
import com.selritra.mobile.diabetes.sync.daos.ReminderFrequencyDAO;
import com.selritra.mobile.diabetes.sync.daos.RewardRulesListLookUpDAO;
import com.selritra.mobile.diabetes.sync.daos.RewardSummaryLookUpDAO;
import com.selritra.mobile.diabetes.sync.daos.RewardTierLevelsListLookUpDAO;
import com.selritra.mobile.diabetes.sync.daos.RxRefillLookUpDAO;
import com.selritra.mobile.diabetes.sync.daos.SSOConfigurationLookUpDAO;
import com.selritra.mobile.diabetes.sync.daos.SelfAssessmentProgramDescriptionListLookUpDAO;
import com.selritra.mobile.diabetes.sync.daos.SelfAssessmentQuestionListLookUpDAO;
import com.selritra.mobile.diabetes.sync.daos.ServerBaseUrlLookUpDAO;
import com.selritra.mobile.diabetes.sync.daos.ServerFileNamesListLookUpDAO;
import com.selritra.mobile.diabetes.sync.daos.SleepApneaCheckInQuestionAnswersLookUpDAO;
import com.selritra.mobile.diabetes.sync.daos.SleepApneaCheckinFeedbackImageResponseUnitDAO;
import com.selritra.mobile.diabetes.sync.daos.SleepApneaCheckinFeedbackMessageMetaInfoResponseUnitDAO;
import com.selritra.mobile.diabetes.sync.daos.SleepApneaCheckinFeedbackMessageOptionsResponseUnitDAO;
import com.selritra.mobile.diabetes.sync.daos.SleepApneaCheckinFeedbackMessageResponseUnitDAO;
import com.selritra.mobile.diabetes.sync.daos.SleepApneaEntryFeedbackImageResponseUnitDAO;
import com.selritra.mobile.diabetes.sync.daos.SleepApneaEntryFeedbackMessageMetaInfoResponseUnitDAO;
import com.selritra.mobile.diabetes.sync.daos.SleepApneaEntryFeedbackMessageOptionsResponseUnitDAO;
import com.selritra.mobile.diabetes.sync.daos.SleepApneaEntryFeedbackMessageResponseUnitDAO;
import com.selritra.mobile.diabetes.sync.daos.SleepDAO;
import com.selritra.mobile.diabetes.sync.daos.SleepFeedbackLearningLibraryListLookUpDAO;
import com.selritra.mobile.diabetes.sync.daos.SleepFeedbackMessageDAO;
import com.selritra.mobile.diabetes.sync.daos.SleepGoalDetailsDAO;
import com.selritra.mobile.diabetes.sync.daos.SlidingScaleDoseDAO;
import com.selritra.mobile.diabetes.sync.daos.SplashImageLookUpDAO;
import com.selritra.mobile.diabetes.sync.daos.StateListLookUpDAO;
import com.selritra.mobile.diabetes.sync.daos.StepDAO;
import com.selritra.mobile.diabetes.sync.daos.SubscriptionFrequencyListLookUpDAO;
import com.selritra.mobile.diabetes.sync.daos.SurveyLookUpDAO;
import com.selritra.mobile.diabetes.sync.daos.SymptomTrackerLookUpDAO;
import com.selritra.mobile.diabetes.sync.daos.SymptomTrackerReportColoursListLookUpDAO;
import com.selritra.mobile.diabetes.sync.daos.SystolicBPTargetLookUpDAO;
import com.selritra.mobile.diabetes.sync.daos.TestStripManualOrderListLookUpDAO;
import com.selritra.mobile.diabetes.sync.daos.TestStripPostponseScheduleListLookUpDAO;
import com.selritra.mobile.diabetes.sync.daos.TrendingBGDAO;
import com.selritra.mobile.diabetes.sync.daos.UnitsListLookUpDAO;
import com.selritra.mobile.diabetes.sync.daos.UpdateActivityCoachingMessageSetRequestDAO;
import com.selritra.mobile.diabetes.sync.daos.UserConsentLookUpDAO;
import com.selritra.mobile.diabetes.sync.daos.BelnovelCredentialResponseDAO;
import com.selritra.mobile.diabetes.sync.daos.VersionDAO;
import com.selritra.mobile.diabetes.sync.daos.VideoDAO;
import com.selritra.mobile.diabetes.sync.daos.WeeklyChallengeListLookUpDAO;
import com.selritra.mobile.diabetes.sync.daos.WeeklyGoalListLookUpDAO;
import com.selritra.mobile.diabetes.sync.daos.WeightEntryDAO;
import com.selritra.mobile.diabetes.sync.daos.WeightFeedbackImageResponseUnitDAO;
import com.selritra.mobile.diabetes.sync.daos.WeightFeedbackMessageMetaInfoResponseUnitDAO;
import com.selritra.mobile.diabetes.sync.daos.WeightFeedbackMessageOptionsResponseUnitDAO;
import com.selritra.mobile.diabetes.sync.daos.WeightFeedbackMessageResponseUnitDAO;
import com.selritra.mobile.diabetes.sync.daos.WeightGoalConfidenceCheckInDAO;
import com.selritra.mobile.diabetes.sync.daos.WeightGoalDetailsDAO;
import com.selritra.mobile.diabetes.sync.daos.WeightGoalEntryLookUpDAO;
import com.selritra.mobile.diabetes.sync.daos.WeightMeterListLookUpDAO;
import com.selritra.mobile.diabetes.sync.daos.WeightReportColoursListLookUpDAO;
import com.selritra.mobile.diabetes.sync.daos.YAxisLabelLookUpDAO;
import com.selritra.mobile.diabetes.sync.manualdaos.ActivityTypeDAO;
import com.selritra.mobile.diabetes.sync.manualdaos.DataMigrator;
import com.selritra.mobile.diabetes.sync.manualdaos.FeedbackFilesDAO;
import com.selritra.mobile.diabetes.sync.manualdaos.RepositoriesCleaner;
import com.selritra.mobile.diabetes.viewmodel.ElogCache;

public class DataAccessObjectFactory extends CommonDataAccessObjectFactory implements IWDObject {

    /**
     * Every field below starts null and is filled the first time its getter runs. No method in
     * this class sets one back to null, so a cached instance stays in place for as long as this
     * factory object is reachable.
     */
    private DiseaseTypeDAO diseaseTypeDAO;
    private UnitsListLookUpDAO unitsListLookUpDAO;
    private WeightMeterListLookUpDAO weightMeterListLookUpDAO;
    private BPMeterListLookUpDAO bpMeterListLookUpDAO;
    private BGMeterListLookUpDAO bgMeterListLookUpDAO;
    private CountryListLookUpDAO countryListLookUpDAO;
    private BloodPressureTargetLookUpDAO bloodPressureTargetLookUpDAO;
    private SystolicBPTargetLookUpDAO systolicBPTargetLookUpDAO;
    private HeartRateTargetListLookUpDAO heartRateTargetListLookUpDAO;
    private BloodGlucoseTargetsLookUpDAO bloodGlucoseTargetsLookUpDAO;
    /**
     * Kept apart from bloodGlucoseTargetsLookUpDAO, with its own getter, so fetching one of the
     * two target lookups never creates the other.
     */
    private CGMBloodGlucoseTargetsLookUpDAO cgmBloodGlucoseTargetsLookUpDAO;
    private ChartBucketLookUpDAO chartBucketLookUpDAO;
    private FoodCarbInsightMessageLookUpDAO foodCarbInsightMessageLookUpDAO;
    private YAxisLabelLookUpDAO yAxisLabelLookUpDAO;
    private RegistrationStepListLookUpDAO registrationStepListLookUpDAO;
    private GoalFrequencyDAO goalFrequencyDAO;
    private WeeklyGoalListLookUpDAO weeklyGoalListLookUpDAO;
    private MealScheduleListLookUpDAO mealScheduleListLookUpDAO;
    private MedicationTakenReasonListLookUpDAO medicationTakenReasonListLookUpDAO;
    private CategoryListLookUpDAO categoryListLookUpDAO;
    /**
     * This field and the next several hold the feedback response-unit DAOs. Each family (plain,
     * activity, BP, weight, the two sleep apnea groups) has its message, meta info, image and
     * options members cached separately and created only when asked for.
     */
    private FeedbackMessageResponseUnitDAO feedbackMessageResponseUnitDAO;
    private FeedbackImageResponseUnitDAO feedbackImageResponseUnitDAO;
    private ActivityFeedbackMessageResponseUnitDAO activityFeedbackMessageResponseUnitDAO;
    private ActivityFeedbackImageResponseUnitDAO activityFeedbackImageResponseUnitDAO;
    private BPFeedbackMessageResponseUnitDAO bpFeedbackMessageResponseUnitDAO;
    private BPFeedbackImageResponseUnitDAO bpFeedbackImageResponseUnitDAO;
    private WeightFeedbackMessageResponseUnitDAO weightFeedbackMessageResponseUnitDAO;
    private WeightFeedbackImageResponseUnitDAO weightFeedbackImageResponseUnitDAO;
    private SleepApneaCheckinFeedbackMessageResponseUnitDAO sleepApneaCheckinFeedbackMessageResponseUnitDAO;
    private SleepApneaCheckinFeedbackImageResponseUnitDAO sleepApneaCheckinFeedbackImageResponseUnitDAO;
    private SleepApneaEntryFeedbackMessageResponseUnitDAO sleepApneaEntryFeedbackMessageResponseUnitDAO;
    private SleepApneaEntryFeedbackImageResponseUnitDAO sleepApneaEntryFeedbackImageResponseUnitDAO;
    private FatSecretAccessTokenLookUpDAO fatSecretAccessTokenLookUpDAO;
    private ServerBaseUrlLookUpDAO serverBaseUrlLookUpDAO;
    private ServerFileNamesListLookUpDAO serverFileNamesListLookUpDAO;
    private VersionDAO versionDAO;
    private PrescriptionDAO prescriptionDAO;
    private ImportedMedicationDAO importedMedicationDAO;
    private MedicationDAO medicationDAO;
    private SleepDAO sleepDAO;
    private PracticeProviderListLookUpDAO practiceProviderListLookUpDAO;
    private MealPlanEntryDAO mealPlanEntryDAO;
    private DoseDAO doseDAO;
    private BgEntryDAO bgEntryDAO;
    private CGMBgEntryDAO cgmBgEntryDAO;
    private StepDAO stepDAO;
    /**
     * Comes from the manualdaos package and has a no-argument constructor, so its getter needs
     * neither the data store factory nor the context.
     */
    private ActivityTypeDAO activityTypeDAO;
    private ExerciseEntryDAO exerciseEntryDAO;
    private WeightEntryDAO weightEntryDAO;
    private HeightEntryDAO heightEntryDAO;
    private BPEntryDAO bpEntryDAO;
    private CommentEntryDAO commentEntryDAO;
    private CommentEntryFreeTextDAO commentEntryFreeTextDAO;
    private BPCommentEntryDAO bpCommentEntryDAO;
    private BPCommentEntryFreeTextDAO bpCommentEntryFreeTextDAO;
    private ELOGEntryDAO eLOGEntryDAO;
    private CGMELOGEntryDAO cgmELOGEntryDAO;
    private AccessDetailsLookUpDAO accessDetailsLookUpDAO;
    private PatientLookUpDAO patientLookUpDAO;
    private OnboardingStatusLookUpDAO onboardingStatusLookUpDAO;
    private OnboardingLookUpDAO onboardingLookUpDAO;
    private SurveyLookUpDAO surveyLookUpDAO;
    private FaqListLookUpDAO faqListLookUpDAO;
    private LevelOfEducationListLookUpDAO levelOfEducationListLookUpDAO;
    private QuestionListLookUpDAO questionListLookUpDAO;
    private QuestionAnswerUserInputDAO questionAnswerUserInputDAO;
    private AnswerUserInputDAO answerUserInputDAO;
    private AnswerOptionsUserInputDAO answerOptionsUserInputDAO;
    private EthnicityListLookUpDAO ethnicityListLookUpDAO;
    private RaceListLookUpDAO raceListLookUpDAO;
    private GlucosePredictionLookUpDAO glucosePredictionLookUpDAO;
    private CGMZonesLookUpDAO cgmZonesLookUpDAO;
    private WeeklyChallengeListLookUpDAO weeklyChallengeListLookUpDAO;
    private TrendingBGDAO trendingBGDAO;
    private PremixType1ExcludeMedClassResponseListLookUpDAO premixType1ExcludeMedClassResponseListLookUpDAO;
    private HomeScreenTaskDAO homeScreenTaskDAO;
    private ELogBPEntryDAO eLogBPEntryDAO;
    private ELogWeightEntryDAO eLogWeightEntryDAO;
    private BodyCompositionGoalDetailsDAO bodyCompositionGoalDetailsDAO;
    private BodyCompositionGoalMyProgressResponseLookUpDAO bodyCompositionGoalMyProgressResponseLookUpDAO;
    private InsulinPumpListLookUpDAO insulinPumpListLookUpDAO;
    private SlidingScaleDoseDAO slidingScaleDoseDAO;
    private MedEvenDoseListLookUpDAO medEvenDoseListLookUpDAO;
    private CurriculumProgressTopicLookUpDAO curriculumProgressTopicLookUpDAO;
    private CGMDeviceInfoListLookUpDAO cgmDeviceInfoListLookUpDAO;
    private LabResultDAO labResultDAO;
    private WeightGoalEntryLookUpDAO weightGoalEntryLookUpDAO;
    private MealPlanFoodDAO mealPlanFoodDAO;
    private CalorieGoalLookUpDAO calorieGoalLookUpDAO;
    private BolusICRReferenceListLookUpDAO bolusICRReferenceListLookUpDAO;
    private MealItemDAO mealItemDAO;
    private MedCheckInDetailsDAO medCheckInDetailsDAO;
    private MealPlanGoalItemDAO mealPlanGoalItemDAO;
    private MealDAO mealDAO;
    private WeightGoalDetailsDAO weightGoalDetailsDAO;
    private ReminderEventDAO reminderEventDAO;
    private FeedbackMessageMetaInfoResponseUnitDAO feedbackMessageMetaInfoResponseUnitDAO;
    private BPFeedbackMessageMetaInfoResponseUnitDAO bpFeedbackMessageMetaInfoResponseUnitDAO;
    private ActivityFeedbackMessageMetaInfoResponseUnitDAO activityFeedbackMessageMetaInfoResponseUnitDAO;
    private WeightFeedbackMessageMetaInfoResponseUnitDAO weightFeedbackMessageMetaInfoResponseUnitDAO;
    private SleepApneaCheckinFeedbackMessageMetaInfoResponseUnitDAO sleepApneaCheckinFeedbackMessageMetaInfoResponseUnitDAO;
    private SleepApneaEntryFeedbackMessageMetaInfoResponseUnitDAO sleepApneaEntryFeedbackMessageMetaInfoResponseUnitDAO;
    private UserConsentLookUpDAO userConsentLookUpDAO;
    private CurriculumCourseProgressDAO curriculumCourseProgressDAO;
    private MealPlanGoalDetailsDAO mealPlanGoalDetailsDAO;
    private MealPlanDayItemDAO mealPlanDayItemDAO;
    private MedEntryDAO medEntryDAO;
    private MedCheckInOptionDAO medCheckInOptionDAO;
    private FoodItemDAO foodItemDAO;
    private CarbDetailsLookUpDAO carbDetailsLookUpDAO;
    private MicroChallengesListLookUpDAO microChallengesListLookUpDAO;
    private MicroChallengeHistoryDAO microChallengeHistoryDAO;
    private CopyrightYearLookUpDAO copyrightYearLookUpDAO;
    private AppThemeLookUpDAO appThemeLookUpDAO;
    private CorrectionFactorDoseDAO correctionFactorDoseDAO;
    private CarbsEntryDAO carbsEntryDAO;
    private FoodCategoryDAO foodCategoryDAO;
    private GoalReminderDAO goalReminderDAO;
    private DPPCurriculumUnlockProgressDAO dppCurriculumUnlockProgressDAO;
    private UpdateActivityCoachingMessageSetRequestDAO updateActivityCoachingMessageSetRequestDAO;
    private JourneyWeekDetailsResponseDAO journeyWeekDetailsResponseDAO;
    private HelpVideoListLookUpDAO helpVideoListLookUpDAO;
    private HumanSourcesListLookUpDAO humanSourcesListLookUpDAO;
    private MedicationFrequencyDAO medicationFrequencyDAO;
    private ActionPlanProgressResponseLookUpDAO actionPlanProgressResponseLookUpDAO;
    /**
     * The field name ends in "Details" while its type ends in "Detail".
     * getPatientRewardPointsDetailDAO is the method that reads and writes this field, so a search
     * for the type-shaped name will not find it.
     */
    private PatientRewardPointsDetailDAO patientRewardPointsDetailsDAO;
    private JourneyTaskDetailsDAO journeyTaskDetailsDAO;
    private MentalWellBeingGoalDetailsDAO mentalWellBeingGoalDetailsDAO;
    private ReminderFrequencyDAO reminderFrequencyDAO;
    private InspirationMessageDAO inspirationMessageDAO;
    /**
     * Built from mContext rather than from a database handle; see getRepositoriesCleaner.
     */
    private RepositoriesCleaner repositoriesCleaner;
    private BelnovelCredentialResponseDAO belnovelCredentialResponseDAO;
    private FeelingEntryDAO feelingEntryDAO;
    private HFWeeklyGoalLookUpDAO hfWeeklyGoalLookUpDAO;
    private CgmActivityCoachingMessageResponseUnitDAO cgmActivityCoachingMessageResponseUnitDAO;
    private SymptomTrackerLookUpDAO symptomTrackerLookUpDAO;
    private ActivityGoalDetailsDAO activityGoalDetailsDAO;
    private BgGoalDetailsDAO bgGoalDetailsDAO;
    private BpGoalDetailsDAO bpGoalDetailsDAO;
    private PAPDeviceGoalDetailsDAO papDeviceGoalDetailsDAO;
    private DefaultReminderDAO defaultReminderDAO;
    private ArticleDAO articleDAO;
    private LearningLibraryResourcesDAO learningLibraryResourcesDAO;
    private CgmFeedbackMessageFragmentDAO cgmFeedbackMessageFragmentDAO;
    private FoodItemImageResponseDAO foodItemImageResponseDAO;
    /**
     * Backs getLearningLibraryDAO despite the prefix-style name; no other method in this class
     * reads it.
     */
    private LearningLibraryDAO mLibraryDAO;
    private SplashImageLookUpDAO splashImageLookUpDAO;
    private VideoDAO videoDAO;
    private LanguageListLookUpDAO languageListLookUpDAO;
    private SleepFeedbackLearningLibraryListLookUpDAO sleepFeedbackLearningLibraryListLookUpDAO;
    /**
     * Built from mContext, like repositoriesCleaner and feedbackFilesDAO, rather than from the
     * SQLite handle.
     */
    private DataMigrator dataMigrator;
    private NoRefillReasonListLookUpDAO noRefillReasonListLookUpDAO;
    private SubscriptionFrequencyListLookUpDAO subscriptionFrequencyListLookUpDAO;
    private CgmFoodCoachingMessageResponseUnitDAO cgmFoodCoachingMessageResponseUnitDAO;
    private FeedbackFilesDAO feedbackFilesDAO;
    private ProductFeedbackListLookUpDAO productFeedbackListLookUpDAO;
    private ProductRefillLookUpDAO productRefillLookUpDAO;
    private ContactListLookUpDAO contactListLookUpDAO;
    private ElogCommentCategoryMappingListLookUpDAO elogCommentCategoryMappingListLookUpDAO;
    private ElogCommentCategoryListLookUpDAO elogCommentCategoryListLookUpDAO;
    private ElogFoodItemDAO elogFoodItemDAO;
    private FoodItemImageSaveResponseDAO foodItemImageSaveResponseDAO;
    private ElogCarbImageDAO elogCarbImageDAO;
    private ReminderDAO reminderDAO;
    /**
     * Not a DAO: an ElogCache from the viewmodel package. It lives here so that all code sharing
     * this factory also shares one cache instance and whatever state it holds.
     */
    private ElogCache elogCache;
    private GenderInfoListLookUpDAO genderInfoListLookUpDAO;
    /**
     * The field has exactly the same name as its type. Inside getAGPYAxisLabelLookUpDAO a bare
     * AGPYAxisLabelLookUpDAO in an expression means this field, while after new it means the
     * class.
     */
    private AGPYAxisLabelLookUpDAO AGPYAxisLabelLookUpDAO;
    private ElogFruitDAO eLogFruitDAO;
    /**
     * Backs getPregnancyWeightRangeListLookUpDAO; the name is used as it stands and only that
     * getter touches it.
     */
    private PregnancyWeightRangeListLookUpDAO pregnVal;
    private ElogWaterDAO elogWaterDAO;
    private ElogVegetableDAO eLogVegetableDAO;
    private WeightGoalConfidenceCheckInDAO weightGoalConfidenceCheckInDAO;
    /**
     * Backs getAppRatingRequestDAO, the only getter whose field uses an m prefix apart from
     * mLibraryDAO.
     */
    private AppRatingRequestDAO mAppRatingRequestDAO;
    private MicroChallengeHistoryTasksDAO microChallengeHistoryTasksDAO;
    private AppleHealthLastSyncDateTimeDetailsLookUpDAO appleHealthLastSyncDateTimeDetailsLookUpDAO;
    private StateListLookUpDAO stateListLookUpDAO;
    private SleepGoalDetailsDAO sleepGoalDetailsDAO;
    private ActivityFeedbackMessageOptionsResponseUnitDAO activityFeedbackMessageOptionsResponseUnitDAO;
    private BGValidationRangeListLookUpDAO bgValidationRangeListLookUpDAO;
    private BPFeedbackMessageOptionsResponseUnitDAO bpFeedbackMessageOptionsResponseUnitDAO;
    private CaloriesAndMacrosGoalDetailsDAO caloriesAndMacrosGoalDetailsDAO;
    private CustomFoodServingTypeListLookUpDAO customFoodServingTypeListLookUpDAO;
    private EducationalCardDAO educationalCardDAO;
    private FeatureExclusionLookUpDAO featureExclusionLookUpDAO;
    private FeedbackMessageOptionsResponseUnitDAO feedbackMessageOptionsResponseUnitDAO;
    private FoodAndDrinksGoalDetailsDAO foodAndDrinksGoalDetailsDAO;
    private GoalDetailsListLookUpDAO goalDetailsListLookUpDAO;
    private HRReportColoursListLookUpDAO hrReportColoursListLookUpDAO;
    private InsulinToCarbRatioDAO insulinToCarbRatioDAO;
    private JourneyDetailDAO journeyDetailDAO;
    private LastSyncedDeviceDetailsLookUpDAO lastSyncedDeviceDetailsLookUpDAO;
    private LearnCategoryMapDAO learnCategoryMapDAO;
    private LegalContentListLookUpDAO legalContentListLookUpDAO;
    private LessonDAO lessonDAO;
    private LivingWithDiabetesDAO livingWithDiabetesDAO;
    private MedDoseDetailsListLookUpDAO medDoseDetailsListLookUpDAO;
    private MedSideEffectCoachingMessageListLookUpDAO medSideEffectCoachingMessageListLookUpDAO;
    private MedSideEffectCoachingStatusDAO medSideEffectCoachingStatusDAO;
    private ObesityResourceDAO obesityResourceDAO;
    private ObservationTargetListLookUpDAO observationTargetListLookUpDAO;
    private PatientAccountLookUpDAO patientAccountLookUpDAO;
    private PatientCarbTargetListLookUpDAO patientCarbTargetListLookUpDAO;
    private PatientConfigUpdateLookUpDAO patientConfigUpdateLookUpDAO;
    private PatientGoalDetailDAO patientGoalDetailDAO;
    private PatientShippingAddressListLookUpDAO patientShippingAddressListLookUpDAO;
    private RatingFeatureListLookUpDAO ratingFeatureListLookUpDAO;
    private RecipeDAO recipeDAO;
    private RecipeFilterCategoryListLookUpDAO recipeFilterCategoryListLookUpDAO;
    private RecipientRelationshipListLookUpDAO recipientRelationshipListLookUpDAO;
    private RewardRulesListLookUpDAO rewardRulesListLookUpDAO;
    private RewardSummaryLookUpDAO rewardSummaryLookUpDAO;
    private RewardTierLevelsListLookUpDAO rewardTierLevelsListLookUpDAO;
    private RxRefillLookUpDAO rxRefillLookUpDAO;
    private SSOConfigurationLookUpDAO ssoConfigurationLookUpDAO;
    private SelfAssessmentProgramDescriptionListLookUpDAO selfAssessmentProgramDescriptionListLookUpDAO;
    private SelfAssessmentQuestionListLookUpDAO selfAssessmentQuestionListLookUpDAO;
    private SleepApneaCheckInQuestionAnswersLookUpDAO sleepApneaCheckInQuestionAnswersLookUpDAO;
    private SleepApneaCheckinFeedbackMessageOptionsResponseUnitDAO sleepApneaCheckinFeedbackMessageOptionsResponseUnitDAO;
    private SleepApneaEntryFeedbackMessageOptionsResponseUnitDAO sleepApneaEntryFeedbackMessageOptionsResponseUnitDAO;
    private SleepFeedbackMessageDAO sleepFeedbackMessageDAO;
    private SymptomTrackerReportColoursListLookUpDAO symptomTrackerReportColoursListLookUpDAO;
    private TestStripManualOrderListLookUpDAO testStripManualOrderListLookUpDAO;
    private TestStripPostponseScheduleListLookUpDAO testStripPostponseScheduleListLookUpDAO;
    private WeightFeedbackMessageOptionsResponseUnitDAO weightFeedbackMessageOptionsResponseUnitDAO;
    private WeightReportColoursListLookUpDAO weightReportColoursListLookUpDAO;


    /**
     * Passes both arguments straight to the superclass constructor and creates no DAO. Every
     * object this factory serves is built later by its own getter, on first demand.
     */
    public DataAccessObjectFactory(Context context, IDataStoreFactory dsf) {
        super(context, dsf);
    }

    /**
     * Template for all lookup getters. First call: the field is null, so a new instance is built,
     * stored and returned. Second call: the field is non-null, the if is skipped, and the same
     * object comes back, so comparing the two results with == gives true. The synchronized
     * modifier makes two threads that call at once queue on the factory's monitor, so only one of
     * them can see null and build.
     */
    public synchronized UnitsListLookUpDAO getUnitsListLookUpDAO() {
        if (this.unitsListLookUpDAO == null) {
            // Lookup DAOs receive a string literal instead of a database handle, so creating one
            // never calls mDataStoreFactory and cannot fail on a missing connector.
            this.unitsListLookUpDAO = new UnitsListLookUpDAO("");
        }
        return this.unitsListLookUpDAO;
    }

    /**
     * Same lazy pattern as getUnitsListLookUpDAO. Because the lock is the factory itself, this
     * call also waits while any other getter of this factory is running, even one for an unrelated
     * DAO.
     */
    public synchronized WeightMeterListLookUpDAO getWeightMeterListLookUpDAO() {
        if (this.weightMeterListLookUpDAO == null) {
            this.weightMeterListLookUpDAO = new WeightMeterListLookUpDAO("");
        }
        return this.weightMeterListLookUpDAO;
    }

    /**
     * Lazily creates and caches the BP meter list lookup. It is independent of
     * getBGMeterListLookUpDAO and getWeightMeterListLookUpDAO, and each keeps its own instance.
     */
    public synchronized BPMeterListLookUpDAO getBPMeterListLookUpDAO() {
        if (this.bpMeterListLookUpDAO == null) {
            this.bpMeterListLookUpDAO = new BPMeterListLookUpDAO("");
        }
        return this.bpMeterListLookUpDAO;
    }

    /**
     * Lazily creates and caches the BG meter list lookup; the first caller pays the construction
     * cost and later callers get the stored object.
     */
    public synchronized BGMeterListLookUpDAO getBGMeterListLookUpDAO() {
        if (this.bgMeterListLookUpDAO == null) {
            this.bgMeterListLookUpDAO = new BGMeterListLookUpDAO("");
        }
        return this.bgMeterListLookUpDAO;
    }

    /**
     * Lazy lookup getter; it needs nothing from the context or data store, so it can be called
     * before any database work has been set up through mDataStoreFactory.
     */
    public synchronized CountryListLookUpDAO getCountryListLookUpDAO() {
        if (this.countryListLookUpDAO == null) {
            this.countryListLookUpDAO = new CountryListLookUpDAO("");
        }
        return this.countryListLookUpDAO;
    }

    /**
     * Same pattern; creating the state list lookup does not create or refresh the country list
     * lookup above, and each must be requested on its own.
     */
    public synchronized StateListLookUpDAO getStateListLookUpDAO() {
        if (this.stateListLookUpDAO == null) {
            this.stateListLookUpDAO = new StateListLookUpDAO("");
        }
        return this.stateListLookUpDAO;
    }

    /**
     * Reads and writes the field without the this qualifier. No local or parameter shadows the
     * name, so it is the same field as elsewhere.
     */
    public synchronized HelpVideoListLookUpDAO getHelpVideoListLookUpDAO() {
        if (helpVideoListLookUpDAO == null) {
            helpVideoListLookUpDAO = new HelpVideoListLookUpDAO("");
        }
        return helpVideoListLookUpDAO;
    }

    /**
     * The return reads the field without this; by then the if has either found it set or just
     * assigned it, so the value returned is never null unless the constructor itself threw.
     */
    public synchronized BloodPressureTargetLookUpDAO getBloodPressureTargetLookUpDAO() {
        if (this.bloodPressureTargetLookUpDAO == null) {
            this.bloodPressureTargetLookUpDAO = new BloodPressureTargetLookUpDAO("");
        }
        return bloodPressureTargetLookUpDAO;
    }

    /**
     * Lazy lookup getter written with braces on their own lines; the logic is the same as in the
     * other lookup getters.
     */
    public synchronized HFWeeklyGoalLookUpDAO getHFWeeklyGoalLookUpDAO()
    {
        if(this.hfWeeklyGoalLookUpDAO == null)
        {
            this.hfWeeklyGoalLookUpDAO = new HFWeeklyGoalLookUpDAO("");
        }
        return hfWeeklyGoalLookUpDAO;
    }

    /**
     * Lazily creates and caches the systolic BP target lookup, kept separate from the blood
     * pressure target lookup two methods above.
     */
    public synchronized SystolicBPTargetLookUpDAO getSystolicBPTargetLookUpDAO() {
        if (this.systolicBPTargetLookUpDAO == null) {
            this.systolicBPTargetLookUpDAO = new SystolicBPTargetLookUpDAO("");
        }
        return systolicBPTargetLookUpDAO;
    }

    /**
     * Lazy lookup getter. If the constructor throws, the assignment never happens, the field stays
     * null, and the next call tries construction again.
     */
    public synchronized HeartRateTargetListLookUpDAO getHeartRateTargetListLookUpDAO() {
        if (this.heartRateTargetListLookUpDAO == null) {
            this.heartRateTargetListLookUpDAO = new HeartRateTargetListLookUpDAO("");
        }
        return heartRateTargetListLookUpDAO;
    }

    /**
     * Lazily creates the non-CGM glucose target lookup; the CGM variant has its own getter and
     * field directly below.
     */
    public synchronized BloodGlucoseTargetsLookUpDAO getBloodGlucoseTargetsLookUpDAO() {
        if (this.bloodGlucoseTargetsLookUpDAO == null) {
            this.bloodGlucoseTargetsLookUpDAO = new BloodGlucoseTargetsLookUpDAO("");
        }
        return bloodGlucoseTargetsLookUpDAO;
    }

    /**
     * Mirrors getBloodGlucoseTargetsLookUpDAO for the CGM targets, with its own cached instance.
     */
    public synchronized CGMBloodGlucoseTargetsLookUpDAO getCGMBloodGlucoseTargetsLookUpDAO() {
        if (this.cgmBloodGlucoseTargetsLookUpDAO == null) {
            this.cgmBloodGlucoseTargetsLookUpDAO = new CGMBloodGlucoseTargetsLookUpDAO("");
        }
        return cgmBloodGlucoseTargetsLookUpDAO;
    }

    /**
     * Lazy lookup getter; one instance per factory, shared by every caller that asks for the chart
     * bucket lookup.
     */
    public synchronized ChartBucketLookUpDAO getChartBucketLookUpDAO() {
        if (this.chartBucketLookUpDAO == null) {
            this.chartBucketLookUpDAO = new ChartBucketLookUpDAO("");
        }
        return chartBucketLookUpDAO;
    }

    /**
     * Lazy lookup getter for the food carb insight message lookup; repeated calls are cheap after
     * the first because only a null check runs.
     */
    public synchronized FoodCarbInsightMessageLookUpDAO getFoodCarbInsightMessageLookUpDAO() {
        if (this.foodCarbInsightMessageLookUpDAO == null) {
            this.foodCarbInsightMessageLookUpDAO = new FoodCarbInsightMessageLookUpDAO("");
        }
        return foodCarbInsightMessageLookUpDAO;
    }

    /**
     * Lazily creates the y-axis label lookup. The AGP variant is a different type with its own
     * field and getter further down.
     */
    public synchronized YAxisLabelLookUpDAO getYAxisLabelLookUpDAO() {
        if (this.yAxisLabelLookUpDAO == null) {
            this.yAxisLabelLookUpDAO = new YAxisLabelLookUpDAO("");
        }
        return yAxisLabelLookUpDAO;
    }

    /**
     * Lazy lookup getter; it follows the same create-once rule as the other list lookups.
     */
    public synchronized LevelOfEducationListLookUpDAO getLevelOfEducationListLookUpDAO() {
        if (this.levelOfEducationListLookUpDAO == null) {
            this.levelOfEducationListLookUpDAO = new LevelOfEducationListLookUpDAO("");
        }
        return levelOfEducationListLookUpDAO;
    }

    /**
     * Lazy lookup getter for the registration step list; it needs no database handle, so it works
     * independently of the SQLite connector.
     */
    public synchronized RegistrationStepListLookUpDAO getRegistrationStepListLookUpDAO() {
        if (this.registrationStepListLookUpDAO == null) {
            this.registrationStepListLookUpDAO = new RegistrationStepListLookUpDAO("");
        }
        return registrationStepListLookUpDAO;
    }

    /**
     * Lazy lookup getter. Like the others it is built from a string literal, so nothing from the
     * context or data store factory is read here.
     */
    public synchronized FatSecretAccessTokenLookUpDAO getFatSecretAccessTokenLookUpDAO() {
        if (this.fatSecretAccessTokenLookUpDAO == null) {
            this.fatSecretAccessTokenLookUpDAO = new FatSecretAccessTokenLookUpDAO("");
        }
        return fatSecretAccessTokenLookUpDAO;
    }



    /**
     * Lazy lookup getter for the weekly goal list; it is separate from
     * getWeeklyChallengeListLookUpDAO and does not share an instance with it.
     */
    public synchronized WeeklyGoalListLookUpDAO getWeeklyGoalListLookUpDAO() {
        if (this.weeklyGoalListLookUpDAO == null) {
            this.weeklyGoalListLookUpDAO = new WeeklyGoalListLookUpDAO("");
        }
        return weeklyGoalListLookUpDAO;
    }

    /**
     * Lazily creates and caches the meal schedule list lookup.
     */
    public synchronized MealScheduleListLookUpDAO getMealScheduleListLookUpDAO() {
        if (this.mealScheduleListLookUpDAO == null) {
            this.mealScheduleListLookUpDAO = new MealScheduleListLookUpDAO("");
        }
        return mealScheduleListLookUpDAO;
    }

    /**
     * Lazy lookup getter; a single instance is shared by every caller of this factory.
     */
    public synchronized MedicationTakenReasonListLookUpDAO getMedicationTakenReasonListLookUpDAO() {
        if (this.medicationTakenReasonListLookUpDAO == null) {
            this.medicationTakenReasonListLookUpDAO = new MedicationTakenReasonListLookUpDAO("");
        }
        return medicationTakenReasonListLookUpDAO;
    }

    /**
     * Lazy lookup getter for the server base URL lookup. Because the instance is cached, a caller
     * that stores the result keeps using the same object as every other caller.
     */
    public synchronized ServerBaseUrlLookUpDAO getServerBaseUrlLookUpDAO() {
        if (this.serverBaseUrlLookUpDAO == null) {
            this.serverBaseUrlLookUpDAO = new ServerBaseUrlLookUpDAO("");
        }
        return serverBaseUrlLookUpDAO;
    }

    /**
     * Lazily creates the onboarding lookup; the onboarding status lookup below is a distinct type
     * with its own cached instance.
     */
    public synchronized OnboardingLookUpDAO getOnboardingLookUpDAO() {
        if (this.onboardingLookUpDAO == null) {
            this.onboardingLookUpDAO = new OnboardingLookUpDAO("");
        }
        return onboardingLookUpDAO;
    }

    /**
     * Companion to getOnboardingLookUpDAO. Requesting one does not create the other.
     */
    public synchronized OnboardingStatusLookUpDAO getOnboardingStatusLookUpDAO() {
        if (this.onboardingStatusLookUpDAO == null) {
            this.onboardingStatusLookUpDAO = new OnboardingStatusLookUpDAO("");
        }
        return onboardingStatusLookUpDAO;
    }

    /**
     * Lazy lookup getter for the survey lookup.
     */
    public synchronized SurveyLookUpDAO getSurveyLookUpDAO() {
        if (this.surveyLookUpDAO == null) {
            this.surveyLookUpDAO = new SurveyLookUpDAO("");
        }
        return surveyLookUpDAO;
    }

    /**
     * Lazy lookup getter for the FAQ list lookup.
     */
    public synchronized FaqListLookUpDAO getFaqListLookUpDAO() {
        if (this.faqListLookUpDAO == null) {
            this.faqListLookUpDAO = new FaqListLookUpDAO("");
        }
        return faqListLookUpDAO;
    }


    /**
     * Lazy lookup getter; the calorie goal lookup is unrelated to
     * getCaloriesAndMacrosGoalDetailsDAO, which is database-backed.
     */
    public synchronized CalorieGoalLookUpDAO getCalorieGoalLookUpDAO() {
        if (this.calorieGoalLookUpDAO == null) {
            this.calorieGoalLookUpDAO = new CalorieGoalLookUpDAO("");
        }
        return calorieGoalLookUpDAO;
    }

    /**
     * Lazy lookup getter for the question list. The user-input answer DAOs further down are
     * database-backed, so their constructors receive the SQLite handle instead.
     */
    public synchronized QuestionListLookUpDAO getQuestionListLookUpDAO() {
        if (this.questionListLookUpDAO == null) {
            this.questionListLookUpDAO = new QuestionListLookUpDAO("");
        }
        return questionListLookUpDAO;
    }
    /**
     * Lazy lookup getter for the action plan progress response lookup.
     */
    public synchronized ActionPlanProgressResponseLookUpDAO getActionPlanProgressResponseLookUpDAO()
    {
        if(this.actionPlanProgressResponseLookUpDAO == null)
        {
            this.actionPlanProgressResponseLookUpDAO = new ActionPlanProgressResponseLookUpDAO("");
        }
        return actionPlanProgressResponseLookUpDAO;
    }
    /**
     * Lazy lookup getter; the race list lookup has its own separate instance.
     */
    public synchronized EthnicityListLookUpDAO getEthnicityListLookUpDAO() {
        if (this.ethnicityListLookUpDAO == null) {
            this.ethnicityListLookUpDAO = new EthnicityListLookUpDAO("");
        }
        return ethnicityListLookUpDAO;
    }

    /**
     * Lazy lookup getter for the practice provider list.
     */
    public synchronized PracticeProviderListLookUpDAO getPracticeProviderListLookUpDAO() {
        if (this.practiceProviderListLookUpDAO == null) {
            this.practiceProviderListLookUpDAO = new PracticeProviderListLookUpDAO("");
        }
        return practiceProviderListLookUpDAO;
    }

    /**
     * Lazy lookup getter for the category list.
     */
    public synchronized CategoryListLookUpDAO getCategoryListLookUpDAO() {
        if (this.categoryListLookUpDAO == null) {
            this.categoryListLookUpDAO = new CategoryListLookUpDAO("");
        }
        return categoryListLookUpDAO;
    }

    /**
     * Lazy lookup getter for the contact list.
     */
    public synchronized ContactListLookUpDAO getContactListLookUpDAO() {
        if (this.contactListLookUpDAO == null) {
            this.contactListLookUpDAO = new ContactListLookUpDAO("");
        }
        return contactListLookUpDAO;
    }

    /**
     * Lazy lookup getter; independent of getEthnicityListLookUpDAO.
     */
    public synchronized RaceListLookUpDAO getRaceListLookUpDAO() {
        if (this.raceListLookUpDAO == null) {
            this.raceListLookUpDAO = new RaceListLookUpDAO("");
        }
        return raceListLookUpDAO;
    }


    /**
     * Lazy lookup getter for the glucose prediction lookup.
     */
    public synchronized GlucosePredictionLookUpDAO getGlucosePredictionLookUpDAO() {
        if (this.glucosePredictionLookUpDAO == null) {
            this.glucosePredictionLookUpDAO = new GlucosePredictionLookUpDAO("");
        }
        return glucosePredictionLookUpDAO;
    }

    /**
     * Lazy lookup getter for the CGM zones lookup.
     */
    public synchronized CGMZonesLookUpDAO getCGMZonesLookUpDAO() {
        if (this.cgmZonesLookUpDAO == null) {
            this.cgmZonesLookUpDAO = new CGMZonesLookUpDAO("");
        }
        return cgmZonesLookUpDAO;
    }

    /**
     * Lazy lookup getter for the product feedback list.
     */
    public synchronized ProductFeedbackListLookUpDAO getProductFeedbackListLookUpDAO() {
        if (this.productFeedbackListLookUpDAO == null) {
            this.productFeedbackListLookUpDAO = new ProductFeedbackListLookUpDAO("");
        }
        return productFeedbackListLookUpDAO;
    }


    /**
     * First database-backed getter: instead of a string literal, it asks mDataStoreFactory for its
     * SQLite connector and passes that connector's database handle to the DAO constructor. The
     * lock and null check work exactly as in the lookup getters.
     */
    public synchronized TrendingBGDAO getTrendingBGDAO() {
        if (this.trendingBGDAO == null) {
            // The cast assumes GetSQLiteConnector returns a SQLiteConnector. Any other type throws
            // ClassCastException, and a null result makes the next line throw
            // NullPointerException. Either way the assignment is skipped, the field stays null,
            // and the next call retries.
            SQLiteConnector sqc = (SQLiteConnector) mDataStoreFactory.GetSQLiteConnector();
            // The database handle is read only on this first call. Later calls return the instance
            // built with it and never ask the connector again.
            this.trendingBGDAO = new TrendingBGDAO(sqc.GetSQLiteDatabase());
        }
        return this.trendingBGDAO;
    }

    /**
     * Lazy lookup getter for the premix type 1 exclusion list; it needs no database handle.
     */
    public synchronized PremixType1ExcludeMedClassResponseListLookUpDAO getPremixType1ExcludeMedClassResponseListLookUpDAO() {
        if (this.premixType1ExcludeMedClassResponseListLookUpDAO == null) {
            this.premixType1ExcludeMedClassResponseListLookUpDAO = new PremixType1ExcludeMedClassResponseListLookUpDAO("");
        }
        return premixType1ExcludeMedClassResponseListLookUpDAO;
    }


    /**
     * Database-backed getter. This one and the next two (answer and answer options) are created
     * separately, so code needing all three must request each.
     */
    public synchronized QuestionAnswerUserInputDAO getQuestionAnswerUserInputDAO() {
        if (this.questionAnswerUserInputDAO == null) {
            SQLiteConnector sqc = (SQLiteConnector) mDataStoreFactory.GetSQLiteConnector();
            this.questionAnswerUserInputDAO = new QuestionAnswerUserInputDAO(sqc.GetSQLiteDatabase());
        }
        return this.questionAnswerUserInputDAO;
    }

    /**
     * Same database-backed pattern; the connector is fetched inside the if, so a cached call does
     * no cast and no connector lookup.
     */
    public synchronized AnswerUserInputDAO getAnswerUserInputDAO() {
        if (this.answerUserInputDAO == null) {
            SQLiteConnector sqc = (SQLiteConnector) mDataStoreFactory.GetSQLiteConnector();
            this.answerUserInputDAO = new AnswerUserInputDAO(sqc.GetSQLiteDatabase());
        }
        return this.answerUserInputDAO;
    }

    /**
     * Database-backed getter for the answer options user input DAO; it completes the trio begun by
     * getQuestionAnswerUserInputDAO.
     */
    public synchronized AnswerOptionsUserInputDAO getAnswerOptionsUserInputDAO() {
        if (this.answerOptionsUserInputDAO == null) {
            SQLiteConnector sqc = (SQLiteConnector) mDataStoreFactory.GetSQLiteConnector();
            this.answerOptionsUserInputDAO = new AnswerOptionsUserInputDAO(sqc.GetSQLiteDatabase());
        }
        return this.answerOptionsUserInputDAO;
    }

    /**
     * Database-backed getter for the plain feedback family, which also has meta info, image and
     * options members. Each is cached on its own, so building this one creates none of the others.
     */
    public synchronized FeedbackMessageResponseUnitDAO getFeedbackMessageResponseUnitDAO()
    {
        if(this.feedbackMessageResponseUnitDAO == null)
        {
            SQLiteConnector sqc = (SQLiteConnector) mDataStoreFactory.GetSQLiteConnector();
            this.feedbackMessageResponseUnitDAO = new FeedbackMessageResponseUnitDAO(sqc.GetSQLiteDatabase());
        }
        return feedbackMessageResponseUnitDAO;
    }

    /**
     * Meta info member of the plain feedback family; it gets the same database handle source as
     * getFeedbackMessageResponseUnitDAO.
     */
    public synchronized FeedbackMessageMetaInfoResponseUnitDAO getFeedbackMessageMetaInfoResponseUnitDAO()
    {
        if(this.feedbackMessageMetaInfoResponseUnitDAO == null)
        {
            SQLiteConnector sqc = (SQLiteConnector) mDataStoreFactory.GetSQLiteConnector();
            this.feedbackMessageMetaInfoResponseUnitDAO = new FeedbackMessageMetaInfoResponseUnitDAO(sqc.GetSQLiteDatabase());
        }
        return feedbackMessageMetaInfoResponseUnitDAO;
    }

    /**
     * Image member of the plain feedback family, lazily built from the SQLite handle.
     */
    public synchronized FeedbackImageResponseUnitDAO getFeedbackImageResponseUnitDAO()
    {
        if(this.feedbackImageResponseUnitDAO == null)
        {
            SQLiteConnector sqc = (SQLiteConnector) mDataStoreFactory.GetSQLiteConnector();
            this.feedbackImageResponseUnitDAO = new FeedbackImageResponseUnitDAO(sqc.GetSQLiteDatabase());
        }
        return feedbackImageResponseUnitDAO;
    }

    /**
     * Activity feedback family, message member. The spacing before == and = differs from the other
     * getters, but the logic does not.
     */
    public synchronized ActivityFeedbackMessageResponseUnitDAO getActivityFeedbackMessageResponseUnitDAO()
    {
        if (this.activityFeedbackMessageResponseUnitDAO== null)
        {
            SQLiteConnector sqc = (SQLiteConnector) mDataStoreFactory.GetSQLiteConnector();
            this.activityFeedbackMessageResponseUnitDAO= new ActivityFeedbackMessageResponseUnitDAO(sqc.GetSQLiteDatabase());
        }
        return activityFeedbackMessageResponseUnitDAO;
    }

    /**
     * Activity feedback meta info member; the local here is named sqc as elsewhere, with only
     * spacing differences.
     */
    public synchronized ActivityFeedbackMessageMetaInfoResponseUnitDAO getActivityFeedbackMessageMetaInfoResponseUnitDAO()
    {
        if(this.activityFeedbackMessageMetaInfoResponseUnitDAO == null)
        {
            SQLiteConnector sqc= (SQLiteConnector) mDataStoreFactory.GetSQLiteConnector();
            this.activityFeedbackMessageMetaInfoResponseUnitDAO = new ActivityFeedbackMessageMetaInfoResponseUnitDAO(sqc.GetSQLiteDatabase());
        }
        return activityFeedbackMessageMetaInfoResponseUnitDAO;
    }

    /**
     * Activity feedback image member, lazily built from the SQLite handle.
     */
    public synchronized ActivityFeedbackImageResponseUnitDAO getActivityFeedbackImageResponseUnitDAO()
    {
        if(this.activityFeedbackImageResponseUnitDAO == null)
        {
            SQLiteConnector sqc = (SQLiteConnector) mDataStoreFactory.GetSQLiteConnector();
            this.activityFeedbackImageResponseUnitDAO = new ActivityFeedbackImageResponseUnitDAO(sqc.GetSQLiteDatabase());
        }
        return activityFeedbackImageResponseUnitDAO;
    }

    /**
     * BP feedback family, message member; a separate family from the plain and activity ones, with
     * its own cached instances.
     */
    public synchronized BPFeedbackMessageResponseUnitDAO getBPFeedbackMessageResponseUnitDAO()
    {
        if(this.bpFeedbackMessageResponseUnitDAO == null)
        {
            SQLiteConnector sqc = (SQLiteConnector) mDataStoreFactory.GetSQLiteConnector();
            this.bpFeedbackMessageResponseUnitDAO= new BPFeedbackMessageResponseUnitDAO(sqc.GetSQLiteDatabase());
        }
        return bpFeedbackMessageResponseUnitDAO;
    }

    /**
     * BP feedback meta info member.
     */
    public synchronized BPFeedbackMessageMetaInfoResponseUnitDAO getBPFeedbackMessageMetaInfoResponseUnitDAO()
    {
        if(this.bpFeedbackMessageMetaInfoResponseUnitDAO == null)
        {
            SQLiteConnector sqc = (SQLiteConnector) mDataStoreFactory.GetSQLiteConnector();
            this.bpFeedbackMessageMetaInfoResponseUnitDAO = new BPFeedbackMessageMetaInfoResponseUnitDAO(sqc.GetSQLiteDatabase());
        }
        return bpFeedbackMessageMetaInfoResponseUnitDAO;
    }

    /**
     * BP feedback image member; the options member is further down in
     * getBPFeedbackMessageOptionsResponseUnitDAO.
     */
    public synchronized BPFeedbackImageResponseUnitDAO getBPFeedbackImageResponseUnitDAO()
    {
        if(this.bpFeedbackImageResponseUnitDAO == null)
        {
            SQLiteConnector sqc = (SQLiteConnector) mDataStoreFactory.GetSQLiteConnector();
            this.bpFeedbackImageResponseUnitDAO = new BPFeedbackImageResponseUnitDAO(sqc.GetSQLiteDatabase());
        }
        return bpFeedbackImageResponseUnitDAO;
    }

    /**
     * Database-backed getter for the disease type DAO. Although its field is declared first, it is
     * created only when this method is first called, not when the factory is built.
     */
    public synchronized DiseaseTypeDAO getDiseaseTypeDAO() {
        if (this.diseaseTypeDAO == null) {
            SQLiteConnector sqc = (SQLiteConnector) mDataStoreFactory.GetSQLiteConnector();
            this.diseaseTypeDAO = new DiseaseTypeDAO(sqc.GetSQLiteDatabase());
        }
        return this.diseaseTypeDAO;
    }

    /**
     * Database-backed getter for the dose DAO; the correction-factor and sliding-scale dose DAOs
     * are separate types with their own getters.
     */
    public synchronized DoseDAO getDoseDAO() {
        if (this.doseDAO == null) {
            SQLiteConnector sqc = (SQLiteConnector) mDataStoreFactory.GetSQLiteConnector();
            this.doseDAO = new DoseDAO(sqc.GetSQLiteDatabase());
        }
        return this.doseDAO;
    }

    /**
     * Database-backed getter for weight entries; the elog weight entry DAO is a different type
     * cached separately.
     */
    public synchronized WeightEntryDAO getWeightEntryDAO() {
        if (this.weightEntryDAO == null) {
            SQLiteConnector sqc = (SQLiteConnector) mDataStoreFactory.GetSQLiteConnector();
            this.weightEntryDAO = new WeightEntryDAO(sqc.GetSQLiteDatabase());
        }
        return this.weightEntryDAO;
    }

    /**
     * Database-backed getter for height entries.
     */
    public synchronized HeightEntryDAO getHeightEntryDAO() {
        if (this.heightEntryDAO == null) {
            SQLiteConnector sqc = (SQLiteConnector) mDataStoreFactory.GetSQLiteConnector();
            this.heightEntryDAO = new HeightEntryDAO(sqc.GetSQLiteDatabase());
        }
        return this.heightEntryDAO;
    }

    /**
     * Lookup getter placed among the database getters; it is built from a string literal, so it
     * does not need the connector.
     */
    public synchronized WeightGoalEntryLookUpDAO getWeightGoalEntryLookUpDAO() {
        if (this.weightGoalEntryLookUpDAO == null) {
            this.weightGoalEntryLookUpDAO = new WeightGoalEntryLookUpDAO("");
        }
        return weightGoalEntryLookUpDAO;
    }

    /**
     * Database-backed getter for BP entries; getELogBPEntryDAO returns a different type and
     * instance.
     */
    public synchronized BPEntryDAO getBPEntryDAO() {
        if (this.bpEntryDAO == null) {
            SQLiteConnector sqc = (SQLiteConnector) mDataStoreFactory.GetSQLiteConnector();
            this.bpEntryDAO = new BPEntryDAO(sqc.GetSQLiteDatabase());
        }
        return this.bpEntryDAO;
    }

    /**
     * Database-backed getter for non-CGM glucose entries.
     */
    public synchronized BgEntryDAO getBgEntryDAO() {
        if (this.bgEntryDAO == null) {
            SQLiteConnector sqc = (SQLiteConnector) mDataStoreFactory.GetSQLiteConnector();
            this.bgEntryDAO = new BgEntryDAO(sqc.GetSQLiteDatabase());
        }
        return this.bgEntryDAO;
    }

    /**
     * Database-backed getter for CGM glucose entries, cached apart from getBgEntryDAO.
     */
    public synchronized CGMBgEntryDAO getCGMBgEntryDAO() {
        if (this.cgmBgEntryDAO == null) {
            SQLiteConnector sqc = (SQLiteConnector) mDataStoreFactory.GetSQLiteConnector();
            this.cgmBgEntryDAO = new CGMBgEntryDAO(sqc.GetSQLiteDatabase());
        }
        return this.cgmBgEntryDAO;
    }

    /**
     * Database-backed getter for elog entries; the CGM variant follows.
     */
    public synchronized ELOGEntryDAO getELOGEntryDAO() {
        if (this.eLOGEntryDAO == null) {
            SQLiteConnector sqc = (SQLiteConnector) mDataStoreFactory.GetSQLiteConnector();
            this.eLOGEntryDAO = new ELOGEntryDAO(sqc.GetSQLiteDatabase());
        }
        return this.eLOGEntryDAO;
    }

    /**
     * Database-backed getter for CGM elog entries.
     */
    public synchronized CGMELOGEntryDAO getCGMELOGEntryDAO() {
        if (this.cgmELOGEntryDAO == null) {
            SQLiteConnector sqc = (SQLiteConnector) mDataStoreFactory.GetSQLiteConnector();
            this.cgmELOGEntryDAO = new CGMELOGEntryDAO(sqc.GetSQLiteDatabase());
        }
        return this.cgmELOGEntryDAO;
    }

    /**
     * Database-backed getter for sleep data; the sleep goal and sleep feedback DAOs have their own
     * getters.
     */
    public synchronized SleepDAO getSleepDAO() {
        if (this.sleepDAO == null) {
            SQLiteConnector sqc = (SQLiteConnector) mDataStoreFactory.GetSQLiteConnector();
            this.sleepDAO = new SleepDAO(sqc.GetSQLiteDatabase());
        }
        return this.sleepDAO;
    }

    /**
     * Database-backed getter for exercise entries.
     */
    public synchronized ExerciseEntryDAO getExerciseEntryDAO() {
        if (this.exerciseEntryDAO == null) {
            SQLiteConnector sqc = (SQLiteConnector) mDataStoreFactory.GetSQLiteConnector();
            this.exerciseEntryDAO = new ExerciseEntryDAO(sqc.GetSQLiteDatabase());
        }
        return this.exerciseEntryDAO;
    }

    /**
     * Database-backed getter for activity goal details.
     */
    public synchronized ActivityGoalDetailsDAO getActivityGoalDetailsDAO() {
        if (this.activityGoalDetailsDAO == null) {
            SQLiteConnector sqc = (SQLiteConnector) mDataStoreFactory.GetSQLiteConnector();
            this.activityGoalDetailsDAO = new ActivityGoalDetailsDAO(sqc.GetSQLiteDatabase());
        }
        return this.activityGoalDetailsDAO;
    }

    /**
     * Builds ActivityTypeDAO with no arguments, so neither the connector nor mContext is needed;
     * otherwise it follows the same create-once rule.
     */
    public synchronized ActivityTypeDAO getActivityTypeDAO() {
        if (this.activityTypeDAO == null) {
            this.activityTypeDAO = new ActivityTypeDAO();
        }
        return this.activityTypeDAO;
    }

    /**
     * Database-backed getter for the correction factor dose DAO.
     */
    public synchronized CorrectionFactorDoseDAO getCorrectionFactorDoseDAO() {
        if (this.correctionFactorDoseDAO == null) {
            SQLiteConnector sqc = (SQLiteConnector) mDataStoreFactory.GetSQLiteConnector();
            this.correctionFactorDoseDAO = new CorrectionFactorDoseDAO(sqc.GetSQLiteDatabase());
        }
        return this.correctionFactorDoseDAO;
    }

    /**
     * Database-backed getter for med check-in details; the check-in options DAO is separate.
     */
    public synchronized MedCheckInDetailsDAO getMedCheckInDetailsDAO() {
        if (this.medCheckInDetailsDAO == null) {
            SQLiteConnector sqc = (SQLiteConnector) mDataStoreFactory.GetSQLiteConnector();
            this.medCheckInDetailsDAO = new MedCheckInDetailsDAO(sqc.GetSQLiteDatabase());
        }
        return this.medCheckInDetailsDAO;
    }

    /**
     * Database-backed getter for comment entries; the free-text variant is a separate DAO and
     * instance.
     */
    public synchronized CommentEntryDAO getCommentEntryDAO() {
        if (this.commentEntryDAO == null) {
            SQLiteConnector sqc = (SQLiteConnector) mDataStoreFactory.GetSQLiteConnector();
            this.commentEntryDAO = new CommentEntryDAO(sqc.GetSQLiteDatabase());
        }
        return this.commentEntryDAO;
    }

    /**
     * Database-backed getter for free-text comment entries.
     */
    public synchronized CommentEntryFreeTextDAO getCommentEntryFreeTextDAO() {
        if (this.commentEntryFreeTextDAO == null) {
            SQLiteConnector sqc = (SQLiteConnector) mDataStoreFactory.GetSQLiteConnector();
            this.commentEntryFreeTextDAO = new CommentEntryFreeTextDAO(sqc.GetSQLiteDatabase());
        }
        return this.commentEntryFreeTextDAO;
    }

    /**
     * Database-backed getter for BP comment entries, kept apart from the general comment entries.
     */
    public synchronized BPCommentEntryDAO getBPCommentEntryDAO() {
        if (this.bpCommentEntryDAO == null) {
            SQLiteConnector sqc = (SQLiteConnector) mDataStoreFactory.GetSQLiteConnector();
            this.bpCommentEntryDAO = new BPCommentEntryDAO(sqc.GetSQLiteDatabase());
        }
        return this.bpCommentEntryDAO;
    }

    /**
     * Database-backed getter for BP free-text comment entries.
     */
    public synchronized BPCommentEntryFreeTextDAO getBPCommentEntryFreeTextDAO() {
        if (this.bpCommentEntryFreeTextDAO == null) {
            SQLiteConnector sqc = (SQLiteConnector) mDataStoreFactory.GetSQLiteConnector();
            this.bpCommentEntryFreeTextDAO = new BPCommentEntryFreeTextDAO(sqc.GetSQLiteDatabase());
        }
        return this.bpCommentEntryFreeTextDAO;
    }

    /**
     * Database-backed getter for carbs entries.
     */
    public synchronized CarbsEntryDAO getCarbsEntryDAO() {
        if (this.carbsEntryDAO == null) {
            SQLiteConnector sqc = (SQLiteConnector) mDataStoreFactory.GetSQLiteConnector();
            this.carbsEntryDAO = new CarbsEntryDAO(sqc.GetSQLiteDatabase());
        }
        return this.carbsEntryDAO;
    }

    /**
     * Database-backed getter for meal plan entries.
     */
    public synchronized MealPlanEntryDAO getMealPlanEntryDAO() {
        if (this.mealPlanEntryDAO == null) {
            SQLiteConnector sqc = (SQLiteConnector) mDataStoreFactory.GetSQLiteConnector();
            this.mealPlanEntryDAO = new MealPlanEntryDAO(sqc.GetSQLiteDatabase());
        }
        return this.mealPlanEntryDAO;
    }

    /**
     * Database-backed getter for medications; imported medications and prescriptions each have
     * their own DAO.
     */
    public synchronized MedicationDAO getMedicationDAO() {
        if (this.medicationDAO == null) {
            SQLiteConnector sqc = (SQLiteConnector) mDataStoreFactory.GetSQLiteConnector();
            this.medicationDAO = new MedicationDAO(sqc.GetSQLiteDatabase());
        }
        return this.medicationDAO;
    }

    /**
     * Database-backed getter for medication frequency.
     */
    public synchronized MedicationFrequencyDAO getMedicationFrequencyDAO() {
        if (this.medicationFrequencyDAO == null) {
            SQLiteConnector sqc = (SQLiteConnector) mDataStoreFactory.GetSQLiteConnector();
            this.medicationFrequencyDAO = new MedicationFrequencyDAO(sqc.GetSQLiteDatabase());
        }
        return this.medicationFrequencyDAO;
    }

    /**
     * Database-backed getter for the version DAO; like the others, it captures the handle current
     * at its first call.
     */
    public synchronized VersionDAO getVersionDAO() {
        if (this.versionDAO == null) {
            SQLiteConnector sqc = (SQLiteConnector) mDataStoreFactory.GetSQLiteConnector();
            this.versionDAO = new VersionDAO(sqc.GetSQLiteDatabase());
        }
        return this.versionDAO;
    }



    /**
     * Database-backed getter for step data.
     */
    public synchronized StepDAO getStepDAO() {
        if (this.stepDAO == null) {
            SQLiteConnector sqc = (SQLiteConnector) mDataStoreFactory.GetSQLiteConnector();
            this.stepDAO = new StepDAO(sqc.GetSQLiteDatabase());
        }
        return this.stepDAO;
    }

    /**
     * Database-backed getter for prescriptions.
     */
    public synchronized PrescriptionDAO getPrescriptionDAO() {
        if (this.prescriptionDAO == null) {
            SQLiteConnector sqc = (SQLiteConnector) mDataStoreFactory.GetSQLiteConnector();
            this.prescriptionDAO = new PrescriptionDAO(sqc.GetSQLiteDatabase());
        }
        return this.prescriptionDAO;
    }

    /**
     * Database-backed getter for imported medications.
     */
    public synchronized ImportedMedicationDAO getImportedMedicationDAO() {
        if (this.importedMedicationDAO == null) {
            SQLiteConnector sqc = (SQLiteConnector) mDataStoreFactory.GetSQLiteConnector();
            this.importedMedicationDAO = new ImportedMedicationDAO(sqc.GetSQLiteDatabase());
        }
        return this.importedMedicationDAO;
    }


    /**
     * Lookup getter for access details; built from a string literal, so it works without the
     * connector.
     */
    public synchronized AccessDetailsLookUpDAO getAccessDetailsLookUpDAO() {
        if (this.accessDetailsLookUpDAO == null) {
            this.accessDetailsLookUpDAO = new AccessDetailsLookUpDAO("");
        }
        return accessDetailsLookUpDAO;
    }

    /**
     * Lookup getter for the patient lookup; the patient account lookup is a separate type further
     * down.
     */
    public synchronized PatientLookUpDAO getPatientLookUpDAO() {
        if (this.patientLookUpDAO == null) {
            this.patientLookUpDAO = new PatientLookUpDAO("");
        }
        return patientLookUpDAO;
    }

    /**
     * Lookup getter for the weekly challenge list.
     */
    public synchronized WeeklyChallengeListLookUpDAO getWeeklyChallengeListLookUpDAO() {
        if (this.weeklyChallengeListLookUpDAO == null) {
            this.weeklyChallengeListLookUpDAO = new WeeklyChallengeListLookUpDAO("");
        }
        return weeklyChallengeListLookUpDAO;
    }

    /**
     * Database-backed getter for PAP device goal details.
     */
    public synchronized PAPDeviceGoalDetailsDAO getPAPDeviceGoalDetailsDAO()
    {
        if(this.papDeviceGoalDetailsDAO == null)
        {
            SQLiteConnector sqc = (SQLiteConnector) mDataStoreFactory.GetSQLiteConnector();
            this.papDeviceGoalDetailsDAO = new PAPDeviceGoalDetailsDAO(sqc.GetSQLiteDatabase());
        }
        return papDeviceGoalDetailsDAO;
    }

    /**
     * Database-backed getter for home screen tasks.
     */
    public synchronized HomeScreenTaskDAO getHomeScreenTaskDAO() {
        if (this.homeScreenTaskDAO == null) {
            SQLiteConnector sqc = (SQLiteConnector) mDataStoreFactory.GetSQLiteConnector();
            this.homeScreenTaskDAO = new HomeScreenTaskDAO(sqc.GetSQLiteDatabase());
        }
        return this.homeScreenTaskDAO;
    }

    /**
     * Database-backed getter for elog BP entries.
     */
    public synchronized ELogBPEntryDAO getELogBPEntryDAO() {
        if (this.eLogBPEntryDAO == null) {
            SQLiteConnector sqc = (SQLiteConnector) mDataStoreFactory.GetSQLiteConnector();
            this.eLogBPEntryDAO = new ELogBPEntryDAO(sqc.GetSQLiteDatabase());
        }
        return this.eLogBPEntryDAO;
    }

    /**
     * Database-backed getter for elog weight entries.
     */
    public synchronized ELogWeightEntryDAO getELogWeightEntryDAO() {
        if (this.eLogWeightEntryDAO == null) {
            SQLiteConnector sqc = (SQLiteConnector) mDataStoreFactory.GetSQLiteConnector();
            this.eLogWeightEntryDAO = new ELogWeightEntryDAO(sqc.GetSQLiteDatabase());
        }
        return this.eLogWeightEntryDAO;
    }

    /**
     * Database-backed getter for body composition goal details; the progress response below is a
     * lookup and needs no handle.
     */
    public synchronized BodyCompositionGoalDetailsDAO getBodyCompositionGoalDetailsDAO() {
        if (this.bodyCompositionGoalDetailsDAO == null) {
            SQLiteConnector sqc = (SQLiteConnector) mDataStoreFactory.GetSQLiteConnector();
            this.bodyCompositionGoalDetailsDAO = new BodyCompositionGoalDetailsDAO(sqc.GetSQLiteDatabase());
        }
        return this.bodyCompositionGoalDetailsDAO;
    }

    /**
     * Lookup getter for body composition progress responses.
     */
    public synchronized BodyCompositionGoalMyProgressResponseLookUpDAO getBodyCompositionGoalMyProgressResponseLookUpDAO() {
        if (this.bodyCompositionGoalMyProgressResponseLookUpDAO == null) {
            this.bodyCompositionGoalMyProgressResponseLookUpDAO = new BodyCompositionGoalMyProgressResponseLookUpDAO("");
        }
        return bodyCompositionGoalMyProgressResponseLookUpDAO;
    }

    /**
     * Database-backed getter for sliding scale doses.
     */
    public synchronized SlidingScaleDoseDAO getSlidingScaleDoseDAO() {
        if (this.slidingScaleDoseDAO == null) {
            SQLiteConnector sqc = (SQLiteConnector) mDataStoreFactory.GetSQLiteConnector();
            this.slidingScaleDoseDAO = new SlidingScaleDoseDAO(sqc.GetSQLiteDatabase());
        }
        return this.slidingScaleDoseDAO;
    }

    /**
     * Lookup getter for the CGM device info list.
     */
    public synchronized CGMDeviceInfoListLookUpDAO getCGMDeviceInfoListLookUpDAO() {
        if (this.cgmDeviceInfoListLookUpDAO == null) {
            this.cgmDeviceInfoListLookUpDAO = new CGMDeviceInfoListLookUpDAO("");
        }
        return cgmDeviceInfoListLookUpDAO;
    }

    /**
     * Lookup getter for the even dose list.
     */
    public synchronized MedEvenDoseListLookUpDAO getMedEvenDoseListLookUpDAO() {
        if (this.medEvenDoseListLookUpDAO == null) {
            this.medEvenDoseListLookUpDAO = new MedEvenDoseListLookUpDAO("");
        }
        return medEvenDoseListLookUpDAO;
    }

    /**
     * Lookup getter for the insulin pump list.
     */
    public synchronized InsulinPumpListLookUpDAO getInsulinPumpListLookUpDAO() {
        if (this.insulinPumpListLookUpDAO == null) {
            this.insulinPumpListLookUpDAO = new InsulinPumpListLookUpDAO("");
        }
        return insulinPumpListLookUpDAO;
    }

    /**
     * Lookup getter for curriculum progress topics; the database-backed course progress DAO has
     * its own getter.
     */
    public synchronized CurriculumProgressTopicLookUpDAO getCurriculumProgressTopicLookUpDAO() {
        if (this.curriculumProgressTopicLookUpDAO == null) {
            this.curriculumProgressTopicLookUpDAO = new CurriculumProgressTopicLookUpDAO("");
        }
        return curriculumProgressTopicLookUpDAO;
    }

    /**
     * Database-backed getter for med check-in options.
     */
    public synchronized MedCheckInOptionDAO getMedCheckInOptionDAO() {
        if (this.medCheckInOptionDAO == null) {
            SQLiteConnector sqc = (SQLiteConnector) mDataStoreFactory.GetSQLiteConnector();
            this.medCheckInOptionDAO = new MedCheckInOptionDAO(sqc.GetSQLiteDatabase());
        }
        return this.medCheckInOptionDAO;
    }

    /**
     * Database-backed getter for meal items.
     */
    public synchronized MealItemDAO getMealItemDAO() {
        if (this.mealItemDAO == null) {
            SQLiteConnector sqc = (SQLiteConnector) mDataStoreFactory.GetSQLiteConnector();
            this.mealItemDAO = new MealItemDAO(sqc.GetSQLiteDatabase());
        }
        return this.mealItemDAO;
    }

    /**
     * Lookup getter for the bolus ICR reference list.
     */
    public synchronized BolusICRReferenceListLookUpDAO getBolusICRReferenceListLookUpDAO() {
        if (this.bolusICRReferenceListLookUpDAO == null) {
            this.bolusICRReferenceListLookUpDAO = new BolusICRReferenceListLookUpDAO("");
        }
        return bolusICRReferenceListLookUpDAO;
    }


      /**
       * Database-backed getter for meal plan goal items; only the indentation of the signature
       * differs from its neighbours.
       */
      public synchronized MealPlanGoalItemDAO getMealPlanGoalItemDAO() {
        if (this.mealPlanGoalItemDAO == null) {
            SQLiteConnector sqc = (SQLiteConnector) mDataStoreFactory.GetSQLiteConnector();
            this.mealPlanGoalItemDAO = new MealPlanGoalItemDAO(sqc.GetSQLiteDatabase());
        }
        return this.mealPlanGoalItemDAO;
    }

    /**
     * Database-backed getter for meals.
     */
    public synchronized MealDAO getMealDAO() {
        if (this.mealDAO == null) {
            SQLiteConnector sqc = (SQLiteConnector) mDataStoreFactory.GetSQLiteConnector();
            this.mealDAO = new MealDAO(sqc.GetSQLiteDatabase());
        }
        return this.mealDAO;
    }

    /**
     * Database-backed getter for food items; getElogFoodItemDAO returns a different type.
     */
    public synchronized FoodItemDAO getFoodItemDAO() {
        if (this.foodItemDAO == null) {
            SQLiteConnector sqc = (SQLiteConnector) mDataStoreFactory.GetSQLiteConnector();
            this.foodItemDAO = new FoodItemDAO(sqc.GetSQLiteDatabase());
        }
        return this.foodItemDAO;
    }

    /**
     * Lookup getter for carb details.
     */
    public synchronized CarbDetailsLookUpDAO getCarbDetailsLookUpDAO() {
        if (this.carbDetailsLookUpDAO == null) {
            this.carbDetailsLookUpDAO = new CarbDetailsLookUpDAO("");
        }
        return carbDetailsLookUpDAO;
    }

    /**
     * Database-backed getter for reminder events; ReminderDAO, DefaultReminderDAO and
     * GoalReminderDAO are each cached separately.
     */
    public synchronized ReminderEventDAO getReminderEventDAO() {
        if (this.reminderEventDAO == null) {
            SQLiteConnector sqc = (SQLiteConnector) mDataStoreFactory.GetSQLiteConnector();
            this.reminderEventDAO = new ReminderEventDAO(sqc.GetSQLiteDatabase());
        }
        return this.reminderEventDAO;
    }

    /**
     * Lookup getter for the last-sync date-time details.
     */
    public synchronized AppleHealthLastSyncDateTimeDetailsLookUpDAO getAppleHealthLastSyncDateTimeDetailsLookUpDAO() {
        if (this.appleHealthLastSyncDateTimeDetailsLookUpDAO == null) {
            this.appleHealthLastSyncDateTimeDetailsLookUpDAO = new AppleHealthLastSyncDateTimeDetailsLookUpDAO("");
        }
        return appleHealthLastSyncDateTimeDetailsLookUpDAO;
    }

    /**
     * Lookup getter for the micro challenge list; the history DAOs below are database-backed.
     */
    public synchronized MicroChallengesListLookUpDAO getMicroChallengesListLookUpDAO() {
        if (this.microChallengesListLookUpDAO == null) {
            this.microChallengesListLookUpDAO = new MicroChallengesListLookUpDAO("");
        }
        return microChallengesListLookUpDAO;
    }

    /**
     * Database-backed getter for med entries.
     */
    public synchronized MedEntryDAO getMedEntryDAO() {
        if (this.medEntryDAO == null) {
            SQLiteConnector sqc = (SQLiteConnector) mDataStoreFactory.GetSQLiteConnector();
            this.medEntryDAO = new MedEntryDAO(sqc.GetSQLiteDatabase());
        }
        return this.medEntryDAO;
    }

      /**
       * Database-backed getter for micro challenge history; the history tasks DAO is separate, see
       * getMicroChallengeHistoryTasksDAO.
       */
      public synchronized MicroChallengeHistoryDAO getMicroChallengeHistoryDAO() {
        if(this.microChallengeHistoryDAO == null) {
            SQLiteConnector sqc = (SQLiteConnector) mDataStoreFactory.GetSQLiteConnector();
            this.microChallengeHistoryDAO = new MicroChallengeHistoryDAO(sqc.GetSQLiteDatabase());
        }
        return this.microChallengeHistoryDAO;
    }

    public synchronized CopyrightYearLookUpDAO getCopyrightYearLookUpDAO() {
        if (this.copyrightYearLookUpDAO == null) {
            this.copyrightYearLookUpDAO = new CopyrightYearLookUpDAO("");
        }
        return copyrightYearLookUpDAO;
    }

    /**
     * Database-backed getter for lab results.
     */
    public synchronized LabResultDAO getLabResultDAO() {
        if (this.labResultDAO == null) {
            SQLiteConnector sqc = (SQLiteConnector) mDataStoreFactory.GetSQLiteConnector();
            this.labResultDAO = new LabResultDAO(sqc.GetSQLiteDatabase());
        }
        return this.labResultDAO;
    }



    /**
     * Database-backed getter for weight goal details.
     */
    public synchronized WeightGoalDetailsDAO getWeightGoalDetailsDAO() {
        if (this.weightGoalDetailsDAO == null) {
            SQLiteConnector sqc = (SQLiteConnector) mDataStoreFactory.GetSQLiteConnector();
            this.weightGoalDetailsDAO = new WeightGoalDetailsDAO(sqc.GetSQLiteDatabase());
        }
        return this.weightGoalDetailsDAO;
    }

    /**
     * Lookup getter for user consent.
     */
    public synchronized UserConsentLookUpDAO getUserConsentLookUpDAO() {
        if (this.userConsentLookUpDAO == null) {
            this.userConsentLookUpDAO = new UserConsentLookUpDAO("");
        }
        return userConsentLookUpDAO;
    }

    /**
     * Database-backed getter for meal plan day items.
     */
    public synchronized MealPlanDayItemDAO getMealPlanDayItemDAO() {
        if (this.mealPlanDayItemDAO == null) {
            SQLiteConnector sqc = (SQLiteConnector) mDataStoreFactory.GetSQLiteConnector();
            this.mealPlanDayItemDAO = new MealPlanDayItemDAO(sqc.GetSQLiteDatabase());
        }
        return this.mealPlanDayItemDAO;
    }

    /**
     * Database-backed getter for food categories.
     */
    public synchronized FoodCategoryDAO getFoodCategoryDAO() {
        if (this.foodCategoryDAO == null) {
            SQLiteConnector sqc = (SQLiteConnector) mDataStoreFactory.GetSQLiteConnector();
            this.foodCategoryDAO = new FoodCategoryDAO(sqc.GetSQLiteDatabase());
        }
        return this.foodCategoryDAO;
    }

    /**
     * Database-backed getter for meal plan foods.
     */
    public synchronized MealPlanFoodDAO getMealPlanFoodDAO() {
        if (this.mealPlanFoodDAO == null) {
            SQLiteConnector sqc = (SQLiteConnector) mDataStoreFactory.GetSQLiteConnector();
            this.mealPlanFoodDAO = new MealPlanFoodDAO(sqc.GetSQLiteDatabase());
        }
        return this.mealPlanFoodDAO;
    }

    /**
     * Database-backed getter for meal plan goal details.
     */
    public synchronized MealPlanGoalDetailsDAO getMealPlanGoalDetailsDAO() {
        if (this.mealPlanGoalDetailsDAO == null) {
            SQLiteConnector sqc = (SQLiteConnector) mDataStoreFactory.GetSQLiteConnector();
            this.mealPlanGoalDetailsDAO = new MealPlanGoalDetailsDAO(sqc.GetSQLiteDatabase());
        }
        return this.mealPlanGoalDetailsDAO;
    }

    /**
     * Database-backed getter for curriculum course progress.
     */
    public synchronized CurriculumCourseProgressDAO getCurriculumCourseProgressDAO() {
        if (this.curriculumCourseProgressDAO == null) {
            SQLiteConnector sqc = (SQLiteConnector) mDataStoreFactory.GetSQLiteConnector();
            this.curriculumCourseProgressDAO = new CurriculumCourseProgressDAO(sqc.GetSQLiteDatabase());
        }
        return this.curriculumCourseProgressDAO;
    }

    /**
     * Database-backed getter for DPP curriculum unlock progress.
     */
    public synchronized DPPCurriculumUnlockProgressDAO getDPPCurriculumUnlockProgressDAO() {
        if (this.dppCurriculumUnlockProgressDAO == null) {
            SQLiteConnector sqc = (SQLiteConnector) mDataStoreFactory.GetSQLiteConnector();
            this.dppCurriculumUnlockProgressDAO = new DPPCurriculumUnlockProgressDAO(sqc.GetSQLiteDatabase());
        }
        return this.dppCurriculumUnlockProgressDAO;
    }

    /**
     * Lookup getter for the app theme.
     */
    public synchronized AppThemeLookUpDAO getAppThemeLookUpDAO() {
        if (this.appThemeLookUpDAO == null) {
            this.appThemeLookUpDAO = new AppThemeLookUpDAO("");
        }
        return this.appThemeLookUpDAO;
    }

    /**
     * Database-backed getter for goal reminders.
     */
    public synchronized GoalReminderDAO getGoalReminderDAO() {
        if (this.goalReminderDAO == null) {
            SQLiteConnector sqc = (SQLiteConnector) mDataStoreFactory.GetSQLiteConnector();
            this.goalReminderDAO = new GoalReminderDAO(sqc.GetSQLiteDatabase());
        }
        return this.goalReminderDAO;
    }

    /**
     * Database-backed getter for the activity coaching message set request DAO.
     */
    public synchronized UpdateActivityCoachingMessageSetRequestDAO getUpdateActivityCoachingMessageSetRequestDAO() {
        if (this.updateActivityCoachingMessageSetRequestDAO == null) {
            SQLiteConnector sqc = (SQLiteConnector) mDataStoreFactory.GetSQLiteConnector();
            this.updateActivityCoachingMessageSetRequestDAO = new UpdateActivityCoachingMessageSetRequestDAO(sqc.GetSQLiteDatabase());
        }
        return this.updateActivityCoachingMessageSetRequestDAO;
    }


    /**
     * Database-backed getter for journey week details.
     */
    public synchronized JourneyWeekDetailsResponseDAO getJourneyWeekDetailsResponseDAO() {
        if (this.journeyWeekDetailsResponseDAO == null) {
            SQLiteConnector sqc = (SQLiteConnector) mDataStoreFactory.GetSQLiteConnector();
            this.journeyWeekDetailsResponseDAO = new JourneyWeekDetailsResponseDAO(sqc.GetSQLiteDatabase());
        }
        return this.journeyWeekDetailsResponseDAO;
    }

    /**
     * Database-backed getter for journey task details; getJourneyDetailDAO further down is a
     * third, separate journey DAO.
     */
    public synchronized JourneyTaskDetailsDAO getJourneyTaskDetailsDAO() {
        if (this.journeyTaskDetailsDAO == null) {
            SQLiteConnector sqc = (SQLiteConnector) mDataStoreFactory.GetSQLiteConnector();
            this.journeyTaskDetailsDAO = new JourneyTaskDetailsDAO(sqc.GetSQLiteDatabase());
        }
        return this.journeyTaskDetailsDAO;
    }


    /**
     * Lookup getter for the human sources list.
     */
    public synchronized HumanSourcesListLookUpDAO getHumanSourcesListLookUpDAO() {
        if (this.humanSourcesListLookUpDAO == null) {
            this.humanSourcesListLookUpDAO = new HumanSourcesListLookUpDAO("");
        }
        return this.humanSourcesListLookUpDAO;
    }
    /**
     * Database-backed getter that stores its instance in patientRewardPointsDetailsDAO, whose name
     * differs from the type name.
     */
    public synchronized PatientRewardPointsDetailDAO getPatientRewardPointsDetailDAO() {
        if (this.patientRewardPointsDetailsDAO == null) {
            SQLiteConnector sqc = (SQLiteConnector) mDataStoreFactory.GetSQLiteConnector();
            this.patientRewardPointsDetailsDAO = new PatientRewardPointsDetailDAO(sqc.GetSQLiteDatabase());
        }
        return this.patientRewardPointsDetailsDAO;
    }

    /**
     * Database-backed getter that names its local sqLiteConnector instead of sqc; the steps and
     * the cast are the same as elsewhere.
     */
    public synchronized MentalWellBeingGoalDetailsDAO getMentalWellBeingGoalDetailsDAO() {
        if(mentalWellBeingGoalDetailsDAO == null) {
            SQLiteConnector sqLiteConnector = (SQLiteConnector) mDataStoreFactory.GetSQLiteConnector();
            mentalWellBeingGoalDetailsDAO = new MentalWellBeingGoalDetailsDAO(sqLiteConnector.GetSQLiteDatabase());
        }
        return mentalWellBeingGoalDetailsDAO;
    }



    /**
     * Database-backed getter for reminder frequency.
     */
    public synchronized ReminderFrequencyDAO getReminderFrequencyDAO() {
        if (this.reminderFrequencyDAO == null) {
            SQLiteConnector sqc = (SQLiteConnector) mDataStoreFactory.GetSQLiteConnector();
            this.reminderFrequencyDAO = new ReminderFrequencyDAO(sqc.GetSQLiteDatabase());
        }
        return this.reminderFrequencyDAO;
    }

    /**
     * Database-backed getter for inspiration messages.
     */
    public synchronized InspirationMessageDAO getInspirationMessageDAO() {
        if (this.inspirationMessageDAO == null) {
            SQLiteConnector sqc = (SQLiteConnector) mDataStoreFactory.GetSQLiteConnector();
            this.inspirationMessageDAO = new InspirationMessageDAO(sqc.GetSQLiteDatabase());
        }
        return this.inspirationMessageDAO;
    }

    /**
     * Database-backed getter for the credential response DAO; the extra space before the return
     * type changes nothing.
     */
    public synchronized  BelnovelCredentialResponseDAO getBelnovelCredentialResponseDAO() {
        if (this.belnovelCredentialResponseDAO == null) {
            SQLiteConnector sqc = (SQLiteConnector) mDataStoreFactory.GetSQLiteConnector();
            this.belnovelCredentialResponseDAO = new BelnovelCredentialResponseDAO(sqc.GetSQLiteDatabase());
        }
        return this.belnovelCredentialResponseDAO;
    }

    /**
     * Database-backed getter for feeling entries.
     */
    public synchronized FeelingEntryDAO getFeelingEntryDAO() {
        if (this.feelingEntryDAO == null) {
            SQLiteConnector sqc = (SQLiteConnector) mDataStoreFactory.GetSQLiteConnector();
            this.feelingEntryDAO = new FeelingEntryDAO(sqc.GetSQLiteDatabase());
        }
        return this.feelingEntryDAO;
    }

    /**
     * Database-backed getter for weight goal confidence check-ins.
     */
    public synchronized WeightGoalConfidenceCheckInDAO getWeightGoalConfidenceCheckInDAO() {
        if (this.weightGoalConfidenceCheckInDAO == null) {
            SQLiteConnector sqc = (SQLiteConnector) mDataStoreFactory.GetSQLiteConnector();
            this.weightGoalConfidenceCheckInDAO = new WeightGoalConfidenceCheckInDAO(sqc.GetSQLiteDatabase());
        }
        return this.weightGoalConfidenceCheckInDAO;
    }


    /**
     * Database-backed getter for CGM activity coaching messages; the CGM food coaching DAO is
     * separate.
     */
    public synchronized CgmActivityCoachingMessageResponseUnitDAO getCgmActivityCoachingMessageResponseUnitDAO()
    {
        if(this.cgmActivityCoachingMessageResponseUnitDAO == null)
        {
            SQLiteConnector sqc = (SQLiteConnector) mDataStoreFactory.GetSQLiteConnector();
            this.cgmActivityCoachingMessageResponseUnitDAO = new CgmActivityCoachingMessageResponseUnitDAO(sqc.GetSQLiteDatabase());
        }
        return this.cgmActivityCoachingMessageResponseUnitDAO;
    }

    /**
     * Database-backed getter for CGM feedback message fragments.
     */
    public synchronized CgmFeedbackMessageFragmentDAO getCgmFeedbackMessageFragmentDAO()
    {
        if(this.cgmFeedbackMessageFragmentDAO == null)
        {
            SQLiteConnector sqc = (SQLiteConnector) mDataStoreFactory.GetSQLiteConnector();
            this.cgmFeedbackMessageFragmentDAO= new CgmFeedbackMessageFragmentDAO(sqc.GetSQLiteDatabase());
        }
        return this.cgmFeedbackMessageFragmentDAO;
    }

    /**
     * Lookup getter for the symptom tracker; the report colours list lookup is separate.
     */
    public synchronized SymptomTrackerLookUpDAO getSymptomTrackerLookUpDAO() {
        if (this.symptomTrackerLookUpDAO == null) {
            this.symptomTrackerLookUpDAO = new SymptomTrackerLookUpDAO("");
        }
        return this.symptomTrackerLookUpDAO;
    }

    /**
     * Database-backed getter for BG goal details.
     */
    public synchronized BgGoalDetailsDAO getBgGoalDetailsDAO() {
        if(this.bgGoalDetailsDAO == null)
        {
            SQLiteConnector sqc = (SQLiteConnector) mDataStoreFactory.GetSQLiteConnector();
            this.bgGoalDetailsDAO = new BgGoalDetailsDAO(sqc.GetSQLiteDatabase());
        }
        return bgGoalDetailsDAO;
    }
    /**
     * Database-backed getter for BP goal details.
     */
    public synchronized BpGoalDetailsDAO getBpGoalDetailsDAO()
    {
        if(this.bpGoalDetailsDAO == null)
        {
            SQLiteConnector sqc = (SQLiteConnector) mDataStoreFactory.GetSQLiteConnector();
            this.bpGoalDetailsDAO = new BpGoalDetailsDAO(sqc.GetSQLiteDatabase());
        }
        return bpGoalDetailsDAO;
    }

    /**
     * Database-backed getter for default reminders.
     */
    public synchronized DefaultReminderDAO getDefaultReminderDAO() {
        if (this.defaultReminderDAO == null) {
            SQLiteConnector sqc = (SQLiteConnector) mDataStoreFactory.GetSQLiteConnector();
            this.defaultReminderDAO = new DefaultReminderDAO(sqc.GetSQLiteDatabase());
        }
        return this.defaultReminderDAO;
    }

    /**
     * Database-backed getter for articles.
     */
    public synchronized ArticleDAO getArticleDAO() {
        if (this.articleDAO == null) {
            SQLiteConnector sqc = (SQLiteConnector) mDataStoreFactory.GetSQLiteConnector();
            this.articleDAO = new ArticleDAO(sqc.GetSQLiteDatabase());
        }
        return articleDAO;
    }

    /**
     * Database-backed getter for learning library resources; getLearningLibraryDAO, cached in
     * mLibraryDAO, is a different DAO.
     */
    public synchronized LearningLibraryResourcesDAO getLearningLibraryResourcesDAO() {
        if (this.learningLibraryResourcesDAO == null) {
            SQLiteConnector sqc = (SQLiteConnector) mDataStoreFactory.GetSQLiteConnector();
            this.learningLibraryResourcesDAO = new LearningLibraryResourcesDAO(sqc.GetSQLiteDatabase());
        }
        return this.learningLibraryResourcesDAO;
    }
    /**
     * Database-backed getter for food item image responses; the image save response DAO is
     * separate.
     */
    public synchronized FoodItemImageResponseDAO getFoodItemImageResponseDAO() {
        if (this.foodItemImageResponseDAO == null) {
            SQLiteConnector sqc = (SQLiteConnector) mDataStoreFactory.GetSQLiteConnector();
            this.foodItemImageResponseDAO = new FoodItemImageResponseDAO(sqc.GetSQLiteDatabase());
        }
        return this.foodItemImageResponseDAO;
    }

    /**
     * Database-backed getter whose instance lives in mLibraryDAO.
     */
    public synchronized LearningLibraryDAO getLearningLibraryDAO() {
        if (this.mLibraryDAO == null) {
            SQLiteConnector sqc = (SQLiteConnector) mDataStoreFactory.GetSQLiteConnector();
            this.mLibraryDAO = new LearningLibraryDAO(sqc.GetSQLiteDatabase());
        }
        return mLibraryDAO;
    }

    /**
     * Lookup getter for the splash image.
     */
    public synchronized SplashImageLookUpDAO getSplashImageLookUpDAO() {
        if (this.splashImageLookUpDAO == null) {
            this.splashImageLookUpDAO = new SplashImageLookUpDAO("");
        }
        return this.splashImageLookUpDAO;
    }

    /**
     * Database-backed getter for videos; getHelpVideoListLookUpDAO is a separate lookup.
     */
    public synchronized VideoDAO getVideoDAO() {
        if (this.videoDAO == null) {
            SQLiteConnector sqc = (SQLiteConnector) mDataStoreFactory.GetSQLiteConnector();
            this.videoDAO = new VideoDAO(sqc.GetSQLiteDatabase());
        }
        return this.videoDAO;
    }

    /**
     * Lookup getter for the language list.
     */
    public synchronized LanguageListLookUpDAO getLanguageListLookUpDAO() {
        if (this.languageListLookUpDAO == null) {
            this.languageListLookUpDAO = new LanguageListLookUpDAO("");
        }
        return this.languageListLookUpDAO;
    }


    /**
     * Lookup getter for the sleep feedback learning library list.
     */
    public synchronized SleepFeedbackLearningLibraryListLookUpDAO getSleepFeedbackLearningLibraryListLookUpDAO() {
        if (this.sleepFeedbackLearningLibraryListLookUpDAO == null) {
            this.sleepFeedbackLearningLibraryListLookUpDAO = new SleepFeedbackLearningLibraryListLookUpDAO("");
        }
        return sleepFeedbackLearningLibraryListLookUpDAO;
    }

    /**
     * Uses the runtime class, so it returns "DataAccessObjectFactory" for this class, or the
     * subclass's simple name when called on a subclass instance. It is not synchronized because it
     * reads no cached field.
     */
    @Override
    public String GetClassName() {
        return getClass().getSimpleName();
    }

    /**
     * Builds DataMigrator from the inherited mContext instead of a database handle; if mContext is
     * null, the constructor receives null, since nothing here checks it.
     */
    public synchronized DataMigrator getDataMigrator() {
        if(this.dataMigrator == null) {
            this.dataMigrator = new DataMigrator(mContext);
        }
        return this.dataMigrator;
    }

    /**
     * Database-backed getter for sleep goal details.
     */
    public synchronized SleepGoalDetailsDAO getSleepGoalDetailsDAO() {
        if (this.sleepGoalDetailsDAO == null) {
            SQLiteConnector sqc = (SQLiteConnector) mDataStoreFactory.GetSQLiteConnector();
            this.sleepGoalDetailsDAO = new SleepGoalDetailsDAO(sqc.GetSQLiteDatabase());
        }
        return this.sleepGoalDetailsDAO;
    }

    /**
     * Database-backed getter; it writes mAppRatingRequestDAO without this and returns it with
     * this, which is the same field either way.
     */
    public synchronized AppRatingRequestDAO getAppRatingRequestDAO() {
        if (mAppRatingRequestDAO == null) {
            SQLiteConnector sqc = (SQLiteConnector) mDataStoreFactory.GetSQLiteConnector();
            mAppRatingRequestDAO = new AppRatingRequestDAO(sqc.GetSQLiteDatabase());
        }
        return this.mAppRatingRequestDAO;
    }


    /**
     * In the condition and assignment, this.AGPYAxisLabelLookUpDAO is the field; in new
     * AGPYAxisLabelLookUpDAO("") the name is the class. The bare name in the return is an
     * expression, so it also means the field.
     */
    public synchronized AGPYAxisLabelLookUpDAO getAGPYAxisLabelLookUpDAO() {
        if (this.AGPYAxisLabelLookUpDAO == null) {
            this.AGPYAxisLabelLookUpDAO = new AGPYAxisLabelLookUpDAO("");
        }
        return AGPYAxisLabelLookUpDAO;
    }

    /**
     * Lookup getter for product refills.
     */
    public synchronized ProductRefillLookUpDAO getProductRefillLookUpDAO(){
        if (this.productRefillLookUpDAO == null) {
            this.productRefillLookUpDAO = new ProductRefillLookUpDAO("");
        }
        return this.productRefillLookUpDAO;
    }



    /**
     * Built from mContext like DataMigrator; cached once, so every caller shares one
     * RepositoriesCleaner.
     */
    public synchronized RepositoriesCleaner getRepositoriesCleaner() {
        if(this.repositoriesCleaner == null) {
            this.repositoriesCleaner = new RepositoriesCleaner(mContext);
        }
        return this.repositoriesCleaner;
    }

    /**
     * Lookup getter for the no-refill reason list.
     */
    public synchronized NoRefillReasonListLookUpDAO getNoRefillReasonListLookUpDAO(){
        if (this.noRefillReasonListLookUpDAO == null) {
            this.noRefillReasonListLookUpDAO = new NoRefillReasonListLookUpDAO("");
        }
        return noRefillReasonListLookUpDAO;
    }

    /**
     * Lookup getter for the subscription frequency list.
     */
    public synchronized SubscriptionFrequencyListLookUpDAO getSubscriptionFrequencyListLookUpDAO(){
        if (this.subscriptionFrequencyListLookUpDAO == null) {
            this.subscriptionFrequencyListLookUpDAO = new SubscriptionFrequencyListLookUpDAO("");
        }
        return this.subscriptionFrequencyListLookUpDAO;
    }

    /**
     * Database-backed getter for CGM food coaching messages.
     */
    public synchronized CgmFoodCoachingMessageResponseUnitDAO getCgmFoodCoachingMessageResponseUnitDAO()
    {
        if(this.cgmFoodCoachingMessageResponseUnitDAO == null)
        {
            SQLiteConnector sqc = (SQLiteConnector) mDataStoreFactory.GetSQLiteConnector();
            this.cgmFoodCoachingMessageResponseUnitDAO = new CgmFoodCoachingMessageResponseUnitDAO(sqc.GetSQLiteDatabase());
        }
        return this.cgmFoodCoachingMessageResponseUnitDAO;
    }

    /**
     * Third mContext-based helper, alongside DataMigrator and RepositoriesCleaner; no database
     * handle is involved.
     */
    public synchronized FeedbackFilesDAO getFeedbackFilesDAO() {
        if(this.feedbackFilesDAO == null) {
            this.feedbackFilesDAO = new FeedbackFilesDAO(mContext);
        }
        return this.feedbackFilesDAO;
    }



    /**
     * Lookup getter for the elog comment category mapping list; the category list itself has its
     * own getter below.
     */
    public synchronized ElogCommentCategoryMappingListLookUpDAO getElogCommentCategoryMappingListLookUpDAO()
    {
        if(this.elogCommentCategoryMappingListLookUpDAO == null)
        {
            this.elogCommentCategoryMappingListLookUpDAO= new ElogCommentCategoryMappingListLookUpDAO("");
        }
        return elogCommentCategoryMappingListLookUpDAO;

    }
    /**
     * Lookup getter for the elog comment category list.
     */
    public synchronized ElogCommentCategoryListLookUpDAO getElogCommentCategoryListLookUpDAO()
    {
        if(this.elogCommentCategoryListLookUpDAO == null)
        {
            this.elogCommentCategoryListLookUpDAO= new ElogCommentCategoryListLookUpDAO("");
        }
        return elogCommentCategoryListLookUpDAO;

    }
    /**
     * Database-backed getter; the if reads this.elogFoodItemDAO but the assignment uses the bare
     * name, and both refer to the same field.
     */
    public synchronized ElogFoodItemDAO getElogFoodItemDAO() {
        if(this.elogFoodItemDAO == null)
        {
            SQLiteConnector sqc = (SQLiteConnector) mDataStoreFactory.GetSQLiteConnector();
            elogFoodItemDAO = new ElogFoodItemDAO(sqc.GetSQLiteDatabase());
        }
        return elogFoodItemDAO;
    }

    /**
     * Database-backed getter for elog carb images.
     */
    public synchronized ElogCarbImageDAO getElogCarbImageDAO() {
        if(this.elogCarbImageDAO == null)
        {
            SQLiteConnector sqc = (SQLiteConnector) mDataStoreFactory.GetSQLiteConnector();
            elogCarbImageDAO = new ElogCarbImageDAO(sqc.GetSQLiteDatabase());
        }
        return elogCarbImageDAO;
    }

    /**
     * Database-backed getter for food item image save responses.
     */
    public synchronized FoodItemImageSaveResponseDAO getFoodItemImageSaveResponseDAO() {
        if(this.foodItemImageSaveResponseDAO == null)
        {
            SQLiteConnector sqc = (SQLiteConnector) mDataStoreFactory.GetSQLiteConnector();
            foodItemImageSaveResponseDAO = new FoodItemImageSaveResponseDAO(sqc.GetSQLiteDatabase());
        }
        return foodItemImageSaveResponseDAO;
    }

    /**
     * Database-backed getter for reminders.
     */
    public synchronized ReminderDAO getReminderDAO() {
        if (this.reminderDAO == null) {
            SQLiteConnector sqc = (SQLiteConnector) mDataStoreFactory.GetSQLiteConnector();
            this.reminderDAO = new ReminderDAO(sqc.GetSQLiteDatabase());
        }
        return this.reminderDAO;
    }

    /**
     * Database-backed getter for elog fruit.
     */
    public synchronized ElogFruitDAO getElogFruitDAO() {
        if(this.eLogFruitDAO == null)
        {
            SQLiteConnector sqc = (SQLiteConnector) mDataStoreFactory.GetSQLiteConnector();
            eLogFruitDAO = new ElogFruitDAO(sqc.GetSQLiteDatabase());
        }
        return this.eLogFruitDAO;
    }

    /**
     * Database-backed getter for elog vegetables.
     */
    public synchronized ElogVegetableDAO getElogVegetableDAO() {
        if(this.eLogVegetableDAO == null)
        {
            SQLiteConnector sqc = (SQLiteConnector) mDataStoreFactory.GetSQLiteConnector();
            eLogVegetableDAO = new ElogVegetableDAO(sqc.GetSQLiteDatabase());
        }
        return this.eLogVegetableDAO;
    }

    /**
     * Database-backed getter for elog water.
     */
    public synchronized ElogWaterDAO getElogWaterDAO() {
        if(this.elogWaterDAO == null)
        {
            SQLiteConnector sqc = (SQLiteConnector) mDataStoreFactory.GetSQLiteConnector();
            elogWaterDAO = new ElogWaterDAO(sqc.GetSQLiteDatabase());
        }
        return this.elogWaterDAO;
    }

    /**
     * Creates the shared ElogCache with no arguments on first use. Anything a caller stores in it
     * is seen by every other caller of this factory, because the same instance is always returned.
     */
    public synchronized ElogCache getElogCache() {
        if (elogCache == null) {
            elogCache = new ElogCache();
        }

        return elogCache;
    }

    /**
     * Lookup getter for the gender info list.
     */
    public synchronized GenderInfoListLookUpDAO getGenderInfoListLookUpDAO() {
        if(this.genderInfoListLookUpDAO == null)
        {
            this.genderInfoListLookUpDAO = new GenderInfoListLookUpDAO("");
        }
        return genderInfoListLookUpDAO;
    }

    /**
     * Lookup getter backed by the field pregnVal.
     */
    public synchronized PregnancyWeightRangeListLookUpDAO getPregnancyWeightRangeListLookUpDAO()
    {
        if(this.pregnVal== null)
        {
            this.pregnVal = new PregnancyWeightRangeListLookUpDAO("");
        }
        return pregnVal;
    }

    /**
     * Database-backed getter for micro challenge history tasks.
     */
    public synchronized MicroChallengeHistoryTasksDAO getMicroChallengeHistoryTasksDAO(){
        if (this.microChallengeHistoryTasksDAO == null){
            SQLiteConnector sqc = (SQLiteConnector) mDataStoreFactory.GetSQLiteConnector();
            this.microChallengeHistoryTasksDAO = new MicroChallengeHistoryTasksDAO(sqc.GetSQLiteDatabase());
        }
        return this.microChallengeHistoryTasksDAO;

    }

    /**
     * Options member of the activity feedback family; created separately from its message, meta
     * info and image siblings.
     */
    public synchronized ActivityFeedbackMessageOptionsResponseUnitDAO getActivityFeedbackMessageOptionsResponseUnitDAO() {
        if (this.activityFeedbackMessageOptionsResponseUnitDAO == null) {
            SQLiteConnector sqc = (SQLiteConnector) mDataStoreFactory.GetSQLiteConnector();
            this.activityFeedbackMessageOptionsResponseUnitDAO = new ActivityFeedbackMessageOptionsResponseUnitDAO(sqc.GetSQLiteDatabase());
        }
        return this.activityFeedbackMessageOptionsResponseUnitDAO;
    }

    /**
     * Lookup getter for the BG validation range list.
     */
    public synchronized BGValidationRangeListLookUpDAO getBGValidationRangeListLookUpDAO() {
        if (this.bgValidationRangeListLookUpDAO == null) {
            this.bgValidationRangeListLookUpDAO = new BGValidationRangeListLookUpDAO("");
        }
        return this.bgValidationRangeListLookUpDAO;
    }

    /**
     * Options member of the BP feedback family.
     */
    public synchronized BPFeedbackMessageOptionsResponseUnitDAO getBPFeedbackMessageOptionsResponseUnitDAO() {
        if (this.bpFeedbackMessageOptionsResponseUnitDAO == null) {
            SQLiteConnector sqc = (SQLiteConnector) mDataStoreFactory.GetSQLiteConnector();
            this.bpFeedbackMessageOptionsResponseUnitDAO = new BPFeedbackMessageOptionsResponseUnitDAO(sqc.GetSQLiteDatabase());
        }
        return this.bpFeedbackMessageOptionsResponseUnitDAO;
    }

    /**
     * Database-backed getter for calories and macros goal details.
     */
    public synchronized CaloriesAndMacrosGoalDetailsDAO getCaloriesAndMacrosGoalDetailsDAO() {
        if (this.caloriesAndMacrosGoalDetailsDAO == null) {
            SQLiteConnector sqc = (SQLiteConnector) mDataStoreFactory.GetSQLiteConnector();
            this.caloriesAndMacrosGoalDetailsDAO = new CaloriesAndMacrosGoalDetailsDAO(sqc.GetSQLiteDatabase());
        }
        return this.caloriesAndMacrosGoalDetailsDAO;
    }

    /**
     * Lookup getter for custom food serving types.
     */
    public synchronized CustomFoodServingTypeListLookUpDAO getCustomFoodServingTypeListLookUpDAO() {
        if (this.customFoodServingTypeListLookUpDAO == null) {
            this.customFoodServingTypeListLookUpDAO = new CustomFoodServingTypeListLookUpDAO("");
        }
        return this.customFoodServingTypeListLookUpDAO;
    }

    /**
     * Database-backed getter for educational cards.
     */
    public synchronized EducationalCardDAO getEducationalCardDAO() {
        if (this.educationalCardDAO == null) {
            SQLiteConnector sqc = (SQLiteConnector) mDataStoreFactory.GetSQLiteConnector();
            this.educationalCardDAO = new EducationalCardDAO(sqc.GetSQLiteDatabase());
        }
        return this.educationalCardDAO;
    }

    /**
     * Lookup getter for feature exclusions.
     */
    public synchronized FeatureExclusionLookUpDAO getFeatureExclusionLookUpDAO() {
        if (this.featureExclusionLookUpDAO == null) {
            this.featureExclusionLookUpDAO = new FeatureExclusionLookUpDAO("");
        }
        return this.featureExclusionLookUpDAO;
    }

    /**
     * Options member of the plain feedback family.
     */
    public synchronized FeedbackMessageOptionsResponseUnitDAO getFeedbackMessageOptionsResponseUnitDAO() {
        if (this.feedbackMessageOptionsResponseUnitDAO == null) {
            SQLiteConnector sqc = (SQLiteConnector) mDataStoreFactory.GetSQLiteConnector();
            this.feedbackMessageOptionsResponseUnitDAO = new FeedbackMessageOptionsResponseUnitDAO(sqc.GetSQLiteDatabase());
        }
        return this.feedbackMessageOptionsResponseUnitDAO;
    }

    /**
     * Database-backed getter for food and drinks goal details.
     */
    public synchronized FoodAndDrinksGoalDetailsDAO getFoodAndDrinksGoalDetailsDAO() {
        if (this.foodAndDrinksGoalDetailsDAO == null) {
            SQLiteConnector sqc = (SQLiteConnector) mDataStoreFactory.GetSQLiteConnector();
            this.foodAndDrinksGoalDetailsDAO = new FoodAndDrinksGoalDetailsDAO(sqc.GetSQLiteDatabase());
        }
        return this.foodAndDrinksGoalDetailsDAO;
    }

    /**
     * Lookup getter for the goal details list; distinct from the database-backed
     * getPatientGoalDetailDAO.
     */
    public synchronized GoalDetailsListLookUpDAO getGoalDetailsListLookUpDAO() {
        if (this.goalDetailsListLookUpDAO == null) {
            this.goalDetailsListLookUpDAO = new GoalDetailsListLookUpDAO("");
        }
        return this.goalDetailsListLookUpDAO;
    }

    /**
     * Database-backed getter for goal frequency.
     */
    public synchronized GoalFrequencyDAO getGoalFrequencyDAO() {
        if (this.goalFrequencyDAO == null) {
            SQLiteConnector sqc = (SQLiteConnector) mDataStoreFactory.GetSQLiteConnector();
            this.goalFrequencyDAO = new GoalFrequencyDAO(sqc.GetSQLiteDatabase());
        }
        return this.goalFrequencyDAO;
    }

    /**
     * Lookup getter for the HR report colours list.
     */
    public synchronized HRReportColoursListLookUpDAO getHRReportColoursListLookUpDAO() {
        if (this.hrReportColoursListLookUpDAO == null) {
            this.hrReportColoursListLookUpDAO = new HRReportColoursListLookUpDAO("");
        }
        return this.hrReportColoursListLookUpDAO;
    }

    /**
     * Database-backed getter for insulin to carb ratio.
     */
    public synchronized InsulinToCarbRatioDAO getInsulinToCarbRatioDAO() {
        if (this.insulinToCarbRatioDAO == null) {
            SQLiteConnector sqc = (SQLiteConnector) mDataStoreFactory.GetSQLiteConnector();
            this.insulinToCarbRatioDAO = new InsulinToCarbRatioDAO(sqc.GetSQLiteDatabase());
        }
        return this.insulinToCarbRatioDAO;
    }

    /**
     * Database-backed getter for journey details.
     */
    public synchronized JourneyDetailDAO getJourneyDetailDAO() {
        if (this.journeyDetailDAO == null) {
            SQLiteConnector sqc = (SQLiteConnector) mDataStoreFactory.GetSQLiteConnector();
            this.journeyDetailDAO = new JourneyDetailDAO(sqc.GetSQLiteDatabase());
        }
        return this.journeyDetailDAO;
    }

    /**
     * Lookup getter for the last synced device details.
     */
    public synchronized LastSyncedDeviceDetailsLookUpDAO getLastSyncedDeviceDetailsLookUpDAO() {
        if (this.lastSyncedDeviceDetailsLookUpDAO == null) {
            this.lastSyncedDeviceDetailsLookUpDAO = new LastSyncedDeviceDetailsLookUpDAO("");
        }
        return this.lastSyncedDeviceDetailsLookUpDAO;
    }

    /**
     * Database-backed getter for the learn category map.
     */
    public synchronized LearnCategoryMapDAO getLearnCategoryMapDAO() {
        if (this.learnCategoryMapDAO == null) {
            SQLiteConnector sqc = (SQLiteConnector) mDataStoreFactory.GetSQLiteConnector();
            this.learnCategoryMapDAO = new LearnCategoryMapDAO(sqc.GetSQLiteDatabase());
        }
        return this.learnCategoryMapDAO;
    }

    /**
     * Lookup getter for the legal content list.
     */
    public synchronized LegalContentListLookUpDAO getLegalContentListLookUpDAO() {
        if (this.legalContentListLookUpDAO == null) {
            this.legalContentListLookUpDAO = new LegalContentListLookUpDAO("");
        }
        return this.legalContentListLookUpDAO;
    }

    /**
     * Database-backed getter for lessons.
     */
    public synchronized LessonDAO getLessonDAO() {
        if (this.lessonDAO == null) {
            SQLiteConnector sqc = (SQLiteConnector) mDataStoreFactory.GetSQLiteConnector();
            this.lessonDAO = new LessonDAO(sqc.GetSQLiteDatabase());
        }
        return this.lessonDAO;
    }

    /**
     * Database-backed getter for the LivingWithDiabetesDAO.
     */
    public synchronized LivingWithDiabetesDAO getLivingWithDiabetesDAO() {
        if (this.livingWithDiabetesDAO == null) {
            SQLiteConnector sqc = (SQLiteConnector) mDataStoreFactory.GetSQLiteConnector();
            this.livingWithDiabetesDAO = new LivingWithDiabetesDAO(sqc.GetSQLiteDatabase());
        }
        return this.livingWithDiabetesDAO;
    }

    /**
     * Lookup getter for the med dose details list.
     */
    public synchronized MedDoseDetailsListLookUpDAO getMedDoseDetailsListLookUpDAO() {
        if (this.medDoseDetailsListLookUpDAO == null) {
            this.medDoseDetailsListLookUpDAO = new MedDoseDetailsListLookUpDAO("");
        }
        return this.medDoseDetailsListLookUpDAO;
    }

    /**
     * Lookup getter for med side effect coaching messages; the coaching status DAO below is
     * database-backed.
     */
    public synchronized MedSideEffectCoachingMessageListLookUpDAO getMedSideEffectCoachingMessageListLookUpDAO() {
        if (this.medSideEffectCoachingMessageListLookUpDAO == null) {
            this.medSideEffectCoachingMessageListLookUpDAO = new MedSideEffectCoachingMessageListLookUpDAO("");
        }
        return this.medSideEffectCoachingMessageListLookUpDAO;
    }

    /**
     * Database-backed getter for med side effect coaching status.
     */
    public synchronized MedSideEffectCoachingStatusDAO getMedSideEffectCoachingStatusDAO() {
        if (this.medSideEffectCoachingStatusDAO == null) {
            SQLiteConnector sqc = (SQLiteConnector) mDataStoreFactory.GetSQLiteConnector();
            this.medSideEffectCoachingStatusDAO = new MedSideEffectCoachingStatusDAO(sqc.GetSQLiteDatabase());
        }
        return this.medSideEffectCoachingStatusDAO;
    }

    /**
     * Database-backed getter for obesity resources.
     */
    public synchronized ObesityResourceDAO getObesityResourceDAO() {
        if (this.obesityResourceDAO == null) {
            SQLiteConnector sqc = (SQLiteConnector) mDataStoreFactory.GetSQLiteConnector();
            this.obesityResourceDAO = new ObesityResourceDAO(sqc.GetSQLiteDatabase());
        }
        return this.obesityResourceDAO;
    }

    /**
     * Lookup getter for the observation target list.
     */
    public synchronized ObservationTargetListLookUpDAO getObservationTargetListLookUpDAO() {
        if (this.observationTargetListLookUpDAO == null) {
            this.observationTargetListLookUpDAO = new ObservationTargetListLookUpDAO("");
        }
        return this.observationTargetListLookUpDAO;
    }

    /**
     * Lookup getter for the patient account; separate from getPatientLookUpDAO.
     */
    public synchronized PatientAccountLookUpDAO getPatientAccountLookUpDAO() {
        if (this.patientAccountLookUpDAO == null) {
            this.patientAccountLookUpDAO = new PatientAccountLookUpDAO("");
        }
        return this.patientAccountLookUpDAO;
    }

    /**
     * Lookup getter for the patient carb target list.
     */
    public synchronized PatientCarbTargetListLookUpDAO getPatientCarbTargetListLookUpDAO() {
        if (this.patientCarbTargetListLookUpDAO == null) {
            this.patientCarbTargetListLookUpDAO = new PatientCarbTargetListLookUpDAO("");
        }
        return this.patientCarbTargetListLookUpDAO;
    }

    /**
     * Lookup getter for patient config updates.
     */
    public synchronized PatientConfigUpdateLookUpDAO getPatientConfigUpdateLookUpDAO() {
        if (this.patientConfigUpdateLookUpDAO == null) {
            this.patientConfigUpdateLookUpDAO = new PatientConfigUpdateLookUpDAO("");
        }
        return this.patientConfigUpdateLookUpDAO;
    }

    /**
     * Database-backed getter for patient goal details.
     */
    public synchronized PatientGoalDetailDAO getPatientGoalDetailDAO() {
        if (this.patientGoalDetailDAO == null) {
            SQLiteConnector sqc = (SQLiteConnector) mDataStoreFactory.GetSQLiteConnector();
            this.patientGoalDetailDAO = new PatientGoalDetailDAO(sqc.GetSQLiteDatabase());
        }
        return this.patientGoalDetailDAO;
    }

    /**
     * Lookup getter for the patient shipping address list.
     */
    public synchronized PatientShippingAddressListLookUpDAO getPatientShippingAddressListLookUpDAO() {
        if (this.patientShippingAddressListLookUpDAO == null) {
            this.patientShippingAddressListLookUpDAO = new PatientShippingAddressListLookUpDAO("");
        }
        return this.patientShippingAddressListLookUpDAO;
    }

    /**
     * Lookup getter for the rating feature list.
     */
    public synchronized RatingFeatureListLookUpDAO getRatingFeatureListLookUpDAO() {
        if (this.ratingFeatureListLookUpDAO == null) {
            this.ratingFeatureListLookUpDAO = new RatingFeatureListLookUpDAO("");
        }
        return this.ratingFeatureListLookUpDAO;
    }

    /**
     * Database-backed getter for recipes; the recipe filter categories are a lookup below.
     */
    public synchronized RecipeDAO getRecipeDAO() {
        if (this.recipeDAO == null) {
            SQLiteConnector sqc = (SQLiteConnector) mDataStoreFactory.GetSQLiteConnector();
            this.recipeDAO = new RecipeDAO(sqc.GetSQLiteDatabase());
        }
        return this.recipeDAO;
    }

    /**
     * Lookup getter for recipe filter categories.
     */
    public synchronized RecipeFilterCategoryListLookUpDAO getRecipeFilterCategoryListLookUpDAO() {
        if (this.recipeFilterCategoryListLookUpDAO == null) {
            this.recipeFilterCategoryListLookUpDAO = new RecipeFilterCategoryListLookUpDAO("");
        }
        return this.recipeFilterCategoryListLookUpDAO;
    }

    /**
     * Lookup getter for the recipient relationship list.
     */
    public synchronized RecipientRelationshipListLookUpDAO getRecipientRelationshipListLookUpDAO() {
        if (this.recipientRelationshipListLookUpDAO == null) {
            this.recipientRelationshipListLookUpDAO = new RecipientRelationshipListLookUpDAO("");
        }
        return this.recipientRelationshipListLookUpDAO;
    }

    /**
     * Lookup getter for reward rules; summary and tier levels follow as separate lookups.
     */
    public synchronized RewardRulesListLookUpDAO getRewardRulesListLookUpDAO() {
        if (this.rewardRulesListLookUpDAO == null) {
            this.rewardRulesListLookUpDAO = new RewardRulesListLookUpDAO("");
        }
        return this.rewardRulesListLookUpDAO;
    }

    /**
     * Lookup getter for the reward summary.
     */
    public synchronized RewardSummaryLookUpDAO getRewardSummaryLookUpDAO() {
        if (this.rewardSummaryLookUpDAO == null) {
            this.rewardSummaryLookUpDAO = new RewardSummaryLookUpDAO("");
        }
        return this.rewardSummaryLookUpDAO;
    }

    /**
     * Lookup getter for reward tier levels.
     */
    public synchronized RewardTierLevelsListLookUpDAO getRewardTierLevelsListLookUpDAO() {
        if (this.rewardTierLevelsListLookUpDAO == null) {
            this.rewardTierLevelsListLookUpDAO = new RewardTierLevelsListLookUpDAO("");
        }
        return this.rewardTierLevelsListLookUpDAO;
    }

    /**
     * Lookup getter for Rx refills; separate from getProductRefillLookUpDAO.
     */
    public synchronized RxRefillLookUpDAO getRxRefillLookUpDAO() {
        if (this.rxRefillLookUpDAO == null) {
            this.rxRefillLookUpDAO = new RxRefillLookUpDAO("");
        }
        return this.rxRefillLookUpDAO;
    }

    /**
     * Lookup getter for the SSO configuration.
     */
    public synchronized SSOConfigurationLookUpDAO getSSOConfigurationLookUpDAO() {
        if (this.ssoConfigurationLookUpDAO == null) {
            this.ssoConfigurationLookUpDAO = new SSOConfigurationLookUpDAO("");
        }
        return this.ssoConfigurationLookUpDAO;
    }

    /**
     * Lookup getter for self-assessment program descriptions.
     */
    public synchronized SelfAssessmentProgramDescriptionListLookUpDAO getSelfAssessmentProgramDescriptionListLookUpDAO() {
        if (this.selfAssessmentProgramDescriptionListLookUpDAO == null) {
            this.selfAssessmentProgramDescriptionListLookUpDAO = new SelfAssessmentProgramDescriptionListLookUpDAO("");
        }
        return this.selfAssessmentProgramDescriptionListLookUpDAO;
    }

    /**
     * Lookup getter for self-assessment questions.
     */
    public synchronized SelfAssessmentQuestionListLookUpDAO getSelfAssessmentQuestionListLookUpDAO() {
        if (this.selfAssessmentQuestionListLookUpDAO == null) {
            this.selfAssessmentQuestionListLookUpDAO = new SelfAssessmentQuestionListLookUpDAO("");
        }
        return this.selfAssessmentQuestionListLookUpDAO;
    }

    /**
     * Lookup getter for the server file names list.
     */
    public synchronized ServerFileNamesListLookUpDAO getServerFileNamesListLookUpDAO() {
        if (this.serverFileNamesListLookUpDAO == null) {
            this.serverFileNamesListLookUpDAO = new ServerFileNamesListLookUpDAO("");
        }
        return this.serverFileNamesListLookUpDAO;
    }

    /**
     * Lookup getter for sleep apnea check-in question answers; the check-in feedback DAOs below
     * are database-backed.
     */
    public synchronized SleepApneaCheckInQuestionAnswersLookUpDAO getSleepApneaCheckInQuestionAnswersLookUpDAO() {
        if (this.sleepApneaCheckInQuestionAnswersLookUpDAO == null) {
            this.sleepApneaCheckInQuestionAnswersLookUpDAO = new SleepApneaCheckInQuestionAnswersLookUpDAO("");
        }
        return this.sleepApneaCheckInQuestionAnswersLookUpDAO;
    }

    /**
     * Sleep apnea check-in feedback family, image member; this family and the entry family below
     * each keep four separately cached members.
     */
    public synchronized SleepApneaCheckinFeedbackImageResponseUnitDAO getSleepApneaCheckinFeedbackImageResponseUnitDAO() {
        if (this.sleepApneaCheckinFeedbackImageResponseUnitDAO == null) {
            SQLiteConnector sqc = (SQLiteConnector) mDataStoreFactory.GetSQLiteConnector();
            this.sleepApneaCheckinFeedbackImageResponseUnitDAO = new SleepApneaCheckinFeedbackImageResponseUnitDAO(sqc.GetSQLiteDatabase());
        }
        return this.sleepApneaCheckinFeedbackImageResponseUnitDAO;
    }

    /**
     * Sleep apnea check-in feedback meta info member.
     */
    public synchronized SleepApneaCheckinFeedbackMessageMetaInfoResponseUnitDAO getSleepApneaCheckinFeedbackMessageMetaInfoResponseUnitDAO() {
        if (this.sleepApneaCheckinFeedbackMessageMetaInfoResponseUnitDAO == null) {
            SQLiteConnector sqc = (SQLiteConnector) mDataStoreFactory.GetSQLiteConnector();
            this.sleepApneaCheckinFeedbackMessageMetaInfoResponseUnitDAO = new SleepApneaCheckinFeedbackMessageMetaInfoResponseUnitDAO(sqc.GetSQLiteDatabase());
        }
        return this.sleepApneaCheckinFeedbackMessageMetaInfoResponseUnitDAO;
    }

    /**
     * Sleep apnea check-in feedback options member.
     */
    public synchronized SleepApneaCheckinFeedbackMessageOptionsResponseUnitDAO getSleepApneaCheckinFeedbackMessageOptionsResponseUnitDAO() {
        if (this.sleepApneaCheckinFeedbackMessageOptionsResponseUnitDAO == null) {
            SQLiteConnector sqc = (SQLiteConnector) mDataStoreFactory.GetSQLiteConnector();
            this.sleepApneaCheckinFeedbackMessageOptionsResponseUnitDAO = new SleepApneaCheckinFeedbackMessageOptionsResponseUnitDAO(sqc.GetSQLiteDatabase());
        }
        return this.sleepApneaCheckinFeedbackMessageOptionsResponseUnitDAO;
    }

    /**
     * Sleep apnea check-in feedback message member.
     */
    public synchronized SleepApneaCheckinFeedbackMessageResponseUnitDAO getSleepApneaCheckinFeedbackMessageResponseUnitDAO() {
        if (this.sleepApneaCheckinFeedbackMessageResponseUnitDAO == null) {
            SQLiteConnector sqc = (SQLiteConnector) mDataStoreFactory.GetSQLiteConnector();
            this.sleepApneaCheckinFeedbackMessageResponseUnitDAO = new SleepApneaCheckinFeedbackMessageResponseUnitDAO(sqc.GetSQLiteDatabase());
        }
        return this.sleepApneaCheckinFeedbackMessageResponseUnitDAO;
    }

    /**
     * Sleep apnea entry feedback family, image member; kept apart from the check-in family above.
     */
    public synchronized SleepApneaEntryFeedbackImageResponseUnitDAO getSleepApneaEntryFeedbackImageResponseUnitDAO() {
        if (this.sleepApneaEntryFeedbackImageResponseUnitDAO == null) {
            SQLiteConnector sqc = (SQLiteConnector) mDataStoreFactory.GetSQLiteConnector();
            this.sleepApneaEntryFeedbackImageResponseUnitDAO = new SleepApneaEntryFeedbackImageResponseUnitDAO(sqc.GetSQLiteDatabase());
        }
        return this.sleepApneaEntryFeedbackImageResponseUnitDAO;
    }

    /**
     * Sleep apnea entry feedback meta info member.
     */
    public synchronized SleepApneaEntryFeedbackMessageMetaInfoResponseUnitDAO getSleepApneaEntryFeedbackMessageMetaInfoResponseUnitDAO() {
        if (this.sleepApneaEntryFeedbackMessageMetaInfoResponseUnitDAO == null) {
            SQLiteConnector sqc = (SQLiteConnector) mDataStoreFactory.GetSQLiteConnector();
            this.sleepApneaEntryFeedbackMessageMetaInfoResponseUnitDAO = new SleepApneaEntryFeedbackMessageMetaInfoResponseUnitDAO(sqc.GetSQLiteDatabase());
        }
        return this.sleepApneaEntryFeedbackMessageMetaInfoResponseUnitDAO;
    }

    /**
     * Sleep apnea entry feedback options member.
     */
    public synchronized SleepApneaEntryFeedbackMessageOptionsResponseUnitDAO getSleepApneaEntryFeedbackMessageOptionsResponseUnitDAO() {
        if (this.sleepApneaEntryFeedbackMessageOptionsResponseUnitDAO == null) {
            SQLiteConnector sqc = (SQLiteConnector) mDataStoreFactory.GetSQLiteConnector();
            this.sleepApneaEntryFeedbackMessageOptionsResponseUnitDAO = new SleepApneaEntryFeedbackMessageOptionsResponseUnitDAO(sqc.GetSQLiteDatabase());
        }
        return this.sleepApneaEntryFeedbackMessageOptionsResponseUnitDAO;
    }

    /**
     * Sleep apnea entry feedback message member.
     */
    public synchronized SleepApneaEntryFeedbackMessageResponseUnitDAO getSleepApneaEntryFeedbackMessageResponseUnitDAO() {
        if (this.sleepApneaEntryFeedbackMessageResponseUnitDAO == null) {
            SQLiteConnector sqc = (SQLiteConnector) mDataStoreFactory.GetSQLiteConnector();
            this.sleepApneaEntryFeedbackMessageResponseUnitDAO = new SleepApneaEntryFeedbackMessageResponseUnitDAO(sqc.GetSQLiteDatabase());
        }
        return this.sleepApneaEntryFeedbackMessageResponseUnitDAO;
    }

    /**
     * Database-backed getter for sleep feedback messages.
     */
    public synchronized SleepFeedbackMessageDAO getSleepFeedbackMessageDAO() {
        if (this.sleepFeedbackMessageDAO == null) {
            SQLiteConnector sqc = (SQLiteConnector) mDataStoreFactory.GetSQLiteConnector();
            this.sleepFeedbackMessageDAO = new SleepFeedbackMessageDAO(sqc.GetSQLiteDatabase());
        }
        return this.sleepFeedbackMessageDAO;
    }

    /**
     * Lookup getter for the symptom tracker report colours list.
     */
    public synchronized SymptomTrackerReportColoursListLookUpDAO getSymptomTrackerReportColoursListLookUpDAO() {
        if (this.symptomTrackerReportColoursListLookUpDAO == null) {
            this.symptomTrackerReportColoursListLookUpDAO = new SymptomTrackerReportColoursListLookUpDAO("");
        }
        return this.symptomTrackerReportColoursListLookUpDAO;
    }

    /**
     * Lookup getter for test strip manual orders.
     */
    public synchronized TestStripManualOrderListLookUpDAO getTestStripManualOrderListLookUpDAO() {
        if (this.testStripManualOrderListLookUpDAO == null) {
            this.testStripManualOrderListLookUpDAO = new TestStripManualOrderListLookUpDAO("");
        }
        return this.testStripManualOrderListLookUpDAO;
    }

    /**
     * Lookup getter for the test strip postpone schedule list, using the type's own spelling.
     */
    public synchronized TestStripPostponseScheduleListLookUpDAO getTestStripPostponseScheduleListLookUpDAO() {
        if (this.testStripPostponseScheduleListLookUpDAO == null) {
            this.testStripPostponseScheduleListLookUpDAO = new TestStripPostponseScheduleListLookUpDAO("");
        }
        return this.testStripPostponseScheduleListLookUpDAO;
    }

    /**
     * Weight feedback family, image member; together with the next three getters it mirrors the
     * other feedback families.
     */
    public synchronized WeightFeedbackImageResponseUnitDAO getWeightFeedbackImageResponseUnitDAO() {
        if (this.weightFeedbackImageResponseUnitDAO == null) {
            SQLiteConnector sqc = (SQLiteConnector) mDataStoreFactory.GetSQLiteConnector();
            this.weightFeedbackImageResponseUnitDAO = new WeightFeedbackImageResponseUnitDAO(sqc.GetSQLiteDatabase());
        }
        return this.weightFeedbackImageResponseUnitDAO;
    }

    /**
     * Weight feedback meta info member.
     */
    public synchronized WeightFeedbackMessageMetaInfoResponseUnitDAO getWeightFeedbackMessageMetaInfoResponseUnitDAO() {
        if (this.weightFeedbackMessageMetaInfoResponseUnitDAO == null) {
            SQLiteConnector sqc = (SQLiteConnector) mDataStoreFactory.GetSQLiteConnector();
            this.weightFeedbackMessageMetaInfoResponseUnitDAO = new WeightFeedbackMessageMetaInfoResponseUnitDAO(sqc.GetSQLiteDatabase());
        }
        return this.weightFeedbackMessageMetaInfoResponseUnitDAO;
    }

    /**
     * Weight feedback options member.
     */
    public synchronized WeightFeedbackMessageOptionsResponseUnitDAO getWeightFeedbackMessageOptionsResponseUnitDAO() {
        if (this.weightFeedbackMessageOptionsResponseUnitDAO == null) {
            SQLiteConnector sqc = (SQLiteConnector) mDataStoreFactory.GetSQLiteConnector();
            this.weightFeedbackMessageOptionsResponseUnitDAO = new WeightFeedbackMessageOptionsResponseUnitDAO(sqc.GetSQLiteDatabase());
        }
        return this.weightFeedbackMessageOptionsResponseUnitDAO;
    }

    /**
     * Weight feedback message member.
     */
    public synchronized WeightFeedbackMessageResponseUnitDAO getWeightFeedbackMessageResponseUnitDAO() {
        if (this.weightFeedbackMessageResponseUnitDAO == null) {
            SQLiteConnector sqc = (SQLiteConnector) mDataStoreFactory.GetSQLiteConnector();
            this.weightFeedbackMessageResponseUnitDAO = new WeightFeedbackMessageResponseUnitDAO(sqc.GetSQLiteDatabase());
        }
        return this.weightFeedbackMessageResponseUnitDAO;
    }

    /**
     * Lookup getter for the weight report colours list; it follows the same create-once,
     * string-literal pattern as the other lookups.
     */
    public synchronized WeightReportColoursListLookUpDAO getWeightReportColoursListLookUpDAO() {
        if (this.weightReportColoursListLookUpDAO == null) {
            this.weightReportColoursListLookUpDAO = new WeightReportColoursListLookUpDAO("");
        }
        return this.weightReportColoursListLookUpDAO;
    }


}
