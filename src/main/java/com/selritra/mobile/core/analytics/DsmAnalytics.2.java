package com.selritra.mobile.core.analytics;

/**
 * The class holds no state; every value sits in the nested Event interface, so callers write
 * DsmAnalytics.Event.X. No constructor is declared, so the default public one remains. Keep each
 * value distinct from every other: two fields holding the same string could not be told apart once
 * the string has been passed on.
 */
@SuppressWarnings({"WeakerAccess"})
public final class DsmAnalytics {

  // **********************************************************************************************
  // EVENT NAMES
  // **********************************************************************************************
  public interface Event{

    /**
     * Fields in an interface are implicitly public, static and final, so these modifiers change
     * nothing. Each field is a compile-time constant, so javac copies the string into every class
     * that reads it. After editing a value, rebuild those classes or they keep the old text.
     * Because they are constants, they can also serve as switch case labels.
     */
    public static final String All_HFT_HealthConnect_Yes = "All_HFT_HealthConnect_Yes";
    public static final String All_HFT_HealthConnect_Continue = "All_HFT_HealthConnect_Continue";
    public static final String All_HFT_HealthConnect_Disconnect = "All_HFT_HealthConnect_Disconnect";

    /**
     * Callers get the value, not the field name, and here the value reads ConnectSucess_OK.
     * Renaming the field leaves the string unchanged. Editing the value changes the string itself.
     */
    public static final String All_HFT_HealthConnect_Connect_Success_OK = "All_HFT_HealthConnect_ConnectSucess_OK";

    //BG reading
    public static final String BG_RTFB_MessageKey = "BG_RTFB_MessageKey";
    //BG reading

    public static final String BEINGACTIVE_ARTICLES_ACTION = "BeingActive_Articles_ACTION";

    public static final String BLOODPRESSUREBASICS_VIDEO_ACTION = "BloodPressureBasics_Video_ACTION";

    public static final String BLOODPRESSUREBASICS_ARTICLES_ACTION = "BloodPressureBasics_Articles_ACTION";


    public static final String All_WCH_Reminders = "All_WCH_Reminders";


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


    public static final String All_PHLSCBT4_Connect_Continue1 = "All_PHLSCBT4_Connect_Continue1";
    public static final String All_PHLSCBT4_Connect_Back1 = "All_PHLSCBT4_Connect_Back1";
    public static final String All_PHLSCBT4_Connect_Back2 = "All_PHLSCBT4_Connect_Back2";

    public static final String BPCard_Click = "BPCard_Click";

    public static final String CARBS_INSIGHT_CLICK = "CARBS_INSIGHT_CLICK";

    public static final String All_WTS_PHLSCBT4_Connect = "All_WTS_PHLSCBT4_Connect";
    public static final String All_WTS_PHLSCBT4_PairSucess = "All_WTS_PHLSCBT4_PairSucess";
    public static final String All_WTS_PHLSCBT4_PairFail = "All_WTS_PHLSCBT4_PairFail";

  //WTS
    public static final String All_WTS_Pair_Connect = "All_WTS_Pair_Connect";
    public static final String All_WTS_Pair_Skip = "All_WTS_Pair_Skip";

    public static final String All_WTS_S200_Connect = "All_WTS_S200_Connect";
    public static final String All_WTS_S200_PairSucess = "All_WTS_S200_PairSucess";
    public static final String All_WTS_S200_PairFail = "All_WTS_S200_PairFail";

    public static final String All_WTS_UC352BLE_Connect = "All_WTS_UC352BLE_Connect";
    public static final String All_WTS_UC352BLE_PairSucess = "All_WTS_UC352BLE_PairSucess";
    public static final String All_WTS_UC352BLE_PairFail = "All_WTS_UC352BLE_PairFail";
    /**
     * The field name says Success but the value says PairSucess_OK. Callers get the value exactly
     * as written.
     */
    public static final String All_WTS_UC352BLE_PairSuccess_OK = "All_WTS_UC352BLE_PairSucess_OK";

