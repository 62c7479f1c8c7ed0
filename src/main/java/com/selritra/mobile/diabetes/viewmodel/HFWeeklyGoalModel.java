/*
 * Builds the progress view for a weekly goal from one goal record read through the HF weekly goal
 * lookup DAO. The constructor creates the output lists and then runs loadChallenge, which sets the
 * goal period and calls computeChallengeProgress. That step fetches BP, exercise, carbs, sleep and
 * weight entries inside the period and groups them by calendar date or by weekday. It then fills
 * per-slot completion lists and day counters. The period fields mStartDateTime and mEndDateTime
 * are shared state that every fetch and weekday lookup reads, so they must be set before any of
 * them runs.
 */
package com.selritra.mobile.diabetes.viewmodel;

import com.selritra.android.core.sync.DataAccessObjectFactory;
import com.selritra.framework.ICalendarAdapter;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IIntWDObjectListDictionary;
import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.IMobilePlatformFactory;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.collections.IBooleanList;
import com.selritra.mobile.core.collections.ILongList;
import com.selritra.mobile.core.collections.ILongWDObjectListDictionary;
import com.selritra.mobile.core.sync.dtos.DateTimeInfoDTO;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.daos.HFWeeklyGoalLookUpDAO;
import com.selritra.mobile.diabetes.sync.dtos.BPEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.CarbsEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.ExerciseEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.HFWeeklyGoalLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.SleepDTO;
import com.selritra.mobile.diabetes.sync.dtos.WeightEntryDTO;
import com.selritra.mobile.diabetes.viewmodel.summaryreport.ExerciseChallengeModel;
import com.selritra.mobile.diabetes.viewmodel.summaryreport.SleepChallengeModel;

public class HFWeeklyGoalModel implements IWDObject {
    /**
     * Distinct calendar days with at least one BP reading in the period; unlike bpCompletedDays it
     * is not capped by the goal's BpEntryCount.
     */
    private int bpDayCount = 0;
    private int exerciseDayCount = 0;
    private int sleepDayCount = 0;
    private int symptomsDayCount = 0;
    private int weightDayCount = 0;
    private int mealsDayCount = 0;
    /**
     * Number of true slots added to mBpList, equal to min(bpDayCount, BpEntryCount); loadChallenge
     * uses it as the achieved BP count.
     */
    private int bpCompletedDays = 0;

    /**
     * Keyed by the calendar adapter's day-of-week number, so entries from two dates that share a
     * weekday fall into the same bucket.
     */
    private IIntWDObjectListDictionary exerciseByDay;
    private IIntWDObjectListDictionary sleepByDay;
    private IIntWDObjectListDictionary carbsByDay;

    private IWDObjectList entryList;
    private ILongWDObjectListDictionary weightByDate;
    private IIntWDObjectListDictionary weightByDay;

    private IIntWDObjectListDictionary symptomsByDay;

    private final IMobilePlatformFactory platformFactory = MobilePlatformFactoryLocator
            .GetMobilePlatformFactory();
    private final DataAccessObjectFactory daoFactory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();

    public IWDObjectList mCarbsList;
    public IWDObjectList mGoalDescriptionList;
    public IBooleanList mMealList;
    public IWDObjectList mFoodList;
    public IBooleanList mExerciseList;
    /**
     * Receives one ExerciseChallengeModel per day slot, seven in all when ActivityEntryCount is
     * positive and none otherwise.
     */
    public IWDObjectList mExerciseObjectList;
    public IBooleanList mSleepList;
    public IWDObjectList mSleepObjectList;
    public IBooleanList mBpList;

    public IWDObjectList mWeightList;

    public IWDObjectList mSymptomsList;
    public HFWeeklyGoalLookUpDTO mHfWeeklyGoalLookUpDTO;
    public int mSymptomsDayCount;
    public int mWeightDayCount;
    /**
     * Whole-number percentage from loadChallenge, truncated by integer division; 0 when no goal
     * record exists or every target is 0.
     */
    public int mHFWeeklyGoalCompletionPercentage;
    public IDateTime mStartDateTime;
    /**
     * Exclusive end of the goal period, start plus Duration days; fetch filters keep observations
     * strictly before it.
     */
    public IDateTime mEndDateTime;
    /**
     * Last included day of the period, start plus Duration minus one, for display; with Duration 7
     * and a Monday start it falls on Sunday.
     */
    public IDateTime mEndDateTimeForDisplay;

    public boolean mIsMealsChallengeCompleted;
    public boolean mIsExerciseChallengeCompleted;
    public boolean mIsSleepChallengeCompleted;
    public boolean mIsBpChallengeCompleted;
    public boolean mIsWeightChallengeCompleted;
    public boolean mIsSymptomTrackerChallengeCompleted;
    /**
     * Set by comparing achieved day counts with targets, so a target of 0 makes the flag true even
     * when nothing was logged.
     */
    public boolean mIsBPChallengeCompletedForThisWeek;
    public boolean mIsWeightChallengeCompletedForThisWeek;
    public boolean mIsSymptomsChallengeCompletedForThisWeek;
    public boolean mIsExerciseChallengeCompletedForThisWeek;
    public boolean mIsSleepChallengeCompletedForThisWeek;
    public boolean mIsMealsChallengeCompletedForThisWeek;
    public String mWeekGoalHeadingLabel;
    public String mBPDescriptionText;

