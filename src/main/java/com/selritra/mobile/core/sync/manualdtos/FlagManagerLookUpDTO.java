package com.selritra.mobile.core.sync.manualdtos;

import com.selritra.mobile.core.database.DataObject;
import com.selritra.mobile.core.sync.CommonDataAccessObjectFactoryLocator;

import java.util.concurrent.ConcurrentHashMap;

/**
 * This class is a generic flag data transport object to be used for the
 * flags stored by the application.
 */
public class FlagManagerLookUpDTO extends DataObject implements Cloneable
{

	/**
	 * Application launched first time flag.
	 */
	public static final String Flag_APP_LAUNCHED_FOR_FIRST_TIME = "Flag_APP_LAUNCHED_FOR_FIRST_TIME";

	/**
	 * Time of the last sync.
	 */
	public static final String Flag_LASTSYNC_DATE_TIME = "Flag_LASTSYNC_DATE_TIME";

	/**
	 * Last access token request date time.
	 */
	public static final String Flag_LAST_ACCESS_TOKEN_REQUEST_DATE_TIME = "Flag_LAST_ACCESS_TOKEN_REQUEST_DATE_TIME";

	/**
	 * The cgm feedback observation date time
	 */
	public static final String Flag_LAST_CGM_FEEDBACK_EGV_OBSERVATION_DATETIME = "Flag_LAST_CGM_FEEBACK_EGV_OBSERVATION_DATETIME";

	/**
	 * The user device unique identifier.
	 */
	public static final String Flag_UserDeviceUniqueIdentifier = "Flag_UserDeviceUniqueIdentifier";
	/**
	 * Each constant's string value is the key under which the flag is kept in mFlags and handed to
	 * the DAO. Changing a value after flags have been saved leaves the old entry unread and makes
	 * every getter fall back to its default.
	 */
	public static final String Flag_APP_LAUNCHED_BY_ALARAM = "Flag_APP_LAUNCHED_BY_ALARAM";
	public static final String Flag_LATEST_BUILD_ID = "Flag_LATEST_BUILD_ID";
	public static final String Flag_STORED_APP_BUILD_ID = "Flag_STORED_APP_BUILD_ID";
	public static final String Flag_PREVIOUS_APP_DATA_VERSION = "Flag_PREVIOUS_APP_DATA_VERSION";
	public static final String Flag_LearningLibraryContentSync_Date_Time = "Flag_LearningLibraryContentSync_Date_Time";
	public static final String Flag_LearningLibraryContentRequestHandlerUrl = "Flag_LearningLibraryContentRequestHandlerUrl";
	public static final String Flag_Educational_Card_Last_Sync_Date_Time = "Flag_Educational_Card_Last_Sync_Date_Time";
	public static final String Flag_SyncUpdatesResponseDTO_SyncDateTime = "Flag_SyncUpdatesResponseDTO_SyncDateTime";
	public static final String Flag_SyncUpdatesResponseDTO_StaticContentVersionNumber = "Flag_SyncUpdatesResponseDTO_StaticContentVersionNumber";


	public static final String Flag_APP_LAUNCH_PUSH_NOTIFICATION_CONVERSATION_ID = "Flag_APP_LAUNCH_PUSH_NOTIFICATION_CONVERSATION_ID";
	public static final String Flag_APP_LAUNCHED_BY_BHStar_REMINDER = "Flag_APP_LAUNCHED_BY_BHStar_REMINDER";
	

	/**
	 * Flag used to check whether food entry list screen is launched from reminder notification
	 */
	public static final String Flag_APP_LAUNCHED_BY_REMINDER_FOOD_ENTRY = "Flag_APP_LAUNCHED_BY_REMINDER_FOOD_ENTRY";

	/**
	 * Flag used to check whether activity entry list screen is launched from reminder notification
	 */
	public static final String Flag_APP_LAUNCHED_BY_REMINDER_ACTIVITY_ENTRY = "Flag_APP_LAUNCHED_BY_REMINDER_ACTIVITY_ENTRY";

	/**
	 * Flag used to check whether blood glucose entry list screen is launched from reminder notification
	 */
	public static final String Flag_APP_LAUNCHED_BY_REMINDER_BG_ENTRY = "Flag_APP_LAUNCHED_BY_REMINDER_BG_ENTRY";

	/**
	 * Flag used to check whether Meal Plan Diary screen is launched from reminder notification
	 */
	public static final String Flag_APP_LAUNCHED_BY_REMINDER_MEAL_PLAN = "Flag_APP_LAUNCHED_BY_REMINDER_MEAL_PLAN";

	/**
	 * Flag used to check whether Weight entry list screen is launched from reminder notification
	 */
	public static final String Flag_APP_LAUNCHED_BY_REMINDER_WEIGHT_ENTRY = "Flag_APP_LAUNCHED_BY_REMINDER_WEIGHT_ENTRY";

