/*
 * Counts blood glucose entries into below, in and above target groups for each activity type, and
 * turns those counts into bar chart JSON. Each public method first resets every count map. It then
 * sends each entry in mEntryList to one map by activity type id, where countEntryInSection may
 * raise key 3, 4 or 5 by the entry's BG section. Finally it reads those keys back into three
 * arrays of points, each point holding a count and an x position. The activity view gives nine
 * bars per array; the meal view gives four by grouping odd and even ids.
 */
package com.selritra.mobile.diabetes.viewmodel.graphs;

import com.selritra.domain.diabetes.elog.feedback.algo.FeedbackHelper;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IIntIntDictionary;
import com.selritra.framework.IWDJsonArray;
import com.selritra.framework.IWDJsonObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.diabetes.sync.dtos.BgEntryDTO;

public class LogbookBarChartModel extends LogbookChartModel
{
	/**
	 * Counts are reset at the start of each populate call. This map and
	 * otherActivityCounts are filled by both the activity view and the meal view.
	 */
	private final IIntIntDictionary activityType14Counts;
	/**
	 * Each of these maps holds counts for one activity type id from 1 to 7, under keys 3 (below),
	 * 4 (in) and 5 (above target); the meal view never reads them.
	 */
	private final IIntIntDictionary activityType1Counts;
	private final IIntIntDictionary activityType2Counts;
	private final IIntIntDictionary activityType3Counts;
	private final IIntIntDictionary activityType4Counts;
	private final IIntIntDictionary activityType5Counts;
	private final IIntIntDictionary activityType6Counts;
	private final IIntIntDictionary activityType7Counts;
	/**
	 * Catch-all map: in the activity view it takes any id other than 14 and 1 to 7, and in the
	 * meal view it also takes id 7, which has no group of its own there.
	 */
	private final IIntIntDictionary otherActivityCounts;

	/**
	 * Meal view only: the odd map collects ids 1, 3 and 5 and the even map collects ids 2, 4 and
	 * 6, so each one sums three activity types into a single bar.
	 */
	private final IIntIntDictionary oddActivityTypeCounts;
	private final IIntIntDictionary evenActivityTypeCounts;

	/**
	 * The super constructor sets mMobilePlatformFactory before these lines run, so the maps can be
	 * created from it; mEntryList must hold BgEntryDTO items, since both populate methods cast
	 * every item to that type.
	 */
	public LogbookBarChartModel(IDateTime iStartDateTime, IDateTime iEndDateTime, IWDObjectList iEntryList)
	{
		super(iStartDateTime, iEndDateTime, iEntryList);
		activityType14Counts = mMobilePlatformFactory.CreateIntIntDictionary();
		activityType1Counts = mMobilePlatformFactory.CreateIntIntDictionary();
		activityType2Counts = mMobilePlatformFactory.CreateIntIntDictionary();
		activityType3Counts = mMobilePlatformFactory.CreateIntIntDictionary();
		activityType4Counts = mMobilePlatformFactory.CreateIntIntDictionary();
		activityType5Counts = mMobilePlatformFactory.CreateIntIntDictionary();
		activityType6Counts = mMobilePlatformFactory.CreateIntIntDictionary();
		activityType7Counts = mMobilePlatformFactory.CreateIntIntDictionary();
		otherActivityCounts = mMobilePlatformFactory.CreateIntIntDictionary();
		
		oddActivityTypeCounts = mMobilePlatformFactory.CreateIntIntDictionary();
		evenActivityTypeCounts = mMobilePlatformFactory.CreateIntIntDictionary();
	}

	/**
	 * Returns a two-element array with the count first and the x position second; for example, a
	 * count of -2 at position 3 becomes a point of 0 at 3.
	 */
	private IWDJsonArray createDataPoint(final int iEntriesCount, final float xlabeltext)
	{
		// Put zero if entries count less than zero
		final int entriesCount = iEntriesCount < 0 ? 0 : iEntriesCount;
		final IWDJsonArray dataPoint = mMobilePlatformFactory.CreateJsonArray();
		dataPoint.Put(entriesCount);
		dataPoint.Put(xlabeltext);
		return dataPoint;
	}

	/**
	 * Sets keys 3, 4 and 5 of every count map back to zero.
	 */
	private void resetSectionCounts()
	{
		final IIntIntDictionary[] allCounts = { activityType14Counts, activityType1Counts, activityType2Counts,
				activityType3Counts, activityType4Counts, activityType5Counts, activityType6Counts,
				activityType7Counts, otherActivityCounts, oddActivityTypeCounts, evenActivityTypeCounts };
		// After this loop every map has keys 3, 4 and 5, so the GetItem reads in both Create
		// methods find a value even for a group with no entries.
		for (final IIntIntDictionary counts : allCounts)
		{
			counts.AddItem(3, 0);
			counts.AddItem(4, 0);
			counts.AddItem(5, 0);
		}
	}

