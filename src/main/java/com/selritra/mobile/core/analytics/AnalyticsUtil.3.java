package com.selritra.mobile.core.analytics;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.diabetes.res.AppSupportResource;

// Static helpers that log analytics events for action plans, goals, medications, food diary
// and related screens.
public class AnalyticsUtil
{

    // ------------------------------ DIABETES APP ACTION PLAN EVENTS ---------------------------------------------------------------------

    //When user visit to action plans
    public static void logActionPlanView() {
        // The provider is fetched through MobilePlatformFactoryLocator on every call instead of
        // being kept in a field. Each event therefore goes to whichever factory is installed when
        // the call happens. Every method in this class follows this pattern. Nothing here checks
        // for null, so a null factory or provider reaches the calling screen code as a
        // NullPointerException. Anything logEvent throws is not caught here either.
        IAnalyticsProvider analyticsProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics();
        // The first argument is the event name. Changing the literal changes what is logged from
        // then on, while renaming the Java method does not. The second argument is "click" for
        // user actions, and the third is a screen or area label.
        analyticsProvider.logEvent("HOME_AcPl_View",
                "click",
                "Action_Plan");
    }

    //When user visit to action plans progress
    public static void logActionPlanProgress(String goalCategory) {
        IAnalyticsProvider analyticsProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics();
        // The category is appended straight after "AcPl_Progress" with no separator, and
        // ReplaceSpaceWithUnderscore runs on the whole joined string. For example, goalCategory
        // "Blood Sugar" gives "AcPl_ProgressBlood Sugar" before the replacement. A null
        // goalCategory becomes the text "null" through Java string concatenation, giving
        // "AcPl_Progressnull". No exception is raised here for a missing category. Each distinct
        // category produces a distinct event name.
        analyticsProvider.logEvent(AppSupportResource.ReplaceSpaceWithUnderscore("AcPl_Progress" + goalCategory),
                "click",
                "Action_Plan");
    }

    //When user start new action plans strategy
    public static void logActionPlanStrategySelected(String actionPlanName) {
        IAnalyticsProvider analyticsProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics();
        // actionPlanName sits between "AcPl_" and "Strategy_Selected" with nothing after it. So
        // "Walk More" gives "AcPl_Walk MoreStrategy_Selected" before the space replacement. A null
        // name becomes "AcPl_nullStrategy_Selected" through concatenation. The replacement applies
        // to the full string, so any space added to the fixed parts would be replaced too.
        analyticsProvider.logEvent(AppSupportResource.ReplaceSpaceWithUnderscore("AcPl_" + actionPlanName + "Strategy_Selected"),
                "click",
                "Action_Plan");
    }

    //When user start new action plans pattern
    public static void logActionPlanPatternSelected(String actionPlanName) {
        IAnalyticsProvider analyticsProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics();
        // Built the same way as the strategy event, with "Pattern_Selected" as the suffix: "Walk
        // More" gives "AcPl_Walk MorePattern_Selected" before replacement. Both methods take the
        // same plan name, so the suffix alone tells the two events apart. The suffixes must stay
        // different.
        analyticsProvider.logEvent(AppSupportResource.ReplaceSpaceWithUnderscore("AcPl_" + actionPlanName + "Pattern_Selected"),
                "click",
                "Action_Plan");
    }

    // ------------------------------ DIABETES APP ADD MEDICINE EVENTS ------------------------------------------------------------

    //REG_AddMed_Next - When user clicks the next button from the first screen of the add medicine
    public static void logAddMedicationNextClick() {
        IAnalyticsProvider analyticsProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics();
        // Each add-medication literal matches the name written in the comment above its method.
        // Keep the two in step when renaming, so a search for the logged name still finds the
        // method.
        analyticsProvider.logEvent("REG_AddMed_Next",
                "click",
                "REGISTRATION_SELECT_MEDICATION_SCREEN");
    }

    //REG_AddMed_TakingMed - Screen launch of "What does your Rx medication taking condition"
    public static void logAddMedTakingMedLaunch() {
        IAnalyticsProvider analyticsProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics();
        analyticsProvider.logEvent("REG_AddMed_TakingMed",
                "click",
                "REGISTRATION_ADD_MEDICATION_QUESTIONNAIRE_SCREEN");
    }

