/*
 * Base class for logbook chart models that sorts logged entries into chart buckets. The
 * constructor reads all bucket records once and splits them by type into lists for BG (1), BG time
 * (8), CGM BG (4), BP (2) and type 5. It drops a type-4 bucket when the A1C rule excludes it. A
 * subclass calls a Populate method, which puts each entry into the first matching bucket of one
 * list, then turns each bucket's entry count into display text with the update methods. Populate
 * methods append to each bucket's mEntries, so a subclass must clear those lists before populating
 * again.
 */
package com.selritra.mobile.diabetes.viewmodel.graphs;

import com.selritra.android.core.sync.DataAccessObjectFactory;
import com.selritra.domain.bloodpressure.elog.feedback.algo.BPFeedbackHelper;
import com.selritra.domain.diabetes.elog.feedback.algo.FeedbackHelper;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IFormatDataType;
import com.selritra.framework.IMutableString;
import com.selritra.framework.IResourceProvider;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.bloodpressure.sync.BPDtoToDomainObjectConverter;
import com.selritra.mobile.bloodpressure.sync.BPQueuryEnricherFactoryLocator;
import com.selritra.mobile.core.IMobilePlatformFactory;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.dtos.BPEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.BgEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.BucketDTO;
import com.selritra.mobile.diabetes.sync.dtos.CGMBgEntryDTO;

public abstract class LogbookChartModel
{
	public IWDObjectList mSBpBucketList;
	protected IFormatDataType mFormatDataType;
	protected IMobilePlatformFactory mMobilePlatformFactory;
	protected IResourceProvider mResourceProvider;	
	public IWDObjectList mBgBucketList;
	public IWDObjectList mBgTimeBucketList;
	public IWDObjectList mBpBucketList;

	protected IWDObjectList mCgmBgBucketList;
	protected IWDObjectList mEntryList;
	protected IDateTime mStartDateTime;
	protected IDateTime mEndDateTime;
	/**
	 * Turns a BPEntryDTO into the object BPFeedbackHelper takes to pick a zone; only
	 * PopulateTargetBpEntryList uses it.
	 */
	private final BPDtoToDomainObjectConverter bpDtoConverter;

	public LogbookChartModel(final IDateTime iStartDateTime, final IDateTime iEndDateTime,
			final IWDObjectList iEntryList)
	{
		// The factory must be set before createBucketModels runs, since that method builds its
		// lists with it.
		mMobilePlatformFactory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();
		mResourceProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider();
		final DataAccessObjectFactory dataAccessObjectFactory = DataAccessObjectFactoryLocator
				.getDataAccessObjectFactory();
		mFormatDataType = mMobilePlatformFactory.CreateFormatDataType();

		// Read all buckets
		final IWDObjectList bucketList = dataAccessObjectFactory.getChartBucketLookUpDAO().Read(null, false).BucketList;

		// Populate bucket objects
		mBgBucketList = createBucketModels(bucketList, 1);
		mBgTimeBucketList = createBucketModels(bucketList, 8);
		mCgmBgBucketList = createBucketModels(bucketList, 4);

		mBpBucketList = createBucketModels(bucketList, 2); // Blood pressure 
		mSBpBucketList = createBucketModels(bucketList, 5);
		
		bpDtoConverter = BPQueuryEnricherFactoryLocator.GetBPQueryEnricherFactory().GetBpDtoToDomainObjectConverter();

		mStartDateTime = iStartDateTime;
		mEndDateTime = iEndDateTime;
		mEntryList = iEntryList;
	}

