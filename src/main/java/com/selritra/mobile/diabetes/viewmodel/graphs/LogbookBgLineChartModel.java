/*
 * Turns a list of blood glucose entries into JSON strings for line charts: an activity-slot chart,
 * a daily trend, a three-hour time-of-day chart, and two day-of-week charts. The constructor fills
 * in missing start and end times from the entries, splits them into a type 1/14 list and an
 * "other" list, loads the target band and builds the y-axis labels once. Each public
 * CreateJsonData method first resets the point arrays and the shared grouping dictionary, then
 * fills them. Each entry becomes a point with an HTML tooltip and is also grouped under an x key.
 * The groups then yield median average points and, for some charts, min/max vertical bars.
 */
package com.selritra.mobile.diabetes.viewmodel.graphs;

import com.selritra.domain.diabetes.elog.BGSlab;
import com.selritra.domain.diabetes.elog.BGTargetContainer;
import com.selritra.domain.diabetes.elog.datareader.DiabetesDataReaderFactoryLocator;
import com.selritra.domain.diabetes.elog.feedback.algo.FeedbackHelper;
import com.selritra.framework.ICalendarAdapter;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IDoubleList;
import com.selritra.framework.IMutableString;
import com.selritra.framework.IStringService;
import com.selritra.framework.IWDJsonArray;
import com.selritra.framework.IWDJsonObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.collections.ILongList;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.res.WDColorResource;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.dtos.BgEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.PatientLookUpDTO;

public class LogbookBgLineChartModel extends LogbookLineChartModel
{
    /**
     * Lower bound on points for the activity chart, which counts plotted points after filtering.
     * The day and day-of-week charts instead compare it with the raw entry count.
     */
    public final static int MINIMUN_REQUIRED_DATA_POINTS = 3;

    //graph needs minimum 1 data point for daily trend
    public final static int DAILY_TREND_MINIMUM_REQUIRED_DATA_POINTS = 1;

    /**
     * Offset used for placing average points between the integer x positions.
     */
    private static final double HALF_SLOT_OFFSET = 0.5d;

    /**
     * If activity type Id is Fasting or Before-Breakfast
     */
    private static final int FASTING_ACTIVITY_TYPE_ID = 1;
    /**
     * Slot ids 2 to 7 equal the activity type ids they come from and serve as integer x positions
     * in the activity chart.
     */
    private static final int BREAKFAST_SLOT_ID = 2;
    private static final int LUNCH_SLOT_ID = 3;
    private static final int AFTERNOON_SLOT_ID = 4;
    private static final int DINNER_SLOT_ID = 5;
    private static final int EVENING_SLOT_ID = 6;
    private static final int BEDTIME_SLOT_ID = 7;
    /**
     * Slot for every unlisted activity type. The activity chart drops entries mapped here.
     */
    private static final int OTHER_SLOT_ID = 8;

    /**
     * Put into the vertical-line array after each min/max pair so that each pair stays a separate
     * segment.
     */
    private static final String NULL_POINT_MARKER = "null";
    /**
     * Upper cap for plotted values and the y-axis maximum whenever the unit id is not 17.
     */
    private static final int MAX_Y_AXIS_MG_DL = 400;
    /**
     * Upper cap for plotted values and the y-axis maximum when the unit id is 17.
     */
    private static final int MAX_Y_AXIS_MMOL = 20;

    // Axis labels
    private IWDJsonArray xAxisLabels;
    /**
     * Built once in the constructor and reused unchanged by every chart method.
     */
    private IWDJsonArray yAxisLabels;

    // Target zone limits
    private double lowerTargetLimit;
    private double upperTargetLimit;
    /**
     * Holds at most one band object with the target limits. It stays empty for application type 7.
     */
    private IWDJsonArray yAxisFilledAreaList;
    /**
     * This field and the next three are recreated by initDataArrays at the start of each chart
     * method, so repeated calls do not pile up points.
     */
    private IWDJsonArray fastingSeriesPoints;
    private IWDJsonArray otherSeriesPoints;
    private IWDJsonArray averageLinePoints;
    private IWDJsonArray verticalLinePoints;
    /**
     * Entries with activity type 1 or 14, filled once by the constructor and drawn as their own
     * series.
     */
    protected IWDObjectList mFastingAndBeforeBreakfastBgEntries;
    protected IWDObjectList mOtherBgEntries;
    protected boolean mIsCgmConnected;

    public LogbookBgLineChartModel(IDateTime startDateTime,
                                   IDateTime endDateTime,
                                   IWDObjectList entries
                                   , boolean isCgmConnected)
    {
        // A non-null start or end passed in is kept as the parent set it. Only null bounds are
        // derived from the entries below.
        super(startDateTime,endDateTime,entries);

        if (startDateTime == null)
        {
            // The entries are already stored by the parent at this point; both derived bounds come
            // from their timestamps.
            mStartDateTime = computeStartDateTime(entries);
        }

        if (endDateTime == null)
        {
            mEndDateTime = computeEndDateTime(entries);
        }

        mFastingAndBeforeBreakfastBgEntries = mMobilePlatformFactory.CreateWDObjectList();
        mOtherBgEntries = mMobilePlatformFactory.CreateWDObjectList();
        mIsCgmConnected = isCgmConnected;
        // The split must run before any chart method, because the daily, day and day-of-week
        // charts read only the two split lists.
        splitEntriesByActivityType();
        // Must precede PopulateYAxisLabelsList, which copies the lower and upper limits into the
        // filled-area object; swapping the calls would store the default 0.0 for both.
        loadTargetLimits();
        PopulateYAxisLabelsList();
    }

    /**
     * Maps an activity type to an x slot. Types 1 and 14 both go to 1, types 2 to 7 keep their own
     * value, and any other type, such as 9, goes to OTHER_SLOT_ID.
     */
    private int mapActivityTypeToSlot(int activityTypeId) {
        switch (activityTypeId) {
            case FASTING_ACTIVITY_TYPE_ID:
            // Type 14 shares slot 1 with type 1, matching the grouping in
            // splitEntriesByActivityType.
            case 14:
                return FASTING_ACTIVITY_TYPE_ID;
            case BREAKFAST_SLOT_ID:
                return BREAKFAST_SLOT_ID;
            case LUNCH_SLOT_ID:
                return LUNCH_SLOT_ID;
            case AFTERNOON_SLOT_ID:
                return AFTERNOON_SLOT_ID;
            case DINNER_SLOT_ID:
                return DINNER_SLOT_ID;
            case EVENING_SLOT_ID:
                return EVENING_SLOT_ID;
            case BEDTIME_SLOT_ID:
                return BEDTIME_SLOT_ID;
            default:
                return OTHER_SLOT_ID;
        }
    }

