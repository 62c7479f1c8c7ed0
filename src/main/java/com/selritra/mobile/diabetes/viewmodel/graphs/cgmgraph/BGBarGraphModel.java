/*
 * Holds one bar of a glucose bar graph: a week count and one integer for each glucose range, from
 * very low to very high.
 */
package com.selritra.mobile.diabetes.viewmodel.graphs.cgmgraph;

import com.selritra.framework.IWDObject;

public class BGBarGraphModel implements IWDObject {

    public static final String TAG = "BGBarGraphModel";
    public int WeekCount;
    public int VeryLowRange;
    public int LowRange;
    public int InTargetRange;
    public int HighRange;
    public int VeryHighRange;

    @Override
    public String GetClassName() {
        return TAG;
    }
}
