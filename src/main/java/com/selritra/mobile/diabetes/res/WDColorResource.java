/*
 * Maps glucose, blood-pressure and action-plan card states to colours, and gathers the colour
 * constants shared by charts, reports and screens. Most constants are lower-case name strings, a
 * few are literal '#RRGGBB' codes, and the action-plan methods build WDColor values from six-digit
 * hex strings with no '#'. The glucose lookup first reads the current patient through
 * DiabetesQueuryEnricherFactoryLocator and a feature switch in AppSupportResource, so its result
 * depends on shared app state. The other lookups depend only on their argument.
 */
package com.selritra.mobile.diabetes.res;

import com.selritra.mobile.core.theme.WDColor;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;

/**
 * Final and made up only of static members; it keeps no state of its own.
 */
public final class WDColorResource {
    /**
     * Glucose range names: getBgColorId picks among these by range id, and returns
     * BG_DEFAULT_COLOR in their place when its CGM condition holds.
     */
    public static final String BG_HIGH_COLOR = "bg_high_color";
    public static final String BG_VERY_HIGH_COLOR = "bg_very_high_color";
    public static final String BG_CRITICAL_HIGH_COLOR = "bg_critical_high_color";
    public static final String BG_IN_TARGET_COLOR = "bg_in_target_color";

    public static final String BG_ABOVE_TARGET_COLOR = "bg_above_target_color";

    public static final String BG_BELOW_TARGET_COLOR = "bg_below_target_color";

    public static final String BG_LOW_COLOR = "bg_low_color";
    public static final String BG_CRITICAL_LOW_COLOR = "bg_critical_low_color";
    public static final String BG_DEFAULT_COLOR = "bg_default_color";

    /**
     * Names returned by GetBpColorId; BP_IN_TARGET_COLOR is also its fallback for any unlisted id.
     */
    public static final String BP_LOW_COLOR = "bp_low_color";
    public static final String BP_IN_TARGET_COLOR = "bp_in_target_color";
    public static final String BP_ABOVE_TARGET_COLOR = "bp_above_target_color";
    public static final String BP_HIGH_COLOR = "bp_high_color";
    public static final String BP_VERY_HIGH_COLOR = "bp_very_high_color";
    public static final String BP_LINE_CHART_POINT_COLOR = "bp_line_chart_point_color";
    public static final String BP_LINE_CHART_OUT_OF_TARGET_AREA_COLOR = "bp_line_chart_out_of_target_area_color";
    public static final String BP_LINE_CHART_ABOVE_TARGET_AREA_COLOR = "bp_line_chart_above_target_area_color";
    public static final String BG_LINE_CHART_TARGET_AREA_COLOR = "bg_line_chart_target_area_color";
    public static final String ALL_BG_LINE_CHART_TARGET_AREA_COLOR = "all_bg_line_chart_target_area_color";
    /**
     * The value is not derived from the constant's name but reuses global_dialog_text_color, so it
     * follows any change made to that entry.
     */
    public static final String FULL_POPUP_WEBVIEW_TEXTCOLOR = "global_dialog_text_color";
    public static final String BG_CHART_IN_TARGET_AREA_COLOR = "bg_chart_in_target_area_color";

    public static final String LINE_CHART_AVERAGE_LINE_COLOR = "line_chart_average_line_color";
    public static final String LINE_CHART_FASTING_AND_BEFORE_BREAKFAST_BG_POINT_COLOR = "line_chart_fasting_and_before_breakfast_bg_point_color";
    public static final String LINE_CHART_OTHER_BG_POINT_COLOR = "line_chart_other_bg_point_color";
    public static final String LINE_CHART_Y_AXIS_LABEL_COLOR = "line_chart_y_axis_label_color";

    public static final String WEIGHT_LINE_CHART_POINT_COLOR = "weight_line_chart_point_color";
    public static final String LINE_CHART_VERTICAL_LINE_COLOR = "line_chart_vertical_line_color";