    /**
     * Converts the stored value with GetConvertedBloodGlucose and then caps it at the axis maximum
     * for the current unit. For example, a converted 450 with a non-17 unit plots at 400, and 25
     * with unit 17 plots at 20. There is no lower cap. Tooltips still show the unclamped value.
     */
    private double clampBgForChart(double bgValue) {
        double clamped = AppSupportResource.GetConvertedBloodGlucose(bgValue);
        int unit = AppSupportResource.GetBgUnitId();
        if (unit == 17) {
            if (clamped > MAX_Y_AXIS_MMOL) {
                clamped = MAX_Y_AXIS_MMOL;
            }
        } else if (clamped > MAX_Y_AXIS_MG_DL) {
            clamped = MAX_Y_AXIS_MG_DL;
        }
        return clamped;
    }

    /**
     * Builds the HTML tooltip attached to every point. The first paragraph holds the observation
     * time, formatted in the entry's own time-zone offset. The second holds the value coloured by
     * its BG section, followed by the unit.
     */
    private String buildTooltipHtml(BgEntryDTO bgEntry) {
        IStringService stringService = mMobilePlatformFactory.CreateStringService();
        IDateTime dateTime = mMobilePlatformFactory.CreateDateTime(bgEntry.ObservationDateTime.UnixTimeStampInMillis);
        IMutableString dateTimeString = mMobilePlatformFactory.CreateMutableString();
        String dateTimeFormat = mResourceProvider.GetString("DATE_MMM_d_EEE_h_mm_a");
        // On a 24-hour device, a pattern containing "a" has "a" replaced with nothing and "h:mm"
        // turned into "HH:mm". The pattern is left alone otherwise.
        if (mMobilePlatformFactory.IsDeviceTimeFormatIs24Hours() && stringService.IsContains(dateTimeFormat, "a")) {
            dateTimeFormat = mMobilePlatformFactory.CreateStringService().ReplaceAll(dateTimeFormat, "a", "");
            dateTimeFormat = mMobilePlatformFactory.CreateStringService().ReplaceAll(dateTimeFormat, "h:mm", "HH:mm");
        }
        String datetimeStr = mMobilePlatformFactory.CreateFormatDataType().FormatDateTime(
                dateTime,
                dateTimeFormat,
                null,
                bgEntry.ObservationDateTime.TimeZoneOffsetInMins);

        String countryCode = AppSupportResource.GetCountryCode();
        // The " Uhr" suffix needs both the country code "DE" and a 24-hour device setting.
        boolean germanUhrFormat = stringService.IsEqual(countryCode, "DE") && mMobilePlatformFactory.IsDeviceTimeFormatIs24Hours();
        if (germanUhrFormat) {
            datetimeStr = datetimeStr + " Uhr";
        }

        // The section decides the value's colour. The third argument is passed as a fixed 0L.
        int bgSectionId = FeedbackHelper.GetBGSectionForBloodGlucose(
                bgEntry.BGValue,
                bgEntry.ActivityTypeId,
                0L,
                bgEntry.AfterMealTimeSlot);
        String hexColor = mResourceProvider.GetColorHexValue(WDColorResource.getBgColorId(bgSectionId));
        String bgValue = AppSupportResource.GetBloodGlucose(bgEntry.BGValue, (short) bgEntry.BgCode);
        String bgUnit = AppSupportResource.GetBgUnit();

        dateTimeString.AppendString("<p>")
                .AppendString(datetimeStr)
                .AppendString("</p>")
                .AppendString("<p>")
                .AppendString("<span style='color:")
                .AppendString(hexColor)
                .AppendString(";'>")
                .AppendString(bgValue)
                .AppendString("</span> ")
                .AppendString(bgUnit)
                .AppendString("</p>");
        return dateTimeString.ReturnString();
    }

    /**
     * Shifts the UTC timestamp by the entry's offset so that later UTC calendar maths sees local
     * wall-clock time. An offset of 120 minutes adds 7,200,000 ms.
     */
    private IDateTime getDateTimeWithOffset(BgEntryDTO bgEntry) {
        long timeStampWithTimeZoneOffset = bgEntry.ObservationDateTime.UnixTimeStampInMillis
                + bgEntry.ObservationDateTime.TimeZoneOffsetInMins * 60 * 1000;
        return mMobilePlatformFactory.CreateDateTime(timeStampWithTimeZoneOffset);
    }

    /**
     * Maps 1 to Sunday through 7 to Saturday. Any other number returns null.
     */
    private String getDayOfWeekLabel(int dayOfWeek) {
        switch (dayOfWeek) {
            case 1: return mResourceProvider.GetString("LBL_SUNDAY_FOR_GRAPH");
            case 2: return mResourceProvider.GetString("LBL_MONDAY_FOR_GRAPH");
            case 3: return mResourceProvider.GetString("LBL_TUESDAY_FOR_GRAPH");
            case 4: return mResourceProvider.GetString("LBL_WEDNESDAY_FOR_GRAPH");
            case 5: return mResourceProvider.GetString("LBL_THURSDAY_FOR_GRAPH");
            case 6: return mResourceProvider.GetString("LBL_FRIDAY_FOR_GRAPH");
            case 7: return mResourceProvider.GetString("LBL_SATURDAY_FOR_GRAPH");
            default: return null;
        }
    }

    /**
     * Linear scan for the highest BGValue. An empty list returns null, and on ties the earliest
     * entry wins because only a strictly greater value replaces it.
     */
    private BgEntryDTO findMaxBgEntry(IWDObjectList bgEntries) {
        BgEntryDTO maxBgEntry = null;
        if (bgEntries.Count() > 0) {
            maxBgEntry = (BgEntryDTO) bgEntries.GetItem(0);
        }

        for (int i = 1; i < bgEntries.Count(); i++) {
            BgEntryDTO currentBgEntry = (BgEntryDTO) bgEntries.GetItem(i);
            if (currentBgEntry.BGValue > maxBgEntry.BGValue) {
                maxBgEntry = currentBgEntry;
            }
        }

        return maxBgEntry;
    }

    /**
     * Mirror of findMaxBgEntry for the lowest BGValue. An empty list returns null, and on ties the
     * earliest entry is kept.
     */
    private BgEntryDTO findMinBgEntry(IWDObjectList bgEntries) {
        BgEntryDTO minBgEntry = null;
        if (bgEntries.Count() > 0) {
            minBgEntry = (BgEntryDTO) bgEntries.GetItem(0);
        }

        for (int i = 1; i < bgEntries.Count(); i++) {
            BgEntryDTO currentBgEntry = (BgEntryDTO) bgEntries.GetItem(i);
            if (currentBgEntry.BGValue < minBgEntry.BGValue) {
                minBgEntry = currentBgEntry;
            }
        }

        return minBgEntry;
    }

