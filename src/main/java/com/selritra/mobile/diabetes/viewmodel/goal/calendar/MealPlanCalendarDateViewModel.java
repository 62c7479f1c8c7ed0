/*
 * Carries one meal-plan calendar item: its recipe and activity, whether data was entered for it,
 * its content id and its date in milliseconds. The constructor sets every field, but all of them
 * stay public and writable.
 */
package com.selritra.mobile.diabetes.viewmodel.goal.calendar;

import com.selritra.framework.IWDObject;

public class MealPlanCalendarDateViewModel implements IWDObject {

	private static final String CLASS_NAME = "MealPlanCalendarDateViewModel";

	public String recipeName;
	public String activityType;
	public boolean isDataEntered;
	public long mealPlanDateTimeInMilliSeconds;
	public String contentId;
	public int activityTypeId;

	/**
	 * The parameter order differs from the order in which the fields are declared, so match
	 * arguments by parameter name rather than by position.
	 */
	public MealPlanCalendarDateViewModel(final boolean isDataEntered,
			final String activityType, final int activityTypeId,
			final String contentId, final String recipeName,
			final long mealPlanDateTimeInMilliSec) {

		this.isDataEntered = isDataEntered;
		this.activityType = activityType;
		this.activityTypeId = activityTypeId;
		this.contentId = contentId;
		this.recipeName = recipeName;
		this.mealPlanDateTimeInMilliSeconds = mealPlanDateTimeInMilliSec;
	}

	@Override
	public String GetClassName() {
		return CLASS_NAME;
	}
}
