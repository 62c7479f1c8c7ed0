package com.selritra.mobile.diabetes.viewmodel;

import com.selritra.framework.IWDObject;

/**
 * One blood glucose reading read from a meter: value, time and error code (1 low, 2 high).
 */
public class BGMeterModel implements IWDObject {

	public static final String CLASS_NAME = "BGMeterModel";

	public double mBgValue;
	public long mEntryTimeInMillies;
	public int mBgCode;

	public BGMeterModel(double bgValue, long entryTimeInMillies, int bgCode) {
		mBgValue = bgValue;
		mEntryTimeInMillies = entryTimeInMillies;
		mBgCode = bgCode;
	}

	@Override
	public String GetClassName() {
		return CLASS_NAME;
	}
}
