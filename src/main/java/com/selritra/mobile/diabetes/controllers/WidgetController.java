/*
 * Fetches the current day's health log entries (blood glucose, blood pressure, sleep, carbs,
 * weight, medication and exercise) through DataAccessObjectFactoryLocator and turns some of them
 * into display text for an IWidgetView. Most lookups query a window wider than the day, then keep
 * entries whose offset-adjusted observation time falls inside the day. OnCreate runs from the
 * constructor and prepares the query enricher, formatters and platform factory that later calls
 * use. Some results are kept in fields: GetLatestSleepEntry fills sleepMinutes for getHours and
 * getMinutes, and GetLatestExerciseEntry fills latestExerciseEntry, which
 * getTodayExcerciseInfoOfAppleHealthData converts into the exercise field.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.domain.core.medication.MedPrescription;
import com.selritra.domain.diabetes.elog.Exercise;
import com.selritra.domain.diabetes.medication.DiabetesMedication;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IEntityList;
import com.selritra.framework.IFormatDataType;
import com.selritra.framework.IMutableString;
import com.selritra.framework.IPlatformFactory;
import com.selritra.framework.IStringService;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.core.sync.dtos.DateTimeInfoDTO;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.DiabetesQueryEnricher;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.dtos.BPEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.BgEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.CarbsEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.ExerciseEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.MedEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.SleepDTO;
import com.selritra.mobile.diabetes.sync.dtos.WeightEntryDTO;
import com.selritra.mobile.diabetes.views.IWidgetView;

/**
 * Inherits mMobilePlatformFactory, mResourceProvider and GetString from Presenter. Dates, lists
 * and OnCreate's formatters come from mMobilePlatformFactory, while the exercise text helpers use
 * the located platformFactory.
 */
public class WidgetController extends Presenter
{
    /**
     * Returned by GetClassName as this presenter's identifier.
     */
    public static final String TAG = "WidgetController";
    /**
     * Formatter from mMobilePlatformFactory, set in OnCreate and used by TranslateTimeFormat. The
     * exercise helpers create their own formatter from platformFactory instead.
     */
    private IFormatDataType formatDataType;
    /**
     * String service from mMobilePlatformFactory, set in OnCreate and used by TranslateTimeFormat
     * to trim and compare the AM/PM marker.
     */
    private IStringService stringService;
    /**
     * Active and on-hold prescriptions, loaded in OnCreate and reloaded by
     * IsShortActingMedicationAvailableForInsulin.
     */
    private IEntityList medPrescriptions;
    /**
     * Set in OnCreate and replaced by IsShortActingMedicationAvailableForInsulin.
     * GetMedicationsList and GetLatestMedicationEntryForInsulin use it to resolve each entry's
     * medication.
     */
    private DiabetesQueryEnricher queryEnricher;
    private IPlatformFactory platformFactory;
    /**
     * Assigned only by getTodayExcerciseInfoOfAppleHealthData.
     * getTodayExcerciseAHExerciseDescription reads it, so that call must come first.
     */
    private Exercise exercise;
    /**
     * Last same-day exercise entry found by GetLatestExerciseEntry. It is never cleared, so a
     * later call that finds nothing keeps returning the earlier entry.
     */
    private ExerciseEntryDTO latestExerciseEntry;
    /**
     * Minutes summed from today's source-20 sleep entries by the last GetLatestSleepEntry call.
     * The value is negative when entries end after they start, because sleepDurationInMinutes
     * subtracts end from start.
     */
    private int sleepMinutes = 0;

    public WidgetController(IWidgetView view)
    {
        super(view);
        // OnCreate runs here, after the base constructor, so the enricher, formatters and
        // platformFactory are set before any public method is called.
        OnCreate();
    }

