package com.selritra.mobile.core.analytics;

import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;

// Static helpers that log analytics events for onboarding, registration, settings and profile screens.
public class AnalyticsUtil {
	
	/**
	 * Every method here looks up the analytics instance through the locator on each call instead
	 * of keeping one, so it logs to whatever the factory returns at that time. Each passes three
	 * strings in the same order: event name, trigger ("click" for taps, "auto" where no button
	 * press is involved), then screen. A changed event string is recorded as a separate event
	 * name, so earlier and later records of the same action would no longer match.
	 */
	public static void logOnBoardingConnectTempoBGMeterWelcomeSkipButtonClick() {
		MobilePlatformFactoryLocator
				.GetMobilePlatformFactory()
				.GetAnalytics()
				.logEvent("ONB_TBGM_Skip",
						"click",
						"ONB_TBGM_Welcome");
	}
	
	public static void logOnBoardingConnectTempoBGMeterWelcomeConnectButtonClick() {
		MobilePlatformFactoryLocator
				.GetMobilePlatformFactory()
				.GetAnalytics()
				.logEvent("ONB_TBGM_Connect",
						"click",
						"ONB_TBGM_Welcome");
	}
	
	/**
	 * The instruction steps record names prefixed All_ with All_TBGM_ screens, while the welcome
	 * screen above uses ONB_. The prefix is part of the recorded name.
	 */
	public static void logOnBoardingConnectTempoBGMeterInstruction3NextButtonClick() {
		MobilePlatformFactoryLocator
				.GetMobilePlatformFactory()
				.GetAnalytics()
				.logEvent("All_BGM_TBGM_Next3",
						"click",
						"All_TBGM_Instruction3");
	}
	
	public static void logOnBoardingConnectTempoBGMeterInstruction4NextButtonClick() {
		MobilePlatformFactoryLocator
				.GetMobilePlatformFactory()
				.GetAnalytics()
				.logEvent("All_BGM_TBGM_Next4",
						"click",
						"All_TBGM_Instruction4");
	}
	
	public static void logOnBoardingConnectTempoBGMeterInstruction5NextButtonClick() {
		MobilePlatformFactoryLocator
				.GetMobilePlatformFactory()
				.GetAnalytics()
				.logEvent("All_BGM_TBGM_Next5",
						"click",
						"All_TBGM_Instruction5");
	}
	
	/**
	 * The PIN instruction step continues the numbered Next sequence of the three steps before it:
	 * Next3, Next4 and Next5, then Next6 here.
	 */
	public static void logOnBoardingConnectTempoBGMeterPinInstructionNextButtonClick() {
		MobilePlatformFactoryLocator
				.GetMobilePlatformFactory()
				.GetAnalytics()
				.logEvent("All_BGM_TBGM_Next6",
						"click",
						"All_TBGM_Pin_Instruction");
	}

	/**
	 * This is marked "auto" because it records the insulin list being shown, not a tap.
	 */
	public static void logOnBoardingSelectInsulinMedView() {
		MobilePlatformFactoryLocator
				.GetMobilePlatformFactory()
				.GetAnalytics()
				.logEvent("All_Select_Insulin_MedView",
						"auto",
						"All_Select_Insulin");
	}
	
	public static void logOnBoardingSelectInsulinBackButtonClick() {
		MobilePlatformFactoryLocator
				.GetMobilePlatformFactory()
				.GetAnalytics()
				.logEvent("All_SelectInsulin_Back",
						"click",
						"All_Select_Insulin");
	}
	
	public static void logOnBoardingTempoBGMeterSuccessOkButtonClick() {
		MobilePlatformFactoryLocator
				.GetMobilePlatformFactory()
				.GetAnalytics()
				.logEvent("All_TBGM_Success_OK",
						"click",
						"All_TBGM_Success");
	}
	
	public static void logOnBoardingTempoBGMeterSuccessBackButtonClick() {
		MobilePlatformFactoryLocator
				.GetMobilePlatformFactory()
				.GetAnalytics()
				.logEvent("All_TBGM_Success_Back",
						"click",
						"All_TBGM_Success");
	}
	
