package com.selritra.platform.android.ui.mealplanner;

/**
 * One meal row of the meal plan: its shown name, its icon and the meal type id that keys the
 * day's meal items.
 */
public class MealTypeModel {

    public String Name;
    public int ImageResource;
    public int mealTypeId;

    public MealTypeModel(String name, int imageResource, int mealTypeId) {
        Name = name;
        ImageResource = imageResource;
        this.mealTypeId = mealTypeId;
    }
}
