/*
 * Collects blood glucose, medication and carbohydrate readings sent from a watch extension, turns
 * them into diabetes log entries, stores them locally and queues them for upload, and also gathers
 * seven-day and same-day chart data. Readings arrive through the three fetch methods into
 * in-memory queues, each tagged with a random id ending in "-AW", and stay there until saveBgData,
 * saveCarbsData or saveMedicationData converts them. Medication saving looks prescriptions up in
 * prescriptionsById by medication id and works on one day's log entry at a time, held in elogEntry
 * with a deep-cloned originalElogEntry as the baseline for comparison and local storage. The chart
 * helpers compute local-day ranges, fetch entries through the query enricher or data access
 * objects, and group them under feedback section or zone ids. OnCreate, run from the constructor,
 * builds the services and collections the rest needs, and OnDestroy clears most of them.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.domain.bloodpressure.elog.feedback.algo.BPFeedbackHelper;
import com.selritra.domain.core.medication.Dose;
import com.selritra.domain.core.medication.MedAdministration;
import com.selritra.domain.core.medication.MedPrescription;
import com.selritra.domain.core.medication.Medication;
import com.selritra.domain.diabetes.elog.BGRetest;
import com.selritra.domain.diabetes.elog.BGTargetContainer;
import com.selritra.domain.diabetes.elog.BloodGlucose;
import com.selritra.domain.diabetes.elog.Carbs;
import com.selritra.domain.diabetes.elog.DiabetesElogEntry;
import com.selritra.domain.diabetes.elog.FoodItem;
import com.selritra.domain.diabetes.elog.datareader.DiabetesDataReaderFactoryLocator;
import com.selritra.domain.diabetes.elog.feedback.algo.FeedbackHelper;
import com.selritra.domain.diabetes.elog.service.DiabetesElogEntryService;
import com.selritra.domain.diabetes.medication.DiabetesDose;
import com.selritra.domain.diabetes.medication.DiabetesMedication;
import com.selritra.framework.ICalendarAdapter;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IEntityList;
import com.selritra.framework.IFormatDataType;
import com.selritra.framework.IIntList;
import com.selritra.framework.IIntWDObjectDictionary;
import com.selritra.framework.IMutableString;
import com.selritra.framework.IPlatformFactory;
import com.selritra.framework.IStringService;
import com.selritra.framework.IStringWDObjectDictionary;
import com.selritra.framework.ITimeZoneProvider;
import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.framework.exceptions.InvalidDataException;
import com.selritra.mobile.bloodpressure.sync.BPDtoToDomainObjectConverter;
import com.selritra.mobile.bloodpressure.sync.BPQueuryEnricherFactoryLocator;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.core.sync.dtos.DateTimeInfoDTO;
import com.selritra.mobile.diabetes.medication.MedicationAdministration;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.DiabetesQueryEnricher;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.DtoToDomainObjectConverter;
import com.selritra.mobile.diabetes.sync.IDiabetesNetRequestQueuer;
import com.selritra.mobile.diabetes.sync.dtos.BPEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.BgEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.CGMBgEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.CarbsEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.ExerciseEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.MealScheduleLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.MedEntryDTO;
import com.selritra.mobile.diabetes.viewmodel.ElogEntryItem;
import com.selritra.mobile.diabetes.viewmodel.FoodEntryModel;
import com.selritra.mobile.diabetes.viewmodel.LogBookModel;
import com.selritra.mobile.diabetes.viewmodel.LogBookModelCollection;
import com.selritra.mobile.diabetes.viewmodel.MedAdministrationEntryModel;
import com.selritra.mobile.diabetes.viewmodel.MedEntryDayModelCollection;
import com.selritra.mobile.diabetes.viewmodel.NonMedEntryReadingTypeList;
import com.selritra.mobile.diabetes.views.IWatchKitView;

/**
 * Class to act as controller for Watch-Kit Extension Views.
 */
public class WatchKitController extends Presenter
{
    /**
     * Logging Tag.
     */
    public static final String TAG = "WatchKitController";

    /**
     * Number of days covered by the week charts: ranges start at the start of the day 6 (7 - 1)
     * days back and end after today, so seven calendar days in all.
     */
    public static final int DAYS_COUNT_FOR_GRAPH = 7;

    private IStringService             stringService;
    /**
     * Source of the patient record, prescriptions and chart entries, and the target of every
     * AddElogToDB write made here.
     */
    private DiabetesQueryEnricher      queryEnricher;
    /**
     * Used for the server sends of BG and carbs entries; SendElogEntryToServer fetches the queuer
     * again instead of using this field.
     */
    private IDiabetesNetRequestQueuer  netRequestQueuer;
    // Temporary bg storage for saving later
    private IWDObjectList              bgQueue;
    /**
     * Pending medication entries; cleared only at the start of
     * PrepareNonShortActingInsulinMedListAndSaveForActivtyType, not by saveMedicationData, and
     * read again in saveElogChanges to copy observation times onto delta medications.
     */
    private IWDObjectList              medicationQueue;
    /**
     * Pending carbs readings, sorted newest first and emptied by saveCarbsData.
     */
    private IWDObjectList              carbsQueue;
    /**
     * Maps the slot value carried in a pending BG entry to a reading type id for the BloodGlucose
     * record.
     */
    private NonMedEntryReadingTypeList readingTypeList;
    /**
     * Latest prescription list from the query enricher, replaced on every prescription load.
     */
    private IEntityList                medPrescriptions;
    /**
     * Prescriptions keyed by medication id, not by prescription id; updateMedicationAdministration
     * finds a queued entry's prescription here, so it must be added before saving.
     */
    private IIntWDObjectDictionary     prescriptionsById;
    /**
     * Slot id lists under string keys such as "42_slotId" and "42_slotId_RemindersList", filled by
     * loadMedicationPrescriptions.
     */
    private IStringWDObjectDictionary  slotIdsByKey;
    /**
     * Today's administrations keyed by medication id, rebuilt from scratch by
     * refreshMedAdministrations.
     */
    private IIntWDObjectDictionary     medAdministrationsById;
    /**
     * Label slot lists per medication id for today's administrations, rebuilt together with
     * medAdministrationsById.
     */
    private IIntWDObjectDictionary     medSlotsById;
    /**
     * Shared day models from the elog cache; LoadMedAdministrationModel fills them for one UTC
     * day, and loadElogEntryForDay reads that day back out.
     */
    private MedEntryDayModelCollection medEntryDayModels;
    private MedAdministrationEntryModel medAdminEntryModel;
    private ITimeZoneProvider           timeZoneProvider;
    /**
     * Log entry of the day being edited; updateMedicationAdministration changes it in place and
     * AddElogToDB writes it.
     */
    private DiabetesElogEntry           elogEntry;
    /**
     * Deep clone of elogEntry taken right after loading; saveElogChanges compares against it and
     * AddElogToDB passes it as the prior state.
     */
    private DiabetesElogEntry           originalElogEntry;
    /**
     * UTC midnight of the day whose medications are being updated, used as the key into
     * medEntryDayModels.
     */
    private IDateTime                   selectedDate;
    private LogBookModelCollection      logBookModels;
    /**
     * Log book model of the day last used by buildCarbsElogEntry.
     */
    private LogBookModel                logBookModel;
    /**
     * Converts BP DTOs into domain readings so getBpChartZones can compute zones.
     */
    BPDtoToDomainObjectConverter        bpConverter;

    /**
     * Runs OnCreate immediately, so every field is ready once construction returns.
     */
    public WatchKitController(final IWatchKitView view)
    {
        super(view);
        OnCreate();
    }

    @Override
    public String GetClassName()
    {
        return "WatchKitController";
    }

    /**
     * Creates the services, the empty queues and dictionaries, and references to the shared cached
     * day and log book collections. Because the constructor already runs it, a second call
     * replaces the queues with empty ones and any pending readings are lost.
     */
    @Override
    public void OnCreate()
    {
        super.OnCreate();

        stringService = mMobilePlatformFactory.CreateStringService();
        queryEnricher = DiabetesQueuryEnricherFactoryLocator
                        .GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher();
        netRequestQueuer = (IDiabetesNetRequestQueuer) mMobilePlatformFactory
                        .GetNetworkTaskHandler().GetNetRequestQueuer();
        bgQueue = mMobilePlatformFactory.CreateWDObjectList();
        medicationQueue = mMobilePlatformFactory.CreateWDObjectList();
        carbsQueue = mMobilePlatformFactory.CreateWDObjectList();
        readingTypeList = new NonMedEntryReadingTypeList();
        prescriptionsById = mMobilePlatformFactory.CreateIntWDObjectDictionary();
        slotIdsByKey = mMobilePlatformFactory.CreateStringWDObjectDictionary();
        medAdministrationsById = mMobilePlatformFactory.CreateIntWDObjectDictionary();
        medSlotsById = mMobilePlatformFactory.CreateIntWDObjectDictionary();
        medEntryDayModels = DataAccessObjectFactoryLocator.getDataAccessObjectFactory()
                        .getElogCache().getMedEntryDayModelCollection();
        timeZoneProvider = mMobilePlatformFactory.GetTimeZoneProvider();
        logBookModels = DataAccessObjectFactoryLocator.getDataAccessObjectFactory()
                        .getElogCache().GetLogBookModelCollection();
        bpConverter = BPQueuryEnricherFactoryLocator.GetBPQueryEnricherFactory()
                        .GetBpDtoToDomainObjectConverter();
    }

