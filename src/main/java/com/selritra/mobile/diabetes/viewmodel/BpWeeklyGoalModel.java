/*
 * Builds the display state for one weekly health goal. It picks the active goal and its date
 * range, works out per-day completion for the blood pressure, exercise, sleep, fruit, vegetable
 * and medication challenges, and computes an overall completion percentage. The constructor
 * creates the result lists and then calls loadChallenge. loadChallenge reads the goal list, picks
 * a goal with status 1 or 4, sets the period through applyGoalPeriod and then runs
 * evaluateChallenges. evaluateChallenges fetches each kind of entry for the period, groups the
 * entries by weekday, and fills the public lists and flags plus private per-challenge day
 * counters, which loadChallenge finally sums against the goal targets. Every observation time goes
 * through dtoToDateTime before it is compared or bucketed, so all period checks use the same
 * conversion.
 */
package com.selritra.mobile.diabetes.viewmodel;

import com.selritra.android.core.sync.DataAccessObjectFactory;
import com.selritra.framework.ICalendarAdapter;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IIntWDObjectListDictionary;
import com.selritra.framework.IResourceProvider;
import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.IMobilePlatformFactory;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.collections.IBooleanList;
import com.selritra.mobile.core.collections.ILongList;
import com.selritra.mobile.core.collections.ILongWDObjectListDictionary;
import com.selritra.mobile.core.sync.dtos.DateTimeInfoDTO;
import com.selritra.mobile.diabetes.controllers.HomeWeeklyChallengeMedController;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.dtos.BPEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.BPGoalDTO;
import com.selritra.mobile.diabetes.sync.dtos.ElogFruitDTO;
import com.selritra.mobile.diabetes.sync.dtos.ElogVegetableDTO;
import com.selritra.mobile.diabetes.sync.dtos.ExerciseEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.GoalDTO;
import com.selritra.mobile.diabetes.sync.dtos.PatientGoalDTO;
import com.selritra.mobile.diabetes.sync.dtos.PatientLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.SleepDTO;
import com.selritra.mobile.diabetes.sync.dtos.WeeklyGoalLookUpDTO;
import com.selritra.mobile.diabetes.viewmodel.summaryreport.ExerciseChallengeModel;
import com.selritra.mobile.diabetes.viewmodel.summaryreport.SleepChallengeModel;
import com.selritra.mobile.diabetes.viewmodel.summaryreport.medication.MedicationSummaryModel;

public class BpWeeklyGoalModel implements IWDObject {
	public static final String CLASS_NAME = "BpWeeklyGoalModel";
	/**
	 * Equals 14,400,000 ms. countBpEntriesPerDay builds its windows from multiples of it: morning
	 * runs from +4 h to +12 h after a date part, and evening runs from +20 h to +4 h on the next
	 * date.
	 */
	private static final int FOUR_HOURS_IN_MILLIS = 4 * 60 * 60 * 1000;

	private final int reservedFlagA = 0;
	private final int reservedFlagB = 0;
	/**
	 * Holds the goal chosen by findActiveGoal. If no goal has status 1 or 4, loadChallenge returns
	 * early and no period, challenge or percentage field is filled.
	 */
	public WeeklyGoalLookUpDTO mWeeklyGoalLookUpDTO;
	public String mWeekGoalHeadingLabel;
	public IDateTime mStartDateTime;
	public IDateTime mEndDateTime;
	/**
	 * Marks the last included day of the goal, one day before mEndDateTime. mEndDateTime is the
	 * exclusive upper bound used by every period filter.
	 */
	public IDateTime mEndDateTimeForDisplayDate;
	/**
	 * Set only at the end of loadChallenge, from the private day counters divided by the summed
	 * challenge targets.
	 */
	public int mWeeklyGoalCompletionPercentage;
	public int mWeeklyChallengeCompletionPercentage;

	/*
	 * Mor/Evening Bp Entry List of a day and their respective count
	 */
	public IWDObjectList mMorningBPEntryListOfTheDay;
	/**
	 * Each holds the result of the latest DAO query in countBpEntriesPerDay. After the loop they
	 * describe the windows of the last entry timestamp processed, not the whole week.
	 */
	public IWDObjectList mEveningBPEntryListOfTheDay;
	/**
	 * Count the distinct morning or evening windows that have at least one BP entry. They are
	 * deduplicated by window start through morningEntryDays and eveningEntryDays.
	 */
	public int mMorningBpListCountOfTheWeek;
	public int mEveningBpListCountOfTheWeek;

	/*
	 * List containing Completed or not status of all the days.
	 */
	public IBooleanList mBpMorningListToShowFillingStatus;
	/**
	 * Together with the morning list, holds one flag per targeted BP day, so each list's length
	 * equals its slot's TargetCount. The first min(count, target) flags are true and the rest are
	 * false.
	 */
	public IBooleanList mBpEveningListToShowFillingStatus;
	public IBooleanList mSleepList;
	public IBooleanList mExerciseList;
	/**
	 * Each receives one challenge model per day of the seven-day loops in evaluateChallenges. Both
	 * stay empty when FruitAndVegetableChallenge is 0.
	 */
	public IWDObjectList mFruitsList;
	public IWDObjectList mVegitablesList;
	/**
	 * Receive seven SleepChallengeModel and ExerciseChallengeModel items, or none when the
	 * matching challenge target is 0.
	 */
	public IWDObjectList mSleepObjectList;
	public IWDObjectList mExerciseObjectList;
	/**
	 * evaluateChallenges replaces this with the list from HomeWeeklyChallengeMedController. The
	 * empty list made by initDataLists remains only when no active goal is found.
	 */
	public IWDObjectList mMedsList;
	/**
	 * Only ever set to true, and only when the goal's MedChallenge is above 0.
	 */
	public boolean mShouldShowMedsChallenge;
	public boolean mIsBpChallengeCompleted;
	public boolean mIsExerciseChallengeCompleted;
	/**
	 * Describe the slot of the last BPGoalDTO processed in evaluateChallenges. After that loop
	 * they say nothing about earlier goals in the list.
	 */
	public boolean isMorningChallenge;
	public boolean isEveningChallenge;
	public String entryChallengeTypeMorning;
	public String entryChallengeTypeEvening;
	/**
	 * Target counts taken from the BP goals. Slot 1 feeds the morning value and any other slot
	 * feeds the evening value, and a later goal overwrites an earlier one in the same branch. Both
	 * stay 0 when no goal reaches that branch.
	 */
	public int morningTargetCount;
	public int eveningTargetCount;
	public boolean mIsSleepChallengeCompleted;
	public boolean mIsFruitsChallengeCompleted;
	public boolean mIsVegitablesChallengeCompleted;
	public boolean mIsMedsChallengeCompleted;
	/**
	 * Copied from the medication controller. When it is false and the patient's MRSegment is 3,
	 * medication is left out of the overall target.
	 */
	public boolean mIsPrescriptionAvailable;
	/**
	 * Week-level results set in loadChallenge by comparing the day counters with the goal targets.
	 * The exercise, sleep, fruit and vegetable flags above work differently: they need an entry on
	 * every one of the seven shown days.
	 */
	public boolean mIsBPChallengeCompletedForThisWeek;
	public boolean mIsExerciseChallengeCompletedForThisWeek;
	public boolean mIsFruitsChallengeCompletedForThisWeek;
	public boolean mIsMedChallengeCompletedForThisWeek;
	public boolean mIsSleepChallengeCompletedForThisWeek;
	public boolean mIsVegitablesChallengeCompletedForThisWeek;
	private final IMobilePlatformFactory platformFactory;
	private final DataAccessObjectFactory dataAccessFactory;
	private final IResourceProvider resourceProvider;
	public String mBPDescription;
	public IWDObjectList mGoalDescriptionList;
	/**
	 * Hold the window start times, in ms, that have already been counted. Several entries in one
	 * morning or evening window therefore add only 1 to the week count.
	 */
	private ILongList morningEntryDays;
	private ILongList eveningEntryDays;
	private IWDObjectList pendingEntries;
	/**
	 * Map each GetDayOfWeek value (1 to 7) to the period's entries on that weekday. The seven-day
	 * loops in evaluateChallenges read these maps.
	 */
	private IIntWDObjectListDictionary fruitsByDayOfWeek;
	private IIntWDObjectListDictionary vegetablesByDayOfWeek;
	private IIntWDObjectListDictionary exerciseByDayOfWeek;
	private IIntWDObjectListDictionary sleepByDayOfWeek;

