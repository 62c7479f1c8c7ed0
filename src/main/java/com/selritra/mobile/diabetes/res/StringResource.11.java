package com.selritra.mobile.diabetes.res;

import com.selritra.domain.diabetes.localization.DiabetesStringResource;

// Localization key constants for the goal screens, the forgot-password and forgot-username flows,
// and shared global labels.
public final class StringResource extends DiabetesStringResource {

    /**
     * Every value here is a compile-time constant, so Java copies it into each class that reads
     * it; changing a value takes effect only after those classes are recompiled. A field declared
     * here with the same name as one in DiabetesStringResource hides the inherited one for code
     * that refers to it through StringResource. The string value, not the field name, is the
     * lookup key.
     */
    public static final String gina_authorization = "gina_authorization";
	
	public static final String goal = "goal";
   
    /**
     * The prefix here is forgotPassword with a capital P, unlike the lowercase forgotpassword keys
     * further down. Java strings are case-sensitive, so the resource entry must match this
     * spelling exactly.
     */
    public static final String forgotPassword_message_USERNAME_OR_EMAIL_ERROR_REQUIRED = "forgotPassword_message_USERNAME_OR_EMAIL_ERROR_REQUIRED";
	
	//global
	
	public static final String global_label_RESET_PASSWORD = "global_label_RESET_PASSWORD";
    public static final String global_label_TYPE_1 = "global_label_TYPE_1";
    public static final String global_label_TYPE_2 = "global_label_TYPE_2";
    public static final String global_label_TYPE_GESTATIONAL = "global_label_TYPE_GESTATIONAL";
    public static final String global_label_CARBS = "global_label_CARBS";
    
    public static final String global_label_ADD_NOW= "global_label_ADD_NOW";
    public static final String global_label_FIND = "global_label_FIND";
    public static final String global_label_PLUS = "global_label_PLUS";
    /**
     * This key is distinct from global_label_CALORIES_UPPERCASE further down. The two are not
     * interchangeable, because each resolves to its own entry.
     */
    public static final String global_label_CALORIES_UPPER_CASE = "global_label_CALORIES_UPPER_CASE";
    public static final String global_label_INSULIN = "global_label_INSULIN";
    public static final String global_label_Enter_BG = "global_label_Enter_BG";
    public static final String global_label_Review_Meds = "global_label_Review_Meds";
    public static final String global_label_of = "global_label_of";
    public static final String global_label_servings = "global_label_servings";
    public static final String global_lbl_Serving = "global_lbl_Serving";
    public static final String global_label_Camelcase_COMPLETE = "global_label_Camelcase_COMPLETE";
    public static final String global_label_Camelcase_NEW = "global_label_Camelcase_NEW";
    public static final String global_label_Camelcase_INPROGRESS = "global_label_Camelcase_INPROGRESS";
    /**
     * This key is distinct from global_label_VIEWED on the next line. Switching between them
     * changes which entry is looked up.
     */
    public static final String global_label_Camelcase_VIEWED = "global_label_Camelcase_VIEWED";
    public static final String global_label_VIEWED = "global_label_VIEWED";
    public static final String global_label_TODAY= "global_label_TODAY";
    public static final String global_label_MEDS= "global_label_MEDS";
    public static final String global_label_MEDICATION= "global_label_MEDICATION";
    public static final String global_label_BG= "global_label_BG";
    public static final String global_label_bloodpressure= "global_label_bloodpressure";
    public static final String global_label_BP= "global_label_BP";
    public static final String global_label_HOME_CARD_CARBS= "global_label_HOME_CARD_CARBS";
    public static final String global_label_FOOD ="global_label_FOOD";
    

    public static final String global_left_parenthesis = "global_left_parenthesis";
    public static final String global_right_parenthesis = "global_right_parenthesis";
    public static final String global_label_login = "global_label_login";
    public static final String global_label_diabetes = "global_label_diabetes";
    public static final String global_label_OK = "global_label_OK";
    public static final String global_label_cancel = "global_label_cancel";
    public static final String global_label_enter = "global_label_enter";
    /**
     * These english-only keys are separate entries from global_label_OK and global_label_cancel
     * above. Replacing one with the other changes which text is resolved.
     */
    public static final String global_label_call_only_english = "global_label_call_only_english";
    public static final String global_label_cancel_english_onnly = "global_label_cancel_english_onnly";
    public static final String global_label_continue_only_english = "global_label_continue_only_english";
    public static final String global_label_OK_only_english = "global_label_OK_only_english";
    public static final String global_label_NA = "global_label_NA";
    