    private double convertMetersToMiles(double distanceInMeters)
	{
		final double METERS_TO_MILES_FACTOR = 0.000621371;
		// Converts meters to miles by multiplication. For example, 10000 m gives 6.21371 miles,
		// which the "0.00" pattern below reduces to 6.21.
		distanceInMeters = distanceInMeters * METERS_TO_MILES_FACTOR;
		IFormatDataType formatDataType = platformFactory.CreateFormatDataType();
		// Passes the value through the "0.00" pattern so callers get a two-decimal number. Both
		// callers then format it again as text.
		return formatDataType.FormatDoubleToDouble(distanceInMeters, "0.00");
	}

	/**
	 * Builds the exercise description which should be in following format.
	 * <p/>
	 * Should be of format [Exercise Intensity][Exercise Intensity Term], [Miles][Miles Term], [Calories][Calories Term]
     *
	 * @param exercise Exercise object that is used to show exercise details
	 * @return Exercise description in above specified format
	 */
	private String buildExerciseDescription(Exercise exercise)
	{
		// Creates its own string service, buffer and formatter from platformFactory. The buffer
		// collects up to three parts, in the order intensity, distance, calories.
		IStringService stringService = platformFactory.CreateStringService();
        IMutableString exerciseDescriptionBuffer = platformFactory.CreateMutableString();
		IFormatDataType formatDataType = platformFactory.CreateFormatDataType();
		// Shared threshold for distance and calories: a part appears only when its value is
		// strictly above zero.
		final double MIN_VALUE = 0;
		// [Intensity]
		if (exercise.GetExerciseIntensity() != 0)
		{
			// An intensity of 0 means no intensity part. Otherwise the part is the intensity
			// label, a space, and the lowercased EXERCISE_INTENSITY_LABEL resource.
			exerciseDescriptionBuffer.AppendString(exercise.GetExerciseIntensityLabel())
					.AppendString(" ")
					.AppendString(stringService.GetLowerCaseOfString(mResourceProvider.GetString("EXERCISE_INTENSITY_LABEL")));
		}

		// [Miles Term]
		if (exercise.GetDistanceInMeters() != -1.0)
		{
			// A distance of exactly -1.0 skips this part without converting.
			double distInMiles = convertMetersToMiles(exercise.GetDistanceInMeters());
			// A converted distance that comes out at 0 miles or less is dropped. For example, 3 m
			// is 0.001864 miles, which the pattern reduces to 0.00.
			if (distInMiles > MIN_VALUE)
			{
				// The separator is added only when an earlier part exists, so the text never
				// starts with ", ".
				if (stringService.GetStringLength(exerciseDescriptionBuffer.ReturnString()) > 0)
				{
					exerciseDescriptionBuffer.AppendString(", ");
				}
				// The two-decimal number is turned into text with the same "0.00" pattern,
				// followed by a space and the global_label_MILES text.
				String distStr = formatDataType.FormatDouble(distInMiles, "0.00",true);
				exerciseDescriptionBuffer.AppendString(distStr)
						.AppendString(" ")
						.AppendString(mResourceProvider.GetString("global_label_MILES"));

			}
		}

		// Calories Burn Term
		if (exercise.GetCaloriesBurnedInKilocalories() > MIN_VALUE)
		{
			// Same separator rule as for distance. With no intensity or distance part, the
			// calories part starts the text.
			if (stringService.GetStringLength(exerciseDescriptionBuffer.ReturnString()) > 0)
			{
				exerciseDescriptionBuffer.AppendString(", ");
			}
			// Calories are first reduced to the "0.00" pattern as a number, then formatted as text
			// with that same pattern.
			double calorieCountDouble = formatDataType.FormatDoubleToDouble(
					exercise.GetCaloriesBurnedInKilocalories(), "0.00");
			String calCount = formatDataType.FormatDouble(calorieCountDouble, "0.00",true);
			exerciseDescriptionBuffer.AppendString(calCount)
					.AppendString(" ")
					.AppendString(mResourceProvider.GetString("global_label_CALORIES_BURNED"));
		}
        // If intensity is zero and neither distance nor calories is positive, the buffer is still
        // empty when returned.
        return exerciseDescriptionBuffer.ReturnString();
    }

