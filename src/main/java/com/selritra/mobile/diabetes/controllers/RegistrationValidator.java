package com.selritra.mobile.diabetes.controllers;

import com.selritra.framework.IResourceProvider;
import com.selritra.framework.IStringService;
import com.selritra.mobile.core.IMobilePlatformFactory;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;

/**
 * Field initializers run in textual order, so the platform factory must stay declared above the
 * string service and resource provider that are built from it; moved below them, it would still be
 * null when they are created. Each validator fetches its pattern from the resource provider on
 * every call.
 */
public class RegistrationValidator {

	// mobile platform factory
	private final IMobilePlatformFactory mobilePlatformFactory = MobilePlatformFactoryLocator
			.GetMobilePlatformFactory();
	// to use the App Strings
	private final IStringService stringService = mobilePlatformFactory
			.CreateStringService();

	// to access the resources holding the validation patterns.
	private final IResourceProvider resourceProvider = mobilePlatformFactory
			.GetResourceProvider();

	/**
	 * Each field to validate has its own code. The values are not in declaration order, so check
	 * for clashes by value, not by position, when adding a code.
	 */
	public static final int VALIDATE_PATIENTAUTHORIZATION = 4;
	public static final int VALIDATE_TERMSOFSERVICE = 3;
	public static final int VALIDATE_USERNAME = 15;
	public static final int VALIDATE_PROVIDER = 14;
	public static final int VALIDATE_PRACTICE = 13;
	public static final int VALIDATE_TAKENMEDICATIONS = 12;
	public static final int VALIDATE_EMAIL = 11;
	public static final int VALIDATE_PHONE_NUMBER = 10;
	public static final int VALIDATE_GENDER = 9;
	public static final int VALIDATE_DATEOFBIRTH = 8;
	public static final int VALIDATE_NICKNAME = 7;
	public static final int VALIDATE_LASTNAME = 6;
	public static final int VALIDATE_FIRSTNAME = 5;
	public static final int VALIDATE_AGEELIGIBILITY = 2;
	public static final int VALIDATE_ACCESSCODE = 1;
	public static final int VALIDATE_PASSWORD = 16;
	public static final int VALIDATE_CONFIRMPASSWORD = 17;
	public static final int VALIDATE_MEMBER_ID = 18;
	public static final int VALIDATE_MIDDLENAME = 19;
	public static final int VALIDATE_STATE = 20;
	public static final int VALIDATE_SEARCH_PROVIDER = 21;

	public static final int VALIDATE_RX_BIN = 25;
	public static final int VALIDATE_RX_GRP = 26;
	public static final int VALIDATE_RX_PCN = 24;
	public static final int VALIDATE_RX_CARD_NAME = 22;
	public static final int VALIDATE_RX_MEMBER_ID = 23;

	public static final int VALIDATE_INSURANCE_NAME = 28;
	public static final int VALIDATE_INSURANCE_MEMBER_ID = 29;
	public static final int VALIDATE_INSURANCE_GROUP_ID = 30;

	public static final int VALIDATE_IMAGES = 31;

	public static final int VALIDATE_ADDRESS_LINE1 = 32;
	public static final int VALIDATE_ADDRESS_LINE2 = 33;
	public static final int VALIDATE_CITY = 34;
	public static final int VALIDATE_ZIPCODE = 35;
	public static final int VALIDATE_RELATIONSHIP = 36;
	public static final int VALIDATE_CONFIRM_EMAIL = 37;

	public static final int VALIDATE_CURRENTDATE = 38;

	public static final int VALIDATE_DIABETES_TYPE = 39;
	public static final int VALIDATE_FAX = 40;
		
	// Eligibility code
	public static final int VALIDATE_ESI_ELIGIBILITY_CODE = 41;
	
	// For Validating Users attributes.
	public static final int VALIDATE_PREGNANCY = 42;
	public static final int VALIDATE_PREGNANCY_DUE_DATE = 43;
	public static final int VALIDATE_PREGNANCY_HEIGHT = 44;
	public static final int VALIDATE_PRE_PREGNANCY_WEIGHT = 45;

