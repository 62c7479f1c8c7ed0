/*
 * Builds, when constructed, everything a chart needs for either weight or medication dosage: the
 * plotted points read through DAOs, the y-axis bounds and ticks, the x-axis start and end in
 * milliseconds, the duration picker labels and a date-range label. The constructor runs these
 * steps in a fixed order. Points are built before the axis method that reads them, and the x-axis
 * range is set before the label that formats its end. Results are left in public fields, and the
 * class itself never recomputes them.
 */
package com.selritra.mobile.diabetes.viewmodel.graphs;

import com.selritra.domain.weight.elog.WeightElogEntry;
import com.selritra.framework.ICalendarAdapter;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IDoubleList;
import com.selritra.framework.IFormatDataType;
import com.selritra.framework.IIntList;
import com.selritra.framework.IPlatformFactory;
import com.selritra.framework.IResourceProvider;
import com.selritra.framework.IStringList;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.daos.ELogWeightEntryDAO;
import com.selritra.mobile.diabetes.sync.dtos.ELogWeightEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.MedEntryDTO;
import com.selritra.mobile.diabetes.util.LogbookUtils;
import com.selritra.mobile.diabetes.viewmodel.goal.WeightGoalDataPointModel;
import com.selritra.mobile.weight.sync.WeightDtoToDomainObjectConverter;
import com.selritra.mobile.weight.sync.WeightQueuryEnricherFactoryLocator;

public class HomeGraphChartDetailsModel {

	public static final int X_AXIS_TICK_ONE_WEEK_INTERVAL = 1;
	public static final int X_AXIS_TICK_DAILY_INTERVAL = 0;
	public static final int X_AXIS_TICK_SEVEN_WEEK_INTERVAL = 7;
	public static final int X_AXIS_TICK_SIX_DAYS_INTERVAL = 6;
	public static final int X_AXIS_TICK_FOUR_DAYS_INTERVAL = 4;
	public static final int X_AXIS_TICK_THREE_WEEK_INTERVAL = 3;
	public long startDateTimeInMillisForXAxis;
	public long endDateTimeInMillisForXAxis;
	/**
	 * Holds the interval converted by toTickInterval, not the code passed to the constructor;
	 * setXAxisRange still receives the raw code.
	 */
	public final int xAxisTickInterval;
	public IWDObjectList weightDataPoints;
	public IWDObjectList medDosageDataPoints;
	public IIntList yAxisWeightTickList;
	public IDoubleList yAxisMedDosageList;
	public IStringList durationPickerList;
	private final IFormatDataType formatDataType;
	public String goalDurationForTimeFrame;

	public int yAxisTickInterval;
	public int yAxisMinValue;
	public int yAxisMaxValue;

	public static final int CHART_TYPE_WEIGHT = 1;
	public static final int CHART_TYPE_MED_DOSAGE = 2;

	public HomeGraphChartDetailsModel(long startDateTimeInMillisForXAxis,
			long endDateTimeInMillisForXAxis, int xAxisTickInterval,
			int chartCode) {

		// Must be assigned first, because initWeightAxis and initMedDosageAxis both round through
		// this field.
		formatDataType = MobilePlatformFactoryLocator
				.GetMobilePlatformFactory().CreateFormatDataType();
		this.xAxisTickInterval = toTickInterval(xAxisTickInterval);
		// Any chartCode other than CHART_TYPE_WEIGHT builds the dosage chart. The points field for
		// the other chart type stays null.
		if (chartCode == CHART_TYPE_WEIGHT) {
			// The constructor's end value, not its start value, is passed as the lower bound of
			// the reading query. It is read before setXAxisRange rewrites the fields.
			weightDataPoints = createWeightDataPoints(endDateTimeInMillisForXAxis);
			initWeightAxis();
			this.durationPickerList = createWeightDurationPickerList();
		} else {
			medDosageDataPoints = createMedDosageDataPoints(endDateTimeInMillisForXAxis);
			initMedDosageAxis();
			this.durationPickerList = createMedDurationPickerList();
		}

		// Receives the raw tick code. It must run before updateGoalDurationLabel, which formats
		// the end field set here.
		setXAxisRange(startDateTimeInMillisForXAxis, endDateTimeInMillisForXAxis,
				xAxisTickInterval);

		updateGoalDurationLabel();

	}

