package com.selritra.mobile.diabetes.res;

import com.selritra.domain.diabetes.localization.DiabetesStringResource;

/**
 * String resource keys covering medication, meditation, messages, meter sync,
 * clinical, lifestyle, prescription, provider, nutrition and premix-related labels.
 */
public final class StringResource extends DiabetesStringResource {

    /**
     * Each value in this class is a lookup key, not the text shown to the user. A static final
     * String with a literal value is copied into every class that reads it when that class is
     * compiled. So if a value changes, callers only pick up the new key after they are recompiled.
     * Here the key is lower-case and worded differently from the field name, so search for the
     * string, not the field name.
     */
    public static final String Medicine_Website_Title = "medicine_website_Title";
    /**
     * The key differs from the field name ("medication_reminder_description"). Renaming the field
     * does not touch the key, but editing the string does.
     */
    public static final String Medication_Reminders_Description = "medication_reminder_description";
    public static String Mhi_History_List_Title_Date_label = "Mhi_History_List_Title_Date_label";
    public static String Mhi_History_List_Title_Series_Completed_label = "Mhi_History_List_Title_Series_Completed_label";
    /**
     * This key and the next one drop the Mhi_History prefix that their field names carry. The
     * field name gives no hint of the stored key.
     */
    public static final String Mhi_History_Add_Your_Results_Label = "add_your_result_label";
    public static final String Mhi_History_Add_Your_Exam_Date_Label = "exam_date_label";
    public static String Mhi_RESULT_label = "Mhi_RESULT_label";
    public static String Mhi_Systolic_label = "Mhi_Systolic_label";
    public static String Mhi_Diastolic_label = "Mhi_Diastolic_label";
    public static final String Mhi_status_label = "Mhi_status_label";
    public static String Mhi_WHAT_IS_label = "Mhi_WHAT_IS_label";

    public static final String MhiPreventiveHealthView_IN_TARGET = "MhiPreventiveHealthView_IN_TARGET";
    public static final String MhiPreventiveHealthView_OUT_TARGET = "MhiPreventiveHealthView_OUT_TARGET";
    public static final String MhiPreventiveHealthView_VACCINATION = "MhiPreventiveHealthView_VACCINATION";

    public static final String NO_ACTIVE_LABEL = "No_active_label";
    public static final String NO_COMPLETE_LABEL = "No_complete_label";
    public static final String Once_Month_label = "Once_Month_label";
    public static final String Out_of = "Out_of";
    public static final String My_Journey_title = "My_Journey_title";
    public static final String My_Journey_Description = "My_Journey_Description";
    public static final String Micro_Challenge_Date_Duration_Format = "Micro_Challenge_Date_Duration_Format";

    /**
     * Each request status below has its own key. Each key must be present in the resources for its
     * status to get a label.
     */
    public static final String OTCTORX_REQUEST_STATUS_PENDING = "OTCTORX_REQUEST_STATUS_PENDING";
    public static final String OTCTORX_REQUEST_STATUS_SENT = "OTCTORX_REQUEST_STATUS_SENT";
    public static final String OTCTORX_REQUEST_STATUS_CANCELLED = "OTCTORX_REQUEST_STATUS_CANCELLED";
    public static final String OTCTORX_REQUEST_STATUS_FAILED = "OTCTORX_REQUEST_STATUS_FAILED";
    public static final String OTCTORX_REQUEST_STATUS_STATUS_DELETED = "OTCTORX_REQUEST_STATUS_STATUS_DELETED";
    public static final String OTC_TO_RX_PRESCRIPTION_REQUEST_SENT_DIALOG_TITLE = "OTC_TO_RX_PRESCRIPTION_REQUEST_SENT_DIALOG_TITLE";
    public static final String OTC_TO_RX_PRESCRIPTION_REQUEST_SENT_DIALOG_CONTENT = "OTC_TO_RX_PRESCRIPTION_REQUEST_SENT_DIALOG_CONTENT";