    public static final String All_UC352BLE_Connect_Continue1 = "All_UC352BLE_Connect_Continue1";
    public static final String All_UC352BLE_Connect_Back1 = "All_UC352BLE_Connect_Back1";
    public static final String All_UC352BLE_Connect_Back2 = "All_UC352BLE_Connect_Back2";
    public static final String All_UC352BLE_Connect_Pair2 = "All_UC352BLE_Connect_Pair2";

    public static final String All_WTS_RPMScale100_Connect = "All_WTS_RPMScale100_Connect";
    /**
     * Only the field name is upper case. The value is mixed case, All_WTS_RPMScale100_PairSucess,
     * and String.equals is case sensitive, so the two spellings never match.
     */
    public static final String All_WTS_RPMScale100_PAIRSUCESS = "All_WTS_RPMScale100_PairSucess";
    public static final String All_WTS_RPMScale100_PairFail = "All_WTS_RPMScale100_PairFail";
    /**
     * As above, the name says Success and the value says PairSucess_OK.
     */
    public static final String All_WTS_RPMScale100_PairSuccess_OK = "All_WTS_RPMScale100_PairSucess_OK";


    public static final String All_RPMScale100_Connect_Continue1 = "All_RPMScale100_Connect_Continue1";
    public static final String All_RPMScale100_Connect_Back1 = "All_RPMScale100_Connect_Back1";
    public static final String All_RPMScale100_Connect_Back2 = "All_RPMScale100_Connect_Back2";

    public static final String All_WTS_iChoice_Connect = "All_WTS_iChoice_Connect";
    public static final String All_WTS_iChoice_PairSucess = "All_WTS_iChoice_PairSucess";
    public static final String All_WTS_iChoice_PairFail = "All_WTS_iChoice_PairFail";


    public static final String All_iChoice_Connect_Continue1 = "All_iChoice_Connect_Continue1";
    public static final String All_iChoice_Connect_Back1 = "All_iChoice_Connect_Back1";

    public static final String All_WTS_Connected_Delete = "All_WTS_Connected_Delete";
    public static final String All_WTS_CantFind_TryAgain = "All_WTS_CantFind_TryAgain";
    public static final String All_WTS_CantFind_Cancel = "All_WTS_CantFind_Cancel";
    public static final String All_WTS_BT_OK = "All_WTS_BT_OK";

    public static final String All_IAP_MoreDetails = "All_IAP_MoreDetails";
    public static final String All_NEW_BOIN_Detected_Added = "All_NEW_BOIN_Detected_Added";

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
     * These values keep the CD_BGM prefix the field names carry. The per-meter blocks below do
     * not.
     */
    public static final String CD_BGM_Connect_GlucoseMeter_Back =  "CD_BGM_Connect_GlucoseMeter_Back";

    public static final String CD_BGM_ConnectNewMeter =  "CD_BGM_ConnectNewMeter";

    /**
     * From here to the end of the BG block, the CD_ prefix exists only in the field names. Every
     * value starts with All_. The step values also drop the BGM segment. For example,
     * CD_BGM_ContourONE_Connect_Continue1 holds All_ContourONE_Connect_Continue1, so searching for
     * the field prefix will not find the string in use.
     */
    public static final String CD_BGM_ContourONE_Connect = "All_BGM_ContourONE_Connect";
    public static final String CD_BGM_ContourONE_Connect_Continue1 = "All_ContourONE_Connect_Continue1";
    public static final String CD_BGM_ContourONE_Connect_Back1 = "All_ContourONE_Connect_Back1";
    public static final String CD_BGM_ContourONE_Connect_Back2 = "All_ContourONE_Connect_Back2";
    /**
     * The name says PairSuccess and the value says PairSucess. The same holds for the matching
     * fields of NTMA, RACG and RACI.
     */
    public static final String CD_BGM_ContourONE_Connect_PairSuccess = "All_BGM_ContourONE_PairSucess";
    public static final String CD_BGM_ContourONE_Connect_PairFail = "All_BGM_ContourONE_PairFail";

