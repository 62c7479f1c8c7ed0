package com.selritra.platform.android.ui.cgmretrospective;

import java.util.List;

/**
 * Builds chart data points in the [x, y] form the charts take.
 */
public final class ChartDataUtils {

    /**
     * One point: x is a time in milliseconds, y the value plotted at that time.
     */
    public static List createDataPoint(long timeInMillis, double value) {
        return ImmutableListPair.of(timeInMillis, value);
    }
}