	/**
	 * Keeps the records of the given type in their stored order, which matters because every
	 * Populate method stops at the first bucket that matches. mEntries and the data point arrays
	 * are left null here; the Populate methods create mEntries on first use.
	 */
	private IWDObjectList createBucketModels(final IWDObjectList iBucketList, int iBucketType)
	{
		final IWDObjectList bucketModelList = mMobilePlatformFactory.CreateWDObjectList();
		for (int index = 0; index < iBucketList.Count(); index++)
		{
			final BucketDTO bucketDTO = (BucketDTO) iBucketList.GetItem(index);
			if (bucketDTO.Type == iBucketType)
			{
				// A rejected bucket is skipped entirely, so an entry whose section only that
				// bucket listed ends up in no bucket.
				if (!isBucketContainsNonVeryLowBasedOnTIRAndA1C8(bucketDTO))
				{
					continue;
				}
				final LogbookChartBucketModel bucketModel = new LogbookChartBucketModel();
				bucketModel.mDisplayName = bucketDTO.Name;
				bucketModel.mIdList = bucketDTO.IdList;
				bucketModel.mHexColorCode = bucketDTO.Color;
				bucketModel.LowerLimit = bucketDTO.LowerLimit;
				bucketModel.UpperLimit = bucketDTO.UpperLimit;
				bucketModelList.AddItem(bucketModel);
			}
		}
		return bucketModelList;
	}

	/**
	 * Returns false for a bucket of type 4 whose id list contains 1 while the patient's A1C target settings flag is
	 * 2; such a bucket is left out of the bucket list.
	 */
	public static boolean isBucketContainsNonVeryLowBasedOnTIRAndA1C8(BucketDTO iBucketDTO)
	{
		// Example: flag 2 with a type-4 bucket whose ids include 1 gives false, while the same
		// bucket with flag 1 gives true. The patient flag is read first, so GetPatient() is called
		// for every bucket that passes the type check in createBucketModels.
		return !(AppSupportResource.GetPatient().A1CTargetSettingsFlag == 2
				&& iBucketDTO.Type == 4 && iBucketDTO.IdList.Contains(1));
	}

	/**
	 * Puts each entry in the first type-1 bucket whose id list holds its section id; an entry
	 * whose section no bucket lists is left out of every bucket.
	 */
	protected void PopulateTargetBgEntryList(final IWDObjectList iEntryList)
	{
		for (int index = 0; index < iEntryList.Count(); index++)
		{
			final BgEntryDTO bgEntryDTO = (BgEntryDTO) iEntryList.GetItem(index);
			final int bgSectionId = FeedbackHelper.GetBGSectionForBloodGlucose(bgEntryDTO.BGValue,
					bgEntryDTO.ActivityTypeId, 0, bgEntryDTO.AfterMealTimeSlot);
			for (int bucketIndex = 0; bucketIndex < mBgBucketList.Count(); bucketIndex++)
			{
				final LogbookChartBucketModel logbookChartBucketModel = (LogbookChartBucketModel) mBgBucketList
						.GetItem(bucketIndex);

				// BGSection ID belongs to current bucket model,
				// then go to next BG entry
				if (logbookChartBucketModel.mIdList.Contains(bgSectionId))
				{
					if (logbookChartBucketModel.mEntries == null)
					{
						logbookChartBucketModel.mEntries = mMobilePlatformFactory.CreateWDObjectList();
					}
					logbookChartBucketModel.mEntries.AddItem(bgEntryDTO);
					break;
				}
			}
		}
	}

	/**
	 * Matches on value range rather than section ids: a bucket takes values above LowerLimit up to
	 * and including UpperLimit. With limits 70 and 180, a value of 180 goes in and 70 does not, so
	 * 70 goes to the next bucket in order whose range holds it.
	 */
	protected void PopulateTargetBgTimeEntryList(final IWDObjectList iEntryList)
	{
		for (int itr1 = 0; itr1 < iEntryList.Count(); itr1++)
		{
			// If blood glucose entry does not belong to a bucket then go to next entry
			final BgEntryDTO bgEntryDTO = (BgEntryDTO) iEntryList.GetItem(itr1);
			for (int itr2 = 0; itr2 < mBgTimeBucketList.Count(); itr2++)
			{
				final LogbookChartBucketModel logbookChartBucketModel = (LogbookChartBucketModel) mBgTimeBucketList
						.GetItem(itr2);

				if (bgEntryDTO.BGValue > logbookChartBucketModel.LowerLimit
						&& bgEntryDTO.BGValue <= logbookChartBucketModel.UpperLimit)
				{
					if (logbookChartBucketModel.mEntries == null)
					{
						logbookChartBucketModel.mEntries = mMobilePlatformFactory.CreateWDObjectList();
					}
					logbookChartBucketModel.mEntries.AddItem(bgEntryDTO);
					break;
				}
			}
		}
	}

