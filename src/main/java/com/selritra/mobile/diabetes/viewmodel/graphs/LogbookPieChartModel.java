/*
 * Sorts a logbook's blood-glucose entries into before-meal, after-meal and other lists once, at
 * construction, then turns a chosen list into pie-chart data. Each public Create method first
 * checks that the chosen list has at least MINIMUN_REQUIRED_DATA_POINTS entries and returns null
 * if not. It then empties the shared buckets in mBgBucketList and hands the list to
 * PopulateTargetBgEntryList. Finally it formats the buckets either as a JSON string or as a list
 * of labelled percentage objects. The buckets and mTotalEntriesCount are shared state, so each
 * call overwrites the result of the previous call.
 */
package com.selritra.mobile.diabetes.viewmodel.graphs;

import com.selritra.framework.IDateTime;
import com.selritra.framework.IFormatDataType;
import com.selritra.framework.IIntList;
import com.selritra.framework.IMutableString;
import com.selritra.framework.IWDJsonArray;
import com.selritra.framework.IWDJsonObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.diabetes.sync.dtos.BgEntryDTO;
import com.selritra.mobile.diabetes.viewmodel.summaryreport.dailyreport.CGMTargetRangeDetailDataObject;

public class LogbookPieChartModel extends LogbookChartModel
{
	/**
	 * The three meal lists are filled only by splitEntriesByMealType in the constructor, and every
	 * entry of mEntryList lands in exactly one of them.
	 */
	protected IWDObjectList mBeforeMealBgEntries = mMobilePlatformFactory.CreateWDObjectList();
	protected IWDObjectList mAfterMealBgEntries = mMobilePlatformFactory.CreateWDObjectList();
	protected IWDObjectList mOtherBgEntries = mMobilePlatformFactory.CreateWDObjectList();
	
	/**
	 * Sum of bucket entry counts from the latest build call; buildBucketJson and
	 * buildTargetRangeList both reset it to 0 before summing.
	 */
	public int mTotalEntriesCount;
	
	/**
	 * With a value of 1, a Create method returns null only when its source list is empty.
	 */
	public final static int MINIMUN_REQUIRED_DATA_POINTS			= 1;
	public final static int MINIMUN_REQUIRED_DATA_POINTS_FOR_CAROUSEL			= 1;
	
	public LogbookPieChartModel(IDateTime startDateTime, IDateTime endDateTime, IWDObjectList bgEntryList) 
	{
		super(startDateTime, endDateTime, bgEntryList);
		splitEntriesByMealType();
	}

	
	/**
	 * Gives every bucket a fresh empty entry list and data point array; each Create method runs
	 * this before PopulateTargetBgEntryList so entries from an earlier call do not stay in the
	 * buckets.
	 */
	private void resetBucketEntries()
	{
		for(int i = 0; i < mBgBucketList.Count() ; i++)
		{
			LogbookChartBucketModel logbookChartBucketModel = (LogbookChartBucketModel) mBgBucketList.GetItem(i);
			logbookChartBucketModel.mEntries = mMobilePlatformFactory.CreateWDObjectList();
			logbookChartBucketModel.mDataPoints = mMobilePlatformFactory.CreateJsonArray();
		}
	}

	/**
	 * Clears the buckets of mBgTimeBucketList in the same way.
	 */
	private void resetTimeBucketEntries()
	{
		for(int i = 0; i < mBgTimeBucketList.Count() ; i++)
		{
			LogbookChartBucketModel logbookChartBucketModel = (LogbookChartBucketModel) mBgTimeBucketList.GetItem(i);
			logbookChartBucketModel.mEntries = mMobilePlatformFactory.CreateWDObjectList();
			logbookChartBucketModel.mDataPoints = mMobilePlatformFactory.CreateJsonArray();
		}
	}
	
	/**
	 * This method splits bgEntrylist into 3 lists- beforeMeals,afterMeals & OtherTimes
	 */
	private void splitEntriesByMealType()
	{
		 // Ids 1, 3, 5 and 14 go to the before-meal list, ids 2, 4 and 6 go to the after-meal
		 // list, and any other id goes to the other list; mEntryList order is kept within each
		 // list.
		 for (int i = 0; i < mEntryList.Count(); i++) 
		 {
			BgEntryDTO bgEntry = (BgEntryDTO) mEntryList.GetItem(i);
				switch (bgEntry.ActivityTypeId) 
				{
					case 1:
					case 3:
					case 5:
					case 14:
						mBeforeMealBgEntries.AddItem(bgEntry);
						break;
					case 2:
					case 4:
					case 6:
						mAfterMealBgEntries.AddItem(bgEntry);
						break;
					default:
						mOtherBgEntries.AddItem(bgEntry);
						break;
				}
		 }
	}
	