    public static final String CD_BGM_NTMA_Connect = "All_BGM_NTMA_Connect";
    public static final String CD_BGM_NTMA_Connect_Continue1 = "All_NTMA_Connect_Continue1";
    public static final String CD_BGM_NTMA_Connect_Back1 = "All_NTMA_Connect_Back1";
    public static final String CD_BGM_NTMA_Connect_Back2 = "All_NTMA_Connect_Back2";
    public static final String CD_BGM_NTMA_Connect_PairSuccess = "All_BGM_NTMA_PairSucess";
    public static final String CD_BGM_NTMA_Connect_PairFail = "All_BGM_NTMA_PairFail";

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

    public static final String CD_BGM_RocheAviva_Connect = "All_BGM_RocheAviva_Connect";
    public static final String CD_BGM_RocheAviva_Connect_Back1 = "All_RocheAviva_Connect_Back1";
    public static final String CD_BGM_RocheAviva_Connect_Back2 = "All_RocheAviva_Connect_Back2";
    //BG


    //IML
    public static final String All_IML_Connect = "All_IML_Connect";
    public static final String All_IML_Skip = "All_IML_Skip";
    public static final String All_IML_ConnectSucess= "All_IML_ConnectSucess";
    public static final String All_IML_ConnectFail= "All_IML_ConnectFail";
    //IML

    //MWB
    public static final String All_MWB_Explore = "All_MWB_Explore";

    public static final String  All_MWB_ActPlan_Start = "All_MWB_ActPlan_Start";
    public static final String  All_MWB_ActPlan_Complete = "All_MWB_ActPlan_Complete";
    public static final String  All_MWB_ActPlan_Deleted = "All_MWB_ActPlan_Deleted";
    //MWB

    //SLEEP
    public static final String All_SLP_AddValue ="All_SLP_AddValue";
    public static final String All_SLP_AddValue_Cancel ="All_SLP_AddValue_Cancel";
    public static final String All_SLP_AddValue_Save ="All_SLP_AddValue_Save";

    public static final String All_SLP_PAP_Info = "All_SLP_PAP_Info";
    public static final String All_SLP_PAP_Info_OK = "All_SLP_PAP_Info_OK";

    public static final String All_SLP_PAPevents = "All_SLP_PAPevents";
    public static final String All_SLP_PAPeventsError2 = "All_SLP_PAPeventsError2";
    public static final String All_SLP_PAPusage = "All_SLP_PAPusage";
    public static final String All_SLP_PAPusageError = "All_SLP_PAPusageError";
    //SLEEP

    //SMART BUTTON
    public static final String All_TSB_Pair_Connect = "All_TSB_Pair_Connect";
    public static final String All_TSB_Pair_Skip = "All_TSB_Pair_Skip";
    public static final String All_TSB_PairSucess = "All_TSB_PairSucess";
    public static final String All_TSB_PairFail = "All_TSB_PairFail";
    //SMART BUTTON

    public static final String All_TSB_ConnectSmartButton = "All_TSB_ConnectSmartButton";//TSB

    public static final String All_TSB_SmartButton_Connect3 = "All_TSB_SmartButton_Connect3";//TSB
    public static final String All_TSB_SmartButton_Connect4 = "All_TSB_SmartButton_Connect4";//TSB

    public static final String All_TSB_SmartButton_Back = "All_TSB_SmartButton_Back";//TSB
    public static final String All_TSB_SmartButton_Insulin_Back = "All_TSB_SmartButton_Insulin_Back";//TSB

    public static final String All_TSB_SmartButton_Insulin_Save = "All_TSB_SmartButton_Insulin_Save";//TSB