    /**
     * Nutrition_Information and Nutrition_info are two separate keys. Each one resolves to its own
     * entry.
     */
    public static final String Nutrition_Information = "Nutrition_Information";
    public static final String Nutrition_info = "Nutrition_info";
    public static final String One_serving_equals_label = "One_serving_equals_label";
    public static final String One_serving_equals_label_for_vegitables = "One_serving_equals_label_for_vegitables";
    public static final String One_serving_equals_label_for_fruits = "One_serving_equals_label_for_fruits";
    public static final String NUTRIENT_ITEM_HOME_GOAL_CARD_VIEW_OF_LABEL_OVERALL_NUTRIENT = "NUTRIENT_ITEM_HOME_GOAL_CARD_VIEW_OF_LABEL_OVERALL_NUTRIENT";
    public static final String NUTRIENT_ITEM_HOME_GOAL_CARD_VIEW_OF_LABEL_OVERALL_CALORIES = "NUTRIENT_ITEM_HOME_GOAL_CARD_VIEW_OF_LABEL_OVERALL_CALORIES";

    public static final String PDF_Title = "PDF_Title";
    public static final String PDF_Footer = "PDF_Footer";
    public static final String PDF_Footer_GroceryList = "PDF_Footer_GroceryList";
    public static final String PDF_Name = "PDF_Name";

    public static final String My_Glucose = "My_Glucose";
    public static final String NUTRITION = "NUTRITION";
    public static final String PLAN_MEALS_AND_CREATE_GROCERY_LIST = "PLAN_MEALS_AND_CREATE_GROCERY_LIST";

    public static final String Optum_Server_down_Error_Message = "Optum_Server_down_Error_Message";
    public static final String Optum_Server_down_Error_Message_title = "Optum_Server_down_Error_Message_title";


    public static final String Optum_NotEligible_Error_Message = "Optum_NotEligible_Error_Message";
    public static final String Optum_NotEligible_Error_Message_title = "Optum_NotEligible_Error_Message_title";
    public static final String Optum_NotEligible_Error_Message_After_firsttry = "Optum_NotEligible_Error_Message_After_firsttry";
    public static final String Optum_NotEligible_Error_Message_After_firsttry_title = "Optum_NotEligible_Error_Message_After_firsttry_title";

    public static final String OTRCACUSTOMERCARENUMBER = "OTRCACUSTOMERCARENUMBER";

    public static final String MhiLifeStyleView_SMOKING_LABEL = "MhiLifeStyleView_SMOKING_LABEL";
    public static final String MhiLifeStyleView_Height = "MhiLifeStyleView_Height";
    public static final String MhiLifeStyleView_CM_FIELD_VALIDATION = "MhiLifeStyleView_CM_FIELD_VALIDATION";

    public static final String MhiLifeStyleView_APPOINTMENT_LABEL = "MhiLifeStyleView_APPOINTMENT_LABEL";
    public static final String MhiLifeStyleView_APPOINTMENT_REMINDER_DESC = "MhiLifeStyleView_APPOINTMENT_REMINDER_DESC";
    public static final String MhiLifeStyleView_NEW_APPOINTMENT = "MhiLifeStyleView_NEW_APPOINTMENT";
    public static final String MhiLifeStyleView_EDIT_APPOINTMENT = "MhiLifeStyleView_EDIT_APPOINTMENT";
    public static final String MhiLifeStyleView_APPOINTMENT_CONFIRMATION_TITLE = "MhiLifeStyleView_APPOINTMENT_CONFIRMATION_TITLE";
    public static final String MhiLifeStyleView_APPOINTMENT_CONFIRMATION_MSG = "MhiLifeStyleView_APPOINTMENT_CONFIRMATION_MSG";

    /**
     * NEW_ENTRY_SCREEN_DATE_FORMAT and NEW_ENTRY_SCREENS_DATE_FORMAT differ by one letter and are
     * two separate keys. Choosing the wrong one resolves to the other entry without any error.
     */
    public static final String NEW_ENTRY_SCREEN_DATE_FORMAT = "NEW_ENTRY_SCREEN_DATE_FORMAT";
    public static final String NEW_ENTRY_SCREENS_DATE_FORMAT = "NEW_ENTRY_SCREENS_DATE_FORMAT";
    /**
     * The key is lower-case and differs from the field name.
     */
    public static final String Navigate_To = "navigate_to";

