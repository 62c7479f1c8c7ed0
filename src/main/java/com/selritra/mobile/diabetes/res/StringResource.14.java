package com.selritra.mobile.diabetes.res;

import com.selritra.domain.diabetes.localization.DiabetesStringResource;

/**
 * Holds only string keys. Each value repeats its field name exactly, so code can name a text entry
 * through a compile-checked identifier rather than a bare literal. The class is final and cannot
 * be subclassed, so keys are added by declaring more fields here.
 */
public final class StringResource extends DiabetesStringResource {
    /**
     * Every field is a static final String set from a literal, which makes it a compile-time
     * constant: javac copies the value into each class that reads it. A changed value therefore
     * reaches other classes only once they are recompiled as well.
     */
    public static final String registrationbasicinformation_label_HEADER = "registrationbasicinformation_label_HEADER";
    /**
     * Keep each value identical to its field name. The compiler does not tie the two together, so
     * editing only one leaves a constant whose name no longer shows which key it holds.
     */
    public static final String registrationbasicinformation_label_FIRSTNAME = "registrationbasicinformation_label_FIRSTNAME";
    public static final String registrationbasicinformation_label_MIDDLENAME = "registrationbasicinformation_label_MIDDLENAME";
    public static final String registrationbasicinformation_label_LASTNAME = "registrationbasicinformation_label_LASTNAME";
    /**
     * A field declared here with the same name as one in DiabetesStringResource hides the parent's
     * field for code that goes through StringResource. Code that goes through
     * DiabetesStringResource still sees the parent's value.
     */
    public static final String registrationbasicinformation_label_GENDER = "registrationbasicinformation_label_GENDER";
    public static final String registrationbasicinformation_label_PRACTICE = "registrationbasicinformation_label_PRACTICE";
    public static final String registrationbasicinformation_label_PROVIDER = "registrationbasicinformation_label_PROVIDER";


    public static final String registrationbasicinformation_label_NICKNAME = "registrationbasicinformation_label_NICKNAME";
    public static final String registrationbasicinformation_label_DATEOFBIRTH = "registrationbasicinformation_label_DATEOFBIRTH";
    public static final String registrationbasicinformation_label_EMAIL = "registrationbasicinformation_label_EMAIL";
    public static final String registrationbasicinformation_label_CONFIRM_EMAIL = "registrationbasicinformation_label_CONFIRM_EMAIL";
    public static final String registrationbasicinformation_label_MEMBER_ID = "registrationbasicinformation_label_MEMBER_ID";
    public static final String registrationbasicinformation_label_MOBILE_PHONE = "registrationbasicinformation_label_MOBILE_PHONE";
    public static final String registrationbasicinformation_label_GENDER_MALE = "registrationbasicinformation_label_GENDER_MALE";
    public static final String registrationbasicinformation_label_GENDER_FEMALE = "registrationbasicinformation_label_GENDER_FEMALE";
    public static final String registrationbasicinformation_label_DIABETES_TYPE = "registrationbasicinformation_label_DIABETES_TYPE";
    public static final String registrationbasicinformation_label_ISMEDTAKEN = "registrationbasicinformation_label_ISMEDTAKEN";
    public static final String registrationbasicinformation_label_INSULIN_PUMP = "registrationbasicinformation_label_INSULIN_PUMP";
    public static final String registrationbasicinformation_label_PREGNANCY = "registrationbasicinformation_label_PREGNANCY";
    public static final String registrationbasicinformation_label_SELECT_GENDER = "registrationbasicinformation_label_SELECT_GENDER";
    /**
     * This error key sits among the labels and uses the label segment rather than message. Its
     * value must keep that segment exactly as written.
     */
    public static final String registrationbasicinformation_label_PROVIDER_ERROR_REQUIRED = "registrationbasicinformation_label_PROVIDER_ERROR_REQUIRED";

