package com.selritra.mobile.core.analytics;

import com.selritra.mobile.core.MobilePlatformFactoryLocator;

// Static helpers that log click events for the various screens of the app, such as devices, diet,
// preferences and goals.
public class AnalyticsUtil
{

    /**
     * CD_HFT_Connect_HFTrackers_Back, Health and Fitness Trackers Back Click event
     */
    public static void logCDHFTrackersBack()
    {
        // The factory and its analytics object are looked up on every call and nothing is stored
        // here, so each event goes to whatever the locator returns at that moment.
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("CD_HFT_Connect_HFTrackers_Back", "click", "Health_And_Fitness_Tracker");
    }

    /**
     * Health_And_Fitness_Tracker
     */
    public static void logCDHFTwithingsCancel1()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_HFT_withings_Cancel1", "click", "Health_And_Fitness_Tracker");
    }

    /**
     * Health_And_Fitness_Tracker
     */
    public static void logCDHFTwithingsCancel2()
    {
        // Cancel1 and Cancel2 are separate event names, so each cancel is counted on its own.
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_HFT_withings_Cancel2", "click", "Health_And_Fitness_Tracker");
    }

    /**
     * Health_And_Fitness_Tracker
     */
    public static void logCDHFTwithingsConnect()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_HFT_withings_Connect", "click", "Health_And_Fitness_Tracker");
    }

    /**
     * Health_And_Fitness_Tracker
     */
    public static void logCDHFTwithingsConnectFail()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_HFT_withings_ConnectFail", "click", "Health_And_Fitness_Tracker");
    }

    /**
     * Health_And_Fitness_Tracker
     */
    public static void logCDHFTwithingsConnectSuccessOk()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_HFT_withings_ConnectSucess_OK", "click", "Health_And_Fitness_Tracker");
    }

    /**
     * Health_And_Fitness_Tracker
     */
    public static void logCDHFTwithingsContinue()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_HFT_withings_Continue", "click", "Health_And_Fitness_Tracker");
    }

    /**
     * Health_And_Fitness_Tracker
     */
    public static void logCDHFTwithingsDisconnect()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_HFT_withings_Disconnect", "click", "Health_And_Fitness_Tracker");
    }

    /**
     * Health_And_Fitness_Tracker
     */
    public static void logCDHFTwithingsYes()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_HFT_withings_Yes", "click", "Health_And_Fitness_Tracker");
    }

    /**
     * CD_IML_Connect_IML, IML Click event , CONNECTION_AND_DEVICES Screen
     */
    public static void logCDIMLConnect()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("CD_IML_Connect_IML", "click", "Connections_And_Devices");
    }

    /**
     * CD_IML_Connect_IML_Cancel, IML Cancel Click
     * event , CONNECTION_AND_DEVICES Screen
     */
    public static void logCDIMLConnectCancel()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("CD_IML_Connect_IML_Cancel", "click", "Connections_And_Devices");
    }

    /**
     * All_IML_ConnectFail, Not Paired IML Event ,
     * CD_Imports_Meds_And_Labs
     */
    public static void logCDIMLNotPaired()
    {
        // Uses action "auto" where the events around it use "click", so this result is counted
        // apart from click events.
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_IML_ConnectFail", "auto", "CD_Imports_Meds_And_Labs");
    }

    /**
     * All_IML_ConnectSucess, Paired IML Event ,
     * CD_Imports_Meds_And_Labs
     */
    public static void logCDIMLPaired()
    {
        // Action "auto", like the not-paired event, so paired and not-paired results are counted
        // on the same footing.
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_IML_ConnectSucess", "auto", "CD_Imports_Meds_And_Labs");
    }

    /**
     * SmartButton (Back)
     */
    public static void logCDTSBBack()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_TSB_SmartButton_Back", "click", "SMART_BUTTON_view");
    }

    /**
     * SmartButton (Connect Tracking)
     */
    public static void logCDTSBClick()
    {
        // Unlike the other SmartButton events, this one reports the Connections_And_Devices
        // screen, not SMART_BUTTON_view.
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("CD_TSB_Connect_SmartButton", "click", "Connections_And_Devices");
    }

    /**
     * SmartButton (Connect3)
     */
    public static void logCDTSBConnect3()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_TSB_SmartButton_Connect3", "click", "SMART_BUTTON_view");
    }

    /**
     * SmartButton (Connect4)
     */
    public static void logCDTSBConnect4()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_TSB_SmartButton_Connect4", "click", "SMART_BUTTON_view");
    }

    /**
     * SmartButton (Delete)
     */
    public static void logCDTSBDelete()
    {
        // The two Delete events use a "CD_" prefix while the other SmartButton-view events use
        // "All_"; reports that match by prefix will group them differently.
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("CD_TSB_SmartButton_Delete", "click", "SMART_BUTTON_view");
    }

    /**
     * SmartButton (Delete2)
     */
    public static void logCDTSBDelete2()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("CD_TSB_SmartButton_Delete2", "click", "SMART_BUTTON_view");
    }

    /**
     * SmartButton (InsulinSelection)
     */
    public static void logCDTSBInsulinSelection()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_TSB_SmartButton_InsulinSelection", "click", "SMART_BUTTON_view");
    }

    /**
     * SmartButton (Pair Fail)
     */
    public static void logCDTSBPairFail()
    {
        // Pair results are logged with action "click", not the "auto" used for the IML pairing
        // results.
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_TSB_PairFail", "click", "SMART_BUTTON_view");
    }

    /**
     * SmartButton (Pair Success)
     */
    public static void logCDTSBPairSuccess()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_TSB_PairSucess", "click", "SMART_BUTTON_view");
    }

    /**
     * SmartButton (Skip)
     */
    public static void logCDTSBSkip()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_TSB_SmartButton_Skip", "click", "SMART_BUTTON_view");
    }

    /**
     * SmartButton (Trouble)
     */
    public static void logCDTSBTrouble()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_TSB_SmartButton_Trouble", "click", "SMART_BUTTON_view");
    }

    /**
     * CGM or IP User Clicks My Prefrence Event , CONNECTION_AND_DEVICES
     * Screen
     */
    public static void logCGMIPUSERCLICKPREF()
    {
        // The event name covers the CGM connect screen, and the same method is used for both CGM
        // and IP users.
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("CD_CGM_Connect_CGMonitor_MyPref", "click", "Connections_And_Devices");
    }

    /**
     * CGM or IP User Click Back, CONNECTION_AND_DEVICES Screen
     */
    public static void logCGMIPUSERCONNECTBACK()
    {
        // The method name says Back but the event sent is a Cancel event.
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("CD_CGM_Connect_CGMonitor_Cancel", "click", "Connections_And_Devices");
    }

    /**
     * CS_1_1_check_in_No, Not Interested In Check In Navigation Click
     * Event , SURVEY
     */
    public static void logCSCheckInNoNavigation()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("CS_1_1_check_in_No", "click", "SURVEY");
    }

    /**
     * CS_1_1_check_in_Yes, Interested In Check In Navigation Click
     * Event , SURVEY
     */
    public static void logCSCheckInYesNavigation()
    {
        // Yes and No are separate event names on the SURVEY screen, so each choice is counted on
        // its own.
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("CS_1_1_check_in_Yes", "click", "SURVEY");
    }

    /**
     * All_Food_CalGoal_Edit
     */
    public static void logCalorieGoalEdit()
    {
        // Fixed-name version of a calorie goal edit; the pass-through methods below take their
        // names from the caller.
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("All_Food_CalGoal_Edit", "click", "FOOD_DIARY");
    }

    /**
     * Calorie Set Goal/Edit Clicks
     */
    public static void logCalorieSetGoalClick(String eventName, String screenName)
    {
        // Pass-through: the caller's event and screen names are sent unchanged and only the action
        // is fixed to "click". Null or empty names are passed on as given.
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(eventName, "click", screenName);
    }

    /**
     * Same body as logCalorieSetGoalClick. The method name alone does not decide the event; the
     * caller's strings do.
     */
    public static void logCalorieSkipButtonClick(String eventName, String screenName)
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(eventName, "click", screenName);
    }

    /**
     * Same pass-through again: the event and screen are whatever the caller gives, with action
     * "click".
     */
    public static void logCaloriesAndMacrosEvents(String eventName, String screenName)
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(eventName, "click", screenName);
    }

    public static void logCarbInsightClickEvent()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("CARBS_INSIGHT_CLICK", "click", "FOOD_DIARY");
    }

    /**
     * Only templateId 2 gives the red-info event. Every other value, including 0 and negative
     * ones, is counted as "otherinfo".
     */
    public static void logCgmInfoIconRtfbBackClickEvent(int templateId)
    {
        // Red information button clicks **************************************************
        if (templateId == 2)
        {
            MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_CGM_data_redinfo_Back", "click", "HOME_SCREEN");
        }
        // Other button click...................................
        else
        {
            MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_CGM_data_otherinfo_Back", "click", "HOME_SCREEN");
        }
    }

    /**
     * To log the click event when info icon persent on RTFB clicks
     */
    public static void logCgmRtfbInfoIconClickEvent(int templateId)
    {
        // Red information Screen is using for info button.....................................
        if (templateId == 2)
        {
            // Same templateId rule as the Back method: 2 picks the red-info name and anything else
            // the other-info name. Keep the two methods matched so the open and Back counts pair
            // up.
            MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_CGM_data_redinfo", "click", "HOME_SCREEN");
        }
        // Other Screen is using info button.............................................
        else
        {
            MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Home_CGM_data_otherinfo", "click", "HOME_SCREEN");
        }
    }

    /**
     * Resources "Challenges" click event , Resources Screen
     */
    public static void logChallengesViewFromResources()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("RESO_Challenges_View", "click", "Resources");
    }

    public static void logChangeDiseaseProgramCancelClickEvent()
    {
        // Cancel and final-confirmation events in the program change flow report MY_PREF_SCREEN,
        // not a program selection screen.
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("SET_PREF_PS_Cancel", "click", "MY_PREF_SCREEN");

    }

    public static void logChangeDiseaseProgramEvent()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("SET_PREF_ChangeProgram", "click", "CHANGE_DISEASE_PROGRAM_SELECTION_SCREEN");
    }

    public static void logChangeDiseaseProgramOnPdmHeightWeightToQuestionBackClick()
    {
        // Back from height/weight reports the health question screen, the step before it.
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("SET_PREF_PDM_HTWT_Back", "click", "CHANGE_DISEASE_ELIGIBILITY_HEALTH_QUE_SCREEN");
    }

    /*
     * Click event logging when click changing disease program from my preferences screen.
     */
    public static void logChangeDiseaseProgramSelectionContinueCancelClick()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("SET_PREF_PS_Confirm_Cancel", "click", "MY_PREF_SCREEN");
    }

    public static void logChangeDiseaseProgramSelectionContinueClick()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("SET_PREF_PS_Confirm_Continue", "click",
                "CHANGE_DISEASE_YOUR_PROGRAM_SELECTION_SCREEN");
    }

    public static void logChangeDiseaseProgramSelectionDmInfoClick()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("SET_PREF_PS_DM_info", "click", "CHANGE_DISEASE_PROGRAM_SELECTION_SCREEN");
    }

    public static void logChangeDiseaseProgramSelectionDmOkInfoClick()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("SET_PREF_PS_DM_info_Ok", "click", "CHANGE_DISEASE_PROGRAM_SELECTION_SCREEN");
    }

    public static void logChangeDiseaseProgramSelectionDoneClick()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("SET_PREF_YPS_Done", "click", "MY_PREF_SCREEN");
    }

    public static void logChangeDiseaseProgramSelectionHbpInfoClick()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("SET_PREF_PS_HTN_info", "click", "CHANGE_DISEASE_PROGRAM_SELECTION_SCREEN");
    }

    public static void logChangeDiseaseProgramSelectionHbpOkInfoClick()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("SET_PREF_PS_HTN_info_Ok", "click", "CHANGE_DISEASE_PROGRAM_SELECTION_SCREEN");
    }

    public static void logChangeDiseaseProgramSelectionHfInfoClick()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("SET_PREF_PS_HF_info", "click", "CHANGE_DISEASE_PROGRAM_SELECTION_SCREEN");
    }

    public static void logChangeDiseaseProgramSelectionHfOkInfoClick()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("SET_PREF_PS_HF_info_Ok", "click", "CHANGE_DISEASE_PROGRAM_SELECTION_SCREEN");
    }

    public static void logChangeDiseaseProgramSelectionOnPdmEligibilityCancelClick()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("SET_PREF_PDM_Eligibility_Cancel", "click", "MY_PREF_SCREEN");
    }

    public static void logChangeDiseaseProgramSelectionOnPdmHeightWeightNextClick()
    {
        // The screen value is the "more about you" screen that this Next leads to, not the
        // height/weight screen the button is named after. The Back and Next events of this
        // eligibility flow follow that pattern.
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("SET_PREF_PDM_HTWT_Next", "click",
                "CHANGE_DISEASE_ELIGIBILITY_MORE_ABOUT_YOU_SCREEN");
    }

    public static void logChangeDiseaseProgramSelectionOnPdmMoreAboutYouBackClick()
    {
        // Following the flow's pattern, Back from "about you" reports the height/weight screen it
        // returns to.
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("SET_PREF_PDM_AboutYou_Back", "click",
                "CHANGE_DISEASE_ELIGIBILITY_HEIGHT_WEIGHT_SCREEN");
    }

    public static void logChangeDiseaseProgramSelectionOnPdmMoreAboutYouNextClick()
    {
        // Next from "about you" reports the continue/cancel screen, which is also the screen the
        // Save event reports.
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("SET_PREF_PDM_AboutYou_Next", "click",
                "CHANGE_DISEASE_PROGRAM_SELECTION_CONTINUE_CANCEL_SCREEN");
    }

    public static void logChangeDiseaseProgramSelectionOnPdmQuestionForAmIEligibilityBackClick()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("SET_PREF_PDM_PS_Back", "click", "CHANGE_DISEASE_AM_I_ELIGIBLE_SCREEN");
    }

    public static void logChangeDiseaseProgramSelectionOnPdmQuestionForAmIEligibilityClick()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("SET_PREF_PDM_Eligibility_AmIEligible", "click",
                "CHANGE_DISEASE_ELIGIBILITY_HEALTH_QUE_SCREEN");
    }

    public static void logChangeDiseaseProgramSelectionOnPdmQuestionForAmIEligibilityNextClick()
    {
        // Next from the eligibility questions reports the height/weight screen that follows.
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("SET_PREF_PDM_PS_Next", "click", "CHANGE_DISEASE_ELIGIBILITY_HEIGHT_WEIGHT_SCREEN");
    }

    public static void logChangeDiseaseProgramSelectionPdmInfoClick()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("SET_PREF_PS_PDM_info", "click", "CHANGE_DISEASE_PROGRAM_SELECTION_SCREEN");
    }

    public static void logChangeDiseaseProgramSelectionPdmOkInfoClick()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("SET_PREF_PS_PDM_info_Ok", "click", "CHANGE_DISEASE_PROGRAM_SELECTION_SCREEN");
    }

    public static void logChangeDiseaseProgramSelectionSaInfoClick()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("SET_PREF_PS_SA_info", "click", "CHANGE_DISEASE_PROGRAM_SELECTION_SCREEN");
    }

    public static void logChangeDiseaseProgramSelectionSaOkInfoClick()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("SET_PREF_PS_SA_info_Ok", "click", "CHANGE_DISEASE_PROGRAM_SELECTION_SCREEN");
    }

    /*
     * Click event logging when save change disease program from my preferences screen.
     */
    public static void logChangeDiseaseProgramSelectionSaveClick()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("SET_PREF_PS_Save", "click",
                "CHANGE_DISEASE_PROGRAM_SELECTION_CONTINUE_CANCEL_SCREEN");
    }

    public static void logChangeDiseaseProgramSelectionWmInfoClick()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("SET_PREF_PS_WM_info", "click", "CHANGE_DISEASE_PROGRAM_SELECTION_SCREEN");
    }

    public static void logChangeDiseaseProgramSelectionWmOkInfoClick()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("SET_PREF_PS_WM_info_Ok", "click", "CHANGE_DISEASE_PROGRAM_SELECTION_SCREEN");
    }

    public static void logChangeDiseaseSameProgramCancelClick()
    {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("SET_PREF_PS_SameProgram_Cancel", "click", "CHANGE_DISEASE_PROGRAM_SELECTION_SCREEN");
    }

    public static void logChangeDiseaseSameProgramOkClick()
    {
        // The OK on the same-program prompt reports MY_PREF_SCREEN, while its Cancel reports the
        // program selection screen.
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("SET_PREF_PS_SameProgram_OK", "click", "MY_PREF_SCREEN");
    }

    /**
     * Logs the Back click in the goal flow. A source of 1 means the goal-choosing screen, and any
     * other source value goes to the category mapping. Category ids 2 to 8, 12, 13, 15 and 16 each
     * have an event; any other id, such as 1, 9 or 14, logs nothing at all. The Next and Not Right
     * Now methods repeat the same id-to-prefix mapping, so a new category has to be added to all
     * three.
     */
    public static void logChooseAGoalBackButtonClickEvents(int source, int categoryId)
    {
        // From Goal Choosing Screen
        if (source == 1)
        {
            logChooseAGoalScreenEvents("GOA_ChooseGoal_Back");
        }
        // Prior from Goal Category Selection Marking Screen
        else
        {
            // Each test compares against a different id, so the order of these branches has no
            // effect.
            if (categoryId == 4)
            {
                logChooseAGoalScreenEvents("GOA_ReachWT_Related_Back");
            }
            else if (categoryId == 6)
            {
                logChooseAGoalScreenEvents("GOA_Weight_Related_Back");
            }
            else if (categoryId == 5)
            {
                logChooseAGoalScreenEvents("GOA_DNT_Related_Back");
            }
            else if (categoryId == 2)
            {
                logChooseAGoalScreenEvents("GOA_BGL_Related_Back");
            }
            else if (categoryId == 3)
            {
                logChooseAGoalScreenEvents("GOA_BP_Related_Back");
            }
            else if (categoryId == 12)
            {
                logChooseAGoalScreenEvents("GOA_Sleep_Related_Back");
            }
            else if (categoryId == 13)
            {
                logChooseAGoalScreenEvents("GOA_PAP_Related_Back");
            }
            else if (categoryId == 7)
            {
                logChooseAGoalScreenEvents("GOA_Anxiety_Related_Back");
            }
            else if (categoryId == 8)
            {
                logChooseAGoalScreenEvents("GOA_Mood_Related_Back");
            }
            else if (categoryId == 15 || categoryId == 16)
            {
                // Ids 15 and 16 share one event name, so reports cannot tell these two categories
                // apart.
                logChooseAGoalScreenEvents("GOA_BCO_Related_Back");
            }
        }
    }

    /**
     * Next-button version of the Back method, with the same source rule and category mapping but
     * "_Next" event names. For example, source 2 with categoryId 3 logs "GOA_BP_Related_Next", and
     * source 1 logs "GOA_ChooseGoal_Next" whatever the category.
     */
    public static void logChooseAGoalNextButtonClickEvents(int source, int categoryId)
    {
        // From Goal Choosing Screen
        if (source == 1)
        {
            logChooseAGoalScreenEvents("GOA_ChooseGoal_Next");
        }
        // Prior from Goal Category Selection Marking Screen
        else
        {
            if (categoryId == 4)
            {
                logChooseAGoalScreenEvents("GOA_ReachWT_Related_Next");
            }
            else if (categoryId == 6)
            {
                logChooseAGoalScreenEvents("GOA_Weight_Related_Next");
            }
            else if (categoryId == 5)
            {
                logChooseAGoalScreenEvents("GOA_DNT_Related_Next");
            }
            else if (categoryId == 2)
            {
                logChooseAGoalScreenEvents("GOA_BGL_Related_Next");
            }
            else if (categoryId == 3)
            {
                logChooseAGoalScreenEvents("GOA_BP_Related_Next");
            }
            else if (categoryId == 12)
            {
                logChooseAGoalScreenEvents("GOA_Sleep_Related_Next");
            }
            else if (categoryId == 13)
            {
                logChooseAGoalScreenEvents("GOA_PAP_Related_Next");
            }
            else if (categoryId == 7)
            {
                logChooseAGoalScreenEvents("GOA_Anxiety_Related_Next");
            }
            else if (categoryId == 8)
            {
                logChooseAGoalScreenEvents("GOA_Mood_Related_Next");
            }
            else if (categoryId == 15 || categoryId == 16)
            {
                logChooseAGoalScreenEvents("GOA_BCO_Related_Next");
            }
        }
    }

    /**
     * This method has no source argument, so it always goes through the category mapping. An id
     * outside the mapped set logs nothing.
     */
    public static void logChooseAGoalNotRightNowLabelClickEvents(int categoryId)
    {
        if (categoryId == 4)
        {
            logChooseAGoalScreenEvents("GOA_ReachWT_Related_NotRightNow");
        }
        else if (categoryId == 6)
        {
            logChooseAGoalScreenEvents("GOA_Weight_Related_NotRightNow");
        }
        else if (categoryId == 5)
        {
            logChooseAGoalScreenEvents("GOA_DNT_Related_NotRightNow");
        }
        else if (categoryId == 2)
        {
            logChooseAGoalScreenEvents("GOA_BGL_Related_NotRightNow");
        }
        else if (categoryId == 3)
        {
            logChooseAGoalScreenEvents("GOA_BP_Related_NotRightNow");
        }
        else if (categoryId == 12)
        {
            logChooseAGoalScreenEvents("GOA_Sleep_Related_NotRightNow");
        }
        else if (categoryId == 13)
        {
            logChooseAGoalScreenEvents("GOA_PAP_Related_NotRightNow");
        }
        else if (categoryId == 7)
        {
            logChooseAGoalScreenEvents("GOA_Anxiety_Related_NotRightNow");
        }
        else if (categoryId == 8)
        {
            logChooseAGoalScreenEvents("GOA_Mood_Related_NotRightNow");
        }
        else if (categoryId == 15 || categoryId == 16)
        {
            logChooseAGoalScreenEvents("GOA_BCO_Related_NotRightNow");
        }
    }

    public static void logChooseAGoalScreenEvents(String eventName)
    {
        // All goal-flow events pass through here, so their action is always "click" and their
        // screen always "CHOOSE_GOAL". Callers supply only the event name.
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(eventName, "click", "CHOOSE_GOAL");
    }
}