    public static final String CLASS_NAME = "BpWeeklyGoalModel";

    /**
     * initChallengeLists has to run first because computeChallengeProgress appends to those lists
     * and would fail on null.
     */
    public HFWeeklyGoalModel() {
        initChallengeLists();
        loadChallenge();
    }

    /**
     * Turns a stored UTC timestamp plus the entry's own zone offset into an instant for comparison
     * with the device-local period bounds.
     */
    private IDateTime toLocalDateTime(long unixTimeStampInMillis, int timeZoneOffsetInMins) {
        IDateTime utcDateTime = platformFactory.CreateDateTime();
        ICalendarAdapter utcCa = platformFactory.CreateCalendarAdapter(utcDateTime, null, 0);
        // The device offset comes from the current moment, not from the entry's timestamp, so one
        // offset applies to every entry in a run.
        long deviceTimeZoneOffset = utcCa.GetTimeZoneOffsetInMins() * 60000L;
        // Adds the entry offset and removes the device offset; for 12:00 UTC, an entry offset of
        // 120 and a device offset of 60 the result is 13:00 UTC. If offsets count minutes ahead of
        // UTC, the device clock then shows 14:00, the time the entry was logged in its own zone.
        long actualTimeInMillis = unixTimeStampInMillis + timeZoneOffsetInMins * 60000L - deviceTimeZoneOffset;
        IDateTime localDateTime = platformFactory.CreateDateTime(actualTimeInMillis);
        return localDateTime;
    }

    private IDateTime toDateTimeFromInfo(DateTimeInfoDTO info) {
        return toLocalDateTime(info.UnixTimeStampInMillis, info.TimeZoneOffsetInMins);
    }

    /**
     * bpDayCount is the number of distinct local dates; three readings on Monday and one on
     * Wednesday give 2.
     */
    private void countBpDays() {
        IWDObjectList all = fetchBpEntriesInWindow();
        ILongWDObjectListDictionary byDate = groupBpByDate(all);
        ILongList keys = byDate.GetKeys();
        keys.SortInAscendingOrder();
        // Count of keys equals the number of date buckets, so sorting the keys beforehand leaves
        // the count the same.
        bpDayCount = keys.Count();
    }

    /**
     * Only carbsByDay is kept as a field; the meals loop in computeChallengeProgress reads it by
     * weekday key.
     */
    private void buildCarbsIndexes() {
        IWDObjectList carbs = fetchCarbsEntriesInWindow();
        carbsByDay = groupCarbsByWeekday(carbs);
        groupCarbsByDate(carbs);
        carbsByDay.GetKeys().Count();
    }

    /**
     * Each group and index method has the same shape: convert each entry's observation time,
     * derive a key, and append the entry to that key's bucket, creating the bucket on first use.
     */
    private ILongWDObjectListDictionary groupExerciseByDate(IWDObjectList exercises) {
        ILongWDObjectListDictionary map = platformFactory.CreateLongWDObjectListDictionary();
        for (int i = 0; i < exercises.Count(); i++) {
            ExerciseEntryDTO entry = (ExerciseEntryDTO) exercises.GetItem(i);
            IDateTime dt = toDateTimeFromInfo(entry.ObservationDateTime);
            ICalendarAdapter ca = platformFactory.CreateCalendarAdapter(dt, null, 0);
            IDateTime dateOnly = ca.GetDateWithOutTime();
            // The key is the millisecond value of local midnight, so all entries from the same
            // local date share one key.
            long key = dateOnly.GetTimeInMilliseconds();
            // A null bucket means the key has not been seen yet; a new empty list is registered
            // before the entry is added.
            IWDObjectList bucket = map.GetItem(key);
            if (bucket == null) {
                bucket = platformFactory.CreateWDObjectList();
                map.AddItem(key, bucket);
            }
            bucket.AddItem(entry);
        }
        return map;
    }

    private ILongWDObjectListDictionary groupCarbsByDate(IWDObjectList carbs) {
        ILongWDObjectListDictionary map = platformFactory.CreateLongWDObjectListDictionary();
        for (int i = 0; i < carbs.Count(); i++) {
            CarbsEntryDTO entry = (CarbsEntryDTO) carbs.GetItem(i);
            IDateTime dt = toDateTimeFromInfo(entry.ObservationDateTime);
            ICalendarAdapter ca = platformFactory.CreateCalendarAdapter(dt, null, 0);
            IDateTime dateOnly = ca.GetDateWithOutTime();
            long key = dateOnly.GetTimeInMilliseconds();
            IWDObjectList bucket = map.GetItem(key);
            if (bucket == null) {
                bucket = platformFactory.CreateWDObjectList();
                map.AddItem(key, bucket);
            }
            bucket.AddItem(entry);
        }
        return map;
    }

