package com.selritra.mobile.diabetes.res;

import com.selritra.domain.diabetes.localization.DiabetesStringResource;

/**
 * Holds string identifiers as public static fields. The string value, not the field name, is what
 * gets compared or looked up, and several values below differ from their field names. Because the
 * class extends DiabetesStringResource, static fields declared there can also be read through
 * StringResource, and a field here with the same name would hide the inherited one. Final String
 * fields set from a literal are compile-time constants that are copied into every class using
 * them, so changing a value here requires those classes to be recompiled too.
 */
public final class StringResource extends DiabetesStringResource {

    public static final String LBL_TIME = "LBL_TIME";
    public static final String LBL_MESSAGE = "LBL_MESSAGE";
    public static final String LBL_SEND = "LBL_SEND";
    public static final String LBL_CALCULATE = "LBL_CALCULATE";

    public static final String LBL_REMINDERS = "LBL_REMINDERS";
    public static final String LBL_JOURNAL = "LBL_JOURNAL";
    public static final String LBL_CONFIRM = "LBL_CONFIRM";
    public static final String LBL_CONFIRMATION = "LBL_CONFIRMATION";
    public static final String LBL_PM = "LBL_PM";
    public static final String LBL_PM_SHORTER = "LBL_PM_SHORTER";
    public static final String LBL_TASKLIST = "LBL_TASKLIST";

    //List of Weekdays
    public static final String LBL_SUNDAY = "LBL_SUNDAY";
    public static final String LBL_MONDAY = "LBL_MONDAY";
    public static final String LBL_TUESDAY = "LBL_TUESDAY";
    public static final String LBL_WEDNESDAY = "LBL_WEDNESDAY";
    public static final String LBL_THURSDAY = "LBL_THURSDAY";
    public static final String LBL_FRIDAY = "LBL_FRIDAY";
    public static final String LBL_SATURDAY = "LBL_SATURDAY";

    /**
     * These graph keys are separate from the plain weekday keys above. The two sets can carry
     * different text, and editing one set leaves the other as it is.
     */
    public static final String LBL_SUNDAY_FOR_GRAPH = "LBL_SUNDAY_FOR_GRAPH";
    public static final String LBL_MONDAY_FOR_GRAPH = "LBL_MONDAY_FOR_GRAPH";
    public static final String LBL_TUESDAY_FOR_GRAPH = "LBL_TUESDAY_FOR_GRAPH";
    public static final String LBL_WEDNESDAY_FOR_GRAPH = "LBL_WEDNESDAY_FOR_GRAPH";
    public static final String LBL_THURSDAY_FOR_GRAPH = "LBL_THURSDAY_FOR_GRAPH";
    public static final String LBL_FRIDAY_FOR_GRAPH = "LBL_FRIDAY_FOR_GRAPH";
    public static final String LBL_SATURDAY_FOR_GRAPH = "LBL_SATURDAY_FOR_GRAPH";

    //List of Months
    public static final String LBL_JANUARY = "LBL_JANUARY";
    public static final String LBL_FEBRUARY = "LBL_FEBRUARY";
    public static final String LBL_MARCH = "LBL_MARCH";
    public static final String LBL_APRIL = "LBL_APRIL";
    public static final String LBL_MAY = "LBL_MAY";
    public static final String LBL_JUNE = "LBL_JUNE";
    public static final String LBL_JULY = "LBL_JULY";
    public static final String LBL_AUGUST = "LBL_AUGUST";
    public static final String LBL_SEPTEMBER = "LBL_SEPTEMBER";
    public static final String LBL_OCTOBER = "LBL_OCTOBER";
    public static final String LBL_NOVEMBER = "LBL_NOVEMBER";
    public static final String LBL_DECEMBER = "LBL_DECEMBER";


