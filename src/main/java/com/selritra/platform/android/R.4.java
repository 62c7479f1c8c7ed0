package com.selritra.platform.android;

/**
 * Generated resource index class R. This section holds the drawable resource
 * identifiers from ic_unselected_action_plan through menu_about_icon.
 */
public final class R {

    public static final class drawable {
        public static int ic_unselected_action_plan = 0x7f080718;

        public static int ic_unselected_home_menu = 0x7f080719;

        public static int ic_unselected_journal = 0x7f08071a;

        public static int ic_unselected_learn = 0x7f08071b;

        public static int ic_unselected_logbook = 0x7f08071c;

        public static int ic_unselected_more = 0x7f08071d;

        public static int ic_unselected_resources = 0x7f08071e;

        public static int ic_unselected_sdk_home_icon = 0x7f08071f;

        public static int ic_video_light = 0x7f080720;

        public static int ic_video_slash_solid = 0x7f080721;

        public static int ic_video_slash_solid_unselected = 0x7f080722;

        public static int ic_watch_user_consent = 0x7f080723;

        public static int ic_white_arrowhead = 0x7f080724;

        public static int ic_white_circle = 0x7f080725;

        public static int ic_white_text_notification_icon = 0x7f080726;

        public static int ic_wkly_challenge_filled_med_25 = 0x7f080727;

        public static int ic_wkly_challenge_unfilled = 0x7f080728;

        public static int icon_action_plan = 0x7f080729;

        public static int icon_add = 0x7f08072a;

        public static int icon_add_byram = 0x7f08072b;

        public static int icon_add_disabled = 0x7f08072c;

        public static int icon_add_filled_blue = 0x7f08072d;

        public static int icon_add_filled_blue_1 = 0x7f08072e;

        public static int icon_add_filled_blue_byram = 0x7f08072f;

        public static int icon_add_selected = 0x7f080730;

        public static int icon_add_selected1 = 0x7f080731;

        public static int icon_after_meal_solid = 0x7f080732;

        public static int icon_anxiety = 0x7f080733;

        public static int icon_arrow_left = 0x7f080734;

        public static int icon_article = 0x7f080735;

        public static int icon_audio_off = 0x7f080736;

        public static int icon_badge_check_black = 0x7f080737;

        public static int icon_bedtime = 0x7f080738;

        public static int icon_bedtime_unselected = 0x7f080739;

        public static int icon_before_meal_solid = 0x7f08073a;

        public static int icon_block_38_dp = 0x7f08073b;

        public static int icon_bottom_navbar_lock = 0x7f08073c;

        public static int icon_breakfast = 0x7f08073d;

        public static int icon_breakfast_unselected = 0x7f08073e;

        public static int icon_bulb = 0x7f08073f;

        public static int icon_calendar_picker = 0x7f080740;

        public static int icon_call_active_bs = 0x7f080741;

        public static int icon_card_compass_white = 0x7f080742;

        public static int icon_care_team = 0x7f080743;

        public static int icon_cglucose_impact_activity_dancing_aerobics = 0x7f080744;

        public static int icon_cglucose_impact_activity_gardening_lawn = 0x7f080745;

        public static int icon_cglucose_impact_activity_hiking = 0x7f080746;

        public static int icon_cgm_see_glucose_impact = 0x7f080747;

        public static int icon_challenge_calendar = 0x7f080748;

        public static int icon_challenge_check_filled = 0x7f080749;

        public static int icon_challenge_check_unfilled = 0x7f08074a;

        public static int icon_checkbox_selected = 0x7f08074b;

        public static int icon_checkbox_unselected = 0x7f08074c;

        public static int icon_checkin_moderate_selected = 0x7f08074d;

        public static int icon_checkin_sad_selected = 0x7f08074e;

        public static int icon_checkmark_confirmation = 0x7f08074f;

        public static int icon_checkmark_confirmation_bs = 0x7f080750;

        public static int icon_close = 0x7f080751;

        public static int icon_close_black = 0x7f080752;

        public static int icon_connect = 0x7f080753;

        public static int icon_connect_health_fitness_trackers = 0x7f080754;

        public static int icon_curriculum_complete_1 = 0x7f080755;

        public static int icon_curriculum_in_progress = 0x7f080756;

        public static int icon_curriculum_not_started = 0x7f080757;

        public static int icon_cutlery_no_border = 0x7f080758;

        public static int icon_daily_report_summary = 0x7f080759;

        public static int icon_delete_trash = 0x7f08075a;

