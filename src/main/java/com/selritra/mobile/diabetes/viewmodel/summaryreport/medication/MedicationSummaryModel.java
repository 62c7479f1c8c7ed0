/*
 * Holds one day's medication summary: a day label, the observation time as a long, and the
 * percentage.
 */
package com.selritra.mobile.diabetes.viewmodel.summaryreport.medication;

import com.selritra.framework.IWDObject;

/**
 * Medication taken on one day, in percent.
 */
public class MedicationSummaryModel implements IWDObject {

	public static final String CLASS_NAME = "MedicationSummaryModel";

	public String mDayOfTheWeek;
	public long mObservationDateTime;
	/**
	 * An int, so only whole percentages fit.
	 */
	public int mPercentage;

	@Override
	public String GetClassName() {
		return CLASS_NAME;
	}
}
