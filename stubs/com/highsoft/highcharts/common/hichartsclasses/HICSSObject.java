// Stand-in for Highcharts (not served by the registry): keeps the options the code sets.
package com.highsoft.highcharts.common.hichartsclasses;

import com.highsoft.highcharts.core.HIFoundation;

public class HICSSObject extends HIFoundation {
    public void setColor(String color) {
        set("color", color);
    }

    public void setFontFamily(String fontFamily) {
        set("fontFamily", fontFamily);
    }

    public void setFontSize(String fontSize) {
        set("fontSize", fontSize);
    }

    public void setFontWeight(String fontWeight) {
        set("fontWeight", fontWeight);
    }

    public void setOpacity(Number opacity) {
        set("opacity", opacity);
    }
}