	/**
	 * The factories must be set before initDataLists, and initDataLists must run before
	 * loadChallenge, because loadChallenge appends to the lists it creates. Constructing the
	 * object therefore performs all the database reads.
	 */
	public BpWeeklyGoalModel() {
		platformFactory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();
		dataAccessFactory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();
		resourceProvider = platformFactory.GetResourceProvider();
		initDataLists();
		loadChallenge();
	}

	/**
	 * Each load…ByDay method fetches the period's entries once and passes the same list to the
	 * weekday grouping, which is stored in a field, and to the date grouping.
	 */
	private void loadExerciseByDay() {
		IWDObjectList exercise = getExerciseEntriesInPeriod();
		exerciseByDayOfWeek = groupExerciseByDayOfWeek(exercise);
		groupExerciseByDate(exercise);
	}

	private void loadFruitsByDay() {
		IWDObjectList fruits = getFruitEntriesInPeriod();
		fruitsByDayOfWeek = groupFruitsByDayOfWeek(fruits);
		groupFruitsByDate(fruits);
	}

	private void loadSleepByDay() {
		IWDObjectList sleep = getSleepEntriesInPeriod();
		sleepByDayOfWeek = groupSleepByDayOfWeek(sleep);
		groupSleepByDate(sleep);
	}

	private void loadVegetablesByDay() {
		IWDObjectList vegetables = getVegetableEntriesInPeriod();
		vegetablesByDayOfWeek = groupVegetablesByDayOfWeek(vegetables);
		groupVegetablesByDate(vegetables);
	}

	/**
	 * Day counters filled by evaluateChallenges and summed in loadChallenge. Exercise, sleep,
	 * fruit and vegetable counters stop at their challenge target. The BP counters are bounded by
	 * their target loop length, and medDaysDone by the number of medication summaries.
	 */
	private int exerciseDaysDone = 0;
	private int sleepDaysDone = 0;
	private int fruitDaysDone = 0;
	private int vegetableDaysDone = 0;
	private int medDaysDone = 0;
	private int morningBpDaysDone = 0;
	private int eveningBpDaysDone = 0;

	/**
	 * Shifts an instant by the stored zone offset minus the device's current offset, so the
	 * device-local fields of the result show the wall-clock time of the stored zone. Example: a
	 * stored offset of +330 min on a device at +60 min gives baseMillis + 270 min. The device
	 * offset is read for the current moment, not for baseMillis.
	 */
	private IDateTime createDateTimeWithOffset(long baseMillis, int tzOffsetInMins) {
		IDateTime systemClock = platformFactory.CreateDateTime();
		ICalendarAdapter clockCal = platformFactory.CreateCalendarAdapter(systemClock, null, 0);
		int currentTzOffsetMs = clockCal.GetTimeZoneOffsetInMins() * 60000;
		long adjusted = baseMillis + tzOffsetInMins * 60000 - currentTzOffsetMs;
		return platformFactory.CreateDateTime(adjusted);
	}

	private IDateTime dtoToDateTime(DateTimeInfoDTO dto) {
		return createDateTimeWithOffset(dto.UnixTimeStampInMillis, dto.TimeZoneOffsetInMins);
	}

	/**
	 * Walks each distinct BP timestamp of the goal period in ascending order. For each, it queries
	 * the DAO for the morning window of that date and for the evening window the timestamp could
	 * belong to. Example: an entry on Tuesday at 02:00 queries Tuesday 04:00–12:00 and Monday
	 * 20:00–Tuesday 04:00. An entry on Tuesday at 21:00 queries Tuesday 04:00–12:00 and Tuesday
	 * 20:00–Wednesday 04:00. A window counts when its query returns any entry, even if the entry
	 * that triggered it lies in the other window.
	 */
	private void countBpEntriesPerDay() {
		IWDObjectList bpEntries = getBpEntriesInPeriod();

		ILongWDObjectListDictionary bpEntriesByDay;
		bpEntriesByDay = groupBpEntriesByDate(bpEntries);
		// Keys are whole timestamps, so several entries on one day produce several iterations that
		// hit the same windows. The …EntryDays lists keep those repeats from being counted again.
		ILongList keys = bpEntriesByDay.GetKeys();
		keys.SortInAscendingOrder();
		for (int i = 0; i < keys.Count(); i++) {
			long dateTimeInMill = keys.GetItem(i);
			IDateTime dTime = platformFactory.CreateDateTime(dateTimeInMill);
			ICalendarAdapter cal1 = platformFactory.CreateCalendarAdapter(dTime, null, 0);
			// The morning window starts 4 h after the date part. Its end adds another 8 h, which
			// is 12 h after the date part.
			long startMlsImMil = cal1.GetDateWithOutTime().GetTimeInMilliseconds() + FOUR_HOURS_IN_MILLIS;
			long endMlsInMill = cal1.GetDateWithOutTime().GetTimeInMilliseconds() + FOUR_HOURS_IN_MILLIS
					+ FOUR_HOURS_IN_MILLIS * 2;
			IDateTime morningStartTime = platformFactory.CreateDateTime(startMlsImMil);
			IDateTime morningEndTime = platformFactory.CreateDateTime(endMlsInMill);

			mMorningBPEntryListOfTheDay = dataAccessFactory.getBPEntryDAO()
					.GetBPEntryListBetweenDateTimesQueryDTO(morningStartTime, morningEndTime);

			if (mMorningBPEntryListOfTheDay != null && mMorningBPEntryListOfTheDay.Count() > 0) {
				if (!morningEntryDays.Contains(startMlsImMil)) {
					// Added to avoid count in previous iteration
					mMorningBpListCountOfTheWeek++;
					morningEntryDays.AddItem(startMlsImMil);
				}
			}
			// An entry before the morning window opens (04:00) belongs to the evening window of the
			// day before.
			if (dateTimeInMill < startMlsImMil) {
				cal1.AddDaysOfMonth(-1);
			}
			// The evening window starts 20 h after the possibly shifted date. cal1 itself was
			// moved, so the next line adds one day to that date, and the end falls 4 h into the
			// following date.
			startMlsImMil = cal1.GetDateWithOutTime().GetTimeInMilliseconds() + 5 * FOUR_HOURS_IN_MILLIS;
			cal1.AddDaysOfMonth(1);
			endMlsInMill = cal1.GetDateWithOutTime().GetTimeInMilliseconds() + FOUR_HOURS_IN_MILLIS;

			IDateTime eveningstartTime = platformFactory.CreateDateTime(startMlsImMil);
			IDateTime eveningEndTime = platformFactory.CreateDateTime(endMlsInMill);

			mEveningBPEntryListOfTheDay = dataAccessFactory.getBPEntryDAO()
					.GetBPEntryListBetweenDateTimesQueryDTO(eveningstartTime, eveningEndTime);

			if (mEveningBPEntryListOfTheDay != null && mEveningBPEntryListOfTheDay.Count() > 0) {
				if (!eveningEntryDays.Contains(startMlsImMil)) {
					// Added to avoid count in next iteration that is second
					// half will be counted in next iteration of next day due to
					// overlap.
					mEveningBpListCountOfTheWeek++;
					eveningEntryDays.AddItem(startMlsImMil);
				}

			}
		}

	}

