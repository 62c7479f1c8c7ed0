// Stand-in for Highcharts (not served by the registry): keeps the options the code sets.
package com.highsoft.highcharts.common.hichartsclasses;

import com.highsoft.highcharts.core.HIFoundation;
import com.highsoft.highcharts.common.HIColor;

public class HIZones extends HIFoundation {
    public void setClassName(String className) {
        set("className", className);
    }

    public void setColor(HIColor color) {
        set("color", color);
    }

    public void setFillColor(HIColor fillColor) {
        set("fillColor", fillColor);
    }

    public void setValue(Number value) {
        set("value", value);
    }
}