    public static final String MhiLifeStyleView_WEIGHT_FIELD_VALIDATION = "MhiLifeStyleView_WEIGHT_FIELD_VALIDATION";
    public static final String MhiLifeStyleView_WEIGH_RANGE_VALIDATION_KG = "MhiLifeStyleView_WEIGH_RANGE_VALIDATION_KG";
    public static final String MhiLifeStyleView_WEIGH_RANGE_VALIDATION_LBS = "MhiLifeStyleView_WEIGH_RANGE_VALIDATION_LBS";

    public static final String MhiLifeStyleView_Weight = "MhiLifeStyleView_Weight";
    public static final String MhiLifeStyleView_FEET_FIELD_VALIDATION = "MhiLifeStyleView_FEET_FIELD_VALIDATION";
    public static final String MhiLifeStyleView_INCH_FIELD_VALIDATION = "MhiLifeStyleView_INCH_FIELD_VALIDATION";

    public static final String MhiLifeStyleView_HEIGHT_RANGE_VALIDATION_CMS = "MhiLifeStyleView_HEIGHT_RANGE_VALIDATION_CMS";

    public static final String MhiLifeStyleView_BODY_COMPOSITION_DECIMAL_VALIDATION = "MhiLifeStyleView_BODY_COMPOSITION_DECIMAL_VALIDATION";
    public static final String MhiLifeStyleView_BODY_COMPOSITION_PERCENTAGE_VALIDATION = "MhiLifeStyleView_BODY_COMPOSITION_PERCENTAGE_VALIDATION";
    public static final String MhiLifeStyleView_BODY_COMPOSITION_INCHES_VALIDATION = "MhiLifeStyleView_BODY_COMPOSITION_INCHES_VALIDATION";

    public static final String MhiLifeStyleView_LBL_CM = "MhiLifeStyleView_LBL_CM";
    public static final String MhiLifeStyleView_LBL_KG = "MhiLifeStyleView_LBL_KG";
    public static final String MhiLifeStyleView_LBL_FEET = "MhiLifeStyleView_LBL_FEET";

    /**
     * LBL_INCH and LBL_inch further down are two keys that differ only in case. String keys
     * compare with case, so each needs its own resource entry. Merging them changes which entry
     * one set of callers gets.
     */
    public static final String MhiLifeStyleView_LBL_INCH = "MhiLifeStyleView_LBL_INCH";
    public static final String MhiLifeStyleView_LBL_LBS = "MhiLifeStyleView_LBL_LBS";
    public static final String MhiLifeStyleView_LBL_percentage = "MhiLifeStyleView_LBL_percentage";
    public static final String MhiLifeStyleView_LBL_inch = "MhiLifeStyleView_LBL_inch";

    public static final String MhiLifeStyleView_Tobacco_Usage_YEAR_FIELD_VALIDATION = "MhiLifeStyleView_Tobacco_Usage_YEAR_FIELD_VALIDATION";
    public static final String MhiLifeStyleView_Tobacco_Usage_YEAR_RANGE_VALIDATION = "MhiLifeStyleView_Tobacco_Usage_YEAR_RANGE_VALIDATION";
    public static final String MhiLifeStyleView_Tobacco_Usage_PACKS_VALIDATION = "MhiLifeStyleView_Tobacco_Usage_PACKS_VALIDATION";

    public static final String MhiLifeStyleView_Alcohol_LABEL = "MhiLifeStyleView_Alcohol_LABEL";
    public static final String MhiLifeStyleView_BMI_LABEL = "MhiLifeStyleView_BMI_LABEL";
    public static final String MhiLifeStyleView_Calculated_BMI = "MhiLifeStyleView_Calculated_BMI";

    public static final String MhiPrescriptionView_button_label_FILL = "MhiPrescriptionView_button_label_FILL";
    public static final String MhiPrescriptionView_button_label_REFILL = "MhiPrescriptionView_button_label_REFILL";

    public static final String MhiProviderView_FAX_LABEL = "MhiProviderView_FAX_LABEL";
    public static final String MhiProviderView_PROVIDER_NOT_AVAILABLE_MESSAGE_1 = "MhiProviderView_PROVIDER_NOT_AVAILABLE_MESSAGE_1";
    public static final String MhiProviderView_PROVIDER_NOT_AVAILABLE_MESSAGE_2 = "MhiProviderView_PROVIDER_NOT_AVAILABLE_MESSAGE_2";
    public static final String MhiProviderView_PROVIDER_MSG = "MhiProviderView_PROVIDER_MSG";

