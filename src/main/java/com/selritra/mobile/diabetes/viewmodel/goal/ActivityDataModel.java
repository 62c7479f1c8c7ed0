/*
 * Carries one exercise entry's details with a weekly duration, creation time, day of month and day
 * of year, all public fields that callers fill after the empty constructor.
 */
package com.selritra.mobile.diabetes.viewmodel.goal;

import com.selritra.framework.IWDObject;
import com.selritra.mobile.diabetes.sync.dtos.ExerciseEntryDTO;

public class ActivityDataModel implements IWDObject{
	private static final String CLASS_NAME = "ActivityDataModel";
	public int weeklyDuration;
	public long createdTimeInMilies;
	
	public int createdDayOfMonth;
	public int createdDayOfYear;
	
	public ExerciseEntryDTO activityDetail;
	
	public ActivityDataModel(){
		
	}
	@Override
	public String GetClassName() {
		return CLASS_NAME;
	}
}