    public static final String global_label_MILES = "global_label_MILES";
    public static final String global_label_CALORIES = "global_label_CALORIES";
    
    public static final String global_label_DONE = "global_label_DONE";
    public static final String global_label_SUBMIT = "global_label_SUBMIT";

    //copyright and patent labels
    public static final String global_copy_right_label = "global_copy_right_label";
    public static final String global_copy_right_label_US_EN = "global_copy_right_label_US_EN";
    public static final String global_copy_right_label_US_ES = "global_copy_right_label_US_ES";
    public static final String global_copy_right_label_US_ONLY_EN = "global_copy_right_label_US_ONLY_EN";
    public static final String global_copy_right_label_BlueStar_US_ONLY_EN = "global_copy_right_label_BlueStar_US_ONLY_EN";
    public static final String global_copy_right_label_CA = "global_copy_right_label_CA";
    public static final String global_copy_right_label_CA_ONLY_EN = "global_copy_right_label_CA_ONLY_EN";
    public static final String global_patent_label = "global_patent_label";
    public static final String global_patent_label_cyan = "global_patent_label_cyan";
    public static final String global_patent_label_mental_wellbeing = "global_patent_label_mental_wellbeing";

    public static final String global_label_SLEEP = "global_label_SLEEP";

    public static final String global_label_ERROR = "global_label_ERROR";

    public static final String global_label_RECORD = "global_label_RECORD";
    
    //Global chat
    public static final String global_label_CHAT_NOW = "global_label_CHAT_NOW";
    public static final String global_label_ASK = "global_label_ASK";
    public static final String global_label_ASK_AN_EXPERT = "global_label_ASK_AN_EXPERT";

    public static final String global_label_READ = "global_label_READ";

    public static final String global_label_FAVORITES = "global_label_FAVORITES";

    public static final String global_label_DELETE = "global_label_DELETE";

    public static final String global_lbl_IAgree = "global_lbl_IAgree";
    public static final String global_label_ARE_YOU_SURE = "global_label_ARE_YOU_SURE";

    public static final String global_label_HELP = "global_label_HELP";

    public static final String global_label_DEFAULT_PIN = "global_label_DEFAULT_PIN";
    
    //Global ok-yes-NO
    
    public static final String global_label_YES = "global_label_YES";
    public static final String global_label_NO = "global_label_NO";
    
    /**
     * This key is distinct from global_label_LEAVE_WITHOUT_SAVING further down, which has the same
     * suffix but a label prefix.
     */
    public static final String global_message_LEAVE_WITHOUT_SAVING = "global_message_LEAVE_WITHOUT_SAVING";
    
    public static final String global_label_HOUR_SHORT = "global_label_HOUR_SHORT";
    public static final String global_label_MINUTE = "global_label_MINUTE";
    public static final String global_label_RECENTLY_ADDED = "global_label_RECENTLY_ADDED";
    public static final String global_label_TRY = "global_label_TRY";
    public static final String global_label_TRY_AGAIN = "global_label_TRY_AGAIN";
    public static final String global_label_RETRY = "global_label_RETRY";

    public static final String global_label_CLOSE = "global_label_CLOSE";

    public static final String global_label_NO_THANKS = "global_label_NO_THANKS";

    public static final String global_label_HIGH_UPPERCASE= "global_label_HIGH_UPPERCASE";
    public static final String global_label_LOW_UPPERCASE= "global_label_LOW_UPPERCASE";

    public static final String global_label_MINS_SHORT= "global_label_MINS_SHORT";

    public static final String global_label_BASAL_INSULIN ="global_label_BASAL_INSULIN";
    public static final String fasting_bg_target_range = "fasting_bg_target_range";
    public static final String global_label_EXPLORE_NOW = "global_label_EXPLORE_NOW";
    public static final String global_label_CARB_UNIT = "global_label_CARB_UNIT";

    public static final String global_label_HOURS_SHORT = "global_label_HOURS_SHORT";

