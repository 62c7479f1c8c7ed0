/*
 * Imports readings from the device health store into the diabetes e-log and the server, and writes
 * glucose and insulin entries back to the store. The view does the actual reads. Each read
 * delivers items through OnXFetch, which buffers a model or a ready e-log entry in a per-kind
 * list. The matching OnXFetchComplete then saves or uploads the buffer, moves that kind's stored
 * last-sync time forward, and starts the next read. The chain runs glucose, exercise, steps,
 * sleep, blood pressure, weight, body fat and then lab records, and it starts once permission is
 * granted. Write-backs arrive as notifications and wait in two FIFO queues, and the view writes
 * one item at a time after it gets write permission. OnCreate runs from the constructor and must
 * finish before any callback, because it creates every buffer and registers the listeners.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.android.core.sync.DataAccessObjectFactory;
import com.selritra.domain.bloodpressure.elog.BPElogEntry;
import com.selritra.domain.bloodpressure.elog.BloodPressure;
import com.selritra.domain.bloodpressure.elog.service.BPElogEntryService;
import com.selritra.domain.diabetes.elog.BloodGlucose;
import com.selritra.domain.diabetes.elog.DiabetesElogEntry;
import com.selritra.domain.diabetes.elog.Exercise;
import com.selritra.domain.diabetes.elog.Sleep;
import com.selritra.domain.diabetes.elog.Steps;
import com.selritra.domain.diabetes.elog.feedback.algo.FeedbackHelper;
import com.selritra.domain.diabetes.elog.service.DiabetesElogEntryService;
import com.selritra.domain.weight.elog.Weight;
import com.selritra.domain.weight.elog.WeightElogEntry;
import com.selritra.domain.weight.elog.service.WeightElogEntryService;
import com.selritra.framework.ICalendarAdapter;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IStringService;
import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.framework.exceptions.InvalidDataException;
import com.selritra.mobile.bloodpressure.sync.BPQueuryEnricherFactoryLocator;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.core.notification.INotificationCenter;
import com.selritra.mobile.core.notification.INotificationListener;
import com.selritra.mobile.core.sync.daos.FlagManagerLookUpDAO;
import com.selritra.mobile.core.sync.dtos.DateTimeInfoDTO;
import com.selritra.mobile.core.sync.manualdtos.FlagManagerLookUpDTO;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.DiabetesQueryEnricher;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.IDiabetesNetRequestQueuer;
import com.selritra.mobile.diabetes.sync.daos.ELOGEntryDAO;
import com.selritra.mobile.diabetes.sync.dtos.AppleHealthBGDateRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.BodyCompositionDTO;
import com.selritra.mobile.diabetes.sync.dtos.BodyCompositionHistoryDTO;
import com.selritra.mobile.diabetes.sync.dtos.ClinicalResultDTO;
import com.selritra.mobile.diabetes.sync.dtos.ELOGEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.ExerciseEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.HealthInfoSaveRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.HeightDTO;
import com.selritra.mobile.diabetes.sync.dtos.SHealthRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.StepDTO;
import com.selritra.mobile.diabetes.sync.dtos.WeightDTO;
import com.selritra.mobile.diabetes.viewmodel.NonMedEntryReadingTypeList;
import com.selritra.mobile.diabetes.views.IHealthKitView;

/**
 * Registers for notification types 110, 343, 344 and 83 in OnCreate. The switch in
 * OnNotificationEvent ignores every other type.
 */
public class HealthKitController extends Presenter implements INotificationListener {

	private INotificationCenter notificationCenter;
	/**
	 * A flag snapshot read once in OnCreate. The permission-cancelled flag and the last-sync times
	 * are written to it, while getLastSyncTime re-reads the flags from the DAO on every call.
	 */
	private FlagManagerLookUpDTO flagValues;
	private FlagManagerLookUpDAO flagManagerDao;
	private DataAccessObjectFactory dataAccessFactory;
	private ELOGEntryDAO elogEntryDao;
	private DiabetesQueryEnricher queryEnricher;
	private IDiabetesNetRequestQueuer netRequestQueuer;
	private IStringService stringService;
	private IHealthKitView view;
	/**
	 * Per-kind buffers filled by the OnXFetch callbacks and emptied only by clearLists when the
	 * view loads. The glucose, pressure, weight, height, lab and body-fat lists hold raw models.
	 * The exercise, steps and sleep lists hold finished DiabetesElogEntry objects.
	 */
	private IWDObjectList bgModels;
	private IWDObjectList exerciseModels;
	private IWDObjectList stepsModels;
	private IWDObjectList sleepModels;
	private IWDObjectList bpModels;
	private IWDObjectList labRecordModels;
	private IWDObjectList weightModels;
	private IWDObjectList bodyFatModels;
	private IWDObjectList heightModels;

	/**
	 * Each item is a whole list of entries. The head stays queued until OnBgWriteComplete removes
	 * it, and bgWriteInProgress stops a new permission request while a write is running.
	 */
	private IWDObjectList bgWriteQueue;
	private boolean bgWriteInProgress;
	/**
	 * Uses the same scheme as the glucose queue, but each item is a single DiabetesElogEntry.
	 */
	private IWDObjectList insulinWriteQueue;
	private boolean insulinWriteInProgress;

	public static final String TAG = "HealthKitController";
	private HomeController homeController;
	/**
	 * Set by OnPermissionAcquired. readBgOrExerciseData returns at once while this is false, so no
	 * read chain can start before it is set.
	 */
	private boolean permissionGranted;
	/**
	 * Set true or false by the two health-records permission callbacks. readLabRecord reads only
	 * when it is true.
	 */
	private boolean healthRecordsPermissionGranted;
	/**
	 * These unit ids are returned by mapUomId and stored as SelectedUOMId by
	 * createClinicalResultDto.
	 */
	public static final int UOM_ID_CLINICAL_RECORD_FOR_A1C_IN_PERCENT = 4;
	public static final int UOM_ID_CLINICAL_RECORD_FOR_BP_MMHF = 6;
	public static final int UOM_ID_CLINICAL_RECORD_FOR_SERUM_CRETININE_MG_PER_DL = 8;
	public static final int UOM_ID_CLINICAL_RECORD_FOR_SERUM_CRETININE_MMOL_PER_DL = 20;
	public static final int UOM_ID_CLINICAL_RECORD_FOR_URINE_MICROLBUMIN_MG_PER_G = 14;
	public static final int UOM_ID_CLINICAL_RECORD_FOR_URINE_MICROLBUMIN_MCG_PER_MG = 15;
	public static final int UOM_ID_CLINICAL_RECORD_FOR_EGFR_ML_PER_MINUTE = 16;

	/**
	 * OnCreate runs inside the constructor, so the lists, DAOs and listeners exist before the view
	 * can deliver any callback.
	 */
	public HealthKitController(IHealthKitView view) {
		super(view);
		this.view = view;
		OnCreate();
	}

	/**
	 * Returns null when the stored step count for the interval already matches. Returns an edited
	 * copy of the stored entry when the count differs. Otherwise returns a new entry. For example,
	 * a stored count of 4000 and an incoming 4500 gives an edit entry with 4500 steps; an incoming
	 * 4000 gives null.
	 */
	private DiabetesElogEntry createStepsEntry(int steps, float calories, float totalDistance, long startTime, long endTime,
											   long metaDataId ) throws InvalidDataException
	{

		IDateTime startDateTime = mMobilePlatformFactory.CreateDateTime(startTime);
		IDateTime endDateTime = mMobilePlatformFactory.CreateDateTime(endTime);

		// Looks up step entries from source 20 inside exactly this start/end interval. Only the
		// first row returned is considered.
		IWDObjectList stepList = dataAccessFactory.getStepDAO().GetStepsEntryListBetweenDateTimesForSourceTypeQueryDTO(startDateTime, endDateTime,
				20);

		StepDTO stepDTO;
		ELOGEntryDTO elogDTO;
		DiabetesElogEntry elogEntry;
		if ( stepList != null && stepList.Count() > 0 )
		{
			stepDTO = (StepDTO) stepList.GetItem(0);

			// An unchanged step count needs no new entry
			if ( stepDTO.NumberOfSteps == steps )
				return null;
			// The stored entry is loaded and converted, then marked as an edit so that
			// saveElogEntries routes its delta to the edit list. Only the step count is changed;
			// calories and distance keep their stored values.
			elogDTO = dataAccessFactory.getELOGEntryDAO().GetRecord(stepDTO.EntryId);
			elogEntry = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDtoToDomainObjectConverter().ConvertToDiabetesElogEntry(elogDTO);
			elogEntry.SetEditEntry(true);
			elogEntry.GetSteps().SetNumberOfSteps(steps);

		}
		else {
			// A new entry is dated at the interval end. The Steps value keeps both interval
			// bounds, the calories and the distance.
			elogEntry = createDmEntry(endTime);
			elogEntry.SetSteps(new Steps(elogEntry.GetPatientId(), elogEntry.GetObservationDateTime(), elogEntry.GetCreatedBy(), 20,
					elogEntry.GetTimeZoneOffsetInMinutes(), elogEntry.GetTimeZoneId(),
					steps, calories, totalDistance, startTime, endTime ) );
		}
		return elogEntry;
	}



