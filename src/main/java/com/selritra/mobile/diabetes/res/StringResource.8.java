package com.selritra.mobile.diabetes.res;

import com.selritra.domain.diabetes.localization.DiabetesStringResource;

/**
 * Public string constants that serve as localization keys for diabetes-related
 * user interface text.
 */
public final class StringResource extends DiabetesStringResource {

	/**
	 * Each value, not the constant name, is the key that gets looked up. Most values repeat their
	 * constant's name exactly, but several below do not, so match a translation entry to the
	 * string value. These are compile-time constants, so callers may hold their own copy of the
	 * value; after changing a value, recompile every caller.
	 */
	public static final String SELECT_A_WEEK = "SELECT_A_WEEK";
	public static final String SELECT_PREVIOUS_MEALPLAN = "SELECT_PREVIOUS_MEALPLAN";
	public static final String PROTEIN_IN_GRAMS = "PROTEIN_IN_GRAMS";
	public static final String SATFAT_IN_GRAMS = "SATFAT_IN_GRAMS";
	public static final String SELECT_RECIPE = "SELECT_RECIPE";

	/**
	 * The key is lowercase even though nearby constants use uppercase keys. Change the resource
	 * entry and this value together.
	 */
	public static final String SCHEME_NAME = "scheme_name";
	public static final String PremixTitrationOnBoardingView_Step_1_Label = "PremixTitrationOnBoardingView_Step_1_Label";

	public static final String PRE_PREGNANCY_WEIGHT = "PRE_PREGNANCY_WEIGHT";

     public static final String PSYCHOSOCIAL_SURVEY_SUBMITTED = "PSYCHOSOCIAL_SURVEY_SUBMITTED";

    public static final String PregnancyInformation = "PregnancyInformation";

    public static final String PSYCHOSOCIAL_SURVEY_SLEEP_INTRO_TITLE = "PSYCHOSOCIAL_SURVEY_SLEEP_INTRO_TITLE";
    public static final String PSYCHOSOCIAL_SURVEY_SLEEP_INTRO_DESCRIPTION = "PSYCHOSOCIAL_SURVEY_SLEEP_INTRO_DESCRIPTION";

    public static final String Reach_Or_Stay_At_Healthy_Body_Weight =
            "Reach_Or_Stay_At_Healthy_Body_Weight";
    public static final String SA = "update_condition_sleep_apnea";
    public static final String Plan_another_week = "Plan_another_week";
    public static final String Previous_mealplan_label = "Previous_mealplan_label";
    public static final String Previous_dose = "Previous_dose";
    public static final String PREMIX_TITRATION_titration_started =
            "PREMIX_TITRATION_titration_started";

    public static final String PREMIX_Unsafe_Dose_Max_Dose =
            "PREMIX_Unsafe_Dose_Max_Dose";
    public static final String RTFB_Message_ALWAYS_FOLLOW_YOUR_HEALTHCARE_PROVIDER_INSTRUCTION_CONTENT =
            "RTFB_Message_ALWAYS_FOLLOW_YOUR_HEALTHCARE_PROVIDER_INSTRUCTION_CONTENT";

    public static final String REGISTER_DIALOG_MSG_GOOGLE_LOGIN =
            "REGISTER_DIALOG_MSG_GOOGLE_LOGIN";

    public static final String REGISTER_DIALOG_MSG_GOOGLE_LOGIN_BLUESTAR =
            "REGISTER_DIALOG_MSG_GOOGLE_LOGIN_BLUESTAR";
    /**
     * The key adds "nav" and uses lowercase, so it differs from the constant name. Searching
     * resources for the constant name will not find it.
     */
    public static final String REWARDS_SUMMARY_SCREEN_TITLE =
            "rewards_summary_screen_nav_title";

    /**
     * There are five tier labels: platinum, gold, silver, elite and diamond. Each one has a
     * matching share card title key below with the same tier suffix. Keep the two sets in step
     * when a tier is added or renamed.
     */
    public static final String REWARDS_LABEL_PLATINUM =
            "reward_label_platinum";
    public static final String REWARDS_LABEL_GOLD = "reward_label_gold";
    public static final String REWARDS_LABEL_SILVER = "reward_label_silver";
    public static final String REWARDS_LABEL_ELITE = "reward_label_elite";
    public static final String REWARDS_LABEL_DIAMOND =
            "reward_label_diamond";

