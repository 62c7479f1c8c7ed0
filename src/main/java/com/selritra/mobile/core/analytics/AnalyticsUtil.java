package com.selritra.mobile.core.analytics;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;

/**
 * Every method fetches the analytics instance through MobilePlatformFactoryLocator on each call
 * and never caches it here. An event therefore goes to whatever factory the locator returns at
 * that moment. Each call passes an event name, the action "click", and a third string shared by
 * related events. Except for the weekVal methods, all three strings are literals, so editing any
 * of them creates a new event name or label, separate from the old one.
 */
public class AnalyticsUtil {

    public static void LogBGFeedBackMessageKey(String messageKey){
        // The event name, action and label are all fixed strings. Every call sends the same event
        // whatever messageKey the caller passes.
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("BG_RTFB_MessageKey", "click", "BG_RTFB");
    }

    public static void LogLobookSafetyAttestationlinkOnClick(){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Logbook_SafetyAttestationLink", "click", "Logbook_Access");
    }

    public static void LogLogbookOverviewDose1weekOnClick(){
        // The 1wk and 1mo events differ only in their name suffix. They share the Logbook_Overview
        // label.
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Logbook_Overview_Dosing_1wk", "click", "Logbook_Overview");
    }

    public static void LogLogbookOverviewDose1MonthOnClick(){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Logbook_Overview_Dosing_1mo", "click", "Logbook_Overview");
    }

    public static void LogLogbookOverviewBGSummaryOnClick(){
        // The label Logbook_Overview_bgsummery is shared with the Back event below. Both must keep
        // this exact spelling to stay grouped together.
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Logbook_Trends_BGSummary", "click", "Logbook_Overview_bgsummery");
    }

    public static void LogLogbookOverviewBGSummaryBackOnClick(){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Logbook_Trends_BGSummary_Back", "click", "Logbook_Overview_bgsummery");
    }

    public static void LogExerciseLoginLogbookCompleteYes(){
        // The event name starts with Login_Logbook, but the label is Exercise. Reports filtered by
        // label will find this event under Exercise, not under Logbook.
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Login_Logbook_Complete_Yes", "click", "Exercise");
    }

    public static void LogExerciseLoginLogbookCompleteNo(){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Login_Logbook_Complete_No", "click", "Exercise");
    }

    public static void HomeA1CLogNowClick(){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_A1C_LogNow", "click", "Home");
    }

    public static void CDwTSConnectWeightScale(){
        // The CD_ events use the same Connections_And_Devices label as the All_ device flows. They
        // are told apart only by their name prefix.
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("CD_WTS_Connect_WeightScale", "click", "Connections_And_Devices");
    }

    public static void CDWTSConnectWeightScale_Back(){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("CD_WTS_Connect_WeightScale_Back", "click", "Connections_And_Devices");
    }

    public static void CDBPMConnectBPMonitor(){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("CD_BPM_Connect_BPMonitor", "click", "Connections_And_Devices");
    }

    public static void CDBPMConnectBPMonitorBack(){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("CD_BPM_Connect_BPMonitor_Back", "click", "Connections_And_Devices");
    }

    public static void BPMonitorHBP100SBPPairSuccessOkButtonClick(){
        // This is a separate event from the BP monitor PairSucess events. It carries the _OK
        // suffix and the device token HBP100SBP.
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_BPM_HBP100SBP_PairSucess_OK", "click", "Connections_And_Devices");
    }

    public static void AllS200ConnectBack1(){
        // The device connect flows send a Back1 and a Back2 event, and most also send Continue1.
        // The S200, UA651BLE, RPMBP100, RPMScale100, PHLSCBT4, UC352BLE and HEM9200T flows each
        // keep this naming pattern.
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_S200_Connect_Back1", "click", "Connections_And_Devices");
    }

    public static void AllS200ConnectContinue1(){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_S200_Connect_Continue1", "click", "Connections_And_Devices");
    }

    public static void AllS200ConnectBack2(){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_S200_Connect_Back2", "click", "Connections_And_Devices");
    }

    public static void AllUA651BLEConnectBack1(){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_UA651BLE_Connect_Back1", "click", "Connections_And_Devices");
    }

