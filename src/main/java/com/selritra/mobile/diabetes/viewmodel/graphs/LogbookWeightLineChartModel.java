/*
 * Turns a list of weight entries into the JSON string that a logbook weight line chart consumes.
 * The constructor fixes the date window, falling back to the earliest and latest entry when a
 * bound is null. CreateJsonDataForWeightChart then computes the y-axis labels, adds one labelled
 * point per entry while grouping entries by local calendar day in the inherited day dictionary,
 * and derives one median point per day from those groups. The grouping step must run before the
 * median step. averageLinePoints is created once in the constructor and keeps every point appended
 * to it across calls.
 */
package com.selritra.mobile.diabetes.viewmodel.graphs;

import com.selritra.domain.weight.elog.Weight;
import com.selritra.framework.ICalendarAdapter;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IDoubleList;
import com.selritra.framework.IMutableString;
import com.selritra.framework.IStringService;
import com.selritra.framework.IWDJsonArray;
import com.selritra.framework.IWDJsonObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.collections.ILongList;
import com.selritra.mobile.core.sync.dtos.DateTimeInfoDTO;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.sync.dtos.WeightEntryDTO;

public class LogbookWeightLineChartModel extends LogbookLineChartModel  {
    private static final int CHART_WIDTH_PIXELS = 200;
    private static final int CHART_HEIGHT_PIXELS = 450;
    private final IWDJsonArray averageLinePoints;
    /**
     * Set by PopulateYAxisLabelsList to one label step below the lowest label; it stays 0 while
     * there are no entries.
     */
    public double mMinYAxisPoint;
    /**
     * After PopulateYAxisLabelsList runs with entries, this holds three ascending labels (low,
     * middle, high); with no entries it is an empty array.
     */
    public IWDJsonArray mYAxisLabelsList;
    /**
     * Number of entries findEarliestDateTime needs before it reads the first entry; with fewer,
     * the window starts at timestamp 0.
     */
    public static final int  MINIMUM_REQUIRED_DATA_POINTS = 1;
    public LogbookWeightLineChartModel(IDateTime startDateTimeInmillis, IDateTime endDateTimeInmillis , IWDObjectList mEntryList) {
        super(startDateTimeInmillis, endDateTimeInmillis, mEntryList);
        // The super call has already received the null bounds, so the derived ones are written to
        // the inherited fields afterwards. The end becomes the midnight after the latest entry,
        // and the start becomes the earliest entry's own time.
        if(startDateTimeInmillis == null){
            mStartDateTime = findEarliestDateTime(mEntryList);
        }
        if(endDateTimeInmillis == null){
            mEndDateTime = findLatestDateTime(mEntryList);
        }
        this.averageLinePoints = mMobilePlatformFactory.CreateJsonArray();
    }

    /**
     * Shifts the stored UTC timestamp by the entry's own offset so the result reads as local
     * wall-clock time; an offset of 120 minutes adds 7,200,000 ms.
     */
    private IDateTime getObservationDateTime(WeightEntryDTO entry){
        DateTimeInfoDTO utcTime = entry.ObservationDateTime;
        int mTimeZoneInMillis = utcTime.TimeZoneOffsetInMins * 60 * 1000;
        long mLocalUnixTimeStampInMillis = utcTime.UnixTimeStampInMillis + mTimeZoneInMillis;
        IDateTime dateTime = mMobilePlatformFactory.CreateDateTime(mLocalUnixTimeStampInMillis);
        return dateTime;
    }

    private String buildWeightLabel(WeightEntryDTO entry){
        // The formatter receives the unshifted UTC timestamp together with the offset, whereas the
        // chart points use the already shifted time.
        IDateTime observationDateTime = mMobilePlatformFactory.CreateDateTime(entry.ObservationDateTime.UnixTimeStampInMillis);
        IMutableString weightEntryLabel = mMobilePlatformFactory.CreateMutableString();
        IStringService stringService = mMobilePlatformFactory.CreateStringService();
        String weightLabelDateFormat = mResourceProvider.GetString("DATE_MMM_d_EEE_h_mm_a");
        // On 24-hour devices the pattern loses every 'a' character and "h:mm" becomes the
        // two-digit 24-hour form "HH:mm".
        if (mMobilePlatformFactory.IsDeviceTimeFormatIs24Hours() && stringService.IsContains(weightLabelDateFormat, "a")) {
            String str = mMobilePlatformFactory.CreateStringService().ReplaceAll(weightLabelDateFormat, "a", "");    // remove the am/pm symbol
            weightLabelDateFormat = mMobilePlatformFactory.CreateStringService().ReplaceAll(str, "h:mm", "HH:mm");
        }
        String formattedTime = mMobilePlatformFactory.CreateFormatDataType().FormatDateTime(observationDateTime, weightLabelDateFormat, null, entry.ObservationDateTime.TimeZoneOffsetInMins);

        // When the country code is DE and the device shows 24-hour time, " Uhr" is appended after
        // the time.
        if (stringService.IsEqual(AppSupportResource.GetCountryCode(), "DE")
                && mMobilePlatformFactory.IsDeviceTimeFormatIs24Hours()) {
            formattedTime = formattedTime + " Uhr";
        }
        // The label is two HTML paragraphs: the formatted time, then the weight as formatted by
        // AppSupportResource followed by the current unit name.
        weightEntryLabel.AppendString("<p>").AppendString(formattedTime).AppendString("</p><p>")
                .AppendString(AppSupportResource.GetWeight(entry.Weight)).AppendString(" ")
                .AppendString(AppSupportResource.GetWeightUnit()).AppendString("</p>");
        return weightEntryLabel.ReturnString();
    }


