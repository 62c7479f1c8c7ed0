/*
 * Holds the state of a multi-screen patient registration: contact and profile fields, consent
 * flags, prediabetes eligibility answers, and disease answers kept in a dictionary of
 * self-assessment questions keyed by disease type. GetQuestionListToBeShown fills that dictionary
 * from the lookup DAO, and the screens then change question states. GetNumberOfDiseaseSelected
 * rebuilds the per-disease int fields from the dictionary. FindDiseaseCombinationDetail picks a
 * GetDiseaseCombinationIdfor* helper by how many diseases were counted and caches the result for
 * the combination-id getters. UpdateDictionaryIfAlreadySet pushes the fields back into the
 * questions, and the Is*Valid methods delegate to a RegistrationValidator.
 */
package com.selritra.mobile.diabetes.viewmodel.registration;

import com.selritra.android.core.sync.DataAccessObjectFactory;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IIntList;
import com.selritra.framework.IIntWDObjectDictionary;
import com.selritra.framework.IResourceProvider;
import com.selritra.framework.IStringList;
import com.selritra.framework.IStringService;
import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.IMobilePlatformFactory;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.diabetes.controllers.RegistrationValidator;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.daos.GenderInfoListLookUpDAO;
import com.selritra.mobile.diabetes.sync.dtos.GenderInfoLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.InsulinPumpDetailsDTO;
import com.selritra.mobile.diabetes.sync.dtos.InsulinPumpLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.PregnancyDetailsDTO;
import com.selritra.mobile.diabetes.sync.dtos.SelfAssessmentQuestionLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.SplashImageLookUpDTO;
import com.selritra.mobile.diabetes.viewmodel.SelfAssessmentQuestionModel;

/**
 * As an IWDObject it reports a fixed class name from GetClassName; all other members are plain
 * state plus the disease-combination logic.
 */
public class RegistrationModel implements IWDObject {

	public static final String TAG = "RegistrationModel";

	/**
	 * Static, so it is shared by every instance, and each constructor overwrites it with whatever
	 * the locator returns at that moment.
	 */
	private static IMobilePlatformFactory platformFactory;
	private IStringService stringService;
	private IResourceProvider resourceProvider;
	/**
	 * Raw count supplied through SetNumberOfDiseaseForAccount; GetNumberOfDiseaseForAccount adds
	 * one to it when a sleep apnea question model is set.
	 */
	private int diseaseCountForAccount;
	private String accessCodeEntered;

	private int ethnicityId;
	private int levelOfEducationId;
	private int raceId;
	private int genderId;

	private String policyId;

	private String patientEligibleGuid;
    /**
     * A single pump-details DTO, stored by SetInsulinPumpDetailsList despite that method's plural
     * name.
     */
    private InsulinPumpDetailsDTO insulinPumpDetails;

	/**
	 * Values for flowType; IsDeeplinkFlow and IsDeeplinkFlowFromAccessCode compare against
	 * FLOW_TYPE_DEEPLINK.
	 */
	public static int FLOW_TYPE_DEFAULT = 0;
	public static int FLOW_TYPE_DEEPLINK = 1;

	/**
	 * Values for deeplinkTypeFlow, which matters only when flowType is FLOW_TYPE_DEEPLINK.
	 */
	public static int DEEPLINK_NAVIGATION_FROM_RESETTOKEN = 0;
	public static int DEEPLINK_NAVIGATION_FROM_ACCESSCODE = 1;

	private String memberId;
	private String emailId;
	private String phoneNumber;
	private String password;
	private int flowType;

	/**
	 * Holds one of the CONSENT_* values; it is a long but is only set from an int through
	 * SetPhoneConsentEnabled.
	 */
	private long phoneConsentStatus;

	private String finishLaterEmailId;
	private long finishLaterId;
	private String resetToken;
	/**
	 * One of the DEEPLINK_NAVIGATION_FROM_* values.
	 */
	private int deeplinkTypeFlow;
	private DataAccessObjectFactory dataAccessObjectFactory;
    /**
     * Set and read only through its accessor pair; nothing else in this class uses it.
     */
    private InsulinPumpLookUpDTO insulinPumpModeList;
	private String firstName;
	private String lastName;
	/**
	 * 1 means the pregnancy answer is yes; GetNumberOfDiseaseSelected and SetDiseaseOption write
	 * it from the question with disease type 33, and resetDiseaseState clears it to 0.
	 */
	private int pregnant;
	private IDateTime dobDate;
	private IDateTime dueDate;

	private PregnancyDetailsDTO pregnancyScreenDetails;

	private int emailConsent;

	/**
	 * Eligibility answers, each matched to a question id: 1 blood test, 2 gestational diabetes, 3
	 * history, 4 BP, 5 active. SetEligibilityQuestion and
	 * EligibilityQuestionsAssingUserInputToList both rely on this mapping.
	 */
	private int prediabetesHistory;
	private int prediabetesBloodTest;
	private int prediabetesGestationalDiabetes;
	private int prediabetesBp;
	private int prediabetesActive;
	/**
	 * Passed as the third argument of SetmDiseaseCombinationId in the sleep apnea and lifestyle
	 * branches and in the fallback for more than five diseases.
	 */
	private int isUserEligibleForPrediabetes;
	private int reservedValue;
	/**
	 * Prospect user id and row-version string, set and read only through their accessors.
	 */
	private long prospectUserId;
	private String prospectRowversionId;
	/**
	 * Weight and height are stored as given; the height helpers work in inches, for example 5 feet
	 * 7 inches gives 67.
	 */
	private double weight;
	private double height;
	private int isPreDiabetesSelected;
	/**
	 * When non-null, GetNumberOfDiseaseForAccount counts one extra disease, and
	 * UpdateDictionaryIfAlreadySet may insert this model into the dictionary under key 17.
	 */
	private SelfAssessmentQuestionModel sleepApneaQuestionModel;

	/**
	 * Built lazily by GetPrediabetesEligibilityQuestions; the two copy methods below dereference
	 * it without a null check.
	 */
	private IWDObjectList prediabetesEligibilityQuestions;

	/*
	 * Constructor.
	 */
	public RegistrationModel() {
		// The static factory is assigned first because the string service and resource provider on
		// the next lines are obtained from it.
		platformFactory = MobilePlatformFactoryLocator
				.GetMobilePlatformFactory();
		stringService = platformFactory.CreateStringService();
		resourceProvider = platformFactory.GetResourceProvider();
		dataAccessObjectFactory = DataAccessObjectFactoryLocator
				.getDataAccessObjectFactory();
	}

	/**
	 * Java runs field initializers before the constructor body whatever their position in the
	 * class, so the validator exists before any method can run; setmRegistrationValidator can
	 * replace it.
	 */
	private RegistrationValidator registrationValidator= new RegistrationValidator();

	// diseases
	private int isDiabetesSelected;
	/**
	 * Together with isDiabetesSelected, these hold the last answer state of each disease question.
	 * They are rebuilt by GetNumberOfDiseaseSelected and read by every combination helper.
	 * isDiabetesSelected values 1 and 2 are diabetes types, 3 is gestational (IsUserGestational),
	 * and 4 is left out of the disease count.
	 */
	private int isBpSelected;
	private int isHfSelected;
	private int isLifeStyleSelected;

	private int isSleepApneaSelected;

	/**
	 * @return the lifeStyleDefaultTitle
	 */
	public String GetLifeStyleDefaultTitle() {
		return lifeStyleDefaultTitle;
	}

	private String lifeStyleDefaultTitle;
	private int dataSharingConsent;
	/**
	 * Starts at 0; only LAUNCH_MODE_CHANGE_PROGRAM enables the patient-record pump check in
	 * isInsulinPumpUser.
	 */
	private int launchMode = 0;
	private int privacyPolicyEnabled;
	private int pumpUser;
	private int isRecreate;
	public static final int LAUNCH_MODE_CHANGE_PROGRAM = 1;

	/**
	 * Total inches from feet and inches, for example 5 and 7 give 60 + 7 = 67.
	 */
	public double GetHeightInInches(double feet, double inches) {
		return (feet * 12) + inches;
	}

	/**
	 * Despite the name, returns only the inches left after whole feet, truncated: 67.9 % 12 = 7.9,
	 * which becomes 7. Paired with GetHeightInFeet, 67 splits into 5 and 7.
	 */
	public double GetHeightInInches(double inches) {
		int remainingInches = (int) (inches % 12);
		return remainingInches;
	}

	// User Registration screen codes

	private int medicationTakenForDiabetes;

	/**
	 * Holds GINA_AUTH_SHOWN_NO or GINA_AUTH_SHOWN_YES.
	 */
	private int isGinaAuthShown;
	public static final String LOGIN_AUTHORIZATION_DATA = "LOGIN_AUTHORIZATION_DATA";

	public static int GINA_AUTH_SHOWN_NO = 0;
	public static int GINA_AUTH_SHOWN_YES = 1;

	/**
	 * phoneConsentStatus values; GetPhoneConsentStatusWithDateInMillis treats DEFAULT_YES and
	 * USER_YES alike as consent.
	 */
	public static int CONSENT_NOTHING_SELECTED = 0;
	public static int CONSENT_DEFAULT_YES_SELECTED = 1;
	public static int CONSENT_USER_YES_SELECTED = 2;
	public static int CONSENT_USER_NO_SELECTED = 3;

