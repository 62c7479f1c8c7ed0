/*
 * Holds the display data for one calendar entry. Each of the three constructors fills a different
 * group of fields: a value with its unit; a value with its unit plus two detail lines and blood
 * pressure or glucose records; or a food entry with calories, unit, time and type. Any field the
 * chosen constructor does not set keeps its Java default, which is null, or 0 for foodCalories.
 */
package com.selritra.mobile.diabetes.viewmodel.goal.calendar;

import com.selritra.domain.bloodpressure.elog.BloodPressure;
import com.selritra.domain.diabetes.elog.BloodGlucose;
import com.selritra.framework.IWDObject;

public class CalendarDataEntryViewModel implements IWDObject {

	public static final String CLASS_NAME = "CalendarDataEntryViewModel";

	public String entryValue;
	public String entryUom;
	public String detailLine1;
	public String detailLine2;
	public String foodType;
	public String foodUnit;
	public String foodEntryTime;
	public int foodCalories;
	public BloodPressure bloodPressure;
	public BloodGlucose bloodGlucose;

	public CalendarDataEntryViewModel(final String entryValue,
			final String entryUom) {
		this.entryValue = entryValue;
		this.entryUom = entryUom;
	}

	public CalendarDataEntryViewModel(final String entryValue,
			final String entryUom, final String detailLine1,
			final String detailLine2, final BloodPressure bloodPressure, final BloodGlucose bloodGlucose) {
		this.entryValue = entryValue;
		this.entryUom = entryUom;
		this.detailLine1 = detailLine1;
		this.detailLine2 = detailLine2;
		this.bloodPressure = bloodPressure;
		this.bloodGlucose=bloodGlucose;
	}

	/**
	 * This constructor leaves entryValue and entryUom null, so food entries carry no value or
	 * unit.
	 */
	public CalendarDataEntryViewModel(final int foodCalories,
			final String foodUnit, final String foodEntryTime,
			final String foodType) {
		this.foodCalories = foodCalories;
		this.foodUnit = foodUnit;
		this.foodEntryTime = foodEntryTime;
		this.foodType = foodType;
	}

	@Override
	public String GetClassName() {
		return CLASS_NAME;
	}
}
