// Stand-in for Highcharts (not served by the registry): keeps the options the code sets.
package com.highsoft.highcharts.common.hichartsclasses;

import com.highsoft.highcharts.core.HIFoundation;
import com.highsoft.highcharts.core.HIFunction;

/**
 * Only these axis-label options exist here; the library class also has others, such as step.
 */
public class HILabels extends HIFoundation {
    public void setAlign(String align) {
        set("align", align);
    }

    public void setAllowOverlap(Boolean allowOverlap) {
        set("allowOverlap", allowOverlap);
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

    public void setPadding(Number padding) {
        set("padding", padding);
    }

    public void setRotation(Number rotation) {
        set("rotation", rotation);
    }

    public void setStyle(HICSSObject style) {
        set("style", style);
    }

    public HICSSObject getStyle() {
        return (HICSSObject) get("style");
    }

    public void setX(Number x) {
        set("x", x);
    }

    public void setY(Number y) {
        set("y", y);
    }
}