    public static void AllUA651BLEConnectContinue1(){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_UA651BLE_Connect_Continue1", "click", "Connections_And_Devices");
    }
    public static void AllUA651BLEConnectBack2(){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_UA651BLE_Connect_Back2", "click", "Connections_And_Devices");
    }
    public static void AllRPMBP100ConnectContinue1(){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_RPMBP100_Connect_Continue1", "click", "Connections_And_Devices");
    }

    public static void AllRPMBP100ConnectBack1(){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_RPMBP100_Connect_Back1", "click", "Connections_And_Devices");
    }

    public static void AllRPMBP100ConnectBack2(){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_RPMBP100_Connect_Back2", "click", "Connections_And_Devices");
    }

    public static void AllRPMScale100ConnectContinue1(){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_RPMScale100_Connect_Continue1", "click", "Connections_And_Devices");
    }

    public static void AllRPMScale100ConnectBack1(){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_RPMScale100_Connect_Back1", "click", "Connections_And_Devices");
    }

    public static void AllRPMScale100ConnectBack2(){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_RPMScale100_Connect_Back2", "click", "Connections_And_Devices");
    }

    public static void AllPHLSCBT4ConnectContinue1(){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_PHLSCBT4_Connect_Continue1", "click", "Connections_And_Devices");
    }

    public static void AllPHLSCBT4ConnectBack1(){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_PHLSCBT4_Connect_Back1", "click", "Connections_And_Devices");
    }

    public static void AllPHLSCBT4ConnectBack2(){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_PHLSCBT4_Connect_Back2", "click", "Connections_And_Devices");
    }

    public static void AllUC352BLEConnectContinue1(){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_UC352BLE_Connect_Continue1", "click", "Connections_And_Devices");
    }

    public static void AllUC352BLEConnectBack1(){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_UC352BLE_Connect_Back1", "click", "Connections_And_Devices");
    }

    public static void AllUC352BLEConnectBack2(){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_UC352BLE_Connect_Back2", "click", "Connections_And_Devices");
    }

    public static void AllHEM9200TConnectContinue1(){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_HEM9200T_Connect_Continue1", "click", "Connections_And_Devices");
    }

    public static void AllHEM9200TConnectBack1(){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_HEM9200T_Connect_Back1", "click", "Connections_And_Devices");
    }

    public static void AllHEM9200TConnectBack2(){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_HEM9200T_Connect_Back2", "click", "Connections_And_Devices");
    }

    public static void AllWTSPHLSCBT4Connect(){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_WTS_PHLSCBT4_Connect", "click", "Connections_And_Devices");
    }

    public static void AllWTSPHLSCBT4PairSucess(){
        // PairSucess is spelled this way in every pair-success event name in this class. New
        // events in the same family must match it to sit alongside the existing ones.
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_WTS_PHLSCBT4_PairSucess", "click", "Connections_And_Devices");
    }

    public static void AllWTSPHLSCBT4PairFail(){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_WTS_PHLSCBT4_PairFail", "click", "Connections_And_Devices");
    }

    public static void AllWTSS200Connect(){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_WTS_S200_Connect", "click", "Connections_And_Devices");
    }

    public static void AllWTSS200PairSucess(){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_WTS_S200_PairSucess", "click", "Connections_And_Devices");
    }

    public static void AllWTSS200PairFail(){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_WTS_S200_PairFail", "click", "Connections_And_Devices");
    }

    public static void AllWTSRPMScale100PairSuccess_OK(){
        // The _OK variant is a different event from All_WTS_RPMScale100_PairSucess. Both exist,
        // and each one counts separately.
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_WTS_RPMScale100_PairSucess_OK", "click", "Connections_And_Devices");
    }

    public static void AllWTSUC352BLEPairSuccess_OK(){
        // Like the RPMScale100 pair above, the _OK variant and the plain PairSucess event are sent
        // by separate methods.
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_WTS_UC352BLE_PairSucess_OK", "click", "Connections_And_Devices");
    }

    public static void AllWTSUC352BLEPairSucess(){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_WTS_UC352BLE_PairSucess", "click", "Connections_And_Devices");
    }

    public static void AllWTSUC352BLEConnect(){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_WTS_UC352BLE_Connect", "click", "Connections_And_Devices");
    }

    public static void AllWTSUC352BLEPairFail(){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_WTS_UC352BLE_PairFail", "click", "Connections_And_Devices");
    }

