/*
 * Builds a one-day logbook view model from elog domain entries and passes load events on to its
 * own listeners. OnAddListModelObject turns each diabetes, blood pressure or weight entry into one
 * or more LogBookItem objects through the create methods. addLogBookItem files each item into the
 * day model that elogEntryTypeModelDictionary holds under the item's entry type id, then hands it
 * to every listener. Steps and sleep values of a matching source type are added onto an existing
 * item instead of creating a new one. OnChangesBegin clears the day models and marks the model not
 * ready; OnChangesEnd adds the medication count item, may drop the insulin model and marks it
 * ready. GetLegendList scans the filled day models to work out which legend keys to show.
 */
package com.selritra.mobile.diabetes.viewmodel;

import com.selritra.domain.bloodpressure.elog.BPElogEntry;
import com.selritra.domain.bloodpressure.elog.BloodPressure;
import com.selritra.domain.core.observationmodel.Observation;
import com.selritra.domain.diabetes.elog.BloodGlucose;
import com.selritra.domain.diabetes.elog.DiabetesElogEntry;
import com.selritra.domain.diabetes.elog.Exercise;
import com.selritra.domain.diabetes.elog.Fruits;
import com.selritra.domain.diabetes.elog.Note;
import com.selritra.domain.diabetes.elog.Sleep;
import com.selritra.domain.diabetes.elog.Steps;
import com.selritra.domain.diabetes.elog.Vegetables;
import com.selritra.domain.weight.elog.Weight;
import com.selritra.domain.weight.elog.WeightElogEntry;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IFormatDataType;
import com.selritra.framework.IIntList;
import com.selritra.framework.IIntStringDictionary;
import com.selritra.framework.IIntWDObjectDictionary;
import com.selritra.framework.IMutableString;
import com.selritra.framework.IPlatformFactory;
import com.selritra.framework.IResourceProvider;
import com.selritra.framework.IStringService;
import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.mobile.bloodpressure.viewmodel.BloodPressureEntryModel;
import com.selritra.mobile.bloodpressure.viewmodel.FruitsEntryModel;
import com.selritra.mobile.bloodpressure.viewmodel.VegetablesEntryModel;
import com.selritra.mobile.core.IMobilePlatformFactory;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.asynctask.IListModelChangeListener;
import com.selritra.mobile.diabetes.medication.MedicationAdministration;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.DiabetesQueryEnricher;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.dtos.MedicationDTO;
import com.selritra.mobile.diabetes.util.MedicationUtil;
import com.selritra.mobile.weight.viewmodel.WeightEntryModel;

/**
 * The class both receives elog load callbacks and relays them. Each callback it handles is
 * forwarded to every element of changeListeners, and those elements are cast to
 * IListModelChangeListener, so anything placed in that list must implement it.
 */
public class LogBookModel implements IListModelChangeListener
{

    /**
     * -------------------------------------------------------------------
     * Instance Variables
     * -------------------------------------------------------------------
     */
    private boolean                         modelReady;

    /**
     * Maps an entry type id to its day model: 1 blood glucose, 2 food, 3 insulin, 4 medication, 5
     * exercise and steps, 7 sleep, 8 blood pressure, 9 weight, 10 fruits and 11 vegetables.
     * Several keys are present only when a feature is enabled, and OnChangesEnd can remove key 3.
     */
    private IIntWDObjectDictionary          elogEntryTypeModelDictionary;
    /**
     * Every day model is constructed with this date, and Invalidate passes it with endDate to the
     * query enricher as the range to load.
     */
    private final IDateTime                 startDate;
    private final IDateTime                 endDate;

    /**
     * Holds the medication administration count minus the insulin items already shown.
     * OnChangesEnd reads it and adds a medication count item only when it is above zero.
     */
    private int                             noOfMedAdministrationDone;

    /**
     * Listeners that receive each added item and each begin, end, no-change and no-item event that
     * this model handles.
     */
    private final IWDObjectList             changeListeners;

    private final IPlatformFactory          platformFactory;
    private final IResourceProvider         resourceProvider;
    private final IStringService            stringService;
    private final IFormatDataType           formatDataType;
    private final IMobilePlatformFactory    mobilePlatformFactory;
    /**
     * Loads the entries for the date range back into this model in Invalidate, and in OnChangesEnd
     * reports whether a short acting insulin medication exists.
     */
    private final DiabetesQueryEnricher     queryEnricher;
    public static final String              CLASS_NAME = "LogBookModel";

    /**
     * -------------------------------------------------------------------
     * Constructor
     * -------------------------------------------------------------------
     */
    public LogBookModel( IDateTime startDate, IDateTime endDate, IWDObjectList changeListeners )
    {

        // The dates are stored first because initElogEntryTypeModels, called at the end of the
        // constructor, builds every day model with startDate.
        this.startDate = startDate;
        this.endDate = endDate;
        this.changeListeners = changeListeners;

        // The platform factory has to be resolved before initElogEntryTypeModels, which creates
        // the dictionary through it. The string service, format helper and mobile factory resolved
        // below are shared by the create methods.
        platformFactory = PlatformFactoryLocator.GetPlatformFactory();
        resourceProvider = platformFactory.GetResourceProvider();
        stringService = platformFactory.CreateStringService();
        formatDataType = platformFactory.CreateFormatDataType();
        mobilePlatformFactory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();

        queryEnricher = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory()
                .GetDiabetesQueryEnricher();

        // After construction the dictionary holds empty day models only; items arrive through the
        // listener callbacks.
        initElogEntryTypeModels();
    }

    /**
     * Gets the sleep hours part.
     * 
     * @param logbookItem
     *            - instance of LogbookItem
     * @return int - hours value from logbook's sleep duration
     */
    private int getSleepHoursPart( LogBookItem logbookItem )
    {

        // Integer division drops the remainder, so 450 minutes gives 7 hours; getSleepMinutesPart
        // supplies the 30 left over.
        return logbookItem.sleepDurationInMins / 60;

    }

    /**
     * Gets the sleep minutes part.
     * 
     * @param logbookItem
     *            - instance of LogbookItem
     * @return int - Sleep minutes from logbook's sleep duration
     */
    private int getSleepMinutesPart( LogBookItem logbookItem )
    {
        // For 450 minutes this gives 450 % 60 = 30, the part that getSleepHoursPart drops.
        return logbookItem.sleepDurationInMins % 60;
    }

    /**
     * Gets the sleep duration minutes.
     * 
     * @param sleep
     *            - Instance of Sleep record
     * @return int - Sleep duration from start time and end time
     */
    private int getSleepDurationMinutes( Sleep sleep )
    {
        // The end minus start difference is divided by 1000 and then 60, so it is read as
        // milliseconds, and integer division drops any partial minute. Example: 27,000,000 gives
        // 27,000 seconds, which is 450 minutes; 59,999 gives 0.
        return (int)((sleep.GetEndTime() - sleep.GetStartTime()) / 1000 / 60);
    }

    /**
     * Adds the logbook item.
     * 
     * @param logBookItem
     *            - Instance of LogbookItem
     */
    private void addLogBookItem( LogBookItem logBookItem )
    {

        // The entry type id picks the day model, so each create method must set entryTypeId before
        // the item reaches this method.
        int entryTypeId = logBookItem.entryTypeId;

        // When no day model exists for the type, for example blood glucose with feature 1028 off,
        // the item is not stored anywhere, but the listeners below still receive it.
        if( elogEntryTypeModelDictionary.ContainsKey( entryTypeId ) )
        {

            AbstractElogEntryTypeDayModel abstractElogEntryTypeDayModel = (AbstractElogEntryTypeDayModel)elogEntryTypeModelDictionary
                    .GetItem( entryTypeId );

            abstractElogEntryTypeDayModel.AddElogEntryItem( logBookItem );

        }

        // Listeners are called only after the item has been filed, so any listener that reads the
        // day models already sees it.
        for( int listenerCount = 0; listenerCount < changeListeners.Count(); listenerCount++ )
        {
            IListModelChangeListener changeListener = (IListModelChangeListener)changeListeners
                    .GetItem( listenerCount );

            changeListener.OnAddListModelObject( logBookItem );
        }

    }

    /**
     * Converts Meters to Miles.
     * 
     * @param distance
     *            - Distance covered
     * @return double - distance in miles, rounded to two decimals.
     */
    private double metersToMiles( double distance )
    {

        IFormatDataType formatDataType;
        formatDataType = platformFactory.CreateFormatDataType();

        // The factor turns meters into miles before the "0.00" format is applied. Example: 5000
        // meters gives 3.106855 miles before formatting, and 1609.34 meters gives about 1.00.
        return formatDataType.FormatDoubleToDouble( distance * 0.000621371, "0.00" );

    }

    /**
     * 
     * Builds the exercise description.
     * 
     * @param exercise
     *            - Instance of Exercise Domain Object
     * @return String - The formatted exercise description.
     * 
     *         for example MILES run
     * 
     */
    private String buildExerciseDescription( Exercise exercise )
    {
        IMutableString formattedExerciseDescription = platformFactory.CreateMutableString();

        // The result is the miles label, a space, and then the exercise type label in lower case,
        // so an exercise labelled "Walking" gives "<miles label> walking".
        formattedExerciseDescription.AppendString( resourceProvider.GetString( "global_label_MILES" ) )
                .AppendChar( ' ' );
        formattedExerciseDescription.AppendString( platformFactory.CreateStringService().GetLowerCaseOfString(
                exercise.GetExerciseTypeLabel() ) );

        return formattedExerciseDescription.ReturnString();

    }

