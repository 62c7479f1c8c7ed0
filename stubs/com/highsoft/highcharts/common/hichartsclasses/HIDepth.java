// Stand-in for Highcharts (not served by the registry): keeps the options the code sets.
package com.highsoft.highcharts.common.hichartsclasses;

import com.highsoft.highcharts.core.HIFoundation;

public class HIDepth extends HIFoundation {
}
