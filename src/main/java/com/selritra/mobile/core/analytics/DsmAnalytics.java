package com.selritra.mobile.core.analytics;

/**
 * Analytics constants: parameter keys, parameter actions and event names.
 */
public final class DsmAnalytics { // NOSONAR

    /**
     * Contains the parameters for analytics
     */
    public interface Param {
        /**
         * Contains the param value defined
         */
        String ACTION = "action";
        /**
         * Interface fields are implicitly public, static and final. These String literals are
         * compile-time constants that the compiler copies into each class that reads them. After
         * changing a value, every module using it must be recompiled, or it keeps sending the old
         * text.
         */
        String LABEL = "label";
        /**
         * Interface declaration for action parameter values
         */
        interface Action {
            /**
             * These are values for the ACTION parameter. They are all lowercase, while the event
             * names below keep the mixed case of their constants.
             */
            String CLICK = "click";
            String SWIPE = "swipe";
            String AUTO = "auto";
        }
    }
    /**
     * Contains the event names for analytics
     */
    public interface Event {
        /**
         * API failure events
         */
        String API_FAILURE_EVENTS="API_FAILURE_EVENTS";

        /**
         * Adverse event use cases
         */
        String ADVERSE_EVENT_I_UNDERSTAND_BUTTON_CLICK = "REG_SignUp_AdvEvent_Understand";
        /**
         * The recorded values in this pair start with "REG_SignUp_AdvEvent_", not with the
         * ADVERSE_EVENT_ spelling of the constant names. Search logged events by the value, not
         * the constant.
         */
        String ADVERSE_EVENT_BACK_BUTTON_CLICK = "REG_SignUp_AdvEvent_Back";


        /**
         * Active goal events
         */
        String ACTIVE_Activity_Goal_Item="ACTIVE_Activity_Goal_Item";
        String ACTIVE_BG_Goal_Item="ACTIVE_BG_Goal_Item";
        String ACTIVE_BP_Goal_Item="ACTIVE_BP_Goal_Item";
        String ACTIVE_Calorie_And_Macros_Goal_Item="ACTIVE_Calorie_And_Macros_Goal_Item";
        /**
         * Unlike the three goal items above, this constant's name and its recorded event name
         * differ. Events for this goal are logged as "GOA_Active_Set_WT".
         */
        String ACTIVE_Weight_Goal_Item = "GOA_Active_Set_WT";


        /**
         * ASK an Educator events
         */
        String ASKANEDUCATOR_ASKEDAQUESTION = "AskAnEducator_AskedAQuestion";
        /**
         * The recorded names here are camel case, while the constant names are upper case with no
         * separators.
         */
        String ASKANEDUCATOR_ASKEDAFOLLOWUPQUESTION = "AskAnEducator_AskedAFollowUpQuestion";
		/**
         * AcPl Delete events
         */
        String AcPl_Delete_Popup_View = "AcPl_Delete_Popup_View";
        String AcPl_Delete = "AcPl_Delete";
        String AcPl_Delete_ToCreate_New_AcPl = "AcPl_Delete_ToCreate_New_AcPl";

        /**
         * AcPl screen events
         */
        String AcPl_screen_AcPl_View = "AcPl_screen_AcPl_View";
        String AcPl_screen_Completed_AcPl_View = "AcPl_screen_Completed_AcPl_View";
        String AcPl_created = "AcPl_created";
		String AcPl_complete = "AcPl_complete";
        String AcPl_Pattern_Details_View = "AcPl_Pattern_Details_View";
        String AcPl_Pattern_Intro_Details_View = "AcPl_Pattern_Intro_Details_View";
        /**
         * The recorded name starts with "AP_" rather than the "AcPl_" prefix used by the other
         * values in this group. A filter on "AcPl_" will not match this event.
         */
        String AcPl_Reminder_save = "AP_Reminder_save";

