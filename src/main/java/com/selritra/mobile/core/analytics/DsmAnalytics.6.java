package com.selritra.mobile.core.analytics;

/**
 * Analytics definitions. The nested Event interface declares the string
 * constants used as analytics event names.
 */
public final class DsmAnalytics {
    /**
     * Every field in this interface is implicitly public, static and final, and each is a
     * compile-time constant. The compiler copies the string into each class that reads it, so a
     * changed value reaches a caller only once that caller is rebuilt. The same property lets the
     * fields serve as case labels in a switch on a String.
     */
    public interface Event {
        /**
         * The value, not the identifier, is what identifies the event. Renaming a field leaves the
         * event name unchanged, but editing a string changes it. In the HIN_ group each value is
         * spelled exactly like its identifier, so keep the two identical when adding or editing
         * entries.
         */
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
        /**
         * This entry keeps its lowercase tail in the value as well. Match it with the exact case
         * when comparing event names.
         */
        String HIN_CLIN_UMCR_mg_gm = "HIN_CLIN_UMCR_mg_gm";
        /**
         * Declaration order has no effect on any value. Entries sharing a prefix are not always
         * grouped: this HFS entry sits apart from the other HFS entries further down, and the FLS
         * and RSV entries below are split the same way. Search the whole interface for a prefix
         * before adding one, so no value is declared twice.
         */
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
        /**
         * From here the identifiers are upper case, but most values use mixed case starting with
         * "Home_". A comparison against the identifier's spelling would therefore not match the
         * emitted name.
         */
        String HOME_WEIGHTSCALEPAIR_VIEW = "Home_WeightScalePair_View";
        /**
         * The value contains the literal text TYPE. Nothing in this interface replaces it, so it
         * is emitted as written unless a caller changes it. The same applies to the next entry.
         */
        String HOME_CLINICALRESULTS_TYPE_ADDED = "Home_ClinicalResults_TYPE_Added";
        String HOME_PREVENTIVEHEALTH_TYPE_ADDED = "Home_PreventiveHealth_TYPE_Added";
        String HOME_BPMONITORPAIR_VIEW = "Home_BPMonitorPair_View";
        String HOME_BPMONITORPAIR_SKIP = "Home_BPMonitorPair_Skip";
        String HOME_WEIGHTSCALEPAIR_SKIP = "Home_WeightScalePair_Skip";
        String HOME_TOUCHPOINTMESSAGES_VIEW = "Home_TouchPointMessages_View";
        String HOME_WCH_COMMIT = "Home_WCH_Commit";
        String HOME_WCH_SKIP = "Home_WCH_Skip";
        String HOME_CURRICULUM_VIEW = "Home_Curriculum_View";
        /**
         * This value starts with "HOME_" rather than "Home_", as do the rate and AcPl entries
         * below. A case-sensitive match on the "Home_" prefix leaves these out.
         */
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
        /**
         * In these card entries the identifier says GLP but the value says GLP1. The identifier's
         * CARD_CLICK suffix does not appear in the value. Look up these events by value, not by a
         * name built from the identifier.
         */
        String HOME_GLP_GOAL_CARD_CLICK = "Home_GLP1_Supp_Goal";
        String HOME_GLP_JOURNAL_CARD_CLICK = "Home_GLP1_Supp_Journal";
        String HOME_GLP_LOG_CARD_CLICK = "Home_GLP1_Supp_Log";
        String HOME_GLP_GAME_CARD_CLICK = "Home_GLP1_Supp_Game";
        String HOME_GLP_ACTION_PLAN_CARD_CLICK = "Home_GLP1_Supp_ActionPlan";
        String HOME_GLP_ARTICLE_CARD_CLICK = "Home_GLP1_Supp_Article";
        String HOME_GLP_PODCAST_CARD_CLICK = "Home_GLP1_Supp_Podcast";
        String HOME_GLP_VIDEO_CARD_CLICK = "Home_GLP1_Supp_Video";
        /**
         * Here the value's last part, ExerciseVideo, differs from the identifier's EXERCISE. In
         * the recipe entry below, the value ends in Recipes while the identifier says RECIPE.
         */
        String HOME_GLP_EXERCISE_CARD_CLICK = "Home_GLP1_Supp_ExerciseVideo";
        String HOME_GLP_SE_TIPS_CARD_CLICK = "Home_GLP1_Supp_SE_Tips";
        String HOME_GLP_RECIPE_CARD_CLICK = "Home_GLP1_Supp_Recipes";
        String HOME_GLP_MEDITATION_CARD_CLICK = "Home_GLP1_Supp_Meditation";
        String HOME_GLP_WEBSITE_CARD_CLICK = "Home_GLP1_Supp_Website";
        /**
         * From here on, each identifier is again spelled exactly like its value, in mixed case.
         */
        String Home_Access = "Home_Access";
        String Home_A1C_LogNow = "Home_A1C_LogNow";
        String Home_AddMed_OSA_Yes = "Home_AddMed_OSA_Yes";
        String Home_AddMed_SafetyAttestationLink = "Home_AddMed_SafetyAttestationLink";
        /**
         * This value starts with "Help_", not "Home_", even though it sits among the Home_
         * entries. Grouping by prefix puts it with other Help_ events.
         */
        String Help_ContactUs_SafetyAttestationLink = "Help_ContactUs_SafetyAttestationLink";
        String Home_Anxiety_Data = "Home_Anxiety_Data";
        /**
         * The 2wk, 3wk and 4wk entries are separate event names from the plain Data entry above.
         * They are not variants produced from it.
         */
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
        /**
         * Every value in this interface is currently distinct. Keep it that way: two fields with
         * the same value would be indistinguishable in the event stream, and using both as case
         * labels in one switch would not compile.
         */
        String Home_AddMed_DosingTime = "Home_AddMed_DosingTime";
    }
}