        public static int icon_dinner = 0x7f08075b;

        public static int icon_dinner_unselected = 0x7f08075c;

        public static int icon_directions_active_bs = 0x7f08075d;

        public static int icon_dropdown = 0x7f08075e;

        public static int icon_edit_med_list = 0x7f08075f;

        public static int icon_edit_profile_unfilled = 0x7f080760;

        public static int icon_edit_sleep = 0x7f080761;

        public static int icon_error_form = 0x7f080762;

        public static int icon_exclamation = 0x7f080763;

        public static int icon_extrenal_link = 0x7f080764;

        public static int icon_favorite_blue = 0x7f080765;

        public static int icon_food_diary_scan_selected = 0x7f080766;

        public static int icon_food_diary_scan_unselected = 0x7f080767;

        public static int icon_fooddiary_breakfast = 0x7f080768;

        public static int icon_fooddiary_breakfast_bpstar = 0x7f080769;

        public static int icon_fooddiary_dinner = 0x7f08076a;

        public static int icon_fooddiary_dinner_1 = 0x7f08076b;

        public static int icon_fooddiary_fruit_bpstar_copy_4 = 0x7f08076c;

        public static int icon_fooddiary_lunch = 0x7f08076d;

        public static int icon_fooddiary_snack = 0x7f08076e;

        public static int icon_fooddiary_water = 0x7f08076f;

        public static int icon_for_weekly_challenge_progress_card = 0x7f080770;

        public static int icon_game = 0x7f080771;

        public static int icon_geo_locator = 0x7f080772;

        public static int icon_get_started_info = 0x7f080773;

        public static int icon_glucose_high_impact = 0x7f080774;

        public static int icon_glucose_impact_activity_bicycling = 0x7f080775;

        public static int icon_glucose_impact_activity_cross_training = 0x7f080776;

        public static int icon_glucose_impact_activity_home = 0x7f080777;

        public static int icon_glucose_impact_activity_other = 0x7f080778;

        public static int icon_glucose_impact_activity_running = 0x7f080779;

        public static int icon_glucose_impact_activity_skiing = 0x7f08077a;

        public static int icon_glucose_impact_activity_strength = 0x7f08077b;

        public static int icon_glucose_impact_activity_swimming = 0x7f08077c;

        public static int icon_glucose_impact_activity_walking = 0x7f08077d;

        public static int icon_glucose_impact_activity_yoga = 0x7f08077e;

        public static int icon_glucose_impact_meals = 0x7f08077f;

        public static int icon_glucose_low_imapct_in_target = 0x7f080780;

        public static int icon_glucose_medium_impact_out_of_target = 0x7f080781;

        public static int icon_goal = 0x7f080782;

        public static int icon_heart_selected = 0x7f080783;

        public static int icon_heart_unselected = 0x7f080784;

        public static int icon_hide_password = 0x7f080785;

        public static int icon_ho_radio_button_selected = 0x7f080786;

        public static int icon_ho_radio_button_unselected = 0x7f080787;

        public static int icon_home_profile_unfilled = 0x7f080788;

        public static int icon_idc_quiz_completed = 0x7f080789;

        public static int icon_idc_quiz_failed = 0x7f08078a;

        public static int icon_idc_quiz_not_completed = 0x7f08078b;

        public static int icon_in_target_activity = 0x7f08078c;

        public static int icon_info = 0x7f08078d;

        public static int icon_info2 = 0x7f08078e;

        public static int icon_info_ex = 0x7f08078f;

        public static int icon_input_error = 0x7f080790;

        public static int icon_journal = 0x7f080791;

        public static int icon_journal_black = 0x7f080792;

        public static int icon_lock = 0x7f080793;

        public static int icon_log_activity = 0x7f080794;

        public static int icon_log_anxiety = 0x7f080795;

        public static int icon_log_sleep = 0x7f080796;

        public static int icon_log_sleep_black = 0x7f080797;

        public static int icon_logbook_black = 0x7f080798;

        public static int icon_lunch = 0x7f080799;

        public static int icon_lunch_unselected = 0x7f08079a;

        public static int icon_magnifying_glass = 0x7f08079b;

        public static int icon_meditation = 0x7f08079c;

        public static int icon_menu_about = 0x7f08079d;

        public static int icon_menu_cpap = 0x7f08079e;

        public static int icon_menu_maintain_weight = 0x7f08079f;

        public static int icon_menu_reach_healthy_weight = 0x7f0807a0;

        public static int icon_mood = 0x7f0807a1;