    private int sleepDurationInMinutes(SleepDTO sleepDTO) {
        // Subtracts end from start, then divides by 1000 and 60 with integer truncation toward
        // zero. An entry from 0 ms to 5,400,000 ms yields -90 minutes, and leftover seconds are
        // dropped.
        return (int) ((sleepDTO.StartDateTimeInMillis - sleepDTO.EndDateTimeInMillis)/1000/60);
    }


    public String GetBgUOM(BgEntryDTO bgEntryDTO)
    {
        // Stays null for any UOM code other than 1 or 17, so callers get null for other units.
        String uom = null;
        if (bgEntryDTO.UOM == 1)
        {
            uom = GetString("BG_UNIT_MG_PER_DL");
        }
        else if (bgEntryDTO.UOM == 17)
        {
            uom = GetString("BG_UNIT_MMOL_PER_L");
        }
        return uom;
    }

    @Override
    public String GetClassName()
    {
        return TAG;
    }

    public BgEntryDTO GetLatestBgEntry() {
        IWDObjectList listOfBgEntries = null;

        BgEntryDTO  latestDTO = null;
        DateTimeInfoDTO bgObservationDateDTO;
        long bgObservationDateinMilliseconds = 0;
        // currentDate is the date-only value from a UTC calendar adapter. nextDate is exactly
        // 86,400,000 ms (24 h) later and closes the day.
        IDateTime currentDate = mMobilePlatformFactory.CreateCalendarAdapter(null, "UTC", 0).GetDateWithOutTime();
        IDateTime nextDate = mMobilePlatformFactory.CreateDateTime(currentDate.GetTimeInMilliseconds()+86400000L);
        // The query reaches 13 h before the day and 11 h past nextDate, a 48 h span in total. This
        // lets entries be fetched whose UTC instant lies outside the day but whose offset-shifted
        // time falls inside it. 13*3600*1000 is 46,800,000, which fits in an int.
        IDateTime previousDate = mMobilePlatformFactory.CreateDateTime(currentDate.GetTimeInMilliseconds()-13*3600*1000);
        IDateTime tommorowDate = mMobilePlatformFactory.CreateDateTime(nextDate.GetTimeInMilliseconds()+11*3600*1000);


        // A null list makes the method return null. An empty list also ends with null, because the
        // loop finds nothing.
        listOfBgEntries =  DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getBgEntryDAO().GetBGEntryListBetweenDateTimesQueryDTO(previousDate,tommorowDate);


        if (listOfBgEntries == null)
        {
            return null;
        }
        for (int index = 0; index < listOfBgEntries.Count(); index++)
        {
            BgEntryDTO bgEntryDTO = (BgEntryDTO) listOfBgEntries.GetItem(index);
            bgObservationDateDTO = bgEntryDTO.ObservationDateTime;
            // Shifts the UTC instant by the entry's own offset. For example, 22:30 UTC on the
            // previous day with an offset of +120 minutes becomes 00:30 of the current day and is
            // kept.
            bgObservationDateinMilliseconds = bgObservationDateDTO.UnixTimeStampInMillis + (bgObservationDateDTO.TimeZoneOffsetInMins*60000L);
            // Both bounds are inclusive, so an entry at exactly nextDate counts as today. The last
            // match in list order wins, so "latest" depends on the order the DAO returns.
            if (bgObservationDateinMilliseconds >= currentDate.GetTimeInMilliseconds() && bgObservationDateinMilliseconds <= nextDate.GetTimeInMilliseconds() )
            {
                latestDTO = bgEntryDTO;
            }
        }
        return latestDTO;
    }


