package com.selritra.mobile.diabetes.viewmodel.fooddiary;

import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;

/**
 * A food recognised in a meal photo, with its nutrition and serving sizes.
 */
public class FoodModel implements IWDObject {

	public static final String CLASS_NAME = "FoodModel";

	public String foodId;
	public String foodName;
	public String foodGroupName;
	public NutritionModel nutrition;
	public IWDObjectList servingSizeList;
	public boolean isSelected;

	@Override
	public String GetClassName() {
		return CLASS_NAME;
	}
}
