/*
 * Pulls step, sleep, exercise, weight and body-fat readings through the view in a fixed chain,
 * turns them into log entries tagged with entry source 37, stores them locally and queues them for
 * the server. OnCreate starts the chain with a step read. Each On...FetchComplete callback sends
 * what its On...Fetch callbacks collected, records that type's sync time in lastSyncedDevice, and
 * starts the next read: steps, then sleep, then exercise, then weight and body fat together. Each
 * read starts from that type's stored sync time, or from the start of the day 30 days back when
 * none is stored. The buffers are fields shared between a type's fetch and completion callbacks,
 * so all fetches of one type must arrive before its completion call.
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
import com.selritra.framework.ICalendarAdapter;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IStringService;
import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.framework.exceptions.InvalidDataException;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.collections.ILongList;
import com.selritra.mobile.core.collections.ILongWDObjectListDictionary;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.core.sync.dtos.DateTimeInfoDTO;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.DiabetesQueryEnricher;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.IDiabetesNetRequestQueuer;
import com.selritra.mobile.diabetes.sync.daos.ELogWeightEntryDAO;
import com.selritra.mobile.diabetes.sync.dtos.BodyCompositionDTO;
import com.selritra.mobile.diabetes.sync.dtos.BodyCompositionHistoryDTO;
import com.selritra.mobile.diabetes.sync.dtos.ELOGEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.ELogWeightEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.HealthInfoSaveRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.LastSyncedDeviceDetailsLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.StepDTO;
import com.selritra.mobile.diabetes.sync.dtos.WeightDTO;
import com.selritra.mobile.diabetes.sync.dtos.WeightEntryDTO;
import com.selritra.mobile.diabetes.views.IGoogleFitView;
import com.selritra.mobile.weight.sync.WeightDomainToDtoObjectConverter;
import com.selritra.mobile.weight.sync.WeightDtoToDomainObjectConverter;
import com.selritra.mobile.weight.sync.WeightQueuryEnricherFactoryLocator;

/**
 * Presenter that owns the whole sync run; the view performs the actual reads and calls back into
 * the public On... methods, and the weight and body-fat completion paths end the run through
 * completeSync.
 */
public class GoogleFitController extends Presenter {
	
	/**
	 * Activity codes received in OnExerciseFetch. mapActivityType translates each one to the app's
	 * own code, so a constant added here needs a matching case there, or it maps to 0.
	 */
	public static final int TYPE_GOOGLE_FIT_AEROBICS = 9;
	public static final int TYPE_GOOGLE_FIT_BADMINTON = 10;
	public static final int TYPE_GOOGLE_FIT_BASEBALL = 11;
	public static final int TYPE_GOOGLE_FIT_BASKETBALL = 12;
	public static final int TYPE_GOOGLE_FIT_BIATHLON = 13;
	public static final int TYPE_GOOGLE_FIT_BIKING = 1;
	public static final int TYPE_GOOGLE_FIT_BOXING = 20;
	public static final int TYPE_GOOGLE_FIT_CALISTHENICS = 21;
	public static final int TYPE_GOOGLE_FIT_CIRCUIT_TRAINING = 22;
	public static final int TYPE_GOOGLE_FIT_CRICKET = 23;
	public static final int TYPE_GOOGLE_FIT_DANCING = 24;
	public static final int TYPE_GOOGLE_FIT_ELLIPTICAL = 25;
	public static final int TYPE_GOOGLE_FIT_FENCING = 26;
	public static final int TYPE_GOOGLE_FIT_FOOTBALL_AMERICAN = 27;
	public static final int TYPE_GOOGLE_FIT_FOOTBALL_AUSTRALIAN = 28;
	public static final int TYPE_GOOGLE_FIT_FOOTBALL_SOCCER = 29;
	public static final int TYPE_GOOGLE_FIT_FRISBEE = 30;
	public static final int TYPE_GOOGLE_FIT_GARDENING = 31;
	public static final int TYPE_GOOGLE_FIT_GOLF = 32;
	public static final int TYPE_GOOGLE_FIT_GYMNASTICS = 33;
	public static final int TYPE_GOOGLE_FIT_HANDBALL = 34;
	public static final int TYPE_GOOGLE_FIT_HANDBIKING = 14;
	public static final int TYPE_GOOGLE_FIT_HIKING = 35;
	public static final int TYPE_GOOGLE_FIT_HOCKEY = 36;
	public static final int TYPE_GOOGLE_FIT_HORSEBACK_RIDING = 37;
	public static final int TYPE_GOOGLE_FIT_HOUSEWORK = 38;
	public static final int TYPE_GOOGLE_FIT_IN_VEHICLE = 0;
	public static final int TYPE_GOOGLE_FIT_JUMPING_ROPE = 39;
	public static final int TYPE_GOOGLE_FIT_KAYAKING = 40;
	public static final int TYPE_GOOGLE_FIT_KETTLEBELL_TRAINING = 41;
	public static final int TYPE_GOOGLE_FIT_KICKBOXING = 42;
	public static final int TYPE_GOOGLE_FIT_KITESURFING = 43;
	public static final int TYPE_GOOGLE_FIT_MARTIAL_ARTS = 44;
	public static final int TYPE_GOOGLE_FIT_MEDITATION = 45;
	public static final int TYPE_GOOGLE_FIT_MIXED_MARTIAL_ARTS = 46;
	public static final int TYPE_GOOGLE_FIT_MOUNTAIN_BIKING = 15;
	public static final int TYPE_GOOGLE_FIT_P90X_EXERCISES = 47;
	public static final int TYPE_GOOGLE_FIT_PARAGLIDING = 48;
	public static final int TYPE_GOOGLE_FIT_PILATES = 49;
	public static final int TYPE_GOOGLE_FIT_POLO = 50;
	public static final int TYPE_GOOGLE_FIT_RACQUETBALL = 51;
	public static final int TYPE_GOOGLE_FIT_ROAD_BIKING = 16;
	public static final int TYPE_GOOGLE_FIT_SPINNING = 17;
	public static final int TYPE_GOOGLE_FIT_STATIONARY_BIKING = 18;
	public static final int TYPE_GOOGLE_FIT_ROCK_CLIMBING = 52;
	public static final int TYPE_GOOGLE_FIT_ROWING = 53;
	public static final int TYPE_GOOGLE_FIT_ROWING_MACHINE = 54;
	public static final int TYPE_GOOGLE_FIT_RUGBY = 55;
	public static final int TYPE_GOOGLE_FIT_RUNNING = 8;
	public static final int TYPE_GOOGLE_FIT_JOGGING = 56;
	public static final int TYPE_GOOGLE_FIT_RUNNING_ON_SAND = 57;
	public static final int TYPE_GOOGLE_FIT_RUNNING_TREADMILL = 58;
	public static final int TYPE_GOOGLE_FIT_SAILING = 59;
	public static final int TYPE_GOOGLE_FIT_SCUBA_DIVING = 60;
	public static final int TYPE_GOOGLE_FIT_SKATEBOARDING = 61;
	public static final int TYPE_GOOGLE_FIT_SKATING = 62;
	public static final int TYPE_GOOGLE_FIT_CROSS_SKATING = 63;
	public static final int TYPE_GOOGLE_FIT_INLINE_SKATING_ROLLERBLADING = 64;
	public static final int TYPE_GOOGLE_FIT_SKIING = 65;
	public static final int TYPE_GOOGLE_FIT_BACK_COUNTRY_SKIING = 66;
	public static final int TYPE_GOOGLE_FIT_CROSS_COUNTRY_SKIING = 67;
	public static final int TYPE_GOOGLE_FIT_DOWNHILL_SKIING = 68;
	public static final int TYPE_GOOGLE_FIT_KITE_SKIING = 69;
	public static final int TYPE_GOOGLE_FIT_ROLLER_SKIING = 70;
	public static final int TYPE_GOOGLE_FIT_SLEDDING = 71;
	public static final int TYPE_GOOGLE_FIT_SLEEPING = 72;
	public static final int TYPE_GOOGLE_FIT_SNOWBOARDING = 73;
	public static final int TYPE_GOOGLE_FIT_SNOWMOBILE = 74;
	public static final int TYPE_GOOGLE_FIT_SNOWSHOEING = 75;
	public static final int TYPE_GOOGLE_FIT_SQUASH = 76;
	public static final int TYPE_GOOGLE_FIT_STAIR_CLIMBING = 77;
	public static final int TYPE_GOOGLE_FIT_STAIR_CLIMBING_MACHINE = 78;
	public static final int TYPE_GOOGLE_FIT_STAND_UP_PADDLEBOARDING = 79;
	public static final int TYPE_GOOGLE_FIT_STILL_NOT_MOVING = 3;
	public static final int TYPE_GOOGLE_FIT_STRENGTH_TRAINING = 80;
	public static final int TYPE_GOOGLE_FIT_SURFING = 81;
	public static final int TYPE_GOOGLE_FIT_SWIMMING = 82;
	public static final int TYPE_GOOGLE_FIT_SWIMMING_SWIMMING_POOL = 83;
	public static final int TYPE_GOOGLE_FIT_SWIMMING_OPEN_WATER = 84;
	public static final int TYPE_GOOGLE_FIT_TABLE_TENNIS_PING_PONG = 85;
	public static final int TYPE_GOOGLE_FIT_TEAM_SPORTS = 86;
	public static final int TYPE_GOOGLE_FIT_TENNIS = 87;
	public static final int TYPE_GOOGLE_FIT_TILTING_SUDDEN_DEVICE_GRAVITY_CHANGE = 5;
	public static final int TYPE_GOOGLE_FIT_TREADMILL_WALKING_OR_RUNNING = 88;
	public static final int TYPE_GOOGLE_FIT_UNKNOWN_UNABLE_TO_DETECT_ACTIVITY = 4;
	public static final int TYPE_GOOGLE_FIT_UTILITY_BIKING = 19;
	public static final int TYPE_GOOGLE_FIT_VOLLEYBALL = 89;
	public static final int TYPE_GOOGLE_FIT_VOLLEYBALL_BEACH = 90;
	public static final int TYPE_GOOGLE_FIT_VOLLEYBALL_INDOOR = 91;
	public static final int TYPE_GOOGLE_FIT_WAKEBOARDING = 92;
	public static final int TYPE_GOOGLE_FIT_WALKING = 7;
	public static final int TYPE_GOOGLE_FIT_WALKING_FITNESS = 93;
	public static final int TYPE_GOOGLE_FIT_NORDING_WALKING = 94;
	public static final int TYPE_GOOGLE_FIT_WALKING_TREADMILL = 95;
	public static final int TYPE_GOOGLE_FIT_WATERPOLO = 96;
	public static final int TYPE_GOOGLE_FIT_WEIGHTLIFTING = 97;
	public static final int TYPE_GOOGLE_FIT_WHEELCHAIR = 98;
	public static final int TYPE_GOOGLE_FIT_WINDSURFING = 99;
	public static final int TYPE_GOOGLE_FIT_YOGA = 100;
	public static final int TYPE_GOOGLE_FIT_ZUMBA = 101;
	public static final int TYPE_GOOGLE_FIT_DIVING = 102;
	public static final int TYPE_GOOGLE_FIT_ERGOMETER = 103;
	public static final int TYPE_GOOGLE_FIT_ICE_SKATING = 104;
	public static final int TYPE_GOOGLE_FIT_INDOOR_SKATING = 105;
	public static final int TYPE_GOOGLE_FIT_CURLING = 106;

