package com.selritra.mobile.core.analytics;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.framework.IStringService;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import java.util.Calendar;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;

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
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_SLP_PAPusage", "click", "SLP_ENTRY_SCREEN");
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
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Onboarding_WCH_Skip", "click", "Home");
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

    // ------------------------------ DIABETES APP ACTION PLAN EVENTS ---------------------------------------------------------------------

    //When user visit to action plans
    public static void logActionPlanView() {
        // The provider is fetched through MobilePlatformFactoryLocator on every call instead of
        // being kept in a field. Each event therefore goes to whichever factory is installed when
        // the call happens. Every method in this class follows this pattern. Nothing here checks
        // for null, so a null factory or provider reaches the calling screen code as a
        // NullPointerException. Anything logEvent throws is not caught here either.
        IAnalytics analyticsProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics();
        // The first argument is the event name. Changing the literal changes what is logged from
        // then on, while renaming the Java method does not. The second argument is "click" for
        // user actions, and the third is a screen or area label.
        analyticsProvider.logEvent("HOME_AcPl_View",
                "click",
                "Action_Plan");
    }

    //When user visit to action plans progress
    public static void logActionPlanProgress(String goalCategory) {
        IAnalytics analyticsProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics();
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
        IAnalytics analyticsProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics();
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
        IAnalytics analyticsProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics();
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
        IAnalytics analyticsProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics();
        // Each add-medication literal matches the name written in the comment above its method.
        // Keep the two in step when renaming, so a search for the logged name still finds the
        // method.
        analyticsProvider.logEvent("REG_AddMed_Next",
                "click",
                "REGISTRATION_SELECT_MEDICATION_SCREEN");
    }

    //REG_AddMed_TakingMed - Screen launch of "What does your Rx medication taking condition"
    public static void logAddMedTakingMedLaunch() {
        IAnalytics analyticsProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics();
        analyticsProvider.logEvent("REG_AddMed_TakingMed",
                "click",
                "REGISTRATION_ADD_MEDICATION_QUESTIONNAIRE_SCREEN");
    }

    //REG_AddMed_TakingMed_Back - When user clicks the back button from the "What does your Rx medication taking condition"
    public static void logAddMedTakingMedBackClick() {
        IAnalytics analyticsProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics();
        analyticsProvider.logEvent("REG_AddMed_TakingMed_Back",
                "click",
                "REGISTRATION_ADD_MEDICATION_SCREEN");
    }

    //REG_AddMed_TakingMed_Next - When user clicks the next button from the "What does your Rx medication taking condition"
    public static void logAddMedTakingMedNextClick() {
        IAnalytics analyticsProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics();
        analyticsProvider.logEvent("REG_AddMed_TakingMed_Next",
                "click",
                "REGISTRATION_ADD_MEDICATION_SCREEN");
    }

    //REG_AddMed_OSA_Yes - When user clicks yes button as confirmation of OSA
    public static void logAddMedOSAYesClick() {
        IAnalytics analyticsProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics();
        analyticsProvider.logEvent("REG_AddMed_OSA_Yes",
                "click",
                "REGISTRATION_MED_TYPE_PROPERTY_SCREEN");
    }

    //REG_AddMed_Indication_Next - When user clicks the next button from the medication indication screen
    public static void logAddMedIndicationNextClick() {
        IAnalytics analyticsProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics();
        analyticsProvider.logEvent("REG_AddMed_Indication_Next",
                "click",
                "REGISTRATION_MED_TYPE_PROPERTY_SCREEN");
    }

    //REG_AddMed_Indication_Back - When user clicks the back button from the each screen from the "Now",
    // please tell us the time of day when you take this medication" set of screens
    public static void logAddMedIndicationBackClick() {
        IAnalytics analyticsProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics();
        analyticsProvider.logEvent("REG_AddMed_Indication_Back",
                "click",
                "REGISTRATION_ADD_MEDICATION_DAYTIME_SCREEN");
    }

    //REG_AddMed_Condition_OSA - When user clicks the OSA inicationin medication
    public static void logAddMedConditionOSAClick() {
        IAnalytics analyticsProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics();
        analyticsProvider.logEvent("REG_AddMed_Condition_OSA",
                "click",
                "REGISTRATION_MED_TYPE_PROPERTY_SCREEN");
    }

    //REG_AddMed_Condition_obesity - When user clicks the obesity inicationin medication
    public static void logAddMedConditionObesityClick() {
        IAnalytics analyticsProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics();
        analyticsProvider.logEvent("REG_AddMed_Condition_obesity",
                "click",
                "REGISTRATION_MED_TYPE_PROPERTY_SCREEN");
    }

    //REG_AddMed_Type_Vial - When user selects the vial injection type
    public static void logAddMedTypeVialClick() {
        IAnalytics analyticsProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics();
        analyticsProvider.logEvent("REG_AddMed_Type_Vial",
                "click",
                "REGISTRATION_MED_TYPE_PROPERTY_SCREEN");
    }

    //REG_AddMed_Type_Pen - When user selects the pen injection type
    public static void logAddMedTypePenClick() {
        IAnalytics analyticsProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics();
        analyticsProvider.logEvent("REG_AddMed_Type_Pen",
                "click",
                "REGISTRATION_MED_TYPE_PROPERTY_SCREEN");
    }

    //REG_AddMed_SafetyAttestation - When the medication requiring safety attestation is displayed
    public static void logAddMedSafetyAttestationLaunch() {
        IAnalytics analyticsProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics();
        analyticsProvider.logEvent("REG_AddMed_SafetyAttestation",
                "click",
                "REGISTRATION_ADD_MEDICATION_SCREEN");
    }

    //REG_AddMed_SafetyAttestationScroll - When the medication requiring safety attestation is scroll
    public static void logAddMedSafetyAttestationScrollClick() {
        IAnalytics analyticsProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics();
        analyticsProvider.logEvent("REG_AddMed_SafetyAttestationScroll",
                "click",
                "REGISTRATION_SAFETY_ATTESTATION_SCREEN");
    }

    //REG_AddMed_SafetyAttestation_FDA_num - When the medication requiring safety attestation user click FDA number
    public static void logAddMedSafetyAttestationFDANumClick() {
        IAnalytics analyticsProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics();
        analyticsProvider.logEvent("REG_AddMed_SafetyAttestation_FDA_num",
                "click",
                "REGISTRATION_SAFETY_ATTESTATION_SCREEN");
    }

    //REG_AddMed_SafetyAttestation_FDA_web - When the medication requiring safety attestation user click FDA web
    public static void logAddMedSafetyAttestationFDAWebClick() {
        IAnalytics analyticsProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics();
        analyticsProvider.logEvent("REG_AddMed_SafetyAttestation_FDA_web",
                "click",
                "REGISTRATION_SAFETY_ATTESTATION_SCREEN");
    }

    //REG_AddMed_SafetyAttestation_Continue - When the medication requiring safety attestation user click continue
    public static void logAddMedSafetyAttestationContinueClick() {
        IAnalytics analyticsProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics();
        analyticsProvider.logEvent("REG_AddMed_SafetyAttestation_Continue",
                "click",
                "REGISTRATION_SAFETY_ATTESTATION_SCREEN");

    }

    //REG_AddMed_SafetyAttestation_Accept - When the medication requiring safety attestation user click accept
    public static void logAddMedSafetyAttestationAcceptClick() {
        IAnalytics analyticsProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics();
        analyticsProvider.logEvent("REG_AddMed_SafetyAttestation_Accept",
                "click",
                "REGISTRATION_SAFETY_ATTESTATION_SCREEN");
    }

    //REG_AddMed_SafetyAttestation_Back - When the medication requiring safety attestation user click back
    public static void logAddMedSafetyAttestationBackClick() {
        IAnalytics analyticsProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics();
        analyticsProvider.logEvent("REG_AddMed_SafetyAttestation_Back",
                "click",
                "REGISTRATION_SAFETY_ATTESTATION_SCREEN");
    }

    //REG_AddMed_Taking_Yes - When user clicks Yes for "Have you been taking this medication"
    public static void logAddMedTakingYesClick() {
        IAnalytics analyticsProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics();
        analyticsProvider.logEvent("REG_AddMed_Taking_Yes",
                "click",
                "REGISTRATION_ADD_MEDICATION_SCREEN");
    }

    //REG_AddMed_Taking_No_Next - When user clicks no for "Have you been taking this medication"
    public static void logAddMedTakingNoNextClick() {
        IAnalytics analyticsProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics();
        analyticsProvider.logEvent("REG_AddMed_Taking_No_Next",
                "click",
                "REGISTRATION_ADD_MEDICATION_SCREEN");
    }

    //REG_AddMed_Taking_Yes_Date - When user clicks yes date for "Have you been taking this medication"
    public static void logAddMedTakingYesDateClick() {
        IAnalytics analyticsProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics();
        analyticsProvider.logEvent("REG_AddMed_Taking_Yes_Date",
                "click",
                "REGISTRATION_ADD_MEDICATION_SCREEN");
    }

    //REG_AddMed_Yes_Next - When user clicks next for "Have you been taking this medication"
    public static void logAddMedYesNextClick() {
        IAnalytics analyticsProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics();
        // This literal has no "Taking" part, unlike the Taking events just before it. A prefix
        // match on "REG_AddMed_Taking" leaves it out.
        analyticsProvider.logEvent("REG_AddMed_Yes_Next",
                "click",
                "REGISTRATION_ADD_MEDICATION_QUESTIONNAIRE_SCREEN");
    }


    // Adverse Event Screen

    public static void logAdverseEventBackButtonClick() {
        IAnalytics analyticsProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics();
        analyticsProvider.logEvent("REG_SignUp_AdvEvent_Back",
                "click",
                "REG_Adverse_Event");
    }

    // When user clicks the toll free number
    public static void logAdverseEventTempoSupportNumberLinkClick() {
        IAnalytics analyticsProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics();
        // The literal and the method name use different wording. The literal is what is logged, so
        // search by it.
        analyticsProvider.logEvent("REG_SignUp_AdvEvent_ExampleCare_number",
                "click",
                "REG_Adverse_Event");
    }

    //REG_SignUp_AdvEvent_Understand - When user clicks the I understand button
    public static void logAdverseEventIUnderstandButtonClick() {
        IAnalytics analyticsProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics();
        analyticsProvider.logEvent("REG_SignUp_AdvEvent_Understand",
                "click",
                "REG_Adverse_Event");
    }


    // ActiveGoalThreatment Screen
    public static void logActiveGoalsScreenView() {
        IAnalytics analyticsProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics();
        // This is the only event in the class sent with "auto" instead of "click", which fits its
        // use when the screen is viewed rather than on a tap. Keep it in step with how the call
        // site triggers it.
        analyticsProvider.logEvent("GOA_Active",
                "auto",
                "Active_Goals");
    }

    public static void logActivePAPGoalItemSelected() {
        IAnalytics analyticsProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics();
        analyticsProvider.logEvent("GOA_Active_PAP",
                "click",
                "Active_Goals");
    }

    public static void logActiveSleepGoalItemSelected() {
        IAnalytics analyticsProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics();
        analyticsProvider.logEvent("GOA_Active_Sleep",
                "click",
                "Active_Goals");
    }

    public static void logActiveWeightGoalItemSelected() {
        IAnalytics analyticsProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics();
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
        IAnalytics analyticsProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics();
        analyticsProvider.logEvent("ACTIVE_BG_Goal_Item",
                "click",
                "Active_Goals");
    }

    public static void logActiveActivityGoalItemSelected() {
        IAnalytics analyticsProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics();
        analyticsProvider.logEvent("ACTIVE_Activity_Goal_Item",
                "click",
                "Active_Goals");
    }

    public static void logActiveCaloreMacroGoalItemSelected() {
        IAnalytics analyticsProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics();
        analyticsProvider.logEvent("ACTIVE_Calorie_And_Macros_Goal_Item",
                "click",
                "Active_Goals");
    }

    public static void logActiveBPGoalItemSelected() {
        IAnalytics analyticsProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics();
        analyticsProvider.logEvent("ACTIVE_BP_Goal_Item",
                "click",
                "Active_Goals");
    }

    // BP Hypertension Events
    public static void logAddInvalidBPValue() {
        IAnalytics analyticsProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics();
        analyticsProvider.logEvent("All_BP_BPerror",
                "click",
                "BP_ENTRY_SCREEN");
    }

    // Event when user Add PAP device usage
    public static void logAddPAPUsageEvents() {
        IAnalytics analyticsProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics();
        analyticsProvider.logEvent("All_SLP_PAPusage",
                "click",
                "SLP_ENTRY_SCREEN");
    }

    // Event when user Add Average Event per hour usage
    public static void logAddAverageEventEachHourEvents() {
        IAnalytics analyticsProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics();
        analyticsProvider.logEvent("All_SLP_PAPevents",
                "click",
                "SLP_ENTRY_SCREEN");
    }

    // Event When average event per hour validation done
    public static void logAddAverageEventEachHourEventsError() {
        IAnalytics analyticsProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics();
        // Logged under "All_SLP_PAPeventsError2". The method name does not contain the "Error2"
        // suffix, so search by the literal.
        analyticsProvider.logEvent("All_SLP_PAPeventsError2",
                "click",
                "SLP_ENTRY_SCREEN");
    }

    // Common Events for BOIN
    public static void logAllBOINDoseBreakfast() {
        IAnalytics analyticsProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics();
        // The four dose events differ only in the meal suffix after "All_BOIN_Dose_". All four
        // share "INSULIN_CALCULATOR_Quiz_View" as the third argument.
        analyticsProvider.logEvent("All_BOIN_Dose_Breakfast",
                "click",
                "INSULIN_CALCULATOR_Quiz_View");
    }

    public static void logAllBOINDoseLunch() {
        IAnalytics analyticsProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics();
        analyticsProvider.logEvent("All_BOIN_Dose_Lunch",
                "click",
                "INSULIN_CALCULATOR_Quiz_View");
    }

    public static void logAllBOINDoseDinner() {
        IAnalytics analyticsProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics();
        analyticsProvider.logEvent("All_BOIN_Dose_Dinner",
                "click",
                "INSULIN_CALCULATOR_Quiz_View");
    }

    public static void logAllBOINDoseAsNeeded() {
        IAnalytics analyticsProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics();
        analyticsProvider.logEvent("All_BOIN_Dose_AsNeeded",
                "click",
                "INSULIN_CALCULATOR_Quiz_View");
    }

    // Common Events for BG
    public static void logAllBGAddValue() {
        // Every BG and BGM event below passes "ALL" as the third argument instead of a screen
        // name, so these events carry no screen distinction. The BPM pairing and activity events
        // further down do the same.
        IAnalytics analyticsProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics();
        analyticsProvider.logEvent("All_BG_AddValue",
                "click",
                "ALL");
    }

    public static void logAllBGEditEntry() {
        IAnalytics analyticsProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics();
        analyticsProvider.logEvent("All_BG_EditEntry",
                "click",
                "ALL");
    }

    public static void logAllBGAddValueCancel() {
        IAnalytics analyticsProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics();
        analyticsProvider.logEvent("All_BG_AddValue_Cancel",
                "click",
                "ALL");
    }

    public static void logAllBGAddValueSave() {
        IAnalytics analyticsProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics();
        analyticsProvider.logEvent("All_BG_AddValue_Save",
                "click",
                "ALL");
    }

    public static void logAllBGEditEntryCancel() {
        IAnalytics analyticsProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics();
        analyticsProvider.logEvent("All_BG_EditEntry_Cancel",
                "click",
                "ALL");
    }

    public static void logAllBGEditEntrySave() {
        IAnalytics analyticsProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics();
        analyticsProvider.logEvent("All_BG_EditEntry_Save",
                "click",
                "ALL");
    }

    public static void logAllBGMPairSkip() {
        IAnalytics analyticsProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics();
        analyticsProvider.logEvent("All_BGM_Pair_Skip",
                "click",
                "ALL");
    }

    public static void logAllBGMPairConnect() {
        IAnalytics analyticsProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics();
        analyticsProvider.logEvent("All_BGM_Pair_Connect",
                "click",
                "ALL");
    }

    // Common Events for BP
    public static void logAllBPAddValue() {
        IAnalytics analyticsProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics();
        analyticsProvider.logEvent("All_BP_AddValue",
                "click",
                "INSULIN_CALCULATOR_Quiz_View");
    }

    public static void logAllBPAddValueCancel() {
        IAnalytics analyticsProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics();
        analyticsProvider.logEvent("All_BP_AddValue_Cancel",
                "click",
                "INSULIN_CALCULATOR_Quiz_View");
    }

    public static void logAllBPAddValueSave() {
        IAnalytics analyticsProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics();
        analyticsProvider.logEvent("All_BP_AddValue_Save",
                "click",
                "INSULIN_CALCULATOR_Quiz_View");
    }

    public static void logAllBPMPairSkip() {
        IAnalytics analyticsProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics();
        analyticsProvider.logEvent("All_BPM_Pair_Skip",
                "click",
                "ALL");
    }

    public static void logAllBPMPairConnect() {
        IAnalytics analyticsProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics();
        analyticsProvider.logEvent("All_BPM_Pair_Connect",
                "click",
                "ALL");
    }

    // Common Events for ACT
    public static void logAllACTAddActivity() {
        IAnalytics analyticsProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics();
        // "All_ACT_AddActivity" is a prefix of the Cancel and Save literals, so a prefix match on
        // it counts all three. The duration event does not share that prefix.
        analyticsProvider.logEvent("All_ACT_AddActivity",
                "click",
                "ALL");
    }

    public static void logAllACTAddActivityCancel() {
        IAnalytics analyticsProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics();
        analyticsProvider.logEvent("All_ACT_AddActivity_Cancel",
                "click",
                "ALL");
    }

    public static void logAllACTAddActivitySave() {
        IAnalytics analyticsProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics();
        analyticsProvider.logEvent("All_ACT_AddActivity_Save",
                "click",
                "ALL");
    }

    public static void logAllACTAddDuration() {
        IAnalytics analyticsProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics();
        analyticsProvider.logEvent("All_ACT_AddDuration",
                "click",
                "ALL");
    }

    // Anxiety rating entry
    public static void logAllAnxietyRatingCancel() {
        IAnalytics analyticsProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics();
        // Logged under the "Home" label rather than a rating screen name. Changing this label
        // moves the event out of its current grouping.
        analyticsProvider.logEvent("All_FAB_Anxiety_AddRating_Cancel",
                "click",
                "Home");
    }

    // Curriculum Screen events
    public static void logAllCurriculumBack() {
        IAnalytics analyticsProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics();
        analyticsProvider.logEvent("All_CURR_Back",
                "click",
                "Curriculum");
    }

    // Common Events Food_Dairy
    public static void logAllFoodFoodDiaryMealPlanner() {
        IAnalytics analyticsProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics();
        // Every food event in this class passes "Food_Dairy", spelled exactly this way, as the
        // third argument. Any other spelling would be a separate label from the rest of the food
        // events.
        analyticsProvider.logEvent("All_Food_FoodDiary_MP",
                "click",
                "Food_Dairy");
    }

    public static void logAllFoodDiaryBack() {
        IAnalytics analyticsProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics();
        analyticsProvider.logEvent("All_Food_FoodDiary_Back",
                "click",
                "Food_Dairy");
    }

    public static void logAllFoodDiarySCR() {
        IAnalytics analyticsProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics();
        analyticsProvider.logEvent("All_Food_FoodDiary_SCR",
                "click",
                "Food_Dairy");
    }

    public static void logAllFoodDiaryWater() {
        IAnalytics analyticsProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics();
        analyticsProvider.logEvent("All_Food_FoodDiary_Water",
                "click",
                "Food_Dairy");
    }

    // Common Events Food_Diary_BreakFast
    public static void logAllFoodBreakfastAddEntry() {
        IAnalytics analyticsProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics();
        // Breakfast and dinner events follow "All_Food_<Meal>_<Action>". Keeping that order puts
        // any new meal alongside them under the same prefix pattern.
        analyticsProvider.logEvent("All_Food_Breakfast_AddEntry",
                "click",
                "Food_Dairy");
    }

    public static void logAllFoodBreakfastSave() {
        IAnalytics analyticsProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics();
        analyticsProvider.logEvent("All_Food_Breakfast_Save",
                "click",
                "Food_Dairy");
    }

    public static void logAllFoodBreakfastCancel() {
        IAnalytics analyticsProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics();
        analyticsProvider.logEvent("All_Food_Breakfast_Cancel",
                "click",
                "Food_Dairy");
    }

    // Common Events Food_Diary_Dinner
    public static void logAllFoodDinnerAddEntry() {
        IAnalytics analyticsProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics();
        analyticsProvider.logEvent("All_Food_Dinner_AddEntry",
                "click",
                "Food_Dairy");
    }

    public static void logAllFoodDinnerSave() {
        IAnalytics analyticsProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics();
        analyticsProvider.logEvent("All_Food_Dinner_Save",
                "click",
                "Food_Dairy");
    }

    public static void logAllFoodDinnerCancel() {
        IAnalytics analyticsProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics();
        analyticsProvider.logEvent("All_Food_Dinner_Cancel",
                "click",
                "Food_Dairy");
    }

    // Food_Diary_Database
    public static void logAllFoodDatabase() {
        IAnalytics analyticsProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics();
        // "All_Food_Database" is a prefix of the Search and Save literals, so a prefix match on it
        // counts all three.
        analyticsProvider.logEvent("All_Food_Database",
                "click",
                "Food_Dairy");
    }

    public static void logAllFoodDatabaseSearch() {
        IAnalytics analyticsProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics();
        analyticsProvider.logEvent("All_Food_Database_Search",
                "click",
                "Food_Dairy");
    }

    public static void logAllFoodDatabaseSave() {
        IAnalytics analyticsProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics();
        analyticsProvider.logEvent("All_Food_Database_Save",
                "click",
                "Food_Dairy");
    }

    // Food_Diary_Barcode
    public static void logAllFoodBarcode() {
        IAnalytics analyticsProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics();
        // "All_Food_Barcode" is a prefix of every barcode literal below, including the scanned
        // cancel event.
        analyticsProvider.logEvent("All_Food_Barcode",
                "click",
                "Food_Dairy");
    }

    public static void logAllFoodBarcodeScanAgain() {
        IAnalytics analyticsProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics();
        analyticsProvider.logEvent("All_Food_Barcode_ScanAgain",
                "click",
                "Food_Dairy");
    }

    public static void logAllFoodBarcodeCancel() {
        IAnalytics analyticsProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics();
        analyticsProvider.logEvent("All_Food_Barcode_Cancel",
                "click",
                "Food_Dairy");
    }

    public static void logAllFoodBarcodeScannedCancel() {
        IAnalytics analyticsProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics();
        // This literal differs from "All_Food_Barcode_Cancel" by the "_Scanned" part and by a
        // lowercase "cancel". The two are logged as separate names.
        analyticsProvider.logEvent("All_Food_Barcode_Scanned_cancel",
                "click",
                "Food_Dairy");
    }

    public static void logAllFoodBarcodeConfirm() {
        IAnalytics analyticsProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics();
        analyticsProvider.logEvent("All_Food_Barcode_Confirm",
                "click",
                "Food_Dairy");
    }

    public static void logAllFoodBarcodeAddNewFood() {
        IAnalytics analyticsProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics();
        analyticsProvider.logEvent("All_Food_Barcode_AddNewFood",
                "click",
                "Food_Dairy");
    }

    // Food_Diary_AddCarbs
    public static void logAllFoodCarbsAdd() {
        IAnalytics analyticsProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics();
        // "All_Food_Carbs_Add" is a prefix of "All_Food_Carbs_AddValue" and
        // "All_Food_Carbs_AddNewFood". A prefix match on it counts those as well.
        analyticsProvider.logEvent("All_Food_Carbs_Add",
                "click",
                "Food_Dairy");
    }

    public static void logAllFoodCarbsAddValue() {
        IAnalytics analyticsProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics();
        analyticsProvider.logEvent("All_Food_Carbs_AddValue",
                "click",
                "Food_Dairy");
    }

    public static void logAllFoodCarbsDone() {
        IAnalytics analyticsProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics();
        analyticsProvider.logEvent("All_Food_Carbs_Done",
                "click",
                "Food_Dairy");
    }

    public static void logAllFoodCarbsCancel() {
        IAnalytics analyticsProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics();
        analyticsProvider.logEvent("All_Food_Carbs_Cancel",
                "click",
                "Food_Dairy");
    }

    public static void logAllFoodCarbsAddNewFood() {
        IAnalytics analyticsProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics();
        analyticsProvider.logEvent("All_Food_Carbs_AddNewFood",
                "click",
                "Food_Dairy");
    }

    // Food_Entry
    public static void logAllFoodEntryAddAnother() {
        IAnalytics analyticsProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics();
        analyticsProvider.logEvent("All_Food_Entry_AddAnother",
                "click",
                "Food_Dairy");
    }

    public static void logAllFoodEntryAddCarbs() {
        IAnalytics analyticsProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics();
        analyticsProvider.logEvent("All_Food_Entry_AddCarbs",
                "click",
                "Food_Dairy");
    }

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
	
	/// CDGM - RACG
	
	public static void logCDGM_RACG_Continue1()
	{

		// The factory and its analytics service are fetched again on every call, and nothing is
		// cached in this class. A null factory or a null analytics service throws
		// NullPointerException back to the caller. The same applies to every method below.
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_RACG_Connect_Continue1", "click", "GLUCOSE_METER");
	}

	public static void logCDGM_RACG_PairSuccess()
	{
		// The sent name spells "PairSucess", not "PairSuccess" as in the method name. Every
		// pair-success and connect-success event in this class uses that same spelling. Changing
		// the string here alone would record one kind of event under two different names.
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_BGM_RACG_PairSucess", "click", "GLUCOSE_METER");
	}

	public static void logCDGM_RACG_PairFail()
	{
		// A failed pairing is also sent as "click", the same as the success event.
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_BGM_RACG_PairFail", "click", "GLUCOSE_METER");
	}

	/// CDGM - RACI

	public static void logCDGM_RACI_PairSuccess()
	{
		// This group's pair results follow the same "All_BGM_<group>_<result>" form as the group
		// above.
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_BGM_RACI_PairSucess", "click", "GLUCOSE_METER");
	}

	public static void logCDGM_RACI_PairFail()
	{
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_BGM_RACI_PairFail", "click", "GLUCOSE_METER");
	}

	public static void logCDGM_RACI_Continue1()
	{
		// Continue1, Back1 and Back2 are separate event names. Nothing but the trailing digit
		// tells them apart, and no other argument is passed.
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_RACI_Connect_Continue1", "click", "GLUCOSE_METER");
	}

	public static void logCDGM_RACI_Back1()
	{
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_RACI_Connect_Back1", "click", "GLUCOSE_METER");
	}

	public static void logCDGM_RACI_Back2()
	{
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_RACI_Connect_Back2", "click", "GLUCOSE_METER");
	}

	public static void logCDGM_RACI_Connect()
	{
		// Only the two Connect methods of the glucose meter groups send "auto" instead of "click".
		// Keep that second argument when using this method as a template.
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_BGM_RACI_Connect", "auto", "GLUCOSE_METER");
	}

	/// CDGM - RocheAviva
	
	public static void logCDGM_RocheAviva_PairSuccess()
	{
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_BGM_RocheAviva_PairSucess", "click", "GLUCOSE_METER");
	}

	public static void logCDGM_RocheAviva_PairFail()
	{
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_BGM_RocheAviva_PairFail", "click", "GLUCOSE_METER");
	}

	public static void logCDGM_RocheAviva_Continue1()
	{
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_RocheAviva_Connect_Continue1", "click", "GLUCOSE_METER");
	}

	public static void logCDGM_RocheAviva_Back1()
	{
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_RocheAviva_Connect_Back1", "click", "GLUCOSE_METER");
	}

	public static void logCDGM_RocheAviva_Back2() {
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_RocheAviva_Connect_Back2", "click", "GLUCOSE_METER");
	}

	public static void logCDGM_RocheAviva_Connect()
	{
		// This sends "auto" like the other Connect method, not "click" like the rest of this
		// group.
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_BGM_RocheAviva_Connect", "auto", "GLUCOSE_METER");
	}

	/// CD - HFT => Health And Fitness Tracker

	public static void logCDHFTAccess()
	{
		// This uses the prefix "CD_HFT" where every tracker event below uses "All_HFT". The
		// category is the same "Health_And_Fitness_Tracker" string.
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("CD_HFT_Connect_HFTrackers", "click", "Health_And_Fitness_Tracker");
	}

	///  Strava - START ///
	
	public static void logCDHFTStravaConnect() {
		// Each tracker group below sends the same eight actions: Connect, Yes, Cancel1, Cancel2,
		// ConnectSucess_OK, ConnectFail, Disconnect and Continue. All are sent as "click" under
		// "Health_And_Fitness_Tracker", in the form "All_HFT_<tracker>_<action>". A group added
		// here needs the full set in that form to line up with the others.
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_HFT_Strava_Connect", "click", "Health_And_Fitness_Tracker");
	}

	public static void logCDHFTStravaYes() {
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_HFT_Strava_Yes", "click", "Health_And_Fitness_Tracker");
	}
	
	public static void logCDHFTStravaCancel1() {
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_HFT_Strava_Cancel1", "click", "Health_And_Fitness_Tracker");
	}

	public static void logCDHFTStravaCancel2() {
		// Cancel1 and Cancel2 differ only in the trailing digit of the event string. The caller
		// picks the method, and nothing here checks which one applies.
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_HFT_Strava_Cancel2", "click", "Health_And_Fitness_Tracker");
	}
	
	public static void logCDHFTStravaConnectSuccessOk() {
		// The method name ends in "Ok", but the sent action is "ConnectSucess_OK". Every tracker
		// group shares that spelling and casing.
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_HFT_Strava_ConnectSucess_OK", "click", "Health_And_Fitness_Tracker");
	}
	
	public static void logCDHFTStravaConnectFail() {
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_HFT_Strava_ConnectFail", "click", "Health_And_Fitness_Tracker");
	}
	
	public static void logCDHFTStravaDisconnect() {
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_HFT_Strava_Disconnect", "click", "Health_And_Fitness_Tracker");
	}

	
	public static void logCDHFTStravaContinue() {
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_HFT_Strava_Continue", "click", "Health_And_Fitness_Tracker");
	}
	
	/// Strava - END
	
	/// Samsung - START
	
	public static void logCDHFTSHealthConnect() {
		// This group's tracker segment is "SHealth", and all eight of its event strings use it.
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_HFT_SHealth_Connect", "click", "Health_And_Fitness_Tracker");
	}
	
	public static void logCDHFTSHealthCancel1() {
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_HFT_SHealth_Cancel1", "click", "Health_And_Fitness_Tracker");
	}

	public static void logCDHFTSHealthCancel2() {
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_HFT_SHealth_Cancel2", "click", "Health_And_Fitness_Tracker");
	}
	
	public static void logCDHFTSHealthConnectSuccessOk() {
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_HFT_SHealth_ConnectSucess_OK", "click", "Health_And_Fitness_Tracker");
	}
	
	public static void logCDHFTSHealthConnectFail() {
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_HFT_SHealth_ConnectFail", "click", "Health_And_Fitness_Tracker");
	}

	public static void logCDHFTSHealthYes() {
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_HFT_SHealth_Yes", "click", "Health_And_Fitness_Tracker");
	}
	
	public static void logCDHFTSHealthDisconnect() {
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_HFT_SHealth_Disconnect", "click", "Health_And_Fitness_Tracker");
	}

	
	public static void logCDHFTSHealthContinue() {
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_HFT_SHealth_Continue", "click", "Health_And_Fitness_Tracker");
	}	

	/// Samsung - END
	
	/// Google - START
	
	public static void logCDHFTGoogleConnect() {
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_HFT_Google_Connect", "click", "Health_And_Fitness_Tracker");
	}
	
	
	public static void logCDHFTGoogleYes() {
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_HFT_Google_Yes", "click", "Health_And_Fitness_Tracker");
	}
	
	
	public static void logCDHFTGoogleCancel1() {
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_HFT_Google_Cancel1", "click", "Health_And_Fitness_Tracker");
	}

	public static void logCDHFTGoogleCancel2() {
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_HFT_Google_Cancel2", "click", "Health_And_Fitness_Tracker");
	}
	
	public static void logCDHFTGoogleConnectSuccessOk() {
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_HFT_Google_ConnectSucess_OK", "click", "Health_And_Fitness_Tracker");
	}
	
	public static void logCDHFTGoogleConnectFail() {
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_HFT_Google_ConnectFail", "click", "Health_And_Fitness_Tracker");
	}
	
	public static void logCDHFTGoogleDisconnect() {
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_HFT_Google_Disconnect", "click", "Health_And_Fitness_Tracker");
	}

	
	public static void logCDHFTGoogleContinue() {
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_HFT_Google_Continue", "click", "Health_And_Fitness_Tracker");
	}	

	
	/// Google - END

	/// HealthConnect - START
	
	public static void logCDHFTHealthConnectConnect() {
		// The tracker segment here is "HealthConnect". The doubled "Connect" in these method and
		// event names is that segment followed by the Connect action.
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_HFT_HealthConnect_Connect", "click", "Health_And_Fitness_Tracker");
	}
	
	
	public static void logCDHFTHealthConnectYes() {
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_HFT_HealthConnect_Yes", "click", "Health_And_Fitness_Tracker");
	}
	
	
	public static void logCDHFTHealthConnectCancel1() {
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_HFT_HealthConnect_Cancel1", "click", "Health_And_Fitness_Tracker");
	}

	public static void logCDHFTHealthConnectCancel2() {
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_HFT_HealthConnect_Cancel2", "click", "Health_And_Fitness_Tracker");
	}
	
	/**
	 * This method name ends in "OK", where the matching methods of the other groups end in "Ok".
	 * Java names are case-sensitive, so callers must use this exact casing.
	 */
	public static void logCDHFTHealthConnectConnectSuccessOK() {
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_HFT_HealthConnect_ConnectSucess_OK", "click", "Health_And_Fitness_Tracker");
	}
	
	public static void logCDHFTHealthConnectConnectFail() {
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_HFT_HealthConnect_ConnectFail", "click", "Health_And_Fitness_Tracker");
	}
	
	public static void logCDHFTHealthConnectDisconnect() {
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_HFT_HealthConnect_Disconnect", "click", "Health_And_Fitness_Tracker");
	}

	public static void logCDHFTHealthConnectContinue() {
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_HFT_HealthConnect_Continue", "click", "Health_And_Fitness_Tracker");
	}	


	/// HealthConnect - END
	
	/// Apple - START
	public static void logCDHFTAppleConnect() {
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_HFT_Apple_Connect", "click", "Health_And_Fitness_Tracker");
	}
	
	
	public static void logCDHFTAppleYes() {
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_HFT_Apple_Yes", "click", "Health_And_Fitness_Tracker");
	}
	
	
	public static void logCDHFTAppleCancel1() {
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_HFT_Apple_Cancel1", "click", "Health_And_Fitness_Tracker");
	}

	public static void logCDHFTAppleCancel2() {
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_HFT_Apple_Cancel2", "click", "Health_And_Fitness_Tracker");
	}
	
	public static void logCDHFTAppleConnectSuccessOk() {
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_HFT_Apple_ConnectSucess_OK", "click", "Health_And_Fitness_Tracker");
	}
	
	public static void logCDHFTAppleConnectFail() {
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_HFT_Apple_ConnectFail", "click", "Health_And_Fitness_Tracker");
	}
	
	public static void logCDHFTAppleDisconnect() {
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_HFT_Apple_Disconnect", "click", "Health_And_Fitness_Tracker");
	}

	
	public static void logCDHFTAppleContinue() {
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_HFT_Apple_Continue", "click", "Health_And_Fitness_Tracker");
	}	

	/// Apple - END
	
	/// Misfit - START
	
	public static void logCDHFTMisfitConnect() {
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_HFT_Misfit_Connect", "click", "Health_And_Fitness_Tracker");
	}
	
	
	public static void logCDHFTMisfitYes() {
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_HFT_Misfit_Yes", "click", "Health_And_Fitness_Tracker");
	}
	
	
	public static void logCDHFTMisfitCancel1() {
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_HFT_Misfit_Cancel1", "click", "Health_And_Fitness_Tracker");
	}

	public static void logCDHFTMisfitCancel2() {
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_HFT_Misfit_Cancel2", "click", "Health_And_Fitness_Tracker");
	}
	
	public static void logCDHFTMisfitConnectSuccessOk() {
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_HFT_Misfit_ConnectSucess_OK", "click", "Health_And_Fitness_Tracker");
	}
	
	public static void logCDHFTMisfitConnectFail() {
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_HFT_Misfit_ConnectFail", "click", "Health_And_Fitness_Tracker");
	}
	
	public static void logCDHFTMisfitDisconnect() {
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_HFT_Misfit_Disconnect", "click", "Health_And_Fitness_Tracker");
	}

	
	public static void logCDHFTMisfitContinue() {
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_HFT_Misfit_Continue", "click", "Health_And_Fitness_Tracker");
	}	

	
	/// Misfit - END
	
	/// Fitbit - START
	
	public static void logCDHFTFitbitConnect() {
		// The tracker segment is lowercase "fitbit" in all eight event strings of this group,
		// while the method names use "Fitbit". The strings are sent exactly as written, case
		// included.
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_HFT_fitbit_Connect", "click", "Health_And_Fitness_Tracker");
	}
	
	public static void logCDHFTFitbitYes() {
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_HFT_fitbit_Yes", "click", "Health_And_Fitness_Tracker");
	}
	
	public static void logCDHFTFitbitCancel1() {
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_HFT_fitbit_Cancel1", "click", "Health_And_Fitness_Tracker");
	}

	public static void logCDHFTFitbitCancel2() {
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_HFT_fitbit_Cancel2", "click", "Health_And_Fitness_Tracker");
	}
	
	public static void logCDHFTFitbitConnectSuccessOk() {
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_HFT_fitbit_ConnectSucess_OK", "click", "Health_And_Fitness_Tracker");
	}
	
	public static void logCDHFTFitbitConnectFail() {
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_HFT_fitbit_ConnectFail", "click", "Health_And_Fitness_Tracker");
	}
	
	public static void logCDHFTFitbitDisconnect() {
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_HFT_fitbit_Disconnect", "click", "Health_And_Fitness_Tracker");
	}

	
	public static void logCDHFTFitbitContinue() {
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_HFT_fitbit_Continue", "click", "Health_And_Fitness_Tracker");
	}	


	/// Fitbit - END
	
	/// Polar - START
	
	public static void logCDHFTPolarConnect() {
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_HFT_Polar_Connect", "click", "Health_And_Fitness_Tracker");
	}
	
	
	public static void logCDHFTPolarYes() {
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_HFT_Polar_Yes", "click", "Health_And_Fitness_Tracker");
	}
	
	
	public static void logCDHFTPolarCancel1() {
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_HFT_Polar_Cancel1", "click", "Health_And_Fitness_Tracker");
	}

	public static void logCDHFTPolarCancel2() {
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_HFT_Polar_Cancel2", "click", "Health_And_Fitness_Tracker");
	}
	
	public static void logCDHFTPolarConnectSuccessOk() {
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_HFT_Polar_ConnectSucess_OK", "click", "Health_And_Fitness_Tracker");
	}
	
	public static void logCDHFTPolarConnectFail() {
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_HFT_Polar_ConnectFail", "click", "Health_And_Fitness_Tracker");
	}
	
	public static void logCDHFTPolarDisconnect() {
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_HFT_Polar_Disconnect", "click", "Health_And_Fitness_Tracker");
	}

	
	public static void logCDHFTPolarContinue() {
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_HFT_Polar_Continue", "click", "Health_And_Fitness_Tracker");
	}	


	/// Polar - END
	

	/// Garmin - START
	
	public static void logCDHFTGarminConnect() {
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_HFT_Garmin_Connect", "click", "Health_And_Fitness_Tracker");
	}
	
	public static void logCDHFTGarminYes() {
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_HFT_Garmin_Yes", "click", "Health_And_Fitness_Tracker");
	}
	
	public static void logCDHFTGarminCancel1() {
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_HFT_Garmin_Cancel1", "click", "Health_And_Fitness_Tracker");
	}

	public static void logCDHFTGarminCancel2() {
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_HFT_Garmin_Cancel2", "click", "Health_And_Fitness_Tracker");
	}
	
	public static void logCDHFTGarminConnectSuccessOk() {
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_HFT_Garmin_ConnectSucess_OK", "click", "Health_And_Fitness_Tracker");
	}

	public static void logCDHFTGarminConnectFail() {
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_HFT_Garmin_ConnectFail", "click", "Health_And_Fitness_Tracker");
	}
	
	public static void logCDHFTGarminDisconnect() {
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_HFT_Garmin_Disconnect", "click", "Health_And_Fitness_Tracker");
	}

	public static void logCDHFTGarminContinue() {
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_HFT_Garmin_Continue", "click", "Health_And_Fitness_Tracker");
	}	

	/// Garmin - END
	
	/// Skip HFT - START
	public static void logCDHFTPairSkip() {
		// The skip event is sent under the category "Connections_And_Devices". Every other HFT
		// event here uses "Health_And_Fitness_Tracker".
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_HFT_Pair_Skip", "click", "Connections_And_Devices");
	}	

	/// Skip HFT - END



    /**
     * CD_HFT_Connect_HFTrackers_Back, Health and Fitness Trackers Back Click event
     */
    public static void logCDHFTrackersBack()
    {
        // The factory and its analytics object are looked up on every call and nothing is stored
        // here, so each event goes to whatever the locator returns at that moment.
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("CD_HFT_Connect_HFTrackers_Back", "click", "Health_And_Fitness_Tracker");
    }

    /**
     * Health_And_Fitness_Tracker
     */
    public static void logCDHFTwithingsCancel1()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_HFT_withings_Cancel1", "click", "Health_And_Fitness_Tracker");
    }

    /**
     * Health_And_Fitness_Tracker
     */
    public static void logCDHFTwithingsCancel2()
    {
        // Cancel1 and Cancel2 are separate event names, so each cancel is counted on its own.
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_HFT_withings_Cancel2", "click", "Health_And_Fitness_Tracker");
    }

    /**
     * Health_And_Fitness_Tracker
     */
    public static void logCDHFTwithingsConnect()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_HFT_withings_Connect", "click", "Health_And_Fitness_Tracker");
    }

    /**
     * Health_And_Fitness_Tracker
     */
    public static void logCDHFTwithingsConnectFail()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_HFT_withings_ConnectFail", "click", "Health_And_Fitness_Tracker");
    }

    /**
     * Health_And_Fitness_Tracker
     */
    public static void logCDHFTwithingsConnectSuccessOk()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_HFT_withings_ConnectSucess_OK", "click", "Health_And_Fitness_Tracker");
    }

    /**
     * Health_And_Fitness_Tracker
     */
    public static void logCDHFTwithingsContinue()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_HFT_withings_Continue", "click", "Health_And_Fitness_Tracker");
    }

    /**
     * Health_And_Fitness_Tracker
     */
    public static void logCDHFTwithingsDisconnect()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_HFT_withings_Disconnect", "click", "Health_And_Fitness_Tracker");
    }

    /**
     * Health_And_Fitness_Tracker
     */
    public static void logCDHFTwithingsYes()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_HFT_withings_Yes", "click", "Health_And_Fitness_Tracker");
    }

    /**
     * CD_IML_Connect_IML, IML Click event , CONNECTION_AND_DEVICES Screen
     */
    public static void logCDIMLConnect()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("CD_IML_Connect_IML", "click", "Connections_And_Devices");
    }

    /**
     * CD_IML_Connect_IML_Cancel, IML Cancel Click
     * event , CONNECTION_AND_DEVICES Screen
     */
    public static void logCDIMLConnectCancel()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("CD_IML_Connect_IML_Cancel", "click", "Connections_And_Devices");
    }

    /**
     * All_IML_ConnectFail, Not Paired IML Event ,
     * CD_Imports_Meds_And_Labs
     */
    public static void logCDIMLNotPaired()
    {
        // Uses action "auto" where the events around it use "click", so this result is counted
        // apart from click events.
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_IML_ConnectFail", "auto", "CD_Imports_Meds_And_Labs");
    }

    /**
     * All_IML_ConnectSucess, Paired IML Event ,
     * CD_Imports_Meds_And_Labs
     */
    public static void logCDIMLPaired()
    {
        // Action "auto", like the not-paired event, so paired and not-paired results are counted
        // on the same footing.
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_IML_ConnectSucess", "auto", "CD_Imports_Meds_And_Labs");
    }

    /**
     * SmartButton (Back)
     */
    public static void logCDTSBBack()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_TSB_SmartButton_Back", "click", "SMART_BUTTON_view");
    }

    /**
     * SmartButton (Connect Tracking)
     */
    public static void logCDTSBClick()
    {
        // Unlike the other SmartButton events, this one reports the Connections_And_Devices
        // screen, not SMART_BUTTON_view.
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("CD_TSB_Connect_SmartButton", "click", "Connections_And_Devices");
    }

    /**
     * SmartButton (Connect3)
     */
    public static void logCDTSBConnect3()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_TSB_SmartButton_Connect3", "click", "SMART_BUTTON_view");
    }

    /**
     * SmartButton (Connect4)
     */
    public static void logCDTSBConnect4()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_TSB_SmartButton_Connect4", "click", "SMART_BUTTON_view");
    }

    /**
     * SmartButton (Delete)
     */
    public static void logCDTSBDelete()
    {
        // The two Delete events use a "CD_" prefix while the other SmartButton-view events use
        // "All_"; reports that match by prefix will group them differently.
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("CD_TSB_SmartButton_Delete", "click", "SMART_BUTTON_view");
    }

    /**
     * SmartButton (Delete2)
     */
    public static void logCDTSBDelete2()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("CD_TSB_SmartButton_Delete2", "click", "SMART_BUTTON_view");
    }

    /**
     * SmartButton (InsulinSelection)
     */
    public static void logCDTSBInsulinSelection()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_TSB_SmartButton_InsulinSelection", "click", "SMART_BUTTON_view");
    }

    /**
     * SmartButton (Pair Fail)
     */
    public static void logCDTSBPairFail()
    {
        // Pair results are logged with action "click", not the "auto" used for the IML pairing
        // results.
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_TSB_PairFail", "click", "SMART_BUTTON_view");
    }

    /**
     * SmartButton (Pair Success)
     */
    public static void logCDTSBPairSuccess()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_TSB_PairSucess", "click", "SMART_BUTTON_view");
    }

    /**
     * SmartButton (Skip)
     */
    public static void logCDTSBSkip()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_TSB_SmartButton_Skip", "click", "SMART_BUTTON_view");
    }

    /**
     * SmartButton (Trouble)
     */
    public static void logCDTSBTrouble()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_TSB_SmartButton_Trouble", "click", "SMART_BUTTON_view");
    }

    /**
     * CGM or IP User Clicks My Prefrence Event , CONNECTION_AND_DEVICES
     * Screen
     */
    public static void logCGMIPUSERCLICKPREF()
    {
        // The event name covers the CGM connect screen, and the same method is used for both CGM
        // and IP users.
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("CD_CGM_Connect_CGMonitor_MyPref", "click", "Connections_And_Devices");
    }

    /**
     * CGM or IP User Click Back, CONNECTION_AND_DEVICES Screen
     */
    public static void logCGMIPUSERCONNECTBACK()
    {
        // The method name says Back but the event sent is a Cancel event.
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("CD_CGM_Connect_CGMonitor_Cancel", "click", "Connections_And_Devices");
    }

    /**
     * CS_1_1_check_in_No, Not Interested In Check In Navigation Click
     * Event , SURVEY
     */
    public static void logCSCheckInNoNavigation()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("CS_1_1_check_in_No", "click", "SURVEY");
    }

    /**
     * CS_1_1_check_in_Yes, Interested In Check In Navigation Click
     * Event , SURVEY
     */
    public static void logCSCheckInYesNavigation()
    {
        // Yes and No are separate event names on the SURVEY screen, so each choice is counted on
        // its own.
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("CS_1_1_check_in_Yes", "click", "SURVEY");
    }

    /**
     * All_Food_CalGoal_Edit
     */
    public static void logCalorieGoalEdit()
    {
        // Fixed-name version of a calorie goal edit; the pass-through methods below take their
        // names from the caller.
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_Food_CalGoal_Edit", "click", "FOOD_DIARY");
    }

    /**
     * Calorie Set Goal/Edit Clicks
     */
    public static void logCalorieSetGoalClick(String eventName, String screenName)
    {
        // Pass-through: the caller's event and screen names are sent unchanged and only the action
        // is fixed to "click". Null or empty names are passed on as given.
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(eventName, "click", screenName);
    }

    /**
     * Same body as logCalorieSetGoalClick. The method name alone does not decide the event; the
     * caller's strings do.
     */
    public static void logCalorieSkipButtonClick(String eventName, String screenName)
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(eventName, "click", screenName);
    }

    /**
     * Same pass-through again: the event and screen are whatever the caller gives, with action
     * "click".
     */
    public static void logCaloriesAndMacrosEvents(String eventName, String screenName)
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(eventName, "click", screenName);
    }

    public static void logCarbInsightClickEvent()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("CARBS_INSIGHT_CLICK", "click", "FOOD_DIARY");
    }

    /**
     * Only templateId 2 gives the red-info event. Every other value, including 0 and negative
     * ones, is counted as "otherinfo".
     */
    public static void logCgmInfoIconRtfbBackClickEvent(int templateId)
    {
        // Red information button clicks **************************************************
        if (templateId == 2)
        {
            MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_CGM_data_redinfo_Back", "click", "HOME_SCREEN");
        }
        // Other button click...................................
        else
        {
            MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_CGM_data_otherinfo_Back", "click", "HOME_SCREEN");
        }
    }

    /**
     * To log the click event when info icon persent on RTFB clicks
     */
    public static void logCgmRtfbInfoIconClickEvent(int templateId)
    {
        // Red information Screen is using for info button.....................................
        if (templateId == 2)
        {
            // Same templateId rule as the Back method: 2 picks the red-info name and anything else
            // the other-info name. Keep the two methods matched so the open and Back counts pair
            // up.
            MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_CGM_data_redinfo", "click", "HOME_SCREEN");
        }
        // Other Screen is using info button.............................................
        else
        {
            MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_CGM_data_otherinfo", "click", "HOME_SCREEN");
        }
    }

    /**
     * Resources "Challenges" click event , Resources Screen
     */
    public static void logChallengesViewFromResources()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("RESO_Challenges_View", "click", "Resources");
    }

    public static void logChangeDiseaseProgramCancelClickEvent()
    {
        // Cancel and final-confirmation events in the program change flow report MY_PREF_SCREEN,
        // not a program selection screen.
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("SET_PREF_PS_Cancel", "click", "MY_PREF_SCREEN");

    }

    public static void logChangeDiseaseProgramEvent()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("SET_PREF_ChangeProgram", "click", "CHANGE_DISEASE_PROGRAM_SELECTION_SCREEN");
    }

    public static void logChangeDiseaseProgramOnPdmHeightWeightToQuestionBackClick()
    {
        // Back from height/weight reports the health question screen, the step before it.
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("SET_PREF_PDM_HTWT_Back", "click", "CHANGE_DISEASE_ELIGIBILITY_HEALTH_QUE_SCREEN");
    }

    /*
     * Click event logging when click changing disease program from my preferences screen.
     */
    public static void logChangeDiseaseProgramSelectionContinueCancelClick()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("SET_PREF_PS_Confirm_Cancel", "click", "MY_PREF_SCREEN");
    }

    public static void logChangeDiseaseProgramSelectionContinueClick()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("SET_PREF_PS_Confirm_Continue", "click",
                "CHANGE_DISEASE_YOUR_PROGRAM_SELECTION_SCREEN");
    }

    public static void logChangeDiseaseProgramSelectionDmInfoClick()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("SET_PREF_PS_DM_info", "click", "CHANGE_DISEASE_PROGRAM_SELECTION_SCREEN");
    }

    public static void logChangeDiseaseProgramSelectionDmOkInfoClick()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("SET_PREF_PS_DM_info_Ok", "click", "CHANGE_DISEASE_PROGRAM_SELECTION_SCREEN");
    }

    public static void logChangeDiseaseProgramSelectionDoneClick()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("SET_PREF_YPS_Done", "click", "MY_PREF_SCREEN");
    }

    public static void logChangeDiseaseProgramSelectionHbpInfoClick()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("SET_PREF_PS_HTN_info", "click", "CHANGE_DISEASE_PROGRAM_SELECTION_SCREEN");
    }

    public static void logChangeDiseaseProgramSelectionHbpOkInfoClick()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("SET_PREF_PS_HTN_info_Ok", "click", "CHANGE_DISEASE_PROGRAM_SELECTION_SCREEN");
    }

    public static void logChangeDiseaseProgramSelectionHfInfoClick()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("SET_PREF_PS_HF_info", "click", "CHANGE_DISEASE_PROGRAM_SELECTION_SCREEN");
    }

    public static void logChangeDiseaseProgramSelectionHfOkInfoClick()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("SET_PREF_PS_HF_info_Ok", "click", "CHANGE_DISEASE_PROGRAM_SELECTION_SCREEN");
    }

    public static void logChangeDiseaseProgramSelectionOnPdmEligibilityCancelClick()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("SET_PREF_PDM_Eligibility_Cancel", "click", "MY_PREF_SCREEN");
    }

    public static void logChangeDiseaseProgramSelectionOnPdmHeightWeightNextClick()
    {
        // The screen value is the "more about you" screen that this Next leads to, not the
        // height/weight screen the button is named after. The Back and Next events of this
        // eligibility flow follow that pattern.
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("SET_PREF_PDM_HTWT_Next", "click",
                "CHANGE_DISEASE_ELIGIBILITY_MORE_ABOUT_YOU_SCREEN");
    }

    public static void logChangeDiseaseProgramSelectionOnPdmMoreAboutYouBackClick()
    {
        // Following the flow's pattern, Back from "about you" reports the height/weight screen it
        // returns to.
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("SET_PREF_PDM_AboutYou_Back", "click",
                "CHANGE_DISEASE_ELIGIBILITY_HEIGHT_WEIGHT_SCREEN");
    }

    public static void logChangeDiseaseProgramSelectionOnPdmMoreAboutYouNextClick()
    {
        // Next from "about you" reports the continue/cancel screen, which is also the screen the
        // Save event reports.
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("SET_PREF_PDM_AboutYou_Next", "click",
                "CHANGE_DISEASE_PROGRAM_SELECTION_CONTINUE_CANCEL_SCREEN");
    }

    public static void logChangeDiseaseProgramSelectionOnPdmQuestionForAmIEligibilityBackClick()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("SET_PREF_PDM_PS_Back", "click", "CHANGE_DISEASE_AM_I_ELIGIBLE_SCREEN");
    }

    public static void logChangeDiseaseProgramSelectionOnPdmQuestionForAmIEligibilityClick()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("SET_PREF_PDM_Eligibility_AmIEligible", "click",
                "CHANGE_DISEASE_ELIGIBILITY_HEALTH_QUE_SCREEN");
    }

    public static void logChangeDiseaseProgramSelectionOnPdmQuestionForAmIEligibilityNextClick()
    {
        // Next from the eligibility questions reports the height/weight screen that follows.
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("SET_PREF_PDM_PS_Next", "click", "CHANGE_DISEASE_ELIGIBILITY_HEIGHT_WEIGHT_SCREEN");
    }

    public static void logChangeDiseaseProgramSelectionPdmInfoClick()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("SET_PREF_PS_PDM_info", "click", "CHANGE_DISEASE_PROGRAM_SELECTION_SCREEN");
    }

    public static void logChangeDiseaseProgramSelectionPdmOkInfoClick()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("SET_PREF_PS_PDM_info_Ok", "click", "CHANGE_DISEASE_PROGRAM_SELECTION_SCREEN");
    }

    public static void logChangeDiseaseProgramSelectionSaInfoClick()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("SET_PREF_PS_SA_info", "click", "CHANGE_DISEASE_PROGRAM_SELECTION_SCREEN");
    }

    public static void logChangeDiseaseProgramSelectionSaOkInfoClick()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("SET_PREF_PS_SA_info_Ok", "click", "CHANGE_DISEASE_PROGRAM_SELECTION_SCREEN");
    }

    /*
     * Click event logging when save change disease program from my preferences screen.
     */
    public static void logChangeDiseaseProgramSelectionSaveClick()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("SET_PREF_PS_Save", "click",
                "CHANGE_DISEASE_PROGRAM_SELECTION_CONTINUE_CANCEL_SCREEN");
    }

    public static void logChangeDiseaseProgramSelectionWmInfoClick()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("SET_PREF_PS_WM_info", "click", "CHANGE_DISEASE_PROGRAM_SELECTION_SCREEN");
    }

    public static void logChangeDiseaseProgramSelectionWmOkInfoClick()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("SET_PREF_PS_WM_info_Ok", "click", "CHANGE_DISEASE_PROGRAM_SELECTION_SCREEN");
    }

    public static void logChangeDiseaseSameProgramCancelClick()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("SET_PREF_PS_SameProgram_Cancel", "click", "CHANGE_DISEASE_PROGRAM_SELECTION_SCREEN");
    }

    public static void logChangeDiseaseSameProgramOkClick()
    {
        // The OK on the same-program prompt reports MY_PREF_SCREEN, while its Cancel reports the
        // program selection screen.
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("SET_PREF_PS_SameProgram_OK", "click", "MY_PREF_SCREEN");
    }

    /**
     * Logs the Back click in the goal flow. A source of 1 means the goal-choosing screen, and any
     * other source value goes to the category mapping. Category ids 2 to 8, 12, 13, 15 and 16 each
     * have an event; any other id, such as 1, 9 or 14, logs nothing at all. The Next and Not Right
     * Now methods repeat the same id-to-prefix mapping, so a new category has to be added to all
     * three.
     */
    public static void logChooseAGoalBackButtonClickEvents(int source, int categoryId)
    {
        // From Goal Choosing Screen
        if (source == 1)
        {
            logChooseAGoalScreenEvents("GOA_ChooseGoal_Back");
        }
        // Prior from Goal Category Selection Marking Screen
        else
        {
            // Each test compares against a different id, so the order of these branches has no
            // effect.
            if (categoryId == 4)
            {
                logChooseAGoalScreenEvents("GOA_ReachWT_Related_Back");
            }
            else if (categoryId == 6)
            {
                logChooseAGoalScreenEvents("GOA_Weight_Related_Back");
            }
            else if (categoryId == 5)
            {
                logChooseAGoalScreenEvents("GOA_DNT_Related_Back");
            }
            else if (categoryId == 2)
            {
                logChooseAGoalScreenEvents("GOA_BGL_Related_Back");
            }
            else if (categoryId == 3)
            {
                logChooseAGoalScreenEvents("GOA_BP_Related_Back");
            }
            else if (categoryId == 12)
            {
                logChooseAGoalScreenEvents("GOA_Sleep_Related_Back");
            }
            else if (categoryId == 13)
            {
                logChooseAGoalScreenEvents("GOA_PAP_Related_Back");
            }
            else if (categoryId == 7)
            {
                logChooseAGoalScreenEvents("GOA_Anxiety_Related_Back");
            }
            else if (categoryId == 8)
            {
                logChooseAGoalScreenEvents("GOA_Mood_Related_Back");
            }
            else if (categoryId == 15 || categoryId == 16)
            {
                // Ids 15 and 16 share one event name, so reports cannot tell these two categories
                // apart.
                logChooseAGoalScreenEvents("GOA_BCO_Related_Back");
            }
        }
    }

    /**
     * Next-button version of the Back method, with the same source rule and category mapping but
     * "_Next" event names. For example, source 2 with categoryId 3 logs "GOA_BP_Related_Next", and
     * source 1 logs "GOA_ChooseGoal_Next" whatever the category.
     */
    public static void logChooseAGoalNextButtonClickEvents(int source, int categoryId)
    {
        // From Goal Choosing Screen
        if (source == 1)
        {
            logChooseAGoalScreenEvents("GOA_ChooseGoal_Next");
        }
        // Prior from Goal Category Selection Marking Screen
        else
        {
            if (categoryId == 4)
            {
                logChooseAGoalScreenEvents("GOA_ReachWT_Related_Next");
            }
            else if (categoryId == 6)
            {
                logChooseAGoalScreenEvents("GOA_Weight_Related_Next");
            }
            else if (categoryId == 5)
            {
                logChooseAGoalScreenEvents("GOA_DNT_Related_Next");
            }
            else if (categoryId == 2)
            {
                logChooseAGoalScreenEvents("GOA_BGL_Related_Next");
            }
            else if (categoryId == 3)
            {
                logChooseAGoalScreenEvents("GOA_BP_Related_Next");
            }
            else if (categoryId == 12)
            {
                logChooseAGoalScreenEvents("GOA_Sleep_Related_Next");
            }
            else if (categoryId == 13)
            {
                logChooseAGoalScreenEvents("GOA_PAP_Related_Next");
            }
            else if (categoryId == 7)
            {
                logChooseAGoalScreenEvents("GOA_Anxiety_Related_Next");
            }
            else if (categoryId == 8)
            {
                logChooseAGoalScreenEvents("GOA_Mood_Related_Next");
            }
            else if (categoryId == 15 || categoryId == 16)
            {
                logChooseAGoalScreenEvents("GOA_BCO_Related_Next");
            }
        }
    }

    /**
     * This method has no source argument, so it always goes through the category mapping. An id
     * outside the mapped set logs nothing.
     */
    public static void logChooseAGoalNotRightNowLabelClickEvents(int categoryId)
    {
        if (categoryId == 4)
        {
            logChooseAGoalScreenEvents("GOA_ReachWT_Related_NotRightNow");
        }
        else if (categoryId == 6)
        {
            logChooseAGoalScreenEvents("GOA_Weight_Related_NotRightNow");
        }
        else if (categoryId == 5)
        {
            logChooseAGoalScreenEvents("GOA_DNT_Related_NotRightNow");
        }
        else if (categoryId == 2)
        {
            logChooseAGoalScreenEvents("GOA_BGL_Related_NotRightNow");
        }
        else if (categoryId == 3)
        {
            logChooseAGoalScreenEvents("GOA_BP_Related_NotRightNow");
        }
        else if (categoryId == 12)
        {
            logChooseAGoalScreenEvents("GOA_Sleep_Related_NotRightNow");
        }
        else if (categoryId == 13)
        {
            logChooseAGoalScreenEvents("GOA_PAP_Related_NotRightNow");
        }
        else if (categoryId == 7)
        {
            logChooseAGoalScreenEvents("GOA_Anxiety_Related_NotRightNow");
        }
        else if (categoryId == 8)
        {
            logChooseAGoalScreenEvents("GOA_Mood_Related_NotRightNow");
        }
        else if (categoryId == 15 || categoryId == 16)
        {
            logChooseAGoalScreenEvents("GOA_BCO_Related_NotRightNow");
        }
    }

    public static void logChooseAGoalScreenEvents(String eventName)
    {
        // All goal-flow events pass through here, so their action is always "click" and their
        // screen always "CHOOSE_GOAL". Callers supply only the event name.
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(eventName, "click", "CHOOSE_GOAL");
    }

    public static void logDeleteJournalEntry(String _journal_name, String _entry_name, String _screenName) {
        // The parts are joined with no separator. For example, "Food" + "Lunch" gives
        // "FoodLunch_Entry_Delete". A null part is appended as the text "null" by string
        // concatenation.
        String event_name = _journal_name + _entry_name + "_Entry_Delete";
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(event_name, "click", _screenName);
    }

    public static void logCsShareNowNavigation() {
        String event_name = "CS_1_1_Homescreen_Share_now";
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(event_name, "click", "HOME_SCREEN");
    }

    public static void logCsNotSureNavigation() {
        String event_name = "CS_1_1_Not_sure";
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(event_name, "click", "SURVEY");
    }

    public static void logCsCheckInCareCoverageNavigation() {
        String event_name = "CS_1_1_I_dont_have_CVS_carecoverage";
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(event_name, "click", "SURVEY");
    }

    public static void logDataSharing(){
        // Records a screen view through logScreen. The button helpers below reuse
        // "SET_DATA_Access" as the screen they are attributed to, and logDataSharingButtonClick
        // also uses it as its event name.
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logScreen("SET_DATA_Access");
    }

    public static void logDataSharingButtonClick(){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("SET_DATA_Access", "click", "SET_DATA_Access");
    }

    public static void logDataSharingIUnderstandButtonClick(){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("SET_DATA_IUnderstand", "click", "SET_DATA_Access");
    }

    public static void logDataSharingBackButtonClick(){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("SET_DATA_Back", "click", "SET_DATA_Access");
    }

    public static void logDataSharingCancelButtonClick(){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("SET_DATA_Cancel", "click", "SET_DATA_Access");
    }

    public static void logDataSharingStopSharingButtonClick(){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("SET_DATA_StopShare", "click", "SET_DATA_Access");
    }

    public static void logDataSharingConfirmStopSharingButtonClick(){
        // Logged on the confirming step. "StopShare2" is distinct from the first Stop Sharing tap,
        // so the two taps can be counted apart.
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("SET_DATA_StopShare2", "click", "SET_DATA_Access");
    }

    public static void logExistingUserAdditionalConsentClick(){
        // The consent helpers log one event per toggle direction (_ON / _OFF) instead of passing
        // the state. Each switch therefore needs the matching method called from each branch. All
        // of them are attributed to "Home".
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Exis_Usr_recon_msg_Add_Con_Continue", "click", "Home");
    }

    public static void logExistingUserCONSConsentToAllON(){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Exis_Usr_recon_msg_Add_Con_to_all_ON", "click", "Home");
    }

    public static void logExistingUserCONSConsentToAllOFF(){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Exis_Usr_recon_msg_Add_Con_to_all_OFF", "click", "Home");
    }
    public static void logExistingUserCONSMarketingON(){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Exis_Usr_recon_msg_Add_Con_Mrtng_ON", "click", "Home");
    }

    public static void logExistingUserCONSMarketingOFF(){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Exis_Usr_recon_msg_Add_Con_Mrtng_OFF", "click", "Home");
    }

    public static void logExistingUserCONSMedicalResearchON(){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Exis_Usr_recon_msg_Add_Con_Med_Res_ON", "click", "Home");
    }

    public static void logExistingUserCONSMedicalResearchOFF(){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Exis_Usr_recon_msg_Add_Con_Med_Res_OFF", "click", "Home");
    }

    public static void logExistingUserCONSMarketResearchON(){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Exis_Usr_recon_msg_Add_Con_Mrt_Res_ON", "click", "Home");
    }

    public static void logExistingUserCONSMarketResearchOFF(){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Exis_Usr_recon_msg_Add_Con_Mrt_Res_OFF", "click", "Home");
    }


    public static void logCreatePinNeedHelpClick(){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("REG_CreatePIN_NeedHelp", "click", "REG_CREATEPIN_SCREEN");
    }

    public static void logCreatePinNeedHelpCallClick(){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("REG_CreatePIN_Help_Call", "click", "REG_CREATEPIN_SCREEN");
    }

    public static void logCreatePinNeedHelpCancelClick(){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("REG_CreatePIN_Help_Cancel", "click", "REG_CREATEPIN_SCREEN");
    }

    public static void logCreatePinTouchidClick(){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("REG_CreatePIN_TouchID", "click", "REG_CREATEPIN_SCREEN");
    }

    public static void logCreatePinNextClick(){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("REG_CreatePIN_Next", "click", "REG_CREATEPIN_SCREEN");
    }

    public static void logConnectionAndDevicesConnectNewBGMeterButtonClick(){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("CD_BGM_ConnectNewMeter", "click", "CD_CONNECT_NEW_BG_METER");
    }

    public static void logConnectionAndFDevicesImportMedsAndLabsConnectButtonClick(){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("CD_IML_API_Connect", "click", "CD_IMPORT_MEDS_AND_LABS");
    }

    public static void logExploreGoalsScreenView(){
        // This screen view is sent as an "auto" event through logEvent, not through logScreen as
        // logDataSharing does.
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("GOA_Expl", "auto", "Explore_Goals");
    }

    public static void logExploreGoalsBaseLineDataCardItemSelected(){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("EXPLORE_BaseLine_Card_Get_Started_Selected", "click", "Explore_Goals");
    }

    public static void logExploreBgGoalSelected(){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("GOA_Expl_BG", "click", "Explore_Goals");
    }

    public static void logExploreBpGoalSelected(){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("GOA_Expl_BP", "click", "Explore_Goals");
    }

    public static void logExploreBodyCompositionGoalSelected(){
        // Same event name as logChooseBodyCompositionGoalSelected. Only the screen argument,
        // Explore_Goals versus CHOOSE_GOAL, tells the two apart.
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("GOA_Expl_Body_Mes", "click", "Explore_Goals");
    }

    public static void logExploreActivityGoalSelected(){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("GOA_Expl_Activity", "click", "Explore_Goals");
    }

    public static void logExploreFoodAndDrinkGoalSelected(){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("GOA_Expl_Food_and_Drink", "click", "Explore_Goals");
    }

    public static void logExploreGoalScreenNextButtonClick(){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("GOA_Next", "click", "Explore_Goals");
    }

    public static void logChooseBodyCompositionGoalSelected(){
        // Shares "GOA_Expl_Body_Mes" with the Explore Goals helper and differs only in the screen
        // it is attributed to.
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("GOA_Expl_Body_Mes", "click", "CHOOSE_GOAL");
    }


    public static void logCompletedGoalsScreenView(){
        // Logged as "auto" because it marks the screen being shown, not a tap.
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("GOA_Completed", "auto", "Completed_Goals");
    }

    public static void logCompletedBpGoalItemSelected(){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("COMPLETED_Bp_Goal_Item", "click", "Completed_Goals");
    }

    public static void logCompletedBgGoalItemSelected(){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("COMPLETED_Bg_Goal_Item", "click", "Completed_Goals");
    }

    public static void logCompletedCalorieAndMacrosGoalItemSelected(){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("COMPLETED_Calorie_And_Macro_Goal_Item", "click", "Completed_Goals");
    }

    public static void logCompletedWeightGoalItemSelected(){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("COMPLETED_Weight_Goal_Item", "click", "Completed_Goals");
    }

    public static void logCompletedActivityGoalItemSelected(){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("COMPLETED_Activity_Goal_Item", "click", "Completed_Goals");
    }


    public static void logDPPShippingAddressNextClick(){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("OnBoarding_DPP_ShippingAddrs_Next_Click", "click", "DPP_ONBOARDING");
    }

    public static void logDPPSetWeightGoalClick(){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("OnBoarding_Set_Weight_Goal_Click", "click", "DPP_ONBOARDING");
    }

    public static void logDPPPhotoCaptureClick(){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("OnBoarding_DPP_Capture_Photo", "click", "DPP_ONBOARDING");
    }

    public static void logDPPPhotoCaptureSuccessNextClick(){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("DPP_Capture_Photo_Success_Next_Click", "click", "DPP_ONBOARDING");
    }

    public static void logDPPPairMyNewScaleClick(){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("OnBoarding_DPP_Pair_My_New_Scale_Weight", "click", "DPP_ONBOARDING");
    }

    public static void logDPPWeightConfirmClick(){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("OnBoarding_Weight_Confirm_Click", "click", "DPP_ONBOARDING");
    }

    public static void logDPPWeightedMySelfClick(){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("OnBoarding_DPP_WeightedMySelf_Click", "click", "DPP_ONBOARDING");
    }

    public static void logDPPWeightScaleDoneClick(){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("OnBoarding_DPP_WeightScale_Done_Click", "click", "DPP_ONBOARDING");
    }

    public static void logDPPHomeWeightCardClick(){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_DPP_WTGoalCard_Click","click","Home");
    }

    public static void logDPPEducationEthnicityRaceSelected(){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Education_Ethnicity_Race_Selected","click","Registration");
    }

    public static void logDPPEligibilityClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("DPP_Eligibilty_Click", "click", "Registration");
    }

    public static void logDeleteActionPlanToStartNewOne() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("AcPl_Delete_ToCreate_New_AcPl", "click", "Action_Plan");
    }

    public static void logDeletePopUpYesButtonClicked() {
        // The Yes and No answers of the delete pop-up are separate events, both attributed to
        // Logbook_Access.
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Lgbk_Del_popup_Andr_Yes", "click", "Logbook_Access");
    }

    public static void logDeletePopUpNoButtonClicked() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Lgbk_Del_popup_Andr_No", "click", "Logbook_Access");
    }

    public static void logCurriculumBack() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("RESO_CURR_TempoSmartAcademy_Back", "click", "Curriculum");
    }

    public static void logDISCDiscoverAccess() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("DISC_Discover_Access", "click", "Discover");
    }

    // Education Resources
    public static void logExerciseVideosCVSearchQueryClick(){
        // The event name is fixed. The search text itself is not part of what is logged.
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("RESO_EXLIB_Videos_CV_Search_Query", "click", "EXERCISE_VIDEO_LIST_SCREEN");
    }

    public static void logEditProfile() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_Profile_Edit", "click", "My_Profile");
    }

    public static void logEditProfileCancel() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_Profile_Cancel", "click", "My_Profile");
    }

    public static void logEditProfileSave() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_Profile_Save", "click", "My_Profile");
    }

    public static void logCreateMealPlan() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_Meal_CreateMP", "click", "MEAL_PLANNER");
    }

    public static void logDosePickerClick(int _index){
        // Only indices 0, 1 and 2 map to the 1, 3 and 6 month graph ranges. Any other index,
        // including a negative one, logs nothing at all.
        if(_index == 0){
            // Every dose graph range is attributed to the Home screen.
            MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_DoseGraph_1mo", "click", "Home");
        }else if(_index == 1){
            MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_DoseGraph_3mo", "click", "Home");
        }else if(_index == 2){
            MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_DoseGraph_6mo", "click", "Home");
        }
    }

    public static void logDiabetesEducationBack(String _event_name, String _current_screen){
        // The event and screen names pass through unchanged, so the caller owns the naming.
        // Nothing here checks them against the fixed names used by the other helpers.
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(_event_name, "click", _current_screen);
    }

    public static void logEditMed_ChangeCondition_View() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("EditMed_ChangeCondition_View", "auto", "Medications");
    }



    public static void logEditMed_ChangeCondition_PAP_Yes() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("EditMed_ChangeCondition_PAP_Yes", "click", "Medications");
    }

    public static void logEditMed_ChangeCondition_Save() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("EditMed_ChangeCondition_Save", "click", "Medications");
    }

    public static void logEditMed_ChangeCondition_Cancel() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("EditMed_ChangeCondition_Cancel", "click", "Medications");
    }

    public static void logConnectTSBScreenTroublSupportLinkClick(){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_TSB_SmartButton_Trouble_supportlink", "click", "All_TSB_Instruction");
    }

    public static void logConnectTSBScreenTroublNumberClick(){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_TSB_SmartButton_Trouble_number", "click", "All_TSB_Instruction");
    }

    public static void logConnectTempoBGMeterScreenTroublNumberClick(){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_BGM_TBGM_Trouble_number", "click", "CONNECT_TEMPO_BG_METER");
    }

    public static void logConnectTempoBGMeterScreenTroublSupportLinkClick(){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_BGM_TBGM_Trouble_supportlink", "click", "CONNECT_TEMPO_BG_METER");
    }

    public static void logEditMedChangeMedMJOClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("EditMed_ChangeMed_MJO", "click", "REGISTRATION_SELECT_MEDICATION_SCREEN");
    }
    public static void logEditMedChangeMedMJONextClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("EditMed_ChangeMed_MJO_Next", "click", "REGISTRATION_SELECT_MEDICATION_SCREEN");
    }
    public static void logEditMedChangeMedMJOCancelClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("EditMed_ChangeMed_MJO_Cancel", "click", "REGISTRATION_SELECT_MEDICATION_SCREEN");
    }

    public static void logEditMedChangeMedMJOSafetyLinkClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("EditMed_ChangeMed_MJO_SafetyLink", "click", "REGISTRATION_SELECT_MEDICATION_SCREEN");
    }

    public static void logEditMedChangeMedZEPClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("EditMed_ChangeMed_ZEP", "click", "REGISTRATION_SELECT_MEDICATION_SCREEN");
    }

    public static void logEditMedChangeMedZEPNEXTClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("EditMed_ChangeMed_ZEP_Next", "click", "REGISTRATION_SELECT_MEDICATION_SCREEN");
    }

    public static void logEditMedChangeMedZEPCancelClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("EditMed_ChangeMed_ZEP_Cancel", "click", "REGISTRATION_SELECT_MEDICATION_SCREEN");
    }

    public static void logEditMedChangeMedZEPSafetyLinkClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("EditMed_ChangeMed_ZEP_SafetyLink", "click", "REGISTRATION_SELECT_MEDICATION_SCREEN");
    }

    // Goal subtype codes select the reminder event; unknown codes log just the _ON/_OFF suffix
    public static void logDefaultRemindersSwitchEventFromGoalCreation(boolean bStatus, int _goalSubtype) {
        // Starts as an empty string, not null, so the suffix append below never produces a name
        // beginning with "null".
        String _event = "";
        switch (_goalSubtype) {
            case 5:
                _event = "GOA_CLMA_Reminder_Default";
                break;

            case 4:
                // Subtype 4 is the only case whose event name depends on app state as well as the
                // code. The disease-type check is read when the event is logged, so the same goal
                // can log either name depending on the user's disease type at that moment.
                if(AppSupportResource.IsDiseaseTypeAtRiskOfDiabetesAndHighBloodPressure())
                    _event = "ONB_PDM_WLG_Reminder_Default";
                else
                    _event = "GOA_ReachWT_Reminder_Default";
                break;

            case 6:
                _event = "GOA_Weight_Reminder_Default";
                break;

            case 2:
                _event = "GOA_BGL_Reminder_Default";
                break;

            case 3:
                _event = "GOA_BP_Reminder_Default";
                break;

            case 9:
                _event = "GOA_Activity_Reminder_Default";
                break;

            case 12:
                _event = "GOA_Sleep_Reminder_Default";
                break;

            case 13:
                _event = "GOA_PAP_Reminder_Default";
                break;

            case 10:
                _event = "GOA_Log_Food_Reminder_Default_ON";
                break;

            case 7:
                _event = "GOA_Anxiety_Reminder_Default";
                break;

            case 8:
                _event = "GOA_Mood_Reminder_Default";
                break;

            case 15:
                _event = "GOA_WC_Reminder_Default";
                break;

            case 16:
                _event = "GOA_Pants_Reminder_Default";
                break;
        }

        // The suffix is added for every subtype. For example, subtype 2 with bStatus true logs
        // "GOA_BGL_Reminder_Default_ON", and subtype 9 with bStatus false logs
        // "GOA_Activity_Reminder_Default_OFF".
        if(bStatus){
            _event = _event + "_ON";
        }else{
            _event = _event + "_OFF";
        }

        // The event is always attributed to GOAL_REMINDERS, whichever screen the switch was
        // flipped on.
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(_event, "click", "GOAL_REMINDERS");
    }

    public static void logDeleteJournalEntrySuccess() {
        // Logged as "auto" because it records a completed delete, as opposed to
        // logDeleteJournalEntry, which logs the tap.
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Delete_Entry_Success", "auto", "Base");
    }

    /**
     * Each helper looks up the analytics instance through MobilePlatformFactoryLocator on every
     * call. No instance is held by this class, so it always uses whatever factory is current at
     * call time.
     */
    public static void logExplorePAPGoalSelected(){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("GOA_OSA_Expl_PAP","click","Explore_Goals");
    }


    public static void logExploreSleepGoalSelected(){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("GOA_Expl_Sleep","click","Explore_Goals");
    }

    public static void logExploreWeightGoalSelected(){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("GOA_Expl_WT","click","Explore_Goals");
    }

    /**
     * The FDA Continue and GoBack events share one screen name and differ only by the event
     * suffix.
     */
    public static void logFDAContinueClick(){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("REG_SafetyAttestation_FDA_web_Continue","click","REGISTRATION_SAFETY_ATTESTATION_SCREEN");
    }

    public static void logFDAGoBackClick(){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("REG_SafetyAttestation_FDA_web_GoBack","click","REGISTRATION_SAFETY_ATTESTATION_SCREEN");
    }

    public static void logFactoIdDueDateCancel(){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("Home_PregFactoid_DueDate_Cancel","click","PREGNANCY_ADD_DUE_DATE_SCREEN");
    }

    public static void logFactoIdDueDateSubmit(){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("Home_PregFactoid_DueDate_Submit","click","PREGNANCY_ADD_DUE_DATE_SCREEN");
    }

    /**
     * Routed through logGoalCreationClickEvents, so it is logged on the food-goal creation screen
     * rather than on "FOOD_DIARY".
     */
    public static void logFoodEntryClickEvent(){
        logGoalCreationClickEvents("Home_LogFood_Data_FoodEntry", "CREATE_FOOD_AND_DRINKS_GOAL");
    }

    /**
     * Logs the chosen goal length for the food-logging (10), anxiety (7) and mood (8) goals. The
     * week count is durationIndex + 2, so index 0 logs "2wk" and index 2 logs "4wk". Any other
     * disease id, or an index outside 0 to 2, logs nothing.
     */
    public static void logFoodGoalDurationEvent(int diseaseId, int durationIndex){
        if(diseaseId == 10){
            if(durationIndex == 0){
                logGoalCreationClickEvents("Home_LogFood_Data_2wk", "CREATE_FOOD_AND_DRINKS_GOAL");
            }else if(durationIndex == 1){
                logGoalCreationClickEvents("Home_LogFood_Data_3wk", "CREATE_FOOD_AND_DRINKS_GOAL");
            }else if(durationIndex == 2){
                logGoalCreationClickEvents("Home_LogFood_Data_4wk", "CREATE_FOOD_AND_DRINKS_GOAL");
            }
        }else if(diseaseId == 7){
            if(durationIndex == 0){
                logGoalCreationClickEvents("Home_Anxiety_Data_2wk", "CREATE_ANXIETY_GOAL");
            }else if(durationIndex == 1){
                logGoalCreationClickEvents("Home_Anxiety_Data_3wk", "CREATE_ANXIETY_GOAL");
            }else if(durationIndex == 2){
                logGoalCreationClickEvents("Home_Anxiety_Data_4wk", "CREATE_ANXIETY_GOAL");
            }
        }else if(diseaseId == 8){
            if(durationIndex == 0){
                logGoalCreationClickEvents("Home_Mood_Data_2wk", "CREATE_MOOD_GOAL");
            }else if(durationIndex == 1){
                logGoalCreationClickEvents("Home_Mood_Data_3wk", "CREATE_MOOD_GOAL");
            }else if(durationIndex == 2){
                logGoalCreationClickEvents("Home_Mood_Data_4wk", "CREATE_MOOD_GOAL");
            }
        }
    }

    public static void logForgotUsernamepasswordNeedhelpCallClick(){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("All_Forgot_Help_Phone_Call","click","FORGOT_USERNAMEPASSWORD_SCREEN");
    }

    public static void logForgotUsernamepasswordNeedhelpCancelClick(){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("All_Forgot_Help_Phone_Cancel","click","FORGOT_USERNAMEPASSWORD_SCREEN");
    }

    public static void logForgotUsernamepasswordNeedhelpClick(){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("All_Forgot_NeedHelp_Phone","click","FORGOT_USERNAMEPASSWORD_SCREEN");
    }

    /**
     * This sends the login event "REG_LogIn_LogIn" on the "Login" screen, not a forgot-password
     * event. Its name differs from logForgotUsernamepasswordNeedhelpClick only in the case of one
     * letter, so check which of the two a caller means.
     */
    public static void logForgotusernamepasswordNeedhelpClick(){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("REG_LogIn_LogIn","click","Login");
    }

    /**
     * Same effect as logGoalCreationClickEvents: the caller supplies both names and only the
     * action "click" is fixed.
     */
    public static void logFruitServingInfoOkClick(String eventName, String screenName){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(eventName,"click",screenName);
    }

    /**
     * Same pass-through as logFruitServingInfoOkClick. The two are kept as separate entry points
     * with identical bodies.
     */
    public static void logFruitServingSizeClick(String eventName, String screenName){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(eventName,"click",screenName);
    }

    /**
     * The event name is built as foodType + "_" + action, so ("Fruit", "Add") gives "Fruit_Add".
     * Java string concatenation turns a null argument into the text "null" instead of throwing.
     */
    public static void logFruitsVegAddOrRemoveClick(String foodType, String action){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent(foodType+"_"+action,"click","FOOD_DIARY");
    }

    public static void logFruitsVegEditSave(String eventName){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(eventName,"click","FOOD_DIARY");
    }

    /**
     * Logged on the "Home" screen with a caller-chosen event name, the same as logGoalCardClick.
     */
    public static void logGLP1HomeScreenEvent(String eventName){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(eventName,"click","Home");
    }

    /**
     * This is the only event here with the action "auto" instead of "click", so it is counted
     * apart from user taps.
     */
    public static void logGMAccess(){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(
                "CD_BGM_Connect_GlucoseMeter", "auto", "GLUCOSE_METER");
    }

    public static void logGinaAuthEvents(String eventName){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(eventName,"click","REG_GINA_AUTH");
    }

    public static void logGlucoseMeterEvents(String eventName){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(eventName,"click","GLUCOSE_METER");
    }

    /**
     * Identical in effect to logGoalCreationClickEvents, with both names supplied by the caller.
     */
    public static void logGoalAddCheckClick(String eventName, String screenName){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(eventName,"click",screenName);
    }

    public static void logGoalCardClick(String eventName){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(eventName,"click","Home");
    }

    /**
     * Maps a Back press in the goal-creation flow to an event name from the disease id and the
     * step index, then logs it against the caller's screen name. Any disease id or step not listed
     * here logs nothing and raises no error, so a new step or goal type stays silent until it is
     * added in this method and in logGoalCreationNextButtonClickEvent.
     */
    public static void logGoalCreationBackButtonClickEvent(int diseaseId, int stepId, String screenName) {
        if (diseaseId == 4) {
            // The same disease id 4 gives two event families. This runtime check picks the ONB_PDM
            // names over the GOA_ReachWT names, so the same step can log under either family
            // depending on app state.
            if(AppSupportResource.IsDiseaseTypeAtRiskOfDiabetesAndHighBloodPressure()) {
                // On this path only steps 4 and 5 log a Back event. Steps 2 and 3 log nothing,
                // while the Next method does log step 3.
                if (stepId == 4) {
                    logGoalCreationClickEvents("ONB_PDM_WLG_FRQ_Back", screenName);
                } else if (stepId == 5) {
                    logGoalCreationClickEvents("ONB_PDM_WLG_Reminder_Back", screenName);
                }
            } else {
                if (stepId == 2) {
                    logGoalCreationClickEvents("GOA_ReachWT_CurrentWT_Back", screenName);
                } else if (stepId == 3) {
                    logGoalCreationClickEvents("GOA_ReachWT_WLG_Back", screenName);
                } else if (stepId == 4) {
                    logGoalCreationClickEvents("GOA_ReachWT_FRQ_Back", screenName);
                } else if (stepId == 5) {
                    logGoalCreationClickEvents("GOA_ReachWT_Reminder_Back", screenName);
                }
            }
        } else if (diseaseId == 6) {
            if (stepId == 2) {
                logGoalCreationClickEvents("GOA_Weight_CurrentWT_Back", screenName);
            } else if (stepId == 3) {
                logGoalCreationClickEvents("GOA_Weight_Goal_Back", screenName);
            } else if (stepId == 4) {
                logGoalCreationClickEvents("GOA_Weight_Reminder_Back", screenName);
            }
        } else if (diseaseId == 2) {
            if (stepId == 2) {
                logGoalCreationClickEvents("GOA_BGL_Habits_Back", screenName);
            } else if (stepId == 3) {
                logGoalCreationClickEvents("GOA_BGL_FRQ_Back", screenName);
            } else if (stepId == 4) {
                logGoalCreationClickEvents("GOA_BGL_Reminder_Back", screenName);
            }
        } else if (diseaseId == 3) {
            if (stepId == 2) {
                logGoalCreationClickEvents("GOA_BP_Habits_Back", screenName);
            } else if (stepId == 3) {
                logGoalCreationClickEvents("GOA_BP_FRQ_Back", screenName);
            } else if (stepId == 4) {
                logGoalCreationClickEvents("GOA_BP_Reminder_Back", screenName);
            }
        } else if (diseaseId == 5) {
            // This flow has the most steps (2 to 12). Step 8 has no event, and 7 and 9 share one
            // name. The branches test disjoint values, so their order has no effect.
            if (stepId == 2) {
                logGoalCreationClickEvents("GOA_DNT_AboutYou_Back", screenName);
            } else if (stepId == 3) {
                logGoalCreationClickEvents("GOA_DNT_EatingPattern_Back", screenName);
            } else if (stepId == 4) {
                logGoalCreationClickEvents("GOA_DNT_CalGoal_Back", screenName);
            } else if (stepId == 9 || stepId == 7) {
                logGoalCreationClickEvents("GOA_DNT_MacGoal_Back", screenName);
            } else if (stepId == 10) {
                logGoalCreationClickEvents("GOA_DNT_Focus_Back", screenName);
            } else if (stepId == 11) {
                logGoalCreationClickEvents("GOA_DNT_FRQ_Back", screenName);
            } else if (stepId == 12) {
                logGoalCreationClickEvents("GOA_DNT_Reminder_Back", screenName);
            } else if (stepId == 5) {
                logGoalCreationClickEvents("GOA_DNT_CalGoal_ChooseOwn_Back", screenName);
            } else if (stepId == 6) {
                logGoalCreationClickEvents("GOA_DNT_ProteinGoal_Back", screenName);
            }
        } else if(diseaseId == 9) {
            if(stepId == 2) {
                logGoalCreationClickEvents("GOA_Activity_SelectHabit_Back", screenName);
            }else if(stepId == 3){
                logGoalCreationClickEvents("GOA_Activity_FRQ_Back", screenName);
            }else if(stepId == 4){
                logGoalCreationClickEvents("GOA_Activity_Reminder_Back", screenName);
            }
        } else if(diseaseId == 12) {
            if(stepId == 2) {
                logGoalCreationClickEvents("GOA_Sleep_SelectHabit_Back", screenName);
            }else if(stepId == 3){
                logGoalCreationClickEvents("GOA_Sleep_FRQ_Back", screenName);
            }else if(stepId == 4){
                logGoalCreationClickEvents("GOA_Sleep_Reminder_Back", screenName);
            }
        } else if(diseaseId == 13) {
            if(stepId == 2) {
                logGoalCreationClickEvents("GOA_PAP_SelectHabit_Back", screenName);
            }else if(stepId == 3){
                logGoalCreationClickEvents("GOA_PAP_FRQ_Back", screenName);
            }else if(stepId == 4){
                logGoalCreationClickEvents("GOA_PAP_Reminder_Back", screenName);
            }
        } else if(diseaseId == 10) {
            // Back and Next names for the same step are not always mirror images. Here Back uses
            // "GOA_Log_Food_Goal_Back" while Next uses "GOA_LogFood_SelectHabit_Next", so each
            // string has to be renamed on its own.
            if(stepId == 2) {
                logGoalCreationClickEvents("GOA_Log_Food_Goal_Back", screenName);
            }else if(stepId == 3){
                logGoalCreationClickEvents("GOA_LogFood_FRQ_Back", screenName);
            }else if(stepId == 4){
                logGoalCreationClickEvents("GOA_Log_Food_Reminder_Back", screenName);
            }
        } else if(diseaseId == 11) {
            // Steps 2, 3 and 5 are mapped. Step 4 logs nothing in this flow, and the reminder
            // event is tied to step 5, not 4 as in most other flows.
            if(stepId == 2) {
                logGoalCreationClickEvents("GOA_MealPlan_Select_Back", screenName);
            }else if(stepId == 3){
                logGoalCreationClickEvents("GOA_MealPlan_Preview_Back", screenName);
            }else if(stepId == 5){
                logGoalCreationClickEvents("GOA_MealPlan_Reminder_Back", screenName);
            }
        } else if(diseaseId == 7) {
            if(stepId == 2) {
                logGoalCreationClickEvents("GOA_Anxiety_SelectHabit_Back", screenName);
            }else if(stepId == 3){
                logGoalCreationClickEvents("GOA_Anxiety_FRQ_Back", screenName);
            }else if(stepId == 4){
                logGoalCreationClickEvents("GOA_Anxiety_Reminder_Back", screenName);
            }
        } else if(diseaseId == 8) {
            if(stepId == 2) {
                logGoalCreationClickEvents("GOA_Mood_SelectHabit_Back", screenName);
            }else if(stepId == 3){
                logGoalCreationClickEvents("GOA_Mood_FRQ_Back", screenName);
            }else if(stepId == 4){
                logGoalCreationClickEvents("GOA_Mood_Reminder_Back", screenName);
            }
        } else if(diseaseId == 15) {
            if(stepId == 2) {
                logGoalCreationClickEvents("GOA_WC_Baseline_Back", screenName);
            }else if(stepId == 3){
                logGoalCreationClickEvents("GOA_WC_FRQ_Back", screenName);
            }else if(stepId == 4){
                logGoalCreationClickEvents("GOA_WC_Reminder_Back", screenName);
            }
        } else if(diseaseId == 16) {
            if(stepId == 2) {
                logGoalCreationClickEvents("GOA_Pants_Baseline_Back", screenName);
            }else if(stepId == 3){
                logGoalCreationClickEvents("GOA_Pants_FRQ_Back", screenName);
            }else if(stepId == 4){
                logGoalCreationClickEvents("GOA_Pants_Reminder_Back", screenName);
            }
        }
    }

    /**
     * Shared sink for the goal-creation mappings and several other helpers. It always sends the
     * action "click". The event and screen names are passed through unchanged.
     */
    public static void logGoalCreationClickEvents(String eventName, String screenName){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(eventName,"click",screenName);
    }

    /**
     * Mirror of the Back method for the Next press. It uses the same disease ids and mostly the
     * same step numbers, and the names end in "_Next". Unlisted ids or steps log nothing. Step 1
     * is never mapped for any disease.
     */
    public static void logGoalCreationNextButtonClickEvent(int diseaseId, int stepId,String screenName) {
        if(diseaseId == 4){
            if(AppSupportResource.IsDiseaseTypeAtRiskOfDiabetesAndHighBloodPressure()) {
                // Unlike the Back method, the at-risk path here also logs step 3. Steps 3 to 5 are
                // mapped and step 2 logs nothing.
                if (stepId == 3) {
                    logGoalCreationClickEvents("ONB_PDM_WLG_Next", screenName);
                } else if (stepId == 4) {
                    logGoalCreationClickEvents("ONB_PDM_WLG_FRQ_Next", screenName);
                } else if (stepId == 5) {
                    logGoalCreationClickEvents("ONB_PDM_WLG_Reminder_Next", screenName);
                }
            }else {
                if (stepId == 2) {
                    logGoalCreationClickEvents("GOA_ReachWT_CurrentWT_Next", screenName);
                } else if (stepId == 3) {
                    logGoalCreationClickEvents("GOA_ReachWT_WLG_Next", screenName);
                } else if (stepId == 4) {
                    logGoalCreationClickEvents("GOA_ReachWT_FRQ_Next", screenName);
                } else if (stepId == 5) {
                    logGoalCreationClickEvents("GOA_ReachWT_Reminder_Next", screenName);
                }
            }
        }else if(diseaseId == 6){
            if(stepId == 2){
                logGoalCreationClickEvents("GOA_Weight_CurrentWT_Next",screenName);
            } else if(stepId == 3){
                logGoalCreationClickEvents("GOA_Weight_Goal_Next",screenName);
            } else if(stepId == 4){
                logGoalCreationClickEvents("GOA_Weight_Reminder_Next",screenName);
            }
        }else if(diseaseId == 2){
            if(stepId == 2){
                logGoalCreationClickEvents("GOA_BGL_Habits_Next",screenName);
            }else if(stepId == 3){
                logGoalCreationClickEvents("GOA_BGL_FRQ_Next",screenName);
            }else if(stepId == 4){
                logGoalCreationClickEvents("GOA_BGL_Reminder_Next",screenName);
            }
        }else if(diseaseId == 3){
            if(stepId == 2){
                logGoalCreationClickEvents("GOA_BP_Habits_Next",screenName);
            }else if(stepId == 3){
                logGoalCreationClickEvents("GOA_BP_FRQ_Next",screenName);
            }else if(stepId == 4){
                logGoalCreationClickEvents("GOA_BP_Reminder_Next",screenName);
            }
        }else if(diseaseId == 5){
            if(stepId == 2){
                logGoalCreationClickEvents("GOA_DNT_AboutYou_Next",screenName);
            }else if(stepId == 3){
                logGoalCreationClickEvents("GOA_DNT_EatingPattern_Next",screenName);
            }else if(stepId == 4){
                logGoalCreationClickEvents("GOA_DNT_CalGoal_Next",screenName);
            }else if(stepId == 9 || stepId == 7){
                logGoalCreationClickEvents("GOA_DNT_MacGoal_Next",screenName);
            }else if(stepId == 10){
                logGoalCreationClickEvents("GOA_DNT_Focus_Next",screenName);
            }else if(stepId == 11){
                logGoalCreationClickEvents("GOA_DNT_FRQ_Next",screenName);
            }else if(stepId == 12){
                logGoalCreationClickEvents("GOA_DNT_Reminder_Next",screenName);
            }else if(stepId == 5){
                logGoalCreationClickEvents("GOA_DNT_CalGoal_ChooseOwn_Next",screenName);
            }else if(stepId == 6){
                logGoalCreationClickEvents("GOA_DNT_ProteinGoal_Next",screenName);
            }
        }else if(diseaseId == 9){
            if(stepId == 2){
                logGoalCreationClickEvents("GOA_Activity_SelectHabit_Next",screenName);
            }else if(stepId == 3){
                logGoalCreationClickEvents("GOA_Activity_FRQ_Next",screenName);
            }else if(stepId == 4){
                logGoalCreationClickEvents("GOA_Activity_Reminder_Next",screenName);
            }
        }else if(diseaseId == 12){
            if(stepId == 2){
                logGoalCreationClickEvents("GOA_Sleep_SelectHabit_Next",screenName);
            }else if(stepId == 3){
                logGoalCreationClickEvents("GOA_Sleep_FRQ_Next",screenName);
            }else if(stepId == 4){
                logGoalCreationClickEvents("GOA_Sleep_Reminder_Next",screenName);
            }
        }else if(diseaseId == 13){
            if(stepId == 2){
                logGoalCreationClickEvents("GOA_PAP_SelectHabit_Next",screenName);
            }else if(stepId == 3){
                logGoalCreationClickEvents("GOA_PAP_FRQ_Next",screenName);
            }else if(stepId == 4){
                logGoalCreationClickEvents("GOA_PAP_Reminder_Next",screenName);
            }
        }else if(diseaseId == 10){
            if(stepId == 2){
                logGoalCreationClickEvents("GOA_LogFood_SelectHabit_Next",screenName);
            }else if(stepId == 3){
                logGoalCreationClickEvents("GOA_LogFood_FRQ_Next",screenName);
            }else if(stepId == 4){
                logGoalCreationClickEvents("GOA_Log_Food_Reminder_Next",screenName);
            }
        }else if(diseaseId == 11){
            if(stepId == 2){
                logGoalCreationClickEvents("GOA_MealPlan_Select_Next",screenName);
            }else if(stepId == 3){
                logGoalCreationClickEvents("GOA_MealPlan_Preview_Next",screenName);
            }else if(stepId == 5){
                logGoalCreationClickEvents("GOA_MealPlan_Reminder_Next",screenName);
            }
        }else if(diseaseId == 7){
            if(stepId == 2){
                logGoalCreationClickEvents("GOA_Anxiety_SelectHabit_Next",screenName);
            }else if(stepId == 3){
                logGoalCreationClickEvents("GOA_Anxiety_FRQ_Next",screenName);
            }else if(stepId == 4){
                logGoalCreationClickEvents("GOA_Anxiety_Reminder_Next",screenName);
            }
        }else if(diseaseId == 8){
            if(stepId == 2){
                logGoalCreationClickEvents("GOA_Mood_SelectHabit_Next",screenName);
            }else if(stepId == 3){
                logGoalCreationClickEvents("GOA_Mood_FRQ_Next",screenName);
            }else if(stepId == 4){
                logGoalCreationClickEvents("GOA_Mood_Reminder_Next",screenName);
            }
        }else if(diseaseId == 15){
            if(stepId == 2){
                logGoalCreationClickEvents("GOA_WC_Baseline_Next",screenName);
            }else if(stepId == 3){
                logGoalCreationClickEvents("GOA_WC_FRQ_Next",screenName);
            }else if(stepId == 4){
                logGoalCreationClickEvents("GOA_WC_Reminder_Next",screenName);
            }
        }else if(diseaseId == 16){
            if(stepId == 2){
                logGoalCreationClickEvents("GOA_Pants_Baseline_Next",screenName);
            }else if(stepId == 3){
                logGoalCreationClickEvents("GOA_Pants_FRQ_Next",screenName);
            }else if(stepId == 4){
                logGoalCreationClickEvents("GOA_Pants_Reminder_Next",screenName);
            }
        }
    }

    // Goal type codes: 2 blood glucose, 3 blood pressure, 4 generic weight, 5 diet, 6 weight,
    // 7 anxiety, 8 mood, 9 activity, 10 log food, 11 meal plan, 12 sleep, 13 PAP,
    // 15 waist circumference, 16 pants size.
    public static void logGoalDetailsBackButtonClickEvent(int goalType, boolean goalStatus,String eventFrom) {
        // goalStatus only picks the event suffix: true logs "_Complete_Back" and false logs
        // "_Data_Back". A goalType outside the listed codes, such as 0, 1 or 14, matches no branch
        // and logs nothing. Each code is tested once, so the order of the branches does not change
        // the result.
        if (goalStatus) {
            // For type 4 the name is decided when this runs, not when the goal was made. If the
            // disease-type check returns true, "WLG" is logged; otherwise "ReachWT" is logged.
            if (goalType == 4) {
                if(AppSupportResource.IsDiseaseTypeAtRiskOfDiabetesAndHighBloodPressure()){
                    logGoalDetailsClickEvents("Home_WLG_Complete_Back", eventFrom);

                }else{
                    logGoalDetailsClickEvents("Home_ReachWT_Complete_Back", eventFrom);
                }
            }  else if (goalType == 6) {
                // Type 6 logs "Home_Weight_..." here, while the data, stop-goal and cancel events
                // for type 6 use "Home_WeightGoal_...". Names are sent exactly as written, so any
                // report that reads them must use the same spelling.
                logGoalDetailsClickEvents("Home_Weight_Complete_Back", eventFrom);
            } else if (goalType == 2) {
                logGoalDetailsClickEvents("Home_BGL_Complete_Back", eventFrom);
            } else if (goalType == 3) {
                logGoalDetailsClickEvents("Home_BP_Complete_Back", eventFrom);
            } else if (goalType == 5) {
                logGoalDetailsClickEvents("Home_DNT_Complete_Back", eventFrom);
            } else if (goalType == 9) {
                logGoalDetailsClickEvents("Home_Activity_Complete_Back", eventFrom);
            } else if (goalType == 12) {
                logGoalDetailsClickEvents("Home_Sleep_Complete_Back", eventFrom);
            } else if (goalType == 13) {
                logGoalDetailsClickEvents("Home_PAP_Complete_Back", eventFrom);
            }else if (goalType == 10){
                logGoalDetailsClickEvents("Home_LogFood_Complete_Back", eventFrom);

            }else if (goalType == 11){

                logGoalDetailsClickEvents("Home_MealPlan_Complete_Back", eventFrom);


            }else if (goalType == 7){
                logGoalDetailsClickEvents("Home_Anxiety_Complete_Back", eventFrom);

            }else if (goalType == 8){
                logGoalDetailsClickEvents("Home_Mood_Complete_Back", eventFrom);

            }else if (goalType == 15){
                logGoalDetailsClickEvents("Home_WC_Complete_Back", eventFrom);

            }else if (goalType == 16){
                logGoalDetailsClickEvents("Home_Pants_Complete_Back", eventFrom);
            }
        } else {
            // This branch has the same code-to-name mapping as the completed branch above, with
            // the "_Data_Back" suffix instead.
            if (goalType == 4) {
                if(AppSupportResource.IsDiseaseTypeAtRiskOfDiabetesAndHighBloodPressure()){
                    logGoalDetailsClickEvents("Home_WLG_Data_Back", eventFrom);

                }else{
                    logGoalDetailsClickEvents("Home_ReachWT_Data_Back", eventFrom);

                }
            } else if (goalType == 6) {
                logGoalDetailsClickEvents("Home_WeightGoal_Data_Back", eventFrom);
            } else if (goalType == 2) {
                logGoalDetailsClickEvents("Home_BGL_Data_Back", eventFrom);
            } else if (goalType == 3) {
                logGoalDetailsClickEvents("Home_BP_Data_Back", eventFrom);
            } else if (goalType == 5) {
                logGoalDetailsClickEvents("Home_DNT_Data_Back", eventFrom);
            } else if (goalType == 9) {
                logGoalDetailsClickEvents("Home_Activity_Data_Back", eventFrom);
            } else if (goalType == 12) {
                logGoalDetailsClickEvents("Home_Sleep_Data_Back", eventFrom);
            } else if (goalType == 13) {
                logGoalDetailsClickEvents("Home_PAP_Data_Back", eventFrom);
            }else if (goalType == 10){
                logGoalDetailsClickEvents("Home_LogFood_Data_Back", eventFrom);

            }else if (goalType == 11){
                logGoalDetailsClickEvents("Home_MealPlan_Data_Back", eventFrom);

            }else if (goalType == 7){
                logGoalDetailsClickEvents("Home_Anxiety_Data_Back", eventFrom);

            }else if (goalType == 8){
                logGoalDetailsClickEvents("Home_Mood_Data_Back", eventFrom);

            }else if (goalType == 15){
                logGoalDetailsClickEvents("Home_WC_Data_Back", eventFrom);

            }else if (goalType == 16){
                logGoalDetailsClickEvents("Home_Pants_Data_Back", eventFrom);
            }
        }
    }

    /**
     * Shared sink for the goal-details events. The action is always "click", and eventFrom is
     * passed through unchanged as the screen argument, so callers decide which screen the event is
     * filed under.
     */
    public static void logGoalDetailsClickEvents(String event, String eventFrom) {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(event, "click", eventFrom);

    }


    public static void logGoalDetailsStopGoalButtonClickEvent(int goalType,String eventFrom) {
        if (goalType == 4) {
            if(AppSupportResource.IsDiseaseTypeAtRiskOfDiabetesAndHighBloodPressure()){
                logGoalDetailsClickEvents("Home_WLG_Data_StopGoal", eventFrom);

            }else{
                logGoalDetailsClickEvents("Home_ReachWT_Data_StopGoal", eventFrom);

            }
        }  else if (goalType == 6) {
            logGoalDetailsClickEvents("Home_WeightGoal_Data_StopGoal", eventFrom);
        } else if (goalType == 2) {
            logGoalDetailsClickEvents("Home_BGL_Data_StopGoal", eventFrom);
        } else if (goalType == 3) {
            logGoalDetailsClickEvents("Home_BP_Data_StopGoal", eventFrom);
        } else if (goalType == 5) {
            logGoalDetailsClickEvents("Home_DNT_Data_StopGoal", eventFrom);
        } else if (goalType == 9) {
            logGoalDetailsClickEvents("Home_Activity_Data_StopGoal", eventFrom);
        } else if (goalType == 12) {
            logGoalDetailsClickEvents("Home_Sleep_Data_StopGoal", eventFrom);
        } else if (goalType == 13) {
            logGoalDetailsClickEvents("Home_PAP_Data_StopGoal", eventFrom);
        }else if (goalType == 10){
            logGoalDetailsClickEvents("Home_LogFood_Data_StopGoal", eventFrom);

        }else if (goalType == 11){

            logGoalDetailsClickEvents("Home_MealPlan_Data_StopGoal", eventFrom);


        }else if (goalType == 7){
            logGoalDetailsClickEvents("Home_Anxiety_Data_StopGoal", eventFrom);

        }else if (goalType == 8){
            logGoalDetailsClickEvents("Home_Mood_Data_StopGoal", eventFrom);

        }else if (goalType == 15){
            logGoalDetailsClickEvents("Home_WC_Data_StopGoal", eventFrom);

        }else if (goalType == 16){
            logGoalDetailsClickEvents("Home_Pants_Data_StopGoal", eventFrom);
        }
    }

    public static void logGoalDetailsStopGoalDialogButtonClick(int goalType,String eventFrom) {
        if (goalType == 4) {
            if(AppSupportResource.IsDiseaseTypeAtRiskOfDiabetesAndHighBloodPressure()){
                logGoalDetailsClickEvents("Home_WLG_Data_StopGoal_Stop", eventFrom);

            }else{
                logGoalDetailsClickEvents("Home_ReachWT_Data_StopGoal_Stop", eventFrom);

            }
        }  else if (goalType == 6) {
            logGoalDetailsClickEvents("Home_WeightGoal_Data_StopGoal_Stop", eventFrom);
        } else if (goalType == 2) {
            logGoalDetailsClickEvents("Home_BGL_Data_StopGoal_Stop", eventFrom);
        } else if (goalType == 3) {
            logGoalDetailsClickEvents("Home_BP_Data_StopGoal_Stop", eventFrom);
        } else if (goalType == 5) {
            logGoalDetailsClickEvents("Home_DNT_Data_StopGoal_Stop", eventFrom);
        } else if (goalType == 9) {
            logGoalDetailsClickEvents("Home_Activity_Data_StopGoal_Stop", eventFrom);
        } else if (goalType == 12) {
            logGoalDetailsClickEvents("Home_Sleep_Data_StopGoal_Stop", eventFrom);
        } else if (goalType == 13) {
            logGoalDetailsClickEvents("Home_PAP_Data_StopGoal_Stop", eventFrom);
        }else if (goalType == 10){
            logGoalDetailsClickEvents("Home_LogFood_Data_StopGoal_Stop", eventFrom);

        }else if (goalType == 11){
            logGoalDetailsClickEvents("Home_MealPlan_Data_StopGoal_Stop", eventFrom);

        }else if (goalType == 7){
            logGoalDetailsClickEvents("Home_Anxiety_Data_StopGoal_Stop", eventFrom);

        }else if (goalType == 8){
            logGoalDetailsClickEvents("Home_Mood_Data_StopGoal_Stop", eventFrom);

        }else if (goalType == 15){
            logGoalDetailsClickEvents("Home_WC_Data_StopGoal_Stop", eventFrom);

        }else if (goalType == 16){
            logGoalDetailsClickEvents("Home_Pants_Data_StopGoal_Stop", eventFrom);
        }
    }

    public static void logGoalDetailsStopGoalDialogCancelClick(int goalType,String eventFrom) {
        if (goalType == 4) {
            if(AppSupportResource.IsDiseaseTypeAtRiskOfDiabetesAndHighBloodPressure()){
                logGoalDetailsClickEvents("Home_WLG_Data_StopGoal_Cancel", eventFrom);

            }else{
                logGoalDetailsClickEvents("Home_ReachWT_Data_StopGoal_Cancel", eventFrom);

            }
        }  else if (goalType == 6) {
            logGoalDetailsClickEvents("Home_WeightGoal_Data_StopGoal_Cancel", eventFrom);
        } else if (goalType == 2) {
            logGoalDetailsClickEvents("Home_BGL_Data_StopGoal_Cancel", eventFrom);
        } else if (goalType == 3) {
            logGoalDetailsClickEvents("Home_BP_Data_StopGoal_Cancel", eventFrom);
        } else if (goalType == 5) {
            logGoalDetailsClickEvents("Home_DNT_Data_StopGoal_Cancel", eventFrom);
        } else if (goalType == 9) {
            logGoalDetailsClickEvents("Home_Activity_Data_StopGoal_Cancel", eventFrom);
        } else if (goalType == 12) {
            logGoalDetailsClickEvents("Home_Sleep_Data_StopGoal_Cancel", eventFrom);
        } else if (goalType == 13) {
            logGoalDetailsClickEvents("Home_PAP_Data_StopGoal_Cancel", eventFrom);
        }else if (goalType == 10){
            logGoalDetailsClickEvents("Home_LogFood_Data_StopGoal_Cancel", eventFrom);

        }else if (goalType == 11){
            logGoalDetailsClickEvents("Home_MealPlan_Data_StopGoal_Cancel", eventFrom);

        }else if (goalType == 7){
            logGoalDetailsClickEvents("Home_Anxiety_Data_StopGoal_Cancel", eventFrom);

        }else if (goalType == 8){
            logGoalDetailsClickEvents("Home_Mood_Data_StopGoal_Cancel", eventFrom);

        }else if (goalType == 15){
            logGoalDetailsClickEvents("Home_WC_Data_StopGoal_Cancel", eventFrom);

        }else if (goalType == 16){
            logGoalDetailsClickEvents("Home_Pants_Data_StopGoal_Cancel", eventFrom);
        }
    }



    /**
     * Unlike the goal-details methods, type 4 here always logs "ReachWT" and never consults the
     * disease-type check. Codes that are not listed log nothing.
     */
    public static void logGoalIntroBackButtonClickAfterChoosingGoalEvent(int goalType) {
        if (goalType == 4) {
            logGoalIntroScreenEvents("GOA_ReachWT_ThisHelps_Back");
        } else if (goalType == 6) {
            logGoalIntroScreenEvents("GOA_Weight_ThisHelps_Back");
        } else if (goalType == 5) {
            logGoalIntroScreenEvents("GOA_DNT_ThisHelps_Back");
        } else if (goalType == 2) {
            logGoalIntroScreenEvents("GOA_BGL_ThisHelps_Back");
        } else if (goalType == 3) {
            logGoalIntroScreenEvents("GOA_BP_ThisHelps_Back");
        } else if (goalType == 9) {
            logGoalIntroScreenEvents("GOA_Activity_ThisHelps_Back");
        } else if (goalType == 12) {
            // Types 12, 13, 10, 11, 7 and 8 go through logChooseAGoalScreenEvents. All other
            // types, and every type in the continue method below, go through
            // logGoalIntroScreenEvents. Keep this split in mind when changing either helper.
            logChooseAGoalScreenEvents("GOA_Sleep_ThisHelps_Back");
        } else if (goalType == 13) {
            logChooseAGoalScreenEvents("GOA_PAP_ThisHelps_Back");
        }else if (goalType == 10){
            // Type 10 is spelled "Log_Food" in the intro events but "LogFood" in the Home events.
            logChooseAGoalScreenEvents("GOA_Log_Food_ThisHelps_Back");

        }else if (goalType == 11){
            logChooseAGoalScreenEvents("GOA_MealPlan_ThisHelps_Back");

        }else if (goalType == 7){
            logChooseAGoalScreenEvents("GOA_Anxiety_ThisHelps_Back");

        }else if (goalType == 8){
            logChooseAGoalScreenEvents("GOA_Mood_ThisHelps_Back");

        }else if (goalType == 15){
            logGoalIntroScreenEvents("GOA_WC_ThisHelps_Back");

        }else if (goalType == 16){
            logGoalIntroScreenEvents("GOA_Pants_ThisHelps_Back");

        }
    }

    /**
     * Every listed type is sent with the fixed screen "GOAL_INTRO" via logGoalIntroScreenEvents.
     */
    public static void logGoalIntroContinueButtonClickAfterChoosingGoalEvent(int goalType) {
        if (goalType == 4) {
            logGoalIntroScreenEvents("GOA_ReachWT_ThisHelps_Continue");
        } else if (goalType == 6) {
            logGoalIntroScreenEvents("GOA_Weight_ThisHelps_Continue");
        } else if (goalType == 5) {
            logGoalIntroScreenEvents("GOA_DNT_ThisHelps_Continue");
        } else if (goalType == 2) {
            logGoalIntroScreenEvents("GOA_BGL_ThisHelps_Continue");
        } else if (goalType == 3) {
            logGoalIntroScreenEvents("GOA_BP_ThisHelps_Continue");
        } else if (goalType == 9) {
            logGoalIntroScreenEvents("GOA_Activity_ThisHelps_Continue");
        } else if (goalType == 12) {
            logGoalIntroScreenEvents("GOA_Sleep_ThisHelps_Continue");
        } else if (goalType == 13) {
            logGoalIntroScreenEvents("GOA_PAP_ThisHelps_Continue");
        }else if (goalType == 10){
            logGoalIntroScreenEvents("GOA_Log_Food_ThisHelps_Continue");

        }else if (goalType == 11){
            logGoalIntroScreenEvents("GOA_MealPlan_ThisHelps_Continue");

        }else if (goalType == 7){
            logGoalIntroScreenEvents("GOA_Anxiety_ThisHelps_Continue");

        }else if (goalType == 8){
            logGoalIntroScreenEvents("GOA_Mood_ThisHelps_Continue");

        }else if (goalType == 15){
            logGoalIntroScreenEvents("GOA_WC_ThisHelps_Continue");

        }else if (goalType == 16){
            logGoalIntroScreenEvents("GOA_Pants_ThisHelps_Continue");

        }
    }

    public static void logGoalItemClicked() {
        // The same fixed event name is logged whichever goal was picked, so this event does not
        // record which item was clicked.
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Weight_Goal_Screen_Next", "click", "CHOOSE_GOAL");

    }

    /**
     * These helpers fix the action to "click" and the screen to a constant. The caller supplies
     * only the event name.
     */
    public static void logGoalSuccessScreenEvents(String event) {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(event, "click", "GOAL_CREATION_SUCCESS");
    }

    public static void logGoalIntroScreenEvents(String event) {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(event, "click", "GOAL_INTRO");
    }

    /**
     * The screen name comes from the caller here, so the same event name can be filed under
     * different screens.
     */
    public static void logGoalSuggestedAnswerClickEvents(String eventName, String screenName) {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(eventName, "click", screenName);
    }

    public static void logGoalReminderTimeClickEvents(String eventName, String screenName) {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(eventName, "click", screenName);
    }

    /**
     * The screen is always "Home", whatever card the event came from.
     */
    public static void logGoalHomeCardElogClick(String eventName){

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(eventName, "click", "Home");

    }

    // dayOfWeek follows java.util.Calendar numbering (1 = Sunday)
    public static void logGoalReminderTimeSelectionClickEvent(int eventType, int dayOfWeek) {
        // Only eventType 2 is handled, and it is always filed under "CREATE_BG_GOAL". Any other
        // eventType logs nothing.
        if (eventType == 2) {
            // The cases use Calendar constants, so dayOfWeek must follow Calendar numbering. For
            // example, a value of 2 matches Calendar.MONDAY and logs "GOAL_BGL_Reminder_MON".
            // Values outside 1 to 7, including 0, match no case and nothing is logged.
            switch (dayOfWeek) {
                case Calendar.SUNDAY:
                    AnalyticsUtil.logGoalReminderTimeClickEvents("GOAL_BGL_Reminder_SUN", "CREATE_BG_GOAL");
                    break;
                case Calendar.MONDAY:
                    AnalyticsUtil.logGoalReminderTimeClickEvents("GOAL_BGL_Reminder_MON", "CREATE_BG_GOAL");
                    break;
                case Calendar.TUESDAY:
                    // The day labels are not all the same length ("TUES", "THUR"). They are sent
                    // exactly as written.
                    AnalyticsUtil.logGoalReminderTimeClickEvents("GOAL_BGL_Reminder_TUES", "CREATE_BG_GOAL");
                    break;
                case Calendar.WEDNESDAY:
                    AnalyticsUtil.logGoalReminderTimeClickEvents("GOAL_BGL_Reminder_WED", "CREATE_BG_GOAL");
                    break;
                case Calendar.THURSDAY:
                    AnalyticsUtil.logGoalReminderTimeClickEvents("GOAL_BGL_Reminder_THUR", "CREATE_BG_GOAL");
                    break;
                case Calendar.FRIDAY:
                    AnalyticsUtil.logGoalReminderTimeClickEvents("GOAL_BGL_Reminder_FRI", "CREATE_BG_GOAL");
                    break;
                case Calendar.SATURDAY:
                    AnalyticsUtil.logGoalReminderTimeClickEvents("GOAL_BGL_Reminder_SAT", "CREATE_BG_GOAL");
                    break;
            }

        }
    }


    /**
     * The save, cancel, add and add-back helpers below all file under "HEALTH_INFO_BODY_MEASURES".
     * Only the caller's event name tells them apart.
     */
    public static void logHINBodyCompositionSave(String eventName) {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(eventName, "click", "HEALTH_INFO_BODY_MEASURES");
    }

    public static void logHINBodyCompositionCancel(String eventName) {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(eventName, "click", "HEALTH_INFO_BODY_MEASURES");
    }

    public static void logHINBodyCompositionAdd(String eventName) {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(eventName, "click", "HEALTH_INFO_BODY_MEASURES");
    }

    public static void logHINBodyCompositionAddBack(String eventName) {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(eventName, "click", "HEALTH_INFO_BODY_MEASURES");
    }