    //list of Reminder task types
    public static final String LBL_RT_FASTING = "LBL_RT_FASTING";
    public static final String LBL_RT_JUST_CHECKING = "LBL_RT_JUST_CHECKING";
    public static final String LBL_RT_B4_BREAKFAST = "LBL_RT_B4_BREAKFAST";
    public static final String LBL_RT_AFTER_BREAKFAST = "LBL_RT_AFTER_BREAKFAST";
    public static final String LBL_RT_B4_LUNCH = "LBL_RT_B4_LUNCH";
    public static final String LBL_RT_AFTER_LUNCH = "LBL_RT_AFTER_LUNCH";
    public static final String LBL_RT_B4_DINNER = "LBL_RT_B4_DINNER";
    public static final String LBL_RT_AFTER_DINNER = "LBL_RT_AFTER_DINNER";
    public static final String LBL_RT_BEDTIME = "LBL_RT_BEDTIME";
    public static final String LBL_RT_MORNING_SNACK = "LBL_RT_MORNING_SNACK";
    public static final String LBL_RT_AFTERNOON_SNACK = "LBL_RT_AFTERNOON_SNACK";
    /**
     * LBL_RT_SNACK and LBL_RT_SNACKS are two distinct keys whose values differ only by the final
     * S. Picking the wrong one still compiles.
     */
    public static final String LBL_RT_SNACK = "LBL_RT_SNACK";
    public static final String LBL_RT_EVENING_SNACK = "LBL_RT_EVENING_SNACK";
    public static final String LBL_RT_B4_EXERCISE = "LBL_RT_B4_EXERCISE";
    public static final String LBL_RT_AFTER_EXERCISE = "LBL_RT_AFTER_EXERCISE";
    public static final String LBL_RT_SNACKS = "LBL_RT_SNACKS";
    public static final String LBL_BLOOD_GLUCOSE = "LBL_BLOOD_GLUCOSE";
    public static final String LBL_MONTHLY = "LBL_MONTHLY";
    public static final String LBL_WEEKLY = "LBL_WEEKLY";
    public static final String LBL_LATER = "LBL_LATER";

    public static final String LBL_NO_NETWORK_AVAILABLE = "LBL_NO_NETWORK_AVAILABLE";
    public static final String LBL_CANCEL = "LBL_CANCEL";
    public static final String LBL_CLOSE = "LBL_CLOSE";
    public static final String LBL_OKAY = "LBL_OKAY";
    public static final String LBL_AUTH_FAILED = "LBL_AUTH_FAILED";
    public static final String LBL_SERVER_ERROR = "LBL_SERVER_ERROR";
    
    public static final String LBL_SHEALTH = "LBL_SHEALTH";
    public static final String LBL_HEALTHKIT = "LBL_HEALTHKIT";
    public static final String LBL_HEALTH_CONNECT = "LBL_HEALTH_CONNECT";
    public static final String LBL_GOOGLE_FIT = "LBL_GOOGLE_FIT";

    public static final String LBL_PAIRING_UNSUCCESSFUL_MSSG = "LBL_PAIRING_UNSUCCESSFUL_MSSG";
    public static final String LBL_UNABLE_TO_DISCOVER_METER = "LBL_UNABLE_TO_DISCOVER_METER";
    public static final String LBL_METER_UOM_CHANGE_INFO_DIALOG = "LBL_METER_UOM_CHANGE_INFO_DIALOG";

    public static final String LBL_LESSTHAN_A_MIN_AGO = "LBL_LESSTHAN_A_MIN_AGO";
    public static final String LBL_MINUTES_AGO = "LBL_MINUTES_AGO";

    /**
     * These fields, together with LBL_REWARDS_AND_BADGES and the Label_with_bullet group further
     * down, are not final. Any code can reassign them at run time, and every later read sees the
     * new value. They are also not compile-time constants, so they cannot serve as switch case
     * labels and are read from this class on each use instead of being copied into callers.
     */
    public static String Label_with_bullet_diabetes = "Label_with_bullet_diabetes";
    public static String Label_with_bullet_gestational_diabetes = "Label_with_bullet_gestational_diabetes";
    public static String Label_with_bullet_prediabetes = "Label_with_bullet_prediabetes";
    public static String Label_with_bullet_DIP = "Label_with_bullet_DIP";
    public static String Label_with_bullet_DIP_IP = "Label_with_bullet_DIP_IP";
    public static String Label_with_bullet_IP = "Label_with_bullet_IP";
    /**
     * The value is lower case while the field name is upper case. Comparison of these strings is
     * case sensitive, so the value has to stay exactly as written.
     */
    public static String LBL_REWARDS_AND_BADGES = "lbl_rewards_and_badges";
    public static final String LBL_DISCOVER = "LBL_DISCOVER";
    public static final String LBL_RESOURCES = "LBL_RESOURCES";
    public static final String LBL_LEARN = "LBL_LEARN";
    public static final String LBL_LOGBOOK = "LBL_LOGBOOK";