	/**
	 * Maps a tick code to an interval constant: -7 gives 0, -14 gives 4, -21 gives 6, -28 gives 1,
	 * -84 gives 3 and -196 gives 7. Any other code also gives 0, the same value as the daily
	 * constant.
	 */
	private int toTickInterval(int xAxisTickCode) {

		if (xAxisTickCode == -84) {
			return X_AXIS_TICK_THREE_WEEK_INTERVAL;
		}

		if (xAxisTickCode == -196) {
			return X_AXIS_TICK_SEVEN_WEEK_INTERVAL;
		}

		if (xAxisTickCode == -28) {
			return X_AXIS_TICK_ONE_WEEK_INTERVAL;
		}

		if (xAxisTickCode == -7) {
			return X_AXIS_TICK_DAILY_INTERVAL;
		}

		if (xAxisTickCode == -14) {
			return X_AXIS_TICK_FOUR_DAYS_INTERVAL;
		}

		if (xAxisTickCode == -21) {
			return X_AXIS_TICK_SIX_DAYS_INTERVAL;
		}

		return 0;
	}

	/**
	 * Returns the input times -7 for 1, 2, 3, 4, 8, 12, 16, 20 and 24; for example, 12 gives -84.
	 * Any other input, including every negative code, falls back to -7.
	 */
	private int toTickCode(int xAxisTickInterval) {

		if (xAxisTickInterval == 24) {
			return -168;
		}
		if (xAxisTickInterval == 20) {
			return -140;
		}
		if (xAxisTickInterval == 16) {
			return -112;
		}
		if (xAxisTickInterval == 12) {
			return -84;
		}
		if (xAxisTickInterval == 8) {
			return -56;
		}
		if (xAxisTickInterval == 4) {
			return -28;
		}
		if (xAxisTickInterval == 1) {
			return -7;
		}
		if (xAxisTickInterval == 2) {
			return -14;
		}
		if (xAxisTickInterval == 3) {
			return -21;
		}
		
		return -7;
	}

	/**
	 * Sets both x-axis fields from the given start using a calendar adapter created with a null
	 * zone and offset 0. Which branch runs depends on whether the given value equals
	 * toTickCode(1), which is -7.
	 */
	private void setXAxisRange(long startDateTimeInMillisForXAxis,
			long endDateTimeInMillisForXAxis, int xAxisTickInterval) {

		IDateTime startDateCurrent = MobilePlatformFactoryLocator.GetMobilePlatformFactory()
				.CreateDateTime(startDateTimeInMillisForXAxis);
		ICalendarAdapter calAdapter1 = MobilePlatformFactoryLocator
				.GetMobilePlatformFactory().CreateCalendarAdapter(
						startDateCurrent, null, 0);

		// Trace: a code of -28 matches none of toTickCode's inputs, so noOfDays is -7 and the else
		// branches run.
		int noOfDays = toTickCode(xAxisTickInterval);
		IDateTime startDateNext;
		IDateTime endDateNext;

		// For -7 itself, noOfDays is -7, so the start is taken at midnight and moved back 6 days.
		// Otherwise the start keeps its time of day and moves noOfDays days. In both cases the end
		// is the resulting day at midnight.
		if (xAxisTickInterval == toTickCode(1)) {
			startDateNext = calAdapter1.GetDateWithOutTime();
			calAdapter1.AddDaysOfMonth(noOfDays + 1);
		} else {
			startDateNext = calAdapter1.GetDateTime();
			calAdapter1.AddDaysOfMonth(noOfDays);
		}
		endDateNext = calAdapter1.GetDateWithOutTime();
		this.endDateTimeInMillisForXAxis = endDateNext
				.GetTimeInMilliseconds();

		// In this branch the start field becomes midnight of the day after the given start, and
		// the end keeps the value just computed. In the other branch the start field is the given
		// time unchanged, and the end field takes the constructor's end argument in place of the
		// computed value.
		if (xAxisTickInterval == toTickCode(1)) {
			IDateTime startDateCurrent1 = MobilePlatformFactoryLocator
					.GetMobilePlatformFactory().CreateDateTime(
							startDateTimeInMillisForXAxis);
			ICalendarAdapter calAdapter = MobilePlatformFactoryLocator
					.GetMobilePlatformFactory().CreateCalendarAdapter(
							startDateCurrent1, null, 0);
			calAdapter.AddDaysOfMonth(1);
			this.startDateTimeInMillisForXAxis = calAdapter
					.GetDateWithOutTime().GetTimeInMilliseconds();
			this.endDateTimeInMillisForXAxis = endDateNext
					.GetTimeInMilliseconds();
		} else {
			this.startDateTimeInMillisForXAxis = startDateNext
					.GetTimeInMilliseconds();
			this.endDateTimeInMillisForXAxis = endDateTimeInMillisForXAxis;
		}

	}

