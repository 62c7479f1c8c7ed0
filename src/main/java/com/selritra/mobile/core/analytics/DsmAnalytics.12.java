package com.selritra.mobile.core.analytics;

/**
 * The nested interface's fields are implicitly public, static and final compile-time constants.
 * Java inlines them into every class that reads them, so a changed value takes effect only in code
 * recompiled against this file.
 */
public final class DsmAnalytics {
    /**
     * Each field maps a Java name to the event string it stands for. Code sees only the string, so
     * the name can be changed freely, but the value must stay exactly as written to keep matching
     * the same event. Several names below differ from their values, so search by value when
     * tracing an event.
     */
    public interface Event {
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

        /**
         * This group and its _OK partners spell the prefix "RESO_Recipies_PF_". The high-fiber,
         * Done and Access entries use "RESO_Recipes_PF_" instead, so a match on one prefix misses
         * the other set.
         */
        String RESO_Recipies_PF_Lowcarb = "RESO_Recipies_PF_Lowcarb";
        String RESO_Recipies_PF_Lowcalorie = "RESO_Recipies_PF_Lowcalorie";
        String RESO_Recipies_PF_Highprotein = "RESO_Recipies_PF_Highprotein";
        String RESO_Recipies_PF_Lowsaturatedfat = "RESO_Recipies_PF_Lowsaturatedfat";
        String RESO_Recipies_PF_Lowsodium = "RESO_Recipies_PF_Lowsodium";

        /**
         * Each _OK value is its plain counterpart with "_OK" appended, one pair per filter. A new
         * filter needs both strings.
         */
        String RESO_Recipies_PF_Lowcarb_OK = "RESO_Recipies_PF_Lowcarb_OK";
        String RESO_Recipies_PF_Lowcalorie_OK = "RESO_Recipies_PF_Lowcalorie_OK";
        String RESO_Recipies_PF_Highprotein_OK = "RESO_Recipies_PF_Highprotein_OK";
        String RESO_Recipies_PF_Lowsaturatedfat_OK = "RESO_Recipies_PF_Lowsaturatedfat_OK";
        String RESO_Recipies_PF_Lowsodium_OK = "RESO_Recipies_PF_Lowsodium_OK";

        /**
         * These entries take the "RESO_Recipes_PF_" prefix, unlike the five filters above that use
         * "Recipies".
         */
        String RESO_Recipes_PF_Highfiber = "RESO_Recipes_PF_Highfiber";
        String RESO_Recipes_PF_Highfiber_OK = "RESO_Recipes_PF_Highfiber_OK";
        String RESO_Recipes_PF_Done = "RESO_Recipes_PF_Done";
        String RESO_Recipes_PF_Access = "RESO_Recipes_PF_Access";

        //Resources Analytics Events
        String RESO_View_From_Goals_Parent_View = "Res_GOA_Back";
        String RESO_Goals_Parent_View = "Res_GOA";
        /**
         * These three values carry neither the "RESO_" nor the "Res_" prefix that the neighbouring
         * values use, so a prefix filter on either one leaves them out.
         */
        String RESO_Goals_Active = "GOA_Active";
        String RESO_Goals_Completed = "GOA_Completed";
        String RESO_Goals_Explore = "GOA_Expl";


        /**
         * These three values differ from the short GOA_ values above even though the names are
         * close. Each pair is two separate event strings, not aliases of one.
         */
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
        /**
         * The value holds the literal token $Value rather than a challenge name. This constant
         * alone is the same string for every challenge and does not tell them apart.
         */
        String RESO_CHL_Active_Micro_Challenge_Stop = "RESO_CHL_Active_$Value_Stop";

        //completed
        String RESO_CHL_Completed = "RESO_CHL_Completed";
        //Explore
        String RESO_CHL_Explore = "RESO_CHL_Explore";

        String RESO_CHL_Explore_GetStarted = "RESO_CHL_Explore_GetStarted";

        /**
         * Both join values contain the same literal $Value token as the stop event. The Back value
         * is the Join value with "_Back" appended.
         */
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

        /**
         * Constant and value share the same spelling with three c's. A search for "Access" will
         * not match this entry.
         */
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
        /**
         * Each value here is a short topic tag, such as "AboutDM". The Res_Diabetes_Videos_ block
         * further down names the same topics with longer, separate strings.
         */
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
        /**
         * The value "RESO_EXLIB_Videos" drops "_QSC" from the name. It is also a prefix of every
         * other RESO_EXLIB_Videos value, so a starts-with match on it catches all of them.
         */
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
        /**
         * Only this value ends in upper-case "ACTION"; its neighbours use "View". String matches
         * on these values are case-sensitive.
         */
        String RESOURCES_ARTICLES_ACTION="Resources_Articles_ACTION";
        String RESOURCES_VIDEOS_VIEW="Resources_Videos_View";
        String RESOURCES_ASKANEDUCATOR_VIEW="Resources_AskAnEducator_View";

        /**
         * This value ends in lower-case "view", unlike "View" in the other Resources_ values. A
         * case-sensitive match on "_View" skips it.
         */
        String RESOURCES_HEALTHYRECIPES_VIEW="Resources_HealthyRecipes_view";
        String RESOURCES_HEALTHY_RECIPES_FILTER="Resources_Healthy_Recipes_Filter";






        /**
         * This block repeats topics from RESO_Videos_ with different strings, and the endings
         * vary, with some carrying "_View" and others none. Each value must be used as written.
         */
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

        /**
         * These values match their names exactly, like the block above, with no spaces around the
         * equals sign.
         */
        String REG_AdverseEvent_Back="REG_AdverseEvent_Back";
        String REG_AdverseEvent_CustomerCall="REG_AdverseEvent_CustomerCall";
        String REG_AdverseEvent_IUnderstand="REG_AdverseEvent_IUnderstand";
        String REG_TermsAndPrivacy_IAgree="REG_TermsAndPrivacy_IAgree";
        String REG_TermsAndPrivacy_IDoNotAgree="REG_TermsAndPrivacy_IDoNotAgree";
        String REG_TermsAndPrivacy_TOU="REG_TermsAndPrivacy_TOU";
        String REG_TermsAndPrivacy_CHPN="REG_TermsAndPrivacy_CHPN";
        String REG_TermsAndPrivacy_PrivacyStatement="REG_TermsAndPrivacy_PrivacyStatement";
        String REG_TermsAndPrivacy_AppClosed="REG_TermsAndPrivacy_AppClosed";
    }
}
