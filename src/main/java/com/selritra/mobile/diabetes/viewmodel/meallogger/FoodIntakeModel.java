/*
 * Holds one food intake record as plain public fields: identifiers, name, amount with its unit, an
 * activity type code, a start time as a long and a time offset in minutes.
 */
package com.selritra.mobile.diabetes.viewmodel.meallogger;

import com.selritra.framework.IWDObject;

/**
 * A food intake read from a health data store.
 */
public class FoodIntakeModel implements IWDObject {

	public static final String CLASS_NAME = "FoodIntakeModel";

	public String uuid;
	public String foodId;
	public String name;
	public double amount;
	public String unit;
	public int activityType;
	public long startTime;
	public int timeOffsetInMins;

	@Override
	public String GetClassName() {
		return CLASS_NAME;
	}
}