	public String CreateJsonBasedOnTargetForAfterMeal() 
	{
		if(mAfterMealBgEntries.Count() < MINIMUN_REQUIRED_DATA_POINTS) {return null;}
		resetBucketEntries();
		PopulateTargetBgEntryList(mAfterMealBgEntries);
		return buildBucketJson();
	}

	public String CreateJsonBasedOnTargetForAllEntries() 
	{
		if(mEntryList.Count() < MINIMUN_REQUIRED_DATA_POINTS) {return null;}
		resetBucketEntries();
		PopulateTargetBgEntryList(mEntryList);
		return buildBucketJson();
	}

	public String CreateJsonBasedOnTargetForBeforeMeal() 
	{
		if(mBeforeMealBgEntries.Count() < MINIMUN_REQUIRED_DATA_POINTS) {return null;}
		resetBucketEntries();
		PopulateTargetBgEntryList(mBeforeMealBgEntries);
		return buildBucketJson();
	}
	
	/**
	 * Emits one JSON object per bucket, in bucket order, holding that bucket's entry count under
	 * "entriesCount" and its colour under "segmentColor".
	 */
	private String buildBucketJson()
	{
		// Add all entries to respective buckets
		mTotalEntriesCount = 0;
		IWDJsonArray bucketJsonArray = mMobilePlatformFactory.CreateJsonArray();
		for (int i = 0; i < mBgBucketList.Count(); i++) 
		{
			LogbookChartBucketModel bgPieChartBucketModel = (LogbookChartBucketModel) mBgBucketList.GetItem(i);
			updateEntriesCount(bgPieChartBucketModel);
			IWDJsonObject bucketCountData = mMobilePlatformFactory.CreateJsonObject();
			bucketCountData.Put("entriesCount", bgPieChartBucketModel.mEntries.Count());
			bucketCountData.Put("segmentColor", bgPieChartBucketModel.mHexColorCode);
			bucketJsonArray.Put(bucketCountData);
			mTotalEntriesCount += bgPieChartBucketModel.mEntries.Count();
		}
		
		// Percentages need the final total, so they are set in a second pass after the first loop
		// has summed every bucket.
		for (int i = 0; i < mBgBucketList.Count(); i++) 
		{
			LogbookChartBucketModel bgPieChartBucketModel = (LogbookChartBucketModel) mBgBucketList.GetItem(i);
			UpdateEntriesPercentage(bgPieChartBucketModel, mTotalEntriesCount);
		}
		
		return bucketJsonArray.ToJsonString();
	}