    /**
     * Gets the hours part of the exercise duration.
     * 
     * @param exerciseDuration
     *            - Duration of exercise in minutes
     * @return String - the duration in hours, shorted to integer value
     */
    private String getHoursPart( int exerciseDuration )
    {
        // Integer division keeps only whole hours: 66 minutes gives "1" and 135 gives "2".
        // getMinutesPart supplies the remainder.
        int duration = exerciseDuration / 60;
        String hoursPart = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateStringService()
                .GetStringValueOfInt( duration );
        return hoursPart;
    }

    /**
     * Builds the exercise info based on its parameters.
     * 
     * @param exercise
     *            - Instance of Exercise Domain Object
     * @return String - The exercise information string
     */
    private String buildExerciseInfo( Exercise exercise )
    {
        IStringService stringService;
        IMutableString sb;
        IFormatDataType formatDataType;

        stringService = platformFactory.CreateStringService();

        sb = platformFactory.CreateMutableString();
        formatDataType = platformFactory.CreateFormatDataType();

        // An intensity of 0 is left out. Otherwise the text starts with the intensity label
        // followed by the lower-cased intensity resource string.
        if( exercise.GetExerciseIntensity() != 0 )
        {
            sb.AppendString( exercise.GetExerciseIntensityLabel() ).AppendString( " " ).AppendString(
                    stringService.GetLowerCaseOfString( resourceProvider.GetString( "EXERCISE_INTENSITY_LABEL" ) ) );
        }

        // A distance of -1 is left out. Distances that come out as 0 miles or less after
        // formatting fail the check below and are also left out.
        if( exercise.GetDistanceInMeters() != -1 )
        {

            double milesTravelled = metersToMiles( exercise.GetDistanceInMeters() );

            if( milesTravelled > 0 )
            {

                // Append a comma only if the length of the string is greater
                // than 0
                if( stringService.GetStringLength( sb.ReturnString() ) > 0 )
                {
                    sb.AppendString( ", " );

                }

                // The miles value is formatted again with the same "0.00" pattern to turn it into
                // display text.
                String distanceTravelledStr = formatDataType.FormatDouble( milesTravelled, "0.00", true );

                sb.AppendString( distanceTravelledStr ).AppendString( " " ).AppendString(
                        resourceProvider.GetString( "global_label_MILES" ) );

            }

        }

        // Calories are shown only when positive. A comma goes before them only if intensity or
        // distance text was already written.
        if( exercise.GetCaloriesBurnedInKilocalories() > 0 )
        {

            // Append a comma only if the length of the string is greater than 0
            if( stringService.GetStringLength( sb.ReturnString() ) > 0 )
            {
                sb.AppendString( ", " );

            }

            // Calories are first reduced to a two-decimal double and then formatted as text with
            // the same pattern.
            final double calories = formatDataType.FormatDoubleToDouble( exercise.GetCaloriesBurnedInKilocalories(),
                    "0.00" );

            String caloriesBurnedStr = formatDataType.FormatDouble( calories, "0.00", true );

            sb.AppendString( caloriesBurnedStr ).AppendString( " " ).AppendString(
                    resourceProvider.GetString( "global_label_CALORIES_BURNED" ) );

        }

        // With every part present the text reads "<intensity> <intensity label>, 3.11 <miles
        // label>, 250.00 <calories label>". With none present it is empty.
        return sb.ReturnString();

    }

    /**
     * Gets the minutes part of exercise duration.
     * 
     * @param exerciseDuration
     * @return String - shortened minutes part of exercise duration
     * 
     *         for example, if exercise duration is 66 then 66/60 = 1 which is
     *         hour part and 6 is the minute part. so method will return '6' as
     *         minute part after calculations
     */
    private String getMinutesPart( int exerciseDuration )
    {
        int duration = exerciseDuration % 60;
        String minutesPart = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateStringService()
                .GetStringValueOfInt( duration );
        return minutesPart;
    }

    /**
     * Filters the Legend List keys.
     * 
     * @param legendKeysDictionary
     *            - Dictionary that has been populated with possible keys
     * @return IIntList - Filtered Legend List based on application specific
     *         logic
     */
    private IIntList filterLegendKeys( IIntStringDictionary legendKeysDictionary )
    {

        // The output order is fixed by the sequence of checks below, not by the order keys were
        // added. Any key in the dictionary that is not one of these 18 values is dropped.
        IIntList legendKeys = platformFactory.CreateIntList();

        if( legendKeysDictionary.ContainsKey( 1001 ) )
        {

            // Key 1001 is the one GetLegendList adds whenever an item or sleep display model has
            // notes, so it comes first in the legend.
            legendKeys.AddItem( 1001 );

        }

        if( legendKeysDictionary.ContainsKey( 1002 ) )
        {

            legendKeys.AddItem( 1002 );

        }

        if( legendKeysDictionary.ContainsKey( 1003 ) )
        {

            legendKeys.AddItem( 1003 );

        }

        if( legendKeysDictionary.ContainsKey( 1004 ) )
        {

            legendKeys.AddItem( 1004 );

        }

        if( legendKeysDictionary.ContainsKey( 20 ) )
        {

            legendKeys.AddItem( 20 );

        }

        if( legendKeysDictionary.ContainsKey( 37 ) )
        {

            legendKeys.AddItem( 37 );

        }

        if( legendKeysDictionary.ContainsKey( 40 ) )
        {

            legendKeys.AddItem( 40 );

        }

        if( legendKeysDictionary.ContainsKey( 7 ) )
        {

            legendKeys.AddItem( 7 );

        }

        if( legendKeysDictionary.ContainsKey( 23 ) )
        {

            legendKeys.AddItem( 23 );

        }

        if( legendKeysDictionary.ContainsKey( 19 ) )
        {

            legendKeys.AddItem( 19 );

        }

        if( legendKeysDictionary.ContainsKey( 25 ) )
        {

            legendKeys.AddItem( 25 );

        }

        if( legendKeysDictionary.ContainsKey( 8 ) )
        {

            legendKeys.AddItem( 8 );

        }

        if( legendKeysDictionary.ContainsKey( 11 ) )
        {

            legendKeys.AddItem( 11 );

        }

        if( legendKeysDictionary.ContainsKey( 24 ) )
        {

            legendKeys.AddItem( 24 );

        }

        if( legendKeysDictionary.ContainsKey( 6 ) )
        {

            legendKeys.AddItem( 6 );

        }

        if( legendKeysDictionary.ContainsKey( 34 ) )
        {

            legendKeys.AddItem( 34 );

        }

        if( legendKeysDictionary.ContainsKey( 35 ) )
        {

            legendKeys.AddItem( 35 );

        }

        if( legendKeysDictionary.ContainsKey( 36 ) )
        {

            legendKeys.AddItem( 36 );

        }

        // An empty dictionary gives an empty list.
        return legendKeys;

    }

    /**
     * Initialize Elog model object.
     * 
     * Adds different LogBook item based on the feature availability.
     */
    private void initElogEntryTypeModels()
    {

        // The dictionary is created only once. Invalidate clears it and calls this method again,
        // which refills the same instance.
        if( elogEntryTypeModelDictionary == null )
        {

            elogEntryTypeModelDictionary = platformFactory.CreateIntWDObjectDictionary();

        }

        // based on the feature availability create the elog models.
        if( AppSupportResource.isFeatureEnabled( 1028 )
                && AppSupportResource.GetPatient().IsInsulinPumpEnabled != 1 )
        {
            // The blood glucose model is added only when feature 1028 is on and the patient's
            // IsInsulinPumpEnabled is not 1. Without it, blood glucose items are still sent to
            // listeners but GetLegendList has no blood glucose model to scan.
            elogEntryTypeModelDictionary.AddItem( 1, new BloodGlucoseModel( startDate ) );

        }

        // Food, exercise, insulin and medication models are added whatever the feature settings.
        // Steps items also use key 5, so they share the exercise model.
        elogEntryTypeModelDictionary.AddItem( 2, new FoodEntryModel( startDate ) );

        elogEntryTypeModelDictionary.AddItem( 5, new ExerciseEntryModel( startDate ) );

        // Without feature 54 there is no sleep model. addDiabetesEntry then merges nothing, and
        // the sleep items it creates are only sent to listeners.
        if( AppSupportResource.isFeatureEnabled( 54 ) )
        {

            elogEntryTypeModelDictionary.AddItem( 7, new SleepEntryModel( startDate ) );

        }

        // The insulin model is always added here. OnChangesEnd decides later whether to keep it,
        // and SetNoOfMedAdministrationDone reads it.
        elogEntryTypeModelDictionary.AddItem( 3, new InsulinEntryModel( startDate ) );

        elogEntryTypeModelDictionary.AddItem( 4, new MedicationModel( startDate ) );

        if( AppSupportResource.isFeatureEnabled( 1001 ) )
        {

            // Blood pressure items carry entry type 8, so they land here only when feature 1001 is
            // on.
            elogEntryTypeModelDictionary.AddItem( 8, new BloodPressureEntryModel( startDate ) );

        }

        if( AppSupportResource.isFeatureEnabled( 1002 ) )
        {

            // Weight items carry entry type 9 and are stored only when feature 1002 is on.
            elogEntryTypeModelDictionary.AddItem( 9, new WeightEntryModel( startDate ) );
        }
        if( AppSupportResource.isFeatureEnabled( 1031 ) )
        {

            // Fruits under key 10 and vegetables under key 11 both depend on the same feature,
            // 1031, so they are present together or not at all.
            elogEntryTypeModelDictionary.AddItem( 10, new FruitsEntryModel( startDate ) );

        }

        if( AppSupportResource.isFeatureEnabled( 1031 ) )
        {

            elogEntryTypeModelDictionary.AddItem( 11, new VegetablesEntryModel( startDate ) );

        }

    }

