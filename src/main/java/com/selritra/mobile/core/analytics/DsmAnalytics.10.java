package com.selritra.mobile.core.analytics;

/**
 * Holds the analytics event names as string constants. Fields in an interface are implicitly
 * public, static and final, and literals like these are compile-time constants, so each value is
 * copied into calling classes at build time. A changed value reaches a caller only when that
 * caller is recompiled.
 */
public final class DsmAnalytics {

    /** Names of the analytics events. */
    public interface Event {
	/**
	 * The constant name is only for code; the string value is the event name that gets recorded.
	 * Renaming a constant changes nothing recorded, but editing a value records a different event.
	 * Every value in this interface is distinct, and a repeated value would make two events
	 * impossible to tell apart.
	 */
	public static final String ONBOARDING_METER_ORDER_BUTTONCLICK = "OnBoarding_MeterOrderButtonClick";
	public static final String ONBOARDING_ADDMEDICATION_MEDSADDSUCCESS = "OnBoarding_AddMedication_MedsAddSuccess";
	public static final String ONBOARDING_ADDMEDICATION_MEDSADDINGSKIP = "OnBoarding_AddMedication_MedsAddingSkip";
	public static final String ONBOARDING_STRIP_SUBSCRIPTION_SUBSCRIBE_BUTTON_CLICK = "OnBoarding_Strip_subscription_Subscribe_button_click";
	public static final String ONBOARDING_CREATE_STRIP_SUBSCRIPTION_SUCCESS = "OnBoarding_Create_Strip_subscription_Success";
	public static final String ONBOARDING_ADDNEWENTRY_SKIPPED = "OnBoarding_AddNewEntry_Skipped";

	/**
	 * Values for the Skip, Next and Trouble buttons end in the instruction step number, 1 to 5.
	 * The step in the constant name and the digit in the value must change together when steps are
	 * added or reordered.
	 */
	public static final String ONBOARDING_CONNECTTEMPOBGMETER_INSTRUCTION1_SKIP_BUTTON_CLICK = "All_BGM_TBGM_Skip1";
	public static final String ONBOARDING_CONNECTTEMPOBGMETER_INSTRUCTION1_NEXT_BUTTON_CLICK = "All_BGM_TBGM_Next1";
	public static final String ONBOARDING_CONNECTTEMPOBGMETER_INSTRUCTION1_BACK_BUTTON_CLICK = "All_BGM_TBGM_Back1";
	public static final String ONBOARDING_CONNECTTEMPOBGMETER_INSTRUCTION2_SKIP_BUTTON_CLICK = "All_BGM_TBGM_Skip2";
	public static final String ONBOARDING_CONNECTTEMPOBGMETER_INSTRUCTION2_NEXT_BUTTON_CLICK = "All_BGM_TBGM_Next2";
	public static final String ONBOARDING_CONNECTTEMPOBGMETER_INSTRUCTION3_SKIP_BUTTON_CLICK = "All_BGM_TBGM_Skip3";
	public static final String ONBOARDING_CONNECTTEMPOBGMETER_INSTRUCTION3_NEXT_BUTTON_CLICK = "All_BGM_TBGM_Next3";
	public static final String ONBOARDING_CONNECTTEMPOBGMETER_INSTRUCTION4_SKIP_BUTTON_CLICK = "All_BGM_TBGM_Skip4";
	public static final String ONBOARDING_CONNECTTEMPOBGMETER_INSTRUCTION4_NEXT_BUTTON_CLICK = "All_BGM_TBGM_Next4";
	public static final String ONBOARDING_CONNECTTEMPOBGMETER_INSTRUCTION5_SKIP_BUTTON_CLICK = "All_BGM_TBGM_Skip5";
	public static final String ONBOARDING_CONNECTTEMPOBGMETER_INSTRUCTION5_NEXT_BUTTON_CLICK = "All_BGM_TBGM_Next5";
	/**
	 * The PIN step continues the value numbering as step 6 and has no label of its own in the
	 * value. A step added after it must use 7 to keep the values distinct.
	 */
	public static final String ONBOARDING_CONNECTTEMPOBGMETER_PIN_INSTRUCTION_NEXT_BUTTON_CLICK = "All_BGM_TBGM_Next6";