	/**
	 * Buckets entries by the date part, in ms, of their converted observation time. Each bucket
	 * keeps input order, and an empty input gives an empty dictionary. The fruit, sleep and
	 * vegetable versions below follow the same steps for their own DTO types.
	 */
	private ILongWDObjectListDictionary groupExerciseByDate(IWDObjectList exerciseList) {
		ILongWDObjectListDictionary exerciseListByDay = platformFactory.CreateLongWDObjectListDictionary();
		for (int i = 0; i < exerciseList.Count(); i++) {
			ExerciseEntryDTO exerciseDTO = (ExerciseEntryDTO) exerciseList.GetItem(i);
			IDateTime dTime = dtoToDateTime(exerciseDTO.ObservationDateTime);
			ICalendarAdapter calendarAdapter = platformFactory.CreateCalendarAdapter(dTime, null, 0);
			long time = calendarAdapter.GetDateWithOutTime().GetTimeInMilliseconds();
			IWDObjectList templistElogfruit = null;
			if (exerciseListByDay != null) {
				templistElogfruit = exerciseListByDay.GetItem(time);
			}
			if (templistElogfruit == null) {
				templistElogfruit = platformFactory.CreateWDObjectList();
				exerciseListByDay.AddItem(time, templistElogfruit);
			}
			// Add the entry to the list for its day.
			templistElogfruit.AddItem(exerciseDTO);
		}
		return exerciseListByDay;
	}

	private ILongWDObjectListDictionary groupFruitsByDate(IWDObjectList fruitsLIst) {
		ILongWDObjectListDictionary fruitsListByDay = platformFactory.CreateLongWDObjectListDictionary();
		for (int i = 0; i < fruitsLIst.Count(); i++) {
			ElogFruitDTO fruitDTO = (ElogFruitDTO) fruitsLIst.GetItem(i);
			IDateTime dTime = dtoToDateTime(fruitDTO.ObservationDateTime);
			ICalendarAdapter calendarAdapter = platformFactory.CreateCalendarAdapter(dTime, null, 0);
			long time = calendarAdapter.GetDateWithOutTime().GetTimeInMilliseconds();
			IWDObjectList templistElogfruit = null;
			if (fruitsListByDay != null) {
				templistElogfruit = fruitsListByDay.GetItem(time);
			}

			if (templistElogfruit == null) {
				templistElogfruit = platformFactory.CreateWDObjectList();
				fruitsListByDay.AddItem(time, templistElogfruit);
			}
			// Add the entry to the list for its day.
			templistElogfruit.AddItem(fruitDTO);

		}
		return fruitsListByDay;
	}

	private ILongWDObjectListDictionary groupSleepByDate(IWDObjectList sleepList) {

		ILongWDObjectListDictionary sleepListByDay = platformFactory.CreateLongWDObjectListDictionary();
		for (int i = 0; i < sleepList.Count(); i++) {
			SleepDTO sleepDTO = (SleepDTO) sleepList.GetItem(i);
			IDateTime dTime = dtoToDateTime(sleepDTO.ObservationDateTime);
			ICalendarAdapter calendarAdapter = platformFactory.CreateCalendarAdapter(dTime, null, 0);
			long time = calendarAdapter.GetDateWithOutTime().GetTimeInMilliseconds();
			IWDObjectList templistElogfruit = null;
			if (sleepListByDay != null) {
				templistElogfruit = sleepListByDay.GetItem(time);
			}
			if (templistElogfruit == null) {
				templistElogfruit = platformFactory.CreateWDObjectList();
				sleepListByDay.AddItem(time, templistElogfruit);
			}
			// Add the entry to the list for its day.
			templistElogfruit.AddItem(sleepDTO);

		}
		return sleepListByDay;
	}

	private ILongWDObjectListDictionary groupVegetablesByDate(IWDObjectList vegetablesList) {
		ILongWDObjectListDictionary vegetablesListByDay = platformFactory.CreateLongWDObjectListDictionary();
		for (int i = 0; i < vegetablesList.Count(); i++) {
			ElogVegetableDTO vegetableDTO = (ElogVegetableDTO) vegetablesList.GetItem(i);
			IDateTime dTime = dtoToDateTime(vegetableDTO.ObservationDateTime);
			ICalendarAdapter calendarAdapter = platformFactory.CreateCalendarAdapter(dTime, null, 0);
			long time = calendarAdapter.GetDateWithOutTime().GetTimeInMilliseconds();
			IWDObjectList temVegetableList = null;
			if (vegetablesListByDay != null) {
				temVegetableList = vegetablesListByDay.GetItem(time);
			}
			if (temVegetableList == null) {
				temVegetableList = platformFactory.CreateWDObjectList();
				vegetablesListByDay.AddItem(time, temVegetableList);
			}
			// Add the entry to the list for its day.
			temVegetableList.AddItem(vegetableDTO);

		}
		return vegetablesListByDay;
	}

	@Override
	public String GetClassName() {
		return CLASS_NAME;
	}

	/**
	 * Maps a GetDayOfWeek value to a one-letter label. Tuesday and Thursday both give "T", and
	 * Saturday and Sunday both give "S". Any value outside 1 to 7 falls through the switch and
	 * returns null.
	 */
	public static String getDisplayDayOfWeek(int day) {
		String displayDay = null;
		// Day numbers run from 1 (Sunday) to 7 (Saturday).
		switch (day) {

			case 2:
				displayDay = "M";
				break;
			case 3:
				displayDay = "T";
				break;
			case 4:
				displayDay = "W";
				break;
			case 5:
				displayDay = "T";
				break;
			case 6:
				displayDay = "F";
				break;
			case 7:
			case 1:
				displayDay = "S";
				break;

		}
		return displayDay;
	}

