/*
 * Carries a weight chart's details and the starting and current weight, each as two strings, in
 * public fields that callers set directly.
 */
package com.selritra.mobile.diabetes.viewmodel.graphs;

import com.selritra.framework.IWDObject;

public class HomeWeightTrackingModel implements IWDObject {

	private static final String className = "HomeWeightTrackingModel";
	
	public HomeGraphChartDetailsModel homeGraphChartDetailsModel;
	public String startingWeight;
	public String startingWeightValue;
	public String currentWeight;
	public String currentWeightValue;

	
	@Override
	public String GetClassName() {
		
		return className;
	}
}