	public static final String ONBOARDING_ADDNEWENTRY_MULTICATEGORIES = "OnBoarding_AddNewEntry_MultiCategories";
	public static final String ONBOARDING_BGREMINDER_SKIPPED = "OnBoarding_BgReminder_Skipped";
	public static final String ONBOARDING_BGREMINDER_TURNEDON = "OnBoarding_BgReminder_TurnedOn";
	/**
	 * Name prefixes and value prefixes follow separate schemes. An ONBOARDING constant may record
	 * a value starting with OnBoarding, ONB, All or REG.
	 */
	public static final String ONBOARDING_TEMPOBGMETER_READYTOSTART_OK_BUTTON_CLICK = "ONB_TempoSmart_Ready_OK";
	public static final String ONBOARDING_CONNECTTEMPOBGMETER_INSTRUCTION1_HAVINGTROUBLE_VIEW = "All_BGM_TBGM_Trouble1";
	public static final String ONBOARDING_CONNECTTEMPOBGMETER_INSTRUCTION2_HAVINGTROUBLE_VIEW = "All_BGM_TBGM_Trouble2";
	public static final String ONBOARDING_CONNECTTEMPOBGMETER_INSTRUCTION3_HAVINGTROUBLE_VIEW = "All_BGM_TBGM_Trouble3";
	public static final String ONBOARDING_CONNECTTEMPOBGMETER_INSTRUCTION4_HAVINGTROUBLE_VIEW = "All_BGM_TBGM_Trouble4";
	public static final String ONBOARDING_CONNECTTEMPOBGMETER_INSTRUCTION5_HAVINGTROUBLE_VIEW = "All_BGM_TBGM_Trouble5";
	public static final String ONBOARDING_CONNECTTEMPOBGMETER_WELCOME_SKIP_BUTTON_CLICK = "ONB_TBGM_Skip";
	public static final String ONBOARDING_CONNECTTEMPOBGMETER_WELCOME_CONNECT_BUTTON_CLICK = "ONB_TBGM_Connect";
	public static final String ONBOARDING_TEMPOBGMETER_SUCCESS_OK_BUTTON_CLICK = "All_TBGM_Success_OK";
	public static final String ONBOARDING_TEMPOBGMETER_SUCCESS_BACK_BUTTON_CLICK = "All_TBGM_Success_Back";
	public static final String ONBOARDING_CONNECTTSB_WELCOME_SKIP_BUTTON_CLICK = "All_TSB_Pair_Skip";
	public static final String ONBOARDING_CONNECTTSB_WELCOME_CONNECTSMARTBUTTON_BUTTON_CLICK = "All_TSB_Pair_Connect";
	/**
	 * The smart-button steps are numbered 1 to 3 in their values. Step 3 records Connect3 rather
	 * than Next3.
	 */
	public static final String ONBOARDING_CONNECTTSB_INSTRUCTION1_NEXT_BUTTON_CLICK = "All_TSB_SmartButton_Next1";
	public static final String ONBOARDING_CONNECTTSB_INSTRUCTION1_HAVINGTROUBLE_VIEW = "All_TSB_SmartButton_Trouble1";
	public static final String ONBOARDING_CONNECTTSB_INSTRUCTION1_SKIP_BUTTON_CLICK = "All_TSB_SmartButton_Skip1";
	public static final String ONBOARDING_CONNECTTSB_INSTRUCTION2_NEXT_BUTTON_CLICK = "All_TSB_SmartButton_Next2";
	public static final String ONBOARDING_CONNECTTSB_INSTRUCTION2_HAVINGTROUBLE_VIEW = "All_TSB_SmartButton_Trouble2";
	public static final String ONBOARDING_CONNECTTSB_INSTRUCTION2_SKIP_BUTTON_CLICK = "All_TSB_SmartButton_Skip2";
	public static final String ONBOARDING_CONNECTTSB_INSTRUCTION3_CONNECTSMARTBUTTON_BUTTON_CLICK = "All_TSB_SmartButton_Connect3";
	public static final String ONBOARDING_CONNECTTSB_INSTRUCTION3_HAVINGTROUBLE_VIEW = "All_TSB_SmartButton_Trouble3";
	public static final String ONBOARDING_CONNECTTSB_INSTRUCTION3_SKIP_BUTTON_CLICK = "All_TSB_SmartButton_Skip3";
	public static final String ONBOARDING_CONNECTTSB_SEARCHINGRESULT_CONNECT_BUTTON_CLICK = "All_TSB_SmartButton_Pair";
	/**
	 * The back button on the search result screen records suffix 4, which follows the three
	 * numbered instruction steps before it.
	 */
	public static final String ONBOARDING_CONNECTTSB_SEARCHINGRESULT_BACK_BUTTON_CLICK = "All_TSB_SmartButton_Back4";
	public static final String ONBOARDING_CONNECTTSB_SEARCHINGRESULT_UNABLETOPAIR_VIEW = "All_TSB_Unabletopair_View";
	public static final String ONBOARDING_CONNECTTSB_SEARCHINGRESULT_UNABLETOPAIR_OK_BUTTON_CLICK = "All_TSB_Unabletopair_Ok";
	public static final String ONBOARDING_CONNECTTSB_SEARCHINGRESULT_SMARTBUTTONNOTFOUND_VIEW = "All_TSB_SmartButtonNotFound_View";
	public static final String ONBOARDING_CONNECTTSB_SEARCHINGRESULT_SMARTBUTTONNOTFOUND_OK_BUTTON_CLICK = "All_TSB_SmartButtonNotFound_Ok";
	public static final String ONBOARDING_CONNECTTSB_SEARCHINGRESULT_MULTIPLEDEVICESFOUND_VIEW = "All_TSB_MultipleDevicesFound_View";
	public static final String ONBOARDING_CONNECTTSB_SEARCHINGRESULT_MULTIPLEDEVICESFOUND_TRYAGAIN_BUTTON_CLICK = "All_TSB_MultipleDevicesFound_TryAgain";
	/**
	 * This value uses the SmartButton prefix, not the MultipleDevicesFound prefix of its
	 * neighbours. The recorded value is what queries match on, so it stays as written.
	 */
	public static final String ONBOARDING_CONNECTTSB_SEARCHINGRESULT_MULTIPLEDEVICESFOUND_CANCEL_BUTTON_CLICK = "All_TSB_SmartButton_Cancel";
	public static final String ONBOARDING_CONNECTTSB_SEARCHINGRESULT_BLUETOOTHPAIRINGFAILED_VIEW = "All_TSB_BluetoothPairingFailed_View";
	public static final String ONBOARDING_CONNECTTSB_SEARCHINGRESULT_BLUETOOTHPAIRINGFAILED_TRYAGAIN_BUTTON_CLICK = "All_TSB_BluetoothPairingFail_TryAgain";
	public static final String ONBOARDING_CONNECTTSB_SEARCHINGRESULT_BLUETOOTHPAIRINGFAILED_CANCEL_BUTTON_CLICK = "All_TSB_BluetoothPairingFail_Cancel";
	public static final String ONBOARDING_CONNECTTSB_SEARCHINGRESULT_PAIRINGREQUESTALERT_VIEW = "All_TSB_PairRequestAlert_View";
	public static final String ONBOARDING_CONNECTTSB_VIDEO_CONTINUE_BUTTON_CLICK = "All_TSB_video_continue";
	public static final String ONBOARDING_CONNECTTSB_SUCCESS_ADDMEDICATION_BUTTON_CLICK = "All_TSB_SmartButton_AddMedication";
	public static final String ONBOARDING_CONNECTTSB_SUCCESS_BACK_BUTTON_CLICK = "All_TSB_SmartButton_Back";
	public static final String ONBOARDING_CONGRATULATION_LETSDOOT_CLICK = "REG_Start_LetsDoThis";
	public static final String ONBOARDING_CONGRATULATION_NEXT_CLICK = "REG_Congratulations_Next";
	/**
	 * Finish-later dialogs record the logout choice with a PI suffix, not the word Logout. A
	 * search of recorded values for Logout will miss these events. The same holds for the
	 * scale-shipping and scale-pairing dialogs.
	 */
	public static final String ONBOARDING_DPPSUCCESS_FINISHLATER_CANCEL_CLICK = "REG_LabResults_FinishLater_Cancel";
	public static final String ONBOARDING_DPPSUCCESS_FINISHLATER_LOGOUT_CLICK = "REG_LabResults_FinishLater_PI";
	public static final String ONBOARDING_SCALE_SHIP_FINISHLATER_CANCEL_CLICK = "REG_ScaleShipped_FinishLater_Cancel";
	public static final String ONBOARDING_SCALE_SHIP_FINISHLATER_LOGOUT_CLICK = "REG_ScaleShipped_FinishLater_PI";
	public static final String ONBOARDING_CONGRATULATION_HELP_CLICK = "REG_Congratulations_Help";
	public static final String ONBOARDING_DPPSUCCESS_UPLOAD_NEXT_CLICK = "REG_LabResults_Upload_Next";
	public static final String ONBOARDING_SCALE_SHIP_BACK_CLICK = "REG_ScaleShipped_Back";
	public static final String ONBOARDING_SCALE_SHIP_FINISHLATER_CLICK = "REG_ScaleShipped_FinishLater";
	public static final String ONBOARDING_SCALE_SHIP_NEEDHELP_CLICK = "REG_ScaleShipped_NeedHelp";
	public static final String ONBOARDING_SCALE_SHIP_NEXT_CLICK = "REG_ScaleShipped_Next";
	public static final String ONBOARDING_SCALE_SHIP_NEEDHELP_CANCEL_CLICK = "REG_ScaleShipped_Help_Cancel";
	public static final String ONBOARDING_SCALE_SHIP_NEEDHELP_CALL_CLICK = "REG_ScaleShipped_Help_Call";
	public static final String ONBOARDING_PAIRSCALE_BACK_CLICK = "REG_PairScale_Back";
	public static final String ONBOARDING_PAIRSCALE_FINISHLATER_CLICK = "REG_PairScale_FinishLater";
	public static final String ONBOARDING_PAIRSCALE_FINISHLATER_PI_CLICK = "REG_PairScale_FinishLater_PI";
	public static final String ONBOARDING_PAIRSCALE_FINISHLATER_CANCEL_CLICK = "REG_PairScale_FinishLater_Cancel";
	public static final String ONBOARDING_PAIRSCALE_NEED_HELP_CLICK = "REG_PairScale_NeedHelp";
	public static final String ONBOARDING_PAIRSCALE_NEED_HELP_CANCEL_CLICK = "REG_PairScale_Help_Cancel";
	public static final String ONBOARDING_PAIRSCALE_NEED_HELP_CALL_CLICK = "REG_PairScale_Help_Call";
	public static final String ONBOARDING_PAIRSCALE_NEXT_CLICK = "REG_PairScale_Next";
	public static final String ONBOARDING_DPPSUCCESS_NEXT_CLICK = "REG_LabResults_Next";
	public static final String ONBOARDING_DPPSUCCESS_CANCEL_CLICK = "REG_LabResults_Cancel";
	public static final String ONBOARDING_DPPSUCCESS_NEED_HELP_CLICK = "REG_LabResults_NeedHelp";
	public static final String ONBOARDING_DPPSUCCESS_FINISHLATER_CLICK = "REG_LabResults_FinishLater";
	public static final String ONBOARDING_DPPSUCCESS_NEED_HELP_CANCEL_CLICK = "REG_LabResults_Help_Cancel";
	public static final String ONBOARDING_DPPSUCCESS_NEED_HELP_CALL_CLICK = "REG_LabResults_Help_Call";
	public static final String ONBOARDING_DPPSUCCESS_SELECT_PICTURE_CLICK = "REG_LabResults_SelectPicture";
	public static final String ONBOARDING_DPPSUCCESS_TAKE_PHOTO_CLICK = "REG_LabResults_TakePhoto";
	/**
	 * The constant name says INSULIN_MED_VIEW, while the value joins MedView into one word.
	 * Queries must use the value.
	 */
	public static final String ONBOARDING_SELECT_INSULIN_MED_VIEW = "All_Select_Insulin_MedView";
	public static final String ONBOARDING_SELECT_INSULIN_BACK_BUTTON_CLICK = "All_SelectInsulin_Back";
	public static final String ONBOARDING_ADD_MEDICATION_SKIPPED = "OnBoarding_Add_Medication_Skipped";
	public static final String ONBOARDING_ADD_NEWENTRY_SKIP = "OnBoarding_Add_New_Entry_Skip";
	public static final String ONBOARDING_ADD_MEDICATION_ADD_INSULIN_QUIT = "OnBoarding_AddMedication_AddInsulinQuit";
	public static final String ONBOARDING_ADD_MEDICATION_INSULIN_SKIPPED = "OnBoarding_AddMedication_InsulinSkipped";
	public static final String ONBOARDING_ADD_MEDICATION_INSULIN_ADDED = "OnBoarding_AddMedication_InsulinAdded";

