/*
 * Holds the parameters of a grocery ingredient request: country, meal plan entry, language, cart
 * name, pincode, meal category, and ingredient and custom ingredient names packed into strings. It
 * adds no clone or equality of its own.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class GroceryIngredientRequestDTO extends DataObject {
	
	public static final String TAG = "GroceryIngredientRequestDTO";
	
	public static final String EVENT_ID = "GroceryIngredientRequestDTO";
	
	private static final long serialVersionUID = ObjectStreamClass.lookup(GroceryIngredientRequestDTO.class).getSerialVersionUID();
	
	public String Country;
	public String MealPlanEntryId;
	public int Language;
	public String ShoppingCartName;
	public long Pincode;
	public int MealCategoryID;
	public String GroceryIngredientNamesInString;
    public String GroceryCustomIngredientNamesInString;
	public int EntrySourceId;
	
	public String CRUDOperation = "U";
	
	/**
	 * Values for MealCategoryID; the field starts at 0, so a request whose category was never set
	 * reads as MEAL_CATEGORYID_WITH_MEAL.
	 */
	public static final int MEAL_CATEGORYID_WITH_MEAL = 0;
    public static final int MEAL_CATEGORYID_NO_MEAL = 1;
	
	@Override
	public String GetClassName() {
		return getClass().getSimpleName();
	}

	@Override
	public String GetEventId() {
		return EVENT_ID;
	}

}
