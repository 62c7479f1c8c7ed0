package com.selritra.mobile.diabetes.viewmodel.goal;

import com.selritra.framework.IWDObject;

/**
 * The hold the view items against the meal plan day.
 */
public class HomeMealPlanDayItemModel implements IWDObject {

    /** The class name. */
    private static final String CLASS_NAME = "HomeMealPlanDayItemModel";

    /** Activity type */
    public int                  ActivityTypeId;

    /** Learning library content Id. */
    public String               ContentId;

    /** Meal plan activity type like Breakfast, Lunch, Dinner and Day Snacks. */
    public String               ActivityType;

    /** Meal plan date time in milliseconds. */
    public long                 MealPlanGoalDateTimeInMillis;

    /** Whether user entered data for meal plan activity or not. */
    public boolean              IsDataEntered;

    /*
     * (non-Javadoc)
     * 
     * @see com.selritra.framework.IWDObject#GetClassName()
     */
    @Override
    public String GetClassName() {
        // The returned name is the fixed constant, not the runtime class. No field is initialised
        // here, so ContentId and ActivityType start null and ActivityTypeId starts at 0.
        return CLASS_NAME;
    }
}
