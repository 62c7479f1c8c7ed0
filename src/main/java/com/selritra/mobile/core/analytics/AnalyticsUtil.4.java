package com.selritra.mobile.core.analytics;

import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.diabetes.res.AppSupportResource;

// Static helpers that each log a fixed click event to the analytics service, plus a helper that
// picks a goal reminder event name from a reminder type and an on/off flag.
public class AnalyticsUtil {

    /**
     * Analytics for All_Food_SCR_AddValue_HighError
     */
    public static void logAllFoodHighCarbError()
    {
        // Every helper in this class looks up the analytics object through the factory locator at
        // the moment it is called; nothing is cached here. Each one passes three fixed strings to
        // logEvent: the event name, "click", and a group value. Renaming a method does not change
        // what is logged, but editing a string does.
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("All_Food_SCR_AddValue_HighError", "click", "Food_Dairy");
    }

    /**
     * Analytics for All_Food_SCR_AddValue_LowError
     */
    public static void logAllFoodLowCarbError()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("All_Food_SCR_AddValue_LowError", "click", "Food_Dairy");
    }

    /**
     * Analytics for All_Food_SCR_AddValue_High_LowError
     */
    public static void logAllFoodLowHighCarbError()
    {
        // The method name reads LowHigh, but the string sent is "High_LowError". Callers find the
        // method by its name, while logEvent receives only the string.
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("All_Food_SCR_AddValue_High_LowError", "click", "Food_Dairy");
    }

    /**
     * Analytics for All_Food_Lunch_AddEntry
     */
    public static void logAllFoodLunchAddEntry()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("All_Food_Lunch_AddEntry", "click", "Food_Dairy");
    }

    /**
     * Analytics for All_Food_Lunch_Cancel
     */
    public static void logAllFoodLunchCancel()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("All_Food_Lunch_Cancel", "click", "Food_Dairy");
    }

    /**
     * Analytics for All_Food_Lunch_Save
     */
    public static void logAllFoodLunchSave()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("All_Food_Lunch_Save", "click", "Food_Dairy");
    }

    /**
     * Analytics for All_Food_Meals_MyMeals
     */
    public static void logAllFoodMealsMyMeals()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("All_Food_Meals_MyMeals", "click", "Food_Dairy");
    }

    /**
     * Analytics for All_Food_Meals_MyMeals_Star
     */
    public static void logAllFoodMealsMyMealsStar()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("All_Food_Meals_MyMeals_Star", "click", "Food_Dairy");
    }

    /**
     * Analytics for All_Food_Meals_Recent
     */
    public static void logAllFoodMealsRecent()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("All_Food_Meals_Recent", "click", "Food_Dairy");
    }

    /**
     * Analytics for All_Food_NewFood_Cancel
     */
    public static void logAllFoodNewFoodCancel()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("All_Food_NewFood_Cancel", "click", "Food_Dairy");
    }

    /**
     * Analytics for All_Food_NewFood_Done
     */
    public static void logAllFoodNewFoodDone()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("All_Food_NewFood_Done", "click", "Food_Dairy");
    }

    /**
     * Analytics for All_Food_Photo
     */
    public static void logAllFoodPhoto()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("All_Food_Photo", "click", "Food_Dairy");
    }

    /**
     * Analytics for All_Food_Photo_Cancel
     */
    public static void logAllFoodPhotoCancel()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("All_Food_Photo_Cancel", "click", "Food_Dairy");
    }

    /**
     * Analytics for All_Food_Photo_Next
     */
    public static void logAllFoodPhotoNext()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("All_Food_Photo_Next", "click", "Food_Dairy");
    }

    /**
     * Analytics for All_Food_Photo_PhotoOnly
     */
    public static void logAllFoodPhotoOnly()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("All_Food_Photo_PhotoOnly", "click", "Food_Dairy");
    }

    /**
     * Analytics for All_Food_Photo_Select
     */
    public static void logAllFoodPhotoSelect()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("All_Food_Photo_Select", "click", "Food_Dairy");
    }

    /**
     * Analytics for All_Food_Photo_Take
     */
    public static void logAllFoodPhotoTake()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("All_Food_Photo_Take", "click", "Food_Dairy");
    }

    /**
     * Analytics for All_Food_SCR_AddValue
     */
    public static void logAllFoodSCRAddValue()
    {
        // The three error events above share this name as a prefix. They are separate literal
        // names, not suffixes added at runtime.
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("All_Food_SCR_AddValue", "click", "Food_Dairy");
    }

    /**
     * Analytics for All_Food_SCR_Cancel
     */
    public static void logAllFoodSCRCancel()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("All_Food_SCR_Cancel", "click", "Food_Dairy");
    }

    /**
     * Analytics for All_Food_SCR_Cancel_No
     */
    public static void logAllFoodSCRCancelNo()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("All_Food_SCR_Cancel_No", "click", "Food_Dairy");
    }

    /**
     * Analytics for All_Food_SCR_Cancel_Yes
     */
    public static void logAllFoodSCRCancelYes()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("All_Food_SCR_Cancel_Yes", "click", "Food_Dairy");
    }

    /**
     * Analytics for All_Food_SCR_NotNow
     */
    public static void logAllFoodSCRNotNow()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("All_Food_SCR_NotNow", "click", "Food_Dairy");
    }

    /**
     * Analytics for All_Food_SCR_Save
     */
    public static void logAllFoodSCRSave()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("All_Food_SCR_Save", "click", "Food_Dairy");
    }

    /**
     * Analytics for All_Food_SCR_SetUp
     */
    public static void logAllFoodSCRSetUp()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("All_Food_SCR_SetUp", "click", "Food_Dairy");
    }

    /**
     * Analytics for All_Food_Snack_AddEntry
     */
    public static void logAllFoodSnackAddEntry()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("All_Food_Snack_AddEntry", "click", "Food_Dairy");
    }

    /**
     * Analytics for All_Food_Snack_Cancel
     */
    public static void logAllFoodSnackCancel()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("All_Food_Snack_Cancel", "click", "Food_Dairy");
    }

    /**
     * Analytics for All_Food_Snack_Save
     */
    public static void logAllFoodSnackSave()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("All_Food_Snack_Save", "click", "Food_Dairy");
    }

    /**
     * Analytics for All_Forgot_NeedHelp
     */
    public static void logAllForgotNeedHelp()
    {
        // Unlike the food events, which all send "Food_Dairy", this and the other non-food account
        // events send "ALL" as the third value.
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("All_Forgot_NeedHelp", "click", "ALL");
    }

    /**
     * Analytics for All_IAP_MoreDetails
     */
    public static void logAllIAPMoreDetails()
    {
        // This is the only helper that sends "INSULIN_CALCULATOR_Quiz_View" as the third value.
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("All_IAP_MoreDetails", "click", "INSULIN_CALCULATOR_Quiz_View");
    }

    /**
     * Analytics for All_IML_Connect
     */
    public static void logAllIMLConnect()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("All_IML_Connect", "click", "ALL");
    }

    /**
     * Analytics for All_IML_Skip
     */
    public static void logAllIMLSkip()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("All_IML_Skip", "click", "ALL");
    }

    /**
     * Analytics for All_MEAL_Access_Exit
     */
    public static void logAllMEALAccessExit()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("All_MEAL_Access_Exit", "click", "MEAL_PLANNER");
    }

    /**
     * Analytics for All_MEAL_Barcode_Scan
     */
    public static void logAllMEALBarcodeScan()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("All_MEAL_Barcode_Scan", "click", "MEAL_PLANNER");
    }

    /**
     * Analytics for All_MEAL_Create_CopyPrevious
     */
    public static void logAllMEALCreateCopyPrevious()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("All_MEAL_Create_CopyPrevious", "click", "MEAL_PLANNER");
    }

    /**
     * Analytics for All_MEAL_Create_Success
     */
    public static void logAllMEALCreateSuccess()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("All_MEAL_Create_Success", "click", "MEAL_PLANNER");
    }

    /**
     * Analytics for All_MEAL_Database_Back
     */
    public static void logAllMEALDatabaseBack()
    {
        // Most MEAL events send "MEAL_PLANNER", but this one sends "Resources". Changing the third
        // argument changes the group value logEvent receives for this event only.
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("All_MEAL_Database_Back", "click", "Resources");
    }

    /**
     * Analytics for All_MEAL_Database_Search
     */
    public static void logAllMEALDatabaseSearch()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("All_MEAL_Database_Search", "click", "MEAL_PLANNER");
    }

    /**
     * Analytics for All_MEAL_ExistingPlan_Access
     */
    public static void logAllMEALExistingPlanAccess()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("All_MEAL_ExistingPlan_Access", "click", "MEAL_PLANNER");
    }

    /**
     * Analytics for All_MEAL_ExistingPlan_Back
     */
    public static void logAllMEALExistingPlanBack()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("All_MEAL_ExistingPlan_Back", "click", "MEAL_PLANNER");
    }

    /**
     * Analytics for All_MEAL_Home_Cancel
     */
    public static void logAllMEALHomeCancel()
    {
        // Like the database back event, this MEAL event sends "Resources" rather than
        // "MEAL_PLANNER".
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("All_MEAL_Home_Cancel", "click", "Resources");
    }

    /**
     * Analytics for All_MEAL_Home_View
     */
    public static void logAllMEALHomeView()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("All_MEAL_Home_View", "click", "MEAL_PLANNER");
    }

    /**
     * Analytics for All_MEAL_MealPlan_Create
     */
    public static void logAllMEALMealPlanCreate()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("All_MEAL_MealPlan_Create", "click", "MEAL_PLANNER");
    }

    /**
     * Analytics for All_MEAL_MealPlan_End
     */
    public static void logAllMEALMealPlanEnd()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("All_MEAL_MealPlan_End", "click", "MEAL_PLANNER");
    }

    /**
     * Analytics for All_MEAL_MealPlan_End_No
     */
    public static void logAllMEALMealPlanEndNo()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("All_MEAL_MealPlan_End_No", "click", "MEAL_PLANNER");
    }

    /**
     * Analytics for All_MEAL_MealPlan_End_Yes
     */
    public static void logAllMEALMealPlanEndYes()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("All_MEAL_MealPlan_End_Yes", "click", "MEAL_PLANNER");
    }

    /**
     * Analytics for All_MEAL_Meals_Delete
     */
    public static void logAllMEALMealsDelete()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("All_MEAL_Meals_Delete", "click", "MEAL_PLANNER");
    }

    /**
     * Analytics for All_MEAL_Meals_Delete_No
     */
    public static void logAllMEALMealsDeleteNo()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("All_MEAL_Meals_Delete_No", "click", "MEAL_PLANNER");
    }

    /**
     * Analytics for All_MEAL_Meals_Delete_Yes
     */
    public static void logAllMEALMealsDeleteYes()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("All_MEAL_Meals_Delete_Yes", "click", "MEAL_PLANNER");
    }

    /**
     * Analytics for All_MEAL_Meals_Recent
     */
    public static void logAllMEALMealsRecent()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("All_MEAL_Meals_Recent", "click", "MEAL_PLANNER");
    }

    /**
     * Analytics for All_MEAL_Meals_Serving_Cancel
     */
    public static void logAllMEALMealsServingCancel()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("All_MEAL_Meals_Serving_Cancel", "click", "MEAL_PLANNER");
    }

    /**
     * Analytics for All_MEAL_Meals_Serving_Edit
     */
    public static void logAllMEALMealsServingEdit()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("All_MEAL_Meals_Serving_Edit", "click", "MEAL_PLANNER");
    }

    /**
     * Analytics for All_MEAL_Meals_Serving_Save
     */
    public static void logAllMEALMealsServingSave()
    {
        // The serving cancel and edit events send "MEAL_PLANNER", while this save event sends
        // "Resources".
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("All_MEAL_Meals_Serving_Save", "click", "Resources");
    }

    /**
     * Analytics for All_MEAL_NutritionInfo
     */
    public static void logAllMEALNutritionInfo()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("All_MEAL_NutritionInfo", "click", "MEAL_PLANNER");
    }

    /**
     * Analytics for All_MEAL_OwnFood_Back
     */
    public static void logAllMEALOwnFoodBack()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("All_MEAL_OwnFood_Back", "click", "MEAL_PLANNER");
    }

    /**
     * Analytics for All_MEAL_OwnFood_Done
     */
    public static void logAllMEALOwnFoodDone()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("All_MEAL_OwnFood_Done", "click", "MEAL_PLANNER");
    }

    /**
     * Analytics for All_MEAL_Plan_Export
     */
    public static void logAllMEALPlanExport()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("All_MEAL_Plan_Export", "click", "MEAL_PLANNER");
    }

    /**
     * Analytics for MEAL_ShopOnline
     */
    public static void logAllMEALShopOnline()
    {
        // The method name carries "All", but the event string starts with "MEAL_" and has no
        // "All_" prefix. This event also sends "Resources" as the third value, while its cancel
        // and proceed events send "MEAL_PLANNER".
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("MEAL_ShopOnline", "click", "Resources");
    }

    /**
     * Analytics for MEAL_ShopOnline_Cancel
     */
    public static void logAllMEALShopOnlineCancel()
    {
        // The event string has no "All_" prefix, although the method name has one.
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("MEAL_ShopOnline_Cancel", "click", "MEAL_PLANNER");
    }

    /**
     * Analytics for MEAL_ShopOnline_Proceed
     */
    public static void logAllMEALShopOnlineProceed()
    {
        // As with cancel, the string sent is "MEAL_ShopOnline_Proceed" with no "All_" prefix.
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("MEAL_ShopOnline_Proceed", "click", "MEAL_PLANNER");
    }

    /**
     * Analytics for All_Med_EditEntry_Cancel
     */
    public static void logAllMedEditEntryCancel()
    {
        // The general medication events all send "ALL" as the third value. Only the two insulin
        // entry events further down send a different value.
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("All_Med_EditEntry_Cancel", "click", "ALL");
    }

    /**
     * Analytics for All_Med_EditEntry_Save
     */
    public static void logAllMedEditEntrySave()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("All_Med_EditEntry_Save", "click", "ALL");
    }

    /**
     * Analytics for All_Med_EditMed_ChangeDose_Cancel
     */
    public static void logAllMedEditMedChangeDoseCancel()
    {
        // "ChangeDose" here and "ChangedDose" in the next two helpers are distinct event names
        // that differ by a single letter. Keep them apart when editing.
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("All_Med_EditMed_ChangeDose_Cancel", "click", "ALL");
    }

    /**
     * Analytics for All_Med_EditMed_ChangeDose_Continue
     */
    public static void logAllMedEditMedChangeDoseContinue()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("All_Med_EditMed_ChangeDose_Continue", "click", "ALL");
    }

    /**
     * Analytics for All_Med_EditMed_ChangedDose_Cancel
     */
    public static void logAllMedEditMedChangedDoseCancel()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("All_Med_EditMed_ChangedDose_Cancel", "click", "ALL");
    }

    /**
     * Analytics for All_Med_EditMed_ChangedDose_Done
     */
    public static void logAllMedEditMedChangedDoseDone()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("All_Med_EditMed_ChangedDose_Done", "click", "ALL");
    }

    /**
     * Analytics for All_Med_EditMed_Dose
     */
    public static void logAllMedEditMedDose()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("All_Med_EditMed_Dose", "click", "ALL");
    }

    /**
     * Analytics for All_Med_EditMed_Dose_Cancel
     */
    public static void logAllMedEditMedDoseCancel()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("All_Med_EditMed_Dose_Cancel", "click", "ALL");
    }

    /**
     * Analytics for All_Med_EditMed_Dose_Done
     */
    public static void logAllMedEditMedDoseDone()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("All_Med_EditMed_Dose_Done", "click", "ALL");
    }

    /**
     * Analytics for All_Med_Insulin_EditEntry
     */
    public static void logAllMedInsulinEditConfirmation()
    {
        // The method is named for an edit confirmation, but it logs "All_Med_Insulin_EditEntry"
        // with "INSULIN_ENTRY_View" as the third value.
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("All_Med_Insulin_EditEntry", "click", "INSULIN_ENTRY_View");
    }

    /**
     * Analytics for All_Med_Insulin_DeleteEntry
     */
    public static void logAllMedInsulinEditEntryDelete()
    {
        // The method name ends in EditEntryDelete, while the string sent is
        // "All_Med_Insulin_DeleteEntry".
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("All_Med_Insulin_DeleteEntry", "click", "INSULIN_ENTRY_View");
    }

    /**
     * Analytics for All_Med_RecordMed
     */
    public static void logAllMedRecordMed()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("All_Med_RecordMed", "click", "ALL");
    }

    /**
     * Analytics for All_Med_RecordMed_Cancel
     */
    public static void logAllMedRecordMedCancel()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("All_Med_RecordMed_Cancel", "click", "ALL");
    }

    /**
     * Analytics for All_Med_RecordMed_Done
     */
    public static void logAllMedRecordMedDone()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("All_Med_RecordMed_Done", "click", "ALL");
    }

    /**
     * Analytics for All_Med_RecordMed_Dose
     */
    public static void logAllMedRecordMedDose()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("All_Med_RecordMed_Dose", "click", "ALL");
    }

    /**
     * Analytics for All_Med_RecordMed_Dose_Cancel
     */
    public static void logAllMedRecordMedDoseCancel()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("All_Med_RecordMed_Dose_Cancel", "click", "ALL");
    }

    /**
     * Analytics for All_Med_RecordMed_Dose_Done
     */
    public static void logAllMedRecordMedDoseDone()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("All_Med_RecordMed_Dose_Done", "click", "ALL");
    }

    /**
     * Analytics for All_Med_RecordMed_DosingFreq_Ok
     */
    public static void logAllMedRecordMedDosingFreqOk()
    {
        // This and the max dose event share the "RecordMed" prefix with the dose events above, but
        // each is its own literal name.
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("All_Med_RecordMed_DosingFreq_Ok", "click", "ALL");
    }

    /**
     * Analytics for All_Med_RecordMed_MaxDose_Ok
     */
    public static void logAllMedRecordMedMaxDoseOk()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("All_Med_RecordMed_MaxDose_Ok", "click", "ALL");
    }

    /**
     * Analytics for All_Med_RecordMed_Save
     */
    public static void logAllMedRecordMedSave()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("All_Med_RecordMed_Save", "click", "ALL");
    }

    /**
     * Analytics for All_FAB_Mood_AddRating_Cancel
     */
    public static void logAllMoodRatingCancel()
    {
        // The method name has no "FAB" or "Add", but the event string contains both. It is the
        // only helper that sends "Home" as the third value.
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("All_FAB_Mood_AddRating_Cancel", "click", "Home");
    }

    /**
     * Analytics for All_Recipe_FoodDiary_Add
     */
    public static void logAllRecipeFoodDiaryAdd()
    {
        // The recipe food diary events send "MEAL_PLANNER", while the recipe browsing events below
        // send "Resources".
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("All_Recipe_FoodDiary_Add", "click", "MEAL_PLANNER");
    }

    /**
     * Analytics for All_Recipe_FoodDiary_Cancel
     */
    public static void logAllRecipeFoodDiaryCancel()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("All_Recipe_FoodDiary_Cancel", "click", "MEAL_PLANNER");
    }

    /**
     * Analytics for All_Recipe_FoodDiary_Save
     */
    public static void logAllRecipeFoodDiarySave()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("All_Recipe_FoodDiary_Save", "click", "MEAL_PLANNER");
    }

    /**
     * Analytics for All_Recipes_Back
     */
    public static void logAllRecipesBack()
    {
        // From here to the end of the recipe helpers, every event sends "Resources" as the third
        // value.
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("All_Recipes_Back", "click", "Resources");
    }

    /**
     * Analytics for All_Recipes_Favorite
     */
    public static void logAllRecipesFavorite()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("All_Recipes_Favorite", "click", "Resources");
    }

    /**
     * Analytics for All_Recipes_Filter
     */
    public static void logAllRecipesFilter()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("All_Recipes_Filter", "click", "Resources");
    }

    /**
     * Analytics for All_Recipes_Filter_Cancel
     */
    public static void logAllRecipesFilterCancel()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("All_Recipes_Filter_Cancel", "click", "Resources");
    }

    /**
     * Analytics for All_Recipes_Filter_Done
     */
    public static void logAllRecipesFilterDone()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("All_Recipes_Filter_Done", "click", "Resources");
    }

    /**
     * Analytics for All_Recipes_Search
     */
    public static void logAllRecipesSearch()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("All_Recipes_Search", "click", "Resources");
    }

    /**
     * Analytics for All_Recipes_View
     */
    public static void logAllRecipesView()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("All_Recipes_View", "click", "Resources");
    }

    /**
     * Analytics for All type of reminder setup screen
     */
    public static void logAllRemindersSwitchEventFromGoalCreation(boolean isSwitchToggledToOn, int reminderType) {
        // Every branch below assigns eventName exactly once. If a new branch leaves it unassigned,
        // Java's definite-assignment check rejects the code before the suffix is appended.
        String eventName;

        // Types are matched by exact int value and each value appears only once, so the order of
        // the branches does not change the result. Any value not listed, such as 1, 14 or a
        // negative number, falls to the final else.
        if (reminderType == 4)
        {
            // Only type 4 depends on app state. The disease-type check is made on every call, so
            // type 4 logs under one of two base names depending on what it returns at that moment.
            if (AppSupportResource.IsDiseaseTypeAtRiskOfDiabetesAndHighBloodPressure())
            {
                eventName = "ONB_PDM_WLG_Reminder";
            }
            else
            {
                eventName = "GOA_ReachWT_Reminder";
            }
        }
        else if (reminderType == 6)
        {
            eventName = "GOA_Weight_Reminder";
        }
        else if (reminderType == 5)
        {
            eventName = "GOA_CLMA_Reminder";
        }
        else if (reminderType == 2)
        {
            eventName = "GOA_BGL_Reminder";
        }
        else if (reminderType == 3)
        {
            eventName = "GOA_BP_Reminder";
        }
        else if (reminderType == 9)
        {
            eventName = "GOA_Activity_Reminder";
        }
        else if (reminderType == 12)
        {
            eventName = "GOA_Sleep_Reminder";
        }
        else if (reminderType == 13)
        {
            eventName = "GOA_PAP_Reminder";
        }
        else if (reminderType == 10)
        {
            eventName = "GOA_Log_Food_Reminder_ON";
        }
        else if (reminderType == 11)
        {
            eventName = "GOA_MealPlan_Reminder";
        }
        else if (reminderType == 7)
        {
            eventName = "GOA_Anxiety_Reminder";
        }
        else if (reminderType == 8)
        {
            eventName = "GOA_Mood_Reminder";
        }
        else if (reminderType == 15)
        {
            eventName = "GOA_WC_Reminder";
        }
        else if (reminderType == 16)
        {
            eventName = "GOA_Pants_Reminder";
        }
        else
        {
            // With an empty base name the logged name is just the suffix, "_ON" or "_OFF".
            eventName = "";
        }

        // The suffix is added after a base name is chosen, so every branch, including the empty
        // one, ends in _ON or _OFF. For example, type 3 with the switch on logs
        // "GOA_BP_Reminder_ON", and type 16 with it off logs "GOA_Pants_Reminder_OFF".
        eventName = isSwitchToggledToOn ? eventName + "_ON" : eventName + "_OFF";

        // All reminder toggles send the same second and third values, "click" and
        // "GOAL_REMINDERS", so the event name is the only thing that tells them apart.
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent(eventName, "click", "GOAL_REMINDERS");
    }
}
