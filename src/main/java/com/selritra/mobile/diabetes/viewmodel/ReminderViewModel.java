/*
 * Turns a patient goal DTO into a reminder-settings row. The title is a localized string looked up
 * from the goal type, and both the "Edit Schedule" subtitle and the on flag depend on whether the
 * goal has any reminders.
 */
package com.selritra.mobile.diabetes.viewmodel;

import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.diabetes.sync.dtos.PatientGoalDetailDTO;

public class ReminderViewModel implements IWDObject {

    public static final String CLASS_NAME = "ReminderViewModel";
    /**
     * Keeps the source DTO so that its goal and reminders stay reachable from the row.
     */
    public final PatientGoalDetailDTO taggedPatientGoalDetailDTO;

    public String title;
    public boolean isReminderOn;
    public String subTitle;
    /**
     * The DTO must not be null. A null reminder list counts as zero reminders, which gives a null
     * subtitle and turns reminders off.
     */
    public ReminderViewModel(PatientGoalDetailDTO patientGoalDetailDTO)  {
        taggedPatientGoalDetailDTO = patientGoalDetailDTO;
        title = getGoalTitle(patientGoalDetailDTO.GoalType);
        IWDObjectList reminderList = taggedPatientGoalDetailDTO.GoalReminderList;
        int remindersCount = reminderList==null?0:reminderList.Count();
        subTitle = getEditScheduleSubTitle(remindersCount);
        isReminderOn = remindersCount>0? true: false;
    }


    /**
     * The subtitle is literal text, not a resource lookup.
     */
    private String getEditScheduleSubTitle(int remindersCount) {
        if(remindersCount > 0) {
            return "Edit Schedule";
        }
        return null;
    }

    /**
     * Maps goal types 2 to 16 to resource keys, with 15 and 16 sharing one key; any other type
     * passes a null key to GetString.
     */
    private static String getGoalTitle(int goalType) {
        String title = null;
        switch (goalType) {
            case 2:
                title = "reminder_settings_bg_goal";
                break;
            case 3:
                title = "reminder_settings_bp_goal";
                break;
            case 4:
                title = "reminder_settings_weight_goal";
                break;
            case 5:
                title = "reminder_settings_calories_and_macros_goal";
                break;
            case 6:
                title = "reminder_settings_maintain_weight_goal_title";
                break;
            case 7:
                title = "manage_anxiety";
                break;
            case 8:
                title = "get_better_mood";
                break;
            case 9:
                title = "reminder_settings_activity_goal";
                break;
            case 10:
                title = "reminder_settings_food_and_drinks_goal";
                break;
            case 11:
                title = "try_a_meal_plan";
                break;
            case 12:
                title = "get_better_sleep";
                break;

            case 13:
                title = "reminder_settings_pap_goal";
                break;

            case 14:
                title = "body_fatMuscle_mass_label";
                break;

            case 15:
            case 16:
                title = "goal_body_composition";
                break;

            default:
                break;
        }
        return MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider().GetString(title);
    }





    @Override
    public String GetClassName() {
        return CLASS_NAME;
    }
}