	/**
	 * The recorded date is built here from the offset. Unlike WeightModel, the model keeps only
	 * the timestamp and not the offset.
	 */
	private HeightModel createHeightModel(double heightInInches, long observationDateTime,
			int timeZoneOffsetInminutes, String heightUUID) {
		HeightModel hm = new HeightModel();
		hm.heightInInches = heightInInches;
		hm.uuid = heightUUID;
		hm.observationDateTime = observationDateTime;
		hm.recordedDate = createDateTimeInfo(observationDateTime,timeZoneOffsetInminutes);
		return hm;
	}

	/**
	 * observationDateTime is used only to build recordedDate, which later becomes the clinical
	 * result's RecordedDate.
	 */
	private LabRecordModel createLabRecordModel(int identifier, double value, String uom,
			long observationDateTime, int timeZoneOffsetInMinutes, String uuid) {
		LabRecordModel lrm = new LabRecordModel();
		lrm.identifier = identifier;
		lrm.value = value;
		lrm.uom = uom;
		lrm.uuid = uuid;
		lrm.recordedDate = createDateTimeInfo(observationDateTime,timeZoneOffsetInMinutes);
		return lrm;
	}



	/**
	 * Maps one weight model to a request row with fixed observation id, status and source values.
	 * The reading's uuid becomes the order entry id.
	 */
	private WeightDTO createWeightDto(WeightModel model) {
		WeightDTO dto = new WeightDTO();
		dto.ObservationId = 32;
		dto.WeightInLbs = model.weightInLbs;
		dto.ObservationStatus = 1;
		dto.OrderEnrtyId = model.uuid;
		dto.EntrySourceId = 20;
		dto.RecordedDate = createDateTimeInfo(model.observationDateTime,model.timeZoneOffsetInMinutes);
		return dto;
	}


	/**
	 * Dates the entry at the reading time and picks the reading type from the minute of the day.
	 * The entry time is set to now, and the patient id, as a string, is used as createdBy.
	 */
	private WeightElogEntry createWeightEntry(WeightModel weightModel) throws InvalidDataException {
		WeightElogEntry entry = WeightElogEntryService.CreateWeightElogEntryForCurrentTimeZoneAndObservationDateTime(mMobilePlatformFactory.CreateDateTime(weightModel.observationDateTime), 0L, 20);
		WeightElogEntryService.updateTimeZoneInfoForWeightElog(entry);
		entry.SetObservationDateTime(mMobilePlatformFactory.CreateDateTime(weightModel.observationDateTime));
		long patientId = queryEnricher.GetPatient().PatientId;
		String createdBy = stringService.GetStringValueOfLong(patientId);
		int readingType = getReadingTypeForTime(weightModel.observationDateTime);
		Weight weight = new Weight(patientId, entry.GetObservationDateTime(), createdBy, 20,
				entry.GetTimeZoneOffsetInMinutes(), entry.GetTimeZoneId(),
				readingType, weightModel.weightInLbs);

		weight.SetEntryDateTime(mMobilePlatformFactory.CreateDateTime());
		entry.SetWeight(weight);
		return entry;
	}

	private WeightModel createWeightModel(double weightInLbs, long observationDateTime,
			int timeZoneOffsetInminutes, String weightUUID) {
		WeightModel wm = new WeightModel();
		wm.weightInLbs = weightInLbs;
		wm.uuid = weightUUID;
		wm.observationDateTime = observationDateTime;
		wm.timeZoneOffsetInMinutes = timeZoneOffsetInminutes;
		return wm;
	}

	private BgModel2 createBgModel(double bgValueInMgPerDl,
			long loggedDateTime, long observationDateTime,
			int timeZoneOffsetInminutes, int readingIdentifier, String bgUUID) {
		BgModel2 bm = new BgModel2();
		bm.bgValue = bgValueInMgPerDl;
		bm.loggedDateTime = loggedDateTime;
		bm.uuid = bgUUID;
		bm.observationDateTime = observationDateTime;
		bm.readingIdentifier = readingIdentifier;
		bm.timeZoneOffsetInMinutes = timeZoneOffsetInminutes;
		return bm;
	}

	/**
	 * Sorts the readings newest first and converts each one to an e-log entry, dropping any that
	 * throws InvalidDataException. It offers the newest entry to the entry screen if it is still
	 * fresh, then stores and uploads every converted entry.
	 */
	private void saveBgReadings() {
		sortBgModels(bgModels);
		IWDObjectList elogEntries = mMobilePlatformFactory.CreateWDObjectList();
		for (int i = 0; i < bgModels.Count(); i++) {
			BgModel2 bm = (BgModel2) bgModels.GetItem(i);
			try {
				DiabetesElogEntry entry = createBgEntry(bm);
				elogEntries.AddItem(entry);
			} catch (InvalidDataException e) {
			}
		}
		// After the newest-first sort, index 0 is the latest reading, so only that one can open
		// the entry screen.
		if(elogEntries.Count()>0){
			DiabetesElogEntry entry = (DiabetesElogEntry) elogEntries.GetItem(0);
			if(isGlucoseFresh(entry.GetBloodGlucose())){
				openElogEntry(entry);
			}
		}
		saveElogEntries(elogEntries);
	}

	/**
	 * Freshness depends on the feedback slab. For slabs up to 2 the limit is 1800 seconds (30
	 * minutes); above 2 it is 7200 seconds (2 hours). For example, a slab-3 reading with a
	 * difference of 3600 seconds passes, while a slab-1 reading with the same difference fails.
	 */
	private boolean isGlucoseFresh(BloodGlucose bloodGlucose){
		IDateTime currentDate = PlatformFactoryLocator.GetPlatformFactory().CreateDateTime();
		long diff = currentDate.GetDifferenceInSeconds(bloodGlucose.GetObservationDateTime());
		int bgSlabId = FeedbackHelper.GetBGSlabSectionIdForBloodGlucose(bloodGlucose);
		if((bgSlabId<=2 && diff<=((60*30)))||
				(bgSlabId>2 && diff<=(60*120))){
			return true;
		}
		return  false;
	}

	/**
	 * If the view already holds an entry controller, the entry is loaded into it and the
	 * controller is refreshed. Otherwise the view navigates to a new entry screen.
	 */
	private void openElogEntry(DiabetesElogEntry entry) {
		ElogEntryController controller = view.GetElogEntryController();
		if(controller!=null){
			controller.SetCurrentDMElogEntry(entry,true,entry.GetObservationDateTime());
			controller.OnViewLoaded();
		}else{
			view.NavigateToElogEntryView(entry);
		}
	}

	/**
	 * Sorts pressure readings newest first, converts each one (dropping any that throws
	 * InvalidDataException), and passes them to saveBpEntries for batching and local storage.
	 */
	private void saveBpReadings() {
		sortBpModels(bpModels);
		IWDObjectList elogEntries = mMobilePlatformFactory
				.CreateWDObjectList();
		for (int i = 0; i < bpModels.Count(); i++) {
			BpModel bm = (BpModel) bpModels.GetItem(i);
			try {
				BPElogEntry entry = createBpEntry(bm);
				elogEntries.AddItem(entry);
			} catch (InvalidDataException e) {
			}
		}
		saveBpEntries(elogEntries);
	}

