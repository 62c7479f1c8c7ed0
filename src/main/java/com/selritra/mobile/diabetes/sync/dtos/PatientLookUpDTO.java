/*
 * Holds one patient's profile and settings as a flat set of public fields, together with the
 * numeric codes those fields are compared against, so the record can travel through the sync layer
 * as a DataObject. clone() builds a fresh instance and assigns every field except CRUDOperation.
 * It also clones AddressDetails, PregnancyDetails and InsulinPumpDetails when they are not null.
 * DeepCloneEntity wraps that call for the Entity contract, and CompareEntity reuses equals, which
 * checks field by field over the same fields clone() copies. hashCode mixes exactly those fields
 * in the same order, so records that are equal produce the same hash.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

/**
 * All state is public and mutable and nothing in the class synchronizes access, so an instance
 * shared between threads needs outside locking.
 */
public class PatientLookUpDTO extends DataObject implements Cloneable
{

    /**
     * Feedback status uses 0 for on and 2 for off, unlike most flag pairs here, which use 1 and 2.
     * An int field left at its default 0 therefore already equals this on code, while the weekly
     * challenge pair uses 1 for on and 2 for off.
     */
    public static final int PATIENT_FEEDBACK_STATUS_ON = 0;
    public static final int PATIENT_WEEKLY_CHALLENGE_ON = 1;
    /**
     * Segment codes sit two above the segment number they name: segment minus one is 1 and segment
     * zero is 2. So segment three is stored as 5 and segment seven as 9, and a value of 0 matches
     * no segment code.
     */
    public static final int MR_SEGMENT_MINUS_ONE = 1;
    public static final int MR_SEGMENT_ZERO = 2;
    public static final int MR_SEGMENT_ONE = 3;
    public static final int MR_SEGMENT_TWO = 4;
    public static final int MR_SEGMENT_THREE = 5;
    public static final int MR_SEGMENT_FOUR = 6;
    public static final int MR_SEGMENT_FIVE = 7;
    public static final int MR_SEGMENT_SIX = 8;
    public static final int MR_SEGMENT_SEVEN = 9;
    public static final int METER_TYPE_ONE_TOUCH = 4;

    /**
     * Tracker codes are neither contiguous nor listed in numeric order. 5 means no tracker, and
     * the others run from 6 up to 40 with gaps, so compare against these constants rather than
     * testing a range.
     */
    public static final int EXTERNAL_ACTIVITY_TRACKER_TYPE_NONE = 5;
    public static final int EXTERNAL_ACTIVITY_TRACKER_TYPE_FITBIT = 7;
    public static final int EXTERNAL_ACTIVITY_TRACKER_TYPE_JAWBONE = 8;
    public static final int EXTERNAL_ACTIVITY_TRACKER_TYPE_MISFIT = 11;
    public static final int EXTERNAL_ACTIVITY_TRACKER_TYPE_APPLE_HEALTH_KIT = 20;
    public static final int EXTERNAL_ACTIVITY_TRACKER_TYPE_SHEALTH = 6;
    public static final int EXTERNAL_ACTIVITY_TRACKER_TYPE_GARMIN = 19;
    public static final int EXTERNAL_ACTIVITY_TRACKER_TYPE_BELNOVEL_FITBIT = 23;
    public static final int EXTERNAL_ACTIVITY_TRACKER_TYPE_BELNOVEL_MISFIT = 24;
    public static final int EXTERNAL_ACTIVITY_TRACKER_TYPE_BELNOVEL_GARMIN = 25;
    public static final int EXTERNAL_ACTIVITY_TRACKER_TYPE_BELNOVEL_NOKIA = 34;
    public static final int EXTERNAL_ACTIVITY_TRACKER_TYPE_BELNOVEL_POLAR = 35;
    public static final int EXTERNAL_ACTIVITY_TRACKER_TYPE_BELNOVEL_STARVA = 36;
    public static final int EXTERNAL_ACTIVITY_TRACKER_TYPE_GOOGLE_FIT = 37;
    public static final int EXTERNAL_ACTIVITY_TRACKER_TYPE_HEALTH_CONNECT = 40;
    /**
     * Connection and diagnosis pairs follow the common scheme of 1 for the first option and 2 for
     * the second; 0 matches neither.
     */
    public static final int CONNECTED_TO_OTR_YES = 1;
    public static final int CONNECTED_TO_OTR_NO = 2;
    public static final int DIABETES_DIAGNOSED_TYPE_WITHIN_SIX_MONTHS = 1;
    public static final int DIABETES_DIAGNOSED_TYPE_BEFORE_SIX_MONTHS = 2;
    /**
     * The unit ids declared here never repeat across height, weight, glucose and distance. They
     * are 18 and 10 for height, 19 and 13 for weight, 1, 17 and 24 for glucose, and 22 and 23 for
     * distance.
     */
    public static final int HEIGHT_UOM_ID_CM = 18;
    public static final int BG_UOM_ID_G_PER_L = 24;
    /**
     * A1C target codes do not follow the target value: under seven is 1, under eight is 2 and
     * under six is 3.
     */
    public static final int A1C_TARGET_LESS_THAN_SEVEN = 1;
    public static final int IS_PROFILE_EDITABLE_YES = 1;
    /**
     * Blood-pressure target codes are scattered through the class. The full mapping is 130/80 = 1,
     * 140/90 = 2, 150/90 = 3, 140/80 = 4 and 120/80 = 5.
     */
    public static final int BP_TARGET_140_90 = 2;
    public static final int BG_UOM_ID_MG_PER_DL = 1;
    public static final int BG_UOM_MMOL_PER_L = 17;
    public static final int IS_PROFILE_EDITABLE_NO = 2;
    /**
     * Titration modes run 1 to 5 as not applicable, active, suspended, completed and deleted.
     * Titration types run 1 to 4 as not applicable, basal, bolus and premix.
     */
    public static final int TITRATION_MODE_NOT_APPLICABLE = 1;
    public static final int TITRATION_MODE_ACTIVE = 2;
    public static final int TITRATION_TYPE_BASAL = 2;