		/**
         * Account deletion events
         */
        String ACC_DELETE_VIEW="ACC_DELETE_VIEW";
        String ACC_DELETE_BUTTON_CLICK="ACC_DELETE_BUTTON_CLICK";
        String ACC_DELETE_UNABLE_OK="ACC_DELETE_UNABLE_OK";
        String ACC_DELETE_BUTTON_CONFIRMED="ACC_DELETE_BUTTON_CONFIRMED";
        String ACC_DELETE_BUTTON_CANCEL="ACC_DELETE_BUTTON_CANCEL";
		/**
		 * This value is lowercase, unlike the account-deletion events around it. It is not one of
		 * those events by its value; only its position puts it in this group.
		 */
		String ADD_ITEM = "add_item";

        /**
         * Blood glucose, activity and device connection events
         */
        String All_BGM_TBGM_Connect = "All_BGM_TBGM_Connect";
        String All_BGM_TBGM_Trouble_supportlink = "All_BGM_TBGM_Trouble_supportlink";
        String All_BGM_TBGM_Trouble_number = "All_BGM_TBGM_Trouble_number";
        String All_BGM_TBGM_Back2 = "All_BGM_TBGM_Back2";
        String All_BGM_TBGM_PairFail = "All_BGM_TBGM_PairFail";
        String All_BGM_TBGM_Back3 = "All_BGM_TBGM_Back3";
        String All_BGM_TBGM_Connected_Back = "All_BGM_TBGM_Connected_Back";
        String All_BGM_TBGM_Back4 = "All_BGM_TBGM_Back4";
        String All_BGM_TBGM_Back5 = "All_BGM_TBGM_Back5";
        String All_BGM_Pair_Connect = "All_BGM_Pair_Connect";
        String All_BGM_Pair_Skip = "All_BGM_Pair_Skip";
        String All_BGM_CVSABGM_Connect = "All_BGM_CVSABGM_Connect";
        String All_BGM_CVSABGM_PairFail = "All_BGM_CVSABGM_PairFail";
        String All_BGM_CVSABGM_PairSucess = "All_BGM_CVSABGM_PairSucess";
        String All_BGM_AMJW2_Connect = "All_BGM_AMJW2_Connect";
        String All_BGM_AMJW2_PairFail = "All_BGM_AMJW2_PairFail";
        String All_BGM_AMJW2_PairSucess = "All_BGM_AMJW2_PairSucess";
        String All_BGM_WGTMA_Connect = "All_BGM_WGTMA_Connect";
        String All_BGM_WGTMA_PairFail = "All_BGM_WGTMA_PairFail";
        String All_BGM_WGTMA_PairSucess = "All_BGM_WGTMA_PairSucess";
        String All_BGM_CVSTMA_Connect = "All_BGM_CVSTMA_Connect";
        String All_BGM_CVSTMA_PairFail = "All_BGM_CVSTMA_PairFail";
        String All_BGM_CVSTMA_PairSucess = "All_BGM_CVSTMA_PairSucess";
        String All_BGM_RATMA_Connect = "All_BGM_RATMA_Connect";
        String All_BGM_RATMA_PairFail = "All_BGM_RATMA_PairFail";
        String All_BGM_RATMA_PairSucess = "All_BGM_RATMA_PairSucess";
        String All_BGM_RACGM_Connect = "All_BGM_RACGM_Connect";
        String All_BGM_RACGM_PairFail = "All_BGM_RACGM_PairFail";
        String All_BGM_RACGM_PairSucess = "All_BGM_RACGM_PairSucess";
        String All_BGM_ROPBLU_Connect = "All_BGM_ROPBLU_Connect";
        String All_BGM_ROPBLU_PairFail = "All_BGM_ROPBLU_PairFail";
        String All_BGM_ROPBLU_PairSucess = "All_BGM_ROPBLU_PairSucess";
        String All_BGM_ADCCPO_Connect = "All_BGM_ADCCPO_Connect";
        String All_BGM_ADCCPO_PairFail = "All_BGM_ADCCPO_PairFail";
        String All_BGM_ADCCPO_PairSucess = "All_BGM_ADCCPO_PairSucess";
        String All_ACT_AddActivity = "All_ACT_AddActivity";
        String All_ACT_AddActivity_Save = "All_ACT_AddActivity_Save";
        String All_ACT_AddActivity_Cancel = "All_ACT_AddActivity_Cancel";
        String All_ACT_AddDuration = "All_ACT_AddDuration";
        String All_ADCCPO_Connect_Back = "All_ADCCPO_Connect_Back";
        String All_ADCCPO_Connect_Continue = "All_ADCCPO_Connect_Continue";
        String All_AMJW2_Connect_Back = "All_AMJW2_Connect_Back";
        String All_AMJW2_Connect_Continue = "All_AMJW2_Connect_Continue";
        String All_BG_AddValue = "All_BG_AddValue";
        String All_BG_AddValue_Cancel = "All_BG_AddValue_Cancel";
        String All_BG_AddValue_Save = "All_BG_AddValue_Save";
        String All_BG_EditEntry = "All_BG_EditEntry";
        String All_BG_EditEntry_Cancel = "All_BG_EditEntry_Cancel";
        String All_BG_EditEntry_Save = "All_BG_EditEntry_Save";
        String All_BG_RecheckBG_info = "All_BG_RecheckBG_info";
        String All_BG_RecheckBG_info_OK = "All_BG_RecheckBG_info_OK";
        String All_BG_RecheckBG_WrongBG = "All_BG_RecheckBG_WrongBG";
        String All_BG_RecheckBG_TreatLow = "All_BG_RecheckBG_TreatLow";
        String All_BG_RecheckBG_TreatLow_X = "All_BG_RecheckBG_TreatLow_X";
        String All_BG_RecheckBG_DidntTreatLow = "All_BG_RecheckBG_DidntTreatLow";
        String All_BG_Hyper_3hTimer = "All_BG_Hyper_3hTimer";
        String All_BG_Hyper_DontRemind = "All_BG_Hyper_DontRemind";
        String All_BG_Hypo_Timer_WrongBG = "All_BG_Hypo_Timer_WrongBG";
        String All_BG_Hypo_Timer_Start = "All_BG_Hypo_Timer_Start";
        String All_BG_Hypo_Timer_Continue = "All_BG_Hypo_Timer_Continue";
        String All_CVSABGM_Connect_Back = "All_CVSABGM_Connect_Back";
        String All_CVSABGM_Connect_Continue = "All_CVSABGM_Connect_Continue";
        String All_CVSTMA_Connect_Back = "All_CVSTMA_Connect_Back";
        String All_CVSTMA_Connect_Continue = "All_CVSTMA_Connect_Continue";
        String All_HEM9200T_Connect_Back1 = "All_HEM9200T_Connect_Back1";
        String All_HEM9200T_Connect_Back2 = "All_HEM9200T_Connect_Back2";
        String All_HEM9200T_Connect_Continue1 = "All_HEM9200T_Connect_Continue1";
        String All_HEM9200T_Connect_Pair2 = "All_HEM9200T_Connect_Pair2";
        String All_HEM9200T_Connect_Cancel2 = "All_HEM9200T_Connect_Cancel2";
        String All_HBP100SBP_Connect_Back1 = "All_HBP100SBP_Connect_Back1";
        String All_HBP100SBP_Connect_Continue1 = "All_HBP100SBP_Connect_Continue1";
        String All_BG_BGerror = "All_BG_BGerror";
        String All_BP7250_Connect_Back1 ="All_BP7250_Connect_Back1" ;
        String All_BP7250_Connect_Continue1 = "All_BP7250_Connect_Continue1";
        String All_BP7250_Connect_Back2 = "All_BP7250_Connect_Back2";
        String All_BP7250_Connect_Continue2 = "All_BP7250_Connect_Continue2";
		String All_EVOL7000_Connect_Back1="All_EVOL7000_Connect_Back1";
        String All_EVOL7000_Connect_Continue1 = "All_EVOL7000_Connect_Continue1";
        String All_EVOL7000_Connect_Pair2 = "All_EVOL7000_Connect_Pair2";
        String All_BP7350_Connect_Back1="All_BP7350_Connect_Back1";
        String All_BP7350_Connect_Continue1 = "All_BP7350_Connect_Continue1";
        /**
         *All the events related to Blood Pressure Module ie BP tile
         */
        String All_BPM_Connected_Delete = "All_BPM_Connected_Delete";
        String All_BPM_Pair_Connect = "All_BPM_Pair_Connect";
        String All_BPM_Pair_Skip = "All_BPM_Pair_Skip";
        String All_BPM_CVS800_Connect = "All_BPM_CVS800_Connect";
        String All_BPM_CVS800_PairFail = "All_BPM_CVS800_PairFail";
        String All_BPM_CVS800_PairSucess = "All_BPM_CVS800_PairSucess";
        String All_BPM_PHBPB20_Connect = "All_BPM_PHBPB20_Connect";
        String All_BPM_PHBPB20_PairFail = "All_BPM_PHBPB20_PairFail";
        String All_BPM_PHBPB20_PairSucess = "All_BPM_PHBPB20_PairSucess";
        String All_BPM_PHBPB20_Connect_Back1 = "All_BPM_PHBPB20_Connect_Back1";
        String All_BPM_PHBPB20_Connect_Continue1 = "All_BPM_PHBPB20_Connect_Continue1";
        String All_BPM_HBP100SBP_Connect = "All_BPM_HBP100SBP_Connect";
        String All_BPM_HBP100SBP_PairFail = "All_BPM_HBP100SBP_PairFail";
        String All_BPM_HBP100SBP_PairSucess = "All_HBP100SBP_Connect_Continue1";
        String All_BPM_HBP100SBP_PairSucess_OK = "All_BPM_HBP100SBP_PairSucess_OK";
        String All_BPM_HEM9200T_Connect = "All_BPM_HEM9200T_Connect";
        String All_BPM_HEM9200T_PairFail = "All_BPM_HEM9200T_PairFail";
        String All_BPM_HEM9200T_PairSucess = "All_BPM_HEM9200T_PairSucess";
        String All_BPM_BT_OK = "All_BPM_BT_OK";
        String All_BPM_CantFind_TryAgain = "All_BPM_CantFind_TryAgain";
        String All_BPM_CantFind_Cancel = "All_BPM_CantFind_Cancel";
        String All_BP_BPerror = "All_BP_BPerror";
        String All_BP_AddValue = "All_BP_AddValue";
        String All_BP_AddValue_Save = "All_BP_AddValue_Save";
        String All_BP_AddValue_Cancel = "All_BP_AddValue_Cancel";
        String All_BP_AddValue_Notes = "All_BP_AddValue_Notes";
        String All_BP_RecordBP_Cancel = "All_BP_RecordBP_Cancel";
        String All_BPM_EVOL7000_Connect = "All_BPM_EVOL7000_Connect";
        String All_BPM_EVOL7000_PairFail = "All_BPM_EVOL7000_PairFail";
        String All_BPM_EVOL7000_PairSucess = "All_BPM_EVOL7000_PairSucess";
        String All_BPM_EVOL7000_PairSucess_OK ="All_BPM_EVOL7000_PairSucess_OK";
        String All_BPM_BP7250_Connect = "All_BPM_BP7250_Connect";
        String All_BPM_BP7250_PairFail = "All_BPM_BP7250_PairFail";
        String All_BPM_BP7250_PairSucess = "All_BPM_BP7250_PairSucess";
        String All_BPM_BP7250_PairSucess_OK = "All_BPM_BP7250_PairSucess_OK";
        String All_BPM_BP7350_Connect = "All_BPM_BP7350_Connect";
        String All_BPM_BP7350_PairFail = "All_BPM_BP7350_PairFail";
        String All_BPM_BP7350_PairSucess = "All_BPM_BP7350_PairSucess";
        String All_BPM_RPMBP100_Connect = "All_BPM_RPMBP100_Connect";
        String All_BPM_RPMBP100_PairFail = "All_BPM_RPMBP100_PairFail";
        String All_BPM_RPMBP100_PairSucess = "All_BPM_RPMBP100_PairSucess";
        String All_BPM_UA651BLE_Connect = "All_BPM_UA651BLE_Connect";
        String All_BPM_UA651BLE_PairFail = "All_BPM_UA651BLE_PairFail";
        String All_BPM_UA651BLE_PairSucess = "All_BPM_UA651BLE_PairSucess";
        /**
         *All the events related to the BOIN flows
         */
        String All_BOIN_RecPrev_Save = "All_BOIN_RecPrev_Save";
        String All_BOIN_RecPrev_Cancel = "All_BOIN_RecPrev_Cancel";
        String All_BOIN_RecPrev_Option = "All_BOIN_RecPrev_Option";
        String All_BOIN_RecPrev_Entry = "All_BOIN_RecPrev_Entry";
        String All_BOIN_RecCurr_Save = "All_BOIN_RecCurr_Save";
        String All_BOIN_RecCurr_Cancel = "All_BOIN_RecCurr_Cancel";
        String All_BOIN_RecCurr_Option = "All_BOIN_RecCurr_Option";
        String All_BOIN_RecCurr_Entry = "All_BOIN_RecCurr_Entry";
        String All_BOIN_INSCAL_Request = "All_BOIN_INSCAL_Request";
        String All_BOIN_IOB_Back = "All_BOIN_IOB_Back";
        String All_BOIN_IOB_Continue = "All_BOIN_IOB_Continue";
        String All_BOIN_CalCurr_TakeDose = "All_BOIN_CalCurr_TakeDose";
        String All_BOIN_CalCurr_Back = "All_BOIN_CalCurr_Back";
        String All_BOIN_CalCurr_Cancel = "All_BOIN_CalCurr_Cancel";
        String All_BOIN_CalCurr_CalculateDose = "All_BOIN_CalCurr_CalculateDose";
        String All_BOIN_CalCurr_Continue = "All_BOIN_CalCurr_Continue";
        String All_BOIN_CalCurr_Continue2 = "All_BOIN_CalCurr_Continue2";
        String All_BOIN_CalCurr_Option = "All_BOIN_CalCurr_Option";
        String All_BOIN_Dose_Breakfast ="All_BOIN_Dose_Breakfast";
        String All_BOIN_Dose_Lunch ="All_BOIN_Dose_Lunch";
        String All_BOIN_Dose_Dinner ="All_BOIN_Dose_Dinner";
        String All_BOIN_Dose_AsNeeded="All_BOIN_Dose_AsNeeded";
        /**
         *All the events related to All the CURR messages
         */
        String All_CURR_Back = "All_CURR_Back";
        /**
         *All the events related to mood, anxiety and Health Connect
         */

