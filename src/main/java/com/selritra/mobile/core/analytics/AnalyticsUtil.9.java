package com.selritra.mobile.core.analytics;

import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.diabetes.res.AppSupportResource;

/*
 * Static helpers that send analytics click events for registration, goal creation, food logging
 * and related screens, with the event name and screen name chosen by the caller or by the goal
 * type and step index.
 */
public class AnalyticsUtil {

    /**
     * Each helper looks up the analytics instance through MobilePlatformFactoryLocator on every
     * call. No instance is held by this class, so it always uses whatever factory is current at
     * call time.
     */
    public static void logExplorePAPGoalSelected(){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("GOA_OSA_Expl_PAP","click","Explore_Goals");
    }


    public static void logExploreSleepGoalSelected(){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("GOA_Expl_Sleep","click","Explore_Goals");
    }

    public static void logExploreWeightGoalSelected(){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("GOA_Expl_WT","click","Explore_Goals");
    }

    /**
     * The FDA Continue and GoBack events share one screen name and differ only by the event
     * suffix.
     */
    public static void logFDAContinueClick(){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("REG_SafetyAttestation_FDA_web_Continue","click","REGISTRATION_SAFETY_ATTESTATION_SCREEN");
    }

    public static void logFDAGoBackClick(){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("REG_SafetyAttestation_FDA_web_GoBack","click","REGISTRATION_SAFETY_ATTESTATION_SCREEN");
    }

    public static void logFactoIdDueDateCancel(){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("Home_PregFactoid_DueDate_Cancel","click","PREGNANCY_ADD_DUE_DATE_SCREEN");
    }

    public static void logFactoIdDueDateSubmit(){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("Home_PregFactoid_DueDate_Submit","click","PREGNANCY_ADD_DUE_DATE_SCREEN");
    }

    /**
     * Routed through logGoalCreationClickEvents, so it is logged on the food-goal creation screen
     * rather than on "FOOD_DIARY".
     */
    public static void logFoodEntryClickEvent(){
        logGoalCreationClickEvents("Home_LogFood_Data_FoodEntry", "CREATE_FOOD_AND_DRINKS_GOAL");
    }

    /**
     * Logs the chosen goal length for the food-logging (10), anxiety (7) and mood (8) goals. The
     * week count is durationIndex + 2, so index 0 logs "2wk" and index 2 logs "4wk". Any other
     * disease id, or an index outside 0 to 2, logs nothing.
     */
    public static void logFoodGoalDurationEvent(int diseaseId, int durationIndex){
        if(diseaseId == 10){
            if(durationIndex == 0){
                logGoalCreationClickEvents("Home_LogFood_Data_2wk", "CREATE_FOOD_AND_DRINKS_GOAL");
            }else if(durationIndex == 1){
                logGoalCreationClickEvents("Home_LogFood_Data_3wk", "CREATE_FOOD_AND_DRINKS_GOAL");
            }else if(durationIndex == 2){
                logGoalCreationClickEvents("Home_LogFood_Data_4wk", "CREATE_FOOD_AND_DRINKS_GOAL");
            }
        }else if(diseaseId == 7){
            if(durationIndex == 0){
                logGoalCreationClickEvents("Home_Anxiety_Data_2wk", "CREATE_ANXIETY_GOAL");
            }else if(durationIndex == 1){
                logGoalCreationClickEvents("Home_Anxiety_Data_3wk", "CREATE_ANXIETY_GOAL");
            }else if(durationIndex == 2){
                logGoalCreationClickEvents("Home_Anxiety_Data_4wk", "CREATE_ANXIETY_GOAL");
            }
        }else if(diseaseId == 8){
            if(durationIndex == 0){
                logGoalCreationClickEvents("Home_Mood_Data_2wk", "CREATE_MOOD_GOAL");
            }else if(durationIndex == 1){
                logGoalCreationClickEvents("Home_Mood_Data_3wk", "CREATE_MOOD_GOAL");
            }else if(durationIndex == 2){
                logGoalCreationClickEvents("Home_Mood_Data_4wk", "CREATE_MOOD_GOAL");
            }
        }
    }

