/*
 * Serves weekly CGM chart data by handing line-graph requests to a background task and passing
 * percent lists through unchanged.
 */
package com.selritra.mobile.diabetes.viewmodel.graphs.cgmgraph;

import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.diabetes.asynctasks.LoadCgmGlucoseEntriesAsyncTask;

public class CGMWeeklyReportChartModel implements IWDObject {

    public static final String TAG = "CGMWeeklyReportChartModel";

    @Override
    public String GetClassName() {
        return TAG;
    }

    /**
     * Starts a new LoadCgmGlucoseEntriesAsyncTask on each call with both request lists and the
     * weekday index, and returns at once with nothing.
     */
    public void processLineGraphDataListAsynchronously(IWDObjectList lineGraphMaxMinDateRequestModelList,
                                                       IWDObjectList lineGraphRequestModelList, int weekDayIndex) {
        new LoadCgmGlucoseEntriesAsyncTask(lineGraphMaxMinDateRequestModelList, lineGraphRequestModelList, weekDayIndex).Execute();
    }

    /**
     * Returns the very list object it is given, so null in gives null out and the caller and
     * callee share one instance.
     */
    public IWDObjectList prepareAveragePercentList(IWDObjectList percentList) {

        return percentList;
    }
}
