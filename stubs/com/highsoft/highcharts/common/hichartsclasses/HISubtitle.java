// Stand-in for Highcharts (not served by the registry): keeps the options the code sets.
package com.highsoft.highcharts.common.hichartsclasses;

import com.highsoft.highcharts.core.HIFoundation;

public class HISubtitle extends HIFoundation {
    public void setAlign(String align) {
        set("align", align);
    }

    public void setStyle(HICSSObject style) {
        set("style", style);
    }

    public void setText(String text) {
        set("text", text);
    }
}