	/**
	 * Flag used to check whether Waist entry list screen is launched from reminder notification
	 */
	public static final String Flag_APP_LAUNCHED_BY_REMINDER_WAIST_CIRCUMFERENCE_ENTRY = "Flag_APP_LAUNCHED_BY_REMINDER_WAIST_CIRCUMFERENCE_ENTRY";

	/**
	 * Flag used to check whether Mood entry screen is launched from reminder notification
	 */
	public static final String Flag_APP_LAUNCHED_BY_REMINDER_MOOD_ENTRY = "Flag_APP_LAUNCHED_BY_REMINDER_MOOD_ENTRY";

	/**
	 * Flag used to check whether  Anxiety entry screen is launched from reminder notification
	 */
	public static final String Flag_APP_LAUNCHED_BY_REMINDER_ANXIETY_ENTRY = "Flag_APP_LAUNCHED_BY_REMINDER_ANXIETY_ENTRY";

	/**
	 * Flag used to check whether Sleep entry list screen is launched from reminder notification
	 */
	public static final String Flag_APP_LAUNCHED_BY_REMINDER_SLEEP_ENTRY = "Flag_APP_LAUNCHED_BY_REMINDER_SLEEP_ENTRY";

	/**
	 * Flag used to check whether Body fat and Muscles entry list screen is launched from reminder notification
	 */
	public static final String Flag_APP_LAUNCHED_BY_REMINDER_BODY_FAT_AND_MUSCLE_ENTRY = "Flag_APP_LAUNCHED_BY_REMINDER_BODY_FAT_AND_MUSCLE_ENTRY";

	/**
	 * Flag used to check whether Wear A PAP Devices entry list screen is launched from reminder notification
	 */
	public static final String Flag_APP_LAUNCHED_BY_REMINDER_WEAR_A_PAP_DEVICE_ENTRY = "Flag_APP_LAUNCHED_BY_REMINDER_WEAR_A_PAP_DEVICE_ENTRY";

	/**
	 * Flag used to check whether How my pant fit and Entry screen is launched from reminder notification
	 */
	public static final String Flag_APP_LAUNCHED_BY_REMINDER_HOW_MY_PANT_FIT_AND_ENTRY = "Flag_APP_LAUNCHED_BY_REMINDER_HOW_MY_PANT_FIT_AND_ENTRY";

	/**
	 * Flag used to check whether BP entry list screen is launched from reminder notification
	 */
	public static final String Flag_APP_LAUNCHED_BY_REMINDER_BP_ENTRY = "Flag_APP_LAUNCHED_BY_REMINDER_BP_ENTRY";
	/**
	 * Flag used to check whether Food and drinks entry list screen is launched from reminder notification
	 */
	public static final String Flag_APP_LAUNCHED_BY_REMINDER_FOOD_AND_DRINKS_ENTRY = "Flag_APP_LAUNCHED_BY_REMINDER_FOOD_AND_DRINKS_ENTRY";

	public static final String Flag_APP_LAUNCH_PUSH_NOTIFICATION_SCREEN_ID = "Flag_APP_LAUNCH_PUSH_NOTIFICATION_SCREEN_ID";
	public static final String Flag_APP_LAUNCH_PUSH_NOTIFICATION_MESSAGE_ID = "Flag_APP_LAUNCH_PUSH_NOTIFICATION_MESSAGE_ID";
public static final String Flag_IS_GOOGLE_FIT_SLEEP_AUTH_POP_UP_SHOWN = "Flag_IS_GOOGLE_FIT_SLEEP_AUTH_POP_UP_SHOWN";

	/**
	 * Flags used to check whether the application is launched from Siri.
	 */
	public static final String Flag_APP_LAUNCHED_BY_ELOG_ENTRY_SIRI = "Flag_APP_LAUNCHED_BY_ELOG_ENTRY_SIRI";
	public static final String Flag_APP_LAUNCHED_BY_CARB_ENTRY_SIRI = "Flag_APP_LAUNCHED_BY_CARB_ENTRY_SIRI";
	public static final String Flag_APP_LAUNCHED_BY_WEIGHT_ENTRY_SIRI = "Flag_APP_LAUNCHED_BY_WEIGHT_ENTRY_SIRI";
	public static final String Flag_APP_LAUNCHED_BY_SMART_VIEW_REPORT_SIRI = "Flag_APP_LAUNCHED_BY_SMART_VIEW_REPORT_SIRI";
	public static final String Flag_APP_LAUNCHED_BY_LOG_BOOK_SIRI = "Flag_APP_LAUNCHED_BY_LOG_BOOK_SIRI";
	public static final String Flag_APP_LAUNCHED_BY_LOG_BOOK_TRENDS_SIRI = "Flag_APP_LAUNCHED_BY_LOG_BOOK_TRENDS_SIRI";
	public static final String Flag_APP_LAUNCHED_BY_RECIPES_SIRI = "Flag_APP_LAUNCHED_BY_RECIPES_SIRI";
	public static final String Flag_APP_LAUNCHED_BY_SIRI_RECIPES_ID = "Flag_APP_LAUNCHED_BY_SIRI_RECIPES_ID";

