/*
 * Pulls step, sleep, exercise and weight records from the view one type at a time, turns each new
 * or changed record into a logbook entry, saves and uploads those entries, then stores sync times
 * and change tokens. The chain runs in a fixed order: OnViewLoaded starts steps, and each
 * completion callback saves that type's collected entries and asks the view for the next type,
 * steps then sleep then exercise then weight, with weight skipped when feature 1002 is off.
 * Between a Read...Data call and its completion callback, the view makes one per-record fetch call
 * for each record, and the builders drop records already stored under the same metadata id with
 * unchanged values. The run ends in startDeltaChangeAndFinish, which stores any missing change
 * tokens, persists lastSyncedDeviceDetails, starts the delta change service and stops this one.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.android.core.sync.DataAccessObjectFactory;
import com.selritra.domain.core.observationmodel.Observation;
import com.selritra.domain.diabetes.elog.DiabetesElogEntry;
import com.selritra.domain.diabetes.elog.Exercise;
import com.selritra.domain.diabetes.elog.Sleep;
import com.selritra.domain.diabetes.elog.Steps;
import com.selritra.domain.diabetes.elog.service.DiabetesElogEntryService;
import com.selritra.domain.weight.elog.Weight;
import com.selritra.domain.weight.elog.WeightElogEntry;
import com.selritra.domain.weight.elog.service.WeightElogEntryService;
import com.selritra.framework.ICalendarAdapter;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.exceptions.InvalidDataException;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.core.sync.manualdtos.FlagManagerLookUpDTO;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.DiabetesQueryEnricher;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.IDiabetesNetRequestQueuer;
import com.selritra.mobile.diabetes.sync.dtos.ELOGEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.ExerciseEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.LastSyncedDeviceDetailsLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.StepDTO;
import com.selritra.mobile.diabetes.sync.dtos.WeightEntryDTO;
import com.selritra.mobile.diabetes.viewmodel.NonMedEntryReadingTypeList;
import com.selritra.mobile.diabetes.views.IHealthConnectView;
import com.selritra.mobile.weight.sync.WeightQueryEnricher;
import com.selritra.mobile.weight.sync.WeightQueuryEnricherFactoryLocator;

/**
 * Presenter for one sync run; its four entry lists fill during the per-record callbacks and are
 * never cleared by this class.
 */
public class HealthConnectServiceController extends Presenter{
    public static final String TAG = "HealthConnectServiceController";
    /**
     * Type codes shared by the last-sync lookup, the change-token flags and
     * view.ReadNextChangesToken; any other value finds no token and gets a last-sync time of -1.
     */
    public static final int STEP = 1;
    public static final int EXERCISE = 2;
    public static final int SLEEP = 3;
    public static final int WEIGHT = 4;

    private IHealthConnectView view;
    private DataAccessObjectFactory dataAccessObjectFactory;
    private IDiabetesNetRequestQueuer netRequestQueuer;
    /**
     * Cached flag store holding the per-type change tokens; it is read in OnCreate and read again
     * lazily wherever it is found null.
     */
    private FlagManagerLookUpDTO flagManagerLookUp;
    /**
     * Per-type last sync times, each updated as its type completes and written back only in
     * startDeltaChangeAndFinish.
     */
    private LastSyncedDeviceDetailsLookUpDTO lastSyncedDeviceDetails;
    private DiabetesQueryEnricher diabetesQueryEnricher;
    /**
     * Entries built by the per-record callbacks and consumed by the matching completion callback.
     */
    private IWDObjectList exerciseEntries;
    private IWDObjectList weightEntries;
    private IWDObjectList sleepEntries;
    private IWDObjectList stepEntries;

    public HealthConnectServiceController(IHealthConnectView view) {
        super(view);
        this.view = view;
        // OnCreate runs from the constructor, so the DAOs, lists and lookups are ready before the
        // view can call back.
        this.OnCreate();
    }


    @Override
    public String GetClassName() {
        return TAG;
    }