        public static int icon_mood_card_current_day = 0x7f0807a2;

        public static int icon_mood_card_future_day = 0x7f0807a3;

        public static int icon_mood_card_future_day_1 = 0x7f0807a4;

        public static int icon_mood_card_previous_day = 0x7f0807a5;

        public static int icon_note_sleep_behavior_selected = 0x7f0807a6;

        public static int icon_note_sleep_behavior_unselected = 0x7f0807a7;

        public static int icon_note_sleep_calendar_selected = 0x7f0807a8;

        public static int icon_note_sleep_calendar_unselected = 0x7f0807a9;

        public static int icon_note_sleep_custom_selected = 0x7f0807aa;

        public static int icon_note_sleep_custom_unselected = 0x7f0807ab;

        public static int icon_note_sleep_environment_selected = 0x7f0807ac;

        public static int icon_note_sleep_environment_unselected = 0x7f0807ad;

        public static int icon_note_sleep_food_selected = 0x7f0807ae;

        public static int icon_note_sleep_food_unselected = 0x7f0807af;

        public static int icon_note_sleep_health_selected = 0x7f0807b0;

        public static int icon_note_sleep_health_unselected = 0x7f0807b1;

        public static int icon_notes = 0x7f0807b2;

        public static int icon_open_website_active_bs = 0x7f0807b3;

        public static int icon_pap = 0x7f0807b4;

        public static int icon_phone = 0x7f0807b5;

        public static int icon_pitch = 0x7f0807b6;

        public static int icon_play_button = 0x7f0807b7;

        public static int icon_podcast = 0x7f0807b8;

        public static int icon_prescription_refill = 0x7f0807b9;

        public static int icon_read = 0x7f0807ba;

        public static int icon_recipe = 0x7f0807bb;

        public static int icon_scan_barcode = 0x7f0807bc;

        public static int icon_settings_filled = 0x7f0807bd;

        public static int icon_share = 0x7f0807be;

        public static int icon_share_blue = 0x7f0807bf;

        public static int icon_share_white = 0x7f0807c0;

        public static int icon_share_white_byram = 0x7f0807c1;

        public static int icon_shevron_right = 0x7f0807c2;

        public static int icon_show_password = 0x7f0807c3;

        public static int icon_support_info_msg = 0x7f0807c4;

        public static int icon_support_nav_bar = 0x7f0807c5;

        public static int icon_system_notification = 0x7f0807c6;

        public static int icon_thumb_down_selected = 0x7f0807c7;

        public static int icon_thumb_down_unselected = 0x7f0807c8;

        public static int icon_thumb_up_selected = 0x7f0807c9;

        public static int icon_thumb_up_selected_byram = 0x7f0807ca;

        public static int icon_thumb_up_unselected = 0x7f0807cb;

        public static int icon_tips = 0x7f0807cc;

        public static int icon_trainer = 0x7f0807cd;

        public static int icon_trend_graph = 0x7f0807ce;

        public static int icon_video = 0x7f0807cf;

        public static int icon_weekly_report_summary = 0x7f0807d0;

        public static int icon_why_challenge_matters_bulb = 0x7f0807d1;

        public static int icons_slash_check_confirmation = 0x7f0807d2;

        public static int icons_trash = 0x7f0807d3;

        public static int image_blood_pressure = 0x7f0807d4;

        public static int image_diabetes_pregnancy = 0x7f0807d5;

        public static int image_diabetes_type1 = 0x7f0807d6;

        public static int image_diabetes_type2 = 0x7f0807d7;

        public static int image_gestational = 0x7f0807d8;

        public static int image_heart_failure = 0x7f0807d9;

        public static int image_prediabetes = 0x7f0807da;

        public static int image_sleep_apnea = 0x7f0807db;

        public static int image_weight_management = 0x7f0807dc;

        public static int img_account_created = 0x7f0807dd;

        public static int img_blue_camera = 0x7f0807de;

        public static int img_blue_scale = 0x7f0807df;

        public static int img_emoji_fair = 0x7f0807e0;

        public static int img_emoji_good = 0x7f0807e1;

        public static int img_emoji_poor = 0x7f0807e2;

        public static int img_happy_emoji_selected = 0x7f0807e3;

        public static int img_health_security = 0x7f0807e4;

        public static int img_lilly_direct_logo = 0x7f0807e5;

        public static int img_lilly_health_tm = 0x7f0807e6;

        public static int img_meal_plan_breakfast = 0x7f0807e7;

        public static int img_meal_plan_dinner = 0x7f0807e8;

