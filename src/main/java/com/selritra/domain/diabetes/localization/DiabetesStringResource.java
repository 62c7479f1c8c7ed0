package com.selritra.domain.diabetes.localization;

/**
 * Base of the classes of string keys (StringResource, ClientStringResource,
 * AccessibilityStringResource): the keys shared by them. Each value repeats its constant's name,
 * since the string, not the identifier, is the key looked up in the localized text tables.
 */
public class DiabetesStringResource {

	public static final String NAME = "NAME";
	public static final String contactUsConsumerView_RESPONSE_MESSAGE = "contactUsConsumerView_RESPONSE_MESSAGE";
	public static final String contactUsConsumerView_RESPONSE_MESSAGE_FOR_BP = "contactUsConsumerView_RESPONSE_MESSAGE_FOR_BP";
	public static final String contactUsConsumerView_RESPONSE_MESSAGE_FOR_HF = "contactUsConsumerView_RESPONSE_MESSAGE_FOR_HF";
	public static final String contactUsConsumerView_SUBJECT_LABEL = "contactUsConsumerView_SUBJECT_LABEL";
	public static final String contactUsConsumerView_THANKYOU_MESSAGE = "contactUsConsumerView_THANKYOU_MESSAGE";
	public static final String contactUsView_AVAILABLE_TIME_LABEL = "contactUsView_AVAILABLE_TIME_LABEL";
	public static final String contactUsView_CONTENT2 = "contactUsView_CONTENT2";
	public static final String contactUsView_CONTENT_Mounjaro = "contactUsView_CONTENT_Mounjaro";
	public static final String contactUsView_CONTENT_Zepbound = "contactUsView_CONTENT_Zepbound";
	public static final String contactUsView_FOOTER_CONTENT1 = "contactUsView_FOOTER_CONTENT1";
	public static final String contactUsView_MounjaroCONTENT2 = "contactUsView_MounjaroCONTENT2";
	public static final String contactUsView_TITLE = "contactUsView_TITLE";
	public static final String contactUsView_Zepbound_SideEffects = "contactUsView_Zepbound_SideEffects";
}
