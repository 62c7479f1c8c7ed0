/*
 * Groups the exercise, carbs, insulin and blood glucose chart models of one logbook day with the
 * x-axis range, interval, hour format, label formatter and axis color they share, so a whole day's
 * chart is read from a single object.
 */
package com.selritra.mobile.diabetes.viewmodel.graphs;

import com.selritra.framework.IWDObject;

public class LogbookDayChartModel implements IWDObject
{
	public LogbookDayExerciseChartModel mLogbookDayExerciseChartModel;
	public LogbookDayCarbsChartModel mLogbookDayCarbsChartModel;
	public LogbookDayInsulinChartModel mLogbookDayInsulinChartModel;
	public LogbookDayBgChartModel mLogbookDayBgChartModel;
	
	// X-Axis Style Properties
	public String mGraphAxisColor;
   
    public String mXAxisLabelFormatter;
	public long mXAxisStartDateTimeInMillis;
	public long mXAxisEndDateTimeInMillis;
	public long mXAxisInterval;
	public String mXAxisHourFormat;
	public static final String mToolTipPointFormat = "{point.tooltip}";

    public static final String TAG = "LogbookDayChartModel";

    @Override
    public String GetClassName() {
        return TAG;
    }
}
