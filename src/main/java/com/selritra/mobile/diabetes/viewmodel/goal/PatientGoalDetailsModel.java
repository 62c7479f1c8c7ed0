/*
 * Builds the display and progress state for one patient goal from a PatientGoalDetailDTO. The
 * constructor stores the DTO and then fixes the goal's start and end instants, which the
 * date-range, midnight-UTC and completion methods read afterwards; for goal type 11 both ends come
 * from the meal-plan date list rather than StartDateTimeInMillis. isGoalCompleted is the main
 * decision point: it checks status and elapsed weeks, then, per goal type, compares the targets in
 * GoalFrequency against weight, activity or sleep data fetched through the data-access and
 * query-enricher locators. Static helpers format dates and normalise instants to midnight UTC.
 */
package com.selritra.mobile.diabetes.viewmodel.goal;

import com.selritra.domain.core.observationmodel.Observation;
import com.selritra.domain.diabetes.elog.Sleep;
import com.selritra.framework.ICalendarAdapter;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IFormatDataType;
import com.selritra.framework.IIntWDObjectDictionary;
import com.selritra.framework.IResourceProvider;
import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.IMobilePlatformFactory;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.collections.ILongList;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.dtos.ELogWeightEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.MealPlanGoalItemDTO;
import com.selritra.mobile.diabetes.sync.dtos.PatientGoalDetailDTO;
import com.selritra.mobile.diabetes.util.BgAndBpGoalUtil;
import com.selritra.mobile.diabetes.util.CaloriesAndMacrosGoalUtil;
import com.selritra.mobile.diabetes.util.MealPlanGoalUtil;

public class PatientGoalDetailsModel {

    /**
     * Screen kinds for getDisplayableGoalDateRange; only GOAL_DETAILS and TRACK_YOUR_WEIGHT_GRAPH
     * are tested there, so HOME_CARD and any other value get the M_dd format.
     */
    public static final int HOME_CARD = 1;
    public static final int GOAL_DETAILS = 2;
    public static final int TRACK_YOUR_WEIGHT_GRAPH = 3;

    public PatientGoalDetailDTO patientGoalDetailDto;
    /**
     * Both are set once by the constructor and do not follow later edits to patientGoalDetailDto;
     * the midnight-UTC getters and getDisplayableGoalDateRange read these cached values.
     */
    public IDateTime goalStartDateTime;
    public IDateTime goalEndDateTime;

    /**
     * Declared before the two fields below because Java runs field initializers in textual order,
     * and both of them call platformFactory.
     */
    private final IMobilePlatformFactory platformFactory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();
    private final IFormatDataType formatDataType = platformFactory.CreateFormatDataType();
    private final IResourceProvider resourceProvider = platformFactory.GetResourceProvider();


    public PatientGoalDetailsModel(PatientGoalDetailDTO goalDetailDTO) {
        // The DTO must be assigned first, because both date getters read patientGoalDetailDto, and
        // the end date also depends on GoalType and GoalFrequency.
        this.patientGoalDetailDto = goalDetailDTO;
        goalStartDateTime = getGoalStartDateTime();
        goalEndDateTime = getGoalEndDateTime();
    }

    // Swaps each entry with every later entry, in place
    private IWDObjectList sortSleepList(IWDObjectList sleepEntryDtoList) {
        for (int i = 0; i < sleepEntryDtoList.Count(); i++) {

            for (int j = i + 1; j < sleepEntryDtoList.Count(); j++) {

                Sleep entryDtoNext = (Sleep) sleepEntryDtoList.GetItem(i);
                sleepEntryDtoList.ReplaceItemAtIndex((Sleep) sleepEntryDtoList.GetItem(j), i);
                sleepEntryDtoList.ReplaceItemAtIndex(entryDtoNext, j);
            }
        }
        // Returns the same list object it was given, so the caller's list ends up reordered.
        return sleepEntryDtoList;
    }



    private int weeksToDays(int totalWeeks) {
        return totalWeeks * 7;
    }


