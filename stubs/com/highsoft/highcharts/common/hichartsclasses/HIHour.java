// Stand-in for Highcharts (not served by the registry): keeps the options the code sets.
package com.highsoft.highcharts.common.hichartsclasses;

import com.highsoft.highcharts.core.HIFoundation;
import java.util.ArrayList;

public class HIHour extends HIFoundation {
    public void setList(ArrayList list) {
        set("list", list);
    }

    public void setMain(String main) {
        set("main", main);
    }
}
