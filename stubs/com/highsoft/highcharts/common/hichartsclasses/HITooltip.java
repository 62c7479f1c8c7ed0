// Stand-in for Highcharts (not served by the registry): keeps the options the code sets.
package com.highsoft.highcharts.common.hichartsclasses;

import com.highsoft.highcharts.core.HIFoundation;
import com.highsoft.highcharts.common.HIColor;
import com.highsoft.highcharts.core.HIFunction;

/**
 * Only these tooltip options exist here and none can be read back; the library class also has
 * others, such as valueSuffix, and a getter for each.
 */
public class HITooltip extends HIFoundation {
    public void setAnimation(Boolean animation) {
        set("animation", animation);
    }

    public void setBackgroundColor(HIColor backgroundColor) {
        set("backgroundColor", backgroundColor);
    }

    public void setBorderColor(HIColor borderColor) {
        set("borderColor", borderColor);
    }

    public void setBorderRadius(Number borderRadius) {
        set("borderRadius", borderRadius);
    }

    public void setBorderWidth(Number borderWidth) {
        set("borderWidth", borderWidth);
    }

    public void setEnabled(Boolean enabled) {
        set("enabled", enabled);
    }

    public void setFollowPointer(Boolean followPointer) {
        set("followPointer", followPointer);
    }

    public void setFollowTouchMove(Boolean followTouchMove) {
        set("followTouchMove", followTouchMove);
    }

    public void setFormatter(HIFunction formatter) {
        set("formatter", formatter);
    }

    public void setHeaderFormat(String headerFormat) {
        set("headerFormat", headerFormat);
    }

    public void setPadding(Number padding) {
        set("padding", padding);
    }

    public void setPointFormat(String pointFormat) {
        set("pointFormat", pointFormat);
    }

    public void setShadow(HIShadowOptionsObject shadow) {
        set("shadow", shadow);
    }

    public void setShared(Boolean shared) {
        set("shared", shared);
    }

    public void setStyle(HICSSObject style) {
        set("style", style);
    }

    public void setUseHTML(Boolean useHTML) {
        set("useHTML", useHTML);
    }
}