	/**
	 * Unlike most entries, the value repeats the constant name in upper case.
	 */
	public static final String NAVIGATE_LEARN_VIEW = "NAVIGATE_LEARN_VIEW";

	//Notifications
	public static final String NOTIFICATION_MEDICATIONREMINDER_MEDADDED = "Notification_MedicationReminder_MedAdded";
	/**
	 * The dots belong to the recorded name. Removing them or changing the style would record a
	 * different event.
	 */
	public static final String NOTIFICATION_WTTRACKERREMINDER_WTADDED = "Notification_Wt.TrackerReminder_Wt.Added";
	/**
	 * The value is recorded exactly as spelled, so any change to its spelling gives a different
	 * event name.
	 */
	public static final String NOTIF_WEEKLYCHALREM_REQUSTEDENTRIESADDED = "Notif_WeeklyChalRem_RequstedEntriesAdded";
	public static final String NOTIFICATION_MEDICATIONREMINDER_DISMISS = "Notification_MedicationReminder_Dismiss";

	/*********MORE SCREENS ************/
	public static final String More_RWBD_ShareWithFriends = "Rew_and_Bad_Shr_wth_Frnds";
	//************** More **************

	//Help
	public static final String More_Help_ContactUs_website = "More_Help_ContactUs_website";
	public static final String More_Help_ContactUs_number = "More_Help_ContactUs_number";
	public static final String More_Help_Videos_Access = "More_Help_Videos_Access";
	public static final String More_Help_Videos_Back = "More_Help_Videos_Back";
	public static final String More_Help_FAQs_Access = "More_Help_FAQs_Access";
	public static final String More_Help_FAQs_Back = "More_Help_FAQs_Back";
	public static final String More_Help_FAQs_Search = "More_Help_FAQs_Search";
	public static final String More_Help_DES_Access = "More_Help_DES_Access";
	public static final String More_Help_DES_Back = "More_Help_DES_Back";
	public static final String More_Help_UserGuide_Access = "More_Help_UserGuide_Access";
	public static final String More_Help_UserGuide_Back = "More_Help_UserGuide_Back";
	public static final String More_MHX_Pre_Yes_Select = "More_MHX_Pre_Yes_Select";
	public static final String More_MHX_Pre_No_Select = "More_MHX_Pre_No_Select";