    public BPEntryDTO GetLatestBpEntry() {
        IWDObjectList listOfBpEntries = null;

        BPEntryDTO  latestDTO = null;
        DateTimeInfoDTO bgObservationDateDTO;
        long bgObservationDateinMilliseconds = 0;
        IDateTime currentDate = mMobilePlatformFactory.CreateCalendarAdapter(null, "UTC", 0).GetDateWithOutTime();
        IDateTime nextDate = mMobilePlatformFactory.CreateDateTime(currentDate.GetTimeInMilliseconds()+86400000L);
        IDateTime previousDate = mMobilePlatformFactory.CreateDateTime(currentDate.GetTimeInMilliseconds()-13*3600*1000);
        IDateTime tommorowDate = mMobilePlatformFactory.CreateDateTime(nextDate.GetTimeInMilliseconds()+11*3600*1000);

        // Uses the same 48 h query span and inclusive same-day filter as GetLatestBgEntry,
        // returning the last same-day blood pressure entry in list order.
        listOfBpEntries =  DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getBPEntryDAO().GetBPEntryListBetweenDateTimesQueryDTO(previousDate,tommorowDate);

        if (listOfBpEntries == null)
        {
            return null;
        }
        for (int index = 0; index < listOfBpEntries.Count(); index++)
        {
            BPEntryDTO bpEntryDTO = (BPEntryDTO) listOfBpEntries.GetItem(index);
            bgObservationDateDTO = bpEntryDTO.ObservationDateTime;
            bgObservationDateinMilliseconds = bgObservationDateDTO.UnixTimeStampInMillis+ (bgObservationDateDTO.TimeZoneOffsetInMins*60000L);
            if (bgObservationDateinMilliseconds >= currentDate.GetTimeInMilliseconds() && bgObservationDateinMilliseconds <= nextDate.GetTimeInMilliseconds() )
            {
                latestDTO = bpEntryDTO;
            }
        }
        return latestDTO;
    }

    /**
     * Besides finding today's latest sleep entry, this sets sleepMinutes to today's total, which
     * getHours and getMinutes read.
     */
    public SleepDTO GetLatestSleepEntry() {
        IWDObjectList listOfSleepEntries = null;
        // Reset first so each call reports only its own total. When the DAO returns null, the
        // method exits with sleepMinutes at 0.
        sleepMinutes = 0;
        SleepDTO  latestDTO = null;
        DateTimeInfoDTO sleepObservationDateDTO;
        long sleepObservationDateinMilliseconds = 0;
        IDateTime currentDate = mMobilePlatformFactory.CreateCalendarAdapter(null, "UTC", 0).GetDateWithOutTime();
        IDateTime nextDate = mMobilePlatformFactory.CreateDateTime(currentDate.GetTimeInMilliseconds()+86400000L);
        IDateTime previousDate = mMobilePlatformFactory.CreateDateTime(currentDate.GetTimeInMilliseconds()-13*3600*1000);
        IDateTime tommorowDate = mMobilePlatformFactory.CreateDateTime(nextDate.GetTimeInMilliseconds()+11*3600*1000);


        listOfSleepEntries =  DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getSleepDAO().GetSleepListBetweenDateTimesQueryDTO(previousDate,tommorowDate);


        if (listOfSleepEntries == null)
        {
            return null;
        }
        for (int index = 0; index < listOfSleepEntries.Count(); index++)
        {
            SleepDTO sleepDTO = (SleepDTO) listOfSleepEntries.GetItem(index);
            sleepObservationDateDTO = sleepDTO.ObservationDateTime;
            sleepObservationDateinMilliseconds = sleepObservationDateDTO.UnixTimeStampInMillis+ (sleepObservationDateDTO.TimeZoneOffsetInMins*60000L);
            if (sleepObservationDateinMilliseconds >= currentDate.GetTimeInMilliseconds() && sleepObservationDateinMilliseconds <= nextDate.GetTimeInMilliseconds() )
            {
                // Every same-day entry replaces latestDTO, but only source-20 entries add to the
                // total, so the returned entry need not be one that was counted.
                latestDTO = sleepDTO;

                // Sleep entries from entry source 20 are summed into the total sleep time
                if (sleepDTO.EntrySourceId == 20) {
                    // Two source-20 entries of 60 and 30 minutes, each ending after it starts,
                    // make sleepMinutes -90. getHours and getMinutes report that as 1 h 30 min.
                    sleepMinutes += sleepDurationInMinutes(sleepDTO);
                }
            }
        }
        return latestDTO;
    }