	/**
	 * Screen ids stored in currentScreenId through SetCurrentScreenId; this class only stores the
	 * value and never branches on it.
	 */
	public static final int SCREENID_DISEASE_SELECTION = 1; 
	public static final int SCREENID_USER_DETAIL = 2;
	public static final int SCREENID_PREDIABETES_QUESTION = 3;
	public static final int SCREENID_PREDIABETES_BMI = 4;
	public static final int SCREENID_PREDIABETES_MORE_USER_DETAIL = 5;
	public static final int SCREENID_PREGNANT_DETAIL = 6;
	public static final int SCREENID_YOUR_DEVICE_LIST = 7;
	public static final int SCREENID_YOUR_DEVICE_MODE = 8;

	// Counter
	private int currentScreenId;

	private boolean pendingFlag;

	/*
	 * Model Methods
	 */
	public void SetPrivacyPolicy(boolean privacyPolicyEnabled) {
		// The boolean overload maps true to 1 and false to 0. The int overload stores any value,
		// and IsPrivacyPolicyEnabled treats everything except exactly 1 as disabled.
		this.privacyPolicyEnabled = privacyPolicyEnabled ? 1 : 0;
	}

	public void SetDataSharingConsent(boolean dataSharingConsent) {
		this.dataSharingConsent = dataSharingConsent ? 1 : 0;
	}

	public void SetPrivacyPolicy(int privacyPolicyEnabled) {
		this.privacyPolicyEnabled = privacyPolicyEnabled;
	}

	public void SetDataSharingConsent(int dataSharingConsent) {
		this.dataSharingConsent = dataSharingConsent;
	}

	/**
	 * True for prediabetes, heart failure or BP equal to 1, or diabetes type 1 or 2. Gestational
	 * (3), lifestyle or sleep apnea alone do not count, so UpdateDictionaryIfAlreadySet then skips
	 * the sleep apnea question.
	 */
	private boolean hasSelectedDisease() {
		if (isPreDiabetesSelected == 1 || isHfSelected == 1 || isBpSelected == 1 || isDiabetesSelected == 1
				|| isDiabetesSelected == 2)
			return true;
		return false;
	}

	private int isMedicationForDiabetes;

	public int GetContentMiddleIndex(String htmlContent) {

		// Returns the index just past the second closing paragraph tag. The tail starts after the
		// first tag (+4 skips its four characters). If the first tag is at 4 and the second is
		// found at 3 within the tail, the result is 4 + 3 + 4 + 4 = 15, which is where the second
		// tag ends in the full string.
		int firstIndex = stringService.IndexOf(htmlContent, "</p>");
		String lastSentence = stringService.SubString(htmlContent,
				firstIndex + 4,
				(stringService.GetStringLength(htmlContent) - 1));
		return firstIndex + stringService.IndexOf(lastSentence, "</p>") + 4 + 4;
	}

	private boolean isInsulinPumpUser() {
        // All three conditions are needed. Only change-program launches look at the stored
        // patient, and the null check keeps the flag read from failing when no patient is loaded.
        return launchMode == LAUNCH_MODE_CHANGE_PROGRAM
                && AppSupportResource.GetPatient() != null
                && AppSupportResource.GetPatient().IsInsulinPumpEnabled == 1;
	}

	public boolean IsDeeplinkFlow() {
		return flowType == FLOW_TYPE_DEEPLINK;
	}

	public boolean IsDeeplinkFlowFromAccessCode() {
		// Needs both the deeplink flow type and the access-code navigation type; a deeplink from a
		// reset token gives false.
		return flowType == FLOW_TYPE_DEEPLINK
				&& deeplinkTypeFlow == DEEPLINK_NAVIGATION_FROM_ACCESSCODE;
	}

	public int GetDeeplinkTypeFlow() {
		return deeplinkTypeFlow;
	}

	public void SetDeeplinkTypeFlow(int deeplinkTypeFlow) {
		this.deeplinkTypeFlow = deeplinkTypeFlow;
	}

	public boolean IsPolicyIdRequired() {
		return false;
	}

	public boolean IsUserPregnent() {
		return pregnant == 1;
	}

	public boolean IsMemberIdReqired() {
		return false;
	}

	/**
	 * Fixed false, so IsMemberIdValid and IsNameValid always take their general validator
	 * branches.
	 */
	public boolean IsOptumEnabled() {
		return false;
	}

	public String GetResetToken() {
		return this.resetToken;
	}

	public void SetResetToken(String resetToken) {
		this.resetToken = resetToken;
	}

	public String GetPassword() {
		return this.password;
	}

	public void SetPassword(String password) {
		this.password = password;
	}

	public int GetFlowType() {
		return this.flowType;
	}

	public void SetFlowType(int flowType) {
		this.flowType = flowType;
	}

	public long GetFinishLaterId() {
		return this.finishLaterId;
	}

	public void SetFinishLaterId(long finishLaterId) {
		this.finishLaterId = finishLaterId;
	}

	public void SetFinishLaterEmailId(String emailId) {
		this.finishLaterEmailId = emailId;
	}

	public String GetFinishLaterEmailId() {
		return this.finishLaterEmailId;
	}

	public String GetEmailIdIfAlreadyExist() {
		return null;
	}

	public String GetPhoneNumberIfAlreadyExist() {
		return null;
	}

	public String GetDueDateTimeInStringFormat(IDateTime dateTime) {
		// The date pattern comes from the resource provider under the key MM_DD_YYYY, and
		// formatting is done in the UTC zone.
		String dateFormat = resourceProvider.GetString("MM_DD_YYYY");
		return platformFactory.CreateFormatDataType().FormatDateTime(dateTime, dateFormat, "UTC", 0);

	}

	public String GetDateTimeInStringFormat(IDateTime dateTime) {
		// Same formatter as GetDueDateTimeInStringFormat, but with a fixed month-name pattern in
		// place of a resource lookup.
		return platformFactory.CreateFormatDataType().FormatDateTime(dateTime, "MMM d, yyyy", "UTC", 0);
	}

	public IIntList GetHeightItemListForFeet() {
		IIntList feetItemList = platformFactory.CreateIntList();

		// Feet choices 4 through 10 inclusive, seven items.
		for (int i = 4; i < 11; i++) {
			feetItemList.AddItem(i);
		}
		return feetItemList;
	}

	public IIntList GetDIPIPHeightItemListForFeet() {
		IIntList feetItemList = platformFactory.CreateIntList();

		// Feet choices 4 through 9 inclusive, one fewer than GetHeightItemListForFeet.
		for (int i = 4; i < 10; i++) {
			feetItemList.AddItem(i);
		}
		return feetItemList;
	}

	public double GetHeightInFeet(double heightInInches) {
		// Whole feet only, truncated toward zero, for example 67 inches gives 5.0.
		return (int) (heightInInches / 12);
	}

	public IIntList GetHeightItemListForInches() {
		IIntList inchesItemList = platformFactory.CreateIntList();

		// Inch choices 0 through 11, matching the remainder range of GetHeightInInches(double).
		for (int i = 0; i < 12; i++) {
			inchesItemList.AddItem(i);
		}
		return inchesItemList;
	}

	public IWDObjectList GetEthnicityList() {
		// Each lookup getter reads afresh from its DAO with null and false, so repeated calls read
		// the data again and return no cached list.
		return dataAccessObjectFactory.getEthnicityListLookUpDAO().Read(null,
				false);
	}

	public IWDObjectList GetRaceList() {
		return dataAccessObjectFactory.getRaceListLookUpDAO().Read(null, false);
	}

	public IWDObjectList GetLevelOfEducationList() {
		return dataAccessObjectFactory.getLevelOfEducationListLookUpDAO().Read(
				null, false);
	}

	public IWDObjectList GetGenderList() {
		return dataAccessObjectFactory.getGenderInfoListLookUpDAO().Read(null,
				false);
	}

	public IWDObjectList GetInsulinPumpDetailsList() {
		return null;
	}
	
	public IWDObjectList GetProductKnowledgeSourceList() {
	    return null;
	}

	public int GetGenderIndexSelected() {
		// Reads the gender list again and returns the position of the first entry whose GenderID
		// equals genderId, so the index lines up with the list from GetGenderList. It returns -1
		// when genderId is 0 or less or no entry matches; for IDs [1, 2, 3] and genderId 2 it
		// returns 1.
		GenderInfoListLookUpDAO dao = dataAccessObjectFactory
				.getGenderInfoListLookUpDAO();
		IWDObjectList genderList = dao.Read(null, false);

		if (genderId > 0) {
			for (int i = 0; i < genderList.Count(); i++) {
				GenderInfoLookUpDTO genderInfo = (GenderInfoLookUpDTO) genderList
						.GetItem(i);
				if (genderId == genderInfo.GenderID) {
					return i;
				}
			}
		}
		return -1;
	}

	public int GetGenderIdIndexSelectedForAccesscodeFlow() {
		// Returns the same index as GetGenderIndexSelected: the first matching position, or -1.
		GenderInfoListLookUpDAO dao = dataAccessObjectFactory
				.getGenderInfoListLookUpDAO();
		IWDObjectList genderList = dao.Read(null, false);
		int indexToBeSelected = -1;
		if (genderId > 0) {
			for (int i = 0; i < genderList.Count(); i++) {
				GenderInfoLookUpDTO genderInfo = (GenderInfoLookUpDTO) genderList
						.GetItem(i);
				if (genderId == genderInfo.GenderID)
				{
					indexToBeSelected = i;
					return indexToBeSelected;
				}
			}
		} else {
			for (int i = 0; i < genderList.Count(); i++) {
				GenderInfoLookUpDTO genderInfo = (GenderInfoLookUpDTO) genderList
						.GetItem(i);

			}

		}
		return indexToBeSelected;
	}