	protected void PopulateTargetBpEntryList(final IWDObjectList iEntryList)
	{
		for (int index = 0; index < iEntryList.Count(); index++)
		{
			final BPEntryDTO bpEntryDTO = (BPEntryDTO) iEntryList.GetItem(index);
			// The zone is found after converting the DTO, then matched against bucket id lists by
			// the same first-match rule as the BG method.
			final int bpSectionId =BPFeedbackHelper.GetZoneForBloodPressure(bpDtoConverter.ConvertToBloodPressure(bpEntryDTO));
			for (int bucketIndex = 0; bucketIndex < mBpBucketList.Count(); bucketIndex++)
			{
				final LogbookChartBucketModel logbookChartBucketModel = (LogbookChartBucketModel) mBpBucketList
						.GetItem(bucketIndex);
				if (logbookChartBucketModel.mIdList.Contains(bpSectionId))
				{
					if (logbookChartBucketModel.mEntries == null)
					{
						logbookChartBucketModel.mEntries = mMobilePlatformFactory.CreateWDObjectList();
					}
					logbookChartBucketModel.mEntries.AddItem(bpEntryDTO);
					break;
				}
			}
		}
	}

	protected void PopulateTargetCgmBgEntryList(final IWDObjectList iEntryList)
	{
		for (int index = 0; index < iEntryList.Count(); index++)
		{
			final CGMBgEntryDTO bgEntryDTO = (CGMBgEntryDTO) iEntryList.GetItem(index);
			// Unlike the BG method, the CGM section depends only on the BG value, with no activity
			// type or meal slot.
			final int bgSectionId = FeedbackHelper.GetBGSectionForBloodGlucoseFromCGM(bgEntryDTO.BGValue);

			for (int bucketIndex = 0; bucketIndex < mCgmBgBucketList.Count(); bucketIndex++)
			{
				final LogbookChartBucketModel logbookChartBucketModel = (LogbookChartBucketModel) mCgmBgBucketList
						.GetItem(bucketIndex);

				// BGSection ID belongs to current bucket model,
				// then go to next BG entry
				if (logbookChartBucketModel.mIdList.Contains(bgSectionId))
				{
					if (logbookChartBucketModel.mEntries == null)
					{
						logbookChartBucketModel.mEntries = mMobilePlatformFactory.CreateWDObjectList();
					}
					logbookChartBucketModel.mEntries.AddItem(bgEntryDTO);
					break;
				}
			}
		}
	}

	/**
	 * Divides the entry count by dividedBy, multiplies by 100, rounds to a whole number and wraps
	 * it as "(n%)"; for example, 1 entry of 3 gives 33.33 and then "(33%)". A dividedBy of 0 makes
	 * the double division give infinity or NaN before rounding, and mEntries must not be null.
	 */
	protected void UpdateEntriesPercentage(final LogbookChartBucketModel iBucketModel, final double dividedBy)
	{
		final double percentageValue = iBucketModel.mEntries.Count() * 100.0 / dividedBy;
		final long roundedPercentage = mMobilePlatformFactory.CreateFormatDataType().RoundOffToNearestLong(percentageValue);
		final IMutableString mutableString = mMobilePlatformFactory.CreateMutableString();
		mutableString.AppendString("(").AppendLong(roundedPercentage).AppendString("%").AppendString(")");
		iBucketModel.mDisplayEntryPercentage = mutableString.ReturnString();
	}
	
	/**
	 * Writes the entry count as "(n)", so 5 entries give "(5)"; mEntries must not be null, which
	 * is why the pie chart resets every bucket's list before populating.
	 */
	protected void updateEntriesCount(final LogbookChartBucketModel iBucketModel)
	{
		final IMutableString mutableString = mMobilePlatformFactory.CreateMutableString();
		mutableString.AppendString("(").AppendInt(iBucketModel.mEntries.Count()).AppendString(")");
		iBucketModel.mDisplayEntryCount = mutableString.ReturnString();
	}
}