    /**
     * Determines whether if model is empty or not for the given entry type id.
     * 
     * @param entryTypeId
     *            - entry type id for which to check if model is empty or not
     * @return boolean - true, if the model is empty for the given entry type
     *         id, else returns false
     */
    private boolean isModelEmptyForType( int entryTypeId )
    {

        // There is no null check, so the model for entryTypeId must be present. OnChangesEnd calls
        // this for key 3 before it could remove that key.
        return GetElogEntryTypeModel( entryTypeId ).IsModelEmpty();

    }

    /**
     * Creates the BloodGlucose LogbookItem with the give Elog Entry.
     * 
     * @param taggedDMElogEntry
     *            - Instance of BloodGlucose Elog Entry
     * @return LogbookItem
     */
    private LogBookItem createBloodGlucoseItem( DiabetesElogEntry taggedDMElogEntry )
    {

        LogBookItem logBookItem = new LogBookItem();

        // The item and the entry point at each other: the item keeps the entry, and the entry gets
        // the item as its tagged object.
        logBookItem.taggedDMElogEntry = taggedDMElogEntry;
        logBookItem.elogEntryId = taggedDMElogEntry.GetEntryId();
        logBookItem.activityTypeId = taggedDMElogEntry.GetActivityTypeId();
        // Type 1 files the item under the blood glucose model and selects the blood glucose branch
        // when removing it.
        logBookItem.entryTypeId = 1;
        taggedDMElogEntry.SetTaggedObject( logBookItem );

        BloodGlucose bloodGlucose = taggedDMElogEntry.GetBloodGlucose();

        // "---" stays as the shown value when the entry has only notes or a comment and no blood
        // glucose reading.
        logBookItem.bgValue = "---";

        if( bloodGlucose != null )
        {
            // The value is converted and formatted by AppSupportResource from the raw reading and
            // its code, and the unit label is set alongside it, so both exist only when a reading
            // exists.
            logBookItem.bgValue = AppSupportResource.GetBloodGlucose( bloodGlucose.GetBloodGlucose(),
                    bloodGlucose.GetBgCode() );

            logBookItem.bgUnitLabel = AppSupportResource.GetBgUnit();
            logBookItem.sourceType = bloodGlucose.GetSourceType();
            logBookItem.meterType = bloodGlucose.GetMeterType();

        }

        // A source type of 0 is filled from the first note if there are any, otherwise from the
        // free text comment.
        if( logBookItem.sourceType == 0 )
        {

            if( taggedDMElogEntry.GetNotesCount() > 0 )
            {
                logBookItem.sourceType = ((Note)taggedDMElogEntry.GetNotesList().GetItem( 0 )).GetSourceType();

            }
            else
            {

                logBookItem.sourceType = taggedDMElogEntry.GetFreeTextComment().GetSourceType();

            }

        }

        // The notes flag is set only if the entry carries no food item.
        if( taggedDMElogEntry.GetCarbs() == null )
        {

            // addDiabetesEntry creates a blood glucose item only when carbs are null, so on that
            // path this check passes. The notes flag is true when there is at least one note or a
            // free text comment.
            logBookItem.isNotesAvailable = taggedDMElogEntry.GetNotesCount() > 0
                    || taggedDMElogEntry.GetFreeTextComment() != null;

        }

        // The activity type label is looked up through the activity type DAO, using the entry's
        // activity type id.
        logBookItem.activityTypeLabel = DataAccessObjectFactoryLocator.getDataAccessObjectFactory()
                .getActivityTypeDAO().GetActivityTypeLabel( taggedDMElogEntry.GetActivityTypeId() );

        logBookItem.observationEntryDateTime = taggedDMElogEntry.GetObservationDateTime();

        // The observation time is formatted in the entry's own time zone and offset, using the
        // localized form of the "h:mm a" pattern.
        String observationNotAdjustedDateTime = platformFactory
                .CreateFormatDataType()
                .FormatDateTime( taggedDMElogEntry.GetObservationDateTime(),
                        AppSupportResource.GetLocalizedDateTimeFormat( "h:mm a" ),
                        taggedDMElogEntry.GetTimeZoneId(), taggedDMElogEntry.GetTimeZoneOffsetInMinutes() );

        // When the country code is "DE" and the device uses 24-hour time, " Uhr" is appended to
        // the formatted time; otherwise the formatted time is used as it is.
        if( stringService.IsEqual( AppSupportResource.GetCountryCode(), "DE" )
                && mobilePlatformFactory.IsDeviceTimeFormatIs24Hours() )
        {
            logBookItem.displayTime = observationNotAdjustedDateTime + " Uhr";
        }
        else
        {
            logBookItem.displayTime = observationNotAdjustedDateTime;
        }

        return logBookItem;

    }

    /**
     * creates the BloodPressure LogbookItem with the give Elog Entry.
     * 
     * @param taggedBPElogEntry
     *            - Instance of BloodPressure Elog Entry
     * @return LogbookItem
     */
    private LogBookItem createBloodPressureItem( BPElogEntry taggedBPElogEntry )
    {

        LogBookItem logBookItem = new LogBookItem();

        logBookItem.taggedBPElogEntry = taggedBPElogEntry;
        logBookItem.elogEntryId = taggedBPElogEntry.GetEntryId();
        // Type 8 selects the blood pressure model, which exists only when feature 1001 is on.
        logBookItem.entryTypeId = 8;
        taggedBPElogEntry.SetTaggedObject( taggedBPElogEntry );

        BloodPressure bloodPressure = taggedBPElogEntry.GetBloodPressure();
        // Both readings show "---" unless the entry has a blood pressure with a value above zero.
        // A systolic of 0 with a diastolic of 80 shows "---" and "80".
        logBookItem.systolic = "---";
        logBookItem.diastolic = "---";

        if( bloodPressure != null )
        {
            IStringService stringService;

            stringService = platformFactory.CreateStringService();

            if( bloodPressure.GetSystolic() > 0 )
            {
                logBookItem.systolic = stringService.GetStringValueOfInt( bloodPressure.GetSystolic() );

            }

            if( bloodPressure.GetDiastolic() > 0 )
            {
                logBookItem.diastolic = stringService.GetStringValueOfInt( bloodPressure.GetDiastolic() );

            }

            // The heart rate text is set even when the rate is 0. Only isHeartRateAvailable tells
            // whether it should be shown.
            logBookItem.isHeartRateAvailable = bloodPressure.GetHeartRate() > 0;

            logBookItem.heartRate = stringService.GetStringValueOfInt( bloodPressure.GetHeartRate() );

            logBookItem.measurementType = bloodPressure.GetMeasurementType();

            logBookItem.sourceType = bloodPressure.GetSourceType();

            logBookItem.meterType = bloodPressure.GetMeterType();
        }

        /**
         * If the entry has no source type use the source type from notes or
         * freetext comments.
         */
        if( logBookItem.sourceType == 0 )
        {
            if( taggedBPElogEntry.GetNotesCount() > 0 )
            {
                logBookItem.sourceType = ((Note)taggedBPElogEntry.GetNotesList().GetItem( 0 )).GetSourceType();

            }
            else
            {

                logBookItem.sourceType = taggedBPElogEntry.GetFreeTextComment().GetSourceType();

            }
        }

        // Unlike the blood glucose item, this notes flag does not depend on any other value in the
        // entry.
        logBookItem.isNotesAvailable = taggedBPElogEntry.GetNotesCount() > 0
                || taggedBPElogEntry.GetFreeTextComment() != null;

        logBookItem.observationEntryDateTime = taggedBPElogEntry.GetObservationDateTime();

        // Both branches format the time the same way; the "DE" and 24-hour branch only appends "
        // Uhr".
        if( stringService.IsEqual( AppSupportResource.GetCountryCode(), "DE" )
                && mobilePlatformFactory.IsDeviceTimeFormatIs24Hours() )
        {
            String observationNotAdjustedDateTime = platformFactory
                    .CreateFormatDataType()
                    .FormatDateTime( taggedBPElogEntry.GetObservationDateTime(),
                            AppSupportResource.GetLocalizedDateTimeFormat( "h:mm a" ),
                            taggedBPElogEntry.GetTimeZoneId(), taggedBPElogEntry.GetTimeZoneOffsetInMinutes() );
            logBookItem.displayTime = observationNotAdjustedDateTime + " Uhr";
        }
        else
        {
            logBookItem.displayTime = platformFactory
                    .CreateFormatDataType()
                    .FormatDateTime( taggedBPElogEntry.GetObservationDateTime(),
                            AppSupportResource.GetLocalizedDateTimeFormat( "h:mm a" ),
                            taggedBPElogEntry.GetTimeZoneId(), taggedBPElogEntry.GetTimeZoneOffsetInMinutes() );
        }

        return logBookItem;

    }

