package com.selritra.mobile.core.analytics;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;

/**
 * Static helpers that each send one predefined analytics event or screen log
 * through the platform's analytics service, covering onboarding consents,
 * VerioFlex and VerioReflect connection steps, TSB and TempoBGM flows, and
 * settings actions.
 */
public class AnalyticsUtil 
{
	
	//Obd_Add_Con_Mrt_Res_On	Consents
	public static void logONBCONSMarketResearchON(){
		// Each helper looks up the factory and its analytics service at call time and keeps
		// nothing, so whatever factory the locator holds at that moment receives the event. The
		// three arguments are the event name, the action ("click" or "auto") and the group; the
		// consent events go under the "Registration" group, not "Consents" as the comments above
		// them say.
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Obd_Add_Con_Mrt_Res_On", "click", "Registration");
	}
	
	
	//Obd_Add_Con_Mrtng_Off	Consents
	public static void logONBCONSMarketingOFF(){
		// The ON and OFF choices are separate event names, not one event with a value, so each
		// toggle state needs its own helper and its own literal.
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Obd_Add_Con_Mrtng_Off", "click","Registration");
	}
	
	//Obd_Add_Con_Mrtng_On	Consents
	public static void logONBCONSMarketingON(){
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Obd_Add_Con_Mrtng_On", "click", "Registration");
	}
	
	//Obd_Add_Con_Med_Res_Off	Consents
	public static void logONBCONSMedicalResearchOFF(){
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Obd_Add_Con_Med_Res_Off", "click", "Registration");
	}
	
	//Obd_Add_Con_Med_Res_On	Consents
	public static void logONBCONSMedicalResearchON(){
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Obd_Add_Con_Med_Res_On", "click", "Registration");
	}
	
	//Obd_Add_Con_Next	Consents
	public static void logONBCONSNextButtonClick(){
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Obd_Add_Con_Next", "click", "Registration");
	}
	
	//ONB_TBGM_Welcome	Device Pairing
	public static void logONBTBGMWelcome(){
		// Only this and the TSB welcome helper use logScreen, which takes just a name with no
		// action or group.
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logScreen("ONB_TBGM_Welcome");
	}
	
	//ONB_TSB_Welcome	Device Pairing
	public static void logONBTSBWelcome(){
		// The same literal is also the group of the TSB welcome Connect and Skip events further
		// down, so renaming it here without renaming there splits the screen from its button
		// events.
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logScreen("ONB_TSB_Welcome");
	}
	
	//All_BGM_VerioFlex_Connect	Glucose Meter Pairing	
	public static void logOTVFAccess(){
		// The connect entry, connect OK, pair fail and pair success events carry the
		// All_BGM_VerioFlex prefix, while the numbered steps carry All_VerioFlex_Connect; a report
		// filtering on one prefix sees only one of these sets.
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_BGM_VerioFlex_Connect", "click", "GLUCOSE_METER");
	}
	
	//All_VerioFlex_Connect_Back1	Glucose Meter Pairing
	public static void logOTVFBack1(){
		// The digit in the event name and in the method name is the step index within the
		// VerioFlex connect flow; keep them matched when adding steps.
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_VerioFlex_Connect_Back1", "click", "GLUCOSE_METER");
	}
	
	//All_VerioFlex_Connect_Back2	Glucose Meter Pairing
	public static void logOTVFBack2(){
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_VerioFlex_Connect_Back2", "click", "GLUCOSE_METER");
	}
	
	//All_VerioFlex_Connect_Back3	Glucose Meter Pairing
	public static void logOTVFBack3(){
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_VerioFlex_Connect_Back3", "click", "GLUCOSE_METER");
	}
	
	//All_VerioFlex_Connect_Cancel	Glucose Meter Pairing	
	 public static void logOTVFConnectCancel(){
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_VerioFlex_Connect_Cancel", "click", "GLUCOSE_METER");
	}
	 