    public static final String MyReport_REPORT_SUCCESSFULLY_SENT_MESSAGE = "MyReport_REPORT_SUCCESSFULLY_SENT_MESSAGE";
    public static final String MyReport_REPORT_TO_BE_SENT_MESSAGE = "MyReport_REPORT_TO_BE_SENT_MESSAGE";

    /**
     * This is the fourth of the ordinal time labels. The first to third are declared further down
     * as Mhi_LBL_1ST_TIME to Mhi_LBL_3RD_TIME. Keep the four keys in step when adding or renaming
     * them.
     */
    public static final String Mhi_LBL_4TH_TIME = "Mhi_LBL_4TH_TIME";
    public static final String Mhi_LBL_INSULIN_To_CARB_RATIO_ALL_CAPS = "Mhi_LBL_INSULIN_To_CARB_RATIO_ALL_CAPS";
    public static final String Mhi_LBL_CORRECTION_FACTOR_ALL_CAPS = "Mhi_LBL_CORRECTION_FACTOR_ALL_CAPS";
    public static final String Mhi_LBL_FIXED_DOSE_ALL_CAPS = "Mhi_LBL_FIXED_DOSE_ALL_CAPS";
    public static final String Mhi_LBL_ALL_DOSES_SAME = "Mhi_LBL_ALL_DOSES_SAME";
    public static final String Mhi_LBL_ALL_DOSES_SAME_FOR_ONCE_IN_A_DAY = "Mhi_LBL_ALL_DOSES_SAME_FOR_ONCE_IN_A_DAY";
    public static final String Mhi_LBL_SLIDING_SCALE_ALL_CAPS = "Mhi_LBL_SLIDING_SCALE_ALL_CAPS";
    public static final String Mhi_MED_FOR_THE_TREATMENT_OF = "Mhi_MED_FOR_THE_TREATMENT_OF";
    public static final String Mhi_MED_TAKEN_REASON = "Mhi_MED_TAKEN_REASON";

    public static final String POTASSIUM_IN_mGRAMS = "POTASSIUM_IN_mGRAMS";
    public static final String Oil_Fats = "Oil_Fats";


    public static final String PREGNANCY_DUE_DATE = "PREGNANCY_DUE_DATE";
    public static final String PREGNANCY_HEIGHT = "PREGNANCY_HEIGHT";

    public static final String PREMIX_LBL_RT_B4_BREAKFAST = "PREMIX_LBL_RT_B4_BREAKFAST";
    public static final String PREMIX_LBL_BREAKFAST = "PREMIX_LBL_BREAKFAST";
    public static final String PREMIX_LBL_RT_B4_DINNER = "PREMIX_LBL_RT_B4_DINNER";
    public static final String PREMIX_TITRATION_Tomorrow_Dose = "PREMIX_TITRATION_Tomorrow_Dose";
    public static final String PREMIX_TITRATION_Completion_Insulin_Desc = "PREMIX_TITRATION_Completion_Insulin_Desc";
    public static final String PREMIX_TITRATION_Dose_Changes = "PREMIX_TITRATION_Dose_Changes";
    public static final String PREMIX_TITRATION_LBL_Dose_Increase = "PREMIX_TITRATION_LBL_Dose_Increase";
    public static final String PREMIX_TITRATION_LBL_Dose_Decrease = "PREMIX_TITRATION_LBL_Dose_Decrease";
    public static final String PREMIX_TITRATION_LBL_more_Dose_Increase = "PREMIX_TITRATION_LBL_more_Dose_Increase";
    public static final String PREMIX_TITRATION_LBL_more_Dose_Decrease = "PREMIX_TITRATION_LBL_more_Dose_Decrease";
    public static final String PREMIX_TITRATION_More_Detail_Titration_Instructions = "PREMIX_TITRATION_More_Detail_Titration_Instructions";
    public static final String PREMIX_TITRATION_More_Detail_Titration_Med_Schedule_Description = "PREMIX_TITRATION_More_Detail_Titration_Med_Schedule_Description";
    public static final String PREMIX_TITRATION_LOW_BG_WARNING_MSG = "PREMIX_TITRATION_LOW_BG_WARNING_MSG";
    public static final String PREMIX_Hypo_Bg = "PREMIX_Hypo_Bg";
    public static final String PREMIX_Meal_Unit = "PREMIX_Meal_Unit";
    public static final String PREMIX_Continue_Dosing = "PREMIX_Continue_Dosing";

