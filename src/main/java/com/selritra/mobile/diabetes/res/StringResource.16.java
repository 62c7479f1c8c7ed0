package com.selritra.mobile.diabetes.res;

import com.selritra.domain.diabetes.localization.DiabetesStringResource;
import com.selritra.framework.IMutableString;
import com.selritra.framework.IResourceProvider;
import com.selritra.framework.IStringService;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;

/**
 * Holds lookup keys for localized text and extends the diabetes string keys. Each constant's value
 * is identical to its name, and the value is what gets passed to the resource provider. Renaming a
 * field is harmless while its string value stays the same. Changing the value breaks the lookup
 * unless the resource entry is renamed with it. The class is final, so these keys cannot be
 * extended by subclassing.
 */
public final class StringResource extends DiabetesStringResource
{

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
