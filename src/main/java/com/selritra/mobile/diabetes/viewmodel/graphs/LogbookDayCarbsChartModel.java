/*
 * Groups what the logbook day chart needs to draw carbs: the list of data points plus two colour
 * strings, all public fields filled by the caller.
 */
package com.selritra.mobile.diabetes.viewmodel.graphs;

import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;

/**
 * Carbs bubbles of the logbook day chart.
 */
public class LogbookDayCarbsChartModel implements IWDObject {

	public static final String CLASS_NAME = "LogbookDayCarbsChartModel";

	public IWDObjectList mCarbsDataPoints;
	public String mCarbsBubbleColor;
	public String mGraphBackgroundColor;

	@Override
	public String GetClassName() {
		return CLASS_NAME;
	}
}
