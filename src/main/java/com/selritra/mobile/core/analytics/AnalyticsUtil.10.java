package com.selritra.mobile.core.analytics;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.diabetes.res.AppSupportResource;

import java.util.Calendar;

/**
 * Static helpers that each forward one analytics event to the platform analytics object as
 * logEvent(name, action, screen). The class keeps no state, so the helpers can be called from any
 * screen in any order.
 */
@SuppressWarnings("UnusedDeclaration")
public class AnalyticsUtil {

    // Goal type codes: 2 blood glucose, 3 blood pressure, 4 generic weight, 5 diet, 6 weight,
    // 7 anxiety, 8 mood, 9 activity, 10 log food, 11 meal plan, 12 sleep, 13 PAP,
    // 15 waist circumference, 16 pants size.
    public static void logGoalDetailsBackButtonClickEvent(int goalType, boolean goalStatus,String eventFrom) {
        // goalStatus only picks the event suffix: true logs "_Complete_Back" and false logs
        // "_Data_Back". A goalType outside the listed codes, such as 0, 1 or 14, matches no branch
        // and logs nothing. Each code is tested once, so the order of the branches does not change
        // the result.
        if (goalStatus) {
            // For type 4 the name is decided when this runs, not when the goal was made. If the
            // disease-type check returns true, "WLG" is logged; otherwise "ReachWT" is logged.
            if (goalType == 4) {
                if(AppSupportResource.IsDiseaseTypeAtRiskOfDiabetesAndHighBloodPressure()){
                    logGoalDetailsClickEvents("Home_WLG_Complete_Back", eventFrom);

                }else{
                    logGoalDetailsClickEvents("Home_ReachWT_Complete_Back", eventFrom);
                }
            }  else if (goalType == 6) {
                // Type 6 logs "Home_Weight_..." here, while the data, stop-goal and cancel events
                // for type 6 use "Home_WeightGoal_...". Names are sent exactly as written, so any
                // report that reads them must use the same spelling.
                logGoalDetailsClickEvents("Home_Weight_Complete_Back", eventFrom);
            } else if (goalType == 2) {
                logGoalDetailsClickEvents("Home_BGL_Complete_Back", eventFrom);
            } else if (goalType == 3) {
                logGoalDetailsClickEvents("Home_BP_Complete_Back", eventFrom);
            } else if (goalType == 5) {
                logGoalDetailsClickEvents("Home_DNT_Complete_Back", eventFrom);
            } else if (goalType == 9) {
                logGoalDetailsClickEvents("Home_Activity_Complete_Back", eventFrom);
            } else if (goalType == 12) {
                logGoalDetailsClickEvents("Home_Sleep_Complete_Back", eventFrom);
            } else if (goalType == 13) {
                logGoalDetailsClickEvents("Home_PAP_Complete_Back", eventFrom);
            }else if (goalType == 10){
                logGoalDetailsClickEvents("Home_LogFood_Complete_Back", eventFrom);

            }else if (goalType == 11){

                logGoalDetailsClickEvents("Home_MealPlan_Complete_Back", eventFrom);


            }else if (goalType == 7){
                logGoalDetailsClickEvents("Home_Anxiety_Complete_Back", eventFrom);

            }else if (goalType == 8){
                logGoalDetailsClickEvents("Home_Mood_Complete_Back", eventFrom);

            }else if (goalType == 15){
                logGoalDetailsClickEvents("Home_WC_Complete_Back", eventFrom);

            }else if (goalType == 16){
                logGoalDetailsClickEvents("Home_Pants_Complete_Back", eventFrom);
            }
        } else {
            // This branch has the same code-to-name mapping as the completed branch above, with
            // the "_Data_Back" suffix instead.
            if (goalType == 4) {
                if(AppSupportResource.IsDiseaseTypeAtRiskOfDiabetesAndHighBloodPressure()){
                    logGoalDetailsClickEvents("Home_WLG_Data_Back", eventFrom);

                }else{
                    logGoalDetailsClickEvents("Home_ReachWT_Data_Back", eventFrom);

                }
            } else if (goalType == 6) {
                logGoalDetailsClickEvents("Home_WeightGoal_Data_Back", eventFrom);
            } else if (goalType == 2) {
                logGoalDetailsClickEvents("Home_BGL_Data_Back", eventFrom);
            } else if (goalType == 3) {
                logGoalDetailsClickEvents("Home_BP_Data_Back", eventFrom);
            } else if (goalType == 5) {
                logGoalDetailsClickEvents("Home_DNT_Data_Back", eventFrom);
            } else if (goalType == 9) {
                logGoalDetailsClickEvents("Home_Activity_Data_Back", eventFrom);
            } else if (goalType == 12) {
                logGoalDetailsClickEvents("Home_Sleep_Data_Back", eventFrom);
            } else if (goalType == 13) {
                logGoalDetailsClickEvents("Home_PAP_Data_Back", eventFrom);
            }else if (goalType == 10){
                logGoalDetailsClickEvents("Home_LogFood_Data_Back", eventFrom);

            }else if (goalType == 11){
                logGoalDetailsClickEvents("Home_MealPlan_Data_Back", eventFrom);

            }else if (goalType == 7){
                logGoalDetailsClickEvents("Home_Anxiety_Data_Back", eventFrom);

            }else if (goalType == 8){
                logGoalDetailsClickEvents("Home_Mood_Data_Back", eventFrom);

            }else if (goalType == 15){
                logGoalDetailsClickEvents("Home_WC_Data_Back", eventFrom);

            }else if (goalType == 16){
                logGoalDetailsClickEvents("Home_Pants_Data_Back", eventFrom);
            }
        }
    }

