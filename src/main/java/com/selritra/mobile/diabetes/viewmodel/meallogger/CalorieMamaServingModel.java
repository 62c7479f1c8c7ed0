package com.selritra.mobile.diabetes.viewmodel.meallogger;

import com.selritra.framework.IWDObject;
import com.selritra.mobile.diabetes.sync.dtos.ElogFoodItemDTO;

/**
 * A serving of a recognised food: amount, weight factor and the food item.
 */
public class CalorieMamaServingModel implements IWDObject {

	public static final String CLASS_NAME = "CalorieMamaServingModel";

	public ElogFoodItemDTO elogFoodItemDTO;
	public double servingAmount;
	public double servingMultiplicationFactor;

	@Override
	public String GetClassName() {
		return CLASS_NAME;
	}
}
