package com.selritra.mobile.core.analytics;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;

/**
 * Static helpers that each log one analytics click or auto event for connected
 * devices and health trackers, delegating to the analytics service of the
 * mobile platform factory.
 */
public class AnalyticsUtil {
	
	/// CDGM - RACG
	
	public static void logCDGM_RACG_Continue1()
	{

		// The factory and its analytics service are fetched again on every call, and nothing is
		// cached in this class. A null factory or a null analytics service throws
		// NullPointerException back to the caller. The same applies to every method below.
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_RACG_Connect_Continue1", "click", "GLUCOSE_METER");
	}

	public static void logCDGM_RACG_PairSuccess()
	{
		// The sent name spells "PairSucess", not "PairSuccess" as in the method name. Every
		// pair-success and connect-success event in this class uses that same spelling. Changing
		// the string here alone would record one kind of event under two different names.
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_BGM_RACG_PairSucess", "click", "GLUCOSE_METER");
	}

	public static void logCDGM_RACG_PairFail()
	{
		// A failed pairing is also sent as "click", the same as the success event.
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_BGM_RACG_PairFail", "click", "GLUCOSE_METER");
	}

	/// CDGM - RACI

	public static void logCDGM_RACI_PairSuccess()
	{
		// This group's pair results follow the same "All_BGM_<group>_<result>" form as the group
		// above.
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_BGM_RACI_PairSucess", "click", "GLUCOSE_METER");
	}

	public static void logCDGM_RACI_PairFail()
	{
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_BGM_RACI_PairFail", "click", "GLUCOSE_METER");
	}

	public static void logCDGM_RACI_Continue1()
	{
		// Continue1, Back1 and Back2 are separate event names. Nothing but the trailing digit
		// tells them apart, and no other argument is passed.
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_RACI_Connect_Continue1", "click", "GLUCOSE_METER");
	}

	public static void logCDGM_RACI_Back1()
	{
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_RACI_Connect_Back1", "click", "GLUCOSE_METER");
	}

	public static void logCDGM_RACI_Back2()
	{
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_RACI_Connect_Back2", "click", "GLUCOSE_METER");
	}

	public static void logCDGM_RACI_Connect()
	{
		// Only the two Connect methods of the glucose meter groups send "auto" instead of "click".
		// Keep that second argument when using this method as a template.
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_BGM_RACI_Connect", "auto", "GLUCOSE_METER");
	}

	/// CDGM - RocheAviva
	
	public static void logCDGM_RocheAviva_PairSuccess()
	{
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_BGM_RocheAviva_PairSucess", "click", "GLUCOSE_METER");
	}

	public static void logCDGM_RocheAviva_PairFail()
	{
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_BGM_RocheAviva_PairFail", "click", "GLUCOSE_METER");
	}

	public static void logCDGM_RocheAviva_Continue1()
	{
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_RocheAviva_Connect_Continue1", "click", "GLUCOSE_METER");
	}

	public static void logCDGM_RocheAviva_Back1()
	{
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_RocheAviva_Connect_Back1", "click", "GLUCOSE_METER");
	}

	public static void logCDGM_RocheAviva_Back2() {
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_RocheAviva_Connect_Back2", "click", "GLUCOSE_METER");
	}

	public static void logCDGM_RocheAviva_Connect()
	{
		// This sends "auto" like the other Connect method, not "click" like the rest of this
		// group.
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_BGM_RocheAviva_Connect", "auto", "GLUCOSE_METER");
	}

	/// CD - HFT => Health And Fitness Tracker

	public static void logCDHFTAccess()
	{
		// This uses the prefix "CD_HFT" where every tracker event below uses "All_HFT". The
		// category is the same "Health_And_Fitness_Tracker" string.
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("CD_HFT_Connect_HFTrackers", "click", "Health_And_Fitness_Tracker");
	}

	///  Strava - START ///
	
	public static void logCDHFTStravaConnect() {
		// Each tracker group below sends the same eight actions: Connect, Yes, Cancel1, Cancel2,
		// ConnectSucess_OK, ConnectFail, Disconnect and Continue. All are sent as "click" under
		// "Health_And_Fitness_Tracker", in the form "All_HFT_<tracker>_<action>". A group added
		// here needs the full set in that form to line up with the others.
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_HFT_Strava_Connect", "click", "Health_And_Fitness_Tracker");
	}