    /**
     * Creates the Food LogbookItem with the give Elog Entry.
     * 
     * @param taggedDMElogEntry
     *            - Instance of Food Elog Entry
     * @return LogbookItem
     */
    private LogBookItem createFoodItem( DiabetesElogEntry taggedDMElogEntry )
    {

        LogBookItem logBookItem = new LogBookItem();

        logBookItem.taggedDMElogEntry = taggedDMElogEntry;
        logBookItem.elogEntryId = taggedDMElogEntry.GetEntryId();
        logBookItem.activityTypeId = taggedDMElogEntry.GetActivityTypeId();
        // Type 2 files the item under the food model, which is always present.
        logBookItem.entryTypeId = 2;

        // When the entry has both blood glucose and carbs, addDiabetesEntry creates only this food
        // item. That case skips this block and leaves the notes flag at its default.
        if( taggedDMElogEntry.GetBloodGlucose() == null )
        {
            logBookItem.isNotesAvailable = taggedDMElogEntry.GetNotesCount() > 0
                    || taggedDMElogEntry.GetFreeTextComment() != null;

        }

        taggedDMElogEntry.SetTaggedObject( logBookItem );

        Observation carbs = taggedDMElogEntry.GetCarbs();
        // An entry with a food image but no carbs gets source type 1 instead of a value read from
        // an observation.
        if( carbs != null )
        {
            logBookItem.sourceType = carbs.GetSourceType();
        }
        else
        {
            logBookItem.sourceType = 1;
        }

        logBookItem.observationEntryDateTime = taggedDMElogEntry.GetObservationDateTime();

        // The formatted time is computed for every meal type, but only the snack case below uses
        // it.
        String observationNotAdjustedDateTime = platformFactory
                .CreateFormatDataType()
                .FormatDateTime( taggedDMElogEntry.GetObservationDateTime(),
                        AppSupportResource.GetLocalizedDateTimeFormat( "h:mm a" ),
                        taggedDMElogEntry.GetTimeZoneId(), taggedDMElogEntry.GetTimeZoneOffsetInMinutes() );

        int foodRecordActivityTypeId = taggedDMElogEntry.GetActivityTypeId();

        // Activity types 1, 3, 5 and 12 get breakfast, lunch, dinner and snack labels. Any other
        // id keeps activityTypeLabel unset.
        switch( foodRecordActivityTypeId )
        {
        case 1:
            logBookItem.activityTypeLabel = resourceProvider.GetString( "LBL_BREAKFAST" );
            break;

        case 3:
            logBookItem.activityTypeLabel = resourceProvider.GetString( "LBL_LUNCH" );
            break;

        case 5:
            logBookItem.activityTypeLabel = resourceProvider.GetString( "LBL_DINNER" );
            break;

        // Only the snack case sets displayTime. Breakfast, lunch, dinner and other types leave it
        // unset here.
        case 12:
            logBookItem.activityTypeLabel = resourceProvider.GetString( "LBL_RT_SNACK" );
            // If Locale Country Code is DE (German) then use handle case for
            // specific 24 Hours time format
            if( stringService.IsEqual( AppSupportResource.GetCountryCode(), "DE" )
                    && mobilePlatformFactory.IsDeviceTimeFormatIs24Hours() )
            {
                logBookItem.displayTime = observationNotAdjustedDateTime + " Uhr";
            }
            else
            {
                logBookItem.displayTime = observationNotAdjustedDateTime;
            }
            break;

        default:
            break;
        }

        return logBookItem;

    }

    /**
     * Adds the blood pressure entry.
     * 
     * @param logbookEntryType
     *            - Blood pressure type of Elog log book entries
     */
    private void addBloodPressureEntry( BPElogEntry logbookEntryType )
    {

        // A blood pressure item is created when there is a reading, a note or a free text comment.
        // An entry with none of these adds nothing and notifies no listener.
        if( logbookEntryType.GetBloodPressure() != null || logbookEntryType.GetNotesCount() > 0
                || logbookEntryType.GetFreeTextComment() != null )
        {
            LogBookItem logBookItem = createBloodPressureItem( logbookEntryType );

            addLogBookItem( logBookItem );
        }
    }

    /**
     * Adds the Diabetes entry.
     * 
     * @param logbookEntryType
     *            - Diabetes type of Elog log book entries
     */
    private void addDiabetesEntry( DiabetesElogEntry logbookEntryType )
    {

        // A blood glucose item is added only if the entry carries neither
        // carbs nor sleep values.
        if( logbookEntryType.GetBloodGlucose() != null || logbookEntryType.GetNotesCount() > 0
                || logbookEntryType.GetFreeTextComment() != null )
        {
            if( logbookEntryType.GetCarbs() == null && logbookEntryType.GetSleep() == null )
            {
                LogBookItem logBookItem = createBloodGlucoseItem( logbookEntryType );

                addLogBookItem( logBookItem );

            }

        }

        // A single diabetes entry can produce several items, such as food, exercise, steps, sleep,
        // fruits and vegetables, each filed and announced separately by addLogBookItem.
        if( logbookEntryType.GetCarbs() != null || logbookEntryType.GetFoodImage() != null )
        {
            LogBookItem logBookItem = createFoodItem( logbookEntryType );

            addLogBookItem( logBookItem );

        }
        // An exercise entry always produces a new item. Only steps and sleep below are merged into
        // existing items.
        if( logbookEntryType.GetExercise() != null )
        {
            LogBookItem logBookItem = createExerciseItem( logbookEntryType );

            addLogBookItem( logBookItem );

        }
        // Steps are merged only into an exercise model item that already has steps and the same
        // source type as the incoming entry. Items from plain exercises have numberOfSteps 0 and
        // are never merged into.
        if( logbookEntryType.GetSteps() != null )
        {
            boolean itemExist = false;
            // Instead of adding steps every time a new item, check only if both
            // the records are of same source type, then add the step to the
            // existing log book item.
            ExerciseEntryModel exerciseModel = (ExerciseEntryModel)elogEntryTypeModelDictionary.GetItem( 5 );
            // The exercise model is read under key 5 with no null check; initElogEntryTypeModels
            // always adds that key.
            IWDObjectList itemList = exerciseModel.GetElogEntryItemList( 0 );
            LogBookItem logBookItem = null;

            for( int i = 0; i < itemList.Count(); i++ )
            {
                logBookItem = (LogBookItem)itemList.GetItem( i );

                // Making sure we are not adding the step count if source
                // types are different.
                if( logBookItem.numberOfSteps > 0
                        && logBookItem.sourceType == logbookEntryType.GetSourceType() )
                {

                    IStringService stringService;

                    stringService = platformFactory.CreateStringService();

                    // The display text is built from the summed count before the stored count is
                    // updated. Example: an existing 3000 steps plus an incoming 2500 gives "5,500"
                    // and numberOfSteps 5500.
                    logBookItem.exerciseInfo = stringService.FormatStringToHaveCommas( stringService
                            .GetStringValueOfInt( logbookEntryType.GetSteps().GetNumberOfSteps()
                                    + logBookItem.numberOfSteps ) );

                    logBookItem.numberOfSteps = logbookEntryType.GetSteps().GetNumberOfSteps()
                            + logBookItem.numberOfSteps;

                    itemExist = true;

                    // Only the first matching item gets the steps, so at most one item grows for
                    // each incoming entry.
                    break;
                }

            }

            // With no matching item a new steps item is created, filed under key 5 and sent to
            // listeners, just like an exercise item.
            if( !itemExist )
            {
                logBookItem = createStepsItem( logbookEntryType );

                addLogBookItem( logBookItem );

            }
        }
        if( logbookEntryType.GetSleep() != null )
        {
            // Instead of adding a new sleep item every time, add the sleep
            // duration to the existing sleep tracker item of the same source
            // type.
            SleepEntryModel sleepEntryModel = (SleepEntryModel)elogEntryTypeModelDictionary.GetItem( 7 );

            // Without a sleep model the loop runs over an empty list, so the null display list
            // below is never read.
            IWDObjectList itemList = sleepEntryModel != null ? sleepEntryModel.GetElogEntryItemList( 20 )
                    : mobilePlatformFactory.CreateWDObjectList();

            IWDObjectList sleeDisplaylist = sleepEntryModel != null ? sleepEntryModel.GetSleepDisplayModelList() : null;

            LogBookItem logBookItem = null;

            for( int i = 0; i < itemList.Count(); i++ )
            {
                logBookItem = (LogBookItem)itemList.GetItem( i );
                // The display list is read at the same index as the item list, so it must hold at
                // least as many entries as the item list, in the same order.
                SleepDisplayModel sleepDisplayModel = (SleepDisplayModel)sleeDisplaylist.GetItem( i );

                // Making sure we are not adding the sleep duration if source
                // types are different.
                if( logBookItem.sourceType == logbookEntryType.GetSourceType()
                        && logbookEntryType.GetSourceType() == 20 )
                {

                    // Merging happens only when the incoming entry's source type is 20 and equals
                    // the item's. Any other source type clears logBookItem on every pass and ends
                    // in a new item.
                    Sleep sleep = logbookEntryType.GetSleep();

                    /**
                     * Add the sleep duration from the entry to the existing
                     * logbook sleep item.
                     */
                    int sleepDurationTillEntry = getSleepDurationMinutes( sleep );
                    // The new duration is added to the running total. Example: 420 minutes stored
                    // plus an entry of 30 minutes gives 450, which the display model shows as 7
                    // hours and 30 minutes.
                    logBookItem.sleepDurationInMins = logBookItem.sleepDurationInMins + sleepDurationTillEntry;

                    // The hour and minute fields are refreshed only when the display model's own
                    // item also has source type 20.
                    if( sleepDisplayModel.mLogBookItem.sourceType == 20 )
                    {
                        sleepDisplayModel.mHours = getSleepHoursPart( logBookItem );
                        sleepDisplayModel.mMinutes = getSleepMinutesPart( logBookItem );
                    }
                    break;
                }
                else
                {
                    logBookItem = null;
                }

            }

            // An empty sleep list, or an incoming entry whose source type is not 20, leaves
            // logBookItem null, so a fresh sleep item is created and routed through
            // addLogBookItem; a match stops the loop and skips creation.
            if( logBookItem == null )
            {
                logBookItem = createSleepItem( logbookEntryType );

                addLogBookItem( logBookItem );
            }
        }

        // Fruits and vegetables items are always new. Each relies on the non-null check here,
        // because their create methods read the value without checking it.
        if( logbookEntryType.GetFruits() != null )
        {
            LogBookItem logBookItem = createFruitsItem( logbookEntryType );
            addLogBookItem( logBookItem );
        }

        if( logbookEntryType.GetVegetables() != null )
        {
            LogBookItem logBookItem = createVegetablesItem( logbookEntryType );
            addLogBookItem( logBookItem );
        }

    }

