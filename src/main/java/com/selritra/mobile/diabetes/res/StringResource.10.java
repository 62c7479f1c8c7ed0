package com.selritra.mobile.diabetes.res;

import com.selritra.domain.diabetes.localization.DiabetesStringResource;

/**
 * Each constant is a compile-time String constant, so javac copies its value into every class that
 * reads it. After changing a value, recompile those classes too, or they keep the old text. Most
 * values are lookup keys that match their own name. Where the value differs from the name, the
 * value decides what is looked up, not the name. Renaming a constant is harmless, but editing a
 * value changes which entry is found. Members inherited from DiabetesStringResource sit beside
 * these, and the class is final, so it cannot be extended further.
 */
final public class StringResource extends DiabetesStringResource {
	public static final String Start_meal_plan_overlay_second_text = "Start_meal_plan_overlay_second_text";
	public static final String Starting_weight = "Starting_weight";
	public static final String Substance = "Substance";
	public static final String Steps_Glucose_Impact = "Steps_Glucose_Impact";
	public static final String Stop_Goal = "Stop_Goal";
	public static final String Stop_This_Goal = "Stop_This_Goal";
	public static final String Stop_This_Goal_Description = "Stop_This_Goal_Description";
	public static final String Success_Story_LBL = "Success_Story_LBL";
	public static final String Survey_TITLE = "Survey_TITLE";
	public static final String Survey_TAKE_SURVEY_LBL = "Survey_TAKE_SURVEY_LBL";
	public static final String Survey_Complete_Survey_TITLE = "Survey_Complete_Survey_TITLE";
	public static final String Survey_LATER_PLEASE_LBL = "Survey_LATER_PLEASE_LBL";
	public static final String Survey_COMPLETED_DIALOG_TITLE = "Survey_COMPLETED_DIALOG_TITLE";
	public static final String Survey_COMPLETED_DIALOG_MSG = "Survey_COMPLETED_DIALOG_MSG";
	public static final String TAP = "TAP";
	public static final String TASK_TYPE_BG_SYNC_DESC = "TASK_TYPE_BG_SYNC_DESC";
	public static final String TASK_TYPE_BG_SYNC_TITLE = "TASK_TYPE_BG_SYNC_TITLE";
	public static final String TASK_TYPE_CONNECT_TO_OTR_ICON_DESCRIPTION = "TASK_TYPE_CONNECT_TO_OTR_ICON_DESCRIPTION";
	public static final String TASK_TYPE_CONNECT_TO_OTR_ICON_TITLE = "TASK_TYPE_CONNECT_TO_OTR_ICON_TITLE";
	public static final String TASK_TYPE_METER_PAIR_ICON_DESCRIPTION = "TASK_TYPE_METER_PAIR_ICON_DESCRIPTION";
	public static final String TASK_TYPE_METER_PAIR_ICON_TITLE = "TASK_TYPE_METER_PAIR_ICON_TITLE";
	public static final String TASK_TYPE_TAKE_BEDTIME_MEDICATION_TITLE = "TASK_TYPE_TAKE_BEDTIME_MEDICATION_TITLE";
	public static final String TASK_TYPE_TAKE_BREAKFAST_MEDICATION_TITLE = "TASK_TYPE_TAKE_BREAKFAST_MEDICATION_TITLE";
	public static final String TASK_TYPE_TAKE_DINNER_MEDICATION_TITLE = "TASK_TYPE_TAKE_DINNER_MEDICATION_TITLE";
	public static final String TASK_TYPE_TAKE_LUNCH_MEDICATION_TITLE = "TASK_TYPE_TAKE_LUNCH_MEDICATION_TITLE";
	public static final String TASK_TYPE_TAKE_MEDICATION_DESC = "TASK_TYPE_TAKE_MEDICATION_DESC";
	/**
	 * This value is lowercase while the name is uppercase. Lowercase values like this one, and
	 * others further down, must keep their exact spelling and case to find their entries.
	 */
	public static final String TERMS_OF_USE_INFO_LBL_FOR_HUMAN_API = "terms_of_use_info_lbl_for_human_api";
	public static final String TIME = "$TIME";
	public static final String TIME_a = "a";
	public static final String TIME_h_mm_a = "h:mm a";
	public static final String TIME_ZONE_CHANGED_POPUP_CONTENT = "time_zone_changed_popup_content";
	public static final String TIME_h_mm_a_zzz = "h:mm a zzz";
	public static final String TIME_h_mm = "h:mm";
	/**
	 * The value is the lowercase word itself, not the constant name.
	 */
	public static final String TO = "to";
	public static final String TOTAL = "TOTAL";
	public static final String TYPE_1_DIABETES = "type1_diabetes";
	public static final String TYPE_2_DIABETES = "type2_diabetes";
	public static final String TellUsAboutMedView_ERROR_MESSAGE = "TellUsAboutMedView_ERROR_MESSAGE";
	public static final String TellUsAboutMedView_ERROR_MESSAGE_ALL_ANSWER_REQUIRED = "TellUsAboutMedView_ERROR_MESSAGE_ALL_ANSWER_REQUIRED";
	public static final String Text_Message_Opt_In_Checkbox = "Text_Message_Opt_In_Checkbox";
	public static final String TitrationInsulinEntry_Warning_Msg_Title = "TitrationInsulinEntry_Warning_Msg_Title";
	public static final String TitrationInsulinEntry_MaxDose_Warning_Msg = "TitrationInsulinEntry_MaxDose_Warning_Msg";
	public static final String TitrationInsulinEntry_UnsafeDose_Warning_Msg = "TitrationInsulinEntry_UnsafeDose_Warning_Msg";
 	public static final String Titration_Hypo_Message = "Titration_Hypo_Message";
 	public static final String Titration_Hypo_Message_For_No_Suspension = "Titration_Hypo_Message_For_No_Suspension";
    public static final String TobaccoUsageView_DO_YOU_SMOKE = "TobaccoUsageView_DO_YOU_SMOKE";
    public static final String TobaccoUsageView_NO_OF_PACKS_PER_DAY = "TobaccoUsageView_NO_OF_PACKS_PER_DAY";
    public static final String TobaccoUsageView_NO_OF_PACKS_PER_DAY_IF_QUIT = "TobaccoUsageView_NO_OF_PACKS_PER_DAY_IF_QUIT";
    public static final String TobaccoUsageView_NO_OF_YEARS_OF_SMOKING = "TobaccoUsageView_NO_OF_YEARS_OF_SMOKING";
    public static final String TobaccoUsageView_QUIT_DATE = "TobaccoUsageView_QUIT_DATE";
    public static final String Unable_To_Add_Product = "Unable_To_Add_Product";
    public static final String UnitOfMeasurement_MMOL_PER_L = "UnitOfMeasurement_MMOL_PER_L";
    public static final String UnitOfMeasurement_MG_PER_DL = "UnitOfMeasurement_MG_PER_DL";
    public static final String UnScheduledMedView_ADD_NEW_MED = "UnScheduledMedView_ADD_NEW_MED";
    public static final String UnScheduledMedView_ADD_EXISTING_MED = "UnScheduledMedView_ADD_EXISTING_MED";
    public static final String UNICODE_VALUE_OF_ONE_EIGHT = "⅛";
    public static final String UNICODE_VALUE_OF_QUATER = "¼";
    public static final String UNICODE_VALUE_OF_THREE_EIGHT = "⅜";
    public static final String UNICODE_VALUE_OF_HALF = "½";
    public static final String UNICODE_VALUE_OF_FIVE_EIGHT = "⅝";
    public static final String UNICODE_VALUE_OF_THREE_FOURTH = "¾";
    public static final String UNICODE_VALUE_OF_SEVEN_EIGHT = "⅞";
    public static final String USAGE_TYPE_QUESTION = "usage_type_question";
    public static final String USAGE_TYPE_QUESTION_CHANGE = "usage_type_question_medication_change";
    public static final String UNITS = "UNITS";
    public static final String Update_pregnacy_content_view = "Update_pregnacy_content_view";
    public static final String UOM_WEIGHT_KGS = "UOM_WEIGHT_KGS";
    public static final String UOM_WEIGHT_LBS = "UOM_WEIGHT_LBS";
    public static final String UPDATE_CONDITION_NEW_CONDITION = "update_condition_new_condition";
    public static final String UPDATE_CONDITION_EMAIL_NOTIFICATION = "update_condition_email_notification";
    public static final String UPDATE_DISEASE_SAME_PROGRAM_SELECTED_TITLE = "UPDATE_DISEASE_SAME_PROGRAM_SELECTED_TITLE";
    public static final String UPDATE_DISEASE_SAME_PROGRAM_SELECTED_CONTENT = "UPDATE_DISEASE_SAME_PROGRAM_SELECTED_CONTENT";
    public static final String TYPE_DIABETES = "update_condition_diabetes";
 	public static final String UPGRADE_APP_MSG = "UPGRADE_APP_MSG";
 	public static final String UNABLE_TO_LINK_WITH_GOOGLE = "UNABLE_TO_LINK_WITH_GOOGLE";
 	public static final String UNABLE_TO_LINK_WITH_APPLE = "UNABLE_TO_LINK_WITH_APPLE";
 	public static final String UnScheduledMedAdministration_TITLE_ADD_OTHER_MED = "UnScheduledMedAdministration_TITLE_ADD_OTHER_MED";
    public static final String ToolsListView_RESTAURANT_HELPER_LBL = "ToolsListView_RESTAURANT_HELPER_LBL";
    public static final String ToolsListView_Health_band_JAWBONE = "ToolsListView_Health_band_JAWBONE";
    public static final String ToolsListView_Health_band_FITBIT = "ToolsListView_Health_band_FITBIT";
    public static final String ToolsListView_Health_band_GARMIN = "ToolsListView_Health_band_GARMIN";
    public static final String ToolsListView_Health_band_MISFIT = "ToolsListView_Health_band_MISFIT";

