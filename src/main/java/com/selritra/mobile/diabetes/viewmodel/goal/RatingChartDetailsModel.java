/*
 * Builds the chart data for a rating-based goal. The constructor sets the X-axis start and end,
 * the date-range label and a fixed 0–10 Y axis. It then loads the feeling entries for the goal
 * window, groups them by day and turns them into rating data points, whose average picks an image
 * resource and a rating text. The goal frequency picks one of two grouping modes: one entry per
 * day when DailyFrequency is at most 1 and WeeklyFrequency is at least 2, otherwise a list of up
 * to DailyFrequency entries per day. Each step reads fields set by earlier ones, so the
 * constructor's order matters.
 */
package com.selritra.mobile.diabetes.viewmodel.goal;

import com.selritra.framework.ICalendarAdapter;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IFormatDataType;
import com.selritra.framework.IIntList;
import com.selritra.framework.IPlatformFactory;
import com.selritra.framework.IStringList;
import com.selritra.framework.IStringService;
import com.selritra.framework.IStringWDObjectDictionary;
import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.diabetes.controllers.LanguageSelectionController;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.dtos.FeelingEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.GoalFrequencyDTO;
import com.selritra.mobile.diabetes.sync.dtos.PatientGoalDetailDTO;
import com.selritra.mobile.diabetes.util.LogbookUtils;

/**
 * View model for rating based goals
 */
public class RatingChartDetailsModel implements IWDObject {
    public final static int NUMBER_OF_DAYS_IN_2_WEEK = 14;
    public final static int TWO_WEEK = 2;
    public final static String CLASS_NAME = "RatingChartViewModel";
    private static final long thirteenHoursInMillis = 46800000;
    private static final long elevenHoursInMillis = 39600000;
    // List of points for Y axis Interval.
    public IIntList mYAxisTickList;
    /**
     * Chart points of type MentalWellbeingGoalDataPointModel, one per grouped feeling entry;
     * calculateAverageRating casts every item to that type.
     */
    public IWDObjectList mDataPoints;
    public int mYAxisMinValue, mYAxisMaxValue, mYAxisTickInterval;
    /**
     * X-axis bounds in milliseconds: the start is cut to midnight UTC, and the end is the passed
     * goal end, or a computed end when that is 0.
     */
    public long goalStartDateTimeInMillisForXAxis, goalEndDateTimeInMillisForXAxis;
    /**
     * Today at midnight UTC, set once in the constructor.
     */
    public long currentDateTimeInMillis;
    public int mAverageRating;
    public String mAvgImageResource;
    /**
     * True when building produced no data points.
     */
    public boolean toShowNoDataView;
    public boolean isSpanishUser;
    /**
     * Set once in the constructor from mAverageRating and the goal type.
     */
    public final String mAverageRatingText;
    public String goalDurationForTimeFrame;
    public int noOfWeeks;
    /**
     * Both services come from the platform factory, one per instance, and serve string comparison,
     * rounding and date formatting.
     */
    private IStringService stringService = MobilePlatformFactoryLocator.GetMobilePlatformFactory()
            .CreateStringService();
    private IFormatDataType formatDataType = MobilePlatformFactoryLocator
                                                     .GetMobilePlatformFactory().CreateFormatDataType();