    public static final String More_Than_10k = "More_Than_10k";
    public static final String NO_Network_Message_Title = "NO_Network_Message_Title";
    public static final String NO_Network_Message_Description = "NO_Network_Message_Description";
    public static final String NO_NETWORK_CONNECTED_TEXT = "NO_NETWORK_CONNECTED_TEXT";

    public static final String Mounjaro = "Mounjaro";
    public static final String Mounjaro_Injection = "Mounjaro_Injection";

    public static final String MhiHealthView_SAVE_SUCCESSFULLY_MESSAGE = "MhiHealthView_SAVE_SUCCESSFULLY_MESSAGE";
    public static final String MhiClinicalResultView_REQUIRED_FIELD_VALIDATION = "MhiClinicalResultView_REQUIRED_FIELD_VALIDATION";
    public static final String MhiClinicalResultView_BP_SYSTOLIC_DIASTOLIC_VALUE_VALIDATION = "MhiClinicalResultView_BP_SYSTOLIC_DIASTOLIC_VALUE_VALIDATION";
    public static final String MhiClinicalResultView_INVALID_DATA_TYPE = "MhiClinicalResultView_INVALID_DATA_TYPE";
    public static final String MhiClinicalResultView_AFTER_DECIMAL_VALIDATION = "MhiClinicalResultView_AFTER_DECIMAL_VALIDATION";
    public static final String MhiClinicalResultView_RANGE_VALIDATION = "MhiClinicalResultView_RANGE_VALIDATION";

    public static final String MhiPrescriptionInformationView_INFO_MSG = "MhiPrescriptionInformationView_INFO_MSG";
    public static final String MhiPrescriptionInformationView_SAMPLE_USER_INFO_MSG = "MhiPrescriptionInformationView_SAMPLE_USER_INFO_MSG";

    public static final String Mhi_CF_DOSE_DESCRIPTION_MSG = "Mhi_CF_DOSE_DESCRIPTION_MSG";
    public static final String Mhi_CF_DOSE_DESCRIPTION_MSG_WITH_TARGET = "Mhi_CF_DOSE_DESCRIPTION_MSG_WITH_TARGET";
    public static final String Mhi_CF_PRESCRIPTION_MSG = "Mhi_CF_PRESCRIPTION_MSG";

    public static final String Mhi_ICR_DOSE_DESCRIPTION_MSG = "Mhi_ICR_DOSE_DESCRIPTION_MSG";
    public static final String Mhi_ICR_PRESCRIPTION_MSG = "Mhi_ICR_PRESCRIPTION_MSG";
    public static final String Mhi_SS_PRESCRIPTION_MSG = "Mhi_SS_PRESCRIPTION_MSG";


    public static final String Mhi_LBL_FOR_WEEKLY_MONTHLY_DOSE = "Mhi_LBL_FOR_WEEKLY_MONTHLY_DOSE";

    public static final String Mhi_FREQUENCY_LBL_WEEKLY = "Mhi_FREQUENCY_LBL_WEEKLY";
    public static final String Mhi_FREQUENCY_LBL_DAILY = "Mhi_FREQUENCY_LBL_DAILY";
    public static final String Mhi_FREQUENCY_LBL_MONTHLY = "Mhi_FREQUENCY_LBL_MONTHLY";

    /**
     * The 1st to 3rd time labels. The 4th is Mhi_LBL_4TH_TIME, declared with the other Mhi_LBL
     * keys above.
     */
    public static final String Mhi_LBL_1ST_TIME = "Mhi_LBL_1ST_TIME";
    public static final String Mhi_LBL_2ND_TIME = "Mhi_LBL_2ND_TIME";
    public static final String Mhi_LBL_3RD_TIME = "Mhi_LBL_3RD_TIME";
    /**
     * The DEFINED and UNDEFINED keys form a pair. Code that picks one of the two needs both
     * present in the resources.
     */
    public static final String Mhi_SS_ITEM_RANGE_MSG_UPPER_BG_DEFINED = "Mhi_SS_ITEM_RANGE_MSG_UPPER_BG_DEFINED";
    public static final String Mhi_SS_ITEM_RANGE_MSG_UPPER_BG_UNDEFINED = "Mhi_SS_ITEM_RANGE_MSG_UPPER_BG_UNDEFINED";