 	public static final String Try_A_Meal_Plan = "try_a_meal_plan";
 	public static final String Try_A_Meal_Plan_Goal = "try_a_meal_plan_goal";

	public static final String View_grocery_list = "View_grocery_list";
	public static final String User_not_able_to_use_grocery_list_to_shop_online_note = "User_not_able_to_use_grocery_list_to_shop_online_note";
	public static final String View_meal_plan = "View_meal_plan";
	/**
	 * The Thursday key uses Th because T is already taken by the Tuesday key on the line above.
	 */
	public static final String Video_Call_Prefer_Daytime_M = "Video_Call_Prefer_Daytime_M";
	public static final String Video_Call_Prefer_Daytime_T = "Video_Call_Prefer_Daytime_T";
	public static final String Video_Call_Prefer_Daytime_W = "Video_Call_Prefer_Daytime_W";
	public static final String Video_Call_Prefer_Daytime_Th = "Video_Call_Prefer_Daytime_Th";
	public static final String Video_Call_Prefer_Daytime_F = "Video_Call_Prefer_Daytime_F";
	public static final String Video_Call_Morning = "Video_Call_Morning";
	public static final String Video_Call_Afternoon = "Video_Call_Afternoon";
	public static final String VERY_HIGH_LBL = "VERY_HIGH_LBL";
	public static final String VERY_LOW_LBL = "VERY_LOW_LBL";
	public static final String VideoListView_PRESCRIPTION_MODE_INFO = "VideoListView_PRESCRIPTION_MODE_INFO";
	public static final String VideoListView_PRESCRIPTION_MODE_BUTTON_LBL = "VideoListView_PRESCRIPTION_MODE_BUTTON_LBL";
	public static final String VideoListView_MED_SCHEDULE_MODE_INFO = "VideoListView_MED_SCHEDULE_MODE_INFO";
	public static final String VideoListView_MED_SCHEDULE_MODE_TITLE = "VideoListView_MED_SCHEDULE_MODE_TITLE";
	/**
	 * $CUSTOMER_CARE_NUMBER appears twice, once in the tel: href and once as the visible link
	 * text. Any substitution must replace both occurrences, or the link dials one number and shows
	 * another. The quotes around the href are escaped because the markup lives inside a Java
	 * string literal.
	 */
	public static final String VIRTUAL_TRAINING_CUSTOMER_CARE_NUMBER_HTML_CONTENT = "<a href=\"tel:$CUSTOMER_CARE_NUMBER\">$CUSTOMER_CARE_NUMBER</a>";
	public static final String VIDEO_CALL_SUCCESS_ALERT_DESC = "video_call_success_alert_desc";
	public static final String VIDEO_CALL_ALREADY_REQUESTED_ALERT_DESC = "video_call_already_requested";