    public RatingChartDetailsModel(PatientGoalDetailsModel baseVM, PatientGoalDetailDTO goalDetailDTO) {
        IDateTime goalStartDateTimeInUTC = baseVM.getStartDateTimeDateTime12AmInUtc();
        IDateTime goalEndDateTimeInUTC = baseVM.getEndDateTimeDateTime12AmInUtc();
        // Must run before setGoalDurationForTimeFrame, which reads goalEndDateTimeInMillisForXAxis
        // set here.
        setGoalStartAndEndTimes(goalStartDateTimeInUTC.GetTimeInMilliseconds(), goalEndDateTimeInUTC.GetTimeInMilliseconds(), goalDetailDTO);
        IDateTime currentDateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime();
        ICalendarAdapter calendarAdapter = MobilePlatformFactoryLocator.GetMobilePlatformFactory()
                .CreateCalendarAdapter(currentDateTime, "UTC", 0);
        currentDateTimeInMillis = calendarAdapter.GetDateWithOutTime().GetTimeInMilliseconds();

        setGoalDurationForTimeFrame(goalDetailDTO);

        initYAxis();
        // mDataPoints must exist before the no-data flag and calculateAverageRating read it.
        mDataPoints = buildDataPoints(baseVM);
        toShowNoDataView = mDataPoints == null || mDataPoints.Count() == 0;
        isSpanishUser = stringService.IsEqual(LanguageSelectionController.getCurrentLanguage().LanguageCode, "es");
        // With no points, mAverageRating keeps its default 0 and mAvgImageResource stays null, so
        // the text below is then chosen for 0.
        calculateAverageRating();
        mAverageRatingText = getRatingText(mAverageRating, goalDetailDTO.GoalType);
        noOfWeeks = goalDetailDTO.GoalFrequency.DurationInWeeks;
    }

    /**
     * Gives the day slots of a window as the calendar adapter lists them in UTC, from the start
     * date up to the end date.
     */
    public static IWDObjectList GetDateTimeListBetween(IDateTime createdOnDateTime, IDateTime rangeEndDateTime) {
        return MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateCalendarAdapter(createdOnDateTime,
                "UTC", 0).GetDateTimeListUpto(rangeEndDateTime);
    }

    /**
     * Adds only positive ratings but divides by the count of all points, so a point rated 0 lowers
     * the average. Example: ratings 8, 0 and 7 give 15 / 3 = 5, which maps to
     * mood_sad_sleep_entry.
     */
    private void calculateAverageRating() {
        int averageRatingSum = 0;
        int counter = mDataPoints.Count();

        for (int i = 0; i < mDataPoints.Count(); i++) {
            MentalWellbeingGoalDataPointModel dataPoint = (MentalWellbeingGoalDataPointModel) mDataPoints.GetItem(i);
            int rating = dataPoint.rating;

            if (rating > 0) {
                averageRatingSum += rating;
            }
        }

        if (counter > 0) {
            mAverageRating = formatDataType.RoundOffToNearestInt((double) averageRatingSum / (double) counter);
            mAvgImageResource = getMoodImageResource(mAverageRating);
        }
    }

