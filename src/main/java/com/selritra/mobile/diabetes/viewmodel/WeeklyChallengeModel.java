/*
 * Builds the progress view of the first active weekly challenge. It reads the challenge, fetches
 * the blood-glucose, carbs, exercise and sleep entries logged between its start and end, and turns
 * them into per-goal lists, completion flags and an overall percentage. Blood-glucose readings are
 * first sorted into buckets by pairing them day by day. assignBgPair then hands bucket items to
 * the goal models in a fixed priority order, and each item is used once. The constructor runs the
 * whole build, and IsReminderAvailable and IsAnyBgEntryPartOfChallenge read the mBgList it leaves
 * behind; shared counters, buckets and slot flags make the order of steps matter.
 */
package com.selritra.mobile.diabetes.viewmodel;

import java.util.Calendar;

import com.selritra.android.core.sync.DataAccessObjectFactory;
import com.selritra.framework.ICalendarAdapter;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IIntWDObjectListDictionary;
import com.selritra.framework.IResourceProvider;
import com.selritra.framework.IStringList;
import com.selritra.framework.IStringService;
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
import com.selritra.mobile.diabetes.sync.daos.WeeklyChallengeListLookUpDAO;
import com.selritra.mobile.diabetes.sync.dtos.BGChallengeDTO;
import com.selritra.mobile.diabetes.sync.dtos.BgEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.CarbsEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.ChallengeDTO;
import com.selritra.mobile.diabetes.sync.dtos.ExerciseEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.MealScheduleLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.PatientLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.SleepDTO;
import com.selritra.mobile.diabetes.sync.dtos.WeeklyChallengeLookUpDTO;
import com.selritra.mobile.diabetes.viewmodel.summaryreport.ExerciseChallengeModel;
import com.selritra.mobile.diabetes.viewmodel.summaryreport.SleepChallengeModel;
import com.selritra.mobile.diabetes.viewmodel.summaryreport.medication.MedicationSummaryModel;

/**
 * Implements IWDObject through GetClassName, which returns CLASS_NAME.
 */
public class WeeklyChallengeModel implements IWDObject{

	/**
	 * Platform services are fetched once in the constructor and reused by every query and grouping
	 * step; resourceProvider supplies the BG goal labels.
	 */
	private final IMobilePlatformFactory platformFactory;
	private final DataAccessObjectFactory dataAccessFactory;
	private final IResourceProvider resourceProvider;

	/**
	 * The first challenge row whose Status is 1 or 4. When no row matches it is null, the date
	 * fields stay null, the output lists stay empty and the percentage stays 0.
	 */
	public WeeklyChallengeLookUpDTO mWeeklyChallengeLookUpDTO;
	public String mBGHeaderText;
	/**
	 * Holds one BgChallengeModel per required reading. Each BGChallengeDTO adds Count models,
	 * paired challenges first, and assignBgPair later sets each model's status and tagged
	 * readings.
	 */
	public IWDObjectList mBgList;
	public IWDObjectList mCarbsList;
	public IWDObjectList mMedsList;
	/**
	 * Filled only when the application type is not 1, 3 or 7: one flag per exercise goal day, the
	 * first exerciseCompletedCount of them true. For types 1, 3 and 7 the per-weekday models go to
	 * mExerciseObjectList instead, and the sleep lists split the same way.
	 */
	public IBooleanList  mExerciseList;
	public IBooleanList  mSleepList;
	public IWDObjectList mExerciseObjectList;
	public IWDObjectList mSleepObjectList;
	/**
	 * mEndDateTime is the start plus Duration days and is exclusive: the range filters keep only
	 * entries whose local time is strictly before it.
	 */
	public IDateTime mStartDateTime;
	public IDateTime mEndDateTime;
	/**
	 * The start plus Duration - 1 days, the last day that still belongs to the challenge.
	 */
	public IDateTime mEndDateTimeForDisplayDate;
	
	/**
	 * Copied from HomeWeeklyChallengeMedController. When false, the meds flag is false, and for a
	 * patient whose MRSegment is 3 the med goal drops out of the percentage.
	 */
	public boolean mIsPrescriptionAvailable;
	/**
	 * Overall BG flag. It is set to true while each BGChallengeDTO is expanded, and failChallenge
	 * or any assignment whose status is not STATUS_COMPLETED then clears it.
	 */
	public boolean mIsBgChallengeCompleted;
	public boolean mIsCarbsChallengeCompleted;
	public boolean mIsMedsChallengeCompleted;
	public boolean mIsExerciseChallengeCompleted;
	public boolean mIsSleepChallengeCompleted;
	/**
	 * Taken as it stands from the challenge lookup; the code shown neither fills nor reads its
	 * items.
	 */
	public IWDObjectList mChallengeDetailsAndCompletionStatusList;
	/**
	 * Completed goal units times 100 divided by all goal units, floored by integer division; see
	 * computeCompletionPercentage.
	 */
	public int mWeeklyChallengeCompletionPercentage;
	/**
	 * Per-goal results of computeCompletionPercentage: each is true when that goal's completed
	 * count reaches its weekly target.
	 */
	public boolean mIsCarbChallengeCompletedForThisWeek;
	public boolean mIsSleepChallengeCompletedForThisWeek;
	public boolean mIsMedChallengeCompletedForThisWeek;
	public boolean mIsExerciseChallengeCompletedForThisWeek;
	public boolean mIsBGChallengeCompletedForThisWeek;
	/**
	 * Outputs of IsReminderAvailable: the chosen reminder time, the goal it targets, and whether
	 * it asks for the second reading of a started pair (true) or for a fresh reading (false).
	 */
	public long mReminderUnixTimeStampInMillis;
	public BgChallengeModel mBgChallengeForReminder;
	public boolean mIsReminderForPairCompletion;
	/**
	 * Set when an any-BG goal uses a reading of that meal. ACTIVITY_ANY_BG_PAIR sets them only for
	 * a full pair, while the other any-BG kinds set them through assignAnyBreakfast,
	 * assignAnyLunch or assignAnyDinner. getMealSchedule reads them to choose the next meal for a
	 * reminder.
	 */
	public boolean mIsBreakfastCompletedForAnyBg;
	public boolean mIsLunchCompletedForAnyBg;
	public boolean mIsDinnerCompletedForAnyBg;
	
	public static final String CLASS_NAME = "WeeklyChallengeModel";
	 /**
	  * A pseudo reading type for a goal that a pre/post pair from any one meal can satisfy. It
	  * gets its own assignment pass, after the paired goals of specific meals.
	  */
	 public static final int ACTIVITY_ANY_BG_PAIR = 41;
	 /**
	  * The bedtime-to-morning window for pairing: the fasting or before-breakfast reading must
	  * come 21600000 ms (6 hours) to MAX, 43200000 ms (12 hours), after the bedtime reading.
	  * Example: a bedtime reading at 22:00 accepts morning readings from 04:00 to 10:00.
	  */
	 public static final int MIN_MILLISECONDS_DIFFERENCE_BETWEEN_BEDTIME_AND_FASTING = 21600000;
	 public static final int REMINDER_ID = 1001001001;
	 
	 /**
	  * The span before a reading within which a sleep must have ended for hasSleepEndingNear to
	  * report sleep.
	  */
	 private static final int BEDTIME_SEARCH_WINDOW_MS = 14400000; // 4 hours
	 /**
	  * pairBgEntries also uses this value as the earliest gap between a pre-meal reading and its
	  * post-meal partner.
	  */
	 private static final int PAIR_REMINDER_OFFSET_MS = 5400000;   // 1hr 30min
	 public static final int MAX_MILLISECONDS_DIFFERENCE_BETWEEN_BEDTIME_AND_FASTING = 43200000;
	 /**
	  * Also the latest gap for a meal pair, so a post-meal reading pairs only 1.5 to 2.5 hours
	  * after the pre-meal one. IsReminderAvailable uses it as the end of the window in which a
	  * started pair still gets a same-day reminder.
	  */
	 private static final int REMINDER_DELAY_MS = 9000000;         // 2hr 30min
	 /**
	  * Nine hours after a bedtime reading falls inside the 6-to-12-hour window in which a morning
	  * reading still pairs with it.
	  */
	 private static final int BEDTIME_REMINDER_OFFSET_MS = 32400000; // 9 hours

	 /**
	  * The any-meal pseudo types 42 to 44 are matched in the last two passes. They share the
	  * breakfast, lunch and dinner slot flags with ACTIVITY_ANY_BG_PAIR.
	  */
	 public static final int ACTIVITY_ANY_PRE_MEAL_BG = 42;
	 public static final int ACTIVITY_ANY_POST_MEAL_BG = 43;
	 public static final int ACTIVITY_ANY_BG = 44;

	 // BG reading types
	 private static final int READING_TYPE_BEFORE_BREAKFAST = 1;
	 private static final int READING_TYPE_AFTER_BREAKFAST = 2;
	 private static final int READING_TYPE_BEFORE_LUNCH = 3;
	 private static final int READING_TYPE_AFTER_LUNCH = 4;
	 private static final int READING_TYPE_BEFORE_DINNER = 5;
	 private static final int READING_TYPE_AFTER_DINNER = 6;
	 private static final int READING_TYPE_BEDTIME = 7;
	 /**
	  * FASTING is treated as a first reading for the breakfast slot: hasActivityInList and
	  * getMealSchedule map it to BEFORE_BREAKFAST, and it pairs with an after-breakfast reading.
	  */
	 private static final int READING_TYPE_FASTING = 14;

	 // Completion states of a BG challenge item
	 private static final int STATUS_NOT_STARTED = 1;
	 /**
	  * NOT_STARTED is the reset value in assignBgPair and stays when nothing matches. PARTIAL and
	  * PARTIAL_WITH_MEAL mark a goal served without its post-meal partner, the latter with the
	  * meal logged. REQUIREMENT_MISSING means the readings exist but a required meal or sleep does
	  * not. Only COMPLETED adds to bgCompletedCount.
	  */
	 private static final int STATUS_PARTIAL = 2;
	 private static final int STATUS_PARTIAL_WITH_MEAL = 3;
	 private static final int STATUS_REQUIREMENT_MISSING = 4;
	 private static final int STATUS_COMPLETED = 5;

	/**
	 * Completed units per goal, summed by computeCompletionPercentage. Exercise and sleep come
	 * from distinct-date counts or weekday checks, depending on the application type. Carbs and
	 * meds are counted in buildChallengeProgress, and BG rises by one per COMPLETED model across
	 * the six assignment passes.
	 */
	private int exerciseCompletedCount = 0;
	private int sleepCompletedCount = 0;
	 private int carbsCompletedCount =  0;
	 private int medsCompletedCount= 0;
	 private int bgCompletedCount = 0;

	 /**
	  * Meal slots already used by an any-BG goal. They persist across all passes and all any-BG
	  * kinds, so two any-BG goals never draw readings from the same meal. The code shown only ever
	  * sets them, never clears them.
	  */
	 private boolean breakfastSlotUsed;
	 private boolean lunchSlotUsed;
	 private boolean dinnerSlotUsed;

	/**
	 * Everything is computed here. initLists must run first because loadChallenge appends to the
	 * output lists and the pairing step fills the bucket lists.
	 */
	public WeeklyChallengeModel()
	 {
		platformFactory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();
		dataAccessFactory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();
		resourceProvider = platformFactory.GetResourceProvider();
		initLists();
		loadChallenge();
	 }
	 
	 /**
	  * Picks the active challenge, fixes its date range, then builds the progress and the
	  * percentage. That order is needed: the range queries read mStartDateTime and mEndDateTime,
	  * and the percentage reads counters that buildChallengeProgress fills. Nothing here clears
	  * lists or counters, so a second call adds to what the first call left.
	  */
	 public void loadChallenge() {
		 WeeklyChallengeListLookUpDAO weeklyChallengeListLookUpDAO = dataAccessFactory.getWeeklyChallengeListLookUpDAO();
		 IWDObjectList weeklyChallengeList = weeklyChallengeListLookUpDAO.Read(null, false);
		 mWeeklyChallengeLookUpDTO = findActiveChallenge(weeklyChallengeList);
		 // With no active challenge everything stays at its initial value, and IsReminderAvailable
		 // then finds an empty mBgList and returns false.
		 if (mWeeklyChallengeLookUpDTO == null) {
			 return;
		 }
		 mChallengeDetailsAndCompletionStatusList = mWeeklyChallengeLookUpDTO.Challenge.ChallengeDescriptionList;
		 applyChallengeDates(mWeeklyChallengeLookUpDTO);
		 ChallengeDTO challengeDto = mWeeklyChallengeLookUpDTO.Challenge.Challenge;
		 mBGHeaderText = challengeDto.BGChallengeDescription;
		 buildChallengeProgress(challengeDto);
		 computeCompletionPercentage(challengeDto);
	 }
	 
	 /**
	  * Returns the first item, in DAO order, whose Status is 1 or 4. A null or empty list, or no
	  * match at all, gives null.
	  */
	 private WeeklyChallengeLookUpDTO findActiveChallenge(IWDObjectList weeklyChallengeList) {
		 WeeklyChallengeLookUpDTO challengeDto = null;
		 if(weeklyChallengeList!= null && weeklyChallengeList.Count() > 0) {
			 for (int count = 0; count < weeklyChallengeList.Count(); count++) {
				 challengeDto = (WeeklyChallengeLookUpDTO)weeklyChallengeList.GetItem(count);
				 if(challengeDto.Status == 1 || challengeDto.Status == 4) {
					 return challengeDto;
				 }
			 }
		 }
		 return null;
	 }

	 /**
	  * Converts the start to device-local wall time, then derives two ends from it. Example: a
	  * 7-day challenge starting Monday 00:00 gets mEndDateTime of the next Monday 00:00, which is
	  * exclusive in the range filters, and a display end of Sunday 00:00.
	  */
	 private void applyChallengeDates(WeeklyChallengeLookUpDTO challengeDto) {

		 mStartDateTime = toLocalDateTime(challengeDto.StartDateTime);
		 // Each end starts from a new adapter on mStartDateTime. AddDaysOfMonth moves the
		 // adapter's own date, as GetDateTime shows, so reusing the first adapter would stack the
		 // second offset on top of the first.
		 ICalendarAdapter calendar = platformFactory.CreateCalendarAdapter(mStartDateTime, null, 0);
		 calendar.AddDaysOfMonth(challengeDto.Challenge.Duration);
		 mEndDateTime = calendar.GetDateTime();

		 // Date shown in UI = Start Date + (Duration - 1) days
		 calendar = platformFactory.CreateCalendarAdapter(mStartDateTime, null, 0);
		 calendar.AddDaysOfMonth(challengeDto.Challenge.Duration - 1);
		 mEndDateTimeForDisplayDate = calendar.GetDateTime();
	 }

	 /**
	  * Creates every output list and every pairing bucket. It must run before pairBgEntries and
	  * assignBgPair, which add to and read the buckets without null checks.
	  */
	 private void initLists() {

		 mBgList                      = platformFactory.CreateWDObjectList();
		 mCarbsList                   = platformFactory.CreateWDObjectList();
		 mMedsList                    = platformFactory.CreateWDObjectList();
		 mExerciseList                = platformFactory.CreateBooleanList();
		 mSleepList                   = platformFactory.CreateBooleanList();
		 mExerciseObjectList          = platformFactory.CreateWDObjectList();
		 mSleepObjectList             = platformFactory.CreateWDObjectList();

		 breakfastPairsMealSleep      = platformFactory.CreateWDObjectList();
		 breakfastPairsMeal           = platformFactory.CreateWDObjectList();
		 lunchPairsMeal               = platformFactory.CreateWDObjectList();
		 dinnerPairsMeal              = platformFactory.CreateWDObjectList();
		 bedtimePairsSleep            = platformFactory.CreateWDObjectList();
		 bedtimePairsMealSleep        = platformFactory.CreateWDObjectList();
		 breakfastPairsSleep          = platformFactory.CreateWDObjectList();
		 breakfastPairs               = platformFactory.CreateWDObjectList();
		 lunchPairs                   = platformFactory.CreateWDObjectList();
		 dinnerPairs                  = platformFactory.CreateWDObjectList();
		 bedtimePairs                 = platformFactory.CreateWDObjectList();
		 bedtimePairsMeal             = platformFactory.CreateWDObjectList();
		 preBreakfastMealSleep        = platformFactory.CreateWDObjectList();
		 preBreakfastMeal             = platformFactory.CreateWDObjectList();
		 preLunchMeal                 = platformFactory.CreateWDObjectList();
		 preDinnerMeal                = platformFactory.CreateWDObjectList();
		 fastingOnly                  = platformFactory.CreateWDObjectList();
		 preBreakfastOnly             = platformFactory.CreateWDObjectList();
		 postBreakfastOnly            = platformFactory.CreateWDObjectList();
		 preLunchOnly                 = platformFactory.CreateWDObjectList();
		 postLunchOnly                = platformFactory.CreateWDObjectList();
		 preDinnerOnly                = platformFactory.CreateWDObjectList();
		 postDinnerOnly               = platformFactory.CreateWDObjectList();
		 bedtimeOnly                  = platformFactory.CreateWDObjectList();
		 fastingMealSleep             = platformFactory.CreateWDObjectList();
		 fastingSleep                 = platformFactory.CreateWDObjectList();
		 fastingMeal                  = platformFactory.CreateWDObjectList();
		 preBreakfastSleep            = platformFactory.CreateWDObjectList();
	 }
	 