	/**
	 * Sends one request with every weight and the newest height. It returns early when both lists
	 * are empty. OnWeightFetchComplete calls it only when weights exist, so a pass that finds
	 * heights but no weights sends nothing.
	 */
	private void sendSHealthData() {
		SHealthRequestDTO dto = new SHealthRequestDTO();
		if(weightModels.Count()<=0 && heightModels.Count()<=0)
			return;
		if(weightModels.Count()>0){
			sortWeightModels(weightModels);
			IWDObjectList weightList = mMobilePlatformFactory.CreateWDObjectList();
			for(int i=0;i<weightModels.Count();i++){
				WeightModel model = (WeightModel) weightModels.GetItem(i);
				WeightDTO weightDto = createWeightDto(model);
				weightList.AddItem(weightDto);
			}
			dto.WeightList = weightList;
		}
		if(heightModels.Count()>0){
			sortHeightModels(heightModels);
			IWDObjectList heightList = mMobilePlatformFactory.CreateWDObjectList();
			HeightDTO heightDto = new HeightDTO();
			// After the newest-first sort, index 0 is the latest height, and only that one is
			// sent.
			HeightModel fm = (HeightModel) heightModels.GetItem(0);
			heightDto.ObservationId = 20;
			heightDto.HeightInInches = fm.heightInInches;
			heightDto.ObservationStatus = 1;
			heightDto.OrderEnrtyId = fm.uuid;
			heightDto.EntrySourceId = 20;
			heightDto.RecordedDate = fm.recordedDate;

			heightList.AddItem(heightDto);
			dto.HeightList = heightList;
		}
		IDiabetesNetRequestQueuer netRequestQueuer = (IDiabetesNetRequestQueuer) MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetNetworkTaskHandler().GetNetRequestQueuer();
		netRequestQueuer.FireSHealthDataRequest(dto);

	}

	/**
	 * Exchange sort, newest first. Each slot i is compared with every later slot, and the two swap
	 * when the later one is newer. For example, times [1,3,2] become [3,1,2] at i=0, then [3,2,1]
	 * at i=1.
	 */
	private void sortWeightModels(IWDObjectList weightModels) {
		for (int i = 0; i < weightModels.Count(); i++) {
			WeightModel wst = (WeightModel) weightModels.GetItem(i);
			long entryDateTime = wst.observationDateTime;
			for (int j = i + 1; j < weightModels.Count(); j++) {
				WeightModel wsn = (WeightModel) weightModels.GetItem(j);
				if (entryDateTime < wsn.observationDateTime) {
					weightModels.ReplaceItemAtIndex(wst, j);
					weightModels.ReplaceItemAtIndex(wsn, i);
					// After a swap, slot i holds the newer item, so the comparison key is reloaded
					// from it before later slots are checked.
					wst = (WeightModel) weightModels.GetItem(i);
					entryDateTime = wst.observationDateTime;
				}
			}
		}

	}

	/**
	 * Uses the same newest-first exchange sort as sortWeightModels, keyed on observationDateTime.
	 */
	private void sortHeightModels(IWDObjectList heightModels) {
		for (int i = 0; i < heightModels.Count(); i++) {
			HeightModel hst = (HeightModel) heightModels.GetItem(i);
			long entryDateTime = hst.observationDateTime;
			for (int j = i + 1; j < heightModels.Count(); j++) {
				HeightModel hsn = (HeightModel) heightModels.GetItem(j);
				if (entryDateTime < hsn.observationDateTime) {
					heightModels.ReplaceItemAtIndex(hst, j);
					heightModels.ReplaceItemAtIndex(hsn, i);
					hst = (HeightModel) heightModels.GetItem(i);
					entryDateTime = hst.observationDateTime;
				}
			}
		}

	}

	/**
	 * Uses the same newest-first exchange sort as sortWeightModels, keyed on observationDateTime.
	 */
	private void sortBpModels(IWDObjectList bpModels) {
		for (int i = 0; i < bpModels.Count(); i++) {
			BpModel bst = (BpModel) bpModels.GetItem(i);
			long entryDateTime = bst.observationDateTime;
			for (int j = i + 1; j < bpModels.Count(); j++) {
				BpModel bsn = (BpModel) bpModels.GetItem(j);
				if (entryDateTime < bsn.observationDateTime) {
					bpModels.ReplaceItemAtIndex(bst, j);
					bpModels.ReplaceItemAtIndex(bsn, i);
					bst = (BpModel) bpModels.GetItem(i);
					entryDateTime = bst.observationDateTime;
				}
			}
		}
	}

	/**
	 * Uses the same newest-first exchange sort as sortWeightModels. The newest reading must end up
	 * at index 0 for the freshness check in saveBgReadings.
	 */
	private void sortBgModels(IWDObjectList bgModels) {
		for (int i = 0; i < bgModels.Count(); i++) {
			BgModel2 bst = (BgModel2) bgModels.GetItem(i);
			long entryDateTime = bst.observationDateTime;
			for (int j = i + 1; j < bgModels.Count(); j++) {
				BgModel2 bsn = (BgModel2) bgModels.GetItem(j);
				if (entryDateTime < bsn.observationDateTime) {
					bgModels.ReplaceItemAtIndex(bst, j);
					bgModels.ReplaceItemAtIndex(bsn, i);
					bst = (BgModel2) bgModels.GetItem(i);
					entryDateTime = bst.observationDateTime;
				}
			}
		}
	}

	/**
	 * Builds a pressure entry dated at the reading time, with the patient id as createdBy. Reading
	 * type 2 and meter type 5 are fixed for every imported reading, and the entry time is set to
	 * now.
	 */
	private BPElogEntry createBpEntry(BpModel bm)
			throws InvalidDataException {
		IDateTime dt = mMobilePlatformFactory.CreateDateTime(bm.observationDateTime);
		BPElogEntry entry = BPElogEntryService.CreateBPElogEntryForCurrentTimeZoneAndObservationDateTime(dt, 0L, 20);
		BPElogEntryService.updateTimeZoneInfoForElog(entry);
		entry.SetObservationDateTime(dt);
		long patientId = queryEnricher.GetPatient().PatientId;
		String createdBy = stringService.GetStringValueOfLong(patientId);
		BloodPressure bloodPressure = new BloodPressure(patientId, entry.GetObservationDateTime(),
				createdBy, 1,
				entry.GetTimeZoneOffsetInMinutes(), entry.GetTimeZoneId(),
				2, bm.systolic, bm.diastolic,
				0);
		bloodPressure.SetMeterType(5);
		bloodPressure.SetEntryDateTime(mMobilePlatformFactory.CreateDateTime());
		entry.SetBloodPressure(bloodPressure);
		return entry;

	}

	private BpModel createBpModel(int systolic, int diastolic,
			long observationdateTime, int pulse, String bpUUID) {
		BpModel bm = new BpModel();
		bm.systolic = systolic;
		bm.diastolic = diastolic;
		bm.uuid = bpUUID;
		bm.observationDateTime = observationdateTime;
		bm.pulse = pulse;
		return bm;
	}

	/**
	 * First link of the read chain. Glucose is read only when feature 1028 is on and no CGM is
	 * connected; otherwise the chain skips straight to exercise.
	 */
	private void readBgOrExerciseData() {
		if (!permissionGranted)
			return;
		long syncTime;
		if(AppSupportResource.isFeatureEnabled(1028) && !isCGMConnected()){
			syncTime = getLastSyncTime("Flag_HEALTH_KIT_BG_LASTSYNC_DATE_TIME");
			view.ReadBgData(syncTime);
		}else
		readExerciseData();
	}

	/**
	 * Re-reads the patient on every call. Only a value of exactly 1 counts as connected.
	 */
	public boolean isCGMConnected(){
		return (DiabetesQueuryEnricherFactoryLocator
				.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher()
				.GetPatient()
				.IsCGMConnected == 1);
	}

	/**
	 * With feature 1001 off, the pressure read is skipped and the chain moves on to weight.
	 */
	private void readBpData() {
		if (!AppSupportResource.isFeatureEnabled(1001)) {
			readWeightData();
			return;
		}
		long syncTime = getLastSyncTime("Flag_HEALTH_KIT_BP_LASTSYNC_DATE_TIME");
		view.ReadBpData(syncTime);
	}

	/**
	 * Truncates the last sync time to the start of its day, so the whole day's steps are read
	 * again. createStepsEntry then drops unchanged intervals and edits changed ones. For example,
	 * a sync at 15:40 re-reads from 00:00 that day.
	 */
	private void readStepsData()
	{
		long syncTime = getLastSyncTime("Flag_HEALTH_KIT_STEPS_LASTSYNC_DATE_TIME");
		IDateTime lastSync = mMobilePlatformFactory.CreateDateTime(syncTime);
		ICalendarAdapter adapter = mMobilePlatformFactory.CreateCalendarAdapter(lastSync, null, 0);
		lastSync = adapter.GetDateWithOutTime() ;
		syncTime = lastSync.GetTimeInMilliseconds();
		view.ReadStepsData(syncTime);
	}