    private ILongWDObjectListDictionary groupSleepByDate(IWDObjectList sleeps) {
        ILongWDObjectListDictionary map = platformFactory.CreateLongWDObjectListDictionary();
        for (int i = 0; i < sleeps.Count(); i++) {
            SleepDTO entry = (SleepDTO) sleeps.GetItem(i);
            IDateTime dt = toDateTimeFromInfo(entry.ObservationDateTime);
            ICalendarAdapter ca = platformFactory.CreateCalendarAdapter(dt, null, 0);
            IDateTime dateOnly = ca.GetDateWithOutTime();
            long key = dateOnly.GetTimeInMilliseconds();
            IWDObjectList bucket = map.GetItem(key);
            if (bucket == null) {
                bucket = platformFactory.CreateWDObjectList();
                map.AddItem(key, bucket);
            }
            bucket.AddItem(entry);
        }
        return map;
    }

    /**
     * Maps day-of-week numbers 1 to 7 to one-letter labels beginning with S; 1 and 7 both give
     * "S", 3 and 5 both give "T", and any other value returns null.
     */
    public static String getDisplayDayOfWeek(int key) {
        switch (key) {
            case 1:
                return "S";
            case 2:
                return "M";
            case 3:
                return "T";
            case 4:
                return "W";
            case 5:
                return "T";
            case 6:
                return "F";
            case 7:
                return "S";
        }
        return null;
    }

    private ILongWDObjectListDictionary groupWeightByDate(IWDObjectList weights) {
        ILongWDObjectListDictionary map = platformFactory.CreateLongWDObjectListDictionary();
        for (int i = 0; i < weights.Count(); i++) {
            WeightEntryDTO entry = (WeightEntryDTO) weights.GetItem(i);
            IDateTime dt = toDateTimeFromInfo(entry.ObservationDateTime);
            ICalendarAdapter ca = platformFactory.CreateCalendarAdapter(dt, null, 0);
            IDateTime dateOnly = ca.GetDateWithOutTime();
            long key = dateOnly.GetTimeInMilliseconds();
            IWDObjectList bucket = map.GetItem(key);
            if (bucket == null) {
                bucket = platformFactory.CreateWDObjectList();
                map.AddItem(key, bucket);
            }
            bucket.AddItem(entry);
        }
        return map;
    }

    /**
     * Same bucketing by local midnight as groupSleepByDate, building a separate dictionary from
     * the same entries.
     */
    private ILongWDObjectListDictionary indexSleepByDate(IWDObjectList sleeps) {
        ILongWDObjectListDictionary map = platformFactory.CreateLongWDObjectListDictionary();
        for (int i = 0; i < sleeps.Count(); i++) {
            SleepDTO entry = (SleepDTO) sleeps.GetItem(i);
            IDateTime dt = toDateTimeFromInfo(entry.ObservationDateTime);
            ICalendarAdapter ca = platformFactory.CreateCalendarAdapter(dt, null, 0);
            IDateTime dateOnly = ca.GetDateWithOutTime();
            long key = dateOnly.GetTimeInMilliseconds();
            IWDObjectList bucket = map.GetItem(key);
            if (bucket == null) {
                bucket = platformFactory.CreateWDObjectList();
                map.AddItem(key, bucket);
            }
            bucket.AddItem(entry);
        }
        return map;
    }

    private ILongWDObjectListDictionary groupBpByDate(IWDObjectList bps) {
        ILongWDObjectListDictionary map = platformFactory.CreateLongWDObjectListDictionary();
        for (int i = 0; i < bps.Count(); i++) {
            BPEntryDTO entry = (BPEntryDTO) bps.GetItem(i);
            IDateTime dt = toDateTimeFromInfo(entry.ObservationDateTime);
            ICalendarAdapter ca = platformFactory.CreateCalendarAdapter(dt, null, 0);
            IDateTime dateOnly = ca.GetDateWithOutTime();
            long key = dateOnly.GetTimeInMilliseconds();
            IWDObjectList bucket = map.GetItem(key);
            if (bucket == null) {
                bucket = platformFactory.CreateWDObjectList();
                map.AddItem(key, bucket);
            }
            bucket.AddItem(entry);
        }
        return map;
    }

    private ILongWDObjectListDictionary indexExerciseByDate(IWDObjectList exercises) {
        ILongWDObjectListDictionary map = platformFactory.CreateLongWDObjectListDictionary();
        for (int i = 0; i < exercises.Count(); i++) {
            ExerciseEntryDTO entry = (ExerciseEntryDTO) exercises.GetItem(i);
            IDateTime dt = toDateTimeFromInfo(entry.ObservationDateTime);
            ICalendarAdapter ca = platformFactory.CreateCalendarAdapter(dt, null, 0);
            IDateTime dateOnly = ca.GetDateWithOutTime();
            long key = dateOnly.GetTimeInMilliseconds();
            IWDObjectList bucket = map.GetItem(key);
            if (bucket == null) {
                bucket = platformFactory.CreateWDObjectList();
                map.AddItem(key, bucket);
            }
            bucket.AddItem(entry);
        }
        return map;
    }

    /**
     * Weekday buckets ignore the date, so in a period longer than seven days two Mondays add to
     * one bucket.
     */
    private IIntWDObjectListDictionary groupExerciseByWeekday(IWDObjectList exercises) {
        IIntWDObjectListDictionary map = platformFactory.CreateIntWDObjectListDictionary();
        for (int i = 0; i < exercises.Count(); i++) {
            ExerciseEntryDTO entry = (ExerciseEntryDTO) exercises.GetItem(i);
            IDateTime dt = toDateTimeFromInfo(entry.ObservationDateTime);
            ICalendarAdapter ca = platformFactory.CreateCalendarAdapter(dt, null, 0);
            // This key is what weekdayAfterStart returns for a slot, which is how the challenge
            // loops match entries to day slots.
            int key = ca.GetDayOfWeek();
            IWDObjectList bucket = map.GetItem(key);
            if (bucket == null) {
                bucket = platformFactory.CreateWDObjectList();
                map.AddItem(key, bucket);
            }
            bucket.AddItem(entry);
        }
        return map;
    }

