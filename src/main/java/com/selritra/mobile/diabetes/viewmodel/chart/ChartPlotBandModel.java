/*
 * Describes one coloured band on a chart, spanning start to end, as an IWDObject for storage in
 * object lists.
 */
package com.selritra.mobile.diabetes.viewmodel.chart;

import com.selritra.framework.IWDObject;

/***************************************************************
 * FileName  : ChartPlotBandModel.java
 ***************************************************************/
public class ChartPlotBandModel implements IWDObject {
    public static final String CLASS_NAME = "ChartPlotBandModel";

    public long start;
    public long end;
    public String hexColor;

    /**
     * The colour is stored as given, with no check of its format.
     */
    public ChartPlotBandModel(long start, long end, String hexColor) {
        this.start = start;
        this.end = end;
        this.hexColor = hexColor;
    }

    @Override
    public String GetClassName() {
        return CLASS_NAME;
    }
}