	public static final int VALIDATE_INSULIN_PUMP = 46;
	
	// / <summary>
	// / This function checks if the string passed to this function is null or
	// empty
	// / </summary>
	// / <param name="itemToTest"></param>
	// / <returns></returns>
	public boolean IsItemNullOrEmpty(String itemToTest) {
		boolean isNullOrEmpty;
		isNullOrEmpty = stringService.IsNullOrEmpty(itemToTest);
		return isNullOrEmpty;
	}

	// / <summary>
	// / This function checks if the string passed to this function matches the
	// access code pattern
	// / </summary>
	// / <param name="itemToTest"></param>
	// / <returns></returns>
	public boolean ValidateAccesscode(String itemToTest) {
		boolean isValid;
		String pattern;
		pattern = resourceProvider
				.GetValidationRegex("VALIDATION_REGEX_ACCESSCODE_KEY");
		isValid = stringService.IsStringMatchesPattern(itemToTest, pattern);
		return isValid;
	}

	// / <summary>
	// / This function takes the email address and confirm email address strings
	// and verifies if they match or not
	// / </summary>
	// / <param name="emailValue">email address string</param>
	// / <param name="confirmEmailValue">confirm email address string</param>
	// / <returns></returns>
	public boolean ValidateConfirmEmailAddress(String emailValue,
			String confirmEmailValue) {
		boolean isValid;

		isValid = stringService.IsEqual(emailValue, confirmEmailValue);
		return isValid;
	}

	// / <summary>
	// / This function takes the password string and confirm password
	// string and verifies if they match or not
	// / </summary>
	// / <param name="password">Password string</param>
	// / <param name="confirmPassword">ConfirmPassword string</param>
	// / <returns></returns>
	public boolean ValidateConfirmPassword(String password, String confirmPassword) {
		boolean isValid;
		isValid = stringService.IsEqual(password, confirmPassword);
		return isValid;
	}
	
	
	/**
	 * Validates a phone number against the pattern of the selected country.
	 * An empty number is valid.
	 * @param phoneNumber
	 * @return
	 */
	public boolean ValidateContactNumber(String phoneNumber) {
		// The selected country is read on every call, so a change of country applies to the next
		// check. When the flag is unset it defaults to "US", which falls through to the general
		// phone pattern.
		String countryCode = DataAccessObjectFactoryLocator
				.getDataAccessObjectFactory().getFlagManagerLookUpDAO()
				.Read(null, false)
				.GetString("Flag_SELECTED_COUNTRY_CODE", "US");
		boolean isValid;
		String pattern;
		pattern = resourceProvider
				.GetValidationRegex("VALIDATION_REGEX_PHONE_NO_KEY");
		// Only the exact strings "de", "fr" and "es" pick a country pattern. Any other code,
		// including the "US" default, keeps the general pattern loaded above.
		if (this.stringService.IsEqual(countryCode, "de")) {
			pattern = resourceProvider
					.GetValidationRegex("VALIDATION_REGEX_PHONE_NO_KEY_GERMAN");
		} else if (this.stringService.IsEqual(countryCode, "fr")) {
			pattern = resourceProvider
					.GetValidationRegex("VALIDATION_REGEX_PHONE_NO_KEY_FRENCH");
		} else if (this.stringService.IsEqual(countryCode, "es")) {
			pattern = resourceProvider
					.GetValidationRegex("VALIDATION_REGEX_PHONE_NO_KEY_SPAIN");
		}
		// The country lookup and pattern load above still run when the number is empty. An empty
		// number returns true without matching, so the phone field is optional. A null number
		// throws NullPointerException here.
		int phoneLength = phoneNumber.length();
		if (phoneLength <= 0) {
			return true;
		}
		isValid = stringService.IsStringMatchesPattern(phoneNumber, pattern);
		return isValid;
	}

