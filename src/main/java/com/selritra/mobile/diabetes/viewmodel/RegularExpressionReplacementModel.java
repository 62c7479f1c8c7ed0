package com.selritra.mobile.diabetes.viewmodel;

import com.selritra.framework.IWDObject;

/**
 * A unit value and its unit-of-measure placeholder found in a text.
 */
public class RegularExpressionReplacementModel implements IWDObject {

	public static final String CLASS_NAME = "RegularExpressionReplacementModel";

	public String mUnitValue;
	public String mUOMId;

	public RegularExpressionReplacementModel(String unitValue, String uOMId) {
		mUnitValue = unitValue;
		mUOMId = uOMId;
	}

	@Override
	public String GetClassName() {
		return CLASS_NAME;
	}
}
