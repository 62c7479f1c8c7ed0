package com.selritra.mobile.diabetes.viewmodel.meallogger;

import com.selritra.framework.IDoubleList;
import com.selritra.framework.IStringList;
import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;

/**
 * A food with its serving types, serving weights and the food item of each serving.
 */
public class FatSecretServingModel implements IWDObject {

	public static final String CLASS_NAME = "FatSecretServingModel";

	public String foodId;
	public String foodName;
	public IWDObjectList elogFoodItemList;
	public IStringList servingTypeList;
	public IDoubleList servingWeightList;

	@Override
	public String GetClassName() {
		return CLASS_NAME;
	}
}
