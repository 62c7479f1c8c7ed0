package com.selritra.mobile.diabetes.viewmodel.summaryreport.activity;

import com.selritra.framework.IDoubleList;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.diabetes.viewmodel.summaryreport.WeeklyReportModel;

/**
 * This Model has the complete Model for the Weekly Activity Report Screen
 */
public class WeeklyActivityModel extends WeeklyReportModel {

    /**
     * Hides WeeklyReportModel.TAG. The GetClassName override returns this value instead.
     */
    public static final String TAG = "WeeklyActivityModel";

    /**
     * Three series held in addition to the inherited mGraphDataPoints. Each has a matching colour
     * field on the next lines.
     */
    public IDoubleList mOtherActivityDataPoints, mPrimaryActivityDataPoints, mSecondaryActivityDataPoints;

    public ActivitySummaryModel mActivitySummaryModel;

    public ActivityGoalSummaryModel mActivityGoalSummaryModel;

    /**
     * A float, unlike the int mActivityTarget.
     */
    public float mActivityProgressValue;

    public int mActivityTarget;

    public String mActivityTargetColor, mPrimaryActivityColor, mSecondaryActivityColor, mOtherActivityColor;

    public String mTotalActivityDurationLabel, mActivityGoalLabel;

    public IWDObjectList mActivityInsightList;

    public boolean mIsDPPActivitySummaryCard;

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