	public int GetEthnicityID() {
		return ethnicityId;
	}

	public void SetEthnicityID(int ethnicityIDparam) {
		this.ethnicityId = ethnicityIDparam;
	}

	public int GetLevelOfEducationID() {
		return levelOfEducationId;
	}

	public void SetLevelOfEducationID(int levelOfEducationIDparam) {
		this.levelOfEducationId = levelOfEducationIDparam;
	}

	public int GetRaceID() {
		return raceId;
	}

	public void SetRaceID(int raceIDparam) {
		this.raceId = raceIDparam;
	}

	public int GetGenderId() {
		return genderId;
	}

	public void SetGenderId(int GenderIdparm) {
		this.genderId = GenderIdparm;
	}

	public double GetHeight() {
		return this.height;
	}

	public void SetHeight(double heightparam) {
		this.height = heightparam;
	}

	public double GetWeight() {
		return this.weight;
	}

	public void SetWeight(double weightparam) {
		this.weight = weightparam;
	}

	public IDateTime GetDobDate() {
		return this.dobDate;
	}

	public void SetDobDate(IDateTime dobDate) {
		this.dobDate = dobDate;
	}

	public IDateTime GetDueDate() {
		return this.dueDate;
	}

	public void SetDueDate(IDateTime dueDate) {
		this.dueDate = dueDate;
	}

	public PregnancyDetailsDTO GetPregnancyScreenDetails() {
		return pregnancyScreenDetails;
	}

	public void SetPregnancyScreenDetails(PregnancyDetailsDTO pregnancyScreenDetails) {
		this.pregnancyScreenDetails = pregnancyScreenDetails;
	}

	public String GetUserDataSharingConcentContent() {
		return null;
	}

	public boolean IsUserDataSharingConcentRequired() {
		return false;
	}

	public String GetAccountName() {
		return null;

	}

	public int IsmUserpregnant() {
		return pregnant;

	}

	/**
	 * Takes the raw int; IsUserPregnent tests only for 1, while IsmUserpregnant returns the value
	 * unchanged.
	 */
	public void SetPregnent(int pregnant) {
		this.pregnant = pregnant;
	}

	public int IsUserPump() {
		return pumpUser;

	}

	public boolean IsUserUsingPump() {
		return pumpUser == 1;
	}

	public void SetPumpuser(int pumpUser) {
		this.pumpUser = pumpUser;
	}

	public boolean IsUserGestational() {
		// Value 3 of the diabetes answer is the gestational case, which the combination helpers
		// map to ids such as 33, 35, 36 and 39.
		return isDiabetesSelected == 3;
	}

	public InsulinPumpLookUpDTO GetInsulinPumpModeList() {
		return insulinPumpModeList;
	}

	public void SetInsulinPumpModeList(InsulinPumpLookUpDTO mInsulinPumpModeList) {
		this.insulinPumpModeList = mInsulinPumpModeList;
	}

    public void SetInsulinPumpDetailsList(InsulinPumpDetailsDTO pumpDetails) {
        this.insulinPumpDetails = pumpDetails;
    }

    public InsulinPumpDetailsDTO GetInsulinPumpDetails() {
        return this.insulinPumpDetails;
    }

	public String GetAuthDataTitle() {
		return null;

	}

	public String GetAuthDataCheckBoxTitle() {
		return null;

	}

	public String GetAuthDataContent() {
		return null;

	}

	public String GetAuthDataInfoContent() {
		return null;

	}

	public String GetAuthDataCheckBoxContent() {
		return null;

	}

	public boolean IsAuthDataAvailable() {
		return false;
	}

	public int GetIsUserEligibledForPrediabetes() {
		return this.isUserEligibleForPrediabetes;
	}

	public void SetIsUserEligibledForPrediabetes(
			int IsUserEligibledForPrediabetesparam) {
		this.isUserEligibleForPrediabetes = IsUserEligibledForPrediabetesparam;
	}

	public boolean IsEligibleForPrediabetesFlow() {
		// Depends on the prediabetes disease selection, not on isUserEligibleForPrediabetes.
		return isPreDiabetesSelected == 1;
	}

	public int GetDataSharingConsentEnabled() {
		return this.dataSharingConsent;
	}

	public int GetPrivacyPolicyEnabled() {
		return this.privacyPolicyEnabled;
	}

	public long GetPhoneConsentStatus() {
		return this.phoneConsentStatus;
	}

	public void SetPhoneConsentEnabled(int phoneConsentStatusParam) {
		// The int parameter is widened to the long field.
		this.phoneConsentStatus = phoneConsentStatusParam;
	}

	public long GetPhoneConsentStatusWithDateInMillis() {

		// Returns the current time in milliseconds only when consent is DEFAULT_YES or USER_YES
		// and a phone number is stored; otherwise 0. For example, status 2 with a number gives
		// now, status 3 gives 0, and status 1 with an empty number gives 0.
		if ((phoneConsentStatus == CONSENT_USER_YES_SELECTED || phoneConsentStatus == CONSENT_DEFAULT_YES_SELECTED)
				&& !stringService.IsNullOrEmpty(GetPhoneNumber())) {
			return platformFactory.CreateDateTime().GetTimeInMilliseconds();
		} else
			return 0;
	}

	public int GetPrediabetesEligibilityHistory() {
		return prediabetesHistory;

	}

	public void SetPrediabetesEligibilityHistory(int PrediabetesEligibilityHistoryparam) {
		this.prediabetesHistory = PrediabetesEligibilityHistoryparam;
	}

	public int GetPrediabetesEligibilityBloodTest() {
		return prediabetesBloodTest;

	}

	public void SetPrediabetesEligibilityBloodTest(int PrediabetesEligibilityBloodTestparam) {
		this.prediabetesBloodTest = PrediabetesEligibilityBloodTestparam;
	}

	public int GetPrediabetesEligibilityGestationalDiabetes() {
		return prediabetesGestationalDiabetes;

	}

	public void SetPrediabetesEligibilityGestationalDiabetes(
			int PrediabetesEligibilityGestationalDiabetesparam) {
		this.prediabetesGestationalDiabetes = PrediabetesEligibilityGestationalDiabetesparam;
	}

	public int GetPrediabetesEligibilityBp() {
		return this.prediabetesBp;
	}

	public void SetPrediabetesEligibilityBp(int PrediabetesEligibilityBpparam) {
		this.prediabetesBp = PrediabetesEligibilityBpparam;

	}

	public int GetPrediabetesEligibilityActive() {
		return prediabetesActive;

	}

	public void SetPrediabetesEligibilityActive(int PrediabetesEligibilityActiveparam) {
		this.prediabetesActive = PrediabetesEligibilityActiveparam;
	}

	public IWDObjectList GetPrediabetesEligibilityQuestions() {
		// A non-empty list is returned as is, so answers held in its models survive repeated
		// calls. A null or empty list is replaced by five fresh models with question ids 1 to 5.
		if (prediabetesEligibilityQuestions != null && prediabetesEligibilityQuestions.Count() > 0) {
			return prediabetesEligibilityQuestions;
		}
		prediabetesEligibilityQuestions = platformFactory.CreateWDObjectList();
		prediabetesEligibilityQuestions.AddItem(new PreDiabetesEligibilityModel(1));
		prediabetesEligibilityQuestions.AddItem(new PreDiabetesEligibilityModel(2));
		prediabetesEligibilityQuestions.AddItem(new PreDiabetesEligibilityModel(3));
		prediabetesEligibilityQuestions.AddItem(new PreDiabetesEligibilityModel(4));
		prediabetesEligibilityQuestions.AddItem(new PreDiabetesEligibilityModel(5));
		return prediabetesEligibilityQuestions;
	}

	/**
	 * Copies the stored eligibility answers into the question list.
	 */
	public void EligibilityQuestionsAssingUserInputToList() {
		// Needs GetPrediabetesEligibilityQuestions to have run first, because the list field is
		// dereferenced directly. Questions with ids other than 1 to 5 are left untouched.
		for (int i = 0; i < prediabetesEligibilityQuestions.Count(); i++) {
			PreDiabetesEligibilityModel questionModel = (PreDiabetesEligibilityModel) prediabetesEligibilityQuestions
					.GetItem(i);
			switch (questionModel.GetQuestionId()) {
			case 1:
				questionModel.SetOptionSelected(prediabetesBloodTest);
				break;
			case 2:
				questionModel.SetOptionSelected(prediabetesGestationalDiabetes);
				break;
			case 3:
				questionModel.SetOptionSelected(prediabetesHistory);
				break;
			case 4:
				questionModel.SetOptionSelected(prediabetesBp);
				break;
			case 5:
				questionModel.SetOptionSelected(prediabetesActive);
				break;
			}
		}
	}

