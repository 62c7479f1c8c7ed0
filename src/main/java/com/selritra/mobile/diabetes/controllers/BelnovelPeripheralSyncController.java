/*
 * Drives reading imports from paired glucose meters, blood pressure monitors and weight scales for
 * its sync view. When the view loads, a settings launch asks the view to read one peripheral; any
 * other launch gathers peripheral ids from the stored meter lists and starts a background sync.
 * The view answers through OnReadSuccess or OnReadFailed. Glucose readings are sorted by time and
 * handed to an ElogBGSyncController, while pressure and weight readings become elog entries that
 * are queued, saved locally and uploaded in batches. Each path ends by stamping the meter's last
 * sync time and then either opening the newest recent entry or showing a result dialog, with
 * launchMode deciding follow-up syncs, notifications and when the data pull stops.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.domain.bloodpressure.elog.BPElogEntry;
import com.selritra.domain.bloodpressure.elog.BloodPressure;
import com.selritra.domain.bloodpressure.elog.service.BPElogEntryService;
import com.selritra.domain.diabetes.elog.DiabetesElogEntry;
import com.selritra.domain.weight.elog.Weight;
import com.selritra.domain.weight.elog.WeightElogEntry;
import com.selritra.domain.weight.elog.service.WeightElogEntryService;
import com.selritra.framework.ICalendarAdapter;
import com.selritra.framework.IIntList;
import com.selritra.framework.IStringList;
import com.selritra.framework.IStringService;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.framework.exceptions.InvalidDataException;
import com.selritra.mobile.bloodpressure.controller.BPEntryController;
import com.selritra.mobile.bloodpressure.sync.BPQueuryEnricherFactoryLocator;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.analytics.RemoteLogger;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.core.notification.INotificationCenter;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.IDiabetesNetRequestQueuer;
import com.selritra.mobile.diabetes.sync.dtos.BGMeterLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.BPMeterLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.BgEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.DeviceDTO;
import com.selritra.mobile.diabetes.sync.dtos.OnboardingStatusLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.PatientLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.WeightMeterLookUpDTO;
import com.selritra.mobile.diabetes.viewmodel.BGMeterModel;
import com.selritra.mobile.diabetes.viewmodel.OmronBPMeterModel;
import com.selritra.mobile.diabetes.viewmodel.BelnovelPeripheralInfoModel;
import com.selritra.mobile.diabetes.viewmodel.WeightMeterModel;
import com.selritra.mobile.diabetes.views.IBelnovelPeripheralSyncView;
import com.selritra.mobile.weight.controller.WeightEntryController;
import com.selritra.mobile.weight.sync.WeightQueuryEnricherFactoryLocator;

/**
 * Extends Presenter and overrides its OnCreate, OnViewLoaded and OnDestroy, calling through super;
 * mMobilePlatformFactory and mResourceProvider are inherited fields, since they are not declared
 * here.
 */
public class BelnovelPeripheralSyncController extends Presenter {

	/**
	 * Used both as the remote log tag and as the value GetClassName returns.
	 */
	public static final String TAG = "BelnovelPeripheralSyncController";

	/**
	 * Launch modes are passed to the constructor and branched on by OnViewLoaded,
	 * ShowErrorIfDeviceNotFound and every finish path. Settings mode (1) reads a single peripheral
	 * directly, and every other mode starts a background sync over a set of peripheral ids.
	 */
	public static final int LAUNCH_MODE_OTHER = 2;

	public static final int LAUNCH_MODE_SETTINGS = 1;

	/**
	 * The elog modes (3, 4, 5) and the sync-with modes (6, 7, 8) collect the same id list per
	 * device kind, but they differ in which notifications are posted and whether the data pull is
	 * stopped.
	 */
	public static final int LAUNCH_MODE_BG_ELOG = 3;

	public static final int LAUNCH_MODE_BP_ELOG = 4;

	public static final int LAUNCH_MODE_WEIGHT_ELOG = 5;

	public static final int LAUNCH_MODE_SYNC_WITH_METER = 6;

	public static final int LAUNCH_MODE_SYNC_WITH_MONITOR = 7;

	public static final int LAUNCH_MODE_SYNC_WITH_SCALE = 8;

	/**
	 * This is the peripheral id that IsOtherBgPeripheralPaired looks for in peripheralIds.
	 */
	public static final int BELNOVEL_PERIPHERAL_ID_FOR_OTHER_BG_METERS = 1000;

	private IBelnovelPeripheralSyncView view;

	/**
	 * Collects and saves glucose entries; it is created in OnCreate, and OnDestroy destroys it and
	 * sets it to null.
	 */
	private ElogBGSyncController bgSyncController;

	private final int launchMode;

	/**
	 * Selects the glucose (1), pressure (2) or weight (3) path in OnViewLoaded and OnReadSuccess.
	 * Because UpdateCategoryType can change it, a read is routed by the value held when the read
	 * arrives.
	 */
	private int categoryType;

	/**
	 * Used for the meter lookup only in settings mode; other launches look meters up by the serial
	 * reported with the readings or by model.
	 */
	private String serialNumber;

	/**
	 * Holds only the entries that got a pressure record in createBPElogEntry.
	 * sendBPEntriesToServer drains it in order, and its size is the count shown in the result
	 * dialog.
	 */
	private IWDObjectList pendingBPEntries;

	private IWDObjectList pendingWeightEntries;

	private IDiabetesNetRequestQueuer netRequestQueuer;

	/**
	 * Filled only by the add...PeripheralIds helpers during non-settings launches, then handed to
	 * the view to start the background sync.
	 */
	private IIntList peripheralIds;

	/**
	 * Created in OnCreate and used for name and model matching; several methods create their own
	 * local string service instead.
	 */
	private IStringService stringService;

	private INotificationCenter notificationCenter;
	
	/**
	 * May be null, in which case both syncing-text helpers fall back to the generic paired-devices
	 * text.
	 */
	private DeviceDTO device;
	
	/**
	 * Meter records resolved in OnReadSuccess. Each finish path writes the last sync time into its
	 * record, and OnOkButtonClick reads the record names to pick analytics events.
	 */
	private BPMeterLookUpDTO bpMeterDto;
	private WeightMeterLookUpDTO weightMeterDto;
	private BGMeterLookUpDTO bgMeterDto;
	
	/**
	 * Holds the observation time of the newest stored glucose entry for the resolved meter, or 0
	 * when there is none, so that every reading then passes the newer-than check.
	 */
	private long latestBgEntryTimeMillis;

	/**
	 * The entry the glucose finish path navigates to, taken from bgSyncController after saving.
	 */
	public DiabetesElogEntry mLatestSyncedBGElogEntry;

	/**
	 * Set only when the last reading of a sync is under two hours old. When it is set, the finish
	 * path opens this entry instead of showing a result dialog.
	 */
	public BPElogEntry mLatestSyncedBPElogEntry;

	/**
	 * Follows the same two-hour rule as the pressure entry, and also gates the onboarding step
	 * change in SaveAndSendLastWeightSyncDateTime.
	 */
	public WeightElogEntry mLatestSyncedWeightElogEntry;

	public BelnovelPeripheralSyncController(IBelnovelPeripheralSyncView view,
			int launchMode, int categoryType, String serialNo, DeviceDTO device) {
		super(view);
		this.view = view;
		this.launchMode = launchMode;
		this.categoryType = categoryType;
		this.serialNumber = serialNo;
		this.device = device;
		// OnCreate runs here, so the pending lists, string service and request queuer exist before
		// OnViewLoaded or any read callback.
		OnCreate();
	}