public static void logGoalsScreenView() {
    // The action here is "auto" rather than "click". All other helpers in this class use "click".
    MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Res_GOA", "auto", "Resources_Goals_Parent_View");

}

    public static void logGoalsViewFromResources() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("RESO_Goals_View", "click", "Resources");

    }

    public static void logGoalEntryScreenNavigationBarActionButtonClick(String eventName) {
        // The screen is fixed for whichever navigation bar button the caller reports. The button
        // is identified only by eventName.
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(eventName, "click", "BODY_COMPOSITION_GOAL_ENTRY_SCREEN");
    }

    /**
     * Every HIN_CLIN helper below uses a fixed event name and the screen "More_HIN_CLIN", so each
     * helper is tied to exactly one event.
     */
    public static void logHINCLINA1CAdd(){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_CLIN_A1C_Add","click","More_HIN_CLIN");
    }

    public static void logHINCLINA1CBack(){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_CLIN_A1C_Back", "click", "More_HIN_CLIN");
    }

    public static void logHINCLINA1CCancel(){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_CLIN_A1C_Cancel", "click", "More_HIN_CLIN");
    }

    /**
     * The validation-error events are also logged with the action "click", like every other event
     * in this group.
     */
    public static void logHINCLINA1CvalueError(){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_CLIN_A1C_ValueError", "click", "More_HIN_CLIN");
    }

    public static void logHINCLINA1CDecimalError(){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_CLIN_A1C_DecimalError", "click", "More_HIN_CLIN");
    }

    public static void logHINCLINA1CDelete(){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_CLIN_A1C_Delete", "click", "More_HIN_CLIN");
    }

    public static void logHINCLINA1CSave(){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_CLIN_A1C_Save", "click", "More_HIN_CLIN");
    }

    public static void logHINCLINA1CSelect(){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_CLIN_A1C_Select", "click", "More_HIN_CLIN");
    }

    public static void logHINCLINBack(){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_CLIN_Back", "click", "More_HIN_CLIN");
    }



    public static void logHINCLINBPAdd(){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_CLIN_BP_Add","click","More_HIN_CLIN");
    }

    public static void logHINCLINBPBack(){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_CLIN_BP_Back", "click", "More_HIN_CLIN");
    }

    public static void logHINCLINBPCancel(){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_CLIN_BP_Cancel", "click", "More_HIN_CLIN");
    }

    public static void logHINCLINBPSystolicError(){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_CLIN_BP_SystolicError", "click", "More_HIN_CLIN");
    }

    public static void logHINCLINBPvalueError(){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_CLIN_BP_ValueError", "click", "More_HIN_CLIN");
    }

    public static void logHINCLINBPDelete(){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_CLIN_BP_Delete", "click", "More_HIN_CLIN");
    }

    public static void logHINCLINBPSave(){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_CLIN_BP_Save", "click", "More_HIN_CLIN");
    }

    public static void logHINCLINBPSelect(){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_CLIN_BP_Select", "click", "More_HIN_CLIN");
    }

    public static void logHINCLINHDLAdd(){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_CLIN_HDL_Add","click","More_HIN_CLIN");
    }
	
	//Health Information
		public static void logHINCLINHDLBack() {		
			// Each helper looks up the platform factory and its analytics object on every call.
			// The class holds no state, so the order in which helpers are called does not matter.
			// Every HIN_CLIN event in this group uses the action "click" and the section
			// "More_HIN_CLIN".
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_CLIN_HDL_Back","click", "More_HIN_CLIN");
		}
		
		public static void logHINCLINHDLCancel() {		
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_CLIN_HDL_Cancel","click", "More_HIN_CLIN");
		}
		
		public static void logHINCLINHDLDelete() {		
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_CLIN_HDL_Delete","click", "More_HIN_CLIN");
		}
		
		public static void logHINCLINHDLSave() {		
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_CLIN_HDL_Save","click", "More_HIN_CLIN");
		}
		
		public static void logHINCLINHDLSelect() {		
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_CLIN_HDL_Select","click", "More_HIN_CLIN");
		}
		
		public static void logHINCLINHDLValueError() {		
			// ValueError events also use the action "click", so only the event name tells an input
			// error apart from a button tap.
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_CLIN_HDL_ValueError","click", "More_HIN_CLIN");
		}
		
		public static void logHINCLINLDLAdd() {		
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_CLIN_LDL_Add","click", "More_HIN_CLIN");
		}
		
		public static void logHINCLINLDLBack() {		
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_CLIN_LDL_Back","click", "More_HIN_CLIN");
		}
		
		public static void logHINCLINLDLCancel() {		
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_CLIN_LDL_Cancel","click", "More_HIN_CLIN");
		}
		
		public static void logHINCLINLDLDelete() {		
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_CLIN_LDL_Delete","click", "More_HIN_CLIN");
		}
		
		public static void logHINCLINLDLSave() {		
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_CLIN_LDL_Save","click", "More_HIN_CLIN");
		}
		
		public static void logHINCLINLDLSelect() {		
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_CLIN_LDL_Select","click", "More_HIN_CLIN");
		}
		
		public static void logHINCLINLDLValueError() {		
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_CLIN_LDL_ValueError","click", "More_HIN_CLIN");
		}
		
		public static void logHINCLINSeCrAdd() {		
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_CLIN_SeCr_Add","click", "More_HIN_CLIN");
		}
		
		public static void logHINCLINSeCrBack() {		
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_CLIN_SeCr_Back","click", "More_HIN_CLIN");
		}
		
		public static void logHINCLINSeCrCancel() {		
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_CLIN_SeCr_Cancel","click", "More_HIN_CLIN");
		}
		
		/**
		 * Only SeCr, UMCR and eGFR have a DecimalError event. HDL, LDL and TRIG have ValueError
		 * alone.
		 */
		public static void logHINCLINSeCrDecimalError() {		
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_CLIN_SeCr_DecimalError","click", "More_HIN_CLIN");
		}
		
		public static void logHINCLINSeCrDelete() {		
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_CLIN_SeCr_Delete","click", "More_HIN_CLIN");
		}
		
		public static void logHINCLINSeCrSave() {		
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_CLIN_SeCr_Save","click", "More_HIN_CLIN");
		}
		
		public static void logHINCLINSeCrSelect() {		
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_CLIN_SeCr_Select","click", "More_HIN_CLIN");
		}
		
		public static void logHINCLINSeCrValueError() {		
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_CLIN_SeCr_ValueError","click", "More_HIN_CLIN");
		}
		
		public static void logHINCLINTRIGAdd() {		
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_CLIN_TRIG_Add","click", "More_HIN_CLIN");
		}
		
		public static void logHINCLINTRIGBack() {		
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_CLIN_TRIG_Back","click", "More_HIN_CLIN");
		}
		
		public static void logHINCLINTRIGCancel() {		
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_CLIN_TRIG_Cancel","click", "More_HIN_CLIN");
		}
		
		public static void logHINCLINTRIGDelete() {		
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_CLIN_TRIG_Delete","click", "More_HIN_CLIN");
		}
		
		public static void logHINCLINTRIGSave() {		
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_CLIN_TRIG_Save","click", "More_HIN_CLIN");
		}
		
		public static void logHINCLINTRIGSelect() {		
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_CLIN_TRIG_Select","click", "More_HIN_CLIN");
		}
		
		public static void logHINCLINTRIGValueError() {		
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_CLIN_TRIG_ValueError","click", "More_HIN_CLIN");
		}
		
		public static void logHINCLINUMCRAdd() {		
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_CLIN_UMCR_Add","click", "More_HIN_CLIN");
		}
		
		public static void logHINCLINUMCRBack() {		
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_CLIN_UMCR_Back","click", "More_HIN_CLIN");
		}
		
		public static void logHINCLINUMCRCancel() {		
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_CLIN_UMCR_Cancel","click", "More_HIN_CLIN");
		}
		
		public static void logHINCLINUMCRDecimalError() {		
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_CLIN_UMCR_DecimalError","click", "More_HIN_CLIN");
		}
		
		public static void logHINCLINUMCRDelete() {		
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_CLIN_UMCR_Delete","click", "More_HIN_CLIN");
		}
		
		public static void logHINCLINUMCRSave() {		
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_CLIN_UMCR_Save","click", "More_HIN_CLIN");
		}
		
		public static void logHINCLINUMCRSelect() {		
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_CLIN_UMCR_Select","click", "More_HIN_CLIN");
		}
		
		public static void logHINCLINUMCRValueError() {		
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_CLIN_UMCR_ValueError","click", "More_HIN_CLIN");
		}
		
		// Unit type 15 logs the mcg/mg event, any other the mg/gm event
		public static void logHINCLINUMCRmgmgormcg(int typeId) {		
			if(typeId == 15){
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_CLIN_UMCR_mcg_mg","click", "More_HIN_CLIN");
			}
			else
			{
			// Every typeId other than 15 lands here and is logged as the mg/gm event. That
			// includes zero, negatives and any newly added unit type.
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_CLIN_UMCR_mg_gm","click", "More_HIN_CLIN");
		}
		}
		
		public static void logHINCLINeGFRAdd() {		
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_CLIN_eGFR_Add","click", "More_HIN_CLIN");
		}
		
		public static void logHINCLINeGFRBack() {		
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_CLIN_eGFR_Back","click", "More_HIN_CLIN");
		}
		
		public static void logHINCLINeGFRCancel() {		
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_CLIN_eGFR_Cancel","click", "More_HIN_CLIN");
		}
		
		public static void logHINCLINeGFRDecimalError() {		
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_CLIN_eGFR_DecimalError","click", "More_HIN_CLIN");
		}
		
		public static void logHINCLINeGFRDelete() {		
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_CLIN_eGFR_Delete","click", "More_HIN_CLIN");
		}
		
		public static void logHINCLINeGFRSave() {		
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_CLIN_eGFR_Save","click", "More_HIN_CLIN");
		}
		
		public static void logHINCLINeGFRSelect() {		
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_CLIN_eGFR_Select","click", "More_HIN_CLIN");
		}
		
		public static void logHINCLINeGFRValueError() {		
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_CLIN_eGFR_ValueError","click", "More_HIN_CLIN");
		}
	//Health Information ends
	
	//Health Information Entry - Lifestyle
		
		public static void logHINLIFEHTAdd() {		
			// In this Lifestyle group, most event names use the HIN_BM prefix while the method
			// names say LIFE. The section also switches between "HEALTH_INFO_BODY_MEASURES" and
			// "Lifestyle" from one event to the next. Find an event by its logged string, not by
			// its method name.
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_BM_HT_Add","click", "HEALTH_INFO_BODY_MEASURES");
		}
		
		public static void logHINLIFEHTBack() {		
			// This height Back event is logged under "Lifestyle". The other height events here use
			// "HEALTH_INFO_BODY_MEASURES".
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_BM_HT_Back","click", "Lifestyle");
		}
		
		public static void logHINLIFEHTCancel() {		
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_BM_HT_Cancel","click", "HEALTH_INFO_BODY_MEASURES");
		}
		
		public static void logHINLIFEHTDelete() {		
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_BM_HT_Delete","click", "HEALTH_INFO_BODY_MEASURES");
		}
		
		public static void logHINLIFEHTSave() {		
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_BM_HT_Save","click", "HEALTH_INFO_BODY_MEASURES");
		}
		
		public static void logHINLIFEHTSaveOK() {		
			// The Save_OK events keep the HIN_LIFE prefix and the "Lifestyle" section.
			// HIN_BM_HT_Save is logged under body measures instead.
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_LIFE_HT_Save_OK","click", "Lifestyle");
		}
		
		public static void logHINLIFEHTSelect() {		
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_BM_HT_Select","click", "HEALTH_INFO_BODY_MEASURES");
		}
		
		public static void logHINLIFESMKSave() {		
			// The smoking Save is logged as an MHX event under "Medical_History". The smoking
			// Select and Save_OK are HIN_LIFE events under "Lifestyle".
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_MHX_SMK_Save","click", "Medical_History");
		}
		
		public static void logHINLIFESMKSaveOK() {		
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_LIFE_SMK_Save_OK","click", "Lifestyle");
		}
		
		public static void logHINLIFESMKSelect() {		
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_LIFE_SMK_Select","click", "Lifestyle");
		}
		
		public static void logHINLIFEWTAdd() {		
			// For weight, Add and Save log under "Lifestyle", while Back, Cancel, Delete and
			// Select log under "HEALTH_INFO_BODY_MEASURES".
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_BM_WT_Add","click", "Lifestyle");
		}
		
		public static void logHINLIFEWTBack() {		
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_BM_WT_Back","click", "HEALTH_INFO_BODY_MEASURES");
		}
		
		public static void logHINLIFEWTCancel() {		
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_BM_WT_Cancel","click", "HEALTH_INFO_BODY_MEASURES");
		}
		
		public static void logHINLIFEWTDelete() {		
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_BM_WT_Delete","click", "HEALTH_INFO_BODY_MEASURES");
		}
		
		public static void logHINLIFEWTSave() {		
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_BM_WT_Save","click", "Lifestyle");
		}
		
		public static void logHINLIFEWTSaveOK() {		
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_LIFE_WT_Save_OK","click", "Lifestyle");
		}
		
		public static void logHINLIFEWTSelect() {		
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_BM_WT_Select","click", "HEALTH_INFO_BODY_MEASURES");
		}
		
				
	//Health Information Entry - Lifestyle ends
		
    //Health Information Entry - Medical History
		
		public static void logHINMHXCHOLNo() {		
			// Each Yes or No answer has its own event name under "More_HIN_MHX". The answer is
			// never passed as a separate value, so a new question needs one helper per answer.
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_MHX_CHOL_No","click", "More_HIN_MHX");
		}
		
		public static void logHINMHXCHOLYes() {		
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_MHX_CHOL_Yes","click", "More_HIN_MHX");
		}
		
		public static void logHINMHXCVDNo() {		
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_MHX_CVD_No","click", "More_HIN_MHX");
		}
		
		public static void logHINMHXCVDYes() {		
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_MHX_CVD_Yes","click", "More_HIN_MHX");
		}
		
		public static void logHINMHXCancel() {		
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_MHX_Cancel","click", "More_HIN_MHX");
		}
		
		public static void logHINMHXDMDxYear() {		
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_MHX_DMDx_Year","click", "More_HIN_MHX");
		}
		
		/**
		 * Type1 and Type2 are separate event names. No other diabetes type has an event here.
		 */
		public static void logHINMHXDMType1() {		
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_MHX_DM_Type1","click", "More_HIN_MHX");
		}
		
		public static void logHINMHXDMType2() {		
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_MHX_DM_Type2","click", "More_HIN_MHX");
		}
		
		public static void logHINMHXHTNNo() {		
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_MHX_HTN_No","click", "More_HIN_MHX");
		}
		
		public static void logHINMHXHTNYes() {		
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_MHX_HTN_Yes","click", "More_HIN_MHX");
		}
		
		public static void logHINMHXHxCVDNo() {		
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_MHX_HxCVD_No","click", "More_HIN_MHX");
		}
		
		public static void logHINMHXHxCVDYes() {		
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_MHX_HxCVD_Yes","click", "More_HIN_MHX");
		}
		
		public static void logHINMHXNEPHRONo() {		
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_MHX_NEPHRO_No","click", "More_HIN_MHX");
		}
		
		public static void logHINMHXNEPHROYes() {		
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_MHX_NEPHRO_Yes","click", "More_HIN_MHX");
		}
		
		public static void logHINMHXNEURONo() {		
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_MHX_NEURO_No","click", "More_HIN_MHX");
		}
		
		public static void logHINMHXNEUROYes() {		
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_MHX_NEURO_Yes","click", "More_HIN_MHX");
		}
		
		public static void logHINMHXPADNo() {		
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_MHX_PAD_No","click", "More_HIN_MHX");
		}
		
		public static void logHINMHXPADYes() {		
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_MHX_PAD_Yes","click", "More_HIN_MHX");
		}
		
		public static void logHINMHXPreNo() {		
			// The two "Pre" answers use the More_MHX_..._Select naming pattern instead of
			// HIN_MHX_. Their section is still "More_HIN_MHX".
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("More_MHX_Pre_No_Select","click", "More_HIN_MHX");
		}
		
		public static void logHINMHXPreYes() {		
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("More_MHX_Pre_Yes_Select","click", "More_HIN_MHX");
		}
		
		public static void logHINMHXRETINONo() {		
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_MHX_RETINO_No","click", "More_HIN_MHX");
		}
		
		public static void logHINMHXRETINOYes() {		
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_MHX_RETINO_Yes","click", "More_HIN_MHX");
		}
		
		public static void logHINMHXSave() {		
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_MHX_Save","click", "More_HIN_MHX");
		}
		
		public static void logHINMHXSmokeCancel() {		
			// The smoking Cancel is logged under "Medical_History", not "More_HIN_MHX" like the
			// rest of this group. This is the same section the smoking Save uses.
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_MHX_SMK_Cancel","click", "Medical_History");
		}

		public static void logHINMHXSxCIRNo() {		
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_MHX_SxCIR_No","click", "More_HIN_MHX");
		}
		
		public static void logHINMHXSxCIRYes() {		
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_MHX_SxCIR_Yes","click", "More_HIN_MHX");
		}
		
	//Health Information Entry - Medical History ends
		
		//Health Information Entry- Preventive Health

		public static void logHINPRECOVID19Save() {
			// The method names in this group say PRE or PREV, but every logged name starts with
			// HIN_PREV_ and uses the section "Preventive_Health".
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_PREV_COV19_Save","click", "Preventive_Health");
		}

		public static void logHINPRECOVIDDelete() {
			// This method is named COVID without the 19, yet it logs the same COV19 event stem as
			// the Save above.
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_PREV_COV19_Delete","click", "Preventive_Health");
		}
		
		public static void logHINPREVABIAdd() {
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_PREV_ABI_Add","click", "Preventive_Health");
		}
		
		public static void logHINPREVABIBack() {
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_PREV_ABI_Back","click", "Preventive_Health");
		}
		
		public static void logHINPREDENCancel() {
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_PREV_DEN_Cancel","click", "Preventive_Health");
		}

    /**
     * Preventive health events. Each method passes its own event name, the fixed type "click" and
     * the fixed screen "Preventive_Health". Method names and event strings follow a similar
     * HIN_PREV_<group>_<action> pattern, but neither is derived from the other. Only the string
     * literal decides what is recorded, so renaming a method never changes the event, while
     * editing a literal does.
     */
    public static void logHINPREVABICancel() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_PREV_ABI_Cancel", "click", "Preventive_Health");

    }



    public static void logHINPREVABIDelete() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_PREV_ABI_Delete", "click", "Preventive_Health");

    }



    public static void logHINPREVABISave() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_PREV_ABI_Save", "click", "Preventive_Health");

    }



    /**
     * Save_OK is a separate event from Save, so a save and its confirmation are recorded as two
     * distinct events. A caller that wants both recorded has to call both methods.
     */
    public static void logHINPREVABISaveOK() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_PREV_ABI_Save_OK", "click", "Preventive_Health");

    }



    public static void logHINPREVABISelect() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_PREV_ABI_Select", "click", "Preventive_Health");

    }



    public static void logHINPREVBHSAdd() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_PREV_BHS_Add", "click", "Preventive_Health");

    }



    public static void logHINPREVBHSCancel() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_PREV_BHS_Cancel", "click", "Preventive_Health");

    }



    public static void logHINPREVBHSDelete() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_PREV_BHS_Delete", "click", "Preventive_Health");

    }



    public static void logHINPREVBHSSave() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_PREV_BHS_Save", "click", "Preventive_Health");

    }



    public static void logHINPREVBack() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_PREV_Back", "click", "Preventive_Health");

    }



    public static void logHINPREVCFEAdd() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_PREV_CFE_Add", "click", "Preventive_Health");

    }



    public static void logHINPREVCFEBack() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_PREV_CFE_Back", "click", "Preventive_Health");

    }



    public static void logHINPREVCFECancel() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_PREV_CFE_Cancel", "click", "Preventive_Health");

    }



    public static void logHINPREVCFEDelete() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_PREV_CFE_Delete", "click", "Preventive_Health");

    }



    public static void logHINPREVCFESave() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_PREV_CFE_Save", "click", "Preventive_Health");

    }



    public static void logHINPREVCFESelect() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_PREV_CFE_Select", "click", "Preventive_Health");

    }



    /**
     * The method name spells COVID19, but the event string uses COV19, as do the two methods after
     * it. A search for the event that uses the method's spelling will not find these strings.
     */
    public static void logHINPREVCOVID19Add() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_PREV_COV19_Add", "click", "Preventive_Health");

    }



    public static void logHINPREVCOVID19Back() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_PREV_COV19_Back", "click", "Preventive_Health");

    }



    public static void logHINPREVCOVID19Select() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_PREV_COV19_Select", "click", "Preventive_Health");

    }



    public static void logHINPREVDEEAdd() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_PREV_DEE_Add", "click", "Preventive_Health");

    }



    public static void logHINPREVDEEBack() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_PREV_DEE_Back", "click", "Preventive_Health");

    }



    public static void logHINPREVDEECancel() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_PREV_DEE_Cancel", "click", "Preventive_Health");

    }



    public static void logHINPREVDEEDelete() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_PREV_DEE_Delete", "click", "Preventive_Health");

    }



    public static void logHINPREVDEESave() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_PREV_DEE_Save", "click", "Preventive_Health");

    }



    public static void logHINPREVDEESelect() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_PREV_DEE_Select", "click", "Preventive_Health");

    }



    /**
     * The method name says DENS, but the event string is HIN_PREV_DEN_Back.
     */
    public static void logHINPREVDENSBack() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_PREV_DEN_Back", "click", "Preventive_Health");

    }



    public static void logHINPREVDSMESAdd() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_PREV_DSMES_Add", "click", "Preventive_Health");

    }



    public static void logHINPREVDSMESBack() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_PREV_DSMES_Back", "click", "Preventive_Health");

    }



    public static void logHINPREVDSMESCancel() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_PREV_DSMES_Cancel", "click", "Preventive_Health");

    }



    public static void logHINPREVDSMESDelete() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_PREV_DSMES_Delete", "click", "Preventive_Health");

    }



    public static void logHINPREVDSMESSave() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_PREV_DSMES_Save", "click", "Preventive_Health");

    }



    /**
     * This is recorded as its own event, apart from HIN_PREV_DSMES_Save above.
     */
    public static void logHINPREVDSMESSaveOK() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_PREV_DSMES_Save_OK", "click", "Preventive_Health");

    }



    public static void logHINPREVDSMESSelect() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_PREV_DSMES_Select", "click", "Preventive_Health");

    }



    public static void logHINPREVFLSAdd() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_PREV_FLS_Add", "click", "Preventive_Health");

    }



    public static void logHINPREVFLSCancel() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_PREV_FLS_Cancel", "click", "Preventive_Health");

    }



    public static void logHINPREVFLSDelete() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_PREV_FLS_Delete", "click", "Preventive_Health");

    }



    public static void logHINPREVFLSSave() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_PREV_FLS_Save", "click", "Preventive_Health");

    }



    public static void logHINPREVFLUAdd() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_PREV_FLU_Add", "click", "Preventive_Health");

    }



    public static void logHINPREVFLUBack() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_PREV_FLU_Back", "click", "Preventive_Health");

    }



    public static void logHINPREVFLUCancel() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_PREV_FLU_Cancel", "click", "Preventive_Health");

    }



    public static void logHINPREVFLUDelete() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_PREV_FLU_Delete", "click", "Preventive_Health");

    }



    public static void logHINPREVFLUSave() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_PREV_FLU_Save", "click", "Preventive_Health");

    }



    public static void logHINPREVFLUSaveOK() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_PREV_FLU_Save_OK", "click", "Preventive_Health");

    }



    public static void logHINPREVFLUSelect() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_PREV_FLU_Select", "click", "Preventive_Health");

    }



    public static void logHINPREVHEPBBack() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_PREV_HEPB_Back", "click", "Preventive_Health");

    }



    public static void logHINPREVHEPBSave() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_PREV_HEPB_Save", "click", "Preventive_Health");

    }



    public static void logHINPREVHEPBSaveOK() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_PREV_HEPB_Save_OK", "click", "Preventive_Health");

    }



    public static void logHINPREVHEPBSelect() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_PREV_HEPB_Select", "click", "Preventive_Health");

    }



    public static void logHINPREVHFSAdd() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_PREV_HFS_Add", "click", "Preventive_Health");

    }



    public static void logHINPREVHFSCancel() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_PREV_HFS_Cancel", "click", "Preventive_Health");

    }



    public static void logHINPREVHFSDelete() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_PREV_HFS_Delete", "click", "Preventive_Health");

    }



    public static void logHINPREVHFSSave() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_PREV_HFS_Save", "click", "Preventive_Health");

    }



    public static void logHINPREVMNTAdd() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_PREV_MNT_Add", "click", "Preventive_Health");

    }



    public static void logHINPREVMNTBack() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_PREV_MNT_Back", "click", "Preventive_Health");

    }



    public static void logHINPREVMNTCancel() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_PREV_MNT_Cancel", "click", "Preventive_Health");

    }



    public static void logHINPREVMNTDelete() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_PREV_MNT_Delete", "click", "Preventive_Health");

    }



    public static void logHINPREVMNTSave() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_PREV_MNT_Save", "click", "Preventive_Health");

    }



    public static void logHINPREVMNTSaveOK() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_PREV_MNT_Save_OK", "click", "Preventive_Health");

    }



    public static void logHINPREVMNTSelect() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_PREV_MNT_Select", "click", "Preventive_Health");

    }



    public static void logHINPREVPNEUMOAdd() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_PREV_PNEUMO_Add", "click", "Preventive_Health");

    }



    public static void logHINPREVPNEUMOBack() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_PREV_PNEUMO_Back", "click", "Preventive_Health");

    }



    public static void logHINPREVPNEUMOCancel() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_PREV_PNEUMO_Cancel", "click", "Preventive_Health");

    }



    public static void logHINPREVPNEUMODelete() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_PREV_PNEUMO_Delete", "click", "Preventive_Health");

    }



    public static void logHINPREVPNEUMOSave() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_PREV_PNEUMO_Save", "click", "Preventive_Health");

    }



    public static void logHINPREVPNEUMOSaveOK() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_PREV_PNEUMO_Save_OK", "click", "Preventive_Health");

    }



    public static void logHINPREVPNEUMOSelect() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_PREV_PNEUMO_Select", "click", "Preventive_Health");

    }



    public static void logHINPREVRSVAdd() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_PREV_RSV_Add", "click", "Preventive_Health");

    }



    public static void logHINPREVRSVCancel() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_PREV_RSV_Cancel", "click", "Preventive_Health");

    }



    public static void logHINPREVRSVDelete() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_PREV_RSV_Delete", "click", "Preventive_Health");

    }



    public static void logHINPREVRSVSave() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_PREV_RSV_Save", "click", "Preventive_Health");

    }


	//SMART Visit Report
	public static void logHINSVRAddPersonCancel(){
		// Smart Visit Report events. These build the three arguments in locals first; the call
		// that results is the same as the one-line form used above. Every method in this group
		// passes the same screen name, Smart_Visit_ReportREG_Gender_Entry_Success, whichever
		// action fired. So the screen field does not tell these events apart; only eventName does.
		String eventName = "HIN_SVR_AddPerson_Cancel";
		String eventType = "click";
		String screenName = "Smart_Visit_ReportREG_Gender_Entry_Success";
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(eventName, eventType, screenName);
	}
	public static void logHINSVRAddPersonClick(){
		// The plain click event is HIN_SVR_AddPerson with no suffix. The Cancel, Done and
		// contact-type variants each carry their own suffix and are counted separately.
		String eventName = "HIN_SVR_AddPerson";
		String eventType = "click";
		String screenName = "Smart_Visit_ReportREG_Gender_Entry_Success";
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(eventName, eventType, screenName);
	}
	public static void logHINSVRAddPersonDone(){
		String eventName = "HIN_SVR_AddPerson_Done";
		String eventType = "click";
		String screenName = "Smart_Visit_ReportREG_Gender_Entry_Success";
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(eventName, eventType, screenName);
	}
	/**
	 * Choosing email and fax together logs one combined event, HIN_SVR_AddPerson_EmailFax. It does
	 * not log the separate Email and Fax events defined below.
	 */
	public static void logHINSVRAddPersonEmailAndFaxClick(){
		String eventName = "HIN_SVR_AddPerson_EmailFax";
		String eventType = "click";
		String screenName = "Smart_Visit_ReportREG_Gender_Entry_Success";
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(eventName, eventType, screenName);
	}
	public static void logHINSVRAddPersonEmailClick(){
		String eventName = "HIN_SVR_AddPerson_Email";
		String eventType = "click";
		String screenName = "Smart_Visit_ReportREG_Gender_Entry_Success";
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(eventName, eventType, screenName);
	}
	public static void logHINSVRAddPersonFaxClick(){
		String eventName = "HIN_SVR_AddPerson_Fax";
		String eventType = "click";
		String screenName = "Smart_Visit_ReportREG_Gender_Entry_Success";
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(eventName, eventType, screenName);
	}
	/**
	 * This logs HIN_SVR_Back. The scheduling flow has its own HIN_SVR_SchReport_Back, so the two
	 * back actions are recorded under different names.
	 */
	public static void logHINSVRBackClick(){
		String eventName = "HIN_SVR_Back";
		String eventType = "click";
		String screenName = "Smart_Visit_ReportREG_Gender_Entry_Success";
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(eventName, eventType, screenName);
	}
	public static void logHINSVRFoodDiary(){
		String eventName = "HIN_SVR_FoodDiary";
		String eventType = "click";
		String screenName = "Smart_Visit_ReportREG_Gender_Entry_Success";
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(eventName, eventType, screenName);
	}
	public static void logHINSVRFullReport(){
		String eventName = "HIN_SVR_FullReport";
		String eventType = "click";
		String screenName = "Smart_Visit_ReportREG_Gender_Entry_Success";
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(eventName, eventType, screenName);
	}
	public static void logHINSVRHelp(){
		String eventName = "HIN_SVR_Help";
		String eventType = "click";
		String screenName = "Smart_Visit_ReportREG_Gender_Entry_Success";
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(eventName, eventType, screenName);
	}
	public static void logHINSVRMyselfClick(){
		String eventName = "HIN_SVR_Myself";
		String eventType = "click";
		String screenName = "Smart_Visit_ReportREG_Gender_Entry_Success";
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(eventName, eventType, screenName);
	}
	public static void logHINSVRPrevReportView(){
		String eventName = "HIN_SVR_PrevReport_View";
		String eventType = "click";
		String screenName = "Smart_Visit_ReportREG_Gender_Entry_Success";
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(eventName, eventType, screenName);
	}
	/**
	 * The method name refers to a send confirmation, but the event string is
	 * HIN_SVR_SendReport_OK. That string is distinct from HIN_SVR_SchReport_OK, which
	 * logHINSVRSchReportOK logs further down.
	 */
	public static void logHINSVRReportSendConfirmationOk(){
		String eventName = "HIN_SVR_SendReport_OK";
		String eventType = "click";
		String screenName = "Smart_Visit_ReportREG_Gender_Entry_Success";
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(eventName, eventType, screenName);
	}
	/**
	 * The scheduled-report events all share the HIN_SVR_SchReport prefix. Each action (Back, Date,
	 * Delete, Edit, the frequency choices, No, OK, Save) has its own method and literal.
	 */
	public static void logHINSVRSchReport(){
		String eventName = "HIN_SVR_SchReport";
		String eventType = "click";
		String screenName = "Smart_Visit_ReportREG_Gender_Entry_Success";
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(eventName, eventType, screenName);
	}
	public static void logHINSVRSchReportBack(){
		String eventName = "HIN_SVR_SchReport_Back";
		String eventType = "click";
		String screenName = "Smart_Visit_ReportREG_Gender_Entry_Success";
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(eventName, eventType, screenName);
	}
	public static void logHINSVRSchReportDate(){
		String eventName = "HIN_SVR_SchReport_Date";
		String eventType = "click";
		String screenName = "Smart_Visit_ReportREG_Gender_Entry_Success";
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(eventName, eventType, screenName);
	}
	public static void logHINSVRSchReportDelete(){
		String eventName = "HIN_SVR_SchReport_Delete";
		String eventType = "click";
		String screenName = "Smart_Visit_ReportREG_Gender_Entry_Success";
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(eventName, eventType, screenName);
	}
	public static void logHINSVRSchReportEdit(){
		String eventName = "HIN_SVR_SchReport_Edit";
		String eventType = "click";
		String screenName = "Smart_Visit_ReportREG_Gender_Entry_Success";
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(eventName, eventType, screenName);
	}
	/**
	 * Each frequency option is a separate event with its own literal. Once and Q30D are the only
	 * two defined here, so a further option would need its own method and string.
	 */
	public static void logHINSVRSchReportFreqOnceClick(){
		String eventName = "HIN_SVR_SchReport_Freq_Once";
		String eventType = "click";
		String screenName = "Smart_Visit_ReportREG_Gender_Entry_Success";
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(eventName, eventType, screenName);
	}
	public static void logHINSVRSchReportFreqQ30DClick(){
		String eventName = "HIN_SVR_SchReport_Freq_Q30D";
		String eventType = "click";
		String screenName = "Smart_Visit_ReportREG_Gender_Entry_Success";
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(eventName, eventType, screenName);
	}
	/**
	 * No and OK are logged as two separate events rather than as one event with a value. The
	 * analytics call here takes only name, type and screen.
	 */
	public static void logHINSVRSchReportNo(){
		String eventName = "HIN_SVR_SchReport_No";
		String eventType = "click";
		String screenName = "Smart_Visit_ReportREG_Gender_Entry_Success";
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(eventName, eventType, screenName);
	}
	public static void logHINSVRSchReportOK(){
		String eventName = "HIN_SVR_SchReport_OK";
		String eventType = "click";
		String screenName = "Smart_Visit_ReportREG_Gender_Entry_Success";
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(eventName, eventType, screenName);
	}
	public static void logHINSVRSchReportSave(){
		String eventName = "HIN_SVR_SchReport_Save";
		String eventType = "click";
		String screenName = "Smart_Visit_ReportREG_Gender_Entry_Success";
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(eventName, eventType, screenName);
	}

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

    /**
     * Each method fetches the analytics object through MobilePlatformFactoryLocator on every call
     * instead of holding a reference. It passes three strings to logEvent: the event name, the
     * action, and a screen or value label. Only the string literals are logged, so renaming a
     * method changes nothing that is reported, while editing a literal does. This method and
     * logHomeMSGSwipeDelete are the only fixed events here whose action is "swipe" rather than
     * "click".
     */
    public static void logHomeScreenGoalCardSwiped()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_WLG_completed_swipe", "swipe", "HOME_SCREEN");
    }

    public static void logHomeMSGShowSVR()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_MSG_Show_SVR", "click", "Message_List");
    }

    public static void logHomeMSGShowUnread()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_MSG_Show_Unread", "click", "Message_List");
    }

    public static void logHomeMSGShowWeeklyReport()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_MSG_Show_WeeklyReport", "click", "Weekly_Report");
    }

    public static void logHomeMSGSwipeDelete()
    {
        // The logged name is Home_MSG_Delete, without the "Swipe" that the method name carries.
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_MSG_Delete", "swipe", "Message_List");
    }

    public static void logHomeRecipesView()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_Recipes_View", "click", "Home");
    }

    public static void logHomeRecipesBack()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_Recipes_Back", "click", "Resources");
    }


    public static void logHomeREHEOnlyMenuSelect()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_REHE_OnlyMenu_Select", "click", "Restaurant_Helper");
    }

    public static void logHomeREHEAllSelect()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_REHE_All_Select", "click", "Restaurant_Helper");
    }

    public static void logHomeREHESearch()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_REHE_Search", "click", "Restaurant_Helper");
    }

    public static void logHomeREHEBack()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_REHE_Back", "click", "Restaurant_Helper");
    }

    public static void logHomeREHEGetStarted()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_REHE_GetStarted", "click", "Home");
    }

    public static void logHomeSavingsLearnMoreClick()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_Savings_LearnMore", "click", "Home");
    }

	/**
	 * Uses the same quiz view label as the All_INSCAL_Q1 to Q5 Next and Cancel events further
	 * down.
	 */
	public static void logInsCalQSContinueSuccess() {
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_INSCAL_Continue_Success", "click", "INSULIN_CALCULATOR_Quiz_View");
	}

    public static void logHomePregFactoIdDelete()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_PregFactoid_Delete", "click", "Home");
    }

    public static void logHomePregMedAlertDelete()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_PregMedAlert_Delete", "click", "Home");
    }

    public static void logHomePregDueDateUpdateNow()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_PregDueDate_UpdateNow", "click", "Home");
    }

    /**
     * Has the same "Home" label as logHomePregDueDateUpdateNow, so only the Info_ prefix in the
     * event name tells the two apart.
     */
    public static void logInfoPregDueDateUpdateNow(){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Info_PregDueDate_UpdateNow", "click", "Home");
    }

    public static void logHomeWLLogWeightClick()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_WL_LogWeight", "click", "Home");
    }


    public static void logHomeTBGMSmartButtonSkip()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_TBGM_SmartButton_Skip", "click", "ONB_TBGM_Welcome");
    }

    public static void logHomeTBGMConnectNow()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_TBGM_ConnectNow", "click",
                "Home");
    }

    public static void logHomeVialLearnMoreClick()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_Vial_LearnMore", "click", "Home");
    }

    public static void logHomeUnlockCardClick()
    {
        // The logged name is Home_Unlock_Add, not a name ending in Click.
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_Unlock_Add", "click", "Home");
    }

    public static void logHomeUnlockAddMedYesClick()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_Unlock_AddMed_Yes", "click", "Home");
    }

    public static void logHomeUnlockAddMedYesDateClick()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_Unlock_AddMed_Yes_date", "click", "Home");
    }

    public static void logHomeUnlockAddMedNextClick()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_Unlock_AddMed_Next", "click", "Home");
    }

    public static void logHomeUnlockAddMedBackClick()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_Unlock_AddMed_Back", "click", "Home");
    }
    public static void logHomeTSBSmartButtonSkip(){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_TSB_SmartButton_Skip", "click", "ONB_TSB_Welcome");
    }

    public static void logHomeTSBConnectNow(){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_TSB_ConnectNow", "click",
                "Home");
    }

    public static void logHome_IP_EDU_link(){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_IP_EDU_link", "click",
                "Home");

    }
    public static void logHomeMedInsulinViewMore(){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_Med_Insulin_ViewMore", "click", "INSULIN_CALCULATOR_Quiz_View");
    }
    public static void logHomeMedInsulinEditEntry(){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_Med_Insulin_EditEntry", "click", "INSULIN_ENTRY_View");
    }

    public static void logHomeWCHOk()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_WCH_Ok", "click", "Home");
    }

    public static void logHomeWCHCancel()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_WCH_Cancel", "click", "Home");
    }

    public static void logHomeWCHView()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_WCH_View", "click", "Home");
    }

    public static void logHomeMedResourcesExploreNowClick()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_MedResources_ExploreNow", "click",
                                                                                        "Home");
    }
    /**
     * The caller supplies the event name and the third value, and the action is always "click".
     * logLearnEvents, logLibreCGMEvents, logItemInfoIconClick and logLogbookAddFruitEntryClick
     * make the identical call. Choosing one over another changes nothing that is logged.
     */
    public static void logHomeScreenChatVideoClickEvent(String eventName, String value)
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(eventName, "click",
                value);
    }
    public static void logLearnEvents(String eventName, String value)
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(eventName, "click",
                value);
    }

    /**
     * The caller chooses only the event name. The label is fixed, unlike in the two-argument
     * pass-through methods.
     */
    public static void logInsulinCalculatorEvent(String eventName) {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(eventName, "click",
                "MENTAL_WELLBEING");
    }

    public static void logInsulinNotSupportedDialogOkButtonClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("More_MEDS_AddMed_INS_NoSupport_OK", "click",
                                                                                        "Medications");

    }

    // LibreCGM Events
    public static void logLibreCGMEvents(String eventName, String value) {

        // Both strings come from the caller unchanged, with the action fixed to "click".
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(eventName, "click",
                value);
    }
    public static void logHomeMedListDoneClick()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_MedList_Done", "click", "Home");
    }

    public static void logHomeMedAddEntry()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_Med_AddEntry", "click", "Home");
    }
	
	public static void logHomeMedSupportJourneyBackClick()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_MedSupport_Journey_Back",
                                                                                        "click", "HOME_SCREEN");
    }
    public static void logHomeMedReminderSaveClick()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_MedReminder_Save", "click", "Home");
    }
    public static void logHomeMedReminderToggleOnClick()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_MedReminder_ToggleOn", "click", "Home");
    }
    public static void logHomeMedReminderToggleOffClick()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_MedReminder_ToggleOff", "click", "REGISTRATION_SELECT_MEDICATION_SCREEN");
    }

    public static void logHome_Profile_Link_Apple(){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_Profile_Link_Apple", "click",
                "My_Profile");
    }

    public static void logHomeProfileLinkGoogle(){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_Profile_Link_Google", "click",
                "My_Profile");
    }

    public static void logHomeSyncDeviceGetStartedClick(){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_SyncDevice_GetStarted", "click",
                "Home");
    }

    public static void logHomeMedSupportJourneyGuidedCardClick(){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_MedSupport_Journey_1st", "click",
                "HOME_SCREEN");
    }

    /**
     * The label is built by string concatenation, so mWeek "3" gives "JRN_WK3". A null mWeek gives
     * "JRN_WKnull" rather than an exception. logHomeMedSupportVideoOnClick builds its label the
     * same way.
     */
    public static void logHomeMedSupportAddOnClick(String mWeek){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_MedSupport_Add", "click",
                "JRN_WK" +mWeek);
    }

    public static void logHomeMedSupportVideoOnClick(String mWeek){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_MedSupport_Video", "click",
                "JRN_WK" +mWeek);
    }

    public static void logHomeMedSupportJourneyXOnClick(){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_MedSupport_Journey_X", "click",
                "HOME_SCREEN");
    }


    /**
     * Uses a different prefix from the Add and Video events, so mWeek "3" gives "HOME_SCREEN_3",
     * not "JRN_WK3".
     */
    public static void logHomeMedSupportJourneyWeekOnClick(String mWeek){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_MedSupport_Journey_Week", "click",
                "HOME_SCREEN_" +mWeek);
    }

    public static void logLogbookAddActivityEntryClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Logbook_ACT_AddEntry", "click",
                "Logbook_Access");
    }

    public static void logLogbookActivityDeleteEntryClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Logbook_ACT_DeleteEntry", "click",
                "Logbook_Access");
    }

    public static void logLogbookActivityEditEntrySave() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Logbook_ACT_EditActivity_Save", "click",
                "Exercise");
    }

    public static void logLogbookActivityEditEntryCancel() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Logbook_ACT_EditActivity_Cancel", "click",
                "Exercise");
    }


    public static void logLogbookAddFoodEntryClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Logbook_Food_AddEntry", "click",
                "Logbook_Access");
    }

    /**
     * Despite the method name, both the event and the label come from the caller, so this logs
     * whatever pair it is given.
     */
    public static void logLogbookAddFruitEntryClick(String event, String veggieEventPlaceHolder) {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(event, "click",
                veggieEventPlaceHolder);

    }

    public static void logLogbookAddMedEntryClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Logbook_Med_AddEntry", "click",
                "Logbook_Access");
    }

    public static void logLogbookAddBPEntryClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Logbook_BP_AddEntry", "click",
                "Logbook_Access");
    }

    public static void logLogbookAddBGEntryClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Logbook_BG_AddEntry", "click",
                "Logbook_Access");
    }
    public static void logItemInfoIconClick(String event, String value) {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(event, "click", value);
    }

    /**
     * The event name and the label are the same string.
     */
    public static void logLogbookAccess() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Logbook_Access", "click",
                "Logbook_Access");
    }

    /**
     * The name is preText, then type, then "_Entry_Edit", joined first and then passed as one
     * string to ReplaceSpaceWithUnderscore. For example, preText "Logbook_" with type "Mood" gives
     * "Logbook_Mood_Entry_Edit" before that call. A null piece becomes "null" in the string. Only
     * pageName reaches logEvent unchanged.
     */
    public static void logJournalEntryEdit(String type, String preText, final String pageName) {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(AppSupportResource.ReplaceSpaceWithUnderscore(
                preText + type + "_Entry_Edit"), "click", pageName);
    }

    /**
     * Built the same way as in logJournalEntryEdit, but without a prefix, so type "Mood" gives
     * "Mood_Entry_Save" before ReplaceSpaceWithUnderscore. The label is always "Rating".
     */
    public static void logJournalEntrySave(String type) {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(AppSupportResource.ReplaceSpaceWithUnderscore(
                type + "_Entry_Save"), "click", "Rating");
    }

    /**
     * type goes into the name directly, without ReplaceSpaceWithUnderscore, so any spaces in it
     * stay in the logged name. Type "Mood" gives "Logbook_Mood_DeleteRating".
     */
    public static void logJournalDeleteRating(String type) {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Logbook_"+type+"_DeleteRating", "click", "Home");
    }

    public static void logJournalEntryFromFAb() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Fab_JournalEntry_View", "click",
                "Home");
    }

    public static void logHomeScreenFavIconClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_Favorites_Access", "click", "Home");
    }

    /**
     * Questions 1 to 5 each have their own Cancel and Next methods, all labelled
     * INSULIN_CALCULATOR_Quiz_View. The question number exists only in the event name, so each
     * further question needs its own pair of methods here.
     */
    public static void logInsCalcQ1Cancel() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_INSCAL_Q1_Cancel", "click",
                "INSULIN_CALCULATOR_Quiz_View");
    }

    public static void logInsCalcQ2Cancel() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_INSCAL_Q2_Cancel", "click",
                "INSULIN_CALCULATOR_Quiz_View");
    }

    public static void logInsCalcQ3Cancel() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_INSCAL_Q3_Cancel", "click",
                "INSULIN_CALCULATOR_Quiz_View");
    }

    public static void logInsCalcQ4Cancel() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_INSCAL_Q4_Cancel", "click",
                "INSULIN_CALCULATOR_Quiz_View");
    }

    public static void logInsCalcQ5Cancel() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_INSCAL_Q5_Cancel", "click",
                "INSULIN_CALCULATOR_Quiz_View");
    }


    /**
     * The three Fail events log "Qs" with a lowercase s, unlike the QS in their method names.
     */
    public static void logInsCalcQSFail() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_INSCAL_Qs_Fail", "click",
                "INSULIN_CALCULATOR_Quiz_View");

    }

    public static void logInsCalcQSFailVideo() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_INSCAL_Qs_Fail_Video", "click",
                "INSULIN_CALCULATOR_Quiz_View");
    }

    public static void logInsCalcQSFailLater() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_INSCAL_Qs_Fail_Later", "click",
                "INSULIN_CALCULATOR_Quiz_View");
    }

    /**
     * The two video events share the INSULIN_CALCULATOR_VIDEO_View label. The settings events and
     * the HCP code events below each share their own View label in the same way.
     */
    public static void logInsCalcVideoView() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_INSCAL_Video_View", "click",
                "INSULIN_CALCULATOR_VIDEO_View");
    }

    public static void logInsCalcVideoContinue() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_INSCAL_Video_Continue", "click",
                "INSULIN_CALCULATOR_VIDEO_View");
    }

    public static void logInsCalcSettingsEdit() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_INSCAL_Settings_Edit", "click",
                "INSULIN_CALCULATOR_SETTINGS_View");
    }

    public static void logInsCalcSettingsAuthorize() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_INSCAL_Settings_Authorize", "click",
                "INSULIN_CALCULATOR_SETTINGS_View");
    }

    public static void logInsCalcSettingsSuccessful() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_INSCAL_Settings_Successful", "click",
                "INSULIN_CALCULATOR_SETTINGS_View");
    }

    public static void logInsCalHCPCodeActivationContinue() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_INSCAL_HCPcode_Continue", "click",
                "INSULIN_CALCULATOR_ACTIVATION_View");
    }

    public static void logInsCalHCPCodeCancel() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_INSCAL_HCPcode_Cancel", "click",
                "INSULIN_CALCULATOR_ACTIVATION_View");
    }

    public static void logInsCalHCPCodeEntry() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_INSCAL_HCPcode_Entry", "click",
                "INSULIN_CALCULATOR_ACTIVATION_View");
    }

    public static void logInsCalHCPCodeFailure() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_INSCAL_HCPcode_Failure", "click",
                "INSULIN_CALCULATOR_ACTIVATION_View");
    }

    public static void logInsCalHCPCodeSuccess() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_INSCAL_HCPcode_Success", "click",
                "INSULIN_CALCULATOR_ACTIVATION_View");
    }

    public static void logInsCalQ1Next() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_INSCAL_Q1_Next", "click",
                "INSULIN_CALCULATOR_Quiz_View");
    }

    public static void logInsCalQ2Next() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_INSCAL_Q2_Next", "click",
                "INSULIN_CALCULATOR_Quiz_View");
    }

    public static void logInsCalQ3Next() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_INSCAL_Q3_Next", "click",
                "INSULIN_CALCULATOR_Quiz_View");
    }

    public static void logInsCalQ4Next() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_INSCAL_Q4_Next", "click",
                "INSULIN_CALCULATOR_Quiz_View");
    }

    public static void logInsCalQ5Next() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_INSCAL_Q5_Next", "click",
                "INSULIN_CALCULATOR_Quiz_View");
    }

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
    public static void logMedicalHistoryEvent(String eventName) {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(eventName, "click", "Medical_History");
    }

    public static void logMedicationSelectionMounjaroClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("REG_Select_MJO", "click", "REGISTRATION_SELECT_MEDICATION_SCREEN");
    }

    public static void logMedicationSelectionZepboundClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("REG_Select_ZEP", "click", "REGISTRATION_SELECT_MEDICATION_SCREEN");
    }

    public static void logMeditationCardClickView(String resourceName) {
        // Only this method and logMeditationFilterClickView pass the composed name through
        // AppSupportResource.ReplaceSpaceWithUnderscore. Every other builder here concatenates its
        // argument as given. A null argument becomes the text "null" by Java string concatenation
        // before that call, as in "Meditation_null_View".
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(AppSupportResource.ReplaceSpaceWithUnderscore("Meditation_" + resourceName + "_View"), "click", "Resources");
    }

    public static void logMeditationCardPlayForwardBackward(String direction) {
        // The argument "X" gives "Meditation_Audio_X_15sec". The argument is not space-normalised,
        // and a null one yields "Meditation_Audio_null_15sec".
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Meditation_Audio_" + direction + "_15sec", "click", "Action_Plan");
    }

    public static void logMeditationCardPlayPause(String playState) {
        // There is no suffix here, so "X" gives "Meditation_Audio_X". That name stays distinct
        // from the _15sec seek event for the same argument.
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Meditation_Audio_" + playState, "click", "Resources");
    }

    public static void logMeditationClickEvents(String eventName, String screenName) {
        // This is fully generic: both the event name and the screen label come from the caller and
        // go through unchanged. It behaves exactly like logMicroChallengeClickEvents and
        // logMoreDiscoverItemClick.
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(eventName, "click", screenName);
    }

    public static void logMeditationFilterClickView(String categoryName) {
        // The argument "X" gives "Meditation_X_Filter_View" before ReplaceSpaceWithUnderscore is
        // applied. The screen label is fixed as "Resources", the same as the card view event.
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(AppSupportResource.ReplaceSpaceWithUnderscore("Meditation_" + categoryName + "_Filter_View"), "click", "Resources");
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

    public static void logMentalWellbeingClickEvent(String eventName) {
        // The caller supplies the whole event name unchanged. Only the "MENTAL_WELLBEING" label is
        // fixed.
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(eventName, "click", "MENTAL_WELLBEING");
    }

    public static void logMentalWellbeingViewFromResources() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("RESO_MWB_View", "click", "Resources");
    }

    public static void logMicroChallengeClickEvents(String eventName, String screenName) {
        // This is the same pass-through as logMeditationClickEvents. Nothing is prefixed or
        // normalised, so the caller owns the whole name.
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(eventName, "click", screenName);
    }

    public static void logMicroChallengeJoinClick(String challengeName) {
        // The argument "X" gives "RESO_CHL_X_Join" under the "JOIN_MICRO_CHALLENGE" label. The
        // argument is used as given, with no space replacement.
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("RESO_CHL_" + challengeName + "_Join", "click", "JOIN_MICRO_CHALLENGE");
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

    public static void logMoodTypEntry(String sourceScreen, String moodType, String screenName) {
        // No separator is put between sourceScreen and moodType, so "A_" and "B" give "A_B_Entry_View" while
        // "A" and "B" give "AB_Entry_View". The caller must supply any underscore. The screen
        // label is also the caller's, not a fixed one.
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(sourceScreen + moodType + "_Entry_View", "click", screenName);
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

    public static void logMoreDiscoverCardClick(String analyticsName) {
        // The argument "X" gives "DISC_X_CARD_CLICK". It shares the DISC_ prefix and the
        // "Discover" label with logMoreDiscoverCardDelete, so the two events differ only in the
        // suffix.
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("DISC_" + analyticsName + "_CARD_CLICK", "click", "Discover");
    }

    public static void logMoreDiscoverCardDelete(String analyticsName) {
        // The argument "X" gives "DISC_X_CARD_DELETE". A null argument becomes
        // "DISC_null_CARD_DELETE".
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("DISC_" + analyticsName + "_CARD_DELETE", "click", "Discover");
    }

    public static void logMoreDiscoverItemClick(String eventName, String screenName) {
        // This is the same pass-through as logMeditationClickEvents. The "Discover" label used by
        // the card events is not applied here unless the caller passes it.
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(eventName, "click", screenName);
    }

    public static void logMoreEditMedChangeMedClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("More_MEDS_EditMed_ChangeMed", "click", "MORE_MEDICATION_LIST_SCREEN");
    }

    public static void logMoreFeedbackSave() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("More_Feedback_Save_Success", "click", "More");
    }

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
	
	//Obd_Add_Con_Mrt_Res_On	Consents
	public static void logONBCONSMarketResearchON(){
		// Each helper looks up the factory and its analytics service at call time and keeps
		// nothing, so whatever factory the locator holds at that moment receives the event. The
		// three arguments are the event name, the action ("click" or "auto") and the group; the
		// consent events go under the "Registration" group, not "Consents" as the comments above
		// them say.
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Obd_Add_Con_Mrt_Res_On", "click", "Registration");
	}
	
	
	//Obd_Add_Con_Mrtng_Off	Consents
	public static void logONBCONSMarketingOFF(){
		// The ON and OFF choices are separate event names, not one event with a value, so each
		// toggle state needs its own helper and its own literal.
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Obd_Add_Con_Mrtng_Off", "click","Registration");
	}
	
	//Obd_Add_Con_Mrtng_On	Consents
	public static void logONBCONSMarketingON(){
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Obd_Add_Con_Mrtng_On", "click", "Registration");
	}
	
	//Obd_Add_Con_Med_Res_Off	Consents
	public static void logONBCONSMedicalResearchOFF(){
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Obd_Add_Con_Med_Res_Off", "click", "Registration");
	}
	
	//Obd_Add_Con_Med_Res_On	Consents
	public static void logONBCONSMedicalResearchON(){
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Obd_Add_Con_Med_Res_On", "click", "Registration");
	}
	
	//Obd_Add_Con_Next	Consents
	public static void logONBCONSNextButtonClick(){
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Obd_Add_Con_Next", "click", "Registration");
	}
	
	//ONB_TBGM_Welcome	Device Pairing
	public static void logONBTBGMWelcome(){
		// Only this and the TSB welcome helper use logScreen, which takes just a name with no
		// action or group.
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logScreen("ONB_TBGM_Welcome");
	}
	
	//ONB_TSB_Welcome	Device Pairing
	public static void logONBTSBWelcome(){
		// The same literal is also the group of the TSB welcome Connect and Skip events further
		// down, so renaming it here without renaming there splits the screen from its button
		// events.
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logScreen("ONB_TSB_Welcome");
	}
	
	//All_BGM_VerioFlex_Connect	Glucose Meter Pairing	
	public static void logOTVFAccess(){
		// The connect entry, connect OK, pair fail and pair success events carry the
		// All_BGM_VerioFlex prefix, while the numbered steps carry All_VerioFlex_Connect; a report
		// filtering on one prefix sees only one of these sets.
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_BGM_VerioFlex_Connect", "click", "GLUCOSE_METER");
	}
	
	//All_VerioFlex_Connect_Back1	Glucose Meter Pairing
	public static void logOTVFBack1(){
		// The digit in the event name and in the method name is the step index within the
		// VerioFlex connect flow; keep them matched when adding steps.
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_VerioFlex_Connect_Back1", "click", "GLUCOSE_METER");
	}
	
	//All_VerioFlex_Connect_Back2	Glucose Meter Pairing
	public static void logOTVFBack2(){
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_VerioFlex_Connect_Back2", "click", "GLUCOSE_METER");
	}
	
	//All_VerioFlex_Connect_Back3	Glucose Meter Pairing
	public static void logOTVFBack3(){
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_VerioFlex_Connect_Back3", "click", "GLUCOSE_METER");
	}
	
	//All_VerioFlex_Connect_Cancel	Glucose Meter Pairing	
	 public static void logOTVFConnectCancel(){
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_VerioFlex_Connect_Cancel", "click", "GLUCOSE_METER");
	}
	 
	 //All_BGM_VerioFlex_Connect_OK	Glucose Meter Pairing
	 public static void logOTVFConnectOK(){
			// Sent with "auto", like the pair fail and success events, because it records an
			// outcome rather than a tap.
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_BGM_VerioFlex_Connect_OK", "auto", "GLUCOSE_METER");
	}
	 
	 //All_VerioFlex_Connect_TryAgain	Glucose Meter Pairing
	 public static void logOTVFConnectTryAgain(){
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_VerioFlex_Connect_TryAgain", "click", "GLUCOSE_METER");
	}
	
	//All_VerioFlex_Connect_Continue1	Glucose Meter Pairing
	 public static void logOTVFContinue1(){
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_VerioFlex_Connect_Continue1", "click", "GLUCOSE_METER");
	}
	 
	//All_VerioFlex_Connect_Continue2	Glucose Meter Pairing
	 public static void logOTVFContinue2(){
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_VerioFlex_Connect_Continue2", "click", "GLUCOSE_METER");
	}
	
	//All_VerioFlex_Connect_Pair	Glucose Meter Pairing
	 public static void logOTVFPair(){
			// The VerioFlex pair step is sent with "click".
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_VerioFlex_Connect_Pair", "click", "GLUCOSE_METER");
	}
	 
	//All_BGM_VerioFlex_PairFail	Glucose Meter Pairing
	 public static void logOTVFPairFail(){
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_BGM_VerioFlex_PairFail", "auto", "GLUCOSE_METER");
	}
	
	//All_BGM_VerioFlex_PairSucess	Glucose Meter Pairing
	 public static void logOTVFPairSuccess(){
			// The literal is what is sent, so renaming the method leaves the event unchanged,
			// while editing the literal sends a new event name. The literal here reads
			// "PairSucess".
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_BGM_VerioFlex_PairSucess", "auto", "GLUCOSE_METER");
	}
	 
	//All_VerioFlex_Connect_Skip1
	 public static void logOTVFSkip1(){
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_VerioFlex_Connect_Skip1", "click", "GLUCOSE_METER");
	}
	 
	//All_VerioFlex_Connect_Skip2	Glucose Meter Pairing
	 public static void logOTVFSkip2(){
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_VerioFlex_Connect_Skip2", "click", "GLUCOSE_METER");
	}
	 
	//All_VerioFlex_Connect_Skip3	Glucose Meter Pairing	
	 public static void logOTVFSkip3(){
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_VerioFlex_Connect_Skip3", "click", "GLUCOSE_METER");
	}
	 
	//All_BGM_VerioReflect_Connect	Glucose Meter Pairing	
	 public static void logOTVRAccess(){
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_BGM_VerioReflect_Connect", "click", "GLUCOSE_METER");
	}
	 
	//All_VerioReflect_Connect_Back1	Glucose Meter Pairing
	 public static void logOTVRBack1(){
			// VerioReflect steps run Back1 to Back5, Continue1 to Continue4 and Skip1 to Skip5;
			// the digit in the literal and in the method name must agree.
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_VerioReflect_Connect_Back1", "click", "GLUCOSE_METER");
	}
	
	//All_VerioReflect_Connect_Back2	Glucose Meter Pairing
	 public static void logOTVRBack2(){
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_VerioReflect_Connect_Back2", "click", "GLUCOSE_METER");
	}
	 
	//All_VerioReflect_Connect_Back3	Glucose Meter Pairing	
	 public static void logOTVRBack3(){
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_VerioReflect_Connect_Back3", "click", "GLUCOSE_METER");
	}
	 
	//All_VerioReflect_Connect_Back4	Glucose Meter Pairing	
	 public static void logOTVRBack4(){
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_VerioReflect_Connect_Back4", "click", "GLUCOSE_METER");
	}
	 
	//All_VerioReflect_Connect_Back5	Glucose Meter Pairing	
	 public static void logOTVRBack5(){
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_VerioReflect_Connect_Back5", "click", "GLUCOSE_METER");
	}
	
	//All_BGM_VerioReflect_Connect_OK	Glucose Meter Pairing	
	 public static void logOTVRConnectOK(){
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_BGM_VerioReflect_Connect_OK", "auto", "GLUCOSE_METER");
	}
	 
	//All_VerioReflect_Connect_Pair	Glucose Meter Pairing
	 public static void logOTVRConnectPair(){
			// Unlike the VerioFlex pair step, this pair event is sent with "auto", not "click".
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_VerioReflect_Connect_Pair", "auto", "GLUCOSE_METER");
	}
	 
	//All_VerioReflect_Connect_Continue1	Glucose Meter Pairing	
	 public static void logOTVRContinue1(){
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_VerioReflect_Connect_Continue1", "click", "GLUCOSE_METER");
	}
	 
	//All_VerioReflect_Connect_Continue2	Glucose Meter Pairing	
	 public static void logOTVRContinue2(){
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_VerioReflect_Connect_Continue2", "click", "GLUCOSE_METER");
	}
	
	//All_VerioReflect_Connect_Continue3	Glucose Meter Pairing	
	 public static void logOTVRContinue3(){
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_VerioReflect_Connect_Continue3", "click", "GLUCOSE_METER");
	}
	
	//All_VerioReflect_Connect_Continue4	Glucose Meter Pairing
	 public static void logOTVRContinue4(){
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_VerioReflect_Connect_Continue4", "click", "GLUCOSE_METER");
	}
	 
	//All_BGM_VerioReflect_PairFail	Glucose Meter Pairing	
	 public static void logOTVRPairFail(){
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_BGM_VerioReflect_PairFail", "auto", "GLUCOSE_METER");
	}
	
	//All_BGM_VerioReflect_PairSucess	Glucose Meter Pairing	
	 public static void logOTVRPairSuccess(){
			// As with VerioFlex, the literal sent reads "PairSucess", whatever the method is
			// called.
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_BGM_VerioReflect_PairSucess", "auto", "GLUCOSE_METER");
	}
	
	//All_VerioReflect_Connect_Skip1	Glucose Meter Pairing	
	 public static void logOTVRSkip1(){
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_VerioReflect_Connect_Skip1", "click", "GLUCOSE_METER");
	}
	
	//All_VerioReflect_Connect_Skip2	Glucose Meter Pairing	
	 public static void logOTVRSkip2(){
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_VerioReflect_Connect_Skip2", "click", "GLUCOSE_METER");
	}
	 
	//All_VerioReflect_Connect_Skip3	Glucose Meter Pairing	
	 public static void logOTVRSkip3(){
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_VerioReflect_Connect_Skip3", "click", "GLUCOSE_METER");
	}
	 
	//All_VerioReflect_Connect_Skip4	Glucose Meter Pairing	
	 public static void logOTVRSkip4(){
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_VerioReflect_Connect_Skip4", "click", "GLUCOSE_METER");
	}
	
	//All_VerioReflect_Connect_Skip5	Glucose Meter Pairing	
	 public static void logOTVRSkip5(){
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_VerioReflect_Connect_Skip5", "click", "GLUCOSE_METER");
	}
	 
	//Mre_Settgs_Mnge_Con_Back	Settings
	public static void logOnBackPressOfManageConsent(){
		// Settings events use "Settings" as their group, matching the comments above them.
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Mre_Settgs_Mnge_Con_Back", "click", "Settings");
	}
	
	//Mre_Settgs_Back	Settings
	/**
	 * this logs when user clicks back press on settings screen
	 */
	public static void logOnBackPressOfSettings(){
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Mre_Settgs_Back", "click", "Settings");
	}
	//All_TSB_SmartButton_Trouble1
	public static void logOnBoardingConnectTSBInstruction1HavingTroubleView(){
		// Having-trouble events use "auto" because they record that the hint was shown; the Next,
		// Skip and Connect taps on the same instruction use "click". The group is the instruction
		// screen name, so all events of one step share it.
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_TSB_SmartButton_Trouble1", "auto", "All_TSB_Instruction1");
	}
	//All_TSB_SmartButton_Next1
	public static void logOnBoardingConnectTSBInstruction1NextButtonClick(){
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_TSB_SmartButton_Next1", "click", "All_TSB_Instruction1");
	}
	//All_TSB_SmartButton_Skip1
	public static void logOnBoardingConnectTSBInstruction1SkipButtonClick(){
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_TSB_SmartButton_Skip1", "click", "All_TSB_Instruction1");
	}
	//All_TSB_SmartButton_Trouble2
	public static void logOnBoardingConnectTSBInstruction2HavingTroubleView(){
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_TSB_SmartButton_Trouble2", "auto", "All_TSB_Instruction2");
	}
	//All_TSB_SmartButton_Next2
	public static void logOnBoardingConnectTSBInstruction2NextButtonClick(){
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_TSB_SmartButton_Next2", "click", "All_TSB_Instruction2");
	}
	//All_TSB_SmartButton_Skip2
	public static void logOnBoardingConnectTSBInstruction2SkipButtonClick(){
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_TSB_SmartButton_Skip2", "click", "All_TSB_Instruction2");
	}
	//All_TSB_SmartButton_Connect3
	public static void logOnBoardingConnectTSBInstruction3ConnectSmartButtonButtonClick(){
		// Instruction 3 logs a Connect tap where instructions 1 and 2 log Next; the event name
		// carries the index 3 to match its group.
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_TSB_SmartButton_Connect3", "click", "All_TSB_Instruction3");
	}
	//All_TSB_SmartButton_Trouble3
	public static void logOnBoardingConnectTSBInstruction3HavingTroubleView(){
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_TSB_SmartButton_Trouble3", "auto", "All_TSB_Instruction3");
	}
	//All_TSB_SmartButton_Skip3
	public static void logOnBoardingConnectTSBInstruction3SkipButtonClick(){
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_TSB_SmartButton_Skip3", "click", "All_TSB_Instruction3");
	}
	//All_TSB_SmartButton_Back4
	public static void logOnBoardingConnectTSBSearchingResultBackButtonClick(){
		// The back event on the searching result screen carries index 4 in its name, although its
		// group is All_TSB_SearchingResult, not an instruction screen.
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_TSB_SmartButton_Back4", "click", "All_TSB_SearchingResult");
	}
	//All_TSB_BluetoothPairingFail_Cancel
	public static void logOnBoardingConnectTSBSearchingResultBluetoothPairingFailedCancelButtonClick(){
		// All Bluetooth pairing failure, multiple-device, not-found and unable-to-pair events
		// share the All_TSB_SearchingResult group, so they are told apart by event name alone.
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_TSB_BluetoothPairingFail_Cancel", "click", "All_TSB_SearchingResult");
	}
	//All_TSB_BluetoothPairingFail_TryAgain
	public static void logOnBoardingConnectTSBSearchingResultBluetoothPairingFailedTryAgainButtonClick(){
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_TSB_BluetoothPairingFail_TryAgain", "click", "All_TSB_SearchingResult");
	}
	//All_TSB_BluetoothPairingFailed_View
	public static void logOnBoardingConnectTSBSearchingResultBluetoothPairingFailedView(){
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_TSB_BluetoothPairingFailed_View", "auto", "All_TSB_SearchingResult");
	}

	//All_TSB_SmartButton_Pair
	public static void logOnBoardingConnectTSBSearchingResultConnectButtonClick(){
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_TSB_SmartButton_Pair", "click", "All_TSB_SearchingResult");
	}
	//All_TSB_SmartButton_Cancel
	public static void logOnBoardingConnectTSBSearchingResultMultipleDevicesFoundCancelButtonClick(){
		// Sent as All_TSB_SmartButton_Cancel, not under the MultipleDevicesFound prefix used by
		// its TryAgain and View siblings; a query on that prefix does not include it.
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_TSB_SmartButton_Cancel", "click", "All_TSB_SearchingResult");
	}
	//All_TSB_MultipleDevicesFound_TryAgain
	public static void logOnBoardingConnectTSBSearchingResultMultipleDevicesFoundTryAgainButtonClick(){
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_TSB_MultipleDevicesFound_TryAgain", "click", "All_TSB_SearchingResult");
	}	
	//	All_TSB_MultipleDevicesFound_View
	public static void logOnBoardingConnectTSBSearchingResultMultipleDevicesFoundView(){
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_TSB_MultipleDevicesFound_View", "auto", "All_TSB_SearchingResult");
	}
	
	// All_TSB_SmartButtonNotFound_Ok
	public static void logOnBoardingConnectTSBSearchingResultSmartButtonNotFoundOkButtonClick(){
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_TSB_SmartButtonNotFound_Ok", "click", "All_TSB_SearchingResult");
	}
	//All_TSB_SmartButtonNotFound_View
	public static void logOnBoardingConnectTSBSearchingResultSmartButtonNotFoundView(){
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_TSB_SmartButtonNotFound_View", "auto", "All_TSB_SearchingResult");
	}
	//All_TSB_Unabletopair_Ok
	public static void logOnBoardingConnectTSBSearchingResultUnabletopairOkButtonClick(){
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_TSB_Unabletopair_Ok", "click", "All_TSB_SearchingResult");
	}
	//All_TSB_Unabletopair_View
	public static void logOnBoardingConnectTSBSearchingResultUnabletopairView(){
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_TSB_Unabletopair_View", "auto", "All_TSB_SearchingResult");
	}
	
	//All_TSB_video_continue
	public static void logOnBoardingConnectTSBVideoContinueButtonClick(){
		// The video Continue event is grouped under All_TSB_Instruction1, the same group as the
		// first instruction's Next, Skip and trouble events.
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_TSB_video_continue", "click", "All_TSB_Instruction1");
	}
	
	//All_TSB_SmartButton_Back
	public static void logOnBoardingConnectTSBSuccessBackButtonClick(){
		// Both success screen events go under the All_TSB_Success group.
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_TSB_SmartButton_Back", "click", "All_TSB_Success");
	}
	
	//All_TSB_SmartButton_AddMedication
	public static void logOnBoardingConnectTSBSuccessAddMedicationButtonClick(){
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_TSB_SmartButton_AddMedication", "click", "All_TSB_Success");
	}
	
	//All_TSB_Pair_Connect
	public static void logOnBoardingConnectTSBWelcomeConnectSmartButtonButtonClick(){
		// Grouped under ONB_TSB_Welcome, the same string logONBTSBWelcome sends as a screen name.
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_TSB_Pair_Connect", "click", "ONB_TSB_Welcome");
	}
	
	//All_TSB_Pair_Skip
	public static void logOnBoardingConnectTSBWelcomeSkipButtonClick(){
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_TSB_Pair_Skip", "click", "ONB_TSB_Welcome");
	}
	
	//All_BGM_TBGM_Back5	Glucose Meter Pairing	
	public static void logOnBoardingConnectTempoBGMeteInstruction5BackButtonClick(){
		// TBGM events use the All_BGM_TBGM prefix and an All_TBGM_InstructionN group; the digit in
		// the event name and the group digit must be the same, here 5.
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_BGM_TBGM_Back5", "click", "All_TBGM_Instruction5");
	}

	//	All_BGM_TBGM_Next2	Glucose Meter Pairing	
	public static void logOnBoardingConnectTempoBGMeterInstruction2NextButtonClick(){
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_BGM_TBGM_Next2", "click", "All_TBGM_Instruction2");
	}
	//All_BGM_TBGM_Next1	Glucose Meter Pairing	
		public static void logOnBoardingConnectTempoBGMeterInstruction1NextButtonClick(){
			// Instructions 1 and 2 log a Next tap; every TBGM instruction from 1 to 5 logs a Skip
			// tap and a having-trouble view, and every one logs a Back tap.
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_BGM_TBGM_Next1", "click", "All_TBGM_Instruction1");
		}
	// All_BGM_TBGM_Back1	TBGM Pairing	 
	public static void logOnBoardingConnectTempoBGMeteInstruction1BackButtonClick(){
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_BGM_TBGM_Back1","click", "All_TBGM_Instruction1");
	}
	// All_BGM_TBGM_Trouble1	TBGM Pairing
	public static void logOnBoardingConnectTempoBGMeteInstruction1HavingTroubleView(){
		// Having-trouble views are sent with "auto"; Back, Next and Skip taps are sent with
		// "click".
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_BGM_TBGM_Trouble1","auto", "All_TBGM_Instruction1");
	}
	// All_BGM_TBGM_Skip1 TBGM Pairing
	public static void logOnBoardingConnectTempoBGMeteInstruction1SkipButtonClick(){
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_BGM_TBGM_Skip1", "click", "All_TBGM_Instruction1");
	}
	
	
	// All_BGM_TBGM_Back2	TBGM Pairing	 
		public static void logOnBoardingConnectTempoBGMeteInstruction2BackButtonClick(){
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_BGM_TBGM_Back2","click", "All_TBGM_Instruction2");
		}
	// All_BGM_TBGM_Trouble2	TBGM Pairing
	public static void logOnBoardingConnectTempoBGMeteInstruction2HavingTroubleView(){
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_BGM_TBGM_Trouble2","auto", "All_TBGM_Instruction2");
	}
	// All_BGM_TBGM_Skip2	TBGM Pairing
	public static void logOnBoardingConnectTempoBGMeteInstruction2SkipButtonClick(){
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_BGM_TBGM_Skip2", "click", "All_TBGM_Instruction2");
	}
	
	
	// All_BGM_TBGM_Back3	TBGM Pairing	 
		public static void logOnBoardingConnectTempoBGMeteInstruction3BackButtonClick(){
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_BGM_TBGM_Back3","click", "All_TBGM_Instruction3");
		}
	// All_BGM_TBGM_Trouble3	TBGM Pairing
	public static void logOnBoardingConnectTempoBGMeteInstruction3HavingTroubleView(){
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_BGM_TBGM_Trouble3","auto", "All_TBGM_Instruction3");
	}
	// All_BGM_TBGM_Skip3	TBGM Pairing
	public static void logOnBoardingConnectTempoBGMeteInstruction3SkipButtonClick(){
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_BGM_TBGM_Skip3", "click", "All_TBGM_Instruction3");
	}
	
	
	// All_BGM_TBGM_Back4	TBGM Pairing	 
		public static void logOnBoardingConnectTempoBGMeteInstruction4BackButtonClick(){
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_BGM_TBGM_Back4","click", "All_TBGM_Instruction4");
		}
	// All_BGM_TBGM_Trouble4	TBGM Pairing
	public static void logOnBoardingConnectTempoBGMeteInstruction4HavingTroubleView(){
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_BGM_TBGM_Trouble4","auto", "All_TBGM_Instruction4");
	}
	// All_BGM_TBGM_Skip4	TBGM Pairing
	public static void logOnBoardingConnectTempoBGMeteInstruction4SkipButtonClick(){
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_BGM_TBGM_Skip4", "click", "All_TBGM_Instruction4");
	}
	
	
	// All_BGM_TBGM_Trouble5	TBGM Pairing	 
		public static void logOnBoardingConnectTempoBGMeteInstruction5HavingTroubleView(){
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_BGM_TBGM_Trouble5","auto", "All_TBGM_Instruction5");
		}
	
	// All_BGM_TBGM_Skip5	TBGM Pairing
		public static void logOnBoardingConnectTempoBGMeteInstruction5SkipButtonClick(){
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_BGM_TBGM_Skip5", "click", "All_TBGM_Instruction5");
		}
	
	/**
	 * Every method here looks up the analytics instance through the locator on each call instead
	 * of keeping one, so it logs to whatever the factory returns at that time. Each passes three
	 * strings in the same order: event name, trigger ("click" for taps, "auto" where no button
	 * press is involved), then screen. A changed event string is recorded as a separate event
	 * name, so earlier and later records of the same action would no longer match.
	 */
	public static void logOnBoardingConnectTempoBGMeterWelcomeSkipButtonClick() {
		MobilePlatformFactoryLocator
				.GetMobilePlatformFactory()
				.GetAnalytics()
				.logEvent("ONB_TBGM_Skip",
						"click",
						"ONB_TBGM_Welcome");
	}
	
	public static void logOnBoardingConnectTempoBGMeterWelcomeConnectButtonClick() {
		MobilePlatformFactoryLocator
				.GetMobilePlatformFactory()
				.GetAnalytics()
				.logEvent("ONB_TBGM_Connect",
						"click",
						"ONB_TBGM_Welcome");
	}
	
	/**
	 * The instruction steps record names prefixed All_ with All_TBGM_ screens, while the welcome
	 * screen above uses ONB_. The prefix is part of the recorded name.
	 */
	public static void logOnBoardingConnectTempoBGMeterInstruction3NextButtonClick() {
		MobilePlatformFactoryLocator
				.GetMobilePlatformFactory()
				.GetAnalytics()
				.logEvent("All_BGM_TBGM_Next3",
						"click",
						"All_TBGM_Instruction3");
	}
	
	public static void logOnBoardingConnectTempoBGMeterInstruction4NextButtonClick() {
		MobilePlatformFactoryLocator
				.GetMobilePlatformFactory()
				.GetAnalytics()
				.logEvent("All_BGM_TBGM_Next4",
						"click",
						"All_TBGM_Instruction4");
	}
	
	public static void logOnBoardingConnectTempoBGMeterInstruction5NextButtonClick() {
		MobilePlatformFactoryLocator
				.GetMobilePlatformFactory()
				.GetAnalytics()
				.logEvent("All_BGM_TBGM_Next5",
						"click",
						"All_TBGM_Instruction5");
	}
	
	/**
	 * The PIN instruction step continues the numbered Next sequence of the three steps before it:
	 * Next3, Next4 and Next5, then Next6 here.
	 */
	public static void logOnBoardingConnectTempoBGMeterPinInstructionNextButtonClick() {
		MobilePlatformFactoryLocator
				.GetMobilePlatformFactory()
				.GetAnalytics()
				.logEvent("All_BGM_TBGM_Next6",
						"click",
						"All_TBGM_Pin_Instruction");
	}

	/**
	 * This is marked "auto" because it records the insulin list being shown, not a tap.
	 */
	public static void logOnBoardingSelectInsulinMedView() {
		MobilePlatformFactoryLocator
				.GetMobilePlatformFactory()
				.GetAnalytics()
				.logEvent("All_Select_Insulin_MedView",
						"auto",
						"All_Select_Insulin");
	}
	
	public static void logOnBoardingSelectInsulinBackButtonClick() {
		MobilePlatformFactoryLocator
				.GetMobilePlatformFactory()
				.GetAnalytics()
				.logEvent("All_SelectInsulin_Back",
						"click",
						"All_Select_Insulin");
	}
	
	public static void logOnBoardingTempoBGMeterSuccessOkButtonClick() {
		MobilePlatformFactoryLocator
				.GetMobilePlatformFactory()
				.GetAnalytics()
				.logEvent("All_TBGM_Success_OK",
						"click",
						"All_TBGM_Success");
	}
	
	public static void logOnBoardingTempoBGMeterSuccessBackButtonClick() {
		MobilePlatformFactoryLocator
				.GetMobilePlatformFactory()
				.GetAnalytics()
				.logEvent("All_TBGM_Success_Back",
						"click",
						"All_TBGM_Success");
	}
	
	/**
	 * Keep the event name and the screen string paired as they are. Each is recorded as written.
	 */
	public static void logOnBoardingTempoBGMeterReadyToStartOkButtonClick() {
		MobilePlatformFactoryLocator
				.GetMobilePlatformFactory()
				.GetAnalytics()
				.logEvent("ONB_TempoSmart_Ready_OK",
						"click",
						"All_TBGM_ReadyToStart");
	}
		
	//Optum Event
	public static void logOptumEvents(String eventName) {
		// The caller's eventName is passed through unchanged, so null or empty names reach
		// logEvent as given. Only the trigger "click" and the screen "REG_OPTUM" are fixed here,
		// so every event logged through this method reports that screen.
		MobilePlatformFactoryLocator
				.GetMobilePlatformFactory()
				.GetAnalytics()
				.logEvent(eventName,
						"click",
						"REG_OPTUM");
	}

	
	/**
	 * The lab report events share the screen "REG_LABREPORT_SCREEN", and only the first string
	 * tells them apart. A new event for this screen needs its own name.
	 */
	public static void logOnboardingDppLabReportSelectPictureClick() {
		MobilePlatformFactoryLocator
				.GetMobilePlatformFactory()
				.GetAnalytics()
				.logEvent("REG_LabResults_SelectPicture",
						"click",
						"REG_LABREPORT_SCREEN");
	}
	
	public static void logOnboardingDppLabReportTakePhotoClick() {
		MobilePlatformFactoryLocator
				.GetMobilePlatformFactory()
				.GetAnalytics()
				.logEvent("REG_LabResults_TakePhoto",
						"click",
						"REG_LABREPORT_SCREEN");
	}
	
	public static void logOnboardingDppLabReportNextClick() {
		MobilePlatformFactoryLocator
				.GetMobilePlatformFactory()
				.GetAnalytics()
				.logEvent("REG_LabResults_Next",
						"click",
						"REG_LABREPORT_SCREEN");
	}
	
	public static void logOnboardingDppLabReportUploadNextClick() {
		MobilePlatformFactoryLocator
				.GetMobilePlatformFactory()
				.GetAnalytics()
				.logEvent("REG_LabResults_Upload_Next",
						"click",
						"REG_SHIPPING_ADDRESS_SCREEN");
	}
	
	public static void logOnboardingDppLabReportCancelClick() {
		MobilePlatformFactoryLocator
				.GetMobilePlatformFactory()
				.GetAnalytics()
				.logEvent("REG_LabResults_Cancel",
						"click",
						"REG_LABREPORT_SCREEN");
	}
	
	public static void logOnboardingDppLabReportNeedHelpClick() {
		MobilePlatformFactoryLocator
				.GetMobilePlatformFactory()
				.GetAnalytics()
				.logEvent("REG_LabResults_NeedHelp",
						"click",
						"REG_LABREPORT_SCREEN");
	}
	
	public static void logOnboardingDppLabReportNeedHelpCallClick() {
		MobilePlatformFactoryLocator
				.GetMobilePlatformFactory()
				.GetAnalytics()
				.logEvent("REG_LabResults_Help_Call",
						"click",
						"REG_LABREPORT_SCREEN");
	}
	
	public static void logOnboardingDppLabReportNeedHelpCancelClick() {
		MobilePlatformFactoryLocator
				.GetMobilePlatformFactory()
				.GetAnalytics()
				.logEvent("REG_LabResults_Help_Cancel",
						"click",
						"REG_LABREPORT_SCREEN");
	}
	
	/**
	 * Follow-up choices append to their parent's name. For example, REG_LabResults_FinishLater
	 * leads to REG_LabResults_FinishLater_Cancel and REG_LabResults_FinishLater_PI, and NeedHelp
	 * leads to Help_Call and Help_Cancel.
	 */
	public static void logOnboardingDppLabReportFinishlaterClick() {
		MobilePlatformFactoryLocator
				.GetMobilePlatformFactory()
				.GetAnalytics()
				.logEvent("REG_LabResults_FinishLater",
						"click",
						"REG_LABREPORT_SCREEN");
	}
	
	public static void logOnboardingDppLabReportFinishlaterCancelClick() {
		MobilePlatformFactoryLocator
				.GetMobilePlatformFactory()
				.GetAnalytics()
				.logEvent("REG_LabResults_FinishLater_Cancel",
						"click",
						"REG_LABREPORT_SCREEN");
	}
	
	public static void logOnboardingDppLabReportFinishlaterLogoutClick() {
		MobilePlatformFactoryLocator
				.GetMobilePlatformFactory()
				.GetAnalytics()
				.logEvent("REG_LabResults_FinishLater_PI",
						"click",
						"REG_LABREPORT_SCREEN");
	}
	
	public static void logPhonePermissionAgreeAndContinueButtonClick() {
		MobilePlatformFactoryLocator
				.GetMobilePlatformFactory()
				.GetAnalytics()
				.logEvent("REG_SignUp_Phone_Agree",
						"click",
						"REG_Phone_Permission");
	}
	
	public static void logPhonePermissionDonNotAgreeButtonClick() {
		MobilePlatformFactoryLocator
				.GetMobilePlatformFactory()
				.GetAnalytics()
				.logEvent("REG_SignUp_Phone_DontAgree",
						"click",
						"REG_Phone_Permission");
	}
	
	public static void logPhonePermissionBackButtonClick() {
		MobilePlatformFactoryLocator
				.GetMobilePlatformFactory()
				.GetAnalytics()
				.logEvent("REG_SignUp_Phone_Back",
						"click",
						"REG_Phone_Permission");
	}
	
	/**
	 * This is marked "auto" because it is logged when a phone number entry succeeds, not when a
	 * button is pressed.
	 */
	public static void logPhonePermissionPhoneNumberEntrySuccess() {
		MobilePlatformFactoryLocator
				.GetMobilePlatformFactory()
				.GetAnalytics()
				.logEvent("REG_PhonePermission_Phone_Entry_Success",
						"auto",
						"REG_Phone_Permission");
	}
	
	public static void logOnboardingCongratulationLetsdoitClick() {
		MobilePlatformFactoryLocator
				.GetMobilePlatformFactory()
				.GetAnalytics()
				.logEvent("REG_Start_LetsDoThis",
						"click",
						"ONB_CONGRATS_SCREEN");
	}
	
	public static void logOnboardingCongratulationHelpClick() {
		MobilePlatformFactoryLocator
				.GetMobilePlatformFactory()
				.GetAnalytics()
				.logEvent("REG_Congratulations_Help",
						"click",
						"ONB_CONGRATS_SCREEN");
	}
	
	public static void logOnboardingCongratulationNextClick() {
		MobilePlatformFactoryLocator
				.GetMobilePlatformFactory()
				.GetAnalytics()
				.logEvent("REG_Congratulations_Next",
						"click",
						"ONB_CONGRATS_SCREEN");
	}
	
	/**
	 * The Add Medication timing events share the screen string
	 * "REGISTRATION_ADD_MEDICATION_DAYTIME_SCREEN" and differ only by event name.
	 */
	public static void logREGAddMedTimeClick() {
		MobilePlatformFactoryLocator
				.GetMobilePlatformFactory()
				.GetAnalytics()
				.logEvent("REG_AddMed_Time",
						"click",
						"REGISTRATION_ADD_MEDICATION_DAYTIME_SCREEN");
	}
	
	public static void logREGAddMedDayOfTheWeekClick() {
		MobilePlatformFactoryLocator
				.GetMobilePlatformFactory()
				.GetAnalytics()
				.logEvent("REG_AddMed_DayOfTheWeek",
						"click",
						"REGISTRATION_ADD_MEDICATION_DAYTIME_SCREEN");
	}
	
	public static void logREGAddMedDayOfTheWeekCancelClick() {
		MobilePlatformFactoryLocator
				.GetMobilePlatformFactory()
				.GetAnalytics()
				.logEvent("REG_AddMed_DayOfTheWeek_Cancel",
						"click",
						"REGISTRATION_MEDICATION_REMINDER_SCREEN");
	}
	
	public static void logREGAddMedDayOfTheWeekDoneClick() {
		MobilePlatformFactoryLocator
				.GetMobilePlatformFactory()
				.GetAnalytics()
				.logEvent("REG_AddMed_DayOfTheWeek_Done",
						"click",
						"REGISTRATION_ADD_MEDICATION_DAYTIME_SCREEN");
	}
	
	public static void logREGAddMedTimingNextClick() {
		MobilePlatformFactoryLocator
				.GetMobilePlatformFactory()
				.GetAnalytics()
				.logEvent("REG_AddMed_Timing_Next",
						"click",
						"REGISTRATION_ADD_MEDICATION_DAYTIME_SCREEN");
	}
	
	public static void logREGAddMedTimingBackClick() {
		MobilePlatformFactoryLocator
				.GetMobilePlatformFactory()
				.GetAnalytics()
				.logEvent("REG_AddMed_Timing_Back",
						"click",
						"REGISTRATION_ADD_MEDICATION_DAYTIME_SCREEN");
	}
	
	public static void logREGAddMedNoClick() {
		MobilePlatformFactoryLocator
				.GetMobilePlatformFactory()
				.GetAnalytics()
				.logEvent("REG_AddMed_No",
						"click",
						"REGISTRATION_ADD_MEDICATION_QUESTIONNAIRE_SCREEN");
	}
	
	public static void logREGAddMedNoNextClick() {
		MobilePlatformFactoryLocator
				.GetMobilePlatformFactory()
				.GetAnalytics()
				.logEvent("REG_AddMed_No_Next",
						"click",
						"REGISTRATION_ADD_MEDICATION_QUESTIONNAIRE_SCREEN");
	}
	
	public static void logREGAdverseEventIUnderstandClick() {
		MobilePlatformFactoryLocator
				.GetMobilePlatformFactory()
				.GetAnalytics()
				.logEvent("REG_AdverseEvent_IUnderstand",
						"click",
						"REGISTRATION_ADVERSE_EVENT_SCREEN");
	}
	
	public static void logREGAdverseEventCustomerCallClick() {
		MobilePlatformFactoryLocator
				.GetMobilePlatformFactory()
				.GetAnalytics()
				.logEvent("REG_AdverseEvent_CustomerCall",
						"click",
						"REGISTRATION_ADVERSE_EVENT_SCREEN");
	}
	
	public static void logREGAdverseEventBackClick() {
		MobilePlatformFactoryLocator
				.GetMobilePlatformFactory()
				.GetAnalytics()
				.logEvent("REG_AdverseEvent_Back",
						"click",
						"REGISTRATION_ADVERSE_EVENT_SCREEN");
	}
	
	public static void logREGAboutYouInfoNextClick() {
		MobilePlatformFactoryLocator
				.GetMobilePlatformFactory()
				.GetAnalytics()
				.logEvent("REG_AboutYou_Info_Next",
						"click",
						"REGISTRATION_MEDICATION_ADDED_SCREEN");
	}	
	
	public static void logREGAboutYouInfoZipCodeError() {
		MobilePlatformFactoryLocator
				.GetMobilePlatformFactory()
				.GetAnalytics()
				.logEvent("REG_AboutYou_Info_ZipCodeError",
						"click",
						"REGISTRATION_ABOUT_YOU_SCREEN");
	}
	
	public static void logREGAboutYouInfoDOBError() {
		MobilePlatformFactoryLocator
				.GetMobilePlatformFactory()
				.GetAnalytics()
				.logEvent("REG_AboutYou_Info_DOBerror",
						"click",
						"REGISTRATION_ABOUT_YOU_SCREEN");
	}
	
	public static void logREGAboutYouInfoFNError() {
		MobilePlatformFactoryLocator
				.GetMobilePlatformFactory()
				.GetAnalytics()
				.logEvent("REG_AboutYou_Info_FNerror",
						"click",
						"REGISTRATION_ABOUT_YOU_SCREEN");
	}

	public static void logREGAboutYouInfoLNError() {
		MobilePlatformFactoryLocator
				.GetMobilePlatformFactory()
				.GetAnalytics()
				.logEvent("REG_AboutYou_Info_LNerror",
						"click",
						"REGISTRATION_ABOUT_YOU_SCREEN");
	}
	
	public static void logREGAboutYouInfoBackClick() {
		MobilePlatformFactoryLocator
				.GetMobilePlatformFactory()
				.GetAnalytics()
				.logEvent("REG_AboutYou_Info_Back",
						"click",
						"REGISTRATION_MEDICATION_ADDED_SCREEN");
	}
	
	public static void logREGConnectInternetOkClick() {
		MobilePlatformFactoryLocator
				.GetMobilePlatformFactory()
				.GetAnalytics()
				.logEvent("REG_ConnectInternet_OK",
						"click",
						"REG_WELCOME_SCREEN");
	}
	
	public static void logREGCreatePINNextClick() {
		MobilePlatformFactoryLocator
				.GetMobilePlatformFactory()
				.GetAnalytics()
				.logEvent("REG_CreatePIN_Next",
						"click",
						"REGISTRATION_MEDICATION_ADDED_SCREEN");
	}
	
	public static void logREGCreatePINError2() {
		MobilePlatformFactoryLocator
				.GetMobilePlatformFactory()
				.GetAnalytics()
				.logEvent("REG_CreatePIN_error2",
						"click",
						"REGISTRATION_MEDICATION_ADDED_SCREEN");
	}
	
	public static void logREGCreatePINError1() {
		MobilePlatformFactoryLocator
				.GetMobilePlatformFactory()
				.GetAnalytics()
				.logEvent("REG_CreatePIN_error1",
						"click",
						"REGISTRATION_MEDICATION_ADDED_SCREEN");
	}
	
	public static void logREGCreatePINClick() {
		MobilePlatformFactoryLocator
				.GetMobilePlatformFactory()
				.GetAnalytics()
				.logEvent("REG_CreatePIN",
						"click",
						"REGISTRATION_MEDICATION_ADDED_SCREEN");
	}
	
	public static void logREGAddMedSafetyAttestationLinkClick() {
		MobilePlatformFactoryLocator
				.GetMobilePlatformFactory()
				.GetAnalytics()
				.logEvent("REG_AddMed_SafetyAttestationLink",
						"click",
						"REGISTRATION_ADD_MEDICATION_SCREEN");
	}
	
	public static void logREGAddMedicationLaunch() {
		MobilePlatformFactoryLocator
				.GetMobilePlatformFactory()
				.GetAnalytics()
				.logEvent("REG_AddMedication",
						"click",
						"REGISTRATION_ADD_MEDICATION_SCREEN");
	}
	
	public static void logREGAddMedBackClick() {
		MobilePlatformFactoryLocator
				.GetMobilePlatformFactory()
				.GetAnalytics()
				.logEvent("REG_AddMed_Back",
						"click",
						"REGISTRATION_ADD_MEDICATION_SCREEN");
	}
	
	public static void logREGAboutYouInfoLaunch() {
		MobilePlatformFactoryLocator
				.GetMobilePlatformFactory()
				.GetAnalytics()
				.logEvent("REG_AboutYou_Info",
						"click",
						"REGISTRATION_ABOUT_YOU_SCREEN");
	}
	
	public static void logREGIndicationsSafetyLinkClick() {
		MobilePlatformFactoryLocator
				.GetMobilePlatformFactory()
				.GetAnalytics()
				.logEvent("REG_Indications_Safety_Link",
						"click",
						"REGISTRATION_INTENDED_USE_AND_INDICATIONS_FOR_USE_SCREEN");
	}
	
	/**
	 * Logs only when the current patient's DiseaseType equals 1. For any other value the method
	 * returns without logging, whatever insulin is. The patient is looked up fresh on every call,
	 * so the check follows whatever patient the enricher holds at that moment.
	 */
	public static void logOnboardingMedInsulinEvent(boolean insulin) {
		
		//log event based on the patient's disease type
		if(DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher().GetPatient().DiseaseType == 1){
			
			//log event based on user selection of insulin medication
			if (insulin) {
				// A true insulin flag records the Added event and false records the Skipped event.
				// Both use the "auto" trigger and the On_Boarding screen, unlike the tapped skip
				// event in logOnboardingMedSkipEvent.
				MobilePlatformFactoryLocator
						.GetMobilePlatformFactory()
						.GetAnalytics()
						.logEvent(
								"OnBoarding_AddMedication_InsulinAdded",
								"auto",
								"On_Boarding");
			} else {
				MobilePlatformFactoryLocator
						.GetMobilePlatformFactory()
						.GetAnalytics()
						.logEvent(
								"OnBoarding_AddMedication_InsulinSkipped",
								"auto",
								"On_Boarding");

			}

		}
		
	}
	
	/**
	 * This logs on every call, with no disease-type check, and is marked "click" rather than
	 * "auto".
	 */
	public static void logOnboardingMedSkipEvent() {    
		MobilePlatformFactoryLocator
				.GetMobilePlatformFactory()
				.GetAnalytics()
				.logEvent(
						"OnBoarding_Add_Medication_Skipped",
						"click",
						"On_Boarding");
	}
	
	/**
	 * The scale pairing events follow the same parent-and-child naming as the lab report ones.
	 * REG_PairScale_FinishLater is followed by its _PI and _Cancel variants, and NeedHelp by
	 * Help_Call and Help_Cancel, all on "REG_PAIRSCALE_SCREEN".
	 */
	public static void logOnboardingPairscaleFinishLaterPiClick() {
		MobilePlatformFactoryLocator
		.GetMobilePlatformFactory()
		.GetAnalytics()
		.logEvent("REG_PairScale_FinishLater_PI",
				"click",
				"REG_PAIRSCALE_SCREEN");
	}
	
	public static void logOnboardingPairscaleFinishLaterCancelClick() {
		MobilePlatformFactoryLocator
		.GetMobilePlatformFactory()
		.GetAnalytics()
		.logEvent("REG_PairScale_FinishLater_Cancel",
				"click",
				"REG_PAIRSCALE_SCREEN");
	}
	
	public static void logOnboardingPairscaleFinishLaterClick() {
		MobilePlatformFactoryLocator
		.GetMobilePlatformFactory()
		.GetAnalytics()
		.logEvent("REG_PairScale_FinishLater",
				"click",
				"REG_PAIRSCALE_SCREEN");
	}
	
	public static void logOnboardingPairscaleNeedhelpCancelClick() {
		MobilePlatformFactoryLocator
		.GetMobilePlatformFactory()
		.GetAnalytics()
		.logEvent("REG_PairScale_Help_Cancel",
				"click",
				"REG_PAIRSCALE_SCREEN");
	}
	
	public static void logOnboardingPairscaleNeedhelpCallClick() {
		MobilePlatformFactoryLocator
		.GetMobilePlatformFactory()
		.GetAnalytics()
		.logEvent("REG_PairScale_Help_Call",
				"click",
				"REG_PAIRSCALE_SCREEN");
	}
	
	public static void logOnboardingPairscaleNeedhelpClick() {
		MobilePlatformFactoryLocator
		.GetMobilePlatformFactory()
		.GetAnalytics()
		.logEvent("REG_PairScale_NeedHelp",
				"click",
				"REG_PAIRSCALE_SCREEN");
	}
	
	public static void logOnboardingPairscaleNextClick() {
		MobilePlatformFactoryLocator
		.GetMobilePlatformFactory()
		.GetAnalytics()
		.logEvent("REG_PairScale_Next",
				"click",
				"REG_PAIRSCALE_SCREEN");
	}
	
	public static void logOnboardingScaleShipNextClick() {
		MobilePlatformFactoryLocator
		.GetMobilePlatformFactory()
		.GetAnalytics()
		.logEvent("REG_ScaleShipped_Next",
				"click",
				"REG_SHIPPING_ADDRESS_SCREEN");
	}
	
	public static void logOnboardingScaleShipBackClick() {
		MobilePlatformFactoryLocator
		.GetMobilePlatformFactory()
		.GetAnalytics()
		.logEvent("REG_ScaleShipped_Back",
				"click",
				"REG_SHIPPING_ADDRESS_SCREEN");
	}
	
	/**
	 * The three sleep entry events share the screen "SLP_ENTRY_SCREEN" and the All_SLP_ prefix, so
	 * only the suffix separates them in the recorded data.
	 */
	public static void logPapUsageError() {
		MobilePlatformFactoryLocator
		.GetMobilePlatformFactory()
		.GetAnalytics()
		.logEvent("All_SLP_PAPusageError",
				"click",
				"SLP_ENTRY_SCREEN");
	}
	
	public static void logPAPInfoOkClick() {
		MobilePlatformFactoryLocator
		.GetMobilePlatformFactory()
		.GetAnalytics()
		.logEvent("All_SLP_PAP_Info_OK",
				"click",
				"SLP_ENTRY_SCREEN");
	}
	
	public static void logPAPInfoClick() {
		MobilePlatformFactoryLocator
		.GetMobilePlatformFactory()
		.GetAnalytics()
		.logEvent("All_SLP_PAP_Info",
				"click",
				"SLP_ENTRY_SCREEN");
	}
	
	public static void logPasswordOrPinEvents(String eventName) {
		// This works like logOptumEvents: the caller picks the event name, and the trigger "click"
		// and screen "Login" are fixed for every call.
		MobilePlatformFactoryLocator
				.GetMobilePlatformFactory()
				.GetAnalytics()
				.logEvent(eventName,
						"click",
						"Login");
	}
	
	/**
	 * The profile photo events all report the screen "My_Profile", so the event name alone tells a
	 * picked picture, a taken photo and a cancel apart.
	 */
	public static void logProfileSelectPicture() {
		MobilePlatformFactoryLocator
				.GetMobilePlatformFactory()
				.GetAnalytics()
				.logEvent("All_Profile_SelectPicture",
						"click",
						"My_Profile");
	}
	
	public static void logProfileTakePhoto() {
		MobilePlatformFactoryLocator
				.GetMobilePlatformFactory()
				.GetAnalytics()
				.logEvent("All_Profile_TakePhoto",
						"click",
						"My_Profile");
	}
	
	public static void logProfilePhotoCancel() {
		MobilePlatformFactoryLocator
				.GetMobilePlatformFactory()
				.GetAnalytics()
				.logEvent("All_Profile_Photo_Cancel",
						"click",
						"My_Profile");
	}
	
	public static void logProfileDeleteView() {
		MobilePlatformFactoryLocator
				.GetMobilePlatformFactory()
				.GetAnalytics()
				.logEvent("ACC_DELETE_VIEW",
						"click",
						"My_Profile");
	}
	
	public static void logPinEntryViewForgotYourPinButtonClick()
	{
		MobilePlatformFactoryLocator
				.GetMobilePlatformFactory()
				.GetAnalytics()
				.logEvent("Login_ForgotYourPIN",
						"click",
						"PIN_Entry");
	}
	
	public static void logPinEntryFingerPrintClick()
	{
		MobilePlatformFactoryLocator
				.GetMobilePlatformFactory()
				.GetAnalytics()
				.logEvent("Login_FaceID_Enabled",
						"click",
						"PIN_Entry");
	}
	
	/**
	 * The 24-hour missed reminder and the regular reminder share the screen "Record_Medications"
	 * and differ only in the "_24hMissed" part of the event name.
	 */
	public static void logPush24hMedReminderRecord()
	{
		MobilePlatformFactoryLocator
				.GetMobilePlatformFactory()
				.GetAnalytics()
				.logEvent("Push_MedReminder_24hMissed_Record",
						"click",
						"Record_Medications");
	}
	
	public static void logPushMedReminderRecord()
	{
		MobilePlatformFactoryLocator
				.GetMobilePlatformFactory()
				.GetAnalytics()
				.logEvent("Push_MedReminder_Record",
						"click",
						"Record_Medications");
	}
	
	/**
	 * Abbreviated names such as "Mre_Settgs" are recorded exactly as written. Spelling them out
	 * would log a separate event name.
	 */
	public static void logOnClickOfSettings() {
		MobilePlatformFactoryLocator
				.GetMobilePlatformFactory()
				.GetAnalytics()
				.logEvent("Mre_Settgs",
						"click",
						"Settings");
	}
	
	public static void logOnReviewAdditionalConsentClick() {
		MobilePlatformFactoryLocator
				.GetMobilePlatformFactory()
				.GetAnalytics()
				.logEvent("Exis_Usr_rev_Con_msg",
						"click",
						"Home");
	}
	
	/**
	 * This shares the "Mre_Settgs" prefix with logOnClickOfSettings, so the two differ only by the
	 * "_Mnge_Con" suffix.
	 */
	public static void logOnClickOfManageConsent() {
		MobilePlatformFactoryLocator
				.GetMobilePlatformFactory()
				.GetAnalytics()
				.logEvent("Mre_Settgs_Mnge_Con",
						"click",
						"Settings");
	}

    /**
     * Click events all use the same three-argument form: the event name, the fixed category
     * "click", then a screen value. Events that share the third argument group together, so that
     * value decides where an event lands, whatever the method name says.
     */
    public static void logREGIntendedUseAgreeAndContinueClick()
    {
        MobilePlatformFactoryLocator
            .GetMobilePlatformFactory()
            .GetAnalytics()
            .logEvent("REG_IntendedUse_AgreeAndContinue",
                "click",
                "REGISTRATION_INTENDED_USE_AND_INDICATIONS_FOR_USE_SCREEN");
    }

    public static void logREGIntendedUseBackClick()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
            .logEvent("REG_IntendedUse_Back",
                "click",
                "REGISTRATION_INTENDED_USE_AND_INDICATIONS_FOR_USE_SCREEN");
    }

    public static void logREGIntendedUseBackPopupCancelClick()
    {
        MobilePlatformFactoryLocator
            .GetMobilePlatformFactory()
            .GetAnalytics()
            .logEvent("REG_IntendedUse_Back_Popup_Cancel",
                "click",
                "REGISTRATION_INTENDED_USE_AND_INDICATIONS_FOR_USE_SCREEN");
    }

    public static void logREGIntendedUseBackPopupContinueClick()
    {
        MobilePlatformFactoryLocator
            .GetMobilePlatformFactory()
            .GetAnalytics()
            .logEvent("REG_IntendedUse_Back_Popup_Continue",
                "click",
                "REGISTRATION_INTENDED_USE_AND_INDICATIONS_FOR_USE_SCREEN");
    }

    /**
     * Logged as a "click" event on the intended-use screen, sharing that screen value with the
     * IntendedUse button events.
     */
    public static void logREGIntendedUseNavigation()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
            .logEvent("REG_IntendedUse", "click",
                "REGISTRATION_INTENDED_USE_AND_INDICATIONS_FOR_USE_SCREEN");
    }

    public static void logREGLillyHealthSplashScreen()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
            .logEvent("Splash_LillyHealth", "click",
                "REG_WELCOME_SCREEN");
    }

    public static void logREGMedAddedBackClick()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
            .logEvent("REG_MedAdded_Back", "click",
                "REGISTRATION_MEDICATION_ADDED_SCREEN");
    }

    /**
     * Passes the reminder screen rather than the medication-added one, so this event groups with
     * the MedReminder events and not with logREGMedAddedBackClick.
     */
    public static void logREGMedAddedNextClick()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
            .logEvent("REG_MedAdded_Next", "click",
                "REGISTRATION_MEDICATION_REMINDER_SCREEN");
    }

    public static void logREGMedReminderBackClick()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
            .logEvent("REG_MedReminder_Back", "click",
                "REGISTRATION_MEDICATION_REMINDER_SCREEN");
    }

    /**
     * The event name is "REG_AddMed_DosingTime", so it lacks the "REG_MedReminder_" prefix shared
     * by the other events on the reminder screen.
     */
    public static void logREGMedReminderDosingTimeClick()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
            .logEvent("REG_AddMed_DosingTime", "click",
                "REGISTRATION_MEDICATION_REMINDER_SCREEN");
    }

    public static void logREGMedReminderNextClick()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
            .logEvent("REG_MedReminder_Next", "click",
                "REGISTRATION_MEDICATION_REMINDER_SCREEN");
    }

    public static void logREGMedReminderToggleOffClick()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
            .logEvent("REG_MedReminder_ToggleOff", "click",
                "REGISTRATION_MEDICATION_REMINDER_SCREEN");
    }

    public static void logREGMedReminderToggleOnClick()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
            .logEvent("REG_MedReminder_ToggleOn", "click",
                "REGISTRATION_MEDICATION_REMINDER_SCREEN");
    }

    public static void logREGNextStepsBackClick()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
            .logEvent("REG_NextSteps_Back", "click",
                "REGISTRATION_LILLY_DIRECT_SCREEN");
    }

    public static void logREGNextStepsChatNowClick()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
            .logEvent("REG_NextSteps_ChatNow", "click",
                "REGISTRATION_LILLY_DIRECT_SCREEN");
    }

    public static void logREGNextStepsCloseClick()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
            .logEvent("REG_NextSteps_Close", "click",
                "REGISTRATION_LILLY_DIRECT_SCREEN");
    }

    public static void logREGNextStepsLillyDirectLinkClick()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
            .logEvent("REG_NextSteps_LillyDirectLink",
                "click",
                "REGISTRATION_LILLY_DIRECT_SCREEN");
    }

    /**
     * Both Oops events carry "INSULIN_CALCULATOR_Quiz_View" as their screen, so they group apart
     * from the other REG events.
     */
    public static void logREGOopsLillyTemponumber()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
            .logEvent("REG_Oops_LillyTempo_number",
                "click", "INSULIN_CALCULATOR_Quiz_View");
    }

    public static void logREGOopsOk()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
            .logEvent("REG_Oops_Ok", "click",
                "INSULIN_CALCULATOR_Quiz_View");
    }

    /**
     * Tagged with the medication-added screen, the same value as logREGMedAddedBackClick and
     * logREGWelcomeGetStartedClick.
     */
    public static void logREGPINFaceIDClick()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
            .logEvent("REG_PIN_FaceID", "click",
                "REGISTRATION_MEDICATION_ADDED_SCREEN");
    }

    /**
     * Screen views go through logScreen with a single name and no "click" category. The literals
     * keep their exact case, as in "REG_SignUP_PIN" beside "REG_SignUp_Acct", and matching depends
     * on the exact string.
     */
    public static void logREGSignUpAcct()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
            .logScreen("REG_SignUp_Acct");
    }

    /**
     * Records "REG_Adverse_Event", without the "SignUp" part the method name carries. The same
     * holds for the other logREGSignUp screen methods except Acct, PIN and PW.
     */
    public static void logREGSignUpAdverseEvent()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
            .logScreen("REG_Adverse_Event");
    }

    public static void logREGSignUpIntendedUse()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
            .logScreen("REG_Intended_Use");
    }

    public static void logREGSignUpMarketingOptIn()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
            .logScreen("REG_Marketing_Opt_In");
    }

    public static void logREGSignUpNiceWork()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
            .logScreen("REG_Nice_Work");
    }

    public static void logREGSignUpPIN()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
            .logScreen("REG_SignUP_PIN");
    }

    public static void logREGSignUpPW()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
            .logScreen("REG_SignUP_PW");
    }

    public static void logREGSignUpPhonePermission()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
            .logScreen("REG_Phone_Permission");
    }

    public static void logREGSignUpSignInClick()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
            .logEvent("REG_SignUpSignIn", "click",
                "REG_WELCOME_SCREEN");
    }

    public static void logREGSignUpTOUPrivacy()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
            .logScreen("REG_TOU_Privacy");
    }

    /**
     * Grouped under the medication reminder screen, while the other TermsAndPrivacy events use
     * "REGISTRATION_TERMS_AND_PRIVACY_SCREEN".
     */
    public static void logREGTermsAndPrivacyAppClosedClick()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
            .logEvent("REG_TermsAndPrivacy_AppClosed",
                "click",
                "REGISTRATION_MEDICATION_REMINDER_SCREEN");
    }

    public static void logREGTermsAndPrivacyCHPNClick()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
            .logEvent("REG_TermsAndPrivacy_CHPN", "click",
                "REGISTRATION_TERMS_AND_PRIVACY_SCREEN");
    }

    public static void logREGTermsAndPrivacyIAgreeClick()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
            .logEvent("REG_TermsAndPrivacy_IAgree", "click",
                "REGISTRATION_TERMS_AND_PRIVACY_SCREEN");
    }

    public static void logREGTermsAndPrivacyIDoNotAgreeClick()
    {
        MobilePlatformFactoryLocator
            .GetMobilePlatformFactory()
            .GetAnalytics()
            .logEvent("REG_TermsAndPrivacy_IDoNotAgree",
                "click",
                "REGISTRATION_TERMS_AND_PRIVACY_SCREEN");
    }

    public static void logREGTermsAndPrivacyPrivacyStatementClick()
    {
        MobilePlatformFactoryLocator
            .GetMobilePlatformFactory()
            .GetAnalytics()
            .logEvent("REG_TermsAndPrivacy_PrivacyStatement",
                "click",
                "REGISTRATION_TERMS_AND_PRIVACY_SCREEN");
    }

    public static void logREGTermsAndPrivacyTOUClick()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
            .logEvent("REG_TermsAndPrivacy_TOU", "click",
                "REGISTRATION_TERMS_AND_PRIVACY_SCREEN");
    }

    /**
     * Tagged with the medication-added screen, while logREGSignUpSignInClick uses
     * "REG_WELCOME_SCREEN".
     */
    public static void logREGWelcomeGetStartedClick()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
            .logEvent("REG_Welcome_GetStarted", "click",
                "REGISTRATION_MEDICATION_ADDED_SCREEN");
    }

    /**
     * The literal "RESO_AdditionalResources_Acccess" must stay character for character as it is.
     * Reports match on the string, not on the method name.
     */
    public static void logRESOAdditionalResourcesAcccess()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
            .logEvent("RESO_AdditionalResources_Acccess",
                "click", "Resources");
    }

    public static void logRESOArticlesABCs()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
            .logEvent("RESO_Articles_ABCs", "click",
                "Resources");
    }

    public static void logRESOArticlesAccess()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
            .logEvent("RESO_Articles_Access", "click",
                "Resources");
    }

    public static void logRESOArticlesBack()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
            .logEvent("RESO_Articles_Back", "click",
                "Resources");
    }

    public static void logRESOArticlesCarbohydrates()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
            .logEvent("RESO_Articles_Carbohydrates",
                "click", "Resources");
    }

    public static void logRESOArticlesEatingOut()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
            .logEvent("RESO_Articles_EatingOut", "click",
                "Resources");
    }

    public static void logRESOArticlesEatingWell()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
            .logEvent("RESO_Articles_EatingWell", "click",
                "Resources");
    }

    public static void logRESOArticlesExerise()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
            .logEvent("RESO_Articles_Exerise", "click",
                "Resources");
    }

    public static void logRESOArticlesFavorite()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
            .logEvent("RESO_Articles_Favorite", "click",
                "Resources");
    }

    public static void logRESOArticlesGeneral()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
            .logEvent("RESO_Articles_General", "click",
                "Resources");
    }

    public static void logRESOArticlesMealPlans()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
            .logEvent("RESO_Articles_MealPlans", "click",
                "Resources");
    }

    public static void logRESOArticlesNutrition()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
            .logEvent("RESO_Articles_Nutrition", "click",
                "Resources");
    }

    public static void logRESOArticlesSearch()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
            .logEvent("RESO_Articles_Search", "click",
                "Resources");
    }

    public static void logRESOArticlesStayHealthy()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
            .logEvent("RESO_Articles_StayHealthy", "click",
                "Resources");
    }

    /**
     * Access is tagged with "Resources", while the other two DLR events use
     * "DiabetesLivingResources". A query filtered on either screen value sees only part of the DLR
     * set.
     */
    public static void logRESODLRAccess()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
            .logEvent("RESO_DLR_Access", "click",
                "Resources");
    }

    public static void logRESODLRBack()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
            .logEvent("RESO_DLR_Back", "click",
                "DiabetesLivingResources");
    }

    public static void logRESODLRSupportArticleLink()
    {
        MobilePlatformFactoryLocator
            .GetMobilePlatformFactory()
            .GetAnalytics()
            .logEvent("RESO_DLR_Support_Article_link",
                "click", "DiabetesLivingResources");
    }

    public static void logRESOMEALAccess()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
            .logEvent("RESO_MEAL_Access", "click",
                "Resources");
    }

    public static void logRESOMEALCreateBack()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
            .logEvent("RESO_MEAL_Create_Back", "click",
                "Resources");
    }

    public static void logRESOMLINSPOAccess()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
            .logEvent("RESO_MLINSPO_Access", "click",
                "Resources");
    }

    /**
     * Logs "RESO_MLINSPO_Themecard" with no "_Access" suffix. The deeper Themecard methods extend
     * this same prefix, as in "RESO_MLINSPO_Themecard_REDT_FODI_Save".
     */
    public static void logRESOMLINSPOThemecardAccess()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
            .logEvent("RESO_MLINSPO_Themecard", "click",
                "Resources");
    }

    public static void logRESOMLINSPOThemecardREDTAcess()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
            .logEvent("RESO_MLINSPO_Themecard_REDT",
                "click", "Resources");
    }

    public static void logRESOMLINSPOThemecardREDTFODIAcess()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
            .logEvent("RESO_MLINSPO_Themecard_REDT_FODI",
                "click", "Resources");
    }

    public static void logRESOMLINSPOThemecardREDTFODICancelAcess()
    {
        MobilePlatformFactoryLocator
            .GetMobilePlatformFactory()
            .GetAnalytics()
            .logEvent("RESO_MLINSPO_Themecard_REDT_FODI_Cancel",
                "click", "Resources");
    }

    public static void logRESOMLINSPOThemecardREDTFODISaveAcess()
    {
        MobilePlatformFactoryLocator
            .GetMobilePlatformFactory()
            .GetAnalytics()
            .logEvent("RESO_MLINSPO_Themecard_REDT_FODI_Save",
                "click", "Resources");
    }

    public static void logRESOMLINSPOThemecardREDTGRLAcess()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
            .logEvent("RESO_MLINSPO_Themecard_REDT_GRL",
                "click", "Resources");
    }

    public static void logRESOMLINSPOThemecardREDTGRLBackAcess()
    {
        MobilePlatformFactoryLocator
            .GetMobilePlatformFactory()
            .GetAnalytics()
            .logEvent("RESO_MLINSPO_Themecard_REDT_GRL_Back",
                "click", "Resources");
    }

    public static void logRESOMLINSPOThemecardREDTGRLV2Acess()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
            .logEvent("RESO_MLINSPO_Themecard_REDT_GRL_V2",
                "click", "Resources");
    }

    public static void logRESOMLINSPOThemecardREDTMPAcess()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
            .logEvent("RESO_MLINSPO_Themecard_REDT_MP",
                "click", "Resources");
    }

    public static void logRESOMLINSPOThemecardREDTMPBackAcess()
    {
        MobilePlatformFactoryLocator
            .GetMobilePlatformFactory()
            .GetAnalytics()
            .logEvent("RESO_MLINSPO_Themecard_REDT_MP_Back",
                "click", "Resources");
    }

    /**
     * Uses "RESOURCES_MENU_SCREEN" rather than the "Resources" value most RESO events pass, so a
     * filter on "Resources" leaves this event out.
     */
    public static void logRESOMedResourcesAccessClick()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
            .logEvent("RESO_MedResources_Access", "click",
                "RESOURCES_MENU_SCREEN");
    }

    /**
     * Tagged with "MEDICATION_RESOURCES_SCREEN", a value shared only with
     * logRESOSafetyAttestationLinkClick.
     */
    public static void logRESOMovementRESOLillyLinkClick()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
            .logEvent("RESO_MovementRESO_LillyLink",
                "click", "MEDICATION_RESOURCES_SCREEN");
    }

    public static void logRESORecipesAccess()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
            .logEvent("RESO_Recipes_Access", "click",
                "Resources");
    }

    public static void logRESORecipesBack()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
            .logEvent("RESO_Recipes_Back", "click",
                "Resources");
    }

    public static void logRESORecipesFavorite()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
            .logEvent("RESO_Recipes_Favorite", "click",
                "Resources");
    }

    public static void logRESORecipesFilter()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
            .logEvent("RESO_Recipes_Filter", "click",
                "Resources");
    }

    public static void logRESORecipesFilterCancel()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
            .logEvent("RESO_Recipes_Filter_Cancel",
                "click", "Resources");
    }

    public static void logRESORecipesFilterDone()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
            .logEvent("RESO_Recipes_Filter_Done", "click",
                "Resources");
    }

    public static void logRecipesFilterBackClick()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
            .logEvent("Recipes_Filter_Back", "click", "Resources");
    }

    public static void logRESORecipesSearch()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
            .logEvent("RESO_Recipes_Search", "click",
                "Resources");
    }

    /**
     * The third argument is "Resources" with strValue appended directly and no separator. For
     * example, "Tacos" gives "ResourcesTacos", and an empty string gives plain "Resources". Java
     * string concatenation turns a null strValue into "Resourcesnull" rather than throwing. Each
     * distinct strValue therefore yields a distinct screen value, while the event name stays
     * "RESO_Recipes_View".
     */
    public static void logRESORecipesView(String strValue)
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
            .logEvent("RESO_Recipes_View", "click",
                "Resources" + strValue);
    }

    public static void logRESOSafetyAttestationLinkClick()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
            .logEvent("RESO_SafetyAttestationLink", "click",
                "MEDICATION_RESOURCES_SCREEN");
    }

    public static void logRESOVideosAboutDM()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
            .logEvent("RESO_Videos_AboutDM", "click",
                "Resources");
    }

    public static void logRESOVideosAccess()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
            .logEvent("RESO_Videos_Access", "click",
                "Resources");
    }

    public static void logRESOVideosAvoidComp()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
            .logEvent("RESO_Videos_AvoidComp", "click",
                "Resources");
    }

    public static void logRESOVideosBack()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
            .logEvent("RESO_Videos_Back", "click",
                "Resources");
    }

    public static void logRESOVideosBeingActive()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
            .logEvent("RESO_Videos_BeingActive", "click",
                "Resources");
    }

    public static void logRESOVideosCarbCount()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
            .logEvent("RESO_Videos_CarbCount", "click",
                "Resources");
    }

    public static void logRESOVideosCoping()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
            .logEvent("RESO_Videos_Coping", "click",
                "Resources");
    }

    public static void logRESOVideosFavorite()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
            .logEvent("RESO_Videos_Favorite", "click",
                "Resources");
    }

    public static void logRESOVideosHealthEating()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
            .logEvent("RESO_Videos_HealthEating", "click",
                "Resources");
    }

    public static void logRESOVideosManageyourDM()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
            .logEvent("RESO_Videos_ManageyourDM", "click",
                "Resources");
    }

    public static void logRESOVideosMonitorBG()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
            .logEvent("RESO_Videos_MonitorBG", "click",
                "Resources");
    }

    public static void logRESOVideosSearch()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
            .logEvent("RESO_Videos_Search", "click",
                "Resources");
    }

    public static void logRESOVideosSolveProb()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
            .logEvent("RESO_Videos_SolveProb", "click",
                "Resources");
    }

    public static void logRESOVideosTakingMeds()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
            .logEvent("RESO_Videos_TakingMeds", "click",
                "Resources");
    }

    public static void logRESO_GRL_Access()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
            .logEvent("RESO_GRL_Access", "click",
                "Resources");
    }

    public static void logRESO_GRL_Add()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
            .logEvent("RESO_GRL_Add", "click", "Resources");
    }

    public static void logRESO_GRL_Add_Ingredient()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
            .logEvent("RESO_GRL_Add_Ingredient", "click", "Resources");
    }

    public static void logRESO_GRL_Back()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
            .logEvent("RESO_GRL_Back", "click", "Resources");
    }

    public static void logRESO_GRL_Done()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
            .logEvent("RESO_GRL_Done", "click", "Resources");
    }

    public static void logRecordMyBPButtonClick()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
            .logEvent("All_BP_RecordBP", "click", "BP_ENTRY_SCREEN");
    }

    public static void logRecordBPNotes()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
            .logEvent("All_BP_AddValue_Notes", "click", "BP_ENTRY_SCREEN");
    }

    public static void logRecordMyBPCancelButtonClick()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
            .logEvent("Record_My_BP_Cancel", "click", "BP_ENTRY_SCREEN");
    }

    public static void logRESO_MLINSPO_Themecard_REDT_AllAcess()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
            .logEvent("RESO_MLINSPO_Themecard_REDT_AllAcess", "click", "Resources");
    }

    public static void logRESO_MLINSPO_Themecard_REDT_BackAcess()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
            .logEvent("RESO_MLINSPO_Themecard_REDT_BackAcess", "click", "Resources");
    }

    public static void logRESO_Recipes_AddFoodDiary()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
            .logEvent("RESO_Recipes_AddFoodDiary", "click", "Resources");
    }

    public static void logRESO_Recipes_AddMealPlanner()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
            .logEvent("RESO_Recipes_AddMealPlanner", "click", "Resources");
    }

    public static void logReConsentAgreeClick()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
            .logEvent("ReConsentAgreeClick", "click", "RECONSENT_SCREEN");
    }

    public static void logReConsentCHPNClick()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
            .logEvent("ReConsentCHPNClick", "click", "RECONSENT_SCREEN");
    }

    public static void logReConsentConnectInternetOkClick()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
            .logEvent("ReConsentConnectInternetOkClick", "click", "RECONSENT_SCREEN");
    }

    public static void logReConsentIDoNotAgreeClick()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
            .logEvent("ReConsentIDoNotAgreeClick", "click", "RECONSENT_SCREEN");
    }

    public static void logReConsentPrivacyStatementClick()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
            .logEvent("ReConsentPrivacyStatementClick", "click", "RECONSENT_SCREEN");
    }

    public static void logReConsentTermsAndPrivacyLogoutClick()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
            .logEvent("ReConsentTermsAndPrivacyLogoutClick", "click", "RECONSENT_SCREEN");
    }

    public static void logReConsentTermsAndPrivacyContinueClick()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
            .logEvent("ReConsentTermsAndPrivacyContinueClick", "click", "RECONSENT_SCREEN");
    }

    public static void logReConsentTermsAndPrivacyTOUClick()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
            .logEvent("ReConsentTermsAndPrivacyTOUClick", "click", "RECONSENT_SCREEN");
    }

    public static void logReConsentHomeContinueClick()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
            .logEvent("ReConsentHomeContinueClick", "click", "RECONSENT_SCREEN");
    }

    public static void logReConsentHomeLogoutClick()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
            .logEvent("ReConsentHomeLogoutClick", "click", "RECONSENT_SCREEN");
    }

    public static void logRecipeFileterIconClick()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
            .logEvent("RecipeFileterIconClick", "click", "RECIPES_SCREEN");
    }

    public static void logRecipesFilterApplyClick()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
            .logEvent("RecipesFilterApplyClick", "click", "RECIPES_SCREEN");
    }

    public static void logRecipesFilterResetClick()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
            .logEvent("RecipesFilterResetClick", "click", "RECIPES_SCREEN");
    }

    public static void logRegistrationAddMedYesHaveMedNextButtonClick()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
            .logEvent("RegistrationAddMedYesHaveMedNextButtonClick", "click", "REGISTRATION_SCREEN");
    }

    public static void logRegistrationNeedHelpClick()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
            .logEvent("RegistrationNeedHelpClick", "click", "REGISTRATION_SCREEN");
    }

    public static void logRegistrationNeedHelpCallClick()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
            .logEvent("RegistrationNeedHelpCallClick", "click", "REGISTRATION_SCREEN");
    }

    public static void logRegistrationNeedHelpCancelClick()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
            .logEvent("RegistrationNeedHelpCancelClick", "click", "REGISTRATION_SCREEN");
    }


    /**
     * Each registration helper sends one fixed event name with the action "click" and the screen
     * that holds the control. The factory and analytics object are looked up on every call rather
     * than kept in a field.
     */
    public static void logRegistrationPreDiabetesMoreFinishlaterClick()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("REG_PDM_MoreAboutYou_FinishLater", "click", "REG_PREDIABETES_MOREABOUT_SCREEN");
    }
    public static void logRegistrationPreDiabetesMoreNextClick()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("REG_PDM_MoreAboutYou_Next", "click", "REG_PREDIABETES_MOREABOUT_SCREEN");
    }

    public static void logRegistrationPregnancyDetailsBackClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("REG_PregInfo_Back", "click", "REGISTRATION_PREGNANCY_INFO_SCREEN");
    }


    public static void logRegistrationPregnancyDetailsNextClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("REG_PregInfo_Next", "click", "REGISTRATION_PREGNANCY_INFO_SCREEN");
    }



    public static void logRegistrationPrivacyPolicyNextClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("REG_Consent_Next", "click", "REG_PRIVACY_POLICY_SCREEN");
    }

    public static void logRegistrationPrivacyPolicyPpBackClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("REG_Consent_PP_Back", "click", "REG_PRIVACY_POLICY_SCREEN");
    }

    public static void logRegistrationPrivacyPolicyPpClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("REG_Consent_PP", "click", "REG_PRIVACY_POLICY_SCREEN");
    }

    public static void logRegistrationPrivacyPolicyTouBackClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("REG_Consent_TOU_Back", "click", "REG_PRIVACY_POLICY_SCREEN");
    }

    public static void logRegistrationPrivacyPolicyTouClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("REG_Consent_TOU", "click", "REG_PRIVACY_POLICY_SCREEN");
    }

    public static void logRegistrationPrivacyPolicybackClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("REG_Consent_Back", "click", "REG_PRIVACY_POLICY_SCREEN");
    }

    /**
     * The link and agree/disagree/back events for terms and privacy all report the screen
     * "REG_TOU_Privacy", not REG_PRIVACY_POLICY_SCREEN.
     */
    public static void logRegistrationPrivacyStatementLinkClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("REG_SignUp_TOU_PrivacyStatementLink", "click", "REG_TOU_Privacy");
    }



    /**
     * Sent only for the "No" answer followed by Next; no helper here logs a "Yes" counterpart.
     */
    public static void logRegistrationSelectedNoForMedicationQuestionsAndClickedNxet() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("REG_AddMed_Taking_No_Next", "click", "REGISTRATION_ADD_MEDICATION_SCREEN");
    }

    public static void logRegistrationSignupEmailChecked()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("REG_SignUp_Email_Checked", "click", "REG_SignUP_PW");
    }

    /**
     * The bare "REG_YourProgram" name keeps this event apart from "_Back" and "_Next", which are
     * logged on the same screen.
     */
    public static void logRegistrationSupportBrand() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("REG_YourProgram",
                "click",
                "REG_SUPPORTBRAND_SCREEN");
    }

    public static void logRegistrationSupportBrandBackClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("REG_YourProgram_Back", "click", "REG_SUPPORTBRAND_SCREEN");
    }

    public static void logRegistrationSupportBrandNextClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("REG_YourProgram_Next", "click", "REG_SUPPORTBRAND_SCREEN");
    }

    public static void logRegistrationTermsOfPrivacyAgreeButtonClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("REG_SignUp_TOU_Privacy_Agree", "click", "REG_TOU_Privacy");
    }

    public static void logRegistrationTermsOfPrivacyBackButtonClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("REG_SignUp_TOU_Privacy_Back", "click", "REG_TOU_Privacy");
    }

    public static void logRegistrationTermsOfPrivacyDoNotAgreeButtonClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("REG_SignUp_TOU_Privacy_DontAgree", "click", "REG_TOU_Privacy");
    }

    public static void logRegistrationTermsOfUseLinkClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("REG_SignUp_TOU_TOULink", "click", "REG_TOU_Privacy");
    }

    public static void logRegistrationUserCommunicationBackClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("REG_Communications_Back", "click", "REG_USERCOMMUNICATION_SCREEN");

    }

    /**
     * The link-back variants log names ending in "_X". These differ from
     * "REG_Communications_Back", which logRegistrationUserCommunicationBackClick sends on the same
     * screen.
     */
    public static void logRegistrationUserCommunicationEmailConsentLinkBackClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("REG_Communications_EmailConsent_X", "click", "REG_USERCOMMUNICATION_SCREEN");
    }

    public static void logRegistrationUserCommunicationEmailConsentLinkClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("REG_Communications_EmailConsent", "click", "REG_USERCOMMUNICATION_SCREEN");
    }

    public static void logRegistrationUserCommunicationNextClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("REG_Communications_Next", "click", "REG_USERCOMMUNICATION_SCREEN");
    }

    public static void logRegistrationUserCommunicationPhoneConsentLinkBackClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("REG_Communications_PhoneConsent_X", "click", "REG_USERCOMMUNICATION_SCREEN");

    }

    public static void logRegistrationUserCommunicationPhoneConsentLinkCallClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("REG_Communications_PhoneConsent_Call", "click", "REG_USERCOMMUNICATION_SCREEN");
    }

    public static void logRegistrationUserCommunicationPhoneConsentLinkClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("REG_Communications_PhoneConsent", "click", "REG_USERCOMMUNICATION_SCREEN");
    }

    public static void logRegistrationUserDetailBackClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("REG_AboutYou_Back", "click", "REG_USERDETAIL_SCREEN");
    }


    public static void logRegistrationUserDetailFinishlaterClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("REG_AboutYou_FinishLater", "click", "REG_USERDETAIL_SCREEN");
    }


    public static void logRegistrationUserDetailNextClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("REG_AboutYou_Next", "click", "REG_USERDETAIL_SCREEN");
    }

    public static void logRegistrationUserDetailsEmailClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("REG_AboutYou_Info_Email", "click", "REG_USERDETAIL_SCREEN");
    }

    public static void logRegistrationUserDetailsGenderClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("REG_AboutYou_Info_Sex", "click", "REG_USERDETAIL_SCREEN");
    }

    public static void logRegistrationYourDeviceBackClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("REG_YourDevice_Back", "click", "REGISTRATION_YOUR_DEVICE_SCREEN");

    }

    public static void logRegistrationYourDeviceModeBackClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("REG_YourDevice_Mode_Back", "click", "REGISTRATION_YOUR_DEVICE_MODE_SCREEN");

    }
    public static void logRegistrationYourDeviceModeNextClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("REG_YourDevice_Mode_Next", "click", "REGISTRATION_YOUR_DEVICE_MODE_SCREEN");
    }

    public static void logRegistrationYourDeviceSelectPumpClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("REG_YourDevice_SelectPump", "click", "REGISTRATION_YOUR_DEVICE_SCREEN");
    }

    public static void logRegistrationintroductionBackClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("REG_GetStarted_Back", "click", "REG_INTRODUCTION_SCREEN");

    }

    public static void logRegistrationintroductionNextClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("REG_GetStarted_Next", "click", "REG_INTRODUCTION_SCREEN");
    }

    /**
     * Passes event and screen to logEvent unchanged and always uses the action "click". The caller
     * owns the naming, and nothing here checks for null.
     */
    public static void logReminderBackEvent(String event, String screen)
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent(event, "click", screen);
    }

    /******************************* Resource Analytics events ****************************************/

    public static void logResourceExerciseDesclaimerPopUpClick() {

        // Logs "_Disclaimer_Popup". logResourceExerciseLibraryDesclaimerPopUpClick logs
        // "_Disclaimer" without "_Popup", so the two are reported as separate events.
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("RESO_EXLIB_Videos_Disclaimer_Popup",
                "click",
                "EXERCISE_VIDEO_LIST_SCREEN");
    }

    /**
     * Pairs with logResourceExerciseDesclaimerPopUpClick: same screen, with "_OK" added to the
     * pop-up name.
     */
    public static void logResourceExerciseDesclaimerPopUpOkClick() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("RESO_EXLIB_Videos_Disclaimer_Popup_OK",
                "click",
                "EXERCISE_VIDEO_LIST_SCREEN");
    }

    /**
     * The back action on the favorite focus view reports the list screen, not the detail screen.
     */
    public static void logResourceExerciseFavoriteFocusBackClick() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("RESO_EXLIB_Videos_QSC_Favorite_Back",
                "click",
                "EXERCISE_VIDEO_LIST_SCREEN");
    }

    public static void logResourceExerciseFavoriteFocusClick() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("RESO_EXLIB_Videos_QSC_Favorite",
                "click",
                "EXERCISE_VIDEO_LIST_SCREEN");
    }

    /**
     * The name "_Disclaimer_OK" is distinct from "_Disclaimer_Popup_OK", which
     * logResourceExerciseDesclaimerPopUpOkClick sends.
     */
    public static void logResourceExerciseLibraryDesclaimerOkClick() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("RESO_EXLIB_Videos_Disclaimer_OK",
                "click",
                "EXERCISE_VIDEO_LIST_SCREEN");
    }

    public static void logResourceExerciseLibraryDesclaimerPopUpClick() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("RESO_EXLIB_Videos_Disclaimer",
                "click",
                "EXERCISE_VIDEO_LIST_SCREEN");
    }

    public static void logResourceExerciseSearchBackClick() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("RESO_EXLIB_Videos_CV_Search_Back",
                "click",
                "EXERCISE_VIDEO_LIST_SCREEN");
    }

    /**
     * "RESO_EXLIB_Videos_Access" is reported on the list screen. logResourceExerciseVideoitemClick
     * sends the separate "_CV_Access" on the detail screen.
     */
    public static void logResourceExerciseVideoClick() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("RESO_EXLIB_Videos_Access",
                "click",
                "EXERCISE_VIDEO_LIST_SCREEN");
    }

    public static void logResourceExerciseVideoDetailBackClick() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("RESO_EXLIB_Videos_CV_Back",
                "click",
                "EXERCISE_VIDEO_DETAIL_SCREEN");
    }

    public static void logResourceExerciseVideoFavoriteIconClick() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("RESO_EXLIB_Videos_CV_Favorite",
                "click",
                "EXERCISE_VIDEO_DETAIL_SCREEN");
    }

    /**
     * The filter-screen events (apply, back, category, reset) report EXERCISE_VIDEO_FILTER_SCREEN.
     * logResourceExerciseVideoFilterClick, which sends "_Filter", reports the list screen.
     */
    public static void logResourceExerciseVideoFilterApplyButtonClick() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("RESO_EXLIB_Videos_Filter_Apply",
                "click",
                "EXERCISE_VIDEO_FILTER_SCREEN");
    }

    public static void logResourceExerciseVideoFilterBackButtonClick() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("RESO_EXLIB_Videos_Filter_Back",
                "click",
                "EXERCISE_VIDEO_FILTER_SCREEN");
    }

    public static void logResourceExerciseVideoFilterCategoryClick() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("RESO_EXLIB_Videos_Filter_FCO",
                "click",
                "EXERCISE_VIDEO_FILTER_SCREEN");
    }

    public static void logResourceExerciseVideoFilterClick() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("RESO_EXLIB_Videos_Filter",
                "click",
                "EXERCISE_VIDEO_LIST_SCREEN");
    }

    public static void logResourceExerciseVideoFilterResetButtonClick() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("RESO_EXLIB_Videos_Filter_Reset",
                "click",
                "EXERCISE_VIDEO_FILTER_SCREEN");
    }

    /**
     * Builds the event name from a quick-select position, always on EXERCISE_VIDEO_LIST_SCREEN.
     * Positions 0 to 6 each append one suffix to "RESO_EXLIB_Videos". For example, position 3 logs
     * "RESO_EXLIB_Videos_Full_Body".
     */
    public static void logResourceExerciseVideoFocusQscClick(int postion) {
        // This is the fallback. A position outside 0..6, including a negative one, logs the bare
        // prefix, which is the same name logResourceExerciseVideoQscClick sends.
        String eventName = "RESO_EXLIB_Videos";
        switch(postion)
        {
            // Position 0 yields "RESO_EXLIB_Videos_QSC_Favorite".
            // logResourceExerciseFavoriteFocusClick logs the same name, so the two calls look
            // identical in the event stream.
            case 0:
                eventName = eventName+ "_QSC_Favorite";
                break;
            case 1:
                eventName = eventName+ "_QSC_Cardio";
                break;
            // Position 2 appends only "_QSC", with no category word after it.
            case 2:
                eventName = eventName+ "_QSC";
                break;
            // From position 3 on, the suffixes have no "_QSC" part; position 5, for example, gives
            // "RESO_EXLIB_Videos_Meditation". Renumbering these cases changes which name each
            // position reports.
            case 3:
                eventName = eventName+ "_Full_Body";
                break;
            case 4:
                eventName = eventName+ "_Lower_Body";
                break;
            case 5:
                eventName = eventName+ "_Meditation";
                break;
            case 6:
                eventName = eventName+ "_Upper_Body";
                break;
        }
        // Only the event name depends on the position; the action and screen stay fixed.
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent(eventName,
                "click",
                "EXERCISE_VIDEO_LIST_SCREEN");

    }

    /**
     * "_CV_Search_Nomatch" shares the "_CV_Search" stem with the search and search-back events,
     * all on the list screen.
     */
    public static void logResourceExerciseVideoNoMotchingClick() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("RESO_EXLIB_Videos_CV_Search_Nomatch",
                "click",
                "EXERCISE_VIDEO_LIST_SCREEN");
    }

    public static void logResourceExerciseVideoQscClick() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("RESO_EXLIB_Videos",
                "click",
                "EXERCISE_VIDEO_LIST_SCREEN");
    }

    public static void logResourceExerciseVideoSearchClick() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("RESO_EXLIB_Videos_CV_Search",
                "click",
                "EXERCISE_VIDEO_LIST_SCREEN");
    }

    public static void logResourceExerciseVideoitemClick() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("RESO_EXLIB_Videos_CV_Access",
                "click",
                "EXERCISE_VIDEO_DETAIL_SCREEN");
    }

    /**
     * Records a screen view through logScreen instead of a click event. Its name
     * "Rewards_and_Badges" matches the screen string that most reward events below pass.
     */
    public static void logRewardsAndBadges() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logScreen("Rewards_and_Badges");
    }

    public static void logRewardsBackClicked() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("REWARDS_And_Badges_Back",
                "click",
                "Rewards_and_Badges");
    }

    /**
     * This event reports the screen "Rewards", while the other reward events in this class report
     * "Rewards_and_Badges".
     */
    public static void logRewardsCloseButtonClicked() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("More_RWBD_EarnMorePoints_X",
                "click",
                "Rewards");
    }

    /**
     * The tier-achieved events are sent with the action "click", like every other event in this
     * class. Each tier has its own fixed name and method.
     */
    public static void logRewardsDiamondAchieved() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("More_RWBD_DiamondAchieved",
                "click",
                "Rewards_and_Badges");
    }

    public static void logRewardsEliteAchieved() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("More_RWBD_EliteAchieved",
                "click",
                "Rewards_and_Badges");
    }

    public static void logRewardsGoldAchieved() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("More_RWBD_GoldAchieved",
                "click",
                "Rewards_and_Badges");
    }

    public static void logRewardsHowToEarnPointsClicked() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("More_RWBD_EarnMorePoints",
                "click",
                "Rewards_and_Badges");
    }

    public static void logRewardsPlatinumAchieved() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("More_RWBD_PlatinumAchieved",
                "click",
                "Rewards_and_Badges");
    }

    public static void logRewardsSilverAchieved() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("More_RWBD_SilverAchieved",
                "click",
                "Rewards_and_Badges");
    }

    public static void logResourceMenuJourneyActiveClick()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("RESO_Journeys_Active", "click", "RESOURCES_MENU_SCREEN");
    }

    /**
     * The back event reports HOME_GLP_JOURNEY_SCREEN, while the other journey events report
     * RESOURCES_MENU_SCREEN.
     */
    public static void logResourceMenuJourneyBackClick()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("RESO_Journeys_Back", "click", "HOME_GLP_JOURNEY_SCREEN");
    }

    public static void logResourceMenuJourneyClick()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("RESO_Journeys_Access", "click", "RESOURCES_MENU_SCREEN");
    }

    public static void logResourceMenuJourneyCompletedClick()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("RESO_Journeys_Completed", "click", "RESOURCES_MENU_SCREEN");
    }


    /**
     * Reports the screen "Home", because this click opens resources from there.
     */
    public static void logResourcesAccessClick() {
        // Analytics
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("Resources_Access", "click", "Home");


    }

    /**
     * Same body as logReminderBackEvent; the separate name only groups callers.
     */
    public static void logResourcesChallengesClickEvents(String event, String screen) {
        // Analytics
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent(event, "click", screen);
    }

    public static void logResourcesCurriculumAccess() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("RESO_CURR_TempoSmartAcademy_Access", "click", "Resources");
    }

    public static void logResourcesCurriculumComplete() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("RESO_CURR_Complete", "click", "Curriculum");
    }

    public static void logResourcesCurriculumInProgress() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("RESO_CURR_InProgress", "click", "Curriculum");
    }

    public static void logSETCONSAccess() {
        // Analytics
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("SET_CONS_Access", "click", "CONNECTIONS_AND_SETTINGS_MANAGE_CONSENT");

    }

    /**
     * Same pass-through as logReminderBackEvent: caller-supplied event and screen with the action
     * "click".
     */
    public static void logResourcesGoalClickEvents(String event, String screen) {
        // Analytics
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent(event, "click", screen);
    }

    /**
     * Puts the caller's text between a fixed prefix and suffix, so "Vegan" logs
     * "Resources_Healthy_Vegan_Recipes". Java string concatenation turns a null argument into the
     * text "null" instead of throwing.
     */
    public static void logResourcesHealthyRecipesTypeEvent(String event){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("Resources_Healthy_"+event+"_Recipes","click", "Resources");
    }

    /**
     * Same pass-through as logReminderBackEvent: caller-supplied event and screen with the action
     * "click".
     */
    public static void logResourcesRestaurantClickEvents(String event, String screen) {
        // Analytics
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent(event, "click", screen);
    }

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

    /**
     * Every method in this class fetches the factory and its analytics service again on each call.
     * Each passes arguments in the order event name, action, screen name, and only the strings
     * differ between methods. The strings are sent exactly as written, so editing their spelling
     * changes what is recorded, while renaming a method does not.
     */
    public static void logShareRewardsPlatinumButtonClicked() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Rew_and_Bad_crd_Plat_Shr_wth_Frnds", "click",
                "Rewards_and_Badges");
    }

    public static void logShareRewardsSilverButtonClicked() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Rew_and_Bad_crd_Silv_Shr_wth_Frnds", "click",
                "Rewards_and_Badges");
    }

    public static void logSigninCreatePINContinueClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("SignIn_CreatePIN_Continue", "click",
                "REG_CREATEPIN_SCREEN");
    }

    /**
     * This is a pass-through with a fixed "click" action. Both parameters are Strings, so a call
     * site that swaps them still compiles but records the screen name as the event.
     * logSleepRating, logSleepRatingNotesAdded, logSurveyEvent, logVegetableServingInfoOkClick,
     * logWeightGoalNotRecommendedPopupButtonEvents, logvegetablesServingSizeclick and
     * medCheckInEvents have the same body and carry the same risk.
     */
    public static void logSleepConnectHFT(String sleepEvent, String screenName) {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(sleepEvent, "click",
                screenName);
    }

    public static void logSleepRating(String sleepRating, String screenName) {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(sleepRating, "click",
                screenName);
    }

    public static void logSleepRatingNotesAdded(String addNotes, String screenName) {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(addNotes, "click",
                screenName);
    }

    // goalType is the numeric sub-goal type code
    public static void logSubGoalSelectionNextButtonClickEvent(int goalType, String screenName) {

        // Only the eight goalType codes below map to an event. Any other value falls through every
        // branch, so nothing is logged and no error is raised. A new sub-goal type needs its own
        // branch here. The tests use exact int equality, so the order of the branches does not
        // change the result.
        if (goalType == 10) {
            logGoalCreationClickEvents("GOA_Eating_LogFood_Next", screenName);
        } else if (goalType == 11) {
            logGoalCreationClickEvents("GOA_Eating_MealPlan_Next", screenName);
        } else if (goalType == 4) {
            logGoalCreationClickEvents("GOA_Weight_ReachWT_Next", screenName);
        } else if (goalType == 6) {
            logGoalCreationClickEvents("GOA_Weight_StayWt_Next", screenName);
        } else if (goalType == 7) {
            logGoalCreationClickEvents("GOA_MWB_Anxiety_Next", screenName);
        } else if (goalType == 8) {
            logGoalCreationClickEvents("GOA_MWB_Mood_Next", screenName);
        } else if (goalType == 15) {
            logGoalCreationClickEvents("GOA_BCO_WC", screenName);
        } else if (goalType == 16) {
            logGoalCreationClickEvents("GOA_BCO_Pants", screenName);
        }
    }

    /**
     * The screen here is HOME_SCREEN, while the survey reason events below use "SURVEY".
     */
    public static void logSurCsImpactLearnMoreNavigation() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Sur_CS_ImpacExp_Learnmore", "click",
                "HOME_SCREEN");
    }

    public static void logSurveyCantGetPharmacyNavigation() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Survey_cant_get_pharmacy_too_far", "click",
                "SURVEY");
    }

    public static void logSurveyCostMedicationNavigation() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Survey_cost_of_medication", "click",
                "SURVEY");
    }

    public static void logSurveyEvent(String event, String screenName) {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(event, "click",
                screenName);
    }

    public static void logSurveyFinishAnotherMedNavigation() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Survey_Finishing_another_Medication", "click",
                "SURVEY");
    }

    public static void logSurveyInsurenceCoverageNavigation() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Survey_Insurance_Coverage",
                "click", "SURVEY");
    }

    public static void logSurveyMedicationSentWrongNavigation() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Survey_Medication_sent_wrong_pharamacy",
                "click", "SURVEY");
    }

    /**
     * Although the event name mentions a survey, this logs under HOME_SCREEN, not "SURVEY".
     */
    public static void logSurveyShareNowNavigation() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_Screen_Survey_Share_now", "click",
                "HOME_SCREEN");
    }

    public static void logSurveyStartingMedicationNavigation() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Survey_supply_issues", "click",
                "SURVEY");
    }

    public static void logSurveyTooBusyNavigation() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Survey_Too_Busy", "click",
                "SURVEY");
    }

    public static void logSurveyWaitingSpecificDateNavigation() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Survey_waiting_start_specific_date",
                "click", "SURVEY");
    }

    /**
     * This method logs with action "auto" rather than "click". The caller supplies the whole event
     * name, and the screen is always SYMPTOM_TRACKER.
     */
    public static void logSymptomTrackerAddOrEditSave(String eventName) {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(eventName, "auto",
                "SYMPTOM_TRACKER");
    }

    public static void logSymptomTrackerCardClick(String buttonName, String contentType) {
        // The event name joins both arguments with an underscore. For example, buttonName "Card"
        // and contentType "Tip" give "Card_Tip". buttonName is also reused as the screen name. A
        // null contentType is concatenated as the text "null", giving "Card_null". The action is
        // "auto", not "click".
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(buttonName + "_" + contentType, "auto", buttonName);

    }

    public static void logTBGMAccess() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_BGM_TBGM_Connect", "click",
                "GLUCOSE_METER");
    }

    public static void logTSBSelectInsulinMedSaveButtonClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_TSB_SmartButton_Insulin_Save", "click",
                "Medications");
    }

    public static void logTempoBGMeterPairFail() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_BGM_TBGM_PairFail", "click",
                "All_TBGM_Success");
    }

    public static void logVegetableServingInfoOkClick(String eventName, String screenName) {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(eventName, "click",
                screenName);

    }

    /**
     * The five video methods share action "click" and screen "More_Help_Videos". Only the middle
     * part of the event name differs.
     */
    public static void logVideoAddMedView() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Video_AddMed_View", "click",
                "More_Help_Videos");
    }

    public static void logVideoICRView() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Video_ICR_View", "click",
                "More_Help_Videos");
    }

    public static void logVideoSSInsulinView() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Video_SSInsulin_View", "click",
                "More_Help_Videos");
    }

    public static void logVideoSVRView() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Video_SVR_View", "click",
                "More_Help_Videos");
    }

    public static void logVideoSetInsulinView() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Video_SetInsulin_View", "click",
                "More_Help_Videos");
    }

    /**
     * logViewActionPlanFromActionPlanScreen and logViewCompletedActionPlan log under
     * MENTAL_WELLBEING. logViewActionPlanFromMWBResources logs under "Action_Plan" instead.
     */
    public static void logViewActionPlanFromActionPlanScreen() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_MWB_ActPlan_Start", "click",
                "MENTAL_WELLBEING");
    }

    public static void logViewActionPlanFromMWBResources() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("RESO_MWB_AcPl_View", "click",
                "Action_Plan");
    }

    public static void logViewCompletedActionPlan() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_MWB_ActPlan_Complete", "click",
                "MENTAL_WELLBEING");
    }

    /**
     * This method logs with action "auto" rather than "click", under screen "Home".
     */
    public static void logWeightCardClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("WTCard_Click", "auto",
                "Home");
    }

    public static void logWeightGoalNotRecommendedPopupButtonEvents(String event, String screenName) {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(event, "click",
                screenName);
    }

    /**
     * position is a zero-based picker index mapped as 0 to 1wk, 1 to 1mo, 2 to 3mo and 3 to 6mo.
     * Any other value, including a negative one, logs nothing. If the picker's options are
     * reordered or a fifth is added, this mapping must change with them, or the wrong range is
     * recorded.
     */
    public static void logWeightPickerClick(int position) {
        if (position == 0) MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_WeightGraph_1wk",
                "click", "Home");
        else if (position == 1) MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_WeightGraph_1mo",
                "click", "Home");
        else if (position == 2) MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_WeightGraph_3mo",
                "click", "Home");
        else if (position == 3) MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_WeightGraph_6mo",
                "click", "Home");
    }

    /**
     * Only the event name varies. The action is always "click" and the screen is always
     * WEIGHT_SCALE.
     */
    public static void logWeightScaleEvents(String event) {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(event, "click",
                "WEIGHT_SCALE");
    }

    /**
     * The screen passed here is REGISTRATION_SAFETY_ATTESTATION_SCREEN, not "Login" or "Settings"
     * as in the account methods below.
     */
    public static void logZepboundSafetySummaryClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("REG_AddMed_ZEP_SafetyAttestationLink",
                "click", "REGISTRATION_SAFETY_ATTESTATION_SCREEN");
    }

    public static void logbookCGMSeeGlucoseImpactButtonClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Logbook_CGM_GlucoseImpact",
                "click", "Logbook_Access");
    }

    public static void logbookDueDateAddEntry() {
        // Keeping the name in a local has the same effect as passing the literal directly. Every
        // logbook_ and logbookDueDate method below reports under screen "Logbook_Access".
        String eventName = "Logbook_DueDate_AddEntry";
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(eventName, "click", "Logbook_Access");
    }

    public static void logbookDueDateCancel() {
        String eventName = "Logbook_DueDate_Cancel";
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(eventName, "click", "Logbook_Access");
    }

    public static void logbookDueDateSave() {
        String eventName = "Logbook_DueDate_Save";
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(eventName, "click", "Logbook_Access");
    }

    public static void logbookOverviewActivityImpactCardClick() {
        // The card-click events for activity, food and steps log under "Logbook_Overview". The
        // matching info-icon and hub-button events log under GLUCOSE_IMPACT_HUB_SCREEN, so the
        // same topic is reported under two screen names.
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Logbook_Overview_ActivityImpact",
                "click", "Logbook_Overview");
    }

    public static void logbookOverviewActivityImpactInfoIconClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Logbook_Overview_ActivityImpact_info",
                "click", "GLUCOSE_IMPACT_HUB_SCREEN");
    }

    public static void logbookOverviewFoodImpactCardClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Logbook_Overview_FoodImpact",
                "click", "Logbook_Overview");
    }

    public static void logbookOverviewFoodImpactInfoIconClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Logbook_Overview_FoodImpact_info",
                "click", "GLUCOSE_IMPACT_HUB_SCREEN");
    }

    /**
     * The four day-filter methods differ only in the suffix _7d, _14d, _21d or _30d. All of them
     * log under GLUCOSE_IMPACT_HUB_SCREEN.
     */
    public static void logbookOverviewGlucoseImpact14DayFilterButtonClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Logbook_Overview_GlucoseImpact_14d",
                "click", "GLUCOSE_IMPACT_HUB_SCREEN");
    }

    public static void logbookOverviewGlucoseImpact21DayFilterButtonClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Logbook_Overview_GlucoseImpact_21d",
                "click", "GLUCOSE_IMPACT_HUB_SCREEN");
    }

    public static void logbookOverviewGlucoseImpact30DayFilterButtonClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Logbook_Overview_GlucoseImpact_30d",
                "click", "GLUCOSE_IMPACT_HUB_SCREEN");
    }

    public static void logbookOverviewGlucoseImpact7DayFilterButtonClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Logbook_Overview_GlucoseImpact_7d",
                "click", "GLUCOSE_IMPACT_HUB_SCREEN");
    }

    public static void logbookOverviewGlucoseImpactActivityButtonClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Logbook_Overview_GlucoseImpact_Activity",
                "click", "GLUCOSE_IMPACT_HUB_SCREEN");
    }

    public static void logbookOverviewGlucoseImpactBackClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Logbook_Overview_GlucoseImpact_back",
                "click", "GLUCOSE_IMPACT_HUB_SCREEN");
    }

    public static void logbookOverviewGlucoseImpactFoodButtonClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Logbook_Overview_GlucoseImpact_Food",
                "click", "GLUCOSE_IMPACT_HUB_SCREEN");
    }

    public static void logbookOverviewStepImpactCardClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Logbook_Overview_StepsImpact",
                "click", "Logbook_Overview");
    }

    /**
     * The event name equals the method name without its "logbook_" prefix, e.g.
     * logbook_All_BG_BGerror sends "All_BG_BGerror". Keeping that correspondence makes each method
     * easy to find from a recorded event.
     */
    public static void logbook_All_BG_BGerror() {
        String eventName = "All_BG_BGerror";
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(eventName, "click", "Logbook_Access");
    }

    public static void logbook_All_BG_Hyper_3hTimer() {
        String eventName = "All_BG_Hyper_3hTimer";
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(eventName, "click", "Logbook_Access");
    }

    public static void logbook_All_BG_Hyper_DontRemind() {
        String eventName = "All_BG_Hyper_DontRemind";
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(eventName, "click", "Logbook_Access");
    }

    public static void logbook_All_BG_Hypo_Timer_Continue() {
        String eventName = "All_BG_Hypo_Timer_Continue";
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(eventName, "click", "Logbook_Access");
    }

    public static void logbook_All_BG_Hypo_Timer_Start() {
        String eventName = "All_BG_Hypo_Timer_Start";
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(eventName, "click", "Logbook_Access");
    }

    public static void logbook_All_BG_Hypo_Timer_WrongBG() {
        String eventName = "All_BG_Hypo_Timer_WrongBG";
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(eventName, "click", "Logbook_Access");
    }

    public static void logbook_All_BG_RecheckBG_DidntTreatLow() {
        String eventName = "All_BG_RecheckBG_DidntTreatLow";
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(eventName, "click", "Logbook_Access");
    }

    public static void logbook_All_BG_RecheckBG_TreatLow() {
        String eventName = "All_BG_RecheckBG_TreatLow";
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(eventName, "click", "Logbook_Access");
    }

    public static void logbook_All_BG_RecheckBG_TreatLow_X() {
        String eventName = "All_BG_RecheckBG_TreatLow_X";
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(eventName, "click", "Logbook_Access");
    }

    public static void logbook_All_BG_RecheckBG_WrongBG() {
        String eventName = "All_BG_RecheckBG_WrongBG";
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(eventName, "click", "Logbook_Access");
    }

    public static void logbook_All_BG_RecheckBG_info() {
        String eventName = "All_BG_RecheckBG_info";
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(eventName, "click", "Logbook_Access");
    }

    public static void logbook_All_BG_RecheckBG_info_OK() {
        String eventName = "All_BG_RecheckBG_info_OK";
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(eventName, "click", "Logbook_Access");
    }

    public static void logbook_Push_BG_Recheck() {
        String eventName = "Push_BG_Recheck";
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(eventName, "click", "Logbook_Access");
    }

    public static void logvegetablesServingSizeclick(String eventName, String screenName) {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(eventName, "click",
                screenName);
    }

    public static void medCheckInEvents(String eventName, String screenName) {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(eventName, "click",
                screenName);
    }

    /**
     * Each recipe filter has a tap event and a second event with an "_OK" suffix, and all of them
     * log under HOME_SCREEN. A new filter follows the same pair pattern.
     */
    public static void recipesPfDoneClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("RESO_Recipes_PF_Done", "click",
                "HOME_SCREEN");

    }

    public static void recipesPfHighFiberClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("RESO_Recipes_PF_Highfiber", "click",
                "HOME_SCREEN");

    }

    public static void recipesPfHighFiberOKClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("RESO_Recipes_PF_Highfiber_OK", "click",
                "HOME_SCREEN");

    }

    public static void recipesPfHighProteinClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("RESO_Recipies_PF_Highprotein", "click",
                "HOME_SCREEN");

    }

    public static void recipesPfHighProteinOKClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("RESO_Recipies_PF_Highprotein_OK", "click",
                "HOME_SCREEN");

    }

    public static void recipesPfLowCabsOKClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("RESO_Recipies_PF_Lowcarb_OK", "click",
                "HOME_SCREEN");

    }

    public static void recipesPfLowCabseClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("RESO_Recipies_PF_Lowcarb", "click",
                "HOME_SCREEN");

    }

    public static void recipesPfLowCaloriesClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("RESO_Recipies_PF_Lowcalorie", "click",
                "HOME_SCREEN");

    }

    public static void recipesPfLowCaloriesOKClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("RESO_Recipies_PF_Lowcalorie_OK", "click",
                "HOME_SCREEN");

    }

    public static void recipesPfLowSaturatedFatClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("RESO_Recipies_PF_Lowsaturatedfat", "click",
                "HOME_SCREEN");
    }

    public static void recipesPfLowSaturatedFatOKClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("RESO_Recipies_PF_Lowsaturatedfat_OK", "click",
                "HOME_SCREEN");
    }

    public static void recipesPfLowSodiumClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("RESO_Recipies_PF_Lowsodium", "click",
                "HOME_SCREEN");
    }

    public static void recipesPfLowSodiumOKClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("RESO_Recipies_PF_Lowsodium_OK", "click",
                "HOME_SCREEN");
    }

    public static void regExistingAcctLogin() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("REG_ExistingAcct_LogIn", "click",
                "Login");
    }

    public static void setLogOutYes() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Set_LogOut_Yes", "click",
                "Settings");
    }
}
