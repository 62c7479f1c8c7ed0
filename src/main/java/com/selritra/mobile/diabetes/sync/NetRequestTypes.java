/*
 * Holds request-type key strings and the full endpoint URLs the app calls. Every host-dependent
 * URL is assembled from two strings read from the platform resource provider: "portal_url" and
 * "staticcontent_url". On class load the static initializers run top to bottom: the provider is
 * fetched, both hosts are read, the MeshService and FeedbackService bases are derived from the
 * portal host, and then the URL fields are filled, most through four private builders that read
 * those shared static strings at call time. reloadUrls repeats that sequence against a freshly
 * fetched provider and overwrites the public non-final URL fields in place, so later reads see the
 * new hosts while strings copied out earlier keep the old ones. The Nutritionix URLs are fixed
 * literals that depend on neither host.
 */
package com.selritra.mobile.diabetes.sync;

import com.selritra.framework.IMutableString;
import com.selritra.framework.IResourceProvider;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;

public class NetRequestTypes {

	/**
	 * These keys are static final Strings initialized with literals, so Java treats them as
	 * compile-time constants and copies their text into each class that references them when that
	 * class is compiled. Changing a value here takes effect elsewhere only after those classes are
	 * rebuilt. reloadUrls never assigns them, so they keep the same text for the life of the
	 * process.
	 */
	public static final String PRE_LOGIN = "PreLogin";
	public static final String REGISTRATION_REQUEST_D_T_O = "RegistrationRequestDTO";
	public static final String IS_USERNAME_EXIST_REQUEST_D_T_O = "IsUsernameExistRequestDTO";	
	public static final String SYNC_RESOURCE_ATTRIBUTES_REQUEST_D_T_O = "SyncResourceAttributesRequestDTO";
	public static final String SYNC_UPDATES_REQUEST_D_T_O = "SyncUpdatesRequestDTO";
	public static final String UN_SUBSCRIBE_REQUEST_D_T_O = "UnSubscribeRequestDTO";
	public static final String GET_ACCESS_CODE_DETAILS = "GetAccessCodeDetails";
	public static final String ACCEPT_CONSENT_REQUEST_D_T_O = "AcceptConsentRequestDTO";
	public static final String U_C_G_M = "UCGM";
	public static final String MED_SCHEDULE_D_T_O = "MedScheduleDTO";
	public static final String UPDATE_PRESCREPTION_TYPE_D_T_O = "UpdatePrescreptionTypeDTO";
	public static final String U_A_C_K = "UACK";
	public static final String CRASH_LOG_LIST_REQUEST_D_T_O = "CrashLogListRequestDTO";
	public static final String PUSH_NOTIFICATION_REGISTRATION_D_T_O = "PushNotificationRegistrationDTO";
	public static final String X_M_L_LOOK_UP = "XMLLookUp";
	public static final String REMINDER_REQUEST_D_T_O = "ReminderRequestDTO";
	public static final String CHANGE_MED_CONDITION_REQUEST_D_T_O = "ChangeMedConditionRequestDTO";
	public static final String CHANGE_MEDICATION_REQUEST_D_T_O = "ChangeMedicationRequestDTO";
	public static final String ELOG_ENTRY_REQUEST_D_T_O = "ElogEntryRequestDTO";
	/**
	 * Differs from ELOG_ENTRY_REQUEST_D_T_O just above in case ("ELOG" against "Elog") and in
	 * suffix, so the two are separate keys under case-sensitive comparison such as String.equals.
	 */
	public static final String E_L_O_G_ENTRY_D_T_O = "ELOGEntryDTO";
	public static final String MOOD_REQUEST_D_T_O = "MoodRequestDTO";
	public static final String JOURNAL_QUESTION_ANSWER_ENTRY_REQUEST_D_T_O = "JournalQuestionAnswerEntryRequestDTO";
	public static final String MOOD_AND_JOURNAL_BY_DATE_REQUEST_D_T_O= "MoodAndJournalByDateRequestDTO";
	public static final String I_D_C_QUIZ_ANSWERS_REQUEST_D_T_O = "IDCQuizAnswersRequestDTO";
	public static final String MEAL_D_T_O = "MealDTO";
	public static final String FOOD_REQUEST_D_T_O = "FoodRequestDTO";
	public static final String HEIGHT_WEIGHT_ENTRY = "HeightWeightEntry";
	/**
	 * Shares its text with HEIGHT_WEIGHT_ENTRY above except for the trailing "DTO", so the two
	 * never compare equal and cannot be swapped for one another.
	 */
	public static final String HEIGHT_WEIGHT_ENTRY_D_T_O = "HeightWeightEntryDTO";
	public static final String L_A_REQUEST_D_T_O = "LARequestDTO";
	public static final String PATIENT_D_T_O = "PatientDTO";
	public static final String MED_PRESCRIPTION_D_T_O = "MedPrescriptionDTO";
	public static final String MOOD_LIST_REQUEST_D_T_O = "MoodListRequestDTO";
	public static final String APP_RATING_REQUEST_D_T_O = "AppRatingRequestDTO";
	public static final String FEEDBACK_MESSAGE_REQUEST_D_T_O = "FeedbackMessageRequestDTO";
	public static final String FEEDBACK_IMAGE_REQUEST_D_T_O = "FeedbackImageRequestDTO";
	/**
	 * This key and the three after it hold the upper-case text of their own names, unlike the
	 * CamelCase DTO keys around them. The same holds for FEEDBACK_CARB_FILE, the two SLEEPAPNEA
	 * image keys, VIDEO_THUMBNAIL_FILE and SYMPTOM_FEEDBACK_IMAGE_FILE further down.
	 */
	public static final String FEEDBACK_IMAGE_FILE = "FEEDBACK_IMAGE_FILE";
	public static final String ACTIVITY_FEEDBACK_IMAGE_FILE = "ACTIVITY_FEEDBACK_IMAGE_FILE";
	public static final String WEIGHT_FEEDBACK_IMAGE_FILE = "WEIGHT_FEEDBACK_IMAGE_FILE";
	public static final String BP_FEEDBACK_IMAGE_FILE = "BP_FEEDBACK_IMAGE_FILE";
	public static final String GOAL_REMINDER_REQUEST_D_T_O = "GoalReminderRequestDTO";
	public static final String HOME_SCREEN_TASK_REQUEST_D_T_O = "HomeScreenTaskRequestDTO";
	public static final String CALORIE_GOAL_D_T_O = "CalorieGoalDTO";
	public static final String MEAL_PLAN_ENTRY_REQUEST_D_T_O = "MealPlanEntryRequestDTO";
	public static final String MEAL_PLAN_GROCERY_SHOP_ONLINE_REQUEST_D_T_O = "MealPlanGroceryShopOnlineRequestDTO";
	public static final String GROCERY_INGREDIENT_REQUEST_D_T_O = "GroceryIngredientRequestDTO";
	public static final String GROCERY_INGREDIENT_STATUS_REQUEST_D_T_O = "GroceryIngredientStatusRequestDTO";
	public static final String REQUEST_TRAINER_D_T_O = "RequestTrainerDTO";
	/**
	 * The only key here whose value is entirely lower case, so a case-sensitive comparison against
	 * a capitalised form such as "AccessToken" does not match it.
	 */
	public static final String ACCESSTOKEN = "accesstoken";
	public static final String LANGUAGE_D_T_O = "LanguageDTO";
	public static final String CURRICULUM_UNLOCK_PROGRESS_REQUEST_D_T_O = "CurriculumUnlockProgressRequestDTO";
	public static final String CURRICULUM_LESSON_PROGRESS_REQUEST_D_T_O = "CurriculumLessonProgressRequestDTO";
	public static final String MED_ELOG_ENTRY_REQUEST_D_T_O = "MedElogEntryRequestDTO";
	public static final String LEARNING_LIBRARY_LIKE_FAVORITE_REQUEST_D_T_O = "LearningLibraryLikeFavoriteRequestDTO";
	public static final String FOOD_ITEM_IMAGE_REQUEST_D_T_O = "FoodItemImageRequestDTO";
	public static final String ACTION_PLAN_REQUEST_D_T_O = "ActionPlanRequestDTO";
	public static final String REWARDS_REQUEST_D_T_O = "RewardsRequestDTO";
	public static final String JOURNEY_STATUS_UPDATE_REQUEST_D_T_O = "JourneyStatusUpdateRequestDTO";
	public static final String JOURNEY_MAP_DETAILS_REQUEST_D_T_O = "JourneyMapDetailsRequestDTO";
	public static final String JOURNEY_WEEK_DETAILS_REQUEST_D_T_O = "JourneyWeekDetailsRequestDTO";
	public static final String LEARNING_LIBRARY_SEARCH_REQUEST_D_T_O = "LearningLibrarySearchRequestDTO";
	public static final String ELOG_WEIGHT_ENTRY_REQUEST_D_T_O = "ElogWeightEntryRequestDTO";
	/**
	 * Pairs with ELOG_WEIGHT_ENTRY_REQUEST_D_T_O just above, yet the values differ in the case of
	 * the "L" ("ELog" against "Elog") as well as in the suffix. Code looking up one spelling never
	 * finds the other.
	 */
	public static final String E_LOG_WEIGHT_ENTRY_D_T_O = "ELogWeightEntryDTO";
	public static final String WEIGHT_METER_D_T_O = "WeightMeterDTO";
	public static final String HEALTH_INFO_TYPE_D_T_O = "HealthInfoTypeDTO";
	public static final String HEALTH_INFO_SAVE_REQUEST_D_T_O = "HealthInfoSaveRequestDTO";
	public static final String LAST_SYNCED_DEVICE_DETAILS_D_T_O = "LastSyncedDeviceDetailsDTO";
	public static final String ONBOARDING_STATUS_REQUEST_D_T_O = "OnboardingStatusRequestDTO";
	public static final String B_P_METER_D_T_O = "BPMeterDTO";
	public static final String PATTERN_LIST = "PatternList";
	public static final String B_H_JOURNAL_TAB_DATA_LIST = "BHJournalTabDataList";
	public static final String ACCESS_TOKEN_REQUEST_D_T_O = "AccessTokenRequestDTO";
	public static final String ACCESS_TOKEN_BY_USER_TOKEN_REQUEST_D_T_O = "AccessTokenByUserTokenRequestDTO";
	public static final String APPOINTMENT_REQUEST_D_T_O = "AppointmentRequestDTO";
	public static final String CREATE_LOGIN_FOR_EXTERNAL_USER_D_T_O = "CreateLoginForExternalUserDTO";
	/**
	 * Follows the same pattern as the weight pair: ELOG_B_P_ENTRY_REQUEST_D_T_O further down is
	 * spelled "ElogBPEntryRequestDTO", while this one is "ELogBPEntryDTO".
	 */
	public static final String E_LOG_B_P_ENTRY_D_T_O = "ELogBPEntryDTO";
	public static final String PSYCHO_SOCIAL_SURVEY_REQUEST_D_T_O = "PsychoSocialSurveyRequestDTO";
	public static final String SLEEP_GOAL_REQUEST_D_T_O = "SleepGoalRequestDTO";
	public static final String P_A_P_REQUEST_D_T_O = "PAPRequestDTO";
	public static final String EXTERNAL_LOGIN_REQUEST_D_T_O = "ExternalLoginRequestDTO";
	public static final String SLEEP_APNEA_CHECK_IN_QUESTIONNAIRE_REQUEST_D_T_O = "SleepApneaCheckInQuestionnaireRequestDTO";
	public static final String S_HEALTH_REQUEST_D_T_O = "SHealthRequestDTO";
	public static final String EXTERNAL_APPLE_LOGIN_REQUEST_D_T_O = "ExternalAppleLoginRequestDTO";
	public static final String CANCEL_WEEKLY_CHALLENGE_D_T_O = "CancelWeeklyChallengeDTO";
	public static final String ACTION_PROGRESS_REQUEST_D_T_O = "ActionProgressRequestDTO";
	public static final String JOURNAL_ENTRY_REQUEST_D_T_O = "JournalEntryRequestDTO";
	public static final String COMPLETED_JOURNAL_REQUEST_D_T_O = "CompletedJournalRequestDTO";
	public static final String ACTION_PLAN_PROGRESS_ENTRY_REQUEST_D_T_O = "ActionPlanProgressEntryRequestDTO";
	public static final String ERROR_PROTOCOL_REQUEST_D_T_O = "ErrorProtocolRequestDTO";
	public static final String USAGE_TRACKING_REQUEST_D_T_O = "UsageTrackingRequestDTO";
	public static final String TOKEN_VALIDATION_REQUEST_D_T_O = "TokenValidationRequestDTO";
	public static final String SYNC_REQUEST_D_T_O = "SyncRequestDTO";
	public static final String UPDATE_ACTIVITY_COACHING_MESSAGE_SET_REQUEST_D_T_O = "UpdateActivityCoachingMessageSetRequestDTO";
	public static final String EDUCATIONAL_CARD_REQUEST_D_T_O = "EducationalCardRequestDTO";
	public static final String DYNAMIC_URL_D_T_O = "DynamicUrlDTO";
	public static final String FEEDBACK_CARB_FILE = "FEEDBACK_CARB_FILE";
	public static final String FOOD_AND_DRINKS_GOAL_SAVE_REQUEST_D_T_O = "FoodAndDrinksGoalSaveRequestDTO";
	public static final String ACTIVITIY_TRACKER_REQUEST_D_T_O = "ActivitiyTrackerRequestDTO";
	public static final String SLEEPAPNEA_FEEDBACK_IMAGE_FILE = "SLEEPAPNEA_FEEDBACK_IMAGE_FILE";
	public static final String SLEEPAPNEA_CHECKIN_FEEDBACK_IMAGE_FILE = "SLEEPAPNEA_CHECKIN_FEEDBACK_IMAGE_FILE";
	public static final String PATIENT_DELETE_ACCOUNT_REQUEST_D_T_O = "PatientDeleteAccountRequestDTO";
	/**
	 * Its text is the same as the last path segment of GET_FEELING_ENTRY_INACTIVITY_DETAILS_URL.
	 * The URL field is built separately from its own literal, so changing one does not change the
	 * other.
	 */
	public static final String GET_FEELING_ENTRY_INACTIVITY_DETAILS = "GetFeelingEntryInactivityDetails";
	public static final String CARB_INSIGHT_LIKE_STATUS_REQUEST_D_T_O = "CarbInsightLikeStatusRequestDTO";
	public static final String CARB_INSIGHT_REQUEST_D_T_O = "CarbInsightRequestDTO";
	public static final String VIDEO_THUMBNAIL_FILE = "VIDEO_THUMBNAIL_FILE";
	public static final String ADDRESS_AUTO_POPULATE_REQUEST_D_T_O = "AddressAutoPopulateRequestDTO";
	public static final String MOOD_ENTRY_REQUEST_D_T_O = "MoodEntryRequestDTO";
	public static final String I_D_C_QUIZ_QUESTIONS = "IDCQuizQuestions";
	public static final String APPLE_HEALTH_B_G_DATE_REQUEST_D_T_O = "AppleHealthBGDateRequestDTO";
	public static final String BASELINE_DATA_SAVE_REQUEST_D_T_O = "BaselineDataSaveRequestDTO";
	public static final String WEIGHT_GOAL_CONFIDENCE_CHECK_IN_REQUEST_D_T_O = "WeightGoalConfidenceCheckInRequestDTO";
	public static final String WEIGHT_GOAL_SAVE_REQUEST_D_T_O = "WeightGoalSaveRequestDTO";
	public static final String CALOIES_MACROS_GOAL_SAVE_REQUEST_D_T_O = "CaloiesMacrosGoalSaveRequestDTO";
	public static final String BG_GOAL_SAVE_REQUEST_D_T_O = "BgGoalSaveRequestDTO";
	public static final String BP_GOAL_SAVE_REQUEST_D_T_O = "BpGoalSaveRequestDTO";
	public static final String MENTAL_WELL_BEING_GOAL_SAVE_REQUEST_D_T_O = "MentalWellBeingGoalSaveRequestDTO";
	public static final String ACTIVITY_GOAL_SAVE_REQUEST_D_T_O = "ActivityGoalSaveRequestDTO";
	public static final String P_A_P_DEVICE_GOAL_SAVE_REQUEST_D_T_O = "PAPDeviceGoalSaveRequestDTO";
	public static final String MEAL_PLAN_GOAL_SAVE_REQUEST_D_T_O = "MealPlanGoalSaveRequestDTO";
	public static final String GOAL_DISCONTINUE_REQUEST_D_T_O = "GoalDiscontinueRequestDTO";
	public static final String BODY_COMPOSITION_GOAL_SAVE_REQUEST_D_T_O = "BodyCompositionGoalSaveRequestDTO";
	public static final String BODY_COMPOSITION_GOAL_MY_PROGRESS_REQUEST_D_T_O = "BodyCompositionGoalMyProgressRequestDTO";
	public static final String PANTS_FIT_SAVE_REQUEST_D_T_O = "PantsFitSaveRequestDTO";
	public static final String MICRO_CHALLENGE_INTRO_DATE_TIME = "MicroChallengeIntroDateTime";
	public static final String MICRO_CHALLENGE_HISTORY_DETAILS = "MicroChallengeHistoryDetails";
	public static final String MICRO_CHALLENGE_CREATE_REQUEST_D_T_O = "MicroChallengeCreateRequestDTO";
	public static final String MICRO_CHALLENGE_TASK_REQUEST_D_T_O = "MicroChallengeTaskRequestDTO";
	public static final String MICRO_CHALLENGE_UPDATE_REQUEST_D_T_O = "MicroChallengeUpdateRequestDTO";
	public static final String PSYCHO_SOCIAL_SURVEY_SAVE_REQUEST_D_T_O = "PsychoSocialSurveySaveRequestDTO";
	public static final String SIDE_EFFECT_TIPS_REQUEST_D_T_O = "SideEffectTipsRequestDTO";
	public static final String CGM_FOOD_COACHING = "CgmFoodCoaching";
	public static final String CGM_FEEDBACK_MESSAGES = "CgmFeedbackMessages";
	public static final String READ_EXTERNAL_ACTIVITY_DETAIL = "ReadExternalActivityDetail";
	public static final String BELNOVEL_CREDENTIAL = "BelnovelCredential";
	public static final String B_H_CURRENT_ACTION_PLAN_PROGRESS = "BHCurrentActionPlanProgress";
	public static final String B_H_COMPLETED_ACTION_PLAN_LIST = "BHCompletedActionPlanList";
	public static final String B_H_RESOURCE_TAB_LIST_REQUEST = "BHResourceTabListRequest";
	public static final String RESET_TOKEN_D_T_O = "ResetTokenDTO";
	public static final String USER_CONSENT_REQUEST_D_T_O = "UserConsentRequestDTO";
	public static final String PRODUCT_FEEDBACK_REQUEST_D_T_O = "ProductFeedbackRequestDTO";
	public static final String PATIENT_CONFIG_UPDATE_REQUEST_D_T_O = "PatientConfigUpdateRequestDTO";
	public static final String WEIGHT_GOAL_REMINDER_REQUEST_D_T_O = "WeightGoalReminderRequestDTO";
	public static final String MOBILE_MED_PRESCRIPTION_I_O_B_VALUES_UPDATE_REQUEST_D_T_O = "MobileMedPrescriptionIOBValuesUpdateRequestDTO";
	public static final String PRODUCT_REFILL_REQUEST_D_T_O = "ProductRefillRequestDTO";
	public static final String AGP_GRAPH_REQUEST_D_T_O = "AgpGraphRequestDTO";
	public static final String B_G_METER_D_T_O = "BGMeterDTO";
	public static final String CONSENT_REQUEST_D_T_O = "ConsentRequestDTO";
	public static final String ELOG_B_P_ENTRY_REQUEST_D_T_O = "ElogBPEntryRequestDTO";
	public static final String FILE_DOWNLOAD_D_T_O = "FileDownloadDTO";
	public static final String LEARNING_LIBRARY_SYNC_REQUEST_D_T_O = "LearningLibrarySyncRequestDTO";
	public static final String NOTIFICATION_STATUS_REQUEST_D_T_O = "NotificationStatusRequestDTO";
	public static final String O_T_C_TO_RX_PROVIDER_REQUEST_DETAIL_D_T_O = "OTCToRxProviderRequestDetailDTO";
	public static final String PATIENT_CARB_TARGET_REQUEST_D_T_O = "PatientCarbTargetRequestDTO";
	public static final String PATIENT_CONSENT_REQUEST_D_T_O = "PatientConsentRequestDTO";
	public static final String PROFILE_EXP_REQUEST_D_T_O = "ProfileExpRequestDTO";
	public static final String READ_WEIGHT_GOAL_REMINDER_REQUEST = "ReadWeightGoalReminderRequest";
	public static final String RESOURCE_ATTRIBUTE_D_T_O = "ResourceAttributeDTO";
	public static final String SAVE_PROVIDER_REQUESTS = "SaveProviderRequests";
	public static final String SYMPTOM_FEEDBACK_IMAGE_FILE = "SYMPTOM_FEEDBACK_IMAGE_FILE";
	public static final String BELNOVEL_REQUEST_D_T_O = "BelnovelRequestDTO";
	public static final String WEIGHT_GOAL_ENTRY_D_T_O = "WeightGoalEntryDTO";
	public static final String MOBILE_PATIENT_PROFILE_REQUEST_D_T_O = "MobilePatientProfileRequestDTO";

