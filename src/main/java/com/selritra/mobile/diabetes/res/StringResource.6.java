package com.selritra.mobile.diabetes.res;

import com.selritra.domain.diabetes.localization.DiabetesStringResource;

/**
 * Each constant holds the key used to look up a localized string, not the display text. Except for
 * two keys noted below, every value is identical to its constant's name, so renaming a constant in
 * code leaves the lookup key unchanged only if the literal is kept.
 */
public final class StringResource extends DiabetesStringResource {
    // Med Reminder
    public static final String Med_Reminder_Status_Not_Set = "Med_Reminder_Status_Not_Set";
    /**
     * These fields are static final and initialized with string literals, so they are compile-time
     * constants that Java copies into every class that uses them. Changing a value only takes
     * effect in callers once they are recompiled.
     */
    public static final String MedicationReminder_DIALOG_TITLE = "MedicationReminder_DIALOG_TITLE";
    public static final String MedicationReminder_DIALOG_MSG = "MedicationReminder_DIALOG_MSG";
    public static final String MedicationReminder_DIALOG_BREAKFAST_MSG = "MedicationReminder_DIALOG_BREAKFAST_MSG";
    public static final String MedicationReminder_DIALOG_LUNCH_MSG = "MedicationReminder_DIALOG_LUNCH_MSG";
    public static final String MedicationReminder_DIALOG_DINNER_MSG = "MedicationReminder_DIALOG_DINNER_MSG";
    public static final String MedicationReminder_DIALOG_BEDTIME_MSG = "MedicationReminder_DIALOG_BEDTIME_MSG";
    