	/**
	 * Keep the event name and the screen string paired as they are. Each is recorded as written.
	 */
	public static void logOnBoardingTempoBGMeterReadyToStartOkButtonClick() {
		MobilePlatformFactoryLocator
				.GetMobilePlatformFactory()
				.GetAnalytics()
				.logEvent("ONB_TempoSmart_Ready_OK",
						"click",
						"All_TBGM_ReadyToStart");
	}
		
	//Optum Event
	public static void logOptumEvents(String eventName) {
		// The caller's eventName is passed through unchanged, so null or empty names reach
		// logEvent as given. Only the trigger "click" and the screen "REG_OPTUM" are fixed here,
		// so every event logged through this method reports that screen.
		MobilePlatformFactoryLocator
				.GetMobilePlatformFactory()
				.GetAnalytics()
				.logEvent(eventName,
						"click",
						"REG_OPTUM");
	}

	
	/**
	 * The lab report events share the screen "REG_LABREPORT_SCREEN", and only the first string
	 * tells them apart. A new event for this screen needs its own name.
	 */
	public static void logOnboardingDppLabReportSelectPictureClick() {
		MobilePlatformFactoryLocator
				.GetMobilePlatformFactory()
				.GetAnalytics()
				.logEvent("REG_LabResults_SelectPicture",
						"click",
						"REG_LABREPORT_SCREEN");
	}
	
	public static void logOnboardingDppLabReportTakePhotoClick() {
		MobilePlatformFactoryLocator
				.GetMobilePlatformFactory()
				.GetAnalytics()
				.logEvent("REG_LabResults_TakePhoto",
						"click",
						"REG_LABREPORT_SCREEN");
	}
	
	public static void logOnboardingDppLabReportNextClick() {
		MobilePlatformFactoryLocator
				.GetMobilePlatformFactory()
				.GetAnalytics()
				.logEvent("REG_LabResults_Next",
						"click",
						"REG_LABREPORT_SCREEN");
	}
	
	public static void logOnboardingDppLabReportUploadNextClick() {
		MobilePlatformFactoryLocator
				.GetMobilePlatformFactory()
				.GetAnalytics()
				.logEvent("REG_LabResults_Upload_Next",
						"click",
						"REG_SHIPPING_ADDRESS_SCREEN");
	}
	
	public static void logOnboardingDppLabReportCancelClick() {
		MobilePlatformFactoryLocator
				.GetMobilePlatformFactory()
				.GetAnalytics()
				.logEvent("REG_LabResults_Cancel",
						"click",
						"REG_LABREPORT_SCREEN");
	}
	
	public static void logOnboardingDppLabReportNeedHelpClick() {
		MobilePlatformFactoryLocator
				.GetMobilePlatformFactory()
				.GetAnalytics()
				.logEvent("REG_LabResults_NeedHelp",
						"click",
						"REG_LABREPORT_SCREEN");
	}
	
	public static void logOnboardingDppLabReportNeedHelpCallClick() {
		MobilePlatformFactoryLocator
				.GetMobilePlatformFactory()
				.GetAnalytics()
				.logEvent("REG_LabResults_Help_Call",
						"click",
						"REG_LABREPORT_SCREEN");
	}
	
	public static void logOnboardingDppLabReportNeedHelpCancelClick() {
		MobilePlatformFactoryLocator
				.GetMobilePlatformFactory()
				.GetAnalytics()
				.logEvent("REG_LabResults_Help_Cancel",
						"click",
						"REG_LABREPORT_SCREEN");
	}
	
	/**
	 * Follow-up choices append to their parent's name. For example, REG_LabResults_FinishLater
	 * leads to REG_LabResults_FinishLater_Cancel and REG_LabResults_FinishLater_PI, and NeedHelp
	 * leads to Help_Call and Help_Cancel.
	 */
	public static void logOnboardingDppLabReportFinishlaterClick() {
		MobilePlatformFactoryLocator
				.GetMobilePlatformFactory()
				.GetAnalytics()
				.logEvent("REG_LabResults_FinishLater",
						"click",
						"REG_LABREPORT_SCREEN");
	}
	
	public static void logOnboardingDppLabReportFinishlaterCancelClick() {
		MobilePlatformFactoryLocator
				.GetMobilePlatformFactory()
				.GetAnalytics()
				.logEvent("REG_LabResults_FinishLater_Cancel",
						"click",
						"REG_LABREPORT_SCREEN");
	}
	