	/**
	 * Buckets SleepDTO entries by date part in the same way as groupSleepByDate.
	 */
	private ILongWDObjectListDictionary groupSleepRecordsByDate(IWDObjectList sleepList) {
		ILongWDObjectListDictionary dateSpecificSleepEntriesDictionary = platformFactory
				.CreateLongWDObjectListDictionary();

		for (int i = 0; i < sleepList.Count(); i++) {
			SleepDTO sleepDTO = (SleepDTO) sleepList.GetItem(i);

			IDateTime dTime = dtoToDateTime(sleepDTO.ObservationDateTime);

			ICalendarAdapter calendarAdapter = platformFactory.CreateCalendarAdapter(dTime, null, 0);
			long time = calendarAdapter.GetDateWithOutTime().GetTimeInMilliseconds();

			IWDObjectList exerciseEntriesForDate = null;
			if (dateSpecificSleepEntriesDictionary != null) {
				exerciseEntriesForDate = dateSpecificSleepEntriesDictionary.GetItem(time);
			}
			if (exerciseEntriesForDate == null) {
				exerciseEntriesForDate = platformFactory.CreateWDObjectList();
				dateSpecificSleepEntriesDictionary.AddItem(time, exerciseEntriesForDate);
			}

			// Add the entry to the list for its day.
			exerciseEntriesForDate.AddItem(sleepDTO);
		}
		return dateSpecificSleepEntriesDictionary;
	}

	/**
	 * Unlike the other date groupings, this one keys on the whole converted timestamp from
	 * GetDateTime, so two entries share a bucket only when their times match to the millisecond.
	 * countBpEntriesPerDay needs these full timestamps to tell entries before 04:00 from later
	 * ones.
	 */
	private ILongWDObjectListDictionary groupBpEntriesByDate(IWDObjectList bpEntries) {
		ILongWDObjectListDictionary bpEntriesByDate = platformFactory.CreateLongWDObjectListDictionary();

		for (int i = 0; i < bpEntries.Count(); i++) {
			BPEntryDTO bpEntry = (BPEntryDTO) bpEntries.GetItem(i);

			IDateTime dTime = dtoToDateTime(bpEntry.ObservationDateTime);

			ICalendarAdapter calendarAdapter = platformFactory.CreateCalendarAdapter(dTime, null, 0);
			long time = calendarAdapter.GetDateTime().GetTimeInMilliseconds();

			IWDObjectList bpEntriesForDate = null;
			if (bpEntriesByDate != null) {
				bpEntriesForDate = bpEntriesByDate.GetItem(time);
			}
			if (bpEntriesForDate == null) {
				bpEntriesForDate = platformFactory.CreateWDObjectList();
				bpEntriesByDate.AddItem(time, bpEntriesForDate);
			}

			// Add the BP entry to the list for its day.
			bpEntriesForDate.AddItem(bpEntry);
		}
		return bpEntriesByDate;
	}

	/**
	 * Buckets ExerciseEntryDTO entries by date part in the same way as groupExerciseByDate.
	 */
	private ILongWDObjectListDictionary groupExerciseRecordsByDate(IWDObjectList exerciseList) {

		ILongWDObjectListDictionary dateSpecificExerciseEntriesDictionary = platformFactory
				.CreateLongWDObjectListDictionary();

		for (int i = 0; i < exerciseList.Count(); i++) {
			ExerciseEntryDTO exerciseDTO = (ExerciseEntryDTO) exerciseList.GetItem(i);

			IDateTime dTime = dtoToDateTime(exerciseDTO.ObservationDateTime);

			ICalendarAdapter calendarAdapter = platformFactory.CreateCalendarAdapter(dTime, null, 0);
			long time = calendarAdapter.GetDateWithOutTime().GetTimeInMilliseconds();

			IWDObjectList exerciseEntriesForDate = null;
			if (dateSpecificExerciseEntriesDictionary != null) {
				exerciseEntriesForDate = dateSpecificExerciseEntriesDictionary.GetItem(time);
			}
			if (exerciseEntriesForDate == null) {
				exerciseEntriesForDate = platformFactory.CreateWDObjectList();
				dateSpecificExerciseEntriesDictionary.AddItem(time, exerciseEntriesForDate);
			}

			// Add the entry to the list for its day.
			exerciseEntriesForDate.AddItem(exerciseDTO);
		}
		return dateSpecificExerciseEntriesDictionary;
	}

	/**
	 * Buckets entries by the GetDayOfWeek value (1 to 7) of their converted time. For a goal
	 * longer than 7 days, entries from two dates on the same weekday share a bucket, and the
	 * seven-day loops in evaluateChallenges see them as one day.
	 */
	private IIntWDObjectListDictionary groupExerciseByDayOfWeek(IWDObjectList exerciseList) {
		IIntWDObjectListDictionary exerciseListByDay = platformFactory.CreateIntWDObjectListDictionary();
		for (int i = 0; i < exerciseList.Count(); i++) {
			ExerciseEntryDTO exerciseDTO = (ExerciseEntryDTO) exerciseList.GetItem(i);
			IDateTime dTime = dtoToDateTime(exerciseDTO.ObservationDateTime);
			ICalendarAdapter calendarAdapter = platformFactory.CreateCalendarAdapter(dTime, null, 0);
			int day = calendarAdapter.GetDayOfWeek();
			IWDObjectList templist = exerciseListByDay.GetItem(day);
			if (templist == null) {
				templist = platformFactory.CreateWDObjectList();
				exerciseListByDay.AddItem(day, templist);
			}
			// Add the entry to the list for its day.
			templist.AddItem(exerciseDTO);
		}
		return exerciseListByDay;
	}

	/**
	 * Groups fruit entries by weekday in the same way as groupFruitsByDayOfWeek.
	 */
	private IIntWDObjectListDictionary groupFruitRecordsByDayOfWeek(IWDObjectList fruitsLIst) {
		IIntWDObjectListDictionary fruitListByDay = platformFactory.CreateIntWDObjectListDictionary();
		for (int i = 0; i < fruitsLIst.Count(); i++) {
			ElogFruitDTO fruitDTO = (ElogFruitDTO) fruitsLIst.GetItem(i);
			IDateTime dTime = dtoToDateTime(fruitDTO.ObservationDateTime);
			ICalendarAdapter calendarAdapter = platformFactory.CreateCalendarAdapter(dTime, null, 0);
			int day = calendarAdapter.GetDayOfWeek();
			IWDObjectList templistElogfruit = fruitListByDay.GetItem(day);
			if (templistElogfruit == null) {
				templistElogfruit = platformFactory.CreateWDObjectList();
				fruitListByDay.AddItem(day, templistElogfruit);
			}

			// Add the entry to the list for its day.
			templistElogfruit.AddItem(fruitDTO);
		}
		return fruitListByDay;
	}

	private IIntWDObjectListDictionary groupFruitsByDayOfWeek(IWDObjectList fruitsLIst) {
		IIntWDObjectListDictionary fruitListByDay = platformFactory.CreateIntWDObjectListDictionary();
		for (int i = 0; i < fruitsLIst.Count(); i++) {
			ElogFruitDTO fruitDTO = (ElogFruitDTO) fruitsLIst.GetItem(i);
			IDateTime dTime = dtoToDateTime(fruitDTO.ObservationDateTime);
			ICalendarAdapter calendarAdapter = platformFactory.CreateCalendarAdapter(dTime, null, 0);
			int day = calendarAdapter.GetDayOfWeek();
			IWDObjectList templistElogfruit = fruitListByDay.GetItem(day);
			if (templistElogfruit == null) {
				templistElogfruit = platformFactory.CreateWDObjectList();
				fruitListByDay.AddItem(day, templistElogfruit);
			}

			// Add the entry to the list for its day.
			templistElogfruit.AddItem(fruitDTO);
		}
		return fruitListByDay;
	}

