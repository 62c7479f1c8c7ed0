/*
 * Builds a one-week progress summary from logged exercise, food and weight entries and from
 * learning-library course status, all computed when the object is constructed. The constructor
 * first picks the user's language and the week's date range, then loads each kind of entry for
 * that range. It sorts each entry into a weekday slot by comparing the formatted day name with
 * localized short day names. Each kind fills a display dictionary keyed 1 (Sunday) to 7 (Saturday)
 * and a Monday-first list of totals. Those lists feed four percentages, which are averaged into
 * one weekly figure, all kept in public fields. The remaining public methods are date checks and a
 * calorie total for today.
 */
package com.selritra.mobile.diabetes.viewmodel;

import com.selritra.android.core.sync.DataAccessObjectFactory;
import com.selritra.framework.ICalendarAdapter;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IFormatDataType;
import com.selritra.framework.IIntList;
import com.selritra.framework.IIntStringDictionary;
import com.selritra.framework.IResourceProvider;
import com.selritra.framework.IStringService;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.mobile.core.IMobilePlatformFactory;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.sync.dtos.DateTimeInfoDTO;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.DiabetesQueryEnricher;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.daos.LearningLibraryDAO;
import com.selritra.mobile.diabetes.sync.dtos.CarbsEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.ElogFoodItemDTO;
import com.selritra.mobile.diabetes.sync.dtos.ExerciseEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.LanguageLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.LearningLibraryDTO;
import com.selritra.mobile.diabetes.sync.dtos.WeightEntryDTO;

public class DPPWeeklyGoalModel
{
	/**
	 * Each of these dictionaries maps a day key from 1 (Sunday) to 7 (Saturday) to a display
	 * string: the day's total when it is non-zero, otherwise a one-letter day placeholder such as
	 * "M".
	 */
	public IIntStringDictionary exerciseEntriesDictionary;
	public IIntStringDictionary carbEntryDictionary;
	public IIntStringDictionary weightEntryDictionary;
	/**
	 * Key lists taken from the dictionaries above and sorted ascending, so iteration runs Sunday
	 * (1) through Saturday (7).
	 */
	public IIntList sortedExerciseEntryKeyList;
	public IIntList sortedCarbEntryKeyList;
	public IIntList sortedWeightEntryKeyList;
	/**
	 * Raw per-day totals with exactly seven items in Monday-to-Sunday order; each is replaced
	 * whenever its build method runs and is read by the percentage calculations.
	 */
	private IIntList foodList;
	private IIntList exerciseList;
	private IIntList weightList;
	/**
	 * Week range used for every entry query; set by initWeekDates, which must run before the entry
	 * loaders read these fields.
	 */
	public IDateTime startDateTime, endDateTime;
	/**
	 * Filled by initWeekDates from the patient record; GetUserRegistrationDate re-runs
	 * initWeekDates while it is still null.
	 */
	private IDateTime firstLoginDateTime;
	/**
	 * Computed percentages; each is written only by its calculate method and combined by
	 * totalPercentageForWeek.
	 */
	public long totalFoodPercentage = 0;
	public int totalActivityPercentage = 0;
	public int totalWeightPercentage = 0;
	public int totalCoursePercentage = 0;
	public int totalWeekProgressPercentage = 0;
	/**
	 * Sum of exercise durations across the week, kept alongside the capped activity percentage.
	 */
	public int activityDurationForWeek = 0;
	private final IMobilePlatformFactory mobilePlatformFactory = MobilePlatformFactoryLocator
			.GetMobilePlatformFactory();
	private final DataAccessObjectFactory dataAccessObjectFactory = DataAccessObjectFactoryLocator
			.getDataAccessObjectFactory();
	public IDateTime mStartDateTime = mobilePlatformFactory.CreateDateTime();
	public IDateTime mEndDateTime = mobilePlatformFactory.CreateDateTime();
	private final IFormatDataType formatDataType = mobilePlatformFactory
			.CreateFormatDataType();
	public IStringService mStringService = mobilePlatformFactory
			.CreateStringService();
	private final IResourceProvider resourceProvider = mobilePlatformFactory.GetResourceProvider();
	/**
	 * Top-level learning-library records loaded by CurriculumProgress; stays null until that
	 * method runs or when the lookup returns null.
	 */
	public IWDObjectList mLearningLibraryDtoList;
	private int legacyIndex;

   /********** Learning Library **************/
	private LearningLibraryDAO learningLibraryDao;
	/**
	 * Stays null when no language in the lookup list matches the stored flag id; the three build
	 * methods read its language code.
	 */
	private LanguageLookUpDTO selectedLanguage;

	/**
	 * The call order matters: the language must be known before day names are compared, the week
	 * range must exist before entries are queried, and every component percentage must be set
	 * before the weekly total is averaged. CurriculumProgress runs after
	 * calculatePercentageForCourse(0), so any course status it finds overwrites that zero.
	 */
	public DPPWeeklyGoalModel()
	{
		initSelectedLanguage();
		initWeekDates();
		exerciseEntriesDictionary = buildExerciseDictionary(getExerciseEntries());
		sortedExerciseEntryKeyList = exerciseEntriesDictionary.GetKeys();
		sortedExerciseEntryKeyList.SortInAscendingOrder();
		carbEntryDictionary = buildCarbDictionary(getCarbsEntries());
		sortedCarbEntryKeyList = carbEntryDictionary.GetKeys();
		sortedCarbEntryKeyList.SortInAscendingOrder();
		weightEntryDictionary = buildWeightDictionary(getWeightEntries());
		sortedWeightEntryKeyList = weightEntryDictionary.GetKeys();
		sortedWeightEntryKeyList.SortInAscendingOrder();
		calculatePercentageForFood(foodList);
		calculatePercentageForActivity(exerciseList);
		calculatePercentageForWeight(weightList);
		calculatePercentageForCourse(0);
		CurriculumProgress();
		totalPercentageForWeek();
	}

