/*
 * Supplies a goal calendar with blood pressure data for the goal's date range. The constructor
 * queries readings once, between the goal's start and end dates (each at 12 AM UTC). It groups
 * them by date key into an all-readings dictionary and a completed-readings dictionary. Entry view
 * models are built per date from all readings, while headers, completion counts and date status
 * use completed readings only. Most grouping, keying and counting is delegated to
 * GoalCalendarDataProvider. Every lookup first normalises the incoming date to 12 AM UTC so it
 * hits the same key the grouping produced.
 */
package com.selritra.mobile.diabetes.viewmodel.goal;

import com.selritra.domain.bloodpressure.elog.BloodPressure;
import com.selritra.framework.ICalendarAdapter;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IResourceProvider;
import com.selritra.framework.IStringService;
import com.selritra.framework.IStringWDObjectDictionary;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.bloodpressure.sync.BPQueuryEnricherFactoryLocator;
import com.selritra.mobile.core.IMobilePlatformFactory;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.diabetes.controllers.CalendarWithDataController;
import com.selritra.mobile.diabetes.viewmodel.goal.calendar.CalendarDataEntryViewModel;
import com.selritra.mobile.diabetes.viewmodel.goal.calendar.CalendarDataHeaderViewModel;

public class BpGoalCalendarDataProvider implements CalendarWithDataController.ICalendarWithDataDataProvider {
	
	private static final int DAYS_IN_WEEK = 7;
	private final IMobilePlatformFactory platformFactory;
    private final PatientGoalDetailsModel goalDetailsModel;
    /**
     * Readings are loaded once, so these maps and the caches below reflect data as of
     * construction; a new provider is needed to see later entries.
     */
    private IStringWDObjectDictionary bpEntriesByDate;
    /**
     * Completed subset built by prepareDateAndObservationListMap with the true flag; headers,
     * counts and date status read only this map.
     */
    private IStringWDObjectDictionary completedBpEntriesByDate;
    /**
     * Lazy per-date caches, filled on first request and never cleared.
     */
    private final IStringWDObjectDictionary headerViewModelsByDate;
    private final IStringWDObjectDictionary entryViewModelsByDate;
    
    public BpGoalCalendarDataProvider(final PatientGoalDetailsModel goalDetailsModel) {
        platformFactory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();
    
    	this.goalDetailsModel = goalDetailsModel;
    	// Must run after goalDetailsModel is assigned, since the query reads its start and end
    	// dates.
    	loadBpEntries();
    	headerViewModelsByDate = platformFactory.CreateStringWDObjectDictionary();
    	entryViewModelsByDate = platformFactory.CreateStringWDObjectDictionary();
	}
	
    private IWDObjectList createCalendarDataEntryViewModelList(final String date) {
        final IStringService stringService = platformFactory.CreateStringService();
        final IResourceProvider resourceProvider = platformFactory.GetResourceProvider();
        final IWDObjectList calendarDataEntryViewModelList = platformFactory.CreateWDObjectList();
        // A date with no readings has no list, so the loop is skipped and an empty list is
        // returned.
        final IWDObjectList bpEntries = (IWDObjectList) bpEntriesByDate.GetItem(date);
        if (bpEntries != null) {
            for (int i = 0; i < bpEntries.Count(); i++) {
                final BloodPressure bloodPressure = (BloodPressure) bpEntries.GetItem(i);
                // Top text is systolic over diastolic, e.g. 120 and 80 give "120/80".
                final String calendarDataEntryTopText = stringService
                        .GetStringValueOfInt(bloodPressure.GetSystolic())
                        + "/"
                        + stringService.GetStringValueOfInt(bloodPressure.GetDiastolic());
                final String calendarDataEntryBottomText = resourceProvider.GetString("BPEntryView_BLOOD_PRESSURE_UNIT");
                final String calendarDataEntryLeftLabel = GoalCalendarDataProvider.prepareCalendarDataEntryViewModelDetailLine1(bloodPressure);
                // Measurement type 1 gets the self-measured label and 2 the HCP-measured label;
                // any other value leaves the right label null.
                String calendarDataEntryRightLabel = null;
                if(bloodPressure.GetMeasurementType() == 1) {
                	calendarDataEntryRightLabel = resourceProvider.GetString("BP_ENTRY_MEASUREMENT_TYPE_SELF_MEASURED");	
                }
                else if(bloodPressure.GetMeasurementType() == 2) {
                	calendarDataEntryRightLabel = resourceProvider.GetString("BP_ENTRY_MEASUREMENT_TYPE_HCP_MEASURED"); 
                }
                // The view model carries the BloodPressure object itself alongside its text.
                final CalendarDataEntryViewModel calendarDataEntryViewModel = new CalendarDataEntryViewModel(calendarDataEntryTopText,
                		calendarDataEntryBottomText, calendarDataEntryLeftLabel, calendarDataEntryRightLabel, bloodPressure, null);
                calendarDataEntryViewModelList.AddItem(calendarDataEntryViewModel);
            }
        }
        return calendarDataEntryViewModelList;
    }
	
