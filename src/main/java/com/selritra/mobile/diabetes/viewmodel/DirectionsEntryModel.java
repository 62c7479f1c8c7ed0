/*
 * Holds one recipe direction step as an id and its text. GetClassName returns the CLASS_NAME
 * constant.
 */
package com.selritra.mobile.diabetes.viewmodel;

import com.selritra.framework.IWDObject;

/**
 * A step of a recipe's directions.
 */
public class DirectionsEntryModel implements IWDObject {

	public static final String CLASS_NAME = "DirectionsEntryModel";

	public String Id;
	public String Description;

	@Override
	public String GetClassName() {
		return CLASS_NAME;
	}
}
