/*
 * Holds a named group of foods with a selection flag and a count of selected items. Callers must
 * update selectedFoodItemCount themselves as items in foodList are selected.
 */
package com.selritra.mobile.diabetes.viewmodel.fooddiary;

import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;

/**
 * A group of foods recognised in a meal photo.
 */
public class FoodGroupModel implements IWDObject {

	public static final String CLASS_NAME = "FoodGroupModel";

	public String groupName;
	public IWDObjectList foodList;
	public boolean isSelected;
	public int selectedFoodItemCount;

	@Override
	public String GetClassName() {
		return CLASS_NAME;
	}
}
