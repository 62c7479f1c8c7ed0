package com.selritra.mobile.diabetes.viewmodel;

import com.selritra.framework.IWDObject;

/**
 * Category and model id of a paired peripheral.
 */
public class BelnovelPeripheralInfoModel implements IWDObject {

	public static final String CLASS_NAME = "BelnovelPeripheralInfoModel";

	public int categoryType;
	public String modelId;

	@Override
	public String GetClassName() {
		return CLASS_NAME;
	}
}
