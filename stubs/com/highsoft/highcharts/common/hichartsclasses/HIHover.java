// Stand-in for Highcharts (not served by the registry): keeps the options the code sets.
package com.highsoft.highcharts.common.hichartsclasses;

import com.highsoft.highcharts.core.HIFoundation;
import com.highsoft.highcharts.common.HIColor;

/**
 * Setters only, with no getters, unlike Highcharts, where each hover option can also be read back.
 */
public class HIHover extends HIFoundation {
    public void setBorderColor(String borderColor) {
        set("borderColor", borderColor);
    }

    public void setEnabled(Boolean enabled) {
        set("enabled", enabled);
    }

    public void setFillColor(HIColor fillColor) {
        set("fillColor", fillColor);
    }

    public void setLineColor(HIColor lineColor) {
        set("lineColor", lineColor);
    }

    public void setLineWidth(Number lineWidth) {
        set("lineWidth", lineWidth);
    }

    public void setLineWidthPlus(Number lineWidthPlus) {
        set("lineWidthPlus", lineWidthPlus);
    }

    public void setRadius(Number radius) {
        set("radius", radius);
    }

    public void setRadiusPlus(Number radiusPlus) {
        set("radiusPlus", radiusPlus);
    }

    public void setShadow(Boolean shadow) {
        set("shadow", shadow);
    }
}