	private void readExerciseData() {
		long syncTime = getLastSyncTime("Flag_HEALTH_KIT_EXCERCISE_LASTSYNC_DATE_TIME");
		view.ReadExerciseData(syncTime);
	}

	/**
	 * Its results arrive through OnSleepFetch and OnSleepFetchComplete, which then continue with
	 * blood pressure.
	 */
	private void readSleepData() {
		long syncTime = getLastSyncTime("Flag_HEALTH_KIT_SLEEP_LASTSYNC_DATE_TIME");
		view.ReadSleepData(syncTime);
	}

	/**
	 * With feature 1002 off, weight is skipped, and body fat with it, because only
	 * OnWeightFetchComplete starts the body-fat read.
	 */
	private void readWeightData() {
		if (!AppSupportResource.isFeatureEnabled(1002)){
			readLabRecord();
			return;
		}
		long syncTime = getLastSyncTime("Flag_HEALTH_KIT_WEIGHT_LASTSYNC_DATE_TIME");
		view.ReadWeightData(syncTime);
	}

	/**
	 * Always reads from the stored body-fat time. OnBodyFatFetchComplete then sends whatever was
	 * collected and moves on to lab records.
	 */
	public void readBodyFat() {
		long syncTime = getLastSyncTime("Flag_HEALTH_KIT_BODY_FAT_LASTSYNC_DATE_TIME");
		view.ReadBodyFatData(syncTime);
	}

	/**
	 * Last link of the chain. Without health-records permission it returns and nothing more is
	 * read in this pass.
	 */
	public void readLabRecord() {
		if (!healthRecordsPermissionGranted) {
			return;
		}
		long syncTime = getLastSyncTime("Flag_HEALTH_KIT_LAB_RECORD_LASTSYNC_DATE_TIME");
		view.ReadLabRecordData(syncTime);
	}

	/**
	 * A stored cancellation skips the prompt and goes straight to the cancelled path. Both paths
	 * end in readBgOrExerciseData, so the chain starts whichever way the user answered.
	 */
	private void checkHealthRecordsPermission() {
		boolean permissioncancelled = flagValues.GetBoolean(
				"Flag_IS_HEALTH_KIT_HEALTH_RECORDS_PERMISSION_CANCELLED",
				false);
		if (!permissioncancelled)
			view.RequestHealthRecordsPermission();
		else
			OnHealthRecordsPermissionCancelled();
	}

	/**
	 * Stores the current time in milliseconds under the key. When the glucose key is passed, it
	 * also queues a request carrying a second current-time reading for the server.
	 */
	private void updateLastSyncTime(String key) {
		IDateTime syncDate = mMobilePlatformFactory.CreateDateTime();
		flagValues.PutLong(key,
				syncDate.GetTimeInMilliseconds());
		if(key == "Flag_HEALTH_KIT_BG_LASTSYNC_DATE_TIME"){
			AppleHealthBGDateRequestDTO dto = new AppleHealthBGDateRequestDTO();
			dto.AppleHealthBGLastSyncDateTimeInMillis = mMobilePlatformFactory.CreateDateTime().GetTimeInMilliseconds();
			IDiabetesNetRequestQueuer netRequestQueuer = (IDiabetesNetRequestQueuer) mMobilePlatformFactory.GetNetworkTaskHandler().GetNetRequestQueuer();
			netRequestQueuer.QueueAppleHealthBgSyncDateTimeUpdateRequest(dto);
		}
	}

	/**
	 * A DomainException or a null delta adds nothing, and the caller still stores the entry
	 * locally.
	 */
	private void addDeltaBpEntry(BPElogEntry entry, IWDObjectList list) {
		try {
			BPElogEntry deltaEntry = BPElogEntryService
					.GetDeltaBPElogEntryWithUpdatedStatusForEntry(entry);
			if (deltaEntry != null) {
				list.AddItem(deltaEntry);
			}
		} catch (DomainException e) {
		}

	}

	/**
	 * The original entry's edit flag decides the list: edited entries go to elogEntriesToEdit and
	 * new ones to elogEntriesToCreate. A null delta or a DomainException adds nothing to either
	 * list.
	 */
	private void addDeltaElogEntry(DiabetesElogEntry elogEntry,
								   IWDObjectList elogEntriesToCreate, IWDObjectList elogEntriesToEdit) {
		try {
			DiabetesElogEntry deltaEntry = DiabetesElogEntryService.GetDeltaDiabetesElogEntryWithUpdatedStatusForEntry(elogEntry);
			if (deltaEntry != null) {
				if ( elogEntry.IsEditEntry() )
					elogEntriesToEdit.AddItem(deltaEntry);
				else
					elogEntriesToCreate.AddItem(deltaEntry);
			}
		} catch (DomainException e) {
		}
	}

	@Override
	public String GetClassName() {
		return TAG;
	}

	/**
	 * Order matters here: the factory from super.OnCreate is used for everything below, and the
	 * listeners are registered last, after every list they touch exists.
	 */
	@Override
	public void OnCreate() {
		super.OnCreate();
		this.notificationCenter = mMobilePlatformFactory
				.GetNotificationCenter();
		this.flagManagerDao = DataAccessObjectFactoryLocator
				.getDataAccessObjectFactory().getFlagManagerLookUpDAO();
		// Flags are read once here, and later writes go to this same object.
		this.flagValues = flagManagerDao.Read(null, false);
		this.dataAccessFactory = DataAccessObjectFactoryLocator
				.getDataAccessObjectFactory();
		this.elogEntryDao = dataAccessFactory.getELOGEntryDAO();
		stringService = mMobilePlatformFactory.CreateStringService();
		queryEnricher = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher();
		netRequestQueuer = (IDiabetesNetRequestQueuer) mMobilePlatformFactory.GetNetworkTaskHandler().GetNetRequestQueuer();
		bgModels = mMobilePlatformFactory.CreateWDObjectList();
		exerciseModels = mMobilePlatformFactory.CreateWDObjectList();
		stepsModels = mMobilePlatformFactory.CreateWDObjectList();
		sleepModels = mMobilePlatformFactory.CreateWDObjectList();
		bpModels = mMobilePlatformFactory.CreateWDObjectList();
		labRecordModels = mMobilePlatformFactory.CreateWDObjectList();
		weightModels = mMobilePlatformFactory.CreateWDObjectList();
		heightModels = mMobilePlatformFactory.CreateWDObjectList();
		bodyFatModels = mMobilePlatformFactory.CreateWDObjectList();
		bgWriteQueue = mMobilePlatformFactory.CreateWDObjectList();
		insulinWriteQueue = mMobilePlatformFactory.CreateWDObjectList();
		registerNotificationListeners();
	}

	/**
	 * Listeners are removed before the fields are cleared, so no notification reaches a list that
	 * has been set to null.
	 */
	@Override
	public void OnDestroy() {
		unregisterNotificationListeners();

		this.notificationCenter = null;
		flagManagerDao = null;
		dataAccessFactory = null;
		elogEntryDao = null;
		view = null;
		homeController = null;
		stringService = null;
		bgModels = null;
		exerciseModels = null;
		stepsModels = null;
		sleepModels = null;
		bpModels = null;
		weightModels = null;
		heightModels = null;

		super.OnDestroy();
	}

