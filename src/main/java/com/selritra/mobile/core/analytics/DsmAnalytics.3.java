package com.selritra.mobile.core.analytics;

/**
 * Analytics constants. The nested Event interface defines the analytics event names sent for
 * connection, pairing, disease-program, chat, PIN and check-in screens.
 */
@SuppressWarnings("unused")
public final class DsmAnalytics {

    /**
     * Interface fields are implicitly public, static and final, and each is a compile-time
     * constant, so Java copies the string into every class that reads it. After changing a value,
     * recompile all callers or they keep sending the old name. The string values, not the field
     * names, are the event names, and many values differ from their field names in spelling, case
     * or prefix.
     */
    public interface Event {

        // Separate events for each compliance goal
        String COMPLETED_Calorie_And_Macro_Goal_Item = "COMPLETED_Calorie_And_Macro_Goal_Item";
        String COMPLETED_Bg_Goal_Item = "COMPLETED_Bg_Goal_Item";
        /**
         * The value spells "Activity" but the field name does not. Search analytics by the value,
         * and reference the field by its name as written.
         */
        String COMPLETED_Activtity_Goal_Item = "COMPLETED_Activity_Goal_Item";
        String COMPLETED_Weight_Goal_Item = "COMPLETED_Weight_Goal_Item";
        String COMPLETED_Bp_Goal_Item = "COMPLETED_Bp_Goal_Item";

        //****************     Settings - Change Program ANALYTICS     ****************//
        String CHANGE_DISEASE_PROGRAM = "SET_PREF_ChangeProgram";
        /**
         * The value abbreviations differ from the field names: HBP fields send HTN, DIABETES
         * fields send DM. SA, WM, HF and PDM are the same in both.
         */
        String CHANGE_DISEASE_SELECTION_INFO_SA_CLICK = "SET_PREF_PS_SA_info";
        String CHANGE_DISEASE_SELECTION_INFO_HBP_CLICK = "SET_PREF_PS_HTN_info";
        String CHANGE_DISEASE_SELECTION_INFO_WM_CLICK = "SET_PREF_PS_WM_info";
        String CHANGE_DISEASE_SELECTION_INFO_HF_CLICK = "SET_PREF_PS_HF_info";
        String CHANGE_DISEASE_SELECTION_INFO_DIABETES_CLICK = "SET_PREF_PS_DM_info";
        String CHANGE_DISEASE_SELECTION_INFO_PDM_CLICK = "SET_PREF_PS_PDM_info";
        /**
         * Each info event has a matching _Ok event for closing the same dialog. Keep the pairs in
         * step when adding a program.
         */
        String CHANGE_DISEASE_SELECTION_INFO_OK_SA_CLICK = "SET_PREF_PS_SA_info_Ok";
        String CHANGE_DISEASE_SELECTION_INFO_OK_HBP_CLICK = "SET_PREF_PS_HTN_info_Ok";
        String CHANGE_DISEASE_SELECTION_INFO_OK_WM_CLICK = "SET_PREF_PS_WM_info_Ok";
        String CHANGE_DISEASE_SELECTION_INFO_OK_HF_CLICK = "SET_PREF_PS_HF_info_Ok";
        String CHANGE_DISEASE_SELECTION_INFO_OK_DIABETES_CLICK = "SET_PREF_PS_DM_info_Ok";
        String CHANGE_DISEASE_SELECTION_INFO_OK_PDM_CLICK = "SET_PREF_PS_PDM_info_Ok";
        String CHANGE_DISEASE_SAME_PROGRAM_OK_SELECTED = "SET_PREF_PS_SameProgram_OK";
        String CHANGE_DISEASE_SAME_PROGRAM_CANCEL_SELECTED = "SET_PREF_PS_SameProgram_Cancel";
        String CHANGE_DISEASE_SELECTION_CONFIRM_CANCEL_CLICK = "SET_PREF_PS_Confirm_Cancel";
        String CHANGE_DISEASE_SELECTION_CONFIRM_CONTINUE_CLICK = "SET_PREF_PS_Confirm_Continue";
        String CHANGE_DISEASE_PROGRAM_CANCEL = "SET_PREF_PS_Cancel";
        String CHANGE_DISEASE_SELECTION_SAVE_CLICK = "SET_PREF_PS_Save";
        /**
         * These three names start with CHNAGE rather than CHANGE, unlike their neighbours. Callers
         * must reference them as spelled, and their values still begin with SET_PREF.
         */
        String CHNAGE_DISEASE_PDM_QUESTION_BACK_CLICK = "SET_PREF_PDM_PS_Back";
        String CHNAGE_DISEASE_PDM_QUESTION_NEXT_CLICK = "SET_PREF_PDM_PS_Next";
        String CHNAGE_DISEASE_PDM_I_AM_ELIGIBLE_CLICK = "SET_PREF_PDM_Eligibility_AmIEligible";
        String CHANGE_DISEASE_PDM_ELIGIBILITY_CANCEL_CLICK = "SET_PREF_PDM_Eligibility_Cancel";
        String CHANGE_DISEASE_PDM_MORE_ABOUT_YOU_BACK_CLICK = "SET_PREF_PDM_AboutYou_Back";
        String CHANGE_DISEASE_PDM_MORE_ABOUT_YOU_NEXT_CLICK = "SET_PREF_PDM_AboutYou_Next";
        String CHANGE_DISEASE_PDM_HEIGHT_WEIGHT_BACK_CLICK = "SET_PREF_PDM_HTWT_Back";
        String CHANGE_DISEASE_PDM_HEIGHT_WEIGHT_NEXT_CLICK = "SET_PREF_PDM_HTWT_Next";
        String CHANGE_DISEASE_YOUR_PROGRAM_SELECTION_DONE_CLICK = "SET_PREF_YPS_Done";