	public static final int TYPE_GOOGLE_FIT_OTHER_UNCLASSIFIED_FITNESS_ACTIVITY = 108;
	public static final int TYPE_GOOGLE_FIT_LIGHT_SLEEP = 109;
	public static final int TYPE_GOOGLE_FIT_DEEP_SLEEP = 110;
	public static final int TYPE_GOOGLE_FIT_REM_SLEEP = 111;
	public static final int TYPE_GOOGLE_FIT_AWAKE_DURING_SLEEP_CYCLE = 112;
	public static final int TYPE_GOOGLE_FIT_CROSSFIT = 113;
	public static final int TYPE_GOOGLE_FIT_HIIT = 114;
	public static final int TYPE_GOOGLE_FIT_INTERVAL_TRAINING = 115;
	public static final int TYPE_GOOGLE_FIT_WALKING_STROLLER = 116;
	public static final int TYPE_GOOGLE_FIT_ELEVATOR = 117;
	public static final int TYPE_GOOGLE_FIT_ESCALATOR = 118;
	public static final int TYPE_GOOGLE_FIT_ARCHERY = 119;
	public static final int TYPE_GOOGLE_FIT_SOFTBALL = 120;
	public static final int TYPE_GOOGLE_FIT_GUIDED_BREATHING = 122;

	/**
	 * Returned by GetClassName.
	 */
	public static final String TAG = "GoogleFitActivityTrackerController";
	/**
	 * Obtained in OnCreate from the platform's network task handler; sendEntries sends all
	 * diabetes log uploads through it.
	 */
	private IDiabetesNetRequestQueuer netRequestQueuer;
	private final IGoogleFitView view;
	/**
	 * Selectors for getLastSyncTime; each one picks one timestamp field of lastSyncedDevice.
	 */
	private static final int SYNC_TYPE_STEPS=1;
	private static final int SYNC_TYPE_EXERCISE=2;
	private static final int SYNC_TYPE_SLEEP=3;
	private static final int SYNC_TYPE_WEIGHT=4;
	private static final int SYNC_TYPE_BODY_FAT=5;
	private DataAccessObjectFactory dataAccessObjectFactory;
	/**
	 * Buffers filled by the On...Fetch callbacks and drained by the matching completion;
	 * OnSleepFetchComplete merges sleepEntries in place.
	 */
	private IWDObjectList sleepEntries;
	private IWDObjectList exerciseEntries;
	private IWDObjectList stepEntries;
	/**
	 * No callback fills this list. sendWeightEntries points it at each day's list in turn and
	 * getLatestWeightRecord reads it, so that method only sees the right day while the loop has
	 * set it.
	 */
	private IWDObjectList weightEntries;
	private IWDObjectList bodyFatRecords;
	/**
	 * Weight readings grouped by the start of their UTC day; OnWeightFetch fills it and
	 * sendWeightEntries drains it.
	 */
	private ILongWDObjectListDictionary weightRecordsByDay;
	private IStringService stringService;
	/**
	 * Holds the per-type last-sync timestamps. It is read from storage once in OnCreate, updated
	 * by the completion callbacks and written back by saveLastSyncedDevice.
	 */
	private LastSyncedDeviceDetailsLookUpDTO lastSyncedDevice;
	/**
	 * sendEntries uses this to store every fetched diabetes entry locally.
	 */
	private DiabetesQueryEnricher diabetesQueryEnricher;
	