    public static void logForgotUsernamepasswordNeedhelpCallClick(){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("All_Forgot_Help_Phone_Call","click","FORGOT_USERNAMEPASSWORD_SCREEN");
    }

    public static void logForgotUsernamepasswordNeedhelpCancelClick(){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("All_Forgot_Help_Phone_Cancel","click","FORGOT_USERNAMEPASSWORD_SCREEN");
    }

    public static void logForgotUsernamepasswordNeedhelpClick(){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("All_Forgot_NeedHelp_Phone","click","FORGOT_USERNAMEPASSWORD_SCREEN");
    }

    /**
     * This sends the login event "REG_LogIn_LogIn" on the "Login" screen, not a forgot-password
     * event. Its name differs from logForgotUsernamepasswordNeedhelpClick only in the case of one
     * letter, so check which of the two a caller means.
     */
    public static void logForgotusernamepasswordNeedhelpClick(){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent("REG_LogIn_LogIn","click","Login");
    }

    /**
     * Same effect as logGoalCreationClickEvents: the caller supplies both names and only the
     * action "click" is fixed.
     */
    public static void logFruitServingInfoOkClick(String eventName, String screenName){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(eventName,"click",screenName);
    }

    /**
     * Same pass-through as logFruitServingInfoOkClick. The two are kept as separate entry points
     * with identical bodies.
     */
    public static void logFruitServingSizeClick(String eventName, String screenName){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(eventName,"click",screenName);
    }

    /**
     * The event name is built as foodType + "_" + action, so ("Fruit", "Add") gives "Fruit_Add".
     * Java string concatenation turns a null argument into the text "null" instead of throwing.
     */
    public static void logFruitsVegAddOrRemoveClick(String foodType, String action){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics()
                .logEvent(foodType+"_"+action,"click","FOOD_DIARY");
    }

    public static void logFruitsVegEditSave(String eventName){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(eventName,"click","FOOD_DIARY");
    }

    /**
     * Logged on the "Home" screen with a caller-chosen event name, the same as logGoalCardClick.
     */
    public static void logGLP1HomeScreenEvent(String eventName){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(eventName,"click","Home");
    }

    /**
     * This is the only event here with the action "auto" instead of "click", so it is counted
     * apart from user taps.
     */
    public static void logGMAccess(){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(
                "CD_BGM_Connect_GlucoseMeter", "auto", "GLUCOSE_METER");
    }

    public static void logGinaAuthEvents(String eventName){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(eventName,"click","REG_GINA_AUTH");
    }

    public static void logGlucoseMeterEvents(String eventName){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(eventName,"click","GLUCOSE_METER");
    }

    /**
     * Identical in effect to logGoalCreationClickEvents, with both names supplied by the caller.
     */
    public static void logGoalAddCheckClick(String eventName, String screenName){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(eventName,"click",screenName);
    }

    public static void logGoalCardClick(String eventName){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(eventName,"click","Home");
    }