	public static void logCDHFTStravaYes() {
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_HFT_Strava_Yes", "click", "Health_And_Fitness_Tracker");
	}
	
	public static void logCDHFTStravaCancel1() {
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_HFT_Strava_Cancel1", "click", "Health_And_Fitness_Tracker");
	}

	public static void logCDHFTStravaCancel2() {
		// Cancel1 and Cancel2 differ only in the trailing digit of the event string. The caller
		// picks the method, and nothing here checks which one applies.
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_HFT_Strava_Cancel2", "click", "Health_And_Fitness_Tracker");
	}
	
	public static void logCDHFTStravaConnectSuccessOk() {
		// The method name ends in "Ok", but the sent action is "ConnectSucess_OK". Every tracker
		// group shares that spelling and casing.
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_HFT_Strava_ConnectSucess_OK", "click", "Health_And_Fitness_Tracker");
	}
	
	public static void logCDHFTStravaConnectFail() {
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_HFT_Strava_ConnectFail", "click", "Health_And_Fitness_Tracker");
	}
	
	public static void logCDHFTStravaDisconnect() {
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_HFT_Strava_Disconnect", "click", "Health_And_Fitness_Tracker");
	}

	
	public static void logCDHFTStravaContinue() {
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_HFT_Strava_Continue", "click", "Health_And_Fitness_Tracker");
	}
	
	/// Strava - END
	
	/// Samsung - START
	
	public static void logCDHFTSHealthConnect() {
		// This group's tracker segment is "SHealth", and all eight of its event strings use it.
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_HFT_SHealth_Connect", "click", "Health_And_Fitness_Tracker");
	}
	
	public static void logCDHFTSHealthCancel1() {
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_HFT_SHealth_Cancel1", "click", "Health_And_Fitness_Tracker");
	}

	public static void logCDHFTSHealthCancel2() {
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_HFT_SHealth_Cancel2", "click", "Health_And_Fitness_Tracker");
	}
	
	public static void logCDHFTSHealthConnectSuccessOk() {
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_HFT_SHealth_ConnectSucess_OK", "click", "Health_And_Fitness_Tracker");
	}
	
	public static void logCDHFTSHealthConnectFail() {
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_HFT_SHealth_ConnectFail", "click", "Health_And_Fitness_Tracker");
	}

	public static void logCDHFTSHealthYes() {
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_HFT_SHealth_Yes", "click", "Health_And_Fitness_Tracker");
	}
	
	public static void logCDHFTSHealthDisconnect() {
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_HFT_SHealth_Disconnect", "click", "Health_And_Fitness_Tracker");
	}

	
	public static void logCDHFTSHealthContinue() {
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_HFT_SHealth_Continue", "click", "Health_And_Fitness_Tracker");
	}	

	/// Samsung - END
	
	/// Google - START
	
	public static void logCDHFTGoogleConnect() {
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_HFT_Google_Connect", "click", "Health_And_Fitness_Tracker");
	}
	
	
	public static void logCDHFTGoogleYes() {
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_HFT_Google_Yes", "click", "Health_And_Fitness_Tracker");
	}
	
	
	public static void logCDHFTGoogleCancel1() {
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_HFT_Google_Cancel1", "click", "Health_And_Fitness_Tracker");
	}

	public static void logCDHFTGoogleCancel2() {
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_HFT_Google_Cancel2", "click", "Health_And_Fitness_Tracker");
	}
	
	public static void logCDHFTGoogleConnectSuccessOk() {
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_HFT_Google_ConnectSucess_OK", "click", "Health_And_Fitness_Tracker");
	}
	
	public static void logCDHFTGoogleConnectFail() {
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_HFT_Google_ConnectFail", "click", "Health_And_Fitness_Tracker");
	}
	
	public static void logCDHFTGoogleDisconnect() {
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_HFT_Google_Disconnect", "click", "Health_And_Fitness_Tracker");
	}

	
	public static void logCDHFTGoogleContinue() {
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_HFT_Google_Continue", "click", "Health_And_Fitness_Tracker");
	}	

	
	/// Google - END

	/// HealthConnect - START
	