    /**
     * Drops references to most services and collections; a later call that reaches one of the
     * cleared fields, such as a fetch method adding to its queue, throws NullPointerException.
     */
    @Override
    public void OnDestroy()
    {
        super.OnDestroy();
        stringService = null;
        bgQueue = null;
        medicationQueue = null;
        carbsQueue = null;
        medPrescriptions = null;
        prescriptionsById = null;
        slotIdsByKey = null;
        medAdministrationsById = null;
        medSlotsById = null;
        selectedDate = null;
        medAdminEntryModel = null;
        timeZoneProvider = null;
        logBookModels = null;
        logBookModel = null;
        bpConverter = null;
    }

    /**
     * Queues one BG reading without saving it; saveBgData later turns the whole queue into log
     * entries. The random UUID with "-AW" appended becomes the entry's admin id.
     */
    public void OnBgFetch(double value, long measureTimeInMilli, long entryTimeInMilli,
                    int timeSlotInMins, int type, long retestTimeInMilli, int retestValue)
    {
        PendingBgEntry entry = createBgEntry(value, measureTimeInMilli, entryTimeInMilli,
                        timeSlotInMins, type,
                        MobilePlatformFactoryLocator.
                        GetMobilePlatformFactory().GetUUIDGenerator()
                        .GetRandomUUID() + "-AW", retestTimeInMilli, retestValue);
        bgQueue.AddItem(entry);
    }

    /**
     * Queues one medication entry. type is the medication id held as a double and later cast back
     * to int for the prescriptionsById lookup; value becomes takenState, which decides in
     * updateMedicationAdministration whether a matching logged administration is changed.
     */
    public void OnMedicationFetch(double type, String name, String guid, long meaureTimeInMilli,
                    long entryTimeInMilli, int timeSlotInMins, int timeZoneOffsetMins, int value)
    {
        PendingMedicationEntry entry = createMedicationEntry(type, name, guid, meaureTimeInMilli,
                        entryTimeInMilli, timeSlotInMins, timeZoneOffsetMins,
                        MobilePlatformFactoryLocator.
                        GetMobilePlatformFactory().GetUUIDGenerator()
                        .GetRandomUUID() + "-AW", value);
        medicationQueue.AddItem(entry);
    }

    /**
     * Queues one carbs reading. duration and subType are passed in crossed positions to
     * createCarbsEntry, which crosses them back, so the stored entry ends up with the caller's
     * duration and subType.
     */
    public void OnCarbsFetch(int grams, long measureTimeInMilli, long entryTimeInMilli,
                    int timeSlotInMins, int duration, int subType)
    {
        PendingCarbsEntry entry = createCarbsEntry(grams, measureTimeInMilli, entryTimeInMilli,
                        timeSlotInMins, duration,
                        MobilePlatformFactoryLocator.
                        GetMobilePlatformFactory().GetUUIDGenerator()
                        .GetRandomUUID() + "-AW", subType);
        carbsQueue.AddItem(entry);
    }

    /**
     * Rebuilds the medication queue for one slot on one day and then processes it. Short-acting
     * medications are skipped; for each other prescription scheduled on bloodGlucoseLogDate, every
     * dose whose schedule slot equals slotId queues one entry with takenState 0, observed at that
     * date. The queue and prescriptionsById are cleared first, so only this call's entries are
     * processed.
     */
    public void PrepareNonShortActingInsulinMedListAndSaveForActivtyType(int slotId,
                    IDateTime bloodGlucoseLogDate, int timeZoneOffsetFromUtc)
    {
        medicationQueue.RemoveAll();
        /* Fetch all active medications */
        this.prescriptionsById.Clear();
        IEntityList allPrescriptions = queryEnricher.RetrieveAllMedPrescriptionActiveAndOnHold();
        this.medPrescriptions = allPrescriptions;

        for (int i = 0; i < allPrescriptions.Count(); i++)
        {
            MedPrescription currentPrescription = (MedPrescription) allPrescriptions.GetItem(i);

            Medication medication = (DiabetesMedication) currentPrescription.GetMedication();
            int medicationId = medication.GetMedId();

            if (medication.IsShortActingMedication())
            {
                continue;
            }

            IEntityList doses = PlatformFactoryLocator.GetPlatformFactory().CreateEntityList();
            for (int j = 0; j < currentPrescription.GetDoseItemCount(); j++)
            {
                doses.AddItem(currentPrescription.GetDoseItem(j));
            }

            boolean isTodayScheduled = false;
            // Frequency type 10 needs the prescription's start and discontinued dates to decide
            // whether the date is a scheduled day; other types decide from the date alone.
            if (currentPrescription.GetFrequency().GetType() == 10)
            {
                isTodayScheduled = currentPrescription.GetFrequency().IsScheduledOn(
                                bloodGlucoseLogDate,
                                currentPrescription.GetStartDate(),
                                currentPrescription.GetDisContinuedDate());
            }
            else
            {
                isTodayScheduled = currentPrescription.GetFrequency()
                                .IsScheduledOn(bloodGlucoseLogDate);
            }

            for (int j = 0; j < doses.Count(); j++)
            {
                Dose dose = (Dose) doses.GetItem(j);
                int doseSlotId = dose.GetScheduleSlotId();

                if (isTodayScheduled)
                {
                    // Two doses on the same slot queue two entries for the same medication, and
                    // AddItem is called twice with the same key.
                    if (doseSlotId == slotId)
                    {
                        this.prescriptionsById.AddItem(medicationId, currentPrescription);
                        // The medication id goes in the first argument, so the pending entry's
                        // prescriptionId is a medication id; entry and observation time both come
                        // from bloodGlucoseLogDate, and takenState is 0.
                        OnMedicationFetch(medicationId,
                                          medication.GetName(),
                                          currentPrescription.GetPrescriptionGuid(),
                                          bloodGlucoseLogDate.GetTimeInMilliseconds(),
                                          bloodGlucoseLogDate.GetTimeInMilliseconds(),
                                          slotId, timeZoneOffsetFromUtc, 0);
                    }
                }
            }
        }
        saveMedicationData();
    }

    /**
     * Copies the arguments into a pending entry; the slot value timeSlotInMins goes into
     * readingTypeId, and the entry time into timestamp, which buildBgElogEntry uses as observation
     * time and sortBgEntriesByTime orders by.
     */
    private PendingBgEntry createBgEntry(double value, long measureTimeInMilli,
                    long entryTimeInMilli, int timeSlotInMins, int type,
                    String uuid, long retestTimeInMilli, int retestValue)
    {
        PendingBgEntry entry = new PendingBgEntry();
        entry.value = value;
        entry.timestamp = entryTimeInMilli;
        entry.activityTypeId = type;
        entry.readingTypeId = timeSlotInMins;
        entry.adminId = uuid;
        entry.retestTime = retestTimeInMilli;
        entry.retestType = retestValue;
        return entry;
    }

    /**
     * The value passed as type is stored as duration and the value passed as duration is stored as
     * subType. With OnCarbsFetch called with duration 30 and subType 1, the entry gets duration 30
     * and subType 1.
     */
    private PendingCarbsEntry createCarbsEntry(int grams, long measureTimeInMilli,
                    long entryTimeInMilli, int timeSlotInMins, int type,
                    String uuid, int duration)
    {
        PendingCarbsEntry entry = new PendingCarbsEntry();
        entry.grams = grams;
        entry.subType = duration;
        entry.timestamp = entryTimeInMilli;
        entry.duration = type;
        entry.readingTypeId = timeSlotInMins;
        entry.uuid = uuid;
        return entry;
    }

    /**
     * prescriptionId takes the medication id passed as type; observationTime comes from
     * entryTimeInMilli and slotId from timeSlotInMins.
     */
    private PendingMedicationEntry createMedicationEntry(double type, String name, String guid,
                    long meaureTimeInMilli, long entryTimeInMilli,
                    int timeSlotInMins, int timeZoneOffsetMins, String uuid, int value)
    {
        PendingMedicationEntry entry = new PendingMedicationEntry();
        entry.prescriptionId = type;
        entry.medName = name;
        entry.prescriptionGuid = guid;
        entry.observationTime = entryTimeInMilli;
        entry.timeZoneOffsetMins = timeZoneOffsetMins;
        entry.slotId = timeSlotInMins;
        entry.adminId = uuid;
        entry.takenState = value;
        return entry;
    }

    /**
     * Runs each queued entry through updateMedicationForDay in queue order, so each one reloads
     * its day's log entry and is saved separately. The queue is left intact; calling this again
     * without clearing it processes the same entries again.
     */
    public void saveMedicationData()
    {
        if (medicationQueue.Count() > 0)
        {
            for (int medCounter = 0; medCounter < medicationQueue.Count(); medCounter++)
            {
                PendingMedicationEntry model = (PendingMedicationEntry) medicationQueue
                                .GetItem(medCounter);
                IDateTime observationTime = mMobilePlatformFactory
                                .CreateDateTime(model.observationTime);
                updateMedicationForDay(observationTime, model);
            }
        }
    }