    /**
     * Adds the Medication entries.
     * 
     * @param logbookEntryType
     *            - Diabetes type of Elog log book entries
     */
    private void addMedicationEntries( DiabetesElogEntry logbookEntryType )
    {

        // Only administrations whose insulin type equals "s", ignoring case, become insulin items.
        // Any others in the list produce nothing here.
        for( int medLoopCount = 0; medLoopCount < logbookEntryType.GetMedicationList().Count(); medLoopCount++ )
        {

            MedicationAdministration medicationAdministration = (MedicationAdministration)logbookEntryType
                    .GetMedicationByIndex( medLoopCount );

            // Checking if the medication level is populated for insulin or not
            String insulinSource = medicationAdministration.GetInsulinType();

            if( !stringService.IsNullOrEmpty( insulinSource )
                    && stringService.CompareToIgnoreCase( insulinSource, "s" ) == 0 )
            {
                // createInsulinItem fills in only the medication data, so the entry link, entry id
                // and activity type are set here after it returns.
                LogBookItem logBookItem = createInsulinItem( medicationAdministration );

                logBookItem.taggedDMElogEntry = logbookEntryType;
                logBookItem.elogEntryId = logbookEntryType.GetEntryId();

                logBookItem.activityTypeId = logbookEntryType.GetActivityTypeId();

                // Each insulin item becomes the entry's tagged object as it is created, so with
                // several insulin administrations the last one is set last.
                logbookEntryType.SetTaggedObject( logBookItem );

                addLogBookItem( logBookItem );

            }

        }

    }

    /**
     * Adds the weight entry.
     * 
     * @param logbookEntryType
     *            - Weight type of Elog log book entries
     */
    private void addWeightEntry( WeightElogEntry logbookEntryType )
    {

        // Weight entries without a weight value are skipped, so the null check inside
        // createWeightItem always passes on this path.
        if( logbookEntryType.GetWeight() != null )
        {
            LogBookItem logBookItem = createWeightItem( logbookEntryType );

            addLogBookItem( logBookItem );
        }
    }

    /**
     * creates the Exercise LogbookItem with the give Elog Entry.
     * 
     * @param taggedDMElogEntry
     *            - Instance of Exercise Elog Entry
     * @return LogbookItem
     */
    private LogBookItem createExerciseItem( DiabetesElogEntry taggedDMElogEntry )
    {

        LogBookItem logBookItem = new LogBookItem();

        logBookItem.taggedDMElogEntry = taggedDMElogEntry;
        logBookItem.elogEntryId = taggedDMElogEntry.GetEntryId();
        logBookItem.activityTypeId = taggedDMElogEntry.GetActivityTypeId();
        // Exercise and steps items both use type 5, so they are stored in the same exercise model
        // and removed through the same branch of RemoveLogBookItem.
        logBookItem.entryTypeId = 5;
        taggedDMElogEntry.SetTaggedObject( logBookItem );

        Exercise exercise = taggedDMElogEntry.GetExercise();

        // The duration in minutes is split into text parts. Example: 95 gives hour "1" and minutes
        // "35".
        logBookItem.exerciseHour = getHoursPart( exercise.GetExerciseDuration() );
        logBookItem.exerciseMinutes = getMinutesPart( exercise.GetExerciseDuration() );

        logBookItem.sourceType = exercise.GetSourceType();

        logBookItem.activityTypeLabel = exercise.GetExerciseTypeLabel();

        logBookItem.observationEntryDateTime = taggedDMElogEntry.GetObservationDateTime();

        String observationNotAdjustedDateTime = platformFactory
                .CreateFormatDataType()
                .FormatDateTime( taggedDMElogEntry.GetObservationDateTime(),
                        AppSupportResource.GetLocalizedDateTimeFormat( "h:mm a" ),
                        taggedDMElogEntry.GetTimeZoneId(), taggedDMElogEntry.GetTimeZoneOffsetInMinutes() );

        int exerciseType = exercise.GetExerciseType();

        switch( exerciseType )
        {

        // Distance based exercise types
        case 20901:
        case 20902:
        case 20904:
        case 20905:
        case 20906:
            // For these distance-based types the distance in miles becomes the main info text and
            // buildExerciseDescription supplies the description. displayTime is not set on this
            // path.
            logBookItem.exerciseInfo = platformFactory.CreateFormatDataType().FormatDouble(
                    metersToMiles( exercise.GetDistanceInMeters() ), "0.00", true );
            logBookItem.exerciseDescription = buildExerciseDescription( exercise );
            break;

        // All other exercise types get a display time and a combined intensity, distance and
        // calories text from buildExerciseInfo.
        default:

            // If Locale Country Code is DE (German) then use handle case for
            // specific 24 Hours time format
            if( stringService.IsEqual( AppSupportResource.GetCountryCode(), "DE" )
                    && mobilePlatformFactory.IsDeviceTimeFormatIs24Hours() )
            {
                logBookItem.displayTime = observationNotAdjustedDateTime + " Uhr";
            }
            else
            {
                logBookItem.displayTime = observationNotAdjustedDateTime;
            }

            logBookItem.exerciseInfo = buildExerciseInfo( exercise );

            break;
        }

        return logBookItem;

    }

    /**
     * Create Fruits Item.
     * 
     * @param taggedDMElogEntry
     *            - A Diabetes Elog Entry
     * @return LogbookItem
     */
    private LogBookItem createFruitsItem( DiabetesElogEntry taggedDMElogEntry )
    {
        LogBookItem logBookItem = new LogBookItem();

        logBookItem.taggedDMElogEntry = taggedDMElogEntry;
        logBookItem.elogEntryId = taggedDMElogEntry.GetEntryId();
        logBookItem.activityTypeId = taggedDMElogEntry.GetActivityTypeId();
        // Type 10 selects the fruits model, which exists only when feature 1031 is on.
        logBookItem.entryTypeId = 10;
        taggedDMElogEntry.SetTaggedObject( logBookItem );

        Fruits fruits = taggedDMElogEntry.GetFruits();

        logBookItem.fruitsQuantity = fruits.GetFruitsServingSize();

        logBookItem.sourceType = fruits.GetSourceType();

        logBookItem.activityTypeLabel = DataAccessObjectFactoryLocator.getDataAccessObjectFactory()
                .getActivityTypeDAO().GetActivityTypeLabel( taggedDMElogEntry.GetActivityTypeId() );

        return logBookItem;
    }

    /**
     * Creates the Insulin LogbookItem with the give MedicationAdministration.
     * 
     * @param taggedMedAdministration
     *            - Instance of MedicationAdministration
     * @return LogbookItem
     */
    private LogBookItem createInsulinItem( MedicationAdministration taggedMedAdministration )
    {

        LogBookItem logBookItem = new LogBookItem();

        // The observation time comes from the administration itself, not from the diabetes entry
        // that contains it.
        logBookItem.observationEntryDateTime = taggedMedAdministration.GetObservationDateTime();

        logBookItem.taggedMedAdministration = taggedMedAdministration;

        logBookItem.entryTypeId = 3;

        logBookItem.sourceType = taggedMedAdministration.GetSourceType();

        logBookItem.insulinItem = new LogbookInsulinItem();

        // The dose is formatted with the "0.00" pattern, so a value of 4.5 is shown as "4.50".
        logBookItem.insulinItem.insulinValue = formatDataType.FormatFloat( taggedMedAdministration.GetValue(), "0.00" );

        // The medication name comes from the medication DAO record for the administration's
        // medication id.
        MedicationDTO medicationDTO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getMedicationDAO()
                .GetRecord( taggedMedAdministration.GetMedicationId() );

        logBookItem.insulinItem.medName = medicationDTO.MedName;

        String observationNotAdjustedDateTime = formatDataType.FormatDateTime( taggedMedAdministration
                .GetObservationDateTime(), AppSupportResource.GetLocalizedDateTimeFormat( "h:mm a" ),
                taggedMedAdministration.GetTimeZoneId(), taggedMedAdministration.GetTimeZoneOffsetInMinutes() );

        // Time of day slot of the medication administration
        String medPart = MedicationUtil.GetMedScheduleSlotBasedOnTimeOfDay( taggedMedAdministration.GetMedAdminSlot() );

        // The info reads time, space, slash, space, slot text; an administration at 8:05 AM gives
        // "8:05 AM / <slot text>".
        IMutableString mutableString = platformFactory.CreateMutableString().AppendString( observationNotAdjustedDateTime ).AppendString(
                " " ).AppendChar( '/' ).AppendString( " " )
                .AppendString( medPart );

        logBookItem.insulinItem.administrationInfo = mutableString.ReturnString();

        return logBookItem;

    }

    /**
     * Creates the Medication Count LogbookItem.
     * 
     * @return LogBookItem
     */
    private LogBookItem createMedicationCountItem()
    {

        LogBookItem logBookItem = new LogBookItem();
        logBookItem.taggedDMElogEntry = null;
        // Type 4 files this item under the medication model, which is always present. It has no
        // tagged entry because it stands for a count, not a single record.
        logBookItem.entryTypeId = 4;
        logBookItem.medicationRecordedLabel = resourceProvider.GetString( "ElogEntryView_MEDICATIONS" );
        // The count comes from the stored field, so SetNoOfMedAdministrationDone has to run before
        // OnChangesEnd builds this item.
        logBookItem.medicationRecordedCount = stringService.GetStringValueOfInt( noOfMedAdministrationDone );

        logBookItem.isMedicationCountItem = true;

        return logBookItem;

    }