    public CarbsEntryDTO GetLatestCarbsEntry() {
        IWDObjectList listOfCarbsEntries = null;

        CarbsEntryDTO  latestDTO = null;
        DateTimeInfoDTO carbsObservationDateDTO;
        long carbsObservationDateinMilliseconds = 0;
        IDateTime currentDate = mMobilePlatformFactory.CreateCalendarAdapter(null, "UTC", 0).GetDateWithOutTime();
        IDateTime nextDate = mMobilePlatformFactory.CreateDateTime(currentDate.GetTimeInMilliseconds()+86400000L);
        IDateTime previousDate = mMobilePlatformFactory.CreateDateTime(currentDate.GetTimeInMilliseconds()-13*3600*1000);
        IDateTime tommorowDate = mMobilePlatformFactory.CreateDateTime(nextDate.GetTimeInMilliseconds()+11*3600*1000);
        // Same query span and same-day filter as GetLatestBgEntry, applied to carbs entries.
        listOfCarbsEntries =  DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getCarbsEntryDAO().GetCarbsEntryListBetweenDateTimesQueryDTO(previousDate,tommorowDate);

        if (listOfCarbsEntries == null)
        {
            return null;
        }
        for (int index = 0; index < listOfCarbsEntries.Count(); index++)
        {
            CarbsEntryDTO sleepDTO = (CarbsEntryDTO) listOfCarbsEntries.GetItem(index);
            carbsObservationDateDTO = sleepDTO.ObservationDateTime;
            carbsObservationDateinMilliseconds = carbsObservationDateDTO.UnixTimeStampInMillis+ (carbsObservationDateDTO.TimeZoneOffsetInMins*60000L);
            if (carbsObservationDateinMilliseconds >= currentDate.GetTimeInMilliseconds() && carbsObservationDateinMilliseconds <= nextDate.GetTimeInMilliseconds() )
            {
                latestDTO = sleepDTO;
            }
        }

        return latestDTO;
    }



    public WeightEntryDTO GetLatestWeightEntry() {
        IWDObjectList listOfWeightEntries = null;

        WeightEntryDTO  latestDTO = null;
        DateTimeInfoDTO weightObservationDateDTO;
        long weightObservationDateinMilliseconds = 0;
        IDateTime currentDate = mMobilePlatformFactory.CreateCalendarAdapter(null, "UTC", 0).GetDateWithOutTime();
        IDateTime nextDate = mMobilePlatformFactory.CreateDateTime(currentDate.GetTimeInMilliseconds()+86400000L);
        IDateTime previousDate = mMobilePlatformFactory.CreateDateTime(currentDate.GetTimeInMilliseconds()-13*3600*1000);
        IDateTime tommorowDate = mMobilePlatformFactory.CreateDateTime(nextDate.GetTimeInMilliseconds()+11*3600*1000);
        // Same query span and same-day filter as GetLatestBgEntry, applied to weight entries.
        listOfWeightEntries =  DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getWeightEntryDAO().GetWeightEntryListBetweenDateTimesQueryDTO(previousDate,tommorowDate);


        if (listOfWeightEntries == null)
        {
            return null;
        }
        for (int index = 0; index < listOfWeightEntries.Count(); index++)
        {
            WeightEntryDTO weightEntryDTO = (WeightEntryDTO) listOfWeightEntries.GetItem(index);
            weightObservationDateDTO = weightEntryDTO.ObservationDateTime;
            weightObservationDateinMilliseconds =weightObservationDateDTO.UnixTimeStampInMillis + (weightObservationDateDTO.TimeZoneOffsetInMins*60000L);

            if (weightObservationDateinMilliseconds >= currentDate.GetTimeInMilliseconds() && weightObservationDateinMilliseconds <= nextDate.GetTimeInMilliseconds() )
            {
                latestDTO = weightEntryDTO;
            }
        }
        return latestDTO;
    }

