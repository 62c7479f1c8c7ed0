package com.selritra.mobile.diabetes.res;

import com.selritra.domain.diabetes.localization.DiabetesStringResource;

// Constant keys for localized diabetes text.
public final class StringResource extends DiabetesStringResource {
    /**
     * Each value is the key looked up in the localized text tables. The constant name is only the
     * Java handle. These are compile-time constant Strings, so callers embed the value when they
     * are compiled. Changing a value without rebuilding the code that uses it leaves the old key
     * in use. Keys match as exact strings, so the case and spelling of the value decide the match,
     * not the name.
     */
    public static final String Anxiety_Rating = "Anxiety_Rating";
    public static final String Average_daily_Steps = "Average_daily_Steps";
    public static final String Between_5k_To_10k = "Between_5k_To_10k";
    public static final String Activity_Glucose_Impact_Info = "Activity_Glucose_Impact_Info";
    public static final String Activity_Glucose_Impact = "Activity_Glucose_Impact";
    public static final String Be_More_Active_And_Fit = "Be_More_Active_And_Fit";
    public static final String AND_Y = "AND_Y";
    public static final String AND_E = "AND_E";
    public static final String BG_UNIT_MMOL_PER_L = "BG_UNIT_MMOL_PER_L";
    public static final String ADDED_TO_MEAL_PLAN = "ADDED_TO_MEAL_PLAN";
    public static final String ADD_TO_MEAL_PLAN = "ADD_TO_MEAL_PLAN";
    public static final String Add_to_Meal_Planner = "Add_to_Meal_Planner";
    public static final String Add_to_your_meal_plan = "Add_to_your_meal_plan";
    public static final String Build_your_meal = "Build_your_meal";
    public static final String CARBS_IN_GRAMS = "CARBS_IN_GRAMS";
    public static final String ADDSUGARS_IN_GRAMS = "ADDSUGARS_IN_GRAMS";
    public static final String Add_my_own_food = "Add_my_own_food";
    public static final String Add_to_food_diary = "Add_to_food_diary";
    public static final String Add_new_ingredient_to_the_list = "Add_new_ingredient_to_the_list";
    public static final String Add_Ingredients_Instruction_Text = "Add_Ingredients_Instruction_Text";
    public static final String Add_ingredient = "Add_ingredient";
    public static final String Add_ingredients_title = "Add_ingredients_title";
    public static final String Add_Grocey_Text = "Add_Grocey_Text";
    public static final String Activities = "Activities";
    public static final String Alcohol = "Alcohol";
    public static final String ABOVE_TARGET_LBL = "ABOVE_TARGET_LBL";
    public static final String BELOW_TARGET_LBL = "BELOW_TARGET_LBL";
    public static final String Blood_Pressure_Moniter_LBL = "Blood_Pressure_Moniter_LBL";
    public static final String Blood_Pressure_Moniter_NEWLBL = "Blood_Pressure_Moniter_NEWLBL";
    public static final String Blood_Pressure_Meter_List_View_BPMeter_Navigation_Bar_Title = "Blood_Pressure_Meter_List_View_BPMeter_Navigation_Bar_Title";
    public static final String Blood_Pressure_Meter_List_View_My_Devices_Navigation_Bar_Title = "Blood_Pressure_Meter_List_View_My_Devices_Navigation_Bar_Title";
    public static final String Blood_Pressure_Meter_Data_Sync_View_Info_Label = "Blood_Pressure_Meter_Data_Sync_View_Info_Label";
    public static final String Blood_Pressure_Meter_Data_Sync_View_Success_Info_Label = "Blood_Pressure_Meter_Data_Sync_View_Success_Info_Label";
    public static final String BP_INTRODUCTION_SCREEN_LABEL = "BP_INTRODUCTION_SCREEN_LABEL";
    public static final String Blood_Pressure_Meter_Not_Found_Dialog_Title = "Blood_Pressure_Meter_Not_Found_Dialog_Title";
    public static final String Blood_Pressure_Meter_Not_Found_Dialog_Message = "Blood_Pressure_Meter_Not_Found_Dialog_Message";
    /**
     * Unlike its neighbours, the value starts with a dollar sign that the name lacks. Any code
     * matching this value must use the full text, including the "$".
     */
    public static final String ACTIVITY_TYPE = "$ACTIVITY_TYPE";
    /**
     * From here the BH values are lowercase while the names are uppercase. The lowercase form is
     * the key, so uppercasing a value would miss its entry.
     */
    public static final String BH_REMINDER_SCREEN_TITLE_TEXT = "bh_reminder_screen_title_text";
    public static final String BH_ACTIONPLAN_DELETE_DIALOG_TITLE = "bh_actionplan_delete_dialog_title";
    public static final String BH_ACTIONPLAN_DELETE_DIALOG_MESSAGE = "bh_actionplan_delete_dialog_message";
    public static final String BH_LOADING_MESSAGE_TEXT = "bh_loading_message_text";
    /**
     * These four BH date keys keep uppercase values, unlike the lowercase BH keys around them.
     */
    public static final String BH_DATE_YEAR_TIME = "BH_DATE_YEAR_TIME";
    public static final String BH_DAY_DATE = "BH_DAY_DATE";
    public static final String BH_DAY_DATE_YEAR = "BH_DAY_DATE_YEAR";
    public static final String BH_DAY_DATE_YEAR_TIME = "BH_DAY_DATE_YEAR_TIME";
    /**
     * Mood, anxiety and sleep each use the same six keys: intro title, intro message and four
     * level texts from low to very high. Adding a level means adding a key for every topic, or one
     * topic will lack that text.
     */
    public static final String BH_RATING_MOOD_INTRO_TITLE = "bh_rating_mood_intro_title";
    public static final String BH_RATING_MOOD_INTRO_MSG = "bh_rating_mood_intro_msg";
    public static final String BH_RATING_MOOD_HIGH_TEXT = "bh_rating_mood_high_text";
    public static final String BH_RATING_MOOD_LOW_TEXT = "bh_rating_mood_low_text";
    public static final String BH_RATING_MOOD_MEDIUM_TEXT = "bh_rating_mood_medium_text";
    public static final String BH_RATING_MOOD_VERY_HIGH_TEXT = "bh_rating_mood_very_high_text";
    public static final String BH_RATING_ANXIETY_INTRO_TITLE = "bh_rating_anxiety_intro_title";
    public static final String BH_RATING_ANXIETY_INTRO_MSG = "bh_rating_anxiety_intro_msg";
    public static final String BH_RATING_ANXIETY_HIGH_TEXT = "bh_rating_anxiety_high_text";
    public static final String BH_RATING_ANXIETY_LOW_TEXT = "bh_rating_anxiety_low_text";
    public static final String BH_RATING_ANXIETY_MEDIUM_TEXT = "bh_rating_anxiety_medium_text";
    public static final String BH_RATING_ANXIETY_VERY_HIGH_TEXT = "bh_rating_anxiety_very_high_text";
    public static final String BH_RATING_SLEEP_INTRO_TITLE = "bh_rating_sleep_intro_title";
    public static final String BH_RATING_SLEEP_INTRO_MSG = "bh_rating_sleep_intro_msg";
    public static final String BH_RATING_SLEEP_HIGH_TEXT = "bh_rating_sleep_high_text";
    public static final String BH_RATING_SLEEP_LOW_TEXT = "bh_rating_sleep_low_text";
    public static final String BH_RATING_SLEEP_MEDIUM_TEXT = "bh_rating_sleep_medium_text";
    public static final String BH_RATING_SLEEP_VERY_HIGH_TEXT = "bh_rating_sleep_very_high_text";
    public static final String ADD_ITEMS = "ADD_ITEMS";
    public static final String CGMHomeCardView_TITLE = "CGMHomeCardView_TITLE";
    /**
     * The name is mixed case but the key is all lowercase.
     */
    public static final String Add_Med_From_Reminder_Label = "add_med_from_reminder_label";
    public static final String ADD_MEDICATION_POPUP_ALERT_MESSAGE = "ADD_MEDICATION_POPUP_ALERT_MESSAGE";
    public static final String BG_USER_CONSENT_DIALOG_MESSAGE = "BG_USER_CONSENT_DIALOG_MESSAGE";
    public static final String ABOUT_TWO_HOURS_AGO = "ABOUT_TWO_HOURS_AGO";
    public static final String ABOUT_ONE_HOUR_AGO = "ABOUT_ONE_HOUR_AGO";
    /**
     * These two keys are lowercase although their names are uppercase.
     */
    public static final String ABOUT_EPISODE_TITLE = "about_episode_title";
    public static final String ABOUT_EXPERT_TITLE = "about_expert_title";
    public static final String CALCULATOR_Hypo_Pop_Up = "CALCULATOR_Hypo_Pop_Up";
    public static final String CALCULATOR_Pop_Up_Enter_Bg_Title = "CALCULATOR_Pop_Up_Enter_Bg_Title";
    public static final String CALCULATOR_Pop_Up_Edit_Carbs_Title = "CALCULATOR_Pop_Up_Edit_Carbs_Title";
    public static final String CALCULATOR_Pop_Bg_Title = "CALCULATOR_Pop_Bg_Title";
    public static final String CALCULATOR_Pop_Carbs_Title = "CALCULATOR_Pop_Carbs_Title";
    public static final String CALCULATOR_Pop_Up_Header_BG = "CALCULATOR_Pop_Up_Header_BG";
    public static final String CALCULATOR_Pop_Up_Header_Carbs = "CALCULATOR_Pop_Up_Header_Carbs";
    public static final String CALCULATOR_Waring_Cap_Message = "CALCULATOR_Waring_Cap_Message";
    /**
     * This value is a date pattern, not a key, and does not belong in a text lookup. With the
     * standard Java pattern letters it gives an abbreviated month name, the day without padding, a
     * period and the four-digit year. Then comes a 12-hour time with minutes and an AM/PM marker,
     * so one-digit days and hours take one character.
     */
    public static final String BP_CHART_POINT_TOOL_TIP_DATE_FORMAT = "MMM d.yyyy h:mm a";
    public static final String BOLUS_TITRATION_ICR_starting_point = "BOLUS_TITRATION_ICR_starting_point";
    public static final String BOLUS_TITRATION_ICR_starting_point_carbs = "BOLUS_TITRATION_ICR_starting_point_carbs";
    public static final String BOLUS_TITRATION_FIXED_starting_point = "BOLUS_TITRATION_FIXED_starting_point";
    public static final String BOLUS_TITRATION_FIXED_starting_point_meal_type = "BOLUS_TITRATION_FIXED_starting_point_meal_type";
    public static final String BOLUS_ICR_Changes = "BOLUS_ICR_Changes";
    public static final String BOLUS_ICR_Unit_For_Carb = "BOLUS_ICR_Unit_For_Carb";
    public static final String BOLUS_Meal_Unit = "BOLUS_Meal_Unit";
    public static final String BOLUS_Current_Dosing_Title = "BOLUS_Current_Dosing_Title";
    public static final String BOLUS_Unsafe_Dose_Unprescribed_Dose = "BOLUS_Unsafe_Dose_Unprescribed_Dose";
    public static final String BOLUS_Unsafe_Dose_Max_Dose = "BOLUS_Unsafe_Dose_Max_Dose";
    public static final String BOLUS_Hypo_Bg = "BOLUS_Hypo_Bg";
    public static final String BOLUS_Continue_Dosing = "BOLUS_Continue_Dosing";
    public static final String BOLUS_TITRATION_titration_started = "BOLUS_TITRATION_titration_started";
    /**
     * These three are distinct keys. The small and small_2 suffixes make separate entries even
     * though the names are close.
     */
    public static final String CARBS_Short = "CARBS_Short";
    public static final String CARBS_Short_small = "CARBS_Short_small";
    public static final String CARBS_Short_small_2 = "CARBS_Short_small_2";
    public static final String CARB_ENTRY = "CARB_ENTRY";
    public static final String BP_ENTRY_MEASUREMENT_TYPE_HCP_MEASURED = "BP_ENTRY_MEASUREMENT_TYPE_HCP_MEASURED";
    public static final String BP_ENTRY_MEASUREMENT_TYPE_SELF_MEASURED = "BP_ENTRY_MEASUREMENT_TYPE_SELF_MEASURED";
    public static final String BP_ENTRY_MEASUREMENT_TYPE_BP_MONITOR = "BP_ENTRY_MEASUREMENT_TYPE_BP_MONITOR";
    public static final String BP_ENTRY_RESPONSE_MESSAGE_LBL = "BP_ENTRY_RESPONSE_MESSAGE_LBL";
    public static final String BP_HFSTAR_ENTRY_RESPONSE_MESSAGE_LBL = "BP_HFSTAR_ENTRY_RESPONSE_MESSAGE_LBL";
    public static final String BP_ENTRY_TITLE_LABEL = "BP_ENTRY_TITLE_LABEL";
    /**
     * Name and key differ here. The key carries a BPEntryView prefix, so searching the tables for
     * BP_UNITS finds nothing.
     */
    public static final String BP_UNITS = "BPEntryView_BLOOD_PRESSURE_UNIT";
    public static final String BP_Monitor_Sync_IMPORT_DATA = "BP_Monitor_Sync_IMPORT_DATA";
    public static final String BG_POPUP_RADIO_TEXT_1 = "BG_POPUP_RADIO_TEXT_1";
    public static final String BG_POPUP_RADIO_TEXT_2 = "BG_POPUP_RADIO_TEXT_2";
    public static final String BASAL_TITRATION_UNSAFE_DOSE = "BASAL_TITRATION_UNSAFE_DOSE";
    public static final String BASAL_TITRATION_UN_PRESCRIBED_INSULIN_DETECTED = "BASAL_TITRATION_UN_PRESCRIBED_INSULIN_DETECTED";
    public static final String BASAL_TITRATION_HYPO_BG = "BASAL_TITRATION_HYPO_BG";
    public static final String BASAL_TITRATION_LOW_BG_WARNING_MSG = "BASAL_TITRATION_LOW_BG_WARNING_MSG";
    public static final String BASAL_TITRATION_HISTORY_HYPO_DOSE = "BASAL_TITRATION_HISTORY_HYPO_DOSE";
    public static final String BASAL_TITRATION_DOSE_TYPE_STARTING = "BASAL_TITRATION_DOSE_TYPE_STARTING";
    public static final String BASAL_TITRATION_DOSE_TYPE_RECOMENDED = "BASAL_TITRATION_DOSE_TYPE_RECOMENDED";
    public static final String BASAL_TITRATION_HCP_UPDATED_DOSE = "BASAL_TITRATION_HCP_UPDATED_DOSE";
    public static final String BASAL_TITRATION_HISTORY_UN_PRESCRIBED_INSULIN = "BASAL_TITRATION_HISTORY_UN_PRESCRIBED_INSULIN";
    public static final String BASAL_TITRATION_HISTORY_UNSAFE_DOSE = "BASAL_TITRATION_HISTORY_UNSAFE_DOSE";
    public static final String BOLUS_Final_Dosing_Title = "BOLUS_Final_Dosing_Title";
    public static final String BOLUS_Final_Dosing = "BOLUS_Final_Dosing";
    public static final String CBS_update_consent_dialog_title = "CBS_update_consent_dialog_title";
    public static final String CBS_update_consent_dialog_description = "CBS_update_consent_dialog_description";
    public static final String BOLUS_TITRATION_Dose_Changes = "BOLUS_TITRATION_Dose_Changes";
    public static final String BOLUS_TITRATION_Dose_Changes_Starting_Content = "BOLUS_TITRATION_Dose_Changes_Starting_Content";
    public static final String BOLUS_TITRATION_ICR_Control_Suspension_Msg = "BOLUS_TITRATION_ICR_Control_Suspension_Msg";
    public static final String Bolus_Titration_ICR_Hypo_No_Suspension_Msg = "Bolus_Titration_ICR_Hypo_No_Suspension_Msg";
    public static final String BolusTitrationOnBoardingView_Step_1_Label = "BolusTitrationOnBoardingView_Step_1_Label";
    public static final String BolusTitrationOnBoardingView_Step_2_Label = "BolusTitrationOnBoardingView_Step_2_Label";
    public static final String BasalTitrationOnBoardingView_Step_1_Label = "BasalTitrationOnBoardingView_Step_1_Label";
    public static final String BasalTitrationOnBoardingView_Step_2_Set_Reminder_Label = "BasalTitrationOnBoardingView_Step_2_Set_Reminder_Label";
    public static final String BasalTitrationOnBoardingView_Step_3_Label = "BasalTitrationOnBoardingView_Step_3_Label";
    public static final String BasalTitration_BG_Reminder_Title = "BasalTitration_BG_Reminder_Title";
    public static final String BasalTitration_BG_Reminder_Message = "BasalTitration_BG_Reminder_Message";
    public static final String BREAKFAST = "BREAKFAST";
    public static final String A1cTargetLessthan8 = "A1cTargetLessthan8";
    public static final String A1cTargetLessthan8POINT5 = "A1cTargetLessthan8POINT5";
    public static final String ASK_AN_EXPERT_NAVIGATION_BAR_TITLE = "ASK_AN_EXPERT_NAVIGATION_BAR_TITLE";
    public static final String ASK_AN_EXPERT_NAVIGATION_BAR_TITLE_FOR_BLUESTAR_TEAM_INFO_VIEW = "ASK_AN_EXPERT_NAVIGATION_BAR_TITLE_FOR_BLUESTAR_TEAM_INFO_VIEW";
    public static final String ASK_AN_EXPERT_QUESTION_SUBMIT_NAVIGATIONBAR_TITLE = "ASK_AN_EXPERT_QUESTION_SUBMIT_NAVIGATIONBAR_TITLE";
    public static final String Ask_an_expert_question_submit_success_pop_up_visit_Q_and_A_button = "Ask_an_expert_question_submit_success_pop_up_visit_Q_and_A_button";
    public static final String Add_insulin_text = "Add_insulin_text";
    /**
     * This is also a date pattern rather than a key. Month and day are zero-padded to two digits,
     * so the date part is always ten characters. The hour is not padded and follows a comma and a
     * space.
     */
    public static final String ASK_AN_EDUCATOR_TIME_AND_DATE_FORMAT = "MM/dd/yyyy, h:mm a";
    public static final String ASK_AN_EDUCATOR_User_Consent = "ASK_AN_EDUCATOR_User_Consent";
    public static final String ACCESSCODE_ALREADY_USED = "ACCESSCODE_ALREADY_USED";
    public static final String ADDRESS_VALIDATION_TEXT = "ADDRESS_VALIDATION_TEXT";
    /**
     * The value uses mixed case and spelling that differ from the name. It has to match its table
     * entry character for character.
     */
    public static final String ADD_ENTRY_TME_STAMP_MESSAGE = "ADD_Entry_Tme_Stamp_Message";
    public static final String ALREADY_LINKED_WITH_APPLE = "ALREADY_LINKED_WITH_APPLE";
    public static final String ALREADY_LINKED_WITH_GOOGLE = "ALREADY_LINKED_WITH_GOOGLE";
    public static final String ANIMATION_FIRSTSCREEN_TEXT = "ANIMATION_FIRSTSCREEN_TEXT";
    public static final String ANIMATION_SECONDSCREEN_TEXT = "ANIMATION_SECONDSCREEN_TEXT";
    public static final String ANIMATION_THIRDSCREEN_TEXT = "ANIMATION_THIRDSCREEN_TEXT";
    public static final String ANIMATION_FOURTHSCREEN_TEXT = "ANIMATION_FOURTHSCREEN_TEXT";
    /**
     * The name is mixed case but the key is all lowercase.
     */
    public static final String Add_Your_Information = "add_your_information";
    public static final String Apps_And_Devices_CGM_TERMS_OF_USE_INFO_TXT = "Apps_And_Devices_CGM_TERMS_OF_USE_INFO_TXT";
    public static final String Apps_And_Devices_CONFIRMATION_MESSAGE = "Apps_And_Devices_CONFIRMATION_MESSAGE";
    public static final String Apps_And_Devices_CONNECTED_DEVICE_LBL = "Apps_And_Devices_CONNECTED_DEVICE_LBL";
    public static final String Apps_And_Devices_DISCONNECT_DEVICE_BTN_LBL = "Apps_And_Devices_DISCONNECT_DEVICE_BTN_LBL";
    public static final String Apps_And_Devices_NO_APP_CONNECTION_MESSAGE = "Apps_And_Devices_NO_APP_CONNECTION_MESSAGE";
    public static final String Apps_And_Devices_TERMS_OF_USE_INFO_LBL = "Apps_And_Devices_TERMS_OF_USE_INFO_LBL";
    public static final String Apps_And_Devices_TERMS_OF_USE_INFO_LBL_FOR_APPLE_HEALTHKIT = "Apps_And_Devices_TERMS_OF_USE_INFO_LBL_FOR_APPLE_HEALTHKIT";
    public static final String Apps_And_Devices_TERMS_OF_USE_INFO_LBL_FOR_CGM = "Apps_And_Devices_TERMS_OF_USE_INFO_LBL_FOR_CGM";
    public static final String Apps_And_Devices_TERMS_OF_USE_INFO_LBL_FOR_GOOGLE_FIT = "Apps_And_Devices_TERMS_OF_USE_INFO_LBL_FOR_GOOGLE_FIT";
    public static final String Apps_And_Devices_TERMS_OF_USE_INFO_LBL_FOR_HEALTH_CONNECT = "Apps_And_Devices_TERMS_OF_USE_INFO_LBL_FOR_HEALTH_CONNECT";
    public static final String Apps_And_Devices_TERMS_OF_USE_INFO_LBL_FOR_LIBRE = "Apps_And_Devices_TERMS_OF_USE_INFO_LBL_FOR_LIBRE";
    public static final String Apps_And_Devices_TERMS_OF_USE_INFO_LBL_FOR_MISFIT = "Apps_And_Devices_TERMS_OF_USE_INFO_LBL_FOR_MISFIT";
    public static final String Apps_And_Devices_TERMS_OF_USE_INFO_LBL_FOR_NON_DM = "Apps_And_Devices_TERMS_OF_USE_INFO_LBL_FOR_NON_DM";
    public static final String Apps_And_Devices_TERMS_OF_USE_INFO_LBL_FOR_SHEALTH = "Apps_And_Devices_TERMS_OF_USE_INFO_LBL_FOR_SHEALTH";
    public static final String Apps_And_Devices_VALIDATION_MESSAGE = "Apps_And_Devices_VALIDATION_MESSAGE";
    public static final String BASELINE_RANGE_VALIDATION = "BASELINE_RANGE_VALIDATION";
    /**
     * The key is shorter than the name and has no label suffix.
     */
    public static final String BEST_DAY_LABEL = "best_day";
    public static final String BODY_COMPOSITION_GOAL_BODY_FAT_LABEL = "body_composition_goal_body_fat_label";
    public static final String BODY_COMPOSITION_GOAL_COMPLETED = "body_composition_goal_completed";
    public static final String BODY_COMPOSITION_GOAL_HEADER = "body_composition_goal_header";
    public static final String BODY_COMPOSITION_GOAL_MUSCLE_MASS_LABEL = "body_composition_goal_muscle_mass_label";
    public static final String BODY_COMPOSITION_GOAL_NAV_TITLE = "body_composition_goal_nav_title";
    /**
     * This constant and the next differ in name by case and by the GOAL part. Their values are two
     * separate keys, one with goal and one without, and they are not interchangeable.
     */
    public static final String BODY_FATMUSCLE_MASS_GOAL_LABEL = "body_fatMuscle_mass_goal_label";
    public static final String Body_fatMuscle_mass_label = "body_fatMuscle_mass_label";
    /**
     * The key is a disclaimer label, not a text containing CONNECT_CONTENT. The next constant maps
     * the same way to its realtime variant.
     */
    public static final String CGM_CONNECT_CONTENT = "cgm_disclaimer_label";
    public static final String CGM_CONNECT_REALTIME_CONTENT = "cgm_disclaimer_realtime_label";
    public static final String CGM_CONNECT_BUTTON_TITLE = "CGM_CONNECT_BUTTON_TITLE";

    public static final String CGM_DISCONNECT_CONFIRM_TITLE = "CGM_DISCONNECT_CONFIRM_TITLE";
    public static final String CGM_DISCONNECT_CONFIRM_MESSAGE = "CGM_DISCONNECT_CONFIRM_MESSAGE";
    public static final String CGM_DISCONNECT_CONFIRM_MESSAGE_LIBRE = "CGM_DISCONNECT_CONFIRM_MESSAGE_LIBRE";

    /**
     * The key is lowercase although the name is uppercase.
     */
    public static final String CENTER_DOT_SYMBOL = "center_dot_symbol";
}