	public void PostNotification() {

		// Posts notification code 173 with no payload; the finish and error paths call this under
		// launch-mode rules.
		notificationCenter.PostNotification(173, null);
	}

	private void addBGPeripheralIds() {

		// Reads every stored glucose meter record. A null or empty list adds no ids, and meters
		// whose name contains the filter string are left out.
		IWDObjectList bgMetersList = DataAccessObjectFactoryLocator
				.getDataAccessObjectFactory().getBGMeterListLookUpDAO()
				.Read(null, false);

		if (bgMetersList != null && bgMetersList.Count() > 0) {
			for (int index = 0; index < bgMetersList.Count(); index++) {

				BGMeterLookUpDTO bgMeterLookUpDTO = (BGMeterLookUpDTO) bgMetersList
						.GetItem(index);
				// Skip OneTouch meters
				if (!stringService.IsContains(bgMeterLookUpDTO.Name, "OneTouch")) {

					peripheralIds.AddItem(bgMeterLookUpDTO.PeriPheralID);
				}
			}
		}
	}

	private void addBPPeripheralIds() {

		// Monitors whose name matches the skipped marker are not synced here;
		// IsOmronEvolvMeterPaired finds them later, and InitiateOmronBPSync handles them after the
		// main sync.
		IWDObjectList bpMetersList = DataAccessObjectFactoryLocator
				.getDataAccessObjectFactory().getBPMeterListLookUpDAO()
				.Read(null, false);

		if (bpMetersList != null && bpMetersList.Count() > 0) {
			for (int index = 0; index < bpMetersList.Count(); index++) {

				BPMeterLookUpDTO bpMeterLookUpDTO = (BPMeterLookUpDTO) bpMetersList
						.GetItem(index);
				// Skip Evolv monitors
				if (!stringService.IsContains(bpMeterLookUpDTO.Name, "Evolv")) {

					peripheralIds.AddItem(bpMeterLookUpDTO.PeriPheralID);
				}
			}
		}
	}

	private void addWeightPeripheralIds() {

		IWDObjectList wtMetersList = DataAccessObjectFactoryLocator
				.getDataAccessObjectFactory().getWeightMeterListLookUpDAO()
				.Read(null, false);

		if (wtMetersList != null && wtMetersList.Count() > 0) {
			for (int index = 0; index < wtMetersList.Count(); index++) {

				WeightMeterLookUpDTO weightMeterLookUpDTO = (WeightMeterLookUpDTO) wtMetersList
						.GetItem(index);

				// Scales are not filtered by name, so every stored scale record adds its id.
				peripheralIds.AddItem(weightMeterLookUpDTO.PeriPheralID);

			}
		}
	}

	public double OnBGValueReceived(double bgValue) {

		RemoteLogger.i(TAG, "BG Value Received");
		// Logs the event and returns the value passed through AppSupportResource conversion, so
		// the view receives the converted number.
		return AppSupportResource.GetConvertedBloodGlucose(bgValue);
	}

	public double OnWeightValueReceived(double weightValue) {

		RemoteLogger.i(TAG, "Weight Value Received");
		// Logs the event and returns the value passed through the Weight conversion helper.
		return Weight.GetConvertedWeightFromKgToLbs(weightValue);
	}

	@Override
	public void OnViewLoaded() {

		super.OnViewLoaded();
		// The status text is chosen before any sync starts; a categoryType outside 1 to 3 uses the
		// generic paired-devices text.
		String statusText = null;
		// category type: 1 BG meter, 2 BP monitor, 3 weight scale
		if (categoryType == 1) {
			statusText = GetString("Meter_Sync_IMPORT_DATA");
		} else if (categoryType == 2) {
			statusText = getBPSyncingText();
		} else if (categoryType == 3) {
			statusText = getWeightSyncingText();
		} else {
			statusText = mResourceProvider
					.GetString("syncing_with_paired_devices_text");
		}
		view.ShowInitiateSyncView(statusText);
		// Settings launches read one peripheral directly and leave isBelnovelSyncGoingOn
		// untouched. Every other launch marks the sync as running, which OnDestroy clears, and
		// collects peripheral ids by device kind.
		if (launchMode == LAUNCH_MODE_SETTINGS) {

			view.ReadPeripheral();
		} else {

			HomeController.isBelnovelSyncGoingOn = true;
			if (launchMode == LAUNCH_MODE_BP_ELOG
					|| launchMode == LAUNCH_MODE_SYNC_WITH_MONITOR) {
				addBPPeripheralIds();
			} else if (launchMode == LAUNCH_MODE_WEIGHT_ELOG
					|| launchMode == LAUNCH_MODE_SYNC_WITH_SCALE) {
				addWeightPeripheralIds();
			} else if (launchMode == LAUNCH_MODE_BG_ELOG
					|| launchMode == LAUNCH_MODE_SYNC_WITH_METER) {

				addBGPeripheralIds();
			} else {

				// LAUNCH_MODE_OTHER, and any mode not listed above, collects ids for all three
				// device kinds: glucose first, then pressure, then weight.
				addBGPeripheralIds();
				addBPPeripheralIds();
				addWeightPeripheralIds();
			}
			view.AddMetersAndStartBackgroundSync(peripheralIds);
		}
	}

	@Override
	public String GetClassName() {

		return TAG;
	}

	public void UpdateCategoryType(int categoryType) {

		this.categoryType = categoryType;
	}

	/**
	 * Stores the serial that OnReadSuccess uses for the settings-mode monitor lookup, and persists
	 * the given monitor record through the query enricher.
	 */
	public void UpdateSerialNumber(String serialNo,
			BPMeterLookUpDTO bpMeterLookUpDTO) {

		serialNumber = serialNo;
		DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory()
				.GetDiabetesQueryEnricher()
				.updateBPMeterLookUpDTO(bpMeterLookUpDTO);
	}

	public void UpdateScaleSerialNumber(String serialNo,
			WeightMeterLookUpDTO weightLookUpDTO) {

		// Stores the serial used for the settings-mode scale lookup in OnReadSuccess, and persists
		// the given scale record.
		serialNumber = serialNo;
		DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory()
				.GetDiabetesQueryEnricher()
				.updateWeightMeterLookUpDTO(weightLookUpDTO);
	}