	 /**
	  * Loads the sleep, exercise and carbs data, pairs the BG readings into buckets, expands the
	  * BG goals into mBgList and assigns buckets to them, then builds the carbs, meds, exercise
	  * and sleep items together with their flags and counters.
	  */
	 private void buildChallengeProgress(final ChallengeDTO challengeDto) {
		 
		// Initialize day-wise maps
		 if (platformFactory.GetApplicationType() != 3 && platformFactory.GetApplicationType() != 1
				 && platformFactory.GetApplicationType() != 7) {
			 // Application types other than 1, 3 and 7 need only distinct-date totals, while types
			 // 1, 3 and 7 need the weekday maps used by the per-day models below. Either branch
			 // loads sleepEntries before pairing, which matters because hasSleepEndingNear reads
			 // it.
			 countSleepDays();
			 countExerciseDays();
		 } else {
			 buildSleepMaps();
			 buildExerciseMaps();
		 }
		 // Carbs must be grouped before pairing, because pairBgEntriesByDay looks up each day's
		 // carbs in carbsByDate to decide whether a reading had a meal.
		 buildCarbsMaps();
		 
		// Pair BG readings day by day
		 pairBgEntriesByDay();
		 
		// Paired challenges come first, so their models sit at the front of mBgList. Each pass
		// below scans the whole list, so this order only decides which model wins within a single
		// pass.
		IWDObjectList sortedChallengeList = sortBgChallengesPairedFirst(challengeDto.BGChallengeList);
		
		for(int challengeCount = 0 ; challengeCount < sortedChallengeList.Count(); challengeCount ++) {
			BGChallengeDTO bgChallenge = (BGChallengeDTO)sortedChallengeList.GetItem(challengeCount);
			boolean isPaired = bgChallenge.IsPaired == 1;
			String activity = getBgLabel(bgChallenge.ReadingType, isPaired);
			// isMealEntry is false only for bedtime and fasting readings; every other reading type
			// is tied to a meal.
			boolean isMealEntry = (bgChallenge.ReadingType != READING_TYPE_BEDTIME && bgChallenge.ReadingType != READING_TYPE_FASTING);
			boolean isMealRequired = bgChallenge.IsMealRequired == 1;
			boolean isSleepRequired = bgChallenge.IsSleepRequired == 1;
			
			// Reset for each DTO; the assignment passes below can only clear it.
			mIsBgChallengeCompleted = true;
			// Count copies of the same goal. Example: Count 3 for before-breakfast gives three
			// identical models, and each one consumes a different bucket item, from a different
			// day, when it is assigned.
			for(int count = 0; count < bgChallenge.Count; count++){
				BgChallengeModel bgChallengeModel = new BgChallengeModel();
				bgChallengeModel.activityTypeId = bgChallenge.ReadingType;
				bgChallengeModel.isPaired = isPaired;
				bgChallengeModel.shouldMealIconBeVisible = isMealRequired;
				bgChallengeModel.shouldSleepIconBeVisible = isSleepRequired;
				bgChallengeModel.activity = activity;
				bgChallengeModel.isMealEntry = isMealEntry;

				mBgList.AddItem(bgChallengeModel);
			}
		}

		 // Six passes assign readings in priority order, and assignResult removes each item it
		 // uses, so earlier passes win scarce readings. The order is: paired goals needing a meal
		 // or sleep, plain paired goals, any-pair goals, unpaired specific goals, any
		 // pre/post-meal goals, then any-BG goals. Example: with one breakfast pair that had a
		 // meal, a paired meal-required breakfast goal takes it in the first pass, and a later
		 // any-pair goal has to use other buckets.
		 for (int i = 0; i < mBgList.Count(); i++) {
			 BgChallengeModel challenge = (BgChallengeModel) mBgList.GetItem(i);
			 if (challenge.isPaired
					 && (challenge.shouldMealIconBeVisible || challenge.shouldSleepIconBeVisible)
					&& challenge.activityTypeId != ACTIVITY_ANY_BG_PAIR) {
				 assignBgPair(challenge);
				 // Each COMPLETED model adds one BG unit to the percentage; REQUIREMENT_MISSING
				 // and partial matches add nothing.
				 if (challenge.completedStatus == STATUS_COMPLETED) {
					 bgCompletedCount++;
				 }
			 }
		 }

		 for (int i = 0; i < mBgList.Count(); i++) {
			 BgChallengeModel challenge = (BgChallengeModel) mBgList.GetItem(i);
			 if (challenge.isPaired
					 && !challenge.shouldMealIconBeVisible
					 && !challenge.shouldSleepIconBeVisible
					 && challenge.activityTypeId != ACTIVITY_ANY_BG_PAIR) {
				 assignBgPair(challenge);
				 if (challenge.completedStatus == STATUS_COMPLETED) {
					 bgCompletedCount++;
				 }
			 }
		 }

		 for (int i = 0; i < mBgList.Count(); i++) {
			 BgChallengeModel challenge = (BgChallengeModel) mBgList.GetItem(i);
			 if (challenge.activityTypeId == ACTIVITY_ANY_BG_PAIR) {
				 assignBgPair(challenge);
				 if (challenge.completedStatus == STATUS_COMPLETED) {
					 bgCompletedCount++;
				 }
			 }
		 }

		 // Unpaired goals with a real reading type. The any-meal kinds 42 to 44 wait for the last
		 // two passes, so specific goals claim their readings first.
		 for (int i = 0; i < mBgList.Count(); i++) {
			 BgChallengeModel challenge = (BgChallengeModel) mBgList.GetItem(i);
			 if (!challenge.isPaired &&
					 challenge.activityTypeId != ACTIVITY_ANY_PRE_MEAL_BG &&
					 challenge.activityTypeId != ACTIVITY_ANY_POST_MEAL_BG &&
					 challenge.activityTypeId != ACTIVITY_ANY_BG) {
				 assignBgPair(challenge);
				 if (challenge.completedStatus == STATUS_COMPLETED) {
					 bgCompletedCount++;
				 }
			 }
		 }

		 // Any pre- and post-meal goals compete for meal slots with the any-pair goals already
		 // assigned and with the any-BG goals of the next pass, through the shared slot flags.
		 for (int i = 0; i < mBgList.Count(); i++) {
			 BgChallengeModel challenge = (BgChallengeModel) mBgList.GetItem(i);
			 if (challenge.activityTypeId == ACTIVITY_ANY_PRE_MEAL_BG ||
					 challenge.activityTypeId == ACTIVITY_ANY_POST_MEAL_BG) {
				 assignBgPair(challenge);
				 if (challenge.completedStatus == STATUS_COMPLETED) {
					 bgCompletedCount++;
				 }
			 }
		 }

		 // Any-BG goals go last and take whatever readings and meal slots are still free.
		 for (int i = 0; i < mBgList.Count(); i++) {
			 BgChallengeModel challenge = (BgChallengeModel) mBgList.GetItem(i);
			 if (challenge.activityTypeId == ACTIVITY_ANY_BG) {
				 assignBgPair(challenge);
				 if (challenge.completedStatus == STATUS_COMPLETED) {
					 bgCompletedCount++;
				 }
			 }
		 }
		 
		 
		// Set Carbs, Exercise, Sleep challenges in UI

		 // Carbs
		mIsCarbsChallengeCompleted = true;
		// One item per carbs goal day, counting from the start day. Example: CarbChallenge 3
		// starting on a Wednesday checks Wednesday, Thursday and Friday. Lookups go by weekday, so
		// in a challenge longer than seven days, entries from two dates with the same weekday
		// share one list.
		for( int count = 0; count < challengeDto.CarbChallenge; count ++) {
			CarbsChallengeModel carbsChallenge = new CarbsChallengeModel();
			// getDayOfWeekAfterStart returns the same adapter weekday values that key
			// carbsByDayOfWeek, and getDisplayDayOfWeek reads them as Calendar constants.
			int dayOfWeek = getDayOfWeekAfterStart(count);
			carbsChallenge.dayOfWeek = getDisplayDayOfWeek(dayOfWeek);
			IWDObjectList listForDayOfWeek = carbsByDayOfWeek.GetItem(dayOfWeek);

			if(listForDayOfWeek != null && listForDayOfWeek.Count() > 0) {
				carbsChallenge.isCompleted = true;
				carbsCompletedCount++;
			}else {
				carbsChallenge.isCompleted = false;
				mIsCarbsChallengeCompleted = false;
			}
			mCarbsList.AddItem(carbsChallenge);
		}

		// Meds
		mIsMedsChallengeCompleted = true;
		// The meds progress comes whole from the controller, which gets the start and the med
		// goal. Its list replaces the empty one that initLists created.
		HomeWeeklyChallengeMedController homeWeeklyChallengeMedController = new HomeWeeklyChallengeMedController(mStartDateTime, challengeDto.MedChallenge);
		mMedsList = homeWeeklyChallengeMedController.GetMedSummaryList();
		mIsPrescriptionAvailable = homeWeeklyChallengeMedController.mIsPrescriptionAvailable;
		
		// Without a prescription the meds flag is false, even when the summary list is empty and
		// the loop below never runs.
		if(!mIsPrescriptionAvailable) {
			mIsMedsChallengeCompleted = false;			
		}
		
		// A med item counts as done only at 100 percent or more, and each such item adds one meds
		// unit.
		for (int count = 0; count < mMedsList.Count(); count++) {
			MedicationSummaryModel medSummaryModel = (MedicationSummaryModel)mMedsList.GetItem(count);
			if(medSummaryModel.mPercentage < 100 ) {
				mIsMedsChallengeCompleted = false;
			}else {
				medsCompletedCount++;
			}
		}

		 // Exercise
		 if(platformFactory.GetApplicationType() == 1 ||
		 		platformFactory.GetApplicationType() == 3 ||
				platformFactory.GetApplicationType() == 7){
			 // Types 1, 3 and 7 get exactly seven weekday models when the goal is positive, and
			 // none when it is zero. Completed days are capped at the goal: exercise on 5 of the 7
			 // days with a goal of 3 counts 3. The flag is still false if any of the seven days
			 // lacks exercise.
			 mIsExerciseChallengeCompleted = true;
			 for(int i = 0; challengeDto.ExerciseChallenge > 0 && i < 7; i++ ){
				 ExerciseChallengeModel exerciseChallengeModel = new ExerciseChallengeModel();

				 int dayOfWeek = getDayOfWeekAfterStart(i);
				 exerciseChallengeModel.dayOfWeek = getDisplayDayOfWeek(dayOfWeek);
				 IWDObjectList listForDayOfWeek = exerciseByDayOfWeek.GetItem(dayOfWeek);

				 if(listForDayOfWeek != null && listForDayOfWeek.Count() > 0) {
					 exerciseChallengeModel.isCompleted = true;
					 int totalChallenges = mWeeklyChallengeLookUpDTO.Challenge.Challenge.ExerciseChallenge;
					 if(totalChallenges > 0 && exerciseCompletedCount < totalChallenges){
						 exerciseCompletedCount++;
					 }
				 }else {
					 exerciseChallengeModel.isCompleted = false;
					 mIsExerciseChallengeCompleted = false;
				 }
				 mExerciseObjectList.AddItem(exerciseChallengeModel);

			 }
		 }else {
			 // Other types get one flag per goal day, with the first exerciseCompletedCount set to
			 // true. Example: goal 4 with exercise on 2 distinct dates gives true, true, false,
			 // false. Here exerciseCompletedCount is the raw distinct-date count from
			 // countExerciseDays and is not capped at the goal.
			 mIsExerciseChallengeCompleted = true;
			 for (int count = 0; count < challengeDto.ExerciseChallenge; count++) {
				 if (count < exerciseCompletedCount) {
					 mExerciseList.AddItem(true);
				 } else {
					 mExerciseList.AddItem(false);
					 mIsExerciseChallengeCompleted = false;
				 }
			 }
		 }
		 
		// Sleep
		 if(platformFactory.GetApplicationType() == 1 ||
				 platformFactory.GetApplicationType() == 3 ||
				 platformFactory.GetApplicationType() == 7){
			 // Sleep for types 1, 3 and 7 follows the exercise rules: seven weekday models, with
			 // completed days capped at the sleep goal.
			 mIsSleepChallengeCompleted = true;
			 for(int i = 0; challengeDto.SleepChallenge > 0 && i < 7; i++ ){
				 SleepChallengeModel sleepChallengeModel = new SleepChallengeModel();
				 int dayOfWeek = getDayOfWeekAfterStart(i);
				 sleepChallengeModel.dayOfWeek = getDisplayDayOfWeek(dayOfWeek);
				 IWDObjectList listForDayOfWeek = sleepByDayOfWeek.GetItem(dayOfWeek);

				 if(listForDayOfWeek != null && listForDayOfWeek.Count() > 0) {
					 sleepChallengeModel.isCompleted = true;
					 int totalChallenges = mWeeklyChallengeLookUpDTO.Challenge.Challenge.SleepChallenge;
					 if(totalChallenges > 0 && sleepCompletedCount < totalChallenges){
						 sleepCompletedCount++;
					 }
				 }else {
					 sleepChallengeModel.isCompleted = false;
					 mIsSleepChallengeCompleted = false;
				 }
				 mSleepObjectList.AddItem(sleepChallengeModel);

			 }
		 }else{
			 // For other types, a flag list as long as the goal, with its true prefix taken from
			 // the distinct-date count of countSleepDays.
			 mIsSleepChallengeCompleted = true;
			 for (int count = 0; count < challengeDto.SleepChallenge; count++) {
				 if (count < sleepCompletedCount) {
					 mSleepList.AddItem(true);
				 } else {
					 mSleepList.AddItem(false);
					 mIsSleepChallengeCompleted = false;
				 }
			 }
		 }
	 }

	/**
	 * Counts the distinct local calendar dates that have at least one exercise entry in the
	 * challenge range, so two workouts on one date count once.
	 */
	private void countExerciseDays()
	{
		IWDObjectList entries = getExerciseEntriesInRange();
		ILongWDObjectListDictionary grouped = groupExerciseByDateForCount(entries);
		ILongList days = grouped.GetKeys();
		exerciseCompletedCount= days.Count();

	}

	/**
	 * Groups in-range exercise by weekday for the per-day models built in buildChallengeProgress.
	 */
	private void buildExerciseMaps()
	{
		IWDObjectList exerciseEntries = getExerciseEntriesInRange();
		exerciseByDayOfWeek = groupExerciseByDayOfWeek(exerciseEntries);
		groupExerciseByDate(exerciseEntries);

	}

	/**
	 * Works like countExerciseDays for sleep, and also keeps sleepEntries for hasSleepEndingNear.
	 * A sleep is dated by its observation time, not by its end time.
	 */
	private void countSleepDays()
	{
		sleepEntries = getSleepEntriesInRange();

		ILongWDObjectListDictionary grouped = groupSleepByDateForCount(sleepEntries);
		ILongList days = grouped.GetKeys();
		sleepCompletedCount = days.Count();

	}

	/**
	 * Keeps sleepEntries for hasSleepEndingNear and groups them by weekday for the per-day sleep
	 * models.
	 */
	private void buildSleepMaps()
	{
		sleepEntries = getSleepEntriesInRange();

		sleepByDayOfWeek = groupSleepByDayOfWeek(sleepEntries);

		groupSleepByDate(sleepEntries);
	}

	 /**
	  * Finds the meal schedule row for the reading a goal still needs. Any-BG kinds take the first
	  * meal not yet done by an any-BG goal: no meal done gives BEFORE_BREAKFAST, breakfast done
	  * gives BEFORE_LUNCH, breakfast and lunch done give BEFORE_DINNER, and all three done keep
	  * the pseudo type itself. Fasting uses the BEFORE_BREAKFAST row. Returns null when no row has
	  * the chosen reading type.
	  */
	 private MealScheduleLookUpDTO getMealSchedule(BgChallengeModel challenge) {
		int reading = challenge.activityTypeId;
		if(challenge.activityTypeId == ACTIVITY_ANY_BG || challenge.activityTypeId == ACTIVITY_ANY_PRE_MEAL_BG || challenge.activityTypeId == ACTIVITY_ANY_POST_MEAL_BG || challenge.activityTypeId == ACTIVITY_ANY_BG_PAIR) {
			reading = mIsBreakfastCompletedForAnyBg ? ( !mIsLunchCompletedForAnyBg ? READING_TYPE_BEFORE_LUNCH : !mIsDinnerCompletedForAnyBg ? READING_TYPE_BEFORE_DINNER : reading) : READING_TYPE_BEFORE_BREAKFAST;
		}else if(challenge.activityTypeId == READING_TYPE_FASTING){
			reading = READING_TYPE_BEFORE_BREAKFAST;
		}
		 // Reads the whole meal schedule again on every call and returns the first row whose
		 // ReadingTypeId matches.
		 IWDObjectList mealList = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getMealScheduleListLookUpDAO()
				 .Read(null, false);
		 for (int count = 0; count < mealList.Count(); count++) {
			 MealScheduleLookUpDTO mealScheduleLookUpDTO = (MealScheduleLookUpDTO) mealList.GetItem(count);
			 if(mealScheduleLookUpDTO.ReadingTypeId == reading) {
				 return mealScheduleLookUpDTO;
			 }
		 }
		 return null;
	 }

