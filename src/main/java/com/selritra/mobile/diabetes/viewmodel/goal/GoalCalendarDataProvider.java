/*
 * Static helpers that the goal calendar providers share. They group observations into lists keyed
 * by a "dd MMM yyyy" date string and then answer per-day and per-range questions against that map.
 * A day counts as complete when its list holds at least the goal's daily frequency of entries, and
 * that test drives date status, header view models and the completed-date count. Lookup keys come
 * from getDateKey on a date set to midnight UTC, so callers normalize calendar dates first. Meal
 * plan status and counts are handed to MealPlanGoalUtil, and one helper formats an observation's
 * time for an entry row.
 */
package com.selritra.mobile.diabetes.viewmodel.goal;

import com.selritra.domain.bloodpressure.elog.BloodPressure;
import com.selritra.domain.core.observationmodel.Observation;
import com.selritra.framework.ICalendarAdapter;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IPlatformFactory;
import com.selritra.framework.IStringList;
import com.selritra.framework.IStringService;
import com.selritra.framework.IStringWDObjectDictionary;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.IMobilePlatformFactory;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.util.BgAndBpGoalUtil;
import com.selritra.mobile.diabetes.util.MealPlanGoalUtil;
import com.selritra.mobile.diabetes.viewmodel.goal.calendar.CalendarDataHeaderViewModel;
import com.selritra.mobile.diabetes.viewmodel.goal.calendar.CalendarDateViewModel;

public class GoalCalendarDataProvider {

	/**
	 * Counts the date keys whose lists meet the daily frequency; unlike the other counters this is
	 * an instance method. A null key list gives 0.
	 */
	public int GetCompletedDateCount(IStringWDObjectDictionary foodEntriesByDate,PatientGoalDetailsModel goalModel) {
	
		int completedDateCount 	 = 0;			
		IStringList keys 	 	 = foodEntriesByDate.GetKeys();
		
		if(keys == null){
			return 0;
		}
		    
		for (int i = 0; i < keys.Count(); i++) {
			    	
			if (areAllRequiredEntriesAvailable(keys.GetItem(i),foodEntriesByDate,goalModel)) {
			         completedDateCount++;
			    }
		}
			
			return completedDateCount; 
	}

	/**
	 * Adds the util's per-day completed count over every grouped day, so days without entries are
	 * never visited.
	 */
	public static int GetCompletedEntriesCount(IStringWDObjectDictionary observationsByDate,PatientGoalDetailsModel goalModel) {

		int completedEntries 	 = 0;
		IStringList keys 	 	 = observationsByDate.GetKeys();

		if(keys == null){
			return 0;
		}

		for (int i = 0; i < keys.Count(); i++) {

			IWDObjectList entries = (IWDObjectList) observationsByDate.GetItem(keys.GetItem(i));
			completedEntries     += BgAndBpGoalUtil.getDailyCompletedEntriesCount(entries,goalModel);
		}

		return completedEntries;
	}
	
	/**
	 * Steps one day at a time from fromDate to toDate, both included, comparing milliseconds, and
	 * adds each day's completed count; days with no entries are still passed to the util. If
	 * fromDate is after toDate the result is 0.
	 */
	public static int GetCompletedEntriesCount(IDateTime fromDate, IDateTime toDate, IStringWDObjectDictionary bgAndBpByDate,PatientGoalDetailsModel goalModel) 
	{
		IPlatformFactory 	platformFactory 	= MobilePlatformFactoryLocator.GetMobilePlatformFactory();
		int 				completedEntries 	= 0;
		ICalendarAdapter 	calendar 			= platformFactory.CreateCalendarAdapter(fromDate,"UTC",0);
		
		while (calendar.GetDateTime().GetTimeInMilliseconds()<= toDate.GetTimeInMilliseconds()) 
		{
		    String dateKey 	= GoalCalendarDataProvider.getDateKey(calendar.GetDateTime());
		    IWDObjectList entries = (IWDObjectList)bgAndBpByDate.GetItem(dateKey);
		    
		    completedEntries += BgAndBpGoalUtil.getDailyCompletedEntriesCount(entries,goalModel);
		    
		    // The date is advanced after the lookup, so fromDate itself is counted.
		    calendar.AddDaysOfMonth(1);
		}		
		return completedEntries;
	}
	
	/**
	 * Works like the map-based GetCompletedEntriesCount but uses the food-and-drinks per-day
	 * count.
	 */
	public static int GetFoodAndDrinksCompletedEntriesCount(IStringWDObjectDictionary foodEntriesByDate,PatientGoalDetailsModel goalModel){
		

		int completedDateCount 	 = 0;			
		IStringList keys 	 	 = foodEntriesByDate.GetKeys();
		
		if(keys == null){
			return 0;
		}
		    
		for (int i = 0; i < keys.Count(); i++) {
			    	
			IWDObjectList entries = (IWDObjectList) foodEntriesByDate.GetItem(keys.GetItem(i));
			completedDateCount   += BgAndBpGoalUtil.getFoodAndDrinksDailyCompletedEntriesCount(entries,goalModel);
		}
			
			return completedDateCount; 
	}
	    