    /**
     * Returns the raw value when the weight unit id is 13 and otherwise applies the lbs-to-kg
     * conversion; addDataPoints uses this for point heights.
     */
    private double toKilograms(double weight){
        if (AppSupportResource.GetWeightUnitId() == 13) {
            return weight;
        }
        return Weight.GetConvertedWeightFromLbsToKg(weight);
    }

    /**
     * Reads the per-day groups filled by addDataPoints, so it must run after that method. For each
     * day key in ascending order it emits one point: x is the day's midnight plus the given
     * offset, and y is the median of that day's sorted weights, converted the same way as in
     * toKilograms. Example: weights 80, 81 and 83 on one day give y 81 at that day's midnight plus
     * 43,200,000 ms.
     */
    private void addAverageLinePoints(double halfNumberOfMilliSecondsInADay){
        ILongList formattedTimestampList = mTimeStampAndBgEntriesDictionary.GetKeys();
        formattedTimestampList.SortInAscendingOrder();

        for (int i = 0; i < formattedTimestampList.Count(); i++) {
            long xValue = formattedTimestampList.GetItem(i);
            IWDObjectList weightEntries = mTimeStampAndBgEntriesDictionary.GetItem(xValue);
            IDoubleList yValues = mMobilePlatformFactory.CreateDoubleList();
            for (int j = 0; j < weightEntries.Count(); j++) {
                WeightEntryDTO entry = (WeightEntryDTO) weightEntries.GetItem(j);
                if (AppSupportResource.GetWeightUnitId() == 13) {
                    yValues.AddItem(entry.Weight);
                } else {
                    yValues.AddItem(Weight.GetConvertedWeightFromLbsToKg( entry.Weight));
                }
            }

            yValues.SortInAscendingOrder();
            double x = (double) xValue + halfNumberOfMilliSecondsInADay;
            double y = CalculateMedian(yValues);
            IWDJsonArray averageItems = CreatePointArray(x, y);
            this.averageLinePoints.Put(averageItems);
        }
    }

    /**
     * Takes the largest UTC timestamp, moves it to the following day, drops the time and adds the
     * first entry's offset. Example: if the latest entry falls in the evening of day D and the
     * first entry's offset is 60 minutes, the result is midnight starting day D+1 plus 3,600,000
     * ms. An empty list starts from timestamp 0.
     */
    private IDateTime findLatestDateTime(IWDObjectList entryList) {
        long latestTimeStamp = 0;
        int mTimeZoneInMillis = 0;
        if (entryList.Count() >= 1) {
            DateTimeInfoDTO utcTime = ((WeightEntryDTO) entryList.GetItem(0)).ObservationDateTime;
            latestTimeStamp = utcTime.UnixTimeStampInMillis;
            // Only the first entry's offset is kept, even when another entry holds the latest
            // timestamp; the value is in minutes and is converted to milliseconds when it is added
            // below.
            mTimeZoneInMillis =  utcTime.TimeZoneOffsetInMins;
        }
        for (int i = 1; i < entryList.Count(); i++) {
            long currentTimestamp = ((WeightEntryDTO) entryList.GetItem(i)).ObservationDateTime.UnixTimeStampInMillis;
            if (currentTimestamp > latestTimeStamp) {
                latestTimeStamp = currentTimestamp;
            }
        }
        IDateTime dt = mMobilePlatformFactory.CreateDateTime(latestTimeStamp);
        ICalendarAdapter calendarAdapter = mMobilePlatformFactory.CreateCalendarAdapter(dt, null, 0);
        calendarAdapter.AddDaysOfMonth(1);
        long millisAtMidnight = calendarAdapter.GetDateWithOutTime().GetTimeInMilliseconds();

        //Calculate timeStamp using timezoneoffset  for end time
        millisAtMidnight = millisAtMidnight + (mTimeZoneInMillis * 60 * 1000);
        return mMobilePlatformFactory.CreateDateTime(millisAtMidnight);

    }

