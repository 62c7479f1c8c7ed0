/*
 * Base model for a chart axis: the constructor sets only the start and end of the range. Ticks,
 * labels, title and plot bands stay null or 0 until a caller fills them.
 */
package com.selritra.mobile.diabetes.viewmodel.chart;

import com.selritra.framework.IDoubleList;
import com.selritra.framework.IWDObjectList;

/***************************************************************
 * FileName  : ChartAxisModel.java
 ***************************************************************/
public abstract class ChartAxisModel {
    public int tickLength;
    public int minorTickInterval;
    public String labelFormatter;
    public long start;
    public long end;
    public String title;
    public IDoubleList labelList;
    public IWDObjectList plotBandList;

    public ChartAxisModel(long start, long end) {
        this.start = start;
        this.end = end;
    }
}