        //****************     CGMETER ANALYTICS     ****************
        String CD_CGM_Connect_CGMonitor_MyPref = "CD_CGM_Connect_CGMonitor_MyPref";
        String CD_CGM_Dexcom_Back = "CD_CGM_Dexcom_Back";
        String CD_CGM_Dexcom_Cancel = "CD_CGM_Dexcom_Cancel";
        String CD_CGM_Dexcom_Connect = "CD_CGM_Dexcom_Connect";
        String CD_CGM_Dexcom_Disconnect = "CD_CGM_Dexcom_Disconnect";
        /**
         * This event and CD_CGM_Libre_Disconnect_Dexcom_OK below come from the two directions of
         * switching between the Dexcom and Libre sensors.
         */
        String CD_CGM_Dexcom_Disconnect_Libre_OK = "CD_CGM_Dexcom_Disconnect_Libre_OK";
        /**
         * "Sucess" in the value is the event name as emitted. Changing it to "Success" would
         * create a new event, separate from everything recorded under the old name. The same
         * spelling appears in the other PairSucess and ConnectSucess values below.
         */
        String CD_CGM_Dexcom_PairSucess = "CD_CGM_Dexcom_PairSucess";
        String CD_CGM_Dexcom_PairSucess_Cancel = "CD_CGM_Dexcom_PairSucess_Cancel";
        String CD_CGM_Dexcom_PairFail = "CD_CGM_Dexcom_PairFail";
        String CD_CGM_Libre_Disconnect_Dexcom_OK = "CD_CGM_Libre_Disconnect_Dexcom_OK";
        String CD_CGM_List_Back = "CD_CGM_List_Back";
        String CD_CGM_Connect_CGMonitor = "CD_CGM_Connect_CGMonitor";
        String CD_CGM_Connect_CGMonitor_Cancel = "CD_CGM_Connect_CGMonitor_Cancel";

        // LIBRE
        String CD_CGM_Libre2_Connect = "CD_CGM_Libre2_Connect";
        String CD_CGM_Disconnect_Libre_OK = "CD_CGM_Disconnect_Libre_OK";
        String CD_CGM_Disconnect_Yes = "CD_CGM_Disconnect_Yes";
        String CD_CGM_Disconnect_No = "CD_CGM_Disconnect_No";
        String CD_CGM_Libre2_PairSucess = "CD_CGM_Libre2_PairSucess";
        String CD_CGM_Libre2_PairSucess_Cancel = "CD_CGM_Libre2_PairSucess_Cancel";
        String CD_CGM_Libre2_PairFail = "CD_CGM_Libre2_PairFail";
        String CD_CGM_Libre2_Cancel = "CD_CGM_Libre2_Cancel";
        String CD_CGM_Libre3_Connect = "CD_CGM_Libre3_Connect";
        String CD_CGM_Libre3_PairSucess = "CD_CGM_Libre3_PairSucess";
        String CD_CGM_Libre3_PairSucess_Cancel = "CD_CGM_Libre3_PairSucess_Cancel";
        String CD_CGM_Libre3_PairFail = "CD_CGM_Libre3_PairFail";
        String CD_CGM_Libre3_Cancel = "CD_CGM_Libre3_Cancel";