    public static final String PREDICTED_GLUCOSE_LOW_ALERT_MESSAGE = "PREDICTED_GLUCOSE_LOW_ALERT_MESSAGE";
    public static final String PREDICTED_GLUCOSE_HIGH_ALERT_MESSAGE = "PREDICTED_GLUCOSE_HIGH_ALERT_MESSAGE";

    public static final String NO_WEIGHT_SCALE_CONNECTED_CONTENT = "NO_WEIGHT_SCALE_CONNECTED_CONTENT";
    public static final String NO_BP_MONITOR_CONNECTED_CONTENT = "NO_BP_MONITOR_CONNECTED_CONTENT";
    public static final String NO_GLUCOSE_METER_CONNECTED_CONTENT = "NO_GLUCOSE_METER_CONNECTED_CONTENT";
    /**
     * The Libre2 and Libre3 description keys are lower-case and differ from the field names. They
     * share one pattern and differ only by the device number.
     */
    public static final String NO_DATA_LIBRE2_INFO_ICON_HOME_CARD_DESCRIPTION = "no_data_home_pop_up_libre2_description";
    public static final String NO_DATA_LIBRE3_INFO_ICON_HOME_CARD_DESCRIPTION = "no_data_home_pop_up_libre3_description";

    public static final String NO_PREDICTED_CGM_DATA_DIALOG_TITLE = "NO_PREDICTED_CGM_DATA_DIALOG_TITLE";
    public static final String NO_PREDICTED_CGM_DATA_DIALOG_DESCRIPTION = "NO_PREDICTED_CGM_DATA_DIALOG_DESCRIPTION";
    public static final String Meter_Sync_IMPORT_DATA = "Meter_Sync_IMPORT_DATA";
    public static final String Meter_Sync_NO_DATA_FOUND = "Meter_Sync_NO_DATA_FOUND";
    public static final String Meter_Sync_DATA_IMPORT_SUCCESS = "Meter_Sync_DATA_IMPORT_SUCCESS";
    public static final String Meter_Sync_DEVICE_NOT_FOUND = "Meter_Sync_DEVICE_NOT_FOUND";
    public static final String Meter_Sync_DEVICE_DETECTION_FAILURE = "Meter_Sync_DEVICE_DETECTION_FAILURE";
    /**
     * The key is "pregnancy" in lower case. It is separate from the upper-case PREGNANCY_DUE_DATE
     * and PREGNANCY_HEIGHT keys.
     */
    public static final String PREGNANCY = "pregnancy";
    /**
     * The key is "update_condition_prediabetes", not the field name.
     */
    public static final String PREDIABETES = "update_condition_prediabetes";
    public static final String MessageListView_MESSAGES_LIST_TITLE = "MessageListView_MESSAGES_LIST_TITLE";
    public static final String MessageListView_NO_MESSAGES = "MessageListView_NO_MESSAGES";
    public static final String MessageListView_PROGRESS_DOWNLOADING_MESSAGES = "MessageListView_PROGRESS_DOWNLOADING_MESSAGES";
    public static final String MessageListView_PROGRESS_DOWNLOADING_WEEKLY_SUMMARY = "MessageListView_PROGRESS_DOWNLOADING_WEEKLY_SUMMARY";
    //Mood Rating
    public static final String Mood_Rating = "Mood_Rating";
    public static final String Message_DELETE_FOOD = "Message_DELETE_FOOD";
    public static final String NO_MED_ADMINS_ADDED = "NO_MED_ADMINS_ADDED";
    //////////////////////////////MEDITATION//////////////////////////////
    public static String Meditation = "Meditation";
    public static String Mental_WellBeing = "Mental_WellBeing";
    public static String Mental_WellBeing_Desc = "Mental_WellBeing_Desc";
    /**
     * These two keys are lower-case and differ from their field names.
     */
    public static final String Medication_Resources = "medication_resources";
    public static final String Movement_Resources = "movement_resources";
}