    public static final int DISTANCE_UOM_ID_MILE = 22;
    public static final int DISTANCE_UOM_ID_KILOMETER = 23;
    public static final int HEIGHT_UOM_ID_INCHES = 10;
    /**
     * The country ids declared in this class are 1, 2, 35, 38 and 84. They are sparse, and any
     * other id simply has no name here.
     */
    public static final int COUNTRY_US = 1;
    /**
     * Product modes are only RX = 1, only OTC = 2 and OTC to RX = 3. Patient types reuse RX = 1
     * and OTC = 2 under separate names.
     */
    public static final int PRODUCT_MODE_OTC_TO_RX = 3;
    public static final int PRODUCT_MODE_ONLY_RX = 1;
    public static final int PRODUCT_MODE_ONLY_OTC = 2;
    /**
     * Disease types 1 to 3 are declared twice with identical values, here and again as the
     * DISEASE_TYPE_DIABETES_* constants, so either name matches the same stored number. 0 is the
     * default type and is also what a never-assigned int field holds.
     */
    public static final int DISEASE_TYPE_DefaultDIABETES = 0;
    public static final int DISEASE_TYPE_TYPE1DIABETES = 1;
    public static final int DISEASE_TYPE_TYPE2DIABETES = 2;
    public static final int DISEASE_TYPE_GESTATIONALDIABETES = 3;

    public static final int REGISTERED_WITH_SA_INSULIN_YES = 1;
    public static final int IS_IOB_ENABLED_YES = 1;
    public static final int CONSENT_STATUS_ACCEPTED = 1;

    public static final int PATIENT_TYPE_OTC = 2;
    public static final int PATIENT_TYPE_RX = 1;
    public static final int COUNTRY_CANADA = 2;

    public static final int REGISTERED_WITH_TAKING_MEDICATION_YES = 1;
    public static final int IS_UNLOCK_FEATURES_NO = 2;

    public static final int ALLOW_MARKET_RESEARCH_MESSAGES_YES = 1;
    public static final int ALLOW_MEDICAL_RESEARCH_MESSAGES_NO = 2;

    public static final int PATIENT_EMAIL_MESSAGE_REMINDER_OFF = 2;
    public static final int PATIENT_EMAIL_MESSAGE_REMINDER_ON = 1;

    public static final int PATIENT_FEEDBACK_STATUS_OFF = 2;
    public static final int PATIENT_WEEKLY_CHALLENGE_OFF = 2;

    public static final int BP_TARGET_130_80 = 1;
    public static final int DISEASE_TYPE_DIABETES_TYPEONE = 1;
    public static final int DISEASE_TYPE_DIABETES_TYPETWO = 2;
    public static final int DISEASE_TYPE_DIABETES_GESTATIONAL = 3;
    public static final int COUNTRY_FRANCE = 35;
    public static final int COUNTRY_SPAIN = 84;
    public static final int COUNTRY_GERMANY = 38;


    /**
     * Each disease-combination id from 1 to 44 is declared exactly once, spread out of order over
     * several blocks. The id is opaque, not a sum or bit mask: diabetes is 2 and high blood
     * pressure 3, yet the pair is 6, and adding heart disease (4) gives 11.
     */
    public static final int DISEASE_COMBINATION_BS_RX_DIABETES_SLEEP_APNEA = 18;
    public static final int TITRATION_MODE_DELETED = 5;
    public static final int IS_INSULIN_IN_PUMP_ENABLED_YES = 1;
    public static final int IS_CGM_CONNECTED_YES = 1;
    /**
     * CGM device codes 1, 2 and 3 each name a sensor; 0 names none of them.
     */
    public static final int CGM_LIBRE_FREESTYLELIBRE2 = 2;
    public static final int CGM_LIBRE_FREESTYLELIBRE3 = 3;
    public static final int DISEASE_COMBINATION_AT_RISK_OF_DIABETES_HEART_DISEASE = 9;
    public static final int IS_PAP_DEVICE_ENABLED_YES = 1;
    /**
     * Consent-enabled is a three-state code with 1 for yes, 2 for no and 3 for none. It mirrors
     * the consent status layout of 1 accepted, 2 pending and 3 none.
     */
    public static final int IS_CONSENT_ENABLED_YES = 1;
    public static final int IS_CONSENT_ENABLED_NO = 2;
    public static final int IS_CONSENT_ENABLED_NONE = 3;
    public static final int DISEASE_COMBINATION_DIP_SLEEP_APNEA = 39;

    public static final int DISEASE_COMBINATION_BS_RX_DIABETES_BLOOD_PRESSURE_HEART_DISEASE_SLEEP_APNEA = 24;
    public static final int IS_IDC_QUIZ_RESPONDED_NO = 2;
    public static final int IS_UNLOCK_FEATURES_YES = 1;
	public static final int MICRO_CHALLENGE_INTRO_SCREEN_COMPLETED_YES = 1;
	public static final int MICRO_CHALLENGE_INTRO_SCREEN_COMPLETED_NO = 2;
    public static final int EXTERNAL_LOGIN_LINKED = 1;
    public static final int A1C_TARGET_LESS_THAN_SIX = 3;
    public static final int BP_TARGET_120_80 = 5;
    public static final int CONSENT_STATUS_NONE = 3;
    public static final int DISEASE_COMBINATION_AT_RISK_OF_DIABETES_HIGH_BLOOD_PRESSURE = 7;
    public static final int DISEASE_COMBINATION_DIP_HIGH_BLOOD_PRESSURE_SLEEP_APNEA = 42;
    public static final int BP_TARGET_140_80 = 4;

    public static final int DISEASE_COMBINATION_DIP_HIGH_BLOOD_PRESSURE = 36;
    public static final int IS_CGM_CONNECTED_NO = 2;
    public static final int TITRATION_TYPE_BOLUS = 3;
    public static final int IS_IDC_QUIZ_RESPONDED_YES = 1;
    public static final int DISEASE_COMBINATION_DIP = 33;