	public static void logOnboardingDppLabReportFinishlaterLogoutClick() {
		MobilePlatformFactoryLocator
				.GetMobilePlatformFactory()
				.GetAnalytics()
				.logEvent("REG_LabResults_FinishLater_PI",
						"click",
						"REG_LABREPORT_SCREEN");
	}
	
	public static void logPhonePermissionAgreeAndContinueButtonClick() {
		MobilePlatformFactoryLocator
				.GetMobilePlatformFactory()
				.GetAnalytics()
				.logEvent("REG_SignUp_Phone_Agree",
						"click",
						"REG_Phone_Permission");
	}
	
	public static void logPhonePermissionDonNotAgreeButtonClick() {
		MobilePlatformFactoryLocator
				.GetMobilePlatformFactory()
				.GetAnalytics()
				.logEvent("REG_SignUp_Phone_DontAgree",
						"click",
						"REG_Phone_Permission");
	}
	
	public static void logPhonePermissionBackButtonClick() {
		MobilePlatformFactoryLocator
				.GetMobilePlatformFactory()
				.GetAnalytics()
				.logEvent("REG_SignUp_Phone_Back",
						"click",
						"REG_Phone_Permission");
	}
	
	/**
	 * This is marked "auto" because it is logged when a phone number entry succeeds, not when a
	 * button is pressed.
	 */
	public static void logPhonePermissionPhoneNumberEntrySuccess() {
		MobilePlatformFactoryLocator
				.GetMobilePlatformFactory()
				.GetAnalytics()
				.logEvent("REG_PhonePermission_Phone_Entry_Success",
						"auto",
						"REG_Phone_Permission");
	}
	
	public static void logOnboardingCongratulationLetsdoitClick() {
		MobilePlatformFactoryLocator
				.GetMobilePlatformFactory()
				.GetAnalytics()
				.logEvent("REG_Start_LetsDoThis",
						"click",
						"ONB_CONGRATS_SCREEN");
	}
	
	public static void logOnboardingCongratulationHelpClick() {
		MobilePlatformFactoryLocator
				.GetMobilePlatformFactory()
				.GetAnalytics()
				.logEvent("REG_Congratulations_Help",
						"click",
						"ONB_CONGRATS_SCREEN");
	}
	
	public static void logOnboardingCongratulationNextClick() {
		MobilePlatformFactoryLocator
				.GetMobilePlatformFactory()
				.GetAnalytics()
				.logEvent("REG_Congratulations_Next",
						"click",
						"ONB_CONGRATS_SCREEN");
	}
	
	/**
	 * The Add Medication timing events share the screen string
	 * "REGISTRATION_ADD_MEDICATION_DAYTIME_SCREEN" and differ only by event name.
	 */
	public static void logREGAddMedTimeClick() {
		MobilePlatformFactoryLocator
				.GetMobilePlatformFactory()
				.GetAnalytics()
				.logEvent("REG_AddMed_Time",
						"click",
						"REGISTRATION_ADD_MEDICATION_DAYTIME_SCREEN");
	}
	
	public static void logREGAddMedDayOfTheWeekClick() {
		MobilePlatformFactoryLocator
				.GetMobilePlatformFactory()
				.GetAnalytics()
				.logEvent("REG_AddMed_DayOfTheWeek",
						"click",
						"REGISTRATION_ADD_MEDICATION_DAYTIME_SCREEN");
	}
	
	public static void logREGAddMedDayOfTheWeekCancelClick() {
		MobilePlatformFactoryLocator
				.GetMobilePlatformFactory()
				.GetAnalytics()
				.logEvent("REG_AddMed_DayOfTheWeek_Cancel",
						"click",
						"REGISTRATION_MEDICATION_REMINDER_SCREEN");
	}
	
	public static void logREGAddMedDayOfTheWeekDoneClick() {
		MobilePlatformFactoryLocator
				.GetMobilePlatformFactory()
				.GetAnalytics()
				.logEvent("REG_AddMed_DayOfTheWeek_Done",
						"click",
						"REGISTRATION_ADD_MEDICATION_DAYTIME_SCREEN");
	}
	