        public static int img_meal_plan_lunch = 0x7f0807e9;

        public static int img_meal_plan_snack = 0x7f0807ea;

        public static int img_moderate_emoji_selected = 0x7f0807eb;

        public static int img_sad__emoji_selected = 0x7f0807ec;

        public static int import_icon_large = 0x7f0807ed;

        public static int import_labs_and_meds = 0x7f0807ee;

        public static int import_meds_prompt_body = 0x7f0807ef;

        public static int import_meds_prompt_header = 0x7f0807f0;

        public static int import_meds_prompt_header_byram = 0x7f0807f1;

        public static int import_my_medications_list_icon = 0x7f0807f2;

        public static int imported_lab_review_icon = 0x7f0807f3;

        public static int imported_med_review_icon = 0x7f0807f4;

        public static int income_icon_v30 = 0x7f0807f5;

        public static int incoming_call_background = 0x7f0807f6;

        public static int info_circle = 0x7f0807f7;

        public static int info_fruit_servings = 0x7f0807f8;

        public static int info_icon = 0x7f0807f9;

        public static int info_vegetables_servings = 0x7f0807fa;

        public static int inner_chef_v27 = 0x7f0807fb;

        public static int insight_activity_medium = 0x7f0807fc;

        public static int insight_bg_medium = 0x7f0807fd;

        public static int insight_carbs_tabs_background = 0x7f0807fe;

        public static int insights_lightbulb = 0x7f0807ff;

        public static int instructor_image = 0x7f080800;

        public static int insulin_calculator_sliding_scale_drawable = 0x7f080801;

        public static int insulin_calculator_sliding_scale_top_drawable = 0x7f080802;

        public static int insulin_entry_background = 0x7f080803;

        public static int insulin_entry_continue_btn_disabled_background = 0x7f080804;

        public static int insulin_entry_continue_btn_drawable = 0x7f080805;

        public static int insulin_entry_continue_btn_enabled_background = 0x7f080806;

        public static int insulin_entry_delete_btn_drawable = 0x7f080807;

        public static int insulin_entry_video_view_background = 0x7f080808;

        public static int insulin_pen = 0x7f080809;

        public static int insurance_info_icon = 0x7f08080a;

        public static int intimate_moments = 0x7f08080b;

        public static int jawbone_icon_small_v26 = 0x7f08080c;

        public static int jawbone_logo_v26 = 0x7f08080d;

        public static int jnj_meter_button_drawable = 0x7f08080e;

        public static int jnj_meter_pairing_indeterminate_spinner = 0x7f08080f;

        public static int join_challenge_button = 0x7f080810;

        public static int join_weekly_challenge_popup_icon = 0x7f080811;

        public static int journey_completion_card = 0x7f080812;

        public static int justcarbs_round_rect_edittext_for_food_search = 0x7f080813;

        public static int learn_cards_fav_selector = 0x7f080814;

        public static int learning_library_icon_heart_selected = 0x7f080815;

        public static int learning_library_icon_heart_unselected = 0x7f080816;

        public static int learning_library_resource_for_fav_icon = 0x7f080817;

        public static int learning_library_resource_for_like_icon = 0x7f080818;

        public static int learning_library_resource_for_unlike_icon = 0x7f080819;

        public static int learning_library_search_edittext_background = 0x7f08081a;

        public static int learning_library_search_edittext_background_byram = 0x7f08081b;

        public static int learning_library_thumbs_down_selected = 0x7f08081c;

        public static int learning_library_thumbs_down_unselected = 0x7f08081d;

        public static int learning_library_thumbs_up_selected = 0x7f08081e;

        public static int learning_library_thumbs_up_unselected = 0x7f08081f;

        public static int left_arrow = 0x7f080820;

        public static int left_arrow_up = 0x7f080821;

        public static int lesson_completion_view_image = 0x7f080822;

        public static int lets_get_away = 0x7f080823;

        public static int libre = 0x7f080824;

        public static int libre_2 = 0x7f080825;

        public static int libre_3 = 0x7f080826;

        public static int lifestyle_list_icon = 0x7f080827;

        public static int lightblue_dot_navy_bar = 0x7f080828;

        public static int lilly_health_sign_in = 0x7f080829;

        public static int lilly_health_tm_logo_small_connection_and_devices = 0x7f08082a;

        public static int lilly_sign_in_logo_btn = 0x7f08082b;

        public static int lilly_splash_screen_image = 0x7f08082c;

        public static int line_chart_bp_diastolic_icon = 0x7f08082d;