    /**
     * Copies year, month and day, read through a calendar created with no time zone, onto a UTC
     * calendar, so the day key is UTC midnight of that calendar day whatever offset the
     * observation had. The end is 86,400,000 ms (24 hours) later.
     */
    private void updateMedicationForDay(IDateTime date, PendingMedicationEntry medModel)
    {
        ICalendarAdapter unspecifiedCalendar = mMobilePlatformFactory
                        .CreateCalendarAdapter(date, null, 0);
        ICalendarAdapter utcCalendar = mMobilePlatformFactory
                        .CreateCalendarAdapter(null, "UTC", 0);
        utcCalendar.SetMonth(unspecifiedCalendar.GetMonth());
        utcCalendar.SetDayOfMonth(unspecifiedCalendar.GetDayOfMonth());
        utcCalendar.SetYear(unspecifiedCalendar.GetYear());
        IDateTime theUtcDate = utcCalendar.GetDateWithOutTime();
        IDateTime theEndDate = mMobilePlatformFactory
                        .CreateDateTime(theUtcDate.GetTimeInMilliseconds() + 86400000L);

        // selectedDate must be set before loadElogEntryForDay, which looks up the day model by it.
        selectedDate = theUtcDate;
        medEntryDayModels.LoadMedAdministrationModel(theUtcDate, theEndDate);

        // The order matters: loadElogEntryForDay sets elogEntry and medAdminEntryModel,
        // attachFoodItemToElog needs both, and updateMedicationAdministration then edits and saves
        // elogEntry.
        loadElogEntryForDay();
        attachFoodItemToElog();
        updateMedicationAdministration(medModel);
    }

    /**
     * Takes the day's log entry from the freshly loaded day model and deep-clones it; the clone
     * stays unchanged as the baseline that saveElogChanges compares with. If no day model exists
     * for selectedDate, the chained call throws NullPointerException.
     */
    private void loadElogEntryForDay()
    {
        medAdminEntryModel = medEntryDayModels
                        .GetMedAdministrationDayModel(selectedDate).GetMedAdministrationEntryModel();
        this.elogEntry = medAdminEntryModel.GetDiabetesElogEntryForMedAdministrations();
        this.originalElogEntry = (DiabetesElogEntry) elogEntry.DeepCloneEntity();
    }

    /**
     * Matches the pending entry against the log entry's administrations by medication id and slot.
     * A match with takenState 1 gets the new observation time, taken state 0 and status 3 and is
     * removed from the list; a match with any other takenState is left as is. Without a match, a
     * new administration is built from the prescription, the medication and the dose for the slot,
     * with taken state 1 and status 1. saveElogChanges runs in every case.
     */
    private void updateMedicationAdministration(PendingMedicationEntry medModel)
    {
        // The double id is cast back to int to match the medication-id keys; if the id was never
        // added, prescription is null and the next line throws NullPointerException.
        int prescriptionId = (int) medModel.prescriptionId;
        MedPrescription prescription = (MedPrescription) this.prescriptionsById
                        .GetItem(prescriptionId);
        DiabetesMedication medication = (DiabetesMedication) prescription.GetMedication();
        IEntityList logMedications = this.elogEntry.GetMedicationList();
        boolean isMedFound = false;
        for (int i = 0; i < logMedications.Count(); i++)
        {
            MedicationAdministration medAdmin = (MedicationAdministration) logMedications
                            .GetItem(i);
            // Both sides hold a medication id, because the pending entry's prescriptionId was
            // filled with one.
            if (medAdmin.GetMedicationId() == medModel.prescriptionId)
            {
                if (medModel.slotId == medAdmin.GetMedAdminSlot())
                {
                    if (medModel.takenState == 1)
                    {
                        medAdmin.SetObservationDateTime(mMobilePlatformFactory
                                        .CreateDateTime(medModel.observationTime));
                        medAdmin.SetTakenState(0);
                        medAdmin.SetStatus(3);
                        elogEntry.GetMedicationList().Remove(medAdmin);
                    }
                    isMedFound = true;
                    break;
                }
            }
        }
        if (!isMedFound)
        {
            MedicationAdministration administration = new MedicationAdministration();

            // A fresh administration gets a new "-AW" id and the log entry's id only while it has
            // no admin id and the entry holds no medication under that id.
            if (this.elogEntry.GetMedicationByMedAdminId(administration.GetAdminId()) == null
                            && administration.GetAdminId() == null)
            {
                administration
                                .SetAdminId(mMobilePlatformFactory
                                                .GetUUIDGenerator().GetRandomUUID()
                                                + "-AW");
                administration.SetEntryId(this.elogEntry.GetEntryId());
            }

            IDateTime observationTime = mMobilePlatformFactory
                            .CreateDateTime(medModel.observationTime);

            administration.SetCreatedBy(this.elogEntry.GetCreatedBy());
            administration.SetPatientId(this.elogEntry.GetPatientId());
            administration.SetObservationDateTime(observationTime);
            administration.SetTimeZoneOffsetInMinutes(medModel.timeZoneOffsetMins);
            // Entry time is the current moment, while observation time is the pending entry's
            // time.
            administration.SetEntryDateTime(mMobilePlatformFactory.CreateDateTime());
            // The slot id fills activity type, admin slot, label id, scheduled slot and label slot
            // alike.
            administration.SetActivityType(medModel.slotId);
            administration.SetMedAdminSlot(medModel.slotId);
            administration.SetMedClassId(medication.GetMedClassId());
            administration.SetMedCategoryId(medication.GetCategoryId());
            administration.SetMedName(medication.GetName());
            administration.SetMedicationId(medication.GetMedId());
            administration.SetMedNameId(medication.GetMedNameId());
            administration.SetMaxSingleDose(medication.GetMaxSingleDose());
            administration.SetMaxDailyDose(medication.GetMaxDailyDose());
            administration.SetStrength(medication.GetStrength());
            administration.SetStrengthUOM(medication.GetStrengthUOM());
            administration.SetLabelId(medModel.slotId);
            administration.SetMedScheduledSlot(medModel.slotId);
            administration.SetMedLabelSlot(medModel.slotId);
            administration.SetPrescriptionGuid(medModel.prescriptionGuid);
            administration.SetTakenState(1);
            administration.SetInsulinType(medication.getInsulinType());
            administration.SetPrescriptionStartDate(prescription.GetStartDate());
            administration.SetPrescriptionDiscontinuedDate(prescription.GetDisContinuedDate());
            administration.SetStatus(1);
            // The time zone id is the user's current zone as an Olson id or GMT-offset id, taken
            // at save time, while the offset comes from the pending entry.
            String timezoneOffsetFormatId = timeZoneProvider
                            .GetTimeZoneIdAsOlsonIdOrGmtOffsetFormatIdForUserTimeZone();
            administration.SetTimeZoneId(timezoneOffsetFormatId);

            // Amount and admin time come from the dose whose schedule slot equals the entry's
            // slot; with several matches the last one wins, and with none the value is left as the
            // new administration holds it.
            for (int i = 0; i < prescription.GetDoseItemCount(); i++)
            {
                DiabetesDose dose = (DiabetesDose) prescription.GetDoseItem(i);
                if (dose.GetScheduleSlotId() == medModel.slotId)
                {
                    administration.SetValue(dose.GetFixedAmount());
                    administration.SetPrescriptionAdminTime(dose.GetPrescriptionAdminTime());
                }
            }

            elogEntry.AddMedication(administration);
        }
        saveElogChanges();
        // Runs only after saveElogChanges, so the save sees the list as edited above.
        logMedications.RemoveAll();
    }

    /**
     * Save the watch kit elog changes.
     */
    private void saveElogChanges()
    {
        // Nothing is stored or sent when CompareEntity returns true, that is when the entry
        // matches the clone taken at load time.
        boolean isUnchanged = originalElogEntry.CompareEntity(elogEntry);

        if (!isUnchanged)
        {
            try
            {
                // The delta holds only what changed; a null delta skips both the local write and
                // the server send.
                DiabetesElogEntry deltaEntry = DiabetesElogEntryService
                                .GetDeltaDiabetesElogEntryWithUpdatedStatusForEntry(elogEntry);
                if (deltaEntry != null)
                {
                    for (int i = 0; i < deltaEntry.GetMedicationCount(); i++)
                    {
                        MedAdministration medAdmin = deltaEntry.GetMedicationByIndex(i);
                        // Every medication in the delta gets source type 21, the same source value
                        // used for the other entries built here.
                        medAdmin.SetSourceType(21);
                        // Copies the observation time of each queued entry with the same
                        // medication id; with several matches the last queued entry wins.
                        for (int medCounter = 0; medCounter < medicationQueue.Count(); medCounter++)
                        {
                            PendingMedicationEntry model = (PendingMedicationEntry) medicationQueue
                                            .GetItem(medCounter);
                            if (null != model)
                            {
                                if (model.prescriptionId == medAdmin.GetMedicationId())
                                {
                                    IDateTime obsDate = mMobilePlatformFactory
                                                    .CreateDateTime(model.observationTime);
                                    medAdmin.SetObservationDateTime(obsDate);
                                }
                            }
                        }
                    }
                    // The full entry is stored locally with the original as baseline, while only
                    // the delta goes to the server.
                    AddElogToDB();
                    SendElogEntryToServer(deltaEntry);

                }
            }
            catch (DomainException e)
            {
                // The changes are not saved when no valid delta can be built
            }
        }
    }

    /**
     * Wraps elogEntry in an item of entry type 2, links the two both ways through the tag, and
     * hands the item to the day model's UpdateElogEntryItem.
     */
    private void attachFoodItemToElog()
    {
        ElogEntryItem elogEntryItem = new ElogEntryItem();
        elogEntryItem.setElogEntryTypeId(2);
        elogEntryItem.setTaggedDMElogEntry(elogEntry);
        elogEntry.SetTaggedObject(elogEntryItem);
        medAdminEntryModel.UpdateElogEntryItem(elogEntryItem);
    }