	public static final String Flag_APPICATION_LANGUAGE_CODE = "Flag_APPICATION_LANGUAGE_CODE";
	public static final String Flag_APPICATION_LANGUAGE_ID = "Flag_APPICATION_LANGUAGE_ID";

	public static final String FLAG_IS_WEIGHT_SCALE_LIST_SHOWN_FOR_DPP = "FLAG_IS_WEIGHT_SCALE_LIST_SHOWN_FOR_DPP";
	public static final String Flag_ONETOUCH_METER_ORDER_SUCCESS = "Flag_ONETOUCH_METER_ORDER_SUCCESS";
	public static final String Flag_MEDICATION_REMINDER_TIME = "Flag_MEDICATION_REMINDER_TIME";
	public static final String Flag_IS_MEDICATION_REMINDER_ACTION_BUTTON_CLICKED = "Flag_IS_MEDICATION_REMINDER_ACTION_BUTTON_CLICKED";
	public static final String Flag_TOTAL_REMINDERS_SET = "Flag_TOTAL_REMINDERS_SET";
	public static final String FLAG_IS_ONBOARDING_STEP_ELOG_COMPLETED = "FLAG_IS_ONBOARDING_STEP_ELOG_COMPLETED";

	public static final String FLAG_IS_ORDER_PLACED = "FLAG_IS_ORDER_PLACED";
	public static final String Flag_PIN_SCOPE = "Flag_PIN_SCOPE";

	public static final String Flag_PATIENT_ELIGIBILITY_QUESTION_GUID = "Flag_PATIENT_ELIGIBILITY_QUESTION_GUID";

	public static final String Flag_NEW_DEVICE_DETECT_DIALOG_TO_BE_SHOWN = "Flag_NEW_DEVICE_DETECT_DIALOG_TO_BE_SHOWN";
	public static final String Flag_TIME_ZONE_CHANGED_DIALOG_TO_BE_SHOWN = "Flag_TIME_ZONE_CHANGED_DIALOG_TO_BE_SHOWN";
	public static final String Flag_SELECTED_MENU_TYPE = "Flag_SELECTED_MENU_TYPE";

	/**
	 * Flag used to check whether the application is launched by a medication reminder.
	 */
	public static final String Flag_APP_LAUNCHED_BY_MEDICATION_REMINDER = "Flag_APP_LAUNCHED_BY_MEDICATION_REMINDER";

	public static final String Flag_MEDICATION_REMINDER_SLOT_ID = "Flag_MEDICATION_REMINDER_SLOT_ID";

	 /**
	  * The consent flags below are keys like the others. Whether a request is queued or a consent
	  * has been updated is recorded only by what callers store under them.
	  */
	 public static final String FLAG_IS_CONSENT_REQUEST_IN_QUEUE = "FLAG_IS_CONSENT_REQUEST_IN_QUEUE"; 
	 
	 public static final String FLAG_IS_TERMS_AND_PRIVACY_CONSENT_REQUEST_IN_QUEUE= "FLAG_IS_TERMS_AND_PRIVACY_CONSENT_REQUEST_IN_QUEUE";
	 
	 public static final String FLAG_IS_ADDITIONAL_CONSENT_REQUEST_IN_QUEUE= "FLAG_IS_ADDITIONAL_CONSENT_REQUEST_IN_QUEUE";
	 
	 public static final String FLAG_IS_ADDITIONAL_CONSENT_UPDATED = "FLAG_IS_ADDITIONAL_CONSENT_UPDATED";
	 
	 public static final String FLAG_IS_TERMS_AND_PRIVACY_UPDATED = "FLAG_IS_TERMS_AND_PRIVACY_UPDATED";


	public static final String Flag_REQUIRED_CREATE_PIN = "Flag_REQUIRED_CREATE_PIN";

	public static final String Flag_PUSH_NOTIFICATION_DEVICE_TOKEN = "Flag_PUSH_NOTIFICATION_DEVICE_TOKEN";


	/**
	 * The count is kept as text like every flag. Reading it with GetInt throws if anything other
	 * than integer text was stored under this key.
	 */
	public static final String Flag_NBOF_WRONG_PIN_ATTEMPTS = "Flag_NBOF_WRONG_PIN_ATTEMPTS";

	public static final String Flag_IS_ENABLE_TOUCH_ID_SELECTED = "Flag_IS_ENABLE_TOUCH_ID_SELECTED";

	public static final String FLAG_IS_MEAL_PLAN_ENTRY_SCREEN_SHOWN_FIRST_TIME = "FLAG_IS_MEAL_PLAN_ENTRY_SCREEN_SHOWN_FIRST_TIME";

