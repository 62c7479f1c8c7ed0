package com.selritra.mobile.core.analytics;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.diabetes.res.AppSupportResource;

/**
 * Utility class for this app to generate analytics events
 * API has static methods for generating the analytics events
 */
public class AnalyticsUtil
{

    /**
     * Each method fetches the analytics object through MobilePlatformFactoryLocator on every call
     * instead of holding a reference. It passes three strings to logEvent: the event name, the
     * action, and a screen or value label. Only the string literals are logged, so renaming a
     * method changes nothing that is reported, while editing a literal does. This method and
     * logHomeMSGSwipeDelete are the only fixed events here whose action is "swipe" rather than
     * "click".
     */
    public static void logHomeScreenGoalCardSwiped()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_WLG_completed_swipe", "swipe", "HOME_SCREEN");
    }

    public static void logHomeMSGShowSVR()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_MSG_Show_SVR", "click", "Message_List");
    }

    public static void logHomeMSGShowUnread()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_MSG_Show_Unread", "click", "Message_List");
    }

    public static void logHomeMSGShowWeeklyReport()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_MSG_Show_WeeklyReport", "click", "Weekly_Report");
    }

    public static void logHomeMSGSwipeDelete()
    {
        // The logged name is Home_MSG_Delete, without the "Swipe" that the method name carries.
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_MSG_Delete", "swipe", "Message_List");
    }

    public static void logHomeRecipesView()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_Recipes_View", "click", "Home");
    }

    public static void logHomeRecipesBack()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_Recipes_Back", "click", "Resources");
    }


    public static void logHomeREHEOnlyMenuSelect()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_REHE_OnlyMenu_Select", "click", "Restaurant_Helper");
    }

    public static void logHomeREHEAllSelect()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_REHE_All_Select", "click", "Restaurant_Helper");
    }

    public static void logHomeREHESearch()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_REHE_Search", "click", "Restaurant_Helper");
    }

    public static void logHomeREHEBack()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_REHE_Back", "click", "Restaurant_Helper");
    }

    public static void logHomeREHEGetStarted()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_REHE_GetStarted", "click", "Home");
    }

    public static void logHomeSavingsLearnMoreClick()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_Savings_LearnMore", "click", "Home");
    }

	/**
	 * Uses the same quiz view label as the All_INSCAL_Q1 to Q5 Next and Cancel events further
	 * down.
	 */
	public static void logInsCalQSContinueSuccess() {
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_INSCAL_Continue_Success", "click", "INSULIN_CALCULATOR_Quiz_View");
	}

    public static void logHomePregFactoIdDelete()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_PregFactoid_Delete", "click", "Home");
    }

    public static void logHomePregMedAlertDelete()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_PregMedAlert_Delete", "click", "Home");
    }

    public static void logHomePregDueDateUpdateNow()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_PregDueDate_UpdateNow", "click", "Home");
    }

    /**
     * Has the same "Home" label as logHomePregDueDateUpdateNow, so only the Info_ prefix in the
     * event name tells the two apart.
     */
    public static void logInfoPregDueDateUpdateNow(){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Info_PregDueDate_UpdateNow", "click", "Home");
    }

    public static void logHomeWLLogWeightClick()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_WL_LogWeight", "click", "Home");
    }


    public static void logHomeTBGMSmartButtonSkip()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_TBGM_SmartButton_Skip", "click", "ONB_TBGM_Welcome");
    }

    public static void logHomeTBGMConnectNow()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_TBGM_ConnectNow", "click",
                "Home");
    }

    public static void logHomeVialLearnMoreClick()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_Vial_LearnMore", "click", "Home");
    }

    public static void logHomeUnlockCardClick()
    {
        // The logged name is Home_Unlock_Add, not a name ending in Click.
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_Unlock_Add", "click", "Home");
    }

    public static void logHomeUnlockAddMedYesClick()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_Unlock_AddMed_Yes", "click", "Home");
    }

    public static void logHomeUnlockAddMedYesDateClick()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_Unlock_AddMed_Yes_date", "click", "Home");
    }

    public static void logHomeUnlockAddMedNextClick()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_Unlock_AddMed_Next", "click", "Home");
    }

    public static void logHomeUnlockAddMedBackClick()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_Unlock_AddMed_Back", "click", "Home");
    }
    public static void logHomeTSBSmartButtonSkip(){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_TSB_SmartButton_Skip", "click", "ONB_TSB_Welcome");
    }

    public static void logHomeTSBConnectNow(){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_TSB_ConnectNow", "click",
                "Home");
    }

    public static void logHome_IP_EDU_link(){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_IP_EDU_link", "click",
                "Home");

    }
    public static void logHomeMedInsulinViewMore(){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_Med_Insulin_ViewMore", "click", "INSULIN_CALCULATOR_Quiz_View");
    }
    public static void logHomeMedInsulinEditEntry(){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_Med_Insulin_EditEntry", "click", "INSULIN_ENTRY_View");
    }

    public static void logHomeWCHOk()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_WCH_Ok", "click", "Home");
    }

    public static void logHomeWCHCancel()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_WCH_Cancel", "click", "Home");
    }

    public static void logHomeWCHView()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_WCH_View", "click", "Home");
    }

    public static void logHomeMedResourcesExploreNowClick()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_MedResources_ExploreNow", "click",
                                                                                        "Home");
    }
    /**
     * The caller supplies the event name and the third value, and the action is always "click".
     * logLearnEvents, logLibreCGMEvents, logItemInfoIconClick and logLogbookAddFruitEntryClick
     * make the identical call. Choosing one over another changes nothing that is logged.
     */
    public static void logHomeScreenChatVideoClickEvent(String eventName, String value)
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(eventName, "click",
                value);
    }
    public static void logLearnEvents(String eventName, String value)
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(eventName, "click",
                value);
    }

    /**
     * The caller chooses only the event name. The label is fixed, unlike in the two-argument
     * pass-through methods.
     */
    public static void logInsulinCalculatorEvent(String eventName) {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(eventName, "click",
                "MENTAL_WELLBEING");
    }

    public static void logInsulinNotSupportedDialogOkButtonClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("More_MEDS_AddMed_INS_NoSupport_OK", "click",
                                                                                        "Medications");

    }

    // LibreCGM Events
    public static void logLibreCGMEvents(String eventName, String value) {

        // Both strings come from the caller unchanged, with the action fixed to "click".
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(eventName, "click",
                value);
    }
    public static void logHomeMedListDoneClick()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_MedList_Done", "click", "Home");
    }

    public static void logHomeMedAddEntry()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_Med_AddEntry", "click", "Home");
    }
	
	public static void logHomeMedSupportJourneyBackClick()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_MedSupport_Journey_Back",
                                                                                        "click", "HOME_SCREEN");
    }
    public static void logHomeMedReminderSaveClick()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_MedReminder_Save", "click", "Home");
    }
    public static void logHomeMedReminderToggleOnClick()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_MedReminder_ToggleOn", "click", "Home");
    }
    public static void logHomeMedReminderToggleOffClick()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_MedReminder_ToggleOff", "click", "REGISTRATION_SELECT_MEDICATION_SCREEN");
    }

    public static void logHome_Profile_Link_Apple(){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_Profile_Link_Apple", "click",
                "My_Profile");
    }

    public static void logHomeProfileLinkGoogle(){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_Profile_Link_Google", "click",
                "My_Profile");
    }

    public static void logHomeSyncDeviceGetStartedClick(){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_SyncDevice_GetStarted", "click",
                "Home");
    }

    public static void logHomeMedSupportJourneyGuidedCardClick(){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_MedSupport_Journey_1st", "click",
                "HOME_SCREEN");
    }

    /**
     * The label is built by string concatenation, so mWeek "3" gives "JRN_WK3". A null mWeek gives
     * "JRN_WKnull" rather than an exception. logHomeMedSupportVideoOnClick builds its label the
     * same way.
     */
    public static void logHomeMedSupportAddOnClick(String mWeek){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_MedSupport_Add", "click",
                "JRN_WK" +mWeek);
    }

    public static void logHomeMedSupportVideoOnClick(String mWeek){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_MedSupport_Video", "click",
                "JRN_WK" +mWeek);
    }

    public static void logHomeMedSupportJourneyXOnClick(){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_MedSupport_Journey_X", "click",
                "HOME_SCREEN");
    }


    /**
     * Uses a different prefix from the Add and Video events, so mWeek "3" gives "HOME_SCREEN_3",
     * not "JRN_WK3".
     */
    public static void logHomeMedSupportJourneyWeekOnClick(String mWeek){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_MedSupport_Journey_Week", "click",
                "HOME_SCREEN_" +mWeek);
    }

    public static void logLogbookAddActivityEntryClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Logbook_ACT_AddEntry", "click",
                "Logbook_Access");
    }

    public static void logLogbookActivityDeleteEntryClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Logbook_ACT_DeleteEntry", "click",
                "Logbook_Access");
    }

    public static void logLogbookActivityEditEntrySave() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Logbook_ACT_EditActivity_Save", "click",
                "Exercise");
    }

    public static void logLogbookActivityEditEntryCancel() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Logbook_ACT_EditActivity_Cancel", "click",
                "Exercise");
    }


    public static void logLogbookAddFoodEntryClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Logbook_Food_AddEntry", "click",
                "Logbook_Access");
    }

    /**
     * Despite the method name, both the event and the label come from the caller, so this logs
     * whatever pair it is given.
     */
    public static void logLogbookAddFruitEntryClick(String event, String veggieEventPlaceHolder) {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(event, "click",
                veggieEventPlaceHolder);

    }

    public static void logLogbookAddMedEntryClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Logbook_Med_AddEntry", "click",
                "Logbook_Access");
    }

    public static void logLogbookAddBPEntryClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Logbook_BP_AddEntry", "click",
                "Logbook_Access");
    }

    public static void logLogbookAddBGEntryClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Logbook_BG_AddEntry", "click",
                "Logbook_Access");
    }
    public static void logItemInfoIconClick(String event, String value) {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(event, "click", value);
    }

    /**
     * The event name and the label are the same string.
     */
    public static void logLogbookAccess() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Logbook_Access", "click",
                "Logbook_Access");
    }

    /**
     * The name is preText, then type, then "_Entry_Edit", joined first and then passed as one
     * string to ReplaceSpaceWithUnderscore. For example, preText "Logbook_" with type "Mood" gives
     * "Logbook_Mood_Entry_Edit" before that call. A null piece becomes "null" in the string. Only
     * pageName reaches logEvent unchanged.
     */
    public static void logJournalEntryEdit(String type, String preText, final String pageName) {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(AppSupportResource.ReplaceSpaceWithUnderscore(
                preText + type + "_Entry_Edit"), "click", pageName);
    }

    /**
     * Built the same way as in logJournalEntryEdit, but without a prefix, so type "Mood" gives
     * "Mood_Entry_Save" before ReplaceSpaceWithUnderscore. The label is always "Rating".
     */
    public static void logJournalEntrySave(String type) {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(AppSupportResource.ReplaceSpaceWithUnderscore(
                type + "_Entry_Save"), "click", "Rating");
    }

    /**
     * type goes into the name directly, without ReplaceSpaceWithUnderscore, so any spaces in it
     * stay in the logged name. Type "Mood" gives "Logbook_Mood_DeleteRating".
     */
    public static void logJournalDeleteRating(String type) {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Logbook_"+type+"_DeleteRating", "click", "Home");
    }

    public static void logJournalEntryFromFAb() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Fab_JournalEntry_View", "click",
                "Home");
    }

    public static void logHomeScreenFavIconClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_Favorites_Access", "click", "Home");
    }

    /**
     * Questions 1 to 5 each have their own Cancel and Next methods, all labelled
     * INSULIN_CALCULATOR_Quiz_View. The question number exists only in the event name, so each
     * further question needs its own pair of methods here.
     */
    public static void logInsCalcQ1Cancel() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_INSCAL_Q1_Cancel", "click",
                "INSULIN_CALCULATOR_Quiz_View");
    }

    public static void logInsCalcQ2Cancel() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_INSCAL_Q2_Cancel", "click",
                "INSULIN_CALCULATOR_Quiz_View");
    }

    public static void logInsCalcQ3Cancel() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_INSCAL_Q3_Cancel", "click",
                "INSULIN_CALCULATOR_Quiz_View");
    }

    public static void logInsCalcQ4Cancel() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_INSCAL_Q4_Cancel", "click",
                "INSULIN_CALCULATOR_Quiz_View");
    }

    public static void logInsCalcQ5Cancel() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_INSCAL_Q5_Cancel", "click",
                "INSULIN_CALCULATOR_Quiz_View");
    }


    /**
     * The three Fail events log "Qs" with a lowercase s, unlike the QS in their method names.
     */
    public static void logInsCalcQSFail() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_INSCAL_Qs_Fail", "click",
                "INSULIN_CALCULATOR_Quiz_View");

    }

    public static void logInsCalcQSFailVideo() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_INSCAL_Qs_Fail_Video", "click",
                "INSULIN_CALCULATOR_Quiz_View");
    }

    public static void logInsCalcQSFailLater() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_INSCAL_Qs_Fail_Later", "click",
                "INSULIN_CALCULATOR_Quiz_View");
    }

    /**
     * The two video events share the INSULIN_CALCULATOR_VIDEO_View label. The settings events and
     * the HCP code events below each share their own View label in the same way.
     */
    public static void logInsCalcVideoView() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_INSCAL_Video_View", "click",
                "INSULIN_CALCULATOR_VIDEO_View");
    }

    public static void logInsCalcVideoContinue() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_INSCAL_Video_Continue", "click",
                "INSULIN_CALCULATOR_VIDEO_View");
    }

    public static void logInsCalcSettingsEdit() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_INSCAL_Settings_Edit", "click",
                "INSULIN_CALCULATOR_SETTINGS_View");
    }

    public static void logInsCalcSettingsAuthorize() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_INSCAL_Settings_Authorize", "click",
                "INSULIN_CALCULATOR_SETTINGS_View");
    }

    public static void logInsCalcSettingsSuccessful() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_INSCAL_Settings_Successful", "click",
                "INSULIN_CALCULATOR_SETTINGS_View");
    }

    public static void logInsCalHCPCodeActivationContinue() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_INSCAL_HCPcode_Continue", "click",
                "INSULIN_CALCULATOR_ACTIVATION_View");
    }

    public static void logInsCalHCPCodeCancel() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_INSCAL_HCPcode_Cancel", "click",
                "INSULIN_CALCULATOR_ACTIVATION_View");
    }

    public static void logInsCalHCPCodeEntry() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_INSCAL_HCPcode_Entry", "click",
                "INSULIN_CALCULATOR_ACTIVATION_View");
    }

    public static void logInsCalHCPCodeFailure() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_INSCAL_HCPcode_Failure", "click",
                "INSULIN_CALCULATOR_ACTIVATION_View");
    }

    public static void logInsCalHCPCodeSuccess() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_INSCAL_HCPcode_Success", "click",
                "INSULIN_CALCULATOR_ACTIVATION_View");
    }

    public static void logInsCalQ1Next() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_INSCAL_Q1_Next", "click",
                "INSULIN_CALCULATOR_Quiz_View");
    }

    public static void logInsCalQ2Next() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_INSCAL_Q2_Next", "click",
                "INSULIN_CALCULATOR_Quiz_View");
    }

    public static void logInsCalQ3Next() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_INSCAL_Q3_Next", "click",
                "INSULIN_CALCULATOR_Quiz_View");
    }

    public static void logInsCalQ4Next() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_INSCAL_Q4_Next", "click",
                "INSULIN_CALCULATOR_Quiz_View");
    }

    public static void logInsCalQ5Next() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_INSCAL_Q5_Next", "click",
                "INSULIN_CALCULATOR_Quiz_View");
    }

}
