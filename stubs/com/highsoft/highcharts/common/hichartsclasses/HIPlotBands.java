// Stand-in for Highcharts (not served by the registry): keeps the options the code sets.
package com.highsoft.highcharts.common.hichartsclasses;

import com.highsoft.highcharts.core.HIFoundation;
import com.highsoft.highcharts.common.HIColor;

/**
 * Only these options exist; the library class also has others, such as id.
 */
public class HIPlotBands extends HIFoundation {
    public void setBorderColor(HIColor borderColor) {
        set("borderColor", borderColor);
    }

    public void setBorderWidth(Number borderWidth) {
        set("borderWidth", borderWidth);
    }

    public void setColor(HIColor color) {
        set("color", color);
    }

    public void setFrom(Number from) {
        set("from", from);
    }

    public void setLabel(HILabel label) {
        set("label", label);
    }

    public HILabel getLabel() {
        return (HILabel) get("label");
    }

    public void setTo(Number to) {
        set("to", to);
    }

    public void setZIndex(Number zIndex) {
        set("zIndex", zIndex);
    }
}