    public static final int DISEASE_COMBINATION_BS_RX_DIABETES_HEART_DISEASE_SLEEP_APNEA = 22;
    public static final int BP_TARGET_150_90 = 3;
    public static final int DISEASE_COMBINATION_AT_RISK_OF_DIABETES = 5;
    public static final int DISEASE_COMBINATION_AT_RISK_OF_DIABETES_HEART_DISEASE_SLEEP_APNEA = 27;
    /**
     * Computed at class initialization through ObjectStreamClass rather than written as a literal,
     * so it is not a compile-time constant.
     */
    private static final long serialVersionUID = ObjectStreamClass.lookup(PatientLookUpDTO.class).getSerialVersionUID();
    public static final int ALLOW_MARKETING_MESSAGES_YES = 1;
    public static final int DISEASE_COMBINATION_NOT_AT_RISK_OF_DIABETES_LIFESTYLE = 32;
    public static final int ALLOW_MEDICAL_RESEARCH_MESSAGES_YES = 1;
    public static final int DISEASE_COMBINATION_MENTAL_WELLBEING = 13;
    public static final int DISEASE_COMBINATION_HEART_DISEASE = 4;
    public static final String TAG = "PatientLookUpDTO";
    public static final int DISEASE_COMBINATION_BS_RX_DIABETES = 1;
    public static final int DISEASE_COMBINATION_DIABETES = 2;
    public static final int DISEASE_COMBINATION_DIABETES_HEART_DISEASE = 8;


    public static final int CGM_Dexcom = 1;
    public static final int DISEASE_COMBINATION_DIP_IP = 35;
    public static final int DISEASE_COMBINATION_BS_RX_DIABETES_BLOOD_PRESSURE_SLEEP_APNEA = 21;
    public static final int IS_GLUCOSE_PREDICTION_NOTIFICATION_ENABLED_YES = 1;
    public static final int IS_IOB_EDITABLE_YES = 1;
    public static final int REGISTERED_WITH_SA_INSULIN_NO = 2;
    public static final int IS_GOAL_BASELINE_DATA_AVIALABLE_NO = 2;
    public static final int CGM_FEEDBACK_STATUS_OFF = 2;
    public static final int TITRATION_MODE_COMPLETED = 4;
    public static final int DISEASE_COMBINATION_NOT_AT_RISK_OF_DIABETES_SLEEP_APNEA = 31;
    public static final int DISEASE_COMBINATION_HIGH_BLOOD_PRESSURE_HEART_DISEASE = 10;
    public static final int REGISTERED_WITH_TAKING_MEDICATION_NO = 2;
    public static final int IS_TEST_STRIP_SUBSCRIPTION_ENABLED_NO = 2;
    public static final int ALLOW_MARKETING_MESSAGES_NO = 2;
    public static final int TRAINING_STATUS_PENDING = 1;
    public static final int TRAINING_STATUS_COMPLETED = 2;
    public static final int DISEASE_COMBINATION_LIFESTYLE_SLEEP_APNEA = 29;
    public static final int DISEASE_COMBINATION_AT_RISK_OF_DIABETES_SLEEP_APNEA = 25;
    public static final int DISEASE_COMBINATION_AT_RISK_OF_DIABETES_HIGH_BLOOD_PRESSURE_SLEEP_APNEA = 26;
    public static final int DISEASE_COMBINATION_AT_RISK_OF_DIABETES_HIGH_BLOOD_PRESSURE_HEART_DISEASE = 12;
    public static final int TITRATION_MODE_SUSPENDED = 3;
    public static final int CGM_FEEDBACK_STATUS_ON = 1;
    public static final int IS_CGM_ORIENTATION_COMPLETED_NO = 2;
    public static final int IS_TEST_STRIP_SUBSCRIPTION_ENABLED_YES = 1;
    public static final int TITRATION_TYPE_PREMIX = 4;
    public static final int DISEASE_COMBINATION_DIP_IP_SLEEP_APNEA = 41;
    public static final int DISEASE_COMBINATION_DIABETES_HIGH_BLOOD_PRESSURE = 6;
    public static final int IS_PAP_DEVICE_ENABLED_NO = 2;
    public static final int TITRATION_TYPE_NOT_APPLICABLE = 1;
    public static final int DISEASE_COMBINATION_BS_RX_DIABETES_HIGH_BLOOD_PRESSURE = 14;
    public static final int IS_IOB_ENABLED_NO = 2;
    public static final int IS_GOAL_BASELINE_DATA_AVIALABLE_YES = 1;
    public static final int IS_OTR_ENABLED_NO = 2;
    public static final int IS_OTR_ENABLED_YES = 1;
    public static final int ALLOW_MARKET_RESEARCH_MESSAGES_NO = 2;


    public static final int A1C_TARGET_LESS_THAN_EIGHT = 2;
    public static final int IS_CGM_ORIENTATION_COMPLETED_YES = 1;
    public static final int IS_IOB_EDITABLE_NO = 2;
    public static final int DISEASE_COMBINATION_SLEEP_APNEA = 17;
    public static final int DISEASE_COMBINATION_DIABETES_HIGH_BLOOD_PRESSURE_HEART_DISEASE = 11;
    public static final int DISEASE_COMBINATION_HIGH_BLOOD_PRESSURE = 3;
    public static final int DISEASE_COMBINATION_HIGH_BLOOD_PRESSURE_SLEEP_APNEA = 19;
    public static final int DISEASE_COMBINATION_HEART_DISEASE_SLEEP_APNEA = 20;
    public static final int DISEASE_COMBINATION_BLOOD_PRESSURE_HEART_DISEASE_SLEEP_APNEA = 23;

    public static final int DISEASE_COMBINATION_AT_RISK_OF_DIABETES_HIGH_BLOOD_PRESSURE_HEART_DISEASE_SLEEP_APNEA = 28;
    public static final int WEIGHT_UOM_ID_KG = 19;
    public static final int WEIGHT_UOM_ID_LBS = 13;
    public static final int DISEASE_COMBINATION_DIP_IP_HIGH_BLOOD_PRESSURE = 38;
    public static final int DISEASE_COMBINATION_DIP_IP_HIGH_BLOOD_PRESSURE_SLEEP_APNEA = 44;
    public static final int DISEASE_COMBINATION_IP_HIGH_BLOOD_PRESSURE = 37;
    public static final int DISEASE_COMBINATION_IP_HIGH_BLOOD_PRESSURE_SLEEP_APNEA = 43;
    public static final int DISEASE_COMBINATION_IP = 34;
    public static final int IS_INSULIN_IN_PUMP_ENABLED_NO = 2;
    public static final int DPP_LABREPORT_ENABLED_YES = 1;
    public static final int DPP_SHIPMENT_ENABLED_NO = 2;
    public static final int DPP_LABREPORT_ENABLED_NO = 2;
    public static final int DPP_SHIPMENT_ENABLED_YES = 1;
    public static final int CONSENT_STATUS_PENDING = 2;
    public static final int IS_GLUCOSE_PREDICTION_NOTIFICATION_ENABLED_NO = 2 ;
    public static final int DISEASE_COMBINATION_IP_SLEEP_APNEA = 40 ;