        //****************     IML ANALYTICS     ****************
        String CD_IML_Connect_IML = "CD_IML_Connect_IML";
        String CD_IML_Connect_IML_Cancel = "CD_IML_Connect_IML_Cancel";
        String CD_IML_API_Connect = "CD_IML_API_Connect";

        //****************     BGMPAIR ANALYTICS     ****************
        String CD_BGM_VF_Connect = "All_BGM_VerioFlex_Connect";
        String CD_BGM_VF_Connect_Pair = "All_VerioFlex_Connect_Pair";
        String CD_BGM_VF_Connect_Skip1 = "All_VerioFlex_Connect_Skip1";
        String CD_BGM_VF_Connect_Back1 = "All_VerioFlex_Connect_Back1";
        String CD_BGM_VF_PairFail = "All_BGM_VerioFlex_PairFail";
        String CD_BGM_VF_Connect_OK = "All_BGM_VerioFlex_Connect_OK";
        String CD_BGM_VF_Connect_TryAgain = "All_VerioFlex_Connect_TryAgain";
        String CD_BGM_VF_Connect_Skip2 = "All_VerioFlex_Connect_Skip2";
        String CD_BGM_VF_Connect_Back2 = "All_VerioFlex_Connect_Back2";
        /**
         * The field name says PairSuccess but the value ends in PairSucess. Only the value is
         * sent, so keep the value unchanged when renaming the field.
         */
        String CD_BGM_VF_PairSuccess = "All_BGM_VerioFlex_PairSucess";
        String CD_BGM_VF_Connect_Continue2 = "All_VerioFlex_Connect_Continue2";
        String CD_BGM_VF_Connect_Skip3 = "All_VerioFlex_Connect_Skip3";
        String CD_BGM_VF_Connect_Back3 = "All_VerioFlex_Connect_Back3";
        /**
         * The field omits "Connect" but the value includes it, placing it alongside the other
         * Connect_ steps.
         */
        String CD_BGM_VF_Continue1 = "All_VerioFlex_Connect_Continue1";
        String CD_BGM_VF_Connect_Cancel = "All_VerioFlex_Connect_Cancel";

        //************  BGMeterVerioReflect  *****************//
        String CD_BGM_VR_Connect = "All_BGM_VerioReflect_Connect";
        String CD_BGM_VR_PairFail = "All_BGM_VerioReflect_PairFail";
        String CD_BGM_VR_Connect_OK = "All_BGM_VerioReflect_Connect_OK";
        String CD_BGM_VR_PairSuccess = "All_BGM_VerioReflect_PairSucess";
        String CD_BGM_VR_Connect_Continue2 = "All_VerioReflect_Connect_Continue2";
        String CD_BGM_VR_Connect_Continue3 = "All_VerioReflect_Connect_Continue3";
        String CD_BGM_VR_Connect_Continue4 = "All_VerioReflect_Connect_Continue4";
        String CD_BGM_VR_Continue1 = "All_VerioReflect_Connect_Continue1";
        String CD_BGM_VR_Connect_Pair = "All_VerioReflect_Connect_Pair";
        String CD_BGM_VR_Connect_Back1 = "All_VerioReflect_Connect_Back1";
        String CD_BGM_VR_Connect_Skip1 = "All_VerioReflect_Connect_Skip1";
        String CD_BGM_VR_Connect_Skip2 = "All_VerioReflect_Connect_Skip2";
        String CD_BGM_VR_Connect_Back2 = "All_VerioReflect_Connect_Back2";
        String CD_BGM_VR_Connect_Skip3 = "All_VerioReflect_Connect_Skip3";
        String CD_BGM_VR_Connect_Back3 = "All_VerioReflect_Connect_Back3";
        String CD_BGM_VR_Connect_Skip4 = "All_VerioReflect_Connect_Skip4";
        String CD_BGM_VR_Connect_Back4 = "All_VerioReflect_Connect_Back4";
        String CD_BGM_VR_Connect_Skip5 = "All_VerioReflect_Connect_Skip5";
        String CD_BGM_VR_Connect_Back5 = "All_VerioReflect_Connect_Back5";

