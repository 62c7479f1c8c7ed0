/*
 * Holds string names of images and icons for the diabetes screens as public static final String
 * constants, so a screen names a picture by constant instead of repeating a literal. The class has
 * no methods, no mutable state and no call order. Each constant is a compile-time constant, which
 * javac copies into every class that reads it, so a changed value reaches callers only after they
 * are recompiled. Many constants come in sets that a caller picks from, such as selected and
 * unselected states, Spanish variants, numbered carousel steps and reward tiers. Several constants
 * share one literal, so equals on two such values cannot tell them apart.
 */
package com.selritra.mobile.diabetes.res;

/**
 *         Class containing all IMAGE resources specific to DIABETES
 *
 */
public final class WDImageResource {

    /**
     * Action-plan icon for the bottom tab bar; its selected counterpart is
     * GNB_BOTTOM_TAB_ACTION_PLAN_SELECTED_ICON a few lines below.
     */
    public static final String GNB_BOTTOM_TAB_ACTION_PLAN_ICON = "bottom_tab_action_plan_icon";

    /**
     * Lock icon for the bottom navigation bar. Its value uses an icon_ prefix rather than the
     * bottom_tab_ prefix of the tab icons around it, so a search for bottom_tab_ names will not
     * find it.
     */
    public static final String GNB_LOCKED = "icon_bottom_navbar_lock";


    /**
     * The value is bottom_tab_more_action_plan_icon, not the plain action-plan value with a
     * selected marker added. The selected name therefore cannot be built from
     * GNB_BOTTOM_TAB_ACTION_PLAN_ICON by string concatenation; read this constant directly.
     */
    public static final String GNB_BOTTOM_TAB_ACTION_PLAN_SELECTED_ICON = "bottom_tab_more_action_plan_icon";

    /**
     * Pairs with GNB_BOTTOM_TAB_MORE_ICON. Here _selected goes before _icon rather than at the
     * end: bottom_tab_more_icon becomes bottom_tab_more_selected_icon. The journal and discover
     * tab pairs below follow the same pattern.
     */
    public static final String GNB_BOTTOM_TAB_MORE_SELECTED_ICON = "bottom_tab_more_selected_icon";

    /**
     * Review icons for imported medications and imported labs; the two values differ only in the
     * med and lab parts.
     */
    public static final String HOME_IMPORTED_MEDICATION_REVIEW_ICON = "imported_med_review_icon";

    public static final String HOME_IMPORTED_LAB_REVIEW_ICON = "imported_lab_review_icon";

    public static final String GNB_BOTTOM_TAB_DISCOVER_SELECTED_ICON = "bottom_tab_discover_selected_icon";

    public static final String GNB_BOTTOM_TAB_JOURNAL_SELECTED_ICON = "bottom_tab_journal_selected_icon";

    public static final String GNB_BOTTOM_TAB_MORE_ICON = "bottom_tab_more_icon";

    public static final String GNB_BOTTOM_TAB_JOURNAL_ICON = "bottom_tab_journal_icon";

    public static final String GNB_BOTTOM_TAB_DISCOVER_ICON = "bottom_tab_discover_icon";

    /**
     * Home upgrade icon; its value is upgrade_icon_rx, with the rx part at the end.
     */
    public static final String HOME_OTC_TO_RX_UPGRADE_ICON = "upgrade_icon_rx";

    /**
     * Holds verio_reflect_meter, the same literal as JNJ_VERIO_REFLECT_METER below. Both constants
     * show one image, and equals on their values returns true. Editing one literal leaves the
     * other unchanged, so the two can drift apart.
     */
    public static final String JNJ_ULTRA_PLUS_REFLECT_METER = "verio_reflect_meter";

    /**
     * Turn-on-meter picture for the same meter family as JNJ_VERIO_REFLECT_METER; its value is the
     * plain meter value with _turn_on_meter appended.
     */
    public static final String JNJ_VERIO_REFLECT_TURN_ON_METER = "verio_reflect_meter_turn_on_meter";

    // JNJ IMAGES
    public static final String JNJ_VERIO_REFLECT_METER_TURN_ON_BLUETOOTH = "verio_reflect_meter_turn_on_bluetooth";

    /**
     * Plain meter picture, shared by value with JNJ_ULTRA_PLUS_REFLECT_METER. The bluetooth
     * picture just above uses the same base with _turn_on_bluetooth appended.
     */
    public static final String JNJ_VERIO_REFLECT_METER = "verio_reflect_meter";

    public static final String JNJ_ULTRA_PLUS_FLEX_METER = "meter_ultra_plus_flex_bton_mg";

    public static final String JNJ_SELECT_PLUS_FLEX_METER_TURN_ON_BLUETOOTH = "meter_selectplus_flex_bthighlighted_mg_24hr";

    public static final String JNJ_SELECT_PLUS_FLEX_METER = "meter_selectplus_flex_bton_mg_history";

    /**
     * The three reflect skeleton images, main menu, no bluetooth and bluetooth on, share the
     * prefix reflect_skeleton_mm_summary and differ only in what follows it.
     */
    public static final String JNJ_REFLECT_METER_MAIN_MENU_IMAGE = "reflect_skeleton_mm_summary";

    public static final String JNJ_REFLECT_METER_NO_BLUETOOTH_IMAGE = "reflect_skeleton_mm_summary_no_bluetooth_image";

    public static final String JNJ_OUS_ULTRA_PLUS_REFLECT_METER = "meter_ultraplus_reflect_screen_choose";

    public static final String JNJ_REFLECT_METER_BLUETOOTH_ON_IMAGE = "reflect_skeleton_mm_summary_bt";

    /**
     * Language-screen skeleton image for the same meter family, with value
     * reflect_skeleton_language.
     */
    public static final String JNJ_REFLECT_METER_LANGUAGE_SCREEN_SKELETON_IMAGE = "reflect_skeleton_language";

    public static final String JNJ_ULTRA_PLUS_REFLECT_METER_TURN_ON_BLUETOOTH = "meter_ultraplus_reflect_screen_bluetooth_on";

    public static final String JNJ_ULTRA_PLUS_REFLECT_TURN_ON_METER = "meter_ultraplus_reflect_screen_on";

    public static final String JNJ_ULTRA_PLUS_FLEX_METER_TURN_ON_BLUETOOTH = "meter_ultra_plus_flex_bthighlighted_mg_24hr";

    /**
     * Generic meter pairing icon, separate from the model-specific pictures above.
     */
    public static final String METER_PAIR_ICON = "meter_pair_icon";

    /**
     * The value contains the literal token $UNIT_OF_MEASUREMENT, and this class substitutes
     * nothing. A caller that wants a unit-specific name must replace the token itself, for example
     * with String.replace, which for a unit string u gives
     * verio_flex_meter_image_to_turn_on_bluetooth_ followed by u. Used unchanged, the token stays
     * in the name as written.
     */
    public static final String JNJ_METER_PAIRING_TURN_ON_METER_BLUETOOTH_IMAGE = "verio_flex_meter_image_to_turn_on_bluetooth_$UNIT_OF_MEASUREMENT";

    /**
     * Holds the same $UNIT_OF_MEASUREMENT token as the constant above. Replacing it with the same
     * unit in both keeps the turn-on-meter and turn-on-bluetooth pictures of one flow in the same
     * unit.
     */
    public static final String JNJ_METER_PAIRING_TURN_ON_METER_IMAGE = "verio_flex_meter_image_to_turn_on_meter_$UNIT_OF_MEASUREMENT";



    /**
     * Caution icon; ERROR_ICON and IC_ALERT further down hold separate values.
     */
    public static final String CAUTION_ICON = "ic_caution";

    /**
     * DAILY_SCHEDULE_TASK_ICON, DOCTOR_APPOINTMENT_TASK_ICON and MED_REMINDER_TASK_ICON all hold
     * calendar_icon, so these three task types show one picture. To give one of them its own
     * image, change only that constant's literal.
     */
    public static final String DAILY_SCHEDULE_TASK_ICON = "calendar_icon";

    public static final String DOCTOR_APPOINTMENT_TASK_ICON = "calendar_icon";

    public static final String MED_REMINDER_TASK_ICON = "calendar_icon";

    /**
     * Four meal-slot reminder icons. Breakfast and lunch share values with
     * ICON_FOODDIARY_BREAKFAST and ICON_FOODDIARY_LUNCH. Dinner does not: icon_dinner here,
     * icon_fooddiary_dinner there.
     */
    public static final String MED_REMINDER_BREAKFAST_ICON = "icon_breakfast";

    public static final String MED_REMINDER_LUNCH_ICON = "icon_lunch";

    public static final String MED_REMINDER_DINNER_ICON = "icon_dinner";

    public static final String MED_REMINDER_BEDTIME_ICON = "icon_bedtime";

    public static final String CARB_RELATED_TASK_ICON = "carbohydrates_icon";

    public static final String WEIGHT_HOME_CARD_DAILY_ICON = "weight_home_card_daily_icon";

    /**
     * Baseline-data home card icon; its value ends in _lock.
     */
    public static final String BASELINE_DATA_HOMECARD_ICON = "home_baseline_data_lock";