    /**
     * Shared sink for the goal-details events. The action is always "click", and eventFrom is
     * passed through unchanged as the screen argument, so callers decide which screen the event is
     * filed under.
     */
    public static void logGoalDetailsClickEvents(String event, String eventFrom) {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(event, "click", eventFrom);

    }


    public static void logGoalDetailsStopGoalButtonClickEvent(int goalType,String eventFrom) {
        if (goalType == 4) {
            if(AppSupportResource.IsDiseaseTypeAtRiskOfDiabetesAndHighBloodPressure()){
                logGoalDetailsClickEvents("Home_WLG_Data_StopGoal", eventFrom);

            }else{
                logGoalDetailsClickEvents("Home_ReachWT_Data_StopGoal", eventFrom);

            }
        }  else if (goalType == 6) {
            logGoalDetailsClickEvents("Home_WeightGoal_Data_StopGoal", eventFrom);
        } else if (goalType == 2) {
            logGoalDetailsClickEvents("Home_BGL_Data_StopGoal", eventFrom);
        } else if (goalType == 3) {
            logGoalDetailsClickEvents("Home_BP_Data_StopGoal", eventFrom);
        } else if (goalType == 5) {
            logGoalDetailsClickEvents("Home_DNT_Data_StopGoal", eventFrom);
        } else if (goalType == 9) {
            logGoalDetailsClickEvents("Home_Activity_Data_StopGoal", eventFrom);
        } else if (goalType == 12) {
            logGoalDetailsClickEvents("Home_Sleep_Data_StopGoal", eventFrom);
        } else if (goalType == 13) {
            logGoalDetailsClickEvents("Home_PAP_Data_StopGoal", eventFrom);
        }else if (goalType == 10){
            logGoalDetailsClickEvents("Home_LogFood_Data_StopGoal", eventFrom);

        }else if (goalType == 11){

            logGoalDetailsClickEvents("Home_MealPlan_Data_StopGoal", eventFrom);


        }else if (goalType == 7){
            logGoalDetailsClickEvents("Home_Anxiety_Data_StopGoal", eventFrom);

        }else if (goalType == 8){
            logGoalDetailsClickEvents("Home_Mood_Data_StopGoal", eventFrom);

        }else if (goalType == 15){
            logGoalDetailsClickEvents("Home_WC_Data_StopGoal", eventFrom);

        }else if (goalType == 16){
            logGoalDetailsClickEvents("Home_Pants_Data_StopGoal", eventFrom);
        }
    }