    /**
     * The date-of-birth group has one title key and two separate description keys. Each one is its
     * own entry, and none is built from another.
     */
    public static final String registrationbasicinformation_message_DATEOFBIRTH_NOT_MET_TITLE = "registrationbasicinformation_message_DATEOFBIRTH_NOT_MET_TITLE";
    public static final String registrationbasicinformation_message_DATEOFBIRTH_NOT_MET_DESCRIPTION = "registrationbasicinformation_message_DATEOFBIRTH_NOT_MET_DESCRIPTION";
    public static final String registrationbasicinformation_message_DATEOFBIRTH_NOT_MET_DESCRIPTION_BLUESTAR = "registrationbasicinformation_message_DATEOFBIRTH_NOT_MET_DESCRIPTION_BLUESTAR";
    public static final String registrationbasicinformation_message_EMAIL_ERROR_INVALID = "registrationbasicinformation_message_EMAIL_ERROR_INVALID";
    public static final String registrationbasicinformation_message_MEMBER_ID_ERROR_INVALID = "registrationbasicinformation_message_MEMBER_ID_ERROR_INVALID";
    public static final String registrationbasicinformation_message_MEMBER_ID_ALREADY_EXIST = "registrationbasicinformation_message_MEMBER_ID_ALREADY_EXIST";
    public static final String registrationbasicinformation_message_FIRSTNAME_ERROR_INVALID = "registrationbasicinformation_message_FIRSTNAME_ERROR_INVALID";
    public static final String registrationbasicinformation_message_MIDDLENAME_ERROR_INVALID = "registrationbasicinformation_message_MIDDLENAME_ERROR_INVALID";
    public static final String registrationbasicinformation_message_LASTNAME_ERROR_INVALID = "registrationbasicinformation_message_LASTNAME_ERROR_INVALID";
    public static final String registrationbasicinformation_message_NICKNAME_ERROR_INVALID = "registrationbasicinformation_message_NICKNAME_ERROR_INVALID";
    public static final String registrationbasicinformation_message_DATEOFBIRTH_ERROR_REQUIRED = "registrationbasicinformation_message_DATEOFBIRTH_ERROR_REQUIRED";
    public static final String registrationbasicinformation_message_FIRSTNAME_ERROR_REQUIRED = "registrationbasicinformation_message_FIRSTNAME_ERROR_REQUIRED";
    public static final String registrationbasicinformation_message_LASTNAME_ERROR_REQUIRED = "registrationbasicinformation_message_LASTNAME_ERROR_REQUIRED";
    public static final String registrationbasicinformation_message_MEMBER_ID_ERROR_REQUIRED = "registrationbasicinformation_message_MEMBER_ID_ERROR_REQUIRED";
    public static final String registrationbasicinformation_message_ESI_CODE_ERROR_REQUIRED = "registrationbasicinformation_message_ESI_CODE_ERROR_REQUIRED";
    public static final String registrationbasicinformation_message_GENDER_ERROR_REQUIRED = "registrationbasicinformation_message_GENDER_ERROR_REQUIRED";
    public static final String registrationbasicinformation_message_EMAIL_ERROR_REQUIRED = "registrationbasicinformation_message_EMAIL_ERROR_REQUIRED";
    public static final String registrationbasicinformation_message_CONFIRM_EMAIL_ERROR_REQUIRED = "registrationbasicinformation_message_CONFIRM_EMAIL_ERROR_REQUIRED";
    public static final String registrationbasicinformation_message_POLICYID_ERROR_REQUIRED = "registrationbasicinformation_message_POLICYID_ERROR_REQUIRED";
    public static final String registrationbasicinformation_message_POLICY_ID_ERROR_INVALID = "registrationbasicinformation_message_POLICY_ID_ERROR_INVALID";

    /**
     * These invalid-input keys sit alongside the FIRSTNAME, LASTNAME, MEMBER_ID and POLICY_ID ones
     * above. The two sets are distinct keys, so removing either set changes which text a caller
     * can name.
     */
    public static final String registrationbasicinformation_message_OPTUM_FIRSTNAME_ERROR_INVALID = "registrationbasicinformation_message_OPTUM_FIRSTNAME_ERROR_INVALID";
    public static final String registrationbasicinformation_message_OPTUM_LASTNAME_ERROR_INVALID = "registrationbasicinformation_message_OPTUM_LASTNAME_ERROR_INVALID";
    public static final String registrationbasicinformation_message_OPTUM_MEMBER_ID_ERROR_INVALID = "registrationbasicinformation_message_OPTUM_MEMBER_ID_ERROR_INVALID";
    public static final String registrationbasicinformation_message_OPTUM_POLICY_ID_ERROR_INVALID = "registrationbasicinformation_message_OPTUM_POLICY_ID_ERROR_INVALID";

