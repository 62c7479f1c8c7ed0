/*
 * Holds the settings for a percentile-band chart as public fields with no logic of its own. These
 * cover y-axis targets, labels and formatter strings, and an x-axis window given as start and end
 * times in milliseconds. They also cover object lists for three percent bands and a 50 percent
 * line, each with one color per zone from very low to very high. Callers fill the fields directly
 * and a renderer reads them back.
 */
package com.selritra.mobile.diabetes.viewmodel.graphs;

import com.selritra.framework.IDoubleList;
import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;

public class AGPChartModel implements IWDObject {
    public static final String TAG = AGPChartModel.class.getSimpleName();
    // Y-axis target lines
    public IDoubleList mYAxisTargets;
    public String mTargetLineColor;
    public IDoubleList mYAxisLabels;
    public IDoubleList m2ndYAxisLabels;
    public String mYAxisTargetLineColor;
    public String mYAxisLabelFormatter;
    public String m2ndYAxisFormatter;
    public String mXAxisLabelFormatter;
    public long mXAxisStartDateTimeInMillis;
    public long mXAxisEndDateTimeInMillis;
    public long mXAxisInterval;
    public String mXAxisHourFormat;
    /**
     * The types of the items in these lists are set by whoever fills them; nothing here checks
     * them.
     */
    public IWDObjectList m75To95PercentAreaList;
    public String m75To95AreaVeryHighBgColor;
    public String m75To95AreaHighBgColor;
    public String m75To95AreaTargetBgColor;
    public String m75To95AreaLowBgColor;
    public String m75To95AreaVeryLowBgColor;
    public IWDObjectList m50PercentLineList;
    public String mMedianLineVeryHighBgColor;
    public String mMedianLineHighBgColor;
    public String mMedianLineTargetBgColor;
    public String mMedianLineLowBgColor;
    public String mMedianLineVeryLowBgColor;
    public IWDObjectList m25To75PercentAreaList;
    public IWDObjectList m5To25PercentAreaList;
    public String m25To75AreaVeryHighBgColor;
    public String m25To75AreaHighBgColor;
    public String m25To75AreaTargetBgColor;
    public String m25To75AreaLowBgColor;
    public String m25To75AreaVeryLowBgColor;
    public String m5To25AreaVeryHighBgColor;
    public String m5To25AreaHighBgColor;
    public String m5To25AreaTargetBgColor;
    public String m5To25AreaLowBgColor;
    public String m5To25AreaVeryLowBgColor;
    public String mGraphAxisColor;

    @Override
    public String GetClassName() {
        return "AGPChartModel";
    }
}