	public void ShowErrorIfDeviceNotFound() {

		// Every non-settings launch clears the passive peripherals first. For the pressure-related
		// modes (2, 4, 7), a stored monitor that passes IsOmronEvolvMeterPaired turns the failure
		// into a follow-up sync started with code 1004, 1002 or 1003 by mode. Otherwise the
		// failure dialog shows, and of these three modes only mode 2 posts the notification.
		if (launchMode == LAUNCH_MODE_OTHER || launchMode == LAUNCH_MODE_BG_ELOG
				|| launchMode == LAUNCH_MODE_BP_ELOG
				|| launchMode == LAUNCH_MODE_WEIGHT_ELOG
				|| launchMode == LAUNCH_MODE_SYNC_WITH_METER
				|| launchMode == LAUNCH_MODE_SYNC_WITH_MONITOR
				|| launchMode == LAUNCH_MODE_SYNC_WITH_SCALE) {
			view.SetPassivePeripheralsToNull();
			if (launchMode == LAUNCH_MODE_BP_ELOG
					|| launchMode == LAUNCH_MODE_OTHER
					|| launchMode == LAUNCH_MODE_SYNC_WITH_MONITOR) {
				if (IsOmronEvolvMeterPaired()) {
					if (launchMode == LAUNCH_MODE_SYNC_WITH_MONITOR) {
						view.InitiateOmronBPSync(1004);
						view.StopMeterDataPull();
					}else if(launchMode == LAUNCH_MODE_BP_ELOG){
						view.InitiateOmronBPSync(1002);
					}else{
						view.InitiateOmronBPSync(1003);
					}
				}else{
					view.ShowDeviceDetectionFailureDialog(GetString("Meter_Sync_DEVICE_NOT_FOUND"));
					view.ShowFailureImage();
					if (launchMode != LAUNCH_MODE_SYNC_WITH_MONITOR && launchMode != LAUNCH_MODE_BP_ELOG) {

						PostNotification();
					}
				}
			}else{
				// The glucose and weight modes (3, 5, 6, 8) show the failure dialog and image.
				view.ShowDeviceDetectionFailureDialog(GetString("Meter_Sync_DEVICE_NOT_FOUND"));
				view.ShowFailureImage();
				if (launchMode != LAUNCH_MODE_SYNC_WITH_METER && launchMode != LAUNCH_MODE_SYNC_WITH_SCALE && launchMode != LAUNCH_MODE_BG_ELOG && launchMode != LAUNCH_MODE_WEIGHT_ELOG) {

					PostNotification();
				}
			}
		} else {

			// The settings launch shows the failure dialog and posts the notification only when
			// HomeController reports no paired meter.
			view.ShowDeviceDetectionFailureDialog(GetString("Meter_Sync_DEVICE_NOT_FOUND"));
			view.ShowFailureImage();
			view.SetPassivePeripheralsToNull();
			if (!HomeController.isAnyMeterPaired) {

				PostNotification();
			}
		}
		// Modes 2, 3, 4 and 5 stop the data pull here. Modes 6, 7 and 8 do not, although mode 7
		// has already stopped it if its follow-up sync started.
		if (launchMode == LAUNCH_MODE_OTHER || launchMode == LAUNCH_MODE_BG_ELOG
				|| launchMode == LAUNCH_MODE_BP_ELOG
				|| launchMode == LAUNCH_MODE_WEIGHT_ELOG) {

			if (view != null) {

				view.StopMeterDataPull();
			}
		}
	}

	private void collectWeightDeltaEntry(WeightElogEntry weightEntry,
			IWDObjectList weightElogEntries) {

		try {

			// Adds the service's delta entry to the batch. A null result or a DomainException
			// leaves the batch unchanged, so one failing entry does not stop the rest.
			WeightElogEntry dirtyWeightElogEntry = WeightElogEntryService.GetDeltaWeightElogEntryWithUpdatedStatusForEntry(weightEntry);
			if (dirtyWeightElogEntry != null) {

				weightElogEntries.AddItem(dirtyWeightElogEntry);
			}
		} catch (DomainException e) {
		}
	}

	private void collectBPDeltaEntry(BPElogEntry bpEntry,
			IWDObjectList bpElogEntries) {

		try {

			// Works like the weight version: a null delta or a DomainException adds nothing, and
			// the loop moves on.
			BPElogEntry dirtyBPElogEntry = BPElogEntryService.GetDeltaBPElogEntryWithUpdatedStatusForEntry(bpEntry);
			if (dirtyBPElogEntry != null) {

				bpElogEntries.AddItem(dirtyBPElogEntry);
			}
		} catch (DomainException e) {
		}
	}

	private BPElogEntry createBPElogEntry(OmronBPMeterModel bpMeterModel) {

		// The entry is always created and returned, even for readings too old to get a record.
		BPElogEntry bpElogEntry = BPElogEntryService.CreateBPElogEntryForCurrentTimeZoneAndObservationDateTime(
						mMobilePlatformFactory.CreateDateTime(bpMeterModel.mEntryTimeInMillies),
						0L,
						1);

		BPElogEntryService.updateTimeZoneInfoForElog(bpElogEntry);
		// Reapplies the reading time after updateTimeZoneInfoForElog, so the entry keeps the
		// meter's time whatever that update did.
		bpElogEntry.SetObservationDateTime(mMobilePlatformFactory.CreateDateTime(bpMeterModel.mEntryTimeInMillies));

		// Only readings from the last 90 days get a blood pressure record and
		// are queued for saving
		if (isWithinLast90Days(bpMeterModel.mEntryTimeInMillies)) {
			
			PatientLookUpDTO patientLookUpDTO = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory()
					.GetDiabetesQueryEnricher().GetPatient();

			// Relies on bpMeterDto being resolved in OnReadSuccess before the readings are turned
			// into entries.
			String deviceId = bpMeterDto.SerialNumber;
			IStringService stringService = mMobilePlatformFactory.CreateStringService();
			BloodPressure bp = null;
			// The values arrive as strings and are truncated after parsing; for example, "128.7"
			// becomes 128.
			int diastolic = (int) stringService.ParseDouble(bpMeterModel.diastolic);
			int pulse = (int) stringService.ParseDouble(bpMeterModel.heartRate);
			int systolic = (int) stringService.ParseDouble(bpMeterModel.systolic);

			try {

				bp = new BloodPressure(patientLookUpDTO.PatientId,
						bpElogEntry.GetObservationDateTime(), deviceId,
						1,
						bpElogEntry.GetTimeZoneOffsetInMinutes(),
						bpElogEntry.GetTimeZoneId(),
						2, systolic,
						diastolic, pulse);

				// The entry time is the moment of import, while the observation time stays the
				// meter's reading time.
				bp.SetEntryDateTime(mMobilePlatformFactory.CreateDateTime());

				// Meter type mapping for BP
				if (stringService.IsEqual(bpMeterDto.Name, "Omron")) {
					
					// The first matching name wins. Names are compared exactly except one, which
					// is matched by substring, and a name that matches none never calls
					// SetMeterType.
					bp.SetMeterType(1);
				}else if (stringService.IsEqual(bpMeterDto.Name, "Pyle Health")) {
					
					bp.SetMeterType(3);
				
				}else if (stringService.IsContains(bpMeterDto.Name, "Welch Allyn")) {
					
					bp.SetMeterType(4);
				}else if(stringService.IsEqual(bpMeterDto.Name, "A&D")) {
				
					bp.SetMeterType(2);
				}else if(stringService.IsEqual(bpMeterDto.Name, "CVS Health")) {
					
					bp.SetMeterType(6);
				}
			} catch (InvalidDataException e) {
				return bpElogEntry;
			}
			// If the constructor throws InvalidDataException, the entry is returned without a
			// blood pressure record and is not queued.
			bpElogEntry.SetBloodPressure(bp);
			// Only entries holding a record reach the list that the save-and-upload step drains.
			pendingBPEntries.AddItem(bpElogEntry);
		}
		return bpElogEntry;
	}

