/*
 * Holds one chart bucket's settings and contents: LogbookChartModel sets its name, section ids,
 * color and limits from a bucket record, and the populate methods append matching entries to
 * mEntries.
 */
package com.selritra.mobile.diabetes.viewmodel.graphs;

import com.selritra.framework.IIntList;
import com.selritra.framework.IWDJsonArray;
import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;

public class LogbookChartBucketModel implements IWDObject
{
	public String mDisplayName;
	public String mHexColorCode;
	public String mDisplayEntryCount;
	public String mDisplayEntryPercentage;
	public int mNoOfEntriesCount;
	public String mNumberOfDaysInChart;
	public IWDObjectList mEntries;
	public IIntList mIdList;
	public IWDJsonArray mDataPoints;
	public IWDJsonArray mSystolicDataPoints;
	public IWDJsonArray mDiastolicDataPoints;
	public IWDObjectList mSystolicEntries;
	public IWDObjectList mDiastolicEntries;
	/**
	 * Only the BG time buckets use these limits, as an exclusive lower and inclusive upper bound
	 * on the BG value.
	 */
	public double UpperLimit;
	public double LowerLimit;
	
	@Override
	public String GetClassName()
	{
		return null;
	}
}
