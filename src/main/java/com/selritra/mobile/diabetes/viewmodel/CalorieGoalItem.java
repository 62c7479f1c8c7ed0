/*
 * Holds the calorie goal row both as display text and as numbers: the total value, a float
 * progress and a reached flag.
 */
package com.selritra.mobile.diabetes.viewmodel;

import com.selritra.framework.IWDObject;

/**
 * Calorie goal row of a logbook day.
 */
public class CalorieGoalItem implements IWDObject {

	public static final String CLASS_NAME = "CalorieGoalItem";

	public String TotalCalories;
	public double TotalCaloriesValue;
	public String CalorieGoalStatus;
	public float CalorieGoalProgress;
	public boolean isCalorieGoalReached;

	@Override
	public String GetClassName() {
		return CLASS_NAME;
	}
}
