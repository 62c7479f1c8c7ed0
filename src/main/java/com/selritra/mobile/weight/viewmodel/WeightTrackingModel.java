/*
 * Plain data holder passed to the goal-setting view's tracking display; fields are public and
 * unchecked, and GetClassName returns null.
 */
package com.selritra.mobile.weight.viewmodel;

import com.selritra.framework.IWDObject;

public class WeightTrackingModel implements IWDObject{

	public String mWeightValue;
	public String mWeightGoal;
	public String mLastEntryWithDate;
	public String mWeightLostOrGainedValue;
	public String mWeightToBeLoseOrGainValue;
	public double mPercentage;
	public String mWeightLostOrGainedValueForLifeStyle;
	public String mWeightGoalTypeValue;
	public int mGoalType;
	public boolean mIsWeightGoalAcheived;

	@Override
	public String GetClassName() {
		return null;
	}

}
