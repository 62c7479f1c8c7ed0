/*
 * Plain data record for one symptom observation, holding time zone fields, category, question and
 * severity score identifiers as public fields.
 */
package com.selritra.mobile.diabetes.viewmodel.summaryreport.chf;

import com.selritra.framework.IWDObject;

public class WeeklySymptomsModel implements IWDObject
{
    public static final String TAG = "WeeklySymptomsModel";
    
	public String mOlsonId;
	
	/**
	 * Time zone offset in minutes .
	 */
	public int mTimeZoneOffsetInMins;	
	
	/**
	 * Date time with offset in millis.
	 */
	public long mObservationDateTimeWithOffsetInMillis;
	
	public String mCategoryName;
	
	public int mCategoryID;
	
	public int mSeverityScoreID;	
	
	public int mQuestionID;
	
	/**
	 * Returns the TAG constant, so the reported class name and the tag always match.
	 */
	@Override
	public String GetClassName() 
	{
		
		return TAG;
	}

}