    private IIntWDObjectListDictionary groupCarbsByWeekday(IWDObjectList carbs) {
        IIntWDObjectListDictionary map = platformFactory.CreateIntWDObjectListDictionary();
        for (int i = 0; i < carbs.Count(); i++) {
            CarbsEntryDTO entry = (CarbsEntryDTO) carbs.GetItem(i);
            IDateTime dt = toDateTimeFromInfo(entry.ObservationDateTime);
            ICalendarAdapter ca = platformFactory.CreateCalendarAdapter(dt, null, 0);
            int key = ca.GetDayOfWeek();
            IWDObjectList bucket = map.GetItem(key);
            if (bucket == null) {
                bucket = platformFactory.CreateWDObjectList();
                map.AddItem(key, bucket);
            }
            bucket.AddItem(entry);
        }
        return map;
    }

    private IIntWDObjectListDictionary groupSleepByWeekday(IWDObjectList sleeps) {
        IIntWDObjectListDictionary map = platformFactory.CreateIntWDObjectListDictionary();
        for (int i = 0; i < sleeps.Count(); i++) {
            SleepDTO entry = (SleepDTO) sleeps.GetItem(i);
            IDateTime dt = toDateTimeFromInfo(entry.ObservationDateTime);
            ICalendarAdapter ca = platformFactory.CreateCalendarAdapter(dt, null, 0);
            int key = ca.GetDayOfWeek();
            IWDObjectList bucket = map.GetItem(key);
            if (bucket == null) {
                bucket = platformFactory.CreateWDObjectList();
                map.AddItem(key, bucket);
            }
            bucket.AddItem(entry);
        }
        return map;
    }

    private IIntWDObjectListDictionary groupWeightByWeekday(IWDObjectList weights) {
        IIntWDObjectListDictionary map = platformFactory.CreateIntWDObjectListDictionary();
        for (int i = 0; i < weights.Count(); i++) {
            WeightEntryDTO entry = (WeightEntryDTO) weights.GetItem(i);
            IDateTime dt = toDateTimeFromInfo(entry.ObservationDateTime);
            ICalendarAdapter ca = platformFactory.CreateCalendarAdapter(dt, null, 0);
            int key = ca.GetDayOfWeek();
            IWDObjectList bucket = map.GetItem(key);
            if (bucket == null) {
                bucket = platformFactory.CreateWDObjectList();
                map.AddItem(key, bucket);
            }
            bucket.AddItem(entry);
        }
        return map;
    }

    /**
     * Every fetch method follows the same steps: shift the period by the device offset, widen it,
     * query the DAO, then filter on each entry's converted time.
     */
    private IWDObjectList fetchBpEntriesInWindow() {
        IDateTime now = platformFactory.CreateDateTime();
        ICalendarAdapter ca = platformFactory.CreateCalendarAdapter(now, null, 0);
        // The device offset is added to both bounds before widening; with an offset of 60 minutes
        // a start at 00:00 becomes 01:00.
        long baseStart = mStartDateTime.GetTimeInMilliseconds() + ca.GetTimeZoneOffsetInMins() * 60000L;
        IDateTime start = platformFactory.CreateDateTime(baseStart);
        long baseEnd = mEndDateTime.GetTimeInMilliseconds() + ca.GetTimeZoneOffsetInMins() * 60000L;
        IDateTime end = platformFactory.CreateDateTime(baseEnd);
        // Query a wider range, then keep only entries inside the goal period
        IDateTime extendedStart =
                platformFactory.CreateDateTime(start.GetTimeInMilliseconds() - 13L * 3600000L);
        // Widening is asymmetric: 13 hours before the shifted start and 11 hours after the shifted
        // end. Continuing the example, the query opens at 12:00 on the previous day.
        IDateTime extendedEnd =
                platformFactory.CreateDateTime(end.GetTimeInMilliseconds() + 11L * 3600000L);
        IWDObjectList retrieved =
                daoFactory.getBPEntryDAO().GetBPEntryListBetweenDateTimesQueryDTO(extendedStart, extendedEnd);
        // A null DAO result is replaced by an empty list, so the loop below just runs zero times.
        if (retrieved == null) retrieved = platformFactory.CreateWDObjectList();
        IWDObjectList out = platformFactory.CreateWDObjectList();
        for (int i = 0; i < retrieved.Count(); i++) {
            BPEntryDTO dto = (BPEntryDTO) retrieved.GetItem(i);
            long obsMs = toDateTimeFromInfo(dto.ObservationDateTime).GetTimeInMilliseconds();
            // Half-open test on the converted time: an entry exactly at mStartDateTime is kept,
            // one exactly at mEndDateTime is dropped.
            if (obsMs >= mStartDateTime.GetTimeInMilliseconds()
                    && obsMs < mEndDateTime.GetTimeInMilliseconds()) {
                out.AddItem(dto);
            }
        }
        return out;
    }