    /**
     * Not final, like the Label_with_bullet fields above, so the same reassignment and
     * switch-label limits apply.
     */
    public static String Label_with_bullet_heart_disease = "Label_with_bullet_heart_disease";
    public static String Label_with_bullet_high_blood_pressure = "Label_with_bullet_high_blood_pressure";
    public static String Label_with_bullet_sleep_apnea = "Label_with_bullet_sleep_apnea";
    public static String Label_with_bullet_Lifestyle = "Label_with_bullet_Lifestyle";


    // Insulin calculator strings
    public static final String Label_High = "Label_High";
    public static final String Label_Low = "Label_Low";
    public static final String LBL_caps_off_Above = "LBL_caps_off_Above";
    public static final String LBL_caps_off_Below = "LBL_caps_off_Below";
    public static final String LBL_caps_off_Median = "LBL_caps_off_Median";
    public static final String LBL_Increased = "LBL_Increased";
    public static final String LBL_Decreased = "LBL_Decreased";
    public static final String LBL_Due_Date = "LBL_Due_Date";
    public static final String LBL_Attention = "LBL_Attention";
    public static final String LBL_I_Understand = "LBL_I_Understand";
    public static final String LBL_Insulin_Starting_Dose = "LBL_Insulin_Starting_Dose";
    public static final String LBL_Titration_Bedtime_BG_Reminder = "LBL_Titration_Bedtime_BG_Reminder";
    public static final String LBL_Titration_Fasting_BG_Reminder = "LBL_Titration_Fasting_BG_Reminder";
    public static final String LBL_Titration_Before_Lunch_BG_Reminder = "LBL_Titration_Before_Lunch_BG_Reminder";
    public static final String LBL_Titration_Before_Dinner_BG_Reminder = "LBL_Titration_Before_Dinner_BG_Reminder";
    public static final String LBL_Titration_Fasting_Breakfast_BG_Reminder = "LBL_Titration_Fasting_Breakfast_BG_Reminder";
    public static final String LBL_Zepbound = "LBL_Zepbound";
    public static final String LBL_Mounjaro = "LBL_Mounjaro";
    public static final String LBL_WITH_FOOD = "LBL_WITH_FOOD";
    public static final String LBL_WITH_BREAKFAST = "LBL_WITH_BREAKFAST";
    public static final String LBL_WITH_LUNCH = "LBL_WITH_LUNCH";
    public static final String LBL_WITH_DINNER = "LBL_WITH_DINNER";
    public static final String LBL_WITH_BEDTIME = "LBL_WITH_BEDTIME";
    public static final String LBL_BEDTIME_FASTING_PAIR = "LBL_BEDTIME_FASTING_PAIR";




    public static final String LBL_CONNECTIONS_AND_DEVICES = "LBL_CONNECTIONS_AND_DEVICES";
    public static final String LBL_CONNECTIONS_AND_DEVICES_NAV = "LBL_CONNECTIONS_AND_DEVICES_NAV";
    public static final String LBL_BG_UNIT = "LBL_BG_UNIT";
    /**
     * LBL_BACK and LBL_GO_BACK are distinct strings, so they can differ in text even though both
     * names mention going back.
     */
    public static final String LBL_BACK = "LBL_BACK";
    /**
     * The value follows the global_label_ form rather than the LBL_ form of the field name.
     * LBL_BACK above is a separate key with its own value.
     */
    public static final String LBL_GO_BACK = "global_label_goback";
    public static final String LBL_HELP = "LBL_HELP";

    public static final String LOGGING_OUT_MST = "LOGGING_OUT_MST";

    //CGM
    public static final String LBL_LIBRE2 = "LBL_LIBRE2";
    public static final String LBL_LIBRE3 = "LBL_LIBRE3";
    public static final String LBL_DEXCOM = "LBL_DEXCOM";

    public static final String LBL_LB_LOST = "LBL_LB_LOST";
    public static final String LBL_LB_GAINED = "LBL_LB_GAINED";
    public static final String LBL_LBS_TO_GO = "LBL_LBS_TO_GO";
    public static final String LBL_DISCLAIMER = "LBL_DISCLAIMER";

    // Fluid
    public static final String LBL_FLUID_PILL = "LBL_FLUID_PILL";

