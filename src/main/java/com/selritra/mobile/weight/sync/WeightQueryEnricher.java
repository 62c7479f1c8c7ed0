/*
 * Reads and writes weight log entries, weight goals, validation ranges and feedback state, using
 * DAOs from the DataAccessObjectFactory and one shared DTO-to-domain converter. Most date-range
 * queries first widen the requested range by 13 hours before and 11 hours after. They then keep a
 * row only if its stored UTC time, shifted by that row's own time-zone offset, falls inside the
 * original bounds, so the bounds are compared as local wall-clock times. Writes run inside a DAO
 * transaction, and AddWeightElogEntryToDB also invalidates the cached Log Book days an entry
 * touches. GetWeightTrackingModel builds display text from the active goal, the latest weight and
 * resource strings.
 */
package com.selritra.mobile.weight.sync;

import com.selritra.android.core.sync.DataAccessObjectFactory;
import com.selritra.domain.weight.elog.BMIValidationRange;
import com.selritra.domain.weight.elog.PrePregnancyWeightRange;
import com.selritra.domain.weight.elog.Weight;
import com.selritra.domain.weight.elog.WeightElogEntry;
import com.selritra.domain.weight.elog.WeightValidationRange;
import com.selritra.domain.weight.elog.datareader.IPrePregnancyWeightRangeDataReader;
import com.selritra.domain.weight.elog.datareader.IWeightElogDataReader;
import com.selritra.domain.weight.elog.datareader.IWeightValidationRangeDataReader;
import com.selritra.domain.weight.elog.feedback.WeightGoal;
import com.selritra.framework.ICalendarAdapter;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IFormatDataType;
import com.selritra.framework.IResourceProvider;
import com.selritra.framework.IStringList;
import com.selritra.framework.IStringService;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.exceptions.DomainObjectNotFoundException;
import com.selritra.mobile.core.IMobilePlatformFactory;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.daos.ELogWeightEntryDAO;
import com.selritra.mobile.diabetes.sync.dtos.ELogWeightEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.ReadViewedWeightFeedbackImageCategoryListQueryDTO;
import com.selritra.mobile.diabetes.sync.dtos.WeightEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.WeightGoalEntryLookUpDTO;
import com.selritra.mobile.diabetes.viewmodel.LogBookModel;
import com.selritra.mobile.diabetes.viewmodel.LogBookModelCollection;
import com.selritra.mobile.weight.viewmodel.WeightTrackingModel;

