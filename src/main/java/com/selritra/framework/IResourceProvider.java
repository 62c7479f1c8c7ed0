/*
 * Declares lookups for app resources: strings by key or by language and three short type codes,
 * trademarked strings, CSS variables, colour hex values, validation regexes, file paths and names,
 * and several id lists. The String constants are keys for these lookups, and each one's value
 * spells its own name, so a stored or logged key reads the same as the constant.
 */
package com.selritra.framework;

public interface IResourceProvider extends IWDObject {

	/**
	 * Entry type keys; BG and BP also get bucket list keys further down.
	 */
	public static final String ENTRY_TYPE_FOOD ="ENTRY_TYPE_FOOD";
	public static final String ENTRY_TYPE_FRUITS ="ENTRY_TYPE_FRUITS";
	public static final String ENTRY_TYPE_VEGETABLES ="ENTRY_TYPE_VEGETABLES";
	public static final String ENTRY_TYPE_INSULIN ="ENTRY_TYPE_INSULIN";
	public static final String ENTRY_TYPE_MEDICATION ="ENTRY_TYPE_MEDICATION";
	public static final String ENTRY_TYPE_WEIGHT ="ENTRY_TYPE_WEIGHT";
	public static final String ENTRY_TYPE_BP ="ENTRY_TYPE_BP";
	public static final String ENTRY_TYPE_BG ="ENTRY_TYPE_BG";
	public static final String ENTRY_TYPE_EXERCISE ="ENTRY_TYPE_EXERCISE";
	public static final String ENTRY_TYPE_SYMPTOM ="ENTRY_TYPE_SYMPTOM";
	public static final String ENTRY_TYPE_SLEEP ="ENTRY_TYPE_SLEEP";
	public static final String ENTRY_TYPE_STEPS ="ENTRY_TYPE_STEPS";

	/**
	 * Validation regex keys, named to match GetValidationRegex's key parameter; phone keys come in
	 * a generic form plus French, German and Spain forms, fax keys only in those three.
	 */
	public static final String VALIDATION_REGEX_MEMBER_ID_KEY = "VALIDATION_REGEX_MEMBER_ID_KEY";
	public static final String VALIDATION_REGEX_NAME_KEY = "VALIDATION_REGEX_NAME_KEY";
	public static final String VALIDATION_REGEX_ACCESSCODE_KEY = "VALIDATION_REGEX_ACCESSCODE_KEY";
	public static final String VALIDATION_REGEX_USERNAME_KEY = "VALIDATION_REGEX_USERNAME_KEY";
	public static final String VALIDATION_REGEX_EMAIL1_KEY = "VALIDATION_REGEX_EMAIL1_KEY";
	public static final String VALIDATION_REGEX_EMAIL2_KEY = "VALIDATION_REGEX_EMAIL2_KEY";
	public static final String VALIDATION_REGEX_PASSWORD_KEY = "VALIDATION_REGEX_PASSWORD_KEY";
    public static final String VALIDATION_REGEX_PHONE_NO_KEY = "VALIDATION_REGEX_PHONE_NO_KEY";
	public static final String VALIDATION_REGEX_ZIP_CODE_KEY = "VALIDATION_REGEX_ZIP_CODE_KEY";
    public static final String VALIDATION_REGEX_PHONE_NO_KEY_FRENCH ="VALIDATION_REGEX_PHONE_NO_KEY_FRENCH";
    public static final String VALIDATION_REGEX_FAX_NO_KEY_FRENCH ="VALIDATION_REGEX_FAX_NO_KEY_FRENCH";
    public static final String VALIDATION_REGEX_PHONE_NO_KEY_GERMAN ="VALIDATION_REGEX_PHONE_NO_KEY_GERMAN";
    public static final String VALIDATION_REGEX_FAX_NO_KEY_GERMAN ="VALIDATION_REGEX_FAX_NO_KEY_GERMAN";
	public static final String VALIDATION_REGEX_PHONE_NO_KEY_SPAIN ="VALIDATION_REGEX_PHONE_NO_KEY_SPAIN";
	public static final String VALIDATION_REGEX_FAX_NO_KEY_SPAIN ="VALIDATION_REGEX_FAX_NO_KEY_SPAIN";

	public static final String BG_BUCKET_LIST_KEY ="BG_BUCKET_LIST_KEY";
	public static final String BP_BUCKET_LIST_KEY ="BP_BUCKET_LIST_KEY";

	/**
	 * Three more validation keys in the same name-equals-value form.
	 */
	public static final String VALIDATION_REGEX_OPTUM_NAME_KEY = "VALIDATION_REGEX_OPTUM_NAME_KEY";
	public static final String VALIDATION_REGEX_OPTUM_MEMBER_ID_KEY = "VALIDATION_REGEX_OPTUM_MEMBER_ID_KEY";
	public static final String VALIDATION_REGEX_OPTUM_POLICY_ID_KEY = "VALIDATION_REGEX_OPTUM_POLICY_ID_KEY";

    /**
     * Resolves a resource name and type within a package to an int identifier.
     */
    int GetResourceIdentifier(String aResourceName,String aResourceType,String packageName);
	String GetString(String aResourceName);
    /**
     * Overload that adds an application language and three short type codes to the resource name.
     */
    String GetString(String applicationLanguage, String aResourceName, short populationType, short secondaryType, short tertiaryType);
	String GetStringWithTrademark(String key);
	IStringDictionary GetCssVarsDictionary();
	String GetColorHexValue(String key);
	String GetValidationRegex(String aValidationRegexKey);
	IStringDictionary GetLearingLibraryItemIdAndImageNameDictionary();

	/**
	 * Maps a file name to an int item id.
	 */
	int GetElogEntryItemId(String aFileName);

	ILinkedStringDictionary GetClientHomeCardList();

	IIntList GetHiddenFeatureIdList();

	IIntList GetLogbookEntryOrderList();

	/**
	 * GetFilePath and GetFileName run in opposite directions: file name to path, and symbolic path
	 * back to file name.
	 */
	String GetFilePath(String aFileName);

	String GetFileName(String aSymbolicFilePath);
}