	 //All_BGM_VerioFlex_Connect_OK	Glucose Meter Pairing
	 public static void logOTVFConnectOK(){
			// Sent with "auto", like the pair fail and success events, because it records an
			// outcome rather than a tap.
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_BGM_VerioFlex_Connect_OK", "auto", "GLUCOSE_METER");
	}
	 
	 //All_VerioFlex_Connect_TryAgain	Glucose Meter Pairing
	 public static void logOTVFConnectTryAgain(){
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_VerioFlex_Connect_TryAgain", "click", "GLUCOSE_METER");
	}
	
	//All_VerioFlex_Connect_Continue1	Glucose Meter Pairing
	 public static void logOTVFContinue1(){
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_VerioFlex_Connect_Continue1", "click", "GLUCOSE_METER");
	}
	 
	//All_VerioFlex_Connect_Continue2	Glucose Meter Pairing
	 public static void logOTVFContinue2(){
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_VerioFlex_Connect_Continue2", "click", "GLUCOSE_METER");
	}
	
	//All_VerioFlex_Connect_Pair	Glucose Meter Pairing
	 public static void logOTVFPair(){
			// The VerioFlex pair step is sent with "click".
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_VerioFlex_Connect_Pair", "click", "GLUCOSE_METER");
	}
	 
	//All_BGM_VerioFlex_PairFail	Glucose Meter Pairing
	 public static void logOTVFPairFail(){
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_BGM_VerioFlex_PairFail", "auto", "GLUCOSE_METER");
	}
	
	//All_BGM_VerioFlex_PairSucess	Glucose Meter Pairing
	 public static void logOTVFPairSuccess(){
			// The literal is what is sent, so renaming the method leaves the event unchanged,
			// while editing the literal sends a new event name. The literal here reads
			// "PairSucess".
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_BGM_VerioFlex_PairSucess", "auto", "GLUCOSE_METER");
	}
	 
	//All_VerioFlex_Connect_Skip1
	 public static void logOTVFSkip1(){
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_VerioFlex_Connect_Skip1", "click", "GLUCOSE_METER");
	}
	 
	//All_VerioFlex_Connect_Skip2	Glucose Meter Pairing
	 public static void logOTVFSkip2(){
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_VerioFlex_Connect_Skip2", "click", "GLUCOSE_METER");
	}
	 
	//All_VerioFlex_Connect_Skip3	Glucose Meter Pairing	
	 public static void logOTVFSkip3(){
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_VerioFlex_Connect_Skip3", "click", "GLUCOSE_METER");
	}
	 
	//All_BGM_VerioReflect_Connect	Glucose Meter Pairing	
	 public static void logOTVRAccess(){
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_BGM_VerioReflect_Connect", "click", "GLUCOSE_METER");
	}
	 
	//All_VerioReflect_Connect_Back1	Glucose Meter Pairing
	 public static void logOTVRBack1(){
			// VerioReflect steps run Back1 to Back5, Continue1 to Continue4 and Skip1 to Skip5;
			// the digit in the literal and in the method name must agree.
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_VerioReflect_Connect_Back1", "click", "GLUCOSE_METER");
	}
	
	//All_VerioReflect_Connect_Back2	Glucose Meter Pairing
	 public static void logOTVRBack2(){
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_VerioReflect_Connect_Back2", "click", "GLUCOSE_METER");
	}
	 
	//All_VerioReflect_Connect_Back3	Glucose Meter Pairing	
	 public static void logOTVRBack3(){
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_VerioReflect_Connect_Back3", "click", "GLUCOSE_METER");
	}
	 
	//All_VerioReflect_Connect_Back4	Glucose Meter Pairing	
	 public static void logOTVRBack4(){
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_VerioReflect_Connect_Back4", "click", "GLUCOSE_METER");
	}
	 
	//All_VerioReflect_Connect_Back5	Glucose Meter Pairing	
	 public static void logOTVRBack5(){
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_VerioReflect_Connect_Back5", "click", "GLUCOSE_METER");
	}
	
