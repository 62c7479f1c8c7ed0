/*
 * Prepares everything a sleep-rating goal chart reads from public fields: the x-axis time range, a
 * fixed 0–10 y-axis, plotted rating points, their average with its text and icon, and a formatted
 * goal date range. All of the work happens in the constructor. It first fixes the x-axis range,
 * then derives the date-range label and the data points from that range, and finally averages the
 * points. Data points come from the stored sleep records, filtered by end time and status to a
 * window around the goal, and each observation time is shifted before plotting. The remaining
 * methods are formatting helpers that use the goal's time zone and localized strings.
 */
package com.selritra.mobile.diabetes.viewmodel.goal;

import com.selritra.framework.ICalendarAdapter;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IFormatDataType;
import com.selritra.framework.IIntList;
import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.diabetes.controllers.LanguageSelectionController;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.daos.SleepDAO;
import com.selritra.mobile.diabetes.sync.dtos.PatientGoalDetailDTO;
import com.selritra.mobile.diabetes.sync.dtos.SleepDTO;
import com.selritra.mobile.diabetes.util.BgAndBpGoalUtil;
import com.selritra.mobile.diabetes.util.LogbookUtils;

public class SleepRatingChartDetailsModel implements IWDObject
{
    public static final String CLASS_NAME = "SleepRatingChartDetailsModel";
    public static final long ONE_DAY_IN_MILLIS = 86400000;
    
    public static final int THREE_WEEK = 3;
    public static final int NUMBER_OF_DAYS_IN_3_WEEK = 21;
    // Sleep records are taken from 11 hours before the goal start up to 13 hours after the goal end.
    private static final long windowStartOffsetInMillis = 11 * 3600000L;
    private static final long windowEndOffsetInMillis = 13 * 3600000L;

    // Shift applied to a record's observation time when it is plotted.
    private static final long observationTimeOffsetInMillis = 18 * 3600000L;
    /**
     * Call order matters. computeGoalXAxisRange must run first, because
     * setGoalDurationForTimeFrame and createDataPoints read the x-axis fields it sets.
     * calculateAverageRating must follow createDataPoints, because it walks mDataPoints. A
     * goalEndDateTimeInMillis of zero means the end is derived from the goal's duration instead.
     */
    public SleepRatingChartDetailsModel(PatientGoalDetailDTO subGoal, long startDateTimeInMillis, long goalEndDateTimeInMillis)
    {

        computeGoalXAxisRange(startDateTimeInMillis, goalEndDateTimeInMillis, subGoal);

        setGoalDurationForTimeFrame(subGoal);

        IDateTime currentDateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime();
        ICalendarAdapter currentDateCalendar = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateCalendarAdapter(currentDateTime, "UTC",
                0);
        // Today's date at 00:00 UTC, taken from a calendar set to UTC with zero offset.
        currentDateTimeInMillis = currentDateCalendar.GetDateWithOutTime().GetTimeInMilliseconds();

        initYAxis();

        mDataPoints = createDataPoints(goalStartDateTimeInMillisForXAxis, goalEndDateTimeInMillisForXAxis, subGoal);

        isSpanishUser = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateStringService()
                .IsEqual(LanguageSelectionController.getCurrentLanguage().LanguageCode, "es");

        calculateAverageRating();

        // When no rating is positive, mAverageRating is still 0 here, so the text falls in the low
        // band.
        mAverageRatingText = getRatingText(mAverageRating);

        noOfWeeks = subGoal.GoalFrequency.DurationInWeeks;
    }