    //REG_AddMed_TakingMed_Back - When user clicks the back button from the "What does your Rx medication taking condition"
    public static void logAddMedTakingMedBackClick() {
        IAnalyticsProvider analyticsProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics();
        analyticsProvider.logEvent("REG_AddMed_TakingMed_Back",
                "click",
                "REGISTRATION_ADD_MEDICATION_SCREEN");
    }

    //REG_AddMed_TakingMed_Next - When user clicks the next button from the "What does your Rx medication taking condition"
    public static void logAddMedTakingMedNextClick() {
        IAnalyticsProvider analyticsProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics();
        analyticsProvider.logEvent("REG_AddMed_TakingMed_Next",
                "click",
                "REGISTRATION_ADD_MEDICATION_SCREEN");
    }

    //REG_AddMed_OSA_Yes - When user clicks yes button as confirmation of OSA
    public static void logAddMedOSAYesClick() {
        IAnalyticsProvider analyticsProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics();
        analyticsProvider.logEvent("REG_AddMed_OSA_Yes",
                "click",
                "REGISTRATION_MED_TYPE_PROPERTY_SCREEN");
    }

    //REG_AddMed_Indication_Next - When user clicks the next button from the medication indication screen
    public static void logAddMedIndicationNextClick() {
        IAnalyticsProvider analyticsProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics();
        analyticsProvider.logEvent("REG_AddMed_Indication_Next",
                "click",
                "REGISTRATION_MED_TYPE_PROPERTY_SCREEN");
    }

    //REG_AddMed_Indication_Back - When user clicks the back button from the each screen from the "Now",
    // please tell us the time of day when you take this medication" set of screens
    public static void logAddMedIndicationBackClick() {
        IAnalyticsProvider analyticsProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics();
        analyticsProvider.logEvent("REG_AddMed_Indication_Back",
                "click",
                "REGISTRATION_ADD_MEDICATION_DAYTIME_SCREEN");
    }

    //REG_AddMed_Condition_OSA - When user clicks the OSA inicationin medication
    public static void logAddMedConditionOSAClick() {
        IAnalyticsProvider analyticsProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics();
        analyticsProvider.logEvent("REG_AddMed_Condition_OSA",
                "click",
                "REGISTRATION_MED_TYPE_PROPERTY_SCREEN");
    }

    //REG_AddMed_Condition_obesity - When user clicks the obesity inicationin medication
    public static void logAddMedConditionObesityClick() {
        IAnalyticsProvider analyticsProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics();
        analyticsProvider.logEvent("REG_AddMed_Condition_obesity",
                "click",
                "REGISTRATION_MED_TYPE_PROPERTY_SCREEN");
    }

    //REG_AddMed_Type_Vial - When user selects the vial injection type
    public static void logAddMedTypeVialClick() {
        IAnalyticsProvider analyticsProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics();
        analyticsProvider.logEvent("REG_AddMed_Type_Vial",
                "click",
                "REGISTRATION_MED_TYPE_PROPERTY_SCREEN");
    }

    //REG_AddMed_Type_Pen - When user selects the pen injection type
    public static void logAddMedTypePenClick() {
        IAnalyticsProvider analyticsProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics();
        analyticsProvider.logEvent("REG_AddMed_Type_Pen",
                "click",
                "REGISTRATION_MED_TYPE_PROPERTY_SCREEN");
    }

    //REG_AddMed_SafetyAttestation - When the medication requiring safety attestation is displayed
    public static void logAddMedSafetyAttestationLaunch() {
        IAnalyticsProvider analyticsProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics();
        analyticsProvider.logEvent("REG_AddMed_SafetyAttestation",
                "click",
                "REGISTRATION_ADD_MEDICATION_SCREEN");
    }

    //REG_AddMed_SafetyAttestationScroll - When the medication requiring safety attestation is scroll
    public static void logAddMedSafetyAttestationScrollClick() {
        IAnalyticsProvider analyticsProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics();
        analyticsProvider.logEvent("REG_AddMed_SafetyAttestationScroll",
                "click",
                "REGISTRATION_SAFETY_ATTESTATION_SCREEN");
    }