    private void loadBpEntries() {
        final IWDObjectList bpEntries = BPQueuryEnricherFactoryLocator.GetBPQueryEnricherFactory().GetBPQueryEnricher()
        		.GetBpEntryListWithObservationDateTimeBetween(
        		goalDetailsModel.getStartDateTimeDateTime12AmInUtc(),
        		goalDetailsModel.getEndDateTimeDateTime12AmInUtc());
        bpEntriesByDate = GoalCalendarDataProvider.prepareDateAndObservationListMap(bpEntries);
        completedBpEntriesByDate = GoalCalendarDataProvider.prepareDateAndObservationListMap(bpEntries, true);
    }
    
    /**
     * Returns the reading at entryIndex on calendarDate; callers must pass a date that has
     * readings and an index below its count, since a date without readings yields a null list
     * here.
     */
    public BloodPressure GetBpEntry(final IDateTime calendarDate, final int entryIndex) {
    	final String date = GoalCalendarDataProvider.getDateKey(PatientGoalDetailsModel.getDateTime12AmInUtc(calendarDate, null, 0));
        return (BloodPressure) ((IWDObjectList) bpEntriesByDate.GetItem(date)).GetItem(entryIndex);
	}

	@Override
	public IWDObjectList GetCalendarDataEntryViewModelList(final IDateTime calendarDate) {
        final String entryDate = GoalCalendarDataProvider.getDateKey(PatientGoalDetailsModel.getDateTime12AmInUtc(calendarDate, null, 0));
        // An empty list is cached too, so dates without readings are not rebuilt on later calls.
        IWDObjectList calendarDataEntryViewModelList = (IWDObjectList) entryViewModelsByDate.GetItem(entryDate);
        if (calendarDataEntryViewModelList != null) {
            return calendarDataEntryViewModelList;
        }
        calendarDataEntryViewModelList = createCalendarDataEntryViewModelList(entryDate);
        entryViewModelsByDate.AddItem(entryDate, calendarDataEntryViewModelList);
		return calendarDataEntryViewModelList;
	}

	@Override
	public CalendarDataHeaderViewModel GetCalendarDataHeaderViewModel(final IDateTime calendarDate) {
        final String headerDate = GoalCalendarDataProvider.getDateKey(PatientGoalDetailsModel.getDateTime12AmInUtc(calendarDate, null, 0));
        CalendarDataHeaderViewModel calendarDataHeaderViewModel = (CalendarDataHeaderViewModel) headerViewModelsByDate.GetItem(headerDate);
        if (calendarDataHeaderViewModel != null) {
            return calendarDataHeaderViewModel;
        }
        // Header text uses the "global_label_BP" resource key, and completion is judged from
        // completedBpEntriesByDate.
        calendarDataHeaderViewModel = GoalCalendarDataProvider.
        		createCalendarDataHeaderViewModel(headerDate, "global_label_BP", completedBpEntriesByDate, goalDetailsModel);
        headerViewModelsByDate.AddItem(headerDate, calendarDataHeaderViewModel);
		return calendarDataHeaderViewModel;
	}

	public int GetCompletedEntriesCount() {
		return GoalCalendarDataProvider.GetCompletedEntriesCount(completedBpEntriesByDate, goalDetailsModel);
	}

	/**
	 * weekOfGoal is zero-based from the goal start: the calendar moves forward weekOfGoal × 7 days
	 * for the start, then 6 more for the end, so week 1 runs from day 7 to day 13 after the start
	 * date.
	 */
	public int GetCompletedEntriesCountForWeek(final int weekOfGoal) {
		final ICalendarAdapter calendarAdapter = platformFactory.CreateCalendarAdapter(
        		goalDetailsModel.getStartDateTimeDateTime12AmInUtc(), "UTC", 0);
        calendarAdapter.AddDaysOfMonth(weekOfGoal * DAYS_IN_WEEK);
        final IDateTime startDate = calendarAdapter.GetDateTime();
        calendarAdapter.AddDaysOfMonth(DAYS_IN_WEEK - 1);
        final IDateTime endDate = calendarAdapter.GetDateTime();
        return GoalCalendarDataProvider.GetCompletedEntriesCount(startDate, endDate, completedBpEntriesByDate, goalDetailsModel);
	}

	@Override
	public int GetDateStatus(final IDateTime calendarDate) {
		return GoalCalendarDataProvider.GetDateStatus(calendarDate, completedBpEntriesByDate, goalDetailsModel);
	}
}
