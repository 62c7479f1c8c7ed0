/*
 * Wraps the list of day items of one meal plan week in a single object that the view layer can
 * take, and reports its type through GetClassName.
 */
package com.selritra.mobile.diabetes.viewmodel.mealplanner;

import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;

/**
 * The days of a meal plan week.
 */
public class MealPlanDateViewModel implements IWDObject {

	public static final String CLASS_NAME = "MealPlanDateViewModel";

	public IWDObjectList mealPlanDayItemList;

	@Override
	public String GetClassName() {
		return CLASS_NAME;
	}
}