	public static  IStringWDObjectDictionary prepareDateAndObservationListMap(IWDObjectList observationList) {
		 
		return prepareDateAndObservationListMap(observationList, false);
	}
	
	/**
	 * Maps each date key to the observations on that date, keeping input order within each day; a
	 * null input gives an empty map.
	 */
	public static IStringWDObjectDictionary prepareDateAndObservationListMap(IWDObjectList observations, boolean excludeHRAlarmEntries) {
		
		IPlatformFactory platformFactory			= MobilePlatformFactoryLocator.GetMobilePlatformFactory();
		IStringWDObjectDictionary observationsByDate = platformFactory.CreateStringWDObjectDictionary();
		
		if (observations != null) 
		{
			
			for (int i = 0; i < observations.Count(); i++) {
				
				Observation observation = (Observation)observations.GetItem(i);
				// When the flag is true every observation is cast to BloodPressure, so pass true
				// only for blood pressure lists; entries that carry only heart rate are left out.
				if(excludeHRAlarmEntries)
				{
					BloodPressure bpEntry = (BloodPressure)observation;
					
					if(bpEntry.IsHREntryOnly())
					{
						continue;
					}
				}
				
				// Uses the same "dd MMM yyyy" pattern as getDateKey, so lookups by calendar date
				// match these keys.
				String dateKey 					= PatientGoalDetailsModel.getDate(observation, "dd MMM yyyy");
				IWDObjectList entriesforTheDate = (IWDObjectList)observationsByDate.GetItem(dateKey);
				
				// The first observation of a day creates and registers that day's list; later ones
				// are appended to it.
				if (entriesforTheDate == null) 
				{
					entriesforTheDate 		= platformFactory.CreateWDObjectList();
					observationsByDate.AddItem(dateKey, entriesforTheDate);
				}
				
				entriesforTheDate.AddItem(observation);
			}
		}
		return observationsByDate;
	}
	
	/**
	 * Formats in UTC with zero offset, so callers pass a date already set to midnight UTC to get
	 * the calendar day they mean.
	 */
	public static String getDateKey(IDateTime date) {
		return MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateFormatDataType().FormatDateTime(date,"dd MMM yyyy","UTC", 0);		     
	}
	
	
	/**
	 * Builds a day header: the title comes from the resource id, completion from the
	 * daily-frequency test, and the details line depends on the goal type.
	 */
	public static CalendarDataHeaderViewModel createCalendarDataHeaderViewModel(String dateKey,String textId,IStringWDObjectDictionary observationsByDate,PatientGoalDetailsModel goalModel) {
	    
		CalendarDataHeaderViewModel viewModel =  new CalendarDataHeaderViewModel();		 
	    viewModel.title = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider().GetString(textId);
	        
	    boolean allRequiredEntriesAvailable = areAllRequiredEntriesAvailable(dateKey,observationsByDate,goalModel);
	    viewModel.isCompleteDataAvailable   = allRequiredEntriesAvailable;
	    
	    int goalType = goalModel.patientGoalDetailDto.GoalType;
	    // Goal type 10 takes its details from the selected food type; every other type shows how
	    // many checks are left.
	    if(goalType == 10)
	    {
	    	//message based on the selected food type eg:(veggies only.)
	    	viewModel.details = BgAndBpGoalUtil.getSelectedFoodLogType(goalModel.patientGoalDetailDto.FoodAndDrinksGoalDetails.FoodType,allRequiredEntriesAvailable);
	    }
	    else
	    {
	    	viewModel.details = BgAndBpGoalUtil.getChecksLeftMessage(dateKey,allRequiredEntriesAvailable,GoalCalendarDataProvider.getRemainingEntriesCount(dateKey, observationsByDate,goalModel));
	    }
	    return viewModel;
	}
	
	/**
	 * Daily frequency minus the entries logged that day, with no lower limit: a frequency of 4
	 * gives 3 with one entry, -2 with six entries and 4 with none.
	 */
	public static int getRemainingEntriesCount(String dateKey, IStringWDObjectDictionary observationsByDate,PatientGoalDetailsModel goalModel) 
	{
		IWDObjectList entries 		= (IWDObjectList)observationsByDate.GetItem(dateKey);
		int remainingEntriesCount 	= goalModel.patientGoalDetailDto.GoalFrequency.DailyFrequency;
	    
	    if (entries != null) {	        
	        remainingEntriesCount -= entries.Count();
	    }
	    
	    return remainingEntriesCount;
	}
	