	// / <summary>
	// / This function takes the email address string and verifies if it matches
	// with email pattern 1 or email pattern 2
	// / </summary>
	// / <param name="emailAddress"> Email address to be verified.</param>
	// / <returns></returns>
	public boolean ValidateEmailAddress(String emailAddress) {
		boolean isValid;
		String pattern1;
		String pattern2;
		boolean valid1;
		boolean valid2;
		pattern1 = resourceProvider
				.GetValidationRegex("VALIDATION_REGEX_EMAIL1_KEY");
		pattern2 = resourceProvider
				.GetValidationRegex("VALIDATION_REGEX_EMAIL2_KEY");
		valid1 = stringService.IsStringMatchesPattern(emailAddress, pattern1);
		// Either pattern is enough to accept an address. The second pattern is only tried when the
		// first one fails.
		if (valid1) {
			return true;
		}
		valid2 = stringService.IsStringMatchesPattern(emailAddress, pattern2);
		isValid = valid2;
		return isValid;
	}
	
	// Validates a fax number against the pattern of the selected country;
	// other countries use the phone number pattern.
	public boolean ValidateFaxNumber(String faxNumber) {
		// This uses the same country lookup and "US" default as ValidateContactNumber, but the
		// country branches load fax patterns. Every other country uses the general phone pattern.
		String countryCode = DataAccessObjectFactoryLocator
				.getDataAccessObjectFactory().getFlagManagerLookUpDAO()
				.Read(null, false)
				.GetString("Flag_SELECTED_COUNTRY_CODE", "US");
		boolean isValid;
		String pattern;
		pattern = resourceProvider
				.GetValidationRegex("VALIDATION_REGEX_PHONE_NO_KEY");
		if (this.stringService.IsEqual(countryCode, "de")) {
			pattern = resourceProvider
					.GetValidationRegex("VALIDATION_REGEX_FAX_NO_KEY_GERMAN");
		} else if (this.stringService.IsEqual(countryCode, "fr")) {
			pattern = resourceProvider
					.GetValidationRegex("VALIDATION_REGEX_FAX_NO_KEY_FRENCH");
		} else if (this.stringService.IsEqual(countryCode, "es")) {
			pattern = resourceProvider
					.GetValidationRegex("VALIDATION_REGEX_FAX_NO_KEY_SPAIN");
		}
		// Unlike ValidateContactNumber, there is no empty-string shortcut, so an empty fax number
		// is accepted only if the pattern itself allows it.
		isValid = stringService.IsStringMatchesPattern(faxNumber, pattern);
		return isValid;
	}

	// / <summary>
	// / This function checks if the password string contains the user name or
	// not
	// / </summary>
	// / <param name="password">Password string to be checked.</param>
	// / <param name="username">User name string.</param>
	// / <returns></returns>
	public boolean ValidateIfPasswordContainsUsername(String password,
			String username) {
		boolean isContains;
		// Both values are lowercased first, so the check ignores case. For example, password
		// "MyJohn1" and username "john" give true.
		password = stringService.GetLowerCaseOfString(password);
		username = stringService.GetLowerCaseOfString(username);
		// True means the username was found inside the password, so callers treat a true result as
		// a failed check, not a passed one.
		isContains = stringService.IsContains(password, username);
		return isContains;
	}
	


	// / <summary>
	// / Method to validate a partner member ID based on the pattern
	// / </summary>
	// / <param name="memberId">Member ID to be validated</param>
	// / <returns>True if valid otherwise false</returns>
	public boolean ValidateOptumMemberId(String memberId) {
		String pattern;
		boolean isValid;

		// Match the string against the pattern to validate.
		pattern = resourceProvider
				.GetValidationRegex("VALIDATION_REGEX_OPTUM_MEMBER_ID_KEY");
		isValid = stringService.IsStringMatchesPattern(memberId, pattern);
		return isValid;
	}

	// / <summary>
	// / Method to validate a partner policy ID based on the pattern
	// / </summary>
	// / <param name="policyId">Policy ID to be validated</param>
	// / <returns>True if valid otherwise false</returns>
	public boolean ValidateOptumPolicyId(String policyId) {
		String pattern;
		boolean isValid;

		// Match the string against the pattern to validate.
		pattern = resourceProvider
				.GetValidationRegex("VALIDATION_REGEX_OPTUM_POLICY_ID_KEY");
		isValid = stringService.IsStringMatchesPattern(policyId, pattern);
		return isValid;
	}