    /**
     * Sorts the queue newest first, builds one log entry per reading, and passes them all to
     * sendBulkElogEntries. A reading whose entry throws InvalidDataException is dropped silently,
     * and the queue is emptied whether or not anything was built.
     */
    public void saveBgData()
    {
        if (this.bgQueue.Count() > 0)
        {
            sortBgEntriesByTime(this.bgQueue);
            IWDObjectList entries = mMobilePlatformFactory.CreateWDObjectList();
            for (int bgCounter = 0; bgCounter < bgQueue.Count(); bgCounter++)
            {
                PendingBgEntry model = (PendingBgEntry) bgQueue.GetItem(bgCounter);
                DiabetesElogEntry entry = null;
                try
                {
                    entry = buildBgElogEntry(model);
                    entries.AddItem(entry);
                }
                catch (InvalidDataException e)
                {
                }
            }
            sendBulkElogEntries(entries);
        }
        bgQueue.RemoveAll();
    }

    /**
     * Same flow as saveBgData, but the built entries are sent and stored one by one by
     * sendCarbsElogEntries; failed readings are dropped and the queue is always emptied.
     */
    public void saveCarbsData()
    {
        if (carbsQueue.Count() > 0)
        {
            sortCarbsEntriesByTime(carbsQueue);
            IWDObjectList entries = mMobilePlatformFactory.CreateWDObjectList();
            for (int bgCounter = 0; bgCounter < carbsQueue.Count(); bgCounter++)
            {
                PendingCarbsEntry model = (PendingCarbsEntry) carbsQueue.GetItem(bgCounter);
                DiabetesElogEntry entry = null;
                try
                {
                    entry = buildCarbsElogEntry(model);
                    entries.AddItem(entry);
                }
                catch (InvalidDataException e)
                {
                }
            }
            sendCarbsElogEntries(entries);
        }
        carbsQueue.RemoveAll();
    }

    /**
     * Creates a new log entry for the patient at the reading's time with source type 21, fills its
     * time zone data, and attaches a BloodGlucose in the app's BG unit. The reading type comes
     * from readingTypeList applied to the slot value stored in readingTypeId.
     */
    private DiabetesElogEntry buildBgElogEntry(PendingBgEntry model) throws InvalidDataException
    {
        IDateTime dateTime = mMobilePlatformFactory
                        .CreateDateTime(model.timestamp);
        DiabetesElogEntry elogEntry = DiabetesElogEntryService
                        .CreateDMElogEntryForCurrentTimeZoneAndObservationDateTime(dateTime,
                                        queryEnricher.GetPatient().PatientId, 21);
        DiabetesElogEntryService.updateTimeZoneInfoForElog(elogEntry);
        // Setting the observation time after updateTimeZoneInfoForElog makes the reading's
        // timestamp the final value.
        elogEntry.SetObservationDateTime(dateTime);
        long patientId = queryEnricher.GetPatient().PatientId;
        String patientIdRelative = stringService.GetStringValueOfLong(patientId);
        int readingType = readingTypeList.GetReadingTypeID(model.readingTypeId);
        BloodGlucose bloodGlucose = new BloodGlucose(patientId,
                        elogEntry.GetObservationDateTime(), patientIdRelative,
                        21, elogEntry.GetTimeZoneOffsetInMinutes(),
                        elogEntry.GetTimeZoneId(), readingType, model.value,
                        AppSupportResource.GetBgUnitId());

        bloodGlucose.SetActualBloodGlucose(model.value);
        bloodGlucose.SetEntryDateTime(mMobilePlatformFactory.CreateDateTime());
        elogEntry.SetBloodGlucose(bloodGlucose);
        // A retest is added only when retestType is non-zero; the retest pairs the reading's time
        // with the retest time.
        if (model.retestType != 0)
        {
            BGRetest theRetestResult = new BGRetest(dateTime,
                            model.retestTime);
            elogEntry.GetBloodGlucose().SetBgRetest(theRetestResult);
            elogEntry.GetBloodGlucose().SetBgRetestType(model.retestType);
        }
        return elogEntry;
    }

    /**
     * Reuses an existing log entry of the same day and meal when one is found, otherwise creates
     * one, then adds a "just carbs" food item with the reading's grams. The watch meal type maps
     * to an activity type: 1 stays 1, 2 becomes 3, 3 becomes 5 and 4 becomes 12; any other value
     * is kept as is and always gets a new entry.
     */
    private DiabetesElogEntry buildCarbsElogEntry(PendingCarbsEntry model)
                    throws InvalidDataException
    {
        IDateTime dateTime = this.mMobilePlatformFactory
                        .CreateDateTime(model.timestamp);
        // As in updateMedicationForDay, the reading's calendar day becomes UTC midnight, the key
        // into the log book cache, with the end 24 hours later.
        ICalendarAdapter unspecifiedCalendar = this.mMobilePlatformFactory
                        .CreateCalendarAdapter(dateTime, null, 0);
        ICalendarAdapter utcCalendar = this.mMobilePlatformFactory
                        .CreateCalendarAdapter(null, "UTC", 0);
        utcCalendar.SetMonth(unspecifiedCalendar.GetMonth());
        utcCalendar.SetDayOfMonth(unspecifiedCalendar.GetDayOfMonth());
        utcCalendar.SetYear(unspecifiedCalendar.GetYear());
        IDateTime theUtcDate = utcCalendar.GetDateWithOutTime();

        IDateTime theEndDate = this.mMobilePlatformFactory
                        .CreateDateTime(theUtcDate.GetTimeInMilliseconds() + 86400000L);

        DiabetesElogEntry elogEntry = null;

        // A missing or not yet ready model is loaded for that one day and read again.
        logBookModel = logBookModels.GetLogBookModel(theUtcDate);
        if (logBookModel == null || (!logBookModel.IsModelReady()))
        {
            logBookModels.LoadLogBookModel(theUtcDate, theEndDate);
            logBookModel = logBookModels.GetLogBookModel(theUtcDate);
        }

        // Entry type 2 is taken from the day's log book model as the food entries.
        FoodEntryModel foodEntries = (FoodEntryModel) logBookModel
                        .GetElogEntryTypeModel(2);
        // Map the watch's meal type to the elog activity type
        int activityTypeId = model.readingTypeId;
        if (activityTypeId == 1)
        {
            // For meal types 1 to 3 the day's existing item for the mapped activity type is reused
            // when present.
            elogEntry = foodEntries.GetElogEntryItem(1, 1);
            activityTypeId = 1;
        }
        else if (activityTypeId == 2)
        {
            elogEntry = foodEntries.GetElogEntryItem(1, 3);
            activityTypeId = 3;
        }
        else if (activityTypeId == 3)
        {
            activityTypeId = 5;
            elogEntry = foodEntries.GetElogEntryItem(1, 5);
        }
        else if (activityTypeId == 4)
        {
            activityTypeId = 12;
            // For meal type 4 an entry is reused only when subType is 1 and a diary entry's carbs
            // time equals the reading's timestamp to the millisecond; otherwise a new entry is
            // made.
            if (model.subType == 1)
            {
                IWDObjectList diaryEntries = foodEntries.GetDiabetesElogEntryItemList(12);
                elogEntry = findCarbsEntryAt(model.timestamp, diaryEntries);
            }
        }

        if (elogEntry == null)
        {
            elogEntry = createDmElogEntry(dateTime);
            elogEntry.SetActivityTypeId(activityTypeId);
        }
        else
        {
            // When reusing, the previous observation time is recorded on the carbs before it is
            // replaced further down.
            long oldEntryTime = elogEntry.GetObservationDateTime()
                            .GetTimeInMilliseconds();
            elogEntry.GetCarbs().SetOldObservationDateTime(oldEntryTime);
        }

        elogEntry.SetSourceType(21);
        DiabetesElogEntryService.updateTimeZoneInfoForElog(elogEntry);
        String randomUUID = mMobilePlatformFactory.GetUUIDGenerator()
                        .GetRandomUUID();
        // The food item id is "-1001", then a random UUID, then "-AW".
        String uuid = "-1001" + randomUUID
                        + "-AW";
        try
        {
            FoodItem foodItem = new FoodItem(
                            uuid,
                            GetString("JUST_CARBS_TEXT"),
                            model.grams,
                            21);
            foodItem.SetDefaultServingSize(1.0);
            foodItem.SetServingsConsumed(1.0);
            elogEntry.AddFoodItemToCarbs(foodItem);

            Carbs carbs = elogEntry.GetCarbs();
            if (carbs != null)
            {
                // Carbs get the mapped activity type and the reading's own time, even though the
                // entry's observation time is replaced below.
                carbs.SetActivityTypeId(activityTypeId);
                carbs.SetObservationDateTime(dateTime);
            }
        }
        catch (InvalidDataException e)
        {
            throw e;
        }

        // Keep the entry's day but use the current time of day
        ICalendarAdapter nowCal = mMobilePlatformFactory
                        .CreateCalendarAdapter(mMobilePlatformFactory.CreateDateTime(),
                                        elogEntry.GetTimeZoneId(),
                                        elogEntry.GetTimeZoneOffsetInMinutes());
        // The utcCalendar variable is reused, this time in the entry's own zone and offset, so the
        // day start comes from the entry's local date.
        utcCalendar = mMobilePlatformFactory
                        .CreateCalendarAdapter(elogEntry.GetObservationDateTime(), elogEntry
                                        .GetTimeZoneId(), elogEntry.GetTimeZoneOffsetInMinutes());
        IDateTime date = utcCalendar.GetDateWithOutTime();
        // Minutes of the current day become milliseconds: at 10:15 (615 minutes) the result is the
        // entry's day start plus 615 × 60,000 = 36,900,000 ms.
        long observationDate = (date.GetTimeInMilliseconds() + (nowCal.GetMinsOfTheDay() * 60 * 1000L));
        elogEntry.SetObservationDateTime(mMobilePlatformFactory.CreateDateTime(observationDate));

        return elogEntry;
    }

