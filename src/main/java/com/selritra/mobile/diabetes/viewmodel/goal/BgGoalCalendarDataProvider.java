/*
 * Supplies blood-glucose data to a goal calendar view. At construction it loads the blood-glucose
 * entries between the goal's start and end dates once and groups them by day key; each lookup
 * converts the requested date with getDateTime12AmInUtc and getDateKey so it reaches the same
 * bucket the grouping used. Header and entry view models are built lazily per day and cached,
 * while counts and day status are delegated to GoalCalendarDataProvider with the same grouped
 * entries.
 */
package com.selritra.mobile.diabetes.viewmodel.goal;

import com.selritra.domain.diabetes.elog.BloodGlucose;
import com.selritra.framework.ICalendarAdapter;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IStringWDObjectDictionary;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.IMobilePlatformFactory;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.diabetes.controllers.CalendarWithDataController;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.viewmodel.goal.calendar.CalendarDataEntryViewModel;
import com.selritra.mobile.diabetes.viewmodel.goal.calendar.CalendarDataHeaderViewModel;

public class BgGoalCalendarDataProvider implements
		CalendarWithDataController.ICalendarWithDataDataProvider {
	private static final int DAYS_IN_WEEK = 7;
	private final PatientGoalDetailsModel goalDetails;
	/**
	 * Day key to list of BloodGlucose entries, fixed after construction, so entries saved later do
	 * not appear until a new provider is created.
	 */
	private final IStringWDObjectDictionary bgEntriesByDate;
	/**
	 * Per-day caches filled on first request, so each day's header and rows are built at most
	 * once.
	 */
	private final IStringWDObjectDictionary headerViewModelsByDate;
	private final IStringWDObjectDictionary entryViewModelsByDate;
	private final IMobilePlatformFactory platformFactory = MobilePlatformFactoryLocator
			.GetMobilePlatformFactory();

	public BgGoalCalendarDataProvider(PatientGoalDetailsModel goalDetails) {
		this.goalDetails = goalDetails;
		// goalDetails must be assigned before this call, since building the map reads the goal's
		// start and end dates.
		bgEntriesByDate = buildBgEntriesByDate();
		headerViewModelsByDate = platformFactory
				.CreateStringWDObjectDictionary();
		entryViewModelsByDate = platformFactory.CreateStringWDObjectDictionary();
	}

	/**
	 * Turns each stored reading for the day into a row with the formatted value, unit, a detail
	 * line from GoalCalendarDataProvider and the activity type label; a day without readings gives
	 * an empty list rather than null.
	 */
	private IWDObjectList buildCalendarDataEntryViewModels(String dateKey) {
		IWDObjectList calendarDataEntryViewModels = platformFactory
				.CreateWDObjectList();
		IWDObjectList bgEntries = (IWDObjectList) bgEntriesByDate
				.GetItem(dateKey);
		if (bgEntries != null) {
			for (int j = 0; j < bgEntries.Count(); j++) {
				BloodGlucose bg = (BloodGlucose) bgEntries.GetItem(j);
				String bgValue = AppSupportResource.GetBloodGlucose(bg
						.GetBloodGlucose(), bg.GetBgCode());
				String unit = AppSupportResource.GetBgUnit();
				String detail1 = GoalCalendarDataProvider
						.prepareCalendarDataEntryViewModelDetailLine1(bg);
				String detail2 = DataAccessObjectFactoryLocator
						.getDataAccessObjectFactory().getActivityTypeDAO()
						.GetActivityTypeLabel(bg.GetActivityTypeId());
				CalendarDataEntryViewModel calendarDataEntryViewModel = new CalendarDataEntryViewModel(
						bgValue, unit, detail1, detail2, null, bg);
				calendarDataEntryViewModels.AddItem(calendarDataEntryViewModel);
			}
		}
		return calendarDataEntryViewModels;
	}

	private IStringWDObjectDictionary buildBgEntriesByDate() {
		IStringWDObjectDictionary entries = GoalCalendarDataProvider
				.prepareDateAndObservationListMap(DiabetesQueuryEnricherFactoryLocator
						.GetDiabetesQueryEnricherFactory()
						.GetDiabetesQueryEnricher()
						.GetBGEntryListWithObservationDateTimeBetween(0L, goalDetails
								.getStartDateTimeDateTime12AmInUtc(), goalDetails
								.getEndDateTimeDateTime12AmInUtc()));
		return entries;
	}

	/**
	 * The index follows the same order as the rows from GetCalendarDataEntryViewModelList; a date
	 * with no readings has no list, so callers must ask only for rows that exist.
	 */
	public BloodGlucose GetBgEntry(IDateTime date, int index) {
		IDateTime date12Am = PatientGoalDetailsModel.getDateTime12AmInUtc(date,
				null, 0);
		String dateKey = GoalCalendarDataProvider.getDateKey(date12Am);
		IWDObjectList bgList = (IWDObjectList) bgEntriesByDate.GetItem(dateKey);
		BloodGlucose bgEntry = (BloodGlucose) bgList.GetItem(index);
		return bgEntry;
	}

	@Override
	public IWDObjectList GetCalendarDataEntryViewModelList(IDateTime date) {
		IDateTime date12Am = PatientGoalDetailsModel.getDateTime12AmInUtc(date,
				null, 0);
		String dateKey = GoalCalendarDataProvider.getDateKey(date12Am);
		IWDObjectList calendarDataEntryViewModels = (IWDObjectList) entryViewModelsByDate
				.GetItem(dateKey);
		// The empty list for a day without readings is cached too, so that day is not rebuilt on
		// every call.
		if (calendarDataEntryViewModels == null) {
			calendarDataEntryViewModels = buildCalendarDataEntryViewModels(dateKey);
			entryViewModelsByDate.AddItem(dateKey,
					calendarDataEntryViewModels);
		}
		return calendarDataEntryViewModels;
	}

	@Override
	public CalendarDataHeaderViewModel GetCalendarDataHeaderViewModel(
			IDateTime date) {
		IDateTime date12Am = PatientGoalDetailsModel.getDateTime12AmInUtc(date,
				null, 0);
		String dateKey = GoalCalendarDataProvider.getDateKey(date12Am);
		CalendarDataHeaderViewModel calendarDataHeaderViewModel = (CalendarDataHeaderViewModel) headerViewModelsByDate
				.GetItem(dateKey);
		if (calendarDataHeaderViewModel == null) {
			calendarDataHeaderViewModel = GoalCalendarDataProvider
					.createCalendarDataHeaderViewModel(dateKey,
							"LBL_BLOOD_GLUCOSE", bgEntriesByDate, goalDetails);
			headerViewModelsByDate.AddItem(dateKey,
					calendarDataHeaderViewModel);
		}
		return calendarDataHeaderViewModel;
	}

	public int GetCompletedEntriesCount() {
		return GoalCalendarDataProvider.GetCompletedEntriesCount(
				bgEntriesByDate, goalDetails);
	}

	/**
	 * Week 0 spans the start date through six days later, inclusive; week 2 spans start plus 14
	 * through start plus 20 days, counted in UTC.
	 */
	public int GetCompletedEntriesCountForWeek(int week) {
		ICalendarAdapter calendar = platformFactory.CreateCalendarAdapter(
				goalDetails.getStartDateTimeDateTime12AmInUtc(), "UTC", 0);
		calendar.AddDaysOfMonth(week * DAYS_IN_WEEK);
		IDateTime weekStartDate = calendar.GetDateTime();
		calendar.AddDaysOfMonth(DAYS_IN_WEEK - 1);
		IDateTime weekEndDate = calendar.GetDateTime();
		return GoalCalendarDataProvider.GetCompletedEntriesCount(weekStartDate,
				weekEndDate, bgEntriesByDate, goalDetails);
	}

	@Override
	public int GetDateStatus(IDateTime date) {
		return GoalCalendarDataProvider.GetDateStatus(date, bgEntriesByDate,
				goalDetails);
	}
}
