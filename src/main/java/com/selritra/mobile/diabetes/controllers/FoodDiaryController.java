/*
 * Presents one day's food diary. Breakfast, lunch, dinner and snack entries come from the cached
 * log book model, and the day's water, fruit and vegetable entries come through the query
 * enricher; all of them feed a FoodDiaryModel that the view draws. Water, fruit and vegetable
 * counts are edited in place and checked against deep-cloned snapshots, and they are sent and
 * stored only when they differ. The back, done and date-change handlers run those saves before the
 * day's entries are replaced. The constructor runs OnCreate, which registers the notifications and
 * the log book listener that OnDestroy removes again.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.android.core.sync.DataAccessObjectFactory;
import com.selritra.domain.diabetes.elog.DiabetesElogEntry;
import com.selritra.domain.diabetes.elog.Fruits;
import com.selritra.domain.diabetes.elog.Vegetables;
import com.selritra.domain.diabetes.elog.Water;
import com.selritra.domain.diabetes.elog.service.DiabetesElogEntryService;
import com.selritra.framework.ICalendarAdapter;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IFormatDataType;
import com.selritra.framework.IIntList;
import com.selritra.framework.IMutableString;
import com.selritra.framework.IStringList;
import com.selritra.framework.IStringService;
import com.selritra.framework.IStringWDObjectDictionary;
import com.selritra.framework.ITimeZoneProvider;
import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.framework.exceptions.InvalidDataException;
import com.selritra.mobile.core.IMobilePlatformFactory;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.analytics.RemoteLogger;
import com.selritra.mobile.core.asynctask.IListModelChangeListener;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.core.notification.INotificationCenter;
import com.selritra.mobile.core.notification.INotificationListener;
import com.selritra.mobile.diabetes.eventsubscribers.MicroChallengeEventSubscriber;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.DiabetesQueryEnricher;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.IDiabetesNetRequestQueuer;
import com.selritra.mobile.diabetes.sync.dtos.AccessDetailsLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.CalorieGoalLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.ElogFoodItemDTO;
import com.selritra.mobile.diabetes.sync.dtos.FoodItemImageRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.PatientCarbTargetLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.PatientLookUpDTO;
import com.selritra.mobile.diabetes.viewmodel.FoodEntryModel;
import com.selritra.mobile.diabetes.viewmodel.LogBookModel;
import com.selritra.mobile.diabetes.viewmodel.LogBookModelCollection;
import com.selritra.mobile.diabetes.viewmodel.fooddiary.FoodDiaryItem;
import com.selritra.mobile.diabetes.viewmodel.fooddiary.FoodDiaryModel;
import com.selritra.mobile.diabetes.viewmodel.meallogger.FatSecretServingModel;
import com.selritra.mobile.diabetes.views.IFoodDiaryView;

/**
 * FoodDiary controller class
 * 
 */
