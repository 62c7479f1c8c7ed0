/*
 * Builds time-in-range data for a stacked CGM chart from the whole entry list. It empties the
 * buckets in mCgmBgBucketList, fills them through PopulateTargetCgmBgEntryList, and turns each
 * bucket's share of all entries into a whole-number percentage. The truncated percentages are
 * topped up to a total of 100 by giving one extra point to each range with one of the largest
 * fractional remainders, found with a quicksort on those remainders. Results are keyed by each
 * bucket's first id, returned in descending key order, and labelled with the percentage, the name
 * and the range's glucose limits in the current unit.
 */
package com.selritra.mobile.diabetes.viewmodel.graphs;

import com.selritra.domain.diabetes.elog.cgm.CGMBGSlab;
import com.selritra.domain.diabetes.elog.feedback.algo.FeedbackHelper;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IIntList;
import com.selritra.framework.IIntWDObjectDictionary;
import com.selritra.framework.IMutableString;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.viewmodel.summaryreport.dailyreport.CGMTargetRangeDetailDataObject;

public class LogbookStackedChartModel extends LogbookChartModel
{
	public LogbookStackedChartModel(IDateTime startDateTime, IDateTime endDateTime, IWDObjectList bgEntryList) 
	{
		super(startDateTime, endDateTime, bgEntryList);
		
	}

	/**
	 * Rebuilds the list on each call, since the bucket entries are reset first.
	 */
	public IWDObjectList GetTimeInRangesGraphList() 
	{
		return buildTimeInRangeList();
	}
	
	private IWDObjectList buildTimeInRangeList()
	{
		IIntWDObjectDictionary targetRangeDataPointDictionary = this.mMobilePlatformFactory.CreateIntWDObjectDictionary();
		
		IWDObjectList tempList = mMobilePlatformFactory.CreateWDObjectList();
		resetCgmBucketEntries();
		PopulateTargetCgmBgEntryList(mEntryList);
		double totalCount = 0.0;
		for (int i = 0; i < mCgmBgBucketList.Count(); i++) 
		{
			LogbookChartBucketModel bgPieChartBucketModel = (LogbookChartBucketModel) mCgmBgBucketList.GetItem(i);
			totalCount += (1.0 * bgPieChartBucketModel.mEntries.Count());
		}
		
		// When no bucket has entries the method stops here with an empty list, so the percentage
		// step never divides by a zero total.
		if(totalCount <= 0)
		{
			return tempList;
		}
		
		int total = 0;
		for (int i = 0; i < mCgmBgBucketList.Count(); i++) 
		{
			LogbookChartBucketModel bgPieChartBucketModel = (LogbookChartBucketModel) mCgmBgBucketList.GetItem(i);
			CGMTargetRangeDetailDataObject targetRangeDetailDataObject = new CGMTargetRangeDetailDataObject();
			// Both the exact share and its truncated int are kept, and DecimalValue holds the
			// dropped fraction; for example, 1 of 3 entries gives 33.33, stored as 33 with
			// DecimalValue 0.33.
			double newPercentageValue1 = ((bgPieChartBucketModel.mEntries.Count() * 100) / totalCount);
			int newPercentageValue = (int)((bgPieChartBucketModel.mEntries.Count() * 100) / totalCount);
			total = total + newPercentageValue;
			targetRangeDetailDataObject.DecimalValue =  newPercentageValue1 - newPercentageValue;
			targetRangeDetailDataObject.TargetRangePerncentage = newPercentageValue;
			targetRangeDetailDataObject.TargetColor = bgPieChartBucketModel.mHexColorCode;
			
			// The bucket's first id serves as the dictionary key and as the TargetRangeType that
			// the label methods switch on.
			targetRangeDetailDataObject.TargetRangeType = bgPieChartBucketModel.mIdList.GetItem(0);
			targetRangeDetailDataObject.TargetName = bgPieChartBucketModel.mDisplayName;
			targetRangeDataPointDictionary.AddItem(targetRangeDetailDataObject.TargetRangeType, targetRangeDetailDataObject);
		}
		
		// Hand the points lost by truncation to the ranges with the largest fractional parts
		int balance = 100 - total;
		// Starting from descending key order means the sort always gets the same input order,
		// whatever order the dictionary holds.
		IWDObjectList lr = valuesInDescendingKeyOrder(targetRangeDataPointDictionary);
		sortByDecimalValue(lr, 0, lr.Count()-1);
		
		for(int k = 0 ; k < balance ; k++)
		{
			CGMTargetRangeDetailDataObject targetRangeDetailDataObject = (CGMTargetRangeDetailDataObject)lr.GetItem(k);
			targetRangeDetailDataObject.TargetRangePerncentage += 1;
			targetRangeDataPointDictionary.AddItem(targetRangeDetailDataObject.TargetRangeType, targetRangeDetailDataObject);
		}
			
			
		// GetTargetNameWithoutHtml reads TargetName and its result replaces it, so each object is
		// relabelled exactly once here.
		IIntList xe = targetRangeDataPointDictionary.GetKeys();
		for(int e = 0 ; e < xe.Count() ; e++)
		{
			CGMTargetRangeDetailDataObject targetRangeDetailDataObject = (CGMTargetRangeDetailDataObject) targetRangeDataPointDictionary.GetItem(xe.GetItem(e));
			targetRangeDetailDataObject.TargetName = GetTargetNameWithoutHtml(targetRangeDetailDataObject);
			targetRangeDataPointDictionary.AddItem(targetRangeDetailDataObject.TargetRangeType, targetRangeDetailDataObject);
		}
		return valuesInDescendingKeyOrder(targetRangeDataPointDictionary);
	}
	