	/**
	 * Converts an entry's timestamp into app time by adding the entry's own zone offset and
	 * subtracting the device's current offset. For example, an entry offset of 330 minutes with a
	 * device offset of 0 moves the instant forward by 19,800,000 ms; equal offsets leave it
	 * unchanged.
	 */
	private IDateTime createDateTimeWithOffset(long unixTimeStampInMillis,
			int unixTimeZoneOffsetInMins)
	{
		IDateTime appDateTime = mobilePlatformFactory.CreateDateTime();
		ICalendarAdapter appCalendarAdapter = mobilePlatformFactory
				.CreateCalendarAdapter(appDateTime, null, 0);
		int appTimeZoneOffsetInMins = appCalendarAdapter
				.GetTimeZoneOffsetInMins();
		// Offsets of at most a few hundred minutes times 60000 stay well inside int range, so this
		// int multiplication does not overflow.
		int appTimeZoneOffsetInMillis = appTimeZoneOffsetInMins * 60000;
		long appTimeInMillis = unixTimeStampInMillis
				+ (unixTimeZoneOffsetInMins * 60000) - appTimeZoneOffsetInMillis;
		IDateTime dateTime = mobilePlatformFactory
				.CreateDateTime(appTimeInMillis);
		return dateTime;
	}

	private IDateTime toDateTime(DateTimeInfoDTO dateTimeInfoDTO)
	{
		long unixTimeStampInMillis = dateTimeInfoDTO.UnixTimeStampInMillis;
		int unixTimeZoneOffsetInMins = dateTimeInfoDTO.TimeZoneOffsetInMins;
		IDateTime dateTime = createDateTimeWithOffset(unixTimeStampInMillis,
				unixTimeZoneOffsetInMins);
		return dateTime;
	}

	/**
	 * Looks up the patient's first-login instant and derives the display week from the current
	 * date. The current week start is moved forward one day and its week start is taken again;
	 * that adjusted week, with time stripped, becomes startDateTime, and its week end becomes
	 * endDateTime.
	 */
	private void initWeekDates()
	{
		DiabetesQueryEnricher diabetesQueryEnricher = DiabetesQueuryEnricherFactoryLocator
				.GetDiabetesQueryEnricherFactory()
				.GetDiabetesQueryEnricher();
		long firstLoginDateTimeInMillis = diabetesQueryEnricher
				.GetPatient().FirstLoginDateTimeInMillis;
		firstLoginDateTime = MobilePlatformFactoryLocator
				.GetMobilePlatformFactory().CreateDateTime(
						firstLoginDateTimeInMillis);
		ICalendarAdapter calendarAdapter = PlatformFactoryLocator
				.GetPlatformFactory().CreateCalendarAdapter(
						firstLoginDateTime, null, 0);
		IDateTime appDateTime = MobilePlatformFactoryLocator
				.GetMobilePlatformFactory().CreateDateTime();
		ICalendarAdapter appCalendarAdapter = PlatformFactoryLocator
				.GetPlatformFactory().CreateCalendarAdapter(appDateTime, null,
						0);
		IDateTime firstDateTimeOfWeek = calendarAdapter
				.GetStartDateTimeOfWeek();
		// This adapter is advanced one day, but nothing below reads it, so it does not affect the
		// computed range.
		ICalendarAdapter firstLoginCalendarAdapter = PlatformFactoryLocator
				.GetPlatformFactory().CreateCalendarAdapter(firstDateTimeOfWeek, "UTC", 0);
		firstLoginCalendarAdapter.AddDaysOfMonth(1);
		IDateTime appDateTimeOfWeek = appCalendarAdapter
				.GetStartDateTimeOfWeek();
		ICalendarAdapter appCalendarAdapterOfWeek = PlatformFactoryLocator
				.GetPlatformFactory().CreateCalendarAdapter(appDateTimeOfWeek, "UTC", 0);
		appCalendarAdapterOfWeek.AddDaysOfMonth(1);
		// The start of week is taken again after the one-day shift, so the final start depends on
		// how GetStartDateTimeOfWeek treats that shifted date.
		appDateTimeOfWeek = appCalendarAdapterOfWeek.GetStartDateTimeOfWeek();
		appCalendarAdapterOfWeek = PlatformFactoryLocator.GetPlatformFactory().CreateCalendarAdapter(appDateTimeOfWeek, "UTC", 0);
		startDateTime = appCalendarAdapterOfWeek.GetDateWithOutTime();
		
		endDateTime = appCalendarAdapterOfWeek
				.GetEndDateTimeOfWeek();
	}
	