    /**
     * For each date slot in the window, stores that day's feeling entries under its day-of-month
     * number as a string. Each entry is first moved onto its own local calendar day, and it
     * matches a slot by day-of-month number alone. In list mode each value is a list, and in
     * one-per-day mode each value is a single FeelingEntryDTO.
     */
    private IStringWDObjectDictionary groupFeelingEntriesByDay(IDateTime goalStartDateTime, IDateTime goalEndDateTime,
                                                               PatientGoalDetailsModel patientGoalDetailsModel) {
        IWDObjectList feelingEntryDTOList = getFeelingEntryListFromDB(goalStartDateTime, goalEndDateTime,
                patientGoalDetailsModel.patientGoalDetailDto);
        IWDObjectList dateTimeList = GetDateTimeListBetween(goalStartDateTime, goalEndDateTime);
        IPlatformFactory mobilePlatformFactory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();
        IStringWDObjectDictionary dayWiseEntryDitionary = mobilePlatformFactory.CreateStringWDObjectDictionary();
        IWDObjectList tempList = mobilePlatformFactory.CreateWDObjectList();
        boolean weeklyGoalFrequency;
        GoalFrequencyDTO goalFrequencyDTO = patientGoalDetailsModel.patientGoalDetailDto.GoalFrequency;
        // Example: DailyFrequency 1 and WeeklyFrequency 3 select one-entry-per-day mode, while
        // DailyFrequency 2 selects list mode.
        weeklyGoalFrequency = goalFrequencyDTO.DailyFrequency <= 1 && goalFrequencyDTO.WeeklyFrequency >= 2;
        for (int i = 0; i < dateTimeList.Count(); i++) {
            // A fresh list for each date keeps every day's entries apart.
            tempList = mobilePlatformFactory.CreateWDObjectList();
            IDateTime date = (IDateTime) dateTimeList.GetItem(i);
            int day_of_entry = mobilePlatformFactory.CreateCalendarAdapter(date, "mm",
                    0).GetDayOfMonth();
            int numberOfTimesOneEntryExistForOneDay = 0;
            // Scans the entries from the last to the first; an empty entry list exits at once.
            int daysEntryCount = feelingEntryDTOList.Count() - 1;
            do {
                if (daysEntryCount < 0) {
                    break;
                }
                FeelingEntryDTO feelingEntryDTO = (FeelingEntryDTO) feelingEntryDTOList.GetItem(daysEntryCount);
                // Day of the entry in its own time zone
                IDateTime feelingEntry = mobilePlatformFactory.CreateDateTime(feelingEntryDTO.EntryDateTime);
                // Formatting in the entry's own zone and parsing back as UTC keeps its local
                // calendar day. Example: 02:00 UTC on the 10th, in a zone five hours behind,
                // formats as the 9th and becomes the 9th at 00:00 UTC.
                String entryDate = formatDataType.FormatDateTime(feelingEntry, "MM/dd/yyyy",
                        feelingEntryDTO.TimeZoneId, feelingEntryDTO.TimeZoneOffset);
                IDateTime entryDay = formatDataType.FormatStringToDateTime(entryDate, "MM/dd/yyyy",
                        "UTC", 0);
                int dayValue = mobilePlatformFactory.CreateCalendarAdapter(entryDay, "mm",
                        0).GetDayOfMonth();

                if (dayValue == day_of_entry) {
                    if (!weeklyGoalFrequency) { // collects up to DailyFrequency entries per day
                        // Stops adding once DailyFrequency entries are held. Because the scan runs
                        // backwards, DailyFrequency 2 with three matches keeps the last two in
                        // list order.
                        if (numberOfTimesOneEntryExistForOneDay != patientGoalDetailsModel.patientGoalDetailDto.GoalFrequency.DailyFrequency) {
                            tempList.AddItem(feelingEntryDTO);
                            ++numberOfTimesOneEntryExistForOneDay;
                        }
                    } else { // one entry per day
                        // Each matching entry goes straight under the day key, with no per-day
                        // list.
                        dayWiseEntryDitionary.AddItem(stringService.GetStringValueOfInt(day_of_entry), feelingEntryDTO);
                    }
                }
                --daysEntryCount;
            } while (true);
            if (!weeklyGoalFrequency)
            {
                // In list mode every date slot gets a key, even when its list is empty.
                dayWiseEntryDitionary.AddItem(stringService.GetStringValueOfInt(day_of_entry), tempList);
            }

        }
        return dayWiseEntryDitionary;
    }


    /*
    Return feelingType that is required for Feeling Entry corresponding to a goalType.
     */
    private static int getFeelingTypeForGoalType(int goalType) {
        if (goalType == 7) {
            return 2;
        } else if (goalType == 8) {
            return 1;
        } else {
            return 0;
        }
    }

    /*
        Return image resource for moodRatingGoalType based on
        4 ranges 0-3,3-6,6-9,9-10
     */
    private String getMoodImageResource(int mavgRating) {
        String resourceName;

        if (mavgRating <= 3) {
            resourceName = "mood_very_sad_sleep_entry";
        } else if (mavgRating <= 6) {
            resourceName = "mood_sad_sleep_entry";
        } else if (mavgRating <= 9) {
            resourceName = "mood_happy_sleep_entry";
        } else {
            resourceName = "mood_very_happy_sleep_entry";
        }

        return resourceName;
    }