    /**
     * Returns the weekday key of the day offsetDays after the period start; offset 0 is the
     * start's own weekday.
     */
    private int weekdayAfterStart(int offsetDays) {
        ICalendarAdapter ca = platformFactory.CreateCalendarAdapter(mStartDateTime, null, 0);
        // A fresh adapter is built on each call, so the day offsets do not add up across calls and
        // mStartDateTime is not changed.
        ca.AddDaysOfMonth(offsetDays);
        return ca.GetDayOfWeek();
    }

    /**
     * Same window and filter steps as the BP fetch, applied to exercise entries.
     */
    private IWDObjectList fetchExerciseEntriesInWindow() {
        IDateTime now = platformFactory.CreateDateTime();
        ICalendarAdapter ca = platformFactory.CreateCalendarAdapter(now, null, 0);
        long baseStart = mStartDateTime.GetTimeInMilliseconds() + ca.GetTimeZoneOffsetInMins() * 60000L;
        IDateTime start = platformFactory.CreateDateTime(baseStart);
        long baseEnd = mEndDateTime.GetTimeInMilliseconds() + ca.GetTimeZoneOffsetInMins() * 60000L;
        IDateTime end = platformFactory.CreateDateTime(baseEnd);
        IDateTime extendedStart =
                platformFactory.CreateDateTime(start.GetTimeInMilliseconds() - 13L * 3600000L);
        IDateTime extendedEnd =
                platformFactory.CreateDateTime(end.GetTimeInMilliseconds() + 11L * 3600000L);
        IWDObjectList retrieved =
                daoFactory.getExerciseEntryDAO().GetExerciseEntryListBetweenDateTimesQueryDTO(extendedStart, extendedEnd);
        if (retrieved == null) retrieved = platformFactory.CreateWDObjectList();
        IWDObjectList out = platformFactory.CreateWDObjectList();
        for (int i = 0; i < retrieved.Count(); i++) {
            ExerciseEntryDTO dto = (ExerciseEntryDTO) retrieved.GetItem(i);
            long obsMs = toDateTimeFromInfo(dto.ObservationDateTime).GetTimeInMilliseconds();
            if (obsMs >= mStartDateTime.GetTimeInMilliseconds()
                    && obsMs < mEndDateTime.GetTimeInMilliseconds()) {
                out.AddItem(dto);
            }
        }
        return out;
    }

    /**
     * Same window and filter steps, applied to carbs entries, which feed the meals challenge.
     */
    private IWDObjectList fetchCarbsEntriesInWindow() {
        IDateTime now = platformFactory.CreateDateTime();
        ICalendarAdapter ca = platformFactory.CreateCalendarAdapter(now, null, 0);
        long baseStart = mStartDateTime.GetTimeInMilliseconds() + ca.GetTimeZoneOffsetInMins() * 60000L;
        IDateTime start = platformFactory.CreateDateTime(baseStart);
        long baseEnd = mEndDateTime.GetTimeInMilliseconds() + ca.GetTimeZoneOffsetInMins() * 60000L;
        IDateTime end = platformFactory.CreateDateTime(baseEnd);
        IDateTime extendedStart =
                platformFactory.CreateDateTime(start.GetTimeInMilliseconds() - 13L * 3600000L);
        IDateTime extendedEnd =
                platformFactory.CreateDateTime(end.GetTimeInMilliseconds() + 11L * 3600000L);
        IWDObjectList retrieved =
                daoFactory.getCarbsEntryDAO().GetCarbsEntryListBetweenDateTimesQueryDTO(extendedStart, extendedEnd);
        if (retrieved == null) retrieved = platformFactory.CreateWDObjectList();
        IWDObjectList out = platformFactory.CreateWDObjectList();
        for (int i = 0; i < retrieved.Count(); i++) {
            CarbsEntryDTO dto = (CarbsEntryDTO) retrieved.GetItem(i);
            long obsMs = toDateTimeFromInfo(dto.ObservationDateTime).GetTimeInMilliseconds();
            if (obsMs >= mStartDateTime.GetTimeInMilliseconds()
                    && obsMs < mEndDateTime.GetTimeInMilliseconds()) {
                out.AddItem(dto);
            }
        }
        return out;
    }

    /**
     * Same window and filter steps, applied to sleep entries.
     */
    private IWDObjectList fetchSleepEntriesInWindow() {
        IDateTime now = platformFactory.CreateDateTime();
        ICalendarAdapter ca = platformFactory.CreateCalendarAdapter(now, null, 0);
        long baseStart = mStartDateTime.GetTimeInMilliseconds() + ca.GetTimeZoneOffsetInMins() * 60000L;
        IDateTime start = platformFactory.CreateDateTime(baseStart);
        long baseEnd = mEndDateTime.GetTimeInMilliseconds() + ca.GetTimeZoneOffsetInMins() * 60000L;
        IDateTime end = platformFactory.CreateDateTime(baseEnd);
        IDateTime extendedStart =
                platformFactory.CreateDateTime(start.GetTimeInMilliseconds() - 13L * 3600000L);
        IDateTime extendedEnd =
                platformFactory.CreateDateTime(end.GetTimeInMilliseconds() + 11L * 3600000L);
        IWDObjectList retrieved =
                daoFactory.getSleepDAO().GetSleepListBetweenDateTimesQueryDTO(extendedStart, extendedEnd);
        if (retrieved == null) retrieved = platformFactory.CreateWDObjectList();
        IWDObjectList out = platformFactory.CreateWDObjectList();
        for (int i = 0; i < retrieved.Count(); i++) {
            SleepDTO dto = (SleepDTO) retrieved.GetItem(i);
            long obsMs = toDateTimeFromInfo(dto.ObservationDateTime).GetTimeInMilliseconds();
            if (obsMs >= mStartDateTime.GetTimeInMilliseconds()
                    && obsMs < mEndDateTime.GetTimeInMilliseconds()) {
                out.AddItem(dto);
            }
        }
        return out;
    }

