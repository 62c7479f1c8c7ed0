/*
 * Builds the chart state for one weight goal inside the constructor. It fixes the goal's start and
 * end instants in the goal's own time zone and turns them into a display date range. It reads
 * weight log entries through the data access layer to get the current weight and the chart points,
 * then derives y-axis ticks and an x-axis tick interval from those points. The constructor's steps
 * depend on order: initGoalDates runs first because getLatestWeightText, initGoalDateRange and
 * buildDataPoints read the end instants it stores, initYAxis reads mDataPoints, and
 * calculateCurrentDayGoalWeightValue needs startWeightValue and goalWeightValue already set.
 * Results are left in public fields, which the no-argument constructor leaves at their Java
 * defaults.
 */
package com.selritra.mobile.diabetes.viewmodel.goal;

import com.selritra.domain.weight.elog.WeightElogEntry;
import com.selritra.framework.ICalendarAdapter;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IDoubleList;
import com.selritra.framework.IFormatDataType;
import com.selritra.framework.IIntList;
import com.selritra.framework.IResourceProvider;
import com.selritra.framework.IStringList;
import com.selritra.framework.IStringService;
import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.diabetes.controllers.LanguageSelectionController;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.dtos.ELogWeightEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.PatientGoalDetailDTO;
import com.selritra.mobile.diabetes.sync.dtos.WeightEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.WeightGoalDetailsDTO;
import com.selritra.mobile.diabetes.util.LogbookUtils;
import com.selritra.mobile.weight.sync.WeightDtoToDomainObjectConverter;
import com.selritra.mobile.weight.sync.WeightQueuryEnricherFactoryLocator;

