package com.selritra.mobile.core.analytics;

import com.selritra.mobile.core.MobilePlatformFactoryLocator;

/**
 * Static helpers with no state, one per tracked UI action. Each method looks up the analytics
 * object through MobilePlatformFactoryLocator on every call and caches nothing here, so events go
 * to whichever factory the locator returns at that moment. Nothing is caught, so an exception from
 * the lookup or from logging reaches the caller. The string literals are what gets recorded.
 * Renaming a method changes nothing that is logged, but editing a literal starts a new event or
 * screen name that no longer matches earlier data.
 */
public class AnalyticsUtil
{

    /**
     * Click events all use the same three-argument form: the event name, the fixed category
     * "click", then a screen value. Events that share the third argument group together, so that
     * value decides where an event lands, whatever the method name says.
     */
    public static void logREGIntendedUseAgreeAndContinueClick()
    {
        MobilePlatformFactoryLocator
            .GetMobilePlatformFactory()
            .GetAnalytics()
            .logEvent("REG_IntendedUse_AgreeAndContinue",
                "click",
                "REGISTRATION_INTENDED_USE_AND_INDICATIONS_FOR_USE_SCREEN");
    }

    public static void logREGIntendedUseBackClick()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
            .logEvent("REG_IntendedUse_Back",
                "click",
                "REGISTRATION_INTENDED_USE_AND_INDICATIONS_FOR_USE_SCREEN");
    }

    public static void logREGIntendedUseBackPopupCancelClick()
    {
        MobilePlatformFactoryLocator
            .GetMobilePlatformFactory()
            .GetAnalytics()
            .logEvent("REG_IntendedUse_Back_Popup_Cancel",
                "click",
                "REGISTRATION_INTENDED_USE_AND_INDICATIONS_FOR_USE_SCREEN");
    }

    public static void logREGIntendedUseBackPopupContinueClick()
    {
        MobilePlatformFactoryLocator
            .GetMobilePlatformFactory()
            .GetAnalytics()
            .logEvent("REG_IntendedUse_Back_Popup_Continue",
                "click",
                "REGISTRATION_INTENDED_USE_AND_INDICATIONS_FOR_USE_SCREEN");
    }

    /**
     * Logged as a "click" event on the intended-use screen, sharing that screen value with the
     * IntendedUse button events.
     */
    public static void logREGIntendedUseNavigation()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
            .logEvent("REG_IntendedUse", "click",
                "REGISTRATION_INTENDED_USE_AND_INDICATIONS_FOR_USE_SCREEN");
    }

    public static void logREGLillyHealthSplashScreen()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
            .logEvent("Splash_LillyHealth", "click",
                "REG_WELCOME_SCREEN");
    }

    public static void logREGMedAddedBackClick()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
            .logEvent("REG_MedAdded_Back", "click",
                "REGISTRATION_MEDICATION_ADDED_SCREEN");
    }

    /**
     * Passes the reminder screen rather than the medication-added one, so this event groups with
     * the MedReminder events and not with logREGMedAddedBackClick.
     */
    public static void logREGMedAddedNextClick()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
            .logEvent("REG_MedAdded_Next", "click",
                "REGISTRATION_MEDICATION_REMINDER_SCREEN");
    }

    public static void logREGMedReminderBackClick()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
            .logEvent("REG_MedReminder_Back", "click",
                "REGISTRATION_MEDICATION_REMINDER_SCREEN");
    }

    /**
     * The event name is "REG_AddMed_DosingTime", so it lacks the "REG_MedReminder_" prefix shared
     * by the other events on the reminder screen.
     */
    public static void logREGMedReminderDosingTimeClick()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
            .logEvent("REG_AddMed_DosingTime", "click",
                "REGISTRATION_MEDICATION_REMINDER_SCREEN");
    }

    public static void logREGMedReminderNextClick()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
            .logEvent("REG_MedReminder_Next", "click",
                "REGISTRATION_MEDICATION_REMINDER_SCREEN");
    }

    public static void logREGMedReminderToggleOffClick()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
            .logEvent("REG_MedReminder_ToggleOff", "click",
                "REGISTRATION_MEDICATION_REMINDER_SCREEN");
    }

    public static void logREGMedReminderToggleOnClick()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
            .logEvent("REG_MedReminder_ToggleOn", "click",
                "REGISTRATION_MEDICATION_REMINDER_SCREEN");
    }

    public static void logREGNextStepsBackClick()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
            .logEvent("REG_NextSteps_Back", "click",
                "REGISTRATION_LILLY_DIRECT_SCREEN");
    }

    public static void logREGNextStepsChatNowClick()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
            .logEvent("REG_NextSteps_ChatNow", "click",
                "REGISTRATION_LILLY_DIRECT_SCREEN");
    }

    public static void logREGNextStepsCloseClick()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
            .logEvent("REG_NextSteps_Close", "click",
                "REGISTRATION_LILLY_DIRECT_SCREEN");
    }

    public static void logREGNextStepsLillyDirectLinkClick()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
            .logEvent("REG_NextSteps_LillyDirectLink",
                "click",
                "REGISTRATION_LILLY_DIRECT_SCREEN");
    }

    /**
     * Both Oops events carry "INSULIN_CALCULATOR_Quiz_View" as their screen, so they group apart
     * from the other REG events.
     */
    public static void logREGOopsLillyTemponumber()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
            .logEvent("REG_Oops_LillyTempo_number",
                "click", "INSULIN_CALCULATOR_Quiz_View");
    }

    public static void logREGOopsOk()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
            .logEvent("REG_Oops_Ok", "click",
                "INSULIN_CALCULATOR_Quiz_View");
    }

    /**
     * Tagged with the medication-added screen, the same value as logREGMedAddedBackClick and
     * logREGWelcomeGetStartedClick.
     */
    public static void logREGPINFaceIDClick()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
            .logEvent("REG_PIN_FaceID", "click",
                "REGISTRATION_MEDICATION_ADDED_SCREEN");
    }

    /**
     * Screen views go through logScreen with a single name and no "click" category. The literals
     * keep their exact case, as in "REG_SignUP_PIN" beside "REG_SignUp_Acct", and matching depends
     * on the exact string.
     */
    public static void logREGSignUpAcct()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
            .logScreen("REG_SignUp_Acct");
    }

    /**
     * Records "REG_Adverse_Event", without the "SignUp" part the method name carries. The same
     * holds for the other logREGSignUp screen methods except Acct, PIN and PW.
     */
    public static void logREGSignUpAdverseEvent()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
            .logScreen("REG_Adverse_Event");
    }

    public static void logREGSignUpIntendedUse()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
            .logScreen("REG_Intended_Use");
    }

    public static void logREGSignUpMarketingOptIn()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
            .logScreen("REG_Marketing_Opt_In");
    }

    public static void logREGSignUpNiceWork()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
            .logScreen("REG_Nice_Work");
    }

    public static void logREGSignUpPIN()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
            .logScreen("REG_SignUP_PIN");
    }

    public static void logREGSignUpPW()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
            .logScreen("REG_SignUP_PW");
    }

    public static void logREGSignUpPhonePermission()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
            .logScreen("REG_Phone_Permission");
    }

    public static void logREGSignUpSignInClick()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
            .logEvent("REG_SignUpSignIn", "click",
                "REG_WELCOME_SCREEN");
    }

    public static void logREGSignUpTOUPrivacy()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
            .logScreen("REG_TOU_Privacy");
    }

    /**
     * Grouped under the medication reminder screen, while the other TermsAndPrivacy events use
     * "REGISTRATION_TERMS_AND_PRIVACY_SCREEN".
     */
    public static void logREGTermsAndPrivacyAppClosedClick()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
            .logEvent("REG_TermsAndPrivacy_AppClosed",
                "click",
                "REGISTRATION_MEDICATION_REMINDER_SCREEN");
    }

    public static void logREGTermsAndPrivacyCHPNClick()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
            .logEvent("REG_TermsAndPrivacy_CHPN", "click",
                "REGISTRATION_TERMS_AND_PRIVACY_SCREEN");
    }

    public static void logREGTermsAndPrivacyIAgreeClick()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
            .logEvent("REG_TermsAndPrivacy_IAgree", "click",
                "REGISTRATION_TERMS_AND_PRIVACY_SCREEN");
    }

    public static void logREGTermsAndPrivacyIDoNotAgreeClick()
    {
        MobilePlatformFactoryLocator
            .GetMobilePlatformFactory()
            .GetAnalytics()
            .logEvent("REG_TermsAndPrivacy_IDoNotAgree",
                "click",
                "REGISTRATION_TERMS_AND_PRIVACY_SCREEN");
    }

    public static void logREGTermsAndPrivacyPrivacyStatementClick()
    {
        MobilePlatformFactoryLocator
            .GetMobilePlatformFactory()
            .GetAnalytics()
            .logEvent("REG_TermsAndPrivacy_PrivacyStatement",
                "click",
                "REGISTRATION_TERMS_AND_PRIVACY_SCREEN");
    }

    public static void logREGTermsAndPrivacyTOUClick()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
            .logEvent("REG_TermsAndPrivacy_TOU", "click",
                "REGISTRATION_TERMS_AND_PRIVACY_SCREEN");
    }

    /**
     * Tagged with the medication-added screen, while logREGSignUpSignInClick uses
     * "REG_WELCOME_SCREEN".
     */
    public static void logREGWelcomeGetStartedClick()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
            .logEvent("REG_Welcome_GetStarted", "click",
                "REGISTRATION_MEDICATION_ADDED_SCREEN");
    }

    /**
     * The literal "RESO_AdditionalResources_Acccess" must stay character for character as it is.
     * Reports match on the string, not on the method name.
     */
    public static void logRESOAdditionalResourcesAcccess()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
            .logEvent("RESO_AdditionalResources_Acccess",
                "click", "Resources");
    }

    public static void logRESOArticlesABCs()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
            .logEvent("RESO_Articles_ABCs", "click",
                "Resources");
    }

    public static void logRESOArticlesAccess()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
            .logEvent("RESO_Articles_Access", "click",
                "Resources");
    }

    public static void logRESOArticlesBack()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
            .logEvent("RESO_Articles_Back", "click",
                "Resources");
    }

    public static void logRESOArticlesCarbohydrates()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
            .logEvent("RESO_Articles_Carbohydrates",
                "click", "Resources");
    }

    public static void logRESOArticlesEatingOut()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
            .logEvent("RESO_Articles_EatingOut", "click",
                "Resources");
    }

    public static void logRESOArticlesEatingWell()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
            .logEvent("RESO_Articles_EatingWell", "click",
                "Resources");
    }

    public static void logRESOArticlesExerise()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
            .logEvent("RESO_Articles_Exerise", "click",
                "Resources");
    }

    public static void logRESOArticlesFavorite()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
            .logEvent("RESO_Articles_Favorite", "click",
                "Resources");
    }

    public static void logRESOArticlesGeneral()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
            .logEvent("RESO_Articles_General", "click",
                "Resources");
    }

    public static void logRESOArticlesMealPlans()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
            .logEvent("RESO_Articles_MealPlans", "click",
                "Resources");
    }

    public static void logRESOArticlesNutrition()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
            .logEvent("RESO_Articles_Nutrition", "click",
                "Resources");
    }

    public static void logRESOArticlesSearch()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
            .logEvent("RESO_Articles_Search", "click",
                "Resources");
    }

    public static void logRESOArticlesStayHealthy()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
            .logEvent("RESO_Articles_StayHealthy", "click",
                "Resources");
    }

    /**
     * Access is tagged with "Resources", while the other two DLR events use
     * "DiabetesLivingResources". A query filtered on either screen value sees only part of the DLR
     * set.
     */
    public static void logRESODLRAccess()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
            .logEvent("RESO_DLR_Access", "click",
                "Resources");
    }

    public static void logRESODLRBack()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
            .logEvent("RESO_DLR_Back", "click",
                "DiabetesLivingResources");
    }

    public static void logRESODLRSupportArticleLink()
    {
        MobilePlatformFactoryLocator
            .GetMobilePlatformFactory()
            .GetAnalytics()
            .logEvent("RESO_DLR_Support_Article_link",
                "click", "DiabetesLivingResources");
    }

    public static void logRESOMEALAccess()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
            .logEvent("RESO_MEAL_Access", "click",
                "Resources");
    }

    public static void logRESOMEALCreateBack()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
            .logEvent("RESO_MEAL_Create_Back", "click",
                "Resources");
    }

    public static void logRESOMLINSPOAccess()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
            .logEvent("RESO_MLINSPO_Access", "click",
                "Resources");
    }

    /**
     * Logs "RESO_MLINSPO_Themecard" with no "_Access" suffix. The deeper Themecard methods extend
     * this same prefix, as in "RESO_MLINSPO_Themecard_REDT_FODI_Save".
     */
    public static void logRESOMLINSPOThemecardAccess()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
            .logEvent("RESO_MLINSPO_Themecard", "click",
                "Resources");
    }

    public static void logRESOMLINSPOThemecardREDTAcess()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
            .logEvent("RESO_MLINSPO_Themecard_REDT",
                "click", "Resources");
    }

    public static void logRESOMLINSPOThemecardREDTFODIAcess()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
            .logEvent("RESO_MLINSPO_Themecard_REDT_FODI",
                "click", "Resources");
    }

    public static void logRESOMLINSPOThemecardREDTFODICancelAcess()
    {
        MobilePlatformFactoryLocator
            .GetMobilePlatformFactory()
            .GetAnalytics()
            .logEvent("RESO_MLINSPO_Themecard_REDT_FODI_Cancel",
                "click", "Resources");
    }

    public static void logRESOMLINSPOThemecardREDTFODISaveAcess()
    {
        MobilePlatformFactoryLocator
            .GetMobilePlatformFactory()
            .GetAnalytics()
            .logEvent("RESO_MLINSPO_Themecard_REDT_FODI_Save",
                "click", "Resources");
    }

    public static void logRESOMLINSPOThemecardREDTGRLAcess()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
            .logEvent("RESO_MLINSPO_Themecard_REDT_GRL",
                "click", "Resources");
    }

    public static void logRESOMLINSPOThemecardREDTGRLBackAcess()
    {
        MobilePlatformFactoryLocator
            .GetMobilePlatformFactory()
            .GetAnalytics()
            .logEvent("RESO_MLINSPO_Themecard_REDT_GRL_Back",
                "click", "Resources");
    }

    public static void logRESOMLINSPOThemecardREDTGRLV2Acess()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
            .logEvent("RESO_MLINSPO_Themecard_REDT_GRL_V2",
                "click", "Resources");
    }

    public static void logRESOMLINSPOThemecardREDTMPAcess()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
            .logEvent("RESO_MLINSPO_Themecard_REDT_MP",
                "click", "Resources");
    }

    public static void logRESOMLINSPOThemecardREDTMPBackAcess()
    {
        MobilePlatformFactoryLocator
            .GetMobilePlatformFactory()
            .GetAnalytics()
            .logEvent("RESO_MLINSPO_Themecard_REDT_MP_Back",
                "click", "Resources");
    }

    /**
     * Uses "RESOURCES_MENU_SCREEN" rather than the "Resources" value most RESO events pass, so a
     * filter on "Resources" leaves this event out.
     */
    public static void logRESOMedResourcesAccessClick()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
            .logEvent("RESO_MedResources_Access", "click",
                "RESOURCES_MENU_SCREEN");
    }

    /**
     * Tagged with "MEDICATION_RESOURCES_SCREEN", a value shared only with
     * logRESOSafetyAttestationLinkClick.
     */
    public static void logRESOMovementRESOLillyLinkClick()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
            .logEvent("RESO_MovementRESO_LillyLink",
                "click", "MEDICATION_RESOURCES_SCREEN");
    }

    public static void logRESORecipesAccess()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
            .logEvent("RESO_Recipes_Access", "click",
                "Resources");
    }

    public static void logRESORecipesBack()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
            .logEvent("RESO_Recipes_Back", "click",
                "Resources");
    }

    public static void logRESORecipesFavorite()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
            .logEvent("RESO_Recipes_Favorite", "click",
                "Resources");
    }

    public static void logRESORecipesFilter()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
            .logEvent("RESO_Recipes_Filter", "click",
                "Resources");
    }

    public static void logRESORecipesFilterCancel()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
            .logEvent("RESO_Recipes_Filter_Cancel",
                "click", "Resources");
    }

    public static void logRESORecipesFilterDone()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
            .logEvent("RESO_Recipes_Filter_Done", "click",
                "Resources");
    }

    public static void logRESORecipesSearch()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
            .logEvent("RESO_Recipes_Search", "click",
                "Resources");
    }

    /**
     * The third argument is "Resources" with strValue appended directly and no separator. For
     * example, "Tacos" gives "ResourcesTacos", and an empty string gives plain "Resources". Java
     * string concatenation turns a null strValue into "Resourcesnull" rather than throwing. Each
     * distinct strValue therefore yields a distinct screen value, while the event name stays
     * "RESO_Recipes_View".
     */
    public static void logRESORecipesView(String strValue)
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
            .logEvent("RESO_Recipes_View", "click",
                "Resources" + strValue);
    }

    public static void logRESOSafetyAttestationLinkClick()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
            .logEvent("RESO_SafetyAttestationLink", "click",
                "MEDICATION_RESOURCES_SCREEN");
    }

    public static void logRESOVideosAboutDM()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
            .logEvent("RESO_Videos_AboutDM", "click",
                "Resources");
    }

    public static void logRESOVideosAccess()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
            .logEvent("RESO_Videos_Access", "click",
                "Resources");
    }

    public static void logRESOVideosAvoidComp()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
            .logEvent("RESO_Videos_AvoidComp", "click",
                "Resources");
    }

    public static void logRESOVideosBack()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
            .logEvent("RESO_Videos_Back", "click",
                "Resources");
    }

    public static void logRESOVideosBeingActive()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
            .logEvent("RESO_Videos_BeingActive", "click",
                "Resources");
    }

    public static void logRESOVideosCarbCount()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
            .logEvent("RESO_Videos_CarbCount", "click",
                "Resources");
    }

    public static void logRESOVideosCoping()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
            .logEvent("RESO_Videos_Coping", "click",
                "Resources");
    }

    public static void logRESOVideosFavorite()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
            .logEvent("RESO_Videos_Favorite", "click",
                "Resources");
    }

    public static void logRESOVideosHealthEating()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
            .logEvent("RESO_Videos_HealthEating", "click",
                "Resources");
    }

    public static void logRESOVideosManageyourDM()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
            .logEvent("RESO_Videos_ManageyourDM", "click",
                "Resources");
    }

    public static void logRESOVideosMonitorBG()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
            .logEvent("RESO_Videos_MonitorBG", "click",
                "Resources");
    }

    public static void logRESOVideosSearch()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
            .logEvent("RESO_Videos_Search", "click",
                "Resources");
    }

    public static void logRESOVideosSolveProb()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
            .logEvent("RESO_Videos_SolveProb", "click",
                "Resources");
    }

    public static void logRESOVideosTakingMeds()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
            .logEvent("RESO_Videos_TakingMeds", "click",
                "Resources");
    }

    public static void logRESO_GRL_Access()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
            .logEvent("RESO_GRL_Access", "click",
                "Resources");
    }

}