    public static final String WEIGHT_HOME_TASK_ICON = "weight_home_task_icon";

    public static final String SYSTEM_NOTIFICATION_TASK_ICON = "icon_system_notification";

    /**
     * Holds elog_menu_bp_icon, the same literal as ELOG_MENU_BP_ICON, so the blood pressure task
     * and the blood pressure log menu entry show one picture.
     */
    public static final String BLOOD_PRESSURE_HOME_TASK_ICON = "elog_menu_bp_icon";

    /**
     * The activity tracker task uses the generic sync_icon value.
     */
    public static final String ACTIVITY_TRACKER_TASK_ICON = "sync_icon";

    /**
     * One of four distinct ask-an-expert images in this class, along with DISCOVER_ASK_AN_EXPERT,
     * RESOURCES_MENU_ASK_AN_EXPERT_ICON and ASK_AN_EXPERT.
     */
    public static final String ASK_AN_EXPERT_TASK_ICON = "have_question_icon";

    public static final String MED_PRESCRIPTION_TASK_ICON = "home_prescription_med_icon";

    public static final String DAILY_REPORT_TASK_ICON = "icon_daily_report_summary";

    public static final String ARTICLE_TASK_ICON = "book_icon";

    public static final String MED_RELATED_TASK_ICON = "home_med_icon";

    public static final String TREND_TASK_ICON = "icon_trend_graph";

    public static final String CHAT_BOT_HOME_CARD_ICON = "home_card_chatbot";

    /**
     * BG and BP trend icons add bg_ and bp_ prefixes to the value of TREND_TASK_ICON just above.
     */
    public static final String BG_TREND_TASK_ICON = "bg_icon_trend_graph";

    public static final String BP_TREND_TASK_ICON = "bp_icon_trend_graph";

    public static final String WEEKLY_REPORT_TASK_ICON = "icon_weekly_report_summary";

    /**
     * Holds icon_weekly_report_summary, the same as WEEKLY_REPORT_TASK_ICON, so the two tasks
     * share one image.
     */
    public static final String SEND_SV_REPORT_TASK_ICON = "icon_weekly_report_summary";

    public static final String RX_REFILL_TASK_ICON = "icon_prescription_refill";

    public static final String UPDATE_HEALTHINFO_TASK_ICON = "add_mhi_icon_v27";

    public static final String IMPORT_MEDICATION_HOME_CARD_ICON = "home_card_import_medication";

    public static final String PROVIDER_SHEALTH_ICON = "shealth_logo_v26";

    public static final String LOGGING_WEIGHT_REMINDER_CARD_ICON = "home_card_logging_weight_reminder";

    public static final String PROVIDER_FITBIT_ICON = "fitbit_logo_v26";

    public static final String PROVIDER_MISFIT_ICON = "misfit_logo_v27";

    public static final String PROVIDER_JAWBONE_ICON = "jawbone_logo_v26";

    public static final String PROVIDER_GOOGLE_FIT_ICON = "googlefit_logo";

    /**
     * Holds health_connect_logo. HEALTH_CONNECT_LOGO further down holds ic_health_connect_logo, a
     * different name, so the two constants can show different images.
     */
    public static final String PROVIDER_HEALTH_CONNECT_ICON = "health_connect_logo";

    public static final String PROVIDER_HEALTHKIT_ICON = "healthkit_logo";

    public static final String PROVIDER_GARMIN_ICON = "garmin_logo";

    public static final String PROVIDER_LIBRE_ICON = "libre";

    public static final String PROVIDER_LIBRE_ICON_SPANISH = "cgm_fs_spanish";

    public static final String PROVIDER_LIBRE2_ICON = "libre_2";

    public static final String PROVIDER_LIBRE2_ICON_SPANISH = "cgm_data_fslibre2_spanish";

    public static final String PROVIDER_LIBRE3_ICON = "libre_3";

    public static final String PROVIDER_LIBRE3_ICON_SPANISH = "cgm_data_fslibre3_spanish";

    public static final String PROVIDER_DEXCOM_ICON = "dexcom_logo";

    public static final String PROVIDER_DEXCOM_ICON_SPANISH = "dexcom_logo_spanish";

    /**
     * Four times of day, each with a full and a collapsed header image. The collapsed value is the
     * full value plus _collapsed: morning_home_header becomes morning_home_header_collapsed.
     * Swapping between the two of a pair changes only that suffix.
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
     * Data-sync icon and provider icon for the same import source; the values differ
     * (human_icon_import, human_api).
     */
    public static final String HUMAN_HEALTH_DATA_SYNC_ICON = "human_icon_import";

    public static final String PROVIDER_HUMAN_API_ICON = "human_api";

    /**
     * A four-step sleep rating scale from very high to low, with values running from very happy to
     * very sad under the mood_..._sleep_entry pattern.
     */
    public static final String SLEEP_RATING_SCALE_VERY_HIGH = "mood_very_happy_sleep_entry";

    public static final String SLEEP_RATING_SCALE_HIGH = "mood_happy_sleep_entry";

    public static final String SLEEP_RATING_SCALE_MEDIUM = "mood_sad_sleep_entry";

    public static final String SLEEP_RATING_SCALE_LOW = "mood_very_sad_sleep_entry";

    /**
     * The default sits outside the four-step scale, and its value mood_sleep_default does not
     * follow the mood_..._sleep_entry pattern of the four levels.
     */
    public static final String SLEEP_RATING_DEFAULT = "mood_sleep_default";

    public static final String BH_RATING_MOOD_INTRO_IMAGE = "bh_mood_intro_photo1";

    public static final String BH_RATING_ANXIETY_INTRO_IMAGE = "bh_anxiety_intro_photo1";

    /**
     * These TITLE and MSG names sit among the intro images of the mood rating. The class holds
     * them as plain strings like every other member.
     */
    public static final String BH_RATING_MOOD_INTRO_TITLE = "bh_rating_mood_intro_title";

    public static final String BH_RATING_MOOD_INTRO_MSG = "bh_rating_mood_intro_msg";

    public static final String BH_RATING_SLEEP_INTRO_IMAGE = "bh_sleep_intro_photo1";

    /**
     * A four-step rating scale from very high to low; each value is bh_rating_mood_ followed by
     * the level.
     */
    public static final String BH_RATING_SCALE_VERY_HIGH = "bh_rating_mood_very_high";

    public static final String BH_RATING_SCALE_HIGH = "bh_rating_mood_high";

    public static final String BH_RATING_SCALE_MEDIUM = "bh_rating_mood_medium";

    public static final String BH_RATING_SCALE_LOW = "bh_rating_mood_low";

    public static final String ELOG_MENU_FOOD_ICON = "elog_menu_food_icon";

    public static final String ELOG_MENU_BP_ICON = "elog_menu_bp_icon";

    public static final String ELOG_MENU_BG_ICON = "elog_menu_bg_icon";

    public static final String ELOG_MENU_ACTIVITY_ICON = "elog_menu_activity_icon";

    public static final String ELOG_MENU_SLEEP_ICON = "elog_menu_sleep_icon";

    public static final String ELOG_MENU_MEDS_ICON = "elog_menu_meds_icon";

    public static final String ELOG_MENU_MOOD_ICON = "elog_menu_mood_icon";

    public static final String ELOG_MENU_INSULIN_ICON = "elog_menu_insulin_icon";

    public static final String ELOG_MENU_ANXIETY_ICON = "elog_menu_anxiety_icon";

    public static final String ELOG_MENU_WEIGHT_ICON = "elog_menu_weight_icon";

    public static final String ELOG_MENU_JOURNAL_ICON = "elog_menu_journal_icon";


/**
 * ************************************* MHI Related
 * **********************************
 */

    public static final String HEALTH_INFO_LIST_CLINICAL_RESULTS_ICON = "clinical_results_list_icon";

    /**
     * Health-info list icons; every value in this run ends in _list_icon.
     */
    public static final String HEALTH_INFO_LIST_LIFESTYLE_ICON = "lifestyle_list_icon";

    public static final String HEALTH_INFO_LIST_MEDICAL_HISTORY_ICON = "medical_history_list_icon";

    /**
     * Holds import_my_medications_list_icon, the same as
     * MEDICATIONS_LIST_IMPORT_MY_MEDICATIONS_ICON, so the health-info import entry and the
     * medications import entry show one picture.
     */
    public static final String HEALTH_INFO_LIST_IMPORT_MY_HEALTH_DATA_ICON = "import_my_medications_list_icon";

    public static final String HEALTH_INFO_LIST_PRESCRIPTION_INFO_ICON = "prescription_info_list_icon";

    public static final String HEALTH_INFO_LIST_PREVENTATIVE_HEALTH_ICON = "preventative_health_list_icon";

    public static final String HEALTH_INFO_LIST_PROVIDER_ICON = "provider_list_icon";

    public static final String HEALTH_INFO_LIST_SVR_ICON = "smart_visit_report_list_icon";

    public static final String MEDICATIONS_LIST_IMPORT_MY_MEDICATIONS_ICON = "import_my_medications_list_icon";

    public static final String MEDICATIONS_LIST_MEDICATION_LIST_ICON = "medication_list_list_icon";