    /**
     * Sends types 1 and 14 to the fasting list and everything else to the other list, keeping list
     * order within each.
     */
    private void splitEntriesByActivityType() {
        mOtherBgEntries.RemoveAll();
        for (int i = 0; i < mEntryList.Count(); i++) {
            BgEntryDTO bg = (BgEntryDTO) mEntryList.GetItem(i);
            switch (bg.ActivityTypeId) {
                case FASTING_ACTIVITY_TYPE_ID:
                case 14:
                    mFastingAndBeforeBreakfastBgEntries.AddItem(bg);
                    break;
                default:
                    mOtherBgEntries.AddItem(bg);
            }
        }
    }

    /**
     * Average line points need to be ordered on x-axis for line to be drawn properly.
     */
    private void addAverageLinePoints(double averageLineOffset) {
        // The dictionary keys may come back unordered, so they are sorted to make the average line
        // run left to right.
        ILongList dayTimeStampList = mTimeStampAndBgEntriesDictionary.GetKeys();
        dayTimeStampList.SortInAscendingOrder();
        for (int i = 0; i < dayTimeStampList.Count(); i++) {
            IWDObjectList entries = mTimeStampAndBgEntriesDictionary.GetItem(dayTimeStampList.GetItem(i));
            // Calculate median for average lines.
            IDoubleList bgList = mMobilePlatformFactory.CreateDoubleList();
            for (int j = 0; j < entries.Count(); j++) {
                BgEntryDTO entryDTO = (BgEntryDTO) entries.GetItem(j);
                bgList.AddItem(entryDTO.BGValue);
            }
            // The values are sorted ascending before they are passed to CalculateMedian.
            bgList.SortInAscendingOrder();
            // The x value is the group key plus the offset. With an offset of 4.32E07 a day key
            // moves 43,200,000 ms (12 h) later, and with 0.5 the day-of-week key 0 lands at 0.5.
            double xValue = (double) dayTimeStampList.GetItem(i) + averageLineOffset;
            double averageBG = CalculateMedian(bgList);
            // The median is clamped like the points, so an average never exceeds the axis cap.
            IWDJsonArray arrAverageLineDataPoints = CreatePointArray(xValue, clampBgForChart(averageBG));
            averageLinePoints.Put(arrAverageLineDataPoints);
        }
    }

    /**
     * Adds min and max bg value vertical-line points for each x, followed by a separator.
     */
    private void addMinMaxLinePoints() {
        // Groups are always created with one entry, so the min and max searches below never see an
        // empty list. These keys are not sorted, unlike the average line.
        ILongList dayTimeStampList = mTimeStampAndBgEntriesDictionary.GetKeys();
        for (int i = 0; i < dayTimeStampList.Count(); i++) {
            IWDObjectList entries = mTimeStampAndBgEntriesDictionary.GetItem(dayTimeStampList.GetItem(i));
            BgEntryDTO minEntry = findMinBgEntry(entries);
            BgEntryDTO maxEntry = findMaxBgEntry(entries);
            // Min and max share the group's key as x, which makes a vertical bar spanning that
            // group's range.
            IWDJsonArray arrMinBgDataPoint = CreatePointArray(dayTimeStampList.GetItem(i), clampBgForChart(minEntry.BGValue));
            verticalLinePoints.Put(arrMinBgDataPoint);
            IWDJsonArray arrMaxBgDataPoint = CreatePointArray(dayTimeStampList.GetItem(i), clampBgForChart(maxEntry.BGValue));
            verticalLinePoints.Put(arrMaxBgDataPoint);
            verticalLinePoints.Put(NULL_POINT_MARKER);
        }
    }

    /**
     * Activity chart. The parameter hides the field of the same name, and points go to whichever
     * array is passed in. Entries are walked from last to first.
     */
    private void populateActivityChartPoints(IWDObjectList bgEntryList, IWDJsonArray otherSeriesPoints) {
        for (int index = bgEntryList.Count() -1; index >= 0; index--) {
            BgEntryDTO bgEntry = (BgEntryDTO) bgEntryList.GetItem(index);
            int slotId = mapActivityTypeToSlot(bgEntry.ActivityTypeId);

            // Each kept entry adds one plotted point, so the minimum check in
            // CreateJsonDataForActivityChart counts only entries in slots 1 to 7.
            if (slotId != OTHER_SLOT_ID) { // Do not take entries of other activity ids of other slots for chart plotting.
                IWDJsonArray dataPoint = CreatePointArray(slotId, clampBgForChart(bgEntry.BGValue));
                dataPoint.Put(buildTooltipHtml(bgEntry));
                otherSeriesPoints.Put(dataPoint);

                // Group entries by their slot id.
                IWDObjectList bgEntriesForActivityTypeId = mTimeStampAndBgEntriesDictionary.GetItem(slotId);
                if (bgEntriesForActivityTypeId == null) {
                    bgEntriesForActivityTypeId = mMobilePlatformFactory.CreateWDObjectList();
                    mTimeStampAndBgEntriesDictionary.AddItem(slotId, bgEntriesForActivityTypeId);
                }
                bgEntriesForActivityTypeId.AddItem(bgEntry);
            }
        }
    }

    /**
     * Daily trend. Each point's x is the offset-shifted millisecond time, so points sit at local
     * clock positions.
     */
    private void populateDailyChartPoints(IWDObjectList bgEntryList, IWDJsonArray arrSeriesPoints) {
        for (int index = bgEntryList.Count() - 1; index >= 0; index--) {
            BgEntryDTO bgEntry = (BgEntryDTO) bgEntryList.GetItem(index);
            IDateTime entryDateTime = getDateTimeWithOffset(bgEntry);
            IWDJsonArray arrDataPoint = CreatePointArray(entryDateTime.GetTimeInMilliseconds(), clampBgForChart(bgEntry.BGValue));
            arrDataPoint.Put(buildTooltipHtml(bgEntry));
            arrSeriesPoints.Put(arrDataPoint);

            // The timestamp is already shifted to local time, so truncating it in UTC gives the
            // local calendar day used as the group key.
            ICalendarAdapter calendarAdapter = mMobilePlatformFactory.CreateCalendarAdapter(entryDateTime, "UTC", 0);
            long dayTimeStamp = calendarAdapter.GetDateWithOutTime().GetTimeInMilliseconds();
            IWDObjectList bgEntriesForDay = mTimeStampAndBgEntriesDictionary.GetItem(dayTimeStamp);
            if (bgEntriesForDay == null) {
                bgEntriesForDay = mMobilePlatformFactory.CreateWDObjectList();
                mTimeStampAndBgEntriesDictionary.AddItem(dayTimeStamp, bgEntriesForDay);
            }
            bgEntriesForDay.AddItem(bgEntry);
        }
    }

