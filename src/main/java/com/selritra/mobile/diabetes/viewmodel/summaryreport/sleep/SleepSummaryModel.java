package com.selritra.mobile.diabetes.viewmodel.summaryreport.sleep;

import com.selritra.framework.IWDObject;

/**
 * One sleep record. Start and end each keep their own zone id and offset, so each may be in a
 * different zone. Hours are doubles, for example 7.5 for seven and a half hours.
 */
public class SleepSummaryModel implements IWDObject
{
    public static final String   TAG = "SleepSummaryModel";
    /**
     * Sleep Observation Date
     */
    public long       mObservationDateInMillis;
    /**
     * Start date and Time
     */
    public long       mStartDateTimeInMillis;
    /**
     * Start date Time Zone
     */
    public String     mStartDateTimeOlsonId;
    /**
     * Start date Time Zone Offset
     */
    public int        mStartDateTimeTimeZoneOffsetInMin;
    /**
     * END date and Time
     */
    public long       mEndDateTimeInMillis;
    /**
     * END date Time Zone
     */
    public String     mEndDateTimeOlsonId;
    /**
     * END date Time Zone Offset
     */
    public int        mEndDateTimeTimeZoneOffsetInMin;
    /**
     * Total sleep in hours
     */
    public double     mTotalSleepHours;
    /**
     * Deep sleep in hours
     */
    public double     mDeepSleepHours;
    /**
     * Sleep Rating
     */
    public int        mSleepRating;
    /**
     * Sleep Notes
     */
    public String     notes;
    
    /**
	 * Average events each hour
	 */
    public double averageEventEachHour;
    
    /**
     * PAP usage in minutes
     */
    public int PAPUsageInMinutes;
    
    @Override
    public String GetClassName()
    {
        // Returns TAG.
        return TAG;
    }    
}