    /**
     * Unlike its neighbours, this value has no _list_ part (record_meds_icon), so a search for
     * _list_icon will not find it.
     */
    public static final String MEDICATIONS_LIST_RECORD_MEDS_ICON = "record_meds_icon";

    public static final String MEDICATIONS_LIST_SCHEDULE_AND_REMINDERS_ICON = "schedule_and_reminders_list_icon";


/**
 * ************************************* Profile Related
 * **********************************
 */

    public static final String SETTINGS_LIST_MY_PROFILE_ICON = "my_profile_list_icon";

    /**
     * Settings list icons; their values are my_ plus the item and _list_icon.
     */
    public static final String SETTINGS_LIST_MY_PREFERENCES_ICON = "my_preferences_list_icon";

    public static final String SETTINGS_LIST_MY_METERS_ICON = "my_meters_list_icon";

    public static final String SETTINGS_LIST_WEIGHT_SCALE_ICON = "my_weight_scale_list_icon";

    public static final String SETTINGS_LIST_IMPORT_MEDS_AND_LABS_ICON = "my_import_meds_and_labs_list_icon";

    public static final String SETTINGS_LIST_CGM_ICON = "my_cgm_list_icon";

    public static final String SETTINGS_LIST_MY_APPS_AND_DEVICES_ICON = "my_apps_and_devices_list_icon";

/**
 * ************************************* Workflow Related
 * **********************************
 */

    public static final String SETTINGS_LIST_DAILY_SCHEDULE_ICON = "daily_schedule_list_icon";

    /**
     * Blood pressure monitor settings icon; the constant name drops the _ICON ending, but the
     * value still ends in _list_icon.
     */
    public static final String SETTINGS_LIST_MY_BP_MONITOR = "my_bp_monitor_list_icon";

    public static final String SETTINGS_LIST_PIN_ICON = "pin_list_icon";

    /**
     * The four constants after this one are per-shortcut icons for recent BG, recent carbs, recent
     * weight and recipes. Their values use short_cut, where this value uses short_cuts.
     */
    public static final String SETTINGS_LIST_SIRI_SHORT_CUTS = "siri_short_cuts_icon";

    public static final String SETTINGS_LIST_SIRI_SHORT_CUT_MY_RECENT_BG_ICON = "siri_short_cut_my_recent_bg_icon";

    public static final String SETTINGS_LIST_SIRI_SHORT_CUT_MY_RECENT_CARBS_ICON = "siri_short_cut_my_recent_carbs_icon";

    public static final String SETTINGS_LIST_SIRI_SHORT_CUT_MY_RECENT_WEIGHT_ICON = "siri_short_cut_my_recent_weight_icon";

    public static final String SETTINGS_LIST_SIRI_SHORT_CUT_RECIPES_ICON = "siri_short_cut_recipes_icon";


    public static final String SETTINGS_LIST_TEST_STRIPS_ICON = "test_strips_list_icon";

    public static final String SETTINGS_LIST_LOG_OUT_ICON = "log_out_list_icon";

    /**
     * Consent management icon; its value uses the ic_ prefix instead of the _list_icon ending of
     * the settings list.
     */
    public static final String SETTINGS_LIST_MANAGE_CONSENT = "ic_manage_consent";

    public static final String RESOURCES_MENU_VIDEOS_ICON = "resources_menu_videos_icon";

/**
 * ************************************* Goals
 * ********************************************
 */

    public static final String Goal_Loose_Weight_Icon_selected = "goal_loose_weight_icon_selected";

    /**
     * Holds weight_goal_unselected_icon, the same value as Weight_Goal_Unselected_Icon, instead of
     * the goal_..._icon_unselected pattern of its selected partner. The selected and unselected
     * names of this pair therefore cannot be derived from each other by swapping the suffix.
     */
    public static final String Goal_Loose_Weight_Icon_unselected = "weight_goal_unselected_icon";

    /**
     * Maintain-weight, BG, BP, activity and calories pairs follow goal_X_icon_selected and
     * goal_X_icon_unselected, so swapping the last word flips state: goal_bp_icon_selected becomes
     * goal_bp_icon_unselected.
     */
    public static final String Goal_Maintain_Weight_Icon_selected = "goal_maintain_weight_icon_selected";

    public static final String Goal_Maintain_Weight_Icon_unselected = "goal_maintain_weight_icon_unselected";

    public static final String Goal_BG_Level_Icon_selected = "goal_bg_level_icon_selected";

    public static final String Goal_BG_Level_Icon_unselected = "goal_bg_level_icon_unselected";

    public static final String Goal_BP_Icon_selected = "goal_bp_icon_selected";

    public static final String Goal_BP_Icon_unselected = "goal_bp_icon_unselected";

    /**
     * The Java names of this pair capitalise Unselected and Selected, while their values stay
     * lowercase; lookups depend on the values.
     */
    public static final String Goal_Activity_Icon_Unselected = "goal_activity_icon_unselected";

    public static final String Goal_Activity_Icon_Selected = "goal_activity_icon_selected";

    public static final String Goal_Calories_Macros_Icon_selected = "goal_calories_macros_icon_selected";

    public static final String Goal_Calories_Macros_Icon_unselected = "goal_calories_macros_icon_unselected";

    public static final String Goal_Body_composition_Icon_unselected = "goal_body_composition_icon_unselected";

    public static final String Goal_Anxiety_Icon_Unselected = "goal_anxiety_icon_unselected";

    public static final String Goal_Mood_Icon_Unselected = "goal_mood_icon_unselected";

    public static final String Goal_Wear_PAP_Usage_Icon_Unselected = "goal_wear_pap_device_goal_icon_unselected";

    /**
     * Holds the same literal as Goal_Wear_PAP_Usage_Icon_Unselected; two identifiers point at one
     * image, and this one's Java name copies its value.
     */
    public static final String goal_wear_pap_device_goal_icon_unselected = "goal_wear_pap_device_goal_icon_unselected";

    public static final String Goal_Food_Icon_Unselected = "goal_food_icon_unselected";

    public static final String Goal_Get_Sleep_Icon_unselected = "goal_get_sleep_icon_unselected";

    public static final String Goal_Log_Food_Drink_Icon_unselected = "goal_log_food_drink_icon_unselected";

    /**
     * Meal-plan goal pair; both values end in _icon, after the state word.
     */
    public static final String Try_MealPlanGoal_Unselected_Icon = "try_mealplangoal_unselected_icon";

    public static final String Try_MealPlanGoal_Selected_Icon = "try_mealplangoal_selected_icon";

    /**
     * Goal intro image; Home_Start_Goal_Card on the next constant is the home card that starts
     * goals.
     */
    public static final String Goal_Intro_Image = "goal_intro_image";

    public static final String Home_Start_Goal_Card = "home_card_goal";

    /**
     * Three more unselected-only goal icons; no selected variants of them are held here.
     */
    public static final String GOAL_HOW_PANTS_FIT_ICON_UNSELECTED = "goal_how_pants_fit_icon_unselected";

    public static final String GOAL_MEASURE_WAIST_CIRCUMFERENCE_ICON_UNSELECTED = "goal_measure_waist_circumference_icon_unselected";

    public static final String GOAL_BODY_FAT_MUSCLE_MASS_ICON_UNSELECTED = "goal_body_fat_muscle_mass_icon_unselected";

    public static final String Weight_Goal_Unselected_Icon = "weight_goal_unselected_icon";

    /**
     * Selected partner of Weight_Goal_Unselected_Icon, whose value
     * Goal_Loose_Weight_Icon_unselected also uses.
     */
    public static final String Weight_Goal_Selected_Icon = "weight_goal_selected_icon";

    /**
     * Mood card icons for previous, current and future day; the values differ only in the day word
     * before _day.
     */
    public static final String Mood_icon_previous_day = "icon_mood_card_previous_day";

    public static final String Mood_icon_current_day = "icon_mood_card_current_day";

    public static final String Mood_icon_future_day = "icon_mood_card_future_day";

/**
 * ************************************* Weekly Challenges
 * ********************************************
 */

    public static final String WEEKLY_CHALLENGE_CAROUSEL_IMG1 = "weekly_challenge_carousel_img1";

    /**
     * The carousel values are weekly_challenge_carousel_img followed by 1 to 5 with no gaps.
     * Building the name from that prefix and an index from 1 to 5 gives the same five strings;
     * index 0 or 6 gives a name no constant here holds.
     */
    public static final String WEEKLY_CHALLENGE_CAROUSEL_IMG2 = "weekly_challenge_carousel_img2";

    public static final String WEEKLY_CHALLENGE_CAROUSEL_IMG3 = "weekly_challenge_carousel_img3";

    public static final String WEEKLY_CHALLENGE_CAROUSEL_IMG4 = "weekly_challenge_carousel_img4";

    public static final String WEEKLY_CHALLENGE_CAROUSEL_IMG5 = "weekly_challenge_carousel_img5";

/**
 * ************************************* Resources
 * ********************************************
 */

    public static final String RESOURCES_MENU_FAVORITES_ICON = "resources_menu_favorites_icon";

    /**
     * Resources menu icons; most values are resources_menu_ plus the item plus _icon.
     */
    public static final String RESOURCES_MENU_INSPIRATION_ICON = "resources_menu_inspiration_icon";