    /**
     * The event name here has no WTS_ segment, although the method name has one. It belongs with
     * the All_UC352BLE_Connect_* strings sent by the AllUC352BLEConnect* methods, not with the
     * All_WTS_UC352BLE_* ones.
     */
    public static void AllWTSUC352BLEConnect_Pair2(){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_UC352BLE_Connect_Pair2", "click", "Connections_And_Devices");
    }

    public static void AllBPMUA651BLEConnect(){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_BPM_UA651BLE_Connect", "click", "Connections_And_Devices");
    }

    public static void AllBPMUA651BLEPairFail(){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_BPM_UA651BLE_PairFail", "click", "Connections_And_Devices");
    }

    public static void AllWTSRPMScale100Connect(){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_WTS_RPMScale100_Connect", "click", "Connections_And_Devices");
    }

    public static void AllWTSRPMScale100PairSuccess(){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_WTS_RPMScale100_PairSucess", "click", "Connections_And_Devices");
    }

    /**
     * This sends exactly the same event name, action and label as AllWTSRPMScale100PairSuccess, so
     * the two calls cannot be told apart in the collected data. If one string is changed, the
     * other must be changed as well for the counts to stay merged.
     */
    public static void AllWTSRPMScale100PAIRSUCESS(){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_WTS_RPMScale100_PairSucess", "click", "Connections_And_Devices");
    }
    public static void AllWTSRPMScale100PairFail(){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_WTS_RPMScale100_PairFail", "click", "Connections_And_Devices");
    }

    public static void AllWTS_BT_OK(){
        // The WTS and BPM flows each have their own BT_OK, CantFind and Connected_Delete events,
        // distinguished only by that prefix.
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_WTS_BT_OK", "click", "Connections_And_Devices");
    }

    public static void AllWTSiChoiceConnect(){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_WTS_iChoice_Connect", "click", "Connections_And_Devices");
    }

    public static void AllWTSiChoicePairSucess(){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_WTS_iChoice_PairSucess", "click", "Connections_And_Devices");
    }

    public static void AllWTSiChoicePairFail(){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_WTS_iChoice_PairFail", "click", "Connections_And_Devices");
    }

    /**
     * The event name has no WTS_ segment, despite the method name. It matches the
     * All_<device>_Connect_Continue1 pattern used by the other device flows.
     */
    public static void AllWTSiChoiceConnectContinue1(){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_iChoice_Connect_Continue1", "click", "Connections_And_Devices");
    }

    /**
     * As with the Continue1 event above, the string has no WTS_ segment, so it groups with the
     * All_<device>_Connect_Back1 events.
     */
    public static void AllWTSiChoiceConnectBack1(){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_iChoice_Connect_Back1", "click", "Connections_And_Devices");
    }

    public static void AllWTSConnected_Delete(){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_WTS_Connected_Delete", "click", "Connections_And_Devices");
    }

    public static void AllWTSCantFind_Cancel(){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_WTS_CantFind_Cancel", "click", "Connections_And_Devices");
    }