    /**
     * The key says "points card title", not "how to earn". Search resources by this string, not by
     * the constant name.
     */
    public static final String REWARDS_HOW_TO_EARN_LABEL_CARD_TITLE =
            "rewards_points_card_title";

    public static final String REWARDS_SHARE_SUBJECT = "rewards_share_subject";
    public static final String REWARDS_SHARE_ATTACHMENT_NAME =
            "rewards_share_attachment_name";
    public static final String REWARDS_SHARE_TEXT = "rewards_share_text";

    /**
     * This is one share card title per tier label above, with the same five tier suffixes. The
     * keys are lowercase with underscores, like the tier labels.
     */
    public static final String REWARDS_SHARE_CARD_TITLE_PLATINUM =
            "rewards_share_card_title_platinum";
    public static final String REWARDS_SHARE_CARD_TITLE_GOLD =
            "rewards_share_card_title_gold";
    public static final String REWARDS_SHARE_CARD_TITLE_SILVER =
            "rewards_share_card_title_silver";
    public static final String REWARDS_SHARE_CARD_TITLE_ELITE =
            "rewards_share_card_title_elite";
    public static final String REWARDS_SHARE_CARD_TITLE_DIAMOND =
            "rewards_share_card_title_diamond";

    public static final String REWARDS_SHARE_CARD_PARA_TEXT =
            "rewards_share_card_para_text";

    public static final String RequestTrainerView_confirmation_message = "RequestTrainerView_confirmation_message";