	public static void logREGAddMedTimingNextClick() {
		MobilePlatformFactoryLocator
				.GetMobilePlatformFactory()
				.GetAnalytics()
				.logEvent("REG_AddMed_Timing_Next",
						"click",
						"REGISTRATION_ADD_MEDICATION_DAYTIME_SCREEN");
	}
	
	public static void logREGAddMedTimingBackClick() {
		MobilePlatformFactoryLocator
				.GetMobilePlatformFactory()
				.GetAnalytics()
				.logEvent("REG_AddMed_Timing_Back",
						"click",
						"REGISTRATION_ADD_MEDICATION_DAYTIME_SCREEN");
	}
	
	public static void logREGAddMedNoClick() {
		MobilePlatformFactoryLocator
				.GetMobilePlatformFactory()
				.GetAnalytics()
				.logEvent("REG_AddMed_No",
						"click",
						"REGISTRATION_ADD_MEDICATION_QUESTIONNAIRE_SCREEN");
	}
	
	public static void logREGAddMedNoNextClick() {
		MobilePlatformFactoryLocator
				.GetMobilePlatformFactory()
				.GetAnalytics()
				.logEvent("REG_AddMed_No_Next",
						"click",
						"REGISTRATION_ADD_MEDICATION_QUESTIONNAIRE_SCREEN");
	}
	
	public static void logREGAdverseEventIUnderstandClick() {
		MobilePlatformFactoryLocator
				.GetMobilePlatformFactory()
				.GetAnalytics()
				.logEvent("REG_AdverseEvent_IUnderstand",
						"click",
						"REGISTRATION_ADVERSE_EVENT_SCREEN");
	}
	
	public static void logREGAdverseEventCustomerCallClick() {
		MobilePlatformFactoryLocator
				.GetMobilePlatformFactory()
				.GetAnalytics()
				.logEvent("REG_AdverseEvent_CustomerCall",
						"click",
						"REGISTRATION_ADVERSE_EVENT_SCREEN");
	}
	
	public static void logREGAdverseEventBackClick() {
		MobilePlatformFactoryLocator
				.GetMobilePlatformFactory()
				.GetAnalytics()
				.logEvent("REG_AdverseEvent_Back",
						"click",
						"REGISTRATION_ADVERSE_EVENT_SCREEN");
	}
	
	public static void logREGAboutYouInfoNextClick() {
		MobilePlatformFactoryLocator
				.GetMobilePlatformFactory()
				.GetAnalytics()
				.logEvent("REG_AboutYou_Info_Next",
						"click",
						"REGISTRATION_MEDICATION_ADDED_SCREEN");
	}	
	
	public static void logREGAboutYouInfoZipCodeError() {
		MobilePlatformFactoryLocator
				.GetMobilePlatformFactory()
				.GetAnalytics()
				.logEvent("REG_AboutYou_Info_ZipCodeError",
						"click",
						"REGISTRATION_ABOUT_YOU_SCREEN");
	}
	
	public static void logREGAboutYouInfoDOBError() {
		MobilePlatformFactoryLocator
				.GetMobilePlatformFactory()
				.GetAnalytics()
				.logEvent("REG_AboutYou_Info_DOBerror",
						"click",
						"REGISTRATION_ABOUT_YOU_SCREEN");
	}
	
	public static void logREGAboutYouInfoFNError() {
		MobilePlatformFactoryLocator
				.GetMobilePlatformFactory()
				.GetAnalytics()
				.logEvent("REG_AboutYou_Info_FNerror",
						"click",
						"REGISTRATION_ABOUT_YOU_SCREEN");
	}

	public static void logREGAboutYouInfoLNError() {
		MobilePlatformFactoryLocator
				.GetMobilePlatformFactory()
				.GetAnalytics()
				.logEvent("REG_AboutYou_Info_LNerror",
						"click",
						"REGISTRATION_ABOUT_YOU_SCREEN");
	}
	
	public static void logREGAboutYouInfoBackClick() {
		MobilePlatformFactoryLocator
				.GetMobilePlatformFactory()
				.GetAnalytics()
				.logEvent("REG_AboutYou_Info_Back",
						"click",
						"REGISTRATION_MEDICATION_ADDED_SCREEN");
	}
	
