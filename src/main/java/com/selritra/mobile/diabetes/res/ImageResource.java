/*
 * Holds one flat table of public static final String constants whose values read as names of
 * images and icons, grouped by screen or feature under short section comments; there are no
 * methods, no mutable state and no call order to respect. Each value is a compile-time constant,
 * so the compiler copies the literal into every class that reads it, and a changed value reaches
 * those classes only once they are recompiled. Several groups follow naming patterns, such as
 * numbered carousels, selected and unselected pairs, and five reward tiers, while some constants
 * share one value, so renaming a value can affect more than one feature.
 */
package com.selritra.mobile.diabetes.res;

/**
 * Names of drawable image resources.
 */

public final class ImageResource {

/**
 * The five onboarding carousel names spell their position as a word (one to five), while the
 * constant names end in digits, so an index of 3 cannot be appended to a prefix to reach
 * "bh_onboarding_icon_three"; go through the constants.
 */
public static final String BHSTAR_ONBOARDING_CAROUSEL_IMG1 = "bh_onboarding_icon_one";

public static final String BHSTAR_ONBOARDING_CAROUSEL_IMG2 = "bh_onboarding_icon_two";

public static final String BHSTAR_ONBOARDING_CAROUSEL_IMG3 = "bh_onboarding_icon_three";

public static final String BHSTAR_ONBOARDING_CAROUSEL_IMG4 = "bh_onboarding_icon_four";

public static final String BHSTAR_ONBOARDING_CAROUSEL_IMG5 = "bh_onboarding_icon_five";

/**
 * Unlike the onboarding set above, these five values end in the same digit as their constant, so
 * position 2 maps to "weekly_challenge_carousel_img2" by simple concatenation.
 */
public static final String WEEKLY_CHALLENGE_CAROUSEL_IMG1 = "weekly_challenge_carousel_img1";

public static final String WEEKLY_CHALLENGE_CAROUSEL_IMG2 = "weekly_challenge_carousel_img2";

public static final String WEEKLY_CHALLENGE_CAROUSEL_IMG3 = "weekly_challenge_carousel_img3";

public static final String WEEKLY_CHALLENGE_CAROUSEL_IMG4 = "weekly_challenge_carousel_img4";

public static final String WEEKLY_CHALLENGE_CAROUSEL_IMG5 = "weekly_challenge_carousel_img5";

/**
 * The welcome tour has a base name for each of five screens, plus variants that add a suffix:
 * every screen has an "_es" variant, and only screens one and four have a regional one.
 */
public static final String WELCOME_TOUR_IMG1 = "login_welcome_tour_one";

public static final String WELCOME_TOUR_IMG1_ES = "login_welcome_tour_one_es";

    /**
     * The regional suffix here is "_canada", while screen four uses "_ca", so one suffix rule
     * cannot produce both regional names.
     */
    public static final String WELCOME_TOUR_IMG1_CANADA = "login_welcome_tour_one_canada";

    /**
     * Screen two has no regional variant, and neither do screens three and five, so code choosing
     * a regional image must fall back to the base or "_es" name for them.
     */
    public static final String WELCOME_TOUR_IMG2 = "login_welcome_tour_two";

public static final String WELCOME_TOUR_IMG2_ES = "login_welcome_tour_two_es";

public static final String WELCOME_TOUR_IMG3 = "login_welcome_tour_three";

public static final String WELCOME_TOUR_IMG3_ES = "login_welcome_tour_three_es";

public static final String WELCOME_TOUR_IMG4 = "login_welcome_tour_four";

/**
 * This regional variant ends in "_ca", not "_canada" as on screen one; keep the two spellings in
 * mind when searching for usages.
 */
public static final String WELCOME_TOUR_IMG4_CA = "login_welcome_tour_four_ca";