    /**
     * This is another required-field error that uses the label segment. It is distinct from
     * registrationbasicinformation_label_PROVIDER_ERROR_REQUIRED and from the message-style errors
     * above.
     */
    public static final String registrationbasicinformation_label_PRACTICE_ERROR_REQUIRED = "registrationbasicinformation_label_PRACTICE_ERROR_REQUIRED";

    /**
     * Letters, case and underscores in a value are all significant, and a different spelling is a
     * different key. This group uses the registrationacesscode prefix exactly as it stands, while
     * the two referral keys within it use other prefixes. Keep each one as written.
     */
    public static final String registrationacesscode_label_ACCESSCODE = "registrationacesscode_label_ACCESSCODE";
    public static final String registrationacesscode_label_WELCOME_HEADER = "registrationacesscode_label_WELCOME_HEADER";
    public static final String registrationacesscode_label_ACCESSCODE_ENTRY_HEADER = "registrationacesscode_label_ACCESSCODE_ENTRY_HEADER";
    public static final String registrationacesscode_label_DONT_HAVE_ACCESSCODE = "registrationacesscode_label_DONT_HAVE_ACCESSCODE";
    public static final String registrationprogramreferralId_Description_INFO = "registrationprogramreferralId_Description_INFO";
    public static final String registrationacesscode_Description_INFO = "registrationacesscode_Description_INFO";
    public static final String registrationacesscode_message_ACCESSCODE_ERROR = "registrationacesscode_message_ACCESSCODE_ERROR";
    public static final String registration_message_PROGRAM_REFFERAL_ID_ERROR = "registration_message_PROGRAM_REFFERAL_ID_ERROR";
    public static final String registrationacesscode_message_INVALID_ACCESSCODE_ERROR = "registrationacesscode_message_INVALID_ACCESSCODE_ERROR";
    public static final String registrationacesscode_message_INVALID_LENTH_ACCESSCODE_ERROR = "registrationacesscode_message_INVALID_LENTH_ACCESSCODE_ERROR";
    public static final String registrationacesscode_message_INVALID_PROGRAM_REFERRAL_ID_ERROR = "registrationacesscode_message_INVALID_PROGRAM_REFERRAL_ID_ERROR";

    /**
     * The agreement content comes as one general key plus per-variant keys. Each is a separate
     * entry, and no variant key is formed by adding a suffix at runtime here.
     */
    public static final String registrationagreements_label_HEADER_CONSUMER = "registrationagreements_label_HEADER_CONSUMER";
    public static final String registrationagreements_AGREEMENTS_CONTENT_OTN = "registrationagreements_AGREEMENTS_CONTENT_OTN";
    public static final String registrationagreements_AGREEMENTS_CONTENT_CONSUMER = "registrationagreements_AGREEMENTS_CONTENT_CONSUMER";

    public static final String registrationagreements_AGREEMENTS_CONTENT = "registrationagreements_AGREEMENTS_CONTENT";
    public static final String registrationagreements_message_TERMSOFSERVICE = "registrationagreements_message_TERMSOFSERVICE";
    public static final String registrationagreements_label_HEADER = "registrationagreements_label_HEADER";
    public static final String registrationagreements_message_TERMSOFSERVICE_ERROR_INVALID = "registrationagreements_message_TERMSOFSERVICE_ERROR_INVALID";
    public static final String registrationagreements_message_TERMS_AND_CONDITIONS_ERROR_INVALID = "registrationagreements_message_TERMS_AND_CONDITIONS_ERROR_INVALID";
    /**
     * The current-date label uses the basic information prefix even though it is declared among
     * the agreement keys. Its position in the file has no effect on its value.
     */
    public static final String registrationbasicinformation_label_CURRENTDATE = "registrationbasicinformation_label_CURRENTDATE";
    public static final String registration_label_type_1 = "registration_label_type_1";
    public static final String registration_label_type_2 = "registration_label_type_2";