        //************  BGMeterRocheAviva  *****************//
        String CD_BGM_RocheAviva_Connect_Continue1 = "All_RocheAviva_Connect_Continue1";
        String CD_BGM_RocheAviva_Connect_PairFail = "All_BGM_RocheAviva_PairFail";
        String CD_BGM_RocheAviva_Connect_PairSuccess = "All_BGM_RocheAviva_PairSucess";

        //****************     BMonitor ANALYTICS     ****************
        String CD_BPM_CONNECT_BP_MONITOR = "CD_BPM_Connect_BPMonitor";
        /**
         * This constant has the same value as CD_BPM_CONNECT_BP_MONITOR on the line above, so
         * analytics cannot tell which of the two was used. Give it its own string first if the two
         * ever need to be counted separately.
         */
        String CD_BPM_Connect_BPMonitor = "CD_BPM_Connect_BPMonitor";
        String CD_BPM_ConnectNewMonitor = "CD_BPM_ConnectNewMonitor";
        String CD_BPM_Connect_BPMonitor_Back = "CD_BPM_Connect_BPMonitor_Back";

        //****************     WEIGHT ANALYTICS     ****************
        String CD_WTS_CONNECT_WEIGHT_SCALE = "CD_WTS_Connect_WeightScale";
        String CD_WTS_Connect_WeightScale_Back = "CD_WTS_Connect_WeightScale_Back";
        String CD_WTS_ConnectNewScale = "CD_WTS_ConnectNewScale";

        //****************     Connections and Settings PAIRING ANALYTICS     ****************
        String CONECTIONANDSETTING_WEIGHTSCALEPAIR_SUCESS = "Conection&Setting_WeightScalePair_Sucess";
        String CONNECTIONANDSETTING_BGMETER_PAIR_FAILED = "Connection&Setting_BGMETER_Pair_Failed";
        String CONNECTIONANDSETTING_BGMETER_PAIR_SUCCESS = "Connection&Setting_BGMETER_Pair_Sucess";
        /**
         * This value uses "Settings" while its neighbours in the & style use "Setting".
         */
        String CONNECTIONANDSETTING_BPMONITORPAIR_FAIL = "Connection&Settings_BPMonitorPair_Fail";
        String CONNECTIONANDSETTING_BPMONITORPAIR_SUCCESS = "Connection&Setting_BPMonitorPair_Success";
        String CONNECTIONANDSETTING_WEIGHTSCALEPAIR_FAIL = "Connection&Setting_WeightScalePair_Fail";
        String CONNECTIONSANDSETTINGS_BGMETERPAIR_FAIL = "ConnectionsAndSettings_BGMeterPair_Fail";
        String CONNECTIONSANDSETTINGS_BGMETERPAIR_VIEW = "ConnectionsAndSettings_BGMeterPair_View";
        String CONNECTIONSANDSETTINGS_BPMONITORPAIRFAIL = "ConnectionsAndSettings_BPMonitorPairFail";
        String CONNECTIONSANDSETTINGS_BPMONITORPAIR_VIEW = "ConnectionsAndSettings_BPMonitorPairView";
        String CONNECTIONSANDSETTINGS_WT_SCALEPAIR_VIEW = "ConnectionsAndSettings_Wt_ScalePair_View";
        /**
         * This value is all lowercase, unlike its neighbours, so queries must match it exactly as
         * written.
         */
        String CONNECTIONSSETTINGS_WT_SCALEPAIR_FAILED = "connectionssettings_wt_scalepair_failed";

        //****************     SMARTBUTTON     ****************
        String CD_TSB_Connect_SmartButton = "CD_TSB_Connect_SmartButton";
        String CD_TSB_SmartButton_Delete = "CD_TSB_SmartButton_Delete";
        String CD_TSB_SmartButton_Delete2 = "CD_TSB_SmartButton_Delete2";

        //****************    HEALTH FITNESS ANALYTICS     ****************
        String CD_HFT_Connect_HFTrackers = "CD_HFT_Connect_HFTrackers";
        String CD_HFT_Connect_HFTrackers_Back = "CD_HFT_Connect_HFTrackers_Back";

        //-------------  GOOGLE FIT  ----------------//
        String CD_HFT_Google_Connect = "All_HFT_Google_Connect";
        /**
         * Cancel1 and Cancel2 are separate events for two different cancel points in the same
         * connect flow. Every tracker block below follows the same eight-event pattern.
         */
        String CD_HFT_Google_Cancel1 = "All_HFT_Google_Cancel1";
        String CD_HFT_Google_Yes = "All_HFT_Google_Yes";
        String CD_HFT_Google_Cancel2 = "All_HFT_Google_Cancel2";
        String CD_HFT_Google_ConnectFail = "All_HFT_Google_ConnectFail";
        String CD_HFT_Google_ConnectSuccess_OK = "All_HFT_Google_ConnectSucess_OK";
        String CD_HFT_Google_Continue = "All_HFT_Google_Continue";
        String CD_HFT_Google_Disconnect = "All_HFT_Google_Disconnect";

