/*
 * Describes one chart point with x, y and an optional z value and tooltip, plus selection and
 * merge flags.
 */
package com.selritra.mobile.diabetes.viewmodel.chart;

import com.selritra.framework.IWDObject;

/***************************************************************
 * FileName  : ChartPointModel.java
 ***************************************************************/
public class ChartPointModel implements IWDObject {
    public static final String CLASS_NAME = "ChartPointModel";
    public static final String TOOLTIP = "tooltip";

    public double x;
    public double y;
    public double z;
    public String tooltipDescription;
    public String valueDescription;
    public boolean isSelected;
    public boolean isMergedEntry;


    /**
     * The constructors set only their own arguments, so z stays 0, the tooltip and value
     * description stay null, and both flags stay false unless a caller sets them.
     */
    public ChartPointModel(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public ChartPointModel(double x, double y, String tooltipDescription) {
        this.x = x;
        this.y = y;
        this.tooltipDescription = tooltipDescription;
    }

    /**
     * Use this constructor or the next one when a third value such as bubble size is needed; the
     * two-argument forms leave z at 0.
     */
    public ChartPointModel(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }


    public ChartPointModel(double x, double y, double z, String tooltipDescription) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.tooltipDescription = tooltipDescription;
    }

    @Override
    public String GetClassName() {
        return CLASS_NAME;
    }
}