	/**
	 * Calls OnCreate itself, so constructing the controller immediately starts the sync chain with
	 * a step read.
	 */
	public GoogleFitController(IGoogleFitView view) {
		super(view);
		this.view = view;
		this.OnCreate();
	}
	
	@Override
	public String GetClassName() {
		return TAG;
	}
	
	@Override
	public void OnCreate() {
		super.OnCreate();
		// The platform queuer is cast to the diabetes-specific interface; the cast fails if the
		// platform hands back a different kind of queuer.
		netRequestQueuer = (IDiabetesNetRequestQueuer)mMobilePlatformFactory.GetNetworkTaskHandler().GetNetRequestQueuer();
		dataAccessObjectFactory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();
		sleepEntries = mMobilePlatformFactory.CreateWDObjectList();
		exerciseEntries = mMobilePlatformFactory.CreateWDObjectList();
		stepEntries = mMobilePlatformFactory.CreateWDObjectList();
		weightEntries = mMobilePlatformFactory.CreateWDObjectList();
		bodyFatRecords = mMobilePlatformFactory.CreateWDObjectList();
		weightRecordsByDay = mMobilePlatformFactory.CreateLongWDObjectListDictionary();
		stringService = mMobilePlatformFactory.CreateStringService();
		// Loads the stored last-synced-device record that getLastSyncTime reads its start times
		// from.
		lastSyncedDevice = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getLastSyncedDeviceDetailsLookUpDAO().Read(null, false);
		diabetesQueryEnricher = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher();
		// readStepData reads lastSyncedDevice, and the callbacks it triggers fill the lists
		// created above, so it has to run after all of them.
		readStepData();
	}
	
	/**
	 * Merges chained sleep entries, uploads them and moves on to exercise; the exercise read
	 * happens even when no sleep arrived.
	 */
	public void OnSleepFetchComplete() {
		// This is the same list object as sleepEntries, so merging removes items from the buffer
		// itself.
		IWDObjectList entriesToRemove=sleepEntries;
		if(entriesToRemove.Count()>0) {
			/*
			 * Check consecutive sleep entries for overlapping time;
			 * if an entry overlaps the next one, its end time is extended
			 * to the next one's end time and the next one is removed.
			 */
			for(int i=0;i<entriesToRemove.Count();i++) {
				DiabetesElogEntry entry = (DiabetesElogEntry) entriesToRemove.GetItem(i);
				Sleep sleep = entry.GetSleep();
				IDateTime startTime = null;
				// The last entry has no successor, so startTime stays null and no merge is tried
				// for it.
				if(i!=entriesToRemove.Count()-1) {
					DiabetesElogEntry entry2 = (DiabetesElogEntry) entriesToRemove.GetItem(i+1);
					Sleep sleep2 = entry2.GetSleep();
					startTime = mMobilePlatformFactory.CreateDateTime(sleep2.GetStartTime());
				}
				IDateTime endTime = mMobilePlatformFactory.CreateDateTime(sleep.GetEndTime());
				// After a merge, i-- makes the loop revisit the same entry against its new
				// neighbour. For example, with A, B, C where A reaches B and the extended A
				// reaches C, both B and C are folded into A.
				if(startTime!=null && endTime.Compare(startTime)) {
					Sleep sleep3 = ((DiabetesElogEntry)entriesToRemove.GetItem(i+1)).GetSleep();
					((DiabetesElogEntry)entriesToRemove.GetItem(i)).GetSleep().SetEndTime(sleep3.GetEndTime());
					entriesToRemove.Remove(i+1);
					i--;
				}
			}
			// The sleep sync time only advances when at least one entry was collected.
			lastSyncedDevice.SleepSyncDateTime = getCurrentTimeMillis();
			sendEntries(entriesToRemove);
		}
		readExerciseData();
	}
	
	/**
	 * Buffers one weight reading per call; deviceOffset becomes the record's time zone offset and
	 * uniqueObservationId its order id. Nothing is sent until OnWeightFetchComplete.
	 */
	public void OnWeightFetch(double weight, long time, int deviceOffset, String uniqueObservationId) {
		WeightRecord2 weightRecord = createWeightRecord(weight, time, deviceOffset, uniqueObservationId);
		IDateTime entryDate = mMobilePlatformFactory.CreateDateTime(time);
		// The key is the reading's day start from a UTC calendar. A reading at 104,400,000 ms (one
		// day and five hours after the epoch) lands under 86,400,000 with every other reading of
		// that UTC day.
		ICalendarAdapter adapter2 = mMobilePlatformFactory.CreateCalendarAdapter(entryDate, "UTC", 0);
		long key = adapter2.GetDateWithOutTime().GetTimeInMilliseconds();
		IWDObjectList weightRecordsAtTime = weightRecordsByDay.GetItem(key);
		if(weightRecordsAtTime==null) weightRecordsAtTime = mMobilePlatformFactory.CreateWDObjectList();
		weightRecordsAtTime.AddItem(weightRecord);
		// Putting the list back stores a newly created list; for a day already present it stores
		// the same list again.
		weightRecordsByDay.AddItem(key, weightRecordsAtTime);
	}
	
	/**
	 * The weight sync time advances only when some reading arrived; the device record is saved and
	 * the sync reported either way.
	 */
	public void OnWeightFetchComplete() {
		if(weightRecordsByDay.GetKeys().Count()>0) {
			sendWeightEntries();
			lastSyncedDevice.WeightLastSynctime = getCurrentTimeMillis();
		}
		saveLastSyncedDevice();
		completeSync();
	}
	
	/**
	 * Records are only buffered here and turned into DTOs in buildBodyCompositionList.
	 */
	public void OnBodyFatPercentageFetch(double percentage, long time, int deviceOffset, String uniqueObservationId) {
		BodyFatRecord record = createBodyFatRecord(percentage, time, deviceOffset, uniqueObservationId);
		bodyFatRecords.AddItem(record);
	}
	
	/**
	 * Unlike weight, the body-fat sync time advances even with no readings, and the request below
	 * is queued even when its list is empty.
	 */
	public void OnBodyFatPercentageFetchComplete() {
		lastSyncedDevice.BodyFatSyncDateTime = getCurrentTimeMillis();
		saveLastSyncedDevice();
		completeSync();
		IDiabetesNetRequestQueuer netRequestQueuerTemp = (IDiabetesNetRequestQueuer)
				MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetNetworkTaskHandler().GetNetRequestQueuer();
		HealthInfoSaveRequestDTO requestDTO = new HealthInfoSaveRequestDTO();
		// The request carries body composition data; its type and observation ids are fixed
		// numbers the server side interprets.
		requestDTO.MHIType = 4;
		BodyCompositionHistoryDTO bodyCompositionHistoryDTO = new BodyCompositionHistoryDTO();
		bodyCompositionHistoryDTO.ObservationId = 79;
		bodyCompositionHistoryDTO.BodyCompositionList = MobilePlatformFactoryLocator.GetMobilePlatformFactory()
				.CreateWDObjectList();
		bodyCompositionHistoryDTO.BodyCompositionList = buildBodyCompositionList();
		requestDTO.BodyCompositionHistoryDTO = bodyCompositionHistoryDTO;
		netRequestQueuerTemp.FireCreateHealthInfoRequest(requestDTO);
	}
	
