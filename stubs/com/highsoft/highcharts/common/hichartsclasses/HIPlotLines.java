// Stand-in for Highcharts (not served by the registry): keeps the options the code sets.
package com.highsoft.highcharts.common.hichartsclasses;

import com.highsoft.highcharts.core.HIFoundation;
import com.highsoft.highcharts.common.HIColor;

/**
 * Only these options exist; the library class also has others, such as id.
 */
public class HIPlotLines extends HIFoundation {
    public void setColor(HIColor color) {
        set("color", color);
    }

    public void setDashStyle(String dashStyle) {
        set("dashStyle", dashStyle);
    }

    public void setLabel(HILabel label) {
        set("label", label);
    }

    public HILabel getLabel() {
        return (HILabel) get("label");
    }

    public void setValue(Number value) {
        set("value", value);
    }

    public void setWidth(Number width) {
        set("width", width);
    }

    public void setZIndex(Number zIndex) {
        set("zIndex", zIndex);
    }
}