    /**
     * Same window and filter steps, applied to weight entries.
     */
    private IWDObjectList fetchWeightEntriesInWindow() {
        IDateTime now = platformFactory.CreateDateTime();
        ICalendarAdapter ca = platformFactory.CreateCalendarAdapter(now, null, 0);
        long baseStart = mStartDateTime.GetTimeInMilliseconds() + ca.GetTimeZoneOffsetInMins() * 60000L;
        IDateTime start = platformFactory.CreateDateTime(baseStart);
        long baseEnd = mEndDateTime.GetTimeInMilliseconds() + ca.GetTimeZoneOffsetInMins() * 60000L;
        IDateTime end = platformFactory.CreateDateTime(baseEnd);
        IDateTime extendedStart =
                platformFactory.CreateDateTime(start.GetTimeInMilliseconds() - 13L * 3600000L);
        IDateTime extendedEnd =
                platformFactory.CreateDateTime(end.GetTimeInMilliseconds() + 11L * 3600000L);
        IWDObjectList retrieved =
                daoFactory.getWeightEntryDAO().GetWeightEntryListBetweenDateTimesQueryDTO(extendedStart, extendedEnd);
        if (retrieved == null) retrieved = platformFactory.CreateWDObjectList();
        IWDObjectList out = platformFactory.CreateWDObjectList();
        for (int i = 0; i < retrieved.Count(); i++) {
            WeightEntryDTO dto = (WeightEntryDTO) retrieved.GetItem(i);
            long obsMs = toDateTimeFromInfo(dto.ObservationDateTime).GetTimeInMilliseconds();
            if (obsMs >= mStartDateTime.GetTimeInMilliseconds()
                    && obsMs < mEndDateTime.GetTimeInMilliseconds()) {
                out.AddItem(dto);
            }
        }
        return out;
    }

    /**
     * Sets the period fields that every fetch and weekday lookup reads, so it has to run before
     * computeChallengeProgress.
     */
    private void applyGoalPeriod(HFWeeklyGoalLookUpDTO dto) {
        mStartDateTime = toDateTimeFromInfo(dto.StartDateTime);
        ICalendarAdapter ca1 = platformFactory.CreateCalendarAdapter(mStartDateTime, null, 0);
        // Adding Duration days gives the exclusive end; with Duration 7 the end is the same
        // weekday one week later.
        ca1.AddDaysOfMonth(dto.Duration);
        mEndDateTime = ca1.GetDateTime();
        ICalendarAdapter ca2 = platformFactory.CreateCalendarAdapter(mStartDateTime, null, 0);
        // Duration - 1 gives the last included day; a Duration of 0 would place it one day before
        // the start.
        ca2.AddDaysOfMonth(dto.Duration - 1);
        mEndDateTimeForDisplay = ca2.GetDateTime();
    }

    /**
     * Creates the output lists once per instance; later runs of loadChallenge keep appending to
     * these same lists.
     */
    private void initChallengeLists() {
        mMealList = platformFactory.CreateBooleanList();
        mExerciseList = platformFactory.CreateBooleanList();
        mSleepList = platformFactory.CreateBooleanList();
        mBpList = platformFactory.CreateBooleanList();
        mSymptomsList = platformFactory.CreateWDObjectList();
        mWeightList = platformFactory.CreateWDObjectList();
        mFoodList = platformFactory.CreateWDObjectList();
        mExerciseObjectList = platformFactory.CreateWDObjectList();
        mSleepObjectList = platformFactory.CreateWDObjectList();
        mCarbsList = platformFactory.CreateWDObjectList();
    }