    /**
     * Returns the smallest UTC timestamp plus the first entry's offset, without rounding to
     * midnight; CreateJsonDataForWeightChart drops the time part later.
     */
    private IDateTime findEarliestDateTime(IWDObjectList entryList) {
        long earliestTimeStamp = 0;
        int timeZoneOffset = 0;
        if (entryList.Count() >= MINIMUM_REQUIRED_DATA_POINTS) {
            DateTimeInfoDTO utcTime = ((WeightEntryDTO) entryList.GetItem(0)).ObservationDateTime;
            earliestTimeStamp = utcTime.UnixTimeStampInMillis;
            timeZoneOffset = utcTime.TimeZoneOffsetInMins;
        }
        for (int i = 1; i < entryList.Count(); i++) {
            long currentTimestamp = ((WeightEntryDTO) entryList.GetItem(i)).ObservationDateTime.UnixTimeStampInMillis;
            if (currentTimestamp < earliestTimeStamp) {
               earliestTimeStamp = currentTimestamp;
            }
        }
        //Calculate timeStamp using timezoneoffset
        earliestTimeStamp = earliestTimeStamp + (timeZoneOffset * 60 * 1000);
        return mMobilePlatformFactory.CreateDateTime(earliestTimeStamp);
    }

    /**
     * Walks the entries from last to first. Each entry adds a chart point of [local time in ms,
     * weight, HTML label] and is filed under a day key: its local time cut to UTC midnight, so
     * entries are grouped by their local calendar day.
     */
    private void addDataPoints(IWDObjectList weightEntries, IWDJsonArray dataPoints) {
        for (int i = weightEntries.Count() - 1; i >= 0; i--) {
            WeightEntryDTO entry = (WeightEntryDTO) weightEntries.GetItem(i);
            IDateTime observationDate = getObservationDateTime(entry);
            long timeInSecs = observationDate.GetTimeInMilliseconds();
            double y = toKilograms(entry.Weight);

            IWDJsonArray dataItem = CreatePointArray(timeInSecs, y);
            String weightLabel = buildWeightLabel(entry);
            dataItem.Put(weightLabel);
            dataPoints.Put(dataItem);

            long formattedTimeStamp  = mMobilePlatformFactory.CreateCalendarAdapter(observationDate, "UTC", 0).GetDateWithOutTime().GetTimeInMilliseconds();
            IWDObjectList weightEntriesList = mTimeStampAndBgEntriesDictionary.GetItem(formattedTimeStamp);
            // The first entry for a day creates that day's list in the inherited dictionary; later
            // entries on the same day append to it.
            if (weightEntriesList == null) {
		        weightEntriesList = mMobilePlatformFactory.CreateWDObjectList();
                mTimeStampAndBgEntriesDictionary.AddItem(formattedTimeStamp, weightEntriesList);
            }
            weightEntriesList.AddItem(entry);

		}
    }


    /**
     * Returns num unchanged when it is already a multiple; otherwise returns the next multiple
     * above its integer part. Example: 87.5 with factor 10 gives (87 / 10) * 10 + 10 = 90, while
     * 90.0 stays 90. The int cast applies to num before the division.
     */
    private double roundUpToMultiple(double num, int factor) {
        double result = num;
        if (num % factor != 0) {
            result = (((int) num / factor) * factor) + factor;
        }
        return result;
    }

    /**
     * Uses the same test as roundUpToMultiple but truncates downward: 66.5 with factor 10 gives
     * 60, and 60.0 stays 60.
     */
    private double roundDownToMultiple(double num, int factor) {
        double result = num;
        if (num % factor != 0) {
            result = ((int) num / factor) * factor;
        }
        return result;
    }