    public static final String RESOURCES_MENU_PRODUCT_U_ICON = "resources_menu_product_u_icon";

    public static final String RESOURCES_MENU_MENTAL_WELL_BEING_ICON = "resources_menu_mental_well_being_icon";

    public static final String RESOURCES_MENU_JOURNEY_ICON = "resources_menu_journey_icon";

    public static final String RESOURCES_MENU_GOALS_ICON = "resources_menu_goals_icon";

    public static final String RESOURCES_MENU_CHALLENGES_ICON = "resources_menu_challenges_icon";

    public static final String RESOURCES_MENU_RECIPES_ICON = "resources_menu_recipes_icon";

    public static final String RESOURCES_MENU_ASK_AN_EXPERT_ICON = "resources_menu_ask_an_expert_icon";

    /**
     * Meal planner and movement resources values start with menu_ and lack the resources_ prefix
     * of their neighbours.
     */
    public static final String RESOURCES_MENU_MEAL_PLANNER_ICON = "menu_meal_planner_icon";

    public static final String RESOURCES_MENU_MOVEMENT_RESOURCES_ICON = "menu_movement_resources_icon";

    /**
     * This value ends in _icon_unselected, while the other resources menu values end in _icon.
     */
    public static final String RESOURCES_MENU_MEDITATION_ICON = "resources_menu_meditation_icon_unselected";

    public static final String RESOURCES_MENU_RESTAURANT_HELPER_ICON = "resources_menu_restaurant_helper_icon";

    public static final String RESOURCES_MENU_DIABETES_EDUCATOR_ICON = "resources_menu_diabetes_educator_icon";

    public static final String RESOURCES_MENU_LIVING_WITH_DIABETES_ICON = "resources_menu_living_with_diabetes_icon";

    /**
     * The value spells medication where the constant name has meditation; the string as written is
     * what callers receive.
     */
    public static final String RESOURCES_MENU_MEDITATION_RESOURCES_ICON = "menu_medication_resources_icon";

    /**
     * Food image for a home card; HOME_CARD_WEIGHT_IMAGE and HOME_CARD_ACTIVITY_IMAGE further down
     * follow the same home_card_X_image pattern.
     */
    public static final String HOME_CARD_FOOD_IMAGE = "home_card_food_image";

    /**
     * Floating-button variants of the entry-log menu icons. Each value inserts _fab before _icon
     * in the matching menu value: elog_menu_bg_icon becomes elog_menu_bg_fab_icon.
     */
    public static final String ELOG_MENU_ACTIVITY_FAB_ICON = "elog_menu_activity_fab_icon";

    public static final String ELOG_MENU_BP_FAB_ICON = "elog_menu_bp_fab_icon";

    public static final String ELOG_MENU_BG_FAB_ICON = "elog_menu_bg_fab_icon";

    public static final String ELOG_MENU_FOOD_FAB_ICON = "elog_menu_food_fab_icon";

    public static final String ELOG_MENU_MEDS_FAB_ICON = "elog_menu_meds_fab_icon";

    public static final String ELOG_MENU_INSULIN_FAB_ICON = "elog_menu_insulin_fab_icon";

    public static final String ELOG_MENU_SLEEP_FAB_ICON = "elog_menu_sleep_fab_icon";

    public static final String ELOG_MENU_WEIGHT_FAB_ICON = "elog_menu_weight_fab_icon";

    /**
     * Trainer and video task icons; the values (icon_trainer and video_icon) put the word icon on
     * opposite sides.
     */
    public static final String TRAINER_TASK_ICON = "icon_trainer";

    public static final String VIDEO_TASK_ICON = "video_icon";

    /**
     * Discover card images; each value is a short phrase with no prefix.
     */
    public static final String DISCOVER_EXERCISE_ROUTINE = "need_exercise_routine";

    public static final String DISCOVER_HOW_IS_YOUR_CHOLESTEROL = "how_is_your_cholesterol";

    public static final String DISCOVER_SYNC_YOUR_TRACKER = "sync_your_tracker";

    public static final String DISCOVER_MEAL_PLANNER = "meal_planner";

    public static final String DISCOVER_MED_REMINDER = "med_reminder";

    public static final String DISCOVER_RECORD_RECENT_READING = "record_recent_reading";

    /**
     * Two numbered images, covid_1 and covid_2.
     */
    public static final String COVID_1 = "covid_1";

    public static final String COVID_2 = "covid_2";

    /**
     * Insulin dose icons for four meal slots plus as-needed; values are the slot name plus a
     * shared suffix.
     */
    public static final String INSULIN_DOSE_BREAKFAST_ICON = "breakfast_v27";

    public static final String INSULIN_DOSE_LUNCH_ICON = "lunch_v27";

    public static final String INSULIN_DOSE_DINNER_ICON = "dinner_v27";

    public static final String INSULIN_DOSE_BEDTIME_ICON = "bedtime_v27";

    public static final String INSULIN_DOSE_ASNEEDED_ICON = "asneeded_v27";

    /**
     * IMG_N holds cgm_rtfb_imgN, where N is the constant's own number. There is no IMG_14, so
     * sixteen constants cover 1 to 17, and a name built from index 14 matches none of them.
     */
    public static final String IMG_1 = "cgm_rtfb_img1";

    public static final String IMG_2 = "cgm_rtfb_img2";

    public static final String IMG_3 = "cgm_rtfb_img3";

    public static final String IMG_4 = "cgm_rtfb_img4";

    public static final String IMG_5 = "cgm_rtfb_img5";

    public static final String IMG_6 = "cgm_rtfb_img6";

    public static final String IMG_7 = "cgm_rtfb_img7";

    public static final String IMG_8 = "cgm_rtfb_img8";

    public static final String IMG_9 = "cgm_rtfb_img9";

    public static final String IMG_10 = "cgm_rtfb_img10";

    public static final String IMG_11 = "cgm_rtfb_img11";

    public static final String IMG_12 = "cgm_rtfb_img12";

    public static final String IMG_13 = "cgm_rtfb_img13";

    /**
     * IMG_15 follows IMG_13 directly.
     */
    public static final String IMG_15 = "cgm_rtfb_img15";

    public static final String IMG_16 = "cgm_rtfb_img16";

    public static final String IMG_17 = "cgm_rtfb_img17";

    /**
     * Five trend arrows from rising quickly to falling quickly, with steady in the middle; each
     * Java name equals its value.
     */
    public static final String arrow_rising_quickly = "arrow_rising_quickly";

    public static final String arrow_rising_slowly = "arrow_rising_slowly";

    public static final String arrow_steady = "arrow_steady";

    public static final String arrow_falling_slowly = "arrow_falling_slowly";

    public static final String arrow_falling_quickly = "arrow_falling_quickly";

    /**
     * Orientation trend-graph images in two kinds, each with a Spanish variant. Here the Spanish
     * value is the base value plus _spanish: ic_info_trend_graph becomes
     * ic_info_trend_graph_spanish.
     */
    public static final String ORIENTATION_INFO_NON_DM_TREND_GRAPH_IMAGE = "ic_info_non_dm_trend_graph";

    public static final String ORIENTATION_INFO_NON_DM_TREND_GRAPH_IMAGE_SPANISH = "ic_info_non_dm_trend_graph_spanish";

    public static final String ORIENTATION_INFO_TREND_GRAPH_IMAGE = "ic_info_trend_graph";

    public static final String ORIENTATION_INFO_TREND_GRAPH_IMAGE_SPANISH = "ic_info_trend_graph_spanish";

    /**
     * The constant names spell VEGITABLES, while the vegetables value spells vegetables; search by
     * value when looking for the image.
     */
    public static final String FRUITS_AND_VEGITABLES_INFO_VIEW_VEGITABLES_IMAGE = "info_vegetables_servings";

    public static final String FRUITS_AND_VEGITABLES_INFO_VIEW_FRUIT_IMAGE = "info_fruit_servings";

    /**
     * User consent logo, valued ic_watch_user_consent.
     */
    public static final String BG_USER_CONSENT_LOGO = "ic_watch_user_consent";

    public static final String HEALTH_CONNECT_LOGO = "ic_health_connect_logo";

    public static final String HOME_CARD_WEIGHT_IMAGE = "home_card_weight_image";

    public static final String HOME_CARD_ACTIVITY_IMAGE = "home_card_activity_image";

    public static final String DISCOVER_FOOT_CHECK = "foot_check";

    public static final String DISCOVER_IMPORT_LABS_AND_MEDS = "import_labs_and_meds";

    public static final String DISCOVER_START_WEEKLY_CHALLENGE = "start_weekly_challenge";

    public static final String DISCOVER_COUNTING_CARBS = "counting_carbs";

    public static final String DISCOVER_CONFUSED_ABOUT_CARBS = "confused_about_carbs";

    public static final String DISCOVER_MISSING_A1C = "missing_a1c";

    public static final String DISCOVER_MOVIE_TIME = "movie_time";

    /**
     * The firecracker image and the checkmark icon sit together for the confirmation dialog.
     */
    public static final String CONFIRMATION_DIALOG_IMAGE = "confirmation_firecracker_image";
    public static final String ICON_CHECKMARK_CONFIRMATION_IMAGE = "icon_checkmark_confirmation";