public class FoodDiaryController extends Presenter implements
		INotificationListener, IListModelChangeListener {
	/**
	 * Class Name
	 */
	public static final String TAG = "FoodDiaryController"; //$NON-NLS-1$

	/**
	 * Supplies the patient record, the access details and the water, fruit and vegetable lookups
	 * for a day, and receives AddElogToDB writes. It is set in OnCreate and nulled in OnDestroy.
	 */
	private DiabetesQueryEnricher enricher;

	private ITimeZoneProvider timeZoneProvider;

	private IFormatDataType formatter;

	private IStringService stringService;

	/**
	 * Cleared at the start of OnViewUpdate; nothing in this class sets it to true.
	 */
	boolean needsRefresh;

	private IFoodDiaryView view;

	// Models
	private LogBookModelCollection logBookModelCollection;

	/**
	 * Model for the selected day, keyed by the UTC midnight of that day. It may be null or not
	 * ready right after reloadEntriesForDate, in which case OnChangesEnd looks it up again.
	 */
	private LogBookModel logBookModel;

	/**
	 * Day shown by the diary. Its calendar date, not its time, decides which entries
	 * reloadEntriesForDate reads. The date buttons compare its milliseconds against the start of
	 * today and a 30-day floor.
	 */
	private IDateTime selectedDate;

	/**
	 * Row chosen by selectMeal: 0 to 2 are breakfast, lunch and dinner, and 3 upward are snack
	 * rows (snack list index plus snackIndexOffset).
	 */
	private int selectedMealIndex;

	/**
	 * Live entry behind the chosen row; mCurrentDMElogEntry is a deep clone of it, not the same
	 * object.
	 */
	DiabetesElogEntry selectedMealEntry;

	private FoodDiaryModel foodDiaryModel;

	private IWDObjectList carbTargets;

	private DiabetesElogEntry breakfastEntry;

	private DiabetesElogEntry lunchEntry;

	private DiabetesElogEntry dinnerEntry;

	/**
	 * The day's snacks, trimmed to 25, followed by one empty snack appended by LoadDMElogEntry.
	 * Rows past dinner index into this list.
	 */
	private IWDObjectList snackEntries;

	private DiabetesElogEntry waterEntry;

	/**
	 * Deep clone taken right after loading. saveWaterIfChanged compares waterEntry against it to
	 * decide whether to send and store; the fruit and vegetable snapshots below follow the same
	 * rule.
	 */
	private DiabetesElogEntry waterEntrySnapshot;

	private DiabetesElogEntry fruitsEntry;

	private DiabetesElogEntry fruitsEntrySnapshot;

	private DiabetesElogEntry vegetablesEntry;

	private DiabetesElogEntry vegetablesEntrySnapshot;

	public DiabetesElogEntry mCurrentDMElogEntry; // will be created from
													// selected entry

	public String mSelectedActivityType;

	private INotificationCenter notificationCenter;

	/**
	 * Activity type the screen should open on. computeListPosition turns it into a row, and
	 * OnViewUpdate resets it to 0 after acting on it once.
	 */
	private int activityTypeId;

	/**
	 * Must be set before OnCreate runs, because RegisterNotifications and UnRegisterNotifications
	 * add or remove notification 429 only when it is true.
	 */
	boolean closeOnNotification;

	/**
	 * Entry the screen was opened with; computeListPosition uses its observation time to pick the
	 * matching snack row.
	 */
	private DiabetesElogEntry originalEntry;

	FatSecretServingModel servingModel;

	/**
	 * Launch modes 3, 4 and 5 make isMealEditable return false for every row. Mode 1 selects the
	 * edit-cancel analytics event in OnCancelButtonClick.
	 */
	public int mLaunchMode;

	/**
	 * Calorimama token and URL
	 */
	public static String sCalorimamaToken = "CaloriemamaToken"; //$NON-NLS-1$

	/**
	 * Static, so each OnCreate overwrites the value seen by every instance. OnCreate builds it
	 * from the base URL, the token, a language and a country code.
	 */
	public static String sCalorimamaUrl = "CalorimamaUrl"; //$NON-NLS-1$

	/**
	 * Fallback pattern for GetUnicodeValue when the fractional part matches no eighth.
	 */
	static final String decimalFormatPattern = "0.00"; //$NON-NLS-1$

	/**
	 * Gauge geometry for calculateMeterAngle: the angle starts at 10 and is capped at 170, with
	 * slope changes at input values 30 and 70.
	 */
	private static final int meterStartAngle = 10;

	private static final int meterMaxAngle = 170;

	private static final int meterMidAngle = 45;

	private static final int meterUpperAngle = 135;

	private static final int meterFirstBreakpoint = 30;

	private static final int meterSecondBreakpoint = 70;

	/**
	 * Count of fixed meal rows before the first snack row, so snack list index i appears at row i
	 * + 3.
	 */
	private static final int snackIndexOffset = 3;

	public boolean mIsFromMealPlanner = false;

	ElogFoodItemDTO foodItem;

	/**
	 * Activity type of the row last opened by OnAddMealClick or OnGaugeMeterIconClick, as mapped
	 * by mapMealIndexToActivityType.
	 */
	int pendingActivityTypeId;

	/**
	 * FoodDiaryController constructor
	 * 
	 * @param inFoodDiaryView
	 *            This View instance to be passed
	 * @param inDMElogEntry
	 *            This DMElogentry instance to be passed
	 * @param inDate
	 *            This date instance to be passed
	 * @param inLaunchMode
	 *            LaunchMode integer to be passed
	 * @param inCloseOnNotification
	 *            close on notification
	 * @param inActivityTypeId
	 *            activity type ID
	 */
	public FoodDiaryController(IFoodDiaryView inFoodDiaryView,
			DiabetesElogEntry inDMElogEntry, IDateTime inDate,
			int inLaunchMode, boolean inCloseOnNotification,
			int inActivityTypeId) {
		super(inFoodDiaryView);
		closeOnNotification = inCloseOnNotification;
		activityTypeId = inActivityTypeId;
		// OnCreate runs here, after closeOnNotification is set and while view is still null. It
		// registers notifications and loads the enricher, formatter, string service and carb
		// targets that later methods depend on.
		OnCreate();

		// A passed entry wins over inDate: its activity type replaces inActivityTypeId and its
		// observation time becomes the selected day, so the screen opens on that entry's row. With
		// neither, the current time is used.
		if (inDMElogEntry != null) {
			originalEntry = inDMElogEntry;
			activityTypeId = originalEntry.GetActivityTypeId();
			selectedDate = originalEntry.GetObservationDateTime();
		} else if (inDate != null) {
			selectedDate = inDate;
		} else {
			selectedDate = mMobilePlatformFactory.CreateDateTime();
		}
		mLaunchMode = inLaunchMode;
		view = inFoodDiaryView;
	}

	/**
	 * Shows the vegetable serving count, or 0 when the entry has no vegetables object yet. The
	 * analytics event fires only in the non-null case.
	 */
	private void updateVegetablesLabel() {
		Vegetables vegetables = vegetablesEntry.GetVegetables();
		if (vegetables != null) {
			AnalyticsUtil.logFruitsVegEditSave("Vegetables_Edit_Save");
			view.UpdateVegitablesConsumedLabel(stringService
					.GetStringValueOfInt(vegetables.GetVegetablesServingSize()));
		} else {
			view.UpdateVegitablesConsumedLabel("0"); //$NON-NLS-1$
		}
	}

	/**
	 * Sends the delta, stores the entry and posts notification 470 only when waterEntry differs
	 * from its load-time snapshot. The snapshot is not refreshed here, so a later call before a
	 * reload compares against the same original.
	 */
	private void saveWaterIfChanged() {
		if (!waterEntry.CompareEntity(waterEntrySnapshot)) {
			sendWaterDelta();
			saveWaterEntry();
			notificationCenter.PostNotification(470, null);
		}
	}

	private void updateWaterLabel() {
		RemoteLogger.i("FoodDiaryController", "User clicked for update water quantity");
		Water water = waterEntry.GetWater();
		if (water != null) {
			view.UpdateWaterConsumedLabel(stringService
					.GetStringValueOfInt(water.GetWaterQuantity()));
		} else {
			view.UpdateWaterConsumedLabel("0"); //$NON-NLS-1$
		}
	}

	/**
	 * Reads the flag record and the calorie goal record from the local DAOs. A missing flag reads
	 * as false, so the screen opens when neither the flag nor a stored goal exists.
	 */
	private void navigateToCalorieGoalIfNeeded() {
		DataAccessObjectFactory factory = DataAccessObjectFactoryLocator
				.getDataAccessObjectFactory();
		boolean isCalorieGoalShown = factory.getFlagManagerLookUpDAO()
				.Read(null, false)
				.GetBoolean("Flag_IS_CALORIE_GOAL_SHOWN", false); //$NON-NLS-1$

		CalorieGoalLookUpDTO calorieGoalData = factory
				.getCalorieGoalLookUpDAO().Read(null, false);
		// if the calorie goal flag is not set and there is no calorie goal in DB, show the Calorie Goal View
		if (!isCalorieGoalShown && calorieGoalData == null) {
			view.NavigateToCalorieGoalView();
		}
	}

	/**
	 * Same pattern for the carb range screen, with two extra conditions. The carb target list,
	 * loaded in OnCreate or replaced by notification 150, must be empty, and feature 1028 must be
	 * enabled.
	 */
	private void navigateToCarbRangeIfNeeded() {
		DataAccessObjectFactory factory = DataAccessObjectFactoryLocator
				.getDataAccessObjectFactory();
		boolean isCarbRangeShown = factory.getFlagManagerLookUpDAO()
				.Read(null, false)
				.GetBoolean("Flag_IS_CARB_TARGET_RANGE_SHOWN", false); //$NON-NLS-1$
		// if the carb range flag is not set and there is no carb range in DB, show the Carb Range View
		if (!isCarbRangeShown && CarbRangeController.isCarbTargetListEmpty(carbTargets) && AppSupportResource.isFeatureEnabled(1028)) {
			view.NavigateToCarbRangeView();
		}
	}

	/**
	 * Rows 0, 1 and 2 give activity types 1, 3 and 5, which are the types LoadDMElogEntry reads
	 * for breakfast, lunch and dinner. Every other row is a snack row and gives 12.
	 */
	private int mapMealIndexToActivityType(int index) {
		switch (index) {
			case 0:
				return 1;
			case 2:
				return 5;
			case 1:
				return 3;
			default:
				return 12;
		}
	}

	/**
	 * Reverse mapping used to auto-open a row. Types 1 or 2, 3 or 4, and 5 or 6 give rows 0, 1 and
	 * 2. For type 12, the snack whose time equals originalEntry's to the millisecond gives row i +
	 * 3; otherwise the trailing empty snack is chosen. Example: two stored snacks plus the empty
	 * one give Count 3 and rows 3 to 5, and Count + 2 = 5 is the empty row. Any other type returns
	 * -1, meaning no row.
	 */
	private int computeListPosition() {
		// If activityTypeId maps to a meal
		switch (activityTypeId) {
			case 1:
			case 2:
				return 0;
			case 3:
			case 4:
				return 1;
			case 5:
			case 6:
				return 2;
			case 12:
				// For snacks, find the specific row index
				if (originalEntry != null && snackEntries != null) {
					for (int i = 0; i < snackEntries.Count(); i++) {
						DiabetesElogEntry item = (DiabetesElogEntry) snackEntries
								.GetItem(i);
						if (item.GetObservationDateTime().GetTimeInMilliseconds() == originalEntry
								.GetObservationDateTime().GetTimeInMilliseconds()) {
							return i + snackIndexOffset;
						}
					}
				}
				return snackEntries.Count() + 2;
			default:
				return -1;
		}
	}

	/**
	 * Slope between two points, computed in double so that (45 - 10) / (30 - 0) gives about 1.1667
	 * rather than 1.
	 */
	private double interpolate(int yMin, int yMax, int xMin, int xMax) {
		return (double) (yMax - yMin) / (xMax - xMin);
	}

	/**
	 * To find out carb target
	 * 
	 * @param inActivityTypeId
	 *            Activity Type ID
	 * @return the carb target
	 */
	private PatientCarbTargetLookUpDTO findCarbTarget(int inActivityTypeId) {
		// Returns the first target whose ActivityTypeId matches. When none matches or the list is
		// null, it returns a new empty DTO, so callers never get null.
		if (carbTargets != null) {
			for (int i = 0; i < carbTargets.Count(); i++) {
				PatientCarbTargetLookUpDTO target = (PatientCarbTargetLookUpDTO) carbTargets
						.GetItem(i);
				if (target.ActivityTypeId == inActivityTypeId) {
					return target;
				}
			}
		}
		return new PatientCarbTargetLookUpDTO();
	}

	/**
	 * Disables the next-day button once selectedDate is at or after the start of today.
	 */
	private void updateNextDateButtonState() {
		IDateTime currentDateTime = mMobilePlatformFactory.CreateDateTime();
		ICalendarAdapter calenderAdapter = mMobilePlatformFactory
				.CreateCalendarAdapter(currentDateTime, null, 0);
		IDateTime nextStartDate = calenderAdapter.GetDateWithOutTime();
		if (selectedDate.GetTimeInMilliseconds() >= nextStartDate
				.GetTimeInMilliseconds()) {
			view.DisableDateNextButton();
		} else {
			view.EnableDateNextButton();
		}
	}

	/**
	 * The floor is 30 days before today, moved back to the start of that week and stripped of its
	 * time, so the limit can reach a few days further back than 30.
	 */
	private void updatePreviousDateButtonState() {
		IDateTime currentDateTime = mMobilePlatformFactory.CreateDateTime();
		ICalendarAdapter calenderAdapter = mMobilePlatformFactory
				.CreateCalendarAdapter(currentDateTime, null, 0);
		// limit back navigation on the Food Diary to about 30 days
		calenderAdapter.AddDaysOfYear(-30);

		calenderAdapter.SetDateTime(calenderAdapter.GetStartDateTimeOfWeek());
		IDateTime prevStartDate = calenderAdapter.GetDateWithOutTime();
		if (selectedDate.GetTimeInMilliseconds() <= prevStartDate
				.GetTimeInMilliseconds()) {
			view.DisableDatePreviousButton();
		} else {
			view.EnableDatePreviousButton();
		}
	}

	/**
	 * A row opens the detail view only when all of these hold: the launch mode is not 3, 4 or 5;
	 * for rows 0 to 2, that meal already has carbs; and the row is not the trailing empty snack at
	 * Count + 2. Example: with Count 3, row 5 returns false while snack rows 3 and 4 return true.
	 */
	private boolean isMealEditable(int inPosition) {
		if (mLaunchMode == 3
				|| mLaunchMode == 4
				|| mLaunchMode == 5) {
			return false;
		}
		if (inPosition == 0 && breakfastEntry.GetCarbs() == null) {
			return false;
		} else if (inPosition == 1 && lunchEntry.GetCarbs() == null) {
			return false;
		} else if (inPosition == 2 && dinnerEntry.GetCarbs() == null) {
			return false;
		}
		if (snackEntries != null && inPosition == snackEntries.Count() + 2) {
			return false;
		}
		return true;
	}

	/**
	 * Points selectedMealEntry at the chosen row and deep-clones it into mCurrentDMElogEntry.
	 * Snack rows subtract snackIndexOffset, so row 4 reads snack index 1. The clone and its carbs
	 * are both marked with source type 1, so later edits go to the copy.
	 */
	private void selectMeal(int inMealTypeIndex) {
		selectedMealIndex = inMealTypeIndex;
		switch (selectedMealIndex) {
			case 0:
				AnalyticsUtil.logAllFoodBreakfastAddEntry();
				selectedMealEntry = breakfastEntry;
				break;
			case 1:
				AnalyticsUtil.logAllFoodLunchAddEntry();
				selectedMealEntry = lunchEntry;
				break;
			case 2:
				AnalyticsUtil.logAllFoodDinnerAddEntry();
				selectedMealEntry = dinnerEntry;
				break;
			default:
				AnalyticsUtil.logAllFoodSnackAddEntry();
				int index = selectedMealIndex - snackIndexOffset;
				selectedMealEntry = (DiabetesElogEntry) snackEntries
						.GetItem(index);
				break;
		}
		mCurrentDMElogEntry = (DiabetesElogEntry) selectedMealEntry
				.DeepCloneEntity();
		mCurrentDMElogEntry
				.SetSourceType(1);
		if (mCurrentDMElogEntry.GetCarbs() != null) {
			mCurrentDMElogEntry.GetCarbs().SetSourceType(1);
		}
		// The title comes from foodDiaryModel, so OnViewUpdate must have built the model before
		// any row is selected. For snack rows the title is cut at the first space and only its
		// first word is kept.
		mSelectedActivityType = ((FoodDiaryItem) foodDiaryModel.mFoodDiaryItemList.GetItem(
				inMealTypeIndex)).mTitle;
		if (inMealTypeIndex > 2) {
			if (stringService.IsContains(mSelectedActivityType, " ")) { //$NON-NLS-1$
				mSelectedActivityType = stringService.SplitString(
						mSelectedActivityType, " ").GetItem(0); //$NON-NLS-1$
			}
		}
	}

	/**
	 * A goal is used only while a calories and macros goal is in progress; otherwise it is 0, both
	 * messages stay null and progress stays 0. Example: goal 2000 with 1500 consumed gives a
	 * remaining message with 500 and progress 0.75. With 2300 consumed it gives an excess message
	 * with 300, progress 1 and bAlreadyConsumed true. Equal values take the excess branch with 0.
	 */
	private void updateCalorieGoalHeader() {
		String calorieGoalValue;
		String calorieGoalMessage;
		String remainingLabel = foodDiaryModel.mTotalCalories;
		double progress = 0.0;
		boolean bAlreadyConsumed = false;
		double calorieGoal = isCalorieGoalInProgress() ? AppSupportResource
				.GetCaloriesAndMacrosGoalCalorie() : 0.0;
		if (calorieGoal > 0) {
			String message = GetString("FoodDiaryView_CALORIE_GOAL_CALORIES_CONSUMED"); //$NON-NLS-1$
			remainingLabel = stringService.ReplaceAll(message, "$calorie", //$NON-NLS-1$
					foodDiaryModel.mTotalCalories);
			if (calorieGoal > foodDiaryModel.mTotalCaloriesValue) {
				bAlreadyConsumed = false;
				calorieGoalValue = GetString("FoodDiaryView_CALORIE_GOAL_REMAINING_STATUS"); //$NON-NLS-1$
				calorieGoalMessage = stringService.ReplaceAll(calorieGoalValue,
						"$calorie", //$NON-NLS-1$
						stringService
								.GetStringValueOfInt((int) (calorieGoal - foodDiaryModel.mTotalCaloriesValue)));
				progress = (float) (foodDiaryModel.mTotalCaloriesValue / calorieGoal);

			} else {
				bAlreadyConsumed = true;
				calorieGoalValue = GetString("FoodDiaryView_CALORIE_GOAL_EXCESS_STATUS"); //$NON-NLS-1$
				calorieGoalMessage = stringService
						.ReplaceAll(calorieGoalValue,
								"$calorie", //$NON-NLS-1$
								stringService
										.GetStringValueOfInt((int) (foodDiaryModel.mTotalCaloriesValue - calorieGoal)));
				progress = 1;
			}
		} else {
			calorieGoalValue = null;
			calorieGoalMessage = null;
		}
		view.ShowCalorieGoalHeaderView(remainingLabel, calorieGoalMessage,
				(float) progress, bAlreadyConsumed);
	}

	private void updateCarbsInsightsVisibility() {
		// show or hide carb Insights
		view.ShowOrHideCarbsInsights(AppSupportResource
				.isFeatureEnabled(1104));
	}

	/**
	 * Subscribes to 150, whose data replaces the carb target list, and to 470, plus 429 when
	 * closeOnNotification is set. OnNotificationEvent handles 150 and 429 and lets 470 fall to
	 * default.
	 */
	private void RegisterNotifications() {
		notificationCenter = mMobilePlatformFactory.GetNotificationCenter();
		notificationCenter.RegisterNotificationListener(
				150, this);
		notificationCenter
				.RegisterNotificationListener(
						470,
						this);
		if (closeOnNotification) {
			notificationCenter.RegisterNotificationListener(
					429, this);
		}
	}

	/**
	 * Must mirror RegisterNotifications, including the closeOnNotification check, so every
	 * listener added in OnCreate is removed in OnDestroy.
	 */
	private void UnRegisterNotifications() {
		notificationCenter = mMobilePlatformFactory.GetNotificationCenter();
		notificationCenter.UnRegisterNotificationListener(
				150, this);
		notificationCenter
				.UnRegisterNotificationListener(
						470,
						this);
		if (closeOnNotification) {
			notificationCenter.UnRegisterNotificationListener(
					429, this);
		}
	}

	/**
	 * AddElogToDB receives both the current entry and its load-time snapshot; the vegetable and
	 * water savers below do the same.
	 */
	private void saveFruitsEntry() {
		enricher.AddElogToDB(fruitsEntry, fruitsEntrySnapshot);
	}

	private void saveVegetablesEntry() {

		enricher.AddElogToDB(vegetablesEntry, vegetablesEntrySnapshot);
	}

	private void saveWaterEntry() {
		enricher.AddElogToDB(waterEntry, waterEntrySnapshot);
	}

	/**
	 * Creates a blank entry in the current time zone at the given time for the current patient.
	 * Used for every meal or counter with no stored entry, so breakfast, lunch, dinner, water,
	 * fruit and vegetable entries are non-null after loading.
	 */
	private DiabetesElogEntry createEmptyEntry(IDateTime date) {
		return DiabetesElogEntryService
				.CreateDMElogEntryForCurrentTimeZoneAndObservationDateTime(
						date, enricher.GetPatient().PatientId,
						1);
	}

	/**
	 * CountryId 1 gives US, 2 CA, 35 FR, 38 DE and 84 ES; any other id falls back to US. The
	 * result forms the country part of the language suffix built in OnCreate.
	 */
	private String getCountryCode() {
		String countryCode;
		int countryId = DiabetesQueuryEnricherFactoryLocator
				.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher()
				.GetPatient().CountryId;
		switch (countryId) {
		case 1:
			countryCode = "US"; //$NON-NLS-1$
			break;
		case 35:
			countryCode = "FR"; //$NON-NLS-1$
			break;
		case 84:
			countryCode = "ES"; //$NON-NLS-1$
			break;
		case 38:
			countryCode = "DE"; //$NON-NLS-1$
			break;
		case 2:
			countryCode = "CA"; //$NON-NLS-1$
			break;
		default:
			countryCode = "US"; //$NON-NLS-1$
			break;
		}
		return countryCode;
	}

	/**
	 * Fixed-row lookups: each maps a row index to its activity type and returns the matching carb
	 * target or an empty DTO. Row 3 stands for any snack, which is type 12.
	 */
	private PatientCarbTargetLookUpDTO getDinnerCarbTarget() {
		return findCarbTarget(mapMealIndexToActivityType(2));

	}

	private PatientCarbTargetLookUpDTO getLunchCarbTarget() {
		return findCarbTarget(mapMealIndexToActivityType(1));

	}

	private PatientCarbTargetLookUpDTO getBreakfastCarbTarget() {
		return findCarbTarget(mapMealIndexToActivityType(0));

	}

	private PatientCarbTargetLookUpDTO getSnackCarbTarget() {
		return findCarbTarget(mapMealIndexToActivityType(3));

	}

	/**
	 * Takes a fraction in thousandths and returns the resource string for one of the eighths from
	 * 125 to 875. Any other value returns null, which makes GetUnicodeValue fall back to decimal
	 * formatting.
	 */
	private String getFractionString(int inFractionValue) {
		switch (inFractionValue) {
		case 125:
			return GetString("\u215b"); //$NON-NLS-1$
		case 250:
			return GetString("\u00bc"); //$NON-NLS-1$
		case 375:
			return GetString("\u215c"); //$NON-NLS-1$
		case 500:
			return GetString("\u00bd"); //$NON-NLS-1$
		case 625:
			return GetString("\u215d"); //$NON-NLS-1$
		case 750:
			return GetString("\u00be"); //$NON-NLS-1$
		case 875:
			return GetString("\u215e"); //$NON-NLS-1$
		default:
			return null;
		}
	}

	/**
	 * Checks the goal against the start date of logBookModel, so logBookModel must be non-null
	 * when this runs.
	 */
	private boolean isCalorieGoalInProgress() {
		return AppSupportResource
				.IsCaloriesAndMacrosGoalInProgressForSelectedDate(logBookModel
						.GetLogBookModelStartDate().GetTimeInMilliseconds());

	}

	/**
	 * Converts selectedDate's local calendar date into UTC midnight, then reads the day as the
	 * range up to 24 hours (86400000 ms) later.
	 */
	private void reloadEntriesForDate() {
		ICalendarAdapter localCalendar = mMobilePlatformFactory
				.CreateCalendarAdapter(selectedDate, null, 0);
		ICalendarAdapter calendarAdapter = mMobilePlatformFactory
				.CreateCalendarAdapter(null,
						"UTC", //$NON-NLS-1$
						0);
		calendarAdapter.SetMonth(localCalendar.GetMonth());
		calendarAdapter.SetDayOfMonth(localCalendar.GetDayOfMonth());
		calendarAdapter.SetYear(localCalendar.GetYear());
		IDateTime dateTime = calendarAdapter.GetDateWithOutTime();

		IDateTime nextDate = mMobilePlatformFactory
				.CreateDateTime(dateTime.GetTimeInMilliseconds()
						+ 86400000L);
		// Meal entries are read here only when the cached model is ready. Otherwise the collection
		// is asked to load, and LoadDMElogEntry is reached through OnChangesEnd, the listener
		// callback registered in OnCreate.
		logBookModel = logBookModelCollection.GetLogBookModel(dateTime);
		if (logBookModel == null || !logBookModel.IsModelReady()) {
			logBookModelCollection.LoadLogBookModel(dateTime, nextDate);
		} else {
			LoadDMElogEntry();
		}

		// A stored entry is marked as an edit and, when its source allows editing, gets source
		// type 1; a missing one becomes an empty entry at selectedDate. The snapshot copies the
		// edit flag, so both start from the same edit state.
		waterEntry = enricher.LoadElogWaterEntry(dateTime, nextDate);
		if (waterEntry == null) {
			waterEntry = createEmptyEntry(selectedDate);
		} else {
			waterEntry.SetEditEntry(true);
			if (AppSupportResource.IsRecordEditable(waterEntry.GetSourceType())) {
				waterEntry
						.SetSourceType(1);
			}
		}
		waterEntrySnapshot = (DiabetesElogEntry) waterEntry
				.DeepCloneEntity();
		waterEntrySnapshot.SetEditEntry(waterEntry.IsEditEntry());

		// Same load, default and snapshot steps as water; vegetables below repeat them again.
		fruitsEntry = enricher.LoadElogFruitEntry(dateTime, nextDate);
		if (fruitsEntry == null) {
			fruitsEntry = createEmptyEntry(selectedDate);
		} else {
			fruitsEntry.SetEditEntry(true);
			if (AppSupportResource
					.IsRecordEditable(fruitsEntry.GetSourceType())) {
				fruitsEntry
						.SetSourceType(1);
			}
		}
		fruitsEntrySnapshot = (DiabetesElogEntry) fruitsEntry
				.DeepCloneEntity();
		fruitsEntrySnapshot.SetEditEntry(fruitsEntry.IsEditEntry());

		vegetablesEntry = enricher.LoadElogVegetableEntry(dateTime, nextDate);
		if (vegetablesEntry == null) {
			vegetablesEntry = createEmptyEntry(selectedDate);
		} else {
			vegetablesEntry.SetEditEntry(true);
			if (AppSupportResource.IsRecordEditable(vegetablesEntry
					.GetSourceType())) {
				vegetablesEntry
						.SetSourceType(1);
			}
		}
		vegetablesEntrySnapshot = (DiabetesElogEntry) vegetablesEntry
				.DeepCloneEntity();
		vegetablesEntrySnapshot.SetEditEntry(vegetablesEntry
				.IsEditEntry());
	}

	/**
	 * Posts notification 451 with navigation ID 14 and the water entry's observation time.
	 */
	private void postMicroChallengeNotification() {
		IMobilePlatformFactory factory = MobilePlatformFactoryLocator
				.GetMobilePlatformFactory();
		INotificationCenter notificationCenter = factory
				.GetNotificationCenter();

		MicroChallengeEventSubscriber.TaskDetails details = new MicroChallengeEventSubscriber.TaskDetails();
		details.NavigationID = 14;
		details.dateTime = waterEntry.GetObservationDateTime();
		notificationCenter.PostNotification(
				451, details);
	}

	/**
	 * Posts notification 334 with rule ids 25 and 26 and the live fruits entry, under the keys
	 * Rules_List and Elog_Data. postVegetablesNotification does the same with rules 27 and 28.
	 */
	private void postFruitsNotification() {
		IMobilePlatformFactory factory = MobilePlatformFactoryLocator
				.GetMobilePlatformFactory();
		IIntList rules = factory.CreateIntList();
		rules.AddItem(25);
		rules.AddItem(26);

		IStringWDObjectDictionary dictionary = factory
				.CreateStringWDObjectDictionary();
		dictionary.AddItem("Rules_List", rules); //$NON-NLS-1$
		dictionary.AddItem("Elog_Data", fruitsEntry); //$NON-NLS-1$

		INotificationCenter centre = factory.GetNotificationCenter();
		centre.PostNotification(334,
				dictionary);
	}

	private void postVegetablesNotification() {
		IMobilePlatformFactory factory = MobilePlatformFactoryLocator
				.GetMobilePlatformFactory();
		IIntList rules = factory.CreateIntList();
		rules.AddItem(27);
		rules.AddItem(28);

		IStringWDObjectDictionary dictionary = factory
				.CreateStringWDObjectDictionary();
		dictionary.AddItem("Rules_List", rules); //$NON-NLS-1$
		dictionary.AddItem("Elog_Data", vegetablesEntry); //$NON-NLS-1$

		INotificationCenter centre = factory.GetNotificationCenter();
		centre.PostNotification(334,
				dictionary);

	}

	/**
	 * Removes entries from the end. LoadDMElogEntry then appends the empty snack, so the list can
	 * hold 26 rows.
	 */
	private void trimSnackEntries() {
		// keep at most 25 snack entries
		if (snackEntries != null) {
			while (snackEntries.Count() > 25) {
				snackEntries.Remove(snackEntries.Count() - 1);
			}
		}
	}

	/**
	 * Asks the entry service for a delta with updated status and queues it for the server. A null
	 * delta sends nothing, and a DomainException is swallowed so the caller's local save still
	 * runs. The vegetable and water senders follow the same flow.
	 */
	private void sendFruitsDelta() {
		try {
			DiabetesElogEntry entry = DiabetesElogEntryService
					.GetDeltaDiabetesElogEntryWithUpdatedStatusForEntry(fruitsEntry);
			if (entry != null) {
				IDiabetesNetRequestQueuer requestQueuer = ((IDiabetesNetRequestQueuer) mMobilePlatformFactory
						.GetNetworkTaskHandler().GetNetRequestQueuer());
				requestQueuer.SendElogEntryToServer(entry);
			}
		} catch (DomainException e) {
		}
	}

	private void sendVegetablesDelta() {
		try {
			DiabetesElogEntry entry = DiabetesElogEntryService
					.GetDeltaDiabetesElogEntryWithUpdatedStatusForEntry(vegetablesEntry);
			if (entry != null) {
				IDiabetesNetRequestQueuer requestQueuer = ((IDiabetesNetRequestQueuer) mMobilePlatformFactory
						.GetNetworkTaskHandler().GetNetRequestQueuer());
				requestQueuer.SendElogEntryToServer(entry);
			}
		} catch (DomainException e) {
		}

	}

	private void sendWaterDelta() {
		try {
			DiabetesElogEntry entry = DiabetesElogEntryService
					.GetDeltaDiabetesElogEntryWithUpdatedStatusForEntry(waterEntry);
			if (entry != null) {
				IDiabetesNetRequestQueuer requestQueuer = ((IDiabetesNetRequestQueuer) mMobilePlatformFactory
						.GetNetworkTaskHandler().GetNetRequestQueuer());
				requestQueuer.SendElogEntryToServer(entry);
			}
		} catch (DomainException e) {
		}
	}

	/**
	 * The label reads edit when a stored goal is non-zero, and set when there is no record or the
	 * goal is 0.
	 */
	private void updateCalorieGoalMenuItem() {
		DataAccessObjectFactory factory = DataAccessObjectFactoryLocator
				.getDataAccessObjectFactory();
		CalorieGoalLookUpDTO calorieGoal = factory.getCalorieGoalLookUpDAO()
				.Read(null, false);
		if (calorieGoal != null) {
			if (calorieGoal.CalorieGoal != 0) {
				view.ShowCalorieGoalSetOrEditItem(GetString("FoodDiaryView_LBL_EDIT_CALORIE_GOAL")); //$NON-NLS-1$
			} else {
				view.ShowCalorieGoalSetOrEditItem(GetString("FoodDiaryView_LBL_SET_CALORIE_GOAL")); //$NON-NLS-1$
			}
		} else {
			view.ShowCalorieGoalSetOrEditItem(GetString("FoodDiaryView_LBL_SET_CALORIE_GOAL")); //$NON-NLS-1$
		}
	}

	/**
	 * Application types 1 and 7 get the short set-range label; every other type gets the longer
	 * target-range label.
	 */
	private void updateFooterLink() {
		if (mMobilePlatformFactory.GetApplicationType() == 1
				|| mMobilePlatformFactory.GetApplicationType() == 7) {
			view.ShowFooterLinkLabel(GetString("FoodDiaryView_label_SET_RANGE")); //$NON-NLS-1$
			return;
		}
		view.ShowFooterLinkLabel(GetString("FoodDiaryView_label_SET_UP_MY_TARGET_RANGE")); //$NON-NLS-1$
	}

	/**
	 * Same change check as saveWaterIfChanged, but without posting notification 470.
	 */
	private void saveFruitsIfChanged() {
		if (!fruitsEntry.CompareEntity(fruitsEntrySnapshot)) {
			sendFruitsDelta();
			saveFruitsEntry();
		}
	}

	private void updateFruitsLabel() {
		Fruits fruits = fruitsEntry.GetFruits();
		if (fruits != null) {
			AnalyticsUtil.logFruitsVegEditSave("Fruits_Edit_Save");
			view.UpdateFruitsConsumedLabel(stringService
					.GetStringValueOfInt(fruits.GetFruitsServingSize()));
		} else {
			view.UpdateFruitsConsumedLabel("0"); //$NON-NLS-1$
		}
	}

	private void saveVegetablesIfChanged() {
		if (!vegetablesEntry.CompareEntity(vegetablesEntrySnapshot)) {
			sendVegetablesDelta();
			saveVegetablesEntry();
		}
	}

	@Override
	public String GetClassName() {
		return TAG;
	}

	/**
	 * Get the nutrition value with its unit depending on diseases
	 * 
	 * @param inValue
	 *            Value of food
	 * @return strings of food
	 */
	public String GetNutritionDisplayValue(double inValue) {
		// Returns an empty string while the presenter is being destroyed. Otherwise the value is
		// rounded to the nearest whole number, formatted without decimals and followed by a unit;
		// the first matching branch wins. Calories go to types 4 and 6, at-risk or blood pressure
		// users without heart failure, and lifestyle users. Sodium in mg goes to type 5 or to
		// heart failure without type 2 diabetes; everyone else gets grams of carbs. Example: 12.6
		// shows as 13.
		if (mIsDestroying)
			return ""; //$NON-NLS-1$
		IMutableString returnString = mMobilePlatformFactory
				.CreateMutableString();
		String returnValue;
		String roundedString = formatter.FormatDouble(
				formatter.RoundOffToNearestLong(inValue),
				"0", true); //$NON-NLS-1$

		int applicationType = MobilePlatformFactoryLocator
				.GetMobilePlatformFactory().GetApplicationType();

		if (applicationType == 4
				|| applicationType == 6
				|| (AppSupportResource.IsDiseaseAtRiskOfDiabetesOrCombination() && !AppSupportResource
						.IsDiseaseHeartFailureOrCombination())
				|| (AppSupportResource.IsDiseaseHighBloodPressureOrCombination() && !AppSupportResource
						.IsDiseaseHeartFailureOrCombination())
				|| AppSupportResource.IsLifeStyleEnabled()) {
			returnValue = returnString
					.AppendString(roundedString)
					.AppendString(" ") //$NON-NLS-1$
					.AppendString(
							mMobilePlatformFactory
									.GetResourceProvider()
									.GetString(
											"FoodDiaryView_label_CALORIES")) //$NON-NLS-1$
					.ReturnString();
		} else if (applicationType == 5
				|| (AppSupportResource.IsDiseaseHeartFailureOrCombination() && !AppSupportResource
						.IsDiseaseType2DiabetesOrCombination())) {
			returnValue = returnString
					.AppendString(roundedString)
					.AppendString(" ") //$NON-NLS-1$
					.AppendString(
							mMobilePlatformFactory
									.GetResourceProvider()
									.GetString(
											"CustomFoodEntryView_label_MG_SODIUM")) //$NON-NLS-1$
					.ReturnString();
		} else {
			returnValue = returnString
					.AppendString(roundedString)
					.AppendString(" ") //$NON-NLS-1$
					.AppendString(
							mMobilePlatformFactory
									.GetResourceProvider()
									.GetString(
											"FoodDiaryView_GRAM_PER_CARBS_UNIT")) //$NON-NLS-1$
					.ReturnString();
		}
		return returnValue;
	}

	/**
	 * Splits the value into a whole part and thousandths, truncating both. Example: 2.5 gives 2
	 * and 500, so the result is 2 followed by the fraction string for 500. For 0.25 the whole part
	 * 0 is skipped, leaving only the string for 250. Thousandths that match no eighth fall back to
	 * two decimals, so 1.3 shows as 1.30.
	 */
	public String GetUnicodeValue(double inValue) {
		String returnValue;
		int denominator;
		int intPart = (int) inValue;
		double floatValue = inValue - intPart;
		denominator = (int) (floatValue * 1000);

		String displayString = getFractionString(denominator);
		if (displayString != null) {
			IMutableString retString = mMobilePlatformFactory
					.CreateMutableString();
			if (intPart > 0) {
				retString.AppendString(stringService
						.GetStringValueOfInt(intPart));
			}
			returnValue = retString.AppendString(displayString).ReturnString();
		} else {
			returnValue = formatter.FormatDouble(inValue, decimalFormatPattern,
					true);
		}
		return returnValue;
	}

	@Override
	public boolean IsModelReady() {
		return false;
	}

	/**
	 * Needs a loaded logBookModel, and reads breakfast, lunch and dinner by activity types 1, 3
	 * and 5 from its entry type model 2. A missing meal becomes an empty entry at selectedDate
	 * tagged with its type; a stored one gets source type 1. Snacks are the type 12 list, trimmed
	 * and then followed by a fresh empty snack, so the list always ends with an empty row.
	 */
	public void LoadDMElogEntry() {
		FoodEntryModel foodEntryModel = (FoodEntryModel) logBookModel
				.GetElogEntryTypeModel(2);
		breakfastEntry = foodEntryModel
				.GetElogEntryItem(1, 1);
		if (breakfastEntry == null) {
			breakfastEntry = createEmptyEntry(selectedDate);
			breakfastEntry
					.SetActivityTypeId(1);
		} else {
			breakfastEntry
					.SetSourceType(1);
		}

		lunchEntry = foodEntryModel
				.GetElogEntryItem(1, 3);
		if (lunchEntry == null) {
			lunchEntry = createEmptyEntry(selectedDate);
			lunchEntry.SetActivityTypeId(3);
		} else {
			lunchEntry
					.SetSourceType(1);
		}

		dinnerEntry = foodEntryModel
				.GetElogEntryItem(1, 5);
		if (dinnerEntry == null) {
			dinnerEntry = createEmptyEntry(selectedDate);
			dinnerEntry.SetActivityTypeId(5);
		} else {
			dinnerEntry
					.SetSourceType(1);
		}

		snackEntries = foodEntryModel
				.GetDiabetesElogEntryItemList(12);
		trimSnackEntries();
		DiabetesElogEntry snackEntry = createEmptyEntry(selectedDate);
		snackEntry.SetActivityTypeId(12);
		snackEntries.AddItem(snackEntry);
	}

	/**
	 * Lower bound for the date picker: the patient's DateOfBirth shifted by the user's current
	 * time zone offset. Example: an offset of -300 minutes subtracts 18,000,000 ms.
	 */
	public long LoadDateTimeLowerBoundInMillies() {
		long lowerBoundInMillies;
		PatientLookUpDTO patient = enricher.GetPatient();
		int offSetInMinutes = timeZoneProvider
				.GetTimeZoneOffsetInMinutesForUserTimeZone(mMobilePlatformFactory
						.CreateDateTime());
		lowerBoundInMillies = patient.DateOfBirth + (offSetInMinutes * 60000L);
		return lowerBoundInMillies;
	}

	public long LoadMaxAllowedDateTimeForPicker() {

		IDateTime currentDateTime = mMobilePlatformFactory.CreateDateTime();
		return currentDateTime.GetTimeInMilliseconds();
	}

	@Override
	public void OnAddListModelObject(IWDObject inItem) {

	}

	/**
	 * Clears the meal planner flag set by onMealPlannerTextClick, records the row's activity type,
	 * selects and clones the row's entry, then opens the add-meal screen.
	 */
	public void OnAddMealClick(int mealTypeIndex) {
		mIsFromMealPlanner = false;
		pendingActivityTypeId = mapMealIndexToActivityType(mealTypeIndex);
		selectMeal(mealTypeIndex);
		view.NavigateToAddMealView();
	}

	/**
	 * Saves pending water, fruit and vegetable changes before leaving; launch mode 1 decides which
	 * analytics event is logged.
	 */
	public void OnCancelButtonClick() {
		saveWaterIfChanged();
		saveFruitsIfChanged();
		saveVegetablesIfChanged();
		if (1 == mLaunchMode)
			AnalyticsUtil.logLogbookFoodEditEntryCancel();
		else
			AnalyticsUtil.logAllFoodDiaryBack();
		view.NavigateToPreviousView();
	}

	@Override
	public void OnChangesBegin() {

	}

	/**
	 * Listener callback from the log book collection. If reload found no model, it rebuilds the
	 * UTC-midnight key by formatting selectedDate as MM/dd/yyyy in the user's time zone and
	 * parsing it back as UTC. It then looks the model up again before reading meal entries.
	 */
	@Override
	public void OnChangesEnd() {
		if (logBookModel == null) {
			IDateTime dateTime = selectedDate;
			ITimeZoneProvider timezoneProvider = mMobilePlatformFactory
					.GetTimeZoneProvider();
			int userTimeZoneOffset = timezoneProvider
					.GetTimeZoneOffsetInMinutesForUserTimeZone(selectedDate);
			String userTimeZoneId = timezoneProvider
					.GetTimeZoneIdAsOlsonIdOrGmtOffsetFormatIdForUserTimeZone();
			String date = formatter.FormatDateTime(dateTime, "MM/dd/yyyy", //$NON-NLS-1$
					userTimeZoneId, userTimeZoneOffset);
			dateTime = formatter.FormatStringToDateTime(date, "MM/dd/yyyy", //$NON-NLS-1$
					"UTC", 0); //$NON-NLS-1$
			// to make sure that the logbookmodel starts from 00:00:00
			logBookModel = logBookModelCollection.GetLogBookModel(dateTime);
		}
		LoadDMElogEntry();
	}

	public void OnClickOfCarbInsights() {
		RemoteLogger.i("FoodDiaryController", "User click for view Carb Insights");
		AnalyticsUtil.logCarbInsightClickEvent();
		view.navigateToCarbInsights();
	}

	@Override
	public void OnCreate() {
		// Runs while view is still null, because the constructor assigns view afterwards, so
		// nothing here may touch view. The carb target list read below is what findCarbTarget
		// searches until notification 150 replaces it.
		super.OnCreate();
		RegisterNotifications();
		DataAccessObjectFactory factory = DataAccessObjectFactoryLocator
				.getDataAccessObjectFactory();
		enricher = DiabetesQueuryEnricherFactoryLocator
				.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher();
		timeZoneProvider = mMobilePlatformFactory.GetTimeZoneProvider();
		formatter = mMobilePlatformFactory.CreateFormatDataType();
		stringService = mMobilePlatformFactory.CreateStringService();
		logBookModelCollection = factory.getElogCache()
				.GetLogBookModelCollection();
		logBookModelCollection.AddListModelChangeListener(this);
		carbTargets = factory.getPatientCarbTargetListLookUpDAO().Read(null,
				false);
		AccessDetailsLookUpDTO accessDetailsLookUpDTO = enricher
				.GetAccessDetails();

		String language = DataAccessObjectFactoryLocator
				.getDataAccessObjectFactory().getFlagManagerLookUpDAO()
				.Read(null, false)
				.GetString("Flag_APPICATION_LANGUAGE_CODE", null); //$NON-NLS-1$
		// get Country code
		String countryCode = getCountryCode();
		// for Canada, French is replaced with English
		if (stringService.CompareToIgnoreCase(countryCode, "ca") == 0 //$NON-NLS-1$
				&& stringService.CompareToIgnoreCase(language, "fr") == 0) { //$NON-NLS-1$
			language = "en"; //$NON-NLS-1$
		}

		// Example: with base URL B and token T, language en and country US give B followed by T,
		// then &lang=en_US. The token is also kept on its own.
		sCalorimamaUrl = accessDetailsLookUpDTO.CalorimamaUrl
				+ accessDetailsLookUpDTO.CaloriemamaToken + "&lang=" + language //$NON-NLS-1$
				+ "_" + countryCode; //$NON-NLS-1$
		sCalorimamaToken = accessDetailsLookUpDTO.CaloriemamaToken;
	}

	/**
	 * Saves the old day's counters first, because reloadEntriesForDate replaces the entries and
	 * their snapshots. For today or later only next is disabled. For an earlier day both buttons
	 * are enabled without the 30-day check, and OnViewUpdate is not called here.
	 */
	public void OnDateTimeSetButtonClick(IDateTime inSelectedDate) {
		saveWaterIfChanged();
		saveFruitsIfChanged();
		saveVegetablesIfChanged();
		selectedDate = inSelectedDate;
		IDateTime currentDate = mMobilePlatformFactory.CreateDateTime();
		ICalendarAdapter calenderAdapter = mMobilePlatformFactory
				.CreateCalendarAdapter(currentDate, null, 0);
		IDateTime currentStartDate = calenderAdapter.GetDateWithOutTime();
		if (selectedDate.GetTimeInMilliseconds() >= currentStartDate
				.GetTimeInMilliseconds()) {
			view.DisableDateNextButton();
		} else {
			view.EnableDatePreviousButton();
			view.EnableDateNextButton();
		}
		reloadEntriesForDate();
	}

	@Override
	public void OnDestroy() {
		// Unregisters before the references are cleared, while notificationCenter and
		// logBookModelCollection are still set. Any handler that runs afterwards finds view and
		// the entries null.
		UnRegisterNotifications();
		logBookModelCollection.RemoveListModelChangeListener(this);
		view = null;
		enricher = null;
		breakfastEntry = null;
		lunchEntry = null;
		dinnerEntry = null;
		snackEntries = null;
		mCurrentDMElogEntry = null;
		selectedMealEntry = null;
		waterEntry = null;
		waterEntrySnapshot = null;
		fruitsEntry = null;
		fruitsEntrySnapshot = null;
		vegetablesEntry = null;
		vegetablesEntrySnapshot = null;
		originalEntry = null;
		logBookModelCollection = null;
		logBookModel = null;
		foodDiaryModel = null;
		carbTargets = null;
		selectedDate = null;
		formatter = null;
		timeZoneProvider = null;
	}

	public void OnDoneButtonClick() {
		saveWaterIfChanged();
		saveFruitsIfChanged();
		saveVegetablesIfChanged();
		view.NavigateToPreviousView();
	}

	/**
	 * Opens picker mode 1, bounded from the patient's time-zone-adjusted birth date up to the
	 * current instant.
	 */
	public void OnEditDateClick() {
		view.ShowDateTimePicker(1, selectedDate,
				null, 0, LoadDateTimeLowerBoundInMillies(),
				LoadMaxAllowedDateTimeForPicker());
	}

	public void OnFooterLinkClick() {
		RemoteLogger.i("FoodDiaryController", "User click for set range");
		AnalyticsUtil.logAllFoodDiarySCR();
		// Disease combination 9, at-risk-of-diabetes users and lifestyle users get no navigation;
		// everyone else opens the carb range screen.
		int diseaseCombnationId = enricher.GetPatient().DiseaseCombinationID;
		if (diseaseCombnationId == 9
				|| AppSupportResource
						.IsDiseaseAtRiskOfDiabetesOrCombination()
				|| AppSupportResource.IsLifeStyleEnabled()) {
			return;
		} else {
			view.NavigateToCarbRangeView();
		}
	}

	/**
	 * An InvalidDataException from AddFruits is ignored, so the label refresh and rule
	 * notification still run with the unchanged count. The change stays in memory until a save
	 * path compares it against the snapshot.
	 */
	public void OnFruitsAddClick() {
		try {
			fruitsEntry.AddFruits(1);
		} catch (InvalidDataException e) {
		}
		AnalyticsUtil.logFruitsVegAddOrRemoveClick("Add", "Fruits_Save");
		updateFruitsLabel();
		postFruitsNotification();
	}

	/**
	 * Same as the add handler, but without the rule notification.
	 */
	public void OnFruitsRemoveClick() {
		try {
			fruitsEntry.RemoveFruits(1);
		} catch (InvalidDataException e) {
		}
		AnalyticsUtil.logFruitsVegAddOrRemoveClick("Remove", "Fruits_Save");
		updateFruitsLabel();
	}

	public void OnFruitsServingSizeLabelClick() {
		AnalyticsUtil.logFruitServingSizeClick("All_Food_Fruit_SERInfo",
				"FOOD_DIARY");
		view.ShowFruitsInfoPopup();
	}

	/**
	 * Flags both the clone and the live entry as edits before opening the detail screen for the
	 * row.
	 */
	public void OnGaugeMeterIconClick(int inMealTypeIndex) {
		mIsFromMealPlanner = false;
		pendingActivityTypeId = mapMealIndexToActivityType(inMealTypeIndex);
		selectMeal(inMealTypeIndex);
		mCurrentDMElogEntry.SetEditEntry(true);
		selectedMealEntry.SetEditEntry(true);
		view.NavigateToFoodDetailView();
	}

	public void OnInvalidCarbsInput() {
		String errorMessage = GetString("MSG_ERROR_VALID_CARBS"); //$NON-NLS-1$
		IStringList buttonStringList = mMobilePlatformFactory
				.CreateStringList();
		buttonStringList.AddItem(GetString("global_label_OK")); //$NON-NLS-1$
		IDialogAttributes dialogAttributes = MobilePlatformFactoryLocator
				.GetMobilePlatformFactory().CreateDialogAttributes("",
						errorMessage, buttonStringList);
		dialogAttributes
				.setTextAlignment(2);

		view.ShowInvalidCarbsError(dialogAttributes);
	}

	/**
	 * Saves the old day's counters, then moves selectedDate one calendar day forward. Only the
	 * next button is re-checked and previous is enabled outright, before the reload and redraw.
	 */
	public void OnNextDateClick() {
		RemoteLogger.i("FoodDiaryController", "User click next arrow for date selection");
		saveWaterIfChanged();
		saveFruitsIfChanged();
		saveVegetablesIfChanged();
		ICalendarAdapter calenderAdapter = mMobilePlatformFactory
				.CreateCalendarAdapter(selectedDate, null, 0);
		calenderAdapter.AddDaysOfYear(1);
		selectedDate = calenderAdapter.GetDateTime();
		updateNextDateButtonState();
		view.EnableDatePreviousButton();
		reloadEntriesForDate();
		OnViewUpdate();
	}

	@Override
	public void OnNoChangeMade() {

	}

	@Override
	public void OnNoItemFound() {

	}

	@Override
	public void OnNotificationEvent(int inNotificationId, IWDObject inData) {
		// 150 replaces the carb target list that findCarbTarget searches and
		// navigateToCarbRangeIfNeeded checks. 429 closes the screen and arrives only when
		// closeOnNotification registered it. 470, posted by saveWaterIfChanged, also arrives here
		// and is ignored.
		switch (inNotificationId) {
		case 150:
			this.carbTargets = (IWDObjectList) inData;
			break;
		case 429:
			view.NavigateToPreviousView();
			break;
		default:
			break;
		}
	}

	/**
	 * Mirror of OnNextDateClick: one day back, re-checks only the 30-day floor and enables next.
	 */
	public void OnPreviousDateClick() {

		RemoteLogger.i("FoodDiaryController", "User click back arrow for date selection");
		saveWaterIfChanged();
		saveFruitsIfChanged();
		saveVegetablesIfChanged();
		ICalendarAdapter calenderAdapter = mMobilePlatformFactory
				.CreateCalendarAdapter(selectedDate, null, 0);
		calenderAdapter.AddDaysOfYear(-1);
		selectedDate = calenderAdapter.GetDateTime();
		updatePreviousDateButtonState();
		view.EnableDateNextButton();
		reloadEntriesForDate();
		OnViewUpdate();
	}

	@Override
	public void OnUpdateAddListModelObject(IWDObject inItem) {
	}

	/**
	 * Same flow as the fruit handlers, using the vegetable label and rule notification.
	 */
	public void OnVegitablesAddClick() {
		try {
			vegetablesEntry.AddVegetables(1);
		} catch (InvalidDataException e) {
		}
		AnalyticsUtil.logFruitsVegAddOrRemoveClick("Add", "Vegetables_Save");
		updateVegetablesLabel();
		postVegetablesNotification();
	}

	public void OnVegitablesRemoveClick() {
		try {
			vegetablesEntry.RemoveVegetables(1);
		} catch (InvalidDataException e) {
		}
		AnalyticsUtil.logFruitsVegAddOrRemoveClick("Remove", "Vegetables_Save");
		updateVegetablesLabel();
	}

	public void OnVegitablesServingSizeLabelClick() {
		AnalyticsUtil.logvegetablesServingSizeclick("All_Food_Vegs_SERInfo",
				"FOOD_DIARY");
		view.ShowVegitablesInfoPopup();
	}

	@Override
	public void OnViewLoaded() {
		// Users outside combinations 9 and 27, and outside the at-risk-with-blood-pressure,
		// lifestyle and one further user check, may get the carb range prompt. Otherwise at-risk
		// or lifestyle users may get the calorie goal prompt. OnViewUpdate, not this method,
		// builds the FoodDiaryModel.
		int diseaseCombinationID = enricher.GetPatient().DiseaseCombinationID;
		if (diseaseCombinationID != 9
				&& diseaseCombinationID != 27
				&& !AppSupportResource.IsDiseaseTypeAtRiskOfDiabetesAndHighBloodPressure()
				&& !AppSupportResource.IsLifeStyleEnabled()
				&& !AppSupportResource.IsMounjaroUser()) {
			navigateToCarbRangeIfNeeded();
		} else if (AppSupportResource.IsDiseaseAtRiskOfDiabetesOrCombination()
				|| AppSupportResource.IsLifeStyleEnabled()) {
			navigateToCalorieGoalIfNeeded();
		}
		if (AppSupportResource.isFeatureEnabled(1071)) {
			view.ShowMealPlanner();
		}
		reloadEntriesForDate();
		updatePreviousDateButtonState();
		updateNextDateButtonState();
		updateCarbsInsightsVisibility();
	}

	public void OnViewUpdate() {
		needsRefresh = false;
		logBookModelCollection.Invalidate();
		// selectMeal reads row titles from this model, which is why the auto-open step below comes
		// after the build.
		foodDiaryModel = new FoodDiaryModel(breakfastEntry, lunchEntry,
				dinnerEntry, waterEntry, fruitsEntry, vegetablesEntry,
				snackEntries, carbTargets, isCalorieGoalInProgress());
		servingModel = new FatSecretServingModel();
		String dateFormat = GetString("FOOD_DIARY_ENTRY_SCREEN_DATE_FORMAT"); //$NON-NLS-1$
		IDateTime currentDate = mMobilePlatformFactory.CreateDateTime();

		String text = formatter.FormatDateTime(selectedDate, dateFormat, null,
				0);
		String today = formatter.FormatDateTime(currentDate, dateFormat, null,
				0);
		String displayDate;
		// Compares dates as formatted strings, so any time on the current day shows the today
		// label.
		if (stringService.IsEqual(text, today))
			displayDate = GetString("global_label_TODAY"); //$NON-NLS-1$
		else
			displayDate = text;
		view.SetDate(displayDate);
		if (AppSupportResource.IsDiseaseAtRiskOfDiabetesOrCombination()
				|| AppSupportResource.IsLifeStyleEnabled())
			updateCalorieGoalHeader();
		view.SetFoodDiaryDay(foodDiaryModel);
		boolean bIsAtRiskOfDiabetesAndHypertensive = AppSupportResource
				.IsDiseaseTypeAtRiskOfDiabetesAndHighBloodPressure();
		view.ShowFruitsAndVegitablesView(
				AppSupportResource
						.isFeatureEnabled(1031),
				foodDiaryModel, bIsAtRiskOfDiabetesAndHypertensive);
		view.ShowProtienitemView(AppSupportResource
				.isFeatureEnabled(1028));

		// Opens the row for activityTypeId once; resetting it to 0 makes computeListPosition
		// return -1 on later updates. Example: activity 12 with no matching snack lands on the
		// trailing empty snack, and isMealEditable rejects that row, so OnAddMealClick opens it.
		int position = computeListPosition();
		if (position >= 0) {
			activityTypeId = 0;
			if (isMealEditable(position)) {
				OnGaugeMeterIconClick(position);
			} else {
				OnAddMealClick(position);
			}
		}
		// The footer label needs feature 1028 and the same disease exclusions as the carb range
		// prompt, without the further user check.
		PatientLookUpDTO patient = enricher.GetPatient();
		if (AppSupportResource
				.isFeatureEnabled(1028))
			if (patient.DiseaseCombinationID != 9
					&& patient.DiseaseCombinationID != 27
					&& !AppSupportResource
							.IsDiseaseTypeAtRiskOfDiabetesAndHighBloodPressure()
					&& !AppSupportResource.IsLifeStyleEnabled())
				updateFooterLink();
	}

	public void OnWaterAddClick() {
		// The micro challenge notification is inside the try, so it is posted only when AddWater
		// succeeds; the label refreshes either way.
		try {
			AnalyticsUtil.logAllFoodDiaryWater();
			waterEntry.AddWater(1);
			postMicroChallengeNotification();
		} catch (InvalidDataException e) {
		}
		updateWaterLabel();
	}

	public void OnWaterRemoveClick() {
		try {
			waterEntry.RemoveWater(1);
		} catch (InvalidDataException e) {
		}
		updateWaterLabel();
	}

	public float calculateMeterAngle(int fatValue) {

		double ang;
		// Piecewise linear mapping. Below 30 the angle rises from 10 with slope 35/30. From 30 the
		// line continues from 45 with slope 90/40 = 2.25, and at 70 or above it is capped at 170.
		// Examples: 15 gives 10 + 15 × 1.1667 = 27.5, 50 gives 45 + 20 × 2.25 = 90, and 100 gives
		// 202.5, capped to 170. The first segment reaches 45 at 30, so the pieces join.
		if (fatValue < meterFirstBreakpoint) {
			ang = meterStartAngle + fatValue
					* interpolate(meterStartAngle, meterMidAngle, 0,
							meterFirstBreakpoint);
		} else if (fatValue < meterSecondBreakpoint) {
			ang = meterMidAngle + (fatValue - meterFirstBreakpoint)
					* interpolate(meterMidAngle, meterUpperAngle,
							meterFirstBreakpoint, meterSecondBreakpoint);
		} else {
			ang = meterMidAngle + (fatValue - meterFirstBreakpoint)
					* interpolate(meterMidAngle, meterUpperAngle,
							meterFirstBreakpoint, meterSecondBreakpoint);
			if (ang > meterMaxAngle) {
				return meterMaxAngle;
			}
		}

		return (float) ang;
	}

	public void getCaloriemamaFoodImage(String inFoodItemImageID) {

		// Only queues the image request on the network queue; nothing is returned here.
		FoodItemImageRequestDTO foodItemImageRequestDTO = new FoodItemImageRequestDTO();
		foodItemImageRequestDTO.FoodItemImageID = inFoodItemImageID;
		((IDiabetesNetRequestQueuer) mMobilePlatformFactory
				.GetNetworkTaskHandler().GetNetRequestQueuer())
				.QueueGetFoodImageRequest(foodItemImageRequestDTO);
	}

	PatientCarbTargetLookUpDTO getSelectedCarbTarget() {
		// Carb target for the row last chosen by selectMeal; every snack row maps to type 12.
		return findCarbTarget(mapMealIndexToActivityType(selectedMealIndex));
	}

	DiabetesElogEntry findEntryAtTime(IDateTime inObservationDate) {
		// Returns the first snack with carbs set whose observation time equals the given one to
		// the millisecond. Returns null when none matches or there are no snacks.
		DiabetesElogEntry existingSnack = null;
		if (snackEntries != null) {
			for (int i = 0; i < snackEntries.Count(); i++) {
				DiabetesElogEntry entry = (DiabetesElogEntry) snackEntries
						.GetItem(i);
				if (entry.GetCarbs() != null) {
					if (entry.GetObservationDateTime()
							.GetTimeInMilliseconds() == inObservationDate
							.GetTimeInMilliseconds()) {
						existingSnack = entry;
						break;
					}
				}
			}
		}
		return existingSnack;
	}
	public void onMealPlannerTextClick(){
		AnalyticsUtil.logAllFoodFoodDiaryMealPlanner();
		RemoteLogger.i("FoodDiaryController", "User click for create Meal Planner");
		// The flag is set before the check, so it stays true even when the dialog replaces
		// navigation; OnAddMealClick and OnGaugeMeterIconClick reset it. A null or empty learning
		// library list shows the configuring dialog instead of the planner.
		mIsFromMealPlanner = true;
		DataAccessObjectFactory factory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();
		IWDObjectList learningLibraryList = factory.getLearningLibraryDAO().GetAllRecords();
		if (learningLibraryList == null ||  learningLibraryList.Count() <= 0) {
			// No Learning Library data yet: show an alert that the application is configuring
			IStringList buttonStringList = mMobilePlatformFactory.CreateStringList();
			buttonStringList.AddItem(GetString("global_label_OK")); //$NON-NLS-1$
			IDialogAttributes dialogAttributes = MobilePlatformFactoryLocator.GetMobilePlatformFactory()
					.CreateDialogAttributes("", GetString("MSG_APP_CONFIGURING"), buttonStringList);
			dialogAttributes.setTextAlignment(1);
			dialogAttributes.SetDialogType(2);
			view.ShowDataNotAvailableDialog(dialogAttributes);
		} else {
			view.NavigateToMealPlanner();
		}
	}
}
