package com.selritra.mobile.diabetes.res;

import com.selritra.domain.diabetes.localization.DiabetesStringResource;
import com.selritra.framework.IMutableString;
import com.selritra.framework.IResourceProvider;
import com.selritra.framework.IStringService;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;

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

    public static final String Check_Healthy_Recipes = "check_healthy_recipes";
    /**
     * $ELOGBGUOM
     */
    public static final String DOLLAR_BG_UOM = "$ELOGBGUOM";
    public static final String CHOOSE_RECIPE = "CHOOSE_RECIPE";
    public static final String Choose_a_recipe = "Choose_a_recipe";

    //--------------Food--------------------------------//
    public static final String CUSTOM_FOOD_PLACEHOLDER = "CUSTOM_FOOD_PLACEHOLDER";
    public static final String Dairy = "Dairy";
    public static final String DINNER = "DINNER";
    public static final String DASH = "DASH";

    //---------Messages-----------
    public static final String CHAT_PERMISSION_DENIED_TEXT_FOR_MEDIA = "CHAT_PERMISSION_DENIED_TEXT_FOR_MEDIA";
    public static final String Chat_Disclaimer_Message = "Chat_Disclaimer_Message";

    public static final String CUSTOMERCARENUMBER = "CUSTOMERCARENUMBER";
    /**
     * The value is not the constant's name, so search by value when tracing where this key is
     * defined.
     */
    public static final String COMMENTS = "comments_lbl";
    /**
     * $WEIGHTGOAL
     */
    public static final String DOLLAR_WEIGHT_GOAL = "$WEIGHTGOAL";
    public static final String DOLLAR_WEIGHT_TO_GOAL = "$WEIGHTTOGOAL";
    /**
     * "$WEIGHT" is the start of "$WEIGHTGOAL", "$WEIGHTTOGOAL" and "$WEIGHTUOM". If text is filled
     * in with plain string replacement, the longer tokens must be replaced first, or "$WEIGHTGOAL"
     * becomes the weight followed by "GOAL".
     */
    public static final String DOLLAR_WEIGHT = "$WEIGHT";
    public static final String DOLLAR_WEIGHT_UOM = "$WEIGHTUOM";
    /**
     * Same token as DOLLAR_WEIGHT_UOM, so filling in either one fills in both wherever
     * "$WEIGHTUOM" appears.
     */
    public static final String DOLLAR_WEIGHT_UOM_DIP = "$WEIGHTUOM";
    /**
     * "$WEIGHTUOM" is a prefix of this token, so with plain replacement this one has to go first,
     * or "$WEIGHTUOMID" is left as the unit followed by "ID".
     */
    public static final String DOLLAR_WEIGHT_UOM_ID = "$WEIGHTUOMID";
    public static final String DOLLAR_LAST_WEIGHT = "$LASTWEIGHT";
    public static final String DOLLAR_DATE_OF_PREVIOUS_WEIGHT = "$DATE_OF_PREVIOUS_WEIGHT";
    public static final String DOLLAR_GAIN_RANGE = "$GAINRANGE";
    public static final String DOLLAR_HEIGHT_UOM = "$HEIGHTUOM";
    /**
     * Same prefix rule as the weight tokens: replace "$HEIGHTUOMID" before "$HEIGHTUOM".
     */
    public static final String DOLLAR_HEIGHT_UOM_ID = "$HEIGHTUOMID";
    public static final String DOLLAR_DAYS = "$DAYS";
    public static final String DOLLAR_MINUTES = "$MINUTES";
    public static final String DOLLAR_SETTINGS_USER_EMAIL = "$useremail";


    public static final String Check_supply_status_Card_Title = "Check_supply_status_Card_Title";
    public static final String CONNECT_NEW_MONITOR = "CONNECT_NEW_MONITOR";
    /**
     * $ELOGBGUOMID
     */
    public static final String DOLLAR_BG_UOM_ID = "$ELOGBGUOMID";
    public static final String CHOOSE_PREVIOUS_MP_OR_CREATE_NEW = "CHOOSE_PREVIOUS_MP_OR_CREATE_NEW";

    public static final String Day = "Day";
    public static final String Days = "Days";
    public static final String Change_In_Insulin_value_title = "Change_In_Insulin_value_title";
    public static final String Change_In_Insulin_value_description = "Change_In_Insulin_value_description";
    /**
     * CHOLESTROL_IN_mGRAMS below is a separate key with a different value, not an alias of this
     * one.
     */
    public static final String CHOLESTEROL_IN_mGRAMS = "CHOLESTEROL_IN_mGRAMS";
    public static final String Community_Consent_Guidelines = "Community_Consent_Guidelines";
    public static final String Challenges = "Challenges";
    public static final String Choose_a_Goal = "Choose_a_Goal";
    public static final String Current_weight = "Current_weight";

    /**
     * $short_acting_insulin
     */
    public static final String DOLLAR_SHORT_ACTING_INSULIN = "$short_acting_insulin";
    //--------------Meal Plan-------------------------------//
    public static final String CREATE_MEAL_PLAN = "CREATE_MEAL_PLAN";
    public static final String Create_new_meal_plan = "Create_new_meal_plan";
    public static final String Create_grocery_list = "Create_grocery_list";
    /**
     * $SW
     */
    public static final String DOLLAR_STARTING_WEIGHT = "$SW";
    public static final String CHOLESTROL_IN_mGRAMS = "CHOLESTROL_IN_mGRAMS";
    /**
     * $SLIDING_SCALE1
     */
    public static final String DOLLAR_SLIDING_SCALE_1 = "$SLIDING_SCALE1";
    /**
     * $SLIDING_SCALE2
     */
    public static final String DOLLAR_SLIDING_SCALE_2 = "$SLIDING_SCALE2";
    /**
     * $SLIDING_SCALE3
     */
    public static final String DOLLAR_SLIDING_SCALE_3 = "$SLIDING_SCALE3";
    //-------Curriculam View---------
    public static final String CURICULUM_SYNC_ERROR_DIALOG = "CURICULUM_SYNC_ERROR_DIALOG";
    public static final String CURRICULUM_NEXT_LESSON_NAME = "CURRICULUM_NEXT_LESSON_NAME";
    public static final String Curriculum_INFO_VIEW_CONTENT = "Curriculum_INFO_VIEW_CONTENT";
    public static final String DATE_EEE_MMM_d_yyyy_h_mm_a = "DATE_EEE_MMM_d_yyyy_h_mm_a";
    public static final String DOSE_FOR_CARBS_VALUE_LBL = "DOSE_FOR_CARBS_VALUE_LBL";
    public static final String CONNECT_WEIGHT_SCALE = "CONNECT_WEIGHT_SCALE";
    public static final String CONNECT_NEW_METER = "CONNECT_NEW_METER";

    //--------Connect Meter/monitor------------------//
    public static final String CONNECT_WEIGHT_SCALE_DIALOG_HEADER_LABEL = "CONNECT_WEIGHT_SCALE_DIALOG_HEADER_LABEL";
    public static final String CONNECT_WEIGHT_SCALE_DIALOG_BODY_LABEL = "CONNECT_WEIGHT_SCALE_DIALOG_BODY_LABEL";
    public static final String CONNECT_BG_METER_DIALOG_HEADER_LABEL = "CONNECT_BG_METER_DIALOG_HEADER_LABEL";
    public static final String CONNECT_BG_METER_DIALOG_BODY_LABEL = "CONNECT_BG_METER_DIALOG_BODY_LABEL";
    public static final String CONNECT_BP_MONITOR_DIALOG_HEADER_LABEL = "CONNECT_BP_MONITOR_DIALOG_HEADER_LABEL";
    public static final String CONNECT_BP_MONITOR_DIALOG_BODY_LABEL = "CONNECT_BP_MONITOR_DIALOG_BODY_LABEL";
    public static final String CONNECT_ACTIVITY_TRACKER_DIALOG_HEADER_LABEL = "CONNECT_ACTIVITY_TRACKER_DIALOG_HEADER_LABEL";
    public static final String CONNECT_ACTIVITY_TRACKER_DIALOG_BODY_LABEL = "CONNECT_ACTIVITY_TRACKER_DIALOG_BODY_LABEL";
    public static final String Connect_Your_Devices = "connect_your_devices";
    public static final String Connect_to_Health_Connect_popup_Title = "Connect_to_Health_Connect_popup_Title";
    public static final String Connect_to_Health_Connect_popup_Description = "Connect_to_Health_Connect_popup_Description";
    public static final String Connect_to_Health_Connect_popup_Connect_Button = "Connect_to_Health_Connect_popup_Connect_Button";
    public static final String Connect_to_Health_Connect_popup_Not_Now_Button = "Connect_to_Health_Connect_popup_Not_Now_Button";
    public static final String Data_Sync_Human_API = "Data_Sync_Human_API";

    public static final String CGM_LBL      = "CGM_LBL";

    public static final String CGM_pump_user = "CGM_pump_user";
    public static final String CGM_GLUCOSE_LAST_PREDICTION_TIME = "CGM_GLUCOSE_LAST_PREDICTION_TIME";
    public static final String CGM_GLUCOSE_PREDICTED_VALUE_AT_TIME_LBL = "CGM_GLUCOSE_PREDICTED_VALUE_AT_TIME_LBL";
    public static final String CGM_GLUCOSE_VALUE_AT_TIME_LBL = "CGM_GLUCOSE_VALUE_AT_TIME_LBL";
    public static final String CGM_GLUCOSE_GRAPH_INTRO_MESSAGE = "CGM_GLUCOSE_GRAPH_INTRO_MESSAGE";
    public static final String CGM_GLUCOSE_GRAPH_NO_DATA_MESSAGE = "CGM_GLUCOSE_GRAPH_NO_DATA_MESSAGE";
    public static final String CGM_PREDICTION_INFO_DIALOG_TITLE = "CGM_PREDICTION_INFO_DIALOG_TITLE";
    public static final String CGM_PREDICTION_INFO_DIALOG_DESCRIPTION = "CGM_PREDICTION_INFO_DIALOG_DESCRIPTION";
    //------------Delete Info-------------------//
    public static final String DELETE_GLUCOSE_METER_CONNECTED_CONTENT = "DELETE_GLUCOSE_METER_CONNECTED_CONTENT";
    public static final String DELETE_WEIGHT_SCALE_CONNECTED_CONTENT = "DELETE_WEIGHT_SCALE_CONNECTED_CONTENT";
    public static final String DELETE_BP_MONITOR_CONNECTED_CONTENT = "DELETE_BP_MONITOR_CONNECTED_CONTENT";

    /**
     * dd MMM yyyy
     */
    public static final String DATE_DD_MMM_YYYY = "dd MMM yyyy";

    /**
     * d
     */
    public static final String DATE_DAY = "d";
    //--------------Settings------------------------------------//
    public static final String DELETE_ACCOUNT_FAILED_TITLE = "delete_account_failed_title";
    public static final String DELETE_ACCOUNT_FAILED_MESSAGE = "delete_account_failed_message";
    public static final String DELETE_ACCOUNT_REQUEST_EMAIL_OR_PASSWORD_INCORRECT_DIALOG_MESSAGE = "DELETE_ACCOUNT_REQUEST_EMAIL_OR_PASSWORD_INCORRECT_DIALOG_MESSAGE";
    public static final String DELETE_ACCOUNT_REQUEST_SUCCESS_DIALOG_MESSAGE = "DELETE_ACCOUNT_REQUEST_SUCCESS_DIALOG_MESSAGE";
    public static final String DELETE_ACCOUNT_REQUEST_SUCCESS_DIALOG_TITLE = "DELETE_ACCOUNT_REQUEST_SUCCESS_DIALOG_TITLE";
    public static final String DELETE_ACCOUNT_REQUEST_UNSUCCESSFULL_DIALOG_MESSAGE = "DELETE_ACCOUNT_REQUEST_UNSUCCESSFULL_DIALOG_MESSAGE";
    public static final String DELETE_ACCOUNT_REQUEST_UNSUCCESSFULL_DIALOG_TITLE = "DELETE_ACCOUNT_REQUEST_UNSUCCESSFULL_DIALOG_TITLE";

    public static final String CREATE_NEW_MEAL_PLAN = "CREATE_NEW_MEAL_PLAN";
    public static final String Disclaimer_Weight_Non_HF = "Disclaimer_Weight_Non_HF";

    public static final String DELETE_INPROGRESS_MESSAGE = "delete_inprogress_message";
    public static final String DISCOVER_SCREEN_NO_FEED_MESSAGE = "discover_screen_no_feed_message";

    /**
     * Unlike the rest, these two are not final. They are not inlined, and any assignment changes
     * what every later reader sees.
     */
    public static String  ContactUsConsumerView_ERROR_MESSAGE = "contactUsConsumerView_ERROR_MESSAGE";
    public static String  ContactUsConsumerView_ERROR_SUBJECT = "contactUsConsumerView_ERROR_SUBJECT";


    //-----------$CORRECTIONFACTORDOSEVIEW-----------------------------//
    public static final String CorrectionFactorDoseView_DOSE_EXAMPLE = "CorrectionFactorDoseView_DOSE_EXAMPLE";

    public static final String Disclaimer_Weight_Rapid_Gain_Rapid_Loss = "Disclaimer_Weight_Rapid_Gain_Rapid_Loss";
    public static final String Disclaimer_Weight_NO_Rapid_Gain_Rapid_Loss = "Disclaimer_Weight_NO_Rapid_Gain_Rapid_Loss";
    //--------Curriculum---------------//
    public static final String CURRICULUM_TITLE = "CURRICULUM_TITLE";

    public static final String CURRICULUM_COMPLETED_LBL = "CURRICULUM_COMPLETED_LBL";
    public static final String CURRICULUM_TOPIC_COMPLETION_MESSAGE = "CURRICULUM_TOPIC_COMPLETION_MESSAGE";
    public static final String CURRICULUM_COURSE_LBL = "CURRICULUM_COURSE_LBL";
    public static final String CURRICULUM_TOPIC_LBL = "CURRICULUM_TOPIC_LBL";
    public static final String CURRICULUM_LESSON_LBL = "CURRICULUM_LESSON_LBL";
    public static final String CURRICULUM_COMPLETION_MESSAGE = "CURRICULUM_COMPLETION_MESSAGE";
    public static final String CarbRangeView_LOW_HIGH_ENTER_ERROR = "CarbRangeView_LOW_HIGH_ENTER_ERROR";
    public static final String CarbRangeView_LOW_HIGH_VALIDATION = "CarbRangeView_LOW_HIGH_VALIDATION";

    public static final String CarbsFilterView_MSG_GEO_02 = "CarbsFilterView_MSG_GEO_02";
    public static final String CarbsFilterView_MSG_GEO_03 = "CarbsFilterView_MSG_GEO_03";
    public static final String CarbRangeView_CARB_RANGE_INFO_CONTENT = "CarbRangeView_CARB_RANGE_INFO_CONTENT";
    public static final String CarbRangeView_GRAMS_FOODDAIRY_LBL = "CarbRangeView_GRAMS_FOODDAIRY_LBL";
    public static final String CarbRangeView_GRAM_CARBS_LABEL = "CarbRangeView_GRAM_CARBS_LABEL";
    public static final String CustomFoodEntryView_label_CALORIES = "CustomFoodEntryView_label_CALORIES";
    public static final String CustomFoodEntryView_label_carbs = "CustomFoodEntryView_label_carbs";
    public static final String CustomFoodEntryView_label_MG = "CustomFoodEntryView_label_MG";
    public static final String CustomFoodEntryView_label_MG_SODIUM = "CustomFoodEntryView_label_MG_SODIUM";

    public static final String CustomFoodEntry_NAME_ERROR = "CustomFoodEntry_NAME_ERROR";
    public static final String CalorieGoalView_CALORIE_GOAL_INFO_CONTENT = "CalorieGoalView_CALORIE_GOAL_INFO_CONTENT";
    public static final String CalorieGoalView_CALORIE_GOAL_INFO_CONTENT_LIFESTYLE = "CalorieGoalView_CALORIE_GOAL_INFO_CONTENT_LIFESTYLE";
    //-----------$CURRICULUMLISTVIEW-----------------------------//
    public static final String CurriculumListView_course_header_sub_title = "CurriculumListView_course_header_sub_title";
    public static final String DATE_MMM_D_YYYY = "MMM d, yyyy";
    public static final String DATE_MMM_D_EEE_YYYY = "MMM d, EEE yyyy";
    /**
     * Some DATE_ constants hold a ready-made pattern, and others, like this one and
     * DATE_EEEE_MMM_D, hold a value shaped like a key. Passing one kind where the other is
     * expected still compiles but gives wrong text.
     */
    public static final String DATE_EEEE_MMM_D_YYYY = "DATE_EEEE_MMM_D_YYYY";
    /**
     * "de" is quoted because unquoted letters are pattern letters in date format patterns. The
     * output has the form "<weekday>, <day> de <short month> <year>".
     */
    public static final String DATE_EEEE_D_MMM_YYYY = "EEEE, d 'de' MMM yyyy";
    public static final String DATE_EEEE_MMM_D = "EEEE_MMMM_d";
    public static final String DATE_EEE_D_MMM = "EEE, d 'de' MMM";

    public static final String CgmTrendChart_TOOLTIP_DESCRIPTION_VIEW_LOGBOOK = "CgmTrendChart_TOOLTIP_DESCRIPTION_VIEW_LOGBOOK";

    public static final String DATE_MMMM_dd_dddd_hh_mm_a = "DATE_MMMM_dd_dddd_hh_mm_a";

    public static final String DAILY_REPORT_DISCLAIMER = "daily_report_disclaimer";

    public static final String DATE_MMMM_D = "MMMM_d";

    public static final String DATE_MMMM_D_E = "MMMM_d_E";

    public static final String DATE_E_MMM_D_YYYY = "E MMM d, yyyy";

    public static final String DATE_MMM_d_h_mm_a = "MMM d, h:mm a";

    public static final String DATE_MMM_d_yyyy_h_mm_a = "MMM d yyyy, h:mm a";
    /**
     * "kk" prints hours 1–24, so midnight shows as 24:xx, not 00:xx. "dd" also pads the day to two
     * digits, which the name does not say.
     */
    public static final String DATE_MMM_d_yyyy_hh_mm_24_hr_format = "MMM dd yyyy, kk:mm";

    public static final String DATE_MMM_d_EEE_h_mm_a = "MMM d, EEE h:mm a";
    public static final String DATE_MMM_d_EEE_h_mm_a_ = "DATE_MMM_d_EEE_h_mm_a_";

    public static final String DATE_MMM_DD_YYYY = "MMM dd, yyyy";
    public static final String DATE_MMM_D_EE = "MMM d, EEE";
    public static final String DATE_MMM_d_E = "MMM d, E";
    /**
     * No separators and most-significant field first, so strings in this format sort in date
     * order, e.g. "20240105" before "20240110".
     */
    public static final String DATE_YYYY_MM_DD = "yyyyMMdd";
    /**
     * "HH" is the 0–23 hour and there is no am/pm marker, so the value is unambiguous without a
     * locale.
     */
    public static final String DATE_YYYY_MM_DD_HH_MM_SS = "yyyy-MM-dd HH:mm:ss";
    public static final String DATE_h_mm_a_MMM_d = "DATE_h_mm_a_MMM_d";

    public static final String DPP_WEEKLY_FOOD_REPORT_SUBTITLE_LABEL = "DPP_WEEKLY_FOOD_REPORT_SUBTITLE_LABEL";

    public static final String DPP_WEEKLY_FOOD_REPORT_SUBTITLE_WITH_CALORIE_GOAL_LABEL = "DPP_WEEKLY_FOOD_REPORT_SUBTITLE_WITH_CALORIE_GOAL_LABEL";

    public static final String DPP_weekly_goal_150_min_activity = "DPP_weekly_goal_150_min_activity";
    public static final String DPP_weekly_goal_Add_one_weight_entry = "DPP_weekly_goal_Add_one_weight_entry";
    public static final String DPP_weekly_goal_add_meal_everday = "DPP_weekly_goal_add_meal_everday";
    public static final String DPP_weekly_goal_complete_one_course = "DPP_weekly_goal_complete_one_course";

    public static final String DOSE_DEFAULT_HTML_CONTENT = "<html><head><meta name='viewport' content='width=device-width, " +
            "initial-scale=1'><style type=\"text/css\">html{width:100%} @font-face {font-family: " +
            "Museosans-Regular; " +
            "src: url(\"file:///android_asset/Font/Museosans-Regular.otf\")}" +
            " @font-face {font-family: " +
            "Museosans-Bold; " +
            "src: url(\"file:///android_asset/Font/Museosans-Bold.otf\")}" +
            " body {font-family:Museosans-Regular"
            + ";background-color:#ffffff;width:100%}"
            + ".subtitle{font-weight:normal;font-size:14px;color:#3d4456;}"
            + ".content{font-weight:normal;font-size:16px;color:#3d4456}"
            + ".sliding_scale{width:35%}"
            + ".left{display:inline-block}"
            + ".right_title{display:inline-block; margin-right:17;}"
            + ".right{display:inline-block;}"
            + ".plus{font-weight:normal;font-size:18px;}"
            + " b{font-family: 'MuseoSansRegular-700';}"
            + ".left,.right{width: 50%;float: left;}"
            + ".left h4,.right h4{margin:0 0 15px;}"
            + ".left p,.right p{font-weight:normal;}"
            + ".left p:last-child,.right p:last-child{margin-bottom:0;}"
            + "</style></head>"
            + "<font color=\"#3d4456\";font-size:14px;><b><div class=\"container\">"
            + "<h4>$example</h4><div class=\"left\">"
            + "<h4>$subtitle</h4>"
            + "<p>1 $units</p>"
            + "<p>2 $units</p>"
            + "<p>3 $units</p></div>"
            + "<div class=\"right\"><h4>$bg_range</h4>"
            + "<p>$SLIDING_SCALE1 $ELOGBGUOM</p>"
            + "<p>$SLIDING_SCALE2 $ELOGBGUOM</p>"
            + "<p>$SLIDING_SCALE3 $ELOGBGUOM</p>"
            + "</div></div></html>";

    /**
     * Outer page for the dosing view. Its stylesheet defines the left, right, right_title,
     * subtitle, content, sliding_scale and plus classes that the fragment templates below use, and
     * "$body" marks where the content is inserted. A fragment class renamed on only one side loses
     * its styling.
     */
    public static final String DOSING_VIEW_DEFAULT_HTML_CONTENT = "<html><head><meta name='viewport' content='width=device-width, " +
            "initial-scale=1'><style type=\"text/css\">html{width:100%}" +
            "body {font-family: Museosans-Regular; " +
            "src: url(\"file:///android_asset/Font/Museosans-Regular.otf\");" +
            "background-color:#FFF;color:#3d4456;" +
            "margin:0 17px;}"
            + ".subtitle{font-weight:300;font-size:15px;}"
            + ".content{font-weight:300;font-size:16px;}"
            + ".sliding_scale{width:40%}"
            + ".left{display:inline-block}"
            + ".right_title{display:inline-block; margin-right:17;}"
            + ".right{display:inline-block; margin-right:10%;}"
            + ".plus{font-weight:300;font-size:15px;}"
            + "</style></head>"
            + "$body"
            + "</html>";

    /**
     * Header row of the sliding-scale layout. The subtitle and range headers sit side by side
     * because the left/right_title classes are inline blocks.
     */
    public static final String DOSE_SLIDING_SCALE_HTML_CONTENT = "<div class='left sliding_scale subtitle'>$subtitle</div>" +
            "<div class='right_title subtitle'>$bg_range</div>";
    /**
     * One sliding-scale row. The left cell takes the sliding_scale width and the right cell holds
     * the range.
     */
    public static final String DOSE_CONTENT = "<div class='left sliding_scale content'>$sliding_scale_content</div>" +
            "<div class='right content'>$sliding_scale_range</div>";
    public static final String DOSE_FIXED_HTML_CONTENT = "<div class='subtitle'>$fixed_subtitle</div>" +
            "<div class='content'>$dose_content_fixed</div>";
    public static final String DOSE_CF_HTML_CONTENT = "<div class='subtitle'>$cf_subtitle</div>" +
            "<div class='content'>$dose_content_cf</div>";
    public static final String DOSE_ICR_HTML_CONTENT = "<div class='subtitle'>$icr_subtitle</div>" +
            "<div class='content'>$dose_content_icr</div>";
    /**
     * The line breaks on both sides of "$plus" give it its own spaced row between two dose
     * sections.
     */
    public static final String DOSE_PLUS_HTML_CONTENT = "<div class='plus'><br/>$plus<br/><br/></div>";

    public static final String DATE_EEE = "EEE";
    public static final String DATE_MM_dd_yyyy = "MM/dd/yyyy";
    public static final String DAY_OF_WEEK = "EEEE";
    public static final String DATE_MMM = "MMM";
    public static final String DATE_YYYY = "yyyy";
    public static final String Date_MMM_d = "MMM_d";
    public static final String Date_MMM_d_ = "Date_MMM_d_";
    /**
     * A two-digit year. When parsing, "yy" is read relative to a window around the current date,
     * not as years 0–99.
     */
    public static final String Date_MM_dd_yy = "MM/dd/yy";
    /**
     * With SimpleDateFormat, four or more E's give the full day name, so this matches "EEEE". With
     * java.time formatters, five E's give the narrow form, often one letter.
     */
    public static final String DAY_OF_WEEK_EEEEE = "EEEEE";
    public static final String DASH_meal_type_info = "DASH_meal_type_info";
    public static final String DPP_WeightEntryView_CURRENT_GOAL_LABEL = "DPP_WeightEntryView_CURRENT_GOAL_LABEL";
    /**
     * Message page. Each "$..._css_path" token is joined directly to a file name with no
     * separator, so its value must end in "/" or the href runs the two together. "#00000000" is
     * read in CSS as RRGGBBAA with zero alpha, so the page background is transparent.
     * "$ANCHOR_TAG" sits inside the style element, so whatever replaces it must be CSS.
     * "$attachment" follows the body after a line break.
     */
    public static final String DEFAULT_MESSAGE_HTML_CONTENT = "<html><head>" +
            "<link rel=\"stylesheet\" type=\"text/css\" href=\"$bootstrap_css_path" +
            "bootstrap.css\">" +
            "<link rel=\"stylesheet\" type=\"text/css\" href=\"$msg_css_path" +
            "allmessages.css\">" +
            "<link rel=\"stylesheet\" type=\"text/css\" href=\"$bg_css_path" +
            "bg.css\">" +
            "<link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/css/color.css\">" +
            "<style type=\"text/css\">@font-face {font-family: Museosans-Regular;" +
            " src: url(\"file:///android_asset/Font/Museosans-Regular.otf\")}" +
            " @font-face {font-family: Museosans-Bold; " +
            "src: url(\"file:///android_asset/Font/Museosans-Bold.otf\")}" +
            " body {line-height: 24px;font-family:Museosans-Regular;font-size:18px;background-color:#00000000;width:100%}" +
            " b{" +
            "font-family:Museosans-Bold;" +
            "} " +
            "$ANCHOR_TAG </style>" +
            "</head>" +
            "$body" +
            "<BR>" +
            "$attachment" +
            "</html>";

	/**
	 * Every static final String set from a literal is a compile-time constant, so classes that
	 * read one get the text copied in when they are compiled and must be recompiled after a value
	 * changes. Fields declared here are added to those of DiabetesStringResource, and one with the
	 * same name as a field there hides it when read as StringResource.NAME.
	 */
	public static final String ElogEntryView_CARB_IMAGE_ERROR="ElogEntryView_CARB_IMAGE_ERROR";

	/**
	 * The value keeps the lower-case words of the field name exactly. Any entry it refers to has
	 * to match that case.
	 */
	public static final String ExpertQAList_yet_to_be_answered_LBL = "ExpertQAList_yet_to_be_answered_LBL";

	public static final String ElogEntryView_SUGGESTED_CARBS_MSG_MR5="ElogEntryView_SUGGESTED_CARBS_MSG_MR5";

	public static final String ElogEntryView_SUGGESTED_CARBS_MSG_NON_MR5="ElogEntryView_SUGGESTED_CARBS_MSG_NON_MR5";

	public static final String ElogEntryView_NOTIFICATION_085_MESSAGE = "ElogEntryView_NOTIFICATION_085_MESSAGE";

	public static final String ElogEntryView_NOTIFICATION_086_MESSAGE = "ElogEntryView_NOTIFICATION_086_MESSAGE";

	/**
	 * This field is not final, so any code can reassign it and every later read sees the new text.
	 * Because it is not a compile-time constant, reads of it are not copied into other classes at
	 * compile time.
	 */
	public static String Eat_Smart = "Eat_Smart";

	public static final String ExpertVisitQAndAButton_Text = "ExpertVisitQAndAButton_Text";

	public static final String ExpertQAArchiveView_TITLE = "ExpertQAArchiveView_TITLE";

	public static final String ExpertSubmitQuestionView_message_GotoArchive = "ExpertSubmitQuestionView_message_GotoArchive";
	public static final String ExpertSubmitQuestionView_message_PROGRESSOVERLAY = "ExpertSubmitQuestionView_message_PROGRESSOVERLAY";
	public static final String ExpertSubmitQuestionView_message_SUCCESS = "ExpertSubmitQuestionView_message_SUCCESS";
	public static final String ExpertSubmitQuestionView_reply_SUCCESS = "ExpertSubmitQuestionView_reply_SUCCESS";
	public static final String ExpertSubmitQuestionView_review_MSG = "ExpertSubmitQuestionView_review_MSG";

	public static final String ElogEntryView_DELETE_FOOD_IMAGE_CONFIRM_MESSAGE = "ElogEntryView_DELETE_FOOD_IMAGE_CONFIRM_MESSAGE";

	public static final String FOOD_ALREADY_EXIST="FOOD_ALREADY_EXIST";
	public static final String FoodDetails_view_SNACK_ALREADY_EXIST="FoodDetails_view_SNACK_ALREADY_EXIST";

	public static final String ElogEntryView_LBL_RECHECK = "ElogEntryView_LBL_RECHECK";

	public static final String Food_search="Food_search";
	public static final String Favorite_NO_RESULT_MSG="Favorite_NO_RESULT_MSG";
	public static final String Favorite_Recipe_title="Favorite_Recipe_title";

	public static final String Example_text_one="Example_text_one";
	public static final String Example_text_three="Example_text_three";
	public static final String Example_text_two="Example_text_two";
	/**
	 * The value is lower case with underscores, while the field name is mixed case. This pair, the
	 * Gestational_Diabetes and Get_Better_Sleep fields and the GOAL_TYPE_ fields follow the same
	 * pattern.
	 */
	public static final String Explore="explore";
	public static final String Explore_Your_Logbook="explore_your_logbook";
	public static final String ForgotUsernamePasswordView_FORGOT_USERNAME_TITLE = "ForgotUsernamePasswordView_FORGOT_USERNAME_TITLE";
	public static final String ForgotUsernamePasswordView_FORGOT_PASSWORD_TITLE = "ForgotUsernamePasswordView_FORGOT_PASSWORD_TITLE";

	public static final String ForgotUsernamePasswordView_EMAIL_VALIDATION_PROGRESS_MSG="ForgotUsernamePasswordView_EMAIL_VALIDATION_PROGRESS_MSG";
	public static final String ForgotUsernamePasswordView_USERNAME_VALIDATION_PROGRESS_MSG="ForgotUsernamePasswordView_USERNAME_VALIDATION_PROGRESS_MSG";
	public static final String ForgotUsernamePasswordView_DONT_REMEMBER_EMAIL_LBL="ForgotUsernamePasswordView_DONT_REMEMBER_EMAIL_LBL";
	public static final String ForgotUsernamePasswordView_DONT_REMEMBER_USERNAME_LBL="ForgotUsernamePasswordView_DONT_REMEMBER_USERNAME_LBL";
	public static final String ForgotUsernamePasswordView_RECOVER_CREDENTIAL_ERROR_MSG="ForgotUsernamePasswordView_RECOVER_CREDENTIAL_ERROR_MSG";

	public static final String EXERCISE_TYPE_NEEDED_ERROR= "EXERCISE_TYPE_NEEDED_ERROR";
	public static final String Explore_pharmacy_solutions_Title="Explore_pharmacy_solutions_Title";
	public static final String Explore_pharmacy_solutions_Description="Explore_pharmacy_solutions_Description";
	public static final String GLOBAL_LABEL_SETTING ="GLOBAL_LABEL_SETTING";
	/**
	 * The values of these patent fields are lower case even though the field names are upper case.
	 */
	public static final String GLOBAL_PATENT_LABEL_BLUE_STAR = "global_patent_label_blue_star";
	public static final String GLOBAL_PATENT_LABEL_MUNJARO="global_patent_label_munjaro";
	public static final String GLOBAL_PATENT_LABEL_BLUE_STAR_PRIVACY_PRACTICES = "global_patent_label_blue_star_privacy_practices";
	/**
	 * This field is also not final, with the same effects as Eat_Smart: it can be reassigned at
	 * runtime and its reads are not inlined.
	 */
	public static String GLOBAL_RX_ONLY = "GLOBAL_RX_ONLY";
	public static final String ElogEntryView_ALERT_MESSAGE_FOR_ACTIVITY="ElogEntryView_ALERT_MESSAGE_FOR_ACTIVITY";

	public static final String ElogEntryView_MORETHAN_ONEFIFTY_CARB_MESSAGE="ElogEntryView_MORETHAN_ONEFIFTY_CARB_MESSAGE";

	public static final String Evey_Other_week_label= "Evey_Other_week_label";

	public static final String ElogEntryView_ALERT_MESSAGE_FOR_TIME="ElogEntryView_ALERT_MESSAGE_FOR_TIME";

	public static final String Goal_question="Goal_question";
	public static final String Gestational_Week="Gestational_Week";
	public static final String Gestational_Diabetes="gestational_diabetes";
	public static final String Get_Better_Sleep="get_better_sleep";
	public static final String FoodDiaryView_LBL_EDIT_CALORIE_GOAL = "FoodDiaryView_LBL_EDIT_CALORIE_GOAL";
	public static final String FoodDiaryView_LBL_SET_CALORIE_GOAL = "FoodDiaryView_LBL_SET_CALORIE_GOAL";
	public static final String FoodDiaryView_CALORIE_GOAL_EXCESS_STATUS = "FoodDiaryView_CALORIE_GOAL_EXCESS_STATUS";
	public static final String FoodDiaryView_CALORIE_GOAL_REMAINING_STATUS = "FoodDiaryView_CALORIE_GOAL_REMAINING_STATUS";
	public static final String FoodDiaryView_CALORIE_GOAL_CALORIES_CONSUMED = "FoodDiaryView_CALORIE_GOAL_CALORIES_CONSUMED";
	public static final String FoodDiaryView_COURSE_COMPLETED_STATUS = "FoodDiaryView_COURSE_COMPLETED_STATUS";
	public static final String FoodDiaryView_COURSE_REMAINING_STATUS = "FoodDiaryView_COURSE_REMAINING_STATUS";

	public static final String GOAL_TYPE_BODY_FAT_AND_MUSCLE_MASS = "goal_type_body_fat_muscle_mass";
	public static final String GOAL_TYPE_HOW_PANTS_FIT = "goal_type_how_pants_fit";
	public static final String GOAL_TYPE_MEASURE_WAIST_CIRCUMFERENCE = "goal_type_measure_waist_circumference";
	public static final String Goal_Body_Composition = "goal_body_composition";

	public static final String FoodDiaryView_image_limit_exceeds_content = "FoodDiaryView_image_limit_exceeds_content";

	public static final String FoodDiaryView_SAVE_FOOD_IMAGES_LOADING_MESG = "FoodDiaryView_SAVE_FOOD_IMAGES_LOADING_MESG";
	/**
	 * The field name says STR, but the value uses global_label and keeps the rest in upper case.
	 */
	public static final String GLOBAL_STR_LOADING_PLEASE_WAIT = "global_label_LOADING_PLEASE_WAIT";

	/**
	 * The value is written in lower case with its own spelling. The entry it refers to must match
	 * this text exactly, not the field name.
	 */
	public static final String GLOBAL_LABEL_TIME_ZONE_CHANGED = "global_lable_time_zone_changed";

	public static final String EVENING_ENTRY_LABLE = "EVENING_ENTRY_LABLE";
	public static final String EMAIL_ADDRESS_ALREADY_EXISTS = "email_address_already_exists";

	public static final String DoseCalculatorView_SELECT_MED_NAME="DoseCalculatorView_SELECT_MED_NAME";
	public static final String DoseCalculatorView_SELECT_MEAL_TYPE="DoseCalculatorView_SELECT_MEAL_TYPE";

	public static final String EEE_MMM_DD="EEE_MMM_DD";
	public static final String EEE_MMM_DD_YYYY="EEE_MMM_DD_YYYY";

	public static final String ForgotUsernamePasswordView_NEEDS_HELP_MSG="ForgotUsernamePasswordView_NEEDS_HELP_MSG";
	public static final String ForgotUsernamePasswordView_NEEDS_HELP = "ForgotUsernamePasswordView_NEEDS_HELP";
	public static final String ForgotUsernamePasswordView_TITLE = "ForgotUsernamePasswordView_TITLE";
	public static final String EMAIL_ID_ALREADY_EXIST_MESSAGE= "EMAIL_ID_ALREADY_EXIST_MESSAGE";

	public static final String FoodDiaryView_NO_FOOD_FOUND_ERROR_TEXT="FoodDiaryView_NO_FOOD_FOUND_ERROR_TEXT";
	public static final String FoodDiaryView_NO_Serving_FOUND_ERROR_TEXT="FoodDiaryView_NO_Serving_FOUND_ERROR_TEXT";

	/**
	 * The value puts LBL first and the field name puts it last. The field below follows the same
	 * pattern.
	 */
	public static final String Fair_Lbl="LBL_Fair";
	public static final String Good_Lbl="LBL_Good";
	public static final String FDALink_popup_title="FDALink_popup_title";

	public static final String FDALink_popup_description="FDALink_popup_description";
	public static final String GRAMS="GRAMS";
	public static final String Grams_G_Lbl="Grams_G_Lbl";
	public static final String GLOBAL_LABEL_GOALS = "GLOBAL_LABEL_GOALS";
	/**
	 * The value is just "To", so the key text does not follow the GLOBAL_LABEL_ pattern of the
	 * name.
	 */
	public static final String GLOBAL_LABEL_TO="To";
	public static final String GTIME_h_mm_a = "GTIME_h_mm_a";
	public static final String GOT_IT="GOT_IT";
	/**
	 * The key text is the value string, which is much longer than the field name. The field below
	 * also maps to an update_condition_ key.
	 */
	public static final String HF="update_condition_heart_failure";
	public static final String HIGH_BP="update_condition_high_blood_pressure";
	public static final String HIPPA_AUTHORIZATION_SUBTITLE="HIPPA_AUTHORIZATION_SUBTITLE";
	public static final String HEALTH_AND_FITNESS_TRACKER_CONNECTED_SETTINGS_LBL= "HEALTH_AND_FITNESS_TRACKER_CONNECTED_SETTINGS_LBL";

	public static final String HIPPA_AUTHORIZATION_HTML_CONTENT = "<html><head>" +
	"<style type=\"text/css\">" +
	"html{width:100%}" +
	"body {font-family: Museosans-Regular; background-color: #ffffff;font-size:15px; color:#3d4456;}" +
	" @font-face{font-family: 'Museosans-Regular'; src: url(\"file:///android_asset/Font/Museosans-Regular.otf\");}" +
	" @font-face{font-family: 'Museosans-Bold';src: url(\"file:///android_asset/Font/Museosans-Bold.otf\");}" +
	"li { margin-top: 10px; }" +
	"li:first-child { margin-top:0; }" +
	"ul { padding: 0 0 0 17px; }" +
	"ol { padding: 0 0 0 17px; }" +
	".bold {font-family: Museosans-Bold; color:#3d4456;}" +
	"</style></head>" +
	"<body>" +
	"<div class=\"bold\" style=\" font-size:15px;\" >$title</div>" +
	"<div class=\"bold\" style=\" font-size:15px;\" >$subtitle</div>" +
	"<div><ul>$list</ul></div>" +
	"</body></html>";

	public static final String FOODDIARYVIEW_NAME_PHOTO_LBL="FoodDiaryView_Name_Photo_LBL";

	public static final String EXTERNAL_APP_CONNECT_INTERSTIAL_MESSAGE="external_app_connect_interstitial_message";
	public static final String External_Website_Shopping_Disclaimer="External_Website_Shopping_Disclaimer";
	public static final String FoodDiaryView_label_EDIT_MY_TARGET_RANGE = "FoodDiaryView_label_EDIT_MY_TARGET_RANGE";
	public static final String FoodDiaryView_GRAM_PER_CARBS_UNIT = "FoodDiaryView_GRAM_PER_CARBS_UNIT";
	public static final String FoodDiaryView_Lbl_Serving="FoodDiaryView_Lbl_Serving";
	public static final String FoodEntryView_SERVING_QUANTITY="FoodEntryView_SERVING_QUANTITY";
	public static final String FoodDiaryView_label_SET_RANGE = "FoodDiaryView_label_SET_RANGE";
	public static final String FoodDiaryView_label_SET_UP_MY_TARGET_RANGE = "FoodDiaryView_label_SET_UP_MY_TARGET_RANGE";
	/**
	 * This differs from FoodDiaryView_label_SODIUM only in letter case. String comparison in Java
	 * is case-sensitive, so these are two separate keys.
	 */
	public static final String FoodDiaryView_label_sodium = "FoodDiaryView_label_sodium";
	public static final String FoodDiaryView_label_FAT="FoodDiaryView_label_FAT";
	public static final String FoodDiaryView_label_SODIUM="FoodDiaryView_label_SODIUM";
	public static final String FoodDiaryView_label_PROTEIN="FoodDiaryView_label_PROTEIN";
	public static final String FoodDiaryView_label_CALORIES="FoodDiaryView_label_CALORIES";
	/**
	 * The field carries a GLOBAL_ prefix, but its value is a FoodDiaryView_ key, and so is the
	 * value of the field below.
	 */
	public static final String GLOBAL_LABEL_FRUITS = "FoodDiaryView_label_fruit";
	public static final String GLOBAL_LABEL_VEGITABELS = "FoodDiaryView_label_vegitables";
	public static final String FoodDiaryView_fruit_and_veg_info_screen_fruit_desciption= "FoodDiaryView_fruit_and_veg_info_screen_fruit_desciption";
	public static final String FoodDiaryView_fruit_and_veg_info_screen_vegitable_desciption ="FoodDiaryView_fruit_and_veg_info_screen_vegitable_desciption";
	public static final String FoodDiaryView_ADDITIONAL_CARBS_INVALID_FOODNAME_TEXT="FoodDiaryView_ADDITIONAL_CARBS_INVALID_FOODNAME_TEXT";
	public static final String Food_Diary_Disclaimer_Footer="Food_Diary_Disclaimer_Footer";
	public static final String FoodDiaryView_label_Water="FoodDiaryView_label_Water";

	public static final String FoodSearchView_No_Result_Message = "FoodSearchView_No_Result_Message";
	public static final String Favorite_Delete_item_Msg = "Favorite_Delete_item_Msg";
	public static final String Favorite_Remove_item_Msg = "Favorite_Remove_item_Msg";

	public static final String HIGH_PROTEIN = "HIGH_PROTEIN";
	public static final String HIGH_FIBER = "HIGH_FIBER";
	public static final String HIGH_LBL = "HIGH_LBL";
	public static final String FIBER_IN_GRAMS = "FIBER_IN_GRAMS";
	public static final String FAT_IN_GRAMS = "FAT_IN_GRAMS";

	public static final String FOOD_DIARY_ENTRY_SCREEN_DATE_FORMAT="FOOD_DIARY_ENTRY_SCREEN_DATE_FORMAT";

	public static final String GLOBAL_LABEL_CONTINUE="GLOBAL_LABEL_CONTINUE";

	/**
	 * The values are generic faq_ keys that do not mention the feeling blue topic. Only the field
	 * names tie them to it.
	 */
	public static final String FAQ_QUESTION_FEELING_BLUE = "faq_question_text";
	public static final String FAQ_ANSWER_FEELING_BLUE = "faq_ans_text";

	public static final String Fresh_Produce="Fresh_Produce";

	public static final String Glucose_Meter_pump_user = "Glucose_Meter_pump_user";
	public static final String GroceryList_PDF_Name="GroceryList_PDF_Name";

	public static final String GoalHighlights_Message = "GoalHighlights_Message";

	public static final String Goal = "Goal";

	public static final String Goal_Intro_Header = "Goal_Intro_Header";
	public static final String Goal_Intro_Title = "Goal_Intro_Title";
	public static final String Goal_Intro_Description = "Goal_Intro_Description";
	public static final String Goal_Description = "Goal_Description";
	public static final String Goal_Loose_Weight = "Goal_Loose_Weight";

	public static final String Goal_Maintain_Weight = "Goal_Maintain_Weight";
	public static final String Goal_Wear_Pap_Usage_Device = "Goal_Wear_Pap_Usage_Device";
	public static final String Goal_Wear_Pap_Usage_Device_Short = "Goal_Wear_Pap_Usage_Device_Short";

	public static final String Goal_Wear_Pap_device_event_tooltip_text = "goal_wear_pap_device_event_tooltip_text";
	public static final String Goal_Calories_And_Macros = "Goal_Calories_And_Macros";
	public static final String Goal_BP = "Goal_BP";
	public static final String Goal_BG_level = "Goal_BG_level";

	public static final String Goal_Save_Success_Summary = "Goal_Save_Success_Summary";
	public static final String Goal_Save_Success_Summary_dpp = "Goal_Save_Success_Summary_dpp";

	public static final String Goal_HighLights_Title = "Goal_HighLights_Title";
	public static final String Goal_HighLights_Description_Same_For_Week = "Goal_HighLights_Description_Same_For_Week";
	public static final String Goal_HighLights_Description_Loss_Per_Week = "Goal_HighLights_Description_Loss_Per_Week";
	public static final String Goal_HighLights_Description_Gain_Per_Week = "Goal_HighLights_Description_Gain_Per_Week";
	public static final String Goal_HighLights_Description_ForZeroPercent_WeightLoss = "Goal_HighLights_Description_ForZeroPercent_WeightLoss";
	public static final String Goal_HighLights_Description = "Goal_HighLights_Description";
	public static final String Glucose_Low_Impact = "Glucose_Low_Impact";

	public static final String Glucose_Medium_Impact = "Glucose_Medium_Impact";
	public static final String Glucose_High_Impact = "Glucose_High_Impact";
	public static final String Food_Glucose_Impact = "Food_Glucose_Impact";
	public static final String Food_Glucose_Impact_Info = "Food_Glucose_Impact_Info";
	public static final String GLUCOSE_INSIGHTS_TEXT = "GLUCOSE_INSIGHTS_TEXT";
	public static final String GLUCOSE_TEXT = "GLUCOSE_TEXT";
	public static final String Grocery_List="Grocery_List";
	public static final String Grocery_forgot_item_text="Grocery_forgot_item_text";
	public static final String End_meal_plan="End_meal_plan";
	public static final String HEALTHKIT_DESCRIPTION = "HEALTHKIT_DESCRIPTION";
	public static final String HEALTH_INFO_MEDICAL_HISTORY_DIABETES_TYPE1_2_PREGNANCY_STATUS_CHANGE_MESSAGE = "health_info_medical_history_diabetes_type1_2_pregnancy_status_change_message";

	public static final String HEALTH_INFO_MEDICAL_HISTORY_DIABETES_TYPE12_PREGNANCY_STATUS_NO_CHANGE_MESSAGE = "health_info_medical_history_diabetes_type12_pregnancy_status_no_change_message";

	public static final String HEALTH_INFO_MEDICAL_HISTORY_DIABETES_TYPE_TO_TYPE_GESTATIONAL_CHANGE_MESSAGE = "health_info_medical_history_diabetes_type_to_type_gestational_change_message";
	/**
	 * The value reads diabetes_gestational where the field name says DIABETES_TYPE_GESTATIONAL, so
	 * search by the value when looking for the resource entry.
	 */
	public static final String HEALTH_INFO_MEDICAL_HISTORY_DIABETES_TYPE_GESTATIONAL_PREGNANCY_STATUS_NO_CHANGE_MESSAGE = "health_info_medical_history_diabetes_gestational_pregnancy_status_no_change_message";
	public static final String HEALTH_INFO_MEDICAL_HISTORY_DIABETES_TYPE1_TO_TYPE2_CHANGE_MESSAGE = "health_info_medical_history_diabetes_type1_to_type2_change_message";
	public static final String HEALTH_INFO_MEDICAL_HISTORY_DIABETES_TYPE2_TO_TYPE1_CHANGE_MESSAGE = "health_info_medical_history_diabetes_type2_to_type1_change_message";
	/**
	 * Same as above: the value leaves out type_ and adds _2, and only that suffix separates it
	 * from the key two lines earlier.
	 */
	public static final String HEALTH_INFO_MEDICAL_HISTORY_DIABETES_TYPE_GESTATIONAL_PREGNANCY_STATUS_NO_CHANGE_MESSAGE_2 = "health_info_medical_history_diabetes_gestational_pregnancy_status_no_change_message_2";

	public static final String EXERCISE_INTENSITY_LABEL = "EXERCISE_INTENSITY_LABEL";
	public static final String EXERCISE_VIDEO_VIEW_TITLE = "EXERCISE_VIDEO_VIEW_TITLE";
	public static final String Explore_LBL = "Explore_LBL";

