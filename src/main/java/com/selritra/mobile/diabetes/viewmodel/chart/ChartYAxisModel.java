/*
 * A vertical chart axis; it adds nothing beyond the range and fields of ChartAxisModel.
 */
package com.selritra.mobile.diabetes.viewmodel.chart;

/***************************************************************
 * FileName  : ChartYAxisModel.java
 ***************************************************************/
public class ChartYAxisModel extends ChartAxisModel {

    public ChartYAxisModel(long start, long end) {
        super(start, end);
    }
}
