package com.selritra.mobile.diabetes.res;

import com.selritra.domain.diabetes.localization.DiabetesStringResource;

/*
 * String key constants for goals, graphs, help, highlights, home screens, insights, insulin, labels,
 * loading, login, logbook, and weight-related text.
 */
public final class StringResource extends DiabetesStringResource {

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
    public static final String home_task_view_EDIT_SYMPTOMS = "home_task_view_EDIT_SYMPTOMS ";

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

}
