package com.selritra.mobile.diabetes.res;

import com.selritra.domain.diabetes.localization.DiabetesStringResource;

// String resource keys for the diabetes app.
public final class StringResource extends DiabetesStringResource
{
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

}
