/*
 * Describes one selectable date in the meal planner: display text, accessibility labels, a
 * selected flag, whether data exists for that date, and its date-time in milliseconds.
 */
package com.selritra.mobile.diabetes.viewmodel.mealplanner;

import com.selritra.framework.IWDObject;

public class MealPlanDateItemViewModel implements IWDObject {

    public static final String CLASS_NAME = "MealPlanDateItemViewModel";

    public String dateLabelAccessibility;
    public String dayDisplayText;
    public String monthLabelAccessibility;
    public String weekDayLabelAccessibility;

    public boolean isDataExists;
    public boolean isSelected;
    public long entryDateTimeInMillis;

    public String DayDateMonthLabelAccessibility;
    public String dateDisplayText;

    @Override
    public String GetClassName() {
        return CLASS_NAME;
    }

}