        //-------------  FITBIT  ----------------//
        String CD_HFT_fitbit_Connect = "All_HFT_fitbit_Connect";
        String CD_HFT_fitbit_Cancel1 = "All_HFT_fitbit_Cancel1";
        String CD_HFT_fitbit_Yes = "All_HFT_fitbit_Yes";
        String CD_HFT_fitbit_Cancel2 = "All_HFT_fitbit_Cancel2";
        String CD_HFT_fitbit_ConnectFail = "All_HFT_fitbit_ConnectFail";
        String CD_HFT_fitbit_ConnectSuccess_OK = "All_HFT_fitbit_ConnectSucess_OK";
        String CD_HFT_fitbit_Continue = "All_HFT_fitbit_Continue";
        String CD_HFT_fitbit_Disconnect = "All_HFT_fitbit_Disconnect";


        //-------------  APPLE HEALTH  ----------------//
        String CD_HFT_Apple_Connect = "All_HFT_Apple_Connect";
        String CD_HFT_Apple_Cancel1 = "All_HFT_Apple_Cancel1";
        String CD_HFT_Apple_Yes = "All_HFT_Apple_Yes";
        String CD_HFT_Apple_Cancel2 = "All_HFT_Apple_Cancel2";
        String CD_HFT_Apple_ConnectFail = "All_HFT_Apple_ConnectFail";
        String CD_HFT_Apple_ConnectSuccess_OK = "All_HFT_Apple_ConnectSucess_OK";
        String CD_HFT_Apple_Continue = "All_HFT_Apple_Continue";
        String CD_HFT_Apple_Disconnect = "All_HFT_Apple_Disconnect";

        //-------------  SAMSUNG HEALTH  ----------------//
        String CD_HFT_SHealth_Connect = "All_HFT_SHealth_Connect";
        String CD_HFT_SHealth_Cancel1 = "All_HFT_SHealth_Cancel1";
        String CD_HFT_SHealth_Yes = "All_HFT_SHealth_Yes";
        String CD_HFT_SHealth_Cancel2 = "All_HFT_SHealth_Cancel2";
        String CD_HFT_SHealth_ConnectFail = "All_HFT_SHealth_ConnectFail";
        String CD_HFT_SHealth_ConnectSuccess_OK = "All_HFT_SHealth_ConnectSucess_OK";
        String CD_HFT_SHealth_Continue = "All_HFT_SHealth_Continue";
        String CD_HFT_SHealth_Disconnect = "All_HFT_SHealth_Disconnect";

        //-------------  GARMIN  ----------------//
        String CD_HFT_Garmin_Connect = "All_HFT_Garmin_Connect";
        String CD_HFT_Garmin_Cancel1 = "All_HFT_Garmin_Cancel1";
        String CD_HFT_Garmin_Yes = "All_HFT_Garmin_Yes";
        String CD_HFT_Garmin_Cancel2 = "All_HFT_Garmin_Cancel2";
        String CD_HFT_Garmin_ConnectFail = "All_HFT_Garmin_ConnectFail";
        String CD_HFT_Garmin_ConnectSuccess_OK = "All_HFT_Garmin_ConnectSucess_OK";
        String CD_HFT_Garmin_Continue = "All_HFT_Garmin_Continue";
        String CD_HFT_Garmin_Disconnect = "All_HFT_Garmin_Disconnect";

        //-------------  STRAVA  ----------------//
        String CD_HFT_Strava_Connect = "All_HFT_Strava_Connect";
        String CD_HFT_Strava_Cancel1 = "All_HFT_Strava_Cancel1";
        String CD_HFT_Strava_Yes = "All_HFT_Strava_Yes";
        String CD_HFT_Strava_Cancel2 = "All_HFT_Strava_Cancel2";
        String CD_HFT_Strava_ConnectFail = "All_HFT_Strava_ConnectFail";
        String CD_HFT_Strava_ConnectSuccess_OK = "All_HFT_Strava_ConnectSucess_OK";
        String CD_HFT_Strava_Continue = "All_HFT_Strava_Continue";
        String CD_HFT_Strava_Disconnect = "All_HFT_Strava_Disconnect";

