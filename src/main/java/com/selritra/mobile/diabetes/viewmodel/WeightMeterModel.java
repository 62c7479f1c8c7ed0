/*
 * Holds one scale reading: the weight as a double, with no unit kept here, and the entry time in
 * milliseconds. The constructor sets both.
 */
package com.selritra.mobile.diabetes.viewmodel;

import com.selritra.framework.IWDObject;

/**
 * One weight read from a scale.
 */
public class WeightMeterModel implements IWDObject {

	public static final String CLASS_NAME = "WeightMeterModel";

	public double mWeight;
	public long mEntryDateTimeInMillies;

	public WeightMeterModel(double weight, long entryDateTimeInMillies) {
		mWeight = weight;
		mEntryDateTimeInMillies = entryDateTimeInMillies;
	}

	@Override
	public String GetClassName() {
		return CLASS_NAME;
	}
}
