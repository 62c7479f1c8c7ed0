/*
 * Bundles the insulin column data points of the logbook day chart with their colour and the y axis
 * setup: a label, a formatter string and the tick values.
 */
package com.selritra.mobile.diabetes.viewmodel.graphs;

import com.selritra.framework.IDoubleList;
import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;

/**
 * Insulin columns of the logbook day chart and their y axis.
 */
public class LogbookDayInsulinChartModel implements IWDObject {

	public static final String CLASS_NAME = "LogbookDayInsulinChartModel";

	public IWDObjectList mInsulinDataPoints;
	public String mInsulinColumnColor;
	public String mYAxisLabel;
	public String mYAxisLabelFormatter;
	/**
	 * Tick values are doubles here, while BPSummaryModel keeps its ticks as ints.
	 */
	public IDoubleList mYAxisTicks;

	@Override
	public String GetClassName() {
		return CLASS_NAME;
	}
}