	private IIntWDObjectListDictionary groupSleepByDayOfWeek(IWDObjectList sleepList) {

		IIntWDObjectListDictionary sleepListByDay = platformFactory.CreateIntWDObjectListDictionary();
		for (int i = 0; i < sleepList.Count(); i++) {
			SleepDTO sleepDTO = (SleepDTO) sleepList.GetItem(i);
			IDateTime dTime = dtoToDateTime(sleepDTO.ObservationDateTime);
			ICalendarAdapter calendarAdapter = platformFactory.CreateCalendarAdapter(dTime, null, 0);
			int day = calendarAdapter.GetDayOfWeek();
			IWDObjectList templistElogfruit = sleepListByDay.GetItem(day);
			if (templistElogfruit == null) {
				templistElogfruit = platformFactory.CreateWDObjectList();
				sleepListByDay.AddItem(day, templistElogfruit);
			}

			// Add the entry to the list for its day.
			templistElogfruit.AddItem(sleepDTO);
		}
		return sleepListByDay;
	}

	private IIntWDObjectListDictionary groupVegetablesByDayOfWeek(IWDObjectList vegetablesList) {
		IIntWDObjectListDictionary vegetablesListByDay = platformFactory.CreateIntWDObjectListDictionary();
		for (int i = 0; i < vegetablesList.Count(); i++) {
			ElogVegetableDTO vegetableDTO = (ElogVegetableDTO) vegetablesList.GetItem(i);
			IDateTime dTime = dtoToDateTime(vegetableDTO.ObservationDateTime);
			ICalendarAdapter calendarAdapter = platformFactory.CreateCalendarAdapter(dTime, null, 0);
			int day = calendarAdapter.GetDayOfWeek();
			IWDObjectList temVegetableList = vegetablesListByDay.GetItem(day);
			if (temVegetableList == null) {
				temVegetableList = platformFactory.CreateWDObjectList();
				vegetablesListByDay.AddItem(day, temVegetableList);
			}

			// Add the entry to the list for its day.
			temVegetableList.AddItem(vegetableDTO);
		}
		return vegetablesListByDay;
	}

	/**
	 * Loads the period's BP entries in two steps: a DAO query over a widened window, then a filter
	 * on converted observation times. Example with a device offset of +2 h: the query runs from
	 * start − 11 h to end + 13 h, but only entries whose converted time falls in [mStartDateTime,
	 * mEndDateTime) are returned. A null DAO result is treated as an empty list.
	 */
	private IWDObjectList getBpEntriesInPeriod() {

		IDateTime now = this.platformFactory.CreateDateTime();
		ICalendarAdapter nowCal = platformFactory.CreateCalendarAdapter(now, null, 0);
		long localOffsetMs = nowCal.GetTimeZoneOffsetInMins() * 60000L;
		IDateTime dTimeStart = this.platformFactory
				.CreateDateTime(mStartDateTime.GetTimeInMilliseconds() + localOffsetMs);
		IDateTime dTimeEnd = this.platformFactory.CreateDateTime(mEndDateTime.GetTimeInMilliseconds() + localOffsetMs);

		// Extended query window: extend start by 13 hours, extend end by 11 hours
		final long THIRTEEN_HOURS_MS = 13 * 60 * 60 * 1000L;
		IDateTime dTimeBeforeStart = this.platformFactory
				.CreateDateTime(dTimeStart.GetTimeInMilliseconds() - THIRTEEN_HOURS_MS);
		IDateTime dTimeAfterEnd = this.platformFactory
				.CreateDateTime(dTimeEnd.GetTimeInMilliseconds() + 11 * 60 * 60 * 1000L);

		IWDObjectList bpList = dataAccessFactory.getBPEntryDAO().GetBPEntryListBetweenDateTimesQueryDTO(dTimeBeforeStart,
				dTimeAfterEnd);
		if (bpList == null) {
			bpList = this.platformFactory.CreateWDObjectList();
		}

		// Filter strictly: only keep entries within StartDate to EndDate (exclusive end)
		IWDObjectList filtered = this.platformFactory.CreateWDObjectList();
		for (int i = 0; i < bpList.Count(); ++i) {
			BPEntryDTO bpDTO = (BPEntryDTO) bpList.GetItem(i);
			IDateTime obsTime = dtoToDateTime(bpDTO.ObservationDateTime);
			long obsMs = obsTime.GetTimeInMilliseconds();
			// This check alone decides membership. The wider DAO window only limits which entries
			// can reach it.
			if (obsMs >= mStartDateTime.GetTimeInMilliseconds() && obsMs < mEndDateTime.GetTimeInMilliseconds()) {
				filtered.AddItem(bpDTO);
			}
		}

		return filtered;
	}

	/**
	 * Returns the weekday of mStartDateTime moved forward by the given number of days. The
	 * seven-day loops pass 0 to 6, so the first shown day is always the goal's start weekday.
	 */
	private int getDayOfWeekAfterDays(int days) {
		ICalendarAdapter calendarAdapter = platformFactory.CreateCalendarAdapter(mStartDateTime, null, 0);
		calendarAdapter.AddDaysOfMonth(days);
		return calendarAdapter.GetDayOfWeek();
	}

	/**
	 * Repeats the query-and-filter steps of getBpEntriesInPeriod against the exercise DAO.
	 */
	private IWDObjectList getExerciseEntriesInPeriod() {

		IDateTime now = this.platformFactory.CreateDateTime();
		ICalendarAdapter nowCal = platformFactory.CreateCalendarAdapter(now, null, 0);
		long localOffsetMs = nowCal.GetTimeZoneOffsetInMins() * 60000L;
		IDateTime dTimeStart = this.platformFactory
				.CreateDateTime(mStartDateTime.GetTimeInMilliseconds() + localOffsetMs);
		IDateTime dTimeEnd = this.platformFactory.CreateDateTime(mEndDateTime.GetTimeInMilliseconds() + localOffsetMs);

		// Extended query window: extend start by 13 hours, extend end by 11 hours
		final long THIRTEEN_HOURS_MS = 13 * 60 * 60 * 1000L;
		IDateTime dTimeBeforeStart = this.platformFactory
				.CreateDateTime(dTimeStart.GetTimeInMilliseconds() - THIRTEEN_HOURS_MS);
		IDateTime dTimeAfterEnd = this.platformFactory
				.CreateDateTime(dTimeEnd.GetTimeInMilliseconds() + 11 * 60 * 60 * 1000L);

		IWDObjectList exerciseList = dataAccessFactory.getExerciseEntryDAO()
				.GetExerciseEntryListBetweenDateTimesQueryDTO(dTimeBeforeStart, dTimeAfterEnd);
		if (exerciseList == null) {
			exerciseList = this.platformFactory.CreateWDObjectList();
		}

		// Filter strictly: only keep entries within StartDate to EndDate (exclusive end)
		IWDObjectList filtered = this.platformFactory.CreateWDObjectList();
		for (int i = 0; i < exerciseList.Count(); ++i) {
			ExerciseEntryDTO exerciseDTO = (ExerciseEntryDTO) exerciseList.GetItem(i);
			IDateTime obsTime = dtoToDateTime(exerciseDTO.ObservationDateTime);
			long obsMs = obsTime.GetTimeInMilliseconds();
			if (obsMs >= mStartDateTime.GetTimeInMilliseconds() && obsMs < mEndDateTime.GetTimeInMilliseconds()) {
				filtered.AddItem(exerciseDTO);
			}
		}

		return filtered;
	}