    public static void logGoalDetailsStopGoalDialogButtonClick(int goalType,String eventFrom) {
        if (goalType == 4) {
            if(AppSupportResource.IsDiseaseTypeAtRiskOfDiabetesAndHighBloodPressure()){
                logGoalDetailsClickEvents("Home_WLG_Data_StopGoal_Stop", eventFrom);

            }else{
                logGoalDetailsClickEvents("Home_ReachWT_Data_StopGoal_Stop", eventFrom);

            }
        }  else if (goalType == 6) {
            logGoalDetailsClickEvents("Home_WeightGoal_Data_StopGoal_Stop", eventFrom);
        } else if (goalType == 2) {
            logGoalDetailsClickEvents("Home_BGL_Data_StopGoal_Stop", eventFrom);
        } else if (goalType == 3) {
            logGoalDetailsClickEvents("Home_BP_Data_StopGoal_Stop", eventFrom);
        } else if (goalType == 5) {
            logGoalDetailsClickEvents("Home_DNT_Data_StopGoal_Stop", eventFrom);
        } else if (goalType == 9) {
            logGoalDetailsClickEvents("Home_Activity_Data_StopGoal_Stop", eventFrom);
        } else if (goalType == 12) {
            logGoalDetailsClickEvents("Home_Sleep_Data_StopGoal_Stop", eventFrom);
        } else if (goalType == 13) {
            logGoalDetailsClickEvents("Home_PAP_Data_StopGoal_Stop", eventFrom);
        }else if (goalType == 10){
            logGoalDetailsClickEvents("Home_LogFood_Data_StopGoal_Stop", eventFrom);

        }else if (goalType == 11){
            logGoalDetailsClickEvents("Home_MealPlan_Data_StopGoal_Stop", eventFrom);

        }else if (goalType == 7){
            logGoalDetailsClickEvents("Home_Anxiety_Data_StopGoal_Stop", eventFrom);

        }else if (goalType == 8){
            logGoalDetailsClickEvents("Home_Mood_Data_StopGoal_Stop", eventFrom);

        }else if (goalType == 15){
            logGoalDetailsClickEvents("Home_WC_Data_StopGoal_Stop", eventFrom);

        }else if (goalType == 16){
            logGoalDetailsClickEvents("Home_Pants_Data_StopGoal_Stop", eventFrom);
        }
    }

    public static void logGoalDetailsStopGoalDialogCancelClick(int goalType,String eventFrom) {
        if (goalType == 4) {
            if(AppSupportResource.IsDiseaseTypeAtRiskOfDiabetesAndHighBloodPressure()){
                logGoalDetailsClickEvents("Home_WLG_Data_StopGoal_Cancel", eventFrom);

            }else{
                logGoalDetailsClickEvents("Home_ReachWT_Data_StopGoal_Cancel", eventFrom);

            }
        }  else if (goalType == 6) {
            logGoalDetailsClickEvents("Home_WeightGoal_Data_StopGoal_Cancel", eventFrom);
        } else if (goalType == 2) {
            logGoalDetailsClickEvents("Home_BGL_Data_StopGoal_Cancel", eventFrom);
        } else if (goalType == 3) {
            logGoalDetailsClickEvents("Home_BP_Data_StopGoal_Cancel", eventFrom);
        } else if (goalType == 5) {
            logGoalDetailsClickEvents("Home_DNT_Data_StopGoal_Cancel", eventFrom);
        } else if (goalType == 9) {
            logGoalDetailsClickEvents("Home_Activity_Data_StopGoal_Cancel", eventFrom);
        } else if (goalType == 12) {
            logGoalDetailsClickEvents("Home_Sleep_Data_StopGoal_Cancel", eventFrom);
        } else if (goalType == 13) {
            logGoalDetailsClickEvents("Home_PAP_Data_StopGoal_Cancel", eventFrom);
        }else if (goalType == 10){
            logGoalDetailsClickEvents("Home_LogFood_Data_StopGoal_Cancel", eventFrom);

        }else if (goalType == 11){
            logGoalDetailsClickEvents("Home_MealPlan_Data_StopGoal_Cancel", eventFrom);

        }else if (goalType == 7){
            logGoalDetailsClickEvents("Home_Anxiety_Data_StopGoal_Cancel", eventFrom);

        }else if (goalType == 8){
            logGoalDetailsClickEvents("Home_Mood_Data_StopGoal_Cancel", eventFrom);

        }else if (goalType == 15){
            logGoalDetailsClickEvents("Home_WC_Data_StopGoal_Cancel", eventFrom);

        }else if (goalType == 16){
            logGoalDetailsClickEvents("Home_Pants_Data_StopGoal_Cancel", eventFrom);
        }
    }



