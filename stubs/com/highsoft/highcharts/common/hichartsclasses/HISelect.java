// Stand-in for Highcharts (not served by the registry): keeps the options the code sets.
package com.highsoft.highcharts.common.hichartsclasses;

import com.highsoft.highcharts.core.HIFoundation;
import com.highsoft.highcharts.common.HIColor;

public class HISelect extends HIFoundation {
    public void setBorderColor(HIColor borderColor) {
        set("borderColor", borderColor);
    }

    public void setEnabled(Boolean enabled) {
        set("enabled", enabled);
    }

    public void setFillColor(HIColor fillColor) {
        set("fillColor", fillColor);
    }

    public void setLineWidth(Number lineWidth) {
        set("lineWidth", lineWidth);
    }

    public void setRadius(Number radius) {
        set("radius", radius);
    }
}