	/**
	 * Static initializers run in text order, so this provider must be fetched before PORTAL_URL
	 * and STATICCONTENT_URL read from it; the compiler rejects a by-name read placed above its
	 * declaration. Only those two initializers use this field. reloadUrls fetches a provider into
	 * a local variable and leaves this field holding the one obtained at class load.
	 */
	private static IResourceProvider resourceProvider = MobilePlatformFactoryLocator.
			GetMobilePlatformFactory().GetResourceProvider();

	/**
	 * This holds the raw host string from the "portal_url" resource. It must end with "/", since
	 * the MeshService and FeedbackService bases below are appended to it with no separator.
	 */
	public static String PORTAL_URL = resourceProvider.GetString("portal_url");
	/**
	 * Public and non-final like PORTAL_URL, so reloadUrls can overwrite it. Only
	 * buildStaticContentUrl reads it, so a different value affects the static-content fields and
	 * none of the portal, mesh or feedback URLs.
	 */
	public static String STATICCONTENT_URL = resourceProvider.GetString("staticcontent_url");

	/**
	 * Derived once by plain concatenation; Java's + turns a null PORTAL_URL into the text "null",
	 * giving "nullMeshService" instead of throwing. It must stay above every field built by
	 * buildMeshUrl. That helper reads this field when called, and a field initialized earlier in
	 * the text would see the default null; the compiler does not flag this because the read is
	 * inside a method.
	 */
	private static String meshServiceBaseUrl = PORTAL_URL + "MeshService";

	/**
	 * Same derivation for the feedback base: PORTAL_URL "P/" gives "P/FeedbackService".
	 * buildFeedbackUrl reads it at call time, so it too must be assigned before the first field
	 * that uses that builder.
	 */
	private static String feedbackServiceBaseUrl = PORTAL_URL + "FeedbackService";

	/**
	 * From here on each initializer calls a builder that reads the shared strings above. With
	 * PORTAL_URL "P/" this one becomes "P/Service/api/MobileRegistration/RegisterUser", because
	 * buildPortalUrl drops the path's own leading slash once the host already ends with one.
	 */
	public static String REGISTRATION_URL = buildPortalUrl("/Service/api/MobileRegistration/RegisterUser");

	public static String IS_VALID_USERNAME_URL = buildPortalUrl("/Service/api/MobileRegistration/IsUserNameExist");

	public static String IS_VALID_EMAIL_URL = buildPortalUrl("/Service/api/MobileRegistration/IsEmailAddressExist");

	public static String IS_VALID_MEMBER_ID_URL = buildPortalUrl("/Service/api/MobileRegistration/IsMemberIDExist");

	public static String AUTHENTICATE_ACCESS_CODE_URL = buildPortalUrl("/Service/api/MobileRegistration/AuthenticateAccessCode");

	public static String SEARCH_PROVIDER_URL = buildPortalUrl("/Service/api/MobileRegistration/SearchProvider");

	/**
	 * Shares the "/Service/api/MobileRegistration/" prefix with the registration checks above;
	 * with host "P/" it resolves to "P/Service/api/MobileRegistration/UploadMultipartImage".
	 */
	public static String UPLOAD_IMAGE_URL = buildPortalUrl("/Service/api/MobileRegistration/UploadMultipartImage");

	public static String HIPAA_AUTHORIZATION_URL = buildPortalUrl("/Service/api/HipaaAuthentication/update");

	public static String READ_MEDICATION_SEARCH_RESULT_LIST_URL = buildPortalUrl("/Service/api/MedPrescription/GetMedicationsForAutoCompleteList");

	public static String ADD_PRESCRIPTION_URL = buildPortalUrl("/Service/api/MedPrescription/Save");

	/**
	 * The path starts with "/Portal/Service/" and ends in a ".svc" segment rather than following
	 * the "/Service/api/" form, but it goes through the same join. Host "P/" gives
	 * "P/Portal/Service/MedPrescriptionService.svc/SaveReminders", a different URL from
	 * SAVE_REMINDERS_URL further down.
	 */
	public static String UPDATE_PRESCRIPTION_URL = buildPortalUrl("/Portal/Service/MedPrescriptionService.svc/SaveReminders");

	/**
	 * Uses the "/Service/api/Elog/" prefix while the prescription add and discontinue fields
	 * around it use "/Service/api/MedPrescription/". Each field carries its own literal, so
	 * editing one prefix leaves the others unchanged.
	 */
	public static String UPDATE_PRESCRIPTION_SCHEDULE_URL = buildPortalUrl("/Service/api/Elog/SaveMedSchedules");

	public static String DISCONTINUE_PRESCRIPTION_URL = buildPortalUrl("/Service/api/MedPrescription/Discontinue");

	/**
	 * The query string travels inside the relative path. buildPortalUrl inspects only the first
	 * character, so "?InApp=true" is appended untouched, giving
	 * "P/Registration/Guest/Authorization.htm?InApp=true" for host "P/".
	 */
	public static String REGISTRATION_AUTHORIZATION_URL = buildPortalUrl("/Registration/Guest/Authorization.htm?InApp=true");

	public static String REQUEST_TRAINER_URL = buildPortalUrl("/Service/api/Training/RequestTrainer");

	public static String READ_MEDICATION_STRENGTH_LIST_URL = buildPortalUrl("/Service/api/MedPrescription/GetMedicationStrengthDetails");

	/**
	 * buildStaticContentUrl inserts the static content version right after "en-US/Images". With
	 * host "S" and version "_7" this becomes
	 * "S/StaticContent/en-US/Images_7/LearningLibrary/images/", so the folder name shifts whenever
	 * the factory reports a different version.
	 */
	public static String LEARNING_LIBRARY_IMAGE_FILE_DOWNLOAD_URL = buildStaticContentUrl("/StaticContent/en-US/Images/LearningLibrary/images/");

	public static String BELNOVEL_IMAGE_FILE_DOWNLOAD_URL = buildStaticContentUrl("/StaticContent/en-US/Images/Common/belnovel-meter-images/");

	public static String TOUCH_POINT_IMAGE_FILE_DOWNLOAD_URL = buildStaticContentUrl("/StaticContent/en-US/Images/Touchpoint/images/");

	/**
	 * This path ends exactly at "en-US/Images", so the version lands at the very end with no slash
	 * after it. Version "_7" gives ".../en-US/Images_7", unlike the "Images/..." paths around it.
	 */
	public static String LIVING_WITH_DIABETES_IMAGE_FILE_DOWNLOAD_URL = buildStaticContentUrl("/StaticContent/en-US/Images");

	public static String SPLASH_IMAGE_FILE_DOWNLOAD_URL = buildStaticContentUrl("/StaticContent/en-US/Images/Splash/images/");

	/**
	 * Contains "en-US/" but not "en-US/Images", so the version insertion finds nothing and the
	 * path is appended to the static content host exactly as written.
	 */
	public static String STATIC_CONTENT_BASE_URL = buildStaticContentUrl("/StaticContent/en-US/");

	/**
	 * Ends in "Images/", so the version goes between "Images" and the trailing slash: "_7" yields
	 * ".../en-US/Images_7/".
	 */
	public static String STATIC_CONTENT_IMAGE_URL = buildStaticContentUrl("/StaticContent/en-US/Images/");

	/**
	 * The AuthService URLs use the same portal join as the Service ones; host "P/" gives
	 * "P/AuthService/api/Login/IsUserValid".
	 */
	public static String AUTH_LA_URL = buildPortalUrl("/AuthService/api/Login/IsUserValid");

	public static String AUTH_EXTERNAL_LA_URL = buildPortalUrl("/AuthService/api/Login/ExchangeTempToken");

	public static String ACCESS_TOKEN_URL = buildPortalUrl("/AuthService/api/Login/IsUserValidBySecuritytoken");

	/**
	 * This path has no leading slash, unlike most of its neighbours. buildPortalUrl returns the
	 * same URL for it as for the slashed form reloadUrls passes, as long as PORTAL_URL ends with
	 * "/": "P/" gives "P/AuthService/api/Login/ResetPassword" either way.
	 */
	public static String RESET_PASSWORD_TOKEN_URL = buildPortalUrl("AuthService/api/Login/ResetPassword");

	/**
	 * Also passed without a leading slash; reloadUrls builds it from "/AuthService/...", and the
	 * two agree whenever PORTAL_URL ends with "/".
	 */
	public static String LOGIN_ACTIVATION_URL = buildPortalUrl("AuthService/api/Login/CompleteUserRegistration");

