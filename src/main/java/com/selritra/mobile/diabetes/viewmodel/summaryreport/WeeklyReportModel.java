/*
 * Holds the fields shared by the weekly report screens: titles and messages, graph points with
 * axis ticks, labels and colour, and insight texts. WeeklyActivityModel and BGSummaryModel extend
 * it. GetClassName returns TAG.
 */
package com.selritra.mobile.diabetes.viewmodel.summaryreport;

import com.selritra.framework.IDoubleList;
import com.selritra.framework.IIntList;
import com.selritra.framework.IStringList;
import com.selritra.framework.IWDObject;

/**
 * This model contains the basic model for Weekly reports.
 */
public class WeeklyReportModel implements IWDObject {

    public static final String TAG = "WeeklyReportModel";

    public boolean mIsDataAvailable;

    public String mIntroMessage;

    public String mTitle;

    public String mBPWeeklyReportMessage;

    public String mSubTitle;

    public String mNoDataDescription;

    public IDoubleList mGraphDataPoints;

    public IStringList mXAxisTicks;

    public IIntList mYAxisTicks;

    public String mGraphAxisColor;

    /**
     * Starts true, so the sample insight stays hidden unless a caller clears this flag.
     */
    public boolean mIsSampleInsightHidden = true;

    public String mInsightHeaderMessage;

    public String mInsightFooterMessage;

    public short mDisplayOrder;

    public String mYAxisLabel;

    public String mYAxisFormatter;

    public String mTwoLineMessage;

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
