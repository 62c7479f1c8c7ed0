package com.selritra.mobile.core.analytics;

import com.selritra.framework.IStringService;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;

// Static helpers that log analytics events and screens for named app actions, plus one string-cleaning helper.
public class AnalyticsUtil {
	/**
	 * Every helper looks up the platform factory and its analytics object at call time and caches
	 * nothing, so each call uses whatever factory the locator returns at that moment. The
	 * arguments are the event name, then the fixed action "click", then the screen or area name,
	 * which matches the parameter order of logAboutEvent. Event strings are passed verbatim,
	 * including case and spelling, so editing one changes the name that is logged.
	 */
	public static void LogLogbookOverviewDose2weekOnClick()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Logbook_Overview_Dosing_2wk", "click", "Logbook_Overview");
    }
    public static void LogLogbookOverviewDose3MonthOnClick()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Logbook_Overview_Dosing_3mo", "click", "Logbook_Overview");
    }
    public static void LogLogbookOverviewDose3weekOnClick()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Logbook_Overview_Dosing_3wk", "click", "Logbook_Overview");
    }
    public static void LogLogbookOverviewDose6MonthOnClick()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Logbook_Overview_Dosing_6mo", "click", "Logbook_Overview");
    }
    public static void LogLogbookOverviewWeight1MonthOnClick()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Logbook_Overview_Weight_1mo", "click", "Logbook_Overview");
    }
    public static void LogLogbookOverviewWeight1WeekOnClick()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Logbook_Overview_Weight_1wk", "click", "Logbook_Overview");
    }
    public static void LogLogbookOverviewWeight2WeekOnClick()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Logbook_Overview_Weight_2wk", "click", "Logbook_Overview");
    }
    public static void LogLogbookOverviewWeight3MonthOnClick()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Logbook_Overview_Weight_3mo", "click", "Logbook_Overview");
    }
    public static void LogLogbookOverviewWeight3WeekOnClick()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Logbook_Overview_Weight_3wk", "click", "Logbook_Overview");
    }
    public static void LogLogbookOverviewWeight6MonthOnClick()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Logbook_Overview_Weight_6mo", "click", "Logbook_Overview");
    }
    /**
     * Unlike the other trends events, this one has no range suffix.
     */
    public static void LogLogbookTrendsAGPOnClick()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Logbook_Trends_AGP", "click", "Logbook_Trends");
    }
    /**
     * Range suffixes in these names use "wk" and "mo", so the two-week blood glucose event is
     * "Logbook_Trends_BG_2wk". The BG and BP sets each cover 1, 2 and 3 weeks and 1, 3 and 6
     * months. The dosing set above covers only 2 and 3 weeks and 3 and 6 months.
     */
    public static void LogLogbookTrendsBG1MonthOnClick()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Logbook_Trends_BG_1mo", "click", "Logbook_Trends");
    }
    public static void LogLogbookTrendsBG1WeekOnClick()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Logbook_Trends_BG_1wk", "click", "Logbook_Trends");
    }
    public static void LogLogbookTrendsBG2WeekOnClick()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Logbook_Trends_BG_2wk", "click", "Logbook_Trends");
    }
    public static void LogLogbookTrendsBG3MonthOnClick()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Logbook_Trends_BG_3mo", "click", "Logbook_Trends");
    }
    public static void LogLogbookTrendsBG3WeekOnClick()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Logbook_Trends_BG_3wk", "click", "Logbook_Trends");
    }
    public static void LogLogbookTrendsBG6MonthOnClick()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Logbook_Trends_BG_6mo", "click", "Logbook_Trends");
    }
    public static void LogLogbookTrendsBP1MonthOnClick()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Logbook_Trends_BP_1mo", "click", "Logbook_Trends");
    }
    public static void LogLogbookTrendsBP1WeekOnClick()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Logbook_Trends_BP_1wk", "click", "Logbook_Trends");
    }
    public static void LogLogbookTrendsBP2WeekOnClick()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Logbook_Trends_BP_2wk", "click", "Logbook_Trends");
    }
    public static void LogLogbookTrendsBP3MonthOnClick()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Logbook_Trends_BP_3mo", "click", "Logbook_Trends");
    }
    public static void LogLogbookTrendsBP3WeekOnClick()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Logbook_Trends_BP_3wk", "click", "Logbook_Trends");
    }
    public static void LogLogbookTrendsBP6MonthOnClick()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Logbook_Trends_BP_6mo", "click", "Logbook_Trends");
    }
    public static void LogMoreCDBackOnClick()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("More_CD_Back", "click", "More");
    }
    public static void LogMoreProfileAccessOnClick()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("More_Profile_Access", "click", "More");
    }
    public static void LogShowedMoreSAInsulinWarningPopup()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("TAKEN_MORE_SA_INSULIN_WARNING_POPUP", "click", "Home");
    }
    public static void LogSleepPapUsageSet()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Login_Logbook_Complete_No", "click", "Exercise");
    }
    public static void MoreRewardsAccess()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("More_RWBD_Access", "click", "More");
    }
    public static void MoreRewardsBackClick()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("More_RWBD_Back", "click", "More");
    }
    /**
     * Device event names use a device code that does not always match the method name: this method
     * logs "All_BP7250_Connect_Back2", and the HM9200T method below logs "HEM9200T". When matching
     * logged data to code, search by the event string rather than the method name.
     */
    public static void OmronBPMonitorBP7250ConnectBackButtonClick()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_BP7250_Connect_Back2", "click", "Connections_And_Devices");
    }
    public static void OmronBPMonitorBP7250ConnectContinueButtonClick()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_BP7250_Connect_Continue2", "click", "Connections_And_Devices");
    }
    public static void OmronBPMonitorBP7250PairSuccessOkButtonClick()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_BPM_BP7250_PairSucess_OK", "click", "Connections_And_Devices");
    }
    public static void OmronBPMonitorHEM9200TCancelButtonClick()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_HEM9200T_Connect_Cancel2", "click", "Connections_And_Devices");
    }
    public static void OmronBPMonitorOmronEVOLVBP7000PairButtonClick()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_EVOL7000_Connect_Pair2", "click", "Connections_And_Devices");
    }
    public static void OmronBPMonitorOmronHM9200TPairButtonClick()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_HEM9200T_Connect_Pair2", "click", "Connections_And_Devices");
    }
    public static void OmronBPMonitorPairSuccessOKButtonClick()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_BPM_EVOL7000_PairSucess_OK", "click", "Connections_And_Devices");
    }
    public static void OnBoardingWeeklyChallengeCommit()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Onboarding_WCH_Commit", "click", "Home");
    }
    public static void OnBoardingWeeklyChallengeKnowMore()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Onboarding_WCH_KnowMore", "click", "Home");
    }
    public static void OnBoardingWeeklyChallengeSkip()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Onboarding_WCH_Commit", "click", "Home");
    }
    /**
     * The caller supplies the whole event name. The action is always "click" and the screen is
     * always "OPTUM_SCREENS". The name is passed on unchanged, including null or empty values.
     */
    public static void OptumAnaLyticsEventEvent(String event)
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(event, "click", "OPTUM_SCREENS");
    }
    public static void PyleHealthBPMonitorPHBPB20ConnectBackButtonClick()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_BPM_PHBPB20_Connect_Back1", "click", "Connections_And_Devices");
    }
    public static void PyleHealthBPMonitorPHBPB20ConnectContinueButtonClick()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_BPM_PHBPB20_Connect_Continue1", "click", "Connections_And_Devices");
    }
    /**
     * This is the only helper here that calls logScreen instead of logEvent. It records a single
     * name, with no action or screen argument.
     */
    public static void REGSignUpAllSetUpContinue()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logScreen("REG_SignUp_AllSetUp_Continue");
    }
    /**
     * Every SET_PREF helper reports "Connections_And_Devices" as the screen.
     */
    public static void SETPREFINSCALEdit()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("SET_PREF_INSCAL_Edit", "click", "Connections_And_Devices");
    }
    public static void SETPREFIOBCancel()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("SET_PREF_IOB_Cancel", "click", "Connections_And_Devices");
    }
    public static void SETPREFIOBView()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("SET_PREF_IOB_View", "click", "Connections_And_Devices");
    }
    public static void SETPREFLanguage()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("SET_PREF_Language", "click", "Connections_And_Devices");
    }
    public static void SETPREFMarketingOFF()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("SET_PREF_Marketing_OFF", "click", "Connections_And_Devices");
    }
    public static void SETPREFMarketingON()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("SET_PREF_Marketing_ON", "click", "Connections_And_Devices");
    }
    public static void SETPREFProductOFF()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("SET_PREF_Product_OFF", "click", "Connections_And_Devices");
    }
    public static void SETPREFProductON()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("SET_PREF_Product_ON", "click", "Connections_And_Devices");
    }
    public static void SaveOrUpdateMed()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("More_MEDS_Update_Save", "click", "Medications");
    }
    public static void SkipWeeklyChallengeFromHome()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_WCH_Skip", "click", "Home");
    }
    public static void WeeklyChallengeCommitFromHome()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_WCH_Commit", "click", "Home");
    }
    public static void bodyMeasureDeletePopUp()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Body_Mes_Del_popup", "click", "HEALTH_INFO_BODY_MEASURES");
    }
    /**
     * Reduces a string to ASCII letters and digits, then drops any leading digits, so a non-null
     * result never starts with a digit. Null in gives null out. An input with no letters, such as
     * "123" or "!!", comes back as an empty string rather than null.
     */
    public static String cleanString(String input)
    {
        // The string service is obtained before the null check, so a null input still goes through
        // the platform factory lookup; only the two regex calls are skipped.
        IStringService stringService = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateStringService();
        // Null has to be handled here because both regex replacements below take the input
        // directly.
        if (input == null)
        {
            return null;
        }

        // Remove all special characters
        input = stringService.ReplaceAllRegex(input, "[^a-zA-Z0-9]", "");

        // Remove all digit characters, but only at the beginning of the string
        input = stringService.ReplaceAllRegex(input, "^[0-9]+", "");

        // The two replacements only work in this order. For "-12ab c", the first pass gives
        // "12abc" and the second gives "abc". If they were swapped, the leading-digit pattern
        // would see "-" first and match nothing, and "12abc" would be returned. The character
        // class is ASCII-only, so accented letters, spaces and underscores are removed too:
        // "Día_1" becomes "Da1".
        return input;
    }
    public static void clinicalResultDeletePopUp()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Clinical_Res_Del_popup", "click", "ClinicalResults_View");
    }
    /**
     * The health information delete popup logs separate Yes and No events under
     * "Health_Information". The body measure and clinical result popups each log one event under
     * their own screen names.
     */
    public static void healthInfoDeletePopUpNoButtonClicked()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Del_popup_Andr_No", "click", "Health_Information");
    }
    public static void healthInfoDeletePopUpYesButtonClicked()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Del_popup_Andr_Yes", "click", "Health_Information");
    }
    public static void homeCGMActivityImpactCardClick()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_CGM_activity_impact_view", "click", "HOME_SCREEN");
    }
    public static void homeCGMActivityImpactInfoClick()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_CGM_activity_impact_info", "click", "HOME_SCREEN");
    }
    public static void homeCGMActivityImpactInfoOkClick()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_CGM_activity_impact_info_OK", "click", "HOME_SCREEN");
    }
    /**
     * The back events for the activity and food impact screens report the impact screen itself as
     * the screen argument. The card, info and see-all events report "HOME_SCREEN".
     */
    public static void homeCGMActivityImpactScreenBackClick()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_CGM_activity_impact_back", "click", "ACTIVITY_GLUCOSE_IMPACT_SCREEN");
    }
    public static void homeCGMActivityImpactSeeAllTextClick()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_CGM_activity_impact_all", "click", "HOME_SCREEN");
    }
    public static void homeCGMActivityImpactStepCardClick()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_CGM_steps_impact_view", "click", "HOME_SCREEN");
    }
    public static void homeCGMFoodGlucoseImpactBackClick()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_CGM_food_impact_back", "click", "FOOD_GLUCOSE_IMPACT_SCREEN");
    }
    public static void homeCGMFoodGlucoseImpactSeeAllTextClick()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_CGM_food_impact_all", "click", "HOME_SCREEN");
    }
    public static void homeCGMFoodImpactInfoClick()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_CGM_food_impact_info", "click", "HOME_SCREEN");
    }
    public static void homeCGMFoodImpactInfoOkClick()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_CGM_food_impact_info_OK", "click", "HOME_SCREEN");
    }
    public static void homeCGMFoodImpactViewCardClick()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_CGM_food_impact_view", "click", "HOME_SCREEN");
    }
    public static void homeCGMStepImpactScreenBackClick()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_CGM_steps_impact_back", "click", "HOME_SCREEN");
    }
    /**
     * The GLP journey card events all report "HOME_GLP_JOURNEY_SCREEN", and their names share the
     * "Home_GLP1_Supp_" prefix, which the article helper below also builds on.
     */
    public static void homeGLPActionplanCardClick()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_GLP1_Supp_ActionPlan", "click", "HOME_GLP_JOURNEY_SCREEN");
    }
    /**
     * articleId is appended with no separator, so "7" gives "Home_GLP1_Supp_Article7". A null id
     * gives "Home_GLP1_Supp_Articlenull" through Java string concatenation, and an empty id leaves
     * the bare prefix.
     */
    public static void homeGLPArticleCardClick(String articleId)
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_GLP1_Supp_Article" + articleId, "click", "HOME_GLP_JOURNEY_SCREEN");
    }
    public static void homeGLPGoalCardClick()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_GLP1_Supp_Goal", "click", "HOME_GLP_JOURNEY_SCREEN");
    }
    public static void homeGLPJournalCardClick()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_GLP1_Supp_Journal", "click", "HOME_GLP_JOURNEY_SCREEN");
    }
    public static void homeGLPRecipeCardClick()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_GLP1_Supp_Recipes", "click", "HOME_GLP_JOURNEY_SCREEN");
    }
    public static void homeGLPSETipsCardClick()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_GLP1_Supp_SE_Tips", "click", "HOME_GLP_JOURNEY_SCREEN");
    }
    public static void homeGLPWebsiteCardClick()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_GLP1_Supp_Website", "click", "HOME_GLP_JOURNEY_SCREEN");
    }
    /**
     * The glucagon back event reports "DiabetesLivingResources" as its screen, while the matching
     * card event reports "HOME_SCREEN".
     */
    public static void homeGlucagonLearnmoreBackClick()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_Glucagon_Learnmore_Back", "click", "DiabetesLivingResources");
    }
    public static void homeGlucagonLearnmoreCardClick()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_Glucagon_Learnmore", "click", "HOME_SCREEN");
    }
    /**
     * Generic form of the helpers in this class. The caller chooses both the event name and the
     * screen, and only the "click" action is fixed.
     */
    public static void logAboutEvent(String event, String screen)
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(event, "click", screen);
    }
    /**
     * The account-deletion events all share the "My_Profile" screen. Their names read as the
     * delete click, cancel, confirmation, and the OK on the unable-to-delete message.
     */
    public static void logAccountDeleteButtonCancel()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("ACC_DELETE_BUTTON_CANCEL", "click", "My_Profile");
    }
    public static void logAccountDeleteButtonClick()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("ACC_DELETE_BUTTON_CLICK", "click", "My_Profile");
    }
    public static void logAccountDeleteButtonConfirm()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("ACC_DELETE_BUTTON_CONFIRMED", "click", "My_Profile");
    }
    public static void logAccountDeleteUnableOK()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("ACC_DELETE_UNABLE_OK", "click", "My_Profile");
    }
    /**
     * Action plan events are grouped under "Action_Plan". The created and complete names use
     * lowercase suffixes ("AcPl_created", "AcPl_complete") while the others are capitalised, so
     * changing the case changes the logged name.
     */
    public static void logActionPlanCompleted()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("AcPl_complete", "click", "Action_Plan");
    }
    public static void logActionPlanCreated()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("AcPl_created", "click", "Action_Plan");
    }
    public static void logActionPlanDelete()
    {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("AcPl_Delete", "click", "Action_Plan");
    }
    public static void logActionPlanDeletePopupView()
    {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("AcPl_Delete_Popup_View", "click", "Action_Plan");
    }
    public static void logActionPlanPatternDetailView()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("AcPl_Pattern_Details_View", "click", "Action_Plan");
    }
    public static void logActionPlanPatternIntroDetailView()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("AcPl_Pattern_Intro_Details_View", "click", "Action_Plan");
    }
}