	/**
	 * Stores the answers of the question list in the eligibility fields.
	 */
	public void KeepEligibilityQuestionsData() {
		// Same precondition as above; runs each model through SetEligibilityQuestion, so the
		// fields mirror the list, the reverse of EligibilityQuestionsAssingUserInputToList.
		for (int i = 0; i < prediabetesEligibilityQuestions.Count(); i++) {
			PreDiabetesEligibilityModel questionModel = (PreDiabetesEligibilityModel) prediabetesEligibilityQuestions
					.GetItem(i);
			SetEligibilityQuestion(questionModel);
		}
	}

	public void SetEligibilityQuestion(PreDiabetesEligibilityModel questionModel) {
		// This id-to-field mapping must match the one in
		// EligibilityQuestionsAssingUserInputToList, or answers would land in the wrong field on
		// the round trip; unknown ids are ignored.
		switch (questionModel.GetQuestionId()) {
		case 1:
			prediabetesBloodTest = questionModel.GetOptionSelected();
			break;
		case 2:
			prediabetesGestationalDiabetes = questionModel.GetOptionSelected();
			break;
		case 3:
			prediabetesHistory = questionModel.GetOptionSelected();
			break;
		case 4:
			prediabetesBp = questionModel.GetOptionSelected();
			break;
		case 5:
			prediabetesActive = questionModel.GetOptionSelected();
			break;
		}
	}

	public long GetProspectEligibilityUserID() {
		return prospectUserId;

	}

	public void SetProspectEligibilityUserID(long ProspectEligibilityUserIDparam) {
		this.prospectUserId = ProspectEligibilityUserIDparam;
	}

	public String GetProspectEligibilityRowversionID() {
		return prospectRowversionId;

	}

	public void SetProspectEligibilityRowversionID(String ProspectEligibilityRowversionIDparam) {
		this.prospectRowversionId = ProspectEligibilityRowversionIDparam;
	}

	public String GetPolicyId() {
		return policyId;

	}

	public void SetPolicyId(String PolicyIdparam) {
		this.policyId = PolicyIdparam;
	}

	public String GetMemberId() {
		return memberId;

	}

	public void SetMemberId(String MemberIdparam) {
		this.memberId = MemberIdparam;
	}

	public String GetPatientEligibleGuid() {
		return patientEligibleGuid;

	}

	public void SetPatientEligibleGuid(String PatientEligibleGuidparam) {
		this.patientEligibleGuid = PatientEligibleGuidparam;
	}

	public String GetPhoneNumber() {
		return phoneNumber;

	}

	public void SetPhoneNumber(String PhoneNumberparam) {
		this.phoneNumber = PhoneNumberparam;
	}

	public String GetEmailId() {
		return emailId;

	}

	public void SetEmailId(String EmailIdparam) {
		this.emailId = EmailIdparam;
	}

	public int GetEmailConsent() {
		return emailConsent;

	}

	public void SetEmailConsent(int EmailConsentParam) {
		this.emailConsent = EmailConsentParam;
	}

	public int GetIsBPSelected() {
		return isBpSelected;

	}

	public void SetIsBPSelected(int IsBPSelectedparam) {
		this.isBpSelected = IsBPSelectedparam;
	}

	public int GetIsDiabetesSelected() {
		return isDiabetesSelected;

	}

	public void SetIsDiabetesSelected(int IsDiabetesSelectedparam) {
		this.isDiabetesSelected = IsDiabetesSelectedparam;
	}

	public int GetDiabetesType() {
		// Value 4 maps to 0; every other value, including 0, 3 and unexpected numbers, passes
		// through.
		if (isDiabetesSelected != 4) {
			return isDiabetesSelected;
		}
		return 0;
	}

	public int GetUpdatedDiabetesType() {
		int diabetesType = GetDiabetesType();
		// Turns the 0 from GetDiabetesType into 2, so both 4 and an unset answer report 2, while
		// 1, 2 and 3 report themselves.
		return diabetesType == 0 ? 2 : diabetesType;
	}

	public int GetIsGinaAuthShown() {
		return isGinaAuthShown;

	}

	public void SetIsGinaAuthShown(int isGinaAuthShownParam) {
		this.isGinaAuthShown = isGinaAuthShownParam;
	}

	public int GetIsHFSelected() {
		return isHfSelected;

	}

	public void SetIsHFSelected(int IsHFSelectedparam) {
		this.isHfSelected = IsHFSelectedparam;
	}

	public int GetIsPreDiabetesSelected() {
		return isPreDiabetesSelected;

	}

	public void SetIsPreDiabetesSelected(int IsPreDiabetesSelectedparam) {
		this.isPreDiabetesSelected = IsPreDiabetesSelectedparam;
	}

	public int GetIsLifeStyleSelected() {
		return isLifeStyleSelected;

	}

	public void SetIsLifeStyleSelected(int IsLifeStyleSelectedparam) {
		this.isLifeStyleSelected = IsLifeStyleSelectedparam;
	}

	public int GetIsSleepApneaSelected() {
		return isSleepApneaSelected;

	}

	public void SetIsSleepApneaSelected(int IsSleepSelectedparam) {
		this.isSleepApneaSelected = IsSleepSelectedparam;
	}

	public int GetIsRecreate() {
		return isRecreate;
	}

	public void SetIsRecreate(int isRecreate) {
		this.isRecreate = isRecreate;
	}

	public int IsMedicationTakenForDiabetes() {
		return medicationTakenForDiabetes;

	}

	public void SetMedicationTakenForDiabetes(int MedicationTakenForDiabetesparam) {
		this.medicationTakenForDiabetes = MedicationTakenForDiabetesparam;
	}

	public int IsMedicationTakenForDiabetesForRegistrationAdapter() {
		// Gives 2 when the diabetes answer is 1 or 4, or when no medication answer was stored.
		// With diabetes 2 and medication 1 it gives 1; with medication 0 it gives 2.
		if (isDiabetesSelected != 4 && isDiabetesSelected != 1) {
			if (medicationTakenForDiabetes == 0) {
				return 2;
			}
			return medicationTakenForDiabetes;
		}
		return 2;
	}

	public int IsPregnentForRegistrationAdapter() {
		// The pregnancy answer is passed on only when the diabetes answer is not 1, 2 or 4, for
		// example 3 or 0; otherwise, or when the answer is 0, the result is 2.
		if (isDiabetesSelected != 4 && isDiabetesSelected != 1 && isDiabetesSelected != 2) {
			if (pregnant == 0) {
				return 2;
			}
			return pregnant;
		}
		return 2;
	}

	public int IsPumpuserForRegistrationAdapter() {
		// Same rule as IsPregnentForRegistrationAdapter, applied to the pump answer.
		if (isDiabetesSelected != 4 && isDiabetesSelected != 1 && isDiabetesSelected != 2) {
			if (pumpUser == 0) {
				return 2;
			}
			return pumpUser;
		}
		return 2;
	}

	/**
	 * Sets the selection state of the disease the given question belongs to.
	 */
	public void SetDiseaseOption(SelfAssessmentQuestionModel questionModel) {
		// Unlike GetNumberOfDiseaseSelected, this applies no display filter, writes
		// medicationTakenForDiabetes for type 2, and ignores any disease type without a case here.
		switch (questionModel.GetDiseaseType()) {
		case 1:
			isDiabetesSelected = questionModel.GetState();
			break;
		case 2:
			medicationTakenForDiabetes = questionModel.GetState();
			break;
		case 3:
			isBpSelected = questionModel.GetState();
			break;
		case 4:
			isHfSelected = questionModel.GetState();
			break;
		case 5:
			isPreDiabetesSelected = questionModel.GetState();
			break;
		case 15:
			isLifeStyleSelected = questionModel.GetState();
			break;
		case 17:
			isSleepApneaSelected = questionModel.GetState();
			break;
		case 33:
			pregnant = questionModel.GetState();
			break;
		case 34:
			pumpUser = questionModel.GetState();
			break;
		}
	}

	/**
	 * Computes the disease combination for the current selection.
	 */
	private RegistrationDiseaseCombinationModel computeDiseaseCombination() {
		// Dispatches on how many diseases GetNumberOfDiseaseSelected counted. More than five gives
		// id 0. An empty list falls to the question-based checks, which covers a lifestyle-only
		// answer (never counted) and a diabetes answer of 4.
		RegistrationDiseaseCombinationModel diseaseCombinationModel;
		IIntList diseaseSelctedList = GetNumberOfDiseaseSelected();
		if (diseaseSelctedList.Count() > 0) {
			int size = diseaseSelctedList.Count();
			if (size == 1) {
				diseaseCombinationModel = GetDiseaseCombinationIdforOne();
			} else if (size == 2) {
				diseaseCombinationModel = GetDiseaseCombinationIdforTwo();
			} else if (size == 3) {
				diseaseCombinationModel = GetDiseaseCombinationIdforThree();
			} else if (size == 4) {
				diseaseCombinationModel = GetDiseaseCombinationIdforFour();
			} else if (size == 5) {
				diseaseCombinationModel = GetDiseaseCombinationIdforFive();
			} else {
				diseaseCombinationModel = new RegistrationDiseaseCombinationModel();
				diseaseCombinationModel.SetmDiseaseCombinationId(0, 0,
						isUserEligibleForPrediabetes);
			}
		} else {
			// sleep apnea and lifestyle special cases
			SelfAssessmentQuestionModel sleepapneaQuestion = (SelfAssessmentQuestionModel) diseaseCombinationDictionary
					.GetItem(13);
			// Key 13's question only has to exist; lifestyle must also be answered 1. Both give
			// 16, the first alone 13, lifestyle alone 15, and neither 0.
			SelfAssessmentQuestionModel lifeStyleQuestion = (SelfAssessmentQuestionModel) diseaseCombinationDictionary
					.GetItem(15);
			diseaseCombinationModel = new RegistrationDiseaseCombinationModel();
			if (sleepapneaQuestion != null && lifeStyleQuestion != null
					&& lifeStyleQuestion.GetState() == 1) {
				diseaseCombinationModel.SetmDiseaseCombinationId(16, 0,
						isUserEligibleForPrediabetes);
			} else if (sleepapneaQuestion != null) {
				diseaseCombinationModel.SetmDiseaseCombinationId(13, 0,
						isUserEligibleForPrediabetes);
			} else if (lifeStyleQuestion != null
					&& lifeStyleQuestion.GetState() == 1) {
				diseaseCombinationModel.SetmDiseaseCombinationId(15, 0,
						isUserEligibleForPrediabetes);
			} else {
				diseaseCombinationModel = new RegistrationDiseaseCombinationModel();
				diseaseCombinationModel.SetmDiseaseCombinationId(0, 0,
						isUserEligibleForPrediabetes);
			}
		}
		return diseaseCombinationModel;
	}

