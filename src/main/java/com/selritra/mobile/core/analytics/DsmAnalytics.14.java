package com.selritra.mobile.core.analytics;

/**
 * Holds only string constants and is final, so it is never subclassed. The logged strings are the
 * values, not the field names. A field can be renamed freely, but editing a value changes what
 * shows up in the logs from then on.
 */
public final class DsmAnalytics {
    /**
     * Interface fields are implicitly public static final. These are compile-time constants, so
     * the compiler copies each value into every class that reads it. A changed value takes effect
     * in a caller only after that caller is recompiled.
     */
    public interface Screen {

        /**
         * SCREEN NAMES / FUNCTIONS: The following values should be used when
         * defining specific screen names or within the label for an action
         * listener log.
         */
        String REGISTRATION = "Registration";
        /**
         * Values often do not follow the field name: this field is logged as
         * "REG_PRIVACY_POLICY_SCREEN". When searching logs for a screen, look up the value rather
         * than guessing from the name.
         */
        String REGISTRATION_PRIVACY_POLICY_SCREEN = "REG_PRIVACY_POLICY_SCREEN";
        String DISCOVER = "Discover";
        String ON_BOARDING = "On_Boarding";
        String MARKETING_CAROUSEL = "Marketing_Carousel";
        String RESOURCES = "Resources";
        String RESOURCES_ASK_AN_EDUCATOR = "Ask_An_Educator";
        String RESOURCES_GOALS_PARENT_VIEW = "Resources_Goals_Parent_View";
        String REWARDS = "Rewards";
        String CLINICALRESULTS_VIEW = "ClinicalResults_View";
        String INSULIN_CALCULATOR_VIDEO = "INSULIN_CALCULATOR_VIDEO_View";
        String INSULIN_CALCULATOR_ACTIVATION = "INSULIN_CALCULATOR_ACTIVATION_View";
        String INSULIN_CALCULATOR_SETTINGS = "INSULIN_CALCULATOR_SETTINGS_View";
        String INSULIN_ON_BOARD = "INSULIN_ON_BOARD_View";
        String INSULIN_CALCULATOR_QUIZ = "INSULIN_CALCULATOR_Quiz_View";
        String INSULIN_ENTRY = "INSULIN_ENTRY_View";
        String MY_STRIP_SUBSCRIPTION_VIEW = "MyStripSubscription_view";
        String SELECT_METER_TO_ORDER_VIEW = "SelectMeterToOrder_View";
        String MODIFY_STRIP_SUBSCRIPTION_VIEW = "ModifyStripSubscription_view";
        String SMART_BUTTON = "SMART_BUTTON_view";
        String HEALTH_FITNESS_TRACKER = "Health_And_Fitness_Tracker";
        String HEALTH_INFORMATION = "Health_Information";
        String HEALTH_INFO_MEDICAL_HISTORY = "Medical_History";
        String HEALTH_INFO_PREVENTIVE_HEALTH = "Preventive_Health";
        String HEALTH_INFO_PRESCRIPTION_INFORMATION = "Prescription_Information";
        String HEALTH_INFO_CLINICAL_RESULTS = "Clinical_Results";
        String HEALTH_INFO_LIFESTYLE = "Lifestyle";
        String HEALTH_INFO_SMART_VISIT_REPORT = "Smart_Visit_ReportREG_Gender_Entry_Success";
        String HEALTH_INFO_BODY_MEASURES = "HEALTH_INFO_BODY_MEASURES";
        String HEALTH_INFO_PROVIDER = "Provider";
        String LEARN = "Learn";
        String LEARN_VIEW = "LEARN_VIEW";
        String EXPLORE_GOALS = "Explore_Goals";
        String CHOOSE_GOAL = "CHOOSE_GOAL";
        String GOAL_SELECT_BODY_MEASURE = "GOAL_SELECT_BODY_MEASURE";
        String COMPLETED_GOALS = "Completed_Goals";
        String GOAL_INTRO = "GOAL_INTRO";
        String GOAL_REMINDERS = "GOAL_REMINDERS";
        String GOAL_HOME_CARD = "GOAL_HOME_CARD";
        String GOAL_CREATION_SUCCESS = "GOAL_CREATION_SUCCESS";
        String CREATE_PANTS_GOAL = "CREATE_PANTS_GOAL";
        String CREATE_WC_GOAL = "CREATE_WC_GOAL";
        String CREATE_BP_GOAL = "CREATE_BP_GOAL";
        String CREATE_BFMM_GOAL = "CREATE_BFMM_GOAL";
        String TRY_A_MEAL_PLAN_GOAL_DETAILS = "TRY_A_MEAL_PLAN_GOAL_DETAILS";
        String WEAR_A_PAP_DEVICE_GOAL_DETAILS = "WEAR_A_PAP_DEVICE_GOAL_DETAILS";
        String CREATE_FOOD_AND_DRINKS_GOAL = "CREATE_FOOD_AND_DRINKS_GOAL";
        String CREATE_TRY_A_MEAL_PLAN_GOAL = "CREATE_TRY_A_MEAL_PLAN_GOAL";
        String CREATE_CALORIES_MACROS_GOAL = "CREATE_CALORIES_MACROS_GOAL";
        String CREATE_BG_GOAL = "CREATE_BG_GOAL";
        String CREATE_BG_LEVEL_GOAL = "CREATE_BG_LEVEL_GOAL";
        String CREATE_BE_MORE_ACTIVE_GOAL = "CREATE_BeMoewActive_GOAL";
        String CREATE_WEAR_A_PAP_DEVICE_GOAL = "CREATE_WearAPapDevice_GOAL";
        String CREATE_WEIGHT_GOAL = "CREATE_WEIGHT_GOAL";
        String CREATE_ANXIETY_GOAL = "CREATE_ANXIETY_GOAL";
        String CREATE_SLEEP_BETTER_GOAL = "CREATE_SLEEP_BETTER_GOAL";
        String CREATE_MOOD_GOAL = "CREATE_MOOD_GOAL";
        String GOAL_WC_MY_PROGRESS = "GOAL_WC_MY_PROGRESS";
        String GOAL_PANTS_MY_PROGRESS = "GOAL_PANTS_MY_PROGRESS";
        String GOAL_BFMM_MY_PROGRESS = "GOAL_BFMM_MY_PROGRESS";
        String WEIGHT_GOAL_DETAILS = "WEIGHT_GOAL_DETAILS";
        String MOOD_GOAL_DETAILS = "MOOD_GOAL_DETAILS";
        String HOME = "Home";
        String GLUCOSE_IMPACT_HUB_SCREEN = "GLUCOSE_IMPACT_HUB_SCREEN";
        String FOOD_GLUCOSE_IMPACT_SCREEN = "FOOD_GLUCOSE_IMPACT_SCREEN";
        String MENTAL_WELLBEING = "MENTAL_WELLBEING";
        String CHAT_WITH_CARE_TEAM = "Chat_With_Care_Team";
        String MORE = "More";
        String MORE_MEDICATION_LIST_SCREEN = "MORE_MEDICATION_LIST_SCREEN";
        String MORE_HIN_CLIN = "More_HIN_CLIN";
        String MORE_HIN_MHX = "More_HIN_MHX";
        String MORE_HELP = "More_Help";
        /**
         * Built from MORE_HELP, so this is "More_Help_FAQs". The three lines below give
         * "More_Help_Videos", "More_Help_UserGuide" and "More_Help_ContactUs". Changing MORE_HELP
         * changes all four. The concatenation is still a constant expression, so it is inlined
         * like the literals.
         */
        String MORE_HELP_FAQS = MORE_HELP + "_FAQs";
        String MORE_HELP_Videos = MORE_HELP + "_Videos";
        String MORE_HELP_USERGUIDE = MORE_HELP + "_UserGuide";
        String MORE_HELP_CONTACTUS = MORE_HELP + "_ContactUs";
        String SETTINGS = "Settings";
        /**
         * Logged as "Connections_And_Devices". The related fields below keep the
         * CONNECTIONS_AND_SETTINGS prefix in their names but have their own unprefixed values,
         * such as "My_Profile".
         */
        String CONNECTIONS_AND_SETTINGS = "Connections_And_Devices";
        String CONNECTIONS_AND_SETTINGS_MANAGE_CONSENT = "CONNECTIONS_AND_SETTINGS_MANAGE_CONSENT";
        String CONNECTIONS_AND_SETTINGS_MY_DAILY_SCHEDULE = "My_Daily_Schedule";
        String CONNECTIONS_AND_SETTINGS_MY_PREFERENCES = "My_Preferences";
        String CONNECTIONS_AND_SETTINGS_MY_PROFILE = "My_Profile";
        String REGISTRATION_ACCESSCODE_SCREEN = "REG_ACCESSCODE_SCREEN";
        String REGISTRATION_USERDETAIL_SCREEN = "REG_USERDETAIL_SCREEN";
        String REGISTRATION_PHONE_PERMISSION = "REG_Phone_Permission";
        String REGISTRATION_PASSWORD_SCREEN = "REG_PASSWORD_SCREEN";
        String REGISTRATION_SIGNUP_ACCT = "REG_SignUp_Acct";
        String REGISTRATION_SIGNUP_PW = "REG_SignUP_PW";
        String REGISTRATION_SIGNUP_PIN = "REG_SignUP_PIN";
        String PIN_ENTRY = "PIN_Entry";
        String FORGOT_PASSWORD = "Forgot_Password";
        String FORGOT_USERNAMEPASSWORD_SCREEN = "FORGOT_USERNAMEPASSWORD_SCREEN";
        String CREATEPIN_SCREEN = "REG_CREATEPIN_SCREEN";
        String GLUCOSE_METER = "GLUCOSE_METER";
        String REGISTRATION_WELCOME_SCREEN = "REG_WELCOME_SCREEN";
        String REGISTRATION_DISEASE_SELECTION_SCREEN = "REG_DISEASE_SELECTION_SCREEN";
        /**
         * This is distinct from REGISTRATION ("Registration") and REGISTRATION_SCREEN is logged as
         * "REG_SCREEN". Pick whichever value the existing events for that flow already use.
         */
        String REGISTRATION_SCREEN = "REG_SCREEN";
        String REGISTRATION_INTRODUCTION_SCREEN = "REG_INTRODUCTION_SCREEN";
        String REGISTRATION_FINISH_LATER_SCREEN = "REG_FINISH_LATER_SCREEN";
        String REGISTRATION_TERMS_AND_PRIVACY_SCREEN = "REGISTRATION_TERMS_AND_PRIVACY_SCREEN";
        String REGISTRATION_INTENDED_USE_AND_INDICATIONS_FOR_USE_SCREEN =  "REGISTRATION_INTENDED_USE_AND_INDICATIONS_FOR_USE_SCREEN";
        String REGISTRATION_YOUR_DEVICE_SCREEN = "REGISTRATION_YOUR_DEVICE_SCREEN";
        String REGISTRATION_ABOUT_YOU_SCREEN = "REGISTRATION_ABOUT_YOU_SCREEN";
        /**
         * Logged as "SET_DATA_Access". The name's "SETTING_...SHARING" wording is not reflected in
         * the value.
         */
        String SETTING_DATA_SHARING_SCREEN = "SET_DATA_Access";
        String REGISTRATION_LILLY_DIRECT_SCREEN = "REGISTRATION_LILLY_DIRECT_SCREEN";
        String Clinical_Res_Del_popup = "Clinical_Res_Del_popup";
        String REG_SignUp_AllSetUp_Continue = "REG_SignUp_AllSetUp_Continue";
        String HELP = "Help";
        String CHAT_CARE_TEAM_INTRO_VIEW = "Chat_CareTeamIntro_View";
        String READYTOSTART = "All_TBGM_ReadyToStart";
        String ONBOARDING_TEMPOBGMETER_SUCCESS = "All_TBGM_Success";
        String ONBOARDING_TEMPOBGMETER_FAILURE = "All_TBGM_Failure";
        String MED_CHECK_IN_DETAILS = "MED_CHECK_IN_DETAILS";
        String SIDE_EFFECT_CHECK_IN_DETAILS = "SIDE_EFFECT_CHECK_IN_DETAILS";
        String COMPLETED_MICRO_CHALLENGE_SCREEN = "COMPLETED_MICRO_CHALLENGE";
        String JOIN_MICRO_CHALLENGE = "JOIN_MICRO_CHALLENGE";
        String WEEKLY_CHALLENGE = "Weekly_Challenge";
        String WEEKLY_REPORT = "Weekly_Report";
        String SURVEY = "SURVEY";
        String REGISTRATION_SAFETY_ATTESTATION_SCREEN = "REGISTRATION_SAFETY_ATTESTATION_SCREEN";
        String REGISTRATION_YOUR_DEVICE_MODE_SCREEN = "REGISTRATION_YOUR_DEVICE_MODE_SCREEN";
        String REGISTRATION_PREDIABETES_MOREABOUT_SCREEN = "REG_PREDIABETES_MOREABOUT_SCREEN";
        String REGISTRATION_DISEASE_DESCRIPTION_SCREEN = "REG_DISEASE_DESCRIPTION_SCREEN";
        String REGISTRATION_PREDIABETES_BMI_SCREEN = "REG_PREDIABETES_BMI_SCREEN";
        String REGISTRATION_PREDIABETES_INTRODUCTION_SCREEN = "REG_PREDIABETES_INTRODUCTION_SCREEN";
        String REGISTRATION_SUPPORTBRAND_SCREEN = "REG_SUPPORTBRAND_SCREEN";
        String REGISTRATION_PREDIABETES_ELIGIBILITYQUESTION_SCREEN = "REG_PREDIABETES_ELIGIBILITYQUESTION_SCREEN";
        String REGISTRATION_USERCOMMUNICATION_SCREEN = "REG_USERCOMMUNICATION_SCREEN";
        String REGISTRATION_PREGNANCY_INFO_SCREEN = "REGISTRATION_PREGNANCY_INFO_SCREEN";
        String PREGNANCY_ADD_DUE_DATE_SCREEN = "PREGNANCY_ADD_DUE_DATE_SCREEN";
        /**
         * These onboarding fields log REG_ values: "REG_LABREPORT_SCREEN",
         * "REG_SHIPPING_ADDRESS_SCREEN" and "REG_PAIRSCALE_SCREEN". Their events therefore group
         * with registration values when filtered by prefix, not with ONB_ values.
         */
        String ONBOARDING_DPPSUCCESS_SCREEN = "REG_LABREPORT_SCREEN";
        String ONBOARDING_DPP_SHIPPING_SCREEN = "REG_SHIPPING_ADDRESS_SCREEN";
        String ONBOARDING_DPP_PAIRSCALE_SCREEN = "REG_PAIRSCALE_SCREEN";
        String DPP_ONBOARDING = "DPP_ONBOARDING";
        /**
         * Only the welcome step uses the "ONB_" prefix. The numbered steps, the pin step and the
         * result screens use "All_" ("All_TBGM_..."). The values are used exactly as written.
         */
        String ONBOARDING_CONNECTTEMPOBGMETER_WELCOME = "ONB_TBGM_Welcome";
        /**
         * Steps are numbered 1 to 5 in the value itself. The pin step is a separate unnumbered
         * value, "All_TBGM_Pin_Instruction".
         */
        String ONBOARDING_CONNECTTEMPOBGMETER_INSTRUCTION1 = "All_TBGM_Instruction1";
        String ONBOARDING_CONNECTTEMPOBGMETER_INSTRUCTION2 = "All_TBGM_Instruction2";
        String ONBOARDING_CONNECTTEMPOBGMETER_INSTRUCTION3 = "All_TBGM_Instruction3";
        String ONBOARDING_CONNECTTEMPOBGMETER_INSTRUCTION4 = "All_TBGM_Instruction4";
        String ONBOARDING_CONNECTTEMPOBGMETER_INSTRUCTION5 = "All_TBGM_Instruction5";
        String ONBOARDING_CONNECTTEMPOBGMETER_PIN_INSTRUCTION = "All_TBGM_Pin_Instruction";
        String ONBOARDING_PREMIX_SCREEN = "ONB_PREMIX_SCREEN";
        String ONBOARDING_BASAL_SCREEN = "ONB_BASAL_SCREEN";
        String ONBOARDING_BOLUS_SCREEN = "ONB_BOLUS_SCREEN";
        String ONBOARDING_CONGRATS_SCREEN = "ONB_CONGRATS_SCREEN";
        String REG_OPTUM = "REG_OPTUM";
        String CHAT_ATTACHMENTS_CAMERA_VIEW = "Chat_Attachments_Camera_View";
        String CHAT_CAREGIVERINFO_VIEW = "Chat_CareGiverInfo_View";
        String CHAT_ATTACHMENTS_CHOOSEFROMLIBRARY_VIEW = "Chat_Attachments_ChooseFromLibrary_View";
        String CHAT_USERSFROMPUSHNOTIFICATION_VIEW = "Chat_UsersFromPushNotification_View";
        String MEAL_PLANNER = "MEAL_PLANNER";
        String REWARDS_AND_BADGES = "Rewards_and_Badges";
        /**
         * Per the note above, these values can serve as action labels as well as screen names.
         * This pair records the two answers of one popup.
         */
        String Del_popup_Andr_Yes = "Del_popup_Andr_Yes";
        String Del_popup_Andr_No = "Del_popup_Andr_No";
        String MY_PREF_SCREEN = "MY_PREF_SCREEN";
        String CHANGE_DISEASE_YOUR_PROGRAM_SELECTION_SCREEN = "CHANGE_DISEASE_YOUR_PROGRAM_SELECTION_SCREEN";
        String HOME_SCREEN = "HOME_SCREEN";
        String HOME_JOURNEY_SCREEN = "HOME_JOURNEY_SCREEN";
        /**
         * A short value, "JRN_WK", unlike the longer HOME_JOURNEY_SCREEN value. It does not share
         * the "HOME_JOURNEY" prefix.
         */
        String HOME_JOURNEY_WEEK_SCREEN = "JRN_WK";
        String HOME_GLP_JOURNEY_SCREEN = "HOME_GLP_JOURNEY_SCREEN";
        String WEIGHT_ENTRY = "WEIGHT_ENTRY";
        String INSULIN_CALCULATOR = "INSULIN_CALCULATOR";
        String CUSTOMER_HOME = "CUSTOMER_Home";
        /**
         * The same prefix scheme as the TBGM group: "ONB_" for the welcome step and "All_" for the
         * rest.
         */
        String ONBOARDING_CONNECTTSB_SEARCHINGRESULT = "All_TSB_SearchingResult";
        String ONBOARDING_CONNECTTSB_SUCCESS = "All_TSB_Success";
        String ONBOARDING_CONNECTTSB_WELCOME = "ONB_TSB_Welcome";
        String ONBOARDING_CONNECTTSB_INSTRUCTIONS1 = "All_TSB_Instruction1";
        String ONBOARDING_CONNECTTSB_INSTRUCTIONS2 = "All_TSB_Instruction2";
        String ONBOARDING_CONNECTTSB_INSTRUCTIONS3 = "All_TSB_Instruction3";
        /**
         * The unnumbered base, "All_TSB_Instruction", is a separate value from the numbered
         * "All_TSB_Instruction1" to "All_TSB_Instruction3". Prefix matching on it also matches all
         * three numbered ones.
         */
        String CONNECTTSB_INSTRUCTIONS = "All_TSB_Instruction";
        String CONNECT_TEMPO_BG_METER = "CONNECT_TEMPO_BG_METER";
        /**
         * Values are case-sensitive strings. "Food_Dairy" here and "FOOD_DIARY" in FOOD_DIARY are
         * two separate values and are logged separately. Keep any new value distinct from every
         * existing one.
         */
        String FOOD_DAIRY = "Food_Dairy";
        String EXERCISE = "Exercise";
        String WEIGHT_SCALE = "WEIGHT_SCALE";
        String DIABETES_LIVING_RESOURCES = "DiabetesLivingResources";
        String MEDICATION = "Medications";
        String MEDICATION_IMPORT_MEDS = "Import_Medications";
        String MEDICATION_RECORD_MEDS = "Record_Medications";
        String MEDICATION_RESOURCES_SCREEN = "MEDICATION_RESOURCES_SCREEN";
        String IMPORT_MEDS_AND_LABS = "CD_Imports_Meds_And_Labs";
        String REGISTRATION_SELECT_MEDICATION_SCREEN = "REGISTRATION_SELECT_MEDICATION_SCREEN";
        String REGISTRATION_MED_TYPE_PROPERTY_SCREEN = "REGISTRATION_MED_TYPE_PROPERTY_SCREEN";
        String HOME_UNLOCK_MED_TYPE_PROPERTY_SCREEN = "HOME_UNLOCK_MED_TYPE_PROPERTY_SCREEN";
        String MICRO_CHALLENGE_HISTORY = "MICRO_CHALLENGE_HISTORY";
        String HOME_SCREEN_MICRO_CHALLENGE_CARD = "HOME_SCREEN_MICRO_CHALLENGE_CARD";
        String REG_GINA_AUTH = "REG_GINA_AUTH";
        String OPTUM_SCREENS = "OPTUM_SCREENS";
        String RECIPES = "RECIPES";
        String WIDGET = "Widget";
        String RESTAURANT_HELPER = "Restaurant_Helper";
        String HOME_UNLOCK_ADD_MEDICATION_DAYTIME_SCREEN = "HOME_UNLOCK_ADD_MEDICATION_DAYTIME_SCREEN";
        String REGISTRATION_ADVERSE_EVENT = "REG_Adverse_Event";
        String REGISTRATION_ADVERSE_EVENT_SCREEN = "REGISTRATION_ADVERSE_EVENT_SCREEN";
        /**
         * Registration has pairs of constants for the same topic, for example
         * REGISTRATION_TERMS_AND_PRIVACY_SCREEN and this "REG_TOU_Privacy". The adverse event and
         * intended use screens have similar pairs. Each pair member has its own value, so events
         * logged under one do not appear under the other.
         */
        String REGISTRATION_TERMS_AND_PRIVACY = "REG_TOU_Privacy";
        String REGISTRATION_MARKETING_OPT_IN = "REG_Marketing_Opt_In";
        String REGISTRATION_NICE_WORK = "REG_Nice_Work";
        String RECONSENT = "RECONSENT";
        String LOGOUT = "LOGOUT";
        String LOGIN = "Login";
        String MESSAGE_LIST = "Message_List";
        String REGISTRATION_INTENDED_USE = "REG_Intended_Use";
        String REGISTRATION_MEDICATION_REMINDER_SCREEN = "REGISTRATION_MEDICATION_REMINDER_SCREEN";
        String FOOD_DIARY = "FOOD_DIARY";
        String SET_SIRI_SHORTCUTS = "SET_Siri_Shortcuts";
        String SYMPTOM_TRACKER = "SYMPTOM_TRACKER";
        String SUB_GOAL = "SUB_GOAL";
        String GLP1_CHECK_IN_SCREEN = "GLP1_CHECK_IN_SCREEN";
        String SLP_ENTRY_SCREEN = "SLP_ENTRY_SCREEN";
        String REGISTRATION_ADD_MEDICATION_SCREEN = "REGISTRATION_ADD_MEDICATION_SCREEN";
        String REGISTRATION_INDICATIONS_AND_SAFETY_SUMMARY_WITH_WARNINGS_SCREEN = "REGISTRATION_INDICATIONS_AND_SAFETY_SUMMARY_WITH_WARNINGS_SCREEN";
        String REGISTRATION_ADD_MEDICATION_DAYTIME_SCREEN = "REGISTRATION_ADD_MEDICATION_DAYTIME_SCREEN";
        String REGISTRATION_ADD_MEDICATION_QUESTIONNAIRE_SCREEN = "REGISTRATION_ADD_MEDICATION_QUESTIONNAIRE_SCREEN";
        String REGISTRATION_MEDICATION_ADDED_SCREEN = "REGISTRATION_MEDICATION_ADDED_SCREEN";
        String HOME_UNLOCK_MEDICATION_ADDED_SCREEN = "HOME_UNLOCK_MEDICATION_ADDED_SCREEN";
        String HOME_UNLOCK_MEDICATION_LIST_ADDED_SCREEN = "HOME_UNLOCK_MEDICATION_LIST_ADDED_SCREEN";
        String HOME_UNLOCK_INDICATIONS_AND_SAFETY_SUMMARY_WITH_WARNINGS_SCREEN = "HOME_UNLOCK_INDICATIONS_AND_SAFETY_SUMMARY_WITH_WARNINGS_SCREEN";
        String HOME_UNLOCK_REMINDER_SCREEN = "HOME_UNLOCK_REMINDER_SCREEN";
        String EXERCISE_VIDEO_FILTER_SCREEN = "EXERCISE_VIDEO_FILTER_SCREEN";
        String EXERCISE_VIDEO_LIST_SCREEN = "EXERCISE_VIDEO_LIST_SCREEN";
        String EXERCISE_VIDEO_DETAIL_SCREEN = "EXERCISE_VIDEO_DETAIL_SCREEN";
        String RESOURCES_MENU_SCREEN = "RESOURCES_MENU_SCREEN";
        String RESOURCES_CURRICULUM = "Curriculum";
        /**
         * Logged as "Logbook_Access". The two LOGBOOK_ values below share the "Logbook_" prefix
         * with it.
         */
        String LOGBOOK = "Logbook_Access";
        String LOGBOOK_OVERVIEW = "Logbook_Overview";
        String LOGBOOK_TRENDS = "Logbook_Trends";
        String LOGBOOK_OVERVIEW_BGSUMMERY = "Logbook_Overview_bgsummery";
    }
}