    /**
     * Time-of-day chart. GetTimeSlot places each entry in a slot from its local time, and that
     * slot is both its x value and its group key.
     */
    private void populateDayChartPoints(IWDObjectList bgEntryList, IWDJsonArray arrSeriesPoints) {
        for (int j = bgEntryList.Count() -1; j >= 0; j--) {
            BgEntryDTO bgEntry = (BgEntryDTO) bgEntryList.GetItem(j);
            IDateTime entryDateTime = getDateTimeWithOffset(bgEntry);
            int slotId = GetTimeSlot(entryDateTime);
            IWDJsonArray arrDataPoint = CreatePointArray(slotId, clampBgForChart(bgEntry.BGValue));
            arrDataPoint.Put(buildTooltipHtml(bgEntry));
            arrSeriesPoints.Put(arrDataPoint);

            IWDObjectList bgEntriesForTimeSlot = mTimeStampAndBgEntriesDictionary.GetItem(slotId);
            if (bgEntriesForTimeSlot == null) {
                bgEntriesForTimeSlot = mMobilePlatformFactory.CreateWDObjectList();
                mTimeStampAndBgEntriesDictionary.AddItem(slotId, bgEntriesForTimeSlot);
            }
            bgEntriesForTimeSlot.AddItem(bgEntry);
        }
    }

    /**
     * Day-of-week charts. The x value comes from GetDayForDayOfWeekChart, while the group key is
     * the sliding day or the weekday minus one. Averages at key plus 0.5 therefore need the two to
     * line up.
     */
    private void populateDayOfWeekChartPoints(IWDObjectList bgEntryList, IWDJsonArray
            arrSeriesPoints, boolean isForAverageLine, boolean isSlidingWeekForXAxisLabel)
    {
        for (int i = bgEntryList.Count() -1; i >= 0; i--) {
            BgEntryDTO bgEntry = (BgEntryDTO) bgEntryList.GetItem(i);
            IDateTime entryDateTime = getDateTimeWithOffset(bgEntry);
            float day = GetDayForDayOfWeekChart(entryDateTime, isForAverageLine,
                    isSlidingWeekForXAxisLabel);

            IWDJsonArray arrDataPoint = CreatePointArray(day, clampBgForChart(bgEntry.BGValue));
            arrDataPoint.Put(buildTooltipHtml(bgEntry));

            arrSeriesPoints.Put(arrDataPoint);

            ICalendarAdapter calendarAdapter = mMobilePlatformFactory.CreateCalendarAdapter(entryDateTime, "UTC", 0);
            // With the sliding week, the key comes from GetSlidingDay. Otherwise GetDayOfWeek() -
            // 1 is used, so 1 to 7 becomes 0 to 6.
            long dayForMapping = isSlidingWeekForXAxisLabel ?
                    GetSlidingDay(calendarAdapter) : calendarAdapter.GetDayOfWeek() - 1;
            IWDObjectList bgEntriesList = mTimeStampAndBgEntriesDictionary.GetItem(dayForMapping);
            if (bgEntriesList == null) {
                bgEntriesList = mMobilePlatformFactory.CreateWDObjectList();
                mTimeStampAndBgEntriesDictionary.AddItem(dayForMapping, bgEntriesList);
            }
            bgEntriesList.AddItem(bgEntry);
        }
    }

    /**
     * End bound: the latest observation moved to the next day's midnight and then shifted by an
     * offset. The offset is read from the entry at index 0, not from the latest one. On an empty
     * list the timestamp stays 0.
     */
    private IDateTime computeEndDateTime(IWDObjectList bgEntries) {

        long latestBgEntryUnixTimeInMillis = 0;
        int timeZoneOffsetInMinutes = 0;
        if (bgEntries.Count() >= 1) {
            latestBgEntryUnixTimeInMillis = ((BgEntryDTO) bgEntries.GetItem(0)).ObservationDateTime.UnixTimeStampInMillis;
            timeZoneOffsetInMinutes = ((BgEntryDTO) bgEntries.GetItem(0)).ObservationDateTime.TimeZoneOffsetInMins;
        }

        for (int i = 1; i < bgEntries.Count(); i++) {
            BgEntryDTO bgEntry = (BgEntryDTO) bgEntries.GetItem(i);
            long currentBgEntryUnixTimeInMillis = bgEntry.ObservationDateTime.UnixTimeStampInMillis;

            if (currentBgEntryUnixTimeInMillis > latestBgEntryUnixTimeInMillis) {
                latestBgEntryUnixTimeInMillis = currentBgEntryUnixTimeInMillis;
            }
        }


        IDateTime latestBgEntryDateTime = mMobilePlatformFactory.CreateDateTime(latestBgEntryUnixTimeInMillis);
        // A null zone is passed here, unlike the "UTC" used elsewhere.
        ICalendarAdapter calendarAdapter = mMobilePlatformFactory.CreateCalendarAdapter(latestBgEntryDateTime, null, 0);
        // The day is added before the time is stripped, so an entry late on one day gives the
        // start of the following day.
        calendarAdapter.AddDaysOfMonth(1);
        long chartDate = calendarAdapter.GetDateWithOutTime().GetTimeInMilliseconds() + (timeZoneOffsetInMinutes * 60 * 1000L);
        return mMobilePlatformFactory.CreateDateTime(chartDate);
    }

    /**
     * Start bound: the earliest observation plus the offset of the entry at index 0. Unlike the
     * end bound, it is not truncated to midnight.
     */
    private IDateTime computeStartDateTime(IWDObjectList bgEntries) {
        long oldestBgEntryUnixTimeInMillis = 0;
        int timeZoneOffsetInMinutes = 0;
        if (bgEntries.Count() >= 1) {
            oldestBgEntryUnixTimeInMillis = ((BgEntryDTO) bgEntries.GetItem(0)).ObservationDateTime.UnixTimeStampInMillis;
            timeZoneOffsetInMinutes = ((BgEntryDTO) bgEntries.GetItem(0)).ObservationDateTime.TimeZoneOffsetInMins;
        }

        for (int i = 1; i < bgEntries.Count(); i++) {
            BgEntryDTO bgEntry = (BgEntryDTO) bgEntries.GetItem(i);
            long currentBgEntryUnixTimeInMillis = bgEntry.ObservationDateTime.UnixTimeStampInMillis;

            if (currentBgEntryUnixTimeInMillis < oldestBgEntryUnixTimeInMillis) {
                oldestBgEntryUnixTimeInMillis = currentBgEntryUnixTimeInMillis;
            }
        }

        long chartDate = oldestBgEntryUnixTimeInMillis + (timeZoneOffsetInMinutes * 60 * 1000L);
        return mMobilePlatformFactory.CreateDateTime(chartDate);
    }

