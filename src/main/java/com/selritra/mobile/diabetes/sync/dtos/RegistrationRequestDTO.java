/*
 * Holds the answers a user gives while registering, as public fields that DataObject-based sync
 * code fills in and sends under the event id this class reports. Most choices are stored as int
 * codes named by the constants here. The yes/no questions use 1 for yes and 2 for no. Nested DTOs
 * hold the height, weight, pregnancy, insulin pump and prescription details. The class has no
 * logic beyond reporting its class name and event id.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class RegistrationRequestDTO extends DataObject {

	public static final String EVENT_ID = "RegistrationRequestDTO";
	public static final String TAG = "RegistrationRequestDTO";
	/**
	 * Yes/no answers are coded 1 and 2 rather than as a boolean. An int field left at its default
	 * of 0 therefore matches none of the constants in this class.
	 */
	public static final int DIAGNOSED_WITH_IN_SIX_MONTHS_YES = 1;
	public static final int DIAGNOSED_WITH_IN_SIX_MONTHS_NO = 2;
	/**
	 * A three-way answer coded 1 to 3; like the yes/no pairs, it has no code of 0.
	 */
	public static final int YES_PICKED_UP_PRESCRIPTION = 1;
	public static final int YES_BUT_NOT_PICKED_UP_PRESCRIPTION = 2;
	public static final int NO_BUT_INTERESTED = 3;
	public static final int ELIGIBILITY_VERIFICATION_REQUIRED_YES = 1;
	public static final int ELIGIBILITY_VERIFICATION_REQUIRED_NO = 2;
	public static final int DISEASE_TYPE_TYPE1DIABETES = 1;
	public static final int DISEASE_TYPE_TYPE2DIABETES = 2;
	public static final int DISEASE_TYPE_GESTATIONALDIABETES = 3;

	public static final int PREFERRED_CONTACT_TYPE_EMAIL = 1;
	public static final int PREFERRED_CONTACT_TYPE_TEXT_MESSAGE = 2;
	public static final int PREFERRED_CONTACT_TYPE_PHONE_CALL = 3;

	public static final int PREFERRED_CALL_TIME_MORNING = 1;
	public static final int PREFERRED_CALL_TIME_AFTERNOON = 2;
	public static final int PREFERRED_CALL_TIME_EVENING = 3;

	public static final int PILLS_OR_INJECTION_YES = 1;
	public static final int PILLS_OR_INJECTION_NO = 2;
	public static final int LONG_ACTING_INSULIN_YES = 1;
	public static final int LONG_ACTING_INSULIN_NO = 2;
	public static final int INSULIN_WITH_MEALS_YES = 1;
	public static final int INSULIN_WITH_MEALS_NO = 2;
	public static final int INSULING_AT_BEDTIME_FASTING_YES = 1;
	public static final int INSULING_AT_BEDTIME_FASTING_NO = 2;
	public static final int OPTUM_USER_YES = 1;
	public static final int OPTUM_USER_NO = 2;
	public static final int ESI_USER_YES = 1;
	public static final int ESI_USER_NO = 2;
	public static final int ALLOW_MARKETING_MESSAGES_YES = 1;
	public static final int ALLOW_MARKETING_MESSAGES_NO = 2;
	public static final int ALLOW_MARKET_RESEARCH_MESSAGES_YES = 1;
	public static final int ALLOW_MARKET_RESEARCH_MESSAGES_NO = 2;

	public static final int ALLOW_MEDICAL_RESEARCH_MESSAGES_YES = 1;
	public static final int ALLOW_MEDICAL_RESEARCH_MESSAGES_NO = 2;

	/**
	 * These two medication ids repeat the values of the two medication id constants in
	 * RegistrationStepLookUpDTO, so a change to one pair needs the same change in the other.
	 */
	public static final int MED_ID_LILLY_MOUNJARO = 888889;
	public static final int MED_ID_LILLY_ZEPBOUND = 888888;

	/**
	 * The Gender field takes a code from 1 to 6.
	 */
	public static final int GENDER_FEMALE = 1;
	public static final int GENDER_MALE = 2;
	public static final int GENDER_TRANSGENDER_MALE = 3;
	public static final int GENDER_TRANSGENDER_FEMALE = 4;
	public static final int GENDER_OTHER = 5;
	public static final int GENDER_PREFER_NOT_TO_DISCLOSE = 6;

	/**
	 * The version id is read from ObjectStreamClass while the class initialises, instead of being
	 * written as a literal.
	 */
	private static final long serialVersionUID = ObjectStreamClass
			.lookup(RegistrationRequestDTO.class).getSerialVersionUID();

	/**
	 * Being transient, this field is skipped by Java serialization, and a deserialized copy holds
	 * 0 here.
	 */
	public transient int ProfileExist;
	public int Gender;
	public String AddressLine1;
	public String AddressLine2;
	public String AddressCity;
	public String AddressState;
	public String AddressZipCode;
	public String PhoneNumber;
	public int RaceID;
	public int EthnicityID;
	public int LevelOfEducationID;
	public int LanguageId;
	public long FinishLaterEntryID;
	public String AccessCode;
	public String PatientEligibleGuid;
	public String ProspectEligibilityRowversionID;
	public int EligibilityVerificationRequired;
	public long DateOfBirthInMillis;
	public int EntrySourceID;
	public int IsEligible;
	public String ExternalToken;
	public int IsPatientAuthorized;	
	
	public long ProspectEligibilityUserID;
	public int IsDiagnosedWithInSixMonths;
	public int AdverseEvent;
	public int IntendUse; 
	public int IsAgreedTermsAndConditions; 
	public long IsAgreedTermsAndConditionsDateTime;
	public int IsAgreedSharePersonalInfo;
	public String UserEnteredPin;
	public long IsAgreedSharePersonalInfoDateTime;
	
	/**
	 * These fields share their names with their types. When HeightDTO is used as an expression
	 * inside this class, Java resolves it to the field, not the type.
	 */
	public HeightDTO HeightDTO;
	public ELogWeightEntryDTO WeightEntryDTO;

	public int MedicationId;
	public int DiseaseCombinationID;
	public int UserSelectedDiseaseCombinationID;
	public int IsTakingDiabetesMedication;
	public int IsStartedTakingMed;
	public int PreferredContactType;
	public int PreferredCallTime;
	public int IsPillsOrInjection;
	public int IsLongActingInsulin;
	public int IsInsulingWithMeals;
	public int IsInsulingAtBedTimeFasting;
	public int IsOptumUser;
	public int IsESIUser;
	public int AllowMarketingMessages;
	public int AllowMarketResearchMessages;
	public int AllowMedicalResearchMessages;
	public int DiseaseType;
	public String OlsonId;
	public int externalSource;
	
	public String PolicyId;
	public long PracticeID;
	public long ProviderID;
	public String MemberID;
	public String Username;
	public String FirstName;
	public String LastName;
	public String NickName;
	public String SecurityQuestionAnswerHint;
	public String ExternalPatientCode;
	public String Password;

	public String EsiInvitationCode;

	public int TimeZoneOffsetInMins;
	public int ProductKnowledgeSourceID;

	/**
	 * Each new instance starts with "U"; any other operation code must be set by the caller.
	 */
	public String CRUDOperation = "U";

	public PregnancyDetailsDTO PregnancyDetails;
	public InsulinPumpDetailsDTO InsulinPumpDetails;
	public int MedPrescriptionType;
	public RegistrationPrescriptionDTO RegistrationPrescription;
	public String EmailAddress;
	public long IsTextMessagesTermsAndConditionsAgreedDateTime;

	/**
	 * Uses the runtime class, so a subclass would report its own simple name rather than this one.
	 */
	@Override
	public String GetClassName() {
		return this.getClass().getSimpleName();
	}

	/**
	 * Returns the same fixed string as TAG, so every instance reports one event id.
	 */
	@Override
	public String GetEventId() {
		return EVENT_ID;
	}

}