    /**
     * Keeps records whose end time lies inside the window, with both bounds inclusive, and whose
     * ObservationStatus is anything but 3. Input order is preserved, and an empty input gives an
     * empty list.
     */
    private static IWDObjectList filterSleepRecordsByDateRange(IDateTime fromDateTime, IDateTime toDateTime, IWDObjectList sleepDataList)
    {
        IWDObjectList filteredList = PlatformFactoryLocator.GetPlatformFactory().CreateWDObjectList();
        for (int i = 0; i < sleepDataList.Count(); i++)
        {
            SleepDTO sleepDTO = (SleepDTO) sleepDataList.GetItem(i);
            if (sleepDTO.EndDateTimeInMillis >= fromDateTime.GetTimeInMilliseconds())
            {
                if (sleepDTO.EndDateTimeInMillis <= toDateTime.GetTimeInMilliseconds())
                {
                    if (sleepDTO.ObservationStatus != 3)
                    {
                        filteredList.AddItem(sleepDTO);
                    }
                }
            }
        }
        return filteredList;
    }

    /**
     * Only ratings above zero count toward both the sum and the count. Integer division truncates,
     * so ratings 7 and 8 give 15 / 2 = 7. When no point qualifies, the no-data flag is set and
     * mAverageRating and mAvgImageResource keep their defaults of 0 and null.
     */
    private void calculateAverageRating()
    {
        int count = 0;
        int totalSleepRating = 0;
        for (int i = 0; i < mDataPoints.Count(); i++)
        {
            SleepGoalDataPointModel sleepGoalDataPointModel = (SleepGoalDataPointModel) mDataPoints.GetItem(i);
            
            if(sleepGoalDataPointModel.sleepRating > 0)
            {
                totalSleepRating = totalSleepRating + sleepGoalDataPointModel.sleepRating;
                count++;
            }
        }

        if(count > 0)
        {
            toShowNoDataView = false;
            
            mAverageRating = totalSleepRating / count;
            mAvgImageResource = BgAndBpGoalUtil.GetRatingIcon(mAverageRating);
        }
        else
        {
        	 toShowNoDataView = true;
        }
    }

    /**
     * The start is the goal's start date at 00:00 in the goal's own zone. Unless an end is given,
     * the end is found by adding getGoalDuration(...) - 1 days to the start, re-expressing that
     * date as 00:00 UTC, then moving one day forward so the whole last day is covered. For
     * example, if getGoalDuration returns 21, the end is start plus 20 days, plus one more day.
     */
    private void computeGoalXAxisRange(long startDateTimeInMillis, long goalEndDateTimeInMillis, PatientGoalDetailDTO subGoal)
    {
        IDateTime goalStartDate = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime(startDateTimeInMillis);
        ICalendarAdapter startDateTimeCal = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateCalendarAdapter(goalStartDate, subGoal.StartDateTimeOlsonId,
                subGoal.StartDateTimeOffsetInMinutes);
        // This is read before the calendar is moved to the last goal day below.
        IDateTime currDateTimeWithoutTimeInLocale = startDateTimeCal.GetDateWithOutTime();

        int duration = subGoal.GoalFrequency.DurationInWeeks;
        int totalDays = GoalDetailsModel.getGoalDuration(duration);

        startDateTimeCal.AddDaysOfMonth(totalDays - 1);

        IDateTime endDateTimeWithTime12AmInLocale = startDateTimeCal.GetDateTime();
        IDateTime endDateTimeWithTime12AmInUTC = getDateTime12AmInUtc(endDateTimeWithTime12AmInLocale, subGoal.StartDateTimeOlsonId, subGoal.StartDateTimeOffsetInMinutes);

        goalStartDateTimeInMillisForXAxis = currDateTimeWithoutTimeInLocale.GetTimeInMilliseconds();
        if (goalEndDateTimeInMillis == 0)
        {
            goalEndDateTimeInMillisForXAxis = endDateTimeWithTime12AmInUTC.GetTimeInMilliseconds() + ONE_DAY_IN_MILLIS;
        }
        else
        {
            goalEndDateTimeInMillisForXAxis = goalEndDateTimeInMillis;
        }
    }