    /**
     * The value drops the LOCALIZED_ prefix of the field name, and so does
     * LOCALIZED_DATE_MMM_d_EEE_h_mm_a. LOCALIZED_DATE_MMM_d_h_mm_a keeps the prefix in its value.
     * Upper and lower case letters in these values are distinct, so D and d make different
     * strings.
     */
    public static final String LOCALIZED_DATE_MMM_D_YYYY = "DATE_MMM_D_YYYY";
    //Disclaimer activity specific strings
    public static final String LBL_DISCLAIMER_ACTIVITY = "LBL_DISCLAIMER_ACTIVITY";
    public static final String LBL_DISCLAIMER_PREGNANCY = "LBL_DISCLAIMER_PREGNANCY";

    public static final String LBL_INSULIN_CALCULATOR = "LBL_INSULIN_CALCULATOR";
    public static final String LBL_DATE = "LBL_DATE";
    public static final String LBL_BREAKFAST = "LBL_BREAKFAST";
    public static final String LBL_DINNER = "LBL_DINNER";
    /**
     * LBL_LUNCH and LUNCH are separate keys with different values. Swapping one for the other
     * still compiles but looks up a different string.
     */
    public static final String LBL_LUNCH = "LBL_LUNCH";
    public static final String LUNCH = "LUNCH";
    public static final String LBL_PROCEED = "LBL_PROCEED";

    public static final String LBL_LOGOUT = "LBL_LOGOUT";


    //Activity labels
    public static final String LBL_SELECT_ACTIVITY = "LBL_SELECT_ACTIVITY";
    public static final String LBL_MOOD = "LBL_MOOD";
    public static final String LBL_APPETITE = "LBL_APPETITE";
    public static final String LBL_SLEEP = "LBL_SLEEP";

    //Symptoms
    public static final String LBL_SWELLING = "LBL_SWELLING";
    public static final String LBL_COUGH = "LBL_COUGH";
    public static final String LBL_BREATHING = "LBL_BREATHING";
    public static final String LBL_DIZZINESS = "LBL_DIZZINESS";

    public static final String LOGIN_GMAIL_LINK_ERROR = "LOGIN_GMAIL_LINK_ERROR";
    public static final String LOGIN_APPLE_LINK_ERROR = "LOGIN_APPLE_LINK_ERROR";

    public static final String LBL_SKIP = "LBL_SKIP";
    public static final String LBL_OBSERVATIONS ="LBL_OBSERVATIONS";

    /**
     * Both values here start with a Loading_ prefix that the field names leave out.
     */
    public static final String LBL_For_getting_language_resource = "Loading_LBL_For_getting_language_resource";
    public static final String LBL_For_Saving_language = "Loading_LBL_For_Saving_language";
    public static final String LBL_UNITS = "LBL_UNITS";


    public static final String LBL_AT = "LBL_AT";
    public static final String LBL_BEFORE = "LBL_BEFORE";
    public static final String LBL_SAVE = "LBL_SAVE";
    public static final String LBL_EDIT = "LBL_EDIT";
    public static final String LBL_DELETE = "LBL_DELETE";
    public static final String LBL_CALORIE_GOAL_VALUE = "LBL_CALORIE_GOAL_VALUE";
    public static final String LBL_HOME = "LBL_HOME";


    public static final String LBL_FIND_A_DIABETES_EDUCATOR = "LBL_FIND_A_DIABETES_EDUCATOR";
    /**
     * The value is spelled LESSON_COMPLET_OK, one letter short of the field name. Any lookup
     * matches that spelling, so renaming the field leaves the stored string unchanged.
     */
    public static final String LESSON_COMPLETE_OK = "LESSON_COMPLET_OK";
    public static final String LOCALIZED_DATE_MMM_d_EEE_h_mm_a = "DATE_MMM_d_EEE_h_mm_a";
    public static final String LBL_UPGRADE_AVAILABLE = "LBL_UPGRADE_AVAILABLE";

    //NOTE Label
    public static final String LBL_CREATE_NOTE = "LBL_CREATE_NOTE";
    /**
     * The value keeps the LOCALIZED_ prefix, unlike the two other LOCALIZED_DATE keys, so the
     * prefix cannot be dropped here to match them.
     */
    public static final String LOCALIZED_DATE_MMM_d_h_mm_a = "LOCALIZED_DATE_MMM_d_h_mm_a";