	public static final String More_Med_Schedule_Save = "More_Med_Schedule_Save";

	//Medication Reminder
	public static final String More_MEDS_MedReminder_ToggleOn = "More_MEDS_MedReminder_ToggleOn";
	public static final String More_MEDS_MedReminder_ToggleOff = "More_MEDS_MedReminder_ToggleOff";
	public static final String More_MEDS_MedReminders = "More_MEDS_MedReminders";
	public static final String More_MEDS_Reminders_Set = "More_MEDS_Reminders_Set";
	public static final String More_MEDS_Reminders_Change = "More_MEDS_Reminders_Change";
	public static final String More_MEDS_Reminders_Save = "More_MEDS_Reminders_Save";
	public static final String More_MEDS_Reminders_Cancel = "More_MEDS_Reminders_Cancel";
	public static final String More_MEDS_EditMed_DayOfTheWeek = "More_MEDS_EditMed_DayOfTheWeek";
	public static final String More_MEDS_EditMed_Time = "More_MEDS_EditMed_Time";

	//RxInfo
	public static final String More_RxInfo_MJO = "More_RxInfo_MJO";
	public static final String More_RxInfo_ZEP = "More_RxInfo_ZEP";

	//IML Connect
	public static final String More_IML_Connect = "More_IML_Connect";