	// / <summary>
	// / To validate the name provided by user
	// / </summary>
	// / <param name="itemToTest"></param>
	// / <returns></returns>
	public boolean ValidateOptumUserFirstNickAndLastName(String itemToTest) {
		boolean isValid;
		String pattern;
		pattern = resourceProvider
				.GetValidationRegex("VALIDATION_REGEX_OPTUM_NAME_KEY");
		isValid = stringService.IsStringMatchesPattern(itemToTest, pattern);
		return isValid;
	}

	// / <summary>
	// / Method to validate the password against the configured pattern
	// / </summary>
	// / <param name="itemToTest">Password string to be validated.</param>
	// / <returns>True if valid else false</returns>
	public boolean ValidatePassword(String itemToTest) {
		boolean isValid;
		String pattern;
		pattern = resourceProvider
				.GetValidationRegex("VALIDATION_REGEX_PASSWORD_KEY");
		isValid = stringService.IsStringMatchesPattern(itemToTest, pattern);
		return isValid;
	}
	
	// / <summary>
	// / Method to validate a security answer: 1 to 50 letters, digits,
	// spaces or , . ' -
	// / </summary>
	// / <param name="itemToTest">string to be checked.</param>
	// / <returns>True if valid else false</returns>
	public boolean ValidateSecurityAnswer(String itemToTest) {
		// This pattern is fixed here instead of coming from the resource provider, so changing the
		// allowed characters takes a code change. It is anchored at both ends, and the hyphen is
		// the last character in the class, so it is matched literally rather than as a range. For
		// example, "O'Brien, Jr." passes, "a@b" fails, and an empty string or 51 characters fails.
		String  filterOption = "^[a-zA-Z0-9 ,.'-]{1,50}$";
	    return stringService.IsStringMatchesPattern(itemToTest,filterOption);   
	}

	// / <summary>
	// / To validate the name provided by user
	// / </summary>
	// / <param name="itemToTest"></param>
	// / <returns></returns>
	public boolean ValidateUserFirstNickAndLastName(String itemToTest) {
		boolean isValid;
		String pattern;
		pattern = resourceProvider
				.GetValidationRegex("VALIDATION_REGEX_NAME_KEY");
		isValid = stringService.IsStringMatchesPattern(itemToTest, pattern);
		return isValid;
	}

	// / <summary>
	// / Method to validate user member ID based on the pattern
	// / </summary>
	// / <param name="memberId">Member ID to be validated</param>
	// / <returns>True if valid otherwise false</returns>
	public boolean ValidateUserMemberId(String memberId) {
		boolean isValid;
		String pattern;
		pattern = resourceProvider
				.GetValidationRegex("VALIDATION_REGEX_MEMBER_ID_KEY");
		isValid = stringService.IsStringMatchesPattern(memberId, pattern);
		return isValid;
	}

	// / <summary>
	// / This function takes the username string and verifies if it matches with
	// username pattern or not
	// / </summary>
	// / <param name="username">Username string to be verified.</param>
	// / <returns></returns>
	public boolean ValidateUserName(String username) {
		boolean isValid;
		String pattern;
		pattern = resourceProvider
				.GetValidationRegex("VALIDATION_REGEX_USERNAME_KEY");
		isValid = stringService.IsStringMatchesPattern(username, pattern);
		return isValid;
	}

	// / <summary>
	// / Method to validate the zip code against the configured pattern
	// / </summary>
	// / <param name="itemToTest">Zip Code string to be validated.</param>
	// / <returns>True if valid else false</returns>
	public boolean ValidateZipCode(String itemToTest) {
		boolean isValid;
		String pattern;
		pattern = resourceProvider
				.GetValidationRegex("VALIDATION_REGEX_ZIP_CODE_KEY");
		isValid = stringService.IsStringMatchesPattern(itemToTest, pattern);
		return isValid;
	}
}