	/**
	 * Three labels, for one, three and six months, in picker order; the weight list puts a
	 * one-week item before them.
	 */
	private IStringList createMedDurationPickerList() {
		IStringList pickerList = MobilePlatformFactoryLocator
				.GetMobilePlatformFactory().CreateStringList();
		IResourceProvider resource = MobilePlatformFactoryLocator
				.GetMobilePlatformFactory().GetResourceProvider();

		pickerList.AddItem(resource.GetString("graph_pickerList_item_1month"));
		pickerList.AddItem(resource.GetString("graph_pickerList_item_3months"));
		pickerList.AddItem(resource.GetString("graph_pickerList_item_6months"));

		return pickerList;

	}

	private void updateGoalDurationLabel() {

		IDateTime currentDate = MobilePlatformFactoryLocator
				.GetMobilePlatformFactory().CreateDateTime();
		IDateTime goalEndDate = MobilePlatformFactoryLocator
				.GetMobilePlatformFactory().CreateDateTime(
						endDateTimeInMillisForXAxis);

		goalDurationForTimeFrame = getDisplayableGoalDateRange(goalEndDate,
				currentDate);

	}

	/**
	 * Reads dosage entries from 11 hours before the given time to 13 hours after now. It keeps
	 * entries for the medication that matches the user's program and returns one midnight-dated
	 * point for each kept entry whose Status is not 3.
	 */
	private IWDObjectList createMedDosageDataPoints(long readingDateTimeInMillis) {

		IWDObjectList filteredMedDosageList = MobilePlatformFactoryLocator
				.GetMobilePlatformFactory().CreateWDObjectList();

		IWDObjectList validMedDosageList = MobilePlatformFactoryLocator
				.GetMobilePlatformFactory().CreateWDObjectList();

		IDateTime readingDateTime = MobilePlatformFactoryLocator
				.GetMobilePlatformFactory().CreateDateTime(readingDateTimeInMillis);
		IDateTime currentDate = MobilePlatformFactoryLocator
				.GetMobilePlatformFactory().CreateDateTime();

		IDateTime startDate = MobilePlatformFactoryLocator
				.GetMobilePlatformFactory().CreateDateTime(
						readingDateTime.GetTimeInMilliseconds() - (11 * 3600000L));
		IDateTime endDate = MobilePlatformFactoryLocator
				.GetMobilePlatformFactory().CreateDateTime(
						currentDate.GetTimeInMilliseconds() + (13 * 3600000L));

		IWDObjectList medDostList = DataAccessObjectFactoryLocator
				.getDataAccessObjectFactory().getMedEntryDAO()
				.RetrieveMedAdministrationListBetweenQueryDTO(startDate,
						endDate);

		// A null DAO result yields an empty list rather than null, so the caller gets a list
		// either way.
		if(medDostList == null)
		{
			return filteredMedDosageList;
		}
		
		// Keep only the entries of the medication that matches the user's program
		if (medDostList.Count() > 0) {

			for (int i = 0; i < medDostList.Count(); i++) {
				MedEntryDTO entryDTO = (MedEntryDTO) medDostList.GetItem(i);
				// The first program check decides first. If it is true, only MedicationId 888888
				// passes and the second check is never consulted. Otherwise 888889 passes, but
				// only when the second check holds. A user who fails both checks gets no points.
				if (AppSupportResource.IsZepboundUser()) {
					if (entryDTO.MedicationId == 888888)
						filteredMedDosageList.AddItem(entryDTO);
				} else if (AppSupportResource.IsMounjaroUser() && entryDTO.MedicationId == 888889) {
					filteredMedDosageList.AddItem(entryDTO);
				}
			}
		}

		for (int i = 0; i < filteredMedDosageList.Count(); i++) {
			MedEntryDTO entryDTO = (MedEntryDTO) filteredMedDosageList.GetItem(i);
			WeightGoalDataPointModel weightElogEntry = new WeightGoalDataPointModel();

			IDateTime observationDateTime = MobilePlatformFactoryLocator
					.GetMobilePlatformFactory().CreateDateTime(
							entryDTO.ObservationDateTime.UnixTimeStampInMillis);
			ICalendarAdapter calAdapter = MobilePlatformFactoryLocator
					.GetMobilePlatformFactory().CreateCalendarAdapter(
							observationDateTime, null, 0);
			// Dropping the time puts all doses from one day at the same x position. The dose is
			// stored in WeightValue, the same field the weight chart uses.
			observationDateTime = calAdapter.GetDateWithOutTime();

			weightElogEntry.ObservationDateTimeInMillis = observationDateTime
					.GetTimeInMilliseconds();
			weightElogEntry.WeightValue = entryDTO.Value;

			if (entryDTO.Status != 3) {
				validMedDosageList.AddItem(weightElogEntry);
			}
		}

		return validMedDosageList;
	}