	/**
	 * Collects the dictionary's values ordered by key from largest to smallest.
	 */
	private IWDObjectList valuesInDescendingKeyOrder(IIntWDObjectDictionary dictionary)
	{
		IWDObjectList newList = mMobilePlatformFactory.CreateWDObjectList();
		IIntList keyList = dictionary.GetKeys();
		keyList.SortInDescendingOrder();
		
		for (int i = 0; i < keyList.Count(); i++)
		{
			newList.AddItem(dictionary.GetItem(keyList.GetItem(i)));
		}
		return newList;
	}
	
	// Quick sort in descending order of DecimalValue
	private void sortByDecimalValue(IWDObjectList list, int inital, int last)
	{
		// Recursion ends on ranges of one item or none; the pivot's final index splits the range
		// and the pivot itself stays in place.
		if(inital < last)
		{
			int pi = partitionByDecimalValue(list, inital, last);
			sortByDecimalValue(list, inital, pi-1);
			sortByDecimalValue(list, pi + 1, last);
		}
	}
	
	/**
	 * Lomuto partition with the last item as pivot: items whose DecimalValue is strictly greater
	 * are swapped to the front, then the pivot is swapped in just after them. Example: fractions
	 * 0.2, 0.7, 0.5 become 0.7, 0.5, 0.2 and the method returns 1.
	 */
	private int partitionByDecimalValue(IWDObjectList list, int initial, int end)
	{
		CGMTargetRangeDetailDataObject rangeDetailDataObject = (CGMTargetRangeDetailDataObject)list.GetItem(end);
		int i = initial - 1;
		for(int j = initial ; j <= end - 1 ; j++)
		{
			CGMTargetRangeDetailDataObject rangeDetailDataObjecta = (CGMTargetRangeDetailDataObject)list.GetItem(j);
			if(rangeDetailDataObjecta.DecimalValue > rangeDetailDataObject.DecimalValue)
			{
				i++;
				CGMTargetRangeDetailDataObject rangeDetailDataObject1 = (CGMTargetRangeDetailDataObject)list.GetItem(i);
				list.ReplaceItemAtIndex(rangeDetailDataObjecta, i);
				list.ReplaceItemAtIndex(rangeDetailDataObject1, j);
			}
		}
		
		CGMTargetRangeDetailDataObject rangeDetailDataObject2 = (CGMTargetRangeDetailDataObject)list.GetItem(i+1);
		list.ReplaceItemAtIndex(rangeDetailDataObject, i + 1);
		list.ReplaceItemAtIndex(rangeDetailDataObject2, end);
		return (i+1);
	}
	
	/**
	 * Empties each CGM bucket so entries from an earlier call are not counted twice.
	 */
	private void resetCgmBucketEntries()
	{
		for(int i = 0; i < mCgmBgBucketList.Count() ; i++)
		{
			LogbookChartBucketModel logbookChartBucketModel = (LogbookChartBucketModel) mCgmBgBucketList.GetItem(i);
			logbookChartBucketModel.mEntries = mMobilePlatformFactory.CreateWDObjectList();
			logbookChartBucketModel.mDataPoints = mMobilePlatformFactory.CreateJsonArray();
		}
	}
	