    /**
     * A third PAP state: 0 means no option was chosen, distinct from yes = 1 and no = 2. It is
     * also the value of any int field that was never assigned.
     */
    public static final int IS_PAP_DEVICE_OPTION_NOT_SELECTED = 0;
    public static final int DISEASE_COMBINATION_LIFESTYLE = 15 ;
    public static final int DISEASE_COMBINATION_LIFESTYLE_MENTAL_WELLBEING = 16 ;
    public static final int DISEASE_COMBINATION_LIFESTYLE_MENTAL_WELLBEING_SLEEP_APNEA = 30 ;
    public static final int EXTERNAL_LOGIN_NOT_LINKED = 2;

    /**
     * GetEventId returns this fixed string, so a subclass reports the same event id unless it
     * overrides the method. GetClassName instead follows the runtime class.
     */
    public static final String EVENT_ID = "PatientLookUpDTO";
    /**
     * Every int flag below starts at 0 and every String or nested object at null, and each is read
     * and written directly because there are no accessors. Most int fields have a matching family
     * of codes above.
     */
    public int A1CTargetSettingsFlag;
    public int AccountModel;
    public int AccountType;
    /**
     * One of three nested reference fields. clone, equals and hashCode each treat it as optional
     * and delegate to its own methods when it is present.
     */
    public AddressDTO AddressDetails;
    public int AllowMarketResearchMessages;
    public int AllowMarketingMessages;
    public int AllowMedicalResearchMessages;
    /**
     * Compared and hashed as a whole String, so a large encoded picture makes equals scale with
     * its length.
     */
    public String Base64EncodedProfilePicture;
    public int BgUomID;
    public int BloodPressureTargetSettingsFlag;
    /**
     * Starts as "U" in every new instance. It is the only field that clone() does not assign and
     * that equals and hashCode ignore, so a copy always holds "U" whatever the source held.
     */
    public String CRUDOperation = "U";
    public int CGMDeviceId;
    public int CGMFeedbackStatus;
    public long CommunityConsetDateTimeInMillis;
    public int ConnectedToOTR;
    public int ConsentStatus;
    public String ContactNumber;
    public int CountryId;
    public int DPPLabReportEnabled;
    public int DPPShipmentEnabled;
    public int DefaultDiabetesType;
    public long DateOfBirth;
    public int DiabetesDiagnosedType;
    /**
     * Nothing in this class limits the value to the 1 to 44 disease-combination ids. Any int can
     * be stored and will be copied and compared as is.
     */
    public int DiseaseCombinationID;
    public int DiseaseType;
    public int DistanceUomID;
    public String EmailId;
    public int EntrySourceID;
    public String EsiInvitationCode;
    public String ExternalAccountID;
    public int ExternalActivityTrackerType;
    public String ExternalLoginEmail;
    public String ExternalPatientCode;
    public int ExternalSource;
    public String ExternalUserID;
    public long FirstLoginDateTimeInMillis;
    public String FirstName;
    public String Gender;
    public int HeightUomID;
    public String HumanAPIHealtDataSourceStatus;
    public InsulinPumpDetailsDTO InsulinPumpDetails;
    public int IsAdditionalConsentTobeShown;
    public int IsCGMConnected;
    public int IsCGMOrientationCompleted;
    public int IsDexcomCGMOrientationCompleted;
    public int IsExternalLoginLinked;
    public int IsGlucosePredictionNotificationEnabled;
    public int IsGoalBaselineDataAvialable;
    public int IsIDCQuizResponded;
    public int IsIOBEditable;
    public int IsIOBEnabled;
    public int IsInsulinPumpEnabled;
    
    public int IsMounjaroCBSConsentUpdateTobeShown;
    public int IsOTREnabled;
    public int IsPAPDeviceEnabled;
    public int IsProfileEditable;
    public int IsRegisteredWithSAInsulin;
    public int IsRegisteredWithTakingMedication;
    public int IsTestStripSubscriptionEnabled;
    public long IsTextMessagesTermsAndConditionsAgreedDateTime;
    public int IsUnlockFeatures;
    public int IsZepboundCBSConsentUpdateTobeShown;
    public int LanguageId;
    public String LastName;
    public int MRSegment;
    public int MedicationAdministrationViewMode;
    public int MeterType;
	public int MicroChallengeIntroSlecetedDateTime;
    public String MobileNumber;
    public int PatientEmailMessageReminderFlag;
    public int PatientFeedbackSettingFlag;
    public long PatientId;
    public int PatientType;

    public int PatientWeeklyChallengeSettingsFlag;
    public PregnancyDetailsDTO PregnancyDetails;
    /**
     * The only floating-point field. Both equals and hashCode go through Double.doubleToLongBits
     * for it.
     */
    public double PrescribedDIA;
    public int ProductMode;
    public String ProviderName;
    public int TitrationMode;
    public int TitrationType;
    public long UpdatedDateTime;
    public String UserName;
    public int UserSelectedDiseaseCombinationID ;
    public int WeightUomID;

    /**
     * Leaves every field at its default apart from the CRUDOperation initializer; callers fill the
     * public fields afterwards.
     */
    public PatientLookUpDTO()
    {
    }

