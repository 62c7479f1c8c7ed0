/*
 * Holds the ready-made values a calories or macro line chart needs. These are axis labels, data
 * points as ints, as doubles and as a separate object list, axis bounds and tick intervals, and
 * target text and hex colours. It also carries no-data and zero-value flags and daily average and
 * goal figures.
 */
package com.selritra.mobile.diabetes.viewmodel.goal;

import com.selritra.framework.IDoubleList;
import com.selritra.framework.IIntList;
import com.selritra.framework.IStringList;
import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;

public class CaloriesAndMacroLineChartModel implements IWDObject{

	/**
	 * GetClassName reports this value rather than the class's own name, so string matches must use
	 * "CaloriesChartDetailsModel".
	 */
	private static final String CLASS_NAME = "CaloriesChartDetailsModel";
	
	public IStringList xAxisPoints;
	public IStringList yAxisPoints;
	public IIntList mDataPoints;
	public IDoubleList mDataPointsInDouble;

	public int mYAxisMaxValue;
	public int mYAxisMinValue;
	public int mXAxisTickInterval;
	public int mYAxisTickInterval;
	public String targetContent;
	public String columnHexColor;
	public String targetHexColor;
	public boolean toShowNoDataView;
	public IWDObjectList mPapDataPoints;
	public int currentDayNumber;
	public boolean shouldShowZeroValue;
	public boolean isSpanishUser;
	public int noOfWeeks;
	public int dailyAverage;
	public String graphTitle;

	public int dailyGoal;
	public double dailyAverageInDouble;

	@Override
	public String GetClassName() {
		return CLASS_NAME;
	}
}