	public static void logREGConnectInternetOkClick() {
		MobilePlatformFactoryLocator
				.GetMobilePlatformFactory()
				.GetAnalytics()
				.logEvent("REG_ConnectInternet_OK",
						"click",
						"REG_WELCOME_SCREEN");
	}
	
	public static void logREGCreatePINNextClick() {
		MobilePlatformFactoryLocator
				.GetMobilePlatformFactory()
				.GetAnalytics()
				.logEvent("REG_CreatePIN_Next",
						"click",
						"REGISTRATION_MEDICATION_ADDED_SCREEN");
	}
	
	public static void logREGCreatePINError2() {
		MobilePlatformFactoryLocator
				.GetMobilePlatformFactory()
				.GetAnalytics()
				.logEvent("REG_CreatePIN_error2",
						"click",
						"REGISTRATION_MEDICATION_ADDED_SCREEN");
	}
	
	public static void logREGCreatePINError1() {
		MobilePlatformFactoryLocator
				.GetMobilePlatformFactory()
				.GetAnalytics()
				.logEvent("REG_CreatePIN_error1",
						"click",
						"REGISTRATION_MEDICATION_ADDED_SCREEN");
	}
	
	public static void logREGCreatePINClick() {
		MobilePlatformFactoryLocator
				.GetMobilePlatformFactory()
				.GetAnalytics()
				.logEvent("REG_CreatePIN",
						"click",
						"REGISTRATION_MEDICATION_ADDED_SCREEN");
	}
	
	public static void logREGAddMedSafetyAttestationLinkClick() {
		MobilePlatformFactoryLocator
				.GetMobilePlatformFactory()
				.GetAnalytics()
				.logEvent("REG_AddMed_SafetyAttestationLink",
						"click",
						"REGISTRATION_ADD_MEDICATION_SCREEN");
	}
	
	public static void logREGAddMedicationLaunch() {
		MobilePlatformFactoryLocator
				.GetMobilePlatformFactory()
				.GetAnalytics()
				.logEvent("REG_AddMedication",
						"click",
						"REGISTRATION_ADD_MEDICATION_SCREEN");
	}
	
	public static void logREGAddMedBackClick() {
		MobilePlatformFactoryLocator
				.GetMobilePlatformFactory()
				.GetAnalytics()
				.logEvent("REG_AddMed_Back",
						"click",
						"REGISTRATION_ADD_MEDICATION_SCREEN");
	}
	
	public static void logREGAboutYouInfoLaunch() {
		MobilePlatformFactoryLocator
				.GetMobilePlatformFactory()
				.GetAnalytics()
				.logEvent("REG_AboutYou_Info",
						"click",
						"REGISTRATION_ABOUT_YOU_SCREEN");
	}
	
	public static void logREGIndicationsSafetyLinkClick() {
		MobilePlatformFactoryLocator
				.GetMobilePlatformFactory()
				.GetAnalytics()
				.logEvent("REG_Indications_Safety_Link",
						"click",
						"REGISTRATION_INTENDED_USE_AND_INDICATIONS_FOR_USE_SCREEN");
	}
	
	/**
	 * Logs only when the current patient's DiseaseType equals 1. For any other value the method
	 * returns without logging, whatever insulin is. The patient is looked up fresh on every call,
	 * so the check follows whatever patient the enricher holds at that moment.
	 */
	public static void logOnboardingMedInsulinEvent(boolean insulin) {
		
		//log event based on the patient's disease type
		if(DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher().GetPatient().DiseaseType == 1){
			
			//log event based on user selection of insulin medication
			if (insulin) {
				// A true insulin flag records the Added event and false records the Skipped event.
				// Both use the "auto" trigger and the On_Boarding screen, unlike the tapped skip
				// event in logOnboardingMedSkipEvent.
				MobilePlatformFactoryLocator
						.GetMobilePlatformFactory()
						.GetAnalytics()
						.logEvent(
								"OnBoarding_AddMedication_InsulinAdded",
								"auto",
								"On_Boarding");
			} else {
				MobilePlatformFactoryLocator
						.GetMobilePlatformFactory()
						.GetAnalytics()
						.logEvent(
								"OnBoarding_AddMedication_InsulinSkipped",
								"auto",
								"On_Boarding");

			}

		}
		
	}
	