    /**
     * Builds the [id, label] pair for a day-of-week axis entry with a numeric id. createLabelPair
     * does the same with a string id.
     */
    private IWDJsonArray createDayOfWeekLabelEntry(int id, String value) {
        IWDJsonArray jsonArray = mMobilePlatformFactory.CreateJsonArray();
        jsonArray.Put(id);
        jsonArray.Put(value);

        return jsonArray;
    }

    /**
     * Labels sit at half positions 0.5 to 7.5, between the integer slot x values 1 to 7. The 0.5
     * entry has an empty label.
     */
    private IWDJsonArray buildActivityXAxisLabels() {
        IWDJsonArray xLabels = mMobilePlatformFactory.CreateJsonArray();
        IMutableString fastingOrBeforeBreakfastString = mMobilePlatformFactory.CreateMutableString();
        fastingOrBeforeBreakfastString.AppendString(mResourceProvider.GetString("LBL_RT_FASTING"))
            .AppendString("/")
            .AppendString(mResourceProvider.GetString("LBL_RT_B4_BREAKFAST"));

        // The first position has an empty label.
        xLabels.Put(createLabelPair("0.5", ""));
        xLabels.Put(createLabelPair("1.5", fastingOrBeforeBreakfastString.ReturnString()));
        xLabels.Put(createLabelPair("2.5", mResourceProvider.GetString("LBL_RT_AFTER_BREAKFAST")));
        xLabels.Put(createLabelPair("3.5", mResourceProvider.GetString("LBL_RT_B4_LUNCH")));
        xLabels.Put(createLabelPair("4.5", mResourceProvider.GetString("LBL_RT_AFTER_LUNCH")));
        xLabels.Put(createLabelPair("5.5", mResourceProvider.GetString("LBL_RT_B4_DINNER")));
        xLabels.Put(createLabelPair("6.5", mResourceProvider.GetString("LBL_RT_AFTER_DINNER")));
        xLabels.Put(createLabelPair("7.5", mResourceProvider.GetString("LBL_RT_BEDTIME")));
        return xLabels;
    }

    /**
     * Builds nine labels at 0.5 to 8.5, each a three-hour range from 6 to 6. The first, at 0.5, is
     * empty. The format depends on the device's 24-hour setting and the patient's country id.
     */
    private IWDJsonArray buildDayXAxisLabels() {
        IWDJsonArray xLabels = mMobilePlatformFactory.CreateJsonArray();
        IMutableString fastingOrBeforeBreakfastString = mMobilePlatformFactory.CreateMutableString();
        fastingOrBeforeBreakfastString.AppendString(mResourceProvider.GetString("LBL_RT_FASTING"))
                .AppendString("/")
                .AppendString(mResourceProvider.GetString("LBL_RT_B4_BREAKFAST"));
        PatientLookUpDTO patientDTO = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher().GetPatient();
        String chosenLanguage = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getFlagManagerLookUpDAO()
                .Read(null, false).GetString("Flag_APPICATION_LANGUAGE_CODE", "en");
        IStringService stringService= mMobilePlatformFactory.CreateStringService();
        stringService.GetLowerCaseOfString(chosenLanguage);
        boolean deviceTimeFormatIs24Hours= mMobilePlatformFactory.IsDeviceTimeFormatIs24Hours();


        if (deviceTimeFormatIs24Hours) {

            String Uhr_string;
            // In 24-hour mode, country id 38 puts "Uhr" after the first hour, as in "6Uhr-9".
            // Other countries get "6-9".
            if(patientDTO.CountryId == 38) {
                Uhr_string = "Uhr";
            }
            else {
                Uhr_string = "";
            }

            xLabels.Put(createLabelPair("0.5", ""));
            xLabels.Put(createLabelPair("1.5", "6"+ Uhr_string + "-9"));
            xLabels.Put(createLabelPair("2.5", "9"+ Uhr_string + "-12"));
            xLabels.Put(createLabelPair("3.5", "12"+ Uhr_string + "-15"));
            xLabels.Put(createLabelPair("4.5", "15"+ Uhr_string + "-18"));
            xLabels.Put(createLabelPair("5.5", "18"+ Uhr_string + "-21"));
            xLabels.Put(createLabelPair("6.5", "21"+ Uhr_string + "-24"));
            xLabels.Put(createLabelPair("7.5", "24"+ Uhr_string + "-3"));
            xLabels.Put(createLabelPair("8.5", "3"+ Uhr_string + "-6"));
        }
        else {

            // In 12-hour mode, country id 35 gets fixed "a.m"/"p.m" text. All others use the
            // LBL_AM and LBL_PM resources.
            if(patientDTO.CountryId == 35) {
                xLabels.Put(createLabelPair("0.5",""));
                xLabels.Put(createLabelPair("1.5","6a.m-9a.m"));
                xLabels.Put(createLabelPair("2.5","9a.m-12p.m"));
                xLabels.Put(createLabelPair("3.5","12p.m-3p.m"));
                xLabels.Put(createLabelPair("4.5","3p.m-6p.m"));
                xLabels.Put(createLabelPair("5.5","6p.m-9p.m"));
                xLabels.Put(createLabelPair("6.5","9p.m-12a.m"));
                xLabels.Put(createLabelPair("7.5","12a.m-3a.m"));
                xLabels.Put(createLabelPair("8.5","3a.m-6a.m"));
            }
            else {

                xLabels.Put(createLabelPair("0.5", ""));
                xLabels.Put(createLabelPair("1.5", "6" + mResourceProvider.GetString("LBL_AM") + "-9" + mResourceProvider.GetString("LBL_AM")));
                xLabels.Put(createLabelPair("2.5", "9" + mResourceProvider.GetString("LBL_AM") + "-12" + mResourceProvider.GetString("LBL_PM")));
                xLabels.Put(createLabelPair("3.5", "12" + mResourceProvider.GetString("LBL_PM") + "-3" + mResourceProvider.GetString("LBL_PM")));
                xLabels.Put(createLabelPair("4.5", "3" + mResourceProvider.GetString("LBL_PM") + "-6" + mResourceProvider.GetString("LBL_PM")));
                xLabels.Put(createLabelPair("5.5", "6" + mResourceProvider.GetString("LBL_PM") + "-9" + mResourceProvider.GetString("LBL_PM")));
                xLabels.Put(createLabelPair("6.5", "9" + mResourceProvider.GetString("LBL_PM") + "-12" + mResourceProvider.GetString("LBL_AM")));
                xLabels.Put(createLabelPair("7.5", "12" + mResourceProvider.GetString("LBL_AM") + "-3" + mResourceProvider.GetString("LBL_AM")));
                xLabels.Put(createLabelPair("8.5", "3" + mResourceProvider.GetString("LBL_AM") + "-6" + mResourceProvider.GetString("LBL_AM")));
            }
        }
        return xLabels;
    }

