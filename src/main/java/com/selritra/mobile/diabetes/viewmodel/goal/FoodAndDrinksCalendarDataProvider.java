/*
 * Supplies a goal calendar with per-day food and drink data for one patient goal. The constructor
 * runs one query for the food entries between the goal's start and end midnights, filtered by the
 * goal's food type, and groups them by a "dd MMM yyyy" date key. Every later call reads that fixed
 * map, so entries logged afterwards only appear in a new instance. Header and entry view models
 * are built the first time a date is asked for and cached per date key, and counting, status and
 * header logic goes to the static helpers of GoalCalendarDataProvider.
 */
package com.selritra.mobile.diabetes.viewmodel.goal;

import com.selritra.domain.diabetes.elog.FoodItem;
import com.selritra.domain.diabetes.elog.Water;
import com.selritra.framework.ICalendarAdapter;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IStringWDObjectDictionary;
import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.IMobilePlatformFactory;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.diabetes.controllers.CalendarWithDataController;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.util.BgAndBpGoalUtil;
import com.selritra.mobile.diabetes.util.LogbookUtils;
import com.selritra.mobile.diabetes.viewmodel.goal.calendar.CalendarDataEntryViewModel;
import com.selritra.mobile.diabetes.viewmodel.goal.calendar.CalendarDataHeaderViewModel;

public class FoodAndDrinksCalendarDataProvider  implements CalendarWithDataController.ICalendarWithDataDataProvider {

	private final PatientGoalDetailsModel	goalModel;
	private static final int 				DAYS_IN_WEEK				= 7;
	/**
	 * Field initializers run before the constructor body, so the two cache dictionaries can be
	 * created from this factory there.
	 */
	private final IMobilePlatformFactory 	platformFactory 			= MobilePlatformFactoryLocator.GetMobilePlatformFactory();	
	/**
	 * Maps a date key to the list of entries logged that day; days with no entries have no key.
	 */
	private final IStringWDObjectDictionary foodEntriesByDate;
	/**
	 * This cache and the next are keyed like foodEntriesByDate and are never cleared, so a value
	 * built for a date is returned unchanged on every later call.
	 */
	private final IStringWDObjectDictionary	headerViewModelsByDate;
	private final IStringWDObjectDictionary	entryViewModelsByDate;
	
	public FoodAndDrinksCalendarDataProvider(PatientGoalDetailsModel goalModel){
		
		this.goalModel 				= goalModel;
		this.foodEntriesByDate 		= loadFoodEntryMap();
		this.headerViewModelsByDate = platformFactory.CreateStringWDObjectDictionary();
		this.entryViewModelsByDate 	= platformFactory.CreateStringWDObjectDictionary();
	}
	

	/**
	 * Adds up the food-and-drinks util's per-day count over every date that has entries; dates
	 * without entries add nothing.
	 */
	public int GetCompletedEntriesCount() {
		return GoalCalendarDataProvider.GetFoodAndDrinksCompletedEntriesCount(foodEntriesByDate, goalModel);
	}
	    
	@Override
	public int GetDateStatus(IDateTime calendarDate) {
		return GoalCalendarDataProvider.GetDateStatus(calendarDate, foodEntriesByDate, goalModel);
	}
	
	/**
	 * Counts completed entries for a zero-based week of the goal, covering the seven UTC days that
	 * start week*7 days after the goal start; e.g. week 2 covers start+14 through start+20 days
	 * inclusive.
	 */
	public int GetCompletedEntriesCountForWeek(int week) 
	{
		ICalendarAdapter calendar 	= platformFactory.CreateCalendarAdapter(goalModel.getStartDateTimeDateTime12AmInUtc(), 
				"UTC", 0);
		
		calendar.AddDaysOfMonth(week * DAYS_IN_WEEK);
		IDateTime weekFirstDate 	= calendar.GetDateTime();
		
		// Adds six more days to the week's first date, which gives the seventh and last day of the
		// week.
		calendar.AddDaysOfMonth(DAYS_IN_WEEK - 1);
		IDateTime weekLastDate 		= calendar.GetDateTime();
		
		return GoalCalendarDataProvider.GetCompletedEntriesCount(weekFirstDate,weekLastDate,foodEntriesByDate,goalModel);
	}
	
	/**
	 * Needs goalModel already assigned, which is why the constructor sets it before calling this
	 * method.
	 */
	private IStringWDObjectDictionary	loadFoodEntryMap() {
	    return GoalCalendarDataProvider.prepareDateAndObservationListMap(
	    		DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().
                GetDiabetesQueryEnricher().
                GetFoodEntryListWithObservationDateTimeBetween(goalModel.getStartDateTimeDateTime12AmInUtc(), 
                													   goalModel.getEndDateTimeDateTime12AmInUtc(),
                													   goalModel.patientGoalDetailDto.FoodAndDrinksGoalDetails.FoodType));
		 
	}
	
	@Override
	public CalendarDataHeaderViewModel GetCalendarDataHeaderViewModel(IDateTime calendarDate) {
		// The calendar date is set to midnight UTC before it is formatted, so any time on that day
		// produces the same key.
		String 						dateKey 	= GoalCalendarDataProvider.getDateKey(PatientGoalDetailsModel.getDateTime12AmInUtc(calendarDate, null, 0));
		CalendarDataHeaderViewModel viewModel 	= (CalendarDataHeaderViewModel)headerViewModelsByDate.GetItem(dateKey);
		
		if(viewModel != null){
			return viewModel;
		}

		viewModel = GoalCalendarDataProvider.createCalendarDataHeaderViewModel(dateKey, "global_label_FOOD", foodEntriesByDate,goalModel);
		headerViewModelsByDate.AddItem(dateKey, viewModel);
		return viewModel;
	}
	