    public static final String WELCOME_TOUR_IMG4_ES = "login_welcome_tour_four_es";

public static final String WELCOME_TOUR_IMG5 = "login_welcome_tour_five";

public static final String WELCOME_TOUR_IMG5_ES = "login_welcome_tour_five_es";

/**
 * The four "what's new" screens are numbered 1 to 4 in both the constant and the value.
 */
public static final String TOUR_WHATS_NEW_1 = "whats_new_screen1";

public static final String TOUR_WHATS_NEW_2 = "whats_new_screen2";

public static final String TOUR_WHATS_NEW_3 = "whats_new_screen3";

public static final String TOUR_WHATS_NEW_4 = "whats_new_screen4";

/**
 * The header images come in four time-of-day phases (morning, mid day, sunset, night), and each
 * phase has an expanded name and a collapsed name, formed by adding "_collapsed", so
 * "morning_home_header" pairs with "morning_home_header_collapsed".
 */
public static final String MORNING_HEADER_IMAGE = "morning_home_header";

public static final String MORNING_COLLAPSED_HEADER_IMAGE = "morning_home_header_collapsed";

public static final String MID_DAY_HEADER_IMAGE = "mid_day_home_header";

public static final String MID_DAY_COLLAPSED_HEADER_IMAGE = "mid_day_home_header_collapsed";

public static final String SUNSET_HEADER_IMAGE = "sunset_home_header";

public static final String SUNSET_COLLAPSED_HEADER_IMAGE = "sunset_home_header_collapsed";

public static final String NIGHT_HEADER_IMAGE = "night_home_header";

public static final String NIGHT_COLLAPSED_HEADER_IMAGE = "night_home_header_collapsed";

/**
 * The title and message constants hold values equal to their own names in lower case, sitting in
 * this group beside the intro images.
 */
public static final String BH_RATING_MOOD_INTRO_TITLE = "bh_rating_mood_intro_title";

public static final String BH_RATING_MOOD_INTRO_MSG ="bh_rating_mood_intro_msg";

/**
 * The mood, anxiety and sleep intro images share the pattern "bh_<topic>_intro_photo1", and each
 * topic has only the first photo declared.
 */
public static final String BH_RATING_MOOD_INTRO_IMAGE = "bh_mood_intro_photo1";

public static final String BH_RATING_ANXIETY_INTRO_IMAGE = "bh_anxiety_intro_photo1";

public static final String BH_RATING_SLEEP_INTRO_IMAGE = "bh_sleep_intro_photo1";

/**
 * The rating scale has four levels, ordered low, medium, high and very high by name, and all four
 * values carry the "bh_rating_mood_" prefix.
 */
public static final String BH_RATING_SCALE_LOW = "bh_rating_mood_low";

public static final String BH_RATING_SCALE_MEDIUM = "bh_rating_mood_medium";

public static final String BH_RATING_SCALE_HIGH = "bh_rating_mood_high";

public static final String BH_RATING_SCALE_VERY_HIGH = "bh_rating_mood_very_high";

//Weekly report image cards

public static final String WEEKLY_REPORT_NO_ENTRIES_CARD_IMAGE = "wkly_report_no_entries_card";

/**
 * Each no-data card for the weekly report is named "<topic>_wkly_report_card", with the topic
 * abbreviated in places, as in "bg" and "bp".
 */
public static final String WEEKLY_REPORT_SYMPTOMS_NO_DATA_CARD = "symptom_wkly_report_card";

public static final String WEEKLY_REPORT_WEIGHT_NO_DATA_CARD = "weight_wkly_report_card";

public static final String WEEKLY_REPORT_BG_NO_DATA_CARD = "bg_wkly_report_card";

/**
 * The food card holds the same value as WEEKLY_REPORT_CARBS_NO_DATA_CARD,
 * "carbs_wkly_report_card". Equal literals are interned, so the two constants are even the same
 * String instance, and replacing that drawable changes both cards.
 */
public static final String WEEKLY_REPORT_FOOD_NO_DATA_CARD = "carbs_wkly_report_card";

/**
 * The value shortens the topic to "fruit_veg", so searching for the full words will not find this
 * image.
 */
public static final String WEEKLY_REPORT_FRUITS_AND_VEGETABLES_NO_DATA_CARD = "fruit_veg_wkly_report_card";

public static final String WEEKLY_REPORT_ACTIVITY_NO_DATA_CARD = "activity_wkly_report_card";

public static final String WEEKLY_REPORT_HEART_RATE_NO_DATA_CARD = "heart_rate_wkly_report_card";

public static final String WEEKLY_REPORT_CARBS_NO_DATA_CARD = "carbs_wkly_report_card";

public static final String WEEKLY_REPORT_BP_NO_DATA_CARD = "bp_wkly_report_card";

public static final String WEEKLY_REPORT_SLEEP_NO_DATA_CARD = "sleep_wkly_report_card";

public static final String WEEKLY_REPORT_MEDS_NO_DATA_CARD = "meds_wkly_report_card";

/**
 * The constant names keep their own spelling while the values are spelled "vegetables", so search
 * by value when tracing where these images come from.
 */
public static final String FRUITS_AND_VEGITABLES_INFO_VIEW_FRUIT_IMAGE = "info_fruit_servings";

public static final String FRUITS_AND_VEGITABLES_INFO_VIEW_VEGITABLES_IMAGE = "info_vegetables_servings";

public static final String RESOURCE_MENU_AUTHORIZATION_FORM_ICON = "authorization_form_resource_icon";

//Weekly report task icons

public static final String WEEKLY_REPORT_TASK_ICON = "icon_weekly_report_summary";

//Home screen task icons

public static final String TWO_WAY_CHAT_HOME_TASK_ICON = "two_way_chat_home_task_icon";

/**
 * The value "have_question_icon" differs from the "ask_an_expert" names used by
 * DISCOVER_ASK_AN_EXPERT and ASK_AN_EXPERT further down, so these three constants name three
 * separate images.
 */
public static final String ASK_AN_EXPERT_TASK_ICON = "have_question_icon";

/**
 * "calendar_icon" is shared by this constant, DAILY_SCHEDULE_TASK_ICON and
 * DOCTOR_APPOINTMENT_TASK_ICON. Changing the drawable changes all three tasks, while changing only
 * this value gives the medication reminder its own image.
 */
public static final String MED_REMINDER_TASK_ICON = "calendar_icon";

/**
 * The four reminder slots (breakfast, lunch, dinner, bedtime) use plain names, distinct from the
 * "_v27" names of the INSULIN_DOSE constants, so the two features do not share these images.
 */
public static final String MED_REMINDER_BREAKFAST_ICON = "breakfast_icon";

public static final String MED_REMINDER_LUNCH_ICON = "lunch_icon";

public static final String MED_REMINDER_DINNER_ICON = "dinner_icon";

public static final String MED_REMINDER_BEDTIME_ICON = "bedtime_icon";

/**
 * This constant and ELOG_MENU_BP_ICON on the next line both hold "elog_menu_bp_icon", so the
 * blood-pressure home task and the logging menu show one image.
 */
public static final String BLOOD_PRESSURE_HOME_TASK_ICON =  "elog_menu_bp_icon";

public static final String ELOG_MENU_BP_ICON =  "elog_menu_bp_icon";

/**
 * The weight task icon and the daily weight card icon are separate names, so each can change
 * without affecting the other.
 */
public static final String WEIGHT_HOME_TASK_ICON = "weight_home_task_icon";

public static final String WEIGHT_HOME_CARD_DAILY_ICON = "weight_home_card_daily_icon";

public static final String DAILY_SCHEDULE_TASK_ICON = "calendar_icon";

public static final String CLIPBOARD_SLICE = "clipboard_slice";

public static final String SETTINGS_DELETE_PROFILE_ICON = "settings_delete_profile_icon";

/**
 * The value keeps the "calender" spelling of its constant, so a search for "calendar" will not
 * find it.
 */
public static final String MEAL_PLAN_CALENDER_ICON = "meal_plan_calender_icon";

//Discover menu images

public static final String DISCOVER_FOOT_CHECK = "foot_check";

/**
 * The discover images below have no common prefix or suffix; most values are the card's topic in
 * lower case with underscores.
 */
public static final String DISCOVER_CHAT_IMAGE = "chat_image";

public static final String DISCOVER_RECORD_RECENT_READING = "record_recent_reading";

public static final String DISCOVER_MISSING_A1C = "missing_a1c";

public static final String DISCOVER_DAILY_SCHEDULE = "your_daily_schedule";

public static final String DISCOVER_EXERCISE_ROUTINE = "need_exercise_routine";

public static final String DISCOVER_MED_REMINDER = "med_reminder";

public static final String DISCOVER_COUNTING_CARBS = "counting_carbs";
/**
 * Compare HOME_TASK_MEAL_PLANNER_ICON, whose value says "meal_plan" instead of "meal_planner"; the
 * two are different images.
 */
public static final String DISCOVER_MEAL_PLANNER = "meal_planner";

public static final String DISCOVER_ABOUT_MEDICATION = "about_medication";

public static final String DISCOVER_ASK_AN_EXPERT = "ask_an_expert";

public static final String DISCOVER_SYNC_YOUR_TRACKER = "sync_your_tracker";

public static final String DISCOVER_IMPORT_LABS_AND_MEDS = "import_labs_and_meds";

public static final String DISCOVER_PAIR_WEIGHT_SCALE = "pair_your_weight_scale";

public static final String DISCOVER_START_WEEKLY_CHALLENGE = "start_weekly_challenge";

public static final String DISCOVER_HOW_IS_YOUR_CHOLESTEROL = "how_is_your_cholesterol";

public static final String DISCOVER_CONFUSED_ABOUT_CARBS = "confused_about_carbs";

public static final String DISCOVER_SET_WEIGHT_GOAL = "set_weight_goal";

/**
 * This value contains a capital S. Java string comparison is case-sensitive, so any lookup that
 * lowercases names first will not match it.
 */
public static final String DISCOVER_SIRI_SHORTCUT = "let_Siri_help";

public static final String DISCOVER_MOVIE_TIME = "movie_time";

/**
 * The value reads "meal_plan", not "meal_planner", which keeps it apart from
 * DISCOVER_MEAL_PLANNER.
 */
public static final String HOME_TASK_MEAL_PLANNER_ICON = "home_task_meal_plan_icon";

//glucose monitoring image

public static final String CGM_DISCOVER = "cgm_discover";

//Home screen task icons

public static final String ACTIVITY_TRACKER_TASK_ICON = "sync_icon";

/**
 * The home task icons in this group reuse general names such as "video_icon" and "book_icon", not
 * task-specific ones.
 */
public static final String VIDEO_TASK_ICON = "video_icon";

public static final String ARTICLE_TASK_ICON = "book_icon";

public static final String TREND_TASK_ICON = "icon_trend_graph";

/**
 * This is the third constant holding "calendar_icon"; see MED_REMINDER_TASK_ICON.
 */
public static final String DOCTOR_APPOINTMENT_TASK_ICON = "calendar_icon";

public static final String CARB_RELATED_TASK_ICON = "carbohydrates_icon";

public static final String MED_RELATED_TASK_ICON = "home_med_icon";

/**
 * Compare ICON_SYMPTOM_TRACKER_TASK_ICON, which holds "symptom_tracker_image". The two constants
 * with near-identical names name different images.
 */
public static final String SYMPTOM_TRACKER_TASK_ICON = "symptom_tracker_card_icon";

/**
 * Values with a "_v27" or "_v30" suffix carry it as ordinary text, and it must match exactly when
 * a name is looked up.
 */
public static final String UPDATE_HEALTHINFO_TASK_ICON = "add_mhi_icon_v27";

public static final String LOGGING_REQUIREMENT_TASK_ICON = "logging_requirement_task_icon";

public static final String RECIEPE_TASK_ICON = "inner_chef_v27";

public static final String MED_PRESCRIPTION_TASK_ICON = "home_prescription_med_icon";

public static final String RX_REFILL_TASK_ICON = "icon_prescription_refill";

public static final String TRAINER_TASK_ICON = "icon_trainer";

/**
 * This value equals WEEKLY_REPORT_TASK_ICON, "icon_weekly_report_summary", so both tasks show one
 * image.
 */
public static final String SEND_SV_REPORT_TASK_ICON = "icon_weekly_report_summary";

public static final String SYSTEM_NOTIFICATION_TASK_ICON = "icon_system_notification";

public static final String RESTAURANT_HELPER_TASK_ICON = "dining_out_icon";

public static final String PAP_TASK_ICON = "icon_pap";

/**
 * This constant, not SYMPTOM_TRACKER_TASK_ICON, is the one holding "symptom_tracker_image".
 */
public static final String ICON_SYMPTOM_TRACKER_TASK_ICON = "symptom_tracker_image";

public static final String BLUESTAR_LOGO = "logo_bluestar";

public static final String ICON_CHECKMARK_CONFIRMATION_IMAGE = "icon_checkmark_confirmation";

/**
 * The "_rx" logo is a separate name from BLUESTAR_LOGO, so the two logos can differ.
 */
public static final String BLUESTAR_LOGO_RX = "logo_bluestar_rx";

/**
 * Reward share card images cover five tiers (diamond, gold, platinum, silver, elite) named
 * "ic_rewards_<tier>_card". The badge, share-earned and home-icon families below cover the same
 * five tiers but declare them in different orders, so no field order here implies a tier ranking.
 */
public static final String REWARDS_SHARE_CARD_IMAGE_DIAMOND = "ic_rewards_diamond_card";

public static final String REWARDS_SHARE_CARD_IMAGE_GOLD = "ic_rewards_gold_card";

public static final String REWARDS_SHARE_CARD_IMAGE_PLATINUM = "ic_rewards_platinum_card";

public static final String REWARDS_SHARE_CARD_IMAGE_SILVER = "ic_rewards_silver_card";

public static final String REWARDS_SHARE_CARD_IMAGE_ELITE = "ic_rewards_elite_card";

/**
 * Badge names follow "ic_<tier>_badge" for the same five tiers as the share card images above.
 */
public static final String REWARDS_SHARE_CARD_BADGE_DIAMOND = "ic_diamond_badge";

public static final String REWARDS_SHARE_CARD_BADGE_GOLD = "ic_gold_badge";

public static final String REWARDS_SHARE_CARD_BADGE_PLATINUM = "ic_platinum_badge";

public static final String REWARDS_SHARE_CARD_BADGE_SILVER = "ic_silver_badge";

public static final String REWARDS_SHARE_CARD_BADGE_ELITE = "ic_elite_badge";

/**
 * The confirmation, success and failure dialog images are three separate names, so each outcome
 * can show its own artwork.
 */
public static final String CONFIRMATION_DIALOG_IMAGE = "confirmation_firecracker_image";

public static final String SUCCESS_DIALOG_BACKGROUND_IMAGE = "success_dialog_background_image";

public static final String FAILURE_DIALOG_BACKGROUND_IMAGE = "failure_dialog_background_image";

/**
 * The registration icons have no shared prefix; each value names its step directly.
 */
public static final String REGISTRATION_THANK_YOU_ICON = "thank_you_icon";

public static final String REGISTRATION_INSURANCE_INFO_ICON = "insurance_info_icon";

public static final String REGISTRATION_RX_DRUG_CARD_ICON = "rx_durg_card_icon";

public static final String REGISTRATION_GREAT_NEWS_ICON = "great_news_icon";

public static final String REGISTRATION_BLUESTAR_PRECRIPTION_ICON = "bluestar_precription_icon";

public static final String REGISTRATION_RX_ICON = "rx_icon";

/**
 * The constant name is long, but the value is the short "diabetes_type_info_view_icon".
 */
public static final String REGISTRATION_USER_CREDENTIALS_BACKGROUND_IMAGE_FOR_DIABETES_TYPE_INFO_VIEW = "diabetes_type_info_view_icon";

/**
 * The unselected navigation icons mostly follow "menu_<item>_icon"; the community forum entry has
 * no "menu_" prefix.
 */
public static final String GNB_HOME_ICON = "menu_home_icon";

public static final String GNB_TOOLS_ICON = "menu_tools_icon";

public static final String GNB_HELP_ICON = "menu_help_icon";

public static final String GNB_MEDICATION_ICON = "menu_medication_icon";

public static final String GNB_SETTINGS_ICON = "menu_settings_icon";

public static final String GNB_TRENDS_ICON = "menu_trends_icon";

public static final String GNB_LOGBOOK_ICON = "menu_logbook_icon";

public static final String GNB_MHI_ICON = "menu_healthinfo_icon";

public static final String GNB_MESSAGE_ICON = "menu_messages_icon";

public static final String GNB_CARETEAM_ICON = "menu_careteam_icon";

public static final String GNB_ABOUT_ICON = "menu_about_icon";

public static final String GNB_CONNECTIONS_DEVICES_ICON = "menu_connection_devices_icon";

public static final String GNB_LEARN_ICON = "menu_learn_icon";

public static final String GNB_REWARDS_ICON = "menu_rewards_icon";

/**
 * This value lacks the "menu_" prefix the other navigation icons use.
 */
public static final String GNB_COMMUNITY_FORUM_ICON = "community_forum_icon";

public static final String GNB_SMART_VISIT_REPORT_ICON = "menu_smart_visit_icon";

public static final String GNB_LEARNING_LIBRARY_ICON = "menu_resource_icon";

public static final String GNB_SURVEYS_HISTORY_ICON = "menu_surveys_history_icon";

public static final String GNB_MYSUBSCRIPTION_ICON = "menu_strip_subscription_icon";

/**
 * The BH bottom-tab and library icons add a "bh_" prefix to the matching general names, such as
 * "bottom_tab_more_icon" becoming "bh_bottom_tab_more_icon".
 */
public static final String BH_GNB_BOTTOM_TAB_MORE_ICON = "bh_bottom_tab_more_icon";

public static final String BH_GNB_BOTTOM_TAB_ACTION_PLAN_ICON = "bh_bottom_tab_action_plan_icon";

public static final String BH_GNB_BOTTOM_TAB_JOURNAL_ICON = "bh_bottom_tab_journal_icon";

public static final String BH_GNB_LEARNING_LIBRARY_ICON = "bh_menu_resource_icon";

/**
 * Most selected names insert "_selected" before "_icon" in their unselected counterpart, so
 * "menu_home_icon" becomes "menu_home_selected_icon". The message and subscription entries hold
 * the same value as their unselected constants, so a selected name cannot always be derived by
 * string editing.
 */
public static final String GNB_HOME_SELECTED_ICON = "menu_home_selected_icon";

public static final String GNB_TOOLS_SELECTED_ICON = "menu_tools_selected_icon";

public static final String GNB_HELP_SELECTED_ICON = "menu_help_selected_icon";

public static final String GNB_MEDICATION_SELECTED_ICON = "menu_medication_selected_icon";

public static final String GNB_SETTINGS_SELECTED_ICON = "menu_settings_selected_icon";

public static final String GNB_TRENDS_SELECTED_ICON = "menu_trends_selected_icon";

public static final String GNB_LOGBOOK_SELECTED_ICON = "menu_logbook_selected_icon";

public static final String GNB_MHI_SELECTED_ICON = "menu_healthinfo_selected_icon";

/**
 * The value equals GNB_MESSAGE_ICON, so both states of this item resolve to one image name.
 */
public static final String GNB_MESSAGE_SELECTED_ICON = "menu_messages_icon";

public static final String GNB_LEARN_SELECTED_ICON = "menu_learn_selected_icon";

public static final String GNB_REWARDS_SELECTED_ICON = "menu_rewards_selected_icon";

public static final String GNB_CARETEAM_SELECTED_ICON = "menu_careteam_selected_icon";

public static final String GNB_SMART_VISIT_REPORT_SELECTED_ICON = "menu_smart_visit_selected_icon";

public static final String GNB_LEARNING_LIBRARY_SELECTED_ICON = "menu_resource_selected_icon";

/**
 * The value equals GNB_MYSUBSCRIPTION_ICON, so both states of this item resolve to one image name.
 */
public static final String GNB_MYSUBSCRIPTION_SELECTED_ICON = "menu_strip_subscription_icon";

/**
 * These constants use mixed-case names, but their values are all lower case.
 */
public static final String Goal_Intro_Image = "goal_intro_image";

/**
 * Each of the four goals (weight, BG level, BP, calories and macros) has a selected and an
 * unselected name that differ only in the final "_selected" or "_unselected" word.
 */
public static final String Goal_Loose_Weight_Icon_selected = "goal_loose_weight_icon_selected";

public static final String Goal_BG_Level_Icon_selected = "goal_bg_level_icon_selected";

public static final String Goal_BP_Icon_selected = "goal_bp_icon_selected";

public static final String Goal_Calories_Macros_Icon_selected = "goal_calories_macros_icon_selected";

public static final String Goal_Loose_Weight_Icon_unselected = "goal_loose_weight_icon_unselected";

public static final String Goal_BG_Level_Icon_unselected = "goal_bg_level_icon_unselected";

public static final String Goal_BP_Icon_unselected = "goal_bp_icon_unselected";

public static final String Goal_Calories_Macros_Icon_unselected = "goal_calories_macros_icon_unselected";

public static final String Home_Start_Goal_Card = "home_start_goal_card";

/**
 * The share-earned badges follow "share_<tier>" for the same five tiers used by the reward
 * families.
 */
public static final String SHARE_EARNED_BADGE_SILVER = "share_silver";

public static final String SHARE_EARNED_BADGE_GOLD = "share_gold";

public static final String SHARE_EARNED_BADGE_DIAMOND = "share_diamond";

public static final String SHARE_EARNED_BADGE_PLATINUM = "share_platinum";

public static final String SHARE_EARNED_BADGE_ELITE = "share_elite";

/**
 * Each connect prompt has a header and a body image named "<subject>_prompt_header" and
 * "<subject>_prompt_body". There are four devices plus the medication import, and each has exactly
 * one header and one body name.
 */
public static final String CONNECT_BP_MONITOR_DIALOG_HEADER_IMAGE = "connect_bp_monitor_prompt_header";

public static final String CONNECT_BP_MONITOR_DIALOG_BODY_IMAGE = "connect_bp_monitor_prompt_body";

public static final String CONNECT_BG_METER_DIALOG_HEADER_IMAGE = "connect_bg_meter_prompt_header";

public static final String CONNECT_BG_METER_DIALOG_BODY_IMAGE = "connect_bg_meter_prompt_body";

public static final String CONNECT_WEIGHT_SCALE_DIALOG_HEADER_IMAGE = "connect_weight_scale_prompt_header";

public static final String CONNECT_WEIGHT_SCALE_DIALOG_BODY_IMAGE = "connect_weight_scale_prompt_body";

public static final String CONNECT_ACTIVITY_TRACKER_DIALOG_HEADER_IMAGE = "connect_activity_tracker_prompt_header";

public static final String CONNECT_ACTIVITY_TRACKER_DIALOG_BODY_IMAGE = "connect_activity_tracker_prompt_body";

public static final String IMPORT_MEDS_DIALOG_HEADER_IMAGE = "import_meds_prompt_header";

public static final String IMPORT_MEDS_DIALOG_BODY_IMAGE = "import_meds_prompt_body";

/**
 * Resource menu icons mostly follow "resources_menu_<item>_icon".
 */
public static final String RESOURCES_MENU_INSPIRATION_ICON = "resources_menu_inspiration_icon";

public static final String RESOURCES_MENU_LIVING_WITH_DIABETES_ICON = "resources_menu_living_with_diabetes_icon";

public static final String RESOURCES_MENU_GOALS_ICON = "resources_menu_goals_icon";

public static final String RESOURCES_MENU_RECIPES_ICON = "resources_menu_recipes_icon";

public static final String RESOURCES_MENU_FAVORITES_ICON = "resources_menu_favorites_icon";

public static final String RESOURCES_MENU_PRODUCT_U_ICON = "resources_menu_product_u_icon";

public static final String RESOURCES_MENU_ASK_AN_EXPERT_ICON = "resources_menu_ask_an_expert_icon";

public static final String RESOURCES_MENU_MINUTE_CLINIC_VOUCHERS_ICON = "resources_menu_minute_clinic_vouchers_icon";

public static final String RESOURCES_MENU_APPOINTMENT_SCHEDULING_ICON = "resources_menu_appointment_scheduling_icon";

public static final String RESOURCES_MENU_RESTAURANT_HELPER_ICON = "resources_menu_restaurant_helper_icon";

public static final String RESOURCES_MENU_VIDEOS_ICON = "resources_menu_videos_icon";

public static final String RESOURCES_MENU_DIABETES_EDUCATOR_ICON = "resources_menu_diabetes_educator_icon";

/**
 * The meal planner value is "menu_meal_planner_icon", without the "resources_" prefix the other
 * entries in this group use.
 */
public static final String RESOURCES_MENU_MEAL_PLANNER_ICON = "menu_meal_planner_icon";

/**
 * The eligibility screener value drops "menu_" from the usual "resources_menu_" prefix.
 */
public static final String RESOURCES_MENU_ELIGIBILITY_SCREENER_ICON = "resources_eligibility_screener_icon";

public static final String PROVIDER_GOOGLE_FIT_ICON = "googlefit_logo";

/**
 * The success and failure images for eligibility are separate names, so each result can be drawn
 * on its own.
 */
public static final String ELIGIBILITY_SUCCESS = "eligibility_success";

public static final String ELIGIBILITY_FAILURE = "eligibility_failure";

public static final String BASELINE_DATA_HOMECARD_ICON = "home_baseline_data_lock";

public static final String HOME_OTC_TO_RX_UPGRADE_ICON = "upgrade_icon_rx";

public static final String EMERGENCY_ALERT_ICON = "emergency_alert_icon";

public static final String MINUTE_CLINIC_VOUCHERS_ICON = "minute_clinic_vouchers_icon";

public static final String START_SYNCING_ICON = "start_syncing_icon";

public static final String METER_PAIR_ICON = "meter_pair_icon";

public static final String BH_MEDICATIONS_LIST_SCHEDULE_AND_REMINDERS_ICON = "bh_schedule_and_reminders_list_icon";

//HOME CARD TASK IMAGES//

public static final String ICON_FOODDIARY_SNACK = "icon_fooddiary_snack";

/**
 * The food diary icons use "icon_fooddiary_<meal>" for breakfast, lunch, dinner, snack and water,
 * distinct from the reminder and insulin meal icons.
 */
public static final String ICON_FOODDIARY_LUNCH = "icon_fooddiary_lunch";

public static final String ICON_FOODDIARY_DINNER = "icon_fooddiary_dinner";

public static final String ICON_FOODDIARY_BREAKFAST = "icon_fooddiary_breakfast";

public static final String ICON_FOODDIARY_WATER = "icon_fooddiary_water";

public static final String ICON_PSYCHOSOCIAL_SURVEY_TASK_ICON = "psychosocial_survey_home_card_icon";

public static final String ICON_ACCORDANT_SURVEY_TASK_ICON = "accordant_survey_home_card_icon";

public static final String ICON_ELIGIBILITY_SCREENER_TASK_ICON = "eligibility_screener_home_card_icon";

/**
 * The initial and progress curriculum task icons are separate names, so a task can change image as
 * it advances.
 */
public static final String ICON_ADDITIONAL_CURRICULUM_INITIAL_TASK_ICON = "icon_curriculum_initial_task_icon";

public static final String ICON_ADDITIONAL_CURRICULUM_PROGRESS_TASK_ICON = "icon_curriculum_progress_task_icon";

/**
 * The quiz has separate completed and not-completed names, chosen by state, not by one name plus a
 * suffix.
 */
public static final String ICON_IDC_Quiz_Completed = "icon_idc_quiz_completed";

public static final String ICON_IDC_Quiz_Not_Completed = "icon_idc_quiz_not_completed";

/**
 * The bottom tabs come in unselected and selected pairs for more, action plan, journal and
 * discover.
 */
public static final String GNB_BOTTOM_TAB_MORE_ICON = "bottom_tab_more_icon";

public static final String GNB_BOTTOM_TAB_MORE_SELECTED_ICON = "bottom_tab_more_selected_icon";

public static final String GNB_BOTTOM_TAB_ACTION_PLAN_ICON = "bottom_tab_action_plan_icon";

public static final String GNB_BOTTOM_TAB_ACTION_PLAN_SELECTED_ICON = "bottom_tab_more_action_plan_icon";

public static final String GNB_BOTTOM_TAB_JOURNAL_ICON = "bottom_tab_journal_icon";

public static final String GNB_BOTTOM_TAB_JOURNAL_SELECTED_ICON = "bottom_tab_journal_selected_icon";

public static final String GNB_BOTTOM_TAB_DISCOVER_ICON = "bottom_tab_discover_icon";

public static final String GNB_BOTTOM_TAB_DISCOVER_SELECTED_ICON = "bottom_tab_discover_selected_icon";

/**
 * The home reward icons follow "rewards_home_icon_<tier>" for the same five tiers as the other
 * reward families.
 */
public static final String REWARDS_HOME_ICON_SILVER = "rewards_home_icon_silver";

public static final String REWARDS_HOME_ICON_GOLD = "rewards_home_icon_gold";

public static final String REWARDS_HOME_ICON_PLATINUM = "rewards_home_icon_platinum";

public static final String REWARDS_HOME_ICON_DIAMOND = "rewards_home_icon_diamond";

public static final String REWARDS_HOME_ICON_ELITE = "rewards_home_icon_elite";

/**
 * The health info list icons mostly end in "_list_icon", and the import entry shares its value
 * with the medications list below.
 */
public static final String HEALTH_INFO_LIST_SVR_ICON = "smart_visit_report_list_icon";

public static final String HEALTH_INFO_LIST_MEDICAL_HISTORY_ICON = "medical_history_list_icon";

public static final String HEALTH_INFO_LIST_CLINICAL_RESULTS_ICON = "clinical_results_list_icon";

public static final String HEALTH_INFO_LIST_PREVENTATIVE_HEALTH_ICON = "preventative_health_list_icon";

public static final String HEALTH_INFO_LIST_PRESCRIPTION_INFO_ICON = "prescription_info_list_icon";

public static final String HEALTH_INFO_LIST_LIFESTYLE_ICON = "lifestyle_list_icon";

public static final String HEALTH_INFO_LIST_PROVIDER_ICON = "provider_list_icon";

/**
 * The value equals MEDICATIONS_LIST_IMPORT_MY_MEDICATIONS_ICON, so both lists show one import
 * image.
 */
public static final String HEALTH_INFO_LIST_IMPORT_MY_HEALTH_DATA_ICON = "import_my_medications_list_icon";

public static final String MEDICATIONS_LIST_IMPORT_MY_MEDICATIONS_ICON = "import_my_medications_list_icon";

public static final String MEDICATIONS_LIST_RECORD_MEDS_ICON = "record_meds_icon";

public static final String MEDICATIONS_LIST_MEDICATION_LIST_ICON = "medication_list_list_icon";

public static final String MEDICATIONS_LIST_SCHEDULE_AND_REMINDERS_ICON = "schedule_and_reminders_list_icon";

/**
 * The BH settings icons prefix "bh_" to the names of the matching general settings icons, such as
 * "my_profile_list_icon" becoming "bh_my_profile_list_icon".
 */
public static final String BH_SETTINGS_LIST_LOG_OUT_ICON = "bh_log_out_list_icon";

public static final String BH_SETTINGS_LIST_PIN_ICON = "bh_pin_list_icon";

public static final String BH_SETTINGS_LIST_MY_PROFILE_ICON = "bh_my_profile_list_icon";

public static final String SETTINGS_LIST_MY_PROFILE_ICON = "my_profile_list_icon";

public static final String SETTINGS_LIST_MY_PREFERENCES_ICON = "my_preferences_list_icon";

public static final String SETTINGS_LIST_LOG_OUT_ICON = "log_out_list_icon";

public static final String SETTINGS_LIST_MY_APPS_AND_DEVICES_ICON = "my_apps_and_devices_list_icon";

public static final String SETTINGS_LIST_MY_METERS_ICON = "my_meters_list_icon";

public static final String SETTINGS_LIST_TEST_STRIPS_ICON = "test_strips_list_icon";

public static final String SETTINGS_LIST_WEIGHT_SCALE_ICON = "my_weight_scale_list_icon";

public static final String SETTINGS_LIST_MY_BP_MONITOR = "my_bp_monitor_list_icon";

public static final String SETTINGS_LIST_CGM_ICON = "my_cgm_list_icon";

public static final String SETTINGS_LIST_DAILY_SCHEDULE_ICON = "daily_schedule_list_icon";

public static final String SETTINGS_LIST_IMPORT_MEDS_AND_LABS_ICON = "my_import_meds_and_labs_list_icon";

public static final String SETTINGS_LIST_PIN_ICON = "pin_list_icon";

/**
 * The shortcut icons follow "siri_short_cut_<target>_icon", while the menu entry itself uses
 * "siri_short_cuts_icon", with a plural and no target.
 */
public static final String SETTINGS_LIST_SIRI_SHORT_CUTS = "siri_short_cuts_icon";

public static final String SETTINGS_LIST_SIRI_SHORT_CUT_MY_RECENT_BG_ICON = "siri_short_cut_my_recent_bg_icon";

public static final String SETTINGS_LIST_SIRI_SHORT_CUT_MY_RECENT_WEIGHT_ICON = "siri_short_cut_my_recent_weight_icon";

public static final String SETTINGS_LIST_SIRI_SHORT_CUT_MY_RECENT_CARBS_ICON = "siri_short_cut_my_recent_carbs_icon";

public static final String SETTINGS_LIST_SIRI_SHORT_CUT_RECIPES_ICON = "siri_short_cut_recipes_icon";

public static final String HELP_LIST_USER_GUIDE_ICON = "user_guide_list_icon";

public static final String HELP_LIST_FEEDBACK_ICON = "feedback_list_icon";

public static final String HELP_LIST_FAQ_ICON = "faq_list_icon";

public static final String HELP_LIST_PRIVACY_POLICY_ICON = "privacy_policy_list_icon";

public static final String HELP_LIST_SHARE_ICON = "share_list_icon";

public static final String HELP_LIST_TERMS_OF_USE_ICON = "terms_of_use_list_icon";

public static final String HELP_LIST_VIDEO_TUTORIALS_ICON = "video_tutorials_list_icon";

/**
 * The "_blue" variant is a separate name from HELP_LIST_VIDEO_TUTORIALS_ICON, so the two colours
 * are two images.
 */
public static final String HELP_LIST_VIDEO_TUTORIALS_ICON_BLUE = "video_tutorials_list_icon_blue";

public static final String HELP_LIST_ABOUT_US_ICON = "about_us_list_icon";

public static final String HELP_LIST_CONTACT_US_ICON = "contact_us_list_icon";

/**
 * The BH help icons add a "bh_" prefix to the general help list names for FAQ, privacy policy,
 * terms, about us and feedback.
 */
public static final String BH_HELP_LIST_FAQ_ICON = "bh_faq_list_icon";

public static final String BH_HELP_LIST_PRIVACY_POLICY_ICON = "bh_privacy_policy_list_icon";

public static final String BH_HELP_LIST_TERMS_OF_USE_ICON = "bh_terms_of_use_list_icon";

public static final String BH_HELP_LIST_ABOUT_US_ICON = "bh_about_us_list_icon";

public static final String BH_HELP_LIST_FEEDBACK_ICON = "bh_feedback_list_icon";

public static final String SYNC_HEALTH_DATA_ICON = "sync_health_data_icon";

public static final String HUMAN_HEALTH_DATA_SYNC_ICON = "human_icon_import";

public static final String HOME_CARD_GRAD_CAP_IMAGE = "home_card_grad_cap_image";

public static final String HOME_CARD_ACTIVITY_IMAGE = "home_card_activity_image";

public static final String HOME_CARD_FOOD_IMAGE = "home_card_food_image";

public static final String HOME_CARD_WEIGHT_IMAGE = "home_card_weight_image";

/**
 * The value spells "ceceila", which differs from the constant name, so search by value.
 */
public static final String CECEILIA_HOME_CARD_ICON = "ceceila_home_card";

public static final String PREGNANCY_CARD_BACKGROUND = "ic_pregnancy_card_background";

public static final String LAB_RESULT_ICON = "lab_result_icon";

public static final String ORDERMANAGEMENT_BP_CUFF_ICON = "cvs_order_flow_icon";

public static final String HOME_CARD_DEACTIVATION_ICON = "home_card_deactivation_timer_icon";

public static final String HOME_PAIR_BP_MONITOR_ICON = "home_pair_bp_monitor_icon";

public static final String HOME_PAIR_WEIGHT_SCALE_ICON = "home_pair_weight_scale_icon";

public static final String HOME_PAIR_BG_METER_ICON = "home_pair_bg_meter_icon";

public static final String HOME_IMPORTED_MEDICATION_REVIEW_ICON = "imported_med_review_icon";

public static final String HOME_IMPORTED_LAB_REVIEW_ICON = "imported_lab_review_icon";

public static final String CONNECT_TO_OTR_ICON = "connect_to_otr_icon";

/**
 * The lesson-completed and all-topics-completed names are separate images for the two levels of
 * curriculum progress.
 */
public static final String HOME_TASK_CURRICULUM_TOPIC_OR_LESSON_COMPLETED = "curriculum_lesson_completed_image";

public static final String HOME_TASK_CURRICULUM_ALL_TOPICS_COMPLETED = "curriculum_all_topics_complete";

public static final String CURRICULUM_START_ICON = "curriculum_start_icon";

//DDP
public static final String POB_A1C_OVERDUE = "a1c_overdue_icon";

/**
 * The overdue and missing variants are two separate icons with the shared pattern
 * "a1c_<state>_icon".
 */
public static final String POB_A1C_MISSING = "a1c_missing_icon";

//Reflect

public static final String JNJ_REFLECT_METER_MAIN_MENU_IMAGE = "reflect_skeleton_mm_summary";

/**
 * The meter skeleton images share the prefix "reflect_skeleton_" and vary by screen state:
 * summary, Bluetooth on, no Bluetooth and language.
 */
public static final String JNJ_REFLECT_METER_BLUETOOTH_ON_IMAGE = "reflect_skeleton_mm_summary_bt";

public static final String JNJ_REFLECT_METER_NO_BLUETOOTH_IMAGE= "reflect_skeleton_mm_summary_no_bluetooth_image";

public static final String JNJ_REFLECT_METER_LANGUAGE_SCREEN_SKELETON_IMAGE = "reflect_skeleton_language";

public static final String JNJ_ULTRA_PLUS_REFLECT_METER = "verio_reflect_meter";

public static final String JNJ_ULTRA_PLUS_REFLECT_METER_TURN_ON_BLUETOOTH = "meter_ultraplus_reflect_screen_bluetooth_on";

public static final String JNJ_ULTRA_PLUS_REFLECT_TURN_ON_METER = "meter_ultraplus_reflect_screen_on";

/**
 * The flex meter names encode the display state in the name, and their "_mg" part suggests a
 * single unit, unlike the pairing templates below.
 */
public static final String JNJ_ULTRA_PLUS_FLEX_METER = "meter_ultra_plus_flex_bton_mg";

public static final String JNJ_ULTRA_PLUS_FLEX_METER_TURN_ON_BLUETOOTH = "meter_ultra_plus_flex_bthighlighted_mg_24hr";

public static final String JNJ_SELECT_PLUS_FLEX_METER = "meter_selectplus_flex_bton_mg_history";

public static final String JNJ_SELECT_PLUS_FLEX_METER_TURN_ON_BLUETOOTH = "meter_selectplus_flex_bthighlighted_mg_24hr";

public static final String JNJ_OUS_ULTRA_PLUS_REFLECT_METER = "meter_ultraplus_reflect_screen_choose";

/**
 * This constant refers to JNJ_ULTRA_PLUS_REFLECT_METER instead of a literal. It is still a
 * compile-time constant holding "verio_reflect_meter", so it is copied into callers like the
 * others and always equals that constant.
 */
public static final String JNJ_VERIO_REFLECT_METER = JNJ_ULTRA_PLUS_REFLECT_METER;

/**
 * These two names are separate literals, not aliases of the ULTRA_PLUS turn-on names, so the two
 * meters' turn-on images can differ.
 */
public static final String JNJ_VERIO_REFLECT_METER_TURN_ON_BLUETOOTH = "verio_reflect_meter_turn_on_bluetooth";

public static final String JNJ_VERIO_REFLECT_TURN_ON_METER = "verio_reflect_meter_turn_on_meter";

//US verio sync specific
public static final String JNJ_METER_PAIRING_TURN_ON_METER_IMAGE = "verio_flex_meter_image_to_turn_on_meter_$UNIT_OF_MEASUREMENT";

/**
 * Like the previous constant, this value ends in the literal text "$UNIT_OF_MEASUREMENT". Java
 * does no interpolation inside string literals, so the constant holds that token as written, and a
 * unit-specific name exists only after something replaces it.
 */
public static final String JNJ_METER_PAIRING_TURN_ON_METER_BLUETOOTH_IMAGE = "verio_flex_meter_image_to_turn_on_bluetooth_$UNIT_OF_MEASUREMENT";

public static final String CAUTION_ICON = "ic_caution";

public static final String ERROR_ICON = "ic_error";

/**
 * The caution, error and alert icons are three separate names, so each severity can have its own
 * image.
 */
public static final String IC_ALERT = "ic_alert";

public static final String CHAT_COMING_SOON_ICON = "chat_coming_soon_icon";

public static final String COVID_1 = "covid_1";

public static final String COVID_2 = "covid_2";