    /**
     * Some declarations in this group have extra spaces around the '='. Whitespace outside the
     * quotes does not affect the value.
     */
    public static final String registrationaddressinformation_label_ZIP_CODE =  "registrationaddressinformation_label_ZIP_CODE";
    public static final String registrationaddressinformation_message_ZIPCODE_REQUIRED = "registrationaddressinformation_message_ZIPCODE_REQUIRED";
    public static final String registrationaddressinformation_message_ZIPCODE_INVALID  = "registrationaddressinformation_message_ZIPCODE_INVALID";
    public static final String registrationaddressinformation_message_ADDRESS_REQUIRED = "registrationaddressinformation_message_ADDRESS_REQUIRED";
    public static final String registrationaddressinformation_message_STATE_REQUIRED  = "registrationaddressinformation_message_STATE_REQUIRED";
    public static final String registrationaddressinformation_message_CITY_REQUIRED    = "registrationaddressinformation_message_CITY_REQUIRED";
    public static final String registrationaddressinformation_message_CITY_INVALID    = "registrationaddressinformation_message_CITY_INVALID";

    /**
     * Primary and secondary insurance each have their own label, photo and enter-info keys. Adding
     * a further insurance slot needs its own set of constants.
     */
    public static final String registrationinsuranceinformation_label_PRIMARY_INSURANCE = "registrationinsuranceinformation_label_PRIMARY_INSURANCE";
    public static final String registrationinsuranceinformation_label_SECONDARY_INSURANCE = "registrationinsuranceinformation_label_SECONDARY_INSURANCE";
    public static final String registrationinsuranceinformation_label_SELECT_RELATIONSHIP = "registrationinsuranceinformation_label_SELECT_RELATIONSHIP";
    public static final String registrationinsuranceinformation_label_SPOUSE = "registrationinsuranceinformation_label_SPOUSE";
    public static final String registrationinsuranceinformation_label_CHILD = "registrationinsuranceinformation_label_CHILD";
    public static final String registrationinsuranceinformation_label_OTHER = "registrationinsuranceinformation_label_OTHER";
    public static final String registrationinsuranceinformation_label_PRIMARY_INSURANCE_TAKE_PHOTO = "registrationinsuranceinformation_label_PRIMARY_INSURANCE_TAKE_PHOTO";
    public static final String registrationinsuranceinformation_label_PRIMARY_INSURANCE_ENTER_INFO = "registrationinsuranceinformation_label_PRIMARY_INSURANCE_ENTER_INFO";
    public static final String registrationinsuranceinformation_label_SECONDARY_INSURANCE_TAKE_PHOTO = "registrationinsuranceinformation_label_SECONDARY_INSURANCE_TAKE_PHOTO";
    public static final String registrationinsuranceinformation_label_SECONDARY_INSURANCE_ENTER_INFO = "registrationinsuranceinformation_label_SECONDARY_INSURANCE_ENTER_INFO";
    public static final String registrationinsuranceinformation_message_INSURANCE_FRONT_IMAGE_ERROR_REQUIRED = "registrationinsuranceinformation_message_INSURANCE_FRONT_IMAGE_ERROR_REQUIRED";
    public static final String registrationinsuranceinformation_message_INSURANCE_BACK_IMAGE_ERROR_REQUIRED = "registrationinsuranceinformation_message_INSURANCE_BACK_IMAGE_ERROR_REQUIRED";
    /**
     * The two provider contact labels are declared among the insurance keys. Their prefix, not
     * their position, decides which key they name.
     */
    public static final String registrationproviderinformation_label_FAX = "registrationproviderinformation_label_FAX";
    public static final String registrationproviderinformation_label_PHONE = "registrationproviderinformation_label_PHONE";
    public static final String registrationinsuranceinformation_message_INSURANCE_GROUP_ID_REQUIRED = "registrationinsuranceinformation_message_INSURANCE_GROUP_ID_REQUIRED";
    public static final String registrationinsuranceinformation_message_INSURANCE_MEMBER_ID_REQUIRED = "registrationinsuranceinformation_message_INSURANCE_MEMBER_ID_REQUIRED";
    public static final String registrationinsuranceinformation_message_INSURANCE_NAME_ERROR_REQUIRED = "registrationinsuranceinformation_message_INSURANCE_NAME_ERROR_REQUIRED";
    public static final String registrationinsuranceinformation_message_INSURANCE_NAME_ERROR_INVALID = "registrationinsuranceinformation_message_INSURANCE_NAME_ERROR_INVALID";
    public static final String registrationinsuranceinformation_message_INSURANCE_SUBSCRIBER_NAME_ERROR_INVALID = "registrationinsuranceinformation_message_INSURANCE_SUBSCRIBER_NAME_ERROR_INVALID";
    public static final String registrationinsuranceinformation_message_INSURANCE_IMAGES_ERROR_REQUIRED = "registrationinsuranceinformation_message_INSURANCE_IMAGES_ERROR_REQUIRED";