	/**
	 * Sets totalCoursePercentage to the share of the item's children whose status is 4, using
	 * integer division. For example, 3 of 4 children gives 300 / 4 = 75, and 2 of 3 gives 66. It
	 * overwrites any earlier value, and an item with no children gives 0. It needs
	 * learningLibraryDao, which CurriculumProgress assigns before calling it.
	 */
	private void calculateCourseProgress(LearningLibraryDTO libraryDTO)
	{
		IWDObjectList records = learningLibraryDao
				.GetRecordListByParentIdQueryDTO(libraryDTO.LibraryItemId);
		int count = 0;
		for (int i = 0; i < records.Count(); i++)
		{
			LearningLibraryDTO dto = (LearningLibraryDTO) records.GetItem(i);
			if (dto.CurriculumStatus == 4)
				count++;
		}

		int percentage = records.Count() == 0 ? 0 : (count * 100) / records.Count();
		totalCoursePercentage = percentage;
	}

	/**
	 * Sums exercise duration per weekday. It rebuilds exerciseList as a side effect and returns
	 * the keyed display dictionary.
	 */
	private IIntStringDictionary buildExerciseDictionary(
			IWDObjectList exerciseEntriesList)
	{
		IIntStringDictionary exerciseEntriesDictionary = mobilePlatformFactory
				.CreateIntStringDictionary();
		exerciseList = mobilePlatformFactory
				.CreateIntList();
		int suntotal = 0, montotal = 0, tuetotal = 0, wedtotal = 0, thutotal = 0, fritotal = 0, sattotal = 0;
		for (int i = 0; i < exerciseEntriesList.Count(); i++)
		{
			ExerciseEntryDTO exerciseEntryDto = (ExerciseEntryDTO) exerciseEntriesList
					.GetItem(i);
			// The day name comes from the offset-adjusted instant formatted in UTC, so the shift
			// in toDateTime decides which day an entry near midnight lands on.
			IDateTime dateTime = toDateTime(exerciseEntryDto.ObservationDateTime);
			String day = formatDataType.FormatDateTime(dateTime,
					"EEE", "UTC", 0);
			// When the language is Spanish, a period is appended if the abbreviation lacks one, so
			// it can match the Spanish short day names in the comparisons below.
			if (mStringService.CompareToIgnoreCase(
					selectedLanguage.LanguageCode, "es") == 0)
			{
				if (!mStringService.IsContains(day, "."))
					day += ".";
			}
			// Comparison ignores case; an entry whose day string matches none of the seven
			// resources is dropped from every total.
			if (mStringService.CompareToIgnoreCase(day,
					resourceProvider.GetString("STR_MONDAY_SHORT")) == 0)
				montotal += exerciseEntryDto.ExerciseDuration;
			else if (mStringService.CompareToIgnoreCase(day,
					resourceProvider.GetString("STR_TUESDAY_SHORT")) == 0)
				tuetotal += exerciseEntryDto.ExerciseDuration;
			else if (mStringService.CompareToIgnoreCase(day,
					resourceProvider.GetString("STR_WEDNESDAY_SHORT")) == 0)
				wedtotal += exerciseEntryDto.ExerciseDuration;
			else if (mStringService.CompareToIgnoreCase(day,
					resourceProvider.GetString("STR_THURSDAY_SHORT")) == 0)
				thutotal += exerciseEntryDto.ExerciseDuration;
			else if (mStringService.CompareToIgnoreCase(day,
					resourceProvider.GetString("STR_FRIDAY_SHORT")) == 0)
				fritotal += exerciseEntryDto.ExerciseDuration;
			else if (mStringService.CompareToIgnoreCase(day,
					resourceProvider.GetString("STR_SATURDAY_SHORT")) == 0)
				sattotal += exerciseEntryDto.ExerciseDuration;
			else if (mStringService.CompareToIgnoreCase(day,
					resourceProvider.GetString("STR_SUNDAY_SHORT")) == 0)
				suntotal += exerciseEntryDto.ExerciseDuration;
		}
		// Monday-first order here differs from the dictionary keys below, which put Sunday at 1.
		exerciseList.AddItem(montotal);
		exerciseList.AddItem(tuetotal);
		exerciseList.AddItem(wedtotal);
		exerciseList.AddItem(thutotal);
		exerciseList.AddItem(fritotal);
		exerciseList.AddItem(sattotal);
		exerciseList.AddItem(suntotal);

		// A zero total shows a one-letter placeholder instead of "0", so a day with no data and a
		// day with zero minutes look the same.
		exerciseEntriesDictionary.AddItem(2,
				montotal == 0 ? "M" : mStringService.GetStringValueOfInt(montotal));
		exerciseEntriesDictionary.AddItem(3,
				tuetotal == 0 ? "T" : mStringService.GetStringValueOfInt(tuetotal));
		exerciseEntriesDictionary.AddItem(4,
				wedtotal == 0 ? "W" : mStringService.GetStringValueOfInt(wedtotal));
		exerciseEntriesDictionary.AddItem(5,
				thutotal == 0 ? "T" : mStringService.GetStringValueOfInt(thutotal));
		exerciseEntriesDictionary.AddItem(6,
				fritotal == 0 ? "F" : mStringService.GetStringValueOfInt(fritotal));
		exerciseEntriesDictionary.AddItem(7,
				sattotal == 0 ? "S" : mStringService.GetStringValueOfInt(sattotal));
		exerciseEntriesDictionary.AddItem(1,
				suntotal == 0 ? "S" : mStringService.GetStringValueOfInt(suntotal));
		return exerciseEntriesDictionary;
	}

