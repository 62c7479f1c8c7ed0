package com.selritra.mobile.diabetes.res;

import com.selritra.domain.diabetes.localization.DiabetesStringResource;

/**
 * Holds only string constants, and most values are their own field names. The final ones with
 * literal values are compile-time constants, so Java copies them into each class that reads them:
 * changing a value takes effect there only once those classes are recompiled. Static constants of
 * DiabetesStringResource can also be reached through this class's name. The class is final and
 * declares no constructor, so it gets the default public one.
 */
public final class StringResource extends DiabetesStringResource {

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

}
