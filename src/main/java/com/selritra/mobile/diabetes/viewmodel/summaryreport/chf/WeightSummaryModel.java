package com.selritra.mobile.diabetes.viewmodel.summaryreport.chf;

import com.selritra.framework.IDoubleList;
import com.selritra.framework.IStringList;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.diabetes.viewmodel.summaryreport.WeeklyReportModel;

/***
 * Weight summary container model for weekly report.
 */
public class WeightSummaryModel extends WeeklyReportModel
{
	
    /**
     * Returned by GetClassName.
     */
    public static final String TAG = "WeightSummaryModel";
	
	/***
	 * Current date time
	 */
	public long mCurrentDateTimeInMillis;
	
	/***
	 * Weight entries for the week.
	 */
	public IWDObjectList mWeeklyWeightModelList;
	
	/**
	 * Weight entry date .
	 */
	public long mCurrentWeekWeightEntryDate;
	
	/**
	 * Weight entry time zone offset in minutes .
	 */
	public int mCurrentWeekWeightOffset;
	
	/**
	 * Weight entry time zone id .
	 */
	public String mCurrentWeekWeightOlsonId;
	
	/**
	 * Weight entry date .
	 */
	public long mPreviousWeekWeightEntryDate;
	
	/**
	 * Weight entry time zone offset in minutes .
	 */
	public int mPreviousWeekWeightOffset;
	
	/**
	 * Weight entry time zone id .
	 */
	public String mPreviousWeekWeightOlsonId;
    
	
	/***
	 * Weight target. 
	 */
	public double mWeightTarget;
	
	
	/***
	 * Confition for weight gain or weight Loss. 
	 */
	
	public boolean mIsWeigntGained;
	
	/**
	 * Display text only. Whether the change is a gain or a loss is held separately in
	 * mIsWeigntGained.
	 */
	public String mChangeInWeightValueLabel;
	
	public String mRequiredChangeInWeightValueLabel;
	
	
	public int mGoalType;
	
	/**
	 * Held as a long while the measured weights are doubles, so the goal carries no fractional
	 * part.
	 */
	public long mGoalWeightValue;
	
	/**
	 * Text form of the goal, set independently of mGoalWeightValue.
	 */
	public String mWeightGoal;
	
	/**
	 * Whole-number percentage, so a share of 4 in 7 can be stored as 57 but never as 57.1.
	 */
	public int mInTargetPercentage;
	
	public boolean IsWeightGoalGraph;
	
	public boolean IsWeightManagementCard;
	
	public boolean IsDppPriorityDiseaseCombination;
	
	/**
	 * Flag to determine that this model is for DPP weight summary card.
	 */
	public boolean mIsDPPWeightSummaryCard;
	
	/**
	 * Total no of readings for DPP user.
	 */
	public int mNoOfReadings;
	
	
	/**
	 * Numeric weights. The matching ...ValueLabel strings hold their display text and must be set
	 * separately.
	 */
	public double mPreviousWeekWeightValue;
	
	public double mRecentWeightValue;
	
	//weight graph properties
	public long mStartWeightValue;

	/***
	 * Weight zone
	 */
	public int mZoneId;
	
	/**
	 * Starting weight
	 */
	public double mStartingWeightValue;
	
	/**
	 * Startinng weight label for weight gain
	 */
	public String mStartingWeightValueLabel;
	
	/**
	 * Recent weight value
	 */
	public String mRecentWeightValueLabel;
	
	/**
	 * Previous week weight value
	 */
	public String mPreviousWeekWeightValueLabel;
	
		
	/**
	 * Progress bar value
	 */
	public float			  mWeightProgressValue;
	
	/***
	 * Weight zone data points
	 */
	public IWDObjectList mWeightZoneList;
	
	
	/***
	 * Weight data points
	 */
	public IWDObjectList mWeightDataPoints;
	
	/***
	 * Rapid weight gain data points
	 */
	public IWDObjectList mRapidWeightGainDataPoints;
	
	/**
	 * Start time for visible range.
	 */
	public long mStartDateTime;
	
	/**
	 * End time for visible range.
	 */
	public long mEndDateTime;
	
	
	/**
	 * X axis bounds are kept apart from the visible-range bounds mStartDateTime and mEndDateTime,
	 * and both pairs need setting.
	 */
	public long mStartDateTimeInMillisForXAxis;
	
	public long mEndDateTimeInMillisForXAxis;
	
	
	/**
	 * X ticks are strings while Y ticks are doubles. The Y limits are also held as ints in
	 * mYAxisMinValue and mYAxisMaxValue.
	 */
	public IStringList mXAxisTicks;
	
	public IDoubleList mWeihghtYAxisTicks;
	
	public int mXAxisTickInterval;
	
	/**
	 * Y axis lable formatter
	 */
	public String mYAxisLabelFormatter;
	
	/**
	 *  y axis max value
	 */
	public int mYAxisMaxValue;
	/**
	 *  y axis min value
	 */
	public int mYAxisMinValue;
	
	/**
	 * True hides the add-weight button. The default false leaves it shown.
	 */
	public boolean isAddWeightNowBtnHidden;
	
	/**
	 *  Weight Color 
	 */
	public String mWeightTargetLineColor;
	
	/**
	 * Colours for the regular weight series and the rapid-gain series respectively.
	 */
	public String mWeightDataPointsColor;
	
	public String mRapidWeightGainDataPointsColor;
	
	/**
	 * Weight progress bar Color 
	 */
	public String mWeightProgressBarColor;

	
	@Override
	public String GetClassName() 
	{
		// Returns TAG, so both names change together.
		return TAG;
	}

}
