package com.selritra.platform.android.util;

import android.content.Context;
import android.util.TypedValue;

/**
 * Converts density-independent pixels to pixels on the current screen.
 */
public class DPPixelConversionUtil {

    public static int GetPixelValue(Context context, int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }
}