	public static final String WANT_TO_END_MEAL_PLAN = "WANT_TO_END_MEAL_PLAN";
 	/**
 	 * This reuses a general label key instead of a report-specific one. The same holds for the
 	 * other title labels below whose values start with LBL_ or global_label_. The report title
 	 * therefore shows whatever text is stored under that shared key.
 	 */
 	public static final String WEEKLY_REPORT_BG_TITLE_LBL = "LBL_BLOOD_GLUCOSE";
 	public static final String WEEKLY_REPORT_BG_TWO_LINE_MSG = "WEEKLY_REPORT_BG_TWO_LINE_MSG";
 	/**
 	 * Singular and plural forms, such as MEALS and MEAL or STEPS and STEP, are separate keys.
 	 * Choosing between them by count is left to the caller.
 	 */
 	public static final String WEEKLY_REPORT_AVERAGE_MEALS_LBL = "WEEKLY_REPORT_AVERAGE_MEALS_LBL";
 	public static final String WEEKLY_REPORT_AVERAGE_MEAL_LBL = "WEEKLY_REPORT_AVERAGE_MEAL_LBL";
 	public static final String WEEKLY_REPORT_AVERAGE_BG_LBL = "WEEKLY_REPORT_AVERAGE_BG_LBL";
 	public static final String WEEKLY_REPORT_AVERAGE_FRUIT_LBL = "WEEKLY_REPORT_AVERAGE_FRUIT_LBL";
 	public static final String WEEKLY_REPORT_AVERAGE_VEGETABLE_LBL = "WEEKLY_REPORT_AVERAGE_VEGETABLE_LBL";
 	public static final String WEEKLY_REPORT_AVERAGE_MED_LBL = "WEEKLY_REPORT_AVERAGE_MED_LBL";
 	public static final String WEEKLY_REPORT_AVERAGE_EXERCISE_LBL = "WEEKLY_REPORT_AVERAGE_EXERCISE_LBL";
 	public static final String WEEKLY_REPORT_AVERAGE_STEP_LBL = "WEEKLY_REPORT_AVERAGE_STEP_LBL";
 	public static final String WEEKLY_REPORT_AVERAGE_STEPS_LBL = "WEEKLY_REPORT_AVERAGE_STEPS_LBL";
 	public static final String WEEKLY_REPORT_AVERAGE_SLEEP_LBL = "WEEKLY_REPORT_AVERAGE_SLEEP_LBL";
 	public static final String WEEKLY_REPORT_CARB_TWO_LINE_MSG = "WEEKLY_REPORT_CARB_TWO_LINE_MSG";
 	public static final String WEEKLY_REPORT_MINUTES_LBL = "WEEKLY_REPORT_MINUTES_LBL";
 	public static final String WEEKLY_REPORT_MED_TWO_LINE_MSG = "WEEKLY_REPORT_MED_TWO_LINE_MSG";
 	public static final String WEEKLY_REPORT_AVERAGE_LBL = "WEEKLY_REPORT_AVERAGE_LBL";
 	public static final String WEEKLY_REPORT_EVENT_AVERAGE_TEXT = "WEEKLY_REPORT_EVENT_AVERAGE_TEXT";
 	public static final String WEEKLY_REPORT_PAP_AVERAGE_TEXT = "WEEKLY_REPORT_PAP_AVERAGE_TEXT";
 	public static final String WEEKLY_REPORT_SLEEP_AVERAGE_TEXT = "WEEKLY_REPORT_SLEEP_AVERAGE_TEXT";
 	public static final String WEEKLY_REPORT_ACTIVITY_GOAL_VALUE_LABEL = "WEEKLY_REPORT_ACTIVITY_GOAL_VALUE_LABEL";
 	public static final String WEEKLY_REPORT_ACTIVITY_TITLE_LBL = "global_label_ACTIVITY";
 	public static final String WEEKLY_REPORT_ACTIVITY_TWO_LINE_MSG = "WEEKLY_REPORT_ACTIVITY_TWO_LINE_MSG";
 	public static final String WEEKLY_REPORT_BP_TITLE_LBL = "global_label_BP";
 	public static final String WEEKLY_REPORT_BP_SUMMARY_LBL = "WEEKLY_REPORT_BP_SUMMARY_LBL";
 	public static final String WEEKLY_REPORT_SLEEP_TITLE_LBL = "global_label_SLEEP";
 	public static final String WEEKLY_REPORT_SLEEP_TWO_LINE_MSG = "WEEKLY_REPORT_SLEEP_TWO_LINE_MSG";
 	public static final String WEEKLY_REPORT_SUMMARY_LBL = "WEEKLY_REPORT_SUMMARY_LBL";
 	public static final String WEEKLY_REPORT_CARBS_TITLE_LBL = "LBL_CARBS";
 	public static final String WEEKLY_REPORT_CARBS_SUB_TITLE_LBL = "WEEKLY_REPORT_CARBS_SUB_TITLE_LBL";
 	public static final String WEEKLY_REPORT_FRUITS_AND_VEGETABLES_TITLE_LBL = "LBL_FRUITS_AND_VEGETABLES";
 	public static final String WEEKLY_REPORT_HEART_RATE_TITLE_LBL = "LBL_HEART_RATE";
 	public static final String WEEKLY_REPORT_HEART_RATE_SUBTITLE = "WEEKLY_REPORT_HEART_RATE_SUBTITLE";
 	public static final String WEEKLY_REPORT_SYMPTOMS_TITLE_LBL = "LBL_SYMPTOMS";
 	public static final String WEEKLY_REPORT_EXERCISE_ENTRIES_AVERAGING_LBL = "WEEKLY_REPORT_EXERCISE_ENTRIES_AVERAGING_LBL";
 	public static final String WEEKLY_REPORT_CGM_GRAPH_INFO_TITLE = "cgm_graph_info_title";
 	public static final String WEEKLY_REPORT_CGM_GRAPH_INFO_A1C_7_CONTENT = "cgm_graph_info_a1c_7_content";
 	public static final String WEEKLY_REPORT_CGM_GRAPH_INFO_A1C_8_CONTENT = "cgm_graph_info_a1c_8_content";
 	public static final String WEEKLY_REPORT_CGM_GRAPH_INFO_DIP_T1_CONTENT = "cgm_graph_info_dip_t1_content";
 	public static final String WEEKLY_REPORT_CGM_GRAPH_INFO_DIP_T2_GDM_CONTENT = "cgm_graph_info_dip_t2_gdm_content";
 	public static final String WEEKLY_REPORT_MEDICATIONS_TITLE_LBL = "LBL_MEDICATIONS";
 	public static final String WEEKLY_REPORT_FASTACTINGINSULIN_TITLE_LBL = "weekly_report_fastactinginsulin_title_lbl";
 	public static final String WEEKLY_REPORT_FASTACTINGINSULIN_SUB_TITLE_LBL = "weekly_report_fastactinginsulin_sub_title_lbl";
 	public static final String WEEKLY_REPORT_OTHERS_LBL = "WEEKLY_REPORT_OTHERS_LBL";
 	public static final String WEEEKLY_REPORT_FRUITS_AVERAGE_TEXT_CONTENT = "WEEEKLY_REPORT_FRUITS_AVERAGE_TEXT_CONTENT";
 	public static final String WEEEKLY_REPORT_VEGETABLES_AVERAGE_TEXT_CONTENT = "WEEEKLY_REPORT_VEGETABLES_AVERAGE_TEXT_CONTENT";
 	public static final String WEEKLY_REPORT_BP_READINGS_LBL = "WEEKLY_REPORT_BP_READINGS_LBL";

