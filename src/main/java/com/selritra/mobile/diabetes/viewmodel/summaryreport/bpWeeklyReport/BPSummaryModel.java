/*
 * Extends WeeklyReportModel with what the weekly BP chart draws: an int target with double lower
 * and upper limits, the target colour, lists of zones and systolic points, and integer y axis
 * ticks with a formatter string.
 */
package com.selritra.mobile.diabetes.viewmodel.summaryreport.bpWeeklyReport;

import com.selritra.framework.IIntList;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.diabetes.viewmodel.summaryreport.WeeklyReportModel;

/**
 * This Model has the complete Model for the Weekly BP Report Screen
 */
public class BPSummaryModel extends WeeklyReportModel {

	public static final String CLASS_NAME = "BPSummaryModel";

	public int mBPTarget;
	public double mTargetLowerLimit;
	public double mTargetUpperLimit;
	public String mBPTargetPlotColor;
	public IWDObjectList mBPZoneList;
	public IWDObjectList mSystolicBPDataPoints;
	public IIntList mYAxisTicks;
	public String mYAxisLabelFormatter;

	@Override
	public String GetClassName() {
		return CLASS_NAME;
	}
}