	/**
	 * Returns inactive for dates outside the goal period, 0 for dates inside it that have no
	 * entries, completed when the day meets the daily frequency, and partially complete otherwise.
	 */
	public static int GetDateStatus(IDateTime calendarDate, IStringWDObjectDictionary observationsByDate,PatientGoalDetailsModel goalModel) {
	
		 if (isOutsideGoalPeriod(calendarDate,goalModel)) {
			 return CalendarDateViewModel.DATE_STATUS_INACTIVE_DATE;
	     }
	     
	     int 	  dateStatus = 0;	   
	     String dateKey 	 = getDateKey(PatientGoalDetailsModel.getDateTime12AmInUtc(calendarDate, null, 0));
	     
	     IWDObjectList entries = (IWDObjectList)observationsByDate.GetItem(dateKey);
	     
	     if (entries == null) {
	    	 return dateStatus;
	     }
	     
	     if (areAllRequiredEntriesAvailable(dateKey,observationsByDate,goalModel)) {
	    	 dateStatus = CalendarDateViewModel.DATE_STATUS_COMPLETED_DATE;
	     }else {
	    	 dateStatus = CalendarDateViewModel.DATE_STATUS_PARTIALLY_COMPLETE_DATE;
	     }
	     return dateStatus;
	 }
	    
	/**
	 * A day is complete when its entry count reaches the daily frequency; e.g. a frequency of 3
	 * needs 3 or more entries. A day with no list is never complete, even when the frequency is 0.
	 */
	public static boolean areAllRequiredEntriesAvailable(String dateKey,IStringWDObjectDictionary observationsByDate,PatientGoalDetailsModel goalModel) 
	{
		 IWDObjectList entries = (IWDObjectList)observationsByDate.GetItem(dateKey);
		 if (entries == null) {
			 return false;
		 }		  
		     
		 return (entries.Count() >= goalModel.patientGoalDetailDto.GoalFrequency.DailyFrequency);
	}
	    
	/**
	 * Both ends are included: a date equal to the start or end midnight counts as inside the
	 * period. All three dates are compared as midnight UTC milliseconds.
	 */
	private static boolean isOutsideGoalPeriod(IDateTime calendarDate,PatientGoalDetailsModel goalModel) {
	
		IDateTime date       = PatientGoalDetailsModel.getDateTime12AmInUtc(calendarDate, null, 0);
		IDateTime startDate  = goalModel.getStartDateTimeDateTime12AmInUtc();
	    IDateTime endDate 	= goalModel.getEndDateTimeDateTime12AmInUtc();
	    
	    return ((date.GetTimeInMilliseconds() < startDate.GetTimeInMilliseconds())
	        || (date.GetTimeInMilliseconds() > endDate.GetTimeInMilliseconds()));
	}

	/**
	 * Exactly 3 complete meal plan entries marks the day completed, and 1 or 2 marks it partial.
	 * Any other count, including 0 or more than 3, falls through to the util's active-date status.
	 * The count is computed again for each comparison.
	 */
	public static int GetMealPlanGoalDateStatus(IDateTime calendarDate,PatientGoalDetailsModel goalModel)
	{
	     if(MealPlanGoalUtil.getMealPlanDailyCompleteEntriesCount(calendarDate, goalModel) == 3)
	     {
	    	 return CalendarDateViewModel.DATE_STATUS_COMPLETED_DATE;
	     }
	     else if(MealPlanGoalUtil.getMealPlanDailyCompleteEntriesCount(calendarDate, goalModel) < 3 && MealPlanGoalUtil.getMealPlanDailyCompleteEntriesCount(calendarDate, goalModel) >= 1)
	     {
	    	 return CalendarDateViewModel.DATE_STATUS_PARTIALLY_COMPLETE_DATE;
	     }
	     return MealPlanGoalUtil.getMealPlanActiveDateStatus(calendarDate,goalModel);	     
	}
	
	public static int GetMealPlanCompletedEntriesCount(PatientGoalDetailsModel goalModel){
		
		return MealPlanGoalUtil.getMealPlanCompletedEntriesCount(goalModel);
		
	}
	
	/**
	 * Formats the observation time with the localized "h:mm a" pattern in the observation's own
	 * time zone and offset, not in UTC.
	 */
	public static String prepareCalendarDataEntryViewModelDetailLine1(Observation foodItem) {
        
		IMobilePlatformFactory platformFactory 		= MobilePlatformFactoryLocator.GetMobilePlatformFactory();
		IStringService 		   stringService		= platformFactory.CreateStringService();
        IDateTime 			   observationDateTime 	= foodItem.GetObservationDateTime();
        String 				   formattedTime 		= platformFactory.CreateFormatDataType().FormatDateTime(observationDateTime,AppSupportResource.GetLocalizedDateTimeFormat("h:mm a"),foodItem.GetTimeZoneId(), foodItem.GetTimeZoneOffsetInMinutes());
        
        // Appends " Uhr" only when the app country code is DE and the device uses 24-hour time.
        return (stringService.IsEqual(AppSupportResource.GetCountryCode(),"DE") && platformFactory.IsDeviceTimeFormatIs24Hours()) ? formattedTime + " Uhr"
                : formattedTime;        
	}
}
