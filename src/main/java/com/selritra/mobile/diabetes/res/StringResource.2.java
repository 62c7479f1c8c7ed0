package com.selritra.mobile.diabetes.res;

import com.selritra.domain.diabetes.localization.DiabetesStringResource;

 /**
  * Holds string constants: resource keys, date patterns, "$" substitution tokens and HTML
  * templates. Each final field set from a literal is a compile-time constant that Java copies into
  * every class that reads it, so a changed value only takes effect in classes recompiled against
  * it.
  */
 public final class StringResource  extends DiabetesStringResource  {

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

}