	public static final String Flag_SELECTED_COUNTRY_CODE = "Flag_SELECTED_COUNTRY_CODE";
	public static final String Flag_DONT_CLEAN_REPOS_ON_UA = "Flag_DONT_CLEAN_REPOS_ON_UA";

	public static final String Flag_CGM_Previous_EGV_Trend = "Flag_CGM_Previous_EGV_Trend";

	 public static final String Flag_SHOULD_SHOW_HOME_HELP_OVERLAY = "Flag_SHOULD_SHOW_HOME_HELP_OVERLAY";
	 public static final String Flag_SHOULD_SHOW_ELOG_HELP_OVERLAY = "Flag_SHOULD_SHOW_ELOG_HELP_OVERLAY";
	 
	 
	 public static final String Flag_IS_PATIENT_PHONE_NUMBER_MANDATORY = "Flag_IS_PATIENT_PHONE_NUMBER_MANDATORY";
	 public static final String Flag_IS_PATIENT_CONSENT_DIALOG_AVAILABLE = "Flag_IS_PATIENT_CONSENT_DIALOG_AVAILABLE";
	 public static final String Flag_SHOW_ASK_AN_EDUCATOR_INRO_SCREEN = "Flag_SHOW_ASK_AN_EDUCATOR_INRO_SCREEN";
	 public static final String Flag_Symptom_Last_Sync_Date_Time = "Flag_Symptom_Last_Sync_Date_Time";
	 
	 
	 public static final String Flag_SHOW_REWARDS_TEXT_FOR_MICRO_CHALLENEG = "Flag_SHOW_REWARDS_TEXT_FOR_MICRO_CHALLENEG";
	 public static final String Flag_HEALTH_KIT_BG_LASTSYNC_DATE_TIME = "Flag_HEALTH_KIT_BG_LASTSYNC_DATE_TIME";
	 public static final String Flag_HEALTH_KIT_BP_LASTSYNC_DATE_TIME = "Flag_HEALTH_KIT_BP_LASTSYNC_DATE_TIME";
	 public static final String Flag_HEALTH_KIT_SLEEP_LASTSYNC_DATE_TIME = "Flag_HEALTH_KIT_SLEEP_LASTSYNC_DATE_TIME";
	 public static final String Flag_HEALTH_KIT_WEIGHT_LASTSYNC_DATE_TIME = "Flag_HEALTH_KIT_WEIGHT_LASTSYNC_DATE_TIME";
	 public static final String Flag_HEALTH_KIT_EXCERCISE_LASTSYNC_DATE_TIME = "Flag_HEALTH_KIT_EXCERCISE_LASTSYNC_DATE_TIME";
	 public static final String Flag_HEALTH_KIT_BODY_FAT_LASTSYNC_DATE_TIME = "Flag_HEALTH_KIT_BODY_FAT_LASTSYNC_DATE_TIME";
	 public static final String Flag_HEALTH_KIT_STEPS_LASTSYNC_DATE_TIME = "Flag_HEALTH_KIT_STEPS_LASTSYNC_DATE_TIME";
	public static final String Flag_SHEALTH_SLEEP_LASTSYNC_DATE_TIME = "Flag_SHEALTH_SLEEP_LASTSYNC_DATE_TIME";
	public static final String Flag_SHEALTH_STEPS_LASTSYNC_DATE_TIME = "Flag_SHEALTH_STEPS_LASTSYNC_DATE_TIME";
	public static final String Flag_SHEALTH_EXCERCISE_LASTSYNC_DATE_TIME = "Flag_SHEALTH_EXCERCISE_LASTSYNC_DATE_TIME";
	public static final String Flag_SHEALTH_FOOD_INTAKE_LASTSYNC_DATE_TIME = "Flag_SHEALTH_FOOD_INTAKE_LASTSYNC_DATE_TIME";
	public static final String Flag_SHEALTH_WEIGHT_HEIGHT_LASTSYNC_DATE_TIME = "Flag_SHEALTH_WEIGHT_HEIGHT_LASTSYNC_DATE_TIME";
	public static final String Flag_HEALTH_CONNECT_PERMISSON_REQUEST_COUNT = "Flag_HEALTH_CONNECT_PERMISSON_REQUEST_COUNT";
	public static final String Flag_SHEALTH_CONNECT_BUTTON_CLICKED = "Flag_SHEALTH_CONNECT_BUTTON_CLICKED";
	public static final String Flag_HC_EXERCISE_CHANGES_TOKEN = "Flag_HC_EXERCISE_CHANGES_TOKEN";
	public static final String Flag_HC_WEIGHT_CHANGES_TOKEN = "Flag_HC_WEIGHT_CHANGES_TOKEN";
	public static final String Flag_HC_STEP_CHANGES_TOKEN = "Flag_HC_STEP_CHANGES_TOKEN";
	public static final String FLAG_IS_ELOG_SYNC_COMPLETED_START_SYNCING_APPLE_HEALTH = "FLAG_IS_ELOG_SYNC_COMPLETED_START_SYNCING_APPLE_HEALTH";
	public static final String Flag_HC_SLEEP_CHANGES_TOKEN = "Flag_HC_SLEEP_CHANGES_TOKEN";
	public static final String Flag_IS_HEALTH_CONNECT_POP_UP_SHOW = "Flag_IS_HEALTH_CONNECT_POP_UP_SHOW";
	 
	 
	 public static final String Flag_XMLLookUpSyncSuccessResponseDTO_LatestXMLLookupVersion = "Flag_XMLLookUpSyncSuccessResponseDTO_LatestXMLLookupVersion";
	 public static final String Flag_XMLLookUpSyncSuccessResponseDTO_RewardPointDetails = "Flag_XMLLookUpSyncSuccessResponseDTO_RewardPointDetails";
	