    /**
     * Truncates to midnight in UTC and adds one calendar day, giving the next UTC midnight; a
     * value already at midnight moves exactly one day.
     */
    private IDateTime nextDay(IDateTime date)
    {
        ICalendarAdapter utcCalendar = mMobilePlatformFactory
                        .CreateCalendarAdapter(date, "UTC", 0);
        IDateTime utcDate = utcCalendar.GetDateWithOutTime();
        utcCalendar.SetDateTime(utcDate);
        utcCalendar.AddDaysOfMonth(1);
        return utcCalendar.GetDateTime();
    }

    /**
     * Adds the offset that a calendar created without a time zone reports for that instant; an
     * offset of +120 minutes moves the value forward by 7,200,000 ms.
     */
    private IDateTime toLocalTime(IDateTime dateInUtc)
    {
        int offsetMins = mMobilePlatformFactory.CreateCalendarAdapter(dateInUtc, null, 0)
                        .GetTimeZoneOffsetInMins();
        return mMobilePlatformFactory.CreateDateTime(
                        dateInUtc.GetTimeInMilliseconds() + offsetMins * 60000L);
    }

    /**
     * Returns step DTOs for the seven-day chart window and never null. The window runs from the
     * start of the day six days back to the end of today, is shifted by the current offset, and is
     * then widened before the query.
     */
    private IWDObjectList getStepEntries()
    {
        IDateTime now = mMobilePlatformFactory.CreateDateTime();
        ICalendarAdapter nowCal = mMobilePlatformFactory
                        .CreateCalendarAdapter(now, null, 0);
        // Go back by day range
        nowCal.AddDaysOfMonth(-(DAYS_COUNT_FOR_GRAPH - 1));

        // Start of the range and end of today
        IDateTime startTimeUtc = toLocalTime(nowCal.GetDateWithOutTime());
        IDateTime endTimeUtc = nextDay(toLocalTime(now));

        // Consider local time
        long startTimeMilli = startTimeUtc.GetTimeInMilliseconds()
                        + (nowCal.GetTimeZoneOffsetInMins() * 60000L);
        // nowCal's offset in minutes times 60,000 gives milliseconds; an offset of -300 subtracts
        // 18,000,000 ms from each bound.
        IDateTime startTime = mMobilePlatformFactory.CreateDateTime(startTimeMilli);
        long endTimeMilli = endTimeUtc.GetTimeInMilliseconds()
                        + (nowCal.GetTimeZoneOffsetInMins() * 60000L);
        IDateTime endTime = mMobilePlatformFactory.CreateDateTime(endTimeMilli);

        // Extend the search range by 13 hours before and 11 hours after
        IDateTime searchStartTime = mMobilePlatformFactory
                        .CreateDateTime(startTime.GetTimeInMilliseconds()
                                        - (13 * 60 * 60000L));
        // 13 hours is 46,800,000 ms and 11 hours is 39,600,000 ms; unlike getRecentCarbsEntries,
        // the step results are returned without trimming back to the unwidened window.
        IDateTime searchEndTime = mMobilePlatformFactory
                        .CreateDateTime(endTime.GetTimeInMilliseconds()
                                        + (11 * 60 * 60000L));

        IWDObjectList entries = DataAccessObjectFactoryLocator
                        .getDataAccessObjectFactory()
                        .getStepDAO()
                        .GetStepsEntryListBetweenDateTimesQueryDTO(searchStartTime, searchEndTime);
        if (entries == null)
        {
            entries = mMobilePlatformFactory.CreateWDObjectList();
        }
        return entries;
    }

    /**
     * Fetches the queuer from the network task handler on each call rather than using
     * netRequestQueuer.
     */
    public void SendElogEntryToServer(DiabetesElogEntry entry)
    {
        IDiabetesNetRequestQueuer netQueuer = (IDiabetesNetRequestQueuer) mMobilePlatformFactory
                        .GetNetworkTaskHandler().GetNetRequestQueuer();
        netQueuer.SendElogEntryToServer(entry);
    }

    /**
     * Always writes the elogEntry field with originalElogEntry as its prior state, so a day's
     * entry must be loaded first; then posts notification 409 with no payload.
     */
    public void AddElogToDB()
    {
        queryEnricher.AddElogToDB(elogEntry, originalElogEntry);
        mMobilePlatformFactory.GetNotificationCenter().PostNotification(
                        409, null);
    }

    /**
     * Splits entries by the deltas sortEntryForSend builds: new ones go out in bulk batches,
     * edited ones are sent one by one after the loop. Every input entry is first stored locally
     * with no baseline, and edited deltas are then stored again with themselves as baseline.
     */
    private void sendBulkElogEntries(IWDObjectList entries)
    {

        IWDObjectList bulkElogEntryList = mMobilePlatformFactory
                        .CreateWDObjectList();
        IWDObjectList elogEntryList = mMobilePlatformFactory
                        .CreateWDObjectList();
        for (int counter = 0; counter < entries.Count(); counter++)
        {
            DiabetesElogEntry entry = (DiabetesElogEntry) entries.GetItem(counter);
            sortEntryForSend(entry, bulkElogEntryList, elogEntryList);
            // Send new entries in batches of at most 50
            if (((counter == entries.Count() - 1) && (bulkElogEntryList.Count() > 0))
                            || (bulkElogEntryList.Count() == 50))
            {
                // A batch goes out when it reaches 50 or at the last entry if it is non-empty, so
                // 120 new entries are sent as 50, 50 and 20.
                netRequestQueuer.SendBulkElogEntryToServer(bulkElogEntryList);
                bulkElogEntryList.RemoveAll();
            }
            queryEnricher.AddElogToDB(entry, null);
        }
        for (int elogCounter = 0; elogCounter < elogEntryList.Count(); elogCounter++)
        {
            DiabetesElogEntry elogEntry = (DiabetesElogEntry) elogEntryList
                            .GetItem(elogCounter);
            netRequestQueuer.SendElogEntryToServer(elogEntry);
            queryEnricher.AddElogToDB(elogEntry, elogEntry);
        }
    }

    /**
     * Sends and stores each entry in order with itself as baseline, then posts notification 408
     * once for the whole list, even when it is empty because every reading failed.
     */
    private void sendCarbsElogEntries(IWDObjectList entries)
    {
        for (int carbsCounter = 0; carbsCounter < entries.Count(); carbsCounter++)
        {
            DiabetesElogEntry elogEntry = (DiabetesElogEntry) entries.GetItem(carbsCounter);
            netRequestQueuer.SendElogEntryToServer(elogEntry);
            queryEnricher.AddElogToDB(elogEntry, elogEntry);
        }
        mMobilePlatformFactory.GetNotificationCenter()
                        .PostNotification(408, null);
    }

    /**
     * Puts the delta into the edit list when IsEditEntry is true and into the bulk list otherwise.
     * A null delta or a DomainException leaves both lists unchanged, though sendBulkElogEntries
     * still stores the entry locally.
     */
    private void sortEntryForSend(DiabetesElogEntry entry,
                    IWDObjectList bulkElogEntryList, IWDObjectList elogEntryList)
    {
        try
        {
            DiabetesElogEntry deltaDiabetesElogEntry = DiabetesElogEntryService
                            .GetDeltaDiabetesElogEntryWithUpdatedStatusForEntry(entry);
            if (deltaDiabetesElogEntry != null)
            {
                if (entry.IsEditEntry())
                {
                    elogEntryList.AddItem(deltaDiabetesElogEntry);
                }
                else
                {
                    bulkElogEntryList.AddItem(deltaDiabetesElogEntry);
                }
            }
        }
        catch (DomainException e)
        {
            // The entry is not queued for sending
        }
    }

    // Sorts the entries by time, newest first
    private void sortCarbsEntriesByTime(IWDObjectList entries)
    {
        // Each pass keeps the newest timestamp found so far at index count, swapping it with any
        // later, newer entry: timestamps 100, 300, 200 become 300, 100, 200 after the first pass
        // and 300, 200, 100 after the second. Equal timestamps are never swapped, and the work
        // grows with the square of the queue size.
        for (int count = 0; count < entries.Count(); count++)
        {
            PendingCarbsEntry maxTimeObject = (PendingCarbsEntry) entries.GetItem(count);
            long maxTime = maxTimeObject.timestamp;

            for (int nestedCount = count + 1; nestedCount < entries.Count(); nestedCount++)
            {
                PendingCarbsEntry lowerTimeObject = (PendingCarbsEntry) entries
                                .GetItem(nestedCount);
                if (maxTime < lowerTimeObject.timestamp)
                {
                    entries.ReplaceItemAtIndex(maxTimeObject, nestedCount);
                    entries.ReplaceItemAtIndex(lowerTimeObject, count);
                    // Re-reading index count after the swap makes later comparisons in this pass
                    // use the newer item's time.
                    maxTimeObject = (PendingCarbsEntry) entries.GetItem(count);
                    maxTime = maxTimeObject.timestamp;
                }
            }
        }
    }

