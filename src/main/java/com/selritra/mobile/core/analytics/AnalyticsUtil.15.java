package com.selritra.mobile.core.analytics;

import com.selritra.mobile.core.MobilePlatformFactoryLocator;

/**
 * Static helpers that send analytics events and screen views
 * for the logbook, login and meal planner screens.
 */
public class AnalyticsUtil {
    /***********************
     *   Analytics Calls
     ***********************/
    /**
     * Logbook analytics
     */
    // Logbook_Overview
    public static void logLogbookOverviewAccess() {
        // Each method fetches the factory through the locator on every call and caches nothing, so
        // events go to whatever analytics implementation the locator returns at that moment.
        // Nothing here catches exceptions, so a failure in the lookup or in logEvent reaches the
        // calling screen code. The arguments are always the event name, the action, then the
        // screen name. The strings are what gets recorded, so editing one records later events
        // under the new name while earlier events keep the old one.
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Logbook_Overview_Access", "click", "INSULIN_CALCULATOR_Quiz_View");
    }

    public static void logLogbookFABAddActivityEntryClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Logbook_FAB_ACT_AddEntry", "click", "Logbook_Access");
    }

    public static void logLogbookBPEditEntrySave() {
        // Save and cancel of a BP edit are reported under the entry screen, not "Logbook_Access",
        // so they group with that screen's other events.
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Logbook_BP_EditValue_Save", "click", "BP_ENTRY_SCREEN");
    }

    public static void logLogbookEditBPEntryClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Logbook_BP_EditEntry", "click", "Logbook_Access");
    }

    public static void logLogbookFABAddBPEntryClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Logbook_FAB_BP_AddEntry", "click", "Logbook_Access");
    }

    public static void logLogbookFABAddMedEntryClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Logbook_FAB_Med_AddEntry", "click", "Logbook_Access");
    }

    public static void logLogbookEditMedEntryClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Logbook_Med_EditValue", "click", "Logbook_Access");
    }

    public static void logLogbookFABAddFoodEntryClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Logbook_FAB_Food_AddEntry", "click", "Logbook_Access");
    }

    public static void logLogbookEditFoodEntryClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Logbook_Food_EditEntry", "click", "Logbook_Access");
    }

    public static void logLogbookFABAddWeightEntryClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Logbook_FAB_WT_AddEntry", "click", "Logbook_Access");
    }

    public static void logLogbookEditWeightEntryClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Logbook_WT_EditEntry", "click", "Logbook_Access");
    }

    public static void logLogbookRemoveWeightGoal() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Logbook_WT_RemoveGoal", "click", "Logbook_Access");
    }

    public static void logLogbookFABAddSleepEntryClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Logbook_FAB_SLP_AddEntry", "click", "Logbook_Access");
    }

    public static void logLogbookEditSleepEntryClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Logbook_SLP_EditEntry", "click", "Logbook_Access");
    }

    /**
     * This is a separate event from the FAB add for sleep, so an add from the floating button and
     * an add from the other path are counted apart.
     */
    public static void logLogbookAddSleepEntryClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Logbook_SLP_AddEntry", "click", "Logbook_Access");
    }

    /**
     * This follows the same split as sleep. The name has no FAB segment, so it is counted apart
     * from the floating-button add for weight.
     */
    public static void logLogbookAddWeightEntryClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Logbook_WT_AddEntry", "click", "Logbook_Access");
    }

    public static void logLogbookScreenView() {
        // This is the only method in the class that records a screen view instead of an event. Its
        // name is the same label most Logbook events use as their screen, so views and clicks line
        // up under "Logbook_Access".
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logScreen("Logbook_Access");
    }

    // Logbook_Trends
    public static void logLogbookTrendsWeightTrackingInfoClick() {
        // All Trends info clicks are reported under "Logbook_Trends", which keeps them apart from
        // the entry events under "Logbook_Access".
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Logbook_Trends_WeightTracking_Info", "click", "Logbook_Trends");
    }

    public static void logLogbookTrendsAccess() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Logbook_Trends_Access", "click", "INSULIN_CALCULATOR_Quiz_View");
    }

    public static void logLogbookTrendsBPByTimeOfDayInfoClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Logbook_Trends_BPByTimeOfDay_Info", "click", "Logbook_Trends");
    }

    public static void logLogbookTrendsBPByDayOfTheWeekInfoClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Logbook_Trends_BPByDayOfTheWeek_Info", "click", "Logbook_Trends");
    }

    public static void logLogbookTrendsBPByDayToDayInfoClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Logbook_Trends_BPByDayToDay_Info", "click", "Logbook_Trends");
    }

    public static void logLogbookTrendsBGByTimeOfDayInfoClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Logbook_Trends_BGByTimeOfDay_Info", "click", "Logbook_Trends");
    }

    public static void logLogbookTrendsBGByMealInfoClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Logbook_Trends_BGByMeal_Info", "click", "Logbook_Trends");
    }

    public static void logLogbookTrendsBGByDayOfTheWeekInfoClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Logbook_Trends_BGByDayOfTheWeek_Info", "click", "Logbook_Trends");
    }

    public static void logLogbookTrendsBGByDayToDayInfoClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Logbook_Trends_BGByDayToDay_Info", "click", "Logbook_Trends");
    }

    public static void logLogbookFABAddBolusInsulinEntryClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Logbook_FAB_BOIN_AddEntry", "click", "Logbook_Access");
    }

    /**
     * Unlike the other methods, the event and screen names come from the caller and are passed
     * through unchecked. Null or empty values reach the analytics layer exactly as given. Only the
     * action is fixed as "click", so this method can record any event, whatever its name says.
     */
    public static void logLogbookAddVegetableEntryClick(String eventName, String screenName) {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(eventName, "click", screenName);
    }

    public static void logLogbookDeleteInsulinEntryClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Logbook_Med_Insulin_DeleteEntry", "click", "Logbook_Access");
    }

    public static void logLogbookEditInsulinEntryClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Logbook_Med_Insulin_EditEntry", "click", "Logbook_Access");
    }

    public static void logLogbookFABAddBGEntryClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Logbook_FAB_BG_AddEntry", "click", "Logbook_Access");
    }

    public static void logLogbookEditBGEntryClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Logbook_BG_EditEntry", "click", "Logbook_Access");
    }

    public static void logLogbookWeightDeleteEntryClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Logbook_WT_DeleteEntry", "click", "Logbook_Access");
    }

    public static void logLogbookSleepDeleteEntryClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Logbook_SLP_DeleteEntry", "click", "Logbook_Access");
    }

    public static void logLogbookBPDeleteEntryClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Logbook_BP_DeleteEntry", "click", "Logbook_Access");
    }

    public static void logLogbookBGDeleteEntryClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Logbook_BG_DeleteEntry", "click", "Logbook_Access");
    }

    /**
     * Mood and anxiety use an "AddRating" suffix rather than "AddEntry". A report that matches
     * "AddEntry" will not count them.
     */
    public static void logLogbookFABMoodEntryClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Logbook_FAB_Mood_AddRating", "click", "Logbook_Access");
    }

    public static void logLogbookMoodEditRatingCancel() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Logbook_Mood_EditRating_Cancel", "click", "Logbook_Access");
    }

    public static void logLogbookEditActivityEntryClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Logbook_ACT_EditActivity", "click", "Logbook_Access");
    }

    public static void logLogbookFoodDeleteEntryClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Logbook_Food_DeleteEntry", "click", "Logbook_Access");
    }

    public static void logLogbookMedEditEntry() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Logbook_Med_EditEntry", "click", "Logbook_Access");
    }

    public static void logLogbookFoodEditEntrySave() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Logbook_Food_EditEntry_Save", "click", "Food_Dairy");
    }

    public static void logLogbookFoodEditEntryCancel() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Logbook_Food_EditEntry_Cancel", "click", "Food_Dairy");
    }

    public static void logLogbookFABAnxietyEntryClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Logbook_FAB_Anxiety_AddRating", "click", "Logbook_Access");
    }

    public static void logLogbookAnxietyEditRatingCancel() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Logbook_Anxiety_EditRating_Cancel", "click", "Logbook_Access");
    }

    public static void logLogbookBPEditEntryCancel() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Logbook_BP_EditValue_Cancel", "click", "BP_ENTRY_SCREEN");
    }

    public static void logLogbookWeightEditEntrySave() {
        // The weight save is reported under its own entry screen label rather than the Logbook
        // screen.
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Logbook_WT_EditValue_Save", "click", "WEIGHT_ENTRY");
    }

    public static void logLogbookWeightEditEntryCancel() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Logbook_WT_EditValue_Cancel", "click", "BP_ENTRY_SCREEN");
    }

    public static void logLogbookBOINInsCalHCPActivate() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Logbook_FAB_BOIN_HCPActivate", "click", "INSULIN_ENTRY_View");
    }

    public static void logLogbookSleepEditEntrySave() {
        // Both sleep edit outcomes share the "SLP_ENTRY_SCREEN" label, so save and cancel can be
        // compared within one screen.
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Logbook_SLP_EditValue_Save", "click", "SLP_ENTRY_SCREEN");
    }

    public static void logLogbookSleepEditEntryCancel() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Logbook_SLP_EditValue_Cancel", "click", "SLP_ENTRY_SCREEN");
    }

    /**
     * Meal Planner analytics - Lunch
     */
    public static void logMEALLunchBuildOwnFood() {
        // Every meal planner event uses the "MEAL_PLANNER" screen. The meal appears only in the
        // event name, so reports split by meal have to parse the event string.
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("MEAL_Lunch_Build_OwnFood", "click", "MEAL_PLANNER");
    }

    public static void logMEALLunchBuildRecipe() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("MEAL_Lunch_Build_Recipe", "click", "MEAL_PLANNER");
    }

    public static void logMEALLunchBuildDatabase() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("MEAL_Lunch_Build_Database", "click", "MEAL_PLANNER");
    }

    /**
     * Meal Planner analytics - Dinner
     */
    public static void logMEALDinnerBuildOwnFood() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("MEAL_Dinner_Build_OwnFood", "click", "MEAL_PLANNER");
    }

    public static void logMEALDinnerBuildRecipe() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("MEAL_Dinner_Build_Recipe", "click", "MEAL_PLANNER");
    }

    public static void logMEALDinnerBuildDatabase() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("MEAL_Dinner_Build_Database", "click", "MEAL_PLANNER");
    }

    /**
     * Meal Planner analytics - Breakfast
     */
    public static void logMEALBreakfastBuildOwnFood() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("MEAL_Breakfast_Build_OwnFood", "click", "MEAL_PLANNER");
    }

    public static void logMEALBreakfastBuildRecipe() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("MEAL_Breakfast_Build_Recipe", "click", "MEAL_PLANNER");
    }

    public static void logMEALBreakfastBuildDatabase() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("MEAL_Breakfast_Build_Database", "click", "MEAL_PLANNER");
    }

    /**
     * In this class, only breakfast has a Recipe_Add event. Lunch and dinner have only the three
     * Build events.
     */
    public static void logMEALBreakfastRecipeAdd() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("MEAL_Breakfast_Recipe_Add", "click", "MEAL_PLANNER");
    }

    /**
     * Meal Planner analytics - Grocery
     */
    public static void logMEALGroceryCreate() {
        // Grocery events share the "MEAL_PLANNER" screen with the meal events, so only the
        // "MEAL_Grocery_" prefix separates them.
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("MEAL_Grocery_Create", "click", "MEAL_PLANNER");
    }

    public static void logMEALGroceryView() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("MEAL_Grocery_View", "click", "MEAL_PLANNER");
    }

    public static void logMEALGroceryAddIngredient() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("MEAL_Grocery_AddIngredient", "click", "MEAL_PLANNER");
    }

    /**
     * Leaving the add-ingredient step with Back and finishing it with Done are logged as separate
     * events, so both exits can be counted.
     */
    public static void logMEALGroceryAddIngredientBack() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("MEAL_Grocery_AddIngredient_Back", "click", "MEAL_PLANNER");
    }

    public static void logMEALGroceryAddIngredientDone() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("MEAL_Grocery_AddIngredient_Done", "click", "MEAL_PLANNER");
    }

    public static void logMEALGroceryExport() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("MEAL_Grocery_Export", "click", "MEAL_PLANNER");
    }

    public static void logMEALGroceryBack() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("MEAL_Grocery_Back", "click", "MEAL_PLANNER");
    }

    //region Login Analytics
    public static void logLoginAppEntry() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Login_App_Entry", "click", "Login");
    }

    public static void logLoginEmailEntry() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Login_Email_Entry", "click", "Login");
    }

    public static void logLoginLoginClick() {
        // This event name has a "REG_" prefix instead of "Login_" or "LogIn_". A report that
        // filters on the login prefixes will not include it, even though its screen is "Login".
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("REG_LogIn_LogIn", "click", "Login");
    }

    public static void logLoginHelpClick() {
        // This uses "LogIn_" with a capital I, unlike the "Login_" events around it.
        // Case-sensitive matching treats these as two different prefixes.
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("LogIn_NeedHelp", "click", "Login");
    }

    public static void logLoginSignupClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("LogIn_SignUp", "click", "Login");
    }

    public static void logLoginFAQView() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Login_FAQ_View", "click", "Login");
    }

    public static void logLoginUNEntry() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Login_UN_Entry", "click", "Login");
    }

    public static void logLoginPasswordLogIn() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Login_Password_LogIn", "click", "Login");
    }

    public static void logLoginFingerprintEnabled() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Login_Fingerprint_Enabled", "click", "Login");
    }

    public static void logLoginForgotUNNext() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Login_ForgotUN_Next", "click", "Login");
    }

    /**
     * This is a distinct name from Login_ForgotUN_Next, so each Next step of the flow is counted
     * on its own. The same pairing applies to Back and Back2 and to the ForgotPW events.
     */
    public static void logLoginForgotUNNext2() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Login_ForgotUN_Next2", "click", "Login");
    }

    public static void logLoginForgotUNBack() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Login_ForgotUN_Back", "click", "Login");
    }

    public static void logLoginForgotUNBack2() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Login_ForgotUN_Back2", "click", "Login");
    }

    public static void logLoginForgotUNUsername() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Login_ForgotUN_Username", "click", "Login");
    }

    public static void logLoginForgotUNSuccess() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Login_ForgotUN_Success", "click", "Login");
    }

    public static void logLoginForgotPWNext() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Login_ForgotPW_Next", "click", "Login");
    }

    public static void logLoginForgotPWNext2() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Login_ForgotPW_Next2", "click", "Login");
    }

    public static void logLoginForgotPWBack() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Login_ForgotPW_Back", "click", "Login");
    }

    public static void logLoginForgotPWBack2() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Login_ForgotPW_Back2", "click", "Login");
    }

    public static void logLoginForgotPWPassword() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Login_ForgotPW_Password", "click", "Login");
    }

    public static void logLoginForgotPWLogIn() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Login_ForgotPW_LogIn", "click", "Login");
    }

    public static void logLoginForgotPWSuccess() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Login_ForgotPW_Success", "click", "Login");
    }

    public static void logLoginInNewDevicePopUPNotNowSelect() {
        // This popup is reported under "Home", not "Login", and its name is upper case, unlike the
        // rest of this region.
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("LOGIN_IN_NEW_DEVICE_POPUP_NOT_NOW", "click", "Home");
    }

    public static void logLoginInNewDevicePopUPConnectionAndDevicesSelect() {
        // The abbreviated segment in this name is part of the recorded identifier. Changing it
        // starts a new event instead of continuing this one.
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("LOGIN_IN_NEW_DEVICE_POPUP_CNTN_AND_DEVICES", "click", "Home");
    }

    /**
     * The sign-in provider is part of the event name rather than a parameter, so each provider
     * needs its own method and its own event.
     */
    public static void logLoginSignInGoogle() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Login_SignIn_Google", "click", "Login");
    }

    public static void logLoginSignInApple() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Login_SignIn_Apple", "click", "Login");
    }
    //endregion
}