    /**
     * The five index steps must finish first, since the loops below read bpDayCount,
     * exerciseByDay, sleepByDay, carbsByDay and weightByDay.
     */
    private void computeChallengeProgress() {
        countBpDays();
        buildCarbsIndexes();
        indexExerciseEntries();
        indexSleepEntries();
        buildWeightIndex();
        // symptomsByDay is replaced by a new empty dictionary here, before the symptom loop reads
        // it.
        symptomsByDay = platformFactory.CreateIntWDObjectListDictionary();
        mIsBpChallengeCompleted = true;
        // One slot per required BP day, with the true slots first; BpEntryCount 5 and bpDayCount 3
        // give true, true, true, false, false, bpCompletedDays 3 and a false completion flag. With
        // BpEntryCount 0 the list stays empty and the flag stays true.
        for (int i = 0; i < mHfWeeklyGoalLookUpDTO.BpEntryCount; i++) {
            if (i < bpDayCount) {
                mBpList.AddItem(true);
                bpCompletedDays++;
            } else {
                mBpList.AddItem(false);
                mIsBpChallengeCompleted = false;
            }
        }
        mIsExerciseChallengeCompleted = true;
        // The count check is part of the loop condition, so a target of 0 adds no slots. Otherwise
        // there are always seven slots, one per day from the period start.
        for (int i = 0; mHfWeeklyGoalLookUpDTO.ActivityEntryCount > 0 && i < 7; i++) {
            ExerciseChallengeModel oModel = new ExerciseChallengeModel();
            // The slot's weekday key picks the bucket and its letter label, so the slots run in
            // calendar order from the start day.
            int key = weekdayAfterStart(i);
            oModel.dayOfWeek = getDisplayDayOfWeek(key);
            IWDObjectList bucket = exerciseByDay.GetItem(key);
            if (bucket != null && bucket.Count() > 0) {
                oModel.isCompleted = true;
                // exerciseDayCount stops rising at the target. With a target of 3 and entries on
                // five weekdays it ends at 3, while the completion flag is false because two slots
                // are empty.
                if (mHfWeeklyGoalLookUpDTO.ActivityEntryCount > 0
                        && exerciseDayCount < mHfWeeklyGoalLookUpDTO.ActivityEntryCount) {
                    exerciseDayCount++;
                }
            } else {
                oModel.isCompleted = false;
                // One empty day in the seven slots clears the flag even when the day count has
                // reached its target; the ForThisWeek flag in loadChallenge only compares counts.
                mIsExerciseChallengeCompleted = false;
            }
            mExerciseObjectList.AddItem(oModel);
        }
        mIsSleepChallengeCompleted = true;
        // Same seven-slot logic as exercise, using sleepByDay and a day count capped at
        // SleepEntryCount.
        for (int i = 0; mHfWeeklyGoalLookUpDTO.SleepEntryCount > 0 && i < 7; i++) {
            SleepChallengeModel oModel = new SleepChallengeModel();
            int key = weekdayAfterStart(i);
            oModel.dayOfWeek = getDisplayDayOfWeek(key);
            IWDObjectList bucket = sleepByDay.GetItem(key);
            if (bucket != null && bucket.Count() > 0) {
                oModel.isCompleted = true;
                if (mHfWeeklyGoalLookUpDTO.SleepEntryCount > 0
                        && sleepDayCount < mHfWeeklyGoalLookUpDTO.SleepEntryCount) {
                    sleepDayCount++;
                }
            } else {
                oModel.isCompleted = false;
                mIsSleepChallengeCompleted = false;
            }
            mSleepObjectList.AddItem(oModel);
        }
        mIsMealsChallengeCompleted = true;
        // Same seven-slot logic, using carbsByDay for the meals target and a day count capped at
        // MealsEntryCount.
        for (int i = 0; mHfWeeklyGoalLookUpDTO.MealsEntryCount > 0 && i < 7; i++) {
            CarbsChallengeModel oModel = new CarbsChallengeModel();
            int key = weekdayAfterStart(i);
            oModel.dayOfWeek = getDisplayDayOfWeek(key);
            IWDObjectList bucket = carbsByDay.GetItem(key);
            if (bucket != null && bucket.Count() > 0) {
                oModel.isCompleted = true;
                if (mHfWeeklyGoalLookUpDTO.MealsEntryCount > 0
                        && mealsDayCount < mHfWeeklyGoalLookUpDTO.MealsEntryCount) {
                    mealsDayCount++;
                }
            } else {
                oModel.isCompleted = false;
                mIsMealsChallengeCompleted = false;
            }
            mCarbsList.AddItem(oModel);
        }
        mIsWeightChallengeCompleted = true;
        // Unlike the seven-slot loops, weight adds WeightEntryCount slots, so weightDayCount can
        // never go above the target.
        for (int p = 0; p < mHfWeeklyGoalLookUpDTO.WeightEntryCount; p++) {
            WeightGoalModel w = new WeightGoalModel();
            // With a target above 7 the offsets wrap onto repeated weekdays, and each such slot
            // checks the same weekday bucket again.
            int key = weekdayAfterStart(p);
            w.dayOfWeek = getDisplayDayOfWeek(key);
            IWDObjectList bucket = weightByDay.GetItem(key);
            if (bucket != null && bucket.Count() > 0) {
                w.isCompleted = true;
                weightDayCount++;
            } else {
                w.isCompleted = false;
                mIsWeightChallengeCompleted = false;
            }
            mWeightList.AddItem(w);
        }
        mIsSymptomTrackerChallengeCompleted = true;
        // Adds SymptomTrackerEntryCount slots, using the same day-offset and weekday lookup as the
        // weight loop.
        for (int p = 0; p < mHfWeeklyGoalLookUpDTO.SymptomTrackerEntryCount; p++) {
            SymptomsGoalModel s = new SymptomsGoalModel();
            int key = weekdayAfterStart(p);
            s.dayOfWeek = getDisplayDayOfWeek(key);
            IWDObjectList bucket = symptomsByDay.GetItem(key);
            if (bucket != null && bucket.Count() > 0) {
                s.isCompleted = true;
                symptomsDayCount++;
            } else {
                s.isCompleted = false;
                mIsSymptomTrackerChallengeCompleted = false;
            }
            mSymptomsList.AddItem(s);
        }
    }