	//All_BGM_VerioReflect_Connect_OK	Glucose Meter Pairing	
	 public static void logOTVRConnectOK(){
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_BGM_VerioReflect_Connect_OK", "auto", "GLUCOSE_METER");
	}
	 
	//All_VerioReflect_Connect_Pair	Glucose Meter Pairing
	 public static void logOTVRConnectPair(){
			// Unlike the VerioFlex pair step, this pair event is sent with "auto", not "click".
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_VerioReflect_Connect_Pair", "auto", "GLUCOSE_METER");
	}
	 
	//All_VerioReflect_Connect_Continue1	Glucose Meter Pairing	
	 public static void logOTVRContinue1(){
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_VerioReflect_Connect_Continue1", "click", "GLUCOSE_METER");
	}
	 
	//All_VerioReflect_Connect_Continue2	Glucose Meter Pairing	
	 public static void logOTVRContinue2(){
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_VerioReflect_Connect_Continue2", "click", "GLUCOSE_METER");
	}
	
	//All_VerioReflect_Connect_Continue3	Glucose Meter Pairing	
	 public static void logOTVRContinue3(){
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_VerioReflect_Connect_Continue3", "click", "GLUCOSE_METER");
	}
	
	//All_VerioReflect_Connect_Continue4	Glucose Meter Pairing
	 public static void logOTVRContinue4(){
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_VerioReflect_Connect_Continue4", "click", "GLUCOSE_METER");
	}
	 
	//All_BGM_VerioReflect_PairFail	Glucose Meter Pairing	
	 public static void logOTVRPairFail(){
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_BGM_VerioReflect_PairFail", "auto", "GLUCOSE_METER");
	}
	
	//All_BGM_VerioReflect_PairSucess	Glucose Meter Pairing	
	 public static void logOTVRPairSuccess(){
			// As with VerioFlex, the literal sent reads "PairSucess", whatever the method is
			// called.
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_BGM_VerioReflect_PairSucess", "auto", "GLUCOSE_METER");
	}
	
	//All_VerioReflect_Connect_Skip1	Glucose Meter Pairing	
	 public static void logOTVRSkip1(){
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_VerioReflect_Connect_Skip1", "click", "GLUCOSE_METER");
	}
	
	//All_VerioReflect_Connect_Skip2	Glucose Meter Pairing	
	 public static void logOTVRSkip2(){
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_VerioReflect_Connect_Skip2", "click", "GLUCOSE_METER");
	}
	 
	//All_VerioReflect_Connect_Skip3	Glucose Meter Pairing	
	 public static void logOTVRSkip3(){
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_VerioReflect_Connect_Skip3", "click", "GLUCOSE_METER");
	}
	 
	//All_VerioReflect_Connect_Skip4	Glucose Meter Pairing	
	 public static void logOTVRSkip4(){
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_VerioReflect_Connect_Skip4", "click", "GLUCOSE_METER");
	}
	
	//All_VerioReflect_Connect_Skip5	Glucose Meter Pairing	
	 public static void logOTVRSkip5(){
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_VerioReflect_Connect_Skip5", "click", "GLUCOSE_METER");
	}
	 
	//Mre_Settgs_Mnge_Con_Back	Settings
	public static void logOnBackPressOfManageConsent(){
		// Settings events use "Settings" as their group, matching the comments above them.
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Mre_Settgs_Mnge_Con_Back", "click", "Settings");
	}
	