	/**
	 * Routes write-back requests into the two queues. Type 110 advances the lab-record upload
	 * instead.
	 */
	@Override
	public void OnNotificationEvent(int notificationType, IWDObject eventData) {

		switch (notificationType) {
			case 343:
				queueBgWrite((IWDObjectList) eventData);
				break;
			case 83:
				// A glucose DTO is converted and collected into one list that is queued as a
				// single write. An insulin DTO is converted and queued on its own. A DTO with
				// neither is skipped. The glucose list is queued even when it ends up empty.
				IWDObjectList elogEntries = (IWDObjectList) eventData;
				IWDObjectList bgEntries = mMobilePlatformFactory
						.CreateWDObjectList();
				for (int i = 0; i < elogEntries.Count(); i++) {
					ELOGEntryDTO dto = (ELOGEntryDTO) elogEntries.GetItem(i);
					if (dto.EBG != null) {
						DiabetesElogEntry elogEntry = DiabetesQueuryEnricherFactoryLocator
								.GetDiabetesQueryEnricherFactory()
								.GetDtoToDomainObjectConverter()
								.ConvertToDiabetesElogEntry(dto);
						bgEntries.AddItem(elogEntry);
					} else if (dto.EMedAdminstration != null) {
						DiabetesElogEntry elogEntry = DiabetesQueuryEnricherFactoryLocator
								.GetDiabetesQueryEnricherFactory()
								.GetDtoToDomainObjectConverter()
								.ConvertToDiabetesElogEntry(dto);
						queueInsulinWrite(elogEntry);
					}
				}
				queueBgWrite(bgEntries);
				break;
			// The head lab record is removed and the next one is sent. When the list is already
			// empty, this does nothing, so the sync time is not touched.
			case 110:
				if (labRecordModels.Count() > 0) {
					labRecordModels.Remove(0);
					OnLabRecordFetchComplete();
				}
				break;
			case 344:
				queueInsulinWrite((DiabetesElogEntry) eventData);
		}
	}

	/**
	 * Leads into the health-records permission check, which then starts the read chain.
	 */
	public void OnPermissionAcquired() {
		permissionGranted = true;
		checkHealthRecordsPermission();
	}

	public void OnHealthRecordsPermissionAcquired() {
		healthRecordsPermissionGranted = true;
		readBgOrExerciseData();
	}

	/**
	 * The cancellation is stored so that later passes skip the prompt. Reading still proceeds, but
	 * without lab records.
	 */
	public void OnHealthRecordsPermissionCancelled() {
		healthRecordsPermissionGranted = false;
		flagValues
				.PutBoolean(
						"Flag_IS_HEALTH_KIT_HEALTH_RECORDS_PERMISSION_CANCELLED",
						true);
		readBgOrExerciseData();
	}

	/**
	 * Buffers are emptied on each view load. Reads start only from the permission callbacks, so
	 * each pass collects into empty lists.
	 */
	@Override
	public void OnViewLoaded() {
		super.OnViewLoaded();
		view.RequestUserPermissions();
		clearLists();
	}

	private void clearLists() {
		bgModels.RemoveAll();
		exerciseModels.RemoveAll();
		stepsModels.RemoveAll();
		sleepModels.RemoveAll();
		bpModels.RemoveAll();
		labRecordModels.RemoveAll();
		weightModels.RemoveAll();
		heightModels.RemoveAll();
		bodyFatModels.RemoveAll();
	}

	public void OnBpFetch(int systolic, int diastolic,
						  long observationdateTime, int pulse, String bpUUID) {
		BpModel bm = createBpModel(systolic, diastolic, observationdateTime,
				pulse, bpUUID);
		bpModels.AddItem(bm);
	}

	/**
	 * Saves and moves the sync time only when readings arrived. The chain continues to weight
	 * either way.
	 */
	public void OnBpFetchComplete() {
		if (bpModels.Count() > 0) {
			saveBpReadings();
			updateLastSyncTime("Flag_HEALTH_KIT_BP_LASTSYNC_DATE_TIME");
		}
		readWeightData();
	}

	public void OnWeightFetch(double weightInLbs, long observationDateTime,
							  int timeZoneOffsetInminutes, String weightUUID) {
		WeightModel wm = createWeightModel(weightInLbs, observationDateTime,
				timeZoneOffsetInminutes, weightUUID);
		weightModels.AddItem(wm);
	}

	/**
	 * A weight sync request is queued every time, even when nothing was read. The health data
	 * request and the sync-time update happen only when weights exist.
	 */
	public void OnWeightFetchComplete() {
		((IDiabetesNetRequestQueuer) mMobilePlatformFactory.GetNetworkTaskHandler().GetNetRequestQueuer())
				.QueueWeightElogSyncRequest();
		if (weightModels.Count() > 0) {
			sendSHealthData();
			updateLastSyncTime("Flag_HEALTH_KIT_WEIGHT_LASTSYNC_DATE_TIME");
		}
		readBodyFat();
	}

	public void OnBodyFatFetch(double bodyFat, long observationDateTime, int timeZoneOffsetInminutes, String uuid){
		BodyFatModel bfm = createBodyFatModel(bodyFat,observationDateTime,timeZoneOffsetInminutes,uuid);
		bodyFatModels.AddItem(bfm);
	}

	/**
	 * Sends the body-composition request and moves the sync time even when no body-fat value
	 * arrived. In that case the list in the request is empty.
	 */
	public void OnBodyFatFetchComplete(){
		sendBodyCompositionRequest();
		updateLastSyncTime("Flag_HEALTH_KIT_BODY_FAT_LASTSYNC_DATE_TIME");
		readLabRecord();
	}

	/**
	 * A null result means the exercise is a duplicate or an edit for an earlier day, so it is not
	 * buffered. An InvalidDataException drops the item quietly.
	 */
	public void OnExerciseFetch(int normalizedDurationInMins,
								float distanceInMeters, float caloriesBurned,
								int exerciseType, long observationDateTime,
								int timeZoneOffsetInminutes, String exerciseUUID) {
		try {

			DiabetesElogEntry elogEntry = createExerciseEntry(
					normalizedDurationInMins, distanceInMeters, caloriesBurned,
					exerciseType, observationDateTime, timeZoneOffsetInminutes,
					exerciseUUID);
			if(elogEntry != null)
				exerciseModels.AddItem(elogEntry);
		} catch (InvalidDataException e) {
		}
	}

	/**
	 * Saves whatever was collected and moves the sync time even when nothing arrived, then
	 * continues the chain with steps.
	 */
	public void OnExerciseFetchComplete() {
		saveElogEntries(exerciseModels);
		updateLastSyncTime("Flag_HEALTH_KIT_EXCERCISE_LASTSYNC_DATE_TIME");
		readStepsData();
	}

	/**
	 * A null entry means the interval's count is unchanged, so nothing is buffered. Note that the
	 * distance and calories arguments are passed to createStepsEntry in swapped order relative to
	 * this signature.
	 */
	public void OnStepsFetch(int steps, float distance, float calories, long startTime,
							 long endTime, long metaDataId)
	{
		try {
			DiabetesElogEntry elogEntry = createStepsEntry( steps, calories, distance, startTime, endTime,
					metaDataId);
			if (elogEntry != null){
				stepsModels.AddItem(elogEntry);
			}
		} catch (InvalidDataException e) {
		}
	}


	/**
	 * Notification 411 is posted only when this pass produced step or exercise entries.
	 */
	public void OnStepsFetchComplete()
	{
		saveElogEntries(stepsModels);
		updateLastSyncTime("Flag_HEALTH_KIT_STEPS_LASTSYNC_DATE_TIME");
		if(stepsModels.Count()>0 || exerciseModels.Count()>0)
			notificationCenter.PostNotification(411, null);
		readSleepData();
	}

	/**
	 * createSleepEntry either returns an entry or throws, so no null check is needed before
	 * buffering. metaData becomes the entry id.
	 */
	public void OnSleepFetch(long startTime, long endTime, int timeZoneOffset, long metaDataId, String metaData){
		try {

			DiabetesElogEntry elogEntry = createSleepEntry(startTime, endTime, timeZoneOffset,
					metaDataId,metaData);
			sleepModels.AddItem(elogEntry);
		} catch (InvalidDataException e) {
		}
	}

	/**
	 * Entries are saved in every case, but the sleep sync time moves only when addToElog is true.
	 * The chain then goes on to blood pressure.
	 */
	public void OnSleepFetchComplete(boolean addToElog) {
		saveElogEntries(sleepModels);
		if(addToElog) {
			updateLastSyncTime("Flag_HEALTH_KIT_SLEEP_LASTSYNC_DATE_TIME");
		}
		readBpData();

	}

	public void ShowConnectionFailureDialog(String message, Object exception){
		homeController.showShealthConnectionFailure(message,exception);
	}

	/**
	 * Only the value and the observation time feed createBgEntry later. The other fields stay on
	 * the model.
	 */
	public void OnBgFetch(double bgValueInMgPerDl, long loggedDateTime,
						  long observationDateTime, int timeZoneOffsetInminutes,
						  int readingIdentifier, String bgUUID) {
		BgModel2 bm = createBgModel(bgValueInMgPerDl, loggedDateTime,
				observationDateTime, timeZoneOffsetInminutes, readingIdentifier, bgUUID);
		bgModels.AddItem(bm);

	}