    /**
     * Unlike the goal-details methods, type 4 here always logs "ReachWT" and never consults the
     * disease-type check. Codes that are not listed log nothing.
     */
    public static void logGoalIntroBackButtonClickAfterChoosingGoalEvent(int goalType) {
        if (goalType == 4) {
            logGoalIntroScreenEvents("GOA_ReachWT_ThisHelps_Back");
        } else if (goalType == 6) {
            logGoalIntroScreenEvents("GOA_Weight_ThisHelps_Back");
        } else if (goalType == 5) {
            logGoalIntroScreenEvents("GOA_DNT_ThisHelps_Back");
        } else if (goalType == 2) {
            logGoalIntroScreenEvents("GOA_BGL_ThisHelps_Back");
        } else if (goalType == 3) {
            logGoalIntroScreenEvents("GOA_BP_ThisHelps_Back");
        } else if (goalType == 9) {
            logGoalIntroScreenEvents("GOA_Activity_ThisHelps_Back");
        } else if (goalType == 12) {
            // Types 12, 13, 10, 11, 7 and 8 go through logChooseAGoalScreenEvents. All other
            // types, and every type in the continue method below, go through
            // logGoalIntroScreenEvents. Keep this split in mind when changing either helper.
            logChooseAGoalScreenEvents("GOA_Sleep_ThisHelps_Back");
        } else if (goalType == 13) {
            logChooseAGoalScreenEvents("GOA_PAP_ThisHelps_Back");
        }else if (goalType == 10){
            // Type 10 is spelled "Log_Food" in the intro events but "LogFood" in the Home events.
            logChooseAGoalScreenEvents("GOA_Log_Food_ThisHelps_Back");

        }else if (goalType == 11){
            logChooseAGoalScreenEvents("GOA_MealPlan_ThisHelps_Back");

        }else if (goalType == 7){
            logChooseAGoalScreenEvents("GOA_Anxiety_ThisHelps_Back");

        }else if (goalType == 8){
            logChooseAGoalScreenEvents("GOA_Mood_ThisHelps_Back");

        }else if (goalType == 15){
            logGoalIntroScreenEvents("GOA_WC_ThisHelps_Back");

        }else if (goalType == 16){
            logGoalIntroScreenEvents("GOA_Pants_ThisHelps_Back");

        }
    }

    /**
     * Every listed type is sent with the fixed screen "GOAL_INTRO" via logGoalIntroScreenEvents.
     */
    public static void logGoalIntroContinueButtonClickAfterChoosingGoalEvent(int goalType) {
        if (goalType == 4) {
            logGoalIntroScreenEvents("GOA_ReachWT_ThisHelps_Continue");
        } else if (goalType == 6) {
            logGoalIntroScreenEvents("GOA_Weight_ThisHelps_Continue");
        } else if (goalType == 5) {
            logGoalIntroScreenEvents("GOA_DNT_ThisHelps_Continue");
        } else if (goalType == 2) {
            logGoalIntroScreenEvents("GOA_BGL_ThisHelps_Continue");
        } else if (goalType == 3) {
            logGoalIntroScreenEvents("GOA_BP_ThisHelps_Continue");
        } else if (goalType == 9) {
            logGoalIntroScreenEvents("GOA_Activity_ThisHelps_Continue");
        } else if (goalType == 12) {
            logGoalIntroScreenEvents("GOA_Sleep_ThisHelps_Continue");
        } else if (goalType == 13) {
            logGoalIntroScreenEvents("GOA_PAP_ThisHelps_Continue");
        }else if (goalType == 10){
            logGoalIntroScreenEvents("GOA_Log_Food_ThisHelps_Continue");

        }else if (goalType == 11){
            logGoalIntroScreenEvents("GOA_MealPlan_ThisHelps_Continue");

        }else if (goalType == 7){
            logGoalIntroScreenEvents("GOA_Anxiety_ThisHelps_Continue");

        }else if (goalType == 8){
            logGoalIntroScreenEvents("GOA_Mood_ThisHelps_Continue");

        }else if (goalType == 15){
            logGoalIntroScreenEvents("GOA_WC_ThisHelps_Continue");

        }else if (goalType == 16){
            logGoalIntroScreenEvents("GOA_Pants_ThisHelps_Continue");

        }
    }

