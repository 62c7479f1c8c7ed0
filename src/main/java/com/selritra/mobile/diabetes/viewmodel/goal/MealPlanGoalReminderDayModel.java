package com.selritra.mobile.diabetes.viewmodel.goal;

import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;

/**
 * The day model for meal plan reminder screen to select day and time of remainders to be notified for a meal
 * plan.
 * 
 */
public class MealPlanGoalReminderDayModel implements IWDObject {
    
    /** The class name. */
    private static final String CLASS_NAME                  = "MealPlanGoalReminderDayModel";
    
    /** Meal plan day number e.g Day1, Day2. */
    public int                  dayNumber;
    
    /** Meal plan day date and time. */
    public String               dateTime;
    
    /** Is toggled in UI. */
    public boolean              isTurnedOn;

    /** Meal plan day list i.e Breakfast, Lunch and Dinner and day snacks. */
    public IWDObjectList        mealPlanActivityTypeReminderList;

    /**
     * Instantiates a new meal plan goal reminder day model.
     * 
     * @param dateTime
     *            the date time
     * @param isTurnedOn
     *            the is turned on
     * @param dayNumber
     *            the day number
     * @param mealPlanActivityTypeReminderList
     *            the meal plan reminder list
     */
    public MealPlanGoalReminderDayModel(String dateTime, boolean isTurnedOn, int dayNumber,
            IWDObjectList mealPlanActivityTypeReminderList) {
        
        // Java adds the super() call itself. dateTime is a display string, not milliseconds. The
        // reminder list is held by reference, so later edits to it show through this day.
        this.dateTime = dateTime;
        this.isTurnedOn = isTurnedOn;
        this.dayNumber = dayNumber;
        this.mealPlanActivityTypeReminderList = mealPlanActivityTypeReminderList;
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see com.selritra.framework.IWDObject#GetClassName()
     */
    @Override
    public String GetClassName() {
        // The name returned is the fixed constant.
        return CLASS_NAME;
    }
}