    /**
     * The label starts at the goal's own StartDateTimeInMillis, not the constructor's start
     * argument. It ends at the x-axis end, so computeGoalXAxisRange must have run first.
     */
    private void setGoalDurationForTimeFrame(PatientGoalDetailDTO subGoal)
    {
        IDateTime startDate = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime(subGoal.StartDateTimeInMillis);
        IDateTime modDateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime(goalEndDateTimeInMillisForXAxis);
        goalDurationForTimeFrame = getDisplayableGoalDateRange(startDate, modDateTime, subGoal);
    }

    /**
     * Keeps the sleep records that end between 11 hours before the x-axis start and 13 hours after
     * its end. Each kept record becomes a point holding its rating and its observation time plus
     * 18 hours. For a goal starting at midnight, the earliest kept record ends at 13:00 the day
     * before, and an observation at 22:00 is plotted at 16:00 the next day.
     */
    private static IWDObjectList createDataPoints(long goalStartDateTimeInMillis, long goalEndDateTimeInMillis, PatientGoalDetailDTO subGoal)
    {
        IWDObjectList dataPointsList = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateWDObjectList();

        IDateTime goalFromDateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime(goalStartDateTimeInMillis);
        IDateTime goalToDateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime(goalEndDateTimeInMillis);

        IDateTime fromDateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime(
                goalFromDateTime.GetTimeInMilliseconds() - windowStartOffsetInMillis);
        IDateTime toDateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime(goalToDateTime.GetTimeInMilliseconds() + windowEndOffsetInMillis);

        SleepDAO sleepDAO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getSleepDAO();

        IWDObjectList sleepDataList = null;

        // For a goal with GoalStatus 2 and a recorded modification time, the window instead ends
        // exactly at that modification time, without the 13-hour extension.
        if (subGoal.GoalStatus == 2 && subGoal.ModifiedDateTimeInMillis != 0)
        {
            toDateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime(subGoal.ModifiedDateTimeInMillis);
        }
        sleepDataList = sleepDAO.GetAllRecords();
        // A null result from the DAO yields an empty point list rather than an error.
        if (sleepDataList != null)
        {
            sleepDataList = filterSleepRecordsByDateRange(fromDateTime, toDateTime, sleepDataList);
        }

        if (sleepDataList != null && sleepDataList.Count() > 0)
        {
            for (int i = 0; i < sleepDataList.Count(); i++)
            {
                SleepDTO sleepDTO = (SleepDTO) sleepDataList.GetItem(i);
                SleepGoalDataPointModel dataPoint = new SleepGoalDataPointModel();
                dataPoint.ObservationDateTimeInMillis = sleepDTO.ObservationDateTime.UnixTimeStampInMillis + observationTimeOffsetInMillis;
                dataPoint.sleepRating = sleepDTO.SleepRating;
                dataPointsList.AddItem(dataPoint);
            }
        }

        return dataPointsList;
    }

    private void initYAxis()
    {
        mYAxisMinValue = 0;
        mYAxisMaxValue = 10;
        mYAxisTickInterval = 2;

        IIntList yAxisTickList = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateIntList();
        int valueToBeAdded = 0;
        // Gives ticks 0, 2, 4, 6, 8, 10, which matches the interval of 2 set above. The max of 10
        // is in the list.
        for (int count = 0; count < 6; count++)
        {
            yAxisTickList.AddItem(valueToBeAdded);
            valueToBeAdded = valueToBeAdded + 2;
        }
        mYAxisTickList = yAxisTickList;
    }

    /**
     * Formats the instant as a day-month-year string in the given zone, then parses it back in
     * UTC, giving 00:00 UTC of the local calendar day. For example, local midnight in a UTC+5:30
     * zone is 18:30 UTC the previous day, and the round trip returns 00:00 UTC of the local day,
     * 5.5 hours later.
     */
    public IDateTime getDateTime12AmInUtc(IDateTime dateWithoutTime, String olsonId, int offsetInMins)
    {
        IFormatDataType formatDataType = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateFormatDataType();
        return formatDataType.ConvertStringToDateTime(formatDataType.FormatDateTime(dateWithoutTime, "dd MMM yyyy", olsonId, offsetInMins),
                "dd MMM yyyy", "UTC", 0);
    }