	public static void logCDHFTHealthConnectConnect() {
		// The tracker segment here is "HealthConnect". The doubled "Connect" in these method and
		// event names is that segment followed by the Connect action.
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_HFT_HealthConnect_Connect", "click", "Health_And_Fitness_Tracker");
	}
	
	
	public static void logCDHFTHealthConnectYes() {
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_HFT_HealthConnect_Yes", "click", "Health_And_Fitness_Tracker");
	}
	
	
	public static void logCDHFTHealthConnectCancel1() {
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_HFT_HealthConnect_Cancel1", "click", "Health_And_Fitness_Tracker");
	}

	public static void logCDHFTHealthConnectCancel2() {
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_HFT_HealthConnect_Cancel2", "click", "Health_And_Fitness_Tracker");
	}
	
	/**
	 * This method name ends in "OK", where the matching methods of the other groups end in "Ok".
	 * Java names are case-sensitive, so callers must use this exact casing.
	 */
	public static void logCDHFTHealthConnectConnectSuccessOK() {
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_HFT_HealthConnect_ConnectSucess_OK", "click", "Health_And_Fitness_Tracker");
	}
	
	public static void logCDHFTHealthConnectConnectFail() {
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_HFT_HealthConnect_ConnectFail", "click", "Health_And_Fitness_Tracker");
	}
	
	public static void logCDHFTHealthConnectDisconnect() {
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_HFT_HealthConnect_Disconnect", "click", "Health_And_Fitness_Tracker");
	}

	public static void logCDHFTHealthConnectContinue() {
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_HFT_HealthConnect_Continue", "click", "Health_And_Fitness_Tracker");
	}	


	/// HealthConnect - END
	
	/// Apple - START
	public static void logCDHFTAppleConnect() {
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_HFT_Apple_Connect", "click", "Health_And_Fitness_Tracker");
	}
	
	
	public static void logCDHFTAppleYes() {
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_HFT_Apple_Yes", "click", "Health_And_Fitness_Tracker");
	}
	
	
	public static void logCDHFTAppleCancel1() {
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_HFT_Apple_Cancel1", "click", "Health_And_Fitness_Tracker");
	}

	public static void logCDHFTAppleCancel2() {
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_HFT_Apple_Cancel2", "click", "Health_And_Fitness_Tracker");
	}
	
	public static void logCDHFTAppleConnectSuccessOk() {
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_HFT_Apple_ConnectSucess_OK", "click", "Health_And_Fitness_Tracker");
	}
	
	public static void logCDHFTAppleConnectFail() {
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_HFT_Apple_ConnectFail", "click", "Health_And_Fitness_Tracker");
	}
	
	public static void logCDHFTAppleDisconnect() {
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_HFT_Apple_Disconnect", "click", "Health_And_Fitness_Tracker");
	}

	
	public static void logCDHFTAppleContinue() {
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_HFT_Apple_Continue", "click", "Health_And_Fitness_Tracker");
	}	

	/// Apple - END
	
	/// Misfit - START
	
	public static void logCDHFTMisfitConnect() {
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_HFT_Misfit_Connect", "click", "Health_And_Fitness_Tracker");
	}
	
	
	public static void logCDHFTMisfitYes() {
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_HFT_Misfit_Yes", "click", "Health_And_Fitness_Tracker");
	}
	
	
	public static void logCDHFTMisfitCancel1() {
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_HFT_Misfit_Cancel1", "click", "Health_And_Fitness_Tracker");
	}

	public static void logCDHFTMisfitCancel2() {
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_HFT_Misfit_Cancel2", "click", "Health_And_Fitness_Tracker");
	}
	
	public static void logCDHFTMisfitConnectSuccessOk() {
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_HFT_Misfit_ConnectSucess_OK", "click", "Health_And_Fitness_Tracker");
	}
	
	public static void logCDHFTMisfitConnectFail() {
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_HFT_Misfit_ConnectFail", "click", "Health_And_Fitness_Tracker");
	}
	
	public static void logCDHFTMisfitDisconnect() {
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_HFT_Misfit_Disconnect", "click", "Health_And_Fitness_Tracker");
	}

	
	public static void logCDHFTMisfitContinue() {
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_HFT_Misfit_Continue", "click", "Health_And_Fitness_Tracker");
	}	

	
	/// Misfit - END
	
	/// Fitbit - START
	