	//Mre_Settgs_Back	Settings
	/**
	 * this logs when user clicks back press on settings screen
	 */
	public static void logOnBackPressOfSettings(){
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Mre_Settgs_Back", "click", "Settings");
	}
	//All_TSB_SmartButton_Trouble1
	public static void logOnBoardingConnectTSBInstruction1HavingTroubleView(){
		// Having-trouble events use "auto" because they record that the hint was shown; the Next,
		// Skip and Connect taps on the same instruction use "click". The group is the instruction
		// screen name, so all events of one step share it.
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_TSB_SmartButton_Trouble1", "auto", "All_TSB_Instruction1");
	}
	//All_TSB_SmartButton_Next1
	public static void logOnBoardingConnectTSBInstruction1NextButtonClick(){
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_TSB_SmartButton_Next1", "click", "All_TSB_Instruction1");
	}
	//All_TSB_SmartButton_Skip1
	public static void logOnBoardingConnectTSBInstruction1SkipButtonClick(){
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_TSB_SmartButton_Skip1", "click", "All_TSB_Instruction1");
	}
	//All_TSB_SmartButton_Trouble2
	public static void logOnBoardingConnectTSBInstruction2HavingTroubleView(){
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_TSB_SmartButton_Trouble2", "auto", "All_TSB_Instruction2");
	}
	//All_TSB_SmartButton_Next2
	public static void logOnBoardingConnectTSBInstruction2NextButtonClick(){
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_TSB_SmartButton_Next2", "click", "All_TSB_Instruction2");
	}
	//All_TSB_SmartButton_Skip2
	public static void logOnBoardingConnectTSBInstruction2SkipButtonClick(){
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_TSB_SmartButton_Skip2", "click", "All_TSB_Instruction2");
	}
	//All_TSB_SmartButton_Connect3
	public static void logOnBoardingConnectTSBInstruction3ConnectSmartButtonButtonClick(){
		// Instruction 3 logs a Connect tap where instructions 1 and 2 log Next; the event name
		// carries the index 3 to match its group.
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_TSB_SmartButton_Connect3", "click", "All_TSB_Instruction3");
	}
	//All_TSB_SmartButton_Trouble3
	public static void logOnBoardingConnectTSBInstruction3HavingTroubleView(){
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_TSB_SmartButton_Trouble3", "auto", "All_TSB_Instruction3");
	}
	//All_TSB_SmartButton_Skip3
	public static void logOnBoardingConnectTSBInstruction3SkipButtonClick(){
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_TSB_SmartButton_Skip3", "click", "All_TSB_Instruction3");
	}
	//All_TSB_SmartButton_Back4
	public static void logOnBoardingConnectTSBSearchingResultBackButtonClick(){
		// The back event on the searching result screen carries index 4 in its name, although its
		// group is All_TSB_SearchingResult, not an instruction screen.
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_TSB_SmartButton_Back4", "click", "All_TSB_SearchingResult");
	}
	//All_TSB_BluetoothPairingFail_Cancel
	public static void logOnBoardingConnectTSBSearchingResultBluetoothPairingFailedCancelButtonClick(){
		// All Bluetooth pairing failure, multiple-device, not-found and unable-to-pair events
		// share the All_TSB_SearchingResult group, so they are told apart by event name alone.
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_TSB_BluetoothPairingFail_Cancel", "click", "All_TSB_SearchingResult");
	}
	//All_TSB_BluetoothPairingFail_TryAgain
	public static void logOnBoardingConnectTSBSearchingResultBluetoothPairingFailedTryAgainButtonClick(){
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_TSB_BluetoothPairingFail_TryAgain", "click", "All_TSB_SearchingResult");
	}
	//All_TSB_BluetoothPairingFailed_View
	public static void logOnBoardingConnectTSBSearchingResultBluetoothPairingFailedView(){
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_TSB_BluetoothPairingFailed_View", "auto", "All_TSB_SearchingResult");
	}

