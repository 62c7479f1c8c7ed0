package com.selritra.mobile.core.analytics;

/**
 * Holds analytics event names as string constants, grouped in the nested Event interface. The
 * class is final, so it cannot be subclassed.
 */
public final class DsmAnalytics {

    //------------------------------------------------------------------------
    // MARK: - Events
    //------------------------------------------------------------------------

    /**
     * Analytics events.
     *
     */
    public interface Event {

        // Analytics events
        String Home_DPP_WTGoalCard_Click = "Home_DPP_WTGoalCard_Click";
        /**
         * Fields declared in an interface are implicitly public, static and final. String literals
         * like these are compile-time constants, so Java copies their values into every class that
         * reads them. After changing a value, recompile those classes too, or they keep the old
         * string. Most values spell the field name exactly, but some groups below differ, so
         * search by value when tracing an event.
         */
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

        /**
         * The field name says the task is completed, but the value is only the prefix plus
         * "$Value". The challenge events below share that same stem. Java gives "$" no special
         * meaning in a string literal, so "$Value" stays in the text until a caller replaces it.
         */
        String Home_CHL_TASK_COMPLETD = "Home_CHL_$Value";

        //Challenges
        String Home_CHL_Micro_Challenge_Details = "Home_CHL_$Value_Details";
        /**
         * Each challenge value is "Home_CHL_$Value" plus its own suffix. These names are
         * templates, not final event names. For example, replace("$Value", "Walk") on the Join
         * value gives "Home_CHL_Walk_Join". If a caller sends the string unreplaced, every
         * challenge reports the same name. Keep the "$Value" token spelled identically in all of
         * these entries, or a single replace call will miss some of them.
         */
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
        /**
         * Only the 1-, 3- and 6-month variants of the DoseGraph event are defined here.
         */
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
        /**
         * The field names and values in this group differ. The Guided_Card constant above sends
         * "Home_MedSupport_Journey_1st", and the Cancel constant below sends
         * "Home_MedSupport_Journey_X". A rename of either field leaves the sent string unchanged.
         */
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

        /**
         * This pairs with Home_Glucagon_Learnmore further up. Both use a lowercase "m" in
         * "Learnmore", while Home_Dosing_LearnMore uses an uppercase "M". String comparison in
         * Java is case-sensitive, so these spellings have to stay exactly as written.
         */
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
        /**
         * The fields in this group are named BeActive, but every value uses "Home_Activity_"
         * instead, like the Data constant just above. Search for "Activity", not "BeActive", to
         * find these events by their string.
         */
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
        /**
         * Only the 2-, 3- and 4-week variants of the LogFood Data event are defined here.
         */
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
        /**
         * This value ends in "AddBG" even though it belongs to the BP group, the same suffix as
         * the BGL entry earlier. The two values still differ because the BGL entry starts with
         * "Home_BGL_" and this one with "Home_BP_". Keep the prefixes distinct so the events can
         * be told apart.
         */
        String Home_BP_Data_Details_Day_AddBG = "Home_BP_Data_Details_Day_AddBG";

        String Home_BFMM_Data_Back = "Home_BFMM_Data_Back";
        String Home_BFMM_Data_Highlights = "Home_BFMM_Data_Highlights";
        String Home_BFMM_Data_Details = "Home_BFMM_Data_Details";
        String Home_BFMM_Data_StopGoal = "Home_BFMM_Data_StopGoal";
        String Home_BFMM_Data_StopGoal_Cancel = "Home_BFMM_Data_StopGoal_Cancel";
        String Home_BFMM_Data_StopGoal_Stop = "Home_BFMM_Data_StopGoal_Stop";

        String Home_DNT_Data="Home_DNT_Data";
        String Home_DNT_Data_Back="Home_DNT_Data_Back";
        /**
         * Percent and Grams are sibling events under the same DNT Data stem, each one a separate
         * name.
         */
        String Home_DNT_Data_Percent="Home_DNT_Data_Percent";
        String Home_DNT_Data_Grams="Home_DNT_Data_Grams";
        String Home_DNT_Data_Highlights="Home_DNT_Data_Highlights";
        String Home_DNT_Data_Details="Home_DNT_Data_Details";
        String Home_DNT_Data_StopGoal="Home_DNT_Data_StopGoal";
        String Home_DNT_Data_StopGoal_Cancel="Home_DNT_Data_StopGoal_Cancel";
        String Home_DNT_Data_StopGoal_Stop="Home_DNT_Data_StopGoal_Stop";
        String Home_DNT_Complete_Back="Home_DNT_Complete_Back";
        String Home_DNT_Complete_Progress="Home_DNT_Complete_Progress";
    }
}
