/*
 * Builds pie chart JSON from blood pressure entries. The type-2 buckets are cleared, and each
 * entry goes to the first bucket whose id list holds its BP zone. Each bucket then becomes an
 * object with its entry count and color, in bucket order.
 */
package com.selritra.mobile.diabetes.viewmodel.graphs;

import com.selritra.framework.IDateTime;
import com.selritra.framework.IWDJsonArray;
import com.selritra.framework.IWDJsonObject;
import com.selritra.framework.IWDObjectList;

public class LogbookBpPieChartModel extends LogbookChartModel
{
	public LogbookBpPieChartModel(IDateTime iStartDateTime, IDateTime iEndDateTime, IWDObjectList iEntryList)
	{
		super(iStartDateTime, iEndDateTime, iEntryList);
	}

	private String createBucketsJson()
	{
		final IWDJsonArray entryDiastolicJsonArray = mMobilePlatformFactory.CreateJsonArray();

		for (int index = 0; index < mBpBucketList.Count(); index++)
		{
			final LogbookChartBucketModel logbookChartBucketModel = (LogbookChartBucketModel) mBpBucketList
					.GetItem(index);
			updateEntriesCount(logbookChartBucketModel);

			final IWDJsonObject entryJsonObject = mMobilePlatformFactory.CreateJsonObject();
			// mEntries is not null here because resetBucketLists gave every bucket a fresh list,
			// so an empty bucket gives a count of 0.
			entryJsonObject.Put("entriesCount", logbookChartBucketModel.mEntries.Count());
			entryJsonObject.Put("segmentColor", logbookChartBucketModel.mHexColorCode);
			
			entryDiastolicJsonArray.Put(entryJsonObject);
			
		}

		return entryDiastolicJsonArray.ToJsonString();
	}

	private void resetBucketLists()
	{
		for (int index = 0; index < mBpBucketList.Count(); index++)
		{
			final LogbookChartBucketModel logbookChartBucketModel = (LogbookChartBucketModel) mBpBucketList
					.GetItem(index);
			logbookChartBucketModel.mEntries = mMobilePlatformFactory.CreateWDObjectList();
			logbookChartBucketModel.mDataPoints = mMobilePlatformFactory.CreateJsonArray();
		}
	}

	public String CreateBpJsonBasedOnTargetForAllEntries()
	{
		// An empty entry list returns null, not an array of zero counts.
		if (mEntryList.Count() < 1)
		{
			return null;
		}

		// Must run before populating, since PopulateTargetBpEntryList appends to existing lists
		// and a second call would otherwise double every count.
		resetBucketLists();
		PopulateTargetBpEntryList(mEntryList);
		return createBucketsJson();
	}
}