	/*
	 * Flags used to store the carbs range for the Restaurant Finder
	 */
	public static final String Flag_RESTAURANT_FINDER_MIN_CARBS = "Flag_RESTAURANT_FINDER_MIN_CARBS";
	/**
	 * Minimum and maximum are separate keys, and nothing in this class keeps the minimum at or
	 * below the maximum.
	 */
	public static final String Flag_RESTAURANT_FINDER_MAX_CARBS = "Flag_RESTAURANT_FINDER_MAX_CARBS";
	
	
	 public static final String Flag_Is_Optum_eligible ="Flag_Is_Optum_eligible";
	 public static final String Flag_IS_CARB_TARGET_RANGE_SHOWN = "Flag_IS_CARB_TARGET_RANGE_SHOWN";
		public static final String Flag_IS_CALORIE_GOAL_SHOWN= "Flag_IS_CALORIE_GOAL_SHOWN";
		
		public static final String Flag_IS_BYRAM_USER= "Flag_IS_BYRAM_USER";

		
		public static final String Flag_IS_FOOD_PILL_EXISTS= "Flag_IS_FOOD_PILL_EXISTS";
		
	 public static final String Flag_CHAT_CONNECTION_FAILED = "Flag_CHAT_CONNECTION_FAILED";

	 public static final String Flag_IS_FOOD_ENTRY_OPTIONS_VIEW_SHOWN= "Flag_IS_FOOD_ENTRY_OPTIONS_VIEW_SHOWN";
	 public static final String FLAG_IS_IMPORT_YOUR_MEDS_SHOWN_FIRST_TIME= "FLAG_IS_IMPORT_YOUR_MEDS_SHOWN_FIRST_TIME";
			
	 
	 public static final String Flag_WEEKLY_CHALLENGE_REMINDER_DATE_TIME = "Flag_WEEKLY_CHALLENGE_REMINDER_DATE_TIME";
	 public static final String Flag_WEEKLY_CHALLENGE_REMINDER_ACTIVITY = "Flag_WEEKLY_CHALLENGE_REMINDER_ACTIVITY";
	 public static final String Flag_WEEKLY_CHALLENGE_REMINDER_ACTIVITY_TYPE_ID  = "Flag_WEEKLY_CHALLENGE_REMINDER_ACTIVITY_TYPE_ID";
	 public static final String Flag_Is_Journey_Enrolled="Flag_Is_Journey_Enrolled";

	 
	 public static final String Flag_APP_RATING_DIALOG_NEXT_FIRE_DATE = "Flag_APP_RATING_DIALOG_NEXT_FIRE_DATE";