	private WeightElogEntry createWeightElogEntry(WeightMeterModel weightMeterModel) {

		// We create weight elog entry for each reading coming in through Belnovel.
		WeightElogEntry weightElogEntry = WeightElogEntryService.CreateWeightElogEntryForCurrentTimeZoneAndObservationDateTime(
						mMobilePlatformFactory.CreateDateTime(weightMeterModel.mEntryDateTimeInMillies),
						0L,
						1);

		WeightElogEntryService.updateTimeZoneInfoForWeightElog(weightElogEntry);
		weightElogEntry.SetObservationDateTime(mMobilePlatformFactory.CreateDateTime(weightMeterModel.mEntryDateTimeInMillies));
		// Only readings from the last 90 days get a weight record and are
		// queued for saving
		if (isWithinLast90Days(weightMeterModel.mEntryDateTimeInMillies)) {

			PatientLookUpDTO patientLookUpDTO = DiabetesQueuryEnricherFactoryLocator
					.GetDiabetesQueryEnricherFactory()
					.GetDiabetesQueryEnricher().GetPatient();

			// Needs weightMeterDto resolved in OnReadSuccess; the record's name also selects the
			// meter type code below, with the first exact match winning.
			String deviceId = weightMeterDto.SerialNumber;
			Weight weightRecord = null;
			try {

				weightRecord = new Weight(patientLookUpDTO.PatientId,
						weightElogEntry.GetObservationDateTime(), deviceId,
						1,
						weightElogEntry.GetTimeZoneOffsetInMinutes(),
						weightElogEntry.GetTimeZoneId(),
						2,
						weightMeterModel.mWeight);
				weightRecord.SetEntryDateTime(mMobilePlatformFactory.CreateDateTime());

				// Meter type mapping for Weight
				if (stringService.IsEqual(weightMeterDto.Name, "A&D")) {
					
					weightRecord.SetMeterType(1);
				}else if (stringService.IsEqual(weightMeterDto.Name, "Omron")) {
					
					weightRecord.SetMeterType(2);
				}else if (stringService.IsEqual(weightMeterDto.Name, "ChoiceMMed")) {
					
					weightRecord.SetMeterType(3);
				}else if (stringService.IsEqual(weightMeterDto.Name, "Pyle Health")) {
					
					weightRecord.SetMeterType(4);
				}else if(stringService.IsEqual(weightMeterDto.Name, "Remedy")) {
					
					weightRecord.SetMeterType(5);
				}else if(stringService.IsEqual(weightMeterDto.Name, "Welch Allyn")) {
					
					weightRecord.SetMeterType(6);
				}else if(stringService.IsEqual(weightMeterDto.Name, "WiTscale")) {
					
					weightRecord.SetMeterType(7);
				}
			} catch (InvalidDataException e) {
				// As on the pressure path, this returns the entry without a weight record and does
				// not queue it, so it is neither saved nor uploaded.
				return weightElogEntry;
			}
			weightElogEntry.SetWeight(weightRecord);
			pendingWeightEntries.AddItem(weightElogEntry);
		}
		return weightElogEntry;
	}

	/**
	 * Returns true if the given time lies after the start of the day 90 days
	 * ago.
	 */
	private boolean isWithinLast90Days(long entryTimeMillis) {

		// Worked example: at 15:00 on some day, the cutoff is midnight at the start of the day 90
		// days earlier. A reading at exactly that midnight fails the strict comparison, and one a
		// minute later passes.
		ICalendarAdapter calendarAdapter = mMobilePlatformFactory.CreateCalendarAdapter(
				mMobilePlatformFactory.CreateDateTime(), null, 0);
		calendarAdapter.AddDaysOfYear(-90);
		return entryTimeMillis > calendarAdapter.GetDateWithOutTime().GetTimeInMilliseconds();
	}

	private void sendBPEntriesToServer() {

		// Each entry's delta goes into a batch that is sent when count reaches 50 and again at the
		// last index. For 120 entries, sends happen at index 49 (50 entries), at 99 (50) and at
		// 119 (the remaining 20). For 3 entries, only the last-index check fires and sends all 3.
		int count = 1;
		IWDObjectList bpElogEntries = mMobilePlatformFactory.CreateWDObjectList();
		for (int index = 0; index < pendingBPEntries.Count(); index++) {

			BPElogEntry bpElogEntry = (BPElogEntry) pendingBPEntries .GetItem(index);
			collectBPDeltaEntry(bpElogEntry, bpElogEntries);
			if (index == pendingBPEntries.Count() - 1) {

				if (bpElogEntries.Count() > 0) {

					netRequestQueuer.SendBulkBPElogEntryToServer(bpElogEntries);
					bpElogEntries.RemoveAll();
				}
				count = 1;
			}
			if (count < 50) {

				count++;
			} else {
				if (bpElogEntries.Count() > 0) {

					netRequestQueuer.SendBulkBPElogEntryToServer(bpElogEntries);
					bpElogEntries.RemoveAll();
				}
				count = 1;
			}
			// The local write for each entry comes after its delta lookup, and happens whether or
			// not a delta was added.
			BPQueuryEnricherFactoryLocator.GetBPQueryEnricherFactory().GetBPQueryEnricher().AddBPElogEntryToDB(bpElogEntry, null);
		}
	}

	private void sendWeightEntriesToServer() {

		// Uses the same batching as the pressure upload: full batches of 50, then a final partial
		// batch at the last index, with a local write per entry.
		int count = 1;
		IWDObjectList weightElogEntries = mMobilePlatformFactory.CreateWDObjectList();

		for (int index = 0; index < pendingWeightEntries.Count(); index++) {

			WeightElogEntry weightElogEntry = (WeightElogEntry) pendingWeightEntries.GetItem(index);
			collectWeightDeltaEntry(weightElogEntry, weightElogEntries);
			if (index == pendingWeightEntries.Count() - 1) {

				if (weightElogEntries.Count() > 0) {

					netRequestQueuer.SendBulkWeightElogEntryToServer(weightElogEntries);
					weightElogEntries.RemoveAll();
				}
				count = 1;
			}
			if (count < 50) {

				count++;
			} else {

				if (weightElogEntries.Count() > 0) {

					netRequestQueuer.SendBulkWeightElogEntryToServer(weightElogEntries);
					weightElogEntries.RemoveAll();
				}
				count = 1;
			}
			WeightQueuryEnricherFactoryLocator.GetWeightQueryEnricherFactory().GetWeightQueryEnricher().AddWeightElogEntryToDB(weightElogEntry, null);
		}
	}

	/**
	 * With no device, the generic text is used. Model substrings from a fixed set give the short
	 * syncing label, one exact model gives the monitor label, and any other model gets the default
	 * import text.
	 */
	private String getBPSyncingText() {
		
		if (device == null) {
			return mResourceProvider.GetString("syncing_with_paired_devices_text");
		}
		
		if (stringService.IsContains(device.Model, "Evolv") || stringService.IsContains(device.Model, "HEM-9200T")
				|| stringService.IsContains(device.Model, "UA-651BLE") || stringService.IsContains(device.Model, "BP7250")) {
			
			return GetString("label_syncing_with_dots");
		}else if (stringService.IsEqual(device.Model, "RPM-BP100")) {
			return GetString("LBL_syncing_your_monitor");
		}
		
 		
		return GetString("BP_Monitor_Sync_IMPORT_DATA");
	}

	/**
	 * One model substring gives the short syncing label; any other model gets the default scale
	 * import text.
	 */
	private String getWeightSyncingText() {
		
		if (device == null) {
			return mResourceProvider.GetString("syncing_with_paired_devices_text");
		}
		
		if (stringService.IsContains(device.Model, "UC-352BLE")) {
			
			return GetString("label_syncing_with_dots");
		}
 		
		return GetString("Weight_Scale_Sync_IMPORT_DATA");
	}
	
