// Stand-in for Highcharts (not served by the registry): keeps the options the code sets.
package com.highsoft.highcharts.common.hichartsclasses;

import com.highsoft.highcharts.core.HIFoundation;
import com.highsoft.highcharts.common.HIColor;
import com.highsoft.highcharts.core.HIFunction;

/**
 * Each option here can be set but not read back, unlike Highcharts, whose data label options class
 * has a getter for every setter.
 */
public class HIDataLabels extends HIFoundation {
    public void setAlign(String align) {
        set("align", align);
    }

    public void setAllowOverlap(Boolean allowOverlap) {
        set("allowOverlap", allowOverlap);
    }

    public void setBorderColor(HIColor borderColor) {
        set("borderColor", borderColor);
    }

    public void setColor(HIColor color) {
        set("color", color);
    }

    public void setConnectorWidth(Number connectorWidth) {
        set("connectorWidth", connectorWidth);
    }

    public void setCrop(Boolean crop) {
        set("crop", crop);
    }

    public void setDistance(Number distance) {
        set("distance", distance);
    }

    public void setEnabled(Boolean enabled) {
        set("enabled", enabled);
    }

    public void setFormat(String format) {
        set("format", format);
    }

    public void setFormatter(HIFunction formatter) {
        set("formatter", formatter);
    }

    public void setOverflow(String overflow) {
        set("overflow", overflow);
    }

    public void setStyle(HIStyle style) {
        set("style", style);
    }

    public void setVerticalAlign(String verticalAlign) {
        set("verticalAlign", verticalAlign);
    }

    public void setX(Number x) {
        set("x", x);
    }

    public void setY(Number y) {
        set("y", y);
    }
}
