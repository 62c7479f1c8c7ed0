package com.selritra.mobile.diabetes.viewmodel.fooddiary;

import com.selritra.framework.IWDObject;

/**
 * A serving size of a recognised food: its unit and weight.
 */
public class ServingSizeModel implements IWDObject {

	public static final String CLASS_NAME = "ServingSizeModel";

	public String unit;
	public double servingWeight;

	@Override
	public String GetClassName() {
		return CLASS_NAME;
	}
}