    // Strings for Medication Prescription Entry Screen
    public static final String MedPrescriptionEntryView_REQUEST_PRESCRIPTION = "MedPrescriptionEntryView_REQUEST_PRESCRIPTION";
    /**
     * The success dialog has two keys, a title and a description. Both have to exist for each
     * supported language for the dialog to be complete.
     */
    public static final String MedPrescriptionEntryView_SAVE_SUCCESS_DIALOG_TITLE = "MedPrescriptionEntryView_SAVE_SUCCESS_DIALOG_TITLE";
    public static final String MedPrescriptionEntryView_SAVE_SUCCESS_DIALOG_DESCRIPTION = "MedPrescriptionEntryView_SAVE_SUCCESS_DIALOG_DESCRIPTION";
    public static final String MedPrescriptionEntryView_MED_ALREADY_PRESENT_DIALOG_MESSAGE = "MedPrescriptionEntryView_MED_ALREADY_PRESENT_DIALOG_MESSAGE";
    /**
     * This differs from the plain already-present message in that its key also names the med
     * strength. Keep the two keys distinct so the two cases can be told apart.
     */
    public static final String MedPrescriptionEntryView_MED_ALREADY_PRESENT_MED_STRENGTH_DIALOG_MESSAGE = "MedPrescriptionEntryView_MED_ALREADY_PRESENT_MED_STRENGTH_DIALOG_MESSAGE";
    public static final String MedPrescriptionEntryView_MED_NOT_SUPPORTED_BY_IBC_DIALOG_MESSAGE = "MedPrescriptionEntryView_MED_NOT_SUPPORTED_BY_IBC_DIALOG_MESSAGE";
    public static final String MedPrescriptionEntryView_SAVE_PROGRESS_OVERLAY_TEXT = "MedPrescriptionEntryView_SAVE_PROGRESS_OVERLAY_TEXT";
    /**
     * A single title key is shared with the four limit messages below, which vary by insulin
     * versus non-insulin and by single versus daily dose. Adding a new limit case needs its own
     * message key here.
     */
    public static final String MedPrescriptionEntryView_MAX_DAILY_DOSE_EXCEEDED_DIALOG_TITLE = "MedPrescriptionEntryView_MAX_DAILY_DOSE_EXCEEDED_DIALOG_TITLE";
    public static final String MedPrescriptionEntryView_MSG_INSULIN_MAX_SINGLE_DOSE_EXCEEDED = "MedPrescriptionEntryView_MSG_INSULIN_MAX_SINGLE_DOSE_EXCEEDED";
    public static final String MedPrescriptionEntryView_MSG_INSULIN_MAX_DAILY_DOSE_EXCEEDED = "MedPrescriptionEntryView_MSG_INSULIN_MAX_DAILY_DOSE_EXCEEDED";
    public static final String MedPrescriptionEntryView_MSG_NON_INSULIN_MAX_SINGLE_DOSE_EXCEEDED = "MedPrescriptionEntryView_MSG_NON_INSULIN_MAX_SINGLE_DOSE_EXCEEDED";
    public static final String MedPrescriptionEntryView_MSG_NON_INSULIN_MAX_DAILY_DOSE_EXCEEDED = "MedPrescriptionEntryView_MSG_NON_INSULIN_MAX_DAILY_DOSE_EXCEEDED";
    public static final String MedPrescriptionEntryView_SA_MED_ALREADY_PRESENT_DIALOG_MESSAGE = "MedPrescriptionEntryView_SA_MED_ALREADY_PRESENT_DIALOG_MESSAGE";
    public static final String MedPrescriptionEntryView_MED_ALREADY_PRESENT_DIALOG_EDIT_BUTTON_LABEL = "MedPrescriptionEntryView_MED_ALREADY_PRESENT_DIALOG_EDIT_BUTTON_LABEL";
    public static final String MedPrescriptionEntryView_MED_ALREADY_PRESENT_DIALOG_SEARCH_BUTTON_LABEL = "MedPrescriptionEntryView_MED_ALREADY_PRESENT_DIALOG_SEARCH_BUTTON_LABEL";
    public static final String MedPrescriptionEntryView_MANDATORY_DATA_MISSING = "MedPrescriptionEntryView_MANDATORY_DATA_MISSING";
    public static final String MedPrescriptionEntryView_DOSE_VARIABLE_PICKER_HEADER = "MedPrescriptionEntryView_DOSE_VARIABLE_PICKER_HEADER";
    public static final String MedPrescriptionEntryView_WEEK_DAY_PICKER_HEADER = "MedPrescriptionEntryView_WEEK_DAY_PICKER_HEADER";
    public static final String MedPrescriptionEntryView_EVERY_TWO_WEEKS_DAY_PICKER_HEADER = "MedPrescriptionEntryView_EVERY_TWO_WEEKS_DAY_PICKER_HEADER";
    public static final String MedPrescriptionEntryView_MONTH_DAY_PICKER_HEADER = "MedPrescriptionEntryView_MONTH_DAY_PICKER_HEADER";
    /**
     * The four dose amount labels are ordinal and distinct. Adding a fifth position needs a new
     * key, because none of these is reused.
     */
    public static final String MedPrescriptionEntryView_DOSE_AMOUNT_FIRST_LABEL = "MedPrescriptionEntryView_DOSE_AMOUNT_FIRST_LABEL";
    public static final String MedPrescriptionEntryView_DOSE_AMOUNT_SECOND_LABEL = "MedPrescriptionEntryView_DOSE_AMOUNT_SECOND_LABEL";
    public static final String MedPrescriptionEntryView_DOSE_AMOUNT_THIRD_LABEL = "MedPrescriptionEntryView_DOSE_AMOUNT_THIRD_LABEL";
    public static final String MedPrescriptionEntryView_DOSE_AMOUNT_FOURTH_LABEL = "MedPrescriptionEntryView_DOSE_AMOUNT_FOURTH_LABEL";
    public static final String MedPrescriptionEntryView_BOLUS_DELETE_CONFIRMATION_MESSAGE = "MedPrescriptionEntryView_BOLUS_DELETE_CONFIRMATION_MESSAGE";
    public static final String MedPrescriptionEntryView_NO_WEEK_DAYS_SELECTED_ERROR_MSG = "MedPrescriptionEntryView_NO_WEEK_DAYS_SELECTED_ERROR_MSG";
    public static final String MedPrescriptionEntryView_MAX_WEEK_DAYS_SELECTED_ERROR_MSG = "MedPrescriptionEntryView_MAX_WEEK_DAYS_SELECTED_ERROR_MSG";
    public static final String MedPrescriptionEntryView_FREQUENCY_AS_NEEDED = "MedPrescriptionEntryView_FREQUENCY_AS_NEEDED";
    public static final String MedPrescriptionEntryView_REASON_PICKER_HEADER = "MedPrescriptionEntryView_REASON_PICKER_HEADER";
    public static final String MedPrescriptionEntryView_MSG_DELETE_CONFIRMATION = "MedPrescriptionEntryView_MSG_DELETE_CONFIRMATION";
    public static final String MedPrescriptionEntryView_HOW_MUCH_DO_YOU_TAKE_LABEL = "MedPrescriptionEntryView_HOW_MUCH_DO_YOU_TAKE_LABEL";
    public static final String MedPrescriptionEntryView_FREQUENCY_OTHERS = "MedPrescriptionEntryView_FREQUENCY_OTHERS";
    public static final String MedPrescriptionInsulinView_FOR_DOSE_AND_UOM = "MedPrescriptionInsulinView_FOR_DOSE_AND_UOM";
    public static final String MedPrescriptionEntryView_MSG_ERROR_DOSE_AMOUNT_MISSING = "MedPrescriptionEntryView_MSG_ERROR_DOSE_AMOUNT_MISSING";
    public static final String MedPrescriptionEntryView_SELECT_FREQUENCY = "MedPrescriptionEntryView_SELECT_FREQUENCY";
    public static final String MedPrescriptionEntryView_MSG_ERROR_DOSE_AMOUNT_MORE_THAN_TWO_DIGITS_AFTER_DECIMAL = "MedPrescriptionEntryView_MSG_ERROR_DOSE_AMOUNT_MORE_THAN_TWO_DIGITS_AFTER_DECIMAL";