    /**
     * Builds the copy with new rather than super.clone(), so only the fields assigned below reach
     * the copy. A field added to the class has to be added here, in equals and in hashCode, or
     * copies and comparisons will not cover it.
     */
    @Override
    public PatientLookUpDTO clone() throws CloneNotSupportedException
    {

        // The copy is always a plain PatientLookUpDTO, even when this instance is a subclass. Such
        // a copy then fails the getClass() check in equals against its source.
        PatientLookUpDTO obj = new PatientLookUpDTO();
        // Strings and primitives are assigned directly. Strings are immutable, so sharing them
        // between the source and the copy has no visible effect.
        obj.Base64EncodedProfilePicture = Base64EncodedProfilePicture;
        obj.ContactNumber = ContactNumber;
        obj.DateOfBirth = DateOfBirth;
        obj.EmailId = EmailId;
        obj.EntrySourceID = EntrySourceID;
        obj.FirstName = FirstName;
        obj.Gender = Gender;
        obj.LastName = LastName;
        obj.MedicationAdministrationViewMode = MedicationAdministrationViewMode;
        obj.MobileNumber = MobileNumber;
        obj.PatientFeedbackSettingFlag = PatientFeedbackSettingFlag;
        obj.PatientEmailMessageReminderFlag = PatientEmailMessageReminderFlag;
        obj.PatientId = PatientId;
        obj.ProviderName = ProviderName;
        obj.UserName = UserName;
        obj.UpdatedDateTime = UpdatedDateTime;
        obj.PatientType = PatientType;
        obj.MRSegment = MRSegment;
        obj.FirstLoginDateTimeInMillis = FirstLoginDateTimeInMillis;
        obj.ExternalActivityTrackerType = ExternalActivityTrackerType;
        obj.MeterType = MeterType;
        obj.IsOTREnabled = IsOTREnabled;
        obj.AccountModel = AccountModel;
        obj.AccountType = AccountType;
        obj.ConnectedToOTR = ConnectedToOTR;
        obj.DiabetesDiagnosedType = DiabetesDiagnosedType;
        obj.PatientWeeklyChallengeSettingsFlag = PatientWeeklyChallengeSettingsFlag;
        obj.IsExternalLoginLinked = IsExternalLoginLinked;
        obj.ExternalLoginEmail = ExternalLoginEmail;
        obj.HumanAPIHealtDataSourceStatus = HumanAPIHealtDataSourceStatus;
        obj.A1CTargetSettingsFlag = A1CTargetSettingsFlag;
        obj.IsProfileEditable = IsProfileEditable;
        obj.BloodPressureTargetSettingsFlag = BloodPressureTargetSettingsFlag;
        obj.LanguageId = LanguageId;
        obj.CountryId = CountryId;
        obj.HeightUomID = HeightUomID;
        obj.WeightUomID = WeightUomID;
        obj.BgUomID = BgUomID;
        obj.DistanceUomID = DistanceUomID;
        obj.ProductMode = ProductMode;
        obj.IsIOBEnabled = IsIOBEnabled;
        obj.IsIOBEditable = IsIOBEditable;
        obj.DiseaseType = DiseaseType;
        obj.IsCGMConnected = IsCGMConnected;
        obj.AllowMarketResearchMessages = AllowMarketResearchMessages;
        obj.AllowMarketingMessages = AllowMarketingMessages;
        obj.AllowMedicalResearchMessages = AllowMedicalResearchMessages;
        obj.ExternalPatientCode = ExternalPatientCode;
        obj.ExternalUserID = ExternalUserID;
        obj.ExternalAccountID = ExternalAccountID;
        obj.IsTestStripSubscriptionEnabled = IsTestStripSubscriptionEnabled;
        obj.IsRegisteredWithSAInsulin = IsRegisteredWithSAInsulin;
        obj.IsRegisteredWithTakingMedication = IsRegisteredWithTakingMedication;
        obj.PrescribedDIA = PrescribedDIA;
        obj.IsIDCQuizResponded = IsIDCQuizResponded;
        obj.TitrationMode = TitrationMode;
        obj.TitrationType = TitrationType;
        obj.EsiInvitationCode = EsiInvitationCode;
        obj.DiseaseCombinationID = DiseaseCombinationID;
        obj.UserSelectedDiseaseCombinationID = UserSelectedDiseaseCombinationID;
        obj.ExternalSource = ExternalSource;
        obj.CommunityConsetDateTimeInMillis = CommunityConsetDateTimeInMillis;
        obj.DPPLabReportEnabled = DPPLabReportEnabled;
        obj.DPPShipmentEnabled = DPPShipmentEnabled;
        obj.IsInsulinPumpEnabled = IsInsulinPumpEnabled;
        obj.IsTextMessagesTermsAndConditionsAgreedDateTime = IsTextMessagesTermsAndConditionsAgreedDateTime;

        obj.DefaultDiabetesType = DefaultDiabetesType;
        obj.IsCGMOrientationCompleted = IsCGMOrientationCompleted;
        obj.IsDexcomCGMOrientationCompleted = IsDexcomCGMOrientationCompleted;
        obj.IsGoalBaselineDataAvialable = IsGoalBaselineDataAvialable;
        obj.MicroChallengeIntroSlecetedDateTime = MicroChallengeIntroSlecetedDateTime;
        obj.IsPAPDeviceEnabled = IsPAPDeviceEnabled;
        obj.CGMDeviceId = CGMDeviceId;
        obj.CGMFeedbackStatus = CGMFeedbackStatus;
        obj.IsGlucosePredictionNotificationEnabled = IsGlucosePredictionNotificationEnabled;
        obj.IsUnlockFeatures = IsUnlockFeatures;

        obj.ConsentStatus = ConsentStatus;
        obj.IsAdditionalConsentTobeShown = IsAdditionalConsentTobeShown;

        obj.IsZepboundCBSConsentUpdateTobeShown = IsZepboundCBSConsentUpdateTobeShown;

        obj.IsMounjaroCBSConsentUpdateTobeShown = IsMounjaroCBSConsentUpdateTobeShown;

        // Each nested object is copied through its own clone() only when present, and a null
        // source leaves the copy's field null. The copy therefore keeps the source's null pattern,
        // which equals also checks.
        if (AddressDetails != null)
        {
            obj.AddressDetails = AddressDetails.clone();
        }
        if(PregnancyDetails != null)
        {
            obj.PregnancyDetails = PregnancyDetails.clone();
        }
        if(InsulinPumpDetails != null)
        {
            obj.InsulinPumpDetails = InsulinPumpDetails.clone();
        }

        return obj;
    }