    public static final String LBL_NO_GROCERY = "LBL_NO_GROCERY";
    public static final String LBL_MORE = "LBL_MORE";
    public static final String LBL_INFORMATION = "LBL_INFORMATION";
    public static final String LBL_CONTINUE = "LBL_CONTINUE";
    /**
     * The value uses a lower-case label_ prefix, unlike the field name and the
     * LBL_syncing_your_monitor key below it.
     */
    public static final String LBL_Syncing_with_dots = "label_syncing_with_dots";
    public static final String LBL_syncing_your_monitor = "LBL_syncing_your_monitor";
    public static final String LBL_UNITS_ES_With_Bracket = "LBL_UNITS_ES_With_Bracket";

    public static final String LINK_WITH_GOOGLE_DIALOG_TITILE = "LINK_WITH_GOOGLE_DIALOG_TITILE";
    public static final String LINK_WITH_GOOGLE_DIALOG_MSG = "LINK_WITH_GOOGLE_DIALOG_MSG";
    public static final String LINK_WITH_APPLE_DIALOG_TITILE = "LINK_WITH_APPLE_DIALOG_TITILE";
    public static final String LINKED_WITH_GOOGLE_DIALOG_MSG = "LINKED_WITH_GOOGLE_DIALOG_MSG";

    public static final String LINKING_WITH_APPLE_ACCOUNT = "LINKING_WITH_APPLE_ACCOUNT";
    public static final String LINKING_WITH_GOOGLE_ACCOUNT = "LINKING_WITH_GOOGLE_ACCOUNT";
    public static final String LINKED_WITH_APPLE_DIALOG_MSG = "LINKED_WITH_APPLE_DIALOG_MSG";
    public static final String LINKED_WITH_GOOGLE = "LINKED_WITH_GOOGLE";
    public static final String LINKED_WITH_APPLE = "LINKED_WITH_APPLE";
    public static final String LBL_NO_MATCHING_RESULT = "LBL_NO_MATCHING_RESULT";

    public static final String LBL_UNPAIR_METER_CONFIRMATION_TEXT = "LBL_UNPAIR_METER_CONFIRMATION_TEXT";
    public static final String LBL_TEST_STRIP_SUBSCRIPTION= "LBL_TEST_STRIP_SUBSCRIPTION";

    public static final String LOGIN_GOOGLE_PERMISSION_DENIED = "LOGIN_GOOGLE_PERMISSION_DENIED";
    public static final String LOW_SAT_FAT = "LOW_SAT_FAT";
    public static final String LOW_CARB = "LOW_CARB";
    public static final String LOW_SODIUM = "LOW_SODIUM";
    /**
     * These three values are lower case while their field names are mostly upper case. Keep the
     * values exactly as written, because a change of case makes a different string.
     */
    public static final String LOGOUT_Attention_TITLE = "logout_attention_title";
    public static final String LOGOUT_Attention_MESSAGE = "logout_attention_message";
    public static final String Label_Success = "label_success";
    public static final String LBL_ATTACHMENT_ERROR = "LBL_ATTACHMENT_ERROR";

    public static final String LBL_BLUESTAR_SYNCED_WITH_OTR_LABEL = "LBL_BLUESTAR_SYNCED_WITH_OTR_LABEL";
    public static final String LBL_BLUESTAR_NOT_CONNECTED_TO_OTR_LABEL = "LBL_BLUESTAR_NOT_CONNECTED_TO_OTR_LABEL";

    public static final String LOGBOOK_CALORIE_GOAL_CALORIES_CONSUMED = "LOGBOOK_CALORIE_GOAL_CALORIES_CONSUMED";
    public static final String LOW_LBL = "LOW_LBL";
    public static final String LBL_ARTICLE = "LBL_ARTICLE";
    public static final String LBL_AS_NEEDED = "LBL_AS_NEEDED";

    // Recipe screens labels
    public static final String LBL_RECIPE_FILTER = "LBL_RECIPE_FILTER";
    public static final String LBL_DOSING_UPPER_CASE = "LBL_DOSING_UPPER_CASE";
    public static final String LBL_CARBS = "LBL_CARBS";
    public static final String LBL_CARBS_IN_UPPERCASE ="LBL_CARBS_IN_UPPERCASE";
    public static final String LBL_CARB_MEALS_FOR_GRAPH = "LBL_CARB_MEALS_FOR_GRAPH";
    public static final String LBL_FOOD_TYPE_ALL = "LBL_FOOD_TYPE_ALL";
    public static final String LBL_EXERCISE_VIDEO_FILTER = "LBL_EXERCISE_VIDEO_FILTER";
    public static final String LBL_RECIPE_FILTERS = "LBL_RECIPE_FILTERS";