	private IStringList createWeightDurationPickerList() {
		IStringList pickerList = MobilePlatformFactoryLocator
				.GetMobilePlatformFactory().CreateStringList();
		IResourceProvider resource = MobilePlatformFactoryLocator
				.GetMobilePlatformFactory().GetResourceProvider();
		pickerList.AddItem(resource.GetString("graph_pickerList_item_1week"));
		pickerList.AddItem(resource.GetString("graph_pickerList_item_1month"));
		pickerList.AddItem(resource.GetString("graph_pickerList_item_3months"));
		pickerList.AddItem(resource.GetString("graph_pickerList_item_6months"));

		return pickerList;

	}

	/**
	 * Makes one lookup per day, each for the latest weight entry between the reading time and that
	 * day's bound. The bounds run from midnight of the day after the reading up to tomorrow's
	 * midnight, as computed below.
	 */
	private IWDObjectList createWeightDataPoints(
			 long readingDateTimeInMillis) {

		IPlatformFactory platformFactory = MobilePlatformFactoryLocator
				.GetMobilePlatformFactory();

		IFormatDataType formatDataType = platformFactory
				.CreateFormatDataType();

		IWDObjectList weightList = platformFactory.CreateWDObjectList();

		IDateTime readingDateTime = platformFactory
				.CreateDateTime(readingDateTimeInMillis);

		ICalendarAdapter calAdapterstartDate = platformFactory
				.CreateCalendarAdapter(readingDateTime, null, 0);

		ICalendarAdapter calAdapterEndDate = platformFactory
				.CreateCalendarAdapter(platformFactory.CreateDateTime(),
						null, 0);
		calAdapterEndDate.AddDaysOfMonth(1);

		IDateTime startDate = platformFactory
				.CreateDateTime(calAdapterstartDate.GetDateWithOutTime()
						.GetTimeInMilliseconds());
		IDateTime endDate = platformFactory
				.CreateDateTime(calAdapterEndDate.GetDateWithOutTime()
						.GetTimeInMilliseconds());
		
		ELogWeightEntryDAO dao = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getELogWeightEntryDAO();

		
		// If this counts whole days, a reading day of Monday with today being Wednesday gives 3,
		// so the bounds are Tuesday, Wednesday and Thursday at midnight.
		int numOfDays = formatDataType.GetNoOfDaysBetweenTwoDates(startDate, endDate);
		IWDObjectList dateList = platformFactory.CreateWDObjectList();
		// A count of zero or less, such as when the reading date is after tomorrow, leaves the
		// list empty and returns no points.
		if (numOfDays > 0) {
			for (int i = 0; i < numOfDays; i++) {
				IDateTime dateTime = platformFactory
						.CreateDateTime(startDate.GetTimeInMilliseconds()
								+ (i + 1) * 24L * 60 * 60 * 1000);
				dateList.AddItem(dateTime);
			}
		}
		WeightDtoToDomainObjectConverter dtoToDomainObjectCon = WeightQueuryEnricherFactoryLocator.GetWeightQueryEnricherFactory().GetWeightDtoToDomainObjectConverter();
	
		for(int i=0;i<dateList.Count();i++)
		{
			// Every query starts at the exact reading time, not at its midnight; only the end
			// moves, growing by one day per pass.
			ELogWeightEntryDTO elogWeightEntryDTO = dao.GetLatestWeightElogEntryBetweenDateTimesQueryDTO(readingDateTime, (IDateTime)dateList.GetItem(i));
			if(elogWeightEntryDTO!=null)
			{
				WeightElogEntry weightElogEntry = dtoToDomainObjectCon.ConvertToWeightElogEntry(elogWeightEntryDTO);

				WeightGoalDataPointModel weightElogEntryModel = new WeightGoalDataPointModel();
				IDateTime observationDateTime =  MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateCalendarAdapter(weightElogEntry.GetObservationDateTime(), null, 0).GetDateWithOutTime();
				

				weightElogEntryModel.ObservationDateTimeInMillis = observationDateTime
						.GetTimeInMilliseconds();
				weightElogEntryModel.WeightValue = formatDataType.FormatDoubleToDouble(
								weightElogEntry.GetWeight().GetWeight(), "0.0");

				// Entries whose observation status is 3 are skipped. Each kept point sits at
				// midnight of its own observation day, which need not match the lookup day.
				if (weightElogEntry.GetObservationStatus()!=3)
					weightList.AddItem(weightElogEntryModel);

			}
		}
		
		return weightList;
	}

	
	/**
	 * Prepares the y axis range and y axis interval and y axis list
	 */
	private void initMedDosageAxis() {

		// The range is fixed whatever the data: the list holds six values, 2.5 to 15.0 in steps of
		// 2.5. yAxisTickInterval is set to 10 and is not used to build the list.
		double min = 2.5;
		double max = 15.0;

		this.yAxisMinValue = formatDataType.RoundOffToNearestInt(min);
		this.yAxisMaxValue = formatDataType.RoundOffToNearestInt(max);

		this.yAxisTickInterval = 10;

		IDoubleList yAxisMedDosageList = MobilePlatformFactoryLocator
				.GetMobilePlatformFactory().CreateDoubleList();

		double yAxisValue = min;
		for (int i = 0; i < 6; i++) {

			yAxisMedDosageList.AddItem(yAxisValue);
			yAxisValue += 2.5;

		}

		this.yAxisMedDosageList = yAxisMedDosageList;
	}