        public static int line_chart_bp_systolic_drawable = 0x7f08082e;

        public static int line_chart_fasting_and_before_breakfast_bg_point_background = 0x7f08082f;

        public static int line_chart_item_agp_chart_legend = 0x7f080830;

        public static int line_chart_other_bg_point_background = 0x7f080831;

        public static int loading_animation = 0x7f080832;

        public static int loading_toolbar_background = 0x7f080833;

        public static int loading_v30 = 0x7f080834;

        public static int log_food_v27 = 0x7f080835;

        public static int log_get_better_sleep_intro_img = 0x7f080836;

        public static int log_my_food_and_drink_intro_img = 0x7f080837;

        public static int log_out_list_icon = 0x7f080838;

        public static int log_pap_device_intro_img = 0x7f080839;

        public static int logbook_add_icon = 0x7f08083a;

        public static int logbook_arrow_v221 = 0x7f08083b;

        public static int logbook_bg_meter_icon = 0x7f08083c;

        public static int logbook_button_selected = 0x7f08083d;

        public static int logbook_button_selected_drawable = 0x7f08083e;

        public static int logbook_button_selector = 0x7f08083f;

        public static int logbook_button_selector_drawable = 0x7f080840;

        public static int logbook_button_selector_drawable_carelon = 0x7f080841;

        public static int logbook_button_unselected = 0x7f080842;

        public static int logbook_dateslider_background_color = 0x7f080843;

        public static int logbook_dateslider_background_color_byram = 0x7f080844;

        public static int logbook_food_y_axis_icon = 0x7f080845;

        public static int logbook_fruit_icon = 0x7f080846;

        public static int logbook_gestational_week_background = 0x7f080847;

        public static int logbook_gestational_week_card_img_background = 0x7f080848;

        public static int logbook_google_fit_logo = 0x7f080849;

        public static int logbook_healthkit_logo = 0x7f08084a;

        public static int logbook_info_icon = 0x7f08084b;

        public static int logbook_layout_background = 0x7f08084c;

        public static int logbook_layout_background_byram = 0x7f08084d;

        public static int logbook_legend_apple_healthkit_logo = 0x7f08084e;

        public static int logbook_navigationbar_background = 0x7f08084f;

        public static int logbook_navigationbar_button_group_background = 0x7f080850;

        public static int logbook_navigationbar_button_group_background_byram = 0x7f080851;

        public static int logbook_notes_icon = 0x7f080852;

        public static int logbook_overview_button_selector = 0x7f080853;

        public static int logbook_rounded_corner_with_12dp = 0x7f080854;

        public static int logbook_selector = 0x7f080855;

        public static int logbook_smartcheck_icon_v25 = 0x7f080856;

        public static int logbook_symptom_tracker = 0x7f080857;

        public static int logbook_trends_button_selected = 0x7f080858;

        public static int logbook_trends_button_selector = 0x7f080859;

        public static int logbook_trends_button_unselected = 0x7f08085a;

        public static int logbook_unselected = 0x7f08085b;

        public static int logbook_vegetables_icon = 0x7f08085c;

        public static int login_button_layerlistselector_for_positive_roundrectbutton_v30 = 0x7f08085d;

        public static int login_enable_disable_button_background_drawable = 0x7f08085e;

        public static int login_enable_disable_button_background_drawable_byram = 0x7f08085f;

        public static int login_navigationbar_background = 0x7f080860;

        public static int login_roundrectshape_for_positive_normalstate_v30 = 0x7f080861;

        public static int login_roundrectshape_for_positive_pressedstate_v30 = 0x7f080862;

        public static int login_view_background = 0x7f080863;

        public static int login_welcome_tour_four = 0x7f080864;

        public static int login_welcome_tour_four_ca = 0x7f080865;

        public static int login_welcome_tour_one = 0x7f080866;

        public static int login_welcome_tour_three = 0x7f080867;

        public static int login_welcome_tour_two = 0x7f080868;

        public static int login_with_google_rect_shape_view = 0x7f080869;

        public static int logo_bluestar = 0x7f08086a;

        public static int logo_bluestar_u_tagline_1 = 0x7f08086b;

        public static int logo_icon = 0x7f08086c;

        public static int logo_lilly_direct = 0x7f08086d;

        public static int loo_icon = 0x7f08086e;

        public static int loose_weight_off_track_prompt = 0x7f08086f;

        public static int loose_weight_prompt_bg = 0x7f080870;

        public static int lose_weight_goal_details_3months_view = 0x7f080871;