    public static final String global_label_SEC_SHORT = "global_label_SEC_SHORT";

    public static final String global_label_MORE = "global_label_MORE";

    public static final String global_message_PHONE_NUMBER_REQUIRED_ERROR = "global_message_PHONE_NUMBER_REQUIRED_ERROR";

    public static final String global_message_PHONE_NUMBER_INVALID_FORMAT_ERROR = "global_message_PHONE_NUMBER_INVALID_FORMAT_ERROR";
    public static final String global_message_wait_while_process_request = "global_message_wait_while_process_request";

    //feedback
    public static final String feedback_30_15_tip_bg_value_ca= "feedback_30_15_tip_bg_value_ca";
    public static final String feedback_view_tip_30_15 = "feedback_view_tip_30_15";
    public static final String feedback_view_tip_15_15 = "feedback_view_tip_15_15";
    public static final String feedback_view_tip_20_15 = "feedback_view_tip_20_15";

    public static final String fit_rating_title = "fit_rating_title";
    public static final String finish_later_title = "finish_later_title";
    public static final String finish_later_content = "finish_later_content";

    public static final String get_tips_for_managing_side_effects = "get_tips_for_managing_side_effects";

    /**
     * The value does not follow the global_label_ pattern of the field name. The resource entry
     * must be named log_weight, and renaming the field leaves the lookup unchanged.
     */
    public static final String global_label_LOG_WEIGHT ="log_weight";

    public static final String global_label_GRAM_ABBREVIATED = "global_label_GRAM_ABBREVIATED";
    public static final String global_label_MILLIGRAM_ABBREVIATED = "global_label_MILLIGRAM_ABBREVIATED";
    public static final String feet_short= "feet_short";

    /**
     * The value differs from the field name. Lookups use the value exactly as written here, so any
     * resource table must carry that same spelling.
     */
    public static final String global_label_I_HAVE_MY_MEDICATION = "global_label__I_HAVE_MY_MEDICATION";

    public static final String global_label_DID_YOU_KNOW = "global_label_DID_YOU_KNOW";

    //Intermediate Forgot password screen
    public static final String forgotpassword_recovery_method_INFO_MSG = "forgotpassword_recovery_method_INFO_MSG";
    public static final String forgotpassword_RECOVER_PASSWORD_BY_EMAIL = "forgotpassword_RECOVER_PASSWORD_BY_EMAIL";
    public static final String forgotpassword_RECOVER_PASSWORD_BY_SMS = "forgotpassword_RECOVER_PASSWORD_BY_SMS";
    public static final String forgotusername_recovery_method_SMS_PREFIX = "forgotusername_recovery_method_SMS_PREFIX";

    //RESET PASSWORD
    public static final String forgotpassword_reset_password_HEADER = "forgotpassword_reset_password_HEADER";
    public static final String forgotpassword_reset_password_RETYPE_PASSWORD_LABEL = "forgotpassword_reset_password_RETYPE_PASSWORD_LABEL";
    public static final String forgotpassword_reset_password_NEW_PASSWORD_LABEL = "forgotpassword_reset_password_NEW_PASSWORD_LABEL";
    public static final String forgotpassword_RESET_PASSWORD_ERROR_MSG = "forgotpassword_RESET_PASSWORD_ERROR_MSG";
    public static final String forgotpassword_reset_password_label_RESET = "forgotpassword_reset_password_label_RESET";

    public static final String forgotpassword_reset_password_HEADER_Xealth = "forgotpassword_reset_password_HEADER_Xealth";
    public static final String forgotpassword_reset_password_HEADER_IF_FROM_LOGIN_FLOW = "forgotpassword_reset_password_HEADER_IF_FROM_LOGIN_FLOW";
    public static final String forgotpassword_reset_password_TITLE = "forgotpassword_reset_password_TITLE";
    public static final String forgotpassword_INFO_MSG = "forgotpassword_INFO_MSG";

    //Forgot user name Screen
    public static final String forgotusername_RECOVER_USERNAME_DID_YOU_KNOW= "forgotusername_RECOVER_USERNAME_DID_YOU_KNOW";
    public static final String forgotusername_RECOVER_PASSWORD_DID_YOU_KNOW = "forgotusername_RECOVER_PASSWORD_DID_YOU_KNOW";