    //REG_AddMed_SafetyAttestation_FDA_num - When the medication requiring safety attestation user click FDA number
    public static void logAddMedSafetyAttestationFDANumClick() {
        IAnalyticsProvider analyticsProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics();
        analyticsProvider.logEvent("REG_AddMed_SafetyAttestation_FDA_num",
                "click",
                "REGISTRATION_SAFETY_ATTESTATION_SCREEN");
    }

    //REG_AddMed_SafetyAttestation_FDA_web - When the medication requiring safety attestation user click FDA web
    public static void logAddMedSafetyAttestationFDAWebClick() {
        IAnalyticsProvider analyticsProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics();
        analyticsProvider.logEvent("REG_AddMed_SafetyAttestation_FDA_web",
                "click",
                "REGISTRATION_SAFETY_ATTESTATION_SCREEN");
    }

    //REG_AddMed_SafetyAttestation_Continue - When the medication requiring safety attestation user click continue
    public static void logAddMedSafetyAttestationContinueClick() {
        IAnalyticsProvider analyticsProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics();
        analyticsProvider.logEvent("REG_AddMed_SafetyAttestation_Continue",
                "click",
                "REGISTRATION_SAFETY_ATTESTATION_SCREEN");

    }

    //REG_AddMed_SafetyAttestation_Accept - When the medication requiring safety attestation user click accept
    public static void logAddMedSafetyAttestationAcceptClick() {
        IAnalyticsProvider analyticsProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics();
        analyticsProvider.logEvent("REG_AddMed_SafetyAttestation_Accept",
                "click",
                "REGISTRATION_SAFETY_ATTESTATION_SCREEN");
    }

    //REG_AddMed_SafetyAttestation_Back - When the medication requiring safety attestation user click back
    public static void logAddMedSafetyAttestationBackClick() {
        IAnalyticsProvider analyticsProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics();
        analyticsProvider.logEvent("REG_AddMed_SafetyAttestation_Back",
                "click",
                "REGISTRATION_SAFETY_ATTESTATION_SCREEN");
    }

    //REG_AddMed_Taking_Yes - When user clicks Yes for "Have you been taking this medication"
    public static void logAddMedTakingYesClick() {
        IAnalyticsProvider analyticsProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics();
        analyticsProvider.logEvent("REG_AddMed_Taking_Yes",
                "click",
                "REGISTRATION_ADD_MEDICATION_SCREEN");
    }

    //REG_AddMed_Taking_No_Next - When user clicks no for "Have you been taking this medication"
    public static void logAddMedTakingNoNextClick() {
        IAnalyticsProvider analyticsProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics();
        analyticsProvider.logEvent("REG_AddMed_Taking_No_Next",
                "click",
                "REGISTRATION_ADD_MEDICATION_SCREEN");
    }

    //REG_AddMed_Taking_Yes_Date - When user clicks yes date for "Have you been taking this medication"
    public static void logAddMedTakingYesDateClick() {
        IAnalyticsProvider analyticsProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics();
        analyticsProvider.logEvent("REG_AddMed_Taking_Yes_Date",
                "click",
                "REGISTRATION_ADD_MEDICATION_SCREEN");
    }

    //REG_AddMed_Yes_Next - When user clicks next for "Have you been taking this medication"
    public static void logAddMedYesNextClick() {
        IAnalyticsProvider analyticsProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics();
        // This literal has no "Taking" part, unlike the Taking events just before it. A prefix
        // match on "REG_AddMed_Taking" leaves it out.
        analyticsProvider.logEvent("REG_AddMed_Yes_Next",
                "click",
                "REGISTRATION_ADD_MEDICATION_QUESTIONNAIRE_SCREEN");
    }


    // Adverse Event Screen

    public static void logAdverseEventBackButtonClick() {
        IAnalyticsProvider analyticsProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics();
        analyticsProvider.logEvent("REG_SignUp_AdvEvent_Back",
                "click",
                "REG_Adverse_Event");
    }

    // When user clicks the toll free number
    public static void logAdverseEventTempoSupportNumberLinkClick() {
        IAnalyticsProvider analyticsProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics();
        // The literal and the method name use different wording. The literal is what is logged, so
        // search by it.
        analyticsProvider.logEvent("REG_SignUp_AdvEvent_ExampleCare_number",
                "click",
                "REG_Adverse_Event");
    }

