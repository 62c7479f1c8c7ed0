package com.selritra.mobile.core.analytics;

/**
 * Holds analytics identifiers as constants. The class is final and declares no instance state, so
 * it serves only as a namespace for Event.
 */
public final class DsmAnalytics {

    /**
     * Fields in an interface are implicitly public static final. With string literal values they
     * are compile-time constants, which the compiler copies into every class that reads them.
     * After editing a value, recompile all callers, or they keep sending the old string.
     */
    public interface Event {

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
        /**
         * The period suffixes in this group are 1wk, 2wk, 3wk, 1mo, 3mo and 6mo. They are declared
         * in text order, so 1mo comes before 1wk. Declaration order has no effect on the values.
         */
        String Logbook_Overview_Dosing_1mo = "Logbook_Overview_Dosing_1mo";
        String Logbook_Overview_Dosing_1wk = "Logbook_Overview_Dosing_1wk";
        String Logbook_Overview_Dosing_2wk = "Logbook_Overview_Dosing_2wk";
        String Logbook_Overview_Dosing_3mo = "Logbook_Overview_Dosing_3mo";
        String Logbook_Overview_Dosing_3wk = "Logbook_Overview_Dosing_3wk";
        String Logbook_Overview_Dosing_6mo = "Logbook_Overview_Dosing_6mo";
        String Logbook_Overview_FoodImpact = "Logbook_Overview_FoodImpact";
        String Logbook_Overview_FoodImpact_info = "Logbook_Overview_FoodImpact_info";
        /**
         * This group counts days instead of weeks: 7d, 14d, 21d and 30d. For example, a two-week
         * choice is "_14d" here but "_2wk" in the Dosing, Weight and Trends groups. Pick the
         * suffix style of the group being extended.
         */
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
        /**
         * The field name and the value differ here ("_link" against "Link", and no underscore
         * inside "SafetyAttestation"). Only the value identifies the event. Renaming the field
         * leaves the recorded name unchanged, while editing the string creates a different event.
         */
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

        /**
         * The MEAL prefix is upper case, whereas Logbook and Login are capitalized words. Only
         * Breakfast has a Recipe_Add event; the Lunch, Dinner and Snack groups each have the three
         * Build events only.
         */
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
        /**
         * Back2 and Next2 are separate values from Back and Next. Each pair needs its own
         * constant, because reusing one would merge the two steps into a single event.
         */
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

        /**
         * The value does not follow the field name. It is "More_PrivacyPolicy_View", which is
         * distinct from More_About_PrivacyPolicy_View's "More_About_PrivacyPolicy_View". The two
         * report as separate events.
         */
        String MORE_ABOUT_PRIVACY_POLICY_CLICK = "More_PrivacyPolicy_View";

        String MANAGINGHEARTFAILURE_VIDEO_ACTION = "ManagingHeartFailure_Video_ACTION";
        /**
         * The value lacks the "_CLICK" wording of the name and keeps the More_About_ prefix. Match
         * on the string, not the field, when reading reports.
         */
        String MORE_ABOUT_SAFETYATTESTATION_CLICK = "More_About_SafetyAttestationLink";
        /**
         * The value sits under the "More_MEDS" prefix even though the field name describes an
         * insulin dialog. Callers get "More_MEDS_AddMed_INS_NoSupport_OK" exactly.
         */
        String MED_INSULIN_NOT_SUPPORTED_DIALOG_OK_BUTTON_CLICK = "More_MEDS_AddMed_INS_NoSupport_OK";
        /**
         * This value is all lower case, unlike most others here. Comparisons of Java strings are
         * case-sensitive, so its casing is part of the identifier.
         */
        String METER_ORDER_SUCCESS = "meter_order_success";
        /**
         * The value abbreviates to "CPN" while the field spells the words out. It is also distinct
         * from the More_About_ entries below.
         */
        String MORE_ABOUT_CONSUMER_PRIVACY_NOTICES_CLICK = "More_CPN_View";
        /**
         * "More_TOU_View" and More_About_TOU_View's "More_About_TOU_View" are two separate
         * strings, so they count as two events.
         */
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

        /**
         * The field name is upper case, but the value uses mixed-case words. Values, not field
         * spelling, set the naming style that gets recorded.
         */
        String MESSAGESVIEW_USERSFROMHAMBURGERICONCLICK = "MessagesView_UsersFromHamburgerIconClick";
        String MESSAGESVIEW_SELECTEDFILTER = "MessagesView_SelectedFilter";

        String MEDICATIONS_REMINDER_BREAKFAST_MEDS = "Medications_Reminder_Breakfast_Meds";
        /**
         * "MEALTYPE" here is literal text inside the value. Nothing in this interface substitutes
         * a meal name into it.
         */
        String MEDICATIONS_SCHEDULE_MEALTYPE_MEDSUPDATE = "Medications_Schedule_MEALTYPE_MedsUpdate";
        String MEDICATIONS_VIEW = "Medications_View";
        /**
         * Name and value share this spelling. Any edit to a letter produces a new event string
         * that earlier data will not match.
         */
        String MEDICATIONS_EDITPRESCIPTION = "Medications_EditPresciption";
        String MEDICATIONS_ADDPRESCIPTION = "Medications_AddPresciption";

        /**
         * Every value in this interface is a distinct string. Two fields sharing a value would be
         * indistinguishable once recorded, so check that a new value is unused before adding it.
         */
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
        /**
         * The value mixes lower-case words with an upper-case "SAVE_BUTTON_CLICK" tail. Keep it
         * character for character, because a case change alone makes a distinct string.
         */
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
        /**
         * The trailing underscore is part of the stored value. Trimming it changes the event name.
         */
        String More_Feedback_Select_Subject_ = "More_Feedback_Select_Subject_";
        String More_Feedback_View = "More_Feedback_View";
        String More_HIN_Access = "More_HIN_Access";
        String More_HIN_BM_Access = "More_HIN_BM_Access";
        String More_HIN_BM_Back = "More_HIN_BM_Back";
        String More_HIN_Back = "More_HIN_Back";
        String More_HIN_CLIN_Access = "More_HIN_CLIN_Access";
        String More_HIN_CLIN_EjFraction_AddIcon_Click = "More_HIN_CLIN_EjFraction_AddIcon_Click";
        /**
         * The field says "Entry_Save" but the value says "Add_Save", unlike the FtGlucose and
         * DentalExam fields below, whose values match their names. Only the value is recorded.
         */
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
    }
}
