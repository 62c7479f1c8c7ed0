package com.selritra.mobile.diabetes.viewmodel.summaryreport.carb;

import com.selritra.framework.IWDObject;

/**
 * Per-day food goal values; the three calorie percentages are ints, so they can hold no fractional
 * part.
 */
public class FoodGoalSummaryModel implements IWDObject {
	
	public static final String TAG = "FoodGoalSummaryModel";
	
	//goal calories per day
	public int GoalCaloriesPerDay;
	//carbs per day
	public int TotalCarbs;
	//fats per day
	public int TotalFat;
	//protein per day
	public int TotalProtein;
	//carbs calories percentage
	public int CaloriesCarbsPercentage;
	//fats calories percentage
	public int CaloriesFatPercentage;
	//protein calories percentage
	public int CaloriesProteinPercentage;


	@Override
	public String GetClassName()
	{
		// Same text as TAG but written out again, so renaming one means changing the other.
		return "FoodGoalSummaryModel";
	}
}