    private double getStartingWeightRounded(PatientGoalDetailDTO patientGoalDetailDTO) {
        IFormatDataType formatDataType = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateFormatDataType();
        // Looks up weight e-log entries from the goal start to the goal end date, and uses only
        // item 0 of the result as the starting weight.
        IWDObjectList elogWeightEntryDTOList = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getELogWeightEntryDAO().GetWeightElogEntryListBetweenDateTimesQueryDTO(MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime(patientGoalDetailDTO.StartDateTimeInMillis), getGoalEndDateTime());
        double startWeight;
        // Falls back to the planned StartGoalWeightInPounds when the list is null, its first item
        // is null, that item has no WeightEntry, or the recorded weight is exactly 0; every path
        // is rounded through RoundOffToNearestInt.
        if (null != elogWeightEntryDTOList) {
            ELogWeightEntryDTO elogWeightEntryDTO = (ELogWeightEntryDTO) elogWeightEntryDTOList.GetItem(0);
            if (null == elogWeightEntryDTO) {
                startWeight = formatDataType.RoundOffToNearestInt(patientGoalDetailDTO.WeightGoalDetails.StartGoalWeightInPounds);
            } else if (null == elogWeightEntryDTO.WeightEntry) {
                startWeight = formatDataType.RoundOffToNearestInt(patientGoalDetailDTO.WeightGoalDetails.StartGoalWeightInPounds);

            } else {
                double weight = elogWeightEntryDTO.WeightEntry.Weight;
                if (weight != (double) 0) {
                    startWeight = formatDataType.RoundOffToNearestInt(weight);
                } else {
                    startWeight = formatDataType.RoundOffToNearestInt(patientGoalDetailDTO.WeightGoalDetails.StartGoalWeightInPounds);
                }
            }
        } else {
            startWeight = formatDataType.RoundOffToNearestInt(patientGoalDetailDTO.WeightGoalDetails.StartGoalWeightInPounds);
        }
        return startWeight;
    }


    private boolean isWeightGoalMet(PatientGoalDetailDTO goal) {
        IWDObject objectWeightEntryDTO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getWeightEntryDAO().GetWeightEntryWithLatestObservationDateTimeQueryDTO();
        boolean goalMet = false;
        // Reports met only when at least one weight entry exists at all and the goal carries
        // weight details; the rounded starting weight is then compared with the target, e.g. a
        // start of 180 against a target of 185 counts as met.
        if (objectWeightEntryDTO != null) {
            if (goal != null && goal.WeightGoalDetails != null) {
                double startingWeight = getStartingWeightRounded(goal);
                if (startingWeight <= goal.WeightGoalDetails.TargetGoalWeightInPounds) {
                    goalMet = true;
                }
            }
        }
        return goalMet;
    }

    public static String getDate(Observation observation, String dateTimeFormat) {
        IFormatDataType formatDataType = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateFormatDataType();
        // Formats in the zone and offset stored with the observation itself rather than in any
        // goal zone.
        return formatDataType.FormatDateTime(observation.GetObservationDateTime(), dateTimeFormat, observation.GetTimeZoneId(), observation.GetTimeZoneOffsetInMinutes());
    }

    public static IDateTime getDateTime12AmInUtc(IDateTime startDateTime, String startDateTimeOlsonId, int startDateTimeOffsetInMinutes) {
        IFormatDataType formatDataType = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateFormatDataType();
        // Formats the instant as a bare day in the given zone and parses that text back as UTC,
        // which drops the time of day: the result is midnight UTC of the calendar date the instant
        // falls on in that zone.
        String dateTimeString = formatDataType.FormatDateTime(startDateTime, "dd MMM yyyy", startDateTimeOlsonId, startDateTimeOffsetInMinutes);
        return formatDataType.ConvertStringToDateTime(dateTimeString, "dd MMM yyyy", "UTC", 0);
    }

    public static String getDisplayableGoalDateWithFormat(IDateTime goalStartDateTime, IDateTime goalEndDateTime) {
        IFormatDataType formatDataType = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateFormatDataType();
        IResourceProvider resourceProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider();
        // Both ends use the MMM_dd_Date resource pattern with a null zone and zero offset, unlike
        // getDisplayableGoalDateRange, which formats in the goal's start zone.
        return new StringBuilder()
                .append(formatDataType.FormatDateTime(goalStartDateTime, resourceProvider.GetString("MMM_dd_Date"), null, 0))
                .append(" - ")
                .append(formatDataType.FormatDateTime(goalEndDateTime, resourceProvider.GetString("MMM_dd_Date"), null, 0))
                .toString();
    }