        //-------------  MISFIT  ----------------//
        String CD_HFT_Misfit_Connect = "All_HFT_Misfit_Connect";
        String CD_HFT_Misfit_Cancel1 = "All_HFT_Misfit_Cancel1";
        String CD_HFT_Misfit_Yes = "All_HFT_Misfit_Yes";
        String CD_HFT_Misfit_Cancel2 = "All_HFT_Misfit_Cancel2";
        String CD_HFT_Misfit_ConnectFail = "All_HFT_Misfit_ConnectFail";
        String CD_HFT_Misfit_ConnectSuccess_OK = "All_HFT_Misfit_ConnectSucess_OK";
        String CD_HFT_Misfit_Continue = "All_HFT_Misfit_Continue";
        String CD_HFT_Misfit_Disconnect = "All_HFT_Misfit_Disconnect";

        //-------------  WITHINGS  ----------------//
        String CD_HFT_withings_Connect = "All_HFT_withings_Connect";
        String CD_HFT_withings_Cancel1 = "All_HFT_withings_Cancel1";
        String CD_HFT_withings_Yes = "All_HFT_withings_Yes";
        String CD_HFT_withings_Cancel2 = "All_HFT_withings_Cancel2";
        String CD_HFT_withings_ConnectFail = "All_HFT_withings_ConnectFail";
        String CD_HFT_withings_ConnectSuccess_OK = "All_HFT_withings_ConnectSucess_OK";
        String CD_HFT_withings_Continue = "All_HFT_withings_Continue";
        String CD_HFT_withings_Disconnect = "All_HFT_withings_Disconnect";

        //-------------  POLAR  ----------------//
        String CD_HFT_Polar_Connect = "All_HFT_Polar_Connect";
        String CD_HFT_Polar_Cancel1 = "All_HFT_Polar_Cancel1";
        String CD_HFT_Polar_Yes = "All_HFT_Polar_Yes";
        String CD_HFT_Polar_Cancel2 = "All_HFT_Polar_Cancel2";
        String CD_HFT_Polar_ConnectFail = "All_HFT_Polar_ConnectFail";
        String CD_HFT_Polar_ConnectSuccess_OK = "All_HFT_Polar_ConnectSucess_OK";
        String CD_HFT_Polar_Continue = "All_HFT_Polar_Continue";
        String CD_HFT_Polar_Disconnect = "All_HFT_Polar_Disconnect";

        //****************     CHAT ANALYTICS     ****************
        String CHAT_CONVERSATION_VIEW = "Chat_Conversation_view";
        String CHAT_USERSFROMPUSHNOTIFICATION_VIEW = "Chat_UsersFromPushNotification_View";

        //****************     COPING ANALYTICS     ****************
        String COPING_ARTICES_ACTION = "Coping_Artices_ACTION";
        String COPING_VIDEO_ACTION = "Coping_Video_ACTION";

        //****************     REGISTRATION - CREATE PIN ANALYTICS     ****************
        String CREATEPIN_NEED_HELP_CALL_CLICK = "REG_CreatePIN_Help_Call";
        String CREATEPIN_NEED_HELP_CANCEL_CLICK = "REG_CreatePIN_Help_Cancel";
        String CREATEPIN_NEED_HELP_CLICK = "REG_CreatePIN_NeedHelp";
        String CREATEPIN_NEXT_CLICK = "REG_CreatePIN_Next";
        String CREATEPIN_TOUCHID_CLICK = "REG_CreatePIN_TouchID";

        //****************     CHECK-IN ANALYTICS     ****************
        String CS_1_1_Homescreen_Share_now = "CS_1_1_Homescreen_Share_now";
        String CS_1_1_I_dont_have_CVS_carecoverage = "CS_1_1_I_dont_have_CVS_carecoverage";
        String CS_1_1_Not_sure = "CS_1_1_Not_sure";
        /**
         * The field name says checkin but the value says check_in. This applies to the Cancel, No,
         * Yes and Submit events alike.
         */
        String CS_1_1_checkin_Cancel = "CS_1_1_check_in_Cancel";
        String CS_1_1_checkin_No = "CS_1_1_check_in_No";
        String CS_1_1_checkin_Yes = "CS_1_1_check_in_Yes";
        String CS_1_2_Checkin_Submit = "CS_1_2_Check_in_Submit";
    }
}
