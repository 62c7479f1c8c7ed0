package com.selritra.mobile.diabetes.res;

import com.selritra.domain.diabetes.localization.DiabetesStringResource;

/**
 * Holds lookup key strings only. Each field is a String compile-time constant, so the Java
 * compiler copies its value into every class that reads it, and a changed value reaches a caller
 * only after that caller is recompiled. A field declared here with the same name as one inherited
 * from DiabetesStringResource hides the inherited one, so the two classes can then yield different
 * keys for one name. Because the class is final, new keys go in this class or its parent, never in
 * a subclass.
 */
public final class StringResource extends DiabetesStringResource {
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
    public static final String mood_rating_saved = " mood_rating_saved";
    public static final String mood_rating_saved_success_msg = " mood_rating_saved_success_msg";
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
}