    /**
     * Creates the Sleep LogbookItem with the give Elog Entry.
     * 
     * @param taggedDMElogEntry
     *            - Instance of Sleep Elog Entry
     * @return LogbookItem
     */
    private LogBookItem createSleepItem( DiabetesElogEntry taggedDMElogEntry )
    {
        platformFactory.CreateStringService();

        LogBookItem logBookItem = new LogBookItem();

        logBookItem.taggedDMElogEntry = taggedDMElogEntry;
        logBookItem.elogEntryId = taggedDMElogEntry.GetEntryId();
        logBookItem.activityTypeId = taggedDMElogEntry.GetActivityTypeId();
        // Type 7 files the item under the sleep model, which exists only when feature 54 is on.
        logBookItem.entryTypeId = 7;
        taggedDMElogEntry.SetTaggedObject( logBookItem );

        Sleep sleep = taggedDMElogEntry.GetSleep();

        // A new item starts with this entry's duration only. Later entries from source type 20 add
        // to it in addDiabetesEntry.
        int sleepDurationTillEntry = getSleepDurationMinutes( sleep );
        logBookItem.sleepDurationInMins = sleepDurationTillEntry;

        // The item keeps the source type of the sleep value, while the merge check in
        // addDiabetesEntry compares against the entry's own source type.
        logBookItem.sourceType = sleep.GetSourceType();

        logBookItem.activityTypeLabel = DataAccessObjectFactoryLocator.getDataAccessObjectFactory()
                .getActivityTypeDAO().GetActivityTypeLabel( taggedDMElogEntry.GetActivityTypeId() );

        logBookItem.observationEntryDateTime = taggedDMElogEntry.GetObservationDateTime();

        String observationNotAdjustedDateTime = platformFactory
                .CreateFormatDataType()
                .FormatDateTime( taggedDMElogEntry.GetObservationDateTime(),
                        AppSupportResource.GetLocalizedDateTimeFormat( "h:mm a" ),
                        taggedDMElogEntry.GetTimeZoneId(), taggedDMElogEntry.GetTimeZoneOffsetInMinutes() );

        // If Locale Country Code is DE (German) then use handle case for
        // specific 24 Hours time format
        if( stringService.IsEqual( AppSupportResource.GetCountryCode(), "DE" )
                && mobilePlatformFactory.IsDeviceTimeFormatIs24Hours() )
        {
            logBookItem.displayTime = observationNotAdjustedDateTime + " Uhr";
        }
        else
        {
            logBookItem.displayTime = observationNotAdjustedDateTime;
        }

        // Rating, PAP usage and hourly event average are copied straight from the sleep value,
        // with no formatting.
        logBookItem.sleepRating = sleep.GetSleepRating();
        logBookItem.papUsageInMinutes = sleep.GetPAPUsageInMinutes();
        logBookItem.averageEventEachHour = sleep.GetAverageEventEachHour();

        // The notes flag is true when at least one note or a free text comment exists.
        if( taggedDMElogEntry.GetNotesCount() > 0 || taggedDMElogEntry.GetFreeTextComment() != null )
        {
            logBookItem.isNotesAvailable = true;

        }
        else
        {
            logBookItem.isNotesAvailable = false;

        }

        return logBookItem;
    }

    /**
     * Creates the Steps LogbookItem with the give Elog Entry.
     * 
     * @param taggedDMElogEntry
     *            - Instance of Steps Elog Entry
     * @return LogbookItem
     */
    private LogBookItem createStepsItem( DiabetesElogEntry taggedDMElogEntry )
    {
        LogBookItem logBookItem = new LogBookItem();

        logBookItem.taggedDMElogEntry = taggedDMElogEntry;
        logBookItem.elogEntryId = taggedDMElogEntry.GetEntryId();
        logBookItem.activityTypeId = taggedDMElogEntry.GetActivityTypeId();
        // Steps use type 5 and so share the exercise model, which is the list addDiabetesEntry
        // searches when merging step counts.
        logBookItem.entryTypeId = 5;
        taggedDMElogEntry.SetTaggedObject( logBookItem );

        Steps steps = taggedDMElogEntry.GetSteps();

        IStringService stringService;

        stringService = platformFactory.CreateStringService();

        // The count is shown with thousands separators, so 12345 steps gives "12,345".
        // numberOfSteps keeps the raw number for later merges.
        logBookItem.exerciseInfo = stringService.FormatStringToHaveCommas( stringService
                .GetStringValueOfInt( steps.GetNumberOfSteps() ) );

        logBookItem.sourceType = steps.GetSourceType();

        logBookItem.numberOfSteps = steps.GetNumberOfSteps();

        // Steps always get a fixed label from resources rather than one looked up by activity
        // type.
        logBookItem.activityTypeLabel = resourceProvider.GetString( "LogbookListView_STEPS" );

        logBookItem.observationEntryDateTime = taggedDMElogEntry.GetObservationDateTime();

        return logBookItem;
    }

    /**
     * Creates the Vegetables logbook item.
     * 
     * @param taggedDMElogEntry
     *            - A Diabetes Elog Entry
     * @return LogbookItem
     */
    private LogBookItem createVegetablesItem( DiabetesElogEntry taggedDMElogEntry )
    {
        LogBookItem logBookItem = new LogBookItem();

        logBookItem.taggedDMElogEntry = taggedDMElogEntry;
        logBookItem.elogEntryId = taggedDMElogEntry.GetEntryId();
        logBookItem.activityTypeId = taggedDMElogEntry.GetActivityTypeId();
        // Type 11 selects the vegetables model, which exists only when feature 1031 is on.
        logBookItem.entryTypeId = 11;
        taggedDMElogEntry.SetTaggedObject( logBookItem );

        Vegetables vegetables = taggedDMElogEntry.GetVegetables();

        logBookItem.vegetablesQuantity = vegetables.GetVegetablesServingSize();

        logBookItem.sourceType = vegetables.GetSourceType();

        logBookItem.activityTypeLabel = DataAccessObjectFactoryLocator.getDataAccessObjectFactory()
                .getActivityTypeDAO().GetActivityTypeLabel( taggedDMElogEntry.GetActivityTypeId() );

        return logBookItem;
    }

    /**
     * Creates the Weight LogbookItem with the give Elog Entry.
     * 
     * @return logbook item.
     */
    private LogBookItem createWeightItem( WeightElogEntry taggedWeightElogEntry )
    {
        LogBookItem logBookItem = new LogBookItem();

        logBookItem.taggedWeightElogEntry = taggedWeightElogEntry;
        logBookItem.elogEntryId = taggedWeightElogEntry.GetEntryId();
        // Type 9 selects the weight model, which exists only when feature 1002 is on.
        logBookItem.entryTypeId = 9;
        taggedWeightElogEntry.SetTaggedObject( taggedWeightElogEntry );

        Weight weight = taggedWeightElogEntry.GetWeight();

        if( weight != null )
        {
            // Value and unit are converted and labelled by AppSupportResource, so both follow
            // whatever unit it reports.
            logBookItem.weightValue = AppSupportResource.GetWeight( weight.GetWeight() );

            logBookItem.weightUnits = AppSupportResource.GetWeightUnit();

            logBookItem.sourceType = weight.GetSourceType();

            logBookItem.meterType = weight.GetMeterType();

            // isBaselineWeight is set only when true; otherwise it keeps its default.
            if( weight.GetIsBaselineWeight() )
            {
                logBookItem.isBaselineWeight = weight.GetIsBaselineWeight();
            }

        }

        logBookItem.observationEntryDateTime = taggedWeightElogEntry.GetObservationDateTime();

        // Both branches format the time the same way; the "DE" and 24-hour branch only appends "
        // Uhr".
        if( stringService.IsEqual( AppSupportResource.GetCountryCode(), "DE" )
                && mobilePlatformFactory.IsDeviceTimeFormatIs24Hours() )
        {
            String observationNotAdjustedDateTime = platformFactory
                    .CreateFormatDataType()
                    .FormatDateTime( taggedWeightElogEntry.GetObservationDateTime(),
                            AppSupportResource.GetLocalizedDateTimeFormat( "h:mm a" ),
                            taggedWeightElogEntry.GetTimeZoneId(), taggedWeightElogEntry.GetTimeZoneOffsetInMinutes() );
            logBookItem.displayTime = observationNotAdjustedDateTime + " Uhr";
        }
        else
        {
            logBookItem.displayTime = platformFactory
                    .CreateFormatDataType()
                    .FormatDateTime( taggedWeightElogEntry.GetObservationDateTime(),
                            AppSupportResource.GetLocalizedDateTimeFormat( "h:mm a" ),
                            taggedWeightElogEntry.GetTimeZoneId(), taggedWeightElogEntry.GetTimeZoneOffsetInMinutes() );
        }

        return logBookItem;
    }

    /**
     * Format duration.
     * 
     * @param duration
     *            - the duration.
     * @return String - Duration in format (x hrs y mins) or (x min) if less
     *         than an hour.
     */
    private String formatDuration( int duration )
    {
        // Examples: 135 gives "2 <hrs> 15 <mins>", 120 gives "2 <hrs>" with no minutes part, and
        // 45 gives "45 <mins>". Values below 60, including zero and negatives, use the
        // minutes-only branch.
        final IMutableString sb = platformFactory.CreateMutableString();
        if( duration >= 60 )
        {
            final int hours = duration / 60;
            final int mins = duration % 60;
            sb.AppendInt( hours ).AppendString( " " )
                    .AppendString( resourceProvider.GetString( "global_label_HOURS_SHORT" ) );
            if( mins > 0 )
            {
                sb.AppendString( " " ).AppendInt( mins ).AppendString( " " ).AppendString(
                        resourceProvider.GetString( "global_label_MINS_SHORT" ) );
            }

        }
        else
        {
            sb.AppendInt( duration ).AppendString( " " ).AppendString(
                    resourceProvider.GetString( "global_label_MINS_SHORT" ) );
        }
        return sb.ReturnString();
    }