	/**
	 * Repeats the query-and-filter steps of getBpEntriesInPeriod against the fruit DAO.
	 */
	private IWDObjectList getFruitEntriesInPeriod() {

		IDateTime now = this.platformFactory.CreateDateTime();
		ICalendarAdapter nowCal = platformFactory.CreateCalendarAdapter(now, null, 0);
		long localOffsetMs = nowCal.GetTimeZoneOffsetInMins() * 60000L;
		IDateTime dTimeStart = this.platformFactory
				.CreateDateTime(mStartDateTime.GetTimeInMilliseconds() + localOffsetMs);
		IDateTime dTimeEnd = this.platformFactory.CreateDateTime(mEndDateTime.GetTimeInMilliseconds() + localOffsetMs);

		// Extended query window: extend start by 13 hours, extend end by 11 hours
		final long THIRTEEN_HOURS_MS = 13 * 60 * 60 * 1000L;
		IDateTime dTimeBeforeStart = this.platformFactory
				.CreateDateTime(dTimeStart.GetTimeInMilliseconds() - THIRTEEN_HOURS_MS);
		IDateTime dTimeAfterEnd = this.platformFactory
				.CreateDateTime(dTimeEnd.GetTimeInMilliseconds() + 11 * 60 * 60 * 1000L);

		IWDObjectList fruitsList = dataAccessFactory.getElogFruitDAO()
				.GetFruitsEntryListBetweenDateTimesQueryDTO(dTimeBeforeStart, dTimeAfterEnd);
		if (fruitsList == null) {
			fruitsList = this.platformFactory.CreateWDObjectList();
		}

		// Filter strictly: only keep entries within StartDate to EndDate (exclusive end)
		IWDObjectList filtered = this.platformFactory.CreateWDObjectList();
		for (int i = 0; i < fruitsList.Count(); ++i) {
			ElogFruitDTO fruitDTO = (ElogFruitDTO) fruitsList.GetItem(i);
			IDateTime obsTime = dtoToDateTime(fruitDTO.ObservationDateTime);
			long obsMs = obsTime.GetTimeInMilliseconds();
			if (obsMs >= mStartDateTime.GetTimeInMilliseconds() && obsMs < mEndDateTime.GetTimeInMilliseconds()) {
				filtered.AddItem(fruitDTO);
			}
		}

		return filtered;
	}

	/**
	 * Repeats the query-and-filter steps of getBpEntriesInPeriod against the sleep DAO.
	 */
	private IWDObjectList getSleepEntriesInPeriod() {

		IDateTime now = this.platformFactory.CreateDateTime();
		ICalendarAdapter nowCal = platformFactory.CreateCalendarAdapter(now, null, 0);
		long localOffsetMs = nowCal.GetTimeZoneOffsetInMins() * 60000L;
		IDateTime dTimeStart = this.platformFactory
				.CreateDateTime(mStartDateTime.GetTimeInMilliseconds() + localOffsetMs);
		IDateTime dTimeEnd = this.platformFactory.CreateDateTime(mEndDateTime.GetTimeInMilliseconds() + localOffsetMs);

		// Extended query window: extend start by 13 hours, extend end by 11 hours
		final long THIRTEEN_HOURS_MS = 13 * 60 * 60 * 1000L;
		IDateTime dTimeBeforeStart = this.platformFactory
				.CreateDateTime(dTimeStart.GetTimeInMilliseconds() - THIRTEEN_HOURS_MS);
		IDateTime dTimeAfterEnd = this.platformFactory
				.CreateDateTime(dTimeEnd.GetTimeInMilliseconds() + 11 * 60 * 60 * 1000L);

		IWDObjectList sleepList = dataAccessFactory.getSleepDAO().GetSleepListBetweenDateTimesQueryDTO(dTimeBeforeStart,
				dTimeAfterEnd);
		if (sleepList == null) {
			sleepList = this.platformFactory.CreateWDObjectList();
		}

		// Filter strictly: only keep entries within StartDate to EndDate (exclusive end)
		IWDObjectList filtered = this.platformFactory.CreateWDObjectList();
		for (int i = 0; i < sleepList.Count(); ++i) {
			SleepDTO sleepDTO = (SleepDTO) sleepList.GetItem(i);
			IDateTime obsTime = dtoToDateTime(sleepDTO.ObservationDateTime);
			long obsMs = obsTime.GetTimeInMilliseconds();
			if (obsMs >= mStartDateTime.GetTimeInMilliseconds() && obsMs < mEndDateTime.GetTimeInMilliseconds()) {
				filtered.AddItem(sleepDTO);
			}
		}

		return filtered;
	}

	/**
	 * Repeats the query-and-filter steps of getBpEntriesInPeriod against the vegetable DAO.
	 */
	private IWDObjectList getVegetableEntriesInPeriod() {

		IDateTime now = this.platformFactory.CreateDateTime();
		ICalendarAdapter nowCal = platformFactory.CreateCalendarAdapter(now, null, 0);
		long localOffsetMs = nowCal.GetTimeZoneOffsetInMins() * 60000L;
		IDateTime dTimeStart = this.platformFactory
				.CreateDateTime(mStartDateTime.GetTimeInMilliseconds() + localOffsetMs);
		IDateTime dTimeEnd = this.platformFactory.CreateDateTime(mEndDateTime.GetTimeInMilliseconds() + localOffsetMs);

		// Extended query window: extend start by 13 hours, extend end by 11 hours
		final long THIRTEEN_HOURS_MS = 13 * 60 * 60 * 1000L;
		IDateTime dTimeBeforeStart = this.platformFactory
				.CreateDateTime(dTimeStart.GetTimeInMilliseconds() - THIRTEEN_HOURS_MS);
		IDateTime dTimeAfterEnd = this.platformFactory
				.CreateDateTime(dTimeEnd.GetTimeInMilliseconds() + 11 * 60 * 60 * 1000L);

		IWDObjectList vegetablesList = dataAccessFactory.getElogVegetableDAO()
				.GetVegetablesEntryListBetweenDateTimesQueryDTO(dTimeBeforeStart, dTimeAfterEnd);
		if (vegetablesList == null) {
			vegetablesList = this.platformFactory.CreateWDObjectList();
		}

		// Filter strictly: only keep entries within StartDate to EndDate (exclusive end)
		IWDObjectList filtered = this.platformFactory.CreateWDObjectList();
		for (int i = 0; i < vegetablesList.Count(); ++i) {
			ElogVegetableDTO vegDTO = (ElogVegetableDTO) vegetablesList.GetItem(i);
			IDateTime obsTime = dtoToDateTime(vegDTO.ObservationDateTime);
			long obsMs = obsTime.GetTimeInMilliseconds();
			if (obsMs >= mStartDateTime.GetTimeInMilliseconds() && obsMs < mEndDateTime.GetTimeInMilliseconds()) {
				filtered.AddItem(vegDTO);
			}
		}

		return filtered;
	}