    public static final String DISCOVER_PAIR_WEIGHT_SCALE = "pair_your_weight_scale";

    public static final String DISCOVER_SET_WEIGHT_GOAL = "set_weight_goal";

/**
 * ************************************* Discover
 * ********************************************
 */

    public static final String DISCOVER_DAILY_SCHEDULE = "your_daily_schedule";

    /**
     * Discover section images: daily schedule, chat, ask-an-expert, medication and shortcut help.
     */
    public static final String DISCOVER_CHAT_IMAGE = "chat_image";

    public static final String DISCOVER_ASK_AN_EXPERT = "ask_an_expert";

    public static final String DISCOVER_ABOUT_MEDICATION = "about_medication";

    public static final String DISCOVER_SIRI_SHORTCUT = "let_Siri_help";

    public static final String CGM_DISCOVER = "cgm_discover";

    /**
     * Missing and overdue A1c icons; the values differ only in the status word.
     */
    public static final String POB_A1C_MISSING = "a1c_missing_icon";

    public static final String POB_A1C_OVERDUE = "a1c_overdue_icon";

    public static final String ASK_AN_EXPERT = "ic_ask_an_expert";

    public static final String CHAT_AND_VIDEO = "ic_chat_and_video";

    public static final String CLIPBOARD_SLICE = "clipboard_slice";

    /**
     * Success and failure dialog backgrounds, paired by the word before _dialog.
     */
    public static final String SUCCESS_DIALOG_BACKGROUND_IMAGE = "success_dialog_background_image";

    public static final String FAILURE_DIALOG_BACKGROUND_IMAGE = "failure_dialog_background_image";

/**
 * ************************************* GNB
 * ********************************************
 */

    public static final String GNB_CARETEAM_ICON = "menu_careteam_icon";

    public static final String GNB_SETTINGS_SELECTED_ICON = "menu_settings_selected_icon";

    public static final String GNB_CARETEAM_SELECTED_ICON = "menu_careteam_selected_icon";

    public static final String GNB_HOME_ICON = "menu_home_icon";

    public static final String GNB_LEARN_ICON = "menu_learn_icon";

    /**
     * Two learn-selected constants hold different values: ic_selected_learn here and
     * menu_learn_selected_icon on GNB_LEARN_SELECTED_ICON. Check which one a screen reads before
     * changing either image.
     */
    public static final String GNB_LEARN_SELECTED = "ic_selected_learn";

    public static final String GNB_MESSAGE_ICON = "menu_messages_icon";

    /**
     * Holds menu_messages_icon, the same value as GNB_MESSAGE_ICON, so the selected and unselected
     * message entries show one picture, and equals cannot tell them apart.
     */
    public static final String GNB_MESSAGE_SELECTED_ICON = "menu_messages_icon";

    public static final String GNB_LEARN_SELECTED_ICON = "menu_learn_selected_icon";

    /**
     * Health-info, smart-visit and tools pairs follow menu_X_icon and menu_X_selected_icon:
     * menu_tools_icon becomes menu_tools_selected_icon.
     */
    public static final String GNB_MHI_ICON = "menu_healthinfo_icon";

    public static final String GNB_MHI_SELECTED_ICON = "menu_healthinfo_selected_icon";

    public static final String GNB_HELP_SELECTED_ICON = "menu_help_selected_icon";

    public static final String GNB_SMART_VISIT_REPORT_ICON = "menu_smart_visit_icon";

    public static final String GNB_SMART_VISIT_REPORT_SELECTED_ICON = "menu_smart_visit_selected_icon";

    public static final String GNB_TOOLS_ICON = "menu_tools_icon";

    public static final String GNB_TOOLS_SELECTED_ICON = "menu_tools_selected_icon";


/**
 * ************************************* GNB
 * ********************************************
 */

    public static final String GNB_HOME_ICON_BH = "menu_home_icon_bh";

/**
 * ************************************* SETTINGS
 * ********************************************
 */

    public static final String SETTINGS_DELETE_PROFILE_ICON = "settings_delete_profile_icon";

    /**
     * Generic error icon, valued ic_error.
     */
    public static final String ERROR_ICON = "ic_error";

/**
 * ************************************* Screen images
 * ********************************************
 */


    public static final String TOUR_WHATS_NEW_1 = "whats_new_screen1";

    /**
     * Three what's-new screens numbered 1 to 3, each with a matching icon, where screen N goes
     * with TOUR_WHATS_NEW_ICON_N.
     */
    public static final String TOUR_WHATS_NEW_2 = "whats_new_screen2";

    public static final String TOUR_WHATS_NEW_3 = "whats_new_screen3";

    public static final String TOUR_WHATS_NEW_ICON_1 = "whats_new_screen_icon1";

    public static final String TOUR_WHATS_NEW_ICON_2 = "whats_new_screen_icon2";

    public static final String TOUR_WHATS_NEW_ICON_3 = "whats_new_screen_icon3";


    /**
     * Completion icon for the pregnancy factoid.
     */
    public static final String ICON_PREGNANCY_FACTIOD_COMPLETION = "pregnancy_factoid_completion";


    /**
     * Five reward tiers (silver, gold, platinum, diamond, elite) appear in four families of five:
     * share, home icon, share-card badge and share-card image, twenty constants in all. For gold,
     * these are share_gold, rewards_home_icon_gold, ic_gold_badge and ic_rewards_gold_card.
     */
    public static final String SHARE_EARNED_BADGE_SILVER = "share_silver";

    public static final String SHARE_EARNED_BADGE_GOLD = "share_gold";

    public static final String SHARE_EARNED_BADGE_PLATINUM = "share_platinum";

    public static final String SHARE_EARNED_BADGE_DIAMOND = "share_diamond";

    public static final String SHARE_EARNED_BADGE_ELITE = "share_elite";

    /**
     * The tier order differs between families, so match constants by tier name, not by position.
     */
    public static final String REWARDS_HOME_ICON_GOLD = "rewards_home_icon_gold";

    public static final String REWARDS_HOME_ICON_ELITE = "rewards_home_icon_elite";

    public static final String REWARDS_HOME_ICON_SILVER = "rewards_home_icon_silver";

    public static final String REWARDS_HOME_ICON_DIAMOND = "rewards_home_icon_diamond";

    public static final String REWARDS_HOME_ICON_PLATINUM = "rewards_home_icon_platinum";

    public static final String REWARDS_SHARE_CARD_BADGE_PLATINUM = "ic_platinum_badge";

    public static final String REWARDS_SHARE_CARD_BADGE_SILVER = "ic_silver_badge";

    public static final String REWARDS_SHARE_CARD_BADGE_GOLD = "ic_gold_badge";

    public static final String REWARDS_SHARE_CARD_BADGE_DIAMOND = "ic_diamond_badge";

    public static final String REWARDS_SHARE_CARD_BADGE_ELITE = "ic_elite_badge";

    public static final String REWARDS_SHARE_CARD_IMAGE_GOLD = "ic_rewards_gold_card";

    public static final String REWARDS_SHARE_CARD_IMAGE_ELITE = "ic_rewards_elite_card";

    public static final String REWARDS_SHARE_CARD_IMAGE_SILVER = "ic_rewards_silver_card";

    public static final String REWARDS_SHARE_CARD_IMAGE_DIAMOND = "ic_rewards_diamond_card";

    public static final String REWARDS_SHARE_CARD_IMAGE_PLATINUM = "ic_rewards_platinum_card";

    /**
     * Five food diary icons. Breakfast and lunch reuse the meal reminder values; dinner, snack and
     * water carry their own icon_fooddiary_ names.
     */
    public static final String ICON_FOODDIARY_BREAKFAST = "icon_breakfast";

    public static final String ICON_FOODDIARY_LUNCH = "icon_lunch";

    public static final String ICON_FOODDIARY_DINNER = "icon_fooddiary_dinner";

    public static final String ICON_FOODDIARY_SNACK = "icon_fooddiary_snack";

    public static final String ICON_FOODDIARY_WATER = "icon_fooddiary_water";

    /**
     * Curriculum images for all topics complete and for one topic or lesson complete.
     */
    public static final String HOME_TASK_CURRICULUM_ALL_TOPICS_COMPLETED = "curriculum_all_topics_complete";

    public static final String HOME_TASK_CURRICULUM_TOPIC_OR_LESSON_COMPLETED = "curriculum_lesson_completed_image";

    public static final String HOME_TASK_MEAL_PLANNER_ICON = "home_task_meal_plan_icon";

    public static final String MEAL_PLAN_CALENDER_ICON = "meal_plan_calender_icon";

    public static final String BLUE_INFO_ICON = "blue_info_circle_light";

    /**
     * Three quiz states (completed, not completed, failed) share the icon_idc_quiz_ prefix.
     */
    public static final String ICON_IDC_Quiz_Completed = "icon_idc_quiz_completed";

    public static final String ICON_IDC_Quiz_Not_Completed = "icon_idc_quiz_not_completed";

    public static final String ICON_IDC_Quiz_Failed = "icon_idc_quiz_failed";