    /**
     * Only exerciseByDay is stored; the exercise loop in computeChallengeProgress reads it by
     * weekday key.
     */
    private void indexExerciseEntries() {
        IWDObjectList exercises = fetchExerciseEntriesInWindow();
        exerciseByDay = groupExerciseByWeekday(exercises);
        groupExerciseByDate(exercises);
        ILongWDObjectListDictionary exByDate = indexExerciseByDate(exercises);
        ILongList exDates = exByDate.GetKeys();
        exDates.Count();
    }

    /**
     * Only sleepByDay is stored; the sleep loop in computeChallengeProgress reads it by weekday
     * key.
     */
    private void indexSleepEntries() {
        IWDObjectList sleeps = fetchSleepEntriesInWindow();
        sleepByDay = groupSleepByWeekday(sleeps);
        groupSleepByDate(sleeps);
        ILongWDObjectListDictionary sleepByDate = indexSleepByDate(sleeps);
        ILongList slDates = sleepByDate.GetKeys();
        slDates.Count();
    }

    @Override
    public String GetClassName() {
        return CLASS_NAME;
    }

    /**
     * Stores weightByDay for the weight loop, which looks up its slots by weekday key.
     */
    private void buildWeightIndex() {
        IWDObjectList w = fetchWeightEntriesInWindow();
        weightByDay = groupWeightByWeekday(w);
        groupWeightByDate(w);
    }

    /**
     * Public and safe to call after construction, but counters and lists are never cleared, so
     * each further call adds its results on top of the earlier ones.
     */
    public void loadChallenge() {
        HFWeeklyGoalLookUpDAO oHFWeeklyGoalLookUpDAO = daoFactory.getHFWeeklyGoalLookUpDAO();
        // When no goal record is returned the block is skipped: lists stay empty, counters and the
        // percentage stay 0 and every completion flag stays false.
        mHfWeeklyGoalLookUpDTO = oHFWeeklyGoalLookUpDAO.Read(null, false);
        if (mHfWeeklyGoalLookUpDTO != null) {
            mWeekGoalHeadingLabel = mHfWeeklyGoalLookUpDTO.Description;
            // applyGoalPeriod must come before computeChallengeProgress, because the fetches read
            // mStartDateTime and mEndDateTime.
            applyGoalPeriod(mHfWeeklyGoalLookUpDTO);
            computeChallengeProgress();
            mGoalDescriptionList = mHfWeeklyGoalLookUpDTO.GoalDescriptionlist;
            mBPDescriptionText = mHfWeeklyGoalLookUpDTO.BpGoalDescription;
            int totalSymptoms = mHfWeeklyGoalLookUpDTO.SymptomTrackerEntryCount;
            int totalExercise = mHfWeeklyGoalLookUpDTO.ActivityEntryCount;
            int totalBp = mHfWeeklyGoalLookUpDTO.BpEntryCount;
            int totalSleep = mHfWeeklyGoalLookUpDTO.SleepEntryCount;
            int totalMeals = mHfWeeklyGoalLookUpDTO.MealsEntryCount;
            int totalWeight = mHfWeeklyGoalLookUpDTO.WeightEntryCount;
            int achievedSymptoms = symptomsDayCount;
            int achievedExercise = exerciseDayCount;
            int achievedBp = bpCompletedDays;
            int achievedSleep = sleepDayCount;
            int achievedMeals = mealsDayCount;
            int achievedWeight = weightDayCount;
            // The denominator is the sum of all six targets and the numerator the sum of the
            // achieved day counts, which are bounded by their targets.
            int denom = totalSymptoms + totalExercise + totalBp + totalSleep + totalMeals + totalWeight;
            int numer = achievedSymptoms + achievedExercise + achievedBp + achievedSleep + achievedMeals + achievedWeight;
            // Integer arithmetic truncates: targets 0, 3, 5, 3, 2, 2 (sum 15) with 0, 3, 3, 2, 2,
            // 1 achieved give 1100 / 15 = 73. The denom check returns 0 rather than dividing by
            // zero.
            mHFWeeklyGoalCompletionPercentage = denom > 0 ? numer * 100 / denom : 0;
            // Each flag compares the achieved count with its target, so these flags can be true
            // while the per-slot flags are false, as in the exercise example above.
            mIsBPChallengeCompletedForThisWeek = (bpCompletedDays >= mHfWeeklyGoalLookUpDTO.BpEntryCount);
            mIsWeightChallengeCompletedForThisWeek = (weightDayCount >= mHfWeeklyGoalLookUpDTO.WeightEntryCount);
            mIsSymptomsChallengeCompletedForThisWeek = (symptomsDayCount >= mHfWeeklyGoalLookUpDTO.SymptomTrackerEntryCount);
            mIsExerciseChallengeCompletedForThisWeek = (exerciseDayCount >= mHfWeeklyGoalLookUpDTO.ActivityEntryCount);
            mIsSleepChallengeCompletedForThisWeek = (sleepDayCount >= mHfWeeklyGoalLookUpDTO.SleepEntryCount);
            mIsMealsChallengeCompletedForThisWeek = (mealsDayCount >= mHfWeeklyGoalLookUpDTO.MealsEntryCount);
        }
    }
}
