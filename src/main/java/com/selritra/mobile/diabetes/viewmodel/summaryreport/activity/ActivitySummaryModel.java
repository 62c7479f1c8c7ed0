package com.selritra.mobile.diabetes.viewmodel.summaryreport.activity;

import com.selritra.framework.IWDObject;

/**
 * Activity summary of the weekly activity report.
 */
public class ActivitySummaryModel implements IWDObject {

	public static final String CLASS_NAME = "ActivitySummaryModel";

	@Override
	public String GetClassName() {
		return CLASS_NAME;
	}
}