	/**
	 * Totals food calories per weekday across every food item of each carbs entry; it rebuilds
	 * foodList and returns the keyed display dictionary.
	 */
	private IIntStringDictionary buildCarbDictionary(
			IWDObjectList carbsEntryList)
	{
		IIntStringDictionary carbsEntriesDictionary = mobilePlatformFactory
				.CreateIntStringDictionary();
		foodList = mobilePlatformFactory
				.CreateIntList();
		int sunfoodcalories = 0, monfoodcalories = 0, tuefoodcalories = 0, wedfoodcalories = 0, thufoodcalories = 0, frifoodcalories = 0, satfoodcalories = 0;
		for (int carbIndex = 0; carbIndex < carbsEntryList.Count(); carbIndex++)
		{
			CarbsEntryDTO carbsEntryDTO = (CarbsEntryDTO) carbsEntryList
					.GetItem(carbIndex);
			IDateTime dateTime = toDateTime(carbsEntryDTO.ObservationDateTime);
			String day = formatDataType.FormatDateTime(dateTime,
					"EEE", "UTC", 0);
			if (mStringService.CompareToIgnoreCase(
					selectedLanguage.LanguageCode, "es") == 0)
			{
				if (!mStringService.IsContains(day, "."))
					day += ".";
			}

			IWDObjectList elogFoodItems = carbsEntryDTO.ElogFoodItemList;
			// The null check lets an entry without a food item list contribute nothing instead of
			// failing.
			for (int j = 0; elogFoodItems != null && j < elogFoodItems.Count(); j++)
			{
				ElogFoodItemDTO elogFoodItemDTO = (ElogFoodItemDTO) elogFoodItems
						.GetItem(j);
				double servings = elogFoodItemDTO.ServingsConsumed;
				// Calories scale by servings and are rounded per item before summing; for example,
				// 120 calories times 1.5 servings adds 180 to that day.
				double calories = elogFoodItemDTO.Calories * servings;
				int roundedCalories = (int) formatDataType
						.RoundOffToNearestLong(calories);
				if (mStringService.CompareToIgnoreCase(day,
						resourceProvider.GetString("STR_MONDAY_SHORT")) == 0)
					monfoodcalories += roundedCalories;
				else if (mStringService.CompareToIgnoreCase(day,
						resourceProvider.GetString("STR_TUESDAY_SHORT")) == 0)
					tuefoodcalories += roundedCalories;
				else if (mStringService.CompareToIgnoreCase(day,
						resourceProvider.GetString("STR_WEDNESDAY_SHORT")) == 0)
					wedfoodcalories += roundedCalories;
				else if (mStringService.CompareToIgnoreCase(day,
						resourceProvider.GetString("STR_THURSDAY_SHORT")) == 0)
					thufoodcalories += roundedCalories;
				else if (mStringService.CompareToIgnoreCase(day,
						resourceProvider.GetString("STR_FRIDAY_SHORT")) == 0)
					frifoodcalories += roundedCalories;
				else if (mStringService.CompareToIgnoreCase(day,
						resourceProvider.GetString("STR_SATURDAY_SHORT")) == 0)
					satfoodcalories += roundedCalories;
				else if (mStringService.CompareToIgnoreCase(day,
						resourceProvider.GetString("STR_SUNDAY_SHORT")) == 0)
					sunfoodcalories += roundedCalories;
			}
		}
		foodList.AddItem(monfoodcalories);
		foodList.AddItem(tuefoodcalories);
		foodList.AddItem(wedfoodcalories);
		foodList.AddItem(thufoodcalories);
		foodList.AddItem(frifoodcalories);
		foodList.AddItem(satfoodcalories);
		foodList.AddItem(sunfoodcalories);

		carbsEntriesDictionary.AddItem(2,
				monfoodcalories == 0 ? "M" : mStringService.GetStringValueOfInt(monfoodcalories));
		carbsEntriesDictionary.AddItem(3,
				tuefoodcalories == 0 ? "T" : mStringService.GetStringValueOfInt(tuefoodcalories));
		carbsEntriesDictionary.AddItem(4,
				wedfoodcalories == 0 ? "W" : mStringService.GetStringValueOfInt(wedfoodcalories));
		carbsEntriesDictionary.AddItem(5,
				thufoodcalories == 0 ? "T" : mStringService.GetStringValueOfInt(thufoodcalories));
		carbsEntriesDictionary.AddItem(6,
				frifoodcalories == 0 ? "F" : mStringService.GetStringValueOfInt(frifoodcalories));
		carbsEntriesDictionary.AddItem(7,
				satfoodcalories == 0 ? "S" : mStringService.GetStringValueOfInt(satfoodcalories));
		carbsEntriesDictionary.AddItem(1,
				sunfoodcalories == 0 ? "S" : mStringService.GetStringValueOfInt(sunfoodcalories));
		return carbsEntriesDictionary;
	}

