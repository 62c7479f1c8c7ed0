/*
 * Pulls health readings that the view fetches from the external health service and turns them into
 * server requests and local diary entries. After OnCreate builds the DAOs and the in-memory lists,
 * OnSHealthServiceConnected asks the view for permissions and clears pending weight, height and
 * food data. Each permission callback works out a start time from the flag store and asks the view
 * to read that data type. The fetch callbacks then take one of two paths. Weight and height
 * readings are buffered until FireWeightHeightRequest sends them in one request, while steps,
 * sleep and exercise readings become elog entries that are queued to the server and saved to the
 * database straight away. The UpdateLastSyncDateTime methods record the current time per data type
 * so the next read can start from there.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.android.core.sync.DataAccessObjectFactory;
import com.selritra.domain.diabetes.elog.DiabetesElogEntry;
import com.selritra.domain.diabetes.elog.Exercise;
import com.selritra.domain.diabetes.elog.Sleep;
import com.selritra.domain.diabetes.elog.Steps;
import com.selritra.domain.diabetes.elog.service.DiabetesElogEntryService;
import com.selritra.domain.weight.elog.Weight;
import com.selritra.framework.ICalendarAdapter;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IStringService;
import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.framework.exceptions.InvalidDataException;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.core.sync.daos.FlagManagerLookUpDAO;
import com.selritra.mobile.core.sync.dtos.DateTimeInfoDTO;
import com.selritra.mobile.core.sync.manualdtos.FlagManagerLookUpDTO;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.DomainToDtoObjectConverter;
import com.selritra.mobile.diabetes.sync.IDiabetesNetRequestQueuer;
import com.selritra.mobile.diabetes.sync.daos.ELOGEntryDAO;
import com.selritra.mobile.diabetes.sync.dtos.ELOGEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.HeightDTO;
import com.selritra.mobile.diabetes.sync.dtos.SHealthRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.WeightDTO;
import com.selritra.mobile.diabetes.views.ISHealthView;

public class SHealthController extends Presenter {
    private ISHealthView view;
    private HomeController homeController;
    /**
     * Weight readings buffered by OnWeightFetch until FireWeightHeightRequest sends them; emptied
     * only by clearPendingData and dropped on OnDestroy.
     */
    private IWDObjectList weightModels;
    /**
     * Height readings buffered by OnHeightFetch; FireWeightHeightRequest sends only the newest of
     * them.
     */
    private IWDObjectList heightModels;
    /**
     * Every sleep, steps and exercise entry built from a fetch is added to these lists;
     * clearPendingData does not empty them.
     */
    private IWDObjectList sleepModels;
    private IWDObjectList stepsModels;
    private IWDObjectList exercisesModels;
    private SHealthFoodIntakeController sHealthFoodIntakeController;
    private IStringService iStringService;
    private FlagManagerLookUpDAO flagManagerLookUpDAO;
    private DataAccessObjectFactory dataAccessObjectFactory;
    private DomainToDtoObjectConverter domainToDtoObjectConverter;
    private ELOGEntryDAO elogEntryDAO;

    public static final String TAG = "SHealthController";

    public SHealthController(ISHealthView iSHealthView, HomeController homeController) {
        super(iSHealthView);
        this.view = iSHealthView;
        this.homeController = homeController;
        this.sHealthFoodIntakeController = new SHealthFoodIntakeController();
        // OnCreate runs inside the constructor so the DAOs, string service and lists exist before
        // the view can deliver any callback.
        OnCreate();
    }

    /**
     * One weight reading already converted to pounds; recordedTimeMillis is the sort key and
     * recordedDateInfo is what gets sent.
     */
    private static class WeightModel implements IWDObject {
        double weightInLbs;
        String orderEntryId;
        long recordedTimeMillis;
        DateTimeInfoDTO recordedDateInfo;

        @Override
        public String GetClassName() {
            return "WeightModel";
        }
    }

    private static class HeightModel implements IWDObject {
        double heightInInches;
        String orderEntryId;
        long recordedTimeMillis;
        DateTimeInfoDTO recordedDateInfo;

        @Override
        public String GetClassName() {
            return "HeightModel";
        }
    }

    /**
     * Builds a single request from the buffered readings: every weight, newest first, plus only
     * the newest height. Returns without queuing anything when both buffers are empty. The buffers
     * are not emptied here, so a second call resends the same readings unless clearPendingData ran
     * in between.
     */
    public void FireWeightHeightRequest() {
        SHealthRequestDTO sHealthRequestDTO = new SHealthRequestDTO();
        boolean isWeightDataAvailable = weightModels.Count() > 0;
        boolean isHeightDataAvailable = heightModels.Count() > 0;
        if(!isWeightDataAvailable && !isHeightDataAvailable)
            return;
        if(isWeightDataAvailable) {
            // Sorting puts the weights in descending recorded time, so the request lists the
            // newest weight first.
            sortWeightModels(weightModels);
            IWDObjectList weightList = mMobilePlatformFactory.CreateWDObjectList();
            for (int i = 0; i < weightModels.Count(); i++) {
                WeightModel weightModel = (WeightModel) weightModels.GetItem(i);
                WeightDTO weightDTO = new WeightDTO();
                weightDTO.ObservationId = 32;
                weightDTO.WeightInLbs = weightModel.weightInLbs;
                weightDTO.ObservationStatus = 1;
                weightDTO.OrderEnrtyId = weightModel.orderEntryId;
                // Source id 6 is the same source code this class gives every elog entry it builds.
                weightDTO.EntrySourceId = 6;
                weightDTO.RecordedDate = weightModel.recordedDateInfo;
                weightList.AddItem(weightDTO);
            }
            sHealthRequestDTO.WeightList = weightList;
        }
        if(isHeightDataAvailable) {
            // After the sort, index 0 holds the latest recorded height, which is the only one
            // sent.
            sortHeightModels(heightModels);
            IWDObjectList heightList = mMobilePlatformFactory.CreateWDObjectList();
            HeightDTO heightDTO = new HeightDTO();
            HeightModel heightModel = (HeightModel) heightModels.GetItem(0);//only considered latest height data
            heightDTO.ObservationId = 20;
            heightDTO.HeightInInches = heightModel.heightInInches;
            heightDTO.ObservationStatus = 1;
            heightDTO.OrderEnrtyId = heightModel.orderEntryId;
            heightDTO.EntrySourceId = 6;
            heightDTO.RecordedDate = heightModel.recordedDateInfo;
            heightList.AddItem(heightDTO);
            sHealthRequestDTO.HeightList = heightList;
        }
        // The platform's queuer is cast to the diabetes-specific interface to reach
        // FireSHealthDataRequest.
        IDiabetesNetRequestQueuer sHealthNetRequestQueuer = (IDiabetesNetRequestQueuer) MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetNetworkTaskHandler().GetNetRequestQueuer();
        sHealthNetRequestQueuer.FireSHealthDataRequest(sHealthRequestDTO);
    }

    /**
     * Stores the current time in milliseconds under the given flag key; getLastSyncTime reads it
     * back later as the start point of the next read.
     */
    private void updateLastSyncTime(String key) {
        FlagManagerLookUpDTO flagManagerLookUp = flagManagerLookUpDAO.Read(null,false);
        IDateTime currentDateTime = PlatformFactoryLocator.GetPlatformFactory().CreateDateTime();
        flagManagerLookUp.PutLong(key,currentDateTime.GetTimeInMilliseconds());
    }

    // Returns the stored last sync time, but never earlier than today (or 30 days back when no previous provider is present)
    private long getLastSyncTime(String syncKey) {
        // The flag store supplies both the previous-provider flag and the stored sync time for the
        // key.
        FlagManagerLookUpDTO flagManagerLookUpDTO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getFlagManagerLookUpDAO().Read(null, false);
        // The factory is fetched lazily here because this method reads it before any other use.
        if (mMobilePlatformFactory == null) {
            mMobilePlatformFactory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();
        }
        IDateTime actualLastSyncDateTime;
        ICalendarAdapter calendarAdapter = mMobilePlatformFactory.CreateCalendarAdapter(
                mMobilePlatformFactory.CreateDateTime(),null,0);
        // A missing or zero previous-provider flag moves the floor back 30 days; otherwise the
        // floor stays at today.
        if (flagManagerLookUpDTO.GetInt("FLAG_IS_PREVIOUS_PROVIDER_PRESENT", 0) == 0) {
            int offsetDays = -30;
            calendarAdapter.AddDaysOfYear(offsetDays);
        }
        // Removing the time of day makes the floor the start of that day, e.g. midnight 30 days
        // ago.
        actualLastSyncDateTime = calendarAdapter.GetDateWithOutTime();
        long actualLastSyncDateTimeMillis = actualLastSyncDateTime.GetTimeInMilliseconds();
        long lastSyncMillis = flagManagerLookUpDTO.GetLong(syncKey, 0);
        // For the weight/height key, a never-synced value of 0 is returned unchanged, with no
        // floor applied.
        if(lastSyncMillis == 0 && iStringService.IsEqual(syncKey,"Flag_SHEALTH_WEIGHT_HEIGHT_LASTSYNC_DATE_TIME"))
            return 0;
        // Any other key falls back to the floor when it was never synced or the stored time is
        // older. For example, with the flag at 0, a stored time 40 days ago becomes midnight 30
        // days ago, while a time 2 days ago is kept.
        if ((lastSyncMillis == 0 || (lastSyncMillis < actualLastSyncDateTimeMillis))) {
            lastSyncMillis = actualLastSyncDateTimeMillis;
        }
        return lastSyncMillis;
    }

    /**
     * Converts the reading to pounds and only buffers it; nothing is sent until
     * FireWeightHeightRequest.
     */
    public void OnWeightFetch(double weightInKilograms, long recordedTimeMillis, long timeZoneOffsetMillis, String orderEntryId) {
        WeightModel weightModel = createWeightModel(weightInKilograms,recordedTimeMillis,timeZoneOffsetMillis,orderEntryId);
        weightModels.AddItem(weightModel);
    }

    /**
     * Reads the weight/height sync time straight from the flag store with no floor applied, so 0
     * is passed to the view when this pair was never synced.
     */
    public void OnReadWeightHeightPermissionAcquired() {
        long lastSyncTime = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getFlagManagerLookUpDAO().Read(null,false).GetLong("Flag_SHEALTH_WEIGHT_HEIGHT_LASTSYNC_DATE_TIME",0);
        view.ReadWeightHeightFromSHealth(lastSyncTime);
    }

    public void OnHeightFetch(double heightInCentiMeters, long recordedTimeMillis, long timeZoneOffsetMillis, String orderEntryId) {
        // Readings with a height of exactly zero are dropped and never buffered.
        if(heightInCentiMeters != 0) {
            HeightModel heightModel = createHeightModel(heightInCentiMeters,recordedTimeMillis,timeZoneOffsetMillis,orderEntryId);
            heightModels.AddItem(heightModel);
        }
    }

    private HeightModel createHeightModel(double heightInCentiMeters,long recordedTimeMillis,long timeZoneOffsetMillis, String orderEntryId) {
        HeightModel heightModel = new HeightModel();
        // The height is stored in inches because HeightDTO.HeightInInches is filled from this
        // value.
        double heightInInches = Weight.GetConvertedHeightFromCmsToInches(heightInCentiMeters);
        heightModel.heightInInches = heightInInches;
        heightModel.orderEntryId = orderEntryId;
        heightModel.recordedTimeMillis = recordedTimeMillis;
        heightModel.recordedDateInfo = createDateTimeInfo(recordedTimeMillis, timeZoneOffsetMillis);
        return heightModel;
    }

    private WeightModel createWeightModel(double weightInKilograms,long recordedTimeMillis,long timeZoneOffsetMillis, String orderEntryId){
            WeightModel weightModel = new WeightModel();
            // The weight is stored in pounds to match WeightDTO.WeightInLbs.
            double weightInPounds = Weight.GetConvertedWeightFromKgToLbs(weightInKilograms);
            weightModel.weightInLbs = weightInPounds;
            weightModel.orderEntryId = orderEntryId;
            weightModel.recordedTimeMillis = recordedTimeMillis;
            weightModel.recordedDateInfo = createDateTimeInfo(recordedTimeMillis, timeZoneOffsetMillis);
            return weightModel;
    }

    /**
     * Packs the timestamp with the zone offset both in minutes and as a zone id derived from that
     * offset.
     */
    private DateTimeInfoDTO createDateTimeInfo(long recordedTimeMillis, long timeZoneOffsetMillis) {
        // Integer division truncates toward zero: 19,800,000 ms gives 330 minutes and -18,000,000
        // ms gives -300. Any leftover seconds are lost.
        int timeZoneOffsetInMins = (int) (timeZoneOffsetMillis/1000/60);
        // The zone id is derived from the offset in minutes alone, so different zones that share
        // an offset get the same id.
        String timeZoneOlsonId = PlatformFactoryLocator.GetPlatformFactory().GetTimeZoneProvider().GetTimeZoneIdAsOlsonIdOrGmtOffsetFormatId(null,timeZoneOffsetInMins);
        DateTimeInfoDTO dateTimeInfoDTO = new DateTimeInfoDTO();
        dateTimeInfoDTO.UnixTimeStampInMillis = recordedTimeMillis;
        dateTimeInfoDTO.OlsonId = timeZoneOlsonId;
        dateTimeInfoDTO.TimeZoneOffsetInMins = timeZoneOffsetInMins;
        return dateTimeInfoDTO;
    }

    /**
     * Sorts the list in place by descending recorded time. For each position i, any later element
     * that is newer is swapped into i, so after the inner loop position i holds the newest of
     * i..end. For example, times [1,3,2] become [3,1,2] at i=0 and then [3,2,1] at i=1. Equal
     * times are never swapped.
     */
    private void sortWeightModels(IWDObjectList weightModels) {
        for(int i=0;i<weightModels.Count();i++) {
            WeightModel weightModel = (WeightModel)weightModels.GetItem(i);
            long largestDate = weightModel.recordedTimeMillis;
            for(int j=i+1;j<weightModels.Count();j++) {
                WeightModel weightModel1 = (WeightModel)weightModels.GetItem(j);
                if(largestDate<weightModel1.recordedTimeMillis) {
                    // The swap takes two replacements: the old occupant goes to j and the newer
                    // item goes to i.
                    weightModels.ReplaceItemAtIndex(weightModel,j);
                    weightModels.ReplaceItemAtIndex(weightModel1,i);
                    // Re-reads position i so later comparisons in this pass are made against the
                    // newly swapped-in item.
                    weightModel = (WeightModel)weightModels.GetItem(i);
                    largestDate = weightModel.recordedTimeMillis;
                }
            }
        }
    }

    /**
     * Same in-place descending sort as sortWeightModels, applied to heights so that index 0 ends
     * up as the newest.
     */
    private void sortHeightModels(IWDObjectList heightModels) {
        for(int i=0;i<heightModels.Count();i++) {
            HeightModel heightModel = (HeightModel)heightModels.GetItem(i);
            long largestDate = heightModel.recordedTimeMillis;
            for(int j=i+1;j<heightModels.Count();j++) {
                HeightModel heightModel1 = (HeightModel)heightModels.GetItem(j);
                if(largestDate < heightModel1.recordedTimeMillis) {
                    heightModels.ReplaceItemAtIndex(heightModel,j);
                    heightModels.ReplaceItemAtIndex(heightModel1,i);
                    heightModel = (HeightModel)heightModels.GetItem(i);
                    largestDate = heightModel.recordedTimeMillis;
                }
            }
        }
    }

    @Override
    public String GetClassName() {
        return "SHealthController";
    }

    public void OnServiceStarted() {
        // Connection is requested only after the service reports that it has started;
        // OnSHealthServiceConnected then continues the flow.
        view.ConnectToSHealthService();
    }

    @Override
    public void OnCreate() {
        super.OnCreate();
        // The flag DAO, the elog DAO and the converter set up here are used by the sync-time and
        // save paths; callbacks are only valid between OnCreate and OnDestroy, after which these
        // are null.
        flagManagerLookUpDAO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getFlagManagerLookUpDAO();
        dataAccessObjectFactory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();
        domainToDtoObjectConverter = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory()
                .GetDomainToDtoObjectConverter();
        elogEntryDAO = dataAccessObjectFactory.getELOGEntryDAO();
        // The string service is needed by getLastSyncTime to compare key names.
        iStringService = mMobilePlatformFactory.CreateStringService();
        weightModels = mMobilePlatformFactory.CreateWDObjectList();
        heightModels = mMobilePlatformFactory.CreateWDObjectList();
        sleepModels = mMobilePlatformFactory.CreateWDObjectList();
        stepsModels = mMobilePlatformFactory.CreateWDObjectList();
        exercisesModels = mMobilePlatformFactory.CreateWDObjectList();
    }


    @Override
    public void OnDestroy() {
        // The food intake controller is torn down before its reference is dropped; the presenter
        // base is destroyed last, after all local references are cleared.
        if(sHealthFoodIntakeController != null)
            sHealthFoodIntakeController.OnDestroy();
        flagManagerLookUpDAO = null;
        dataAccessObjectFactory = null;
        domainToDtoObjectConverter = null;
        elogEntryDAO = null;
        view = null;
        homeController = null;
        sHealthFoodIntakeController = null;
        iStringService = null;
        weightModels = null;
        heightModels = null;
        sleepModels = null;
        stepsModels = null;
        exercisesModels = null;
        super.OnDestroy();
    }

    public void OnSHealthServiceConnected() {
        if(view != null) {
            // Request the permission for all the data types
            view.RequestUserPermissions();
            // Clearing after the permission request discards weight, height and food data buffered
            // in an earlier connection so it is not sent twice.
            clearPendingData();
        }
    }

    public void OnReadFoodInfoPermissionAcquired(String foodName) {
        view.ReadFoodInfoFromSHealth(foodName);
    }

    public void OnReadFoodIntakePermissionAcquired() {
        // Each data type keeps its own sync key, so the floor in getLastSyncTime applies to each
        // separately.
        long lastSyncTime = getLastSyncTime("Flag_SHEALTH_FOOD_INTAKE_LASTSYNC_DATE_TIME");
        view.ReadFoodIntakeFromSHealth(lastSyncTime);
    }

    public void OnReadStepsPermissionAcquired() {
        long lastSyncTime = getLastSyncTime("Flag_SHEALTH_STEPS_LASTSYNC_DATE_TIME");
        view.ReadStepsFromSHealth(lastSyncTime);
    }

    public void OnReadSleepPermissionAcquired() {
        long lastSyncTime = getLastSyncTime("Flag_SHEALTH_SLEEP_LASTSYNC_DATE_TIME");
        view.ReadSleepFromSHealth(lastSyncTime);
    }

    public void OnReadExercisePermissionAcquired() {
        long lastSyncTime = getLastSyncTime("Flag_SHEALTH_EXCERCISE_LASTSYNC_DATE_TIME");
        view.ReadExerciseFromSHealth(lastSyncTime);
    }

    public void OnFoodInfoFetch(String databaseId, double foodQuantity, double energy, double fat,
                                double saturatedFat, double cholesterol, double sodium,
                                double carbohydrates, String comment, String foodName, double servingSize) {
        // The comment argument moves after servingSize to match the parameter order of
        // CreateFoodItemList.
        sHealthFoodIntakeController.CreateFoodItemList(databaseId, foodQuantity, energy, fat,
                saturatedFat, cholesterol, sodium, carbohydrates, foodName, servingSize, comment);
    }

    public void CreateFoodIntakeModel(String barCode, double foodQuantity, String description, String foodName,
                     int mealType, long startTime, long timeZoneOffset, String entryId) {
        sHealthFoodIntakeController.CreateFoodIntakeList(barCode, foodQuantity, description, foodName,
                mealType, startTime, timeZoneOffset, entryId);
    }

    public void OnExerciseFetch(long exerciseStartTime, long timeZoneOffset, String entryId, long exerciseDuration,
                                int exerciseType, float distance ,float energyBurned) {
        // A null result means the domain constructor rejected the data; the reading is then
        // skipped silently, neither stored nor sent.
        DiabetesElogEntry diabetesElogEntry = createExerciseEntry(exerciseStartTime, timeZoneOffset, entryId, exerciseDuration,
                exerciseType, distance, energyBurned);
        if (diabetesElogEntry == null)
            return;
        exercisesModels.AddItem(diabetesElogEntry);
        // Exercise entries skip the buffer path: each is queued to the server and written to the
        // database as soon as it is fetched.
        sendAndSaveEntry(diabetesElogEntry);
    }
    public void OnStepsFetch(int stepsCount, float distance, float calorie, long timeZoneOffset, long startTime, long endTime, String uuid) {
        // A rejected steps reading yields null and is dropped without reaching the list, the
        // server or the database.
        DiabetesElogEntry diabetesElogEntry = createStepsEntry(stepsCount, distance, calorie, timeZoneOffset, startTime, endTime, uuid);
        if (diabetesElogEntry == null)
            return;
        stepsModels.AddItem(diabetesElogEntry);
        sendAndSaveEntry(diabetesElogEntry);
    }

    public void OnSleepFetch(long startTime, long endTime, long timeZoneOffset, long createdTime, String uuid) {
        // The same create, null-check and send-and-save path as exercise, except that the entry is
        // added to its list after it is sent.
        DiabetesElogEntry diabetesElogEntry = createSleepEntry(startTime, endTime, timeZoneOffset, createdTime, uuid);
        if (diabetesElogEntry == null)
            return;
        sendAndSaveEntry(diabetesElogEntry);
        sleepModels.AddItem(diabetesElogEntry);
    }

    public void UpdateLastSyncDateTimeForExercise(){
        // Call this once a read for this type has finished, so the next read starts from now
        // rather than from the floored time.
        updateLastSyncTime("Flag_SHEALTH_EXCERCISE_LASTSYNC_DATE_TIME");
    }

    public void UpdateLastSyncDateTimeForSteps(){
        updateLastSyncTime("Flag_SHEALTH_STEPS_LASTSYNC_DATE_TIME");
    }

    public void UpdateLastSyncDateTimeForFoodInfo(){
        updateLastSyncTime("Flag_SHEALTH_FOOD_INTAKE_LASTSYNC_DATE_TIME");
    }


    public void UpdateLastSyncDateTimeForSleep() {
        updateLastSyncTime("Flag_SHEALTH_SLEEP_LASTSYNC_DATE_TIME");
    }

    public void UpdateLastSyncDateTimeForWeightAndHeight() {
        updateLastSyncTime("Flag_SHEALTH_WEIGHT_HEIGHT_LASTSYNC_DATE_TIME");
    }

    public void ShowConnectionFailureDialog(String message, Object positiveListener) {
        // The failure dialog is shown by the home controller, not by this presenter's own view.
        homeController.showShealthConnectionFailure(message,positiveListener);
    }

    /**
     * Only the buffered path is cleared; the steps, sleep and exercise lists keep their entries.
     */
    private void clearPendingData() {
        heightModels.RemoveAll();
        weightModels.RemoveAll();
        sHealthFoodIntakeController.ClearModelList();
    }

    private DiabetesElogEntry createStepsEntry(int stepsCount, float distance, float calorie, long timeZoneOffsetMillis, long startTime, long endTime, String uuid) {
        // Steps are timed at the interval's end time, which becomes the entry's observation time;
        // the start and end times are kept inside the Steps object.
        DiabetesElogEntry diabetesElogEntry = createBaseEntry(endTime, timeZoneOffsetMillis, uuid);
        try {
            Steps steps = new Steps(diabetesElogEntry.GetPatientId(), diabetesElogEntry.GetObservationDateTime(),diabetesElogEntry.GetCreatedBy(),
                    6, diabetesElogEntry.GetTimeZoneOffsetInMinutes(), diabetesElogEntry.GetTimeZoneId(), stepsCount, distance, calorie, startTime, endTime);
            steps.SetEntryId(uuid);
            diabetesElogEntry.SetSteps(steps);

        } catch (InvalidDataException ignored) {
            return null;
        }
        return diabetesElogEntry;
    }

    private DiabetesElogEntry createSleepEntry(long startTime, long endTime, long timeZoneOffset, long createdTime, String uuid) {
        int timeZoneOffsetInMins = (int) (timeZoneOffset/1000/60);
        // The domain service derives the observation time from the sleep end time and the offset
        // in minutes; that derived time, not the raw end time, dates the entry.
        IDateTime observationDateTime = DiabetesElogEntryService.GetObservationDateTimeForSleep(
                mMobilePlatformFactory.CreateDateTime(endTime),
                null,timeZoneOffsetInMins);
        DiabetesElogEntry diabetesElogEntry = createBaseEntry(observationDateTime.GetTimeInMilliseconds(),timeZoneOffset,uuid);
        try {
            // The patient, observation time, creator and zone values are copied from the base
            // entry so the Sleep and its entry stay consistent.
            Sleep sleep = new Sleep(diabetesElogEntry.GetPatientId(), diabetesElogEntry.GetObservationDateTime(), diabetesElogEntry.GetCreatedBy(),
                    6, diabetesElogEntry.GetTimeZoneOffsetInMinutes(), diabetesElogEntry.GetTimeZoneId(), startTime, endTime);
            sleep.SetEntryId(uuid);
            diabetesElogEntry.SetSleep(sleep);
        } catch (InvalidDataException ignored) {
            return null;
        }
        return diabetesElogEntry;
    }

    private DiabetesElogEntry createExerciseEntry(long startTime, long timeZoneOffset, String entryId,
                                                  long duration, int exerciseType, float distance, float energyBurned) {
        // Exercise is timed at its start time, unlike steps and sleep, which use their end time.
        DiabetesElogEntry diabetesElogEntry = createBaseEntry(startTime,timeZoneOffset,entryId);
        // Duration is truncated to whole minutes: 5,430,000 ms gives 90, and anything under 60,000
        // ms gives 0.
        int durationInMins = (int) (duration/1000/60);

        try {
            Exercise exercise = new Exercise(diabetesElogEntry.GetPatientId(),diabetesElogEntry.GetObservationDateTime(),
                    diabetesElogEntry.GetCreatedBy(), 6, diabetesElogEntry.GetTimeZoneOffsetInMinutes()
                    ,diabetesElogEntry.GetTimeZoneId(), durationInMins, exerciseType,0,distance,energyBurned);
            exercise.SetEntryId(entryId);
            diabetesElogEntry.SetExercise(exercise);
        } catch (InvalidDataException ignored) {
            return null;
        }

        return diabetesElogEntry;
    }

    private void saveEntryToDatabase(DiabetesElogEntry diabetesElogEntry) {
        // The conversion and the write happen inside one transaction on the elog DAO, which is
        // committed right after.
        elogEntryDAO.StartTransaction();
        ELOGEntryDTO elogEntryDTO = domainToDtoObjectConverter.ConvertToELOGEntryDTO(diabetesElogEntry);
        // UpdateRecord is given the converted DTO, so the stored row mirrors the domain entry,
        // including its entry id.
        elogEntryDAO.UpdateRecord(elogEntryDTO);
        elogEntryDAO.CommitTransaction();
    }

    private void sendAndSaveEntry(DiabetesElogEntry diabetesElogEntry) {
        // The entry is queued to the server first; because send errors are swallowed in
        // SendElogEntryToServer, the local save still runs.
        SendElogEntryToServer(diabetesElogEntry);
        saveEntryToDatabase(diabetesElogEntry);
    }

    /**
     * Every entry is built for the current patient from the query enricher and source 6. The zone
     * id and offset computed from the device offset then overwrite what the service set. The first
     * parameter is the observation time, which callers supply as the end time for steps and a
     * derived time for sleep.
     */
    private DiabetesElogEntry createBaseEntry(long startTime, long timeZoneOffset, String uuid) {
        IDateTime dateTimeAsEntered = PlatformFactoryLocator.GetPlatformFactory().CreateDateTime(startTime);
        int timeZoneOffsetInMins = (int) (timeZoneOffset/1000/60);
        String olsonId = PlatformFactoryLocator.GetPlatformFactory().GetTimeZoneProvider()
                .GetTimeZoneIdAsOlsonIdOrGmtOffsetFormatId(null,timeZoneOffsetInMins);
        DiabetesElogEntry diabetesElogEntry = DiabetesElogEntryService.
                CreateDMElogEntryForCurrentTimeZoneAndObservationDateTime(dateTimeAsEntered,
                        DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher().GetPatient().PatientId,6);
        diabetesElogEntry.SetTimeZoneId(olsonId);
        diabetesElogEntry.SetTimeZoneOffsetInMinutes(timeZoneOffsetInMins);
        diabetesElogEntry.SetEntryId(uuid);
        // The creator is set to the fixed value "-1" for every entry built here.
        diabetesElogEntry.SetCreatedBy("-1");
        return diabetesElogEntry;
    }

    private void SendElogEntryToServer(DiabetesElogEntry diabetesElogEntry){
        try {
            // Only the delta returned by the service is queued; a null delta means nothing is
            // sent.
            DiabetesElogEntry delta = DiabetesElogEntryService.
                    GetDeltaDiabetesElogEntryWithUpdatedStatusForEntry(diabetesElogEntry);

            if (delta != null) {
                IDiabetesNetRequestQueuer elogNetRequestQueuer = (IDiabetesNetRequestQueuer) mMobilePlatformFactory.GetNetworkTaskHandler()
                        .GetNetRequestQueuer();
                elogNetRequestQueuer.SendElogEntryToServer(delta);
            }
        } catch (DomainException ignored) {
        }
    }
}