    /**
     * The axis start is the given start cut to midnight UTC. The fallback end is that start plus
     * getGoalDuration(DurationInWeeks) minus one days, so a 14-day result starting on the 1st ends
     * on the 14th; it applies only when the passed end is 0.
     */
    private void setGoalStartAndEndTimes(long goalStartDateTimeInMillis, long goalEndDateTimeInMillis, PatientGoalDetailDTO goalDetailDTO) {
        IDateTime goalStartDateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime(goalStartDateTimeInMillis);
        ICalendarAdapter calendarAdapter = MobilePlatformFactoryLocator.GetMobilePlatformFactory()
                .CreateCalendarAdapter(goalStartDateTime, "UTC", 0);
        IDateTime goalStartTime = calendarAdapter.GetDateWithOutTime();
        calendarAdapter.AddDaysOfMonth(GoalDetailsModel.getGoalDuration(goalDetailDTO.GoalFrequency.DurationInWeeks) - 1);
        IDateTime goalEndTime = calendarAdapter.GetDateTime();
        goalStartDateTimeInMillisForXAxis = goalStartTime.GetTimeInMilliseconds();

        if (goalEndDateTimeInMillis == 0) {
            goalEndDateTimeInMillisForXAxis = goalEndTime.GetTimeInMilliseconds();

        } else {
            goalEndDateTimeInMillisForXAxis = goalEndDateTimeInMillis;
        }
    }

    /**
     * The label uses the DTO's own start time but the axis end set earlier, so it must follow
     * setGoalStartAndEndTimes.
     */
    private void setGoalDurationForTimeFrame(PatientGoalDetailDTO goalDetailDTO) {
        IDateTime goalStartDateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime(goalDetailDTO.StartDateTimeInMillis);
        IDateTime goalEndDateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime(goalEndDateTimeInMillisForXAxis);
        goalDurationForTimeFrame = getDisplayableGoalDateRange(goalStartDateTime, goalEndDateTime, goalDetailDTO);
    }

    /**
     * Turns the grouped entries into data points, each holding the entry's rating and its local
     * calendar day as midnight-UTC millis. Points follow the order GetKeys returns the day keys
     * in. The mode test repeats the one in groupFeelingEntriesByDay and has to match it, because
     * it decides whether each value is cast to FeelingEntryDTO or to a list.
     */
    private IWDObjectList buildDataPoints(PatientGoalDetailsModel patientGoalDetailsModel) {
        IStringWDObjectDictionary dayWiseEntryDictionary = groupFeelingEntriesByDay(
                patientGoalDetailsModel.getStartDateTimeDateTime12AmInUtc(), patientGoalDetailsModel.getEndDateTimeDateTime12AmInUtc(), patientGoalDetailsModel);
        IWDObjectList dataList = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateWDObjectList();
        boolean onceDailyGoalFrequency;
        GoalFrequencyDTO goalFrequencyDTO = patientGoalDetailsModel.patientGoalDetailDto.GoalFrequency;
        onceDailyGoalFrequency = goalFrequencyDTO.DailyFrequency <= 1 && goalFrequencyDTO.WeeklyFrequency >= 2;
        IStringList dateList = dayWiseEntryDictionary.GetKeys();

        for (int k = 0; k < dateList.Count(); k++) {

            MentalWellbeingGoalDataPointModel mentalWellbeingGoalModel;
            IWDObjectList tempList;
            FeelingEntryDTO feelingEntryDto;
            if (onceDailyGoalFrequency) {

                feelingEntryDto = (FeelingEntryDTO) dayWiseEntryDictionary.GetItem(dateList.GetItem(k));
                mentalWellbeingGoalModel = new MentalWellbeingGoalDataPointModel();
                mentalWellbeingGoalModel.rating = feelingEntryDto.Rating;
                IDateTime feelingEntry = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime(feelingEntryDto.EntryDateTime);
                String entryDate = formatDataType.FormatDateTime(feelingEntry, "MM/dd/yyyy",
                        feelingEntryDto.TimeZoneId, feelingEntryDto.TimeZoneOffset);
                IDateTime entryDay = formatDataType.FormatStringToDateTime(entryDate, "MM/dd/yyyy",
                        "UTC", 0);
                // Applies the same local-day normalisation as the grouping, so each point sits on
                // the day it was grouped under.
                mentalWellbeingGoalModel.ObservationDateTimeInMillis = entryDay.GetTimeInMilliseconds();
                dataList.AddItem(mentalWellbeingGoalModel);
            } else { // each day holds a list of entries
                tempList = (IWDObjectList) dayWiseEntryDictionary.GetItem(dateList.GetItem(k));

                for (int l = 0; l < tempList.Count(); l++) {
                    FeelingEntryDTO feelingEntry = (FeelingEntryDTO) tempList.GetItem(l);
                    mentalWellbeingGoalModel = new MentalWellbeingGoalDataPointModel();
                    mentalWellbeingGoalModel.rating = feelingEntry.Rating;

                    IDateTime feelingEntryDate = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime(feelingEntry.EntryDateTime);
                    String entryDate = formatDataType.FormatDateTime(feelingEntryDate, "MM/dd/yyyy",
                            feelingEntry.TimeZoneId, feelingEntry.TimeZoneOffset);
                    IDateTime entryDay = formatDataType.FormatStringToDateTime(entryDate, "MM/dd/yyyy",
                            "UTC", 0);

                    mentalWellbeingGoalModel.ObservationDateTimeInMillis = entryDay.GetTimeInMilliseconds();
                    dataList.AddItem(mentalWellbeingGoalModel);

                }
            }
        }
        return dataList;
    }