    public static final String registrationpatientauthorization_label_AUTHORIZATION = "registrationpatientauthorization_label_AUTHORIZATION";
    public static final String registrationpatientauthorization_message_AUTHORIZATION = "registrationpatientauthorization_message_AUTHORIZATION";
    public static final String registrationpatientauthorization_message_AUTHORIZATION_ERROR_REQUIRED = "registrationpatientauthorization_message_AUTHORIZATION_ERROR_REQUIRED";

    public static final String registrationinsuranceinformation_message_RELATIONSHIP_ERROR_REQUIRED = "registrationinsuranceinformation_message_RELATIONSHIP_ERROR_REQUIRED";
    public static final String registrationinsuranceinformation_message_DATEOFBIRTH_ERROR_REQUIRED = "registrationinsuranceinformation_message_DATEOFBIRTH_ERROR_REQUIRED";

    public static final String registrationproviderinformation_message_PROVIDER_ERROR_REQUIRED = "registrationproviderinformation_message_PROVIDER_ERROR_REQUIRED";
    public static final String registrationproviderinformation_message_FIRST_OR_LASTNAME_ERROR_REQUIRED = "registrationproviderinformation_message_FIRST_OR_LASTNAME_ERROR_REQUIRED";


    public static final String registrationproviderinformation_label_REQUIRED_INFORMATION = "registrationproviderinformation_label_REQUIRED_INFORMATION";
    public static final String registrationproviderinformation_label_STATE = "registrationproviderinformation_label_STATE";
    public static final String registrationproviderinformation_label_SELECT_YOUR_PROVIDER = "registrationproviderinformation_label_SELECT_YOUR_PROVIDER";

    public static final String registration_label_learn_more_to_prevent_type_2_diabetes = "registration_label_learn_more_to_prevent_type_2_diabetes";

    /**
     * The French key is its own entry, not derived from the plain one. Any other locale-specific
     * text needs its own constant here.
     */
    public static final String registration_marketing_text_canada ="registration_marketing_text_canada";
    public static final String registration_marketing_text_canada_fr="registration_marketing_text_canada_fr";

    public static final String registration_terms_and_conditions_lable_for_bluestar = "registration_terms_and_conditions_lable_for_bluestar";
    public static final String registration_esi_eligibility_failed_terminated_message = "registration_esi_eligibility_failed_terminated_message";
    public static final String registration_label_ELIGIBLE_FAILURE_TITLE = "registration_label_ELIGIBLE_FAILURE_TITLE";