	/**
	 * The sync time moves only when readings arrived. The chain continues to exercise either way.
	 */
	public void OnBgFetchComplete() {
		if (bgModels.Count() > 0) {
			saveBgReadings();
			updateLastSyncTime("Flag_HEALTH_KIT_BG_LASTSYNC_DATE_TIME");

		}
		readExerciseData();
	}

	/**
	 * A height of 0 is not buffered, so it never reaches the health data request.
	 */
	public void OnHeightFetch(double heightInInches, long observationDateTime,
							  int timeZoneOffsetInminutes, String heightUUID) {
		if(heightInInches!=0){
			HeightModel hm = createHeightModel(heightInInches, observationDateTime,
					timeZoneOffsetInminutes, heightUUID);
			heightModels.AddItem(hm);
		}
	}

	public void OnLabRecordFetch(int alphaNumericIdentifier, double value,
								 String uom, long observationDateTime, int timeZoneOffsetInminutes, String uuid) {
		LabRecordModel lrm = createLabRecordModel(alphaNumericIdentifier,value, uom,
				observationDateTime, timeZoneOffsetInminutes, uuid);
		labRecordModels.AddItem(lrm);
	}

	/**
	 * Only the head record is sent. The rest wait for notification 110. A record with no known
	 * unit gets no request. The lab record sync time moves forward once no record is left.
	 */
	public void OnLabRecordFetchComplete() {
		if (labRecordModels.Count() > 0) {
			LabRecordModel model = (LabRecordModel) labRecordModels.GetItem(0);
			ClinicalResultDTO dto = createClinicalResultDto(model);
			if (dto != null) {
				int identifier = model.identifier;
				// Identifier 13 is sent with 65 as the second argument, and every other identifier
				// with 0.
				if ( identifier == 13 )
					MhiClinicalResultHistoryController.SendClinicalResultToServer(identifier, 65, dto);
				else
					MhiClinicalResultHistoryController.SendClinicalResultToServer(identifier, 0, dto);
			} else {
				labRecordModels.Remove(0);
				OnLabRecordFetchComplete();
			}
		} else
			updateLastSyncTime("Flag_HEALTH_KIT_LAB_RECORD_LASTSYNC_DATE_TIME");


	}

	/**
	 * Returns -1 when no unit matches. The unit is trimmed first, and all text checks except "%"
	 * ignore case. Identifiers 13, 19, 21 and 30 always map: they use the mmol/L id, or else the
	 * default id. Identifiers 6, 65 and 31 need an exact unit match, and any other identifier
	 * gives -1. For example, 31 with " MCG/MG " trims and matches to 15.
	 */
	private int mapUomId(int alphaNumericIdentifier, String uom) {
		int uomId = -1;
		uom = stringService.TrimString(uom);
		switch (alphaNumericIdentifier) {
			case 6:
				if(stringService.IsEqual(uom,"%"))
					uomId = UOM_ID_CLINICAL_RECORD_FOR_A1C_IN_PERCENT;
				break;
			case 13:
				if(stringService.CompareToIgnoreCase(uom,"mmol/L")==0)
					uomId=UOM_ID_CLINICAL_RECORD_FOR_SERUM_CRETININE_MMOL_PER_DL;
				else
					uomId = UOM_ID_CLINICAL_RECORD_FOR_SERUM_CRETININE_MG_PER_DL;
				break;
			case 19:
			case 21:
			case 30:
				if(stringService.CompareToIgnoreCase(uom,"mmol/L")==0)
					uomId=17;
				else
					uomId = 1;
				break;
			case 65:
				if(stringService.CompareToIgnoreCase(uom,"ml/dl")==0)
					uomId = UOM_ID_CLINICAL_RECORD_FOR_EGFR_ML_PER_MINUTE;
				break;
			case 31:
				if(stringService.CompareToIgnoreCase(uom,"mg/gm")==0)
					uomId = UOM_ID_CLINICAL_RECORD_FOR_URINE_MICROLBUMIN_MG_PER_G;
				else if(stringService.CompareToIgnoreCase(uom,"mcg/mg")==0)
					uomId=UOM_ID_CLINICAL_RECORD_FOR_URINE_MICROLBUMIN_MCG_PER_MG;
				break;

		}
		return uomId;
	}

	/**
	 * A -1 unit id gives null, and OnLabRecordFetchComplete then drops that record and moves to
	 * the next one.
	 */
	private ClinicalResultDTO createClinicalResultDto(LabRecordModel model) {
		int uomId = mapUomId(model.identifier, model.uom);
		if (uomId == -1)
			return null;
		ClinicalResultDTO dto = new ClinicalResultDTO();
		// The value is sent as a string, while the original unit text is kept as DisplayUOM.
		dto.Value = stringService.GetStringValueOfDouble(model.value);
		dto.DisplayUOM = model.uom;
		dto.RecordedDate = model.recordedDate;
		dto.SelectedUOMId = uomId;
		dto.ObservationStatus = 1;
		dto.EntrySourceId = 20;
		dto.OrderEnrtyId = model.uuid;
		return dto;
	}

	/**
	 * Builds the recorded date immediately, and also keeps the raw timestamp and offset on the
	 * model.
	 */
	private BodyFatModel createBodyFatModel(double fatPercentage, long timeInMillis,
											int timeZoneOffsetInMinutes, String uid){
		BodyFatModel bfm = new BodyFatModel();
		bfm.value = fatPercentage;
		bfm.uuid = uid;
		bfm.observationDateTime = timeInMillis;
		bfm.timeZoneOffsetInMinutes = timeZoneOffsetInMinutes;
		bfm.recordedDate = createDateTimeInfo(timeInMillis,timeZoneOffsetInMinutes);
		return bfm;

	}

	/**
	 * One request carries every buffered body-fat value under observation id 79 and MHI type 4.
	 * The list may be empty.
	 */
	private void sendBodyCompositionRequest(){
		HealthInfoSaveRequestDTO dto = new HealthInfoSaveRequestDTO();
		dto.MHIType = 4;
		BodyCompositionHistoryDTO historyDto = new BodyCompositionHistoryDTO();
		historyDto.ObservationId = 79;
		historyDto.BodyCompositionList = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateWDObjectList();
		historyDto.BodyCompositionList = buildBodyCompositionList();
		dto.BodyCompositionHistoryDTO = historyDto;
		((IDiabetesNetRequestQueuer)MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetNetworkTaskHandler().GetNetRequestQueuer()).FireCreateHealthInfoRequest(dto);
	}
	/**
	 * Each model becomes one row with fixed status, source, meter type 5 and unit id 4. The uuid
	 * becomes OrderEntryID.
	 */
	private IWDObjectList buildBodyCompositionList(){
		IWDObjectList list = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateWDObjectList();
		if(bodyFatModels.Count()>0){
			for(int i=0;i<bodyFatModels.Count();i++){
				BodyFatModel model = (BodyFatModel) bodyFatModels.GetItem(i);
				BodyCompositionDTO dto = new BodyCompositionDTO();
				dto.ObervationStatus = 1;
				dto.Value = stringService.GetStringValueOfDouble(model.value);
				dto.EntrySourceID = 20;
				dto.MeterType = 5;
				dto.OrderEntryID = model.uuid;
				dto.RecordedDate = model.recordedDate;
				dto.UomId = 4;
				list.AddItem(dto);
			}
		}
		return list;
	}

	/**
	 * The zone id is derived from the offset alone, because no date is passed to the provider.
	 */
	private DateTimeInfoDTO createDateTimeInfo(long dateInMillis,
											   int timeZoneOffsetInMinutes) {
		DateTimeInfoDTO dto = new DateTimeInfoDTO();
		dto.UnixTimeStampInMillis = dateInMillis;
		dto.OlsonId = mMobilePlatformFactory.GetTimeZoneProvider()
				.GetTimeZoneIdAsOlsonIdOrGmtOffsetFormatId(null,
						timeZoneOffsetInMinutes);
		dto.TimeZoneOffsetInMins = timeZoneOffsetInMinutes;
		return dto;
	}