	/**
	 * Cached result of the last FindDiseaseCombinationDetail call; null until then, and the id
	 * getters return 0 in that case.
	 */
	private RegistrationDiseaseCombinationModel registrationDiseaseCombination;

	public RegistrationDiseaseCombinationModel FindDiseaseCombinationDetail() {

		// Recomputes on every call and overwrites the cache. As a side effect it resets and
		// rebuilds every disease field from the dictionary.
		registrationDiseaseCombination = computeDiseaseCombination();
		return registrationDiseaseCombination;

	}

	/**
	 * Recomputes the selection state of each disease from the question
	 * dictionary.
	 *
	 * @return the disease types selected
	 */
	public IIntList GetNumberOfDiseaseSelected() {
		// Clearing first keeps answers from questions that are now hidden or unanswered from
		// lingering in the fields. The dictionary must already be set, because it is read without
		// a null check.
		resetDiseaseState();

		IMobilePlatformFactory factory = MobilePlatformFactoryLocator
				.GetMobilePlatformFactory();
		IIntList diseaseList = factory.CreateIntList();

		IIntList keyList = diseaseCombinationDictionary.GetKeys();
		for (int keyIndex = 0; keyIndex < keyList.Count(); keyIndex++) {
			SelfAssessmentQuestionModel questionModel = (SelfAssessmentQuestionModel) diseaseCombinationDictionary
					.GetItem((keyList.GetItem(keyIndex)));
			// Only displayed questions that are not excluded from the id calculation count. For
			// example, diabetes 2, BP 1 and lifestyle 1 fill the fields, but only [1, 3] go into
			// the list, in the dictionary's key order.
			if (questionModel.getShouldDisplay() == 1 && questionModel.GetShouldConsiderForDiseaseIdCalculation() == 0) {
				if (questionModel.GetDiseaseType() == 1) {
					isDiabetesSelected = questionModel.GetState();
					// The diabetes question is counted for any state except 4, including 0.
					if (questionModel.GetState() != 4) {
						diseaseList.AddItem(questionModel.GetDiseaseType());
					}
				} else {

					switch (questionModel.GetDiseaseType()) {
					case 3:
						isBpSelected = questionModel.GetState();
						break;

					case 4:
						isHfSelected = questionModel.GetState();
						break;

					case 15:
						isLifeStyleSelected = questionModel.GetState();
						break;

					case 5:
						isPreDiabetesSelected = questionModel.GetState();
						break;

					case 17:
						isSleepApneaSelected = questionModel.GetState();
						break;
					case 33:
					    pregnant = questionModel.GetState();
					    break;
                    case 34:
                        pumpUser = questionModel.GetState();
                        break;
					}
					// Lifestyle state is recorded but never counted; the empty-list branch of
					// computeDiseaseCombination handles lifestyle alone.
					if (questionModel.GetState() == 1 &&
                            questionModel.GetDiseaseType() != 15) {
							diseaseList.AddItem(questionModel.GetDiseaseType());
					}
				}
			} else if (questionModel.GetDiseaseType() == 2) {
				medicationTakenForDiabetes = questionModel.GetState();
			}
		}

		// In change-program mode a patient already flagged as a pump user counts as one, whatever
		// the answers. This adds 34 to the list when the answers have not already added it, so the
		// combination size grows by one: diabetes plus BP becomes a size-three lookup.
		if (isInsulinPumpUser() && isDiabetesSelected != 4) {
		    if (pumpUser != 1) {
		        diseaseList.AddItem(34);
		    }
		    // Forcing the field to 1 makes the helpers' pumpUser == 1 tests hold even though no
		    // question said so.
		    pumpUser = 1;
		}
		return diseaseList;
	}

	private void removeOptionFromQuestion() {
	    SelfAssessmentQuestionModel model = (SelfAssessmentQuestionModel) diseaseCombinationDictionary
	            .GetItem(1);
	    if (model == null
	            || model.GetOptionsList() == null
	            || model.GetOptionsList().Count() <= 2) {
	        return;
	    }
	    model.GetOptionsList().RemoveItem(2);
	    model.GetOptionValueList().Remove(2);
        
    }

    /**
     * Clears only the selection fields; question states in the dictionary, the eligibility flag
     * and consent values are left as they are.
     */
    private void resetDiseaseState() {
		// declaring all the globally selected disease as unchecked
		pregnant = 0;
		medicationTakenForDiabetes = 0;
		isHfSelected = 0;
		isBpSelected = 0;
		isPreDiabetesSelected = 0;
		isDiabetesSelected = 0;
		isSleepApneaSelected = 0;
		isLifeStyleSelected = 0;
        pumpUser = 0;
	}
	
	private void adjustDiabetesOptions() {
	    if (GetNumberOfDiseaseForAccount() != 2) {
            return;
        }
        
	    SelfAssessmentQuestionModel q1 = (SelfAssessmentQuestionModel) diseaseCombinationDictionary
                .GetItem(5);
	    SelfAssessmentQuestionModel q2 = (SelfAssessmentQuestionModel) diseaseCombinationDictionary
                .GetItem(1);
        int accountDiseaseType = GetDefaultDiabtesType();
        if (q1 != null && q2 != null
                && accountDiseaseType != 0) {
            q2.SetIsAccountSetForDefaultDisease(0);
            q2.SetState(0);
            q2.setIsQuestionDisplayed(0);
            int start = GetContentMiddleIndex(q2.GetDescription());
            isDiabetesSelected = 0;
            if (accountDiseaseType == 2) {
                IStringList stringList = q2.GetOptionsList();
                stringList.RemoveItem(1);
                q2.SetOptionList(stringList);
                IIntList intList = q2.GetOptionValueList();
                intList.Remove(1);
                q2.SetOptionValueList(intList);
                String subString = stringService.SubString(q2.GetDescription(), 0,
                        start);
                q2.SetDescription(subString);
            } else if (accountDiseaseType == 1) {
                IStringList stringList = q2.GetOptionsList();
                stringList.RemoveItem(0);
                q2.SetOptionList(stringList);
                IIntList intList = q2.GetOptionValueList();
                intList.Remove(0);
                q2.SetOptionValueList(intList);
                
                String description = stringService.SubString(q2.GetDescription(), start, 
                        stringService.GetStringLength(q2.GetDescription()) - 1);
                q2.SetDescription(description);
            }
        }
    }
	/*
	 * Helper Methods section. These compute the disease combination id from
	 * the number and type of diseases selected.
	 */
	public RegistrationDiseaseCombinationModel GetDiseaseCombinationIdforOne() {
		// The first matching branch wins in this order. Diabetes 1 or 2 gives id 1 with the type
		// as second argument, for example type 2 gives (1, 2, 0). Gestational gives 33,
		// prediabetes 5, BP 3, heart failure 4 and pregnancy 33. Sleep apnea depends on the
		// lifestyle question: 30 or 29, else 0.
		RegistrationDiseaseCombinationModel diseaseCombinationModel = new RegistrationDiseaseCombinationModel();
		if (isDiabetesSelected == 1
				|| isDiabetesSelected == 2) {
			diseaseCombinationModel.SetmDiseaseCombinationId(1,
					isDiabetesSelected, 0);
		} else if (isDiabetesSelected == 3) {
		    diseaseCombinationModel.SetmDiseaseCombinationId(33,
		            isDiabetesSelected, 0);
        } else if (isPreDiabetesSelected == 1) {
			diseaseCombinationModel.SetmDiseaseCombinationId(5, 0, 0);
		} else if (isBpSelected == 1) {
			diseaseCombinationModel.SetmDiseaseCombinationId(3, 0, 0);
		} else if (isHfSelected == 1) {
			diseaseCombinationModel.SetmDiseaseCombinationId(4, 0, 0);
		} else if (pregnant == 1) {
			diseaseCombinationModel.SetmDiseaseCombinationId(33, 0, 0);
		} else if (isSleepApneaSelected == 1) { // sleepApnea specials case
			SelfAssessmentQuestionModel sleepapneaQuestion = (SelfAssessmentQuestionModel) diseaseCombinationDictionary
					.GetItem(13);
			SelfAssessmentQuestionModel lifeStyleQuestion = (SelfAssessmentQuestionModel) diseaseCombinationDictionary
					.GetItem(15);
			if (lifeStyleQuestion != null && lifeStyleQuestion.GetState() == 1
					&& sleepapneaQuestion != null) {
				diseaseCombinationModel.SetmDiseaseCombinationId(30, 0,
						isUserEligibleForPrediabetes);
			} else if (lifeStyleQuestion != null
					&& lifeStyleQuestion.GetState() == 1) {
				diseaseCombinationModel.SetmDiseaseCombinationId(29, 0,
						isUserEligibleForPrediabetes);
			} else {
				diseaseCombinationModel.SetmDiseaseCombinationId(0, 0, 0);
			}
		}

		return diseaseCombinationModel;
	}