    // Sorts the entries by time, newest first
    private void sortBgEntriesByTime(IWDObjectList entries)
    {
        // Same swap-based newest-first ordering as sortCarbsEntriesByTime, keyed on
        // PendingBgEntry.timestamp.
        for (int count = 0; count < entries.Count(); count++)
        {
            PendingBgEntry maxTimeObject = (PendingBgEntry) entries.GetItem(count);
            long maxTime = maxTimeObject.timestamp;

            for (int nestedCount = count + 1; nestedCount < entries.Count(); nestedCount++)
            {
                PendingBgEntry lowerTimeObject = (PendingBgEntry) entries
                                .GetItem(nestedCount);
                if (maxTime < lowerTimeObject.timestamp)
                {
                    entries.ReplaceItemAtIndex(maxTimeObject, nestedCount);
                    entries.ReplaceItemAtIndex(lowerTimeObject, count);
                    maxTimeObject = (PendingBgEntry) entries.GetItem(count);
                    maxTime = maxTimeObject.timestamp;
                }
            }
        }
    }

    private CarbsEntryDTO GetLatestCarbsEntry()
    {
        return DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getCarbsEntryDAO()
                        .GetLatestCarbEntryQueryDTO();
    }

    /**
     * Uses the same window and widened query as getStepEntries, then keeps only entries whose
     * local time falls inside the unwidened window.
     */
    private IWDObjectList getRecentCarbsEntries()
    {
        IDateTime now = mMobilePlatformFactory.CreateDateTime();
        ICalendarAdapter nowCal = mMobilePlatformFactory
                        .CreateCalendarAdapter(now, null, 0);
        // Go back by day range
        nowCal.AddDaysOfMonth(-(DAYS_COUNT_FOR_GRAPH - 1));

        // Start of the range and end of today
        IDateTime startTimeUtc = toLocalTime(nowCal.GetDateWithOutTime());
        IDateTime endTimeUtc = nextDay(toLocalTime(now));

        // Consider local time
        long startTimeMilli = startTimeUtc.GetTimeInMilliseconds()
                        + (nowCal.GetTimeZoneOffsetInMins() * 60000L);
        IDateTime startTime = mMobilePlatformFactory.CreateDateTime(startTimeMilli);
        long endTimeMilli = endTimeUtc.GetTimeInMilliseconds()
                        + (nowCal.GetTimeZoneOffsetInMins() * 60000L);
        IDateTime endTime = mMobilePlatformFactory.CreateDateTime(endTimeMilli);

        // Extend the search range by 13 hours before and 11 hours after
        IDateTime searchStartTime = mMobilePlatformFactory
                        .CreateDateTime(startTime.GetTimeInMilliseconds()
                                        - (13 * 60 * 60000L));
        IDateTime searchEndTime = mMobilePlatformFactory
                        .CreateDateTime(endTime.GetTimeInMilliseconds()
                                        + (11 * 60 * 60000L));

        IWDObjectList entries = DataAccessObjectFactoryLocator
                        .getDataAccessObjectFactory()
                        .getCarbsEntryDAO()
                        .GetCarbsEntryListBetweenDateTimesQueryDTO(searchStartTime, searchEndTime);
        if (entries == null)
        {
            entries = mMobilePlatformFactory.CreateWDObjectList();
        }
        IWDObjectList realEntries = mMobilePlatformFactory.CreateWDObjectList();
        for (int counter = 0; counter < entries.Count(); counter++)
        {
            CarbsEntryDTO entry = (CarbsEntryDTO) entries.GetItem(counter);
            DateTimeInfoDTO theElogObsDate = entry.ObservationDateTime;
            // An entry's local time is its UTC millis plus its own offset; an offset of -300 gives
            // a value 18,000,000 ms earlier. The start bound is inclusive and the end exclusive.
            long entryDateTime = theElogObsDate.UnixTimeStampInMillis
                            + (theElogObsDate.TimeZoneOffsetInMins * 60000L);
            if ((entryDateTime >= startTime.GetTimeInMilliseconds())
                            && (entryDateTime < endTime.GetTimeInMilliseconds()))
            {
                realEntries.AddItem(entry);
            }
        }
        return realEntries;
    }

    /**
     * Loads activity entries for the seven-day range without widening and converts each DTO into a
     * domain exercise object. Unlike the other chart helpers, it returns null rather than an empty
     * list when the loader returns null.
     */
    private IWDObjectList getExerciseChartEntries()
    {
        IDateTime now = mMobilePlatformFactory.CreateDateTime();
        ICalendarAdapter nowCal = mMobilePlatformFactory
                        .CreateCalendarAdapter(now, null, 0);
        // Go back by day range
        nowCal.AddDaysOfMonth(-(DAYS_COUNT_FOR_GRAPH - 1));

        // Start of the range and end of today
        IDateTime startTimeUtc = toLocalTime(nowCal.GetDateWithOutTime());
        IDateTime endTimeUtc = nextDay(toLocalTime(now));

        IWDObjectList exerciseList = queryEnricher.LoadActivityEntriesForCharts(startTimeUtc,
                        endTimeUtc);
        if (exerciseList == null)
        {
            return null;
        }
        DtoToDomainObjectConverter converter = DiabetesQueuryEnricherFactoryLocator
                        .GetDiabetesQueryEnricherFactory().GetDtoToDomainObjectConverter();
        IWDObjectList sectionObjects = mMobilePlatformFactory.CreateWDObjectList();
        for (int i = 0; i < exerciseList.Count(); i++)
        {
            ExerciseEntryDTO exerciseDTO = (ExerciseEntryDTO) exerciseList.GetItem(i);
            sectionObjects.AddItem(converter.ConvertToExcercise(exerciseDTO));
        }
        return sectionObjects;
    }

    /**
     * Uses the minute of the day in UTC, not local time: 13:45 UTC gives 825, which a new
     * NonMedEntryReadingTypeList maps to a reading type.
     */
    private int getReadingTypeForTime(long timeMilli)
    {
        IDateTime time = mMobilePlatformFactory.CreateDateTime(timeMilli);
        ICalendarAdapter calendar = mMobilePlatformFactory.CreateCalendarAdapter(time, "UTC", 0);
        int timeInMins = calendar.GetMinsOfTheDay();
        NonMedEntryReadingTypeList measureTimeData = new NonMedEntryReadingTypeList();
        return measureTimeData.GetReadingTypeAsPerElogTime(timeInMins);
    }

    /**
     * Returns a dictionary with one key, "BGEntriesSectionIdsList", holding only the feedback
     * section id of each BG entry in the seven-day range, in loader order. getBgDayChartSections
     * stores a list of dictionaries under the same key instead.
     */
    private IStringWDObjectDictionary getBgChartSections()
    {
        IDateTime now = mMobilePlatformFactory.CreateDateTime();
        ICalendarAdapter nowCal = mMobilePlatformFactory
                        .CreateCalendarAdapter(now, null, 0);
        // Go back by day range
        nowCal.AddDaysOfMonth(-(DAYS_COUNT_FOR_GRAPH - 1));

        // Start of the range and end of today
        IDateTime startTimeUtc = toLocalTime(nowCal.GetDateWithOutTime());
        IDateTime endTimeUtc = nextDay(toLocalTime(now));

        IWDObjectList dataObjects = queryEnricher.LoadBGEntriesForCharts(startTimeUtc, endTimeUtc);
        if (dataObjects == null)
        {
            dataObjects = mMobilePlatformFactory.CreateWDObjectList();
        }
        IIntList sectionIds = mMobilePlatformFactory.CreateIntList();
        IStringWDObjectDictionary groupedEntries = mMobilePlatformFactory
                        .CreateStringWDObjectDictionary();
        for (int i = 0; i < dataObjects.Count(); i++)
        {
            BgEntryDTO bgEntryDTO = (BgEntryDTO) dataObjects.GetItem(i);
            // The section depends on the value, the activity type and the after-meal slot; the
            // third argument is always 0L here.
            int sectionId = FeedbackHelper.GetBGSectionForBloodGlucose(bgEntryDTO.BGValue,
                            bgEntryDTO.ActivityTypeId, 0L, bgEntryDTO.AfterMealTimeSlot);
            sectionIds.AddItem(sectionId);
        }
        groupedEntries.AddItem("BGEntriesSectionIdsList", sectionIds);
        return groupedEntries;
    }

    private BGTargetContainer getBgTargetContainer()
    {
        long patientId = queryEnricher.GetPatient().PatientId;
        return DiabetesDataReaderFactoryLocator.GetDiabetesDataReaderFactory()
                        .GetBGTargetDataReader().GetBGTargetContainer(patientId);
    }