	/**
	 * This method checks whether Omron Evolv is among the paired meters
	 */
	private boolean IsOmronEvolvMeterPaired() {
		
		// Reads all stored monitor records on every call. The collected list is used only for its
		// count, so the result is true once any name contains the marker, and false for a null or
		// empty list.
		IWDObjectList omronEvolvMeterList = mMobilePlatformFactory.CreateWDObjectList();
		
		IWDObjectList allMetersList = DataAccessObjectFactoryLocator
				.getDataAccessObjectFactory().getBPMeterListLookUpDAO()
				.Read(null, false);

		if (allMetersList != null && allMetersList.Count() > 0) {
			for (int index = 0; index < allMetersList.Count(); index++) {

				BPMeterLookUpDTO bpMeterLookUpDTO = (BPMeterLookUpDTO) allMetersList
						.GetItem(index);
				// Check whether the meter name contains Evolv
				if (stringService.IsContains(bpMeterLookUpDTO.Name, "Evolv")) {
					
					omronEvolvMeterList.AddItem(bpMeterLookUpDTO);
				}
			}
		}
		return omronEvolvMeterList.Count() > 0;
	}

	/**
	 * Stores the scale's last sync time, saves and uploads the synced weight
	 * entries, then either continues onboarding, shows the latest recent entry
	 * or shows the sync result.
	 */
	public void SaveAndSendLastWeightSyncDateTime() {

		// The onboarding manager and status are read first because both branches below consult the
		// current step.
		OnboardingFlowManager onBoardingFlowManager = BaseController.sOnboardingFlowManager;
		OnboardingStatusLookUpDTO onboardingStatusLookUpDTO = onBoardingFlowManager.GetOnboardingStatusLookUpDTO();
		if (weightMeterDto != null) {

			// The weight DTO is null-checked here, as bpMeterDto is in the BP path.
			weightMeterDto.LastSyncDateTime = mMobilePlatformFactory.CreateDateTime().GetTimeInMilliseconds();
			DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher().updateWeightMeterLookUpDTO(weightMeterDto);
		}
		// Entries are saved and uploaded before any navigation, so the onboarding step change
		// below happens after the data is stored.
		sendWeightEntriesToServer();
		if (mLatestSyncedWeightElogEntry != null) {
			// Because && binds tighter than ||, this reads as: application type 6, or at risk of
			// diabetes without heart failure; and onboarding incomplete, current step 16 and
			// navigation allowed. Only then is the entry screen skipped.
			if ((mMobilePlatformFactory.GetApplicationType() == 6
					|| AppSupportResource.IsDiseaseAtRiskOfDiabetesOrCombination()
					&& !AppSupportResource.IsDiseaseHeartFailureOrCombination())
					&& !onBoardingFlowManager.IsOnboardingComplete()
					&& onboardingStatusLookUpDTO.CurrentStepId == 16
					&& onBoardingFlowManager.CanNavigateToNextStep()) {

				onBoardingFlowManager.NavigateToNextStep();
				return;
			}

			// An existing weight entry controller is updated in place, and refreshed if its view
			// is loaded; otherwise the view opens the weight screen.
			WeightEntryController weightEntryController = view.GetWeightEntryController();
			if (weightEntryController != null) {

				weightEntryController.SetCurrentWeightEntry(mLatestSyncedWeightElogEntry, true, mLatestSyncedWeightElogEntry.GetObservationDateTime());
				if (weightEntryController.IsViewLoaded()) {

					weightEntryController.OnViewLoaded();
				}
				view.StopMeterDataPull();
			} else {
				view.ShowWeightElogScreen(mLatestSyncedWeightElogEntry);
			}
			// From settings, the notification is posted only when no meter is paired; of the other
			// modes, scale sync and weight elog never post it.
			if (launchMode == LAUNCH_MODE_SETTINGS) {
				if (!HomeController.isAnyMeterPaired) {

					PostNotification();
				}
			} else {
				if (launchMode != LAUNCH_MODE_SYNC_WITH_SCALE && launchMode != LAUNCH_MODE_WEIGHT_ELOG) {

					PostNotification();
				}
			}
		} else {
			// With no recent entry to open, the result depends on how many readings were queued.
			int count = pendingWeightEntries.Count();
			if (count == 0) {
				// No entries imported: at onboarding step 16 offer a retry alert,
				// otherwise show the no data message
				if (mMobilePlatformFactory.GetApplicationType() != 6
						&& (!AppSupportResource.IsDiseaseAtRiskOfDiabetesOrCombination()
						|| AppSupportResource.IsDiseaseHeartFailureOrCombination())) {

					// The condition above is the negation of the first group in the onboarding
					// test, so the retry alert can appear only for application type 6 or the
					// at-risk-without-heart-failure case at step 16.
					view.ShowDataSynStatusDialog(GetString("Meter_Sync_NO_DATA_FOUND"));
					view.ShowSuccessImage();
				} else if (onboardingStatusLookUpDTO.CurrentStepId == 16) {

					// The button order is try again, then close; alignment code 2 is passed
					// unchanged to the dialog attributes.
					IStringList buttonLabels = mMobilePlatformFactory.CreateStringList();
					buttonLabels.AddItem(GetString("global_label_TRY_AGAIN"));
					buttonLabels.AddItem(GetString("LBL_CLOSE"));
					IDialogAttributes dialogAttributes = mMobilePlatformFactory.CreateDialogAttributes(GetString("alert_message_title"), GetString("alert_message_description"), buttonLabels);
					dialogAttributes.setTextAlignment(2);
					view.ShowAlertPopup(dialogAttributes);
				} else {
					view.ShowDataSynStatusDialog(GetString("Meter_Sync_NO_DATA_FOUND"));
					view.ShowSuccessImage();
				}
			} else {
				// count is positive here, so getImportSuccessMessage picks the singular or plural
				// form.
				String successMsg = getImportSuccessMessage(count);
				view.ShowDataSynStatusDialog(successMsg);
				view.ShowSuccessImage();
			}
			// Scale-related modes clear the passive peripherals. Only mode 2 may start the
			// follow-up monitor sync with code 1003, and, among these modes, only mode 2 posts the
			// notification when no follow-up starts.
			if (launchMode == LAUNCH_MODE_OTHER
					|| launchMode == LAUNCH_MODE_SYNC_WITH_SCALE
					|| launchMode == LAUNCH_MODE_WEIGHT_ELOG) {
				view.SetPassivePeripheralsToNull();
				if (launchMode == LAUNCH_MODE_OTHER && IsOmronEvolvMeterPaired()) {
					view.InitiateOmronBPSync(1003);
				}else{
					if (launchMode != LAUNCH_MODE_SYNC_WITH_SCALE && launchMode != LAUNCH_MODE_WEIGHT_ELOG) {

						PostNotification();
					}
				}
			} else {
				// Settings and the remaining modes post only when no meter is paired.
				if (!HomeController.isAnyMeterPaired) {

					PostNotification();
				}
			}

			// The pull is stopped here only for modes 2 and 5; mode 8 leaves it as it is.
			if (launchMode == LAUNCH_MODE_OTHER
					|| launchMode == LAUNCH_MODE_WEIGHT_ELOG) {
				if (view != null) {

					view.StopMeterDataPull();
				}
			}
		}
	}

