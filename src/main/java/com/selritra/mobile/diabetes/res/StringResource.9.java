package com.selritra.mobile.diabetes.res;

import com.selritra.domain.diabetes.localization.DiabetesStringResource;

/*
 * Resource keys and placeholder tokens used for localized text.
 */
public final class StringResource extends DiabetesStringResource {
    /**
     * These are compile-time constants, so callers hold a copy of each value. After changing a
     * value, recompile the callers too, or they keep the old one. Names starting with STR_ mostly
     * hold "$" tokens that are swapped into localized text. The other names hold lookup keys.
     */
    public static final String STR_DOLLAR_CUSTOMER_CARE_ADDRESS = "$CUSTOMER_CARE_ADDRESS";
    public static final String STR_DOLLAR_CUSTOMER_CARE_HOURS_OF_OPERATION = "$CUSTOMER_CARE_HOURS_OF_OPERATION";
    /**
     * This token differs from "$CustomerCareNumber" (STR_DOLLAR_CUSTOMERCARENUMBER) only in case
     * and underscores. A text written with one of them is not filled by the other.
     */
    public static final String STR_DOLLAR_CUSTOMER_CARE_NUMBER = "$CUSTOMER_CARE_NUMBER";
    public static final String STR_DOLLAR_DATE = "$DATE";
    public static final String STR_DOLLAR_TIME = "$TIME";
    public static final String STR_DOLLAR_VALUE = "$VALUE";
    /**
     * Despite the STR_DOLLAR prefix, this and the next two values contain no "$". They are keys,
     * not placeholder tokens.
     */
    public static final String STR_DOLLAR_LA_HARDCODED_TEXT = "STR_DOLLAR_LA_HARDCODED_TEXT";
    public static final String STR_DOLLAR_SA_HARDCODED_TEXT = "STR_DOLLAR_SA_HARDCODED_TEXT";
    public static final String STR_DOLLAR_STR_BASAL_INSULIN_HARDCODED_TEXT = "STR_DOLLAR_STR_BASAL_INSULIN_HARDCODED_TEXT";
    public static final String STR_SUNDAY_SHORT = "STR_SUNDAY_SHORT";
    public static final String STR_MONDAY_SHORT = "STR_MONDAY_SHORT";
    public static final String STR_TUESDAY_SHORT = "STR_TUESDAY_SHORT";
    public static final String STR_WEDNESDAY_SHORT = "STR_WEDNESDAY_SHORT";
    public static final String STR_THURSDAY_SHORT = "STR_THURSDAY_SHORT";
    public static final String STR_FRIDAY_SHORT = "STR_FRIDAY_SHORT";
    public static final String STR_SATURDAY_SHORT = "STR_SATURDAY_SHORT";
    public static final String SHARE = "SHARE";
    /**
     * This is a folder name, not a lookup key.
     */
    public static final String STATIC_IMAGES_FOLDER_NAME = "StaticImage";
    public static final String Select_from_prefered_recipes = "Select_from_prefered_recipes";
    public static final String Select_food_to_add_to_your_food_diary = "Select_food_to_add_to_your_food_diary";
    public static final String Search_the_database = "Search_the_database";
    public static final String Serving_Selectnio_Invalid_quantity_LBL = "Serving_Selectnio_Invalid_quantity_LBL";
    /**
     * The value is "Success_Story_LBL", not the constant's own name in upper case. Lookups use the
     * value, and matching is case sensitive.
     */
    public static final String SUCCESS_STORY_LBL = "Success_Story_LBL";
    public static final String SQL_CIPHER_KEY = "sql_cipher_key";
    public static final String SODIUM_IN_mGRAMS = "SODIUM_IN_mGRAMS";
    public static final String SUGAR_IN_GRAMS = "SUGAR_IN_GRAMS";
    public static final String SYMPTOM_EXCESSIVE_SLEEPINESS_START_WITH_UPPERCASE = "SYMPTOM_EXCESSIVE_SLEEPINESS_START_WITH_UPPERCASE";
    public static final String SYMPTOM_EXCESSIVE_SLEEPINESS = "SYMPTOM_EXCESSIVE_SLEEPINESS";
    public static final String SYMPTOM_MORNING_HEADACHES_START_WITH_UPPERCASE = "SYMPTOM_MORNING_HEADACHES_START_WITH_UPPERCASE";
    public static final String SYMPTOM_MORNING_HEADACHES = "SYMPTOM_MORNING_HEADACHES";
    public static final String SYMPTOM_IRRITABILITY_START_WITH_UPPERCASE = "SYMPTOM_IRRITABILITY_START_WITH_UPPERCASE";
    public static final String SYMPTOM_IRRITABILITY = "SYMPTOM_IRRITABILITY";
    public static final String SYMPTOM_NONREFRESHING_SLEEP_START_WITH_UPPERCASE = "SYMPTOM_NONREFRESHING_SLEEP_START_WITH_UPPERCASE";
    public static final String SYMPTOM_NONREFRESHING_SLEEP = "SYMPTOM_NONREFRESHING_SLEEP";
    public static final String SYMPTOM_SLEEP_FRAGMENTATION_START_WITH_UPPERCASE = "SYMPTOM_SLEEP_FRAGMENTATION_START_WITH_UPPERCASE";
    public static final String SYMPTOM_MEMORY_PROBLEMS_OR_DECREASED_CONCENTRATION = "SYMPTOM_MEMORY_PROBLEMS_OR_DECREASED_CONCENTRATION";
    public static final String SLEEP_VIEW_OVERLAP_DURATION_ERROR_MSG = "SLEEP_VIEW_OVERLAP_DURATION_ERROR_MSG";
    public static final String SLEEP_VIEW_INVALID_DURATION_ERROR_MSG = "SLEEP_VIEW_INVALID_DURATION_ERROR_MSG";
    public static final String SLEEP_VIEW_INVALID_BED_TIME_ERROR_MSG = "SLEEP_VIEW_INVALID_BED_TIME_ERROR_MSG";
    public static final String SLEEP_VIEW_INVALID_BED_TIME_ERROR_TITLE = "SLEEP_VIEW_INVALID_BED_TIME_ERROR_TITLE";
    /**
     * The value is lower case, unlike the constant name. A resource entry keyed in upper case
     * would not match it.
     */
    public static final String SLEEP_ENTRY_RATE_YOUR_SLEEP_TEXT = "sleep_entry_rate_your_sleep_text";
    public static final String SLEEP_ENTRY = "SLEEP_ENTRY";
    public static final String SKIP = "SKIP";
    /**
     * A bare "$" begins every other token here. With plain substring replacement, replacing this
     * first would strip the dollar sign from every other token, so none of them would match
     * afterwards.
     */
    public static final String STR_$ = "$";
    /**
     * "$email" and "$EMAIL" (STR_DOLLAR_EMAIL) are separate tokens under case-sensitive matching.
     */
    public static final String STR_EMAIL = "$email";
    /**
     * STR_DOLLAR_TITLE has the same value, "$title". One replace fills both, so two different
     * values can never be put into one text through these two names.
     */
    public static final String STR_TITLE = "$title";
    /**
     * STR_DOSE_BG_SLIDING_SCALE has the same value, "$subtitle". A text using one of them also
     * receives whatever is substituted for the other.
     */
    public static final String STR_DOLLAR_SUBTITLE = "$subtitle";
    /**
     * STR_VIDEO_URL has the same value, "$url". Both names target the same token.
     */
    public static final String STR_URL = "$url";
    public static final String STR_EXAMPLE = "$example";
    public static final String STR_DIV = "$div";
    public static final String STR_NUMBER = "$Number";
    public static final String STR_IMAGE = "$image";
    public static final String STR_VIDEO_URL = "$url";
    public static final String STR_DOLLAR_TOTAL_COUNT = "$TOTAL_COUNT";
    public static final String STR_DOLLAR_COUNT = "$count";
    public static final String STR_DOLLAR_CURRENT_COUNT = "$CURRENT_COUNT";
    public static final String STR_DOLLAR_TOTAL_STEPS = "$TOTAL_STEPS";
    public static final String STR_DOLLAR_CURRENT_STEP = "$CURRENT_STEP";
    public static final String STR_DOLLAR_FC = "$FC";
    public static final String STR_PORTAL_URL = "$Portal_url";
    public static final String STR_DOLLAR_REDIRECT_URL = "$RedirectUrl";
    public static final String STR_DOLLAR_OAUTH_CODE = "$AuthCode";
    public static final String STR_DOLLAR_TYPE_ID = "$TypeId";
    public static final String STR_PLATFORM = "$Platform";
    public static final String STR_DOLLAR_HRO = "$HRO";
    public static final String STR_GROUP_NAME = "$GroupName";
    public static final String STR_ATTACHMENT_ID = "$attachment_id";
    public static final String STR_CURRICULUM_TITLE = "$curriculum_name";
    public static final String STR_CEY = "$CEY";
    public static final String STR_LIVING_WITH_DIABETES_PATH = "$basePath";
    /**
     * "$HYPOBG" and "$HypoBG" (STR_BG_HYPO) differ only in case. Each one is filled only by its
     * own replace.
     */
    public static final String STR_BG_HYPO_VALUE = "$HYPOBG";
    /**
     * "$attachment" is a prefix of "$attachment_id" (STR_ATTACHMENT_ID). Replacing this token
     * first leaves "_id" glued to the substituted value.
     */
    public static final String STR_ATTACHMENT = "$attachment";
    public static final String STR_BODY = "$body";
    public static final String STR_DISCLAIMER = "$DISCLAIMER";
    public static final String STR_DOLLAR_DISEASETYPE = "$DiseaseType";
    public static final String STR_DOLLAR_EMAIL = "$EMAIL";
    public static final String STR_DOLLAR_PRODUCT = "$PRODUCT";
    public static final String STR_CSS_PATH = "$msg_css_path";
    public static final String STR_CSS = "$css";
    public static final String STR_MESSAGE_ATTACHMENT_ID = "$msg_attachment_id";
    public static final String STR_MEAL_TYPE = "$MEAL";
    public static final String STR_CARB = "$carb";
    public static final String SIDES = "SIDES";
    public static final String SETTINGS_LINK_WITH_GOOGLE_ACCOUNT = "SETTINGS_LINK_WITH_GOOGLE_ACCOUNT";
    public static final String SETTINGS_LINK_WITH_APPLE_ACCOUNT = "SETTINGS_LINK_WITH_APPLE_ACCOUNT";
    public static final String SETTINGS_ACCOUNT_LINKED_WITH_GOOGLE = "SETTINGS_ACCOUNT_LINKED_WITH_GOOGLE";
    public static final String SETTINGS_ACCOUNT_LINKED_WITH_APPLE = "SETTINGS_ACCOUNT_LINKED_WITH_APPLE";
    public static final String SETTING_AWARE_MESSAGE = "SETTING_AWARE_MESSAGE";
    public static final String SHOW_TO_DETECT_NEW_DEVICE_TITLE = "SHOW_TO_DETECT_NEW_DEVICE_TITLE";
    public static final String SHOW_TO_DETECT_NEW_DEVICE_MESSAGE = "SHOW_TO_DETECT_NEW_DEVICE_MESSAGE";
    public static final String SHARE_NOW = "share_now";
    public static final String SNACKS_ONLY = "SNACKS_ONLY";
    public static final String SNACKS = "SNACKS";
    public static final String SNACK = "SNACK";
    public static final String STR_DOLLAR_SMS = "$SMS";
    public static final String SLEEP_VIEW_RATING_WARNING_TITLE = "SLEEP_VIEW_RATING_WARNING_TITLE";
    public static final String SLEEP_VIEW_RATING_WARNING_MSG = "SLEEP_VIEW_RATING_WARNING_MSG";
    public static final String STR_SCHEDULED = "$scheduled";
    /**
     * "$time" is a prefix of "$timeOrTimes" (STR_DOLLAR_TIME_OR_TIMES). With plain substring
     * replacement, substituting this first turns "$timeOrTimes" into the value followed by
     * "OrTimes". It is also a different token from "$TIME" (STR_DOLLAR_TIME), because String
     * matching is case sensitive.
     */
    public static final String STR_TIME = "$time";
    public static final String STR_DOSE = "$Dose";
    public static final String STR_DOSE_SLIDING_SCALE_RANGE = "$sliding_scale_range";
    public static final String STR_DOSE_SLIDING_SCALE_CONTENT = "$sliding_scale_content";
    public static final String STR_DOSE_SUBTITLE_ICR = "$icr_subtitle";
    public static final String STR_DOSE_CONTENT_ICR = "$dose_content_icr";
    public static final String STR_DOSE_SUBTITLE_CF = "$cf_subtitle";
    public static final String STR_DOSE_CONTENT_CF = "$dose_content_cf";
    public static final String STR_DOSE_SUBTITLE_FIXED = "$fixed_subtitle";
    public static final String STR_DOSE_CONTENT_FIXED = "$dose_content_fixed";
    public static final String STR_DOSE_BG_SLIDING_SCALE = "$subtitle";
    public static final String STR_DOSE_BG_RANGE = "$bg_range";
    public static final String STR_DOSE_PLUS = "$plus";
    public static final String STR_MEDICATION_NAME = "$MedName";
    public static final String STR_MEDICATION_DESCRIPTION = "$MedDesc";
    public static final String STR_PHARMACY = "$Pharmacy";
    public static final String STR_ET = "$ET";
    /**
     * "$EM" is a prefix of "$EMAIL" (STR_DOLLAR_EMAIL). With plain substring replacement, the
     * longer token has to be replaced before this one.
     */
    public static final String STR_EM = "$EM";
    public static final String STR_ENTRY_ID = "$ENTRY_ID";
    public static final String STR_BG_UOM = "$ELOGBGUNIT";
    public static final String STR_DOLLAR_SA = "$SA";
    public static final String STR_DOLLAR_LA = "$LA";
    public static final String STR_DOLLAR_ACTIVITY_1 = "$ACTIVITY1";
    public static final String STR_DOLLAR_ACTIVITY_2 = "$ACTIVITY2";
    public static final String STR_BG = "$BG";
    /**
     * "$HR" is a prefix of "$HRO" (STR_DOLLAR_HRO). Replace "$HRO" first, or a text holding "$HRO"
     * ends up as the heart-rate value followed by "O".
     */
    public static final String STR_HR = "$HR";
    public static final String STR_WEIGHT = "$weight";
    public static final String STR_BP = "$BP";
    public static final String STR_BG_HYPO = "$HypoBG";
    public static final String STR_UOM = "$UOM";
    public static final String STR_BOOTSTRAP_CSS_PATH = "$bootstrap_css_path";
    public static final String STR_BG_CSS_PATH = "$bg_css_path";
    public static final String STR_RT = "$RT";
    public static final String STR_FN = "$FN";
    public static final String STR_LN = "$LN";
    public static final String STR_DOB = "$DOB";
    public static final String STR_AT = "$AT";
    public static final String STR_SN = "$SN";
    public static final String STR_W_ID = "$W_ID";
    public static final String STR_FLAVOR_ID = "$FLAVOR_ID";
    public static final String STR_ITEAM_NAME = "$ITEAM_NAME";
    public static final String STR_PROVIDER_NAME = "$PROVIDER_NAME";
    public static final String STR_DOLLAR_SELECTED_PROVIDER = "$SELECTED_PROVIDER";
    public static final String STR_DOLLAR_PRE_SELECTED_PROVIDER = "$PRE_SELECTED_PROVIDER";
    public static final String STR_DOLLAR_PATIENT_AUTHORIZATION = "$PATIENT_AUTHORIZATION";
    public static final String STR_DOLLAR_USERNAME = "$USERNAME";
    public static final String STR_DOLLAR_STATUS = "$Status";
    public static final String STR_DOLLAR_CUSTOMERCARENUMBER = "$CustomerCareNumber";
    public static final String STR_DOLLAR_DAILY_MINS = "$dailyMins";
    public static final String STR_DOLLAR_WEEKLY_MINS = "$WeeklyMins";
    public static final String STR_DOLLAR_EVENT_PER_HOUR = "$EventPerHour";
    public static final String STR_DOLLAR_TERMS_OF_USE = "$TERMS_OF_USE";
    public static final String STR_DOLLAR_FAQ = "$FAQ";
    public static final String STR_DOLLAR_COPYRIGHT = "$COPYRIGHT";
    public static final String STR_DOLLAR_VERSION = "$VERSION";
    public static final String STR_DOLLAR_BUILD = "$BUILD";
    public static final String STR_DOLLAR_A1CMAXTARGETVALUE = "$A1CMAXTARGETVALUE";
    public static final String STR_DOLLAR_PRIVACY_POLICY = "$PRIVACY_POLICY";
    public static final String STR_DOLLAR_ONLY_MINUTES = "$OnlyMinutes";
    public static final String STR_DOLLAR_SUGGESTED_BG_PAIRS = "$SUGGESTEDBGPAIRS";
    public static final String STR_DOLLAR_OTRCACUSTOMERCARENUMBER = "$OTRCACUSTOMERCARENUMBER";
    public static final String STR_DOLLAR_APP_ID = "$AppId";
    public static final String STR_DOLLAR_FOOD_LOG_TYPE = "$foodLogType";
    public static final String STR_DOLLAR_CALORIE = "$calorie";
    public static final String STR_DOLLAR_GOAL_STATUS = "$goalStatus";
    public static final String STR_DOLLAR_CURRICULUM_FEATURE_NAME = "$CURRICULUM_FEATURE_NAME";
    public static final String STR_DOLLAR_SCHEDULE_TYPE = "$SCHEDULE_TYPE";
    public static final String STR_DOLLAR_TIP_15_15 = "$tip_15_15";
    public static final String STR_DOLLAR_TIP_30_15 = "$tip_30_15";
    public static final String STR_DOLLAR_SLEEP_QUALITY_TYPE = "$sleepQuality";
    public static final String STR_DOLLAR_SLEEP_RATING = "$sleepRating";
    public static final String STR_DOLLAR_RATING_NAME = "$ratingName";
    public static final String STR_DOLLAR_SLEEP_RATING_STATUS = "$sleepRateStatus";
    public static final String STR_DOLLAR_SLEEP_DURATION_STATUS = "$sleepDurationStatus";
    public static final String STR_DOLLAR_TIME_OR_TIMES = "$timeOrTimes";
    public static final String STR_DOLLAR_MINUTES = "$minutes";
    public static final String STR_DOLLAR_HOURS = "$hours";
    public static final String STR_IS_ARE = "$IsAre";
    public static final String STR_DOLLAR_GOAL_TYPE = "$goalType";
    public static final String STR_DOLLAR_DAY_OR_DAYS = "$dayOrDays";
    public static final String STR_DOLLAR_NO_OF_DAYS = "$noOfDays";
    public static final String STR_DOLLAR_NO_OF_WEEKS = "$noOfWeeks";
    /**
     * This token starts with "#" instead of "$". Any scan for "$"-prefixed tokens will not find
     * it.
     */
    public static final String STR_HASH_GOAL_TYPE = "#goalType";
    public static final String STR_NEW_DOSE = "$new_dose";
    public static final String STR_HOW_LONG = "$how_long";
    public static final String STR_RANGE_MIN = "$MIN_RANGE";
    public static final String STR_RANGE_MAX = "$MAX_RANGE";
    /**
     * The value ends in an underscore. "$VIDEO_ID" written without it does not contain this token.
     */
    public static final String STR_VIDEO_ID = "$VIDEO_ID_";
    /**
     * "$week" is a prefix of "$weekDays" (STR_DOLLAR_WEEKDAYS). Substitution order between the two
     * decides which value appears.
     */
    public static final String STR_DOLLAR_WEEKS = "$week";
    public static final String STR_DOLLAR_MONTHDAYS = "$monthDays";
    public static final String STR_DOLLAR_WEEKDAYS = "$weekDays";
    public static final String STR_DOLLAR_TITLE = "$title";
    /**
     * "$Symptom1" is capitalized, but "$symptom2" (STR_DOLLAR_SYMPTOM2) is not. Each text has to
     * match the exact case.
     */
    public static final String STR_DOLLAR_SYMPTOM1 = "$Symptom1";
    public static final String STR_DOLLAR_SYMPTOM2 = "$symptom2";
    public static final String STR_DOLLAR_TAKEN_REASON = "$takenReason";
    public static final String STR_DOLLAR_UNITS = "$units";
    public static final String STR_DOLLAR_GLP = "$basalGLP1";
    public static final String STR_RECURRING_DAYS = "$recurring_days";
    public static final String STR_DOLLAR_DAYS = "$days";
    public static final String STR_APPOINTMENT_DATE_VALUE = "$appdate";
    public static final String STR_APPOINTMENT_TIME_VALUE = "$apptime";
    public static final String STR_BASAL_INSULIN = "$basal_insulin";
    public static final String STR_DOLLAR_OBESITY_MED = "$ObesityMed";
    public static final String STR_DOLLAR_LIST = "$list";
    public static final String Start_meal_plan_overlay_first_text = "Start_meal_plan_overlay_first_text";
    public static final String Start_meal_plan_overlay_next_text = "Start_meal_plan_overlay_next_text";
    public static final String Side_Effect_Tips_Titles = "side_effect_title";
    public static final String Shop_online = "Shop_online";
    public static final String Sleep_Rating = "Sleep_Rating";
    public static final String SlideShow_Course_BUTTON_TITLE_COMPLETION_MESSAGE = "SlideShow_Course_BUTTON_TITLE_COMPLETION_MESSAGE";
    public static final String SlideShow_Lesson_BUTTON_TITLE_COMPLETION_MESSAGE = "SlideShow_Lesson_BUTTON_TITLE_COMPLETION_MESSAGE";
    public static final String SlideShow_Lesson_BUTTON_TITLE_QUIZ = "SlideShow_Lesson_BUTTON_TITLE_QUIZ";
    public static final String SlideShow_Lesson_BUTTON_TITLE_VIDEO = "SlideShow_Lesson_BUTTON_TITLE_VIDEO";
    public static final String SlideShow_Lesson_LESSON_COMPLETION_MESSAGE = "SlideShow_Lesson_LESSON_COMPLETION_MESSAGE";
    public static final String SlideShow_Lesson_LESSON_LAUNCH_ERROR_5_DAYS_MESSAGE = "SlideShow_Lesson_LESSON_LAUNCH_ERROR_5_DAYS_MESSAGE";
    public static final String SlideShow_Lesson_LESSON_LAUNCH_ERROR_MESSAGE = "SlideShow_Lesson_LESSON_LAUNCH_ERROR_MESSAGE";
    public static final String SlideShow_Lesson_QUIZ_ERROR_MESSAGE = "SlideShow_Lesson_QUIZ_ERROR_MESSAGE";
    public static final String SlidingScaleDoseView_BG_RANGE_LABEL = "SlidingScaleDoseView_BG_RANGE_LABEL";
    public static final String SlidingScaleDoseView_AMOUNT_LABEL = "SlidingScaleDoseView_AMOUNT_LABEL";
    public static final String SlidingScaleDoseView_sample_value_one = "SlidingScaleDoseView_sample_value_one";
    public static final String SlidingScaleDoseView_sample_value_two = "SlidingScaleDoseView_sample_value_two";
    public static final String SlidingScaleDoseView_sample_value_three = "SlidingScaleDoseView_sample_value_three";
    public static final String SmartVisitOptionsView_FREQUENCY_ONCE = "SmartVisitOptionsView_FREQUENCY_ONCE";
    public static final String SmartVisitOptionsView_FREQUENCY_MONTHLY = "SmartVisitOptionsView_FREQUENCY_MONTHLY";
    public static final String SmartVisitOptionsView_FREQUENCY_EVERY_THREE_MONTHS = "SmartVisitOptionsView_FREQUENCY_EVERY_THREE_MONTHS";
    public static final String SmartVisitOptionsView_SENT_SMART_VISIT_REPORT_BEFORE_APPOINTMENT = "SmartVisitOptionsView_SENT_SMART_VISIT_REPORT_BEFORE_APPOINTMENT";
    public static final String SmartVisitOptionsView_SENT_TO_PROVIDER = "SmartVisitOptionsView_SENT_TO_PROVIDER";
    public static final String SmartVisitOptionsView_WHAT_WOULD_YOU_LIKE_TO_SEND = "SmartVisitOptionsView_WHAT_WOULD_YOU_LIKE_TO_SEND";
    public static final String SmartVisitReportView_MSG_NO_SCHEDULE_REPORTS_AVAILABLE = "SmartVisitReportView_MSG_NO_SCHEDULE_REPORTS_AVAILABLE";
    public static final String SmartVisitReportView_MSG_SMART_VISIT_SENT_SUCCESSFULLY = "SmartVisitReportView_MSG_SMART_VISIT_SENT_SUCCESSFULLY";
    public static final String SmartVisitReportView_N107 = "SmartVisitReportView_N107";
    public static final String SmartVisitReportView_LBL_SAMPLEPDF = "SmartVisitReportView_LBL_SAMPLEPDF";
    public static final String SettingsListView_LBL_PROFILE_SETTINGS = "SettingsListView_LBL_PROFILE_SETTINGS";
    public static final String SettingsListView_SETTINGS_LIST_TITLE = "SettingsListView_SETTINGS_LIST_TITLE";
    public static final String SettingDailyScheduleView_UPPERLIMIT_LESS_THAN_LOWER_LIMIT_ERROR_MSG = "SettingDailyScheduleView_UPPERLIMIT_LESS_THAN_LOWER_LIMIT_ERROR_MSG";
    public static final String SettingDailyScheduleView_ERROR_MESSAGE = "SettingDailyScheduleView_ERROR_MESSAGE";
}