	/**
	 * Records one weight per weekday; when several entries fall on the same day, the one later in
	 * the query result overwrites the earlier ones.
	 */
	private IIntStringDictionary buildWeightDictionary(
			IWDObjectList weightEntryList)
	{
		IIntStringDictionary weightEntriesDictionary = mobilePlatformFactory
				.CreateIntStringDictionary();
		weightList = mobilePlatformFactory
				.CreateIntList();

		// Holds the weight recorded for each day
		double satweight = 0, sunweight = 0.0, monweight = 0.0, tueweight = 0.0, wedweight = 0.0, thuweight = 0.0, friweight = 0.0;
		for (int weightIndex = 0; weightIndex < weightEntryList.Count(); weightIndex++)
		{
			WeightEntryDTO weightEntryDTO = (WeightEntryDTO) weightEntryList
					.GetItem(weightIndex);
			IDateTime dateTime = toDateTime(weightEntryDTO.ObservationDateTime);
			String day = formatDataType.FormatDateTime(
					dateTime, "EEE", "UTC", 0);
			if (mStringService.CompareToIgnoreCase(
					selectedLanguage.LanguageCode, "es") == 0)
			{
				if (!mStringService.IsContains(day, "."))
					day += ".";
			}
			// Weight is reduced to one decimal place through the "0.0" pattern before it is
			// stored.
			double weight = formatDataType.FormatDoubleToDouble(
					weightEntryDTO.Weight, "0.0");
			if (mStringService.CompareToIgnoreCase(day,
					resourceProvider.GetString("STR_MONDAY_SHORT")) == 0)
				monweight = weight;
			else if (mStringService.CompareToIgnoreCase(day,
					resourceProvider.GetString("STR_TUESDAY_SHORT")) == 0)
				tueweight = weight;
			else if (mStringService.CompareToIgnoreCase(day,
					resourceProvider.GetString("STR_WEDNESDAY_SHORT")) == 0)
				wedweight = weight;
			else if (mStringService.CompareToIgnoreCase(day,
					resourceProvider.GetString("STR_THURSDAY_SHORT")) == 0)
				thuweight = weight;
			else if (mStringService.CompareToIgnoreCase(day,
					resourceProvider.GetString("STR_FRIDAY_SHORT")) == 0)
				friweight = weight;
			else if (mStringService.CompareToIgnoreCase(day,
					resourceProvider.GetString("STR_SATURDAY_SHORT")) == 0)
				satweight = weight;
			else if (mStringService.CompareToIgnoreCase(day,
					resourceProvider.GetString("STR_SUNDAY_SHORT")) == 0)
				sunweight = weight;
		}
		// The int list holds the weights with their fractional part dropped, while the dictionary
		// below keeps the one-decimal value as text.
		weightList.AddItem((int) monweight);
		weightList.AddItem((int) tueweight);
		weightList.AddItem((int) wedweight);
		weightList.AddItem((int) thuweight);
		weightList.AddItem((int) friweight);
		weightList.AddItem((int) satweight);
		weightList.AddItem((int) sunweight);

		weightEntriesDictionary.AddItem(2,
				monweight == 0 ? "M" : mStringService.GetStringValueOfDouble(monweight));
		weightEntriesDictionary.AddItem(3,
				tueweight == 0 ? "T" : mStringService.GetStringValueOfDouble(tueweight));
		weightEntriesDictionary.AddItem(4,
				wedweight == 0 ? "W" : mStringService.GetStringValueOfDouble(wedweight));
		weightEntriesDictionary.AddItem(5,
				thuweight == 0 ? "T" : mStringService.GetStringValueOfDouble(thuweight));
		weightEntriesDictionary.AddItem(6,
				friweight == 0 ? "F" : mStringService.GetStringValueOfDouble(friweight));
		weightEntriesDictionary.AddItem(7,
				satweight == 0 ? "S" : mStringService.GetStringValueOfDouble(satweight));
		weightEntriesDictionary.AddItem(1,
				sunweight == 0 ? "S" : mStringService.GetStringValueOfDouble(sunweight));
		return weightEntriesDictionary;
	}

	/**
	 * Queries exercise entries from a chosen start up to endDateTime. The start is the week start
	 * when ValidateUserRegistrationDate returns true for it against the registration date,
	 * otherwise the registration date. A null DAO result becomes an empty list, so the builders
	 * always receive a list.
	 */
	private IWDObjectList getExerciseEntries()
	{
		IDateTime firstLoginDateTime = GetUserRegistrationDate();

		IDateTime mDateTime;
		if (ValidateUserRegistrationDate(startDateTime, firstLoginDateTime))
			mDateTime = startDateTime;
		else
			mDateTime = firstLoginDateTime;

		IWDObjectList exerciseEntriesList = dataAccessObjectFactory
				.getExerciseEntryDAO()
				.GetExerciseEntryListBetweenDateTimesQueryDTO(mDateTime,
						endDateTime);
		if (exerciseEntriesList == null)
			exerciseEntriesList = mobilePlatformFactory.CreateWDObjectList();

		// Every queried entry is copied unchanged into a new list; no entry is filtered out here.
		IWDObjectList exerciseEntriesvalidList = mobilePlatformFactory
				.CreateWDObjectList();
		for (int i = 0; i < exerciseEntriesList.Count(); i++)
		{
			ExerciseEntryDTO exerciseEntryDTO = (ExerciseEntryDTO) exerciseEntriesList
					.GetItem(i);
			exerciseEntriesvalidList.AddItem(exerciseEntryDTO);
		}
		return exerciseEntriesvalidList;
	}