    /**
     * Maps a Back press in the goal-creation flow to an event name from the disease id and the
     * step index, then logs it against the caller's screen name. Any disease id or step not listed
     * here logs nothing and raises no error, so a new step or goal type stays silent until it is
     * added in this method and in logGoalCreationNextButtonClickEvent.
     */
    public static void logGoalCreationBackButtonClickEvent(int diseaseId, int stepId, String screenName) {
        if (diseaseId == 4) {
            // The same disease id 4 gives two event families. This runtime check picks the ONB_PDM
            // names over the GOA_ReachWT names, so the same step can log under either family
            // depending on app state.
            if(AppSupportResource.IsDiseaseTypeAtRiskOfDiabetesAndHighBloodPressure()) {
                // On this path only steps 4 and 5 log a Back event. Steps 2 and 3 log nothing,
                // while the Next method does log step 3.
                if (stepId == 4) {
                    logGoalCreationClickEvents("ONB_PDM_WLG_FRQ_Back", screenName);
                } else if (stepId == 5) {
                    logGoalCreationClickEvents("ONB_PDM_WLG_Reminder_Back", screenName);
                }
            } else {
                if (stepId == 2) {
                    logGoalCreationClickEvents("GOA_ReachWT_CurrentWT_Back", screenName);
                } else if (stepId == 3) {
                    logGoalCreationClickEvents("GOA_ReachWT_WLG_Back", screenName);
                } else if (stepId == 4) {
                    logGoalCreationClickEvents("GOA_ReachWT_FRQ_Back", screenName);
                } else if (stepId == 5) {
                    logGoalCreationClickEvents("GOA_ReachWT_Reminder_Back", screenName);
                }
            }
        } else if (diseaseId == 6) {
            if (stepId == 2) {
                logGoalCreationClickEvents("GOA_Weight_CurrentWT_Back", screenName);
            } else if (stepId == 3) {
                logGoalCreationClickEvents("GOA_Weight_Goal_Back", screenName);
            } else if (stepId == 4) {
                logGoalCreationClickEvents("GOA_Weight_Reminder_Back", screenName);
            }
        } else if (diseaseId == 2) {
            if (stepId == 2) {
                logGoalCreationClickEvents("GOA_BGL_Habits_Back", screenName);
            } else if (stepId == 3) {
                logGoalCreationClickEvents("GOA_BGL_FRQ_Back", screenName);
            } else if (stepId == 4) {
                logGoalCreationClickEvents("GOA_BGL_Reminder_Back", screenName);
            }
        } else if (diseaseId == 3) {
            if (stepId == 2) {
                logGoalCreationClickEvents("GOA_BP_Habits_Back", screenName);
            } else if (stepId == 3) {
                logGoalCreationClickEvents("GOA_BP_FRQ_Back", screenName);
            } else if (stepId == 4) {
                logGoalCreationClickEvents("GOA_BP_Reminder_Back", screenName);
            }
        } else if (diseaseId == 5) {
            // This flow has the most steps (2 to 12). Step 8 has no event, and 7 and 9 share one
            // name. The branches test disjoint values, so their order has no effect.
            if (stepId == 2) {
                logGoalCreationClickEvents("GOA_DNT_AboutYou_Back", screenName);
            } else if (stepId == 3) {
                logGoalCreationClickEvents("GOA_DNT_EatingPattern_Back", screenName);
            } else if (stepId == 4) {
                logGoalCreationClickEvents("GOA_DNT_CalGoal_Back", screenName);
            } else if (stepId == 9 || stepId == 7) {
                logGoalCreationClickEvents("GOA_DNT_MacGoal_Back", screenName);
            } else if (stepId == 10) {
                logGoalCreationClickEvents("GOA_DNT_Focus_Back", screenName);
            } else if (stepId == 11) {
                logGoalCreationClickEvents("GOA_DNT_FRQ_Back", screenName);
            } else if (stepId == 12) {
                logGoalCreationClickEvents("GOA_DNT_Reminder_Back", screenName);
            } else if (stepId == 5) {
                logGoalCreationClickEvents("GOA_DNT_CalGoal_ChooseOwn_Back", screenName);
            } else if (stepId == 6) {
                logGoalCreationClickEvents("GOA_DNT_ProteinGoal_Back", screenName);
            }
        } else if(diseaseId == 9) {
            if(stepId == 2) {
                logGoalCreationClickEvents("GOA_Activity_SelectHabit_Back", screenName);
            }else if(stepId == 3){
                logGoalCreationClickEvents("GOA_Activity_FRQ_Back", screenName);
            }else if(stepId == 4){
                logGoalCreationClickEvents("GOA_Activity_Reminder_Back", screenName);
            }
        } else if(diseaseId == 12) {
            if(stepId == 2) {
                logGoalCreationClickEvents("GOA_Sleep_SelectHabit_Back", screenName);
            }else if(stepId == 3){
                logGoalCreationClickEvents("GOA_Sleep_FRQ_Back", screenName);
            }else if(stepId == 4){
                logGoalCreationClickEvents("GOA_Sleep_Reminder_Back", screenName);
            }
        } else if(diseaseId == 13) {
            if(stepId == 2) {
                logGoalCreationClickEvents("GOA_PAP_SelectHabit_Back", screenName);
            }else if(stepId == 3){
                logGoalCreationClickEvents("GOA_PAP_FRQ_Back", screenName);
            }else if(stepId == 4){
                logGoalCreationClickEvents("GOA_PAP_Reminder_Back", screenName);
            }
        } else if(diseaseId == 10) {
            // Back and Next names for the same step are not always mirror images. Here Back uses
            // "GOA_Log_Food_Goal_Back" while Next uses "GOA_LogFood_SelectHabit_Next", so each
            // string has to be renamed on its own.
            if(stepId == 2) {
                logGoalCreationClickEvents("GOA_Log_Food_Goal_Back", screenName);
            }else if(stepId == 3){
                logGoalCreationClickEvents("GOA_LogFood_FRQ_Back", screenName);
            }else if(stepId == 4){
                logGoalCreationClickEvents("GOA_Log_Food_Reminder_Back", screenName);
            }
        } else if(diseaseId == 11) {
            // Steps 2, 3 and 5 are mapped. Step 4 logs nothing in this flow, and the reminder
            // event is tied to step 5, not 4 as in most other flows.
            if(stepId == 2) {
                logGoalCreationClickEvents("GOA_MealPlan_Select_Back", screenName);
            }else if(stepId == 3){
                logGoalCreationClickEvents("GOA_MealPlan_Preview_Back", screenName);
            }else if(stepId == 5){
                logGoalCreationClickEvents("GOA_MealPlan_Reminder_Back", screenName);
            }
        } else if(diseaseId == 7) {
            if(stepId == 2) {
                logGoalCreationClickEvents("GOA_Anxiety_SelectHabit_Back", screenName);
            }else if(stepId == 3){
                logGoalCreationClickEvents("GOA_Anxiety_FRQ_Back", screenName);
            }else if(stepId == 4){
                logGoalCreationClickEvents("GOA_Anxiety_Reminder_Back", screenName);
            }
        } else if(diseaseId == 8) {
            if(stepId == 2) {
                logGoalCreationClickEvents("GOA_Mood_SelectHabit_Back", screenName);
            }else if(stepId == 3){
                logGoalCreationClickEvents("GOA_Mood_FRQ_Back", screenName);
            }else if(stepId == 4){
                logGoalCreationClickEvents("GOA_Mood_Reminder_Back", screenName);
            }
        } else if(diseaseId == 15) {
            if(stepId == 2) {
                logGoalCreationClickEvents("GOA_WC_Baseline_Back", screenName);
            }else if(stepId == 3){
                logGoalCreationClickEvents("GOA_WC_FRQ_Back", screenName);
            }else if(stepId == 4){
                logGoalCreationClickEvents("GOA_WC_Reminder_Back", screenName);
            }
        } else if(diseaseId == 16) {
            if(stepId == 2) {
                logGoalCreationClickEvents("GOA_Pants_Baseline_Back", screenName);
            }else if(stepId == 3){
                logGoalCreationClickEvents("GOA_Pants_FRQ_Back", screenName);
            }else if(stepId == 4){
                logGoalCreationClickEvents("GOA_Pants_Reminder_Back", screenName);
            }
        }
    }