    /**
     * Queries the entries in the window, filtered by the feeling type mapped from the goal type.
     */
    public static IWDObjectList getFeelingEntryListFromDB(IDateTime goalStartDateTimeInUTC, IDateTime goalEndDateTimeInUTC,
                                                          PatientGoalDetailDTO patientGoalDetailDTO) {
        int feelingType = getFeelingTypeForGoalType(patientGoalDetailDTO.GoalType);
        return DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher()
                .GetFeelingEntryList(goalStartDateTimeInUTC, goalEndDateTimeInUTC, feelingType);
    }


    /**
     * The axis spans 0 to 10 with interval 2, but the loop adds five ticks, 0, 2, 4, 6 and 8; 10
     * is only the max value.
     */
    private void initYAxis() {
        mYAxisMinValue = 0;
        mYAxisMaxValue = 10;
        mYAxisTickInterval = 2;
        IIntList listOfIntegers = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateIntList();
        int counter = mYAxisMinValue;

        for (int i = 0; i < 5; i++) {
            listOfIntegers.AddItem(counter);
            counter += mYAxisTickInterval;
        }

        mYAxisTickList = listOfIntegers;
    }

    /**
     * weeklyCalendar is a 1-based week number that picks seven slots of the date list: week 2
     * reads indices 7 to 13, so the list needs at least weeklyCalendar * 7 items. Entries match by
     * the day of month of their time as stored, without the per-entry time zone used when
     * grouping. The result is the rounded mean of the matches; example: 6, 7 and 9 give 22 / 3,
     * which rounds to 7. A null list or no match returns 0.
     */
    public int getAvgWeeklyRating(IDateTime goalStartDateTime, IDateTime goalEndDateTime, PatientGoalDetailDTO patientGoalDetailDTO, int weeklyCalendar) {
        IWDObjectList feelingEntryList = getFeelingEntryListFromDB(goalStartDateTime, goalEndDateTime, patientGoalDetailDTO);
        IPlatformFactory mobilePlatformFactory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();
        FeelingEntryDTO feelingEntryDto;
        IWDObjectList dateTimeList = GetDateTimeListBetween(goalStartDateTime, goalEndDateTime);

        if (feelingEntryList != null) {
            double totalWeeklyRating = 0;
            int numberOfEntryPerWeek = 0;

            for (int i = weeklyCalendar * 7 - 7; i <= (weeklyCalendar * 7 - 1); i++) {
                IDateTime date = (IDateTime) dateTimeList.GetItem(i);
                int day_of_entry = mobilePlatformFactory.CreateCalendarAdapter(date, "mm",
                        0).GetDayOfMonth();

                for (int j = 0; j < feelingEntryList.Count(); j++) {
                    feelingEntryDto = (FeelingEntryDTO) feelingEntryList.GetItem(j);
                    int dayValue = mobilePlatformFactory.CreateCalendarAdapter(mobilePlatformFactory.CreateDateTime(feelingEntryDto.EntryDateTime), "mm",
                            0).GetDayOfMonth();

                    if (dayValue == day_of_entry) {
                        totalWeeklyRating += feelingEntryDto.Rating;
                        ++numberOfEntryPerWeek;
                    }
                }
            }

            if (numberOfEntryPerWeek > 0) {
                double averageRating = totalWeeklyRating / numberOfEntryPerWeek;
                return formatDataType.RoundOffToNearestInt(averageRating);
            }

        }

        return 0;
    }

