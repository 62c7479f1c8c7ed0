/*
 * Holds one glucose reading for the line graph: its week number, the observation date-time as a
 * long, a separate int time, the timezone offset and the glucose value.
 */
package com.selritra.mobile.diabetes.viewmodel.graphs.cgmgraph;

import com.selritra.framework.IWDObject;

public class BGLineGraphModel implements IWDObject {

    public static final String TAG = "BGLineGraphModel";

    public int WeekNumber;
    public long ObservationDateTime;
    public int ObservationTime;
    public int TimezoneOffset;
    public double GlucoseValue;

    @Override
    public String GetClassName() {
        return TAG;
    }
}