public class WeightGoalChartDetailsModel
  implements IWDObject
{
  public static final int EIGHT_WEEKS = 8;
  public static final int FOUR_WEEKS = 4;
  /**
   * These match the day counts getGoalDurationInDays gives a type 4 goal: 12 weeks times 7 is 84
   * and 52 weeks times 7 is 364. initYAxis compares numberOfDays with the same values written as
   * literals.
   */
  public static final int MAX_DAYS_COUNT_FOR_WEIGHT_GOAL = 84;
  public static final int MAX_DAYS_COUNT_FOR_WEIGHT_GOAL_DPP = 364;
  public static final int NUMBER_OF_DAYS_IN_1_MONTH = 28;
  public static final int NUMBER_OF_DAYS_IN_1_WEEK = 7;
  public static final int NUMBER_OF_DAYS_IN_2_WEEK = 14;
  public static final int NUMBER_OF_DAYS_IN_3_WEEK = 21;
  public static final int NUMBER_OF_DAYS_IN_6_MONTHS = 196;
  public static final int NUMBER_OF_DAYS_IN_EIGHT_WEEKS = 56;
  public static final int NUMBER_OF_DAYS_IN_FOUR_WEEKS = 28;
  public static final int NUMBER_OF_DAYS_IN_SIXTEEN_WEEKS = 112;
  public static final int NUMBER_OF_DAYS_IN_TWELVE_WEEKS = 84;
  public static final int NUMBER_OF_DAYS_IN_TWENTY_FOUR_WEEKS = 168;
  public static final int NUMBER_OF_DAYS_IN_TWENTY_WEEKS = 140;
  public static final int NUMBER_OF_WEEKS_FOR_12_MONTHS = 52;
  public static final int NUMBER_OF_WEEKS_FOR_1_MONTHS = 4;
  public static final int NUMBER_OF_WEEKS_FOR_3_MONTHS = 12;
  public static final int NUMBER_OF_WEEKS_FOR_6_MONTHS = 28;
  public static final int ONE_WEEK = 1;
  public static final int SIXTEEN_WEEKS = 16;
  public static final int TWELVE_WEEKS = 12;
  public static final int TWENTY_FOUR_WEEKS = 24;
  public static final int TWENTY_WEEKS = 20;
  private static final String className = "WeightGoalChartDetailsModel";
  private static final long backwardOffsetMillis = 39600000L;
  private static final long forwardOffsetMillis = 46800000L;
  /**
   * Midnight of today, taken in the goal's start time zone and offset, as the constructor sets it.
   */
  public long currentDateTimeInMillis;
  private IFormatDataType formatDataType = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateFormatDataType();
  public IStringList graphPickerList;
  /**
   * The start instant moved forward by the duration minus one day, set by initGoalDates;
   * getLatestWeightText uses it as the upper bound of its log query.
   */
  public long goalEndDateTimeForCalculatingDuration;
  public String goalDurationForTimeFrame;
  /**
   * The chart end is the caller's end instant, or, when that is 0, the last minute of the goal's
   * final day.
   */
  public long goalEndDateTimeInMillisForXAxis;
  public long goalStartDateTimeInMillisForXAxis;
  public int mXAxisTickInterval;
  public IWDObjectList mDataPoints;
  public int mYAxisMaxValue;
  public int mYAxisMinValue;
  public int mYAxisTickInterval;
  public IIntList mYAxisTickList;
  /**
   * Spacing between the y-axis ticks, set by initYAxis: 10 by default, 30 when there are no
   * points, and wider when the points spread over 50 or more.
   */
  public int yAxisTickInterval;
  private IStringService stringService = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateStringService();
  public String currentWeight;
  public String goalWeight;
  public String startWeight;
  /**
   * The rounded baseline weight from the weight entry store rather than from the goal, or 0 when
   * no baseline entry exists.
   */
  public int startWeightValue;
  public int goalWeightValue;
  public boolean toShowNoDataView;
  public boolean isSpanishUser;
  public double currentDayGoalWeightValue;
  public boolean isStartAndCurrentDaySame;

  public WeightGoalChartDetailsModel() {
  }

  /**
   * numberOfDays picks the x-axis tick interval in initYAxis and is passed on to
   * getDisplayableGoalDateRange. An endDateTimeInMillis of 0 makes the chart end follow the goal's
   * duration.
   */
  public WeightGoalChartDetailsModel(PatientGoalDetailDTO goalDetail, long startDateTimeInMillis, long endDateTimeInMillis, int numberOfDays) {
    WeightGoalDetailsDTO weightGoalDetails = goalDetail.WeightGoalDetails;
    initGoalDates(startDateTimeInMillis, endDateTimeInMillis, goalDetail);
    initGoalDateRange(goalDetail, numberOfDays);
    IDateTime now = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime();
    // The date is taken without its time in the goal's start zone, so the day boundary comes from
    // the same zone as the goal's start.
    this.currentDateTimeInMillis = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateCalendarAdapter(now, goalDetail.StartDateTimeOlsonId, goalDetail.StartDateTimeOffsetInMinutes).GetDateWithOutTime().GetTimeInMilliseconds();
    // For GoalStatus 2 a nonzero completed weight is shown, rounded to nearest. A completed weight
    // of 0.0 falls back to getLatestWeightText, as every other status does.
    if (goalDetail.GoalStatus == 2) {
      double completedWeight = goalDetail.WeightGoalDetails.CompletedGoalWeightInPounds;
      if (completedWeight == 0.0)
        this.currentWeight = getLatestWeightText(goalDetail);
      else
        this.currentWeight = this.stringService.GetStringValueOfInt(this.formatDataType.RoundOffToNearestInt(completedWeight));
    }
    else
    {
      this.currentWeight = getLatestWeightText(goalDetail);
    }

    // A null weight and a "0" weight both show the placeholder, the same one formatStartWeight
    // uses.
    if ((this.currentWeight == null) || (this.stringService.IsEqual(this.currentWeight, "0"))) {
      this.currentWeight = "---";
    }
    // goalWeight rounds to nearest, while goalWeightValue below takes the ceiling, so a target of
    // 180.2 shows as "180" but charts as 181.
    this.goalWeight = formatGoalWeight(weightGoalDetails.TargetGoalWeightInPounds);
    this.startWeight = formatStartWeight(weightGoalDetails.StartGoalWeightInPounds);
    this.startWeightValue = getBaselineWeightValue();
    this.goalWeightValue = ((int)this.formatDataType.GetCeilInDouble(weightGoalDetails.TargetGoalWeightInPounds));
    this.graphPickerList = buildGraphPickerList(goalDetail);
    // Points are fetched from the caller's start instant rather than the goal's start, up to the
    // chart end that initGoalDates set.
    this.mDataPoints = buildDataPoints(startDateTimeInMillis, this.goalEndDateTimeInMillisForXAxis, goalDetail);
    initYAxis(weightGoalDetails.TargetGoalWeightInPounds, numberOfDays, goalDetail.GoalType);
    // This is read after buildDataPoints, which drops entries with observation status 3, so a log
    // holding only such entries also shows the empty view.
    this.toShowNoDataView = ((this.mDataPoints == null) || (this.mDataPoints.Count() == 0));
    this.isSpanishUser = this.stringService.IsEqual(LanguageSelectionController.getCurrentLanguage().LanguageCode, "es");
    this.currentDayGoalWeightValue = calculateCurrentDayGoalWeightValue(goalDetail);
    // Needs startWeight and currentWeight to be set already.
    this.isStartAndCurrentDaySame = isStartWeightSameAsCurrent(goalDetail);
  }

  /**
   * Compares the two display strings, so "---" on both sides counts as the same, while 180 against
   * 181 does not.
   */
  private boolean isStartWeightSameAsCurrent(PatientGoalDetailDTO goalDetail) {
    IDateTime startDateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime(goalDetail.StartDateTimeInMillis);
    MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateCalendarAdapter(startDateTime, goalDetail.StartDateTimeOlsonId, goalDetail.StartDateTimeOffsetInMinutes).GetDateWithOutTime();
    return this.stringService.IsEqual(this.startWeight, this.currentWeight);
  }

  /**
   * Moves the start to midnight in the goal's zone, adds the duration in days, then steps back one
   * minute. The result is 23:59 on the goal's last day: an 84-day goal that starts on day 1 ends
   * at 23:59 of day 84.
   */
  private IDateTime computeGoalEndDateTime(int goalDurationInDays, PatientGoalDetailDTO goalDetail) {
    IDateTime startDateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime(goalDetail.StartDateTimeInMillis);
    ICalendarAdapter calendarAdapter = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateCalendarAdapter(startDateTime, goalDetail.StartDateTimeOlsonId, goalDetail.StartDateTimeOffsetInMinutes);
    calendarAdapter.SetDateTime(calendarAdapter.GetDateWithOutTime());
    calendarAdapter.AddDaysOfMonth(goalDurationInDays);
    calendarAdapter.AddHoursAndMinsOfDay(0, -1);
    return calendarAdapter.GetDateTime();
  }

  /**
   * Queries log entries from the goal start up to goalEndDateTimeForCalculatingDuration, which
   * initGoalDates must already have set, and uses the weight of the entry at index 0 of the
   * returned list. A null list, a null entry or weight entry, or a zero weight falls back to the
   * goal's start weight, rounded to nearest.
   */
  private String getLatestWeightText(PatientGoalDetailDTO goalDetail) {
    IFormatDataType dataFormatter = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateFormatDataType();
    IStringService strings = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateStringService();
    IWDObjectList entries = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getELogWeightEntryDAO().GetWeightElogEntryListBetweenDateTimesQueryDTO(MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime(goalDetail.StartDateTimeInMillis), MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime(this.goalEndDateTimeForCalculatingDuration));
    if (entries != null) {
      ELogWeightEntryDTO firstEntry = (ELogWeightEntryDTO)entries.GetItem(0);
      if ((firstEntry != null) && (firstEntry.WeightEntry != null)) {
        double firstWeight = firstEntry.WeightEntry.Weight;
        if (firstWeight != 0.0) {
          return strings.GetStringValueOfInt(dataFormatter.RoundOffToNearestInt(firstWeight));
        }
      }
      return strings.GetStringValueOfInt(dataFormatter.RoundOffToNearestInt(goalDetail.WeightGoalDetails.StartGoalWeightInPounds));
    }
    return strings.GetStringValueOfInt(dataFormatter.RoundOffToNearestInt(goalDetail.WeightGoalDetails.StartGoalWeightInPounds));
  }

  /**
   * Options are listed longest first. A type 4 goal gets five fixed options when
   * AppSupportResource reports the at-risk disease type, and three otherwise. Other goals get one
   * option for each threshold that DurationInWeeks exceeds, plus the week option: 10 weeks gives 3
   * months, 2 months, 1 month and 1 week, and 1 week gives the week option alone.
   */
  private static IStringList buildGraphPickerList(PatientGoalDetailDTO goalDetail) {
    IStringList pickerList = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateStringList();
    IResourceProvider resourceProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider();
    if (goalDetail.GoalType == 4) {
      if (AppSupportResource.IsDiseaseTypeAtRiskOfDiabetesAndHighBloodPressure()) {
        pickerList.AddItem(resourceProvider.GetString("graph_pickerList_item_12months"));
        pickerList.AddItem(resourceProvider.GetString("graph_pickerList_item_6months"));
        pickerList.AddItem(resourceProvider.GetString("graph_pickerList_item_3months"));
        pickerList.AddItem(resourceProvider.GetString("graph_pickerList_item_1month"));
        pickerList.AddItem(resourceProvider.GetString("graph_pickerList_item_1week"));
      }
      else {
        pickerList.AddItem(resourceProvider.GetString("graph_pickerList_item_3months"));
        pickerList.AddItem(resourceProvider.GetString("graph_pickerList_item_1month"));
        pickerList.AddItem(resourceProvider.GetString("graph_pickerList_item_1week"));
      }

    }
    else
    {
      if (goalDetail.GoalFrequency.DurationInWeeks > 20) {
        pickerList.AddItem(resourceProvider.GetString("graph_pickerList_item_6months"));
      }
      if (goalDetail.GoalFrequency.DurationInWeeks > 16) {
        pickerList.AddItem(resourceProvider.GetString("graph_pickerList_item_5months"));
      }
      if (goalDetail.GoalFrequency.DurationInWeeks > 12) {
        pickerList.AddItem(resourceProvider.GetString("graph_pickerList_item_4months"));
      }
      if (goalDetail.GoalFrequency.DurationInWeeks > 8) {
        pickerList.AddItem(resourceProvider.GetString("graph_pickerList_item_3months"));
      }
      if (goalDetail.GoalFrequency.DurationInWeeks > 4) {
        pickerList.AddItem(resourceProvider.GetString("graph_pickerList_item_2months"));
      }
      if (goalDetail.GoalFrequency.DurationInWeeks > 1) {
        pickerList.AddItem(resourceProvider.GetString("graph_pickerList_item_1month"));
      }
      pickerList.AddItem(resourceProvider.GetString("graph_pickerList_item_1week"));
    }
    return pickerList;
  }

  /**
   * Takes the ceiling, so 180.2 becomes "181", and shows 0.0 as "---".
   */
  private static String formatStartWeight(double weight) {
    IFormatDataType dataFormatter = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateFormatDataType();
    IStringService strings = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateStringService();
    String str;
    if (weight != 0.0)
      str = strings.GetStringValueOfInt((int)dataFormatter.GetCeilInDouble(weight));
    else
      str = "---";
    return str;
  }

  /**
   * Static and independent of the goal, so the same baseline entry is read whichever goal is
   * passed to the constructor.
   */
  private static int getBaselineWeightValue() {
    IFormatDataType dataFormatter = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateFormatDataType();
    WeightEntryDTO baselineEntry = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getWeightEntryDAO().GetBaselineWeightEntryQueryDTO();
    int baselineWeight;
    if (baselineEntry != null)
      baselineWeight = dataFormatter.RoundOffToNearestInt(baselineEntry.Weight);
    else
      baselineWeight = 0;
    return baselineWeight;
  }

  /**
   * Rounds to nearest and, unlike formatStartWeight, gives 0.0 no placeholder.
   */
  private static String formatGoalWeight(double weight) {
    IFormatDataType dataFormatter = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateFormatDataType();
    return MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateStringService().GetStringValueOfInt(dataFormatter.RoundOffToNearestInt(weight));
  }

  /** The weight goal (type 4) lasts 52 or 12 weeks by disease type; other goals their own weeks. */
  private int getGoalDurationInDays(PatientGoalDetailDTO goalDetail) {
    if (goalDetail.GoalType == 4) {
      return getGoalDurationInDays(AppSupportResource.IsDiseaseTypeAtRiskOfDiabetesAndHighBloodPressure() ? 52 : 12);
    }
    else {
      // Other goal types use GoalDetailsModel's conversion of DurationInWeeks instead of the weeks
      // overload at the end of this class.
      return GoalDetailsModel.getGoalDuration(goalDetail.GoalFrequency.DurationInWeeks);
    }
  }

  /**
   * The x-axis start is midnight of the start day. The calculation end adds the duration minus one
   * days to the adapter, and unlike computeGoalEndDateTime there is no SetDateTime call to
   * midnight first. Counting the start day as day 1, an 84-day goal therefore ends on day 84.
   */
  private void initGoalDates(long startDateTimeInMillis, long endDateTimeInMillis, PatientGoalDetailDTO goalDetail)
  {
    IDateTime startDateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime(startDateTimeInMillis);
    ICalendarAdapter calendarAdapter = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateCalendarAdapter(startDateTime, goalDetail.StartDateTimeOlsonId, goalDetail.StartDateTimeOffsetInMinutes);
    IDateTime startDate = calendarAdapter.GetDateWithOutTime();
    int goalDurationInDays = getGoalDurationInDays(goalDetail);
    calendarAdapter.AddDaysOfMonth(goalDurationInDays - 1);
    IDateTime endDateTime = calendarAdapter.GetDateTime();
    this.goalStartDateTimeInMillisForXAxis = startDate.GetTimeInMilliseconds();
    this.goalEndDateTimeForCalculatingDuration = endDateTime.GetTimeInMilliseconds();
    // An end of 0 means the caller supplied none, so the end is derived from the goal's duration.
    if (endDateTimeInMillis == 0L)
      this.goalEndDateTimeInMillisForXAxis = computeGoalEndDateTime(goalDurationInDays, goalDetail).GetTimeInMilliseconds();
    else
      this.goalEndDateTimeInMillisForXAxis = endDateTimeInMillis;
  }

  private void initGoalDateRange(PatientGoalDetailDTO goalDetail, int numberOfDays)
  {
    // Both ends are formatted later in the goal's start zone; the chart end read here must already
    // be set by initGoalDates.
    this.goalDurationForTimeFrame = getDisplayableGoalDateRange(MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime(goalDetail.StartDateTimeInMillis), MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime(this.goalEndDateTimeInMillisForXAxis), goalDetail, numberOfDays);
  }

  /**
   * Each returned entry is converted to a domain entry, and its weight is formatted with the "0.0"
   * pattern. It is kept unless its observation status is 3. A null list gives an empty list rather
   * than null.
   */
  private static IWDObjectList buildDataPoints(long startDateTimeInMillis, long endDateTimeInMillis, PatientGoalDetailDTO goalDetail) {
    IWDObjectList dataPoints = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateWDObjectList();
    IDateTime startDateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime(startDateTimeInMillis);
    IDateTime endDateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime(endDateTimeInMillis);
    // The query window is widened by 11 hours before the start and 13 hours after the end.
    IDateTime queryStart = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime(startDateTime.GetTimeInMilliseconds() - backwardOffsetMillis);
    IDateTime queryEnd = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime(endDateTime.GetTimeInMilliseconds() + forwardOffsetMillis);
    // For GoalStatus 2 with a nonzero ModifiedDateTimeInMillis, the modified instant replaces the
    // widened end, so weights logged after it are left out.
    IWDObjectList entries = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getELogWeightEntryDAO().GetWeightElogEntryListBetweenDateTimesQueryDTO(queryStart, (goalDetail.GoalStatus == 2) && (goalDetail.ModifiedDateTimeInMillis != 0L) ? MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime(goalDetail.ModifiedDateTimeInMillis) : queryEnd);
    if (entries != null) {
      IFormatDataType dataFormatter = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateFormatDataType();
      WeightDtoToDomainObjectConverter converter = WeightQueuryEnricherFactoryLocator.GetWeightQueryEnricherFactory().GetWeightDtoToDomainObjectConverter();
      for (int i = 0; i < entries.Count(); i++) {
        WeightElogEntry entry = converter.ConvertToWeightElogEntry((ELogWeightEntryDTO)entries.GetItem(i));
        WeightGoalDataPointModel dataPoint = new WeightGoalDataPointModel();
        dataPoint.ObservationDateTimeInMillis = entry.GetObservationDateTime().GetTimeInMilliseconds();
        dataPoint.WeightValue = dataFormatter.FormatDoubleToDouble(entry.GetWeight().GetWeight(), "0.0");
        if (entry.GetObservationStatus() != 3) {
          dataPoints.AddItem(dataPoint);
        }
      }
    }
    return dataPoints;
  }

  /**
   * Values are sorted first, so index 0 holds the lowest weight and the last index the highest.
   * The tick interval starts at 10 and only the no-data and wide-spread branches change it.
   */
  private void initYAxis(double targetWeight, int numberOfDays, int goalType) {
    IIntList tickList = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateIntList();
    IDoubleList weightValues = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDoubleList();
    if ((this.mDataPoints != null) && (this.mDataPoints.Count() > 0)) {
      for (int i = 0; i < this.mDataPoints.Count(); i++) {
        weightValues.AddItem(((WeightGoalDataPointModel)this.mDataPoints.GetItem(i)).WeightValue);
      }
    }
    weightValues.SortInAscendingOrder();
    this.yAxisTickInterval = 10;
    // With no points the ticks run from 150 to 300 in steps of 30.
    if (weightValues.Count() == 0) {
      this.mYAxisMinValue = 150;
      this.yAxisTickInterval = 30;
    } else if (weightValues.Count() == 1) {
      double onlyValue = weightValues.GetItem(0);
      this.mYAxisMinValue = (this.formatDataType.RoundOffToNearestInt(onlyValue) - 25);
    }
    else if (weightValues.Count() >= 2)
    {
      double lowestWeight = weightValues.GetItem(0);
      double weightSpread = weightValues.GetItem(weightValues.Count() - 1) - lowestWeight;
      // When the spread is under 50 the axis is centred near the middle of the range: for 160.5 to
      // 180.5 the spread is 20, and (int)(160.5 + 10) - 25 gives 145, so the ticks run from 145 to
      // 195.
      if (weightSpread < 50.0) {
        this.mYAxisMinValue = ((int)(lowestWeight + (int)(weightSpread / 2.0)) - 25);
      } else {
        // When the spread is 50 or more, the interval grows with it. For 150 to 210 the interval
        // is (int)(60 / 4.5) + 1 = 14 and the minimum is (int)(150 - 3.5) - 1 = 145, so the ticks
        // reach 215, above the highest point.
        this.yAxisTickInterval = ((int)(weightSpread / 4.5) + 1);
        this.mYAxisMinValue = ((int)(lowestWeight - this.yAxisTickInterval * 0.25) - 1);
      }
    }
    int tickValue = this.mYAxisMinValue;
    tickList.AddItem(tickValue);
    // Six ticks in all: the minimum and five steps above it.
    for (int k = 0; k < 5; k++) {
      tickValue += this.yAxisTickInterval;
      tickList.AddItem(tickValue);
    }
    // mYAxisMaxValue holds the last tick, which is the lowest tick plus five intervals.
    // For example, 165 gives 215.
    this.mYAxisMaxValue = tickList.GetItem(tickList.Count() - 1);
    this.mYAxisTickList = tickList;
    // Each listed count maps to numberOfDays / 28, the number of four-week blocks: 84 gives 3, 364
    // gives 13 and 7 gives 0. Any other count leaves the field unchanged, which is 0 on a new
    // instance.
    if (numberOfDays == 84)
      this.mXAxisTickInterval = 3;
    else if (numberOfDays == 364)
      this.mXAxisTickInterval = 13;
    else if (numberOfDays == 196)
      this.mXAxisTickInterval = 7;
    else if (numberOfDays == 28)
      this.mXAxisTickInterval = 1;
    else if (numberOfDays == 7)
      this.mXAxisTickInterval = 0;
    else if (numberOfDays == 168)
      this.mXAxisTickInterval = 6;
    else if (numberOfDays == 140)
      this.mXAxisTickInterval = 5;
    else if (numberOfDays == 112)
      this.mXAxisTickInterval = 4;
    else if (numberOfDays == 56)
      this.mXAxisTickInterval = 2;
  }

  @Override
  public String GetClassName()
  {
    // The same literal as the className constant.
    return "WeightGoalChartDetailsModel";
  }

  /**
   * Public, but it relies on startWeightValue and goalWeightValue already being set. Days are
   * counted from the goal's stored start instant to the current instant, not to
   * currentDateTimeInMillis.
   */
  public double calculateCurrentDayGoalWeightValue(PatientGoalDetailDTO goalDetail) {
    // The difference is spread over the goal's duration, counted as initGoalDates does. For
    // example, an 84-day goal with a start of 200 and a goal of 179 gives 0.25 per day, so 10 days
    // in the value is 197.5. startWeightValue is 0 when no baseline entry exists.
    double weightChangePerDay = (double)(this.startWeightValue - this.goalWeightValue) / getGoalDurationInDays(goalDetail);
    IDateTime startDateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime(goalDetail.StartDateTimeInMillis);
    IDateTime now = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime();
    int daysSinceStart = this.formatDataType.GetNoOfDaysBetweenTwoDates(startDateTime, now);
    return this.startWeightValue - daysSinceStart * weightChangePerDay;
  }

  /**
   * The pattern is passed through LogbookUtils.GetString before use. Both ends are formatted with
   * the goal's start zone and offset and joined with " - ".
   */
  public String getDisplayableGoalDateRange(IDateTime startDateTime, IDateTime endDateTime, PatientGoalDetailDTO goalDetail, int numberOfDays) {
    String dateFormat = LogbookUtils.GetString("MMM d, yyyy");
    return this.formatDataType.FormatDateTime(startDateTime, dateFormat, goalDetail.StartDateTimeOlsonId, goalDetail.StartDateTimeOffsetInMinutes) + " - " + this.formatDataType.FormatDateTime(endDateTime, dateFormat, goalDetail.StartDateTimeOlsonId, goalDetail.StartDateTimeOffsetInMinutes);
  }

  /**
   * Plain weeks-to-days conversion: 12 gives 84 and 52 gives 364.
   */
  public int getGoalDurationInDays(int weeks) {
    return weeks * 7;
  }
}
