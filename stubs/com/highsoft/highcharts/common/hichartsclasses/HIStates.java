// Stand-in for Highcharts (not served by the registry): keeps the options the code sets.
package com.highsoft.highcharts.common.hichartsclasses;

import com.highsoft.highcharts.core.HIFoundation;

public class HIStates extends HIFoundation {
    public void setHover(HIHover hover) {
        set("hover", hover);
    }

    public HIHover getHover() {
        return (HIHover) get("hover");
    }

    public void setInactive(HIInactive inactive) {
        set("inactive", inactive);
    }

    public HIInactive getInactive() {
        return (HIInactive) get("inactive");
    }

    public void setSelect(HISelect select) {
        set("select", select);
    }

    public HISelect getSelect() {
        return (HISelect) get("select");
    }
}