    /**
     * The add and edit titles are separate keys so the same screen can show either one. Both need
     * a translation.
     */
    public static final String MedPrescriptionEntryView_TITLE_ADD = "MedPrescriptionEntryView_TITLE_ADD";
    public static final String MedPrescriptionEntryView_TITLE_EDIT = "MedPrescriptionEntryView_TITLE_EDIT";
    public static final String MedPrescriptionEntryView_MEDNAME_HEADER = "MedPrescriptionEntryView_MEDNAME_HEADER";
    public static final String MedPrescriptionEntryView_REASON_DIABETES = "MedPrescriptionEntryView_REASON_DIABETES";
    public static final String MedPrescriptionEntryView_REASON_BLOOD_PRESSURE = "MedPrescriptionEntryView_REASON_BLOOD_PRESSURE";
    public static final String MedPrescriptionEntryView_REASON_CHOLESTEROL = "MedPrescriptionEntryView_REASON_CHOLESTEROL";
    public static final String MedPrescriptionEntryView_REASON_OTHER = "MedPrescriptionEntryView_REASON_OTHER";
    public static final String MedPrescriptionEntryView_NEED_REMINDER_HEADER = "MedPrescriptionEntryView_NEED_REMINDER_HEADER";
    public static final String MedPrescriptionEntryView_FREQUENCY_PICKER_TITLE = "MedPrescriptionEntryView_FREQUENCY_PICKER_TITLE";
    /**
     * The frequency keys follow the same prefix-and-name pattern as the rest, with the value equal
     * to the name. Whitespace before the "=" has no effect on the value.
     */
    public static final String MedPrescriptionEntryView_FREQUENCY_ONE_TIME_PER_DAY= "MedPrescriptionEntryView_FREQUENCY_ONE_TIME_PER_DAY";
    public static final String MedPrescriptionEntryView_FREQUENCY_TWO_TIMES_PER_DAY= "MedPrescriptionEntryView_FREQUENCY_TWO_TIMES_PER_DAY";
    public static final String MedPrescriptionEntryView_FREQUENCY_THREE_TIMES_PER_DAY= "MedPrescriptionEntryView_FREQUENCY_THREE_TIMES_PER_DAY";
    public static final String MedPrescriptionEntryView_FREQUENCY_FOUR_TIMES_PER_DAY= "MedPrescriptionEntryView_FREQUENCY_FOUR_TIMES_PER_DAY";
    public static final String MedPrescriptionEntryView_FREQUENCY_WEEKLY= "MedPrescriptionEntryView_FREQUENCY_WEEKLY";
    public static final String MedPrescriptionEntryView_FREQUENCY_ONCE_EVERY_TWO_WEEKS= "MedPrescriptionEntryView_FREQUENCY_ONCE_EVERY_TWO_WEEKS";
    public static final String MedPrescriptionEntryView_FREQUENCY_ONCE_A_MONTH= "MedPrescriptionEntryView_FREQUENCY_ONCE_A_MONTH";

