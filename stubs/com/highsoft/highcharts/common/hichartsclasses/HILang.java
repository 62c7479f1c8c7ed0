// Stand-in for Highcharts (not served by the registry): keeps the options the code sets.
package com.highsoft.highcharts.common.hichartsclasses;

import com.highsoft.highcharts.core.HIFoundation;
import java.util.ArrayList;

public class HILang extends HIFoundation {
    public void setShortMonths(ArrayList shortMonths) {
        set("shortMonths", shortMonths);
    }

    public void setWeekdays(ArrayList weekdays) {
        set("weekdays", weekdays);
    }
}