    /**
     * These values are upper-case and equal to their identifiers, unlike the lower-case names
     * around them, so whatever reads them must match that case exactly.
     */
    public static final String TOUR_WHATS_NEW_COLOR_1 = "TOUR_WHATS_NEW_COLOR_1";
    public static final String TOUR_WHATS_NEW_COLOR_2 = "TOUR_WHATS_NEW_COLOR_2";
    public static final String TOUR_WHATS_NEW_COLOR_3 = "TOUR_WHATS_NEW_COLOR_3";

    /**
     * From here the values are literal '#RRGGBB' codes rather than names, so callers must treat
     * them as colour codes; the three '#FFFFFF' entries are kept separate so each can change on
     * its own.
     */
    public static final String WHITE_COLOR = "#FFFFFF";
    public static final String BLACK_COLOR = "#000000";

    public static final String DEFAULT_BGCOLOR_FOR_WEBVIEW_PAGES = "#FFFFFF";
    public static final String BGCOLOR_FOR_INTERVENTION_PAGES = "#5DC8D3";
    public static final String BGCOLOR_FOR_WHATS_NEW_IMAGE = "#FFFFFF";

    public static final String HELP_NAVIGATION_BAR_COLOR = "#FFFFFF";
    /**
     * Unlike its neighbours, this value is a name rather than a hex code, and it reuses a logbook
     * name.
     */
    public static final String RESOURCE_TIPS_NAVIGATION_BAR_COLOR = "logbook_navigationbar_background";

    /**
     * The AGP names cover three percentile bands (5-25, 25-75, 75-95) plus the median line, each
     * in very low, low, target, high and very high variants. The high variants' values end in
     * 'high_color_bg_color', so lookups must use the exact value.
     */
    public static final String AGP_CHART_MEDIAN_LINE_COLOR = "agp_chart_median_line_color";
    public static final String AGP_CHART_25_To_75_AREA_LOW_BG_COLOR = "agp_chart_25_To_75_area_low_bg_color";
    public static final String AGP_CHART_25_To_75_AREA_VERY_LOW_BG_COLOR = "agp_chart_25_To_75_area_very_low_bg_color";
    public static final String AGP_CHART_25_To_75_AREA_VERY_HIGH_BG_COLOR = "agp_chart_25_To_75_area_very_high_bg_color";
    public static final String AGP_CHART_25_To_75_AREA_HIGH_BG_COLOR = "agp_chart_25_To_75_area_high_color_bg_color";
    public static final String AGP_CHART_25_To_75_AREA_TARGET_BG_COLOR = "agp_chart_25_To_75_area_target_bg_color";
    public static final String AGP_CHART_5_To_25_AREA_LOW_BG_COLOR = "agp_chart_5_To_25_area_low_bg_color";
    public static final String AGP_CHART_5_To_25_AREA_VERY_LOW_BG_COLOR = "agp_chart_5_To_25_area_very_low_bg_color";
    public static final String AGP_CHART_5_To_25_AREA_VERY_HIGH_BG_COLOR = "agp_chart_5_To_25_area_very_high_bg_color";
    public static final String AGP_CHART_5_To_25_AREA_HIGH_BG_COLOR = "agp_chart_5_To_25_area_high_color_bg_color";
    public static final String AGP_CHART_5_To_25_AREA_TARGET_BG_COLOR = "agp_chart_5_To_25_area_target_bg_color";
    public static final String AGP_CHART_TARGET_LINE_COLOR = "agp_chart_target_line_color";
    public static final String AGP_CHART_75_To_95_AREA_LOW_BG_COLOR = "agp_chart_75_To_95_area_low_bg_color";
    public static final String AGP_CHART_75_To_95_AREA_VERY_LOW_BG_COLOR = "agp_chart_75_To_95_area_very_low_bg_color";
    public static final String AGP_CHART_75_To_95_AREA_VERY_HIGH_BG_COLOR = "agp_chart_75_To_95_area_very_high_bg_color";
    public static final String AGP_CHART_75_To_95_AREA_HIGH_BG_COLOR = "agp_chart_75_To_95_area_high_color_bg_color";
    public static final String AGP_CHART_75_To_95_AREA_TARGET_BG_COLOR = "agp_chart_75_To_95_area_target_bg_color";
    public static final String AGP_CHART_MEDIAN_LINE_LOW_BG_COLOR = "agp_chart_median_line_low_bg_color";
    public static final String AGP_CHART_MEDIAN_LINE_VERY_LOW_BG_COLOR = "agp_chart_median_line_very_low_bg_color";
    public static final String AGP_CHART_MEDIAN_LINE_VERY_HIGH_BG_COLOR = "agp_chart_median_line_very_high_bg_color";
    public static final String AGP_CHART_MEDIAN_LINE_HIGH_BG_COLOR = "agp_chart_median_line_high_color_bg_color";
    public static final String AGP_CHART_MEDIAN_LINE_TARGET_BG_COLOR = "agp_chart_median_line_target_bg_color";