	/**
	 * The Nutritionix URLs are literal absolute addresses that ignore both hosts. The $BARCODE,
	 * $APPID and $APPKEY tokens stay in the text, and nothing in this class replaces them.
	 */
	public static String NUTRITIONIX_FOOD_SEARCH_BY_UPC_URL = "https://api.nutritionix.com/v1_1/item?upc=$BARCODE&appId=$APPID&appKey=$APPKEY";

	public static String NUTRITIONIX_MENU_SEARCH_URL = "https://api.nutritionix.com/v1_1/search";

	/**
	 * Unlike the two fields above, this one has no placeholder tokens and a different host name.
	 * It is also a literal and is reassigned to the same text by reloadUrls.
	 */
	public static String NUTRITIONIX_MENU_FOOD_SEARCH_URL = "https://trackapi.nutritionix.com/v2/search/instant";

	/**
	 * Carries $RESTAURANT and $SCORE tokens besides the two key tokens; like the other Nutritionix
	 * fields it never changes across reloadUrls.
	 */
	public static String NUTRITIONIX_RESTAURNT_SEARCH_URL = "https://api.nutritionix.com/v1_1/brand/search?query=$RESTAURANT&type=1&min_score=$SCORE&appId=$APPID&appKey=$APPKEY";

	public static String ASK_AN_EXPERT_CATEGORY_URL = buildPortalUrl("/Service/api/MobileAskAnExpert/GetCategory");

	public static String ASK_AN_EXPERT_QA_URL = buildPortalUrl("/Service/api/MobileAskAnExpert/GetQA");

	public static String ASK_AN_EXPERT_SUBMIT_QUESTION_URL = buildPortalUrl("/Service/api/MobileAskAnExpert/Save");

	/**
	 * The username and password recovery fields use separate prefixes, MobileForgotUserName and
	 * MobileForgotPassword. Each prefix has a GetRecoveryDetails endpoint next to its action
	 * endpoint.
	 */
	public static String FORGOT_USERNAME_RECOVERY_DETAILS_URL = buildPortalUrl("/Service/api/MobileForgotUserName/GetRecoveryDetails");

	public static String RECOVER_USERNAME_URL = buildPortalUrl("/Service/api/MobileForgotUserName/RecoverUserName");

	public static String FORGOT_PASSWORD_RECOVERY_DETAILS_URL = buildPortalUrl("/Service/api/MobileForgotPassword/GetRecoveryDetails");

	public static String RESET_PASSWORD_URL = buildPortalUrl("/Service/api/MobileForgotPassword/ResetPassword");

	public static String CREATE_HEALTH_INFO_URL = buildPortalUrl("/Service/api/MobileHealthInfo/SaveHealthInfo");

	public static String READ_HEALTH_INFO_URL = buildPortalUrl("/Service/api/MobileHealthInfo/GetHealthInfo");

	/**
	 * Passed without a leading slash here but with one in reloadUrls. With PORTAL_URL "P/" both
	 * give "P/Service/api/AGPGraph/GetAGPGraphData".
	 */
	public static String READ_AGP_GRAPH_DATA_URL = buildPortalUrl("Service/api/AGPGraph/GetAGPGraphData");

	/**
	 * Contains no "en-US/Images", so no version is inserted and the manual path is appended to the
	 * static host unchanged.
	 */
	public static String SMART_VISIT_SAMPLE_REPORT_PDF_URL = buildStaticContentUrl("/StaticContent/en-US/Manuals/SMART_VISIT_SMAPLE_FILE");

	public static String LANGUAGE_UPDATE_URL = buildPortalUrl("/Service/api/PatientAdditionalInfo/UpdateLanguage");	
	
	public static String ACCESS_CREDENTIAL_UPDATE_URL = buildPortalUrl("/Service/api/AccessCredential/SavePatientProfile");	
	
	public static String ACCESS_CREDENTIAL_UPDATE_TERMS_AND_CONDITIONS_URL = buildPortalUrl("/Service/api/AccessCredential/SaveTermsAndCondition");	
	
	public static String USER_CREDENTIAL_SAVE_URL = buildPortalUrl("/Service/api/AccessCredential/SaveExternalUserLogin");	
	
	public static String USER_PROFILE_IMAGE_SAVE_URL = buildPortalUrl("/Service/api/AccessCredential/UploadProfileImage");	

	public static String LINK_EXTERNAL_ACCOUNT_URL = buildPortalUrl("/Service/api/AccessCredential/linkExternalAccount");

	public static String LEARNING_LIBRARY_SEARCH_URL = buildPortalUrl("/Service/api/PortalLearningLibrary/Search");

	/**
	 * The %20 escapes are already part of the path. They pass through the version replacement,
	 * which does not match under "Manuals", and through the host join without alteration.
	 */
	public static String PAP_ENROLLMENT_FORM_URL = buildStaticContentUrl("/StaticContent/en-US/Manuals/BlueStar%20PAP%20application.pdf");

	public static String PAP_UPDATE_URL = buildPortalUrl("/Service/api/PatientAssistanceProgram/Save");

	public static String SAVE_EXTERNAL_ACTIVITY_TRACKER_CREDENTAILS_URL = buildPortalUrl("/Service/api/ExternalActivityTracker/Sync");

	public static String UNSUBSCRIBE_EXTERNAL_ACTIVITY_TRACKER_URL = buildPortalUrl("/Service/api/ExternalActivityTracker/UnSubscribe");

	public static String UNSUBSCRIBE_CGM_URL = buildPortalUrl("/Service/api/ExternalActivityTracker/UnsubscribeDexcomForMobile");

	public static String SAVE_SHEALTH_SYNC_STATUS_URL = buildPortalUrl("/Service/api/ExternalActivityTracker/SyncSHealth");
	
	public static String UPDATE_EXPERT_QA_STATUS_URL = buildPortalUrl("/Service/api/MobileAskAnExpert/UpdateQAStatus");

	public static String UPDATE_RESOURCE_ATTRIBUTES_URL = buildPortalUrl("/Service/api/PortalLearningLibrary/UpdateResourceAttribute");

	/**
	 * Resolves under the mesh base even though UPDATE_RESOURCE_ATTRIBUTES_URL just above uses the
	 * portal join. With host "P/" they become
	 * "P/MeshService/api/LearningLibrary/SyncResourceAttributeDetails" and
	 * "P/Service/api/PortalLearningLibrary/UpdateResourceAttribute".
	 */
	public static String GET_RESOURCE_ATTRIBUTES_URL = buildMeshUrl("/api/LearningLibrary/SyncResourceAttributeDetails");

	public static String APPOINTMENT_SCHEDULE_URL = buildPortalUrl("/Service/api/MyHealthCare/Schedule");

	public static String UPDATE_PROVIDER_INFO_URL = buildPortalUrl("/Service/api/PatientAdditionalInfo/SavePatientAdditionalInfo");

	/**
	 * Ends with "AppID=" and no value; the builder adds nothing after it, so the stored URL stops
	 * at the equals sign.
	 */
	public static String DOWNLOAD_PAGE_URL = buildPortalUrl("/Portal/Guest/Download.aspx?AppID=");

	public static String START_CURRICULUM_LESSON_URL = buildPortalUrl("/Service/api/PortalLearningLibrary/StartCurriculumLesson");

	public static String COMPLETE_CURRICULUM_LESSON_URL = buildPortalUrl("/Service/api/PortalLearningLibrary/CompleteCurriculumLesson");
	 
	public static String DPP_START_CURRICULUM_LESSON_URL = buildPortalUrl("/Service/api/PortalLearningLibrary/StartLesson");
	
	public static String DPP_COMPLETE_CURRICULUM_LESSON_URL = buildPortalUrl("/Service/api/PortalLearningLibrary/CompleteLesson");

	/**
	 * The otrlogin fields mirror the Login ones above under a different path segment. Each is its
	 * own field built by the same portal join, so changing one does not change its counterpart.
	 */
	public static String OTR_AUTH_LA_URL = buildPortalUrl("/AuthService/api/otrlogin/IsUserValid");

	public static String OTR_AUTH_EXTERNAL_LA_URL = buildPortalUrl("/AuthService/api/otrlogin/ExchangeTempToken");

	public static String OTR_ACCESS_TOKEN_URL = buildPortalUrl("/AuthService/api/otrlogin/IsUserValidBySecuritytoken");	

	public static String REGISTER_USER_FOR_OTR_URL = buildPortalUrl("/Service/api/MobileRegistration/RegisterUserForOTR");	
	
	public static String IS_EMAIL_ADDRESS_EXIST_OTR_URL = buildPortalUrl("/Service/api/MobileRegistration/IsEmailAddressExistForOTR");	
	
	public static String FORGOT_USER_OTR_URL = buildPortalUrl("/Service/api/otrforgetpassword/reset");	

	public static String CONVERSATION_REPLY_URL = buildPortalUrl("/Service/api/MobileAskAnExpert/SendExpertConversationReply");
	
	public static String HEIGHT_WEIGHT_READ_URL = buildPortalUrl("/Service/api/HeightWeight/GetLatestHeightAndWeight");

	public static String HEIGHT_WEIGHT_UPDATE_URL = buildPortalUrl("/Service/api/HeightWeight/SaveHeightAndWeight");

	public static String WEIGHT_GOAL_CREATE_URL = buildPortalUrl("/Service/api/HeightWeight/StartWeightGoal");

	public static String WEIGHT_GOAL_UPDATE_URL = buildPortalUrl("/Service/api/HeightWeight/StopWeightGoal");

	public static String WEIGHT_GOAL_REMINDER_READ_URL = buildPortalUrl("/Service/api/HeightWeight/GetWeightGoalReminders");

	public static String WEIGHT_GOAL_REMINDER_UPDATE_URL = buildPortalUrl("/Service/api/HeightWeight/UpdateWeightGoalReminders");

	public static String IMPORTED_MEDS_SAVE_URL = buildPortalUrl("/Service/api/MedPrescription/SaveImportedMeds");

	public static String IMPORTED_MEDS_UPDATE_STATUS_URL = buildPortalUrl("/Service/api/MedPrescription/MarkImportedMedicationAsSynced");

	public static String PATIENT_CHAT_GROUP_DETAILS_URL = buildPortalUrl("/Service/api/PatientChat/CarePortalGroupDetails");

	public static String RESET_TOKEN_VALIDATION_URL = buildPortalUrl("/AuthService/api/login/ValidateResetPasswordToken");

	/**
	 * The subscription fields from here through REFILL_STRIPS_SHIPMENT_DATE_URL all share the
	 * "/Service/api/TestStripSubscription/" prefix. Host "P/" gives
	 * "P/Service/api/TestStripSubscription/CreateSubscription" for this one.
	 */
	public static String CREATE_STRIPS_SUBSCRIPTION_URL = buildPortalUrl("/Service/api/TestStripSubscription/CreateSubscription");

	public static String MODIFY_STRIPS_SUBSCRIPTION_URL = buildPortalUrl("/Service/api/TestStripSubscription/ModifySubscription");

	public static String PLACE_ORDER_STRIPS_URL = buildPortalUrl("/Service/api/TestStripSubscription/ManualStripsOrder");

	public static String CANCEL_ORDER_STRIPS_URL = buildPortalUrl("/Service/api/TestStripSubscription/CancelManualStripsOrder");

	public static String POSTPONE_STRIPS_SHIPMENT_URL = buildPortalUrl("/Service/api/TestStripSubscription/PostponeShipment");

	public static String MODIFY_SHIPMENT_ADDRESS_URL = buildPortalUrl("/Service/api/TestStripSubscription/CreateShipmentAddress");

	public static String SHIPMENT_ADDRESS_VALIDATION_URL = buildPortalUrl("/Service/api/TestStripSubscription/IsValidAddress");

	public static String RESTART_SUBCRIPTION_URL = buildPortalUrl("/Service/api/TestStripSubscription/RestartSubscriptionForMob");

	public static String REFILL_STRIPS_SHIPMENT_DATE_URL = buildPortalUrl("/Service/api/TestStripSubscription/GetShippingDate");

	public static String PROSPECT_USER_ELIGIBILITY_CHECK_URL = buildPortalUrl("/Service/api/MobileRegistration/ISPatientExistForProspectEligibility");

	public static String DEEP_LINK_USER_ELIGIBILITY_CHECK_URL = buildPortalUrl("/Service/api/MobileRegistration/ValidateDeepLinkUserEligibility");	
	
	/**
	 * Slash-free path here, slashed in reloadUrls; they match when PORTAL_URL ends with "/", for
	 * example "P/AuthService/api/otrlogin/CompleteUserRegistration".
	 */
	public static String OTR_LOGIN_ACTIVATION_URL = buildPortalUrl("AuthService/api/otrlogin/CompleteUserRegistration");	

	/**
	 * This field and the next are passed without a leading slash, while reloadUrls passes
	 * "/Service/..."; both forms give "P/Service/api/PsychoSocialSurvey/..." for host "P/".
	 */
	public static String PSYCHOSOCIAL_SURVEY_REQUEST_URL = buildPortalUrl("Service/api/PsychoSocialSurvey/GetSurveyQuestions");

	public static String PSYCHOSOCIAL_SURVEY_SAVE_REQUEST_URL = buildPortalUrl("Service/api/PsychoSocialSurvey/SaveSurveyAnswers");
	
	public static String READ_BELNOVEL_ACTIVITY_TRACKER_URL = buildPortalUrl("/Service/api/BelnovelAPI/GetAllBelnovelDetails");

	/**
	 * Reaches MeshService through buildPortalUrl rather than buildMeshUrl. With host "P/" the
	 * result, "P/MeshService/api/Medication/SaveMedsFromReminderNotification", has the same shape
	 * buildMeshUrl would give. The two builders diverge only when the host lacks a trailing slash.
	 */
	public static String SAVE_MEDS_FROM_REMINDER_NOTIFICATION_URL = buildPortalUrl("/MeshService/api/Medication/SaveMedsFromReminderNotification");

	/**
	 * This path and DELETE_PATIENT_PROFILE_ACCOUNT_URL below are slash-free both here and in
	 * reloadUrls. With host "P/" they resolve to "P/Service/api/PatientDMSettings/...".
	 */
	public static String PATIENT_DELETE_ACCOUNT_URL = buildPortalUrl("Service/api/PatientDMSettings/DeleteAccount");

	public static String DELETE_PATIENT_PROFILE_ACCOUNT_URL = buildPortalUrl("Service/api/PatientDMSettings/DeleteUserAccount");

	public static String SAVE_REMINDERS_URL = buildPortalUrl("/Service/api/Reminder/SaveReminders");

	public static String ESI_ELIGIBILITY_REQUEST_URL = buildPortalUrl("/Service/api/MobileRegistration/ValidateESIUserEligibility");

