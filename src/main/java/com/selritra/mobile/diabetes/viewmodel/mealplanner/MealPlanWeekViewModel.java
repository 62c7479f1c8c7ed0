package com.selritra.mobile.diabetes.viewmodel.mealplanner;

import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;

/**
 * The weeks of meal plans shown for choosing, with title and image.
 */
public class MealPlanWeekViewModel implements IWDObject {

	public static final String CLASS_NAME = "MealPlanWeekViewModel";

	public String Title;
	public String ImageName;
	public IWDObjectList mealPlanWeekItemList;

	@Override
	public String GetClassName() {
		return CLASS_NAME;
	}
}