	 public static final String Flag_Is_Video_Call_Permission_Enabled="Flag_Is_Video_Call_Permission_Enabled";
	 public static final String Flag_IS_PERMISSION_GRANTED_FOR_SHEALTH = "Flag_IS_PERMISSION_GRANTED_FOR_SHEALTH";
	 public static final String FLAG_IS_SHEALTH_AVAILABLE = "FLAG_IS_SHEALTH_AVAILABLE";
	 public static final String FLAG_IS_THIS_TO_CHECK_SHEALTH_AVAILABILITY = "FLAG_IS_THIS_TO_CHECK_SHEALTH_AVAILABILITY";
	 public static final String Flag_IS_EXERCISE_VIDEO_DISCLAIMER_SHOWN=  "Flag_IS_EXERCISE_VIDEO_DISCLAIMER_SHOWN";
	 public static final String FLAG_IS_SUBSCRIBED_FOR_STRIPS = "FLAG_IS_SUBSCRIBED_FOR_STRIPS";
	public static final String Flag_IS_WHATS_NEW_TOUR_VIEW_DISPLAYED = "Flag_IS_WHATS_NEW_TOUR_VIEW_DISPLAYED";
	public static final String Flag_SCREEN_ID_TO_BE_LAUNCHED_TRIGGERED_BY_EXTERNAL = "Flag_SCREEN_ID_TO_BE_LAUNCHED_TRIGGERED_BY_EXTERNAL";
	public static final String Flag_Last_Displayed_Home_Screen_Challenge_Value = "Flag_Last_Displayed_Home_Screen_Challenge_Value";
	public static final String Flag_COMPLETED_CHALLENEG_ID = "Flag_COMPLETED_CHALLENEG_ID";
	 public static final String Flag_COMPLETED_CHALLENEG_CATEGORY_ID = "Flag_COMPLETED_CHALLENEG_CATEGORY_ID";
	 public static final String Flag_COMPLETED_ENRTY_CHALLENEG_ID = "Flag_COMPLETED_ENRTY_CHALLENEG_ID";
	public static final String Flag_IS_TERMS_AGREED = "Flag_IS_TERMS_AGREED";
	public static final String Flag_IS_FIRST_TIME_INSULIN_ENTRY = "Flag_IS_FIRST_TIME_INSULIN_ENTRY";
	public static final String Flag_IS_INSULIN_ENTRY_ACTIVITY_INFO_SHOWN_FIRST_TIME = "Flag_IS_INSULIN_ENTRY_ACTIVITY_INFO_SHOWN_FIRST_TIME";
	public static final String Flag_IS_INSULIN_ENTRY_TIME_INFO_SHOWN_FIRST_TIME = "Flag_IS_INSULIN_ENTRY_TIME_INFO_SHOWN_FIRST_TIME";
	public static final String Flag_IS_NEW_ENTRY_ACTIVITY_INFO_SHOWN_FIRST_TIME = "Flag_IS_NEW_ENTRY_ACTIVITY_INFO_SHOWN_FIRST_TIME";
	public static final String Flag_IS_NEW_ENTRY_TIME_INFO_SHOWN_FIRST_TIME = "Flag_IS_NEW_ENTRY_TIME_INFO_SHOWN_FIRST_TIME";
	public static final String Flag_IS_HEALTH_KIT_HEALTH_RECORDS_PERMISSION_CANCELLED = "Flag_IS_HEALTH_KIT_HEALTH_RECORDS_PERMISSION_CANCELLED";
	public static final String Flag_HEALTH_KIT_LAB_RECORD_LASTSYNC_DATE_TIME = "Flag_HEALTH_KIT_LAB_RECORD_LASTSYNC_DATE_TIME";
	public static final String Flag_IS_LOGIN_FIRST_TIME_FOR_MODEL_3 = "Flag_IS_LOGIN_FIRST_TIME_FOR_MODEL_3";
	public static final String Flag_isuservalid_launchmode = "Flag_isuservalid_launchmode";
	/**
	 * The stored key here is "Flag_IS_RATE_APP_DIALOG_SHOULD_BE_SHOWN", not the constant's name.
	 * Only the string value reaches the map, so the constant can be renamed freely, but the string
	 * must stay as it is or flags already saved under it will no longer be found.
	 */
	public static final String Flag_IS_APP_RATING_DIALOG_SHOULD_BE_SHOWN = "Flag_IS_RATE_APP_DIALOG_SHOULD_BE_SHOWN";
	public static final String Flag_Is_Med_Reminder_Launched = "Flag_Is_Med_Reminder_Launched";
	public static final String Flag_IS_BP_TARGET_RANGE_SHOWN = "Flag_IS_BP_TARGET_RANGE_SHOWN";

	public static final String Flag_IS_LOGIN_FIRST_TIME_AFTER_REGISTER_USING_PATIENT_DRIVEN_FLOW = "Flag_IS_LOGIN_FIRST_TIME_AFTER_REGISTER_USING_PATIENT_DRIVEN_FLOW";
	public static final String Flag_IS_LOGIN_FIRST_TIME_FOR_JNJ = "Flag_IS_LOGIN_FIRST_TIME_FOR_JNJ";

    public static final String FLAG_IS_CANCEL_SUBSCRIPTION_APPLICABLE = "FLAG_IS_CANCEL_SUBSCRIPTION_APPLICABLE";
	public static final String Flag_Hide_RelatedGoal_After_Dpp_OnBoarding = "Flag_Hide_RelatedGoal_After_Dpp_OnBoarding";

	/**
	 * Additional consent
	 */

	public static final String FLAG_IS_ZEP_CBS_CONSENT_UPDATED = "FLAG_IS_ZEP_CBS_CONSENT_UPDATED";  
	
	public static final String FLAG_IS_MJO_CBS_CONSENT_UPDATED = "FLAG_IS_MJO_CBS_CONSENT_UPDATED";
	
	public static final String FLAG_IS_CONNECT_WEIGHT_SCALE_SHOWN_FIRST_TIME = "FLAG_IS_CONNECT_WEIGHT_SCALE_SHOWN_FIRST_TIME";
	
