package com.selritra.mobile.core.analytics;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.diabetes.res.AppSupportResource;

/**
 * A stateless set of static helpers, one per tracked event. Each builds an event name and a screen
 * label and hands them to the analytics object from the platform factory. The action is always
 * "click", even for names ending in _View. Only the string literals are recorded, so renaming a
 * method changes nothing that is logged. Editing a literal records the event under a new name.
 */
public class AnalyticsUtil {
    /**
     * The factory and its analytics are looked up on every call rather than kept in a field. A
     * change of factory therefore applies from the next event on.
     */
    public static void logMEALSnackBuildDatabase() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("MEAL_Snack_Build_Database", "click", "MEAL_PLANNER");
    }

    public static void logMEALSnackBuildOwnFood() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("MEAL_Snack_Build_OwnFood", "click", "MEAL_PLANNER");
    }

    public static void logMEALSnackBuildRecipe() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("MEAL_Snack_Build_Recipe", "click", "MEAL_PLANNER");
    }

    public static void logMealAccessCancel() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_MEAL_Access_Cancel", "click", "MEAL_PLANNER");
    }

    public static void logMealPlanAddToFoodDairy() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_MEAL_Meals_AddtoFoodDiary", "click", "MEAL_PLANNER");
    }

    public static void logMealPlanAddToFoodDairyServingCancelClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_MEAL_Meals_Serving_Own_Back", "click", "MEAL_PLANNER");
    }

    public static void logMealPlanAddToFoodDairyServingDoneClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_MEAL_Meals_Serving_Own_Done", "click", "MEAL_PLANNER");
    }

    public static void logMealPlanMealAddToFoodDairyNextClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_MEAL_Meals_AddtoFoodDiary_Next", "click", "MEAL_PLANNER");
    }

    public static void logMealPlanMealServingsNextClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_MEAL_Meals_Serving_Next", "click", "MEAL_PLANNER");
    }

    public static void logMealPlannerAccess() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_MEAL_Access", "click", "MEAL_PLANNER");
    }

    public static void logMealSuccessContinue() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_MEAL_Create_Success_Continue", "click", "MEAL_PLANNER");
    }

    public static void logMedInsulinDeleteCancel() {
        // The three insulin delete events share the "INSULIN_ENTRY_View" label even though their
        // names start with different prefixes.
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_Med_Insulin_Delete_Cancel", "click", "INSULIN_ENTRY_View");
    }

    public static void logMedInsulinDeleteConfirmation() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_Med_Insulin_Delete", "click", "INSULIN_ENTRY_View");
    }

    public static void logMedInsulinDeleteEntry() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_Med_Insulin_DeleteEntry", "click", "INSULIN_ENTRY_View");
    }

    public static void logMedRESOIdentifyRealMedicineClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("MedRESO_IdentifyRealMedicine", "click", "MEDICATION_RESOURCES_SCREEN");
    }

    public static void logMedRESOLillyDirectClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("MedRESO_LillyDirect", "click", "MEDICATION_RESOURCES_SCREEN");
    }

    public static void logMedRESOMounjaroHowtoUseClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("MedRESO_Mounjaro_HowtoUse", "click", "MEDICATION_RESOURCES_SCREEN");
    }

    public static void logMedRESOMounjaroLinkClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("MedRESO_MounjaroLink", "click", "MEDICATION_RESOURCES_SCREEN");
    }

    public static void logMedRESOMounjaroSavingsClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("MedRESO_Mounjaro_Savings", "click", "MEDICATION_RESOURCES_SCREEN");
    }

    public static void logMedRESOMounjaroSavingsFullTermClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("MedRESO_Mounjaro_Savings_fullterm", "click", "MEDICATION_RESOURCES_SCREEN");
    }

    public static void logMedRESOMounjaroSupplyStatusClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("MedRESO_Mounjaro_SupplyStatus", "click", "MEDICATION_RESOURCES_SCREEN");
    }

    public static void logMedRESOVialSavingsClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("MedRESO_VialSavings", "click", "MEDICATION_RESOURCES_SCREEN");
    }

    public static void logMedRESOZepboundHowtoUseClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("MedRESO_Zepbound_HowtoUse", "click", "MEDICATION_RESOURCES_SCREEN");
    }

    public static void logMedRESOZepboundLinkClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("MedRESO_ZepboundLink", "click", "MEDICATION_RESOURCES_SCREEN");
    }

    public static void logMedRESOZepboundSavingsClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("MedRESO_Zepbound_Savings", "click", "MEDICATION_RESOURCES_SCREEN");
    }

    public static void logMedRESOZepboundSavingsfulltermClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("MedRESO_Zepbound_Savings_fullterm", "click", "MEDICATION_RESOURCES_SCREEN");
    }

    public static void logMedRESOZepboundSupplyStatusClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("MedRESO_Zepbound_SupplyStatus", "click", "MEDICATION_RESOURCES_SCREEN");
    }

    /**
     * The caller supplies the whole event name, and it goes through unchanged with no prefix or
     * space handling. Only the "Medical_History" label is fixed.
     */
    public static void logMedicalHistoryEvent(String str) {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(str, "click", "Medical_History");
    }

    public static void logMedicationSelectionMounjaroClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("REG_Select_MJO", "click", "REGISTRATION_SELECT_MEDICATION_SCREEN");
    }

    public static void logMedicationSelectionZepboundClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("REG_Select_ZEP", "click", "REGISTRATION_SELECT_MEDICATION_SCREEN");
    }

    public static void logMeditationCardClickView(String str) {
        // Only this method and logMeditationFilterClickView pass the composed name through
        // AppSupportResource.ReplaceSpaceWithUnderscore. Every other builder here concatenates its
        // argument as given. A null argument becomes the text "null" by Java string concatenation
        // before that call, as in "Meditation_null_View".
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(AppSupportResource.ReplaceSpaceWithUnderscore("Meditation_" + str + "_View"), "click", "Resources");
    }

    public static void logMeditationCardPlayForwardBackward(String str) {
        // The argument "X" gives "Meditation_Audio_X_15sec". The argument is not space-normalised,
        // and a null one yields "Meditation_Audio_null_15sec".
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Meditation_Audio_" + str + "_15sec", "click", "Action_Plan");
    }

    public static void logMeditationCardPlayPause(String str) {
        // There is no suffix here, so "X" gives "Meditation_Audio_X". That name stays distinct
        // from the _15sec seek event for the same argument.
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Meditation_Audio_" + str, "click", "Resources");
    }

    public static void logMeditationClickEvents(String str, String str2) {
        // This is fully generic: both the event name and the screen label come from the caller and
        // go through unchanged. It behaves exactly like logMicroChallengeClickEvents and
        // logMoreDiscoverItemClick.
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(str, "click", str2);
    }

    public static void logMeditationFilterClickView(String str) {
        // The argument "X" gives "Meditation_X_Filter_View" before ReplaceSpaceWithUnderscore is
        // applied. The screen label is fixed as "Resources", the same as the card view event.
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(AppSupportResource.ReplaceSpaceWithUnderscore("Meditation_" + str + "_Filter_View"), "click", "Resources");
    }

    public static void logMeditationViewFromHome() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HOME_Meditation_View", "click", "Home");
    }

    public static void logMeditationViewFromResources() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("RESO_Meditation_View", "click", "Resources");
    }

    public static void logMedsChangeMedBackClick() {
        // The change-medication events report under the registration medication screen label, the
        // same one used by the REG_Select events. Both flows are therefore grouped together by
        // that label.
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("MEDS_ChangeMed_Back", "click", "REGISTRATION_SELECT_MEDICATION_SCREEN");
    }

    public static void logMedsChangeMedCancelClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("MEDS_ChangeMed_Cancel", "click", "REGISTRATION_SELECT_MEDICATION_SCREEN");
    }

    public static void logMedsChangeMedConditionOSAClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("MEDS_ChangeMed_Condition_OSA", "click", "REGISTRATION_SELECT_MEDICATION_SCREEN");
    }

    public static void logMedsChangeMedConditionObesityClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("MEDS_ChangeMed_Condition_obesity", "click", "REGISTRATION_SELECT_MEDICATION_SCREEN");
    }

    public static void logMedsChangeMedConfirmClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("MEDS_ChangeMed_Confirm", "click", "REGISTRATION_SELECT_MEDICATION_SCREEN");
    }

    public static void logMedsChangeMedIndicationBackClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("MEDS_ChangeMed_Indication_Back", "click", "REGISTRATION_SELECT_MEDICATION_SCREEN");
    }

    public static void logMedsChangeMedIndicationNextClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("MEDS_ChangeMed_Indication_Next", "click", "REGISTRATION_SELECT_MEDICATION_SCREEN");
    }

    public static void logMedsChangeMedNextClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("MEDS_ChangeMed_Next", "click", "REGISTRATION_SELECT_MEDICATION_SCREEN");
    }

    public static void logMedsChangeMedOSA_YesClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("MEDS_ChangeMed_OSA_Yes", "click", "REGISTRATION_SELECT_MEDICATION_SCREEN");
    }

    public static void logMedsChangeMedSafetyAttestAcceptClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("MEDS_ChangeMed_SafetyAttest_Accept", "click", "REGISTRATION_SELECT_MEDICATION_SCREEN");
    }

    public static void logMedsChangeMedSafetyAttestBackClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("MEDS_ChangeMed_SafetyAttest_Back", "click", "REGISTRATION_SELECT_MEDICATION_SCREEN");
    }

    public static void logMedsChangeMedSafetyAttestContinueClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("MEDS_ChangeMed_SafetyAttest_Continue", "click", "REGISTRATION_SELECT_MEDICATION_SCREEN");
    }

    public static void logMedsChangeMedSafetyAttestFDANumClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("MEDS_ChangeMed_SafetyAttest_FDA_num", "click", "REGISTRATION_SELECT_MEDICATION_SCREEN");
    }

    public static void logMedsChangeMedSafetyAttestFDAWebClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("MEDS_ChangeMed_SafetyAttest_FDA_web", "click", "REGISTRATION_SELECT_MEDICATION_SCREEN");
    }

    public static void logMedsChangeMedSafetyAttestationBackClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("MEDS_ChangeMed_SafetyAttestation_Back", "click", "REGISTRATION_SELECT_MEDICATION_SCREEN");
    }

    public static void logMedsChangeMedSafetyAttestationClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("MEDS_ChangeMed_SafetyAttestation", "click", "REGISTRATION_SELECT_MEDICATION_SCREEN");
    }

    public static void logMedsChangeMedSafetyAttestationScrollClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("MEDS_ChangeMed_SafetyAttestationScroll", "click", "REGISTRATION_SELECT_MEDICATION_SCREEN");
    }

    public static void logMedsChangeMedTypePenClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("MEDS_ChangeMed_Type_Pen", "click", "REGISTRATION_SELECT_MEDICATION_SCREEN");
    }

    public static void logMedsChangeMedTypeVialClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("MEDS_ChangeMed_Type_Vial", "click", "REGISTRATION_SELECT_MEDICATION_SCREEN");
    }

    public static void logMedsChangeMedYesClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("MEDS_ChangeMed_Yes", "click", "REGISTRATION_SELECT_MEDICATION_SCREEN");
    }

    public static void logMedsChangeMedYesDateClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("MEDS_ChangeMed_Yes_date", "click", "REGISTRATION_SELECT_MEDICATION_SCREEN");
    }

    public static void logMedsSafetyAttestFDAWebContinueClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("MEDS_SafetyAttest_FDA_web_Continue", "click", "REGISTRATION_SELECT_MEDICATION_SCREEN");
    }

    public static void logMedsSafetyAttestFDAWebGoBackClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("MEDS_SafetyAttest_FDA_web_GoBack", "click", "REGISTRATION_SELECT_MEDICATION_SCREEN");
    }

    public static void logMentalWellbeingClickEvent(String str) {
        // The caller supplies the whole event name unchanged. Only the "MENTAL_WELLBEING" label is
        // fixed.
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(str, "click", "MENTAL_WELLBEING");
    }

    public static void logMentalWellbeingViewFromResources() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("RESO_MWB_View", "click", "Resources");
    }

    public static void logMicroChallengeClickEvents(String str, String str2) {
        // This is the same pass-through as logMeditationClickEvents. Nothing is prefixed or
        // normalised, so the caller owns the whole name.
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(str, "click", str2);
    }

    public static void logMicroChallengeJoinClick(String str) {
        // The argument "X" gives "RESO_CHL_X_Join" under the "JOIN_MICRO_CHALLENGE" label. The
        // argument is used as given, with no space replacement.
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("RESO_CHL_" + str + "_Join", "click", "JOIN_MICRO_CHALLENGE");
    }

    public static void logMoodDeleteRatingCancel() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Logbook_Mood_DeleteRating_Cancel", "click", "Logbook_Access");
    }

    public static void logMoodEditRatingSave() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Logbook_Mood_EditRating_Save", "click", "Logbook_Access");
    }

    public static void logMoodRatingNotes() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_FAB_Mood_AddRating_Notes", "click", "Home");
    }

    public static void logMoodTypEntry(String str, String str2, String str3) {
        // No separator is put between str and str2, so "A_" and "B" give "A_B_Entry_View" while
        // "A" and "B" give "AB_Entry_View". The caller must supply any underscore. The screen
        // label is also the caller's, not a fixed one.
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(str + str2 + "_Entry_View", "click", str3);
    }

    public static void logMoreAboutBack() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("More_About_Back", "click", "About_View");
    }

    public static void logMoreAboutCPNClick() {
        // This name starts with "More_CPN" rather than "More_About", yet it is grouped under the
        // "About_View" label like the other About screen clicks.
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("More_CPN_View", "click", "About_View");
    }

    public static void logMoreAboutNPPView() {
        // This view event uses its own "About_NPP" label rather than "About_View". The privacy
        // policy and terms views follow the same pattern.
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("More_About_NPP_View", "click", "About_NPP");
    }

    public static void logMoreAboutPrivacyPolicyClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("More_PrivacyPolicy_View", "click", "About_View");
    }

    public static void logMoreAboutPrivacyPolicyView() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("More_About_PrivacyPolicy_View", "click", "About_PrivacyPolicy");
    }

    public static void logMoreAboutSafetyAttestationClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("More_About_SafetyAttestationLink", "click", "About_View");
    }

    public static void logMoreAboutTOUView() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("More_About_TOU_View", "click", "About_TOU");
    }

    public static void logMoreAboutTermsOfUseClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("More_TOU_View", "click", "About_View");
    }

    public static void logMoreAboutView() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("More_About_View", "click", "About_View");
    }

    public static void logMoreAdditionalFeaturesAccess() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("More_AdditionalFeatures_Access", "click", "More");
    }

    public static void logMoreAppLogOut() {
        // The logout prompt and both of its answers share the "LOGOUT" label. Only the _No and
        // _Yes suffixes tell the choices apart.
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("More_App_LogOut", "click", "LOGOUT");
    }

    public static void logMoreAppLogOutNo() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("More_App_LogOut_No", "click", "LOGOUT");
    }

    public static void logMoreAppLogOutYes() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("More_App_LogOut_Yes", "click", "LOGOUT");
    }

    public static void logMoreCDAccess() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("More_CD_Access", "click", "Connections_And_Devices");
    }

    public static void logMoreDiscoverCardClick(String str) {
        // The argument "X" gives "DISC_X_CARD_CLICK". It shares the DISC_ prefix and the
        // "Discover" label with logMoreDiscoverCardDelete, so the two events differ only in the
        // suffix.
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("DISC_" + str + "_CARD_CLICK", "click", "Discover");
    }

    public static void logMoreDiscoverCardDelete(String str) {
        // The argument "X" gives "DISC_X_CARD_DELETE". A null argument becomes
        // "DISC_null_CARD_DELETE".
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("DISC_" + str + "_CARD_DELETE", "click", "Discover");
    }

    public static void logMoreDiscoverItemClick(String str, String str2) {
        // This is the same pass-through as logMeditationClickEvents. The "Discover" label used by
        // the card events is not applied here unless the caller passes it.
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(str, "click", str2);
    }

    public static void logMoreEditMedChangeMedClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("More_MEDS_EditMed_ChangeMed", "click", "MORE_MEDICATION_LIST_SCREEN");
    }

    public static void logMoreFeedbackSave() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("More_Feedback_Save_Success", "click", "More");
    }
}
