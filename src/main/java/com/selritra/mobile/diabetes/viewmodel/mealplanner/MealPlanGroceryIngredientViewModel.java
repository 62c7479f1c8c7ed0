/*
 * Holds one grocery ingredient: its id and name, a quantity with its unit, and a public selection
 * flag that the list can set.
 */
package com.selritra.mobile.diabetes.viewmodel.mealplanner;

import com.selritra.framework.IWDObject;

/**
 * An ingredient of a grocery list.
 */
public class MealPlanGroceryIngredientViewModel implements IWDObject {

	public static final String CLASS_NAME = "MealPlanGroceryIngredientViewModel";

	public String ItemId;
	public String Name;
	/**
	 * An int, so only whole-number quantities fit.
	 */
	public int Quantity;
	public String Unit;
	public boolean IsSelected;

	@Override
	public String GetClassName() {
		return CLASS_NAME;
	}
}
