package com.selritra.mobile.diabetes.viewmodel.summaryreport.bg;

import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.diabetes.viewmodel.graphs.AGPChartModel;
import com.selritra.mobile.diabetes.viewmodel.graphs.cgmgraph.CGMWeeklyReportChartModel;
import com.selritra.mobile.diabetes.viewmodel.summaryreport.WeeklyReportModel;

/**
 * This Model has the complete Model for the Weekly BG Report Screen
 */
public class BGSummaryModel extends WeeklyReportModel {

    /**
     * Hides WeeklyReportModel.TAG for GetClassName.
     */
    public static final String TAG = "BGSummaryModel";

    public IWDObjectList mWeeklyBgModelList, mBgBucketList;

    /**
     * Several chart forms sit side by side: AGP, CGM line and bar details, the weekly CGM chart
     * and raw JSON. All fields start null or false until filled.
     */
    public AGPChartModel mAGPChartModel;

    public IWDObjectList mBGInsightModelList;

    public boolean isAddBGNowBtnHidden;

    // Best day number of the week
    public int mBestDayWeekNumber;

    public boolean mIsCGMGraph;

    public String mLibreCgmDisclaimer;

    public boolean mIsCGMGlucoseDataAvailable;

    /**
     * to display AGP Graph Line Chart
     */
    public boolean mIsAGPGraph;

    public IWDObjectList mAGPGraphSummaryList;

    // To get CGM Device Image URL
    public String mCgmDeviceImage;

    // to check whether the user is applicable for a1c8 or not.
    public boolean mIsA1C8Applicable;

    public String mGraphJSON;

    public IWDObjectList mCGMLineGraphDetailList;

    public IWDObjectList mCGMBarGraphDetailList;

    public IWDObjectList mChartColorList;

    public IWDObjectList mChartLegendList;

    /**
     * To Display Weekly Libre Report Bar chart in CGM
     */
    public CGMWeeklyReportChartModel mCGMWeeklyReportChartModel;


    /**
     * Method to return the Class Name.
     *
     * @return Return the name of the Class
     */
    @Override
    public String GetClassName() {
        return TAG;
    }

}