    /**
     * Unknown types return -1, which getSyncStartTime treats like a type that was never synced.
     */
    public long GetLastSyncedDateTimeBasedOnType(int type){
        if(type == EXERCISE)
            return lastSyncedDeviceDetails.ExerciseSyncDateTime;
        if(type == SLEEP)
            return lastSyncedDeviceDetails.SleepSyncDateTime;
        if(type == WEIGHT)
            return lastSyncedDeviceDetails.WeightLastSynctime;
        if(type == STEP)
            return lastSyncedDeviceDetails.StepsLastSyncDateTime;
        return -1;
    }

    public boolean IsChangesTokenGenerated(int fetchType) {
        if(flagManagerLookUp == null) {
            flagManagerLookUp = dataAccessObjectFactory.getFlagManagerLookUpDAO().Read(null, false);
        }
        String changesToken = null;
        if(fetchType == EXERCISE) {
            changesToken = flagManagerLookUp.GetString("Flag_HC_EXERCISE_CHANGES_TOKEN", null);
        } else if(fetchType == SLEEP) {
            changesToken = flagManagerLookUp.GetString("Flag_HC_SLEEP_CHANGES_TOKEN", null);
        } else if(fetchType == WEIGHT) {
            changesToken = flagManagerLookUp.GetString("Flag_HC_WEIGHT_CHANGES_TOKEN", null);
        } else if(fetchType == STEP) {
            changesToken = flagManagerLookUp.GetString("Flag_HC_STEP_CHANGES_TOKEN", null);
        }
        // An unknown fetchType leaves the token null, so the method reports false.
        return !mMobilePlatformFactory.CreateStringService().IsNullOrEmpty(changesToken);
    }

    /**
     * New entries are batched for bulk upload; entries flagged as edits are kept apart for
     * one-by-one upload.
     */
    private void routeDiabetesEntry(DiabetesElogEntry eLogEntry, IWDObjectList bulkRequest, IWDObjectList singleRequest) {
        if(eLogEntry.IsEditEntry()) {
            singleRequest.AddItem(eLogEntry);
        } else {
            bulkRequest.AddItem(eLogEntry);
        }
    }

    private void routeWeightEntry(WeightElogEntry eLogEntry, IWDObjectList bulkRequest, IWDObjectList singleRequest) {
        if(eLogEntry.IsEditEntry()) {
            singleRequest.AddItem(eLogEntry);
        } else {
            bulkRequest.AddItem(eLogEntry);
        }
    }

    /**
     * Builds an entry for the current patient at obsDate with source type 40 and creator "-1";
     * this helper itself sets no explicit offset, zone id or entry id.
     */
    private DiabetesElogEntry createDiabetesEntry(long obsDate) {
        IDateTime dateTime = mMobilePlatformFactory.CreateDateTime(obsDate);
        DiabetesElogEntry eLogEntry = DiabetesElogEntryService.CreateDMElogEntryForCurrentTimeZoneAndObservationDateTime(dateTime, diabetesQueryEnricher.GetPatient().PatientId, 40);
        eLogEntry.SetCreatedBy("-1");
        return eLogEntry;
    }

    private DiabetesElogEntry createDiabetesEntryWithTimeZone(long obsTime, int timezoneOffset) {
        DiabetesElogEntry eLogEntry = createDiabetesEntry(obsTime);
        // Only the offset is passed, so the zone id is whatever the provider derives from that
        // offset.
        String timeZoneId = mMobilePlatformFactory.GetTimeZoneProvider()
                .GetTimeZoneIdAsOlsonIdOrGmtOffsetFormatId(null, timezoneOffset);
        eLogEntry.SetTimeZoneId(timeZoneId);
        eLogEntry.SetTimeZoneOffsetInMinutes(timezoneOffset);
        String uuId = mMobilePlatformFactory.GetUUIDGenerator().GetRandomUUID();
        // A null UUID leaves the entry id as the service created it.
        if(uuId != null) {
            eLogEntry.SetEntryId(uuId);
        }
        return eLogEntry;
    }