    public static final String CRABS_CHART_BACKGROUND_COLOR = "crabs_chart_background_color";

    public static final String DISCOVER_TEXT_COLOR_LIGHT = "discover_text_color_light";
    public static final String DISCOVER_TEXT_COLOR_DARK = "discover_text_color_dark";
    public static final String DISCOVER_BTN_TXT_COLOR_LIGHT = "discover_btn_txt_color_light";
    public static final String DISCOVER_BTN_TXT_COLOR_DARK = "discover_btn_txt_color_dark";
    public static final String DISCOVER_BTN_COLOR_LIGHT = "discover_btn_color_light";
    public static final String DISCOVER_BTN_COLOR_DARK = "discover_btn_color_dark";

    /**
     * A literal hex code placed among name constants.
     */
    public static final String  BH_BACKGROUND_COLOR = "#16244E";

    /**
     * Serious and cautious severities each have their own border name, while the good border uses
     * the generic value 'dark_green'.
     */
    public static final String symptomSeveritySeriousBorderColor = "symptom_Severity_Serious_Border_Color";
    public static final String symptomSeveritySeriousColor = "symptom_Severity_Serious_Color";
    public static final String symptomSeverityCautiousBorderColor = "symptom_Severity_Cautious_Border_Color";
    public static final String symptomSeverityCautiousColor = "symptom_Severity_Cautious_Color";
    public static final String symptomSeverityGoodColor = "symptom_Severity_Good_Color";
    public static final String symptomSeverityGoodBorderColor = "dark_green";


    public static final String Glucose_High_Impact_Color = "glucose_High_Impact_Color";
    public static final String Glucose_High_Impact_SubColor = "glucose_High_Impact_SubColor";
    public static final String Glucose_Medium_Impact_Color = "glucose_Medium_Impact_Color";
    public static final String Glucose_Medium_Impact_SubColor = "glucose_Medium_Impact_SubColor";
    public static final String Glucose_Low_Impact_Color = "glucose_Low_Impact_Color";
    public static final String Glucose_Low_Impact_SubColor = "glucose_Low_Impact_SubColor";
    /**
     * A literal hex code in lower-case digits among name constants.
     */
    public static final String PINENTRY_TEXT_COLOR = "#58595b";

    public  static final String Predicted_Glucose_Color = "predicted_glucose_color";
    public  static final String Predicted_Glucose_Text_Color = "predicted_glucose_text_color";

    public static final String predicted_glucose_past_value_color = "predicted_glucose_past_value_color";

    public static final String WEEKLY_REPORT_CARB_CHART_COLUMN_COLOR = "weekly_report_carb_chart_column_color";
    public static final String WEEKLY_REPORT_FAST_ACTING_INSULIN_CHART_COLUMN_COLOR = "weekly_report_fast_acting_insulin_chart_column_color";
    public static final String WEEKLY_REPORT_CHART_AXIS_LABEL_COLOR = "weekly_report_summary_axis_label_color";
    public static final String WEEKLY_REPORT_CARB_CHART_TARGET_LINE_COLOR = "weekly_report_target_line_color";
    public static final String WEEKLY_REPORT_SLEEP_CHART_BAR_COLOR = "weekly_report_sleep_chart_bar_color";
    public static final String WEEKLY_REPORT_PAP_EVENT_CHART_BAR_COLOR = "weekly_report_PAP_Event_chart_bar_color";
    /**
     * These activity-chart values begin with 'weekly_report_carb', so any lookup must use the
     * value as written rather than a name built from the constant.
     */
    public static final String WEEKLY_REPORT_ACTIVITY_CHART_PRIMARY_ACTIVITY_COLOR = "weekly_report_carb_chart_primary_activity_color";
    public static final String WEEKLY_REPORT_ACTIVITY_CHART_SECONDARY_ACTIVITY_COLOR = "weekly_report_carb_secondary_activity_color";
    public static final String WEEKLY_REPORT_ACTIVITY_CHART_OTHER_ACTIVITY_COLOR = "weekly_report_carb_other_activity_color";