    //REG_SignUp_AdvEvent_Understand - When user clicks the I understand button
    public static void logAdverseEventIUnderstandButtonClick() {
        IAnalyticsProvider analyticsProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics();
        analyticsProvider.logEvent("REG_SignUp_AdvEvent_Understand",
                "click",
                "REG_Adverse_Event");
    }


    // ActiveGoalThreatment Screen
    public static void logActiveGoalsScreenView() {
        IAnalyticsProvider analyticsProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics();
        // This is the only event in the class sent with "auto" instead of "click", which fits its
        // use when the screen is viewed rather than on a tap. Keep it in step with how the call
        // site triggers it.
        analyticsProvider.logEvent("GOA_Active",
                "auto",
                "Active_Goals");
    }

    public static void logActivePAPGoalItemSelected() {
        IAnalyticsProvider analyticsProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics();
        analyticsProvider.logEvent("GOA_Active_PAP",
                "click",
                "Active_Goals");
    }

    public static void logActiveSleepGoalItemSelected() {
        IAnalyticsProvider analyticsProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics();
        analyticsProvider.logEvent("GOA_Active_Sleep",
                "click",
                "Active_Goals");
    }

    public static void logActiveWeightGoalItemSelected() {
        IAnalyticsProvider analyticsProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics();
        // The weight event literal ends in "Set_WT", not "Weight". Search for this literal rather
        // than the method name when tracing it.
        analyticsProvider.logEvent("GOA_Active_Set_WT",
                "click",
                "Active_Goals");
    }


    /**
     * From here on, the Active Goals item events use an "ACTIVE_" prefix and a "_Goal_Item" suffix
     * instead of "GOA_Active_". A match on the "GOA_Active" prefix picks up the screen view and
     * the PAP, sleep and weight events above, but not these four.
     */
    public static void logActiveBGGoalItemSelected() {
        IAnalyticsProvider analyticsProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics();
        analyticsProvider.logEvent("ACTIVE_BG_Goal_Item",
                "click",
                "Active_Goals");
    }

    public static void logActiveActivityGoalItemSelected() {
        IAnalyticsProvider analyticsProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics();
        analyticsProvider.logEvent("ACTIVE_Activity_Goal_Item",
                "click",
                "Active_Goals");
    }

    public static void logActiveCaloreMacroGoalItemSelected() {
        IAnalyticsProvider analyticsProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics();
        analyticsProvider.logEvent("ACTIVE_Calorie_And_Macros_Goal_Item",
                "click",
                "Active_Goals");
    }

    public static void logActiveBPGoalItemSelected() {
        IAnalyticsProvider analyticsProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics();
        analyticsProvider.logEvent("ACTIVE_BP_Goal_Item",
                "click",
                "Active_Goals");
    }

    // BP Hypertension Events
    public static void logAddInvalidBPValue() {
        IAnalyticsProvider analyticsProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics();
        analyticsProvider.logEvent("All_BP_BPerror",
                "click",
                "BP_ENTRY_SCREEN");
    }

    // Event when user Add PAP device usage
    public static void logAddPAPUsageEvents() {
        IAnalyticsProvider analyticsProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics();
        analyticsProvider.logEvent("All_SLP_PAPusage",
                "click",
                "SLP_ENTRY_SCREEN");
    }

    // Event when user Add Average Event per hour usage
    public static void logAddAverageEventEachHourEvents() {
        IAnalyticsProvider analyticsProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics();
        analyticsProvider.logEvent("All_SLP_PAPevents",
                "click",
                "SLP_ENTRY_SCREEN");
    }

    // Event When average event per hour validation done
    public static void logAddAverageEventEachHourEventsError() {
        IAnalyticsProvider analyticsProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics();
        // Logged under "All_SLP_PAPeventsError2". The method name does not contain the "Error2"
        // suffix, so search by the literal.
        analyticsProvider.logEvent("All_SLP_PAPeventsError2",
                "click",
                "SLP_ENTRY_SCREEN");
    }