    /**
     * Loads the target area's upper and lower limits from the default BG targets.
     */
    private void loadTargetLimits() {
        // Reads the default target container with 0L.
        BGTargetContainer bgTargetContainer = DiabetesDataReaderFactoryLocator.GetDiabetesDataReaderFactory()
                .GetBGTargetDataReader().GetBGTargetContainer(0L);
        // The upper limit is the largest slab upper limit for activity type 2, section 4. Each
        // value is cast to int first, so slabs of 140.0 and 180.5 give 180. An empty slab list
        // leaves it at 0.
        IWDObjectList bgSlabList = bgTargetContainer.GetBgTargetsForActivityTypeId(2).GetBGSlabForSectionList(4);

        int upperLimit = 0;
        for (int i = 0; i < bgSlabList.Count(); i++){
            if (upperLimit == 0) {
                BGSlab slab = (BGSlab) bgSlabList.GetItem(i);
                upperLimit = (int) slab.GetUpperLimit();
            }
            else {
                BGSlab slab = (BGSlab) bgSlabList.GetItem(i);
                if (upperLimit > (int) slab.GetUpperLimit()) {
                    continue;
                }else {
                    upperLimit = (int) slab.GetUpperLimit();
                }
            }
        }

        // Limits are converted into the display unit so that they match the converted point
        // values.
        upperTargetLimit = AppSupportResource.GetConvertedBloodGlucose(upperLimit);

        // The lower limit comes from one slab of activity type 1, section 4, not from the slab
        // list used above.
        BGSlab bgSlab = bgTargetContainer.GetBgTargetsForActivityTypeId(1).GetBGSlabForSectionId(4);

        lowerTargetLimit = AppSupportResource.GetConvertedBloodGlucose(bgSlab.GetLowerLimit());
    }

    /**
     * Resets every per-chart array and the grouping dictionary. Each chart method calls it before
     * populating, so data from an earlier chart call does not leak into the next.
     */
    private void initDataArrays() {
        fastingSeriesPoints = mMobilePlatformFactory.CreateJsonArray();
        otherSeriesPoints = mMobilePlatformFactory.CreateJsonArray();
        averageLinePoints = mMobilePlatformFactory.CreateJsonArray();
        verticalLinePoints = mMobilePlatformFactory.CreateJsonArray();
        mTimeStampAndBgEntriesDictionary = mMobilePlatformFactory.CreateLongWDObjectListDictionary();
    }

    private IWDJsonArray createLabelPair(String id, String value) {
        IWDJsonArray jsonArray = mMobilePlatformFactory.CreateJsonArray();
        jsonArray.Put(id);
        jsonArray.Put(value);

        return jsonArray;
    }

    /**
     * Creates Json data for activity chart
     */
    public String CreateJsonDataForActivityChart() {
        // Runs before the minimum check, so a too-small result leaves fresh, partly filled arrays
        // rather than stale ones.
        initDataArrays();
        populateActivityChartPoints(mEntryList, otherSeriesPoints);
        // For example, five entries of which three have unlisted types give two points, and null
        // is returned.
        if (otherSeriesPoints.Count() < MINIMUN_REQUIRED_DATA_POINTS) {
            return null;
        }
        // Offset 0 puts each slot's median at the slot's own integer x, on the same line as its
        // min/max bar.
        addAverageLinePoints(0);
        addMinMaxLinePoints();
        IWDJsonObject activityChartData = mMobilePlatformFactory.CreateJsonObject();
        activityChartData.Put("xAxisLabels", buildActivityXAxisLabels());
        activityChartData.Put("yAxisLabels", yAxisLabels);
        activityChartData.Put("yAxisFilledAreaList", yAxisFilledAreaList);
        activityChartData.Put("dataPoints", otherSeriesPoints);
        activityChartData.Put("dataPointsColor", mResourceProvider.GetColorHexValue("line_chart_fasting_and_before_breakfast_bg_point_color"));
        activityChartData.Put("averageLinePoints", averageLinePoints);
        activityChartData.Put("averageLineColor", mResourceProvider.GetColorHexValue("line_chart_average_line_color"));
        activityChartData.Put("verticalLinePoints", verticalLinePoints);
        activityChartData.Put("verticalLineColor", mResourceProvider.GetColorHexValue("line_chart_vertical_line_color"));
        activityChartData.Put("axisLabelColor", mResourceProvider.GetColorHexValue("line_chart_y_axis_label_color"));
        activityChartData.Put("yAxisLabel", AppSupportResource.GetBgUnit());
        activityChartData.Put("yAxisMin", 0);
        int unitId = AppSupportResource.GetBgUnitId();
        // Only unit id 17 switches the axis top to MAX_Y_AXIS_MMOL, matching clampBgForChart.
        if (unitId == 17) {
            activityChartData.Put("yAxisMax", MAX_Y_AXIS_MMOL);
        } else {
            activityChartData.Put("yAxisMax", MAX_Y_AXIS_MG_DL);
        }


        return activityChartData.ToJsonString();
    }