	//All_TSB_SmartButton_Pair
	public static void logOnBoardingConnectTSBSearchingResultConnectButtonClick(){
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_TSB_SmartButton_Pair", "click", "All_TSB_SearchingResult");
	}
	//All_TSB_SmartButton_Cancel
	public static void logOnBoardingConnectTSBSearchingResultMultipleDevicesFoundCancelButtonClick(){
		// Sent as All_TSB_SmartButton_Cancel, not under the MultipleDevicesFound prefix used by
		// its TryAgain and View siblings; a query on that prefix does not include it.
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_TSB_SmartButton_Cancel", "click", "All_TSB_SearchingResult");
	}
	//All_TSB_MultipleDevicesFound_TryAgain
	public static void logOnBoardingConnectTSBSearchingResultMultipleDevicesFoundTryAgainButtonClick(){
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_TSB_MultipleDevicesFound_TryAgain", "click", "All_TSB_SearchingResult");
	}	
	//	All_TSB_MultipleDevicesFound_View
	public static void logOnBoardingConnectTSBSearchingResultMultipleDevicesFoundView(){
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_TSB_MultipleDevicesFound_View", "auto", "All_TSB_SearchingResult");
	}
	
	// All_TSB_SmartButtonNotFound_Ok
	public static void logOnBoardingConnectTSBSearchingResultSmartButtonNotFoundOkButtonClick(){
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_TSB_SmartButtonNotFound_Ok", "click", "All_TSB_SearchingResult");
	}
	//All_TSB_SmartButtonNotFound_View
	public static void logOnBoardingConnectTSBSearchingResultSmartButtonNotFoundView(){
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_TSB_SmartButtonNotFound_View", "auto", "All_TSB_SearchingResult");
	}
	//All_TSB_Unabletopair_Ok
	public static void logOnBoardingConnectTSBSearchingResultUnabletopairOkButtonClick(){
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_TSB_Unabletopair_Ok", "click", "All_TSB_SearchingResult");
	}
	//All_TSB_Unabletopair_View
	public static void logOnBoardingConnectTSBSearchingResultUnabletopairView(){
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_TSB_Unabletopair_View", "auto", "All_TSB_SearchingResult");
	}
	
	//All_TSB_video_continue
	public static void logOnBoardingConnectTSBVideoContinueButtonClick(){
		// The video Continue event is grouped under All_TSB_Instruction1, the same group as the
		// first instruction's Next, Skip and trouble events.
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_TSB_video_continue", "click", "All_TSB_Instruction1");
	}
	
	//All_TSB_SmartButton_Back
	public static void logOnBoardingConnectTSBSuccessBackButtonClick(){
		// Both success screen events go under the All_TSB_Success group.
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_TSB_SmartButton_Back", "click", "All_TSB_Success");
	}
	
	//All_TSB_SmartButton_AddMedication
	public static void logOnBoardingConnectTSBSuccessAddMedicationButtonClick(){
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_TSB_SmartButton_AddMedication", "click", "All_TSB_Success");
	}
	
	//All_TSB_Pair_Connect
	public static void logOnBoardingConnectTSBWelcomeConnectSmartButtonButtonClick(){
		// Grouped under ONB_TSB_Welcome, the same string logONBTSBWelcome sends as a screen name.
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_TSB_Pair_Connect", "click", "ONB_TSB_Welcome");
	}
	
	//All_TSB_Pair_Skip
	public static void logOnBoardingConnectTSBWelcomeSkipButtonClick(){
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_TSB_Pair_Skip", "click", "ONB_TSB_Welcome");
	}
	
	//All_BGM_TBGM_Back5	Glucose Meter Pairing	
	public static void logOnBoardingConnectTempoBGMeteInstruction5BackButtonClick(){
		// TBGM events use the All_BGM_TBGM prefix and an All_TBGM_InstructionN group; the digit in
		// the event name and the group digit must be the same, here 5.
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_BGM_TBGM_Back5", "click", "All_TBGM_Instruction5");
	}

