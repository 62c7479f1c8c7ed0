/*
 * Describes one planned meal in a day: name, ids, type and status codes, serving, calorie and carb
 * text, an image given as a URL or base64 text, and the excludeAddingFoodDairy flag.
 */
package com.selritra.mobile.diabetes.viewmodel.mealplanner;

import com.selritra.framework.IWDObject;

public class MealPlanDayItemViewModel implements IWDObject {

    public static final String CLASS_NAME = "MealPlanDayItemViewModel";

    public String mealName;
    public String mealTypeItemId;
    public int mealEntryType;
    public String servingType;
    public double servingSize;

    public String mealImageUrl;

    public String mealPlanEntryId;
    public int statusId;

    public String calorieDisplayText;
    public String carbsDisplayText;
    public boolean excludeAddingFoodDairy;

    public String base64Image;

    @Override
    public String GetClassName() {
        return CLASS_NAME;
    }

}
