package com.selritra.mobile.diabetes.viewmodel.summaryreport.bpWeeklyReport;

import com.selritra.framework.IWDObject;

/**
 * One point of a weekly report chart with its tooltip.
 */
public class WeeklyReportXAndYPointsModel implements IWDObject {

	public static final String CLASS_NAME = "WeeklyReportXAndYPointsModel";

	public float x;
	public double y;
	public String mTooltipString;

	@Override
	public String GetClassName() {
		return CLASS_NAME;
	}
}