    // Common Events for BOIN
    public static void logAllBOINDoseBreakfast() {
        IAnalyticsProvider analyticsProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics();
        // The four dose events differ only in the meal suffix after "All_BOIN_Dose_". All four
        // share "INSULIN_CALCULATOR_Quiz_View" as the third argument.
        analyticsProvider.logEvent("All_BOIN_Dose_Breakfast",
                "click",
                "INSULIN_CALCULATOR_Quiz_View");
    }

    public static void logAllBOINDoseLunch() {
        IAnalyticsProvider analyticsProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics();
        analyticsProvider.logEvent("All_BOIN_Dose_Lunch",
                "click",
                "INSULIN_CALCULATOR_Quiz_View");
    }

    public static void logAllBOINDoseDinner() {
        IAnalyticsProvider analyticsProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics();
        analyticsProvider.logEvent("All_BOIN_Dose_Dinner",
                "click",
                "INSULIN_CALCULATOR_Quiz_View");
    }

    public static void logAllBOINDoseAsNeeded() {
        IAnalyticsProvider analyticsProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics();
        analyticsProvider.logEvent("All_BOIN_Dose_AsNeeded",
                "click",
                "INSULIN_CALCULATOR_Quiz_View");
    }

    // Common Events for BG
    public static void logAllBGAddValue() {
        // Every BG and BGM event below passes "ALL" as the third argument instead of a screen
        // name, so these events carry no screen distinction. The BPM pairing and activity events
        // further down do the same.
        IAnalyticsProvider analyticsProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics();
        analyticsProvider.logEvent("All_BG_AddValue",
                "click",
                "ALL");
    }

    public static void logAllBGEditEntry() {
        IAnalyticsProvider analyticsProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics();
        analyticsProvider.logEvent("All_BG_EditEntry",
                "click",
                "ALL");
    }

    public static void logAllBGAddValueCancel() {
        IAnalyticsProvider analyticsProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics();
        analyticsProvider.logEvent("All_BG_AddValue_Cancel",
                "click",
                "ALL");
    }

    public static void logAllBGAddValueSave() {
        IAnalyticsProvider analyticsProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics();
        analyticsProvider.logEvent("All_BG_AddValue_Save",
                "click",
                "ALL");
    }

    public static void logAllBGEditEntryCancel() {
        IAnalyticsProvider analyticsProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics();
        analyticsProvider.logEvent("All_BG_EditEntry_Cancel",
                "click",
                "ALL");
    }

    public static void logAllBGEditEntrySave() {
        IAnalyticsProvider analyticsProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics();
        analyticsProvider.logEvent("All_BG_EditEntry_Save",
                "click",
                "ALL");
    }

    public static void logAllBGMPairSkip() {
        IAnalyticsProvider analyticsProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics();
        analyticsProvider.logEvent("All_BGM_Pair_Skip",
                "click",
                "ALL");
    }

    public static void logAllBGMPairConnect() {
        IAnalyticsProvider analyticsProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics();
        analyticsProvider.logEvent("All_BGM_Pair_Connect",
                "click",
                "ALL");
    }

    // Common Events for BP
    public static void logAllBPAddValue() {
        IAnalyticsProvider analyticsProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics();
        analyticsProvider.logEvent("All_BP_AddValue",
                "click",
                "INSULIN_CALCULATOR_Quiz_View");
    }

    public static void logAllBPAddValueCancel() {
        IAnalyticsProvider analyticsProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics();
        analyticsProvider.logEvent("All_BP_AddValue_Cancel",
                "click",
                "INSULIN_CALCULATOR_Quiz_View");
    }

    public static void logAllBPAddValueSave() {
        IAnalyticsProvider analyticsProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics();
        analyticsProvider.logEvent("All_BP_AddValue_Save",
                "click",
                "INSULIN_CALCULATOR_Quiz_View");
    }

    public static void logAllBPMPairSkip() {
        IAnalyticsProvider analyticsProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics();
        analyticsProvider.logEvent("All_BPM_Pair_Skip",
                "click",
                "ALL");
    }

    public static void logAllBPMPairConnect() {
        IAnalyticsProvider analyticsProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics();
        analyticsProvider.logEvent("All_BPM_Pair_Connect",
                "click",
                "ALL");
    }