    /**
     * Builds the daily trend JSON with two series, type 1/14 entries and the rest, sharing one
     * dictionary keyed by local day. No minimum point count is checked here.
     */
    public String CreateJsonDataForDailyChart() {
        initDataArrays();
        populateDailyChartPoints(mFastingAndBeforeBreakfastBgEntries, fastingSeriesPoints);
        populateDailyChartPoints(mOtherBgEntries, otherSeriesPoints);
        // Both series were grouped into the same dictionary, so each day's median covers all
        // entries of that day.
        addAverageLinePoints(4.32E07); // Average point is placed 12 hours after the start of its day.
        IWDJsonObject data = mMobilePlatformFactory.CreateJsonObject();

        // The start is truncated to midnight in UTC.
        ICalendarAdapter calendarAdapter = mMobilePlatformFactory.CreateCalendarAdapter(mStartDateTime, "UTC", 0);
        long startTime = calendarAdapter.GetDateWithOutTime().GetTimeInMilliseconds();
        // The end is truncated to midnight and then moved one day forward, so the x range covers
        // the whole last day. For example, an end in the afternoon becomes the next midnight.
        calendarAdapter.SetDateTime(mEndDateTime);
        calendarAdapter.SetDateTime(calendarAdapter.GetDateWithOutTime());
        calendarAdapter.AddDaysOfMonth(1);
        long endTime = calendarAdapter.GetDateTime().GetTimeInMilliseconds();

        data.Put("startUnixTimeStampInMillis", startTime);
        data.Put("endUnixTimeStampInMillis", endTime);
        data.Put("dayNames", CreateDailyChartDayNames());
        data.Put("monthNames", CreateDailyChartMonthNames());
        data.Put("dateFormat", mResourceProvider.GetString("DAY_TO_DAY"));
        data.Put("yAxisLabels", yAxisLabels);
        data.Put("yAxisFilledAreaList", yAxisFilledAreaList);
        data.Put("averageLinePoints", averageLinePoints);
        data.Put("averageLineColor", mResourceProvider.GetColorHexValue("line_chart_average_line_color"));

        IWDJsonArray seriesList = mMobilePlatformFactory.CreateJsonArray();
        String fastingBgPointColor = mResourceProvider.GetColorHexValue("line_chart_fasting_and_before_breakfast_bg_point_color");
        seriesList.Put(createSeriesJson(fastingSeriesPoints, fastingBgPointColor));
        String otherBgPointColor = mResourceProvider.GetColorHexValue("line_chart_other_bg_point_color");
        seriesList.Put(createSeriesJson(otherSeriesPoints, otherBgPointColor));

        data.Put("seriesList", seriesList);
        data.Put("axisLabelColor", mResourceProvider.GetColorHexValue("line_chart_y_axis_label_color"));
        data.Put("yAxisLabel", AppSupportResource.GetBgUnit());
        data.Put("yAxisMin", 0);
        int unitId = AppSupportResource.GetBgUnitId();
        if (unitId == 17) {
            data.Put("yAxisMax", MAX_Y_AXIS_MMOL);
        } else {
            data.Put("yAxisMax", MAX_Y_AXIS_MG_DL);
        }

        return data.ToJsonString();
    }

    /**
     * Creates Json data for Day chart
     */
    public String CreateJsonDataForDayChart() {
        if (mEntryList.Count() < MINIMUN_REQUIRED_DATA_POINTS) {
            return null;
        }
        initDataArrays();
        populateDayChartPoints(mFastingAndBeforeBreakfastBgEntries, fastingSeriesPoints);
        populateDayChartPoints(mOtherBgEntries, otherSeriesPoints);
        addAverageLinePoints(0);
        addMinMaxLinePoints();
        IWDJsonObject data = mMobilePlatformFactory.CreateJsonObject();
        data.Put("xAxisLabels", buildDayXAxisLabels());
        data.Put("yAxisLabels", yAxisLabels);
        data.Put("yAxisFilledAreaList", yAxisFilledAreaList);
        data.Put("averageLinePoints", averageLinePoints);
        data.Put("averageLineColor", mResourceProvider.GetColorHexValue("line_chart_average_line_color"));
        data.Put("verticalLinePoints", verticalLinePoints);
        data.Put("verticalLineColor", mResourceProvider.GetColorHexValue("line_chart_vertical_line_color"));

        IWDJsonArray seriesList = mMobilePlatformFactory.CreateJsonArray();
        String fastingBgPointColor = mResourceProvider.GetColorHexValue("line_chart_fasting_and_before_breakfast_bg_point_color");
        seriesList.Put(createSeriesJson(fastingSeriesPoints, fastingBgPointColor));
        String otherBgPointColor = mResourceProvider.GetColorHexValue("line_chart_other_bg_point_color");
        seriesList.Put(createSeriesJson(otherSeriesPoints, otherBgPointColor));

        data.Put("seriesList", seriesList);
        data.Put("axisLabelColor", mResourceProvider.GetColorHexValue("line_chart_y_axis_label_color"));
        data.Put("yAxisLabel", AppSupportResource.GetBgUnit());
        data.Put("yAxisMin", 0);
        int unitId = AppSupportResource.GetBgUnitId();
        if (unitId == 17) {
            data.Put("yAxisMax", MAX_Y_AXIS_MMOL);
        } else {
            data.Put("yAxisMax", MAX_Y_AXIS_MG_DL);
        }

        return data.ToJsonString();
    }

    /**
     * Creates Json data for Day of Week chart
     */
    public String CreateJsonDataForDayOfWeekChart() {
        if (mEntryList.Count() < MINIMUN_REQUIRED_DATA_POINTS) {
            return null;
        }
        initDataArrays();
        // Passing true for isForAverageLine and false for the sliding week gives weekday keys 0 to
        // 6.
        populateDayOfWeekChartPoints(mFastingAndBeforeBreakfastBgEntries, fastingSeriesPoints, true, false);
        populateDayOfWeekChartPoints(mOtherBgEntries, otherSeriesPoints, true, false);
        // Offset places the average points between the day positions.
        addAverageLinePoints(HALF_SLOT_OFFSET);

        // Fixed Sunday-to-Saturday labels.
        xAxisLabels = mMobilePlatformFactory.CreateJsonArray();
        for (int index = 1; index <= 7; index++) {
            xAxisLabels.Put(createDayOfWeekLabelEntry(index, getDayOfWeekLabel(index)));
        }

        IWDJsonObject data = mMobilePlatformFactory.CreateJsonObject();
        data.Put("xAxisLabels", xAxisLabels);
        data.Put("yAxisLabels", yAxisLabels);
        data.Put("yAxisFilledAreaList", yAxisFilledAreaList);
        data.Put("averageLinePoints", averageLinePoints);
        data.Put("averageLineColor", mResourceProvider.GetColorHexValue("line_chart_average_line_color"));

        IWDJsonArray seriesList = mMobilePlatformFactory.CreateJsonArray();
        String fastingBgPointColor = mResourceProvider.GetColorHexValue("line_chart_fasting_and_before_breakfast_bg_point_color");
        seriesList.Put(createSeriesJson(fastingSeriesPoints, fastingBgPointColor));
        String otherBgPointColor = mResourceProvider.GetColorHexValue("line_chart_other_bg_point_color");
        seriesList.Put(createSeriesJson(otherSeriesPoints, otherBgPointColor));

        data.Put("seriesList", seriesList);
        data.Put("axisLabelColor", mResourceProvider.GetColorHexValue("line_chart_y_axis_label_color"));
        data.Put("yAxisLabel", AppSupportResource.GetBgUnit());
        data.Put("yAxisMin", 0);
        int unitId = AppSupportResource.GetBgUnitId();
        if (unitId == 17) {
            data.Put("yAxisMax", MAX_Y_AXIS_MMOL);
        } else {
            data.Put("yAxisMax", MAX_Y_AXIS_MG_DL);
        }

        return data.ToJsonString();
    }