	public static final String FLAG_IS_CONNECT_BG_METER_SHOWN_FIRST_TIME = "FLAG_IS_CONNECT_BG_METER_SHOWN_FIRST_TIME";
	
	public static final String FLAG_IS_CONNECT_BP_MONITOR_SHOWN_FIRST_TIME = "FLAG_IS_CONNECT_BP_MONITOR_SHOWN_FIRST_TIME";
	
	public static final String FLAG_IS_CONNECT_ACTIVITY_TRACKER_SHOWN_FIRST_TIME = "FLAG_IS_CONNECT_ACTIVITY_TRACKER_SHOWN_FIRST_TIME";
	
	public static final String FLAG_IS_ADD_RECIPE_INTRODUCTION_SCREEN_SHOWN_FIRST_TIME = "FLAG_IS_ADD_RECIPE_INTRODUCTION_SCREEN_SHOWN_FIRST_TIME";

	public static final String FLAG_IS_FAVORITE_RECIPE_INTRODUCTION_SCREEN_SHOWN_FIRST_TIME = "FLAG_IS_FAVORITE_RECIPE_INTRODUCTION_SCREEN_SHOWN_FIRST_TIME";
	
	public static final String Flag_SHOULD_SHOW_BLUESTAR_TEAM_VIEW = "Flag_SHOULD_SHOW_BLUESTAR_TEAM_VIEW";
	
	public static final String FLAG_IS_OUS_TERMS_AND_CONDITIONS_AGREED = "FLAG_IS_OUS_TERMS_AND_CONDITIONS_AGREED";

	public static final String FLAG_SHOW_PRIVATE_SPACE_STATUS ="FLAG_SHOW_PRIVATE_SPACE_STATUS";

	public static final String FLAG_CHAT_UNREAD_COUNT="FLAG_CHAT_UNREAD_COUNT";

	public static final String Flag_IS_SMART_CHECK_INTRODUCTION_VIEW_DISPLAYED ="Flag_IS_SMART_CHECK_INTRODUCTION_VIEW_DISPLAYED";
	
	/**
	 * If this object is serialized, keeping the value at 1 lets data written before a field change
	 * still be read. Changing it makes such data unreadable.
	 */
	private static final long serialVersionUID = 1L;

	public static final String FLAG_CLEAR_BACK_STACK = "FLAG_CLEAR_BACK_STACK";

	public static final String FLAG_IS_STORING_REWARD_POINTS = "FLAG_IS_STORING_REWARD_POINTS";

	public static final String FLAG_IS_SHIP_TO_DIFFERENT_ADDRESS_SAVED ="FLAG_IS_SHIP_TO_DIFFERENT_ADDRESS_SAVED";

	/**
	 * Status of the API connection.
	 */
	public static final String FLAG_HUMNA_API_CONNECTION_STATUS = "FLAG_HUMNA_API_CONNECTION_STATUS";

	public static final String FLAG_IS_PREVIOUS_PROVIDER_PRESENT="FLAG_IS_PREVIOUS_PROVIDER_PRESENT";

	public static final String Flag_IS_OBESITY_MEDICATION_REASON_PENDING = "Flag_IS_OBESITY_MEDICATION_REASON_PENDING" ;


	/**
	 * Container that makes sure of the concurrency.
	 */
	public ConcurrentHashMap<String, String> mFlags = new ConcurrentHashMap<String, String>();
	
	/* 
	 * @see com.selritra.mobile.core.database.DataObject#GetEventId()
	 */
	@Override
	public String GetEventId()
	{
		// This object has no event id of its own. Callers of GetEventId get null here and have to
		// handle it.
		return null;
	}

	/* 
	 * @see com.selritra.mobile.core.database.DataObject#GetClassName()
	 */
	@Override
	public String GetClassName()
	{
		// Uses the runtime class, so a subclass reports its own simple name. This class reports
		// "FlagManagerLookUpDTO".
		return this.getClass().getSimpleName();
	}
	
	/**
	 * Gets the boolean.
	 *
	 * @param key the key
	 * @param defValue the def value
	 * @return the boolean
	 */
	public boolean GetBoolean(String key, boolean defValue)
	{
		// ConcurrentHashMap rejects null keys, so a null key throws NullPointerException here
		// instead of returning defValue. The same holds for every getter, Remove and Contains.
		if (!mFlags.containsKey(key))
			return defValue;
		// The default is used only when the key is absent. A present value goes through
		// Boolean.parseBoolean, which returns true only for "true" in any letter case. For
		// example, a stored "yes" or "1" reads as false even when defValue is true.
		return Boolean.parseBoolean(mFlags.get(key));
	}

	

