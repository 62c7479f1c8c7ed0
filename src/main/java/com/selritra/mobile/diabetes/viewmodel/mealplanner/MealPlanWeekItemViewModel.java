/*
 * Describes one selectable week of a meal plan: an entry id, the display text for the date range,
 * two millisecond timestamps held as longs, and a selection flag.
 */
package com.selritra.mobile.diabetes.viewmodel.mealplanner;

import com.selritra.framework.IWDObject;

/**
 * A week of a meal plan.
 */
public class MealPlanWeekItemViewModel implements IWDObject {

	public static final String CLASS_NAME = "MealPlanWeekItemViewModel";

	public String mealPlanWeekEntryId;
	public String DateRangeDisplayText;
	public long weekStartDateInMillis;
	public long EntryDateTimeInMillis;
	public boolean isSelected;

	@Override
	public String GetClassName() {
		return CLASS_NAME;
	}
}
