// Stand-in for Highcharts (not served by the registry): keeps the options the code sets.
package com.highsoft.highcharts.common.hichartsclasses;

import com.highsoft.highcharts.core.HIFoundation;

public class HIPlotOptions extends HIFoundation {
    public void setBubble(HIBubble bubble) {
        set("bubble", bubble);
    }

    public HIBubble getBubble() {
        return (HIBubble) get("bubble");
    }

    public void setColumn(HIColumn column) {
        set("column", column);
    }

    public HIColumn getColumn() {
        return (HIColumn) get("column");
    }

    public void setScatter(HIScatter scatter) {
        set("scatter", scatter);
    }

    public HIScatter getScatter() {
        return (HIScatter) get("scatter");
    }
}
