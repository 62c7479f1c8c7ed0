package com.selritra.mobile.diabetes.viewmodel.summaryreport.sleep;

import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;

/**
 * Sleep insight card. toShowSleepActionPlan holds text, not a boolean, and mBGList travels
 * alongside the sleep summaries.
 */
public class SleepInsightsModel implements IWDObject
{
    /**
     * TAG
     */
    public static final String TAG = "SleepInsightsModel";
    /**
     * Sleep Insights model title
     */
    public String mTitle;
    /**
     * Sleep Insights model sub title
     */
    public String mSubTitle;
    /**
     * Sleep Insights model type
     */
    public int mType;
    /**
     * Sleep Insights model summary
     */
    public String mSummary;
    /**
     * Sleep Insights model sub message
     */
    public String mMessage;
    /**
     * Sleep Insights model show sleep action plan
     */
    public String toShowSleepActionPlan;
    /**
     * Sleep summary model list
     */
    public IWDObjectList mSleepSummaryModelList;
    /**
     * It contains the BG value
     */    
    public IWDObjectList mBGList;
    
    @Override
    public String GetClassName()
    {
        // Returns TAG.
        return TAG;
    }
}