	/**
	 * Turns each buffered body-fat record into a BodyCompositionDTO with entry source 37, the
	 * record's order id and its precomputed recorded date. The value is passed as text through the
	 * string service. An empty buffer yields an empty list.
	 */
	private IWDObjectList buildBodyCompositionList() {
		IWDObjectList bodyComposition = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateWDObjectList();
		if(bodyFatRecords.Count()>0) {
			for(int i=0;i<bodyFatRecords.Count();i++) {
				BodyFatRecord record = (BodyFatRecord) bodyFatRecords.GetItem(i);
				BodyCompositionDTO bodyCompositionDTO = new BodyCompositionDTO();
				bodyCompositionDTO.ObervationStatus=1;
				bodyCompositionDTO.Value = stringService.GetStringValueOfDouble(record.value);
				bodyCompositionDTO.EntrySourceID=37;
				bodyCompositionDTO.OrderEntryID=record.orderId;
				bodyCompositionDTO.RecordedDate=record.dateTimeInfo;
				bodyCompositionDTO.UomId=4;
				bodyComposition.AddItem(bodyCompositionDTO);
			}
		}
		return bodyComposition;
	}
	
	/**
	 * Maps the activity code first; an unmapped code gives 0 and is still passed on. Each entry
	 * gets a fresh random UUID, so the same session fetched twice gets two different ids.
	 */
	public void OnExerciseFetch(int duration, float distance, float speed, int activityType, long startTime, int deviceOffset) {
		try {
			int wdActivityType = mapActivityType(activityType);
			DiabetesElogEntry exerciseEntry = createExerciseEntry(duration, distance,
					speed, wdActivityType, startTime, deviceOffset, mMobilePlatformFactory.GetUUIDGenerator().GetRandomUUID());
			exerciseEntries.AddItem(exerciseEntry);
		}
		catch(InvalidDataException e) {
			// invalid entries are skipped
		}
	}
	
	/**
	 * Notification 411 is posted when steps or exercise were collected in this run. Then the
	 * weight and body-fat reads both start, weight first.
	 */
	public void OnExerciseFetchComplete() {
		if(exerciseEntries.Count()>0) {
			sendEntries(exerciseEntries);
			lastSyncedDevice.ExerciseSyncDateTime = getCurrentTimeMillis();
		}
		if(stepEntries.Count()>0 || exerciseEntries.Count()>0) {
			mMobilePlatformFactory.GetNotificationCenter().PostNotification(411, null);
		}
		
		readWeightData();
		readBodyFatData();
	}
	
	/**
	 * sleepPeriodInMilis is handed to createSleepEntry together with the start, end and offset;
	 * each entry gets a fresh random UUID as its id.
	 */
	public void OnSleepFetch(long startTime, long endTime, int deviceOffset, long sleepPeriodInMilis) {
		try {
			String entryId = mMobilePlatformFactory.GetUUIDGenerator().GetRandomUUID();
			DiabetesElogEntry sleepEntry = createSleepEntry(startTime, endTime, deviceOffset, sleepPeriodInMilis, entryId);
			sleepEntries.AddItem(sleepEntry);
		}
		catch(InvalidDataException e) {
			// invalid entries are skipped
		}
		
	}
	
	/**
	 * A null from createStepsEntry means the same step count is already stored for that interval,
	 * so nothing is queued.
	 */
	public void OnStepsFetch(int steps, float speed, float duration, long startTime, long endTime,
			long caloriesBurned) {
		try {
			DiabetesElogEntry entry = createStepsEntry(steps, speed, duration, startTime, endTime, caloriesBurned);
			if(entry!=null) stepEntries.AddItem(entry);
		}
		catch(InvalidDataException e) {
			// invalid entries are skipped
		}
	}
	
	/**
	 * The steps sync time advances only when something was queued; the sleep read follows in every
	 * case.
	 */
	public void OnStepsFetchComplete() {
		if(stepEntries.Count()>0)  {
			sendEntries(stepEntries);
			lastSyncedDevice.StepsLastSyncDateTime = getCurrentTimeMillis();
		}
		readSleepData();
	}
	
	/**
	 * Bundles a timestamp with its offset in minutes and a zone id built from that offset alone,
	 * since no zone name is passed.
	 */
	private DateTimeInfoDTO createDateTimeInfo(long timestamp, int timeZoneOffset) {
		DateTimeInfoDTO info = new DateTimeInfoDTO();
		info.UnixTimeStampInMillis = timestamp;
		info.OlsonId = mMobilePlatformFactory.GetTimeZoneProvider().GetTimeZoneIdAsOlsonIdOrGmtOffsetFormatId(null, timeZoneOffset);
		info.TimeZoneOffsetInMins = timeZoneOffset;
		return info;
	}
	
	/**
	 * Builds a weight DTO from a buffered record with entry source 37 and a recorded date derived
	 * from the record's time and offset.
	 */
	private WeightDTO toWeightDto(WeightRecord2 r) {
		WeightDTO dto = new WeightDTO();
		dto.ObservationId = 32;
		dto.WeightInLbs=r.weightInLbs;
		dto.ObservationStatus=1;
		dto.OrderEnrtyId=r.orderId;
		dto.EntrySourceId=37;
		dto.RecordedDate=createDateTimeInfo(r.timeMillis, r.timeZoneOffsetMinutes);
		return dto;
	}
	
	/**
	 * Unlike weight records, body-fat records get their DateTimeInfoDTO at creation.
	 */
	private BodyFatRecord createBodyFatRecord(double value, long time, int timeZoneOffset, String id) {
		BodyFatRecord newRecord = new BodyFatRecord();
		newRecord.value=value;
		newRecord.orderId=id;
		newRecord.timeMillis=time;
		newRecord.timeZoneOffsetMinutes=timeZoneOffset;
		newRecord.dateTimeInfo = createDateTimeInfo(time, timeZoneOffset);
		return newRecord;
	}
	
	/**
	 * Plain copy of the callback values; no validation happens here.
	 */
	private WeightRecord2 createWeightRecord(double weightInLbs, long timeMillis, int timeZoneOffsetMinutes, String uniqueId) {
		WeightRecord2 newRecord = new WeightRecord2();
		newRecord.weightInLbs=weightInLbs;
		newRecord.orderId=uniqueId;
		newRecord.timeMillis=timeMillis;
		newRecord.timeZoneOffsetMinutes=timeZoneOffsetMinutes;
		return newRecord;
	}
	