    // Common Events for ACT
    public static void logAllACTAddActivity() {
        IAnalyticsProvider analyticsProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics();
        // "All_ACT_AddActivity" is a prefix of the Cancel and Save literals, so a prefix match on
        // it counts all three. The duration event does not share that prefix.
        analyticsProvider.logEvent("All_ACT_AddActivity",
                "click",
                "ALL");
    }

    public static void logAllACTAddActivityCancel() {
        IAnalyticsProvider analyticsProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics();
        analyticsProvider.logEvent("All_ACT_AddActivity_Cancel",
                "click",
                "ALL");
    }

    public static void logAllACTAddActivitySave() {
        IAnalyticsProvider analyticsProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics();
        analyticsProvider.logEvent("All_ACT_AddActivity_Save",
                "click",
                "ALL");
    }

    public static void logAllACTAddDuration() {
        IAnalyticsProvider analyticsProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics();
        analyticsProvider.logEvent("All_ACT_AddDuration",
                "click",
                "ALL");
    }

    // Anxiety rating entry
    public static void logAllAnxietyRatingCancel() {
        IAnalyticsProvider analyticsProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics();
        // Logged under the "Home" label rather than a rating screen name. Changing this label
        // moves the event out of its current grouping.
        analyticsProvider.logEvent("All_FAB_Anxiety_AddRating_Cancel",
                "click",
                "Home");
    }

    // Curriculum Screen events
    public static void logAllCurriculumBack() {
        IAnalyticsProvider analyticsProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics();
        analyticsProvider.logEvent("All_CURR_Back",
                "click",
                "Curriculum");
    }

    // Common Events Food_Dairy
    public static void logAllFoodFoodDiaryMealPlanner() {
        IAnalyticsProvider analyticsProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics();
        // Every food event in this class passes "Food_Dairy", spelled exactly this way, as the
        // third argument. Any other spelling would be a separate label from the rest of the food
        // events.
        analyticsProvider.logEvent("All_Food_FoodDiary_MP",
                "click",
                "Food_Dairy");
    }

    public static void logAllFoodDiaryBack() {
        IAnalyticsProvider analyticsProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics();
        analyticsProvider.logEvent("All_Food_FoodDiary_Back",
                "click",
                "Food_Dairy");
    }

    public static void logAllFoodDiarySCR() {
        IAnalyticsProvider analyticsProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics();
        analyticsProvider.logEvent("All_Food_FoodDiary_SCR",
                "click",
                "Food_Dairy");
    }

    public static void logAllFoodDiaryWater() {
        IAnalyticsProvider analyticsProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics();
        analyticsProvider.logEvent("All_Food_FoodDiary_Water",
                "click",
                "Food_Dairy");
    }

    // Common Events Food_Diary_BreakFast
    public static void logAllFoodBreakfastAddEntry() {
        IAnalyticsProvider analyticsProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics();
        // Breakfast and dinner events follow "All_Food_<Meal>_<Action>". Keeping that order puts
        // any new meal alongside them under the same prefix pattern.
        analyticsProvider.logEvent("All_Food_Breakfast_AddEntry",
                "click",
                "Food_Dairy");
    }

    public static void logAllFoodBreakfastSave() {
        IAnalyticsProvider analyticsProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics();
        analyticsProvider.logEvent("All_Food_Breakfast_Save",
                "click",
                "Food_Dairy");
    }

    public static void logAllFoodBreakfastCancel() {
        IAnalyticsProvider analyticsProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics();
        analyticsProvider.logEvent("All_Food_Breakfast_Cancel",
                "click",
                "Food_Dairy");
    }

    // Common Events Food_Diary_Dinner
    public static void logAllFoodDinnerAddEntry() {
        IAnalyticsProvider analyticsProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics();
        analyticsProvider.logEvent("All_Food_Dinner_AddEntry",
                "click",
                "Food_Dairy");
    }

    public static void logAllFoodDinnerSave() {
        IAnalyticsProvider analyticsProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics();
        analyticsProvider.logEvent("All_Food_Dinner_Save",
                "click",
                "Food_Dairy");
    }

    public static void logAllFoodDinnerCancel() {
        IAnalyticsProvider analyticsProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics();
        analyticsProvider.logEvent("All_Food_Dinner_Cancel",
                "click",
                "Food_Dairy");
    }