	//More settings, manage consents
	public static final String Mre_Settgs = "Mre_Settgs";
	/**
	 * These settings values start with Mre_ rather than More_, so a filter on the More_ prefix
	 * will not match them.
	 */
	public static final String Mre_Settgs_Back = "Mre_Settgs_Back";
	public static final String Mre_Settgs_Mnge_Con = "Mre_Settgs_Mnge_Con";
	public static final String Mre_Settgs_Mnge_Con_Back = "Mre_Settgs_Mnge_Con_Back";
	/**
	 * This toggle's on and off values differ in more than their On/Off suffix
	 * ("Mnge_Con_to_all_On" against "Mnge_Co_tno_all_Off"). Code that builds one value from the
	 * other by swapping the suffix will not find the Off event.
	 */
	public static final String Mre_Settgs_Mnge_Con_to_all_On = "Mre_Settgs_Mnge_Con_to_all_On";
	public static final String Mre_Settgs_Mnge_Co_tno_all_Off = "Mre_Settgs_Mnge_Co_tno_all_Off";
	public static final String Mre_Settgs_Mnge_Con_Med_Res_On = "Mre_Settgs_Mnge_Con_Med_Res_On";
	public static final String Mre_Settgs_Mnge_Con_Med_Res_Off = "Mre_Settgs_Mnge_Con_Med_Res_Off";
	public static final String Mre_Settgs_Mnge_Con_Mrt_Res_On = "Mre_Settgs_Mnge_Con_Mrt_Res_On";
	public static final String Mre_Settgs_Mnge_Con_Mrt_Res_Off = "Mre_Settgs_Mnge_Con_Mrt_Res_Off";
	public static final String Mre_Settgs_Mnge_Con_Mrtng_On = "Mre_Settgs_Mnge_Con_Mrtng_On";
	public static final String Mre_Settgs_Mnge_Con_Mrtng_Off = "Mre_Settgs_Mnge_Con_Mrtng_Off";