    public int GetMedicationsList(){
		IWDObjectList listOfMedEntries = null;
		DiabetesMedication diabetesMedication = null;
		DateTimeInfoDTO medObservationDateDTO = null;
		long medObservationDateinMilliseconds = 0;
    IDateTime currentDate = mMobilePlatformFactory.CreateCalendarAdapter(null, "UTC", 0).GetDateWithOutTime();
    IDateTime nextDate = mMobilePlatformFactory.CreateDateTime(currentDate.GetTimeInMilliseconds()+86400000L);
    IDateTime previousDate = mMobilePlatformFactory.CreateDateTime(currentDate.GetTimeInMilliseconds()-13*3600*1000);
    IDateTime tommorowDate = mMobilePlatformFactory.CreateDateTime(nextDate.GetTimeInMilliseconds()+11*3600*1000);
		// Returns a count, not entries: today's administrations whose medication is not
		// short-acting.
		listOfMedEntries = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getMedEntryDAO().RetrieveMedAdministrationListBetweenQueryDTO(previousDate, tommorowDate);

		// A null list returns 0, the same result as a day without entries.
		if (listOfMedEntries == null) { return 0; }
		int nonInsulinMedicationCount = 0;
		IWDObjectList listOfMeds = mMobilePlatformFactory.CreateWDObjectList();

		for(int index = 0; index <listOfMedEntries.Count(); index++){
            MedEntryDTO medEntryDTO = (MedEntryDTO) listOfMedEntries.GetItem(index);
            medObservationDateDTO = medEntryDTO.ObservationDateTime;
            medObservationDateinMilliseconds =medObservationDateDTO.UnixTimeStampInMillis + (medObservationDateDTO.TimeZoneOffsetInMins*60000L);
            if (medObservationDateinMilliseconds >= currentDate.GetTimeInMilliseconds() && medObservationDateinMilliseconds <= nextDate.GetTimeInMilliseconds() )
            {
                // Relies on queryEnricher from OnCreate. Each same-day entry counts on its own, so
                // two doses of one medication count twice.
                diabetesMedication = queryEnricher.RetrieveMedication(medEntryDTO.MedicationId);
                if (diabetesMedication.IsShortActingMedication()) {
                    continue;
                } else {
                    listOfMeds.AddItem(medEntryDTO);
                }
            }
        }
        // listOfMeds exists only to produce this count. For example, three same-day entries with
        // one short-acting give 2.
        nonInsulinMedicationCount = listOfMeds.Count();
		return nonInsulinMedicationCount;
	}

	public boolean IsShortActingMedicationAvailableForInsulin(){
		// Replaces both the enricher and the medPrescriptions field, so later medication lookups
		// use this new enricher.
		queryEnricher = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher();
		// Retrieve all active prescription and on hold meds
		medPrescriptions = queryEnricher.RetrieveAllMedPrescriptionActiveAndOnHold();
	    // Returns true at the first prescription whose medication is short-acting, and false for
	    // an empty list. Each prescription's medication is cast to DiabetesMedication.
	    for(int index=0; index <medPrescriptions.Count();index++ ){
	        MedPrescription medPrescription = (MedPrescription)medPrescriptions.GetItem(index);
	        DiabetesMedication diabetesMedication = (DiabetesMedication) medPrescription.GetMedication();
	        if(diabetesMedication.IsShortActingMedication()){
	            return true;
	        }
	    }
		return false;
	}