    /**
     * -------------------------------------------------------------------
     * Methods
     * -------------------------------------------------------------------
     */

    /**
     * 
     * getter GetClassName.
     */
    @Override
    public String GetClassName()
    {

        return CLASS_NAME;

    }

    /**
     * Gets the log book item model.
     * 
     * @param entryTypeId
     *            - entry id of the item to be retrieved.
     * @return AbstractElogEntryTypeDayModel
     */
    public AbstractElogEntryTypeDayModel GetElogEntryTypeModel( int entryTypeId )
    {
        // The dictionary lookup is returned as it is. GetLogBookItemList checks for null before
        // using the result, so a missing key can reach callers.
        return (AbstractElogEntryTypeDayModel)elogEntryTypeModelDictionary.GetItem( entryTypeId );
    }

    /**
     * Gets the elog entry type model dictionary.
     * 
     * @return IIntWDObjectDictionary
     */
    public IIntWDObjectDictionary GetElogEntryTypeModelDictionary()
    {
        // The dictionary itself is returned, so changes made by a caller reach this model
        // directly.
        return elogEntryTypeModelDictionary;
    }

    /**
     * Method to get the Keys sorted.
     * 
     * @return IIntList.
     */
    public IIntList GetKeysOfAllModelsInSortedOrder()
    {

        // Keys are sorted ascending, so GetLegendList and any display built from this list handle
        // types in id order, not in insertion order.
        IIntList keys = elogEntryTypeModelDictionary.GetKeys();
        keys.SortInAscendingOrder();
        return keys;

    }

    /**
     * Gets the legend list.
     * 
     * @return IIntList
     */
    public IIntList GetLegendList()
    {
        AbstractElogEntryTypeDayModel entryTypeDayModel;
        String className;
        IStringService stringService;
        IWDObjectList itemList;

        stringService = platformFactory.CreateStringService();

        // Keys are collected into a dictionary that works as a set and then passed to
        // filterLegendKeys; the string values are never read.
        IIntList logbookModelKeysList = GetKeysOfAllModelsInSortedOrder();
        IIntStringDictionary legendKeysDictionary = platformFactory.CreateIntStringDictionary();
        for( int keysCount = 0; keysCount < logbookModelKeysList.Count(); keysCount++ )
        {
            entryTypeDayModel = (AbstractElogEntryTypeDayModel)GetElogEntryTypeModelDictionary().GetItem(
                    logbookModelKeysList.GetItem( keysCount ) );

            // Each day model is chosen by the class name it reports, so a model whose GetClassName
            // matches none of these strings adds no legend keys.
            className = entryTypeDayModel.GetClassName();

            if( stringService.IsEqual( className, "BloodGlucoseEntryModel" ) )
            {
                BloodGlucoseModel bgModel = (BloodGlucoseModel)entryTypeDayModel;

                // Only the list the model returns for argument 0 is scanned.
                itemList = bgModel.GetElogEntryItemList( 0 );
                LogBookItem logbookItem;
                for( int itemCount = 0; itemCount < itemList.Count(); itemCount++ )
                {

                    logbookItem = (LogBookItem)itemList.GetItem( itemCount );

                    // Any item with notes adds key 1001, and then each item adds one key based on
                    // its meter type.
                    if( logbookItem.isNotesAvailable )
                    {
                        legendKeysDictionary.AddItem( 1001, "" );
                    }

                    // Meter types in the first group map to key 1002 and type 5 maps to key 20.
                    // Any other meter type adds the item's own source type as the key.
                    switch( logbookItem.meterType )
                    {
                    case 4:
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                    case 13:
                    case 15:
                    case 16:
                    case 17:
                    case 18:
                    case 19:
                    case 20:
                    case 21:
                        legendKeysDictionary.AddItem( 1002, "" );
                        break;

                    case 5:
                        legendKeysDictionary.AddItem( 20, "" );
                        break;

                    default:
                        legendKeysDictionary.AddItem( logbookItem.sourceType, "" );
                        break;
                    }
                }
            }
            else if( stringService.IsEqual( className, "FoodEntryModel" ) )
            {
                FoodEntryModel foodEntryModel = (FoodEntryModel)entryTypeDayModel;

                // Food adds at most one key, 6, and only when the food model reports it holds such
                // data.
                if( foodEntryModel.DoesModelContainSHealthData() )
                {
                    legendKeysDictionary.AddItem( 6, "" );

                }
            }
            else if( stringService.IsEqual( className, "StepsEntryModel" ) )
            {
                StepsEntryModel stepsEntryModel = (StepsEntryModel)entryTypeDayModel;

                IIntList sourceTypeList = stepsEntryModel.GetSourceTypeList();

                for( int index = 0; index < sourceTypeList.Count(); index++ )
                {

                    // A source type is added only when the steps model gives a non-empty
                    // description for it.
                    String description = stepsEntryModel.GetDescription( sourceTypeList.GetItem( index ), 0 );

                    if( !stringService.IsNullOrEmpty( description ) )
                    {
                        legendKeysDictionary.AddItem( sourceTypeList.GetItem( index ), "" );
                    }
                }

            }
            else if( stringService.IsEqual( className, "SleepEntryModel" ) )
            {
                SleepEntryModel sleepEntryModel = (SleepEntryModel)entryTypeDayModel;

                IIntList sourceTypeList = sleepEntryModel.GetSourceTypeList();

                for( int sourceTypeListCount = 0; sourceTypeListCount < sourceTypeList.Count(); sourceTypeListCount++ )
                {

                    // A sleep source type is added only when its total sleep duration is above
                    // zero.
                    int totalSleepDuration = sleepEntryModel.GetTotalSleepDuration( sourceTypeList
                            .GetItem( sourceTypeListCount ) );

                    if( totalSleepDuration > 0 )
                    {
                        legendKeysDictionary.AddItem( sourceTypeList.GetItem( sourceTypeListCount ), "" );

                    }

                }

                // Each sleep display model with notes adds key 1001, the same key used for notes
                // in the other models.
                if( sleepEntryModel.GetSleepDisplayModelList() != null )
                {
                    for( int sleepDisplayModelListCount = 0; sleepDisplayModelListCount < sleepEntryModel
                            .GetSleepDisplayModelList().Count(); sleepDisplayModelListCount++ )
                    {

                        SleepDisplayModel sleepDisplayModel = (SleepDisplayModel)sleepEntryModel
                                .GetSleepDisplayModelList().GetItem( sleepDisplayModelListCount );
                        if( sleepDisplayModel.isNotesAvailable )
                        {
                            legendKeysDictionary.AddItem( 1001, "" );

                        }

                    }

                }

            }
            else if( stringService.IsEqual( className, "ExerciseEntryModel" ) )
            {
                // Every exercise or steps item adds its source type, with no meter type mapping.
                IWDObjectList itemLists = entryTypeDayModel.GetElogEntryItemList( 0 );

                for( int itemCount = 0; itemCount < itemLists.Count(); itemCount++ )
                {
                    LogBookItem logbookItem = (LogBookItem)itemLists.GetItem( itemCount );
                    legendKeysDictionary.AddItem( logbookItem.sourceType, "" );

                }

            }
            else if( stringService.IsEqual( className, "BloodPressureEntryModel" ) )
            {

                BloodPressureEntryModel bpEntryModel = (BloodPressureEntryModel)entryTypeDayModel;

                itemList = bpEntryModel.GetElogEntryItemList( 0 );

                LogBookItem logbookItem;
                for( int itemCount = 0; itemCount < itemList.Count(); itemCount++ )
                {

                    logbookItem = (LogBookItem)itemList.GetItem( itemCount );

                    if( logbookItem.isNotesAvailable )
                    {
                        legendKeysDictionary.AddItem( 1001, "" );

                    }

                    // Blood pressure meter types 1 to 4 and 6 map to key 1003 and type 5 maps to
                    // key 20. Any other type adds the item's source type.
                    switch( logbookItem.meterType )
                    {
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 6:
                        legendKeysDictionary.AddItem( 1003, "" );
                        break;

                    case 5:
                        legendKeysDictionary.AddItem( 20, "" );
                        break;

                    default:
                        legendKeysDictionary.AddItem( logbookItem.sourceType, "" );
                        break;
                    }
                }

            }
            else if( stringService.IsEqual( className, "WeightEntryModel" ) )
            {

                // Do the below logic for Weight Model For Logbook.
                itemList = entryTypeDayModel.GetElogEntryItemList( 0 );
                for( int itemCount = 0; itemCount < itemList.Count(); itemCount++ )
                {

                    LogBookItem logbookItem = (LogBookItem)itemList.GetItem( itemCount );

                    // Weight meter types 1 to 7 map to key 1004. Any other type adds the item's
                    // source type.
                    switch( logbookItem.meterType )
                    {
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                        legendKeysDictionary.AddItem( 1004, "" );
                        break;

                    default:
                        legendKeysDictionary.AddItem( logbookItem.sourceType, "" );
                        break;
                    }
                }

            }

        }

        // Keys collected above that are not among the values checked in filterLegendKeys are
        // dropped at this point.
        return filterLegendKeys( legendKeysDictionary );

    }