	// MEDICATIONS
	public static final String More_MEDS_Access = "More_MEDS_Access";
	public static final String More_MEDS_Back = "More_MEDS_Back";
	public static final String More_MEDS_MedList = "More_MEDS_MedList";
	public static final String More_MEDS_MedList_Back = "More_MEDS_MedList_Back";
	public static final String More_MEDS_MedList_ChangeMed = "More_MEDS_MedList_ChangeMed";
	public static final String More_MEDS_EditMed_ChangeMed = "More_MEDS_EditMed_ChangeMed";
	public static final String More_MEDS_EditMed_ChangeCondition = "More_MEDS_EditMed_ChangeCondition";
	public static final String More_MEDS_AddMed = "More_MEDS_AddMed";
	public static final String More_MEDS_AddMed_Search = "More_MEDS_AddMed_Search";
	public static final String More_MEDS_AddMed_Save = "More_MEDS_AddMed_Save";
	public static final String More_MEDS_AddMed_Cancel = "More_MEDS_AddMed_Cancel";
	public static final String More_MEDS_AddMed_ImportMeds = "More_MEDS_AddMed_ImportMeds";
	public static final String More_MEDS_ImportMeds = "More_MEDS_ImportMeds";
	public static final String More_MEDS_AddMed_AddAnother = "More_MEDS_AddMed_AddAnother";
	public static final String More_MEDS_AddMed_Done = "More_MEDS_AddMed_Done";
	public static final String More_MEDS_EditMed = "More_MEDS_EditMed";
	public static final String More_MEDS_EditMed_Delete = "More_MEDS_EditMed_Delete";
	public static final String More_MEDS_EditMed_Save = "More_MEDS_EditMed_Save";
	public static final String More_MEDS_EditMed_Cancel = "More_MEDS_EditMed_Cancel";
	public static final String More_MEDS_Update_Save = "More_MEDS_Update_Save";
	public static final String More_MEDS_EditMed_Proceed = "More_MEDS_EditMed_Proceed";
	public static final String More_MEDS_AddMed_GLP1_Back = "More_MEDS_AddMed_GLP1_Back";
	public static final String More_MEDS_AddMed_GLP1_AddAnother = "More_MEDS_AddMed_GLP1_AddAnother";
	public static final String More_MEDS_AddMed_GLP1_Done = "More_MEDS_AddMed_GLP1_Done";
	public static final String More_MEDS_AddMed_GLP1_OK = "More_MEDS_AddMed_GLP1_OK";
	public static final String More_MEDS_AddMed_GLP1_LearnMore = "More_MEDS_AddMed_GLP1_LearnMore";
	public static final String More_MEDS_EditMed_GLP1_OK = "More_MEDS_EditMed_GLP1_OK";
	public static final String More_MEDS_AddMed_GLP1_Next = "More_MEDS_AddMed_GLP1_Next";