	// Sorts the weight records by time, newest first
	private void sortByTimeDescending(IWDObjectList records) {
		// For each position i, every later record is compared and swapped in when it is newer, so
		// position i ends up holding the newest of the rest. For example, times 1, 3, 2 become 3,
		// 1, 2 after i=0, then 3, 2, 1 after i=1.
		for(int i=0;i<records.Count();i++) {
			WeightRecord2 current = (WeightRecord2) records.GetItem(i);
			long currentTime = current.timeMillis;
			for(int j=i+1;j<records.Count();j++) {
				WeightRecord2 other = (WeightRecord2) records.GetItem(j);
				if(currentTime < other.timeMillis) {
					records.ReplaceItemAtIndex(current, j);
					records.ReplaceItemAtIndex(other, i);
					current = (WeightRecord2) records.GetItem(i);
					currentTime = current.timeMillis;
				}
			}
		}
	}
	
	/**
	 * For each buffered day, picks one reading, writes it into that day's source-37 log entry
	 * (creating the entry if none exists), stores it locally and collects it for one bulk upload.
	 */
	private void sendWeightEntries() {
		IWDObjectList weightEntryList = mMobilePlatformFactory.CreateWDObjectList();
		ILongList keys = weightRecordsByDay.GetKeys();
		for(int i=0;i<keys.Count();i++) {
			long weightDate = keys.GetItem(i);
			// Reassigning the field is what makes getLatestWeightRecord see this day's readings.
			weightEntries = weightRecordsByDay.GetItem(weightDate);
			if(weightEntries.Count()>0) {
				WeightRecord2 todaysWeightRecord;
				ELogWeightEntryDAO eLogWeightEntryDAO = dataAccessObjectFactory.getELogWeightEntryDAO();
				WeightDtoToDomainObjectConverter weightDtoToDomainObjectConverter = WeightQueuryEnricherFactoryLocator.GetWeightQueryEnricherFactory().GetWeightDtoToDomainObjectConverter();
				WeightDomainToDtoObjectConverter weightDomainToDtoObjectConverter = WeightQueuryEnricherFactoryLocator.GetWeightQueryEnricherFactory().GetWeightDomainToDtoObjectConverter();
				WeightElogEntry elogEntry = null;
				// A single reading is taken as is; with more than one, the newest by timeMillis
				// wins.
				if(weightEntries.Count()>1) {
					todaysWeightRecord = getLatestWeightRecord();
				}
				else todaysWeightRecord = (WeightRecord2) weightEntries.GetItem(0);
				// last millisecond of the day
				IDateTime endOfDay = mMobilePlatformFactory.CreateDateTime(weightDate + 86399999L);
				// The query spans from the day key through its last millisecond; 86,399,999 is one
				// day of milliseconds minus one.
				IWDObjectList elogEntries = eLogWeightEntryDAO.GetWeightElogEntryListBetweenDateTimesQueryDTO(mMobilePlatformFactory.CreateDateTime(weightDate), endOfDay);
				ELogWeightEntryDTO fitEntry = null;

				// Only the first stored entry from source 37 that day is reused; entries from
				// other sources are left untouched.
				if(elogEntries!=null && elogEntries.Count()>0) {
					for(int j=0;j<elogEntries.Count();j++) {
						ELogWeightEntryDTO possibleFitEntryDTO = (ELogWeightEntryDTO) elogEntries.GetItem(j);
						if(possibleFitEntryDTO.WeightEntry.EntrySourceId == 37) {
							fitEntry = possibleFitEntryDTO;
							break;
						}
					}
				}
				
				// Reusing that entry overwrites its time and weight with the chosen reading, so
				// the day keeps one source-37 weight that follows the latest reading.
				if(fitEntry!=null) {
					WeightEntryDTO entryDTO = fitEntry.WeightEntry;
					entryDTO.EntryDateTime=todaysWeightRecord.timeMillis;
					entryDTO.Weight=todaysWeightRecord.weightInLbs;
					elogEntry = weightDtoToDomainObjectConverter.ConvertToWeightElogEntry(fitEntry);
					elogEntry.GetWeight().SetObservationDateTime(mMobilePlatformFactory.CreateDateTime(todaysWeightRecord.timeMillis));
				}
				else {
					try {
						String orderEntryId = todaysWeightRecord.orderId;
						// A new entry takes the reading's order id as its id, with the current
						// patient, source 37 and the reading's offset.
						elogEntry = new WeightElogEntry(orderEntryId);
						long patientId = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher().GetPatient().PatientId;
						IDateTime dateTime = mMobilePlatformFactory.CreateDateTime(todaysWeightRecord.timeMillis);
						int zoneOffset = todaysWeightRecord.timeZoneOffsetMinutes;
						String timeZoneId = "";
						double weight = todaysWeightRecord.weightInLbs;
						Weight weightObject = new Weight(patientId, dateTime, null, 37, zoneOffset, timeZoneId, 0, weight);
						elogEntry.SetWeight(weightObject);
					}
					catch(InvalidDataException e) {
						e.GetMessage();
						continue;
					}
				}
				
				// Each day's entry is written locally before the single bulk upload after the
				// loop.
				eLogWeightEntryDAO.UpdateRecord(weightDomainToDtoObjectConverter.ConvertToWeightEntryDTO(elogEntry));
				weightEntryList.AddItem(elogEntry);
			}
		}
		IDiabetesNetRequestQueuer queuer = (IDiabetesNetRequestQueuer)MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetNetworkTaskHandler().GetNetRequestQueuer();
		// The list can be empty when every day was skipped.
		queuer.SendBulkWeightElogEntryToServer(weightEntryList);
	}
	
	/**
	 * Current time in milliseconds, used to stamp the per-type sync times.
	 */
	private long getCurrentTimeMillis() {
		return mMobilePlatformFactory.CreateDateTime().GetTimeInMilliseconds();
	}
	
	/**
	 * The observation time comes from DiabetesElogEntryService based on the sleep's end time and
	 * offset, while the Sleep object keeps the raw start and end times.
	 */
	private DiabetesElogEntry createSleepEntry(long startTime, long endTime, int zoneOffset, long sleepPeriodInMilis, String uniqueId) throws InvalidDataException {
		IDateTime endTimeInDateTime = mMobilePlatformFactory.CreateDateTime(endTime);
		IDateTime observationDateTime = DiabetesElogEntryService.GetObservationDateTimeForSleep(endTimeInDateTime, null, zoneOffset);	
		DiabetesElogEntry entry = createDiabetesEntryWithTimeZone(observationDateTime.GetTimeInMilliseconds(), zoneOffset, uniqueId);
		Sleep sleep = new Sleep(entry.GetPatientId(),entry.GetObservationDateTime(),entry.GetCreatedBy(), 37, 
				entry.GetTimeZoneOffsetInMinutes(), entry.GetTimeZoneId(), startTime, endTime);
		entry.SetSleep(sleep);
		return entry;
	}
	
	/**
	 * Unlike sleep, the observation time is the exercise start time itself; the entry's patient,
	 * creator and zone fields are copied into the Exercise.
	 */
	private DiabetesElogEntry createExerciseEntry(int duration, float distance, float speed, int wdActivityType, long startTime, int zoneOffset, String uniqueId) throws InvalidDataException {
		DiabetesElogEntry entry = createDiabetesEntryWithTimeZone(startTime, zoneOffset, uniqueId);
		Exercise exercise = new Exercise(entry.GetPatientId(), entry.GetObservationDateTime(), entry.GetCreatedBy(), 37, 
				entry.GetTimeZoneOffsetInMinutes(), entry.GetTimeZoneId(), duration, wdActivityType, 0, speed, distance);
		entry.SetExercise(exercise);
		return entry;
	}
	