    public static final String All_TSB_SmartButton_Select_Insulin_Back = "All_TSB_SmartButton_Select_Insulin_Back";//TSB
    public static final String All_TSB_SmartButton_Select_Insulin = "All_TSB_SmartButton_Select_Insulin";//TSB

    public static final String All_TSB_SmartButton_InsulinSelection = "All_TSB_SmartButton_InsulinSelection";//TSB
    public static final String All_TSB_SmartButton_Skip = "All_TSB_SmartButton_Skip";//TSB
    public static final String All_TSB_SmartButton_Add = "All_TSB_SmartButton_Add";//TSB

    public static final String All_TSB_SmartButton_Trouble = "All_TSB_SmartButton_Trouble";//TSB
    public static final String All_TSB_SmartButton_Trouble_number = "All_TSB_SmartButton_Trouble_number";//TSB
    public static final String All_TSB_SmartButton_Trouble_supportlink = "All_TSB_SmartButton_Trouble_supportlink";//TSB


    //HF&T
    public static final String All_HFT_Pair_Skip = "All_HFT_Pair_Skip";
    //HF&T end


    //INSCAL
    public static final String All_INSCAL_Continue_Success = "All_INSCAL_Continue_Success";
    public static final String All_INSCAL_HCPcode_Cancel = "All_INSCAL_HCPcode_Cancel";
    public static final String All_INSCAL_HCPcode_Entry = "All_INSCAL_HCPcode_Entry";
    public static final String All_INSCAL_HCPcode_Continue = "All_INSCAL_HCPcode_Continue";
    public static final String All_INSCAL_HCPcode_Success = "All_INSCAL_HCPcode_Success";
    public static final String All_INSCAL_HCPcode_Failure = "All_INSCAL_HCPcode_Failure";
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
    public static final String All_INSCAL_Request = "All_INSCAL_Request";
    public static final String All_INSCAL_Request_Back= "All_INSCAL_Request_Back";
    public static final String All_INSCAL_Settings_Authorize = "All_INSCAL_Settings_Authorize";
    public static final String All_INSCAL_Settings_Edit = "All_INSCAL_Settings_Edit";
    public static final String All_INSCAL_Settings_Successful = "All_INSCAL_Settings_Successful";
    public static final String All_INSCAL_Video_Continue = "All_INSCAL_Video_Continue";
    public static final String All_INSCAL_Video_View = "All_INSCAL_Video_View";

    //INSCAL END

    //RECIPES
    public static final String All_Recipes_Filter_Cancel = "All_Recipes_Filter_Cancel";
    public static final String All_Recipes_Filter_Done = "All_Recipes_Filter_Done";
    public static final String All_Recipes_Filter = "All_Recipes_Filter";
    public static final String All_Recipes_Search = "All_Recipes_Search";
    public static final String All_Recipes_View = "All_Recipes_View";
    public static final String All_Recipes_Favorite = "All_Recipes_Favorite";
    public static final String All_Recipes_Back = "All_Recipes_Back";

    public static final String All_MEDI_Back = "All_MEDI_Back";
    public static final String All_MEDI_Filters_All = "All_MEDI_Filters_All";

    public static final String All_Recipe_FoodDiary_Add = "All_Recipe_FoodDiary_Add";
    public static final String All_Recipe_FoodDiary_Cancel = "All_Recipe_FoodDiary_Cancel";
    public static final String All_Recipe_FoodDiary_Save = "All_Recipe_FoodDiary_Save";
    //RECIPES

    public static final String All_Meal_CreateMP = "All_Meal_CreateMP";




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
    public static final String  All_Med_RecordMed_BOIN_Cancel = "All_Med_RecordMed_BOIN_Cancel";