	public static final String WAIST_CIRCUMFERENCE_GOAL_LABEL = "waist_circumference_goal_label";
 	public static final String WEEKLY_CHALLENGE_HEADING = "WEEKLY_CHALLENGE_HEADING";
 	public static final String WEEKLY_CHALLENGE_DIALOG_TITLE = "WEEKLY_CHALLENGE_DIALOG_TITLE";
 	public static final String WEEKLY_CHALLENGE_DIALOG_MESSAGE = "WEEKLY_CHALLENGE_DIALOG_MESSAGE";
 	public static final String WEEKLY_CHALLENGE_BG_RECORD_TEXT = "WEEKLY_CHALLENGE_BG_RECORD_TEXT";
 	public static final String WEEKLY_CHALLENGE_MEAL_RECORD_TEXT = "WEEKLY_CHALLENGE_MEAL_RECORD_TEXT";
 	public static final String WEEKLY_CHALLENGE_MEDS_RECORD_TEXT = "WEEKLY_CHALLENGE_MEDS_RECORD_TEXT";
 	public static final String WEEKLY_CHALLENGE_ACTIVITY_RECORD_TEXT = "WEEKLY_CHALLENGE_ACTIVITY_RECORD_TEXT";
	public static final String WEEKLY_CHALLENGE_SLEEP_RECORD_TEXT = "WEEKLY_CHALLENGE_SLEEP_RECORD_TEXT";
	public static final String WEEKLY_CHALLENGE_REMIND_ME_TO_ENTER_NEXT_BG = "WEEKLY_CHALLENGE_REMIND_ME_TO_ENTER_NEXT_BG";
	public static final String WEEKLY_CHALLENGE_REMIND_ME_TO_FINISH_MY_BG_PAIR = "WEEKLY_CHALLENGE_REMIND_ME_TO_FINISH_MY_BG_PAIR";
	public static final String WEEKLY_CHALLENGE_ADD_MEDICATION_POPUP_ADD_MEDICATION_BUTTON_TEXT = "WEEKLY_CHALLENGE_ADD_MEDICATION_POPUP_ADD_MEDICATION_BUTTON_TEXT";
	public static final String WEEKLY_CHALLENGE_ADD_MEDICATION_POPUP_SKIP_TEXT = "WEEKLY_CHALLENGE_ADD_MEDICATION_POPUP_SKIP_TEXT";