public class WeightQueryEnricher implements 
IWeightElogDataReader, IWeightValidationRangeDataReader, IPrePregnancyWeightRangeDataReader 
{

	/**
	 * Name returned by GetClassName.
	 */
	private static final String className = "WeightQueryEnricher";
	/**
	 * The three factory and converter fields are resolved from their locators when the instance is
	 * created, so the locators must be set up before this class is constructed.
	 */
	private final IMobilePlatformFactory platformFactory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();
	private final DataAccessObjectFactory daoFactory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();
	/**
	 * Shared by every read method that turns DTOs into Weight, WeightGoal, WeightElogEntry or
	 * range objects.
	 */
	private final  WeightDtoToDomainObjectConverter dtoConverter = WeightQueuryEnricherFactoryLocator.GetWeightQueryEnricherFactory().GetWeightDtoToDomainObjectConverter();

	/**
	 * Scans the list in order and returns the first range whose bounds contain the BMI, both
	 * bounds inclusive; for example, with ranges 10–20 and 20–30 a BMI of 20 matches the first one
	 * only.
	 */
	private PrePregnancyWeightRange findPregnancyWeightRangeForBmi(double bmi, IWDObjectList pregnancyWeightRangeList) {

		PrePregnancyWeightRange preRange = null;
		for (int i = 0; i < pregnancyWeightRangeList.Count(); i++) {
			preRange = (PrePregnancyWeightRange) pregnancyWeightRangeList.GetItem(i);
			if (bmi >= preRange.GetBmiLowerLimit() && bmi <= preRange.GetBmiUpperLimit()) {
				return preRange;
			}
		}
		// Also reached for an empty list or when the BMI falls between or outside all ranges.
		return null;
	}

	/**
	 * Drops the time of day by formatting the date as "dd MMM yyyy" and parsing that text back as
	 * UTC, giving midnight UTC of that calendar date.
	 */
	private static IDateTime truncateToDate(IDateTime date) {
		IFormatDataType formatDataType = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateFormatDataType();
		String formatDateStr = formatDataType.FormatDateTime(date, "dd MMM yyyy", null, 0);
		return formatDataType.FormatStringToDateTime(formatDateStr, "dd MMM yyyy", "UTC", 0);
	}

	/**
	 * Saves the entry and invalidates the affected Log Book calendar entries, so that
	 * the calendar reloads the data of those dates.
	 */
	public void AddWeightElogEntryToDB(WeightElogEntry entry,
			WeightElogEntry unchangedWeightElogEntryInDB) {
		
		// A new domain-to-DTO converter is fetched on each call, while reads use the dtoConverter
		// field.
		ELogWeightEntryDAO weightElogDAO = daoFactory.getELogWeightEntryDAO();
		WeightDomainToDtoObjectConverter weightDtoConverter = WeightQueuryEnricherFactoryLocator.GetWeightQueryEnricherFactory().GetWeightDomainToDtoObjectConverter();
		
		// The DTO is converted and written between start and commit, so the cache is invalidated
		// only after the write has been committed.
		weightElogDAO.StartTransaction();
		
		ELogWeightEntryDTO weightElogEntryDto = weightDtoConverter.ConvertToWeightEntryDTO(entry);
		
		weightElogDAO.UpdateRecord(weightElogEntryDto);
		
		weightElogDAO.CommitTransaction();

		LogBookModelCollection elogCache = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getElogCache().GetLogBookModelCollection();
		LogBookModel oldLogBookModel = null;
		IFormatDataType formatDataType = null;

		// An edited entry may have moved to another day, so both its old and its new day must be
		// reloaded.
		if (entry.IsEditEntry()) {

			formatDataType = platformFactory.CreateFormatDataType();

			// unchangedWeightElogEntryInDB is dereferenced here, so it must be non-null for edits;
			// its date is formatted in its own stored time zone to get the local day it was shown
			// on.
			String oldDateStr = formatDataType.FormatDateTime(unchangedWeightElogEntryInDB.GetObservationDateTime(),
					"MM/dd/yyyy", unchangedWeightElogEntryInDB.GetTimeZoneId(), unchangedWeightElogEntryInDB.GetTimeZoneOffsetInMinutes());

			 // Parsing the local date text as UTC midnight builds the same key form that the Log
			 // Book cache is looked up by.
			 IDateTime oldDate = formatDataType.FormatStringToDateTime(oldDateStr, 
					"MM/dd/yyyy", "UTC", 0);

			 // A null model means that day was never cached, so there is nothing to reload.
			 oldLogBookModel = elogCache.GetLogBookModel(oldDate);

			if (oldLogBookModel != null) {
				oldLogBookModel.Invalidate();
			}

			// The new day key is built the same way, using the edited entry's own time zone and
			// offset.
			IDateTime currentDate = formatDataType.FormatStringToDateTime(formatDataType.FormatDateTime(entry.GetObservationDateTime(),
					"MM/dd/yyyy", entry.GetTimeZoneId(), entry.GetTimeZoneOffsetInMinutes()), "MM/dd/yyyy", "UTC", 0);

			LogBookModel currentLogBookModel = elogCache.GetLogBookModel(currentDate);

			// No invalidation needed when the current date has no cached data
			if (currentLogBookModel != null) {
				// When the old and new keys are the same day, that model was already invalidated
				// above, so it is invalidated only when the date changed.
				if (!oldDate.Compare(currentDate)) {
					currentLogBookModel.Invalidate();
				}
			}

		}
		else {
			// A new entry affects only its own local day.
			formatDataType = platformFactory.CreateFormatDataType();
			oldLogBookModel = elogCache.GetLogBookModel(formatDataType.FormatStringToDateTime(formatDataType.FormatDateTime(entry.GetObservationDateTime(),
					"MM/dd/yyyy", entry.GetTimeZoneId(), entry.GetTimeZoneOffsetInMinutes()), "MM/dd/yyyy", "UTC", 0));
			if (oldLogBookModel != null) {
				oldLogBookModel.Invalidate();
			}
		}

	}

	public void DeleteWeightElogsWithIds(IStringList entryIds) {

		// A null or empty list returns before any transaction is started.
		if (entryIds == null || entryIds.Count() <= 0)
			return;
		// All deletes share one transaction, so they are committed together by the single commit
		// after the loop.
		daoFactory.getELogWeightEntryDAO().StartTransaction();
		for (int i = 0; i < entryIds.Count(); i++)
			daoFactory.getELogWeightEntryDAO().DeleteELogWeightEntryById(entryIds.GetItem(i));
		daoFactory.getELogWeightEntryDAO().CommitTransaction();
	}

	public IWDObjectList LoadWeightEntriesForCharts(IDateTime startDate, IDateTime endDate) {

		// Widen the query range so that entries stored in any time zone are found
		IDateTime queryStartDate = platformFactory.CreateDateTime(startDate.GetTimeInMilliseconds() - (13 * 60 * 60 * 1000));
		// 13 hours is 46,800,000 ms and 11 hours is 39,600,000 ms.
		IDateTime queryEndDate = platformFactory.CreateDateTime(endDate.GetTimeInMilliseconds() + (11 * 60 * 60 * 1000));

		// The list is returned without the local-time filter, so callers can get rows from up to
		// 13 hours before startDate and 11 hours after endDate.
		return DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getWeightEntryDAO()
				.GetWeightEntryListBetweenDateTimesQueryDTO(queryStartDate, queryEndDate);

	}

	@Override
	public boolean IsFeedbackApplicableWithoutWeightGoal() {
		// Returns the negation of the feature check, so feedback without a goal applies only while
		// that feature is off.
		boolean result = !AppSupportResource.isFeatureEnabled(1043);
		return result;
	}

	@Override
	public boolean IsFeedbackApplicableWithWeightGoalExcludingWeightGain() {
		// Returns the feature check as is.
		boolean result = AppSupportResource.isFeatureEnabled(1064);
		return result;
	}

	public IWDObjectList ReadViewedWeightFeedbackMessageKeys() {

		IWDObjectList viewedWeightFeedbackMessages = daoFactory.getWeightFeedbackMessageResponseUnitDAO()
				.ReadViewedWeightFeedbackMessageKeyListQueryDTO();

		return viewedWeightFeedbackMessages;
	}

	public IStringList ReadViewedWeightImageCategoryNames() {

		IWDObjectList viewedWeightFeedbackImageCategoryName = daoFactory.getWeightFeedbackImageResponseUnitDAO()
				.ReadViewedWeightFeedbackImageCategoryListQueryDTO();

		IStringList imageCategoriesList = platformFactory.CreateStringList();

		// A null DAO result gives an empty list rather than null.
		if (viewedWeightFeedbackImageCategoryName == null)
			return imageCategoriesList;

		// Keeps the DAO's row order and copies only the CategoryName of each row.
		for (int index = 0; index < viewedWeightFeedbackImageCategoryName.Count(); index++) {
			imageCategoriesList.AddItem(((ReadViewedWeightFeedbackImageCategoryListQueryDTO) viewedWeightFeedbackImageCategoryName
					.GetItem(index)).CategoryName);
		}

		return imageCategoriesList;

	}


	public boolean IsWeightFeedbackMessageDataDownloaded() {
		IWDObjectList weightFeedbackMessagesList = daoFactory.getWeightFeedbackMessageResponseUnitDAO().GetAllRecords();

		// True only when the message table has at least one record, whatever its content.
		if (weightFeedbackMessagesList == null || weightFeedbackMessagesList.Count() <= 0)
			return false;
		return true;
	}

	public boolean IsWeightFeedbackImagesDataDownloaded() {
		IWDObjectList weightFeedbackImageList = daoFactory.getWeightFeedbackImageResponseUnitDAO().GetAllRecords();

		if (weightFeedbackImageList == null || weightFeedbackImageList.Count() <= 0)
			return false;
		return true;
	}

	@Override
	public WeightGoal GetActiveWeightGoal(long userDomainObjectId) {
		WeightGoal weightGoal = null;

		// Both goal readers read the same single lookup record and differ only in the status they
		// accept; userDomainObjectId is not used.
		WeightGoalEntryLookUpDTO weightGoalEntryLookUpDTO = daoFactory.getWeightGoalEntryLookUpDAO().Read(null, false);

		// status 1: active goal
		if (weightGoalEntryLookUpDTO != null && weightGoalEntryLookUpDTO.Status == 1)
			weightGoal = dtoConverter.ConvertToWeightGoal(weightGoalEntryLookUpDTO);
		return weightGoal;

	}

	@Override
	public WeightGoal GetCompletedWeightGoal() {
		WeightGoal weightGoal = null;
		// Reads the same record as GetActiveWeightGoal, so a stored goal is returned by at most
		// one of the two methods.
		WeightGoalEntryLookUpDTO weightGoalEntryLookUpDTO = daoFactory.getWeightGoalEntryLookUpDAO().Read(null, false);
		// status 2: completed goal
		if (weightGoalEntryLookUpDTO != null && weightGoalEntryLookUpDTO.Status == 2)
			weightGoal = dtoConverter.ConvertToWeightGoal(weightGoalEntryLookUpDTO);

		return weightGoal;
	}



	@Override
	public WeightValidationRange GetWeightValidationRange(long userDomainId)
	{
		
		WeightValidationRange weightValidationRange = null;
		// The range depends only on the application type and the configured weight unit id;
		// userDomainId is not used.
		if(MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() != 7 )
		{
			if(AppSupportResource.GetWeightUnitId() == 13)
				weightValidationRange = new WeightValidationRange(999,1);
			else
				weightValidationRange = new WeightValidationRange(998.69286, 1.10231);
		}
		else
		{
			if(AppSupportResource.GetWeightUnitId() == 13)
				weightValidationRange = new WeightValidationRange(999,80);
			else
				weightValidationRange = new WeightValidationRange(999.69286, 80.10231);
		}
		return weightValidationRange;
	}


	@Override
	public String GetClassName()
	{
		return className;
	}

	@Override
	public BMIValidationRange GetBMIValidationRange(long userDomainId)
	{

		// Returns the same fixed values for every user.
		return new BMIValidationRange(24.9, 18.5, 30);		
	}

	@Override
	public Weight GetPreviousWeightWithLatestObservationDateTime(long userDomainId)
	{
		Weight weight = null;        
		// The DTO goes straight to the converter with no null check here, so the result for an
		// empty table depends on the DAO and the converter.
		WeightEntryDTO weightEntryDTO = daoFactory.getWeightEntryDAO().GetPreviousWeightEntryWithLatestObservationDateTimeQueryDTO();
		weight = dtoConverter.ConvertToWeight(weightEntryDTO);       
		return weight;  
	}

	@Override
	public Weight GetWeightWithLatestObservationDateTime(long userDomainId)
	{
		Weight weight = null;        
		WeightEntryDTO weightEntryDTO = daoFactory.getWeightEntryDAO().GetWeightEntryWithLatestObservationDateTimeQueryDTO();
		weight = dtoConverter.ConvertToWeight(weightEntryDTO);       
		return weight;   

	}

	@Override
	public PrePregnancyWeightRange GetPrePregnancyWeightRange(long userDomainId, double bmi)
	{

		// The lookup list is read in full on every call and converted before the BMI search.
		IWDObjectList weightRangeList = daoFactory.getPregnancyWeightRangeListLookUpDAO().Read(null, false);		
		PrePregnancyWeightRange weightRange = findPregnancyWeightRangeForBmi(bmi, dtoConverter.ConvertToPregnancyWeightRangeList(weightRangeList));
		return weightRange;

	}

	public IWDObjectList GetWeightListBetweenObservationDateTime(IDateTime startDateTime, IDateTime endDateTime)
	{
		// Uses the same widening as the other range queries, followed by a local-time filter that
		// returns Weight objects instead of DTOs.
		IDateTime queryStartDate = platformFactory.CreateDateTime(startDateTime.GetTimeInMilliseconds() - (13 * 60 * 60 * 1000));
		IDateTime queryEndDate = platformFactory.CreateDateTime(endDateTime.GetTimeInMilliseconds() + (11 * 60 * 60 * 1000));

		IWDObjectList weightList = daoFactory.getWeightEntryDAO().GetWeightEntryListBetweenDateTimesQueryDTO(queryStartDate, queryEndDate);
		
		// A null DAO result gives a new empty list, not null.
		if (weightList == null)
		{
			return MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateWDObjectList();
		}
		else
		{
			WeightEntryDTO weightEntryDTO = null;
			Weight weight = null;
	
			IWDObjectList weightListBetweenObservationDateTime = platformFactory.CreateWDObjectList();

			for (int i = 0; i < weightList.Count(); i++)
			{
				weightEntryDTO = (WeightEntryDTO)weightList.GetItem(i);
				weight = dtoConverter.ConvertToWeight(weightEntryDTO);

				// Local wall-clock millis: for example, an entry at 31 Dec 20:00 UTC with offset
				// +330 minutes becomes 1 Jan 01:30 and passes a 1 Jan 00:00 to 2 Jan 00:00 range,
				// even though its UTC time is before the start.
				long millis = weight.GetObservationDateTime().GetTimeInMilliseconds() + 
						(weight.GetTimeZoneOffsetInMinutes()* 60000L);

				// Both bounds are inclusive.
				if (millis >= startDateTime.GetTimeInMilliseconds() && millis <= endDateTime.GetTimeInMilliseconds())
				{               
					weightListBetweenObservationDateTime.AddItem(weight);
				}
			}
			return weightListBetweenObservationDateTime;
		}
	}

	
	public IWDObjectList GetWeightListForLastXDaysIncludingToday(int days)
	{
		IDateTime today= platformFactory.CreateDateTime();
		// Today's date is taken without a time and truncated to midnight UTC, so the window is
		// built from calendar days.
		today = truncateToDate(platformFactory.CreateCalendarAdapter(today,null, 0 ).GetDateWithOutTime());

		
		ICalendarAdapter calendarAdapter = platformFactory.CreateCalendarAdapter(today, "UTC", 0);
		// The end is set to the next midnight so that all of today is inside the range.
		calendarAdapter.AddDaysOfYear(1);

		IDateTime endDate = calendarAdapter.GetDateTime();


		// Stepping back from tomorrow's midnight gives whole days ending with today; for example,
		// days = 7 on 10 Mar gives 4 Mar 00:00 to 11 Mar 00:00. endDate was read before this
		// shift.
		calendarAdapter.AddDaysOfYear(-1 * days);


		// This returns WeightEntryDTO rows, or null if the DAO returns null, unlike
		// GetWeightListBetweenObservationDateTime.
		return GetWeightListBetweenObservationDateTimes(0, calendarAdapter.GetDateTime(), endDate);
	}




	public IWDObjectList GetWeightListBetweenObservationDateTimes(long userDomainObjectId, IDateTime startTime, IDateTime endTime)
	{

		// userDomainObjectId is not used; the range is widened the same way as in the other
		// queries.
		IDateTime queryStartDate = platformFactory.CreateDateTime(startTime.GetTimeInMilliseconds() - (13 * 60 * 60 * 1000));
		IDateTime queryEndDate = platformFactory.CreateDateTime(endTime.GetTimeInMilliseconds() + (11 * 60 * 60 * 1000));
		IWDObjectList allWeightEntriesList = daoFactory.getWeightEntryDAO()
				.GetWeightEntryListBetweenDateTimesQueryDTO(queryStartDate, queryEndDate);
		
		// Returns null here, whereas GetWeightListBetweenObservationDateTime returns an empty
		// list.
		if (allWeightEntriesList == null)
			return null;
		else {
			
			WeightEntryDTO weightEntry = null;
			IWDObjectList weightList = platformFactory.CreateWDObjectList();
			for (int i = 0; i < allWeightEntriesList.Count(); i++) {
				
				weightEntry = (WeightEntryDTO) allWeightEntriesList.GetItem(i);
				// The filter reads the DTO fields directly, without converting to Weight, and
				// keeps the DTOs in the result.
				long millis = weightEntry.ObservationDateTime.UnixTimeStampInMillis
						+ (weightEntry.ObservationDateTime.TimeZoneOffsetInMins * 60000L);

				if (millis >= startTime.GetTimeInMilliseconds()
						&& millis <= endTime.GetTimeInMilliseconds()) {
					weightList.AddItem(weightEntry);

				}
			}
			return weightList;
		}
		
		
	}

	public WeightTrackingModel GetWeightTrackingModel()
	{
		// Without an active goal there is nothing to track, so the method returns null.
		WeightGoal weightGoal = GetActiveWeightGoal(0);

		if(weightGoal == null)
			return null;

		IResourceProvider resourceProvider = platformFactory.GetResourceProvider();
		IStringService stringService = platformFactory.CreateStringService();
		IFormatDataType formatData = platformFactory.CreateFormatDataType();
		String weightStr = AppSupportResource.GetWeightUnit();
		// $UOM is replaced in every template up front, and $TYPE and $VALUE are filled in below.
		String weightGoalLabel = stringService.ReplaceAll(resourceProvider.GetString("HomeWeightGoalSettingView_WEIGHT_GOAL_PROGRESS_LABEL"),"$UOM",weightStr);
		String weightRemaingString = stringService.ReplaceAll(resourceProvider.GetString("HomeWeightGoalSettingView_WEIGHT_GOAL_REMAINING_PROGRESS_LABEL"),"$UOM",weightStr);
		String weightGoalString;
		if(platformFactory.GetApplicationType() == 6)
		{
			weightGoalString = stringService.ReplaceAll(resourceProvider.GetString("DPP_WeightEntryView_CURRENT_GOAL_LABEL"),"$UOM",weightStr);
		}
		else
		{
			weightGoalString = stringService.ReplaceAll(resourceProvider.GetString("WeightEntryView_CURRENT_GOAL_LABEL"),"$UOM",weightStr);

		}
		// Both the start weight and the recent weight go through the "0.0" pattern, so the
		// differences below use the same formatted values.
		double startWeight = formatData.FormatDoubleToDouble(weightGoal.GetStartWeight(), "0.0");
		double targetWeight = weightGoal.GetTargetWeight(); 
		IDateTime startDate = weightGoal.GetRecentDateTime();
		Weight recentWeight  = GetWeightWithLatestObservationDateTime(0);
		double recentWeightValue;
		if(recentWeight == null)
		{
			recentWeightValue = startWeight;
		}
		else
		{
			recentWeightValue = formatData.FormatDoubleToDouble(recentWeight.GetWeight(),  "0.0");

		}
		// No model is built until at least one weight has been recorded.
		if(recentWeight == null)
			return null;
		double weightLostOrGain = 0 ;
		double weightRemaining = 0 ;


		// goal type 1: weight loss, 3: weight gain
		if(weightGoal.GetGoalType() == 1)
		{

			// For a loss goal, with start 90, recent 85 and target 80, the amount lost is 5 and
			// the amount remaining is 5.
			weightLostOrGain = startWeight - recentWeightValue;
			weightRemaining = recentWeightValue - targetWeight;

			String lostLabel = resourceProvider.GetString("HomeWeightGoalSettingView_WEIGHT_GOAL_LOST_LABEL");
			weightGoalLabel = stringService.ReplaceAll(weightGoalLabel,"$TYPE",lostLabel);
		}
		else if(weightGoal.GetGoalType() == 3)
		{
			// For a gain goal, with start 60, recent 62 and target 70, the amount gained is 2 and
			// the amount remaining is 8; goal type 2 matches neither branch, so both values stay 0
			// and $TYPE is left in the label.
			weightLostOrGain = recentWeightValue - startWeight;
			weightRemaining = targetWeight - recentWeightValue;

			String gainLabel = resourceProvider.GetString("HomeWeightGoalSettingView_WEIGHT_GOAL_GAINED_LABEL");
			weightGoalLabel = stringService.ReplaceAll(weightGoalLabel,"$TYPE",gainLabel);
		}

		// Moving away from the goal counts as zero progress, not as a negative amount; for
		// example, a loss goal from 90 with a recent weight of 92 gives 0.
		if(weightLostOrGain<0)
			weightLostOrGain = 0;
		String weightRemainingToLoseOrLoseString = stringService.ReplaceAll(weightRemaingString,"$VALUE",AppSupportResource.GetWeight(weightRemaining) );

		String weightGoalValue = stringService.ReplaceAll(weightGoalString,"$VALUE",AppSupportResource.GetWeight(targetWeight));

		WeightTrackingModel weightTrackingModel = new WeightTrackingModel();
		// Only goal types 1, 2 and 3 are copied to mGoalType; other values leave the field as the
		// new model holds it.
		if(weightGoal.GetGoalType() == 2)
			weightTrackingModel.mGoalType = 2;
		else if(weightGoal.GetGoalType() == 1)
			weightTrackingModel.mGoalType = 1;
		else if(weightGoal.GetGoalType() == 3)
			weightTrackingModel.mGoalType = 3;
		weightTrackingModel.mWeightGoalTypeValue = weightGoalLabel;
		weightTrackingModel.mWeightToBeLoseOrGainValue = weightRemainingToLoseOrLoseString;    
		// In this branch the amounts are recomputed with the loss formulas whatever the goal type,
		// and the text shows the remaining difference instead of the amount lost.
		if(platformFactory.GetApplicationType() == 6 || AppSupportResource.IsDiseaseTypeAtRiskOfDiabetesAndHighBloodPressure())
		{        
			weightRemaining = recentWeightValue - targetWeight;
			weightLostOrGain = startWeight - recentWeightValue;
			if(weightLostOrGain<0)
				weightLostOrGain = 0;
			weightTrackingModel.mWeightLostOrGainedValue = resourceProvider.GetString("HomeWeightGoalSettingView_WEIGHT_GOAL_difference_LABEL");
			weightTrackingModel.mWeightLostOrGainedValue = stringService.ReplaceAll(weightTrackingModel.mWeightLostOrGainedValue,"$VALUE", AppSupportResource.GetWeight(weightRemaining));
			weightTrackingModel.mWeightLostOrGainedValue = stringService.ReplaceAll(weightTrackingModel.mWeightLostOrGainedValue,"$UOM", weightStr);
		}
		else
		{
			weightTrackingModel.mWeightLostOrGainedValue = AppSupportResource.GetWeight(weightLostOrGain);
		}
		weightTrackingModel.mWeightGoal =  weightGoalValue;
		// Progress is the share already covered: 5 / (5 + 5) × 100 = 50 for the loss example and 2
		// / (2 + 8) × 100 = 20 for the gain example. It uses the values left by whichever branch
		// ran last.
		weightTrackingModel.mPercentage = ( weightLostOrGain/ (weightLostOrGain + weightRemaining)) * 100; 

		// mWeightValue shows the goal's start weight, not the latest weight.
		weightTrackingModel.mWeightValue = stringService.GetStringValueOfDouble(startWeight);
		String latestValue = resourceProvider.GetString("WeightGoalSettingView_RECENT_WEIGHT_LABEL");
		String date = "";
		// Because & binds more tightly than ||, the date is shown for application type 6, for
		// at-risk-of-diabetes users without heart failure, or when lifestyle is enabled; otherwise
		// $date is replaced with an empty string.
		if(MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() == 6 || AppSupportResource.IsDiseaseAtRiskOfDiabetesOrCombination() &
				!AppSupportResource.IsDiseaseHeartFailureOrCombination() || AppSupportResource.IsLifeStyleEnabled() )
		{
			String dateFormat = resourceProvider.GetString("Date_MMM_d_");
			date = formatData.FormatDateTime(startDate, dateFormat, weightGoal.GetStartTimezoneId(), weightGoal.GetStartTimeZoneOffsetInMinutes());
		}
		// The placeholders here are lowercase $value and $date, unlike the $VALUE used in the
		// other templates.
		latestValue = stringService.ReplaceAll(latestValue,"$value",stringService.GetStringValueOfDouble(recentWeightValue));
		latestValue = stringService.ReplaceAll(latestValue,"$UOM",weightStr);
		latestValue = stringService.ReplaceAll(latestValue,"$date",date);
		weightTrackingModel.mLastEntryWithDate = latestValue;
		// A gain goal counts as reached at or above the target; every other goal type counts as
		// reached at or below it.
		weightTrackingModel.mIsWeightGoalAcheived = weightGoal.GetGoalType() == 3 ? recentWeightValue>=targetWeight : recentWeightValue<=targetWeight;
		return weightTrackingModel;

	}



	@Override
	public Weight GetHighestWeightBetweenObservationDateTimes(long userDomainObjectId, IDateTime startTime, IDateTime endTime) {
		
		// Reuses the filtered DTO list, so the same widening and local-time bounds apply.
		IWDObjectList yearlyWeightList =  GetWeightListBetweenObservationDateTimes(userDomainObjectId, startTime, endTime);
		
		if(yearlyWeightList == null || yearlyWeightList.Count() == 0)
		{
		    return null;
		}
		
		// Starts from the first row; the strict comparison keeps the earliest row in list order
		// when weights tie.
		WeightEntryDTO maxWeightEntry = (WeightEntryDTO)yearlyWeightList.GetItem(0);	

		for (int i = 1; i < yearlyWeightList.Count(); i++)
		{
			WeightEntryDTO weightInfo = (WeightEntryDTO)yearlyWeightList.GetItem(i);
			    
			   // Only a strictly higher weight replaces the current maximum.
			   if(weightInfo.Weight > maxWeightEntry.Weight)
			    {
				   maxWeightEntry = weightInfo;

			    }
		}
		return dtoConverter.ConvertToWeight(maxWeightEntry);		
	}
	
	@Override
	public Weight GetLowestWeightBetweenObservationDateTimes(long userDomainObjectId, IDateTime startTime,IDateTime endTime) {
		
		// Repeats the same query and local-time filter inline rather than calling
		// GetWeightListBetweenObservationDateTimes.
		IDateTime queryStartDate = platformFactory.CreateDateTime(startTime.GetTimeInMilliseconds() - (13 * 60 * 60 * 1000));
		IDateTime queryEndDate = platformFactory.CreateDateTime(endTime.GetTimeInMilliseconds() + (11 * 60 * 60 * 1000));
		IWDObjectList yearlyWeightList = daoFactory.getWeightEntryDAO().GetWeightEntryListBetweenDateTimesQueryDTO(queryStartDate, queryEndDate);
		
		if(yearlyWeightList == null)
		{
			return null;
		}
			
		else{
			IWDObjectList weightInfoList = platformFactory.CreateWDObjectList();
			
			for (int i = 0; i < yearlyWeightList.Count(); i++) 
			{

				WeightEntryDTO weightInfo = (WeightEntryDTO)yearlyWeightList.GetItem(i);
				long millis = weightInfo.ObservationDateTime.UnixTimeStampInMillis + (weightInfo.ObservationDateTime.TimeZoneOffsetInMins * 60000L);				
				if ((millis >= startTime.GetTimeInMilliseconds())
						&& (millis <= endTime.GetTimeInMilliseconds()))
				{
					weightInfoList.AddItem(weightInfo);
				}
			}
			
			if(weightInfoList == null || weightInfoList.Count() == 0)
			{
				return null;
			}
			WeightEntryDTO minWeightEntry1 = (WeightEntryDTO) weightInfoList.GetItem(0);	

			for (int i = 1; i < weightInfoList.Count(); i++)
			{
				WeightEntryDTO weightInfo2 = (WeightEntryDTO)weightInfoList.GetItem(i);
				// Only a strictly lower weight replaces the current minimum, so the earliest row
				// in list order wins a tie.
				if(minWeightEntry1.Weight > weightInfo2.Weight)
				{
					minWeightEntry1 = weightInfo2;
				}
			}
			return dtoConverter.ConvertToWeight(minWeightEntry1);		
		}
	}

 
	public void SaveWeightElogToDB(WeightElogEntry iWeightElogEntry)
	{

		// A null entry is ignored without opening a transaction.
		if(iWeightElogEntry == null)
		{
			return;
		}
        
        
		ELogWeightEntryDAO weightElogDAO = daoFactory.getELogWeightEntryDAO();
		WeightDomainToDtoObjectConverter weightDtoConverter = WeightQueuryEnricherFactoryLocator.GetWeightQueryEnricherFactory().GetWeightDomainToDtoObjectConverter();
		
		weightElogDAO.StartTransaction();
		
		ELogWeightEntryDTO weightElogEntryDto = weightDtoConverter.ConvertToWeightEntryDTO(iWeightElogEntry);
		
		// Unlike AddWeightElogEntryToDB, this write does not invalidate any Log Book cache
		// entries.
		weightElogDAO.UpdateRecord(weightElogEntryDto);
		
		weightElogDAO.CommitTransaction();

	}

	
	@Override
	public WeightElogEntry GetEntryForId(String id) throws DomainObjectNotFoundException
	{	
		// A null id throws at once; lookup of a missing id is left to GetRecord and the converter.
		if(id == null)
		{       
			throw new DomainObjectNotFoundException();
		}

		ELogWeightEntryDTO weightEntryDTO = null;
		weightEntryDTO = daoFactory.getELogWeightEntryDAO().GetRecord(id);

		return dtoConverter.ConvertToWeightElogEntry(weightEntryDTO);


	}


	public WeightElogEntry GetLatestWeightEntryBetweenObservationDates(IDateTime startDate, IDateTime endDate) {

		// Widened like the other queries, but here the final filter compares calendar dates
		// instead of timestamps.
		IDateTime queryStartDate = platformFactory.CreateDateTime(startDate.GetTimeInMilliseconds() - (13 * 60 * 60 * 1000));
		IDateTime queryEndDate = platformFactory.CreateDateTime(endDate.GetTimeInMilliseconds() + (11 * 60 * 60 * 1000));
			
		IWDObjectList listForDates = daoFactory.getELogWeightEntryDAO().GetWeightElogEntryListBetweenDateTimesQueryDTO(queryStartDate, queryEndDate);

			if (listForDates == null)
				return null;

            IWDObjectList entries = platformFactory.CreateWDObjectList();

            ELogWeightEntryDTO tempWeightElog;
			WeightElogEntry tempWeightElogEntry;

            for (int i = 0; i < listForDates.Count() ; i++)
            {
                tempWeightElog = (ELogWeightEntryDTO) listForDates.GetItem(i);
                tempWeightElogEntry = dtoConverter.ConvertToWeightElogEntry(tempWeightElog);
                // observation status 3 entries are skipped
                if (tempWeightElogEntry.GetObservationStatus() != 3)
                {
                    IFormatDataType formatDataType = platformFactory.CreateFormatDataType();
                    // startDate's day is read in UTC, while each entry's day is read in its own
                    // zone, so only entries whose local date equals that UTC date are kept;
                    // endDate only limits the query.
                    String tempStartDate = formatDataType.FormatDateTime(startDate, "MM/dd/yyyy", "UTC", 0);
                    String tempEntryObservation = formatDataType.FormatDateTime(tempWeightElogEntry.GetObservationDateTime(),
                            "MM/dd/yyyy", tempWeightElogEntry.GetTimeZoneId(), tempWeightElogEntry.GetTimeZoneOffsetInMinutes());
                    if (tempStartDate.equals(tempEntryObservation))
                        entries.AddItem(tempWeightElogEntry);
                }
            }
            // Returns null when no entry survives the status and date filters.
            if (entries.Count() == 0)
                return null;
            tempWeightElogEntry = (WeightElogEntry)entries.GetItem(0);
            
            
            for (int i = 1; i < entries.Count(); i++)
            {
                WeightElogEntry entryToBeComapred = (WeightElogEntry)entries.GetItem(i);


                // The kept entry is replaced whenever its difference in seconds to the candidate
                // is negative; a zero difference keeps the earlier entry in list order.
                if (tempWeightElogEntry.GetObservationDateTime().GetDifferenceInSeconds(entryToBeComapred.GetObservationDateTime()) < 0)
                    tempWeightElogEntry = entryToBeComapred;
            }
            return tempWeightElogEntry;
    }	
	
	
	
}