//ElogEntryView Constants
	/**
	 * public constants for View - ELogEntryView
	 */

	public static final String ElogEntryView_REMINDED_TO_RECHECK = "ElogEntryView_REMINDED_TO_RECHECK";

	/**
	 * The HI and LO readings each have a label key and a value key. Keep each pair together when
	 * adding or renaming.
	 */
	public static final String ElogEntryView_METER_DISPLAYED_HI_LBL = "ElogEntryView_METER_DISPLAYED_HI_LBL";
	public static final String ElogEntryView_METER_DISPLAYED_HI_VALUE = "ElogEntryView_METER_DISPLAYED_HI_VALUE";
	public static final String ElogEntryView_METER_DISPLAYED_LO_LBL = "ElogEntryView_METER_DISPLAYED_LO_LBL";
	public static final String ElogEntryView_METER_DISPLAYED_LO_VALUE = "ElogEntryView_METER_DISPLAYED_LO_VALUE";
	public static final String ElogEntryView_RECHECK_BG_MESSAGE = "ElogEntryView_RECHECK_BG_MESSAGE";
	public static final String ElogEntryView_VIEW_MEAL_LABEL = "ElogEntryView_VIEW_MEAL_LABEL";
	public static final String ElogEntryView_MEDICATIONS = "ElogEntryView_MEDICATIONS";
	public static final String ElogEntryView_BLOOD_GLUCOSE_UNIT = "ElogEntryView_BLOOD_GLUCOSE_UNIT";
	public static final String ElogEntryView_ADD_MEAL_LABEL = "ElogEntryView_ADD_MEAL_LABEL";
	public static final String ElogEntryView_NEW_ENTRY_TITLE = "ElogEntryView_NEW_ENTRY_TITLE";
	public static final String ElogEntryView_CARBS_TIPS_TITLE = "ElogEntryView_CARBS_TIPS_TITLE";
	public static final String ElogEntryView_CARBS = "ElogEntryView_CARBS";

			/**
			 * This is the second key paired with EXTERNAL_APP_CONNECT_INTERSTIAL_MESSAGE. As
			 * there, the value spells interstitial in full while the field name does not, so
			 * search by the value.
			 */
			public static final String EXTERNAL_APP_CONNECT_INTERSTIAL_MESSAGE2 = "external_app_connect_interstitial_message2";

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

    public static final String LearningLibrary_recipe_nutrition_facts_Calories = "LearningLibrary_recipe_nutrition_facts_Calories";
	public static final String LearningLibrary_recipe_nutrition_facts_Potassium = "LearningLibrary_recipe_nutrition_facts_Potassium";
	public static final String LearningLibrary_recipe_nutrition_facts_DietaryFiber = "LearningLibrary_recipe_nutrition_facts_DietaryFiber";
	public static final String LearningLibrary_recipe_nutrition_facts_ServingSize = "LearningLibrary_recipe_nutrition_facts_ServingSize";
	public static final String LearningLibrary_recipe_nutrition_facts_Carbohydrate = "LearningLibrary_recipe_nutrition_facts_Carbohydrate";
	public static final String LearningLibrary_recipe_nutrition_facts_Added_Sugar = "LearningLibrary_recipe_nutrition_facts_Added_Sugar";
	public static final String LearningLibrary_recipe_nutrition_facts_Total_Sugar = "LearningLibrary_recipe_nutrition_facts_Total_Sugar";
	/**
	 * A separate key from the Added_Sugar and Total_Sugar keys above, so each label can be looked
	 * up on its own.
	 */
	public static final String LearningLibrary_recipe_nutrition_facts_Sugar = "LearningLibrary_recipe_nutrition_facts_Sugar";
    public static final String LearningLibrary_recipe_nutrition_facts_Cholesterol = "LearningLibrary_recipe_nutrition_facts_Cholesterol";
    public static final String LearningLibrary_recipe_nutrition_facts_Fat = "LearningLibrary_recipe_nutrition_facts_Fat";
	public static final String LearningLibrary_recipe_nutrition_facts_Saturated_Fat = "LearningLibrary_recipe_nutrition_facts_Saturated_Fat";
	public static final String LearningLibrary_recipe_nutrition_facts_Sodium = "LearningLibrary_recipe_nutrition_facts_Sodium";
	public static final String LearningLibrary_recipe_nutrition_facts_Protein = "LearningLibrary_recipe_nutrition_facts_Protein";
	public static final String LearningLibrary_recipe_add_to_food_diary_text = "LearningLibrary_recipe_add_to_food_diary_text";
    public static final String LearningLibrary_recipe_Nutrition_Description_single = "LearningLibrary_recipe_Nutrition_Description_single";

    public static final String LearningLibrary_search_Title = "LearningLibrary_search_Title";
    public static final String LearningLibrary_search_Videos_Title = "LearningLibrary_search_Videos_Title";
    public static final String LearningLibrary_search_Healthy_Recipes_Title = "LearningLibrary_search_Healthy_Recipes_Title";
    public static final String LearningLibrary_search_Diabetes_Videos_Title = "LearningLibrary_search_Diabetes_Videos_Title";
    public static final String LearningLibrary_search_Article_Title = "LearningLibrary_search_Article_Title";
    public static final String LearningLibrary_search_No_Items_Available_Message = "LearningLibrary_search_No_Items_Available_Message";
    public static final String LearningLibrary_search_Living_With_Diabetes_Title = "LearningLibrary_search_Living_With_Diabetes_Title";
    public static final String LearningLibrary_search_Diabetes_Library_Title = "LearningLibrary_search_Diabetes_Library_Title";
    /**
     * This key and LearningLibrary_search_Article_Title differ only in case and are two separate
     * keys.
     */
    public static final String LearningLibrary_search_Article_TITLE = "LearningLibrary_search_Article_TITLE";
    public static final String LearningLibrary_search_COURSES_TITLE = "LearningLibrary_search_COURSES_TITLE";
    /**
     * Unlike its neighbours, this value is the literal text "MMM d", not a key that repeats the
     * field name.
     */
    public static final String LogBookGraphView_DATE_MMM_D = "MMM d";


    public static final String LogbookDayChartView_CGM_TITLE = "LogbookDayChartView_CGM_TITLE";
    public static final String LogbookDayChartView_NON_CGM_TITLE = "LogbookDayChartView_NON_CGM_TITLE";
    public static final String LogbookDayChartView_Libre_CGM_TITLE = "LogbookDayChartView_Libre_CGM_TITLE";
    public static final String LogbookDayChartView_INSULIN = "LogbookDayChartView_INSULIN";

    public static final String LogBookChartsView_TITLE = "LogBookChartsView_TITLE";
    public static final String LogBookChartsView_TITLE_PIE_CHART = "LogBookChartsView_TITLE_PIE_CHART";
    public static final String LogBookChartsView_INFO_MSG_PIE_CHART = "LogBookChartsView_INFO_MSG_PIE_CHART";
    public static final String LogBookChartsView_INFO_TITLE_PIE_CHART = "LogBookChartsView_INFO_TITLE_PIE_CHART";
    /**
     * The value "likes_LBL" differs in case and wording from the field name, so look it up by
     * value.
     */
    public static final String Likes_LABEL = "likes_LBL";
    public static final String LogBookChartsView_INFO_MSG_PIE_CHART_AFTER_MEAL = "LogBookChartsView_INFO_MSG_PIE_CHART_AFTER_MEAL";
    public static final String LogBookChartsView_INFO_MSG_PIE_CHART_BEFORE_MEAL = "LogBookChartsView_INFO_MSG_PIE_CHART_BEFORE_MEAL";
    public static final String LogBookChartsView_TITLE_PIE_CHART_AFTER_MEAL = "LogBookChartsView_TITLE_PIE_CHART_AFTER_MEAL";
    public static final String LogBookChartsView_INFO_TITLE_PIE_CHART_AFTER_MEAL = "LogBookChartsView_INFO_TITLE_PIE_CHART_AFTER_MEAL";
    public static final String LogBookChartsView_TITLE_PIE_CHART_BEFORE_MEAL = "LogBookChartsView_TITLE_PIE_CHART_BEFORE_MEAL";
    public static final String LogBookChartsView_INFO_TITLE_PIE_CHART_BEFORE_MEAL = "LogBookChartsView_INFO_TITLE_PIE_CHART_BEFORE_MEAL";
    public static final String LogBookChartsView_TITLE_LINE_CHART_DAILY = "LogBookChartsView_TITLE_LINE_CHART_DAILY";
    public static final String LogBookChartsView_INFO_MSG_LINE_CHART_DAY = "LogBookChartsView_INFO_MSG_LINE_CHART_DAY";
    public static final String LogBookChartsView_INFO_LINE_CHART_DAY_TITLE = "LogBookChartsView_INFO_LINE_CHART_DAY_TITLE";
    public static final String LogBookChartsView_INFO_LINE_CHART_DAY_SUBTITLE = "LogBookChartsView_INFO_LINE_CHART_DAY_SUBTITLE";

    public static final String LogBookChartsView_INFO_LINE_CHART_DAILY_BP_TITLE = "LogBookChartsView_INFO_LINE_CHART_DAILY_BP_TITLE";
    public static final String LogBookChartsView_INFO_LINE_CHART_DAILY_BP_SUBTITLE = "LogBookChartsView_INFO_LINE_CHART_DAILY_BP_SUBTITLE";

    public static final String LogBookChartsView_BP_READINGS = "LogBookChartsView_BP_READINGS";
    public static final String LogBookChartsView_INFO_LINE_CHART_DAY_BP_SUBTITLE = "LogBookChartsView_INFO_LINE_CHART_DAY_BP_SUBTITLE";
    public static final String LogBookChartsView_INFO_LINE_CHART_DAY_BP_TITLE = "LogBookChartsView_INFO_LINE_CHART_DAY_BP_TITLE";
    public static final String LogBookChartsView_INFO_MSG_LINE_CHART_DAY_BP = "LogBookChartsView_INFO_MSG_LINE_CHART_DAY_BP";
    public static final String LogBookChartsView_INFO_MSG_LINE_CHART_WEIGHT = "LogBookChartsView_INFO_MSG_LINE_CHART_WEIGHT";
    public static final String LogBookChartsView_INFO_LINE_CHART_WEIGHT = "LogBookChartsView_INFO_LINE_CHART_WEIGHT";
    public static final String LogBookChartsView_INFO_LINE_CHART_WEIGHT_SUBTITLE = "LogBookChartsView_INFO_LINE_CHART_WEIGHT_SUBTITLE";
    public static final String LogBookChartsView_TREND_LINE_CHART_WEIGHT_SUBTITLE = "LogBookChartsView_TREND_LINE_CHART_WEIGHT_SUBTITLE";
    public static final String LogBookChartsView_BG_READINGS = "LogBookChartsView_BG_READINGS";
    public static final String LogBookChartsView_TIME_IN_RANGES = "LogBookChartsView_TIME_IN_RANGES";
    public static final String LogBookChartsView_AMBULATORY_GLUCOSE_PROFILE = "LogBookChartsView_AMBULATORY_GLUCOSE_PROFILE";
    public static final String LogBookChartsView_NO_DATA_AVAILABLE = "LogBookChartsView_NO_DATA_AVAILABLE";
    public static final String LogBookChartsView_NOT_ENOUGH_BPs = "LogBookChartsView_NOT_ENOUGH_BPs";
    public static final String LogBookChartsView_NOT_ENOUGH_BGs = "LogBookChartsView_NOT_ENOUGH_BGs";
    public static final String LogBookChartsView_NOT_ENOUGH_Weights = "LogBookChartsView_NOT_ENOUGH_Weights";
    public static final String LogBookChartsView_SHOW_OVERVIEW_FROM_LABEL = "LogBookChartsView_SHOW_OVERVIEW_FROM_LABEL";
    public static final String LogBookChartsView_SHOW_TRENDS_FROM_LABEL = "LogBookChartsView_SHOW_TRENDS_FROM_LABEL";
    public static final String LogBookChartsView_SUMMARY = "LogBookChartsView_SUMMARY";
    public static final String LogBookChartsView_SUB_TITLE_CAROUSEL="LogBookChartsView_SUB_TITLE_CAROUSEL";
    public static final String LogBookChartsView_HOME_CARD_TITLE_PIE_CHART = "LogBookChartsView_HOME_CARD_TITLE_PIE_CHART";
    public static final String LogBookChartsView_INFO_LINE_CHART_DAY_OF_WEEK_BP_TITLE = "LogBookChartsView_INFO_LINE_CHART_DAY_OF_WEEK_BP_TITLE";
    public static final String LogBookChartsView_INFO_LINE_CHART_DAY_OF_WEEK_BP_SUBTITLE = "LogBookChartsView_INFO_LINE_CHART_DAY_OF_WEEK_BP_SUBTITLE";
    public static final String LogBookChartsView_INFO_LINE_CHART_DAY_OF_WEEK_TITLE = "LogBookChartsView_INFO_LINE_CHART_DAY_OF_WEEK_TITLE";
    public static final String LogBookChartsView_INFO_LINE_CHART_DAY_OF_WEEK_SUBTITLE = "LogBookChartsView_INFO_LINE_CHART_DAY_OF_WEEK_SUBTITLE";
    public static final String LogBookChartsView_INFO_LINE_CHART_ACTIVITY_TITLE = "LogBookChartsView_INFO_LINE_CHART_ACTIVITY_TITLE";
    public static final String LogBookChartsView_INFO_LINE_CHART_ACTIVITY_SUBTITLE = "LogBookChartsView_INFO_LINE_CHART_ACTIVITY_SUBTITLE";
    public static final String LogBookChartsView_INFO_MSG_LINE_CHART_DAY_OF_WEEK_BP = "LogBookChartsView_INFO_MSG_LINE_CHART_DAY_OF_WEEK_BP";
    public static final String LogBookChartsView_INFO_MSG_LINE_CHART_DAY_OF_WEEK_ALLSTAR_Content = "LogBookChartsView_INFO_MSG_LINE_CHART_DAY_OF_WEEK_ALLSTAR_Content";
    public static final String LogBookChartsView_INFO_MSG_LINE_CHART_DAY_OF_WEEK = "LogBookChartsView_INFO_MSG_LINE_CHART_DAY_OF_WEEK";
    public static final String LogBookChartsView_INFO_MSG_LINE_CHART_ACTIVITY = "LogBookChartsView_INFO_MSG_LINE_CHART_ACTIVITY";
    public static final String LogBookChartsView_INFO_MSG_LINE_CHART_DAILY_BP = "LogBookChartsView_INFO_MSG_LINE_CHART_DAILY_BP";
    public static final String LogBookChartsView_INFO_MSG_LINE_CHART_DAILY = "LogBookChartsView_INFO_MSG_LINE_CHART_DAILY";

    public static final String LogBookChartsView_INFO_LINE_CHART_DAILY_TITLE = "LogBookChartsView_INFO_LINE_CHART_DAILY_TITLE";
    public static final String LogBookChartsView_INFO_LINE_CHART_DAILY_SUBTITLE = "LogBookChartsView_INFO_LINE_CHART_DAILY_SUBTITLE";

    public static final String Less_Than_5k = "Less_Than_5k";

    /**
     * This field is not final, so it is not a compile-time constant and can be reassigned at run
     * time. Readers get whatever value it holds when they read it.
     */
    public static String Lifestyle = "Lifestyle";

    public static final String LogbookBgAverageView_TITLE = "LogbookBgAverageView_TITLE";
    public static final String LogbookBgAverageView_LBL_TOTAL_BG = "LogbookBgAverageView_LBL_TOTAL_BG";
    public static final String LogbookBgAverageView_LBL_TARGET = "LogbookBgAverageView_LBL_TARGET";
    public static final String LogbookBgAverageView_LBL_BG_AVERAGE = "LogbookBgAverageView_LBL_BG_AVERAGE";
    public static final String LogbookBgAverageView_LBL_SHOW_AVERAGE = "LogbookBgAverageView_LBL_SHOW_AVERAGE";
    /**
     * On-track messages exist for 15 to 75 days in steps of 15. The off-track group below stops at
     * 45 days.
     */
    public static final String Loose_WeightGoal_On_Track_15_day_Message = "Loose_WeightGoal_On_Track_15_day_Message";
    public static final String Loose_WeightGoal_On_Track_30_day_Message = "Loose_WeightGoal_On_Track_30_day_Message";
    public static final String Loose_WeightGoal_On_Track_45_day_Message = "Loose_WeightGoal_On_Track_45_day_Message";
    public static final String Loose_WeightGoal_On_Track_60_day_Message = "Loose_WeightGoal_On_Track_60_day_Message";
    public static final String Loose_WeightGoal_On_Track_75_day_Message = "Loose_WeightGoal_On_Track_75_day_Message";

    public static final String Loose_WeightGoal_Off_Track_15_day_Message = "Loose_WeightGoal_Off_Track_15_day_Message";
    public static final String Loose_WeightGoal_Off_Track_30_day_Message = "Loose_WeightGoal_Off_Track_30_day_Message";
    public static final String Loose_WeightGoal_Off_Track_45_day_Message = "Loose_WeightGoal_Off_Track_45_day_Message";

    /**
     * Field names spell "Checkin", but every value in this group spells "CheckIn". This first
     * value also ends in a lowercase "title". Keep the values as they are when renaming fields.
     */
    public static final String Loose_WeightGoal_Checkin_Title = "Loose_WeightGoal_CheckIn_title";
    public static final String Loose_WeightGoal_Checkin_Question = "Loose_WeightGoal_CheckIn_Question";
    /**
     * Options 1 to 5 each have a Description key here and a Feedback key below with the same
     * number. Adding an option means adding both.
     */
    public static final String Loose_WeightGoal_Checkin_Option_1_Description = "Loose_WeightGoal_CheckIn_Option_1_Description";
    public static final String Loose_WeightGoal_Checkin_Option_2_Description = "Loose_WeightGoal_CheckIn_Option_2_Description";
    public static final String Loose_WeightGoal_Checkin_Option_3_Description = "Loose_WeightGoal_CheckIn_Option_3_Description";
    public static final String Loose_WeightGoal_Checkin_Option_4_Description = "Loose_WeightGoal_CheckIn_Option_4_Description";
    public static final String Loose_WeightGoal_Checkin_Option_5_Description = "Loose_WeightGoal_CheckIn_Option_5_Description";
    public static final String Loose_WeightGoal_Checkin_Option_1_Feedback = "Loose_WeightGoal_CheckIn_Option_1_Feedback";
    public static final String Loose_WeightGoal_Checkin_Option_2_Feedback = "Loose_WeightGoal_CheckIn_Option_2_Feedback";
    public static final String Loose_WeightGoal_Checkin_Option_3_Feedback = "Loose_WeightGoal_CheckIn_Option_3_Feedback";
    public static final String Loose_WeightGoal_Checkin_Option_4_Feedback = "Loose_WeightGoal_CheckIn_Option_4_Feedback";
    public static final String Loose_WeightGoal_Checkin_Option_5_Feedback = "Loose_WeightGoal_CheckIn_Option_5_Feedback";
    public static final String Loose_WeightGoal_Track_Disclaimer = "Loose_WeightGoal_Track_Disclaimer";

    /**
     * The value is all lowercase, unlike the field name.
     */
    public static final String Loose_WeightGoal_Radiobutton_Content = "loose_weightgoal_radiobutton_content";

    public static final String MEAL_PLAN_ENTRY_VIEW_TITLE = "MEAL_PLAN_ENTRY_VIEW_TITLE";

    public static final String Log_my_food_and_drinks = "Log_my_food_and_drinks";
	public static final String LogbookListView_MED_DESCRIPTION = "LogbookListView_MED_DESCRIPTION";
	public static final String LogbookListView_STEP_DESCRIPTION = "LogbookListView_STEP_DESCRIPTION";
	public static final String LogbookListView_STEPS = "LogbookListView_STEPS";
	
	/**
	 * Four separate keys for the 7, 14, 21 and 30 day choices. A new range needs its own key.
	 */
	public static final String Logbook_Overview_Trends_LBL_SEVEN_DAYS = "Logbook_Overview_Trends_LBL_SEVEN_DAYS";
	public static final String Logbook_Overview_Trends_LBL_FOURTEEN_DAYS = "Logbook_Overview_Trends_LBL_FOURTEEN_DAYS";
	public static final String Logbook_Overview_Trends_LBL_TWENTYONE_DAYS = "Logbook_Overview_Trends_LBL_TWENTYONE_DAYS";
	public static final String Logbook_Overview_Trends_LBL_THIRTY_DAYS = "Logbook_Overview_Trends_LBL_THIRTY_DAYS";
	
	
	public static final String Logbook_Label_OVERVIEW = "Logbook_Label_OVERVIEW";

    /**
     * The value is all lowercase, unlike the field name.
     */
    public static final String MESSAGES_WEEKLY_REPORT_DATE_FORMAT = "messages_weekly_report_date_format";
    /**
     * The value is HTML markup, not a key. The $url, $msg_attachment_id, $attachment_id and $title
     * tokens stay as literal text, so whatever fills them in has to use these exact names. The two
     * literals are joined at compile time, so the field stays a single constant ending in a line
     * break.
     */
    public static final String MESSAGE_ATTACHMENT_HTML_CONTENT =
            "<a href=\"$url?messageAttachmentID=$msg_attachment_id&attachmentID=$attachment_id\">$title</a>" +
                    "<br/>";

    /**
     * These fields are keys named after date layouts. MONTH_DATE_YEAR is the exception: its value,
     * "MM_DD_YYYY", does not repeat the field name.
     */
    public static final String MM_dd = "MM_dd";
    public static final String MMM_d_Date = "MMM_d_Date";
    public static final String MMM_dd_Date = "MMM_dd_Date";
    public static final String MMM_dd_Date_Year = "MMM_dd_Date_Year";
    public static final String MMM_dd_yyyy = "MMM_dd_yyyy";
    public static final String MONTH_DATE_YEAR = "MM_DD_YYYY";
    public static final String MONTH_DATE_YEAR_YY = "MONTH_DATE_YEAR_YY";

    public static final String METER_ORDERING_INVALID_ADDRESS_MESSAGE = "METER_ORDERING_INVALID_ADDRESS_MESSAGE";

    /**
     * This field and the next both hold the literal "MMMM" rather than a key, so changing one
     * leaves the other as it was.
     */
    public static final String MONTH_OF_THE_YEAR = "MMMM";
    public static final String MONTH_OF_YEAR_MMMM = "MMMM";
    //clock views
    public static final String MORNING_ENTRY_LABLE = "MORNING_ENTRY_LABLE";
    public static final String MMM_d_EEE_h_mm_a_DATE = "MMM_d_EEE_h_mm_a_DATE";

    //MHI Alerts
    public static final String MHI_ALERT_NONE = "MHI_ALERT_NONE";
    public static final String MHI_ALERT_ONE_HOUR_BEFORE = "MHI_ALERT_ONE_HOUR_BEFORE";
    public static final String MHI_ALERT_TWO_HOUR_BEFORE = "MHI_ALERT_TWO_HOUR_BEFORE";
    public static final String MHI_ALERT_ONE_DAY_BEFORE = "MHI_ALERT_ONE_DAY_BEFORE";
    public static final String MHI_ALERT_TWO_DAY_BEFORE = "MHI_ALERT_TWO_DAY_BEFORE";
    public static final String MHI_ALERT = "MHI_ALERT";
    /**
     * These two values use mixed case ("Mhi_..._title_label") that the field names do not reflect.
     */
    public static final String MHI_EDUCATIONAL_AND_SUPPORT_TITLE_LABEL = "Mhi_Education_and_Support_title_label";
    public static final String MHI_NUTRITIONAL_THERAPY_TITLE_LABEL = "Mhi_Nutritional_Therapy_title_label";
    /**
     * These values are all lowercase, unlike their upper-case field names.
     */
    public static final String MANAGE_CONSENT_PROGRESS_TEXT = "manage_consent_progress_text";
    public static final String MANAGE_CONSENT_HEADER_DESCRIPTION = "manage_consent_header_description";

    /**
     * Both values repeat the spelling "COUTRY" from the field names. They are matched exactly as
     * written.
     */
    public static final String MSG_INVALID_COUTRY_SELECTION = "MSG_INVALID_COUTRY_SELECTION";
    public static final String MSG_INVALID_COUTRY_SELECTION_CA = "MSG_INVALID_COUTRY_SELECTION_CA";
    public static final String MSG_ERROR_VALID_CARBS = "MSG_ERROR_VALID_CARBS";
    public static final String MSG_ERROR_VALID_OBSERVATION = "MSG_ERROR_VALID_OBSERVATION";
    public static final String MSG_ERROR_VALID_BG = "MSG_ERROR_VALID_BG";
    public static final String MSG_ERROR_INVALID_BP = "MSG_ERROR_INVALID_BP";
    public static final String MSG_MED_ENTRY_ERROR = "MSG_MED_ENTRY_ERROR";
    public static final String MSG_ERROR_INVALID_CALORIE = "MSG_ERROR_INVALID_CALORIE";
    public static final String MSG_ERROR_INVALID_WEIGHT = "MSG_ERROR_INVALID_WEIGHT";
    /**
     * Not final, like MSG_SERVER_ERROR_PERSIST below. Either can be reassigned at run time, while
     * the final keys around them cannot.
     */
    public static String MSG_SERVER_ERROR = "MSG_SERVER_ERROR";
    public static final String MSG_APP_CONFIGURING = "MSG_APP_CONFIGURING";
    public static String MSG_SERVER_ERROR_PERSIST = "MSG_SERVER_ERROR_PERSIST";
    public static final String MSG_DELETE_LOGBOOK = "MSG_DELETE_LOGBOOK";
    public static final String MSG_DELETE_MESSAGES = "MSG_DELETE_MESSAGES";
    public static final String MSG_MESSAGE_CENTER_PUSH_INSIDE_APP = "MSG_MESSAGE_CENTER_PUSH_INSIDE_APP";
    public static final String MSG_ATTACHMENT_ERROR = "MSG_ATTACHMENT_ERROR";
    public static final String MSG_NO_TASK_AVAILABLE = "MSG_NO_TASK_AVAILABLE";
    public static final String MSG_PASSWORD_NOT_PRESENT = "MSG_PASSWORD_NOT_PRESENT";
    public static final String MSG_DISCONNECT_FROM_SHEALTH = "MSG_DISCONNECT_FROM_SHEALTH";
    public static final String MSG_LINK_EXPIRED = "MSG_LINK_EXPIRED";
    public static final String MSG_LESSON_UNAVAILABLE = "MSG_LESSON_UNAVAILABLE";

    public static final String MSG_INSULIN = "MSG_INSULIN";

    // Med Reminder
    public static final String Med_Reminder_Status_Not_Set = "Med_Reminder_Status_Not_Set";
    /**
     * These fields are static final and initialized with string literals, so they are compile-time
     * constants that Java copies into every class that uses them. Changing a value only takes
     * effect in callers once they are recompiled.
     */
    public static final String MedicationReminder_DIALOG_TITLE = "MedicationReminder_DIALOG_TITLE";
    public static final String MedicationReminder_DIALOG_MSG = "MedicationReminder_DIALOG_MSG";
    public static final String MedicationReminder_DIALOG_BREAKFAST_MSG = "MedicationReminder_DIALOG_BREAKFAST_MSG";
    public static final String MedicationReminder_DIALOG_LUNCH_MSG = "MedicationReminder_DIALOG_LUNCH_MSG";
    public static final String MedicationReminder_DIALOG_DINNER_MSG = "MedicationReminder_DIALOG_DINNER_MSG";
    public static final String MedicationReminder_DIALOG_BEDTIME_MSG = "MedicationReminder_DIALOG_BEDTIME_MSG";
    
    // Strings for Medication Prescription Entry Screen
    public static final String MedPrescriptionEntryView_REQUEST_PRESCRIPTION = "MedPrescriptionEntryView_REQUEST_PRESCRIPTION";
    /**
     * The success dialog has two keys, a title and a description. Both have to exist for each
     * supported language for the dialog to be complete.
     */
    public static final String MedPrescriptionEntryView_SAVE_SUCCESS_DIALOG_TITLE = "MedPrescriptionEntryView_SAVE_SUCCESS_DIALOG_TITLE";
    public static final String MedPrescriptionEntryView_SAVE_SUCCESS_DIALOG_DESCRIPTION = "MedPrescriptionEntryView_SAVE_SUCCESS_DIALOG_DESCRIPTION";
    public static final String MedPrescriptionEntryView_MED_ALREADY_PRESENT_DIALOG_MESSAGE = "MedPrescriptionEntryView_MED_ALREADY_PRESENT_DIALOG_MESSAGE";
    /**
     * This differs from the plain already-present message in that its key also names the med
     * strength. Keep the two keys distinct so the two cases can be told apart.
     */
    public static final String MedPrescriptionEntryView_MED_ALREADY_PRESENT_MED_STRENGTH_DIALOG_MESSAGE = "MedPrescriptionEntryView_MED_ALREADY_PRESENT_MED_STRENGTH_DIALOG_MESSAGE";
    public static final String MedPrescriptionEntryView_MED_NOT_SUPPORTED_BY_IBC_DIALOG_MESSAGE = "MedPrescriptionEntryView_MED_NOT_SUPPORTED_BY_IBC_DIALOG_MESSAGE";
    public static final String MedPrescriptionEntryView_SAVE_PROGRESS_OVERLAY_TEXT = "MedPrescriptionEntryView_SAVE_PROGRESS_OVERLAY_TEXT";
    /**
     * A single title key is shared with the four limit messages below, which vary by insulin
     * versus non-insulin and by single versus daily dose. Adding a new limit case needs its own
     * message key here.
     */
    public static final String MedPrescriptionEntryView_MAX_DAILY_DOSE_EXCEEDED_DIALOG_TITLE = "MedPrescriptionEntryView_MAX_DAILY_DOSE_EXCEEDED_DIALOG_TITLE";
    public static final String MedPrescriptionEntryView_MSG_INSULIN_MAX_SINGLE_DOSE_EXCEEDED = "MedPrescriptionEntryView_MSG_INSULIN_MAX_SINGLE_DOSE_EXCEEDED";
    public static final String MedPrescriptionEntryView_MSG_INSULIN_MAX_DAILY_DOSE_EXCEEDED = "MedPrescriptionEntryView_MSG_INSULIN_MAX_DAILY_DOSE_EXCEEDED";
    public static final String MedPrescriptionEntryView_MSG_NON_INSULIN_MAX_SINGLE_DOSE_EXCEEDED = "MedPrescriptionEntryView_MSG_NON_INSULIN_MAX_SINGLE_DOSE_EXCEEDED";
    public static final String MedPrescriptionEntryView_MSG_NON_INSULIN_MAX_DAILY_DOSE_EXCEEDED = "MedPrescriptionEntryView_MSG_NON_INSULIN_MAX_DAILY_DOSE_EXCEEDED";
    public static final String MedPrescriptionEntryView_SA_MED_ALREADY_PRESENT_DIALOG_MESSAGE = "MedPrescriptionEntryView_SA_MED_ALREADY_PRESENT_DIALOG_MESSAGE";
    public static final String MedPrescriptionEntryView_MED_ALREADY_PRESENT_DIALOG_EDIT_BUTTON_LABEL = "MedPrescriptionEntryView_MED_ALREADY_PRESENT_DIALOG_EDIT_BUTTON_LABEL";
    public static final String MedPrescriptionEntryView_MED_ALREADY_PRESENT_DIALOG_SEARCH_BUTTON_LABEL = "MedPrescriptionEntryView_MED_ALREADY_PRESENT_DIALOG_SEARCH_BUTTON_LABEL";
    public static final String MedPrescriptionEntryView_MANDATORY_DATA_MISSING = "MedPrescriptionEntryView_MANDATORY_DATA_MISSING";
    public static final String MedPrescriptionEntryView_DOSE_VARIABLE_PICKER_HEADER = "MedPrescriptionEntryView_DOSE_VARIABLE_PICKER_HEADER";
    public static final String MedPrescriptionEntryView_WEEK_DAY_PICKER_HEADER = "MedPrescriptionEntryView_WEEK_DAY_PICKER_HEADER";
    public static final String MedPrescriptionEntryView_EVERY_TWO_WEEKS_DAY_PICKER_HEADER = "MedPrescriptionEntryView_EVERY_TWO_WEEKS_DAY_PICKER_HEADER";
    public static final String MedPrescriptionEntryView_MONTH_DAY_PICKER_HEADER = "MedPrescriptionEntryView_MONTH_DAY_PICKER_HEADER";
    /**
     * The four dose amount labels are ordinal and distinct. Adding a fifth position needs a new
     * key, because none of these is reused.
     */
    public static final String MedPrescriptionEntryView_DOSE_AMOUNT_FIRST_LABEL = "MedPrescriptionEntryView_DOSE_AMOUNT_FIRST_LABEL";
    public static final String MedPrescriptionEntryView_DOSE_AMOUNT_SECOND_LABEL = "MedPrescriptionEntryView_DOSE_AMOUNT_SECOND_LABEL";
    public static final String MedPrescriptionEntryView_DOSE_AMOUNT_THIRD_LABEL = "MedPrescriptionEntryView_DOSE_AMOUNT_THIRD_LABEL";
    public static final String MedPrescriptionEntryView_DOSE_AMOUNT_FOURTH_LABEL = "MedPrescriptionEntryView_DOSE_AMOUNT_FOURTH_LABEL";
    public static final String MedPrescriptionEntryView_BOLUS_DELETE_CONFIRMATION_MESSAGE = "MedPrescriptionEntryView_BOLUS_DELETE_CONFIRMATION_MESSAGE";
    public static final String MedPrescriptionEntryView_NO_WEEK_DAYS_SELECTED_ERROR_MSG = "MedPrescriptionEntryView_NO_WEEK_DAYS_SELECTED_ERROR_MSG";
    public static final String MedPrescriptionEntryView_MAX_WEEK_DAYS_SELECTED_ERROR_MSG = "MedPrescriptionEntryView_MAX_WEEK_DAYS_SELECTED_ERROR_MSG";
    public static final String MedPrescriptionEntryView_FREQUENCY_AS_NEEDED = "MedPrescriptionEntryView_FREQUENCY_AS_NEEDED";
    public static final String MedPrescriptionEntryView_REASON_PICKER_HEADER = "MedPrescriptionEntryView_REASON_PICKER_HEADER";
    public static final String MedPrescriptionEntryView_MSG_DELETE_CONFIRMATION = "MedPrescriptionEntryView_MSG_DELETE_CONFIRMATION";
    public static final String MedPrescriptionEntryView_HOW_MUCH_DO_YOU_TAKE_LABEL = "MedPrescriptionEntryView_HOW_MUCH_DO_YOU_TAKE_LABEL";
    public static final String MedPrescriptionEntryView_FREQUENCY_OTHERS = "MedPrescriptionEntryView_FREQUENCY_OTHERS";
    public static final String MedPrescriptionInsulinView_FOR_DOSE_AND_UOM = "MedPrescriptionInsulinView_FOR_DOSE_AND_UOM";
    public static final String MedPrescriptionEntryView_MSG_ERROR_DOSE_AMOUNT_MISSING = "MedPrescriptionEntryView_MSG_ERROR_DOSE_AMOUNT_MISSING";
    public static final String MedPrescriptionEntryView_SELECT_FREQUENCY = "MedPrescriptionEntryView_SELECT_FREQUENCY";
    public static final String MedPrescriptionEntryView_MSG_ERROR_DOSE_AMOUNT_MORE_THAN_TWO_DIGITS_AFTER_DECIMAL = "MedPrescriptionEntryView_MSG_ERROR_DOSE_AMOUNT_MORE_THAN_TWO_DIGITS_AFTER_DECIMAL";

    /**
     * The add and edit titles are separate keys so the same screen can show either one. Both need
     * a translation.
     */
    public static final String MedPrescriptionEntryView_TITLE_ADD = "MedPrescriptionEntryView_TITLE_ADD";
    public static final String MedPrescriptionEntryView_TITLE_EDIT = "MedPrescriptionEntryView_TITLE_EDIT";
    public static final String MedPrescriptionEntryView_MEDNAME_HEADER = "MedPrescriptionEntryView_MEDNAME_HEADER";
    public static final String MedPrescriptionEntryView_REASON_DIABETES = "MedPrescriptionEntryView_REASON_DIABETES";
    public static final String MedPrescriptionEntryView_REASON_BLOOD_PRESSURE = "MedPrescriptionEntryView_REASON_BLOOD_PRESSURE";
    public static final String MedPrescriptionEntryView_REASON_CHOLESTEROL = "MedPrescriptionEntryView_REASON_CHOLESTEROL";
    public static final String MedPrescriptionEntryView_REASON_OTHER = "MedPrescriptionEntryView_REASON_OTHER";
    public static final String MedPrescriptionEntryView_NEED_REMINDER_HEADER = "MedPrescriptionEntryView_NEED_REMINDER_HEADER";
    public static final String MedPrescriptionEntryView_FREQUENCY_PICKER_TITLE = "MedPrescriptionEntryView_FREQUENCY_PICKER_TITLE";
    /**
     * The frequency keys follow the same prefix-and-name pattern as the rest, with the value equal
     * to the name. Whitespace before the "=" has no effect on the value.
     */
    public static final String MedPrescriptionEntryView_FREQUENCY_ONE_TIME_PER_DAY= "MedPrescriptionEntryView_FREQUENCY_ONE_TIME_PER_DAY";
    public static final String MedPrescriptionEntryView_FREQUENCY_TWO_TIMES_PER_DAY= "MedPrescriptionEntryView_FREQUENCY_TWO_TIMES_PER_DAY";
    public static final String MedPrescriptionEntryView_FREQUENCY_THREE_TIMES_PER_DAY= "MedPrescriptionEntryView_FREQUENCY_THREE_TIMES_PER_DAY";
    public static final String MedPrescriptionEntryView_FREQUENCY_FOUR_TIMES_PER_DAY= "MedPrescriptionEntryView_FREQUENCY_FOUR_TIMES_PER_DAY";
    public static final String MedPrescriptionEntryView_FREQUENCY_WEEKLY= "MedPrescriptionEntryView_FREQUENCY_WEEKLY";
    public static final String MedPrescriptionEntryView_FREQUENCY_ONCE_EVERY_TWO_WEEKS= "MedPrescriptionEntryView_FREQUENCY_ONCE_EVERY_TWO_WEEKS";
    public static final String MedPrescriptionEntryView_FREQUENCY_ONCE_A_MONTH= "MedPrescriptionEntryView_FREQUENCY_ONCE_A_MONTH";

    /**
     * This field and the next are static but not final. Unlike the constants around them, they are
     * not inlined into callers and are read from this class at runtime.
     */
    public static String Master_Your_Meds = "Master_Your_Meds";
    public static String Med_REASON_label = "Med_REASON_label";
    /**
     * This value does not match the constant name. The key is lowercase with a different prefix,
     * and Java strings compare case-sensitively, so the literal must keep this exact spelling and
     * casing to match its resource entry.
     */
    public static final String Med_Prescription_MedDay_Title = "med_prescription_screen_medDay_title";

    // Strings for Medication Prescription Insulin Entry Screen
    public static final String MedPrescriptionInsulinView_CREATE = "MedPrescriptionInsulinView_CREATE";
    public static final String MedPrescriptionInsulinView_DINNER = "MedPrescriptionInsulinView_DINNER";
    public static final String MedPrescriptionInsulinView_LUNCH = "MedPrescriptionInsulinView_LUNCH";
    public static final String MedPrescriptionInsulinView_BREAKFAST = "MedPrescriptionInsulinView_BREAKFAST";
    public static final String MedPrescriptionInsulinView_BEDTIME = "MedPrescriptionInsulinView_BEDTIME";
    public static final String MedPrescriptionInsulinView_BEDTIME_Titration = "MedPrescriptionInsulinView_BEDTIME_Titration";
    public static final String MedPrescriptionInsulinView_AS_NEEDED = "MedPrescriptionInsulinView_AS_NEEDED";
    public static final String MedPrescriptionInsulinView_INSULIN_TO_CARB_RATIO_TITLE = "MedPrescriptionInsulinView_INSULIN_TO_CARB_RATIO_TITLE";
    public static final String MedPrescriptionInsulinView_CORRECTION_FACTOR_TITLE = "MedPrescriptionInsulinView_CORRECTION_FACTOR_TITLE";
    public static final String MedPrescriptionInsulinView_SLIDING_SCALE_TITLE = "MedPrescriptionInsulinView_SLIDING_SCALE_TITLE";
    public static final String MedPrescriptionInsulinView_COMBINATIONS_INSULIN_TO_CARB_RATIO_AND_SLIDING_SCALE = "MedPrescriptionInsulinView_COMBINATIONS_INSULIN_TO_CARB_RATIO_AND_SLIDING_SCALE";
    public static final String MedPrescriptionInsulinView_COMBINATIONS_INSULIN_TO_CARB_RATIO_AND_CORRECTION_FACTOR = "MedPrescriptionInsulinView_COMBINATIONS_INSULIN_TO_CARB_RATIO_AND_CORRECTION_FACTOR";
    public static final String MedPrescriptionInsulinView_COMBINATIONS_FIXED_DOSE_AND_SLIDING_SCALE = "MedPrescriptionInsulinView_COMBINATIONS_FIXED_DOSE_AND_SLIDING_SCALE";
    public static final String MedPrescriptionInsulinView_COMBINATIONS_FIXED_DOSE_AND_CORRECTION_FACTOR = "MedPrescriptionInsulinView_COMBINATIONS_FIXED_DOSE_AND_CORRECTION_FACTOR";
    public static final String MedicationList_LBL_MED_SCHEDULE = "MedicationList_LBL_MED_SCHEDULE";
    public static final String MedicationList_LBL_MEDICATION_LIST = "MedicationList_LBL_MEDICATION_LIST";
    public static final String MedicationList_LBL_RECORD_MEDS = "MedicationList_LBL_RECORD_MEDS";
    public static final String MedicationList_LBL_IMPORT_MEDS = "MedicationList_LBL_IMPORT_MEDS";
    public static final String MedicationList_LBL_RECORD_MEDS_SUBTITLE = "MedicationList_LBL_RECORD_MEDS_SUBTITLE";
    public static final String MedicationList_LBL_IMPORT_MEDS_SUBTITLE = "MedicationList_LBL_IMPORT_MEDS_SUBTITLE";
    /**
     * This pairs with Med_Reminder_Status_Not_Set at the top of the class. The two keys give the
     * set and unset forms of the reminder status.
     */
    public static final String Med_Reminder_Status_Set = "Med_Reminder_Status_Set";
    public static final String MedSearchBarView_NO_RESULT_MSG = "MedSearchBarView_NO_RESULT_MSG";
    public static final String MedSearchBarView_MED_NOT_FOUND_TITLE = "MedSearchBarView_MED_NOT_FOUND_TITLE";
    public static final String MedSearchBarView_MED_SEARCH_PROGRESS_BAR_MSG = "MedSearchBarView_MED_SEARCH_PROGRESS_BAR_MSG";
    /**
     * Like Med_Prescription_MedDay_Title, this value differs from the constant name and uses the
     * lowercase "med_prescription_screen_" form. Editing the literal to match the constant name
     * would point it at a different key.
     */
    public static final String Med_Prescription_MedSlot_Title = "med_prescription_screen_medSlot_title";
    public static final String MedicationManagedView_MEDICATION_LIST_TITLE = "MedicationManagedView_MEDICATION_LIST_TITLE";
    public static final String MY_PROGRESS_CHECK = "MY_PROGRESS_CHECK";
    public static final String MY_PROGRESS_INCHES = "MY_PROGRESS_INCHES";
    public static final String M_dd = "M_dd";
    public static final String MSG_WE_ARE_SORRY = "MSG_WE_ARE_SORRY";
    public static final String MSG_USERNAME_NOT_PRESENT = "MSG_USERNAME_NOT_PRESENT";
    public static final String MSG_SYNC_REMINDER_DATA = "MSG_SYNC_REMINDER_DATA";
    public static final String MealDetailsView_MEAL_TIME = "MealDetailsView_MEAL_TIME";
    public static final String MealDetailsView_SNACK_TIME = "MealDetailsView_SNACK_TIME";
    public static final String MedAdministrationEntryView_AS_NEEDED_SUBTITLE = "MedAdministrationEntryView_AS_NEEDED_SUBTITLE";
    public static final String MedAdministrationEntryView_CARB_WARNING_LBL = "MedAdministrationEntryView_CARB_WARNING_LBL";
    public static final String MedAdministrationEntryView_LBL_BEDTIME_MEDS = "MedAdministrationEntryView_LBL_BEDTIME_MEDS";
    public static final String MedAdministrationEntryView_LBL_BG = "MedAdministrationEntryView_LBL_BG";
    public static final String MedAdministrationEntryView_LBL_BG_VALUE = "MedAdministrationEntryView_LBL_BG_VALUE";
    public static final String MedAdministrationEntryView_LBL_CARB_VALUE = "MedAdministrationEntryView_LBL_CARB_VALUE";
    public static final String MedAdministrationEntryView_LBL_EVENING_MEDS = "MedAdministrationEntryView_LBL_EVENING_MEDS";
    public static final String MedAdministrationEntryView_LBL_INSULIN_AMOUNT = "MedAdministrationEntryView_LBL_INSULIN_AMOUNT";
    public static final String MedAdministrationEntryView_LBL_INSULIN_ROUNDED_TEXT = "MedAdministrationEntryView_LBL_INSULIN_ROUNDED_TEXT";
    public static final String MedAdministrationEntryView_LBL_INSULIN_TAKEN = "MedAdministrationEntryView_LBL_INSULIN_TAKEN";
    public static final String MedAdministrationEntryView_LBL_MED_BREAKFAST_SLOT = "MedAdministrationEntryView_LBL_MED_BREAKFAST_SLOT";
    public static final String MedAdministrationEntryView_LBL_MED_DINNER_SLOT = "MedAdministrationEntryView_LBL_MED_DINNER_SLOT";
    public static final String MedAdministrationEntryView_LBL_MED_LUNCH_SLOT = "MedAdministrationEntryView_LBL_MED_LUNCH_SLOT";
    public static final String MedAdministrationEntryView_LBL_MORNING_MEDS = "MedAdministrationEntryView_LBL_MORNING_MEDS";
    public static final String MedAdministrationEntryView_LBL_NOON_MEDS = "MedAdministrationEntryView_LBL_NOON_MEDS";
    public static final String MedAdministrationEntryView_LBL_TOOK_ALL = "MedAdministrationEntryView_LBL_TOOK_ALL";
    public static final String MedAdministrationEntryView_LBL_activity_type_medication = "MedAdministrationEntryView_LBL_activity_type_medication";
    public static final String MedAdministrationEntryView_MSG_PRESCRIPTION_MISMATCH = "MedAdministrationEntryView_MSG_PRESCRIPTION_MISMATCH";
    /**
     * The key literal is spelled exactly like the constant name. Any change to the spelling must
     * be made in both the code and the resource entry, or the lookup will no longer match.
     */
    public static final String MedAdministrtionEntryView_LBL_NO_MEDS = "MedAdministrtionEntryView_LBL_NO_MEDS";
    /**
     * The two MedOccurenceView keys keep the same spelling in both name and value. A resource
     * entry spelled any other way will not match them.
     */
    public static final String MedOccurenceView_LBL_SCHEDULE_WARNING = "MedOccurenceView_LBL_SCHEDULE_WARNING";
    public static final String MedOccurenceView_SA_INSULIN_SCHEDULE_WARNING_MSG = "MedOccurenceView_SA_INSULIN_SCHEDULE_WARNING_MSG";
    public static final String MedPrescriptionDiscontinueView_PROGRESS_OVERLAY_TEXT = "MedPrescriptionDiscontinueView_PROGRESS_OVERLAY_TEXT";
    public static final String MedPrescriptionEntryView_RX_REQUEST_CONFIRMATION_MESSAGE = "MedPrescriptionEntryView_RX_REQUEST_CONFIRMATION_MESSAGE";
    public static final String MedPrescriptionEntryView_SELECT_REASON_LABEL = "MedPrescriptionEntryView_SELECT_REASON_LABEL";
    public static final String MedPrescriptionEntryView_TITLE_DAYS = "MedPrescriptionEntryView_TITLE_DAYS";
    public static final String MedPrescriptionEntryView_TITLE_DAY_OF_MONTH = "MedPrescriptionEntryView_TITLE_DAY_OF_MONTH";
    public static final String MedPrescriptionInsulinView_CONSUMPTION_MODE_FIXED_AMOUNT = "MedPrescriptionInsulinView_CONSUMPTION_MODE_FIXED_AMOUNT";
    public static final String MedPrescriptionInsulinView_CONSUMPTION_MODE_INFO_DESCRIPTION = "MedPrescriptionInsulinView_CONSUMPTION_MODE_INFO_DESCRIPTION";
    public static final String MedPrescriptionInsulinView_CONSUMPTION_MODE_SELECT = "MedPrescriptionInsulinView_CONSUMPTION_MODE_SELECT";
    public static final String MedPrescriptionInsulinView_VIDEO_LINK_TEXT = "MedPrescriptionInsulinView_VIDEO_LINK_TEXT";
    public static final String MedPrescriptionNonInsulinView_VIDEO_LINK_TEXT = "MedPrescriptionNonInsulinView_VIDEO_LINK_TEXT";
    /**
     * The reminder entry screen has its own breakfast, lunch and dinner slot keys, separate from
     * the MedAdministrationEntryView slot keys above. The two screens can therefore be translated
     * independently even where the text is the same.
     */
    public static final String MedReminderEntryView_LBL_MED_BREAKFAST_SLOT = "MedReminderEntryView_LBL_MED_BREAKFAST_SLOT";
    public static final String MedReminderEntryView_LBL_MED_DINNER_SLOT = "MedReminderEntryView_LBL_MED_DINNER_SLOT";
    public static final String MedReminderEntryView_LBL_MED_LUNCH_SLOT = "MedReminderEntryView_LBL_MED_LUNCH_SLOT";
    public static final String MedScheduleScreen_LBL_ADD_TO_MEDICATION_LIST = "MedScheduleScreen_LBL_ADD_TO_MEDICATION_LIST";
    public static final String MedScheduleScreen_LBL_MEAL = "MedScheduleScreen_LBL_MEAL";
    public static final String MedScheduleScreen_LBL_REMINDER = "MedScheduleScreen_LBL_REMINDER";
    public static final String MedScheduleScreen_LBL_TIME_OF_DAY = "MedScheduleScreen_LBL_TIME_OF_DAY";
    public static final String MedScheduleScreen_add_another_medication = "MedScheduleScreen_add_another_medication";
    public static final String MedScheduleScreen_im_done = "MedScheduleScreen_im_done";
    public static final String Meals = "Meals";

    /**
     * Each value in this class is a lookup key, not the text shown to the user. A static final
     * String with a literal value is copied into every class that reads it when that class is
     * compiled. So if a value changes, callers only pick up the new key after they are recompiled.
     * Here the key is lower-case and worded differently from the field name, so search for the
     * string, not the field name.
     */
    public static final String Medicine_Website_Title = "medicine_website_Title";
    /**
     * The key differs from the field name ("medication_reminder_description"). Renaming the field
     * does not touch the key, but editing the string does.
     */
    public static final String Medication_Reminders_Description = "medication_reminder_description";
    public static String Mhi_History_List_Title_Date_label = "Mhi_History_List_Title_Date_label";
    public static String Mhi_History_List_Title_Series_Completed_label = "Mhi_History_List_Title_Series_Completed_label";
    /**
     * This key and the next one drop the Mhi_History prefix that their field names carry. The
     * field name gives no hint of the stored key.
     */
    public static final String Mhi_History_Add_Your_Results_Label = "add_your_result_label";
    public static final String Mhi_History_Add_Your_Exam_Date_Label = "exam_date_label";
    public static String Mhi_RESULT_label = "Mhi_RESULT_label";
    public static String Mhi_Systolic_label = "Mhi_Systolic_label";
    public static String Mhi_Diastolic_label = "Mhi_Diastolic_label";
    public static final String Mhi_status_label = "Mhi_status_label";
    public static String Mhi_WHAT_IS_label = "Mhi_WHAT_IS_label";

    public static final String MhiPreventiveHealthView_IN_TARGET = "MhiPreventiveHealthView_IN_TARGET";
    public static final String MhiPreventiveHealthView_OUT_TARGET = "MhiPreventiveHealthView_OUT_TARGET";
    public static final String MhiPreventiveHealthView_VACCINATION = "MhiPreventiveHealthView_VACCINATION";

    public static final String NO_ACTIVE_LABEL = "No_active_label";
    public static final String NO_COMPLETE_LABEL = "No_complete_label";
    public static final String Once_Month_label = "Once_Month_label";
    public static final String Out_of = "Out_of";
    public static final String My_Journey_title = "My_Journey_title";
    public static final String My_Journey_Description = "My_Journey_Description";
    public static final String Micro_Challenge_Date_Duration_Format = "Micro_Challenge_Date_Duration_Format";

    /**
     * Each request status below has its own key. Each key must be present in the resources for its
     * status to get a label.
     */
    public static final String OTCTORX_REQUEST_STATUS_PENDING = "OTCTORX_REQUEST_STATUS_PENDING";
    public static final String OTCTORX_REQUEST_STATUS_SENT = "OTCTORX_REQUEST_STATUS_SENT";
    public static final String OTCTORX_REQUEST_STATUS_CANCELLED = "OTCTORX_REQUEST_STATUS_CANCELLED";
    public static final String OTCTORX_REQUEST_STATUS_FAILED = "OTCTORX_REQUEST_STATUS_FAILED";
    public static final String OTCTORX_REQUEST_STATUS_STATUS_DELETED = "OTCTORX_REQUEST_STATUS_STATUS_DELETED";
    public static final String OTC_TO_RX_PRESCRIPTION_REQUEST_SENT_DIALOG_TITLE = "OTC_TO_RX_PRESCRIPTION_REQUEST_SENT_DIALOG_TITLE";
    public static final String OTC_TO_RX_PRESCRIPTION_REQUEST_SENT_DIALOG_CONTENT = "OTC_TO_RX_PRESCRIPTION_REQUEST_SENT_DIALOG_CONTENT";

    /**
     * Nutrition_Information and Nutrition_info are two separate keys. Each one resolves to its own
     * entry.
     */
    public static final String Nutrition_Information = "Nutrition_Information";
    public static final String Nutrition_info = "Nutrition_info";
    public static final String One_serving_equals_label = "One_serving_equals_label";
    public static final String One_serving_equals_label_for_vegitables = "One_serving_equals_label_for_vegitables";
    public static final String One_serving_equals_label_for_fruits = "One_serving_equals_label_for_fruits";
    public static final String NUTRIENT_ITEM_HOME_GOAL_CARD_VIEW_OF_LABEL_OVERALL_NUTRIENT = "NUTRIENT_ITEM_HOME_GOAL_CARD_VIEW_OF_LABEL_OVERALL_NUTRIENT";
    public static final String NUTRIENT_ITEM_HOME_GOAL_CARD_VIEW_OF_LABEL_OVERALL_CALORIES = "NUTRIENT_ITEM_HOME_GOAL_CARD_VIEW_OF_LABEL_OVERALL_CALORIES";

    public static final String PDF_Title = "PDF_Title";
    public static final String PDF_Footer = "PDF_Footer";
    public static final String PDF_Footer_GroceryList = "PDF_Footer_GroceryList";
    public static final String PDF_Name = "PDF_Name";

    public static final String My_Glucose = "My_Glucose";
    public static final String NUTRITION = "NUTRITION";
    public static final String PLAN_MEALS_AND_CREATE_GROCERY_LIST = "PLAN_MEALS_AND_CREATE_GROCERY_LIST";

    public static final String Optum_Server_down_Error_Message = "Optum_Server_down_Error_Message";
    public static final String Optum_Server_down_Error_Message_title = "Optum_Server_down_Error_Message_title";


    public static final String Optum_NotEligible_Error_Message = "Optum_NotEligible_Error_Message";
    public static final String Optum_NotEligible_Error_Message_title = "Optum_NotEligible_Error_Message_title";
    public static final String Optum_NotEligible_Error_Message_After_firsttry = "Optum_NotEligible_Error_Message_After_firsttry";
    public static final String Optum_NotEligible_Error_Message_After_firsttry_title = "Optum_NotEligible_Error_Message_After_firsttry_title";

    public static final String OTRCACUSTOMERCARENUMBER = "OTRCACUSTOMERCARENUMBER";

    public static final String MhiLifeStyleView_SMOKING_LABEL = "MhiLifeStyleView_SMOKING_LABEL";
    public static final String MhiLifeStyleView_Height = "MhiLifeStyleView_Height";
    public static final String MhiLifeStyleView_CM_FIELD_VALIDATION = "MhiLifeStyleView_CM_FIELD_VALIDATION";

    public static final String MhiLifeStyleView_APPOINTMENT_LABEL = "MhiLifeStyleView_APPOINTMENT_LABEL";
    public static final String MhiLifeStyleView_APPOINTMENT_REMINDER_DESC = "MhiLifeStyleView_APPOINTMENT_REMINDER_DESC";
    public static final String MhiLifeStyleView_NEW_APPOINTMENT = "MhiLifeStyleView_NEW_APPOINTMENT";
    public static final String MhiLifeStyleView_EDIT_APPOINTMENT = "MhiLifeStyleView_EDIT_APPOINTMENT";
    public static final String MhiLifeStyleView_APPOINTMENT_CONFIRMATION_TITLE = "MhiLifeStyleView_APPOINTMENT_CONFIRMATION_TITLE";
    public static final String MhiLifeStyleView_APPOINTMENT_CONFIRMATION_MSG = "MhiLifeStyleView_APPOINTMENT_CONFIRMATION_MSG";

    /**
     * NEW_ENTRY_SCREEN_DATE_FORMAT and NEW_ENTRY_SCREENS_DATE_FORMAT differ by one letter and are
     * two separate keys. Choosing the wrong one resolves to the other entry without any error.
     */
    public static final String NEW_ENTRY_SCREEN_DATE_FORMAT = "NEW_ENTRY_SCREEN_DATE_FORMAT";
    public static final String NEW_ENTRY_SCREENS_DATE_FORMAT = "NEW_ENTRY_SCREENS_DATE_FORMAT";
    /**
     * The key is lower-case and differs from the field name.
     */
    public static final String Navigate_To = "navigate_to";

    public static final String MhiLifeStyleView_WEIGHT_FIELD_VALIDATION = "MhiLifeStyleView_WEIGHT_FIELD_VALIDATION";
    public static final String MhiLifeStyleView_WEIGH_RANGE_VALIDATION_KG = "MhiLifeStyleView_WEIGH_RANGE_VALIDATION_KG";
    public static final String MhiLifeStyleView_WEIGH_RANGE_VALIDATION_LBS = "MhiLifeStyleView_WEIGH_RANGE_VALIDATION_LBS";

    public static final String MhiLifeStyleView_Weight = "MhiLifeStyleView_Weight";
    public static final String MhiLifeStyleView_FEET_FIELD_VALIDATION = "MhiLifeStyleView_FEET_FIELD_VALIDATION";
    public static final String MhiLifeStyleView_INCH_FIELD_VALIDATION = "MhiLifeStyleView_INCH_FIELD_VALIDATION";

    public static final String MhiLifeStyleView_HEIGHT_RANGE_VALIDATION_CMS = "MhiLifeStyleView_HEIGHT_RANGE_VALIDATION_CMS";

    public static final String MhiLifeStyleView_BODY_COMPOSITION_DECIMAL_VALIDATION = "MhiLifeStyleView_BODY_COMPOSITION_DECIMAL_VALIDATION";
    public static final String MhiLifeStyleView_BODY_COMPOSITION_PERCENTAGE_VALIDATION = "MhiLifeStyleView_BODY_COMPOSITION_PERCENTAGE_VALIDATION";
    public static final String MhiLifeStyleView_BODY_COMPOSITION_INCHES_VALIDATION = "MhiLifeStyleView_BODY_COMPOSITION_INCHES_VALIDATION";

    public static final String MhiLifeStyleView_LBL_CM = "MhiLifeStyleView_LBL_CM";
    public static final String MhiLifeStyleView_LBL_KG = "MhiLifeStyleView_LBL_KG";
    public static final String MhiLifeStyleView_LBL_FEET = "MhiLifeStyleView_LBL_FEET";

    /**
     * LBL_INCH and LBL_inch further down are two keys that differ only in case. String keys
     * compare with case, so each needs its own resource entry. Merging them changes which entry
     * one set of callers gets.
     */
    public static final String MhiLifeStyleView_LBL_INCH = "MhiLifeStyleView_LBL_INCH";
    public static final String MhiLifeStyleView_LBL_LBS = "MhiLifeStyleView_LBL_LBS";
    public static final String MhiLifeStyleView_LBL_percentage = "MhiLifeStyleView_LBL_percentage";
    public static final String MhiLifeStyleView_LBL_inch = "MhiLifeStyleView_LBL_inch";

    public static final String MhiLifeStyleView_Tobacco_Usage_YEAR_FIELD_VALIDATION = "MhiLifeStyleView_Tobacco_Usage_YEAR_FIELD_VALIDATION";
    public static final String MhiLifeStyleView_Tobacco_Usage_YEAR_RANGE_VALIDATION = "MhiLifeStyleView_Tobacco_Usage_YEAR_RANGE_VALIDATION";
    public static final String MhiLifeStyleView_Tobacco_Usage_PACKS_VALIDATION = "MhiLifeStyleView_Tobacco_Usage_PACKS_VALIDATION";

    public static final String MhiLifeStyleView_Alcohol_LABEL = "MhiLifeStyleView_Alcohol_LABEL";
    public static final String MhiLifeStyleView_BMI_LABEL = "MhiLifeStyleView_BMI_LABEL";
    public static final String MhiLifeStyleView_Calculated_BMI = "MhiLifeStyleView_Calculated_BMI";

    public static final String MhiPrescriptionView_button_label_FILL = "MhiPrescriptionView_button_label_FILL";
    public static final String MhiPrescriptionView_button_label_REFILL = "MhiPrescriptionView_button_label_REFILL";

    public static final String MhiProviderView_FAX_LABEL = "MhiProviderView_FAX_LABEL";
    public static final String MhiProviderView_PROVIDER_NOT_AVAILABLE_MESSAGE_1 = "MhiProviderView_PROVIDER_NOT_AVAILABLE_MESSAGE_1";
    public static final String MhiProviderView_PROVIDER_NOT_AVAILABLE_MESSAGE_2 = "MhiProviderView_PROVIDER_NOT_AVAILABLE_MESSAGE_2";
    public static final String MhiProviderView_PROVIDER_MSG = "MhiProviderView_PROVIDER_MSG";

    public static final String MyReport_REPORT_SUCCESSFULLY_SENT_MESSAGE = "MyReport_REPORT_SUCCESSFULLY_SENT_MESSAGE";
    public static final String MyReport_REPORT_TO_BE_SENT_MESSAGE = "MyReport_REPORT_TO_BE_SENT_MESSAGE";

    /**
     * This is the fourth of the ordinal time labels. The first to third are declared further down
     * as Mhi_LBL_1ST_TIME to Mhi_LBL_3RD_TIME. Keep the four keys in step when adding or renaming
     * them.
     */
    public static final String Mhi_LBL_4TH_TIME = "Mhi_LBL_4TH_TIME";
    public static final String Mhi_LBL_INSULIN_To_CARB_RATIO_ALL_CAPS = "Mhi_LBL_INSULIN_To_CARB_RATIO_ALL_CAPS";
    public static final String Mhi_LBL_CORRECTION_FACTOR_ALL_CAPS = "Mhi_LBL_CORRECTION_FACTOR_ALL_CAPS";
    public static final String Mhi_LBL_FIXED_DOSE_ALL_CAPS = "Mhi_LBL_FIXED_DOSE_ALL_CAPS";
    public static final String Mhi_LBL_ALL_DOSES_SAME = "Mhi_LBL_ALL_DOSES_SAME";
    public static final String Mhi_LBL_ALL_DOSES_SAME_FOR_ONCE_IN_A_DAY = "Mhi_LBL_ALL_DOSES_SAME_FOR_ONCE_IN_A_DAY";
    public static final String Mhi_LBL_SLIDING_SCALE_ALL_CAPS = "Mhi_LBL_SLIDING_SCALE_ALL_CAPS";
    public static final String Mhi_MED_FOR_THE_TREATMENT_OF = "Mhi_MED_FOR_THE_TREATMENT_OF";
    public static final String Mhi_MED_TAKEN_REASON = "Mhi_MED_TAKEN_REASON";

    public static final String POTASSIUM_IN_mGRAMS = "POTASSIUM_IN_mGRAMS";
    public static final String Oil_Fats = "Oil_Fats";


    public static final String PREGNANCY_DUE_DATE = "PREGNANCY_DUE_DATE";
    public static final String PREGNANCY_HEIGHT = "PREGNANCY_HEIGHT";

    public static final String PREMIX_LBL_RT_B4_BREAKFAST = "PREMIX_LBL_RT_B4_BREAKFAST";
    public static final String PREMIX_LBL_BREAKFAST = "PREMIX_LBL_BREAKFAST";
    public static final String PREMIX_LBL_RT_B4_DINNER = "PREMIX_LBL_RT_B4_DINNER";
    public static final String PREMIX_TITRATION_Tomorrow_Dose = "PREMIX_TITRATION_Tomorrow_Dose";
    public static final String PREMIX_TITRATION_Completion_Insulin_Desc = "PREMIX_TITRATION_Completion_Insulin_Desc";
    public static final String PREMIX_TITRATION_Dose_Changes = "PREMIX_TITRATION_Dose_Changes";
    public static final String PREMIX_TITRATION_LBL_Dose_Increase = "PREMIX_TITRATION_LBL_Dose_Increase";
    public static final String PREMIX_TITRATION_LBL_Dose_Decrease = "PREMIX_TITRATION_LBL_Dose_Decrease";
    public static final String PREMIX_TITRATION_LBL_more_Dose_Increase = "PREMIX_TITRATION_LBL_more_Dose_Increase";
    public static final String PREMIX_TITRATION_LBL_more_Dose_Decrease = "PREMIX_TITRATION_LBL_more_Dose_Decrease";
    public static final String PREMIX_TITRATION_More_Detail_Titration_Instructions = "PREMIX_TITRATION_More_Detail_Titration_Instructions";
    public static final String PREMIX_TITRATION_More_Detail_Titration_Med_Schedule_Description = "PREMIX_TITRATION_More_Detail_Titration_Med_Schedule_Description";
    public static final String PREMIX_TITRATION_LOW_BG_WARNING_MSG = "PREMIX_TITRATION_LOW_BG_WARNING_MSG";
    public static final String PREMIX_Hypo_Bg = "PREMIX_Hypo_Bg";
    public static final String PREMIX_Meal_Unit = "PREMIX_Meal_Unit";
    public static final String PREMIX_Continue_Dosing = "PREMIX_Continue_Dosing";

    public static final String More_Than_10k = "More_Than_10k";
    public static final String NO_Network_Message_Title = "NO_Network_Message_Title";
    public static final String NO_Network_Message_Description = "NO_Network_Message_Description";
    public static final String NO_NETWORK_CONNECTED_TEXT = "NO_NETWORK_CONNECTED_TEXT";

    public static final String Mounjaro = "Mounjaro";
    public static final String Mounjaro_Injection = "Mounjaro_Injection";

    public static final String MhiHealthView_SAVE_SUCCESSFULLY_MESSAGE = "MhiHealthView_SAVE_SUCCESSFULLY_MESSAGE";
    public static final String MhiClinicalResultView_REQUIRED_FIELD_VALIDATION = "MhiClinicalResultView_REQUIRED_FIELD_VALIDATION";
    public static final String MhiClinicalResultView_BP_SYSTOLIC_DIASTOLIC_VALUE_VALIDATION = "MhiClinicalResultView_BP_SYSTOLIC_DIASTOLIC_VALUE_VALIDATION";
    public static final String MhiClinicalResultView_INVALID_DATA_TYPE = "MhiClinicalResultView_INVALID_DATA_TYPE";
    public static final String MhiClinicalResultView_AFTER_DECIMAL_VALIDATION = "MhiClinicalResultView_AFTER_DECIMAL_VALIDATION";
    public static final String MhiClinicalResultView_RANGE_VALIDATION = "MhiClinicalResultView_RANGE_VALIDATION";

    public static final String MhiPrescriptionInformationView_INFO_MSG = "MhiPrescriptionInformationView_INFO_MSG";
    public static final String MhiPrescriptionInformationView_SAMPLE_USER_INFO_MSG = "MhiPrescriptionInformationView_SAMPLE_USER_INFO_MSG";

    public static final String Mhi_CF_DOSE_DESCRIPTION_MSG = "Mhi_CF_DOSE_DESCRIPTION_MSG";
    public static final String Mhi_CF_DOSE_DESCRIPTION_MSG_WITH_TARGET = "Mhi_CF_DOSE_DESCRIPTION_MSG_WITH_TARGET";
    public static final String Mhi_CF_PRESCRIPTION_MSG = "Mhi_CF_PRESCRIPTION_MSG";

    public static final String Mhi_ICR_DOSE_DESCRIPTION_MSG = "Mhi_ICR_DOSE_DESCRIPTION_MSG";
    public static final String Mhi_ICR_PRESCRIPTION_MSG = "Mhi_ICR_PRESCRIPTION_MSG";
    public static final String Mhi_SS_PRESCRIPTION_MSG = "Mhi_SS_PRESCRIPTION_MSG";


    public static final String Mhi_LBL_FOR_WEEKLY_MONTHLY_DOSE = "Mhi_LBL_FOR_WEEKLY_MONTHLY_DOSE";

    public static final String Mhi_FREQUENCY_LBL_WEEKLY = "Mhi_FREQUENCY_LBL_WEEKLY";
    public static final String Mhi_FREQUENCY_LBL_DAILY = "Mhi_FREQUENCY_LBL_DAILY";
    public static final String Mhi_FREQUENCY_LBL_MONTHLY = "Mhi_FREQUENCY_LBL_MONTHLY";

    /**
     * The 1st to 3rd time labels. The 4th is Mhi_LBL_4TH_TIME, declared with the other Mhi_LBL
     * keys above.
     */
    public static final String Mhi_LBL_1ST_TIME = "Mhi_LBL_1ST_TIME";
    public static final String Mhi_LBL_2ND_TIME = "Mhi_LBL_2ND_TIME";
    public static final String Mhi_LBL_3RD_TIME = "Mhi_LBL_3RD_TIME";
    /**
     * The DEFINED and UNDEFINED keys form a pair. Code that picks one of the two needs both
     * present in the resources.
     */
    public static final String Mhi_SS_ITEM_RANGE_MSG_UPPER_BG_DEFINED = "Mhi_SS_ITEM_RANGE_MSG_UPPER_BG_DEFINED";
    public static final String Mhi_SS_ITEM_RANGE_MSG_UPPER_BG_UNDEFINED = "Mhi_SS_ITEM_RANGE_MSG_UPPER_BG_UNDEFINED";

    public static final String PREDICTED_GLUCOSE_LOW_ALERT_MESSAGE = "PREDICTED_GLUCOSE_LOW_ALERT_MESSAGE";
    public static final String PREDICTED_GLUCOSE_HIGH_ALERT_MESSAGE = "PREDICTED_GLUCOSE_HIGH_ALERT_MESSAGE";

    public static final String NO_WEIGHT_SCALE_CONNECTED_CONTENT = "NO_WEIGHT_SCALE_CONNECTED_CONTENT";
    public static final String NO_BP_MONITOR_CONNECTED_CONTENT = "NO_BP_MONITOR_CONNECTED_CONTENT";
    public static final String NO_GLUCOSE_METER_CONNECTED_CONTENT = "NO_GLUCOSE_METER_CONNECTED_CONTENT";
    /**
     * The Libre2 and Libre3 description keys are lower-case and differ from the field names. They
     * share one pattern and differ only by the device number.
     */
    public static final String NO_DATA_LIBRE2_INFO_ICON_HOME_CARD_DESCRIPTION = "no_data_home_pop_up_libre2_description";
    public static final String NO_DATA_LIBRE3_INFO_ICON_HOME_CARD_DESCRIPTION = "no_data_home_pop_up_libre3_description";

    public static final String NO_PREDICTED_CGM_DATA_DIALOG_TITLE = "NO_PREDICTED_CGM_DATA_DIALOG_TITLE";
    public static final String NO_PREDICTED_CGM_DATA_DIALOG_DESCRIPTION = "NO_PREDICTED_CGM_DATA_DIALOG_DESCRIPTION";
    public static final String Meter_Sync_IMPORT_DATA = "Meter_Sync_IMPORT_DATA";
    public static final String Meter_Sync_NO_DATA_FOUND = "Meter_Sync_NO_DATA_FOUND";
    public static final String Meter_Sync_DATA_IMPORT_SUCCESS = "Meter_Sync_DATA_IMPORT_SUCCESS";
    public static final String Meter_Sync_DEVICE_NOT_FOUND = "Meter_Sync_DEVICE_NOT_FOUND";
    public static final String Meter_Sync_DEVICE_DETECTION_FAILURE = "Meter_Sync_DEVICE_DETECTION_FAILURE";
    /**
     * The key is "pregnancy" in lower case. It is separate from the upper-case PREGNANCY_DUE_DATE
     * and PREGNANCY_HEIGHT keys.
     */
    public static final String PREGNANCY = "pregnancy";
    /**
     * The key is "update_condition_prediabetes", not the field name.
     */
    public static final String PREDIABETES = "update_condition_prediabetes";
    public static final String MessageListView_MESSAGES_LIST_TITLE = "MessageListView_MESSAGES_LIST_TITLE";
    public static final String MessageListView_NO_MESSAGES = "MessageListView_NO_MESSAGES";
    public static final String MessageListView_PROGRESS_DOWNLOADING_MESSAGES = "MessageListView_PROGRESS_DOWNLOADING_MESSAGES";
    public static final String MessageListView_PROGRESS_DOWNLOADING_WEEKLY_SUMMARY = "MessageListView_PROGRESS_DOWNLOADING_WEEKLY_SUMMARY";
    //Mood Rating
    public static final String Mood_Rating = "Mood_Rating";
    public static final String Message_DELETE_FOOD = "Message_DELETE_FOOD";
    public static final String NO_MED_ADMINS_ADDED = "NO_MED_ADMINS_ADDED";
    //////////////////////////////MEDITATION//////////////////////////////
    public static String Meditation = "Meditation";
    public static String Mental_WellBeing = "Mental_WellBeing";
    public static String Mental_WellBeing_Desc = "Mental_WellBeing_Desc";
    /**
     * These two keys are lower-case and differ from their field names.
     */
    public static final String Medication_Resources = "medication_resources";
    public static final String Movement_Resources = "movement_resources";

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

    /**
     * Each value below is the lookup key itself, and it is usually spelled exactly like its field.
     * These are static final Strings with constant initializers, so Java copies each value into
     * every class that reads it. A changed value reaches those classes only when they are
     * recompiled. A field here with the same name as one in DiabetesStringResource hides that
     * field when it is accessed through StringResource.
     */
    public final static String header_watch = "header_watch";
    public final static String header_read = "header_read";
    /**
     * A key can be a single plain word like "listen". Lookups match the whole value exactly, not a
     * prefix of a longer key.
     */
    public final static String listen = "listen";

    public static final String label_med_survey_alert_text = "label_med_survey_alert_text";
    public static final String label_survey_alert_text = "label_survey_alert_text";
    public static final String loading_text = "loading_text";
    public static final String label_state = "label_state";
    public static final String label_next_med = "label_next_med";

    public static final String invalid_weight = "invalid_weight";
    public static final String lbs = "lbs";
    public static final String inch = "inch";
    public static final String height_validation_error = "height_validation_error";
    public static final String grams_label = "grams_label";
    public static final String how_to_play_title = "how_to_play_title";

    public static final String journey_play_label = "journey_play_label";
    public static final String journey_intro_button = "journey_intro_button";
    public static final String maintain_weight_highlights_l1_1 = "maintain_weight_highlights_l1_1";
    public static final String maintain_weight_highlights_l1_2 = "maintain_weight_highlights_l1_2";
    public static final String loading_data_text = "loading_data_text";
    public static final String maintain_weight_within_avg_completed = "maintain_weight_within_avg_completed";
    public static final String maintain_weight_higher_than_avg = "maintain_weight_higher_than_avg";
    public static final String maintain_weight_lower_than_avg = "maintain_weight_lower_than_avg";
    public static final String maintain_weight_within_avg = "maintain_weight_within_avg";
    public static final String maintain_weight_continue_practice_habits = "maintain_weight_continue_practice_habits";
    public static final String lose_weight_details_screen_progress_text = "lose_weight_details_screen_progress_text";
    public static final String how_my_pant_fits_goal_setup_success_summary = "how_my_pant_fits_goal_setup_success_summary";
    public static final String maintain_weight_save_success_summary = "maintain_weight_save_success_summary";


    public static final String home_card_see_your_progress_text = "home_card_see_your_progress_text";

    public static final String home_card_goal_completion_text = "home_card_goal_completion_text";

    public static final String  goal_setting_success_desc="goal_setting_success_desc";

    public static final String home_med_check_in_card_activity_goal_content = "home_med_check_in_card_activity_goal_content";
    public static final String home_med_check_in_card_cm_goal_content = "home_med_check_in_card_cm_goal_content";


    public static final String label_depression_score = "label_depression_score";

    public static final String help_ABOUT_US_MSG = "help_ABOUT_US_MSG";
    /**
     * Unlike the keys around it, this field is not final, so it is not a compile-time constant.
     * Each read fetches the field's current value at run time instead of having the text copied
     * in. It also cannot be used where Java needs a constant expression, such as a switch case
     * label.
     */
    public static String help_CAUTION = "help_CAUTION";
    public static final String help_IMG_DISTRIBUTER_LBL = "help_IMG_DISTRIBUTER_LBL";
    public static final String help_IMG_MANUFACTURE_LBL = "help_IMG_MANUFACTURE_LBL";
    public static final String help_IMG_REF_LBL = "help_IMG_REF_LBL";
    public static final String help_IMG_TAG_LBL = "help_IMG_TAG_LBL";
    public static final String help_label_PRIVACY_POLICY = "help_label_PRIVACY_POLICY";
    public static final String help_label_NOTICE_OF_PRIVACY_PRACTICES = "help_label_NOTICE_OF_PRIVACY_PRACTICES";
    public static final String help_label_TERMS_OF_USE = "help_label_TERMS_OF_USE";
    public static final String help_label_ABOUT = "help_label_ABOUT";
    public static final String help_label_USER_GUIDE = "help_label_USER_GUIDE";
    public static final String help_label_FAQ = "help_label_FAQ";
    public static final String help_label_CONTACT_US = "help_label_CONTACT_US";
    public static final String help_label_FEEDBACK = "help_label_FEEDBACK";
    public static final String help_label_SHARE = "help_label_SHARE";
    public static final String help_label_VIDEOS = "help_label_VIDEOS";
    public static final String help_label_VIDEOS_SUBTITLE = "help_label_VIDEOS_SUBTITLE";
    public static final String home_screen_pie_chart_number_of_days_text = "home_screen_pie_chart_number_of_days_text";
    public static final String high_protein = "high_protein";
    public static final String low_carb = "low_carb";
    public static final String low_fat = "low_fat";
    public static final String hybrid_label_NETWORK_ERROR = "hybrid_label_NETWORK_ERROR";

    public static final String goals = "goals";

    public static final String lose = "lose";
    public static final String lose_weight = "lose_weight";
    public static final String maintain = "maintain";

    public static final String hf_goal_weight_text = "hf_goal_weight_text";
    public static final String hf_goal_bp_text = "hf_goal_bp_text";
    public static final String hf_goal_meals_text = "hf_goal_meals_text";
    public static final String hf_goal_activity_text = "hf_goal_activity_text";
    /**
     * Lookups match this key exactly as written. Changing the spelling of the value alone changes
     * which entry is found, while renaming only the field leaves lookups as they are.
     */
    public static final String hf_goal_sympotoms_text = "hf_goal_sympotoms_text";
    public static final String lifestyle_title_if_hf_yes = "lifestyle_title_if_hf_yes";
    public static final String invalid_reenter_pin_text = "invalid_reenter_pin_text";
    public static final String insulin_entry_within_a_day = "insulin_entry_within_a_day";
    public static final String insulin_entry_within_2hours_dose_alert_description = "insulin_entry_within_2hours_dose_alert_description";

    public static final String i_will_do_it_later_text = "i_will_do_it_later_text";

    //Home screen task view text starts
    public static final String home_task_view_ADD_DUE_DATE = "home_task_view_ADD_DUE_DATE";
    public static final String home_task_view_EDIT_SYMPTOMS = "home_task_view_EDIT_SYMPTOMS";

    public static final String home_task_view_RECORD_YOUR_BP = "home_task_view_RECORD_YOUR_BP";
    public static final String home_task_view_RECORD_YOUR_BG = "home_task_view_RECORD_YOUR_BG";
    public static final String home_task_view_REVIEW_NOW = "home_task_view_REVIEW_NOW";
    public static final String home_task_view_REFILL_NOW = "home_task_view_REFILL_NOW";
    public static final String home_task_view_UPDATE_NOW = "home_task_view_UPDATE_NOW";
    public static final String home_task_view_TO_GET_SMARTER_INSIGHTS = "home_task_view_TO_GET_SMARTER_INSIGHTS";
    public static final String home_task_view_RECORD_NOW = "home_task_view_RECORD_NOW";
    public static final String home_task_view_MOST_RECENT_BP = "home_task_view_MOST_RECENT_BP";
    public static final String home_task_view_MOST_RECENT_BG = "home_task_view_MOST_RECENT_BG";
    public static final String journal = "journal";
    public static final String insight_footer_label = "insight_footer_label";

    public static final String home_task_view_RECORD_YOUR_MEALS = "home_task_view_RECORD_YOUR_MEALS";
    public static final String home_task_view_MOST_RECENT_MEALS = "home_task_view_MOST_RECENT_MEALS";
    public static final String home_task_view_RECORD_YOUR_ACTIVITY = "home_task_view_RECORD_YOUR_ACTIVITY";
    public static final String home_task_view_MOST_RECENT_ACTIVITY = "home_task_view_MOST_RECENT_ACTIVITY";

    public static final String home_task_view_RECORD_YOUR_SLEEP = "home_task_view_RECORD_YOUR_SLEEP";
    public static final String home_task_view_MOST_RECENT_SLEEP = "home_task_view_MOST_RECENT_SLEEP";
    public static final String home_task_view_NO_BP_RECORDED = "home_task_view_NO_BP_RECORDED";
    public static final String home_task_view_NO_BG_RECORDED = "home_task_view_NO_BG_RECORDED";
    public static final String home_task_view_NO_ACTIVITY_RECORDED = "home_task_view_NO_ACTIVITY_RECORDED";
    public static final String home_task_view_NO_MEALS_RECORDED = "home_task_view_NO_MEALS_RECORDED";
    public static final String home_task_view_NO_SLEEP_RECORDED = "home_task_view_NO_SLEEP_RECORDED";


    public static final String home_micro_challenges_card_unlocked_title = "home_micro_challenges_card_unlocked_title";
    public static final String home_micro_challenges_card_unlocked_subtitle = "home_micro_challenges_card_unlocked_subtitle";
    public static final String home_micro_challenges_card_locked_title = "home_micro_challenges_card_locked_title";
    public static final String home_micro_challenges_card_locked_subtitle = "home_micro_challenges_card_locked_subtitle";
    public static final String home_micro_challenges_card_inprogress_title = "home_micro_challenges_card_inprogress_title";
    public static final String home_micro_challenges_card_inprogress_subtitle = "home_micro_challenges_card_inprogress_subtitle";

    public static final String home_weekly_challenge_150_min_activity = "home_weekly_challenge_150_min_activity";
    public static final String home_weekly_challenge_add_meal_everyday = "home_weekly_challenge_add_meal_everyday";
    public static final String home_weekly_challenge_add_one_weight_entry = "home_weekly_challenge_add_one_weight_entry";
    public static final String home_weekly_challenge_complete_one_course = "home_weekly_challenge_complete_one_course";

    public static final String login_label_USERNAME = "login_label_USERNAME";
    public static final String login_label_PASSWORD = "login_label_PASSWORD";

    /**
     * The field name and its value differ in case. Lookups see only the lower-case value
     * "label_get_started", so any entry keyed by this constant must use that spelling.
     */
    public static final String label_GET_STARTED = "label_get_started";
    //Home screen task view text ends

    public static String label_ALL = "label_ALL";

    /**
     * As with label_GET_STARTED, the field ends in "_Title" but its value is all lower case,
     * "home_card_journey_title". The value is the spelling that is matched.
     */
    public static final String home_card_journey_Title = "home_card_journey_title";

    public static final String logbook = "logbook";

    public static final String insight_read_sleep_unit_hr = "insight_read_sleep_unit_hr";
    public static final String insight_read_sleep_unit_min = "insight_read_sleep_unit_min";

    public static final String insight_activity_SubTitle = "insight_activity_SubTitle";
    public static final String insight_sleep_SubTitle = "insight_sleep_SubTitle";
    public static final String insight_activity_Title = "insight_activity_Title";

    public static final String journal_entry_saved = "journal_entry_saved";

    public static final String login_view_Enable_Touch_ID = "login_view_Enable_Touch_ID";
    public static final String login_view_disable_Touch_ID = "login_view_disable_Touch_ID";

    public static final String login_activation_view_header_label = "login_activation_view_header_label";
    public static final String login_label_SIGN_UP = "login_label_SIGN_UP";
    public static final String login_label_FORGOT_USERNAME_AND_PASSWORD = "login_label_FORGOT_USERNAME_AND_PASSWORD";
    public static final String login_label_FORGOT_PASSWORD = "login_label_FORGOT_PASSWORD";
    public static final String login_label_FAQ = "login_label_FAQ";
    public static final String login_label_HEADER = "login_label_HEADER";


    public static final String loading_title_INACTIVE_USER = "loading_title_INACTIVE_USER";
    public static final String loading_message_INACTIVE_USER = "loading_message_INACTIVE_USER";
    public static final String loading_message_INACTIVE_USER_WITHOUT_ACCESS_CODE = "loading_message_INACTIVE_USER_WITHOUT_ACCESS_CODE";
    public static final String loading_button_INACTIVE_USER = "loading_button_INACTIVE_USER";
    public static final String loading_label_WAIT_WHILE_AUTHENTICATE = "loading_label_WAIT_WHILE_AUTHENTICATE";
    public static final String loading_label_RECENTLY_UPGRADED_BLUESTAR = "loading_label_RECENTLY_UPGRADED_BLUESTAR";
    public static final String loading_GREAT_NEWS_DIALOG_TITLE = "loading_GREAT_NEWS_DIALOG_TITLE";
    public static final String loading_GREAT_NEWS_DIALOG_CONTENT = "loading_GREAT_NEWS_DIALOG_CONTENT";

    //Logbook logs
    public static final String log = "log";
    public static final String insight_read_sleep_unit = "insight_read_sleep_unit";
    public static final String logbook_shealth_label_STEP = "logbook_shealth_label_STEP";
    public static final String logbook_activity_sleep_LBL = "logbook_activity_sleep_LBL";
    public static final String logbook_activity_exercise_LBL = "logbook_activity_exercise_LBL";
    public static final String logbook_activity_sleep_INFO_LBL = "logbook_activity_sleep_INFO_LBL";
    public static final String libre_cgm_disclaimer_lbl = "libre_cgm_disclaimer_lbl";
    /**
     * This holds the ordinary non-null text "insight_null". Comparing a value against this
     * constant does not test whether that value is null.
     */
    public static final String insight_null = "insight_null";
    public static final String insight_bg_subTitle= "insight_bg_subTitle";
    public static final String insight_footer_br_label = "insight_footer_br_label";
    public static final String insulin_calculator_carbs_warning_label = "insulin_calculator_carbs_warning_label";
    public static final String insulin_calculator_recommended_dose_error_label = "insulin_calculator_recommended_dose_error_label";
    public static final String invalid_carbs_entry_error_message = "invalid_carbs_entry_error_message";

    //---MY GOALS-----//
    public static final String mealplan_goal_date_selected_description = "mealplan_goal_date_selected_description";
    public static final String manage_anxiety = "manage_anxiety";
    public static final String manage_anxiety_goal_name = "manage_anxiety_goal_name";
    public static final String have_a_better_mood = "have_a_better_mood";
    public static final String journal_entry_saved_success_msg = "journal_entry_saved_success_msg";
    public static final String mealplan = "mealplan";

    public static final String last_glucose_reading= "last_glucose_reading";
    public static final String habit_building = "habit_building";
    public static final String goal_not_recommended_popup_description = "goal_not_recommended_popup_description";
    public static final String goal_not_recommended = "goal_not_recommended";

    //---- Home page Sleep tips text card ---- //
    public static final String hear_from_an_expert = "hear_from_an_expert";
    public static final String log_your_sleep = "log_your_sleep";

    //--- Home Page Tips cards text--//
    public static final String healthy_eating = "healthy_eating";
    public static final String log_your_activity = "log_your_activity";
    public static final String log_your_anxiety = "log_your_anxiety";

    //How to cards
    public static final String last_sync_date_time = "last_sync_date_time";

    public static final String healthy_eating_meal_type_info = "healthy_eating_meal_type_info";
    public static final String low_carb_meal_type_info = "low_carb_meal_type_info";

    //---- Weight screen text ----//
    public static final String highlights1_completed_data = "highlights1_completed_data";
    public static final String highlights1_progress_data = "highlights1_progress_data";
    public static final String highlights1_no_data = "highlights1_no_data";

    public static final String highlights_weight_completed_content = "highlights_weight_completed_content";
    public static final String highlights_weight_inprogress_content = "highlights_weight_inprogress_content";
    public static final String highlights_goal_more_than_goal = "highlights_goal_more_than_goal";
    public static final String highlights_goal_less_than_goal = "highlights_goal_less_than_goal";
    public static final String highlights_goal_same_as_goal = "highlights_goal_same_as_goal";
    /**
     * highlights_no_data, highlights1_no_data and highlights2_no_data are three separate keys. The
     * digit is part of each key, so each one resolves on its own.
     */
    public static final String highlights_no_data = "highlights_no_data";
    public static final String highlights2_no_data = "highlights2_no_data";
    public static final String highlights2_completed_data = "highlights2_completed_data";
    public static final String highlights3_completed_data = "highlights3_completed_data";

    public static final String highlights_anxiety_goal_after_two_week = "highlights_anxiety_goal_after_two_week";
    public static final String highlights_anxiety_goal_avg_rating = "highlights_anxiety_goal_avg_rating";
    public static final String highlights_anxiety_goal_completion_less_than_goal = "highlights_anxiety_goal_completion_less_than_goal";
    public static final String highlights_anxiety_goal_completion_more_than_goal = "highlights_anxiety_goal_completion_more_than_goal";
    public static final String highlights_anxiety_goal_completion_same_as_goal = "highlights_anxiety_goal_completion_same_as_goal";
    public static final String highlights_anxiety_goal_first_week = "highlights_anxiety_goal_first_week";
    public static final String highlights_anxiety_goal_in_progress = "highlights_anxiety_goal_in_progress";
    public static final String highlights_anxiety_goal_less_than_goal = "highlights_anxiety_goal_less_than_goal";
    public static final String highlights_anxiety_goal_more_than_goal = "highlights_anxiety_goal_more_than_goal";
    public static final String highlights_anxiety_goal_no_data = "highlights_anxiety_goal_no_data";
    public static final String highlights_anxiety_goal_no_rating_current_week = "highlights_anxiety_goal_no_rating_current_week";
    public static final String highlights_anxiety_goal_same_as_goal = "highlights_anxiety_goal_same_as_goal";
    public static final String highlights_bg_goal_end = "highlights_bg_goal_end";
    public static final String highlights_bg_goal_first_week = "highlights_bg_goal_first_week";
    public static final String highlights_bg_goal_in_progress = "highlights_bg_goal_in_progress";
    public static final String highlights_bg_goal_no_data = "highlights_bg_goal_no_data";
    public static final String highlights_bp_goal_end = "highlights_bp_goal_end";
    public static final String highlights_bp_goal_first_week = "highlights_bp_goal_first_week";
    public static final String highlights_bp_goal_in_progress = "highlights_bp_goal_in_progress";
    public static final String highlights_bp_goal_no_data = "highlights_bp_goal_no_data";
    public static final String highlights_continue_habits_anxiety_goal_same_as_goal = "highlights_continue_habits_anxiety_goal_same_as_goal";
    public static final String highlights_continue_habits_mood_goal_same_as_goal = "highlights_continue_habits_mood_goal_same_as_goal";
    public static final String highlights_food_and_drinks_goal_end = "highlights_food_and_drinks_goal_end";
    public static final String highlights_food_and_drinks_goal_first_week = "highlights_food_and_drinks_goal_first_week";
    public static final String highlights_food_and_drinks_goal_in_progress = "highlights_food_and_drinks_goal_in_progress";
    public static final String highlights_food_and_drinks_no_data = "highlights_food_and_drinks_no_data";
    public static final String highlights_mood_goal_avg_rating = "highlights_mood_goal_avg_rating";
    public static final String highlights_mood_goal_completion_after_two_week = "highlights_mood_goal_completion_after_two_week";
    public static final String highlights_mood_goal_completion_less_than_goal = "highlights_mood_goal_completion_less_than_goal";
    public static final String highlights_mood_goal_completion_more_than_goal = "highlights_mood_goal_completion_more_than_goal";
    public static final String highlights_mood_goal_completion_same_as_goal = "highlights_mood_goal_completion_same_as_goal";
    public static final String highlights_mood_goal_in_progress = "highlights_mood_goal_in_progress";
    public static final String highlights_mood_goal_less_than_goal = "highlights_mood_goal_less_than_goal";
    public static final String highlights_mood_goal_more_than_goal = "highlights_mood_goal_more_than_goal";
    public static final String highlights_mood_goal_no_rating_current_week = "highlights_mood_goal_no_rating_current_week";
    public static final String highlights_mood_goal_same_as_goal = "highlights_mood_goal_same_as_goal";
    public static final String highlights_sleep_goal_completed_hrs = "highlights_sleep_goal_completed_hrs";
    public static final String highlights_sleep_goal_completed_hrs_less_than_first_week = "highlights_sleep_goal_completed_hrs_less_than_first_week";
    public static final String highlights_sleep_goal_completed_hrs_more_than_first_week = "highlights_sleep_goal_completed_hrs_more_than_first_week";
    /**
     * The "same_than" wording is part of the key. Lookups match it exactly, so it must stay
     * identical wherever this entry is defined.
     */
    public static final String highlights_sleep_goal_completed_hrs_same_than_first_week = "highlights_sleep_goal_completed_hrs_same_than_first_week";
    public static final String highlights_sleep_goal_completed_rating = "highlights_sleep_goal_completed_rating";
    public static final String highlights_sleep_goal_completed_rating_less_than_first_week = "highlights_sleep_goal_completed_rating_less_than_first_week";
    public static final String highlights_sleep_goal_completed_rating_more_than_first_week = "highlights_sleep_goal_completed_rating_more_than_first_week";
    /**
     * As with the hours variant above, "same_than" is part of the key and is matched exactly as
     * written.
     */
    public static final String highlights_sleep_goal_completed_rating_same_than_first_week = "highlights_sleep_goal_completed_rating_same_than_first_week";
    public static final String highlights_sleep_goal_duration_progress_after_two_week = "highlights_sleep_goal_duration_progress_after_two_week";
    public static final String highlights_sleep_goal_duration_progress_less_than_previous_week = "highlights_sleep_goal_duration_progress_less_than_previous_week";
    public static final String highlights_sleep_goal_duration_progress_more_than_previous_week = "highlights_sleep_goal_duration_progress_more_than_previous_week";
    public static final String highlights_sleep_goal_duration_progress_same_as_previous_week = "highlights_sleep_goal_duration_progress_same_as_previous_week";
    public static final String highlights_sleep_goal_first_week = "highlights_sleep_goal_first_week";
    public static final String highlights_sleep_goal_no_data = "highlights_sleep_goal_no_data";
    public static final String highlights_sleep_goal_progress_after_one_week = "highlights_sleep_goal_progress_after_one_week";
    public static final String highlights_sleep_goal_rating_progress_less_than_previous_week = "highlights_sleep_goal_rating_progress_less_than_previous_week";
    public static final String highlights_sleep_goal_rating_progress_more_than_previous_week = "highlights_sleep_goal_rating_progress_more_than_previous_week";
    public static final String highlights_sleep_goal_rating_progress_previous_week = "highlights_sleep_goal_rating_progress_previous_week";
    public static final String highlights_sleep_goal_rating_progress_same_as_previous_week = "highlights_sleep_goal_rating_progress_same_as_previous_week";

    //------Insulin Dose Monitor Error Page text ------//
    public static final String insulinpump_usercontent = "insulinpump_usercontent";

    //-----Tips and Help page text---//
    public static final String goal_wear_pap_device_event_tooltip_text="goal_wear_pap_device_event_tooltip_text";
    /**
     * This one-week picker key is declared apart from the other picker keys further down. The
     * order of declarations here has no effect on the values.
     */
    public static final String graph_pickerList_item_1week = "graph_pickerList_item_1week";


    public static final String high_protein_pattern_info = "high_protein_pattern_info";
    public static final String low_fat_pattern_info = "low_fat_pattern_info";
    public static final String low_carb_pattern_info = "low_carb_pattern_info";


    public static final String highlights4_completed_data = "highlights4_completed_data";
    public static final String highlights5_completed_data = "highlights5_completed_data";

    public static final String highlights_text = "highlights_text";
    public static final String highlights_data_for_week = "highlights_data_for_week";

    // ---Greeting text-----//
    public static final String good_morning_greeting_text = "good_morning_greeting_text";
    public static final String good_afternoon_greeting_text = "good_afternoon_greeting_text";
    public static final String good_evening_greeting_text = "good_evening_greeting_text";
    /**
     * Lookups match this key exactly as written. Keep the value and any entry it refers to spelled
     * identically.
     */
    public static final String good_nignt_greeting_text = "good_nignt_greeting_text";

    //---------Grphs Text-------------//
    public static final String graph_pickerList_item_1month = "graph_pickerList_item_1month";
    public static final String graph_pickerList_item_2months = "graph_pickerList_item_2months";
    public static final String graph_pickerList_item_3months = "graph_pickerList_item_3months";
    public static final String graph_pickerList_item_4months = "graph_pickerList_item_4months";
    public static final String graph_pickerList_item_5months = "graph_pickerList_item_5months";
    public static final String graph_pickerList_item_6months = "graph_pickerList_item_6months";
    public static final String graph_pickerList_item_12months = "graph_pickerList_item_12months";
    public static final String graph_pickerList_item_12weeks = "graph_pickerList_item_12weeks";

    /**
     * In most entries the value is the field name, spelled exactly and with the same case. Callers
     * receive the value, not the identifier, so renaming a field keeps the key as it is, while
     * editing the string changes the key every caller passes on.
     */
    public static final String mealplan_goal_date_selected_title = "mealplan_goal_date_selected_title";
    public static final String mealplan_goal_highlights_dash = "mealplan_goal_highlights_dash";
    public static final String mealplan_goal_highlights_encourage = "mealplan_goal_highlights_encourage";
    public static final String mealplan_goal_highlights_healthy_eating = "mealplan_goal_highlights_healthy_eating";
    public static final String mealplan_goal_highlights_lowcarb = "mealplan_goal_highlights_lowcarb";
    public static final String mealplan_goal_highlights_mediterranean = "mealplan_goal_highlights_mediterranean";
    public static final String mealplan_goal_highlights_vegetarian = "mealplan_goal_highlights_vegetarian";
    public static final String mealplan_goal_screen_header = "mealplan_goal_screen_header";
    public static final String mealplan_goal_setup_success_description = "mealplan_goal_setup_success_description";
    public static final String mealplan_goal_setup_success_you_will_view = "mealplan_goal_setup_success_you_will_view";
    public static final String mealplan_goal_setup_success_your_mealplan = "mealplan_goal_setup_success_your_mealplan";
    public static final String mealplan_goal_success_completed_text = "mealplan_goal_success_completed_text";
    public static final String mealplan_highlights_goal_no_data_content = "mealplan_highlights_goal_no_data_content";
    public static final String mealplan_highlights_goal_tried_content = "mealplan_highlights_goal_tried_content";

    public static final String med_check_in = "med_check_in";
    public static final String med_check_in_3_tips_heading = "med_check_in_3_tips_heading";
    public static final String med_check_in_home_carousel_title = "med_check_in_home_carousel_title";
    public static final String med_check_in_info_message_dm = "med_check_in_info_message_dm";
    public static final String med_check_in_info_message_weight_loss = "med_check_in_info_message_weight_loss";
    public static final String med_check_in_info_title = "med_check_in_info_title";
    public static final String med_check_in_popup_description_first = "med_check_in_popup_description_first";
    public static final String med_check_in_tips1_icon = "med_check_in_tips1_icon";
    public static final String med_check_in_tips2_icon = "med_check_in_tips2_icon";
    public static final String med_check_in_tips3_icon = "med_check_in_tips3_icon";
    public static final String med_check_in_tips_1_side_effect_description = "med_check_in_tips_1_side_effect_description";
    public static final String med_check_in_tips_1_side_effect_heading = "med_check_in_tips_1_side_effect_heading";
    public static final String med_check_in_tips_2_protein_description = "med_check_in_tips_2_protein_description";
    public static final String med_check_in_tips_2_protein_heading = "med_check_in_tips_2_protein_heading";
    public static final String med_check_in_tips_3_activity_description = "med_check_in_tips_3_activity_description";
    public static final String med_check_in_tips_3_activity_heading = "med_check_in_tips_3_activity_heading";
    public static final String med_check_in_tips_title = "med_check_in_tips_title";

    public static final String mediterranean = "mediterranean";
    public final static String mediterranean_meal_type_info = "mediterranean_meal_type_info";
    public static final String mental_well_being_goal_title = "mental_well_being_goal_title";

    /**
     * Mixed case is part of these keys, and Java string equality is case-sensitive, so
     * "messages_label_all" would be a different string from "messages_label_ALL".
     */
    public static final String messages_label_ALL = "messages_label_ALL";
    public static final String messages_label_BLUESTAR_PRESCRIPTION = "messages_label_BLUESTAR_PRESCRIPTION";
    public static final String messages_label_LAST_7_DAYS = "messages_label_LAST_7_DAYS";
    public static final String messages_label_OTHER = "messages_label_OTHER";
    public static final String messages_label_UNREAD = "messages_label_UNREAD";
    public static final String messages_label_WEEKLY_REPORT = "messages_label_WEEKLY_REPORT";
    public static final String messages_label_YOUR_BG_NEWS = "messages_label_YOUR_BG_NEWS";
    public static final String messages_label_for_pattern_report = "messages_label_for_pattern_report";

    public final static String meter_order_success_dialog_description = "meter_order_success_dialog_description";
    public final static String meter_order_success_dialog_header = "meter_order_success_dialog_header";

    //clinical results
    public static final String mhi_clinical_result_for_bp_value_validation ="mhi_clinical_result_for_bp_value_validation";
    /**
     * The upper-case part after mhi_label_ is part of the key, so it must stay exactly as written.
     */
    public static final String mhi_label_CLINICALRESULTS = "mhi_label_CLINICALRESULTS";
    public static final String mhi_label_HEALTHINFO = "mhi_label_HEALTHINFO";
    public static final String mhi_label_IMPORT_MY_HEALTH_DATA = "mhi_label_IMPORT_MY_HEALTH_DATA";
    public static final String mhi_label_IMPORT_MY_HEALTH_DATA_DESCRIPTION = "mhi_label_IMPORT_MY_HEALTH_DATA_DESCRIPTION";
    public static final String mhi_label_LIFESTYLE = "mhi_label_LIFESTYLE";
    public static final String mhi_label_MEDICALHISTORY = "mhi_label_MEDICALHISTORY";
    public static final String mhi_label_PRESCRIPTIONINFORMATION = "mhi_label_PRESCRIPTIONINFORMATION";
    public static final String mhi_label_PREVENTIVEHEALTH = "mhi_label_PREVENTIVEHEALTH";
    public static final String mhi_label_PROVIDER = "mhi_label_PROVIDER";

    public static final String mindset = "mindset";
    public static final String minutes_to_go = "minutes_to_go";

    public static final String modify_strips_subscription_view_strips_count_and_delivery_frequency_details_text = "modify_strips_subscription_view_strips_count_and_delivery_frequency_details_text";
    public static final String modify_subscription = "modify_subscription";

    public static final String month_text = "month_text";
    /**
     * Entries run in alphabetical order of key, which is why the 12 entry sits before the 6 entry.
     */
    public static final String month_text_1 = "month_text_1";
    public static final String month_text_12 = "month_text_12";
    public static final String month_text_6 = "month_text_6";
    public static final String mood = "mood";
    public static final String mood_goal_details_description = "mood_goal_details_description";
    public static final String mood_goal_name = "mood_goal_name";
    public static final String mood_goal_success_description = "mood_goal_success_description";
    public static final String mood_label = "mood_label";
    public static final String mood_rating_saved = "mood_rating_saved";
    public static final String mood_rating_saved_success_msg = "mood_rating_saved_success_msg";
    public static final String more_details = "more_details";

    /**
     * This key is "Label_more_profile", with a capital first letter, and it does not follow the
     * field name. A search of the text source for the field name will not find its entry.
     */
    public static String more_label_PROFILE="Label_more_profile";

    public static final String more_support = "more_support";
    public final static String mounjaro_med_name = "mounjaro_med_name";
    public static final String my_journey = "my_journey";
    public static final String my_progress_text = "my_progress_text";

    public static final String my_strips_subscription_navigation_bar_cancel_confirmation_alert_message = "my_strips_subscription_navigation_bar_cancel_confirmation_alert_message";
    public static final String my_subscription_screen_title_text = "my_subscription_screen_title_text";

    /**
     * The key is the bare word "challenge", not the field name, so its entry is found under that
     * word alone.
     */
    public static final String nav_bar_title_challenge = "challenge";
    /**
     * The key is "challenges_lbl", not the field name; keep the two in step only by editing the
     * string.
     */
    public static final String nav_bar_title_challenges = "challenges_lbl";

    public static final String need_help_message = "need_help_message";
    public static final String need_help_title = "need_help_title";
    public static final String network_error_message_resturent_helper = "network_error_message_resturent_helper";

    public static final String never_mind_button_text = "never_mind_button_text";
    public static final String next_shipment_details_text = "next_shipment_details_text";
    public static final String nice_work_text = "nice_work_text";

    public static final String no_data_home_card_description = "no_data_home_card_description";
    public static final String no_data_home_card_title = "no_data_home_card_title";
    public static final String no_data_home_pop_up_description = "no_data_home_pop_up_description";
    public static final String no_data_home_pop_up_libre_description = "no_data_home_pop_up_libre_description";
    public static final String no_network_unable_to_load_pattern_list = "no_network_unable_to_load_pattern_list";
    public static final String not_saved = "not_saved";

    public static final String notification_setting_view_IOB_CARD_BODY_DISABLED_CONTENT = "notification_setting_view_IOB_CARD_BODY_DISABLED_CONTENT";
    public static final String notification_setting_view_IOB_CARD_BODY_ENABLED_CONTENT = "notification_setting_view_IOB_CARD_BODY_ENABLED_CONTENT";
    public static final String notification_setting_view_your_program_customer_support_text = "notification_setting_view_your_program_customer_support_text";
    public static final String notification_settings_change_disease = "notification_settings_change_disease";
    public static final String notification_settings_iob_checked_change_confirmation_dialog_message = "notification_settings_iob_checked_change_confirmation_dialog_message";

    public static final String nutrition = "nutrition";
    public static final String obesity_med_daily_baseline_header_text = "obesity_med_daily_baseline_header_text";
    public static final String obesity_med_daily_strength_desc_text = "obesity_med_daily_strength_desc_text";
    public static final String obesity_med_daily_strength_session_text = "obesity_med_daily_strength_session_text";
    public static final String ok_label="ok_label";

    /**
     * Tour keys come in numbered pairs, ITEM1 to ITEM5, each with a DESCRIPTION key here and a
     * TITLE key below with the same number and suffix.
     */
    public static final String onboarding_TOUR_DESCRIPTION_ITEM1_BH = "onboarding_TOUR_DESCRIPTION_ITEM1_BH";
    public static final String onboarding_TOUR_DESCRIPTION_ITEM2_BH = "onboarding_TOUR_DESCRIPTION_ITEM2_BH";
    public static final String onboarding_TOUR_DESCRIPTION_ITEM3_BH = "onboarding_TOUR_DESCRIPTION_ITEM3_BH";
    public static final String onboarding_TOUR_DESCRIPTION_ITEM4_BH = "onboarding_TOUR_DESCRIPTION_ITEM4_BH";
    public static final String onboarding_TOUR_DESCRIPTION_ITEM5_BH = "onboarding_TOUR_DESCRIPTION_ITEM5_BH";

    public static final String onboarding_TOUR_TITLE_ITEM1_BH = "onboarding_TOUR_TITLE_ITEM1_BH";
    public static final String onboarding_TOUR_TITLE_ITEM2_BH = "onboarding_TOUR_TITLE_ITEM2_BH";
    public static final String onboarding_TOUR_TITLE_ITEM3_BH = "onboarding_TOUR_TITLE_ITEM3_BH";
    public static final String onboarding_TOUR_TITLE_ITEM4_BH = "onboarding_TOUR_TITLE_ITEM4_BH";
    public static final String onboarding_TOUR_TITLE_ITEM5_BH = "onboarding_TOUR_TITLE_ITEM5_BH";

    public static final String oops_label = "oops_label";

    public static final String order_strips_and_lancets_now_button_text = "order_strips_and_lancets_now_button_text";

    public static final String otr_consent_to_process_view_content = "otr_consent_to_process_view_content";

    //PANT FIT MEASUREMENT-RELATED STRINGS
    public static final String pant_fit_scale_description_for_five = "pant_fit_scale_description_for_five";
    public static final String pant_fit_scale_description_for_four = "pant_fit_scale_description_for_four";
    public static final String pant_fit_scale_description_for_one = "pant_fit_scale_description_for_one";
    public static final String pant_fit_scale_description_for_three = "pant_fit_scale_description_for_three";
    public static final String pant_fit_scale_description_for_two = "pant_fit_scale_description_for_two";
    //PANT FIT MEASUREMENT-RELATED STRINGS end

    public static final String pap_MSG_DELETE_CONFIRMATION = "pap_MSG_DELETE_CONFIRMATION";
    public static final String pap_MSG_THANK_YOU = "pap_MSG_THANK_YOU";
    public static final String pap_application_completed_title = "pap_application_completed_title";
    public static final String pap_application_signature_YOUR_INITIALS_FIELD_VALIDATION = "pap_application_signature_YOUR_INITIALS_FIELD_VALIDATION";
    public static final String pap_device_goal_text = "pap_device_goal_text";
    public static final String pap_empty_msg = "pap_empty_msg";
    public static final String pap_goal_detail_you_will = "pap_goal_detail_you_will";
    public static final String pap_goal_detail_you_will_for_7_or_more = "pap_goal_detail_you_will_for_7_or_more";

    public static final String pap_goal_details_personal_target = "pap_goal_details_personal_target";

    public static final String pap_goal_details_personal_target_7_hrs = "pap_goal_details_personal_target_7_hrs";

    public static final String pap_goal_general_target = "pap_goal_general_target";
    public static final String pap_goal_highlight_all_week2_and_further_weeks_event_each_hours = "pap_goal_highlight_all_week2_and_further_weeks_event_each_hours";
    public static final String pap_goal_highlight_average_with_data = "pap_goal_highlight_average_with_data";
    public static final String pap_goal_highlight_pap_with_data = "pap_goal_highlight_pap_with_data";
    public static final String pap_goal_highlight_status_less_average_event = "pap_goal_highlight_status_less_average_event";
    public static final String pap_goal_highlight_status_less_event_final_week = "pap_goal_highlight_status_less_event_final_week";
    public static final String pap_goal_highlight_status_less_final_week_closing = "pap_goal_highlight_status_less_final_week_closing";
    public static final String pap_goal_highlight_status_less_mid_week_closing = "pap_goal_highlight_status_less_mid_week_closing";
    public static final String pap_goal_highlight_status_less_pap = "pap_goal_highlight_status_less_pap";
    public static final String pap_goal_highlight_status_less_pap_final_week = "pap_goal_highlight_status_less_pap_final_week";
    public static final String pap_goal_highlight_status_less_pap_final_week_h_m = "pap_goal_highlight_status_less_pap_final_week_h_m";

    public static final String pap_goal_highlight_status_more_average_event = "pap_goal_highlight_status_more_average_event";
    public static final String pap_goal_highlight_status_more_event_final_week = "pap_goal_highlight_status_more_event_final_week";
    public static final String pap_goal_highlight_status_more_final_week_closing = "pap_goal_highlight_status_more_final_week_closing";
    public static final String pap_goal_highlight_status_more_mid_week_closing = "pap_goal_highlight_status_more_mid_week_closing";
    public static final String pap_goal_highlight_status_more_pap = "pap_goal_highlight_status_more_pap";
    public static final String pap_goal_highlight_status_more_pap_final_week = "pap_goal_highlight_status_more_pap_final_week";
    public static final String pap_goal_highlight_status_more_pap_final_week_h_m = "pap_goal_highlight_status_more_pap_final_week_h_m";

    public static final String pap_goal_highlight_status_same_data_average_event = "pap_goal_highlight_status_same_data_average_event";
    public static final String pap_goal_highlight_status_same_data_event_final_week = "pap_goal_highlight_status_same_data_event_final_week";
    public static final String pap_goal_highlight_status_same_data_final_week_closing = "pap_goal_highlight_status_same_data_final_week_closing";
    public static final String pap_goal_highlight_status_same_data_mid_week_closing = "pap_goal_highlight_status_same_data_mid_week_closing";
    public static final String pap_goal_highlight_status_same_data_pap = "pap_goal_highlight_status_same_data_pap";
    public static final String pap_goal_highlight_status_same_data_pap_final_week = "pap_goal_highlight_status_same_data_pap_final_week";

    public static final String pap_goal_highlight_w1_last_day_continue = "pap_goal_highlight_w1_last_day_continue";
    public static final String pap_goal_highlight_w1_with_data = "pap_goal_highlight_w1_with_data";
    public static final String pap_goal_highlight_w1_with_data_closing = "pap_goal_highlight_w1_with_data_closing";
    public static final String pap_goal_highlight_w1_with_no_data = "pap_goal_highlight_w1_with_no_data";
    public static final String pap_goal_setup_success_description = "pap_goal_setup_success_description";
    public static final String pap_goal_setup_success_habbit_title = "pap_goal_setup_success_habbit_title";
    public static final String pap_government_insurance_LBL_HEADER = "pap_government_insurance_LBL_HEADER";
    public static final String pap_government_insurance_LBL_TITLE = "pap_government_insurance_LBL_TITLE";
    public static final String pap_household_information_INCOME_FIELD_VALIDATION = "pap_household_information_INCOME_FIELD_VALIDATION";
    public static final String pap_household_information_LBL_ANNUAL_INCOME = "pap_household_information_LBL_ANNUAL_INCOME";
    public static final String pap_household_information_LBL_NUMBER_OF_PEOPLE = "pap_household_information_LBL_NUMBER_OF_PEOPLE";
    public static final String pap_household_information_PEOPLE_FIELD_VALIDATION = "pap_household_information_PEOPLE_FIELD_VALIDATION";
    public static final String pap_insurance_INSURANCE_COMPANY_NAME_FIELD_VALIDATION = "pap_insurance_INSURANCE_COMPANY_NAME_FIELD_VALIDATION";
    public static final String pap_insurance_LBL_COMPANY_NAME = "pap_insurance_LBL_COMPANY_NAME";
    public static final String pap_insurance_LBL_GROUP_NUMBER = "pap_insurance_LBL_GROUP_NUMBER";
    public static final String pap_insurance_LBL_MEMBER_ID = "pap_insurance_LBL_MEMBER_ID";
    public static final String pap_insurance_MEMBER_ID_OR_GROUP_NUMBER_FIELD_VALIDATION = "pap_insurance_MEMBER_ID_OR_GROUP_NUMBER_FIELD_VALIDATION";
    public static final String pap_invitation_MSG = "pap_invitation_MSG";
    public static final String pap_invitation_TEXT_TOBE_LINKED = "pap_invitation_TEXT_TOBE_LINKED";
    public static final String pap_label_OF6 = "pap_label_OF6";
    public static final String pap_private_insurance_LBL_HEADER = "pap_private_insurance_LBL_HEADER";
    public static final String pap_private_insurance_LBL_TITLE = "pap_private_insurance_LBL_TITLE";
    public static final String pap_result_info_content = "pap_result_info_content";
    public static final String pap_result_info_title = "pap_result_info_title";

    public static final String percent_label = "percent_label";

    public static final String pinentry_label_ENTER_UR_PIN = "pinentry_label_ENTER_UR_PIN";
    public static final String pininput_label_CHANGEPIN = "pininput_label_CHANGEPIN";
    public static final String pininput_label_CREATEPIN = "pininput_label_CREATEPIN";
    public static final String pininput_label_ENTERPIN = "pininput_label_ENTERPIN";
    public static final String pininput_label_ENTER_CHANGE_4DIGITPIN = "pininput_label_ENTER_CHANGE_4DIGITPIN";
    public static final String pininput_label_ENTER_CURRENT_4DIGITPIN = "pininput_label_ENTER_CURRENT_4DIGITPIN";
    public static final String pininput_label_ENTER_NEW_4DIGITPIN = "pininput_label_ENTER_NEW_4DIGITPIN";
    public static final String pininput_label_ENTER_UR_4DIIGITPIN = "pininput_label_ENTER_UR_4DIIGITPIN";
    public static final String pininput_label_FIRSTTIME_PININPUT_INVALID = "pininput_label_FIRSTTIME_PININPUT_INVALID";
    public static final String pininput_label_FORGOTPIN = "pininput_label_FORGOTPIN";
    public static final String pininput_label_INVALID = "pininput_label_INVALID";
    public static final String pininput_label_INVALID_HEADER = "pininput_label_INVALID_HEADER";
    public static final String pininput_label_PINCHANGED = "pininput_label_PINCHANGED";
    public static final String pininput_label_PINCHANGED_CONFIRMATION = "pininput_label_PINCHANGED_CONFIRMATION";
    public static final String pininput_label_PININPUTS_MISMATCH = "pininput_label_PININPUTS_MISMATCH";
    public static final String pininput_label_PININPUT_INCORRECT_FOR_3TIMES = "pininput_label_PININPUT_INCORRECT_FOR_3TIMES";
    public static final String pininput_label_REENTERPIN = "pininput_label_REENTERPIN";
    public static final String pininput_label_REENTER_4DIIGITPIN = "pininput_label_REENTER_4DIIGITPIN";
    public static final String pininput_label_REENTER_CHANGE_4DIGITPIN = "pininput_label_REENTER_CHANGE_4DIGITPIN";
    public static final String pininput_label_REENTER_NEW_4DIGITPIN = "pininput_label_REENTER_NEW_4DIGITPIN";
    public static final String pininput_label_YOUAREALLSET = "pininput_label_YOUAREALLSET";
    public static final String play = "play";

    public static final String play_a_game = "play_a_game";

    public static final String please_wait = "please_wait";
    public static final String podcast_title = "podcast_title";
    public static final String postpone_scheduled_shipment_button_text = "postpone_scheduled_shipment_button_text";
    public static final String pounds = "pounds";

    public static final String pre_pregnancy_invalid_weight_dialog_title = "pre_pregnancy_invalid_weight_dialog_title";
    public static final String pre_pregnancy_weight_range_msg = "pre_pregnancy_weight_range_msg";

    public static final String prediabetes_height_weight_title = "prediabetes_height_weight_title";

    public static final String premix_titration_dose_decreased = "premix_titration_dose_decreased";
    public static final String premix_titration_dose_increased = "premix_titration_dose_increased";

    public static final String privacy_policy_consent_terms_and_condition_text = "privacy_policy_consent_terms_and_condition_text";
    public static final String privacy_policy_consent_terms_and_condition_text_dipip = "privacy_policy_consent_terms_and_condition_text_dipip";
    public static final String profileeditscreen_message_EMAIL_ERROR_REQUIRED = "profileeditscreen_message_EMAIL_ERROR_REQUIRED";
    public static final String program_id = "program_id";
    public static final String program_id_contact_message = "program_id_contact_message";
    public static final String program_id_message = "program_id_message";
    public static final String protein_goal_set_summary = "protein_goal_set_summary";
    public static final String question_answer_screen_title = "question_answer_screen_title";

    public static final String rate_your = "rate_your";
    public static final String read = "read";
    public static final String read_the_article = "read_the_article";
    public static final String recipe = "recipe";
    public static final String registrationAboutUrDiabetes_label_BG_MEDS_ERROR = "registrationAboutUrDiabetes_label_BG_MEDS_ERROR";
    public static final String registrationAboutUrDiabetes_label_DIABETES_TYPE_ERROR_REQUIRED = "registrationAboutUrDiabetes_label_DIABETES_TYPE_ERROR_REQUIRED";
    public static final String registrationAboutUrDiabetes_label_ISMEDTAKEN_ERROR_REQUIRED = "registrationAboutUrDiabetes_label_ISMEDTAKEN_ERROR_REQUIRED";
    public static final String registration_Eligibility_code_label = "registration_Eligibility_code_label";
    public static final String registration_agreements_view_navigation_bar_right_button_text = "registration_agreements_view_navigation_bar_right_button_text";
    public static final String registration_esi_eligibility_failed_message = "registration_esi_eligibility_failed_message";

    /**
     * Every field is a static final String set from a literal, which makes it a compile-time
     * constant: javac copies the value into each class that reads it. A changed value therefore
     * reaches other classes only once they are recompiled as well.
     */
    public static final String registrationbasicinformation_label_HEADER = "registrationbasicinformation_label_HEADER";
    /**
     * Keep each value identical to its field name. The compiler does not tie the two together, so
     * editing only one leaves a constant whose name no longer shows which key it holds.
     */
    public static final String registrationbasicinformation_label_FIRSTNAME = "registrationbasicinformation_label_FIRSTNAME";
    public static final String registrationbasicinformation_label_MIDDLENAME = "registrationbasicinformation_label_MIDDLENAME";
    public static final String registrationbasicinformation_label_LASTNAME = "registrationbasicinformation_label_LASTNAME";
    /**
     * A field declared here with the same name as one in DiabetesStringResource hides the parent's
     * field for code that goes through StringResource. Code that goes through
     * DiabetesStringResource still sees the parent's value.
     */
    public static final String registrationbasicinformation_label_GENDER = "registrationbasicinformation_label_GENDER";
    public static final String registrationbasicinformation_label_PRACTICE = "registrationbasicinformation_label_PRACTICE";
    public static final String registrationbasicinformation_label_PROVIDER = "registrationbasicinformation_label_PROVIDER";


    public static final String registrationbasicinformation_label_NICKNAME = "registrationbasicinformation_label_NICKNAME";
    public static final String registrationbasicinformation_label_DATEOFBIRTH = "registrationbasicinformation_label_DATEOFBIRTH";
    public static final String registrationbasicinformation_label_EMAIL = "registrationbasicinformation_label_EMAIL";
    public static final String registrationbasicinformation_label_CONFIRM_EMAIL = "registrationbasicinformation_label_CONFIRM_EMAIL";
    public static final String registrationbasicinformation_label_MEMBER_ID = "registrationbasicinformation_label_MEMBER_ID";
    public static final String registrationbasicinformation_label_MOBILE_PHONE = "registrationbasicinformation_label_MOBILE_PHONE";
    public static final String registrationbasicinformation_label_GENDER_MALE = "registrationbasicinformation_label_GENDER_MALE";
    public static final String registrationbasicinformation_label_GENDER_FEMALE = "registrationbasicinformation_label_GENDER_FEMALE";
    public static final String registrationbasicinformation_label_DIABETES_TYPE = "registrationbasicinformation_label_DIABETES_TYPE";
    public static final String registrationbasicinformation_label_ISMEDTAKEN = "registrationbasicinformation_label_ISMEDTAKEN";
    public static final String registrationbasicinformation_label_INSULIN_PUMP = "registrationbasicinformation_label_INSULIN_PUMP";
    public static final String registrationbasicinformation_label_PREGNANCY = "registrationbasicinformation_label_PREGNANCY";
    public static final String registrationbasicinformation_label_SELECT_GENDER = "registrationbasicinformation_label_SELECT_GENDER";
    /**
     * This error key sits among the labels and uses the label segment rather than message. Its
     * value must keep that segment exactly as written.
     */
    public static final String registrationbasicinformation_label_PROVIDER_ERROR_REQUIRED = "registrationbasicinformation_label_PROVIDER_ERROR_REQUIRED";

    /**
     * The date-of-birth group has one title key and two separate description keys. Each one is its
     * own entry, and none is built from another.
     */
    public static final String registrationbasicinformation_message_DATEOFBIRTH_NOT_MET_TITLE = "registrationbasicinformation_message_DATEOFBIRTH_NOT_MET_TITLE";
    public static final String registrationbasicinformation_message_DATEOFBIRTH_NOT_MET_DESCRIPTION = "registrationbasicinformation_message_DATEOFBIRTH_NOT_MET_DESCRIPTION";
    public static final String registrationbasicinformation_message_DATEOFBIRTH_NOT_MET_DESCRIPTION_BLUESTAR = "registrationbasicinformation_message_DATEOFBIRTH_NOT_MET_DESCRIPTION_BLUESTAR";
    public static final String registrationbasicinformation_message_EMAIL_ERROR_INVALID = "registrationbasicinformation_message_EMAIL_ERROR_INVALID";
    public static final String registrationbasicinformation_message_MEMBER_ID_ERROR_INVALID = "registrationbasicinformation_message_MEMBER_ID_ERROR_INVALID";
    public static final String registrationbasicinformation_message_MEMBER_ID_ALREADY_EXIST = "registrationbasicinformation_message_MEMBER_ID_ALREADY_EXIST";
    public static final String registrationbasicinformation_message_FIRSTNAME_ERROR_INVALID = "registrationbasicinformation_message_FIRSTNAME_ERROR_INVALID";
    public static final String registrationbasicinformation_message_MIDDLENAME_ERROR_INVALID = "registrationbasicinformation_message_MIDDLENAME_ERROR_INVALID";
    public static final String registrationbasicinformation_message_LASTNAME_ERROR_INVALID = "registrationbasicinformation_message_LASTNAME_ERROR_INVALID";
    public static final String registrationbasicinformation_message_NICKNAME_ERROR_INVALID = "registrationbasicinformation_message_NICKNAME_ERROR_INVALID";
    public static final String registrationbasicinformation_message_DATEOFBIRTH_ERROR_REQUIRED = "registrationbasicinformation_message_DATEOFBIRTH_ERROR_REQUIRED";
    public static final String registrationbasicinformation_message_FIRSTNAME_ERROR_REQUIRED = "registrationbasicinformation_message_FIRSTNAME_ERROR_REQUIRED";
    public static final String registrationbasicinformation_message_LASTNAME_ERROR_REQUIRED = "registrationbasicinformation_message_LASTNAME_ERROR_REQUIRED";
    public static final String registrationbasicinformation_message_MEMBER_ID_ERROR_REQUIRED = "registrationbasicinformation_message_MEMBER_ID_ERROR_REQUIRED";
    public static final String registrationbasicinformation_message_ESI_CODE_ERROR_REQUIRED = "registrationbasicinformation_message_ESI_CODE_ERROR_REQUIRED";
    public static final String registrationbasicinformation_message_GENDER_ERROR_REQUIRED = "registrationbasicinformation_message_GENDER_ERROR_REQUIRED";
    public static final String registrationbasicinformation_message_EMAIL_ERROR_REQUIRED = "registrationbasicinformation_message_EMAIL_ERROR_REQUIRED";
    public static final String registrationbasicinformation_message_CONFIRM_EMAIL_ERROR_REQUIRED = "registrationbasicinformation_message_CONFIRM_EMAIL_ERROR_REQUIRED";
    public static final String registrationbasicinformation_message_POLICYID_ERROR_REQUIRED = "registrationbasicinformation_message_POLICYID_ERROR_REQUIRED";
    public static final String registrationbasicinformation_message_POLICY_ID_ERROR_INVALID = "registrationbasicinformation_message_POLICY_ID_ERROR_INVALID";

    /**
     * These invalid-input keys sit alongside the FIRSTNAME, LASTNAME, MEMBER_ID and POLICY_ID ones
     * above. The two sets are distinct keys, so removing either set changes which text a caller
     * can name.
     */
    public static final String registrationbasicinformation_message_OPTUM_FIRSTNAME_ERROR_INVALID = "registrationbasicinformation_message_OPTUM_FIRSTNAME_ERROR_INVALID";
    public static final String registrationbasicinformation_message_OPTUM_LASTNAME_ERROR_INVALID = "registrationbasicinformation_message_OPTUM_LASTNAME_ERROR_INVALID";
    public static final String registrationbasicinformation_message_OPTUM_MEMBER_ID_ERROR_INVALID = "registrationbasicinformation_message_OPTUM_MEMBER_ID_ERROR_INVALID";
    public static final String registrationbasicinformation_message_OPTUM_POLICY_ID_ERROR_INVALID = "registrationbasicinformation_message_OPTUM_POLICY_ID_ERROR_INVALID";

    /**
     * This is another required-field error that uses the label segment. It is distinct from
     * registrationbasicinformation_label_PROVIDER_ERROR_REQUIRED and from the message-style errors
     * above.
     */
    public static final String registrationbasicinformation_label_PRACTICE_ERROR_REQUIRED = "registrationbasicinformation_label_PRACTICE_ERROR_REQUIRED";

    /**
     * Letters, case and underscores in a value are all significant, and a different spelling is a
     * different key. This group uses the registrationacesscode prefix exactly as it stands, while
     * the two referral keys within it use other prefixes. Keep each one as written.
     */
    public static final String registrationacesscode_label_ACCESSCODE = "registrationacesscode_label_ACCESSCODE";
    public static final String registrationacesscode_label_WELCOME_HEADER = "registrationacesscode_label_WELCOME_HEADER";
    public static final String registrationacesscode_label_ACCESSCODE_ENTRY_HEADER = "registrationacesscode_label_ACCESSCODE_ENTRY_HEADER";
    public static final String registrationacesscode_label_DONT_HAVE_ACCESSCODE = "registrationacesscode_label_DONT_HAVE_ACCESSCODE";
    public static final String registrationprogramreferralId_Description_INFO = "registrationprogramreferralId_Description_INFO";
    public static final String registrationacesscode_Description_INFO = "registrationacesscode_Description_INFO";
    public static final String registrationacesscode_message_ACCESSCODE_ERROR = "registrationacesscode_message_ACCESSCODE_ERROR";
    public static final String registration_message_PROGRAM_REFFERAL_ID_ERROR = "registration_message_PROGRAM_REFFERAL_ID_ERROR";
    public static final String registrationacesscode_message_INVALID_ACCESSCODE_ERROR = "registrationacesscode_message_INVALID_ACCESSCODE_ERROR";
    public static final String registrationacesscode_message_INVALID_LENTH_ACCESSCODE_ERROR = "registrationacesscode_message_INVALID_LENTH_ACCESSCODE_ERROR";
    public static final String registrationacesscode_message_INVALID_PROGRAM_REFERRAL_ID_ERROR = "registrationacesscode_message_INVALID_PROGRAM_REFERRAL_ID_ERROR";

    /**
     * The agreement content comes as one general key plus per-variant keys. Each is a separate
     * entry, and no variant key is formed by adding a suffix at runtime here.
     */
    public static final String registrationagreements_label_HEADER_CONSUMER = "registrationagreements_label_HEADER_CONSUMER";
    public static final String registrationagreements_AGREEMENTS_CONTENT_OTN = "registrationagreements_AGREEMENTS_CONTENT_OTN";
    public static final String registrationagreements_AGREEMENTS_CONTENT_CONSUMER = "registrationagreements_AGREEMENTS_CONTENT_CONSUMER";

    public static final String registrationagreements_AGREEMENTS_CONTENT = "registrationagreements_AGREEMENTS_CONTENT";
    public static final String registrationagreements_message_TERMSOFSERVICE = "registrationagreements_message_TERMSOFSERVICE";
    public static final String registrationagreements_label_HEADER = "registrationagreements_label_HEADER";
    public static final String registrationagreements_message_TERMSOFSERVICE_ERROR_INVALID = "registrationagreements_message_TERMSOFSERVICE_ERROR_INVALID";
    public static final String registrationagreements_message_TERMS_AND_CONDITIONS_ERROR_INVALID = "registrationagreements_message_TERMS_AND_CONDITIONS_ERROR_INVALID";
    /**
     * The current-date label uses the basic information prefix even though it is declared among
     * the agreement keys. Its position in the file has no effect on its value.
     */
    public static final String registrationbasicinformation_label_CURRENTDATE = "registrationbasicinformation_label_CURRENTDATE";
    public static final String registration_label_type_1 = "registration_label_type_1";
    public static final String registration_label_type_2 = "registration_label_type_2";

    /**
     * Some declarations in this group have extra spaces around the '='. Whitespace outside the
     * quotes does not affect the value.
     */
    public static final String registrationaddressinformation_label_ZIP_CODE =  "registrationaddressinformation_label_ZIP_CODE";
    public static final String registrationaddressinformation_message_ZIPCODE_REQUIRED = "registrationaddressinformation_message_ZIPCODE_REQUIRED";
    public static final String registrationaddressinformation_message_ZIPCODE_INVALID  = "registrationaddressinformation_message_ZIPCODE_INVALID";
    public static final String registrationaddressinformation_message_ADDRESS_REQUIRED = "registrationaddressinformation_message_ADDRESS_REQUIRED";
    public static final String registrationaddressinformation_message_STATE_REQUIRED  = "registrationaddressinformation_message_STATE_REQUIRED";
    public static final String registrationaddressinformation_message_CITY_REQUIRED    = "registrationaddressinformation_message_CITY_REQUIRED";
    public static final String registrationaddressinformation_message_CITY_INVALID    = "registrationaddressinformation_message_CITY_INVALID";

    /**
     * Primary and secondary insurance each have their own label, photo and enter-info keys. Adding
     * a further insurance slot needs its own set of constants.
     */
    public static final String registrationinsuranceinformation_label_PRIMARY_INSURANCE = "registrationinsuranceinformation_label_PRIMARY_INSURANCE";
    public static final String registrationinsuranceinformation_label_SECONDARY_INSURANCE = "registrationinsuranceinformation_label_SECONDARY_INSURANCE";
    public static final String registrationinsuranceinformation_label_SELECT_RELATIONSHIP = "registrationinsuranceinformation_label_SELECT_RELATIONSHIP";
    public static final String registrationinsuranceinformation_label_SPOUSE = "registrationinsuranceinformation_label_SPOUSE";
    public static final String registrationinsuranceinformation_label_CHILD = "registrationinsuranceinformation_label_CHILD";
    public static final String registrationinsuranceinformation_label_OTHER = "registrationinsuranceinformation_label_OTHER";
    public static final String registrationinsuranceinformation_label_PRIMARY_INSURANCE_TAKE_PHOTO = "registrationinsuranceinformation_label_PRIMARY_INSURANCE_TAKE_PHOTO";
    public static final String registrationinsuranceinformation_label_PRIMARY_INSURANCE_ENTER_INFO = "registrationinsuranceinformation_label_PRIMARY_INSURANCE_ENTER_INFO";
    public static final String registrationinsuranceinformation_label_SECONDARY_INSURANCE_TAKE_PHOTO = "registrationinsuranceinformation_label_SECONDARY_INSURANCE_TAKE_PHOTO";
    public static final String registrationinsuranceinformation_label_SECONDARY_INSURANCE_ENTER_INFO = "registrationinsuranceinformation_label_SECONDARY_INSURANCE_ENTER_INFO";
    public static final String registrationinsuranceinformation_message_INSURANCE_FRONT_IMAGE_ERROR_REQUIRED = "registrationinsuranceinformation_message_INSURANCE_FRONT_IMAGE_ERROR_REQUIRED";
    public static final String registrationinsuranceinformation_message_INSURANCE_BACK_IMAGE_ERROR_REQUIRED = "registrationinsuranceinformation_message_INSURANCE_BACK_IMAGE_ERROR_REQUIRED";
    /**
     * The two provider contact labels are declared among the insurance keys. Their prefix, not
     * their position, decides which key they name.
     */
    public static final String registrationproviderinformation_label_FAX = "registrationproviderinformation_label_FAX";
    public static final String registrationproviderinformation_label_PHONE = "registrationproviderinformation_label_PHONE";
    public static final String registrationinsuranceinformation_message_INSURANCE_GROUP_ID_REQUIRED = "registrationinsuranceinformation_message_INSURANCE_GROUP_ID_REQUIRED";
    public static final String registrationinsuranceinformation_message_INSURANCE_MEMBER_ID_REQUIRED = "registrationinsuranceinformation_message_INSURANCE_MEMBER_ID_REQUIRED";
    public static final String registrationinsuranceinformation_message_INSURANCE_NAME_ERROR_REQUIRED = "registrationinsuranceinformation_message_INSURANCE_NAME_ERROR_REQUIRED";
    public static final String registrationinsuranceinformation_message_INSURANCE_NAME_ERROR_INVALID = "registrationinsuranceinformation_message_INSURANCE_NAME_ERROR_INVALID";
    public static final String registrationinsuranceinformation_message_INSURANCE_SUBSCRIBER_NAME_ERROR_INVALID = "registrationinsuranceinformation_message_INSURANCE_SUBSCRIBER_NAME_ERROR_INVALID";
    public static final String registrationinsuranceinformation_message_INSURANCE_IMAGES_ERROR_REQUIRED = "registrationinsuranceinformation_message_INSURANCE_IMAGES_ERROR_REQUIRED";

    public static final String registrationpatientauthorization_label_AUTHORIZATION = "registrationpatientauthorization_label_AUTHORIZATION";
    public static final String registrationpatientauthorization_message_AUTHORIZATION = "registrationpatientauthorization_message_AUTHORIZATION";
    public static final String registrationpatientauthorization_message_AUTHORIZATION_ERROR_REQUIRED = "registrationpatientauthorization_message_AUTHORIZATION_ERROR_REQUIRED";

    public static final String registrationinsuranceinformation_message_RELATIONSHIP_ERROR_REQUIRED = "registrationinsuranceinformation_message_RELATIONSHIP_ERROR_REQUIRED";
    public static final String registrationinsuranceinformation_message_DATEOFBIRTH_ERROR_REQUIRED = "registrationinsuranceinformation_message_DATEOFBIRTH_ERROR_REQUIRED";

    public static final String registrationproviderinformation_message_PROVIDER_ERROR_REQUIRED = "registrationproviderinformation_message_PROVIDER_ERROR_REQUIRED";
    public static final String registrationproviderinformation_message_FIRST_OR_LASTNAME_ERROR_REQUIRED = "registrationproviderinformation_message_FIRST_OR_LASTNAME_ERROR_REQUIRED";


    public static final String registrationproviderinformation_label_REQUIRED_INFORMATION = "registrationproviderinformation_label_REQUIRED_INFORMATION";
    public static final String registrationproviderinformation_label_STATE = "registrationproviderinformation_label_STATE";
    public static final String registrationproviderinformation_label_SELECT_YOUR_PROVIDER = "registrationproviderinformation_label_SELECT_YOUR_PROVIDER";

    public static final String registration_label_learn_more_to_prevent_type_2_diabetes = "registration_label_learn_more_to_prevent_type_2_diabetes";

    /**
     * The French key is its own entry, not derived from the plain one. Any other locale-specific
     * text needs its own constant here.
     */
    public static final String registration_marketing_text_canada ="registration_marketing_text_canada";
    public static final String registration_marketing_text_canada_fr="registration_marketing_text_canada_fr";

    public static final String registration_terms_and_conditions_lable_for_bluestar = "registration_terms_and_conditions_lable_for_bluestar";
    public static final String registration_esi_eligibility_failed_terminated_message = "registration_esi_eligibility_failed_terminated_message";
    public static final String registration_label_ELIGIBLE_FAILURE_TITLE = "registration_label_ELIGIBLE_FAILURE_TITLE";

    public static final String registration_label_DPP_ELIGIBLE_SUCCESS_TITLE = "registration_label_DPP_ELIGIBLE_SUCCESS_TITLE";
    public static final String registration_label_DPP_ELIGIBLE_FAILURE_TITLE = "registration_label_DPP_ELIGIBLE_FAILURE_TITLE";
    public static final String registration_label_DPP_ELIGIBLE_FAILURE_DESCRIPTION = "registration_label_DPP_ELIGIBLE_FAILURE_DESCRIPTION";
    public static final String registration_label_DPP_ELIGIBLE_SUCCESS_DESCRIPTION = "registration_label_DPP_ELIGIBLE_SUCCESS_DESCRIPTION";
    public static final String registration_label_DPP_ELIGIBLE_BUTTON_GET_STARTED = "registration_label_DPP_ELIGIBLE_BUTTON_GET_STARTED";
    public static final String registration_pregnancy_details_pre_pregnancy_weight_required_error_message = "registration_pregnancy_details_pre_pregnancy_weight_required_error_message";
    public static final String registration_pregnancy_details_invalid_pre_pregnancy_weight_error_message = "registration_pregnancy_details_invalid_pre_pregnancy_weight_error_message";
    public static final String registration_pregnancy_details_height_required_error_message = "registration_pregnancy_details_height_required_error_message";
    public static final String registration_pregnancy_details_duedate_required_error_message = "registration_pregnancy_details_duedate_required_error_message";
    /**
     * X and Y are part of the key name here. The constant itself is fixed text and takes no
     * arguments.
     */
    public static final String registration_label_STEPS_X_OF_Y = "registration_label_STEPS_X_OF_Y";
    public static final String registration_optIn_screen_title = "registration_optIn_screen_title";
    public static final String registration_marketing_text_bluestar = "registration_marketing_text_bluestar";
    public static final String registration_marketing_text = "registration_marketing_text";
    public static final String registration_terms_and_conditions_for_bpstar = "registration_terms_and_conditions_for_bpstar";
    public static final String registration_terms_and_conditions_in_user_credentails_view = "registration_terms_and_conditions_in_user_credentails_view";
    public static final String registration_terms_and_conditions_in_basic_info_view = "registration_terms_and_conditions_in_basic_info_view";
    public static final String registration_terms_and_conditions_lable_for_otr = "registration_terms_and_conditions_lable_for_otr";
    public static final String registration_terms_and_conditions_lable_for_otr_canada = "registration_terms_and_conditions_lable_for_otr_canada";
    public static final String registration_terms_and_conditions_lable_for_otr_fr_canada = "registration_terms_and_conditions_lable_for_otr_fr_canada";
    public static final String registration_terms_and_conditions_lable_for_bluestar_for_type_1 = "registration_terms_and_conditions_lable_for_bluestar_for_type_1";
    /**
     * The literal is wrapped onto the next line only for width. It is still a single literal and
     * still a compile-time constant.
     */
    public static final String registration_terms_and_conditions_lable_for_bluestar_for_basal_titration_type_1 =
            "registration_terms_and_conditions_lable_for_bluestar_for_basal_titration_type_1";
    public static final String registration_terms_and_conditions_lable_for_cyan = "registration_terms_and_conditions_lable_for_cyan";
    public static final String registration_terms_and_conditions_in_basic_info_view_cyan = "registration_terms_and_conditions_in_basic_info_view_cyan";
    public static final String registration_terms_and_conditions_label_for_diabetes_heart_disease = "registration_terms_and_conditions_label_for_diabetes_heart_disease";

    /**
     * STEP and STEP_ONE are distinct keys, and neither is formed from the other.
     */
    public static final String registration_label_STEP = "registration_label_STEP";

    public static final String registration_label_STEP_ONE = "registration_label_STEP_ONE";
    public static final String registrationcontactinformation_label_SELECT_CALL_TIME = "registrationcontactinformation_label_SELECT_CALL_TIME";
    public static final String registrationcontactinformation_label_CONTACT_TIME_MORNING = "registrationcontactinformation_label_CONTACT_TIME_MORNING";
    public static final String registrationcontactinformation_label_CONTACT_TIME_AFTERNOON = "registrationcontactinformation_label_CONTACT_TIME_AFTERNOON";
    public static final String registrationcontactinformation_label_CONTACT_TIME_EVENING = "registrationcontactinformation_label_CONTACT_TIME_EVENING";
    public static final String registrationcontactinformation_label_PLEASE_SELECT_CALL_TIME = "registrationcontactinformation_label_PLEASE_SELECT_CALL_TIME";

    /**
     * This image-upload group uses the progressoverlay_text prefix, while the next group uses
     * progressoverlaytext with no underscore. Keep each prefix as written.
     */
    public static final String registration_progressoverlay_text_IMAGE_UPLOADING = "registration_progressoverlay_text_IMAGE_UPLOADING";
    public static final String registration_progressoverlay_text_IMAGE_UPLOADING_FAILURE = "registration_progressoverlay_text_IMAGE_UPLOADING_FAILURE";


    public static final String registration_progressoverlaytext_VALIDATE_MEMBER_ID = "registration_progressoverlaytext_VALIDATE_MEMBER_ID";
    public static final String registration_progressoverlaytext_VALIDATE_USERNAME = "registration_progressoverlaytext_VALIDATE_USERNAME";
    public static final String registration_progressoverlaytext_VALIDATE_ACCESSCODE = "registration_progressoverlaytext_VALIDATE_ACCESSCODE";
    public static final String registration_progressoverlaytext_REGISTERUSER = "registration_progressoverlaytext_REGISTERUSER";
    public static final String registration_progressoverlaytext_RETRIEVE_PROVIDER = "registration_progressoverlaytext_RETRIEVE_PROVIDER";
    public static final String registration_progressoverlaytext_VALIDATE_EMAIL = "registration_progressoverlaytext_VALIDATE_EMAIL";
    public static final String registration_progressoverlaytext_ELIGIBILITY_CHECK = "registration_progressoverlaytext_ELIGIBILITY_CHECK";

    // REGISTRATION_RX_DRUG_CARD_VIEW
    public static final String registrationrxdrugcard_label_ENTER_INFO = "registrationrxdrugcard_label_ENTER_INFO";
    public static final String registrationrxdrugcard_label_TAKE_PHOTO = "registrationrxdrugcard_label_TAKE_PHOTO";

    public static final String registrationrxdrugcard_message_RX_DRUG_CARD_MEMBER_ID_ERROR_INVALID = "registrationrxdrugcard_message_RX_DRUG_CARD_MEMBER_ID_ERROR_INVALID";
    public static final String registrationrxdrugcard_message_RX_DRUG_CARD_NAME_ERROR_INVALID = "registrationrxdrugcard_message_RX_DRUG_CARD_NAME_ERROR_INVALID";
    public static final String registrationrxdrugcard_message_RX_DRUG_CARD_GRP_ERROR_INVALID = "registrationrxdrugcard_message_RX_DRUG_CARD_GRP_ERROR_INVALID";
    public static final String registrationrxdrugcard_message_RX_DRUG_CARD_BIN_ERROR_INVALID = "registrationrxdrugcard_message_RX_DRUG_CARD_BIN_ERROR_INVALID";
    public static final String registrationrxdrugcard_message_RX_DRUG_CARD_PCN_ERROR_INVALID = "registrationrxdrugcard_message_RX_DRUG_CARD_PCN_ERROR_INVALID";

    // REGISTRATION_CREDENTIALS_VIEW
    public static final String restart_subscription_description_text = "restart_subscription_description_text";

    public static final String registrationusercredentials_label_HEADER = "registrationusercredentials_label_HEADER";
    public static final String registrationusercredentials_label_USERNAME = "registrationusercredentials_label_USERNAME";
    public static final String registrationusercredentials_label_PASSWORD = "registrationusercredentials_label_PASSWORD";
    public static final String registrationusercredentials_label_CONFIRMPASSWORD = "registrationusercredentials_label_CONFIRMPASSWORD";
    public static final String registrationusercredentials_label_SECURITYQUESTION = "registrationusercredentials_label_SECURITYQUESTION";
    public static final String registrationusercredentials_label_SECURITYANSWER = "registrationusercredentials_label_SECURITYANSWER";

    public static final String registrationusercredentials_title_for_DIABETES_TYPE_INFO_VIEW = "registrationusercredentials_title_for_DIABETES_TYPE_INFO_VIEW";

    /**
     * Longer values are wrapped onto the next line. The literal is still the full field name,
     * unsplit.
     */
    public static final String registrationusercredentials_content_for_DIABETES_TYPE_INCLUDING_GESTATIONAL_INFO_VIEW = 
            "registrationusercredentials_content_for_DIABETES_TYPE_INCLUDING_GESTATIONAL_INFO_VIEW";
    public static final String registrationusercredentials_content_for_DIABETES_TYPE_INFO_VIEW = 
            "registrationusercredentials_content_for_DIABETES_TYPE_INFO_VIEW";
    public static final String select_health_condition = "select_health_condition";
    // REGISTRATION_CREDENTIALS_VIEW_MODEL
    public static final String registrationusercredentials_message_USERNAME_ERROR_REQUIRED = "registrationusercredentials_message_USERNAME_ERROR_REQUIRED";
    public static final String registrationusercredentials_message_USERNAME_ERROR_INVALID = "registrationusercredentials_message_USERNAME_ERROR_INVALID";
    public static final String registrationusercredentials_message_PASSWORD_ERROR_REQUIRED = "registrationusercredentials_message_PASSWORD_ERROR_REQUIRED";
    public static final String registrationusercredentials_message_PASSWORD_ERROR_INVALID = "registrationusercredentials_message_PASSWORD_ERROR_INVALID";
    public static final String registrationusercredentials_message_PASSWORD_ERROR_INVALID_CYAN = "registrationusercredentials_message_PASSWORD_ERROR_INVALID_CYAN";
    public static final String registrationusercredentials_message_PASSWORD_CONTAINS_USERNAME_ERROR_INVALID = "registrationusercredentials_message_PASSWORD_CONTAINS_USERNAME_ERROR_INVALID";
    public static final String registrationusercredentials_message_CONFIRMPASSWORD_ERROR_REQUIRED = "registrationusercredentials_message_CONFIRMPASSWORD_ERROR_REQUIRED";
    public static final String registrationusercredentials_message_CONFIRMPASSWORD_ERROR_INVALID = "registrationusercredentials_message_CONFIRMPASSWORD_ERROR_INVALID";
    /**
     * This name and its value use "label" where the other ERROR_REQUIRED entries in this group use
     * "message". The value matches the field, so it needs the "label" spelling.
     */
    public static final String registrationusercredentials_label_SECURITYQUESTION_ERROR_REQUIRED = "registrationusercredentials_label_SECURITYQUESTION_ERROR_REQUIRED";
    public static final String registrationusercredentials_message_SECURITYANSWER_ERROR_REQUIRED = "registrationusercredentials_message_SECURITYANSWER_ERROR_REQUIRED";
    public static final String registrationusercredentials_message_SECURITYANSWER_ERROR_INVALID = "registrationusercredentials_message_SECURITYANSWER_ERROR_INVALID";
    public static final String registrationusercredentials_message_CONFIRMEMAIL_ERROR_INVALID = "registrationusercredentials_message_CONFIRMEMAIL_ERROR_INVALID";

    //REGISTRATION_PROVIDER_INFORMATION_VIEW
    public static final String registrationproviderinformation_message_PROVIDER_STATE_ERROR_REQUIRED = "registrationproviderinformation_message_PROVIDER_STATE_ERROR_REQUIRED";

    public static final String remainder_not_set_dialog_msg_to_user = "remainder_not_set_dialog_msg_to_user";

    /**
     * Unlike the entries around it, this value is not the field's own name: it is the literal
     * "-small", with a leading hyphen. Anything built from this field gets that exact text.
     */
    public static final String small_underscore = "-small";
    /**
     * The value is the bare word "replace", with no screen prefix, like "review" and "sleep"
     * below. Any other constant given the same short value is the same string.
     */
    public static final String replace = "replace";

    // reminders
    public static final String reminders_defaul_text = "reminders_defaul_text";
    public static final String reminders_LBL = "reminders_LBL";

    public static final String reminders_goal_weight_goal_description = "reminders_goal_weight_goal_description";
    public static final String reminders_goal_one_day_a_week = "reminders_goal_one_day_a_week";
    public static final String reminders_goal_dollar_count_day_a_week = "reminders_goal_dollar_count_day_a_week";
    public static final String reminder_goal_body_fat_title = "reminder_goal_body_fat_title";
    public static final String reminder_goal_body_fat_description = "reminder_goal_body_fat_description";
    public static final String reminder_goal_body_fat_message = "reminder_goal_body_fat_message";
    public static final String reminder_goal_my_pants_fit_title = "reminder_goal_my_pants_fit_title";
    public static final String reminder_goal_my_pants_fit_description = "reminder_goal_my_pants_fit_description";
    public static final String reminder_goal_my_pants_fit_message = "reminder_goal_my_pants_fit_message";

    public static final String reminder_goal_waist_circumference_title = "reminder_goal_waist_circumference_title";
    public static final String reminder_goal_waist_circumference_description = "reminder_goal_waist_circumference_description";
    public static final String reminder_goal_waist_circumference_message = "reminder_goal_waist_circumference_message";

    public static final String reminders_goal_bg_goal_description = "reminders_goal_bg_goal_description";

    public static final String reminders_goal_bp_goal_description = "reminders_goal_bp_goal_description";

    public static final String reminders_goal_calories_and_macros_goal_description = "reminders_goal_calories_and_macros_goal_description";

    public static final String reminders_food_and_drinks_goal_description = "reminders_food_and_drinks_goal_description";

    public static final String reminder_food_and_drinks_goal_title = "reminder_food_and_drinks_goal_title";
    public static final String reminder_food_and_drinks_goal_message = "reminder_food_and_drinks_goal_message";

    public static final String reminder_calories_and_macros_goal_title = "reminder_calories_and_macros_goal_title";
    public static final String reminder_calories_and_macros_goal_message = "reminder_calories_and_macros_goal_message";

    public static final String reminder_bg_goal_title = "reminder_bg_goal_title";
    public static final String reminder_bg_goal_message = "reminder_bg_goal_message";
    public static final String reminder_bp_goal_title = "reminder_bp_goal_title";
    public static final String reminder_bp_goal_message = "reminder_bp_goal_message";

    public static final String reminder_mealplan_goal_description = "reminder_mealplan_goal_description";
    public static final String reminder_mealplan_goal_message = "reminder_mealplan_goal_message";

    //smart visit report related messages
    public static final String smartVisitReport_MYSELF = "smartVisitReport_MYSELF";
    public static final String smartVisitReport_PRIMARY_CARE_DOCTOR_ENDOCRINOLOGIST = "smartVisitReport_PRIMARY_CARE_DOCTOR_ENDOCRINOLOGIST";
    public static final String smartVisitReport_DIETITIAN = "smartVisitReport_DIETITIAN";
    public static final String smartVisitReport_DIABETES_EDUCATOR = "smartVisitReport_DIABETES_EDUCATOR";
    public static final String smartVisitReport_SPOUSE_PARTNER = "smartVisitReport_SPOUSE_PARTNER";
    public static final String smartVisitReport_OTHER = "smartVisitReport_OTHER";

    public static final String retrive_email_associated_with_your_account = "retrive_email_associated_with_your_account";

    public static final String smartVisitReport_RECIPIENT_DELETE_MESSAGE = "smartVisitReport_RECIPIENT_DELETE_MESSAGE";
    public static final String smartVisitReportListView_LBL_TITLE = "smartVisitReportListView_LBL_TITLE";

    //smart visit report add recipient view related messages
    public static final String smartVisitReportAddRecipientView_FIRST_NAME_ERROR_MSG = "smartVisitReportAddRecipientView_FIRST_NAME_ERROR_MSG";
    public static final String smartVisitReportAddRecipientView_LAST_NAME_ERROR_MSG = "smartVisitReportAddRecipientView_LAST_NAME_ERROR_MSG";
    public static final String smartVisitReportAddRecipientView_EMAIL_ID_ERROR_MSG = "smartVisitReportAddRecipientView_EMAIL_ID_ERROR_MSG";
    public static final String smartVisitReportAddRecipientView_EMAIL_ID_INVALID_MSG = "smartVisitReportAddRecipientView_EMAIL_ID_INVALID_MSG";
    public static final String smartVisitReportAddRecipientView_FAX_NO_ERROR_MSG = "smartVisitReportAddRecipientView_FAX_NO_ERROR_MSG";
    public static final String smartVisitReportAddRecipientView_FAX_NO_INVALID_MSG = "smartVisitReportAddRecipientView_FAX_NO_INVALID_MSG";
    public static final String smartVisitReportAddRecipientView_AND_LABEL = "smartVisitReportAddRecipientView_AND_LABEL";
    public static final String smartVisitReportAddRecipientView_AND_OR_LABEL = "smartVisitReportAddRecipientView_AND_OR_LABEL";

    //smart visit view
    public static final String smartVisitView_DELETE_WAIT_LBL = "smartVisitView_DELETE_WAIT_LBL";
    public static final String smartVisitView_LBL_SCHEDULE = "smartVisitView_LBL_SCHEDULE";
    public static final String smartVisitView_LBL_SCHEDULED_INFORMATION = "smartVisitView_LBL_SCHEDULED_INFORMATION";

    //smart visit schedule view
    public static final String smartVisitScheduleView_LBL_HOW_OFTEN = "smartVisitScheduleView_LBL_HOW_OFTEN";
    public static final String smartVisitScheduleView_LBL_ONCE = "smartVisitScheduleView_LBL_ONCE";
    public static final String smartVisitScheduleView_LBL_EVERY_THREE_MONTHS = "smartVisitScheduleView_LBL_EVERY_THREE_MONTHS";
    public static final String smartVisitScheduleView_LBL_MONTHLY = "smartVisitScheduleView_LBL_MONTHLY";
    public static final String smartVisitScheduleView_LBL_PRESCRIBING_PROVIDER = "smartVisitScheduleView_LBL_PRESCRIBING_PROVIDER";
    public static final String smartVisitScheduleView_LBL_PRESCRIBING_PROVIDER_OTN = "smartVisitScheduleView_LBL_PRESCRIBING_PROVIDER_OTN";
    public static final String smartVisitScheduleView_LBL_ADD_TITLE = "smartVisitScheduleView_LBL_ADD_TITLE";
    public static final String smartVisitScheduleView_LBL_EDIT_TITLE = "smartVisitScheduleView_LBL_EDIT_TITLE";
    public static final String smartVisitScheduleView_MSG_SVP_1 = "smartVisitScheduleView_MSG_SVP_1";
    public static final String smartVisitScheduleView_MSG_SVP_2 = "smartVisitScheduleView_MSG_SVP_2";
    public static final String smartVisitScheduleView_LBL_MYSELF = "smartVisitScheduleView_LBL_MYSELF";
    public static final String smartVisitReportListView_MSG_NO_REPORTS_AVAILABLE = "smartVisitReportListView_MSG_NO_REPORTS_AVAILABLE";

    public static final String settings_notifications_PAP_DEVICE_MESSAGE ="settings_notifications_PAP_DEVICE_MESSAGE";
    public static final String related_goals_content_pap_device_goal_success = "related_goals_content_pap_device_goal_success";

    public static final String setting_password_CURRENT_PASSWORD_REQUIRED = "setting_password_CURRENT_PASSWORD_REQUIRED";
    public static final String setting_password_NEW_PASSWORD_REQUIRED = "setting_password_NEW_PASSWORD_REQUIRED";
    public static final String setting_password_CONFIRM_PASSWORD_REQUIRED = "setting_password_CONFIRM_PASSWORD_REQUIRED";
    /**
     * The "=" here has no space before it, but the value is still the full field name.
     */
    public static final String setting_password_CURRENT_PASSWD_AND_NEW_PASSWD_MATCH= "setting_password_CURRENT_PASSWD_AND_NEW_PASSWD_MATCH";

    public static final String saving_your_information = "saving_your_information";

    public static final String setting_change_insulin_pump_alert_message = "setting_change_insulin_pump_alert_message";

    public static final String settings_label_SETTINGS = "settings_label_SETTINGS";
    public static final String settings_label_MORE_SETTINGS ="settings_label_MORE_SETTINGS";

    public static final String settings_label_MORE_CONNECTION ="settings_label_MORE_CONNECTION";
    public static final String settings_label_DAILY_SCHEDULE ="settings_label_DAILY_SCHEDULE";
    public static final String settings_label_DAILY_SCHEDULE_DESCRIPTION ="settings_label_DAILY_SCHEDULE_DESCRIPTION";
    public static final String settings_label_BLOOD_GLUCOSE_METER_SETTINGS = "settings_label_BLOOD_GLUCOSE_METER_SETTINGS";
    public static final String settings_label_BLUESTAR_PIN ="settings_label_BLUESTAR_PIN";
    public static final String settings_label_REMINDERS ="settings_label_REMINDERS";
    public static final String settings_label_MORE ="settings_label_MORE";

    public static final String settings_label_NOTIFICATIONS = "settings_label_NOTIFICATIONS";
    public static final String settings_label_GENRAL_SECURITY_PASSWORD = "settings_label_GENRAL_SECURITY_PASSWORD";
    /**
     * The A1C and BP target texts have variants per name suffix (IN_PREGNANCY, MUNJARO, CA,
     * FOR_ALLSTAR, and so on). Each variant is a distinct value, and adding one means adding a
     * field here.
     */
    public static final String settings_notifications_A1C_TARGET_MESSAGE ="settings_notifications_A1C_TARGET_MESSAGE";
    public static final String settings_notifications_A1C_TARGET_MESSAGE_IN_PREGNANCY ="settings_notifications_A1C_TARGET_MESSAGE_IN_PREGNANCY";
    public static final String settings_notifications_A1C_TARGET_MESSAGE_MUNJARO ="settings_notifications_A1C_TARGET_MESSAGE_MUNJARO";
    public static final String settings_notifications_BP_TARGET_MESSAGE ="settings_notifications_BP_TARGET_MESSAGE";

    public static final String settings_notifications_BP_TARGET_MESSAGE_CA ="settings_notifications_BP_TARGET_MESSAGE_CA";
    public static final String settings_notifications_BP_TARGET_MESSAGE_FOR_ALLSTAR ="settings_notifications_BP_TARGET_MESSAGE_FOR_ALLSTAR";
    public static final String settings_notifications_BP_TARGET_MESSAGE_FOR_BPSTAR ="settings_notifications_BP_TARGET_MESSAGE_FOR_BPSTAR";
    public static final String settings_notifications_BP_TARGET_MESSAGE_FOR_MUNJARO ="settings_notifications_BP_TARGET_MESSAGE_FOR_MUNJARO";
    public static final String settings_notifications_BP_TARGET_MESSAGE_FOR_ALLSTAR_LIFESTYLE_WELLBEING ="settings_notifications_BP_TARGET_MESSAGE_FOR_ALLSTAR_LIFESTYLE_WELLBEING";
    public static final String settings_notifications_EMAILREMINDER_LABEL ="settings_notifications_EMAILREMINDER_LABEL";
    public static final String settings_notifications_PAP_DEVICE_LABEL ="settings_notifications_PAP_DEVICE_LABEL";


    public static final String settings_label_MY_SUBSCRIPTION = "settings_label_MY_SUBSCRIPTION";
    public static final String review = "review";
    public static final String replace_this_recipe = "replace_this_recipe";
    public static final String replace_this_recipe_description = "replace_this_recipe_description";

    public static final String settings_label_LOG_OUT = "settings_label_LOG_OUT";
    public static final String settings_label_LOG_OUT_TITLE = "settings_label_LOG_OUT_TITLE";
    public static final String settings_label_LOG_OUT_MESSAGE = "settings_label_LOG_OUT_MESSAGE";



    public static final String setting_BLUESTAR_ACCOUNT_CREATED = "setting_BLUESTAR_ACCOUNT_CREATED";

    public static final String related_goals_content_bg_goal_success = "related_goals_content_bg_goal_success";
    public static final String related_goals_content_bp_goal_success = "related_goals_content_bp_goal_success";
    public static final String related_goals_content_anxiety_goal_success = "related_goals_content_anxiety_goal_success";
    public static final String related_goals_content_caloriesmacros_goal_success = "related_goals_content_caloriesmacros_goal_success";
    public static final String related_goals_content_mood_goal_success = "related_goals_content_mood_goal_success";
    public static final String related_goals_content_sleep_goal_success = "related_goals_content_sleep_goal_success";

    public static final String reminder_wear_a_pap_device_goal_title = "reminder_wear_a_pap_device_goal_title";
    public static final String reminder_wear_a_pap_device_goal_message = "reminder_wear_a_pap_device_goal_message";
    public static final String reminder_wear_a_pap_device_goal_description = "reminder_wear_a_pap_device_goal_description";

    public static final String reminder_sleep_goal_title = "reminder_sleep_goal_title";
    public static final String reminder_sleep_goal_goal_message = "reminder_sleep_goal_goal_message";
    public static final String reminder_sleep_goal_description = "reminder_sleep_goal_description";

    public static final String settings_label_SIRI_SHORT_CUTS = "settings_label_SIRI_SHORT_CUTS";
    public static final String settings_label_SIRI_SHORT_CUTS_RECENT_CARBS = "settings_label_SIRI_SHORT_CUTS_RECENT_CARBS";
    public static final String settings_label_SIRI_SHORT_CUTS_RECENT_BG = "settings_label_SIRI_SHORT_CUTS_RECENT_BG";
    public static final String settings_label_SIRI_SHORT_CUTS_RECENT_WEIGHT = "settings_label_SIRI_SHORT_CUTS_RECENT_WEIGHT";
    public static final String settings_label_SIRI_SHORT_CUTS_RECIPES = "settings_label_SIRI_SHORT_CUTS_RECIPES";


    public static final String settings_password_ALERT_MESSAGE = "settings_password_ALERT_MESSAGE";
    public static final String settings_password_USERNAME_ALREADY_EXISTS = "settings_password_USERNAME_ALREADY_EXISTS";
    public static final String settings_password_HIDDEN_VALUE = "settings_password_HIDDEN_VALUE";

    public static final String settings_notifications_product_emails_message = "settings_notifications_product_emails_message";


    /**
     * The weight reminders keep a separate message for maintaining weight. The matching
     * reminder_settings_maintain_weight_goal_title and
     * related_goals_content_maintain_weight_goal_success are separate keys further down.
     */
    public static final String reminder_weight_goal_title = "reminder_weight_goal_title";
    public static final String reminder_maintain_weight_goal_message ="reminder_maintain_weight_goal_message";
    public static final String reminder_weight_goal_message = "reminder_weight_goal_message";

    public static final String reminder_activity_goal_title = "reminder_activity_goal_title";
    public static final String reminder_activity_goal_message = "reminder_activity_goal_message";
    public static final String reminder_activity_goal_description = "reminder_activity_goal_description";

    /**
     * These three values do not follow the field names (e.g. reminder_settings_mood_goal holds
     * "get_better_mood"). Code that reads the field gets the string value, not the field name, so
     * a rename leaves what it returns unchanged. Editing the value changes it.
     */
    public static final String reminder_settings_mood_goal = "get_better_mood";
    public static final String reminder_settings_anxiety_goal = "manage_anxiety";
    public static final String reminder_settings_sleep_goal = "get_better_sleep";
    /**
     * From here the reminder_settings_ values match their field names again. Only the three
     * entries above differ.
     */
    public static final String reminder_settings_bg_goal = "reminder_settings_bg_goal";
    public static final String reminder_settings_bp_goal = "reminder_settings_bp_goal";
    public static final String reminder_settings_activity_goal = "reminder_settings_activity_goal";
    public static final String reminder_settings_dollar_count_reminders = "reminder_settings_dollar_count_reminders";
    public static final String reminder_settings_maintain_weight_goal_title = "reminder_settings_maintain_weight_goal_title";
    public static final String reminder_settings_pap_goal = "reminder_settings_pap_goal";
    public static final String reminder_settings_weight_goal = "reminder_settings_weight_goal";

    /**
     * Mood and anxiety reminders, like the sleep reminder above, use "goal_goal" in their message
     * keys. The values repeat it, so it needs to stay in both.
     */
    public static final String reminder_mood_goal_title = "reminder_mood_goal_title";
    public static final String reminder_mood_goal_goal_message = "reminder_mood_goal_goal_message";
    public static final String reminder_mood_goal_description = "reminder_mood_goal_description";

    public static final String reminder_anxiety_goal_title = "reminder_anxiety_goal_title";
    public static final String reminder_anxiety_goal_goal_message = "reminder_anxiety_goal_goal_message";
    public static final String reminder_anxiety_goal_description = "reminder_anxiety_goal_description";

    //food and drink reminders
    public static final String reminder_settings_calories_and_macros_goal = "reminder_settings_calories_and_macros_goal";
    public static final String reminder_settings_food_and_drinks_goal = "reminder_settings_food_and_drinks_goal";

    // setting account setting label
    public static final String settings_label_MANAGE_CONSENTS = "settings_label_Manage_Consents";

    public static final String side_effect_check_in ="side_effect_check_in";
    public static final String side_effect_check_in_heading_one ="side_effect_check_in_heading_one";

    public static final String server_error_Occured = "server_error_Occured";

    public static final String set_a_goal = "set_a_goal";

    public static final String sleep_insight_footer_label = "sleep_insight_footer_label";

    public static final String related_goals_content_maintain_weight_goal_success = "related_goals_content_maintain_weight_goal_success";

    public static final String sleep_label = "sleep_label";

    public static final String sleep = "sleep";
    /**
     * This field is not final, so it is not a compile-time constant and is not copied into
     * callers. Every reader sees the field's current value at run time. Its value "sleep_apnea"
     * also differs from the field name.
     */
    public static String sleep_apnea_LBL = "sleep_apnea";
    public static final String sleep_goal_details_description = "sleep_goal_details_description";
    public static final String sleep_goal_success_description = "sleep_goal_success_description";

	/**
	 * Each key value must match its resource entry exactly, including case and spellings such as
	 * "dialoge" and "lable". Changing the spelling in the value alone would point at an entry that
	 * may not exist.
	 */
	public static final String smartVisitView_MSG_CONFIRMATION_DIALOG = "smartVisitView_MSG_CONFIRMATION_DIALOG";

	public static final String smartVisitView_MSG_CONTENT_SUMMARY = "smartVisitView_MSG_CONTENT_SUMMARY";

	public static final String smartVisitView_MSG_CONTENT_SUMMARY_FOR_BP = "smartVisitView_MSG_CONTENT_SUMMARY_FOR_BP";

	public static final String smartVisitView_MSG_CONTENT_SUMMARY_N_LOGBOOK = "smartVisitView_MSG_CONTENT_SUMMARY_N_LOGBOOK";

	public static final String smartVisitView_MSG_CONTENT_SUMMARY_N_LOGBOOK_FOR_BP = "smartVisitView_MSG_CONTENT_SUMMARY_N_LOGBOOK_FOR_BP";

	public static final String smartVisitView_MSG_SCHEDULE_ADDED_SUCCESS = "smartVisitView_MSG_SCHEDULE_ADDED_SUCCESS";

	public static final String smartVisitView_MSG_SCHEDULE_DELETE_SUCCESS = "smartVisitView_MSG_SCHEDULE_DELETE_SUCCESS";

	public static final String smartVisitView_MSG_SCHEDULE_UPDATE_SUCCESS = "smartVisitView_MSG_SCHEDULE_UPDATE_SUCCESS";

	public static final String smartVisitView_START_DATE_LBL = "smartVisitView_START_DATE_LBL";

	public static final String status_1_meet_your_daily_goal_macros = "status_1_meet_your_daily_goal_macros";

	public static final String status_2_less_than_your_daily_goal_macros = "status_2_less_than_your_daily_goal_macros";

	public static final String status_3_more_than_your_daily_goal_macros = "status_3_more_than_your_daily_goal_macros";

	public static final String stay_informed = "stay_informed";

	public static final String stop_active_challenge_confirmation_description = "stop_active_challenge_confirmation_description";

	public static final String stop_active_challenge_confirmation_title = "stop_active_challenge_confirmation_title";

	public static final String stop_challenge = "stop_challenge";

	public static final String stop_challenge_confirmation_description = "stop_challenge_confirmation_description";

	public static final String stop_challenge_confirmation_title = "stop_challenge_confirmation_title";

	public static final String stop_goal_dialoge_description = "stop_goal_dialoge_description";

	public static final String stop_goal_dialoge_title = "stop_goal_dialoge_title";

	public static final String string_restart_subscription_link_text = "string_restart_subscription_link_text";

	public static final String strip_count_and_delivery_date_details_text = "strip_count_and_delivery_date_details_text";

	public static final String strip_count_details_text = "strip_count_details_text";

	public static final String strips_and_lancet_usage_info_text = "strips_and_lancet_usage_info_text";

	public static final String strips_cancel_subscription_link_text = "strips_cancel_subscription_link_text";

	public static final String strips_count_and_delivery_frequency_details_text = "strips_count_and_delivery_frequency_details_text";

	public static final String strips_subscription_cancel_confirmation_alert_message = "strips_subscription_cancel_confirmation_alert_message";

	public static final String strips_subscription_cancel_confirmation_alert_title = "strips_subscription_cancel_confirmation_alert_title";

	public static final String strips_subscription_restart_confirmation_alert_message = "strips_subscription_restart_confirmation_alert_message";

	public static final String strips_subscription_restart_confirmation_alert_title = "strips_subscription_restart_confirmation_alert_title";

	public static final String subscribe_now_popup_header = "subscribe_now_popup_header";

	public static final String subscribe_now_popup_subheader = "subscribe_now_popup_subheader";

	public static final String subscribe_now_text = "subscribe_now_text";

	public static final String subscribe_text = "subscribe_text";

	public static final String subscription_enrollment_popup_header = "subscription_enrollment_popup_header";

	public static final String subscription_enrollment_popup_subheader = "subscription_enrollment_popup_subheader";

	public static final String survey_list_empty = "survey_list_empty";

	public static final String syncing_with_paired_devices_text = "syncing_with_paired_devices_text";

	public static final String take_time_to_reflect = "take_time_to_reflect";

	public static final String terms_of_use_and_privacy_statement_dialog_description = "terms_of_use_and_privacy_statement_dialog_description";

	public static final String terms_of_use_and_privacy_statement_dialog_title = "terms_of_use_and_privacy_statement_dialog_title";

	public static final String terms_of_use_and_privacy_statement_view_content = "terms_of_use_and_privacy_statement_view_content";

	public static final String test_frequency_text = "test_frequency_text";

	public static final String test_strips_subscription_screen_title_text = "test_strips_subscription_screen_title_text";

	public static final String text_diabetes_gestational = "text_diabetes_gestational";

	public static final String tips = "tips";

	public static final String titration_continue_dose = "titration_continue_dose";

	public static final String titration_current_dose_units = "titration_current_dose_units";

	public static final String titration_current_range = "titration_current_range";

	public static final String titration_dose_decreased = "titration_dose_decreased";

	public static final String titration_dose_detail = "titration_dose_detail";

	public static final String titration_dose_detail_no_changes = "titration_dose_detail_no_changes";

	public static final String titration_dose_increased = "titration_dose_increased";

	public static final String titration_dose_started = "titration_dose_started";

	public static final String titration_final_dose = "titration_final_dose";

	public static final String titration_history_dose_new_breakfast_dose_12_units_cf = "titration_history_dose_new_breakfast_dose_12_units_cf";

	public static final String titration_more_detail_description = "titration_more_detail_description";

	public static final String titration_more_detail_recommended_dose = "titration_more_detail_recommended_dose";

	public static final String titration_new_dose = "titration_new_dose";

	public static final String titration_program_registered = "titration_program_registered";

	public static final String titration_successful_completion = "titration_successful_completion";

	public static final String today_text = "today_text";

	public static final String transcript_button = "transcript_button";

	public static final String try_a_meditation = "try_a_meditation";

	public static final String try_a_new_recipe = "try_a_new_recipe";

	public static final String try_new_strategies = "try_new_strategies";

	public static final String two_way_chat_loading_message = "two_way_chat_loading_message";

	public static final String vegetarian = "vegetarian";

	public static final String vegetarian_meal_type_info = "vegetarian_meal_type_info";

	public static final String view_entries_in_logbook_lable = "view_entries_in_logbook_lable";

	public static final String viewed = "viewed";

	public static final String waist_circumference_goal_setup_success_summary = "waist_circumference_goal_setup_success_summary";

	public static final String watch_the_video = "watch_the_video";

	public static final String week = "week";

	public static final String week_label = "week_label";

	public static final String week_text_1 = "week_text_1";

	public static final String weekly_average = "weekly_average";

	public static final String weekly_report_PAP_sleep_unit_min = "weekly_report_PAP_sleep_unit_min";

	public static final String weekly_report_events_per_hour = "weekly_report_events_per_hour";

	public static final String weekly_report_sleep_SubTitle = "weekly_report_sleep_SubTitle";

	public static final String weekly_summary_dpp_no_med_entries_subtitle = "weekly_summary_dpp_no_med_entries_subtitle";

	public static final String weekly_summary_dpp_no_med_entries_title = "weekly_summary_dpp_no_med_entries_title";

	public static final String weekly_summary_dpp_no_sleep_entries_subtitle = "weekly_summary_dpp_no_sleep_entries_subtitle";

	public static final String weekly_summary_dpp_no_symptom_entries_title = "weekly_summary_dpp_no_symptom_entries_title";

	public static final String weekly_summary_no_activity_entries_subtitle = "weekly_summary_no_activity_entries_subtitle";

	public static final String weekly_summary_no_activity_entries_title = "weekly_summary_no_activity_entries_title";

	public static final String weekly_summary_no_bg_entries_subtitle = "weekly_summary_no_bg_entries_subtitle";

	public static final String weekly_summary_no_bg_entries_title = "weekly_summary_no_bg_entries_title";

	public static final String weekly_summary_no_bp_entries_subtitle = "weekly_summary_no_bp_entries_subtitle";

	public static final String weekly_summary_no_bp_entries_title = "weekly_summary_no_bp_entries_title";

	public static final String weekly_summary_no_carb_entries_subtitle = "weekly_summary_no_carb_entries_subtitle";

	public static final String weekly_summary_no_carb_entries_title = "weekly_summary_no_carb_entries_title";

	public static final String weekly_summary_no_cgm_entries_subtitle = "weekly_summary_no_cgm_entries_subtitle";

	public static final String weekly_summary_no_cgm_entries_title = "weekly_summary_no_cgm_entries_title";

	public static final String weekly_summary_no_entries_subtitle = "weekly_summary_no_entries_subtitle";

	public static final String weekly_summary_no_entries_title = "weekly_summary_no_entries_title";

	public static final String weekly_summary_no_food_entries_subtitle = "weekly_summary_no_food_entries_subtitle";

	public static final String weekly_summary_no_food_entries_title = "weekly_summary_no_food_entries_title";

	public static final String weekly_summary_no_fruits_and_vegetables_description = "weekly_summary_no_fruits_and_vegetables_description";

	public static final String weekly_summary_no_fruits_and_vegetables_entries_title = "weekly_summary_no_fruits_and_vegetables_entries_title";

	public static final String weekly_summary_no_fruits_and_vegetables_food_entries_subtitle = "weekly_summary_no_fruits_and_vegetables_food_entries_subtitle";

	public static final String weekly_summary_no_heart_rate_entries_subtitle = "weekly_summary_no_heart_rate_entries_subtitle";

	public static final String weekly_summary_no_heart_rate_entries_title = "weekly_summary_no_heart_rate_entries_title";

	public static final String weekly_summary_no_heart_rate_subtitle = "weekly_summary_no_heart_rate_subtitle";

	public static final String weekly_summary_no_med_description_for_bpstar = "weekly_summary_no_med_description_for_bpstar";

	public static final String weekly_summary_no_med_entries_subtitle = "weekly_summary_no_med_entries_subtitle";

	public static final String weekly_summary_no_med_entries_title = "weekly_summary_no_med_entries_title";

	public static final String weekly_summary_no_sleep_entries_subtitle = "weekly_summary_no_sleep_entries_subtitle";

	public static final String weekly_summary_no_sleep_entries_title = "weekly_summary_no_sleep_entries_title";

	public static final String weekly_summary_no_symptom_entries_subtitle = "weekly_summary_no_symptom_entries_subtitle";

	public static final String weekly_summary_no_symptom_entries_title = "weekly_summary_no_symptom_entries_title";

	public static final String weekly_summary_no_weight_entries_subtitle = "weekly_summary_no_weight_entries_subtitle";

	public static final String weekly_summary_no_weight_entries_title = "weekly_summary_no_weight_entries_title";

	public static final String weekly_summary_no_weight_subtitle = "weekly_summary_no_weight_subtitle";

	public static final String weekly_summary_view_no_fruits_and_vegetables_title = "weekly_summary_view_no_fruits_and_vegetables_title";

	public static final String weeks_label = "weeks_label";

	public static final String weight_feedback_disclaimer_dip = "weight_feedback_disclaimer_dip";

	public static final String weight_goal_header = "weight_goal_header";

	public static final String weight_goal_nav_title = "weight_goal_nav_title";

	public static final String weight_text = "weight_text";

	public static final String weight_validation_error = "weight_validation_error";

	public static final String welcome_TOUR_DESCRIPTION_ITEM1 = "welcome_TOUR_DESCRIPTION_ITEM1";

	public static final String welcome_TOUR_DESCRIPTION_ITEM1_ALLSTAR = "welcome_TOUR_DESCRIPTION_ITEM1_ALLSTAR";

	public static final String welcome_TOUR_DESCRIPTION_ITEM1_BH = "welcome_TOUR_DESCRIPTION_ITEM1_BH";

	public static final String welcome_TOUR_DESCRIPTION_ITEM1_BP = "welcome_TOUR_DESCRIPTION_ITEM1_BP";

	public static final String welcome_TOUR_DESCRIPTION_ITEM1_DPP = "welcome_TOUR_DESCRIPTION_ITEM1_DPP";

	public static final String welcome_TOUR_DESCRIPTION_ITEM1_HF = "welcome_TOUR_DESCRIPTION_ITEM1_HF";

	public static final String welcome_TOUR_DESCRIPTION_ITEM1_bs = "welcome_TOUR_DESCRIPTION_ITEM1_bs";

	public static final String welcome_TOUR_DESCRIPTION_ITEM2 = "welcome_TOUR_DESCRIPTION_ITEM2";

	public static final String welcome_TOUR_DESCRIPTION_ITEM2_ALLSTAR = "welcome_TOUR_DESCRIPTION_ITEM2_ALLSTAR";

	public static final String welcome_TOUR_DESCRIPTION_ITEM2_BH = "welcome_TOUR_DESCRIPTION_ITEM2_BH";

	public static final String welcome_TOUR_DESCRIPTION_ITEM2_BP = "welcome_TOUR_DESCRIPTION_ITEM2_BP";

	public static final String welcome_TOUR_DESCRIPTION_ITEM2_DPP = "welcome_TOUR_DESCRIPTION_ITEM2_DPP";

	public static final String welcome_TOUR_DESCRIPTION_ITEM2_HF = "welcome_TOUR_DESCRIPTION_ITEM2_HF";

	public static final String welcome_TOUR_DESCRIPTION_ITEM2_bs = "welcome_TOUR_DESCRIPTION_ITEM2_bs";

	public static final String welcome_TOUR_DESCRIPTION_ITEM3 = "welcome_TOUR_DESCRIPTION_ITEM3";

	public static final String welcome_TOUR_DESCRIPTION_ITEM3_ALLSTAR = "welcome_TOUR_DESCRIPTION_ITEM3_ALLSTAR";

	public static final String welcome_TOUR_DESCRIPTION_ITEM3_BP = "welcome_TOUR_DESCRIPTION_ITEM3_BP";

	public static final String welcome_TOUR_DESCRIPTION_ITEM3_DPP = "welcome_TOUR_DESCRIPTION_ITEM3_DPP";

	public static final String welcome_TOUR_DESCRIPTION_ITEM3_HF = "welcome_TOUR_DESCRIPTION_ITEM3_HF";

	public static final String welcome_TOUR_DESCRIPTION_ITEM4 = "welcome_TOUR_DESCRIPTION_ITEM4";

	public static final String welcome_TOUR_DESCRIPTION_ITEM4_BP = "welcome_TOUR_DESCRIPTION_ITEM4_BP";

	public static final String welcome_TOUR_DESCRIPTION_ITEM4_CA = "welcome_TOUR_DESCRIPTION_ITEM4_CA";

	public static final String welcome_TOUR_DESCRIPTION_ITEM4_HF = "welcome_TOUR_DESCRIPTION_ITEM4_HF";

	public static final String welcome_TOUR_DESCRIPTION_ITEM5 = "welcome_TOUR_DESCRIPTION_ITEM5";

	public static final String welcome_TOUR_TITLE_ITEM1 = "welcome_TOUR_TITLE_ITEM1";

	public static final String welcome_TOUR_TITLE_ITEM1_ALLSTAR = "welcome_TOUR_TITLE_ITEM1_ALLSTAR";

	public static final String welcome_TOUR_TITLE_ITEM1_BH = "welcome_TOUR_TITLE_ITEM1_BH";

	public static final String welcome_TOUR_TITLE_ITEM1_BP = "welcome_TOUR_TITLE_ITEM1_BP";

	public static final String welcome_TOUR_TITLE_ITEM1_DPP = "welcome_TOUR_TITLE_ITEM1_DPP";

	public static final String welcome_TOUR_TITLE_ITEM1_HF = "welcome_TOUR_TITLE_ITEM1_HF";

	public static final String welcome_TOUR_TITLE_ITEM1_bs = "welcome_TOUR_TITLE_ITEM1_bs";

	public static final String welcome_TOUR_TITLE_ITEM2 = "welcome_TOUR_TITLE_ITEM2";

	public static final String welcome_TOUR_TITLE_ITEM2_ALLSTAR = "welcome_TOUR_TITLE_ITEM2_ALLSTAR";

	public static final String welcome_TOUR_TITLE_ITEM2_BH = "welcome_TOUR_TITLE_ITEM2_BH";

	public static final String welcome_TOUR_TITLE_ITEM2_BP = "welcome_TOUR_TITLE_ITEM2_BP";

	public static final String welcome_TOUR_TITLE_ITEM2_DPP = "welcome_TOUR_TITLE_ITEM2_DPP";

	public static final String welcome_TOUR_TITLE_ITEM2_HF = "welcome_TOUR_TITLE_ITEM2_HF";

	public static final String welcome_TOUR_TITLE_ITEM2_bs = "welcome_TOUR_TITLE_ITEM2_bs";

	public static final String welcome_TOUR_TITLE_ITEM3 = "welcome_TOUR_TITLE_ITEM3";

	public static final String welcome_TOUR_TITLE_ITEM3_ALLSTAR = "welcome_TOUR_TITLE_ITEM3_ALLSTAR";

	public static final String welcome_TOUR_TITLE_ITEM3_BP = "welcome_TOUR_TITLE_ITEM3_BP";

	public static final String welcome_TOUR_TITLE_ITEM3_DPP = "welcome_TOUR_TITLE_ITEM3_DPP";

	public static final String welcome_TOUR_TITLE_ITEM3_HF = "welcome_TOUR_TITLE_ITEM3_HF";

	public static final String welcome_TOUR_TITLE_ITEM4 = "welcome_TOUR_TITLE_ITEM4";

	public static final String welcome_TOUR_TITLE_ITEM4_BP = "welcome_TOUR_TITLE_ITEM4_BP";

	public static final String welcome_TOUR_TITLE_ITEM4_HF = "welcome_TOUR_TITLE_ITEM4_HF";

	public static final String welcome_TOUR_TITLE_ITEM5 = "welcome_TOUR_TITLE_ITEM5";

	public static final String welcome_and_login_label_LOGIN = "welcome_and_login_label_LOGIN";

	public static final String welcome_label_GET_STARTED = "welcome_label_GET_STARTED";

	public static final String welcome_label_LOGIN = "welcome_label_LOGIN";

	public static final String welcome_label_SIGN_IN = "welcome_label_SIGN_IN";

	public static final String welcome_label_SIGN_UP = "welcome_label_SIGN_UP";

	public static final String welcome_label_TOUR_ITEM1 = "welcome_label_TOUR_ITEM1";

	public static final String welcome_label_TOUR_ITEM2 = "welcome_label_TOUR_ITEM2";

	public static final String welcome_label_TOUR_ITEM3 = "welcome_label_TOUR_ITEM3";

	public static final String welcome_label_TOUR_ITEM4 = "welcome_label_TOUR_ITEM4";

	public static final String welcome_label_TOUR_ITEM5 = "welcome_label_TOUR_ITEM5";

	public static final String whats_new_label_TOUR_ITEM1_SUBTITLE = "whats_new_label_TOUR_ITEM1_SUBTITLE";

	public static final String whats_new_label_TOUR_ITEM1_TITLE = "whats_new_label_TOUR_ITEM1_TITLE";

	public static final String whats_new_label_TOUR_ITEM2_SUBTITLE = "whats_new_label_TOUR_ITEM2_SUBTITLE";

	public static final String whats_new_label_TOUR_ITEM2_TITLE = "whats_new_label_TOUR_ITEM2_TITLE";

	public static final String whats_new_label_TOUR_ITEM3_SUBTITLE = "whats_new_label_TOUR_ITEM3_SUBTITLE";

	public static final String whats_new_label_TOUR_ITEM3_TITLE = "whats_new_label_TOUR_ITEM3_TITLE";

	public static final String whats_new_label_TOUR_ITEM4_SUBTITLE = "whats_new_label_TOUR_ITEM4_SUBTITLE";

	public static final String whats_new_label_TOUR_ITEM4_TITLE = "whats_new_label_TOUR_ITEM4_TITLE";

	public static final String widget_MEDICATION_RECORDED = "widget_MEDICATION_RECORDED";

	public static final String widget_label_units = "widget_label_units";

	public static final String with_macros_in_these_amounts_label = "with_macros_in_these_amounts_label";

	public static final String you_goal_was_to = "you_goal_was_to";

	public static final String you_have_set_a_goal_to_have_label = "you_have_set_a_goal_to_have_label";

	public static final String you_will_label = "you_will_label";

	public static final String your_conditions = "your_conditions";

	public static final String your_health = "your_health";

	public static final String your_next_mealplan_is_for = "your_next_mealplan_is_for";

	public static final String your_order_has_been_successfully_placed_text = "your_order_has_been_successfully_placed_text";

	public static final String your_program = "your_program";

	public static final String your_subscription_screen_title_text = "your_subscription_screen_title_text";

	public static final String zepbound_med_name = "zepbound_med_name";

	/*
	 * Returns the first string when value is 1; otherwise returns the second string with every
	 * occurrence of targetString replaced by value.
	 */
	public static String getString(String stringName1, String stringName2, String targetString, int value)
	{
		// The string service and the resource provider both come from the mobile platform factory
		// and are fetched again on every call. getString therefore only works once that factory is
		// available. Both names are looked up through the resource provider, so stringName1 and
		// stringName2 must be keys it knows, such as the constants above.
		IStringService service = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateStringService();

		IResourceProvider resourceProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory()
			.GetResourceProvider();

		// Both branches below overwrite this, so the initial value is never what the method
		// returns.
		String stringNameResult = "";

		// Only exactly 1 selects the first key. Zero, negative counts and every other value take
		// the second key and get the number substituted, so the second text must contain
		// targetString wherever the count should appear. The first text is returned as stored,
		// with no substitution at all.
		if (value == 1)
		{
			// What comes back for an unknown key is up to the resource provider. No fallback text
			// is applied here.
			stringNameResult = resourceProvider.GetString(stringName1);

		}
		else
		{
			// The plural text is fetched first and substituted afterwards. Swapping these two
			// steps would run the replacement on the previous empty value.
			stringNameResult = resourceProvider.GetString(stringName2);

			// The count is turned into text by the string service and put in for every match of
			// targetString, not just the first. Example: with targetString "{n}", value 3 and a
			// second text "{n} readings, {n} shown", the result is "3 readings, 3 shown". If the
			// text does not contain targetString, it comes back unchanged.
			stringNameResult = service.ReplaceAll(stringNameResult, targetString, service.GetStringValueOfInt(value));

		}

		// The caller receives either the unchanged first text or the substituted second text.
		return stringNameResult;
	}

	/*
	 * Instead of replaceAll, this method only replaces the first occurrence of a String
	 */
	public static String replaceFirst(String strSource, String strOrig, String strReplacement)
	{
		// This helper takes its services from the general platform factory, not the mobile one
		// that getString uses. Arguments are not checked here for null and are passed straight to
		// the string service.
		IStringService stringService = PlatformFactoryLocator.GetPlatformFactory().CreateStringService();

		// Only this first match is used. Any later occurrences of strOrig stay in the tail
		// untouched, so "a-b-c" becomes "a+b-c", not "a+b+c".
		int indexOfStrOrigInStrSource = stringService.IndexOf(strSource, strOrig);

		String toRet = strSource;

		// IndexOf gives -1 when strOrig is absent. In that case the source itself is returned and
		// no mutable string is built.
		if (indexOfStrOrigInStrSource != -1)
		{
			// A new mutable string is created on each call, so concurrent callers share no buffer.
			IMutableString mutableString = PlatformFactoryLocator.GetPlatformFactory().CreateMutableString();

			// The head is everything before the match. When the match is at 0, the head is empty
			// and the replacement starts the result.
			mutableString.AppendString(stringService.SubString(strSource, 0, indexOfStrOrigInStrSource));

			// The replacement goes in exactly once, whatever its length. It may be longer or
			// shorter than strOrig, and the tail position does not depend on it.
			mutableString.AppendString(strReplacement);

			// The tail starts just past the matched text and runs to the end of the source.
			// Example: for source "a-b-c", strOrig "-" and replacement "+", the match is at 1 and
			// the head is "a". The tail starts at 1 + 1 = 2 and is "b-c", so the result is
			// "a+b-c".
			mutableString.AppendString(stringService.SubString(strSource, indexOfStrOrigInStrSource
				+ stringService.GetStringLength(strOrig), stringService.GetStringLength(strSource)));

			// The assembled head, replacement and tail become the result only when a match was
			// found. Otherwise the original source reference is returned.
			toRet = mutableString.ReturnString();
		}

		return toRet;
	}
}