    public static final String forgotusername_recovery_method_INFO_MSG = "forgotusername_recovery_method_INFO_MSG";
    public static final String forgotusername_CONFIRMATION_MSG = "forgotusername_CONFIRMATION_MSG";
    public static final String forgotusername_INFO_MSG = "forgotusername_INFO_MSG";

    public static final String forgotusername_RECOVER_USERNAME_BY_EMAIL = "forgotusername_RECOVER_USERNAME_BY_EMAIL";
    public static final String forgotusername_RECOVER_USERNAME_BY_SMS = "forgotusername_RECOVER_USERNAME_BY_SMS";

    public static final String get_support = "get_support";

    public static final String global_SELECT_LABEL = "global_SELECT_LABEL";

    public static final String global_label_WATCH = "global_label_WATCH";

    public static final String global_label_WATCH_NOW = "global_label_WATCH_NOW";

    public static final String global_label_EXIT = "global_label_EXIT";
    public static final String global_label_EXIT_FROM_HOME = "global_label_EXIT_FROM_HOME";

    public static final String getting_started = "getting_started";

    public static final String global_week_dollar_count = "global_week_dollar_count";

    public static final String global_label_IN_PROGRESS = "global_label_IN_PROGRESS";
    public static final String global_label_WATER_UNIT = "global_label_WATER_UNIT";

    public static final String global_SEARCH_BAR_HINT = "global_SEARCH_BAR_HINT";
    public static final String global_label_SEARCH = "global_label_SEARCH";
    public static final String global_label_SEARCH_AGAIN = "global_label_SEARCH_AGAIN";
    public static final String global_label_NOT_NOW = "global_label_NOT_NOW";

    public static final String global_label_EXAMPLE = "global_label_EXAMPLE";

    public static final String global_label_AND = "global_label_AND";

    public static final String global_label_NOTES = "global_label_NOTES";

    public static final String global_label_ADD = "global_label_ADD";
    public static final String global_label_NEXT = "global_label_NEXT";

    public static final String global_label_READ_MORE = "global_label_READ_MORE";

    public static final String global_label_SEE_HOW = "global_label_SEE_HOW";

    public static final String global_label_GET_STARTED= "global_label_GET_STARTED";
    public static final String global_label_LATER= "global_label_LATER";
    public static final String global_label_PLEASE_BE_AWARE= "global_label_PLEASE_BE_AWARE";
    /**
     * This key is distinct from global_message_PLEASE_WAIT further down. The label and message
     * prefixes resolve to separate entries.
     */
    public static final String global_label_PLEASE_WAIT= "global_label_PLEASE_WAIT";
    public static final String global_label_PROTEIN= "global_label_PROTEIN";
    public static final String global_label_PROTEIN_UPPERCASE= "global_label_PROTEIN_UPPERCASE";
    public static final String global_label_SATURATED_FAT= "global_label_SATURATED_FAT";
    public static final String global_label_FAT= "global_label_FAT";
    public static final String global_label_FAT_UPPERCASE= "global_label_FAT_UPPERCASE";
    public static final String global_label_SODIUM= "global_label_SODIUM";
    public static final String global_label_SODIUM_UPPERCASE= "global_label_SODIUM_UPPERCASE";
    public static final String global_label_CATEGORIES= "global_label_CATEGORIES";
    public static final String global_label_LEARN= "global_label_LEARN";
    public static final String global_label_REPLY= "global_label_REPLY";
    public static final String global_label_CALORIES_UPPERCASE= "global_label_CALORIES_UPPERCASE";
    public static final String global_label_CALORIES_BURNED= "global_label_CALORIES_BURNED";
    public static final String global_label_LEARN_MORE= "global_label_LEARN_MORE";
    public static final String global_label_SHORTER_AND= "global_label_SHORTER_AND";
    public static final String global_label_VIEW= "global_label_VIEW";
    public static final String global_label_UPDATE= "global_label_UPDATE";
    public static final String global_label_COMPLETED= "global_label_COMPLETED";
    public static final String global_label_NOW= "global_label_NOW";
    public static final String global_label_LOADING = "global_label_LOADING";
    public static final String global_label_REGISTER = "global_label_REGISTER";
    public static final String global_label_SEND = "global_label_SEND";
    public static final String global_label_SETUP = "global_label_SETUP";

