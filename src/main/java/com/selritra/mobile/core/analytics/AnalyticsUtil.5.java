package com.selritra.mobile.core.analytics;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;

/**
 * Static helpers that each send one fixed analytics record. Every call looks up the platform
 * factory at call time and keeps nothing, so whatever analytics instance is current at that moment
 * is used. logEvent takes the event name, then an action ("click" or "auto"), then a screen label
 * that each method sets for itself. logScreen takes one screen name. The string literals are the
 * exact names sent, so editing one changes which event is reported.
 */
public class AnalyticsUtil {

    public static void logAnxietyRatingNotes() {
        // The whole lookup chain is repeated on every call.
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(
                "All_FAB_Anxiety_AddRating_Notes",
                "click",
                "Home"
        );
    }

    public static void logAnxietyEditRatingSave() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(
                "Logbook_Anxiety_EditRating_Save",
                "click",
                "Logbook_Access"
        );
    }

    public static void logAnxietyDeleteRatingCancel() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(
                "Logbook_Anxiety_DeleteRating_Cancel",
                "click",
                "Logbook_Access"
        );
    }

    /**
     * The caller supplies the event name and no check is made on it. Action and label are fixed,
     * so every name passed is sent under the BASELINE label.
     */
    public static void logBaselineButtonClickEvents(String baseline_back) {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(
                baseline_back,
                "click",
                "BASELINE"
        );
    }

    /**
     * Screen views go through logScreen with a single name. No action or label is sent.
     */
    public static void logAllTSBSearchingResult() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logScreen("All_TSB_SearchingResult");
    }

    public static void logAllTSBSuccess() {
        // All_TSB_Success
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logScreen("All_TSB_Success");
    }

    public static void logAllTSBPairSkip() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(
                "All_TSB_Pair_Skip",
                "click",
                "INSULIN_CALCULATOR_Quiz_View"
        );
    }

    public static void logAllTSBPairConnect() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(
                "All_TSB_Pair_Connect",
                "click",
                "INSULIN_CALCULATOR_Quiz_View"
        );
    }

    public static void logAllTSBInstruction3() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logScreen(
                "All_TSB_Instruction3");
    }

    public static void logAllTSBInstruction2() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logScreen(
                "All_TSB_Instruction2");
    }

    public static void logAllTSBInstruction1() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logScreen(
                "All_TSB_Instruction1");
    }

    public static void logAllSelectInsulin() {
        // All_Select_Insulin
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logScreen(
                "All_Select_Insulin");
    }

    public static void logAllSLPAddValueSave() {
        // All_SLP_AddValue_Save
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(
                "All_SLP_AddValue_Save",
                "click",
                "Home"
        );
    }

    public static void logAllSLPAddValueCancel() {
        // All_SLP_AddValue_Cancel
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(
                "All_SLP_AddValue_Cancel",
                "click",
                "Home"
        );
    }

    public static void logAllSLPAddValue() {
        // All_SLP_AddValue
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(
                "All_SLP_AddValue",
                "click",
                "Home"
        );
    }

    public static void logAllWTRemindersSkip() {
        // All_WT_Reminders_Skip
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(
                "All_WT_Reminders_Skip",
                "click",
                "Home"
        );
    }

    /**
     * Labels are not uniform within the WT group. Reminders-save and the reminders event use
     * WEIGHT_ENTRY, while reminders skip and cancel use Home. Each method keeps its own label.
     */
    public static void logAllWTRemindersSave() {
        // All_WT_Reminders_Save
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(
                "All_WT_Reminders_Save",
                "click",
                "WEIGHT_ENTRY"
        );
    }

    public static void logAllWTRemindersCancel() {
        // All_WT_Reminders_Cancel
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(
                "All_WT_Reminders_Cancel",
                "click",
                "Home"
        );
    }

    public static void logAllWTReminders() {
        // All_WT_Reminders
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(
                "All_WT_Reminders",
                "click",
                "WEIGHT_ENTRY"
        );
    }

    /**
     * The value save is labelled WEIGHT_ENTRY, but the add-value and cancel events around it use
     * Home.
     */
    public static void logAllWTAddValueSave() {
        // All_WT_AddValue_Save
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(
                "All_WT_AddValue_Save",
                "click",
                "WEIGHT_ENTRY"
        );
    }

    public static void logAllWTAddValueCancel() {
        // All_WT_AddValue_Cancel
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(
                "All_WT_AddValue_Cancel",
                "click",
                "Home"
        );
    }

    public static void logAllWTAddValue() {
        // All_WT_AddValue
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(
                "All_WT_AddValue",
                "click",
                "Home"
        );
    }

    public static void logAllWTAddGoal() {
        // All_WT_AddGoal
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(
                "All_WT_AddGoal",
                "click",
                "Home"
        );
    }

    /**
     * TBGM screens are logged by name only. Success, failure and each numbered instruction step
     * are separate methods with no shared parameter.
     */
    public static void logAllTBGMSuccess() {
        // All_TBGM_Success
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logScreen(
                "All_TBGM_Success");
    }

    public static void logAllTBGMFailure() {
        // All_TBGM_Failure
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logScreen(
                "All_TBGM_Failure");
    }

    public static void logAllTBGMReadyToStart() {
        // All_TBGM_ReadyToStart
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logScreen(
                "All_TBGM_ReadyToStart");
    }

    public static void logAllTBGMPinInstruction() {
        // All_TBGM_Pin_Instruction
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logScreen(
                "All_TBGM_Pin_Instruction");
    }

    public static void logAllTBGMInstruction5() {
        // All_TBGM_Instruction5
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logScreen(
                "All_TBGM_Instruction5");
    }

    public static void logAllTBGMInstruction4() {
        // All_TBGM_Instruction4
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logScreen(
                "All_TBGM_Instruction4");
    }

    public static void logAllTBGMInstruction3() {
        // “All_TBGM_Instruction3”
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logScreen(
                "All_TBGM_Instruction3");
    }

    public static void logAllTBGMInstruction2() {
        // “All_TBGM_Instruction2”
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logScreen(
                "All_TBGM_Instruction2");
    }

    public static void logAllTBGMInstruction1() {
        // “All_TBGM_Instruction1”
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logScreen(
                "All_TBGM_Instruction1");
    }

    /**
     * The method name says Weight, but the event sent belongs to the All_WTS family with label
     * ALL, not the All_WT family above.
     */
    public static void logAllWeightPairConnect() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(
                "All_WTS_Pair_Connect",
                "click",
                "ALL"
        );
    }

    public static void logAllWeightPairSkip() {
        // All_WTS_Pair_Skip
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(
                "All_WTS_Pair_Skip",
                "click",
                "ALL"
        );
    }

    public static void logAllWCHReminders() {
        // All_WCH_Reminders
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(
                "All_WCH_Reminders",
                "click",
                "Home"
        );
    }

    /**
     * Both PIN sign-in events share the PIN_Entry label. Only the event name tells them apart.
     */
    public static void logAppLaunchPin() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("SignIn_EnterPIN", "click", "PIN_Entry");
    }

    /**
     * The argument order here differs from the other logEvent calls. The fixed name goes first,
     * apiName fills the slot other methods fill with "click", and description fills the
     * screen-label slot. Example: logApiFailureEvent("login", "timeout") sends
     * ("API_FAILURE_EVENTS", "login", "timeout").
     */
    public static void logApiFailureEvent(String apiName, String description) {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("API_FAILURE_EVENTS", apiName, description);
    }

    public static void logAppLaunchForgotPin() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("SignIn_ForgotPIN", "click", "PIN_Entry");
    }

    /**
     * Skip has a single event for the whole upgrade flow, while Next is split by screen in
     * logAppUpgradeNextEvents below.
     */
    public static void logAppUpgradeSkipEvents() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("UPG_WhatsNew_Skip", "click", "APP_UPGRADE");
    }

    /**
     * Only positions 1 to 3 map to an event. There is no default case, so 0, 4 or a negative
     * position logs nothing. The value is compared as given, so a zero-based page index of 0 would
     * send no event.
     */
    public static void logAppUpgradeNextEvents(int screenPosition) {
        switch (screenPosition) {
            case 1:
                MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("UPG_WhatsNew1_Next", "click", "APP_UPGRADE");
                break;
            case 2:
                MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("UPG_WhatsNew2_Next", "click", "APP_UPGRADE");
                break;
            case 3:
                MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("UPG_WhatsNew3_Next", "click", "APP_UPGRADE");
                break;
        }
    }

    public static void logBackToResourceScreenFromGoalsScreenView() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(
                "Res_GOA_Back", "click",
                "Resources");
    }

    /**
     * Dispatches on a pair of codes. Any pair not listed below logs nothing and throws nothing.
     * Option codes mean different things under each question: 7 and 8 map to a different event for
     * each question code, and 11 is recognised only under question 10. Example: (10, 11) logs
     * GOA_Log_Food_Goal_Item, while (2, 11) and (6, 11) log nothing.
     */
    public static void logAnswerOptionClickGoalEvent(int questionCode, int optionCode) {
        // question codes: 2 = blood glucose, 10 = food and drinks, 6 = weight
        if (questionCode == 2) {
            // Each branch passes the screen label for its own question as the second argument. A
            // new option here needs both an event name and the label that matches its question.
            if (optionCode == 7) {
                logGoalSuggestedAnswerClickEvents("GOA_BGL_Time_DUR","CREATE_BG_GOAL");
            } else if (optionCode == 8) {
                logGoalSuggestedAnswerClickEvents("GOA_BGL_Time_FRQ_Weekly","CREATE_BG_GOAL");
            } else if (optionCode == 9) {
                logGoalSuggestedAnswerClickEvents("GOA_BGL_Time_FRQ_Day","CREATE_BG_GOAL");
            }
        } else if (questionCode == 10) {
            if (optionCode == 7) {
                logGoalSuggestedAnswerClickEvents("GOA_Log_Food_Goal_Durtion","CREATE_FOOD_AND_DRINKS_GOAL");
            } else if (optionCode == 8) {
                logGoalSuggestedAnswerClickEvents("GOA_Log_Food_Goal_FRQ","CREATE_FOOD_AND_DRINKS_GOAL");
            } else if (optionCode == 11) {
                logGoalSuggestedAnswerClickEvents("GOA_Log_Food_Goal_Item","CREATE_FOOD_AND_DRINKS_GOAL");
            }
        } else if (questionCode == 6) {
            if (optionCode == 7) {
                logGoalSuggestedAnswerClickEvents("GOA_Weight_Goal_Duration","CREATE_WEIGHT_GOAL");
            } else if (optionCode == 8) {
                logGoalSuggestedAnswerClickEvents("GOA_Weight_Goal_FRQ","CREATE_WEIGHT_GOAL");
            }
        }

    }

    public static void logAllWTValueError() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(
                "All_WT_WeightError",
                "click",
                "WEIGHT_ENTRY"
        );
    }

    public static void logAll_WT_ChangeGoal() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(
                "All_WT_ChangeGoal",
                "click",
                "Home"
        );
    }

    /**
     * This back event uses the action "auto" instead of "click", as do BPCard_Click and the
     * glucose-meter connect events. The action is part of the record sent, so keep it as is when
     * editing.
     */
    public static void logBGMConnectBack() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(
                "CD_BGM_Connect_GlucoseMeter_Back",
                "auto",
                "GLUCOSE_METER"
        );
    }

    /**
     * The caller supplies the event name, and the label is always BLOOD_PRESSURE_METER. Any name
     * passed is recorded under that label.
     */
    public static void logBPMeterEvents(String eventName) {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(
                eventName,
                "click",
                "BLOOD_PRESSURE_METER"
        );
    }

    public static void logBackToMoreFromDiscover() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(
                "More_DISC_Back",
                "click",
                "More"
        );
    }

    public static void logBloodPressureCardClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(
                "BPCard_Click",
                "auto",
                "Home"
        );
    }

    /**
     * The TSB add and connect events both use the SMART_BUTTON_view label. Only the event name
     * distinguishes them.
     */
    public static void logCDAddTSB() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(
                "All_TSB_SmartButton_Add",
                "click",
                "SMART_BUTTON_view"
        );
    }

    /**
     * The name encodes which device was already connected and which one was requested. This method
     * and the one below are distinct records even though both are OK clicks under CGM.
     */
    public static void logCDAlreadyDexcomConnectLibreOK() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(
                "CD_CGM_Dexcom_Disconnect_Libre_OK",
                "click",
                "CGM"
        );
    }

    public static void logCDAlreadyLibreConnectDexcomOK() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(
                "CD_CGM_Libre_Disconnect_Dexcom_OK",
                "click",
                "CGM"
        );
    }

    public static void logCDCGMAccess() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(
                "CD_CGM_Connect_CGMonitor",
                "click",
                "Connections_And_Devices"
        );
    }

    // cgmType: 1 = Dexcom, 2 = Libre 2, 3 = Libre 3
    public static void logCDCGMConnect(int cgmType) {
        // Values other than 1, 2 and 3 fall through every branch, so an unknown type is silently
        // not logged. The pair-fail, pair-success, pair-success-cancel and tutorial methods below
        // repeat this mapping, so adding a type means extending each of them.
        if (cgmType == 1) {
            MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(
                    "CD_CGM_Dexcom_Connect", "click", "CGM");
        } else if (cgmType == 2) {
            MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(
                    "CD_CGM_Libre2_Connect", "click", "CGM");
        } else if (cgmType == 3) {
            MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(
                    "CD_CGM_Libre3_Connect", "click", "CGM");
        }
    }

    public static void logCDCGMDexcomBack() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(
                "CD_CGM_List_Back",
                "click",
                "CGM"
        );
    }

    public static void logCDCGMDexcomCancel() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(
                "CD_CGM_Dexcom_Cancel",
                "click",
                "CGM"
        );
    }

    public static void logCDCGMDexcomDisconnect() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(
                "CD_CGM_Dexcom_Disconnect",
                "click",
                "CGM"
        );
    }

    /**
     * The caller supplies the name under the CGM label. logCDCGMDexcomDisconnect above sends a
     * fixed name under the same label, so both paths report into one label.
     */
    public static void logCDCGMDisconnect(String eventName) {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(
                eventName,
                "click",
                "CGM"
        );
    }

    public static void logCDCGMLibre2Cancel() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(
                "CD_CGM_Libre2_Cancel",
                "click",
                "CGM"
        );
    }

    public static void logCDCGMLibre3Cancel() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(
                "CD_CGM_Libre3_Cancel",
                "click",
                "CGM"
        );
    }

    /**
     * Uses the same type codes as logCDCGMConnect. An unmatched type logs nothing.
     */
    public static void logCDCGMPairFail(int cgmType) {
        if (cgmType == 1) {
            MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(
                    "CD_CGM_Dexcom_PairFail", "click", "CGM");
        } else if (cgmType == 2) {
            MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(
                    "CD_CGM_Libre2_PairFail", "click", "CGM");
        } else if (cgmType == 3) {
            MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(
                    "CD_CGM_Libre3_PairFail", "click", "CGM");
        }
    }

    /**
     * Uses the same type codes as logCDCGMConnect. Types outside 1 to 3 send nothing.
     */
    public static void logCDCGMPairSuccessCancelClick(int cgmType) {
        if (cgmType == 1) {
            MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(
                    "CD_CGM_Dexcom_PairSucess_Cancel", "click", "CGM");
        } else if (cgmType == 2) {
            MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(
                    "CD_CGM_Libre2_PairSucess_Cancel", "click", "CGM");
        } else if (cgmType == 3) {
            MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(
                    "CD_CGM_Libre3_PairSucess_Cancel", "click", "CGM");
        }
    }

    /**
     * Uses the same three-way mapping as the pair-fail method above, with one event name per type.
     */
    public static void logCDCGMPaired(int cgmType) {
        if (cgmType == 1) {
            MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(
                    "CD_CGM_Dexcom_PairSucess", "click", "CGM");
        } else if (cgmType == 2) {
            MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(
                    "CD_CGM_Libre2_PairSucess", "click", "CGM");
        } else if (cgmType == 3) {
            MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(
                    "CD_CGM_Libre3_PairSucess", "click", "CGM");
        }
    }

    /**
     * The tutorial events have only two names, so these records cannot tell type 2 from type 3,
     * although the connect and pairing events can.
     */
    public static void logCDCGMTutorial1NextClick(int cgmType) {
        if (cgmType == 1) {
            MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(
                    "Home_CGM_DexcomTutorial1_Next", "click", "CGM");
        } else if (cgmType == 2 || cgmType == 3) {
            // both Libre models share one tutorial event
            MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(
                    "Home_CGM_LibreTutorial1_Next", "click", "CGM");
        }
    }

    /**
     * Types 2 and 3 share one event, as in the first tutorial step. Any type outside 1 to 3 logs
     * nothing.
     */
    public static void logCDCGMTutorial2BackClick(int cgmType) {
        if (cgmType == 1) {
            MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(
                    "Home_CGM_DexcomTutorial2_Back", "click", "CGM");
        } else if (cgmType == 2 || cgmType == 3) {
            MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(
                    "Home_CGM_LibreTutorial2_Back", "click", "CGM");
        }
    }

    /**
     * Types map the same way as the other tutorial methods. The done and back events use separate
     * names, so a tutorial exit can be told from a step back.
     */
    public static void logCDCGMTutorial2DoneClick(int cgmType) {
        if (cgmType == 1) {
            MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(
                    "Home_CGM_DexcomTutorial2_Done", "click", "CGM");
        } else if (cgmType == 2 || cgmType == 3) {
            MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(
                    "Home_CGM_LibreTutorial2_Done", "click", "CGM");
        }
    }

    public static void logCDConnectTSB() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(
                "All_TSB_ConnectSmartButton",
                "click",
                "SMART_BUTTON_view"
        );
    }

    /**
     * Back1, Back2 and Continue1 number the steps of the connect flow. Each step has its own
     * method and no step parameter, so a new step needs a new method.
     */
    public static void logCDGM_CNO_Back1() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(
                "All_ContourONE_Connect_Back1",
                "click",
                "GLUCOSE_METER"
        );
    }

    public static void logCDGM_CNO_Back2() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(
                "All_ContourONE_Connect_Back2",
                "click",
                "GLUCOSE_METER"
        );
    }

    public static void logCDGM_CNO_Continue1() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(
                "All_ContourONE_Connect_Continue1",
                "click",
                "GLUCOSE_METER"
        );
    }

    public static void logCDGM_CNO_PairFail() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(
                "All_BGM_ContourONE_PairFail",
                "click",
                "GLUCOSE_METER"
        );
    }

    public static void logCDGM_CNO_PairSuccess() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(
                "All_BGM_ContourONE_PairSucess",
                "click",
                "GLUCOSE_METER"
        );
    }

    /**
     * Each meter family's connect event is sent with "auto", while its back, continue and
     * pair-result events are sent with "click".
     */
    public static void logCDGM_Contour_nextOne() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(
                "All_BGM_ContourONE_Connect",
                "auto",
                "GLUCOSE_METER"
        );
    }

    public static void logCDGM_NTMA_Back1() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(
                "All_NTMA_Connect_Back1",
                "click",
                "GLUCOSE_METER"
        );
    }

    public static void logCDGM_NTMA_Back2() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(
                "All_NTMA_Connect_Back2",
                "click",
                "GLUCOSE_METER"
        );
    }

    public static void logCDGM_NTMA_Connect() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(
                "All_BGM_NTMA_Connect",
                "auto",
                "GLUCOSE_METER"
        );
    }

    public static void logCDGM_NTMA_Continue1() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(
                "All_NTMA_Connect_Continue1",
                "click",
                "GLUCOSE_METER"
        );
    }

    public static void logCDGM_NTMA_PairFail() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(
                "All_BGM_NTMA_PairFail",
                "click",
                "GLUCOSE_METER"
        );
    }

    public static void logCDGM_NTMA_PairSuccess() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(
                "All_BGM_NTMA_PairSucess",
                "click",
                "GLUCOSE_METER"
        );
    }

    public static void logCDGM_RACG_Back1() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(
                "All_RACG_Connect_Back1",
                "click",
                "GLUCOSE_METER"
        );
    }

    public static void logCDGM_RACG_Back2() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(
                "All_RACG_Connect_Back2",
                "click",
                "GLUCOSE_METER"
        );
    }

    public static void logCDGM_RACG_Connect() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(
                "All_BGM_RACG_Connect",
                "auto",
                "GLUCOSE_METER"
        );
    }

}
