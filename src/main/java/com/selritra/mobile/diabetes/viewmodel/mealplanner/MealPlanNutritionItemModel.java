package com.selritra.mobile.diabetes.viewmodel.mealplanner;

import com.selritra.framework.IDoubleList;
import com.selritra.framework.IWDObject;

/**
 * A nutrition row of a meal plan: its name and a value per day.
 */
public class MealPlanNutritionItemModel implements IWDObject {

	public static final String CLASS_NAME = "MealPlanNutritionItemModel";

	public String RowName;
	public IDoubleList NutritionInfo;

	@Override
	public String GetClassName() {
		return CLASS_NAME;
	}
}