    /**
     * Returns null when this metadata id already has a stored exercise of source type 40 with the
     * same duration, mapped type and minute; otherwise it builds a fresh entry with a new id.
     */
    private DiabetesElogEntry buildExerciseEntry(int totalTime, float calories, float distance, final int activityType, long obsTime, int timezoneOffset, String metaDataId) throws InvalidDataException {
        ExerciseEntryDTO exerciseEntryDTO = dataAccessObjectFactory.getExerciseEntryDAO()
                .GetExerciseEntryByHealthConnectMetaDataIdForSourceTypeQueryDTO(metaDataId, 40);

        if(exerciseEntryDTO != null) {
            IDateTime dateTime = mMobilePlatformFactory.CreateDateTime(obsTime);
            ELOGEntryDTO eLOGEntryDTO = dataAccessObjectFactory.getELOGEntryDAO().GetRecord(exerciseEntryDTO.EntryId);
            Observation exerciseFromDTO = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory()
                    .GetDtoToDomainObjectConverter().ConvertToExcercise(exerciseEntryDTO);
            // The new observation time is read in the stored exercise's zone and cut to the whole
            // minute before the comparison, so 10:15:42.500 becomes 10:15:00.000 and matches a
            // stored 10:15 timestamp.
            ICalendarAdapter calendarAdapter = mMobilePlatformFactory.CreateCalendarAdapter(dateTime, exerciseFromDTO.GetTimeZoneId(), exerciseFromDTO.GetTimeZoneOffsetInMinutes());
            calendarAdapter.SetSeconds(0);
            calendarAdapter.SetMilliSeconds(0);
            IDateTime elogEntryDateTIme = calendarAdapter.GetDateTime();
            // Any differing field, for example a duration of 31 against a stored 30, falls through
            // and builds a new entry rather than editing the stored one.
            if(exerciseEntryDTO.ExerciseDuration == totalTime && exerciseEntryDTO.ExerciseType == activityType
                && elogEntryDateTIme.GetTimeInMilliseconds() == eLOGEntryDTO.UnixTimeStampInMillis) {
                return null;
            }
        }
        DiabetesElogEntry eLogEntry = createDiabetesEntryWithTimeZone(obsTime, timezoneOffset);
        Exercise exercise = new Exercise(eLogEntry.GetPatientId(), eLogEntry.GetObservationDateTime(), eLogEntry.GetCreatedBy(),
                40, eLogEntry.GetTimeZoneOffsetInMinutes(), eLogEntry.GetTimeZoneId(), totalTime, activityType, 0, distance, calories);
        exercise.SetHealthConnectMetaDataId(metaDataId);
        exercise.SetEntryDateTime(mMobilePlatformFactory.CreateDateTime());
        exercise.SetStatus(1);
        eLogEntry.SetExercise(exercise);
        return eLogEntry;
    }

    /**
     * Sleep records are skipped whenever the metadata id is already stored; no field is compared.
     */
    private DiabetesElogEntry buildSleepEntry(long startTime, long endTime, int timeZoneOffset, String metaDataId) throws InvalidDataException {
        if(dataAccessObjectFactory.getSleepDAO().GetSleepEntryByHealthConnectMetaDataIdForSourceTypeQueryDTO(metaDataId, 40) != null) {
            return null;
        }
        IDateTime endTimeInDateTime = mMobilePlatformFactory.CreateDateTime(endTime);
        // The observation time is derived from the sleep's end time and offset, not from its
        // start.
        IDateTime observationDateTime = DiabetesElogEntryService.GetObservationDateTimeForSleep(endTimeInDateTime, null, timeZoneOffset);
        DiabetesElogEntry eLogEntry = createDiabetesEntryWithTimeZone(observationDateTime.GetTimeInMilliseconds(), timeZoneOffset);
        Sleep sleep = new Sleep(eLogEntry.GetPatientId(), eLogEntry.GetObservationDateTime(), eLogEntry.GetCreatedBy(),
                40, eLogEntry.GetTimeZoneOffsetInMinutes(), eLogEntry.GetTimeZoneId(), startTime, endTime);
        sleep.SetHealthConnectMetaDataId(metaDataId);
        sleep.SetStatus(1);
        sleep.SetEntryDateTime(mMobilePlatformFactory.CreateDateTime());
        eLogEntry.SetSleep(sleep);
        return eLogEntry;
    }