	/**
	 * The entry starts in the current time zone as set by the service, for the current patient and
	 * entry source 37, and its creator is set to "-1".
	 */
	private DiabetesElogEntry createDiabetesEntry(long startTime) {
		IDateTime observationDateTime = PlatformFactoryLocator.GetPlatformFactory().CreateDateTime(startTime);
		long patientId = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher().GetPatient().PatientId;
		DiabetesElogEntry entry = DiabetesElogEntryService.CreateDMElogEntryForCurrentTimeZoneAndObservationDateTime(observationDateTime,patientId,37);
		entry.SetCreatedBy("-1");
		return entry;
	}
	
	/**
	 * Overrides the service's current-zone values with the device's offset and a zone id derived
	 * from it. A null uniqueId keeps whatever id the service assigned.
	 */
	private DiabetesElogEntry createDiabetesEntryWithTimeZone(long startTime, int timeZone, String uniqueId) {
		DiabetesElogEntry entry = createDiabetesEntry(startTime);
		String timeZoneId = PlatformFactoryLocator.GetPlatformFactory().GetTimeZoneProvider().GetTimeZoneIdAsOlsonIdOrGmtOffsetFormatId(null, timeZone);
		entry.SetTimeZoneId(timeZoneId);
		entry.SetTimeZoneOffsetInMinutes(timeZone);
		if(uniqueId!=null) {
			entry.SetEntryId(uniqueId);
		}
		return entry;
	}
	
	/**
	 * Returns null when a source-37 steps entry for the same interval already has this count. It
	 * returns an edited copy of the stored entry when the count differs, and otherwise a new
	 * entry. The new-entry path uses createDiabetesEntry, so it keeps the current time zone rather
	 * than a device offset.
	 */
	private DiabetesElogEntry createStepsEntry(int steps, float speed, float duration, long startTime, long endTime,
			long caloriesBurned) throws InvalidDataException {
		IDateTime from = mMobilePlatformFactory.CreateDateTime(startTime);
		IDateTime to = mMobilePlatformFactory.CreateDateTime(endTime);
		IWDObjectList entries = dataAccessObjectFactory.getStepDAO().GetStepsEntryListBetweenDateTimesForSourceTypeQueryDTO(from, to, 37);
		if(entries!=null && entries.Count()>0) {
			// Only the first stored match is compared; any further matches for the interval are
			// ignored.
			StepDTO dto = (StepDTO)entries.GetItem(0);
			if(dto.NumberOfSteps==steps) {
				return null;
			}
			else {
				ELOGEntryDTO elogDTO = dataAccessObjectFactory.getELOGEntryDAO().GetRecord(dto.EntryId);
				DiabetesElogEntry entry = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDtoToDomainObjectConverter().ConvertToDiabetesElogEntry(elogDTO);
				// The edit flag routes this entry to the single-entry upload in
				// addEntryByEditState.
				entry.SetEditEntry(true);
				Steps stepObject = entry.GetSteps();
				stepObject.SetNumberOfSteps(steps);
				return entry;
			}
		}
		else {
			DiabetesElogEntry entry = createDiabetesEntry(startTime);
			Steps stepObject = new Steps(entry.GetPatientId(),entry.GetObservationDateTime(), entry.GetCreatedBy(),
					37, entry.GetTimeZoneOffsetInMinutes(), entry.GetTimeZoneId(), steps, speed, duration,startTime, endTime);
			entry.SetSteps(stepObject);
			return entry;
		}
	}
	
	/**
	 * Asks the service for the entry's delta; a null result means nothing is sent. Edited entries
	 * go to singleEntries, new ones to bulkEntries. A DomainException drops the entry from the
	 * upload only.
	 */
	private void addEntryByEditState(DiabetesElogEntry loggedEntry, IWDObjectList bulkEntries, IWDObjectList singleEntries) {
		try {
			DiabetesElogEntry latestEntry = DiabetesElogEntryService.GetDeltaDiabetesElogEntryWithUpdatedStatusForEntry(loggedEntry);
			if(latestEntry!=null) {
				if(loggedEntry.IsEditEntry()) {
					singleEntries.AddItem(latestEntry);
				}
				else bulkEntries.AddItem(latestEntry);
			}
		}
		catch(DomainException e) {
			// entries that fail the delta check are not sent
		}
	}

	/**
	 * Every entry is stored locally even if it was not sent. Bulk uploads happen while iterating;
	 * edited entries are sent one by one after the loop.
	 */
	private void sendEntries(IWDObjectList entriesToIterate) {
		IWDObjectList bulkEntries = mMobilePlatformFactory.CreateWDObjectList();
		IWDObjectList singleEntries = mMobilePlatformFactory.CreateWDObjectList();
		for(int i=0;i<entriesToIterate.Count();i++) {
			DiabetesElogEntry loggedEntry = (DiabetesElogEntry) entriesToIterate.GetItem(i);
			addEntryByEditState(loggedEntry, bulkEntries, singleEntries);
			
			// bulk entries are sent in batches of at most 50
			if(bulkEntries.Count()>0 && i==entriesToIterate.Count()-1 || bulkEntries.Count() == 50) {
				netRequestQueuer.SendBulkElogEntryToServer(bulkEntries);
				bulkEntries.RemoveAll();
			}
			// The second argument is null here; edited entries are stored again below with
			// themselves as the second argument.
			diabetesQueryEnricher.AddElogToDB(loggedEntry, null);
		}
		
		for(int i=0;i<singleEntries.Count();i++) {
			DiabetesElogEntry singleEntry = (DiabetesElogEntry)singleEntries.GetItem(i);
			netRequestQueuer.SendElogEntryToServer(singleEntry);
			diabetesQueryEnricher.AddElogToDB(singleEntry, singleEntry);
		}
	}
	
	/**
	 * Persists the in-memory sync timestamps; until this runs, the times set by the completion
	 * callbacks exist only in memory.
	 */
	private void saveLastSyncedDevice() {
		DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getLastSyncedDeviceDetailsLookUpDAO()
				.Write(lastSyncedDevice, null, false);
	}
	
	/**
	 * Marks source 37 as the recently connected tracker, reports lastSyncedDevice to the server
	 * and stops the view's service. Both the weight and body-fat completions reach this.
	 */
	private void completeSync() {
		IDiabetesNetRequestQueuer queuer = (IDiabetesNetRequestQueuer) mMobilePlatformFactory.GetNetworkTaskHandler().GetNetRequestQueuer();
		lastSyncedDevice.RecentlyConnectedTracker = 37;
		queuer.FireUpdateLastSyncedDateTimeRequest(lastSyncedDevice);
		view.StopService();
	}

	/**
	 * Each read method asks the view for data from that type's last sync time; the view answers
	 * through the matching On... callbacks.
	 */
	private void readStepData() {
		long startTime = getLastSyncTime(SYNC_TYPE_STEPS);
		view.ReadStepData(startTime);
	}
	
	private void readSleepData() {
		long startTime = getLastSyncTime(SYNC_TYPE_SLEEP);
		view.ReadSleepData(startTime);
	}
	