    /**
     * Eligibility success and failure images, paired by the last word.
     */
    public static final String ELIGIBILITY_SUCCESS = "eligibility_success";

    public static final String ELIGIBILITY_FAILURE = "eligibility_failure";

    /**
     * The steps type has no _unselected suffix, unlike the twelve BS exercise types that follow.
     */
    public static final String EXERCISE_TYPE_STEPS = "activity_type_steps";

    /**
     * Hiking sits above the existing BS comment but follows the same activity_type_X_unselected
     * pattern as the eleven constants below it.
     */
    public static final String EXERCISE_TYPE_BS_HIKING_UNSELECTED = "activity_type_hiking_unselected";
    //BS images
    public static final String EXERCISE_TYPE_BS_AEROBICS_UNSELECTED = "activity_type_aerobics_unselected";

    public static final String EXERCISE_TYPE_BS_YOGA_PILATES_UNSELECTED = "activity_type_yoga_pilates_unselected";

    public static final String EXERCISE_TYPE_BS_TRAINING_UNSELECTED = "activity_type_training_unselected";

    public static final String EXERCISE_TYPE_BS_SKATING_UNSELECTED = "activity_type_skating_unselected";

    public static final String EXERCISE_TYPE_BS_BICYCLING_UNSELECTED = "activity_type_bicycling_unselected";

    public static final String EXERCISE_TYPE_BS_HOME_ACTIVITIES_UNSELECTED = "activity_type_home_activities_unselected";

    public static final String EXERCISE_TYPE_BS_LAWN_UNSELECTED = "activity_type_lawn_unselected";

    public static final String EXERCISE_TYPE_BS_RUNNING_UNSELECTED = "activity_type_running_unselected";

    public static final String EXERCISE_TYPE_BS_SWIMMING_UNSELECTED = "activity_type_swimming_unselected";

    public static final String EXERCISE_TYPE_BS_WALKING_UNSELECTED = "activity_type_walking_unselected";

    public static final String EXERCISE_TYPE_BS_OTHER_UNSELECTED = "activity_type_other_unselected";

    /**
     * Nine condition images; each Java name equals its value and starts with image_.
     */
    public static final String image_blood_pressure = "image_blood_pressure";

    public static final String image_prediabetes = "image_prediabetes";

    public static final String image_diabetes_type1 = "image_diabetes_type1";

    public static final String image_diabetes_type2 = "image_diabetes_type2";

    public static final String image_sleep_apnea = "image_sleep_apnea";

    public static final String image_heart_failure = "image_heart_failure";

    public static final String image_weight_management = "image_weight_management";

    public static final String image_gestational = "image_gestational";

    public static final String image_diabetes_pregnancy = "image_diabetes_pregnancy";

    public static final String icon_get_started_info = "icon_get_started_info";

    public static final String HOME_CARD_GRAD_CAP_IMAGE = "home_card_grad_cap_image";

    public static final String HOME_CARD_LETS_GET_STARTED_BACKGROUND = "home_card_lets_get_started_background";

    /**
     * A long constant name for the short value diabetes_type_info_view_icon.
     */
    public static final String REGISTRATION_USER_CREDENTIALS_BACKGROUND_IMAGE_FOR_DIABETES_TYPE_INFO_VIEW = "diabetes_type_info_view_icon";

    public static final String LILLY_DIRECT_LOGO = "img_lilly_direct_logo";

    public static final String HOME_CARD_SLEEP_APNEA_SURVEY_ICON = "home_card_sleep_apnea_survey";

    /**
     * Seven survey icons. The first two carry their own prefixes, and the last five share
     * home_survey_ followed by the topic.
     */
    public static final String ICON_PSYCHOSOCIAL_ONBOARDING_CVS_CAREMARK_SURVEY_ICON = "onboarding_caremark_survey_icon";

    public static final String ICON_PSYCHOSOCIAL_CVS_IMPACT_SURVEY_ICON = "cvs_impact_survey_icon";

    public static final String ICON_PSYCHOSOCIAL_SURVEY_DIABETES_ICON = "home_survey_diabetes";

    public static final String ICON_PSYCHOSOCIAL_SURVEY_DEPRESSION_ICON = "home_survey_depression";

    public static final String ICON_PSYCHOSOCIAL_SURVEY_SDH_ICON = "home_survey_sdh";

    public static final String ICON_PSYCHOSOCIAL_SURVEY_SLEEP_ICON = "home_survey_sleep";

    public static final String ICON_PSYCHOSOCIAL_SURVEY_MEDICATION_ICON = "home_survey_medication";

    public static final String BLUESTAR_LOGO = "logo_bluestar";

    public static final String HOME_CARD_SLEEP_APNEA_CHECKIN_ICON = "home_card_sleep_apnea_checkin";

    /**
     * Recipe task icon, valued inner_chef_v27.
     */
    public static final String RECIEPE_TASK_ICON = "inner_chef_v27";

    /**
     * The two-way chat task icon and ONLY_TWO_WAY_CHAT hold different values.
     */
    public static final String TWO_WAY_CHAT_HOME_TASK_ICON = "two_way_chat_home_task_icon";

    public static final String SYMPTOM_TRACKER_TASK_ICON = "symptom_tracker_card_icon";

    public static final String ONLY_TWO_WAY_CHAT = "ic_only_two_way_chat";

    /**
     * IC_ALERT and EMERGENCY_ALERT_ICON hold separate values, so each alert style shows its own
     * image.
     */
    public static final String IC_ALERT = "ic_alert";

    public static final String EMERGENCY_ALERT_ICON = "emergency_alert_icon";

    public static final String Home_INSULIN_CALCULATOR_NOT_USED_ICON = "home_insulin_calculator_not_used_icon";

    /**
     * The restaurant helper task uses dining_out_icon, unlike
     * RESOURCES_MENU_RESTAURANT_HELPER_ICON, so the task and the menu entry show different
     * pictures.
     */
    public static final String RESTAURANT_HELPER_TASK_ICON = "dining_out_icon";

    public static final String HOME_CARD_MED_SIDE_EFFECTS_CHECK_IN = "home_card_med_side_effects_check_in";

    /**
     * The BH constants here mostly mirror other constants with bh_ added to the value:
     * faq_list_icon under HELP_LIST_FAQ_ICON becomes bh_faq_list_icon under BH_HELP_LIST_FAQ_ICON.
     */
    public static final String BH_GNB_LEARNING_LIBRARY_ICON = "bh_menu_resource_icon";


    public static final String BH_GNB_BOTTOM_TAB_MORE_ICON = "bh_bottom_tab_more_icon";


    public static final String BH_GNB_BOTTOM_TAB_JOURNAL_ICON = "bh_bottom_tab_journal_icon";


    public static final String BH_INVITATION_CARD1 = "bh_invitation_card1";


    public static final String BH_INVITATION_CARD2 = "bh_invitation_card2";


    public static final String BH_INVITATION_CARD3 = "bh_invitation_card3";


    /**
     * The value spells meditation where the constant name has MEDICATION; callers receive the
     * value.
     */
    public static final String BH_MEDICATION_CARD = "bh_meditation_card";


    /**
     * These carousel values spell the number as a word, one to five, unlike the digit suffixes of
     * the weekly challenge carousel. An integer index cannot be appended directly to build them.
     */
    public static final String BHSTAR_ONBOARDING_CAROUSEL_IMG1 = "bh_onboarding_icon_one";

    public static final String BHSTAR_ONBOARDING_CAROUSEL_IMG2 = "bh_onboarding_icon_two";

    public static final String BHSTAR_ONBOARDING_CAROUSEL_IMG3 = "bh_onboarding_icon_three";

    public static final String BHSTAR_ONBOARDING_CAROUSEL_IMG4 = "bh_onboarding_icon_four";

    public static final String BHSTAR_ONBOARDING_CAROUSEL_IMG5 = "bh_onboarding_icon_five";


    public static final String BH_GNB_BOTTOM_TAB_ACTION_PLAN_ICON = "bh_bottom_tab_action_plan_icon";


    public static final String BH_MEDICATIONS_LIST_SCHEDULE_AND_REMINDERS_ICON = "bh_schedule_and_reminders_list_icon";


    public static final String BH_HELP_LIST_TERMS_OF_USE_ICON = "bh_terms_of_use_list_icon";


    public static final String BH_HELP_LIST_FEEDBACK_ICON = "bh_feedback_list_icon";


    public static final String BH_HELP_LIST_ABOUT_US_ICON = "bh_about_us_list_icon";


    public static final String BH_HELP_LIST_FAQ_ICON = "bh_faq_list_icon";


    public static final String BH_HELP_LIST_PRIVACY_POLICY_ICON = "bh_privacy_policy_list_icon";


    public static final String BH_SETTINGS_LIST_LOG_OUT_ICON = "bh_log_out_list_icon";


    public static final String BH_SETTINGS_LIST_MY_PROFILE_ICON = "bh_my_profile_list_icon";


    public static final String BH_SETTINGS_LIST_PIN_ICON = "bh_pin_list_icon";

    /**
     * Four help images for the entry log, numbered 1 to 4 with no gaps.
     */
    public static final String ELOG_HELP_IMAGE1 = "elog_help_image1";

