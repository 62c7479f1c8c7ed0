/*
 * Turns step, sleep, exercise and weight changes reported through the view into diabetes and
 * weight logbook entries, saves new ones locally and queues them for the server. Control runs as a
 * fixed chain: OnViewLoaded asks the view for steps since the last sync. Each On…FetchComplete
 * sends what the OnAdd… and On…Delete calls gathered for its type, records that type's sync time
 * and requests the next type, in the order steps, sleep, exercise, weight. The four entry lists
 * and the last-synced DTO are state shared along the chain, and the final stage writes the DTO
 * locally, fires a last-synced update request and stops the service. Each create… helper first
 * looks up a stored row by the record's metadata id with source type 40, to skip a repeat or turn
 * the record into an edit.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.android.core.sync.DataAccessObjectFactory;
import com.selritra.domain.diabetes.elog.DiabetesElogEntry;
import com.selritra.domain.diabetes.elog.Exercise;
import com.selritra.domain.diabetes.elog.Sleep;
import com.selritra.domain.diabetes.elog.Steps;
import com.selritra.domain.diabetes.elog.service.DiabetesElogEntryService;
import com.selritra.domain.weight.elog.Weight;
import com.selritra.domain.weight.elog.WeightElogEntry;
import com.selritra.domain.weight.elog.datareader.IWeightElogDataReader;
import com.selritra.domain.weight.elog.datareader.WeightDataReaderFactoryLocator;
import com.selritra.domain.weight.elog.service.WeightElogEntryService;
import com.selritra.framework.ICalendarAdapter;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.framework.exceptions.DomainObjectNotFoundException;
import com.selritra.framework.exceptions.InvalidDataException;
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
import com.selritra.mobile.diabetes.sync.dtos.SleepDTO;
import com.selritra.mobile.diabetes.sync.dtos.StepDTO;
import com.selritra.mobile.diabetes.sync.dtos.WeightEntryDTO;
import com.selritra.mobile.diabetes.viewmodel.NonMedEntryReadingTypeList;
import com.selritra.mobile.diabetes.views.IHealthConnectDeltaChangeView;
import com.selritra.mobile.weight.sync.WeightQueryEnricher;
import com.selritra.mobile.weight.sync.WeightQueuryEnricherFactoryLocator;

public class HealthConnectDeltaChangeServiceController extends Presenter {

    public static final String TAG = "HealthConnectDeltaChangeServiceController";
    /**
     * Data type codes shared by the change-token methods and getSyncStartTime. Any other value
     * gets null from GetChangesToken and a 30-day start from getSyncStartTime.
     */
    public static final int STEP = 1;
    public static final int EXERCISE = 2;
    public static final int SLEEP = 3;
    public static final int WEIGHT = 4;
    /**
     * Set in the constructor and cleared in OnDestroy. The view is asked for each data read and
     * receives StopService and NotifyLogbook.
     */
    private IHealthConnectDeltaChangeView view;
    private DiabetesQueryEnricher queryEnricher;
    private DataAccessObjectFactory dataAccessFactory;
    private IDiabetesNetRequestQueuer netRequestQueuer;
    /**
     * Loaded in OnCreate and reloaded on demand by the token methods when null. Holds the four
     * change tokens, keyed by data type.
     */
    public FlagManagerLookUpDTO mFlagManagerLookUpDTO;
    /**
     * Carries the per-type last sync times. The fetch-complete handlers update them in memory, and
     * persistLastSyncedDetails writes them at the end of the chain.
     */
    public LastSyncedDeviceDetailsLookUpDTO mLastSyncedDeviceDetailsLookUpDTO;
    /**
     * Collect the entries of one run. This class only adds or removes items and never clears these
     * lists, so each list still holds its stage's entries when later stages check Count.
     */
    private IWDObjectList sleepEntries,stepEntries, exerciseEntries, weightEntries;

    public HealthConnectDeltaChangeServiceController(IHealthConnectDeltaChangeView view) {
        super(view);
        this.view = view;
        OnCreate();
    }

    /**
     * Returns the stored change token for STEP, EXERCISE, SLEEP or WEIGHT, reading the flag DTO
     * first if it is null. It returns null when the DTO can't be read, when the key holds no value
     * (null is the default), or when dataType is not one of the four codes.
     */
    public String GetChangesToken(int dataType) {
        if (mFlagManagerLookUpDTO == null)
            mFlagManagerLookUpDTO = dataAccessFactory.getFlagManagerLookUpDAO().Read(null, false);

        if (mFlagManagerLookUpDTO != null) {
            if (dataType == STEP) {
                return mFlagManagerLookUpDTO.GetString("Flag_HC_STEP_CHANGES_TOKEN", null);
            } else if (dataType == EXERCISE) {
                return mFlagManagerLookUpDTO.GetString("Flag_HC_EXERCISE_CHANGES_TOKEN", null);
            } else if (dataType == SLEEP) {
                return mFlagManagerLookUpDTO.GetString("Flag_HC_SLEEP_CHANGES_TOKEN", null);
            }else if (dataType == WEIGHT) {
                return mFlagManagerLookUpDTO.GetString("Flag_HC_WEIGHT_CHANGES_TOKEN", null);
            }
        }
        return null;
    }

    /**
     * Stores the token in the flag DTO under the key for dataType, reloading the DTO when null and
     * returning silently if it still can't be read. Unlike GetChangesToken, this method sends any
     * code other than STEP, EXERCISE or SLEEP to the weight key.
     */
    public void SaveNextChangeToken(String nextChangesToken, int dataType) {
        if (mFlagManagerLookUpDTO == null)
            mFlagManagerLookUpDTO = dataAccessFactory.getFlagManagerLookUpDAO().Read(null, false);

        if (mFlagManagerLookUpDTO == null)
            return;

        if (dataType == STEP) {
            mFlagManagerLookUpDTO.PutString("Flag_HC_STEP_CHANGES_TOKEN", nextChangesToken);
        } else if (dataType == EXERCISE) {
            mFlagManagerLookUpDTO.PutString("Flag_HC_EXERCISE_CHANGES_TOKEN", nextChangesToken);
        } else if (dataType == SLEEP) {
            mFlagManagerLookUpDTO.PutString("Flag_HC_SLEEP_CHANGES_TOKEN", nextChangesToken);
        } else{
            mFlagManagerLookUpDTO.PutString("Flag_HC_WEIGHT_CHANGES_TOKEN", nextChangesToken);
        }
    }

    @Override
    public String GetClassName() {
        return TAG;
    }

    /**
     * Both lookup DTOs are read here once, and later methods work on the in-memory copies. Of the
     * two, only the last-synced DTO is written back through a DAO Write, in
     * persistLastSyncedDetails.
     */
    @Override
    public void OnCreate() {
        super.OnCreate();
        netRequestQueuer = (IDiabetesNetRequestQueuer) mMobilePlatformFactory.GetNetworkTaskHandler().GetNetRequestQueuer();
        dataAccessFactory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();
        mFlagManagerLookUpDTO = dataAccessFactory.getFlagManagerLookUpDAO().Read(null, false);
        mLastSyncedDeviceDetailsLookUpDTO = dataAccessFactory.getLastSyncedDeviceDetailsLookUpDAO().Read(null, false);
        queryEnricher = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher();
        sleepEntries = mMobilePlatformFactory.CreateWDObjectList();
        exerciseEntries = mMobilePlatformFactory.CreateWDObjectList();
        stepEntries = mMobilePlatformFactory.CreateWDObjectList();
        weightEntries = mMobilePlatformFactory.CreateWDObjectList();

    }

    /**
     * Drops every reference. All handlers except RefreshLogbookUI and GetClassName use these
     * fields without null checks, so no other callback may run after this.
     */
    @Override
    public void OnDestroy() {
        view = null;
        queryEnricher = null;
        dataAccessFactory = null;
        netRequestQueuer = null;
        mFlagManagerLookUpDTO = null;
        mLastSyncedDeviceDetailsLookUpDTO = null;
        sleepEntries = null;
        stepEntries = null;
        exerciseEntries = null;
        weightEntries = null;
        super.OnDestroy();
    }

    /**
     * Starts the chain with steps. The remaining types are requested from the fetch-complete
     * handlers, not from here.
     */
    @Override
    public void OnViewLoaded() {
        requestStepsData();
    }

    /**
     * Reads the logbook row by id and converts it to a domain entry with the shared DTO-to-domain
     * converter. The delete handlers use it to rebuild the entry they mark.
     */
    public DiabetesElogEntry GetElogEntryByEntryId(String entryId) {
        ELOGEntryDTO elogEntryDto = dataAccessFactory.getELOGEntryDAO().GetRecord(entryId);
        return DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDtoToDomainObjectConverter().ConvertToDiabetesElogEntry(elogEntryDto);
    }


    /**
     * Edit entries go to the one-by-one update path in sendEntries, and all others go into the
     * bulk batch.
     */
    private void routeEntry(DiabetesElogEntry entry, IWDObjectList toBeSent, IWDObjectList toBeUpdated) {

        if (entry.IsEditEntry()) {
            toBeUpdated.AddItem(entry);
        } else {
            toBeSent.AddItem(entry);
        }
    }

    /**
     * When steps were gathered, sends them and moves the steps sync time to now. With none, the
     * old sync time stays, so the next run starts its read from the same point. Sleep is requested
     * either way.
     */
    public void OnStepsFetchComplete() {

        if (stepEntries.Count() > 0) {
            sendEntries(stepEntries);
            mLastSyncedDeviceDetailsLookUpDTO.StepsLastSyncDateTime = getNowInMillis();
        }
        requestSleepData();
    }

    /**
     * Merges neighbouring sleep records before sending. Entry i is compared only with entry i+1,
     * in the order the list holds them.
     */
    public void OnSleepFetchComplete() {

        if (sleepEntries.Count() > 0) {
            for (int i=0;i<sleepEntries.Count();i++) {
                Sleep sleepIndex = ((DiabetesElogEntry) sleepEntries.GetItem(i)).GetSleep();
                IDateTime nextSleepEntryStartTime = null;
                if(i != sleepEntries.Count()-1)
                     nextSleepEntryStartTime = mMobilePlatformFactory.CreateDateTime(((DiabetesElogEntry) sleepEntries.GetItem(i+1)).GetSleep().GetStartTime());
                IDateTime currentSleepEntryEndTime = mMobilePlatformFactory.CreateDateTime(sleepIndex.GetEndTime());
                // When Compare between the current end and the next start returns true, the
                // current sleep takes the next one's end time. The next entry is then removed from
                // the list and is never sent.
                if(nextSleepEntryStartTime!=null && currentSleepEntryEndTime.Compare(nextSleepEntryStartTime))
                {
                    Sleep nextSleepEntry = ((DiabetesElogEntry) sleepEntries.GetItem(i+1)).GetSleep();
                    ((DiabetesElogEntry) sleepEntries.GetItem(i)).GetSleep().SetEndTime(nextSleepEntry.GetEndTime());
                    sleepEntries.Remove(i+1);
                    // Steps back so the loop's increment revisits the same index, which now faces
                    // what was entry i+2. For example, with A, B, C where A's end compares true
                    // with B's start, A takes B's end, B is removed, and A is then checked against
                    // C.
                    i--;
                }
            }
            // The sleep sync time moves only when at least one entry was gathered, as with steps.
            mLastSyncedDeviceDetailsLookUpDTO.SleepSyncDateTime = getNowInMillis();
            sendEntries(sleepEntries);
        }
        requestExerciseData();
    }

    public void OnExerciseFetchComplete() {

        if (exerciseEntries.Count() > 0) {
            sendEntries(exerciseEntries);
            mLastSyncedDeviceDetailsLookUpDTO.ExerciseSyncDateTime = getNowInMillis();
        }
        // stepEntries still holds this run's step entries, because nothing clears it, so the
        // notification is posted when either the steps stage or the exercise stage had entries.
        if(stepEntries.Count()>0 || exerciseEntries.Count()>0)
            mMobilePlatformFactory.GetNotificationCenter().PostNotification(411, null);
        requestWeightData();
    }

    /**
     * Last stage when weight is read. Saves the last-synced DTO locally before
     * completeSyncAndStopService sends it and stops the view's service.
     */
    public void OnWeightFetchComplete() {

        if (weightEntries.Count() > 0) {
            sendWeightEntries(weightEntries);
            mLastSyncedDeviceDetailsLookUpDTO.WeightLastSynctime = getNowInMillis();
        }
        persistLastSyncedDetails();
        completeSyncAndStopService();
    }

    /**
     * Turns a removed record into an edit of the matching local steps entry. The entry is found by
     * metadata id with source type 40, marked with status 3, a fresh entry time and the edit flag,
     * then queued in stepEntries. An id with no local match, or an entry without steps, adds
     * nothing.
     */
    public void OnStepsDelete(String healthConnectRecordDeleteId) {

        DiabetesElogEntry stepEntryToUpdate = null;
        StepDTO stepDTO = dataAccessFactory.getStepDAO().GetStepsEntryByHealthConnectMetaDataIdForSourceTypeQueryDTO(healthConnectRecordDeleteId,40);

        if (stepDTO != null)
            stepEntryToUpdate = GetElogEntryByEntryId(stepDTO.EntryId);

        if (stepEntryToUpdate != null && stepEntryToUpdate.GetSteps() != null) {
                stepEntryToUpdate.GetSteps().SetHealthConnectMetaDataId(healthConnectRecordDeleteId);
                stepEntryToUpdate.GetSteps().SetStatus(3);
                stepEntryToUpdate.GetSteps().SetEntryDateTime(mMobilePlatformFactory.CreateDateTime());
                stepEntryToUpdate.SetEditEntry(true);
            }

        if (stepEntryToUpdate != null && stepEntryToUpdate.GetSteps() != null)
            stepEntries.AddItem(stepEntryToUpdate);

    }

    /**
     * Same marking as OnStepsDelete, for sleep. The marked entry joins sleepEntries, so it also
     * takes part in the merge in OnSleepFetchComplete.
     */
    public void OnSleepDataDelete(String healthConnectRecordDeleteId) {

        DiabetesElogEntry sleepEntryToUpdate = null;

        SleepDTO sleepDTO = dataAccessFactory.getSleepDAO().GetSleepEntryByHealthConnectMetaDataIdForSourceTypeQueryDTO(healthConnectRecordDeleteId, 40);

        if (sleepDTO != null)
            sleepEntryToUpdate = GetElogEntryByEntryId(sleepDTO.EntryId);

        if (sleepEntryToUpdate != null && sleepEntryToUpdate.GetSleep() != null) {
            sleepEntryToUpdate.GetSleep().SetHealthConnectMetaDataId(healthConnectRecordDeleteId);
            sleepEntryToUpdate.GetSleep().SetStatus(3);
            sleepEntryToUpdate.GetSleep().SetEntryDateTime(mMobilePlatformFactory.CreateDateTime());
            sleepEntryToUpdate.SetEditEntry(true);
        }

        if (sleepEntryToUpdate != null && sleepEntryToUpdate.GetSleep() != null)
            sleepEntries.AddItem(sleepEntryToUpdate);
    }

    /**
     * Same marking, for exercise. createExerciseEntry may later remove the queued entry, because
     * it drops entries with the same entry id whose GetObservationStatus is 3.
     */
    public void OnExerciseDelete(String healthConnectRecordDeleteId) {

        DiabetesElogEntry exerciseEntryToUpdate = null;

        ExerciseEntryDTO exerciseEntryDTO = dataAccessFactory.getExerciseEntryDAO().GetExerciseEntryByHealthConnectMetaDataIdForSourceTypeQueryDTO(healthConnectRecordDeleteId,40);

        if (exerciseEntryDTO != null)
            exerciseEntryToUpdate = GetElogEntryByEntryId(exerciseEntryDTO.EntryId);

        if (exerciseEntryToUpdate != null && exerciseEntryToUpdate.GetExercise() != null) {
            exerciseEntryToUpdate.GetExercise().SetHealthConnectMetaDataId(healthConnectRecordDeleteId);
            exerciseEntryToUpdate.GetExercise().SetStatus(3);
            exerciseEntryToUpdate.GetExercise().SetEntryDateTime(mMobilePlatformFactory.CreateDateTime());
            exerciseEntryToUpdate.SetEditEntry(true);
        }

        if (exerciseEntryToUpdate != null && exerciseEntryToUpdate.GetExercise() != null)
            exerciseEntries.AddItem(exerciseEntryToUpdate);
    }

    /**
     * Weight variant. The entry is found through the weight data reader and marked with status 3,
     * a fresh entry time and the edit flag. Its local weight row is deleted at once by entry id,
     * before sendWeightEntries sends it as an update. No metadata id is set on the weight, unlike
     * in the other delete handlers.
     */
    public void OnWeightEntryDelete(String healthConnectRecordDeleteId) {

        WeightElogEntry weightEntryToUpdate = null;

        WeightEntryDTO weightEntryDTO = dataAccessFactory.getWeightEntryDAO().GetWeightEntryByHealthConnectMetaDataIdAndSourceTypeQueryDTO(healthConnectRecordDeleteId,40);
        if (weightEntryDTO != null)
            weightEntryToUpdate = findWeightEntryById(weightEntryDTO.EntryId);

        if (weightEntryToUpdate != null && weightEntryToUpdate.GetWeight() != null) {
            weightEntryToUpdate.GetWeight().SetStatus(3);
            weightEntryToUpdate.GetWeight().SetEntryDateTime(mMobilePlatformFactory.CreateDateTime());
            weightEntryToUpdate.SetEditEntry(true);
            DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getELogWeightEntryDAO().DeleteELogWeightEntryById(weightEntryToUpdate.GetEntryId());
        }

        if (weightEntryToUpdate != null && weightEntryToUpdate.GetWeight() != null)
            weightEntries.AddItem(weightEntryToUpdate);
    }

    /**
     * Adds a steps record. createStepsEntry returns null for a repeat, and an InvalidDataException
     * is swallowed, so in both cases the record is dropped without a trace.
     */
    public void OnAddStepsEntry(int stepCount, float distance, float calories,long startTime, long endTime, long recordTime, String metaId) {

        DiabetesElogEntry stepEntry = null;
        try {
            stepEntry = createStepsEntry(stepCount, distance, calories,startTime, endTime, recordTime, metaId);
        } catch (InvalidDataException e) {
        }
        if (stepEntry != null) {
            stepEntries.AddItem(stepEntry);
        }
    }

    /**
     * Sleep records that already exist by metadata id are never edited. createSleepEntry returns
     * null for them, and they are dropped just like invalid data.
     */
    public void OnAddSleepEntry(long startTime, long endTime, int timezoneOffset, String metaId) {
        DiabetesElogEntry sleepEntry = null;
        try {
            sleepEntry = createSleepEntry(startTime, endTime, timezoneOffset, metaId);
        } catch (InvalidDataException e) {
        }

        if (sleepEntry != null) {
            sleepEntries.AddItem(sleepEntry);
        }
    }

    /**
     * The exercise type is mapped by ExerciseActivityMapperHelper before it is compared and
     * stored. recordTime serves as the exercise start time.
     */
    public void OnAddExerciseEntry(int duration, float calories, float distance, int exerciseType, long recordTime, int timezoneOffset, String metaId) {
        DiabetesElogEntry exerciseEntry = null;

        try {
            exerciseEntry = createExerciseEntry(duration, calories, distance, ExerciseActivityMapperHelper.getMappedActivityTpe(exerciseType), recordTime, timezoneOffset,metaId);
        } catch (InvalidDataException e) {
        }

        if (exerciseEntry != null) {
            exerciseEntries.AddItem(exerciseEntry);
        }
    }

    /**
     * Wraps the reading in a WeightRecord2 and builds a new weight logbook entry. Repeats and
     * invalid data are dropped, as in the other add handlers.
     */
    public void OnAddWeightEntry(double weight, long recordTime, String healthConnectMetaId) {
        WeightElogEntry weightElogEntry = null;
        WeightRecord2 weightRecord = createWeightRecord(weight,recordTime,healthConnectMetaId);

        try {
            weightElogEntry = createWeightElogEntry(weightRecord);
        } catch (InvalidDataException e) {
        }

        if (weightElogEntry != null) {
            weightEntries.AddItem(weightElogEntry);
        }
    }

    /**
     * Builds an entry through createDiabetesEntry, then replaces its zone with the id derived from
     * the reported offset (in minutes) and gives it a fresh random UUID. If the generator returns
     * null, the id from createDiabetesEntry is kept. Sleep and new exercise entries use this path,
     * while steps call createDiabetesEntry directly and keep the current-time-zone values.
     */
    private DiabetesElogEntry createDiabetesEntryWithTimeZone(long recordTime, int timezoneOffset) {

        DiabetesElogEntry baseEntry = createDiabetesEntry(recordTime);

        String timeZoneId = PlatformFactoryLocator.GetPlatformFactory().GetTimeZoneProvider().GetTimeZoneIdAsOlsonIdOrGmtOffsetFormatId(null, timezoneOffset);
        baseEntry.SetTimeZoneId(timeZoneId);
        baseEntry.SetTimeZoneOffsetInMinutes(timezoneOffset);
        String entryId = mMobilePlatformFactory.GetUUIDGenerator().GetRandomUUID();
        if (entryId != null) {
            baseEntry.SetEntryId(entryId);
        }

        return baseEntry;
    }

    /**
     * Creates a logbook entry for the current time zone with observation time recordTime, the
     * enricher's patient id and source type 40, marked as created by "-1".
     */
    private DiabetesElogEntry createDiabetesEntry(long recordTime) {

        DiabetesElogEntry entry = DiabetesElogEntryService.CreateDMElogEntryForCurrentTimeZoneAndObservationDateTime(PlatformFactoryLocator.GetPlatformFactory().CreateDateTime(recordTime), DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher().GetPatient().PatientId,40);
        entry.SetCreatedBy("-1");
        return entry;
    }

    /**
     * Turns an exercise record into a new entry, an edit of the stored one, or null when
     * unchanged. The unchanged check rebuilds the start time in the stored exercise's zone with
     * seconds and milliseconds cleared and compares it with the stored logbook timestamp. For
     * example, a start of 10:15:42.500 becomes 10:15:00.000 and counts as unchanged when the
     * stored entry is at 10:15 and the duration and type also match.
     */
    private DiabetesElogEntry createExerciseEntry(int duration,
                                                  float calories,
                                                  float distance,
                                                  int exerciseType,
                                                  long exStartTime,
                                                  int timezoneOffset, String metaId) throws InvalidDataException {

        ExerciseEntryDTO    exerciseDTO = dataAccessFactory.getExerciseEntryDAO().GetExerciseEntryByHealthConnectMetaDataIdForSourceTypeQueryDTO(metaId,40);

        if(exerciseDTO != null) {
            IDateTime recordTimeAsDateTime = mMobilePlatformFactory.CreateDateTime(exStartTime);
            ELOGEntryDTO elogEntryDto = dataAccessFactory.getELOGEntryDAO().GetRecord(exerciseDTO.EntryId);
            Exercise existingEntryExercise = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDtoToDomainObjectConverter().ConvertToExcercise(exerciseDTO);
            ICalendarAdapter calendarAdapter = mMobilePlatformFactory.CreateCalendarAdapter(recordTimeAsDateTime, existingEntryExercise.GetTimeZoneId(), existingEntryExercise.GetTimeZoneOffsetInMinutes());
            calendarAdapter.SetSeconds(0);
            calendarAdapter.SetMilliSeconds(0);
            IDateTime dateTime = calendarAdapter.GetDateTime();
            // Unchanged exercise: drop any pending delete for the same entry and skip it
            if(exerciseDTO.ExerciseDuration == duration
                    && exerciseDTO.ExerciseType == exerciseType
                    && dateTime.GetTimeInMilliseconds() == elogEntryDto.UnixTimeStampInMillis){

                // filteredEntries is the same list object, not a copy. Walking backwards keeps
                // each removal from shifting the indices still to be visited.
                if(exerciseEntries.Count() >0) {
                    IWDObjectList filteredEntries = exerciseEntries;
                    for (int i = filteredEntries.Count() - 1; i >= 0; i--) {
                        DiabetesElogEntry exerciseEntryToUpdate =(DiabetesElogEntry) filteredEntries.GetItem(i);
                        if(exerciseEntryToUpdate != null && exerciseEntryToUpdate.GetEntryId().equals(elogEntryDto.EntryId) && exerciseEntryToUpdate.GetObservationStatus() == 3 ) {
                            exerciseEntries.Remove(exerciseEntryToUpdate);
                        }
                    }
                }
                // Null tells OnAddExerciseEntry to add nothing.
                return null;
            }


            // Edit path. Rebuilds the stored entry, flags it as an edit and moves its observation
            // time to the user's local zone, truncated to the minute. Its zone id and offset come
            // from the reported offset.
            DiabetesElogEntry exerciseEntry = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDtoToDomainObjectConverter().ConvertToDiabetesElogEntry(elogEntryDto);
            exerciseEntry.SetEditEntry(true);
            IDateTime userTZDateTime = getUserLocalDateTime(exStartTime);
            exerciseEntry.SetObservationDateTime(userTZDateTime);
            String timeZoneId = mMobilePlatformFactory.GetTimeZoneProvider().GetTimeZoneIdAsOlsonIdOrGmtOffsetFormatId(null, timezoneOffset);
            exerciseEntry.SetTimeZoneId(timeZoneId);
            exerciseEntry.SetTimeZoneOffsetInMinutes(timezoneOffset);

            // On this copy of the stored exercise, only the duration, type, timing and entry time
            // change, and all other stored values stay. The status is 2 here, versus 1 for new
            // records.
            Exercise exercise =  DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDtoToDomainObjectConverter().ConvertToExcercise(exerciseDTO);
            exercise.SetExerciseDuration(duration);
            exercise.SetExerciseType(exerciseType);
            exercise.SetObservationDateTime(exerciseEntry.GetObservationDateTime());
            exercise.SetTimeZoneOffsetInMinutes(exerciseEntry.GetTimeZoneOffsetInMinutes());
            exercise.SetTimeZoneId(exerciseEntry.GetTimeZoneId());
            exercise.SetEntryDateTime(mMobilePlatformFactory.CreateDateTime());
            exercise.SetStatus(2);
            exerciseEntry.SetExercise(exercise);
            return exerciseEntry;

        }
        // New record: a fresh entry in the reported zone, carrying the metadata id that later
        // lookups match on, with status 1.
        DiabetesElogEntry exerciseEntry = createDiabetesEntryWithTimeZone(exStartTime,timezoneOffset);
        Exercise exercise = new Exercise(exerciseEntry.GetPatientId(),
                exerciseEntry.GetObservationDateTime(),
                exerciseEntry.GetCreatedBy(),
                40,
                exerciseEntry.GetTimeZoneOffsetInMinutes(),
                exerciseEntry.GetTimeZoneId(),
                duration,
                exerciseType,
                0,
                distance,
                calories);
        exercise.SetHealthConnectMetaDataId(metaId);
        exercise.SetStatus(1);
        exercise.SetEntryDateTime(mMobilePlatformFactory.CreateDateTime());
        exerciseEntry.SetExercise(exercise);
        return exerciseEntry;
    }

    /**
     * Builds a new sleep entry whose observation time comes from GetObservationDateTimeForSleep,
     * applied to the end time and the offset. The Sleep itself keeps the raw start and end times.
     */
    private DiabetesElogEntry createSleepEntry(long sleepStartTime,long sleepEndTime,int timezoneOffset, String metaId) throws InvalidDataException {

        SleepDTO sleepDTO = dataAccessFactory.getSleepDAO().GetSleepEntryByHealthConnectMetaDataIdForSourceTypeQueryDTO(metaId, 40);
        if (sleepDTO != null) {
            return null;
        }
        long observationTime = DiabetesElogEntryService.GetObservationDateTimeForSleep(mMobilePlatformFactory.CreateDateTime(sleepEndTime),null,timezoneOffset).GetTimeInMilliseconds();

        DiabetesElogEntry sleepEntry = createDiabetesEntryWithTimeZone(observationTime,timezoneOffset);
        Sleep sleep = new Sleep(sleepEntry.GetPatientId(),
                sleepEntry.GetObservationDateTime(),
                sleepEntry.GetCreatedBy(),
                40,
                sleepEntry.GetTimeZoneOffsetInMinutes(),
                sleepEntry.GetTimeZoneId(),
                sleepStartTime,
                sleepEndTime);
        sleep.SetEntryDateTime(mMobilePlatformFactory.CreateDateTime());
        sleep.SetStatus(1);
        sleep.SetHealthConnectMetaDataId(metaId);
        sleepEntry.SetSleep(sleep);
        return sleepEntry;
    }

    /**
     * A known steps record with the same count yields null. A changed count edits the stored entry
     * with the new count and status 2, leaving distance, calories and times as stored. A new
     * record gets an entry observed at the end time, while the Steps object keeps the start time
     * and the record time.
     */
    private DiabetesElogEntry createStepsEntry(int steps,
                                               float distance,
                                               float calories,
                                               long stepsStartTime,
                                               long stepsEndTime,
                                               long wsCollectionTime, String metaId) throws InvalidDataException {

        StepDTO stepDTO = dataAccessFactory.getStepDAO().GetStepsEntryByHealthConnectMetaDataIdForSourceTypeQueryDTO(metaId,40);
    if(stepDTO != null) {
        if (stepDTO.NumberOfSteps == steps) {
            return null;
        }
        ELOGEntryDTO elogEntryDto = dataAccessFactory.getELOGEntryDAO().GetRecord(stepDTO.EntryId);
        DiabetesElogEntry stepEntry = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDtoToDomainObjectConverter().ConvertToDiabetesElogEntry(elogEntryDto);
        stepEntry.SetEditEntry(true);
        stepEntry.GetSteps().SetHealthConnectMetaDataId(metaId);
        stepEntry.GetSteps().SetNumberOfSteps(steps);
        stepEntry.GetSteps().SetStatus(2);
        return stepEntry;
    }
        DiabetesElogEntry stepEntry = createDiabetesEntry(stepsEndTime);
        Steps steps1 = new Steps(stepEntry.GetPatientId(),
                stepEntry.GetObservationDateTime(),
                stepEntry.GetCreatedBy(),
                40,
                stepEntry.GetTimeZoneOffsetInMinutes(),
                stepEntry.GetTimeZoneId(),
                steps, distance,
                calories,
                stepsStartTime,
                wsCollectionTime);
    steps1.SetHealthConnectMetaDataId(metaId);
    steps1.SetStatus(1);
    steps1.SetEntryDateTime(mMobilePlatformFactory.CreateDateTime());
    stepEntry.SetSteps(steps1);
        return stepEntry;

    }

  /**
   * Plain holder that carries one weight reading from OnAddWeightEntry to createWeightElogEntry.
   * createWeightRecord never assigns readingType, so it stays 0.
   */
  private static class WeightRecord2 implements IWDObject{
      double weight;
      long recordTime;
      int readingType;
      String metaDataId;

      @Override
        public String GetClassName() {
          return "WeightModel";
      }
    }

    /**
     * Skips the reading only when a row with the same metadata id exists, its logbook entry still
     * exists, and the weight matches exactly (double equality). In every other case, including a
     * changed weight for a known record, a new entry with status 1 is built rather than an edit.
     */
    private WeightElogEntry createWeightElogEntry(WeightRecord2 weightRecord) throws InvalidDataException {

        WeightEntryDTO weightEntryDTO = dataAccessFactory.getWeightEntryDAO().GetWeightEntryByHealthConnectMetaDataIdAndSourceTypeQueryDTO(weightRecord.metaDataId,40);

        if(weightEntryDTO !=null && dataAccessFactory.getELogWeightEntryDAO().GetRecord(weightEntryDTO.EntryId) != null && weightEntryDTO.Weight == weightRecord.weight) {
            return null;
        }
            // The entry is created with patient id 0 and the record time. The service then
            // refreshes its zone info, and the observation time is set to the record time after
            // that refresh.
            WeightElogEntry weightElogEntry = WeightElogEntryService.CreateWeightElogEntryForCurrentTimeZoneAndObservationDateTime(mMobilePlatformFactory.CreateDateTime(weightRecord.recordTime),0L, 40);
            WeightElogEntryService.updateTimeZoneInfoForWeightElog(weightElogEntry);
            weightElogEntry.SetObservationDateTime(mMobilePlatformFactory.CreateDateTime(weightRecord.recordTime));
            // The Weight takes the enricher's patient id, with its string form as the creator.
            long patientId = queryEnricher.GetPatient().PatientId;
            String patientIdString = mMobilePlatformFactory.CreateStringService().GetStringValueOfLong(patientId);
            Weight weight = new Weight(patientId,
                    weightElogEntry.GetObservationDateTime(),
                    patientIdString,
                    40,
                    weightElogEntry.GetTimeZoneOffsetInMinutes(),
                    weightElogEntry.GetTimeZoneId(),
                    0,
                    weightRecord.weight);
            weight.SetHealthConnectMetaDataId(weightRecord.metaDataId);
            weight.SetEntryDateTime(mMobilePlatformFactory.CreateDateTime());
            weight.SetStatus(1);
            weightElogEntry.SetWeight(weight);
            return weightElogEntry;
        }

    private WeightRecord2 createWeightRecord(double weight, long recordTime, String metaId) {
        WeightRecord2 weightRecord2 = new WeightRecord2();
        weightRecord2.weight = weight;
        weightRecord2.recordTime = recordTime;
        weightRecord2.metaDataId = metaId;
        return weightRecord2;
    }

    /**
     * Sets the tracker to 40 after both callers have written the DTO locally, sends the DTO in a
     * last-synced update request and stops the view's service. It fetches its own queuer instead
     * of using the field.
     */
    private void completeSyncAndStopService() {
        IDiabetesNetRequestQueuer netRequestQueuer = (IDiabetesNetRequestQueuer) mMobilePlatformFactory.GetNetworkTaskHandler().GetNetRequestQueuer();

          mLastSyncedDeviceDetailsLookUpDTO.RecentlyConnectedTracker = 40;
          netRequestQueuer.FireUpdateLastSyncedDateTimeRequest(mLastSyncedDeviceDetailsLookUpDTO);

        view.StopService();
    }

    /**
     * Sends new entries in bulk batches of at most 50 and edits one at a time. The batch flushes
     * when it reaches 50, or at the last index while non-empty; for example, 120 new entries go
     * out as 50, 50 and 20. A trailing edit still triggers the final flush, because only the index
     * and the batch size are checked. New entries are saved locally as they are routed.
     */
    private void sendWeightEntries(IWDObjectList objectList) {

        WeightQueryEnricher enricher = WeightQueuryEnricherFactoryLocator.GetWeightQueryEnricherFactory().GetWeightQueryEnricher();
        IWDObjectList toBeSent = mMobilePlatformFactory.CreateWDObjectList();
        IWDObjectList toBeUpdated = mMobilePlatformFactory.CreateWDObjectList();

        for (int i = 0; i < objectList.Count(); i++) {
            WeightElogEntry entry = (WeightElogEntry) objectList.GetItem(i);
            routeWeightEntry(entry,toBeSent,toBeUpdated);
            if ((i == objectList.Count() - 1 && toBeSent.Count() > 0) || toBeSent.Count() == 50) {
                netRequestQueuer.SendBulkWeightElogEntryToServer(toBeSent);
                toBeSent.RemoveAll();
            }
            if (!entry.IsEditEntry()) {
                enricher.SaveWeightElogToDB(entry);
            }
        }

        // Edits are sent and saved one by one, after all batches have gone.
        for (int i = 0; i < toBeUpdated.Count(); i++) {
            WeightElogEntry entry = (WeightElogEntry) toBeUpdated.GetItem(i);
            if (entry != null && entry.IsEditEntry()) {
                netRequestQueuer.SendWeightElogEntryToServer(entry);
                enricher.SaveWeightElogToDB(entry);
            }
        }

        // Only a non-empty list refreshes the logbook, and the callers already check this.
        if (objectList.Count() > 0) {
            view.NotifyLogbook();
        }
    }

    private void routeWeightEntry(WeightElogEntry entry, IWDObjectList toBeSent, IWDObjectList toBeUpdated) {

        if (entry.IsEditEntry()) {
            toBeUpdated.AddItem(entry);
        } else {
            toBeSent.AddItem(entry);
        }
    }

    /**
     * Writes the whole last-synced DTO, including sync times left unchanged by stages that
     * gathered nothing.
     */
    private void persistLastSyncedDetails() {
        DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getLastSyncedDeviceDetailsLookUpDAO().Write(mLastSyncedDeviceDetailsLookUpDTO, null, false);
    }

    /**
     * Maps a timestamp to a reading type from its minute of the day in UTC; for example, 06:30 UTC
     * gives 390.
     */
    private int getReadingTypeForTime(long entryDate) {
        IDateTime entryDateTime = mMobilePlatformFactory.CreateDateTime(entryDate);
        ICalendarAdapter calendarAdapter = mMobilePlatformFactory.CreateCalendarAdapter(entryDateTime, "UTC", 0);
        NonMedEntryReadingTypeList readingTypeList = new NonMedEntryReadingTypeList();
        int reading = readingTypeList.GetReadingTypeAsPerElogTime(calendarAdapter.GetMinsOfTheDay());
        return reading;
    }


    /**
     * Current time in milliseconds, used as the new sync time.
     */
    private long getNowInMillis() {
        return mMobilePlatformFactory.CreateDateTime().GetTimeInMilliseconds();
    }

    /**
     * Same batching as sendWeightEntries, for diabetes entries. For each edit, the old local row
     * is deleted by entry id, and only entries whose observation status is 2 are saved again, so
     * other edits leave no local row.
     */
    private void sendEntries(IWDObjectList objectList) {

        IWDObjectList toBeSent = mMobilePlatformFactory.CreateWDObjectList();
        IWDObjectList toBeUpdated = mMobilePlatformFactory.CreateWDObjectList();

        for (int i = 0; i < objectList.Count(); i++) {
            DiabetesElogEntry entry = (DiabetesElogEntry) objectList.GetItem(i);
            routeEntry(entry,toBeSent,toBeUpdated);
            if ((i == objectList.Count() - 1 && toBeSent.Count() > 0) || toBeSent.Count() == 50) {
                netRequestQueuer.SendBulkElogEntryToServer(toBeSent);
                toBeSent.RemoveAll();
            }
            if (!entry.IsEditEntry()) {
                queryEnricher.SaveElogToDB(entry);
            }
        }

        for (int i = 0; i < toBeUpdated.Count(); i++) {
            DiabetesElogEntry entry = (DiabetesElogEntry) toBeUpdated.GetItem(i);
            netRequestQueuer.SendElogEntryToServer(entry);
            if (entry != null && entry.IsEditEntry()) {
                dataAccessFactory.getELOGEntryDAO().DeleteELOGEntryById(entry.GetEntryId());
                if(entry.GetObservationStatus() == 2){
                    queryEnricher.SaveElogToDB(entry);
                }
            }
        }

        if (objectList.Count() > 0) {
            view.NotifyLogbook();
        }
    }

    /**
     * Start time for a type's read. It is the stored sync time, or, when that is zero or negative
     * or the type is unknown (-1), the start of the day 30 days back.
     */
    private long getSyncStartTime(int dataType) {
        long syncStartTime = -1;

        if (dataType == EXERCISE)
            syncStartTime = mLastSyncedDeviceDetailsLookUpDTO.ExerciseSyncDateTime;
        else if (dataType == SLEEP)
            syncStartTime = mLastSyncedDeviceDetailsLookUpDTO.SleepSyncDateTime;
        else if (dataType == WEIGHT)
            syncStartTime = mLastSyncedDeviceDetailsLookUpDTO.WeightLastSynctime;
        else if (dataType == STEP) {
            syncStartTime = mLastSyncedDeviceDetailsLookUpDTO.StepsLastSyncDateTime;
        }

        ICalendarAdapter calendarAdapter = mMobilePlatformFactory.CreateCalendarAdapter(mMobilePlatformFactory.CreateDateTime(), null, 0);

        // Without a previous sync, start 30 days back
        if (syncStartTime <= 0)
            calendarAdapter.AddDaysOfYear(-30);

        // For example, with no previous sync and a run on the 31st at 14:00, the start is the
        // beginning of the 1st of that month, as given by GetDateWithOutTime.
        return syncStartTime <= 0 ? calendarAdapter.GetDateWithOutTime().GetTimeInMilliseconds() : syncStartTime;
    }


    /**
     * Each request asks the view for records since its stage's start time.
     */
    private void requestStepsData() {
        long startDateTime = getSyncStartTime(STEP);
        view.ReadStepData(startDateTime);     //Read Step Data
    }

    private void requestSleepData() {
        long startDateTime = getSyncStartTime(SLEEP);
        view.ReadSleepData(startDateTime);     //Read Sleep Data
    }

    private void requestExerciseData() {
        long startDateTime = getSyncStartTime(EXERCISE);
        view.ReadExerciseData(startDateTime);     //Read Exercise Data
    }

    /**
     * Returns null when the reader throws DomainObjectNotFoundException, which makes
     * OnWeightEntryDelete add nothing.
     */
    private WeightElogEntry findWeightEntryById(String entryId) {
        IWeightElogDataReader elogDataReader = WeightDataReaderFactoryLocator.GetWeightDataReaderFactory().GetWeightElogDataReader();
        WeightElogEntry matchingEntryInTimeLine = null;
        try {
            matchingEntryInTimeLine = elogDataReader.GetEntryForId(entryId);
        } catch (DomainObjectNotFoundException e) {
        }
        return matchingEntryInTimeLine;
    }


    /**
     * When feature 1002 is off, the chain ends here with the same persist and stop steps as
     * OnWeightFetchComplete. The weight read is skipped and the weight sync time is left
     * unchanged.
     */
    private void requestWeightData() {
        if (!AppSupportResource.isFeatureEnabled(1002)) {
            persistLastSyncedDetails();
            completeSyncAndStopService();
            return;
        }
        long startDateTime = getSyncStartTime(WEIGHT);
        view.ReadWeightData(startDateTime);     //Read Weight Data
    }

    /**
     * Null-checked, so it can be called after OnDestroy without failing.
     */
    public void RefreshLogbookUI() {
        if (queryEnricher != null) {
            queryEnricher.RefreshLogbook();
        }
    }

    /**
     * Converts a timestamp to the user's zone, using the offset in effect at that instant, and
     * clears seconds and milliseconds; for example, 18:42:17.300 becomes 18:42:00.000.
     */
    private IDateTime getUserLocalDateTime(long timeStamp) {
        IDateTime dateTime = mMobilePlatformFactory.CreateDateTime(timeStamp);
        int timeZoneOffsetInMinutes = mMobilePlatformFactory.GetTimeZoneProvider().GetTimeZoneOffsetInMinutesForUserTimeZone(dateTime);
        String timeZoneId = mMobilePlatformFactory.GetTimeZoneProvider().GetTimeZoneIdAsOlsonIdOrGmtOffsetFormatIdForUserTimeZone();
        ICalendarAdapter calenderAdapter = mMobilePlatformFactory.CreateCalendarAdapter(dateTime, timeZoneId, timeZoneOffsetInMinutes);
        calenderAdapter.SetSeconds(0);
        calenderAdapter.SetMilliSeconds(0);
        return calenderAdapter.GetDateTime();
    }

}