	 /**
	  * Returns true, with mReminderUnixTimeStampInMillis, mBgChallengeForReminder and
	  * mIsReminderForPairCompletion set, when it finds a future reminder inside the challenge.
	  * Three searches run in order: finishing a pair whose first reading was just taken, then
	  * goals with no reading, then goals with only a first reading. It reads the statuses that the
	  * constructor's assignment passes left in mBgList.
	  */
	 public boolean IsReminderAvailable() {

		 // Pending completion of a pair whose first reading is recorded
		 IDateTime nowDateTime = platformFactory.CreateDateTime();
		 long nowMillis = nowDateTime.GetTimeInMilliseconds();
		 // A time left from an earlier call must not make a met goal the reminder's target
		 mReminderUnixTimeStampInMillis = 0;

		 // Phase one: a started pair counts only while now is before its first reading plus
		 // REMINDER_DELAY_MS. Example: a pre-lunch reading at 12:00 with now at 13:00 gives a
		 // 13:30 reminder and returns true. At 13:45 the 13:30 time has passed but the window runs
		 // to 14:30, so the method returns false without trying the other goals.
		 for (int i = 0; i < mBgList.Count(); i++) {
			 BgChallengeModel bgBedtimePair = (BgChallengeModel) mBgList.GetItem(i);
			 int status = bgBedtimePair.completedStatus;
			 if (status == STATUS_PARTIAL ||
			 status == STATUS_PARTIAL_WITH_MEAL) {
				 // The first reading's time as device-local wall time, using the same conversion
				 // as the range filters, so it can be compared with nowMillis.
				 long bedtimePairObTimeMillis = toLocalDateTime(bgBedtimePair.taggedBgPairModel.preBgEntry.ObservationDateTime).GetTimeInMilliseconds();
				 // Pair reminders are considered only within 2 hours 30 minutes after the first reading
				 long bedtimePairReminderTimeMillis = bedtimePairObTimeMillis + REMINDER_DELAY_MS;
				 if (bedtimePairReminderTimeMillis > nowMillis) {
				 // A bedtime pair gets its reminder 9 hours later, inside the morning window. A
				 // meal pair gets it 1.5 hours later, at the start of the post-meal window.
				 if(bgBedtimePair.activityTypeId == READING_TYPE_BEDTIME) {
					 mReminderUnixTimeStampInMillis = toLocalDateTime(bgBedtimePair.taggedBgPairModel.preBgEntry.ObservationDateTime).GetTimeInMilliseconds() + BEDTIME_REMINDER_OFFSET_MS;
				 } else {
					 mReminderUnixTimeStampInMillis = toLocalDateTime(bgBedtimePair.taggedBgPairModel.preBgEntry.ObservationDateTime).GetTimeInMilliseconds() + PAIR_REMINDER_OFFSET_MS;
				 }
				 mIsReminderForPairCompletion = true;
					 // A reminder after the exclusive challenge end gives no reminder at all, and
					 // later goals are not tried.
					 if(mReminderUnixTimeStampInMillis > mEndDateTime.GetTimeInMilliseconds())
						 return false;
					 else if(mReminderUnixTimeStampInMillis > nowMillis) {
						 mBgChallengeForReminder = bgBedtimePair;
						 return true;
					 } else if(bedtimePairReminderTimeMillis > nowMillis) {
							return false;
						}
				 }
			 }
		 }

		 // Challenges without any reading
		 // Base time (anchor)
		 long lastPairCompletedTimeMillis = getLastCompletedBgTime();
		 IDateTime pairCompletedDateTime = platformFactory.CreateDateTime(lastPairCompletedTimeMillis);
		 if(lastPairCompletedTimeMillis == 0){
			 // No completed BG reading yet
			  pairCompletedDateTime = platformFactory.CreateDateTime();
		 }
		 for (int i = 0; i < mBgList.Count(); i++) {
			 BgChallengeModel challenge = (BgChallengeModel) mBgList.GetItem(i);
			 if (challenge.completedStatus == STATUS_NOT_STARTED) {
				 // The reminder falls on the day after the anchor, at the meal schedule's
				 // LowerLimit added as minutes past midnight. Example: an anchor of Tuesday 19:00
				 // and a LowerLimit of 420 give Wednesday 07:00. If now is Thursday 09:00, the
				 // loop moves to Thursday 07:00 and then to Friday 07:00.
				 ICalendarAdapter calendarAdapter = platformFactory.CreateCalendarAdapter(pairCompletedDateTime, null, 0);
				 IDateTime dayPairCompletedDateTime = calendarAdapter.GetDateWithOutTime();
				 calendarAdapter.SetDateTime(dayPairCompletedDateTime);

				 // Start from PairCompletedDay + 1 day
				 calendarAdapter.AddDaysOfMonth(1);
				 MealScheduleLookUpDTO mealScheduleLookUpDTO = getMealSchedule(challenge);
				 calendarAdapter.AddHoursAndMinsOfDay(0, mealScheduleLookUpDTO.LowerLimit);
				 mReminderUnixTimeStampInMillis = calendarAdapter.GetDateTime().GetTimeInMilliseconds();
				 // Steps whole days, so the reminder keeps its time of day while moving to the
				 // first occurrence that is not before now.
				 while (mReminderUnixTimeStampInMillis < nowMillis) {
					calendarAdapter.AddDaysOfMonth(1);
					mReminderUnixTimeStampInMillis = calendarAdapter.GetDateTime().GetTimeInMilliseconds();
				 }
				 // A goal with no reading needs a fresh reading, not the second half of a pair.
				 mIsReminderForPairCompletion = false;
		 }
			 mBgChallengeForReminder = challenge;
			 if(mReminderUnixTimeStampInMillis > mEndDateTime.GetTimeInMilliseconds())
				 return false;
			 else if(mReminderUnixTimeStampInMillis > nowMillis) {
				 return true;
			 }
		 }

		 // Challenges with only a partial reading
		 for (int i = 0; i < mBgList.Count(); i++) {
			 // Phase three uses the same anchor and daily roll-forward for goals that have only
			 // their first reading. Any goal reaching this point is already outside the same-day
			 // pair window of phase one, so it gets a next-day reminder instead.
			 BgChallengeModel challenge = (BgChallengeModel) mBgList.GetItem(i);
			 int status = challenge.completedStatus;
			 if (status == STATUS_PARTIAL ||
					 status == STATUS_PARTIAL_WITH_MEAL) {
				 ICalendarAdapter calendarAdapter = platformFactory.CreateCalendarAdapter(pairCompletedDateTime, null, 0);
				 IDateTime dayPairCompletedDateTime = calendarAdapter.GetDateWithOutTime();
				 calendarAdapter.SetDateTime(dayPairCompletedDateTime);

				 // Start from PairCompletedDay + 1 day
				 calendarAdapter.AddDaysOfMonth(1);
				 MealScheduleLookUpDTO mealScheduleLookUpDTO = getMealSchedule(challenge);
				 calendarAdapter.AddHoursAndMinsOfDay(0, mealScheduleLookUpDTO.LowerLimit);
				 mReminderUnixTimeStampInMillis = calendarAdapter.GetDateTime().GetTimeInMilliseconds();
				 while (mReminderUnixTimeStampInMillis < nowMillis) {
					 calendarAdapter.AddDaysOfMonth(1);
					 mReminderUnixTimeStampInMillis = calendarAdapter.GetDateTime().GetTimeInMilliseconds();
				 }
				 mIsReminderForPairCompletion = false;
			 }
			 mBgChallengeForReminder = challenge;
			 if(mReminderUnixTimeStampInMillis > mEndDateTime.GetTimeInMilliseconds())
				 return false;
			 else if(mReminderUnixTimeStampInMillis > nowMillis) {
				 return true;
			 }
		 }

		 return false;
	 }

	 /**
	  * The latest observation among COMPLETED goals: the post reading for paired goals, the single
	  * reading otherwise. Returns 0 when no goal is completed, and IsReminderAvailable treats 0 as
	  * having no anchor.
	  */
	 private long getLastCompletedBgTime() {
		 long lastCompletedTime = 0;
		 for (int count = 0; count < mBgList.Count(); count++) {
			 BgChallengeModel bgChallenge = (BgChallengeModel) mBgList.GetItem(count);
			 if(bgChallenge.completedStatus == STATUS_COMPLETED){
				 long postPairObTimeMillis = 0;
				 if (bgChallenge.isPaired) {
					 postPairObTimeMillis = toLocalDateTime(bgChallenge.taggedBgPairModel.postBgEntry.ObservationDateTime).GetTimeInMilliseconds();

				 } else {
					 postPairObTimeMillis = toLocalDateTime(bgChallenge.taggedBgPairModel.preBgEntry.ObservationDateTime).GetTimeInMilliseconds();
				 }
				 if(postPairObTimeMillis > lastCompletedTime){
					 lastCompletedTime = postPairObTimeMillis;
				 }
			 }
		 }
		 return lastCompletedTime;
	 }

	 /**
	  * The percentage is completed units times 100 divided by goal units, floored. Goal units are
	  * the carbs, exercise, meds and sleep goals plus one per BG model. Example: goals of 3, 3, 7
	  * and 3 with 4 BG models make 20 units; with 2, 3, 5, 1 and 2 completed, that is 13 * 100 /
	  * 20 = 65.
	  */
	 private void computeCompletionPercentage(ChallengeDTO challengeDto) {
		 PatientLookUpDTO patient = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory()
				 .GetDiabetesQueryEnricher().GetPatient();
		 // Medication days are not counted without a prescription for MR segment 3
		 int medChallengeDays = !mIsPrescriptionAvailable && patient.MRSegment == 3 ? 0 : challengeDto.MedChallenge;
		 
		 // mBgList.Count() stands for the BG goal, so each expanded model counts as one unit.
		 int challengeDays = challengeDto.CarbChallenge + challengeDto.ExerciseChallenge + medChallengeDays +
			  challengeDto.SleepChallenge + mBgList.Count();

		 // Bg Challenge
		 int bgChallengeCompletedDays = bgCompletedCount;
		 
		// Carbs
		 int carbsCompletedDays = carbsCompletedCount;
		 
		// Medications
		 int medCompletedDays = medsCompletedCount;

		// Sleep
		 int sleepCompletedDays = sleepCompletedCount;
		// Exercise
		 int exerciseCompletedDays = exerciseCompletedCount;

		 int completedDays = sleepCompletedDays + exerciseCompletedDays + carbsCompletedDays + 
				 medCompletedDays + bgChallengeCompletedDays;
		 // When every goal is zero and mBgList is empty, the percentage is 0.
		 mWeeklyChallengeCompletionPercentage = challengeDays > 0 ? (completedDays * 100) / challengeDays : 0;
		 // Each per-goal flag compares a counter with its raw goal. The meds flag uses
		 // MedChallenge even when medChallengeDays is 0, and the BG flag compares with the number
		 // of BG models.
		 mIsCarbChallengeCompletedForThisWeek = carbsCompletedDays >= challengeDto.CarbChallenge;
		 mIsSleepChallengeCompletedForThisWeek = sleepCompletedDays >= challengeDto.SleepChallenge;
		 mIsMedChallengeCompletedForThisWeek = medCompletedDays >= challengeDto.MedChallenge;
		 mIsExerciseChallengeCompletedForThisWeek = exerciseCompletedDays >= challengeDto.ExerciseChallenge;
		 mIsBGChallengeCompletedForThisWeek = bgChallengeCompletedDays >= mBgList.Count();
	 }

	 /**
	  * Maps a Calendar weekday constant, SUNDAY to SATURDAY, to its graph label from resources;
	  * any other value gives null. It is static and fetches the resource provider on each call.
	  */
	 public static String getDisplayDayOfWeek(int weekDay) {
		 IResourceProvider resourceProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider();
		 switch(weekDay) {
		 case Calendar.SUNDAY: 
			 return resourceProvider.GetString("LBL_SUNDAY_FOR_GRAPH");
			 
		 case Calendar.MONDAY: 
			 return resourceProvider.GetString("LBL_MONDAY_FOR_GRAPH");
			 
		 case Calendar.TUESDAY: 
			 return resourceProvider.GetString("LBL_TUESDAY_FOR_GRAPH");
			 
		 case Calendar.WEDNESDAY: 
			 return resourceProvider.GetString("LBL_WEDNESDAY_FOR_GRAPH");
			 
		 case Calendar.THURSDAY: 
			 return resourceProvider.GetString("LBL_THURSDAY_FOR_GRAPH");
			 
		 case Calendar.FRIDAY: 
			 return resourceProvider.GetString("LBL_FRIDAY_FOR_GRAPH");
			 
		 case Calendar.SATURDAY: 
			 return resourceProvider.GetString("LBL_SATURDAY_FOR_GRAPH");
			 
		 }
		 return null;
	 }

	 /**
	  * Returns the calendar weekday of start + i days.
	  * Example: a Wednesday start with i = 2 gives Calendar.FRIDAY.
	  */
	 private int getDayOfWeekAfterStart(int i) {
		// Works on a new adapter each time, so mStartDateTime itself is never moved.
		ICalendarAdapter floatingCal = platformFactory.CreateCalendarAdapter(mStartDateTime, null, 0);
		floatingCal.AddDaysOfMonth(i);
		int actualDayOfWeek = floatingCal.GetDayOfWeek();
		return actualDayOfWeek;
	}

	 /**
	  * Re-expresses a stored instant so that, read in the device's zone, it shows the wall-clock
	  * time it had where it was recorded: add the entry's offset, then subtract the device's
	  * offset. Example, with both offsets positive east of UTC: 08:00 recorded at +330 minutes is
	  * 02:30 UTC; adding 330 and subtracting a device offset of 60 gives 07:00 UTC, which the
	  * device shows as 08:00.
	  */
	 private IDateTime createLocalDateTime(long unixTimeStampInMillis, int timeZoneOffsetInMins) {
		 IDateTime nowDateTime = platformFactory.CreateDateTime();
		 ICalendarAdapter calendarAdapter = platformFactory.CreateCalendarAdapter(nowDateTime, null, 0);
		 // The device offset is the one in force now, read from a calendar on the current time,
		 // and the same offset is applied to every entry whatever its date.
		 int timeZoneOffset = calendarAdapter.GetTimeZoneOffsetInMins() * 60 * 1000;
		 long finalTime = unixTimeStampInMillis + (timeZoneOffsetInMins * 60 * 1000) - timeZoneOffset;
		 return platformFactory.CreateDateTime(finalTime);
	 }

	 private IDateTime toLocalDateTime(DateTimeInfoDTO dateTimeInfoDTO){
		 return createLocalDateTime(dateTimeInfoDTO.UnixTimeStampInMillis,dateTimeInfoDTO.TimeZoneOffsetInMins);
	 }

	 /**
	  * Sorts in place by ascending local observation time. For each position i it swaps in any
	  * later entry that is earlier, so position i ends up holding the minimum of the rest. This
	  * takes O(n squared) comparisons and converts times again on each one.
	  */
	 private void sortBgEntriesByTime(IWDObjectList entries) {
		 for (int i = 0; i < entries.Count(); i++) {
			 BgEntryDTO bg1 = (BgEntryDTO) entries.GetItem(i);
			 long time1 = toLocalDateTime(bg1.ObservationDateTime).GetTimeInMilliseconds();

			 for (int j = i + 1; j < entries.Count(); j++) {
				 BgEntryDTO bg2 = (BgEntryDTO) entries.GetItem(j);
				 long time2 = toLocalDateTime(bg2.ObservationDateTime).GetTimeInMilliseconds();

				 if (time1 > time2) {
					 entries.ReplaceItemAtIndex(bg2, i);
					 entries.ReplaceItemAtIndex(bg1, j);
					 // keep comparing against the entry now at position i
					 bg1 = bg2;
					 time1 = time2;
				 }
			 }
		 }
	 }