	/**
	 * Sorts the plotted weights and picks a start and a step for six ticks. With no points the
	 * ticks run from 150 to 300 in steps of 30. A single point of 180 starts at 155 with step 10
	 * and ends at 205. A spread of 50 or more, such as 150 to 240, gives a step of (int)(90/4.5)+1
	 * = 21 and a start of (int)(150-5.25)-1 = 143, so the ticks end at 248.
	 */
	private void initWeightAxis() {

		IIntList yAxisWeightTickList = MobilePlatformFactoryLocator
				.GetMobilePlatformFactory().CreateIntList();

		IDoubleList weightList = MobilePlatformFactoryLocator
				.GetMobilePlatformFactory().CreateDoubleList();

		if (weightDataPoints != null && weightDataPoints.Count() > 0) {

			for (int i = 0; i < weightDataPoints.Count(); i++) {
				WeightGoalDataPointModel weightDataPoint = (WeightGoalDataPointModel) weightDataPoints
						.GetItem(i);
				weightList.AddItem(weightDataPoint.WeightValue);
			}

		}

		weightList.SortInAscendingOrder();

		this.yAxisTickInterval = 10;
		if (weightList.Count() == 0) {
			this.yAxisMinValue = 150;
			this.yAxisTickInterval = 30;
		}

		else if (weightList.Count() == 1) {

			double min = weightList.GetItem(0);
			this.yAxisMinValue = formatDataType.RoundOffToNearestInt(min) - 25;
		} else if (weightList.Count() >= 2) {

			double min = weightList.GetItem(0);
			double max = weightList.GetItem(weightList.Count() - 1);

			if ((max - min) < 50) {
				// Centres the window on the data. For 170 and 190 the midpoint is 180, so the
				// ticks run 155 to 205 in steps of 10.
				min += (int) ((max - min) / 2);
				this.yAxisMinValue = (int) min - 25;
			} else {
				this.yAxisTickInterval = (int) ((max - min) / 4.5) + 1;
				min -= (0.25 * yAxisTickInterval);
				this.yAxisMinValue = (int) min - 1;
			}
		}

		int yAxisV = this.yAxisMinValue;
		yAxisWeightTickList.AddItem(yAxisV);
		for (int i = 0; i < 5; i++) {

			yAxisWeightTickList.AddItem(yAxisV += yAxisTickInterval);
		}
		// The maximum is the last tick, so it is always the minimum plus five steps.
		this.yAxisMaxValue = yAxisWeightTickList.GetItem(
				yAxisWeightTickList.Count() - 1);
		this.yAxisWeightTickList = yAxisWeightTickList;
	}

	/**
	 * Returns the first date, a spaced hyphen, then the second date, both formatted with the
	 * pattern LogbookUtils returns for the key MMM d, yyyy.
	 */
	public String getDisplayableGoalDateRange(IDateTime goalEndDate,
			IDateTime currentDate) {

		String timeFormat = LogbookUtils
				.GetString("MMM d, yyyy");

		String goalFormatEndDate = formatDataType
				.FormatDateTime(goalEndDate, timeFormat, null, 0);
		String goalFormatStartDate = formatDataType
				.FormatDateTime(currentDate, timeFormat, null, 0);

		String goalDuration = goalFormatEndDate + " - " + goalFormatStartDate;

		return goalDuration;
	}

}