    public int GetCurrentWeek(PatientGoalDetailDTO goalDetailDTO) {
        // When no days have passed (zero or negative), seven days are assumed, so the result is
        // week 1; otherwise the days are divided by 7 and rounded up, e.g. 10 days gives
        // ceil(1.43) = 2, and 14 days gives 2.
        int effectiveGoalDays = CaloriesAndMacrosGoalUtil.numberOfDaysPassed(goalDetailDTO) > 0 ? CaloriesAndMacrosGoalUtil.numberOfDaysPassed(goalDetailDTO) : 7;
        return MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateFormatDataType().RoundOffToNearestInt(MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateFormatDataType().GetCeilInDouble(effectiveGoalDays / 7D));
    }

    public int getDaysCountSinceGoalStarted() {
        IDateTime currentDateTime = platformFactory.CreateDateTime();
        // Both ends are normalised to midnight UTC so that only calendar days count; today's date
        // uses a null zone, while the start uses the goal's zone.
        IDateTime currentDateTimeAt12AmInUTC = getDateTime12AmInUtc(currentDateTime, null, 0);
        IDateTime startDateTimeAt12AmInUTC = getStartDateTimeDateTime12AmInUtc();
        int difference = 0;
        ICalendarAdapter iCalendarAdapter = platformFactory.CreateCalendarAdapter(startDateTimeAt12AmInUTC, "UTC", 0);
        // Counts both the start day and today: a goal started today gives 1, one started yesterday
        // gives 2, and a start after today gives 0.
        while (iCalendarAdapter.GetDateTime().GetTimeInMilliseconds() <= currentDateTimeAt12AmInUTC.GetTimeInMilliseconds()) {
            difference++;
            iCalendarAdapter.AddDaysOfMonth(1);
        }
        return difference;
    }

    public String getDisplayableGoalDateRange(int screenType) {
        String formatText;
        // Branch order sets precedence: meal-plan goals (type 11) use their own range and ignore
        // screenType, and type 4 goals in the at-risk case always show the year; only after these
        // is screenType considered.
        if (patientGoalDetailDto.GoalType == 11) {
            return getGoalMealPlanDateRange();
        } else if ((patientGoalDetailDto.GoalType == 4 && AppSupportResource.IsDiseaseTypeAtRiskOfDiabetesAndHighBloodPressure())) {
            formatText = resourceProvider.GetString("MMM_dd_Date_Year");
        } else if (screenType == GOAL_DETAILS) {
            formatText = resourceProvider.GetString("MMM_dd_Date");
        } else if (screenType == TRACK_YOUR_WEIGHT_GRAPH) {
            formatText = resourceProvider.GetString("MMM d, yyyy");
        } else {
            formatText = resourceProvider.GetString("M_dd");
        }
        // Both ends, including the end date, are formatted in the goal's start zone and offset.
        return formatDataType.FormatDateTime(
                goalStartDateTime, formatText
                , patientGoalDetailDto.StartDateTimeOlsonId
                , patientGoalDetailDto.StartDateTimeOffsetInMinutes)
                + " - " + formatDataType.FormatDateTime(goalEndDateTime, formatText
                , patientGoalDetailDto.StartDateTimeOlsonId
                , patientGoalDetailDto.StartDateTimeOffsetInMinutes);
    }

    public IDateTime getEndDateTimeDateTime12AmInUtc() {
        return getDateTime12AmInUtc(goalEndDateTime,
                patientGoalDetailDto.StartDateTimeOlsonId,
                patientGoalDetailDto.StartDateTimeOffsetInMinutes);
    }

    public int getGoalDurationInDays() {
        // Plain weeks-to-days default, e.g. 4 weeks gives 28; getGoalEndDateTime replaces it for
        // types 4, 6 and 11.
        int goalDurationInDays = patientGoalDetailDto.GoalFrequency.DurationInWeeks * 7;
        return goalDurationInDays;
    }