	/**
	 * Stores the monitor's last sync time, saves and uploads the synced BP
	 * entries, then either shows the latest recent entry or shows the sync
	 * result.
	 */
	public void SaveAndSendLastBPSyncDateTime() {

		// bpMeterDto is set by OnReadSuccess before this runs, and is null when no monitor
		// record matched.
		if (bpMeterDto != null) {
			bpMeterDto.LastSyncDateTime = mMobilePlatformFactory.CreateDateTime()
					.GetTimeInMilliseconds();
			DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory()
					.GetDiabetesQueryEnricher().updateBPMeterLookUpDTO(bpMeterDto);
		}

		// Saving and upload run before the result is shown, whichever branch follows.
		sendBPEntriesToServer();

		if (mLatestSyncedBPElogEntry != null) {

			BPEntryController bpEntryController = view.GetBPElogEntryController();
			if (bpEntryController != null) {
				
				// An existing entry controller is refreshed in place, and the pull stops only in
				// that branch, not when a new screen is opened.
				bpEntryController.SetCurrentBPEntry(mLatestSyncedBPElogEntry, true, mLatestSyncedBPElogEntry.GetObservationDateTime());
				if (bpEntryController.IsViewLoaded()) {

					bpEntryController.OnViewLoaded();
				}
				view.StopMeterDataPull();
			} else {
				view.ShowBPElogScreen(mLatestSyncedBPElogEntry);
			}

			if (launchMode == LAUNCH_MODE_SETTINGS) {

				if (!HomeController.isAnyMeterPaired) {

					PostNotification();
				}
			} else {
				if (launchMode != LAUNCH_MODE_SYNC_WITH_MONITOR && launchMode != LAUNCH_MODE_BP_ELOG) {

					PostNotification();
				}
			}

		} else {

			// This path has no onboarding handling, so zero queued readings always shows the
			// no-data dialog.
			int count = pendingBPEntries.Count();
			if (count == 0) {

				view.ShowDataSynStatusDialog(GetString("Meter_Sync_NO_DATA_FOUND"));
				view.ShowSuccessImage();
			} else {

				String successMsg = getImportSuccessMessage(count);
				view.ShowDataSynStatusDialog(successMsg);
				view.ShowSuccessImage();
			}
			// Mirrors ShowErrorIfDeviceNotFound: a matching stored monitor starts the follow-up
			// sync with 1004 (which also stops the pull), 1002 or 1003 by mode; otherwise only
			// mode 2 posts the notification.
			if (launchMode == LAUNCH_MODE_OTHER
					|| launchMode == LAUNCH_MODE_SYNC_WITH_MONITOR
					|| launchMode == LAUNCH_MODE_BP_ELOG) {
				view.SetPassivePeripheralsToNull();
				if (IsOmronEvolvMeterPaired()) {
					if (launchMode == LAUNCH_MODE_SYNC_WITH_MONITOR) {
						view.InitiateOmronBPSync(1004);
						view.StopMeterDataPull();
					}else if (launchMode == LAUNCH_MODE_BP_ELOG) {
						view.InitiateOmronBPSync(1002);
					}else{
						view.InitiateOmronBPSync(1003);
					}
				}else{
					if (launchMode != LAUNCH_MODE_SYNC_WITH_MONITOR && launchMode != LAUNCH_MODE_BP_ELOG) {

						PostNotification();
					}
				}

			} else {

				if (!HomeController.isAnyMeterPaired) {

					PostNotification();
				}
			}
			// Modes 2 and 4 stop the pull here; mode 7 has stopped it only if its follow-up sync
			// started.
			if (launchMode == LAUNCH_MODE_OTHER
					|| launchMode == LAUNCH_MODE_BP_ELOG) {
				if (view != null) {

					view.StopMeterDataPull();
				}
			}
		}
		
	}

	/**
	 * Stores the meter's last sync time, saves the collected BG entries and
	 * either shows the entry to navigate to or shows the sync result.
	 */
	private void finishBGSync() {

		if (bgMeterDto != null) {

			bgMeterDto.LastSyncDateTime = mMobilePlatformFactory.CreateDateTime().GetTimeInMilliseconds();
			DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher().updateBGMeterLookUpDTO(bgMeterDto);

			// Counted before SaveAllElogs runs, so the success message reports the number
			// collected during this read.
			int count = bgSyncController.mSaveElogList.Count();
			if (count == 0) {

				view.ShowDataSynStatusDialog(GetString("Meter_Sync_NO_DATA_FOUND"));
				view.ShowSuccessImage();
				finishSyncAndStopPull();
				return;
			}
			// Saving happens before the navigation target is requested; a null target falls back
			// to the success message and the mode-based finish.
			bgSyncController.SaveAllElogs();
			mLatestSyncedBGElogEntry = bgSyncController.getElogEntryToNavigateToElogEntryView();
			if (mLatestSyncedBGElogEntry != null) {

				postBgPairingNotificationIfNeeded();
				navigateToBGElogEntry();
			} else {

				String successMsg = getImportSuccessMessage(count);
				view.ShowDataSynStatusDialog(successMsg);
				view.ShowSuccessImage();
				finishSyncAndStopPull();
			}
		}
	}

	/**
	 * Posts the pairing notification. From settings it is posted only if no
	 * meter is paired; it is not posted for the sync with meter and BG elog
	 * launch modes.
	 */
	private void postBgPairingNotificationIfNeeded() {

		if (launchMode == LAUNCH_MODE_SETTINGS) {

			if (!HomeController.isAnyMeterPaired) {

				PostNotification();
			}
		} else if (launchMode != LAUNCH_MODE_SYNC_WITH_METER && launchMode != LAUNCH_MODE_BG_ELOG) {

			PostNotification();
		}
	}

	/**
	 * If an elog entry controller is active it is updated with the latest BG
	 * entry, otherwise the view shows the elog screen for it.
	 */
	private void navigateToBGElogEntry() {

		ElogEntryController elogEntryController = view.GetElogEntryController();
		if (elogEntryController != null) {

			elogEntryController.SetCurrentDMElogEntry(mLatestSyncedBGElogEntry, true, mLatestSyncedBGElogEntry.GetObservationDateTime());
			if (elogEntryController.IsViewLoaded()) {

				elogEntryController.OnViewLoaded();
			}
			// The pull stops only when an existing controller is refreshed; opening a new elog
			// screen leaves it running.
			view.StopMeterDataPull();
		} else {

			view.ShowElogScreen(mLatestSyncedBGElogEntry);
		}
	}

	/**
	 * Finishes a BG sync depending on the launch mode: for the generic sync an
	 * Evolv monitor sync may follow, the pairing notification is not posted
	 * for sync with meter and BG elog, and other modes post it only if no meter
	 * is paired.
	 */
	private void finishSyncAndStopPull() {

		if (launchMode == LAUNCH_MODE_OTHER
				|| launchMode == LAUNCH_MODE_SYNC_WITH_METER
				|| launchMode == LAUNCH_MODE_BG_ELOG) {
			view.SetPassivePeripheralsToNull();
			if (launchMode == LAUNCH_MODE_OTHER && IsOmronEvolvMeterPaired()) {
				view.InitiateOmronBPSync(1003);
				// Starting the follow-up monitor sync from a glucose finish also stops the pull
				// right away.
				view.StopMeterDataPull();
			} else {
				if (launchMode != LAUNCH_MODE_SYNC_WITH_METER && launchMode != LAUNCH_MODE_BG_ELOG) {
					PostNotification();
				}
			}
		} else {
			if (!HomeController.isAnyMeterPaired) {
				PostNotification();
			}
		}
		// Mode 6 does not stop the pull here.
		if (launchMode == LAUNCH_MODE_OTHER || launchMode == LAUNCH_MODE_BG_ELOG) {
			if (view != null) {
				view.StopMeterDataPull();
			}
		}
	}

