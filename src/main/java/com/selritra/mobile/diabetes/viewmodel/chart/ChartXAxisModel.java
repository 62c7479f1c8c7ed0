/*
 * A horizontal chart axis; it adds nothing beyond the range and fields of ChartAxisModel.
 */
package com.selritra.mobile.diabetes.viewmodel.chart;

/***************************************************************
 * FileName  : ChartXAxisModel.java
 ***************************************************************/
public class ChartXAxisModel extends ChartAxisModel {

    public ChartXAxisModel(long start, long end) {
        super(start, end);
    }
}
