/*
 * Defines integer feature identifiers for the diabetes app as public constants, so other classes
 * can refer to features by name instead of by raw number. The class has no behaviour, every value
 * in it is distinct, and the constants are not kept in numeric order. Because they are static
 * final ints set from literals, Java inlines them into the classes that read them, so a changed
 * value only takes effect once those classes are recompiled.
 */
package com.selritra.mobile.diabetes;

public class DiabetesFeatureIds {

    /**
     * Two-digit IDs such as this one sit below 100 and are mixed in among the four-digit IDs
     * rather than grouped together.
     */
    public static final int CARE_TEAM = 63;
    public static final int PATIENT_AUTHORIZATION = 65;
    public static final int SLEEP = 54;
    public static final int LIVING_WITH_DIABETES = 62;
    public static final int HELP_FAQ = 59;
    public static final int HEALTHY_RECIPES = 60;
    public static final int WEEKLY_REPORT = 48;
    /**
     * Most IDs, starting here, fall between 1001 and 1133; when adding one, check the whole list,
     * since values are scattered and some numbers in that range, such as 1033 and 1040, are used
     * by no constant here.
     */
    public static final int ASK_AN_EXPERT = 1007;
    public static final int FITBIT_JAWBONE_FOR_ALL = 27;
    public static final int APP_REVIEW_DIALOG = 26;
    public static final int OTC_TO_RX_UPGRADE = 42;
    public static final int EMAILABLE_REPORT = 41;
    public static final int CALORIEMAMA = 64;
    public static final int WEEKLY_GOAL = 1029;
    public static final int BLOOD_GLUCOSE = 1028;
    public static final int CGM = 1026;
    public static final int CURRICULUM = 1025;
    public static final int ONBOARDING = 1024;
    public static final int WEEKLY_CHALLENGE = 1023;
    public static final int Type1_Diabetes = 1022;
    public static final int RTFB_DISCLAIMER_TEXT = 1021;
    public static final int CONTACT_US = 1020;
    public static final int REGISTRATION_ACCESS_CODE = 1019;
    public static final int HELP_SHARE = 1018;
    public static final int HELP_VIDEOS = 1017;
    public static final int HELP_USER_GUIDE = 1016;
    public static final int TREND_MESSAGE = 1015;
    public static final int SMART_VISIT = 1014;
    public static final int MEDICAL_HISTORY = 1013;
    public static final int RX_PRESCRIPTION = 1012;
    public static final int PROVIDER = 1011;
    public static final int MY_METER = 1010;
    public static final int HUMAN_API_MEDICATION = 1009;
    public static final int CLICK_FOOD_IMAGE = 1008;
    public static final int EDUCATION_SERVICES = 1003;
    public static final int WEIGHT = 1002;
    public static final int BLOOD_PRESSURE = 1001;
    public static final int PATIENT_CONVERSATION_REPLY = 1004;
    public static final int HIPPA_AUTH_REQUIRED = 1005;
    public static final int HUMAN_API = 1006;
    public static final int APP_RATING = 1054;
    /**
     * The only ID above 1133, well outside the range the other four-digit constants use.
     */
    public static final int HOST_HOME = 2225;
    public static final int SIRI_INTEGRATION = 1088;
    public static final int INSPIRATION = 1087;
    public static final int AUDIOCALL = 1091;
    public static final int VIDEOCALL = 1090;
    public static final int PRIVACY_PRACTICES = 1089;
    public static final int SIGN_IN_WITH_APPLE = 1092;
    public static final int BG_METER_ORDER = 1093;
    public static final int RESTAURANTHELPER_IN_RESOURCES = 1094;
    public static final int COMMUNITY_SUPPORT = 1099;
    public static final int CUSTOM_RECIPE_SUPPORT = 1101;
    public static final int DPP_WEEKLY_GOALS = 1102;
    public static final int TWO_WAY_CHAT = 1103;
    public static final int CARBS_INSIGHTS = 1104;
    public static final int LOGIN_WITH_GOOGLE = 1027;
    public static final int BP_MONITOR = 1030;
    public static final int FRUITS_AND_VEGETABLES = 1031;
    public static final int MARKETING_MESSAGE = 1032;
    public static final int GARMIN = 1034;
    public static final int SHEALTH = 1037;
    /**
     * This ID and the next form an adjacent pair, 1038 and 1039, whose names differ only in their
     * unit suffix.
     */
    public static final int ONE_TOUCH_VERIO_REFLECT_MGDL = 1038;
    public static final int ONE_TOUCH_VERIO_REFLECT_MMOL = 1039;
    public static final int INSULIN_ON_BOARD = 1051;
    public static final int HEALTH_KIT = 1035;
    public static final int CORELATION_GRAPH = 1036;
    public static final int SYMPTOM_TRACKER = 1041;
    public static final int HF_WEEKLY_GOALS = 1042;
    public static final int HF_WEIGHT_GOAL = 1043;
    public static final int REGISTRATION_MEDICATION_QUESTION = 1044;
    public static final int HF_HEART_RATE = 1046;
    public static final int TEST_STRIP_SUBSCRIPTION = 1049;
    /**
     * Separate from CGM (1026) and REAL_TIME_CGM_LIBRE (1126); each is its own constant with its
     * own value.
     */
    public static final int REAL_TIME_CGM = 1120;
    public static final int ONE_TOUCH_ULTRA_PLUS_FLEX = 1069;
    public static final int ONE_TOUCH_ULTRA_PLUS_REFLECT = 1070;
    public static final int MEAL_PLANNER = 1071;
    public static final int ONE_TOUCH_SELECT_PLUS_FLEX = 1068;
    public static final int INSULIN = 1065;
    public static final int DIABETES_VIDEOS = 1080;
    public static final int SAMPLE_SVR_PDF = 1078;
    public static final int DPP_WEIGHT_GOAL = 1064;
    public static final int ACTIVITY = 1062;
    public static final int ADDRESS_VALIDATION_THROUGH_API = 1055;
    public static final int ACTIVITY_TRACKER_JAWBONE = 1053;
    /**
     * Distinct from Type1_Diabetes (1022), so the two constants are not interchangeable.
     */
    public static final int SWITCH_TYPE1_TYPE2 = 1077;
    public static final int DAILY_SCHEDULE = 1061;
    public static final int ACTIVITY_FEEDBACK = 1117;
    public static final int REWARDS = 1083;
    public static final int GOOGLE_FIT = 1082;
    public static final int RESOURCES_DIABETES_VIDEOS = 1045;
    public static final int WEIGHT_FEEDBACK = 1118;
    public static final int MEDITATION = 1115;
    public static final int MENTAL_WELLBEING = 1114;
    public static final int REAL_TIME_CGM_LIBRE = 1126;
    public static final int SLEEP_APNEA_CHECKIN_FEEDBACK = 1125;
    /**
     * A two-digit value placed among four-digit ones, so an ID's position in the class says
     * nothing about its range.
     */
    public static final int FORGOT_USERNAME = 45;
    public static final int SLEEP_APNEA_FEEDBACK = 1129;
    public static final int GESTATIONAL_WEEK_CARD = 1132;
    public static final int SLEEP_FEEDBACK = 1127;
    public static final int ZEPBOUND = 1133;
    public static final int BLOOD_PRESSURE_FEEDBACK = 1116;
    /**
     * The last declaration but not the highest value; a constant appended here needs a value no
     * line above already uses.
     */
    public static final int HELP_FEEDBACK = 1097;
}
