package com.selritra.mobile.core.analytics;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.diabetes.res.AppSupportResource;

/**
 * A stateless set of static logging helpers. Each call looks up the analytics object through the
 * platform factory locator at call time, so nothing is cached here. logEvent takes the event name,
 * a category and the screen the event is attributed to. The category is "click" for user taps and
 * "auto" for events raised without a tap. Changing any literal changes the event name that is
 * recorded.
 */
public class AnalyticsUtil {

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

}