	public RegistrationDiseaseCombinationModel GetDiseaseCombinationIdforTwo() {

		// Branch order matters because pairs overlap: diabetes plus BP is tested before the sleep
		// apnea pairs. For example diabetes 2 with BP gives (14, 2, 0), gestational with BP gives
		// 36, and diabetes 1 with a pump gives 34, where the pump can come from the answer or the
		// patient record.
		RegistrationDiseaseCombinationModel diseaseCombinationModel = new RegistrationDiseaseCombinationModel();

		if ((isDiabetesSelected == 1
				|| isDiabetesSelected == 2 || isDiabetesSelected == 3)
				&& isBpSelected == 1) {
			if (isDiabetesSelected == 3) {
				diseaseCombinationModel.SetmDiseaseCombinationId(36,
						isDiabetesSelected, 0);
			} else {
				diseaseCombinationModel.SetmDiseaseCombinationId(14,
						isDiabetesSelected, 0);
			}
		} else if ((isDiabetesSelected == 1
				|| isDiabetesSelected == 2) && isHfSelected == 1) {
			diseaseCombinationModel.SetmDiseaseCombinationId(8,
					isDiabetesSelected, 0);
		} else if (isPreDiabetesSelected == 1 && isBpSelected == 1) {
			diseaseCombinationModel.SetmDiseaseCombinationId(7, 0, 0);
		} else if (isPreDiabetesSelected == 1 && isHfSelected == 1) {
			diseaseCombinationModel.SetmDiseaseCombinationId(9, 0, 0);
		} else if (isBpSelected == 1 && isHfSelected == 1) {
			diseaseCombinationModel.SetmDiseaseCombinationId(10, 0, 0);
		} else if (isSleepApneaSelected == 1 && isHfSelected == 1) {
			diseaseCombinationModel.SetmDiseaseCombinationId(20, 0, 0);
		} else if (isSleepApneaSelected == 1 && isBpSelected == 1) {
			diseaseCombinationModel.SetmDiseaseCombinationId(19, 0, 0);
		}else if (isSleepApneaSelected == 1 && isPreDiabetesSelected == 1) {
			diseaseCombinationModel.SetmDiseaseCombinationId(25, 0, 0);
		}else if (isSleepApneaSelected == 1
				&& (isDiabetesSelected == 1
						|| isDiabetesSelected == 2 || isDiabetesSelected == 3)) {
			if (isDiabetesSelected == 3) {
				diseaseCombinationModel.SetmDiseaseCombinationId(39,
						isDiabetesSelected, 0);
			} else {
				diseaseCombinationModel.SetmDiseaseCombinationId(18,
						isDiabetesSelected, 0);
			}
		}else if ((isDiabetesSelected == 1
				|| isDiabetesSelected == 2|| isDiabetesSelected == 3)
				&& pregnant == 1) {
				diseaseCombinationModel.SetmDiseaseCombinationId(33,
						isDiabetesSelected, 0);
		}else if ((isDiabetesSelected == 1
                        || isDiabetesSelected == 2
                        || isDiabetesSelected == 3)
                        && (pumpUser == 1 || isInsulinPumpUser())) {
                        if (isDiabetesSelected == 3) {
                            diseaseCombinationModel.SetmDiseaseCombinationId(35,
                                    isDiabetesSelected, 0);
				} else {
            		diseaseCombinationModel.SetmDiseaseCombinationId(34,
            				isDiabetesSelected, 0);
				}
            }
		return diseaseCombinationModel;
	}

	public RegistrationDiseaseCombinationModel GetDiseaseCombinationIdforThree() {
		// For example, diabetes 1 plus BP plus a pump forced in change-program mode reaches (37,
		// 1, 0), and gestational instead of diabetes 1 reaches 38. Pregnancy plus BP with any
		// diabetes answer gives 36, the same id as the two-disease gestational-plus-BP case.
		RegistrationDiseaseCombinationModel diseaseCombinationModel = new RegistrationDiseaseCombinationModel();
		if ((isDiabetesSelected == 1
				|| isDiabetesSelected == 2)
				&& isBpSelected == 1 && isHfSelected == 1) {
			diseaseCombinationModel.SetmDiseaseCombinationId(11,
					isDiabetesSelected, 0);

		} else if (isPreDiabetesSelected == 1 && isBpSelected == 1
				&& isHfSelected == 1) {
			diseaseCombinationModel.SetmDiseaseCombinationId(12, 0, 0);
		} else if ((isDiabetesSelected == 1
				|| isDiabetesSelected == 2 || isDiabetesSelected == 3)
				&& isBpSelected == 1 && isSleepApneaSelected == 1) {
			if (isDiabetesSelected == 3) {
				diseaseCombinationModel.SetmDiseaseCombinationId(42,
						isDiabetesSelected, 0);
			} else {
				diseaseCombinationModel.SetmDiseaseCombinationId(21,
						isDiabetesSelected, 0);
			}
		} else if ((isDiabetesSelected == 1
				|| isDiabetesSelected == 2)
				&& isHfSelected == 1 && isSleepApneaSelected == 1) {
			diseaseCombinationModel.SetmDiseaseCombinationId(22,
					isDiabetesSelected, 0);
		} else if (isBpSelected == 1 && isHfSelected == 1
				&& isSleepApneaSelected == 1) {
			diseaseCombinationModel.SetmDiseaseCombinationId(23, 0, 0);
		} else if (isPreDiabetesSelected == 1 && isHfSelected == 1
				&& isSleepApneaSelected == 1) {
			diseaseCombinationModel.SetmDiseaseCombinationId(27, 0, 0);
		} else if (isPreDiabetesSelected == 1 && isBpSelected == 1
				&& isSleepApneaSelected == 1) {
			diseaseCombinationModel.SetmDiseaseCombinationId(26, 0, 0);
		}else if ((isDiabetesSelected == 1|| isDiabetesSelected == 2 || isDiabetesSelected == 3)
                        && isBpSelected == 1 && (pumpUser == 1 || isInsulinPumpUser())) {
                if (isDiabetesSelected == 3) {
                    diseaseCombinationModel.SetmDiseaseCombinationId(38,
                            isDiabetesSelected, 0);
                } else {
                    diseaseCombinationModel.SetmDiseaseCombinationId(37,
                            isDiabetesSelected, 0);
            }
		}else if (pregnant == 1 && isBpSelected == 1) {
                if (isDiabetesSelected == 1 || isDiabetesSelected == 2 || isDiabetesSelected == 3) {
                        diseaseCombinationModel.SetmDiseaseCombinationId(36,
                                isDiabetesSelected, 0);
                } 
        }else if (pregnant == 1 && (pumpUser == 1 || isInsulinPumpUser())) {
                if (isDiabetesSelected == 1 || isDiabetesSelected == 2 || isDiabetesSelected == 3) {
                        diseaseCombinationModel.SetmDiseaseCombinationId(35,
                                isDiabetesSelected, 0);
                } 
        }else if ((isDiabetesSelected == 1 || isDiabetesSelected == 2 || isDiabetesSelected == 3)
                && pregnant == 1 && isSleepApneaSelected == 1) {
            diseaseCombinationModel.SetmDiseaseCombinationId(39,
                    isDiabetesSelected, 0);
        } else if ((isDiabetesSelected == 1 || isDiabetesSelected == 2 || isDiabetesSelected == 3)
                && (pumpUser == 1 || isInsulinPumpUser()) && isSleepApneaSelected == 1) {
                if (isDiabetesSelected == 3) {
                            diseaseCombinationModel.SetmDiseaseCombinationId(41,
                                    isDiabetesSelected, 0);
                        } else {
                            diseaseCombinationModel.SetmDiseaseCombinationId(40,
                                    isDiabetesSelected, 0);
                }
        } else if ((isDiabetesSelected == 1 || isDiabetesSelected == 2)
                && (pumpUser == 1 || isInsulinPumpUser())) {
            if (isHfSelected == 1) {
                diseaseCombinationModel.SetmDiseaseCombinationId(8, isDiabetesSelected, 0);
            }
            if (isLifeStyleSelected == 1) {
                diseaseCombinationModel.SetmDiseaseCombinationId(15, isDiabetesSelected, 0);
            }
        }

		return diseaseCombinationModel;
	}