	/**
	 * Builds the import success message for the given number of entries.
	 */
	private String getImportSuccessMessage(int count) {

		String message = GetString("Meter_Sync_DATA_IMPORT_SUCCESS");
		IStringService stringService = mMobilePlatformFactory.CreateStringService();
		// For count 3, "$bgcount" becomes "3" and "$s" becomes "s"; for count 1, "$s" is removed.
		// The same template and placeholder serve all three device kinds, and callers pass only
		// positive counts.
		message = stringService.ReplaceAll(message, "$bgcount", stringService.GetStringValueOfInt(count));
		if (count == 1) {

			message = stringService.ReplaceAll(message, "$s", "");
		} else {

			message = stringService.ReplaceAll(message, "$s", "s");
		}
		return message;
	}

	public void OnOkButtonClick() {
		
		// Application id 1 with type 6 takes the sync-failed navigation and skips the analytics
		// events.
		if (MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationId() == 1
				&& mMobilePlatformFactory.GetApplicationType() == 6) {
			RemoteLogger.i(TAG, "User clicked on ok button, Sync Failed NavigateToPreviousView");
			view.SyncFailedNavigateToPreviousView();
			return;
		}
		// Events are chosen by substrings of the resolved monitor and scale record names. A null
		// record sends no event for its kind, and both kinds can send one on the same click.
		if(bpMeterDto!=null && stringService.IsContains(bpMeterDto.Name, "BP7250")){
			
			AnalyticsUtil.OmronBPMonitorBP7250PairSuccessOkButtonClick();
		}else if (bpMeterDto!=null && stringService.IsContains(bpMeterDto.Name, "RPM-BP100/H-BP100SBP")) {
			
			AnalyticsUtil.BPMonitorHBP100SBPPairSuccessOkButtonClick();
		}
		if (weightMeterDto!=null && stringService.IsContains(weightMeterDto.Name, "UC-352BLE")) {
			
			AnalyticsUtil.AllWTSUC352BLEPairSuccess_OK();
		}else if (weightMeterDto!=null && stringService.IsContains(weightMeterDto.Name, "RPM-Scale100")) {
			
			AnalyticsUtil.AllWTSRPMScale100PairSuccess_OK();
		}
		RemoteLogger.i(TAG, "User clicked on ok button, Navigate To PreviousView");
		view.NavigateToPreviousView();
	}

	public void OnReadSuccess(IWDObjectList readingList, String model, String meterSerialNumber) {

		// category type: 1 BG meter, 2 BP monitor, 3 weight scale
		if (categoryType == 1) {
			
			//Sort the list of readings according to time in millis
			readingList = sort(readingList, 0, readingList.Count() - 1);
			// Glucose readings have been sorted oldest first at this point. The meter record is
			// found by the reported serial if there is one, else by the stored serial in settings
			// mode, else by model.
			if (meterSerialNumber != null) {

				bgMeterDto = DiabetesQueuryEnricherFactoryLocator
						.GetDiabetesQueryEnricherFactory()
						.GetDiabetesQueryEnricher()
						.getBGMeterLookUpDTO(meterSerialNumber);
			} else if (launchMode == LAUNCH_MODE_SETTINGS) {

				bgMeterDto = DiabetesQueuryEnricherFactoryLocator
						.GetDiabetesQueryEnricherFactory()
						.GetDiabetesQueryEnricher()
						.getBGMeterLookUpDTO(serialNumber);
			} else {

				bgMeterDto = DiabetesQueuryEnricherFactoryLocator
						.GetDiabetesQueryEnricherFactory()
						.GetDiabetesQueryEnricher()
						.getBGMeterLookUpDtoBasedOnModel(model);
			}
			if (bgMeterDto != null) {

				BgEntryDTO bgEntryDto = DataAccessObjectFactoryLocator
						.getDataAccessObjectFactory().getBgEntryDAO()
						.GetLatestEntryForCreatedByQueryDTO(
								bgMeterDto.SerialNumber);

				// Reset on every read so a value from an earlier read is not reused; with no
				// stored entry, every reading counts as new.
				latestBgEntryTimeMillis = 0;
				if (bgEntryDto != null) {

					latestBgEntryTimeMillis = bgEntryDto.ObservationDateTime
							.UnixTimeStampInMillis;
				}
			} else {

				latestBgEntryTimeMillis = 0;
			}
			if(bgMeterDto!=null){
				
				// The sort makes readings reach SaveBgEntryFromMeter in time order; a reading
				// whose time equals the stored latest time is skipped.
				for (int index = 0; index < readingList.Count(); index++) {

					BGMeterModel bgMeterModel = (BGMeterModel) readingList
							.GetItem(index);

					// Only readings newer than the latest stored entry of this
					// meter are saved
					if (bgMeterModel.mEntryTimeInMillies > latestBgEntryTimeMillis) {

						bgSyncController.SaveBgEntryFromMeter(bgMeterModel, bgMeterDto, launchMode);
					}
				}
				finishBGSync();
				return;
			}
		} else if (categoryType == 2) {
			
			// Settings mode looks the monitor up by the stored serial, other modes by the reported
			// model; the reported serial is not used on this path.
			if (launchMode == LAUNCH_MODE_SETTINGS) {
				bpMeterDto = DiabetesQueuryEnricherFactoryLocator
						.GetDiabetesQueryEnricherFactory()
						.GetDiabetesQueryEnricher()
						.getBPMeterLookUpDTO(serialNumber);
				
			}else {
				bpMeterDto = DiabetesQueuryEnricherFactoryLocator
						.GetDiabetesQueryEnricherFactory()
						.GetDiabetesQueryEnricher()
						.getBPMeterLookUpDTOBasedOnModel(model);
			}
			
			// Create BP entries for all readings; the last one is kept for
			// navigation if it is less than two hours old
			for (int index = 0; index < readingList.Count(); index++) {

				OmronBPMeterModel bpMeterModel = (OmronBPMeterModel) readingList.GetItem(index);
				BPElogEntry bpElogEntry = createBPElogEntry(bpMeterModel);
				
				// Readings are not sorted on this path, so "last" means the last item of the list
				// as the view passed it.
				if (index == readingList.Count() - 1) {

					// This is 7,200,000 ms. A last reading from one hour ago is kept for
					// navigation and one from three hours ago is not; in that case
					// mLatestSyncedBPElogEntry keeps its previous value, which is null on a first
					// sync.
					long twoHoursInMilliSeconds = 2 * 60 * 60 * 1000;
					long twoHoursTimeStampMillis = mMobilePlatformFactory.CreateDateTime().GetTimeInMilliseconds() - twoHoursInMilliSeconds;
					if (bpMeterModel.mEntryTimeInMillies > twoHoursTimeStampMillis) {

						mLatestSyncedBPElogEntry = bpElogEntry;
					}
				}
			}
			// Runs once after every reading has become an entry; on a first sync, an empty list
			// leads to the no-data dialog.
			SaveAndSendLastBPSyncDateTime();
		}else if (categoryType == 3) {
			
			if (launchMode == LAUNCH_MODE_SETTINGS) {
				weightMeterDto = DiabetesQueuryEnricherFactoryLocator
						.GetDiabetesQueryEnricherFactory()
						.GetDiabetesQueryEnricher()
						.getWeightMeterLookUpDTO(serialNumber);
				
			}else {
				weightMeterDto = DiabetesQueuryEnricherFactoryLocator
						.GetDiabetesQueryEnricherFactory()
						.GetDiabetesQueryEnricher()
						.getWeightMeterLookUpDTOBasedOnModel(model);
			}
			
			// Create weight entries for all readings; the last one is kept for
			// navigation if it is less than two hours old
			for (int index = 0; index < readingList.Count(); index++) {

				WeightMeterModel weightMeterModel = (WeightMeterModel) readingList.GetItem(index);
				WeightElogEntry weightElogEntry = createWeightElogEntry(weightMeterModel);
				// Uses the same two-hour rule as the pressure path, applied to the last scale
				// reading in list order.
				if (index == readingList.Count() - 1) {

					long twoHoursInMilliSeconds = 2 * 60 * 60 * 1000;
					long twoHoursTimeStampMillis = mMobilePlatformFactory.CreateDateTime().GetTimeInMilliseconds() - twoHoursInMilliSeconds;
					if (weightMeterModel.mEntryDateTimeInMillies > twoHoursTimeStampMillis) {

						mLatestSyncedWeightElogEntry = weightElogEntry;
					}
				}
			}
			SaveAndSendLastWeightSyncDateTime();
		}
	}