    /**
     * This field and the next are static but not final. Unlike the constants around them, they are
     * not inlined into callers and are read from this class at runtime.
     */
    public static String Master_Your_Meds = "Master_Your_Meds";
    public static String Med_REASON_label = "Med_REASON_label";
    /**
     * This value does not match the constant name. The key is lowercase with a different prefix,
     * and Java strings compare case-sensitively, so the literal must keep this exact spelling and
     * casing to match its resource entry.
     */
    public static final String Med_Prescription_MedDay_Title = "med_prescription_screen_medDay_title";

    // Strings for Medication Prescription Insulin Entry Screen
    public static final String MedPrescriptionInsulinView_CREATE = "MedPrescriptionInsulinView_CREATE";
    public static final String MedPrescriptionInsulinView_DINNER = "MedPrescriptionInsulinView_DINNER";
    public static final String MedPrescriptionInsulinView_LUNCH = "MedPrescriptionInsulinView_LUNCH";
    public static final String MedPrescriptionInsulinView_BREAKFAST = "MedPrescriptionInsulinView_BREAKFAST";
    public static final String MedPrescriptionInsulinView_BEDTIME = "MedPrescriptionInsulinView_BEDTIME";
    public static final String MedPrescriptionInsulinView_BEDTIME_Titration = "MedPrescriptionInsulinView_BEDTIME_Titration";
    public static final String MedPrescriptionInsulinView_AS_NEEDED = "MedPrescriptionInsulinView_AS_NEEDED";
    public static final String MedPrescriptionInsulinView_INSULIN_TO_CARB_RATIO_TITLE = "MedPrescriptionInsulinView_INSULIN_TO_CARB_RATIO_TITLE";
    public static final String MedPrescriptionInsulinView_CORRECTION_FACTOR_TITLE = "MedPrescriptionInsulinView_CORRECTION_FACTOR_TITLE";
    public static final String MedPrescriptionInsulinView_SLIDING_SCALE_TITLE = "MedPrescriptionInsulinView_SLIDING_SCALE_TITLE";
    public static final String MedPrescriptionInsulinView_COMBINATIONS_INSULIN_TO_CARB_RATIO_AND_SLIDING_SCALE = "MedPrescriptionInsulinView_COMBINATIONS_INSULIN_TO_CARB_RATIO_AND_SLIDING_SCALE";
    public static final String MedPrescriptionInsulinView_COMBINATIONS_INSULIN_TO_CARB_RATIO_AND_CORRECTION_FACTOR = "MedPrescriptionInsulinView_COMBINATIONS_INSULIN_TO_CARB_RATIO_AND_CORRECTION_FACTOR";
    public static final String MedPrescriptionInsulinView_COMBINATIONS_FIXED_DOSE_AND_SLIDING_SCALE = "MedPrescriptionInsulinView_COMBINATIONS_FIXED_DOSE_AND_SLIDING_SCALE";
    public static final String MedPrescriptionInsulinView_COMBINATIONS_FIXED_DOSE_AND_CORRECTION_FACTOR = "MedPrescriptionInsulinView_COMBINATIONS_FIXED_DOSE_AND_CORRECTION_FACTOR";
    public static final String MedicationList_LBL_MED_SCHEDULE = "MedicationList_LBL_MED_SCHEDULE";
    public static final String MedicationList_LBL_MEDICATION_LIST = "MedicationList_LBL_MEDICATION_LIST";
    public static final String MedicationList_LBL_RECORD_MEDS = "MedicationList_LBL_RECORD_MEDS";
    public static final String MedicationList_LBL_IMPORT_MEDS = "MedicationList_LBL_IMPORT_MEDS";
    public static final String MedicationList_LBL_RECORD_MEDS_SUBTITLE = "MedicationList_LBL_RECORD_MEDS_SUBTITLE";
    public static final String MedicationList_LBL_IMPORT_MEDS_SUBTITLE = "MedicationList_LBL_IMPORT_MEDS_SUBTITLE";
    /**
     * This pairs with Med_Reminder_Status_Not_Set at the top of the class. The two keys give the
     * set and unset forms of the reminder status.
     */
    public static final String Med_Reminder_Status_Set = "Med_Reminder_Status_Set";
    public static final String MedSearchBarView_NO_RESULT_MSG = "MedSearchBarView_NO_RESULT_MSG";
    public static final String MedSearchBarView_MED_NOT_FOUND_TITLE = "MedSearchBarView_MED_NOT_FOUND_TITLE";
    public static final String MedSearchBarView_MED_SEARCH_PROGRESS_BAR_MSG = "MedSearchBarView_MED_SEARCH_PROGRESS_BAR_MSG";
    /**
     * Like Med_Prescription_MedDay_Title, this value differs from the constant name and uses the
     * lowercase "med_prescription_screen_" form. Editing the literal to match the constant name
     * would point it at a different key.
     */
    public static final String Med_Prescription_MedSlot_Title = "med_prescription_screen_medSlot_title";
    public static final String MedicationManagedView_MEDICATION_LIST_TITLE = "MedicationManagedView_MEDICATION_LIST_TITLE";
    public static final String MY_PROGRESS_CHECK = "MY_PROGRESS_CHECK";
    public static final String MY_PROGRESS_INCHES = "MY_PROGRESS_INCHES";
    public static final String M_dd = "M_dd";
    public static final String MSG_WE_ARE_SORRY = "MSG_WE_ARE_SORRY";
    public static final String MSG_USERNAME_NOT_PRESENT = "MSG_USERNAME_NOT_PRESENT";
    public static final String MSG_SYNC_REMINDER_DATA = "MSG_SYNC_REMINDER_DATA";
    public static final String MealDetailsView_MEAL_TIME = "MealDetailsView_MEAL_TIME";
    public static final String MealDetailsView_SNACK_TIME = "MealDetailsView_SNACK_TIME";
    public static final String MedAdministrationEntryView_AS_NEEDED_SUBTITLE = "MedAdministrationEntryView_AS_NEEDED_SUBTITLE";
    public static final String MedAdministrationEntryView_CARB_WARNING_LBL = "MedAdministrationEntryView_CARB_WARNING_LBL";
    public static final String MedAdministrationEntryView_LBL_BEDTIME_MEDS = "MedAdministrationEntryView_LBL_BEDTIME_MEDS";
    public static final String MedAdministrationEntryView_LBL_BG = "MedAdministrationEntryView_LBL_BG";
    public static final String MedAdministrationEntryView_LBL_BG_VALUE = "MedAdministrationEntryView_LBL_BG_VALUE";
    public static final String MedAdministrationEntryView_LBL_CARB_VALUE = "MedAdministrationEntryView_LBL_CARB_VALUE";
    public static final String MedAdministrationEntryView_LBL_EVENING_MEDS = "MedAdministrationEntryView_LBL_EVENING_MEDS";
    public static final String MedAdministrationEntryView_LBL_INSULIN_AMOUNT = "MedAdministrationEntryView_LBL_INSULIN_AMOUNT";
    public static final String MedAdministrationEntryView_LBL_INSULIN_ROUNDED_TEXT = "MedAdministrationEntryView_LBL_INSULIN_ROUNDED_TEXT";
    public static final String MedAdministrationEntryView_LBL_INSULIN_TAKEN = "MedAdministrationEntryView_LBL_INSULIN_TAKEN";
    public static final String MedAdministrationEntryView_LBL_MED_BREAKFAST_SLOT = "MedAdministrationEntryView_LBL_MED_BREAKFAST_SLOT";
    public static final String MedAdministrationEntryView_LBL_MED_DINNER_SLOT = "MedAdministrationEntryView_LBL_MED_DINNER_SLOT";
    public static final String MedAdministrationEntryView_LBL_MED_LUNCH_SLOT = "MedAdministrationEntryView_LBL_MED_LUNCH_SLOT";
    public static final String MedAdministrationEntryView_LBL_MORNING_MEDS = "MedAdministrationEntryView_LBL_MORNING_MEDS";
    public static final String MedAdministrationEntryView_LBL_NOON_MEDS = "MedAdministrationEntryView_LBL_NOON_MEDS";
    public static final String MedAdministrationEntryView_LBL_TOOK_ALL = "MedAdministrationEntryView_LBL_TOOK_ALL";
    public static final String MedAdministrationEntryView_LBL_activity_type_medication = "MedAdministrationEntryView_LBL_activity_type_medication";
    public static final String MedAdministrationEntryView_MSG_PRESCRIPTION_MISMATCH = "MedAdministrationEntryView_MSG_PRESCRIPTION_MISMATCH";
    /**
     * The key literal is spelled exactly like the constant name. Any change to the spelling must
     * be made in both the code and the resource entry, or the lookup will no longer match.
     */
    public static final String MedAdministrtionEntryView_LBL_NO_MEDS = "MedAdministrtionEntryView_LBL_NO_MEDS";
    /**
     * The two MedOccurenceView keys keep the same spelling in both name and value. A resource
     * entry spelled any other way will not match them.
     */
    public static final String MedOccurenceView_LBL_SCHEDULE_WARNING = "MedOccurenceView_LBL_SCHEDULE_WARNING";
    public static final String MedOccurenceView_SA_INSULIN_SCHEDULE_WARNING_MSG = "MedOccurenceView_SA_INSULIN_SCHEDULE_WARNING_MSG";
    public static final String MedPrescriptionDiscontinueView_PROGRESS_OVERLAY_TEXT = "MedPrescriptionDiscontinueView_PROGRESS_OVERLAY_TEXT";
    public static final String MedPrescriptionEntryView_RX_REQUEST_CONFIRMATION_MESSAGE = "MedPrescriptionEntryView_RX_REQUEST_CONFIRMATION_MESSAGE";
    public static final String MedPrescriptionEntryView_SELECT_REASON_LABEL = "MedPrescriptionEntryView_SELECT_REASON_LABEL";
    public static final String MedPrescriptionEntryView_TITLE_DAYS = "MedPrescriptionEntryView_TITLE_DAYS";
    public static final String MedPrescriptionEntryView_TITLE_DAY_OF_MONTH = "MedPrescriptionEntryView_TITLE_DAY_OF_MONTH";
    public static final String MedPrescriptionInsulinView_CONSUMPTION_MODE_FIXED_AMOUNT = "MedPrescriptionInsulinView_CONSUMPTION_MODE_FIXED_AMOUNT";
    public static final String MedPrescriptionInsulinView_CONSUMPTION_MODE_INFO_DESCRIPTION = "MedPrescriptionInsulinView_CONSUMPTION_MODE_INFO_DESCRIPTION";
    public static final String MedPrescriptionInsulinView_CONSUMPTION_MODE_SELECT = "MedPrescriptionInsulinView_CONSUMPTION_MODE_SELECT";
    public static final String MedPrescriptionInsulinView_VIDEO_LINK_TEXT = "MedPrescriptionInsulinView_VIDEO_LINK_TEXT";
    public static final String MedPrescriptionNonInsulinView_VIDEO_LINK_TEXT = "MedPrescriptionNonInsulinView_VIDEO_LINK_TEXT";
    /**
     * The reminder entry screen has its own breakfast, lunch and dinner slot keys, separate from
     * the MedAdministrationEntryView slot keys above. The two screens can therefore be translated
     * independently even where the text is the same.
     */
    public static final String MedReminderEntryView_LBL_MED_BREAKFAST_SLOT = "MedReminderEntryView_LBL_MED_BREAKFAST_SLOT";
    public static final String MedReminderEntryView_LBL_MED_DINNER_SLOT = "MedReminderEntryView_LBL_MED_DINNER_SLOT";
    public static final String MedReminderEntryView_LBL_MED_LUNCH_SLOT = "MedReminderEntryView_LBL_MED_LUNCH_SLOT";
    public static final String MedScheduleScreen_LBL_ADD_TO_MEDICATION_LIST = "MedScheduleScreen_LBL_ADD_TO_MEDICATION_LIST";
    public static final String MedScheduleScreen_LBL_MEAL = "MedScheduleScreen_LBL_MEAL";
    public static final String MedScheduleScreen_LBL_REMINDER = "MedScheduleScreen_LBL_REMINDER";
    public static final String MedScheduleScreen_LBL_TIME_OF_DAY = "MedScheduleScreen_LBL_TIME_OF_DAY";
    public static final String MedScheduleScreen_add_another_medication = "MedScheduleScreen_add_another_medication";
    public static final String MedScheduleScreen_im_done = "MedScheduleScreen_im_done";
    public static final String Meals = "Meals";
}