	/**
	 * Reads the flags fresh from the DAO rather than from flagValues. When the key has never been
	 * stored, it falls back to the start of today, or to 30 days earlier when the
	 * previous-provider flag exists and is 0. The weight key instead keeps 0 as its default.
	 */
	private long getLastSyncTime(String key) {
		FlagManagerLookUpDAO flagDao = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getFlagManagerLookUpDAO();
		FlagManagerLookUpDTO flag = flagDao.Read(null, false);
		if ( this.mMobilePlatformFactory == null) {
			mMobilePlatformFactory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();
		}
		ICalendarAdapter adapter = mMobilePlatformFactory.CreateCalendarAdapter(mMobilePlatformFactory.CreateDateTime(), null, 0);
		// A missing flag and a flag set to non-zero both leave the fallback at the start of today.
		boolean isPreviousProviderAvailable = flag.Contains("FLAG_IS_PREVIOUS_PROVIDER_PRESENT");
		if (isPreviousProviderAvailable){
			if ( flag.GetInt("FLAG_IS_PREVIOUS_PROVIDER_PRESENT",0) == 0 ){
				adapter.AddDaysOfYear(-30);
			}
		}
		long todayStart = adapter.GetDateWithOutTime().GetTimeInMilliseconds();
		long syncTime = flag.GetLong(key, 0L);
		// The first branch leaves weight at 0. Every other key that is still 0 is replaced by
		// todayStart.
		if(syncTime == 0L && stringService.IsEqual(key,"Flag_HEALTH_KIT_WEIGHT_LASTSYNC_DATE_TIME"))
			syncTime = 0L;
		else if(syncTime == 0 )
			syncTime = todayStart;
		return syncTime;
	}


	/**
	 * Every entry is stored locally as is. Deltas for new entries are uploaded in bulk batches of
	 * up to 50, and deltas for edits are sent one at a time after the loop and stored again with
	 * the delta as their second argument.
	 */
	private void saveElogEntries(IWDObjectList elogEntries) {
		int count = 0;
		IWDObjectList entriesToCreate = mMobilePlatformFactory
				.CreateWDObjectList();
		IWDObjectList entriesToEdit = mMobilePlatformFactory
				.CreateWDObjectList();
		for (int i = 0; i < elogEntries.Count(); i++) {
			DiabetesElogEntry elogEntry = (DiabetesElogEntry) elogEntries
					.GetItem(i);
			addDeltaElogEntry(elogEntry, entriesToCreate, entriesToEdit);
			// Flushes when the batch reaches 50, or at the last entry if anything is pending. For
			// example, 120 new entries go out as 50, 50 and then 20. The flush at the last entry
			// also happens when that entry itself produced no delta.
			if ((count == elogEntries.Count() - 1 && entriesToCreate.Count() > 0)
					|| entriesToCreate.Count() == 50) {
				netRequestQueuer.SendBulkElogEntryToServer(entriesToCreate);
				entriesToCreate.RemoveAll();
			}
			queryEnricher.AddElogToDB(elogEntry, null);
			count++;
		}
		for (int i = 0; i < entriesToEdit.Count(); i++) {
			DiabetesElogEntry elogEntry = (DiabetesElogEntry) entriesToEdit.GetItem(i);
			netRequestQueuer.SendElogEntryToServer(elogEntry);
			queryEnricher.AddElogToDB(elogEntry, elogEntry);
		}
	}

	/**
	 * Batches pressure deltas like saveElogEntries, flushing at 50 or at the last entry. There is
	 * no edit path, and every entry is stored locally through the pressure enricher.
	 */
	private void saveBpEntries(IWDObjectList bpEntries) {

		int deltaListIndex = 0;
		IWDObjectList deltaList = mMobilePlatformFactory.CreateWDObjectList();
		for (int i = 0; i < bpEntries.Count(); i++) {
			BPElogEntry bpEntry = (BPElogEntry) bpEntries.GetItem(i);
			addDeltaBpEntry(bpEntry, deltaList);
			if ((deltaListIndex == bpEntries.Count() - 1 && deltaList.Count() > 0)
					|| deltaList.Count() == 50) {
				netRequestQueuer.SendBulkBPElogEntryToServer(deltaList);
				deltaList.RemoveAll();
			}
			BPQueuryEnricherFactoryLocator
					.GetBPQueryEnricherFactory().GetBPQueryEnricher()
					.AddBPElogEntryToDB(bpEntry, null);
			deltaListIndex++;
		}
	}

	private void registerNotificationListeners() {
		notificationCenter.RegisterNotificationListener(110, this);
		notificationCenter.RegisterNotificationListener(343, this);
		notificationCenter.RegisterNotificationListener(344, this);
		notificationCenter.RegisterNotificationListener(83, this);

	}

	private void unregisterNotificationListeners() {
		notificationCenter.UnRegisterNotificationListener(110, this);
		notificationCenter.UnRegisterNotificationListener(343, this);
		notificationCenter.UnRegisterNotificationListener(344, this);
		notificationCenter.UnRegisterNotificationListener(83, this);

	}

	/**
	 * For exercise types 20901 to 20906, it checks same-day entries from source 20 of the same
	 * type. It returns null when duration, distance and calories all match, or when the reading is
	 * from before today. When one differs for a reading from today, it returns an edit of the
	 * stored entry. Any other type, or no match, gives a new entry.
	 */
	private DiabetesElogEntry createExerciseEntry(int duration,
											 float distanceInMeters, float caloriesBurned,
											 int exerciseType, long observationDateTime,
											 int timeZoneOffsetInminutes, String exerciseUUID)
			throws InvalidDataException {
		if ( exerciseType == 20901 ||
				exerciseType == 20902 ||
				exerciseType == 20903 ||
				exerciseType == 20904 ||
				exerciseType == 20905 ||
				exerciseType == 20906 ) {
			// The search window runs from local midnight of the reading's day to midnight of the
			// next day, using the reading's own offset.
			IDateTime dt = mMobilePlatformFactory.CreateDateTime(observationDateTime);
			ICalendarAdapter adapter = mMobilePlatformFactory.CreateCalendarAdapter(dt,null,timeZoneOffsetInminutes);
			IDateTime entryStartDateTime = adapter.GetDateWithOutTime();
			adapter.AddDaysOfMonth(1);
			IDateTime entryEndDateTime = adapter.GetDateWithOutTime();

			IWDObjectList existingEntries = dataAccessFactory.getExerciseEntryDAO().GetExerciseEntryListBetweenDateTimesQueryDTO(entryStartDateTime, entryEndDateTime );
			if (existingEntries != null && existingEntries.Count() > 0) {
				for (int i = 0; i < existingEntries.Count(); i++) {
					ExerciseEntryDTO exerciseDTO = (ExerciseEntryDTO) existingEntries
							.GetItem(i);
					if (exerciseDTO.EntrySourceId == 20
							&& exerciseDTO.ExerciseType == exerciseType) {
						if ( duration == exerciseDTO.ExerciseDuration
									&& distanceInMeters == exerciseDTO.DistanceInMeters
								 && caloriesBurned == exerciseDTO.CaloriesBurnedInKiloCalories )
							return null;
						else {
							// Only entries from today are edited
							IDateTime currentTime = mMobilePlatformFactory.CreateDateTime();
							adapter = mMobilePlatformFactory
									.CreateCalendarAdapter(currentTime, null,
											timeZoneOffsetInminutes);
							IDateTime currentDayStart = adapter.GetDateWithOutTime();
							if (dt.GetTimeInMilliseconds() < currentDayStart.GetTimeInMilliseconds()) {
								return null;
							}
							// Only distance and duration are updated on the edited entry; the
							// calories keep their stored value.
							ELOGEntryDTO entryDTO = dataAccessFactory.getELOGEntryDAO().GetRecord(exerciseDTO.EntryId);
							DiabetesElogEntry elogEntry = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDtoToDomainObjectConverter().
									ConvertToDiabetesElogEntry(entryDTO);
							elogEntry.SetEditEntry(true);
							Exercise exercise = elogEntry.GetExercise();
							exercise.SetDistanceInMeters(distanceInMeters);
							exercise.SetExerciseDuration( duration);
							return elogEntry;
						}
					}
				}
			}
		}

		// A new entry uses the exercise uuid as its entry id and records 0 in the Exercise
		// argument between type and calories.
		DiabetesElogEntry entry = createDmEntryWithTimeZone(
				observationDateTime, timeZoneOffsetInminutes, exerciseUUID);
		entry.SetExercise(new Exercise(entry.GetPatientId(), entry
				.GetObservationDateTime(), entry.GetCreatedBy(),
				20, entry
				.GetTimeZoneOffsetInMinutes(), entry.GetTimeZoneId(),
				duration, exerciseType, 0,
				caloriesBurned, distanceInMeters));
		return entry;
	}