    /**
     * Converts each BP DTO in the seven-day range into a domain reading and stores its zone id
     * under "BPEntriesZoneIdsList"; the list keeps loader order and is empty when nothing is
     * found.
     */
    private IStringWDObjectDictionary getBpChartZones()
    {
        IDateTime now = mMobilePlatformFactory.CreateDateTime();
        ICalendarAdapter nowCal = mMobilePlatformFactory
                        .CreateCalendarAdapter(now, null, 0);
        // Go back by day range
        nowCal.AddDaysOfMonth(-(DAYS_COUNT_FOR_GRAPH - 1));

        // Start of the range and end of today
        IDateTime startTimeUtc = toLocalTime(nowCal.GetDateWithOutTime());
        IDateTime endTimeUtc = nextDay(toLocalTime(now));

        IWDObjectList dataObjects = BPQueuryEnricherFactoryLocator.
                        GetBPQueryEnricherFactory().GetBPQueryEnricher()
                        .LoadBPEntriesForCharts(startTimeUtc, endTimeUtc);
        if (dataObjects == null)
        {
            dataObjects = mMobilePlatformFactory.CreateWDObjectList();
        }
        IIntList zoneIds = mMobilePlatformFactory.CreateIntList();
        IStringWDObjectDictionary groupedEntries = mMobilePlatformFactory
                        .CreateStringWDObjectDictionary();
        for (int i = 0; i < dataObjects.Count(); i++)
        {
            BPEntryDTO bpEntryDTO = (BPEntryDTO) dataObjects.GetItem(i);

            int zoneId = BPFeedbackHelper.GetZoneForBloodPressure(
                            bpConverter.ConvertToBloodPressure(bpEntryDTO));

            zoneIds.AddItem(zoneId);
        }
        groupedEntries.AddItem("BPEntriesZoneIdsList", zoneIds);
        return groupedEntries;
    }

    /**
     * Collects today's CGM readings; each list item is a one-key dictionary from the section id as
     * text, such as "2", to the DTO itself, so readings in the same section stay separate entries.
     */
    private IStringWDObjectDictionary getCgmChartSections()
    {
        IDateTime now = mMobilePlatformFactory.CreateDateTime();
        ICalendarAdapter nowCal = mMobilePlatformFactory
                        .CreateCalendarAdapter(now, null, 0);
        // Today only
        nowCal.AddDaysOfMonth(0);

        // Start and end of today
        IDateTime startTimeUtc = toLocalTime(nowCal.GetDateWithOutTime());
        IDateTime endTimeUtc = nextDay(toLocalTime(now));

        IWDObjectList dataObjects = queryEnricher.LoadCGMBGEntries(startTimeUtc, endTimeUtc);
        if (dataObjects == null)
        {
            dataObjects = mMobilePlatformFactory.CreateWDObjectList();
        }

        IWDObjectList objectList = mMobilePlatformFactory
                        .CreateWDObjectList();
        IStringWDObjectDictionary groupedEntries = mMobilePlatformFactory
                        .CreateStringWDObjectDictionary();
        for (int i = 0; i < dataObjects.Count(); i++)
        {
            CGMBgEntryDTO bgEntryDTO = (CGMBgEntryDTO) dataObjects.GetItem(i);
            int sectionId = FeedbackHelper.GetBGSectionForBloodGlucose(bgEntryDTO.BGValue,
                            bgEntryDTO.ActivityTypeId, 0L, 0);
            IMutableString sectionName = mMobilePlatformFactory.CreateMutableString();
            sectionName.AppendInt(sectionId);

            IStringWDObjectDictionary obj = mMobilePlatformFactory
                            .CreateStringWDObjectDictionary();
            IDateTime timeOfDay = mMobilePlatformFactory.CreateDateTime(bgEntryDTO.ObservationDateTime.UnixTimeStampInMillis);
            ICalendarAdapter theCalendar = mMobilePlatformFactory.
                            CreateCalendarAdapter(timeOfDay,
                                            bgEntryDTO.ObservationDateTime.OlsonId,
                                            bgEntryDTO.ObservationDateTime.TimeZoneOffsetInMins);
            // Replace the timestamp with the minute of the day in the entry's time zone
            bgEntryDTO.ObservationDateTime.UnixTimeStampInMillis = theCalendar.GetMinsOfTheDay();
            // The loader's DTO is changed in place: a reading at 14:30 in its own zone now carries
            // 870 in its timestamp field, and any other holder of that DTO sees the new value.
            obj.AddItem(sectionName.ReturnString(), bgEntryDTO);
            objectList.AddItem(obj);
        }
        groupedEntries.AddItem("CGMBGEntriesSectionIdsList", objectList);
        return groupedEntries;
    }

    /**
     * Same grouping as getCgmChartSections over the seven-day range, but the DTO timestamps are
     * left untouched.
     */
    private IStringWDObjectDictionary getCgmWeekChartSections()
    {
        IDateTime now = mMobilePlatformFactory.CreateDateTime();
        ICalendarAdapter nowCal = mMobilePlatformFactory
                        .CreateCalendarAdapter(now, null, 0);
        // Go back by day range
        nowCal.AddDaysOfMonth(-(DAYS_COUNT_FOR_GRAPH - 1));

        // Start of the range and end of today
        IDateTime startTimeUtc = toLocalTime(nowCal.GetDateWithOutTime());
        IDateTime endTimeUtc = nextDay(toLocalTime(now));

        IWDObjectList dataObjects = queryEnricher.LoadCGMBGEntries(startTimeUtc, endTimeUtc);
        if (dataObjects == null)
        {
            dataObjects = mMobilePlatformFactory.CreateWDObjectList();
        }

        IWDObjectList objectList = mMobilePlatformFactory
                        .CreateWDObjectList();
        IStringWDObjectDictionary groupedEntries = mMobilePlatformFactory
                        .CreateStringWDObjectDictionary();
        for (int i = 0; i < dataObjects.Count(); i++)
        {
            CGMBgEntryDTO bgEntryDTO = (CGMBgEntryDTO) dataObjects.GetItem(i);
            int sectionId = FeedbackHelper.GetBGSectionForBloodGlucose(bgEntryDTO.BGValue,
                            bgEntryDTO.ActivityTypeId, 0L, 0);
            IMutableString sectionName = mMobilePlatformFactory.CreateMutableString();
            sectionName.AppendInt(sectionId);

            IStringWDObjectDictionary obj = mMobilePlatformFactory
                            .CreateStringWDObjectDictionary();
            obj.AddItem(sectionName.ReturnString(), bgEntryDTO);
            objectList.AddItem(obj);
        }
        groupedEntries.AddItem("CGMBGEntriesSectionIdsList", objectList);
        return groupedEntries;
    }

    /**
     * Today's BG entries, each wrapped as a one-key dictionary from section id text to DTO and
     * stored in loader order under "BGEntriesSectionIdsList".
     */
    private IStringWDObjectDictionary getBgDayChartSections()
    {
        IDateTime now = mMobilePlatformFactory.CreateDateTime();
        ICalendarAdapter nowCal = mMobilePlatformFactory
                        .CreateCalendarAdapter(now, null, 0);
        // Today only
        nowCal.AddDaysOfMonth(0);

        // Start and end of today
        IDateTime startTimeUtc = toLocalTime(nowCal.GetDateWithOutTime());
        IDateTime endTimeUtc = nextDay(toLocalTime(now));

        IWDObjectList objectList = mMobilePlatformFactory
                        .CreateWDObjectList();
        IWDObjectList dataObjects = queryEnricher.LoadBGEntriesForCharts(startTimeUtc, endTimeUtc);
        if (dataObjects == null)
        {
            dataObjects = mMobilePlatformFactory.CreateWDObjectList();
        }
        IStringWDObjectDictionary groupedEntries = mMobilePlatformFactory
                        .CreateStringWDObjectDictionary();
        for (int i = 0; i < dataObjects.Count(); i++)
        {
            BgEntryDTO bgEntryDTO = (BgEntryDTO) dataObjects.GetItem(i);
            int sectionId = FeedbackHelper.GetBGSectionForBloodGlucose(bgEntryDTO.BGValue,
                            bgEntryDTO.ActivityTypeId, 0L, bgEntryDTO.AfterMealTimeSlot);
            IMutableString sectionName = mMobilePlatformFactory.CreateMutableString();
            sectionName.AppendInt(sectionId);

            IStringWDObjectDictionary obj = mMobilePlatformFactory
                            .CreateStringWDObjectDictionary();
            obj.AddItem(sectionName.ReturnString(), bgEntryDTO);
            objectList.AddItem(obj);
        }
        groupedEntries.AddItem("BGEntriesSectionIdsList", objectList);
        return groupedEntries;
    }

    /**
     * Reads all carb target lookups; a null result from the DAO becomes an empty list.
     */
    private IWDObjectList getPatientCarbTargets()
    {
        IWDObjectList objList = DataAccessObjectFactoryLocator
                        .getDataAccessObjectFactory()
                        .getPatientCarbTargetListLookUpDAO().Read(null, false);
        if (objList == null)
        {
            objList = mMobilePlatformFactory.CreateWDObjectList();
        }
        return objList;
    }

    /**
     * Indexes the meal schedule lookups by their reading type id.
     */
    private IIntWDObjectDictionary getMealScheduleMap()
    {
        IWDObjectList schedules = DataAccessObjectFactoryLocator
                        .getDataAccessObjectFactory()
                        .getMealScheduleListLookUpDAO().Read(null, false);
        IIntWDObjectDictionary schedulesMap = mMobilePlatformFactory
                        .CreateIntWDObjectDictionary();
        for (int i = 0; i < schedules.Count(); i++)
        {
            MealScheduleLookUpDTO mealScheduleDto = (MealScheduleLookUpDTO) schedules
                            .GetItem(i);
            schedulesMap.AddItem(mealScheduleDto.ReadingTypeId, mealScheduleDto);
        }
        return schedulesMap;
    }