	/**
	 * Same range choice and null handling as getExerciseEntries, applied to carbs entries.
	 */
	private IWDObjectList getCarbsEntries()
	{
		IDateTime firstLoginDateTime = GetUserRegistrationDate();

		IDateTime mDateTime;
		if (ValidateUserRegistrationDate(startDateTime, firstLoginDateTime))
			mDateTime = startDateTime;
		else
			mDateTime = firstLoginDateTime;

		IWDObjectList carbsEntriesList = dataAccessObjectFactory.getCarbsEntryDAO()
				.GetCarbsEntryListBetweenDateTimesQueryDTO(mDateTime,
						endDateTime);
		if (carbsEntriesList == null)
			carbsEntriesList = mobilePlatformFactory.CreateWDObjectList();
		IWDObjectList carbsEntriesValidList = mobilePlatformFactory
				.CreateWDObjectList();
		for (int i = 0; i < carbsEntriesList.Count(); i++)
		{
			CarbsEntryDTO carbsEntryDTO = (CarbsEntryDTO) carbsEntriesList
					.GetItem(i);
			carbsEntriesValidList.AddItem(carbsEntryDTO);
		}
		return carbsEntriesValidList;
	}

	/**
	 * Same range choice and null handling as getExerciseEntries, applied to weight entries.
	 */
	private IWDObjectList getWeightEntries()
	{
		IDateTime firstLoginDateTime = GetUserRegistrationDate();

		IDateTime mDateTime;
		if (ValidateUserRegistrationDate(startDateTime, firstLoginDateTime))
			mDateTime = startDateTime;
		else
			mDateTime = firstLoginDateTime;

		IWDObjectList weightEntriesList = dataAccessObjectFactory
				.getWeightEntryDAO()
				.GetWeightEntryListBetweenDateTimesQueryDTO(mDateTime,
						endDateTime);
		if (weightEntriesList == null)
			weightEntriesList = mobilePlatformFactory.CreateWDObjectList();
		IWDObjectList weightEntriesvalidList = mobilePlatformFactory
				.CreateWDObjectList();
		for (int i = 0; i < weightEntriesList.Count(); i++)
		{
			WeightEntryDTO weightEntryDTO = (WeightEntryDTO) weightEntriesList
					.GetItem(i);
			weightEntriesvalidList.AddItem(weightEntryDTO);
		}
		return weightEntriesvalidList;
	}

	/**
	 * Walks two levels of the learning library under the fixed parent id. A grandchild with status
	 * 3 sets the course percentage from its own children, and one with status 4 sets it to 100.
	 * Each match overwrites the last, so the final value comes from the last matching record in
	 * iteration order. A null top-level list leaves the earlier value in place.
	 */
	public void CurriculumProgress()
	{
		// Assigns the DAO field that calculateCourseProgress depends on, so that helper is only
		// usable after this line has run.
		learningLibraryDao = DataAccessObjectFactoryLocator
				.getDataAccessObjectFactory().getLearningLibraryDAO();
		String programId = "392";
		mLearningLibraryDtoList = learningLibraryDao.GetRecordListByParentIdQueryDTO(programId);
		if(mLearningLibraryDtoList != null)
		{
		for (int i = 0; i < mLearningLibraryDtoList.Count(); i++)
		{
			LearningLibraryDTO dto = (LearningLibraryDTO) mLearningLibraryDtoList
					.GetItem(i);

			IWDObjectList records = learningLibraryDao
					.GetRecordListByParentIdQueryDTO(dto.LibraryItemId);

			if (records != null && records.Count() > 0)
			{
				for (int j = 0; j < records.Count(); j++)
				{
					LearningLibraryDTO recordDto = (LearningLibraryDTO) records
							.GetItem(j);
					switch (recordDto.CurriculumStatus)
					{
					case 3:
						calculateCourseProgress(recordDto);
						break;
					case 4:
						// There is no break here, but as the last case nothing follows it, so
						// control leaves the switch normally.
						totalCoursePercentage = 100;
					}
				}
			}
		}
		}
	}

	public IDateTime GetTodaysDate()
	{
		IDateTime DateAndTime = MobilePlatformFactoryLocator
				.GetMobilePlatformFactory().CreateDateTime();
		return DateAndTime;
	}