	 /**
	  * Classifies one day's time-sorted readings into the bucket lists. Each slot (breakfast,
	  * lunch, dinner, night) is classified at most once per call, by its first reading in time
	  * order, and later readings of that slot are skipped. Partners are searched across
	  * allBgEntries, the whole range, so a bedtime reading can pair with the next morning's
	  * reading. dayCarbsEntries may be null.
	  */
	 private void pairBgEntries(IWDObjectList dayBgEntries,
			 			IWDObjectList allBgEntries,
			 			IWDObjectList dayCarbsEntries) {
		 // The post-entry ids and bedtimePairedEntryId remember partners that are already used.
		 // They are local, so they only exclude readings that come later in the same day's list.
		 boolean isBreakfastPaired = false;
		 String bedtimePairedEntryId = null;
		 boolean isLunchPaired = false;
		 String breakfastPostEntryId = null;
		 boolean isDinnerPaired = false;
		 String lunchPostEntryId = null;
		 boolean isNightPaired = false;
		 String dinnerPostEntryId = null;
		 for (int bgIndex = 0; bgIndex < dayBgEntries.Count(); bgIndex++) {

			 BgEntryDTO bg = (BgEntryDTO) dayBgEntries.GetItem(bgIndex);
			 // A meal counts when that day's carbs include an entry with the same activity type as
			 // the reading, or the before-breakfast type for a fasting reading.
			 boolean hasMeal = hasActivityInList(dayCarbsEntries, bg.ActivityTypeId);
			 int postReadingType = getPostReadingType(bg.ActivityTypeId);

			 long lowerDiff;
			 long upperDiff;

			 // Only a BEDTIME reading, whose partner type is FASTING, gets the 6-to-12-hour
			 // window. Every other type, fasting included, gets 1.5 to 2.5 hours. Example: a
			 // before-lunch reading at 12:00 accepts an after-lunch reading from 13:30 to 14:30.
			 // The bounds are computed for every type but only the pairing cases read them.
			 if (postReadingType != READING_TYPE_FASTING) {
				 lowerDiff = PAIR_REMINDER_OFFSET_MS;
				 upperDiff = REMINDER_DELAY_MS;
			 } else {
				 lowerDiff = MIN_MILLISECONDS_DIFFERENCE_BETWEEN_BEDTIME_AND_FASTING;
				 upperDiff = MAX_MILLISECONDS_DIFFERENCE_BETWEEN_BEDTIME_AND_FASTING;
			 }
			 IDateTime bgTime = toLocalDateTime(bg.ObservationDateTime);
			 long bgTimeMillis = bgTime.GetTimeInMilliseconds();

			 long lower = bgTimeMillis + lowerDiff;
			 long upper = bgTimeMillis + upperDiff;
			 IStringService service = platformFactory.CreateStringService();

			 switch (bg.ActivityTypeId) {
				 // A fasting reading opens the breakfast slot just as a before-breakfast one does,
				 // and pairs with an after-breakfast reading inside the window. It is skipped when
				 // the slot is taken, or when it is the morning partner that a bedtime reading
				 // earlier this day already claimed.
				 case READING_TYPE_FASTING: {
					 if (isBreakfastPaired || service.IsEqual(bg.EntryId, bedtimePairedEntryId)) {
						 continue;
					 }
					 for (int sIndex = 0; sIndex < allBgEntries.Count(); sIndex++) {
						 BgEntryDTO postBg = (BgEntryDTO) allBgEntries.GetItem(sIndex);
						 IDateTime postTime = toLocalDateTime(postBg.ObservationDateTime);
						 // Takes the first matching after-breakfast reading in allBgEntries order,
						 // which is query order and not time order.
						 if(postTime.GetTimeInMilliseconds() >= lower && postTime.GetTimeInMilliseconds() <= upper
								 && postBg.ActivityTypeId == READING_TYPE_AFTER_BREAKFAST) {
							 WeeklyChallengeBgPairModel taggedBgPair = new WeeklyChallengeBgPairModel(bg, postBg);
							 // For a pair, sleep is tested at the post reading's time; the
							 // single-reading buckets below test it at the reading's own time.
							 if(hasMeal){
								 if(hasSleepEndingNear(postTime.GetTimeInMilliseconds())){
									 breakfastPairsMealSleep.AddItem(taggedBgPair);
								 }else{
									 breakfastPairsMeal.AddItem(taggedBgPair);
								 }
							 }else if(hasSleepEndingNear(postTime.GetTimeInMilliseconds())){
								 breakfastPairsSleep.AddItem(taggedBgPair);
							 }else{
								 breakfastPairs.AddItem(taggedBgPair);
							 }
							 // The AFTER_BREAKFAST case also checks this id, on top of the slot
							 // flag, before keeping a reading as a lone post-meal one.
							 breakfastPostEntryId = postBg.EntryId;
							 isBreakfastPaired = true;
							 break;
						 }
					 }
					 if(!isBreakfastPaired) {
						 WeeklyChallengeBgPairModel taggedBgPair = new WeeklyChallengeBgPairModel(bg, null);
						 if(hasSleepEndingNear(bgTime.GetTimeInMilliseconds())){
							 if(hasMeal){
								 fastingMealSleep.AddItem(taggedBgPair);
							 }else{
								 fastingSleep.AddItem(taggedBgPair);
							 }
						 }else if(hasMeal){
							 fastingMeal.AddItem(taggedBgPair);
						 }else{
							 fastingOnly.AddItem(taggedBgPair);
						 }
					 }
					 // Set even when no partner was found, so only the first breakfast-slot
					 // reading of the day is classified.
					 isBreakfastPaired = true;
					 break;
				 }

				 // Handled like fasting, except that unmatched readings go to the pre-breakfast
				 // single buckets.
				 case READING_TYPE_BEFORE_BREAKFAST: {
					 if (isBreakfastPaired || service.IsEqual(bg.EntryId, bedtimePairedEntryId)) {
						 continue;
					 }
					 for (int sIndex = 0; sIndex < allBgEntries.Count(); sIndex++) {
						 BgEntryDTO postBg = (BgEntryDTO) allBgEntries.GetItem(sIndex);
						 IDateTime postTime = toLocalDateTime(postBg.ObservationDateTime);
						 if(postTime.GetTimeInMilliseconds() >= lower && postTime.GetTimeInMilliseconds() <= upper
								 && postBg.ActivityTypeId == READING_TYPE_AFTER_BREAKFAST) {
							 WeeklyChallengeBgPairModel taggedBgPair = new WeeklyChallengeBgPairModel(bg, postBg);
							 if(hasMeal){
								 if(hasSleepEndingNear(postTime.GetTimeInMilliseconds())){
									 breakfastPairsMealSleep.AddItem(taggedBgPair);
								 }else{
									 breakfastPairsMeal.AddItem(taggedBgPair);
								 }
							 }else if(hasSleepEndingNear(postTime.GetTimeInMilliseconds())){
								 breakfastPairsSleep.AddItem(taggedBgPair);
							 }else{
								 breakfastPairs.AddItem(taggedBgPair);
							 }
							 breakfastPostEntryId = postBg.EntryId;
							 isBreakfastPaired = true;
							 break;
						 }
					 }
					 if(!isBreakfastPaired) {
						 WeeklyChallengeBgPairModel taggedBgPair = new WeeklyChallengeBgPairModel(bg, null);
						 if(hasMeal){
							 if(hasSleepEndingNear(bgTime.GetTimeInMilliseconds())){
								 preBreakfastMealSleep.AddItem(taggedBgPair);
							 }else{
								 preBreakfastMeal.AddItem(taggedBgPair);
							 }
						 }else if(hasSleepEndingNear(bgTime.GetTimeInMilliseconds())){
							 preBreakfastSleep.AddItem(taggedBgPair);
						 }else{
							 preBreakfastOnly.AddItem(taggedBgPair);
						 }
					 }
					 isBreakfastPaired = true;
					 break;
				 }

				 // A lone after-breakfast reading is kept only when it is the day's first
				 // breakfast-slot reading. One that follows a fasting or pre-breakfast reading is
				 // skipped because the slot is already taken.
				 case READING_TYPE_AFTER_BREAKFAST: {
					 if (isBreakfastPaired || service.IsEqual(bg.EntryId, breakfastPostEntryId)) {
						 continue;
					 }
					 WeeklyChallengeBgPairModel taggedBgPair = new WeeklyChallengeBgPairModel(bg, null);
					 postBreakfastOnly.AddItem(taggedBgPair);
					 isBreakfastPaired = true;
					 break;
				 }

				 // Lunch pairs ignore sleep; only the meal decides between the meal and plain
				 // buckets. Candidates outside the window or of another type are passed over with
				 // continue.
				 case READING_TYPE_BEFORE_LUNCH: {
					 if (isLunchPaired) {
						 continue;
					 }
					 for (int sIndex = 0; sIndex < allBgEntries.Count(); sIndex++) {
						 BgEntryDTO postBg = (BgEntryDTO) allBgEntries.GetItem(sIndex);
						 IDateTime postTime = toLocalDateTime(postBg.ObservationDateTime);

						 if(postTime.GetTimeInMilliseconds() < lower || postTime.GetTimeInMilliseconds() > upper
								 || postBg.ActivityTypeId != postReadingType){
							 continue;
						 }

						 WeeklyChallengeBgPairModel taggedBgPair = new WeeklyChallengeBgPairModel(bg, postBg);
						 if(hasMeal){
							 lunchPairsMeal.AddItem(taggedBgPair);
						 }else{
							 lunchPairs.AddItem(taggedBgPair);
						 }
						 lunchPostEntryId = postBg.EntryId;
						 isLunchPaired = true;
						 break;
					 }
					 if (!isLunchPaired) {
						 WeeklyChallengeBgPairModel taggedBgPair = new WeeklyChallengeBgPairModel(bg, null);
						 if(hasMeal){
							 preLunchMeal.AddItem(taggedBgPair);
						 }else{
							 preLunchOnly.AddItem(taggedBgPair);
						 }
					 }
					 isLunchPaired = true;
					 break;
				 }

				 case READING_TYPE_AFTER_LUNCH: {
					 if (isLunchPaired || service.IsEqual(bg.EntryId, lunchPostEntryId)) {
						 continue;
					 }
					 WeeklyChallengeBgPairModel taggedBgPair = new WeeklyChallengeBgPairModel(bg, null);
					 postLunchOnly.AddItem(taggedBgPair);
					 isLunchPaired = true;
					 break;
				 }

				 // Dinner mirrors lunch, using the dinner buckets and the after-dinner partner
				 // type.
				 case READING_TYPE_BEFORE_DINNER: {
					 if (isDinnerPaired) {
						 continue;
					 }
					 for (int sIndex = 0; sIndex < allBgEntries.Count(); sIndex++) {
						 BgEntryDTO postBg = (BgEntryDTO) allBgEntries.GetItem(sIndex);
						 IDateTime postTime = toLocalDateTime(postBg.ObservationDateTime);

						 if(postTime.GetTimeInMilliseconds() < lower || postTime.GetTimeInMilliseconds() > upper
								 || postBg.ActivityTypeId != postReadingType){
							 continue;
						 }
						 WeeklyChallengeBgPairModel taggedBgPair = new WeeklyChallengeBgPairModel(bg, postBg);
						 if(hasMeal){
							 dinnerPairsMeal.AddItem(taggedBgPair);
						 }else{
							 dinnerPairs.AddItem(taggedBgPair);
						 }
						 dinnerPostEntryId = postBg.EntryId;
						 isDinnerPaired = true;
						 break;
					 }
					 if (!isDinnerPaired) {
						 WeeklyChallengeBgPairModel taggedBgPair = new WeeklyChallengeBgPairModel(bg, null);
						 if(hasMeal){
							 preDinnerMeal.AddItem(taggedBgPair);
						 }else{
							 preDinnerOnly.AddItem(taggedBgPair);
						 }
					 }
					 isDinnerPaired = true;
					 break;
				 }

				 // After-dinner readings follow the same rule as after-breakfast ones: they are
				 // kept only as the first dinner-slot reading of the day.
				 case READING_TYPE_AFTER_DINNER: {
					 if (isDinnerPaired || service.IsEqual(bg.EntryId, dinnerPostEntryId)) {
						 continue;
					 }
					 WeeklyChallengeBgPairModel taggedBgPair = new WeeklyChallengeBgPairModel(bg, null);
					 postDinnerOnly.AddItem(taggedBgPair);
					 isDinnerPaired = true;
					 break;
				 }

				 // A bedtime reading pairs with the first fasting or before-breakfast reading 6 to
				 // 12 hours later, found anywhere in the range. Example: bedtime at 22:00 accepts
				 // 04:00 to 10:00 the next morning. Sleep is tested at the morning reading's time,
				 // and the meal test looks for carbs tagged with the bedtime type on the bedtime
				 // reading's date.
				 case READING_TYPE_BEDTIME: {
					 if (isNightPaired) {
						 continue;
					 }

					 for (int nextIndex = 0; nextIndex < allBgEntries.Count(); nextIndex++) {
						 BgEntryDTO nextBg = (BgEntryDTO) allBgEntries.GetItem(nextIndex);
						 IDateTime nextTime = toLocalDateTime(nextBg.ObservationDateTime);
						 if(nextTime.GetTimeInMilliseconds() >= lower && nextTime.GetTimeInMilliseconds() <= upper) {
							 if(nextBg.ActivityTypeId == READING_TYPE_FASTING || nextBg.ActivityTypeId == READING_TYPE_BEFORE_BREAKFAST){
								 WeeklyChallengeBgPairModel bedtimeBgPair = new WeeklyChallengeBgPairModel(bg, nextBg);
								 if(hasSleepEndingNear(nextTime.GetTimeInMilliseconds())){
									 if(hasMeal){
										 bedtimePairsMealSleep.AddItem(bedtimeBgPair);
									 }else{
										 bedtimePairsSleep.AddItem(bedtimeBgPair);
									 }
								 }else if(hasMeal) {
									 bedtimePairsMeal.AddItem(bedtimeBgPair);
								 }else{
									 bedtimePairs.AddItem(bedtimeBgPair);
								 }
								 // Remembered so that, if that morning reading comes later in this
								 // same day's list, the fasting and before-breakfast cases skip
								 // it.
								 bedtimePairedEntryId = nextBg.EntryId;
								 isNightPaired = true;
								 break;
							 }
						 }
					 }
					 if (!isNightPaired) {
						 WeeklyChallengeBgPairModel taggedBgPair = new WeeklyChallengeBgPairModel(bg, null);
						 bedtimeOnly.AddItem(taggedBgPair);
						 isNightPaired = true;
					 }
					 break;
				 }

				 default:
					 break;
			 }
		 }
	 }

	 /**
	  * True when any loaded sleep ended within BEDTIME_SEARCH_WINDOW_MS before the given time,
	  * both ends included. Example: for a 07:30 reading the window is 03:30 to 07:30, so a sleep
	  * ending at 06:00 counts and one ending at 03:00 does not. A null sleepEntries gives false.
	  */
	 private boolean hasSleepEndingNear(long bgTimeMillis) {
		 long fallbackStart = bgTimeMillis - BEDTIME_SEARCH_WINDOW_MS;

		 for (int sleepIndex = 0; sleepEntries != null && sleepIndex < sleepEntries.Count(); sleepIndex++) {
			 SleepDTO sleep = (SleepDTO) sleepEntries.GetItem(sleepIndex);
			 // The sleep end is converted with the offset stored on the sleep's observation time,
			 // just as the reading times are converted, so both are on the same device-local
			 // scale.
			 IDateTime sleepEnd = createLocalDateTime(sleep.EndDateTimeInMillis, sleep.ObservationDateTime.TimeZoneOffsetInMins);
			 long sleepEndTime = sleepEnd.GetTimeInMilliseconds();

			 if (sleepEndTime >= fallbackStart && sleepEndTime <= bgTimeMillis) {
				 return true;
			 }
		 }
		 return false;
	 }

	 /**
	  * True when any of the given entry ids is a reading tagged to a goal; an empty list gives
	  * false.
	  */
	 public boolean IsAnyBgEntryPartOfChallenge(IStringList bgEntries) {
		 for (int bgIndex = 0; bgIndex < bgEntries.Count(); bgIndex++) {
			 String entryId = bgEntries.GetItem(bgIndex);
			 if (containsBgEntry(entryId)) {
				 return true;
			 }
		 }
		 return false;
	 }

	 /**
	  * Which readings are checked depends on status. COMPLETED and REQUIREMENT_MISSING check the
	  * first reading and, for paired goals, the second as well. The partial statuses check only
	  * the first. NOT_STARTED goals are ignored.
	  */
	 private boolean containsBgEntry(String newEntryId) {
		 IStringService service = platformFactory.CreateStringService();
		 for (int challengeIndex = 0; challengeIndex < mBgList.Count(); challengeIndex++) {
			 BgChallengeModel challenge = (BgChallengeModel) mBgList.GetItem(challengeIndex);

			 switch (challenge.completedStatus) {
				 case STATUS_COMPLETED:
				 case STATUS_REQUIREMENT_MISSING:
					 if (challenge.isPaired) {
						 if (service.IsEqual(challenge.taggedBgPairModel.preBgEntry.EntryId, newEntryId) ||
								 service.IsEqual(challenge.taggedBgPairModel.postBgEntry.EntryId, newEntryId)) {
							 return true;
						 }
					 } else {
						 if (service.IsEqual(challenge.taggedBgPairModel.preBgEntry.EntryId, newEntryId)) {
							 return true;
						 }
					 }
					 break;

				 case STATUS_PARTIAL:
				 case STATUS_PARTIAL_WITH_MEAL:
					 if (service.IsEqual(challenge.taggedBgPairModel.preBgEntry.EntryId, newEntryId)) {
						 return true;
					 }
					 break;
			 }
		 }
		 return false;
	 }
	 /**
	  * Paired before-meal and bedtime goals get the pair label, and unpaired ones the
	  * single-reading label. Every other known type has one label, and unknown types give null.
	  */
	 private String getBgLabel(int readingType, boolean isPaired) {
		 switch (readingType) {
			 case READING_TYPE_FASTING:
				 return resourceProvider.GetString("LBL_RT_FASTING");

			 case READING_TYPE_AFTER_BREAKFAST:
				 return resourceProvider.GetString("LBL_RT_AFTER_BREAKFAST");

			 case READING_TYPE_AFTER_LUNCH:
				 return resourceProvider.GetString("LBL_RT_AFTER_LUNCH");

			 case READING_TYPE_AFTER_DINNER:
				 return resourceProvider.GetString("LBL_RT_AFTER_DINNER");

			 case READING_TYPE_BEFORE_BREAKFAST:
				 return isPaired ? resourceProvider.GetString("LBL_BREAKFAST") :
						 resourceProvider.GetString("LBL_RT_B4_BREAKFAST");

			 case READING_TYPE_BEFORE_LUNCH:
				 return isPaired ? resourceProvider.GetString("LBL_LUNCH") :
						 resourceProvider.GetString("LBL_RT_B4_LUNCH");

			 case READING_TYPE_BEFORE_DINNER:
				 return isPaired ? resourceProvider.GetString("LBL_DINNER") :
						 resourceProvider.GetString("LBL_RT_B4_DINNER");

			 case READING_TYPE_BEDTIME:
				 return isPaired ? resourceProvider.GetString("LBL_BEDTIME_FASTING_PAIR") :
						 resourceProvider.GetString("LBL_BEDTIME");
			 case ACTIVITY_ANY_BG_PAIR:
				 return resourceProvider.GetString("WeeklyChallenge_ANY_BG_PAIR");
			 case ACTIVITY_ANY_PRE_MEAL_BG:
				return resourceProvider.GetString("WeeklyChallenge_ANY_PRE_MEAL_BG");
			 case ACTIVITY_ANY_POST_MEAL_BG:
				 return resourceProvider.GetString("WeeklyChallenge_ANY_POST_MEAL_BG");
			 case ACTIVITY_ANY_BG:
				 return resourceProvider.GetString("WeeklyChallenge_ANY_BG");
		 }
		 return null;
	 }

	 /**
	  * A stable partition: paired DTOs come first, then unpaired ones, each group keeping its
	  * input order.
	  */
	 private IWDObjectList sortBgChallengesPairedFirst(IWDObjectList bgChallengeList) {
		 IWDObjectList sortedList = platformFactory.CreateWDObjectList();
		 IWDObjectList pairedList = platformFactory.CreateWDObjectList();
		 IWDObjectList unpairedList = platformFactory.CreateWDObjectList();

		 for (int challengeIndex = 0; challengeIndex < bgChallengeList.Count(); challengeIndex++) {
			 BGChallengeDTO bgChallengeDto = (BGChallengeDTO) bgChallengeList.GetItem(challengeIndex);
			 if (bgChallengeDto.IsPaired == 1) {
				 pairedList.AddItem(bgChallengeDto);
			 } else {
				 unpairedList.AddItem(bgChallengeDto);
			 }
		 }

		 for (int pairedIndex = 0; pairedIndex < pairedList.Count(); pairedIndex++) {
			 sortedList.AddItem(pairedList.GetItem(pairedIndex));
		 }
		 for (int unpairedIndex = 0; unpairedIndex < unpairedList.Count(); unpairedIndex++) {
			 sortedList.AddItem(unpairedList.GetItem(unpairedIndex));
		 }
		 return sortedList;
	 }