    public static void logGoalItemClicked() {
        // The same fixed event name is logged whichever goal was picked, so this event does not
        // record which item was clicked.
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Weight_Goal_Screen_Next", "click", "CHOOSE_GOAL");

    }

    /**
     * These helpers fix the action to "click" and the screen to a constant. The caller supplies
     * only the event name.
     */
    public static void logGoalSuccessScreenEvents(String event) {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(event, "click", "GOAL_CREATION_SUCCESS");
    }

    public static void logGoalIntroScreenEvents(String event) {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(event, "click", "GOAL_INTRO");
    }

    /**
     * The screen name comes from the caller here, so the same event name can be filed under
     * different screens.
     */
    public static void logGoalSuggestedAnswerClickEvents(String eventName, String screenName) {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(eventName, "click", screenName);
    }

    public static void logGoalReminderTimeClickEvents(String eventName, String screenName) {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(eventName, "click", screenName);
    }

    /**
     * The screen is always "Home", whatever card the event came from.
     */
    public static void logGoalHomeCardElogClick(String eventName){

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(eventName, "click", "Home");

    }

    // dayOfWeek follows java.util.Calendar numbering (1 = Sunday)
    public static void logGoalReminderTimeSelectionClickEvent(int eventType, int dayOfWeek) {
        // Only eventType 2 is handled, and it is always filed under "CREATE_BG_GOAL". Any other
        // eventType logs nothing.
        if (eventType == 2) {
            // The cases use Calendar constants, so dayOfWeek must follow Calendar numbering. For
            // example, a value of 2 matches Calendar.MONDAY and logs "GOAL_BGL_Reminder_MON".
            // Values outside 1 to 7, including 0, match no case and nothing is logged.
            switch (dayOfWeek) {
                case Calendar.SUNDAY:
                    AnalyticsUtil.logGoalReminderTimeClickEvents("GOAL_BGL_Reminder_SUN", "CREATE_BG_GOAL");
                    break;
                case Calendar.MONDAY:
                    AnalyticsUtil.logGoalReminderTimeClickEvents("GOAL_BGL_Reminder_MON", "CREATE_BG_GOAL");
                    break;
                case Calendar.TUESDAY:
                    // The day labels are not all the same length ("TUES", "THUR"). They are sent
                    // exactly as written.
                    AnalyticsUtil.logGoalReminderTimeClickEvents("GOAL_BGL_Reminder_TUES", "CREATE_BG_GOAL");
                    break;
                case Calendar.WEDNESDAY:
                    AnalyticsUtil.logGoalReminderTimeClickEvents("GOAL_BGL_Reminder_WED", "CREATE_BG_GOAL");
                    break;
                case Calendar.THURSDAY:
                    AnalyticsUtil.logGoalReminderTimeClickEvents("GOAL_BGL_Reminder_THUR", "CREATE_BG_GOAL");
                    break;
                case Calendar.FRIDAY:
                    AnalyticsUtil.logGoalReminderTimeClickEvents("GOAL_BGL_Reminder_FRI", "CREATE_BG_GOAL");
                    break;
                case Calendar.SATURDAY:
                    AnalyticsUtil.logGoalReminderTimeClickEvents("GOAL_BGL_Reminder_SAT", "CREATE_BG_GOAL");
                    break;
            }

        }
    }


