package com.selritra.mobile.diabetes.viewmodel.goal;

import com.selritra.framework.IWDObject;

/**
 * This class contains the view model to display on Home card for weight tracking view
 * 
 */
public class HomeWeightGoalTrackingModel implements IWDObject
{
	
	/** The class name. */
	private static final String CLASS_NAME = "HomeWeightGoalTrackingModel";
	
	/** The latest weight value to be displayed on home card. */
	public String LatestWeightValue;
	
	/** The goal duration. */
	public String GoalDuration;
	
	/** The chart details for the weight goal. */
	public WeightGoalChartDetailsModel weightGoalChartDetailsModel;
	
	/** header text to show the weight goal value of patient. */
	public String WeightGoalValue;
	
	/** header text about the days to be completed to reach the goal weight. */
	public String DaysLeftToCompleteGoal;

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.selritra.framework.IWDObject#GetClassName()
	 */
	@Override
	public String GetClassName() 
	{
		// Apart from the chart details, every value is a display string.
		// weightGoalChartDetailsModel starts null until a caller assigns it.
		return CLASS_NAME;
	}	

}