	 /**
	  * Groups carbs by the weekday of their local observation time. Weekdays without carbs have no
	  * key, and the carbs loop in buildChallengeProgress checks for that null.
	  */
	 private IIntWDObjectListDictionary groupCarbsByDayOfWeek(
			 IWDObjectList carbsList) {

		 IIntWDObjectListDictionary result =
				 platformFactory.CreateIntWDObjectListDictionary();

		 for (int i = 0; i < carbsList.Count(); i++) {
			 CarbsEntryDTO carb = (CarbsEntryDTO) carbsList.GetItem(i);
			 IDateTime carbsDateTime = toLocalDateTime(carb.ObservationDateTime);
			 int day = platformFactory.CreateCalendarAdapter(carbsDateTime, null, 0).GetDayOfWeek();

			 // GetItem yields null for a missing key, so a new list is created and stored on first
			 // use of each key.
			 IWDObjectList list = result.GetItem(day);
			 if (list == null) {
				 list = platformFactory.CreateWDObjectList();
				 result.AddItem(day, list);
			 }
			 list.AddItem(carb);
		 }
		 return result;
	 }

	 /**
	  * Keys are local midnight in milliseconds, the same key groupBgByDate uses, so
	  * pairBgEntriesByDay can fetch a day's carbs with a BG day key.
	  */
	 private ILongWDObjectListDictionary groupCarbsByDate(
			 IWDObjectList entries) {

		 ILongWDObjectListDictionary result = platformFactory.CreateLongWDObjectListDictionary();

		 for (int index = 0; index < entries.Count(); index++) {
			 CarbsEntryDTO entry = (CarbsEntryDTO) entries.GetItem(index);
			 IDateTime dateTime = toLocalDateTime(entry.ObservationDateTime);

			 long day = platformFactory.CreateCalendarAdapter(dateTime, null, 0).GetDateWithOutTime().GetTimeInMilliseconds();

			 IWDObjectList list = result.GetItem(day);
			 if (list == null) {
				 list = platformFactory.CreateWDObjectList();
				 result.AddItem(day, list);
			 }
			 list.AddItem(entry);
		 }
		 return result;
	 }

	 /**
	  * Groups exercise by the local midnight of each observation, the same way carbs and BG are
	  * grouped.
	  */
	 private ILongWDObjectListDictionary groupExerciseByDate(
			 IWDObjectList entries) {

		 ILongWDObjectListDictionary result = platformFactory.CreateLongWDObjectListDictionary();

		 for (int index = 0; index < entries.Count(); index++) {
			 ExerciseEntryDTO entry = (ExerciseEntryDTO) entries.GetItem(index);
			 IDateTime dateTime = toLocalDateTime(entry.ObservationDateTime);

			 long day = platformFactory.CreateCalendarAdapter(dateTime, null, 0).GetDateWithOutTime().GetTimeInMilliseconds();

			 IWDObjectList list = result.GetItem(day);
			 if (list == null) {
				 list = platformFactory.CreateWDObjectList();
				 result.AddItem(day, list);
			 }
			 list.AddItem(entry);
		 }
		 return result;
	 }

	 /**
	  * Groups sleep by the local midnight of its observation time, not of its end time.
	  */
	 private ILongWDObjectListDictionary groupSleepByDate(
			 IWDObjectList entries) {

		 ILongWDObjectListDictionary result = platformFactory.CreateLongWDObjectListDictionary();

		 for (int index = 0; index < entries.Count(); index++) {
			 SleepDTO entry = (SleepDTO) entries.GetItem(index);
			 IDateTime dateTime = toLocalDateTime(entry.ObservationDateTime);

			 long day = platformFactory.CreateCalendarAdapter(dateTime, null, 0).GetDateWithOutTime().GetTimeInMilliseconds();

			 IWDObjectList list = result.GetItem(day);
			 if (list == null) {
				 list = platformFactory.CreateWDObjectList();
				 result.AddItem(day, list);
			 }
			 list.AddItem(entry);
		 }
		 return result;
	 }

	/**
	 * Same grouping as groupSleepByDate; countSleepDays uses only its key count.
	 */
	private ILongWDObjectListDictionary groupSleepByDateForCount(
			IWDObjectList entries) {

		ILongWDObjectListDictionary result = platformFactory.CreateLongWDObjectListDictionary();

		for (int index = 0; index < entries.Count(); index++) {
			SleepDTO entry = (SleepDTO) entries.GetItem(index);
			IDateTime dateTime = toLocalDateTime(entry.ObservationDateTime);

			long day = platformFactory.CreateCalendarAdapter(dateTime, null, 0).GetDateWithOutTime().GetTimeInMilliseconds();

			IWDObjectList list = result.GetItem(day);
			if (list == null) {
				list = platformFactory.CreateWDObjectList();
				result.AddItem(day, list);
			}
			list.AddItem(entry);
		}
		return result;
	}

	 /**
	  * Same grouping as groupExerciseByDate; countExerciseDays uses only its key count, one per
	  * distinct date.
	  */
	 private ILongWDObjectListDictionary groupExerciseByDateForCount(
			 IWDObjectList entries) {

		 ILongWDObjectListDictionary result = platformFactory.CreateLongWDObjectListDictionary();

		 for (int index = 0; index < entries.Count(); index++) {
			 ExerciseEntryDTO entry = (ExerciseEntryDTO) entries.GetItem(index);
			 IDateTime dateTime = toLocalDateTime(entry.ObservationDateTime);

			 long day = platformFactory.CreateCalendarAdapter(dateTime, null, 0).GetDateWithOutTime().GetTimeInMilliseconds();

			 IWDObjectList list = result.GetItem(day);
			 if (list == null) {
				 list = platformFactory.CreateWDObjectList();
				 result.AddItem(day, list);
			 }
			 list.AddItem(entry);
		 }
		 return result;
	 }

	 /**
	  * Weekday grouping for sleep; its keys are the ones sleepByDayOfWeek.GetItem receives from
	  * getDayOfWeekAfterStart.
	  */
	 private IIntWDObjectListDictionary groupSleepByDayOfWeek(
			 IWDObjectList entries) {

		 IIntWDObjectListDictionary result = platformFactory.CreateIntWDObjectListDictionary();

		 for (int index = 0; index < entries.Count(); index++) {
			 SleepDTO entry = (SleepDTO) entries.GetItem(index);
			 IDateTime dateTime = toLocalDateTime(entry.ObservationDateTime);

			 int day = platformFactory.CreateCalendarAdapter(dateTime, null, 0).GetDayOfWeek();

			 IWDObjectList list = result.GetItem(day);
			 if (list == null) {
				 list = platformFactory.CreateWDObjectList();
				 result.AddItem(day, list);
			 }
			 list.AddItem(entry);
		 }
		 return result;
	 }

	 private IIntWDObjectListDictionary groupExerciseByDayOfWeek(
			 IWDObjectList entries) {

		 IIntWDObjectListDictionary result = platformFactory.CreateIntWDObjectListDictionary();

		 for (int index = 0; index < entries.Count(); index++) {
			 ExerciseEntryDTO entry = (ExerciseEntryDTO) entries.GetItem(index);
			 IDateTime dateTime = toLocalDateTime(entry.ObservationDateTime);

			 int day = platformFactory.CreateCalendarAdapter(dateTime, null, 0).GetDayOfWeek();

			 IWDObjectList list = result.GetItem(day);
			 if (list == null) {
				 list = platformFactory.CreateWDObjectList();
				 result.AddItem(day, list);
			 }
			 list.AddItem(entry);
		 }
		 return result;
	 }

		 /**
		  * Groups readings by local midnight. Each day gets a new list, so sorting a day list
		  * leaves bgEntries in query order.
		  */
		 private ILongWDObjectListDictionary groupBgByDate(
				 IWDObjectList bgEntries) {

			 ILongWDObjectListDictionary result = platformFactory.CreateLongWDObjectListDictionary();

			 for (int index = 0; index < bgEntries.Count(); index++) {
				 BgEntryDTO bg = (BgEntryDTO) bgEntries.GetItem(index);
				 IDateTime dateTime = toLocalDateTime(bg.ObservationDateTime);

				 long day = platformFactory.CreateCalendarAdapter(dateTime, null, 0).GetDateWithOutTime().GetTimeInMilliseconds();

				 IWDObjectList list = result.GetItem(day);
				 if (list == null) {
					 list = platformFactory.CreateWDObjectList();
					 result.AddItem(day, list);
				 }
				 list.AddItem(bg);
			 }
			 return result;
		 }

		 /**
		  * Fills both carbs maps from one range query: weekday keys for the carbs goal items, and
		  * date keys for the meal checks during pairing.
		  */
		 private void buildCarbsMaps()
		 {
			 IWDObjectList carbsEntries = getCarbsEntriesInRange();

			 carbsByDayOfWeek = groupCarbsByDayOfWeek(carbsEntries);

			 carbsByDate = groupCarbsByDate(carbsEntries);
		 }


		/**
		 * Pairs readings one day at a time, oldest day first. Day order matters because the
		 * buckets fill in this order and assignResult always takes item 0, so goals use the
		 * earliest qualifying readings.
		 */
		private void pairBgEntriesByDay() {

			 IWDObjectList bgEntries = getBgEntriesInRange();

			 ILongWDObjectListDictionary bgByDate = groupBgByDate(bgEntries);

			 ILongList days = bgByDate.GetKeys();
			 // Keys are midnight times in milliseconds, so ascending order is calendar order.
			 days.SortInAscendingOrder();

			 for (int dayIndex = 0; dayIndex < days.Count(); dayIndex++) {

				 long day = days.GetItem(dayIndex);

				 IWDObjectList dayBgEntries = bgByDate.GetItem(day);

				 // Sorting first ensures the earliest reading of each slot is the one
				 // pairBgEntries classifies. A day without carbs passes null, which
				 // hasActivityInList treats as no meal.
				 sortBgEntriesByTime(dayBgEntries);

				 pairBgEntries(dayBgEntries, bgEntries, carbsByDate.GetItem(day));
			 }
		 }


		 /**
		  * The query window is the challenge bounds shifted by the device's current offset, then
		  * widened by fixed margins on both sides. The loop below keeps only readings whose local
		  * time lies in [mStartDateTime, mEndDateTime), so the margins affect only which rows are
		  * fetched. A null query result becomes an empty list.
		  */
		 private IWDObjectList getBgEntriesInRange() {

			 IDateTime nowDateTime = platformFactory.CreateDateTime();
			 ICalendarAdapter calendarAdapter = platformFactory.CreateCalendarAdapter(nowDateTime, null, 0);
			 // The L suffixes keep the offset product in long arithmetic before it is added to the
			 // millisecond value.
			 long startTimeMillis = mStartDateTime.GetTimeInMilliseconds() + calendarAdapter.GetTimeZoneOffsetInMins() * 60L * 1000L;
			 IDateTime startDateTime = platformFactory.CreateDateTime(startTimeMillis);

			 long endTimeMillis = mEndDateTime.GetTimeInMilliseconds() + calendarAdapter.GetTimeZoneOffsetInMins() * 60L * 1000L;
			 IDateTime endDateTime = platformFactory.CreateDateTime(endTimeMillis);

			 IDateTime searchStartDate = platformFactory.CreateDateTime(startDateTime.GetTimeInMilliseconds() - 46800000L);
			 IDateTime searchEndDate   = platformFactory.CreateDateTime(endDateTime.GetTimeInMilliseconds() + 39600000L);

			 IWDObjectList bgEntries = dataAccessFactory.getBgEntryDAO().GetBGEntryListBetweenDateTimesQueryDTO(searchStartDate, searchEndDate);
			 if(bgEntries == null) {
				 bgEntries = platformFactory.CreateWDObjectList();
			 }
			 IWDObjectList result = platformFactory.CreateWDObjectList();
			 for (int i = 0; i < bgEntries.Count(); i++) {
				 BgEntryDTO bgEntry = (BgEntryDTO) bgEntries.GetItem(i);
				 long obTimeMillis = toLocalDateTime(bgEntry.ObservationDateTime).GetTimeInMilliseconds();
				 // The same half-open range as every other filter: a reading exactly at
				 // mEndDateTime is excluded.
				 if(obTimeMillis >= mStartDateTime.GetTimeInMilliseconds() && obTimeMillis < mEndDateTime.GetTimeInMilliseconds()){
					 result.AddItem(bgEntry);
				 }
			 }
			 return result;
		 }

		 /**
		  * Uses the same window and filter as getBgEntriesInRange, applied to carbs entries.
		  */
		 private IWDObjectList getCarbsEntriesInRange() {

			 IDateTime nowDateTime = platformFactory.CreateDateTime();
			 ICalendarAdapter calendarAdapter = platformFactory.CreateCalendarAdapter(nowDateTime, null, 0);
			 long startTimeMillis = mStartDateTime.GetTimeInMilliseconds() + calendarAdapter.GetTimeZoneOffsetInMins() * 60L * 1000L;
			 IDateTime startDateTime = platformFactory.CreateDateTime(startTimeMillis);

			 long endTimeMillis = mEndDateTime.GetTimeInMilliseconds() + calendarAdapter.GetTimeZoneOffsetInMins() * 60L * 1000L;
			 IDateTime endDateTime = platformFactory.CreateDateTime(endTimeMillis);
			 IDateTime searchStartDate = platformFactory.CreateDateTime(startDateTime.GetTimeInMilliseconds() - 46800000L);
			 IDateTime searchEndDate   = platformFactory.CreateDateTime(endDateTime.GetTimeInMilliseconds() + 39600000L);

			 IWDObjectList carbsEntries = dataAccessFactory.getCarbsEntryDAO().GetCarbsEntryListBetweenDateTimesQueryDTO(searchStartDate, searchEndDate);

			 if(carbsEntries == null) {
				 carbsEntries = platformFactory.CreateWDObjectList();
			 }
			 IWDObjectList result = platformFactory.CreateWDObjectList();
			 for(int i= 0; i < carbsEntries.Count(); i++){
				 CarbsEntryDTO carbsEntryDTO = (CarbsEntryDTO) carbsEntries.GetItem(i);
				 long obTime = toLocalDateTime(carbsEntryDTO.ObservationDateTime).GetTimeInMilliseconds();
				 if(obTime >= mStartDateTime.GetTimeInMilliseconds() && obTime < mEndDateTime.GetTimeInMilliseconds()){
					 result.AddItem(carbsEntryDTO);
				 }
			 }
			 return result;
		 }

		 /**
		  * Uses the same window and filter as getBgEntriesInRange, applied to exercise entries.
		  */
		 private IWDObjectList getExerciseEntriesInRange() {

			 IDateTime nowDateTime = platformFactory.CreateDateTime();
			 ICalendarAdapter calendarAdapter = platformFactory.CreateCalendarAdapter(nowDateTime, null, 0);
			 long startTimeMillis = mStartDateTime.GetTimeInMilliseconds() + calendarAdapter.GetTimeZoneOffsetInMins() * 60L * 1000L;
			 IDateTime startDateTime = platformFactory.CreateDateTime(startTimeMillis);

			 long endTimeMillis = mEndDateTime.GetTimeInMilliseconds() + calendarAdapter.GetTimeZoneOffsetInMins() * 60L * 1000L;
			 IDateTime endDateTime = platformFactory.CreateDateTime(endTimeMillis);
			 IDateTime searchStartDate = platformFactory.CreateDateTime(startDateTime.GetTimeInMilliseconds() - 46800000L);
			 IDateTime searchEndDate   = platformFactory.CreateDateTime(endDateTime.GetTimeInMilliseconds() + 39600000L);

			 IWDObjectList exerciseEntries = dataAccessFactory.getExerciseEntryDAO().GetExerciseEntryListBetweenDateTimesQueryDTO(searchStartDate, searchEndDate);

			 if(exerciseEntries == null) {
				 exerciseEntries = platformFactory.CreateWDObjectList();
			 }
			 IWDObjectList result = platformFactory.CreateWDObjectList();
			 for(int i= 0; i < exerciseEntries.Count(); i++){
				 ExerciseEntryDTO exerciseEntryDTO = (ExerciseEntryDTO) exerciseEntries.GetItem(i);
				 long obTime = toLocalDateTime(exerciseEntryDTO.ObservationDateTime).GetTimeInMilliseconds();
				 if(obTime >= mStartDateTime.GetTimeInMilliseconds() && obTime < mEndDateTime.GetTimeInMilliseconds()){
					 result.AddItem(exerciseEntryDTO);
				 }
			 }
			 return result;
		 }