	private void readExerciseData() {
		long startTime = getLastSyncTime(SYNC_TYPE_EXERCISE);
		view.ReadExerciseData(startTime);
	}
	
	private void readWeightData() {
		// When feature 1002 is off, weight is skipped and the run completes right away;
		// OnExerciseFetchComplete still starts the body-fat read afterwards.
		if(!AppSupportResource.isFeatureEnabled(1002)) {
			saveLastSyncedDevice();
			completeSync();
			return;
		}
		long startTime = getLastSyncTime(SYNC_TYPE_WEIGHT);
		view.ReadWeightData(startTime);
	}
	
	private void readBodyFatData() {
		long startTime = getLastSyncTime(SYNC_TYPE_BODY_FAT);
		view.ReadBodyFatPercentageData(startTime);
	}
	
	/**
	 * Returns the stored sync time for the type. An unknown type leaves -1, which takes the
	 * fallback just like a missing time.
	 */
	private long getLastSyncTime(int syncType) {
		long lastSyncTime=-1;
		switch(syncType) {
			case SYNC_TYPE_STEPS: {
				lastSyncTime = lastSyncedDevice.StepsLastSyncDateTime;
				break;
			}
			case SYNC_TYPE_SLEEP: {
				lastSyncTime = lastSyncedDevice.SleepSyncDateTime;
				break;
			}
			case SYNC_TYPE_EXERCISE: {
				lastSyncTime = lastSyncedDevice.ExerciseSyncDateTime;
				break;
			}
			case SYNC_TYPE_WEIGHT: {
				lastSyncTime = lastSyncedDevice.WeightLastSynctime;
				break;
			}
			case SYNC_TYPE_BODY_FAT: {
				lastSyncTime = lastSyncedDevice.BodyFatSyncDateTime;
				break;
			}
		}
		// The factory is fetched here when the inherited field is null.
		if(mMobilePlatformFactory==null) mMobilePlatformFactory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();
		ICalendarAdapter calendarAdapter = mMobilePlatformFactory.CreateCalendarAdapter(mMobilePlatformFactory.CreateDateTime(), null, 0);
		// Any time not above 0 falls back to the start of the day 30 days before now; a run on the
		// 31st at 14:00 starts reading from midnight on the 1st.
		if(lastSyncTime<=0) {
			calendarAdapter.AddDaysOfYear(-30); // 30 days back
			lastSyncTime = calendarAdapter.GetDateWithOutTime().GetTimeInMilliseconds();
		}
		return lastSyncTime;
	}
	
	/**
	 * Holder for one weight reading; weightInLbs is the value passed to OnWeightFetch, unchanged.
	 * Its class name is "WeightModel".
	 */
	private static class WeightRecord2 implements IWDObject {
		double weightInLbs;
		long timeMillis;
		int timeZoneOffsetMinutes;
		String orderId;
		
		@Override
		public String GetClassName() {
			return "WeightModel";
		}
	}
	
	/**
	 * Holder for one body-fat reading with its DateTimeInfoDTO precomputed; it reports the same
	 * "WeightModel" class name as the weight records.
	 */
	private static class BodyFatRecord implements IWDObject {
		double value;
		long timeMillis;
		int timeZoneOffsetMinutes;
		String orderId;
		DateTimeInfoDTO dateTimeInfo;
		
		@Override
		public String GetClassName() {
			return "WeightModel";
		}
	}
	
	/**
	 * Linear scan of weightEntries for the greatest timeMillis. Ties keep the earlier record, and
	 * the list must hold at least one item.
	 */
	private WeightRecord2 getLatestWeightRecord() {
		WeightRecord2 latestWeightRecord = (WeightRecord2) weightEntries.GetItem(0);
		for(int i=1;i<weightEntries.Count();i++) {
			WeightRecord2 newRecord = (WeightRecord2) weightEntries.GetItem(i);
			if(latestWeightRecord.timeMillis < newRecord.timeMillis) latestWeightRecord = newRecord;
		}
		return latestWeightRecord;
	}
	
