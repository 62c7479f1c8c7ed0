/*
 * Builds the blood-glucose summary screen. On view load it fills the period filter, draws a line
 * chart from the entries held by the shared LogbookChartListController, and produces average rows
 * for the period that controller has selected. buildAverageRows walks the fixed activityTypeIds
 * list, and for each row createAverageModel queries readings from the period start to today,
 * averages them with averageBG and colours the result against the target slab in bgTargets. The
 * constructor calls OnCreate, which sets today, bgTargets and activityTypeIds before OnViewLoaded
 * uses them, and OnDestroy clears them again.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.domain.diabetes.elog.BGSlab;
import com.selritra.domain.diabetes.elog.BGTargetContainer;
import com.selritra.domain.diabetes.elog.datareader.DiabetesDataReaderFactoryLocator;
import com.selritra.framework.ICalendarAdapter;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IFormatDataType;
import com.selritra.framework.IIntList;
import com.selritra.framework.IMutableString;
import com.selritra.framework.IResourceProvider;
import com.selritra.framework.IStringList;
import com.selritra.framework.IStringService;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.dtos.BgEntryDTO;
import com.selritra.mobile.diabetes.sync.manualdaos.ActivityTypeDAO;
import com.selritra.mobile.diabetes.viewmodel.LogbookBGAverageModel;
import com.selritra.mobile.diabetes.viewmodel.graphs.LogbookBgLineChartModel;
import com.selritra.mobile.diabetes.views.ILogbookBgAverageView;

public class LogbookBGAverageController extends Presenter {

	public static final String TAG = "LogbookBGAverageController";

	private ILogbookBgAverageView view;
	/**
	 * Captured once in OnCreate and used as the end of every averaging period and of the week
	 * title, so a screen left open past midnight keeps the earlier day.
	 */
	private IDateTime today;
	private IStringList filterList;
	private IIntList activityTypeIds;
	/**
	 * Created once in OnCreate and only appended to by buildAverageRows; this is the list handed
	 * to the view.
	 */
	private IWDObjectList averageList;
	private IStringService stringService;
	private IResourceProvider resourceProvider;
	/**
	 * Target ranges read once in OnCreate; range labels, slab lookups and row colours all come
	 * from here.
	 */
	private BGTargetContainer bgTargets;
	private final LogbookChartListController chartListController;
	private String weekTitle;

	/**
	 * Item order lines up with the cases of getDateForFilter: the first label added is position 0
	 * and the last is position 3.
	 */
	private void populateFilterList() {
		filterList = mMobilePlatformFactory.CreateStringList();
		filterList
				.AddItem(resourceProvider
						.GetString("Logbook_Overview_Trends_LBL_SEVEN_DAYS"));
		filterList
				.AddItem(resourceProvider
						.GetString("Logbook_Overview_Trends_LBL_FOURTEEN_DAYS"));
		filterList
				.AddItem(resourceProvider
						.GetString("Logbook_Overview_Trends_LBL_TWENTYONE_DAYS"));
		filterList
				.AddItem(resourceProvider
						.GetString("Logbook_Overview_Trends_LBL_THIRTY_DAYS"));
		view.ShowAverageFilterList(filterList);
	}

	/**
	 * The row count follows from the twelve ids in activityTypeIds. Without pregnancy details
	 * there are 12 rows. With them, ids 2, 4 and 6 each give a 1 hr row and a 2 hr row, so there
	 * are 15. Rows are appended to averageList in activityTypeIds order.
	 */
	private void buildAverageRows(int selectedFilterPosition) {
		ActivityTypeDAO activityTypeDAO = DataAccessObjectFactoryLocator
				.getDataAccessObjectFactory().getActivityTypeDAO();

		boolean isPregnancyDetailsAvailable;

		// After-meal rows are split only when the patient record carries pregnancy details.
		if (DiabetesQueuryEnricherFactoryLocator
				.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher()
				.GetPatient().PregnancyDetails != null) {
			isPregnancyDetailsAvailable = true;
		} else {
			isPregnancyDetailsAvailable = false;
		}

		IDateTime weekStartDay = getDateForFilter(selectedFilterPosition);
		// Sets weekTitle as a side effect; OnViewLoaded reads it right after this method returns.
		updateWeekTitle(weekStartDay);
		for (int i = 0; i < activityTypeIds.Count(); i++) {
			IMutableString chartLabel = MobilePlatformFactoryLocator
					.GetMobilePlatformFactory().CreateMutableString();
			chartLabel.AppendString(activityTypeDAO
					.GetActivityTypeLabel(activityTypeIds.GetItem(i)));
			if (isPregnancyDetailsAvailable
					&& hasAfterMealReading(activityTypeIds.GetItem(i))) {
				averageList.AddItem(createAverageModel(i, weekStartDay,
						chartLabel.AppendString(" (1 hr)").ReturnString(),
						1));
				// AppendString changed chartLabel in place, so the plain label is restored before
				// the 2 hr suffix is added; without this the second row would read "... (1 hr) (2
				// hr)".
				chartLabel.SetMutableString(activityTypeDAO
						.GetActivityTypeLabel(activityTypeIds.GetItem(i)));
				averageList.AddItem(createAverageModel(i, weekStartDay,
						chartLabel.AppendString(" (2 hr)").ReturnString(),
						2));
			} else {
				// Rows that are not split pass time slot 0 to createAverageModel for the range,
				// reading and slab lookups.
				averageList.AddItem(createAverageModel(i, weekStartDay,
						chartLabel.ReturnString(), 0));
			}
		}
	}

	// Activity type ids shown as rows of the average list, in display order
	private void populateActivityTypeIds() {
		activityTypeIds = mMobilePlatformFactory.CreateIntList();
		activityTypeIds.AddItem(14);
		activityTypeIds.AddItem(1);
		activityTypeIds.AddItem(2);
		activityTypeIds.AddItem(3);
		activityTypeIds.AddItem(4);
		activityTypeIds.AddItem(5);
		activityTypeIds.AddItem(6);
		activityTypeIds.AddItem(7);
		activityTypeIds.AddItem(8);
		activityTypeIds.AddItem(9);
		activityTypeIds.AddItem(12);
		activityTypeIds.AddItem(31);
	}

	/**
	 * Both ends use the "MMM_d" pattern from the string resources in UTC and are joined as "from -
	 * to", with today as the end.
	 */
	private void updateWeekTitle(IDateTime fromDateTime) {
		IFormatDataType formatDataType = mMobilePlatformFactory
				.CreateFormatDataType();
		String fromDateString = formatDataType.FormatDateTime(fromDateTime,
				GetString("MMM_d"), "UTC", 0);
		String toDateString = formatDataType.FormatDateTime(today,
				GetString("MMM_d"), "UTC", 0);
		weekTitle = mMobilePlatformFactory.CreateMutableString()
				.AppendString(fromDateString).AppendString(" - ")
				.AppendString(toDateString).ReturnString();
	}

	private IWDObjectList getBGListBetweenDates(IDateTime startDate,
			IDateTime endDate, int activityTypeId) {
		return DiabetesQueuryEnricherFactoryLocator
				.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher()
				.GetBGListBetweenDatesForReadingTypeId(startDate, endDate,
						activityTypeId);
	}

	private IWDObjectList getBGListBetweenDatesAfterMeals(IDateTime startDate,
			IDateTime endDate, int activityTypeId, int afterMealTimeSlot) {
		return DiabetesQueuryEnricherFactoryLocator
				.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher()
				.GetBGListBetweenDatesForReadingTypeIdWithAfterMeals(startDate,
						endDate, activityTypeId, afterMealTimeSlot);
	}

	/**
	 * Sums BGValue over every entry, divides by the count and rounds to the nearest whole value.
	 * For example, readings of 100, 102 and 105 give 307 / 3 = 102.33, which is returned as 102. A
	 * null or empty list returns 0.0, which createAverageModel reads as no readings. Each item
	 * must be a BgEntryDTO, or the cast fails.
	 */
	private double averageBG(IWDObjectList bgList) {
		double bgAverage = 0.0;
		if (bgList != null) {
			int bgCount = bgList.Count();
			if (bgCount > 0) {
				for (int i = 0; i < bgCount; i++) {
					BgEntryDTO bgEntry = ((BgEntryDTO) bgList.GetItem(i));
					bgAverage += bgEntry.BGValue;
				}
				IFormatDataType dataFormate = mMobilePlatformFactory
						.CreateFormatDataType();
				bgAverage = dataFormate.RoundOffToNearestLong(bgAverage
						/ bgCount);
			}
		}
		return bgAverage;
	}

	private String getTargetRangeLabel(int activityTypeId) {
		BGSlab targetRange = bgTargets
				.GetBgTargetsForActivityTypeId(activityTypeId)
				.GetBGSlabForSectionId(4);
		IMutableString targetRangeLabel = mMobilePlatformFactory
				.CreateMutableString();
		IFormatDataType formatDataType = mMobilePlatformFactory
				.CreateFormatDataType();
		double upperTargetValue = formatDataType.GetFloorInDouble(targetRange
				.GetUpperLimit());
		String lowerTargetStr = AppSupportResource
				.GetBloodGlucose(
						targetRange.GetLowerLimit(),
						(short) 0);
		String upperTargetStr = AppSupportResource
				.GetBloodGlucose(
						upperTargetValue,
						(short) 0);
		targetRangeLabel.AppendString(lowerTargetStr).AppendChar('-')
				.AppendString(upperTargetStr);

		return targetRangeLabel.ReturnString();
	}

	/**
	 * Scans the section 4 slabs of the activity type and uses the first one whose after-meal slot
	 * equals afterMealTimeSlot. The upper limit is floored before formatting, and the label reads
	 * "lower-upper". If no slab matches, the result is an empty string.
	 */
	private String getAfterMealRangeLabel(int activityTypeId,
			int afterMealTimeSlot) {
		IWDObjectList targetRangeList = bgTargets
				.GetBgTargetsForActivityTypeId(activityTypeId)
				.GetBGSlabForSectionList(4);
		IMutableString targetRangeLabel = mMobilePlatformFactory
				.CreateMutableString();
		IFormatDataType formatDataType = mMobilePlatformFactory
				.CreateFormatDataType();

		for (int i = 0; i < targetRangeList.Count(); i++) {
			BGSlab bgSlab = (BGSlab) targetRangeList.GetItem(i);
			if (bgSlab.getAfterMealTimeSlot() == afterMealTimeSlot) {
				double upperTargetValue = formatDataType
						.GetFloorInDouble(bgSlab.GetUpperLimit());
				String lowerTargetStr = AppSupportResource
						.GetBloodGlucose(
								bgSlab.GetLowerLimit(),
								(short) 0);
				String upperTargetStr = AppSupportResource
						.GetBloodGlucose(
								upperTargetValue,
								(short) 0);
				targetRangeLabel.AppendString(lowerTargetStr).AppendChar('-')
						.AppendString(upperTargetStr);
				break;
			}

		}

		return targetRangeLabel.ReturnString();
	}

	private BGSlab getBGSlabForSection(int activityTypeId, int sectionId) {
		return bgTargets.GetBgTargetsForActivityTypeId(activityTypeId)
				.GetBGSlabForSectionId(sectionId);
	}

	private BGSlab getBGSlabForSectionAfterMeal(int activityTypeId,
			int sectionId, int afterMealTimeSlot) {
		return bgTargets
				.GetBgTargetsForActivityTypeId(activityTypeId)
				.GetBGSlabForSectionIdWithAfterMealTimeSlot(sectionId,
						afterMealTimeSlot);
	}

	/**
	 * position indexes activityTypeIds, and timeSlot is 0 for a plain row or 1 or 2 for an
	 * after-meal row. The same slot drives the range label, the reading query and the slab used
	 * for colouring.
	 */
	private LogbookBGAverageModel createAverageModel(int position,
			IDateTime weekStartDay, String averageLabel, int timeSlot) {
		String targetRangeLabel = getAfterMealRangeLabel(
				activityTypeIds.GetItem(position), timeSlot);
		IWDObjectList bgList = getBGListBetweenDatesAfterMeals(weekStartDay,
				today, activityTypeIds.GetItem(position), timeSlot);
		String bgAverageLevel = "";
		String bgAverageCount = "";

		double bgAverage = averageBG(bgList);
		BGSlab bgRangeForSection = getBGSlabForSectionAfterMeal(
				activityTypeIds.GetItem(position),
				4, timeSlot);
		String bgAverageBackgroundColor = "";
		// An average of 0 means no readings, so the colour stays empty and the level shows "---".
		// Limits are inclusive: with a slab of 70 to 130, an average of 130 is in target, 69 is
		// low and 131 is high.
		if (bgAverage != 0) {
			if (bgAverage >= bgRangeForSection.GetLowerLimit()
					&& bgAverage <= bgRangeForSection.GetUpperLimit()) {
				bgAverageBackgroundColor = GetString("bg_in_target_color");
			} else if (bgAverage < bgRangeForSection.GetLowerLimit()) {
				bgAverageBackgroundColor = GetString("bg_low_color");
			} else if (bgAverage > bgRangeForSection.GetUpperLimit()) {
				bgAverageBackgroundColor = GetString("bg_high_color");
			}
		}

		bgAverageLevel = bgAverage == 0 ? "---" : AppSupportResource
				.GetBloodGlucose(
						bgAverage,
						(short) 0);
		// A null list shows "0"; otherwise this is the number of readings that went into the
		// average.
		bgAverageCount = bgList == null ? "0" : stringService
				.GetStringValueOfInt(bgList.Count());
		LogbookBGAverageModel average = new LogbookBGAverageModel(averageLabel,
				targetRangeLabel, bgAverageLevel, bgAverageCount,
				bgAverageBackgroundColor);
		return average;
	}

	/**
	 * Moves back from today by one day less than the period length, so today counts as a day.
	 * Position 0 goes back 6 days for a 7-day window, and position 3 goes back 29 days for 30
	 * days. Any other position leaves the start at today. The time of day is dropped from the
	 * result.
	 */
	private IDateTime getDateForFilter(int position) {
		ICalendarAdapter calendarAdapter = mMobilePlatformFactory
				.CreateCalendarAdapter(today, null, 0);
		switch (position) {
		case 0:
			calendarAdapter.AddDaysOfMonth(-6);
			break;
		case 1:
			calendarAdapter.AddDaysOfMonth(-13);
			break;
		case 2:
			calendarAdapter.AddDaysOfMonth(-20);
			break;
		case 3:
			calendarAdapter.AddDaysOfMonth(-29);
			break;
		}
		return calendarAdapter.GetDateWithOutTime();
	}

	// Activity types that get separate 1 hr and 2 hr after-meal rows
	private boolean hasAfterMealReading(int activityTypeId) {
		boolean isAfterMealActivity = false;
		if (activityTypeId == 6
				|| activityTypeId == 2
				|| activityTypeId == 4) {
			isAfterMealActivity = true;
		}

		return isAfterMealActivity;
	}

	/**
	 * The chart and its subtitle both come from chartListController.GetEntriesFromPieChart(), so
	 * the count in the subtitle, such as "<summary> 42 <readings>", matches the plotted entries.
	 * The last constructor flag is true only when the patient's IsCGMConnected equals 1.
	 */
	private void loadChart() {
		boolean isPwsFound = false;

		if (DiabetesQueuryEnricherFactoryLocator
				.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher()
				.GetPatient().IsCGMConnected == 1) {
			isPwsFound = true;
		} else {
			isPwsFound = false;
		}
		LogbookBgLineChartModel lineChartModel = new LogbookBgLineChartModel(
				null, null, chartListController.GetEntriesFromPieChart(),
				isPwsFound);
		view.LoadChartData(lineChartModel
				.CreateJsonDataForTargetBasedDayOfWeekChart(false));
		IMutableString chartSubTitle = mMobilePlatformFactory
				.CreateMutableString();
		chartSubTitle
				.AppendString(
						GetString("LogBookChartsView_SUMMARY"))
				.AppendString(" ")
				.AppendInt(chartListController.GetEntriesFromPieChart().Count()).AppendString(" ")
				.AppendString(GetString("LogBookChartsView_BG_READINGS"));
		view.SetChartSubTitle(chartSubTitle.ReturnString());
		view.SetLegends(lineChartModel.mBgBucketList);

	}

	public LogbookBGAverageController(ILogbookBgAverageView view,
			LogbookChartListController chartListController) {
		super(view);
		this.view = view;
		this.chartListController = chartListController;
		// OnCreate runs here, so the fields it sets are ready as soon as the constructor returns.
		OnCreate();
	}

	@Override
	public void OnCreate() {
		super.OnCreate();
		filterList = null;
		stringService = mMobilePlatformFactory.CreateStringService();
		averageList = mMobilePlatformFactory.CreateWDObjectList();
		resourceProvider = mMobilePlatformFactory.GetResourceProvider();
		today = mMobilePlatformFactory.CreateDateTime();
		bgTargets = DiabetesDataReaderFactoryLocator
				.GetDiabetesDataReaderFactory().GetBGTargetDataReader()
				.GetBGTargetContainer(0L);
		populateActivityTypeIds();
	}

	@Override
	public void OnViewLoaded() {
		super.OnViewLoaded();
		AnalyticsUtil.LogLogbookOverviewBGSummaryOnClick();
		populateFilterList();
		view.SetChartHeader(resourceProvider
				.GetString("LBL_BLOOD_GLUCOSE"));
		loadChart();
		// Uses the period selected in chartListController rather than a choice from filterList. It
		// must run before SetWeekTitle because it computes weekTitle, and before ShowAverageList
		// because it fills averageList.
		buildAverageRows(chartListController.GetSeletedFilterIndex());
		view.SetWeekTitle(weekTitle);
		view.ShowAverageList(averageList);
	}

	public void OnBackButtonClick() {
		AnalyticsUtil.LogLogbookOverviewBGSummaryBackOnClick();
		view.ShowLogbookView();
	}

	/**
	 * After this, methods that use view, today, activityTypeIds or averageList would hit null, so
	 * none of them may run.
	 */
	@Override
	public void OnDestroy() {
		view = null;
		bgTargets = null;
		filterList = null;
		resourceProvider = null;
		averageList = null;
		activityTypeIds = null;
		today = null;
		super.OnDestroy();
	}

	@Override
	public String GetClassName() {
		return TAG;
	}
}
