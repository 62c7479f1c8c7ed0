/*
 * Plain data record holding one event's start and end times and a time zone offset as public
 * fields; GetClassName returns the private tag.
 */
package com.selritra.mobile.diabetes.viewmodel.summaryreport.dailyreport;

import com.selritra.framework.IWDObject;

public class CGMEventDetail implements IWDObject 
{
	/**
	 * Class tag
	 */
	private static final String CLASS_TAG = "CGMEventDetail";
	public long EventStartTimeWithOffset;
	public long EventEndTimeWithOffset;
	public int TimezoneOffset;
	
	@Override
	public String GetClassName() 
	{
		return CLASS_TAG;
	}

	
}
