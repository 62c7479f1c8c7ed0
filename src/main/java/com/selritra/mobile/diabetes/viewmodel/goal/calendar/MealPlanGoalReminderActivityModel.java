/*
 * Public-field holder for a meal-plan reminder activity. It has no constructor, so every field
 * starts at its Java default until the caller assigns it.
 */
package com.selritra.mobile.diabetes.viewmodel.goal.calendar;

import com.selritra.framework.IDateTime;
import com.selritra.framework.IWDObject;

public class MealPlanGoalReminderActivityModel implements IWDObject {

	private static final String CLASS_NAME = "MealPlanGoalReminderActivityModel";

	public IDateTime mealPlanDateTime;
	public int mealPlanTimeInMins;
	public int ActivityTypeId;
	public int DayNumber;
	public String ActivityType;
	public boolean isTurnedOn;
	public String DateTime;

	@Override
	public String GetClassName() {
		return CLASS_NAME;
	}
}