	/**
	 * Sums rounded food calories for carbs entries inside a 24-hour window around the current time
	 * plus the device offset. The window runs from 13 hours before that shifted instant to 11
	 * hours after it; for example, a shifted instant at 12:00 gives a window of 23:00 the previous
	 * day to 23:00.
	 */
	public int GetTotalCaloriesForToday()
	{
		int totalCalories = 0;
		IDateTime appDateTime = mobilePlatformFactory.CreateDateTime();
		ICalendarAdapter appCalendarAdapter = mobilePlatformFactory
				.CreateCalendarAdapter(appDateTime, null, 0);
		int appTimeZoneOffsetInMins = appCalendarAdapter
				.GetTimeZoneOffsetInMins();
		// The 60000L literal keeps this multiplication in long arithmetic.
		long appTimeInMillis = appDateTime.GetTimeInMilliseconds()
				+ (appTimeZoneOffsetInMins * 60000L);
		IDateTime appStartDateTime = mobilePlatformFactory
				.CreateDateTime(appTimeInMillis);
		IDateTime appEndDateTime = mobilePlatformFactory
				.CreateDateTime(appTimeInMillis);
		long endAppDateInMill = appEndDateTime.GetTimeInMilliseconds();
		long startAppDateInMill = appStartDateTime.GetTimeInMilliseconds();
		startAppDateInMill -= 13 * 3600000;
		endAppDateInMill += 11 * 3600000;
		appStartDateTime = mobilePlatformFactory
				.CreateDateTime(startAppDateInMill);
		appEndDateTime = mobilePlatformFactory.CreateDateTime(endAppDateInMill);

		IWDObjectList carbsEntriesList = dataAccessObjectFactory.getCarbsEntryDAO()
				.GetCarbsEntryListBetweenDateTimesQueryDTO(appStartDateTime,
						appEndDateTime);
		if (carbsEntriesList != null)
		{
			for (int carbIndex = 0; carbIndex < carbsEntriesList.Count(); carbIndex++)
			{
				CarbsEntryDTO carbsEntryDTO = (CarbsEntryDTO) carbsEntriesList.GetItem(carbIndex);
				IWDObjectList elogFoodItems = carbsEntryDTO.ElogFoodItemList;
				for (int j = 0; elogFoodItems != null && j < elogFoodItems.Count(); j++)
				{
					ElogFoodItemDTO elogFoodItemDTO = (ElogFoodItemDTO) elogFoodItems.GetItem(j);
					double servings = elogFoodItemDTO.ServingsConsumed;
					double calories = elogFoodItemDTO.Calories * servings;
					int roundedCalories = (int) formatDataType.RoundOffToNearestLong(calories);

					if (carbsEntryDTO.ActivityTypeId == 12)
					{
						// When the type id is 12, the item is read again from the same list at the
						// same index and its calories are recomputed the same way, so the total
						// matches the other branch.
						elogFoodItemDTO = (ElogFoodItemDTO) carbsEntryDTO.ElogFoodItemList.GetItem(j);
						servings = elogFoodItemDTO.ServingsConsumed;
						calories = elogFoodItemDTO.Calories * servings;
						roundedCalories = (int) formatDataType.RoundOffToNearestLong(calories);
					}
				
					totalCalories += roundedCalories;
				}
			}
		}
		return totalCalories;
	}

	/**
	 * Lazy accessor; calling initWeekDates here also reassigns startDateTime and endDateTime as a
	 * side effect.
	 */
	public IDateTime GetUserRegistrationDate()
	{
		if (firstLoginDateTime == null)
			initWeekDates();
		return firstLoginDateTime;
	}

	/**
	 * These three getters return the sorted day keys (1 to 7), not the totals; callers look up
	 * each key's text in the matching dictionary.
	 */
	public IIntList GetWeeklyExerciseData()
	{
		return sortedExerciseEntryKeyList;
	}

	public IIntList GetWeeklyFoodData()
	{
		return sortedCarbEntryKeyList;
	}

	public IIntList GetWeeklyWeightData()
	{
		return sortedWeightEntryKeyList;
	}

	/**
	 * Returns true only when the given instant is at or before the value
	 * AppSupportResource.GetDate12AMInUTC gives for the current time; an equal instant counts as
	 * valid.
	 */
	public boolean IsNotFutureDateTime(IDateTime selectedDateTime)
	{
		IDateTime appDateTime = mobilePlatformFactory.CreateDateTime();
		IDateTime appDate12AMTime = AppSupportResource.GetDate12AMInUTC(
				appDateTime, null, 0);
		long selectedDateTimeInMillis = selectedDateTime
				.GetTimeInMilliseconds();
		long appDate12AMTimeInMillis = appDate12AMTime.GetTimeInMilliseconds();
		boolean isValidDateTime = (selectedDateTimeInMillis <= appDate12AMTimeInMillis);
		return isValidDateTime;
	}

	/**
	 * Drops the time of both instants by formatting them as MM/dd/yyyy in UTC, then re-parses the
	 * two date strings in the given zone. It returns the observation date's difference in seconds
	 * against the app date, so two instants on the same UTC calendar day give 0.
	 */
	public long ValidateObservationDateTime(
			IDateTime appDateTimeInGlobalFormat,
			IDateTime observationDateTimeInGlobalFormat, String timeZoneName,
			int timeZoneOffsetInMinutes)
	{
		IFormatDataType formatDataType = PlatformFactoryLocator
				.GetPlatformFactory().CreateFormatDataType();
		String appDateStr = formatDataType.FormatDateTime(
				appDateTimeInGlobalFormat, "MM/dd/yyyy", "UTC", 0);
		IDateTime appDateInGlobalFormat = PlatformFactoryLocator
				.GetPlatformFactory().CreateDateTime(appDateStr, "MM/dd/yyyy",
						timeZoneName, timeZoneOffsetInMinutes);
		String observationDateStr = formatDataType.FormatDateTime(
				observationDateTimeInGlobalFormat, "MM/dd/yyyy", "UTC", 0);
		IDateTime observationDateInGlobalFormat = PlatformFactoryLocator
				.GetPlatformFactory().CreateDateTime(observationDateStr,
						"MM/dd/yyyy", timeZoneName, timeZoneOffsetInMinutes);
		long dateDifference = observationDateInGlobalFormat
				.GetDifferenceInSeconds(appDateInGlobalFormat);
		return dateDifference;
	}