    /**
     * Skips a record only when the stored entry for this metadata id has the same step count; a
     * changed count, for example 4200 against a stored 3900, yields a new entry.
     */
    private DiabetesElogEntry buildStepsEntry(int noOfSteps, float calories, float distance, long startTime, long obsTime, long endTime, String metaDataId) throws InvalidDataException {
        StepDTO stepDTO = dataAccessObjectFactory.getStepDAO().GetStepsEntryByHealthConnectMetaDataIdForSourceTypeQueryDTO(metaDataId, 40);
        if(stepDTO != null && stepDTO.NumberOfSteps == noOfSteps) {
            return null;
        }
        // Unlike exercise and sleep, this path calls createDiabetesEntry directly, so no explicit
        // offset, zone id or UUID is applied.
        DiabetesElogEntry eLogEntry = createDiabetesEntry(obsTime);
        Steps steps = new Steps(eLogEntry.GetPatientId(), eLogEntry.GetObservationDateTime(), eLogEntry.GetCreatedBy(),
                40, eLogEntry.GetTimeZoneOffsetInMinutes(), eLogEntry.GetTimeZoneId(), noOfSteps, calories, distance,
                startTime, endTime);
        steps.SetHealthConnectMetaDataId(metaDataId);
        steps.SetEntryDateTime(mMobilePlatformFactory.CreateDateTime());
        steps.SetStatus(1);
        eLogEntry.SetSteps(steps);
        return eLogEntry;
    }

    private WeightElogEntry buildWeightEntry(WeightModel weightModel) throws InvalidDataException {
        WeightEntryDTO weightEntryDTO = dataAccessObjectFactory.getWeightEntryDAO().GetWeightEntryByHealthConnectMetaDataIdAndSourceTypeQueryDTO(weightModel.healthConnectMetaDataId, 40);
        // Skipped only when the stored weight row and its logbook record both exist and the weight
        // is exactly equal; a missing logbook record forces a rebuild even when the value is the
        // same.
        if(weightEntryDTO != null && dataAccessObjectFactory.getELogWeightEntryDAO().GetRecord(weightEntryDTO.EntryId) != null
                && weightEntryDTO.Weight == weightModel.weight) {
            return null;
        }
        WeightElogEntry eLogEntry = WeightElogEntryService.CreateWeightElogEntryForCurrentTimeZoneAndObservationDateTime(mMobilePlatformFactory.CreateDateTime(weightModel.timeInMillis), 0L, 40);
        WeightElogEntryService.updateTimeZoneInfoForWeightElog(eLogEntry);
        // The observation time is set again after updateTimeZoneInfoForWeightElog, so the entry
        // carries the fetched time.
        eLogEntry.SetObservationDateTime(mMobilePlatformFactory.CreateDateTime(weightModel.timeInMillis));
        long entityId = diabetesQueryEnricher.GetPatient().PatientId;
        // The patient id, turned into a string, serves as the entered-by value.
        String entered_by = mMobilePlatformFactory.CreateStringService().GetStringValueOfLong(entityId);
        Weight weight = new Weight(entityId, eLogEntry.GetObservationDateTime(), entered_by,
                40, eLogEntry.GetTimeZoneOffsetInMinutes(), eLogEntry.GetTimeZoneId(), 0,
                weightModel.weight);
        weight.SetHealthConnectMetaDataId(weightModel.healthConnectMetaDataId);
        weight.SetEntryDateTime(mMobilePlatformFactory.CreateDateTime());
        weight.SetStatus(1);
        eLogEntry.SetWeight(weight);
        return eLogEntry;
    }

    private WeightModel createWeightModel(double weightInKG, long time, String metaDataId) {
        WeightModel weightModel = new WeightModel();
        weightModel.weight = weightInKG;
        weightModel.timeInMillis = time;
        weightModel.healthConnectMetaDataId = metaDataId;
        return weightModel;
    }

