// Stand-in for Highcharts (not served by the registry): keeps the options the code sets.
package com.highsoft.highcharts.common.hichartsclasses;

import com.highsoft.highcharts.core.HIFoundation;
import com.highsoft.highcharts.core.HIFunction;

public class HIEvents extends HIFoundation {
    public void setLegendItemClick(HIFunction legendItemClick) {
        set("legendItemClick", legendItemClick);
    }
}
