// Stand-in for Highcharts (not served by the registry): keeps the options the code sets.
package com.highsoft.highcharts.common.hichartsclasses;

import com.highsoft.highcharts.core.HIFoundation;

/**
 * Only these options exist here; the library class also has others, such as verticalAlign.
 */
public class HILabel extends HIFoundation {
    public void setAlign(String align) {
        set("align", align);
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

    public void setText(String text) {
        set("text", text);
    }

    public void setTextAlign(String textAlign) {
        set("textAlign", textAlign);
    }

    public void setUseHTML(Boolean useHTML) {
        set("useHTML", useHTML);
    }

    public void setX(Number x) {
        set("x", x);
    }

    public void setY(Number y) {
        set("y", y);
    }
}
