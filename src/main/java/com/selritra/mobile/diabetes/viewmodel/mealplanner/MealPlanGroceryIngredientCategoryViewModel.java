/*
 * Holds one grocery list category by id and name, together with the list of its ingredients kept
 * as an untyped IWDObjectList.
 */
package com.selritra.mobile.diabetes.viewmodel.mealplanner;

import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;

/**
 * A grocery list category and its ingredients.
 */
public class MealPlanGroceryIngredientCategoryViewModel implements IWDObject {

	public static final String CLASS_NAME = "MealPlanGroceryIngredientCategoryViewModel";

	public String GroceryId;
	public String CategoryName;
	public IWDObjectList IngredientList;

	@Override
	public String GetClassName() {
		return CLASS_NAME;
	}
}