	public static String APP_LAUNCH_FLOW_ESI_ELIGIBILITY_REQUEST_URL = buildPortalUrl("/Service/api/PatientProfile/ValidateESIUserEligibility");
	
	public static String APPLE_LOGIN_STATUS_URL = buildPortalUrl("/AuthService/api/AppleLogin/ExternalLogin");

	public static String LINK_APPLE_ACCOUNT_URL = buildPortalUrl("/AuthService/api/AppleLogin/LinkExternalAccount");

	public static String VIDEO_CALL_SCHEDULE_URL = buildPortalUrl("/Service/api/VideoCall/SavePatientVideoCallRequestDetails");
	
	public static String CREATE_METER_ORDER_URL = buildPortalUrl("/Service/api/ShipmentAddress/CreateMeterOrder");

	public static String CHECK_VIDEO_REQUEST_STATUS_URL = buildPortalUrl("/Service/api/VideoCall/GetPatientVideoCallRequestDetails");
	
	/**
	 * With host "P/" this resolves to "P/api/MeshCommunitySupport/SaveCommunityConsent", directly
	 * under the portal root with no "Service" or "MeshService" segment before "api".
	 */
	public static String UPDATE_COMMUNITY_CONSENT_URL = buildPortalUrl("/api/MeshCommunitySupport/SaveCommunityConsent");

	/**
	 * Another MeshService path sent through the portal builder, giving
	 * "P/MeshService/api/ElogMesh/GetFatSecretAccessToken" for host "P/".
	 */
	public static String FATSECRET_ACCESS_TOKEN_URL = buildPortalUrl("/MeshService/api/ElogMesh/GetFatSecretAccessToken");
	
	public static String SAVE_CUSTOM_RECIPE_URL = buildPortalUrl("/Service/api/CustomRecipe/SaveCustomRecipe");

	public static String GET_CUSTOM_RECIPE_URL = buildPortalUrl("/Service/api/CustomRecipe/GetCustomRecipe");

	public static String DELETE_CUSTOM_RECIPE_URL = buildPortalUrl("/Service/api/CustomRecipe/DeleteCustomRecipe");
	public static String SAVE_CUSTOM_RECIPE_IMAGE_URL = buildPortalUrl("/Service/api/CustomRecipe/SaveMultipartRecipeImage");

	/**
	 * Built through the portal join to a "/MeshService/" path, like PATIENT_LINKING and
	 * OPTUM_ELIGIBILITY_VALIDATION below; the result matches the mesh builder's form whenever the
	 * host ends in "/".
	 */
	public static String PATIENT_LINKING_REQUEST_URL = buildPortalUrl("/MeshService/api/PatientProfile/StartDataSharing");

	public static String USER_CONSENT_REQUEST_URL = buildPortalUrl("/Service/api/PatientProfile/CreateUserConsent");

	public static String UPDATE_FINISH_LATER_REGISTRATION_URL = buildPortalUrl("/Service/api/MobileRegistration/UpdateFinishLaterRegistration");

	public static String GET_FINISH_LATER_REGISTRATION_URL = buildPortalUrl("/Service/api/MobileRegistration/GetFinishLaterRegistrationDetails");

	public static String SAVE_FINISH_LATER_REGISTRATION_URL = buildPortalUrl("/Service/api/MobileRegistration/SaveFinishLaterRegistration");

	public static String REMOVE_FINISH_LATER_REGISTRATION_URL = buildPortalUrl("/Service/api/MobileRegistration/RemoveFinishLaterRegistrationEntry");

	public static String OPTUM_ELIGIBILITY_CHECK_URL = buildPortalUrl("/Service/api/MobileRegistration/CheckOptumEligibility");	

	public static String OPTUM_ELIGIBILITY_VALIDATION_URL = buildPortalUrl("/MeshService/api/PatientProfile/ValidateOptumUserEligibility");	
	
	/**
	 * Lacks the _URL suffix but is built like the AuthService fields around it, resolving to
	 * "P/AuthService/api/Login/IsUserValidByusertoken" for host "P/".
	 */
	public static String IS_USER_VALID_BY_USER_TOKEN = buildPortalUrl("/AuthService/api/Login/IsUserValidByusertoken");
	
	/**
	 * Targets the "AuthServicev2" segment, not "AuthService", so it resolves to
	 * "P/AuthServicev2/api/WDAuth0/ValidateToken" for host "P/".
	 */
	public static String TOKEN_VALIDATION_URL = buildPortalUrl("/AuthServicev2/api/WDAuth0/ValidateToken");

	/**
	 * Mesh paths start with "/api/" because buildMeshUrl appends them to "<host>MeshService"
	 * without adding a separator. Host "P/" gives "P/MeshService/api/Mesh/PreLoginResponse".
	 */
	public static String PRE_LOGIN_URL = buildMeshUrl("/api/Mesh/PreLoginResponse");	
	
	/**
	 * SYNC_UPDATES_URL and UPGRADE_ACTIVATION_URL come from the same path, both here and in
	 * reloadUrls, so they always hold equal strings.
	 */
	public static String SYNC_UPDATES_URL = buildMeshUrl("/api/Mesh/AResponse");	
	
	public static String UPGRADE_ACTIVATION_URL = buildMeshUrl("/api/Mesh/AResponse");	
	
	public static String SYNC_UPDATES_ACKNOWLEDGEMENT_URL = buildMeshUrl("/api/Mesh/UAck");
	
	public static String READ_X_M_L_LOOK_UP_DATA_URL = buildMeshUrl("/api/XMLLookupData/Get");

	public static String SAVE_MED_ELOG_ENTRY_URL = buildMeshUrl("/api/ElogMesh/UpdateMedElog");

	/**
	 * The ElogMesh create, update, sync and bulk fields all resolve under the mesh base; host "P/"
	 * gives "P/MeshService/api/ElogMesh/CreateElog".
	 */
	public static String CREATE_ELOG_ENTRY_URL = buildMeshUrl("/api/ElogMesh/CreateElog");

	public static String UPDATE_ELOG_ENTRY_URL = buildMeshUrl("/api/ElogMesh/UpdateElog");

	public static String READ_ELOG_ENTRY_LIST_URL = buildMeshUrl("/api/ElogMesh/SyncElog");

	public static String CREATE_BULK_ELOG_ENTRY_URL = buildMeshUrl("/api/ElogMesh/CreateElogBulk");

	/**
	 * Despite its generic name, this field resolves to the blood-pressure save endpoint,
	 * "P/MeshService/api/ElogBloodPressure/Save" for host "P/". That is the same prefix as the BP
	 * read and bulk fields after it.
	 */
	public static String CREATE_UPDATE_ELOG_ENTRY_URL = buildMeshUrl("/api/ElogBloodPressure/Save");

	public static String READ_B_P_ELOG_ENTRY_LIST_URL = buildMeshUrl("/api/ElogBloodPressure/Get");

	public static String CREATE_BULK_B_P_ENTRY_URL = buildMeshUrl("/api/ElogBloodPressure/CreateBpBulk");

	public static String SLEEP_APNEA_CHECK_IN_URL = buildMeshUrl("/api/SymptomTracker/SaveSleepApneaCheckInDetails");

	public static String CREATE_UPDATE_WEIGHT_ENTRY_URL = buildMeshUrl("/api/ElogWeight/Save");

	public static String READ_WEIGHT_ENTRY_LIST_URL = buildMeshUrl("/api/ElogWeight/Get");

	public static String CREATE_BULK_WEIGHT_ENTRY_URL = buildMeshUrl("/api/ElogWeight/CreateWeightBulk");

	/**
	 * The three meter save fields differ only in the path segment before "/Save" (Meter, BPMeter,
	 * WeightMeter), all under the mesh base.
	 */
	public static String CREATE_METER_ENTRY_URL = buildMeshUrl("/api/Meter/Save");

	public static String CREATE_B_P_METER_ENTRY_URL = buildMeshUrl("/api/BPMeter/Save");

	public static String CREATE_WEIGHT_METER_ENTRY_URL = buildMeshUrl("/api/WeightMeter/Save");

	/**
	 * Usage tracking, error protocol and profile-data export all go to the mesh base; the last two
	 * share the "/api/DataRecovery/" prefix.
	 */
	public static String USAGE_DETAILS_URL = buildMeshUrl("/api/UsageTracking/SaveUsageTracking");	

	public static String PROTOCOL_ERROR_URL = buildMeshUrl("/api/DataRecovery/SaveErrorProtocol");	

	public static String EXPORT_USER_DATA_URL = buildMeshUrl("/api/DataRecovery/SaveProfileData");	

	/**
	 * Feedback message URLs use the FeedbackService base, so host "P/" gives
	 * "P/FeedbackService/api/Feedback/GetMessages".
	 */
	public static String FEEDBACK_MESSAGE_URL = buildFeedbackUrl("/api/Feedback/GetMessages");	

	public static String FEEDBACK_B_P_MESSAGE_URL = buildFeedbackUrl("/api/Feedback/GetBPMessages");	

	public static String FEEDBACK_WEIGHT_MESSAGE_URL = buildFeedbackUrl("/api/Feedback/GetWeightMessages");	

	/**
	 * The path also starts with "/api/Feedback/", but this field is built on the mesh base, so it
	 * resolves to "P/MeshService/api/Feedback/GetLifestyleWeightMessages". The builder, not the
	 * path text, decides which service a feedback URL reaches.
	 */
	public static String LIFESTYLE_FEEDBACK_WEIGHT_MESSAGE_URL = buildMeshUrl("/api/Feedback/GetLifestyleWeightMessages");

	public static String FEEDBACK_ACTIVITY_MESSAGE_URL = buildFeedbackUrl("/api/Feedback/GetActivityMessages");	

	public static String LIFESTYLE_FEEDBACK_ACTIVITY_MESSAGE_URL = buildMeshUrl("/api/Feedback/GetLifestyleActivityMessages");

	public static String H_F_WEIGHT_FEEDBACK_IMAGE_URL = buildMeshUrl("/api/Feedback/GetHFWeightImages");

	public static String H_F_FEEDBACK_WEIGHT_MESSAGE_URL = buildMeshUrl("/api/Feedback/GetHFWeightMessages");

	/**
	 * FEEDBACK_IMAGE_URL uses the feedback base, while the weight, BP, activity and lifestyle
	 * image fields after it use the mesh base, even though all share the "/api/Feedback/" path
	 * prefix.
	 */
	public static String FEEDBACK_IMAGE_URL = buildFeedbackUrl("/api/Feedback/GetImages");	

	public static String WEIGHT_FEEDBACK_IMAGE_URL = buildMeshUrl("/api/Feedback/GetWeightImages");	

	public static String LIFESTYLE_WEIGHT_FEEDBACK_IMAGE_URL = buildMeshUrl("/api/Feedback/GetLifestyleWeightImages");

	public static String B_P_FEEDBACK_IMAGE_URL = buildMeshUrl("/api/Feedback/GetBPImages");	

	public static String ACTIVITY_FEEDBACK_IMAGE_URL = buildMeshUrl("/api/Feedback/GetActivityImages");	

	public static String LIFESTYLE_ACTIVITY_FEEDBACK_IMAGE_URL = buildMeshUrl("/api/Feedback/GetLifestyleActivityImages");	

	/**
	 * The three home-task fields share the "/api/HomeScreenTask/" prefix under the mesh base. The
	 * read field targets "GetHomeScreenNotificationContent", and the persistable field targets its
	 * "Update" counterpart.
	 */
	public static String READ_HOME_TASK_LIST_URL = buildMeshUrl("/api/HomeScreenTask/GetHomeScreenNotificationContent");	

	public static String MARK_HOME_TASK_AS_VIEWED_URL = buildMeshUrl("/api/HomeScreenTask/UpdateHomeScreenTaskViewedStatus");	

	public static String UPDATE_HOME_TASK_PERSISTABLE_URL = buildMeshUrl("/api/HomeScreenTask/UpdateHomeScreenNotificationContent");	

	public static String REGISTER_DEVICE_URL = buildMeshUrl("/api/PushNotification/RegisterDevice");	

	public static String SAVE_CRASH_LOG_URL = buildMeshUrl("/api/Crashlog/Save");	

	public static String READ_REMINDER_LIST_URL = buildMeshUrl("/api/Reminder/Get");	

	public static String CHANGE_MED_CONDITION_URL = buildMeshUrl("/api/MedPrescription/UpdateMedCondition");	

	public static String CHANGE_MEDICATION_URL = buildMeshUrl("/api/MedPrescription/UpdateMedication");	

	/**
	 * PatientProfile edits go through the mesh base here, while ESI validation under the same
	 * PatientProfile segment uses the portal "/Service/api/" form above.
	 */
	public static String UPDATE_PATIENT_PROFILE_URL = buildMeshUrl("/api/PatientProfile/Edit");	
	
	public static String GET_ACCESS_CODE_DETAILS_URL = buildMeshUrl("/api/PatientProfile/GetAccessCodeDetails");	
	
	public static String ACCEPT_CONSENT_URL = buildMeshUrl("/api/PatientProfile/AcceptConsent");	
	
	public static String PRODUCT_REFILL_OPTION_SELECTED_URL = buildMeshUrl("/api/ProductAutoRefill/Update");	
	
	public static String LEARNING_LIBRARY_URL = buildMeshUrl("/api/LearningLibrary/Get");	
	
	public static String UPDATE_EDUCATIONAL_CARD_DETAILS_URL = buildMeshUrl("/api/LearningLibrary/UpdateEducationalCardDetails");
	
	/**
	 * Food and meal fields resolve under the mesh base; with host "P/" the delete endpoints become
	 * "P/MeshService/api/Food/Delete" and "P/MeshService/api/Meal/Delete".
	 */
	public static String READ_FOOD_LIST_URL = buildMeshUrl("/api/Food/Get");
	
	public static String ADD_CUSTOM_FOOD_URL = buildMeshUrl("/api/Food/SaveCustomFood");
	
	public static String DELETE_FOOD_ITEM_URL = buildMeshUrl("/api/Food/Delete");

	public static String CREATE_MEAL_URL = buildMeshUrl("/api/Meal/Create");

	public static String SAVE_MEAL_URL = buildMeshUrl("/api/Meal/Update");

	public static String DELETE_MEAL_URL = buildMeshUrl("/api/Meal/Delete");
	
	public static String CARB_TARGET_UPDATE_URL = buildMeshUrl("/api/MealSchedule/SaveCarbTarget");
	
	public static String UPDATE_S_HEALTH_DATA_URL = buildMeshUrl("/api/SHealth/SaveSHealthInfo");
	
	public static String UPDATE_CURRICULUM_RESOURCE_ATTRIBUTES_URL = buildMeshUrl("/api/LearningLibrary/Updatelearninglibrarylikefavorite");
	
	public static String DISCONNECT_LIBRE_C_G_M_URL = buildMeshUrl("/api/LibreConnect/UnSubscribe");
	
	public static String SAVE_METER_CONSENT_URL = buildMeshUrl("/api/PatientConsent/SavePromoteMeterConsent");
	