    /**
     * Entity comparison is plain equals, so an Entity of any other runtime class compares false.
     */
    @Override
    public boolean CompareEntity(Entity entity)
    {
        return equals(entity);
    }

    /**
     * The signature declares only DomainException, so the checked CloneNotSupportedException from
     * clone() is rethrown wrapped, with the original kept as its cause.
     */
    @Override
    public Entity DeepCloneEntity()
            throws DomainException
    {
        Object obj;
        try
        {
            // Within clone(), only the nested clone calls on AddressDetails, PregnancyDetails and
            // InsulinPumpDetails could raise this exception; the plain field assignments cannot.
            obj = clone();
        }
        catch(CloneNotSupportedException clonenotsupportedexception)
        {
            DomainException domainexception = new DomainException();
            // The exception is built with the no-argument constructor, so initCause is what links
            // the original exception and keeps its stack trace reachable.
            domainexception.initCause(clonenotsupportedexception);
            throw domainexception;
        }
        // The cast only changes the static type; clone() already returned a PatientLookUpDTO.
        return ((Entity) (obj));
    }



    /**
     * Uses the runtime class, so a subclass reports its own simple name, unlike GetEventId, which
     * always returns the fixed string.
     */
    @Override
    public String GetClassName()
    {
        return getClass().getSimpleName();
    }

    @Override
    public String GetEventId()
    {
        return EVENT_ID;
    }