		 /**
		  * Like the other range queries, but the window starts one day earlier. Sleep observed
		  * during that day is kept, so hasSleepEndingNear can match it and the distinct-date count
		  * can include it. Entries with ObservationStatus 3 are dropped.
		  */
		 private IWDObjectList getSleepEntriesInRange() {

			 IDateTime nowDateTime = platformFactory.CreateDateTime();
			 ICalendarAdapter calendarAdapter = platformFactory.CreateCalendarAdapter(nowDateTime, null, 0);
			 // Sleep is searched from one day before the challenge start
			 long startTimeMillis = mStartDateTime.GetTimeInMilliseconds() + calendarAdapter.GetTimeZoneOffsetInMins() * 60L * 1000L - 86400000L;
			 IDateTime startDateTime = platformFactory.CreateDateTime(startTimeMillis);

			 long endTimeMillis = mEndDateTime.GetTimeInMilliseconds() + calendarAdapter.GetTimeZoneOffsetInMins() * 60L * 1000L;
			 IDateTime endDateTime = platformFactory.CreateDateTime(endTimeMillis);
			 IDateTime searchStartDate = platformFactory.CreateDateTime(startDateTime.GetTimeInMilliseconds() - 46800000L);
			 IDateTime searchEndDate   = platformFactory.CreateDateTime(endDateTime.GetTimeInMilliseconds() + 39600000L);

			 IWDObjectList sleepList = dataAccessFactory.getSleepDAO().GetSleepListBetweenDateTimesQueryDTO(searchStartDate, searchEndDate);

			 if(sleepList == null) {
				 sleepList = platformFactory.CreateWDObjectList();
			 }
			 IWDObjectList result = platformFactory.CreateWDObjectList();
			 for(int i= 0; i < sleepList.Count(); i++){
				 SleepDTO sleepDTO = (SleepDTO) sleepList.GetItem(i);
				 long obTime = toLocalDateTime(sleepDTO.ObservationDateTime).GetTimeInMilliseconds();
				 // The lower bound here is startTimeMillis, which includes the device offset
				 // shift, while the upper bound is the unshifted mEndDateTime.
				 if(obTime >= startTimeMillis && obTime < mEndDateTime.GetTimeInMilliseconds() && sleepDTO.ObservationStatus != 3){
					 result.AddItem(sleepDTO);
				 }
			 }
			 return result;
		 }

		 /**
		  * Maps each first reading to the type of its partner; every other type, fasting included,
		  * gives 0.
		  */
		 private int getPostReadingType(int activityType) {
			 switch (activityType) {
				 case READING_TYPE_BEFORE_BREAKFAST:
					 return READING_TYPE_AFTER_BREAKFAST;

				 case READING_TYPE_BEFORE_LUNCH:
					 return READING_TYPE_AFTER_LUNCH;

				 case READING_TYPE_BEFORE_DINNER:
					 return READING_TYPE_AFTER_DINNER;

				 case READING_TYPE_BEDTIME:
					 return READING_TYPE_FASTING;
			 }
			 return 0;
		 }

		 /**
		  * True when the carbs list holds an entry with the reading's activity type; fasting
		  * readings look for before-breakfast carbs. A null or empty list gives false.
		  */
		 private boolean hasActivityInList(IWDObjectList carbsList, int activityTypeId) {
			 if(activityTypeId == READING_TYPE_FASTING){
				 activityTypeId = READING_TYPE_BEFORE_BREAKFAST;
			 }
			 if (carbsList == null || carbsList.Count() == 0) {
				 return false;
			 }

			 for (int i = 0; i < carbsList.Count(); i++) {
				 CarbsEntryDTO carbs = (CarbsEntryDTO) carbsList.GetItem(i);

				 if (carbs.ActivityTypeId == activityTypeId) {
					 return true;
				 }
			 }
			 return false;

		}


		 /**
		  * Filled by buildCarbsMaps before pairing. carbsByDate serves the meal checks and
		  * carbsByDayOfWeek serves the carbs goal items.
		  */
		 private IIntWDObjectListDictionary carbsByDayOfWeek;
		 private ILongWDObjectListDictionary carbsByDate;
		 /**
		  * Filled only for application types 1, 3 and 7, which are also the only types whose code
		  * reads these two maps.
		  */
		 private IIntWDObjectListDictionary exerciseByDayOfWeek;
		 private IIntWDObjectListDictionary sleepByDayOfWeek;

		 /**
		  * In-range sleep entries, loaded by countSleepDays or buildSleepMaps before pairing and
		  * scanned by hasSleepEndingNear.
		  */
		 private IWDObjectList sleepEntries;

	 // Pairs of a pre-meal reading with its post-meal reading
	 private IWDObjectList breakfastPairsMealSleep;
	 /**
	  * Bucket names give the slot and what was found: Meal means that day's carbs had the
	  * reading's activity type, and Sleep means a sleep ended within BEDTIME_SEARCH_WINDOW_MS
	  * before the checked reading. Within a day, each bucket receives at most one item.
	  */
	 private IWDObjectList breakfastPairsMeal;
	 private IWDObjectList breakfastPairsSleep;
	 private IWDObjectList breakfastPairs;
	 private IWDObjectList lunchPairsMeal;
	 private IWDObjectList lunchPairs;
	 private IWDObjectList dinnerPairsMeal;
	 private IWDObjectList dinnerPairs;
	 // Pairs of a bedtime reading with the next morning reading
	 private IWDObjectList bedtimePairsMealSleep;
	 private IWDObjectList bedtimePairsSleep;
	 private IWDObjectList bedtimePairsMeal;
	 private IWDObjectList bedtimePairs;
	 // Single readings without a matching second reading
	 private IWDObjectList fastingMealSleep;
	 private IWDObjectList fastingSleep;
	 private IWDObjectList fastingMeal;
	 private IWDObjectList fastingOnly;
	 private IWDObjectList preBreakfastMealSleep;
	 private IWDObjectList preBreakfastMeal;
	 private IWDObjectList preBreakfastSleep;
	 private IWDObjectList preBreakfastOnly;
	 private IWDObjectList postBreakfastOnly;
	 private IWDObjectList preLunchMeal;
	 private IWDObjectList preLunchOnly;
	 private IWDObjectList postLunchOnly;
	 private IWDObjectList preDinnerMeal;
	 private IWDObjectList preDinnerOnly;
	 private IWDObjectList postDinnerOnly;
	 private IWDObjectList bedtimeOnly;