    /**
     * The window runs from UTC midnight of the start date to UTC midnight after the end date, so a
     * one-day window spans 86,400,000 ms. The y labels are computed first, then the data points
     * and day groups, then the daily median points.
     */
    public String CreateJsonDataForWeightChart() {
        IWDJsonObject jsonData = mMobilePlatformFactory.CreateJsonObject();
        ICalendarAdapter calendarAdapter = mMobilePlatformFactory.CreateCalendarAdapter(mStartDateTime, "UTC", 0);
        long startTimeInSecs = calendarAdapter.GetDateWithOutTime().GetTimeInMilliseconds();
        calendarAdapter.SetDateTime(mEndDateTime);
        calendarAdapter.SetDateTime(calendarAdapter.GetDateWithOutTime());
        calendarAdapter.AddDaysOfMonth(1);
        long endTimeInSecs = calendarAdapter.GetDateTime().GetTimeInMilliseconds();

        PopulateYAxisLabelsList();
        IWDJsonArray dataPoints = mMobilePlatformFactory.CreateJsonArray();

        addDataPoints(mEntryList, dataPoints);
        // half a day in milliseconds
        double mMilliSecondsInADay = 4.32E7;
        addAverageLinePoints(mMilliSecondsInADay);
        jsonData.Put("startUnixTimeStampInMillis", startTimeInSecs);
        jsonData.Put("endUnixTimeStampInMillis", endTimeInSecs);
        jsonData.Put("dayNames", CreateDailyChartDayNames());
        jsonData.Put("monthNames", CreateDailyChartMonthNames());
        String chartDateFormat = mResourceProvider.GetString("DAY_TO_DAY");
        jsonData.Put("dateFormat", chartDateFormat);
        String currentWeightUnitLabel = AppSupportResource.GetWeightUnit();
        jsonData.Put("yAxisLabel", currentWeightUnitLabel);
        jsonData.Put("yAxisLabels", mYAxisLabelsList);
        jsonData.Put("averageLinePoints", averageLinePoints);
        jsonData.Put("averageLineColor", mResourceProvider.GetColorHexValue("line_chart_average_line_color"));
        // Only one series is produced; it holds every weight point in the weight point color.
        IWDJsonArray mDataPointsArray = mMobilePlatformFactory.CreateJsonArray();

        mDataPointsArray.Put(createSeriesJson(dataPoints, mResourceProvider.GetColorHexValue("weight_line_chart_point_color")));
        jsonData.Put("seriesList", mDataPointsArray);

        jsonData.Put("axisLabelColor", mResourceProvider.GetColorHexValue("line_chart_y_axis_label_color"));
        jsonData.Put("yAxisMin", mMinYAxisPoint);
        return jsonData.ToJsonString();
    }

    /**
     * Scans all entries for the lowest and highest weight, applying the lbs-to-kg conversion when
     * the weight unit id is 19. It widens the range by 5% each way, rounds to one decimal and then
     * to multiples of 10, and sets three labels plus a floor one step below.
     */
    protected void PopulateYAxisLabelsList(){
        mYAxisLabelsList = mMobilePlatformFactory.CreateJsonArray();
        if (mEntryList != null && mEntryList.Count() > 0) {
            double minWeight = ((WeightEntryDTO) mEntryList.GetItem(0)).Weight;
            double maxWeight = ((WeightEntryDTO) mEntryList.GetItem(0)).Weight;
            if (AppSupportResource.GetWeightUnitId() == 19) {
                minWeight = Weight.GetConvertedWeightFromLbsToKg(minWeight);
                maxWeight = Weight.GetConvertedWeightFromLbsToKg(maxWeight);
            }
            for (int i = 1; i < mEntryList.Count(); i++) {
                double currentWeight = ((WeightEntryDTO) mEntryList.GetItem(i)).Weight;
                if (AppSupportResource.GetWeightUnitId() == 19) {
                    currentWeight = Weight.GetConvertedWeightFromLbsToKg(currentWeight);
                }
                if (minWeight > currentWeight) {
                    minWeight = currentWeight;
                }
                if (maxWeight < currentWeight) {
                    maxWeight = currentWeight;
                }
            }
            // Example: weights 70 to 80 give min 66.5, rounded down to 60, and max 84, rounded up
            // to 90.
            double min = minWeight - minWeight * 5.0 / 100.0;
            min = mFormatDataType.FormatDoubleToDouble(min, "0.0");
            min = roundDownToMultiple(min, 10);

            double max = maxWeight + 5.0 * maxWeight / 100.0;
            max = mFormatDataType.FormatDoubleToDouble(max, "0.0");
            max = roundUpToMultiple(max, 10);

            // The step is half the span rounded up to 10, so min + step need not be the midpoint:
            // a span of 30 gives step 20, labels 60, 80 and 90, and mMinYAxisPoint 40.
            double middleLabel = (max - min) / 2.0;
            middleLabel = mFormatDataType.FormatDoubleToDouble(middleLabel, "0.0");
            middleLabel = roundUpToMultiple(middleLabel, 10);

            mYAxisLabelsList.Put(min);
            mYAxisLabelsList.Put(min + middleLabel);
            mYAxisLabelsList.Put(max);
            mMinYAxisPoint = min - middleLabel;
        }
    }
}