    public static final String ELOG_HELP_IMAGE2 = "elog_help_image2";

    public static final String ELOG_HELP_IMAGE3 = "elog_help_image3";

    public static final String ELOG_HELP_IMAGE4 = "elog_help_image4";

    /**
     * All five welcome tour images have an _ES variant. Only images 1 and 4 have a regional
     * variant, and the suffixes differ (_canada and _ca), so one appended suffix cannot reach
     * both. The declaration order has no effect on the values.
     */
    public static final String WELCOME_TOUR_IMG1 = "login_welcome_tour_one";

    public static final String WELCOME_TOUR_IMG1_CANADA = "login_welcome_tour_one_canada";

    public static final String WELCOME_TOUR_IMG1_ES = "login_welcome_tour_one_es";

    public static final String WELCOME_TOUR_IMG2 = "login_welcome_tour_two";

    public static final String WELCOME_TOUR_IMG2_ES = "login_welcome_tour_two_es";

    public static final String WELCOME_TOUR_IMG3 = "login_welcome_tour_three";

    public static final String WELCOME_TOUR_IMG3_ES = "login_welcome_tour_three_es";

    public static final String WELCOME_TOUR_IMG4 = "login_welcome_tour_four";

    public static final String WELCOME_TOUR_IMG5 = "login_welcome_tour_five";

    public static final String WELCOME_TOUR_IMG5_ES = "login_welcome_tour_five_es";

    public static final String WELCOME_TOUR_IMG4_ES = "login_welcome_tour_four_es";

    public static final String WELCOME_TOUR_IMG4_CA = "login_welcome_tour_four_ca";

    public static final String PAP_TASK_ICON = "icon_pap";

    public static final String MOUNJARO_LOGO = "mounjaro_logo";

    public static final String STRIP_SUBSCRIPTION_HOME_CARD__ICON = "strips_subscription_home_card_icon";

    /**
     * One of three home pairing icons, alongside HOME_PAIR_BP_MONITOR_ICON and
     * HOME_PAIR_WEIGHT_SCALE_ICON.
     */
    public static final String HOME_PAIR_BG_METER_ICON = "home_pair_bg_meter_icon";

    public static final String PREGNANCY_CARD_BACKGROUND = "ic_pregnancy_card_background";

    public static final String GNB_REWARDS_ICON = "menu_rewards_icon";

    public static final String GNB_REWARDS_SELECTED_ICON = "menu_rewards_selected_icon";

    public static final String GNB_MEDICATION_SELECTED_ICON = "menu_medication_selected_icon";

    /**
     * GNB_MYSUBSCRIPTION_ICON and GNB_MYSUBSCRIPTION_SELECTED_ICON both hold
     * menu_strip_subscription_icon, so the subscription entry shows no separate selected picture.
     */
    public static final String GNB_MYSUBSCRIPTION_ICON = "menu_strip_subscription_icon";

    public static final String GNB_HELP_ICON = "menu_help_icon";

    public static final String GNB_MEDICATION_ICON = "menu_medication_icon";

    public static final String GNB_LOGBOOK_ICON = "menu_logbook_icon";

    public static final String GNB_COMMUNITY_FORUM_ICON = "community_forum_icon";

    public static final String GNB_TRENDS_ICON = "menu_trends_icon";

    public static final String GNB_MYSUBSCRIPTION_SELECTED_ICON = "menu_strip_subscription_icon";

    /**
     * Selected partner of GNB_HOME_ICON, following the menu_X_selected_icon pattern.
     */
    public static final String GNB_HOME_SELECTED_ICON = "menu_home_selected_icon";

    public static final String GNB_LOGBOOK_SELECTED_ICON = "menu_logbook_selected_icon";

    public static final String GNB_CONNECTIONS_DEVICES_ICON = "menu_connection_devices_icon";

    public static final String GNB_TRENDS_SELECTED_ICON = "menu_trends_selected_icon";

    /**
     * A second home pair whose values insert _w before _icon in the home values.
     */
    public static final String GNB_HOME_W_ICON = "menu_home_w_icon";

    public static final String GNB_HOME_SELECTED_W_ICON = "menu_home_selected_w_icon";

    public static final String GNB_PROFILE_ICON = "more_profile_icon";

    public static final String GNB_SDK_HOME_ICON = "menu_sdk_home_icon";

    public static final String GNB_ABOUT_ICON = "menu_about_icon";

    public static final String GNB_SETTINGS_ICON = "menu_settings_icon";

    /**
     * The selected sdk-home value is ic_selected_sdk_home_icon, which does not follow the
     * menu_X_selected_icon pattern of GNB_SDK_HOME_ICON.
     */
    public static final String GNB_SDK_HOME_SELECTED_ICON = "ic_selected_sdk_home_icon";

    /**
     * Learning library pair; BH_GNB_LEARNING_LIBRARY_ICON is bh_ plus this value.
     */
    public static final String GNB_LEARNING_LIBRARY_ICON = "menu_resource_icon";

    public static final String GNB_LEARNING_LIBRARY_SELECTED_ICON = "menu_resource_selected_icon";

    public static final String CONNECT_TO_OTR_ICON = "connect_to_otr_icon";

    /**
     * Ten help list icons, each valued X_list_icon; the video tutorials entry has a second, _blue
     * variant.
     */
    public static final String HELP_LIST_ABOUT_US_ICON = "about_us_list_icon";

    public static final String HELP_LIST_CONTACT_US_ICON = "contact_us_list_icon";

    public static final String HELP_LIST_FAQ_ICON = "faq_list_icon";

    public static final String HELP_LIST_TERMS_OF_USE_ICON = "terms_of_use_list_icon";

    public static final String HELP_LIST_VIDEO_TUTORIALS_ICON = "video_tutorials_list_icon";

    public static final String HELP_LIST_FEEDBACK_ICON = "feedback_list_icon";

    public static final String HELP_LIST_VIDEO_TUTORIALS_ICON_BLUE = "video_tutorials_list_icon_blue";

    public static final String HELP_LIST_SHARE_ICON = "share_list_icon";

    public static final String HELP_LIST_PRIVACY_POLICY_ICON = "privacy_policy_list_icon";

    public static final String HELP_LIST_USER_GUIDE_ICON = "user_guide_list_icon";

    public static final String HOME_CARD_DUE_DATE_PASSED_BACKGROUND = "home_card_due_date_passed_background";

    public static final String ZEPBOUND_LOGO = "zepbound_logo";

    public static final String MOUNJARO_SAVINGS_HOME_CARD_ICON = "mounjaro_savings_home_card_icon";

    /**
     * Seven per-source sleep entry logos, each valued sleep_entry_ plus the source plus _logo.
     */
    public static final String SLEEP_ENTRY_APPLE_HEALTH_KIT_LOGO = "sleep_entry_apple_health_kit_logo";

    public static final String SLEEP_ENTRY_POLAR_LOGO = "sleep_entry_polar_logo";

    public static final String SLEEP_ENTRY_MISFIT_LOGO = "sleep_entry_misfit_logo";

    public static final String SLEEP_ENTRY_FITBIT_LOGO = "sleep_entry_fitbit_logo";

    public static final String SLEEP_ENTRY_STARVA_LOGO = "sleep_entry_starva_logo";

    public static final String SLEEP_ENTRY_WITHINGS_LOGO = "sleep_entry_withings_logo";

    public static final String SLEEP_ENTRY_GARMIN_LOGO = "sleep_entry_garmin_logo";

    /**
     * Four device prompts (weight scale, activity tracker, BP monitor, BG meter), each with a
     * header and a body image, valued connect_X_prompt_header and connect_X_prompt_body.
     */
    public static final String CONNECT_WEIGHT_SCALE_DIALOG_HEADER_IMAGE = "connect_weight_scale_prompt_header";

    public static final String CONNECT_WEIGHT_SCALE_DIALOG_BODY_IMAGE = "connect_weight_scale_prompt_body";

    public static final String CONNECT_ACTIVITY_TRACKER_DIALOG_HEADER_IMAGE = "connect_activity_tracker_prompt_header";

    public static final String CONNECT_ACTIVITY_TRACKER_DIALOG_BODY_IMAGE = "connect_activity_tracker_prompt_body";

    public static final String CONNECT_BP_MONITOR_DIALOG_HEADER_IMAGE = "connect_bp_monitor_prompt_header";

    public static final String CONNECT_BP_MONITOR_DIALOG_BODY_IMAGE = "connect_bp_monitor_prompt_body";

    public static final String CONNECT_BG_METER_DIALOG_HEADER_IMAGE = "connect_bg_meter_prompt_header";

    public static final String CONNECT_BG_METER_DIALOG_BODY_IMAGE = "connect_bg_meter_prompt_body";

    public static final String HOME_PAIR_BP_MONITOR_ICON = "home_pair_bp_monitor_icon";

    public static final String HOME_PAIR_WEIGHT_SCALE_ICON = "home_pair_weight_scale_icon";

    public static final String DOSE_DAY_REMINDER_CARD_ICON = "home_card_dose_day_reminder";

    public static final String VIAL_ADHERENCE_HOME_CARD_ICON = "home_card_vial";