    /**
     * The method name reads AllWT, but the event sent is All_WTS_CantFind_TryAgain. That is the
     * same WTS family as AllWTSCantFind_Cancel.
     */
    public static void AllWTCantFind_TryAgain() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_WTS_CantFind_TryAgain", "click", "Connections_And_Devices");
    }

    public static void AllBPMHEM9200TConnect(){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_BPM_HEM9200T_Connect", "click", "Connections_And_Devices");
    }

    public static void AllBPMHEM9200TPairSucess(){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_BPM_HEM9200T_PairSucess", "click", "Connections_And_Devices");
    }

    public static void AllBPMHEM9200TPairFail(){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_BPM_HEM9200T_PairFail", "click", "Connections_And_Devices");
    }

    public static void AllBPMRPMBP100Connect(){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_BPM_RPMBP100_Connect", "click", "Connections_And_Devices");
    }

    public static void AllBPMRPMBP100PairSucess(){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_BPM_RPMBP100_PairSucess", "click", "Connections_And_Devices");
    }

    public static void AllBPMRPMBP100PairFail(){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_BPM_RPMBP100_PairFail", "click", "Connections_And_Devices");
    }

    public static void AllBPMPHBPB20Connect(){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_BPM_PHBPB20_Connect", "click", "Connections_And_Devices");
    }
    public static void AllBPMPHBPB20PairSucess(){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_BPM_PHBPB20_PairSucess", "click", "Connections_And_Devices");
    }

    public static void AllBPMPHBPB20PairFail(){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_BPM_PHBPB20_PairFail", "click", "Connections_And_Devices");
    }

    public static void AllBPMUA651BLEPairSucess(){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_BPM_UA651BLE_PairSucess", "click", "Connections_And_Devices");
    }

    public static void AllBPMonitorConnectedDeleteButtonClick(){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_BPM_Connected_Delete", "click", "Connections_And_Devices");
    }

    public static void AllBPMonitorCantFindTryAgainButtonClick(){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_BPM_CantFind_TryAgain", "click", "Connections_And_Devices");
    }

    public static void AllBPMonitorCantFindCancelButtonClick(){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_BPM_CantFind_Cancel", "click", "Connections_And_Devices");
    }

    public static void AllBPMonitorBTOKButtonClick(){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_BPM_BT_OK", "click", "Connections_And_Devices");
    }

    public static void HINRxInView(){
        // The three HIN_ events share the More_HIN_CLIN label.
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_RxIn_View", "click", "More_HIN_CLIN");
    }

    public static void HINProviderAppt(){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_Provider_Appt", "click", "More_HIN_CLIN");
    }

    public static void HINProviderReminder(){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_Provider_Reminder", "click", "More_HIN_CLIN");
    }

    public static void AddGLP1MedLearnMoreClickEvent(){
        // The event name and label differ from the method name. The event is
        // GLP1_Supp_CheckIn_Learn under the Resources label.
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("GLP1_Supp_CheckIn_Learn", "click", "Resources");
    }

    public static void Home_MedSupportExploreMJOOnClick(String weekVal) {
        // The label is built as "JRN_WK" plus weekVal, with no padding or checks. For example, "3"
        // gives "JRN_WK3" and "03" gives "JRN_WK03", so the caller's formatting decides which
        // label is recorded. An empty string gives "JRN_WK", and null gives "JRN_WKnull" by Java
        // string concatenation. The event name Home_MedSupport_Explore_MJO is distinct from the
        // Home_MedSupport_Explore name sent by LogHomeMedSupportExploreOnClick.
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_MedSupport_Explore_MJO", "click", "JRN_WK" +weekVal);
    }

    public static void LogLearnCategoryEvent(){
        // The category event and its Back event share the Learn label and differ only by the _Back
        // suffix.
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Learn_All_Contents", "click", "Learn");
    }

    public static void LogLearnCategoryBackPressedEvent(){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Learn_All_Contents_Back", "click", "Learn");
    }

    public static void LogHomeMedSupportBaselineOnClick(String weekVal) {
        // The label follows the same "JRN_WK" + weekVal rule as Home_MedSupport_ExploreMJOOnClick.
        // The same week value therefore yields the same label across all Home_MedSupport events.
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_MedSupport_Baseline", "click", "JRN_WK" +weekVal);
    }

    public static void LogHomeMedSupportLogOnClick(String weekVal) {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_MedSupport_Log", "click", "JRN_WK" +weekVal);
    }

    public static void LogHomeMedSupportMovementResourceOnClick(String weekVal) {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_MedSupport_MovementRESO", "click", "JRN_WK" +weekVal);
    }

    public static void LogHomeMedsupportSupportOnClick(String weekVal) {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_MedSupport_Support", "click", "JRN_WK" +weekVal);
    }

    public static void LogHomeMedSupportArticleOnClick(String weekVal) {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_MedSupport_Article", "click", "JRN_WK" +weekVal);
    }

    public static void LogHomeMedSupportMedRESOOnClick(String weekVal) {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_MedSupport_MedRESO", "click", "JRN_WK" +weekVal);
    }

    public static void LogHomeMedSupportConnectOnClick(String weekVal) {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_MedSupport_Connect", "click", "JRN_WK" +weekVal);
    }

    public static void LogHomeMedSupportRecipesOnClick(String weekVal) {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_MedSupport_Recipes", "click", "JRN_WK" +weekVal);
    }

    public static void LogHomeMedSupportExploreOnClick(String weekVal) {
        // This event name is a prefix of Home_MedSupport_Explore_MJO. Anything that matches event
        // names by prefix will pick up both events.
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_MedSupport_Explore", "click", "JRN_WK" +weekVal);
    }
}