    /**
     * Formats both dates with the localized pattern stored under MMM_dd_Date_Year, both in the
     * goal's start time zone and offset, and joins them with " - ".
     */
    public String getDisplayableGoalDateRange(IDateTime startDate, IDateTime endDate, PatientGoalDetailDTO goalDetailDTO) {
        String targetFormatPattern = LogbookUtils.GetString("MMM_dd_Date_Year");
        String startDateInString = formatDataType.FormatDateTime(startDate, targetFormatPattern, goalDetailDTO.StartDateTimeOlsonId, goalDetailDTO.StartDateTimeOffsetInMinutes);
        String endDateInString = formatDataType.FormatDateTime(endDate, targetFormatPattern, goalDetailDTO.StartDateTimeOlsonId, goalDetailDTO.StartDateTimeOffsetInMinutes);
        return startDateInString + " - " + endDateInString;
    }

    /**
     * Uses the same buckets as getMoodImageResource, each including its upper bound. Goal type 7
     * picks anxiety texts, type 8 picks mood texts, and any other type gets the very-high mood
     * text whatever the rating.
     */
    public String getRatingText(int moodAverageRating, int goalType) {
        String ratingValueText;

        if (goalType == 7) {
            if (moodAverageRating <= 3) {
                ratingValueText = LogbookUtils.GetString("bh_rating_anxiety_low_text");
            } else if (moodAverageRating <= 6) {
                ratingValueText = LogbookUtils.GetString("bh_rating_anxiety_medium_text");
            } else if (moodAverageRating <= 9) {
                ratingValueText = LogbookUtils.GetString("bh_rating_anxiety_high_text");
            } else {
                ratingValueText = LogbookUtils.GetString("bh_rating_anxiety_very_high_text");
            }
        } else if (goalType == 8) {
            if (moodAverageRating <= 3) {
                ratingValueText = LogbookUtils.GetString("bh_rating_mood_low_text");
            } else if (moodAverageRating <= 6) {
                ratingValueText = LogbookUtils.GetString("bh_rating_mood_medium_text");
            } else if (moodAverageRating <= 9) {
                ratingValueText = LogbookUtils.GetString("bh_rating_mood_high_text");
            } else {
                ratingValueText = LogbookUtils.GetString("bh_rating_mood_very_high_text");
            }
        } else {
            ratingValueText = LogbookUtils.GetString("bh_rating_mood_very_high_text");
        }

        return ratingValueText;
    }

    /**
     * Returns bucket 1 to 4 for ratings 1 to 10 (7 gives 3) and 0 for ratings of 0 or less or
     * above 10.
     */
    public int getRatingValue(int ratingValue) {
        int ratingValueIndex = 0;

        if (ratingValue > 0) {
            if (ratingValue <= 3) {
                ratingValueIndex = 1;
            } else if (ratingValue <= 6) {
                ratingValueIndex = 2;
            } else if (ratingValue <= 9) {
                ratingValueIndex = 3;
            } else if (ratingValue <= 10) {
                ratingValueIndex = 4;
            }
        }

        return ratingValueIndex;
    }

    @Override
    public String GetClassName() {
        return CLASS_NAME;
    }


}