    /**
     * Holder that carries a fetched weight reading, its time and its metadata id into
     * buildWeightEntry.
     */
    private static class WeightModel implements IWDObject {
        double weight;
        long timeInMillis;
        int reserved;
        String healthConnectMetaDataId;

        @Override
        public String GetClassName() {
            return "WeightModel";
        }
    }

    @Override
    public void OnCreate() {
        super.OnCreate();
        netRequestQueuer = (IDiabetesNetRequestQueuer) mMobilePlatformFactory
                .GetNetworkTaskHandler()
                .GetNetRequestQueuer();
        dataAccessObjectFactory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();
        diabetesQueryEnricher = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher();
        sleepEntries = mMobilePlatformFactory.CreateWDObjectList();
        exerciseEntries = mMobilePlatformFactory.CreateWDObjectList();
        stepEntries = mMobilePlatformFactory.CreateWDObjectList();
        weightEntries = mMobilePlatformFactory.CreateWDObjectList();
        // Both lookups are read once here; the flag store may be read again later if it is found
        // null.
        lastSyncedDeviceDetails = dataAccessObjectFactory.getLastSyncedDeviceDetailsLookUpDAO().Read(null, false);
        flagManagerLookUp = dataAccessObjectFactory.getFlagManagerLookUpDAO().Read(null, false);
    }

    @Override
    public void OnDestroy() {
        // Every field is nulled, so record or completion callbacks that arrive after OnDestroy hit
        // null references.
        view = null;
        dataAccessObjectFactory = null;
        netRequestQueuer = null;
        diabetesQueryEnricher = null;
        flagManagerLookUp = null;
        lastSyncedDeviceDetails = null;
        exerciseEntries = null;
        weightEntries = null;
        sleepEntries = null;
        stepEntries = null;
        super.OnDestroy();
    }

    @Override
    public void OnViewLoaded() {
        // Steps are fetched first; each later type is started from the previous type's completion
        // callback.
        fetchStepsData();
    }

    private int getReadingTypeForTime(long timeInMillis) {
        IDateTime dateTime = mMobilePlatformFactory.CreateDateTime(timeInMillis);
        ICalendarAdapter calendarAdapter = mMobilePlatformFactory.CreateCalendarAdapter(dateTime, "UTC", 0);
        return new NonMedEntryReadingTypeList().GetReadingTypeAsPerElogTime(calendarAdapter.GetMinsOfTheDay());
    }

    private long getCurrentTimeMillis() {
        return mMobilePlatformFactory.CreateDateTime().GetTimeInMilliseconds();
    }

    private long getSyncStartTime(int type) {
        // Restores the platform factory from the locator when it is null, before any use.
        if(mMobilePlatformFactory == null) {
            mMobilePlatformFactory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();
        }
        long StartTime = GetLastSyncedDateTimeBasedOnType(type);
        ICalendarAdapter calendarAdapter = mMobilePlatformFactory.CreateCalendarAdapter(mMobilePlatformFactory.CreateDateTime(), null, 0);
        // A missing or unknown last-sync time (0 or -1) falls back to the start of the day 30 days
        // before now, so a first sync covers 30 whole days.
        if(StartTime <= 0) {
            calendarAdapter.AddDaysOfYear(-30);
            IDateTime dateTimeWithoutTime = calendarAdapter.GetDateWithOutTime();
            return dateTimeWithoutTime.GetTimeInMilliseconds();
        }
        return StartTime;
    }

    private void fetchExerciseData() {
        long exerciseLastSyncTime = getSyncStartTime(EXERCISE);
        view.ReadExerciseData(exerciseLastSyncTime);
    }

    private void fetchSleepData() {
        long sleepLastSyncTime = getSyncStartTime(SLEEP);
        view.ReadSleepData(sleepLastSyncTime);
    }

    private void fetchStepsData() {
        long stepsLastSyncTime = getSyncStartTime(STEP);
        view.ReadStepData(stepsLastSyncTime);
    }