	@Override
	public IWDObjectList GetCalendarDataEntryViewModelList(IDateTime calendarDate) {		
		String 			dateKey 	= GoalCalendarDataProvider.getDateKey(PatientGoalDetailsModel.getDateTime12AmInUtc(calendarDate, null, 0));
		IWDObjectList 	viewModels 	= (IWDObjectList)entryViewModelsByDate.GetItem(dateKey);
		
		if(viewModels != null){
			return viewModels;
		}

		// buildEntryViewModels returns an empty list rather than null, so days without entries are
		// cached too and are not rebuilt.
		viewModels = buildEntryViewModels(dateKey);
		
		entryViewModelsByDate.AddItem(dateKey, viewModels); 		
		return viewModels;		
	}

	/**
	 * Turns one day's entries into display rows; a date with no entries gives an empty list.
	 */
	private IWDObjectList buildEntryViewModels(String dateKey) 
	{
		IWDObjectList viewModels= platformFactory.CreateWDObjectList();
		IWDObjectList entries 	= (IWDObjectList)foodEntriesByDate.GetItem(dateKey);
		
		if (entries != null) 
		{
			// In this branch every entry of the day is cast to Water, so the day's list must hold
			// only water entries.
			if (goalModel.patientGoalDetailDto.FoodAndDrinksGoalDetails.FoodType == 6)//water
			{
				for (int i = 0; i < entries.Count(); i++) {
						
					Water waterEntry = (Water) entries.GetItem(i);
					
					// Water rows show the water label, the water quantity as the number, the
					// servings label and a fixed text made of 8 and the water unit label.
					String recipeName 			= LogbookUtils.GetString("FoodDiaryView_label_Water");
					int    calories 			= waterEntry.GetWaterQuantity();
					String value 				= LogbookUtils.GetString("global_label_servings");
					String servingsValue 		= (8) + " "
							+ LogbookUtils.GetString("global_label_WATER_UNIT");
	
					viewModels.AddItem(new CalendarDataEntryViewModel(calories,value,servingsValue,recipeName));
				}
	
				
			}		
			else{
				
				// FoodItem entries are added in list order, and when the last index is reached a
				// second pass appends every Water entry, so water rows always follow all food
				// rows; e.g. [water, A, B] gives rows [A, B, water]. Entries of any other type are
				// skipped.
				for (int i = 0; i < entries.Count(); i++) {
					
					if(entries.GetItem(i) instanceof FoodItem)
					{
						FoodItem foodEntry = (FoodItem)entries.GetItem(i);
		
						String recipeName 			= BgAndBpGoalUtil.getSelectedFoodTypeBasedActivityType(foodEntry);
						// Calories per serving times servings consumed, with any fraction cut off;
						// e.g. 95 calories over 1.5 servings gives 142.
						int 	calories 			= (int)(foodEntry.GetCalories() * foodEntry.GetServingsConsumed());
						String value 				= LogbookUtils.GetString("FoodDiaryView_label_CALORIES");
						String servingsValue 		= GoalCalendarDataProvider.prepareCalendarDataEntryViewModelDetailLine1(foodEntry);
		
						viewModels.AddItem(new CalendarDataEntryViewModel(calories,value,servingsValue,recipeName));
					}
					
				// This check is inside the outer loop, so the water pass runs exactly once, after
				// the last entry has been handled.
				if(i == entries.Count() - 1){
					for (int j = 0; j < entries.Count(); j++) {
							
						if(entries.GetItem(j) instanceof Water)
						{
							Water waterEntry = (Water) entries.GetItem(j);
							
							String recipeName 			= LogbookUtils.GetString("FoodDiaryView_label_Water");
							int    calories 			= waterEntry.GetWaterQuantity();
							String value 				= LogbookUtils.GetString("global_label_servings");
							String servingsValue 		= (8) + " "
									+ LogbookUtils.GetString("global_label_WATER_UNIT");
			
							viewModels.AddItem(new CalendarDataEntryViewModel(calories,value,servingsValue,recipeName));
						}
						
					}
				}
					
			}
		}
		}
		return viewModels;
	}

	/**
	 * The index is a position in the day's list as it was grouped at load time, not in the
	 * reordered rows; the date must have entries and the index must be in range.
	 */
	public IWDObject GetFoodAndDrinksEntry(IDateTime calendarDate, int index) {
		String dateKey = GoalCalendarDataProvider.getDateKey(PatientGoalDetailsModel.getDateTime12AmInUtc(calendarDate, null, 0));
		return ((IWDObjectList)foodEntriesByDate.GetItem(dateKey)).GetItem(index);
	}

	/**
	 * Does the same lookup as GetFoodAndDrinksEntry but casts the result to Water, so the entry at
	 * that index must be a Water.
	 */
	public Water GetWaterEntry(IDateTime calendarDate, int index) {
		String dateKey = GoalCalendarDataProvider.getDateKey(PatientGoalDetailsModel.getDateTime12AmInUtc(calendarDate, null, 0));
		return (Water)((IWDObjectList)foodEntriesByDate.GetItem(dateKey)).GetItem(index);
	}
}