    public IDateTime getGoalEndDateTime() {
        int goalDurationInDays = getGoalDurationInDays();
        // Type 4 ignores GoalFrequency and uses a fixed 52 weeks (364 days) in the at-risk case,
        // or 12 weeks (84 days) otherwise.
        if (patientGoalDetailDto.GoalType == 4) {
            int atRiskGoalDurationInDays = weeksToDays(AppSupportResource.IsDiseaseTypeAtRiskOfDiabetesAndHighBloodPressure() ? 52 : 12);
            goalDurationInDays = atRiskGoalDurationInDays;
        } else if (patientGoalDetailDto.GoalType == 6) {
            int sleepGoalDurationInDays = GoalDetailsModel.getGoalDuration(patientGoalDetailDto.GoalFrequency.DurationInWeeks);
            goalDurationInDays = sleepGoalDurationInDays;
        }
        IFormatDataType iFormatDataType = platformFactory.CreateFormatDataType();
        long startDateTime;
        // For meal plans the span runs from the first to the last entry of the meal-plan date
        // list, with the time stripped from both; the list needs at least one entry.
        if (patientGoalDetailDto.GoalType == 11) {
            ILongList mealPlanDateList = MealPlanGoalUtil.getMealPlanDateList(patientGoalDetailDto);
            long mealPlanStartDate = mealPlanDateList.GetItem(0);
            long mealPlanEndDate = mealPlanDateList.GetItem(mealPlanDateList.Count() - 1);
            IDateTime mealPlanStartDateTime = platformFactory.CreateDateTime(mealPlanStartDate);
            IDateTime mealPlanEndDateTime = platformFactory.CreateDateTime(mealPlanEndDate);
            startDateTime = mealPlanStartDate;
            int noOfDaysBetweenTwoDates = iFormatDataType.GetNoOfDaysBetweenTwoDates(platformFactory.CreateCalendarAdapter(mealPlanStartDateTime, null, 0).GetDateWithOutTime(),
                    platformFactory.CreateCalendarAdapter(mealPlanEndDateTime, null, 0).GetDateWithOutTime());
            goalDurationInDays = noOfDaysBetweenTwoDates;
        } else {
            startDateTime = patientGoalDetailDto.StartDateTimeInMillis;
        }
        IDateTime startDateTimeWithTimeZone = platformFactory.CreateDateTime(startDateTime);

        // The start is read in the goal's own zone and cut to the start of that day before any
        // days are added.
        ICalendarAdapter calendarAdapter = platformFactory.CreateCalendarAdapter(startDateTimeWithTimeZone, patientGoalDetailDto.StartDateTimeOlsonId, patientGoalDetailDto.StartDateTimeOffsetInMinutes);

        calendarAdapter.SetDateTime(calendarAdapter.GetDateWithOutTime());

        // Adds one day fewer than the duration so that the end is the last day inside the goal,
        // counting the start day: a 28-day goal starting on the 1st ends at the start of the 28th.
        calendarAdapter.AddDaysOfMonth(goalDurationInDays - 1);
        return calendarAdapter.GetDateTime();
    }


    public String getGoalMealPlanDateRange() {
        // Collects the date of the first item with DayNumber 1, 2 and 3 each, so there are at most
        // three dates; later items with the same day number, and any other day number, are
        // ignored.
        ILongList dateList = platformFactory.CreateLongList();
        boolean isBreakFastDateFound = false, isLunchDateFound = false, isDinnerDateFound = false;
        for (int mealIndex = 0; mealIndex < patientGoalDetailDto.MealPlanGoalItemDTOList.Count(); mealIndex++) {
            MealPlanGoalItemDTO mealPlanGoalItemDTO = (MealPlanGoalItemDTO) patientGoalDetailDto.MealPlanGoalItemDTOList.GetItem(mealIndex);
            if (mealPlanGoalItemDTO.DayNumber == 1 && !isBreakFastDateFound) {
                isBreakFastDateFound = true;
                dateList.AddItem(mealPlanGoalItemDTO.MealPlanDayDateTimeInMillis);
            } else if (mealPlanGoalItemDTO.DayNumber == 2 && !isLunchDateFound) {
                isLunchDateFound = true;
                dateList.AddItem(mealPlanGoalItemDTO.MealPlanDayDateTimeInMillis);
            } else if (mealPlanGoalItemDTO.DayNumber == 3 && !isDinnerDateFound) {
                isDinnerDateFound = true;
                dateList.AddItem(mealPlanGoalItemDTO.MealPlanDayDateTimeInMillis);
            }
        }
        // Sorting puts the earliest collected date first and the latest last, whatever the item
        // order; GetItem(0) needs at least one item with DayNumber 1 to 3.
        dateList.SortInAscendingOrder();
        return getDisplayableGoalDateWithFormat(platformFactory.CreateDateTime(dateList.GetItem(0)), platformFactory.CreateDateTime(dateList.GetItem(dateList.Count() - 1)));
    }

