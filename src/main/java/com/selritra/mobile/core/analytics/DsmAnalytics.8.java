package com.selritra.mobile.core.analytics;

public final class DsmAnalytics {

    // Names of the analytics events
    public interface Event {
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


    }

}