    /**
     * The save, cancel, add and add-back helpers below all file under "HEALTH_INFO_BODY_MEASURES".
     * Only the caller's event name tells them apart.
     */
    public static void logHINBodyCompositionSave(String eventName) {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(eventName, "click", "HEALTH_INFO_BODY_MEASURES");
    }

    public static void logHINBodyCompositionCancel(String eventName) {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(eventName, "click", "HEALTH_INFO_BODY_MEASURES");
    }

    public static void logHINBodyCompositionAdd(String eventName) {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(eventName, "click", "HEALTH_INFO_BODY_MEASURES");
    }

    public static void logHINBodyCompositionAddBack(String eventName) {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(eventName, "click", "HEALTH_INFO_BODY_MEASURES");
    }

public static void logGoalsScreenView() {
    // The action here is "auto" rather than "click". All other helpers in this class use "click".
    MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("Res_GOA", "auto", "Resources_Goals_Parent_View");

}

    public static void logGoalsViewFromResources() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("RESO_Goals_View", "click", "Resources");

    }

    public static void logGoalEntryScreenNavigationBarActionButtonClick(String eventName) {
        // The screen is fixed for whichever navigation bar button the caller reports. The button
        // is identified only by eventName.
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(eventName, "click", "BODY_COMPOSITION_GOAL_ENTRY_SCREEN");
    }

    /**
     * Every HIN_CLIN helper below uses a fixed event name and the screen "More_HIN_CLIN", so each
     * helper is tied to exactly one event.
     */
    public static void logHINCLINA1CAdd(){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_CLIN_A1C_Add","click","More_HIN_CLIN");
    }

    public static void logHINCLINA1CBack(){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_CLIN_A1C_Back", "click", "More_HIN_CLIN");
    }

    public static void logHINCLINA1CCancel(){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_CLIN_A1C_Cancel", "click", "More_HIN_CLIN");
    }

    /**
     * The validation-error events are also logged with the action "click", like every other event
     * in this group.
     */
    public static void logHINCLINA1CvalueError(){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_CLIN_A1C_ValueError", "click", "More_HIN_CLIN");
    }

    public static void logHINCLINA1CDecimalError(){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_CLIN_A1C_DecimalError", "click", "More_HIN_CLIN");
    }

    public static void logHINCLINA1CDelete(){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_CLIN_A1C_Delete", "click", "More_HIN_CLIN");
    }

    public static void logHINCLINA1CSave(){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_CLIN_A1C_Save", "click", "More_HIN_CLIN");
    }

    public static void logHINCLINA1CSelect(){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_CLIN_A1C_Select", "click", "More_HIN_CLIN");
    }

    public static void logHINCLINBack(){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_CLIN_Back", "click", "More_HIN_CLIN");
    }



    public static void logHINCLINBPAdd(){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_CLIN_BP_Add","click","More_HIN_CLIN");
    }

    public static void logHINCLINBPBack(){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_CLIN_BP_Back", "click", "More_HIN_CLIN");
    }

    public static void logHINCLINBPCancel(){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_CLIN_BP_Cancel", "click", "More_HIN_CLIN");
    }

    public static void logHINCLINBPSystolicError(){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_CLIN_BP_SystolicError", "click", "More_HIN_CLIN");
    }

    public static void logHINCLINBPvalueError(){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_CLIN_BP_ValueError", "click", "More_HIN_CLIN");
    }

    public static void logHINCLINBPDelete(){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_CLIN_BP_Delete", "click", "More_HIN_CLIN");
    }

    public static void logHINCLINBPSave(){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_CLIN_BP_Save", "click", "More_HIN_CLIN");
    }

    public static void logHINCLINBPSelect(){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_CLIN_BP_Select", "click", "More_HIN_CLIN");
    }

    public static void logHINCLINHDLAdd(){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_CLIN_HDL_Add","click","More_HIN_CLIN");
    }



}