    /**
     * Lowercase key under a mixed-case constant name. Entries are matched by this string.
     */
    public static final String Past_Data_Not_Accessible = "past_data_not_accessible";
    public static final String PatientProfileEditView_ETHNICITY_HISPANIC_OR_LATINO = "PatientProfileEditView_ETHNICITY_HISPANIC_OR_LATINO";
    public static final String PatientProfileEditView_ETHNICITY_NOT_HISPANIC_OR_LATINO = "PatientProfileEditView_ETHNICITY_NOT_HISPANIC_OR_LATINO";
    public static final String PatientProfileEditView_ETHNICITY_UNKNOWN = "PatientProfileEditView_ETHNICITY_UNKNOWN";
    public static final String PatientProfileEditView_MARITAL_STATUS_ANNULLED = "PatientProfileEditView_MARITAL_STATUS_ANNULLED";
    public static final String PatientProfileEditView_MARITAL_STATUS_COMMON_LAW = "PatientProfileEditView_MARITAL_STATUS_COMMON_LAW";
    public static final String PatientProfileEditView_MARITAL_STATUS_DIVORCED = "PatientProfileEditView_MARITAL_STATUS_DIVORCED";
    public static final String PatientProfileEditView_MARITAL_STATUS_DOMESTIC_PARTNER = "PatientProfileEditView_MARITAL_STATUS_DOMESTIC_PARTNER";
    public static final String PatientProfileEditView_MARITAL_STATUS_INTERLOCUTORY = "PatientProfileEditView_MARITAL_STATUS_INTERLOCUTORY";
    public static final String PatientProfileEditView_MARITAL_STATUS_LEGALLY_SEPARATED = "PatientProfileEditView_MARITAL_STATUS_LEGALLY_SEPARATED";
    public static final String PatientProfileEditView_MARITAL_STATUS_LIVING_TOGETHER = "PatientProfileEditView_MARITAL_STATUS_LIVING_TOGETHER";
    public static final String PatientProfileEditView_MARITAL_STATUS_MARRIED = "PatientProfileEditView_MARITAL_STATUS_MARRIED";
    public static final String PatientProfileEditView_MARITAL_STATUS_OTHER = "PatientProfileEditView_MARITAL_STATUS_OTHER";
    public static final String PatientProfileEditView_MARITAL_STATUS_REGISTERED_DOMESTIC_PARTNER = "PatientProfileEditView_MARITAL_STATUS_REGISTERED_DOMESTIC_PARTNER";
    public static final String PatientProfileEditView_MARITAL_STATUS_SEPARATED = "PatientProfileEditView_MARITAL_STATUS_SEPARATED";
    public static final String PatientProfileEditView_MARITAL_STATUS_SINGLE = "PatientProfileEditView_MARITAL_STATUS_SINGLE";
    public static final String PatientProfileEditView_MARITAL_STATUS_UNKNOWN = "PatientProfileEditView_MARITAL_STATUS_UNKNOWN";
    public static final String PatientProfileEditView_MARITAL_STATUS_UNMARRIED = "PatientProfileEditView_MARITAL_STATUS_UNMARRIED";
    public static final String PatientProfileEditView_MARITAL_STATUS_UNREPORTED = "PatientProfileEditView_MARITAL_STATUS_UNREPORTED";
    public static final String PatientProfileEditView_MARITAL_STATUS_WIDOWED = "PatientProfileEditView_MARITAL_STATUS_WIDOWED";
    public static final String PatientProfileEditView_MSG_ERROR_CONFIRM_EMAIL_REQUIRED = "PatientProfileEditView_MSG_ERROR_CONFIRM_EMAIL_REQUIRED";
    public static final String PatientProfileEditView_MSG_ERROR_EMAIL_MISMATCH = "PatientProfileEditView_MSG_ERROR_EMAIL_MISMATCH";
    public static final String PatientProfileEditView_MSG_ERROR_NICKNAME_REQUIRED = "PatientProfileEditView_MSG_ERROR_NICKNAME_REQUIRED";
    public static final String PatientProfileEditView_RACE_AMERICAN_INDIAN_OR_ALASKA_NATIVE = "PatientProfileEditView_RACE_AMERICAN_INDIAN_OR_ALASKA_NATIVE";
    public static final String PatientProfileEditView_RACE_ASIAN = "PatientProfileEditView_RACE_ASIAN";
    public static final String PatientProfileEditView_RACE_BLACK_OR_AFRICAN_AMERICAN = "PatientProfileEditView_RACE_BLACK_OR_AFRICAN_AMERICAN";
    public static final String PatientProfileEditView_RACE_NATIVE_HAWAIIAN_OR_OTHER_PACIFIC_ISLANDER = "PatientProfileEditView_RACE_NATIVE_HAWAIIAN_OR_OTHER_PACIFIC_ISLANDER";
    public static final String PatientProfileEditView_RACE_OTHER = "PatientProfileEditView_RACE_OTHER";
    public static final String PatientProfileEditView_RACE_WHITE = "PatientProfileEditView_RACE_WHITE";
    public static final String PatientProfileEditView_SELECT = "PatientProfileEditView_SELECT";
    public static final String PatientProfileView_ADD_NUMBER = "PatientProfileView_ADD_NUMBER";
    public static final String PatientProfileView_LBL_BIRTH_DATE = "PatientProfileView_LBL_BIRTH_DATE";
    public static final String PatientProfileView_LBL_ETHNICITY = "PatientProfileView_LBL_ETHNICITY";
    public static final String PatientProfileView_LBL_GENDER = "PatientProfileView_LBL_GENDER";
    public static final String PatientProfileView_LBL_MARITAL_STATUS = "PatientProfileView_LBL_MARITAL_STATUS";
    public static final String PatientProfileView_LBL_NICKNAME = "PatientProfileView_LBL_NICKNAME";
    public static final String PatientProfileView_LBL_RACE = "PatientProfileView_LBL_RACE";
    public static final String PatientProfileView_NOT_ANSWERED = "PatientProfileView_NOT_ANSWERED";
    /**
     * The parts of the key are in reverse order from the constant name ("LBL_Poor"). A resource
     * entry named after the constant will not be found.
     */
    public static final String Poor_Lbl = "LBL_Poor";
    public static final String Pregnancy_info_height_validation_error = "Pregnancy_info_height_validation_error";
    public static final String Pregnancy_info_weight_validation_error = "Pregnancy_info_weight_validation_error";
    /**
     * Neither key in this pair contains "REG" or "Screen_Name"; both begin with "medication_".
     * Look them up by those values.
     */
    public static final String REG_Screen_Name_Med_Added = "medication_added";
    public static final String REG_Screen_Name_Reminder = "medication_reminder";
    public static final String RELOGIN_FOR_DATA_CONSISTENCY = "RELOGIN_FOR_DATA_CONSISTENCY";
    /**
     * The key is lowercase, unlike the uppercase constant name.
     */
    public static final String REQUEST_SUBMITTED = "request_submitted";
    public static final String RESOURCES_RESTAURANT_HELPER_DESCRIPTION = "RESOURCES_RESTAURANT_HELPER_DESCRIPTION";
    /**
     * The key capitalises only its first letter, while the constant name is all uppercase. Use the
     * string value exactly as written when adding or searching for the entry.
     */
    public static final String RISK_MITIGATION_CONTENT = "Risk_mitigation_content";
    public static final String RecheckReminder_DIALOG_BODY = "RecheckReminder_DIALOG_BODY";
    public static final String RecheckReminder_DIALOG_TITLE = "RecheckReminder_DIALOG_TITLE";
    /**
     * The key names a "check back" message, not a "no filter result" message. It also differs from
     * the pattern of the constant on the next line, whose key does repeat its name. Renaming this
     * constant leaves the key unchanged. Changing the key needs a matching resource entry.
     */
    public static final String RecipeListView_NO_FILTER_RESULT_MESSAGE = "RecipeListView_CHECK_BACK_MESSAGE";
    public static final String RecipeListView_NO_RESULT_MESSAGE = "RecipeListView_NO_RESULT_MESSAGE";
    /**
     * Lowercase key under a mixed-case constant name.
     */
    public static final String Record_Smoking_Status = "record_smoking_status";
    public static final String RegistrationView_ABOUT_YOUR_DIABETES = "RegistrationView_ABOUT_YOUR_DIABETES";
    public static final String RegistrationView_ABOUT_YOUR_DIABETES_INSULIN_MEALS = "RegistrationView_ABOUT_YOUR_DIABETES_INSULIN_MEALS";
    public static final String RegistrationView_ABOUT_YOUR_DIABETES_INSULIN_MEALS_IN_GESTATIONAL = "RegistrationView_ABOUT_YOUR_DIABETES_INSULIN_MEALS_IN_GESTATIONAL";
    public static final String RegistrationView_ABOUT_YOUR_DIABETES_LESS_THAN_SIX_MONTHS = "RegistrationView_ABOUT_YOUR_DIABETES_LESS_THAN_SIX_MONTHS";
    public static final String RegistrationView_ABOUT_YOUR_DIABETES_LONG_ACTING_INSULIN = "RegistrationView_ABOUT_YOUR_DIABETES_LONG_ACTING_INSULIN";
    public static final String RegistrationView_ABOUT_YOUR_DIABETES_LONG_ACTING_INSULIN_IN_GESTATIONAL = "RegistrationView_ABOUT_YOUR_DIABETES_LONG_ACTING_INSULIN_IN_GESTATIONAL";
    public static final String RegistrationView_ABOUT_YOUR_DIABETES_MORE_THAN_SIX_MONTHS = "RegistrationView_ABOUT_YOUR_DIABETES_MORE_THAN_SIX_MONTHS";
    public static final String RegistrationView_ABOUT_YOUR_DIABETES_PILLS_INJECTION = "RegistrationView_ABOUT_YOUR_DIABETES_PILLS_INJECTION";
    public static final String RegistrationView_ABOUT_YOUR_DIABETES_SECOND_QUESTION = "RegistrationView_ABOUT_YOUR_DIABETES_SECOND_QUESTION";
    public static final String RegistrationView_INSURANCE_INFORMATION_DIALOG_CONTENT = "RegistrationView_INSURANCE_INFORMATION_DIALOG_CONTENT";
    public static final String RegistrationView_INSURANCE_INFORMATION_DIALOG_TITLE = "RegistrationView_INSURANCE_INFORMATION_DIALOG_TITLE";
    public static final String RegistrationView_PRIMARY_INSURANCE_DIALOG_CONTENT = "RegistrationView_PRIMARY_INSURANCE_DIALOG_CONTENT";
    public static final String RegistrationView_PRIMARY_INSURANCE_DIALOG_TITLE = "RegistrationView_PRIMARY_INSURANCE_DIALOG_TITLE";
    public static final String RegistrationView_RX_DRUG_CARD_DIALOG_CONTENT = "RegistrationView_RX_DRUG_CARD_DIALOG_CONTENT";
    public static final String RegistrationView_RX_DRUG_CARD_DIALOG_TITLE = "RegistrationView_RX_DRUG_CARD_DIALOG_TITLE";
    public static final String RegistrationView_RX_REQUIRED_DIALOG_CONTENT = "RegistrationView_RX_REQUIRED_DIALOG_CONTENT";
    public static final String RegistrationView_RX_REQUIRED_DIALOG_TITLE = "RegistrationView_RX_REQUIRED_DIALOG_TITLE";
    public static final String RegistrationView_SECONDARY_INSURANCE_DIALOG_CONTENT = "RegistrationView_SECONDARY_INSURANCE_DIALOG_CONTENT";
    public static final String RegistrationView_SECONDARY_INSURANCE_DIALOG_TITLE = "RegistrationView_SECONDARY_INSURANCE_DIALOG_TITLE";
    public static final String RegistrationView_THANK_YOU_DIALOG_CONTENT = "RegistrationView_THANK_YOU_DIALOG_CONTENT";
    public static final String RegistrationView_THANK_YOU_DIALOG_TITLE = "RegistrationView_THANK_YOU_DIALOG_TITLE";
    /**
     * Both related-goals keys are lowercase, while their constant names start with capitals.
     */
    public static final String Related_Goals = "related_goals";
    public static final String Related_Goals_content = "related_goals_content";
    public static final String RestaurantFinderView_LBL_FEET = "RestaurantFinderView_LBL_FEET";
    public static final String RestaurantFinderView_LBL_KMS = "RestaurantFinderView_LBL_KMS";
    public static final String RestaurantFinderView_LBL_METRES = "RestaurantFinderView_LBL_METRES";
    public static final String RestaurantFinderView_LBL_MILES = "RestaurantFinderView_LBL_MILES";
    public static final String RestaurantFinderView_MSG_GEO_03 = "RestaurantFinderView_MSG_GEO_03";
    public static final String RestaurantFinderView_MSG_GEO_06 = "RestaurantFinderView_MSG_GEO_06";
    public static final String RestaurantFinderView_MSG_GEO_07 = "RestaurantFinderView_MSG_GEO_07";
    public static final String RestaurantFinderView_MSG_GEO_08 = "RestaurantFinderView_MSG_GEO_08";
    public static final String RestaurantFinderView_MSG_GEO_09 = "RestaurantFinderView_MSG_GEO_09";
    /**
     * The key repeats the constant name character for character, including its spelling. The
     * resource entry must use the same spelling or the lookup will not match.
     */
    public static final String RestaurantFinderView_MSG_GEO_09_restuarant_finder = "RestaurantFinderView_MSG_GEO_09_restuarant_finder";
    public static final String RestaurantFinderView_NO_RESTAURANTS_FOUND = "RestaurantFinderView_NO_RESTAURANTS_FOUND";
    /**
     * The US and Canada postal code keys come in pairs with their error messages. The Canada error
     * message has its own key instead of a suffix on the US one.
     */
    public static final String RestaurantFinderView_ZipCode_CA = "RestaurantFinderView_ZipCode_CA";
    public static final String RestaurantFinderView_ZipCode_Error_Msg = "RestaurantFinderView_ZipCode_Error_Msg";
    public static final String RestaurantFinderView_ZipCode_Error_Msg_For_Canada = "RestaurantFinderView_ZipCode_Error_Msg_For_Canada";
    public static final String RestaurantFinderView_ZipCode_US = "RestaurantFinderView_ZipCode_US";
    public static final String RestaurantMenuListView_DATA_UNAVAILABLE = "RestaurantMenuListView_DATA_UNAVAILABLE";
    public static final String RestaurantMenuListView_LBL_CALORIES = "RestaurantMenuListView_LBL_CALORIES";
    public static final String RestaurantMenuListView_LBL_CARBS = "RestaurantMenuListView_LBL_CARBS";
    public static final String RestaurantMenuListView_LBL_FAT = "RestaurantMenuListView_LBL_FAT";
    public static final String RestaurantMenuListView_LBL_SODIUM = "RestaurantMenuListView_LBL_SODIUM";
    public static final String RestaurantMenuListView_MSG_GEO_01 = "RestaurantMenuListView_MSG_GEO_01";
    public static final String RestaurantMenuListView_MSG_GEO_02 = "RestaurantMenuListView_MSG_GEO_02";
    public static final String ReviewMedicationView_Header_Label_InfoNeededView = "ReviewMedicationView_Header_Label_InfoNeededView";
    public static final String ReviewMedicationView_Header_Label_NoMedsImported = "ReviewMedicationView_Header_Label_NoMedsImported";
    public static final String ReviewMedicationView_Header_Label_ReviewMedView = "ReviewMedicationView_Header_Label_ReviewMedView";
    public static final String ReviewMedicationView_Label_Cannot_Sync = "ReviewMedicationView_Label_Cannot_Sync";
    public static final String ReviewMedicationView_Label_Complete_Next_Med = "ReviewMedicationView_Label_Complete_Next_Med";
    public static final String ReviewMedicationView_Label_Go_Back_To_Imported_Meds = "ReviewMedicationView_Label_Go_Back_To_Imported_Meds";
    public static final String ReviewMedicationView_Label_Injectables = "ReviewMedicationView_Label_Injectables";
    public static final String ReviewMedicationView_Label_More_Info_Needed = "ReviewMedicationView_Label_More_Info_Needed";
    public static final String ReviewMedicationView_Label_Orals = "ReviewMedicationView_Label_Orals";
    public static final String ReviewMedicationView_Label_Other = "ReviewMedicationView_Label_Other";
    public static final String ReviewMedicationView_Label_Review = "ReviewMedicationView_Label_Review";
    public static final String ReviewMedicationView_Label_Select_Correct_Med = "ReviewMedicationView_Label_Select_Correct_Med";
    public static final String ReviewMedicationView_Msg_Edit_Imported_Med_Success = "ReviewMedicationView_Msg_Edit_Imported_Med_Success";
    public static final String ReviewMedicationView_Msg_Import_Med_Success = "ReviewMedicationView_Msg_Import_Med_Success";
    public static final String ReviewMedicationView_SubHeader_Label_InfoNeededView = "ReviewMedicationView_SubHeader_Label_InfoNeededView";
    public static final String ReviewMedicationView_SubHeader_Label_ReviewMedView = "ReviewMedicationView_SubHeader_Label_ReviewMedView";
    public static final String RxRefillView_discontinue_confirmation_message = "RxRefillView_discontinue_confirmation_message";
    public static final String RxRefillView_financial_obligation_video_link_text = "RxRefillView_financial_obligation_video_link_text";
    public static final String RxRefillView_header_message = "RxRefillView_header_message";
    public static final String RxRefillView_info_message = "RxRefillView_info_message";
    public static final String RxRefillView_no_thanks_view_header_message = "RxRefillView_no_thanks_view_header_message";
    public static final String RxRefillView_no_thanks_view_info_message = "RxRefillView_no_thanks_view_info_message";
    /**
     * The "_1" suffix makes this key distinct from the one above it. The two keys stay separate
     * entries.
     */
    public static final String RxRefillView_no_thanks_view_info_message_1 = "RxRefillView_no_thanks_view_info_message_1";
    public static final String RxRefillView_read_landmark_study_label = "RxRefillView_read_landmark_study_label";
    public static final String RxRefillView_read_landmark_study_link_text = "RxRefillView_read_landmark_study_link_text";
    public static final String RxRefillView_reason_list_custom_reason_empty_error_msg = "RxRefillView_reason_list_custom_reason_empty_error_msg";
    public static final String RxRefillView_reason_list_custom_reason_hint = "RxRefillView_reason_list_custom_reason_hint";
    public static final String RxRefillView_reason_list_header = "RxRefillView_reason_list_header";
    public static final String RxRefillView_reason_list_info_message = "RxRefillView_reason_list_info_message";
    public static final String RxRefillView_reason_list_view_header_message = "RxRefillView_reason_list_view_header_message";
    public static final String RxRefillView_why_to_continue_video_link_text = "RxRefillView_why_to_continue_video_link_text";
    public static final String RxRefillView_yes_confirmation_view_header_message = "RxRefillView_yes_confirmation_view_header_message";
    public static final String RxRefillView_yes_confirmation_view_info_message = "RxRefillView_yes_confirmation_view_info_message";
    public static final String RxRefillView_yes_confirmation_view_pharmacy_info_message = "RxRefillView_yes_confirmation_view_pharmacy_info_message";
}
