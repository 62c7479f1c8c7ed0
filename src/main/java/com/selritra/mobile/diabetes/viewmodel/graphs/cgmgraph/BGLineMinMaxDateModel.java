/*
 * Holds the earliest and latest date, in milliseconds, that bound one week's line graph, along
 * with the week number and timezone offset.
 */
package com.selritra.mobile.diabetes.viewmodel.graphs.cgmgraph;

import com.selritra.framework.IWDObject;

public class BGLineMinMaxDateModel implements IWDObject {

    public static final String TAG = "BGLineMinMaxDateModel";
    public int WeekNumber;
    public long MinDateInMillisecond;
    public long MaxDateInMillisecond;
    public int TimezoneOffset;

    @Override
    public String GetClassName() {
        return TAG;
    }
}