	/**
	 * This logs on every call, with no disease-type check, and is marked "click" rather than
	 * "auto".
	 */
	public static void logOnboardingMedSkipEvent() {    
		MobilePlatformFactoryLocator
				.GetMobilePlatformFactory()
				.GetAnalytics()
				.logEvent(
						"OnBoarding_Add_Medication_Skipped",
						"click",
						"On_Boarding");
	}
	
	/**
	 * The scale pairing events follow the same parent-and-child naming as the lab report ones.
	 * REG_PairScale_FinishLater is followed by its _PI and _Cancel variants, and NeedHelp by
	 * Help_Call and Help_Cancel, all on "REG_PAIRSCALE_SCREEN".
	 */
	public static void logOnboardingPairscaleFinishLaterPiClick() {
		MobilePlatformFactoryLocator
		.GetMobilePlatformFactory()
		.GetAnalytics()
		.logEvent("REG_PairScale_FinishLater_PI",
				"click",
				"REG_PAIRSCALE_SCREEN");
	}
	
	public static void logOnboardingPairscaleFinishLaterCancelClick() {
		MobilePlatformFactoryLocator
		.GetMobilePlatformFactory()
		.GetAnalytics()
		.logEvent("REG_PairScale_FinishLater_Cancel",
				"click",
				"REG_PAIRSCALE_SCREEN");
	}
	
	public static void logOnboardingPairscaleFinishLaterClick() {
		MobilePlatformFactoryLocator
		.GetMobilePlatformFactory()
		.GetAnalytics()
		.logEvent("REG_PairScale_FinishLater",
				"click",
				"REG_PAIRSCALE_SCREEN");
	}
	
	public static void logOnboardingPairscaleNeedhelpCancelClick() {
		MobilePlatformFactoryLocator
		.GetMobilePlatformFactory()
		.GetAnalytics()
		.logEvent("REG_PairScale_Help_Cancel",
				"click",
				"REG_PAIRSCALE_SCREEN");
	}
	
	public static void logOnboardingPairscaleNeedhelpCallClick() {
		MobilePlatformFactoryLocator
		.GetMobilePlatformFactory()
		.GetAnalytics()
		.logEvent("REG_PairScale_Help_Call",
				"click",
				"REG_PAIRSCALE_SCREEN");
	}
	
	public static void logOnboardingPairscaleNeedhelpClick() {
		MobilePlatformFactoryLocator
		.GetMobilePlatformFactory()
		.GetAnalytics()
		.logEvent("REG_PairScale_NeedHelp",
				"click",
				"REG_PAIRSCALE_SCREEN");
	}
	
	public static void logOnboardingPairscaleNextClick() {
		MobilePlatformFactoryLocator
		.GetMobilePlatformFactory()
		.GetAnalytics()
		.logEvent("REG_PairScale_Next",
				"click",
				"REG_PAIRSCALE_SCREEN");
	}
	
	public static void logOnboardingScaleShipNextClick() {
		MobilePlatformFactoryLocator
		.GetMobilePlatformFactory()
		.GetAnalytics()
		.logEvent("REG_ScaleShipped_Next",
				"click",
				"REG_SHIPPING_ADDRESS_SCREEN");
	}
	
	public static void logOnboardingScaleShipBackClick() {
		MobilePlatformFactoryLocator
		.GetMobilePlatformFactory()
		.GetAnalytics()
		.logEvent("REG_ScaleShipped_Back",
				"click",
				"REG_SHIPPING_ADDRESS_SCREEN");
	}
	
	/**
	 * The three sleep entry events share the screen "SLP_ENTRY_SCREEN" and the All_SLP_ prefix, so
	 * only the suffix separates them in the recorded data.
	 */
	public static void logPapUsageError() {
		MobilePlatformFactoryLocator
		.GetMobilePlatformFactory()
		.GetAnalytics()
		.logEvent("All_SLP_PAPusageError",
				"click",
				"SLP_ENTRY_SCREEN");
	}
	
	public static void logPAPInfoOkClick() {
		MobilePlatformFactoryLocator
		.GetMobilePlatformFactory()
		.GetAnalytics()
		.logEvent("All_SLP_PAP_Info_OK",
				"click",
				"SLP_ENTRY_SCREEN");
	}
	
