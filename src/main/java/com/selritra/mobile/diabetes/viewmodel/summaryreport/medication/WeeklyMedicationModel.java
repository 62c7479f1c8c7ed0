package com.selritra.mobile.diabetes.viewmodel.summaryreport.medication;

import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.diabetes.viewmodel.summaryreport.WeeklyReportModel;

/**
 * Weekly medication card data. Separate lists feed the bar graph and legend, the insights, and the
 * short-acting insulins.
 */
public class WeeklyMedicationModel  extends WeeklyReportModel 
{
	
	/**
	 * Returned by GetClassName.
	 */
	public static final String	TAG	= "WeeklyMedicationModel";
	
	/**
	 * List of medication model to show in medication bar graph and legend.
	 */
	public IWDObjectList		mMedicationSummaryModelList;
	
	/**
	 * The percentage of medication completed for given week
	 */
	public double				mPercentageForWeek;
	
	/**
	 * List of short acting insulins
	 */
	public IWDObjectList		mFastActingInsulinList;
	
	/**
	 * List of medication model to show in insights
	 */
	public IWDObjectList		mMedicationInsightModelList;
	
	/**
	 * Priority disease combination id
	 */
	public int					PriorityDiseaseCombinationID;
	
	/**
	 * Graph column color
	 */
	public String				mGraphColumnColor;
	
	/**
	 * boolean to check if it is insulin card
	 */
	public boolean 		   		mIsInsulinGraph;
	
	/**
	 * String for Medication Message
	 */
	
	public String				mMedsMessage;

	
	
	@Override
	public String GetClassName() 
	{
		return TAG;
	}
	
}