    /**
     * The whole comparison sits inside the this != obj branch, so the same reference returns true
     * at once. Otherwise it rejects null and any object whose runtime class differs, subclasses
     * included, then compares fields in order and returns false at the first mismatch.
     */
    @Override
    public boolean equals(Object obj)
    {
        if(this != obj)
        {
            if(obj == null)
                return false;
            if(getClass() != obj.getClass())
                return false;
            final PatientLookUpDTO other = (PatientLookUpDTO)obj;
            // Every String field follows this pattern: two nulls are equal, null against a value
            // is unequal, and otherwise String.equals decides. So an empty string and null count
            // as different.
            if(Base64EncodedProfilePicture == null)
            {
                if(other.Base64EncodedProfilePicture != null)
                    return false;
            } else
            if(!Base64EncodedProfilePicture.equals(other.Base64EncodedProfilePicture))
                return false;
            if(ContactNumber == null)
            {
                if(other.ContactNumber != null)
                    return false;
            } else
            if(!ContactNumber.equals(other.ContactNumber))
                return false;
            // Int and long fields compare by exact value with no tolerance, so two dates one
            // millisecond apart make the records unequal.
            if(DateOfBirth != other.DateOfBirth)
                return false;
            if(EmailId == null)
            {
                if(other.EmailId != null)
                    return false;
            } else
            if(!EmailId.equals(other.EmailId))
                return false;
            if(EntrySourceID != other.EntrySourceID)
                return false;
            if(FirstName == null)
            {
                if(other.FirstName != null)
                    return false;
            } else
            if(!FirstName.equals(other.FirstName))
                return false;
            if(Gender == null)
            {
                if(other.Gender != null)
                    return false;
            } else
            if(!Gender.equals(other.Gender))
                return false;
            if(LastName == null)
            {
                if(other.LastName != null)
                    return false;
            } else
            if(!LastName.equals(other.LastName))
                return false;
            if(MedicationAdministrationViewMode != other.MedicationAdministrationViewMode)
                return false;
            if(MobileNumber == null)
            {
                if(other.MobileNumber != null)
                    return false;
            } else
            if(!MobileNumber.equals(other.MobileNumber))
                return false;
            if(PatientFeedbackSettingFlag != other.PatientFeedbackSettingFlag)
                return false;
            if(PatientEmailMessageReminderFlag != other.PatientEmailMessageReminderFlag)
                return false;
            if(PatientId != other.PatientId)
                return false;
            if(ProviderName == null)
            {
                if(other.ProviderName != null)
                    return false;
            } else
            if(!ProviderName.equals(other.ProviderName))
                return false;
            if(UserName == null)
            {
                if(other.UserName != null)
                    return false;
            } else
            if(!UserName.equals(other.UserName))
                return false;
            // UpdatedDateTime takes part in equality, so two records with identical content but
            // different update times are unequal.
            if(UpdatedDateTime != other.UpdatedDateTime)
                return false;
            if(PatientType != other.PatientType)
                return false;
            if(MRSegment != other.MRSegment)
                return false;
            if(FirstLoginDateTimeInMillis != other.FirstLoginDateTimeInMillis)
                return false;
            if(ExternalActivityTrackerType != other.ExternalActivityTrackerType)
                return false;
            if(MeterType != other.MeterType)
                return false;
            if(IsOTREnabled != other.IsOTREnabled)
                return false;
            if(AccountModel != other.AccountModel)
                return false;
            if(AccountType != other.AccountType)
                return false;

            if(ConnectedToOTR != other.ConnectedToOTR)
                return false;
            if(DiabetesDiagnosedType != other.DiabetesDiagnosedType)
                return false;
            if(PatientWeeklyChallengeSettingsFlag != other.PatientWeeklyChallengeSettingsFlag)
                return false;

            if(IsExternalLoginLinked != other.IsExternalLoginLinked)
                return false;
            if(ExternalLoginEmail == null)
            {
                if(other.ExternalLoginEmail != null)
                    return false;
            } else
            if(!ExternalLoginEmail.equals(other.ExternalLoginEmail))
                return false;
            if(HumanAPIHealtDataSourceStatus == null)
            {
                if(other.HumanAPIHealtDataSourceStatus != null)
                    return false;
            } else
            if(!HumanAPIHealtDataSourceStatus.equals(other.HumanAPIHealtDataSourceStatus))
                return false;
            if(A1CTargetSettingsFlag != other.A1CTargetSettingsFlag)
                return false;
            if(IsProfileEditable != other.IsProfileEditable)
                return false;
            if(BloodPressureTargetSettingsFlag != other.BloodPressureTargetSettingsFlag)
                return false;
            if(LanguageId != other.LanguageId)
                return false;
            if(CountryId != other.CountryId)
                return false;
            if(HeightUomID != other.HeightUomID)
                return false;
            if(WeightUomID != other.WeightUomID)
                return false;
            if(BgUomID != other.BgUomID)
                return false;
            if(DistanceUomID != other.DistanceUomID)
                return false;
            if(ProductMode != other.ProductMode)
                return false;
            if(IsIOBEnabled != other.IsIOBEnabled)
                return false;
            if(IsIOBEditable != other.IsIOBEditable)
                return false;
            if(DiseaseType != other.DiseaseType)
                return false;
            if(IsCGMConnected != other.IsCGMConnected)
                return false;
            if(AllowMarketResearchMessages != other.AllowMarketResearchMessages)
                return false;
            if(AllowMarketingMessages != other.AllowMarketingMessages)
                return false;
            if(AllowMedicalResearchMessages != other.AllowMedicalResearchMessages)
                return false;
            if(ExternalPatientCode == null)
            {
                if(other.ExternalPatientCode != null)
                    return false;
            } else
            if(!ExternalPatientCode.equals(other.ExternalPatientCode))
                return false;

            if(ExternalUserID == null)
            {
                if(other.ExternalUserID != null)
                    return false;
            } else
            if(!ExternalUserID.equals(other.ExternalUserID))
                return false;
            if(ExternalAccountID == null)
            {
                if(other.ExternalAccountID != null)
                    return false;
            } else
            if(!ExternalAccountID.equals(other.ExternalAccountID))
                return false;
            if(IsTestStripSubscriptionEnabled != other.IsTestStripSubscriptionEnabled)
                return false;
            if(IsRegisteredWithSAInsulin != other.IsRegisteredWithSAInsulin)
                return false;
            if(IsRegisteredWithTakingMedication != other.IsRegisteredWithTakingMedication)
                return false;
            // Comparing the bit patterns instead of using == makes a NaN dose equal to another NaN
            // dose. It also makes 0.0 differ from -0.0, matching the hash below.
            if(Double.doubleToLongBits(PrescribedDIA) != Double.doubleToLongBits(other.PrescribedDIA))
                return false;
            if(IsIDCQuizResponded != other.IsIDCQuizResponded)
                return false;
            if(TitrationMode != other.TitrationMode)
                return false;
            if(TitrationType != other.TitrationType)
                return false;
            if(EsiInvitationCode == null)
            {
                if(other.EsiInvitationCode != null)
                    return false;
            } else
            if(!EsiInvitationCode.equals(other.EsiInvitationCode))
                return false;
              // The two disease-combination ids must each match on their own. The same pair of
              // values stored in swapped fields counts as unequal.
              if(DiseaseCombinationID != other.DiseaseCombinationID)
                return false;
            if(UserSelectedDiseaseCombinationID != other.UserSelectedDiseaseCombinationID)
                return false;

            if(ExternalSource != other.ExternalSource)
                return false;
            if(CommunityConsetDateTimeInMillis != other.CommunityConsetDateTimeInMillis)
                return false;
            if(DPPLabReportEnabled != other.DPPLabReportEnabled)
                return false;
            if(DPPShipmentEnabled != other.DPPShipmentEnabled)
                return false;
            if(IsInsulinPumpEnabled != other.IsInsulinPumpEnabled)
                return false;
            if(IsTextMessagesTermsAndConditionsAgreedDateTime != other.IsTextMessagesTermsAndConditionsAgreedDateTime)
                return false;
            if(DefaultDiabetesType != other.DefaultDiabetesType)
                return false;
            if(IsCGMOrientationCompleted != other.IsCGMOrientationCompleted)
                return false;
            if(IsDexcomCGMOrientationCompleted != other.IsDexcomCGMOrientationCompleted)
                return false;
            if(IsGoalBaselineDataAvialable != other.IsGoalBaselineDataAvialable)
                return false;
            if(MicroChallengeIntroSlecetedDateTime != other.MicroChallengeIntroSlecetedDateTime)
                return false;
            if(IsPAPDeviceEnabled != other.IsPAPDeviceEnabled)
                return false;
            if(CGMDeviceId != other.CGMDeviceId)
                return false;
            if(CGMFeedbackStatus != other.CGMFeedbackStatus)
                return false;
            if(IsGlucosePredictionNotificationEnabled != other.IsGlucosePredictionNotificationEnabled)
                return false;
            if(IsUnlockFeatures != other.IsUnlockFeatures)
                return false;
            if(ConsentStatus != other.ConsentStatus)
                return false;
            if(IsAdditionalConsentTobeShown != other.IsAdditionalConsentTobeShown)
                return false;

            if(IsZepboundCBSConsentUpdateTobeShown != other.IsZepboundCBSConsentUpdateTobeShown)
                return false;
            if(IsMounjaroCBSConsentUpdateTobeShown != other.IsMounjaroCBSConsentUpdateTobeShown)
                return false;

            // The nested objects are compared last through their own equals, with the same null
            // handling as the String fields.
            if(AddressDetails == null)
            {
                if(other.AddressDetails != null)
                    return false;
            } else
            if(!AddressDetails.equals(other.AddressDetails))
                return false;

            if(PregnancyDetails == null)
            {
                if(other.PregnancyDetails != null)
                    return false;
            } else
            if(!PregnancyDetails.equals(other.PregnancyDetails))
                return false;

            if(InsulinPumpDetails == null)
            {
                if(other.InsulinPumpDetails != null)
                    return false;
            } else
            if(!InsulinPumpDetails.equals(other.InsulinPumpDetails))
                return false;
        }
        // Reached either for the same reference or after every field check has passed.
        return true;
    }

