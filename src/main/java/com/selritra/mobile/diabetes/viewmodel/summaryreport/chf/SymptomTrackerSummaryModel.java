package com.selritra.mobile.diabetes.viewmodel.summaryreport.chf;

import com.selritra.framework.IStringList;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.diabetes.viewmodel.summaryreport.WeeklyReportModel;

/**
 * Weekly symptom tracker card data. Severity points are split into one list per bucket plus a
 * default list, and each bucket list has its own series colour.
 */
public class SymptomTrackerSummaryModel extends WeeklyReportModel 
{
    public static final String TAG = "SymptomTrackerSummaryModel";
    //Symptoms correpond to severity score and are grouped in to four buckets.
    public static int SYMPTOM_TYPE_GOOD = 1;
    /**
     * Bucket codes run 1 to 4 with no-data last rather than zero, so an unset int value of 0
     * matches no bucket.
     */
    public static int SYMPTOM_TYPE_FAIR = 2; 
    /**
     * Codes rise with worsening severity: good 1, fair 2, poor 3.
     */
    public static int SYMPTOM_TYPE_POOR = 3;
    /**
     * These are static ints shared by every instance, so assigning one changes it for all users of
     * the class.
     */
    public static int SYMPTOM_TYPE_NO_DATA = 4;
    
	/**
	 * Symptoms List for Severity wise to show good,fair, serious and No data.
	 */
	public IWDObjectList mSymptomsSeverityBucketList;
	
	/**
	 * Data points for good.
	 */
	public IWDObjectList mSymptomsSeverityGoodDataPoints;
	
	/**
	 * Data points for caution.
	 */
	public IWDObjectList mSymptomsSeverityCautionDataPoints;
	
	/**
	 * Data point for Serious.
	 */
	public IWDObjectList mSymptomsSeveritySeriousDataPoints;
	
	/**
	 * Data points for no symptoms.
	 */
	public IWDObjectList mSymptomsSeverityNoDataPoints;
	
	/**
	 * Data points for Defaults
	 */
	public IWDObjectList mSymptomsDefaultDataPoints;
	
	/**
	 * Start time for visible range.
	 */
	public long mStartDateTime;
	
	/**
	 * End time for visible range.
	 */
	public long mEndDateTime;
	
	/**
	 * Specifies the colors of the series.
	 */
	public String mSymptomsSeverityGoodSeriesColor;
	
	/**
	 * Each series colour pairs with the data-point list that has the same severity name.
	 */
	public String mSymptomsSeverityCautionSeriesColor;
	
	public String mSymptomsSeveritySeriousSeriesColor;
	
	/**
	 * Colour for mSymptomsSeverityNoDataPoints.
	 */
	public String mSymptomsSeverityNoDataSeriesColor;
	
	/**
	 * List of legends for symptom Tracker
	 */
	public IStringList mSymptomTrackerLegendsList;
	
	/**
	 * Symptoms Weekly list
	 */
	public IWDObjectList mWeeklySymptomsModelList;
	
	/**
	 * Y axis lable formatter
	 */
	public String mYAxisLabelFormatter;
	
	/**
	 * Y axis categories
	 */
	public IStringList mYAxisCategories;
	
	/**
	 * To check if fliud pill model is available
	 */
	public boolean mIsFliudPillAvialable;
	@Override
	public String GetClassName() {
		
		// Returns TAG, so the class name string follows any change to TAG.
		return TAG;
	}
	
}
