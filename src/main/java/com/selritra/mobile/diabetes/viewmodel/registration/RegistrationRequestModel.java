/*
 * Carries what the registration and change-medication screens collect: credentials, profile,
 * consents, medication choice and the nested prescription answers. They sit in public fields that
 * RegistrationModelAdapter reads to build request DTOs. The static constants supply string keys,
 * launch-mode codes, screen numbers and progress values, all plain values with no checks attached.
 */
package com.selritra.mobile.diabetes.viewmodel.registration;

import com.selritra.framework.IDateTime;

public class RegistrationRequestModel {

    public static final String COMPLETE_REGISTRATION_VIEW_MODEL = "COMPLETE_REGISTRATION_VIEW_MODEL";
    public static final String LAUNCHMODE = "launchmode";
    public static final int LAUNCHMODE_REGISTRATION = 1;
    public static final int LAUNCHMODE_HOME = 2;
    public static final int LAUNCHMODE_MEDICATION = 3;
    public static final int LAUNCHMODE_CHANGE_MEDICATION = 4;
    public static final int LAUNCHMODE_QUESTIONNAIRE = 7;
    public static final int LAUNCHMODE_MED_REMINDER = 8;

    // Screen navigation constants
    public static final int ADD_MEDICATION_SCREEN = 1;
    public static final int ADD_MEDICATION_PROPERTY_SCREEN = 2;
    public static final int ADD_MEDICATION_DAY_TIME_SCREEN = 3;
    public static final int ADD_MEDICATION_REMINDER_SCREEN = 4;
    public static final int MEDICATION_LIST_SCREEN = 5;
    public static final int ABOUT_YOU_SCREEN = 6;
    /**
     * ADD_CHANGE_MEDICATION shares the value 6 with ABOUT_YOU_SCREEN, so a comparison against
     * either one matches both screens.
     */
    public static final int ADD_CHANGE_MEDICATION = 6;
    public static final int ADD_SAFETY_SUMMARY = 7;

    // Progress constants
    public static final int REGISTRATION_INTENDED_USE_PROGRESS = 10;
    public static final int REGISTRATION_TERMS_AND_PRIVACY_PROGRESS = 20;
    public static final int REGISTRATION_ADVERSE_EVENT_PROGRESS = 30;
    public static final int REGISTRATION_ADDITIONAL_CONSENTS_PROGRESS = 40;
    public static final int REGISTRATION_MEDICATION_SELECTION_PROGRESS = 50;
    public static final int REGISTRATION_SAFETY_SUMMARY_PROGRESS = 60;
    public static final int REGISTRATION_PRESCRIPTION_AVAILABILITY_PROGRESS = 70;
    /**
     * This step and the next two all report 80, so progress stays put across them; About You and
     * the last constant both report 100.
     */
    public static final int REGISTRATION_ADD_MEDICATION_PROGRESS = 80;
    public static final int REGISTRATION_ADD_MEDICATION_SCHEDULE_PROGRESS = 80;
    public static final int REGISTRATION_ADD_MEDICATION_ZEPBOUND_PROPERTY_PROGRESS = 80;
    public static final int REGISTRATION_MEDICATION_REMINDER_PROGRESS = 90;
    public static final int REGISTRATION_ABOUT_YOU_PROGRESS = 100;
    public static final int REGISTRATION_LILLY_DIRECT_PROGRESS = 100;

    public static final String MEDICATION_ID = "medication_id";
    public String Password;
    public String FirstName;
    public String LastName;
    /**
     * Must be non-null before GetRegistrationDTO, which calls GetTimeInMilliseconds on it.
     */
    public IDateTime DobDate;
    public int GenderAtBirth;
    public String EmailId;
    public String externalToken;
    public int externalSource;
    public int IsAgreedForTermsAndPrivacy;
    public int IsAgreedForIntendedUse;
    public int IsAgreedForAdverseEvent;
    /**
     * 888888 makes the adapter copy the dosage, reason and PAP answers; every other value is
     * treated alike.
     */
    public int MedicationId;
    public int DiseaseCombinationId;
    public int AllowMarketResearchMessages;
    public int AllowMarketingMessages;
    public int AllowMedicalResearchMessages;
    public String ZipCode;
    /**
     * The value 2 makes GetRegistrationDTO leave out the prescription block entirely.
     */
    public int MedicationPrescriptionType;
    /**
     * Must be non-null for the change and update mappings, and for registration unless
     * MedicationPrescriptionType is 2.
     */
    public RegistrationPrescriptionRequestModel registrationPrescriptionRequestModel;

    public boolean isMedicationChangedFlow;


    public int getMedicationId() {
        return this.MedicationId;
    }

    public void setMedicationId(int medicationID) {
        this.MedicationId = medicationID;
    }
}