    /**
     * Creates Json data for the target based Day of Week chart
     */
    public String CreateJsonDataForTargetBasedDayOfWeekChart(boolean isFrom52WeekScreen) {
        initDataArrays();
        // Must follow initDataArrays and come before the bucket loop, because it gives each bucket
        // new entry and point lists.
        initAndPopulateTargetBgEntryLists();

        if (isFrom52WeekScreen) {
            PopulateXAxisLabelsListForWeekChart();
        }
        else {
            xAxisLabels = mMobilePlatformFactory.CreateJsonArray();
            for (int index = 1; index <= 7; index++) {
                xAxisLabels.Put(createDayOfWeekLabelEntry(index, getDayOfWeekLabel(index)));
            }
        }

        for (int i = 0; i < mBgBucketList.Count(); i++) {
            LogbookChartBucketModel model = (LogbookChartBucketModel) mBgBucketList.GetItem(i);
            // All buckets add to the one shared dictionary, so the average line takes each day's
            // median across every bucket.
            populateDayOfWeekChartPoints(model.mEntries, model.mDataPoints, false, isFrom52WeekScreen);
            updateEntriesCount(model);
        }
        // Offset places the average points between the day positions.
        addAverageLinePoints(HALF_SLOT_OFFSET);

        IWDJsonObject data = mMobilePlatformFactory.CreateJsonObject();
        data.Put("xAxisLabels", xAxisLabels);
        data.Put("yAxisLabels", yAxisLabels);
        data.Put("yAxisFilledAreaList", yAxisFilledAreaList);
        data.Put("averageLinePoints", averageLinePoints);
        data.Put("averageLineColor", mResourceProvider.GetColorHexValue("line_chart_average_line_color"));
        data.Put("axisLabelColor", mResourceProvider.GetColorHexValue("line_chart_y_axis_label_color"));
        // The unit caption is left out for the 52-week screen.
        if (!isFrom52WeekScreen) {

            data.Put("yAxisLabel", AppSupportResource.GetBgUnit());
        }
        data.Put("yAxisMin", 0);
        int unitId = AppSupportResource.GetBgUnitId();
        if (unitId == 17) {
            data.Put("yAxisMax", MAX_Y_AXIS_MMOL);
        } else {
            data.Put("yAxisMax", MAX_Y_AXIS_MG_DL);
        }

        IWDJsonArray seriesList = mMobilePlatformFactory.CreateJsonArray();
        for (int j = 0; j < mBgBucketList.Count(); j++) {
            LogbookChartBucketModel model = (LogbookChartBucketModel) mBgBucketList.GetItem(j);
            IWDJsonObject jsonSerie = mMobilePlatformFactory.CreateJsonObject();
            jsonSerie.Put("points", model.mDataPoints);
            jsonSerie.Put("pointsColor", model.mHexColorCode);
            seriesList.Put(jsonSerie);
        }
        data.Put("seriesList", seriesList);

        return data.ToJsonString();
    }
    /**
     * Walks seven consecutive days from mStartDateTime in UTC. Each label's id is the sliding day
     * plus 1, and its text is that date's weekday name, so the first label matches the start
     * date's weekday.
     */
    protected void PopulateXAxisLabelsListForWeekChart()
     {
         ICalendarAdapter calendarAdapter = mMobilePlatformFactory.CreateCalendarAdapter(
                 mStartDateTime, "UTC", 0);

         xAxisLabels = mMobilePlatformFactory.CreateJsonArray();
         IWDJsonArray jsonArray;
         int index = 0;
         int day = GetSlidingDay(calendarAdapter);
         while (index < 7)
         {
             jsonArray = createDayOfWeekLabelEntry(day + 1,
                     getDayOfWeekLabel(calendarAdapter.GetDayOfWeek()));
             xAxisLabels.Put(jsonArray);
             calendarAdapter.AddDaysOfMonth(1);
             day = GetSlidingDay(calendarAdapter);
             index++;
         }
     }

    /**
     * Copies the y-axis values supplied for the current CGM state and builds the target band. It
     * relies on loadTargetLimits having run first.
     */
    protected void PopulateYAxisLabelsList() {
        yAxisLabels = mMobilePlatformFactory.CreateJsonArray();
        IDoubleList yAxisDoubleLabelsList = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory()
                .GetDiabetesQueryEnricher().GetYAxisLabels(mIsCgmConnected);
        for (int i = 0; i < yAxisDoubleLabelsList.Count(); i++) {
            yAxisLabels.Put(yAxisDoubleLabelsList.GetItem(i));
        }

        yAxisFilledAreaList = mMobilePlatformFactory.CreateJsonArray();
        // Application type 7 gets an empty filled-area list, so no target band is drawn.
        if (mMobilePlatformFactory.GetApplicationType() != 7){
            IWDJsonObject yAxisFilledArea = mMobilePlatformFactory.CreateJsonObject();
            yAxisFilledArea.Put("lowerLimit", lowerTargetLimit);
            yAxisFilledArea.Put("upperLimit", upperTargetLimit);
            yAxisFilledArea.Put("areaColor", mResourceProvider.GetColorHexValue("bg_line_chart_target_area_color"));
            yAxisFilledAreaList.Put(yAxisFilledArea);
        }
    }

    /**
     * Gives every bucket fresh entry and point lists, then lets PopulateTargetBgEntryList sort
     * mEntryList into them. Without the reset, a second call would add duplicate entries to each
     * bucket.
     */
    public void initAndPopulateTargetBgEntryLists() {
        for (int i = 0; i < mBgBucketList.Count(); i++) {
            LogbookChartBucketModel model = (LogbookChartBucketModel) mBgBucketList.GetItem(i);
            model.mEntries = mMobilePlatformFactory.CreateWDObjectList();
            model.mDataPoints = mMobilePlatformFactory.CreateJsonArray();
        }
        PopulateTargetBgEntryList(mEntryList);
    }
}
