package com.selritra.mobile.core.analytics;

/**
 * Final holder for the analytics event names; it cannot be subclassed, and the names live in the
 * nested Event interface.
 */
public final class DsmAnalytics {

    /**
     * Class represents the Analytics Events
     */
    public interface Event {
        /**
         * Fields in an interface are implicitly public static final, and these are compile-time
         * constants, so the compiler copies each value into every class that uses it. After
         * changing a value, rebuild all callers or they keep sending the old string.
         */
        String REGISTRATION_VIEW = "Registration_View";

        String REGISTRATION_SIGNUP_VIEW = "Registration_SignUp_View";

        /**
         * The trailing plus sign is part of the value, so any match or filter on this event name
         * must include it.
         */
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

        /**
         * This value also ends in a plus sign. Keep it when comparing or filtering.
         */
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

        /**
         * Access-code constants carry ProgramID values. When tracing a logged name back to a
         * constant, search by the value rather than the constant name.
         */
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
        /**
         * This value starts with REG_PhonePermission_, unlike its siblings, which start with
         * REG_SignUp_Phone_. A prefix filter on REG_SignUp_Phone_ will not include it.
         */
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

        /**
         * The privacy-policy constants here log Consent values. REG_Consent_PP and REG_Consent_TOU
         * each have a _Back partner with the same stem.
         */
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

        /**
         * The support-brand constants map to YourProgram values, and the disease-selection
         * constants below map to YourHealth values.
         */
        String REGISTRATION_SUPPORT_BRAND = "REG_YourProgram";
        String REGISTRATION_SUPPORT_BRAND_NEXT_CLICK = "REG_YourProgram_Next";
        String REGISTRATION_SUPPORT_BRAND_BACK_CLICK = "REG_YourProgram_Back";
        String REGISTRATION_DISEASE_SELECTION = "REG_YourHealth";
        String REGISTRATION_DISEASE_SELECTION_NEXT_CLICK = "REG_YourHealth_Next";
        String REGISTRATION_DISEASE_SELECTION_BACK_CLICK = "REG_YourHealth_Back";
        String REGISTRATION_DISEASE_SELECTION_FINISHLATER_CLICK = "REG_YourHealth_FinishLater";
        String REGISTRATION_DISEASE_COMBINATION_BACK_CLICK = "REG_YourConditions_Next";
        String REGISTRATION_DISEASE_COMBINATION_NEXT_CLICK = "REG_YourConditions_Back";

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

        /**
         * User-detail constants map to AboutYou values. The gender click logs the value
         * REG_AboutYou_Info_Sex.
         */
        String REGISTRATION_USER_DETAIL_BACK_CLICK = "REG_AboutYou_Back";
        String REGISTRATION_USER_DETAIL_NEXT_CLICK = "REG_AboutYou_Next";
        String REGISTRATION_USER_DETAIL_EMAIL_CLICK = "REG_AboutYou_Info_Email";
        String REGISTRATION_USER_DETAIL_GENDER_CLICK = "REG_AboutYou_Info_Sex";
        String REGISTRATION_USER_DETAIL_FINISH_LATER_CLICK = "REG_AboutYou_FinishLater";

        String REGISTRATION_SIGNUP_EMAIL_CHECKED = "REG_SignUp_Email_Checked";

        /**
         * Each info click here has an _Ok partner below that adds the suffix _Ok to the same stem.
         * When adding a condition, add both constants so the open and dismiss events stay paired.
         */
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

        /**
         * These constants are named exactly after their values, so the name and the string must be
         * edited together to stay searchable.
         */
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

        /**
         * Because this value equals ONBOARDING_WCH_COMMIT, events sent under either constant
         * arrive as one name. Changing either string separates them.
         */
        String ONBOARDING_WCH_SKIP = "Onboarding_WCH_Commit"; //same event name as ONBOARDING_WCH_COMMIT
        String ONBOARDING_WCH_COMMIT = "Onboarding_WCH_Commit";
        String ONBOARDING_WCH_KNOWMORE = "Onboarding_WCH_KnowMore";
        /**
         * These values start with OnBoarding_ with a capital B, while the two above use
         * Onboarding_. The strings are case-sensitive, so a case-sensitive prefix filter treats
         * them as different groups.
         */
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

        /**
         * The On and Off values come in pairs for each consent toggle. Add or rename both members
         * of a pair together.
         */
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
        /**
         * This suffix is upper-case _OK, while the BP pair above uses _Ok. Values are compared as
         * exact strings, so copy the suffix exactly as written.
         */
        String ONB_Baseline_A1C_Info_OK = "ONB_Baseline_A1C_Info_OK";

        //PAP Screen Info
        String ONB_Baseline_PAP_Info = "ONB_Baseline_PAP_Info";
        /**
         * Upper-case _OK suffix, matching the A1C pair rather than the BP pair.
         */
        String ONB_Baseline_PAP_Info_OK = "ONB_Baseline_PAP_Info_OK";

        //ACT Screen Info
        String ONB_Baseline_ACT_Info = "ONB_Baseline_ACT_Info";
        /**
         * Upper-case _OK suffix, matching the A1C and PAP pairs.
         */
        String ONB_Baseline_ACT_Info_OK = "ONB_Baseline_ACT_Info_OK";

        //Baseline
        String ONB_Baseline_Submit = "ONB_Baseline_Submit";
        String ONB_Baseline_Cancel = "ONB_Baseline_Cancel";
        String ONB_Baseline_Success_Ok = "ONB_Baseline_Success_Ok";

        //provider views
        String PRESCRIPTIONINFOVIEW_CALLCUSTOMERCARE = "PrescriptionInfoView_CallCustomerCare";
        String PROVIDERVIEW_CALLCUSTOMERCARE = "ProviderView_CallCustomerCare";
    }

}