    /**
     * Both ends are formatted in the goal's start zone using the localized pattern stored under
     * "MMM_dd_Date_Year", then joined with " - ". This relies on the formatDataType field, whose
     * initializer runs before the constructor body.
     */
    public String getDisplayableGoalDateRange(IDateTime fromDate, IDateTime toDate, PatientGoalDetailDTO subGoal)
    {
        String dateFormat = LogbookUtils.GetString("MMM_dd_Date_Year");
        String formattedFromDate = formatDataType.FormatDateTime(fromDate, dateFormat, subGoal.StartDateTimeOlsonId,
                subGoal.StartDateTimeOffsetInMinutes);
        String formattedToDate = formatDataType.FormatDateTime(toDate, dateFormat, subGoal.StartDateTimeOlsonId,
                subGoal.StartDateTimeOffsetInMinutes);
        return formattedFromDate + " - " + formattedToDate;
    }
    
    /**
     * Maps a rating to one of four bands: 3 or less (including 0 and negatives) is low, 4 to 6 is
     * medium, 7 to 9 is high, and 10 or more is very high.
     */
    public String getRatingText(int sleepRating)
    {

        String mSleepRatingText;
        if(sleepRating <= 3)
        {
        	mSleepRatingText = LogbookUtils.GetString("bh_rating_sleep_low_text");
        }
        else if(sleepRating <= 6)
        {
        	mSleepRatingText = LogbookUtils.GetString("bh_rating_sleep_medium_text");
        }
        else if(sleepRating <= 9)
        {
        	mSleepRatingText = LogbookUtils.GetString("bh_rating_sleep_high_text");
        }
        else
        {
        	mSleepRatingText = LogbookUtils.GetString("bh_rating_sleep_very_high_text");
        }
        
        return mSleepRatingText;
        
    }
    
    /**
     * Returns the medium-band text whatever the rating is.
     */
    public String getRatingMediumText()
    {
    	return LogbookUtils.GetString("bh_rating_sleep_medium_text");
    }

    @Override
    public String GetClassName()
    {
        return CLASS_NAME;
    }

	/**
	 * Holds SleepGoalDataPointModel items in the order the DAO returned the records; it is empty
	 * when no record falls in the window.
	 */
	public IWDObjectList mDataPoints;
    public int mAverageRating;
    /**
     * The icon for the average, set only when at least one positive rating exists.
     */
    public String mAvgImageResource;

    public int mYAxisMaxValue;

    public int mYAxisMinValue;

    public int mYAxisTickInterval;

    public IIntList mYAxisTickList;
    /**
     * Today at 00:00 UTC, in milliseconds.
     */
    public long currentDateTimeInMillis;
    /**
     * The x-axis start: the goal's start date at 00:00 in the goal's zone.
     */
    public long goalStartDateTimeInMillisForXAxis;
    /**
     * The x-axis end: the given goal end, or else the midnight after the last goal day.
     */
    public long goalEndDateTimeInMillisForXAxis;

    /**
     * The "from - to" text built by getDisplayableGoalDateRange.
     */
    public String goalDurationForTimeFrame;
    private final IFormatDataType formatDataType = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateFormatDataType();
    /**
     * Final, so the constructor assigns it exactly once, after the average is computed.
     */
    public final String mAverageRatingText;
    /**
     * Weeks from the goal's frequency; computeGoalXAxisRange passes the same value to
     * getGoalDuration.
     */
    public int noOfWeeks;
	/**
	 * True when the current language code equals "es".
	 */
	public boolean	isSpanishUser;
	/**
	 * True when no data point has a rating above zero.
	 */
	public boolean toShowNoDataView;
}
