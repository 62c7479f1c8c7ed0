/*
 * Groups one week's line-graph data: the week number and an object list of points that the caller
 * fills.
 */
package com.selritra.mobile.diabetes.viewmodel.graphs.cgmgraph;

import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;

public class BGLineDailyGraphModel implements IWDObject {

    public static final String TAG = "BGLineDailyGraphModel";
    public int WeekNumber;
    public IWDObjectList BGLineGraphModelList;

    @Override
    public String GetClassName() {
        return TAG;
    }
}