	/**
	 * The entry's observation time is derived by the service from the end time and offset. The
	 * Sleep value keeps the raw start and end, and metaData becomes the entry id.
	 */
	private DiabetesElogEntry createSleepEntry(long startTime, long endTime, int timeZoneOffsetInminutes,
			long uUID, String metaData ) throws InvalidDataException {
		long observationDateTime = DiabetesElogEntryService.GetObservationDateTimeForSleep(mMobilePlatformFactory.CreateDateTime(endTime),null,timeZoneOffsetInminutes).GetTimeInMilliseconds();
		DiabetesElogEntry entry = createDmEntryWithTimeZone(
				observationDateTime, timeZoneOffsetInminutes, metaData);
		entry.SetSleep(new Sleep(entry.GetPatientId(), entry
				.GetObservationDateTime(), entry.GetCreatedBy(),
				20, entry
				.GetTimeZoneOffsetInMinutes(), entry.GetTimeZoneId(),
				startTime, endTime));
		return entry;
	}

	/**
	 * Dated at the reading time, with the reading type taken from the minute of the day. The value
	 * is stored both as the glucose value and as the actual glucose, in the app's current glucose
	 * unit, with meter type 5 and the entry time set to now.
	 */
	private DiabetesElogEntry createBgEntry(BgModel2 bgModel)
			throws InvalidDataException {
		IDateTime dt = mMobilePlatformFactory.CreateDateTime(bgModel.observationDateTime);
		DiabetesElogEntry entry = DiabetesElogEntryService
				.CreateDMElogEntryForCurrentTimeZoneAndObservationDateTime(dt, 0L, 20);

		DiabetesElogEntryService.updateTimeZoneInfoForElog(entry);
		entry.SetObservationDateTime(dt);
		long patientId = queryEnricher.GetPatient().PatientId;
		String createdBy = stringService.GetStringValueOfLong(patientId);
		int readingType = getReadingTypeForTime(bgModel.observationDateTime);
		BloodGlucose bloodGlucose = new BloodGlucose(patientId,
				entry.GetObservationDateTime(), createdBy,
				1,
				entry.GetTimeZoneOffsetInMinutes(), entry.GetTimeZoneId(),
				readingType, bgModel.bgValue,
				AppSupportResource.GetBgUnitId());
		bloodGlucose.SetActualBloodGlucose(bgModel.bgValue);
		bloodGlucose.SetMeterType(5);
		bloodGlucose.SetEntryDateTime(mMobilePlatformFactory
				.CreateDateTime());
		entry.SetBloodGlucose(bloodGlucose);

		return entry;

	}

	/**
	 * Uses the patient id from the query enricher and source 20, and overwrites createdBy with
	 * "-1" after creation.
	 */
	private DiabetesElogEntry createDmEntry(long observationDateTime) {
		DiabetesElogEntry elogEntry = DiabetesElogEntryService
				.CreateDMElogEntryForCurrentTimeZoneAndObservationDateTime(
						PlatformFactoryLocator.GetPlatformFactory()
								.CreateDateTime(observationDateTime),
						DiabetesQueuryEnricherFactoryLocator
								.GetDiabetesQueryEnricherFactory()
								.GetDiabetesQueryEnricher().GetPatient().PatientId,
						20);

		elogEntry.SetCreatedBy("-1");
		return elogEntry;
	}


	/**
	 * Replaces the zone set by createDmEntry with the zone derived from the given offset. The
	 * entry id is set only when a non-null id is given.
	 */
	private DiabetesElogEntry createDmEntryWithTimeZone(
			long observationDateTime, int timeZoneOffsetInMinutes, String entryId) {
		DiabetesElogEntry elogEntry = createDmEntry(observationDateTime);
		elogEntry.SetTimeZoneId(PlatformFactoryLocator.GetPlatformFactory()
				.GetTimeZoneProvider()
				.GetTimeZoneIdAsOlsonIdOrGmtOffsetFormatId(null,
						timeZoneOffsetInMinutes));
		elogEntry.SetTimeZoneOffsetInMinutes(timeZoneOffsetInMinutes);
		if (entryId != null)
			elogEntry.SetEntryId(entryId);
		return elogEntry;
	}

	/**
	 * The calendar is built with offset 0 before taking the minute of the day, and that minute
	 * picks the reading type from the non-medication reading type list.
	 */
	private int getReadingTypeForTime(long observationTimeInMillis) {
		IDateTime dt = mMobilePlatformFactory.CreateDateTime(observationTimeInMillis);
		ICalendarAdapter adapter = mMobilePlatformFactory.CreateCalendarAdapter(dt, null, 0);
		int timeOfDayinMins = adapter.GetMinsOfTheDay();
		NonMedEntryReadingTypeList vm = new NonMedEntryReadingTypeList();
		return vm.GetReadingTypeAsPerElogTime(timeOfDayinMins);
	}

	/**
	 * Filled by createBgModel. GetClassName returns "BgModel".
	 */
	private static class BgModel2 implements IWDObject {

		double bgValue;
		long loggedDateTime;
		int timeZoneOffsetInMinutes;
		public int readingIdentifier;
		long observationDateTime;
		String uuid;

		@Override
		public String GetClassName() {
			return "BgModel";
		}
	}

	private static class BpModel implements IWDObject {

		int systolic;
		int diastolic;
		long observationDateTime;
		long pulse;
		String uuid;

		@Override
		public String GetClassName() {
			return "BpModel";
		}

	}

	private static class WeightModel implements IWDObject {

		double weightInLbs;
		long observationDateTime;
		int timeZoneOffsetInMinutes;
		String uuid;

		@Override
		public String GetClassName() {
			return "WeightModel";
		}

	}

	private static class HeightModel implements IWDObject {

		double heightInInches;
		long observationDateTime;
		String uuid;
		DateTimeInfoDTO recordedDate;

		@Override
		public String GetClassName() {
			return "HeightModel";
		}

	}

	private static class LabRecordModel implements IWDObject {

		int identifier;
		String uom;
		double value;
		String uuid;
		DateTimeInfoDTO recordedDate;

		@Override
		public String GetClassName() {
			return "LabRecordModel";
		}


	}

	private static class BodyFatModel implements IWDObject {

		double value;
		long observationDateTime;
		int timeZoneOffsetInMinutes;
		String uuid;
		DateTimeInfoDTO recordedDate;

		@Override
		public String GetClassName() {
			return "BodyFatModel";
		}
	}

	/**
	 * Removes the written head and clears the flag. It does not start the next write; the next
	 * head is written on the next OnBgWritePermissionAcquired.
	 */
	public void OnBgWriteComplete() {
		bgWriteQueue.Remove(0);
		bgWriteInProgress = false;
	}

	/**
	 * Writes only the head list, and marks a write as running first. With a CGM connected it
	 * returns and leaves the list queued.
	 */
	public void OnBgWritePermissionAcquired(){
		if(bgWriteQueue.Count() ==0)
			return;
		if(isCGMConnected()){
			return;
		}
		bgWriteInProgress = true;
		IWDObjectList entries = (IWDObjectList) bgWriteQueue.GetItem(0);
		view.WriteBgData(entries);
	}

	/**
	 * Removes the written entry and clears the flag. The next entry waits for the next permission
	 * callback.
	 */
	public void OnInsulinWriteComplete() {
		insulinWriteQueue.Remove(0);
		insulinWriteInProgress = false;
	}

	/**
	 * Writes only the head entry and marks a write as running. An empty queue does nothing.
	 */
	public void OnInsulinWritePermissionAcquired(){
		if(insulinWriteQueue.Count() ==0)
			return;
		insulinWriteInProgress = true;
		DiabetesElogEntry entry = (DiabetesElogEntry) insulinWriteQueue.GetItem(0);
		view.WriteInsulinData(entry);
	}

	/**
	 * Permission is requested only when no write is running, so entries queued during a write just
	 * wait in line.
	 */
	private void queueInsulinWrite(DiabetesElogEntry elogEntry){
		insulinWriteQueue.AddItem(elogEntry);
		if(!insulinWriteInProgress)
			view.RequestInsulinWritePermission();
	}

	/**
	 * Appends the whole list as one item and asks for write permission unless a glucose write is
	 * already running.
	 */
	private void queueBgWrite(IWDObjectList elogEntries){
		bgWriteQueue.AddItem(elogEntries);
		if(!bgWriteInProgress){
			view.RequestBgWritePermission();

	}
	}
}