    /**
     * Gets the list of all items in model for entry type and the activity type.
     * 
     * @param entryTypeId
     *            - type of entry.
     * @return IWDObjectList
     */
    public IWDObjectList GetLogBookItemList( int entryTypeId, @SuppressWarnings( "unused" ) int loopCount,
            int activityTypeId )
    {

        // loopCount is not read. Only the entry type and activity type decide the result.
        IWDObjectList logBookItemList;
        AbstractElogEntryTypeDayModel abstractElogEntryTypeDayModel = GetElogEntryTypeModel( entryTypeId );

        // A missing model, for example a feature-gated type or the insulin type after OnChangesEnd
        // removed it, gives a new empty list rather than null.
        if( abstractElogEntryTypeDayModel != null )
        {
            logBookItemList = abstractElogEntryTypeDayModel.GetElogEntryItemList( activityTypeId );

        }
        else
        {
            logBookItemList = mobilePlatformFactory.CreateWDObjectList();
        }
        return logBookItemList;

    }

    /**
     * Getter for endDate.
     * 
     * @return endDate.
     */
    public IDateTime GetLogBookModelEndDate()
    {
        return endDate;
    }

    /**
     * Getter for startDate.
     * 
     * @return startDate.
     */
    public IDateTime GetLogBookModelStartDate()
    {
        return startDate;
    }

    /**
     * Gets the no of med administration done.
     * 
     * @return the int
     */
    public int GetNoOfMedAdministrationDone()
    {
        return noOfMedAdministrationDone;
    }

    /**
     * Invalidates the model to refetch the elog data from cache.
     */
    public void Invalidate()
    {

        // The dictionary is cleared and rebuilt before loading so that feature changes take effect
        // and models removed earlier, such as insulin, come back. The enricher is given this model
        // as the target for the reload.
        elogEntryTypeModelDictionary.Clear();
        initElogEntryTypeModels();
        queryEnricher.LoadLogBookModel( startDate, endDate, this );

    }

    /**
     * Checks if the model is empty across all the item models.
     * 
     * @return true, if the model is empty, else returns false
     */
    public boolean IsModelEmpty()
    {
        // Returns false as soon as one day model reports content, and true when every model is
        // empty or the dictionary has no keys.
        boolean isModelEmpty = true;
        IIntList modelTypeKeys = elogEntryTypeModelDictionary.GetKeys();

        AbstractElogEntryTypeDayModel elogEntryTypeDayModel;
        for( int modelCount = 0; modelCount < modelTypeKeys.Count(); modelCount++ )
        {
            elogEntryTypeDayModel = (AbstractElogEntryTypeDayModel)elogEntryTypeModelDictionary
                    .GetItem( modelTypeKeys.GetItem( modelCount ) );
            isModelEmpty = elogEntryTypeDayModel.IsModelEmpty();

            if( !isModelEmpty )
            {
                return isModelEmpty;

            }

        }

        return isModelEmpty;
    }

    /**
     * Gets the status of model available.
     * 
     * @return boolean - true if the model is ready for use, else returns false
     */
    @Override
    public boolean IsModelReady()
    {
        // False from OnChangesBegin until OnChangesEnd or OnNoItemFound sets it.
        return modelReady;
    }

    /**
     * Action to perform on adding an Elog domain object to model.
     * 
     * @param object
     *            - the object added
     */
    @Override
    public void OnAddListModelObject( IWDObject object )
    {

        // If it is a DiabetesElogEntry object then call the
        // addDiabetesEntry(.) method
        if( object instanceof DiabetesElogEntry )
        {

            // Diabetes entries give both the regular items and any insulin items. Objects of other
            // types than the three checked are ignored.
            DiabetesElogEntry diabetesElogEntry = (DiabetesElogEntry)object;

            addDiabetesEntry( diabetesElogEntry );
            addMedicationEntries( diabetesElogEntry );

        }

        // If it is a Blood Pressure Elog Entry add blood pressure entries
        else if( object instanceof BPElogEntry )
        {
            addBloodPressureEntry( (BPElogEntry)object );

        }

        // if it is a weight elog entry add weight entry
        else if( object instanceof WeightElogEntry )
        {
            addWeightEntry( (WeightElogEntry)object );
        }

    }

    /**
     * Called when the model receives a callback to update an existing object.
     * Updates are not handled by this model.
     * 
     * @param object
     *            - updated object.
     */
    @Override
    public void OnUpdateAddListModelObject( IWDObject object )
    {
    }

    /**
     * Model to be cleared as elog is about to be reloaded.
     */
    @Override
    public void OnChangesBegin()
    {

        // Each day model is cleared but stays in the dictionary, so the keys stay the same during
        // the reload.
        modelReady = false;

        IIntList keysList = elogEntryTypeModelDictionary.GetKeys();

        for( int keyCounter = 0; keyCounter < keysList.Count(); keyCounter++ )
        {

            ((AbstractElogEntryTypeDayModel)elogEntryTypeModelDictionary.GetItem( keysList.GetItem( keyCounter ) ))
                    .ClearModel();

        }

        // Listeners are told about the reload only after the day models have been cleared.
        for( int i = 0; i < changeListeners.Count(); i++ )
        {
            IListModelChangeListener changeListener = (IListModelChangeListener)changeListeners.GetItem( i );

            changeListener.OnChangesBegin();
        }

    }

    /**
     * Called when the Elog is completely loaded.
     */
    @Override
    public void OnChangesEnd()
    {

        // The medication count item is added before the insulin check below and before modelReady
        // is set, so listeners see it before their OnChangesEnd.
        if( noOfMedAdministrationDone > 0 )
        {
            LogBookItem logBookItem = createMedicationCountItem();
            addLogBookItem( logBookItem );
        }

        // Remove the insulin model if the short acting insulin feature is
        // disabled, or if no short acting insulin medication is available and
        // the insulin model is empty
        if( AppSupportResource.isFeatureEnabled( 1065 ) )
        {
            // With feature 1065 on, the insulin model is removed only when there is no short
            // acting insulin medication and the model holds no items. With the feature off it is
            // always removed.
            if( !queryEnricher.IsShortActingInsulinMedAvailable() && isModelEmptyForType( 3 ) )
            {
                elogEntryTypeModelDictionary.RemoveItem( 3 );

            }
        }
        else
        {
            elogEntryTypeModelDictionary.RemoveItem( 3 );
        }

        // The model is marked ready before listeners are told, so a listener that checks
        // IsModelReady during OnChangesEnd gets true.
        modelReady = true;

        for( int changeListenerCount = 0; changeListenerCount < changeListeners.Count(); changeListenerCount++ )
        {
            IListModelChangeListener changeListener = (IListModelChangeListener)changeListeners
                    .GetItem( changeListenerCount );
            changeListener.OnChangesEnd();
        }

    }

    /**
     * Method that gets fired when load is not made in the model. This happens
     * when the incoming newer set of data is same as the existing staged data.
     */
    @Override
    public void OnNoChangeMade()
    {

        // Only forwards the event; the day models and modelReady are left as they are.
        for( int changeListenerCount = 0; changeListenerCount < changeListeners.Count(); changeListenerCount++ )
        {
            IListModelChangeListener changeListener = (IListModelChangeListener)changeListeners
                    .GetItem( changeListenerCount );
            changeListener.OnNoChangeMade();
        }

    }

    /**
     * Method that gets fired when no elog item is found. Marks the model as
     * ready and notifies the listeners.
     */
    @Override
    public void OnNoItemFound()
    {

        // With nothing to load the model is still marked ready, so listeners can tell an empty day
        // apart from one that is still loading.
        modelReady = true;
        for( int changeListenerCount = 0; changeListenerCount < changeListeners.Count(); changeListenerCount++ )
        {
            IListModelChangeListener changeListener = (IListModelChangeListener)changeListeners
                    .GetItem( changeListenerCount );
            changeListener.OnNoItemFound();
        }

    }

    /**
     * Removed the specified log by item from the model.
     * 
     * @param logBookItem
     *            - Instance of LogBook Item that has been removed from the
     *            elog.
     */
    public void RemoveLogBookItem( LogBookItem logBookItem )
    {

        // The item's entry type picks the day model. Only types 1 and 5 are removed here; any
        // other type is left in place.
        int entryTypeId = logBookItem.entryTypeId;

        AbstractElogEntryTypeDayModel abstractElogEntryTypeDayModel = (AbstractElogEntryTypeDayModel)elogEntryTypeModelDictionary
                .GetItem( entryTypeId );

        switch( entryTypeId )
        {
        case 1:
        case 5:

            // The list is chosen by the item's source type, and the removal happens only if an
            // item in that list matches through CompareEntity.
            IWDObjectList logBookItemList = abstractElogEntryTypeDayModel.GetElogEntryItemList( logBookItem.sourceType );

            if( logBookItemList != null )
            {
                for( int i = 0; i < logBookItemList.Count(); i++ )
                {
                    LogBookItem logEntryItem = (LogBookItem)logBookItemList.GetItem( i );

                    if( logBookItem.CompareEntity( logEntryItem ) )
                    {
                        // Only the first matching item is removed, and the loop stops right away,
                        // so shifting indexes after the removal cause no problem.
                        logBookItemList.Remove( i );
                        break;
                    }

                }

            }

            break;
        default:
            break;
        }

    }

    /**
     * Sets the no of med administration done.
     * 
     * @param noOfMedAdministrationDone
     *            - number of meds taken
     */
    public void SetNoOfMedAdministrationDone( int noOfMedAdministrationDone )
    {

        // The insulin model is read under key 3 with no null check, so this must run while that
        // key exists, that is before OnChangesEnd can remove it.
        InsulinEntryModel insulinElogEntryTypeModel = (InsulinEntryModel)elogEntryTypeModelDictionary
                .GetItem( 3 );

        IWDObjectList insulinItemList = insulinElogEntryTypeModel.GetElogEntryItemList( 0 );

        // Insulin items are already shown on their own, so they are subtracted. Example: 5
        // administrations with 2 insulin items stores 3, and OnChangesEnd then adds a count item
        // showing "3".
        this.noOfMedAdministrationDone = noOfMedAdministrationDone - insulinItemList.Count();

    }

}
