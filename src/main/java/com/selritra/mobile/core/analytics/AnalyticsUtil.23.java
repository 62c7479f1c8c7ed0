package com.selritra.mobile.core.analytics;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;

// Utility whose static methods log analytics events through the platform's analytics service.
public class AnalyticsUtil {

    /**
     * Every method in this class fetches the factory and its analytics service again on each call.
     * Each passes arguments in the order event name, action, screen name, and only the strings
     * differ between methods. The strings are sent exactly as written, so editing their spelling
     * changes what is recorded, while renaming a method does not.
     */
    public static void logShareRewardsPlatinumButtonClicked() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Rew_and_Bad_crd_Plat_Shr_wth_Frnds", "click",
                "Rewards_and_Badges");
    }

    public static void logShareRewardsSilverButtonClicked() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Rew_and_Bad_crd_Silv_Shr_wth_Frnds", "click",
                "Rewards_and_Badges");
    }

    public static void logSigninCreatePINContinueClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("SignIn_CreatePIN_Continue", "click",
                "REG_CREATEPIN_SCREEN");
    }

    /**
     * This is a pass-through with a fixed "click" action. Both parameters are Strings, so a call
     * site that swaps them still compiles but records the screen name as the event.
     * logSleepRating, logSleepRatingNotesAdded, logSurveyEvent, logVegetableServingInfoOkClick,
     * logWeightGoalNotRecommendedPopupButtonEvents, logvegetablesServingSizeclick and
     * medCheckInEvents have the same body and carry the same risk.
     */
    public static void logSleepConnectHFT(String sleepEvent, String screenName) {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(sleepEvent, "click",
                screenName);
    }

    public static void logSleepRating(String sleepRating, String screenName) {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(sleepRating, "click",
                screenName);
    }

    public static void logSleepRatingNotesAdded(String addNotes, String screenName) {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(addNotes, "click",
                screenName);
    }

    // goalType is the numeric sub-goal type code
    public static void logSubGoalSelectionNextButtonClickEvent(int goalType, String screenName) {

        // Only the eight goalType codes below map to an event. Any other value falls through every
        // branch, so nothing is logged and no error is raised. A new sub-goal type needs its own
        // branch here. The tests use exact int equality, so the order of the branches does not
        // change the result.
        if (goalType == 10) {
            logGoalCreationClickEvents("GOA_Eating_LogFood_Next", screenName);
        } else if (goalType == 11) {
            logGoalCreationClickEvents("GOA_Eating_MealPlan_Next", screenName);
        } else if (goalType == 4) {
            logGoalCreationClickEvents("GOA_Weight_ReachWT_Next", screenName);
        } else if (goalType == 6) {
            logGoalCreationClickEvents("GOA_Weight_StayWt_Next", screenName);
        } else if (goalType == 7) {
            logGoalCreationClickEvents("GOA_MWB_Anxiety_Next", screenName);
        } else if (goalType == 8) {
            logGoalCreationClickEvents("GOA_MWB_Mood_Next", screenName);
        } else if (goalType == 15) {
            logGoalCreationClickEvents("GOA_BCO_WC", screenName);
        } else if (goalType == 16) {
            logGoalCreationClickEvents("GOA_BCO_Pants", screenName);
        }
    }

    /**
     * The screen here is HOME_SCREEN, while the survey reason events below use "SURVEY".
     */
    public static void logSurCsImpactLearnMoreNavigation() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Sur_CS_ImpacExp_Learnmore", "click",
                "HOME_SCREEN");
    }

    public static void logSurveyCantGetPharmacyNavigation() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Survey_cant_get_pharmacy_too_far", "click",
                "SURVEY");
    }

    public static void logSurveyCostMedicationNavigation() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Survey_cost_of_medication", "click",
                "SURVEY");
    }

    public static void logSurveyEvent(String event, String screenName) {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(event, "click",
                screenName);
    }

    public static void logSurveyFinishAnotherMedNavigation() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Survey_Finishing_another_Medication", "click",
                "SURVEY");
    }

    public static void logSurveyInsurenceCoverageNavigation() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Survey_Insurance_Coverage",
                "click", "SURVEY");
    }

    public static void logSurveyMedicationSentWrongNavigation() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Survey_Medication_sent_wrong_pharamacy",
                "click", "SURVEY");
    }

    /**
     * Although the event name mentions a survey, this logs under HOME_SCREEN, not "SURVEY".
     */
    public static void logSurveyShareNowNavigation() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_Screen_Survey_Share_now", "click",
                "HOME_SCREEN");
    }

    public static void logSurveyStartingMedicationNavigation() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Survey_supply_issues", "click",
                "SURVEY");
    }

    public static void logSurveyTooBusyNavigation() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Survey_Too_Busy", "click",
                "SURVEY");
    }

    public static void logSurveyWaitingSpecificDateNavigation() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Survey_waiting_start_specific_date",
                "click", "SURVEY");
    }

    /**
     * This method logs with action "auto" rather than "click". The caller supplies the whole event
     * name, and the screen is always SYMPTOM_TRACKER.
     */
    public static void logSymptomTrackerAddOrEditSave(String eventName) {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(eventName, "auto",
                "SYMPTOM_TRACKER");
    }

    public static void logSymptomTrackerCardClick(String buttonName, String contentType) {
        // The event name joins both arguments with an underscore. For example, buttonName "Card"
        // and contentType "Tip" give "Card_Tip". buttonName is also reused as the screen name. A
        // null contentType is concatenated as the text "null", giving "Card_null". The action is
        // "auto", not "click".
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(buttonName + "_" + contentType, "auto", buttonName);

    }

    public static void logTBGMAccess() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_BGM_TBGM_Connect", "click",
                "GLUCOSE_METER");
    }

    public static void logTSBSelectInsulinMedSaveButtonClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_TSB_SmartButton_Insulin_Save", "click",
                "Medications");
    }

    public static void logTempoBGMeterPairFail() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_BGM_TBGM_PairFail", "click",
                "All_TBGM_Success");
    }

    public static void logVegetableServingInfoOkClick(String eventName, String screenName) {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(eventName, "click",
                screenName);

    }

    /**
     * The five video methods share action "click" and screen "More_Help_Videos". Only the middle
     * part of the event name differs.
     */
    public static void logVideoAddMedView() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Video_AddMed_View", "click",
                "More_Help_Videos");
    }

    public static void logVideoICRView() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Video_ICR_View", "click",
                "More_Help_Videos");
    }

    public static void logVideoSSInsulinView() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Video_SSInsulin_View", "click",
                "More_Help_Videos");
    }

    public static void logVideoSVRView() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Video_SVR_View", "click",
                "More_Help_Videos");
    }

    public static void logVideoSetInsulinView() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Video_SetInsulin_View", "click",
                "More_Help_Videos");
    }

    /**
     * logViewActionPlanFromActionPlanScreen and logViewCompletedActionPlan log under
     * MENTAL_WELLBEING. logViewActionPlanFromMWBResources logs under "Action_Plan" instead.
     */
    public static void logViewActionPlanFromActionPlanScreen() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_MWB_ActPlan_Start", "click",
                "MENTAL_WELLBEING");
    }

    public static void logViewActionPlanFromMWBResources() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("RESO_MWB_AcPl_View", "click",
                "Action_Plan");
    }

    public static void logViewCompletedActionPlan() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_MWB_ActPlan_Complete", "click",
                "MENTAL_WELLBEING");
    }

    /**
     * This method logs with action "auto" rather than "click", under screen "Home".
     */
    public static void logWeightCardClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("WTCard_Click", "auto",
                "Home");
    }

    public static void logWeightGoalNotRecommendedPopupButtonEvents(String event, String screenName) {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(event, "click",
                screenName);
    }

    /**
     * position is a zero-based picker index mapped as 0 to 1wk, 1 to 1mo, 2 to 3mo and 3 to 6mo.
     * Any other value, including a negative one, logs nothing. If the picker's options are
     * reordered or a fifth is added, this mapping must change with them, or the wrong range is
     * recorded.
     */
    public static void logWeightPickerClick(int position) {
        if (position == 0) MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_WeightGraph_1wk",
                "click", "Home");
        else if (position == 1) MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_WeightGraph_1mo",
                "click", "Home");
        else if (position == 2) MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_WeightGraph_3mo",
                "click", "Home");
        else if (position == 3) MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_WeightGraph_6mo",
                "click", "Home");
    }

    /**
     * Only the event name varies. The action is always "click" and the screen is always
     * WEIGHT_SCALE.
     */
    public static void logWeightScaleEvents(String event) {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(event, "click",
                "WEIGHT_SCALE");
    }

    /**
     * The screen passed here is REGISTRATION_SAFETY_ATTESTATION_SCREEN, not "Login" or "Settings"
     * as in the account methods below.
     */
    public static void logZepboundSafetySummaryClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("REG_AddMed_ZEP_SafetyAttestationLink",
                "click", "REGISTRATION_SAFETY_ATTESTATION_SCREEN");
    }

    public static void logbookCGMSeeGlucoseImpactButtonClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Logbook_CGM_GlucoseImpact",
                "click", "Logbook_Access");
    }

    public static void logbookDueDateAddEntry() {
        // Keeping the name in a local has the same effect as passing the literal directly. Every
        // logbook_ and logbookDueDate method below reports under screen "Logbook_Access".
        String eventName = "Logbook_DueDate_AddEntry";
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(eventName, "click", "Logbook_Access");
    }

    public static void logbookDueDateCancel() {
        String eventName = "Logbook_DueDate_Cancel";
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(eventName, "click", "Logbook_Access");
    }

    public static void logbookDueDateSave() {
        String eventName = "Logbook_DueDate_Save";
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(eventName, "click", "Logbook_Access");
    }

    public static void logbookOverviewActivityImpactCardClick() {
        // The card-click events for activity, food and steps log under "Logbook_Overview". The
        // matching info-icon and hub-button events log under GLUCOSE_IMPACT_HUB_SCREEN, so the
        // same topic is reported under two screen names.
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Logbook_Overview_ActivityImpact",
                "click", "Logbook_Overview");
    }

    public static void logbookOverviewActivityImpactInfoIconClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Logbook_Overview_ActivityImpact_info",
                "click", "GLUCOSE_IMPACT_HUB_SCREEN");
    }

    public static void logbookOverviewFoodImpactCardClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Logbook_Overview_FoodImpact",
                "click", "Logbook_Overview");
    }

    public static void logbookOverviewFoodImpactInfoIconClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Logbook_Overview_FoodImpact_info",
                "click", "GLUCOSE_IMPACT_HUB_SCREEN");
    }

    /**
     * The four day-filter methods differ only in the suffix _7d, _14d, _21d or _30d. All of them
     * log under GLUCOSE_IMPACT_HUB_SCREEN.
     */
    public static void logbookOverviewGlucoseImpact14DayFilterButtonClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Logbook_Overview_GlucoseImpact_14d",
                "click", "GLUCOSE_IMPACT_HUB_SCREEN");
    }

    public static void logbookOverviewGlucoseImpact21DayFilterButtonClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Logbook_Overview_GlucoseImpact_21d",
                "click", "GLUCOSE_IMPACT_HUB_SCREEN");
    }

    public static void logbookOverviewGlucoseImpact30DayFilterButtonClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Logbook_Overview_GlucoseImpact_30d",
                "click", "GLUCOSE_IMPACT_HUB_SCREEN");
    }

    public static void logbookOverviewGlucoseImpact7DayFilterButtonClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Logbook_Overview_GlucoseImpact_7d",
                "click", "GLUCOSE_IMPACT_HUB_SCREEN");
    }

    public static void logbookOverviewGlucoseImpactActivityButtonClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Logbook_Overview_GlucoseImpact_Activity",
                "click", "GLUCOSE_IMPACT_HUB_SCREEN");
    }

    public static void logbookOverviewGlucoseImpactBackClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Logbook_Overview_GlucoseImpact_back",
                "click", "GLUCOSE_IMPACT_HUB_SCREEN");
    }

    public static void logbookOverviewGlucoseImpactFoodButtonClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Logbook_Overview_GlucoseImpact_Food",
                "click", "GLUCOSE_IMPACT_HUB_SCREEN");
    }

    public static void logbookOverviewStepImpactCardClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Logbook_Overview_StepsImpact",
                "click", "Logbook_Overview");
    }

    /**
     * The event name equals the method name without its "logbook_" prefix, e.g.
     * logbook_All_BG_BGerror sends "All_BG_BGerror". Keeping that correspondence makes each method
     * easy to find from a recorded event.
     */
    public static void logbook_All_BG_BGerror() {
        String eventName = "All_BG_BGerror";
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(eventName, "click", "Logbook_Access");
    }

    public static void logbook_All_BG_Hyper_3hTimer() {
        String eventName = "All_BG_Hyper_3hTimer";
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(eventName, "click", "Logbook_Access");
    }

    public static void logbook_All_BG_Hyper_DontRemind() {
        String eventName = "All_BG_Hyper_DontRemind";
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(eventName, "click", "Logbook_Access");
    }

    public static void logbook_All_BG_Hypo_Timer_Continue() {
        String eventName = "All_BG_Hypo_Timer_Continue";
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(eventName, "click", "Logbook_Access");
    }

    public static void logbook_All_BG_Hypo_Timer_Start() {
        String eventName = "All_BG_Hypo_Timer_Start";
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(eventName, "click", "Logbook_Access");
    }

    public static void logbook_All_BG_Hypo_Timer_WrongBG() {
        String eventName = "All_BG_Hypo_Timer_WrongBG";
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(eventName, "click", "Logbook_Access");
    }

    public static void logbook_All_BG_RecheckBG_DidntTreatLow() {
        String eventName = "All_BG_RecheckBG_DidntTreatLow";
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(eventName, "click", "Logbook_Access");
    }

    public static void logbook_All_BG_RecheckBG_TreatLow() {
        String eventName = "All_BG_RecheckBG_TreatLow";
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(eventName, "click", "Logbook_Access");
    }

    public static void logbook_All_BG_RecheckBG_TreatLow_X() {
        String eventName = "All_BG_RecheckBG_TreatLow_X";
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(eventName, "click", "Logbook_Access");
    }

    public static void logbook_All_BG_RecheckBG_WrongBG() {
        String eventName = "All_BG_RecheckBG_WrongBG";
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(eventName, "click", "Logbook_Access");
    }

    public static void logbook_All_BG_RecheckBG_info() {
        String eventName = "All_BG_RecheckBG_info";
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(eventName, "click", "Logbook_Access");
    }

    public static void logbook_All_BG_RecheckBG_info_OK() {
        String eventName = "All_BG_RecheckBG_info_OK";
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(eventName, "click", "Logbook_Access");
    }

    public static void logbook_Push_BG_Recheck() {
        String eventName = "Push_BG_Recheck";
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(eventName, "click", "Logbook_Access");
    }

    public static void logvegetablesServingSizeclick(String eventName, String screenName) {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(eventName, "click",
                screenName);
    }

    public static void medCheckInEvents(String eventName, String screenName) {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(eventName, "click",
                screenName);
    }

    /**
     * Each recipe filter has a tap event and a second event with an "_OK" suffix, and all of them
     * log under HOME_SCREEN. A new filter follows the same pair pattern.
     */
    public static void recipesPfDoneClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("RESO_Recipes_PF_Done", "click",
                "HOME_SCREEN");

    }

    public static void recipesPfHighFiberClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("RESO_Recipes_PF_Highfiber", "click",
                "HOME_SCREEN");

    }

    public static void recipesPfHighFiberOKClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("RESO_Recipes_PF_Highfiber_OK", "click",
                "HOME_SCREEN");

    }

    public static void recipesPfHighProteinClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("RESO_Recipies_PF_Highprotein", "click",
                "HOME_SCREEN");

    }

    public static void recipesPfHighProteinOKClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("RESO_Recipies_PF_Highprotein_OK", "click",
                "HOME_SCREEN");

    }

    public static void recipesPfLowCabsOKClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("RESO_Recipies_PF_Lowcarb_OK", "click",
                "HOME_SCREEN");

    }

    public static void recipesPfLowCabseClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("RESO_Recipies_PF_Lowcarb", "click",
                "HOME_SCREEN");

    }

    public static void recipesPfLowCaloriesClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("RESO_Recipies_PF_Lowcalorie", "click",
                "HOME_SCREEN");

    }

    public static void recipesPfLowCaloriesOKClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("RESO_Recipies_PF_Lowcalorie_OK", "click",
                "HOME_SCREEN");

    }

    public static void recipesPfLowSaturatedFatClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("RESO_Recipies_PF_Lowsaturatedfat", "click",
                "HOME_SCREEN");
    }

    public static void recipesPfLowSaturatedFatOKClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("RESO_Recipies_PF_Lowsaturatedfat_OK", "click",
                "HOME_SCREEN");
    }

    public static void recipesPfLowSodiumClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("RESO_Recipies_PF_Lowsodium", "click",
                "HOME_SCREEN");
    }

    public static void recipesPfLowSodiumOKClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("RESO_Recipies_PF_Lowsodium_OK", "click",
                "HOME_SCREEN");
    }

    public static void regExistingAcctLogin() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("REG_ExistingAcct_LogIn", "click",
                "Login");
    }

    public static void setLogOutYes() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Set_LogOut_Yes", "click",
                "Settings");
    }
}