    /**
     * These three names begin with "ic_"; ASK_AN_EXPERT here is separate from
     * DISCOVER_ASK_AN_EXPERT and ASK_AN_EXPERT_TASK_ICON.
     */
    public static final String CHAT_AND_VIDEO = "ic_chat_and_video";

    public static final String ONLY_TWO_WAY_CHAT = "ic_only_two_way_chat";

    public static final String ASK_AN_EXPERT = "ic_ask_an_expert";

/**
 * Both values here begin with capital letters; string lookups are case-sensitive and must keep
 * that exact casing.
 */
public static final String PERSONALLIZAD_NUTRITION_ICON = "Personalized_Nutrition";

public static final String ADDITIONAL_EDUCATION_ICON = "Additional_Education";

/**
 * The lab upload icons use descriptive names such as "folder_arrow_up_light", not the
 * feature-prefixed pattern most groups here follow.
 */
public static final String LAB_FILE_UPLOAD = "files_medical_sharp_light";

public static final String LAB_UPLOAD_UPLOAD_FILE = "folder_arrow_up_light";

public static final String LAB_UPLOAD_VIEW_FILE = "box_archive_light";

//Logging menu icons

public static final String ELOG_MENU_INSULIN_ICON = "elog_menu_insulin_icon";

/**
 * The logging menu icons follow "elog_menu_<entry>_icon". The blood-pressure entry of this
 * pattern, ELOG_MENU_BP_ICON, is declared with the home task icons.
 */
public static final String ELOG_MENU_FOOD_ICON = "elog_menu_food_icon";

public static final String ELOG_MENU_ACTIVITY_ICON = "elog_menu_activity_icon";

public static final String ELOG_MENU_WEIGHT_ICON = "elog_menu_weight_icon";

public static final String ELOG_MENU_BG_ICON = "elog_menu_bg_icon";

public static final String ELOG_MENU_SLEEP_ICON = "elog_menu_sleep_icon";

public static final String ELOG_MENU_MEDS_ICON = "elog_menu_meds_icon";

public static final String ELOG_MENU_KETONE_ICON = "elog_menu_ketone_icon";

/**
 * The four help images are numbered 1 to 4 in both the constant and the value.
 */
public static final String ELOG_HELP_IMAGE1 = "elog_help_image1";

public static final String ELOG_HELP_IMAGE2 = "elog_help_image2";

public static final String ELOG_HELP_IMAGE3 = "elog_help_image3";

public static final String ELOG_HELP_IMAGE4 = "elog_help_image4";

//FAB FOR JNJ ELOGGING
public static final String ELOG_MENU_INSULIN_FAB_ICON = "elog_menu_insulin_fab_icon";

/**
 * Each floating-button icon adds "_fab" before "_icon" in the matching menu name, so
 * "elog_menu_food_icon" becomes "elog_menu_food_fab_icon". Ketone is the only menu entry with no
 * floating-button name.
 */
public static final String ELOG_MENU_FOOD_FAB_ICON = "elog_menu_food_fab_icon";

public static final String ELOG_MENU_ACTIVITY_FAB_ICON = "elog_menu_activity_fab_icon";

public static final String ELOG_MENU_WEIGHT_FAB_ICON = "elog_menu_weight_fab_icon";

public static final String ELOG_MENU_BG_FAB_ICON = "elog_menu_bg_fab_icon";

public static final String ELOG_MENU_BP_FAB_ICON = "elog_menu_bp_fab_icon";

public static final String ELOG_MENU_SLEEP_FAB_ICON = "elog_menu_sleep_fab_icon";

public static final String ELOG_MENU_MEDS_FAB_ICON = "elog_menu_meds_fab_icon";

//Today's Dose

public static final String  INSULIN_DOSE_BREAKFAST_ICON = "breakfast_v27";

/**
 * Dose icons use "<slot>_v27" for breakfast, lunch, dinner, bedtime and as-needed, so the
 * as-needed slot has no counterpart among the reminder icons.
 */
public static final String  INSULIN_DOSE_LUNCH_ICON = "lunch_v27";

public static final String  INSULIN_DOSE_DINNER_ICON = "dinner_v27";

public static final String  INSULIN_DOSE_BEDTIME_ICON = "bedtime_v27";

public static final String  INSULIN_DOSE_ASNEEDED_ICON = "asneeded_v27";

//PROGRESSBAR

public static final String  PROGRESS_BREAKFAST_COMPLETE = "progress_breakfast_green_v30";

/**
 * The progress images form four periods (breakfast, lunch, dinner, overnight) times three states.
 * Complete is "progress_<period>_green_v30", incomplete is "progress_<period>_grey_v30", and half
 * is "progress_half_<period>_v30", with the word order changed, so breakfast at half maps to
 * "progress_half_breakfast_v30".
 */
public static final String  PROGRESS_BREAKFAST_HALF_COMPLETE = "progress_half_breakfast_v30";

public static final String  PROGRESS_BREAKFAST_IN_COMPLETE = "progress_breakfast_grey_v30";

public static final String  PROGRESS_LUNCH_COMPLETE = "progress_lunch_green_v30";

public static final String  PROGRESS_LUNCH_HALF_COMPLETE = "progress_half_lunch_v30";

public static final String  PROGRESS_LUNCH_IN_COMPLETE = "progress_lunch_grey_v30";

public static final String  PROGRESS_DINNER_COMPLETE = "progress_dinner_green_v30";

public static final String  PROGRESS_DINNER_HALF_COMPLETE = "progress_half_dinner_v30";

public static final String  PROGRESS_DINNER_IN_COMPLETE = "progress_dinner_grey_v30";

public static final String  PROGRESS_OVERNIGHT_COMPLETE = "progress_overnight_green_v30";

public static final String  PROGRESS_OVERNIGHT_HALF_COMPLETE = "progress_half_overnight_v30";

public static final String  PROGRESS_OVERNIGHT_IN_COMPLETE = "progress_overnight_grey_v30";

/**
 * The provider logos carry different version suffixes, "_v26" or "_v27", or none at all, so the
 * suffix cannot be assumed when building a provider's name.
 */
public static final String  PROVIDER_SHEALTH_ICON = "shealth_logo_v26";

public static final String  PROVIDER_JAWBONE_ICON = "jawbone_logo_v26";

public static final String  PROVIDER_FITBIT_ICON = "fitbit_logo_v26";

public static final String  PROVIDER_MISFIT_ICON = "misfit_logo_v27";

public static final String  PROVIDER_DEXCOM_ICON = "dexcom_logo";

public static final String  PROVIDER_HEALTHKIT_ICON = "healthkit_logo";

public static final String  PROVIDER_GARMIN_ICON = "garmin_logo";

/**
 * The confirmation logo is a separate name from BLUESTAR_LOGO and BLUESTAR_LOGO_RX.
 */
public static final String  REFILL_FINAL_CONFIRMATION_VIEW_LOGO = "bluestar_logo_big_v30";

/**
 * Twelve exercise types are declared, each only in a selected form following
 * "activity_type_<type>_selected".
 */
public static final String EXERCISE_TYPE_BS_WALKING_SELECTED = "activity_type_walking_selected";

public static final String EXERCISE_TYPE_BS_AEROBICS_SELECTED = "activity_type_aerobics_selected";

public static final String EXERCISE_TYPE_BS_BICYCLING_SELECTED = "activity_type_bicycling_selected";

public static final String EXERCISE_TYPE_BS_HIKING_SELECTED = "activity_type_hiking_selected";

public static final String EXERCISE_TYPE_BS_LAWN_SELECTED = "activity_type_lawn_selected";

public static final String EXERCISE_TYPE_BS_RUNNING_SELECTED = "activity_type_running_selected";

public static final String EXERCISE_TYPE_BS_SKATING_SELECTED = "activity_type_skating_selected";

public static final String EXERCISE_TYPE_BS_HOME_ACTIVITIES_SELECTED = "activity_type_home_activities_selected";

public static final String EXERCISE_TYPE_BS_SWIMMING_SELECTED = "activity_type_swimming_selected";

public static final String EXERCISE_TYPE_BS_YOGA_PILATES_SELECTED = "activity_type_yoga_pilates_selected";

public static final String EXERCISE_TYPE_BS_TRAINING_SELECTED = "activity_type_training_selected";

public static final String EXERCISE_TYPE_BS_OTHER_SELECTED = "activity_type_other_selected";

/**
 * The constant name contains a double underscore, while the value has none.
 */
public static final String STRIP_SUBSCRIPTION_HOME_CARD__ICON ="strips_subscription_home_card_icon";

/**
 * The success and failure headers are separate names, so each subscription result gets its own
 * image.
 */
public static final String SUBSCRIPTION_SUCCESS_HEADER = "subscription_success_checkmark";

public static final String SUBSCRIPTION_FAILURE_HEADER = "subscription_something_went_wrong";

public static final String  APP_ICON = "app_icon";

/**
 * The last two constants use lower-case names equal to their values.
 */
public static final String badge_small_your_low_carbohydrate_dietary_pattern = "badge_small_your_low_carbohydrate_dietary_pattern";

public static final String icon_get_started_info = "icon_get_started_info";

}