	public static void logPAPInfoClick() {
		MobilePlatformFactoryLocator
		.GetMobilePlatformFactory()
		.GetAnalytics()
		.logEvent("All_SLP_PAP_Info",
				"click",
				"SLP_ENTRY_SCREEN");
	}
	
	public static void logPasswordOrPinEvents(String eventName) {
		// This works like logOptumEvents: the caller picks the event name, and the trigger "click"
		// and screen "Login" are fixed for every call.
		MobilePlatformFactoryLocator
				.GetMobilePlatformFactory()
				.GetAnalytics()
				.logEvent(eventName,
						"click",
						"Login");
	}
	
	/**
	 * The profile photo events all report the screen "My_Profile", so the event name alone tells a
	 * picked picture, a taken photo and a cancel apart.
	 */
	public static void logProfileSelectPicture() {
		MobilePlatformFactoryLocator
				.GetMobilePlatformFactory()
				.GetAnalytics()
				.logEvent("All_Profile_SelectPicture",
						"click",
						"My_Profile");
	}
	
	public static void logProfileTakePhoto() {
		MobilePlatformFactoryLocator
				.GetMobilePlatformFactory()
				.GetAnalytics()
				.logEvent("All_Profile_TakePhoto",
						"click",
						"My_Profile");
	}
	
	public static void logProfilePhotoCancel() {
		MobilePlatformFactoryLocator
				.GetMobilePlatformFactory()
				.GetAnalytics()
				.logEvent("All_Profile_Photo_Cancel",
						"click",
						"My_Profile");
	}
	
	public static void logProfileDeleteView() {
		MobilePlatformFactoryLocator
				.GetMobilePlatformFactory()
				.GetAnalytics()
				.logEvent("ACC_DELETE_VIEW",
						"click",
						"My_Profile");
	}
	
	public static void logPinEntryViewForgotYourPinButtonClick()
	{
		MobilePlatformFactoryLocator
				.GetMobilePlatformFactory()
				.GetAnalytics()
				.logEvent("Login_ForgotYourPIN",
						"click",
						"PIN_Entry");
	}
	
	public static void logPinEntryFingerPrintClick()
	{
		MobilePlatformFactoryLocator
				.GetMobilePlatformFactory()
				.GetAnalytics()
				.logEvent("Login_FaceID_Enabled",
						"click",
						"PIN_Entry");
	}
	
	/**
	 * The 24-hour missed reminder and the regular reminder share the screen "Record_Medications"
	 * and differ only in the "_24hMissed" part of the event name.
	 */
	public static void logPush24hMedReminderRecord()
	{
		MobilePlatformFactoryLocator
				.GetMobilePlatformFactory()
				.GetAnalytics()
				.logEvent("Push_MedReminder_24hMissed_Record",
						"click",
						"Record_Medications");
	}
	
	public static void logPushMedReminderRecord()
	{
		MobilePlatformFactoryLocator
				.GetMobilePlatformFactory()
				.GetAnalytics()
				.logEvent("Push_MedReminder_Record",
						"click",
						"Record_Medications");
	}
	
	/**
	 * Abbreviated names such as "Mre_Settgs" are recorded exactly as written. Spelling them out
	 * would log a separate event name.
	 */
	public static void logOnClickOfSettings() {
		MobilePlatformFactoryLocator
				.GetMobilePlatformFactory()
				.GetAnalytics()
				.logEvent("Mre_Settgs",
						"click",
						"Settings");
	}
	
	public static void logOnReviewAdditionalConsentClick() {
		MobilePlatformFactoryLocator
				.GetMobilePlatformFactory()
				.GetAnalytics()
				.logEvent("Exis_Usr_rev_Con_msg",
						"click",
						"Home");
	}
	
	/**
	 * This shares the "Mre_Settgs" prefix with logOnClickOfSettings, so the two differ only by the
	 * "_Mnge_Con" suffix.
	 */
	public static void logOnClickOfManageConsent() {
		MobilePlatformFactoryLocator
				.GetMobilePlatformFactory()
				.GetAnalytics()
				.logEvent("Mre_Settgs_Mnge_Con",
						"click",
						"Settings");
	}
}
