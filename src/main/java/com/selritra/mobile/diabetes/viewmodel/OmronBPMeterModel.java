/*
 * Keeps systolic, diastolic and heart rate as the strings they were read as, along with the
 * reading time in milliseconds. The constructor sets all four fields.
 */
package com.selritra.mobile.diabetes.viewmodel;

import com.selritra.framework.IWDObject;

/**
 * One blood pressure reading read from a monitor, values as read.
 */
public class OmronBPMeterModel implements IWDObject {

	public static final String CLASS_NAME = "OmronBPMeterModel";

	/**
	 * These values are not parsed here, so callers must convert them before any numeric use.
	 */
	public String systolic;
	public String diastolic;
	public String heartRate;
	public long mEntryTimeInMillies;

	public OmronBPMeterModel(String systolic, String diastolic, String heartRate, long mEntryTimeInMillies) {
		this.systolic = systolic;
		this.diastolic = diastolic;
		this.heartRate = heartRate;
		this.mEntryTimeInMillies = mEntryTimeInMillies;
	}

	@Override
	public String GetClassName() {
		return CLASS_NAME;
	}
}