    public static final String global_label_APPLICATION_NAME= "global_label_APPLICATION_NAME";
    public static final String global_label_TAKE= "global_label_TAKE";
    public static final String global_label_MORE_ABT_YOU= "global_label_MORE_ABT_YOU";

    public static final String global_label_APPLICATION_NAME_REGISTERED_MARK= "global_label_APPLICATION_NAME_REGISTERED_MARK";
    public static final String global_label_NEW= "global_label_NEW";
    public static final String global_label_CROSS_TRAINING= "global_label_CROSS_TRAINING";
    public static final String global_label_SMARTVISITREPORT= "global_label_SMARTVISITREPORT";
    public static final String global_label_SMARTVISITREPORT_DESCRIPTION= "global_label_SMARTVISITREPORT_DESCRIPTION";
    public static final String global_label_MYREPORT= "global_label_MYREPORT";
    public static final String global_label_INSPIRATION_RESOURCE= "global_label_INSPIRATION_RESOURCE";
    public static final String global_label_ACTIVITY= "global_label_ACTIVITY";
    public static final String global_label_HOUR= "global_label_HOUR";
    public static final String global_label_Hrs_SHORT= "global_label_Hrs_SHORT";
    public static final String global_label_PLATFORM_LABEL= "global_label_PLATFORM_LABEL";
    public static final String global_label_CLOSE_APP= "global_label_CLOSE_APP";
    public static final String global_label_APPLICATION_NAME_WITH_RX= "global_label_APPLICATION_NAME_WITH_RX";

    public static final String global_Image_Attention = "global_Image_Attention";
    public static final String global_LabLe_Attention = "global_LabLe_Attention";

    //count labels
    public static final String global_1_day = "global_1_day";
    public static final String global_1_like = "global_1_like";
    public static final String global_1_time = "global_1_time";
    public static final String global_dollar_count_days = "global_dollar_count_days";
    public static final String global_dollar_count_likes = "global_dollar_count_likes";
    public static final String global_dollar_count_times = "global_dollar_count_times";


    public static final String global_message_NO_NETWORK = "global_message_NO_NETWORK";

    public static final String global_message_PLEASE_WAIT = "global_message_PLEASE_WAIT";

    public static final String global_suffix_ND = "global_suffix_ND";
    public static final String global_suffix_RD = "global_suffix_RD";
    public static final String global_suffix_TH = "global_suffix_TH";
    public static final String global_suffix_ST = "global_suffix_ST";

    public static final String food_and_drinks_goal_setup_success_description = "food_and_drinks_goal_setup_success_description";

    public static final String global_label_FINISH ="global_label_FINISH";
    /**
     * The value myfavorite_text does not follow the global_label_ pattern. The resource entry must
     * use that name, whatever the field is called.
     */
    public static final String global_label_MyFAVORITES = "myfavorite_text";

    /**
     * The value private_space_notice_message is unrelated in form to the field name. Lookups
     * depend only on the value.
     */
    public static final String global_message_PRIVATE_SPACE ="private_space_notice_message";
    public static final String global_label_LEAVE_WITHOUT_SAVING="global_label_LEAVE_WITHOUT_SAVING";
    
	public static final String fat_goal_set_summary ="fat_goal_set_summary";

	public static final String explore_onetouch_reveal_plus_button_title = "explore_onetouch_reveal_plus_button_title";

	public static final String game_over_title = "game_over_title";

	public static final String external_app_integrate_RESPONSE_FAIL_DESCRIPTION = "external_app_integrate_RESPONSE_FAIL_DESCRIPTION";

	public static final String external_app_integrate_RESPONSE_FAIL_HEADER = "external_app_integrate_RESPONSE_FAIL_HEADER";

	public static final String external_app_integrate_RESPONSE_SUCCESS_DESCRIPTION = "external_app_integrate_RESPONSE_SUCCESS_DESCRIPTION";

	public static final String external_app_integrate_RESPONSE_SUCCESS_HEADER = "external_app_integrate_RESPONSE_SUCCESS_HEADER";
	