	public static final String WEEKLY_CHALLENGE_CAROUSEL_HEADING1 = "WEEKLY_CHALLENGE_CAROUSEL_HEADING1";
	public static final String WEEKLY_CHALLENGE_CAROUSEL_HEADING2 = "WEEKLY_CHALLENGE_CAROUSEL_HEADING2";
	public static final String WEEKLY_CHALLENGE_CAROUSEL_HEADING3 = "WEEKLY_CHALLENGE_CAROUSEL_HEADING3";
	public static final String WEEKLY_CHALLENGE_CAROUSEL_HEADING4 = "WEEKLY_CHALLENGE_CAROUSEL_HEADING4";
	public static final String WEEKLY_CHALLENGE_CAROUSEL_HEADING5 = "WEEKLY_CHALLENGE_CAROUSEL_HEADING5";

	public static final String WEEKLY_CHALLENGE_CAROUSEL_DESCRIPTION1 = "WEEKLY_CHALLENGE_CAROUSEL_DESCRIPTION1";
	public static final String WEEKLY_CHALLENGE_CAROUSEL_DESCRIPTION2 = "WEEKLY_CHALLENGE_CAROUSEL_DESCRIPTION2";
	public static final String WEEKLY_CHALLENGE_CAROUSEL_DESCRIPTION3 = "WEEKLY_CHALLENGE_CAROUSEL_DESCRIPTION3";
	public static final String WEEKLY_CHALLENGE_CAROUSEL_DESCRIPTION4 = "WEEKLY_CHALLENGE_CAROUSEL_DESCRIPTION4";
	public static final String WEEKLY_CHALLENGE_CAROUSEL_DESCRIPTION5 = "WEEKLY_CHALLENGE_CAROUSEL_DESCRIPTION5";
}