    /**
     * The value has an underscore between CARE and TEAM that the field name does not.
     */
    public static final String LBL_CARETEAM = "LBL_CARE_TEAM";
    public static final String LBL_COACH = "LBL_COACH";
    public static final String LBL_MEDICATIONS = "LBL_MEDICATIONS";
    public static final String LBL_COMMUNITY_FORUM = "LBL_COMMUNITY_FORUM";
    public static final String LIQUID_QUANTITY = "LIQUID_QUANTITY";
    /**
     * LBL_BEDTIME is separate from LBL_RT_BEDTIME and LBL_WITH_BEDTIME above. Each value is looked
     * up on its own.
     */
    public static final String LBL_BEDTIME = "LBL_BEDTIME";

    public static final String LBL_high_blood_pressure = "LBL_high_blood_pressure";
    public static final String LBL_heart_disease = "LBL_heart_disease";


    // String for Learning Library
    public static final String LearnSearchView_Search_Results =  "LearnSearchView_Search_Results";
    public static final String LearnSearchView_No_Result_Message =  "LearnSearchView_No_Result_Message";
    public static final String LearningLibrary_CURRICULUM_SUBTITLE = "LearningLibrary_CURRICULUM_SUBTITLE";
    public static final String LearningLibrary_CURRICULUM_SUBTITLE_FOR_DPP =  "LearningLibrary_CURRICULUM_SUBTITLE_FOR_DPP";
    public static final String LearningLibrary_CURRICULUM_SUBTITLE_FOR_HF =  "LearningLibrary_CURRICULUM_SUBTITLE_FOR_HF";
    public static final String LearningLibrary_CURRICULUM_SUBTITLE_FOR_BP =  "LearningLibrary_CURRICULUM_SUBTITLE_FOR_BP";
    public static final String LearningLibrary_CURRICULUM_SUBTITLE_FOR_ALLSTAR =  "LearningLibrary_CURRICULUM_SUBTITLE_FOR_ALLSTAR";

    public static final String LearningLibrary_ASK_AN_EXPERT_SUBTITLE =  "LearningLibrary_ASK_AN_EXPERT_SUBTITLE";

    public static final String LearningLibrary_recipe_Nutrition_Description = "LearningLibrary_recipe_Nutrition_Description";
    public static final String LearningLibrary_create_Recipe_Title = "LearningLibrary_create_Recipe_Title";
    public static final String LearningLibrary_Edit_Recipe_Title = "LearningLibrary_Edit_Recipe_Title";
    public static final String LearningLibrary_recipe_Calories = "LearningLibrary_recipe_Calories";
    public static final String LearningLibrary_recipe_Carbs = "LearningLibrary_recipe_Carbs";
    public static final String LearningLibrary_Recipe_Image_Save_Error = "LearningLibrary_Recipe_Image_Save_Error";
    public static final String LearningLibrary_Recipe_Image_Save_Successfully_Msg = "LearningLibrary_Recipe_Image_Save_Successfully_Msg";
    public static final String LearningLibrary_Recipe_Save_Successfully_Msg = "LearningLibrary_Recipe_Save_Successfully_Msg";
    public static final String LearningLibrary_Recipe_Delete_Successfully_Msg = "LearningLibrary_Recipe_Delete_Successfully_Msg";
    public static final String LearningLibrary_Recipe_Data_Save_Error = "LearningLibrary_Recipe_Data_Save_Error";

    public static final String Learn_about_vial_savings_options_Title = "Learn_about_vial_savings_options_Title";
    public static final String Learn_more_about_zepbound_access_Title = "Learn_more_about_zepbound_access_Title";


    //DPP Curriculum tile
    public static final String LEARN_TAB_DPP_CURRICULUM_TITLE = "LEARN_TAB_DPP_CURRICULUM_TITLE";
    public static final String LEARN_TAB_DPP_CURRICULUM_DESCRIPTION = "LEARN_TAB_DPP_CURRICULUM_DESCRIPTION";

    public static final String LOW_CALORIE ="LOW_CALORIE";
    public static final String LOWER_BG_POINTS_OVER_THRESHOLD_BG_LBL = "LOWER_BG_POINTS_OVER_THRESHOLD_BG_LBL";

}