    public static final String registration_label_DPP_ELIGIBLE_SUCCESS_TITLE = "registration_label_DPP_ELIGIBLE_SUCCESS_TITLE";
    public static final String registration_label_DPP_ELIGIBLE_FAILURE_TITLE = "registration_label_DPP_ELIGIBLE_FAILURE_TITLE";
    public static final String registration_label_DPP_ELIGIBLE_FAILURE_DESCRIPTION = "registration_label_DPP_ELIGIBLE_FAILURE_DESCRIPTION";
    public static final String registration_label_DPP_ELIGIBLE_SUCCESS_DESCRIPTION = "registration_label_DPP_ELIGIBLE_SUCCESS_DESCRIPTION";
    public static final String registration_label_DPP_ELIGIBLE_BUTTON_GET_STARTED = "registration_label_DPP_ELIGIBLE_BUTTON_GET_STARTED";
    public static final String registration_pregnancy_details_pre_pregnancy_weight_required_error_message = "registration_pregnancy_details_pre_pregnancy_weight_required_error_message";
    public static final String registration_pregnancy_details_invalid_pre_pregnancy_weight_error_message = "registration_pregnancy_details_invalid_pre_pregnancy_weight_error_message";
    public static final String registration_pregnancy_details_height_required_error_message = "registration_pregnancy_details_height_required_error_message";
    public static final String registration_pregnancy_details_duedate_required_error_message = "registration_pregnancy_details_duedate_required_error_message";
    /**
     * X and Y are part of the key name here. The constant itself is fixed text and takes no
     * arguments.
     */
    public static final String registration_label_STEPS_X_OF_Y = "registration_label_STEPS_X_OF_Y";
    public static final String registration_optIn_screen_title = "registration_optIn_screen_title";
    public static final String registration_marketing_text_bluestar = "registration_marketing_text_bluestar";
    public static final String registration_marketing_text = "registration_marketing_text";
    public static final String registration_terms_and_conditions_for_bpstar = "registration_terms_and_conditions_for_bpstar";
    public static final String registration_terms_and_conditions_in_user_credentails_view = "registration_terms_and_conditions_in_user_credentails_view";
    public static final String registration_terms_and_conditions_in_basic_info_view = "registration_terms_and_conditions_in_basic_info_view";
    public static final String registration_terms_and_conditions_lable_for_otr = "registration_terms_and_conditions_lable_for_otr";
    public static final String registration_terms_and_conditions_lable_for_otr_canada = "registration_terms_and_conditions_lable_for_otr_canada";
    public static final String registration_terms_and_conditions_lable_for_otr_fr_canada = "registration_terms_and_conditions_lable_for_otr_fr_canada";
    public static final String registration_terms_and_conditions_lable_for_bluestar_for_type_1 = "registration_terms_and_conditions_lable_for_bluestar_for_type_1";
    /**
     * The literal is wrapped onto the next line only for width. It is still a single literal and
     * still a compile-time constant.
     */
    public static final String registration_terms_and_conditions_lable_for_bluestar_for_basal_titration_type_1 =
            "registration_terms_and_conditions_lable_for_bluestar_for_basal_titration_type_1";
    public static final String registration_terms_and_conditions_lable_for_cyan = "registration_terms_and_conditions_lable_for_cyan";
    public static final String registration_terms_and_conditions_in_basic_info_view_cyan = "registration_terms_and_conditions_in_basic_info_view_cyan";
    public static final String registration_terms_and_conditions_label_for_diabetes_heart_disease = "registration_terms_and_conditions_label_for_diabetes_heart_disease";

    /**
     * STEP and STEP_ONE are distinct keys, and neither is formed from the other.
     */
    public static final String registration_label_STEP = "registration_label_STEP";

    public static final String registration_label_STEP_ONE = "registration_label_STEP_ONE";
    public static final String registrationcontactinformation_label_SELECT_CALL_TIME = "registrationcontactinformation_label_SELECT_CALL_TIME";
    public static final String registrationcontactinformation_label_CONTACT_TIME_MORNING = "registrationcontactinformation_label_CONTACT_TIME_MORNING";
    public static final String registrationcontactinformation_label_CONTACT_TIME_AFTERNOON = "registrationcontactinformation_label_CONTACT_TIME_AFTERNOON";
    public static final String registrationcontactinformation_label_CONTACT_TIME_EVENING = "registrationcontactinformation_label_CONTACT_TIME_EVENING";
    public static final String registrationcontactinformation_label_PLEASE_SELECT_CALL_TIME = "registrationcontactinformation_label_PLEASE_SELECT_CALL_TIME";

    /**
     * This image-upload group uses the progressoverlay_text prefix, while the next group uses
     * progressoverlaytext with no underscore. Keep each prefix as written.
     */
    public static final String registration_progressoverlay_text_IMAGE_UPLOADING = "registration_progressoverlay_text_IMAGE_UPLOADING";
    public static final String registration_progressoverlay_text_IMAGE_UPLOADING_FAILURE = "registration_progressoverlay_text_IMAGE_UPLOADING_FAILURE";


    public static final String registration_progressoverlaytext_VALIDATE_MEMBER_ID = "registration_progressoverlaytext_VALIDATE_MEMBER_ID";
    public static final String registration_progressoverlaytext_VALIDATE_USERNAME = "registration_progressoverlaytext_VALIDATE_USERNAME";
    public static final String registration_progressoverlaytext_VALIDATE_ACCESSCODE = "registration_progressoverlaytext_VALIDATE_ACCESSCODE";
    public static final String registration_progressoverlaytext_REGISTERUSER = "registration_progressoverlaytext_REGISTERUSER";
    public static final String registration_progressoverlaytext_RETRIEVE_PROVIDER = "registration_progressoverlaytext_RETRIEVE_PROVIDER";
    public static final String registration_progressoverlaytext_VALIDATE_EMAIL = "registration_progressoverlaytext_VALIDATE_EMAIL";
    public static final String registration_progressoverlaytext_ELIGIBILITY_CHECK = "registration_progressoverlaytext_ELIGIBILITY_CHECK";
}