	public static String UPDATE_CONSENT_STATUS_URL = buildMeshUrl("/api/PatientConsent/UpdateConsentStatus");
	
	public static String SAVE_PRODUCT_FEEDBACK_URL = buildMeshUrl("/api/ProductFeedback/Send");
	
	/**
	 * Despite the "START" in its name, the path ends in "GetWeeklyChallenge"; the endpoint text
	 * here, not the field name, is what the URL contains.
	 */
	public static String START_WEEKLY_CHALLENGE_URL = buildMeshUrl("/api/WeeklyChallenge/GetWeeklyChallenge");

	public static String CANCEL_WEEKLY_CHALLENGE_NOTIFICATION_URL = buildMeshUrl("/api/WeeklyChallenge/CancelOutsideAppNotification");

	public static String SEND_ADD_PROVIDER_REQUEST_URL = buildMeshUrl("/api/OTCToRx/AddProvider");
	
	/**
	 * The field name says save but the path ends in "GetProviderRequestDetails", resolving to
	 * "P/MeshService/api/OTCToRx/GetProviderRequestDetails" for host "P/".
	 */
	public static String SAVE_PROVIDER_REQUESTS_URL = buildMeshUrl("/api/OTCToRx/GetProviderRequestDetails");
	
	public static String SAVE_FOOD_ITEM_IMAGE_URL = buildMeshUrl("/api/FoodImage/SaveFoodImage");
	
	public static String GET_FOOD_ITEM_IMAGE_URL = buildMeshUrl("/api/FoodImage/Get");
	
	public static String UPDATE_ONBOARDING_STATUS_URL = buildMeshUrl("/api/PatientProfile/UpdateOnboardingStatus");

	public static String UPDATE_I_O_B_CONFIGURATION_URL = buildMeshUrl("/api/PatientDMSettings/UpdateIOBValues");
	
	public static String SAVE_APP_RATING_URL = buildMeshUrl("/api/AppRating/Save");	
	
	public static String READ_APP_RATING_ENTRY_LIST_URL = buildMeshUrl("/api/AppRating/SyncAppRating");
	
	public static String READ_I_D_C_QUIZ_QUESTIONS_URL = buildMeshUrl("/api/ElogMesh/GetIDCQuizList");
	
	public static String SAVE_I_D_C_QUIZ_ANSWERS_URL = buildMeshUrl("/api/ElogMesh/SaveIDCQuizAnswers");
	
	public static String GET_BELNOVEL_O_AUTH_URL_URL = buildMeshUrl("/api/BelnovelAPI/ConnectDisconnectBelnovel");
	
	public static String SAVE_CALORIE_GOAL_URL = buildMeshUrl("/api/CalorieGoalEntry/SaveCalorieGoalEntry");

	public static String CREATE_MEAL_PLAN_ENTRY_URL = buildMeshUrl("/api/MealPlan/CreateMealPlan");
	
	public static String UPDATE_MEAL_PLAN_ENTRY_URL = buildMeshUrl("/api/MealPlan/UpdateMealPlan");
	
	public static String SYNC_MEAL_PLAN_URL = buildMeshUrl("/api/MealPlan/SyncMealPlan");

	/**
	 * Named GET, but its path ends in "CreateGroceryDetail"; the URL carries the path text, so
	 * host "P/" gives "P/MeshService/api/GroceryDetails/CreateGroceryDetail".
	 */
	public static String GET_INGREDIENT_LIST_URL = buildMeshUrl("/api/GroceryDetails/CreateGroceryDetail");
	
	public static String UPDATE_INGREDIENT_LIST_URL = buildMeshUrl("/api/GroceryDetails/UpdateGroceryDetail");

	public static String GET_SHOP_ONLINE_LAUNCH_URL_URL = buildMeshUrl("/api/GroceryDetails/GetLaunchUrl");

	public static String ADD_INGREDIENT_URL = buildMeshUrl("/api/GroceryDetails/AddGroceryItem");

	public static String UPDATE_LAST_SYNCED_DATE_TIME_URL = buildMeshUrl("/api/SHealth/UpdateLastSyncedDeviceDetails");
	
	public static String SAVE_REWARDS_DATA_URL = buildMeshUrl("/api/Rewards/Save");	
	
	public static String GET_REWARDS_DATA_URL = buildMeshUrl("/api/Rewards/Get");	
	
	public static String INSPIRATIONS_LIST_URL = buildMeshUrl("/api/TouchPointMessage/GetAllMessages");	
	
	/**
	 * The behavioural health fields from here down share the "/api/BehaviouralHealth/" prefix
	 * under the mesh base, for example "P/MeshService/api/BehaviouralHealth/SaveMoodEntry".
	 */
	public static String SAVE_MOOD_ENTRY_URL = buildMeshUrl("/api/BehaviouralHealth/SaveMoodEntry");
	
	public static String GET_PATTERN_LIST_URL = buildMeshUrl("/api/BehaviouralHealth/GetPatternList");
	
	public static String GET_ACTION_PLAN_PROGRESS_URL = buildMeshUrl("/api/BehaviouralHealth/GetActionPlanProgress");
	
	public static String DELETE_ACTION_PLAN_PROGRESS_URL = buildMeshUrl("/api/BehaviouralHealth/DeleteActionPlanProgress");

	public static String SAVE_ACTION_PLAN_PROGRESS_URL = buildMeshUrl("/api/BehaviouralHealth/SaveActionPlanProgress");

	public static String GET_ACTION_PLAN_LIST_URL = buildMeshUrl("/api/BehaviouralHealth/GetActionPlanList");

	public static String SAVE_JOURNAL_QUESTION_ANSWER_URL = buildMeshUrl("/api/BehaviouralHealth/SaveJournalQuestionAnswer");	
	
	public static String GET_FEELING_ENTRY_LIST_URL = buildMeshUrl("/api/BehaviouralHealth/GetFeelingEntryDetails");
	
	public static String GET_MOOD_LIST_URL = buildMeshUrl("/api/BehaviouralHealth/GetMoodList");
	
	public static String GET_MOOD_AND_JOURNAL_LIST_URL = buildMeshUrl("/api/BehaviouralHealth/GetMoodAndJournalList");	
	
	public static String SAVE_JOURNAL_ENTRY_URL = buildMeshUrl("/api/BehaviouralHealth/SaveJournalEntry");	
	
	public static String GET_RESOURCES_URL = buildMeshUrl("/api/BehaviouralHealth/GetResources");	
	
	public static String DELETE_MOOD_ENTRY_URL = buildMeshUrl("/api/BehaviouralHealth/DeleteMoodEntry");	
	
	public static String GET_COMPLETED_ACTION_PLANS_URL = buildMeshUrl("/api/BehaviouralHealth/GetCompletedActionPlans");	
	
	public static String GET_COMPLETED_JOURNALS_URL = buildMeshUrl("/api/BehaviouralHealth/GetCompletedJournals");	
	
	public static String SAVE_COMPLETED_ACTION_PLAN_NOTIFICATION_STATUS_URL = buildMeshUrl("/api/BehaviouralHealth/SaveCompletedActionPlanNotificationStatus");
	
	public static String GET_FEELING_ENTRY_INACTIVITY_DETAILS_URL = buildMeshUrl("/api/BehaviouralHealth/GetFeelingEntryInactivityDetails");	
	
	public static String GET_FOOD_CARB_INSIGHT_MESSAGE_URL = buildMeshUrl("/api/Food/GetFoodCarbInsightMessage");	
	
	public static String SAVE_FOOD_CARB_INSIGHT_LIKE_STATUS_URL = buildMeshUrl("/api/Food/SaveFoodCarbInsightLikeStatus");
	
	/**
	 * Although the field name mentions a sync date-time, this URL targets PatientProfile.
	 * UPDATE_LAST_SYNCED_DATE_TIME_URL above is a different field that targets the SHealth path.
	 */
	public static String UPDATE_LAST_SYNC_DATE_TIME_URL = buildMeshUrl("/api/PatientProfile/UpdateAppleHealthBGLastSyncDateTime");	
	
	public static String GET_MOOD_AND_JOURNAL_LIST_DETAILS_BY_DATE_URL = buildMeshUrl("/api/BehaviouralHealth/GetMoodAndJournalByDateList");
	
	/**
	 * The goal fields from here through SAVE_PANTS_FIT_DETAILS_URL share the "/api/Goal/" prefix
	 * under the mesh base; host "P/" gives "P/MeshService/api/Goal/SaveBaselineInfoDetails".
	 */
	public static String BASELINE_DATA_SAVE_URL = buildMeshUrl("/api/Goal/SaveBaselineInfoDetails");
	
	public static String WEIGHT_GOAL_CONFIDENCE_CHECK_IN_SAVE_URL = buildMeshUrl("/api/Goal/SaveWeightGoalConfidenceCheckInDetails");	
	
	public static String WEIGHT_GOAL_SAVE_URL = buildMeshUrl("/api/Goal/SaveWeightGoalDetails");
	
	public static String CALOIES_MACROS_GOAL_SAVE_URL = buildMeshUrl("/api/Goal/SaveCaloriesAndMacrosGoalDetails");		
	
	public static String BG_GOAL_SAVE_URL = buildMeshUrl("/api/Goal/SaveBGGoalDetails");
	
	public static String BP_GOAL_SAVE_URL = buildMeshUrl("/api/Goal/SaveBPGoalDetails");
	
	public static String SAVE_MENTAL_WELL_BEING_GOAL_URL = buildMeshUrl("/api/Goal/SaveMentalWellBeingGoalDetails");
	
	public static String ACTIVITY_GOAL_SAVE_URL = buildMeshUrl("/api/Goal/SaveActivityGoalDetails");
	
	public static String SAVE_FOOD_AND_DRINKS_GOAL_URL = buildMeshUrl("/api/Goal/SaveFoodAndDrinksGoalDetails");	
	
	public static String SAVE_SLEEP_GOAL_URL = buildMeshUrl("/api/Goal/SaveSleepGoalDetails");
	
	public static String P_A_P_DEVICE_GOAL_SAVE_URL = buildMeshUrl("/api/Goal/SavePAPDeviceGoalDetails");		
		
	public static String MEAL_PLAN_GOAL_SAVE_URL = buildMeshUrl("/api/Goal/SaveMealPlanGoalDetails");	
		
	public static String GOAL_DISCONTINUE_URL = buildMeshUrl("/api/Goal/DiscontinueGoal");	
		
	public static String UPDATE_PATIENT_GOAL_REMINDERS_URL = buildMeshUrl("/api/Goal/UpdatePatientGoalReminders");
	
	public static String SAVE_BODY_COMPOSITION_GOAL_DETAILS_URL = buildMeshUrl("/api/Goal/SaveBodyCompositionGoalDetails");	
	
	public static String GET_BODY_COMPOSITION_GOAL_MY_PROGRESS_URL = buildMeshUrl("/api/Goal/GetBodyCompositionGoalMyProgress");	
	
	public static String SAVE_PANTS_FIT_DETAILS_URL = buildMeshUrl("/api/Goal/SavePantsFitDetails");
	
	/**
	 * The micro-challenge fields share the "/api/MicroChallenges/" prefix; CREATE_TASK_URL
	 * resolves to "P/MeshService/api/MicroChallenges/CreateTask" for host "P/".
	 */
	public static String CREATE_CHALLENGE_URL = buildMeshUrl("/api/MicroChallenges/CreateChallenge");
	
	public static String CREATE_TASK_URL = buildMeshUrl("/api/MicroChallenges/CreateTask");
	
	public static String UPDATE_CHALLENGE_URL = buildMeshUrl("/api/MicroChallenges/UpdateChallenge");
	
	public static String GET_MICRO_CHALLENGE_HISTORY_DETAILS_URL = buildMeshUrl("/api/MicroChallenges/GetMicroChallengeHistoryDetails");
	
	public static String SAVE_MICRO_CHALLENGE_INTRO_DATE_TIME_URL = buildMeshUrl("/api/MicroChallenges/SaveMicroChallengeIntroDateTime");
	
	/**
	 * Sleep apnea check-in messages use the feedback base while the matching images on the next
	 * field use the mesh base, so the two resolve under different services.
	 */
	public static String FEEDBACK_SLEEP_APNEA_CHECK_IN_MESSAGE_URL = buildFeedbackUrl("/api/Feedback/GetSleepApneaCheckinMessages");
	
	public static String SLEEP_APNEA_CHECK_IN_FEEDBACK_IMAGE_URL = buildMeshUrl("/api/Feedback/GetSleepApneaCheckinImages");

	public static String GET_BELNOVEL_CREDENTIALS_URL = buildMeshUrl("/api/BelnovelAPI/GetBelnovelCredentials");

	public static String FEEDBACK_SLEEP_APNEA_MESSAGE_URL = buildFeedbackUrl("/api/Feedback/GetSleepApneaEntryMessages");	
	
	public static String SLEEP_APNEA_FEEDBACK_IMAGE_URL = buildMeshUrl("/api/Feedback/GetSleepApneaEntryImages");
	
	public static String GET_CGM_FEEDBACK_MESSAGE_FRAGMENT_LIST_URL = buildMeshUrl("/api/Feedback/GetCgmFeedbackMessageFragmentList");
	
	/**
	 * The MedCheckIn journey and side-effect fields all resolve under the mesh base, for example
	 * "P/MeshService/api/MedCheckIn/GetJourneyMapDetails".
	 */
	public static String GET_JOURNEY_WEEK_TASK_DETAILS_URL = buildMeshUrl("/api/MedCheckIn/GetJourneyWeekTaskDetails");
	
	public static String UPDATE_JOURNEY_STATUS_URL = buildMeshUrl("/api/MedCheckIn/UpdateJourneyStatus");
	
	public static String GET_JOURNEY_MAP_DETAILS_URL = buildMeshUrl("/api/MedCheckIn/GetJourneyMapDetails");
	
	public static String GET_SIDE_EFFECT_TIPS_DETAILS_URL = buildMeshUrl("/api/MedCheckIn/GetSideEffectTipsDetails");

	public static String GET_CGM_FOOD_COACHING_MESSAGE_LIST_URL = buildMeshUrl("/api/Feedback/GetCgmFoodCoachingMessages");
	
	public static String GET_CGM_ACTIVITY_COACHING_MESSAGE_LIST_URL = buildMeshUrl("/api/Feedback/GetCgmActivityCoachingMessages");

	public static String UPDATE_PRESCRIPTION_TYPE_URL = buildMeshUrl("/api/MedPrescription/UpdatePrescreptionInfo");
	
	/**
	 * Last field initializer. reloadUrls reassigns only the fields it names, so a URL field added
	 * here also needs a matching line there, or it keeps the class-load host after a reload.
	 */
	public static String UPDATE_PATIENT_CONFIGURATION_URL = buildMeshUrl("/api/PatientProfile/UpdatePatientConfiguration");

