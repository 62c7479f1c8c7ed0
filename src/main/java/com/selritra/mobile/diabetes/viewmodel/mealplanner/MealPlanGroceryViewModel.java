package com.selritra.mobile.diabetes.viewmodel.mealplanner;

import com.selritra.framework.IStringList;
import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;

/**
 * A grocery list: its categories and the ingredient names not recognised.
 */
public class MealPlanGroceryViewModel implements IWDObject {

	public static final String CLASS_NAME = "MealPlanGroceryViewModel";

	public IWDObjectList IngredientCategoryList;
	public IStringList NotRecognizedIngredientNameList;

	@Override
	public String GetClassName() {
		return CLASS_NAME;
	}
}