	/**
	 * Strips times from both arguments and compares them in the user's time zone through
	 * ValidateObservationDateTime. It returns true for a difference of zero or less, which
	 * includes the same calendar day.
	 */
	public boolean ValidateUserRegistrationDate(
			IDateTime observationDateTimeInGlobalFormat,
			IDateTime firstLoginDateTimeInGlobalFormat)
	{
		long dateDifference;
		int timeZoneOffsetInMinutes = PlatformFactoryLocator
				.GetPlatformFactory().GetTimeZoneProvider()
				.GetTimeZoneOffsetInMinutesForUserTimeZone(observationDateTimeInGlobalFormat);
		String timeZoneName = PlatformFactoryLocator
				.GetPlatformFactory().GetTimeZoneProvider()
				.GetTimeZoneIdAsOlsonIdOrGmtOffsetFormatIdForUserTimeZone();
		dateDifference = ValidateObservationDateTime(
				PlatformFactoryLocator
						.GetPlatformFactory()
						.CreateCalendarAdapter(
								observationDateTimeInGlobalFormat, "UTC", 0)
						.GetDateWithOutTime(),
				PlatformFactoryLocator
						.GetPlatformFactory()
						.CreateCalendarAdapter(
								firstLoginDateTimeInGlobalFormat, "UTC", 0)
						.GetDateWithOutTime(), timeZoneName,
				timeZoneOffsetInMinutes);
		if (dateDifference <= 0)
			return true;
		return false;
	}

	/**
	 * Sums the week's minutes and scales them against 150, capped at 100. For example, 90 minutes
	 * gives 90 * 100 / 150 = 60, and 200 minutes gives 100. The uncapped sum is stored in
	 * activityDurationForWeek.
	 */
	public void calculatePercentageForActivity(IIntList weekgraphdata)
	{
		int success = 0;
		for (int i = 0; i < weekgraphdata.Count(); i++)
		{
			success += weekgraphdata.GetItem(i);
		}
		if (success >= 150)
			totalActivityPercentage = 100;
		else
			totalActivityPercentage = (int) formatDataType.RoundOffToNearestLong(
					success * 100 / (double) 150);
		activityDurationForWeek = success;
	}

	public void calculatePercentageForCourse(int dppCoursePercentage)
	{
		totalCoursePercentage = dppCoursePercentage;
	}

	/**
	 * Counts days with any calories and takes the share of the list size. The division is done in
	 * int arithmetic before the double assignment, so 5 of 7 days gives 500 / 7 = 71 and rounding
	 * then leaves 71. The constructor passes foodList, which always holds seven items.
	 */
	public void calculatePercentageForFood(IIntList weekgraphdata)
	{
		int success = 0;
		int sizeOfArray = weekgraphdata.Count();
		for (int i = 0; i < sizeOfArray; i++)
		{
			if (weekgraphdata.GetItem(i) > 0)
				success++;
		}
		double calculatePercentage = (success * 100) / (sizeOfArray);
		long roundOffPercentage = formatDataType
				.RoundOffToNearestLong(calculatePercentage);
		totalFoodPercentage = roundOffPercentage;
	}

	/**
	 * All-or-nothing: a single day with a positive stored weight sets 100; otherwise the
	 * percentage is 0.
	 */
	public void calculatePercentageForWeight(IIntList weekgraphdata)
	{
		int success = 0;
		for (int i = 0; i < weekgraphdata.Count(); i++)
		{
			if (weekgraphdata.GetItem(i) > 0.00)
				success = 100;
		}
		totalWeightPercentage = success;
	}

	/**
	 * Matches the stored language flag (default 0) against the language lookup list, and stops at
	 * the first entry with that id.
	 */
	public void initSelectedLanguage()
	{
		// Get selected language id from the flag manager
		final int selectedLanguageId = dataAccessObjectFactory
				.getFlagManagerLookUpDAO().Read(null, false)
				.GetInt("Flag_APPICATION_LANGUAGE_ID", 0);

		IWDObjectList languageList = dataAccessObjectFactory
				.getLanguageListLookUpDAO().Read(null, false);
		int languageCount = languageList.Count();
		for (int languageIndex = 0; languageIndex < languageCount; languageIndex++)
		{
			LanguageLookUpDTO languageListCDTO = (LanguageLookUpDTO) languageList
					.GetItem(languageIndex);
			final int languageId = languageListCDTO.LanguageID; 
			if (languageId == selectedLanguageId)
			{
				selectedLanguage = languageListCDTO; 
				break;
			}
		}
	}

	/**
	 * Averages the four component percentages as a share of 400; for example, 60 + 71 + 100 + 66 =
	 * 297 gives 29700 / 400 = 74.25, rounded to 74. It must run after all four components are set.
	 */
	public void totalPercentageForWeek()
	{
		long exerciseTotal = totalActivityPercentage + totalFoodPercentage
				+ totalWeightPercentage + totalCoursePercentage;
		double calculatePercentage = (exerciseTotal * 100) / (double) 400;
		int roundedPercentage = (int) formatDataType
				.RoundOffToNearestLong(calculatePercentage);
		totalWeekProgressPercentage = roundedPercentage;
	}

}
