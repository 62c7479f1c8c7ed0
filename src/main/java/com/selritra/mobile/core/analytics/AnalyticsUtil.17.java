package com.selritra.mobile.core.analytics;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;

/**
 * Static helpers that each send one fixed analytics record. Each call looks up the factory and its
 * analytics object again and caches nothing, so every log goes to whatever the locator holds at
 * that moment. The literals are the record's identity. Renaming a method leaves them unchanged,
 * while editing a literal starts a separate series under the new text. For logEvent the arguments
 * are always passed as event name, then "click" or "auto", then a screen or section label.
 */
public class AnalyticsUtil {

    public static void logMoreFeedbackView() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("More_Feedback_View", "click", "More");
    }

    public static void logMoreHINAccess() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("More_HIN_Access", "click", "Health_Information");
    }

    public static void logMoreHINBack() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("More_HIN_Back", "click", "Health_Information");
    }

    public static void logMoreHINCLINAccess() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("More_HIN_CLIN_Access", "click", "More_HIN_CLIN");
    }

    /**
     * The event uses "BM" and the label HEALTH_INFO_BODY_MEASURES, not the "LIFE" in the method
     * name. Queries must use the literal.
     */
    public static void logMoreHINLIFEAccess() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("More_HIN_BM_Access", "click", "HEALTH_INFO_BODY_MEASURES");
    }

    /**
     * Pairs with logMoreHINLIFEAccess. It shares the same "BM" naming and label, with the Back
     * suffix.
     */
    public static void logMoreHINLIFEBack() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("More_HIN_BM_Back", "click", "HEALTH_INFO_BODY_MEASURES");
    }

    public static void logMoreHINMHXAccess() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("More_HIN_MHX_Access", "click", "More_HIN_MHX");
    }

    /**
     * The label here is Health_Information, while the matching Access event uses More_HIN_MHX. The
     * two are grouped under different labels.
     */
    public static void logMoreHINMHXBack() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("More_HIN_MHX_Back", "click", "Health_Information");
    }

    public static void logMoreHINPREVAccess() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("More_HIN_PREV_Access", "click", "Preventive_Health");
    }

    public static void logMoreHINSVRClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("More_HIN_SVR_Access", "click", "Smart_Visit_ReportREG_Gender_Entry_Success");
    }

    /**
     * The second argument is "auto" here even though the name says AddIcon_Click. Keep both as
     * they are so this event's values stay comparable over time.
     */
    public static void logMoreHealthInfoEjectionFractionAddIconClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("More_HIN_CLIN_EjFraction_AddIcon_Click", "auto", "Clinical_Results");
    }

    /**
     * This name spells "Ej_Fraction" with an underscore, unlike the "EjFraction" in its sibling
     * events. A filter on one spelling will not match the other.
     */
    public static void logMoreHealthInfoEjectionFractionDeleteEntry() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("More_HIN_CLIN_Ej_Fraction_Delete_Entry", "auto", "Clinical_Results");
    }

    public static void logMoreHealthInfoEjectionFractionEntrySave() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("More_HIN_CLIN_EjFraction_Add_Save", "click", "Clinical_Results");
    }

    public static void logMoreHealthInfoEjectionFractionSelect() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("More_HIN_CLIN_EjFraction_select", "auto", "Clinical_Results");
    }

    /**
     * The dental exam events drop the "More_" prefix that most events in this class carry.
     * Prefix-based filters on "More_" will not include them.
     */
    public static void logMoreHealthInfoPreventiveHealthDentalExamAddIconClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("HIN_PREV_DEN_Add", "auto", "Preventive_Health");
    }

    public static void logMoreHealthInfoPreventiveHealthDentalExamDeleteEntry() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("HIN_PREV_DEN_Delete", "click", "Preventive_Health");
    }

    public static void logMoreHealthInfoPreventiveHealthDentalExamEntrySave() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("HIN_PREV_DEN_Save", "click", "Preventive_Health");
    }

    public static void logMoreHealthInfoPreventiveHealthDentalExamSelect() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("HIN_PREV_DEN_Select", "auto", "Preventive_Health");
    }

    public static void logMoreHeathInfoClinicalResultsFastingGlucoseAddIconClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("More_HIN_CLIN_FtGlucose_AddIcon_Click", "auto", "Clinical_Results");
    }

    public static void logMoreHeathInfoClinicalResultsFastingGlucoseDeleteEntry() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("More_HIN_CLIN_FtGlucose_Delete_Entry", "click", "Clinical_Results");
    }

    public static void logMoreHeathInfoClinicalResultsFastingGlucoseEntrySave() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("More_HIN_CLIN_FtGlucose_Entry_Save", "click", "Clinical_Results");
    }

    public static void logMoreHeathInfoClinicalResultsFastingGlucoseSelect() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("More_HIN_CLIN_FtGlucose_select", "auto", "Clinical_Results");
    }

    public static void logMoreHelpAccess() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("More_Help_Access", "click", "More_Help");
    }

    public static void logMoreHelpBack() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("More_Help_Back", "click", "More_Help");
    }

    /**
     * This is the only method here that calls logScreen instead of logEvent. It passes a single
     * name, with no action or category, so it is recorded as a screen view rather than as a click.
     */
    public static void logMoreHelpContactUS() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logScreen("More_Help_ContactUs");
    }

    public static void logMoreHelpContactUsBack() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("More_Help_ContactUs_Back", "click", "More_Help_ContactUs");
    }

    public static void logMoreHelpContactUsNumber() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("More_Help_ContactUs_number", "click", "More_Help_ContactUs");
    }

    /**
     * This name starts with "Help_", not "More_Help_", although its label is the same
     * More_Help_ContactUs as its neighbours.
     */
    public static void logMoreHelpContactUsSafetyAttestationLink() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("Help_ContactUs_SafetyAttestationLink", "click", "More_Help_ContactUs");
    }

    public static void logMoreHelpContactUsSupportLink() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("More_Help_ContactUs_SupportLink", "click", "More_Help_ContactUs");
    }

    public static void logMoreHelpContactUsSupportNumber() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("More_Help_ContactUs_SupportNumber", "click", "More_Help_ContactUs");
    }

    public static void logMoreHelpContactUsView() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("More_Help_ContactUs_View", "click", "More_Help_ContactUs");
    }

    public static void logMoreHelpContactUsWebsite() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("More_Help_ContactUs_website", "click", "More_Help_ContactUs");
    }

    public static void logMoreHelpFAQsAccess() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("More_Help_FAQs_Access", "click", "More_Help_FAQs");
    }

    public static void logMoreHelpFAQsBack() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("More_Help_FAQs_Back", "click", "More_Help_FAQs");
    }

    public static void logMoreHelpFAQsSearch() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("More_Help_FAQs_Search", "click", "More_Help_FAQs");
    }

    public static void logMoreHelpUserGuideAccess() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("More_Help_UserGuide_Access", "click", "More_Help_UserGuide");
    }

    public static void logMoreHelpUserGuideBack() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("More_Help_UserGuide_Back", "click", "More_Help_UserGuide");
    }

    public static void logMoreHelpVideosAccess() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("More_Help_Videos_Access", "click", "More_Help_Videos");
    }

    public static void logMoreHelpVideosBack() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("More_Help_Videos_Back", "click", "More_Help_Videos");
    }

    public static void logMoreIMLConnect() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("More_IML_Connect", "click", "Medications");
    }

    public static void logMoreMEDSAccess() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("More_MEDS_Access", "click", "Medications");
    }

    public static void logMoreMEDSAddMed() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("More_MEDS_AddMed", "click", "Medications");
    }

    public static void logMoreMEDSAddMedAddAnother() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("More_MEDS_AddMed_AddAnother", "click", "Medications");
    }

    public static void logMoreMEDSAddMedCancel() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("More_MEDS_AddMed_Cancel", "click", "Medications");
    }

    public static void logMoreMEDSAddMedDone() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("More_MEDS_AddMed_Done", "click", "Medications");
    }

    public static void logMoreMEDSAddMedImportMeds() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("More_MEDS_AddMed_ImportMeds", "click", "Medications");
    }

    public static void logMoreMEDSAddMedSave() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("More_MEDS_AddMed_Save", "click", "Medications");
    }

    public static void logMoreMEDSAddMedSearch() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("More_MEDS_AddMed_Search", "click", "Medications");
    }

    public static void logMoreMEDSBack() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("More_MEDS_Back", "click", "Medications");
    }

    public static void logMoreMEDSEditMed() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("More_MEDS_EditMed", "click", "Medications");
    }

    public static void logMoreMEDSEditMedCancel() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("More_MEDS_EditMed_Cancel", "click", "Medications");
    }

    public static void logMoreMEDSEditMedDelete() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("More_MEDS_EditMed_Delete", "click", "Medications");
    }

    public static void logMoreMEDSEditMedProceed() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("More_MEDS_EditMed_Proceed", "click", "Medications");
    }

    public static void logMoreMEDSEditMedSave() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("More_MEDS_EditMed_Save", "click", "Medications");
    }

    public static void logMoreMEDSImportMeds() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("More_MEDS_ImportMeds", "click", "Medications");
    }

    public static void logMoreMEDSMedListBack() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("More_MEDS_MedList_Back", "click", "Medications");
    }

    /**
     * The event name has no "_View" suffix, despite the method name.
     */
    public static void logMoreMEDSMedListView() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("More_MEDS_MedList", "click", "Medications");
    }

    /**
     * The meal-time reminder toggles below are named "Reminder_<Meal>_All_ON/OFF" without the
     * More_MEDS prefix. They are still labelled Medications. Each ON has a matching OFF method,
     * and both must stay in step.
     */
    public static void logMoreMEDSRemindersBedtime_All_OFF() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("Reminder_Bedtime_All_OFF", "click", "Medications");
    }

    public static void logMoreMEDSRemindersBedtime_All_ON() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("Reminder_Bedtime_All_ON", "click", "Medications");
    }

    public static void logMoreMEDSRemindersBreakfast_All_OFF() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("Reminder_Breakfast_All_OFF", "click", "Medications");
    }

    public static void logMoreMEDSRemindersBreakfast_All_ON() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("Reminder_Breakfast_All_ON", "click", "Medications");
    }

    public static void logMoreMEDSRemindersCancel() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("More_MEDS_Reminders_Cancel", "click", "Medications");
    }

    public static void logMoreMEDSRemindersChange() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("More_MEDS_Reminders_Change", "click", "Medications");
    }

    public static void logMoreMEDSRemindersDinner_All_OFF() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("Reminder_Dinner_All_OFF", "click", "Medications");
    }

    public static void logMoreMEDSRemindersDinner_All_ON() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("Reminder_Dinner_All_ON", "click", "Medications");
    }

    public static void logMoreMEDSRemindersLunch_All_OFF() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("Reminder_Lunch_All_OFF", "click", "Medications");
    }

    public static void logMoreMEDSRemindersLunch_All_ON() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("Reminder_Lunch_All_ON", "click", "Medications");
    }

    /**
     * This name starts with "MEDS_" without "More_" and uses upper-case "ON".
     */
    public static void logMoreMEDSRemindersOn() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("MEDS_Reminders_ON", "click", "Medications");
    }

    public static void logMoreMEDSRemindersSave() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("More_MEDS_Reminders_Save", "click", "Medications");
    }

    public static void logMoreMEDSRemindersSet() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("More_MEDS_Reminders_Set", "click", "Medications");
    }

    /**
     * The method name says ScheduleReminders, but the event is More_MEDS_MedReminders.
     */
    public static void logMoreMEDSScheduleReminders() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("More_MEDS_MedReminders", "click", "Medications");
    }

    /**
     * This one uses "More_Med_" (singular, mixed case), unlike the "More_MEDS_" prefix elsewhere.
     */
    public static void logMoreMEDSScheduleSave() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("More_Med_Schedule_Save", "click", "Medications");
    }

    /**
     * The label is the constant-style MORE_MEDICATION_LIST_SCREEN, not "Medications". This event
     * groups apart from the other medication-list events.
     */
    public static void logMoreMedListChangeMedClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("More_MEDS_MedList_ChangeMed", "click", "MORE_MEDICATION_LIST_SCREEN");
    }

    /**
     * This method and the two toggle methods below are labelled
     * REGISTRATION_SELECT_MEDICATION_SCREEN even though their names begin More_MEDS. Their label
     * alone does not separate them from registration-flow events.
     */
    public static void logMoreMedsEditMedTimeClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("More_MEDS_EditMed_Time", "click", "REGISTRATION_SELECT_MEDICATION_SCREEN");
    }

    public static void logMoreMedsMedReminderToggleOffClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("More_MEDS_MedReminder_ToggleOff", "click", "REGISTRATION_SELECT_MEDICATION_SCREEN");
    }

    public static void logMoreMedsMedReminderToggleOnClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("More_MEDS_MedReminder_ToggleOn", "click", "REGISTRATION_SELECT_MEDICATION_SCREEN");
    }

    public static void logMoreSETAccess() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("More_SET_Access", "click", "Settings");
    }

    public static void logMoreSETBack() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("More_SET_Back", "click", "Settings");
    }

    /**
     * The subject is appended to the name as given, so each subject becomes its own event name.
     * For example, "Billing" gives "More_Feedback_Select_Subject_Billing". An empty string leaves
     * a trailing underscore, and a null reference is appended as the text "null" by Java string
     * concatenation.
     */
    public static void logMoreSelectFeedbackSubject(String subjectName) {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("More_Feedback_Select_Subject_" + subjectName, "click", "More");
    }

    /**
     * The event text is kept exactly, including the lower-case "save". Java compares these strings
     * case-sensitively.
     */
    public static void logMoreSettingActionPlanReminderSave() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("AP_Reminder_save", "click", "More");
    }

    public static void logMoreSettingActionPlanReminderView() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("More_AP_Reminders_View", "click", "More");
    }

    /**
     * The label is "More" rather than "Settings", although the name carries the SET prefix.
     */
    public static void logMoreSettingReminderAccess() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("More_SET_Reminders_Access", "click", "More");
    }

    public static void logMore_MEDS_EditMed_ChangeConditionClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("More_MEDS_EditMed_ChangeCondition", "click", "Medications");
    }

    public static void logMore_MEDS_EditMed_DayOfTheWeek() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("More_MEDS_EditMed_DayOfTheWeek", "click", "Medications");
    }

    /**
     * Labelled with the registration safety-attestation screen and a REG_AddMed_ name, though it
     * sits among the More-menu helpers.
     */
    public static void logMounjaroSafetySummaryClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("REG_AddMed_MJO_SafetyAttestationLink", "click", "REGISTRATION_SAFETY_ATTESTATION_SCREEN");
    }

    /**
     * The event says "Review", not the "View" in the method name. Label: My_Preferences.
     */
    public static void logMyPrefencesView() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("More_SET_PREF_Review", "click", "My_Preferences");
    }

    /**
     * The Cancel and Save events drop the "More_" prefix, while the matching View event keeps it
     * as More_SET_DASC_Review.
     */
    public static void logMydailyScheduleCancel() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("SET_DASC_Cancel", "click", "My_Daily_Schedule");
    }

    public static void logMydailyScheduleSave() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("SET_DASC_Save", "click", "My_Daily_Schedule");
    }

    public static void logMydailyScheduleView() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("More_SET_DASC_Review", "click", "My_Daily_Schedule");
    }

    /**
     * Labelled "Home". The event name starts with "All_NEW_".
     */
    public static void logNewDetectedInsulinAddedToPrescription() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("All_NEW_BOIN_Detected_Added", "click", "Home");
    }

    /**
     * A registration-flow event, labelled with the add-medication registration screen.
     */
    public static void logNoMedicationYetNextClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("REG_AddMed_Yes_NoMedYet_Next", "click", "REGISTRATION_ADD_MEDICATION_SCREEN");
    }

    /**
     * The onboarding consent events use an "Obd_Add_Con_" prefix and the label "Registration",
     * unlike the ONBCONS in the method names. The ON/OFF pairs must keep matching texts.
     */
    public static void logONBCONSBackButtonClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("Obd_Add_Con_Back", "click", "Registration");
    }

    public static void logONBCONSConsentToAllOFF() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("Obd_Add_Con_to_all_Off", "click", "Registration");
    }

    public static void logONBCONSConsentToAllON() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("Obd_Add_Con_to_all_On", "click", "Registration");
    }

    /**
     * Only the OFF event for this toggle is defined in this class.
     */
    public static void logONBCONSMarketResearchOFF() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("Obd_Add_Con_Mrt_Res_Off", "click", "Registration");
    }
}
