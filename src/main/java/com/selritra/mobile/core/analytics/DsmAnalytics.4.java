package com.selritra.mobile.core.analytics;

/**
 * Holds no state of its own and only groups the Event names, so callers reach them as
 * DsmAnalytics.Event.X.
 */
public final class DsmAnalytics {

    /**
     * Namespace for Analytics event names, used for tracking the user's interaction with the app.
     */
    public interface Event {

        /**
         * Every field in an interface is implicitly public, static and final. These string values
         * are compile-time constants, so each caller's class gets its own copy. An edited value
         * only takes effect in callers that are recompiled. The value, not the Java name, is the
         * event name that gets reported. Renaming a constant leaves the recorded events unchanged,
         * but editing a string starts a new event name and separates its counts from the old ones.
         */
        String Fruits_Edit_Save = "Fruits_Edit_Save";
        String Fruits_Save = "Fruits_Save";
        String Fab_JournalEntry_View = "Fab_JournalEntry_View";

        String  EXPLORE_BaseLine_Card_Get_Started_Selected = "EXPLORE_BaseLine_Card_Get_Started_Selected";

        // Goals

        String EXPLORE_Bg_Goal_Selected = "GOA_Expl_BG";
        String EXPLORE_Bp_Goal_Selected = "GOA_Expl_BP";
        String EXPLORE_Activity_Goal_Selected = "GOA_Expl_Activity";
        String EXPLORE_Weight_Goal_Selected = "GOA_Expl_WT";
        /**
         * Unlike its neighbours, this one reports its own full name rather than a short GOA_Expl_
         * value.
         */
        String EXPLORE_Calorie_Macros_Goal_Selected = "EXPLORE_Calorie_Macros_Goal_Selected";
        /**
         * Reports the short "GOA_Next", which stays separate from "GOA_ChooseGoal_Next" below
         * because matching is by exact string.
         */
        String EXPLORE_Goal_Next_Button_Selected = "GOA_Next";
        String GOA_ChooseGoal_Back = "GOA_ChooseGoal_Back";
        String GOA_ChooseGoal_Next = "GOA_ChooseGoal_Next";

        String GOA_GoalsSet_Back = "GOA_GoalsSet_Back";
        String GOA_GoalSet_Continue = "GOA_GoalSet_Continue";

        String GOA_BFMM_Reminder_Default = "GOA_BFMM_Reminder_Default";
        /**
         * There is one event per weekday, so a chosen day can be told apart in the data. These
         * values use the GOAL_ prefix, not GOA_, so a search on "GOA_" will not match them.
         */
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
        /**
         * These three use yet other prefixes ("GOA_Active_" and "GOA_Expl_") even though they sit
         * in the Be Active group.
         */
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
        /**
         * This value is all lower case. String matching is case-sensitive, so it counts separately
         * from any differently cased "delete_item" spelling.
         */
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
        /**
         * The Back event for this screen reports as "GOA_Log_Food_Goal_Back", while its Next
         * partner keeps "GOA_LogFood_SelectHabit_Next". Pairing the two needs both spellings.
         */
        String GOA_LogFood_SelectHabit_Back = "GOA_Log_Food_Goal_Back";
        String GOA_LogFood_SelectHabit_Next = "GOA_LogFood_SelectHabit_Next";
        String GOA_Log_Food_Goal_FRQ = "GOA_Log_Food_Goal_FRQ";
        String GOA_Log_Food_Goal_Durtion = "GOA_Log_Food_Goal_Durtion";
        String GOA_Log_Food_Goal_Item = "GOA_Log_Food_Goal_Item";
        String GOA_LogFood_FRQ_Back = "GOA_LogFood_FRQ_Back";
        String GOA_LogFood_FRQ_Next= "GOA_LogFood_FRQ_Next";
        /**
         * Both reminder values end in "_ON" even though the constant names do not.
         */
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
        /**
         * The value uses the "All_Forgot_" prefix, and the three events cover opening the phone
         * help and then either calling or cancelling.
         */
        String FORGOT_USERAMEPASSWORD_NEEDHELP_CLICK = "All_Forgot_NeedHelp_Phone";
        String FORGOT_USERAMEPASSWORD_NEEDHELP_CALL_CLICK = "All_Forgot_Help_Phone_Call";
        String FORGOT_USERAMEPASSWORD_NEEDHELP_CANCEL_CLICK = "All_Forgot_Help_Phone_Cancel";
        //Forgot password View
        String FORGOTPASSWORD_VIEW = "ForgotPassword_View";
    }

}