	public static void logCDHFTFitbitConnect() {
		// The tracker segment is lowercase "fitbit" in all eight event strings of this group,
		// while the method names use "Fitbit". The strings are sent exactly as written, case
		// included.
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_HFT_fitbit_Connect", "click", "Health_And_Fitness_Tracker");
	}
	
	public static void logCDHFTFitbitYes() {
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_HFT_fitbit_Yes", "click", "Health_And_Fitness_Tracker");
	}
	
	public static void logCDHFTFitbitCancel1() {
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_HFT_fitbit_Cancel1", "click", "Health_And_Fitness_Tracker");
	}

	public static void logCDHFTFitbitCancel2() {
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_HFT_fitbit_Cancel2", "click", "Health_And_Fitness_Tracker");
	}
	
	public static void logCDHFTFitbitConnectSuccessOk() {
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_HFT_fitbit_ConnectSucess_OK", "click", "Health_And_Fitness_Tracker");
	}
	
	public static void logCDHFTFitbitConnectFail() {
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_HFT_fitbit_ConnectFail", "click", "Health_And_Fitness_Tracker");
	}
	
	public static void logCDHFTFitbitDisconnect() {
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_HFT_fitbit_Disconnect", "click", "Health_And_Fitness_Tracker");
	}

	
	public static void logCDHFTFitbitContinue() {
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_HFT_fitbit_Continue", "click", "Health_And_Fitness_Tracker");
	}	


	/// Fitbit - END
	
	/// Polar - START
	
	public static void logCDHFTPolarConnect() {
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_HFT_Polar_Connect", "click", "Health_And_Fitness_Tracker");
	}
	
	
	public static void logCDHFTPolarYes() {
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_HFT_Polar_Yes", "click", "Health_And_Fitness_Tracker");
	}
	
	
	public static void logCDHFTPolarCancel1() {
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_HFT_Polar_Cancel1", "click", "Health_And_Fitness_Tracker");
	}

	public static void logCDHFTPolarCancel2() {
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_HFT_Polar_Cancel2", "click", "Health_And_Fitness_Tracker");
	}
	
	public static void logCDHFTPolarConnectSuccessOk() {
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_HFT_Polar_ConnectSucess_OK", "click", "Health_And_Fitness_Tracker");
	}
	
	public static void logCDHFTPolarConnectFail() {
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_HFT_Polar_ConnectFail", "click", "Health_And_Fitness_Tracker");
	}
	
	public static void logCDHFTPolarDisconnect() {
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_HFT_Polar_Disconnect", "click", "Health_And_Fitness_Tracker");
	}

	
	public static void logCDHFTPolarContinue() {
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_HFT_Polar_Continue", "click", "Health_And_Fitness_Tracker");
	}	


	/// Polar - END
	

	/// Garmin - START
	
	public static void logCDHFTGarminConnect() {
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_HFT_Garmin_Connect", "click", "Health_And_Fitness_Tracker");
	}
	
	public static void logCDHFTGarminYes() {
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_HFT_Garmin_Yes", "click", "Health_And_Fitness_Tracker");
	}
	
	public static void logCDHFTGarminCancel1() {
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_HFT_Garmin_Cancel1", "click", "Health_And_Fitness_Tracker");
	}

	public static void logCDHFTGarminCancel2() {
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_HFT_Garmin_Cancel2", "click", "Health_And_Fitness_Tracker");
	}
	
	public static void logCDHFTGarminConnectSuccessOk() {
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_HFT_Garmin_ConnectSucess_OK", "click", "Health_And_Fitness_Tracker");
	}

	public static void logCDHFTGarminConnectFail() {
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_HFT_Garmin_ConnectFail", "click", "Health_And_Fitness_Tracker");
	}
	
	public static void logCDHFTGarminDisconnect() {
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_HFT_Garmin_Disconnect", "click", "Health_And_Fitness_Tracker");
	}

	public static void logCDHFTGarminContinue() {
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_HFT_Garmin_Continue", "click", "Health_And_Fitness_Tracker");
	}	

	/// Garmin - END
	
	/// Skip HFT - START
	public static void logCDHFTPairSkip() {
		// The skip event is sent under the category "Connections_And_Devices". Every other HFT
		// event here uses "Health_And_Fitness_Tracker".
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_HFT_Pair_Skip", "click", "Connections_And_Devices");
	}	

	/// Skip HFT - END


}