	public RegistrationDiseaseCombinationModel GetDiseaseCombinationIdforFour() {
		// The first match wins, so the pregnant-BP-pump test shadows the later ones. For example
		// gestational, pregnant, BP and pump give (38, 3, 0), and diabetes 2 with BP, heart
		// failure and sleep apnea gives (24, 2, 0).
		RegistrationDiseaseCombinationModel diseaseCombinationModel = new RegistrationDiseaseCombinationModel();
		if ((isDiabetesSelected == 1
				|| isDiabetesSelected == 2 || isDiabetesSelected == 3)
				&& pregnant == 1
				&& isBpSelected == 1 
				&& (pumpUser == 1 || isInsulinPumpUser())) {
			diseaseCombinationModel.SetmDiseaseCombinationId(38,
					isDiabetesSelected, 0);
		} else if ((isDiabetesSelected == 1
				|| isDiabetesSelected == 2 || isDiabetesSelected == 3)
				&& pregnant == 1
				&& (pumpUser == 1 || isInsulinPumpUser())
				&& isSleepApneaSelected == 1) {
			diseaseCombinationModel.SetmDiseaseCombinationId(41,
					isDiabetesSelected, 0);
		} else if ((isDiabetesSelected == 1 || isDiabetesSelected == 2 || isDiabetesSelected == 3)
				&& pregnant == 1 && isBpSelected == 1 && isSleepApneaSelected == 1) {
			diseaseCombinationModel.SetmDiseaseCombinationId(42,
					isDiabetesSelected, 0);
		} else if ((isDiabetesSelected == 1
				|| isDiabetesSelected == 2|| isDiabetesSelected == 3)
				&& (pumpUser == 1 || isInsulinPumpUser()) && isBpSelected == 1
				&& isSleepApneaSelected == 1) {
			if (isDiabetesSelected == 3) {
                            diseaseCombinationModel
                            .SetmDiseaseCombinationId(44, isDiabetesSelected, 0);        
                        } else {
                            diseaseCombinationModel
                            .SetmDiseaseCombinationId(43,
                                    isDiabetesSelected, 0);
                        }
		} else if ((isDiabetesSelected == 1
				|| isDiabetesSelected == 2) && isBpSelected == 1
				&& isHfSelected == 1 && isSleepApneaSelected == 1) {
			diseaseCombinationModel.SetmDiseaseCombinationId(24,
					isDiabetesSelected, 0);
		} else if ((isDiabetesSelected == 1
				|| isDiabetesSelected == 2) && isBpSelected == 1
				&& isHfSelected == 1) {
			diseaseCombinationModel.SetmDiseaseCombinationId(11,
					isDiabetesSelected, 0);
		} else if ((isDiabetesSelected == 1
				|| isDiabetesSelected == 2) && isSleepApneaSelected == 1 && isHfSelected == 1) {
			diseaseCombinationModel.SetmDiseaseCombinationId(22,
					isDiabetesSelected, 0);
		} else if (isPreDiabetesSelected == 1 && isSleepApneaSelected == 1
				&& isHfSelected == 1 && isBpSelected == 1) {
			diseaseCombinationModel.SetmDiseaseCombinationId(28,
					isDiabetesSelected, 0);
		}

		return diseaseCombinationModel;
	}

	public RegistrationDiseaseCombinationModel GetDiseaseCombinationIdforFive() {
		// Only two five-disease combinations are recognised: pregnancy, pump, BP and sleep apnea
		// give 44, and diabetes 1 or 2 with pump, BP, sleep apnea and heart failure gives 24.
		RegistrationDiseaseCombinationModel diseaseCombinationModel = new RegistrationDiseaseCombinationModel();
		if ((isDiabetesSelected == 1
				|| isDiabetesSelected == 2 || isDiabetesSelected == 3)
				&& pregnant == 1
				&& (pumpUser == 1 || isInsulinPumpUser())
				&& isBpSelected == 1
				&& isSleepApneaSelected == 1) {
			diseaseCombinationModel.SetmDiseaseCombinationId(44,
					isDiabetesSelected, 0);
		} else if ((isDiabetesSelected == 1
				|| isDiabetesSelected == 2)
				&& (pumpUser == 1 || isInsulinPumpUser())
				&& isBpSelected == 1 
				&& isSleepApneaSelected == 1 
				&& isHfSelected == 1) {
			diseaseCombinationModel.SetmDiseaseCombinationId(24,
					isDiabetesSelected, 0);
		}

		return diseaseCombinationModel;
	}

	/*
	 * access and setters section
	 */

	public int GetNumberOfDiseaseForAccount() {
		// For example, a count of 2 with a sleep apnea model set reports 3.
		if (sleepApneaQuestionModel != null) {
			return diseaseCountForAccount + 1;
		}
		return diseaseCountForAccount;
	}

	public void SetNumberOfDiseaseForAccount(int numberofDiseaseForAccount) {
		this.diseaseCountForAccount = numberofDiseaseForAccount;
	}

	public String GetAccessCodeEntered() {
		return accessCodeEntered;
	}

	public void SetAccessCodeEntered(String accessCode) {
		this.accessCodeEntered = accessCode;
	}

	// Counter
	public void SetCurrentScreenId(int currentScreenId) {
		this.currentScreenId = currentScreenId;
	}

	public int GetCurrentScreenId() {
		return this.currentScreenId;
	}

	/**
	 * -1 marks that no pump mode has been chosen yet.
	 */
	private int selectedPumpModeIndex = -1;

	public int getmSelectedPumpModeIndex() {
		return selectedPumpModeIndex;
	}

	public void setmSelectedPumpModeIndex(int mSelectedPumpModeIndex) {
		this.selectedPumpModeIndex = mSelectedPumpModeIndex;
	}

	public int getLaunchMode() {
		return launchMode;
	}

	public void setLaunchMode(int launchMode) {
		this.launchMode = launchMode;
	}

	public RegistrationValidator getmRegistrationValidator() {
		return registrationValidator;
	}

	public void setmRegistrationValidator(RegistrationValidator registrationValidator) {
		this.registrationValidator = registrationValidator;
	}

	/**
	 * @return the dataSharingConsent
	 */
	public boolean IsDataSharingConsentEnabled() {
		// Only exactly 1 counts as enabled, so 0 or any other stored value gives false.
		return dataSharingConsent == 1 ? true : false;
	}

	public boolean IsProfileExist() {
		return false;
	}

	/**
	 * Input Validator methods section
	 *
	 * */

	public boolean IsAccesscodeValid(String accesscode) {
		// Null or empty fails at once; otherwise the validator's access-code check decides. The
		// policy, zip, email and password checks below follow the same two-step pattern.
		if (registrationValidator.IsItemNullOrEmpty(accesscode)) {
			return false;
		} else if (!registrationValidator.ValidateAccesscode(accesscode)) {
			return false;
		}
		return true;
	}

	public boolean IsMemberIdValid(String memberId) {
		// Since the enabled check returns false, this always reaches ValidateUserMemberId,
		// including for null or empty input, where the validator alone decides.
		if (!registrationValidator.IsItemNullOrEmpty(memberId) && IsOptumEnabled()) {
			return registrationValidator.ValidateOptumMemberId(memberId);
		}
		return registrationValidator.ValidateUserMemberId(memberId);
	}

	public boolean IsPolicyIdValid(String policyId) {
		if (registrationValidator.IsItemNullOrEmpty(policyId)) {
			return false;
		} else if (!registrationValidator.ValidateOptumPolicyId(policyId)) {
			return false;
		}
		return true;
	}

	public boolean IsZipCodeValid(String zipcode) {

		if (registrationValidator.IsItemNullOrEmpty(zipcode)) {
			return false;
		} else if (!registrationValidator.ValidateZipCode(zipcode)) {
			return false;
		}
		return true;
	}

	public boolean IsNameValid(String name) {
		// An empty name fails; otherwise the general name validator sets the result, which stays
		// false when it rejects.
		boolean nameState = false;

		if (registrationValidator.IsItemNullOrEmpty(name)) {
			return false;
		} else if (IsOptumEnabled()) {
			nameState = registrationValidator.ValidateOptumUserFirstNickAndLastName(name);
		} else if (registrationValidator.ValidateUserFirstNickAndLastName(name)) {
			nameState = true;
		}
		return nameState;
	}

	public boolean IsEmailIdValid(String emailId) {
		if (registrationValidator.IsItemNullOrEmpty(emailId)) {
			return false;
		} else if (!registrationValidator.ValidateEmailAddress(emailId)) {
			return false;
		}

		return true;
	}

	public boolean IsPasswordValid(String password) {
		if (registrationValidator.IsItemNullOrEmpty(password)) {
			return false;
		} else if (!registrationValidator.ValidatePassword(password)) {
			return false;
		}

		return true;
	}

	public boolean IsConfirmPasswordValid(String password, String confirmPassword) {
		// Only the confirmation is tested for emptiness; an empty password is left to
		// ValidateConfirmPassword.
		if (registrationValidator.IsItemNullOrEmpty(confirmPassword)) {
			return false;
		} else if (!registrationValidator.ValidateConfirmPassword(password,
				confirmPassword)) {
			return false;
		}

		return true;
	}

	public boolean IsPhoneNumberValid(String phnnumber) {

		if (registrationValidator.IsItemNullOrEmpty(phnnumber)) {
			return false;
		} else if (registrationValidator.ValidateContactNumber(phnnumber)) {
			return true;
		}

		return false;
	}
	
	public boolean IsPhoneNumberMandetory() {
	    return false;
	}

	public int GetDefaultDiabtesType() {
		// Fixed at 1, so IsOnlyDiseaseSupportIsDiabetesAndNoDefaultDiabetes returns false whenever
		// it is called.
		return 1;
	}