    public MedEntryDTO GetLatestMedicationEntryForInsulin() {

        IWDObjectList listOfMedEntries = null;
        DiabetesMedication diabetesMedication = null;
        IDateTime currentDate = mMobilePlatformFactory.CreateCalendarAdapter(null, "UTC", 0).GetDateWithOutTime();
        IDateTime nextDate = mMobilePlatformFactory.CreateDateTime(currentDate.GetTimeInMilliseconds()+86400000L);
        IDateTime previousDate = mMobilePlatformFactory.CreateDateTime(currentDate.GetTimeInMilliseconds()-13*3600*1000);
        IDateTime tommorowDate = mMobilePlatformFactory.CreateDateTime(nextDate.GetTimeInMilliseconds()+11*3600*1000);

        listOfMedEntries = DataAccessObjectFactoryLocator.getDataAccessObjectFactory()
                .getMedEntryDAO().RetrieveMedAdministrationListBetweenQueryDTO(previousDate,tommorowDate);

        if (listOfMedEntries == null) {
            return null;
        }
        // Unlike the other lookups, there is no same-day check. The first entry in the 48 h query
        // span, in list order, whose medication is short-acting is returned; otherwise null.
        for (int index = 0; index < listOfMedEntries.Count(); index++) {
            MedEntryDTO medEntryDTO = (MedEntryDTO) listOfMedEntries.GetItem(index);
            diabetesMedication = queryEnricher
                    .RetrieveMedication(medEntryDTO.MedicationId);
            if (diabetesMedication.IsShortActingMedication()) {
                return medEntryDTO;
            }
        }
        return null;
    }

	
	public ExerciseEntryDTO GetLatestExerciseEntry() {
		IDateTime currentDate = mMobilePlatformFactory.CreateCalendarAdapter(null, "UTC", 0).GetDateWithOutTime();
		IDateTime nextDate = mMobilePlatformFactory.CreateDateTime(currentDate.GetTimeInMilliseconds()+86400000L);
		IDateTime previousDate = mMobilePlatformFactory.CreateDateTime(currentDate.GetTimeInMilliseconds()-13*3600*1000);
		IDateTime tommorowDate = mMobilePlatformFactory.CreateDateTime(nextDate.GetTimeInMilliseconds()+11*3600*1000);

		IWDObjectList listOfExerciseEntries =  DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getExerciseEntryDAO().GetExerciseEntryListBetweenDateTimesQueryDTO(previousDate,tommorowDate);

		// A null list returns the cached latestExerciseEntry rather than null.
		if (listOfExerciseEntries == null) {
			return latestExerciseEntry;
		}
		for (int index = 0; index < listOfExerciseEntries.Count(); index++)
		{
			ExerciseEntryDTO exerciseEntryDTO = (ExerciseEntryDTO) listOfExerciseEntries.GetItem(index);
			DateTimeInfoDTO exerciseObservationDateDTO = exerciseEntryDTO.ObservationDateTime;
			long exerciseObservationDateinMilliseconds = exerciseObservationDateDTO.UnixTimeStampInMillis+ (exerciseObservationDateDTO.TimeZoneOffsetInMins*60000L);
			if (exerciseObservationDateinMilliseconds >= currentDate.GetTimeInMilliseconds() && exerciseObservationDateinMilliseconds <= nextDate.GetTimeInMilliseconds() )
			{
				// Assigned straight into the field, so the last same-day match becomes the cached
				// value that getTodayExcerciseInfoOfAppleHealthData converts.
				latestExerciseEntry = exerciseEntryDTO;
			}
		} return latestExerciseEntry;
	}
	
	@Override
	public void OnCreate()
	{
		// Base setup runs first. The formatter and string service then come from
		// mMobilePlatformFactory, and platformFactory comes from PlatformFactoryLocator.
		super.OnCreate();
        queryEnricher = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher();
        // Loads prescriptions here; IsShortActingMedicationAvailableForInsulin reloads them later.
        medPrescriptions = queryEnricher.RetrieveAllMedPrescriptionActiveAndOnHold();
        formatDataType = mMobilePlatformFactory.CreateFormatDataType();
        stringService = mMobilePlatformFactory.CreateStringService();
		platformFactory = PlatformFactoryLocator.GetPlatformFactory();
	}