	/**
	 * Returns one CGMTargetRangeDetailDataObject per non-empty bucket, in bucket order, each with
	 * a rounded percentage and an HTML label.
	 */
	private IWDObjectList buildTargetRangeList()
	{
		IWDObjectList targetRangeDataPointList = mMobilePlatformFactory.CreateWDObjectList();
		IIntList unwantedTargetRangeDataPoints = mMobilePlatformFactory.CreateIntList();
		mTotalEntriesCount = 0;
		int lastNonEmptyIndex = -1;
		int i;
		// The first pass creates a detail object for every bucket, so list indexes match bucket
		// indexes until the removals at the end; it also sums the total and records the last
		// bucket holding any entries.
		for (i = 0; i < mBgBucketList.Count(); i++) 
		{
			LogbookChartBucketModel bgPieChartBucketModel = (LogbookChartBucketModel) mBgBucketList.GetItem(i);
			CGMTargetRangeDetailDataObject targetRangeDetail = new CGMTargetRangeDetailDataObject();
			targetRangeDetail.TargetColor = bgPieChartBucketModel.mHexColorCode;
			if(bgPieChartBucketModel.mEntries != null)
			{
				mTotalEntriesCount += bgPieChartBucketModel.mEntries.Count();
				if(bgPieChartBucketModel.mEntries.Count() > 0)
				{
					lastNonEmptyIndex = i;
				}
			}
			targetRangeDataPointList.AddItem(targetRangeDetail);
		}
		
		for (i = 0; i < mBgBucketList.Count(); i++) 
		{
			LogbookChartBucketModel bgPieChartBucketModel = (LogbookChartBucketModel) mBgBucketList.GetItem(i);
			IFormatDataType formatDataType = this.mMobilePlatformFactory.CreateFormatDataType();
			double  entriesCount = 0;
			if(bgPieChartBucketModel.mEntries != null)
			{
				entriesCount = bgPieChartBucketModel.mEntries.Count();
				long percentage = -1;
				
				// The last non-empty bucket takes the remainder so that the percentages add up to 100
				if(i == lastNonEmptyIndex)
				{
					// Example: counts 1, 1, 1 give a total of 3; the first two buckets round 33.33
					// to 33, and the last gets 100 - 66 = 34 instead of 33. Only non-empty buckets
					// have a percentage set, so this sum covers just those.
					double percentageTillNow = 0;
					for(int j = 0 ; j < i ; j++)
					{
						percentageTillNow += ((CGMTargetRangeDetailDataObject)targetRangeDataPointList.GetItem(j)).TargetRangePerncentage;
					}
					percentage = formatDataType.RoundOffToNearestLong(100 - percentageTillNow);
					
				}
				else
				{
					percentage = formatDataType.RoundOffToNearestLong((entriesCount * 100) / mTotalEntriesCount);
				}
				
				// The label is bold HTML text of the form "34% Name (1)": the rounded percentage,
				// the bucket's display name and its entry count.
				IMutableString targetRangeText = mMobilePlatformFactory.CreateMutableString();
				targetRangeText.AppendString(	"<b  style=\"font-size: 14px; color:#3d4556; src: url('file:///android_asset/Font/Museosans-Bold.otf'); font-family:Museosans-Bold; \">");
				targetRangeText.AppendLong(percentage).AppendString("% ").AppendString(bgPieChartBucketModel.mDisplayName).AppendString(" (");
				targetRangeText.AppendInt((bgPieChartBucketModel.mEntries.Count())).AppendString(")");
				targetRangeText.AppendString("</b>");
				
				// Only non-empty buckets get a percentage and label; empty buckets, and buckets
				// with null entries, are queued for removal by index.
				if(bgPieChartBucketModel.mEntries.Count() > 0)
				{
					CGMTargetRangeDetailDataObject targetRangeDetailDataObject = (CGMTargetRangeDetailDataObject)targetRangeDataPointList.GetItem(i);
					targetRangeDetailDataObject.TargetRangePerncentage = percentage;
					targetRangeDetailDataObject.TargetName = targetRangeText.ReturnString();
				}
				else
				{
					unwantedTargetRangeDataPoints.AddItem(i);
				}
			}
			else
			{
				unwantedTargetRangeDataPoints.AddItem(i);
			}
		}
		
		if(unwantedTargetRangeDataPoints != null && unwantedTargetRangeDataPoints.Count() > 0)
		{
			// Indexes were queued in ascending order, so removing from the back keeps every
			// still-queued index pointing at the same item.
			for(i = unwantedTargetRangeDataPoints.Count() - 1; i >= 0 ; i--)
			{
				targetRangeDataPointList.Remove(unwantedTargetRangeDataPoints.GetItem(i));
			}
		}
		return targetRangeDataPointList;
	}
	/**
	 * Unlike the JSON methods, these return labelled list items, and they return null when the
	 * chosen list is empty.
	 */
	public IWDObjectList CreateListBasedOnTargetForAllEntries() 
	{
		if(mEntryList.Count() < MINIMUN_REQUIRED_DATA_POINTS) {return null;}
		resetBucketEntries();
		PopulateTargetBgEntryList(mEntryList);
		return buildTargetRangeList();
	}
	
	public IWDObjectList CreateListBasedOnTargetForBeforeMeal() 
	{
		if(mBeforeMealBgEntries.Count() < MINIMUN_REQUIRED_DATA_POINTS) {return null;}
		resetBucketEntries();
		PopulateTargetBgEntryList(mBeforeMealBgEntries);
		return buildTargetRangeList();
	}
	
	
	public IWDObjectList CreateListBasedOnTargetForAfterMeal()
	{
		if(mAfterMealBgEntries.Count() < MINIMUN_REQUIRED_DATA_POINTS) {return null;}
		resetBucketEntries();
		PopulateTargetBgEntryList(mAfterMealBgEntries);
		return buildTargetRangeList();
	}
	
	/**
	 * The getters return the lists themselves, so changes a caller makes show up in this model.
	 */
	public IWDObjectList GetAfterMealBgEntries()
	{
		return mAfterMealBgEntries;
	}
	public int GetAfterMealBgEntriesCount()
	{
		return mAfterMealBgEntries.Count();
	}
	
	public IWDObjectList GetBeforeMealBgEntries()
	{
		return mBeforeMealBgEntries;
	}
	public int GetBeforeMealBgEntriesCount()
	{
		return mBeforeMealBgEntries.Count();
	}
	public IWDObjectList GetOtherBgEntries()
	{
		return mOtherBgEntries;
	}

}