	/**
	 * Finds the active goal from the list.
	 * Returns the first goal whose Status is 1 or 4, else null.
	 */
	private WeeklyGoalLookUpDTO findActiveGoal(IWDObjectList goalList) {
		// When several goals qualify, list order decides which one is returned. An empty list
		// gives null.
		for (int i = 0; i < goalList.Count(); i++) {
			WeeklyGoalLookUpDTO goal = (WeeklyGoalLookUpDTO) goalList.GetItem(i);
			int status = goal.Status;
			if (status == 1) {
				return goal;
			}
			if (status == 4) {
				return goal;
			}
		}
		return null;
	}

	/**
	 * Reads StartDateTime from WeeklyGoalLookUpDTO and computes mStartDateTime and mEndDateTime.
	 * StartDateTime is a DateTimeInfoDTO with UnixTimeStampInMillis + TimeZoneOffsetInMins.
	 */
	private void applyGoalPeriod(WeeklyGoalLookUpDTO goalDTO) {
		// Example: Duration 7 with a start on Monday at 09:00 gives mEndDateTime of the next
		// Monday at 09:00, which is the exclusive end for the period filters, and a display end on
		// Sunday at 09:00. Duration is added in days, and PatientGoal is read without a check.
		mStartDateTime = dtoToDateTime(goalDTO.StartDateTime);

		ICalendarAdapter calAdapter = platformFactory.CreateCalendarAdapter(mStartDateTime, null, 0);
		calAdapter.AddDaysOfMonth(goalDTO.PatientGoal.Duration);
		mEndDateTime = calAdapter.GetDateTime();

		ICalendarAdapter calDisplayAdapter = platformFactory.CreateCalendarAdapter(mStartDateTime, null, 0);
		calDisplayAdapter.AddDaysOfMonth(goalDTO.PatientGoal.Duration-1);
		mEndDateTimeForDisplayDate = calDisplayAdapter.GetDateTime();
	}

	/**
	 * Initializes all data lists before challenge evaluation.
	 */
	private void initDataLists() {
		// Runs once, from the constructor. Most of the evaluation code only appends to these
		// lists, so they must exist before loadChallenge runs.
		mBpMorningListToShowFillingStatus = platformFactory.CreateBooleanList();
		mBpEveningListToShowFillingStatus = platformFactory.CreateBooleanList();
		mFruitsList = platformFactory.CreateWDObjectList();
		mVegitablesList = platformFactory.CreateWDObjectList();
		mMedsList = platformFactory.CreateWDObjectList();
		mExerciseList = platformFactory.CreateBooleanList();
		mSleepList = platformFactory.CreateBooleanList();
		morningEntryDays = platformFactory.CreateLongList();
		eveningEntryDays = platformFactory.CreateLongList();
		mExerciseObjectList = platformFactory.CreateWDObjectList();
		mSleepObjectList = platformFactory.CreateWDObjectList();
	}

	/**
	 * Evaluates all challenge completions (BP, exercise, sleep, meds, fruits, vegetables)
	 * against the given GoalDTO data.
	 */
	private void evaluateChallenges(GoalDTO goalDTO) {
		// Must run after applyGoalPeriod, since every fetch reads mStartDateTime and mEndDateTime.
		// countBpEntriesPerDay also fills the week counts used by the BP loops below.
		countBpEntriesPerDay();
		loadExerciseByDay();
		loadSleepByDay();
		loadFruitsByDay();
		loadVegetablesByDay();

		IWDObjectList bpGoalList = goalDTO.BPGoalList;
		// Slot 1 sets the morning label and target. Every other slot goes to the evening branch,
		// not just slot 3. A null label or a zero target remains for any branch that no goal
		// reaches.
		for (int i = 0; i < bpGoalList.Count(); i++) {
			BPGoalDTO bpGoalDTO = (BPGoalDTO) bpGoalList.GetItem(i);
			int slotId = bpGoalDTO.SlotID;
			isMorningChallenge = slotId == 1;
			isEveningChallenge = slotId == 3;
			if (isMorningChallenge) {
				entryChallengeTypeMorning = resourceProvider.GetString("MORNING_ENTRY_LABLE");
				morningTargetCount = bpGoalDTO.TargetCount;
			} else {
				entryChallengeTypeEvening = resourceProvider.GetString("EVENING_ENTRY_LABLE");
				eveningTargetCount = bpGoalDTO.TargetCount;
			}
		}

		// BP tracking - morning
		for (int i = 0; i < morningTargetCount; i++) {
			if (i < mMorningBpListCountOfTheWeek) {
				mBpMorningListToShowFillingStatus.AddItem(true);
				morningBpDaysDone++;
			} else {
				mBpMorningListToShowFillingStatus.AddItem(false);
			}
		}
		// BP tracking - evening
		for (int i = 0; i < eveningTargetCount; i++) {
			if (i < mEveningBpListCountOfTheWeek) {
				mBpEveningListToShowFillingStatus.AddItem(true);
				eveningBpDaysDone++;
			} else {
				mBpEveningListToShowFillingStatus.AddItem(false);
			}
		}

		// Exercise challenge
		mIsExerciseChallengeCompleted = true;
		for (int i = 0; mWeeklyGoalLookUpDTO.PatientGoal.Goal.ExerciseChallenge > 0 && i < 7; ++i) {
			ExerciseChallengeModel exerciseChallengeModel = new ExerciseChallengeModel();
			int day = getDayOfWeekAfterDays(i);
			exerciseChallengeModel.dayOfWeek = getDisplayDayOfWeek(day);
			IWDObjectList exerciseList = exerciseByDayOfWeek.GetItem(day);
			if (exerciseList != null && exerciseList.Count() > 0) {
				exerciseChallengeModel.isCompleted = true;
				if (mWeeklyGoalLookUpDTO.PatientGoal.Goal.ExerciseChallenge > 0
						&& exerciseDaysDone < mWeeklyGoalLookUpDTO.PatientGoal.Goal.ExerciseChallenge) {
					exerciseDaysDone++;
				}
			} else {
				exerciseChallengeModel.isCompleted = false;
				mIsExerciseChallengeCompleted = false;
			}
			mExerciseObjectList.AddItem(exerciseChallengeModel);
		}

		// Sleep challenge
		mIsSleepChallengeCompleted = true;
		for (int i = 0; mWeeklyGoalLookUpDTO.PatientGoal.Goal.SleepChallenge > 0 && i < 7; ++i) {
			SleepChallengeModel sleepChallengeModel = new SleepChallengeModel();
			int day = getDayOfWeekAfterDays(i);
			sleepChallengeModel.dayOfWeek = getDisplayDayOfWeek(day);
			IWDObjectList sleepList = sleepByDayOfWeek.GetItem(day);
			if (sleepList != null && sleepList.Count() > 0) {
				sleepChallengeModel.isCompleted = true;
				if (mWeeklyGoalLookUpDTO.PatientGoal.Goal.SleepChallenge > 0
						&& sleepDaysDone < mWeeklyGoalLookUpDTO.PatientGoal.Goal.SleepChallenge) {
					sleepDaysDone++;
				}
			} else {
				sleepChallengeModel.isCompleted = false;
				mIsSleepChallengeCompleted = false;
			}
			mSleepObjectList.AddItem(sleepChallengeModel);
		}

		// Medication challenge
		int medChallenge = goalDTO.MedChallenge;
		if (medChallenge > 0) {
			mShouldShowMedsChallenge = true;
		}
		mIsMedsChallengeCompleted = true;
		// The controller is built from the goal start and MedChallenge. Its summary list replaces
		// mMedsList, and its prescription flag is copied before the summaries are scanned.
		HomeWeeklyChallengeMedController medsController = new HomeWeeklyChallengeMedController(mStartDateTime,
				medChallenge);
		mMedsList = medsController.GetMedSummaryList();
		mIsPrescriptionAvailable = medsController.mIsPrescriptionAvailable;
		if (!mIsPrescriptionAvailable) {
			mIsMedsChallengeCompleted = false;
		}
		// Each summary at 100 percent or more adds one to medDaysDone, with no cap at
		// MedChallenge. Any summary below 100 clears completion. An empty list with a prescription
		// leaves completion true and adds nothing.
		for (int i = 0; i < mMedsList.Count(); i++) {
			MedicationSummaryModel medicationSummaryModel = (MedicationSummaryModel) mMedsList.GetItem(i);
			if (medicationSummaryModel.mPercentage < 100) {
				mIsMedsChallengeCompleted = false;
				continue;
			}
			medDaysDone++;
		}

		// Fruits challenge
		mIsFruitsChallengeCompleted = true;
		for (int i = 0; mWeeklyGoalLookUpDTO.PatientGoal.Goal.FruitAndVegetableChallenge > 0 && i < 7; ++i) {
			FruitsChallengeModel fruitChallengeModel = new FruitsChallengeModel();
			int day = getDayOfWeekAfterDays(i);
			fruitChallengeModel.dayOfWeek = getDisplayDayOfWeek(day);
			IWDObjectList fruitsList = fruitsByDayOfWeek.GetItem(day);
			if (fruitsList != null && fruitsList.Count() > 0) {
				fruitChallengeModel.isCompleted = true;
				if (mWeeklyGoalLookUpDTO.PatientGoal.Goal.FruitAndVegetableChallenge > 0
						&& fruitDaysDone < mWeeklyGoalLookUpDTO.PatientGoal.Goal.FruitAndVegetableChallenge) {
					fruitDaysDone++;
				}
			} else {
				fruitChallengeModel.isCompleted = false;
				mIsFruitsChallengeCompleted = false;
			}
			mFruitsList.AddItem(fruitChallengeModel);
		}

		// Vegetables challenge
		mIsVegitablesChallengeCompleted = true;
		for (int i = 0; mWeeklyGoalLookUpDTO.PatientGoal.Goal.FruitAndVegetableChallenge > 0 && i < 7; ++i) {
			VegetabelsChallengeModel vegetabelsChallengeModel = new VegetabelsChallengeModel();
			int day = getDayOfWeekAfterDays(i);
			vegetabelsChallengeModel.dayOfWeek = getDisplayDayOfWeek(day);
			IWDObjectList vegetablesList = vegetablesByDayOfWeek.GetItem(day);
			if (vegetablesList != null && vegetablesList.Count() > 0) {
				vegetabelsChallengeModel.isCompleted = true;
				if (mWeeklyGoalLookUpDTO.PatientGoal.Goal.FruitAndVegetableChallenge > 0
						&& vegetableDaysDone < mWeeklyGoalLookUpDTO.PatientGoal.Goal.FruitAndVegetableChallenge) {
					vegetableDaysDone++;
				}
			} else {
				vegetabelsChallengeModel.isCompleted = false;
				mIsVegitablesChallengeCompleted = false;
			}
			mVegitablesList.AddItem(vegetabelsChallengeModel);
		}
	}

