package com.selritra.mobile.core.analytics;

/**
 * Holds analytics names as string constants, with screen names and event names kept apart. Every
 * field in the nested interfaces is implicitly public, static and final, and each is a
 * compile-time constant. Other classes therefore compile the literal text into themselves. After
 * changing a value, recompile every class that reads it, or it will keep using the old text.
 */
public final class DsmAnalytics {

    /**
     * Screen names. The values mix all-capital forms such as "BASELINE" with mixed-case ones such
     * as "About_View". Each string is used exactly as written, so changing its case produces a
     * different name.
     */
    public interface Screen {
        String ABOUT_VIEW = "About_View";
        String ABOUT_PRIVACYPOLICY = "About_PrivacyPolicy";
        String ABOUT_NPP = "About_NPP";
        String ABOUT_TOU = "About_TOU";
        String APP_UPGRADE = "APP_UPGRADE";

        String BASELINE = "BASELINE";

        /**
         * The BH_ prefix exists only in the constant names. The values are the plain strings
         * "Journal" and "Action_Plan".
         */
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

        /**
         * Unlike its neighbours in this interface, the value drops the _SCREEN suffix that the
         * constant name carries.
         */
        String ACTIVE_MICRO_CHALLENGE_SCREEN = "ACTIVE_MICRO_CHALLENGE";

    }

    /**
     * Event names. The constant names follow no single case convention (Set_LogOut_Yes,
     * SET_DASC_Cancel, loading_registration), so refer to each one exactly as declared. Nothing
     * ties this interface to Screen, so the compiler will not flag a value that repeats one used
     * there.
     */
    public interface Event {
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
        /**
         * Although these sit among the SET_PREF names, these two values carry no SET_ prefix. The
         * two after them begin with "settings_". Any grouping of events by prefix will place all
         * four elsewhere.
         */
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

        /**
         * These SET_PREF_ product and marketing toggles are separate values from the SET_CONS_
         * toggles above. Switching a caller from one family to the other changes the recorded
         * name.
         */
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

        /**
         * The PIN names here use two prefixes, SET_PIN_ and SignIn_. A search on either prefix
         * alone misses the others.
         */
        String SET_PIN_InvalidPIN_ForgotPIN = "SET_PIN_InvalidPIN_ForgotPIN";
        String SET_PIN_InvalidPIN_ReEnterPIN = "SET_PIN_InvalidPIN_ReEnterPIN";
        String SignIn_EnterPIN = "SignIn_EnterPIN";
        String SignIn_ForgotPIN = "SignIn_ForgotPIN";
        String SET_CreatePIN_error1 = "SET_CreatePIN_error1";
        String SET_CreatePIN_error2 = "SET_CreatePIN_error2";

        String Splash_LillyHealth = "Splash_LillyHealth";

        String SignIn_CreatePIN_Continue = "SignIn_CreatePIN_Continue";
        /**
         * The constant name and its value differ here. Code refers to RecordMyBP_Click, but the
         * string it yields is "All_BP_RecordBP". Anything that matches on the recorded name must
         * use the value. Renaming the constant leaves the value unchanged.
         */
        String RecordMyBP_Click = "All_BP_RecordBP";
        String SEARCH_FOR_RECIPES_EVENT = "SEARCH_FOR_RECIPES_EVENT";
        String RES_HEALTHYRECIPES_MEALPLANS_VIEW = "res_healthyrecipes_mealplans_view";
        String RES_HEALTHYRECIPES_BREAKFASTRECIPES_VIEW ="res_healthyrecipes_mealplans_view";
        String RES_HEALTHYRECIPES_LUNCHRECIPES_VIEW ="res_healthyrecipes_mealplans_view";
        String RES_HEALTHYRECIPES_DINNERRECIPES_VIEW ="res_healthyrecipes_mealplans_view";
        String RES_HEALTHYRECIPES_QUICKEASYPLANS_VIEW ="res_healthyrecipes_mealplans_view";
        String RES_HEALTHYRECIPES_SNACKORDESSERT_VIEW ="res_healthyrecipes_snackordessert_view";
        String RES_HEALTHYRECIPES_SIDERECIPES_VIEW ="res_healthyrecipes_siderecipes_view";
        String Vegetables_Save ="Vegetables_Save";
        String Vegetables_Edit_Save ="Vegetables_Edit_Save";
        String TAKEN_MORE_SA_INSULIN_WARNING_POPUP = "TAKEN_MORE_SA_INSULIN_WARNING_POPUP";
        /**
         * The value mixes case ("TakingMedications_Video_ACTION") while the constant name is all
         * upper case. Matches must use the value's exact casing.
         */
        String TAKINGMEDICATIONS_VIDEO_ACTION = "TakingMedications_Video_ACTION";
        /**
         * The value spells out "And_Badges" where the constant name abbreviates it to A_B. Only
         * the value counts when matching.
         */
        String REWARDS_A_B_Back =  "REWARDS_And_Badges_Back";
        String UPG_WhatsNew_Skip = "UPG_WhatsNew_Skip";
        String UPG_WhatsNew1_Next = "UPG_WhatsNew1_Next";
        String UPG_WhatsNew2_Next = "UPG_WhatsNew2_Next";
        String UPG_WhatsNew3_Next = "UPG_WhatsNew3_Next";
        String Weight_Goal_Screen_Next = "Weight_Goal_Screen_Next";
        /**
         * The leading underscore is part of the value, as it is for _Entry_Delete and _Entry_Edit
         * below. Trimming it changes the recorded name.
         */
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
        /**
         * The value differs in both wording and case from the constant name. When tracing this
         * event, search for the value rather than the name.
         */
        String SELECT_METER_TO_ORDER = "select_button_click_in_select_meter_to_order_view";

        String Reminder_Bedtime_All_OFF = "Reminder_Bedtime_All_OFF";
        String Reminder_Dinner_All_OFF = "Reminder_Dinner_All_OFF";
        String Reminder_Lunch_All_OFF = "Reminder_Lunch_All_OFF";
        String Reminder_Breakfast_All_OFF = "Reminder_Breakfast_All_OFF";
        /**
         * Java string comparison is case-sensitive, so these three values do not share a prefix.
         * The first starts with "SVR_" and the other two with "Svr_". The first is also spelled
         * "Sent" where the next two say "Send". A filter on "SVR_" catches the first one and the
         * block below, but not the other two.
         */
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

        /**
         * These values are all lower case, unlike most names here. Because matching is
         * case-sensitive, they must keep this exact spelling.
         */
        String UPDATE_ITEM="update_item";
        String TUTORIAL_BEGIN = "tutorial_begin";
        String TUTORIAL_COMPLETE ="tutorial_complete";

        String TOUCH_ID="touch_id";
        String WIDGET_NEW_ENTRY_ADDED = "Widget_New_Entry_Added";
        String WTCard_Click="WTCard_Click";
        String _Entry_Delete="_Entry_Delete";
        String _Entry_Edit="_Entry_Edit";
    }

}