	 /**
	  * Resets the goal to NOT_STARTED, then walks the buckets for its reading type in priority
	  * order and gives it the oldest item of the first non-empty bucket through assignResult. If
	  * none fits, failChallenge clears the overall BG flag and the goal stays NOT_STARTED.
	  * Stronger evidence (pair, meal, sleep) is tried before weaker, and a missing requirement
	  * lowers the status instead of skipping the reading.
	  */
	 private void assignBgPair(BgChallengeModel challenge) {
		 challenge.completedStatus = STATUS_NOT_STARTED;

		 boolean mealRequired = challenge.shouldMealIconBeVisible;
		 boolean sleepRequired = challenge.shouldSleepIconBeVisible;

		 switch (challenge.activityTypeId) {

			 // Fasting goals accept bedtime pairs, lone fasting readings, breakfast pairs and lone
			 // pre-breakfast readings, with every bedtime and fasting bucket tried before any
			 // breakfast bucket. With sleep required, a fasting reading without sleep gives
			 // REQUIREMENT_MISSING even when a pre-breakfast reading with sleep exists. Without
			 // it, everything completes in the same order.
			 case READING_TYPE_FASTING:
				 if (sleepRequired) {
					 if (bedtimePairsMealSleep.Count() > 0) {
						 assignResult(challenge, STATUS_COMPLETED, bedtimePairsMealSleep);
					 } else if (bedtimePairsSleep.Count() > 0) {
						 assignResult(challenge, STATUS_COMPLETED, bedtimePairsSleep);
					 } else if (fastingMealSleep.Count() > 0) {
						 assignResult(challenge, STATUS_COMPLETED, fastingMealSleep);
					 } else if (fastingSleep.Count() > 0) {
						 assignResult(challenge, STATUS_COMPLETED, fastingSleep);
					 } else if (bedtimePairsMeal.Count() > 0) {
						 assignResult(challenge, STATUS_REQUIREMENT_MISSING, bedtimePairsMeal);
					 } else if (bedtimePairs.Count() > 0) {
						 assignResult(challenge, STATUS_REQUIREMENT_MISSING, bedtimePairs);
					 } else if (fastingMeal.Count() > 0) {
						 assignResult(challenge, STATUS_REQUIREMENT_MISSING, fastingMeal);
					 } else if (fastingOnly.Count() > 0) {
						 assignResult(challenge, STATUS_REQUIREMENT_MISSING, fastingOnly);
					 } else if (breakfastPairsMealSleep.Count() > 0) {
						 assignResult(challenge, STATUS_COMPLETED, breakfastPairsMealSleep);
					 } else if (breakfastPairsSleep.Count() > 0) {
						 assignResult(challenge, STATUS_COMPLETED, breakfastPairsSleep);
					 } else if (preBreakfastMealSleep.Count() > 0) {
						 assignResult(challenge, STATUS_COMPLETED, preBreakfastMealSleep);
					 } else if (preBreakfastSleep.Count() > 0) {
						 assignResult(challenge, STATUS_COMPLETED, preBreakfastSleep);
					 } else if (breakfastPairsMeal.Count() > 0) {
						 assignResult(challenge, STATUS_REQUIREMENT_MISSING, breakfastPairsMeal);
					 } else if (breakfastPairs.Count() > 0) {
						 assignResult(challenge, STATUS_REQUIREMENT_MISSING, breakfastPairs);
					 } else if (preBreakfastMeal.Count() > 0) {
						 assignResult(challenge, STATUS_REQUIREMENT_MISSING, preBreakfastMeal);
					 } else if (preBreakfastOnly.Count() > 0) {
						 assignResult(challenge, STATUS_REQUIREMENT_MISSING, preBreakfastOnly);
					 } else {
						 failChallenge(challenge);
					 }
				 } else {
					 if (bedtimePairsMealSleep.Count() > 0) {
						 assignResult(challenge, STATUS_COMPLETED, bedtimePairsMealSleep);
					 } else if (bedtimePairsSleep.Count() > 0) {
						 assignResult(challenge, STATUS_COMPLETED, bedtimePairsSleep);
					 } else if (fastingMealSleep.Count() > 0) {
						 assignResult(challenge, STATUS_COMPLETED, fastingMealSleep);
					 } else if (fastingSleep.Count() > 0) {
						 assignResult(challenge, STATUS_COMPLETED, fastingSleep);
					 } else if (bedtimePairsMeal.Count() > 0) {
						 assignResult(challenge, STATUS_COMPLETED, bedtimePairsMeal);
					 } else if (bedtimePairs.Count() > 0) {
						 assignResult(challenge, STATUS_COMPLETED, bedtimePairs);
					 } else if (fastingMeal.Count() > 0) {
						 assignResult(challenge, STATUS_COMPLETED, fastingMeal);
					 } else if (fastingOnly.Count() > 0) {
						 assignResult(challenge, STATUS_COMPLETED, fastingOnly);
					 } else if (breakfastPairsMealSleep.Count() > 0) {
						 assignResult(challenge, STATUS_COMPLETED, breakfastPairsMealSleep);
					 } else if (breakfastPairsSleep.Count() > 0) {
						 assignResult(challenge, STATUS_COMPLETED, breakfastPairsSleep);
					 } else if (preBreakfastMealSleep.Count() > 0) {
						 assignResult(challenge, STATUS_COMPLETED, preBreakfastMealSleep);
					 } else if (preBreakfastSleep.Count() > 0) {
						 assignResult(challenge, STATUS_COMPLETED, preBreakfastSleep);
					 } else if (breakfastPairsMeal.Count() > 0) {
						 assignResult(challenge, STATUS_COMPLETED, breakfastPairsMeal);
					 } else if (breakfastPairs.Count() > 0) {
						 assignResult(challenge, STATUS_COMPLETED, breakfastPairs);
					 } else if (preBreakfastMeal.Count() > 0) {
						 assignResult(challenge, STATUS_COMPLETED, preBreakfastMeal);
					 } else if (preBreakfastOnly.Count() > 0) {
						 assignResult(challenge, STATUS_COMPLETED, preBreakfastOnly);
					 } else {
						 failChallenge(challenge);
					 }
				 }
				 break;

			 // A paired breakfast goal with a meal required: a breakfast pair with a meal
			 // completes it, and a pair without one gives REQUIREMENT_MISSING. A morning reading
			 // with no post-breakfast partner (pre-breakfast, fasting or a bedtime pair) gives
			 // PARTIAL_WITH_MEAL when a meal was logged and PARTIAL otherwise.
			 case READING_TYPE_BEFORE_BREAKFAST:
				 if (challenge.isPaired) {
					 if (mealRequired) {
						 if (breakfastPairsMealSleep.Count() > 0) {
							 assignResult(challenge, STATUS_COMPLETED, breakfastPairsMealSleep);
						 } else if (breakfastPairsMeal.Count() > 0) {
							 assignResult(challenge, STATUS_COMPLETED, breakfastPairsMeal);
						 } else if (breakfastPairsSleep.Count() > 0) {
							 assignResult(challenge, STATUS_REQUIREMENT_MISSING, breakfastPairsSleep);
						 } else if (breakfastPairs.Count() > 0) {
							 assignResult(challenge, STATUS_REQUIREMENT_MISSING, breakfastPairs);
						 } else if (preBreakfastMealSleep.Count() > 0) {
							 assignResult(challenge, STATUS_PARTIAL_WITH_MEAL, preBreakfastMealSleep);
						 } else if (preBreakfastMeal.Count() > 0) {
							 assignResult(challenge, STATUS_PARTIAL_WITH_MEAL, preBreakfastMeal);
						 } else if (bedtimePairsMealSleep.Count() > 0) {
							 assignResult(challenge, STATUS_PARTIAL_WITH_MEAL, bedtimePairsMealSleep);
						 } else if (bedtimePairsMeal.Count() > 0) {
							 assignResult(challenge, STATUS_PARTIAL_WITH_MEAL, bedtimePairsMeal);
						 } else if (fastingMealSleep.Count() > 0) {
							 assignResult(challenge, STATUS_PARTIAL_WITH_MEAL, fastingMealSleep);
						 } else if (fastingMeal.Count() > 0) {
							 assignResult(challenge, STATUS_PARTIAL_WITH_MEAL, fastingMeal);
						 } else if (preBreakfastSleep.Count() > 0) {
							 assignResult(challenge, STATUS_PARTIAL, preBreakfastSleep);
						 } else if (preBreakfastOnly.Count() > 0) {
							 assignResult(challenge, STATUS_PARTIAL, preBreakfastOnly);
						 } else if (bedtimePairsSleep.Count() > 0) {
							 assignResult(challenge, STATUS_PARTIAL, bedtimePairsSleep);
						 } else if (bedtimePairs.Count() > 0) {
							 assignResult(challenge, STATUS_PARTIAL, bedtimePairs);
						 } else if (fastingSleep.Count() > 0) {
							 assignResult(challenge, STATUS_PARTIAL, fastingSleep);
						 } else if (fastingOnly.Count() > 0) {
							 assignResult(challenge, STATUS_PARTIAL, fastingOnly);
						 } else {
							 failChallenge(challenge);
						 }
					 } else {
						 // Without the meal rule, any breakfast pair completes the goal, and
						 // morning readings with no post-breakfast partner give PARTIAL.
						 if (breakfastPairsMealSleep.Count() > 0) {
							 assignResult(challenge, STATUS_COMPLETED, breakfastPairsMealSleep);
						 } else if (breakfastPairsMeal.Count() > 0) {
							 assignResult(challenge, STATUS_COMPLETED, breakfastPairsMeal);
						 } else if (breakfastPairsSleep.Count() > 0) {
							 assignResult(challenge, STATUS_COMPLETED, breakfastPairsSleep);
						 } else if (breakfastPairs.Count() > 0) {
							 assignResult(challenge, STATUS_COMPLETED, breakfastPairs);
						 } else if (preBreakfastMealSleep.Count() > 0) {
							 assignResult(challenge, STATUS_PARTIAL, preBreakfastMealSleep);
						 } else if (preBreakfastMeal.Count() > 0) {
							 assignResult(challenge, STATUS_PARTIAL, preBreakfastMeal);
						 } else if (preBreakfastSleep.Count() > 0) {
							 assignResult(challenge, STATUS_PARTIAL, preBreakfastSleep);
						 } else if (preBreakfastOnly.Count() > 0) {
							 assignResult(challenge, STATUS_PARTIAL, preBreakfastOnly);
						 } else if (bedtimePairsMealSleep.Count() > 0) {
							 assignResult(challenge, STATUS_PARTIAL, bedtimePairsMealSleep);
						 } else if (bedtimePairsSleep.Count() > 0) {
							 assignResult(challenge, STATUS_PARTIAL, bedtimePairsSleep);
						 } else if (bedtimePairsMeal.Count() > 0) {
							 assignResult(challenge, STATUS_PARTIAL, bedtimePairsMeal);
						 } else if (bedtimePairs.Count() > 0) {
							 assignResult(challenge, STATUS_PARTIAL, bedtimePairs);
						 } else if (fastingMealSleep.Count() > 0) {
							 assignResult(challenge, STATUS_PARTIAL, fastingMealSleep);
						 } else if (fastingMeal.Count() > 0) {
							 assignResult(challenge, STATUS_PARTIAL, fastingMeal);
						 } else if (fastingSleep.Count() > 0) {
							 assignResult(challenge, STATUS_PARTIAL, fastingSleep);
						 } else if (fastingOnly.Count() > 0) {
							 assignResult(challenge, STATUS_PARTIAL, fastingOnly);
						 } else {
							 failChallenge(challenge);
						 }
					 }
				 } else if (!mealRequired) {
					 // An unpaired breakfast goal is completed by any morning reading, pairs tried
					 // first. An unpaired goal that requires a meal never matches and only clears
					 // the overall flag.
					 if (breakfastPairsMealSleep.Count() > 0) {
						 assignResult(challenge, STATUS_COMPLETED, breakfastPairsMealSleep);
					 } else if (breakfastPairsMeal.Count() > 0) {
						 assignResult(challenge, STATUS_COMPLETED, breakfastPairsMeal);
					 } else if (breakfastPairsSleep.Count() > 0) {
						 assignResult(challenge, STATUS_COMPLETED, breakfastPairsSleep);
					 } else if (breakfastPairs.Count() > 0) {
						 assignResult(challenge, STATUS_COMPLETED, breakfastPairs);
					 } else if (preBreakfastMealSleep.Count() > 0) {
						 assignResult(challenge, STATUS_COMPLETED, preBreakfastMealSleep);
					 } else if (preBreakfastMeal.Count() > 0) {
						 assignResult(challenge, STATUS_COMPLETED, preBreakfastMeal);
					 } else if (preBreakfastSleep.Count() > 0) {
						 assignResult(challenge, STATUS_COMPLETED, preBreakfastSleep);
					 } else if (preBreakfastOnly.Count() > 0) {
						 assignResult(challenge, STATUS_COMPLETED, preBreakfastOnly);
					 } else if (bedtimePairsMealSleep.Count() > 0) {
						 assignResult(challenge, STATUS_COMPLETED, bedtimePairsMealSleep);
					 } else if (bedtimePairsSleep.Count() > 0) {
						 assignResult(challenge, STATUS_COMPLETED, bedtimePairsSleep);
					 } else if (bedtimePairsMeal.Count() > 0) {
						 assignResult(challenge, STATUS_COMPLETED, bedtimePairsMeal);
					 } else if (bedtimePairs.Count() > 0) {
						 assignResult(challenge, STATUS_COMPLETED, bedtimePairs);
					 } else if (fastingMealSleep.Count() > 0) {
						 assignResult(challenge, STATUS_COMPLETED, fastingMealSleep);
					 } else if (fastingMeal.Count() > 0) {
						 assignResult(challenge, STATUS_COMPLETED, fastingMeal);
					 } else if (fastingSleep.Count() > 0) {
						 assignResult(challenge, STATUS_COMPLETED, fastingSleep);
					 } else if (fastingOnly.Count() > 0) {
						 assignResult(challenge, STATUS_COMPLETED, fastingOnly);
					 } else {
						 failChallenge(challenge);
					 }
				 } else {
					 failChallenge(challenge);
				 }
				 break;

			 // After-breakfast goals draw only on breakfastPairsMeal, breakfastPairs and
			 // postBreakfastOnly, and always complete when one of them has an item.
			 case READING_TYPE_AFTER_BREAKFAST:
				 if (breakfastPairsMeal.Count() > 0) {
					 assignResult(challenge, STATUS_COMPLETED, breakfastPairsMeal);
				 } else if (breakfastPairs.Count() > 0) {
					 assignResult(challenge, STATUS_COMPLETED, breakfastPairs);
				 } else if (postBreakfastOnly.Count() > 0) {
					 assignResult(challenge, STATUS_COMPLETED, postBreakfastOnly);
				 } else {
					 failChallenge(challenge);
				 }
				 break;

			 // Lunch follows the breakfast rules, using only lunch buckets, which have no sleep
			 // variants.
			 case READING_TYPE_BEFORE_LUNCH:
				 if (challenge.isPaired) {
					 if (mealRequired) {
						 if (lunchPairsMeal.Count() > 0) {
							 assignResult(challenge, STATUS_COMPLETED, lunchPairsMeal);
						 } else if (lunchPairs.Count() > 0) {
							 assignResult(challenge, STATUS_REQUIREMENT_MISSING, lunchPairs);
						 } else if (preLunchMeal.Count() > 0) {
							 assignResult(challenge, STATUS_PARTIAL_WITH_MEAL, preLunchMeal);
						 } else if (preLunchOnly.Count() > 0) {
							 assignResult(challenge, STATUS_PARTIAL, preLunchOnly);
						 } else {
							 failChallenge(challenge);
						 }
					 } else {
						 if (lunchPairsMeal.Count() > 0) {
							 assignResult(challenge, STATUS_COMPLETED, lunchPairsMeal);
						 } else if (lunchPairs.Count() > 0) {
							 assignResult(challenge, STATUS_COMPLETED, lunchPairs);
						 } else if (preLunchMeal.Count() > 0) {
							 assignResult(challenge, STATUS_PARTIAL, preLunchMeal);
						 } else if (preLunchOnly.Count() > 0) {
							 assignResult(challenge, STATUS_PARTIAL, preLunchOnly);
						 } else {
							 failChallenge(challenge);
						 }
					 }
				 } else if (!mealRequired) {
					 if (lunchPairsMeal.Count() > 0) {
						 assignResult(challenge, STATUS_COMPLETED, lunchPairsMeal);
					 } else if (lunchPairs.Count() > 0) {
						 assignResult(challenge, STATUS_COMPLETED, lunchPairs);
					 } else if (preLunchMeal.Count() > 0) {
						 assignResult(challenge, STATUS_COMPLETED, preLunchMeal);
					 } else if (preLunchOnly.Count() > 0) {
						 assignResult(challenge, STATUS_COMPLETED, preLunchOnly);
					 } else {
						 failChallenge(challenge);
					 }
				 } else {
					 failChallenge(challenge);
				 }
				 break;

			 // After-lunch goals complete with a lunch pair or a lone after-lunch reading.
			 case READING_TYPE_AFTER_LUNCH:
				 if (lunchPairsMeal.Count() > 0) {
					 assignResult(challenge, STATUS_COMPLETED, lunchPairsMeal);
				 } else if (lunchPairs.Count() > 0) {
					 assignResult(challenge, STATUS_COMPLETED, lunchPairs);
				 } else if (postLunchOnly.Count() > 0) {
					 assignResult(challenge, STATUS_COMPLETED, postLunchOnly);
				 } else {
					 failChallenge(challenge);
				 }
				 break;

			 // Dinner follows the lunch rules with dinner buckets: a meal-required pair without a
			 // meal gives REQUIREMENT_MISSING, and a lone pre-dinner reading gives a partial
			 // status.
			 case READING_TYPE_BEFORE_DINNER:
				 if (challenge.isPaired) {
					 if (mealRequired) {
						 if (dinnerPairsMeal.Count() > 0) {
							 assignResult(challenge, STATUS_COMPLETED, dinnerPairsMeal);
						 } else if (dinnerPairs.Count() > 0) {
							 assignResult(challenge, STATUS_REQUIREMENT_MISSING, dinnerPairs);
						 } else if (preDinnerMeal.Count() > 0) {
							 assignResult(challenge, STATUS_PARTIAL_WITH_MEAL, preDinnerMeal);
						 } else if (preDinnerOnly.Count() > 0) {
							 assignResult(challenge, STATUS_PARTIAL, preDinnerOnly);
						 } else {
							 failChallenge(challenge);
						 }
					 } else {
						 if (dinnerPairsMeal.Count() > 0) {
							 assignResult(challenge, STATUS_COMPLETED, dinnerPairsMeal);
						 } else if (dinnerPairs.Count() > 0) {
							 assignResult(challenge, STATUS_COMPLETED, dinnerPairs);
						 } else if (preDinnerMeal.Count() > 0) {
							 assignResult(challenge, STATUS_PARTIAL, preDinnerMeal);
						 } else if (preDinnerOnly.Count() > 0) {
							 assignResult(challenge, STATUS_PARTIAL, preDinnerOnly);
						 } else {
							 failChallenge(challenge);
						 }
					 }
				 } else if (!mealRequired) {
					 if (dinnerPairsMeal.Count() > 0) {
						 assignResult(challenge, STATUS_COMPLETED, dinnerPairsMeal);
					 } else if (dinnerPairs.Count() > 0) {
						 assignResult(challenge, STATUS_COMPLETED, dinnerPairs);
					 } else if (preDinnerMeal.Count() > 0) {
						 assignResult(challenge, STATUS_COMPLETED, preDinnerMeal);
					 } else if (preDinnerOnly.Count() > 0) {
						 assignResult(challenge, STATUS_COMPLETED, preDinnerOnly);
					 } else {
						 failChallenge(challenge);
					 }
				 } else {
					 failChallenge(challenge);
				 }
				 break;

			 // After-dinner goals complete with a dinner pair or a lone after-dinner reading.
			 case READING_TYPE_AFTER_DINNER:
				 if (dinnerPairsMeal.Count() > 0) {
					 assignResult(challenge, STATUS_COMPLETED, dinnerPairsMeal);
				 } else if (dinnerPairs.Count() > 0) {
					 assignResult(challenge, STATUS_COMPLETED, dinnerPairs);
				 } else if (postDinnerOnly.Count() > 0) {
					 assignResult(challenge, STATUS_COMPLETED, postDinnerOnly);
				 } else {
					 failChallenge(challenge);
				 }
				 break;

			 // A paired bedtime goal is completed by a bedtime pair, except that when sleep is
			 // required only the sleep pairs complete and the others give REQUIREMENT_MISSING. A
			 // bedtime reading with no morning partner gives PARTIAL. An unpaired goal completes
			 // with any bedtime reading, and an unpaired one that requires sleep never matches.
			 case READING_TYPE_BEDTIME:
				 if (challenge.isPaired) {
					 if (sleepRequired) {
						 if (bedtimePairsMealSleep.Count() > 0) {
							 assignResult(challenge, STATUS_COMPLETED, bedtimePairsMealSleep);
						 } else if (bedtimePairsSleep.Count() > 0) {
							 assignResult(challenge, STATUS_COMPLETED, bedtimePairsSleep);
						 } else if (bedtimePairsMeal.Count() > 0) {
							 assignResult(challenge, STATUS_REQUIREMENT_MISSING, bedtimePairsMeal);
						 } else if (bedtimePairs.Count() > 0) {
							 assignResult(challenge, STATUS_REQUIREMENT_MISSING, bedtimePairs);
						 } else if (bedtimeOnly.Count() > 0) {
							 assignResult(challenge, STATUS_PARTIAL, bedtimeOnly);
						 } else {
							 failChallenge(challenge);
						 }
					 } else {
						 if (bedtimePairsMealSleep.Count() > 0) {
							 assignResult(challenge, STATUS_COMPLETED, bedtimePairsMealSleep);
						 } else if (bedtimePairsSleep.Count() > 0) {
							 assignResult(challenge, STATUS_COMPLETED, bedtimePairsSleep);
						 } else if (bedtimePairsMeal.Count() > 0) {
							 assignResult(challenge, STATUS_COMPLETED, bedtimePairsMeal);
						 } else if (bedtimePairs.Count() > 0) {
							 assignResult(challenge, STATUS_COMPLETED, bedtimePairs);
						 } else if (bedtimeOnly.Count() > 0) {
							 assignResult(challenge, STATUS_PARTIAL, bedtimeOnly);
						 } else {
							 failChallenge(challenge);
						 }
					 }
				 } else if (!sleepRequired) {
					 if (bedtimePairsMealSleep.Count() > 0) {
						 assignResult(challenge, STATUS_COMPLETED, bedtimePairsMealSleep);
					 } else if (bedtimePairsSleep.Count() > 0) {
						 assignResult(challenge, STATUS_COMPLETED, bedtimePairsSleep);
					 } else if (bedtimePairsMeal.Count() > 0) {
						 assignResult(challenge, STATUS_COMPLETED, bedtimePairsMeal);
					 } else if (bedtimePairs.Count() > 0) {
						 assignResult(challenge, STATUS_COMPLETED, bedtimePairs);
					 } else if (bedtimeOnly.Count() > 0) {
						 assignResult(challenge, STATUS_COMPLETED, bedtimeOnly);
					 } else {
						 failChallenge(challenge);
					 }
				 } else {
					 failChallenge(challenge);
				 }
				 break;

			 // Any-pair goal: each meal slot serves at most one any-BG goal. With a meal required,
			 // meal pairs complete, other pairs give REQUIREMENT_MISSING, and single first
			 // readings give PARTIAL_WITH_MEAL or PARTIAL. Without it, pairs complete and singles
			 // give PARTIAL. Only the pair branches set the mIs*CompletedForAnyBg flags.
			 case ACTIVITY_ANY_BG_PAIR:
				 if (mealRequired) {
					 // Example: two any-pair goals with one breakfast meal pair and one lunch meal
					 // pair. The first goal takes breakfast and marks its slot, so the second
					 // skips every breakfast branch and takes the lunch pair.
					 if (!breakfastSlotUsed && breakfastPairsMealSleep.Count() > 0) {
						 assignResult(challenge, STATUS_COMPLETED, breakfastPairsMealSleep);
						 breakfastSlotUsed = true;
						 mIsBreakfastCompletedForAnyBg = true;
					 } else if (!breakfastSlotUsed && breakfastPairsMeal.Count() > 0) {
						 assignResult(challenge, STATUS_COMPLETED, breakfastPairsMeal);
						 breakfastSlotUsed = true;
						 mIsBreakfastCompletedForAnyBg = true;
					 } else if (!lunchSlotUsed && lunchPairsMeal.Count() > 0) {
						 assignResult(challenge, STATUS_COMPLETED, lunchPairsMeal);
						 lunchSlotUsed = true;
						 mIsLunchCompletedForAnyBg = true;
					 } else if (!dinnerSlotUsed && dinnerPairsMeal.Count() > 0) {
						 assignResult(challenge, STATUS_COMPLETED, dinnerPairsMeal);
						 dinnerSlotUsed = true;
						 mIsDinnerCompletedForAnyBg = true;
					 } else if (!breakfastSlotUsed && breakfastPairsSleep.Count() > 0) {
						 assignResult(challenge, STATUS_REQUIREMENT_MISSING, breakfastPairsSleep);
						 breakfastSlotUsed = true;
						 mIsBreakfastCompletedForAnyBg = true;
					 } else if (!breakfastSlotUsed && breakfastPairs.Count() > 0) {
						 assignResult(challenge, STATUS_REQUIREMENT_MISSING, breakfastPairs);
						 breakfastSlotUsed = true;
						 mIsBreakfastCompletedForAnyBg = true;
					 } else if (!lunchSlotUsed && lunchPairs.Count() > 0) {
						 assignResult(challenge, STATUS_REQUIREMENT_MISSING, lunchPairs);
						 lunchSlotUsed = true;
						 mIsLunchCompletedForAnyBg = true;
					 } else if (!dinnerSlotUsed && dinnerPairs.Count() > 0) {
						 assignResult(challenge, STATUS_REQUIREMENT_MISSING, dinnerPairs);
						 dinnerSlotUsed = true;
						 mIsDinnerCompletedForAnyBg = true;
					 } else if (!breakfastSlotUsed && preBreakfastMealSleep.Count() > 0) {
						 assignResult(challenge, STATUS_PARTIAL_WITH_MEAL, preBreakfastMealSleep);
						 breakfastSlotUsed = true;
					 } else if (!breakfastSlotUsed && preBreakfastMeal.Count() > 0) {
						 assignResult(challenge, STATUS_PARTIAL_WITH_MEAL, preBreakfastMeal);
						 breakfastSlotUsed = true;
					 } else if (!breakfastSlotUsed && bedtimePairsMealSleep.Count() > 0) {
						 assignResult(challenge, STATUS_PARTIAL_WITH_MEAL, bedtimePairsMealSleep);
						 breakfastSlotUsed = true;
					 } else if (!breakfastSlotUsed && bedtimePairsMeal.Count() > 0) {
						 assignResult(challenge, STATUS_PARTIAL_WITH_MEAL, bedtimePairsMeal);
						 breakfastSlotUsed = true;
					 } else if (!breakfastSlotUsed && fastingMealSleep.Count() > 0) {
						 assignResult(challenge, STATUS_PARTIAL_WITH_MEAL, fastingMealSleep);
						 breakfastSlotUsed = true;
					 } else if (!breakfastSlotUsed && fastingMeal.Count() > 0) {
						 assignResult(challenge, STATUS_PARTIAL_WITH_MEAL, fastingMeal);
						 breakfastSlotUsed = true;
					 } else if (!lunchSlotUsed && preLunchMeal.Count() > 0) {
						 assignResult(challenge, STATUS_PARTIAL_WITH_MEAL, preLunchMeal);
						 lunchSlotUsed = true;
					 } else if (!dinnerSlotUsed && preDinnerMeal.Count() > 0) {
						 assignResult(challenge, STATUS_PARTIAL_WITH_MEAL, preDinnerMeal);
						 dinnerSlotUsed = true;
					 } else if (!breakfastSlotUsed && preBreakfastSleep.Count() > 0) {
						 assignResult(challenge, STATUS_PARTIAL, preBreakfastSleep);
						 breakfastSlotUsed = true;
					 } else if (!breakfastSlotUsed && preBreakfastOnly.Count() > 0) {
						 assignResult(challenge, STATUS_PARTIAL, preBreakfastOnly);
						 breakfastSlotUsed = true;
					 } else if (!breakfastSlotUsed && bedtimePairsSleep.Count() > 0) {
						 assignResult(challenge, STATUS_PARTIAL, bedtimePairsSleep);
						 breakfastSlotUsed = true;
					 } else if (!breakfastSlotUsed && bedtimePairs.Count() > 0) {
						 assignResult(challenge, STATUS_PARTIAL, bedtimePairs);
						 breakfastSlotUsed = true;
					 } else if (!breakfastSlotUsed && fastingSleep.Count() > 0) {
						 assignResult(challenge, STATUS_PARTIAL, fastingSleep);
						 breakfastSlotUsed = true;
					 } else if (!breakfastSlotUsed && fastingOnly.Count() > 0) {
						 assignResult(challenge, STATUS_PARTIAL, fastingOnly);
						 breakfastSlotUsed = true;
					 } else if (!lunchSlotUsed && preLunchOnly.Count() > 0) {
						 assignResult(challenge, STATUS_PARTIAL, preLunchOnly);
						 lunchSlotUsed = true;
					 } else if (!dinnerSlotUsed && preDinnerOnly.Count() > 0) {
						 assignResult(challenge, STATUS_PARTIAL, preDinnerOnly);
						 dinnerSlotUsed = true;
					 } else {
						 failChallenge(challenge);
					 }
				 } else {
					 if (!breakfastSlotUsed && breakfastPairsMealSleep.Count() > 0) {
						 assignResult(challenge, STATUS_COMPLETED, breakfastPairsMealSleep);
						 breakfastSlotUsed = true;
						 mIsBreakfastCompletedForAnyBg = true;
					 } else if (!breakfastSlotUsed && breakfastPairsMeal.Count() > 0) {
						 assignResult(challenge, STATUS_COMPLETED, breakfastPairsMeal);
						 breakfastSlotUsed = true;
						 mIsBreakfastCompletedForAnyBg = true;
					 } else if (!lunchSlotUsed && lunchPairsMeal.Count() > 0) {
						 assignResult(challenge, STATUS_COMPLETED, lunchPairsMeal);
						 lunchSlotUsed = true;
						 mIsLunchCompletedForAnyBg = true;
					 } else if (!dinnerSlotUsed && dinnerPairsMeal.Count() > 0) {
						 assignResult(challenge, STATUS_COMPLETED, dinnerPairsMeal);
						 dinnerSlotUsed = true;
						 mIsDinnerCompletedForAnyBg = true;
					 } else if (!breakfastSlotUsed && breakfastPairsSleep.Count() > 0) {
						 assignResult(challenge, STATUS_COMPLETED, breakfastPairsSleep);
						 breakfastSlotUsed = true;
						 mIsBreakfastCompletedForAnyBg = true;
					 } else if (!breakfastSlotUsed && breakfastPairs.Count() > 0) {
						 assignResult(challenge, STATUS_COMPLETED, breakfastPairs);
						 breakfastSlotUsed = true;
						 mIsBreakfastCompletedForAnyBg = true;
					 } else if (!lunchSlotUsed && lunchPairs.Count() > 0) {
						 assignResult(challenge, STATUS_COMPLETED, lunchPairs);
						 lunchSlotUsed = true;
						 mIsLunchCompletedForAnyBg = true;
					 } else if (!dinnerSlotUsed && dinnerPairs.Count() > 0) {
						 assignResult(challenge, STATUS_COMPLETED, dinnerPairs);
						 dinnerSlotUsed = true;
						 mIsDinnerCompletedForAnyBg = true;
					 } else if (!breakfastSlotUsed && preBreakfastMealSleep.Count() > 0) {
						 assignResult(challenge, STATUS_PARTIAL, preBreakfastMealSleep);
						 breakfastSlotUsed = true;
					 } else if (!breakfastSlotUsed && preBreakfastMeal.Count() > 0) {
						 assignResult(challenge, STATUS_PARTIAL, preBreakfastMeal);
						 breakfastSlotUsed = true;
					 } else if (!breakfastSlotUsed && bedtimePairsMealSleep.Count() > 0) {
						 assignResult(challenge, STATUS_PARTIAL, bedtimePairsMealSleep);
						 breakfastSlotUsed = true;
					 } else if (!breakfastSlotUsed && bedtimePairsSleep.Count() > 0) {
						 assignResult(challenge, STATUS_PARTIAL, bedtimePairsSleep);
						 breakfastSlotUsed = true;
					 } else if (!breakfastSlotUsed && bedtimePairsMeal.Count() > 0) {
						 assignResult(challenge, STATUS_PARTIAL, bedtimePairsMeal);
						 breakfastSlotUsed = true;
					 } else if (!breakfastSlotUsed && bedtimePairs.Count() > 0) {
						 assignResult(challenge, STATUS_PARTIAL, bedtimePairs);
						 breakfastSlotUsed = true;
					 } else if (!breakfastSlotUsed && fastingMealSleep.Count() > 0) {
						 assignResult(challenge, STATUS_PARTIAL, fastingMealSleep);
						 breakfastSlotUsed = true;
					 } else if (!breakfastSlotUsed && fastingSleep.Count() > 0) {
						 assignResult(challenge, STATUS_PARTIAL, fastingSleep);
						 breakfastSlotUsed = true;
					 } else if (!breakfastSlotUsed && fastingMeal.Count() > 0) {
						 assignResult(challenge, STATUS_PARTIAL, fastingMeal);
						 breakfastSlotUsed = true;
					 } else if (!breakfastSlotUsed && fastingOnly.Count() > 0) {
						 assignResult(challenge, STATUS_PARTIAL, fastingOnly);
						 breakfastSlotUsed = true;
					 } else if (!lunchSlotUsed && preLunchMeal.Count() > 0) {
						 assignResult(challenge, STATUS_PARTIAL, preLunchMeal);
						 lunchSlotUsed = true;
					 } else if (!dinnerSlotUsed && preDinnerMeal.Count() > 0) {
						 assignResult(challenge, STATUS_PARTIAL, preDinnerMeal);
						 dinnerSlotUsed = true;
					 } else if (!breakfastSlotUsed && preBreakfastSleep.Count() > 0) {
						 assignResult(challenge, STATUS_PARTIAL, preBreakfastSleep);
						 breakfastSlotUsed = true;
					 } else if (!breakfastSlotUsed && preBreakfastOnly.Count() > 0) {
						 assignResult(challenge, STATUS_PARTIAL, preBreakfastOnly);
						 breakfastSlotUsed = true;
					 } else if (!lunchSlotUsed && preLunchOnly.Count() > 0) {
						 assignResult(challenge, STATUS_PARTIAL, preLunchOnly);
						 lunchSlotUsed = true;
					 } else if (!dinnerSlotUsed && preDinnerOnly.Count() > 0) {
						 assignResult(challenge, STATUS_PARTIAL, preDinnerOnly);
						 dinnerSlotUsed = true;
					 } else {
						 failChallenge(challenge);
					 }
				 }
				 break;

			 // Any pre-meal goal: the first reading of a still-free slot is used, breakfast before
			 // lunch before dinner, and any such reading counts as COMPLETED through
			 // assignAnyBreakfast, assignAnyLunch or assignAnyDinner.
			 case ACTIVITY_ANY_PRE_MEAL_BG:
			 	if (!breakfastSlotUsed && breakfastPairsMealSleep.Count() > 0) {
					assignAnyBreakfast(challenge, breakfastPairsMealSleep);
				} else if (!breakfastSlotUsed && breakfastPairsMeal.Count() > 0) {
					assignAnyBreakfast(challenge, breakfastPairsMeal);
				} else if (!breakfastSlotUsed && breakfastPairsSleep.Count() > 0) {
					assignAnyBreakfast(challenge, breakfastPairsSleep);
				} else if (!breakfastSlotUsed && breakfastPairs.Count() > 0) {
					assignAnyBreakfast(challenge, breakfastPairs);
				} else if (!breakfastSlotUsed && preBreakfastMealSleep.Count() > 0) {
					assignAnyBreakfast(challenge, preBreakfastMealSleep);
				} else if (!breakfastSlotUsed && preBreakfastMeal.Count() > 0) {
					assignAnyBreakfast(challenge, preBreakfastMeal);
				} else if (!breakfastSlotUsed && preBreakfastSleep.Count() > 0) {
					assignAnyBreakfast(challenge, preBreakfastSleep);
				} else if (!breakfastSlotUsed && preBreakfastOnly.Count() > 0) {
					assignAnyBreakfast(challenge, preBreakfastOnly);
				} else if (!breakfastSlotUsed && bedtimePairsMealSleep.Count() > 0) {
					assignAnyBreakfast(challenge, bedtimePairsMealSleep);
				} else if (!breakfastSlotUsed && bedtimePairsSleep.Count() > 0) {
					assignAnyBreakfast(challenge, bedtimePairsSleep);
				} else if (!breakfastSlotUsed && bedtimePairsMeal.Count() > 0) {
					assignAnyBreakfast(challenge, bedtimePairsMeal);
				} else if (!breakfastSlotUsed && bedtimePairs.Count() > 0) {
					assignAnyBreakfast(challenge, bedtimePairs);
				} else if (!breakfastSlotUsed && fastingMealSleep.Count() > 0) {
					assignAnyBreakfast(challenge, fastingMealSleep);
				} else if (!breakfastSlotUsed && fastingSleep.Count() > 0) {
					assignAnyBreakfast(challenge, fastingSleep);
				} else if (!breakfastSlotUsed && fastingMeal.Count() > 0) {
					assignAnyBreakfast(challenge, fastingMeal);
				} else if (!breakfastSlotUsed && fastingOnly.Count() > 0) {
					assignAnyBreakfast(challenge, fastingOnly);
				} else if (!lunchSlotUsed && lunchPairsMeal.Count() > 0) {
					assignAnyLunch(challenge, lunchPairsMeal);
				} else if (!lunchSlotUsed && lunchPairs.Count() > 0) {
					assignAnyLunch(challenge, lunchPairs);
				} else if (!lunchSlotUsed && preLunchMeal.Count() > 0) {
					assignAnyLunch(challenge, preLunchMeal);
				} else if (!lunchSlotUsed && preLunchOnly.Count() > 0) {
					assignAnyLunch(challenge, preLunchOnly);
				} else if (!dinnerSlotUsed && dinnerPairsMeal.Count() > 0) {
					assignAnyDinner(challenge, dinnerPairsMeal);
				} else if (!dinnerSlotUsed && dinnerPairs.Count() > 0) {
					assignAnyDinner(challenge, dinnerPairs);
				} else if (!dinnerSlotUsed && preDinnerMeal.Count() > 0) {
					assignAnyDinner(challenge, preDinnerMeal);
				} else if (!dinnerSlotUsed && preDinnerOnly.Count() > 0) {
					assignAnyDinner(challenge, preDinnerOnly);
				} else {
					failChallenge(challenge);
				}
				break;

			 // Any post-meal goal: a meal pair, whose second reading is post-meal, or a lone
			 // post-meal reading, tried in slot order.
			 case ACTIVITY_ANY_POST_MEAL_BG:
			 	if (!breakfastSlotUsed && breakfastPairsMeal.Count() > 0) {
					assignAnyBreakfast(challenge, breakfastPairsMeal);
				} else if (!breakfastSlotUsed && breakfastPairs.Count() > 0) {
					assignAnyBreakfast(challenge, breakfastPairs);
				} else if (!breakfastSlotUsed && postBreakfastOnly.Count() > 0) {
					assignAnyBreakfast(challenge, postBreakfastOnly);
				} else if (!lunchSlotUsed && lunchPairsMeal.Count() > 0) {
					assignAnyLunch(challenge, lunchPairsMeal);
				} else if (!lunchSlotUsed && lunchPairs.Count() > 0) {
					assignAnyLunch(challenge, lunchPairs);
				} else if (!lunchSlotUsed && postLunchOnly.Count() > 0) {
					assignAnyLunch(challenge, postLunchOnly);
				} else if (!dinnerSlotUsed && dinnerPairsMeal.Count() > 0) {
					assignAnyDinner(challenge, dinnerPairsMeal);
				} else if (!dinnerSlotUsed && dinnerPairs.Count() > 0) {
					assignAnyDinner(challenge, dinnerPairs);
				} else if (!dinnerSlotUsed && postDinnerOnly.Count() > 0) {
					assignAnyDinner(challenge, postDinnerOnly);
				} else {
					failChallenge(challenge);
				}
				break;

			 // Any-BG goal: every bucket of a free slot counts, breakfast first, and the result is
			 // always COMPLETED.
			 case ACTIVITY_ANY_BG:
				 if (!breakfastSlotUsed && breakfastPairsMealSleep.Count() > 0) {
					 assignAnyBreakfast(challenge, breakfastPairsMealSleep);
				 } else if (!breakfastSlotUsed && breakfastPairsMeal.Count() > 0) {
					 assignAnyBreakfast(challenge, breakfastPairsMeal);
				 } else if (!breakfastSlotUsed && breakfastPairsSleep.Count() > 0) {
					 assignAnyBreakfast(challenge, breakfastPairsSleep);
				 } else if (!breakfastSlotUsed && breakfastPairs.Count() > 0) {
					 assignAnyBreakfast(challenge, breakfastPairs);
				 } else if (!breakfastSlotUsed && preBreakfastMealSleep.Count() > 0) {
					 assignAnyBreakfast(challenge, preBreakfastMealSleep);
				 } else if (!breakfastSlotUsed && preBreakfastMeal.Count() > 0) {
					 assignAnyBreakfast(challenge, preBreakfastMeal);
				 } else if (!breakfastSlotUsed && preBreakfastSleep.Count() > 0) {
					 assignAnyBreakfast(challenge, preBreakfastSleep);
				 } else if (!breakfastSlotUsed && preBreakfastOnly.Count() > 0) {
					 assignAnyBreakfast(challenge, preBreakfastOnly);
				 } else if (!breakfastSlotUsed && bedtimePairsMealSleep.Count() > 0) {
					 assignAnyBreakfast(challenge, bedtimePairsMealSleep);
				 } else if (!breakfastSlotUsed && bedtimePairsSleep.Count() > 0) {
					 assignAnyBreakfast(challenge, bedtimePairsSleep);
				 } else if (!breakfastSlotUsed && bedtimePairsMeal.Count() > 0) {
					 assignAnyBreakfast(challenge, bedtimePairsMeal);
				 } else if (!breakfastSlotUsed && bedtimePairs.Count() > 0) {
					 assignAnyBreakfast(challenge, bedtimePairs);
				 } else if (!breakfastSlotUsed && fastingMealSleep.Count() > 0) {
					 assignAnyBreakfast(challenge, fastingMealSleep);
				 } else if (!breakfastSlotUsed && fastingSleep.Count() > 0) {
					 assignAnyBreakfast(challenge, fastingSleep);
				 } else if (!breakfastSlotUsed && fastingMeal.Count() > 0) {
					 assignAnyBreakfast(challenge, fastingMeal);
				 } else if (!breakfastSlotUsed && fastingOnly.Count() > 0) {
					 assignAnyBreakfast(challenge, fastingOnly);
				 } else if (!breakfastSlotUsed && postBreakfastOnly.Count() > 0) {
					 assignAnyBreakfast(challenge, postBreakfastOnly);
				 } else if (!lunchSlotUsed && lunchPairsMeal.Count() > 0) {
					 assignAnyLunch(challenge, lunchPairsMeal);
				 } else if (!lunchSlotUsed && lunchPairs.Count() > 0) {
					 assignAnyLunch(challenge, lunchPairs);
				 } else if (!lunchSlotUsed && preLunchMeal.Count() > 0) {
					 assignAnyLunch(challenge, preLunchMeal);
				 } else if (!lunchSlotUsed && preLunchOnly.Count() > 0) {
					 assignAnyLunch(challenge, preLunchOnly);
				 } else if (!lunchSlotUsed && postLunchOnly.Count() > 0) {
					 assignAnyLunch(challenge, postLunchOnly);
				 } else if (!dinnerSlotUsed && dinnerPairsMeal.Count() > 0) {
					 assignAnyDinner(challenge, dinnerPairsMeal);
				 } else if (!dinnerSlotUsed && dinnerPairs.Count() > 0) {
					 assignAnyDinner(challenge, dinnerPairs);
				 } else if (!dinnerSlotUsed && preDinnerMeal.Count() > 0) {
					 assignAnyDinner(challenge, preDinnerMeal);
				 } else if (!dinnerSlotUsed && preDinnerOnly.Count() > 0) {
					 assignAnyDinner(challenge, preDinnerOnly);
				 } else if (!dinnerSlotUsed && postDinnerOnly.Count() > 0) {
					 assignAnyDinner(challenge, postDinnerOnly);
				 } else {
					 failChallenge(challenge);
				 }
				 break;

			 default:
				 break;
		 }
	 }

