package com.selritra.mobile.diabetes.viewmodel.summaryreport.sleep;

import com.selritra.framework.IIntList;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.diabetes.viewmodel.summaryreport.WeeklyReportModel;

/**
 * Weekly sleep card. The sleep graph and the PAP and event graphs have separate data-point lists
 * and colours. mIsPAPDeviceEnabled is an int rather than a boolean, so compare it against the
 * values the builder sets.
 */
public class WeeklySleepModel extends WeeklyReportModel
{
    /**
     * Returned by GetClassName.
     */
    public static final String TAG = "WeeklySleepModel";
    /**
     * Set Graph Message
     */
    public String mSleepMessage;
    /**
     * Set Graph Subtitle
     */
    public String mSleepSubtitle;
    /**
     * Sleep Target
     */
    public int mSleepTarget;
    /**
     * Holds Mediacal target or Personal Target
     */
    public int mPersonalTarget;
    /**
     * Sleep Target Color
     */
    public String mSleepTargetColor;
    /**
     * Graph Color
     */
    public String mGraphColumnColor;
    /**
     * List of sleep summary models.
     */
    public IWDObjectList mSummaryModelList;
    /**
     * List of sleep model to show in Graphs.
     */
    public IWDObjectList mSleepGraphDataPoints;
    /**
     * PAP Graph data points
     */
    public IWDObjectList mPAPGraphDataPoints;
    /**
     * Event for Hour Graph data points
     */
    public IWDObjectList mEventPerHourGraphDataPoints;
    /**
     * List of sleep model to show in insights.
     */
    public IWDObjectList mInsightsModelList;
    /**
     * Event Average text
     */
    public String mEventAverageText;
    /**
     * PAP Average text
     */
    public String mPAPAverageText;
    /**
     * PAP Graph Column Color
     */
    public String mPAPAndEventGraphColumnColor;
    /**
     * Legend Color
     */
    public String mSleepLegendLineColor;
    /**
     * Flag to identify if show legend.
     */
    public boolean mIsShowLegends;

    /**
     * Flag to check if data needs to be shown
     */
    public boolean mIsPAPAndEventDataAvailable;
    /**
     * Flag to check whether PAP is paired or not
     */
    public int mIsPAPDeviceEnabled;
    
    /**
 	* Graph YAXIS for Events Per hour Graph
 	*/
    public IIntList mEventGraphYAxisTicks;

    @Override
    public String GetClassName()
    {
        // Returns TAG, so renaming TAG changes the reported class name.
        return TAG;
    }
}