    private void fetchWeightData() {
        // With feature 1002 off, weight is never read and the run finishes straight away.
        if(!AppSupportResource.isFeatureEnabled(1002)) {
            startDeltaChangeAndFinish();
            return;
        }
        long weightFetchStartTime = getSyncStartTime(WEIGHT);
        view.ReadWeightData(weightFetchStartTime);
    }

    /**
     * New entries go to the server in bulk chunks and are saved locally; edit entries are sent one
     * at a time afterwards, and their local record is then deleted by entry id.
     */
    private void saveDiabetesEntries(IWDObjectList eLogEntries) {
        IWDObjectList bulkRequest = mMobilePlatformFactory.CreateWDObjectList();
        IWDObjectList singleEntry = mMobilePlatformFactory.CreateWDObjectList();
        for(int i=0; i< eLogEntries.Count(); i++) {
            DiabetesElogEntry eLogEntry = (DiabetesElogEntry) eLogEntries.GetItem(i);
            routeDiabetesEntry(eLogEntry, bulkRequest, singleEntry);
            // Flushes at 50 items, or at the last index when anything is pending, so 120 new
            // entries go out as 50, 50 and 20; the last-index check also flushes leftovers when
            // the final item is an edit.
            if((i == eLogEntries.Count() - 1 && bulkRequest.Count() > 0) || bulkRequest.Count() == 50) {
                netRequestQueuer.SendBulkElogEntryToServer(bulkRequest);
                bulkRequest.RemoveAll();
            }
            // Only new entries are written locally here.
            if(!eLogEntry.IsEditEntry()) {
                diabetesQueryEnricher.SaveElogToDB(eLogEntry);
            }
        }
        for(int i=0; i< singleEntry.Count(); i++) {
            DiabetesElogEntry eLogEntry = (DiabetesElogEntry) singleEntry.GetItem(i);
            netRequestQueuer.SendElogEntryToServer(eLogEntry);
            if(eLogEntry != null && eLogEntry.IsEditEntry()) {
                dataAccessObjectFactory.getELOGEntryDAO().DeleteELOGEntryById(eLogEntry.GetEntryId());
            }
        }
        // The logbook is notified whenever the input list was non-empty, even if every item was an
        // edit.
        if(eLogEntries.Count() > 0) {
            view.NotifyLogbook();
        }
    }

    /**
     * Uses the same batching as saveDiabetesEntries with the weight upload calls; edit entries are
     * sent singly but, unlike diabetes edits, no local record is deleted.
     */
    private void saveWeightEntries(IWDObjectList eLogEntries) {
        WeightQueryEnricher weightQueryEnricher = WeightQueuryEnricherFactoryLocator.GetWeightQueryEnricherFactory().GetWeightQueryEnricher();
        IWDObjectList bulkRequest = mMobilePlatformFactory.CreateWDObjectList();
        IWDObjectList singleEntry = mMobilePlatformFactory.CreateWDObjectList();
        for(int i=0; i< eLogEntries.Count(); i++) {
            WeightElogEntry eLogEntry = (WeightElogEntry) eLogEntries.GetItem(i);
            routeWeightEntry(eLogEntry, bulkRequest, singleEntry);
            if((i == eLogEntries.Count() - 1 && bulkRequest.Count() > 0) || bulkRequest.Count() == 50) {
                netRequestQueuer.SendBulkWeightElogEntryToServer(bulkRequest);
                bulkRequest.RemoveAll();
            }
            if(!eLogEntry.IsEditEntry()) {
                weightQueryEnricher.SaveWeightElogToDB(eLogEntry);
            }
        }
        for(int i=0; i< singleEntry.Count(); i++) {
            WeightElogEntry eLogEntry = (WeightElogEntry) singleEntry.GetItem(i);
            if(eLogEntry != null && eLogEntry.IsEditEntry()) {
                netRequestQueuer.SendWeightElogEntryToServer(eLogEntry);
            }
        }
        if(eLogEntries.Count() > 0) {
            view.NotifyLogbook();
        }
    }