	/**
	 * Finds the active goal, evaluates its challenges and calculates the completion percentage.
	 */
	public void loadChallenge() {
		// If the read returns null, or no goal has status 1 or 4, the method returns before any
		// period or challenge work.
		IWDObjectList goalListObject = dataAccessFactory.getWeeklyGoalListLookUpDAO().Read(null, false);
		if (goalListObject != null)
			mWeeklyGoalLookUpDTO = findActiveGoal(goalListObject);

		if (mWeeklyGoalLookUpDTO == null)
			return;

		mWeekGoalHeadingLabel = mWeeklyGoalLookUpDTO.PatientGoal.Description;
		// Order matters here. applyGoalPeriod sets the dates that evaluateChallenges and its
		// fetches depend on, and evaluateChallenges fills the counters and targets used below.
		applyGoalPeriod(mWeeklyGoalLookUpDTO);
		evaluateChallenges(mWeeklyGoalLookUpDTO.PatientGoal.Goal);

		PatientGoalDTO patientGoalDTO = mWeeklyGoalLookUpDTO.PatientGoal;
		mBPDescription = patientGoalDTO.Goal.BpGoalDescription;
		mGoalDescriptionList = patientGoalDTO.GoalDescriptionlist;
		PatientLookUpDTO patientLookUpDTO = DiabetesQueuryEnricherFactoryLocator
				.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher().GetPatient();
		// Medication drops out of the total target when no prescription exists and the patient's
		// MRSegment is 3. Otherwise the goal's MedChallenge is used.
		int medsChallenge = mIsPrescriptionAvailable == false && patientLookUpDTO.MRSegment == 3 ? 0
				: mWeeklyGoalLookUpDTO.PatientGoal.Goal.MedChallenge;
		GoalDTO goal = mWeeklyGoalLookUpDTO.PatientGoal.Goal;
		int fruitChallenge = goal.FruitAndVegetableChallenge;
		int exerciseChallenge = goal.ExerciseChallenge;
		int sleepChallenge = goal.SleepChallenge;
		int morningTarget = morningTargetCount;
		int eveningTarget = eveningTargetCount;
		// Worked example: fruit 3, exercise 3, meds 7, sleep 3, morning 5 and evening 5 give a
		// target of 6+3+7+3+5+5 = 29. With 24 days done, the result is 2400 / 29 = 82.
		int totalCompleted = sleepDaysDone + exerciseDaysDone + fruitDaysDone + vegetableDaysDone + medDaysDone
				+ morningBpDaysDone + eveningBpDaysDone;
		int totalTarget = fruitChallenge * 2 + exerciseChallenge + medsChallenge + sleepChallenge + morningTarget
				+ eveningTarget;
		// Integer division truncates, and the result is not clamped. A total target of 0 gives 0.
		mWeeklyGoalCompletionPercentage = totalTarget > 0 ? totalCompleted * 100 / totalTarget : 0;

		// Per-challenge completion flags
		mIsFruitsChallengeCompletedForThisWeek = fruitDaysDone >= fruitChallenge;
		mIsVegitablesChallengeCompletedForThisWeek = vegetableDaysDone >= fruitChallenge;
		mIsSleepChallengeCompletedForThisWeek = sleepDaysDone >= sleepChallenge;
		mIsMedChallengeCompletedForThisWeek = medDaysDone >= goal.MedChallenge;
		mIsExerciseChallengeCompletedForThisWeek = exerciseDaysDone >= exerciseChallenge;
		// BP is judged on the combined total only. Since each BP counter is capped by its own
		// target, morning 5 of 5 and evening 3 of 5 give 8, which is below 10, so the flag is
		// false.
		mIsBPChallengeCompletedForThisWeek = (morningBpDaysDone + eveningBpDaysDone) >= (morningTarget + eveningTarget);
	}

}
