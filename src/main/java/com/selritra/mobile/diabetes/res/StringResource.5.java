package com.selritra.mobile.diabetes.res;

import com.selritra.domain.diabetes.localization.DiabetesStringResource;

/**
 * Each constant holds a lookup key, and the value, not the field name, is what gets matched, so a
 * value must keep its exact spelling and case. Fields can be renamed freely, but changing a value
 * breaks every lookup that uses it. The final String literals are compile-time constants that Java
 * copies into each class that reads them, so after changing one, recompile the callers. A field
 * here with the same name as one in DiabetesStringResource hides the inherited field rather than
 * replacing it.
 */
public final class StringResource extends DiabetesStringResource {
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
}