    /**
     * Shared sink for the goal-creation mappings and several other helpers. It always sends the
     * action "click". The event and screen names are passed through unchanged.
     */
    public static void logGoalCreationClickEvents(String eventName, String screenName){
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(eventName,"click",screenName);
    }

    /**
     * Mirror of the Back method for the Next press. It uses the same disease ids and mostly the
     * same step numbers, and the names end in "_Next". Unlisted ids or steps log nothing. Step 1
     * is never mapped for any disease.
     */
    public static void logGoalCreationNextButtonClickEvent(int diseaseId, int stepId,String screenName) {
        if(diseaseId == 4){
            if(AppSupportResource.IsDiseaseTypeAtRiskOfDiabetesAndHighBloodPressure()) {
                // Unlike the Back method, the at-risk path here also logs step 3. Steps 3 to 5 are
                // mapped and step 2 logs nothing.
                if (stepId == 3) {
                    logGoalCreationClickEvents("ONB_PDM_WLG_Next", screenName);
                } else if (stepId == 4) {
                    logGoalCreationClickEvents("ONB_PDM_WLG_FRQ_Next", screenName);
                } else if (stepId == 5) {
                    logGoalCreationClickEvents("ONB_PDM_WLG_Reminder_Next", screenName);
                }
            }else {
                if (stepId == 2) {
                    logGoalCreationClickEvents("GOA_ReachWT_CurrentWT_Next", screenName);
                } else if (stepId == 3) {
                    logGoalCreationClickEvents("GOA_ReachWT_WLG_Next", screenName);
                } else if (stepId == 4) {
                    logGoalCreationClickEvents("GOA_ReachWT_FRQ_Next", screenName);
                } else if (stepId == 5) {
                    logGoalCreationClickEvents("GOA_ReachWT_Reminder_Next", screenName);
                }
            }
        }else if(diseaseId == 6){
            if(stepId == 2){
                logGoalCreationClickEvents("GOA_Weight_CurrentWT_Next",screenName);
            } else if(stepId == 3){
                logGoalCreationClickEvents("GOA_Weight_Goal_Next",screenName);
            } else if(stepId == 4){
                logGoalCreationClickEvents("GOA_Weight_Reminder_Next",screenName);
            }
        }else if(diseaseId == 2){
            if(stepId == 2){
                logGoalCreationClickEvents("GOA_BGL_Habits_Next",screenName);
            }else if(stepId == 3){
                logGoalCreationClickEvents("GOA_BGL_FRQ_Next",screenName);
            }else if(stepId == 4){
                logGoalCreationClickEvents("GOA_BGL_Reminder_Next",screenName);
            }
        }else if(diseaseId == 3){
            if(stepId == 2){
                logGoalCreationClickEvents("GOA_BP_Habits_Next",screenName);
            }else if(stepId == 3){
                logGoalCreationClickEvents("GOA_BP_FRQ_Next",screenName);
            }else if(stepId == 4){
                logGoalCreationClickEvents("GOA_BP_Reminder_Next",screenName);
            }
        }else if(diseaseId == 5){
            if(stepId == 2){
                logGoalCreationClickEvents("GOA_DNT_AboutYou_Next",screenName);
            }else if(stepId == 3){
                logGoalCreationClickEvents("GOA_DNT_EatingPattern_Next",screenName);
            }else if(stepId == 4){
                logGoalCreationClickEvents("GOA_DNT_CalGoal_Next",screenName);
            }else if(stepId == 9 || stepId == 7){
                logGoalCreationClickEvents("GOA_DNT_MacGoal_Next",screenName);
            }else if(stepId == 10){
                logGoalCreationClickEvents("GOA_DNT_Focus_Next",screenName);
            }else if(stepId == 11){
                logGoalCreationClickEvents("GOA_DNT_FRQ_Next",screenName);
            }else if(stepId == 12){
                logGoalCreationClickEvents("GOA_DNT_Reminder_Next",screenName);
            }else if(stepId == 5){
                logGoalCreationClickEvents("GOA_DNT_CalGoal_ChooseOwn_Next",screenName);
            }else if(stepId == 6){
                logGoalCreationClickEvents("GOA_DNT_ProteinGoal_Next",screenName);
            }
        }else if(diseaseId == 9){
            if(stepId == 2){
                logGoalCreationClickEvents("GOA_Activity_SelectHabit_Next",screenName);
            }else if(stepId == 3){
                logGoalCreationClickEvents("GOA_Activity_FRQ_Next",screenName);
            }else if(stepId == 4){
                logGoalCreationClickEvents("GOA_Activity_Reminder_Next",screenName);
            }
        }else if(diseaseId == 12){
            if(stepId == 2){
                logGoalCreationClickEvents("GOA_Sleep_SelectHabit_Next",screenName);
            }else if(stepId == 3){
                logGoalCreationClickEvents("GOA_Sleep_FRQ_Next",screenName);
            }else if(stepId == 4){
                logGoalCreationClickEvents("GOA_Sleep_Reminder_Next",screenName);
            }
        }else if(diseaseId == 13){
            if(stepId == 2){
                logGoalCreationClickEvents("GOA_PAP_SelectHabit_Next",screenName);
            }else if(stepId == 3){
                logGoalCreationClickEvents("GOA_PAP_FRQ_Next",screenName);
            }else if(stepId == 4){
                logGoalCreationClickEvents("GOA_PAP_Reminder_Next",screenName);
            }
        }else if(diseaseId == 10){
            if(stepId == 2){
                logGoalCreationClickEvents("GOA_LogFood_SelectHabit_Next",screenName);
            }else if(stepId == 3){
                logGoalCreationClickEvents("GOA_LogFood_FRQ_Next",screenName);
            }else if(stepId == 4){
                logGoalCreationClickEvents("GOA_Log_Food_Reminder_Next",screenName);
            }
        }else if(diseaseId == 11){
            if(stepId == 2){
                logGoalCreationClickEvents("GOA_MealPlan_Select_Next",screenName);
            }else if(stepId == 3){
                logGoalCreationClickEvents("GOA_MealPlan_Preview_Next",screenName);
            }else if(stepId == 5){
                logGoalCreationClickEvents("GOA_MealPlan_Reminder_Next",screenName);
            }
        }else if(diseaseId == 7){
            if(stepId == 2){
                logGoalCreationClickEvents("GOA_Anxiety_SelectHabit_Next",screenName);
            }else if(stepId == 3){
                logGoalCreationClickEvents("GOA_Anxiety_FRQ_Next",screenName);
            }else if(stepId == 4){
                logGoalCreationClickEvents("GOA_Anxiety_Reminder_Next",screenName);
            }
        }else if(diseaseId == 8){
            if(stepId == 2){
                logGoalCreationClickEvents("GOA_Mood_SelectHabit_Next",screenName);
            }else if(stepId == 3){
                logGoalCreationClickEvents("GOA_Mood_FRQ_Next",screenName);
            }else if(stepId == 4){
                logGoalCreationClickEvents("GOA_Mood_Reminder_Next",screenName);
            }
        }else if(diseaseId == 15){
            if(stepId == 2){
                logGoalCreationClickEvents("GOA_WC_Baseline_Next",screenName);
            }else if(stepId == 3){
                logGoalCreationClickEvents("GOA_WC_FRQ_Next",screenName);
            }else if(stepId == 4){
                logGoalCreationClickEvents("GOA_WC_Reminder_Next",screenName);
            }
        }else if(diseaseId == 16){
            if(stepId == 2){
                logGoalCreationClickEvents("GOA_Pants_Baseline_Next",screenName);
            }else if(stepId == 3){
                logGoalCreationClickEvents("GOA_Pants_FRQ_Next",screenName);
            }else if(stepId == 4){
                logGoalCreationClickEvents("GOA_Pants_Reminder_Next",screenName);
            }
        }
    }

}
