// Stand-in for Highcharts (not served by the registry): keeps the options the code sets.
package com.highsoft.highcharts.common.hichartsclasses;

import com.highsoft.highcharts.core.HIFoundation;
import com.highsoft.highcharts.common.HIColor;

/**
 * Only these marker options exist here; the library class also has others, such as
 * enabledThreshold.
 */
public class HIMarker extends HIFoundation {
    public void setColor(HIColor color) {
        set("color", color);
    }

    public void setEnabled(Boolean enabled) {
        set("enabled", enabled);
    }

    public void setFillColor(HIColor fillColor) {
        set("fillColor", fillColor);
    }

    public void setFillOpacity(Number fillOpacity) {
        set("fillOpacity", fillOpacity);
    }

    public void setHeight(Number height) {
        set("height", height);
    }

    public void setLineColor(HIColor lineColor) {
        set("lineColor", lineColor);
    }

    public void setLineWidth(Number lineWidth) {
        set("lineWidth", lineWidth);
    }

    public void setRadius(Number radius) {
        set("radius", radius);
    }

    public void setStates(HIStates states) {
        set("states", states);
    }

    public HIStates getStates() {
        return (HIStates) get("states");
    }

    public void setSymbol(String symbol) {
        set("symbol", symbol);
    }

    public void setWidth(Number width) {
        set("width", width);
    }
}