	public void UpdateDictionaryIfAlreadySet() {
        // The reverse of GetNumberOfDiseaseSelected: it copies the stored fields back into
        // question states for keys 1, 3, 4, 5, 2, 33, 34 and 15, skipping keys that are absent, so
        // a revisited screen shows earlier answers.
        SelfAssessmentQuestionModel q1 = (SelfAssessmentQuestionModel) diseaseCombinationDictionary
                .GetItem(1);
        if (q1 != null) {
            q1.SetState(isDiabetesSelected);
        }
        
        SelfAssessmentQuestionModel q3 = (SelfAssessmentQuestionModel) diseaseCombinationDictionary
                .GetItem(3);
        if (q3 != null) {
            q3.SetState(isBpSelected);
        }
        
        SelfAssessmentQuestionModel q4 = (SelfAssessmentQuestionModel) diseaseCombinationDictionary
                .GetItem(4);
        if (q4 != null) {
            q4.SetState(isHfSelected);
        }

        SelfAssessmentQuestionModel q5 = (SelfAssessmentQuestionModel) diseaseCombinationDictionary
                .GetItem(5);
        if (q5 != null) {
            q5.SetState(isPreDiabetesSelected);
        }

        SelfAssessmentQuestionModel q2 = (SelfAssessmentQuestionModel) diseaseCombinationDictionary
                .GetItem(2);
        if (q2 != null) {
            q2.SetState(medicationTakenForDiabetes);
        }

        SelfAssessmentQuestionModel q33 = (SelfAssessmentQuestionModel) diseaseCombinationDictionary
                .GetItem(33);
        if (q33 != null) {
            q33.SetState(pregnant);
        }
        
        SelfAssessmentQuestionModel q34 = (SelfAssessmentQuestionModel) diseaseCombinationDictionary
                .GetItem(34);
        if (q34 != null) {
            q34.SetState(pumpUser);
        }

        SelfAssessmentQuestionModel q15 = (SelfAssessmentQuestionModel) diseaseCombinationDictionary
                .GetItem(15);
        if (q15 != null) {
            q15.SetState(isLifeStyleSelected);
        }

        // The sleep apnea model is added under key 17 only when that key is empty. The state is
        // then set on the held model, so a different object already stored under 17 keeps its own
        // state.
        if (hasSelectedDisease() && sleepApneaQuestionModel != null) {
            SelfAssessmentQuestionModel q17 = (SelfAssessmentQuestionModel) diseaseCombinationDictionary
                    .GetItem(17);
            if (q17 == null) {
                diseaseCombinationDictionary.AddItem(17, sleepApneaQuestionModel);
            }
            sleepApneaQuestionModel.SetState(isSleepApneaSelected);
        }
    }

	public int ISEligibilityVerificationRequired() {
		return 2;
	}

	public int IsOptumCheckRequired() {
		return 1;
	}

	@Override
	public String GetClassName() {
		return "RegistrationModel";
	}

	/**
	 * @return Splash/Launch images URL
	 */
	public String GetSplashScreenImage() {
	    // GetSplashImageLookUpDTO returns null here, so this returns null unless that method is
	    // overridden.
	    String imageUrl = null;
	    
	    SplashImageLookUpDTO splashImageLookUpDTO = GetSplashImageLookUpDTO();
	    
	    if (splashImageLookUpDTO != null) {
	        imageUrl = getImageUrl(splashImageLookUpDTO);
	        if (imageUrl != null) {
	            return imageUrl;
	        }
	    }
	    
	    return imageUrl;
	}

	public String getImageUrl(SplashImageLookUpDTO splashImageLookUpDTO) {

		// An application id of 1 selects the iOS image URL; any other id selects the Android one.
		if (MobilePlatformFactoryLocator.GetMobilePlatformFactory()
				.GetApplicationId() == 1) {
			return splashImageLookUpDTO.IOSImageUrl;
		} else {
			return splashImageLookUpDTO.AndroidImageUrl;
		}
	}

	public SplashImageLookUpDTO GetSplashImageLookUpDTO() {
		return null;
	}

	public int GetApplieddDiseaseCombinationId() {
		// Returns 0 until FindDiseaseCombinationDetail has run;
		// GetUserSelectedDiseaseCombinationId follows the same rule.
		if(registrationDiseaseCombination!=null)
		return registrationDiseaseCombination.GetAppliedDiseaseCombination();
		else return 0;
		
	}
	
	public int GetUserSelectedDiseaseCombinationId() {
        if(registrationDiseaseCombination!=null)
        return registrationDiseaseCombination.GetmDiseaseCombinationId();
        else return 0;
    }

	public RegistrationDiseaseCombinationModel GetRegistrationDiseaseCombinationModel() {
		return registrationDiseaseCombination;
	}

	/**
	 * Maps disease type to SelfAssessmentQuestionModel and is shared by the question screens and
	 * the combination logic. It stays null until GetQuestionListToBeShown, its change-program twin
	 * or the setter fills it.
	 */
	private IIntWDObjectDictionary diseaseCombinationDictionary;

	/**
	 * @return the diseaseCombinationDictionary
	 */
	public IIntWDObjectDictionary GetmDiseaseCombinationDictonary() {
		return diseaseCombinationDictionary;
	}

	/**
	 * @param mDiseaseCombinationDictonary
	 */
	public void SetmDiseaseCombinationDictonary(IIntWDObjectDictionary mDiseaseCombinationDictonary) {
		this.diseaseCombinationDictionary = mDiseaseCombinationDictonary;
	}

	/**
	 * @return the lastName
	 */
	public String GetLastName() {
		return lastName;
	}

	/**
	 * @param lastName
	 *            the lastName to set
	 */
	public void SetLastName(String lastName) {
		this.lastName = lastName;
	}

	public IIntWDObjectDictionary GetQuestionListToBeShown() {
		// Built only when null or empty, so later calls return the same dictionary with its
		// answers. Each lookup DTO is keyed by its DiseaseType and starts as NOT_DEFINED.
		if (diseaseCombinationDictionary == null
				|| diseaseCombinationDictionary.Count() <= 0) {
			IWDObjectList questionList = dataAccessObjectFactory
					.getSelfAssessmentQuestionListLookUpDAO().Read(null, false);
			diseaseCombinationDictionary = MobilePlatformFactoryLocator
					.GetMobilePlatformFactory()
					.CreateIntWDObjectDictionary();
			// Each question is keyed by its disease type, unanswered.
			for (int i = 0; i < questionList.Count(); i++) {
				SelfAssessmentQuestionLookUpDTO question = (SelfAssessmentQuestionLookUpDTO) questionList.GetItem(i);
				diseaseCombinationDictionary.AddItem(question.DiseaseType,
						new SelfAssessmentQuestionModel(question, SelfAssessmentQuestionModel.NOT_DEFINED));
			}
		}

		return diseaseCombinationDictionary;

	}

	public IIntWDObjectDictionary GetQuestionListToBeShownForDipChangeProgram() {
		// Same logic as GetQuestionListToBeShown on the same field, so whichever of the two runs
		// first fills the dictionary for both.
		if (diseaseCombinationDictionary == null
				|| diseaseCombinationDictionary.Count() <= 0) {
			IWDObjectList questionList = dataAccessObjectFactory
					.getSelfAssessmentQuestionListLookUpDAO().Read(null, false);
			diseaseCombinationDictionary = MobilePlatformFactoryLocator
					.GetMobilePlatformFactory()
					.CreateIntWDObjectDictionary();
			for (int i = 0; i < questionList.Count(); i++) {
				SelfAssessmentQuestionLookUpDTO question = (SelfAssessmentQuestionLookUpDTO) questionList.GetItem(i);
				diseaseCombinationDictionary.AddItem(question.DiseaseType,
						new SelfAssessmentQuestionModel(question, SelfAssessmentQuestionModel.NOT_DEFINED));
			}
		}

		return diseaseCombinationDictionary;

	}

	public boolean IsOnlyDiseaseSupportIsDiabetesAndNoDefaultDiabetes() {
		if (diseaseCombinationDictionary != null) {
			SelfAssessmentQuestionModel diseasetypeQuestion = (SelfAssessmentQuestionModel) diseaseCombinationDictionary
					.GetItem(1);
			// With GetDefaultDiabtesType fixed at 1 this condition never holds, so the result is
			// false.
			if (diseasetypeQuestion != null && GetDefaultDiabtesType() == 0) {
				return true;
			}

		}
		return false;
	}

	public SelfAssessmentQuestionModel GetSleepApneaSelfAssessmentQuestionModel() {
		return sleepApneaQuestionModel;
	}

	public void SetSleepApneaSelfAssessmentQuestionModel(
			SelfAssessmentQuestionModel sleepApneaQuestion) {
		// Setting a model raises GetNumberOfDiseaseForAccount by one and lets
		// UpdateDictionaryIfAlreadySet add it to the dictionary.
		sleepApneaQuestionModel = sleepApneaQuestion;

	}

	public boolean IsPrivacyPolicyEnabled() {
		// Only exactly 1 counts as enabled, matching the int overload of SetPrivacyPolicy.
		return privacyPolicyEnabled == 1 ? true : false;
	}

	/**
	 * @return the firstName
	 */
	public String GetFirstName() {
		return firstName;
	}

	/**
	 * @param firstName
	 *            the firstName to set
	 */
	public void SetFirstName(String firstName) {
		this.firstName = firstName;
	}
}