	/**
	 * Builds an HTML label: the percentage with no decimals and the name in bold, then, after a
	 * line break and in small text, the range limits and glucose unit in parentheses.
	 */
	public String GetTargetName(CGMTargetRangeDetailDataObject dataObject)
	{
		IMutableString targetName = this.mMobilePlatformFactory.CreateMutableString();
		targetName.AppendString("<b>");
		targetName.AppendString(mFormatDataType.FormatDouble(dataObject.TargetRangePerncentage, "0", false)).AppendString("% ");
		targetName.AppendString(dataObject.TargetName);
		targetName.AppendString("</b><br>");
		targetName.AppendString("<span style=\"font-size: 10px\">");
		targetName.AppendString("(");
		// Type 1 shows only "<" and the lower limit of slab 2, and type 5 only ">" and the upper
		// limit of slab 4; any other type shows its own slab's lower and upper limits joined by a
		// dash.
		switch(dataObject.TargetRangeType)
		{
			case 1:
				CGMBGSlab cgmBGSlab= FeedbackHelper.GetCGMBGSlabForSectionId(2);
				targetName.AppendString("<").AppendString(AppSupportResource.GetStackedChartConvertedBGValue(cgmBGSlab.GetLowerLimit()));
				break;
			case 5:
				cgmBGSlab= FeedbackHelper.GetCGMBGSlabForSectionId(4);
				targetName.AppendString(">").AppendString(AppSupportResource.GetStackedChartConvertedBGValue(cgmBGSlab.GetUpperLimit()));
				break;
			default:
				cgmBGSlab= FeedbackHelper.GetCGMBGSlabForSectionId(dataObject.TargetRangeType);
				targetName.AppendString(AppSupportResource.GetStackedChartConvertedBGValue(cgmBGSlab.GetLowerLimit()));
				targetName.AppendChar('-');
				targetName.AppendString(AppSupportResource.GetStackedChartConvertedBGValue(cgmBGSlab.GetUpperLimit()));
				break;
		}
		targetName.AppendString(" ").AppendString(AppSupportResource.GetBgUnit()).AppendString(")");
		targetName.AppendString("</span>");
		
		
		return targetName.ReturnString();
	}
	
	
	/**
	 * Produces the same text as GetTargetName without HTML; "##" replaces the line break as the
	 * mark between the name and the range.
	 */
	public String GetTargetNameWithoutHtml(CGMTargetRangeDetailDataObject dataObject)
	{
		IMutableString targetName = this.mMobilePlatformFactory.CreateMutableString();
		targetName.AppendString(mFormatDataType.FormatDouble(dataObject.TargetRangePerncentage, "0", false)).AppendString("% ");
		targetName.AppendString(dataObject.TargetName);
		targetName.AppendString("##");
		targetName.AppendString("(");
		switch(dataObject.TargetRangeType)
		{
			case 1:
				CGMBGSlab cgmBGSlab= FeedbackHelper.GetCGMBGSlabForSectionId(2);
				targetName.AppendString("<").AppendString(AppSupportResource.GetStackedChartConvertedBGValue(cgmBGSlab.GetLowerLimit()));
				break;
			case 5:
				cgmBGSlab= FeedbackHelper.GetCGMBGSlabForSectionId(4);
				targetName.AppendString(">").AppendString(AppSupportResource.GetStackedChartConvertedBGValue(cgmBGSlab.GetUpperLimit()));
				break;
			default:
				cgmBGSlab= FeedbackHelper.GetCGMBGSlabForSectionId(dataObject.TargetRangeType);
				targetName.AppendString(AppSupportResource.GetStackedChartConvertedBGValue(cgmBGSlab.GetLowerLimit()));
				targetName.AppendChar('-');
				targetName.AppendString(AppSupportResource.GetStackedChartConvertedBGValue(cgmBGSlab.GetUpperLimit()));
				break;
		}
		targetName.AppendString(" ").AppendString(AppSupportResource.GetBgUnit()).AppendString(")");
		return targetName.ReturnString();
	}
}