    public static final String  All_Med_RecordMed = "All_Med_RecordMed";
    public static final String  All_Med_RecordMed_Cancel = "All_Med_RecordMed_Cancel";
    public static final String  All_Med_RecordMed_Done = "All_Med_RecordMed_Done";
    public static final String  All_Med_RecordMed_Save = "All_Med_RecordMed_Save";
    public static final String  All_Med_RecordMed_MaxDose_Ok = "All_Med_RecordMed_MaxDose_Ok";
    public static final String  All_Med_RecordMed_DosingFreq_Ok = "All_Med_RecordMed_DosingFreq_Ok";
    public static final String  All_Med_RecordMed_Dose = "All_Med_RecordMed_Dose";
    public static final String  All_Med_RecordMed_Dose_Done = "All_Med_RecordMed_Dose_Done";
    public static final String  All_Med_RecordMed_Dose_Cancel = "All_Med_RecordMed_Dose_Cancel";
    public static final String  All_Med_EditMed_Dose = "All_Med_EditMed_Dose";
    public static final String  All_Med_EditMed_Dose_Done = "All_Med_EditMed_Dose_Done";
    public static final String  All_Med_EditMed_Dose_Cancel = "All_Med_EditMed_Dose_Cancel";

    public static final String  All_Med_EditMed_ChangeDose_Cancel = "All_Med_EditMed_ChangeDose_Cancel";
    public static final String  All_Med_EditMed_ChangeDose_Continue = "All_Med_EditMed_ChangeDose_Continue";

    public static final String  All_Med_EditMed_ChangedDose_Cancel = "All_Med_EditMed_ChangedDose_Cancel";
    public static final String  All_Med_EditMed_ChangedDose_Done = "All_Med_EditMed_ChangedDose_Done";

    public static final String  All_Med_EditEntry_Save = "All_Med_EditEntry_Save";
    public static final String  All_Med_EditEntry_Cancel = "All_Med_EditEntry_Cancel";

    public static final String  All_Med_Insulin_Delete_Cancel = "All_Med_Insulin_Delete_Cancel";
    public static final String  All_Med_Insulin_Delete = "All_Med_Insulin_Delete";
    public static final String  All_Med_Insulin_DeleteEntry = "All_Med_Insulin_DeleteEntry";
    public static final String  All_Med_Insulin_EditEntry = "All_Med_Insulin_EditEntry";
    //MEDICATION




    //MEAL
    public static final String All_MEAL_Access_Cancel = "All_MEAL_Access_Cancel";
    public static final String All_MEAL_Access_Exit = "All_MEAL_Access_Exit";
    public static final String All_MEAL_Access = "All_MEAL_Access";

    public static final String All_MEAL_ExistingPlan_Access = "All_MEAL_ExistingPlan_Access";
    public static final String All_MEAL_ExistingPlan_Back = "All_MEAL_ExistingPlan_Back";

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
    public static final String All_MEAL_Meals_AddtoFoodDiary_Next = "All_MEAL_Meals_AddtoFoodDiary_Next";
    public static final String All_MEAL_Meals_AddtoFoodDiary = "All_MEAL_Meals_AddtoFoodDiary";

    public static final String All_MEAL_NutritionInfo = "All_MEAL_NutritionInfo";
    /**
     * These two values have no All_ prefix, unlike their field names and the rest of the MEAL
     * block. A match on All_MEAL will miss them.
     */
    public static final String All_MEAL_ShopOnline = "MEAL_ShopOnline";
    public static final String All_MEAL_ShopOnline_Proceed = "MEAL_ShopOnline_Proceed";

    public static final String All_MEAL_Plan_Export = "All_MEAL_Plan_Export";

    //MEAL END

    //PROFILE
    public static final String All_Profile_Save = "All_Profile_Save";
    public static final String All_Profile_Cancel = "All_Profile_Cancel";
    public static final String All_Profile_SelectPicture = "All_Profile_SelectPicture";
    public static final String All_Profile_TakePhoto = "All_Profile_TakePhoto";
    public static final String All_Profile_Photo_Cancel = "All_Profile_Photo_Cancel";

  }


}
