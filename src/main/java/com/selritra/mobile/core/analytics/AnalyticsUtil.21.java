package com.selritra.mobile.core.analytics;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;

// Static helpers that log registration, resource and rewards analytics events.
public class AnalyticsUtil {


    /**
     * Each registration helper sends one fixed event name with the action "click" and the screen
     * that holds the control. The factory and analytics object are looked up on every call rather
     * than kept in a field.
     */
    public static void logRegistrationPreDiabetesMoreFinishlaterClick()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("REG_PDM_MoreAboutYou_FinishLater", "click", "REG_PREDIABETES_MOREABOUT_SCREEN");
    }
    public static void logRegistrationPreDiabetesMoreNextClick()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("REG_PDM_MoreAboutYou_Next", "click", "REG_PREDIABETES_MOREABOUT_SCREEN");
    }

    public static void logRegistrationPregnancyDetailsBackClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("REG_PregInfo_Back", "click", "REGISTRATION_PREGNANCY_INFO_SCREEN");
    }


    public static void logRegistrationPregnancyDetailsNextClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("REG_PregInfo_Next", "click", "REGISTRATION_PREGNANCY_INFO_SCREEN");
    }



    public static void logRegistrationPrivacyPolicyNextClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("REG_Consent_Next", "click", "REG_PRIVACY_POLICY_SCREEN");
    }

    public static void logRegistrationPrivacyPolicyPpBackClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("REG_Consent_PP_Back", "click", "REG_PRIVACY_POLICY_SCREEN");
    }

    public static void logRegistrationPrivacyPolicyPpClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("REG_Consent_PP", "click", "REG_PRIVACY_POLICY_SCREEN");
    }

    public static void logRegistrationPrivacyPolicyTouBackClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("REG_Consent_TOU_Back", "click", "REG_PRIVACY_POLICY_SCREEN");
    }

    public static void logRegistrationPrivacyPolicyTouClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("REG_Consent_TOU", "click", "REG_PRIVACY_POLICY_SCREEN");
    }

    public static void logRegistrationPrivacyPolicybackClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("REG_Consent_Back", "click", "REG_PRIVACY_POLICY_SCREEN");
    }

    /**
     * The link and agree/disagree/back events for terms and privacy all report the screen
     * "REG_TOU_Privacy", not REG_PRIVACY_POLICY_SCREEN.
     */
    public static void logRegistrationPrivacyStatementLinkClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("REG_SignUp_TOU_PrivacyStatementLink", "click", "REG_TOU_Privacy");
    }



    /**
     * Sent only for the "No" answer followed by Next; no helper here logs a "Yes" counterpart.
     */
    public static void logRegistrationSelectedNoForMedicationQuestionsAndClickedNxet() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("REG_AddMed_Taking_No_Next", "click", "REGISTRATION_ADD_MEDICATION_SCREEN");
    }

    public static void logRegistrationSignupEmailChecked()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("REG_SignUp_Email_Checked", "click", "REG_SignUP_PW");
    }

    /**
     * The bare "REG_YourProgram" name keeps this event apart from "_Back" and "_Next", which are
     * logged on the same screen.
     */
    public static void logRegistrationSupportBrand() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("REG_YourProgram",
                "click",
                "REG_SUPPORTBRAND_SCREEN");
    }

    public static void logRegistrationSupportBrandBackClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("REG_YourProgram_Back", "click", "REG_SUPPORTBRAND_SCREEN");
    }

    public static void logRegistrationSupportBrandNextClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("REG_YourProgram_Next", "click", "REG_SUPPORTBRAND_SCREEN");
    }

    public static void logRegistrationTermsOfPrivacyAgreeButtonClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("REG_SignUp_TOU_Privacy_Agree", "click", "REG_TOU_Privacy");
    }

    public static void logRegistrationTermsOfPrivacyBackButtonClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("REG_SignUp_TOU_Privacy_Back", "click", "REG_TOU_Privacy");
    }

    public static void logRegistrationTermsOfPrivacyDoNotAgreeButtonClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("REG_SignUp_TOU_Privacy_DontAgree", "click", "REG_TOU_Privacy");
    }

    public static void logRegistrationTermsOfUseLinkClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("REG_SignUp_TOU_TOULink", "click", "REG_TOU_Privacy");
    }

    public static void logRegistrationUserCommunicationBackClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("REG_Communications_Back", "click", "REG_USERCOMMUNICATION_SCREEN");

    }

    /**
     * The link-back variants log names ending in "_X". These differ from
     * "REG_Communications_Back", which logRegistrationUserCommunicationBackClick sends on the same
     * screen.
     */
    public static void logRegistrationUserCommunicationEmailConsentLinkBackClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("REG_Communications_EmailConsent_X", "click", "REG_USERCOMMUNICATION_SCREEN");
    }

    public static void logRegistrationUserCommunicationEmailConsentLinkClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("REG_Communications_EmailConsent", "click", "REG_USERCOMMUNICATION_SCREEN");
    }

    public static void logRegistrationUserCommunicationNextClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("REG_Communications_Next", "click", "REG_USERCOMMUNICATION_SCREEN");
    }

    public static void logRegistrationUserCommunicationPhoneConsentLinkBackClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("REG_Communications_PhoneConsent_X", "click", "REG_USERCOMMUNICATION_SCREEN");

    }

    public static void logRegistrationUserCommunicationPhoneConsentLinkCallClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("REG_Communications_PhoneConsent_Call", "click", "REG_USERCOMMUNICATION_SCREEN");
    }

    public static void logRegistrationUserCommunicationPhoneConsentLinkClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("REG_Communications_PhoneConsent", "click", "REG_USERCOMMUNICATION_SCREEN");
    }

    public static void logRegistrationUserDetailBackClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("REG_AboutYou_Back", "click", "REG_USERDETAIL_SCREEN");
    }


    public static void logRegistrationUserDetailFinishlaterClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("REG_AboutYou_FinishLater", "click", "REG_USERDETAIL_SCREEN");
    }


    public static void logRegistrationUserDetailNextClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("REG_AboutYou_Next", "click", "REG_USERDETAIL_SCREEN");
    }

    public static void logRegistrationUserDetailsEmailClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("REG_AboutYou_Info_Email", "click", "REG_USERDETAIL_SCREEN");
    }

    public static void logRegistrationUserDetailsGenderClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("REG_AboutYou_Info_Sex", "click", "REG_USERDETAIL_SCREEN");
    }

    public static void logRegistrationYourDeviceBackClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("REG_YourDevice_Back", "click", "REGISTRATION_YOUR_DEVICE_SCREEN");

    }

    public static void logRegistrationYourDeviceModeBackClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("REG_YourDevice_Mode_Back", "click", "REGISTRATION_YOUR_DEVICE_MODE_SCREEN");

    }
    public static void logRegistrationYourDeviceModeNextClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("REG_YourDevice_Mode_Next", "click", "REGISTRATION_YOUR_DEVICE_MODE_SCREEN");
    }

    public static void logRegistrationYourDeviceSelectPumpClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("REG_YourDevice_SelectPump", "click", "REGISTRATION_YOUR_DEVICE_SCREEN");
    }

    public static void logRegistrationintroductionBackClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("REG_GetStarted_Back", "click", "REG_INTRODUCTION_SCREEN");

    }

    public static void logRegistrationintroductionNextClick() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("REG_GetStarted_Next", "click", "REG_INTRODUCTION_SCREEN");
    }

    /**
     * Passes event and screen to logEvent unchanged and always uses the action "click". The caller
     * owns the naming, and nothing here checks for null.
     */
    public static void logReminderBackEvent(String event, String screen)
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent(event, "click", screen);
    }

    /******************************* Resource Analytics events ****************************************/

    public static void logResourceExerciseDesclaimerPopUpClick() {

        // Logs "_Disclaimer_Popup". logResourceExerciseLibraryDesclaimerPopUpClick logs
        // "_Disclaimer" without "_Popup", so the two are reported as separate events.
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("RESO_EXLIB_Videos_Disclaimer_Popup",
                "click",
                "EXERCISE_VIDEO_LIST_SCREEN");
    }

    /**
     * Pairs with logResourceExerciseDesclaimerPopUpClick: same screen, with "_OK" added to the
     * pop-up name.
     */
    public static void logResourceExerciseDesclaimerPopUpOkClick() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("RESO_EXLIB_Videos_Disclaimer_Popup_OK",
                "click",
                "EXERCISE_VIDEO_LIST_SCREEN");
    }

    /**
     * The back action on the favorite focus view reports the list screen, not the detail screen.
     */
    public static void logResourceExerciseFavoriteFocusBackClick() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("RESO_EXLIB_Videos_QSC_Favorite_Back",
                "click",
                "EXERCISE_VIDEO_LIST_SCREEN");
    }

    public static void logResourceExerciseFavoriteFocusClick() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("RESO_EXLIB_Videos_QSC_Favorite",
                "click",
                "EXERCISE_VIDEO_LIST_SCREEN");
    }

    /**
     * The name "_Disclaimer_OK" is distinct from "_Disclaimer_Popup_OK", which
     * logResourceExerciseDesclaimerPopUpOkClick sends.
     */
    public static void logResourceExerciseLibraryDesclaimerOkClick() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("RESO_EXLIB_Videos_Disclaimer_OK",
                "click",
                "EXERCISE_VIDEO_LIST_SCREEN");
    }

    public static void logResourceExerciseLibraryDesclaimerPopUpClick() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("RESO_EXLIB_Videos_Disclaimer",
                "click",
                "EXERCISE_VIDEO_LIST_SCREEN");
    }

    public static void logResourceExerciseSearchBackClick() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("RESO_EXLIB_Videos_CV_Search_Back",
                "click",
                "EXERCISE_VIDEO_LIST_SCREEN");
    }

    /**
     * "RESO_EXLIB_Videos_Access" is reported on the list screen. logResourceExerciseVideoitemClick
     * sends the separate "_CV_Access" on the detail screen.
     */
    public static void logResourceExerciseVideoClick() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("RESO_EXLIB_Videos_Access",
                "click",
                "EXERCISE_VIDEO_LIST_SCREEN");
    }

    public static void logResourceExerciseVideoDetailBackClick() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("RESO_EXLIB_Videos_CV_Back",
                "click",
                "EXERCISE_VIDEO_DETAIL_SCREEN");
    }

    public static void logResourceExerciseVideoFavoriteIconClick() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("RESO_EXLIB_Videos_CV_Favorite",
                "click",
                "EXERCISE_VIDEO_DETAIL_SCREEN");
    }

    /**
     * The filter-screen events (apply, back, category, reset) report EXERCISE_VIDEO_FILTER_SCREEN.
     * logResourceExerciseVideoFilterClick, which sends "_Filter", reports the list screen.
     */
    public static void logResourceExerciseVideoFilterApplyButtonClick() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("RESO_EXLIB_Videos_Filter_Apply",
                "click",
                "EXERCISE_VIDEO_FILTER_SCREEN");
    }

    public static void logResourceExerciseVideoFilterBackButtonClick() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("RESO_EXLIB_Videos_Filter_Back",
                "click",
                "EXERCISE_VIDEO_FILTER_SCREEN");
    }

    public static void logResourceExerciseVideoFilterCategoryClick() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("RESO_EXLIB_Videos_Filter_FCO",
                "click",
                "EXERCISE_VIDEO_FILTER_SCREEN");
    }

    public static void logResourceExerciseVideoFilterClick() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("RESO_EXLIB_Videos_Filter",
                "click",
                "EXERCISE_VIDEO_LIST_SCREEN");
    }

    public static void logResourceExerciseVideoFilterResetButtonClick() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("RESO_EXLIB_Videos_Filter_Reset",
                "click",
                "EXERCISE_VIDEO_FILTER_SCREEN");
    }

    /**
     * Builds the event name from a quick-select position, always on EXERCISE_VIDEO_LIST_SCREEN.
     * Positions 0 to 6 each append one suffix to "RESO_EXLIB_Videos". For example, position 3 logs
     * "RESO_EXLIB_Videos_Full_Body".
     */
    public static void logResourceExerciseVideoFocusQscClick(int postion) {
        // This is the fallback. A position outside 0..6, including a negative one, logs the bare
        // prefix, which is the same name logResourceExerciseVideoQscClick sends.
        String eventName = "RESO_EXLIB_Videos";
        switch(postion)
        {
            // Position 0 yields "RESO_EXLIB_Videos_QSC_Favorite".
            // logResourceExerciseFavoriteFocusClick logs the same name, so the two calls look
            // identical in the event stream.
            case 0:
                eventName = eventName+ "_QSC_Favorite";
                break;
            case 1:
                eventName = eventName+ "_QSC_Cardio";
                break;
            // Position 2 appends only "_QSC", with no category word after it.
            case 2:
                eventName = eventName+ "_QSC";
                break;
            // From position 3 on, the suffixes have no "_QSC" part; position 5, for example, gives
            // "RESO_EXLIB_Videos_Meditation". Renumbering these cases changes which name each
            // position reports.
            case 3:
                eventName = eventName+ "_Full_Body";
                break;
            case 4:
                eventName = eventName+ "_Lower_Body";
                break;
            case 5:
                eventName = eventName+ "_Meditation";
                break;
            case 6:
                eventName = eventName+ "_Upper_Body";
                break;
        }
        // Only the event name depends on the position; the action and screen stay fixed.
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent(eventName,
                "click",
                "EXERCISE_VIDEO_LIST_SCREEN");

    }

    /**
     * "_CV_Search_Nomatch" shares the "_CV_Search" stem with the search and search-back events,
     * all on the list screen.
     */
    public static void logResourceExerciseVideoNoMotchingClick() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("RESO_EXLIB_Videos_CV_Search_Nomatch",
                "click",
                "EXERCISE_VIDEO_LIST_SCREEN");
    }

    public static void logResourceExerciseVideoQscClick() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("RESO_EXLIB_Videos",
                "click",
                "EXERCISE_VIDEO_LIST_SCREEN");
    }

    public static void logResourceExerciseVideoSearchClick() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("RESO_EXLIB_Videos_CV_Search",
                "click",
                "EXERCISE_VIDEO_LIST_SCREEN");
    }

    public static void logResourceExerciseVideoitemClick() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("RESO_EXLIB_Videos_CV_Access",
                "click",
                "EXERCISE_VIDEO_DETAIL_SCREEN");
    }

    /**
     * Records a screen view through logScreen instead of a click event. Its name
     * "Rewards_and_Badges" matches the screen string that most reward events below pass.
     */
    public static void logRewardsAndBadges() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logScreen("Rewards_and_Badges");
    }

    public static void logRewardsBackClicked() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("REWARDS_And_Badges_Back",
                "click",
                "Rewards_and_Badges");
    }

    /**
     * This event reports the screen "Rewards", while the other reward events in this class report
     * "Rewards_and_Badges".
     */
    public static void logRewardsCloseButtonClicked() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("More_RWBD_EarnMorePoints_X",
                "click",
                "Rewards");
    }

    /**
     * The tier-achieved events are sent with the action "click", like every other event in this
     * class. Each tier has its own fixed name and method.
     */
    public static void logRewardsDiamondAchieved() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("More_RWBD_DiamondAchieved",
                "click",
                "Rewards_and_Badges");
    }

    public static void logRewardsEliteAchieved() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("More_RWBD_EliteAchieved",
                "click",
                "Rewards_and_Badges");
    }

    public static void logRewardsGoldAchieved() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("More_RWBD_GoldAchieved",
                "click",
                "Rewards_and_Badges");
    }

    public static void logRewardsHowToEarnPointsClicked() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("More_RWBD_EarnMorePoints",
                "click",
                "Rewards_and_Badges");
    }

    public static void logRewardsPlatinumAchieved() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("More_RWBD_PlatinumAchieved",
                "click",
                "Rewards_and_Badges");
    }

    public static void logRewardsSilverAchieved() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("More_RWBD_SilverAchieved",
                "click",
                "Rewards_and_Badges");
    }

    public static void logResourceMenuJourneyActiveClick()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("RESO_Journeys_Active", "click", "RESOURCES_MENU_SCREEN");
    }

    /**
     * The back event reports HOME_GLP_JOURNEY_SCREEN, while the other journey events report
     * RESOURCES_MENU_SCREEN.
     */
    public static void logResourceMenuJourneyBackClick()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("RESO_Journeys_Back", "click", "HOME_GLP_JOURNEY_SCREEN");
    }

    public static void logResourceMenuJourneyClick()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("RESO_Journeys_Access", "click", "RESOURCES_MENU_SCREEN");
    }

    public static void logResourceMenuJourneyCompletedClick()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("RESO_Journeys_Completed", "click", "RESOURCES_MENU_SCREEN");
    }


    /**
     * Reports the screen "Home", because this click opens resources from there.
     */
    public static void logResourcesAccessClick() {
        // Analytics
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("Resources_Access", "click", "Home");


    }

    /**
     * Same body as logReminderBackEvent; the separate name only groups callers.
     */
    public static void logResourcesChallengesClickEvents(String event, String screen) {
        // Analytics
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent(event, "click", screen);
    }

    public static void logResourcesCurriculumAccess() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("RESO_CURR_TempoSmartAcademy_Access", "click", "Resources");
    }

    public static void logResourcesCurriculumComplete() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("RESO_CURR_Complete", "click", "Curriculum");
    }

    public static void logResourcesCurriculumInProgress() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("RESO_CURR_InProgress", "click", "Curriculum");
    }

    public static void logSETCONSAccess() {
        // Analytics
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("SET_CONS_Access", "click", "CONNECTIONS_AND_SETTINGS_MANAGE_CONSENT");

    }

    /**
     * Same pass-through as logReminderBackEvent: caller-supplied event and screen with the action
     * "click".
     */
    public static void logResourcesGoalClickEvents(String event, String screen) {
        // Analytics
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent(event, "click", screen);
    }

    /**
     * Puts the caller's text between a fixed prefix and suffix, so "Vegan" logs
     * "Resources_Healthy_Vegan_Recipes". Java string concatenation turns a null argument into the
     * text "null" instead of throwing.
     */
    public static void logResourcesHealthyRecipesTypeEvent(String event){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("Resources_Healthy_"+event+"_Recipes","click", "Resources");
    }

    /**
     * Same pass-through as logReminderBackEvent: caller-supplied event and screen with the action
     * "click".
     */
    public static void logResourcesRestaurantClickEvents(String event, String screen) {
        // Analytics
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent(event, "click", screen);
    }
}