    private int getLanguageId()
    {
        return queryEnricher.GetPatient().LanguageId;
    }

    private int getBgUomId()
    {
        return queryEnricher.GetPatient().BgUomID;
    }

    private int getCountryId()
    {
        return queryEnricher.GetPatient().CountryId;
    }

    /**
     * Returns the first entry whose carbs observation time equals measureTimeInMilli exactly,
     * skipping entries with no carbs, or null when none matches.
     */
    private DiabetesElogEntry findCarbsEntryAt(long measureTimeInMilli,
                    IWDObjectList entries)
    {
        for (int i = 0; i < entries.Count(); i++)
        {
            DiabetesElogEntry entry = (DiabetesElogEntry) entries.GetItem(i);
            if (entry.GetCarbs() != null)
            {
                if (entry.GetCarbs().GetObservationDateTime().GetTimeInMilliseconds() == measureTimeInMilli)
                {
                    return entry;
                }
            }
        }
        return null;
    }

    /**
     * New entries for the current time zone carry source type 21, matching the other entries built
     * here.
     */
    private DiabetesElogEntry createDmElogEntry(IDateTime dateTime)
    {
        DiabetesElogEntry elogEntry = DiabetesElogEntryService
                        .CreateDMElogEntryForCurrentTimeZoneAndObservationDateTime(dateTime,
                                        queryEnricher.GetPatient().PatientId,
                                        21);
        return elogEntry;
    }

    /**
     * Only the value 1 counts as connected.
     */
    private boolean isCgmConnected()
    {
        return queryEnricher.GetPatient().IsCGMConnected == 1;
    }

    /**
     * Rebuilds today's administrations per medication id. The query runs from 11 hours (39,600,000
     * ms) before UTC midnight to 13 hours (46,800,000 ms) after the next UTC midnight, and then
     * keeps only administrations whose MM/dd/yyyy date in their own time zone equals today's date
     * in UTC.
     */
    private void refreshMedAdministrations()
    {
        medAdministrationsById.Clear();
        medSlotsById.Clear();
        ICalendarAdapter clndr = mMobilePlatformFactory
                        .CreateCalendarAdapter(null, "UTC", 0);
        IDateTime theStartDate = clndr.GetDateWithOutTime();
        IDateTime theEndDate = mMobilePlatformFactory
                        .CreateDateTime(theStartDate.GetTimeInMilliseconds() + 86400000L);

        IPlatformFactory platformFactory = PlatformFactoryLocator.GetPlatformFactory();
        IDateTime startDate = platformFactory
                        .CreateDateTime(theStartDate.GetTimeInMilliseconds() - 39600000L);
        IDateTime endDate = platformFactory
                        .CreateDateTime(theEndDate.GetTimeInMilliseconds() + 46800000L);

        IWDObjectList entries = DataAccessObjectFactoryLocator
                        .getDataAccessObjectFactory().getMedEntryDAO()
                        .RetrieveMedAdministrationListBetweenQueryDTO(startDate, endDate);
        if (entries != null)
        {
            IFormatDataType formatData = mMobilePlatformFactory.CreateFormatDataType();
            String selectedDateString = formatData.FormatDateTime(theStartDate, "MM/dd/yyyy",
                            "UTC", 0);
            for (int i = 0; i < entries.Count(); i++)
            {
                MedEntryDTO medAdminDTO = (MedEntryDTO) entries.GetItem(i);
                MedicationAdministration medAdministration = DiabetesQueuryEnricherFactoryLocator
                                .GetDiabetesQueryEnricherFactory()
                                .GetDtoToDomainObjectConverter()
                                .ConvertToMedicationAdministration(medAdminDTO);
                String medDate = formatData.FormatDateTime(
                                medAdministration.GetObservationDateTime(),
                                "MM/dd/yyyy",
                                medAdministration.GetTimeZoneId(),
                                medAdministration.GetTimeZoneOffsetInMinutes());

                IIntList administrationSlots = mMobilePlatformFactory.CreateIntList();
                // Comparing formatted date strings ignores time of day, so an administration
                // counts for the date shown in its own zone even when its UTC instant falls on
                // another day.
                if (selectedDateString.equals(medDate))
                {

                    // An existing slot list for the medication is extended; otherwise the freshly
                    // created list starts with this slot, so a medication given in two slots today
                    // ends up with both.
                    if (medSlotsById.ContainsKey(medAdministration.GetMedicationId()))
                    {
                        administrationSlots = (IIntList) medSlotsById
                                        .GetItem(medAdministration.GetMedicationId());
                        administrationSlots.AddItem(medAdministration.GetMedLabelSlot());
                    }
                    else
                    {
                        administrationSlots.RemoveAll();
                        administrationSlots.AddItem(medAdministration.GetMedLabelSlot());
                    }
                    medSlotsById.AddItem(medAdministration.GetMedicationId(),
                                    administrationSlots);
                    // Later administrations of the same medication are stored under the same key
                    // as earlier ones.
                    medAdministrationsById.AddItem(medAdministration.GetMedicationId(),
                                    medAdministration);
                }
            }
        }
    }

    /**
     * Indexes non-short-acting prescriptions by medication id and records, per medication, the
     * slot ids scheduled for today and the slot ids with reminders on. Unlike the preparation
     * method, prescriptionsById and slotIdsByKey are not cleared first, and slot ids come from
     * GetPrescribedSlotId rather than GetScheduleSlotId.
     */
    private void loadMedicationPrescriptions()
    {
        IEntityList allPrescriptions = queryEnricher.RetrieveAllMedPrescriptionActiveAndOnHold();
        this.medPrescriptions = allPrescriptions;

        for (int i = 0; i < allPrescriptions.Count(); i++)
        {
            MedPrescription currentPrescription = (MedPrescription) allPrescriptions.GetItem(i);

            DiabetesMedication medication = (DiabetesMedication) currentPrescription
                            .GetMedication();
            int medicationId = medication.GetMedId();

            if (medication.IsShortActingMedication())
            {
                continue;
            }

            prescriptionsById.AddItem(medicationId, currentPrescription);

            IEntityList doses = PlatformFactoryLocator.GetPlatformFactory().CreateEntityList();
            for (int j = 0; j < currentPrescription.GetDoseItemCount(); j++)
            {
                doses.AddItem(currentPrescription.GetDoseItem(j));
            }

            IIntList timeSlotIdList = mMobilePlatformFactory
                            .CreateIntList();
            IIntList remindersIdList =  mMobilePlatformFactory.CreateIntList();

            boolean isTodayScheduled = false;
            // As in the preparation method, frequency type 10 also needs the start and
            // discontinued dates; here the day checked is the current moment.
            if (currentPrescription.GetFrequency().GetType() == 10)
            {
                isTodayScheduled = currentPrescription.GetFrequency().IsScheduledOn(
                                mMobilePlatformFactory.CreateDateTime(),
                                currentPrescription.GetStartDate(),
                                currentPrescription.GetDisContinuedDate());
            }
            else
            {
                isTodayScheduled = currentPrescription.GetFrequency().IsScheduledOn(
                                mMobilePlatformFactory.CreateDateTime());
            }

            for (int j = 0; j < doses.Count(); j++)
            {
                Dose dose = (Dose) doses.GetItem(j);
                int doseSlotId = dose.GetPrescribedSlotId();
                // Today's slot list gets a dose only when the prescription is scheduled today, but
                // the reminder list gets every dose whose reminder is on.
                if (isTodayScheduled)
                {
                    timeSlotIdList.AddItem(doseSlotId);
                }
                if (dose.IsReminderOn())
                {
                    remindersIdList.AddItem(doseSlotId);
                }
            }

            IMutableString mutableString = mMobilePlatformFactory.CreateMutableString();
            mutableString.AppendInt(medicationId);
            mutableString.AppendString("_slotId");
            slotIdsByKey.AddItem(mutableString.ReturnString(), timeSlotIdList);

            // Appending to the same mutable string makes the second key "42_slotId_RemindersList"
            // for medication 42, right after "42_slotId".
            mutableString.AppendString("_RemindersList");
            slotIdsByKey.AddItem(mutableString.ReturnString(), remindersIdList);
        }
    }

    /**
     * A BG reading queued until saveBgData; readingTypeId holds the slot value from OnBgFetch and
     * timestamp the entry time.
     */
    private static class PendingBgEntry implements IWDObject
    {
        double value;
        int readingTypeId;
        long timestamp;
        public int activityTypeId;
        String adminId;
        long retestTime;
        int retestType;

        @Override
        public String GetClassName()
        {
            return "BgModel";
        }
    }

    /**
     * A queued medication entry; prescriptionId is a medication id held as a double, and
     * takenState decides how a matching logged administration is treated.
     */
    private static class PendingMedicationEntry implements IWDObject
    {
        double prescriptionId;
        String medName;
        String prescriptionGuid;
        int slotId;
        int sortOrder;
        int count;
        long observationTime;
        public int timeZoneOffsetMins;
        String adminId;
        int takenState;

        @Override
        public String GetClassName()
        {
            return "MedicationModel";
        }
    }

    /**
     * A queued carbs reading; readingTypeId carries the watch meal type that buildCarbsElogEntry
     * maps to an activity type.
     */
    private static class PendingCarbsEntry implements IWDObject
    {
        int grams;
        int readingTypeId;
        int subType;
        public int duration;
        long timestamp;
        String uuid;

        @Override
        public String GetClassName()
        {
            return "CarbsModel";
        }
    }
}
