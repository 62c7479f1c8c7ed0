/*
 * Holds the string names used for analytics: parameter keys and action values under Param, event
 * names under Event and screen names under Screen. Nothing here executes. Every field is a String
 * constant initialized either from a literal or, for four Screen names, from a compile-time
 * concatenation. javac therefore copies each value into the classes that read it, and a changed
 * value only reaches them once they are recompiled too. Because the fields sit in interfaces, they
 * are public, static and final whatever modifiers are written, and they share no state and need no
 * order of use.
 */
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
         * LABEL is the second key beside ACTION, and both values are lower-case words.
         * String.equals is case-sensitive, so a comparison against "Label" or "LABEL" would not
         * match either key.
         */
        String LABEL = "label";
        /**
         * Interface declaration for action parameter values
         */
        interface Action {
            /**
             * Action is nested in the interface Param, which makes it implicitly public and
             * static. Callers name these values as Param.Action.CLICK and so on, without any
             * instance. The three values are distinct lower-case words, so equality checks against
             * them never overlap.
             */
            String CLICK = "click";
            String SWIPE = "swipe";
            /**
             * AUTO completes the three action values. Nothing in this file enumerates them, so
             * adding a fourth here needs no other change in this file.
             */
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
         * Only the Java names start with ADVERSE_EVENT; both values carry the REG_SignUp_AdvEvent_
         * prefix. At run time only the string exists, so anything reading the event sees
         * REG_SignUp_AdvEvent_Back and never the identifier. These two are also separate from the
         * REG_AdverseEvent_ values near the end of Event.
         */
        String ADVERSE_EVENT_BACK_BUTTON_CLICK = "REG_SignUp_AdvEvent_Back";


        /**
         * Active goal events
         */
        String ACTIVE_Activity_Goal_Item="ACTIVE_Activity_Goal_Item";
        /**
         * The first four active-goal values repeat their identifiers exactly.
         * ACTIVE_Weight_Goal_Item below holds GOA_Active_Set_WT instead. A text search for the
         * identifier in captured event strings would therefore find the other four but not the
         * weight one.
         */
        String ACTIVE_BG_Goal_Item="ACTIVE_BG_Goal_Item";
        String ACTIVE_BP_Goal_Item="ACTIVE_BP_Goal_Item";
        String ACTIVE_Calorie_And_Macros_Goal_Item="ACTIVE_Calorie_And_Macros_Goal_Item";
        String ACTIVE_Weight_Goal_Item = "GOA_Active_Set_WT";


        /**
         * ASK an Educator events
         */
        String ASKANEDUCATOR_ASKEDAQUESTION = "AskAnEducator_AskedAQuestion";
        /**
         * These values are mixed case (AskAnEducator_...) while the identifiers are upper case.
         * Since equals() is case-sensitive, upper-casing a value would not reproduce the stored
         * constant.
         */
        String ASKANEDUCATOR_ASKEDAFOLLOWUPQUESTION = "AskAnEducator_AskedAFollowUpQuestion";
		/**
         * AcPl Delete events
         */
        String AcPl_Delete_Popup_View = "AcPl_Delete_Popup_View";
        /**
         * The delete values form a small set by name: a popup view, the delete itself, and a
         * delete made to create a new AcPl. All three values equal their identifiers, so at run
         * time the identifier and the text coincide here.
         */
        String AcPl_Delete = "AcPl_Delete";
        String AcPl_Delete_ToCreate_New_AcPl = "AcPl_Delete_ToCreate_New_AcPl";

        /**
         * AcPl screen events
         */
        String AcPl_screen_AcPl_View = "AcPl_screen_AcPl_View";
        /**
         * Values in this block equal their identifiers, including the lower-case created and
         * complete endings of AcPl_created and AcPl_complete. The two Pattern values differ only
         * by the Intro_ segment, and AcPl_Pattern_Details_View is not a prefix of the Intro one.
         */
        String AcPl_screen_Completed_AcPl_View = "AcPl_screen_Completed_AcPl_View";
        String AcPl_created = "AcPl_created";
		String AcPl_complete = "AcPl_complete";
        String AcPl_Pattern_Details_View = "AcPl_Pattern_Details_View";
        String AcPl_Pattern_Intro_Details_View = "AcPl_Pattern_Intro_Details_View";
        /**
         * AcPl_Reminder_save is the one value in the AcPl blocks that does not start with AcPl; it
         * holds AP_Reminder_save. A filter on the AcPl_ prefix would therefore leave it out, while
         * a search for the identifier would not find the emitted text.
         */
        String AcPl_Reminder_save = "AP_Reminder_save";

		/**
         * Account deletion events
         */
        String ACC_DELETE_VIEW="ACC_DELETE_VIEW";
        /**
         * The account-deletion values equal their identifiers and are fully upper case.
         * ACC_DELETE_BUTTON_CLICK is a prefix of the _CONFIRMED and _CANCEL values, so only an
         * exact equals() picks out the first click.
         */
        String ACC_DELETE_BUTTON_CLICK="ACC_DELETE_BUTTON_CLICK";
        String ACC_DELETE_UNABLE_OK="ACC_DELETE_UNABLE_OK";
        String ACC_DELETE_BUTTON_CONFIRMED="ACC_DELETE_BUTTON_CONFIRMED";
        String ACC_DELETE_BUTTON_CANCEL="ACC_DELETE_BUTTON_CANCEL";
		/**
		 * ADD_ITEM holds the lower-case snake_case value add_item. DELETE_ITEM and UPDATE_ITEM
		 * further down use the same style, unlike the mixed-case event names around it.
		 */
		String ADD_ITEM = "add_item";

        /**
         * Blood glucose, activity and device connection events
         */
        String All_BGM_TBGM_Connect = "All_BGM_TBGM_Connect";
        /**
         * The TBGM series numbers its Back steps 2 to 5 here, plus a Connected_Back. The Back1,
         * Next1 to Next6, Skip1 to Skip5 and Trouble1 to Trouble5 values of the same All_BGM_TBGM_
         * series are declared much further down under ONBOARDING_ identifiers. One flow's values
         * are therefore split across two places in this interface.
         */
        String All_BGM_TBGM_Trouble_supportlink = "All_BGM_TBGM_Trouble_supportlink";
        String All_BGM_TBGM_Trouble_number = "All_BGM_TBGM_Trouble_number";
        String All_BGM_TBGM_Back2 = "All_BGM_TBGM_Back2";
        String All_BGM_TBGM_PairFail = "All_BGM_TBGM_PairFail";
        String All_BGM_TBGM_Back3 = "All_BGM_TBGM_Back3";
        String All_BGM_TBGM_Connected_Back = "All_BGM_TBGM_Connected_Back";
        String All_BGM_TBGM_Back4 = "All_BGM_TBGM_Back4";
        String All_BGM_TBGM_Back5 = "All_BGM_TBGM_Back5";
        /**
         * Pair_Connect and Pair_Skip are the two choices with no device code. The constants after
         * them come as triples named _Connect, _PairFail and _PairSucess, one triple for each of
         * eight device codes. The AMJW2 triple, for example, holds All_BGM_AMJW2_Connect,
         * All_BGM_AMJW2_PairFail and All_BGM_AMJW2_PairSucess.
         */
        String All_BGM_Pair_Connect = "All_BGM_Pair_Connect";
        String All_BGM_Pair_Skip = "All_BGM_Pair_Skip";
        String All_BGM_CVSABGM_Connect = "All_BGM_CVSABGM_Connect";
        String All_BGM_CVSABGM_PairFail = "All_BGM_CVSABGM_PairFail";
        /**
         * The success values are spelled PairSucess in both identifier and value. Since equals()
         * compares characters exactly, a literal spelled PairSuccess would not equal any of them.
         */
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
        /**
         * The activity values have an AddActivity base with _Save and _Cancel outcomes, plus a
         * separate AddDuration step. All_ACT_AddActivity is a prefix of both outcomes, so only
         * equals() singles out the base event.
         */
        String All_ACT_AddActivity = "All_ACT_AddActivity";
        String All_ACT_AddActivity_Save = "All_ACT_AddActivity_Save";
        String All_ACT_AddActivity_Cancel = "All_ACT_AddActivity_Cancel";
        String All_ACT_AddDuration = "All_ACT_AddDuration";
        /**
         * These Connect_Back and Connect_Continue pairs drop the BGM segment. Their values start
         * All_<code>_Connect, while the pairing triples above start All_BGM_<code>_. For ADCCPO
         * that gives All_ADCCPO_Connect_Back next to All_BGM_ADCCPO_Connect.
         */
        String All_ADCCPO_Connect_Back = "All_ADCCPO_Connect_Back";
        String All_ADCCPO_Connect_Continue = "All_ADCCPO_Connect_Continue";
        String All_AMJW2_Connect_Back = "All_AMJW2_Connect_Back";
        String All_AMJW2_Connect_Continue = "All_AMJW2_Connect_Continue";
        /**
         * Add and edit each have a base value plus _Cancel and _Save variants, for example
         * All_BG_EditEntry, All_BG_EditEntry_Cancel and All_BG_EditEntry_Save. The base is a
         * prefix of its two variants.
         */
        String All_BG_AddValue = "All_BG_AddValue";
        String All_BG_AddValue_Cancel = "All_BG_AddValue_Cancel";
        String All_BG_AddValue_Save = "All_BG_AddValue_Save";
        String All_BG_EditEntry = "All_BG_EditEntry";
        String All_BG_EditEntry_Cancel = "All_BG_EditEntry_Cancel";
        String All_BG_EditEntry_Save = "All_BG_EditEntry_Save";
        /**
         * The recheck values split into an info pair (All_BG_RecheckBG_info and its _OK) and four
         * outcomes. TreatLow_X shares the TreatLow stem, so a startsWith test on
         * All_BG_RecheckBG_TreatLow matches both, while DidntTreatLow does not.
         */
        String All_BG_RecheckBG_info = "All_BG_RecheckBG_info";
        String All_BG_RecheckBG_info_OK = "All_BG_RecheckBG_info_OK";
        String All_BG_RecheckBG_WrongBG = "All_BG_RecheckBG_WrongBG";
        String All_BG_RecheckBG_TreatLow = "All_BG_RecheckBG_TreatLow";
        String All_BG_RecheckBG_TreatLow_X = "All_BG_RecheckBG_TreatLow_X";
        String All_BG_RecheckBG_DidntTreatLow = "All_BG_RecheckBG_DidntTreatLow";
        /**
         * The Hyper and Hypo values are separate stems. The three Hypo values share
         * All_BG_Hypo_Timer_ and end WrongBG, Start or Continue.
         */
        String All_BG_Hyper_3hTimer = "All_BG_Hyper_3hTimer";
        String All_BG_Hyper_DontRemind = "All_BG_Hyper_DontRemind";
        String All_BG_Hypo_Timer_WrongBG = "All_BG_Hypo_Timer_WrongBG";
        String All_BG_Hypo_Timer_Start = "All_BG_Hypo_Timer_Start";
        String All_BG_Hypo_Timer_Continue = "All_BG_Hypo_Timer_Continue";
        String All_CVSABGM_Connect_Back = "All_CVSABGM_Connect_Back";
        String All_CVSABGM_Connect_Continue = "All_CVSABGM_Connect_Continue";
        String All_CVSTMA_Connect_Back = "All_CVSTMA_Connect_Back";
        String All_CVSTMA_Connect_Continue = "All_CVSTMA_Connect_Continue";
        /**
         * The numbered suffix groups the steps: suffix 1 goes with Back and Continue, and suffix 2
         * with Back, Pair and Cancel. The device code sits directly after All_, with no BPM
         * segment.
         */
        String All_HEM9200T_Connect_Back1 = "All_HEM9200T_Connect_Back1";
        String All_HEM9200T_Connect_Back2 = "All_HEM9200T_Connect_Back2";
        String All_HEM9200T_Connect_Continue1 = "All_HEM9200T_Connect_Continue1";
        String All_HEM9200T_Connect_Pair2 = "All_HEM9200T_Connect_Pair2";
        String All_HEM9200T_Connect_Cancel2 = "All_HEM9200T_Connect_Cancel2";
        /**
         * HBP100SBP has only its step-1 pair here. Its Connect, PairFail, PairSucess and
         * PairSucess_OK values are declared in the BPM block below with an All_BPM_ prefix.
         */
        String All_HBP100SBP_Connect_Back1 = "All_HBP100SBP_Connect_Back1";
        String All_HBP100SBP_Connect_Continue1 = "All_HBP100SBP_Connect_Continue1";
        /**
         * All_BG_BGerror sits between device constants but shares the All_BG_ stem used by
         * All_BG_AddValue and the recheck values. Declaration order has no effect on any value.
         */
        String All_BG_BGerror = "All_BG_BGerror";
        /**
         * The BP7250 pairs run through suffix 2 (Back2 and Continue2), while BP7350 further down
         * stops at suffix 1. The spacing around this equals sign changes nothing in the value.
         */
        String All_BP7250_Connect_Back1 ="All_BP7250_Connect_Back1" ;
        String All_BP7250_Connect_Continue1 = "All_BP7250_Connect_Continue1";
        String All_BP7250_Connect_Back2 = "All_BP7250_Connect_Back2";
        String All_BP7250_Connect_Continue2 = "All_BP7250_Connect_Continue2";
		/**
		 * EVOL7000 has Back1, Continue1 and Pair2 here. Its All_BPM_EVOL7000_ pairing values,
		 * including a PairSucess_OK, are declared in the BPM block below.
		 */
		String All_EVOL7000_Connect_Back1="All_EVOL7000_Connect_Back1";
        String All_EVOL7000_Connect_Continue1 = "All_EVOL7000_Connect_Continue1";
        String All_EVOL7000_Connect_Pair2 = "All_EVOL7000_Connect_Pair2";
        String All_BP7350_Connect_Back1="All_BP7350_Connect_Back1";
        String All_BP7350_Connect_Continue1 = "All_BP7350_Connect_Continue1";
        /**
         *All the events related to Blood Pressure Module ie BP tile
         */
        String All_BPM_Connected_Delete = "All_BPM_Connected_Delete";
        /**
         * Connected_Delete and the Pair_Connect and Pair_Skip choices mirror
         * All_WTS_Connected_Delete, All_WTS_Pair_Connect and All_WTS_Pair_Skip declared later. The
         * two sets differ only in the BPM or WTS segment.
         */
        String All_BPM_Pair_Connect = "All_BPM_Pair_Connect";
        String All_BPM_Pair_Skip = "All_BPM_Pair_Skip";
        /**
         * Each BPM device code gets a _Connect, _PairFail and _PairSucess triple. HBP100SBP,
         * EVOL7000 and BP7250 also get a fourth value ending PairSucess_OK; no other code in this
         * block has one.
         */
        String All_BPM_CVS800_Connect = "All_BPM_CVS800_Connect";
        String All_BPM_CVS800_PairFail = "All_BPM_CVS800_PairFail";
        String All_BPM_CVS800_PairSucess = "All_BPM_CVS800_PairSucess";
        String All_BPM_PHBPB20_Connect = "All_BPM_PHBPB20_Connect";
        String All_BPM_PHBPB20_PairFail = "All_BPM_PHBPB20_PairFail";
        String All_BPM_PHBPB20_PairSucess = "All_BPM_PHBPB20_PairSucess";
        /**
         * PHBPB20 is the one code whose step pair (Connect_Back1, Connect_Continue1) keeps the
         * All_BPM_ prefix. The other BP devices' step pairs, such as All_HEM9200T_Connect_Back1,
         * leave the BPM segment out.
         */
        String All_BPM_PHBPB20_Connect_Back1 = "All_BPM_PHBPB20_Connect_Back1";
        String All_BPM_PHBPB20_Connect_Continue1 = "All_BPM_PHBPB20_Connect_Continue1";
        String All_BPM_HBP100SBP_Connect = "All_BPM_HBP100SBP_Connect";
        String All_BPM_HBP100SBP_PairFail = "All_BPM_HBP100SBP_PairFail";
        String All_BPM_HBP100SBP_PairSucess = "All_BPM_HBP100SBP_PairSucess";
        String All_BPM_HBP100SBP_PairSucess_OK = "All_BPM_HBP100SBP_PairSucess_OK";
        String All_BPM_HEM9200T_Connect = "All_BPM_HEM9200T_Connect";
        String All_BPM_HEM9200T_PairFail = "All_BPM_HEM9200T_PairFail";
        String All_BPM_HEM9200T_PairSucess = "All_BPM_HEM9200T_PairSucess";
        /**
         * BT_OK and the CantFind pair have scale counterparts with the same endings:
         * All_WTS_BT_OK, All_WTS_CantFind_TryAgain and All_WTS_CantFind_Cancel.
         */
        String All_BPM_BT_OK = "All_BPM_BT_OK";
        String All_BPM_CantFind_TryAgain = "All_BPM_CantFind_TryAgain";
        String All_BPM_CantFind_Cancel = "All_BPM_CantFind_Cancel";
        /**
         * The BP entry stem has its own error value plus an AddValue base with _Save, _Cancel and
         * _Notes. All_BP_RecordBP_Cancel pairs with RecordMyBP_Click near the end of Event, whose
         * value All_BP_RecordBP is its prefix.
         */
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
        /**
         * RPMBP100 and UA651BLE close the block with plain triples and no _OK value. Their
         * numbered step values (Continue1, Back1, Back2) are declared together further down.
         */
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
        /**
         * RecPrev and RecCurr each have the same four endings: Save, Cancel, Option and Entry.
         * Swapping that one segment turns one value into its partner; All_BOIN_RecPrev_Save
         * becomes All_BOIN_RecCurr_Save.
         */
        String All_BOIN_RecPrev_Cancel = "All_BOIN_RecPrev_Cancel";
        String All_BOIN_RecPrev_Option = "All_BOIN_RecPrev_Option";
        String All_BOIN_RecPrev_Entry = "All_BOIN_RecPrev_Entry";
        String All_BOIN_RecCurr_Save = "All_BOIN_RecCurr_Save";
        String All_BOIN_RecCurr_Cancel = "All_BOIN_RecCurr_Cancel";
        String All_BOIN_RecCurr_Option = "All_BOIN_RecCurr_Option";
        String All_BOIN_RecCurr_Entry = "All_BOIN_RecCurr_Entry";
        /**
         * All_BOIN_INSCAL_Request is a different string from All_INSCAL_Request in the INSCAL
         * block below. equals() on the two returns false, so they count as separate events.
         */
        String All_BOIN_INSCAL_Request = "All_BOIN_INSCAL_Request";
        String All_BOIN_IOB_Back = "All_BOIN_IOB_Back";
        String All_BOIN_IOB_Continue = "All_BOIN_IOB_Continue";
        /**
         * CalCurr has both Continue and Continue2 as values. A startsWith test on
         * All_BOIN_CalCurr_Continue matches both, so only equals() separates them.
         */
        String All_BOIN_CalCurr_TakeDose = "All_BOIN_CalCurr_TakeDose";
        String All_BOIN_CalCurr_Back = "All_BOIN_CalCurr_Back";
        String All_BOIN_CalCurr_Cancel = "All_BOIN_CalCurr_Cancel";
        String All_BOIN_CalCurr_CalculateDose = "All_BOIN_CalCurr_CalculateDose";
        String All_BOIN_CalCurr_Continue = "All_BOIN_CalCurr_Continue";
        String All_BOIN_CalCurr_Continue2 = "All_BOIN_CalCurr_Continue2";
        String All_BOIN_CalCurr_Option = "All_BOIN_CalCurr_Option";
        /**
         * The four dose values differ only in their last segment: Breakfast, Lunch, Dinner or
         * AsNeeded.
         */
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
        /**
         * Mood and anxiety share the All_FAB_<stem>_AddRating_ prefix. The Home_FAB_ and
         * Logbook_FAB_ AddRating values declared later use the same stems with a different first
         * segment.
         */
        String All_FAB_Mood_AddRating_Cancel = "All_FAB_Mood_AddRating_Cancel";
        String All_FAB_Mood_AddRating_Notes = "All_FAB_Mood_AddRating_Notes";
        String All_FAB_Anxiety_AddRating_Cancel = "All_FAB_Anxiety_AddRating_Cancel";
        String All_FAB_Anxiety_AddRating_Notes = "All_FAB_Anxiety_AddRating_Notes";
        /**
         * The All_HFT_ constants of this block are split into two parts. Connect, ConnectFail,
         * Cancel1 and Cancel2 come here, and Yes, Continue, Disconnect and the success OK value
         * come below the food section. Together they cover the same eight steps as each tracker
         * block in the CD_HFT_ section.
         */
        String All_HFT_HealthConnect_Connect = "All_HFT_HealthConnect_Connect";
        String All_HFT_HealthConnect_ConnectFail = "All_HFT_HealthConnect_ConnectFail";
        String All_HFT_HealthConnect_Cancel1 = "All_HFT_HealthConnect_Cancel1";
        String All_HFT_HealthConnect_Cancel2 = "All_HFT_HealthConnect_Cancel2";
         /**
         *All the events related to food tile
         */
        String All_Food_FoodDiary_Back="All_Food_FoodDiary_Back";
        /**
         * The food-diary values end Back, MP, Water or SCR. All_Food_FoodDiary_SCR shares only the
         * SCR token with the All_Food_SCR_ block below, not its prefix.
         */
        String All_Food_FoodDiary_MP="All_Food_FoodDiary_MP";
        String All_Food_FoodDiary_Water="All_Food_FoodDiary_Water";
        String All_Food_FoodDiary_SCR="All_Food_FoodDiary_SCR";
        String All_Food_NewFood_Done="All_Food_NewFood_Done";
        String All_Food_NewFood_Cancel="All_Food_NewFood_Cancel";
        /**
         * Breakfast, Lunch, Dinner and Snack each get the same three endings, AddEntry, Cancel and
         * Save. A meal's values therefore follow All_Food_<meal>_<ending>; Snack, for instance,
         * gives All_Food_Snack_AddEntry.
         */
        String All_Food_Breakfast_AddEntry="All_Food_Breakfast_AddEntry";
        String All_Food_Breakfast_Cancel="All_Food_Breakfast_Cancel";
        String All_Food_Breakfast_Save="All_Food_Breakfast_Save";
        /**
         * The carbs stem mixes outcomes (Cancel, Done) with entry points (AddValue, AddNewFood,
         * Add). All_Food_Carbs_Add is a prefix of AddValue and AddNewFood.
         * All_Food_Barcode_ScanAgain sits among them but shares All_Food_Barcode_ with the barcode
         * block further down.
         */
        String All_Food_Carbs_Cancel="All_Food_Carbs_Cancel";
        String All_Food_Carbs_Done="All_Food_Carbs_Done";
        String All_Food_Carbs_AddValue="All_Food_Carbs_AddValue";
        String All_Food_Barcode_ScanAgain="All_Food_Barcode_ScanAgain";
        String All_Food_Carbs_AddNewFood="All_Food_Carbs_AddNewFood";
        String All_Food_Carbs_Add="All_Food_Carbs_Add";
        /**
         * All_Food_Meals_MyMeals is a prefix of All_Food_Meals_MyMeals_Star. Code that matches
         * with startsWith rather than equals would treat the star value as a MyMeals value.
         */
        String All_Food_Meals_MyMeals="All_Food_Meals_MyMeals";
        String All_Food_Meals_MyMeals_Star="All_Food_Meals_MyMeals_Star";
        String All_Food_Meals_Recent="All_Food_Meals_Recent";
        /**
         * All_Food_Photo is a prefix of every other photo value here (Select, Take, PhotoOnly,
         * Cancel, Next). Only an exact equals() separates the opening value from its follow-ups.
         */
        String All_Food_Photo="All_Food_Photo";
        String All_Food_Photo_Select="All_Food_Photo_Select";
        String All_Food_Photo_Take="All_Food_Photo_Take";
        String All_Food_Photo_PhotoOnly="All_Food_Photo_PhotoOnly";
        String All_Food_Photo_Cancel="All_Food_Photo_Cancel";
        String All_Food_Photo_Next="All_Food_Photo_Next";
        /**
         * All_Food_Database is declared after its Search and Save variants and is a prefix of
         * both. None of these initializers refers to another field, so declaration order has no
         * effect.
         */
        String All_Food_Database_Search="All_Food_Database_Search";
        String All_Food_Database_Save="All_Food_Database_Save";
        String All_Food_Database="All_Food_Database";
        String All_Food_Entry_AddAnother="All_Food_Entry_AddAnother";
        String All_Food_Entry_AddCarbs="All_Food_Entry_AddCarbs";
        /**
         * Each info value has a partner formed by appending _Ok, for Fruit and Vegs alike.
         */
        String All_Food_Fruit_SERInfo="All_Food_Fruit_SERInfo";
        String All_Food_Fruit_SERInfo_Ok="All_Food_Fruit_SERInfo_Ok";
        String All_Food_Vegs_SERInfo="All_Food_Vegs_SERInfo";
        String All_Food_Vegs_SERInfo_Ok="All_Food_Vegs_SERInfo_Ok";
        /**
         * The barcode block has Cancel, Confirm and AddNewFood after the base All_Food_Barcode.
         * Scanned_cancel uses a lower-case c, so its ending differs from the _Cancel used in its
         * neighbours.
         */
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
        /**
         * The SCR block pairs its Cancel with _Yes and _No values and has three AddValue error
         * values. All_Food_SCR_AddValue_High_LowError is a separate literal, not built from the
         * High and Low ones.
         */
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
        /**
         * Skip, Edit and Set complete the food calorie-goal values. The goal flow under
         * GOA_DNT_CalGoal_ further down uses a different prefix and shares none of these strings.
         */
        String All_Food_CalGoal_Skip="All_Food_CalGoal_Skip";
        String All_Food_CalGoal_Edit="All_Food_CalGoal_Edit";
        String All_Food_CalGoal_Set="All_Food_CalGoal_Set";
        /**
         *All the events related to mostly forgot cases
         */
        String All_Forgot_NeedHelp="All_Forgot_NeedHelp";

    /**
     * Yes, Continue and Disconnect finish the All_HFT_ block begun above the food values. None of
     * these initializers refers to another field, so the gap between the two halves has no effect
     * on any value.
     */
    public static final String All_HFT_HealthConnect_Yes = "All_HFT_HealthConnect_Yes";
    public static final String All_HFT_HealthConnect_Continue = "All_HFT_HealthConnect_Continue";
    public static final String All_HFT_HealthConnect_Disconnect = "All_HFT_HealthConnect_Disconnect";

    /**
     * The identifier ends Connect_Success_OK, but the value ends ConnectSucess_OK, with Connect
     * and Sucess joined and spelled as in the CD_HFT_*_ConnectSuccess_OK values of the tracker
     * blocks.
     */
    public static final String All_HFT_HealthConnect_Connect_Success_OK = "All_HFT_HealthConnect_ConnectSucess_OK";

    //BG reading
    public static final String BG_RTFB_MessageKey = "BG_RTFB_MessageKey";
    //BG reading

    public static final String BEINGACTIVE_ARTICLES_ACTION = "BeingActive_Articles_ACTION";

    /**
     * Like the BEINGACTIVE value above, these values are a topic, then a media type, then an
     * upper-case _ACTION suffix, for example BloodPressureBasics_Video_ACTION. The same shape
     * recurs in the COPING_, GENERAL_, HEALTHYEATING_, MANAGINGHEARTFAILURE_, RESOURCES_ARTICLES_
     * and TAKINGMEDICATIONS_ values.
     */
    public static final String BLOODPRESSUREBASICS_VIDEO_ACTION = "BloodPressureBasics_Video_ACTION";

    public static final String BLOODPRESSUREBASICS_ARTICLES_ACTION = "BloodPressureBasics_Articles_ACTION";


    /**
     * All_WCH_Reminders is the one WCH value with an All_ prefix. The other WCH values start with
     * Home_WCH_ or Onboarding_WCH_.
     */
    public static final String All_WCH_Reminders = "All_WCH_Reminders";


    /**
     * The weight stem covers reminders, goals and entry. All_WT_Reminders is a prefix of the
     * _Cancel, _Save and _Skip values a few lines down, and All_WT_AddValue is a prefix of its own
     * _Cancel and _Save.
     */
    public static final String All_WT_Reminders = "All_WT_Reminders";
    public static final String All_WT_AddGoal = "All_WT_AddGoal";
    public static final String All_WT_ChangeGoal = "All_WT_ChangeGoal";
    public static final String All_WT_AddValue = "All_WT_AddValue";
    public static final String All_WT_AddValue_Cancel = "All_WT_AddValue_Cancel";
    public static final String All_WT_AddValue_Save = "All_WT_AddValue_Save";
    public static final String All_WT_WeightError = "All_WT_WeightError";
    public static final String All_WT_Reminders_Cancel = "All_WT_Reminders_Cancel";
    public static final String All_WT_Reminders_Save = "All_WT_Reminders_Save";
    public static final String All_WT_Reminders_Skip = "All_WT_Reminders_Skip";


    /**
     * PHLSCBT4 appears twice. The step values here (Continue1, Back1, Back2) omit the WTS segment,
     * while the pairing triple below keeps it, for example All_WTS_PHLSCBT4_PairSucess.
     */
    public static final String All_PHLSCBT4_Connect_Continue1 = "All_PHLSCBT4_Connect_Continue1";
    public static final String All_PHLSCBT4_Connect_Back1 = "All_PHLSCBT4_Connect_Back1";
    public static final String All_PHLSCBT4_Connect_Back2 = "All_PHLSCBT4_Connect_Back2";

    /**
     * BPCard_Click has no All_ or Home_ prefix. WTCard_Click at the end of Event has the same
     * shape, so the two card values differ only in BP versus WT.
     */
    public static final String BPCard_Click = "BPCard_Click";

    /**
     * CARBS_INSIGHT_CLICK is one of the values written fully in upper case and identical to its
     * identifier.
     */
    public static final String CARBS_INSIGHT_CLICK = "CARBS_INSIGHT_CLICK";

    public static final String All_WTS_PHLSCBT4_Connect = "All_WTS_PHLSCBT4_Connect";
    public static final String All_WTS_PHLSCBT4_PairSucess = "All_WTS_PHLSCBT4_PairSucess";
    public static final String All_WTS_PHLSCBT4_PairFail = "All_WTS_PHLSCBT4_PairFail";

  //WTS
    public static final String All_WTS_Pair_Connect = "All_WTS_Pair_Connect";
    /**
     * Pair_Connect and Pair_Skip for scales match the BPM choices earlier, with WTS in place of
     * BPM.
     */
    public static final String All_WTS_Pair_Skip = "All_WTS_Pair_Skip";

    /**
     * Each scale code has Connect, PairSucess and PairFail, declared in that order. S200's step
     * values are declared later as All_S200_Connect_Continue1, Back1 and Back2.
     */
    public static final String All_WTS_S200_Connect = "All_WTS_S200_Connect";
    public static final String All_WTS_S200_PairSucess = "All_WTS_S200_PairSucess";
    public static final String All_WTS_S200_PairFail = "All_WTS_S200_PairFail";

    /**
     * This identifier ends PairSuccess_OK, but the value ends PairSucess_OK. The three plain
     * pairing values before it use PairSucess in both identifier and value.
     */
    public static final String All_WTS_UC352BLE_Connect = "All_WTS_UC352BLE_Connect";
    public static final String All_WTS_UC352BLE_PairSucess = "All_WTS_UC352BLE_PairSucess";
    public static final String All_WTS_UC352BLE_PairFail = "All_WTS_UC352BLE_PairFail";
    public static final String All_WTS_UC352BLE_PairSuccess_OK = "All_WTS_UC352BLE_PairSucess_OK";

    /**
     * UC352BLE's step values include a Pair2 beside Back2. It is the only scale code here with a
     * suffix-2 Pair value.
     */
    public static final String All_UC352BLE_Connect_Continue1 = "All_UC352BLE_Connect_Continue1";
    public static final String All_UC352BLE_Connect_Back1 = "All_UC352BLE_Connect_Back1";
    public static final String All_UC352BLE_Connect_Back2 = "All_UC352BLE_Connect_Back2";
    public static final String All_UC352BLE_Connect_Pair2 = "All_UC352BLE_Connect_Pair2";

    /**
     * The identifier for the success value is upper case (PAIRSUCESS) while its siblings are mixed
     * case. Its value still follows the shared pattern All_WTS_RPMScale100_PairSucess. Callers
     * must write the identifier exactly as declared.
     */
    public static final String All_WTS_RPMScale100_Connect = "All_WTS_RPMScale100_Connect";
    public static final String All_WTS_RPMScale100_PAIRSUCESS = "All_WTS_RPMScale100_PairSucess";
    public static final String All_WTS_RPMScale100_PairFail = "All_WTS_RPMScale100_PairFail";
    public static final String All_WTS_RPMScale100_PairSuccess_OK = "All_WTS_RPMScale100_PairSucess_OK";


    /**
     * RPMScale100's steps follow the same Continue1, Back1 and Back2 shape as PHLSCBT4 and S200.
     */
    public static final String All_RPMScale100_Connect_Continue1 = "All_RPMScale100_Connect_Continue1";
    public static final String All_RPMScale100_Connect_Back1 = "All_RPMScale100_Connect_Back1";
    public static final String All_RPMScale100_Connect_Back2 = "All_RPMScale100_Connect_Back2";

    /**
     * This code has a pairing triple and, below it, only Continue1 and Back1 step values. That is
     * the shortest step set among the scales.
     */
    public static final String All_WTS_iChoice_Connect = "All_WTS_iChoice_Connect";
    public static final String All_WTS_iChoice_PairSucess = "All_WTS_iChoice_PairSucess";
    public static final String All_WTS_iChoice_PairFail = "All_WTS_iChoice_PairFail";


    public static final String All_iChoice_Connect_Continue1 = "All_iChoice_Connect_Continue1";
    public static final String All_iChoice_Connect_Back1 = "All_iChoice_Connect_Back1";

    /**
     * The scale block ends with the same four non-device values as the BPM block:
     * Connected_Delete, the CantFind pair and BT_OK. The two device kinds can be told apart only
     * by the WTS or BPM segment.
     */
    public static final String All_WTS_Connected_Delete = "All_WTS_Connected_Delete";
    public static final String All_WTS_CantFind_TryAgain = "All_WTS_CantFind_TryAgain";
    public static final String All_WTS_CantFind_Cancel = "All_WTS_CantFind_Cancel";
    public static final String All_WTS_BT_OK = "All_WTS_BT_OK";

    /**
     * All_IAP_MoreDetails and All_NEW_BOIN_Detected_Added share their stems with no neighbour. NEW
     * is an upper-case segment that no other value in Event uses in that position.
     */
    public static final String All_IAP_MoreDetails = "All_IAP_MoreDetails";
    public static final String All_NEW_BOIN_Detected_Added = "All_NEW_BOIN_Detected_Added";

    /**
     * RACGM's step values here go with the All_BGM_RACGM_ triple above. ROPBLU below has two step
     * stems, Connect_ and Connect1_, and the second uses Next rather than Continue.
     */
    public static final String All_RACGM_Connect_Continue1 = "All_RACGM_Connect_Continue1";
    public static final String All_RACGM_Connect_Back1 = "All_RACGM_Connect_Back1";
    public static final String All_RACGM_Connect_Back2 = "All_RACGM_Connect_Back2";

    public static final String All_ROPBLU_Connect_Continue = "All_ROPBLU_Connect_Continue";
    public static final String All_ROPBLU_Connect_Back = "All_ROPBLU_Connect_Back";
    public static final String All_ROPBLU_Connect1_Next = "All_ROPBLU_Connect1_Next";
    public static final String All_ROPBLU_Connect1_Back = "All_ROPBLU_Connect1_Back";

    //BG
    public static final String CD_BGM_Connect_GlucoseMeter =  "CD_BGM_Connect_GlucoseMeter";
    /**
     * These three values keep the CD_BGM_ prefix of their identifiers. The meter groups that
     * follow start their identifiers CD_BGM_ but their values All_.
     */
    public static final String CD_BGM_Connect_GlucoseMeter_Back =  "CD_BGM_Connect_GlucoseMeter_Back";

    public static final String CD_BGM_ConnectNewMeter =  "CD_BGM_ConnectNewMeter";

    /**
     * Identifiers in this run end PairSuccess, while the values end PairSucess. The Java name and
     * the text therefore differ in spelling as well as prefix.
     */
    public static final String CD_BGM_ContourONE_Connect = "All_BGM_ContourONE_Connect";
    public static final String CD_BGM_ContourONE_Connect_Continue1 = "All_ContourONE_Connect_Continue1";
    public static final String CD_BGM_ContourONE_Connect_Back1 = "All_ContourONE_Connect_Back1";
    public static final String CD_BGM_ContourONE_Connect_Back2 = "All_ContourONE_Connect_Back2";
    public static final String CD_BGM_ContourONE_Connect_PairSuccess = "All_BGM_ContourONE_PairSucess";
    public static final String CD_BGM_ContourONE_Connect_PairFail = "All_BGM_ContourONE_PairFail";

    /**
     * For each meter code in this run, connect and pairing results hold All_BGM_<code>_..., and
     * numbered steps hold All_<code>_Connect_.... Tracing NTMA: CD_BGM_NTMA_Connect_Back1 holds
     * All_NTMA_Connect_Back1. CD_BGM_NTMA_Connect_PairFail holds All_BGM_NTMA_PairFail, with the
     * Connect segment gone.
     */
    public static final String CD_BGM_NTMA_Connect = "All_BGM_NTMA_Connect";
    public static final String CD_BGM_NTMA_Connect_Continue1 = "All_NTMA_Connect_Continue1";
    public static final String CD_BGM_NTMA_Connect_Back1 = "All_NTMA_Connect_Back1";
    public static final String CD_BGM_NTMA_Connect_Back2 = "All_NTMA_Connect_Back2";
    public static final String CD_BGM_NTMA_Connect_PairSuccess = "All_BGM_NTMA_PairSucess";
    public static final String CD_BGM_NTMA_Connect_PairFail = "All_BGM_NTMA_PairFail";

    /**
     * RACG here and RACI below have the same six members as the two groups before them: Connect,
     * Continue1, Back1, Back2, PairSuccess and PairFail. RACG is a different token from RACGM
     * earlier, and All_BGM_RACG_Connect is not a prefix of All_BGM_RACGM_Connect.
     */
    public static final String CD_BGM_RACG_Connect = "All_BGM_RACG_Connect";
    public static final String CD_BGM_RACG_Connect_Continue1 = "All_RACG_Connect_Continue1";
    public static final String CD_BGM_RACG_Connect_Back1 = "All_RACG_Connect_Back1";
    public static final String CD_BGM_RACG_Connect_Back2 = "All_RACG_Connect_Back2";
    public static final String CD_BGM_RACG_Connect_PairSuccess = "All_BGM_RACG_PairSucess";
    public static final String CD_BGM_RACG_Connect_PairFail = "All_BGM_RACG_PairFail";

    public static final String CD_BGM_RACI_Connect = "All_BGM_RACI_Connect";
    public static final String CD_BGM_RACI_Connect_Continue1 = "All_RACI_Connect_Continue1";
    public static final String CD_BGM_RACI_Connect_Back1 = "All_RACI_Connect_Back1";
    public static final String CD_BGM_RACI_Connect_Back2 = "All_RACI_Connect_Back2";
    public static final String CD_BGM_RACI_Connect_PairSuccess = "All_BGM_RACI_PairSucess";
    public static final String CD_BGM_RACI_Connect_PairFail = "All_BGM_RACI_PairFail";

    /**
     * This group holds only Connect, Back1 and Back2. Its Continue1, PairFail and PairSuccess
     * constants are declared further down under their own heading, with values in the same two
     * All_ shapes.
     */
    public static final String CD_BGM_RocheAviva_Connect = "All_BGM_RocheAviva_Connect";
    public static final String CD_BGM_RocheAviva_Connect_Back1 = "All_RocheAviva_Connect_Back1";
    public static final String CD_BGM_RocheAviva_Connect_Back2 = "All_RocheAviva_Connect_Back2";
    //BG


    //IML
    public static final String All_IML_Connect = "All_IML_Connect";
    /**
     * The IML values share All_IML_. All_IML_Connect is a prefix of All_IML_ConnectSucess and
     * All_IML_ConnectFail, which have no underscore after Connect. The CD_IML_ values further down
     * use an unrelated prefix.
     */
    public static final String All_IML_Skip = "All_IML_Skip";
    public static final String All_IML_ConnectSucess= "All_IML_ConnectSucess";
    public static final String All_IML_ConnectFail= "All_IML_ConnectFail";
    //IML

    //MWB
    public static final String All_MWB_Explore = "All_MWB_Explore";

    /**
     * The three ActPlan values share All_MWB_ActPlan_ and end Start, Complete or Deleted.
     * All_MWB_Explore above shares only All_MWB_.
     */
    public static final String  All_MWB_ActPlan_Start = "All_MWB_ActPlan_Start";
    public static final String  All_MWB_ActPlan_Complete = "All_MWB_ActPlan_Complete";
    public static final String  All_MWB_ActPlan_Deleted = "All_MWB_ActPlan_Deleted";
    //MWB

    //SLEEP
    public static final String All_SLP_AddValue ="All_SLP_AddValue";
    /**
     * The sleep entry follows the AddValue base with _Cancel and _Save, the same shape used for
     * BG, BP and weight.
     */
    public static final String All_SLP_AddValue_Cancel ="All_SLP_AddValue_Cancel";
    public static final String All_SLP_AddValue_Save ="All_SLP_AddValue_Save";

    /**
     * PAP info has an _OK partner. The values below pair each base with an error value: PAPevents
     * with PAPeventsError2, and PAPusage with PAPusageError. In both pairs the base is a prefix of
     * its error value.
     */
    public static final String All_SLP_PAP_Info = "All_SLP_PAP_Info";
    public static final String All_SLP_PAP_Info_OK = "All_SLP_PAP_Info_OK";

    public static final String All_SLP_PAPevents = "All_SLP_PAPevents";
    public static final String All_SLP_PAPeventsError2 = "All_SLP_PAPeventsError2";
    public static final String All_SLP_PAPusage = "All_SLP_PAPusage";
    public static final String All_SLP_PAPusageError = "All_SLP_PAPusageError";
    //SLEEP

    //SMART BUTTON
    public static final String All_TSB_Pair_Connect = "All_TSB_Pair_Connect";
    /**
     * All_TSB_Pair_Connect and All_TSB_Pair_Skip hold the same text as two ONBOARDING_CONNECTTSB_
     * welcome constants declared later. The two names in each pair denote one interned string.
     */
    public static final String All_TSB_Pair_Skip = "All_TSB_Pair_Skip";
    public static final String All_TSB_PairSucess = "All_TSB_PairSucess";
    public static final String All_TSB_PairFail = "All_TSB_PairFail";
    //SMART BUTTON

    public static final String All_TSB_ConnectSmartButton = "All_TSB_ConnectSmartButton";//TSB

    /**
     * Connect3 holds the same text, All_TSB_SmartButton_Connect3, as the instruction-3 connect
     * constant in the onboarding block. Connect4 has no such twin.
     */
    public static final String All_TSB_SmartButton_Connect3 = "All_TSB_SmartButton_Connect3";//TSB
    public static final String All_TSB_SmartButton_Connect4 = "All_TSB_SmartButton_Connect4";//TSB

    /**
     * All_TSB_SmartButton_Back is also the value of the onboarding success-back constant. It is a
     * prefix of the numbered All_TSB_SmartButton_Back4 value later, but not of Insulin_Back.
     */
    public static final String All_TSB_SmartButton_Back = "All_TSB_SmartButton_Back";//TSB
    public static final String All_TSB_SmartButton_Insulin_Back = "All_TSB_SmartButton_Insulin_Back";//TSB

    public static final String All_TSB_SmartButton_Insulin_Save = "All_TSB_SmartButton_Insulin_Save";//TSB

    /**
     * Select_Insulin_Back, Select_Insulin and InsulinSelection differ in word order and
     * underscores. None of them equals another, and only Select_Insulin is a prefix of
     * Select_Insulin_Back.
     */
    public static final String All_TSB_SmartButton_Select_Insulin_Back = "All_TSB_SmartButton_Select_Insulin_Back";//TSB
    public static final String All_TSB_SmartButton_Select_Insulin = "All_TSB_SmartButton_Select_Insulin";//TSB

    /**
     * Skip and Add share the All_TSB_SmartButton_ stem. The numbered Skip1, Skip2 and Skip3 values
     * in the onboarding block extend Skip, so a startsWith test on All_TSB_SmartButton_Skip
     * matches four values.
     */
    public static final String All_TSB_SmartButton_InsulinSelection = "All_TSB_SmartButton_InsulinSelection";//TSB
    public static final String All_TSB_SmartButton_Skip = "All_TSB_SmartButton_Skip";//TSB
    public static final String All_TSB_SmartButton_Add = "All_TSB_SmartButton_Add";//TSB

    /**
     * All_TSB_SmartButton_Trouble is a prefix of _Trouble_number and _Trouble_supportlink here,
     * and of the numbered Trouble1 to Trouble3 values in the onboarding block.
     */
    public static final String All_TSB_SmartButton_Trouble = "All_TSB_SmartButton_Trouble";//TSB
    public static final String All_TSB_SmartButton_Trouble_number = "All_TSB_SmartButton_Trouble_number";//TSB
    public static final String All_TSB_SmartButton_Trouble_supportlink = "All_TSB_SmartButton_Trouble_supportlink";//TSB


    //HF&T
    public static final String All_HFT_Pair_Skip = "All_HFT_Pair_Skip";
    //HF&T end


    //INSCAL
    public static final String All_INSCAL_Continue_Success = "All_INSCAL_Continue_Success";
    /**
     * The HCPcode values cover Cancel, Entry, Continue, Success and Failure.
     * All_INSCAL_Continue_Success above is a different string from All_INSCAL_HCPcode_Success.
     */
    public static final String All_INSCAL_HCPcode_Cancel = "All_INSCAL_HCPcode_Cancel";
    public static final String All_INSCAL_HCPcode_Entry = "All_INSCAL_HCPcode_Entry";
    public static final String All_INSCAL_HCPcode_Continue = "All_INSCAL_HCPcode_Continue";
    public static final String All_INSCAL_HCPcode_Success = "All_INSCAL_HCPcode_Success";
    public static final String All_INSCAL_HCPcode_Failure = "All_INSCAL_HCPcode_Failure";
    /**
     * Questions Q1 to Q5 each have a _Cancel and a _Next value, ten constants in all. Three
     * Qs_Fail values follow, and All_INSCAL_Qs_Fail is a prefix of the _Later and _Video ones.
     */
    public static final String All_INSCAL_Q1_Cancel = "All_INSCAL_Q1_Cancel";
    public static final String All_INSCAL_Q1_Next = "All_INSCAL_Q1_Next";
    public static final String All_INSCAL_Q2_Cancel = "All_INSCAL_Q2_Cancel";
    public static final String All_INSCAL_Q2_Next = "All_INSCAL_Q2_Next";
    public static final String All_INSCAL_Q3_Cancel = "All_INSCAL_Q3_Cancel";
    public static final String All_INSCAL_Q3_Next = "All_INSCAL_Q3_Next";
    public static final String All_INSCAL_Q4_Cancel = "All_INSCAL_Q4_Cancel";
    public static final String All_INSCAL_Q4_Next = "All_INSCAL_Q4_Next";
    public static final String All_INSCAL_Q5_Cancel = "All_INSCAL_Q5_Cancel";
    public static final String All_INSCAL_Q5_Next = "All_INSCAL_Q5_Next";
    public static final String All_INSCAL_Qs_Fail = "All_INSCAL_Qs_Fail";
    public static final String All_INSCAL_Qs_Fail_Later = "All_INSCAL_Qs_Fail_Later";
    public static final String All_INSCAL_Qs_Fail_Video = "All_INSCAL_Qs_Fail_Video";
    /**
     * All_INSCAL_Request is a prefix of All_INSCAL_Request_Back. The Settings values that follow
     * share All_INSCAL_Settings_ and end Authorize, Edit or Successful.
     */
    public static final String All_INSCAL_Request = "All_INSCAL_Request";
    public static final String All_INSCAL_Request_Back= "All_INSCAL_Request_Back";
    public static final String All_INSCAL_Settings_Authorize = "All_INSCAL_Settings_Authorize";
    public static final String All_INSCAL_Settings_Edit = "All_INSCAL_Settings_Edit";
    public static final String All_INSCAL_Settings_Successful = "All_INSCAL_Settings_Successful";
    /**
     * Video_Continue and Video_View close the INSCAL block under All_INSCAL_Video_. They are
     * unrelated to the Video_ values near the end of Event, which start directly with Video_.
     */
    public static final String All_INSCAL_Video_Continue = "All_INSCAL_Video_Continue";
    public static final String All_INSCAL_Video_View = "All_INSCAL_Video_View";

    //INSCAL END

    //RECIPES
    public static final String All_Recipes_Filter_Cancel = "All_Recipes_Filter_Cancel";
    /**
     * The All_Recipes_ values (plural) are separate from the All_Recipe_FoodDiary_ values
     * (singular) below. A startsWith test on All_Recipes does not match All_Recipe_FoodDiary_Add,
     * because the character after All_Recipe differs.
     */
    public static final String All_Recipes_Filter_Done = "All_Recipes_Filter_Done";
    public static final String All_Recipes_Filter = "All_Recipes_Filter";
    public static final String All_Recipes_Search = "All_Recipes_Search";
    public static final String All_Recipes_View = "All_Recipes_View";
    public static final String All_Recipes_Favorite = "All_Recipes_Favorite";
    public static final String All_Recipes_Back = "All_Recipes_Back";

    /**
     * The two MEDI values sit among the recipe constants but share no prefix with them.
     * All_MEDI_Back and All_MEDI_Filters_All have only All_MEDI_ in common.
     */
    public static final String All_MEDI_Back = "All_MEDI_Back";
    public static final String All_MEDI_Filters_All = "All_MEDI_Filters_All";

    public static final String All_Recipe_FoodDiary_Add = "All_Recipe_FoodDiary_Add";
    public static final String All_Recipe_FoodDiary_Cancel = "All_Recipe_FoodDiary_Cancel";
    public static final String All_Recipe_FoodDiary_Save = "All_Recipe_FoodDiary_Save";
    //RECIPES

    public static final String All_Meal_CreateMP = "All_Meal_CreateMP";




    /**
     * The step values for UA651BLE, S200 and RPMBP100 each have Continue1, Back1 and Back2. RATMA
     * and WGTMA below have unnumbered Continue and Back, matching the unnumbered pairs for other
     * meter codes earlier.
     */
    public static final String All_UA651BLE_Connect_Continue1 = "All_UA651BLE_Connect_Continue1";
    public static final String All_UA651BLE_Connect_Back1 = "All_UA651BLE_Connect_Back1";
    public static final String All_UA651BLE_Connect_Back2 = "All_UA651BLE_Connect_Back2";


    public static final String All_S200_Connect_Continue1 = "All_S200_Connect_Continue1";
    public static final String All_S200_Connect_Back1 = "All_S200_Connect_Back1";
    public static final String All_S200_Connect_Back2 = "All_S200_Connect_Back2";


    public static final String All_RPMBP100_Connect_Continue1 = "All_RPMBP100_Connect_Continue1";
    public static final String All_RPMBP100_Connect_Back1 = "All_RPMBP100_Connect_Back1";
    public static final String All_RPMBP100_Connect_Back2 = "All_RPMBP100_Connect_Back2";

    public static final String All_RATMA_Connect_Continue = "All_RATMA_Connect_Continue";
    public static final String All_RATMA_Connect_Back = "All_RATMA_Connect_Back";

    public static final String All_WGTMA_Connect_Continue = "All_WGTMA_Connect_Continue";
    public static final String All_WGTMA_Connect_Back = "All_WGTMA_Connect_Back";








    //MEDICATION

    public static final String  All_Med_RecordMed_BOIN = "All_Med_RecordMed_BOIN";
    /**
     * RecordMed_BOIN and its _Cancel come first. All_Med_RecordMed is a prefix of both and of
     * every All_Med_RecordMed_ value after it, so only equals() singles out the base value.
     */
    public static final String  All_Med_RecordMed_BOIN_Cancel = "All_Med_RecordMed_BOIN_Cancel";

    public static final String  All_Med_RecordMed = "All_Med_RecordMed";
    public static final String  All_Med_RecordMed_Cancel = "All_Med_RecordMed_Cancel";
    public static final String  All_Med_RecordMed_Done = "All_Med_RecordMed_Done";
    public static final String  All_Med_RecordMed_Save = "All_Med_RecordMed_Save";
    /**
     * MaxDose_Ok and DosingFreq_Ok end in mixed-case Ok. Both Ok and OK occur in Event, and
     * equals() treats them as different text.
     */
    public static final String  All_Med_RecordMed_MaxDose_Ok = "All_Med_RecordMed_MaxDose_Ok";
    public static final String  All_Med_RecordMed_DosingFreq_Ok = "All_Med_RecordMed_DosingFreq_Ok";
    /**
     * RecordMed and EditMed each have a dose step with the same three values: the base, _Done and
     * _Cancel, for example All_Med_EditMed_Dose_Done.
     */
    public static final String  All_Med_RecordMed_Dose = "All_Med_RecordMed_Dose";
    public static final String  All_Med_RecordMed_Dose_Done = "All_Med_RecordMed_Dose_Done";
    public static final String  All_Med_RecordMed_Dose_Cancel = "All_Med_RecordMed_Dose_Cancel";
    public static final String  All_Med_EditMed_Dose = "All_Med_EditMed_Dose";
    public static final String  All_Med_EditMed_Dose_Done = "All_Med_EditMed_Dose_Done";
    public static final String  All_Med_EditMed_Dose_Cancel = "All_Med_EditMed_Dose_Cancel";

    /**
     * ChangeDose (with Cancel and Continue) and ChangedDose (with Cancel and Done) are different
     * stems that differ by one letter. All_Med_EditMed_ChangeDose_Cancel and
     * All_Med_EditMed_ChangedDose_Cancel are distinct values.
     */
    public static final String  All_Med_EditMed_ChangeDose_Cancel = "All_Med_EditMed_ChangeDose_Cancel";
    public static final String  All_Med_EditMed_ChangeDose_Continue = "All_Med_EditMed_ChangeDose_Continue";

    public static final String  All_Med_EditMed_ChangedDose_Cancel = "All_Med_EditMed_ChangedDose_Cancel";
    public static final String  All_Med_EditMed_ChangedDose_Done = "All_Med_EditMed_ChangedDose_Done";

    public static final String  All_Med_EditEntry_Save = "All_Med_EditEntry_Save";
    public static final String  All_Med_EditEntry_Cancel = "All_Med_EditEntry_Cancel";

    /**
     * All_Med_Insulin_Delete is a prefix of All_Med_Insulin_Delete_Cancel and of
     * All_Med_Insulin_DeleteEntry. Only equals() picks out the plain delete.
     */
    public static final String  All_Med_Insulin_Delete_Cancel = "All_Med_Insulin_Delete_Cancel";
    public static final String  All_Med_Insulin_Delete = "All_Med_Insulin_Delete";
    public static final String  All_Med_Insulin_DeleteEntry = "All_Med_Insulin_DeleteEntry";
    public static final String  All_Med_Insulin_EditEntry = "All_Med_Insulin_EditEntry";
    //MEDICATION




    //MEAL
    public static final String All_MEAL_Access_Cancel = "All_MEAL_Access_Cancel";
    /**
     * All_MEAL_Access is declared after its Cancel and Exit variants and is a prefix of both.
     */
    public static final String All_MEAL_Access_Exit = "All_MEAL_Access_Exit";
    public static final String All_MEAL_Access = "All_MEAL_Access";

    public static final String All_MEAL_ExistingPlan_Access = "All_MEAL_ExistingPlan_Access";
    public static final String All_MEAL_ExistingPlan_Back = "All_MEAL_ExistingPlan_Back";

    /**
     * MealPlan_End starts its own confirmation pair, _Yes and _No. The Create values below are
     * separate: All_MEAL_Create_Success is a prefix of Create_Success_Continue, which is declared
     * just above it.
     */
    public static final String All_MEAL_MealPlan_Create = "All_MEAL_MealPlan_Create";
    public static final String All_MEAL_MealPlan_End = "All_MEAL_MealPlan_End";
    public static final String All_MEAL_MealPlan_End_Yes = "All_MEAL_MealPlan_End_Yes";
    public static final String All_MEAL_MealPlan_End_No = "All_MEAL_MealPlan_End_No";

    public static final String All_MEAL_Create_CopyPrevious = "All_MEAL_Create_CopyPrevious";
    public static final String All_MEAL_Create_Success_Continue = "All_MEAL_Create_Success_Continue";
    public static final String All_MEAL_Create_Success = "All_MEAL_Create_Success";

    public static final String All_MEAL_Home_Cancel = "All_MEAL_Home_Cancel";
    public static final String All_MEAL_Home_View = "All_MEAL_Home_View";

    public static final String All_MEAL_Database_Back = "All_MEAL_Database_Back";
    public static final String All_MEAL_Database_Search = "All_MEAL_Database_Search";
    public static final String All_MEAL_Barcode_Scan = "All_MEAL_Barcode_Scan";

    public static final String All_MEAL_OwnFood_Back = "All_MEAL_OwnFood_Back";
    public static final String All_MEAL_OwnFood_Done = "All_MEAL_OwnFood_Done";

    /**
     * Meals_Delete has _Yes and _No values like MealPlan_End. The Serving values below include an
     * Own_ sub-stem with Back and Done.
     */
    public static final String All_MEAL_Meals_Recent = "All_MEAL_Meals_Recent";
    public static final String All_MEAL_Meals_Delete = "All_MEAL_Meals_Delete";
    public static final String All_MEAL_Meals_Delete_No = "All_MEAL_Meals_Delete_No";
    public static final String All_MEAL_Meals_Delete_Yes = "All_MEAL_Meals_Delete_Yes";

    public static final String All_MEAL_Meals_Serving_Next = "All_MEAL_Meals_Serving_Next";
    public static final String All_MEAL_Meals_Serving_Cancel = "All_MEAL_Meals_Serving_Cancel";
    public static final String All_MEAL_Meals_Serving_Save = "All_MEAL_Meals_Serving_Save";
    public static final String All_MEAL_Meals_Serving_Own_Back = "All_MEAL_Meals_Serving_Own_Back";
    public static final String All_MEAL_Meals_Serving_Own_Done = "All_MEAL_Meals_Serving_Own_Done";
    public static final String All_MEAL_Meals_Serving_Edit = "All_MEAL_Meals_Serving_Edit";
    /**
     * All_MEAL_Meals_AddtoFoodDiary is a prefix of the _Next value declared above it.
     */
    public static final String All_MEAL_Meals_AddtoFoodDiary_Next = "All_MEAL_Meals_AddtoFoodDiary_Next";
    public static final String All_MEAL_Meals_AddtoFoodDiary = "All_MEAL_Meals_AddtoFoodDiary";

    public static final String All_MEAL_NutritionInfo = "All_MEAL_NutritionInfo";
    /**
     * These two identifiers start All_MEAL_, but their values start MEAL_ShopOnline with no All_.
     * MEAL_ShopOnline_Cancel, declared later, shares that stem. A filter on All_MEAL_ would skip
     * all three.
     */
    public static final String All_MEAL_ShopOnline = "MEAL_ShopOnline";
    public static final String All_MEAL_ShopOnline_Proceed = "MEAL_ShopOnline_Proceed";

    public static final String All_MEAL_Plan_Export = "All_MEAL_Plan_Export";

    //MEAL END

    //PROFILE
    public static final String All_Profile_Save = "All_Profile_Save";
    /**
     * The profile values share All_Profile_. All_Profile_Photo_Cancel is not grouped by prefix
     * with SelectPicture or TakePhoto, since each follows All_Profile_ with a different word.
     */
    public static final String All_Profile_Cancel = "All_Profile_Cancel";
    public static final String All_Profile_SelectPicture = "All_Profile_SelectPicture";
    public static final String All_Profile_TakePhoto = "All_Profile_TakePhoto";
    public static final String All_Profile_Photo_Cancel = "All_Profile_Photo_Cancel";

        // Separate events for each compliance goal
        String COMPLETED_Calorie_And_Macro_Goal_Item = "COMPLETED_Calorie_And_Macro_Goal_Item";
        /**
         * Each completed-goal value equals its identifier except COMPLETED_Activtity_Goal_Item.
         * Its identifier is spelled Activtity while its value reads COMPLETED_Activity_Goal_Item,
         * and callers must write the identifier as declared.
         */
        String COMPLETED_Bg_Goal_Item = "COMPLETED_Bg_Goal_Item";
        String COMPLETED_Activtity_Goal_Item = "COMPLETED_Activity_Goal_Item";
        String COMPLETED_Weight_Goal_Item = "COMPLETED_Weight_Goal_Item";
        String COMPLETED_Bp_Goal_Item = "COMPLETED_Bp_Goal_Item";

        //****************     Settings - Change Program ANALYTICS     ****************//
        String CHANGE_DISEASE_PROGRAM = "SET_PREF_ChangeProgram";
        String CHANGE_DISEASE_SELECTION_INFO_SA_CLICK = "SET_PREF_PS_SA_info";
        String CHANGE_DISEASE_SELECTION_INFO_HBP_CLICK = "SET_PREF_PS_HTN_info";
        String CHANGE_DISEASE_SELECTION_INFO_WM_CLICK = "SET_PREF_PS_WM_info";
        String CHANGE_DISEASE_SELECTION_INFO_HF_CLICK = "SET_PREF_PS_HF_info";
        String CHANGE_DISEASE_SELECTION_INFO_DIABETES_CLICK = "SET_PREF_PS_DM_info";
        String CHANGE_DISEASE_SELECTION_INFO_PDM_CLICK = "SET_PREF_PS_PDM_info";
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
        String CD_CGM_Dexcom_Disconnect_Libre_OK = "CD_CGM_Dexcom_Disconnect_Libre_OK";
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
        String CD_BGM_VF_PairSuccess = "All_BGM_VerioFlex_PairSucess";
        String CD_BGM_VF_Connect_Continue2 = "All_VerioFlex_Connect_Continue2";
        String CD_BGM_VF_Connect_Skip3 = "All_VerioFlex_Connect_Skip3";
        String CD_BGM_VF_Connect_Back3 = "All_VerioFlex_Connect_Back3";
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
        String CONNECTIONANDSETTING_BPMONITORPAIR_FAIL = "Connection&Settings_BPMonitorPair_Fail";
        String CONNECTIONANDSETTING_BPMONITORPAIR_SUCCESS = "Connection&Setting_BPMonitorPair_Success";
        String CONNECTIONANDSETTING_WEIGHTSCALEPAIR_FAIL = "Connection&Setting_WeightScalePair_Fail";
        String CONNECTIONSANDSETTINGS_BGMETERPAIR_FAIL = "ConnectionsAndSettings_BGMeterPair_Fail";
        String CONNECTIONSANDSETTINGS_BGMETERPAIR_VIEW = "ConnectionsAndSettings_BGMeterPair_View";
        String CONNECTIONSANDSETTINGS_BPMONITORPAIRFAIL = "ConnectionsAndSettings_BPMonitorPairFail";
        String CONNECTIONSANDSETTINGS_BPMONITORPAIR_VIEW = "ConnectionsAndSettings_BPMonitorPairView";
        String CONNECTIONSANDSETTINGS_WT_SCALEPAIR_VIEW = "ConnectionsAndSettings_Wt_ScalePair_View";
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
        String CS_1_1_checkin_Cancel = "CS_1_1_check_in_Cancel";
        String CS_1_1_checkin_No = "CS_1_1_check_in_No";
        String CS_1_1_checkin_Yes = "CS_1_1_check_in_Yes";
        String CS_1_2_Checkin_Submit = "CS_1_2_Check_in_Submit";

        String Fruits_Edit_Save = "Fruits_Edit_Save";
        String Fruits_Save = "Fruits_Save";
        String Fab_JournalEntry_View = "Fab_JournalEntry_View";

        String  EXPLORE_BaseLine_Card_Get_Started_Selected = "EXPLORE_BaseLine_Card_Get_Started_Selected";

        // Goals

        String EXPLORE_Bg_Goal_Selected = "GOA_Expl_BG";
        String EXPLORE_Bp_Goal_Selected = "GOA_Expl_BP";
        String EXPLORE_Activity_Goal_Selected = "GOA_Expl_Activity";
        String EXPLORE_Weight_Goal_Selected = "GOA_Expl_WT";
        String EXPLORE_Calorie_Macros_Goal_Selected = "EXPLORE_Calorie_Macros_Goal_Selected";
        String EXPLORE_Goal_Next_Button_Selected = "GOA_Next";
        String GOA_ChooseGoal_Back = "GOA_ChooseGoal_Back";
        String GOA_ChooseGoal_Next = "GOA_ChooseGoal_Next";

        String GOA_GoalsSet_Back = "GOA_GoalsSet_Back";
        String GOA_GoalSet_Continue = "GOA_GoalSet_Continue";

        String GOA_BFMM_Reminder_Default = "GOA_BFMM_Reminder_Default";
        String GOAL_BGL_Reminder_MON = "GOAL_BGL_Reminder_MON";
        String GOAL_BGL_Reminder_TUES = "GOAL_BGL_Reminder_TUES";
        String GOAL_BGL_Reminder_WED= "GOAL_BGL_Reminder_WED";
        String GOAL_BGL_Reminder_THUR = "GOAL_BGL_Reminder_THUR";
        String GOAL_BGL_Reminder_FRI = "GOAL_BGL_Reminder_FRI";
        String GOAL_BGL_Reminder_SAT = "GOAL_BGL_Reminder_SAT";
        String GOAL_BGL_Reminder_SUN = "GOAL_BGL_Reminder_SUN";


        String GOA_Eating_MealPlan_Next = "GOA_Eating_MealPlan_Next";
        String GOA_Eating_LogFood_Next = "GOA_Eating_LogFood_Next";

        // Goals - BCO
        String GOA_BCO_Selected = "GOA_Expl_Body_Mes";
        String GOA_BCO_BFMM = "GOA_BCO_BFMM";
        String GOA_BCO_WC = "GOA_BCO_WC";
        String GOA_BCO_Pants = "GOA_BCO_Pants";

        String GOA_BCO_Related_Next = "GOA_BCO_Related_Next";
        String GOA_BCO_Related_Back = "GOA_BCO_Related_Back";
        String GOA_BCO_Related_NotRightNow = "GOA_BCO_Related_NotRightNow";

        // Goals - BFMM
        String GOA_BFMM_Baseline_Back = "GOA_BFMM_Baseline_Back";
        String GOA_BFMM_Baseline_Next = "GOA_BFMM_Baseline_Next";
        String GOA_BFMM_Baseline_NotRightNow = "GOA_BFMM_Baseline_NotRightNow";
        String GOA_BFMM_FRQ_Back = "GOA_BFMM_FRQ_Back";
        String GOA_BFMM_FRQ_Next = "GOA_BFMM_FRQ_Next";
        String GOA_BFMM_Reminder = "GOA_BFMM_Reminder";
        String GOA_BFMM_Reminder_Back = "GOA_BFMM_Reminder_Back";
        String GOA_BFMM_Reminder_Next = "GOA_BFMM_Reminder_Next";
        String GOA_BFMM_Success_Ok = "GOA_BFMM_Success_Ok";
        String GOA_BFMM_ThisHelps_Back = "GOA_BFMM_ThisHelps_Back";
        String GOA_BFMM_ThisHelps_Continue = "GOA_BFMM_ThisHelps_Continue";

        //Food and Drink
        String GOA_Expl_Food_and_Drink = "GOA_Expl_Food_and_Drink";


        String GOA_DNT_ThisHelps_Back = "GOA_DNT_ThisHelps_Back";
        String GOA_DNT_ThisHelps_Continue = "GOA_DNT_ThisHelps_Continue";
        String GOA_DNT_EatingPattern_Back = "GOA_DNT_EatingPattern_Back";
        String GOA_DNT_EatingPattern_Next = "GOA_DNT_EatingPattern_Next";
        String GOA_DNT_EatingPattern_Protein_info = "GOA_DNT_EatingPattern_Protein_info";
        String GOA_DNT_EatingPattern_Protein_info_OK = "GOA_DNT_EatingPattern_Protein_info_OK";
        String GOA_DNT_EatingPattern_Carbs_info = "GOA_DNT_EatingPattern_Carbs_info";
        String GOA_DNT_EatingPattern_Carbs_info_OK = "GOA_DNT_EatingPattern_Carbs_info_OK";
        String GOA_DNT_EatingPattern_Fat_info = "GOA_DNT_EatingPattern_Fat_info";
        String GOA_DNT_EatingPattern_Fat_info_OK = "GOA_DNT_EatingPattern_Fat_info_OK";
        String GOA_DNT_EatingPattern_Nutrient_info = "GOA_DNT_EatingPattern_Nutrient_info";
        String GOA_DNT_EatingPattern_Nutrient_info_OK = "GOA_DNT_EatingPattern_Nutrient_info_OK";
        String GOA_DNT_CalGoal_Back = "GOA_DNT_CalGoal_Back";
        String GOA_DNT_CalGoal_Next = "GOA_DNT_CalGoal_Next";
        String GOA_DNT_CalGoal_ChooseOwn = "GOA_DNT_CalGoal_ChooseOwn";
        String GOA_DNT_CalGoal_ChooseOwn_Back = "GOA_DNT_CalGoal_ChooseOwn_Back";
        String GOA_DNT_CalGoal_ChooseOwn_Next = "GOA_DNT_CalGoal_ChooseOwn_Next";
        String GOA_DNT_ProteinGoal_Back = "GOA_DNT_ProteinGoal_Back";
        String GOA_DNT_ProteinGoal_Next = "GOA_DNT_ProteinGoal_Next";
        String GOA_DNT_MacGoal_Back = "GOA_DNT_MacGoal_Back";
        String GOA_DNT_MacGoal_Next = "GOA_DNT_MacGoal_Next";
        String GOA_DNT_MacGoal_Info = "GOA_DNT_MacGoal_Info";
        String GOA_DNT_MacGoal_Info_Ok = "GOA_DNT_MacGoal_Info_Ok";
        String GOA_DNT_MacGoal_ChooseOwn = "GOA_DNT_MacGoal_ChooseOwn";
        String GOA_DNT_MacGoal_ChooseOwn_Back = "GOA_DNT_MacGoal_ChooseOwn_Back";
        String GOA_DNT_MacGoal_ChooseOwn_Save = "GOA_DNT_MacGoal_ChooseOwn_Save";
        String GOA_DNT_Related_Back = "GOA_DNT_Related_Back";
        String GOA_DNT_Related_Next = "GOA_DNT_Related_Next";
        String GOA_DNT_Related_NotRightNow = "GOA_DNT_Related_NotRightNow";
        String GOA_DNT_Focus_Back = "GOA_DNT_Focus_Back";
        String GOA_DNT_Focus_Next = "GOA_DNT_Focus_Next";
        String GOA_DNT_FRQ_Back = "GOA_DNT_FRQ_Back";
        String GOA_DNT_FRQ_Next = "GOA_DNT_FRQ_Next";
        String GOA_DNT_Reminder_Next = "GOA_DNT_Reminder_Next";
        String GOA_DNT_Reminder_Back = "GOA_DNT_Reminder_Back";
        String GOA_DNT_Success_OK = "GOA_DNT_Success_OK";
        String GOA_DNT_AboutYou_Info = "GOA_DNT_AboutYou_Info";
        String GOA_DNT_AboutYou_Info_Ok = "GOA_DNT_AboutYou_Info_Ok";
        String GOA_DNT_AboutYou_Back = "GOA_DNT_AboutYou_Back";
        String GOA_DNT_AboutYou_Next = "GOA_DNT_AboutYou_Next";


        // Goals - Be Active
        String GOA_BeActive_ThisHelps_Back = "GOA_Activity_ThisHelps_Back";
        String GOA_BeActive_ThisHelps_Continue = "GOA_Activity_ThisHelps_Continue";
        String GOA_BeActive_SelectHabit_Info = "GOA_Activity_SelectHabit_Info";
        String GOA_BeActive_SelectHabit_Info_OK = "GOA_Activity_SelectHabit_Info_OK";
        String GOA_BeActive_SelectHabit_Back = "GOA_Activity_SelectHabit_Back";
        String GOA_BeActive_SelectHabit_Next = "GOA_Activity_SelectHabit_Next";
        String GOA_BeActive_FRQ_Back = "GOA_Activity_FRQ_Back";
        String GOA_BeActive_FRQ_Next = "GOA_Activity_FRQ_Next";
        String GOA_BeActive_Reminder_Default = "GOA_Activity_Reminder_Default";
        String GOA_BeActive_Reminder = "GOA_Activity_Reminder";
        String GOA_BeActive_Reminder_Back = "GOA_Activity_Reminder_Back";
        String GOA_BeActive_Reminder_Next = "GOA_Activity_Reminder_Next";
        String GOA_BeActive_Success_Ok = "GOA_Activity_Success_Ok";
        String GOA_Active_PAP = "GOA_Active_PAP";
        String GOA_Active_Sleep = "GOA_Active_Sleep";
        String GOA_Expl_Sleep ="GOA_Expl_Sleep";

        //Goals - Mental Well Being

        //Mood
        String GOA_Home_GetStarted = "GOA_Home_GetStarted";
        String GOA_MWB_Mood_Next = "GOA_MWB_Mood_Next";

        //Anxiety
        String GOA_Anxiety_ThisHelps_Back = "GOA_Anxiety_ThisHelps_Back";
        String GOA_Anxiety_ThisHelps_Continue = "GOA_Anxiety_ThisHelps_Continue";
        String GOA_MWB_Anxiety_Next = "GOA_MWB_Anxiety_Next";
        String GOA_Anxiety_SelectHabit_Back = "GOA_Anxiety_SelectHabit_Back";
        String GOA_Anxiety_SelectHabit_Next = "GOA_Anxiety_SelectHabit_Next";
        String GOA_Anxiety_FRQ_Back = "GOA_Anxiety_FRQ_Back";
        String GOA_Anxiety_FRQ_Next = "GOA_Anxiety_FRQ_Next";
        String GOA_Anxiety_Reminder_Back = "GOA_Anxiety_Reminder_Back";
        String GOA_Anxiety_Reminder_Next = "GOA_Anxiety_Reminder_Next";
        String GOA_Anxiety_Success_Ok = "GOA_Anxiety_Success_Ok";
        String GOA_Anxiety_Reminder_Default = "GOA_Anxiety_Reminder_Default";
        String GOA_Anxiety_Reminder = "GOA_Anxiety_Reminder";
        String GOA_Anxiety_SelectHabit_Info = "GOA_Anxiety_SelectHabit_Info";
        String GOA_Anxiety_SelectHabit_Info_OK = "GOA_Anxiety_SelectHabit_Info_OK";
        String GOA_Anxiety_Related_Back = "GOA_Anxiety_Related_Back";
        String GOA_Anxiety_Related_Next = "GOA_Anxiety_Related_Next";
        String GOA_Anxiety_Related_NotRightNow = "GOA_Anxiety_Related_NotRightNow";

        //  Anxiety Reconsent popup
        String Exis_Usr_rev_Con_msg = "Exis_Usr_rev_Con_msg";
        String Exis_Usr_recon_msg_Add_Con_Continue = "Exis_Usr_recon_msg_Add_Con_Continue";
        String Exis_Usr_recon_msg_Add_Con_to_all_OFF = "Exis_Usr_recon_msg_Add_Con_to_all_OFF";
        String Exis_Usr_recon_msg_Add_Con_to_all_ON = "Exis_Usr_recon_msg_Add_Con_to_all_ON";
        String Exis_Usr_recon_msg_Add_Con_Mrtng_OFF = "Exis_Usr_recon_msg_Add_Con_Mrtng_OFF";
        String Exis_Usr_recon_msg_Add_Con_Mrtng_ON = "Exis_Usr_recon_msg_Add_Con_Mrtng_ON";
        String Exis_Usr_recon_msg_Add_Con_Mrt_Res_OFF = "Exis_Usr_recon_msg_Add_Con_Mrt_Res_OFF";
        String Exis_Usr_recon_msg_Add_Con_Mrt_Res_ON = "Exis_Usr_recon_msg_Add_Con_Mrt_Res_ON";
        String Exis_Usr_recon_msg_Add_Con_Med_Res_OFF = "Exis_Usr_recon_msg_Add_Con_Med_Res_OFF";
        String Exis_Usr_recon_msg_Add_Con_Med_Res_ON = "Exis_Usr_recon_msg_Add_Con_Med_Res_ON";


        //General articles
        String GENERAL_ARTICLES_ACTION = "General_Articles_ACTION";
        String GENERALNUTRITIONINFO_ARTICLES_ACTION = "GeneralNutritionInfo_Articles_ACTION";

        // Education
        String Education_Ethnicity_Race_Selected = "Education_Ethnicity_Race_Selected";
        String DPP_Eligibilty_Click = "DPP_Eligibilty_Click";
        String DPP_Capture_Photo_Success_Next_Click = "DPP_Capture_Photo_Success_Next_Click";

        // GLP1 - Edit Medication
        String EditMed_ChangeCondition_View = "EditMed_ChangeCondition_View";
        String EditMed_ChangeCondition_PAP_Yes = "EditMed_ChangeCondition_PAP_Yes";
        String EditMed_ChangeCondition_Save = "EditMed_ChangeCondition_Save";
        String EditMed_ChangeCondition_Cancel = "EditMed_ChangeCondition_Cancel";
        String EditMed_ChangeMed_MJO = "EditMed_ChangeMed_MJO";
        String EditMed_ChangeMed_MJO_SafetyLink = "EditMed_ChangeMed_MJO_SafetyLink";
        String EditMed_ChangeMed_MJO_Cancel = "EditMed_ChangeMed_MJO_Cancel";
        String EditMed_ChangeMed_MJO_Next = "EditMed_ChangeMed_MJO_Next";
        String GLP1_Supp_CheckIn_Learn = "GLP1_Supp_CheckIn_Learn";

        String EditMed_ChangeMed_ZEP = "EditMed_ChangeMed_ZEP";
        String EditMed_ChangeMed_ZEP_SafetyLink = "EditMed_ChangeMed_ZEP_SafetyLink";
        String EditMed_ChangeMed_ZEP_Cancel = "EditMed_ChangeMed_ZEP_Cancel";
        String EditMed_ChangeMed_ZEP_Next = "EditMed_ChangeMed_ZEP_Next";

        String Delete_Entry_Success = "Delete_Entry_Success";
        String DELETE_ITEM="delete_item";

        // MealPlans
        String GOA_MealPlan_LowCarb_Info = "GOA_MealPlan_LowCarb_Info";
        String GOA_MealPlan_LowCarb_OK = "GOA_MealPlan_LowCarb_OK";
        String GOA_MealPlan_DASH_Info = "GOA_MealPlan_DASH_Info";
        String GOA_MealPlan_DASH_OK = "GOA_MealPlan_DASH_OK";
        String GOA_MealPlan_Mediterranean_Info = "GOA_MealPlan_Mediterranean_Info";
        String GOA_MealPlan_Mediterranean_OK = "GOA_MealPlan_Mediterranean_OK";
        String GOA_MealPlan_Healthy_Info = "GOA_MealPlan_Healthy_Info";
        String GOA_MealPlan_Healthy_OK = "GOA_MealPlan_Healthy_OK";
        String GOA_MealPlan_Preview_Next = "GOA_MealPlan_Preview_Next";
        String GOA_MealPlan_Preview_Back = "GOA_MealPlan_Preview_Back";
        String GOA_MealPlan_Recipe_Add = "GOA_MealPlan_Recipe_Add";
        String GOA_MealPlan_Preview_Delete ="GOA_MealPlan_Preview_Delete";
        String GOA_MealPlan_Preview_Replace ="GOA_MealPlan_Preview_Replace";
        String GOA_MealPlan_Preview_Cancel = "GOA_MealPlan_Preview_Cancel";

        // Log Food

        String GOA_LogFood_ThisHelps_Back = "GOA_Log_Food_ThisHelps_Back";
        String GOA_LogFood_ThisHelps_Continue = "GOA_Log_Food_ThisHelps_Continue";
        String GOA_LogFood_SelectHabit_Back = "GOA_Log_Food_Goal_Back";
        String GOA_LogFood_SelectHabit_Next = "GOA_LogFood_SelectHabit_Next";
        String GOA_Log_Food_Goal_FRQ = "GOA_Log_Food_Goal_FRQ";
        String GOA_Log_Food_Goal_Durtion = "GOA_Log_Food_Goal_Durtion";
        String GOA_Log_Food_Goal_Item = "GOA_Log_Food_Goal_Item";
        String GOA_LogFood_FRQ_Back = "GOA_LogFood_FRQ_Back";
        String GOA_LogFood_FRQ_Next= "GOA_LogFood_FRQ_Next";
        String GOA_LogFood_Reminder_Default = "GOA_Log_Food_Reminder_Default_ON";
        String GOA_LogFood_Reminder = "GOA_Log_Food_Reminder_ON";
        String GOA_LogFood_Reminder_Back = "GOA_Log_Food_Reminder_Back";
        String GOA_LogFood_Reminder_Next = "GOA_Log_Food_Reminder_Next";
        String GOA_LogFood_Success_Ok = "GOA_Log_Food_Success_Ok";
        String GOA_LogFood_SelectHabit_Info = "GOA_LogFood_SelectHabit_Info";
        String GOA_LogFood_SelectHabit_Info_OK = "GOA_LogFood_SelectHabit_Info_OK";
        String DISC_Discover_Access = "DISC_Discover_Access";
        String CVS_Survey_Answer_A_or_D_Ok = "CVS_Survey_Answer_A_or_D_Ok";

        // BGL This helps

        String GOA_BGL_ThisHelps_Back = "GOA_BGL_ThisHelps_Back";
        String GOA_BGL_ThisHelps_Continue = "GOA_BGL_ThisHelps_Continue";
        String GOA_BGL_Habits_Back = "GOA_BGL_Habits_Back";
        String GOA_BGL_Habits_Next = "GOA_BGL_Habits_Next";
        String GOA_BGL_FRQ_Back = "GOA_BGL_FRQ_Back";
        String GOA_BGL_FRQ_Next = "GOA_BGL_FRQ_Next";
        String GOA_BGL_Time_FRQ_Day = "GOA_BGL_Time_FRQ_Day";
        String GOA_BGL_Time_FRQ_Weekly = "GOA_BGL_Time_FRQ_Weekly";
        String GOA_BGL_Time_DUR = "GOA_BGL_Time_DUR";
        String GOA_BGL_Success_Ok = "GOA_BGL_Success_Ok";
        String GOA_BGL_Reminder = "GOA_BGL_Reminder";
        String GOA_BGL_Reminder_Back = "GOA_BGL_Reminder_Back";
        String GOA_BGL_Reminder_Next = "GOA_BGL_Reminder_Next";
        String GOA_BGL_Reminder_Default = "GOA_BGL_Reminder_Default";
        String GOA_BGL_Related_Back = "GOA_BGL_Related_Back";
        String GOA_BGL_Related_Next = "GOA_BGL_Related_Next";
        String GOA_BGL_Related_NotRightNow = "GOA_BGL_Related_NotRightNow";
        String GOA_BGL_Habits_Info = "GOA_BGL_Habits_Info";
        String GOA_BGL_Habits_Info_Ok = "GOA_BGL_Habits_Info_Ok";

        // BP This Helps
        String GOA_BP_ThisHelps_Back = "GOA_BP_ThisHelps_Back";
        String GOA_BP_ThisHelps_Continue = "GOA_BP_ThisHelps_Continue";
        String GOA_BP_Habits_Back = "GOA_BP_Habits_Back";
        String GOA_BP_Habits_Next = "GOA_BP_Habits_Next";
        String GOA_BP_FRQ_Back = "GOA_BP_FRQ_Back";
        String GOA_BP_FRQ_Next = "GOA_BP_FRQ_Next";

        String GOA_BP_Success_Ok = "GOA_BP_Success_Ok";
        String GOA_BP_Reminder = "GOA_BP_Reminder";
        String GOA_BP_Reminder_Back = "GOA_BP_Reminder_Back";
        String GOA_BP_Reminder_Next = "GOA_BP_Reminder_Next";
        String GOA_BP_Reminder_Default = "GOA_BP_Reminder_Default";
        String GOA_BP_Related_Back = "GOA_BP_Related_Back";
        String GOA_BP_Related_Next = "GOA_BP_Related_Next";
        String GOA_BP_Related_NotRightNow = "GOA_BP_Related_NotRightNow";
        String GOA_BP_Habits_Info = "GOA_BP_Habits_Info";
        String GOA_BP_Habits_Info_Ok = "GOA_BP_Habits_Info_Ok";
        String GOA_CLMA_Reminder = "GOA_CLMA_Reminder";
        String GOA_CLMA_Reminder_Default = "GOA_CLMA_Reminder_Default";

        // Data Sharing
        String DATA_SHARING_STOP_SHARING_BUTTON_CLICK = "SET_DATA_StopShare";
        String DATA_SHARING_CONFIRM_STOP_SHARING_BUTTON_CLICK = "SET_DATA_StopShare2";
        String DATA_SHARING_I_UNDERSTAND_BUTTON_CLICK = "SET_DATA_IUnderstand";
        String DATA_SHARING_CANCEL_BUTTON_CLICK = "SET_DATA_Cancel";
        String DATA_SHARING_BACK_BUTTON_CLICK = "SET_DATA_Back";
        String FORGOT_USERAMEPASSWORD_NEEDHELP_CLICK = "All_Forgot_NeedHelp_Phone";
        String FORGOT_USERAMEPASSWORD_NEEDHELP_CALL_CLICK = "All_Forgot_Help_Phone_Call";
        String FORGOT_USERAMEPASSWORD_NEEDHELP_CANCEL_CLICK = "All_Forgot_Help_Phone_Cancel";
        //Forgot password View
        String FORGOTPASSWORD_VIEW = "ForgotPassword_View";

		public static final String HELP_VIEW = "Help_View";
		public static final String HELP_NOTICEOFPRIVACYPRACTICES_VIEW = "Help_NoticeOfPrivacyPractices_View";
		public static final String HELP_PRIVACYPOLICY_VIEW = "Help_PrivacyPolicy_View";
		public static final String HELP_TERMSOFUSE_VIEW = "Help_TermsOfUse_View";
		public static final String HELP_ABOUT_VIEW = "Help_About_View";
		public static final String HELP_FAQS_VIEW = "Help_FAQs_View";
		public static final String HELP_CONTACTUS_VIEW = "Help_ContactUs_View";
		public static final String HELP_CONTACTUS_CALLCUSTOMERCARE_VIEW = "Help_ContactUs_CallCustomerCare_View";
		public static final String HELP_USERGUIDE_VIEW = "Help_UserGuide_View";
		public static final String HELP_VIDEO = "Help_Video";
		public static final String HEALTHYEATING_ARTICLES_ACTION = "HealthyEating_Articles_ACTION";
		public static final String HEALTHYEATING_VIDEO_ACTION = "HealthyEating_Video_ACTION";

		public static final String HEALTHINFO_CLINICALRESULTS_TYPE_ADDED = "HealthInfo_ClinicalResults_TYPE_Added";
		public static final String HEALTHINFO_PREVENTIVEHEALTH_TYPE_ADDED = "HealthInfo_PreventiveHealth_TYPE_Added";


		/*on boarding+Reminder Page*/
		public static final String GOA_MealPlan_Recipe_Back="GOA_MealPlan_Recipe_Back";
		public static final String GOA_MealPlan_Recipe_Date="GOA_MealPlan_Recipe_Date";
		public static final String GOA_MealPlan_Recipe_ServingSize="GOA_MealPlan_Recipe_ServingSize";
		public static final String GOA_MealPlan_Reminder="GOA_MealPlan_Reminder";
		public static final String GOA_MealPlan_Reminder_Back="GOA_MealPlan_Reminder_Back";
		public static final String GOA_MealPlan_Reminder_Breakfast="GOA_MealPlan_Reminder_Breakfast";
		public static final String GOA_MealPlan_Reminder_Dinner="GOA_MealPlan_Reminder_Dinner";
		public static final String GOA_MealPlan_Reminder_Lunch="GOA_MealPlan_Reminder_Lunch";
		public static final String GOA_MealPlan_Reminder_Next="GOA_MealPlan_Reminder_Next";
		public static final String GOA_MealPlan_Select_Back="GOA_MealPlan_Select_Back";
		public static final String GOA_MealPlan_Select_Next="GOA_MealPlan_Select_Next";
		public static final String GOA_MealPlan_Success_Ok="GOA_MealPlan_Success_Ok";
		public static final String GOA_MealPlan_Success_Preview="GOA_MealPlan_Success_Preview";
		public static final String GOA_MealPlan_Success_Preview_Back="GOA_MealPlan_Success_Preview_Back";
		public static final String GOA_MealPlan_ThisHelps_Back="GOA_MealPlan_ThisHelps_Back";
		public static final String GOA_MealPlan_ThisHelps_Continue="GOA_MealPlan_ThisHelps_Continue";
		public static final String GOA_MealPlan_Vegetarian_Info="GOA_MealPlan_Vegetarian_Info";
		public static final String GOA_MealPlan_Vegetarian_OK="GOA_MealPlan_Vegetarian_OK";
		public static final String GOA_Mood_FRQ_Back="GOA_Mood_FRQ_Back";
		public static final String GOA_Mood_FRQ_Next="GOA_Mood_FRQ_Next";
		public static final String GOA_Mood_Related_Back="GOA_Mood_Related_Back";
		public static final String GOA_Mood_Related_Next="GOA_Mood_Related_Next";
		public static final String GOA_Mood_Related_NotRightNow="GOA_Mood_Related_NotRightNow";
		public static final String GOA_Mood_Reminder="GOA_Mood_Reminder";
		public static final String GOA_Mood_Reminder_Back="GOA_Mood_Reminder_Back";
		public static final String GOA_Mood_Reminder_Default="GOA_Mood_Reminder_Default";
		public static final String GOA_Mood_Reminder_Next="GOA_Mood_Reminder_Next";
		public static final String GOA_Mood_SelectHabit_Back="GOA_Mood_SelectHabit_Back";
		public static final String GOA_Mood_SelectHabit_Info="GOA_Mood_SelectHabit_Info";
		public static final String GOA_Mood_SelectHabit_Info_OK="GOA_Mood_SelectHabit_Info_OK";
		public static final String GOA_Mood_SelectHabit_Next="GOA_Mood_SelectHabit_Next";
		public static final String GOA_Mood_Success_Ok="GOA_Mood_Success_Ok";
		public static final String GOA_Mood_ThisHelps_Back="GOA_Mood_ThisHelps_Back";
		public static final String GOA_Mood_ThisHelps_Continue="GOA_Mood_ThisHelps_Continue";
		public static final String GOA_OSA_Expl_PAP="GOA_OSA_Expl_PAP";
		public static final String GOA_PAP_FRQ_Back="GOA_PAP_FRQ_Back";
		public static final String GOA_PAP_FRQ_Next="GOA_PAP_FRQ_Next";
		public static final String GOA_PAP_Related_Back="GOA_PAP_Related_Back";
		public static final String GOA_PAP_Related_Next="GOA_PAP_Related_Next";
		public static final String GOA_PAP_Related_NotRightNow="GOA_PAP_Related_NotRightNow";
		public static final String GOA_PAP_Reminder="GOA_PAP_Reminder";
		public static final String GOA_PAP_Reminder_Back="GOA_PAP_Reminder_Back";
		public static final String GOA_PAP_Reminder_Default="GOA_PAP_Reminder_Default";
		public static final String GOA_PAP_Reminder_Next="GOA_PAP_Reminder_Next";
		public static final String GOA_PAP_SelectHabit_Back="GOA_PAP_SelectHabit_Back";
		public static final String GOA_PAP_SelectHabit_Info="GOA_PAP_SelectHabit_Info";
		public static final String GOA_PAP_SelectHabit_Info_OK="GOA_PAP_SelectHabit_Info_OK";
		public static final String GOA_PAP_SelectHabit_Next="GOA_PAP_SelectHabit_Next";
		public static final String GOA_PAP_Success_Ok="GOA_PAP_Success_Ok";
		public static final String GOA_PAP_ThisHelps_Back="GOA_PAP_ThisHelps_Back";
		public static final String GOA_PAP_ThisHelps_Continue="GOA_PAP_ThisHelps_Continue";
		public static final String GOA_Pants_Baseline_Back="GOA_Pants_Baseline_Back";
		public static final String GOA_Pants_Baseline_Next="GOA_Pants_Baseline_Next";
		public static final String GOA_Pants_Baseline_NotRightNow="GOA_Pants_Baseline_NotRightNow";
		public static final String GOA_Pants_FRQ_Back="GOA_Pants_FRQ_Back";
		public static final String GOA_Pants_FRQ_Next="GOA_Pants_FRQ_Next";
		public static final String GOA_Pants_Reminder="GOA_Pants_Reminder";
		public static final String GOA_Pants_Reminder_Back="GOA_Pants_Reminder_Back";
		public static final String GOA_Pants_Reminder_Default="GOA_Pants_Reminder_Default";
		public static final String GOA_Pants_Reminder_Next="GOA_Pants_Reminder_Next";
		public static final String GOA_Pants_Success_Ok="GOA_Pants_Success_Ok";
		public static final String GOA_Pants_ThisHelps_Back="GOA_Pants_ThisHelps_Back";
		public static final String GOA_Pants_ThisHelps_Continue="GOA_Pants_ThisHelps_Continue";
		public static final String GOA_ReachWT_CurrentWT_Back="GOA_ReachWT_CurrentWT_Back";
		public static final String GOA_ReachWT_CurrentWT_Next="GOA_ReachWT_CurrentWT_Next";
		public static final String GOA_ReachWT_FRQ_Back="GOA_ReachWT_FRQ_Back";
		public static final String GOA_ReachWT_FRQ_Next="GOA_ReachWT_FRQ_Next";
		public static final String GOA_ReachWT_Related_Back="GOA_ReachWT_Related_Back";
		public static final String GOA_ReachWT_Related_Next="GOA_ReachWT_Related_Next";
		public static final String GOA_ReachWT_Related_NotRightNow="GOA_ReachWT_Related_NotRightNow";
		public static final String GOA_ReachWT_Reminder="GOA_ReachWT_Reminder";
		public static final String GOA_ReachWT_Reminder_Back="GOA_ReachWT_Reminder_Back";
		public static final String GOA_ReachWT_Reminder_Default="GOA_ReachWT_Reminder_Default";
		public static final String GOA_ReachWT_Reminder_Next="GOA_ReachWT_Reminder_Next";
		public static final String GOA_ReachWT_Success_Ok="GOA_ReachWT_Success_Ok";
		public static final String GOA_ReachWT_ThisHelps_Back="GOA_ReachWT_ThisHelps_Back";
		public static final String GOA_ReachWT_ThisHelps_Continue="GOA_ReachWT_ThisHelps_Continue";
		public static final String GOA_ReachWT_WLG_Back="GOA_ReachWT_WLG_Back";
		public static final String GOA_ReachWT_WLG_Info="GOA_ReachWT_WLG_Info";
		public static final String GOA_ReachWT_WLG_Info_Ok="GOA_ReachWT_WLG_Info_Ok";
		public static final String GOA_ReachWT_WLG_Next="GOA_ReachWT_WLG_Next";
		public static final String GOA_Sleep_FRQ_Back="GOA_Sleep_FRQ_Back";
		public static final String GOA_Sleep_FRQ_Next="GOA_Sleep_FRQ_Next";
		public static final String GOA_Sleep_Next="GOA_Sleep_Next";
		public static final String GOA_Sleep_Related_Back="GOA_Sleep_Related_Back";
		public static final String GOA_Sleep_Related_Next="GOA_Sleep_Related_Next";
		public static final String GOA_Sleep_Related_NotRightNow="GOA_Sleep_Related_NotRightNow";
		public static final String GOA_Sleep_Reminder="GOA_Sleep_Reminder";
		public static final String GOA_Sleep_Reminder_Back="GOA_Sleep_Reminder_Back";
		public static final String GOA_Sleep_Reminder_Default="GOA_Sleep_Reminder_Default";
		public static final String GOA_Sleep_Reminder_Next="GOA_Sleep_Reminder_Next";
		public static final String GOA_Sleep_SelectHabit_Back="GOA_Sleep_SelectHabit_Back";
		public static final String GOA_Sleep_SelectHabit_Info="GOA_Sleep_SelectHabit_Info";
		public static final String GOA_Sleep_SelectHabit_Info_OK="GOA_Sleep_SelectHabit_Info_OK";
		public static final String GOA_Sleep_SelectHabit_Next="GOA_Sleep_SelectHabit_Next";
		public static final String GOA_Sleep_Success_Ok="GOA_Sleep_Success_Ok";
		public static final String GOA_Sleep_ThisHelps_Back="GOA_Sleep_ThisHelps_Back";
		public static final String GOA_Sleep_ThisHelps_Continue="GOA_Sleep_ThisHelps_Continue";
		public static final String GOA_StayWT_Related_Back="GOA_Weight_Related_Back";
		public static final String GOA_StayWT_Related_Next="GOA_Weight_Related_Next";
		public static final String GOA_StayWT_Related_NotRightNow="GOA_Weight_Related_NotRightNow";
		public static final String GOA_StayWT_Success_Ok="GOA_Weight_Success_Ok";
		public static final String GOA_StayWt_CurrentWT_Back="GOA_Weight_CurrentWT_Back";
		public static final String GOA_StayWt_CurrentWT_Next="GOA_Weight_CurrentWT_Next";
		public static final String GOA_StayWt_FRQ_Back="GOA_Weight_Goal_Back";
		public static final String GOA_StayWt_FRQ_Next="GOA_Weight_Goal_Next";
		public static final String GOA_StayWt_NotRecomend_Cancel="GOA_StayWt_NotRecomend_Cancel";
		public static final String GOA_StayWt_NotRecomend_OK="GOA_StayWt_NotRecomend_OK";
		public static final String GOA_StayWt_Reminder="GOA_Weight_Reminder";
		public static final String GOA_StayWt_Reminder_Back="GOA_Weight_Reminder_Back";
		public static final String GOA_StayWt_Reminder_Default="GOA_Weight_Reminder_Default";
		public static final String GOA_StayWt_Reminder_Next="GOA_Weight_Reminder_Next";
		public static final String GOA_StayWt_ThisHelps_Back="GOA_Weight_ThisHelps_Back";
		public static final String GOA_StayWt_ThisHelps_Continue="GOA_Weight_ThisHelps_Continue";
		public static final String GOA_WC_Baseline_Back="GOA_WC_Baseline_Back";
		public static final String GOA_WC_Baseline_Next="GOA_WC_Baseline_Next";
		public static final String GOA_WC_Baseline_NotRightNow="GOA_WC_Baseline_NotRightNow";
		public static final String GOA_WC_FRQ_Back="GOA_WC_FRQ_Back";
		public static final String GOA_WC_FRQ_Next="GOA_WC_FRQ_Next";
		public static final String GOA_WC_Reminder="GOA_WC_Reminder";
		public static final String GOA_WC_Reminder_Back="GOA_WC_Reminder_Back";
		public static final String GOA_WC_Reminder_Default="GOA_WC_Reminder_Default";
		public static final String GOA_WC_Reminder_Next="GOA_WC_Reminder_Next";
		public static final String GOA_WC_Success_Ok="GOA_WC_Success_Ok";
		public static final String GOA_WC_ThisHelps_Back="GOA_WC_ThisHelps_Back";
		public static final String GOA_WC_ThisHelps_Continue="GOA_WC_ThisHelps_Continue";
		public static final String GOA_Weight_Goal_Duration="GOA_Weight_Goal_Duration";
		public static final String GOA_Weight_Goal_FRQ="GOA_Weight_Goal_FRQ";
		public static final String GOA_Weight_ReachWT_Next="GOA_Weight_ReachWT_Next";
		public static final String GOA_Weight_StayWt_Next="GOA_Weight_StayWt_Next";

		/*Goal page*/
		public static final String Goal_BFP_Add = "Goal_BFP_Add";
		public static final String Goal_BFP_Back = "Goal_BFP_Back";
		public static final String Goal_BFP_Save = "Goal_BFP_Save";
		public static final String Goal_MMP_Add = "Goal_MMP_Add";
		public static final String Goal_MMP_Back = "Goal_MMP_Back";
		public static final String Goal_MMP_Save = "Goal_MMP_Save";
		public static final String Goal_Pants_Back = "Goal_Pants_Back";
		public static final String Goal_Pants_Save = "Goal_Pants_Save";
		public static final String Goal_WC_Back = "Goal_WC_Back";
		public static final String Goal_WC_Save = "Goal_WC_Save";
		/*HealthInformation page*/
		public static final String HIN_CLIN_Back = "HIN_CLIN_Back";
		public static final String HIN_CLIN_BP_SystolicError = "HIN_CLIN_BP_SystolicError";
		public static final String HIN_CLIN_BP_ValueError = "HIN_CLIN_BP_ValueError";
		public static final String HIN_CLIN_BP_Add = "HIN_CLIN_BP_Add";
		public static final String HIN_CLIN_BP_Cancel = "HIN_CLIN_BP_Cancel";
		public static final String HIN_CLIN_BP_Save = "HIN_CLIN_BP_Save";
		public static final String HIN_CLIN_BP_Delete = "HIN_CLIN_BP_Delete";
		public static final String HIN_CLIN_BP_Select = "HIN_CLIN_BP_Select";
		public static final String HIN_CLIN_BP_Back = "HIN_CLIN_BP_Back";

		public static final String HIN_CLIN_UMCR_Add = "HIN_CLIN_UMCR_Add";
		public static final String HIN_CLIN_UMCR_Cancel = "HIN_CLIN_UMCR_Cancel";
		public static final String HIN_CLIN_UMCR_Save = "HIN_CLIN_UMCR_Save";
		public static final String HIN_CLIN_UMCR_Delete = "HIN_CLIN_UMCR_Delete";
		public static final String HIN_CLIN_UMCR_Select = "HIN_CLIN_UMCR_Select";
		public static final String HIN_CLIN_UMCR_Back = "HIN_CLIN_UMCR_Back";

		public static final String HIN_CLIN_SeCr_Add = "HIN_CLIN_SeCr_Add";
		public static final String HIN_CLIN_SeCr_ValueError = "HIN_CLIN_SeCr_ValueError";
		public static final String HIN_CLIN_SeCr_DecimalError = "HIN_CLIN_SeCr_DecimalError";
		public static final String HIN_CLIN_SeCr_Cancel = "HIN_CLIN_SeCr_Cancel";
		public static final String HIN_CLIN_SeCr_Save = "HIN_CLIN_SeCr_Save";
		public static final String HIN_CLIN_SeCr_Delete = "HIN_CLIN_SeCr_Delete";
		public static final String HIN_CLIN_SeCr_Select = "HIN_CLIN_SeCr_Select";
		public static final String HIN_CLIN_SeCr_Back = "HIN_CLIN_SeCr_Back";

		public static final String HIN_CLIN_A1C_Add = "HIN_CLIN_A1C_Add";
		public static final String HIN_CLIN_A1C_ValueError = "HIN_CLIN_A1C_ValueError";
		public static final String HIN_CLIN_A1C_DecimalError = "HIN_CLIN_A1C_DecimalError";
		public static final String HIN_CLIN_A1C_Cancel = "HIN_CLIN_A1C_Cancel";
		public static final String HIN_CLIN_A1C_Save = "HIN_CLIN_A1C_Save";
		public static final String HIN_CLIN_A1C_Delete = "HIN_CLIN_A1C_Delete";
		public static final String HIN_CLIN_A1C_Select = "HIN_CLIN_A1C_Select";
		public static final String HIN_CLIN_A1C_Back = "HIN_CLIN_A1C_Back";

		public static final String HIN_CLIN_UMCR_mcg_mg = "HIN_CLIN_UMCR_mcg_mg";
		public static final String HIN_CLIN_UMCR_ValueError = "HIN_CLIN_UMCR_ValueError";
		public static final String HIN_CLIN_UMCR_DecimalError = "HIN_CLIN_UMCR_DecimalError";

		public static final String HIN_CLIN_LDL_Add = "HIN_CLIN_LDL_Add";
		public static final String HIN_CLIN_LDL_ValueError = "HIN_CLIN_LDL_ValueError";
		public static final String HIN_CLIN_LDL_Cancel = "HIN_CLIN_LDL_Cancel";
		public static final String HIN_CLIN_LDL_Save = "HIN_CLIN_LDL_Save";
		public static final String HIN_CLIN_LDL_Delete = "HIN_CLIN_LDL_Delete";
		public static final String HIN_CLIN_LDL_Select = "HIN_CLIN_LDL_Select";
		public static final String HIN_CLIN_LDL_Back = "HIN_CLIN_LDL_Back";

		public static final String HIN_CLIN_HDL_Add = "HIN_CLIN_HDL_Add";
		public static final String HIN_CLIN_HDL_ValueError = "HIN_CLIN_HDL_ValueError";
		public static final String HIN_CLIN_HDL_Cancel = "HIN_CLIN_HDL_Cancel";
		public static final String HIN_CLIN_HDL_Save = "HIN_CLIN_HDL_Save";
		public static final String HIN_CLIN_HDL_Delete = "HIN_CLIN_HDL_Delete";
		public static final String HIN_CLIN_HDL_Select = "HIN_CLIN_HDL_Select";
		public static final String HIN_CLIN_HDL_Back = "HIN_CLIN_HDL_Back";

		public static final String HIN_CLIN_TRIG_Add = "HIN_CLIN_TRIG_Add";
		public static final String HIN_CLIN_TRIG_ValueError = "HIN_CLIN_TRIG_ValueError";
		public static final String HIN_CLIN_TRIG_Cancel = "HIN_CLIN_TRIG_Cancel";
		public static final String HIN_CLIN_TRIG_Save = "HIN_CLIN_TRIG_Save";
		public static final String HIN_CLIN_TRIG_Delete = "HIN_CLIN_TRIG_Delete";
		public static final String HIN_CLIN_TRIG_Select = "HIN_CLIN_TRIG_Select";
		public static final String HIN_CLIN_TRIG_Back = "HIN_CLIN_TRIG_Back";
		/*HealthInformation page*/
		public static final String HIN_BM_BFP_Add = "HIN_BM_BFP_Add";
		public static final String HIN_BM_BFP_Add_Cancel = "HIN_BM_BFP_Add_Cancel";
		public static final String HIN_BM_BFP_Add_Save = "HIN_BM_BFP_Add_Save";
		public static final String HIN_BM_BFP_Back = "HIN_BM_BFP_Back";

		public static final String HIN_BM_MMP_Add = "HIN_BM_MMP_Add";
		public static final String HIN_BM_MMP_Add_Cancel = "HIN_BM_MMP_Add_Cancel";
		public static final String HIN_BM_MMP_Add_Save = "HIN_BM_MMP_Add_Save";
		public static final String HIN_BM_MMP_Back = "HIN_BM_MMP_Back";

		public static final String HIN_BM_WC_Add = "HIN_BM_WC_Add";
		public static final String HIN_BM_WC_Add_Cancel = "HIN_BM_WC_Add_Cancel";
		public static final String HIN_BM_WC_Add_Save = "HIN_BM_WC_Add_Save";
		public static final String HIN_BM_WC_Add_Back = "HIN_BM_WC_Add_Back";

		public static final String HIN_BM_HT_Add = "HIN_BM_HT_Add";
		public static final String HIN_BM_HT_Cancel = "HIN_BM_HT_Cancel";
		public static final String HIN_BM_HT_Save = "HIN_BM_HT_Save";
		public static final String HIN_BM_HT_Delete = "HIN_BM_HT_Delete";
		public static final String HIN_BM_HT_Select = "HIN_BM_HT_Select";
		public static final String HIN_BM_HT_Back = "HIN_BM_HT_Back";
		public static final String HIN_BM_HT_Save_OK = "HIN_BM_HT_Save_OK";

		public static final String HIN_BM_WT_Add = "HIN_BM_WT_Add";
		public static final String HIN_BM_WT_Cancel = "HIN_BM_WT_Cancel";
		public static final String HIN_BM_WT_Save = "HIN_BM_WT_Save";
		public static final String HIN_BM_WT_Delete = "HIN_BM_WT_Delete";
		public static final String HIN_BM_WT_Select = "HIN_BM_WT_Select";
		public static final String HIN_BM_WT_Back = "HIN_BM_WT_Back";
		public static final String HIN_BM_WT_Save_OK = "HIN_BM_WT_Save_OK";

		public static final String HIN_BM_BMP_Add = "HIN_BM_BMP_Add";
		public static final String HIN_BM_BMP_Add_Cancel = "HIN_BM_BMP_Add_Cancel";
		public static final String HIN_BM_BMP_Add_Save = "HIN_BM_BMP_Add_Save";
		public static final String HIN_BM_BMP_Back = "HIN_BM_BMP_Back";

		public static final String HIN_BM_HC_Add = "HIN_BM_HC_Add";
		public static final String HIN_BM_HC_Add_Cancel = "HIN_BM_HC_Add_Cancel";
		public static final String HIN_BM_HC_Add_Save = "HIN_BM_HC_Add_Save";
		public static final String HIN_BM_HC_Back = "HIN_BM_HC_Back";

        String HIN_LIFE_WT_Select = "HIN_LIFE_WT_Select";
        String HIN_LIFE_WT_Save = "HIN_LIFE_WT_Save";
        String HIN_LIFE_WT_Save_OK = "HIN_LIFE_WT_Save_OK";
        String HIN_LIFE_WT_Delete = "HIN_LIFE_WT_Delete";
        String HIN_LIFE_WT_Cancel = "HIN_LIFE_WT_Cancel";
        String HIN_LIFE_WT_Add = "HIN_LIFE_WT_Add";
        String HIN_LIFE_WT_Back = "HIN_LIFE_WT_Back";
        String HIN_LIFE_SMK_Back = "HIN_LIFE_SMK_Back";
        String HIN_LIFE_SMK_Record = "HIN_LIFE_SMK_Record";
        String HIN_LIFE_SMK_Save = "HIN_LIFE_SMK_Save";
        String HIN_LIFE_SMK_Save_OK = "HIN_LIFE_SMK_Save_OK";
        String HIN_LIFE_SMK_Select = "HIN_LIFE_SMK_Select";
        String HIN_LIFE_SMK_Status_Cancel = "HIN_LIFE_SMK_Status_Cancel";
        String HIN_LIFE_SMK_Status_Done = "HIN_LIFE_SMK_Status_Done";
        String HIN_LIFE_HT_Select = "HIN_LIFE_HT_Select";
        String HIN_LIFE_HT_Save = "HIN_LIFE_HT_Save";
        String HIN_LIFE_HT_Save_OK = "HIN_LIFE_HT_Save_OK";
        String HIN_LIFE_HT_Delete = "HIN_LIFE_HT_Delete";
        String HIN_LIFE_HT_Cancel = "HIN_LIFE_HT_Cancel";
        String HIN_LIFE_HT_Add = "HIN_LIFE_HT_Add";
        String HIN_LIFE_HT_Back = "HIN_LIFE_HT_Back";
        String HIN_CLIN_eGFR_Select = "HIN_CLIN_eGFR_Select";
        String HIN_CLIN_eGFR_Add = "HIN_CLIN_eGFR_Add";
        String HIN_CLIN_eGFR_Save = "HIN_CLIN_eGFR_Save";
        String HIN_CLIN_eGFR_Delete = "HIN_CLIN_eGFR_Delete";
        String HIN_CLIN_eGFR_Cancel = "HIN_CLIN_eGFR_Cancel";
        String HIN_CLIN_eGFR_DecimalError = "HIN_CLIN_eGFR_DecimalError";
        String HIN_CLIN_eGFR_ValueError = "HIN_CLIN_eGFR_ValueError";
        String HIN_CLIN_eGFR_Back = "HIN_CLIN_eGFR_Back";
        String HIN_CLIN_UMCR_mg_gm = "HIN_CLIN_UMCR_mg_gm";
        String HIN_PREV_HFS_Save = "HIN_PREV_HFS_Save";
        String HIN_PREV_CFE_Select = "HIN_PREV_CFE_Select";
        String HIN_PREV_CFE_Add = "HIN_PREV_CFE_Add";
        String HIN_PREV_CFE_Save = "HIN_PREV_CFE_Save";
        String HIN_PREV_CFE_Delete = "HIN_PREV_CFE_Delete";
        String HIN_PREV_CFE_Cancel = "HIN_PREV_CFE_Cancel";
        String HIN_PREV_CFE_Back = "HIN_PREV_CFE_Back";
        String HIN_PREV_ABI_Select = "HIN_PREV_ABI_Select";
        String HIN_PREV_ABI_Add = "HIN_PREV_ABI_Add";
        String HIN_PREV_ABI_Save = "HIN_PREV_ABI_Save";
        String HIN_PREV_ABI_Save_OK = "HIN_PREV_ABI_Save_OK";
        String HIN_PREV_ABI_Delete = "HIN_PREV_ABI_Delete";
        String HIN_PREV_ABI_Cancel = "HIN_PREV_ABI_Cancel";
        String HIN_PREV_ABI_Back = "HIN_PREV_ABI_Back";
        String HIN_PREV_FLS_Save = "HIN_PREV_FLS_Save";
        String HIN_PREV_RSV_Cancel = "HIN_PREV_RSV_Cancel";
        String HIN_PREV_MNT_Delete = "HIN_PREV_MNT_Delete";
        String HIN_PREV_MNT_Cancel = "HIN_PREV_MNT_Cancel";
        String HIN_PREV_MNT_Save_OK = "HIN_PREV_MNT_Save_OK";
        String HIN_PREV_MNT_Save = "HIN_PREV_MNT_Save";
        String HIN_PREV_MNT_Add = "HIN_PREV_MNT_Add";
        String HIN_PREV_MNT_Select = "HIN_PREV_MNT_Select";
        String HIN_PREV_MNT_Back = "HIN_PREV_MNT_Back";
        String HIN_PREV_DSMES_Select = "HIN_PREV_DSMES_Select";
        String HIN_PREV_DSMES_Add = "HIN_PREV_DSMES_Add";
        String HIN_PREV_DSMES_Save = "HIN_PREV_DSMES_Save";
        String HIN_PREV_DSMES_Save_OK = "HIN_PREV_DSMES_Save_OK";
        String HIN_PREV_DSMES_Delete = "HIN_PREV_DSMES_Delete";
        String HIN_PREV_DSMES_Cancel = "HIN_PREV_DSMES_Cancel";
        String HIN_PREV_DSMES_Back = "HIN_PREV_DSMES_Back";
        String HIN_PREV_HEPB_Save_OK = "HIN_PREV_HEPB_Save_OK";
        String HIN_PREV_HEPB_Save = "HIN_PREV_HEPB_Save";
        String HIN_PREV_HEPB_Select = "HIN_PREV_HEPB_Select";
        String HIN_PREV_HEPB_Back = "HIN_PREV_HEPB_Back";
        String HIN_PREV_HFS_Delete = "HIN_PREV_HFS_Delete";
        String HIN_PREV_HFS_Cancel = "HIN_PREV_HFS_Cancel";
        String HIN_PREV_HFS_Add = "HIN_PREV_HFS_Add";
        String HIN_PREV_FLU_Save_OK = "HIN_PREV_FLU_Save_OK";
        String HIN_PREV_FLU_Save = "HIN_PREV_FLU_Save";
        String HIN_PREV_FLU_Delete = "HIN_PREV_FLU_Delete";
        String HIN_PREV_FLU_Cancel = "HIN_PREV_FLU_Cancel";
        String HIN_PREV_FLU_Add = "HIN_PREV_FLU_Add";
        String HIN_PREV_FLU_Select = "HIN_PREV_FLU_Select";
        String HIN_PREV_FLU_Back = "HIN_PREV_FLU_Back";
        String HIN_PREV_FLS_Delete = "HIN_PREV_FLS_Delete";
        String HIN_PREV_FLS_Cancel = "HIN_PREV_FLS_Cancel";
        String HIN_PREV_FLS_Add = "HIN_PREV_FLS_Add";
        String HIN_PREV_PNEUMO_Add = "HIN_PREV_PNEUMO_Add";
        String HIN_PREV_PNEUMO_Back = "HIN_PREV_PNEUMO_Back";
        String HIN_PREV_PNEUMO_Cancel = "HIN_PREV_PNEUMO_Cancel";
        String HIN_PREV_PNEUMO_Delete = "HIN_PREV_PNEUMO_Delete";
        String HIN_PREV_PNEUMO_Save = "HIN_PREV_PNEUMO_Save";
        String HIN_PREV_PNEUMO_Save_OK = "HIN_PREV_PNEUMO_Save_OK";
        String HIN_PREV_PNEUMO_Select = "HIN_PREV_PNEUMO_Select";
        String HIN_PREV_RSV_Add = "HIN_PREV_RSV_Add";
        String HIN_PREV_RSV_Delete = "HIN_PREV_RSV_Delete";
        String HIN_PREV_RSV_Save = "HIN_PREV_RSV_Save";
        String HIN_PREV_COV19_Add = "HIN_PREV_COV19_Add";
        String HIN_PREV_COV19_Delete = "HIN_PREV_COV19_Delete";
        String HIN_PREV_COV19_Save = "HIN_PREV_COV19_Save";
        String HIN_PREV_COV19_Select = "HIN_PREV_COV19_Select";
        String HIN_PREV_COV19_Back = "HIN_PREV_COV19_Back";
        String HIN_PREV_BHS_Add = "HIN_PREV_BHS_Add";
        String HIN_PREV_BHS_Cancel = "HIN_PREV_BHS_Cancel";
        String HIN_PREV_BHS_Delete = "HIN_PREV_BHS_Delete";
        String HIN_PREV_BHS_Save = "HIN_PREV_BHS_Save";
        String HIN_PREV_DEE_Add = "HIN_PREV_DEE_Add";
        String HIN_PREV_DEE_Back = "HIN_PREV_DEE_Back";
        String HIN_PREV_DEE_Cancel = "HIN_PREV_DEE_Cancel";
        String HIN_PREV_DEE_Delete = "HIN_PREV_DEE_Delete";
        String HIN_PREV_DEE_Save = "HIN_PREV_DEE_Save";
        String HIN_PREV_DEE_Select = "HIN_PREV_DEE_Select";
        String HIN_PREV_DEN_Add = "HIN_PREV_DEN_Add";
        String HIN_PREV_DEN_Back = "HIN_PREV_DEN_Back";
        String HIN_PREV_DEN_Cancel = "HIN_PREV_DEN_Cancel";
        String HIN_PREV_DEN_Delete = "HIN_PREV_DEN_Delete";
        String HIN_PREV_DEN_Save = "HIN_PREV_DEN_Save";
        String HIN_PREV_DEN_Select = "HIN_PREV_DEN_Select";
        String HIN_PREV_Back = "HIN_PREV_Back";
        String HIN_MHX_NEURO_Info_OK = "HIN_MHX_NEURO_Info_OK";
        String HIN_MHX_NEPHRO_Info_OK = "HIN_MHX_NEPHRO_Info_OK";
        String HIN_MHX_RETINO_Info_OK = "HIN_MHX_RETINO_Info_OK";
        String HIN_MHX_HxCVD_Info_OK = "HIN_MHX_HxCVD_Info_OK";
        String HIN_MHX_PAD_Info_OK = "HIN_MHX_PAD_Info_OK";
        String HIN_MHX_SxCIR_Info_OK = "HIN_MHX_SxCIR_Info_OK";
        String HIN_MHX_CVD_Info_OK = "HIN_MHX_CVD_Info_OK";
        String HIN_MHX_CVD_Yes = "HIN_MHX_CVD_Yes";
        String HIN_MHX_CVD_No = "HIN_MHX_CVD_No";
        String HIN_MHX_SxCIR_Yes = "HIN_MHX_SxCIR_Yes";
        String HIN_MHX_SxCIR_No = "HIN_MHX_SxCIR_No";
        String HIN_MHX_NEURO_Yes = "HIN_MHX_NEURO_Yes";
        String HIN_MHX_NEURO_No = "HIN_MHX_NEURO_No";
        String HIN_MHX_NEPHRO_Yes = "HIN_MHX_NEPHRO_Yes";
        String HIN_MHX_NEPHRO_No = "HIN_MHX_NEPHRO_No";
        String HIN_MHX_RETINO_Yes = "HIN_MHX_RETINO_Yes";
        String HIN_MHX_RETINO_No = "HIN_MHX_RETINO_No";
        String HIN_MHX_HxCVD_Yes = "HIN_MHX_HxCVD_Yes";
        String HIN_MHX_HxCVD_No = "HIN_MHX_HxCVD_No";
        String HIN_MHX_PAD_Yes = "HIN_MHX_PAD_Yes";
        String HIN_MHX_PAD_No = "HIN_MHX_PAD_No";
        String HIN_MHX_DMDx_Info_OK = "HIN_MHX_DMDx_Info_OK";
        String HIN_MHX_DMDx_Year = "HIN_MHX_DMDx_Year";
        String HIN_MHX_DM_Info_OK = "HIN_MHX_DM_Info_OK";
        String HIN_MHX_DM_Type1 = "HIN_MHX_DM_Type1";
        String HIN_MHX_DM_Type2 = "HIN_MHX_DM_Type2";
        String HIN_MHX_HTN_Info_OK = "HIN_MHX_HTN_Info_OK";
        String HIN_MHX_HTN_Yes = "HIN_MHX_HTN_Yes";
        String HIN_MHX_HTN_No = "HIN_MHX_HTN_No";
        String HIN_MHX_CHOL_Info_OK = "HIN_MHX_CHOL_Info_OK";
        String HIN_MHX_CHOL_Yes = "HIN_MHX_CHOL_Yes";
        String HIN_MHX_CHOL_No = "HIN_MHX_CHOL_No";
        String HIN_MHX_Save = "HIN_MHX_Save";
        String HIN_MHX_SubstanceUse_Record = "HIN_MHX_SubstanceUse_Record";
        String HIN_MHX_SubstanceUse_Save = "HIN_MHX_SubstanceUse_Save";
        String HIN_MHX_SubstanceUse_Cancel = "HIN_MHX_SubstanceUse_Cancel";
        String HIN_MHX_SMK_Record = "HIN_MHX_SMK_Record";
        String HIN_MHX_SMK_Save = "HIN_MHX_SMK_Save";
        String HIN_MHX_SMK_Cancel = "HIN_MHX_SMK_Cancel";
        String HIN_MHX_Alcohol_Record = "HIN_MHX_Alcohol_Record";
        String HIN_MHX_Alcohol_Save = "HIN_MHX_Alcohol_Save";
        String HIN_MHX_Alcohol_Cancel = "HIN_MHX_Alcohol_Cancel";
        String HIN_MHX_Cancel = "HIN_MHX_Cancel";
        String HIN_RxIn_View = "HIN_RxIn_View";
        String HIN_Provider_Appt = "HIN_Provider_Appt";
        String HIN_Provider_Reminder = "HIN_Provider_Reminder";
        String HIN_SVR_PrevReport_View = "HIN_SVR_PrevReport_View";
        String HIN_SVR_SendReport = "HIN_SVR_SendReport";
        String HIN_SVR_SendReport_OK = "HIN_SVR_SendReport_OK";
        String HIN_SVR_SendReport_Save = "HIN_SVR_SendReport_Save";
        String HIN_SVR_SelectReport = "HIN_SVR_SelectReport";
        String HIN_SVR_SendReport_Cancel = "HIN_SVR_SendReport_Cancel";
        String HIN_SVR_SchReport = "HIN_SVR_SchReport";
        String HIN_SVR_SchReport_Edit = "HIN_SVR_SchReport_Edit";
        String HIN_SVR_SchReport_Date = "HIN_SVR_SchReport_Date";
        String HIN_SVR_SchReport_Freq_Once = "HIN_SVR_SchReport_Freq_Once";
        String HIN_SVR_SchReport_Freq_Q30D = "HIN_SVR_SchReport_Freq_Q30D";
        String HIN_SVR_SchReport_Freq_Q3M = "HIN_SVR_SchReport_Freq_Q3M";
        String HIN_SVR_SchReport_Save = "HIN_SVR_SchReport_Save";
        String HIN_SVR_SchReport_Delete = "HIN_SVR_SchReport_Delete";
        String HIN_SVR_SchReport_Back = "HIN_SVR_SchReport_Back";
        String HIN_SVR_SchReport_Yes = "HIN_SVR_SchReport_Yes";
        String HIN_SVR_SchReport_No = "HIN_SVR_SchReport_No";
        String HIN_SVR_SchReport_OK = "HIN_SVR_SchReport_OK";
        String HIN_SVR_SchReport_Send = "HIN_SVR_SchReport_Send";
        String HIN_SVR_AddPerson = "HIN_SVR_AddPerson";
        String HIN_SVR_AddPerson_Fax = "HIN_SVR_AddPerson_Fax";
        String HIN_SVR_AddPerson_Email = "HIN_SVR_AddPerson_Email";
        String HIN_SVR_AddPerson_EmailFax = "HIN_SVR_AddPerson_EmailFax";
        String HIN_SVR_AddPerson_Done = "HIN_SVR_AddPerson_Done";
        String HIN_SVR_AddPerson_Cancel = "HIN_SVR_AddPerson_Cancel";
        String HIN_SVR_Myself = "HIN_SVR_Myself";
        String HIN_SVR_Back = "HIN_SVR_Back";
        String HIN_SVR_FullReport = "HIN_SVR_FullReport";
        String HIN_SVR_Summary = "HIN_SVR_Summary";
        String HIN_SVR_SummaryLogbook = "HIN_SVR_SummaryLogbook";
        String HIN_SVR_FoodDiary = "HIN_SVR_FoodDiary";
        String HIN_SVR_Help = "HIN_SVR_Help";
        String HOME_WEIGHTSCALEPAIR_VIEW = "Home_WeightScalePair_View";
        String HOME_CLINICALRESULTS_TYPE_ADDED = "Home_ClinicalResults_TYPE_Added";
        String HOME_PREVENTIVEHEALTH_TYPE_ADDED = "Home_PreventiveHealth_TYPE_Added";
        String HOME_BPMONITORPAIR_VIEW = "Home_BPMonitorPair_View";
        String HOME_BPMONITORPAIR_SKIP = "Home_BPMonitorPair_Skip";
        String HOME_WEIGHTSCALEPAIR_SKIP = "Home_WeightScalePair_Skip";
        String HOME_TOUCHPOINTMESSAGES_VIEW = "Home_TouchPointMessages_View";
        String HOME_WCH_COMMIT = "Home_WCH_Commit";
        String HOME_WCH_SKIP = "Home_WCH_Skip";
        String HOME_CURRICULUM_VIEW = "Home_Curriculum_View";
        String HOME_Meditation_View = "HOME_Meditation_View";
        String HOME_BGMETERPAIR_VIEW = "Home_BGMeterPair_View";
        String HOME_BGMETERPAIR_SKIP = "Home_BGMeterPair_Skip";
        String HOME_RECIPES_VIEW = "Home_Recipes_View";
        String HOME_VIDEOS_VIEW = "Home_Videos_View";
        String HOME_Rate_Mood_View = "HOME_Rate_Mood_View";
        String HOME_Rate_Sleep_View = "HOME_Rate_Sleep_View";
        String HOME_AcPl_View = "HOME_AcPl_View";
        String HOME_Rate_Anxiety_View = "HOME_Rate_Anxiety_View";
        String HOME_RESOURCES_CURRICULUM = "Home_Resources_Curriculum";
        String HOME_GLP_GOAL_CARD_CLICK = "Home_GLP1_Supp_Goal";
        String HOME_GLP_JOURNAL_CARD_CLICK = "Home_GLP1_Supp_Journal";
        String HOME_GLP_LOG_CARD_CLICK = "Home_GLP1_Supp_Log";
        String HOME_GLP_GAME_CARD_CLICK = "Home_GLP1_Supp_Game";
        String HOME_GLP_ACTION_PLAN_CARD_CLICK = "Home_GLP1_Supp_ActionPlan";
        String HOME_GLP_ARTICLE_CARD_CLICK = "Home_GLP1_Supp_Article";
        String HOME_GLP_PODCAST_CARD_CLICK = "Home_GLP1_Supp_Podcast";
        String HOME_GLP_VIDEO_CARD_CLICK = "Home_GLP1_Supp_Video";
        String HOME_GLP_EXERCISE_CARD_CLICK = "Home_GLP1_Supp_ExerciseVideo";
        String HOME_GLP_SE_TIPS_CARD_CLICK = "Home_GLP1_Supp_SE_Tips";
        String HOME_GLP_RECIPE_CARD_CLICK = "Home_GLP1_Supp_Recipes";
        String HOME_GLP_MEDITATION_CARD_CLICK = "Home_GLP1_Supp_Meditation";
        String HOME_GLP_WEBSITE_CARD_CLICK = "Home_GLP1_Supp_Website";
        String Home_Access = "Home_Access";
        String Home_A1C_LogNow = "Home_A1C_LogNow";
        String Home_AddMed_OSA_Yes = "Home_AddMed_OSA_Yes";
        String Home_AddMed_SafetyAttestationLink = "Home_AddMed_SafetyAttestationLink";
        String Help_ContactUs_SafetyAttestationLink = "Help_ContactUs_SafetyAttestationLink";
        String Home_Anxiety_Data = "Home_Anxiety_Data";
        String Home_Anxiety_Data_2wk = "Home_Anxiety_Data_2wk";
        String Home_Anxiety_Data_3wk = "Home_Anxiety_Data_3wk";
        String Home_Anxiety_Data_4wk = "Home_Anxiety_Data_4wk";
        String Home_Anxiety_Data_Back = "Home_Anxiety_Data_Back";
        String Home_Anxiety_Complete_Back = "Home_Anxiety_Complete_Back";
        String Home_Anxiety_Complete_Progress = "Home_Anxiety_Complete_Progress";
        String Home_ACT_AddEntry = "Home_ACT_AddEntry";
        String Home_AddMed_Condition_obesity = "Home_AddMed_Condition_obesity";
        String Home_AddMed_Condition_OSA = "Home_AddMed_Condition_OSA";
        String Home_AddMed_Indication_Next = "Home_AddMed_Indication_Next";
        String Home_AddMed_Timing_Next = "Home_AddMed_Timing_Next";
        String Home_AddMed_Indication_Back = "Home_AddMed_Indication_Back";
        String Home_AddMed_Timing_Back = "Home_AddMed_Timing_Back";
        String Home_AddMed_Type_Vial = "Home_AddMed_Type_Vial";
        String Home_AddMed_Type_Pen = "Home_AddMed_Type_Pen";
        String Home_AddMed_DayOfTheWeek = "Home_AddMed_DayOfTheWeek";
        String Home_AddMed_DayOfTheWeek_Done = "Home_AddMed_DayOfTheWeek_Done";
        String Home_AddMed_Time = "Home_AddMed_Time";
        String Home_AddMed_DosingTime = "Home_AddMed_DosingTime";

        // Analytics events
        String Home_DPP_WTGoalCard_Click = "Home_DPP_WTGoalCard_Click";
        String Home_Goal_WC_CheckAdd = "Home_Goal_WC_CheckAdd";
        String Home_Goal_WC_ViewDetails = "Home_Goal_WC_ViewDetails";
        String Home_Goal_WC_ViewDetails_Add = "Home_Goal_WC_ViewDetails_Add";
        String Home_Food_AddEntry = "Home_Food_AddEntry";
        String Home_Goal_BP_LogBP = "Home_Goal_BP_LogBP";
        String Home_Goal_Pants_CheckAdd = "Home_Goal_Pants_CheckAdd";
        String Home_Goal_Pants_ViewDetails = "Home_Goal_Pants_ViewDetails";
        String Home_Goal_Pants_ViewDetails_Add = "Home_Goal_Pants_ViewDetails_Add";
        String Home_Goal_BGL_LogBG = "Home_Goal_BGL_LogBG";
        String Home_Goal_BFMM_CheckAdd = "Home_Goal_BFMM_CheckAdd";
        String Home_Goal_BFMM_ViewDetails = "Home_Goal_BFMM_ViewDetails";
        String Home_Goal_BFMM_ViewDetails_Add = "Home_Goal_BFMM_ViewDetails_Add";
        String Home_Baseline_AddNow = "Home_Baseline_AddNow";
        String Home_BG_EditEntry = "Home_BG_EditEntry";
        String Home_BG_AddEntry = "Home_BG_AddEntry";
        String Home_BG_Recheck_Active = "Home_BG_Recheck_Active";
        String Home_BG_Recheck_Now = "Home_BG_Recheck_Now";
        String Home_DigitalKit_SeeHow = "Home_DigitalKit_SeeHow";
        String Home_Challenges_SeeAll = "Home_Challenges_SeeAll";
        String Home_FAB_WT_AddEntry = "Home_FAB_WT_AddEntry";
        String Home_FAB_BOIN_AddEntry = "Home_FAB_BOIN_AddEntry";

        String Home_FAB_SLP_AddEntry = "Home_FAB_SLP_AddEntry";
        String Home_FAB_ACT_AddEntry = "Home_FAB_ACT_AddEntry";
        String Home_FAB_Med_AddEntry = "Home_FAB_Med_AddEntry";
        String Home_FAB_Anxiety_AddRating = "Home_FAB_Anxiety_AddRating";
        String Home_FAB_Food_AddEntry = "Home_FAB_Food_AddEntry";
        String Home_FAB_BG_AddEntry = "Home_FAB_BG_AddEntry";
        String Home_FAB_BP_AddEntry = "Home_FAB_BP_AddEntry";
        String Home_FAB_Mood_AddRating = "Home_FAB_Mood_AddRating";

        String Home_Glucagon_Learnmore = "Home_Glucagon_Learnmore";
        String Home_Journey_MedSupport = "Home_Journey_MedSupport";

        String Home_CHL_TASK_COMPLETD = "Home_CHL_$Value";

        //Challenges
        String Home_CHL_Micro_Challenge_Details = "Home_CHL_$Value_Details";
        String Home_CHL_Micro_Challenge_Join = "Home_CHL_$Value_Join";
        String Home_CHL_Micro_Challenge_Join_Back = "Home_CHL_$Value_Join_Back";
        String Home_CHL_Micro_Challenge_Stop = "Home_CHL_$Value_Stop";
        String Home_CHL_Micro_Challenge_Stop_Cancel = "Home_CHL_$Value_Stop_Cancel";
        String Home_CHL_Micro_Challenge_Stop_Stop = "Home_CHL_$Value_Stop_Stop";
        String Home_CHL_Micro_Challenge_History = "Home_CHL_$Value_History";
        String Home_CHL_Micro_Challenge_Dismiss = "Home_CHL_$Value_Dismiss";
        String Home_CHL_Micro_Challenge_Back = "Home_CHL_$Value_Back";

        //Insulin related
        String Home_Dosing_LearnMore = "Home_Dosing_LearnMore";
        String Home_DoseDay_GetStarted = "Home_DoseDay_GetStarted";
        String Home_DoseGraph_1mo = "Home_DoseGraph_1mo";
        String Home_DoseGraph_3mo = "Home_DoseGraph_3mo";
        String Home_DoseGraph_6mo = "Home_DoseGraph_6mo";

        //Favorites
        String Home_Favorites_Access = "Home_Favorites_Access";
        String Home_CURR_Access = "Home_CURR_Access";
        String Home_MSG_All = "Home_MSG_All";
        String Home_MSG_Back = "Home_MSG_Back";
        String Home_MSG_Delete = "Home_MSG_Delete";
        String Home_MSG_Favorite = "Home_MSG_Favorite";

        //Messages
        String Home_MSG_Show_Unread = "Home_MSG_Show_Unread";
        String Home_MSG_Show_Other = "Home_MSG_Show_Other";
        String Home_MSG_Show_Last7D = "Home_MSG_Show_Last7D";
        String Home_MSG_Show_Favorites = "Home_MSG_Show_Favorites";
        String Home_MSG_Show_WeeklyReport = "Home_MSG_Show_WeeklyReport";
        String Home_MSG_Show_SVR = "Home_MSG_Show_SVR";
        String Home_MSG_Show_PatternReport = "Home_MSG_Show_PatternReport";
        String Home_MSG_Show_DupDataReport = "Home_MSG_Show_DupDataReport";
        String Home_MSG_Read_Back = "Home_MSG_Read_Back";
        String Home_MSG_Read_Delete = "Home_MSG_Read_Delete";

        //Medication supports
        String Home_MedSupport_Journey_Guided_Card = "Home_MedSupport_Journey_1st";
        String Home_MedSupport_Journey_Back = "Home_MedSupport_Journey_Back";
        String Home_MedSupport_Journey_Cancel = "Home_MedSupport_Journey_X";
        String Home_MedSupport_Journey_Week = "Home_MedSupport_Journey_Week";
        String Home_MedSupport_Explore = "Home_MedSupport_Explore";
        String Home_MedSupport_Support = "Home_MedSupport_Support";
        String Home_MedSupport_Recipes = "Home_MedSupport_Recipes";
        String Home_MedSupport_Baseline = "Home_MedSupport_Baseline";
        String Home_MedSupport_Log = "Home_MedSupport_Log";
        String Home_MedSupport_Connect = "Home_MedSupport_Connect";
        String Home_MedSupport_Add = "Home_MedSupport_Add";
        String Home_MedSupport_Article = "Home_MedSupport_Article";
        String Home_MedSupport_MedRESO = "Home_MedSupport_MedRESO";
        String Home_MedSupport_MovementRESO = "Home_MedSupport_MovementRESO";
        String Home_MedSupport_Explore_MJO = "Home_MedSupport_Explore_MJO";

        // HOME_MEDJOURNEY_SCREEN_TILE
        String Home_MJO_Journey_MedSupport="Home_MJO_Journey_MedSupport";

        //Med list
        String Home_MedList_Done = "Home_MedList_Done";
        String Home_MedReminder_Save = "Home_MedReminder_Save";
        String Home_MedReminder_ToggleOn = "Home_MedReminder_ToggleOn";
        String Home_MedReminder_ToggleOff = "Home_MedReminder_ToggleOff";

        //InsightsFacts
        String Home_IP_EDU_link = "Home_IP_EDU_link";

        //IAP
        String Home_IAP_Provider_Number = "Home_IAP_Provider_Number";
        //BGM
        String Home_BGM_Connect_View = "Home_BGM_Connect_View";
        String Home_BGM_Connect_Skip = "Home_BGM_Connect_Skip";

        //Digital Mealkit
        String Home_MealPlan_PreviewMeals="Home_MealPlan_PreviewMeals";
        String Home_MealPlan_Details_Preview="Home_MealPlan_Details_Preview";
        String Home_MealPlan_Recipe="Home_MealPlan_Recipe";
        String Home_MealPlan_Recipe_Add="Home_MealPlan_Recipe_Add";
        String Home_MealPlan_Recipe_Add_Next="Home_MealPlan_Recipe_Add_Next";
        String Home_MealPlan_Recipe_Add_Cancel="Home_MealPlan_Recipe_Add_Cancel";

        //Mini Mons
        String Home_Anxiety_Data_Highlights="Home_Anxiety_Data_Highlights";
        String Home_Anxiety_Data_Details="Home_Anxiety_Data_Details";
        String Home_Anxiety_Data_StopGoal="Home_Anxiety_Data_StopGoal";
        String Home_Anxiety_Data_StopGoal_Cancel="Home_Anxiety_Data_StopGoal_Cancel";
        String Home_Anxiety_Data_StopGoal_Stop="Home_Anxiety_Data_StopGoal_Stop";
        String Home_Anxiety_RatingEntry="Home_Anxiety_RatingEntry";

        //EDUCATION
        String Home_EDU_READ="Home_EDU_READ";
        String Home_EDU_WATCH="Home_EDU_WATCH";
        String Home_EDU_LEARN="Home_EDU_LEARN";

        //CGM
        String Home_CGM_time_3hr="Home_CGM_time_3hr";
        String Home_CGM_time_6hr="Home_CGM_time_6hr";
        String Home_CGM_time_12hr="Home_CGM_time_12hr";
        String Home_CGM_time_24hr="Home_CGM_time_24hr";
        String Home_CGM_steps_impact_view="Home_CGM_steps_impact_view";
        String Home_CGM_steps_impact_back="Home_CGM_steps_impact_back";
        String Home_CGM_food_impact_view="Home_CGM_food_impact_view";
        String Home_CGM_food_impact_back="Home_CGM_food_impact_back";
        String Home_CGM_food_impact_all="Home_CGM_food_impact_all";
        String Home_CGM_food_impact_info="Home_CGM_food_impact_info";
        String Home_CGM_activity_impact_view="Home_CGM_activity_impact_view";
        String Home_CGM_activity_impact_back="Home_CGM_activity_impact_back";
        String Home_CGM_activity_impact_all="Home_CGM_activity_impact_all";
        String Home_CGM_activity_impact_info="Home_CGM_activity_impact_info";
        String Home_CGM_food_impact_info_OK="Home_CGM_food_impact_info_OK";
        String Home_CGM_activity_impact_info_OK="Home_CGM_activity_impact_info_OK";
        String Home_CGM_data_otherinfo="Home_CGM_data_otherinfo";
        String Home_CGM_data_otherinfo_Back="Home_CGM_data_otherinfo_Back";
        String Home_CGM_data_info="Home_CGM_data_info";
        String Home_CGM_data_info_OK="Home_CGM_data_info_OK";
        String Home_CGM_data_redinfo="Home_CGM_data_redinfo";
        String Home_CGM_data_redinfo_Back="Home_CGM_data_redinfo_Back";
        String Home_CGM_DexcomTutorial1_Next="Home_CGM_DexcomTutorial1_Next";
        String Home_CGM_DexcomTutorial2_Back="Home_CGM_DexcomTutorial2_Back";
        String Home_CGM_DexcomTutorial2_Done="Home_CGM_DexcomTutorial2_Done";
        String Home_CGM_LibreTutorial1_Next="Home_CGM_LibreTutorial1_Next";
        String Home_CGM_LibreTutorial2_Back="Home_CGM_LibreTutorial2_Back";
        String Home_CGM_LibreTutorial2_Done="Home_CGM_LibreTutorial2_Done";

        String Home_Glucagon_Learnmore_Back = "Home_Glucagon_Learnmore_Back";

        //CHAT_VIDEO
        String Home_ChatVid_Access = "Home_ChatVid_Access";
        String Home_ChatVid_Video = "Home_ChatVid_Video";
        String Home_ChatVid_VideoCall = "Home_ChatVid_VideoCall";
        String Home_ChatVid_ChatNow = "Home_ChatVid_ChatNow";
        String Home_ChatVid_ReqCall_Submit = "Home_ChatVid_ReqCall_Submit";
        String Home_ChatVid_ReqCall_Cancel = "Home_ChatVid_ReqCall_Cancel";
        String Home_ChatVid_Msg_Send = "Home_ChatVid_Msg_Send";
        String Home_ChatVid_info = "Home_ChatVid_info";
        String Home_ChatVid_info_Back = "Home_ChatVid_info_Back";
        String Home_ChatVid_Back = "Home_ChatVid_Back";
        String Home_ChatVid_Attn_OK = "Home_ChatVid_Attn_OK";
        String Home_ChatVid_Attn_Cancel = "Home_ChatVid_Attn_Cancel";

        String Home_ChatVid_Request_Continue = "Home_ChatVid_Request_Continue";
        String Home_ChatVid_Request_Cancel = "Home_ChatVid_Request_Cancel";

        //See All Button Analytics event
        String Home_MealPlan_Data_Details = "Home_MealPlan_Data_Details";
        String Home_LogFood_Data_FoodEntry = "Home_LogFood_Data_FoodEntry";
        String Home_LogFood_Data_Details = "Home_LogFood_Data_Details";

        //INSCAL FAB
        String Home_FAB_BOIN_HCPActivate = "Home_FAB_BOIN_HCPActivate";
        //INSCAL Goal Screen
        String Home_INSCAL_HCP_ActivateNow = "Home_INSCAL_HCP_ActivateNow";
        //EDUCATION for Med Support
        String Home_MedResources_ExploreNow ="Home_MedResources_ExploreNow";

        //Steps Data
        String Home_BeActive_Data = "Home_Activity_Data";
        String Home_BeActive_Data_Back = "Home_Activity_Data_Back";
        String Home_BeActive_Data_Highlights = "Home_Activity_Data_Highlights";
        String Home_BeActive_Data_Details = "Home_Activity_Data_Details";
        String Home_BeActive_Data_StopGoal = "Home_Activity_Data_StopGoal";
        String Home_BeActive_Data_StopGoal_Cancel = "Home_Activity_Data_StopGoal_Cancel";
        String Home_BeActive_Data_StopGoal_Stop = "Home_Activity_Data_StopGoal_Stop";
        String Home_BeActive_Complete_Progress = "Home_Activity_Complete_Progress";
        String Home_BeActive_Complete_Back = "Home_Activity_Complete_Back";

        String Home_Chatbot_ChatNow = "Home_Chatbot_ChatNow";

        String Home_GLP1_Supp_Lesson = "Home_GLP1_Supp_Lesson";
        String Home_GLP1_Supp_Video = "Home_GLP1_Supp_Video";
        String Home_GLP1_Supp_Article = "Home_GLP1_Supp_Article";
        String Home_GLP1_Supp_Info = "Home_GLP1_Supp_Info";
        String Home_GLP1_Supp_Info_OK = "Home_GLP1_Supp_Info_OK";

        String Home_GLP1_Supp_CheckIn_SE = "Home_GLP1_Supp_CheckIn_SE";
        String Home_GLP1_Supp_CheckIn_SE_Cancel = "Home_GLP1_Supp_CheckIn_SE_Cancel";
        String Home_GLP1_Supp_CheckIn_SE_X = "Home_GLP1_Supp_CheckIn_SE_X";
        String Home_GLP1_Supp_CheckIn_SE_Save = "Home_GLP1_Supp_CheckIn_SE_Save";
        String Home_GLP1_Supp_CheckIn_SE_Updates = "Home_GLP1_Supp_CheckIn_SE_Updates";
        String Home_GLP1_Supp_CheckIn_SE_Updates_X = "Home_GLP1_Supp_CheckIn_SE_Updates_X";
        String Home_GLP1_Supp_CheckIn_SE_Updates_Save = "Home_GLP1_Supp_CheckIn_SE_Updates_Save";
        String Home_GLP1_Supp_CheckIn_SE_Updates_Cancel = "Home_GLP1_Supp_CheckIn_SE_Updates_Cancel";
        String Home_GLP1_Supp_CheckIn_SE_Dont = "Home_GLP1_Supp_CheckIn_SE_Dont";
        String Home_GLP1_Supp_CheckIn_SE_Dont_Next = "Home_GLP1_Supp_CheckIn_SE_Dont_Next";
        String Home_GLP1_Supp_CheckIn_SE_Dont_Back = "Home_GLP1_Supp_CheckIn_SE_Dont_Back";
        String Home_GLP1_Supp_CheckIn_SE_Targets_OK = "Home_GLP1_Supp_CheckIn_SE_Targets_OK";
        String Home_GLP1_Supp_CheckIn_SE_Targets_Back = "Home_GLP1_Supp_CheckIn_SE_Targets_Back";
        String Home_GLP1_Supp_CheckIn_SE_Targets_Base = "Home_GLP1_Supp_CheckIn_SE_Targets_Base";
        String Home_GLP1_Supp_CheckIn_Delete = "Home_GLP1_Supp_CheckIn_Delete";
        String Home_GLP1_Supp_CheckIn_Delete_OK = "Home_GLP1_Supp_CheckIn_Delete_OK";
        String Home_GLP1_Supp_CheckIn_Feeling = "Home_GLP1_Supp_CheckIn_Feeling";

        String Home_GLP1_Supp_BeActiveGoal = "Home_GLP1_Supp_BeActiveGoal";
        String Home_GLP1_Supp_CLMAGoal = "Home_GLP1_Supp_CLMAGoal";

        String Home_LogFood_Complete_Progress = "Home_LogFood_Complete_Progress";
        String Home_LogFood_Complete_Back = "Home_LogFood_Complete_Back";

        //Log Food data
        String Home_LogFood_Data = "Home_LogFood_Data";
        String Home_LogFood_Data_2wk = "Home_LogFood_Data_2wk";
        String Home_LogFood_Data_3wk = "Home_LogFood_Data_3wk";
        String Home_LogFood_Data_4wk = "Home_LogFood_Data_4wk";
        String Home_LogFood_Data_Back = "Home_LogFood_Data_Back";
        String Home_LogFood_Data_Highlights = "Home_LogFood_Data_Highlights";
        String Home_LogFood_Data_StopGoal = "Home_LogFood_Data_StopGoal";
        String Home_LogFood_Data_StopGoal_Cancel = "Home_LogFood_Data_StopGoal_Cancel";
        String Home_LogFood_Data_StopGoal_Stop = "Home_LogFood_Data_StopGoal_Stop";

        String Home_BFMM_Complete_Progress = "Home_BFMM_Complete_Progress";
        String Home_BFMM_Complete_Back = "Home_BFMM_Complete_Back";

        String Home_BP_Complete_Progress = "Home_BP_Complete_Progress";
        String Home_BP_Complete_Back = "Home_BP_Complete_Back";

        String Home_MealPlan_Data = "Home_MealPlan_Data";
        String Home_MealPlan_Data_Back = "Home_MealPlan_Data_Back";
        String Home_MealPlan_Data_Highlights = "Home_MealPlan_Data_Highlights";
        String Home_MealPlan_Data_StopGoal = "Home_MealPlan_Data_StopGoal";
        String Home_MealPlan_Data_StopGoal_Cancel = "Home_MealPlan_Data_StopGoal_Cancel";
        String Home_MealPlan_Data_StopGoal_Stop = "Home_MealPlan_Data_StopGoal_Stop";
        String Home_MealPlan_Complete_Progress = "Home_MealPlan_Complete_Progress";
        String Home_MealPlan_Complete_Back = "Home_MealPlan_Complete_Back";

        String Home_BGL_Data = "Home_BGL_Data";
        String Home_BGL_Data_Back = "Home_BGL_Data_Back";
        String Home_BGL_Data_Highlights = "Home_BGL_Data_Highlights";
        String Home_BGL_Data_Details = "Home_BGL_Data_Details";
        String Home_BGL_Data_StopGoal = "Home_BGL_Data_StopGoal";
        String Home_BGL_Data_StopGoal_Cancel = "Home_BGL_Data_StopGoal_Cancel";
        String Home_BGL_Data_StopGoal_Stop = "Home_BGL_Data_StopGoal_Stop";
        String Home_BGL_Data_Details_Day_Select = "Home_BGL_Data_Details_Day_Select";
        String Home_BGL_Data_Details_Day_AddBG = "Home_BGL_Data_Details_Day_AddBG";
        String Home_BGL_Complete_Progress = "Home_BGL_Complete_Progress";
        String Home_BGL_Complete_Back = "Home_BGL_Complete_Back";

        String Home_BP_Data = "Home_BP_Data";
        String Home_BP_Data_Back = "Home_BP_Data_Back";
        String Home_BP_Data_Highlights = "Home_BP_Data_Highlights";
        String Home_BP_Data_Details = "Home_BP_Data_Details";
        String Home_BP_Data_StopGoal = "Home_BP_Data_StopGoal";
        String Home_BP_Data_StopGoal_Cancel = "Home_BP_Data_StopGoal_Cancel";
        String Home_BP_Data_StopGoal_Stop = "Home_BP_Data_StopGoal_Stop";
        String Home_BP_Data_Details_Day_Select = "Home_BP_Data_Details_Day_Select";
        String Home_BP_Data_Details_Day_AddBG = "Home_BP_Data_Details_Day_AddBG";

        String Home_BFMM_Data_Back = "Home_BFMM_Data_Back";
        String Home_BFMM_Data_Highlights = "Home_BFMM_Data_Highlights";
        String Home_BFMM_Data_Details = "Home_BFMM_Data_Details";
        String Home_BFMM_Data_StopGoal = "Home_BFMM_Data_StopGoal";
        String Home_BFMM_Data_StopGoal_Cancel = "Home_BFMM_Data_StopGoal_Cancel";
        String Home_BFMM_Data_StopGoal_Stop = "Home_BFMM_Data_StopGoal_Stop";

        String Home_DNT_Data="Home_DNT_Data";
        String Home_DNT_Data_Back="Home_DNT_Data_Back";
        String Home_DNT_Data_Percent="Home_DNT_Data_Percent";
        String Home_DNT_Data_Grams="Home_DNT_Data_Grams";
        String Home_DNT_Data_Highlights="Home_DNT_Data_Highlights";
        String Home_DNT_Data_Details="Home_DNT_Data_Details";
        String Home_DNT_Data_StopGoal="Home_DNT_Data_StopGoal";
        String Home_DNT_Data_StopGoal_Cancel="Home_DNT_Data_StopGoal_Cancel";
        String Home_DNT_Data_StopGoal_Stop="Home_DNT_Data_StopGoal_Stop";
        String Home_DNT_Complete_Back="Home_DNT_Complete_Back";
        String Home_DNT_Complete_Progress="Home_DNT_Complete_Progress";

        //LOGIN Events Tacker
        static final String LOGIN_VIEW = "Login_View";

        static final String LOGIN_TOUCHID_VIEW = "Login_TouchID_View";

        static final String LOGIN_FACEID_VIEW = "Login_FaceID_View";

        static final String LOGIN_LOGIN_CLICK = "REG_LogIn_LogIn";

        static final String LOGIN_SIGNUP_CLICK = "LogIn_SignUp";

        static final String LOGIN_NEED_HELP_CLICK = "LogIn_NeedHelp";

        static final String LOGIN_FACEID_ENABLED_CLICK = "Login_FaceID_Enabled";
        //Logbook Events Tacker

        static final String LOGBOOK_TRENDS_VIEW = "Logbook_Trends_View";

        static final String LOGBOOK_TRENDS_WEIGHTTRACKING_VIEW = "Logbook_Trends_WeightTracking_View";

        static final String LOGBOOK_TRENDS_BPBYDAYTODAY_VIEW = "Logbook_Trends_BPByDayToDay_View";

        static final String LOGBOOK_TRENDS_BPBYDAYOFTHEWEEK_VIEW = "Logbook_Trends_BpByDayOfTheWeek_View";

        static final String LOGBOOK_TRENDS_BPBYTIMEOFDAY_VIEW = "Logbook_Trends_BPByTimeOfDay_View";

        static final String LOGBOOK_TRENDS_BGBYDAYTODAY_VIEW = "Logbook_Trends_BGByDayToDay_View";

        static final String LOGBOOK_TRENDS_BGBYDAYOFTHEWEEK_VIEW = "Logbook_Trends_BGByDayOfTheWeek_View";

        static final String LOGBOOK_TRENDS_BGBYTIMEOFDAY_VIEW = "Logbook_Trends_BGByTimeOfDay_View";

        static final String LOGBOOK_TRENDS_BGBYMEAL_VIEW = "Logbook_Trends_BGByMeal_View";

        static final String LOGBOOK_OVERVIEW_DAYFILTER_VIEW = "Logbook_Overview_DayFilter_View";

        static final String LOGBOOK_OVERVIEW_BPSUMMARY_VIEW = "Logbook_Overview_BPSummary_View";

        static final String LOGBOOK_OVERVIEW_BGSUMMARY_VIEW = "Logbook_Overview_BGSummary_View";

        static final String LOGBOOK_DELETEENTRY = "Logbook_DeleteEntry";

        static final String LOGBOOK_ADDENTRY = "Logbook_AddEntry";

        static final String LOGBOOK_EDITENTRY = "Logbook_EditEntry";

        static final String LOGBOOK_CALENDARSCROLL_VIEW = "Logbook_CalendarScroll_view";

        static final String LOGBOOK_ADD_BG_ENTRY = "Logbook_BG_AddEntry";
        //Learn Events Tacker

        static final String LIFESTYLE_DETAILS_ADDED = "Lifestyle_Details_Added";

        static final String LIFESTYLE_TYPE_ADDED = "Lifestyle_TYPE_Added";

        static final String LIVINGWITHDIABETES_CARBS_VIEW = "LivingWithDiabetes_Carbs_View";

        static final String LIVINGWITHDIABETES_DIABETESEDUCATIONSVCS = "LivingWithDiabetes_DiabetesEducationSvcs";

        static final String LIVINGWITHDIABETES_EATINGOUT_VIEW = "LivingWithDiabetes_EatingOut_View";

        static final String LIVINGWITHDIABETES_EATINGWELL_VIEW = "LivingWithDiabetes_EatingWell_View";

        static final String LIVINGWITHDIABETES_EXCERCISE_VIEW = "LivingWithDiabetes_Excercise_View";

        static final String LIVINGWITHDIABETES_GENERAL_VIEW = "LivingWithDiabetes_General_View";

        static final String LIVINGWITHDIABETES_GENNUTRITIONINFO_VIEW = "LivingWithDiabetes_GenNutritionInfo_View";

        static final String LIVINGWITHDIABETES_STAYHEALTHY_VIEW = "LivingWithDiabetes_StayHealthy_View";

        static final String LIVINGWITHDIABETES_THEABCSOFDIABETES = "Livingwithdiabetes_TheabcsofDiabetes";

        static final String Learn_Access = "Learn_Access";

        static final String Learn_Search = "Learn_Search";

        static final String Learn_Favorites = "Learn_Favorites";

        static final String Learn_Favorites_Back = "Learn_Favorites_Back";

        static final String Learn_All_Contents = "Learn_All_Contents";

        static final String Learn_All_Contents_Back = "Learn_All_Contents_Back";

        static final String LOGIN_IN_NEW_DEVICE_POPUP_CNTN_AND_DEVICES = "LOGIN_IN_NEW_DEVICE_POPUP_CNTN_AND_DEVICES";
        static final String LOGIN_IN_NEW_DEVICE_POPUP_NOT_NOW = "LOGIN_IN_NEW_DEVICE_POPUP_NOT_NOW";

        static final String LOOKBOOK_OVERVIEW = "Lookbook_OverView";
        // Home Events Tacker

        public final static String Home_TBGM_ConnectNow = "Home_TBGM_ConnectNow";
        public final static String Home_TBGM_SmartButton_Skip = "Home_TBGM_SmartButton_Skip";
        public final static String Home_Recipes_View = "Home_Recipes_View";
        public final static String Home_SyncDevice_GetStarted = "Home_SyncDevice_GetStarted";
        public final static String Home_TSB_ConnectNow = "Home_TSB_ConnectNow";
        public final static String Home_TSB_SmartButton_Skip = "Home_TSB_SmartButton_Skip";
        public final static String Home_Recipes_Back = "Home_Recipes_Back";
        public final static String Home_Mood_RatingEntry = "Home_Mood_RatingEntry";
        public final static String Home_Mood_Data = "Home_Mood_Data";
        public final static String Home_Mood_Data_Highlights = "Home_Mood_Data_Highlights";
        public final static String Home_Mood_Data_Back = "Home_Mood_Data_Back";
        public final static String Home_Mood_Data_Details = "Home_Mood_Data_Details";
        public final static String Home_Mood_Complete_Progress = "Home_Mood_Complete_Progress";
        public final static String Home_Mood_Complete_Back = "Home_Mood_Complete_Back";
        public final static String Home_Mood_Data_2wk = "Home_Mood_Data_2wk";
        public final static String Home_Mood_Data_3wk = "Home_Mood_Data_3wk";
        public final static String Home_Mood_Data_4wk = "Home_Mood_Data_4wk";
        public final static String Home_PregDueDate_UpdateNow = "Home_PregDueDate_UpdateNow";
        public final static String Home_PregFactoid_Delete = "Home_PregFactoid_Delete";
        public final static String Home_PregFactoid_DueDate = "Home_PregFactoid_DueDate";
        public final static String Home_PregFactoid_DueDate_Submit = "Home_PregFactoid_DueDate_Submit";
        public final static String Home_PregFactoid_DueDate_Cancel = "Home_PregFactoid_DueDate_Cancel";
        public final static String Home_PregMedAlert_Delete = "Home_PregMedAlert_Delete";
        public final static String Home_Profile_Edit = "Home_Profile_Edit";
        public final static String Home_Profile_Link_Apple = "Home_Profile_Link_Apple";
        public final static String Home_Profile_Link_Google = "Home_Profile_Link_Google";
        public final static String Home_Survey_MedADH_Get_Started = "Home_Survey_MedADH_Get_Started";
        public final static String Home_Survey_MedADH_Cancel = "Home_Survey_MedADH_Cancel";
        public final static String Home_Survey_MedADH_Save = "Home_Survey_MedADH_Save";
        public final static String Home_Survey_MedADH_Submit_Ok = "Home_Survey_MedADH_Submit_Ok";
        public final static String Home_Unlock_Add = "Home_Unlock_Add";
        public final static String Home_Savings_LearnMore = "Home_Savings_LearnMore";
        public final static String Home_StayWT_Data_Back = "Home_WeightGoal_Data_Back";
        public final static String Home_StayWT_Data_Highlights = "Home_Weight_Data_Highlights";
        public final static String Home_StayWT_Data_StopGoal = "Home_WeightGoal_Data_StopGoal";
        public final static String Home_StayWT_Data_StopGoal_Cancel = "Home_WeightGoal_Data_StopGoal_Cancel";
        public final static String Home_StayWT_Data_StopGoal_Stop = "Home_WeightGoal_Data_StopGoal_Stop";
        public final static String Home_StayWT_Data_3mo = "Home_WeightGoal_Data_3mo";
        public final static String Home_StayWT_Data_Details = "Home_Weight_Data_Details";
        public final static String Home_StayWT_Complete_Progress = "Home_StayWT_Complete_Progress";
        public final static String Home_StayWT_Complete_Back = "Home_Weight_Complete_Back";
        public final static String Home_StayWT_Data_2mo = "Home_Weight_Data_2mo";
        public final static String Home_StayWT_Data_1mo = "Home_Weight_Data_1mo";
        public final static String Home_StayWT_Data = "Home_LogWeight_Data";
        public final static String Home_Survey_DEP_Q1_2_Cancel = "Home_Survey_DEP_Q1_2_Cancel";
        public final static String Home_Survey_DEP_Q1_2_Save = "Home_Survey_DEP_Q1_2_Save";
        public final static String Home_Survey_Sleep_Get_Started = "Home_Survey_Sleep_Get_Started";
        public final static String Home_Survey_DEP_Submit_Ok = "Home_Survey_DEP_Submit_Ok";
        public final static String Home_Survey_DEP_Get_Started = "Home_Survey_DEP_Get_Started";
        public final static String Home_Survey_DD_Q1_2_Cancel = "Home_Survey_DD_Q1_2_Cancel";
        public final static String Home_Survey_DD_Q1_2_Save = "Home_Survey_DD_Q1_2_Save";
        public final static String Home_Survey_DD_Get_Started = "Home_Survey_DD_Get_Started";
        public final static String Home_Survey_DD_Submit_Ok = "Home_Survey_DD_Submit_Ok";
        public final static String Home_StayWT_Data_6mo = "Home_Weight_Data_6mo";
        public final static String Home_StayWT_Data_5mo = "Home_Weight_Data_5mo";
        public final static String Home_StayWT_Data_4mo = "Home_Weight_Data_4mo";
        public final static String Home_Pants_Complete_Back = "Home_Pants_Complete_Back";
        public final static String Home_Pants_Complete_Progress = "Home_Pants_Complete_Progress";
        public final static String Home_Pants_Data_StopGoal_Cancel = "Home_Pants_Data_StopGoal_Cancel";
        public final static String Home_Pants_Data_StopGoal_Stop = "Home_Pants_Data_StopGoal_Stop";
        public final static String Home_Pants_Data_Details = "Home_Pants_Data_Details";
        public final static String Home_Pants_Data_Highlights = "Home_Pants_Data_Highlights";
        public final static String Home_Pants_Data_StopGoal = "Home_Pants_Data_StopGoal";
        public final static String Home_Pants_Data_Back = "Home_Pants_Data_Back";
        public final static String Home_Sleep_Complete_Progress = "Home_Sleep_Complete_Progress";
        public final static String Home_Sleep_Complete_Back = "Home_Sleep_Complete_Back";
        public final static String Home_Sleep_Data_StopGoal_Cancel = "Home_Sleep_Data_StopGoal_Cancel";
        public final static String Home_Sleep_Data = "Home_Sleep_Data";
        public final static String Home_Sleep_Data_StopGoal_Stop = "Home_Sleep_Data_StopGoal_Stop";
        public final static String Home_Sleep_Data_StopGoal = "Home_Sleep_Data_StopGoal";
        public final static String Home_Sleep_Data_Highlights = "Home_Sleep_Data_Highlights";
        public final static String Home_Sleep_Data_Back = "Home_Sleep_Data_Back";
        public final static String Home_Sleep_Data_Details = "Home_Sleep_Data_Details";
        public final static String Home_WLG_completed_swipe = "Home_WLG_completed_swipe";
        public final static String Home_WLG_Data_1wk = "Home_WLG_Data_1wk";
        public final static String Home_WLG_Data_1mo = "Home_WLG_Data_1mo";
        public final static String Home_WLG_Data_3mo = "Home_WLG_Data_3mo";
        public final static String Home_WLG_Data_6mo = "Home_WLG_Data_6mo";
        public final static String Home_WLG_Data_12mo = "Home_WLG_Data_12mo";
        public final static String Home_PAP_Data = "Home_PAP_Data";
        public final static String Home_PAP_Data_Highlights = "Home_PAP_Data_Highlights";
        public final static String Home_PAP_Data_Back = "Home_PAP_Data_Back";
        public final static String Home_PAP_Data_Details = "Home_PAP_Data_Details";
        public final static String Home_PAP_Data_StopGoal_Cancel = "Home_PAP_Data_StopGoal_Cancel";
        public final static String Home_PAP_Complete_Back = "Home_PAP_Complete_Back";
        public final static String Home_PAP_Complete_Progress = "Home_PAP_Complete_Progress";
        public final static String Home_PAP_SleepEntry = "Home_PAP_SleepEntry";
        public final static String Home_Screen_Survey_Share_now = "Home_Screen_Survey_Share_now";

        public final static String Home_ReachWT_Data = "Home_ReachWT_Data";
        public final static String Home_ReachWT_Data_Highlights = "Home_ReachWT_Data_Highlights";
        public final static String Home_ReachWT_Data_Back = "Home_ReachWT_Data_Back";
        public final static String Home_ReachWT_Data_Details = "Home_ReachWT_Data_Details";
        public final static String Home_ReachWT_Complete_Back = "Home_ReachWT_Complete_Back";
        public final static String Home_ReachWT_Complete_Progress = "Home_ReachWT_Complete_Progress";
        public final static String Home_ReachWT_Data_StopGoal = "Home_ReachWT_Data_StopGoal";
        public final static String Home_ReachWT_Data_StopGoal_Cancel = "Home_ReachWT_Data_StopGoal_Cancel";
        public final static String Home_ReachWT_Data_StopGoal_Stop = "Home_ReachWT_Data_StopGoal_Stop";
        public final static String Home_ReachWT_Data_1mo = "Home_ReachWT_Data_1mo";
        public final static String Home_ReachWT_Data_3mo = "Home_ReachWT_Data_3mo";
        public final static String Home_ReachWT_Data_1wk = "Home_ReachWT_Data_1wk";


        public final static String Logbook_BG_EditEntry = "Logbook_BG_EditEntry";
        public final static String Logbook_BG_DeleteEntry = "Logbook_BG_DeleteEntry";

        public final static String Logbook_Food_AddEntry = "Logbook_Food_AddEntry";
        public final static String Logbook_Food_DeleteEntry = "Logbook_Food_DeleteEntry";

        public final static String Logbook_BOIN_AddEntry = "Logbook_BOIN_AddEntry";

        public final static String Logbook_BP_AddEntry = "Logbook_BP_AddEntry";
        public final static String Logbook_BP_DeleteEntry = "Logbook_BP_DeleteEntry";
        public final static String Logbook_BP_EditEntry = "Logbook_BP_EditEntry";
        public final static String Home_WC_Data_StopGoal = "Home_WC_Data_StopGoal";
        public final static String Home_WC_Complete_Progress = "Home_WC_Complete_Progress";
        public final static String Home_WC_Data_Back = "Home_WC_Data_Back";
        public final static String Home_WC_Complete_Back = "Home_WC_Complete_Back";
        public final static String Home_WC_Data_Details = "Home_WC_Data_Details";
        public final static String Home_WC_Data_Highlights = "Home_WC_Data_Highlights";
        public final static String Home_WC_Data_StopGoal_Stop = "Home_WC_Data_StopGoal_Stop";
        public final static String Home_WC_Data_StopGoal_Cancel = "Home_WC_Data_StopGoal_Cancel";
        public final static String Home_WL_LogWeight = "Home_WL_LogWeight";
        public final static String Home_WLG_Complete_Progress = "Home_WLG_Complete_Progress";
        public final static String Home_WLG_Data_StopGoal_Cancel = "Home_WLG_Data_StopGoal_Cancel";
        public final static String Home_WLG_Data_StopGoal_Stop = "Home_WLG_Data_StopGoal_Stop";
        public final static String Home_WLG_Complete_Back = "Home_WLG_Complete_Back";
        public final static String Home_WLG_Data_StopGoal = "Home_WLG_Data_StopGoal";
        public final static String Home_WLG_Data_Details = "Home_WLG_Data_Details";
        public final static String Home_WLG_Data = "Home_WLG_Data";
        public final static String Home_WLG_Data_Back = "Home_WLG_Data_Back";
        public final static String Home_WLG_Data_Highlights = "Home_WLG_Data_Highlights";
        public final static String Home_Unlock_AddMed_Back = "Home_Unlock_AddMed_Back";
        public final static String Home_Unlock_AddMed_Yes_date = "Home_Unlock_AddMed_Yes_date";
        public final static String Home_Unlock_AddMed_Next = "Home_Unlock_AddMed_Next";
        public final static String Home_Unlock_AddMed_Yes = "Home_Unlock_AddMed_Yes";
        public final static String Home_Med_AddEntry = "Home_Med_AddEntry";
        public final static String Home_MedSupport_Video = "Home_MedSupport_Video";
        public final static String Home_Mood_Data_StopGoal = "Home_Mood_Data_StopGoal";
        public final static String Home_Mood_Data_StopGoal_Cancel = "Home_Mood_Data_StopGoal_Cancel";
        public final static String Home_Mood_Data_StopGoal_Stop = "Home_Mood_Data_StopGoal_Stop";
        public final static String Home_PAP_Data_StopGoal_Stop = "Home_PAP_Data_StopGoal_Stop";
        public final static String Home_PAP_Data_StopGoal = "Home_PAP_Data_StopGoal";
        public final static String Home_WCH_Cancel = "Home_WCH_Cancel";
        public final static String Home_WCH_Ok = "Home_WCH_Ok";
        public final static String Home_WCH_View = "Home_WCH_View";

        public final static String Home_WeightGraph_1wk = "Home_WeightGraph_1wk";
        public final static String Home_WeightGraph_1mo = "Home_WeightGraph_1mo";
        public final static String Home_WeightGraph_3mo = "Home_WeightGraph_3mo";
        public final static String Home_WeightGraph_6mo = "Home_WeightGraph_6mo";
        public final static String Home_Med_Insulin_EditEntry = "Home_Med_Insulin_EditEntry";
        public final static String Home_Med_Insulin_DeleteEntry = "Home_Med_Insulin_DeleteEntry";
        public final static String Home_Med_Insulin_ViewMore = "Home_Med_Insulin_ViewMore";
        public final static String Info_PregDueDate_UpdateNow = "Info_PregDueDate_UpdateNow";
        public final static String Home_Vial_LearnMore = "Home_Vial_LearnMore";

        public final static String Home_REHE_GetStarted = "Home_REHE_GetStarted";
        public final static String Home_REHE_OnlyMenu_Select = "Home_REHE_OnlyMenu_Select";
        public final static String Home_REHE_All_Select = "Home_REHE_All_Select";
        public final static String Home_REHE_Back = "Home_REHE_Back";
        public final static String Home_REHE_Search = "Home_REHE_Search";

        public final static String Lgbk_Del_popup_Andr_Yes = "Lgbk_Del_popup_Andr_Yes";
        public final static String Lgbk_Del_popup_Andr_No = "Lgbk_Del_popup_Andr_No";

        public final static String Home_Survey_Sleep_Submit_Ok = "Home_Survey_Sleep_Submit_Ok";
        public final static String Home_Survey_Sleep_intro_Cancel = "Home_Survey_Sleep_intro_Cancel";
        public final static String Home_Survey_Sleep_intro_Next = "Home_Survey_Sleep_intro_Next";
        public final static String Home_Survey_Sleep_Save = "Home_Survey_Sleep_Save";
        public final static String Home_Survey_Sleep_Cancel = "Home_Survey_Sleep_Cancel";
        public final static String Home_Survey_PAP_Q1_Save = "Home_Survey_PAP_Q1_Save";
        public final static String Home_Survey_PAP_Q1_Cancel = "Home_Survey_PAP_Q1_Cancel";

        public final static String Home_Survey_PAP_Get_Started = "Home_Survey_PAP_Get_Started";

        public final static String Home_Survey_PAP_Submit_Ok = "Home_Survey_PAP_Submit_Ok";
        public final static String Home_Survey_SDOH_Get_Started = "Home_Survey_SDOH_Get_Started";
        public final static String Home_Survey_SDOH_Q1_Save = "Home_Survey_SDOH_Q1_Save";
        public final static String Home_Survey_SDOH_Q1_Cancel = "Home_Survey_SDOH_Q1_Cancel";
        public final static String Home_Survey_SDOH_Submit_Ok = "Home_Survey_SDOH_Submit_Ok";

        public final static String Home_Survey_SA_Save = "Home_Survey_SA_Save";
        public final static String Home_Survey_SA_Cancel = "Home_Survey_SA_Cancel";
        public final static String Home_Survey_SA_GetStarted = "Home_Survey_SA_GetStarted";


        public final static String Logbook_Access = "Logbook_Access";

        public final static String Logbook_DueDate_Save = "Logbook_DueDate_Save";
        public final static String Logbook_DueDate_AddEntry = "Logbook_DueDate_AddEntry";
        public final static String Logbook_DueDate_Cancel = "Logbook_DueDate_Cancel";
        public final static String Logbook_FAB_BP_AddEntry = "Logbook_FAB_BP_AddEntry";
        public final static String Logbook_FAB_Med_AddEntry = "Logbook_FAB_Med_AddEntry";
        public final static String Logbook_FAB_Food_AddEntry = "Logbook_FAB_Food_AddEntry";
        public final static String Logbook_FAB_BG_AddEntry = "Logbook_FAB_BG_AddEntry";
        public final static String Logbook_FAB_BOIN_AddEntry = "Logbook_FAB_BOIN_AddEntry";
        public final static String Logbook_FAB_WT_AddEntry = "Logbook_FAB_WT_AddEntry";
        public final static String Logbook_FAB_ACT_AddEntry = "Logbook_FAB_ACT_AddEntry";
        public final static String Logbook_FAB_SLP_AddEntry = "Logbook_FAB_SLP_AddEntry";
        public final static String Logbook_ACT_AddEntry = "Logbook_ACT_AddEntry";
        public final static String Logbook_FAB_Anxiety_AddRating = "Logbook_FAB_Anxiety_AddRating";
        public final static String Logbook_FAB_Mood_AddRating = "Logbook_FAB_Mood_AddRating";
        public final static String Logbook_BP_EditValue_Save = "Logbook_BP_EditValue_Save";
        public final static String Logbook_BP_EditValue_Cancel = "Logbook_BP_EditValue_Cancel";
        public final static String Logbook_Anxiety_EditRating_Save = "Logbook_Anxiety_EditRating_Save";
        public final static String Logbook_Anxiety_EditRating_Cancel = "Logbook_Anxiety_EditRating_Cancel";
        public final static String Logbook_Anxiety_DeleteRating_Cancel = "Logbook_Anxiety_DeleteRating_Cancel";
        public final static String Logbook_CGM_GlucoseImpact = "Logbook_CGM_GlucoseImpact";
        public static final String Logbook_FAB_BOIN_HCPActivate = "Logbook_FAB_BOIN_HCPActivate";
        public static final String Logbook_ACT_DeleteEntry = "Logbook_ACT_DeleteEntry";
        public static final String Logbook_ACT_EditActivity_Save = "Logbook_ACT_EditActivity_Save";
        public static final String Logbook_ACT_EditActivity_Cancel = "Logbook_ACT_EditActivity_Cancel";
        public static final String Logbook_ACT_EditActivity = "Logbook_ACT_EditActivity";

        String Logbook_Food_EditEntry = "Logbook_Food_EditEntry";
        String Logbook_Food_EditEntry_Cancel = "Logbook_Food_EditEntry_Cancel";
        String Logbook_Food_EditEntry_Save = "Logbook_Food_EditEntry_Save";
        String Logbook_Fruit_AddEntry = "Logbook_Fruit_AddEntry";
        String Logbook_Med_AddEntry = "Logbook_Med_AddEntry";
        String Logbook_Med_EditEntry = "Logbook_Med_EditEntry";
        String Logbook_Med_EditValue = "Logbook_Med_EditValue";
        String Logbook_Med_Insulin_DeleteEntry = "Logbook_Med_Insulin_DeleteEntry";
        String Logbook_Med_Insulin_EditEntry = "Logbook_Med_Insulin_EditEntry";
        String Logbook_Mood_DeleteRating_Cancel = "Logbook_Mood_DeleteRating_Cancel";
        String Logbook_Mood_EditRating_Cancel = "Logbook_Mood_EditRating_Cancel";
        String Logbook_Mood_EditRating_Save = "Logbook_Mood_EditRating_Save";
        String Logbook_Overview_Access = "Logbook_Overview_Access";
        String Logbook_Overview_ActivityImpact = "Logbook_Overview_ActivityImpact";
        String Logbook_Overview_ActivityImpact_info = "Logbook_Overview_ActivityImpact_info";
        String Logbook_Overview_Dosing_1mo = "Logbook_Overview_Dosing_1mo";
        String Logbook_Overview_Dosing_1wk = "Logbook_Overview_Dosing_1wk";
        String Logbook_Overview_Dosing_2wk = "Logbook_Overview_Dosing_2wk";
        String Logbook_Overview_Dosing_3mo = "Logbook_Overview_Dosing_3mo";
        String Logbook_Overview_Dosing_3wk = "Logbook_Overview_Dosing_3wk";
        String Logbook_Overview_Dosing_6mo = "Logbook_Overview_Dosing_6mo";
        String Logbook_Overview_FoodImpact = "Logbook_Overview_FoodImpact";
        String Logbook_Overview_FoodImpact_info = "Logbook_Overview_FoodImpact_info";
        String Logbook_Overview_GlucoseImpact_14d = "Logbook_Overview_GlucoseImpact_14d";
        String Logbook_Overview_GlucoseImpact_21d = "Logbook_Overview_GlucoseImpact_21d";
        String Logbook_Overview_GlucoseImpact_30d = "Logbook_Overview_GlucoseImpact_30d";
        String Logbook_Overview_GlucoseImpact_7d = "Logbook_Overview_GlucoseImpact_7d";
        String Logbook_Overview_GlucoseImpact_Activity = "Logbook_Overview_GlucoseImpact_Activity";
        String Logbook_Overview_GlucoseImpact_Food = "Logbook_Overview_GlucoseImpact_Food";
        String Logbook_Overview_GlucoseImpact_back = "Logbook_Overview_GlucoseImpact_back";
        String Logbook_Overview_StepsImpact = "Logbook_Overview_StepsImpact";
        String Logbook_Overview_Weight_1mo = "Logbook_Overview_Weight_1mo";
        String Logbook_Overview_Weight_1wk = "Logbook_Overview_Weight_1wk";
        String Logbook_Overview_Weight_2wk = "Logbook_Overview_Weight_2wk";
        String Logbook_Overview_Weight_3mo = "Logbook_Overview_Weight_3mo";
        String Logbook_Overview_Weight_3wk = "Logbook_Overview_Weight_3wk";
        String Logbook_Overview_Weight_6mo = "Logbook_Overview_Weight_6mo";
        String Logbook_SLP_AddEntry = "Logbook_SLP_AddEntry";
        String Logbook_SLP_ConnectHFT = "Logbook_SLP_ConnectHFT";
        String Logbook_SLP_DeleteEntry = "Logbook_SLP_DeleteEntry";
        String Logbook_SLP_EditEntry = "Logbook_SLP_EditEntry";
        String Logbook_SLP_EditValue_Cancel = "Logbook_SLP_EditValue_Cancel";
        String Logbook_SLP_EditValue_Save = "Logbook_SLP_EditValue_Save";
        String Logbook_SLP_Notes = "Logbook_SLP_Notes";
        String Logbook_SLP_Rating = "Logbook_SLP_Rating";
        String Logbook_Safety_Attestation_link = "Logbook_SafetyAttestationLink";
        String Logbook_Trends_AGP = "Logbook_Trends_AGP";
        String Logbook_Trends_Access = "Logbook_Trends_Access";
        String Logbook_Trends_BGByDayOfTheWeek_Info = "Logbook_Trends_BGByDayOfTheWeek_Info";
        String Logbook_Trends_BGByDayToDay_Info = "Logbook_Trends_BGByDayToDay_Info";
        String Logbook_Trends_BGByMeal_Info = "Logbook_Trends_BGByMeal_Info";
        String Logbook_Trends_BGByTimeOfDay_Info = "Logbook_Trends_BGByTimeOfDay_Info";
        String Logbook_Trends_BGSummary = "Logbook_Trends_BGSummary";
        String Logbook_Trends_BGSummary_Back = "Logbook_Trends_BGSummary_Back";
        String Logbook_Trends_BG_1mo = "Logbook_Trends_BG_1mo";
        String Logbook_Trends_BG_1wk = "Logbook_Trends_BG_1wk";
        String Logbook_Trends_BG_2wk = "Logbook_Trends_BG_2wk";
        String Logbook_Trends_BG_3mo = "Logbook_Trends_BG_3mo";
        String Logbook_Trends_BG_3wk = "Logbook_Trends_BG_3wk";
        String Logbook_Trends_BG_6mo = "Logbook_Trends_BG_6mo";
        String Logbook_Trends_BPByDayOfTheWeek_Info = "Logbook_Trends_BPByDayOfTheWeek_Info";
        String Logbook_Trends_BPByDayToDay_Info = "Logbook_Trends_BPByDayToDay_Info";
        String Logbook_Trends_BPByTimeOfDay_Info = "Logbook_Trends_BPByTimeOfDay_Info";
        String Logbook_Trends_BP_1mo = "Logbook_Trends_BP_1mo";
        String Logbook_Trends_BP_1wk = "Logbook_Trends_BP_1wk";
        String Logbook_Trends_BP_2wk = "Logbook_Trends_BP_2wk";
        String Logbook_Trends_BP_3mo = "Logbook_Trends_BP_3mo";
        String Logbook_Trends_BP_3wk = "Logbook_Trends_BP_3wk";
        String Logbook_Trends_BP_6mo = "Logbook_Trends_BP_6mo";
        String Logbook_Trends_WeightTracking_Info = "Logbook_Trends_WeightTracking_Info";
        String Logbook_Vegs_AddEntry = "Logbook_Vegs_AddEntry";
        String Logbook_WT_AddEntry = "Logbook_WT_AddEntry";
        String Logbook_WT_ChangeGoal = "Logbook_WT_ChangeGoal";
        String Logbook_WT_DeleteEntry = "Logbook_WT_DeleteEntry";
        String Logbook_WT_EditEntry = "Logbook_WT_EditEntry";
        String Logbook_WT_EditValue = "Logbook_WT_EditValue";
        String Logbook_WT_EditValue_Cancel = "Logbook_WT_EditValue_Cancel";
        String Logbook_WT_EditValue_Save = "Logbook_WT_EditValue_Save";
        String Logbook_WT_RemoveGoal = "Logbook_WT_RemoveGoal";

        String MEAL_Breakfast_Build_Recipe = "MEAL_Breakfast_Build_Recipe";
        String MEAL_Breakfast_Recipe_Add = "MEAL_Breakfast_Recipe_Add";
        String MEAL_Breakfast_Build_OwnFood = "MEAL_Breakfast_Build_OwnFood";
        String MEAL_Breakfast_Build_Database = "MEAL_Breakfast_Build_Database";

        String MEAL_Lunch_Build_Recipe = "MEAL_Lunch_Build_Recipe";
        String MEAL_Lunch_Build_OwnFood = "MEAL_Lunch_Build_OwnFood";
        String MEAL_Lunch_Build_Database = "MEAL_Lunch_Build_Database";

        String MEAL_Dinner_Build_Recipe = "MEAL_Dinner_Build_Recipe";
        String MEAL_Dinner_Build_OwnFood = "MEAL_Dinner_Build_OwnFood";
        String MEAL_Dinner_Build_Database = "MEAL_Dinner_Build_Database";

        String MEAL_Snack_Build_Recipe = "MEAL_Snack_Build_Recipe";
        String MEAL_Snack_Build_OwnFood = "MEAL_Snack_Build_OwnFood";
        String MEAL_Snack_Build_Database = "MEAL_Snack_Build_Database";

        String MEAL_Grocery_Create = "MEAL_Grocery_Create";
        String MEAL_Grocery_View = "MEAL_Grocery_View";
        String MEAL_Grocery_Export = "MEAL_Grocery_Export";
        String MEAL_Grocery_Back = "MEAL_Grocery_Back";
        String MEAL_Grocery_AddIngredient = "MEAL_Grocery_AddIngredient";
        String MEAL_ShopOnline_Cancel = "MEAL_ShopOnline_Cancel";
        String MEAL_Grocery_AddIngredient_Done = "MEAL_Grocery_AddIngredient_Done";
        String MEAL_Grocery_AddIngredient_Back = "MEAL_Grocery_AddIngredient_Back";

        String Login_Password_LogIn = "Login_Password_LogIn";
        String Login_Password_Failed = "Login_Password_Failed";
        String Login_Fingerprint_Enabled = "Login_Fingerprint_Enabled";
        String Login_Fingerprint_Failed = "Login_Fingerprint_Failed";
        String Login_ForgotPW_Password = "Login_ForgotPW_Password";
        String Login_ForgotPW_Success = "Login_ForgotPW_Success";
        String Login_ForgotPW_Next = "Login_ForgotPW_Next";
        String Login_ForgotPW_LogIn = "Login_ForgotPW_LogIn";
        String Login_ForgotPW_Back2 = "Login_ForgotPW_Back2";
        String Login_ForgotPW_Back = "Login_ForgotPW_Back";
        String Login_ForgotPW_Next2 = "Login_ForgotPW_Next2";
        String Login_ForgotUN_Username = "Login_ForgotUN_Username";
        String Login_ForgotUN_Success = "Login_ForgotUN_Success";
        String Login_ForgotUN_Back2 = "Login_ForgotUN_Back2";
        String Login_ForgotUN_Next2 = "Login_ForgotUN_Next2";
        String Login_UN_Entry = "Login_UN_Entry";
        String Login_PW_Entry = "Login_PW_Entry";
        String Login_Email_Entry = "Login_Email_Entry";
        String Login_App_Entry = "Login_App_Entry";
        String Login_FAQ_View = "Login_FAQ_View";
        String Login_ForgotYourPIN = "Login_ForgotYourPIN";
        String Login_FaceID_Failed = "Login_FaceID_Failed";
        String Login_SignIn_Google = "Login_SignIn_Google";
        String Login_SignIn_Apple = "Login_SignIn_Apple";
        String Login_FaceID_Enabled = "Login_FaceID_Enabled";
        String Login_TouchID_Failed = "Login_TouchID_Failed";
        String Login_ForgotUN_Back = "Login_ForgotUN_Back";
        String Login_ForgotUN_Next = "Login_ForgotUN_Next";
        String Login_TouchID_Enabled = "Login_TouchID_Enabled";
        String Login_Logbook_Complete_No = "Login_Logbook_Complete_No";
        String Login_Logbook_Complete_Yes = "Login_Logbook_Complete_Yes";
        String Login_PIN_Failed = "Login_PIN_Failed";
        String Login_PIN_Success = "Login_PIN_Success";

        String MORE_ABOUT_PRIVACY_POLICY_CLICK = "More_PrivacyPolicy_View";

        String MANAGINGHEARTFAILURE_VIDEO_ACTION = "ManagingHeartFailure_Video_ACTION";
        String MORE_ABOUT_SAFETYATTESTATION_CLICK = "More_About_SafetyAttestationLink";
        String MED_INSULIN_NOT_SUPPORTED_DIALOG_OK_BUTTON_CLICK = "More_MEDS_AddMed_INS_NoSupport_OK";
        String METER_ORDER_SUCCESS = "meter_order_success";
        String MORE_ABOUT_CONSUMER_PRIVACY_NOTICES_CLICK = "More_CPN_View";
        String MORE_ABOUT_TERMS_OF_USE_CLICK = "More_TOU_View";

        String MedRESO_IdentifyRealMedicine = "MedRESO_IdentifyRealMedicine";
        String MedRESO_ZepboundLink = "MedRESO_ZepboundLink";
        String MedRESO_Zepbound_HowtoUse = "MedRESO_Zepbound_HowtoUse";
        String MedRESO_Zepbound_SupplyStatus = "MedRESO_Zepbound_SupplyStatus";
        String MedRESO_Zepbound_Savings = "MedRESO_Zepbound_Savings";
        String MedRESO_Zepbound_Savings_fullterm = "MedRESO_Zepbound_Savings_fullterm";
        String MedRESO_LillyDirect = "MedRESO_LillyDirect";
        String MedRESO_MounjaroLink = "MedRESO_MounjaroLink";
        String MedRESO_Mounjaro_HowtoUse = "MedRESO_Mounjaro_HowtoUse";
        String MedRESO_Mounjaro_SupplyStatus = "MedRESO_Mounjaro_SupplyStatus";
        String MedRESO_Mounjaro_Savings = "MedRESO_Mounjaro_Savings";
        String MedRESO_Mounjaro_Savings_fullterm = "MedRESO_Mounjaro_Savings_fullterm";
        String MedRESO_VialSavings = "MedRESO_VialSavings";

        String MESSAGESVIEW_USERSFROMHAMBURGERICONCLICK = "MessagesView_UsersFromHamburgerIconClick";
        String MESSAGESVIEW_SELECTEDFILTER = "MessagesView_SelectedFilter";

        String MEDICATIONS_REMINDER_BREAKFAST_MEDS = "Medications_Reminder_Breakfast_Meds";
        String MEDICATIONS_SCHEDULE_MEALTYPE_MEDSUPDATE = "Medications_Schedule_MEALTYPE_MedsUpdate";
        String MEDICATIONS_VIEW = "Medications_View";
        String MEDICATIONS_EDITPRESCIPTION = "Medications_EditPresciption";
        String MEDICATIONS_ADDPRESCIPTION = "Medications_AddPresciption";

        String MEDS_ChangeMed_Back = "MEDS_ChangeMed_Back";
        String MEDS_ChangeMed_Cancel = "MEDS_ChangeMed_Cancel";
        String MEDS_ChangeMed_Condition_OSA = "MEDS_ChangeMed_Condition_OSA";
        String MEDS_ChangeMed_Condition_obesity = "MEDS_ChangeMed_Condition_obesity";
        String MEDS_ChangeMed_Confirm = "MEDS_ChangeMed_Confirm";
        String MEDS_ChangeMed_Indication_Back = "MEDS_ChangeMed_Indication_Back";
        String MEDS_ChangeMed_Indication_Next = "MEDS_ChangeMed_Indication_Next";
        String MEDS_ChangeMed_Next = "MEDS_ChangeMed_Next";
        String MEDS_ChangeMed_OSA_Yes = "MEDS_ChangeMed_OSA_Yes";
        String MEDS_ChangeMed_SafetyAttest_Accept = "MEDS_ChangeMed_SafetyAttest_Accept";
        String MEDS_ChangeMed_SafetyAttest_Back = "MEDS_ChangeMed_SafetyAttest_Back";
        String MEDS_ChangeMed_SafetyAttest_Continue = "MEDS_ChangeMed_SafetyAttest_Continue";
        String MEDS_ChangeMed_SafetyAttest_FDA_num = "MEDS_ChangeMed_SafetyAttest_FDA_num";
        String MEDS_ChangeMed_SafetyAttest_FDA_web = "MEDS_ChangeMed_SafetyAttest_FDA_web";
        String MEDS_ChangeMed_SafetyAttestation = "MEDS_ChangeMed_SafetyAttestation";
        String MEDS_ChangeMed_SafetyAttestationScroll = "MEDS_ChangeMed_SafetyAttestationScroll";
        String MEDS_ChangeMed_SafetyAttestation_Back = "MEDS_ChangeMed_SafetyAttestation_Back";
        String MEDS_ChangeMed_Type_Pen = "MEDS_ChangeMed_Type_Pen";
        String MEDS_ChangeMed_Type_Vial = "MEDS_ChangeMed_Type_Vial";
        String MEDS_ChangeMed_Yes = "MEDS_ChangeMed_Yes";
        String MEDS_ChangeMed_Yes_date = "MEDS_ChangeMed_Yes_date";
        String MEDS_Reminders_ON = "MEDS_Reminders_ON";
        String MEDS_SafetyAttest_FDA_web_Continue = "MEDS_SafetyAttest_FDA_web_Continue";
        String MEDS_SafetyAttest_FDA_web_GoBack = "MEDS_SafetyAttest_FDA_web_GoBack";

        String MYPREFERENCES_VIEW = "MyPreferences_View";
        String MYDAILYSCHEDULE_REVIEW_SETTINGS = "MyDailySchedule_Review_Settings";
        String MYPROFILE_REVIEW_SETTINGS = "MyProfile_Review_Settings";

        String MEDICALHISTORY_DETAILS_ADDED = "MedicalHistory_Details_Added";
        String MODIFY_STRIP_SUBSCRIPTION_VIEW = "modify_strip_subscription_view";
        String MODIFY_STRIP_SUBSCRIPTION_SAVE_BUTTON_CLICK = "modify_strip_subscription_SAVE_BUTTON_CLICK";
        String MODIFY_STRIP_SUBSCRIPTION_SUCCESS = "modify_strip_subscription_success";
        String MY_STRIP_SUBSCRIPTION_VIEW = "my_strip_subscription_view";
        String MY_STRIP_SUBSCRIPTION_CHANGE_ADDRESS_BUTTON_CLICK = "my_strip_subscription_change_address_button_click";
        String MY_STRIP_SUBSCRIPTION_RESTART_SUBSCRIPTION_BUTTON_CLICK = "my_strip_subscription_restart_subscription_button_click";

        String More_AP_Reminders_View = "More_AP_Reminders_View";
        String More_About_Back = "More_About_Back";
        String More_About_NPP_View = "More_About_NPP_View";
        String More_About_PrivacyPolicy_View = "More_About_PrivacyPolicy_View";
        String More_About_TOU_View = "More_About_TOU_View";
        String More_About_View = "More_About_View";
        String More_AdditionalFeatures_Access = "More_AdditionalFeatures_Access";
        String More_App_LogOut = "More_App_LogOut";
        String More_App_LogOut_No = "More_App_LogOut_No";
        String More_App_LogOut_Yes = "More_App_LogOut_Yes";
        String More_CD_Access = "More_CD_Access";
        String More_CD_Back = "More_CD_Back";
        String More_DISC_Access = "More_DISC_Access";
        String More_DISC_Back = "More_DISC_Back";
        String More_Feedback_Save_Success = "More_Feedback_Save_Success";
        String More_Feedback_Select_Subject_ = "More_Feedback_Select_Subject_";
        String More_Feedback_View = "More_Feedback_View";
        String More_HIN_Access = "More_HIN_Access";
        String More_HIN_BM_Access = "More_HIN_BM_Access";
        String More_HIN_BM_Back = "More_HIN_BM_Back";
        String More_HIN_Back = "More_HIN_Back";
        String More_HIN_CLIN_Access = "More_HIN_CLIN_Access";
        String More_HIN_CLIN_EjFraction_AddIcon_Click = "More_HIN_CLIN_EjFraction_AddIcon_Click";
        String More_HIN_CLIN_EjFraction_Entry_Save = "More_HIN_CLIN_EjFraction_Add_Save";
        String More_HIN_CLIN_EjFraction_select = "More_HIN_CLIN_EjFraction_select";
        String More_HIN_CLIN_Ej_Fraction_Delete_Entry = "More_HIN_CLIN_Ej_Fraction_Delete_Entry";
        String More_HIN_CLIN_FtGlucose_AddIcon_Click = "More_HIN_CLIN_FtGlucose_AddIcon_Click";
        String More_HIN_CLIN_FtGlucose_Delete_Entry = "More_HIN_CLIN_FtGlucose_Delete_Entry";
        String More_HIN_CLIN_FtGlucose_Entry_Save = "More_HIN_CLIN_FtGlucose_Entry_Save";
        String More_HIN_CLIN_FtGlucose_select = "More_HIN_CLIN_FtGlucose_select";
        String More_HIN_LIFE_Access = "More_HIN_LIFE_Access";
        String More_HIN_LIFE_Back = "More_HIN_LIFE_Back";
        String More_HIN_MHX_Access = "More_HIN_MHX_Access";
        String More_HIN_MHX_Back = "More_HIN_MHX_Back";
        String More_HIN_PREV_Access = "More_HIN_PREV_Access";
        String More_HIN_PREV_DentalExam_AddIcon_Click = "More_HIN_PREV_DentalExam_AddIcon_Click";
        String More_HIN_PREV_DentalExam_Delete_Entry = "More_HIN_PREV_DentalExam_Delete_Entry";
        String More_HIN_PREV_DentalExam_Entry_Save = "More_HIN_PREV_DentalExam_Entry_Save";
        String More_HIN_PREV_DentalExam_select = "More_HIN_PREV_DentalExam_select";
        String More_HIN_SVR_Access = "More_HIN_SVR_Access";
        String More_Help_Access = "More_Help_Access";
        String More_Help_Back = "More_Help_Back";
        String More_Help_ContactUs_Back = "More_Help_ContactUs_Back";
        String More_Help_ContactUs_SupportLink = "More_Help_ContactUs_SupportLink";
        String More_Help_ContactUs_SupportNumber = "More_Help_ContactUs_SupportNumber";
        String More_Help_ContactUs_View = "More_Help_ContactUs_View";

	public static final String ONBOARDING_METER_ORDER_BUTTONCLICK = "OnBoarding_MeterOrderButtonClick";
	public static final String ONBOARDING_ADDMEDICATION_MEDSADDSUCCESS = "OnBoarding_AddMedication_MedsAddSuccess";
	public static final String ONBOARDING_ADDMEDICATION_MEDSADDINGSKIP = "OnBoarding_AddMedication_MedsAddingSkip";
	public static final String ONBOARDING_STRIP_SUBSCRIPTION_SUBSCRIBE_BUTTON_CLICK = "OnBoarding_Strip_subscription_Subscribe_button_click";
	public static final String ONBOARDING_CREATE_STRIP_SUBSCRIPTION_SUCCESS = "OnBoarding_Create_Strip_subscription_Success";
	public static final String ONBOARDING_ADDNEWENTRY_SKIPPED = "OnBoarding_AddNewEntry_Skipped";

	public static final String ONBOARDING_CONNECTTEMPOBGMETER_INSTRUCTION1_SKIP_BUTTON_CLICK = "All_BGM_TBGM_Skip1";
	public static final String ONBOARDING_CONNECTTEMPOBGMETER_INSTRUCTION1_NEXT_BUTTON_CLICK = "All_BGM_TBGM_Next1";
	public static final String ONBOARDING_CONNECTTEMPOBGMETER_INSTRUCTION1_BACK_BUTTON_CLICK = "All_BGM_TBGM_Back1";
	public static final String ONBOARDING_CONNECTTEMPOBGMETER_INSTRUCTION2_SKIP_BUTTON_CLICK = "All_BGM_TBGM_Skip2";
	public static final String ONBOARDING_CONNECTTEMPOBGMETER_INSTRUCTION2_NEXT_BUTTON_CLICK = "All_BGM_TBGM_Next2";
	public static final String ONBOARDING_CONNECTTEMPOBGMETER_INSTRUCTION3_SKIP_BUTTON_CLICK = "All_BGM_TBGM_Skip3";
	public static final String ONBOARDING_CONNECTTEMPOBGMETER_INSTRUCTION3_NEXT_BUTTON_CLICK = "All_BGM_TBGM_Next3";
	public static final String ONBOARDING_CONNECTTEMPOBGMETER_INSTRUCTION4_SKIP_BUTTON_CLICK = "All_BGM_TBGM_Skip4";
	public static final String ONBOARDING_CONNECTTEMPOBGMETER_INSTRUCTION4_NEXT_BUTTON_CLICK = "All_BGM_TBGM_Next4";
	public static final String ONBOARDING_CONNECTTEMPOBGMETER_INSTRUCTION5_SKIP_BUTTON_CLICK = "All_BGM_TBGM_Skip5";
	public static final String ONBOARDING_CONNECTTEMPOBGMETER_INSTRUCTION5_NEXT_BUTTON_CLICK = "All_BGM_TBGM_Next5";
	public static final String ONBOARDING_CONNECTTEMPOBGMETER_PIN_INSTRUCTION_NEXT_BUTTON_CLICK = "All_BGM_TBGM_Next6";

	public static final String ONBOARDING_ADDNEWENTRY_MULTICATEGORIES = "OnBoarding_AddNewEntry_MultiCategories";
	public static final String ONBOARDING_BGREMINDER_SKIPPED = "OnBoarding_BgReminder_Skipped";
	public static final String ONBOARDING_BGREMINDER_TURNEDON = "OnBoarding_BgReminder_TurnedOn";
	public static final String ONBOARDING_TEMPOBGMETER_READYTOSTART_OK_BUTTON_CLICK = "ONB_TempoSmart_Ready_OK";
	public static final String ONBOARDING_CONNECTTEMPOBGMETER_INSTRUCTION1_HAVINGTROUBLE_VIEW = "All_BGM_TBGM_Trouble1";
	public static final String ONBOARDING_CONNECTTEMPOBGMETER_INSTRUCTION2_HAVINGTROUBLE_VIEW = "All_BGM_TBGM_Trouble2";
	public static final String ONBOARDING_CONNECTTEMPOBGMETER_INSTRUCTION3_HAVINGTROUBLE_VIEW = "All_BGM_TBGM_Trouble3";
	public static final String ONBOARDING_CONNECTTEMPOBGMETER_INSTRUCTION4_HAVINGTROUBLE_VIEW = "All_BGM_TBGM_Trouble4";
	public static final String ONBOARDING_CONNECTTEMPOBGMETER_INSTRUCTION5_HAVINGTROUBLE_VIEW = "All_BGM_TBGM_Trouble5";
	public static final String ONBOARDING_CONNECTTEMPOBGMETER_WELCOME_SKIP_BUTTON_CLICK = "ONB_TBGM_Skip";
	public static final String ONBOARDING_CONNECTTEMPOBGMETER_WELCOME_CONNECT_BUTTON_CLICK = "ONB_TBGM_Connect";
	public static final String ONBOARDING_TEMPOBGMETER_SUCCESS_OK_BUTTON_CLICK = "All_TBGM_Success_OK";
	public static final String ONBOARDING_TEMPOBGMETER_SUCCESS_BACK_BUTTON_CLICK = "All_TBGM_Success_Back";
	public static final String ONBOARDING_CONNECTTSB_WELCOME_SKIP_BUTTON_CLICK = "All_TSB_Pair_Skip";
	public static final String ONBOARDING_CONNECTTSB_WELCOME_CONNECTSMARTBUTTON_BUTTON_CLICK = "All_TSB_Pair_Connect";
	public static final String ONBOARDING_CONNECTTSB_INSTRUCTION1_NEXT_BUTTON_CLICK = "All_TSB_SmartButton_Next1";
	public static final String ONBOARDING_CONNECTTSB_INSTRUCTION1_HAVINGTROUBLE_VIEW = "All_TSB_SmartButton_Trouble1";
	public static final String ONBOARDING_CONNECTTSB_INSTRUCTION1_SKIP_BUTTON_CLICK = "All_TSB_SmartButton_Skip1";
	public static final String ONBOARDING_CONNECTTSB_INSTRUCTION2_NEXT_BUTTON_CLICK = "All_TSB_SmartButton_Next2";
	public static final String ONBOARDING_CONNECTTSB_INSTRUCTION2_HAVINGTROUBLE_VIEW = "All_TSB_SmartButton_Trouble2";
	public static final String ONBOARDING_CONNECTTSB_INSTRUCTION2_SKIP_BUTTON_CLICK = "All_TSB_SmartButton_Skip2";
	public static final String ONBOARDING_CONNECTTSB_INSTRUCTION3_CONNECTSMARTBUTTON_BUTTON_CLICK = "All_TSB_SmartButton_Connect3";
	public static final String ONBOARDING_CONNECTTSB_INSTRUCTION3_HAVINGTROUBLE_VIEW = "All_TSB_SmartButton_Trouble3";
	public static final String ONBOARDING_CONNECTTSB_INSTRUCTION3_SKIP_BUTTON_CLICK = "All_TSB_SmartButton_Skip3";
	public static final String ONBOARDING_CONNECTTSB_SEARCHINGRESULT_CONNECT_BUTTON_CLICK = "All_TSB_SmartButton_Pair";
	public static final String ONBOARDING_CONNECTTSB_SEARCHINGRESULT_BACK_BUTTON_CLICK = "All_TSB_SmartButton_Back4";
	public static final String ONBOARDING_CONNECTTSB_SEARCHINGRESULT_UNABLETOPAIR_VIEW = "All_TSB_Unabletopair_View";
	public static final String ONBOARDING_CONNECTTSB_SEARCHINGRESULT_UNABLETOPAIR_OK_BUTTON_CLICK = "All_TSB_Unabletopair_Ok";
	public static final String ONBOARDING_CONNECTTSB_SEARCHINGRESULT_SMARTBUTTONNOTFOUND_VIEW = "All_TSB_SmartButtonNotFound_View";
	public static final String ONBOARDING_CONNECTTSB_SEARCHINGRESULT_SMARTBUTTONNOTFOUND_OK_BUTTON_CLICK = "All_TSB_SmartButtonNotFound_Ok";
	public static final String ONBOARDING_CONNECTTSB_SEARCHINGRESULT_MULTIPLEDEVICESFOUND_VIEW = "All_TSB_MultipleDevicesFound_View";
	public static final String ONBOARDING_CONNECTTSB_SEARCHINGRESULT_MULTIPLEDEVICESFOUND_TRYAGAIN_BUTTON_CLICK = "All_TSB_MultipleDevicesFound_TryAgain";
	public static final String ONBOARDING_CONNECTTSB_SEARCHINGRESULT_MULTIPLEDEVICESFOUND_CANCEL_BUTTON_CLICK = "All_TSB_SmartButton_Cancel";
	public static final String ONBOARDING_CONNECTTSB_SEARCHINGRESULT_BLUETOOTHPAIRINGFAILED_VIEW = "All_TSB_BluetoothPairingFailed_View";
	public static final String ONBOARDING_CONNECTTSB_SEARCHINGRESULT_BLUETOOTHPAIRINGFAILED_TRYAGAIN_BUTTON_CLICK = "All_TSB_BluetoothPairingFail_TryAgain";
	public static final String ONBOARDING_CONNECTTSB_SEARCHINGRESULT_BLUETOOTHPAIRINGFAILED_CANCEL_BUTTON_CLICK = "All_TSB_BluetoothPairingFail_Cancel";
	public static final String ONBOARDING_CONNECTTSB_SEARCHINGRESULT_PAIRINGREQUESTALERT_VIEW = "All_TSB_PairRequestAlert_View";
	public static final String ONBOARDING_CONNECTTSB_VIDEO_CONTINUE_BUTTON_CLICK = "All_TSB_video_continue";
	public static final String ONBOARDING_CONNECTTSB_SUCCESS_ADDMEDICATION_BUTTON_CLICK = "All_TSB_SmartButton_AddMedication";
	public static final String ONBOARDING_CONNECTTSB_SUCCESS_BACK_BUTTON_CLICK = "All_TSB_SmartButton_Back";
	public static final String ONBOARDING_CONGRATULATION_LETSDOOT_CLICK = "REG_Start_LetsDoThis";
	public static final String ONBOARDING_CONGRATULATION_NEXT_CLICK = "REG_Congratulations_Next";
	public static final String ONBOARDING_DPPSUCCESS_FINISHLATER_CANCEL_CLICK = "REG_LabResults_FinishLater_Cancel";
	public static final String ONBOARDING_DPPSUCCESS_FINISHLATER_LOGOUT_CLICK = "REG_LabResults_FinishLater_PI";
	public static final String ONBOARDING_SCALE_SHIP_FINISHLATER_CANCEL_CLICK = "REG_ScaleShipped_FinishLater_Cancel";
	public static final String ONBOARDING_SCALE_SHIP_FINISHLATER_LOGOUT_CLICK = "REG_ScaleShipped_FinishLater_PI";
	public static final String ONBOARDING_CONGRATULATION_HELP_CLICK = "REG_Congratulations_Help";
	public static final String ONBOARDING_DPPSUCCESS_UPLOAD_NEXT_CLICK = "REG_LabResults_Upload_Next";
	public static final String ONBOARDING_SCALE_SHIP_BACK_CLICK = "REG_ScaleShipped_Back";
	public static final String ONBOARDING_SCALE_SHIP_FINISHLATER_CLICK = "REG_ScaleShipped_FinishLater";
	public static final String ONBOARDING_SCALE_SHIP_NEEDHELP_CLICK = "REG_ScaleShipped_NeedHelp";
	public static final String ONBOARDING_SCALE_SHIP_NEXT_CLICK = "REG_ScaleShipped_Next";
	public static final String ONBOARDING_SCALE_SHIP_NEEDHELP_CANCEL_CLICK = "REG_ScaleShipped_Help_Cancel";
	public static final String ONBOARDING_SCALE_SHIP_NEEDHELP_CALL_CLICK = "REG_ScaleShipped_Help_Call";
	public static final String ONBOARDING_PAIRSCALE_BACK_CLICK = "REG_PairScale_Back";
	public static final String ONBOARDING_PAIRSCALE_FINISHLATER_CLICK = "REG_PairScale_FinishLater";
	public static final String ONBOARDING_PAIRSCALE_FINISHLATER_PI_CLICK = "REG_PairScale_FinishLater_PI";
	public static final String ONBOARDING_PAIRSCALE_FINISHLATER_CANCEL_CLICK = "REG_PairScale_FinishLater_Cancel";
	public static final String ONBOARDING_PAIRSCALE_NEED_HELP_CLICK = "REG_PairScale_NeedHelp";
	public static final String ONBOARDING_PAIRSCALE_NEED_HELP_CANCEL_CLICK = "REG_PairScale_Help_Cancel";
	public static final String ONBOARDING_PAIRSCALE_NEED_HELP_CALL_CLICK = "REG_PairScale_Help_Call";
	public static final String ONBOARDING_PAIRSCALE_NEXT_CLICK = "REG_PairScale_Next";
	public static final String ONBOARDING_DPPSUCCESS_NEXT_CLICK = "REG_LabResults_Next";
	public static final String ONBOARDING_DPPSUCCESS_CANCEL_CLICK = "REG_LabResults_Cancel";
	public static final String ONBOARDING_DPPSUCCESS_NEED_HELP_CLICK = "REG_LabResults_NeedHelp";
	public static final String ONBOARDING_DPPSUCCESS_FINISHLATER_CLICK = "REG_LabResults_FinishLater";
	public static final String ONBOARDING_DPPSUCCESS_NEED_HELP_CANCEL_CLICK = "REG_LabResults_Help_Cancel";
	public static final String ONBOARDING_DPPSUCCESS_NEED_HELP_CALL_CLICK = "REG_LabResults_Help_Call";
	public static final String ONBOARDING_DPPSUCCESS_SELECT_PICTURE_CLICK = "REG_LabResults_SelectPicture";
	public static final String ONBOARDING_DPPSUCCESS_TAKE_PHOTO_CLICK = "REG_LabResults_TakePhoto";
	public static final String ONBOARDING_SELECT_INSULIN_MED_VIEW = "All_Select_Insulin_MedView";
	public static final String ONBOARDING_SELECT_INSULIN_BACK_BUTTON_CLICK = "All_SelectInsulin_Back";
	public static final String ONBOARDING_ADD_MEDICATION_SKIPPED = "OnBoarding_Add_Medication_Skipped";
	public static final String ONBOARDING_ADD_NEWENTRY_SKIP = "OnBoarding_Add_New_Entry_Skip";
	public static final String ONBOARDING_ADD_MEDICATION_ADD_INSULIN_QUIT = "OnBoarding_AddMedication_AddInsulinQuit";
	public static final String ONBOARDING_ADD_MEDICATION_INSULIN_SKIPPED = "OnBoarding_AddMedication_InsulinSkipped";
	public static final String ONBOARDING_ADD_MEDICATION_INSULIN_ADDED = "OnBoarding_AddMedication_InsulinAdded";

	public static final String NAVIGATE_LEARN_VIEW = "NAVIGATE_LEARN_VIEW";

	//Notifications
	public static final String NOTIFICATION_MEDICATIONREMINDER_MEDADDED = "Notification_MedicationReminder_MedAdded";
	public static final String NOTIFICATION_WTTRACKERREMINDER_WTADDED = "Notification_Wt.TrackerReminder_Wt.Added";
	public static final String NOTIF_WEEKLYCHALREM_REQUSTEDENTRIESADDED = "Notif_WeeklyChalRem_RequstedEntriesAdded";
	public static final String NOTIFICATION_MEDICATIONREMINDER_DISMISS = "Notification_MedicationReminder_Dismiss";

	/*********MORE SCREENS ************/
	public static final String More_RWBD_ShareWithFriends = "Rew_and_Bad_Shr_wth_Frnds";
	//************** More **************

	//Help
	public static final String More_Help_ContactUs_website = "More_Help_ContactUs_website";
	public static final String More_Help_ContactUs_number = "More_Help_ContactUs_number";
	public static final String More_Help_Videos_Access = "More_Help_Videos_Access";
	public static final String More_Help_Videos_Back = "More_Help_Videos_Back";
	public static final String More_Help_FAQs_Access = "More_Help_FAQs_Access";
	public static final String More_Help_FAQs_Back = "More_Help_FAQs_Back";
	public static final String More_Help_FAQs_Search = "More_Help_FAQs_Search";
	public static final String More_Help_DES_Access = "More_Help_DES_Access";
	public static final String More_Help_DES_Back = "More_Help_DES_Back";
	public static final String More_Help_UserGuide_Access = "More_Help_UserGuide_Access";
	public static final String More_Help_UserGuide_Back = "More_Help_UserGuide_Back";
	public static final String More_MHX_Pre_Yes_Select = "More_MHX_Pre_Yes_Select";
	public static final String More_MHX_Pre_No_Select = "More_MHX_Pre_No_Select";

	public static final String More_Med_Schedule_Save = "More_Med_Schedule_Save";

	//Medication Reminder
	public static final String More_MEDS_MedReminder_ToggleOn = "More_MEDS_MedReminder_ToggleOn";
	public static final String More_MEDS_MedReminder_ToggleOff = "More_MEDS_MedReminder_ToggleOff";
	public static final String More_MEDS_MedReminders = "More_MEDS_MedReminders";
	public static final String More_MEDS_Reminders_Set = "More_MEDS_Reminders_Set";
	public static final String More_MEDS_Reminders_Change = "More_MEDS_Reminders_Change";
	public static final String More_MEDS_Reminders_Save = "More_MEDS_Reminders_Save";
	public static final String More_MEDS_Reminders_Cancel = "More_MEDS_Reminders_Cancel";
	public static final String More_MEDS_EditMed_DayOfTheWeek = "More_MEDS_EditMed_DayOfTheWeek";
	public static final String More_MEDS_EditMed_Time = "More_MEDS_EditMed_Time";

	//RxInfo
	public static final String More_RxInfo_MJO = "More_RxInfo_MJO";
	public static final String More_RxInfo_ZEP = "More_RxInfo_ZEP";

	//IML Connect
	public static final String More_IML_Connect = "More_IML_Connect";

	//More settings, manage consents
	public static final String Mre_Settgs = "Mre_Settgs";
	public static final String Mre_Settgs_Back = "Mre_Settgs_Back";
	public static final String Mre_Settgs_Mnge_Con = "Mre_Settgs_Mnge_Con";
	public static final String Mre_Settgs_Mnge_Con_Back = "Mre_Settgs_Mnge_Con_Back";
	public static final String Mre_Settgs_Mnge_Con_to_all_On = "Mre_Settgs_Mnge_Con_to_all_On";
	public static final String Mre_Settgs_Mnge_Co_tno_all_Off = "Mre_Settgs_Mnge_Co_tno_all_Off";
	public static final String Mre_Settgs_Mnge_Con_Med_Res_On = "Mre_Settgs_Mnge_Con_Med_Res_On";
	public static final String Mre_Settgs_Mnge_Con_Med_Res_Off = "Mre_Settgs_Mnge_Con_Med_Res_Off";
	public static final String Mre_Settgs_Mnge_Con_Mrt_Res_On = "Mre_Settgs_Mnge_Con_Mrt_Res_On";
	public static final String Mre_Settgs_Mnge_Con_Mrt_Res_Off = "Mre_Settgs_Mnge_Con_Mrt_Res_Off";
	public static final String Mre_Settgs_Mnge_Con_Mrtng_On = "Mre_Settgs_Mnge_Con_Mrtng_On";
	public static final String Mre_Settgs_Mnge_Con_Mrtng_Off = "Mre_Settgs_Mnge_Con_Mrtng_Off";

	// MEDICATIONS
	public static final String More_MEDS_Access = "More_MEDS_Access";
	public static final String More_MEDS_Back = "More_MEDS_Back";
	public static final String More_MEDS_MedList = "More_MEDS_MedList";
	public static final String More_MEDS_MedList_Back = "More_MEDS_MedList_Back";
	public static final String More_MEDS_MedList_ChangeMed = "More_MEDS_MedList_ChangeMed";
	public static final String More_MEDS_EditMed_ChangeMed = "More_MEDS_EditMed_ChangeMed";
	public static final String More_MEDS_EditMed_ChangeCondition = "More_MEDS_EditMed_ChangeCondition";
	public static final String More_MEDS_AddMed = "More_MEDS_AddMed";
	public static final String More_MEDS_AddMed_Search = "More_MEDS_AddMed_Search";
	public static final String More_MEDS_AddMed_Save = "More_MEDS_AddMed_Save";
	public static final String More_MEDS_AddMed_Cancel = "More_MEDS_AddMed_Cancel";
	public static final String More_MEDS_AddMed_ImportMeds = "More_MEDS_AddMed_ImportMeds";
	public static final String More_MEDS_ImportMeds = "More_MEDS_ImportMeds";
	public static final String More_MEDS_AddMed_AddAnother = "More_MEDS_AddMed_AddAnother";
	public static final String More_MEDS_AddMed_Done = "More_MEDS_AddMed_Done";
	public static final String More_MEDS_EditMed = "More_MEDS_EditMed";
	public static final String More_MEDS_EditMed_Delete = "More_MEDS_EditMed_Delete";
	public static final String More_MEDS_EditMed_Save = "More_MEDS_EditMed_Save";
	public static final String More_MEDS_EditMed_Cancel = "More_MEDS_EditMed_Cancel";
	public static final String More_MEDS_Update_Save = "More_MEDS_Update_Save";
	public static final String More_MEDS_EditMed_Proceed = "More_MEDS_EditMed_Proceed";
	public static final String More_MEDS_AddMed_GLP1_Back = "More_MEDS_AddMed_GLP1_Back";
	public static final String More_MEDS_AddMed_GLP1_AddAnother = "More_MEDS_AddMed_GLP1_AddAnother";
	public static final String More_MEDS_AddMed_GLP1_Done = "More_MEDS_AddMed_GLP1_Done";
	public static final String More_MEDS_AddMed_GLP1_OK = "More_MEDS_AddMed_GLP1_OK";
	public static final String More_MEDS_AddMed_GLP1_LearnMore = "More_MEDS_AddMed_GLP1_LearnMore";
	public static final String More_MEDS_EditMed_GLP1_OK = "More_MEDS_EditMed_GLP1_OK";
	public static final String More_MEDS_AddMed_GLP1_Next = "More_MEDS_AddMed_GLP1_Next";

	// Rewards and Badges
	public static final String More_RWBD_Access = "More_RWBD_Access";
	public static final String More_RWBD_Back = "More_RWBD_Back";
	public static final String More_RWBD_EarnMorePoints = "More_RWBD_EarnMorePoints";
	public static final String More_RWBD_EarnMorePoints_X = "More_RWBD_EarnMorePoints_X";
	public static final String More_RWBD_PlatinumAchieved = "More_RWBD_PlatinumAchieved";
	public static final String More_RWBD_DiamondAchieved = "More_RWBD_DiamondAchieved";
	public static final String More_RWBD_EliteAchieved = "More_RWBD_EliteAchieved";
	public static final String More_RWBD_GoldAchieved = "More_RWBD_GoldAchieved";
	public static final String More_RWBD_SilverAchieved = "More_RWBD_SilverAchieved";

	// Settings
	public static final String More_SET_Access = "More_SET_Access";
	public static final String More_SET_Reminders_Access = "More_SET_Reminders_Access";
	public static final String More_SET_Back = "More_SET_Back";
	public static final String More_SET_DASC_Review = "More_SET_DASC_Review";
	public static final String More_SET_PREF_Review = "More_SET_PREF_Review";

	// Profile
	public static final String More_Profile_Access = "More_Profile_Access";

        String REGISTRATION_VIEW = "Registration_View";

        String REGISTRATION_SIGNUP_VIEW = "Registration_SignUp_View";

        String RECORD_MEDICATIONS_RECORD_INSULIN = "Record_Medications_record_insulin_used+";

        String REGISTRATION_GENDER_ENTRY_SUCCESS = "Registration_Gender_Entry_Success";

        String REGISTRATION_PATIENTAUTHLINK_VIEW = "Registration_PatientAuthLink_View";

        String REGISTRATION_EMAIL_ENTRY_SUCCESS = "Registration_Email_Entry_Success";

        String REGISTRATION_FIRSTNAME_ENTRY_SUCCESS = "Registration_FirstName_Entry_Success";

        String REGISTRATION_LASTNAME_ENTRY_SUCCESS = "Registration_LastName_Entry_Success";

        String REGISTRATION_PASSWORD_ENTRY_SUCCESS = "Registration_Password_Entry_Success";

        String REGISTRATION_PHONENUMBER_ENTRY_SUCCESS = "Registration_PhoneNumber_Entry_Success";

        String REGISTRATION_ACCESSCODE_ENTRY = "Registration_AcessCode_Entry_Success";

        String REGISTRATION_DOB_ENTRY_SUCCESS = "Registration_DOB_Entry_Success";

        String RECORDMEDICATIONS_MEALTYPE_MEDRECORDED = "RecordMedications_MealType_MedRecorded";

        String RECORDMEDICATIONS_TOOKALL_MEALTYPEMEDS = "RecordMedications_TookAll_MealTypeMeds";

        String RECMEDICATIONS_RECMEDS_RECINSULIN_USED = "RecMedications_RecMeds_RecInsulin_Used+";

        String PROVIDER_VIEW = "Provider_View";

        String OnBoarding_Set_Weight_Goal_Click =
                "OnBoarding_Set_Weight_Goal_Click";
        String OnBoarding_Weight_Confirm_Click =
                "OnBoarding_Weight_Confirm_Click";

        String OnBoarding_DPP_WeightScale_Done_Click =
                "OnBoarding_DPP_WeightScale_Done_Click";

        String OnBoarding_DPP_Pair_My_New_Scale_Weight =
                "OnBoarding_DPP_Pair_My_New_Scale_Weight";

        String OnBoarding_DPP_WeightedMySelf_Click =
                "OnBoarding_DPP_WeightedMySelf_Click";

        String OnBoarding_DPP_Capture_Photo =
                "OnBoarding_DPP_Capture_Photo";

        String OnBoarding_DPP_ShippingAddrs_Next_Click =
                "OnBoarding_DPP_ShippingAddrs_Next_Click";

        String REGISTRATION_GETSTARTED_BUTTON_CLICK = "REG_GetStarted";

        String REGISTRATION_TERMSOFUSESLINK_VIEW = "Registration_TermsOfUsesLink_View";

        String REGISTRATION_PRIVACYPOLICYLINK_VIEW = "Registration_PrivacyPolicyLink_View";

        String REGISTRATION_TYPEOFDIABETES_ENTERED = "Registration_TypeOfDiabetes_Entered";

        String REGISTRATION_MEDICATIONQUESTION_ENTERED = "Registration_MedicationQuestion_Entered";

        String REGISTRATION_CONFIRMPASSWORD_ENTERED = "Registration_ConfirmPassword_Entered";

        String REGISTRATION_TUTORIALBEGIN = "Registration_TutorialBegin";

        String REGISTRATION_TUTORIALCOMPLETE = "Registration_TutorialComplete";

        String REGISTRATION_INTRODUCTION_BACK_CLICK = "REG_GetStarted_Back";

        String REGISTRATION_INTRODUCTION_NEXT_CLICK = "REG_GetStarted_Next";

        String REGISTRATION_ACCESSCODE = "REG_ProgramID";

        // For InfoModal
        String REGISTRATION_ACCESSCODE_INFO_CLICK = "REG_ProgramID_Info";
        String REGISTRATION_ACCESSCODE_INFO_OK_CLICK = "REG_ProgramID_Info_Ok";
        String REGISTRATION_ACCESSCODE_NEXT_CLICK = "REG_ProgramID_Next";
        String REGISTRATION_ACCESSCODE_BACK_CLICK = "REG_ProgramID_Back";
        String REGISTRATION_INTRODUCTION_INFO_CLICK = "REG_GetStarted_ProgramID_Info";
        String REGISTRATION_INTRODUCTION_INFO_OK_CLICK = "REG_GetStarted_ProgramID_Info_Ok";
        String REGISTRATION_ACCESSCODE_NO_ID_CLICK = "REG_ProgramID_NoID";
        String REGISTRATION_ACCESSCODE_NO_ID_OK_CLICK = "REG_ProgramID_NoID_Ok";
        String REGISTRATION_ACCESSCODE_FAILURE = "REG_ProgramID_Incorrect";

        String REGISTRATION_BASICINFO_CONTINUE_BUTTON_CLICK = "REG_SignUp_Acct_Continue";
        String REGISTRATION_BASICINFO_LOGIN_BUTTON_CLICK = "REG_SignUp_Acct_LogIn";
        String REGISTRATION_BASICINFO_BACK_BUTTON_CLICK = "REG_SignUp_Acct_Back";

        String REGISTRATION_CREDENTIAL_CONTINUE_BUTTON_CLICK = "REG_SignUp_PW_SignUp";
        String PHONE_PERMISSION_AGREE_AND_CONTINUE_BUTTON_CLICK = "REG_SignUp_Phone_Agree";
        String PHONE_PERMISSION_PHONE_NUMBER_ENTRY_SUCCESS = "REG_PhonePermission_Phone_Entry_Success";
        String PHONE_PERMISSION_DO_NOT_AGREE_BUTTON_CLICK = "REG_SignUp_Phone_DontAgree";
        String PHONE_PERMISSION_BACK_BUTTON_CLICK = "REG_SignUp_Phone_Back";
        String REGISTRATION_CREDENTIAL_LOGIN_BUTTON_CLICK = "REG_SignUp_PW_LogIn";
        String REGISTRATION_CREDENTIAL_BACK_BUTTON_CLICK = "REG_SignUp_PW_Back";

        String REGISTRATION_INTENDEDUSE_AGREE_BUTTON_CLICK = "REG_SignUp_IntendedUse_Agree";
        String REGISTRATION_INTENDEDUSE_BACK_BUTTON_CLICK = "REG_SignUp_IntendedUse_Back";

        String REGISTRATION_TERMS_OF_USES_LINK_CLICK = "REG_SignUp_TOU_TOULink";
        String REGISTRATION_PRIVACY_POLICY_LINK_CLICKED = "REG_SignUp_TOU_PrivacyStatementLink";
        String REGISTRATION_TERMS_OF_PRIVACY_AGREE_BUTTON_CLICK = "REG_SignUp_TOU_Privacy_Agree";
        String REGISTRATION_TERMS_OF_PRIVACY_DO_NOT_AGREE_BUTTON_CLICK = "REG_SignUp_TOU_Privacy_DontAgree";
        String REGISTRATION_TERMS_OF_PRIVACY_BACK_BUTTON_CLICK = "REG_SignUp_TOU_Privacy_Back";

        String REGISTRATION_PRIVACY_POLICY_NEXT_CLICK = "REG_Consent_Next";
        String REGISTRATION_PRIVACY_POLICY_BACK_CLICK = "REG_Consent_Back";
        String REGISTRATION_PRIVACY_POLICY_PP_CLICK = "REG_Consent_PP";
        String REGISTRATION_PRIVACY_POLICY_PP_BACK_CLICK = "REG_Consent_PP_Back";
        String REGISTRATION_PRIVACY_POLICY_TOU_CLICK = "REG_Consent_TOU";
        String REGISTRATION_PRIVACY_POLICY_TOU_BACK_CLICK = "REG_Consent_TOU_Back";

        String REGISTRATION_PIN_ENTRY_CONTINUE_BUTTON_CLICK = "REG_SignUp_PIN_Continue";

        String REGISTRATION_FACEIDENABLED_ENTERED = "REG_FaceID_Enable_On";
        String REGISTRATION_TOUCHIDENABLED_ENTERED = "REG_TouchID_Enable_On";

        String REGISTRATION_MARKETING_OPT_IN_I_AGREE_BUTTON_CLICK = "REG_SignUp_OptIn_Agree";
        String REGISTRATION_MARKETING_OPT_IN_BACK_BUTTON_CLICK = "REG_SignUp_OptIn_Back";

        String REGISTRATION_NICE_WORK_OK_BUTTON_CLICK = "REG_SignUp_AllSetUp_Continue";

        String REGISTRATION_SUPPORT_BRAND = "REG_YourProgram";
        String REGISTRATION_SUPPORT_BRAND_NEXT_CLICK = "REG_YourProgram_Next";
        String REGISTRATION_SUPPORT_BRAND_BACK_CLICK = "REG_YourProgram_Back";
        String REGISTRATION_DISEASE_SELECTION = "REG_YourHealth";
        String REGISTRATION_DISEASE_SELECTION_NEXT_CLICK = "REG_YourHealth_Next";
        String REGISTRATION_DISEASE_SELECTION_BACK_CLICK = "REG_YourHealth_Back";
        String REGISTRATION_DISEASE_SELECTION_FINISHLATER_CLICK = "REG_YourHealth_FinishLater";
        String REGISTRATION_DISEASE_COMBINATION_BACK_CLICK = "REG_YourConditions_Back";
        String REGISTRATION_DISEASE_COMBINATION_NEXT_CLICK = "REG_YourConditions_Next";

        String REGISTRATION_USER_COMMUNICATION_NEXT_CLICK = "REG_Communications_Next";
        String REGISTRATION_USER_COMMUNICATION_BACK_CLICK = "REG_Communications_Back";
        String REGISTRATION_USER_COMMUNICATION_EMAIL_CONSENT_LINK_CLICK = "REG_Communications_EmailConsent";
        String REGISTRATION_USER_COMMUNICATION_PHONE_CONSENT_LINK_CLICK = "REG_Communications_PhoneConsent";
        String REGISTRATION_USER_COMMUNICATION_EMAIL_CONSENT_LINK_BACK_CLICK = "REG_Communications_EmailConsent_X";
        String REGISTRATION_USER_COMMUNICATION_PHONE_CONSENT_LINK_BACK_CLICK = "REG_Communications_PhoneConsent_X";
        String REGISTRATION_USER_COMMUNICATION_PHONE_CONSENT_LINK_CALL_CLICK = "REG_Communications_PhoneConsent_Call";

        String REGISTRATION_NEED_HELP_CLICK = "REG_All_NeedHelp";
        String REGISTRATION_NEED_HELP_CALL_CLICK = "REG_All_Help_Call";
        String REGISTRATION_NEED_HELP_CANCEL_CLICK = "REG_All_Help_Cancel";
        String REGISTRATION_FINISHLATER_CLICK = "REG_All_FinishLater";
        String REGISTRATION_FINISHLATER_CANCEL_CLICK = "REG_All_FinishLater_Cancel";
        String REGISTRATION_FINISHLATER_BUTTON_CLICK = "REG_All_FinishLater_PI";

        String REGISTRATION_PASSWORD_BACK_CLICK = "REG_CreatePW_Back";
        String REGISTRATION_PASSWORD_NEXT_CLICK = "REG_CreatePW_Next";

        String REGISTRATION_USER_DETAIL_BACK_CLICK = "REG_AboutYou_Back";
        String REGISTRATION_USER_DETAIL_NEXT_CLICK = "REG_AboutYou_Next";
        String REGISTRATION_USER_DETAIL_EMAIL_CLICK = "REG_AboutYou_Info_Email";
        String REGISTRATION_USER_DETAIL_GENDER_CLICK = "REG_AboutYou_Info_Sex";
        String REGISTRATION_USER_DETAIL_FINISH_LATER_CLICK = "REG_AboutYou_FinishLater";

        String REGISTRATION_SIGNUP_EMAIL_CHECKED = "REG_SignUp_Email_Checked";

        String REGISTRATION_DISEASE_SELECTION_INFO_DIABETES_CLICK = "REG_YourHealth_DM_Info";
        String REGISTRATION_DISEASE_SELECTION_INFO_PREDIABETES_CLICK = "REG_YourHealth_PDM_Info";
        String REGISTRATION_DISEASE_SELECTION_INFO_HIGHBP_CLICK = "REG_YourHealth_HTN_Info";
        String REGISTRATION_DISEASE_SELECTION_INFO_SLEEP_APNEA_CLICK = "REG_YourHealth_SA_Info";
        String REGISTRATION_DISEASE_SELECTION_INFO_HEARTFAIUR_CLICK = "REG_YourHealth_HF_Info";
        String REGISTRATION_DISEASE_SELECTION_INFO_WEIGHT_MGMT_CLICK = "REG_YourHealth_WM_Info";

        String REGISTRATION_DISEASE_SELECTION_INFO_DIABETES_OK_CLICK = "REG_YourHealth_DM_Info_Ok";
        String REGISTRATION_DISEASE_SELECTION_INFO_PREDIABETES_OK_CLICK = "REG_YourHealth_PDM_Info_Ok";
        String REGISTRATION_DISEASE_SELECTION_INFO_HIGHBP_OK_CLICK = "REG_YourHealth_HTN_Info_Ok";
        String REGISTRATION_DISEASE_SELECTION_INFO_SLEEP_APNEA_OK_CLICK = "REG_YourHealth_SA_Info_Ok";
        String REGISTRATION_DISEASE_SELECTION_INFO_HEARTFAIUR_OK_CLICK = "REG_YourHealth_HF_Info_Ok";
        String REGISTRATION_DISEASE_SELECTION_INFO_WEIGHT_MGMT_OK_CLICK = "REG_YourHealth_WM_Info_Ok";

        // Prediabetes
        String REGISTRATION_PREDIABETES_INTRODUCTION_AMIELIGIBLE_CLICK = "REG_PDM_Eligibility_AmIEligible";
        String REGISTRATION_PREDIABETES_INTRODUCTION_BACK_CLICK = "REG_PDM_Eligibility_AmIEligible_Back";

        String REGISTRATION_PREDIABETES_ELIGIBILITYQUESTION_NEXT_CLICK = "REG_PDM_YourHealth_Next";
        String REGISTRATION_PREDIABETES_ELIGIBILITYQUESTION_BACK_CLICK = "REG_PDM_YourHealth_Back";
        String REGISTRATION_PREDIABETES_ELIGIBILITYQUESTION_FINISHLATER_CLICK = "REG_PDM_YourHealth_FinishLater";

        String REGISTRATION_PREDIABETES_BMI_NEXT_CLICK = "REG_PDM_YourHTWT_Next";
        String REGISTRATION_PREDIABETES_BMI_BACK_CLICK = "REG_PDM_YourHTWT_Back";
        String REGISTRATION_PREDIABETES_BMI_FINISHLATER_CLICK = "REG_PDM_YourHTWT_FinishLater";

        String REGISTRATION_PREDIABETES_MOREABOUT_NEXT_CLICK = "REG_PDM_MoreAboutYou_Next";
        String REGISTRATION_PREDIABETES_MOREABOUT_BACK_CLICK = "REG_PDM_MoreAboutYou_Back";
        String REGISTRATION_PREDIABETES_MOREABOUT_FINISHLATER_CLICK = "REG_PDM_MoreAboutYou_FinishLater";

        String REG_AboutYou_Info = "REG_AboutYou_Info";
        String REG_AboutYou_Info_Back = "REG_AboutYou_Info_Back";
        String REG_AboutYou_Info_Next = "REG_AboutYou_Info_Next";
        String REG_AboutYou_Info_DOBerror = "REG_AboutYou_Info_DOBerror";
        String REG_AboutYou_Info_FNerror = "REG_AboutYou_Info_FNerror";
        String REG_AboutYou_Info_LNerror = "REG_AboutYou_Info_LNerror";
        String REG_AboutYou_Info_ZipCodeError = "REG_AboutYou_Info_ZipCodeError";

        // Add Medication Screen:
        String REG_AddMed_DosingTime = "REG_AddMed_DosingTime";
        String REG_AddMed_Next = "REG_AddMed_Next";
        String REG_AddMed_Back = "REG_AddMed_Back";
        String REG_AddMed_DayOfTheWeek = "REG_AddMed_DayOfTheWeek";
        String REG_AddMed_DayOfTheWeek_Cancel = "REG_AddMed_DayOfTheWeek_Cancel";
        String REG_AddMed_DayOfTheWeek_Done = "REG_AddMed_DayOfTheWeek_Done";

        // Indication Screen:
        String REG_AddMed_Indication_Next = "REG_AddMed_Indication_Next";
        String REG_AddMed_Indication_Back = "REG_AddMed_Indication_Back";
        String REG_AddMed_No = "REG_AddMed_No";
        String REG_AddMed_No_Next = "REG_AddMed_No_Next";
        String REG_AddMed_OSA_Yes = "REG_AddMed_OSA_Yes";
        String REG_AddMed_Condition_obesity = "REG_AddMed_Condition_obesity";
        String REG_AddMed_Condition_OSA = "REG_AddMed_Condition_OSA";

        // Safety Attestation:
        String REG_AddMed_SafetyAttestation = "REG_AddMed_SafetyAttestation";
        String REG_AddMed_SafetyAttestationScroll = "REG_AddMed_SafetyAttestationScroll";
        String REG_AddMed_SafetyAttestation_Accept = "REG_AddMed_SafetyAttestation_Accept";
        String REG_AddMed_SafetyAttestation_Continue = "REG_AddMed_SafetyAttestation_Continue";
        String REG_AddMed_SafetyAttestation_Back = "REG_AddMed_SafetyAttestation_Back";
        String REG_AddMed_SafetyAttestation_FDA_num = "REG_AddMed_SafetyAttestation_FDA_num";
        String REG_AddMed_SafetyAttestationLink = "REG_AddMed_SafetyAttestationLink";
        String REG_AddMed_MJO_SafetyAttestationLink = "REG_AddMed_MJO_SafetyAttestationLink";

        String ONBOARDING_WCH_SKIP = "Onboarding_WCH_Skip";
        String ONBOARDING_WCH_COMMIT = "Onboarding_WCH_Commit";
        String ONBOARDING_WCH_KNOWMORE = "Onboarding_WCH_KnowMore";
        String ONBOARDING_WEEKLYCHLLNGE_KNOWMORE_SKIP = "OnBoarding_WeeklyChllnge_KnowMore_Skip";
        String ONBOARDING_WEEKLYCHLLNGE_KNOWMORE_ENROLL = "OnBoarding_WeeklyChllnge_KnowMore_Enroll";

        //Onboarding PDM Weightloss
        String ONB_PDM_WLG_Info = "ONB_PDM_WLG_Info";
        String ONB_PDM_WLG_Info_OK = "ONB_PDM_WLG_Info_OK";
        String ONB_PDM_WLG_Reminder = "ONB_PDM_WLG_Reminder";
        String ONB_PDM_WLG_Reminder_Next = "ONB_PDM_WLG_Reminder_Next";
        String ONB_PDM_WLG_Reminder_Back = "ONB_PDM_WLG_Reminder_Back";
        String ONB_PDM_WLG_Reminder_Default = "ONB_PDM_WLG_Reminder_Default";
        String ONB_PDM_WLG_Next = "ONB_PDM_WLG_Next";
        String ONB_PDM_WLG_FRQ_Next = "ONB_PDM_WLG_FRQ_Next";
        String ONB_PDM_WLG_FRQ_Back = "ONB_PDM_WLG_FRQ_Back";
        String ONB_PDM_WLG_Success_Ok = "ONB_PDM_WLG_Success_Ok";
        String ONB_PDM_WLG_Success_Back = "ONB_PDM_WLG_Success_Back";

        String Obd_Add_Con_Next = "Obd_Add_Con_Next";
        String Obd_Add_Con_Back = "Obd_Add_Con_Back";
        String Obd_Add_Con_Med_Res_Off = "Obd_Add_Con_Med_Res_Off";
        String Obd_Add_Con_Med_Res_On = "Obd_Add_Con_Med_Res_On";
        String Obd_Add_Con_to_all_On = "Obd_Add_Con_to_all_On";
        String Obd_Add_Con_to_all_Off = "Obd_Add_Con_to_all_Off";
        String Obd_Add_Con_Mrtng_Off = "Obd_Add_Con_Mrtng_Off";
        String Obd_Add_Con_Mrt_Res_Off = "Obd_Add_Con_Mrt_Res_Off";
        String Obd_Add_Con_Mrtng_On = "Obd_Add_Con_Mrtng_On";
        String Obd_Add_Con_Mrt_Res_On = "Obd_Add_Con_Mrt_Res_On";

        //Push
        String Push_MedReminder_Record = "Push_MedReminder_Record";
        String Push_MedReminder_24hMissed_Record = "Push_MedReminder_24hMissed_Record";
        String Push_BG_Recheck = "Push_BG_Recheck";

        //BP Screen Info
        String ONB_Baseline_BP_Info = "ONB_Baseline_BP_Info";
        String ONB_Baseline_BP_Info_Ok = "ONB_Baseline_BP_Info_Ok";

        //A1C Screen Info
        String ONB_Baseline_A1C_Info = "ONB_Baseline_A1C_Info";
        String ONB_Baseline_A1C_Info_OK = "ONB_Baseline_A1C_Info_OK";

        //PAP Screen Info
        String ONB_Baseline_PAP_Info = "ONB_Baseline_PAP_Info";
        String ONB_Baseline_PAP_Info_OK = "ONB_Baseline_PAP_Info_OK";

        //ACT Screen Info
        String ONB_Baseline_ACT_Info = "ONB_Baseline_ACT_Info";
        String ONB_Baseline_ACT_Info_OK = "ONB_Baseline_ACT_Info_OK";

        //Baseline
        String ONB_Baseline_Submit = "ONB_Baseline_Submit";
        String ONB_Baseline_Cancel = "ONB_Baseline_Cancel";
        String ONB_Baseline_Success_Ok = "ONB_Baseline_Success_Ok";

        //provider views
        String PRESCRIPTIONINFOVIEW_CALLCUSTOMERCARE = "PrescriptionInfoView_CallCustomerCare";
        String PROVIDERVIEW_CALLCUSTOMERCARE = "ProviderView_CallCustomerCare";

        // Meditation Resources Analytics Events

        String RESO_Meditation_View="RESO_Meditation_View";

        //Restaurant Helper Analytics Events
        String RESTRAUNTHELPER_VIEW = "RestrauntHelper_View";
        String RESTRAUNTHELPER_ONLYWITHMENU_VIEW = "RestrauntHelper_OnlyWithMenu_View";
        String RESTRAUNTHELPER_ZIPCODE_VIEW = "RestrauntHelper_ZipCode_View";

        String RESO_REHE_Access = "RESO_REHE_Access";
        String RESO_REHE_All_Select = "RESO_REHE_All_Select";
        String RESO_REHE_Back = "RESO_REHE_Back";
        String RESO_REHE_OnlyMenu_Select = "RESO_REHE_OnlyMenu_Select";
        String RESO_REHE_Search = "RESO_REHE_Search";

        //MLINSPO Analytics Events
        String RESO_MLINSPO_Access = "RESO_MLINSPO_Access";
        String RESO_MLINSPO_Themecard = "RESO_MLINSPO_Themecard";
        String RESO_MLINSPO_Themecard_REDT = "RESO_MLINSPO_Themecard_REDT";
        String RESO_MLINSPO_Themecard_REDT_All = "RESO_MLINSPO_Themecard_REDT_All";
        String RESO_MLINSPO_Themecard_REDT_MP = "RESO_MLINSPO_Themecard_REDT_MP";
        String RESO_MLINSPO_Themecard_REDT_MP_Back = "RESO_MLINSPO_Themecard_REDT_MP_Back";
        String RESO_MLINSPO_Themecard_REDT_GRL = "RESO_MLINSPO_Themecard_REDT_GRL";
        String RESO_MLINSPO_Themecard_REDT_GRL_Back = "RESO_MLINSPO_Themecard_REDT_GRL_Back";
        String RESO_MLINSPO_Themecard_REDT_GRL_V2 = "RESO_MLINSPO_Themecard_REDT_GRL_V2";
        String RESO_MLINSPO_Themecard_REDT_FODI = "RESO_MLINSPO_Themecard_REDT_FODI";
        String RESO_MLINSPO_Themecard_REDT_FODI_Save = "RESO_MLINSPO_Themecard_REDT_FODI_Save";
        String RESO_MLINSPO_Themecard_REDT_FODI_Cancel = "RESO_MLINSPO_Themecard_REDT_FODI_Cancel";
        String RESO_MLINSPO_Themecard_REDT_Back = "RESO_MLINSPO_Themecard_REDT_Back";

        //Resources : Recipes Analytics Events
        String RESO_Recipes_Access="RESO_Recipes_Access";
        String RESO_Recipes_Search = "RESO_Recipes_Search";
        String RESO_Recipes_Favorite = "RESO_Recipes_Favorite";
        String RESO_Recipes_View = "RESO_Recipes_View";
        String RESO_Recipes_Filter = "RESO_Recipes_Filter";
        String RESO_Recipes_Back = "RESO_Recipes_Back";
        String RESO_Recipes_AddFoodDiary = "RESO_Recipes_AddFoodDiary";
        String RESO_Recipes_AddMealPlanner = "RESO_Recipes_AddMealPlanner";
        String RESO_Recipes_AddGroceryList = "RESO_Recipes_AddGroceryList";
        String RESO_Recipes_Filter_Apply = "RESO_Recipes_Filter_Apply";
        String RESO_Recipes_Filter_Reset = "RESO_Recipes_Filter_Reset";
        String RESO_Recipes_Filter_Back = "RESO_Recipes_Filter_Back";
        String RESO_Recipes_Filter_Cancel = "RESO_Recipes_Filter_Cancel";
        String RESO_Recipes_Filter_Done = "RESO_Recipes_Filter_Done";

        String RESO_Recipies_PF_Lowcarb = "RESO_Recipies_PF_Lowcarb";
        String RESO_Recipies_PF_Lowcalorie = "RESO_Recipies_PF_Lowcalorie";
        String RESO_Recipies_PF_Highprotein = "RESO_Recipies_PF_Highprotein";
        String RESO_Recipies_PF_Lowsaturatedfat = "RESO_Recipies_PF_Lowsaturatedfat";
        String RESO_Recipies_PF_Lowsodium = "RESO_Recipies_PF_Lowsodium";

        String RESO_Recipies_PF_Lowcarb_OK = "RESO_Recipies_PF_Lowcarb_OK";
        String RESO_Recipies_PF_Lowcalorie_OK = "RESO_Recipies_PF_Lowcalorie_OK";
        String RESO_Recipies_PF_Highprotein_OK = "RESO_Recipies_PF_Highprotein_OK";
        String RESO_Recipies_PF_Lowsaturatedfat_OK = "RESO_Recipies_PF_Lowsaturatedfat_OK";
        String RESO_Recipies_PF_Lowsodium_OK = "RESO_Recipies_PF_Lowsodium_OK";

        String RESO_Recipes_PF_Highfiber = "RESO_Recipes_PF_Highfiber";
        String RESO_Recipes_PF_Highfiber_OK = "RESO_Recipes_PF_Highfiber_OK";
        String RESO_Recipes_PF_Done = "RESO_Recipes_PF_Done";
        String RESO_Recipes_PF_Access = "RESO_Recipes_PF_Access";

        //Resources Analytics Events
        String RESO_View_From_Goals_Parent_View = "Res_GOA_Back";
        String RESO_Goals_Parent_View = "Res_GOA";
        String RESO_Goals_Active = "GOA_Active";
        String RESO_Goals_Completed = "GOA_Completed";
        String RESO_Goals_Explore = "GOA_Expl";


        String RESO_Active_Goals_View = "RESO_Active_Goals_View";
        String RESO_Completed_Goals_View = "RESO_Completed_Goals_View";
        String RESO_Explore_Goals_View = "RESO_Explore_Goals_View";


        //Resources: Journeys and Goals Analytics Events
        String RESO_Journeys_Access = "RESO_Journeys_Access";
        String RESO_Journeys_Active = "RESO_Journeys_Active";
        String RESO_Journeys_Back = "RESO_Journeys_Back";
        String RESO_Journeys_Completed = "RESO_Journeys_Completed";


        String RESO_Goals_Access = "RESO_Goals_Access";
        String RESO_Goals_View = "RESO_Goals_View";

        String RESO_Challenges_Access = "RESO_Challenges_Access";
        String RESO_Challenges_Active = "RESO_Challenges_Active";

        //challenge analytics
        //active challenge
        String RESO_CHL_Active_MasterMeds_Back = "RESO_CHL_Active_MasterMeds_Back";
        String RESO_CHL_Active_EatSmart_Back = "RESO_CHL_Active_EatSmart_Back";
        String RESO_CHL_Active_Micro_Challenge_Stop = "RESO_CHL_Active_$Value_Stop";

        //completed
        String RESO_CHL_Completed = "RESO_CHL_Completed";
        //Explore
        String RESO_CHL_Explore = "RESO_CHL_Explore";

        String RESO_CHL_Explore_GetStarted = "RESO_CHL_Explore_GetStarted";

        String RESO_CHL_Micro_Challenge_Join = "RESO_CHL_$Value_Join";
        String RESO_CHL_Micro_Challenge_Join_Back = "RESO_CHL_$Value_Join_Back";

        //BSUniversity analytics
        String RESO_CURR_BlueStarU_Access = "RESO_CURR_TempoSmartAcademy_Access";
        String RESO_CURR_BlueStarU_Back = "RESO_CURR_TempoSmartAcademy_Back";

        //challenge access events
        String RESO_Challenges_Back = "RESO_Challenges_Back";
        String RESO_Challenges_View = "RESO_Challenges_View";
        String RESO_Challenge_Continue = "RESO_Challenge_Continue";

        String RESO_CURR_Complete = "RESO_CURR_Complete";
        String RESO_CURR_InProgress = "RESO_CURR_InProgress";

        //Articles
        String RESO_Articles_Access="RESO_Articles_Access";
        String RESO_Articles_Back = "RESO_Articles_Back";
        String RESO_Articles_EatingOut = "RESO_Articles_EatingOut";
        String RESO_Articles_EatingWell = "RESO_Articles_EatingWell";
        String RESO_Articles_Nutrition = "RESO_Articles_Nutrition";
        String RESO_Articles_ABCs = "RESO_Articles_ABCs";
        String RESO_Articles_Carbohydrates = "RESO_Articles_Carbohydrates";
        String RESO_Articles_Exerise = "RESO_Articles_Exerise";
        String RESO_Articles_MealPlans = "RESO_Articles_MealPlans";
        String RESO_Articles_StayHealthy = "RESO_Articles_StayHealthy";
        String RESO_Articles_Favorite = "RESO_Articles_Favorite";
        String RESO_Articles_General = "RESO_Articles_General";
        String RESO_Articles_Search = "RESO_Articles_Search";

        String RESO_AdditionalResources_Acccess="RESO_AdditionalResources_Acccess";
        String RESO_MedResources_Access="RESO_MedResources_Access";

        //GRL events
        String RESO_GRL_Access = "RESO_GRL_Access";
        String RESO_GRL_Back = "RESO_GRL_Back";
        String RESO_GRL_Done = "RESO_GRL_Done";
        String RESO_GRL_Add = "RESO_GRL_Add";
        String RESO_GRL_Add_Ingredient = "RESO_GRL_Add_Ingredient";

        //DLR events
        String RESO_DLR_Access ="RESO_DLR_Access";
        String RESO_DLR_Back ="RESO_DLR_Back";
        String RESO_DLR_Support_Article_link="RESO_DLR_Support_Article_link";



        //Meal Creation
        String RESO_MEAL_Access = "RESO_MEAL_Access";
        String RESO_MEAL_Create_Back = "RESO_MEAL_Create_Back";

        //movement
        String RESO_MovementRESO_LillyLink = "RESO_MovementRESO_LillyLink";

        //MWB events
        String RESO_MWB_View = "RESO_MWB_View";
        String RESO_MWB_AcPl_View = "RESO_MWB_AcPl_View";

        String RESO_SafetyAttestationLink="RESO_SafetyAttestationLink";

       //Resources Videos Events
        String RESO_Videos_Access="RESO_Videos_Access";
        String RESO_Videos_Back="RESO_Videos_Back";
        String RESO_Videos_AboutDM="RESO_Videos_AboutDM";
        String RESO_Videos_AvoidComp="RESO_Videos_AvoidComp";
        String RESO_Videos_BeingActive="RESO_Videos_BeingActive";
        String RESO_Videos_CarbCount="RESO_Videos_CarbCount";
        String RESO_Videos_Coping="RESO_Videos_Coping";
        String RESO_Videos_HealthEating="RESO_Videos_HealthEating";
        String RESO_Videos_ManageyourDM="RESO_Videos_ManageyourDM";
        String RESO_Videos_MonitorBG="RESO_Videos_MonitorBG";
        String RESO_Videos_SolveProb="RESO_Videos_SolveProb";
        String RESO_Videos_TakingMeds="RESO_Videos_TakingMeds";
        String RESO_Videos_Search = "RESO_Videos_Search";
        String RESO_Videos_Favorite = "RESO_Videos_Favorite";

        /*New Video Resources Analytics*/

        String RESO_EXLIB_Videos_Filter = "RESO_EXLIB_Videos_Filter";
        String RESO_EXLIB_Videos_Filter_Back = "RESO_EXLIB_Videos_Filter_Back";
        String RESO_EXLIB_Videos_Filter_Reset = "RESO_EXLIB_Videos_Filter_Reset";
        String RESO_EXLIB_Videos_Filter_Apply = "RESO_EXLIB_Videos_Filter_Apply";
        String RESO_EXLIB_Videos_Filter_FCO ="RESO_EXLIB_Videos_Filter_FCO";
        String RESO_EXLIB_Videos_Disclaimer ="RESO_EXLIB_Videos_Disclaimer";
        String RESO_EXLIB_Videos_Disclaimer_OK ="RESO_EXLIB_Videos_Disclaimer_OK";
        String RESO_EXLIB_Videos_Disclaimer_Popup="RESO_EXLIB_Videos_Disclaimer_Popup";
        String RESO_EXLIB_Videos_Disclaimer_Popup_OK="RESO_EXLIB_Videos_Disclaimer_Popup_OK";

        String RESO_EXLIB_Videos_Access="RESO_EXLIB_Videos_Access";
        String RESO_EXLIB_Videos_QSC = "RESO_EXLIB_Videos";
        String RESO_EXLIB_Videos_QSC_Favorite ="RESO_EXLIB_Videos_QSC_Favorite";
        String RESO_EXLIB_Videos_QSC_Favorite_Back ="RESO_EXLIB_Videos_QSC_Favorite_Back";

        String RESO_EXLIB_Videos_CV_Access="RESO_EXLIB_Videos_CV_Access";
        String RESO_EXLIB_Videos_CV_Search = "RESO_EXLIB_Videos_CV_Search";
        String RESO_EXLIB_Videos_CV_Search_Query = "RESO_EXLIB_Videos_CV_Search_Query";
        String RESO_EXLIB_Videos_CV_Search_Nomatch= "RESO_EXLIB_Videos_CV_Search_Nomatch";
        String RESO_EXLIB_Videos_CV_Search_Back="RESO_EXLIB_Videos_CV_Search_Back";
        String RESO_EXLIB_Videos_CV_Favorite = "RESO_EXLIB_Videos_CV_Favorite";
        String RESO_EXLIB_Videos_CV_Back = "RESO_EXLIB_Videos_CV_Back";

        //CHPN EVENT

        String REG_CHPN="REG_CHPN";
        String REG_Select_ZEP="REG_Select_ZEP";
        String REG_Select_MJO="REG_Select_MJO";

        /*OpTum Events*/

        String REG_Optum_Eligible="REG_Optum_Eligible";
        String REG_Optum_Not_Eligible="REG_Optum_Not_Eligible";
        String REG_Optum_Server_Down="REG_Optum_Server_Down";
        String REG_Optum_Failure="REG_Optum_Failure";
        String REG_Optum_Success="REG_Optum_Success";


        /*BlueStarU Events*/

        String RESOURCES_CURRICULUM_TUTORIAL_BEGIN="Resources_Curriculum_tutorial_begin";
        String RESOURCES_CURRICULUM_TUTORIAL_COMPLETE= "Resources_Curriculum_tutorial_complete";


        String RESOURCES_VIEW="Resources_View";
        String RESOURCES_ARTICLES_VIEW="Resources_Articles_View";
        String RESOURCES_ARTICLES_ACTION="Resources_Articles_ACTION";
        String RESOURCES_VIDEOS_VIEW="Resources_Videos_View";
        String RESOURCES_ASKANEDUCATOR_VIEW="Resources_AskAnEducator_View";

        String RESOURCES_HEALTHYRECIPES_VIEW="Resources_HealthyRecipes_view";
        String RESOURCES_HEALTHY_RECIPES_FILTER="Resources_Healthy_Recipes_Filter";






        String RES_DIABETES_VIDEOS_VIEW="Res_Diabetes_Videos_View";
        String RES_DIABETES_VIDEOS_ABOUTDIABETES_VIEW="Res_Diabetes_Videos_AboutDiabetes_View";
        String RES_DIABETES_VIDEOS_MANAGEYOURDIABETES="Res_Diabetes_Videos_ManageYourDiabetes";
        String RES_DIABETES_VIDEOS_TAKINGMEDICATIONVIEW="Res_Diabetes_Videos_TakingMedicationView";
        String RES_DIABETES_VIDEOS_MONITORINGBG_VIEW="Res_Diabetes_Videos_MonitoringBG_View";
        String RES_DIABETES_VIDEOS_AVOIDINGCOMPLICATION="Res_Diabetes_Videos_AvoidingComplication";
        String RES_DIABETES_VIDEOS_BEINGACTIVE_VIEW="Res_Diabetes_Videos_BeingActive_View";
        String RES_DIABETES_VIDEOS_COPING_VIEW="Res_Diabetes_Videos_Coping_View";
        String RES_DIABETES_VIDEOS_SOLVINGPROBLEMS_VIEW="Res_Diabetes_Videos_SolvingProblems_View";
        String RES_DIABETES_VIDEOS_HEALTHYEATING_VIEW="Res_Diabetes_Videos_HealthyEating_View";
        String RES_DIABETES_VIDEOS_CARBSCOUNTING_VIEW="Res_Diabetes_Videos_CarbsCounting_View";

        //accessScreen events

        String REG_AddMedication = "REG_AddMedication";
        String REG_CreatePIN = "REG_CreatePIN";
        String REG_PIN_FaceID = "REG_PIN_FaceID";
        String REG_CreatePIN_error1 = "REG_CreatePIN_error1";
        String REG_CreatePIN_error2 = "REG_CreatePIN_error2";
        String REG_CreatePIN_Next = "REG_CreatePIN_Next";
        String REG_Welcome_GetStarted = "REG_Welcome_GetStarted";
        String REG_SignUpSignIn = "REG_SignUpSignIn";
        String REG_Email_SignIn_Submit = "REG_Email_SignIn_Submit";
        String REG_SSO_SignIn_Google = "REG_SSO_SignIn_Google";
        String REG_SSO_SignIn_Apple = "REG_SSO_SignIn_Apple";
        String REG_SSO_Cancel = "REG_SSO_Cancel";
        String REG_ConnectInternet_OK = "REG_ConnectInternet_OK";
        String REG_Profile_SignUp = "REG_Profile_SignUp";
        String REG_TOU = "REG_TOU";
        String REG_PrivacyStatement = "REG_PrivacyStatement";
        String REG_LillyPrivacyStatement = "REG_LillyPrivacyStatement";
        String REG_YourDevice_SelectPump = "REG_YourDevice_SelectPump";
        String REG_Indications_Safety_Link ="REG_Indications_Safety_Link";
        String REG_AddMed_ZEP_SafetyAttestationLink ="REG_AddMed_ZEP_SafetyAttestationLink";
        String REG_SafetyAttestation_FDA_web_GoBack ="REG_SafetyAttestation_FDA_web_GoBack";
        String REG_SafetyAttestation_FDA_web_Continue ="REG_SafetyAttestation_FDA_web_Continue";
        String REG_AddMed_SafetyAttestation_FDA_web ="REG_AddMed_SafetyAttestation_FDA_web";
        String REG_SignUp_AdvEvent_LillyTempo_number="REG_SignUp_AdvEvent_LillyTempo_number";
        String REG_Oops_LillyTempo_number="REG_Oops_LillyTempo_number";
        String REG_Oops_Ok="REG_Oops_Ok";
        String REG_YourDevice_Mode_Next = "REG_YourDevice_Mode_Next";
        String REG_YourDevice_Mode_Back = "REG_YourDevice_Mode_Back";
        String REG_MedAdded_Next = "REG_MedAdded_Next";
        String REG_MedAdded_Back = "REG_MedAdded_Back";
        String REG_MedReminder_Next = "REG_MedReminder_Next";
        String REG_MedReminder_Back = "REG_MedReminder_Back";
        String REG_MedReminder_ToggleOn = "REG_MedReminder_ToggleOn";
        String REG_MedReminder_ToggleOff = "REG_MedReminder_ToggleOff";
        String REG_PregInfo_Next = "REG_PregInfo_Next";
        String REG_PregInfo_Back = "REG_PregInfo_Back";
        String REG_YourDevice_Back = "REG_YourDevice_Back";
        String REG_NextSteps_LillyDirectLink = "REG_NextSteps_LillyDirectLink";
        String REG_NextSteps_ChatNow = "REG_NextSteps_ChatNow";
        String REG_NextSteps_Close = "REG_NextSteps_Close";
        String REG_NextSteps_Back = "REG_NextSteps_Back";
        String REG_AddMed_TakingMed_Next = "REG_AddMed_TakingMed_Next";
        String REG_AddMed_TakingMed_Back = "REG_AddMed_TakingMed_Back";
        String REG_AddMed_Yes_Next = "REG_AddMed_Yes_Next";
        String REG_AddMed_Taking_Yes_Date = "REG_AddMed_Taking_Yes_Date";
        String REG_AddMed_Time = "REG_AddMed_Time";
        String REG_AddMed_Taking_Yes = "REG_AddMed_Taking_Yes";
        String REG_AddMed_Taking_No_Next = "REG_AddMed_Taking_No_Next";
        String REG_AddMed_Type_Vial = "REG_AddMed_Type_Vial";
        String REG_AddMed_Type_Pen = "REG_AddMed_Type_Pen";
        String REG_AddMed_Timing_Next = "REG_AddMed_Timing_Next";
        String REG_AddMed_Timing_Back = "REG_AddMed_Timing_Back";
        String REG_AddMed_Yes_HaveMed_Next = "REG_AddMed_Yes_HaveMed_Next";
        String REG_AddMed_Yes_NoMedYet_Next = "REG_AddMed_Yes_NoMedYet_Next";
        String REG_AddMed_TakingMed = "REG_AddMed_TakingMed";
        String REG_ExistingAcct_LogIn = "REG_ExistingAcct_LogIn";
        String REG_Consent_GINA = "REG_Consent_GINA";
        String REG_Consent_GINA_Next = "REG_Consent_GINA_Next";
        String REG_IntendedUse = "REG_IntendedUse";
        String REG_IntendedUse_AgreeAndContinue ="REG_IntendedUse_AgreeAndContinue";
        String REG_IntendedUse_Back = "REG_IntendedUse_Back";
        String REG_IntendedUse_Back_Popup_Cancel = "REG_IntendedUse_Back_Popup_Cancel";
        String REG_IntendedUse_Back_Popup_Continue = "REG_IntendedUse_Back_Popup_Continue";

        String REG_AdverseEvent_Back="REG_AdverseEvent_Back";
        String REG_AdverseEvent_CustomerCall="REG_AdverseEvent_CustomerCall";
        String REG_AdverseEvent_IUnderstand="REG_AdverseEvent_IUnderstand";
        String REG_TermsAndPrivacy_IAgree="REG_TermsAndPrivacy_IAgree";
        String REG_TermsAndPrivacy_IDoNotAgree="REG_TermsAndPrivacy_IDoNotAgree";
        String REG_TermsAndPrivacy_TOU="REG_TermsAndPrivacy_TOU";
        String REG_TermsAndPrivacy_CHPN="REG_TermsAndPrivacy_CHPN";
        String REG_TermsAndPrivacy_PrivacyStatement="REG_TermsAndPrivacy_PrivacyStatement";
        String REG_TermsAndPrivacy_AppClosed="REG_TermsAndPrivacy_AppClosed";

        String Set_LogOut_Yes = "Set_LogOut_Yes";

        String SET_DASC_Cancel = "SET_DASC_Cancel";
        String SET_DASC_Save = "SET_DASC_Save";
        String SET_DATA_Access = "SET_DATA_Access";

        String SET_Reminders_Back = "SET_Reminders_Back";
        String SET_Reminders_ActionPlan_ON = "SET_Reminders_ActionPlan_ON";
        String SET_Reminders_ActionPlan_OFF = "SET_Reminders_ActionPlan_OFF";

        String SET_Reminders_Goal_Chevron = "SET_Reminders_Goal_Chevron";
        String SET_Reminders_Goal_Back = "SET_Reminders_Goal_Back";
        String SET_Reminders_Goal_Default_ON = "SET_Reminders_Goal_Default_ON";
        String SET_Reminders_Goal_Default_OFF = "SET_Reminders_Goal_Default_OFF";
        String SET_Reminders_Goal_ON = "SET_Reminders_Goal_ON";
        String SET_Reminders_Goal_OFF = "SET_Reminders_Goal_OFF";
        String SET_Reminders_Goal_EditSchedule = "SET_Reminders_Goal_EditSchedule";
        String SET_Reminders_Goal_Save = "SET_Reminders_Goal_Save";
        String SET_Reminders_Save = "SET_Reminders_Save";
        String SET_Reminders_UnableSave_OK = "SET_Reminders_UnableSave_OK";

        String SET_PIN_Change_Back = "SET_PIN_Change_Back";
        String SET_PIN_ChangePIN_ForgotPIN = "SET_PIN_ChangePIN_ForgotPIN";
        String SET_PIN_ChangePIN_Back = "SET_PIN_ChangePIN_Back";
        String SET_PIN_ChangePIN2_Back = "SET_PIN_ChangePIN2_Back";
        String SET_PIN_ChangePIN = "SET_PIN_ChangePIN";
        String SET_PIN_ChangePIN2 = "SET_PIN_ChangePIN2";
        String SET_PIN_ChangePIN3_OK = "SET_PIN_ChangePIN3_OK";
        String SET_PIN_Change = "SET_PIN_Change";

        String SET_PREF_Back = "SET_PREF_Back";
        String SET_PREF_PAP_Yes = "SET_PREF_PAP_Yes";
        String SET_PREF_PAP_No = "SET_PREF_PAP_No";
        String SET_PREF_INSCAL_Edit = "SET_PREF_INSCAL_Edit";
        String SET_PREF_IOB_View = "SET_PREF_IOB_View";
        String SET_PREF_IOB_Cancel = "SET_PREF_IOB_Cancel";
        String SET_PREF_BP_13080 = "SET_PREF_BP_13080";
        String SET_PREF_BP_14090 = "SET_PREF_BP_14090";
        String SET_PREF_BP_15090 = "SET_PREF_BP_15090";
        String SET_PREF_A1C_7 = "SET_PREF_A1C_7";
        String SET_PREF_A1C_8 = "SET_PREF_A1C_8";
        String SET_PREF_PS_PregInfo_Done = "SET_PREF_PS_PregInfo_Done";
        String SET_PREF_Weekly_Challenge_OFF = "SET_PREF_Weekly_Challenge_OFF";
        String SET_PREF_Weekly_Challenge_ON = "SET_PREF_Weekly_Challenge_ON";
        String SET_PREF_Language = "SET_PREF_Language";
        String loading_registration = "loading_registration";
        String unable_to_connect = "unable_to_connect";
        String settings_SET_PREF_IP_Yes = "settings_SET_PREF_IP_Yes";
        String settings_SET_PREF_IP_No = "settings_SET_PREF_IP_No";
        String SET_CONS_Access = "SET_CONS_Access";
        String SET_CONS_Marketing_ON = "SET_CONS_Marketing_ON";
        String SET_CONS_Marketing_OFF = "SET_CONS_Marketing_OFF";
        String SET_CONS_Marketing_Cancel = "SET_CONS_Marketing_Cancel";
        String SET_CONS_Marketing_TurnOff = "SET_CONS_Marketing_TurnOff";
        String SET_CONS_Phone_ON = "SET_CONS_Phone_ON";
        String SET_CONS_Phone_OFF = "SET_CONS_Phone_OFF";
        String SET_CONS_Phone_Cancel = "SET_CONS_Phone_Cancel";
        String SET_CONS_Phone_TurnOff = "SET_CONS_Phone_TurnOff";
        String SET_CONS_Product_ON = "SET_CONS_Product_ON";
        String SET_CONS_Product_OFF = "SET_CONS_Product_OFF";
        String SET_CONS_Product_Cancel = "SET_CONS_Product_Cancel";
        String SET_CONS_Product_TurnOff = "SET_CONS_Product_TurnOff";

        String SET_PREF_Product_ON = "SET_PREF_Product_ON";
        String SET_PREF_Product_OFF = "SET_PREF_Product_OFF";
        String SET_PREF_Marketing_ON = "SET_PREF_Marketing_ON";
        String SET_PREF_Marketing_OFF = "SET_PREF_Marketing_OFF";

        String SET_Siri_Shortcuts_Back = "SET_Siri_Shortcuts_Back";
        String SET_Siri_Shortcuts_Access = "SET_Siri_Shortcuts_Access";

        String SET_Siri_RecentWt_Cancel = "SET_Siri_RecentWt_Cancel";
        String SET_Siri_RecentWt_Add = "SET_Siri_RecentWt_Add";
        String SET_Siri_RecentWt_Save = "SET_Siri_RecentWt_Save";
        String SET_Siri_RecentWt_Save_Fail = "SET_Siri_RecentWt_Save_Fail";
        String SET_Siri_RecentWt_Create = "SET_Siri_RecentWt_Create";
        String SET_Siri_RecentWt_Add_Fail = "SET_Siri_RecentWt_Add_Fail";
        String SET_Siri_RecentWt_Delete = "SET_Siri_RecentWt_Delete";

        String SET_Siri_RecentBG_Cancel = "SET_Siri_RecentBG_Cancel";
        String SET_Siri_RecentBG_Add = "SET_Siri_RecentBG_Add";
        String SET_Siri_RecentBG_Save = "SET_Siri_RecentBG_Save";
        String SET_Siri_RecentBG_Save_Fail = "SET_Siri_RecentBG_Save_Fail";
        String SET_Siri_RecentBG_Create = "SET_Siri_RecentBG_Create";
        String SET_Siri_RecentBG_Add_Fail = "SET_Siri_RecentBG_Add_Fail";
        String SET_Siri_RecentBG_Delete = "SET_Siri_RecentBG_Delete";

        String SET_Siri_RecentCarbs_Cancel = "SET_Siri_RecentCarbs_Cancel";
        String SET_Siri_RecentCarbs_Add = "SET_Siri_RecentCarbs_Add";
        String SET_Siri_RecentCarbs_Save = "SET_Siri_RecentCarbs_Save";
        String SET_Siri_RecentCarbs_Save_Fail = "SET_Siri_RecentCarbs_Save_Fail";
        String SET_Siri_RecentCarbs_Create = "SET_Siri_RecentCarbs_Create";
        String SET_Siri_RecentCarbs_Add_Fail = "SET_Siri_RecentCarbs_Add_Fail";
        String SET_Siri_RecentCarbs_Delete = "SET_Siri_RecentCarbs_Delete";

        String SET_Siri_Recipes_Cancel = "SET_Siri_Recipes_Cancel";
        String SET_Siri_Recipes_Add = "SET_Siri_Recipes_Add";
        String SET_Siri_Recipes_Save = "SET_Siri_Recipes_Save";
        String SET_Siri_Recipes_Save_Fail = "SET_Siri_Recipes_Save_Fail";
        String SET_Siri_Recipes_Create = "SET_Siri_Recipes_Create";
        String SET_Siri_Recipes_Add_Fail = "SET_Siri_Recipes_Add_Fail";
        String SET_Siri_Recipes_Delete = "SET_Siri_Recipes_Delete";

        String SET_Weekly_Report_Back = "SET_Weekly_Report_Back";
        String SET_Weekly_Report_Delete = "SET_Weekly_Report_Delete";
        String SET_Weekly_Report_ReadMore = "SET_Weekly_Report_ReadMore";
        String SET_Weekly_Report_InsightCancel = "SET_Weekly_Report_InsightCancel";

        String SET_SafetyAttestationLink = "SET_SafetyAttestationLink";

        String SET_PIN_InvalidPIN_ForgotPIN = "SET_PIN_InvalidPIN_ForgotPIN";
        String SET_PIN_InvalidPIN_ReEnterPIN = "SET_PIN_InvalidPIN_ReEnterPIN";
        String SignIn_EnterPIN = "SignIn_EnterPIN";
        String SignIn_ForgotPIN = "SignIn_ForgotPIN";
        String SET_CreatePIN_error1 = "SET_CreatePIN_error1";
        String SET_CreatePIN_error2 = "SET_CreatePIN_error2";

        String Splash_LillyHealth = "Splash_LillyHealth";

        String SignIn_CreatePIN_Continue = "SignIn_CreatePIN_Continue";
        String RecordMyBP_Click = "All_BP_RecordBP";
        String SEARCH_FOR_RECIPES_EVENT = "SEARCH_FOR_RECIPES_EVENT";
        String RES_HEALTHYRECIPES_MEALPLANS_VIEW = "res_healthyrecipes_mealplans_view";
        String RES_HEALTHYRECIPES_BREAKFASTRECIPES_VIEW ="res_healthyrecipes_breakfastrecipes_view";
        String RES_HEALTHYRECIPES_LUNCHRECIPES_VIEW ="res_healthyrecipes_lunchrecipes_view";
        String RES_HEALTHYRECIPES_DINNERRECIPES_VIEW ="res_healthyrecipes_dinnerrecipes_view";
        String RES_HEALTHYRECIPES_QUICKEASYPLANS_VIEW ="res_healthyrecipes_quickeasyplans_view";
        String RES_HEALTHYRECIPES_SNACKORDESSERT_VIEW ="res_healthyrecipes_snackordessert_view";
        String RES_HEALTHYRECIPES_SIDERECIPES_VIEW ="res_healthyrecipes_siderecipes_view";
        String Vegetables_Save ="Vegetables_Save";
        String Vegetables_Edit_Save ="Vegetables_Edit_Save";
        String TAKEN_MORE_SA_INSULIN_WARNING_POPUP = "TAKEN_MORE_SA_INSULIN_WARNING_POPUP";
        String TAKINGMEDICATIONS_VIDEO_ACTION = "TakingMedications_Video_ACTION";
        String REWARDS_A_B_Back =  "REWARDS_And_Badges_Back";
        String UPG_WhatsNew_Skip = "UPG_WhatsNew_Skip";
        String UPG_WhatsNew1_Next = "UPG_WhatsNew1_Next";
        String UPG_WhatsNew2_Next = "UPG_WhatsNew2_Next";
        String UPG_WhatsNew3_Next = "UPG_WhatsNew3_Next";
        String Weight_Goal_Screen_Next = "Weight_Goal_Screen_Next";
        String _Entry_View = "_Entry_View";
        String _Entry_Save = "_Entry_Save";
        String ReConsent_I_Do_Not_Agree_Click = "ReConsent_I_Do_Not_Agree_Click";
        String ReConsent_Agree_Click = "ReConsent_Agree_Click";
        String ReConsent_Privacy_Statement_Click = "ReConsent_Privacy_Statement_Click";
        String ReConsent_Terms_Of_Use_Click = "ReConsent_Terms_Of_Use_Click";
        String ReConsent_CHPN_Click = "ReConsent_CHPN_Click";
        String ReConsent_ConnectInternet_OK = "ReConsent_ConnectInternet_OK";
        String ReConsent_Terms_And_Privacy_Logout = "ReConsent_Terms_And_Privacy_Logout";
        String ReConsent_Terms_And_Privacy_Continue = "ReConsent_Terms_And_Privacy_Continue";
        String ReConsent_Home_Logout = "ReConsent_Home_Logout";
        String ReConsent_Home_Continue = "ReConsent_Home_Continue";

        String Reminder_Breakfast_All_ON = "Reminder_Breakfast_All_ON";
        String Reminder_Lunch_All_ON = "Reminder_Lunch_All_ON";
        String Reminder_Bedtime_All_ON = "Reminder_Bedtime_All_ON";
        String Reminder_Dinner_All_ON = "Reminder_Dinner_All_ON";
        String Resources_Access = "Resources_Access";
        String SELECT_METER_TO_ORDER = "select_button_click_in_select_meter_to_order_view";

        String Reminder_Bedtime_All_OFF = "Reminder_Bedtime_All_OFF";
        String Reminder_Dinner_All_OFF = "Reminder_Dinner_All_OFF";
        String Reminder_Lunch_All_OFF = "Reminder_Lunch_All_OFF";
        String Reminder_Breakfast_All_OFF = "Reminder_Breakfast_All_OFF";
        String SVR_SENTTOMYSELF = "SVR_SentToMyself";
        String SVR_SENDTOPROVIDER = "Svr_SendToProvider";
        String SVR_SENDTOMYSELFANDPROVIDER  = "Svr_SendToMyself_And_Provider";

        String SVR_OPTIONS_JUSTASUMMARY = "SVR_Options_JustASummary";
        String SVR_OPTIONS_SUMMARYANDLOGBOOK = "SVR_Options_SummaryAndLogbook";
        String SVR_OPTIONS_FULLREPORT = "SVR_Options_FullReport";
        String SVR_VIEWED_SAMPLESVRAFTERSCHEDULE = "SVR_Viewed_SampleSVRAfterSchedule";
        String SVR_VIEWED_LEARNABOUTSVRAFTERREPORTSCHED = "SVR_Viewed_LearnAboutSVRAfterReportSched";
        String SVR_VIEWED_SAMPLESVRBEFOREREPORTSCHED = "SVR_Viewed_SampleSVRBeforeReportSched";
        String SVR_VIEWEDLEARNABOUTSVRBEFOREREPORTSCHED = "SVR_ViewedLearnAboutSVRBeforeReportSched";
        String SVR_SCHEDULEDTOSENDTOPROVIDER = "SVR_ScheduledToSendToProvider";
        String SVR_SCHEDULEDTOSENDTOMYSELF = "SVR_ScheduledToSendToMyself";
        String SVR_SCHEDULEDTOSENDTOMYSELFANDPROVIDER = "SVR_ScheduledToSendToMyselfAndProvider";
        String SVR_ADDEDRECIPIENTWITHEMAIL = "SVR_AddedRecipientWithEmail";
        String SVR_ADDEDRECIPIENTWITHFAX = "SVR_AddedRecipientWithFax";
        String SVR_ADDEDRECIPIENTWITHFAXANDEMAIL = "SVR_AddedRecipientWithFaxAndEmail";
        String SVR_SELECTEDFREQUENCY_WHILESENDINGREPORT = "SVR_SelectedFrequency_WhileSendingReport";

        String Survey_Finishing_another_Medication = "Survey_Finishing_another_Medication";
        String Survey_cost_of_medication = "Survey_cost_of_medication";
        String Survey_supply_issues = "Survey_supply_issues";
        String Survey_Medication_sent_wrong_pharamacy = "Survey_Medication_sent_wrong_pharamacy";
        String Survey_waiting_start_specific_date = "Survey_waiting_start_specific_date";
        String Survey_cant_get_pharmacy_too_far = "Survey_cant_get_pharmacy_too_far";
        String Survey_Too_Busy = "Survey_Too_Busy";
        String Survey_Insurance_Coverage = "Survey_Insurance_Coverage";
        String Survey_Sucess_Ok = "Survey_Sucess_Ok";
        String Survey_CheckIn_Submit = "Survey_CheckIn_Submit";
        String Survey_Checkin_cancel = "Survey_Checkin_cancel";

        String Video_AddMed_View = "Video_AddMed_View";
        String Video_ICR_View = "Video_ICR_View";
        String Video_SetInsulin_View = "Video_SetInsulin_View";
        String Video_SSInsulin_View = "Video_SSInsulin_View";
        String Video_SVR_View = "Video_SVR_View";

        String Rew_and_Bad_crd_Dim_Shr_wth_Frnds = "Rew_and_Bad_crd_Dim_Shr_wth_Frnds";
        String Rew_and_Bad_crd_Silv_Shr_wth_Frnds = "Rew_and_Bad_crd_Silv_Shr_wth_Frnds";
        String Rew_and_Bad_crd_Gol_Shr_wth_Frnds = "Rew_and_Bad_crd_Gol_Shr_wth_Frnds";
        String Rew_and_Bad_crd_Plat_Shr_wth_Frnds = "Rew_and_Bad_crd_Plat_Shr_wth_Frnds";
        String Rew_and_Bad_crd_Elite_Shr_wth_Frnds = "Rew_and_Bad_crd_Elite_Shr_wth_Frnds";

        String Selected_Disease_Combination = "Selected_Disease_Combination";
        String Sur_CS_ImpacExp_Learnmore  = "Sur_CS_ImpacExp_Learnmore";

        String RES_VIDEO_LEARNABOUTSMARTVISITREPORTS = "Res_Video_LearnAboutSMARTVisitReports";
        String RES_VIDEO_SETTINGUPYOURINSULIN="Res_Video_SettingUpYourInsulin";
        String RES_VIDEO_HOWTOCOMPLETEYOURMEDICTIONLIST="Res_Video_HowToCompleteYourMedictionList";
        String RES_VIDEO_HOWTOADDAMEDICATION="Res_Video_HowToAddAMedication";
        String RES_VIDEO_HOWTOENTERINSULINTOCARBRATIO="Res_Video_HowToEnterInsulinToCarbRatio";
        String RES_VIDEO_HOWTOENTERSLIDINGSCALEINSULIN="Res_Video_HowToEnterSlidingScaleInsulin";

        String UPDATE_ITEM="update_item";
        String TUTORIAL_BEGIN = "tutorial_begin";
        String TUTORIAL_COMPLETE ="tutorial_complete";

        String TOUCH_ID="touch_id";
        String WIDGET_NEW_ENTRY_ADDED = "Widget_New_Entry_Added";
        String WTCard_Click="WTCard_Click";
        String _Entry_Delete="_Entry_Delete";
        String _Entry_Edit="_Entry_Edit";
    }

    public interface Screen {
        String ABOUT_VIEW = "About_View";
        String ABOUT_PRIVACYPOLICY = "About_PrivacyPolicy";
        String ABOUT_NPP = "About_NPP";
        String ABOUT_TOU = "About_TOU";
        String APP_UPGRADE = "APP_UPGRADE";

        String BASELINE = "BASELINE";

        String BH_JOURNAL = "Journal";
        String BH_ACTION_PLAN = "Action_Plan";

        String BLOOD_PRESSURE_METER = "BLOOD_PRESSURE_METER";
        String BODY_COMPOSITION_GOAL_DETAILS_TAB = "BODY_COMPOSITION_GOAL_DETAILS_TAB";
        String BODY_COMPOSITION_GOAL_ENTRY_SCREEN = "BODY_COMPOSITION_GOAL_ENTRY_SCREEN";

        String BODY_COMPOSITION_GOAL_HIGHLIGHTS_TAB = "BODY_COMPOSITION_GOAL_HIGHLIGHTS_TAB";
        String BODY_COMPOSITION_GOAL_MY_PROGRESS = "BODY_COMPOSITION_GOAL_MY_PROGRESS";

        String BP_GOAL_DETAILS = "BP_GOAL_DETAILS";
        String BP_ENTRY_SCREEN = "BP_ENTRY_SCREEN";

        String BG_LEVEL_GOAL_DETAILS = "BG_LEVEL_GOAL_DETAILS";
        String CALORIES_MACROS_GOAL_DETAILS = "CALORIES_MACROS_GOAL_DETAILS";
        String ANXIETY_GOAL_DETAILS = "ANXIETY_GOAL_DETAILS";
        String ACTIVIY_GOAL_DETAILS = "ACTIVIY_GOAL_DETAILS";

        String ACTIVITY_GLUCOSE_IMPACT_SCREEN = "ACTIVITY_GLUCOSE_IMPACT_SCREEN";

        String CGM = "CGM";
        String CGM_TUTORIAL = "CGM_TUTORIAL";
        String Body_Mes_Del_popup = "Body_Mes_Del_popup";


        String ALL = "ALL";
        String ACTIVE_GOALS = "Active_Goals";


        String ALL_SELECT_INSULIN = "All_Select_Insulin";
        String BG_RTFB = "BG_RTFB";
        String CD_CONNECT_NEW_BG_METER = "CD_CONNECT_NEW_BG_METER";
        String CD_IMPORT_MEDS_AND_LABS = "CD_IMPORT_MEDS_AND_LABS";
        String CHALLENGES = "CHALLENGES";
        String CHANGE_DISEASE_AM_I_ELIGIBLE_SCREEN = "CHANGE_DISEASE_AM_I_ELIGIBLE_SCREEN";
        String CHANGE_DISEASE_ELIGIBILITY_HEALTH_QUE_SCREEN = "CHANGE_DISEASE_ELIGIBILITY_HEALTH_QUE_SCREEN";
        String CHANGE_DISEASE_ELIGIBILITY_HEIGHT_WEIGHT_SCREEN= "CHANGE_DISEASE_ELIGIBILITY_HEIGHT_WEIGHT_SCREEN";
        String CHANGE_DISEASE_ELIGIBILITY_MORE_ABOUT_YOU_SCREEN = "CHANGE_DISEASE_ELIGIBILITY_MORE_ABOUT_YOU_SCREEN";
        String CHANGE_DISEASE_PROGRAM_SELECTION_CONTINUE_CANCEL_SCREEN="CHANGE_DISEASE_PROGRAM_SELECTION_CONTINUE_CANCEL_SCREEN";
        String CHANGE_DISEASE_PROGRAM_SELECTION_SCREEN = "CHANGE_DISEASE_PROGRAM_SELECTION_SCREEN";

        String ACTIVE_MICRO_CHALLENGE_SCREEN = "ACTIVE_MICRO_CHALLENGE";

        /**
         * SCREEN NAMES / FUNCTIONS: The following values should be used when
         * defining specific screen names or within the label for an action
         * listener log.
         */
        String REGISTRATION = "Registration";
        String REGISTRATION_PRIVACY_POLICY_SCREEN = "REG_PRIVACY_POLICY_SCREEN";
        String DISCOVER = "Discover";
        String ON_BOARDING = "On_Boarding";
        String MARKETING_CAROUSEL = "Marketing_Carousel";
        String RESOURCES = "Resources";
        String RESOURCES_ASK_AN_EDUCATOR = "Ask_An_Educator";
        String RESOURCES_GOALS_PARENT_VIEW = "Resources_Goals_Parent_View";
        String REWARDS = "Rewards";
        String CLINICALRESULTS_VIEW = "ClinicalResults_View";
        String INSULIN_CALCULATOR_VIDEO = "INSULIN_CALCULATOR_VIDEO_View";
        String INSULIN_CALCULATOR_ACTIVATION = "INSULIN_CALCULATOR_ACTIVATION_View";
        String INSULIN_CALCULATOR_SETTINGS = "INSULIN_CALCULATOR_SETTINGS_View";
        String INSULIN_ON_BOARD = "INSULIN_ON_BOARD_View";
        String INSULIN_CALCULATOR_QUIZ = "INSULIN_CALCULATOR_Quiz_View";
        String INSULIN_ENTRY = "INSULIN_ENTRY_View";
        String MY_STRIP_SUBSCRIPTION_VIEW = "MyStripSubscription_view";
        String SELECT_METER_TO_ORDER_VIEW = "SelectMeterToOrder_View";
        String MODIFY_STRIP_SUBSCRIPTION_VIEW = "ModifyStripSubscription_view";
        String SMART_BUTTON = "SMART_BUTTON_view";
        String HEALTH_FITNESS_TRACKER = "Health_And_Fitness_Tracker";
        String HEALTH_INFORMATION = "Health_Information";
        String HEALTH_INFO_MEDICAL_HISTORY = "Medical_History";
        String HEALTH_INFO_PREVENTIVE_HEALTH = "Preventive_Health";
        String HEALTH_INFO_PRESCRIPTION_INFORMATION = "Prescription_Information";
        String HEALTH_INFO_CLINICAL_RESULTS = "Clinical_Results";
        String HEALTH_INFO_LIFESTYLE = "Lifestyle";
        String HEALTH_INFO_SMART_VISIT_REPORT = "Smart_Visit_Report";
        String HEALTH_INFO_BODY_MEASURES = "HEALTH_INFO_BODY_MEASURES";
        String HEALTH_INFO_PROVIDER = "Provider";
        String LEARN = "Learn";
        String LEARN_VIEW = "LEARN_VIEW";
        String EXPLORE_GOALS = "Explore_Goals";
        String CHOOSE_GOAL = "CHOOSE_GOAL";
        String GOAL_SELECT_BODY_MEASURE = "GOAL_SELECT_BODY_MEASURE";
        String COMPLETED_GOALS = "Completed_Goals";
        String GOAL_INTRO = "GOAL_INTRO";
        String GOAL_REMINDERS = "GOAL_REMINDERS";
        String GOAL_HOME_CARD = "GOAL_HOME_CARD";
        String GOAL_CREATION_SUCCESS = "GOAL_CREATION_SUCCESS";
        String CREATE_PANTS_GOAL = "CREATE_PANTS_GOAL";
        String CREATE_WC_GOAL = "CREATE_WC_GOAL";
        String CREATE_BP_GOAL = "CREATE_BP_GOAL";
        String CREATE_BFMM_GOAL = "CREATE_BFMM_GOAL";
        String TRY_A_MEAL_PLAN_GOAL_DETAILS = "TRY_A_MEAL_PLAN_GOAL_DETAILS";
        String WEAR_A_PAP_DEVICE_GOAL_DETAILS = "WEAR_A_PAP_DEVICE_GOAL_DETAILS";
        String CREATE_FOOD_AND_DRINKS_GOAL = "CREATE_FOOD_AND_DRINKS_GOAL";
        String CREATE_TRY_A_MEAL_PLAN_GOAL = "CREATE_TRY_A_MEAL_PLAN_GOAL";
        String CREATE_CALORIES_MACROS_GOAL = "CREATE_CALORIES_MACROS_GOAL";
        String CREATE_BG_GOAL = "CREATE_BG_GOAL";
        String CREATE_BG_LEVEL_GOAL = "CREATE_BG_LEVEL_GOAL";
        String CREATE_BE_MORE_ACTIVE_GOAL = "CREATE_BeMoewActive_GOAL";
        String CREATE_WEAR_A_PAP_DEVICE_GOAL = "CREATE_WearAPapDevice_GOAL";
        String CREATE_WEIGHT_GOAL = "CREATE_WEIGHT_GOAL";
        String CREATE_ANXIETY_GOAL = "CREATE_ANXIETY_GOAL";
        String CREATE_SLEEP_BETTER_GOAL = "CREATE_SLEEP_BETTER_GOAL";
        String CREATE_MOOD_GOAL = "CREATE_MOOD_GOAL";
        String GOAL_WC_MY_PROGRESS = "GOAL_WC_MY_PROGRESS";
        String GOAL_PANTS_MY_PROGRESS = "GOAL_PANTS_MY_PROGRESS";
        String GOAL_BFMM_MY_PROGRESS = "GOAL_BFMM_MY_PROGRESS";
        String WEIGHT_GOAL_DETAILS = "WEIGHT_GOAL_DETAILS";
        String MOOD_GOAL_DETAILS = "MOOD_GOAL_DETAILS";
        String HOME = "Home";
        String GLUCOSE_IMPACT_HUB_SCREEN = "GLUCOSE_IMPACT_HUB_SCREEN";
        String FOOD_GLUCOSE_IMPACT_SCREEN = "FOOD_GLUCOSE_IMPACT_SCREEN";
        String MENTAL_WELLBEING = "MENTAL_WELLBEING";
        String CHAT_WITH_CARE_TEAM = "Chat_With_Care_Team";
        String MORE = "More";
        String MORE_MEDICATION_LIST_SCREEN = "MORE_MEDICATION_LIST_SCREEN";
        String MORE_HIN_CLIN = "More_HIN_CLIN";
        String MORE_HIN_MHX = "More_HIN_MHX";
        String MORE_HELP = "More_Help";
        String MORE_HELP_FAQS = MORE_HELP + "_FAQs";
        String MORE_HELP_Videos = MORE_HELP + "_Videos";
        String MORE_HELP_USERGUIDE = MORE_HELP + "_UserGuide";
        String MORE_HELP_CONTACTUS = MORE_HELP + "_ContactUs";
        String SETTINGS = "Settings";
        String CONNECTIONS_AND_SETTINGS = "Connections_And_Devices";
        String CONNECTIONS_AND_SETTINGS_MANAGE_CONSENT = "CONNECTIONS_AND_SETTINGS_MANAGE_CONSENT";
        String CONNECTIONS_AND_SETTINGS_MY_DAILY_SCHEDULE = "My_Daily_Schedule";
        String CONNECTIONS_AND_SETTINGS_MY_PREFERENCES = "My_Preferences";
        String CONNECTIONS_AND_SETTINGS_MY_PROFILE = "My_Profile";
        String REGISTRATION_ACCESSCODE_SCREEN = "REG_ACCESSCODE_SCREEN";
        String REGISTRATION_USERDETAIL_SCREEN = "REG_USERDETAIL_SCREEN";
        String REGISTRATION_PHONE_PERMISSION = "REG_Phone_Permission";
        String REGISTRATION_PASSWORD_SCREEN = "REG_PASSWORD_SCREEN";
        String REGISTRATION_SIGNUP_ACCT = "REG_SignUp_Acct";
        String REGISTRATION_SIGNUP_PW = "REG_SignUP_PW";
        String REGISTRATION_SIGNUP_PIN = "REG_SignUP_PIN";
        String PIN_ENTRY = "PIN_Entry";
        String FORGOT_PASSWORD = "Forgot_Password";
        String FORGOT_USERNAMEPASSWORD_SCREEN = "FORGOT_USERNAMEPASSWORD_SCREEN";
        String CREATEPIN_SCREEN = "REG_CREATEPIN_SCREEN";
        String GLUCOSE_METER = "GLUCOSE_METER";
        String REGISTRATION_WELCOME_SCREEN = "REG_WELCOME_SCREEN";
        String REGISTRATION_DISEASE_SELECTION_SCREEN = "REG_DISEASE_SELECTION_SCREEN";
        String REGISTRATION_SCREEN = "REG_SCREEN";
        String REGISTRATION_INTRODUCTION_SCREEN = "REG_INTRODUCTION_SCREEN";
        String REGISTRATION_FINISH_LATER_SCREEN = "REG_FINISH_LATER_SCREEN";
        String REGISTRATION_TERMS_AND_PRIVACY_SCREEN = "REGISTRATION_TERMS_AND_PRIVACY_SCREEN";
        String REGISTRATION_INTENDED_USE_AND_INDICATIONS_FOR_USE_SCREEN =  "REGISTRATION_INTENDED_USE_AND_INDICATIONS_FOR_USE_SCREEN";
        String REGISTRATION_YOUR_DEVICE_SCREEN = "REGISTRATION_YOUR_DEVICE_SCREEN";
        String REGISTRATION_ABOUT_YOU_SCREEN = "REGISTRATION_ABOUT_YOU_SCREEN";
        String SETTING_DATA_SHARING_SCREEN = "SET_DATA_Access";
        String REGISTRATION_LILLY_DIRECT_SCREEN = "REGISTRATION_LILLY_DIRECT_SCREEN";
        String Clinical_Res_Del_popup = "Clinical_Res_Del_popup";
        String REG_SignUp_AllSetUp_Continue = "REG_SignUp_AllSetUp_Continue";
        String HELP = "Help";
        String CHAT_CARE_TEAM_INTRO_VIEW = "Chat_CareTeamIntro_View";
        String READYTOSTART = "All_TBGM_ReadyToStart";
        String ONBOARDING_TEMPOBGMETER_SUCCESS = "All_TBGM_Success";
        String ONBOARDING_TEMPOBGMETER_FAILURE = "All_TBGM_Failure";
        String MED_CHECK_IN_DETAILS = "MED_CHECK_IN_DETAILS";
        String SIDE_EFFECT_CHECK_IN_DETAILS = "SIDE_EFFECT_CHECK_IN_DETAILS";
        String COMPLETED_MICRO_CHALLENGE_SCREEN = "COMPLETED_MICRO_CHALLENGE";
        String JOIN_MICRO_CHALLENGE = "JOIN_MICRO_CHALLENGE";
        String WEEKLY_CHALLENGE = "Weekly_Challenge";
        String WEEKLY_REPORT = "Weekly_Report";
        String SURVEY = "SURVEY";
        String REGISTRATION_SAFETY_ATTESTATION_SCREEN = "REGISTRATION_SAFETY_ATTESTATION_SCREEN";
        String REGISTRATION_YOUR_DEVICE_MODE_SCREEN = "REGISTRATION_YOUR_DEVICE_MODE_SCREEN";
        String REGISTRATION_PREDIABETES_MOREABOUT_SCREEN = "REG_PREDIABETES_MOREABOUT_SCREEN";
        String REGISTRATION_DISEASE_DESCRIPTION_SCREEN = "REG_DISEASE_DESCRIPTION_SCREEN";
        String REGISTRATION_PREDIABETES_BMI_SCREEN = "REG_PREDIABETES_BMI_SCREEN";
        String REGISTRATION_PREDIABETES_INTRODUCTION_SCREEN = "REG_PREDIABETES_INTRODUCTION_SCREEN";
        String REGISTRATION_SUPPORTBRAND_SCREEN = "REG_SUPPORTBRAND_SCREEN";
        String REGISTRATION_PREDIABETES_ELIGIBILITYQUESTION_SCREEN = "REG_PREDIABETES_ELIGIBILITYQUESTION_SCREEN";
        String REGISTRATION_USERCOMMUNICATION_SCREEN = "REG_USERCOMMUNICATION_SCREEN";
        String REGISTRATION_PREGNANCY_INFO_SCREEN = "REGISTRATION_PREGNANCY_INFO_SCREEN";
        String PREGNANCY_ADD_DUE_DATE_SCREEN = "PREGNANCY_ADD_DUE_DATE_SCREEN";
        String ONBOARDING_DPPSUCCESS_SCREEN = "REG_LABREPORT_SCREEN";
        String ONBOARDING_DPP_SHIPPING_SCREEN = "REG_SHIPPING_ADDRESS_SCREEN";
        String ONBOARDING_DPP_PAIRSCALE_SCREEN = "REG_PAIRSCALE_SCREEN";
        String DPP_ONBOARDING = "DPP_ONBOARDING";
        String ONBOARDING_CONNECTTEMPOBGMETER_WELCOME = "ONB_TBGM_Welcome";
        String ONBOARDING_CONNECTTEMPOBGMETER_INSTRUCTION1 = "All_TBGM_Instruction1";
        String ONBOARDING_CONNECTTEMPOBGMETER_INSTRUCTION2 = "All_TBGM_Instruction2";
        String ONBOARDING_CONNECTTEMPOBGMETER_INSTRUCTION3 = "All_TBGM_Instruction3";
        String ONBOARDING_CONNECTTEMPOBGMETER_INSTRUCTION4 = "All_TBGM_Instruction4";
        String ONBOARDING_CONNECTTEMPOBGMETER_INSTRUCTION5 = "All_TBGM_Instruction5";
        String ONBOARDING_CONNECTTEMPOBGMETER_PIN_INSTRUCTION = "All_TBGM_Pin_Instruction";
        String ONBOARDING_PREMIX_SCREEN = "ONB_PREMIX_SCREEN";
        String ONBOARDING_BASAL_SCREEN = "ONB_BASAL_SCREEN";
        String ONBOARDING_BOLUS_SCREEN = "ONB_BOLUS_SCREEN";
        String ONBOARDING_CONGRATS_SCREEN = "ONB_CONGRATS_SCREEN";
        String REG_OPTUM = "REG_OPTUM";
        String CHAT_ATTACHMENTS_CAMERA_VIEW = "Chat_Attachments_Camera_View";
        String CHAT_CAREGIVERINFO_VIEW = "Chat_CareGiverInfo_View";
        String CHAT_ATTACHMENTS_CHOOSEFROMLIBRARY_VIEW = "Chat_Attachments_ChooseFromLibrary_View";
        String CHAT_USERSFROMPUSHNOTIFICATION_VIEW = "Chat_UsersFromPushNotification_View";
        String MEAL_PLANNER = "MEAL_PLANNER";
        String REWARDS_AND_BADGES = "Rewards_and_Badges";
        String Del_popup_Andr_Yes = "Del_popup_Andr_Yes";
        String Del_popup_Andr_No = "Del_popup_Andr_No";
        String MY_PREF_SCREEN = "MY_PREF_SCREEN";
        String CHANGE_DISEASE_YOUR_PROGRAM_SELECTION_SCREEN = "CHANGE_DISEASE_YOUR_PROGRAM_SELECTION_SCREEN";
        String HOME_SCREEN = "HOME_SCREEN";
        String HOME_JOURNEY_SCREEN = "HOME_JOURNEY_SCREEN";
        String HOME_JOURNEY_WEEK_SCREEN = "JRN_WK";
        String HOME_GLP_JOURNEY_SCREEN = "HOME_GLP_JOURNEY_SCREEN";
        String WEIGHT_ENTRY = "WEIGHT_ENTRY";
        String INSULIN_CALCULATOR = "INSULIN_CALCULATOR";
        String CUSTOMER_HOME = "CUSTOMER_Home";
        String ONBOARDING_CONNECTTSB_SEARCHINGRESULT = "All_TSB_SearchingResult";
        String ONBOARDING_CONNECTTSB_SUCCESS = "All_TSB_Success";
        String ONBOARDING_CONNECTTSB_WELCOME = "ONB_TSB_Welcome";
        String ONBOARDING_CONNECTTSB_INSTRUCTIONS1 = "All_TSB_Instruction1";
        String ONBOARDING_CONNECTTSB_INSTRUCTIONS2 = "All_TSB_Instruction2";
        String ONBOARDING_CONNECTTSB_INSTRUCTIONS3 = "All_TSB_Instruction3";
        String CONNECTTSB_INSTRUCTIONS = "All_TSB_Instruction";
        String CONNECT_TEMPO_BG_METER = "CONNECT_TEMPO_BG_METER";
        String FOOD_DAIRY = "Food_Dairy";
        String EXERCISE = "Exercise";
        String WEIGHT_SCALE = "WEIGHT_SCALE";
        String DIABETES_LIVING_RESOURCES = "DiabetesLivingResources";
        String MEDICATION = "Medications";
        String MEDICATION_IMPORT_MEDS = "Import_Medications";
        String MEDICATION_RECORD_MEDS = "Record_Medications";
        String MEDICATION_RESOURCES_SCREEN = "MEDICATION_RESOURCES_SCREEN";
        String IMPORT_MEDS_AND_LABS = "CD_Imports_Meds_And_Labs";
        String REGISTRATION_SELECT_MEDICATION_SCREEN = "REGISTRATION_SELECT_MEDICATION_SCREEN";
        String REGISTRATION_MED_TYPE_PROPERTY_SCREEN = "REGISTRATION_MED_TYPE_PROPERTY_SCREEN";
        String HOME_UNLOCK_MED_TYPE_PROPERTY_SCREEN = "HOME_UNLOCK_MED_TYPE_PROPERTY_SCREEN";
        String MICRO_CHALLENGE_HISTORY = "MICRO_CHALLENGE_HISTORY";
        String HOME_SCREEN_MICRO_CHALLENGE_CARD = "HOME_SCREEN_MICRO_CHALLENGE_CARD";
        String REG_GINA_AUTH = "REG_GINA_AUTH";
        String OPTUM_SCREENS = "OPTUM_SCREENS";
        String RECIPES = "RECIPES";
        String WIDGET = "Widget";
        String RESTAURANT_HELPER = "Restaurant_Helper";
        String HOME_UNLOCK_ADD_MEDICATION_DAYTIME_SCREEN = "HOME_UNLOCK_ADD_MEDICATION_DAYTIME_SCREEN";
        String REGISTRATION_ADVERSE_EVENT = "REG_Adverse_Event";
        String REGISTRATION_ADVERSE_EVENT_SCREEN = "REGISTRATION_ADVERSE_EVENT_SCREEN";
        String REGISTRATION_TERMS_AND_PRIVACY = "REG_TOU_Privacy";
        String REGISTRATION_MARKETING_OPT_IN = "REG_Marketing_Opt_In";
        String REGISTRATION_NICE_WORK = "REG_Nice_Work";
        String RECONSENT = "RECONSENT";
        String LOGOUT = "LOGOUT";
        String LOGIN = "Login";
        String MESSAGE_LIST = "Message_List";
        String REGISTRATION_INTENDED_USE = "REG_Intended_Use";
        String REGISTRATION_MEDICATION_REMINDER_SCREEN = "REGISTRATION_MEDICATION_REMINDER_SCREEN";
        String FOOD_DIARY = "FOOD_DIARY";
        String SET_SIRI_SHORTCUTS = "SET_Siri_Shortcuts";
        String SYMPTOM_TRACKER = "SYMPTOM_TRACKER";
        String SUB_GOAL = "SUB_GOAL";
        String GLP1_CHECK_IN_SCREEN = "GLP1_CHECK_IN_SCREEN";
        String SLP_ENTRY_SCREEN = "SLP_ENTRY_SCREEN";
        String REGISTRATION_ADD_MEDICATION_SCREEN = "REGISTRATION_ADD_MEDICATION_SCREEN";
        String REGISTRATION_INDICATIONS_AND_SAFETY_SUMMARY_WITH_WARNINGS_SCREEN = "REGISTRATION_INDICATIONS_AND_SAFETY_SUMMARY_WITH_WARNINGS_SCREEN";
        String REGISTRATION_ADD_MEDICATION_DAYTIME_SCREEN = "REGISTRATION_ADD_MEDICATION_DAYTIME_SCREEN";
        String REGISTRATION_ADD_MEDICATION_QUESTIONNAIRE_SCREEN = "REGISTRATION_ADD_MEDICATION_QUESTIONNAIRE_SCREEN";
        String REGISTRATION_MEDICATION_ADDED_SCREEN = "REGISTRATION_MEDICATION_ADDED_SCREEN";
        String HOME_UNLOCK_MEDICATION_ADDED_SCREEN = "HOME_UNLOCK_MEDICATION_ADDED_SCREEN";
        String HOME_UNLOCK_MEDICATION_LIST_ADDED_SCREEN = "HOME_UNLOCK_MEDICATION_LIST_ADDED_SCREEN";
        String HOME_UNLOCK_INDICATIONS_AND_SAFETY_SUMMARY_WITH_WARNINGS_SCREEN = "HOME_UNLOCK_INDICATIONS_AND_SAFETY_SUMMARY_WITH_WARNINGS_SCREEN";
        String HOME_UNLOCK_REMINDER_SCREEN = "HOME_UNLOCK_REMINDER_SCREEN";
        String EXERCISE_VIDEO_FILTER_SCREEN = "EXERCISE_VIDEO_FILTER_SCREEN";
        String EXERCISE_VIDEO_LIST_SCREEN = "EXERCISE_VIDEO_LIST_SCREEN";
        String EXERCISE_VIDEO_DETAIL_SCREEN = "EXERCISE_VIDEO_DETAIL_SCREEN";
        String RESOURCES_MENU_SCREEN = "RESOURCES_MENU_SCREEN";
        String RESOURCES_CURRICULUM = "Curriculum";
        String LOGBOOK = "Logbook_Access";
        String LOGBOOK_OVERVIEW = "Logbook_Overview";
        String LOGBOOK_TRENDS = "Logbook_Trends";
        String LOGBOOK_OVERVIEW_BGSUMMERY = "Logbook_Overview_bgsummery";

    }
}