	private void countEntryInSection(final IIntIntDictionary iIntIntDictionary, final BgEntryDTO iBgEntryDTO)
	{
		
		// The section comes from the entry's BG value, activity type id and after-meal slot, with
		// 0 as the third argument, the same call PopulateTargetBgEntryList makes.
		final int bgSectionId = FeedbackHelper.GetBGSectionForBloodGlucose(iBgEntryDTO.BGValue,
				iBgEntryDTO.ActivityTypeId, 0, iBgEntryDTO.AfterMealTimeSlot);

		// Sections 1-3 are counted under key 3 (below target), 4 under key 4 (in target),
		// 5-8 under key 5 (above target)
		switch (bgSectionId)
		{
			case 1:
			case 2:
			case 3:
				if (iIntIntDictionary.ContainsKey(3))
				{
					// Read-then-write increment: with key 3 at 4, an entry in section 2 writes 5
					// back.
					final int previousEntryCount = iIntIntDictionary.GetItem(3);
					iIntIntDictionary.AddItem(3, previousEntryCount + 1);
				}
				else
				{
					iIntIntDictionary.AddItem(3, 1);
				}
				break;
			case 4:
				if (iIntIntDictionary.ContainsKey(4))
				{
					final int previousEntryCount = iIntIntDictionary.GetItem(4);
					iIntIntDictionary.AddItem(4, previousEntryCount + 1);
				}
				else
				{
					iIntIntDictionary.AddItem(4, 1);
				}
				break;
			case 5:
			case 6:
			case 7:
			case 8:
				if (iIntIntDictionary.ContainsKey(5))
				{
					final int previousEntryCount = iIntIntDictionary.GetItem(5);
					iIntIntDictionary.AddItem(5, previousEntryCount + 1);
				}
				else
				{
					iIntIntDictionary.AddItem(5, 1);
				}
				break;
			// A section id outside 1 to 8, such as 0 or 9, changes no key, so that entry shows in
			// no bar.
			default:
				break;
		}
	}

	/**
	 * Sends every entry to exactly one map: ids 14 and 1 to 7 have their own map, and all other
	 * ids share otherActivityCounts.
	 */
	private void populateActivityBuckets()
	{
		// Without this reset, a second call, or a call after the meal view has filled the shared
		// 14 and other maps, would add onto the earlier counts.
		resetSectionCounts();
		int activityType = 0;
		for (int index = 0; index < mEntryList.Count(); index++)
		{
			// A list item of any other type throws ClassCastException here and stops the whole
			// JSON build.
			final BgEntryDTO bgEntryDTO = (BgEntryDTO) mEntryList.GetItem(index);
			activityType = bgEntryDTO.ActivityTypeId;

			switch (activityType)
			{
				case 14:
					countEntryInSection(activityType14Counts, bgEntryDTO);
					break;
				case 1:
					countEntryInSection(activityType1Counts, bgEntryDTO);
					break;
				case 2:
					countEntryInSection(activityType2Counts, bgEntryDTO);
					break;
				case 3:
					countEntryInSection(activityType3Counts, bgEntryDTO);
					break;
				case 4:
					countEntryInSection(activityType4Counts, bgEntryDTO);
					break;
				case 5:
					countEntryInSection(activityType5Counts, bgEntryDTO);
					break;
				case 6:
					countEntryInSection(activityType6Counts, bgEntryDTO);
					break;
				case 7:
					countEntryInSection(activityType7Counts, bgEntryDTO);
					break;
				default:
					countEntryInSection(otherActivityCounts, bgEntryDTO);
					break;
			}
		}
	}

	/**
	 * Same routing as the activity view but with four groups; for example, two entries with ids 3
	 * and 5, both in section 4, raise key 4 of the odd map to 2.
	 */
	private void populateMealBuckets()
	{
		// Also clears counts the activity view left in the shared 14 and other maps.
		resetSectionCounts();
		int activityType = 0;
		for (int index = 0; index < mEntryList.Count(); index++)
		{
			final BgEntryDTO bgEntryDTO = (BgEntryDTO) mEntryList.GetItem(index);
			activityType = bgEntryDTO.ActivityTypeId;

			switch (activityType)
			{
				case 14:
					countEntryInSection(activityType14Counts, bgEntryDTO);
					break;
				case 1:
				case 3:
				case 5:
					countEntryInSection(oddActivityTypeCounts, bgEntryDTO);
					break;
				case 2:
				case 4:
				case 6:
					countEntryInSection(evenActivityTypeCounts, bgEntryDTO);
					break;
				default:
					countEntryInSection(otherActivityCounts, bgEntryDTO);
					break;
			}
		}
	}