	/**
	 * Joins feedbackServiceBaseUrl and the path in a fresh platform mutable string with no
	 * separator handling, so the path must bring its own leading "/". The base is read at call
	 * time, so the result reflects whichever value the initializer or reloadUrls last stored.
	 */
	private static String buildFeedbackUrl(String relativePath) {
		IMutableString url = MobilePlatformFactoryLocator.GetMobilePlatformFactory()
				.CreateMutableString();
		url.AppendString(feedbackServiceBaseUrl);
		url.AppendString(relativePath);
		return url.ReturnString();
	}

	/**
	 * Works like buildFeedbackUrl but on the mesh base: "/api/Meter/Save" with host "P/" becomes
	 * "P/MeshService/api/Meter/Save". A path without a leading slash would run into the service
	 * name, as in "P/MeshServiceapi/...".
	 */
	private static String buildMeshUrl(String relativePath) {
		IMutableString url = MobilePlatformFactoryLocator.GetMobilePlatformFactory()
				.CreateMutableString();
		url.AppendString(meshServiceBaseUrl);
		url.AppendString(relativePath);
		return url.ReturnString();
	}

	/**
	 * Joins PORTAL_URL and the path, reading PORTAL_URL at call time. Paths are passed with or
	 * without a leading slash; when PORTAL_URL ends with "/" (as the mesh and feedback bases need)
	 * the path's own leading slash is dropped. Example: with PORTAL_URL "P/" and path
	 * "/Service/api/Reminder/SaveReminders", it returns "P/Service/api/Reminder/SaveReminders".
	 */
	private static String buildPortalUrl(String relativePath) {
		// Each call gets its own mutable string from the platform factory, so builds share no
		// buffer and earlier results are not altered by later ones.
		IMutableString url = MobilePlatformFactoryLocator.GetMobilePlatformFactory()
				.CreateMutableString();
		url.AppendString(PORTAL_URL);
		// When PORTAL_URL has no trailing slash, the path is kept as passed: host "P" gives
		// "P/Service/..." for "/Service/..." but "PService/..." for "Service/...". The &&
		// short-circuits, so relativePath is dereferenced only once the host ends with "/". A null
		// PORTAL_URL that reaches endsWith throws NullPointerException, which during class loading
		// surfaces as ExceptionInInitializerError.
		url.AppendString(PORTAL_URL.endsWith("/") && relativePath.startsWith("/") ? relativePath.substring(1) : relativePath);
		return url.ReturnString();
	}

	// Appends the static content version to the "en-US/Images" folder before prefixing the static content host.
	private static String buildStaticContentUrl(String relativePath) {
		// The version is requested from the factory on every call rather than kept in a field, so
		// reloadUrls picks up whatever version the factory reports then. Paths without
		// "en-US/Images", such as "/StaticContent/en-US/" and the Manuals files, pass through with
		// no version added.
		String modifiedRelativePath = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateStringService()
				.ReplaceAll(relativePath,
						"en-US/Images", "en-US/Images" + MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetStaticContentVersion());
		IMutableString url = MobilePlatformFactoryLocator.GetMobilePlatformFactory()
				.CreateMutableString();
		// The host is joined with no slash handling, unlike buildPortalUrl. The static-content
		// paths in this class all start with "/", so a host ending in "/" yields a doubled slash:
		// "S/" plus "/StaticContent/en-US/" gives "S//StaticContent/en-US/".
		url.AppendString(STATICCONTENT_URL);
		url.AppendString(modifiedRelativePath);
		return url.ReturnString();
	}

