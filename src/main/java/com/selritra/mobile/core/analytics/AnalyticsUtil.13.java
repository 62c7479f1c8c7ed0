package com.selritra.mobile.core.analytics;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;

/**
 * Static, stateless wrappers around the platform analytics logger. Each method fixes the three
 * positional strings passed to logEvent: event name, action and screen id, in that order. All
 * three are plain Strings, so swapping two of them still compiles and silently records the wrong
 * fields. The event name is the value that ends up recorded, so editing one changes what reports
 * group under.
 */
public class AnalyticsUtil {

    /**
     * The factory and analytics instance are looked up on every call. This class therefore holds
     * no reference and picks up whatever the locator returns at that moment.
     */
    public static void logHomeDigitalKitSeeHowClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_DigitalKit_SeeHow", "click", "Home");
    }
    public static void logHomeBaselineAddNowClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_Baseline_AddNow", "click", "Home");
    }

    public static void logHomeChatbotChatNowClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_Chatbot_ChatNow", "click", "Home");
    }

    public static void logHomeCURRAccess() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_CURR_Access", "click", "Home");
    }

    public static void logHomeBGRecheckNowClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_BG_Recheck_Now", "click", "Home");
    }

    /**
     * This is the only fixed event here logged with action "auto" rather than "click". It marks a
     * state the app reached rather than a tap, so it is counted apart from the click events.
     */
    public static void logHomeBGRecheckActive() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_BG_Recheck_Active", "auto", "Home");
    }

    /**
     * The screen id here is the registration medication screen, not "Home" like the surrounding
     * AddMed events. Reports filtering on screen "Home" will not include it.
     */
    public static void logHomeAddMedDosingTimeClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_AddMed_DosingTime", "click", "REGISTRATION_SELECT_MEDICATION_SCREEN");
    }

    public static void logHomeAddMedSafetyAttestationLinkClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_AddMed_SafetyAttestationLink", "click", "Home");
    }

    public static void logHomeAddMedIndicationBackClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_AddMed_Indication_Back", "click", "Home");
    }

    public static void logHomeAddMedIndicationNextClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_AddMed_Indication_Next", "click", "Home");
    }

    public static void logHomeAddMedOSAYesClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_AddMed_OSA_Yes", "click", "Home");
    }

    public static void logHomeAddMedConditionOSAClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_AddMed_Condition_OSA", "click", "Home");
    }

    public static void logHomeAddMedConditionObesityClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_AddMed_Condition_obesity", "click", "Home");
    }

    public static void logHomeAddMedTypePenClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_AddMed_Type_Pen", "click", "Home");
    }

    public static void logHomeAddMedTypeVialClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_AddMed_Type_Vial", "click", "Home");
    }

    public static void logHomeAddMedTimingBackClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_AddMed_Timing_Back", "click", "Home");
    }

    public static void logHomeAddMedTimingNextClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_AddMed_Timing_Next", "click", "Home");
    }

    public static void logHomeAddMedDayOfTheWeekClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_AddMed_DayOfTheWeek", "click", "Home");
    }

    public static void logHomeAddMedDayOfTheWeekDoneClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_AddMed_DayOfTheWeek_Done", "click", "Home");
    }

    public static void logHomeAddMedTimeClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_AddMed_Time", "click", "Home");
    }

    /**
     * The MSG events all report screen "Message_List", even though their names start with Home_.
     */
    public static void logHomeMSGAll() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_MSG_All", "click", "Message_List");
    }

    public static void logHomeMSGBack() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_MSG_Back", "click", "Message_List");
    }

    public static void logHomeMSGMarkFavorites() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_MSG_Favorite", "click", "Message_List");
    }

    public static void logHomeMSGShowDupDataReport() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_MSG_Show_DupDataReport", "click", "Message_List");
    }

    public static void logHomeMSGShowFavorites() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_MSG_Show_Favorites", "click", "Message_List");
    }

    public static void logHomeMSGShowLast7D() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_MSG_Show_Last7D", "click", "Message_List");
    }

    public static void logHomeMSGShowOther() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_MSG_Show_Other", "click", "Message_List");
    }

    public static void logHomeMSGShowPatternReport() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_MSG_Show_PatternReport", "click", "Message_List");
    }

    public static void logHomeMSGReadBack() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_MSG_Read_Back", "click", "Message_List");
    }

    public static void logHomeMSGReadDelete() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_MSG_Read_Delete", "click", "Message_List");
    }

    public static void logHomeDoseDayGetStartedClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_DoseDay_GetStarted","click", "Home");
    }
    public static void logHomeFactoIdDueDate() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_PregFactoid_DueDate","click", "Home");
    }
    public static void logHomeDosingLearnMoreClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_Dosing_LearnMore","click", "Home");
    }
    public static void logHomeInsCalHCPActivateNow() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_INSCAL_HCP_ActivateNow", "click", "Home");
    }
    public static void logHomeBGEditEntry() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_BG_EditEntry", "click", "Home");
    }
    public static void logHomeBGAddEntry() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_BG_AddEntry", "click", "Home");
    }
    public static void logHomeFoodAddEntry() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_Food_AddEntry", "click", "Home");
    }
    public static void logHomeACTAddEntry() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_ACT_AddEntry", "click", "Home");
    }
    public static void logHomeFABACTAddEntry() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_FAB_ACT_AddEntry", "click", "Home");
    }
    public static void logHomeFABBGAddEntry() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_FAB_BG_AddEntry", "click", "Home");
    }
    public static void logHomeFABFoodAddEntry() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_FAB_Food_AddEntry", "click", "Home");
    }
    public static void logHomeFABWTAddEntry() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_FAB_WT_AddEntry", "click", "Home");
    }
    public static void logHomeFABBPAddEntry() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_FAB_BP_AddEntry", "click", "Home");
    }
    public static void logHomeFABSLPAddEntry() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_FAB_SLP_AddEntry", "click", "Home");
    }
    /**
     * The recorded name ends in AddRating, not AddEntry, so it does not match a pattern built from
     * the other FAB event names.
     */
    public static void logHomeFABMoodEntry() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_FAB_Mood_AddRating", "click", "Home");
    }
    public static void logHomeBGMConnectView() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_BGM_Connect_View", "click", "Home");
    }
    public static void logHomeFABMedAddEntry() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_FAB_Med_AddEntry", "click", "Home");
    }
    public static void logHomeFABBOINAddEntry() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_FAB_BOIN_AddEntry", "click", "Home");
    }
    public static void logHomeFABBOINInsCalHCPActivate() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_FAB_BOIN_HCPActivate", "click", "INSULIN_ENTRY_View");
    }
    /**
     * From here through the IOB methods, the recorded names start with "All_" even though the
     * method names start with Home. The screen id varies within the group. Calculator steps use
     * INSULIN_CALCULATOR, entry and option steps use INSULIN_ENTRY_View, and the IOB steps use
     * INSULIN_ON_BOARD_View. Each method keeps its own pairing.
     */
    public static void logHomeFABBOINTakeDose() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_BOIN_CalCurr_TakeDose", "click", "INSULIN_CALCULATOR");
    }
    public static void logHomeFABBOINCalContinue2() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_BOIN_CalCurr_Continue2", "click", "INSULIN_CALCULATOR");
    }
    public static void logHomeFABBOINCalCurrDoseBack() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_BOIN_CalCurr_Back", "click", "INSULIN_CALCULATOR");
    }
    /**
     * Despite the CalCurr name, this one reports INSULIN_ENTRY_View rather than
     * INSULIN_CALCULATOR.
     */
    public static void logHomeFABBOINCalCDContinue() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_BOIN_CalCurr_Continue", "click", "INSULIN_ENTRY_View");
    }
    public static void logHomeFABBOINCalCurrDose() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_BOIN_CalCurr_CalculateDose", "click", "INSULIN_CALCULATOR");
    }
    public static void logHomeFABBOINCalCurrOptionSelected() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_BOIN_CalCurr_Option", "click", "INSULIN_ENTRY_View");
    }
    public static void logHomeFABBOINCancelCurrDoseCal() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_BOIN_CalCurr_Cancel", "click", "INSULIN_CALCULATOR");
    }
    /**
     * The name belongs to the All_Med_RecordMed family, not the All_BOIN_ family, although it is
     * logged from the same entry view.
     */
    public static void logHomeFABAddBolusInsulinEntryCancel() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_Med_RecordMed_BOIN_Cancel", "click", "INSULIN_ENTRY_View");
    }
    public static void logHomeFABBOINRecCurrEntry() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_BOIN_RecCurr_Entry", "click", "INSULIN_ENTRY_View");
    }
    public static void logHomeFABBOINRecCurrOptionSelected() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_BOIN_RecCurr_Option", "click", "INSULIN_ENTRY_View");
    }
    public static void logHomeFABBOINRecCurrSave() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_BOIN_RecCurr_Save", "click", "INSULIN_ENTRY_View");
    }
    public static void logHomeFABBOINRecCurrCancel() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_BOIN_RecCurr_Cancel", "click", "INSULIN_ENTRY_View");
    }
    public static void logHomeFABBOINRecPrevEntry() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_BOIN_RecPrev_Entry", "click", "INSULIN_ENTRY_View");
    }
    public static void logHomeFABBOINRecPrevOptionSelected() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_BOIN_RecPrev_Option", "click", "INSULIN_ENTRY_View");
    }
    public static void logHomeFABBOINRecPrevSave() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_BOIN_RecPrev_Save", "click", "INSULIN_ENTRY_View");
    }
    public static void logHomeFABBOINRecPrevCancel() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_BOIN_RecPrev_Cancel", "click", "INSULIN_ENTRY_View");
    }
    public static void logHomeFABBOINIOBContinue() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_BOIN_IOB_Continue", "click", "INSULIN_ON_BOARD_View");
    }
    public static void logHomeFABBOINIOBBack() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_BOIN_IOB_Back", "click", "INSULIN_ON_BOARD_View");
    }
    public static void logHomeIAPProviderNumber() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_IAP_Provider_Number","click","INSULIN_CALCULATOR_Quiz_View");
    }
    public static void logHomeFABAnxietyEntry() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_FAB_Anxiety_AddRating", "click", "Home");
    }

    /**
     * The event name is built from cardId. For example, "42" gives "HOME_InvitationCard_42_View".
     * Java string concatenation turns a null cardId into "HOME_InvitationCard_null_View" and an
     * empty one into "HOME_InvitationCard__View", and neither is rejected. The prefix is
     * upper-case HOME_, so matching on "Home_" will not catch these events.
     */
    public static void logHomeInvitationCardView(String cardId) {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HOME_InvitationCard_" + cardId + "_View", "click", "Home");
    }
    public static void logHomeAccess() {
        // Logged with screen id "Logbook_Access" rather than "Home".
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_Access", "click", "Logbook_Access");
    }
    /**
     * The caller supplies both the event name and the screen id, and they are passed through
     * unchanged. Only the action "click" is fixed here. The Read, Watch and Learn variants below
     * have identical bodies, so which one a caller uses does not affect what is recorded.
     */
    public static void  logHomeEducationalReadSectionClickEvents(String eventName, String screenId) {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(eventName, "click", screenId);
    }

    public static void  logHomeEducationalWatchSectionClickEvents(String eventName, String screenId) {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(eventName, "click", screenId);
    }

    public static void  logHomeEducationalLearnSectionClickEvents(String eventName, String screenId) {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(eventName, "click", screenId);
    }
    /**
     * This uses screen id "HOME_SCREEN", which differs from the "Home" used by most events in this
     * class.
     */
    public static void  logHomeHome_Journey_MedSupportClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_Journey_MedSupport", "click", "HOME_SCREEN");
    }

    /**
     * Like the educational methods, this passes the caller's event name and screen id straight
     * through with action "click".
     */
    public static void  logHelpDiabetesEducatorView(String eventName, String screenId) {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(eventName,"click", screenId);
    }
    /**
     * Every HIN_SVR event reports this same screen id string. Keep it identical across them so
     * they group under one screen.
     */
    public static void logHIN_SVRSchReportFreqQ3MClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_SVR_SchReport_Freq_Q3M", "click", "Smart_Visit_ReportREG_Gender_Entry_Success");
    }

    public static void logHINSVRSelectReport() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_SVR_SelectReport", "click", "Smart_Visit_ReportREG_Gender_Entry_Success");
    }
    public static void logHINSVRSchReportYes() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_SVR_SchReport_Yes", "click", "Smart_Visit_ReportREG_Gender_Entry_Success");
    }

    public static void logHINSVRSendReport() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_SVR_SendReport", "click", "Smart_Visit_ReportREG_Gender_Entry_Success");
    }
    public static void logHINSVRSchReportSend() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_SVR_SchReport_Send", "click", "Smart_Visit_ReportREG_Gender_Entry_Success");
    }

    public static void logHINSVRSendReportSave() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_SVR_SendReport_Save", "click", "Smart_Visit_ReportREG_Gender_Entry_Success");
    }

    public static void logHINSVRSendReportCancel() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_SVR_SendReport_Cancel", "click", "Smart_Visit_ReportREG_Gender_Entry_Success");
    }

    public static void logHINSVRSummaryLogbook() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_SVR_SummaryLogbook", "click", "Smart_Visit_ReportREG_Gender_Entry_Success");
    }

    public static void logHINSVRSummary() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_SVR_Summary", "click", "Smart_Visit_ReportREG_Gender_Entry_Success");
    }

    /**
     * The LIFE events report screen "Lifestyle".
     */
    public static void logHIN_LIFE_SMK_Back() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_LIFE_SMK_Back", "click", "Lifestyle");
    }

    public static void logHIN_LIFE_SMK_Status_Cancel() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_LIFE_SMK_Status_Cancel", "click", "Lifestyle");
    }

    public static void logHIN_LIFE_SMK_Status_Done() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_LIFE_SMK_Status_Done", "click", "Lifestyle");
    }

    /**
     * The MHX events report screen "Medical_History".
     */
    public static void logHIN_MHX_Alcohol_Cancel() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_MHX_Alcohol_Cancel", "click", "Medical_History");
    }

    public static void logHIN_MHX_Alcohol_Record() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_MHX_Alcohol_Record", "click", "Medical_History");
    }

    public static void logHIN_MHX_Alcohol_Save() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_MHX_Alcohol_Save", "click", "Medical_History");
    }

    public static void logHIN_MHX_SubstanceUse_Cancel() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_MHX_SubstanceUse_Cancel", "click", "Medical_History");
    }

    public static void logHIN_MHX_SubstanceUse_Record() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_MHX_SubstanceUse_Record", "click", "Medical_History");
    }

    public static void logHIN_MHX_SubstanceUse_Save() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_MHX_SubstanceUse_Save", "click", "Medical_History");
    }

    /**
     * The arguments are split across lines, but the order is still event name, action, screen id.
     */
    public static void  logHealthyRecipesFilteredEvent() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Resources_Healthy_Recipes_Filter",
                "click",
                "Resources");
    }
}
