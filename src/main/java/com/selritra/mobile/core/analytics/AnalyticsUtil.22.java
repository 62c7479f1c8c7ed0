package com.selritra.mobile.core.analytics;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;

// Static helpers that each log an analytics click event through the platform analytics service.
public class AnalyticsUtil {

    /**
     * Like every method in this class, this fetches the factory and its analytics service again on
     * each call and caches neither. The event therefore goes to whichever factory is current at
     * that moment. No exception is caught here, so a failure in the lookup or in logEvent reaches
     * the calling click handler. The arguments are always, in order: the event name, the action
     * "click", and the page name.
     */
    public static void logSettingsSETPREFIPYes() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory()
                .GetAnalytics()
                .logEvent("settings_SET_PREF_IP_Yes", "click", "Settings");
    }

    public static void logSettingsSETPREFIPNo() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory()
                .GetAnalytics()
                .logEvent("settings_SET_PREF_IP_No", "click", "Logbook_Access");
    }

    public static void logSearchForRecipesEvent() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory()
                .GetAnalytics()
                .logEvent("SEARCH_FOR_RECIPES_EVENT", "click", "RECIPES");
    }

    /**
     * The event name is built by plain string concatenation, so a buttonName of "X" sends
     * "Selected_Disease_Combination_X". A null buttonName sends
     * "Selected_Disease_Combination_null", and an empty one leaves a trailing underscore.
     */
    public static void logSelectDiseaseTypeClick(String buttonName) {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory()
                .GetAnalytics()
                .logEvent("Selected_Disease_Combination_" + buttonName, "click", "Registration");
    }

    /**
     * Unlike the fixed helpers, this passes both the event name and the page unchanged from the
     * caller, with no prefix and no null check. Whatever the caller supplies is exactly what is
     * logged.
     */
    public static void logSettingReminderClickEvents(String buttonName, String pageFrom) {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory()
                .GetAnalytics()
                .logEvent(buttonName, "click", pageFrom);
    }

    /**
     * Each share helper sends its own fixed name and none calls another, so one call logs exactly
     * one event. The tier variants below do not also log this generic name.
     */
    public static void logShareRewardsButtonClicked() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory()
                .GetAnalytics()
                .logEvent("Rew_and_Bad_Shr_wth_Frnds", "click", "Rewards_and_Badges");
    }

    public static void logShareRewardsEliteButtonClicked() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory()
                .GetAnalytics()
                .logEvent("Rew_and_Bad_crd_Elite_Shr_wth_Frnds", "click", "Rewards_and_Badges");
    }

    public static void logShareRewardsGoldButtonClicked() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory()
                .GetAnalytics()
                .logEvent("Rew_and_Bad_crd_Gol_Shr_wth_Frnds", "click", "Rewards_and_Badges");
    }

    public static void logShareRewardsDiamondButtonClicked() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory()
                .GetAnalytics()
                .logEvent("Rew_and_Bad_crd_Dim_Shr_wth_Frnds", "click", "Rewards_and_Badges");
    }

    // ----------- My_Preferences Page
    public static void logSETPREFWeeklyChallengeON() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory()
                .GetAnalytics()
                .logEvent("SET_PREF_Weekly_Challenge_ON", "click", "My_Preferences");
    }

    public static void logSETPREFWeeklyChallengeOFF() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory()
                .GetAnalytics()
                .logEvent("SET_PREF_Weekly_Challenge_OFF", "click", "My_Preferences");
    }

    /**
     * The method name does not match what is logged. This sends "GOA_Home_GetStarted" under the
     * page "Home".
     */
    public static void logSetAGoalCardClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory()
                .GetAnalytics()
                .logEvent("GOA_Home_GetStarted", "click", "Home");
    }

    public static void logSETPrefA1C7() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory()
                .GetAnalytics()
                .logEvent("SET_PREF_A1C_7", "click", "My_Preferences");
    }

    public static void logSETPrefA1C8() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory()
                .GetAnalytics()
                .logEvent("SET_PREF_A1C_8", "click", "My_Preferences");
    }

    public static void logSETPrefBP13080() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory()
                .GetAnalytics()
                .logEvent("SET_PREF_BP_13080", "click", "My_Preferences");
    }

    public static void logSETPrefBP14090() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory()
                .GetAnalytics()
                .logEvent("SET_PREF_BP_14090", "click", "My_Preferences");
    }

    public static void logSETPrefBP15090() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory()
                .GetAnalytics()
                .logEvent("SET_PREF_BP_15090", "click", "My_Preferences");
    }

    public static void logSetPrefPAPYes() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory()
                .GetAnalytics()
                .logEvent("SET_PREF_PAP_Yes", "click", "My_Preferences");
    }

    public static void logSetPrefPAPNo() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory()
                .GetAnalytics()
                .logEvent("SET_PREF_PAP_No", "click", "My_Preferences");
    }

    public static void logSetPrefBack() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory()
                .GetAnalytics()
                .logEvent("SET_PREF_Back", "click", "My_Preferences");
    }

    //SET_CONS_Product_Cancel
    public static void logSETCONSProductCancel() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory()
                .GetAnalytics()
                .logEvent("SET_CONS_Product_Cancel", "click",
                        "CONNECTIONS_AND_SETTINGS_MANAGE_CONSENT");
    }

    public static void logSETCONSProductON() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory()
                .GetAnalytics()
                .logEvent("SET_CONS_Product_ON", "click",
                        "CONNECTIONS_AND_SETTINGS_MANAGE_CONSENT");
    }

    public static void logSETCONSPhoneCancel() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory()
                .GetAnalytics()
                .logEvent("SET_CONS_Phone_Cancel", "click",
                        "CONNECTIONS_AND_SETTINGS_MANAGE_CONSENT");
    }

    public static void logSETCONSPhoneOFF() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory()
                .GetAnalytics()
                .logEvent("SET_CONS_Phone_OFF", "click",
                        "CONNECTIONS_AND_SETTINGS_MANAGE_CONSENT");
    }

    public static void logSETCONSPhoneON() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory()
                .GetAnalytics()
                .logEvent("SET_CONS_Phone_ON", "click",
                        "CONNECTIONS_AND_SETTINGS_MANAGE_CONSENT");
    }

    /**
     * The On/Off toggles for market research, medical research, marketing and consent-to-all send
     * names starting "Mre_Settgs_Mnge_". Cancel, TurnOff and the Product/Phone toggles send
     * "SET_CONS_" names. All of them log under the same page. The literal is what gets sent, so
     * editing one changes the logged event, not just how the code reads.
     */
    public static void logSETCONSMarketResearchON() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory()
                .GetAnalytics()
                .logEvent("Mre_Settgs_Mnge_Con_Mrt_Res_On", "click",
                        "CONNECTIONS_AND_SETTINGS_MANAGE_CONSENT");

    }

    public static void logSETCONSMarketResearchOFF() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory()
                .GetAnalytics()
                .logEvent("Mre_Settgs_Mnge_Con_Mrt_Res_Off", "click",
                        "CONNECTIONS_AND_SETTINGS_MANAGE_CONSENT");

    }

    public static void logSETCONSMedicalResearchON() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory()
                .GetAnalytics()
                .logEvent("Mre_Settgs_Mnge_Con_Med_Res_On", "click",
                        "CONNECTIONS_AND_SETTINGS_MANAGE_CONSENT");
    }

    public static void logSETCONSMedicalResearchOFF() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory()
                .GetAnalytics()
                .logEvent("Mre_Settgs_Mnge_Con_Med_Res_Off", "click",
                        "CONNECTIONS_AND_SETTINGS_MANAGE_CONSENT");
    }

    public static void logSETCONSMarketingCancel() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory()
                .GetAnalytics()
                .logEvent("SET_CONS_Marketing_Cancel", "click",
                        "CONNECTIONS_AND_SETTINGS_MANAGE_CONSENT");
    }

    public static void logSETCONSMarketingTurnOff() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory()
                .GetAnalytics()
                .logEvent("SET_CONS_Marketing_TurnOff", "click",
                        "CONNECTIONS_AND_SETTINGS_MANAGE_CONSENT");
    }

    public static void logSETCONSMarketingON() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory()
                .GetAnalytics()
                .logEvent("Mre_Settgs_Mnge_Con_Mrtng_On", "click",
                        "CONNECTIONS_AND_SETTINGS_MANAGE_CONSENT");
    }

    public static void logSETCONSMarketingOFF() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory()
                .GetAnalytics()
                .logEvent("Mre_Settgs_Mnge_Con_Mrtng_Off", "click",
                        "CONNECTIONS_AND_SETTINGS_MANAGE_CONSENT");
    }

    public static void logSETCONSPhoneTurnOff() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory()
                .GetAnalytics()
                .logEvent("SET_CONS_Phone_TurnOff", "click",
                        "CONNECTIONS_AND_SETTINGS_MANAGE_CONSENT");
    }

    public static void logSETCONSConsentToAllON() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory()
                .GetAnalytics()
                .logEvent("Mre_Settgs_Mnge_Con_to_all_On", "click",
                        "CONNECTIONS_AND_SETTINGS_MANAGE_CONSENT");
    }

    public static void logSETCONSConsentToAllOFF() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory()
                .GetAnalytics()
                .logEvent("Mre_Settgs_Mnge_Co_tno_all_Off", "click",
                        "CONNECTIONS_AND_SETTINGS_MANAGE_CONSENT");
    }

    public static void logSETCONSProductTurnOff() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory()
                .GetAnalytics()
                .logEvent("SET_CONS_Product_TurnOff", "click",
                        "CONNECTIONS_AND_SETTINGS_MANAGE_CONSENT");
    }

    public static void logSETCONSProductOFF() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory()
                .GetAnalytics()
                .logEvent("SET_CONS_Product_OFF", "click",
                        "CONNECTIONS_AND_SETTINGS_MANAGE_CONSENT");

    }

    /*
    CHANGE PIN
     */

    public static void logSETCreatePINError1() {
        // Error events are logged with the action "click", as are the fail events in the Siri
        // sections. Failures and taps are therefore told apart only by the event name.
        MobilePlatformFactoryLocator.GetMobilePlatformFactory()
                .GetAnalytics()
                .logEvent("SET_CreatePIN_error1", "click",
                        "PIN_Entry");
    }

    public static void logSETCreatePINError2() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory()
                .GetAnalytics()
                .logEvent("SET_CreatePIN_error2", "click",
                        "PIN_Entry");
    }

    public static void logSETPINChangePIN() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory()
                .GetAnalytics()
                .logEvent("SET_PIN_ChangePIN", "click",
                        "PIN_Entry");
    }

    public static void logSETPINChangeBack() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory()
                .GetAnalytics()
                .logEvent("SET_PIN_Change_Back", "click",
                        "PIN_Entry");
    }

    public static void logSETSafetyAttestationLink() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory()
                .GetAnalytics()
                .logEvent("SET_SafetyAttestationLink", "click",
                        "PIN_Entry");
    }

    /**
     * This sends "SET_PIN_Change", which is distinct from the "SET_PIN_ChangePIN" sent by
     * logSETPINChangePIN. Calling one in place of the other would mix the two counts.
     */
    public static void logSETPINChangeView() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory()
                .GetAnalytics()
                .logEvent("SET_PIN_Change", "click",
                        "PIN_Entry");
    }

    public static void logSETPINChangePINBack() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory()
                .GetAnalytics()
                .logEvent("SET_PIN_ChangePIN_Back", "click",
                        "PIN_Entry");
    }

    public static void logSETPINChangePINForgotPIN() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory()
                .GetAnalytics()
                .logEvent("SET_PIN_ChangePIN_ForgotPIN", "click",
                        "PIN_Entry");
    }

    public static void logSETPINChangePIN2Back() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory()
                .GetAnalytics()
                .logEvent("SET_PIN_ChangePIN2_Back", "click",
                        "PIN_Entry");
    }

    public static void logSETPINChangePIN2() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory()
                .GetAnalytics()
                .logEvent("SET_PIN_ChangePIN2", "click",
                        "PIN_Entry");
    }

    public static void logSETPINChangePIN3OK() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory()
                .GetAnalytics()
                .logEvent("SET_PIN_ChangePIN3_OK", "click",
                        "PIN_Entry");
    }

    public static void logSETPINInvalidPINForgotPIN() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory()
                .GetAnalytics()
                .logEvent("SET_PIN_InvalidPIN_ForgotPIN", "click",
                        "PIN_Entry");
    }

    public static void logSETPINInvalidPINReEnterPIN() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory()
                .GetAnalytics()
                .logEvent("SET_PIN_InvalidPIN_ReEnterPIN", "click",
                        "PIN_Entry");
    }

    public static void logSelectInsulinFromList() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory()
                .GetAnalytics()
                .logEvent("All_TSB_SmartButton_Select_Insulin", "click",
                        "All_Select_Insulin");
    }

    public static void logSelectInsulinBackButtonClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory()
                .GetAnalytics()
                .logEvent("All_TSB_SmartButton_Select_Insulin_Back", "click",
                        "All_Select_Insulin");
    }


    // Siri Shortcuts
    public static void logSETSiriShortcutsAccess() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory()
                .GetAnalytics()
                .logEvent("SET_Siri_Shortcuts_Access", "click",
                        "SET_Siri_Shortcuts");
    }

    public static void logSETSiriShortcutsBack() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory()
                .GetAnalytics()
                .logEvent("SET_Siri_Shortcuts_Back", "click",
                        "SET_Siri_Shortcuts");
    }


    public static void logSET_PREF_PS_PregInfo_Done() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory()
                .GetAnalytics()
                .logEvent("SET_PREF_PS_PregInfo_Done", "click",
                        "Settings");
    }

    // Weekly Report
    public static void logSETWeeklyReportInsightCancel() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory()
                .GetAnalytics()
                .logEvent("SET_Weekly_Report_InsightCancel", "click",
                        "Weekly_Report");
    }

    public static void logSETWeeklyReportReadMore() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory()
                .GetAnalytics()
                .logEvent("SET_Weekly_Report_ReadMore", "click",
                        "Weekly_Report");
    }

    public static void logSETWeeklyReportBack() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory()
                .GetAnalytics()
                .logEvent("SET_Weekly_Report_Back", "click",
                        "Weekly_Report");
    }

    public static void logSETWeeklyReportDelete() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory()
                .GetAnalytics()
                .logEvent("SET_Weekly_Report_Delete", "click",
                        "Weekly_Report");
    }

    // Siri Recipes
    public static void logSETSiriRecipesAdd() {
        // The recipes, recent carbs, recent weight and recent BG events all share the page
        // "SET_Siri_Shortcuts", despite the separate section headings. Only the event name tells
        // them apart.
        MobilePlatformFactoryLocator.GetMobilePlatformFactory()
                .GetAnalytics()
                .logEvent("SET_Siri_Recipes_Add", "click",
                        "SET_Siri_Shortcuts");
    }

    public static void logSETSiriRecipesCreate() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory()
                .GetAnalytics()
                .logEvent("SET_Siri_Recipes_Create", "click",
                        "SET_Siri_Shortcuts");
    }

    public static void logSETSiriRecipesSave() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory()
                .GetAnalytics()
                .logEvent("SET_Siri_Recipes_Save", "click",
                        "SET_Siri_Shortcuts");
    }

    public static void logSETSiriRecipesSaveFail() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory()
                .GetAnalytics()
                .logEvent("SET_Siri_Recipes_Save_Fail", "click",
                        "SET_Siri_Shortcuts");
    }

    public static void logSETSiriRecipesDelete() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory()
                .GetAnalytics()
                .logEvent("SET_Siri_Recipes_Delete", "click",
                        "SET_Siri_Shortcuts");
    }

    public static void logSETSiriRecipesCancel() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory()
                .GetAnalytics()
                .logEvent("SET_Siri_Recipes_Cancel", "click",
                        "SET_Siri_Shortcuts");
    }

    public static void logSETSiriRecipesAddFail() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory()
                .GetAnalytics()
                .logEvent("SET_Siri_Recipes_Add_Fail", "click",
                        "SET_Siri_Shortcuts");
    }

    // Siri Recent Carbs
    public static void logSETSiriRecentCarbsAdd() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory()
                .GetAnalytics()
                .logEvent("SET_Siri_RecentCarbs_Add", "click",
                        "SET_Siri_Shortcuts");
    }
    public static void logSETSiriRecentCarbsCancel() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory()
                .GetAnalytics()
                .logEvent("SET_Siri_RecentCarbs_Cancel", "click",
                        "SET_Siri_Shortcuts");
    }
    public static void logSETSiriRecentCarbsDelete() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory()
                .GetAnalytics()
                .logEvent("SET_Siri_RecentCarbs_Delete", "click",
                        "SET_Siri_Shortcuts");
    }
    public static void logSETSiriRecentCarbsSave() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory()
                .GetAnalytics()
                .logEvent("SET_Siri_RecentCarbs_Save", "click",
                        "SET_Siri_Shortcuts");
    }

    public static void logSETSiriRecentCarbsAddFail() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory()
                .GetAnalytics()
                .logEvent("SET_Siri_RecentCarbs_Add_Fail", "click",
                        "SET_Siri_Shortcuts");
    }

    public static void logSETSiriRecentCarbsCreate() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory()
                .GetAnalytics()
                .logEvent("SET_Siri_RecentCarbs_Create", "click",
                        "SET_Siri_Shortcuts");
    }

    public static void logSETSiriRecentCarbsSaveFail() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory()
                .GetAnalytics()
                .logEvent("SET_Siri_RecentCarbs_Save_Fail", "click",
                        "SET_Siri_Shortcuts");
    }

    // Siri Recent Weight
    public static void logSETSiriRecentWtAdd() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory()
                .GetAnalytics()
                .logEvent("SET_Siri_RecentWt_Add", "click",
                        "SET_Siri_Shortcuts");

    }
    public static void logSETSiriRecentWtCancel() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory()
                .GetAnalytics()
                .logEvent("SET_Siri_RecentWt_Cancel", "click",
                        "SET_Siri_Shortcuts");

    }
    public static void logSETSiriRecentWtDelete() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory()
                .GetAnalytics()
                .logEvent("SET_Siri_RecentWt_Delete", "click",
                        "SET_Siri_Shortcuts");

    }
    public static void logSETSiriRecentWtSave() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory()
                .GetAnalytics()
                .logEvent("SET_Siri_RecentWt_Save", "click",
                        "SET_Siri_Shortcuts");

    }

    public static void logSETSiriRecentWtSaveFail() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory()
                .GetAnalytics()
                .logEvent("SET_Siri_RecentWt_Save_Fail", "click",
                        "SET_Siri_Shortcuts");

    }

    public static void logSETSiriRecentWtAddFail() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory()
                .GetAnalytics()
                .logEvent("SET_Siri_RecentWt_Add_Fail", "click",
                        "SET_Siri_Shortcuts");

    }

    public static void logSETSiriRecentWtCreate() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory()
                .GetAnalytics()
                .logEvent("SET_Siri_RecentWt_Create", "click",
                        "SET_Siri_Shortcuts");

    }

    public static void logSETSiriRecentBGAdd() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory()
                .GetAnalytics()
                .logEvent("SET_Siri_RecentBG_Add", "click",
                        "SET_Siri_Shortcuts");
    }

    public static void logSETSiriRecentBGAddFail() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory()
                .GetAnalytics()
                .logEvent("SET_Siri_RecentBG_Add_Fail", "click",
                        "SET_Siri_Shortcuts");
    }
    public static void logSETSiriRecentBGCancel() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory()
                .GetAnalytics()
                .logEvent("SET_Siri_RecentBG_Cancel", "click",
                        "SET_Siri_Shortcuts");
    }

    public static void logSETSiriRecentBGCreate() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory()
                .GetAnalytics()
                .logEvent("SET_Siri_RecentBG_Create", "click",
                        "SET_Siri_Shortcuts");
    }
    public static void logSETSiriRecentBGDelete() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory()
                .GetAnalytics()
                .logEvent("SET_Siri_RecentBG_Delete", "click",
                        "SET_Siri_Shortcuts");
    }

    public static void logSETSiriRecentBGSave() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory()
                .GetAnalytics()
                .logEvent("SET_Siri_RecentBG_Save", "click",
                        "SET_Siri_Shortcuts");
    }

    public static void logSETSiriRecentBGSaveFail() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory()
                .GetAnalytics()
                .logEvent("SET_Siri_RecentBG_Save_Fail", "click",
                        "SET_Siri_Shortcuts");
    }



}
