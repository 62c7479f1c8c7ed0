/*
 * Carries a dosage chart's details and two strings for the previous dose in public fields that
 * callers set directly; only GetClassName has behaviour.
 */
package com.selritra.mobile.diabetes.viewmodel.graphs;

import com.selritra.framework.IWDObject;

/**
 * Home Med Dosage Tracking View Model Class
 *
 */
public class HomeMedDosageTrackingModel implements IWDObject {

	private static final String className = "HomeMedDosageTrackingModel";
	
	public HomeGraphChartDetailsModel homeGraphChartDetailsModel;
	public String previousDose;
	public String previousDoseValue;

	
	@Override
	public String GetClassName() {
		
		return className;
	}
}
