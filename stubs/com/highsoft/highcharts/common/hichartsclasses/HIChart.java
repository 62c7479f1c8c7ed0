// Stand-in for Highcharts (not served by the registry): keeps the options the code sets.
package com.highsoft.highcharts.common.hichartsclasses;

import com.highsoft.highcharts.core.HIFoundation;

/**
 * Only setters here, with no getters, unlike Highcharts, whose chart options class pairs each
 * setter with a getter.
 */
public class HIChart extends HIFoundation {
    public void setMarginBottom(Number marginBottom) {
        set("marginBottom", marginBottom);
    }

    public void setMarginLeft(Number marginLeft) {
        set("marginLeft", marginLeft);
    }

    public void setMarginRight(Number marginRight) {
        set("marginRight", marginRight);
    }

    public void setMarginTop(Number marginTop) {
        set("marginTop", marginTop);
    }

    public void setReflow(Boolean reflow) {
        set("reflow", reflow);
    }

    public void setSpacingBottom(Number spacingBottom) {
        set("spacingBottom", spacingBottom);
    }

    public void setSpacingLeft(Number spacingLeft) {
        set("spacingLeft", spacingLeft);
    }

    public void setSpacingRight(Number spacingRight) {
        set("spacingRight", spacingRight);
    }

    public void setSpacingTop(Number spacingTop) {
        set("spacingTop", spacingTop);
    }

    public void setType(String type) {
        set("type", type);
    }
}