        public static int lose_weight_goal_stop_button = 0x7f080872;

        public static int lose_weight_off_track_bg = 0x7f080873;

        public static int lose_weight_on_track_bg = 0x7f080874;

        public static int low_impact_glucose = 0x7f080875;

        public static int low_impact_glucose_background = 0x7f080876;

        public static int lunch_icon = 0x7f080877;

        public static int lunch_v27 = 0x7f080878;

        public static int macros_input_view_background = 0x7f080879;

        public static int macros_input_view_background_with_error = 0x7f08087a;

        public static int magnifying_glass = 0x7f08087b;

        public static int magnifying_glass_food = 0x7f08087c;

        public static int maintain_weight_goal_intro_img = 0x7f08087d;

        public static int man_selected_spanish = 0x7f08087e;

        public static int man_unselected_spanish = 0x7f08087f;

        public static int manage_anxiety_goal_intro_img = 0x7f080880;

        public static int map_background = 0x7f080881;

        public static int map_path_left = 0x7f080882;

        public static int map_path_right = 0x7f080883;

        public static int map_week_locked = 0x7f080884;

        public static int marketing_background = 0x7f080885;

        public static int master_meds_badge = 0x7f080886;

        public static int meal_camera_icon_selected = 0x7f080891;

        public static int meal_camera_icon_selected_byram = 0x7f080892;

        public static int meal_icon = 0x7f080893;

        public static int meal_plan_calender_icon = 0x7f080894;

        public static int meal_plan_goal_intro_img = 0x7f080895;

        public static int meal_planner = 0x7f080896;

        public static int meal_planner_calender_icon = 0x7f080897;

        public static int meal_planner_food_search_background = 0x7f080898;

        public static int meal_planner_rect_edittext_for_food_search = 0x7f080899;

        public static int meal_planner_selected_week_background = 0x7f08089a;

        public static int mealplan_data_entered = 0x7f08089b;

        public static int mealplan_data_not_entered = 0x7f08089c;

        public static int mealplanner_addfood_image = 0x7f08089d;

        public static int mealplanner_card_view_dialog = 0x7f08089e;

        public static int mealplanner_round_edittext_for_food_search = 0x7f08089f;

        public static int mealplanner_round_rect_edittext_for_food_search = 0x7f0808a0;

        public static int meals_star_icon = 0x7f0808a1;

        public static int meals_star_icon_selected = 0x7f0808a2;

        public static int meals_star_icon_selected_byram = 0x7f0808a3;

        public static int med_admin_record_medication_med_unit_background_v30 = 0x7f0808a4;

        public static int med_check_in_icon = 0x7f0808a5;

        public static int med_check_in_image = 0x7f0808a6;

        public static int med_check_in_small_icon = 0x7f0808a7;

        public static int med_check_in_tips1_icon = 0x7f0808a8;

        public static int med_check_in_tips2_icon = 0x7f0808a9;

        public static int med_check_in_tips3_icon = 0x7f0808aa;

        public static int med_delete_icon = 0x7f0808ab;

        public static int med_dialog_bg = 0x7f0808ac;

        public static int med_dosage_changes_icon = 0x7f0808ad;

        public static int med_journey_compass_icon = 0x7f0808ae;

        public static int med_prescription_rect_shapedrawable_as_edittext_background_for_error_v221 = 0x7f0808af;

        public static int med_radio_check = 0x7f0808b0;

        public static int med_radio_uncheck = 0x7f0808b1;

        public static int med_radiobutton_drawable = 0x7f0808b2;

        public static int med_reminder = 0x7f0808b3;

        public static int med_schedule_toggle_button_switch = 0x7f0808b4;

        public static int med_summary_empty = 0x7f0808b5;

        public static int med_summary_empty_without_pills = 0x7f0808b6;

        public static int med_summary_filled = 0x7f0808b7;

        public static int medical_history_list_icon = 0x7f0808b8;

        public static int medication_alert_card_background = 0x7f0808b9;

        public static int medication_list_bottom_roundrect_shapedrawable_v30 = 0x7f0808ba;

        public static int medication_list_list_icon = 0x7f0808bb;

        public static int medication_list_top_roundrect_shapedrawable_v30 = 0x7f0808bc;

        public static int meds_hint_arrow_curved = 0x7f0808bd;

        public static int meds_wkly_report_card = 0x7f0808be;

        public static int medtronic = 0x7f0808bf;

        public static int menu_about_icon = 0x7f0808c0;

    }
}