    public static final String DOSE_ESCALATION_HOME_CARD_ICON = "home_card_dose_escalation";

    public static final String DOSE_ESCALATION_MOUNJARO_HOME_CARD_ICON = "home_card_mounjaro_dose_escalation";

    public static final String UNLOCK_FEATURE_HOME_CARD_ICON = "home_card_unlock_feature";

    public static final String HEALTHY_EATING_HOME_CARD_ICON = "home_card_healthy_eating";

    public static final String SAVINGS_HOME_CARD_ICON = "home_card_savings";

    public static final String CONNECT_DEVICES_HOME_CARD_ICON = "home_card_connect_devices";

    public static final String LILLY_RESOURCES_HOME_CARD_ICON = "home_card_resources";

    public static final String START_KIT_HOME_CARD_ICON = "home_card_start_kit";

    public static final String LILLY_HEALTH_LOGO = "app_logo_marketing_screen";

    /**
     * A1c and baseline cards: set-your cards use home_card_set_your_, and see-your cards use
     * home_card_see_your_.
     */
    public static final String SET_YOUR_A1C_CARD_ICON = "home_card_set_your_a1c";

    public static final String SET_YOUR_BASELINE_CARD_ICON = "home_card_set_your_baseline";

    public static final String SET_SEE_YOUR_A1C_CARD = "home_card_see_your_a1c";

    public static final String SET_SEE_YOUR_BGS_CARD = "home_card_see_your_bg";

    /**
     * The import medications prompt uses the same header and body pattern as the connect prompts
     * above.
     */
    public static final String IMPORT_MEDS_DIALOG_HEADER_IMAGE = "import_meds_prompt_header";

    public static final String IMPORT_MEDS_DIALOG_BODY_IMAGE = "import_meds_prompt_body";

    /**
     * Registration icons, one per registration step image.
     */
    public static final String REGISTRATION_BLUESTAR_PRECRIPTION_ICON = "bluestar_precription_icon";

    public static final String REGISTRATION_GREAT_NEWS_ICON = "great_news_icon";

    public static final String REGISTRATION_INSURANCE_INFO_ICON = "insurance_info_icon";

    public static final String REGISTRATION_RX_DRUG_CARD_ICON = "rx_durg_card_icon";

    public static final String REGISTRATION_THANK_YOU_ICON = "thank_you_icon";

    public static final String REGISTRATION_RX_ICON = "rx_icon";

    public static final String REFILL_FINAL_CONFIRMATION_VIEW_LOGO = "bluestar_logo_big_v30";

    /**
     * Holds resources_menu_product_u_icon, the same as RESOURCES_MENU_PRODUCT_U_ICON, so the learn
     * tab entry and the resources menu entry share one picture.
     */
    public static final String LEARN_TAB_DPP_CURRICULUM_ICON = "resources_menu_product_u_icon";

    /**
     * Four periods × three states = twelve constants. Complete is progress_X_green_v30, half is
     * progress_half_X_v30 and incomplete is progress_X_grey_v30. For lunch, that gives
     * progress_lunch_green_v30, progress_half_lunch_v30 and progress_lunch_grey_v30; in the half
     * value, half comes before the period.
     */
    public static final String PROGRESS_BREAKFAST_COMPLETE = "progress_breakfast_green_v30";

    public static final String PROGRESS_BREAKFAST_HALF_COMPLETE = "progress_half_breakfast_v30";

    public static final String PROGRESS_BREAKFAST_IN_COMPLETE = "progress_breakfast_grey_v30";

    public static final String PROGRESS_LUNCH_COMPLETE = "progress_lunch_green_v30";

    public static final String PROGRESS_LUNCH_HALF_COMPLETE = "progress_half_lunch_v30";

    public static final String PROGRESS_LUNCH_IN_COMPLETE = "progress_lunch_grey_v30";

    public static final String PROGRESS_DINNER_COMPLETE = "progress_dinner_green_v30";

    public static final String PROGRESS_DINNER_HALF_COMPLETE = "progress_half_dinner_v30";

    public static final String PROGRESS_DINNER_IN_COMPLETE = "progress_dinner_grey_v30";

    public static final String PROGRESS_OVERNIGHT_COMPLETE = "progress_overnight_green_v30";

    public static final String PROGRESS_OVERNIGHT_HALF_COMPLETE = "progress_half_overnight_v30";

    public static final String PROGRESS_OVERNIGHT_IN_COMPLETE = "progress_overnight_grey_v30";

    public static final String WEEKLY_REPORT_BG_NO_DATA_CARD = "bg_wkly_report_card";

    public static final String WEEKLY_REPORT_HEART_RATE_NO_DATA_CARD = "heart_rate_wkly_report_card";

    public static final String WEEKLY_REPORT_CARBS_NO_DATA_CARD = "carbs_wkly_report_card";

    /**
     * Holds carbs_wkly_report_card, the same as WEEKLY_REPORT_CARBS_NO_DATA_CARD, so food and
     * carbs show one no-data card.
     */
    public static final String WEEKLY_REPORT_FOOD_NO_DATA_CARD = "carbs_wkly_report_card";

    public static final String WEEKLY_REPORT_ACTIVITY_NO_DATA_CARD = "activity_wkly_report_card";

    public static final String WEEKLY_REPORT_MEDS_NO_DATA_CARD = "meds_wkly_report_card";

    public static final String WEEKLY_REPORT_SYMPTOMS_NO_DATA_CARD = "symptom_wkly_report_card";

    public static final String WEEKLY_REPORT_NO_ENTRIES_CARD_IMAGE = "wkly_report_no_entries_card";

    public static final String WEEKLY_REPORT_BP_NO_DATA_CARD = "bp_wkly_report_card";

    public static final String WEEKLY_REPORT_SLEEP_NO_DATA_CARD = "sleep_wkly_report_card";

    public static final String WEEKLY_REPORT_WEIGHT_NO_DATA_CARD = "weight_wkly_report_card";

    public static final String WEEKLY_REPORT_FRUITS_AND_VEGETABLES_NO_DATA_CARD = "fruit_veg_wkly_report_card";

    /**
     * Eight journey game images for the arrow, the intro, correct and incorrect answers, three
     * feedback banners and the closing screen.
     */
    public static final String journey_game_arrow_white = "arrow_white";

    public static final String journey_game_intro_icon = "game_intro_icon";

    public static final String journey_game_answer_incorrect = "answer_incorrect";

    public static final String journey_game_answer_correct = "answer_correct";

    public static final String journey_game_great_job = "great_job";

    public static final String journey_game_not_quite = "not_quite";

    public static final String journey_game_that_is_right = "that_is_right";

    public static final String journey_game_thanks_for_playing = "thanks_for_playing";

    /**
     * Eight home medication check-in carousel images; each Java name equals its value.
     */
    public static final String home_med_check_in_carousel_check_in_icon = "home_med_check_in_carousel_check_in_icon";

    public static final String home_med_check_in_carousel_article_icon = "home_med_check_in_carousel_article_icon";

    public static final String home_med_check_in_carousel_goal_icon = "home_med_check_in_carousel_goal_icon";

    public static final String home_med_check_in_carousel_goal_calories_and_macros = "home_med_check_in_carousel_goal_calories_and_macros";

    public static final String home_med_check_in_carousel_video_icon = "home_med_check_in_carousel_video_icon";

    public static final String home_med_check_in_carousel_courses_icon = "home_med_check_in_carousel_courses_icon";

    public static final String home_med_check_in_carousel_check_in = "home_med_check_in_carousel_check_in";

    public static final String home_med_check_in_carousel_goal_activity = "home_med_check_in_carousel_goal_activity";

    /**
     * Five workout detail images, one per attribute; each Java name equals its value.
     */
    public static final String difficulty_image = "difficulty_image";

    public static final String instructor_image = "instructor_image";

    public static final String duration_image = "duration_image";

    public static final String focus_image = "focus_image";

    public static final String equipment_image = "equipment_image";

    /**
     * Grocery list and inspiration resources; resources_inspiration differs from
     * RESOURCES_MENU_INSPIRATION_ICON.
     */
    public static final String resources_grocery_list = "resources_grocery_list";

    public static final String resources_inspiration = "resources_inspiration";

    public static final String med_check_in_small_icon = "med_check_in_small_icon";

    /**
     * Two families of four states (complete, incomplete, current, feature). The card family has
     * _card_ after goal_progress, so goal_progress_check_complete becomes
     * goal_progress_card_check_complete.
     */
    public static final String goal_progress_card_check_complete = "goal_progress_card_check_complete";

    public static final String goal_progress_card_check_incomplete = "goal_progress_card_check_incomplete";

    public static final String goal_progress_card_check_current = "goal_progress_card_check_current";

    public static final String goal_progress_card_check_feature = "goal_progress_card_check_feature";

    /**
     * The non-card family of the same four states; the value equals the Java name.
     */
    public static final String goal_progress_check_complete = "goal_progress_check_complete";

    public static final String goal_progress_check_incomplete = "goal_progress_check_incomplete";

    public static final String goal_progress_check_current = "goal_progress_check_current";

    public static final String goal_progress_check_feature = "goal_progress_check_feature";

}
