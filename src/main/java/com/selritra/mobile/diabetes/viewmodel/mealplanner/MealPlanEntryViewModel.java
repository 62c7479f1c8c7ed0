package com.selritra.mobile.diabetes.viewmodel.mealplanner;

import com.selritra.framework.IIntWDObjectListDictionary;
import com.selritra.framework.IWDObject;

/**
 * One day of a meal plan: its date text and the foods by meal type.
 */
public class MealPlanEntryViewModel implements IWDObject {

	public static final String CLASS_NAME = "MealPlanEntryViewModel";

	public String date;
	public IIntWDObjectListDictionary mealPlanDayTypeModelDictionary;

	@Override
	public String GetClassName() {
		return CLASS_NAME;
	}
}