	/**
	 * Re-reads both hosts from a freshly fetched provider, then rebuilds the derived bases and the
	 * URL fields in place. The hosts and both bases must be assigned before any builder runs,
	 * because each builder reads them when called; moving a base update below a URL line would
	 * build that URL from the previous host. Strings handed out before the call keep the old host.
	 */
	public static void reloadUrls() {
		// A local variable rather than the static resourceProvider field, so the hosts come from
		// whatever provider the factory returns now, while the static field still holds the
		// class-load one.
		IResourceProvider resourceProvider = MobilePlatformFactoryLocator
				.GetMobilePlatformFactory().GetResourceProvider();

		// buildPortalUrl reads this field directly, so from here on its trailing-slash check and
		// prefix use the newly read host.
		PORTAL_URL = resourceProvider.GetString("portal_url");
		STATICCONTENT_URL = resourceProvider.GetString("staticcontent_url");

		// These bases are plain copies of the old host joined with a service name, so they must be
		// recomputed right after the host; otherwise every mesh and feedback URL below would still
		// point at the old host.
		meshServiceBaseUrl = PORTAL_URL + "MeshService";
		feedbackServiceBaseUrl = PORTAL_URL + "FeedbackService";

		// The assignments from here down mirror the field initializers. Their order among
		// themselves has no effect, since each reads only the hosts and bases already set above.
		REGISTRATION_URL = buildPortalUrl("/Service/api/MobileRegistration/RegisterUser");

		IS_VALID_USERNAME_URL = buildPortalUrl("/Service/api/MobileRegistration/IsUserNameExist");

		IS_VALID_EMAIL_URL = buildPortalUrl("/Service/api/MobileRegistration/IsEmailAddressExist");

		IS_VALID_MEMBER_ID_URL = buildPortalUrl("/Service/api/MobileRegistration/IsMemberIDExist");

		AUTHENTICATE_ACCESS_CODE_URL = buildPortalUrl("/Service/api/MobileRegistration/AuthenticateAccessCode");

		SEARCH_PROVIDER_URL = buildPortalUrl("/Service/api/MobileRegistration/SearchProvider");

		UPLOAD_IMAGE_URL = buildPortalUrl("/Service/api/MobileRegistration/UploadMultipartImage");

		HIPAA_AUTHORIZATION_URL = buildPortalUrl("/Service/api/HipaaAuthentication/update");

		READ_MEDICATION_SEARCH_RESULT_LIST_URL = buildPortalUrl("/Service/api/MedPrescription/GetMedicationsForAutoCompleteList");

		ADD_PRESCRIPTION_URL = buildPortalUrl("/Service/api/MedPrescription/Save");

		UPDATE_PRESCRIPTION_URL = buildPortalUrl("/Portal/Service/MedPrescriptionService.svc/SaveReminders");

		UPDATE_PRESCRIPTION_SCHEDULE_URL = buildPortalUrl("/Service/api/Elog/SaveMedSchedules");

		DISCONTINUE_PRESCRIPTION_URL = buildPortalUrl("/Service/api/MedPrescription/Discontinue");

		REGISTRATION_AUTHORIZATION_URL = buildPortalUrl("/Registration/Guest/Authorization.htm?InApp=true");

		REQUEST_TRAINER_URL = buildPortalUrl("/Service/api/Training/RequestTrainer");

		READ_MEDICATION_STRENGTH_LIST_URL = buildPortalUrl("/Service/api/MedPrescription/GetMedicationStrengthDetails");

		// Static-content fields are rebuilt against the reloaded STATICCONTENT_URL and the version
		// the factory reports at this moment, so both host and versioned folder can change.
		LEARNING_LIBRARY_IMAGE_FILE_DOWNLOAD_URL = buildStaticContentUrl("/StaticContent/en-US/Images/LearningLibrary/images/");

		BELNOVEL_IMAGE_FILE_DOWNLOAD_URL = buildStaticContentUrl("/StaticContent/en-US/Images/Common/belnovel-meter-images/");

		TOUCH_POINT_IMAGE_FILE_DOWNLOAD_URL = buildStaticContentUrl("/StaticContent/en-US/Images/Touchpoint/images/");

		LIVING_WITH_DIABETES_IMAGE_FILE_DOWNLOAD_URL = buildStaticContentUrl("/StaticContent/en-US/Images");

		SPLASH_IMAGE_FILE_DOWNLOAD_URL = buildStaticContentUrl("/StaticContent/en-US/Images/Splash/images/");

		STATIC_CONTENT_BASE_URL = buildStaticContentUrl("/StaticContent/en-US/");

		STATIC_CONTENT_IMAGE_URL = buildStaticContentUrl("/StaticContent/en-US/Images/");

		AUTH_LA_URL = buildPortalUrl("/AuthService/api/Login/IsUserValid");

		AUTH_EXTERNAL_LA_URL = buildPortalUrl("/AuthService/api/Login/ExchangeTempToken");

		ACCESS_TOKEN_URL = buildPortalUrl("/AuthService/api/Login/IsUserValidBySecuritytoken");

		// Passes "/AuthService/..." where the initializer passed "AuthService/..."; with
		// PORTAL_URL ending in "/" both give "P/AuthService/api/Login/ResetPassword".
		RESET_PASSWORD_TOKEN_URL = buildPortalUrl("/AuthService/api/Login/ResetPassword");

		LOGIN_ACTIVATION_URL = buildPortalUrl("/AuthService/api/Login/CompleteUserRegistration");

		// The Nutritionix literals are reassigned to the same text they started with; they do not
		// depend on either reloaded host.
		NUTRITIONIX_FOOD_SEARCH_BY_UPC_URL = "https://api.nutritionix.com/v1_1/item?upc=$BARCODE&appId=$APPID&appKey=$APPKEY";

		NUTRITIONIX_MENU_SEARCH_URL = "https://api.nutritionix.com/v1_1/search";

		NUTRITIONIX_MENU_FOOD_SEARCH_URL = "https://trackapi.nutritionix.com/v2/search/instant";

		NUTRITIONIX_RESTAURNT_SEARCH_URL = "https://api.nutritionix.com/v1_1/brand/search?query=$RESTAURANT&type=1&min_score=$SCORE&appId=$APPID&appKey=$APPKEY";

		ASK_AN_EXPERT_CATEGORY_URL = buildPortalUrl("/Service/api/MobileAskAnExpert/GetCategory");

		ASK_AN_EXPERT_QA_URL = buildPortalUrl("/Service/api/MobileAskAnExpert/GetQA");

		ASK_AN_EXPERT_SUBMIT_QUESTION_URL = buildPortalUrl("/Service/api/MobileAskAnExpert/Save");

		FORGOT_USERNAME_RECOVERY_DETAILS_URL = buildPortalUrl("/Service/api/MobileForgotUserName/GetRecoveryDetails");

		RECOVER_USERNAME_URL = buildPortalUrl("/Service/api/MobileForgotUserName/RecoverUserName");

		FORGOT_PASSWORD_RECOVERY_DETAILS_URL = buildPortalUrl("/Service/api/MobileForgotPassword/GetRecoveryDetails");

		RESET_PASSWORD_URL = buildPortalUrl("/Service/api/MobileForgotPassword/ResetPassword");

		CREATE_HEALTH_INFO_URL = buildPortalUrl("/Service/api/MobileHealthInfo/SaveHealthInfo");

		READ_HEALTH_INFO_URL = buildPortalUrl("/Service/api/MobileHealthInfo/GetHealthInfo");

		// Uses the slashed path where the initializer did not; with host "P/" the result is
		// "P/Service/api/AGPGraph/GetAGPGraphData" in both cases.
		READ_AGP_GRAPH_DATA_URL = buildPortalUrl("/Service/api/AGPGraph/GetAGPGraphData");

		SMART_VISIT_SAMPLE_REPORT_PDF_URL = buildStaticContentUrl("/StaticContent/en-US/Manuals/SMART_VISIT_SMAPLE_FILE");
		
		LANGUAGE_UPDATE_URL = buildPortalUrl("/Service/api/PatientAdditionalInfo/UpdateLanguage");

		ACCESS_CREDENTIAL_UPDATE_URL = buildPortalUrl("/Service/api/AccessCredential/SavePatientProfile");
		
		ACCESS_CREDENTIAL_UPDATE_TERMS_AND_CONDITIONS_URL = buildPortalUrl("/Service/api/AccessCredential/SaveTermsAndCondition");
		
		USER_CREDENTIAL_SAVE_URL = buildPortalUrl("/Service/api/AccessCredential/SaveExternalUserLogin");
		
		USER_PROFILE_IMAGE_SAVE_URL = buildPortalUrl("/Service/api/AccessCredential/UploadProfileImage");

		LINK_EXTERNAL_ACCOUNT_URL = buildPortalUrl("/Service/api/AccessCredential/linkExternalAccount");

		LEARNING_LIBRARY_SEARCH_URL = buildPortalUrl("/Service/api/PortalLearningLibrary/Search");

		PAP_ENROLLMENT_FORM_URL = buildStaticContentUrl("/StaticContent/en-US/Manuals/BlueStar%20PAP%20application.pdf");

		PAP_UPDATE_URL = buildPortalUrl("/Service/api/PatientAssistanceProgram/Save");

		SAVE_EXTERNAL_ACTIVITY_TRACKER_CREDENTAILS_URL = buildPortalUrl("/Service/api/ExternalActivityTracker/Sync");

		UNSUBSCRIBE_EXTERNAL_ACTIVITY_TRACKER_URL = buildPortalUrl("/Service/api/ExternalActivityTracker/UnSubscribe");

		UNSUBSCRIBE_CGM_URL = buildPortalUrl("/Service/api/ExternalActivityTracker/UnsubscribeDexcomForMobile");

		SAVE_SHEALTH_SYNC_STATUS_URL = buildPortalUrl("/Service/api/ExternalActivityTracker/SyncSHealth");
		
		UPDATE_EXPERT_QA_STATUS_URL = buildPortalUrl("/Service/api/MobileAskAnExpert/UpdateQAStatus");

		// GET_RESOURCE_ATTRIBUTES_URL is assigned before UPDATE_RESOURCE_ATTRIBUTES_URL here, the
		// reverse of the initializers. The order has no effect because neither reads the other.
		GET_RESOURCE_ATTRIBUTES_URL = buildMeshUrl("/api/LearningLibrary/SyncResourceAttributeDetails");

		UPDATE_RESOURCE_ATTRIBUTES_URL = buildPortalUrl("/Service/api/PortalLearningLibrary/UpdateResourceAttribute");

		APPOINTMENT_SCHEDULE_URL = buildPortalUrl("/Service/api/MyHealthCare/Schedule");

		UPDATE_PROVIDER_INFO_URL = buildPortalUrl("/Service/api/PatientAdditionalInfo/SavePatientAdditionalInfo");

		DOWNLOAD_PAGE_URL = buildPortalUrl("/Portal/Guest/Download.aspx?AppID=");

		START_CURRICULUM_LESSON_URL = buildPortalUrl("/Service/api/PortalLearningLibrary/StartCurriculumLesson");

		COMPLETE_CURRICULUM_LESSON_URL = buildPortalUrl("/Service/api/PortalLearningLibrary/CompleteCurriculumLesson");
		 
		DPP_START_CURRICULUM_LESSON_URL = buildPortalUrl("/Service/api/PortalLearningLibrary/StartLesson");
		
		DPP_COMPLETE_CURRICULUM_LESSON_URL = buildPortalUrl("/Service/api/PortalLearningLibrary/CompleteLesson");

		OTR_AUTH_LA_URL = buildPortalUrl("/AuthService/api/otrlogin/IsUserValid");

		OTR_AUTH_EXTERNAL_LA_URL = buildPortalUrl("/AuthService/api/otrlogin/ExchangeTempToken");

		OTR_ACCESS_TOKEN_URL = buildPortalUrl("/AuthService/api/otrlogin/IsUserValidBySecuritytoken");	

		REGISTER_USER_FOR_OTR_URL = buildPortalUrl("/Service/api/MobileRegistration/RegisterUserForOTR");	
		
		IS_EMAIL_ADDRESS_EXIST_OTR_URL = buildPortalUrl("/Service/api/MobileRegistration/IsEmailAddressExistForOTR");	
		
		FORGOT_USER_OTR_URL = buildPortalUrl("/Service/api/otrforgetpassword/reset");	

		CONVERSATION_REPLY_URL = buildPortalUrl("/Service/api/MobileAskAnExpert/SendExpertConversationReply");

		HEIGHT_WEIGHT_READ_URL = buildPortalUrl("/Service/api/HeightWeight/GetLatestHeightAndWeight");

		HEIGHT_WEIGHT_UPDATE_URL = buildPortalUrl("/Service/api/HeightWeight/SaveHeightAndWeight");

		WEIGHT_GOAL_CREATE_URL = buildPortalUrl("/Service/api/HeightWeight/StartWeightGoal");

		WEIGHT_GOAL_UPDATE_URL = buildPortalUrl("/Service/api/HeightWeight/StopWeightGoal");

		WEIGHT_GOAL_REMINDER_READ_URL = buildPortalUrl("/Service/api/HeightWeight/GetWeightGoalReminders");

		WEIGHT_GOAL_REMINDER_UPDATE_URL = buildPortalUrl("/Service/api/HeightWeight/UpdateWeightGoalReminders");

		IMPORTED_MEDS_SAVE_URL = buildPortalUrl("/Service/api/MedPrescription/SaveImportedMeds");

		IMPORTED_MEDS_UPDATE_STATUS_URL = buildPortalUrl("/Service/api/MedPrescription/MarkImportedMedicationAsSynced");

		PATIENT_CHAT_GROUP_DETAILS_URL = buildPortalUrl("/Service/api/PatientChat/CarePortalGroupDetails");

		RESET_TOKEN_VALIDATION_URL = buildPortalUrl("/AuthService/api/login/ValidateResetPasswordToken");

		CREATE_STRIPS_SUBSCRIPTION_URL = buildPortalUrl("/Service/api/TestStripSubscription/CreateSubscription");

		MODIFY_STRIPS_SUBSCRIPTION_URL = buildPortalUrl("/Service/api/TestStripSubscription/ModifySubscription");

		PLACE_ORDER_STRIPS_URL = buildPortalUrl("/Service/api/TestStripSubscription/ManualStripsOrder");

		CANCEL_ORDER_STRIPS_URL = buildPortalUrl("/Service/api/TestStripSubscription/CancelManualStripsOrder");

		POSTPONE_STRIPS_SHIPMENT_URL = buildPortalUrl("/Service/api/TestStripSubscription/PostponeShipment");

		MODIFY_SHIPMENT_ADDRESS_URL = buildPortalUrl("/Service/api/TestStripSubscription/CreateShipmentAddress");

		SHIPMENT_ADDRESS_VALIDATION_URL = buildPortalUrl("/Service/api/TestStripSubscription/IsValidAddress");

		RESTART_SUBCRIPTION_URL = buildPortalUrl("/Service/api/TestStripSubscription/RestartSubscriptionForMob");

		REFILL_STRIPS_SHIPMENT_DATE_URL = buildPortalUrl("/Service/api/TestStripSubscription/GetShippingDate");

		PROSPECT_USER_ELIGIBILITY_CHECK_URL = buildPortalUrl("/Service/api/MobileRegistration/ISPatientExistForProspectEligibility");

		DEEP_LINK_USER_ELIGIBILITY_CHECK_URL = buildPortalUrl("/Service/api/MobileRegistration/ValidateDeepLinkUserEligibility");
		
		// Slashed here but slash-free in the initializer; the two agree whenever PORTAL_URL ends
		// with "/".
		OTR_LOGIN_ACTIVATION_URL = buildPortalUrl("/AuthService/api/otrlogin/CompleteUserRegistration");	

		PSYCHOSOCIAL_SURVEY_REQUEST_URL = buildPortalUrl("/Service/api/PsychoSocialSurvey/GetSurveyQuestions");

		PSYCHOSOCIAL_SURVEY_SAVE_REQUEST_URL = buildPortalUrl("/Service/api/PsychoSocialSurvey/SaveSurveyAnswers");

		READ_BELNOVEL_ACTIVITY_TRACKER_URL = buildPortalUrl("/Service/api/BelnovelAPI/GetAllBelnovelDetails");

		SAVE_MEDS_FROM_REMINDER_NOTIFICATION_URL = buildPortalUrl("/MeshService/api/Medication/SaveMedsFromReminderNotification");

		// Slash-free both here and in the initializer, as is DELETE_PATIENT_PROFILE_ACCOUNT_URL
		// below, so with host "P/" they resolve to "P/Service/api/PatientDMSettings/...".
		PATIENT_DELETE_ACCOUNT_URL = buildPortalUrl("Service/api/PatientDMSettings/DeleteAccount");
		
		DELETE_PATIENT_PROFILE_ACCOUNT_URL = buildPortalUrl("Service/api/PatientDMSettings/DeleteUserAccount");

		SAVE_REMINDERS_URL = buildPortalUrl("/Service/api/Reminder/SaveReminders");

		ESI_ELIGIBILITY_REQUEST_URL = buildPortalUrl("/Service/api/MobileRegistration/ValidateESIUserEligibility");

		APP_LAUNCH_FLOW_ESI_ELIGIBILITY_REQUEST_URL = buildPortalUrl("/Service/api/PatientProfile/ValidateESIUserEligibility");

		APPLE_LOGIN_STATUS_URL = buildPortalUrl("/AuthService/api/AppleLogin/ExternalLogin");
		
		LINK_APPLE_ACCOUNT_URL = buildPortalUrl("/AuthService/api/AppleLogin/LinkExternalAccount");	

		VIDEO_CALL_SCHEDULE_URL = buildPortalUrl("/Service/api/VideoCall/SavePatientVideoCallRequestDetails");
		
		CREATE_METER_ORDER_URL = buildPortalUrl("/Service/api/ShipmentAddress/CreateMeterOrder");
		
		CHECK_VIDEO_REQUEST_STATUS_URL = buildPortalUrl("/Service/api/VideoCall/GetPatientVideoCallRequestDetails");
		
		UPDATE_COMMUNITY_CONSENT_URL = buildPortalUrl("/api/MeshCommunitySupport/SaveCommunityConsent");

		// The MeshService paths sent through buildPortalUrl, here and in the patient-linking and
		// Optum validation fields below, follow the reloaded PORTAL_URL rather than
		// meshServiceBaseUrl.
		FATSECRET_ACCESS_TOKEN_URL = buildPortalUrl("/MeshService/api/ElogMesh/GetFatSecretAccessToken");

		SAVE_CUSTOM_RECIPE_URL = buildPortalUrl("/Service/api/CustomRecipe/SaveCustomRecipe");

		GET_CUSTOM_RECIPE_URL = buildPortalUrl("/Service/api/CustomRecipe/GetCustomRecipe");

		DELETE_CUSTOM_RECIPE_URL = buildPortalUrl("/Service/api/CustomRecipe/DeleteCustomRecipe");

		SAVE_CUSTOM_RECIPE_IMAGE_URL = buildPortalUrl("/Service/api/CustomRecipe/SaveMultipartRecipeImage");

		PATIENT_LINKING_REQUEST_URL = buildPortalUrl("/MeshService/api/PatientProfile/StartDataSharing");

		USER_CONSENT_REQUEST_URL = buildPortalUrl("/Service/api/PatientProfile/CreateUserConsent");

		UPDATE_FINISH_LATER_REGISTRATION_URL = buildPortalUrl("/Service/api/MobileRegistration/UpdateFinishLaterRegistration");

		GET_FINISH_LATER_REGISTRATION_URL = buildPortalUrl("/Service/api/MobileRegistration/GetFinishLaterRegistrationDetails");

		SAVE_FINISH_LATER_REGISTRATION_URL = buildPortalUrl("/Service/api/MobileRegistration/SaveFinishLaterRegistration");

		REMOVE_FINISH_LATER_REGISTRATION_URL = buildPortalUrl("/Service/api/MobileRegistration/RemoveFinishLaterRegistrationEntry");

		OPTUM_ELIGIBILITY_CHECK_URL = buildPortalUrl("/Service/api/MobileRegistration/CheckOptumEligibility");

		OPTUM_ELIGIBILITY_VALIDATION_URL = buildPortalUrl("/MeshService/api/PatientProfile/ValidateOptumUserEligibility");
		
		IS_USER_VALID_BY_USER_TOKEN = buildPortalUrl("/AuthService/api/Login/IsUserValidByusertoken");

		TOKEN_VALIDATION_URL = buildPortalUrl("/AuthServicev2/api/WDAuth0/ValidateToken");

		// Mesh fields from here down are built on meshServiceBaseUrl, already recomputed above
		// from the new host.
		PRE_LOGIN_URL = buildMeshUrl("/api/Mesh/PreLoginResponse");	

		// Both assignments use the same path, keeping SYNC_UPDATES_URL and UPGRADE_ACTIVATION_URL
		// equal after a reload.
		SYNC_UPDATES_URL = buildMeshUrl("/api/Mesh/AResponse");
		
		UPGRADE_ACTIVATION_URL = buildMeshUrl("/api/Mesh/AResponse");
		
		SYNC_UPDATES_ACKNOWLEDGEMENT_URL = buildMeshUrl("/api/Mesh/UAck");

		READ_X_M_L_LOOK_UP_DATA_URL = buildMeshUrl("/api/XMLLookupData/Get");

		SAVE_MED_ELOG_ENTRY_URL = buildMeshUrl("/api/ElogMesh/UpdateMedElog");

		CREATE_ELOG_ENTRY_URL = buildMeshUrl("/api/ElogMesh/CreateElog");

		UPDATE_ELOG_ENTRY_URL = buildMeshUrl("/api/ElogMesh/UpdateElog");

		READ_ELOG_ENTRY_LIST_URL = buildMeshUrl("/api/ElogMesh/SyncElog");

		CREATE_BULK_ELOG_ENTRY_URL = buildMeshUrl("/api/ElogMesh/CreateElogBulk");

		CREATE_UPDATE_ELOG_ENTRY_URL = buildMeshUrl("/api/ElogBloodPressure/Save");

		READ_B_P_ELOG_ENTRY_LIST_URL = buildMeshUrl("/api/ElogBloodPressure/Get");

		CREATE_BULK_B_P_ENTRY_URL = buildMeshUrl("/api/ElogBloodPressure/CreateBpBulk");

		SLEEP_APNEA_CHECK_IN_URL = buildMeshUrl("/api/SymptomTracker/SaveSleepApneaCheckInDetails");

		CREATE_UPDATE_WEIGHT_ENTRY_URL = buildMeshUrl("/api/ElogWeight/Save");

		READ_WEIGHT_ENTRY_LIST_URL = buildMeshUrl("/api/ElogWeight/Get");

		CREATE_BULK_WEIGHT_ENTRY_URL = buildMeshUrl("/api/ElogWeight/CreateWeightBulk");

		CREATE_METER_ENTRY_URL = buildMeshUrl("/api/Meter/Save");

		CREATE_B_P_METER_ENTRY_URL = buildMeshUrl("/api/BPMeter/Save");

		CREATE_WEIGHT_METER_ENTRY_URL = buildMeshUrl("/api/WeightMeter/Save");

		USAGE_DETAILS_URL = buildMeshUrl("/api/UsageTracking/SaveUsageTracking");	

		PROTOCOL_ERROR_URL = buildMeshUrl("/api/DataRecovery/SaveErrorProtocol");	

		EXPORT_USER_DATA_URL = buildMeshUrl("/api/DataRecovery/SaveProfileData");	

		// buildFeedbackUrl reads feedbackServiceBaseUrl, recomputed above, so the feedback message
		// fields move to the new host together with the mesh ones.
		FEEDBACK_MESSAGE_URL = buildFeedbackUrl("/api/Feedback/GetMessages");	

		FEEDBACK_B_P_MESSAGE_URL = buildFeedbackUrl("/api/Feedback/GetBPMessages");	

		FEEDBACK_WEIGHT_MESSAGE_URL = buildFeedbackUrl("/api/Feedback/GetWeightMessages");	

		// Rebuilt on the mesh base again, so after a reload it stays under MeshService even though
		// its path names Feedback.
		LIFESTYLE_FEEDBACK_WEIGHT_MESSAGE_URL = buildMeshUrl("/api/Feedback/GetLifestyleWeightMessages");

		FEEDBACK_ACTIVITY_MESSAGE_URL = buildFeedbackUrl("/api/Feedback/GetActivityMessages");	

		LIFESTYLE_FEEDBACK_ACTIVITY_MESSAGE_URL = buildMeshUrl("/api/Feedback/GetLifestyleActivityMessages");

		H_F_WEIGHT_FEEDBACK_IMAGE_URL = buildMeshUrl("/api/Feedback/GetHFWeightImages");

		H_F_FEEDBACK_WEIGHT_MESSAGE_URL = buildMeshUrl("/api/Feedback/GetHFWeightMessages");

		FEEDBACK_IMAGE_URL = buildFeedbackUrl("/api/Feedback/GetImages");	

		WEIGHT_FEEDBACK_IMAGE_URL = buildMeshUrl("/api/Feedback/GetWeightImages");	

		LIFESTYLE_WEIGHT_FEEDBACK_IMAGE_URL = buildMeshUrl("/api/Feedback/GetLifestyleWeightImages");

		B_P_FEEDBACK_IMAGE_URL = buildMeshUrl("/api/Feedback/GetBPImages");	

		ACTIVITY_FEEDBACK_IMAGE_URL = buildMeshUrl("/api/Feedback/GetActivityImages");	

		LIFESTYLE_ACTIVITY_FEEDBACK_IMAGE_URL = buildMeshUrl("/api/Feedback/GetLifestyleActivityImages");	

		READ_HOME_TASK_LIST_URL = buildMeshUrl("/api/HomeScreenTask/GetHomeScreenNotificationContent");	

		MARK_HOME_TASK_AS_VIEWED_URL = buildMeshUrl("/api/HomeScreenTask/UpdateHomeScreenTaskViewedStatus");	

		UPDATE_HOME_TASK_PERSISTABLE_URL = buildMeshUrl("/api/HomeScreenTask/UpdateHomeScreenNotificationContent");	

		REGISTER_DEVICE_URL = buildMeshUrl("/api/PushNotification/RegisterDevice");	

		SAVE_CRASH_LOG_URL = buildMeshUrl("/api/Crashlog/Save");	

		READ_REMINDER_LIST_URL = buildMeshUrl("/api/Reminder/Get");

		CHANGE_MED_CONDITION_URL = buildMeshUrl("/api/MedPrescription/UpdateMedCondition");

		CHANGE_MEDICATION_URL = buildMeshUrl("/api/MedPrescription/UpdateMedication");

		UPDATE_PATIENT_PROFILE_URL = buildMeshUrl("/api/PatientProfile/Edit");

		GET_ACCESS_CODE_DETAILS_URL = buildMeshUrl("/api/PatientProfile/GetAccessCodeDetails");

		ACCEPT_CONSENT_URL = buildMeshUrl("/api/PatientProfile/AcceptConsent");

		PRODUCT_REFILL_OPTION_SELECTED_URL = buildMeshUrl("/api/ProductAutoRefill/Update");
		
		LEARNING_LIBRARY_URL = buildMeshUrl("/api/LearningLibrary/Get");

		UPDATE_EDUCATIONAL_CARD_DETAILS_URL = buildMeshUrl("/api/LearningLibrary/UpdateEducationalCardDetails");

		READ_FOOD_LIST_URL = buildMeshUrl("/api/Food/Get");

		ADD_CUSTOM_FOOD_URL = buildMeshUrl("/api/Food/SaveCustomFood");

		DELETE_FOOD_ITEM_URL = buildMeshUrl("/api/Food/Delete");

		CREATE_MEAL_URL = buildMeshUrl("/api/Meal/Create");

		SAVE_MEAL_URL = buildMeshUrl("/api/Meal/Update");

		DELETE_MEAL_URL = buildMeshUrl("/api/Meal/Delete");

		CARB_TARGET_UPDATE_URL = buildMeshUrl("/api/MealSchedule/SaveCarbTarget");

		UPDATE_S_HEALTH_DATA_URL = buildMeshUrl("/api/SHealth/SaveSHealthInfo");

		UPDATE_CURRICULUM_RESOURCE_ATTRIBUTES_URL = buildMeshUrl("/api/LearningLibrary/Updatelearninglibrarylikefavorite");
		
		DISCONNECT_LIBRE_C_G_M_URL = buildMeshUrl("/api/LibreConnect/UnSubscribe");
		
		SAVE_METER_CONSENT_URL = buildMeshUrl("/api/PatientConsent/SavePromoteMeterConsent");
		
		UPDATE_CONSENT_STATUS_URL = buildMeshUrl("/api/PatientConsent/UpdateConsentStatus");

		SAVE_PRODUCT_FEEDBACK_URL = buildMeshUrl("/api/ProductFeedback/Send");

		START_WEEKLY_CHALLENGE_URL = buildMeshUrl("/api/WeeklyChallenge/GetWeeklyChallenge");

		CANCEL_WEEKLY_CHALLENGE_NOTIFICATION_URL = buildMeshUrl("/api/WeeklyChallenge/CancelOutsideAppNotification");

		SEND_ADD_PROVIDER_REQUEST_URL = buildMeshUrl("/api/OTCToRx/AddProvider");

		SAVE_PROVIDER_REQUESTS_URL = buildMeshUrl("/api/OTCToRx/GetProviderRequestDetails");

		SAVE_FOOD_ITEM_IMAGE_URL = buildMeshUrl("/api/FoodImage/SaveFoodImage");

		GET_FOOD_ITEM_IMAGE_URL = buildMeshUrl("/api/FoodImage/Get");

		UPDATE_ONBOARDING_STATUS_URL = buildMeshUrl("/api/PatientProfile/UpdateOnboardingStatus");

		UPDATE_I_O_B_CONFIGURATION_URL = buildMeshUrl("/api/PatientDMSettings/UpdateIOBValues");	
		
		SAVE_APP_RATING_URL = buildMeshUrl("/api/AppRating/Save");	
		
		READ_APP_RATING_ENTRY_LIST_URL = buildMeshUrl("/api/AppRating/SyncAppRating");
		
		READ_I_D_C_QUIZ_QUESTIONS_URL = buildMeshUrl("/api/ElogMesh/GetIDCQuizList");
		
		SAVE_I_D_C_QUIZ_ANSWERS_URL = buildMeshUrl("/api/ElogMesh/SaveIDCQuizAnswers");		

		GET_BELNOVEL_O_AUTH_URL_URL = buildMeshUrl("/api/BelnovelAPI/ConnectDisconnectBelnovel");		
		
		SAVE_CALORIE_GOAL_URL = buildMeshUrl("/api/CalorieGoalEntry/SaveCalorieGoalEntry");
			
		CREATE_MEAL_PLAN_ENTRY_URL = buildMeshUrl("/api/MealPlan/CreateMealPlan");
		
		UPDATE_MEAL_PLAN_ENTRY_URL = buildMeshUrl("/api/MealPlan/UpdateMealPlan");
		
		SYNC_MEAL_PLAN_URL = buildMeshUrl("/api/MealPlan/SyncMealPlan");
		
		GET_INGREDIENT_LIST_URL = buildMeshUrl("/api/GroceryDetails/CreateGroceryDetail");
		
		UPDATE_INGREDIENT_LIST_URL = buildMeshUrl("/api/GroceryDetails/UpdateGroceryDetail");

		GET_SHOP_ONLINE_LAUNCH_URL_URL = buildMeshUrl("/api/GroceryDetails/GetLaunchUrl");

		ADD_INGREDIENT_URL = buildMeshUrl("/api/GroceryDetails/AddGroceryItem");

		UPDATE_LAST_SYNCED_DATE_TIME_URL = buildMeshUrl("/api/SHealth/UpdateLastSyncedDeviceDetails");
		
		SAVE_REWARDS_DATA_URL = buildMeshUrl("/api/Rewards/Save");		
		
		GET_REWARDS_DATA_URL = buildMeshUrl("/api/Rewards/Get");	
		 
		INSPIRATIONS_LIST_URL = buildMeshUrl("/api/TouchPointMessage/GetAllMessages");		
		
		SAVE_MOOD_ENTRY_URL = buildMeshUrl("/api/BehaviouralHealth/SaveMoodEntry");	
		
		GET_PATTERN_LIST_URL = buildMeshUrl("/api/BehaviouralHealth/GetPatternList");		
		
		GET_ACTION_PLAN_PROGRESS_URL = buildMeshUrl("/api/BehaviouralHealth/GetActionPlanProgress");

		DELETE_ACTION_PLAN_PROGRESS_URL = buildMeshUrl("/api/BehaviouralHealth/DeleteActionPlanProgress");

		SAVE_ACTION_PLAN_PROGRESS_URL = buildMeshUrl("/api/BehaviouralHealth/SaveActionPlanProgress");		
		
		GET_ACTION_PLAN_LIST_URL = buildMeshUrl("/api/BehaviouralHealth/GetActionPlanList");
		
		SAVE_JOURNAL_QUESTION_ANSWER_URL = buildMeshUrl("/api/BehaviouralHealth/SaveJournalQuestionAnswer");		
		
		GET_FEELING_ENTRY_LIST_URL = buildMeshUrl("/api/BehaviouralHealth/GetFeelingEntryDetails");
		
		GET_MOOD_LIST_URL = buildMeshUrl("/api/BehaviouralHealth/GetMoodList");
		
		GET_MOOD_AND_JOURNAL_LIST_URL = buildMeshUrl("/api/BehaviouralHealth/GetMoodAndJournalList");		
		
		SAVE_JOURNAL_ENTRY_URL = buildMeshUrl("/api/BehaviouralHealth/SaveJournalEntry");		
		
		GET_RESOURCES_URL = buildMeshUrl("/api/BehaviouralHealth/GetResources");		
		
		DELETE_MOOD_ENTRY_URL = buildMeshUrl("/api/BehaviouralHealth/DeleteMoodEntry");		
		
		GET_COMPLETED_ACTION_PLANS_URL = buildMeshUrl("/api/BehaviouralHealth/GetCompletedActionPlans");		
		
		GET_COMPLETED_JOURNALS_URL = buildMeshUrl("/api/BehaviouralHealth/GetCompletedJournals");		
		
		SAVE_COMPLETED_ACTION_PLAN_NOTIFICATION_STATUS_URL = buildMeshUrl("/api/BehaviouralHealth/SaveCompletedActionPlanNotificationStatus");

		GET_FEELING_ENTRY_INACTIVITY_DETAILS_URL = buildMeshUrl("/api/BehaviouralHealth/GetFeelingEntryInactivityDetails");		
		
		GET_FOOD_CARB_INSIGHT_MESSAGE_URL = buildMeshUrl("/api/Food/GetFoodCarbInsightMessage");			
		
		SAVE_FOOD_CARB_INSIGHT_LIKE_STATUS_URL = buildMeshUrl("/api/Food/SaveFoodCarbInsightLikeStatus");	
		
		UPDATE_LAST_SYNC_DATE_TIME_URL = buildMeshUrl("/api/PatientProfile/UpdateAppleHealthBGLastSyncDateTime");

		GET_MOOD_AND_JOURNAL_LIST_DETAILS_BY_DATE_URL = buildMeshUrl("/api/BehaviouralHealth/GetMoodAndJournalByDateList");
		
		BASELINE_DATA_SAVE_URL = buildMeshUrl("/api/Goal/SaveBaselineInfoDetails");
		
		WEIGHT_GOAL_CONFIDENCE_CHECK_IN_SAVE_URL = buildMeshUrl("/api/Goal/SaveWeightGoalConfidenceCheckInDetails");			
		
		WEIGHT_GOAL_SAVE_URL = buildMeshUrl("/api/Goal/SaveWeightGoalDetails");
		
		CALOIES_MACROS_GOAL_SAVE_URL = buildMeshUrl("/api/Goal/SaveCaloriesAndMacrosGoalDetails");		
		
		BG_GOAL_SAVE_URL = buildMeshUrl("/api/Goal/SaveBGGoalDetails");	
		
		BP_GOAL_SAVE_URL = buildMeshUrl("/api/Goal/SaveBPGoalDetails");
		
		SAVE_MENTAL_WELL_BEING_GOAL_URL = buildMeshUrl("/api/Goal/SaveMentalWellBeingGoalDetails");
		
		ACTIVITY_GOAL_SAVE_URL = buildMeshUrl("/api/Goal/SaveActivityGoalDetails");
		
		SAVE_FOOD_AND_DRINKS_GOAL_URL = buildMeshUrl("/api/Goal/SaveFoodAndDrinksGoalDetails");	
		
		SAVE_SLEEP_GOAL_URL = buildMeshUrl("/api/Goal/SaveSleepGoalDetails");			
		
		P_A_P_DEVICE_GOAL_SAVE_URL = buildMeshUrl("/api/Goal/SavePAPDeviceGoalDetails");
		
		MEAL_PLAN_GOAL_SAVE_URL = buildMeshUrl("/api/Goal/SaveMealPlanGoalDetails");
		
		GOAL_DISCONTINUE_URL = buildMeshUrl("/api/Goal/DiscontinueGoal");
		
		UPDATE_PATIENT_GOAL_REMINDERS_URL = buildMeshUrl("/api/Goal/UpdatePatientGoalReminders");
		
		SAVE_BODY_COMPOSITION_GOAL_DETAILS_URL = buildMeshUrl("/api/Goal/SaveBodyCompositionGoalDetails");
		
		GET_BODY_COMPOSITION_GOAL_MY_PROGRESS_URL = buildMeshUrl("/api/Goal/GetBodyCompositionGoalMyProgress");

		SAVE_PANTS_FIT_DETAILS_URL = buildMeshUrl("/api/Goal/SavePantsFitDetails");
		
		CREATE_CHALLENGE_URL = buildMeshUrl("/api/MicroChallenges/CreateChallenge");
		
		CREATE_TASK_URL = buildMeshUrl("/api/MicroChallenges/CreateTask");
		
		UPDATE_CHALLENGE_URL = buildMeshUrl("/api/MicroChallenges/UpdateChallenge");
		
		GET_MICRO_CHALLENGE_HISTORY_DETAILS_URL = buildMeshUrl("/api/MicroChallenges/GetMicroChallengeHistoryDetails");
		
		SAVE_MICRO_CHALLENGE_INTRO_DATE_TIME_URL = buildMeshUrl("/api/MicroChallenges/SaveMicroChallengeIntroDateTime");
		
		// The check-in messages stay on the feedback base and the images on the next line stay on
		// the mesh base, matching their initializers.
		FEEDBACK_SLEEP_APNEA_CHECK_IN_MESSAGE_URL = buildFeedbackUrl("/api/Feedback/GetSleepApneaCheckinMessages");
		
		SLEEP_APNEA_CHECK_IN_FEEDBACK_IMAGE_URL = buildMeshUrl("/api/Feedback/GetSleepApneaCheckinImages");

		GET_BELNOVEL_CREDENTIALS_URL = buildMeshUrl("/api/BelnovelAPI/GetBelnovelCredentials");

		FEEDBACK_SLEEP_APNEA_MESSAGE_URL = buildFeedbackUrl("/api/Feedback/GetSleepApneaEntryMessages");	
		
		SLEEP_APNEA_FEEDBACK_IMAGE_URL = buildMeshUrl("/api/Feedback/GetSleepApneaEntryImages");
		
		GET_CGM_FEEDBACK_MESSAGE_FRAGMENT_LIST_URL = buildMeshUrl("/api/Feedback/GetCgmFeedbackMessageFragmentList");
		
		GET_JOURNEY_WEEK_TASK_DETAILS_URL = buildMeshUrl("/api/MedCheckIn/GetJourneyWeekTaskDetails");
		
		UPDATE_JOURNEY_STATUS_URL = buildMeshUrl("/api/MedCheckIn/UpdateJourneyStatus");
		
		GET_JOURNEY_MAP_DETAILS_URL = buildMeshUrl("/api/MedCheckIn/GetJourneyMapDetails");

		GET_SIDE_EFFECT_TIPS_DETAILS_URL = buildMeshUrl("/api/MedCheckIn/GetSideEffectTipsDetails");

		GET_CGM_FOOD_COACHING_MESSAGE_LIST_URL = buildMeshUrl("/api/Feedback/GetCgmFoodCoachingMessages");
		
		GET_CGM_ACTIVITY_COACHING_MESSAGE_LIST_URL = buildMeshUrl("/api/Feedback/GetCgmActivityCoachingMessages");

		UPDATE_PRESCRIPTION_TYPE_URL = buildMeshUrl("/api/MedPrescription/UpdatePrescreptionInfo");
		
		// With a new host "Q/" this last field becomes
		// "Q/MeshService/api/PatientProfile/UpdatePatientConfiguration"; once this line runs, the
		// fields listed in this method carry the new hosts.
		UPDATE_PATIENT_CONFIGURATION_URL = buildMeshUrl("/api/PatientProfile/UpdatePatientConfiguration");
	}
}