	/**
	 * Each log type has one key for the no-data state and one for the logged state. A new log type
	 * needs both, or one state has no entry. The values are used exactly as spelled.
	 */
	public static final String food_and_drinks_log_type_breakfast_if_no_data =  "food_and_drinks_log_type_breakfast_if_no_data";
	public static final String food_and_drinks_log_type_breakfast_if_logged =  "food_and_drinks_log_type_breakfast_if_logged";
	public static final String food_and_drinks_log_type_launch_if_no_data =  "food_and_drinks_log_type_launch_if_no_data";
	public static final String food_and_drinks_log_type_launch_if_logged =  "food_and_drinks_log_type_launch_if_logged";
	public static final String food_and_drinks_log_type_dinner_if_no_data =  "food_and_drinks_log_type_dinner_if_no_data";
	public static final String food_and_drinks_log_type_dinner_if_logged =  "food_and_drinks_log_type_dinner_if_logged";
	public static final String food_and_drinks_log_type_snacks_if_no_data =  "food_and_drinks_log_type_snacks_if_no_data";
	public static final String food_and_drinks_log_type_snacks_if_logged =  "food_and_drinks_log_type_snacks_if_logged";
	public static final String food_and_drinks_log_type_all_if_no_data =  "food_and_drinks_log_type_all_if_no_data";
	public static final String food_and_drinks_log_type_all_if_logged =  "food_and_drinks_log_type_all_if_logged";
	public static final String food_and_drinks_log_type_water_if_no_data =  "food_and_drinks_log_type_water_if_no_data";
	public static final String food_and_drinks_log_type_water_if_logged =  "food_and_drinks_log_type_water_if_logged";
	
	public static final String food_and_drinks_goal_nav_title =  "food_and_drinks_goal_nav_title";
	public static final String goal_details_food_drinks_goal_title =  "goal_details_food_drinks_goal_title";
	public static final String food_and_drinks_goal_header =  "food_and_drinks_goal_header";
	public static final String food_and_drinks_goal_details_description =  "food_and_drinks_goal_details_description";
	
	public static final String food_and_drinks_goal_details_description_for_all_food =  "food_and_drinks_goal_details_description_for_all_food";
	public static final String food_and_drink_homecard_days_left = "food_and_drink_homecard_days_left";

	//goal details
	public static final String goal_details_1_check_left = "goal_details_1_check_left";
	public static final String goal_details_dollar_count_checks_left = "goal_details_dollar_count_checks_left";
	public static final String goal_details_checks_complete = "goal_details_checks_complete";
	public static final String goal_details_goal_in_progress_habits_title = "goal_details_goal_in_progress_habits_title";
	public static final String goal_details_goal_completed_habits_title = "goal_details_goal_completed_habits_title";
	public static final String goal_details_anxiety_goal_completion_message = "goal_details_anxiety_goal_completion_message";
	public static final String goal_details_anxiety_goal_title = "goal_details_anxiety_goal_title";
	/**
	 * The value contains _goal_, which the field name lacks. The resource entry must follow the
	 * value, not the field name.
	 */
	public static final String goal_details_better_mood_completion_message = "goal_details_better_mood_goal_completion_message";
	public static final String goal_details_better_mood_goal_title = "goal_details_better_mood_goal_title";
	public static final String goal_details_bg_goal_completion_message = "goal_details_bg_goal_completion_message";
	public static final String goal_details_bg_goal_description = "goal_details_bg_goal_description";
	public static final String goal_details_bg_goal_title = "goal_details_bg_goal_title";
	public static final String goal_details_bp_goal_completion_message = "goal_details_bp_goal_completion_message";
	public static final String goal_details_bp_goal_description = "goal_details_bp_goal_description";
	public static final String goal_details_bp_goal_title = "goal_details_bp_goal_title";
	public static final String goal_details_food_and_drinks_goal_completion_message = "goal_details_food_and_drinks_goal_completion_message";
	public static final String goal_details_maintain_weight_goal_title = "goal_details_maintain_weight_goal_title";
	public static final String goal_details_mealplan_goal_completion_message = "goal_details_mealplan_goal_completion_message";
	public static final String goal_details_sleep_goal_completion_message = "goal_details_sleep_goal_completion_message";
	public static final String goal_details_sleep_goal_title = "goal_details_sleep_goal_title";
	public static final String goal_details_weight_goal_completion_message = "goal_details_weight_goal_completion_message";
	public static final String goal_details_weight_goal_title = "goal_details_weight_goal_title";
}
