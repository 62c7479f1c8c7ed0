/*
 * Plain holder for one week's activity-goal progress: a week label, achieved-goal text, a float
 * progress value and minutes-to-go text, all public fields set by callers.
 */
package com.selritra.mobile.diabetes.viewmodel.goal;

import com.selritra.framework.IWDObject;

public class ActivityGoalProgressModel implements IWDObject{
	public static final String TAG = "ActivityGoalProgressModel";
	public String week;
	public String currentlyAchievedGoal;
	public float progress;
	private static final String CLASS_NAME = "ActivityGoalProgressModel";
	public String minutesToGoText;
	
	public ActivityGoalProgressModel(){
		
	}
	@Override
	public String GetClassName() {
		return CLASS_NAME;
	}


}