	/**
	 * Most cases return 30000 plus the incoming code; running, 8, gives 30008. Codes without a
	 * case return 0.
	 */
	private int mapActivityType(int googleActivityType) {
		switch(googleActivityType) {
			case TYPE_GOOGLE_FIT_AEROBICS: return 30009;
			case TYPE_GOOGLE_FIT_BADMINTON: return 30010;
			case TYPE_GOOGLE_FIT_BASEBALL: return 30011;
			case TYPE_GOOGLE_FIT_BASKETBALL: return 30012;
			case TYPE_GOOGLE_FIT_BIATHLON: return 30013;
			case TYPE_GOOGLE_FIT_BIKING: return 30001;
			case TYPE_GOOGLE_FIT_BOXING: return 30020;
			case TYPE_GOOGLE_FIT_CALISTHENICS: return 30021;
			case TYPE_GOOGLE_FIT_CIRCUIT_TRAINING: return 30022;
			case TYPE_GOOGLE_FIT_CRICKET: return 30023;
			case TYPE_GOOGLE_FIT_DANCING: return 30024;
			case TYPE_GOOGLE_FIT_ELLIPTICAL: return 30025;
			case TYPE_GOOGLE_FIT_FENCING: return 30026;
			case TYPE_GOOGLE_FIT_FOOTBALL_AMERICAN: return 30027;
			case TYPE_GOOGLE_FIT_FOOTBALL_AUSTRALIAN: return 30028;
			case TYPE_GOOGLE_FIT_FOOTBALL_SOCCER: return 30029;
			case TYPE_GOOGLE_FIT_FRISBEE: return 30030;
			case TYPE_GOOGLE_FIT_GARDENING: return 30031;
			case TYPE_GOOGLE_FIT_GOLF: return 30032;
			case TYPE_GOOGLE_FIT_GYMNASTICS: return 30033;
			case TYPE_GOOGLE_FIT_HANDBALL: return 30034;
			case TYPE_GOOGLE_FIT_HANDBIKING: return 30014;
			case TYPE_GOOGLE_FIT_HIKING: return 30035;
			case TYPE_GOOGLE_FIT_HOCKEY: return 30036;
			case TYPE_GOOGLE_FIT_HORSEBACK_RIDING: return 30037;
			case TYPE_GOOGLE_FIT_HOUSEWORK: return 30038;
			case TYPE_GOOGLE_FIT_IN_VEHICLE: return 30000;
			case TYPE_GOOGLE_FIT_JUMPING_ROPE: return 30039;
			case TYPE_GOOGLE_FIT_KAYAKING: return 30040;
			case TYPE_GOOGLE_FIT_KETTLEBELL_TRAINING: return 30041;
			case TYPE_GOOGLE_FIT_KICKBOXING: return 30042;
			case TYPE_GOOGLE_FIT_KITESURFING: return 30043;
			case TYPE_GOOGLE_FIT_MARTIAL_ARTS: return 30044;
			case TYPE_GOOGLE_FIT_MEDITATION: return 30045;
			case TYPE_GOOGLE_FIT_MIXED_MARTIAL_ARTS: return 30046;
			case TYPE_GOOGLE_FIT_MOUNTAIN_BIKING: return 30015;
			case TYPE_GOOGLE_FIT_P90X_EXERCISES: return 30047;
			case TYPE_GOOGLE_FIT_PARAGLIDING: return 30048;
			case TYPE_GOOGLE_FIT_PILATES: return 30049;
			case TYPE_GOOGLE_FIT_POLO: return 30050;
			case TYPE_GOOGLE_FIT_RACQUETBALL: return 30051;
			case TYPE_GOOGLE_FIT_ROAD_BIKING: return 30016;
			case TYPE_GOOGLE_FIT_SPINNING: return 30017;
			case TYPE_GOOGLE_FIT_STATIONARY_BIKING: return 30018;
			case TYPE_GOOGLE_FIT_ROCK_CLIMBING: return 30052;
			case TYPE_GOOGLE_FIT_ROWING: return 30053;
			case TYPE_GOOGLE_FIT_ROWING_MACHINE: return 30054;
			case TYPE_GOOGLE_FIT_RUGBY: return 30055;
			case TYPE_GOOGLE_FIT_RUNNING: return 30008;
			case TYPE_GOOGLE_FIT_JOGGING: return 30056;
			case TYPE_GOOGLE_FIT_RUNNING_ON_SAND: return 30057;
			case TYPE_GOOGLE_FIT_RUNNING_TREADMILL: return 30058;
			case TYPE_GOOGLE_FIT_SAILING: return 30059;
			case TYPE_GOOGLE_FIT_SCUBA_DIVING: return 30060;
			case TYPE_GOOGLE_FIT_SKATEBOARDING: return 30061;
			case TYPE_GOOGLE_FIT_SKATING: return 30062;
			case TYPE_GOOGLE_FIT_CROSS_SKATING: return 30063;
			case TYPE_GOOGLE_FIT_INLINE_SKATING_ROLLERBLADING: return 30064;
			case TYPE_GOOGLE_FIT_SKIING: return 30065;
			case TYPE_GOOGLE_FIT_DOWNHILL_SKIING: return 30068;
			case TYPE_GOOGLE_FIT_BACK_COUNTRY_SKIING: return 30066;
			case TYPE_GOOGLE_FIT_CROSS_COUNTRY_SKIING: return 30067;
			case TYPE_GOOGLE_FIT_KITE_SKIING: return 30069;
			case TYPE_GOOGLE_FIT_ROLLER_SKIING: return 30070;
			case TYPE_GOOGLE_FIT_SLEDDING: return 30071;
			case TYPE_GOOGLE_FIT_SLEEPING: return 30072;
			case TYPE_GOOGLE_FIT_SNOWBOARDING: return 30073;
			case TYPE_GOOGLE_FIT_SNOWMOBILE: return 30074;
			case TYPE_GOOGLE_FIT_SNOWSHOEING: return 30075;
			case TYPE_GOOGLE_FIT_SQUASH: return 30076;
			case TYPE_GOOGLE_FIT_STAIR_CLIMBING: return 30077;
			case TYPE_GOOGLE_FIT_STAIR_CLIMBING_MACHINE: return 30078;
			case TYPE_GOOGLE_FIT_STAND_UP_PADDLEBOARDING: return 30079;
			case TYPE_GOOGLE_FIT_STILL_NOT_MOVING: return 3003;
			case TYPE_GOOGLE_FIT_STRENGTH_TRAINING: return 30080;
			case TYPE_GOOGLE_FIT_SURFING: return 30081;
			case TYPE_GOOGLE_FIT_SWIMMING: return 30082;
			case TYPE_GOOGLE_FIT_SWIMMING_SWIMMING_POOL: return 30083;
			case TYPE_GOOGLE_FIT_SWIMMING_OPEN_WATER: return 30084;
			case TYPE_GOOGLE_FIT_TABLE_TENNIS_PING_PONG: return 30085;
			case TYPE_GOOGLE_FIT_TEAM_SPORTS: return 30086;
			case TYPE_GOOGLE_FIT_TENNIS: return 30087;
			case TYPE_GOOGLE_FIT_TILTING_SUDDEN_DEVICE_GRAVITY_CHANGE: return 30005;
			case TYPE_GOOGLE_FIT_TREADMILL_WALKING_OR_RUNNING: return 30088;
			case TYPE_GOOGLE_FIT_UNKNOWN_UNABLE_TO_DETECT_ACTIVITY: return 30004;
			case TYPE_GOOGLE_FIT_UTILITY_BIKING: return 30019;
			case TYPE_GOOGLE_FIT_VOLLEYBALL: return 30089;
			case TYPE_GOOGLE_FIT_VOLLEYBALL_BEACH: return 30090;
			case TYPE_GOOGLE_FIT_VOLLEYBALL_INDOOR: return 30091;
			case TYPE_GOOGLE_FIT_WAKEBOARDING: return 30092;
			case TYPE_GOOGLE_FIT_WALKING: return 30007;
			case TYPE_GOOGLE_FIT_WALKING_FITNESS: return 30093;
			case TYPE_GOOGLE_FIT_NORDING_WALKING: return 30094;
			case TYPE_GOOGLE_FIT_WALKING_TREADMILL: return 30095;
			case TYPE_GOOGLE_FIT_WATERPOLO: return 30096;
			case TYPE_GOOGLE_FIT_WEIGHTLIFTING: return 30097;
			case TYPE_GOOGLE_FIT_WHEELCHAIR: return 30098;
			case TYPE_GOOGLE_FIT_WINDSURFING: return 30099;
			case TYPE_GOOGLE_FIT_YOGA: return 30100;
			case TYPE_GOOGLE_FIT_ZUMBA: return 30101;
			case TYPE_GOOGLE_FIT_DIVING: return 30102;
			case TYPE_GOOGLE_FIT_ERGOMETER: return 30103;
			case TYPE_GOOGLE_FIT_ICE_SKATING: return 30104;
			case TYPE_GOOGLE_FIT_INDOOR_SKATING: return 30105;
			case TYPE_GOOGLE_FIT_CURLING: return 30106;
			case TYPE_GOOGLE_FIT_OTHER_UNCLASSIFIED_FITNESS_ACTIVITY: return 30108;
			case TYPE_GOOGLE_FIT_DEEP_SLEEP: return 30110;
			case TYPE_GOOGLE_FIT_LIGHT_SLEEP: return 30109;
			case TYPE_GOOGLE_FIT_REM_SLEEP: return 30111;
			case TYPE_GOOGLE_FIT_AWAKE_DURING_SLEEP_CYCLE: return 30112;
			case TYPE_GOOGLE_FIT_CROSSFIT: return 30113;
			case TYPE_GOOGLE_FIT_HIIT: return 30114;
			case TYPE_GOOGLE_FIT_INTERVAL_TRAINING: return 30115;
			case TYPE_GOOGLE_FIT_WALKING_STROLLER: return 30116;
			case TYPE_GOOGLE_FIT_ELEVATOR: return 30117;
			case TYPE_GOOGLE_FIT_ESCALATOR: return 30118;
			case TYPE_GOOGLE_FIT_ARCHERY: return 30119;
			case TYPE_GOOGLE_FIT_SOFTBALL: return 30120;
			case TYPE_GOOGLE_FIT_GUIDED_BREATHING: return 30122;
			default: return 0;
		}
	}
}