	// Rewards and Badges
	public static final String More_RWBD_Access = "More_RWBD_Access";
	public static final String More_RWBD_Back = "More_RWBD_Back";
	public static final String More_RWBD_EarnMorePoints = "More_RWBD_EarnMorePoints";
	public static final String More_RWBD_EarnMorePoints_X = "More_RWBD_EarnMorePoints_X";
	public static final String More_RWBD_PlatinumAchieved = "More_RWBD_PlatinumAchieved";
	public static final String More_RWBD_DiamondAchieved = "More_RWBD_DiamondAchieved";
	public static final String More_RWBD_EliteAchieved = "More_RWBD_EliteAchieved";
	public static final String More_RWBD_GoldAchieved = "More_RWBD_GoldAchieved";
	public static final String More_RWBD_SilverAchieved = "More_RWBD_SilverAchieved";

	// Settings
	public static final String More_SET_Access = "More_SET_Access";
	public static final String More_SET_Reminders_Access = "More_SET_Reminders_Access";
	public static final String More_SET_Back = "More_SET_Back";
	public static final String More_SET_DASC_Review = "More_SET_DASC_Review";
	public static final String More_SET_PREF_Review = "More_SET_PREF_Review";

	// Profile
	public static final String More_Profile_Access = "More_Profile_Access";
    }
}