    public IDateTime getGoalStartDateTime() {
        IDateTime startDate;
        // Meal-plan goals start at the first entry of the meal-plan date list instead of
        // StartDateTimeInMillis, matching getGoalEndDateTime.
        if (patientGoalDetailDto.GoalType == 11) {
            ILongList mealPlanDateList = MealPlanGoalUtil.getMealPlanDateList(patientGoalDetailDto);
            long mealPlanStartDate = mealPlanDateList.GetItem(0);
            startDate = platformFactory.CreateDateTime(mealPlanStartDate);
        } else {
            startDate = platformFactory.CreateDateTime(patientGoalDetailDto.StartDateTimeInMillis);
        }
        return startDate;
    }

    public IWDObject getLatestElogEntryForSleep(IWDObjectList sleepEntryDtoList) {
        IWDObjectList sleepList = null;
        Sleep entryDto = null;
        boolean isResultFound = false;
        // An empty list returns null; otherwise sortSleepList reorders the list passed in, in
        // place.
        if (sleepEntryDtoList.Count() > 0) {
            sleepList = sortSleepList(sleepEntryDtoList);
            // Takes the first entry with a negative PAPUsageInMinutes; if there is none, entryDto
            // is left on the last entry until the second pass.
            for (int index = 0; index < sleepList.Count(); index++) {
                entryDto = (Sleep) sleepList.GetItem(index);
                if (entryDto.PAPUsageInMinutes < 0) {
                    isResultFound = true;
                    break;
                }
            }
            // Reaching here means every entry has a non-negative PAPUsageInMinutes, so after
            // reordering again the second pass returns the entry now at index 0.
            if (!isResultFound) {
                sleepList = sortSleepList(sleepList);
                for (int index = 0; index < sleepList.Count(); index++) {
                    Sleep iEntryDto = (Sleep) sleepList.GetItem(index);
                    if (iEntryDto.PAPUsageInMinutes >= 0) {
                        entryDto = iEntryDto;
                        break;
                    }
                }

            }
        }
        return entryDto;
    }

    public IDateTime getStartDateTimeDateTime12AmInUtc() {
        return getDateTime12AmInUtc(goalStartDateTime,
                patientGoalDetailDto.StartDateTimeOlsonId,
                patientGoalDetailDto.StartDateTimeOffsetInMinutes);
    }

    public int getTotalFoodAndDrinksGoalEntriesCount() {
        // Entries expected over the whole goal, e.g. 5 per week for 4 weeks gives 20;
        // getTotalSleepGoalEntriesCount and getTotalWeightEntriesCount use the same product.
        return patientGoalDetailDto.GoalFrequency.WeeklyFrequency * patientGoalDetailDto.GoalFrequency.DurationInWeeks;
    }

    public int getTotalGoalEntriesCount() {
        // Daily × weekly × weeks, e.g. 2 a day on 3 days a week for 4 weeks gives 24 entries.
        return patientGoalDetailDto.GoalFrequency.DailyFrequency * patientGoalDetailDto.GoalFrequency.WeeklyFrequency * patientGoalDetailDto.GoalFrequency.DurationInWeeks;
    }

    public int getTotalMinutesEnteredWeekly(IWDObject obj) {
        // Throws ClassCastException unless obj is an ActivityDataModel; the result is the
        // weeklyDuration already stored in it.
        ActivityDataModel activityDataModel = (ActivityDataModel) obj;
        return activityDataModel.weeklyDuration;
    }

    public int getTotalMinutesOfActivity() {
        // Weekly minute target, found as minutes per active day times active days per week, e.g.
        // 30 × 5 = 150; isGoalCompleted applies the same product to each week of an activity goal.
        return patientGoalDetailDto.GoalFrequency.DailyFrequencyInMinutes *
                patientGoalDetailDto.GoalFrequency.WeeklyFrequency;
    }

    public int getTotalSleepGoalEntriesCount() {
        return patientGoalDetailDto.GoalFrequency.WeeklyFrequency * patientGoalDetailDto.GoalFrequency.DurationInWeeks;
    }

