/*
 * Carries what is needed to draw one day's line graph: data points, y-axis ticks, the x-axis range
 * in milliseconds, tick spacing, label formats and a best-day flag.
 */
package com.selritra.mobile.diabetes.viewmodel.graphs.cgmgraph;

import com.selritra.framework.IIntList;
import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;

public class LineGraphDetailModel implements IWDObject
{
    public static final String TAG = "LineGraphDetailModel";
    public IWDObjectList dataPoints;
    public IIntList yAxis;
    public int MAX_X_AXIS_LIMIT = 400;
    /**
     * 6 * 60 * 60 * 1000 = 21,600,000, computed in int, which stays below the int maximum, and
     * then widened to long.
     */
    public long mXAxisTickInterval = 6 * 60 * 60 * 1000; // 6 Hours in milliseconds
    public long mXAxisMinDateTimeInMillis;
    public long mXAxisMaxDateTimeInMillis;
    public String mCurrentDayName;
    public String mXAxisHourFormat;
    public String mXAxisLabelFormatter;
    public boolean isBestDay;


    @Override
    public String GetClassName() {
        return TAG;
    }
}