    /**
     * Mixes the same fields as equals in the same order, so records that equals treats as equal
     * hash alike, provided each nested object's hashCode agrees with its own equals.
     */
    @Override
    public int hashCode()
     {
         // Each step is result = 31 * result + fieldHash, starting from 1, and int overflow simply
         // wraps. With a null picture the first step gives 31 * 1 + 0 = 31.
         int prime = 31;
         int result = 1;
 
         result = prime * result + ((Base64EncodedProfilePicture == null) ? 0 : Base64EncodedProfilePicture.hashCode());
         
         result = prime * result + ((ContactNumber == null) ? 0 : ContactNumber.hashCode());
         
         // A long is folded to an int by XOR-ing its upper 32 bits into its lower 32, as
         // Long.hashCode does. For example, 4294967297 has both halves equal to 1, so its
         // contribution is 1 ^ 1 = 0.
         result = prime * result + (int) (DateOfBirth ^ (DateOfBirth >>> 32));
         
         result = prime * result + ((EmailId == null) ? 0 : EmailId.hashCode());
         
         result = prime * result + EntrySourceID;
         
         result = prime * result + ((FirstName == null) ? 0 : FirstName.hashCode());
         result = prime * result + ((Gender == null) ? 0 : Gender.hashCode());
         result = prime * result + ((LastName == null) ? 0 : LastName.hashCode());
         result = prime * result + MedicationAdministrationViewMode;
         
         result = prime * result + ((MobileNumber == null) ? 0 : MobileNumber.hashCode());
         result = prime * result + PatientFeedbackSettingFlag;
         
         result = prime * result + PatientEmailMessageReminderFlag;
         
         // PatientId is folded the same way, so two ids that differ only by swapping their high
         // and low 32-bit words contribute the same value.
         result = prime * result + (int) (PatientId ^ (PatientId >>> 32));
         
         result = prime * result + ((ProviderName == null) ? 0 : ProviderName.hashCode());
         
         result = prime * result + ((UserName == null) ? 0 : UserName.hashCode());
         result = prime * result + (int) (UpdatedDateTime ^ (UpdatedDateTime >>> 32));
         result = prime * result + PatientType;
         result = prime * result + MRSegment;
         result = prime * result + (int) (FirstLoginDateTimeInMillis ^ (FirstLoginDateTimeInMillis >>> 32));
         result = prime * result + ExternalActivityTrackerType;
         result = prime * result + MeterType;
         result = prime * result + IsOTREnabled;
         result = prime * result + AccountModel;
         result = prime * result + AccountType;

         result = prime * result + ConnectedToOTR;
         result = prime * result + DiabetesDiagnosedType;
         result = prime * result + PatientWeeklyChallengeSettingsFlag;

         result = prime * result + IsExternalLoginLinked;
         result = prime * result + ((ExternalLoginEmail == null) ? 0 : ExternalLoginEmail.hashCode());
         result = prime * result + ((HumanAPIHealtDataSourceStatus == null) ? 0 : HumanAPIHealtDataSourceStatus.hashCode());
         result = prime * result + A1CTargetSettingsFlag;
         result = prime * result + IsProfileEditable;
         result = prime * result + BloodPressureTargetSettingsFlag;
         result = prime * result + LanguageId;
         result = prime * result + CountryId;
         result = prime * result + HeightUomID;
         result = prime * result + WeightUomID;
         result = prime * result + BgUomID;
         result = prime * result + DistanceUomID;
         result = prime * result + ProductMode;
         result = prime * result + IsIOBEnabled;
         result = prime * result + IsIOBEditable;
         result = prime * result + DiseaseType;
         result = prime * result + IsCGMConnected;
         result = prime * result + AllowMarketResearchMessages;
         result = prime * result + AllowMarketingMessages;
         result = prime * result + AllowMedicalResearchMessages;
         result = prime * result + ((ExternalPatientCode == null) ? 0 : ExternalPatientCode.hashCode());

         result = prime * result + ((ExternalUserID == null) ? 0 : ExternalUserID.hashCode());
         result = prime * result + ((ExternalAccountID == null) ? 0 : ExternalAccountID.hashCode());
         result = prime * result + IsTestStripSubscriptionEnabled;
         result = prime * result + IsRegisteredWithSAInsulin;
         result = prime * result + IsRegisteredWithTakingMedication;
         // The double is first turned into its IEEE bit pattern, the same form equals compares,
         // and then folded like a long. NaN and -0.0 therefore hash in line with how equals treats
         // them.
         long temp;
         temp = Double.doubleToLongBits(PrescribedDIA);
         result = prime * result + (int) (temp ^ (temp >>> 32));
         result = prime * result + IsIDCQuizResponded;
         result = prime * result + TitrationMode;
         result = prime * result + TitrationType;
         result = prime * result + ((EsiInvitationCode == null) ? 0 : EsiInvitationCode.hashCode());
         result = prime * result + DiseaseCombinationID;
         result = prime * result + UserSelectedDiseaseCombinationID;
         result = prime * result + ExternalSource;

         result = prime * result + (int) (CommunityConsetDateTimeInMillis ^ (CommunityConsetDateTimeInMillis >>> 32));
         result = prime * result + DPPLabReportEnabled;
         result = prime * result + DPPShipmentEnabled;
         result = prime * result + IsInsulinPumpEnabled;
         result = prime * result + (int) (IsTextMessagesTermsAndConditionsAgreedDateTime ^ (IsTextMessagesTermsAndConditionsAgreedDateTime >>> 32));

         result = prime * result + DefaultDiabetesType;
         result = prime * result + IsCGMOrientationCompleted;
         result = prime * result + IsDexcomCGMOrientationCompleted;
         result = prime * result + IsGoalBaselineDataAvialable;

         result = prime * result + MicroChallengeIntroSlecetedDateTime;
         result = prime * result + IsPAPDeviceEnabled;
         result = prime * result + CGMDeviceId;
         result = prime * result + CGMFeedbackStatus;
         result = prime * result + IsGlucosePredictionNotificationEnabled;

         result = prime * result + IsUnlockFeatures;
         result = prime * result + ConsentStatus;
         result = prime * result + IsAdditionalConsentTobeShown;
         result = prime * result + IsZepboundCBSConsentUpdateTobeShown;
         result = prime * result + IsMounjaroCBSConsentUpdateTobeShown;
         // A null nested object contributes 0, just like a null String.
         result = prime * result + ((AddressDetails == null) ? 0 : AddressDetails.hashCode());
         result = prime * result + ((PregnancyDetails == null) ? 0 : PregnancyDetails.hashCode());
         result = prime * result + ((InsulinPumpDetails == null) ? 0 : InsulinPumpDetails.hashCode());

         return result;
     }

}