	//	All_BGM_TBGM_Next2	Glucose Meter Pairing	
	public static void logOnBoardingConnectTempoBGMeterInstruction2NextButtonClick(){
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_BGM_TBGM_Next2", "click", "All_TBGM_Instruction2");
	}
	//All_BGM_TBGM_Next1	Glucose Meter Pairing	
		public static void logOnBoardingConnectTempoBGMeterInstruction1NextButtonClick(){
			// Instructions 1 and 2 log a Next tap; every TBGM instruction from 1 to 5 logs a Skip
			// tap and a having-trouble view, and every one logs a Back tap.
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_BGM_TBGM_Next1", "click", "All_TBGM_Instruction1");
		}
	// All_BGM_TBGM_Back1	TBGM Pairing	 
	public static void logOnBoardingConnectTempoBGMeteInstruction1BackButtonClick(){
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_BGM_TBGM_Back1","click", "All_TBGM_Instruction1");
	}
	// All_BGM_TBGM_Trouble1	TBGM Pairing
	public static void logOnBoardingConnectTempoBGMeteInstruction1HavingTroubleView(){
		// Having-trouble views are sent with "auto"; Back, Next and Skip taps are sent with
		// "click".
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_BGM_TBGM_Trouble1","auto", "All_TBGM_Instruction1");
	}
	// All_BGM_TBGM_Skip1 TBGM Pairing
	public static void logOnBoardingConnectTempoBGMeteInstruction1SkipButtonClick(){
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_BGM_TBGM_Skip1", "click", "All_TBGM_Instruction1");
	}
	
	
	// All_BGM_TBGM_Back2	TBGM Pairing	 
		public static void logOnBoardingConnectTempoBGMeteInstruction2BackButtonClick(){
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_BGM_TBGM_Back2","click", "All_TBGM_Instruction2");
		}
	// All_BGM_TBGM_Trouble2	TBGM Pairing
	public static void logOnBoardingConnectTempoBGMeteInstruction2HavingTroubleView(){
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_BGM_TBGM_Trouble2","auto", "All_TBGM_Instruction2");
	}
	// All_BGM_TBGM_Skip2	TBGM Pairing
	public static void logOnBoardingConnectTempoBGMeteInstruction2SkipButtonClick(){
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_BGM_TBGM_Skip2", "click", "All_TBGM_Instruction2");
	}
	
	
	// All_BGM_TBGM_Back3	TBGM Pairing	 
		public static void logOnBoardingConnectTempoBGMeteInstruction3BackButtonClick(){
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_BGM_TBGM_Back3","click", "All_TBGM_Instruction3");
		}
	// All_BGM_TBGM_Trouble3	TBGM Pairing
	public static void logOnBoardingConnectTempoBGMeteInstruction3HavingTroubleView(){
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_BGM_TBGM_Trouble3","auto", "All_TBGM_Instruction3");
	}
	// All_BGM_TBGM_Skip3	TBGM Pairing
	public static void logOnBoardingConnectTempoBGMeteInstruction3SkipButtonClick(){
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_BGM_TBGM_Skip3", "click", "All_TBGM_Instruction3");
	}
	
	
	// All_BGM_TBGM_Back4	TBGM Pairing	 
		public static void logOnBoardingConnectTempoBGMeteInstruction4BackButtonClick(){
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_BGM_TBGM_Back4","click", "All_TBGM_Instruction4");
		}
	// All_BGM_TBGM_Trouble4	TBGM Pairing
	public static void logOnBoardingConnectTempoBGMeteInstruction4HavingTroubleView(){
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_BGM_TBGM_Trouble4","auto", "All_TBGM_Instruction4");
	}
	// All_BGM_TBGM_Skip4	TBGM Pairing
	public static void logOnBoardingConnectTempoBGMeteInstruction4SkipButtonClick(){
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_BGM_TBGM_Skip4", "click", "All_TBGM_Instruction4");
	}
	
	
	// All_BGM_TBGM_Trouble5	TBGM Pairing	 
		public static void logOnBoardingConnectTempoBGMeteInstruction5HavingTroubleView(){
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_BGM_TBGM_Trouble5","auto", "All_TBGM_Instruction5");
		}
	
	// All_BGM_TBGM_Skip5	TBGM Pairing
		public static void logOnBoardingConnectTempoBGMeteInstruction5SkipButtonClick(){
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_BGM_TBGM_Skip5", "click", "All_TBGM_Instruction5");
		}

}