    /**
     * Called once per fetched steps record; a duplicate is dropped, and an InvalidDataException
     * skips just that record.
     */
    public void OnStepsFetch(int noOfSteps, float calories, float distance, long startTime, long obsTime, long endTime, String metaDataId) {
        try {
            DiabetesElogEntry eLogEntry = buildStepsEntry(noOfSteps, calories, distance, startTime, obsTime, endTime, metaDataId);
            if(eLogEntry != null) {
                stepEntries.AddItem(eLogEntry);
            }
        } catch (InvalidDataException e) {}
    }

    public void OnExerciseFetch(int totalTime, float calories, float distance, final int activityType, long obsTime, int timezoneOffset, String metaDataId) {
        try {
            // The incoming activity type is mapped before building, so the duplicate check
            // compares the mapped value with the stored ExerciseType.
            int activityTpe = ExerciseActivityMapperHelper.getMappedActivityTpe(activityType);
            DiabetesElogEntry eLogEntry = buildExerciseEntry(totalTime, calories, distance, activityTpe, obsTime, timezoneOffset, metaDataId);
            if(eLogEntry != null) {
                exerciseEntries.AddItem(eLogEntry);
            }
        } catch (InvalidDataException e) {}
    }

    public void OnSleepFetch(long startTime, long endTime, int timeZoneOffset, String metaDataId) {
        try {
            DiabetesElogEntry eLogEntry = buildSleepEntry(startTime, endTime, timeZoneOffset, metaDataId);
            if (eLogEntry != null) {
                sleepEntries.AddItem(eLogEntry);
            }
        }
        catch (InvalidDataException e) {}
    }

    public void OnWeightFetch(double weightInKG, long time, String metaDataId) {
        // Weight records follow the same per-record pattern, but each reading is wrapped in a
        // WeightModel first.
        WeightModel weightModel = createWeightModel(weightInKG, time, metaDataId);
        WeightElogEntry eLogEntry = null;
        try {
            eLogEntry = buildWeightEntry(weightModel);
        } catch (InvalidDataException e) {
        }
        if(eLogEntry != null) {
            weightEntries.AddItem(eLogEntry);
        }
    }

    public void RefreshLogbookUI() {
        // Does nothing once OnDestroy has nulled the enricher.
        if(diabetesQueryEnricher != null) {
            diabetesQueryEnricher.RefreshLogbook();
        }
    }

    private void writeLastSyncedDetails() {
        dataAccessObjectFactory.getLastSyncedDeviceDetailsLookUpDAO().Write(lastSyncedDeviceDetails, null, false);
    }

    private void finishSync() {
        // Sets the tracker field to 40, queues the last-sync update with every type's times
        // gathered so far, then stops the service.
        lastSyncedDeviceDetails.RecentlyConnectedTracker = 40;
        netRequestQueuer.FireUpdateLastSyncedDateTimeRequest(lastSyncedDeviceDetails);
        view.StopService();
    }

    /**
     * Runs at the end of every sync, reached from weight completion or when weight is disabled;
     * finishSync comes last because it stops the service.
     */
    private void startDeltaChangeAndFinish() {
        SaveNextChangeToken();
        writeLastSyncedDetails();
        view.StartHealthConnectDeltaChangeService();
        finishSync();
    }

    public void SaveNextChangeToken() {
        if(flagManagerLookUp == null) {
            flagManagerLookUp = dataAccessObjectFactory.getFlagManagerLookUpDAO().Read(null, false);
        }
        // Only types with no stored token get one from the view, so an existing token is never
        // replaced here.
        if(!IsChangesTokenGenerated(STEP)) {
            flagManagerLookUp.PutString("Flag_HC_STEP_CHANGES_TOKEN", view.ReadNextChangesToken(STEP));
        }
        if(!IsChangesTokenGenerated(SLEEP)) {
            flagManagerLookUp.PutString("Flag_HC_SLEEP_CHANGES_TOKEN", view.ReadNextChangesToken(SLEEP));
        }
        if(!IsChangesTokenGenerated(EXERCISE)) {
            flagManagerLookUp.PutString("Flag_HC_EXERCISE_CHANGES_TOKEN", view.ReadNextChangesToken(EXERCISE));
        }
        if(!IsChangesTokenGenerated(WEIGHT)) {
            flagManagerLookUp.PutString("Flag_HC_WEIGHT_CHANGES_TOKEN", view.ReadNextChangesToken(WEIGHT));
        }
    }