	public void OnReadFailed() {

		// Every failed read goes through the same launch-mode handling as a device that was not
		// found.
		ShowErrorIfDeviceNotFound();
	}

	public void OnSyncingFailedDialogCloseButtonClick() {

		// Builds a dialog with an empty title, the customer-care text as its body and no button
		// labels, with the cross image made visible.
		String message = GetNeedsHelpMessage();
		IDialogAttributes dialogAttributes = MobilePlatformFactoryLocator
				.GetMobilePlatformFactory().CreateDialogAttributes("", message,
						null);
		dialogAttributes.SetCrossImageToBeVisible(true);
		view.ShowNeedsHelpMessageView(dialogAttributes);
	}

	public void OnSyncingFailedDialogTryAgainButtonClick() {

		// Try again only returns to the previous view; no new read is started here.
		view.NavigateToPreviousView();
	}

	public String GetNeedsHelpMessage() {

		String needsHelpmessage = GetString("ForgotUsernamePasswordView_NEEDS_HELP_MSG");
		// The template is passed through the query enricher, and the string it returns replaces
		// the template.
		needsHelpmessage = DiabetesQueuryEnricherFactoryLocator
				.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher()
				.GetCustomerCareHoursOfOperation(needsHelpmessage);
		return needsHelpmessage;
	}

	public boolean IsOtherBgPeripheralPaired() {

		// peripheralIds is filled only in non-settings launches, so in settings mode this returns
		// false.
		return peripheralIds.Contains(BELNOVEL_PERIPHERAL_ID_FOR_OTHER_BG_METERS);
	}

	@Override
	public void OnCreate() {

		// Each call replaces bgSyncController, both pending lists and the id list, discarding
		// anything collected before.
		super.OnCreate();
		bgSyncController = new ElogBGSyncController();
		pendingBPEntries = mMobilePlatformFactory.CreateWDObjectList();
		pendingWeightEntries = mMobilePlatformFactory.CreateWDObjectList();
		// The queuer is cast to the diabetes interface so the bulk pressure and weight uploads are
		// reachable.
		netRequestQueuer = (IDiabetesNetRequestQueuer) mMobilePlatformFactory
				.GetNetworkTaskHandler().GetNetRequestQueuer();
		peripheralIds = mMobilePlatformFactory.CreateIntList();
		stringService = mMobilePlatformFactory.CreateStringService();
		notificationCenter = MobilePlatformFactoryLocator
				.GetMobilePlatformFactory().GetNotificationCenter();
	}

	/**
	 * Quick-sorts the BG readings in place by entry time, oldest first.
	 */
	private IWDObjectList sort(IWDObjectList bgReadingList, int i, int j) {

		int pivot;
		// Recurses on the inclusive range i to j. A range of zero or one item returns at once, so
		// an empty list, called with 0 and -1, is returned unchanged.
		if (i < j) {
			pivot = partition(bgReadingList, i, j);
			sort(bgReadingList, i, pivot - 1);
			sort(bgReadingList, pivot + 1, j);
		}
		return bgReadingList;

	}

	int partition(IWDObjectList bgReadingList, int p, int r) {

		// Uses the last item as the pivot. For times [30, 10, 20] the pivot is 20; 10 swaps into
		// index 0, then the pivot swaps into index 1, giving [10, 20, 30] and returning 1. Items
		// equal to the pivot end up on its left.
		BGMeterModel pivotModel = (BGMeterModel) bgReadingList.GetItem(r);
		int storeIndex = p - 1;

		// move every reading not newer than the pivot to the front
		for (int k = p; k < r; k++) {

			BGMeterModel bgMeterModelComparable = (BGMeterModel) bgReadingList.GetItem(k);
			if (bgMeterModelComparable.mEntryTimeInMillies <= pivotModel.mEntryTimeInMillies) {

				storeIndex++;
				BGMeterModel temp = (BGMeterModel) bgReadingList.GetItem(storeIndex);
				bgReadingList.ReplaceItemAtIndex(bgReadingList.GetItem(k), storeIndex);
				bgReadingList.ReplaceItemAtIndex(temp, k);
			}
		}

		// The pivot moves just after the last item not newer than it, which is its final sorted
		// place.
		storeIndex++;
		BGMeterModel temp = (BGMeterModel) bgReadingList.GetItem(storeIndex);
		bgReadingList.ReplaceItemAtIndex(bgReadingList.GetItem(r), storeIndex);
		bgReadingList.ReplaceItemAtIndex(temp, r);

		return storeIndex;
	}

	public BelnovelPeripheralInfoModel GetBelnovelPeripheralInfo(int peripheralId) {

		// The meter info for a peripheral id comes straight from the query enricher.
		return DiabetesQueuryEnricherFactoryLocator
				.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher()
				.getMeterInfo(peripheralId);

	}

	public void PostMonitorPairedNotification() {

		IStringList stringList = mMobilePlatformFactory.CreateStringList();
		IStringService stringService = mMobilePlatformFactory.CreateStringService();
		// Posts code 216 with a one-item list holding "88" as text.
		String notificationID = stringService.GetStringValueOfInt(88);
		stringList.AddItem(notificationID);
		mMobilePlatformFactory.GetNotificationCenter().PostNotification(216, stringList);
	}

	public void PostScalePairedNotification() {

		IStringList stringList = mMobilePlatformFactory.CreateStringList();
		IStringService stringService = mMobilePlatformFactory.CreateStringService();
		// Posts code 225 with a one-item list holding "93" as text.
		String notificationID = stringService.GetStringValueOfInt(93);
		stringList.AddItem(notificationID);
		mMobilePlatformFactory.GetNotificationCenter().PostNotification(225, stringList);
	}

	@Override
	public void OnDestroy() {
		// Clears the running flag set in OnViewLoaded. Afterwards view and bgSyncController are
		// null, so no read or button callback may arrive after this; most of them use both without
		// a null check.
		HomeController.isBelnovelSyncGoingOn = false;
		view = null;
		bgSyncController.OnDestory();
		bgSyncController = null;
		device = null;
		super.OnDestroy();
	}
}