	/**
	 * Creates a JSON string based on activity type
	 * 
	 * @return Json as string
	 */
	public String CreateJsonBasedOnActivity()
	{
		// Counts must be filled before they are read below. The maps are reset first, so a second
		// call on the same instance gives the same bars.
		populateActivityBuckets();

		// The result is an object with three arrays, one per section key; in each, the nine points
		// sit at x positions 1 to 9 in the order id 14, ids 1 to 7, then other.
		final IWDJsonObject jsonObject = mMobilePlatformFactory.CreateJsonObject();

		/* Below Target */
		IWDJsonArray entriesCount = mMobilePlatformFactory.CreateJsonArray();
		entriesCount.Put(createDataPoint(activityType14Counts.GetItem(3), 1));
		entriesCount.Put(createDataPoint(activityType1Counts.GetItem(3), 2));
		entriesCount.Put(createDataPoint(activityType2Counts.GetItem(3), 3));
		entriesCount.Put(createDataPoint(activityType3Counts.GetItem(3), 4));
		entriesCount.Put(createDataPoint(activityType4Counts.GetItem(3), 5));
		entriesCount.Put(createDataPoint(activityType5Counts.GetItem(3), 6));
		entriesCount.Put(createDataPoint(activityType6Counts.GetItem(3), 7));
		entriesCount.Put(createDataPoint(activityType7Counts.GetItem(3), 8));
		entriesCount.Put(createDataPoint(otherActivityCounts.GetItem(3), 9));
		jsonObject.Put("belowTargetEntries", entriesCount);

		/* In Target */
		entriesCount = mMobilePlatformFactory.CreateJsonArray();
		entriesCount.Put(createDataPoint(activityType14Counts.GetItem(4), 1));
		entriesCount.Put(createDataPoint(activityType1Counts.GetItem(4), 2));
		entriesCount.Put(createDataPoint(activityType2Counts.GetItem(4), 3));
		entriesCount.Put(createDataPoint(activityType3Counts.GetItem(4), 4));
		entriesCount.Put(createDataPoint(activityType4Counts.GetItem(4), 5));
		entriesCount.Put(createDataPoint(activityType5Counts.GetItem(4), 6));
		entriesCount.Put(createDataPoint(activityType6Counts.GetItem(4), 7));
		entriesCount.Put(createDataPoint(activityType7Counts.GetItem(4), 8));
		entriesCount.Put(createDataPoint(otherActivityCounts.GetItem(4), 9));
		jsonObject.Put("inTargetEntries", entriesCount);

		/* Above Target */
		entriesCount = mMobilePlatformFactory.CreateJsonArray();
		entriesCount.Put(createDataPoint(activityType14Counts.GetItem(5), 1));
		entriesCount.Put(createDataPoint(activityType1Counts.GetItem(5), 2));
		entriesCount.Put(createDataPoint(activityType2Counts.GetItem(5), 3));
		entriesCount.Put(createDataPoint(activityType3Counts.GetItem(5), 4));
		entriesCount.Put(createDataPoint(activityType4Counts.GetItem(5), 5));
		entriesCount.Put(createDataPoint(activityType5Counts.GetItem(5), 6));
		entriesCount.Put(createDataPoint(activityType6Counts.GetItem(5), 7));
		entriesCount.Put(createDataPoint(activityType7Counts.GetItem(5), 8));
		entriesCount.Put(createDataPoint(otherActivityCounts.GetItem(5), 9));
		jsonObject.Put("aboveTargetEntries", entriesCount);

		return jsonObject.ToJsonString();
	}

	/**
	 * Creates a JSON string based on meal
	 * 
	 * @return Json as string
	 */
	public String CreateJsonBasedOnMeal()
	{
		// Each array below has four points at x positions 1 to 4, in the order id 14, odd ids,
		// even ids, then other.
		populateMealBuckets();

		final IWDJsonObject jsonObject = mMobilePlatformFactory.CreateJsonObject();

		/* Below Target */
		IWDJsonArray entriesCount = mMobilePlatformFactory.CreateJsonArray();
		entriesCount.Put(createDataPoint(activityType14Counts.GetItem(3), 1));
		entriesCount.Put(createDataPoint(oddActivityTypeCounts.GetItem(3), 2));
		entriesCount.Put(createDataPoint(evenActivityTypeCounts.GetItem(3), 3));
		entriesCount.Put(createDataPoint(otherActivityCounts.GetItem(3), 4));
		jsonObject.Put("belowTargetEntries", entriesCount);

		/* In Target */
		entriesCount = mMobilePlatformFactory.CreateJsonArray();
		entriesCount.Put(createDataPoint(activityType14Counts.GetItem(4), 1));
		entriesCount.Put(createDataPoint(oddActivityTypeCounts.GetItem(4), 2));
		entriesCount.Put(createDataPoint(evenActivityTypeCounts.GetItem(4), 3));
		entriesCount.Put(createDataPoint(otherActivityCounts.GetItem(4), 4));
		jsonObject.Put("inTargetEntries", entriesCount);

		/* Above Target */
		entriesCount = mMobilePlatformFactory.CreateJsonArray();
		entriesCount.Put(createDataPoint(activityType14Counts.GetItem(5), 1));
		entriesCount.Put(createDataPoint(oddActivityTypeCounts.GetItem(5), 2));
		entriesCount.Put(createDataPoint(evenActivityTypeCounts.GetItem(5), 3));
		entriesCount.Put(createDataPoint(otherActivityCounts.GetItem(5), 4));
		jsonObject.Put("aboveTargetEntries", entriesCount);

		return jsonObject.ToJsonString();
	}
}