    /**
     * Weight-change colours reuse general text colour names instead of names of their own.
     */
    public static final String WEIGHT_LOST_COLOR = "global_default_text_active_color";
    public static final String WEIGHT_GAINED_COLOR = "global_text_out_of_target_text_color";

    /**
     * Maps range ids 1 to 7 to names from critical low up to very high; any other id, including 0
     * and negative values, falls to BG_CRITICAL_HIGH_COLOR, so ids 8 and -1 both yield
     * 'bg_critical_high_color'.
     */
    public static String getBgColorId(int rangeId){


        // The factory, enricher and patient are fetched afresh on each call. Because of &&,
        // feature 1126 is checked only when IsCGMConnected equals 1, and when both conditions hold
        // every range id returns the one default name.
        if (DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher().GetPatient().IsCGMConnected == 1 && AppSupportResource.isFeatureEnabled(1126))
        {
            return BG_DEFAULT_COLOR;
        }

        switch (rangeId) {
            case 1:
                return  BG_CRITICAL_LOW_COLOR;
            case 2:
                return  BG_LOW_COLOR;
            case 3:
                return  BG_BELOW_TARGET_COLOR;
            case 4:
                return  BG_IN_TARGET_COLOR;
            case 5:
                return  BG_ABOVE_TARGET_COLOR;
            case 6:
              return  BG_HIGH_COLOR;
            case 7:
              return  BG_VERY_HIGH_COLOR;
            default:
              return  BG_CRITICAL_HIGH_COLOR;
        }
    }

    /**
     * Ids 1, 3, 4 and 5 have their own names; id 2, like 0, 6 or any other id, returns
     * BP_IN_TARGET_COLOR.
     */
    public static String GetBpColorId(int rangeId){

        switch (rangeId)
        {

            case 1:
                return BP_LOW_COLOR;
            case 3:
                return BP_ABOVE_TARGET_COLOR;
            case 4:
                return BP_HIGH_COLOR;
            case 5:
                return BP_VERY_HIGH_COLOR;
            default:
                return BP_IN_TARGET_COLOR;
        }
    }

    /**
     * Card types 1 to 6 each get their own six-digit hex code without '#', and any other type
     * keeps the starting value; for example, type 3 yields new WDColor("6b4197") and type 9 yields
     * new WDColor("ffffff").
     */
    public static WDColor GetActionPlanCardBackgroundColor(int cardType){
        // The switch has no default branch, so any unlisted card type gets this starting value.
        String color = "ffffff";

        switch (cardType)
        {
            case 1:
                color = "9da842";
                break;
            case 2:
                color = "e86932";
                break;
            case 3:
                color = "6b4197";
                break;
            case 4:
                color = "26503c";
                break;
            case 5:
                color = "027095";
                break;
            case 6:
                color = "2f4f62";
                break;
        }
        return new WDColor(color);
    }

    /**
     * Card types 1 and 2 get '000000' and every other type keeps 'ffffff', so a card type added to
     * the background method may need a matching case here.
     */
    public static WDColor GetActionPlanCardTextColor(int cardType){
        String color = "ffffff";

        switch (cardType)
        {
            case 1:
                color = "000000";
                break;
            case 2:
                color = "000000";
                break;

        }

        // A new WDColor is built on each call; nothing is cached.
        return new WDColor(color);
    }
}