	 // Completes an "any BG" challenge with a breakfast reading
	 private void assignAnyBreakfast(BgChallengeModel challenge, IWDObjectList sourceList) {
		 assignResult(challenge, STATUS_COMPLETED, sourceList);
		 // Blocks the breakfast slot for later any-BG goals, and the flag below makes
		 // getMealSchedule move on to lunch.
		 breakfastSlotUsed = true;
		 mIsBreakfastCompletedForAnyBg = true;
	 }

	 // Completes an "any BG" challenge with a lunch reading
	 private void assignAnyLunch(BgChallengeModel challenge, IWDObjectList sourceList) {
		 assignResult(challenge, STATUS_COMPLETED, sourceList);
		 // Once breakfast is also done, getMealSchedule moves on to dinner.
		 lunchSlotUsed = true;
		 mIsLunchCompletedForAnyBg = true;
	 }

	 // Completes an "any BG" challenge with a dinner reading
	 private void assignAnyDinner(BgChallengeModel challenge, IWDObjectList sourceList) {
		 assignResult(challenge, STATUS_COMPLETED, sourceList);
		 // With all three meals done, getMealSchedule keeps the pseudo type when looking up a
		 // schedule row.
		 dinnerSlotUsed = true;
		 mIsDinnerCompletedForAnyBg = true;
	 }

	 /**
	  * Leaves the goal NOT_STARTED and only clears the overall BG flag.
	  */
	 private void failChallenge(BgChallengeModel challenge) {
		 mIsBgChallengeCompleted = false;
	 }

	 // Tags the challenge with the first entry of the list and consumes it
	 private void assignResult(BgChallengeModel challenge,
								  int status,
								  IWDObjectList sourceList) {

		 // Precondition: sourceList is not empty, and every caller checks Count() > 0 first. Item
		 // 0 is the oldest classified reading because days are processed oldest first. Removing it
		 // stops a later goal from reusing the same reading.
		 challenge.completedStatus = status;
		 challenge.taggedBgPairModel =
				 (WeeklyChallengeBgPairModel) sourceList.GetItem(0);
		 sourceList.Remove(0);

		 // A match below COMPLETED still marks the BG goals as not all done.
		 if(status != STATUS_COMPLETED) {
			 mIsBgChallengeCompleted = false;
		 }
	 }

	@Override
			public String GetClassName() {
				return CLASS_NAME;
			}

}
