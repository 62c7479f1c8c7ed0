package com.selritra.mobile.diabetes.viewmodel;

import com.selritra.framework.IWDObject;

/**
 * A meter shown on the select-meter screen: its image name and meter type.
 */
public class BgMeterDataItem implements IWDObject {

	public static final String CLASS_NAME = "BgMeterDataItem";

	public String mMeterImageName;
	public int mMeterType;

	public BgMeterDataItem(String meterImageName, int meterType) {
		mMeterImageName = meterImageName;
		mMeterType = meterType;
	}

	@Override
	public String GetClassName() {
		return CLASS_NAME;
	}
}
