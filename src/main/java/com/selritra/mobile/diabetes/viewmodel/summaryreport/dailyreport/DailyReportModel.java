package com.selritra.mobile.diabetes.viewmodel.summaryreport.dailyreport;

import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;

/**
 * One day's report. CGM and non-CGM readings, notes, carbs, exercise and insulin are kept in
 * separate lists.
 */
public class DailyReportModel implements IWDObject
{
	/**
	 * Class Tags
	 */
	public static final String TAG = "DailyReportModel";
	/**
	 * Time of report generation
	 */
	public long ReportGeneratedDateInMillis;
	/**
	 * Non CGM BG readings
	 */
	public IWDObjectList NonCGMBGList;
	/**
	 * Range summary details
	 */
	public CGMBGEntryCountDataObject RangeSummaryDetails;
	/**
	 * CGM BG readings
	 */
	public IWDObjectList CGMBGList;
	/**
	 * Note list
	 */
	public IWDObjectList NoteList;
	/**
	 * Carb list
	 */
	public IWDObjectList CarbList;
	/**
	 * Exercise list
	 */
	public IWDObjectList ExerciseList;
	/**
	 * Insulin list
	 */
	public IWDObjectList InsulinList;
	/**
	 * Steps
	 */
	public int Steps;
	/**
	 * Steps average
	 */
	public int StepsAverage;
	/**
	 * Whole-number target, so a fractional target cannot be held here.
	 */
	public int A1CTarget;
	/**
	 * CGM event list
	 */
	public IWDObjectList CGMEventList;
	/**
	 * Has Short Acting Insulin Medication
	 */
	public boolean HasShortActingInsulinMedication;

	@Override
	public String GetClassName()
	{
		return TAG;
	}

}