    public String TranslateTimeFormat(IDateTime localDateTime,
                                      DateTimeInfoDTO entryDateTimeInfoDTO)
    {
        // Formats the time with the localized "h:mm" pattern in the entry's own Olson zone and
        // offset.
        String timeText = formatDataType.FormatDateTime(localDateTime,
                AppSupportResource.GetLocalizedDateTimeFormat("h:mm"),entryDateTimeInfoDTO.OlsonId ,
                entryDateTimeInfoDTO.TimeZoneOffsetInMins);

        String timeFormat = "";

        // On a 12-hour device the suffix comes from the "a" pattern. A trimmed "AM" or "PM", in
        // any letter case, maps to LBL_AM or LBL_PM, and any other marker is kept as formatted.
        if (!mMobilePlatformFactory.IsDeviceTimeFormatIs24Hours())
        {
            timeFormat = formatDataType.FormatDateTime(localDateTime,
                    "a",entryDateTimeInfoDTO.OlsonId ,
                    entryDateTimeInfoDTO.TimeZoneOffsetInMins);
            timeFormat = stringService.TrimString(timeFormat);

            if (stringService.CompareToIgnoreCase(timeFormat,  "AM") == 0)
            {
                timeFormat = GetString("LBL_AM");
            }
            else if (stringService.CompareToIgnoreCase(timeFormat,  "PM") == 0)
            {
                timeFormat = GetString("LBL_PM");
            }
        }
        else
        {
            // On a 24-hour device the suffix is "Uhr" only when the country code is DE; otherwise
            // it is empty.
            if (stringService.IsEqual(AppSupportResource.GetCountryCode(), "DE")
                    && mMobilePlatformFactory.IsDeviceTimeFormatIs24Hours())
            {
                timeFormat = "Uhr";
            }
            else
            {
                timeFormat = "";
            }

        }
        // The space is always added, so an empty suffix leaves a trailing space.
        return timeText + " " + timeFormat;
    }



    public int getHours(){
        // Uses sleepMinutes from the last GetLatestSleepEntry call, made positive. For example,
        // -90 / 60 is -1, returned as 1.
        int hoursOfSleep = sleepMinutes/60;
        return hoursOfSleep < 0 ? hoursOfSleep*-1: hoursOfSleep ;
    }

    public int getMinutes(){
        // Java's remainder keeps the sign of sleepMinutes, so -90 % 60 is -30, returned as 30.
        int minOfSleep =  sleepMinutes%60;
        return minOfSleep < 0 ? minOfSleep*-1: minOfSleep ;
    }


    public String getTodayExcerciseAHExerciseDescription()
    {
        // Builds the miles label, a space, then the lowercased exercise type label. The exercise
        // field must already be set by getTodayExcerciseInfoOfAppleHealthData.
        IMutableString exerciseData = platformFactory.CreateMutableString();

        exerciseData.AppendString(mResourceProvider.GetString("global_label_MILES"))
                .AppendChar(' ');

        IStringService stringService = platformFactory.CreateStringService();
        exerciseData.AppendString(stringService.GetLowerCaseOfString(exercise.GetExerciseTypeLabel()));

        return exerciseData.ReturnString();
    }

    public String getTodayExcerciseInfoOfAppleHealthData(){

        // Converts the cached latestExerciseEntry, so GetLatestExerciseEntry must run first. The
        // result is stored in exercise for getTodayExcerciseAHExerciseDescription.
        exercise = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory()
                .GetDtoToDomainObjectConverter().ConvertToExcercise(latestExerciseEntry);

        int exerciseType = exercise.GetExerciseType();
        // For these five type codes only the distance is returned, in miles with the "0.00"
        // pattern; for example, 10000 m gives 6.21. Every other type gets the full text from
        // buildExerciseDescription.
        if(exerciseType == 20901
                || exerciseType == 20902
                || exerciseType == 20904
                || exerciseType == 20905
                || exerciseType == 20906) {
            IFormatDataType formatDataType = platformFactory.CreateFormatDataType();
            return formatDataType.FormatDouble(convertMetersToMiles(exercise.GetDistanceInMeters()), "0.00",true);
        }else {
            return buildExerciseDescription(exercise);
        }
    }

}