        String All_FAB_Mood_AddRating_Save = "All_FAB_Mood_AddRating_Save";
        String All_FAB_Mood_AddRating_Cancel = "All_FAB_Mood_AddRating_Cancel";
        String All_FAB_Mood_AddRating_Notes = "All_FAB_Mood_AddRating_Notes";
        String All_FAB_Anxiety_AddRating_Cancel = "All_FAB_Anxiety_AddRating_Cancel";
        String All_FAB_Anxiety_AddRating_Notes = "All_FAB_Anxiety_AddRating_Notes";
        String All_HFT_HealthConnect_Connect = "All_HFT_HealthConnect_Connect";
        String All_HFT_HealthConnect_ConnectFail = "All_HFT_HealthConnect_ConnectFail";
        String All_HFT_HealthConnect_Cancel1 = "All_HFT_HealthConnect_Cancel1";
        String All_HFT_HealthConnect_Cancel2 = "All_HFT_HealthConnect_Cancel2";
         /**
         *All the events related to food tile
         */
        String All_Food_FoodDiary_Back="All_Food_FoodDiary_Back";
        String All_Food_FoodDiary_MP="All_Food_FoodDiary_MP";
        String All_Food_FoodDiary_Water="All_Food_FoodDiary_Water";
        String All_Food_FoodDiary_SCR="All_Food_FoodDiary_SCR";
        String All_Food_NewFood_Done="All_Food_NewFood_Done";
        String All_Food_NewFood_Cancel="All_Food_NewFood_Cancel";
        String All_Food_Breakfast_AddEntry="All_Food_Breakfast_AddEntry";
        String All_Food_Breakfast_Cancel="All_Food_Breakfast_Cancel";
        String All_Food_Breakfast_Save="All_Food_Breakfast_Save";
        String All_Food_Carbs_Cancel="All_Food_Carbs_Cancel";
        String All_Food_Carbs_Done="All_Food_Carbs_Done";
        String All_Food_Carbs_AddValue="All_Food_Carbs_AddValue";
        String All_Food_Barcode_ScanAgain="All_Food_Barcode_ScanAgain";
        String All_Food_Carbs_AddNewFood="All_Food_Carbs_AddNewFood";
        String All_Food_Carbs_Add="All_Food_Carbs_Add";
        String All_Food_Meals_MyMeals="All_Food_Meals_MyMeals";
        String All_Food_Meals_MyMeals_Star="All_Food_Meals_MyMeals_Star";
        String All_Food_Meals_Recent="All_Food_Meals_Recent";
        String All_Food_Photo="All_Food_Photo";
        String All_Food_Photo_Select="All_Food_Photo_Select";
        String All_Food_Photo_Take="All_Food_Photo_Take";
        String All_Food_Photo_PhotoOnly="All_Food_Photo_PhotoOnly";
        String All_Food_Photo_Cancel="All_Food_Photo_Cancel";
        String All_Food_Photo_Next="All_Food_Photo_Next";
        String All_Food_Database_Search="All_Food_Database_Search";
        String All_Food_Database_Save="All_Food_Database_Save";
        String All_Food_Database="All_Food_Database";
        String All_Food_Entry_AddAnother="All_Food_Entry_AddAnother";
        String All_Food_Entry_AddCarbs="All_Food_Entry_AddCarbs";
        String All_Food_Fruit_SERInfo="All_Food_Fruit_SERInfo";
        String All_Food_Fruit_SERInfo_Ok="All_Food_Fruit_SERInfo_Ok";
        String All_Food_Vegs_SERInfo="All_Food_Vegs_SERInfo";
        String All_Food_Vegs_SERInfo_Ok="All_Food_Vegs_SERInfo_Ok";
        String All_Food_Barcode="All_Food_Barcode";
        String All_Food_Barcode_Cancel="All_Food_Barcode_Cancel";
        String All_Food_Barcode_Confirm="All_Food_Barcode_Confirm";
        String All_Food_Barcode_AddNewFood="All_Food_Barcode_AddNewFood";
        String All_Food_Barcode_Scanned_cancel="All_Food_Barcode_Scanned_cancel";
        String All_Food_Lunch_AddEntry="All_Food_Lunch_AddEntry";
        String All_Food_Lunch_Cancel="All_Food_Lunch_Cancel";
        String All_Food_Lunch_Save="All_Food_Lunch_Save";
        String All_Food_Dinner_AddEntry="All_Food_Dinner_AddEntry";
        String All_Food_Dinner_Cancel="All_Food_Dinner_Cancel";
        String All_Food_Dinner_Save="All_Food_Dinner_Save";
        String All_Food_Snack_AddEntry="All_Food_Snack_AddEntry";
        String All_Food_Snack_Cancel="All_Food_Snack_Cancel";
        String All_Food_Snack_Save="All_Food_Snack_Save";
        String All_Food_SCR_Save="All_Food_SCR_Save";
        String All_Food_SCR_NotNow="All_Food_SCR_NotNow";
        String All_Food_SCR_Cancel="All_Food_SCR_Cancel";
        String All_Food_SCR_Cancel_Yes="All_Food_SCR_Cancel_Yes";
        String All_Food_SCR_Cancel_No="All_Food_SCR_Cancel_No";
        String All_Food_SCR_AddValue="All_Food_SCR_AddValue";
        String All_Food_SCR_AddValue_HighError="All_Food_SCR_AddValue_HighError";
        String All_Food_SCR_AddValue_LowError="All_Food_SCR_AddValue_LowError";
        String All_Food_SCR_AddValue_High_LowError="All_Food_SCR_AddValue_High_LowError";
        String All_Food_SCR_SetUp="All_Food_SCR_SetUp";
        String All_Food_CalGoal_Skip="All_Food_CalGoal_Skip";
        String All_Food_CalGoal_Edit="All_Food_CalGoal_Edit";
        String All_Food_CalGoal_Set="All_Food_CalGoal_Set";
        /**
         *All the events related to mostly forgot cases
         */
        String All_Forgot_NeedHelp="All_Forgot_NeedHelp";
    }
}