    public void OnExerciseFetchComplete() {
        if(exerciseEntries.Count() > 0) {
            saveDiabetesEntries(exerciseEntries);
            // The sync time advances only when entries were found, so an empty fetch keeps the old
            // start point.
            lastSyncedDeviceDetails.ExerciseSyncDateTime = getCurrentTimeMillis();
        }
        // Notification 411 is posted when steps or exercise produced entries; stepEntries still
        // holds this run's steps because the list is not cleared after saving.
        if(stepEntries.Count() > 0 || exerciseEntries.Count() > 0) {
            mMobilePlatformFactory.GetNotificationCenter().PostNotification(411, null);
        }
        fetchWeightData();
    }

    public void OnSleepFetchComplete() {
        if(sleepEntries.Count() > 0) {
            // entries aliases sleepEntries, so removals inside the loop also shrink the loop
            // bound.
            IWDObjectList entries = sleepEntries;
            int lastEntryIndex = entries.Count() - 1;
            for(int i=0; i < entries.Count(); i++) {
                Sleep currentSleep = ((DiabetesElogEntry) entries.GetItem(i)).GetSleep();

                IDateTime startTimeOfCurrentSleep = null;

                // The last entry has no successor, so startTimeOfCurrentSleep stays null and no
                // merge is tried.
                if(i != lastEntryIndex) {
                    Sleep nextSleep = ((DiabetesElogEntry) entries.GetItem(i+1)).GetSleep();
                    startTimeOfCurrentSleep = mMobilePlatformFactory.CreateDateTime(nextSleep.GetStartTime());
                }
                IDateTime endTimeOfCurrentSleep = mMobilePlatformFactory.CreateDateTime(currentSleep.GetEndTime());
                // Fold the next sleep entry into the current one and drop it from the list
                if(startTimeOfCurrentSleep != null && endTimeOfCurrentSleep.Compare(startTimeOfCurrentSleep)) {
                    // When Compare is true for the current end and the next start, the current
                    // entry takes the next entry's end time; with A, B and C, merging B into A
                    // leaves A and C.
                    Sleep nextSleep = ((DiabetesElogEntry) sleepEntries.GetItem(i+1)).GetSleep();
                    Sleep sleepToSave = ((DiabetesElogEntry) sleepEntries.GetItem(i)).GetSleep();
                    sleepToSave.SetEndTime(nextSleep.GetEndTime());
                    sleepEntries.Remove(i + 1);
                    lastEntryIndex--;
                    // Stepping back recompares the grown entry with its new neighbour, so a chain
                    // of three or more collapses into one; lastEntryIndex drops to match the
                    // shorter list.
                    i--;
                }
            }
            // Sleep's sync time is set before saving, whereas steps and exercise set theirs after.
            lastSyncedDeviceDetails.SleepSyncDateTime = getCurrentTimeMillis();
            saveDiabetesEntries(sleepEntries);
        }
        fetchExerciseData();
    }

    public void OnStepsFetchComplete() {
        // Steps finish first and sleep is requested next, whether or not any step entries were
        // found.
        if(stepEntries.Count() > 0) {
            saveDiabetesEntries(stepEntries);
            lastSyncedDeviceDetails.StepsLastSyncDateTime = getCurrentTimeMillis();
        }
        fetchSleepData();
    }

    public void OnWeightFetchComplete() {
        // Weight is the last type, so its completion always ends the run, even when no entries
        // were found.
        if(weightEntries.Count() > 0) {
            saveWeightEntries(weightEntries);
            lastSyncedDeviceDetails.WeightLastSynctime = getCurrentTimeMillis();
        }
        startDeltaChangeAndFinish();
    }
}
