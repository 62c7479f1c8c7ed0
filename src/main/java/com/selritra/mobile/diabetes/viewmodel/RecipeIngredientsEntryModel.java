/*
 * Holds one ingredient as three strings: name, quantity and unit. None of them is parsed or
 * checked here.
 */
package com.selritra.mobile.diabetes.viewmodel;

import com.selritra.framework.IWDObject;

/**
 * An ingredient of a recipe.
 */
public class RecipeIngredientsEntryModel implements IWDObject {

	public static final String CLASS_NAME = "RecipeIngredientsEntryModel";

	public String Name;
	public String Quantity;
	public String Unit;

	@Override
	public String GetClassName() {
		return CLASS_NAME;
	}
}