    public int getTotalSleepMinutesEnteredWeekly(IWDObject obj) {
        // Requires a SleepDataModel; the result is the weekly PAP total already stored in it.
        SleepDataModel dataModel = (SleepDataModel) obj;
        return dataModel.totalPapDurationInMinutesWeekly;
    }

    public int getTotalWeightEntriesCount() {
        return patientGoalDetailDto.GoalFrequency.WeeklyFrequency * patientGoalDetailDto.GoalFrequency.DurationInWeeks;
    }

    public boolean isGoalCompleted() {
        boolean isGoalCompleted = false;
        // The checks run in order and the first matching branch decides; status 2 means completed
        // regardless of progress.
        if (patientGoalDetailDto.GoalStatus == 2) {
            isGoalCompleted = true;

        } else if (patientGoalDetailDto.GoalType != 11 && patientGoalDetailDto.GoalFrequency.DurationInWeeks < GetCurrentWeek(patientGoalDetailDto)) {
            // Any goal other than a meal plan counts as completed once the current week passes its
            // duration, e.g. week 5 of a 4-week goal.
            isGoalCompleted = true;
        } else if (patientGoalDetailDto.GoalType == 4) {
            // Weight goals (type 4) reach this test only while still within their weeks, and are
            // then decided by isWeightGoalMet.
            isGoalCompleted = isWeightGoalMet(patientGoalDetailDto);
        } else if (patientGoalDetailDto.GoalType == 9) {
            IDateTime goalEndDate = getEndDateTimeDateTime12AmInUtc();
            // Activity entries are fetched once for the whole span, from start midnight UTC to end
            // midnight UTC, and split into week buckets below.
            IWDObjectList activityDTOs = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher().GetActivityEntryListWithObservationDateTimeBetween(getStartDateTimeDateTime12AmInUtc(), goalEndDate);
            isGoalCompleted = true;
            // Assumes completed, and clears the flag at the first week (counted from 1) whose
            // logged minutes fall short of the weekly target, e.g. 140 minutes against 30 × 5 =
            // 150 fails.
            for (int no = 1; no <= patientGoalDetailDto.GoalFrequency.DurationInWeeks; no++) {
                IIntWDObjectDictionary weeklyActivityDataList = BgAndBpGoalUtil.getWeeklyActivityList(activityDTOs, getStartDateTimeDateTime12AmInUtc(), goalEndDate, no);
                // The summary for the week is read at key no of the returned dictionary.
                ActivityDataModel dataModel = (ActivityDataModel) weeklyActivityDataList.GetItem(no);
                int weeklyActivity = getTotalMinutesEnteredWeekly(dataModel);
                if (patientGoalDetailDto.GoalFrequency.DailyFrequencyInMinutes * patientGoalDetailDto.GoalFrequency.WeeklyFrequency > weeklyActivity) {
                    isGoalCompleted = false;
                    break;
                }
            }
        } else if (patientGoalDetailDto.GoalType == 13) {
            // Sleep goals (type 13) use entries fetched with the flag true and compare weekly PAP
            // minutes with hours per day × 60 × days per week, e.g. 7 × 60 × 5 = 2100 minutes.
            IWDObjectList sleeps = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher().GetSleepOrPapEntry(getStartDateTimeDateTime12AmInUtc(), getEndDateTimeDateTime12AmInUtc(), true);
            isGoalCompleted = true;
            for (int no = 1; no <= patientGoalDetailDto.GoalFrequency.DurationInWeeks; no++) {
                IIntWDObjectDictionary weeklyActivityDataList = BgAndBpGoalUtil.getSleepDataWeekly(sleeps, getStartDateTimeDateTime12AmInUtc(), getEndDateTimeDateTime12AmInUtc(), no);
                SleepDataModel dataModel = (SleepDataModel) weeklyActivityDataList.GetItem(no);
                int weeklyActivity = getTotalSleepMinutesEnteredWeekly(dataModel);
                if (patientGoalDetailDto.GoalFrequency.DailyFrequencyInHours * 60 * patientGoalDetailDto.GoalFrequency.WeeklyFrequency > weeklyActivity) {
                    isGoalCompleted = false;
                    break;
                }
            }
        }
        return isGoalCompleted;
    }
}