	/**
	 * Gets the float.
	 *
	 * @param key the key
	 * @param defValue the def value
	 * @return the float
	 */
	public float GetFloat(String key, float defValue)
	{
		if (!mFlags.containsKey(key))
			return defValue;
		// A present value that is not a valid float throws NumberFormatException instead of
		// returning defValue. A value written by PutInt also parses here, so "42" reads as 42.0.
		return Float.parseFloat(mFlags.get(key));
	}

	/**
	 * Gets the int.
	 *
	 * @param key the key
	 * @param defValue the def value
	 * @return the int
	 */
	public int GetInt(String key, int defValue)
	{
		if (!mFlags.containsKey(key))
			return defValue;
		// Values written by PutFloat or PutLong can fail here. For example, "1.5" or "3000000000"
		// (above Integer.MAX_VALUE) throws NumberFormatException instead of returning defValue.
		return Integer.parseInt(mFlags.get(key));
	}

	/**
	 * Gets the long.
	 *
	 * @param key the key
	 * @param defValue the def value
	 * @return the long
	 */
	public long GetLong(String key, long defValue)
	{
		if (!mFlags.containsKey(key))
			return defValue;
		// Any value written by PutInt or PutLong parses. A float text such as "1.5" throws
		// NumberFormatException.
		return Long.parseLong(mFlags.get(key));
	}

	/**
	 * Gets the string.
	 *
	 * @param key the key
	 * @param defValue the def value
	 * @return the string
	 */
	public String GetString(String key, String defValue)
	{
		if (!mFlags.containsKey(key))
			return defValue;
		return mFlags.get(key);
	}

	/**
	 * Put boolean.
	 *
	 * @param key the key
	 * @param value the value
	 */
	public void PutBoolean(String key, boolean value)
	{
		// Booleans are stored as "true" or "false", which GetBoolean reads back unchanged.
		mFlags.put(key, String.valueOf(value));
		// Every put commits at once, and the map is updated first so that the object handed to
		// Write already holds the new value. Setting n flags in a row therefore calls Write n
		// times, each time with the whole object.
		this.Commit();
	}
	
	
	/**
	 * Put float.
	 *
	 * @param key the key
	 * @param value the value
	 */
	public void PutFloat(String key, float value)
	{
		// String.valueOf keeps the text that Float.parseFloat reads back. For example, 1.5f is
		// stored as "1.5".
		mFlags.put(key, String.valueOf(value));
		this.Commit();
	}

	/**
	 * Put int.
	 *
	 * @param key the key
	 * @param value the value
	 */
	public void PutInt(String key, int value)
	{
		// Stored as decimal text. For example, 42 becomes "42", which GetInt, GetLong and GetFloat
		// can all read.
		mFlags.put(key, String.valueOf(value));
		this.Commit();
	}

	/**
	 * Put long.
	 *
	 * @param key the key
	 * @param value the value
	 */
	public void PutLong(String key, long value)
	{
		// Values outside the int range can be read back only with GetLong or GetFloat, not GetInt.
		mFlags.put(key, String.valueOf(value));
		this.Commit();
	}

	/**
	 * Put string; a null value removes the flag.
	 *
	 * @param key the key
	 * @param value the value
	 */
	public void PutString(String key, String value)
	{
		// Putting null into a ConcurrentHashMap would throw NullPointerException, so a null value
		// removes the flag instead. Afterwards Contains is false and GetString returns its
		// defValue.
		if(value == null)
		{
			mFlags.remove(key);
		}
		else
		{
			mFlags.put(key, value);
		}
		// The commit runs on both branches, including a removal of a key that was never present.
		this.Commit();
	}

	/**
	 * Remove all flags.
	 */
	public void RemoveAll()
	{
		// The clear happens before the commit, so the object passed to Write holds no flags at
		// all.
		mFlags.clear();
		this.Commit();
	}

	/**
	 * Remove a single flag.
	 *
	 * @param key the key
	 */
	public void Remove(String key)
	{
		// Removing an absent key leaves the map unchanged but still commits.
		mFlags.remove(key);
		this.Commit();
	}

	/**
	 * Commit the changes.
	 */
	private void Commit()
	{
		// Passes this whole object, with every flag in mFlags, to the flag DAO's Write, together
		// with null and false. All Put and Remove methods end here, so the map is never changed
		// without a following Write.
		CommonDataAccessObjectFactoryLocator.getCommonDataAccessObjectFactory().getFlagManagerLookUpDAO().Write(this, null, false);
	}

	/**
	 * Finds if an item exists or not.
	 * @param key The flag key
	 */
	public boolean Contains(String key)
	{
		// Stored values are never null, so true here means a getter will read the stored value and
		// not its defValue.
		return mFlags.containsKey(key);
	}


	@Override
	public String toString() {
		// Lists every key with its stored value, as ConcurrentHashMap.toString renders them.
		return "FlagManagerLookUpDTO [mFlags=" + mFlags + "]";
	}
}