    // Food_Diary_Database
    public static void logAllFoodDatabase() {
        IAnalyticsProvider analyticsProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics();
        // "All_Food_Database" is a prefix of the Search and Save literals, so a prefix match on it
        // counts all three.
        analyticsProvider.logEvent("All_Food_Database",
                "click",
                "Food_Dairy");
    }

    public static void logAllFoodDatabaseSearch() {
        IAnalyticsProvider analyticsProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics();
        analyticsProvider.logEvent("All_Food_Database_Search",
                "click",
                "Food_Dairy");
    }

    public static void logAllFoodDatabaseSave() {
        IAnalyticsProvider analyticsProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics();
        analyticsProvider.logEvent("All_Food_Database_Save",
                "click",
                "Food_Dairy");
    }

    // Food_Diary_Barcode
    public static void logAllFoodBarcode() {
        IAnalyticsProvider analyticsProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics();
        // "All_Food_Barcode" is a prefix of every barcode literal below, including the scanned
        // cancel event.
        analyticsProvider.logEvent("All_Food_Barcode",
                "click",
                "Food_Dairy");
    }

    public static void logAllFoodBarcodeScanAgain() {
        IAnalyticsProvider analyticsProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics();
        analyticsProvider.logEvent("All_Food_Barcode_ScanAgain",
                "click",
                "Food_Dairy");
    }

    public static void logAllFoodBarcodeCancel() {
        IAnalyticsProvider analyticsProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics();
        analyticsProvider.logEvent("All_Food_Barcode_Cancel",
                "click",
                "Food_Dairy");
    }

    public static void logAllFoodBarcodeScannedCancel() {
        IAnalyticsProvider analyticsProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics();
        // This literal differs from "All_Food_Barcode_Cancel" by the "_Scanned" part and by a
        // lowercase "cancel". The two are logged as separate names.
        analyticsProvider.logEvent("All_Food_Barcode_Scanned_cancel",
                "click",
                "Food_Dairy");
    }

    public static void logAllFoodBarcodeConfirm() {
        IAnalyticsProvider analyticsProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics();
        analyticsProvider.logEvent("All_Food_Barcode_Confirm",
                "click",
                "Food_Dairy");
    }

    public static void logAllFoodBarcodeAddNewFood() {
        IAnalyticsProvider analyticsProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics();
        analyticsProvider.logEvent("All_Food_Barcode_AddNewFood",
                "click",
                "Food_Dairy");
    }

    // Food_Diary_AddCarbs
    public static void logAllFoodCarbsAdd() {
        IAnalyticsProvider analyticsProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics();
        // "All_Food_Carbs_Add" is a prefix of "All_Food_Carbs_AddValue" and
        // "All_Food_Carbs_AddNewFood". A prefix match on it counts those as well.
        analyticsProvider.logEvent("All_Food_Carbs_Add",
                "click",
                "Food_Dairy");
    }

    public static void logAllFoodCarbsAddValue() {
        IAnalyticsProvider analyticsProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics();
        analyticsProvider.logEvent("All_Food_Carbs_AddValue",
                "click",
                "Food_Dairy");
    }

    public static void logAllFoodCarbsDone() {
        IAnalyticsProvider analyticsProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics();
        analyticsProvider.logEvent("All_Food_Carbs_Done",
                "click",
                "Food_Dairy");
    }

    public static void logAllFoodCarbsCancel() {
        IAnalyticsProvider analyticsProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics();
        analyticsProvider.logEvent("All_Food_Carbs_Cancel",
                "click",
                "Food_Dairy");
    }

    public static void logAllFoodCarbsAddNewFood() {
        IAnalyticsProvider analyticsProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics();
        analyticsProvider.logEvent("All_Food_Carbs_AddNewFood",
                "click",
                "Food_Dairy");
    }

    // Food_Entry
    public static void logAllFoodEntryAddAnother() {
        IAnalyticsProvider analyticsProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics();
        analyticsProvider.logEvent("All_Food_Entry_AddAnother",
                "click",
                "Food_Dairy");
    }

    public static void logAllFoodEntryAddCarbs() {
        IAnalyticsProvider analyticsProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics();
        analyticsProvider.logEvent("All_Food_Entry_AddCarbs",
                "click",
                "Food_Dairy");
    }

}
